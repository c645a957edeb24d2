/*
 * Holds the fields of one request to release an account on a system, as a mutable bean filled
 * through one of two positional constructors or field by field through setters. Most string fields
 * start as empty strings and the Calendar fields start as null, so a caller can tell an unset date
 * by null. The minimum approver count is a nullable Integer paired with a public flag that only
 * its setter raises. One helper renders the requested release time as display text.
 */
package com.talsarex.api.bo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressWarnings("unused")
public class SessionRequest {

	/**
	 * RequestID has no initializer, so it is null until set, unlike the string fields below, which
	 * start empty.
	 */
	private String RequestID;
	private String UserName = "";
	private String UserFullName = "";
	private  String SystemName = "";
	private String AccountName  = "";
	private Calendar ReqReleaseDt  = null;
	private Calendar CanceledDt = null;
	private Calendar ExpiresDt = null;
	private Calendar ApprovedDt  = null;
	private Calendar ClosedDt  = null;
	private String Status = "";
	private String ReleaseDuration  = "";
	private String TicketSystem  = "";
	private String TicketNbr  = "";
	private String ForUserName = "";
	/**
	 * Defaults to Y, but both argument constructors overwrite it with whatever value is passed,
	 * including null.
	 */
	private String RequestImmediateFl  = "Y";
	private String RequestNotes = "";
	private String Phone = "";
	private String EmailID  = "";
	/**
	 * Null means no minimum has been given; getMinApprover unboxes it and so needs setMinApprover
	 * to have run first.
	 */
	private Integer MinApprover = null;
	
	 /**
	  * Raised only by setMinApprover and never cleared; the constructors leave it false, so it
	  * shows whether that setter was called, not merely whether MinApprover is non-null.
	  */
	 public boolean isMinApproverSet = false;
	private Calendar SubmittedDt = null;
	private String RequestorName = "";
	private String ReasonCode = "";
	private String ReasonCodeText = "";
	private String AccessPolicyName = "";
	private String CommandName = "";

	
	/**
	 * These string approver counts are stored independently of MinApprover; no method here
	 * converts between the two forms.
	 */
	private String MinPasswordApprovers = "";
	private String MinSessionApprovers = "";
	
