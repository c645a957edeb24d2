/*
 * Carries one permission record: user and full name, system, account, collection, group, role and
 * an external-auth string, each an empty string until set, plus a last-access Calendar that is
 * null until set. All setters store values as given, with no checks.
 */
package com.talsarex.api.bo;

import java.util.Calendar;

public class Permission {

	public Permission () { }

	private String UserName = "";
	private String FullName = "";
	private String SystemName = "";
	private String AccountName = "";
	private String CollectionName = "";
	private String GroupName = "";
	private String RoleName = "";
	private String ExtAuthReqd = "";
	private Calendar LastAccessDt = null;
	
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public String getCollectionName() {
		return CollectionName;
	}
	public void setCollectionName(String collectionName) {
		CollectionName = collectionName;
	}
	
	public String getExtAuthReqd() {
		return ExtAuthReqd;
	}
	public void setExtAuthReqd(String extAuthReqd) {
		ExtAuthReqd = extAuthReqd;
	}

	public String getFullName() {
		return FullName;
	}
	public void setFullName(String fullName) {
		FullName = fullName;
	}
	public String getGroupName() {
		return GroupName;
	}
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}	
	/**
	 * Returns the stored Calendar itself, not a copy, and setLastAccessDt keeps the caller's
	 * instance, so changing that Calendar later changes this object. It is null on a fresh object.
	 */
	public Calendar getLastAccessDt() {
		return LastAccessDt;
	}
	public void setLastAccessDt(Calendar lastAccessDt) {
		LastAccessDt = lastAccessDt;
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getSystemName() {
		return SystemName;
	}

	public void setSystemName(String systemName) {
		SystemName = systemName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
