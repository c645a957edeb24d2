package com.talsarex.api;
import com.talsarex.api.bo.Account;
import com.talsarex.api.bo.AccountAlias;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.Collection;
import com.talsarex.api.bo.Group;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.SyncPwdSubscriber;
import com.talsarex.api.bo.SynchronizedPwd;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {

	private static Log log = LogFactory.getLog(APICommandLib.class);
	/**
	 * This buffer is shared by every command on this instance. The list methods parse it after
	 * runOperation, so one instance must not run commands concurrently.
	 */
	private ByteArrayOutputStream	output		= new ByteArrayOutputStream();

	//updates the synchronized password properties(optionally updates the password)
	public boolean updateSyncPass(SynchronizedPwd synpass, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		// The command format is fetched before the new session channel is opened. The option names
		// built below are checked against that format.
		getCommandFormat(APIConstants.UPDATE_SYNC_PASS_COMMAND, cmdFormat);
		// Every named-option command opens a new session channel and resets the connectors before
		// runOperation sends the command.
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.UPDATE_SYNC_PASS_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", synpass.getSyncPassName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "Password", synpass.getPassword()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ChangeFrequency", synpass.getChangeFrequency()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ReleaseDuration", synpass.getReleaseDuration()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ChangeTime", synpass.getChangeTimeAsString()));
		// NextChangeDate is sent as month/day/year. For example, 3 July 2024 is sent as
		// 07/03/2024.
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "NextChangeDate", synpass.getNextChangeDate(), new SimpleDateFormat("MM/dd/yyyy")));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "PasswordRule", synpass.getPasswordRule()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ReleaseNotifyEmail", synpass.getReleaseNotifyEmail()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "CheckFlag", synpass.getCheckFlag()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ResetFlag", synpass.getResetFlag()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ReleaseChangeFlag", synpass.getReleaseChangeFlag()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "Description", synpass.getDescription()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "DisableFlag", synpass.getDisabledFl()));

		return runOperation(apicmd.toString(), result);
	}

	//delete the synchronized password
	public boolean deleteSyncPass(SynchronizedPwd synpass, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.DELETE_SYNC_PASS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DELETE_SYNC_PASS_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", synpass.getSyncPassName()));
		return runOperation(apicmd.toString(), result);
	}

	public boolean addSyncPwdSub(SyncPwdSubscriber syncPwdSub, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.ADD_SYNC_PWD_SUB_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_SYNC_PWD_SUB_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", syncPwdSub.getSyncPassName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", syncPwdSub.getSystemName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", syncPwdSub.getAccountName()));

		return runOperation(apicmd.toString(), result);
	}

	public boolean dropSyncPwdSub(SyncPwdSubscriber syncPwdSub, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.DROP_SYNC_PWD_SUB_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DROP_SYNC_PWD_SUB_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", syncPwdSub.getSyncPassName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", syncPwdSub.getSystemName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", syncPwdSub.getAccountName()));
		return runOperation(apicmd.toString(), result);
	}

	// List Synchronized Password
	public boolean listSynchronizedPasswords(ListResult result ,List<SynchronizedPwd> listSyncPwd) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SYNCRONIZED_PASSWORDS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		SynchronizedPwd synPwdInfo ;
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.LIST_SYNCRONIZED_PASSWORDS_COMMAND);
		String cmd = apicmd.toString();
		log.info("APICommandLib:listSynchronizedPasswords " + cmd);

		// The rows are read from the shared output buffer that runOperation fills, so this must
		// come after that call and before another command reuses the buffer.
		if(runOperation(apicmd.toString(), result)){
			String response = output.toString();
			// Rows are split on CRLF only, so a response with bare LF endings arrives as one line.
			// That line is taken as the header and yields no entries.
			String []splitstring = response.split("\r\n");
			// the first line holds the column headers
			if(splitstring.length>0)
			for(int i = 1; i < splitstring.length; i++) {
				synPwdInfo = buildSynchronizedPwdList(cmdFormat, splitstring[i]);
				// Entries are appended to the caller's list, which is not cleared first; calling
				// twice with the same list duplicates rows.
				listSyncPwd.add(synPwdInfo);
			}
			return true;
		}else
			return false;
	}

	private SynchronizedPwd buildSynchronizedPwdList(CommandFormat cmdFormat, String outString) {
		SynchronizedPwd syncPwdInfo = new SynchronizedPwd();
		Object[] arOutCol = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		// The split limit equals the column count, so a tab inside the last column stays in that
		// field. A line with fewer fields than columns makes asResults shorter than arOutCol and
		// throws ArrayIndexOutOfBoundsException.
		String [] asResults = outString.split("\t", arOutCol.length);

		// output columns are mapped by their 1-based position
		for (int i = 0; i < arOutCol.length; i++)
			switch(i+1) {
				case 1:
					syncPwdInfo.setSyncPassName(asResults[i].trim());
					break;
				case 2:
					syncPwdInfo.setSubscribers(asResults[i].trim());
					break;
				case 3:
					syncPwdInfo.setDisabledFl(asResults[i].trim());
					break;
				case 4:
					syncPwdInfo.setScheduledChanges(asResults[i].trim());
					break;
			}
		return syncPwdInfo;
	}

	// List Synchronized Password Subcribers
	public boolean listSyncPwdSubscribers(String syncPassName,ListResult result ,List<SyncPwdSubscriber> listPwdSub) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SYNC_PWD_SUBSCRIBERS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		SyncPwdSubscriber syncPwdSub ;
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.LIST_SYNC_PWD_SUBSCRIBERS_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", syncPassName));
		String cmd = apicmd.toString();
		log.info("APICommandLib:listSyncPwdSubscribers " + cmd);

		// The response is read from the shared output buffer, so it must be taken before any other
		// command on this instance runs.
		if(runOperation(apicmd.toString(), result)){
			String response = output.toString();
			// Rows are split on CRLF only, as in listSynchronizedPasswords. A response holding
			// only the header adds nothing to listPwdSub but still returns true.
			String []splitstring = response.split("\r\n");
			// the first line holds the column headers
			if(splitstring.length>0)
			for(int i = 1; i < splitstring.length; i++) {
				syncPwdSub = buildSubscriberList(cmdFormat, splitstring[i]);
				// Entries are appended to the caller's list without clearing it first.
				listPwdSub.add(syncPwdSub);
			}
			return true;
		}else
			return false;
	}

	private SyncPwdSubscriber buildSubscriberList(CommandFormat cmdFormat, String outString) {
		SyncPwdSubscriber syncPwdSub = new SyncPwdSubscriber();
		Object[] arOutCol = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		// Same limit as in buildSynchronizedPwdList: any tabs past the seventh column stay in the
		// last field, and a short line throws ArrayIndexOutOfBoundsException.
		String [] asResults = outString.split("\t", arOutCol.length);

		// output columns are mapped by their 1-based position
		for (int i = 0; i < arOutCol.length; i++)
			switch(i+1) {
				case 1:
					syncPwdSub.setSystemName(asResults[i].trim());
					break;
				case 2:
					syncPwdSub.setAccountName(asResults[i].trim());
					break;
				case 3:
					syncPwdSub.setAcctAutoFl(asResults[i].trim());
					break;
				case 4:
					syncPwdSub.setNetworkAddress(asResults[i].trim());
					break;
				case 5:
					syncPwdSub.setPasswordStatus(asResults[i].trim());
					break;
				case 6:
					syncPwdSub.setPendingChange(asResults[i].trim());
					break;
				case 7:
					syncPwdSub.setPendingCheck(asResults[i].trim());
					break;
			}
		return syncPwdSub;
	}

	//adds account to the System
	public boolean addAccount(Account acctInfo, IDResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.ADD_ACCOUNT_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		// An invalid format selects the positional command string. Otherwise options are named
		// from the fetched format.
		if(cmdFormat.isInvalidCommand()) {
			commandStr = buildAddAcctString(acctInfo);
			// The debug builder is used for logging so the real command string is not what gets
			// logged.
			log.info("APICommandLib:addAccount " + buildAddAcctStringDebug(acctInfo).toString());

		} else {
			commandStr = buildNamedAddAcctString(acctInfo, cmdFormat);
			log.info("APICommandLib:addAccountAlias " + buildNamedAddAcctStringDebug(acctInfo, cmdFormat).toString());

		}

		return runOperation(commandStr.toString(), result);
	}
	//adds Groups to the System
	public boolean addGroup(Group grpInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// addGroup and addCollection fetch no command format and open no new session channel,
		// unlike the named-option commands.
		StringBuffer apicmd = buildAddGroupString(grpInfo);
		// The string is built a second time just for the log, so the builder must have no side
		// effects.
		log.info("APICommandLib:addGroup " + buildAddGroupString(grpInfo).toString());

		return runOperation(apicmd.toString(), result);
	}
	//adds Collection to the System
	public boolean addCollection(Collection collInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer apicmd = buildAddCollectionString(collInfo);
		log.info("APICommandLib:addCollection " + buildAddCollectionString(collInfo).toString());

		return runOperation(apicmd.toString(), result);
	}

	//Delete Group from System
	public boolean dropGroup(Group grpInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer apicmd = null;
		boolean flGroupId=false;
		Class cls=null;
		try {
			cls = Class.forName("com.talsarex.api.bo.Group");
		} catch (ClassNotFoundException e) {
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			log.error("APICommandLib:dropGroup"+"stack trace... "+ errors.toString());
		}
		// If Group cannot be loaded, cls stays null and this line throws NullPointerException; the
		// catch above only logs.
		Method[] methods = cls.getDeclaredMethods();
		// flGroupId is set only when Group itself declares getGroupID; inherited methods are not
		// returned by getDeclaredMethods.
		for(Method m:methods) {
			if(m.getName().equals("getGroupID")) {
				flGroupId=true;
			}
		}
		// With getGroupID present, the command is built from named options and the session is
		// reset; otherwise the positional form is sent without a new session channel or connector
		// reset.
		if(flGroupId) {
			CommandFormat cmdFormat = new CommandFormat();
			getCommandFormat(APIConstants.DROP_GROUP_COMMAND, cmdFormat);
			apicmd = new StringBuffer();
			apicmd.append(APIConstants.DROP_GROUP_COMMAND);
			apicmd.append(CommandFormat.buildOptionString(cmdFormat, "groupname" ,grpInfo.getGroupName()));
			// groupid is added only when the group reports one, so a drop by name alone sends just
			// the groupname option.
			if(grpInfo.hasGroupID())
				apicmd.append(CommandFormat.buildOptionString(cmdFormat, "groupid" ,grpInfo.getGroupID()));
			setNewSessionChannel();
			resetConnectors();

			log.info("APICommandLib:dropGroup "+ apicmd.toString());

		} else {
			apicmd = buildDropGroupString(grpInfo);
			log.info("APICommandLib:dropGroup " + buildDropGroupString(grpInfo).toString());
		}
		return runOperation(apicmd.toString(), result);
	}

	//Delete Collection from System
	public boolean dropCollection(Collection collInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer apicmd = buildDropCollectionString(collInfo);
		log.info("APICommandLib: dropCollection " + buildDropCollectionString(collInfo).toString());

		return runOperation(apicmd.toString(), result);
	}

	//Add New Group
	private StringBuffer buildAddGroupString(Group grpInfo) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_GROUP_COMMAND);
		apicmd.append(" ");
		return buildGroupString(grpInfo, apicmd);
	}

	//Add New Collection
	private StringBuffer buildAddCollectionString(Collection collInfo) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_COLLECTION_COMMAND);
		apicmd.append(" ");
		return buildCollectionString(collInfo, apicmd);
	}

	//Delete Group
	private StringBuffer buildDropGroupString(Group grpInfo) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DROP_GROUP_COMMAND);
		apicmd.append(" ");
		return buildGroupString(grpInfo, apicmd);
	}

	//Delete Collection
	private StringBuffer buildDropCollectionString(Collection collInfo) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DROP_COLLECTION_COMMAND);
		apicmd.append(" ");

		return buildCollectionString(collInfo, apicmd);
	}

	private StringBuffer buildGroupString(Group grpInfo, StringBuffer apicmd) {

		// The name takes precedence: a non-blank name sends "name,description" and ignores the ID.
		// A blank name with ID 0 appends nothing, leaving only the command and a trailing space. A
		// null name throws NullPointerException here.
		if(grpInfo.getGroupName().trim().length()>0) {
			apicmd.append(grpInfo.getGroupName());
			apicmd.append(",");
			apicmd.append(grpInfo.getDescription());
		} else if(grpInfo.getGroupID()!=0) {
			apicmd.append(grpInfo.getGroupID());
		}
		return apicmd;
	}

	private StringBuffer buildCollectionString(Collection collInfo, StringBuffer apicmd) {
		// The name and description are joined by a comma with no escaping, so a comma inside
		// either value shifts the fields the receiver sees.
		apicmd.append(collInfo.getCollectionName());
		apicmd.append(",");
		apicmd.append(collInfo.getDescription());
		return apicmd;
	}

	/*Account alias methods*/
	/**
	* add account alias
	*/
	public boolean addAccountAlias(AccountAlias inAlias, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.ADD_ACCOUNT_ALIAS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		if(cmdFormat.isInvalidCommand()) {
			commandStr = buildAddAcctAliasString(inAlias);
			log.info("APICommandLib:addAccountAlias " + buildAddAcctAliasString(inAlias).toString());

		} else {
			commandStr = buildNamedAddAcctAliasString(inAlias, cmdFormat);
			log.info("APICommandLib:addAccountAlias " + buildNamedAddAcctAliasString(inAlias, cmdFormat).toString());
		}
		return runOperation(commandStr.toString(), result);
	}

	/**
	* drop account alias
	*/
	public boolean dropAccountAlias(AccountAlias inAlias, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.DROP_ACCOUNT_ALIAS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		if(cmdFormat.isInvalidCommand()) {
			commandStr = buildDropAcctAliasString(inAlias);
			log.info("APICommandLib:dropAccountAlias " + buildDropAcctAliasString(inAlias).toString());
		} else {
			commandStr = buildNamedDropAcctAliasString(inAlias, cmdFormat);
			log.info("APICommandLib:dropAccountAlias " + buildNamedDropAcctAliasString(inAlias, cmdFormat).toString());
		}
		return runOperation(commandStr.toString(), result);
	}

	/**
		* update account alias
		*/
	public boolean updateAccountAlias(AccountAlias inAlias, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_ACCOUNT_ALIAS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		// This always uses the three-argument alias builder and has no positional fallback, unlike
		// add and drop.
		commandStr = buildUpdateAcctAliasString(inAlias, cmdFormat);
		log.info("APICommandLib:updateAccountAlias " + commandStr.toString());
		return runOperation(commandStr.toString(), result);
	}

	/**
	 * update account
	 */
		public boolean updateAccount(Account inAcct, IDResult result) throws IOException, InvalidStateException, InterruptedException {
			StringBuffer commandStr = null;
			CommandFormat cmdFormat = new CommandFormat();
			getCommandFormat(APIConstants.UPDATE_ACCOUNT_COMMAND, cmdFormat);
			setNewSessionChannel();
			resetConnectors();
			// When the format is valid, nothing is logged for the update, unlike the positional
			// branch.
			if(cmdFormat.isInvalidCommand()) {
				commandStr = buildUpdateAcctString(inAcct);
				log.info("APICommandLib:updateAccount " + buildUpdateAcctStringDebug(inAcct).toString());

			} else {
				commandStr = buildNamedUpdateAcctString(inAcct, cmdFormat);
			}
			return runOperation(commandStr.toString(), result);
		}
	private StringBuffer buildAddAcctString(Account inAcct) {

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_ACCOUNT_COMMAND);
		// Positional commands need a single space between the command name and the comma-separated
		// fields.
		apicmd.append(" ");
		return buildAcctString(inAcct, apicmd);
	}

	private StringBuffer buildNamedAddAcctString(Account inAcct, CommandFormat cmdFormat) {
		StringBuffer commandStr = new StringBuffer();
		commandStr.append(APIConstants.ADD_ACCOUNT_COMMAND);
		commandStr.append(" ");
		return buildNamedAddAcctString(inAcct, commandStr, cmdFormat);
	}

	private StringBuffer buildNamedAddAcctStringDebug(Account inAcct, CommandFormat cmdFormat) {
		StringBuffer commandStr = new StringBuffer();
		commandStr.append(APIConstants.ADD_ACCOUNT_COMMAND);
		commandStr.append(" ");
		return buildNamedAddAcctStringDebug(inAcct, commandStr, cmdFormat);
	}


	private StringBuffer buildAddAcctAliasString(AccountAlias inAlias) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.ADD_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildAcctAliasString(inAlias, apicmd);
	}

	private StringBuffer buildNamedAddAcctAliasString(AccountAlias inAlias, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.ADD_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildNamedAcctAliasString(inAlias, apicmd, cmdFormat);
	}

	private StringBuffer buildDropAcctAliasString(AccountAlias inAlias) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.DROP_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildAcctAliasString(inAlias, apicmd);
	}

	private StringBuffer buildNamedDropAcctAliasString(AccountAlias inAlias, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.DROP_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildNamedDropAcctAliasString(inAlias, apicmd, cmdFormat);
	}

	private StringBuffer buildUpdateAcctString(Account inAcct) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.UPDATE_ACCOUNT_COMMAND);
		apicmd.append(" ");
		return buildAcctString(inAcct, apicmd);
	}

	private StringBuffer buildNamedUpdateAcctString(Account inAcct, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.UPDATE_ACCOUNT_COMMAND);
		apicmd.append(" ");
		// The update command reuses the add builder for its options; only the command prefix
		// differs.
		return buildNamedAddAcctString(inAcct, apicmd, cmdFormat);
	}

	private StringBuffer buildUpdateAcctAliasString(AccountAlias inAlias, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.UPDATE_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		// This overload takes the command format. The two-argument buildAcctAliasString is the
		// positional form used by add and drop.
		return buildAcctAliasString(inAlias, apicmd, cmdFormat);
	}
}
