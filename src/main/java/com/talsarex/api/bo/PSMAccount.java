/*
 * Holds one account's settings: text fields that start as empty strings, and numeric fields kept
 * as Integer values that stay null until their int setter runs. Each numeric field has a private
 * flag that only its setter turns true, read through an isXSet method. Because the setter fills
 * flag and value together, a true flag means the matching int getter returns without throwing. The
 * int getters unbox and throw NullPointerException on an unset value, while the Object getters
 * return null. No setter checks its input and nothing clears a value once set.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PSMAccount {
	private static Log log=LogFactory.getLog(PSMAccount.class);

	private String systemName = "";
	private String accountName = "";
	/**
	 * The value lists written beside this and other fields are not enforced: every String setter
	 * stores what it is given, null included.
	 */
	private String passwordMethod = ""; //(AUTO | MANUAL)
	private String parCLIUserName = "";
	/**
	 * Kept private, unlike the public flags of EGPAccount, so only setMinApprovers can turn it
	 * true.
	 */
	private Integer minApprovers = null;
	private boolean isMinApproversSet = false;
	private String accountLockFlag = ""; //(TRUE | FALSE)
	private Integer defaultSessionDuration = null;
	private boolean isDefaultSessionDurationSet = false;
	private Integer maxSessionCount = null;
	private boolean isMaxSessionCountSet = false;
	private Integer notifyThreshold = null;
	private boolean isNotifyThresholdSet = false;
	private Integer notifyFrequency = null;
	private boolean isNotifyFrequencySet = false;
	private String proxyType = ""; //( None|SOCKS|HTTP|TELNET)
	private String enableFlag = ""; //(TRUE | FALSE)
	private Integer colorDepth = null;
	private boolean isColorDepthSet = false;
	private String domainAccountName = "";
	private String dssKey = "";
	private String dssKeyName = "";
	private String dssKeyType = ""; 
	private String fileTransPath = "";
	private String fileTransType = ""; //(SCP|CYGWIN)
	private String fileTransAuthMethod = "";
	/**
	 * Has no initializer but, as an object field, is still null until setReviewCount runs.
	 */
	private Integer reviewCount;
	private boolean isReviewCountSet = false;
	private String reviewerType = ""; //(User|Group)
	private String reviewerName = ""; 
	private String sessionStartNotifyEmail = "";
	private String escalationEmail = "";
	/**
	 * Its accessors keep the extra t (getEscalationtTime, setEscalationtTime), while the flag and
	 * isEscalationTimeSet do not; setEscalationtTime is what turns that flag true.
	 */
	private Integer escalationtTime = null;
	private boolean isEscalationTimeSet = false;
	private String clipboardFlag = ""; //(ENABLED | DISABLED)
	private String consoleFlag = ""; //(ENABLED | DISABLED)
	private String recordingRequiredFlag = ""; //(ENABLED | DISABLED)
	private String fileTransUpFlag = ""; //(ENABLED | DISABLED)
	private String fileTransDownFlag = ""; //(ENABLED | DISABLED)
	private String cliSystemName = "";
	private String cliAccountName = "";
	private String cliDomainName = "";
	private String connectionProfile = "";
	private String postSessionProfile = "";
	
	/**
	 * False until setEscalationtTime is called, then true for the life of the object.
	 */
	public boolean isEscalationTimeSet() {
		return isEscalationTimeSet;
	}

	public boolean isReviewCountSet() {
		return isReviewCountSet;
	}

	/**
	 * Accessor names here use Dss and ParCLI casing, which differs from EGPAccount's DSSKey and
	 * PARCLIUserName accessors, so the two classes' accessors do not line up by name.
	 */
	public String getDssKey() {
		return dssKey;
	}

	public void setDssKey(String dssKey) {
		this.dssKey = dssKey;
	}

	public String getDssKeyName() {
		return dssKeyName;
	}

	public void setDssKeyName(String dssKeyName) {
		this.dssKeyName = dssKeyName;
	}

	/**
	 * Each is*Set method here only reports its private flag; none has a matching method that
	 * resets it.
	 */
	public boolean isColorDepthSet() {
		return isColorDepthSet;
	}

	public boolean isNotifyFrequencySet() {
		return isNotifyFrequencySet;
	}

	public boolean isNotifyThresholdSet() {
		return isNotifyThresholdSet;
	}

	public boolean isMaxSessionCountSet() {
		return isMaxSessionCountSet;
	}

	public boolean isDefaultSessionDurationSet() {
		return isDefaultSessionDurationSet;
	}

	public boolean isMinApproversSet() {
		return isMinApproversSet;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getPasswordMethod() {
		return passwordMethod;
	}

	public void setPasswordMethod(String passwordMethod) {
		this.passwordMethod = passwordMethod;
	}

	public String getParCLIUserName() {
		return parCLIUserName;
	}

	public void setParCLIUserName(String parCLIUserName) {
		this.parCLIUserName = parCLIUserName;
	}

	/**
	 * Unboxes minApprovers, so it throws NullPointerException until setMinApprovers runs; check
	 * isMinApproversSet or getMinApproversObject first.
	 */
	public int getMinApprovers() throws NullPointerException {
		return minApprovers;
	}

	public Integer getMinApproversObject() {
		return minApprovers;
	}

	/**
	 * Stores any int, zero and negatives included; e.g. setMinApprovers(2) makes
	 * isMinApproversSet() true and getMinApprovers() return 2.
	 */
	public void setMinApprovers(int minApprovers) {
		this.isMinApproversSet = true;
		this.minApprovers = new Integer(minApprovers);
	}

	public String getAccountLockFlag() {
		return accountLockFlag;
	}

	public void setAccountLockFlag(String accountLockFlag) {
		this.accountLockFlag = accountLockFlag;
	}

	/**
	 * Same unboxing behaviour: NullPointerException until setDefaultSessionDuration.
	 */
	public int getDefaultSessionDuration() throws NullPointerException {
		return defaultSessionDuration;
	}

	public Integer getDefaultSessionDurationObject() {
		return defaultSessionDuration;
	}

	public void setDefaultSessionDuration(int defaultSessionDuration) {
		this.isDefaultSessionDurationSet = true;
		this.defaultSessionDuration = new Integer(defaultSessionDuration);
	}

	/**
	 * Throws NullPointerException while isMaxSessionCountSet() is false; returns the stored int
	 * once set.
	 */
	public int getMaxSessionCount() throws NullPointerException {
		return maxSessionCount;
	}
	
	public Integer getMaxSessionCountObject() {
		return maxSessionCount;
	}

	/**
	 * Calling again replaces the value; the flag is already true and stays so.
	 */
	public void setMaxSessionCount(int maxSessionCount) {
		this.isMaxSessionCountSet = true;
		this.maxSessionCount = new Integer(maxSessionCount);
	}

	/**
	 * An unset threshold makes this throw; getNotifyThresholdObject returns null instead.
	 */
	public int getNotifyThreshold() throws NullPointerException {
		return notifyThreshold;
	}
	
	public Integer getNotifyThresholdObject() {
		return notifyThreshold;
	}
	
	public void setNotifyThreshold(int notifyThreshold) {
		this.isNotifyThresholdSet = true;
		this.notifyThreshold = new Integer(notifyThreshold);
	}

	/**
	 * Throws while isNotifyFrequencySet() is false, since the field is then null.
	 */
	public int getNotifyFrequency() throws NullPointerException {
		return notifyFrequency;
	}

	public Integer getNotifyFrequencyObject() {
		return notifyFrequency;
	}
	
	public void setNotifyFrequency(int notifyFrequency) {
		this.isNotifyFrequencySet = true;
		this.notifyFrequency = new Integer(notifyFrequency);
	}

	public String getProxyType() {
		return proxyType;
	}

	public void setProxyType(String proxyType) {
		this.proxyType = proxyType;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	/**
	 * Returns colorDepth unboxed: on a fresh object this throws, and after setColorDepth(24) it
	 * returns 24.
	 */
	public int getColorDepth() throws NullPointerException {
		return colorDepth;
	}

	public Integer getColorDepthObject() {
		return colorDepth;
	}
	
	public void setColorDepth(int colorDepth) {
		this.isColorDepthSet = true;
		this.colorDepth = new Integer(colorDepth);
	}

	/**
	 * Named domainAccountName here; it holds the domain account string and starts empty.
	 */
	public String getDomainAccountName() {
		return domainAccountName;
	}

	public void setDomainAccountName(String domainAccountName) {
		this.domainAccountName = domainAccountName;
	}

	public String getDssKeyType() {
		return dssKeyType;
	}

	public void setDssKeyType(String dssKeyType) {
		this.dssKeyType = dssKeyType;
	}

	public String getFileTransPath() {
		return fileTransPath;
	}

	public void setFileTransPath(String fileTransPath) {
		this.fileTransPath = fileTransPath;
	}

	public String getFileTransType() {
		return fileTransType;
	}

	public void setFileTransType(String fileTransType) {
		this.fileTransType = fileTransType;
	}

	public String getFileTransAuthMethod() {
		return fileTransAuthMethod;
	}

	public void setFileTransAuthMethod(String fileTransAuthMethod) {
		this.fileTransAuthMethod = fileTransAuthMethod;
	}

	/**
	 * Throws NullPointerException until setReviewCount has run, as reviewCount starts null.
	 */
	public int getReviewCount() throws NullPointerException {
		return reviewCount;
	}

	public Integer getReviewCountObject() {
		return reviewCount;
	}
	
	public void setReviewCount(int reviewCount) {
		this.isReviewCountSet = true;
		this.reviewCount = new Integer(reviewCount);
	}

	public String getReviewerType() {
		return reviewerType;
	}

	public void setReviewerType(String reviewerType) {
		this.reviewerType = reviewerType;
	}

	public String getReviewerName() {
		return reviewerName;
	}

	public void setReviewerName(String reviewerName) {
		this.reviewerName = reviewerName;
	}

	public String getSessionStartNotifyEmail() {
		return sessionStartNotifyEmail;
	}

	public void setSessionStartNotifyEmail(String sessionStartNotifyEmail) {
		this.sessionStartNotifyEmail = sessionStartNotifyEmail;
	}

	public String getEscalationEmail() {
		return escalationEmail;
	}

	public void setEscalationEmail(String escalationEmail) {
		this.escalationEmail = escalationEmail;
	}

	/**
	 * Unboxes escalationtTime; guarded by isEscalationTimeSet(), not by a method with the extra t.
	 */
	public int getEscalationtTime() throws NullPointerException {
		return escalationtTime;
	}

	public Integer getEscalationtTimeObject() {
		return escalationtTime;
	}
	
	public void setEscalationtTime(int escalationtTime) {
		this.isEscalationTimeSet = true;
		this.escalationtTime = new Integer(escalationtTime);
	}

	public String getClipboardFlag() {
		return clipboardFlag;
	}

	public void setClipboardFlag(String clipboardFlag) {
		this.clipboardFlag = clipboardFlag;
	}

	public String getConsoleFlag() {
		return consoleFlag;
	}

	public void setConsoleFlag(String consoleFlag) {
		this.consoleFlag = consoleFlag;
	}

	public String getRecordingRequiredFlag() {
		return recordingRequiredFlag;
	}

	public void setRecordingRequiredFlag(String recordingRequiredFlag) {
		this.recordingRequiredFlag = recordingRequiredFlag;
	}

	public String getFileTransUpFlag() {
		return fileTransUpFlag;
	}

	public void setFileTransUpFlag(String fileTransUpFlag) {
		this.fileTransUpFlag = fileTransUpFlag;
	}

	public String getFileTransDownFlag() {
		return fileTransDownFlag;
	}

	public void setFileTransDownFlag(String fileTransDownFlag) {
		this.fileTransDownFlag = fileTransDownFlag;
	}

	/**
	 * The cli and profile fields below are plain strings with no flag; as far as this class goes,
	 * an empty string is their unset state.
	 */
	public String getCliSystemName() {
		return cliSystemName;
	}

	public void setCliSystemName(String cliSystemName) {
		this.cliSystemName = cliSystemName;
	}

	public String getCliAccountName() {
		return cliAccountName;
	}

	public void setCliAccountName(String cliAccountName) {
		this.cliAccountName = cliAccountName;
	}

	public String getCliDomainName() {
		return cliDomainName;
	}

	public void setCliDomainName(String cliDomainName) {
		this.cliDomainName = cliDomainName;
	}

	public String getConnectionProfile() {
		return connectionProfile;
	}

	public void setConnectionProfile(String connectionProfile) {
		this.connectionProfile = connectionProfile;
	}

	public String getPostSessionProfile() {
		return postSessionProfile;
	}

	/**
	 * Stores the value as given, null included, overwriting any earlier profile.
	 */
	public void setPostSessionProfile(String postSessionProfile) {
		this.postSessionProfile = postSessionProfile;
	}
	
	
}
