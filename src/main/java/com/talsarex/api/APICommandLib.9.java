package com.talsarex.api;
import com.talsarex.api.bo.Account;
import com.talsarex.api.bo.AccountAlias;
import com.talsarex.api.bo.AcctForRequest;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.filters.AcctsForRequestFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class APICommandLib.
 * Contains commands that run the API on the servers.
 */
public class APICommandLib {

	/** The log. */
	private static Log log = LogFactory.getLog(APICommandLib.class);
	
	/** The output. */
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	
	

	/**
	 * Builds an Account Alias string.
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @param format the command format
	 * @return the string buffer
	 */
	private StringBuffer buildAcctAliasString(AccountAlias acctAlias, StringBuffer buf, CommandFormat format) {
		// build the options
		buf.append(CommandFormat.buildOptionString(format, "AliasSystemName", acctAlias.getAliasSystem()));
		// Options are built one at a time, so any value CommandFormat skips or renders as empty
		// leaves the order of the rest unchanged.
		buf.append(CommandFormat.buildOptionString(format, "AccountAliasName", acctAlias.getAliasAccount()));
		buf.append(CommandFormat.buildOptionString(format, "AliasType", acctAlias.getAliasTypeString()));
		buf.append(CommandFormat.buildOptionString(format, "ClipboardFlag", acctAlias.getClipboardFl()));
		buf.append(CommandFormat.buildOptionString(format, "FileTransDownFlag", acctAlias.getFileDownloadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "FileTransUpFlag", acctAlias.getFileUploadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "ISAAdminFlag", acctAlias.getIsaAdminFl()));
		buf.append(CommandFormat.buildOptionString(format, "MaxDuration", acctAlias.getMaxDuration()));
		buf.append(CommandFormat.buildOptionString(format, "MinApprovers", acctAlias.getMinApprovers()));
		buf.append(CommandFormat.buildOptionString(format, "NewName", acctAlias.getNewName()));
		buf.append(CommandFormat.buildOptionString(format, "OverrideAccountFlag", acctAlias.getOverrideAccountFl()));
		buf.append(CommandFormat.buildOptionString(format, "PCMCommand", acctAlias.getPCMCommand()));
		buf.append(CommandFormat.buildOptionString(format, "RecordingRequiredFlag", acctAlias.getRecordingRequiredFl()));
		
		return buf;
	}

	/**
	 * Builds an add account command string for LOGGING.  Does not output a password
	 *
	 * @param acct the account
	 * @return the string buffer
	 */
	private StringBuffer buildAddAcctStringDebug(Account acct) {
		StringBuffer buf = new StringBuffer();
		// Command name and one space come first, then the same positional fields buildAcctString
		// produces, with the password masked.
		buf.append(APIConstants.ADD_ACCOUNT_COMMAND);
		buf.append(" ");
		return buildAcctStringDebug(acct, buf);
	}
	
	/**
	 * Builds an update account command string for LOGGING.  Does not output a password.
	 *
	 * @param acct the account
	 * @return the string buffer
	 */
	private StringBuffer buildUpdateAcctStringDebug(Account acct) {
		StringBuffer buf = new StringBuffer();
		// Same layout as the add logging string; only the command name differs.
		buf.append(APIConstants.UPDATE_ACCOUNT_COMMAND);
		buf.append(" ");
		return buildAcctStringDebug(acct, buf);
	}
	

