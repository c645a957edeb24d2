/*
 * Holds the criteria for listing accounts for a password or session request and renders them as a
 * single named-option command. getNamedCommand picks the command name from the CommandFormat
 * passed in. It then appends each criterion through CommandFormat.buildOptionString, in a fixed
 * order: account and system names, an optional most-recent count, six system custom values, six
 * account custom values and the row limit. Neither the constructor nor the setters validate
 * anything.
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

public class AcctsForRequestFilter {

	private String AccountName = "";
	private String SystemName = "";
	/**
	 * MostRecent defaults to 0, which keeps its option out of the command; MaxRows defaults to 25
	 * and is always sent.
	 */
	private int MostRecent = 0;
	private String SystemCustom1 = "";
	private String SystemCustom2 = "";
	private String SystemCustom3 = "";
	private String SystemCustom4 = "";
	private String SystemCustom5 = "";
	private String SystemCustom6 = "";
	private String AccountCustom1 = "";
	private String AccountCustom2 = "";
	private String AccountCustom3 = "";
	private String AccountCustom4 = "";
	private String AccountCustom5 = "";
	private String AccountCustom6 = "";
	private int MaxRows = 25;

	public AcctsForRequestFilter( ) {
	}
	
	/**
	 * Assigns all 16 fields in declaration order. The two ints sit in third and last place among
	 * strings, so a misplaced int argument fails to compile, but swapped strings do not.
	 */
	public AcctsForRequestFilter(String accountName, String systemName,
			int mostRecent, String systemCustom1, String systemCustom2,
			String systemCustom3, String systemCustom4, String systemCustom5,
			String systemCustom6, String accountCustom1,
			String accountCustom2, String accountCustom3,
			String accountCustom4, String accountCustom5,
			String accountCustom6, int maxRows) {
		super();
		AccountName = accountName;
		SystemName = systemName;
		MostRecent = mostRecent;
		SystemCustom1 = systemCustom1;
		SystemCustom2 = systemCustom2;
		SystemCustom3 = systemCustom3;
		SystemCustom4 = systemCustom4;
		SystemCustom5 = systemCustom5;
		SystemCustom6 = systemCustom6;
		AccountCustom1 = accountCustom1;
		AccountCustom2 = accountCustom2;
		AccountCustom3 = accountCustom3;
		AccountCustom4 = accountCustom4;
		AccountCustom5 = accountCustom5;
		AccountCustom6 = accountCustom6;
		MaxRows = maxRows;
	}
	
	public String getNamedCommand(CommandFormat format) {
		StringBuffer cb = new StringBuffer();
		// Only an exact, case-sensitive match on the password-request command selects it; any
		// other command name falls through to the session-request command. getCommandName must not
		// return null, since equals is called on its result.
		if ( format.getCommandName().equals(APIConstants.LIST_ACCTS_FOR_PWD_REQUEST_COMMAND) ) {
			cb.append(APIConstants.LIST_ACCTS_FOR_PWD_REQUEST_COMMAND);
		} else {
			cb.append(APIConstants.LIST_ACCTS_FOR_SESSION_REQUEST_COMMAND);
		}
		// Option keys here are mixed-case, unlike the lowercase keys AccountFilter uses, and no
		// space is appended after the command name.
		cb.append(CommandFormat.buildOptionString(format, "AccountName", this.getAccountName()));
		cb.append(CommandFormat.buildOptionString(format, "SystemName", this.getSystemName()));
		// Only positive values add the option: MostRecent 3 adds it with 3, while 0 or any
		// negative number leaves it out entirely.
		if ( this.getMostRecent() > 0 ) {
			cb.append(CommandFormat.buildOptionString(format, "MostRecent", this.getMostRecent()));
		}
		// The twelve custom values are passed on whatever they contain, empty strings included;
		// what an empty value produces depends on buildOptionString.
		cb.append(CommandFormat.buildOptionString(format, "SystemCustom1", this.getSystemCustom1()));
		cb.append(CommandFormat.buildOptionString(format, "SystemCustom2", this.getSystemCustom2()));
		cb.append(CommandFormat.buildOptionString(format, "SystemCustom3", this.getSystemCustom3()));
		cb.append(CommandFormat.buildOptionString(format, "SystemCustom4", this.getSystemCustom4()));
		cb.append(CommandFormat.buildOptionString(format, "SystemCustom5", this.getSystemCustom5()));
		cb.append(CommandFormat.buildOptionString(format, "SystemCustom6", this.getSystemCustom6()));
		cb.append(CommandFormat.buildOptionString(format, "AccountCustom1", this.getAccountCustom1()));
		cb.append(CommandFormat.buildOptionString(format, "AccountCustom2", this.getAccountCustom2()));
		cb.append(CommandFormat.buildOptionString(format, "AccountCustom3", this.getAccountCustom3()));
		cb.append(CommandFormat.buildOptionString(format, "AccountCustom4", this.getAccountCustom4()));
		cb.append(CommandFormat.buildOptionString(format, "AccountCustom5", this.getAccountCustom5()));
		cb.append(CommandFormat.buildOptionString(format, "AccountCustom6", this.getAccountCustom6()));
		// MaxRows is appended last and unconditionally, even when it is zero or negative.
		cb.append(CommandFormat.buildOptionString(format, "MaxRows", this.getMaxRows()));
		return cb.toString();
	}
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public String getSystemName() {
		return SystemName;
	}
	public void setSystemName(String systemName) {
		SystemName = systemName;
	}
	public int getMostRecent() {
		return MostRecent;
	}
	/**
	 * Setting 0 or below removes the MostRecent option from the next getNamedCommand result.
	 */
	public void setMostRecent(int mostRecent) {
		MostRecent = mostRecent;
	}
	public String getSystemCustom1() {
		return SystemCustom1;
	}
	public void setSystemCustom1(String systemCustom1) {
		SystemCustom1 = systemCustom1;
	}
	public String getSystemCustom2() {
		return SystemCustom2;
	}
	public void setSystemCustom2(String systemCustom2) {
		SystemCustom2 = systemCustom2;
	}
	public String getSystemCustom3() {
		return SystemCustom3;
	}
	public void setSystemCustom3(String systemCustom3) {
		SystemCustom3 = systemCustom3;
	}
	public String getSystemCustom4() {
		return SystemCustom4;
	}
	public void setSystemCustom4(String systemCustom4) {
		SystemCustom4 = systemCustom4;
	}
	public String getSystemCustom5() {
		return SystemCustom5;
	}
	public void setSystemCustom5(String systemCustom5) {
		SystemCustom5 = systemCustom5;
	}
	public String getSystemCustom6() {
		return SystemCustom6;
	}
	public void setSystemCustom6(String systemCustom6) {
		SystemCustom6 = systemCustom6;
	}
	public String getAccountCustom1() {
		return AccountCustom1;
	}
	public void setAccountCustom1(String accountCustom1) {
		AccountCustom1 = accountCustom1;
	}
	public String getAccountCustom2() {
		return AccountCustom2;
	}
	public void setAccountCustom2(String accountCustom2) {
		AccountCustom2 = accountCustom2;
	}
	public String getAccountCustom3() {
		return AccountCustom3;
	}
	public void setAccountCustom3(String accountCustom3) {
		AccountCustom3 = accountCustom3;
	}
	public String getAccountCustom4() {
		return AccountCustom4;
	}
	public void setAccountCustom4(String accountCustom4) {
		AccountCustom4 = accountCustom4;
	}
	public String getAccountCustom5() {
		return AccountCustom5;
	}
	public void setAccountCustom5(String accountCustom5) {
		AccountCustom5 = accountCustom5;
	}
	public String getAccountCustom6() {
		return AccountCustom6;
	}
	public void setAccountCustom6(String accountCustom6) {
		AccountCustom6 = accountCustom6;
	}
	public int getMaxRows() {
		return MaxRows;
	}
	/**
	 * Stored without a range check; whatever is set here is sent as the MaxRows option.
	 */
	public void setMaxRows(int maxRows) {
		MaxRows = maxRows;
	}
	
}
