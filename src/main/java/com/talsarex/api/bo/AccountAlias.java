/*
 * AccountAlias holds one mapping from an alias account to an actual account on a system, together
 * with that alias's settings: a command string, a new name, several flag strings and two Integer
 * limits. The constructors fill either just the four identifying fields or the full set. The
 * getters and setters then read or replace one field each. String fields start as "" and the two
 * Integer fields start as null. Nothing validates or trims values, and no method depends on
 * another's call order.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccountAlias {
    /**
     * Logger declared for this class; none of its methods write to it.
     */
    private static Log log = LogFactory.getLog(AccountAlias.class);

	private String AliasSystem =  "";
	private String AliasAccount =  "";
	private String ActualAccount =  "";
	private String AliasTypeString =  "";
	private String PCMCommand =  "";
	private String NewName =  "";
	private String IsaAdminFl =  "";
	private String OverrideAccountFl =  "";
	/**
	 * MaxDuration and MinApprovers stay null unless a long constructor or a setter fills them, so
	 * callers that unbox them must check for null first.
	 */
	private Integer MaxDuration = null;
	private Integer MinApprovers = null;
	private String ClipboardFl =  "";
	private String FileUploadsFl =  "";
	private String FileDownloadsFl =  "";
	private String RecordingRequiredFl  =  "";

	// Note: this constructor takes the actual account before the alias account
	public AccountAlias(String parentSystemName, String actualAccount, String aliasAccount, String aliasType) {
		// Only the four identifying fields are set here; PCMCommand, NewName and the flag fields
		// keep "", and both Integer fields stay null.
		this.AliasSystem =  parentSystemName;
		this.AliasAccount =  aliasAccount;
		this.ActualAccount =  actualAccount;
		this.AliasTypeString =  aliasType;
	}

	// Note: this constructor takes the alias account before the actual account
	public AccountAlias(String system, String account, String actualAccount, String type, String cmd,
			String isaAdmin, String overrideAcct, int maxDuration, int minApprovers, String clipboard,
			String fileUploads, String fileDownloads, String requiredRecording) {
		// NewName is not a parameter here and keeps its "" default; pass it through the
		// 14-argument constructor or setNewName.
		this.AliasSystem =  system;
		this.AliasAccount =  account;
		this.ActualAccount =  actualAccount;
		this.AliasTypeString =  type;
		this.PCMCommand =  cmd;
		this.IsaAdminFl =  isaAdmin;
		this.OverrideAccountFl =  overrideAcct;
		// Boxing the int means that after either long constructor the limits are never null; for
		// example, maxDuration 0 stores Integer 0 rather than leaving the field unset.
		this.MaxDuration =  new Integer(maxDuration);
		this.MinApprovers =  new Integer(minApprovers);
		this.ClipboardFl =  clipboard;
		this.FileUploadsFl =  fileUploads;
		this.FileDownloadsFl =  fileDownloads;
		this.RecordingRequiredFl =  requiredRecording;
	}

	// Note: this constructor takes the alias account before the actual account
	public AccountAlias(String parentSystemName, String aliasAccount, String actualAccount,
			String aliasType, String aliasPCM, String newAcctName, String aliasAdmin, String overrideAcct,
			int maxDuration, int minApprovers, String clipboard, String fileUploads, String fileDownloads,
			String requiredRecording) {
		// Differs from the 13-argument constructor only by newAcctName, which fills NewName; the
		// argument count selects which one runs.
		this.AliasSystem =  parentSystemName;
		this.AliasAccount =  aliasAccount;
		this.ActualAccount =  actualAccount;
		this.AliasTypeString =  aliasType;
		this.PCMCommand =  aliasPCM;
		this.NewName =  newAcctName;
		this.IsaAdminFl =  aliasAdmin;
		this.OverrideAccountFl =  overrideAcct;
		this.MaxDuration =  new Integer(maxDuration);
		this.MinApprovers =  new Integer(minApprovers);
		this.ClipboardFl =  clipboard;
		this.FileUploadsFl =  fileUploads;
		this.FileDownloadsFl =  fileDownloads;
		this.RecordingRequiredFl =  requiredRecording;
	}

	/**
	 * Leaves every String at "" and both Integer fields null until setters are called.
	 */
	public AccountAlias(){
	}

	public String getAliasSystem() {
		return AliasSystem;
	}

	public String getAliasAccount() {
		return AliasAccount;
	}

	public String getActualAccount() {
		return ActualAccount;
	}

	public String getAliasTypeString() {
		return AliasTypeString;
	}

	public String getPCMCommand() {
		return PCMCommand;
	}

	public String getNewName() {
		return NewName;
	}

	public String getIsaAdminFl() {
		return IsaAdminFl;
	}

	public String getOverrideAccountFl() {
		return OverrideAccountFl;
	}

	public String getClipboardFl() {
		return ClipboardFl;
	}

	public String getFileUploadsFl() {
		return FileUploadsFl;
	}

	public String getFileDownloadsFl() {
		return FileDownloadsFl;
	}

	public String getRecordingRequiredFl() {
		return RecordingRequiredFl;
	}

	/**
	 * Each setter stores its argument as given, so passing null replaces the "" default with null.
	 */
	public void setAliasSystem(String string) {
		AliasSystem = string;
	}

	public void setAliasAccount(String string) {
		AliasAccount = string;
	}

	public void setActualAccount(String string) {
		ActualAccount = string;
	}

	public void setAliasTypeString(String string) {
		AliasTypeString = string;
	}

	public void setPCMCommand(String string) {
		PCMCommand = string;
	}

	public void setNewName(String string) {
		NewName = string;
	}

	public void setIsaAdminFl(String string) {
		IsaAdminFl = string;
	}

	public void setOverrideAccountFl(String string) {
		OverrideAccountFl = string;
	}

	public void setClipboardFl(String string) {
		ClipboardFl = string;
	}

	public void setFileUploadsFl(String string) {
		FileUploadsFl = string;
	}

	public void setFileDownloadsFl(String string) {
		FileDownloadsFl = string;
	}

	public void setRecordingRequiredFl(String string) {
		RecordingRequiredFl = string;
	}

	public Integer getMaxDuration() {
		return MaxDuration;
	}

	public Integer getMinApprovers() {
		return MinApprovers;
	}

	/**
	 * Passing null returns this field to the unset state that the four-argument and no-argument
	 * constructors leave.
	 */
	public void setMaxDuration(Integer integer) {
		MaxDuration = integer;
	}

	public void setMinApprovers(Integer integer) {
		MinApprovers = integer;
	}
}
