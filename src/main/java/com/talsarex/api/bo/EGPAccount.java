/*
 * Holds the settings of one account: text settings as strings that start empty, and numeric
 * settings as Integer fields that stay null until set. Each numeric setting has a public boolean
 * that its int setter turns true. It also has an int getter that unboxes the field, so it throws
 * NullPointerException while the setting is unset, and an Object getter that returns null instead.
 * No setter validates or normalises its input, and nothing in the class clears a value or flag
 * once set, so check the Object getter for null before relying on an int getter.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EGPAccount {

	private static Log log=LogFactory.getLog(EGPAccount.class);
	
	public EGPAccount () { }

	/**
	 * Inside this class the simple name System resolves to this field, not to java.lang.System, so
	 * an expression like System.out written here would not compile. String fields start as empty
	 * strings, but their setters store null if given it.
	 */
	private String System = "";
	private String Account = "";
	private String ClipboardFlag = "";

	/**
	 * Null means never set; setColorDepth is the only code here that fills it, together with
	 * isColorDepthSet.
	 */
	private Integer ColorDepth = null;
	/**
	 * Never reset to false here. Since it is public it can also be written from outside, so
	 * getColorDepthObject is the check that proves a value is present.
	 */
	public boolean isColorDepthSet = false; //should only be used internally by the api

	private String ConsoleFlag = "";
	private String DSSKey = "";
	private String DSSKeyName = "";
	private String DSSKeyType = "";

	/**
	 * Follows the ColorDepth pattern: null until setDefaultSessionDuration, which also sets the
	 * flag below.
	 */
	private Integer DefaultSessionDuration = null;
	public boolean isDefaultSessionDurationSet = false; //should only be used internally by the api

	private String DomainAccount = "";
	private String EnableFlag = "";
	private String EscalationEmail = "";

	private Integer EscalationTime = null;
	public boolean isEscalationTimeSet = false; //should only be used internally by the api

	private String FileTransAuthMethod = "";
	private String FileTransDownFlag = "";
	private String FileTransPath = "";
	private String FileTransType = "";
	private String FileTransUpFlag = "";

	private Integer MaxSessionCount = null;
	public boolean isMaxSessionCountSet = false; //should only be used internally by the api

	private Integer MinApprovers = null;
	public boolean isMinApproversSet = false; //should only be used internally by the api

	private String NoRecordFlag = "";

	private Integer NotifyFrequency = null;
	public boolean isNotifyFrequencySet = false; //should only be used internally by the api

	private Integer NotifyThreshold = null;
	public boolean isNotifyThresholdSet = false; //should only be used internally by the api
	
	private String PARCLIUserName = "";
	private String PasswordMethod = "";
	private String ProxyType = "";

	private Integer ReviewCount = null;
	public boolean isReviewCountSet = false; //should only be used internally by the api

	private String ReviewerName = "";
	private String ReviewerType = "";
	private String SessionStartNotifyEmail = "";
	private String AccountLockFlag = "";
	private String RecordingRequiredFlag = "";
	
	private String CliSystemName = "";
	private String CliAccountName = "";
	private String CliDomainName = "";
	private String ConnectionProfile = "";
	
	/**
	 * A separate value from CliDomainName, with its own accessor pair; setting either leaves the
	 * other unchanged.
	 */
	private String CliDomainDame = "";
	private String PostSessionProfile = "";
	
	
	public String getCliDomainName() {
		return CliDomainName;
	}
	public void setCliDomainName(String cliDomainName) {
		CliDomainName = cliDomainName;
	}
	public String getCliSystemName() {
		return CliSystemName;
	}
	public void setCliSystemName(String cliSystemName) {
		CliSystemName = cliSystemName;
	}
	public String getCliAccountName() {
		return CliAccountName;
	}
	public void setCliAccountName(String cliAccountName) {
		CliAccountName = cliAccountName;
	}
	public String getCliDomainDame() {
		return CliDomainDame;
	}
	public void setCliDomainDame(String cliDomainDame) {
		CliDomainDame = cliDomainDame;
	}
	public String getConnectionProfile() {
		return ConnectionProfile;
	}
	public void setConnectionProfile(String connectionProfile) {
		ConnectionProfile = connectionProfile;
	}
	public String getPostSessionProfile() {
		return PostSessionProfile;
	}
	public void setPostSessionProfile(String postSessionProfile) {
		PostSessionProfile = postSessionProfile;
	}
	public String getRecordingRequiredFlag() {
		return RecordingRequiredFlag;
	}
	public void setRecordingRequiredFlag(String recordingRequiredFlag) {
		RecordingRequiredFlag = recordingRequiredFlag;
	}
	/**
	 * Returns the empty string on a fresh object, since System is initialised to "" rather than
	 * null.
	 */
	public String getSystem() {
		return System;
	}
	public void setSystem(String system) {
		System = system;
	}
	
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	
	public String getClipboardFlag() {
		return ClipboardFlag;
	}
	public void setClipboardFlag(String clipboardFlag) {
		ClipboardFlag = clipboardFlag;
	}
	
	/**
	 * Unboxing the Integer throws NullPointerException while ColorDepth is null, e.g. on a new
	 * EGPAccount; after setColorDepth(16) it returns 16. The throws clause names an unchecked
	 * exception, so callers are not forced to catch it.
	 */
	public int getColorDepth() throws NullPointerException {
		return this.ColorDepth;
	}
	/**
	 * Returns null while the value is unset.
	 */
	public Integer getColorDepthObject() {
		return this.ColorDepth;
	}
	/**
	 * Sets the flag, then boxes the value. Any int is accepted with no range check, and a later
	 * call simply replaces the value.
	 */
	public void setColorDepth(int i) {
		isColorDepthSet = true;
		this.ColorDepth = new Integer(i);
	}
	
	public String getConsoleFlag() {
		return ConsoleFlag;
	}
	public void setConsoleFlag(String consoleFlag) {
		ConsoleFlag = consoleFlag;
	}
	
	public String getDSSKey() {
		return DSSKey;
	}
	public void setDSSKey(String dssKey) {
		DSSKey = dssKey;
	}
	
	public String getDSSKeyName() {
		return DSSKeyName;
	}
	public void setDSSKeyName(String dssKeyName) {
		DSSKeyName = dssKeyName;
	}
	
	public String getDSSKeyType() {
		return DSSKeyType;
	}
	public void setDSSKeyType(String dssKeyType) {
		DSSKeyType = dssKeyType;
	}
	
	/**
	 * Throws NullPointerException until setDefaultSessionDuration has run, like getColorDepth.
	 */
	public int getDefaultSessionDuration() throws NullPointerException {
		return this.DefaultSessionDuration;
	}
	public Integer getDefaultSessionDurationObject() {
		return this.DefaultSessionDuration;
	}
	public void setDefaultSessionDuration(int i) {
		isDefaultSessionDurationSet = true;
		this.DefaultSessionDuration = new Integer(i);
	}
	
	public String getDomainAccount() {
		return DomainAccount;
	}
	public void setDomainAccount(String domainAccount) {
		DomainAccount = domainAccount;
	}
	
	public String getEnableFlag() {
		return EnableFlag;
	}
	public void setEnableFlag(String enableFlag) {
		EnableFlag = enableFlag;
	}
	
	public String getEscalationEmail() {
		return EscalationEmail;
	}
	public void setEscalationEmail(String escalationEmail) {
		EscalationEmail = escalationEmail;
	}
	
	/**
	 * Unboxes EscalationTime, so it throws on an untouched object until setEscalationTime has been
	 * called.
	 */
	public int getEscalationTime() throws NullPointerException {
		return this.EscalationTime;
	}
	public Integer getEscalationTimeObject() {
		return this.EscalationTime;
	}
	/**
	 * Marks the setting as present; there is no method that clears it again.
	 */
	public void setEscalationTime(int i) {
		isEscalationTimeSet = true;
		this.EscalationTime = new Integer(i);
	}
	
	public String getFileTransAuthMethod() {
		return FileTransAuthMethod;
	}
	public void setFileTransAuthMethod(String fileTransAuthMethod) {
		FileTransAuthMethod = fileTransAuthMethod;
	}
	
	public String getFileTransDownFlag() {
		return FileTransDownFlag;
	}
	public void setFileTransDownFlag(String fileTransDownFlag) {
		FileTransDownFlag = fileTransDownFlag;
	}
	
	public String getFileTransPath() {
		return FileTransPath;
	}
	public void setFileTransPath(String fileTransPath) {
		FileTransPath = fileTransPath;
	}
	
	public String getFileTransType() {
		return FileTransType;
	}
	public void setFileTransType(String fileTransType) {
		FileTransType = fileTransType;
	}
	
	public String getFileTransUpFlag() {
		return FileTransUpFlag;
	}
	public void setFileTransUpFlag(String fileTransUpFlag) {
		FileTransUpFlag = fileTransUpFlag;
	}
	
	/**
	 * Throws NullPointerException on an unset value; check getMaxSessionCountObject for null
	 * first.
	 */
	public int getMaxSessionCount() throws NullPointerException {
		return this.MaxSessionCount;
	}
	public Integer getMaxSessionCountObject() {
		return this.MaxSessionCount;
	}
	public void setMaxSessionCount(int i) {
		isMaxSessionCountSet = true;
		this.MaxSessionCount = new Integer(i);
	}
	
	public int getMinApprovers() throws NullPointerException {
		return this.MinApprovers;
	}
	/**
	 * Despite its throws clause this only returns the field, so an unset value comes back as null
	 * rather than an exception.
	 */
	public Integer getMinApproversObject() throws NullPointerException {
		return this.MinApprovers;
	}	
	public void setMinApprovers(int i) {
		isMinApproversSet = true;
		this.MinApprovers = new Integer(i);
	}
	
	public String getNoRecordFlag() {
		return NoRecordFlag;
	}
	public void setNoRecordFlag(String noRecordFlag) {
		NoRecordFlag = noRecordFlag;
	}
	
	/**
	 * Unboxing getter: throws NullPointerException until setNotifyFrequency is called.
	 */
	public int getNotifyFrequency() throws NullPointerException {
		return this.NotifyFrequency;
	}
	public Integer getNotifyFrequencyObject() {
		return this.NotifyFrequency;
	}
	public void setNotifyFrequency(int i) {
		isNotifyFrequencySet = true;
		this.NotifyFrequency = new Integer(i);
	}
	
	public int getNotifyThreshold() throws NullPointerException {
		return this.NotifyThreshold;
	}
	public Integer getNotifyThresholdObject() {
		return this.NotifyThreshold;
	}
	/**
	 * Flag first, value second, as in every int setter of this class.
	 */
	public void setNotifyThreshold(int i) {
		isNotifyThresholdSet = true;
		this.NotifyThreshold = new Integer(i);
	}
	
	public String getPARCLIUserName() {
		return PARCLIUserName;
	}
	public void setPARCLIUserName(String parCLIUserName) {
		PARCLIUserName = parCLIUserName;
	}
	
	public String getPasswordMethod() {
		return PasswordMethod;
	}
	public void setPasswordMethod(String passwordMethod) {
		PasswordMethod = passwordMethod;
	}
	
	public String getProxyType() {
		return ProxyType;
	}
	public void setProxyType(String proxyType) {
		ProxyType = proxyType;
	}
	
	/**
	 * Throws NullPointerException until setReviewCount has run; getReviewCountObject returns null
	 * in that case.
	 */
	public int getReviewCount() throws NullPointerException {
		return this.ReviewCount;
	}
	public Integer getReviewCountObject() {
		return this.ReviewCount;
	}
	public void setReviewCount(int i) {
		isReviewCountSet = true;
		this.ReviewCount = new Integer(i);
	}
	
	public String getReviewerName() {
		return ReviewerName;
	}
	public void setReviewerName(String reviewerName) {
		ReviewerName = reviewerName;
	}
	
	public String getReviewerType() {
		return ReviewerType;
	}
	public void setReviewerType(String reviewerType) {
		ReviewerType = reviewerType;
	}
	
	public String getSessionStartNotifyEmail() {
		return SessionStartNotifyEmail;
	}
	public void setSessionStartNotifyEmail(String sessionStartNotifyEmail) {
		SessionStartNotifyEmail = sessionStartNotifyEmail;
	}
	/**
	 * Returns "" until setAccountLockFlag stores a value; the string is kept exactly as given.
	 */
	public String getAccountLockFlag() {
		return AccountLockFlag;
	}
	public void setAccountLockFlag(String accountLockFlag) {
		AccountLockFlag = accountLockFlag;
	}
}
