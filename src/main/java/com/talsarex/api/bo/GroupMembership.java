/*
 * Links a user name to a group by name and, optionally, by an ID wrapped in an IDNumber.
 * getGroupID throws NullPointerException until setGroupID runs, and hasGroupID lets callers check
 * that first.
 */
package com.talsarex.api.bo;

public class GroupMembership {

	public GroupMembership () { }
	
	private String GroupName = "";
	private String UserName = "";
	private IDNumber GroupID = null;
	
	public int getGroupID() throws NullPointerException {
		if(this.GroupID!=null) {
			return this.GroupID.getId();
		}
		else {
			throw new NullPointerException("GroupMembership.GroupID was never initialized.");
		}
	}
	
	public void setGroupID(int i) {
		this.GroupID = new IDNumber(i);
	}
	
	public String getGroupName() {
		return GroupName;
	}
	
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
	
	public boolean hasGroupID() {
		if(GroupID!=null) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
