/*
 * Holds the criteria for an account listing and turns them into one command string for
 * APIConstants.LIST_ACCOUNTS_COMMAND. Callers set fields through the constructor or setters, then
 * call getCommand with a CommandFormat. The format's isInvalidCommand flag picks between a fixed
 * comma-separated positional layout and a sequence of named options built by
 * CommandFormat.buildOptionString. The flag and sort setters accept only listed values; any other
 * value is logged as an error and the previous value is kept. The constructor stores every
 * argument unchecked.
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccountFilter {
	
	private static Log log = LogFactory.getLog(AccountFilter.class);
	
	private String SystemName = "";
	private String ParentName = "";
	private String AccountName = "";
	private String AliasAccountName = "";
	private String NetworkAddress = "";
	private String CollectionName = "";
	/**
	 * With the no-argument constructor every flag is "All", sorting is by SystemName and MaxRows
	 * is 25.
	 */
	private String Platform = "All";
	private String SysAutoFl = "All";
	private String AcctAutoFl = "All";
	private String DualControlRequiredFlag = "All";
	private String Sort = "SystemName";
	private int MaxRows = 25;

	/**
	 * Takes no alias account name, which stays empty. It assigns the flags and sort directly,
	 * bypassing the checks in their setters.
	 */
	public AccountFilter(String systemName, String parentName,
			String accountName, String networkAddress, String collectionName,
			String platform, String sysAutoFl, String acctAutoFl,
			String dualControlRequiredFlag, String sort, int maxRows) {
		super();
		SystemName = systemName;
		ParentName = parentName;
		AccountName = accountName;
		NetworkAddress = networkAddress;
		CollectionName = collectionName;
		Platform = platform;
		SysAutoFl = sysAutoFl;
		AcctAutoFl = acctAutoFl;
		DualControlRequiredFlag = dualControlRequiredFlag;
		Sort = sort;
		MaxRows = maxRows;
	}

	public AccountFilter() {
		
	}
	
	public String getCommand(CommandFormat format ) {
		StringBuffer cb = new StringBuffer();

		if ( format.isInvalidCommand ) {
			// Positional, comma-separated form with every field; the alias account name is not included
			cb.append(APIConstants.LIST_ACCOUNTS_COMMAND);	
			// With default values, the text after the command and space is
			// ",,,,,All,All,All,All,SystemName,25". Values are appended unescaped, so a value
			// containing a comma would shift every later position.
			cb.append(" ");
			
			cb.append(this.getSystemName());
			cb.append(",");
			cb.append(this.getParentName());
			cb.append(",");
			cb.append(this.getAccountName());
			cb.append(",");
			cb.append(this.getNetworkAddress());
			cb.append(",");
			cb.append(this.getCollectionName());
			cb.append(",");
			cb.append(this.getPlatform());
			cb.append(",");
			cb.append(this.getSysAutoFl());
			cb.append(",");
			cb.append(this.getAcctAutoFl());
			cb.append(",");
			cb.append(this.getDualControlRequiredFlag());
			cb.append(",");
			cb.append(this.getSort());
			cb.append(",");
			cb.append(this.getMaxRows());			
		} else {
			// Each option is built by CommandFormat according to the given format
			cb.append(APIConstants.LIST_ACCOUNTS_COMMAND);
			// Options come in a different order from the positional form, with account name first
			// and the alias account name added. No space is appended here after the command name.
			cb.append(CommandFormat.buildOptionString(format, "accountname", this.getAccountName()));
			cb.append(CommandFormat.buildOptionString(format, "aliasaccountname", this.getAliasAccountName()));
			cb.append(CommandFormat.buildOptionString(format, "systemname", this.getSystemName()));
			cb.append(CommandFormat.buildOptionString(format, "parentname", this.getParentName()));
			cb.append(CommandFormat.buildOptionString(format, "networkaddress", this.getNetworkAddress()));
			cb.append(CommandFormat.buildOptionString(format, "collectionname", this.getCollectionName()));
			cb.append(CommandFormat.buildOptionString(format, "platform", this.getPlatform()));

			cb.append(CommandFormat.buildOptionString(format, "systemautoflag", this.getSysAutoFl()));
			cb.append(CommandFormat.buildOptionString(format, "accountautoflag", this.getAcctAutoFl()));
			cb.append(CommandFormat.buildOptionString(format, "dualcontrolflag", this.getDualControlRequiredFlag()));

			cb.append(CommandFormat.buildOptionString(format, "sort", this.getSort()));
			cb.append(CommandFormat.buildOptionString(format, "maxrows", this.getMaxRows()));			
		}
		return cb.toString();
	}
	
	
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public String getAcctAutoFl() {
		return AcctAutoFl;
	}
	/**
	 * The trimmed input is compared against All, Y, N and M, but the untrimmed argument is stored,
	 * so " Y " is accepted and kept with its spaces. Anything else, such as "y", is only logged
	 * and the old value remains. A null argument throws NullPointerException.
	 */
	public void setAcctAutoFl(String acctAutoFl) {
		if ( acctAutoFl.trim().equals("All") ||
				acctAutoFl.trim().equals("Y") ||
				acctAutoFl.trim().equals("N") ||
				acctAutoFl.trim().equals("M")) {
			AcctAutoFl = acctAutoFl;
		} else {
			log.error("AccountFilter:setAcctAutoFl " + acctAutoFl + " is not equal to All or Y or N or M(Manual)");
		}
	}
	public String getCollectionName() {
		return CollectionName;
	}
	public void setCollectionName(String collectionName) {
		CollectionName = collectionName;
	}
	public String getDualControlRequiredFlag() {
		return DualControlRequiredFlag;
	}
	/**
	 * Same check as setAcctAutoFl, except that M is not accepted here.
	 */
	public void setDualControlRequiredFlag(String dualControlRequiredFlag) {
		if ( dualControlRequiredFlag.trim().equals("All") ||
				dualControlRequiredFlag.trim().equals("Y") ||
				dualControlRequiredFlag.trim().equals("N") ) {
			DualControlRequiredFlag = dualControlRequiredFlag;
		} else {
			log.error("AccountFilter:setDualControlRequiredFlag " + dualControlRequiredFlag + " is not equal to All or Y or N");
		}
	}
	public int getMaxRows() {
		return MaxRows;
	}
	/**
	 * No range check: zero or negative values are stored and sent as given.
	 */
	public void setMaxRows(int maxRows) {
		MaxRows = maxRows;
	}
	public String getNetworkAddress() {
		return NetworkAddress;
	}
	public void setNetworkAddress(String networkAddress) {
		NetworkAddress = networkAddress;
	}
	public String getParentName() {
		return ParentName;
	}
	public void setParentName(String parentName) {
		ParentName = parentName;
	}
	public String getPlatform() {
		return Platform;
	}
	public void setPlatform(String platform) {
		Platform = platform;
	}
	public String getSort() {
		return Sort;
	}
	public void setSort(String sort) {
		// Allowed sort keys are SystemName, AccountName and NextChangeDt, matched case-sensitively
		// after trimming; a rejected key leaves the previous sort in place.
		if ( sort.trim().equals("SystemName") ||
				sort.trim().equals("AccountName") ||
				sort.trim().equals("NextChangeDt") ) {
			Sort = sort;
		} else {
			log.error("AccountFilter:setSort " + sort + " is not equal to SystemName or AccountName or NextChangeDt");
		}
	}
	public String getSysAutoFl() {
		return SysAutoFl;
	}
	/**
	 * As with the dual-control flag, M is rejected for the system flag.
	 */
	public void setSysAutoFl(String sysAutoFl) {
		if ( sysAutoFl.trim().equals("All") ||
				sysAutoFl.trim().equals("Y") ||
				sysAutoFl.trim().equals("N") ) {
			SysAutoFl = sysAutoFl;
		} else {
			log.error("AccountFilter:setSysAutoFl " + sysAutoFl + " is not equal to All or Y or N");
		}
	}
	public String getSystemName() {
		return SystemName;
	}
	public void setSystemName(String systemName) {
		SystemName = systemName;
	}
	
	public String getAliasAccountName() {
		return AliasAccountName;
	}
	/**
	 * The alias account name is emitted only by the named-option form of getCommand.
	 */
	public void setAliasAccountName(String aliasAccountName) {
		AliasAccountName = aliasAccountName;
	}
	
}
