/*
 * A mutable request record that is built either empty or from one of two positional constructors
 * that fill the submission fields, with the rest set afterwards through setters. Most String
 * fields start empty and the Calendar fields start null, so callers must check dates before
 * formatting them. MinApprovers is tracked separately: it stays null, and isMinApproversSet stays
 * false, until setMinApprovers is called. getReqReleaseDtFormattedString is the one method that
 * derives a value, turning ReqReleaseDt into a date-and-time string.
 */
package com.talsarex.api.bo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * \class Password Request
 * \brief The PwdRequest business object class.
 */
public class PwdRequest {

    /**
     * RequestID, RequestorName, Phone, EmailID, RequestStatus and ReasonCodeText are set by
     * neither constructor, so they stay empty until their setters run.
     */
    private String RequestID =                  "";
    private String RequestorName =              "";
    private String Phone =                      "";
    private String EmailID =                    "";
    private String SystemName =                 "";
    private String AccountName =               "";
    /**
     * This is boxed so that an unset count is null rather than zero; getMinApprovers unboxes it
     * and throws NullPointerException while it is still null.
     */
    private Integer MinApprovers =              null;
    /**
     * setMinApprovers turns this true, and no method here resets it; because the field is public,
     * it can also be assigned directly without touching MinApprovers.
     */
    public boolean isMinApproversSet =         false;
    /**
     * SubmittedDt, ExpiresDt, CloseDt, ApprovedDt and CanceledDt are left null by every
     * constructor and are filled only through setters.
     */
    private Calendar SubmittedDt =              null;
    private Calendar ReqReleaseDt =             null;
    private String ReleaseDuration =            "";
    private String RequestNotes =               "";
    private Calendar ExpiresDt =                null;
    private Calendar CloseDt =                  null;
    private Calendar ApprovedDt =               null;
    private Calendar CanceledDt =               null;
    private String TSName =                     "";
    private String TicketNbr =                  "";
    private String RequestStatus =              "";
    private String ForUserName =                "";
    /**
     * Defaults to "Y" unlike the other String fields; the no-argument constructor keeps it, but
     * both other constructors overwrite it with their requestImmediateFl argument, even when that is null.
     */
    private String RequestImmediateFl =         "Y";
    private String ReasonCode =                 "";
    private String ReasonCodeText =             "";
    private String AccessPolicyName =           "";
    

    /**
     * Constructor 
     */
   public PwdRequest(final String systemName, final String accountName, final Calendar reqReleaseDt, final String releaseDuration, final String requestNotes, final String tsName,
                    final String ticketNbr, final String forUserName, final String requestImmediateFl, final String reasonCode) {
        // Copies all ten arguments as given, with no null checks or trimming, so a null argument
        // replaces the field's default; AccessPolicyName keeps its empty default and MinApprovers
        // stays unset.
        this.SystemName = systemName;
        this.AccountName = accountName;
        this.ReqReleaseDt = reqReleaseDt;
        this.ReleaseDuration = releaseDuration;
        this.RequestNotes = requestNotes;
        this.TSName = tsName;
        this.TicketNbr = ticketNbr;
        this.ForUserName          = forUserName;
        this.RequestImmediateFl = requestImmediateFl;
        this.ReasonCode           = reasonCode;
   }
   /**
    * Same as the ten-argument form, with accessPolicyName added last.
    */
   public PwdRequest(final String systemName, final String accountName, final Calendar reqReleaseDt, final String releaseDuration, final String requestNotes, final String tsName,
           final String ticketNbr, final String forUserName, final String requestImmediateFl, final String reasonCode, final String accessPolicyName) {
       this.SystemName = systemName;
       this.AccountName = accountName;
       this.ReqReleaseDt = reqReleaseDt;
       this.ReleaseDuration = releaseDuration;
       this.RequestNotes = requestNotes;
       this.TSName = tsName;
       this.TicketNbr = ticketNbr;
       this.ForUserName          = forUserName;
       this.RequestImmediateFl = requestImmediateFl;
       this.ReasonCode           = reasonCode;
       this.AccessPolicyName     = accessPolicyName;
  }
    
    public String getAccessPolicyName() {
        return AccessPolicyName;
    }

