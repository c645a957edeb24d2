/*
 * A mutable detail view of one request, with the same kind of submission, contact, date and status
 * fields as PwdRequest. It is keyed by UserName and UserFullName rather than RequestorName, and it
 * has no constructor that takes values. It is filled through setters after the no-argument
 * constructor and read back through getters; nothing is validated, formatted or derived here.
 * MinApprovers is boxed and can be unset, which is the only case that makes a getter throw.
 */
package com.talsarex.api.bo;

import java.util.Calendar;

/**
 * \class RequestDetail
 * \brief Represents the details of a request.
 */
public class RequestDetail {

    /**
     * This field has no initializer, so getRequestID returns null on a fresh object, while every
     * other String getter returns an empty string.
     */
    private String RequestID;
    private String UserName =                   "";
    private String UserFullName =               "";
    private String Phone =                      "";
    private String EmailID =                    "";
    private String SystemName =                 "";
    private String AccountName =                "";
    /**
     * Null until setMinApprovers runs. Unlike PwdRequest there is no flag recording whether it was
     * set, so getMinApproversObject returning null is the only check.
     */
    private Integer MinApprovers =              null;
    /**
     * SubmittedDt, ReqReleaseDt, ExpiresDt, CloseDt, ApprovedDt and CanceledDt all start null, and
     * no method in this class formats them.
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
    /**
     * ReasonCodeText and AccessPolicyName start empty like the other text fields; this class holds
     * ReasonCodeText but has no ReasonCode field.
     */
    private String ReasonCodeText =             "";
    private String AccessPolicyName =           "";

    
    /**
     * Leaves every field at its initializer, because no constructor here takes values.
     */
    public RequestDetail() {
    }
    
    public String getAccessPolicyName() {
        return AccessPolicyName;
    }

    public void setAccessPolicyName(String val) {
        this.AccessPolicyName = val;
    }

    public String getReasonCodeText() {
        return ReasonCodeText;
    }

    public void setReasonCodeText(String val) {
        this.ReasonCodeText = val;
    }

    public String getAccountName() {
        return AccountName;
    }
    public void setAccountName(String val) {
        this.AccountName = val;
    }

    public Calendar getApprovedDt() {
        return ApprovedDt;
    }
    public void setApprovedDt(Calendar val) {
        this.ApprovedDt = val;
    }
    
    public Calendar getCanceledDt() {
        return CanceledDt;
    }
    public void setCanceledDt(Calendar val) {
        this.CanceledDt = val;
    }

    public Calendar getCloseDt() {
        return CloseDt;
    }
    public void setCloseDt(Calendar val) {
        this.CloseDt = val;
    }
    
    public String getEmailID() {
        return this.EmailID;
    }
    public void setEmailID(String val) {
        this.EmailID = val;
    }
    
    public Calendar getExpiresDt() {
        return ExpiresDt;
    }
    public void setExpiresDt(Calendar val) {
        this.ExpiresDt = val;
    }
    
    /**
     * Unboxes MinApprovers and so throws NullPointerException when setMinApprovers has never been
     * called; getMinApproversObject avoids this by returning the null instead.
     */
    public int getMinApprovers() throws NullPointerException {
        return this.MinApprovers.intValue();
    }
    public Integer getMinApproversObject() {
        return this.MinApprovers;
    }
    /**
     * Stores any int, zero and negative values included, boxed as a new Integer. Once set, the
     * field cannot be cleared back to null through this class.
     */
    public void setMinApprovers(int val) {
        this.MinApprovers = new Integer(val);
    }

    public String getPhone() {
        return this.Phone;
    }
    public void setPhone(String val) {
        this.Phone = val;
    }
    
    public String getReleaseDuration() {
        return this.ReleaseDuration;
    }
    public void setReleaseDuration(String val) {
        this.ReleaseDuration = val;
    }

    public Calendar getReqReleaseDt() {
        return ReqReleaseDt;
    }
    
    public void setReqReleaseDt(Calendar val) {
        this.ReqReleaseDt = val;
    }
    
    public String getRequestID() {
        return this.RequestID;
    }
    public void setRequestID(String val) {
        this.RequestID = val;
    }
    
    public String getRequestNotes() {
        return this.RequestNotes;
    }
    public void setRequestNotes(String val) {
        this.RequestNotes = val;
    }
    
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String val) {
        this.UserName = val;
    }

    public String getUserFullName() {
        return UserFullName;
    }
    public void setUserFullName(String val) {
        this.UserFullName = val;
    }

    public String getRequestStatus() {
        return this.RequestStatus;
    }
    public void setRequestStatus(String val) {
        this.RequestStatus = val;
    }
    
    public Calendar getSubmittedDt() {
        return SubmittedDt;
    }
    public void setSubmittedDt(Calendar val) {
        this.SubmittedDt = val;
    }
    
    public String getSystemName() {
        return SystemName;
    }
    public void setSystemName(String val) {
        this.SystemName = val;
    }
    
    public String getTicketNbr() {
        return this.TicketNbr;
    }
    public void setTicketNbr(String val) {
        this.TicketNbr = val;
    }
    
    public String getTSName() {
        return this.TSName;
    }
    public void setTSName(String val) {
        this.TSName = val;
    }
}
