package com.talsarex.api;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.EDMZSystem;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ISshKey;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.SSHKey;
import com.talsarex.api.bo.UserSshKey;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.io.IOStreamConnector;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {
	
	private static Log log = LogFactory.getLog(APICommandLib.class);
	
	private IOStreamConnector out = new IOStreamConnector();
	private IOStreamConnector err = new IOStreamConnector();
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	private ByteArrayOutputStream error = new ByteArrayOutputStream();
	
	private SessionChannelClient scc = null;
	private APIClient ac = null;
	private SshClient ssh = null;
	
	
	
	public APICommandLib(APIClient ac) {
		
		this.out.setCloseOutput(false);
		this.err.setCloseOutput(false);
		
		this.ac = ac;
		
		try {
			this.scc = ac.getSessionChannel();
		} catch (IOException e1) {
			StringWriter sw = new StringWriter();
			e1.printStackTrace(new PrintWriter(sw));
			log.error("APICommandLib:APICommandLib" + "stack trace... " + sw.toString());
		}
		
	} // end constructor
	
	
	
	public APICommandLib(SessionChannelClient scc) {
		
		this.out.setCloseOutput(false);
		this.err.setCloseOutput(false);
		
		this.scc = scc;
		this.ssh = scc.getSsh();
		
	} // end constructor
	
	
	
	
	public static void showManifest() {
		
		Manifest manifest = null;
		
		Class classSelf = null;
		String classPath = null;
		String className = null;
		String jarPath = null;
		
		try {
			
			classSelf = APICommandLib.class;
			className = classSelf.getSimpleName() + ".class";
			classPath = classSelf.getResource(className).toString();
			
			if (!classPath.startsWith("jar")) return; // class not in a JAR file
			jarPath = classPath.substring( 0, classPath.lastIndexOf("!") + 1 ) + "/META-INF/MANIFEST.MF";
			
			manifest = new Manifest(new URL( jarPath ).openStream());
			
			for (Map.Entry pair : manifest.getMainAttributes().entrySet())
				System.out.println(pair.getKey() + "/"  + pair.getValue());
			
		} catch (IOException ex) {
		}
		
	}
	
	
	
	
	
	private void setNewSessionChannel() {
		
		try {
			
			if (this.ac==null)
				this.scc = this.ssh.openSessionChannel();
			else
				this.scc = this.ac.getSessionChannel();
			
		} catch (IOException e1) {
			StringWriter sw = new StringWriter();
			e1.printStackTrace(new PrintWriter(sw));
			log.error("APICommandLib:setSessionChannel" + "stack trace... " + sw.toString());
		}
		
	} // end setNewSessionChannel
	
	
	
	
	public boolean getCommandFormat(String command, CommandFormat expectedFormat)
			throws IOException, InvalidStateException, InterruptedException {
		
		/* CommandFormat expectedFormat
		 * this object is placed on the stack by the caller and is where the resulting format
		 * string for the given API command is delivered back to the caller
		 * 
		 * Note: if already cached then the API isn't called by this client,
		 * if not then we get it from the server and then cache it
		 */
		
		boolean output_is_empty 	= true;
		boolean error_is_empty	= true;
		boolean execute_result = false;
		boolean exit_status = true;
		
		if (ac != null) {
			if (ac.getApiCommands().containsKey(command)) { 
				expectedFormat.parseCommand((String) ac.getApiCommands().get(command));
				return exit_status; 
			}
		} else {
			if (scc.getSsh().getApiCommands().containsKey(command)) {
				expectedFormat.parseCommand((String) scc.getSsh().getApiCommands().get(command));
				return exit_status;
			}
		}	
		
		while (output_is_empty && error_is_empty) {
			
			execute_result = scc.executeCommand(APIConstants.GET_COMMAND_FORMAT_COMMAND +" "+ command);
			log.info("APICommandLib:getCommandFormat ssh command accepted");
			
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			
			// 3: wait until the channel is closed
			scc.getState().waitForState(3);
			
			output_is_empty = output.toString().isEmpty() ? true : false;
			error_is_empty = error.toString().trim().isEmpty() ? true : false;
			
			if (output_is_empty & error_is_empty) {
				
				log.info("APICommandLib:getCommandFormat Channel closed prematurely - run it again!");
				
				scc.close();
				setNewSessionChannel();
				
				resetConnectors();
				
			} // end if we need to run it again
			
		}	// end while
			
			
		/* --- parse the command format --- */
		if (error_is_empty) 
		{	
			
			log.info("APICommandLib:getCommandFormat cache command: "+ command);
			if (ac!=null) {
				ac.getApiCommands().put(command, output.toString());
			} else {
				scc.getSsh().getApiCommands().put(command, output.toString());
			}
			
			// The results can now be turned into a CommandFormat object
			expectedFormat.parseCommand(output.toString());
			
		}
		
		if (!execute_result) {
			log.error("APICommandLib:getCommandFormat ssh command failed/rejected: "+ command);
			exit_status = false;
		}
		
		if (output.toString().isEmpty() && error.toString().length() > 0) {
			log.error("APICommandLib:getCommandFormat:stderr:  "+ error.toString());
		}
		
		scc.close();
		
		
		return exit_status;
		
	} // end getCommandFormat
	
	
	
	
	
	public boolean getCommandHelp(String command, CommandFormat expectedFormat)
			throws IOException, InvalidStateException, InterruptedException {
		
		boolean execute_result = false;
		boolean exit_status = true;
		
		log.info("APICommandLib:getCommandHelp --->  "+ command);
		execute_result = scc.executeCommand(command + " --help");
		
		if (execute_result) {
			
			log.info("APICommandLib:getCommandHelp ssh command accepted");
			
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			scc.getState().waitForState(3);
			
			String outputs = output.toString();
			String errors = getErrorString().trim();
			
			if (errors.length() == 0) {
				expectedFormat.setHelp(outputs);
			}
			else {
				log.error("APICommandLib:getCommandHelp eeee gadz something went terribly wrong!!!");
			}
		} else {
			
			log.info("APICommandLib:getCommandHelp ssh command failed/rejected!");
			exit_status = false;
		}
		
		scc.close();
		
		
		return exit_status;
		
	} // end getCommandHelp
	
	




	public boolean getAllCommandFormats(Vector<CommandFormat> commandFormats)
			throws IOException, InvalidStateException, InterruptedException {
		
		String pattern = "[\n]+";
		CommandFormat expectedFormat;
		boolean execute_result = false;
		boolean exit_status = true;
		
		log.info("APICommandLib:getAllCommandFormats");
		execute_result = scc.executeCommand(APIConstants.GET_COMMAND_FORMAT_COMMAND);
		
		if (execute_result) {
			
			log.info("APICommandLib:getAllCommandFormats ssh command accepted");
			
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			scc.getState().waitForState(3);
			
			String outputs = output.toString();
			String errors = getErrorString().trim();
			
			if (errors.length() == 0) {
				
				String[] formats = null;
				formats = outputs.split(pattern);
				
				for (int i = 0; i < formats.length; i++) {
					
					expectedFormat = new CommandFormat();
					expectedFormat.parseCommand(formats[i]);
					log.info(formats[i]);
					commandFormats.add(expectedFormat);
				} // end for all CommandFormat(s)
			} else {
				log.error("APICommandLib:getAllCommandFormats eeee gadz something went terribly wrong!!!");
			}
		} else {
			log.info("APICommandLib:getAllCommandFormats ssh command failed/rejected!");
			exit_status = false;
		}
		
		scc.close();
		
		
		return exit_status;
		
	} // end getAllCommandFormats
	
	
	

		
	private void resetConnectors() throws IOException {
		
		out = new IOStreamConnector();
		err = new IOStreamConnector();
		
		output = new ByteArrayOutputStream();
		error = new ByteArrayOutputStream();
		
		out.setCloseOutput(false);
		err.setCloseOutput(false);
		
	}




	private boolean runOperation(String command, ListResult result) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			buildListResult(output.toString().split("\r\n")[0], result);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation




	private boolean runOperation(String command, CodeMessageResult result) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			buildCodeMessageResult(output.toString().split("\r\n")[0], result);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation



	private boolean runOperation(String command, CodeMessageResult result, ISshKey sshKey) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			String[] ret = output.toString().split("\t");
			result.setReturnCode(new Integer(ret[0]));
			result.setMessage("Request processed successfully.");
			sshKey.setSshKey(ret[1]);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation



	private boolean runOperation(String command, IDResult result) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			result.setId("0");
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			buildIDResult(output.toString().split("\r\n")[0], result);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation




	private boolean runCommand(String command) throws IOException,
			InterruptedException {
		
		boolean output_is_empty 	= true;
		boolean error_is_empty	= true;
		boolean execute_result = false;
		
		while (output_is_empty && error_is_empty) {
			
			execute_result = scc.executeCommand(command);
			// the command text may carry passwords, so it is not logged here
			log.info("APICommandLib:runOperation ssh command accepted");
			
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			
			scc.getState().waitForState(3);
			
			output_is_empty = output.toString().isEmpty() ? true : false;
			error_is_empty = error.toString().trim().isEmpty() ? true : false;
			
			if (output_is_empty && error_is_empty) {

				log.info("APICommandLib:runOperation Channel closed prematurely - run it again!");

				scc.close();
				setNewSessionChannel();

				resetConnectors();

			} // end if we need to run it again
		
			
		} // end while
		
		// it might have made more than one attempt
		scc.close();
		
		
		return execute_result;
		
	} // end runCommand




	private void buildCodeMessageResult(String row, CodeMessageResult result) {
		
		String[] attributes = row.split( "\\t" );
		
		result.setMessage("");
		
		for(int j=0; j < attributes.length; j++) {
		
			switch(j) {
				
				case 0: 
					result.setReturnCode(new Integer(attributes[0].toString().trim()));
					break;
				default: 
					if (result.getMessage().isEmpty())
						result.setMessage(attributes[j].toString().trim());
					else
						result.setMessage(result.getMessage() +" - "+ attributes[j].toString().trim());
					break;
			} // end switch
			
		}  // end for all attributes
		
	} // end buildCodeMessageResult



	private void buildListResult(String row, ListResult result) {
		
		String[] attributes = row.split( "\\t" );
		
		if (attributes.length==3) {
			result.setReturnCode(new Integer(attributes[0].toString().trim()));
			result.setRowCount(new Long(attributes[1].toString()));
			result.setMessage(attributes[2]);
		}
		
	} // end buildListResult




	public boolean clearKnownHosts(String systemName, CodeMessageResult clearKHResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.CLEAR_KNOWN_HOSTS, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.CLEAR_KNOWN_HOSTS);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			
			log.info("APICommandLib:clearKnownHosts "+ sbuffer.toString());
			
		} else {
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.CLEAR_KNOWN_HOSTS);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			
			log.info("APICommandLib:clearKnownHosts "+ sbuffer.toString());
		}
		
		return runOperation(sbuffer.toString(), clearKHResult);
		
	} // end clearKnownHosts



	public boolean forceResetManual(String systemName, String accountName, IDResult forceResetResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.FORCE_RESET_MANUAL, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.FORCE_RESET_MANUAL);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			sbuffer.append(" ");
			sbuffer.append("--AccountName");
			sbuffer.append(" ");
			sbuffer.append(accountName);
			
			log.info("APICommandLib:forceResetManual "+ sbuffer.toString());
			
		} else {
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.FORCE_RESET_MANUAL);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			sbuffer.append(" ");
			sbuffer.append("--AccountName");
			sbuffer.append(" ");
			sbuffer.append(accountName);
			
			log.info("APICommandLib:forceResetManual "+ sbuffer.toString());
		}
		
		return runOperation(sbuffer.toString(), forceResetResult);
		
	} // end forceResetManual



	public boolean manualPasswordReset(String passwordID, String status, CodeMessageResult manualPasswordResetResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.MANUAL_PASSWORD_RESET, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.MANUAL_PASSWORD_RESET);
			sbuffer.append(" ");
			sbuffer.append("--PasswordID");
			sbuffer.append(" ");
			sbuffer.append(passwordID);
			sbuffer.append(" ");
			sbuffer.append("--Status");
			sbuffer.append(" ");
			sbuffer.append(status);
			
			log.info("APICommandLib:manualPasswordReset "+ sbuffer.toString());
			
		} else {
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.MANUAL_PASSWORD_RESET);
			sbuffer.append(" ");
			sbuffer.append("--PasswordID");
			sbuffer.append(" ");
			sbuffer.append(passwordID);
			sbuffer.append(" ");
			sbuffer.append("--Status");
			sbuffer.append(" ");
			sbuffer.append(status);
			
			log.info("APICommandLib:manualPasswordReset "+ sbuffer.toString());
		}
		
		return runOperation(sbuffer.toString(), manualPasswordResetResult);
		
	} // end manualpasswordReset



	public boolean userSshKey(UserSshKey userSshKey, CodeMessageResult userSshKeyResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.USER_SSH_KEY, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			log.info("APICommandLib:userSshKey "+ buildErrorUserSshKeyString(userSshKey).toString());
			
		} else {
			
			sbuffer = buildUserSshKeyString(userSshKey, expectedFormat);
			log.info("APICommandLib:userSshKey "+ sbuffer.toString());
		}
		
		return runOperation(sbuffer.toString(), userSshKeyResult, userSshKey);
		
	} // end userSshKey



	private StringBuffer buildUserSshKeyString(UserSshKey userSshKey, CommandFormat expectedFormat) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		sbuffer.append(APIConstants.USER_SSH_KEY);
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "UserName", userSshKey.getUsername()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "KeyType", userSshKey.getKeyType()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "Passphrase", userSshKey.getPassphrase()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "Regenerate", userSshKey.getRegenerate()));
		
		return sbuffer;
		
	} // end buildUserSshKeyString



	private StringBuffer buildErrorUserSshKeyString(UserSshKey userSshKey) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		sbuffer.append(APIConstants.USER_SSH_KEY);
		sbuffer.append(" ");
		userSshKey.getUsername();
		sbuffer.append(",");
		userSshKey.getKeyType();
		sbuffer.append(",");
		userSshKey.getPassphrase();
		sbuffer.append(",");
		userSshKey.getRegenerate();
		
		return sbuffer;
		
	} // end buildErrorUserSshKeyString



	public boolean sshKey(SSHKey sshKey, CodeMessageResult sshKeyResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.SSH_KEY, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			log.info("APICommandLib:sshKey "+ buildErrorSshKeyString(sshKey).toString());
			
		} else {
			
			sbuffer = buildSshKeyString(sshKey, expectedFormat);
			log.info("APICommandLib:sshKey "+ sbuffer.toString());
		}
		
		return runOperation(sbuffer.toString(), sshKeyResult, sshKey);
		
	} // end sshKey



	private StringBuffer buildSshKeyString(SSHKey sshKey, CommandFormat expectedFormat) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		sbuffer.append(APIConstants.SSH_KEY);
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "KeyFormat", sshKey.getKeyFormat()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "StandardKey", sshKey.getStandardKey()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "SystemName", sshKey.getSystemName()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "AccountName", sshKey.getAccountName()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "Regenerate", sshKey.getRegenerate()));
		
		return sbuffer;
		
	} // end buildSSHKeyString



	private StringBuffer buildErrorSshKeyString(SSHKey sshKey) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		sbuffer.append(APIConstants.SSH_KEY);
		sbuffer.append(" ");
		sshKey.getKeyFormat();
		sbuffer.append(",");
		sshKey.getStandardKey();
		sbuffer.append(",");
		sshKey.getSystemName();
		sbuffer.append(",");
		sshKey.getAccountName();
		sbuffer.append(",");
		sshKey.getRegenerate();
		
		return sbuffer;
		
	} // end buildErrorSSHKeyString



	public boolean syncPassForceReset(String syncPassName, String newPassword, CodeMessageResult syncPassFRcodeMessageResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.SYNC_PASS_FORCE_RESET_COMMAND, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer sbuffer  = new StringBuffer();
		
		sbuffer.append(APIConstants.SYNC_PASS_FORCE_RESET_COMMAND);
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "SyncPassName", syncPassName));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "NewPassword", newPassword));
		
		// the new password is left out of the log
		log.info("APICommandLib:syncPassForceReset "+ APIConstants.SYNC_PASS_FORCE_RESET_COMMAND +" "+ syncPassName);
		
		return runOperation(sbuffer.toString(), syncPassFRcodeMessageResult);
		
	} // end synchPassForceReset



	public boolean addSystem(EDMZSystem edmzSystem, IDResult idResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.ADD_SYSTEM_COMMAND, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = buildAddSystemString(edmzSystem);
			log.info("APICommandLib:addSystem "+ sbuffer.toString());
			
		} else {
			
			sbuffer = buildNamedAddSystemString(edmzSystem, expectedFormat);
			log.info("APICommandLib:addSystem "+ sbuffer.toString());		
		}
		
		return runOperation(sbuffer.toString(), idResult);
		
	} // end addSystem


	
	
} // end APICommandLib
