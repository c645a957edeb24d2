package com.talsarex.api.bo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A bean that reflects an Alias
 */
public class Alias {
    /**
     * Used by the Y/N flag setters to log rejected values.
     */
    private static Log log = LogFactory.getLog(Alias.class);

    private String AliasName =  "";
    private String NewAliasName =  "";
    private String ParentSystemName =  "";
    private String PrimaryEmail =  "";
    private Integer ChangeFrequency = null;
    private Integer ReleaseDuration = null;
    private String SystemAutoFl =  "";
    private Calendar ChangeTime = null;
    private String PasswordRule =  "";
    private String Description =  "";

    private String CheckFl =  "";
    private String ResetFl =  "";
    private String ReleaseChgFl =  "";

    private Integer EscalationTime = null;
    private String EscalationEmail =  "";
    private Integer MaxReleaseDuration = null;


    /**
     * Leaves the Integer fields and ChangeTime null. The int getters throw until the matching
     * setters are called.
     */
    public Alias() {
	}


  /**
   * This constructor stores the flag arguments directly, bypassing the Y/N check and trimming done
   * in the flag setters, so any string can end up in those fields here.
   */
  public Alias(
                  String aliasName,
                  String newAliasName,
                  String parentSystemName,
                  String primaryEmail,
                  int changeFrequency,
                  int releaseDuration,
                  String systemAutoFl,
                  Calendar changeTime,
                  String passwordRule,
                  String description,
                  String checkFl,
                  String resetFl,
                  String releaseChgFl,
                  int escalationTime,
                  String escalationEmail,
                  int maxReleaseDuration
                  )
    {
    AliasName = aliasName;
    NewAliasName = newAliasName;
    ParentSystemName = parentSystemName;
    PrimaryEmail = primaryEmail;
    ChangeFrequency = new Integer(changeFrequency);
    ReleaseDuration = new Integer(releaseDuration);
    SystemAutoFl = systemAutoFl;
    ChangeTime = changeTime;
    PasswordRule = passwordRule;
    Description = description;
    CheckFl = checkFl;
    ResetFl = resetFl;
    ReleaseChgFl = releaseChgFl;
    // Autoboxed, whereas the neighbouring fields use explicit new Integer. Either way, no Integer
    // field is null after this constructor.
    EscalationTime = escalationTime;
    EscalationEmail = escalationEmail;
    MaxReleaseDuration = new Integer(maxReleaseDuration);

    }


    /**
     * This method returns the alias name
     * @return String
     */
    public String getAliasName(){
        return AliasName;
    }

    /**
     * This method sets the alias name
     * @param aliasName String
     */
    public void setAliasName(String aliasName){
        this.AliasName = aliasName;
    }

    /**
     * This method returns the change frequency
     * @return int
     */
    public int getChangeFrequency() throws NullPointerException {
        // Throws NullPointerException when the change frequency was never set. Use
        // getChangeFrequencyObject to test for that case first.
        return ChangeFrequency.intValue(); }

  /**
       * @return Integer
       */
      public Integer getChangeFrequencyObject() {
          return ChangeFrequency; }

      /**
       * This method sets the change frequency
       * @param changeFrequency
       */
      public void setChangeFrequency(int changeFrequency) {
          this.ChangeFrequency = new Integer(changeFrequency); }

      /**
       * Returns the change time, defaulting it to 23:30:00 today if it was not set
       * @return Calendar
       */
      public Calendar getChangeTime() {
          // The default is computed lazily and then stored, so later calls return the same
          // instance rather than today's date at each call. The milliseconds keep their value from
          // the moment the instance was created.
          if (ChangeTime == null)
          {
              Calendar cal = Calendar.getInstance();
              cal.set(Calendar.HOUR_OF_DAY,23);
              cal.set(Calendar.MINUTE,30);
              cal.set(Calendar.SECOND, 0);
              ChangeTime = cal;
          }
          return ChangeTime; }

      /**
       * Returns the change time formatted as "HH:mm"
       * @return String
       */
      public String getChangeTimeAsString() {
          // The pattern uses 24-hour HH, so the default time formats as "23:30".
          SimpleDateFormat d = new SimpleDateFormat("HH:mm");
          return d.format(this.getChangeTime().getTime()); }

      /**
       * This method sets the change time
       * @param changeTime
       */
      public void setChangeTime(Calendar changeTime) { ChangeTime = changeTime; }

      /**
       * This method returns the check flag
       */
      public String getCheckFl() { return CheckFl; }

      /**
        * This method sets the check flag; only "Y" or "N" is accepted
        * @param checkFl
        */
       public void setCheckFl(String checkFl) {
          // A null argument throws here before validation runs. Surrounding whitespace is
          // stripped, so " Y " is accepted as "Y".
          checkFl =  checkFl.trim();
           if( (checkFl.equals("Y")||
    				   (checkFl.equals("N"))))
    	   {
    		   // On a rejected value the previous flag is kept unchanged, and the only sign of
    		   // failure is the log entry. No exception is thrown.
    		   this.CheckFl = checkFl; }
           else       log.error("Alias:setCheckFl " + checkFl + " is not equal to Y or N");
       }

      /**
       * This method returns the description for the alias
       */
      public String getDescription() { return Description; }

