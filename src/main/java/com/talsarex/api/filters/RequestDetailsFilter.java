/*
 * Builds the list-request-details command text from the status, name, date and row-limit fields
 * inherited from RequestFilter. getCommand writes the verb, a space and seven comma-separated
 * values in a fixed order. getNamedCommand instead passes each field to
 * CommandFormat.buildOptionString and joins the fragments after the verb. Both read the same
 * inherited state, so a filter set up once can be rendered either way.
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RequestDetailsFilter extends RequestFilter
{
	/**
	 * RequestFilter's constructor stores all seven values as given, so a status outside the list
	 * that setStatus enforces is kept here.
	 */
	public RequestDetailsFilter (
		String status,
		String requestorName,
		String accountName,
		String systemName,
		Calendar startDate,
		Calendar endDate,
		String maxRows)
	{	
		super(status, requestorName, accountName, systemName, startDate, endDate, maxRows);
	}
	/**
	 * Leaves the inherited defaults in place: Status "Open", empty names, null dates and MaxRows
	 * "25".
	 */
	public RequestDetailsFilter( )
	{
	}
   
   /**
    * With the defaults the result is the verb followed by " Open,,,,,,25": four text slots, two
    * empty date slots, then the row limit.
    */
   public String getCommand()
   {
	   StringBuffer msgCmd = new StringBuffer();
		msgCmd.append(APIConstants.LIST_REQUEST_DETAILS_COMMAND);
		msgCmd.append(" ");
		msgCmd.append(this.Status);
		msgCmd.append(",");
		msgCmd.append(this.RequestorName);
		msgCmd.append(",");
		msgCmd.append(this.AccountName);
		msgCmd.append(",");
		msgCmd.append(this.SystemName);	
		msgCmd.append(",");

		// Each date fills its own slot, left empty when the date is null: with both dates null the
		// tail reads ",,25", and with both set it reads "01/03/24,02/01/24,25".
		if (this.StartDate!=null)
		{
			msgCmd.append(CommandFormat.getMonthFromCalendar(this.StartDate));
			msgCmd.append("/");
			msgCmd.append(CommandFormat.getDayFromCalendar(this.StartDate));
			msgCmd.append("/");				
			msgCmd.append(CommandFormat.getYearFromCalendar(this.StartDate));
		}
		msgCmd.append(",");
		if (this.EndDate!=null)
		{
			msgCmd.append(CommandFormat.getMonthFromCalendar(this.EndDate));
			msgCmd.append("/");
			msgCmd.append(CommandFormat.getDayFromCalendar(this.EndDate));
			msgCmd.append("/");				
			msgCmd.append(CommandFormat.getYearFromCalendar(this.EndDate));
		}

		msgCmd.append(",");
		msgCmd.append(this.MaxRows);	
		return msgCmd.toString();
   }
   
	/**
	 * Each date gets its own new "MM/dd/yyyy" formatter on every call, so no formatter state is
	 * shared between calls or threads.
	 */
	public String getNamedCommand (CommandFormat format)
	{
		StringBuffer msgCmd = new StringBuffer();
		msgCmd.append(APIConstants.LIST_REQUEST_DETAILS_COMMAND);
		msgCmd.append(CommandFormat.buildOptionString(format, "Status", this.getStatus()));
		msgCmd.append(CommandFormat.buildOptionString(format, "RequestorName", this.getRequestorName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "AccountName", this.getAccountName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "SystemName", this.getSystemName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "StartDate", this.StartDate,
				          new SimpleDateFormat("MM/dd/yyyy")));
		msgCmd.append(CommandFormat.buildOptionString(format, "EndDate", this.EndDate,
				          new SimpleDateFormat("MM/dd/yyyy")));
		msgCmd.append(CommandFormat.buildOptionString(format, "MaxRows", this.getMaxRows()));
		return msgCmd.toString();
	}
}
