package com.talsarex.api;
import com.talsarex.api.bo.AccountTicket;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.EDMZSystem;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.SystemTicket;
import com.talsarex.api.filters.DependentSystemFilter;
import com.talsarex.api.filters.SystemFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {
	private static Log log = LogFactory.getLog(APICommandLib.class);
	private ByteArrayOutputStream output = new ByteArrayOutputStream();

	/*
	 * Builds positional (comma separated) add system command string
	 */
    private StringBuffer buildAddSystemString(EDMZSystem system) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.ADD_SYSTEM_COMMAND);
		builder.append(" ");
		builder.append(system.getSystemName());
		builder.append(",");
		builder.append(system.getNetworkAddress());
		builder.append(",");
		builder.append(system.getPrimaryEmail());
		builder.append(",");
		builder.append(system.getPlatformName());
		builder.append(",");
		builder.append(system.getChangeFrequency());
		builder.append(",");
		builder.append(system.getReleaseDuration());
		builder.append(",");
		builder.append(system.getSystemAutoFl());
		builder.append(",");
		builder.append(system.getFunctionalAccount());
		builder.append(",");
		builder.append(system.getFunctionalAcctCredentials());
		builder.append(",");
		builder.append(system.getChangeTimeAsString());
		builder.append(",");
		builder.append(system.getPasswordRule());
		builder.append(",");
		builder.append(system.getPortNumber());
		builder.append(",");
		builder.append(system.getEnablePassword());
		builder.append(",");
		builder.append(system.getAlternateIP());
		builder.append(",");
		builder.append(system.getDescription());
		builder.append(",");
		builder.append(system.getDomainFunctionalAccount());
		builder.append(",");
		builder.append(system.getDomainPlatformOS());
		builder.append(",");
		builder.append(system.getLineDef());
		builder.append(",");
		builder.append(system.getTimeout());
		builder.append(",");
		builder.append(system.getDomainName());
		builder.append(",");
		builder.append(system.getOracleType());
		builder.append(",");
		builder.append(system.getOracleSIDSN());
		builder.append(",");
		builder.append(system.getCheckFl());
		builder.append(",");
		builder.append(system.getResetFl());
		builder.append(",");
		builder.append(system.getReleaseChgFl());
		builder.append(",");
		builder.append(system.getNetBiosName());
		builder.append(",");
		builder.append(system.getMaxReleaseDuration());
		builder.append(",");
		builder.append(system.getNonPrivFuncFl());
		builder.append(",");
		builder.append(system.getUseSslFl());
		builder.append(",");
		builder.append(system.getAllowFuncReqFl());
		builder.append(",");
		builder.append(system.getEscalationTime());
		builder.append(",");
		builder.append(system.getEscalationEmail());
		builder.append(",");
		builder.append(system.getEGPOnlyFl());
		builder.append(",");
		builder.append(system.getPlatSpecificValue());
		return builder;
	}

	/*
	 * Builds add system command string
	 */
	private StringBuffer buildNamedAddSystemString(EDMZSystem system, CommandFormat format) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.ADD_SYSTEM_COMMAND);
		return buildNamedSystemString(system, format, builder);
	}

	/*
	 * Builds update system command string
	 */
	private StringBuffer buildNamedUpdateSystemString(EDMZSystem system, CommandFormat format) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_SYSTEM_COMMAND);
		builder.append(CommandFormat.buildOptionString(format, "NewSystemName", system.getNewSystemName()));
		return buildNamedSystemString(system, format, builder);
	}

	private StringBuffer buildNamedSystemString(EDMZSystem system, CommandFormat format, StringBuffer builder) {
		// SystemName
		builder.append(CommandFormat.buildOptionString(format, "SystemName", system.getSystemName()));
		// NetworkAddress
		builder.append(CommandFormat.buildOptionString(format, "NetworkAddress", system.getNetworkAddress()));
		// PrimaryEmail
		builder.append(CommandFormat.buildOptionString(format, "PrimaryEmail", system.getPrimaryEmail()));
		// PlatformName
		builder.append(CommandFormat.buildOptionString(format, "PlatformName", system.getPlatformName()));
		// ChangeFrequency
		builder.append(CommandFormat.buildOptionString(format, "ChangeFrequency",
				system.getChangeFrequencyObject()));
		// ReleaseDuration
		builder.append(CommandFormat.buildOptionString(format, "ReleaseDuration",
				system.getReleaseDurationObject()));
		// SystemAutoFlag
		builder.append(CommandFormat.buildOptionString(format, "SystemAutoFlag", system
				.getSystemAutoFl()));
		// FunctionalAccount
		builder.append(CommandFormat.buildOptionString(format, "FunctionalAccount", system
				.getFunctionalAccount()));
		// FuncAcctCred
		builder.append(CommandFormat.buildOptionString(format, "FuncAcctCred", system
				.getFunctionalAcctCredentials()));
		// ChangeTime
		builder.append(CommandFormat.buildOptionString(format, "ChangeTime", system
				.getChangeTimeAsString()));
		// PasswordRule
		builder
				.append(CommandFormat.buildOptionString(format, "PasswordRule", system
						.getPasswordRule()));
		// PortNumber
		builder.append(CommandFormat.buildOptionString(format, "PortNumber", system
				.getPortNumber()));
		// EnablePassword
		builder.append(CommandFormat.buildOptionString(format, "EnablePassword", system
				.getEnablePassword()));
		// AlternateIP
		builder.append(CommandFormat.buildOptionString(format, "AlternateIP", system
				.getAlternateIP()));
		// Description
		builder.append(CommandFormat.buildOptionString(format, "Description", system
				.getDescription()));
		// Domain Functional Account
		builder.append(CommandFormat.buildOptionString(format, "DomainFuncAccount", system
				.getDomainFunctionalAccount()));

		//BoksServerOS
		builder.append(CommandFormat.buildOptionString(format, "BoksServerOS", 
				system.getBoksServerOS()));
		// LineDef
		builder.append(CommandFormat.buildOptionString(format, "LineDef", system.getLineDef()));
		// Timeout
		builder.append(CommandFormat.buildOptionString(format, "Timeout", system.getTimeoutObject()));
		// DomainName
		builder.append(CommandFormat.buildOptionString(format, "DomainName", system
				.getDomainName()));
		//Parent System
		builder.append(CommandFormat.buildOptionString(format, "ParentSystem", 
				system.getParentSystem()));
		
		// OracleType
		builder.append(CommandFormat.buildOptionString(format, "OracleType", system.getOracleType()));
		// OracleSIDSN
		builder.append(CommandFormat.buildOptionString(format, "OracleSIDSN", system
				.getOracleSIDSN()));
		// CheckFlag
		builder.append(CommandFormat.buildOptionString(format, "CheckFlag", system.getCheckFl()));
		// ResetFlag
		builder.append(CommandFormat.buildOptionString(format, "ResetFlag", system.getResetFl()));
		// ReleaseChangeFlag
		builder.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", system
				.getReleaseChgFl()));
		// NetBiosName
		builder.append(CommandFormat.buildOptionString(format, "NetBiosName", system.getNetBiosName()));
		// NonPrivFuncFlag
		builder.append(CommandFormat.buildOptionString(format, "NonPrivFuncFlag", system
				.getNonPrivFuncFl()));
		// UseSslFlag
		builder.append(CommandFormat.buildOptionString(format, "UseSslFlag", system.getUseSslFl()));
		// AllowFuncReqFlag
		builder.append(CommandFormat.buildOptionString(format, "AllowFuncReqFlag", system
				.getAllowFuncReqFl()));
		// EscalationTime
		builder.append(CommandFormat.buildOptionString(format, "EscalationTime", system
				.getEscalationTimeObject()));
		// EscalationEmail
		builder.append(CommandFormat.buildOptionString(format, "EscalationEmail", system
				.getEscalationEmail()));
		// MaxReleaseDuration
		builder.append(CommandFormat.buildOptionString(format, "MaxReleaseDuration", system
				.getMaxReleaseDurationObject()));
		// EGPOnlyFlag
		builder.append(CommandFormat.buildOptionString(format, "EGPOnlyFlag", system.getEGPOnlyFl()));
		// PlatSpecificValue
		builder.append(CommandFormat.buildOptionString(format, "PlatSpecificValue", system
				.getPlatSpecificValue()));
		// TicketSystemName
		builder.append(CommandFormat.buildOptionString(format, "TicketSystemName", system
				.getTicketSystemName()));
		// RequireTicketForRequest
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForRequest", system
				.getRequireTicketForRequest()));
		// RequireTicketForISA
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForISA", system
				.getRequireTicketForISA()));
		// RequireTicketForCLI
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForCLI", system
				.getRequireTicketForCLI()));
		// RequireTicketForAPI
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForAPI", system
				.getRequireTicketForAPI()));
		// TicketEmailNotify
		builder.append(CommandFormat.buildOptionString(format, "TicketEmailNotify", system
				.getTicketEmailNotify()));
		// TemplateSystemName
		builder.append(CommandFormat.buildOptionString(format, "TemplateSystemName", system
				.getTemplateSystemName()));
		// AllowISADurationFlag
		builder.append(CommandFormat.buildOptionString(format, "AllowISADurationFlag", system
				.getAllowISADurationFlag()));
		//Custom1
		builder.append(CommandFormat.buildOptionString(format, "Custom1", 
					system.getCustom1()));
		//Custom2
		builder.append(CommandFormat.buildOptionString(format, "Custom2", 
					system.getCustom2()));
		//Custom3
		builder.append(CommandFormat.buildOptionString(format, "Custom3", 
					system.getCustom3()));
		//Custom4
		builder.append(CommandFormat.buildOptionString(format, "Custom4", 
					system.getCustom4()));
		//Custom5
		builder.append(CommandFormat.buildOptionString(format, "Custom5", 
					system.getCustom5()));
		//Custom6
		builder.append(CommandFormat.buildOptionString(format, "Custom6", 
					system.getCustom6()));
		// UseSSHflag
		builder.append(CommandFormat.buildOptionString(format, "UseSSHflag", system
				.getUseSSHflag()));
		// SSHAccount
		builder.append(CommandFormat.buildOptionString(format, "SSHAccount", system
				.getSSHAccount()));
		// SSHPort
		builder.append(CommandFormat.buildOptionString(format, "SSHPort", system.getSSHPort()));
		// SSHKey
		builder.append(CommandFormat.buildOptionString(format, "SSHKey", system.getSSHKey()));
		// AutoDiscoveryProfile
		builder.append(CommandFormat.buildOptionString(format, "AutoDiscoveryProfile", system
				.getAutoDiscoveryProfile()));
		// AutoDiscoveryExcludeList
		builder.append(CommandFormat.buildOptionString(format, "AutoDiscoveryExcludeList", system
				.getAutoDiscoveryExcludeList()));
		return builder;
	}

	public boolean updateSystemTicket(SystemTicket system, IDResult result) throws IOException,
			InvalidStateException, InterruptedException {
		StringBuffer resultString = buildUpdateSystemTicketString(system);
		log.info("APICommandLib:updateSystemTicket " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	private StringBuffer buildUpdateSystemTicketString(SystemTicket system) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_SYSTEM_TICKET_COMMAND);
		builder.append(" ");
		builder.append(system.getSystem());
		builder.append(",");
		builder.append(system.getTicketSystem());
		builder.append(",");
		builder.append(system.getRequireTicketForRequest());
		builder.append(",");
		builder.append(system.getRequireTicketForISA());
		builder.append(",");
		builder.append(system.getRequireTicketForCLI());
		builder.append(",");
		builder.append(system.getRequireTicketForAPI());
		builder.append(",");
		builder.append(system.getTicketNotifyEmail());
		return builder;
	}

	public boolean updateAccountTicket(AccountTicket account, IDResult result) throws IOException,
			InvalidStateException, InterruptedException {
		StringBuffer resultString = buildUpdateAccountTicketString(account);
		log.info("APICommandLib:updateAccountTicket " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	private StringBuffer buildUpdateAccountTicketString(AccountTicket system) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_ACOUNT_TICKET_COMMAND);
		builder.append(" ");
		builder.append(system.getSystem());
		builder.append(",");
		builder.append(system.getAccount());
		builder.append(",");
		builder.append(system.getTicketSystem());
		builder.append(",");
		builder.append(system.getRequireTicketForRequest());
		builder.append(",");
		builder.append(system.getRequireTicketForISA());
		builder.append(",");
		builder.append(system.getRequireTicketForCLI());
		builder.append(",");
		builder.append(system.getRequireTicketForAPI());
		builder.append(",");
		builder.append(system.getTicketNotifyEmail());
		return builder;
	}

	public boolean updateDependentSystems(String systemName, String accountName,
			List<String> assignList, List<String> unassignList, CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_DEPENDENT_SYSTEMS_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		StringBuffer resultString = new StringBuffer();
		resultString.append(APIConstants.UPDATE_DEPENDENT_SYSTEMS_COMMAND);
		resultString.append(CommandFormat.buildOptionString(commandFormat, "SystemName", systemName));
		resultString
				.append(CommandFormat.buildOptionString(commandFormat, "AccountName", accountName));
		if (commandFormat.getOptionNames().contains("Assign".toLowerCase())) {
			// do not perform assign if assign list is empty or null
			if (assignList != null && !assignList.isEmpty()) {
				resultString.append(" ");
				resultString.append("--Assign");
				resultString.append(" ");
				int total = assignList.size();
				int counter = 0;
				for (String item : assignList) {
					counter += 1;
					resultString.append((String) item);
					if (counter != total) {
						resultString.append(";");
					}
				}
			}
		}
		if (commandFormat.getOptionNames().contains("Unassign".toLowerCase())) {
			// do not perform unassign if unassign list is empty or null
			if (unassignList != null && !unassignList.isEmpty()) {
				resultString.append(" ");
				resultString.append("--Unassign");
				resultString.append(" ");
				int total = unassignList.size();
				int counter = 0;
				for (Object item : unassignList) {
					counter += 1;
					resultString.append((String) item);
					if (counter != total) {
						resultString.append(";");
					}
				}
			}
		}
		log.info("APICommandLib:updateDependentSystems " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	public boolean updateSystem(EDMZSystem system, IDResult result) throws IOException,
			InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_SYSTEM_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		StringBuffer resultString = null;

		// fall back to the positional form when the named command format is not available
		if (commandFormat.isInvalidCommand()) {
			resultString = buildUpdateSystemString(system);
			log.info("APICommandLib:updateSystem " + APIConstants.UPDATE_SYSTEM_COMMAND + " "
					+ system.getSystemName());
		} else {
			resultString = buildNamedUpdateSystemString(system, commandFormat);
			log.info("APICommandLib:updateSystem " + APIConstants.UPDATE_SYSTEM_COMMAND + " "
					+ system.getSystemName());
		}
		return runOperation(resultString.toString(), result);
	}

	private StringBuffer buildUpdateSystemString(EDMZSystem system) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_SYSTEM_COMMAND);
		builder.append(" ");
		// target system
		builder.append(system.getSystemName());
		builder.append(",");
		// new system name
		builder.append(system.getNewSystemName());
		builder.append(",");
		// NetworkAddress
		builder.append(system.getNetworkAddress());
		builder.append(",");
		// PrimaryEmail
		builder.append(system.getPrimaryEmail());
		builder.append(",");
		// PlatformName
		builder.append(system.getPlatformName());
		builder.append(",");
		// ChangeFrequency
		builder.append(system.getChangeFrequency());
		builder.append(",");
		// ReleaseDuration
		builder.append(system.getReleaseDuration());
		builder.append(",");
		// SystemAutoFlag
		builder.append(system.getSystemAutoFl());
		builder.append(",");
		// FunctionalAccount
		builder.append(system.getFunctionalAccount());
		builder.append(",");
		// FuncAcctCred
		builder.append(system.getFunctionalAcctCredentials());
		builder.append(",");
		// ChangeTime
		builder.append(system.getChangeTimeAsString());
		builder.append(",");
		// PasswordRule
		builder.append(system.getPasswordRule());
		builder.append(",");
		// PortNumber
		builder.append(system.getPortNumber());
		builder.append(",");
		// EnablePassword
		builder.append(system.getEnablePassword());
		builder.append(",");
		// AlternateIP
		builder.append(system.getAlternateIP());
		builder.append(",");
		// Description
		builder.append(system.getDescription());
		builder.append(",");
		// Domain Functional Account
		builder.append(system.getDomainFunctionalAccount());
		builder.append(",");
		// Domain Platform OS
		builder.append(system.getDomainPlatformOS());
		builder.append(",");
		// LineDef
		builder.append(system.getLineDef());
		builder.append(",");
		// Timeout
		builder.append(system.getTimeout());
		builder.append(",");
		// DomainName
		builder.append(system.getDomainName());
		builder.append(",");
		// OracleType
		builder.append(system.getOracleType());
		builder.append(",");
		// OracleSIDSN
		builder.append(system.getOracleSIDSN());
		builder.append(",");
		// CheckFlag
		builder.append(system.getCheckFl());
		builder.append(",");
		// ResetFlag
		builder.append(system.getResetFl());
		builder.append(",");
		// ReleaseChangeFlag
		builder.append(system.getReleaseChgFl());
		builder.append(",");
		// NetBiosName
		builder.append(system.getNetBiosName());
		builder.append(",");
		// MaxReleaseDuration
		builder.append(system.getMaxReleaseDuration());
		builder.append(",");
		// NonPrivFuncFlag
		builder.append(system.getNonPrivFuncFl());
		builder.append(",");
		// UseSslFlag
		builder.append(system.getUseSslFl());
		builder.append(",");
		// AllowFuncReqFlag
		builder.append(system.getAllowFuncReqFl());
		builder.append(",");
		// EscalationTime
		builder.append(system.getEscalationTime());
		builder.append(",");
		// EscalationEmail
		builder.append(system.getEscalationEmail());
		builder.append(",");
		// EGPOnlyFlag
		builder.append(system.getEGPOnlyFl());
		builder.append(",");
		// PlatSpecificValue
		builder.append(system.getPlatSpecificValue());
		return builder;
	}

	public boolean deleteSystem(String systemName, CodeMessageResult result) throws IOException,
			InvalidStateException, InterruptedException {
		StringBuffer resultString = new StringBuffer();
		resultString.append(APIConstants.DELETE_SYSTEM_COMMAND);
		resultString.append(" ").append(systemName);
		log.info("APICommandLib:deleteSystem " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	public boolean listSystems(SystemFilter filter, ListResult result, List<EDMZSystem> systems)
			throws IOException, InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SYSTEMS_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		String commandString = null;
		if (commandFormat.isInvalidCommand()) {
			commandString = filter.getCommand();
		} else {
			commandString = filter.getNamedCommand(commandFormat);
		}
		log.info("APICommandLib:listSystems " + commandString);
		if (runOperation(commandString, result)) {
			String statusOutput = output.toString();
			String[] resultArray = statusOutput.split("\r\n");
			if (resultArray.length > 0) {
				for (int i = 1; i < resultArray.length; i++) {
					systems.add(buildSystemList(commandFormat, resultArray[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public boolean listDependentSystems(DependentSystemFilter filter, ListResult result,
			List<EDMZSystem> systems) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_DEPENDENT_SYSTEMS_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		String commandString = null;
		commandString = filter.getNamedCommand(commandFormat);
		
		log.info("APICommandLib:listDependentSystems " + commandString);
		if (runOperation(commandString, result)) {
			String statusOutput = output.toString();
			String[] resultArray = statusOutput.split("\r\n");
			if (resultArray.length > 0) {
				for (int i = 1; i < resultArray.length; i++) {
					systems.add(buildDependentSystemList(commandFormat, resultArray[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public boolean testSystem(String systemName, CodeMessageResult result, List<StringBuffer> messages)
			throws IOException, InvalidStateException, InterruptedException {
		StringBuffer resultString = new StringBuffer();
		resultString.append(APIConstants.TEST_SYSTEM_COMMAND);
		resultString.append(" ").append(systemName);
		return runOperation(resultString.toString(), result);
	}

}