	public String getMinPasswordApprovers() {
		return MinPasswordApprovers;
	}
	public void setMinPasswordApprovers(String minPasswordApprovers) {
		MinPasswordApprovers = minPasswordApprovers;
	}
	public String getMinSessionApprovers() {
		return MinSessionApprovers;
	}
	public void setMinSessionApprovers(String minSessionApprovers) {
		MinSessionApprovers = minSessionApprovers;
	}
	public String getAccessPolicyName() {
		return AccessPolicyName;
	}
	public void setAccessPolicyName(String accessPolicyName) {
		AccessPolicyName = accessPolicyName;
	}
	public String getCommandName() {
		return CommandName;
	}
	public void setCommandName(String commandName) {
		CommandName = commandName;
	}
	public String getReasonCodeText() {
		return ReasonCodeText;
	}
	public void setReasonCodeText(String reasonCodeText) {
		ReasonCodeText = reasonCodeText;
	}
	public String getReasonCode() {
		return ReasonCode;
	}
	public void setReasonCode(String reasonCode) {
		ReasonCode = reasonCode;
	}
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public Calendar getApprovedDt() {
		return ApprovedDt;
	}
	public void setApprovedDt(Calendar approvedDt) {
		ApprovedDt = approvedDt;
	}
	public Calendar getCanceledDt() {
		return CanceledDt;
	}
	public void setCanceledDt(Calendar canceledDt) {
		CanceledDt = canceledDt;
	}
	public Calendar getExpiresDt() {
		return ExpiresDt;
	}
	public void setExpiresDt(Calendar expiresDt) {
		ExpiresDt = expiresDt;
	}
	public Calendar getReqReleaseDt() {
		return ReqReleaseDt;
	}
	public void setReqReleaseDt(Calendar reqReleaseDt) {
		ReqReleaseDt = reqReleaseDt;
	}
	/**
	 * Builds text as MM/dd/yyyy, a space, then 24-hour HH:mm, so a 2:30 PM release ends in 14:30.
	 * ReqReleaseDt must be non-null, or getTime throws NullPointerException. SimpleDateFormat
	 * formats in the JVM default time zone, not the Calendar's own zone.
	 */
	public String getReqReleaseDtFormattedString() {
		StringBuffer sb = new StringBuffer();
		sb.append(new SimpleDateFormat("MM/dd/yyyy").format(this.getReqReleaseDt().getTime()));
		sb.append(" ");
		sb.append(new SimpleDateFormat("HH:mm").format(this.getReqReleaseDt().getTime()));
		return sb.toString();
	}
	public String getRequestID() {
		return RequestID;
	}
	public void setRequestID(String requestID) {
		RequestID = requestID;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getSystemName() {
		return SystemName;
	}
	public void setSystemName(String systemName) {
		SystemName = systemName;
	}
	public String getUserFullName() {
		return UserFullName;
	}
	public void setUserFullName(String userFullName) {
		UserFullName = userFullName;
	}
	
	
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public Calendar getClosedDt() {
		return this.ClosedDt;
	}
	public void setClosedDt(Calendar closedDt) {
		this.ClosedDt = closedDt;
	}
	
	public String getReleaseDuration() {
		return ReleaseDuration;
	}
	public void setReleaseDuration(String releaseDuration) {
		ReleaseDuration = releaseDuration;
	}
	public String getTicketSystem() {
		return TicketSystem;
	}
	public void setTicketSystem(String ticketSystem) {
		TicketSystem = ticketSystem;
	}
	public String getTicketNbr() {
		return TicketNbr;
	}
	public void setTicketNbr(String ticketNbr) {
		TicketNbr = ticketNbr;
	}
	public String getForUserName() {
		return ForUserName;
	}
	public void setForUserName(String forUserName) {
		ForUserName = forUserName;
	}
	public String getRequestImmediateFl() {
		return RequestImmediateFl;
	}
	public void setRequestImmediateFl(String requestImmediateFl) {
		RequestImmediateFl = requestImmediateFl;
	}
	public String getRequestNotes() {
		return RequestNotes;
	}
	public void setRequestNotes(String requestNotes) {
		RequestNotes = requestNotes;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getEmailID() {
		return EmailID;
	}
	public void setEmailID(String emailID) {
		EmailID = emailID;
	}
	
	public Calendar getSubmittedDt() {
		return SubmittedDt;
	}
	public void setSubmittedDt(Calendar submittedDt) {
		SubmittedDt = submittedDt;
	}
	public String getRequestorName() {
		return RequestorName;
	}
	public void setRequestorName(String requestorName) {
		RequestorName = requestorName;
	}
	/**
	 * Unboxes MinApprover; if setMinApprover was never called and MinApprover is still null, the
	 * unboxing throws the declared NullPointerException. Use getMinApproverObject to test for null
	 * first.
	 */
	public int getMinApprover() throws NullPointerException
	{
		return this.MinApprover.intValue();
	}
	
	public Integer getMinApproverObject() {
		return this.MinApprover;
	}
	
	/**
	 * Raises the flag before storing the value, boxing the int into a new Integer.
	 */
	public void setMinApprover(int minApprover) {
		isMinApproverSet = true;
	this.MinApprover =  new Integer(minApprover);
	}
	/**
	 * Sets only the ten fields passed in. RequestID, the user and contact fields, the other dates
	 * and MinApprover keep their defaults, and isMinApproverSet stays false.
	 */
	public SessionRequest(String SystemName, String AccountName, Calendar ReqReleaseDt, String ReleaseDuration, String TicketSystem,String TicketNbr,String ForUserName, String   RequestImmediateFl, String RequestNotes, String ReasonCode) {
		this.SystemName =  SystemName;
		this.AccountName =  AccountName;
		this.ReqReleaseDt =  ReqReleaseDt;
		this.ReleaseDuration =  ReleaseDuration;
		this. TicketSystem=TicketSystem;
		this.TicketNbr=TicketNbr;
		this.ForUserName = ForUserName;
		this. RequestImmediateFl=RequestImmediateFl;
		this.RequestNotes = RequestNotes;
		this.ReasonCode = ReasonCode;
		
	}
	/**
	 * Leaves every field at its declared default.
	 */
	public SessionRequest() {}
	





	/**
	 * Same as the ten-argument constructor plus AccessPolicyName and CommandName; with the shorter
	 * constructor those two stay empty strings.
	 */
	public SessionRequest(String SystemName, String AccountName, Calendar ReqReleaseDt, String ReleaseDuration, String TicketSystem,String TicketNbr,String ForUserName, String   RequestImmediateFl, String RequestNotes, String ReasonCode, String AccessPolicyName, String CommandName) {
		this.SystemName =  SystemName;
		this.AccountName =  AccountName;
		this.ReqReleaseDt =  ReqReleaseDt;
		this.ReleaseDuration =  ReleaseDuration;
		this. TicketSystem=TicketSystem;
		this.TicketNbr=TicketNbr;
		this.ForUserName = ForUserName;
		this. RequestImmediateFl=RequestImmediateFl;
		this.RequestNotes = RequestNotes;
		this.ReasonCode = ReasonCode;
		this.AccessPolicyName = AccessPolicyName;
		this.CommandName = CommandName;
		
		
	}
	
	
}
