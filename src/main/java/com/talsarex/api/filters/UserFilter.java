/*
 * Holds the criteria for listing users and renders them as a command string, either positional
 * through getCommand or as named options through getNamedCommand. Five setters check their
 * argument: interface, type, status, external auth type and sort. Each compares the trimmed
 * argument case-sensitively against a fixed list and stores the untrimmed value on a match;
 * otherwise it logs and keeps the old value. The remaining setters and the constructor store
 * values unchecked. Defaults are empty text fields, "All" for the five category fields, sort
 * "UserName" and 25 rows.
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserFilter implements APIFilter
{
	/**
	 * Shared by all instances to record the values that the checking setters reject.
	 */
	private  static Log log = LogFactory.getLog(UserFilter.class);
	private String UserName = "";
	private String EmailAddress = "";
	private String GroupName = "";
	private String UserInterface = "All";
	private String UserType = "All";
	private String Status = "All";
	private String ExtAuthType = "All";
	private String SecondaryAuthType = "All";
	private String Sort = "UserName";
	private int MaxRows = 25;

	public String getSecondaryAuthType()
	{
		return SecondaryAuthType;
	}

	/**
	 * Unlike setExtAuthType, this accepts any value. The field is written only by getNamedCommand
	 * and has no slot in the positional form.
	 */
	public void setSecondaryAuthType(String SecondaryAuthType)
	{
		this.SecondaryAuthType = SecondaryAuthType;
	}

	/**
	 * Takes no secondary auth type, so that field keeps "All". All nine values are stored without
	 * the setter checks.
	 */
	public 	UserFilter (String userName, String emailAddress,
			String groupName,String userInterface, String userType,
			String status, String extAuthType, String sort, int maxRows)
	{
		UserName = userName;
		EmailAddress = emailAddress; 
		GroupName = groupName; 
		UserInterface = userInterface; 
		UserType = userType; 
		Status = status; 
		ExtAuthType = extAuthType; 
		Sort = sort; 
		MaxRows = maxRows;		
	}

	public 	UserFilter()
	{

   }

	/**
	 * Writes nine comma-separated slots. With the default fields the result is the verb followed
	 * by " ,,,All,All,All,All,UserName,25".
	 */
	public String getCommand()
	{
		StringBuffer msgCmd = new StringBuffer();
	    
		msgCmd.append(APIConstants.LIST_USERS_COMMAND);
		msgCmd.append(" ");
		msgCmd.append(this.UserName);
		msgCmd.append(",");
		msgCmd.append(this.EmailAddress);
		msgCmd.append(",");
		msgCmd.append(this.GroupName);
		msgCmd.append(",");
		msgCmd.append(this.UserInterface);	
		msgCmd.append(",");
		msgCmd.append(this.UserType);
		msgCmd.append(",");
		msgCmd.append(this.Status);
		msgCmd.append(",");
		msgCmd.append(this.ExtAuthType);
		msgCmd.append(",");
		msgCmd.append(this.Sort);
		msgCmd.append(",");
		msgCmd.append(this.MaxRows);
		return msgCmd.toString();
   }
	/**
	 * Sends ten options, one more than getCommand. The external auth type goes under
	 * "ExternalAuthType" and the sort under "SortOrder", and SecondaryAuthType is emitted before
	 * ExternalAuthType.
	 */
	public String getNamedCommand(CommandFormat format)
   {
		StringBuffer msgCmd = new StringBuffer();
		msgCmd.append(APIConstants.LIST_USERS_COMMAND);
		msgCmd.append(CommandFormat.buildOptionString(format, "UserName", this.getUserName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "EmailAddress", this.getEmailAddress()));
		msgCmd.append(CommandFormat.buildOptionString(format, "GroupName", this.getGroupName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "UserInterface", this.getUserInterface()));
		msgCmd.append(CommandFormat.buildOptionString(format, "UserType", this.getUserType()));
		msgCmd.append(CommandFormat.buildOptionString(format, "Status", this.getStatus()));
		msgCmd.append(CommandFormat.buildOptionString(format, "SecondaryAuthType", this.getSecondaryAuthType()));
		msgCmd.append(CommandFormat.buildOptionString(format, "ExternalAuthType", this.getExtAuthType()));
		msgCmd.append(CommandFormat.buildOptionString(format, "SortOrder", this.getSort()));
		msgCmd.append(CommandFormat.buildOptionString(format, "MaxRows", this.getMaxRows()));
		return msgCmd.toString();
	}

/**
 * @return the EmailAddress
 */
public String getEmailAddress()
{
	return EmailAddress;
}

