/*
 * A mutable record that carries one policy row: fifteen String fields and one Calendar, each with
 * a plain getter and setter and no validation or cross-field rules. Callers fill it through the
 * setters after the no-argument constructor, then read it back or render it with toString. No
 * state is shared between instances and no call order is required; the last value given to a
 * setter wins.
 */
package com.talsarex.api.bo;

import java.util.Calendar;

/**
 * \class Policy 
 * \brief The Policy business object class.
 */
public class Policy {

    /**
     * Every String field starts as the empty string, so a getter returns "" rather than null until
     * its setter is called; the setters accept null and store it as given.
     */
    private String UserName =           "";
    private String FullName =           "";
    private String SystemName =         "";
    private String AccountName =        "";
    private String CollectionName =     "";
    private String GroupName =          "";
    private String RoleName =           "";
    private String ExtAuthReqd =        "";
    /**
     * This is the only non-String field and the only one that starts as null, so getLastAccessDt
     * returns null until setLastAccessDt is called.
     */
    private Calendar LastAccessDt =     null;
    private String CommandName =        "";
    private String EffectiveFlag =      "";
    private String PermissionName =     "";
    private String PermissionType =     "";
    private String AccessPolicyName =   "";
    private String PolicySource =       "";
    private String FileName =           "";
    
    public Policy() {
    }

    // Getters and setters
    public String getCommandName() {
        return CommandName;
    }
    public void setCommandName(String val) {
        this.CommandName = val;
    }
    public String getEffectiveFlag() {
        return EffectiveFlag;
    }
    public void setEffectiveFlag(String val) {
        this.EffectiveFlag = val;
    }
    
    public String getPermissionName() {
        return PermissionName;
    }
    public void setPermissionName(String val) {
        this.PermissionName = val;
    }
    
    public String getPermissionType() {
        return PermissionType;
    }
    public void setPermissionType(String val) {
        this.PermissionType = val;
    }
    
    public String getAccessPolicyName() {
        return AccessPolicyName;
    }
    public void setAccessPolicyName(String val) {
        this.AccessPolicyName = val;
    }
    
    public String getPolicySource() {
        return PolicySource;
    }
    public void setPolicySource(String val) {
        this.PolicySource = val;
    }
    
    public String getFileName() {
        return FileName;
    }
    public void setFileName(String val) {
        this.FileName = val;
    }
    
    public String getAccountName() {
        return AccountName;
    }
    public void setAccountName(String val) {
        this.AccountName = val;
    }

    public String getCollectionName() {
        return CollectionName;
    }
    public void setCollectionName(String val) {
        this.CollectionName = val;
    }
    
    public String getExtAuthReqd() {
        return ExtAuthReqd;
    }
    public void setExtAuthReqd(String val) {
        this.ExtAuthReqd = val;
    }
    
    public String getFullName() {
        return FullName;
    }
    public void setFullName(String val) {
        this.FullName = val;
    }
    
    public String getGroupName() {
        return GroupName;
    }
    public void setGroupName(String val) {
        this.GroupName = val;
    }
    
    public Calendar getLastAccessDt() {
        return LastAccessDt;
    }
    public void setLastAccessDt(Calendar val) {
        this.LastAccessDt = val;
    }

    public String getRoleName() {
        return RoleName;
    }
    public void setRoleName(String val) {
        this.RoleName = val;
    }
    
    public String getSystemName() {
        return SystemName;
    }
    public void setSystemName(String val) {
        this.SystemName = val;
    }
    
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String val) {
        this.UserName = val;
    }
    
    /**
     * Concatenates all sixteen fields in declaration order, with a comma and a space between
     * neighbours and nothing after the last. Values are not quoted or escaped, so a field that
     * itself contains a comma and space cannot be told apart from a separator. For example, with
     * only UserName set to jdoe the result is jdoe, then separators around empty values up to null
     * for LastAccessDt, and it ends in a trailing comma and space from the empty FileName.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // A String field set to null is appended as the text null, not skipped.
        sb.append(UserName);
        sb.append(", ");
        sb.append(FullName);
        sb.append(", ");
        sb.append(SystemName);
        sb.append(", ");
        sb.append(AccountName);
        sb.append(", ");
        sb.append(CollectionName);
        sb.append(", ");
        sb.append(GroupName);
        sb.append(", ");
        sb.append(RoleName);
        sb.append(", ");
        sb.append(ExtAuthReqd);
        sb.append(", ");
        // StringBuffer.append(Object) writes null as the text null and otherwise uses
        // Calendar.toString, which prints the calendar's long field dump rather than a formatted
        // date.
        sb.append(LastAccessDt);
        sb.append(", ");
        sb.append(CommandName);
        sb.append(", ");
        sb.append(EffectiveFlag);
        sb.append(", ");
        sb.append(PermissionName);
        sb.append(", ");
        sb.append(PermissionType);
        sb.append(", ");
        sb.append(AccessPolicyName);
        sb.append(", ");
        sb.append(PolicySource);
        sb.append(", ");
        sb.append(FileName);        
        
        return sb.toString();
    }
}
