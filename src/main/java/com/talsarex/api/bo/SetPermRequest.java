/*
 * Carries a permission assignment: a role, a USER or GROUP target with its name, and a SYSTEM or
 * COLLECTION scope with its name. Three setters trim their input and accept it only if it falls in
 * an allowed set. A rejected value is logged as an error, and the field keeps its prior value,
 * which starts empty.
 */
package com.talsarex.api.bo;

import com.talsarex.api.APIConstants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SetPermRequest {
	
	private static  Log log = LogFactory.getLog(SetPermRequest.class);
	/**
	 * Built once when the class loads, from APIConstants.PERMISSIONS_LIST; setAssignRole matches
	 * the trimmed role against it exactly, case included.
	 */
	private static Set perms = new HashSet(Arrays.asList(APIConstants.PERMISSIONS_LIST));
	private String AssignRole  = "";
	private String UserOrGroup  = "";
	private String UserOrGroupName  = "";
	private String SystemOrCollection  = "";
	private String SystemOrCollectionName = "";
	
	public String getAssignRole() {
		return AssignRole;
	}

	public void setAssignRole(String assignRole) {
		String checkThis = assignRole.trim();
		if (perms.contains(checkThis))
		   this.AssignRole = checkThis;
		else
			log.error("PermRequest:setAssignRole " + checkThis + " is not equal to " + perms.toString());

	}

	public String getSystemOrCollection() {
		return SystemOrCollection;
	}

	public void setSystemOrCollection(String systemOrCollection) {
		String checkThis = systemOrCollection.trim();
		if (checkThis.equals("SYSTEM") || checkThis.equals("COLLECTION"))
		    this.SystemOrCollection = checkThis;
		else
			log.error("PermRequest:setSystemOrCollection " + checkThis + " is not equal to SYSTEM or COLLECTION");
	}

	public String getSystemOrCollectionName() {
		return SystemOrCollectionName;
	}

	public void setSystemOrCollectionName(String systemOrCollectionName) {
		
		this.SystemOrCollectionName = systemOrCollectionName;
	}

	public String getUserOrGroup() {
		return UserOrGroup;
	}

	/**
	 * Accepts only an exact, case-sensitive USER or GROUP after trimming, so " USER " is stored as
	 * USER while " user " is logged and rejected. Null input throws NullPointerException at trim.
	 */
	public void setUserOrGroup(String userOrGroup) {
		String checkThis = userOrGroup.trim();
		if (checkThis.equals("USER") || checkThis.equals("GROUP"))
		    this.UserOrGroup = checkThis;
		else
			log.error("PermRequest:setUserOrGroup " + checkThis + " is not equal to USER or GROUP");
	}

	public String getUserOrGroupName() {
		return UserOrGroupName;
	}

	public void setUserOrGroupName(String userOrGroupName) {
		UserOrGroupName = userOrGroupName;
	}

}
