package com.talsarex.api;
import com.talsarex.api.bo.Alias;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.EGPAccount;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.PSMAccount;
import com.talsarex.api.bo.SessionRequest;
import com.talsarex.api.filters.EGPAccountFilter;
import com.talsarex.api.filters.PSMAccountFilter;
import com.talsarex.api.filters.SessionRequestFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The APICommandLib class abstracts the API commands.
 */
public class APICommandLib
{
	
	/**
	 * Logger.
	 */
	private static Log log = LogFactory.getLog(APICommandLib.class);

	/**
	 * Output stream - returned from the SSH session.
	 */
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	
		
	/* ADD ---------------------------------------------------------------- */
	
	private StringBuffer buildAddAliasString(Alias alias)
	{
		StringBuffer buf = new StringBuffer();

		// Fields go out comma-separated in a fixed order and nothing is escaped; a value
		// containing a comma shifts every later field. A null getter result is written as the text
		// "null".
		buf.append(APIConstants.ADD_ALIAS_COMMAND);
		buf.append(" ");
		buf.append(alias.getAliasName());
		buf.append(",");
		buf.append(alias.getParentSystemName());
		buf.append(",");
		buf.append(alias.getPrimaryEmail());
		buf.append(",");
		buf.append(alias.getChangeFrequency());
		buf.append(",");
		buf.append(alias.getReleaseDuration());
		buf.append(",");
		buf.append(alias.getSystemAutoFl());
		buf.append(",");
		buf.append(alias.getChangeTimeAsString());
		buf.append(",");
		buf.append(alias.getPasswordRule());
		buf.append(",");
		buf.append(alias.getDescription());
		buf.append(",");
		buf.append(alias.getCheckFl());
		buf.append(",");
		buf.append(alias.getResetFl());
		buf.append(",");
		buf.append(alias.getReleaseChgFl());
		buf.append(",");
		buf.append(alias.getMaxReleaseDuration());
		buf.append(",");
		buf.append(alias.getEscalationTime());
		buf.append(",");
		buf.append(alias.getEscalationEmail());
		
		return buf;
	}
	
	
	/* -----------------------------------------------------lib interface - Aliases */
	
	/*---------- UPDATE  */
	public boolean updateAlias(
			Alias alias, 
			IDResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Returns runOperation's result directly. Unlike the retrieve and list calls, no new
		// session channel is opened and no connectors are reset first.
		return runOperation (buildUpdateAliasString(alias).toString(), result);
	}
	
	private StringBuffer buildUpdateAliasString(Alias alias)
	{
		StringBuffer buf = new StringBuffer();

		// Same field order as the add command, except the new alias name takes the place of the
		// parent system name.
		buf.append(APIConstants.UPDATE_ALIAS_COMMAND);
		buf.append(" ");
		buf.append(alias.getAliasName());
		buf.append(",");
		buf.append(alias.getNewAliasName());
		buf.append(",");
		buf.append(alias.getPrimaryEmail());
		buf.append(",");
		buf.append(alias.getChangeFrequency());
		buf.append(",");
		buf.append(alias.getReleaseDuration());
		buf.append(",");
		buf.append(alias.getSystemAutoFl());
		buf.append(",");
		buf.append(alias.getChangeTimeAsString());
		buf.append(",");
		buf.append(alias.getPasswordRule());
		buf.append(",");
		buf.append(alias.getDescription());
		buf.append(",");
		buf.append(alias.getCheckFl());
		buf.append(",");
		buf.append(alias.getResetFl());
		buf.append(",");
		buf.append(alias.getReleaseChgFl());
		buf.append(",");
		buf.append(alias.getMaxReleaseDuration());
		buf.append(",");
		buf.append(alias.getEscalationTime());
		buf.append(",");
		buf.append(alias.getEscalationEmail());

		return buf;
	}
	
	/* -------------------------------------------------------------lib interface - Sessions */
	
