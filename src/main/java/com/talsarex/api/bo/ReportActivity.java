/*
 * Carries one activity-report row as eleven String fields, filled either by the eleven-argument
 * constructor or by setters after the no-argument one. Nothing is parsed or checked: LogTime,
 * Failed and RptUtcOffset are kept as text exactly as supplied. toString renders every field as
 * lowercase key=value pairs.
 */
package com.talsarex.api.bo;

public class ReportActivity {
    /**
     * Each field starts empty, so a row built with the no-argument constructor prints every value
     * as an empty string.
     */
    private String LogTime = "";
    private String UserName = "";
    private String UserFullName = "";
    private String RoleUsed = "";
    private String ObjectType = "";
    private String Operation = "";
    private String Failed = "";
    private String Target = "";
    private String Details = "";
    private String RptUtcOffset = "";
    private String ApplianceName = "";

    public ReportActivity() {
    }
    /**
     * The arguments are positional and all Strings, so swapping two of them still compiles and
     * stores the values in the wrong fields. Their order matches the field declarations, and null
     * arguments are stored as given.
     */
    public ReportActivity(String logTime, 
                            String userName, 
                            String userFullName, 
                            String roleUsed,
                            String objectType,
                            String operation,
                            String failed,
                            String target,
                            String details,
                            String rptUtcOffset,
                            String applianceName
                           ) {
        LogTime = logTime;
        UserName = userName;
        UserFullName = userFullName;
        RoleUsed = roleUsed;
        ObjectType = objectType;
        Operation = operation;
        Failed = failed;
        Target = target;
        Details = details;
        RptUtcOffset = rptUtcOffset;
        ApplianceName = applianceName;
    }
    // Getters and setters
    public String getLogTime() {
        return LogTime;
    }
    public void setLogTime(String val) {
        this.LogTime = val;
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
    
    public String getRoleUsed() {
        return RoleUsed;
    }
    public void setRoleUsed(String val) {
        this.RoleUsed = val;
    }
    
    public String getObjectType() {
        return ObjectType;
    }
    public void setObjectType(String val) {
        this.ObjectType = val;
    }

    public String getOperation() {
        return Operation;
    }
    public void setOperation(String val) {
        this.Operation = val;
    }
    
    public String getFailed() {
        return Failed;
    }
    public void setFailed(String val) {
        this.Failed = val;
    }
    
    public String getTarget() {
        return Target;
    }
    public void setTarget(String val) {
        this.Target = val;
    }
    
    public String getDetails() {
        return Details;
    }
    public void setDetails(String val) {
        this.Details = val;
    }

    public String getRptUtcOffset() {
        return RptUtcOffset;
    }
    public void setRptUtcOffset(String val) {
        this.RptUtcOffset = val;
    }

    public String getApplianceName() {
        return ApplianceName;
    }
    public void setApplianceName(String val) {
        this.ApplianceName = val;
    }

    /**
     * Joins the fields in declaration order after the prefix ReportActivity:, each as a lowercase
     * key, an equals sign and the raw value, separated by commas with no spaces. A null value
     * prints as null, and values are not escaped, so a comma inside Details makes the string
     * ambiguous to split. For example, a row with only UserName set to jdoe begins
     * ReportActivity:logtime=,username=jdoe,userfullname=.
     */
    public String toString() {
        return "ReportActivity:" + 
                 "logtime=" + getLogTime() + "," +
                 "username=" + getUserName() + "," +
                 "userfullname=" + getUserFullName() + "," +
                 "roleused=" + getRoleUsed() + "," +
                 "objecttype=" + getObjectType() + "," +
                 "operation=" + getOperation() + "," +
                 "failed=" + getFailed() + "," +
                 "target=" + getTarget() + "," +
                 "details=" + getDetails() + "," +
                 "rptutcoffset=" + getRptUtcOffset() + "," +
                 "appliancename=" + getApplianceName();
    }    
}
