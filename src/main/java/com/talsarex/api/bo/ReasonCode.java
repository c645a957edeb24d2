/*
 * Pairs a reason code name with its description; both default to empty strings and are set through
 * the two-argument constructor or the setters.
 */
package com.talsarex.api.bo;

public class ReasonCode {
    private String ReasonCodeName = "";
    private String Description = "";

    public ReasonCode() {
    }
    public ReasonCode(String name, String description) {
        ReasonCodeName = name;
        Description = description;
    }
    // Getters and setters
    public String getReasonCodeName() {
        return ReasonCodeName;
    }
    public void setReasonCodeName(String val) {
        this.ReasonCodeName = val;
    }
    
    public String getDescription() {
        return Description;
    }
    public void setDescription(String val) {
        this.Description = val;
    }
    
    /**
     * With name A1 and description Lost this returns
     * ReasonCode:reasoncodename=A1,description=Lost.
     */
    public String toString() {
        return "ReasonCode:" + 
                 "reasoncodename=" + getReasonCodeName() + "," +
                 "description=" + getDescription();
    }
}
