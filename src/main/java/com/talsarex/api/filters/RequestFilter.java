package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base filter for request listings; Status defaults to Open and MaxRows to the string "25".
 */
public class RequestFilter 
	implements APIFilter
{
	private  static Log log = LogFactory.getLog(RequestFilter.class);
	protected String Status = "Open"; //Optional 
	protected String RequestorName = "";  //Optional 
	protected String AccountName = ""; //Optional 
	protected String SystemName = ""; //Optional 
	protected Calendar StartDate = null;//Optional 
	protected Calendar EndDate = null;//Optional 
	/**
	 * Kept as a String, so any text given to the setter is sent as it is.
	 */
	protected String MaxRows = "25"; 
	

	public RequestFilter (
		String status,
		String requestorName,
		String accountName,
		String systemName,
		Calendar startDate,
		Calendar endDate,
		String maxRows)
	{
		Status = status;
		RequestorName = requestorName;
		AccountName = accountName;
		SystemName = systemName;
		StartDate = startDate;
		EndDate = endDate;
		MaxRows = maxRows;	
	}
	
	public RequestFilter( )
	{
	}
   
   /**
    * Positional form with the field order Status, RequestorName, AccountName, SystemName,
    * StartDate, EndDate, MaxRows, each in its own comma-separated slot; a null date leaves its
    * slot empty.
    */
   public String getCommand()
   {
	   StringBuffer msgCmd = new StringBuffer();
		msgCmd.append(APIConstants.LIST_REQUEST_COMMAND);
		msgCmd.append(" ");
		msgCmd.append(this.Status);
		msgCmd.append(",");
		msgCmd.append(this.RequestorName);
		msgCmd.append(",");
		msgCmd.append(this.AccountName);
		msgCmd.append(",");
		msgCmd.append(this.SystemName);	
		msgCmd.append(",");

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
	 * Named form with the same fields; each value goes through buildOptionString, and the dates
	 * are rendered as MM/dd/yyyy.
	 */
	public String getNamedCommand (CommandFormat format)
	{
		StringBuffer msgCmd = new StringBuffer();
		msgCmd.append(APIConstants.LIST_REQUEST_COMMAND);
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

	/**
	 * @return the AccountName
	 */
	public String getAccountName()
	{
		return AccountName;
	}

	/**
	 * @param AccountName the AccountName to set
	 */
	public void setAccountName(String AccountName)
	{
		this.AccountName = AccountName;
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
	 * @return the MaxRows
	 */
	public String getMaxRows()
	{
		return MaxRows;
	}

	/**
	 * @param MaxRows the MaxRows to set
	 */
	public void setMaxRows(String MaxRows)
	{
		this.MaxRows = MaxRows;
	}

	/**
	 * @return the RequestorName
	 */
	public String getRequestorName()
	{
		return RequestorName;
	}

	/**
	 * @param RequestorName the RequestorName to set
	 */
	public void setRequestorName(String RequestorName)
	{
		this.RequestorName = RequestorName;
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
		// A value outside All, Pending, Active, Open and Current is only logged, and the status
		// stays as it was. A null argument throws NullPointerException at trim().
		if ((Status.trim().equals("All")) ||
				(Status.trim().equals("Pending")) ||
				(Status.trim().equals("Active")) ||
				(Status.trim().equals("Open")) ||
				(Status.trim().equals("Current")))
		{
			this.Status = Status;
		}
		else
			log.error ("RequestFilter:setStatus " + Status + " is not equal to All or Pending or Active or Open or Current.");			
	}

	/**
	 * @return the SystemName
	 */
	public String getSystemName()
	{
		return SystemName;
	}

	/**
	 * @param SystemName the SystemName to set
	 */
	public void setSystemName(String SystemName)
	{
		this.SystemName = SystemName;
	}


}
