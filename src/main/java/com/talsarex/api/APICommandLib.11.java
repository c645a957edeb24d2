package com.talsarex.api;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.Collection;
import com.talsarex.api.bo.CollectionMembership;
import com.talsarex.api.bo.Group;
import com.talsarex.api.bo.GroupMembership;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.Permission;
import com.talsarex.api.bo.Policy;
import com.talsarex.api.bo.ReasonCode;
import com.talsarex.api.bo.SetPermRequest;
import com.talsarex.api.filters.EGPPermissionsFilter;
import com.talsarex.api.filters.GroupFilter;
import com.talsarex.api.filters.PermissionsFilter;
import com.talsarex.api.filters.PolicyFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {
	private static Log log = LogFactory.getLog(APICommandLib.class);
	
    /**
     * Shared per-instance buffers read after each command, so one instance must not run commands
     * concurrently.
     */
    private ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ByteArrayOutputStream error = new ByteArrayOutputStream();
	
	public boolean setPermission(SetPermRequest pRequest, CodeMessageResult result) throws IOException,
			InvalidStateException, InterruptedException {

		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.SET_PERMISSION_COMMAND);
		cmd.append(" ");
		cmd.append(pRequest.getAssignRole());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroup());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroupName());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollection());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollectionName());
		// The whole command, including all request fields, is written to the info log.
		log.info("APICommandLib:setPermission " + cmd.toString());
		if (runOperation(cmd.toString(), result)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean setEGPPermission(SetPermRequest pRequest, CodeMessageResult result) throws IOException,
	InvalidStateException, InterruptedException {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.SET_EGP_PERMISSION_COMMAND);
		cmd.append(" ");
		cmd.append(pRequest.getAssignRole());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroup());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroupName());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollection());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollectionName());
		log.info("APICommandLib:setEGPPermission " + cmd.toString());
		if (runOperation(cmd.toString(), result)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean changeUserPassword(String pLogonName, String pLogonPassword, CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException {

		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.CHANGE_USER_PASSWORD_COMMAND);
		cmd.append(" ");
		cmd.append(pLogonName);
		cmd.append(",");
		cmd.append(pLogonPassword);
		// The password is masked in the log; the full command with the password is only passed to
		// runOperation.
		log.info("APICommandLib:changeUserPassword " + APIConstants.CHANGE_USER_PASSWORD_COMMAND + " "
				+ pLogonName + ",********");
		if (runOperation(cmd.toString(), result)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean listGroups(GroupFilter pFilter, ListResult result, List<Group> userGroups) throws IOException,
	InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUPS_COMMAND, cmdFormat);
		setNewSessionChannel();
		// Runs after setNewSessionChannel and before the command so output holds only this
		// command's text when it is parsed below.
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUPS_COMMAND);
		// The option string for an unset filter value is built by CommandFormat; groupid is
		// appended only when the filter marks it as set.
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupname", pFilter.getGroupName()));
		if (pFilter.hasGroupID()) {
			cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupid", pFilter.getGroupID()));
		}
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "username", pFilter.getUserName()));
		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			// The first line is the column header, so parsing starts at index 1. Output with no
			// CRLF yields a single element and therefore no rows.
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					userGroups.add(buildGroupsList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}
	

	public boolean listGroups(String pGroupName, String pUserName, ListResult result, List<Group> userGroups)
			throws IOException, InvalidStateException, InterruptedException {
		
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUPS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUPS_COMMAND);
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "GroupName", pGroupName));
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "UserName", pUserName));

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					userGroups.add(buildGroupsList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}

	private Group buildGroupsList(CommandFormat cmdFormat, String line) {
		Group group = new Group();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		// The split limit equals the expected column count so a trailing field keeps any embedded
		// tabs; a line with fewer fields than colNames gives ArrayIndexOutOfBoundsException in the
		// loop below.
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			// Fields are mapped by position, not by column name, so the output column order of the
			// requested command format must be group name, description, group id.
			switch (i + 1) {
			case 1:
				group.setGroupName(fields[i].trim());
				break;
			case 2:
				group.setDescription(fields[i].trim());
				break;
			// Throws NumberFormatException if the third column is empty or not an integer, which
			// aborts the whole listing.
			case 3: Integer groupID = new Integer(fields[i].trim());
				group.setGroupID(groupID);
				break;
			default:
				break;
			}
		}
		return group;
	}
	
	public boolean listGroupMembership(GroupFilter pFilter, ListResult result, List<GroupMembership> groupMembersList)
			throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND);
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupname", pFilter.getGroupName()));
		if (pFilter.hasGroupID()) {
			cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupid", pFilter.getGroupID()));
		}
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "username", pFilter.getUserName()));
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "maxrows", new Integer(pFilter.getMaxRows())));
		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					groupMembersList.add(buildGroupMembershipList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean listGroupMembership(String pGroupName, String pUserName, int maxRows,
			ListResult result, List<GroupMembership> groupMembersList) throws IOException, InvalidStateException,
			InterruptedException {

		CommandFormat cmdFormat = new CommandFormat();
		// The column layout comes from the LIST_GROUPS format while the command sent is
		// LIST_GROUP_MEMBERSHIP; rows are parsed with that layout.
		getCommandFormat(APIConstants.LIST_GROUPS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		// Positional comma-separated arguments; a null name is appended as the text "null".
		cmd.append(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND);
		cmd.append(" ");
		cmd.append(pGroupName);
		cmd.append(",");
		cmd.append(pUserName);
		// A maxRows of 0 omits the third argument entirely rather than sending ",0".
		if ((maxRows) != 0) {
			cmd.append(",");
			cmd.append(new Integer(maxRows).toString());
		}

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					groupMembersList.add(buildGroupMembershipList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Mapping is by position: group name, user name, then a numeric group id that must parse as an
	 * integer.
	 */
	private GroupMembership buildGroupMembershipList(CommandFormat cmdFormat, String line) {
		GroupMembership groupMembership = new GroupMembership();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				groupMembership.setGroupName(fields[i].trim());
				break;
			case 2:
				groupMembership.setUserName(fields[i].trim());
				break;
			case 3: 
				// Throws NumberFormatException on an empty or non-numeric id, ending the whole
				// listing.
				Integer userGroupID = new Integer(fields[i].trim());
				groupMembership.setGroupID(userGroupID);
				break;
			default:
				break;
			}
		}
		return groupMembership;
	}
	
	public boolean listCollections(String pCollectionName, String pSystemName, ListResult result,
			List<Collection> listCollections) throws IOException, InvalidStateException,
			InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_COLLECTIONS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_COLLECTIONS_COMMAND);
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "CollectionName", pCollectionName));
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", pSystemName));

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					listCollections.add(buildCollectionsList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private Collection buildCollectionsList(CommandFormat cmdFormat, String line) {
		Collection collection = new Collection();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				collection.setCollectionName(fields[i].trim());
				break;
			case 2:
				collection.setDescription(fields[i].trim());
				break;
			default:
				break;
			}
		}
		return collection;
	}
	
	public boolean listCollectionMembership(String pCollectionName, String pSystemName, int maxRows, ListResult result,
			List<CollectionMembership> collectionMembersList) throws IOException,
			InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_COLLECTION_MEMBERSHIP_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_COLLECTION_MEMBERSHIP_COMMAND);
		cmd.append(" ");
		cmd.append(pCollectionName);
		cmd.append(",");
		cmd.append(pSystemName);
		if ((maxRows) != 0) {
			cmd.append(",");
			cmd.append(new Integer(maxRows).toString());
		}

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					collectionMembersList.add(buildCollectionMembershipList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Positional mapping: collection, system, account, file name; extra columns are ignored.
	 */
	private CollectionMembership buildCollectionMembershipList(CommandFormat cmdFormat, String line) {
		CollectionMembership collectionMembership = new CollectionMembership();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				collectionMembership.setCollectionName(fields[i].trim());
				break;
			case 2:
				collectionMembership.setSystemName(fields[i].trim());
				break;
			case 3:
				collectionMembership.setAccountName(fields[i].trim());
				break;
			case 4:
				collectionMembership.setFileName(fields[i].trim());
				break;
			default:
				break;
			}
		}
		return collectionMembership;
	}
	
	/**
	 * Unlike the other row builders, columns are matched by name (case-insensitive), so their
	 * order in the format does not matter; values are not trimmed.
	 */
	private ReasonCode buildReasonCodeRecord(CommandFormat cmdFormat, String line) {
		ReasonCode reasonCode = new ReasonCode();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			if (colNames[i].equalsIgnoreCase("reasoncodename")) {
				reasonCode.setReasonCodeName(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("description")) {
				reasonCode.setDescription(fields[i]);
			}
		}
		return reasonCode;
	}
	
	public boolean listReasonCodes(ListResult result, List<ReasonCode> reasonCodes)
	throws IOException,	
	InvalidStateException, InterruptedException {

		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_REASON_CODES_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		// The command has no arguments; the fetched format is used only to name the output
		// columns.
		if (runOperation(APIConstants.LIST_REASON_CODES_COMMAND, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					reasonCodes.add(buildReasonCodeRecord(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	

	public boolean listAssignedPolicies(PolicyFilter lalListAssignedPolicies, ListResult result,
			List<Policy> lpPolicies) throws IOException, InvalidStateException, InterruptedException {
		
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_ASSIGNED_POLICIES_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		String cmd = null;

		// When the server reports no usable format for this command, the filter builds its plain
		// positional command; otherwise named options from the format are used.
		if (cmdFormat.isInvalidCommand()) {
			cmd = lalListAssignedPolicies.getCommand();
			log.info("APICommandLib:listAssignedPolicies " + cmd);
		} else {
			cmd =lalListAssignedPolicies.getNamedCommand(cmdFormat);
			log.info("APICommandLib:listAssignedPolicies " + cmd);
		}

		if (runOperation(cmd, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					lpPolicies.add(buildPolicyList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	

	public boolean listPermissions(PermissionsFilter lalPermission, ListResult result,
			List<Permission> lpPermissions) throws IOException, InvalidStateException, InterruptedException {
		
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_PERMISSIONS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		String cmd = null;

		if (cmdFormat.isInvalidCommand()) {
			cmd = lalPermission.getCommand();
			log.info("APICommandLib:listPermissions " + cmd);
		} else {
			cmd =lalPermission.getNamedCommand(cmdFormat);
			log.info("APICommandLib:listPermissions " + cmd);
		}

		if (runOperation(cmd, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					lpPermissions.add(buildPermissionList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	

	
	public boolean listEGPPermissions(EGPPermissionsFilter lalPermission, ListResult result,
			List<Permission> lpPermissions) throws IOException,	InvalidStateException, InterruptedException {

		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_EGP_PERMISSION_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		String cmd = null;

		if (cmdFormat.isInvalidCommand()) {
			cmd = lalPermission.getCommand();
			log.info("APICommandLib:listEGPPermissions " + cmd);
		} else {
			cmd =lalPermission.getNamedCommand(cmdFormat);
			log.info("APICommandLib:listEGPPermissions " + cmd);
		}

		if (runOperation(cmd, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					lpPermissions.add(buildPermissionList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Positional mapping of up to 15 columns; an empty last-access field leaves the date unset
	 * instead of parsing.
	 */
	private Policy buildPolicyList(CommandFormat cmdFormat, String line) {
		Policy policy = new Policy();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				policy.setUserName(fields[i].trim());
				break;
			case 2:
				policy.setFullName(fields[i].trim());
				break;
			case 3:
				policy.setExtAuthReqd(fields[i].trim());
				break;
			case 4:
				String lastAccessDtStr = fields[i].trim();
				// Only non-empty values are parsed, since extractDateTime needs at least 23
				// characters.
				if (lastAccessDtStr.length() > 0) {
					Calendar lastAccessDt = Calendar.getInstance();
					extractDateTime(lastAccessDtStr, lastAccessDt);
					policy.setLastAccessDt(lastAccessDt);
				} 
				break;
			case 5:
				policy.setGroupName(fields[i].trim());
				break;
			case 6:
				policy.setSystemName(fields[i].trim());
				break;
			case 7:
				policy.setAccountName(fields[i].trim());
				break;
			case 8:
				policy.setFileName(fields[i].trim());
				break;
			case 9:
				policy.setCollectionName(fields[i].trim());
				break;
			case 10:
				policy.setAccessPolicyName(fields[i].trim());
				break;
			case 11:
				policy.setPolicySource(fields[i].trim());
				break;
			case 12:
				policy.setPermissionType(fields[i].trim());
				break;
			case 13:
				policy.setPermissionName(fields[i].trim());
				break;
			case 14:
				policy.setCommandName(fields[i].trim());
				break;
			case 15:
				policy.setEffectiveFlag(fields[i].trim());
				break;
			default:
				break;
			}
		}
		return policy;
	}
	
	
	/**
	 * Positional mapping shared by listPermissions and listEGPPermissions, so both commands'
	 * output columns must share this order.
	 */
	private Permission buildPermissionList(CommandFormat cmdFormat, String line) {
		Permission permission = new Permission();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				permission.setUserName(fields[i].trim());
				break;
			case 2:
				permission.setFullName(fields[i].trim());
				break;
			case 3:
				permission.setSystemName(fields[i].trim());
				break;
			case 4:
				permission.setAccountName(fields[i].trim());
				break;
			case 5:
				permission.setCollectionName(fields[i].trim());
				break;
			case 6:
				permission.setGroupName(fields[i].trim());
				break;
			case 7:
				permission.setRoleName(fields[i].trim());
				break;
			case 8:
				permission.setExtAuthReqd(fields[i].trim());
				break;
			case 9:
				String lastAccessDtStr = fields[i].trim();
				if (lastAccessDtStr.length() > 0) {
					Calendar lastAccessDt = Calendar.getInstance();
					extractDateTime(lastAccessDtStr, lastAccessDt);
					permission.setLastAccessDt(lastAccessDt);
				} 
				break;
			default:
				break;
			}
		}
		return permission;
	}

	/**
	 * Parses a fixed-position timestamp of the form yyyy-MM-dd?HH:mm:ss.SSS (at least 23 chars),
	 * e.g. "2009-03-14 08:05:09.123" gives month 03, day 14, year 2009, then 08:05:09 and 123 ms.
	 * A shorter string throws StringIndexOutOfBoundsException and a non-digit time part throws
	 * NumberFormatException; neither is caught here.
	 */
	private void extractDateTime(String pDateTime, Calendar pDt) {
		StringBuffer dtOnly = new StringBuffer();
		dtOnly.append(pDateTime.substring(5,7));
		dtOnly.append("/");
		dtOnly.append(pDateTime.substring(8,10));
		dtOnly.append("/");
		dtOnly.append(pDateTime.substring(0,4));
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			// On ParseException only the log is written and pDt keeps whatever date it held (the
			// current time when built via Calendar.getInstance()), yet the time fields below are
			// still overwritten.
			pDt.setTime(sdf.parse(dtOnly.toString()));
		}
		catch(ParseException pe)
		{
			log.error("APICommandLib:extractDateTime:  " + pe.toString());
		}
		// HOUR_OF_DAY is set rather than HOUR so the 0-23 value is taken as-is, without an AM/PM
		// field.
		pDt.set(Calendar.HOUR_OF_DAY, new Integer(pDateTime.substring(11, 13)));
		pDt.set(Calendar.MINUTE, new Integer(pDateTime.substring(14, 16)));
		pDt.set(Calendar.SECOND, new Integer(pDateTime.substring(17, 19)));
		pDt.set(Calendar.MILLISECOND, new Integer(pDateTime.substring(20, 23)));
	}
	
	
	/**
	 * Same fixed-position date parsing as extractDateTime but keeps only the date; pDate needs at
	 * least 10 chars (yyyy?MM?dd) or substring throws.
	 */
	private void extractDate(String pDate, Calendar pDt) {
		StringBuffer dtOnly = new StringBuffer();
		dtOnly.append(pDate.substring(5,7));
		dtOnly.append("/");
		dtOnly.append(pDate.substring(8,10));
		dtOnly.append("/");
		dtOnly.append(pDate.substring(0,4));
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			pDt.setTime(sdf.parse(dtOnly.toString()));
		}
		catch(ParseException pe)
		{
			log.error("APICommandLib:grantPermission:extractDate:  " + pe.toString());
		}
	}

	/**
	 * Expects exactly three tab-separated fields: return code, id, message. Any other count leaves
	 * result untouched, with no error reported.
	 */
	private void buildIDResult(String apiResult, IDResult result) {
		log.info("APICommandLib:buildIDResult " + apiResult);
		//apiResult tab delimited (\\t) return value
		//(code, id, message) tab delimited
		
		String[] lsResult = apiResult.split("\\t");
		//verify that there are 3 elements in the return
		if (lsResult.length != 3) {
			return;
		}
		// A non-integer first field throws NumberFormatException.
		result.setReturnCode(new Integer(lsResult[0].toString().trim()));
		result.setId(lsResult[1].trim());
		result.setMessage(lsResult[2].trim());
	}
	
	/**
	 * Returns true only when the whole string parses as a 32-bit int; null, empty or out-of-range
	 * values give false.
	 */
	private static boolean isNumeric(String pInput) {
		boolean isNumeric = true;
		try {
			Integer i = Integer.parseInt(pInput);
		} catch (NumberFormatException pNFE) {
			isNumeric = false;
		}
		return isNumeric;
	}

	/**
	 * @return Returns the error.
	 */
	public ByteArrayOutputStream getError() {
		return error;
	}
	
	public String getErrorString() {
		return error.toString();
	}
}