    /**
     * This method sets the description for the alias
     * @param desc
     */
    public void setDescription(String desc) { this.Description = desc; }

    /**
     * This method returns the max release duration
     */
    public int getMaxReleaseDuration() throws NullPointerException {
        return MaxReleaseDuration.intValue(); }

    /**
     * @return Integer
     */
    public Integer getMaxReleaseDurationObject() {
        return MaxReleaseDuration; }

    /**
     * This method sets the max release duration
     * @param maxReleaseDuration
     */
    public void setMaxReleaseDuration(int maxReleaseDuration) {
        this.MaxReleaseDuration = new Integer(maxReleaseDuration); }

    /**
     * This method returns the new name of the alias
     * @return String
     */
    public String getNewAliasName() { return NewAliasName; }

    /**
     * This method sets the new alias name of the alias
     * @param string
     */
    public void setNewAliasName(String string) { NewAliasName = string; }

    /**
     * This method returns the parent system name for this alias
     * @return String
     */
    public String getParentSystemName() {
        return ParentSystemName; }

    /**
     * This method sets the parent system name for this alias
     * @param string
     */
    public void setParentSystemName(String string) { ParentSystemName = string; }

    /**
     * This method returns the password rule name allocated to the alias
     * @return String
     */
    public String getPasswordRule() { return PasswordRule; }

    /**
     * This method sets the password rule name to be allocated to the alias
     * @param string
     */
    public void setPasswordRule(String string) { PasswordRule = string; }

    /**
     * This method returns the primary email for the alias user
     * @return String
     */
    public String getPrimaryEmail() { return PrimaryEmail; }

    /**
     * This method sets the primary email for the alias user
     * @param string
     */
    public void setPrimaryEmail(String string) { PrimaryEmail = string; }

    /**
        * This method returns the release change flag
        * @return String
        */
       public String getReleaseChgFl() { return ReleaseChgFl;
    }

    /**
     * This method sets the release change flag; only "Y" or "N" is accepted
     * @param releaseChgFl
     */
    public void setReleaseChgFl(String releaseChgFl) {
          // Same rules as setCheckFl: null throws, input is trimmed, and anything other than "Y"
          // or "N" leaves the old value and is only logged.
          releaseChgFl =  releaseChgFl.trim();
           if(
    				   (releaseChgFl.equals("Y")||
    				   (releaseChgFl.equals("N"))))
    	   {
    		   this.ReleaseChgFl = releaseChgFl; }
           else  log.error("Alias:setReleaseChgFl " + releaseChgFl + " is not equal to Y or N");
    }

    /**
     * This method returns the default release duration for this alias
     * @return int
     */
    public int getReleaseDuration() throws NullPointerException {
        return ReleaseDuration.intValue(); }

    /**
     * @return Integer
     */
    public Integer getReleaseDurationObject() {
        return ReleaseDuration; }

    /**
     * This method sets the default release duration for this alias
     * @param releaseDuration
     */
    public void setReleaseDuration(int releaseDuration) {
        this.ReleaseDuration = new Integer(releaseDuration); }

    /**
       * This method returns the reset flag
       * @return String
       */
      public String getResetFl() { return ResetFl;
    }

    /**
     * This method sets the reset flag; only "Y" or "N" is accepted
     * @param resetFl
     */
    public void setResetFl(String resetFl) {
          // Same rules as setCheckFl: null throws, input is trimmed, and lowercase "y" or "n" is
          // rejected.
          resetFl =  resetFl.trim();
           if(
    				   (resetFl.equals("Y")||
    				   (resetFl.equals("N"))))
    	   {
    		   this.ResetFl = resetFl; }
           else  log.error("Alias:setResetFl " + resetFl + " is not equal to Y or N");
    }
     /**
       * This method returns the system auto flag
       */
      public String getSystemAutoFl() { return SystemAutoFl; }

      /**
       * This method sets the system auto flag; only "Y" or "N" is accepted
       * @param systemAutoFl
       */
      public void setSystemAutoFl(String systemAutoFl) {
    	  // Same rules as setCheckFl: null throws, input is trimmed, and invalid values leave the
    	  // current flag in place.
    	  systemAutoFl =  systemAutoFl.trim();
           if(
    				   (systemAutoFl.equals("Y")||
    				   (systemAutoFl.equals("N"))))
    	   {
    		   this.SystemAutoFl = systemAutoFl; }
           else log.error("Alias:setSystemAutoFl " + systemAutoFl + " is not equal to Y or N");
    }
    /**
       * This method returns the escalation email address
       * @return String
       */
      public String getEscalationEmail() { return EscalationEmail;
    }

    /**
     * This method sets the escalation email address
     * @param escalationEmail e-mail address
     */
    public void setEscalationEmail(String escalationEmail) { this.EscalationEmail = escalationEmail; }

    /**
     * This method returns the escalation time
     * @return int
     */
    public int getEscalationTime() throws NullPointerException {
        // Throws NullPointerException when the escalation time is unset, which is the case after
        // the no-argument constructor.
        return EscalationTime.intValue();
    }

    /**
     * @return Integer
     */
    public Integer getEscalationTimeObject() {
        return EscalationTime; }

    /**
     * This method sets the escalation time
     * @param escalationTime
     */
    public void setEscalationTime(int escalationTime) {
        this.EscalationTime = new Integer(escalationTime); }

    }
