/*
 * A plain mutable summary of one request, holding eight text fields and four Calendar dates with
 * getters and setters only, and no validation, formatting or derived values. It is filled through
 * setters after the no-argument constructor.
 */
package com.talsarex.api.bo;

import java.util.Calendar;

public class Request {

    /**
     * This is the only field without an initializer, so getRequestID returns null, not an empty
     * string, until setRequestID is called.
     */
    private String RequestID;
    /**
     * The other String fields start empty, so their getters return empty strings on a fresh
     * object.
     */
    private String UserName = "";
    private String UserFullName = "";
    private String SystemName = "";
    private String AccountName = "";
    /**
     * All four dates start null and stay null until set, so callers must check them before use.
     */
    private Calendar ReqReleaseDt = null;
    private Calendar ApprovedDt = null;
    private Calendar CanceledDt = null;
    private Calendar ExpiresDt = null;
    private String Status = "";
    private String ReasonCodeText = "";
    private String AccessPolicyName = "";

    /**
     * Leaves every field at its initializer; the setters accept null for any field.
     */
    public Request() {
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
    public Calendar getExpiresDt() {
        return ExpiresDt;
    }
    public void setExpiresDt(Calendar val) {
        this.ExpiresDt = val;
    }
    public Calendar getReqReleaseDt() {
        return ReqReleaseDt;
    }
    public void setReqReleaseDt(Calendar val) {
        this.ReqReleaseDt = val;
    }
    public String getRequestID() {
        return RequestID;
    }
    public void setRequestID(String val) {
        this.RequestID = val;
    }
    public String getStatus() {
        return Status;
    }
    public void setStatus(String val) {
        this.Status = val;
    }
    public String getSystemName() {
        return SystemName;
    }
    public void setSystemName(String val) {
        this.SystemName = val;
    }
    public String getUserFullName() {
        return UserFullName;
    }
    public void setUserFullName(String val) {
        this.UserFullName = val;
    }
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String val) {
        this.UserName = val;
    }
}