    public void setAccessPolicyName(String accessPolicyName) {
        AccessPolicyName = accessPolicyName;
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

    /**
     * Leaves every field at its initializer, so ReqReleaseDt is null and
     * getReqReleaseDtFormattedString fails until setReqReleaseDt is called.
     */
    public PwdRequest() {
    }
    
    public String getAccountName() {
        return AccountName;
    }
    public void setAccountName(final String val) {
        this.AccountName = val;
    }

    public Calendar getApprovedDt() {
        return ApprovedDt;
    }
    public void setApprovedDt(final Calendar val) {
        this.ApprovedDt = val;
    }
    
    public Calendar getCanceledDt() {
        return CanceledDt;
    }
    public void setCanceledDt(final Calendar val) {
        this.CanceledDt = val;
    }

    public Calendar getCloseDt() {
        return CloseDt;
    }
    public void setCloseDt(final Calendar val) {
        this.CloseDt = val;
    }
    
    public String getEmailID() {
        return this.EmailID;
    }
    public void setEmailID(final String val) {
        this.EmailID = val;
    }
    
    public Calendar getExpiresDt() {
        return ExpiresDt;
    }
    public void setExpiresDt(final Calendar val) {
        this.ExpiresDt = val;
    }
    
    /**
     * Throws NullPointerException when setMinApprovers has not been called; callers that cannot be
     * sure should test isMinApproversSet or use getMinApproversObject first.
     */
    public int getMinApprovers() throws NullPointerException {
        return this.MinApprovers.intValue();
    }
    public Integer getMinApproversObject() {
        return this.MinApprovers;
    }
    /**
     * Sets the flag first and then the value, so after the call both are set. Any int is accepted,
     * including zero or a negative number.
     */
    public void setMinApprovers(final int val) {
        this.isMinApproversSet = true;
        this.MinApprovers = new Integer(val);
    }

    public String getPhone() {
        return this.Phone;
    }
    public void setPhone(final String val) {
        this.Phone = val;
    }
    
    public String getReleaseDuration() {
        return this.ReleaseDuration;
    }
    public void setReleaseDuration(final String val) {
        this.ReleaseDuration = val;
    }

    public Calendar getReqReleaseDt() {
        return ReqReleaseDt;
    }
    /**
     * Formats ReqReleaseDt as MM/dd/yyyy, a space, then HH:mm on a 24-hour clock. For example,
     * month 3, day 5 at 2:07 pm gives 03/05/ and the four-digit year, then 14:07. The calendar is
     * first turned into an instant with getTime, and the formatters use the JVM default time zone
     * rather than the calendar's own zone, so the two can differ. Throws NullPointerException when
     * ReqReleaseDt is null.
     */
    public String getReqReleaseDtFormattedString(){
        // New formatters are built on each call, so no SimpleDateFormat instance is shared between
        // calls or threads.
        StringBuffer str = new StringBuffer();
        DateFormat dt = new SimpleDateFormat("MM/dd/yyyy");
        DateFormat tm = new SimpleDateFormat("HH:mm");
        str.append(dt.format(getReqReleaseDt().getTime()));
        str.append(" ");
        str.append(tm.format(getReqReleaseDt().getTime()));
        return str.toString();
    }
    public void setReqReleaseDt(final Calendar val) {
        this.ReqReleaseDt = val;
    }
    
    public String getRequestID() {
        return this.RequestID;
    }
    public void setRequestID(final String val) {
        this.RequestID = val;
    }
    
    public String getRequestNotes() {
        return this.RequestNotes;
    }
    public void setRequestNotes(final String val) {
        this.RequestNotes = val;
    }
    
    public String getRequestorName() {
        return RequestorName;
    }
    public void setRequestorName(final String val) {
        this.RequestorName = val;
    }

    public String getRequestStatus() {
        return this.RequestStatus;
    }
    public void setRequestStatus(final String val) {
        this.RequestStatus = val;
    }
    
    public Calendar getSubmittedDt() {
        return SubmittedDt;
    }
    public void setSubmittedDt(final Calendar val) {
        this.SubmittedDt = val;
    }
    
    public String getSystemName() {
        return SystemName;
    }
    public void setSystemName(final String val) {
        this.SystemName = val;
    }
    
    public String getTicketNbr() {
        return this.TicketNbr;
    }
    public void setTicketNbr(final String val) {
        this.TicketNbr = val;
    }
    
    public String getTSName() {
        return this.TSName;
    }
    public void setTSName(final String val) {
        this.TSName = val;
    }
    
    public String getForUserName(){
        return this.ForUserName;
    }
    public void setForUserName(final String val) {
        this.ForUserName = val;
    }

    public String getRequestImmediateFl() {
        return RequestImmediateFl;
    }

    public void setRequestImmediateFl(String val) {
        RequestImmediateFl = val;
    }    
}
