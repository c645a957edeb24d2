package com.talsarex.api;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.PwdRequest;
import com.talsarex.api.bo.Request;
import com.talsarex.api.bo.RequestDetail;
import com.talsarex.api.bo.SessionRequest;
import com.talsarex.api.filters.RequestDetailsFilter;
import com.talsarex.api.filters.RequestFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * API command library, this class creates the actual raw commands for use
 * by the connector
 */

public class APICommandLib {

	private static Log log = LogFactory.getLog(APICommandLib.class);

	// Output of the command
	private ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * Builds SessionRequest
	 * @param format CommandFormat
	 * @param outLine output line
	 * @return SessionRequest
	 */
	private SessionRequest buildSessionRequestDetailsList(CommandFormat format,
			String outLine) {

		SessionRequest sessionRequest = new SessionRequest();

		//
		// Map the received columns to the fields of the bean
		//
		String[] cols = format.getOutputColumnNames()
				.toArray(new String[0]);
		String[] colVal = outLine.split("\t", cols.length);

		for (int col = 0; col < cols.length; col++) {
			switch (col + 1) {
			case 1:
				sessionRequest.setRequestID(colVal[col].trim());
				break;
			case 2:
				sessionRequest.setUserName(colVal[col].trim());
				break;
			case 3:
				sessionRequest.setUserFullName(colVal[col].trim());
				break;
			case 4:
				sessionRequest.setPhone(colVal[col].trim());
				break;
			case 5:
				sessionRequest.setEmailID(colVal[col].trim());
				break;
			case 6:
				sessionRequest.setSystemName(colVal[col].trim());
				break;
			case 7:
				sessionRequest.setAccountName(colVal[col].trim());
				break;
			case 8:
				if (isNumeric(colVal[col].trim()))
					sessionRequest.setMinApprover(new Integer(colVal[col]
							.trim()));
				break;
			case 9:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setSubmittedDt(outDate);
				}
				break;
			case 10:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setReqReleaseDt(outDate);
				}
				break;
			case 11:
				sessionRequest.setReleaseDuration(colVal[col].trim());
				break;
			case 12:
				sessionRequest.setRequestNotes(colVal[col].trim());
				break;
			case 13:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setExpiresDt(outDate);
				}
				break;
			case 14:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setClosedDt(outDate);
				}
				break;
			case 15:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setApprovedDt(outDate);
				}
				break;
			case 16:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setCanceledDt(outDate);
				}
				break;
			case 17:
				sessionRequest.setTicketSystem(colVal[col].trim());
				break;
			case 18:
				sessionRequest.setTicketNbr(colVal[col].trim());
				break;
			case 19:
				sessionRequest.setStatus(colVal[col].trim());
				break;
			case 20:
				sessionRequest.setReasonCodeText(colVal[col].trim());
				break;
			case 21:
				sessionRequest.setAccessPolicyName(colVal[col].trim());
				break;
			case 22:
				sessionRequest.setCommandName(colVal[col].trim());
				break;
			case 23:
				sessionRequest.setMinPasswordApprovers(colVal[col].trim());
				break;
			case 24:
				sessionRequest.setMinSessionApprovers(colVal[col].trim());
				break;
			}
		}
		return sessionRequest;
	}

	/**
	 * Builds a simple requesList i.e. lightweight
	 * 
	 * @param filter RequestFilter
	 * @param getResult ListResult
	 * @param requestList list of Request
	 * @return true if successful else false
	 */
	public boolean listRequest(RequestFilter filter, ListResult getResult,
			List<Request> requestList) throws IOException,
			InvalidStateException, InterruptedException {
		// Load the command format
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.LIST_REQUEST_COMMAND, format);
		setNewSessionChannel();
		resetConnectors();
		String command;
		if (format.isInvalidCommand()){ 
			command = filter.getCommand(); 
		} else {
			command = filter.getNamedCommand(format);
		} 
		log.info("APICommandLib:listRequest " + command);
		if (runOperation(command, getResult)) {
			String[] outLines = this.output.toString().split("\r\n");
			if (outLines.length > 0){
				// Skip first line of output in outLines[0] which is column names
				for(int i=1; i < outLines.length;i++) {
					requestList.add(buildRequestList(format,outLines[i]));
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Build request bean 
	 * @param format
	 * @param outLine
	 * @return Request
	 */
	
	private Request buildRequestList(CommandFormat format,
			String outLine) {
		Request requestBean = new Request();
		String[] cols = format.getOutputColumnNames().toArray(new String[0]);
		String[] colVal = outLine.split("\t",cols.length);

		for (int col=0; col < cols.length; col++){
			switch(col+1) { 
			case 1: requestBean.setRequestID(colVal[col].trim()); break;
			case 2: requestBean.setUserName(colVal[col].trim()); break;
			case 3: requestBean.setUserFullName(colVal[col].trim()); break;
			case 4: requestBean.setSystemName(colVal[col].trim()); break;
			case 5: requestBean.setAccountName(colVal[col].trim()); break;
			case 6: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setReqReleaseDt(outDate);
					}
					break;
			case 7: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setApprovedDt(outDate);
					}
					break;
			case 8: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setCanceledDt(outDate);
					}
					break;		
			case 9: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setExpiresDt(outDate);
					}
					break;
			case 10: requestBean.setStatus(colVal[col].trim());break;
			case 11: requestBean.setReasonCodeText(colVal[col].trim()); break;
			case 12: requestBean.setAccessPolicyName(colVal[col].trim()); break;
			}
		}
		return requestBean;
	}

	/**
	 * get request list
	 * @param filter RequestDetailsFilter
	 * @param getResult ListResult
	 * @param requestDetailList RequestDetaill list
	 * @return boolean
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean listRequestDetails(RequestDetailsFilter filter,
			ListResult getResult, List<RequestDetail> requestDetailList)
			throws IOException, InvalidStateException, InterruptedException {
		// Load the command format
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.LIST_REQUEST_DETAILS_COMMAND, format);
		
		setNewSessionChannel();
		resetConnectors();
		String command;
		if (format.isInvalidCommand()){ 
			command = filter.getCommand(); 
		} else {
			command = filter.getNamedCommand(format);
		}
		log.info("APICommandLib:listRequestDetails " + command);
		if (runOperation(command, getResult)) {
			String[] outLines = this.output.toString().split("\r\n");
			if (outLines.length > 0) {
				// Skip first line of output in outLines[0] which is column names
				for (int i = 1; i < outLines.length; i++) {
					RequestDetail requestDetailBean = buildRequestDetailsList(format,
							outLines[i]);
					requestDetailList.add(requestDetailBean);
				}

			}
			return true;
		}
		return false;
	}

	/**
	 * Build request details for lines on the report
	 * @param format CommandFormat
	 * @param outLine OutLine
	 * @return request detail
	 */
	private RequestDetail buildRequestDetailsList(CommandFormat format,
			String outLine) {

		RequestDetail requestDetailList = new RequestDetail();

		//
		// Map the received columns to the fields of the bean
		//
		String[] cols = format.getOutputColumnNames()
				.toArray(new String[0]);
		String[] colVal = outLine.split("\t", cols.length);

		for (int col = 0; col < cols.length; col++) {
			switch (col + 1) {
			case 1:
				requestDetailList.setRequestID(colVal[col].trim());
				break;
			case 2:
				requestDetailList.setUserName(colVal[col].trim());
				break;
			case 3:
				requestDetailList.setUserFullName(colVal[col].trim());
				break;
			case 4:
				requestDetailList.setPhone(colVal[col].trim());
				break;
			case 5:
				requestDetailList.setEmailID(colVal[col].trim());
				break;
			case 6:
				requestDetailList.setSystemName(colVal[col].trim());
				break;
			case 7:
				requestDetailList.setAccountName(colVal[col].trim());
				break;
			case 8:if (isNumeric(colVal[col].trim()))
				requestDetailList.setMinApprovers(new Integer(colVal[col].trim()));
				break;
			case 9:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetailList.setSubmittedDt(outDate);
				}
				break;
			case 10:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetailList.setReqReleaseDt(outDate);
				}
				break;
			case 11:
				requestDetailList.setReleaseDuration(colVal[col].trim());
				break;
			case 12:
				requestDetailList.setRequestNotes(colVal[col].trim());
				break;
			case 13:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetailList.setExpiresDt(outDate);
				}
				break;
			case 14:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetailList.setCloseDt(outDate);
				}
				break;
			case 15:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetailList.setApprovedDt(outDate);
				}
				break;
			case 16:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetailList.setCanceledDt(outDate);
				}
				break;
			case 17:
				requestDetailList.setTSName(colVal[col].trim());
				break;
			case 18:
				requestDetailList.setTicketNbr(colVal[col].trim());
				break;
			case 19:
				requestDetailList.setRequestStatus(colVal[col].trim());
				break;
			case 20:
				requestDetailList.setReasonCodeText(colVal[col].trim());
				break;
			case 21:
				requestDetailList.setAccessPolicyName(colVal[col].trim());
				break;
			}
		}
		return requestDetailList;
	}

	/**
	 * Run getPwdRequest command
	 * @param requestId Request ID
	 * @param getResult Get result
	 * @param pwdRequest Password Request bean to load
	 * @return boolean true is successful else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean getPwdRequest(String requestId, ListResult getResult,
			PwdRequest pwdRequest)
			throws IOException, InvalidStateException, InterruptedException {
		// Load the command format
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.GET_PWD_REQUEST_COMMAND, format);
		setNewSessionChannel();
		resetConnectors();
		StringBuffer command = new StringBuffer();
		// Build command line
		command.append(APIConstants.GET_PWD_REQUEST_COMMAND);
		command.append(" ");
		command.append(requestId);
		if (runOperation(command.toString(), getResult)) {
			String[] outLines = this.output.toString().split("\r\n");
			if (outLines.length > 0) {
				// Skip first line of output in outLines[0] which is column names
				for (int i = 1; i < outLines.length; i++) {
					buildPwdRequest(pwdRequest,format,outLines[i]);
				}
			}
			return true;
		}
		return false;
	}
	/**
	 * Build pwdRequest bean
	 * @param pwdRequest
	 * @param format
	 * @param outLine
	 */
	
	private void buildPwdRequest(PwdRequest pwdRequest,
			CommandFormat format, String outLine) {
		String[] cols = format.getOutputColumnNames().toArray(new String[0]);
		String[] colVal = outLine.split("\t",cols.length);

		for (int col=0; col < cols.length; col++){
			switch(col+1) { 
			case 1: pwdRequest.setRequestID(colVal[col].trim()); break;
			case 2: pwdRequest.setRequestorName(colVal[col].trim()); break;
			case 3: pwdRequest.setPhone(colVal[col].trim()); break;
			case 4: pwdRequest.setEmailID(colVal[col].trim());break;
			case 5: pwdRequest.setSystemName(colVal[col].trim());break;
			case 6: pwdRequest.setAccountName(colVal[col].trim());break;
			case 7: if (isNumeric(colVal[col].trim().trim()))
				pwdRequest.setMinApprovers(new Integer(colVal[col].trim()));
				break;
			case 8: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setSubmittedDt(outDate);
					}
					break;
			case 9: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setReqReleaseDt(outDate);
					}
					break;
			case 10: pwdRequest.setReleaseDuration(colVal[col].trim());break;
			case 11: pwdRequest.setRequestNotes(colVal[col].trim());break;
			case 12: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setExpiresDt(outDate);
					}
					break;	
			case 13: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setCloseDt(outDate);
					}
					break;
			case 14: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setApprovedDt(outDate);
					}
					break;
			case 15: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setCanceledDt(outDate);
					}
					break;
			case 16: pwdRequest.setTSName(colVal[col].trim()); break;		
			case 17: pwdRequest.setTicketNbr(colVal[col].trim()); break;
			case 18: pwdRequest.setRequestStatus(colVal[col].trim()); break;
			case 19: pwdRequest.setReasonCodeText(colVal[col].trim()); break;
			case 20: pwdRequest.setAccessPolicyName(colVal[col].trim()); break;
			}
		}
	}

	/**
	 * Retrieve get session request for specific request id
	 * @param requestId Request ID
	 * @param getResult Get Result
	 * @param sessionRequest SessionReqiest
	 * @return boolean true if successful else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean getSessionRequest(String requestId, ListResult getResult,
			SessionRequest sessionRequest)
			throws IOException, InvalidStateException, InterruptedException {

		// Load the command format
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.GET_SESSION_REQUEST_COMMAND, format);

		StringBuffer command = new StringBuffer();
		command.append(APIConstants.GET_SESSION_REQUEST_COMMAND);
		command.append(CommandFormat.buildOptionString(format, "requestid",
				requestId));
		setNewSessionChannel();
		resetConnectors();
		if (runOperation(command.toString(), getResult)) {
			String[] outLines = this.output.toString().split("\r\n");

			if (outLines.length > 0) {
				// Skip first line of output in outLines[0] which is column names
				for (int i = 1; i < outLines.length; i++) {
					buildSessionRequest(sessionRequest,format,outLines[i]);
				}
			}
			return true;
		}
		return false;

	}

	/**
	 * buildSessionRequest
	 * @param format
	 * @param outLine
	 */
	private void buildSessionRequest(SessionRequest sessionRequest,
			CommandFormat format, String outLine) {
		String[] cols = format.getOutputColumnNames().toArray(new String[0]);
		String[] colVal = outLine.split("\t",cols.length);

		for (int col=0; col < cols.length; col++){
			switch(col+1) { 
			case 1: sessionRequest.setRequestID(colVal[col].trim());break;
			case 2: sessionRequest.setRequestorName(colVal[col].trim()); break;
			case 3: sessionRequest.setPhone(colVal[col].trim());break;
			case 4: sessionRequest.setEmailID(colVal[col].trim());break;
			case 5: sessionRequest.setSystemName(colVal[col].trim());break;
			case 6: sessionRequest.setAccountName(colVal[col].trim());break;
			case 7:if (isNumeric(colVal[col].trim()))
				sessionRequest.setMinApprover(new Integer(colVal[col].trim()));
				break;
			case 8: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setSubmittedDt(outDate);
					}
					break;
			case 9: if (colVal[col].toString().trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setReqReleaseDt(outDate);
					}
					break;
			case 10: sessionRequest.setReleaseDuration(colVal[col].trim());break;
			case 11: sessionRequest.setRequestNotes(colVal[col].trim());break;
			case 12: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setExpiresDt(outDate);
					}
					break;			
			case 13: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setClosedDt(outDate);
					}
					break;
			case 14: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setApprovedDt(outDate);
					}
					break;
			case 15: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setCanceledDt(outDate);
					}
					break;
			case 16: sessionRequest.setTicketSystem(colVal[col].trim()); break;
			case 17: sessionRequest.setTicketNbr(colVal[col].trim()); break;
			case 18: sessionRequest.setStatus(colVal[col].trim()); break;
			case 19: sessionRequest.setReasonCodeText(colVal[col].trim()); break;
			case 20: sessionRequest.setAccessPolicyName(colVal[col].trim());break;
			case 21: sessionRequest.setCommandName(colVal[col].trim());break;
			case 22: sessionRequest.setMinPasswordApprovers(colVal[col].trim());break;
			case 23: sessionRequest.setMinSessionApprovers(colVal[col].trim());break; 
			}
		}
	}

	/**
	 * Run an unlock user command 
	 * @param userName
	 * @param commandResult
	 * @return true if success else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean unLockUser(String userName, CodeMessageResult commandResult)
			throws IOException, InvalidStateException, InterruptedException {
		StringBuffer command = new StringBuffer();
		command.append(APIConstants.UNLOCK_USER_COMMAND);
		command.append(" ");
		command.append(userName);
		log.info("APICommandLib:unLockUser " + command.toString());
		return (runOperation(command.toString(), commandResult));
	}

	/**
	 * Cancel a request from the connector user
	 * @param requestId requestId
	 * @param commentText Cancel comment
	 * @param commandResult Command result
	 * @return True if successful else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean cancelRequest(String requestId, String commentText,
			CodeMessageResult commandResult)
			throws IOException, InvalidStateException, InterruptedException {
		
		// Load the command format
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.CANCEL_REQUEST_COMMAND, format);

		setNewSessionChannel();
		resetConnectors();
		StringBuffer command = new StringBuffer();

		if (format.isInvalidCommand()) {
			command.append(APIConstants.CANCEL_REQUEST_COMMAND);
			command.append(" ");
			command.append(requestId);
			command.append(",");
			command.append(commentText);
			log.info("APICommandLib:cancelRequest " + command.toString());
		} else {
			command.append(APIConstants.CANCEL_REQUEST_COMMAND);
			command.append(CommandFormat.buildOptionString(format, "RequestID",
					requestId));
			command.append(CommandFormat.buildOptionString(format, "Comment",
					commentText));
			log.info("APICommandLib:cancelRequest " + command.toString());
		}
		log.info("APICommandLib:cancelRequest " + command.toString());
		return (runOperation(command.toString(), commandResult));
	}
}
