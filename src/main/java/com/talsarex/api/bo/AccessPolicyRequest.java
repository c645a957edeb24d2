/*
 * Plain data holder for an access policy request made of eight String fields, each set through the
 * full constructor or its own setter and read back unchanged by its getter.
 */
package com.talsarex.api.bo;

public class AccessPolicyRequest {
	/**
	 * Every field starts as an empty string, so an instance from the no-argument constructor
	 * returns "" rather than null.
	 */
	private String AccessPolicyName    	= "";
	private String Action 		    	= "";
	private String SystemName          	= "";
	private String AccountName         	= "";
	private String FileName          	= "";
	private String CollectionName      	= "";
	private String UserName          	= "";
	private String GroupName          	= "";

	/**
	 * Arguments are stored as given, in field order, with no checks, so a null argument replaces
	 * the empty default with null.
	 */
	public AccessPolicyRequest(String accessPol, String action, String system, String account, String file, String collect, String user, String group){
		this.AccessPolicyName = accessPol;
		this.Action = action;
		this.SystemName = system;
		this.AccountName = account;
		this.FileName = file;
		this.CollectionName = collect;
		this.UserName = user;
		this.GroupName = group;
	}

	/**
	 * Leaves all eight fields empty until their setters are called.
	 */
	public AccessPolicyRequest(){
	}

	public String getAccessPolicyName() {
		return AccessPolicyName;
	}

	/**
	 * Setters store the value as given, null included.
	 */
	public void setAccessPolicyName(String accessPolicyName) {
		AccessPolicyName = accessPolicyName;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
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

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getCollectionName() {
		return CollectionName;
	}

	public void setCollectionName(String collectionName) {
		CollectionName = collectionName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

}
