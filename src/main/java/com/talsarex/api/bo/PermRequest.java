/*
 * Describes one permission grant: a role, whether it targets a user or a group and which one, and
 * whether it applies to a system or a collection and which one. The three kind setters trim their
 * input and accept only the exact, case-sensitive values they list. Anything else is logged as an
 * error and leaves the field unchanged. The name setters store any value, and every field starts
 * empty.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PermRequest{

	private static Log log=LogFactory.getLog(PermRequest.class);
	
	public PermRequest () { }
	
	private String AssignRole = ""; // (ISA | REQ | APPR | APPR/REQ)
	private String UserOrGroup = ""; // (USER | GROUP)
	private String UserOrGroupName= "";
	private String SystemOrCollection= ""; // (SYSTEM | COLLECTION)
	private String SystemOrCollectionName= "";
	
	public String getAssignRole() {
		return AssignRole;
	}
	
	public void setAssignRole(String assignRole) {
		// Calling trim on a null argument throws NullPointerException. For other input, " APPR "
		// is accepted as "APPR", while "appr" is rejected.
		assignRole = assignRole.trim();
		if(assignRole.equals("ISA") || assignRole.equals("REQ") || assignRole.equals("APPR") || assignRole.equals("APPR/REQ")) {
			AssignRole = assignRole;
		}
		else {
			// No exception reaches the caller, so it cannot tell from the call that the value was
			// refused.
			log.error("GrantPermRequest:setAssignRole " + assignRole 
					+ " is not equal to (ISA|REQ|APPR|APPR/REQ)");
		}
	}
	
	public String getSystemOrCollection() {
		return SystemOrCollection;
	}
	
	public void setSystemOrCollection(String systemOrCollection) {
		systemOrCollection = systemOrCollection.trim();
		if(systemOrCollection.equals("SYSTEM") || systemOrCollection.equals("COLLECTION")) {
			SystemOrCollection = systemOrCollection;
		}
		else {
			log.error("GrantPermRequest:setSystemOrCollection " + systemOrCollection 
					+ " is not equal to SYSTEM or COLLECTION");
		}
	}
	
	public String getSystemOrCollectionName() {
		return SystemOrCollectionName;
	}
	
	public void setSystemOrCollectionName(String systemOrCollectionName) {
		SystemOrCollectionName = systemOrCollectionName;
	}
	
	public String getUserOrGroup() {
		return UserOrGroup;
	}
	
	public void setUserOrGroup(String userOrGroup) {
		userOrGroup = userOrGroup.trim();
		if(userOrGroup.equals("USER") || userOrGroup.equals("GROUP")) {
			UserOrGroup = userOrGroup;
		}
		else {
			log.error("GrantPermRequest:setUserOrGroup " + userOrGroup 
					+ " is not equal to USER or GROUP");
		}
	}
	
	public String getUserOrGroupName() {
		return UserOrGroupName;
	}
	
	public void setUserOrGroupName(String userOrGroupName) {
		UserOrGroupName = userOrGroupName;
	}
}
