/*
 * Renders session-request listing commands in named-option form from the fields inherited from
 * RequestFilter, with lowercase option names. getCommand(CommandFormat) is an overload, so the
 * inherited no-argument getCommand still writes the plain request-list command.
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import java.text.SimpleDateFormat;

public class SessionRequestFilter extends RequestFilter
{
	
   public String getCommand(CommandFormat format)
   {
	   StringBuffer msgCmd = new StringBuffer();
	   // Any trimmed commandName other than "ListSessionRequest" selects the details command. A
	   // null format or commandName throws NullPointerException.
	   if (format.commandName.trim().equals("ListSessionRequest"))
		   msgCmd.append(APIConstants.LIST_SESSION_REQUEST_COMMAND);
	   else
		   msgCmd.append(APIConstants.LIST_SESSION_REQUEST_DETAILS_COMMAND);
	   msgCmd.append(CommandFormat.buildOptionString(format, "status", this.Status));
	   msgCmd.append(CommandFormat.buildOptionString(format, "requestorname", this.RequestorName));
	   msgCmd.append(CommandFormat.buildOptionString(format, "accountname", this.AccountName));
	   msgCmd.append(CommandFormat.buildOptionString(format, "systemname", this.SystemName));	
	   msgCmd.append(CommandFormat.buildOptionString(format, "startdate", this.StartDate,
			         new SimpleDateFormat("MM/dd/yyyy")));
	   msgCmd.append(CommandFormat.buildOptionString(format, "enddate", this.EndDate,
			         new SimpleDateFormat("MM/dd/yyyy")));
	   msgCmd.append(CommandFormat.buildOptionString(format, "maxrows", this.MaxRows));
	   return msgCmd.toString();
   }   
}
