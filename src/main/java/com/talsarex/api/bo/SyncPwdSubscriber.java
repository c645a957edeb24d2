/*
 * Describes one subscriber of a synchronized password: the password's name plus the system and
 * account it covers, with flag and status fields set afterwards through setters. All fields start
 * as empty strings, and the three-argument constructor fills only that identifying trio.
 */
package com.talsarex.api.bo;

public class SyncPwdSubscriber {
	private String SyncPassName  = "";
	private String SystemName  = "";
	private  String AccountName  = "";
	private  String AcctAutoFl  = "";
	private  String NetworkAddress  = "";
	private  String PasswordStatus  = "";
	private  String PendingChange  = "";
	private  String PendingCheck  = "";
	
	
	public String getAcctAutoFl() {
		return AcctAutoFl;
	}
	public void setAcctAutoFl(String acctAutoFl) {
		this.AcctAutoFl = acctAutoFl;
	}
	public String getNetworkAddress() {
		return NetworkAddress;
	}
	public void setNetworkAddress(String networkAddress) {
		NetworkAddress = networkAddress;
	}
	public String getPasswordStatus() {
		return PasswordStatus;
	}
	public void setPasswordStatus(String passwordStatus) {
		PasswordStatus = passwordStatus;
	}
	public String getPendingChange() {
		return PendingChange;
	}
	public void setPendingChange(String pendingChange) {
		PendingChange = pendingChange;
	}
	public String getPendingCheck() {
		return PendingCheck;
	}
	public void setPendingCheck(String pendingCheck) {
		PendingCheck = pendingCheck;
	}
	/**
	 * Leaves the automation flag, network address, password status, pending change and pending
	 * check empty; a null argument is stored as null.
	 */
	public SyncPwdSubscriber(String SyncPassName, String SystemName, String AccountName) {
		this.SyncPassName = SyncPassName;
		this.SystemName = SystemName;
		this.AccountName = AccountName;
	}
	public String getSyncPassName() {
		return SyncPassName;
	}
	public void setSyncPassName(String syncPassName) {
		SyncPassName = syncPassName;
	}
	public String getSystemName() {
		return SystemName;
	}
	public void setSystemName(String systemName) {
		SystemName = systemName;
	}
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}

	/**
	 * Leaves all eight fields as empty strings, so they are filled through setters.
	 */
	public SyncPwdSubscriber() {
	}
}
