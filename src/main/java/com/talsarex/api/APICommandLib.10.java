package com.talsarex.api;

import com.talsarex.api.bo.AccessPolicyRequest;
import com.talsarex.api.bo.Account;
import com.talsarex.api.bo.AcctForRequest;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.CollectionMembership;
import com.talsarex.api.bo.GroupMembership;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.PermRequest;
import com.talsarex.api.bo.ReportActivity;
import com.talsarex.api.filters.AccountFilter;
import com.talsarex.api.filters.ReportActivityFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {
	
	private static Log log = LogFactory.getLog(APICommandLib.class);
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * Maps one tab-separated output row to an AcctForRequest by column position, so the order of
	 * fmt's output columns must match these cases. case N is the 1-based column number. The limit
	 * passed to split keeps any extra tabs inside the last field. The row must hold at least as
	 * many fields as there are column names, or rows[i] runs past the array.
	 */
	private AcctForRequest buildAcctsForRequestList (CommandFormat fmt, String row) {
		AcctForRequest shuvelerRec = new AcctForRequest();
		String[] rptNames = fmt.getOutputColumnNames().toArray(new String[]{});
		String[] rows = row.split("\t", rptNames.length);
		for (int i =0; i < rptNames.length; i ++) {
			switch (i+1) {
			case 1:
				shuvelerRec.setSystem(rows[i].trim());
				break;
			case 2:
				shuvelerRec.setAccount(rows[i].trim());
				break;
			case 3:
				shuvelerRec.setNowFl(rows[i].trim());
				break;
			case 4:
				shuvelerRec.setDetails(rows[i].trim());
				break;
			case 5:
				shuvelerRec.setRequestID(rows[i].trim());
				break;
			case 6:
				// An empty or non-numeric value here throws NumberFormatException. Unlike column
				// 9, this column has no blank check.
				shuvelerRec.setMaxReleaseDuration(new Integer(rows[i].trim()));
				break;
			case 7:
				shuvelerRec.setRequireTicketForRequest(rows[i].toString().trim());
				break;
			case 8:
				shuvelerRec.setTicketSystemName(rows[i].trim());
				break;
			case 9:
				// A blank date leaves lastReleaseDt unset rather than setting a Calendar holding
				// the current time.
				if (rows[i].trim().length() > 0) {
					String strDate = rows[i].trim();
					// Starts from the current time; extractDate is expected to overwrite the date
					// fields from strDate.
					Calendar c = Calendar.getInstance();
					extractDate(strDate, c);
					shuvelerRec.setLastReleaseDt(c);
				}
				break;
			case 10:
				shuvelerRec.setDescription(rows[i].trim());
				break;
			case 11:
				shuvelerRec.setTotalRows(rows[i].trim());
				break;
			case 12:
				shuvelerRec.setLockFlag(rows[i].trim());
				break;
			case 13:
				shuvelerRec.setAccessPolicyName(rows[i].trim());
				break;
			case 14:
				// As with column 6, a blank value throws NumberFormatException.
				shuvelerRec.setMinApprovers(new Integer(rows[i].trim()));
				break;
			case 15:
				shuvelerRec.setCmdName(rows[i].trim());
				break;
			}
		}
		return shuvelerRec;
	}
	/**
	 * Unlike the positional builders, this one matches columns by name, ignoring case. The column
	 * order may therefore change, and unknown column names are skipped. Values are stored
	 * untrimmed.
	 */
	private ReportActivity buildReportActivityRecord (CommandFormat fmt, String row) {
		ReportActivity reportActivity = new ReportActivity();
		String[] rptNames = fmt.getOutputColumnNames().toArray(new String[]{});
		String[] rows = row.split("\t", rptNames.length);
		for (int i =0; i < rptNames.length; i ++) {
			if (rptNames[i].equalsIgnoreCase("logtime")) {
				reportActivity.setLogTime(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("username")) {
				reportActivity.setUserName(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("userfullname")) {
				reportActivity.setUserFullName(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("roleused")) {
				reportActivity.setRoleUsed(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("objecttype")) {
				reportActivity.setObjectType(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("operation")) {
				reportActivity.setOperation(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("failed")) {
				reportActivity.setFailed(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("target")) {
				reportActivity.setTarget(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("details")) {
				reportActivity.setDetails(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("rptutcoffset")) {
				reportActivity.setRptUtcOffset(rows[i]);
			} else if (rptNames[i].equalsIgnoreCase("appliancename")) {
				reportActivity.setApplianceName(rows[i]);
			}
		}
		return reportActivity;
	}	
	/**
	 * Appends one record per data row to reportActivityList without clearing it first. It returns
	 * false, and adds nothing, when runOperation fails.
	 */
	public boolean reportActivity(ReportActivityFilter filter, ListResult status, 
			List<ReportActivity> reportActivityList) throws IOException, InvalidStateException, InterruptedException {
		boolean rc = false;
		CommandFormat fmt = new CommandFormat();
		// The format must be loaded before getNamedCommand, because the command text and the later
		// column mapping both come from fmt.
		getCommandFormat(APIConstants.REPORT_ACTIVITY_COMMAND, fmt);
		String command = filter.getNamedCommand(fmt);
		// A fresh channel and reset connectors come before runOperation, so output holds only this
		// command's result when it is read below.
		setNewSessionChannel();
		resetConnectors();
		if (runOperation(command, status)) {
			// Output lines end in CRLF, and String.split drops trailing empty strings. For
			// "hdr\r\na\r\nb\r\n" this gives 3 elements: the header and 2 records. Empty output
			// gives one empty element, so the loop adds nothing.
			String[] rows = output.toString().split("\r\n");
			if (rows.length > 0) {
					// skip the header record
					for (int i = 1; i < rows.length; i++) {
						ReportActivity rlr = buildReportActivityRecord (fmt, rows[i]);
						reportActivityList.add(rlr);
					}
			}
			rc = true;
		}
		return rc;
	}
	/**
	 * Same flow as reportActivity, but the rows are mapped by position through buildAccountList.
	 * Results are appended to accountList.
	 */
	public boolean listAccounts(AccountFilter filter, ListResult status, 
			List<Account> accountList) throws IOException, InvalidStateException, InterruptedException {
		boolean rc = false;
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.LIST_ACCOUNTS_COMMAND, fmt);
		setNewSessionChannel();
		resetConnectors();
		if (runOperation(filter.getCommand(fmt), status)) {
			String[] rows = output.toString().split("\r\n");
			if (rows.length > 0) {
				// skip the header record
				for (int rec = 1; rec < rows.length; rec++) {
					Account alr = buildAccountList (fmt, rows[rec]);
					accountList.add(alr);
				}
			}
			rc = true;
		}
		return rc;
	}
	/**
	 * Positional mapping for the list-accounts output. Case numbers are 1-based columns, and the
	 * command format must list its columns in this order. Integer columns 4, 5, 26 and 29 accept
	 * blanks. Columns 12 and 18 do not, and throw NumberFormatException on a blank value.
	 */
	private Account buildAccountList(CommandFormat fmt, String row) {
		Account accountList = new Account();
		String[] rptNames = fmt.getOutputColumnNames().toArray(new String[]{});
		String[] rows = row.split("\t", rptNames.length);
		for (int i =0; i < rptNames.length; i ++) {
			switch (i+1) {
			case 1:
				accountList.setSystem(rows[i].trim());
				break;
			case 2:
				accountList.setAccount(rows[i].trim());
				break;
			case 3:
				accountList.setPassword(rows[i].trim());
				break;
			case 4:
				if (rows[i].trim().length() > 0) {
					accountList.setChangeFreq(new Integer(rows[i].trim()));
				}
				break;
			case 5:
				if (rows[i].trim().length() > 0) {
					accountList.setReleaseDuration(new Integer(rows[i].trim()));
				}
				break;
			case 6:
				accountList.setAccountAutoFl(rows[i].trim());
				break;
			case 7:
				if (rows[i].trim().length() > 0) {
					Calendar c = Calendar.getInstance();
					// Column 7 holds a time of day. Only the hour and minute are taken from the
					// text, and the rest of c stays at the current time.
					extractHourMin(c,rows[i].trim());
					accountList.setChangeTime(c);
				}
				break;
			case 8:
				if (rows[i].trim().length() > 0) {
				String strDate = rows[i].trim();
				Calendar c = Calendar.getInstance();
				extractDate(strDate, c);
				accountList.setNextChangeDt(c);
			}
				break;
			case 9:
				accountList.setPasswordRule(rows[i].trim());
				break;
			case 10:
				accountList.setChgSvcFl(rows[i].trim());
				break;
			case 11:
				accountList.setUseSelfFl(rows[i].trim());
				break;
			case 12:
				accountList.setMinApprovers(new Integer(rows[i].trim()));
				break;
			case 13:
				accountList.setDomainAcctName(rows[i].trim());
				break;
			case 14:
				accountList.setRelNotifyEmail(rows[i].trim());
				break;
			case 15:
				accountList.setCheckFl(rows[i].trim());
				break;
			case 16:
				accountList.setResetFl(rows[i].trim());
				break;
			case 17:
				accountList.setReleaseChgFl(rows[i].trim());
				break;
			case 18:
				accountList.setMaxReleaseDuration(new Integer(rows[i].trim()));
				break;
			case 19:
				accountList.setDescription(rows[i].trim());
				break;
			case 20:
				accountList.setTicketSystemName(rows[i].trim());
				break;
			case 21:
				accountList.setRequireTicketForRequest(rows[i].trim());
				break;
			case 22:
				accountList.setRequireTicketForISA(rows[i].trim());
				break;
			case 23:
				accountList.setRequireTicketForCLI(rows[i].trim());
				break;
			case 24:
				accountList.setRequireTicketForAPI(rows[i].trim());
				break;
			case 25:
				accountList.setTicketEmailNotify(rows[i].trim());
				break;
			case 26:
				if(rows[i].trim().length() > 0) {
				accountList.setReviewCount(new Integer(rows[i].trim()).intValue());}
				break;
			case 27:
				accountList.setReviewerType(rows[i].trim());
				break;
			case 28:
				accountList.setReviewerName(rows[i].trim());
				break;
			case 29:
				if(rows[i].trim().length() > 0) {
				accountList.setEscalationTime(new Integer(rows[i].trim()).intValue());}
				break;
			case 30:
				accountList.setEscalationEmail(rows[i].trim());
				break;
			case 31:
				accountList.setLockFlag(rows[i].trim());
				break;
			case 32:
				accountList.setSimulPrivAccReleases(rows[i].trim());
				break;
			case 33:
				accountList.setBlockAutoChangeFlag(rows[i].trim());
				break;	
			case 34:
				// Column 34 is shared. Whichever of these two names the format declares decides
				// which flag receives the value. If both are declared, both flags get the same
				// text.
				if (fmt.getOutputColumnNames().contains("aliasaccessonlyflag")) {
					accountList.setAliasAccessOnlyFlag(rows[i].trim());
				}
				if (fmt.getOutputColumnNames().contains("ignoresystempoliciesflag")) {
					accountList.setIgnoreSystemPolicies(rows[i].trim());
				}				
				break;		
			case 35:
				accountList.setCustom1(rows[i].trim());
				break;
			case 36:
				accountList.setCustom2(rows[i].trim());
				break;
			case 37:
				accountList.setCustom3(rows[i].trim());
				break;
			case 38:
				accountList.setCustom4(rows[i].trim());
				break;
			case 39:
				accountList.setCustom5(rows[i].trim());
				break;
			case 40:
				accountList.setCustom6(rows[i].trim());
				break;	
			case 41:
				accountList.setAllowISADurationFlag(rows[i].trim());
				break;
			case 42:
				accountList.setSystemTemplateFlag(rows[i].trim());
				break;
			case 43:
				accountList.setOverrideAccountability(rows[i].trim());
				break;				
			case 44:
				accountList.setRestartServiceFlag(rows[i].trim());
				break;
			case 45:
				accountList.setChangeTaskFlag(rows[i].trim());
				break;
			case 46:
				accountList.setRequireMultiGroupApprovalFlag(rows[i].trim());
				break;
			case 47:
				accountList.setMultiGroupApproverNames(rows[i].trim());
				break;
			}
		}
		return accountList;
	}
		

	/**  Group Membership */
	

	/**
	 * This method has the following features
	 * <br>   -It uses instance of CommandFormat to determine options for the command
	 * <br>   -It needs GroupMembership as argument.
	 * <br>   -It adds the strings for the parameters in GroupMembership to make command.
	 * @param addGroup
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean addGroupMember(GroupMembership addGroup, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		boolean rc = false;
		CommandFormat fmt = new CommandFormat();
		// Loads the option syntax that buildOptionString needs. It must run before any option is
		// appended.
		getCommandFormat(APIConstants.ADD_GROUP_MEMBER_COMMAND, fmt);
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.ADD_GROUP_MEMBER_COMMAND);
		buffer.append(CommandFormat.buildOptionString(fmt,"groupname",addGroup.getGroupName()));
		// groupid is sent only when the request has one, so a missing ID adds no empty option.
		if (addGroup.hasGroupID()) buffer.append(CommandFormat.buildOptionString(fmt,"groupid",addGroup.getGroupID()));
		buffer.append(CommandFormat.buildOptionString(fmt,"username",addGroup.getUserName()));
		setNewSessionChannel();
		resetConnectors();
		log.info("APICommandLib:addGroupMember "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}
	/**
	 * This method doesn't need a GroupMembership
	 * <br>  it needs only two string arguments
	 * <br> and it builds the string itself
	 *
	 * @param addusergroupname
	 * @param groupname
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean addGroupMember(String addusergroupname,String groupname, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Builds "<command> <user or group>,<group>" positionally. A comma inside either argument
		// would shift the fields. This overload does not call setNewSessionChannel or
		// resetConnectors before runOperation.
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.ADD_GROUP_MEMBER_COMMAND);
		buffer.append(" ");
		buffer.append(addusergroupname);
		buffer.append(",");
		buffer.append(groupname);
		log.info("APICommandLib:addGroupMember "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}

	/**
     *This method uses CommandFormat to determine options for the command.
     *<br> It takes a GroupMembership as argument and builds the string.
     *
	 * @param addGroup
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean dropGroupMember(GroupMembership addGroup, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		boolean rc = false;
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.DROP_GROUP_MEMBER_COMMAND, fmt);
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.DROP_GROUP_MEMBER_COMMAND);  
		buffer.append(CommandFormat.buildOptionString(fmt,"groupname",addGroup.getGroupName()));
		if (addGroup.hasGroupID()) buffer.append(CommandFormat.buildOptionString(fmt,"groupid",addGroup.getGroupID()));
		buffer.append(CommandFormat.buildOptionString(fmt,"username",addGroup.getUserName()));
		
		setNewSessionChannel();
		resetConnectors();
		log.info("APICommandLib:dropGroupMember "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}


	/**
     *This method takes two string arguments and builds the string itself.
     *
	 * @param addusergroupname
	 * @param groupname
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean dropGroupMember(String addusergroupname,String groupname, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Positional form, "<command> <user or group>,<group>". The arguments must not contain
		// commas.
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.DROP_GROUP_MEMBER_COMMAND ); 
		buffer.append(" ");
		buffer.append(addusergroupname);
		buffer.append(",");
		buffer.append(groupname);
		log.info("APICommandLib:dropGroupMember "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}
	/** Collection Membership */
	
	public boolean addCollectionMember(String collectionname,String accountname, CodeMessageResult status) throws IOException,
				InvalidStateException, InterruptedException {
			boolean rc = false;
			StringBuffer buffer = new StringBuffer();
			buffer.append(APIConstants.ADD_COLLECTION_MEMBER_COMMAND ); 
			buffer.append(" ");
			buffer.append(collectionname);
			buffer.append(",");
			buffer.append(accountname);
			log.info("APICommandLib:addCollectionMember "+buffer.toString());
			
			rc = runOperation(buffer.toString(), status);
			return rc;
	}
	
	public boolean addCollectionMember(CollectionMembership addcollectionmember, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		 boolean rc = false;
		 CommandFormat fmt = new CommandFormat();
		 getCommandFormat(APIConstants.ADD_COLLECTION_MEMBER_COMMAND, fmt);
		 
		 setNewSessionChannel();
		 resetConnectors();
		 
		StringBuffer commandBuffer = new StringBuffer();
		
		// Both branches build and log the same command, so isInvalidCommand does not change what
		// is sent.
		if(fmt.isInvalidCommand())
			{
			commandBuffer = buildCollectionMemberString(addcollectionmember,fmt);
			
			log.info("APICommandLib:addCollectionMember "+commandBuffer.toString());
			}
		else
			{
			commandBuffer = buildCollectionMemberString(addcollectionmember,fmt);
			log.info("APICommandLib:addCollectionMember "+commandBuffer.toString());
			}
		log.info("APICommandLib:addCollectionMember "+commandBuffer.toString());
		rc = runOperation(commandBuffer.toString(), status);
		return rc;
	} 
	private StringBuffer buildCollectionMemberString(CollectionMembership addcollectionmember,CommandFormat fmt) {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(APIConstants.ADD_COLLECTION_MEMBER_COMMAND);
		buffer.append(" ");
		return buildCollectionMemberString(addcollectionmember,buffer,fmt);
	}
	/**
	 * Appends the four collection options onto strbuffer and returns that same buffer, so the
	 * caller's buffer is modified in place. Add and drop share this, and differ only in the
	 * command prefix.
	 */
	private StringBuffer buildCollectionMemberString(CollectionMembership addcollectionmember,StringBuffer strbuffer, CommandFormat fmt) {
		
		StringBuffer buffer = strbuffer;
		
		buffer.append(CommandFormat.buildOptionString(fmt,"collectionname",addcollectionmember.getCollectionName()));
		buffer.append(CommandFormat.buildOptionString(fmt,"systemname",addcollectionmember.getSystemName()));
		buffer.append(CommandFormat.buildOptionString(fmt,"accountname",addcollectionmember.getAccountName()));
		buffer.append(CommandFormat.buildOptionString(fmt,"filename",addcollectionmember.getFileName()));
		
		return buffer;
	}
	
	public boolean dropCollectionMember(String collectionname,String accountname, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.DROP_COLLECTION_MEMBER_COMMAND); 
		buffer.append(" ");
		buffer.append(collectionname);
		buffer.append(",");
		buffer.append(accountname);
		
		log.info("APICommandLib:dropCollectionMember "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}

	public boolean dropCollectionMember(CollectionMembership delcollectionmember, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		boolean rc = false;
		
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.DROP_COLLECTION_MEMBER_COMMAND, fmt);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer buffer = new StringBuffer();
		// The empty StringBuffer created above is replaced here. The drop command reuses the add
		// option builder under the drop prefix.
		buffer = buildDropCollectionMemberString(delcollectionmember, fmt);
		
		log.info("APICommandLib:dropCollectionMember "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}
	
	private StringBuffer buildDropCollectionMemberString(
			CollectionMembership delcollectionmember, CommandFormat fmt) {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(APIConstants.DROP_COLLECTION_MEMBER_COMMAND);
		buffer.append(" ");
		return buildCollectionMemberString(delcollectionmember,buffer,fmt);
			
	}
	
	/**
	 * Sends "<command> <account>,<system>". The result is reported only through status and the
	 * return value.
	 */
	public boolean checkPassword(String account, String system,
			CodeMessageResult status, List<StringBuffer> response)
			throws IOException, InvalidStateException, InterruptedException {
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(APIConstants.CHECK_PASSWORD_COMMAND); 
		buffer.append(" ");
		buffer.append(account);
		buffer.append(",");
		buffer.append(system);
		
		log.info("APICommandLib:checkPassword "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		// the response list is left unfilled
		return rc;
	}
	/**
	 * Same positional layout as checkPassword: account first, then system.
	 */
	public boolean forceReset(String account, String system,
			CodeMessageResult status, List<StringBuffer> response)
			throws IOException, InvalidStateException, InterruptedException {
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.FORCE_RESET_COMMAND); 
		buffer.append(" ");
		buffer.append(account);
		buffer.append(",");
		buffer.append(system);
		
		log.info("APICommandLib:forceReset "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		// the response list is left unfilled
		return rc;
	}
	/**
	 * This method builds the grant permission command from the PermRequest
	 *<br> and runs it.
	 *
	 * @param grantperm
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean grantPermission(PermRequest grantperm, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// The five fields are sent in a fixed order: role, user-or-group type, its name,
		// system-or-collection type, then its name. Reordering them changes their meaning, and
		// none of them may contain a comma.
		boolean rc = false;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.GRANT_PERMISSION_COMMAND);
		buffer.append(" ");
		buffer.append(grantperm.getAssignRole());
		buffer.append(",");
		buffer.append(grantperm.getUserOrGroup());
		buffer.append(","); 
		buffer.append(grantperm.getUserOrGroupName());
		buffer.append(",");
		buffer.append(grantperm.getSystemOrCollection());
		buffer.append(",");
		buffer.append(grantperm.getSystemOrCollectionName());
		
		log.info("APICommandLib:grantPermission "+buffer.toString());
		rc = runOperation(buffer.toString(),status);
		return rc;
		
	}
	/**
	 *  This method will create string for revoke permission from the PermRequest argument
	 *  and it check for the status
	 *  
	 * @param revokeperm
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean revokePermission(PermRequest revokeperm, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		
		// Same field order as grantPermission. Only the command prefix differs.
		boolean rc = false;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.REVOKE_PERMISSION_COMMAND);
		buffer.append(" ");
		buffer.append(revokeperm.getAssignRole());
		buffer.append(",");
		buffer.append(revokeperm.getUserOrGroup());
		buffer.append(",");
		buffer.append(revokeperm.getUserOrGroupName());
		buffer.append(",");
		buffer.append(revokeperm.getSystemOrCollection());
		buffer.append(",");
		buffer.append(revokeperm.getSystemOrCollectionName());
		
		log.info("APICommandLib:revokePermission "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		return rc;
	}
	/**
	 * Every option is passed to buildOptionString, including ones the request may leave unset. The
	 * option names use the mixed case shown here. The log tag reads setPermission although the
	 * command is the set-access-policy command.
	 */
	public boolean setAccessPolicy(AccessPolicyRequest req, CodeMessageResult status) throws IOException,
    InvalidStateException, InterruptedException {
		CommandFormat format = new CommandFormat();
	
		getCommandFormat(APIConstants.SET_ACCESS_POLICY_COMMAND, format);
		setNewSessionChannel();
		resetConnectors();
	
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.SET_ACCESS_POLICY_COMMAND);
		cmd.append(CommandFormat.buildOptionString(format,"AccessPolicyName",req.getAccessPolicyName()));
		cmd.append(CommandFormat.buildOptionString(format,"Action",req.getAction()));
		cmd.append(CommandFormat.buildOptionString(format,"AccountName",req.getAccountName()));
		cmd.append(CommandFormat.buildOptionString(format,"CollectionName",req.getCollectionName()));
		cmd.append(CommandFormat.buildOptionString(format,"FileName",req.getFileName()));
		cmd.append(CommandFormat.buildOptionString(format,"GroupName",req.getGroupName()));
		cmd.append(CommandFormat.buildOptionString(format,"SystemName",req.getSystemName()));
		cmd.append(CommandFormat.buildOptionString(format,"UserName",req.getUserName()));
			
		log.info("APICommandLib:setPermission "+cmd.toString());
		return runOperation(cmd.toString(), status);
  }

}
