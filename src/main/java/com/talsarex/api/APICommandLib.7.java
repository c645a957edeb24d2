package com.talsarex.api;

import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.EGPAccount;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.PSMAccount;
import com.talsarex.api.bo.PwdRequest;
import com.talsarex.api.bo.SessionRequest;
import com.talsarex.api.bo.SynchronizedPwd;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {

	private static Log log = LogFactory.getLog(APICommandLib.class);
	public boolean cancelSessionRequest(String requestID, String comment, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 StringBuffer command = new StringBuffer();
		     
	     CommandFormat format = new CommandFormat();
	     
	     getCommandFormat(APIConstants.CANCEL_SESSION_REQUEST_COMMAND, format);
	     setNewSessionChannel();
	     
	     resetConnectors();
         
	     command.append(APIConstants.CANCEL_SESSION_REQUEST_COMMAND);
	     command.append(CommandFormat.buildOptionString(format, "requestid", requestID));	     
	     command.append(CommandFormat.buildOptionString(format, "comment", comment));	     
	     log.info("APICommandLib:cancelSessionRequest "  + command.toString());
	     return runOperation(command.toString(),result);
	     
	}
	
	public boolean approveSessionRequest(String requestID, String comment, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 StringBuffer command = new StringBuffer();
			     
		     CommandFormat format = new CommandFormat();
		     
		     getCommandFormat(APIConstants.APPROVE_SESSION_REQUEST_COMMAND, format);
		     setNewSessionChannel();
		         
		     resetConnectors();
		     
		     command.append(APIConstants.APPROVE_SESSION_REQUEST_COMMAND);
		     command.append(CommandFormat.buildOptionString(format, "requestid", requestID));	     
		     command.append(CommandFormat.buildOptionString(format, "comment", comment));	     
		     log.info("APICommandLib:approveSessionRequest "  + command.toString());
		     return runOperation(command.toString(),result);
	}
	
	public boolean approveRequest(String requestID, String comment, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 StringBuffer command = null;
		     
		     CommandFormat format = new CommandFormat();
		     getCommandFormat(APIConstants.APPROVE_REQUEST_COMMAND, format);
		     setNewSessionChannel();
		     
		     resetConnectors();
		     
		     if(format.isInvalidCommand()){
		    	 // older command syntax: positional "requestID,comment"
		    	 command = new StringBuffer();
		    	 command.append(APIConstants.APPROVE_REQUEST_COMMAND);
		     	 command.append(" ");
		    	 command.append(requestID + ",");
		     	 command.append(comment);
		     	log.info("APICommandLib:approveRequest "  + command.toString());
		     }else{
		    	 command = new StringBuffer();
		    	 command.append(APIConstants.APPROVE_REQUEST_COMMAND);
		    	 command.append(CommandFormat.buildOptionString(format, "RequestID", requestID));	     
			     command.append(CommandFormat.buildOptionString(format, "Comment", comment));	 
			     log.info("APICommandLib:approveRequest "  + command.toString());
		     }
		     	
		    
		     return runOperation(command.toString(),result);
	}
	
	public boolean addSessionRequest(SessionRequest sessionRequest, IDResult result) throws IOException, InvalidStateException, InterruptedException{
		
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.ADD_SESSION_REQUEST_COMMAND, format);
		
		StringBuffer strBuffer = buildAddSessionRequestString(sessionRequest, format);

	    setNewSessionChannel();
	
	    resetConnectors();
		
	    log.info("APICommandLib:addSessionRequest "  + strBuffer.toString());

		return runOperation(strBuffer.toString(), result);
		
	}
	
	
	private StringBuffer buildAddSessionRequestString(SessionRequest sessionRequest, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.ADD_SESSION_REQUEST_COMMAND);
		strBuffer.append(" ");
		
		buildSessionRequestString(sessionRequest, strBuffer, format);
		
		return strBuffer;
	}
	
	private StringBuffer buildSessionRequestString(SessionRequest sessionRequest, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "systemname", sessionRequest.getSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accountname", sessionRequest.getAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "forusername", sessionRequest.getForUserName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reasoncode", sessionRequest.getReasonCode()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestimmediateflag", sessionRequest.getRequestImmediateFl()));

		if(format.getOptionNames().contains("requestedreleasedate")) {
			if(sessionRequest.getRequestImmediateFl().equalsIgnoreCase("N")) {
				if(sessionRequest.getReqReleaseDt() != null) {
					strBuffer.append(" ");
					strBuffer.append("--RequestedReleaseDate");
					strBuffer.append(" ");
					strBuffer.append("\"");
					strBuffer.append(sessionRequest.getReqReleaseDtFormattedString());
					strBuffer.append("\"");
				} else {
					log.warn("APICommandLib:buildSessionRequestString RequestedReleaseDate missing. Value required if RequestImmediateFlag = 'N'");
					strBuffer.append(" ");			
				}
			}
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "releaseduration", sessionRequest.getReleaseDuration()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestnotes", sessionRequest.getRequestNotes()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketnumber", sessionRequest.getTicketNbr()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketsystemname", sessionRequest.getTicketSystem()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accesspolicyname", sessionRequest.getAccessPolicyName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "commandname", sessionRequest.getCommandName()));
		
		return strBuffer;
	}
	
	
	
	public boolean addPwdRequest(PwdRequest pwdRequest, IDResult result) throws IOException, InvalidStateException, InterruptedException{
		
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.ADD_PWD_REQUEST_COMMAND, format);
		
		StringBuffer strBuffer = buildAddPwdRequestString(pwdRequest, format);

	    setNewSessionChannel();
	
	    resetConnectors();
		
	    log.info("APICommandLib:addPwdRequest "  + strBuffer.toString());

		return runOperation(strBuffer.toString(), result);
		
	}
	
	
	private StringBuffer buildAddPwdRequestString(PwdRequest pwdRequest, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.ADD_PWD_REQUEST_COMMAND);
		strBuffer.append(" ");
		
		buildPwdRequestString(pwdRequest, strBuffer, format);
		
		return strBuffer;
	}	
	
	
	private StringBuffer buildPwdRequestString(PwdRequest pwdRequest, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "systemname", pwdRequest.getSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accountname", pwdRequest.getAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "forusername", pwdRequest.getForUserName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reasoncode", pwdRequest.getReasonCode()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestimmediateflag", pwdRequest.getRequestImmediateFl()));

		if(format.getOptionNames().contains("requestedreleasedate")) {			
			if(pwdRequest.getRequestImmediateFl().equalsIgnoreCase("N")) {
				if(pwdRequest.getReqReleaseDt() != null) {
					strBuffer.append(" ");
					strBuffer.append("--RequestedReleaseDate");
					strBuffer.append(" ");
					strBuffer.append("\"");
					strBuffer.append(pwdRequest.getReqReleaseDtFormattedString());
					strBuffer.append("\"");
				}else {
					log.warn("APICommandLib:buildSessionRequestString RequestedReleaseDate missing. Value required if RequestImmediateFlag = 'N'");
					strBuffer.append(" ");					
				}
			}
		}

		strBuffer.append(CommandFormat.buildOptionString(format, "releaseduration", pwdRequest.getReleaseDuration()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestnotes", pwdRequest.getRequestNotes()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketnumber", pwdRequest.getTicketNbr()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketsystemname", pwdRequest.getTSName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accesspolicyname", pwdRequest.getAccessPolicyName()));
		
		return strBuffer;
	}
	
	public boolean updateEGPAccount(EGPAccount egpAccount, IDResult result) throws IOException, InvalidStateException, InterruptedException{

		CommandFormat format = new CommandFormat();
		
		getCommandFormat(APIConstants.UPDATE_EGP_ACCOUNT_COMMAND, format);
		
		StringBuffer strBuffer = buildUpdateEGPAcctString(egpAccount, format);
		
		log.info("APICommandLib:updateEGPAccount "  + buildUpdateEGPAcctString(egpAccount, format).toString());
		
        /* send the command request */
        setNewSessionChannel();
        resetConnectors();
        
		return runOperation(strBuffer.toString(), result);
		
		
	}

	private StringBuffer buildUpdateEGPAcctString(EGPAccount egpAccount, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.UPDATE_EGP_ACCOUNT_COMMAND);
		return buildUpdateEGPAcctString(egpAccount, strBuffer, format);		
	}
	
	private StringBuffer buildUpdateEGPAcctString(EGPAccount egpAccount, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "system", egpAccount.getSystem()));
		strBuffer.append(CommandFormat.buildOptionString(format, "account", egpAccount.getAccount()));
		strBuffer.append(CommandFormat.buildOptionString(format, "enableflag", egpAccount.getEnableFlag()));
		
		if(egpAccount.isMinApproversSet){
			//Using object type here so we can distinguish between unset and 0 otherwise the command will never get built
			strBuffer.append(CommandFormat.buildOptionString(format, "minapprovers", egpAccount.getMinApproversObject()));
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "passwordmethod", egpAccount.getPasswordMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "proxytype", egpAccount.getProxyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "parcliusername", egpAccount.getPARCLIUserName()));		
		
		if(egpAccount.isDefaultSessionDurationSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "defaultsessionduration", egpAccount.getDefaultSessionDurationObject()));
		}
		
		if(egpAccount.isMaxSessionCountSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "maxsessioncount", egpAccount.getMaxSessionCountObject()));
		}
		
		if(egpAccount.isNotifyThresholdSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifythreshold", egpAccount.getNotifyThresholdObject()));			
		}
		
		if(egpAccount.isNotifyFrequencySet){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifyfrequency", egpAccount.getNotifyFrequencyObject()));			
		}
		
		if(egpAccount.isColorDepthSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "colordepth", egpAccount.getColorDepthObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeytype", egpAccount.getDSSKeyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeyname", egpAccount.getDSSKeyName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskey", egpAccount.getDSSKey()));
		strBuffer.append(CommandFormat.buildOptionString(format, "domainaccount", egpAccount.getDomainAccount()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranstype", egpAccount.getFileTransType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranspath", egpAccount.getFileTransPath()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransauthmethod", egpAccount.getFileTransAuthMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransupflag", egpAccount.getFileTransUpFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransdownflag", egpAccount.getFileTransDownFlag()));

		
		if(egpAccount.isReviewCountSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "reviewcount", egpAccount.getReviewCountObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewertype", egpAccount.getReviewerType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewername", egpAccount.getReviewerName()));
		
		if(egpAccount.isEscalationTimeSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "escalationtime", egpAccount.getEscalationTimeObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "escalationemail", egpAccount.getEscalationEmail()));
		strBuffer.append(CommandFormat.buildOptionString(format, "sessionstartnotifyemail", egpAccount.getSessionStartNotifyEmail()));
		
		strBuffer.append(CommandFormat.buildOptionString(format, "clipboardflag", egpAccount.getClipboardFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "consoleflag", egpAccount.getConsoleFlag()));
		
		return strBuffer;
	}

	public boolean updatePSMAccount(PSMAccount psmAccount, IDResult result) throws IOException, InvalidStateException, InterruptedException{
		
		CommandFormat format = new CommandFormat();
		
		getCommandFormat(APIConstants.UPDATE_PSM_ACCOUNT_COMMAND, format);
		
		StringBuffer strBuffer = buildUpdatePSMAcctString(psmAccount, format);
		 
		log.info("APICommandLib:updatePSMAccount "  + buildUpdatePSMAcctString(psmAccount, format).toString());
		
        /* send the command request */
        setNewSessionChannel();
        resetConnectors();
		return runOperation(strBuffer.toString(), result);

	}
	
	private StringBuffer buildUpdatePSMAcctString(PSMAccount psmAccount, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.UPDATE_PSM_ACCOUNT_COMMAND);
		return buildUpdatePSMAcctString(psmAccount, strBuffer, format);		
	}
	
	private StringBuffer buildUpdatePSMAcctString(PSMAccount psmAccount, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "system", psmAccount.getSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "account", psmAccount.getAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "enableflag", psmAccount.getEnableFlag()));
		
		if(psmAccount.isMinApproversSet()){
			//Using object type here so we can distinguish between unset and 0 otherwise the command will never get built
			strBuffer.append(CommandFormat.buildOptionString(format, "minapprovers", psmAccount.getMinApproversObject()));
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "passwordmethod", psmAccount.getPasswordMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "proxytype", psmAccount.getProxyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "parcliusername", psmAccount.getParCLIUserName()));		
		
		if(psmAccount.isDefaultSessionDurationSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "defaultsessionduration", psmAccount.getDefaultSessionDurationObject()));
		}
		
		if(psmAccount.isMaxSessionCountSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "maxsessioncount", psmAccount.getMaxSessionCountObject()));
		}
		
		if(psmAccount.isNotifyThresholdSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifythreshold", psmAccount.getNotifyThresholdObject()));			
		}
		
		if(psmAccount.isNotifyFrequencySet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifyfrequency", psmAccount.getNotifyFrequencyObject()));			
		}
		
		if(psmAccount.isColorDepthSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "colordepth", psmAccount.getColorDepthObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeytype", psmAccount.getDssKeyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeyname", psmAccount.getDssKeyName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskey", psmAccount.getDssKey()));
		strBuffer.append(CommandFormat.buildOptionString(format, "domainaccount", psmAccount.getDomainAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranstype", psmAccount.getFileTransType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranspath", psmAccount.getFileTransPath()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransauthmethod", psmAccount.getFileTransAuthMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransupflag", psmAccount.getFileTransUpFlag()));
		
		if(psmAccount.isReviewCountSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "reviewcount", psmAccount.getReviewCountObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewertype", psmAccount.getReviewerType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewername", psmAccount.getReviewerName()));
		
		if(psmAccount.isEscalationTimeSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "escalationtime", psmAccount.getEscalationtTimeObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "escalationemail", psmAccount.getEscalationEmail()));
		strBuffer.append(CommandFormat.buildOptionString(format, "sessionstartnotifyemail", psmAccount.getSessionStartNotifyEmail()));
		strBuffer.append(CommandFormat.buildOptionString(format, "clipboardflag", psmAccount.getClipboardFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "consoleflag", psmAccount.getConsoleFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "recordingrequiredflag", psmAccount.getRecordingRequiredFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransdownflag", psmAccount.getFileTransDownFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "clisystemname", psmAccount.getCliSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "cliaccountname", psmAccount.getCliAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "clidomainname", psmAccount.getCliDomainName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "connectionprofile", psmAccount.getConnectionProfile()));
		strBuffer.append(CommandFormat.buildOptionString(format, "postsessionprofile", psmAccount.getPostSessionProfile()));
		
		return strBuffer;
	}
	
	
	public boolean addSyncPass(SynchronizedPwd synchronizedPwdBO, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 
		CommandFormat format = new CommandFormat();
		
		getCommandFormat(APIConstants.ADD_SYNC_PASS_COMMAND, format);
        
		/* send the command request */
        setNewSessionChannel();
        
        resetConnectors();
        
		StringBuffer command = new StringBuffer();
       
		command.append(APIConstants.ADD_SYNC_PASS_COMMAND);
		command.append(CommandFormat.buildOptionString(format, "SyncPassName", synchronizedPwdBO.getSyncPassName()));
		command.append(CommandFormat.buildOptionString(format, "Password", synchronizedPwdBO.getPassword()));
		command.append(CommandFormat.buildOptionString(format, "ChangeFrequency", synchronizedPwdBO.getChangeFrequency()));
		command.append(CommandFormat.buildOptionString(format, "ReleaseDuration", synchronizedPwdBO.getReleaseDuration()));
		command.append(CommandFormat.buildOptionString(format, "ChangeTime", synchronizedPwdBO.getChangeTimeAsString()));
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		command.append(CommandFormat.buildOptionString(format, "NextChangeDate", synchronizedPwdBO.getNextChangeDate(),
																		sdf)); 
			
		command.append(CommandFormat.buildOptionString(format, "PasswordRule", synchronizedPwdBO.getPasswordRule()));
		command.append(CommandFormat.buildOptionString(format, "ReleaseNotifyEmail", synchronizedPwdBO.getReleaseNotifyEmail()));
		command.append(CommandFormat.buildOptionString(format, "CheckFlag", synchronizedPwdBO.getCheckFlag()));
		command.append(CommandFormat.buildOptionString(format, "ResetFlag", synchronizedPwdBO.getResetFlag()));
		command.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", synchronizedPwdBO.getReleaseChangeFlag()));
		command.append(CommandFormat.buildOptionString(format, "Description", synchronizedPwdBO.getDescription()));
		command.append(CommandFormat.buildOptionString(format, "DisableFlag", synchronizedPwdBO.getDisabledFl()));

		return runOperation(command.toString(),result);
		
	}

}