/**
 * @param EmailAddress the EmailAddress to set
 */
public void setEmailAddress(String EmailAddress)
{
	this.EmailAddress = EmailAddress;
}

/**
 * @return the ExtAuthType
 */
public String getExtAuthType()
{
	return ExtAuthType;
}

/**
 * @param ExtAuthType the ExtAuthType to set
 */
public void setExtAuthType(String ExtAuthType)
{
	// A value such as "ldap" fails the case-sensitive match, is logged and leaves the previous
	// type in place. A null argument throws NullPointerException.
	if ((ExtAuthType.trim().equals("All")) ||
			(ExtAuthType.trim().equals("SafeWord")) ||
			(ExtAuthType.trim().equals("SecureID")) ||
			(ExtAuthType.trim().equals("LDAP")) ||
			(ExtAuthType.trim().equals("RADIUS")) ||
			(ExtAuthType.trim().equals("None")))
	{
		this.ExtAuthType = ExtAuthType;
	}
	else
		log.error ("UserFilter:ssetExtAuthType " + ExtAuthType
				+ " is not equal to All or SafeWord or SecureID or LDAP or RADIUS "
				+ "or None");
}

/**
 * @return the GroupName
 */
public String getGroupName()
{
	return GroupName;
}

/**
 * @param GroupName the GroupName to set
 */
public void setGroupName(String GroupName)
{
	this.GroupName = GroupName;
}

/**
 * @return the MaxRows
 */
public int getMaxRows()
{
	return MaxRows;
}

/**
 * @param MaxRows the MaxRows to set
 */
public void setMaxRows(int MaxRows)
{
	// Any int is stored, zero and negative values included, and getCommand appends it as decimal
	// text.
	this.MaxRows = MaxRows;
}

/**
 * @return the Sort
 */
public String getSort()
{
	return Sort;
}

/**
 * @param Sort the Sort to set
 */
public void setSort(String Sort)
{
	// Accepts UserName, FirstName or LastName; " LastName " passes and is stored with its spaces.
	if ((Sort.trim().equals("UserName")) ||
			(Sort.trim().equals("FirstName")) ||
			(Sort.trim().equals("LastName")))
	{
		this.Sort = Sort;
	}
	else
		log.error ("UserFilter:setSort " + Sort
				+ " is not equal to UserName or FirstName or LastName");	
}

/**
 * @return the Status
 */
public String getStatus()
{
	return Status;
}

/**
 * @param Status the Status to set
 */
public void setStatus(String Status)
{
	// A call such as setStatus("enabled") is logged and leaves the status unchanged, since the
	// match is case-sensitive.
	if ((Status.trim().equals("All")) ||
			(Status.trim().equals("Enabled")) ||
			(Status.trim().equals("Disabled")) ||
			(Status.trim().equals("Locked")))
	{
		this.Status = Status;
	}
	else
		log.error ("UserFilter:setStatus " + Status
				+ " is not equal to All or Enabled or Disabled or Locked");					
}

/**
 * @return the UserInterface
 */
public String getUserInterface()
{
	return UserInterface;
}

/**
 * @param UserInterface the UserInterface to set
 */
public void setUserInterface(String UserInterface)
{
	// Only All, CLI or WEB in upper case pass; "web" is rejected and logged.
	if ((UserInterface.trim().equals("All")) ||
			(UserInterface.trim().equals("CLI")) ||
			(UserInterface.trim().equals("WEB")))
	{
		this.UserInterface = UserInterface;
	}
	else
		log.error ("UserFilter:setUserInterface " + UserInterface
				+ " is not equal to All or CLI or WEB");	
}

/**
 * @return the UserName
 */
public String getUserName()
{
	return UserName;
}

/**
 * @param UserName the UserName to set
 */
public void setUserName(String UserName)
{
	this.UserName = UserName;
}

/**
 * @return the UserType
 */
public String getUserType()
{
	return UserType;
}

/**
 * @param UserType the UserType to set
 */
public void setUserType(String UserType)
{
	// A rejected value is logged with the argument text, and the previous type, "All" by default,
	// stays in place.
	if ((UserType.trim().equals("All")) ||
			(UserType.trim().equals("Basic")) ||
			(UserType.trim().equals("Admin")) ||
			(UserType.trim().equals("Auditor")) ||
			(UserType.trim().equals("UserAdmin")))
	{
		this.UserType = UserType;
	}
	else
		log.error ("UserFilter:setUserType " + UserType
				+ " is not equal to All or Basic or Admin or Auditor or UserAdmin");					
}


}