	/*--------- RETRIEVE */
	public boolean retrievePassword(
			String requestId,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		CommandFormat cmdFormat = new CommandFormat();
		// The format must be fetched before the new channel is opened and the connectors reset, so
		// the command built below runs on a fresh session.
		getCommandFormat(APIConstants.RETRIEVE_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();		
		StringBuffer buf = new StringBuffer();
		
		buf.append(APIConstants.RETRIEVE_COMMAND);
		buf.append(CommandFormat.buildOptionString(cmdFormat, "RequestID", requestId));
		
		log.info("APICommandLib:retrievePassword " + buf.toString());
		return runOperation (buf.toString(), result);
	}
	
	/*--------- RETRIEVE */
	public boolean retrievePassword(
			String sysName, 
			String acctName,
			String timReq,
			String reason,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// The reason goes in the third position and the ticket system and number are passed as
		// empty strings, so the seven-argument overload places time required last.
		return retrievePassword(sysName,acctName,reason,"","",timReq,result);
	}
	
	/*--------- RETRIEVE */
	public boolean retrievePassword(
			String sysName, 
			String acctName,
			String reason,
			String ticketSysName,
			String ticketNumber,
			String timReq,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.RETRIEVE_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();		
		
		StringBuffer buf = new StringBuffer();
		// When the server gives no option format for this command, the older positional form is
		// sent instead: "sys,acct,time,reason". The ticket fields cannot be sent in that form and
		// are dropped.
		if (cmdFormat.isInvalidCommand() == true) {
			buf.append(APIConstants.RETRIEVE_COMMAND);
			buf.append(" ");
			buf.append(sysName); 
			buf.append(",");
			buf.append(acctName); 
			buf.append(",");
			buf.append(timReq);  
			buf.append(",");
			buf.append(reason); 
		} else {
			// The option form sends the ticket number before the ticket system name; keep that
			// order if the option string depends on it.
			buf.append(APIConstants.RETRIEVE_COMMAND);
			buf.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", sysName));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", acctName));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "Reason", reason));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketNumber", ticketNumber));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketSystemName", ticketSysName));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "TimeRequired", timReq));
		}
		
		log.info("APICommandLib:retrievePassword " + buf.toString());
		return runOperation (buf.toString(), result);
	}
	
	/*--------- RETRIEVE w/REASONCODE */
	public boolean retrievePassword(
			String sysName, 
			String acctName,
			String rsnCd,
			String rsnTxt,
			String ticketSysName,
			String ticketNumber,
			String timReq,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.RETRIEVE_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();		
		
		StringBuffer buf = new StringBuffer();

		buf.append(APIConstants.RETRIEVE_COMMAND);
		buf.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", sysName));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", acctName));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "ReasonCode", rsnCd));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "ReasonText", rsnTxt));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketNumber", ticketNumber));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketSystemName", ticketSysName));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "TimeRequired", timReq));

		log.info("APICommandLib:retrievePassword " + buf.toString());
		return runOperation (buf.toString(), result);
	}
	
	/*----------- RETRIEVE w/TICKET */
	public boolean retrievePasswordWithTicket(
			String sysName, 
			String acctName,
			String rsnCd,
			String rsnTxt,
			String ticketNumber,
			String timReq,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		StringBuffer buf = new StringBuffer();

		// Fields are joined with commas and nothing is escaped, so a comma inside any value shifts
		// every later field. Unlike the other retrieve calls, no command format is looked up and
		// no new session channel or reset happens here first.
		buf.append(APIConstants.RETRIEVEWITHTICKET_COMMAND);
		buf.append(" ");
		buf.append(sysName);
		buf.append(",");
		buf.append(acctName);
		buf.append(",");
		buf.append(rsnCd);
		buf.append(",");
		buf.append(rsnTxt);
		buf.append(",");
		buf.append(ticketNumber);
		buf.append(",");
		buf.append(timReq);

		log.info("APICommandLib:retrievePasswordWithTicket " + buf.toString());
		return runOperation (buf.toString(), result);
	}
		
	/*------------ LIST PSM ACCOUNTS */
	public boolean listPSMAccounts(
			PSMAccountFilter lf, 
			ListResult result, 
			List<PSMAccount> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		// The format is looked up before the session is reset, and the same format drives both the
		// filter's command text and the parsing of each row, so both agree on column order.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_PSM_ACCOUNTS_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();
		
		// The result list is filled only when runOperation reports success; on failure nothing is
		// added and false is returned.
		if (runOperation (lf.getCommand(cmdFormat), result))
		{
			// The first line of output is skipped as a header, so parsing starts at index 1. split
			// drops trailing empty strings, so a final CRLF adds no empty row; output with only a
			// header yields no entries and still returns true.
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildPSMAccountsList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
	
	private PSMAccount buildPSMAccountsList(CommandFormat cmdForm, String line)
	{
		PSMAccount result = new PSMAccount();
		
		List<String> tmp = cmdForm.getOutputColumnNames();
		String[] keys = tmp.toArray(new String[0]);
		
		// The limit equal to the column count keeps any extra tabs inside the last field instead
		// of adding array entries. A line with fewer fields than columns yields a shorter array,
		// so vals[i] throws ArrayIndexOutOfBoundsException once i passes its end.
		String[] vals = line.split("\t", keys.length);
		
		for (int i=0; i < keys.length; i++)
		{
			// Columns are mapped by position, not by name: the first output column always fills
			// the first field. Reordering the server's output columns requires reordering these
			// cases; columns past the last case are ignored.
			switch (i+1)
			{
			case 1:
				result.setSystemName(vals[i].trim());
				break;
			case 2:
				result.setAccountName(vals[i].trim());
				break;
			case 3:
				result.setPasswordMethod(vals[i].trim());
				break;
			case 4:
				result.setParCLIUserName(vals[i].trim());
				break;
			case 5:
				// new Integer throws NumberFormatException on an empty or non-numeric field, so an
				// empty value in any numeric column aborts the whole list.
				result.setMinApprovers(new Integer(vals[i].trim()));
				break;
			case 6:
				result.setAccountLockFlag(vals[i].trim());
				break;
			case 7:
				result.setDefaultSessionDuration(new Integer(vals[i].trim()));
				break;
			case 8:
				result.setMaxSessionCount(new Integer(vals[i].trim()));
				break;
			case 9:
				result.setNotifyThreshold(new Integer(vals[i].trim()));
				break;
			case 10:
				result.setNotifyFrequency(new Integer(vals[i].trim()));
				break;
			case 11:
				result.setProxyType(vals[i].trim());
				break;
			case 12:
				result.setEnableFlag(vals[i].trim());
				break;
			case 13:
				// Only this numeric column tolerates an empty value; the color depth is then left
				// unset. The length is checked before trimming, so a field of only spaces still
				// reaches new Integer and fails.
				if (vals[i].length() > 0)
				{
					result.setColorDepth(new Integer(vals[i].trim()));
				}
				break;
			case 14:
				result.setDomainAccountName(vals[i].trim());
				break;
			case 15:
				result.setDssKeyType(vals[i].trim());
				break;
			case 16:
				result.setFileTransPath(vals[i].trim());
				break;
			case 17:
				result.setFileTransType(vals[i].trim());
				break;
			case 18:
				result.setFileTransAuthMethod(vals[i].trim());
				break;
			case 19:
				result.setReviewCount(new Integer(vals[i].trim()));
				break;
			case 20:
				result.setReviewerType(vals[i].trim());
				break;
			case 21:
				result.setReviewerName(vals[i].trim());
				break;
			case 22:
				result.setSessionStartNotifyEmail(vals[i].trim());
				break;
			case 23:
				result.setEscalationEmail(vals[i].trim());
				break;		
			case 24:
				// This field is not trimmed, so surrounding spaces make new Integer throw.
				result.setEscalationtTime(new Integer(vals[i]));
				break;
			case 25:
				result.setClipboardFlag(vals[i].trim());
				break;
			case 26:
				result.setConsoleFlag(vals[i].trim());
				break;
			case 27:
				result.setRecordingRequiredFlag(vals[i].trim());
				break;
			case 28:
				result.setFileTransUpFlag(vals[i].trim());
				break;
			case 29:
				result.setFileTransDownFlag(vals[i].trim());
				break;
			case 30:
				result.setCliSystemName(vals[i].trim());
				break;
			case 31:
				result.setCliAccountName(vals[i].trim());
				break;
			case 32:
				result.setCliDomainName(vals[i].trim());
				break;
			case 33:
				result.setConnectionProfile(vals[i].trim());
				break;
			case 34:
				result.setPostSessionProfile(vals[i].trim());
				break;
			} //end switch
		}//end for
		
	
		return result;		
	}
	
	/*------------ LIST EGP ACCOUNTS */
	public boolean listEGPAccounts(
			EGPAccountFilter lf, 
			ListResult result, 
			List<EGPAccount> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_EGP_ACCOUNTS_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();
		
		if (runOperation (lf.getCommand(cmdFormat),result))
		{
			// As in listPSMAccounts, line 0 is taken as a header and each later line becomes one
			// account.
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildEGPAccountsList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
	
	private EGPAccount buildEGPAccountsList(CommandFormat cmdForm, String line)
	{
		EGPAccount result = new EGPAccount();
		
		List<String> tmp = cmdForm.getOutputColumnNames();
		String[] keys = tmp.toArray(new String[0]);
		
		// Same positional tab split as the PSM parser; a row with fewer fields than columns throws
		// ArrayIndexOutOfBoundsException.
		String[] vals = line.split("\t", keys.length);
		
		for (int i=0; i < keys.length; i++)
		{
			switch (i+1)
			{
			case 1:
				result.setSystem(vals[i].trim());
				break;
			case 2:
				result.setAccount(vals[i].trim());
				break;
			case 3:
				result.setPasswordMethod(vals[i].trim());
				break;	
			case 4:
				result.setPARCLIUserName(vals[i].trim());
				break;
			case 5:
				// Not trimmed, unlike the other numeric columns; padded values fail to parse.
				result.setMinApprovers(new Integer(vals[i]));
				break;
			case 6:
				result.setAccountLockFlag(vals[i].trim());
				break;
			case 7:
				result.setDefaultSessionDuration(new Integer(vals[i].trim()));
				break;
			case 8:
				result.setMaxSessionCount(new Integer(vals[i].trim()));
				break;
			case 9:
				result.setNotifyThreshold(new Integer(vals[i].trim()));
				break;
			case 10:
				result.setNotifyFrequency(new Integer(vals[i].trim()));
				break;
			case 11:
				result.setProxyType(vals[i].trim());
				break;
			case 12:
				result.setEnableFlag(vals[i].trim());
				break;
			case 13:
				// An empty color depth leaves the field unset; a field of only spaces passes this
				// check and fails in new Integer.
				if (vals[i].length() > 0)
				{
					result.setColorDepth(new Integer(vals[i].trim()));
				}
				break;
			case 14:
				result.setDomainAccount(vals[i].trim());
				break;
			case 15:
				result.setDSSKeyType(vals[i].trim());
				break;
			case 16:
				result.setFileTransPath(vals[i].trim());
				break;
			case 17:
				result.setFileTransType(vals[i].trim());
				break;
			case 18:
				result.setFileTransAuthMethod(vals[i].trim());
				break;
			case 19:
				result.setReviewCount(new Integer(vals[i].trim()));
				break;
			case 20:
				result.setReviewerType(vals[i].trim());
				break;
			case 21:
				result.setReviewerName(vals[i].trim());
				break;
			case 22:
				result.setSessionStartNotifyEmail(vals[i].trim());
				break;
			case 23:
				result.setEscalationEmail(vals[i].trim());
				break;		
			case 24:
				result.setEscalationTime(new Integer(vals[i].trim()));
				break;
			case 25:
				result.setClipboardFlag(vals[i].trim());
				break;
			case 26:
				result.setConsoleFlag(vals[i].trim());
				break;
			case 27:
				result.setRecordingRequiredFlag(vals[i].trim());
				break;
			case 28:
				result.setFileTransUpFlag(vals[i].trim());
				break;
			case 29:
				result.setFileTransDownFlag(vals[i].trim());
				break;
			case 30:
				result.setCliSystemName(vals[i].trim());
				break;
			case 31:
				result.setCliAccountName(vals[i].trim());
				break;
			case 32:
				result.setCliDomainName(vals[i].trim());
				break;
			case 33:
				result.setConnectionProfile(vals[i].trim());
				break;
			case 34:
				result.setPostSessionProfile(vals[i].trim());
				break;				
			}
		}
		
		return result;		
	}
	
	/*------------ LISTSESSIONREQUEST */
	public boolean listSessionRequest(
			SessionRequestFilter sf, 
			ListResult result, 
			List<SessionRequest> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SESSION_REQUEST_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();
		
		if (runOperation (sf.getCommand(cmdFormat),result))
		{
			// Line 0 is the header; every later line becomes one session request.
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildSessionRequestList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
	
	private SessionRequest buildSessionRequestList(CommandFormat cmdForm, String line)
	{
		SessionRequest result = new SessionRequest();
		
		List<String> tmp = cmdForm.getOutputColumnNames();
		String[] keys = tmp.toArray(new String[0]);
		
		// Fields are split on tabs with the column count as limit, so a tab inside the last field
		// stays part of it.
		String[] vals = line.split("\t", keys.length);
		String sdt;
		
		for (int i=0; i < keys.length; i++)
		{
			switch (i+1)
			{
			case 1:		
				result.setRequestID(vals[i].trim());
				break;
			case 2:
				result.setUserName(vals[i].trim());
				break;
			case 3:
				result.setUserFullName(vals[i].trim());
				break;
			case 4:
				result.setSystemName(vals[i].trim());
				break;
			case 5:
				result.setAccountName(vals[i].trim());
				break;
			case 6:
				// Date columns may be empty; the date is then left unset instead of being parsed.
				// A fresh Calendar is filled by extractDateTime for each present value.
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setReqReleaseDt(cal);
				}
				break;
			case 7:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setCanceledDt(cal);
				}
				break;
			case 8:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setExpiresDt(cal);
				}
				break;
			case 9:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setApprovedDt(cal);	
				}
				break;
			case 10:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setClosedDt(cal);	
				}
				break;
			case 11:
				result.setStatus(vals[i].trim());
				break;
			case 12:
				result.setReleaseDuration(vals[i].trim());
				break;
			case 13:
				result.setTicketSystem(vals[i].trim());
				break;
			case 14:
				result.setTicketNbr(vals[i].trim());
				break;
			case 15:
				result.setReasonCodeText(vals[i].trim());
				break;
			case 16:
				result.setAccessPolicyName(vals[i].trim());
				break;
			case 17:
				result.setCommandName(vals[i].trim());
				break;
			}
		}
	
		return result;		
	}
	
	/*-------------- LISTSESSIONREQUESTDETAILS */
	public boolean listSessionRequestDetails(
			SessionRequestFilter sf, 
			ListResult result, 
			List<SessionRequest> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SESSION_REQUEST_DETAILS_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();		
				
		if(runOperation (sf.getCommand(cmdFormat),result))
		{
			
			// Line 0 is the header; each following line is parsed into one request detail.
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildSessionRequestDetailsList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
}
