package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds the options for the activity report command and renders them as named options; unlike the
 * request filters it does not implement APIFilter and has no positional form.
 */
public class ReportActivityFilter
{
	protected Calendar StartDate = null;//Optional 
	protected Calendar EndDate = null;//Optional 
	protected Calendar StartDateTime = null;//Optional 
	protected Calendar EndDateTime = null;//Optional 
	protected String UserName = "";//Optional 
	protected String Role = "";
	protected String GroupName = "";//Optional 
	protected String Operation = "";//Optional 
	protected String Target = "";//Optional 
	protected String ObjectType = "";//Optional 
	/**
	 * Sort and Direction default to ascending by LogTime, and MaxRows to 25, so a filter built
	 * with the no-argument constructor still sends all three.
	 */
	protected String Sort = "LogTime";//Optional 
	protected String Direction = "Asc";//Optional
	protected int MaxRows = 25; //Optional

public ReportActivityFilter()
   {
   }
/**
 * Takes both date-only and date-time bounds; any of the four Calendar arguments may be null to
 * leave that bound out.
 */
public ReportActivityFilter(
	Calendar startDate,
	Calendar endDate,
	Calendar startDateTime,
	Calendar endDateTime,
	String userName,
	String role,
	String groupName,
	String operation,
	String target,
	String objectType,
	String sort,	
	String direction,
	int maxRows)
	{
	    StartDate = startDate; 
		EndDate = endDate; 
		StartDateTime = startDateTime; 
		EndDateTime = endDateTime; 
		UserName= userName; 
		Role = role; 
		GroupName = groupName; 
		Operation = operation; 
		Target = target; 
		ObjectType = objectType; 
		Sort = sort; 	
		Direction = direction; 
		MaxRows = maxRows; 
   }

/**
 * Date-only variant: StartDateTime and EndDateTime stay null, so only the MM/dd/yyyy forms are
 * emitted.
 */
public ReportActivityFilter(
	Calendar startDate,
	Calendar endDate,
	String userName,
	String role,
	String groupName,
	String operation,
	String target,
	String objectType,
	String sort,	
	String direction,
	int maxRows)
	{
	    StartDate = startDate; 
		EndDate = endDate; 
		UserName= userName; 
		Role = role; 
		GroupName = groupName; 
		Operation = operation; 
		Target = target; 
		ObjectType = objectType; 
		Sort = sort; 	
		Direction = direction; 
		MaxRows = maxRows; 
   }

/**
 * Builds the report command from its constant followed by one named option per field, in a fixed
 * order: dates first, then UserName, GroupName, Operation, ObjectType, Target, Role, Sort, MaxRows
 * and Direction.
 */
public String getNamedCommand (CommandFormat format)
{
	StringBuffer msgCmd = new StringBuffer();

	msgCmd.append(APIConstants.REPORT_ACTIVITY_COMMAND);
	
	// The date-time and date-only fields both map to the StartDate/EndDate options; a date-time
	// bound is sent in place of a date-only one
	if (StartDateTime != null)
	{
		// A new SimpleDateFormat is made per call because the class is not thread-safe; a 14:05
		// start on 3 Jan 2024 renders as 01/03/2024 14:05.
		msgCmd.append(CommandFormat.buildOptionString(format, "StartDate", this.getStartDateTime(),
				new SimpleDateFormat("MM/dd/yyyy HH:mm")));
	}
	if (EndDateTime != null)
	{
		msgCmd.append(CommandFormat.buildOptionString(format, "EndDate", this.getEndDateTime(),
				new SimpleDateFormat("MM/dd/yyyy HH:mm")));
	}
	if (StartDate != null && StartDateTime == null)
	{
		msgCmd.append(CommandFormat.buildOptionString(format, "StartDate", this.getStartDate(),
				new SimpleDateFormat("MM/dd/yyyy")));
	}
	if (EndDate != null && EndDateTime == null)
	{
		msgCmd.append(CommandFormat.buildOptionString(format, "EndDate", this.getEndDate(),
				new SimpleDateFormat("MM/dd/yyyy")));
	}
	
	// String fields are passed unchecked, so null or empty values reach buildOptionString as they
	// are.
	msgCmd.append(CommandFormat.buildOptionString(format, "UserName", this.getUserName()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "GroupName", this.getGroupName()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "Operation", this.getOperation()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "ObjectType", this.getObjectType()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "Target", this.getTarget()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "Role", this.getRole()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "Sort", this.getSort()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "MaxRows", this.getMaxRows()));
	
	msgCmd.append(CommandFormat.buildOptionString(format, "Direction", this.getDirection()));
	
	return msgCmd.toString();
}

/**
 * @return the StartDate
 */
public Calendar getStartDate()
{
	return StartDate;
}

/**
 * @param StartDate the StartDate to set
 */
public void setStartDate(Calendar StartDate)
{
	this.StartDate = StartDate;
}

/**
 * @return the EndDate
 */
public Calendar getEndDate()
{
	return EndDate;
}

/**
 * @param EndDate the EndDate to set
 */
public void setEndDate(Calendar EndDate)
{
	this.EndDate = EndDate;
}

/**
 * @return the StartDateTime
 */
public Calendar getStartDateTime()
{
	return StartDateTime;
}

/**
 * @param StartDateTime the StartDateTime to set
 */
public void setStartDateTime(Calendar StartDateTime)
{
	this.StartDateTime = StartDateTime;
}

/**
 * @return the EndDateTime
 */
public Calendar getEndDateTime()
{
	return EndDateTime;
}

/**
 * @param EndDateTime the EndDateTime to set
 */
public void setEndDateTime(Calendar EndDateTime)
{
	this.EndDateTime = EndDateTime;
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
 * @return the Role
 */
public String getRole()
{
	return Role;
}

/**
 * @param Role the Role to set
 */
public void setRole(String Role)
{
	this.Role = Role;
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
 * @return the Operation
 */
public String getOperation()
{
	return Operation;
}

/**
 * @param Operation the Operation to set
 */
public void setOperation(String Operation)
{
	this.Operation = Operation;
}

/**
 * @return the Target
 */
public String getTarget()
{
	return Target;
}

/**
 * @param Target the Target to set
 */
public void setTarget(String Target)
{
	this.Target = Target;
}

/**
 * @return the ObjectType
 */
public String getObjectType()
{
	return ObjectType;
}

/**
 * @param ObjectType the ObjectType to set
 */
public void setObjectType(String ObjectType)
{
	this.ObjectType = ObjectType;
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
	this.Sort = Sort;
}

/**
 * @return the Direction
 */
public String getDirection()
{
	return Direction;
}

/**
 * @param Direction the Direction to set
 */
public void setDirection(String Direction)
{
	this.Direction = Direction;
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
	this.MaxRows = MaxRows;
}


}