	/**
	 * Helper method in building an update account command string.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @return the string buffer
	 */
	private StringBuffer buildAcctString(Account acct, StringBuffer buf) {
	
		buf.append(acct.getSystem());
		buf.append(",");
		buf.append(acct.getAccount());
		buf.append(",");
		// The real password goes into this positional string, so it must never be logged;
		// buildAcctStringDebug is the logging twin and must keep the same field order.
		buf.append(acct.getPassword());
		buf.append(",");
		// A null change frequency becomes an empty field rather than the text "null", which keeps
		// the comma position intact. Example: frequency null and duration 30 give
		// "...,pw,,30,...".
		if (acct.getChangeFreq() == null) {
			buf.append("");
		} else {
			buf.append(acct.getChangeFreq());
		}
		buf.append(",");
		if (acct.getReleaseDuration() == null) {
			buf.append("");
		} else {
			buf.append(acct.getReleaseDuration());
		}
		buf.append(",");
		// From here on, fields are appended directly, so a null value is written as the literal
		// text "null" by StringBuffer.append.
		buf.append(acct.getAccountAutoFl());
		buf.append(",");
		// Fields are positional, so adding, removing or reordering any append shifts every later
		// field the server reads.
		buf.append(acct.getChangeTimeAsString()); // use string version
		buf.append(",");
		buf.append(acct.getNextChangeDtAsString());
		buf.append(",");
		buf.append(acct.getPasswordRule());
		buf.append(",");
		// This positional layout has no change-task field, unlike buildAcctStringDebug, so the
		// logged line has one more field than the line actually sent.
		buf.append(acct.getChgSvcFl()); /* changeserviceflag */
		buf.append(",");
		buf.append(acct.getUseSelfFl()); /* useselfflag */
		buf.append(",");
		buf.append(acct.getMinApprovers()); /* minimumapprovers */
		buf.append(",");
		buf.append(acct.getDomainAcctName()); /* domainaccountname */
		buf.append(",");
		buf.append(acct.getRelNotifyEmail()); /* releasenotifyemail */
		buf.append(",");
		buf.append(acct.getCheckFl()); /* checkflag */
		buf.append(",");
		buf.append(acct.getResetFl()); /* resetflag */
		buf.append(",");
		buf.append(acct.getReleaseChgFl()); /* releasechangeflag */
		buf.append(",");
		buf.append(acct.getMaxReleaseDuration()); /* maxreleaseduration */
		buf.append(",");
		// Description is the last field; a comma inside it would look like an extra field to a
		// comma-split reader.
		buf.append(acct.getDescription()); /* description */

		return buf;
	}
	

