/*
 * Holds a group's name and description, both empty unless set, and an optional ID wrapped in an
 * IDNumber that stays null until setGroupID. hasGroupID reports whether getGroupID can be called
 * without it throwing.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Group {

	private static Log log=LogFactory.getLog(Group.class);
	
	public Group () { }
	
	private String GroupName = "";
	private String Description = "";
	private IDNumber GroupID = null;

	/**
	 * Checks explicitly and throws a NullPointerException with its own message when no ID was set.
	 */
	public int getGroupID() throws NullPointerException {
		if(this.GroupID!=null) {
			return this.GroupID.getId();
		}
		else {
			throw new NullPointerException("Group.GroupID was never initialized.");
		}
	}
	
	public void setGroupID(int i) {
		this.GroupID = new IDNumber(i);
	}
	
	public Group(String groupName, String description) {
		this.GroupName = groupName;
		this.Description = description;
	}
	
	public String getGroupName() {
		return GroupName;
	}
	
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	
	public String getDescription() {
		return Description;
	}
	
	public void setDescription(String description) {
		Description = description;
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
