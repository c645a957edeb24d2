package com.talsarex.api.bo;

import java.util.Calendar;

/**
 * Combines account and request properties for a request.
 */
public class AcctForRequest {
    /**
     * Both delegates are created eagerly, so the delegating getters and setters below never hit a
     * null Account or Request.
     */
    private Account account = new Account();
    private Request request = new Request();
    private String nowFl =  "";
    private String details =  "";
    /**
     * The row count is kept as text, not as a number, so callers must parse it themselves.
     */
    private String totalRows =  "";
    private String cmdName =  "";
    /**
     * Unlike the String fields, this stays null until it is set.
     */
    private Calendar lastReleaseDt = null;

/**
 * @return lastReleaseDt the date and time of the last release
 */
    public Calendar getLastReleaseDt(){
    	return lastReleaseDt;
    }
/**
 *@param cal the date and time of the last release
 */
    public void setLastReleaseDt(Calendar cal){
    	lastReleaseDt = cal;
    }
/**
 * @return nowFl request now flag
 */
    public String getNowFl(){
    	return nowFl;
    }
/**
 *@param flag request now flag
 */
    public void setNowFl(String flag){
    	nowFl =  flag;
    }

/**
 * @return details request details
 */
    public String getDetails(){
    	return details;
    }
/**
 *@param d request details
 */
    public void setDetails(String d){
    	details =  d;
    }

/**
 * @return totalRows the number of rows returned from the search
 */
    public String getTotalRows(){
    	return totalRows;
    }
/**
 *@param s the number of rows returned from the search
 */
    public void setTotalRows(String s){
    	totalRows =  s;
    }

/**
 * @return cmdName the command name
 */
    public String getCmdName(){
    	return cmdName;
    }
/**
 *@param s the command name
 */
    public void setCmdName(String s){
    	cmdName =  s;
    }


    // Delegates to the Account

    /**
     * @return the name of the account
     */
    public String getAccount() {
        return account.getAccount();
    }

    /**
     * @param accountName the name of the account
     */
    public void setAccount(String accountName) {
        account.setAccount(accountName);
    }

    /**
     * @return description the description of the account
     */
    public String getDescription() {
        return account.getDescription();
    }

    /**
     * @param description the description of the account
     */
    public void setDescription(String description) {
        account.setDescription(description);
    }

    /**
     * @return maxReleaseDuration the max release duration
         * @throws NullPointerException
     */
    public int getMaxReleaseDuration() throws NullPointerException{
         // Whether this throws depends on Account. The declared NullPointerException matches the
         // case where the stored duration was never set.
         return account.getMaxReleaseDuration();
        }
     /**
     * @return maxDuration the maximum release duration for the Account
     */
    public Integer getMaxReleaseDurationObject() {
        // Returns null rather than throwing when no duration is set, so it is the safe choice for
        // an account that may be unset.
        return account.getMaxReleaseDurationObject();
    }
    /**
     * @param maxReleaseDuration the max release duration
     */
    public void setMaxReleaseDuration(int maxReleaseDuration) {
        account.setMaxReleaseDuration(maxReleaseDuration);
    }

    /**
     * @return minApprovers the minimum no of approvers required for requests
         * @throws NullPointerException
     */
    public int getMinApprovers() throws NullPointerException {
        // An int return can only come from unboxing, so an unset value makes this throw.
        return account.getMinApprovers();
    }
    /**
     * @return minApprovers the minimum no of approvers required for requests
     */
    public Integer getMinApproversObject() throws NullPointerException {
        // Despite the "Object" name, this calls the same Account getter as getMinApprovers, not an
        // Object-returning variant. Its result is therefore boxed from whatever that method
        // returns, and it fails the same way when the value is unset.
        return account.getMinApprovers();
    }

    /**
     * @param minApprovers the minimum no of approvers required for requests
     */
    public void setMinApprovers(int minApprovers) {
        account.setMinApprovers(minApprovers);
    }

    /**
     * @return systemName the system name associated with the account
     */
    public String getSystem() {
        return account.getSystem();
    }

    /**
     * @param system the system name to be associated with the account
     */
    public void setSystem(String system) {
        account.setSystem(system);
    }

    /**
     * @return lockFlag the flag for locking the account
     */
    public String getLockFlag() {
        return account.getLockFlag();
    }

    /**
     * @param lockFlag the value of the flag that will be set for locking the account
     */
     public void setLockFlag(String lockFlag) {
        account.setLockFlag(lockFlag);
    }

    /**
     * @return ticketSystemName the name of the ticket system for the account
     */
    public String getTicketSystemName() {
        return account.getTicketSystemName();
    }

    /**
    * @param ticketSystemName the name of the ticket system for the account
     */
    public void setTicketSystemName(String ticketSystemName) {
        account.setTicketSystemName(ticketSystemName);
    }

    /**
     *@return the flag for whether a ticket is required for requesting the account
     */
    public String getRequireTicketForRequest() {
        return account.getRequireTicketForRequest();
    }

    /**
    *@param requireTicketForRequest the flag for whether a ticket is required for requesting the account
     */
    public void setRequireTicketForRequest(String requireTicketForRequest) {
        account.setRequireTicketForRequest(requireTicketForRequest);
    }

    // Delegates to the Request

   /**
    * Name of the access policy for a request
    * @return accessPolicyName String
    */
   public String getAccessPolicyName() {
       return request.getAccessPolicyName();
   }

   /**
    * Name of the access policy for a request
    * @param accessPolicyName String
    */
   public void setAccessPolicyName(String accessPolicyName) {
       request.setAccessPolicyName(accessPolicyName);
   }

   /**
   * ID for the request
   * @param requestID the request ID
   */
   public void setRequestID(String requestID) {
       request.setRequestID(requestID);
   }

   /**
    * ID for the request
    * @return requestID String
    */
   public String getRequestID() {
       return request.getRequestID();
   }
}