	/**
	 * Builds an add account command string.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @param format the command format
	 * @return the string buffer result
	 */
	private StringBuffer buildNamedAddAcctString(Account acct, StringBuffer buf, CommandFormat format) {

		buf.append(CommandFormat.buildOptionString(format, "systemname", acct.getSystem()));
		buf.append(CommandFormat.buildOptionString(format, "accountname", acct.getAccount()));
		// The named form carries the real password; buildNamedAddAcctStringDebug mirrors this list
		// with the password masked, so add or remove options in both at once.
		buf.append(CommandFormat.buildOptionString(format, "password", acct.getPassword()));
		buf.append(CommandFormat.buildOptionString(format, "changefrequency", acct.getChangeFreq()));
		buf.append(CommandFormat.buildOptionString(format, "releaseduration", acct.getReleaseDuration()));
		buf.append(CommandFormat.buildOptionString(format, "autoflag", acct.getAccountAutoFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetime", acct.getChangeTimeAsString()));
		buf.append(CommandFormat.buildOptionString(format, "nextchangedate", acct.getNextChangeDtAsString()));
		buf.append(CommandFormat.buildOptionString(format, "passwordrule", acct.getPasswordRule()));
		buf.append(CommandFormat.buildOptionString(format, "changeserviceflag", acct.getChgSvcFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetaskflag", acct.getChangeTaskFlag()));
		buf.append(CommandFormat.buildOptionString(format, "useselfflag", acct.getUseSelfFl()));
		// The Object getters used here for minimum approvers and max release duration can be null,
		// unlike the primitive getters used in the positional strings.
		buf.append(CommandFormat.buildOptionString(format, "minimumapprovers", acct.getMinApproversObject()));
		buf.append(CommandFormat.buildOptionString(format, "DomainAccountName", acct.getDomainAcctName()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseNotifyEmail", acct.getRelNotifyEmail()));
		buf.append(CommandFormat.buildOptionString(format, "CheckFlag", acct.getCheckFl()));
		buf.append(CommandFormat.buildOptionString(format, "ResetFlag", acct.getResetFl()));
		buf.append(CommandFormat.buildOptionString(format, "RestartServiceFlag", acct.getRestartServiceFlag()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", acct.getReleaseChgFl()));
		buf.append(CommandFormat.buildOptionString(format, "MaxReleaseDuration", acct.getMaxReleaseDurationObject()));
		buf.append(CommandFormat.buildOptionString(format, "Description", acct.getDescription()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewCount", acct.getReviewCount()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerType", acct.getReviewerType()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerName", acct.getReviewerName()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationTime", acct.getEscalationTime()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationEmail", acct.getEscalationEmail()));
		buf.append(CommandFormat.buildOptionString(format, "LockFlag", acct.getLockFlag()));
		buf.append(CommandFormat.buildOptionString(format, "BlockAutoChangeFlag", acct.getBlockAutoChangeFlag()));
		buf.append(CommandFormat.buildOptionString(format, "SimulPrivAccReleases", acct.getSimulPrivAccReleases()));
		buf.append(CommandFormat.buildOptionString(format, "IgnoreSystemPoliciesFlag", acct.getIgnoreSystemPolicies()));
		buf.append(CommandFormat.buildOptionString(format, "AliasAccessOnlyFlag", acct.getAliasAccessOnlyFlag()));
		buf.append(CommandFormat.buildOptionString(format, "Custom1", acct.getCustom1()));
		buf.append(CommandFormat.buildOptionString(format, "Custom2", acct.getCustom2()));
		buf.append(CommandFormat.buildOptionString(format, "Custom3", acct.getCustom3()));
		buf.append(CommandFormat.buildOptionString(format, "Custom4", acct.getCustom4()));
		buf.append(CommandFormat.buildOptionString(format, "Custom5", acct.getCustom5()));
		buf.append(CommandFormat.buildOptionString(format, "Custom6", acct.getCustom6()));
		buf.append(CommandFormat.buildOptionString(format, "AllowISADurationFlag", acct.getAllowISADurationFlag()));
		buf.append(CommandFormat.buildOptionString(format, "TicketSystemName", acct.getTicketSystemName()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForRequest", acct.getRequireTicketForRequest()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForAPI", acct.getRequireTicketForAPI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForCLI", acct.getRequireTicketForCLI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForISA", acct.getRequireTicketForISA()));
		buf.append(CommandFormat.buildOptionString(format, "TicketEmailNotify", acct.getTicketEmailNotify()));
		buf.append(CommandFormat.buildOptionString(format, "OverrideAccountability", acct.getOverrideAccountability()));
		
		return buf;
	}

	
	/**
	 * Builds an add account command string for LOGGING.  Does not output a password.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @param format the command format
	 * @return the string buffer result
	 */
	private StringBuffer buildNamedAddAcctStringDebug(Account acct, StringBuffer buf, CommandFormat format) {

		buf.append(CommandFormat.buildOptionString(format, "systemname", acct.getSystem()));
		buf.append(CommandFormat.buildOptionString(format, "accountname", acct.getAccount()));
		// Only the password value differs from buildNamedAddAcctString; every other option must
		// stay identical so the log matches the command sent.
		buf.append(CommandFormat.buildOptionString(format, "password", "*********"));
		buf.append(CommandFormat.buildOptionString(format, "changefrequency", acct.getChangeFreq()));
		buf.append(CommandFormat.buildOptionString(format, "releaseduration", acct.getReleaseDuration()));
		buf.append(CommandFormat.buildOptionString(format, "autoflag", acct.getAccountAutoFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetime", acct.getChangeTimeAsString()));
		buf.append(CommandFormat.buildOptionString(format, "nextchangedate", acct.getNextChangeDtAsString()));
		buf.append(CommandFormat.buildOptionString(format, "passwordrule", acct.getPasswordRule()));
		buf.append(CommandFormat.buildOptionString(format, "changeserviceflag", acct.getChgSvcFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetaskflag", acct.getChangeTaskFlag()));
		buf.append(CommandFormat.buildOptionString(format, "useselfflag", acct.getUseSelfFl()));
		buf.append(CommandFormat.buildOptionString(format, "minimumapprovers", acct.getMinApproversObject()));
		buf.append(CommandFormat.buildOptionString(format, "DomainAccountName", acct.getDomainAcctName()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseNotifyEmail", acct.getRelNotifyEmail()));
		buf.append(CommandFormat.buildOptionString(format, "CheckFlag", acct.getCheckFl()));
		buf.append(CommandFormat.buildOptionString(format, "ResetFlag", acct.getResetFl()));
		buf.append(CommandFormat.buildOptionString(format, "RestartServiceFlag", acct.getRestartServiceFlag()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", acct.getReleaseChgFl()));
		buf.append(CommandFormat.buildOptionString(format, "MaxReleaseDuration", acct.getMaxReleaseDurationObject()));
		buf.append(CommandFormat.buildOptionString(format, "Description", acct.getDescription()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewCount", acct.getReviewCount()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerType", acct.getReviewerType()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerName", acct.getReviewerName()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationTime", acct.getEscalationTime()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationEmail", acct.getEscalationEmail()));
		buf.append(CommandFormat.buildOptionString(format, "LockFlag", acct.getLockFlag()));
		buf.append(CommandFormat.buildOptionString(format, "BlockAutoChangeFlag", acct.getBlockAutoChangeFlag()));
		buf.append(CommandFormat.buildOptionString(format, "SimulPrivAccReleases", acct.getSimulPrivAccReleases()));
		buf.append(CommandFormat.buildOptionString(format, "IgnoreSystemPoliciesFlag", acct.getIgnoreSystemPolicies()));
		buf.append(CommandFormat.buildOptionString(format, "AliasAccessOnlyFlag", acct.getAliasAccessOnlyFlag()));
		buf.append(CommandFormat.buildOptionString(format, "Custom1", acct.getCustom1()));
		buf.append(CommandFormat.buildOptionString(format, "Custom2", acct.getCustom2()));
		buf.append(CommandFormat.buildOptionString(format, "Custom3", acct.getCustom3()));
		buf.append(CommandFormat.buildOptionString(format, "Custom4", acct.getCustom4()));
		buf.append(CommandFormat.buildOptionString(format, "Custom5", acct.getCustom5()));
		buf.append(CommandFormat.buildOptionString(format, "Custom6", acct.getCustom6()));
		buf.append(CommandFormat.buildOptionString(format, "AllowISADurationFlag", acct.getAllowISADurationFlag()));
		buf.append(CommandFormat.buildOptionString(format, "TicketSystemName", acct.getTicketSystemName()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForRequest", acct.getRequireTicketForRequest()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForAPI", acct.getRequireTicketForAPI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForCLI", acct.getRequireTicketForCLI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForISA", acct.getRequireTicketForISA()));
		buf.append(CommandFormat.buildOptionString(format, "TicketEmailNotify", acct.getTicketEmailNotify()));
		buf.append(CommandFormat.buildOptionString(format, "OverrideAccountability", acct.getOverrideAccountability()));
		
		return buf;
	}

	
	/**
	 * Helper method in building an update account command string.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @return the string buffer
	 */
	private StringBuffer buildAcctStringDebug(Account acct, StringBuffer buf) {
		
		buf.append(acct.getSystem());
		buf.append(",");
		buf.append(acct.getAccount());
		buf.append(",");
		// A fixed mask stands in for the password, so the logged text never shows the password or
		// its length.
		buf.append("***********");
		buf.append(",");
		if (acct.getChangeFreq() == null) {
			buf.append("");
		} else {
			buf.append(acct.getChangeFreq());
		}
		buf.append(",");
		if (acct.getReleaseDuration() == null) {
			buf.append("");
		} else {
			buf.append(acct.getReleaseDuration());
		}
		buf.append(",");
		buf.append(acct.getAccountAutoFl());
		buf.append(",");
		buf.append(acct.getChangeTimeAsString()); // use string version
		buf.append(",");
		buf.append(acct.getNextChangeDtAsString());
		buf.append(",");
		buf.append(acct.getPasswordRule());
		buf.append(",");
		buf.append(acct.getChgSvcFl()); /* changeserviceflag */
		buf.append(",");
		// Change-task flag appears here but not in buildAcctString, so this logged line has one
		// more field than the positional command.
		buf.append(acct.getChangeTaskFlag()); /* changetaskflag */
		buf.append(",");
		buf.append(acct.getUseSelfFl()); /* useselfflag */
		buf.append(",");
		buf.append(acct.getMinApprovers()); /* minimumapprovers */
		buf.append(",");
		buf.append(acct.getDomainAcctName()); /* domainaccountname */
		buf.append(",");
		buf.append(acct.getRelNotifyEmail()); /* releasenotifyemail */
		buf.append(",");
		buf.append(acct.getCheckFl()); /* checkflag */
		buf.append(",");
		buf.append(acct.getResetFl()); /* resetflag */
		buf.append(",");
		buf.append(acct.getReleaseChgFl()); /* releasechangeflag */
		buf.append(",");
		buf.append(acct.getMaxReleaseDuration()); /* maxreleaseduration */
		buf.append(",");
		buf.append(acct.getDescription()); /* description */
		
		return buf;
	}

	
	/**
	 * Builds an Account Alias string.
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @return the string buffer
	 */
	private StringBuffer buildAcctAliasString(AccountAlias acctAlias, StringBuffer buf) {
		// build the options
		buf.append(acctAlias.getAliasSystem());
		buf.append(",");
		buf.append(acctAlias.getAliasAccount());
		buf.append(",");
		// The positional alias string includes the actual account, which the named alias-option
		// builder with format omits.
		buf.append(acctAlias.getActualAccount());
		buf.append(",");
		buf.append(acctAlias.getAliasTypeString());
		buf.append(",");
		// Only five positional fields; flags, durations and approvers can be sent only through the
		// named forms.
		buf.append(acctAlias.getPCMCommand());
		
		return buf;
	}

	
	/**
	 * Builds an Account Alias string for dropping.
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @param format the command format
	 * @return the string buffer
	 */
	private StringBuffer buildNamedDropAcctAliasString(AccountAlias acctAlias, StringBuffer buf, CommandFormat format) {
		// build the options
		buf.append(CommandFormat.buildOptionString(format, "AliasSystemName", acctAlias.getAliasSystem()));
		// Dropping an alias needs only system, alias name and type as keys; no other alias
		// settings are sent.
		buf.append(CommandFormat.buildOptionString(format, "AccountAliasName", acctAlias.getAliasAccount()));
		buf.append(CommandFormat.buildOptionString(format, "AliasType", acctAlias.getAliasTypeString()));
		
		return buf;
	}

	/**
	 * Builds an Account Alias string.  Used by add and update
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @param format the command format
	 * @return the string buffer
	 */
	private StringBuffer buildNamedAcctAliasString(AccountAlias acctAlias, StringBuffer buf, CommandFormat format) {
		// build the options
		buf.append(CommandFormat.buildOptionString(format, "aliassystemname", acctAlias.getAliasSystem()));
		buf.append(CommandFormat.buildOptionString(format, "accountaliasname", acctAlias.getAliasAccount()));
		// The actual account is sent as "accountname", the same option name the add-account
		// command uses for the account.
		buf.append(CommandFormat.buildOptionString(format, "accountname", acctAlias.getActualAccount()));
		buf.append(CommandFormat.buildOptionString(format, "aliastype", acctAlias.getAliasTypeString()));
		buf.append(CommandFormat.buildOptionString(format, "pcmcommand", acctAlias.getPCMCommand()));
		buf.append(CommandFormat.buildOptionString(format, "isaadminflag", acctAlias.getIsaAdminFl()));
		buf.append(CommandFormat.buildOptionString(format, "overrideaccountflag", acctAlias.getOverrideAccountFl()));
		buf.append(CommandFormat.buildOptionString(format, "maxduration", acctAlias.getMaxDuration()));
		buf.append(CommandFormat.buildOptionString(format, "minapprovers", acctAlias.getMinApprovers()));
		
		// The flag options sit after the limits here, in a different order from
		// buildAcctAliasString with format; named options do not depend on position.
		buf.append(CommandFormat.buildOptionString(format, "clipboardflag", acctAlias.getClipboardFl()));
		buf.append(CommandFormat.buildOptionString(format, "filetransupflag", acctAlias.getFileUploadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "filetransdownflag", acctAlias.getFileDownloadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "recordingrequiredflag", acctAlias.getRecordingRequiredFl()));
		
		return buf;
	}

	/**
	 * Delete account.
	 *
	 * @param system the system
	 * @param acctName the account name
	 * @param codeResult the result object
	 * @return true, if successful
	 */
	public boolean deleteAccount(String system, String acctName, CodeMessageResult codeResult) throws IOException,
			InvalidStateException, InterruptedException {
		StringBuffer buf = new StringBuffer();
		buf.append(APIConstants.DELETE_ACCOUNT_COMMAND);
		buf.append(" ");
		// System and account name are joined by a comma with no escaping, so a comma in either
		// value would split into an extra field.
		buf.append(system);
		buf.append(",");
		buf.append(acctName);
		
		// The delete command holds no password, so the full command text is logged.
		log.info("APICommandLib:deleteAccount " + buf.toString());
		return runOperation(buf.toString(), codeResult);
	}

	/**
	 * List accts for pwd request.
	 *
	 * @param filter the filter
	 * @param listResult the ListResult object
	 * @param acctData the return account data
	 * @return true, if successful
	 */
	public boolean listAcctsForPwdRequest(AcctsForRequestFilter filter, ListResult listResult,
			List<AcctForRequest> acctData) throws IOException, InvalidStateException, InterruptedException {

		CommandFormat format = new CommandFormat();
		
		// get the proper command format for the server
		this.getCommandFormat(APIConstants.LIST_ACCTS_FOR_PWD_REQUEST_COMMAND, format);

		// A fresh session channel is opened before each listing so the reply read from output
		// belongs to this command only.
		setNewSessionChannel();

		// Connectors are reset after the new channel and before running, so the shared output
		// buffer read below starts clear of any earlier command's text.
		resetConnectors();
		
		// add the filter to the acct request
		boolean in = runOperation(filter.getNamedCommand(format), listResult);
		
		if (in) {
			// The reply is read from the instance-wide output stream, so two listings must not run
			// at once on one APICommandLib.
			String data = output.toString();
			// the first line is skipped
			String[] lines = data.split("\r\n");
			if (lines.length > 0) {
				// Starting at 1 drops the first line of the reply. An empty reply still splits to
				// one element, so the length check passes and no rows are added, yet the method
				// returns true.
				for (int i = 1; i < lines.length; i++) {
					acctData.add(this.buildAcctsForRequestList(format, lines[i]));
				} // end loop through the lines
			} // end checking for data
			return true;
		} // end checking for a run
		
		return false;
	}

	/**
	 * List accts for session request..
	 *
	 * @param filter the filter
	 * @param listResult the ListResult object
	 * @param acctData the return account data
	 * @return true, if successful
	 */
	public boolean listAcctsForSessionRequest(AcctsForRequestFilter filter, ListResult listResult,
			List<AcctForRequest> acctData) throws IOException, InvalidStateException, InterruptedException {

		CommandFormat format = new CommandFormat();
		
		// get the proper command format for the server
		this.getCommandFormat(APIConstants.LIST_ACCTS_FOR_SESSION_REQUEST_COMMAND, format);

		setNewSessionChannel();

		resetConnectors();

		// add the filter to the acct request
		boolean in = runOperation(filter.getNamedCommand(format), listResult);
		
		if (in) {
			String data = output.toString();
			// the first line is skipped
			String[] lines = data.split("\r\n");
			if (lines.length > 0) {
				// Each remaining line becomes one AcctForRequest parsed with the same format used
				// to build the command, so the format fetched above must match both the request
				// and the reply.
				for (int i = 1; i < lines.length; i++) {
					acctData.add(this.buildAcctsForRequestList(format, lines[i]));
				} // end loop through the lines
			} // end checking for data
			return true;
		} // end checking for a run
		
		return false;
	}
	
}
