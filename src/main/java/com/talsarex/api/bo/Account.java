/*
 * Holds one account record as a mutable bean: system and account names, password and
 * change-scheduling values, approval, review and escalation settings, ticketing flags and six
 * custom strings. Callers fill it either through one of five positional constructors, which share
 * the same leading parameters and differ in how many trailing fields they set, or through the
 * no-argument constructor followed by setters. Any field a constructor leaves out keeps its
 * declared default, an empty String or a null Integer. Eight setters trim or range-check their
 * input and, on a bad value, log through the shared static logger and keep the previous value. The
 * other setters and all constructors store what they are given, and two helpers render the stored
 * Calendars as text.
 */
package com.talsarex.api.bo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * - <code>Account</code> is a business object that represents an
 * account.
 *
 */

public class Account 
{
   
   /**
    * One logger shared by every instance; only the validating setters write to it, each reporting
    * a rejected value at error level.
    */
   private static Log log = LogFactory.getLog(Account.class);
 
   /**
    * Inside this class the simple name System resolves to this String field and shadows
    * java.lang.System, so any use of the console or other System members here needs the fully
    * qualified name.
    */
   private String System = "";
   /**
    * Shares its name with the class; in expressions the name means this field, while type uses
    * such as the class literal on the logger line still mean the class.
    */
   private String Account = "";
   private String Password = "";
   /**
    * Every constructor except the no-argument one sets this; the 47-, 42- and 43-argument
    * constructors unbox the argument, so a null there throws, while the 44-argument one stores the
    * Integer as given, null included.
    */
   private Integer ChangeFreq = null;
   /**
    * Set through the same constructor paths as ChangeFreq, but its Integer setter rejects values
    * outside 0 to 10080.
    */
   private Integer ReleaseDuration = null;
   /**
    * The setter accepts only Y, N or M after trimming; constructors store the raw argument, so
    * untrimmed or other values can still arrive that way.
    */
   private String AccountAutoFl = "";
   private Calendar ChangeTime = null;
   private Calendar NextChangeDt = null;
   private String PasswordRule = "";
   /**
    * ChgSvcFl, UseSelfFl, CheckFl, ResetFl and ReleaseChgFl are restricted by their setters to
    * exactly Y or N after trimming; each starts as an empty string, which none of those setters
    * would accept.
    */
   private String ChgSvcFl = "";
   private String UseSelfFl = "";
   /**
    * Every constructor with arguments takes this as an int and boxes it, and the setter takes an
    * int too, so the field is null only on an instance made with the no-argument constructor
    * before setMinApprovers runs.
    */
   private Integer MinApprovers = null;
   private String DomainAcctName = "";
   private String RelNotifyEmail = "";
   private String CheckFl = "";
   private String ResetFl = "";
   private String ReleaseChgFl = "";
   /**
    * Like MinApprovers, always set from an int by the argument-taking constructors; the setter
    * also keeps it between 0 and 10080 inclusive.
    */
   private Integer MaxReleaseDuration = null;
   private String Description = "";
   /**
    * The 47-, 42- and 43-argument constructors unbox this argument and throw on null; the
    * 44-argument constructor and setReviewCount store null as given; the 19-argument constructor
    * leaves it null.
    */
   private Integer ReviewCount = null;
   private String ReviewerType = "";
   private String ReviewerName = "";
   /**
    * Handled exactly like ReviewCount: unboxed by the 47-, 42- and 43-argument constructors,
    * stored as given elsewhere, null after the 19-argument and no-argument constructors.
    */
   private Integer EscalationTime = null;
   private String EscalationEmail = "";
   private String LockFlag = "";
   private String BlockAutoChangeFlag = "";
   private String SimulPrivAccReleases = "";
   /**
    * Set only by the 47- and 42-argument constructors and its setter; the 43- and 44-argument
    * constructors have no parameter for it, so it stays empty there.
    */
   private String AliasAccessOnlyFlag = "";
   private String Custom1 = "";
   private String Custom2 = "";
   private String Custom3 = "";
   private String Custom4 = "";
   private String Custom5 = "";
   private String Custom6 = "";
   private String AllowISADurationFlag = "";
   private String TicketSystemName = "";
   private String RequireTicketForRequest = "";
   private String RequireTicketForISA = "";
   private String RequireTicketForCLI = "";
   private String RequireTicketForAPI = "";
   private String TicketEmailNotify = "";
   private String OverrideAccountability = "";
   /**
    * SystemTemplateFlag and IgnoreSystemPolicies are assigned by the 47-, 43- and 44-argument
    * constructors; the 42- and 19-argument ones leave both empty.
    */
   private String SystemTemplateFlag = "";
   private String IgnoreSystemPolicies = "";
   /**
    * Assigned only by the 47- and 44-argument constructors and its setter.
    */
   private String RestartServiceFlag = "";
   /**
    * ChangeServiceFlag and ChangeTaskFlag are assigned only by the 47-argument constructor and
    * their setters.
    */
   private String ChangeServiceFlag = "";
   private String ChangeTaskFlag = "";
   /**
    * No constructor assigns this or MultiGroupApproverNames; both are reachable only through their
    * setters.
    */
   private String RequireMultiGroupApprovalFlag = "";
   private String MultiGroupApproverNames = "";

   
   /**
    * This constructor makes use of the AllowISADurationFlag and takes
    * <code>ChangeTime</code> and <code>NextChangeDt</code> as
    * <code>java.util.Calendar</code>.
    */
   public Account(String system, 
      String account,
      String password, 
      Integer changeFreq, 
      Integer releaseDuration, 
      String accountAutoFl, 
      Calendar changeTime,
      Calendar nextChangeDt,             
      String passwordRule,
      String chgSvcFl,
      String useSelfFl,
      int minApprovers,
      String domainAcctName,
      String relNotifyEmail,
      String checkFl,
      String resetFl,
      String releaseChgFl,
      int maxReleaseDuration,
      String description,
	  Integer reviewCount,
	  String reviewerType,
	  String reviewerName,
	  Integer escalationTime,
	  String escalationEmail,
	  String lockFlag,
	  String blockAutoChangeFlag,
	  String simulPrivAccReleases,
	  String aliasAccessOnlyFlag,
	  String custom1,
	  String custom2,
	  String custom3,
	  String custom4,
	  String custom5,
	  String custom6,
	  String allowISADurationFlag,
      String ticketSystemName,
      String requireTicketForRequest,
      String requireTicketForISA,
      String requireTicketForCLI,
      String requireTicketForAPI,
      String ticketEmailNotify,
      String overrideAccountability,
      String systemTemplateFlag,
      String ignoreSystemPolicies,
      String restartServiceFlag,
      String changeServiceFlag,
      String changeTaskFlag
   ) 
   {
      // The widest overload, with 47 arguments: every field except the two multi-group approval
      // fields is assigned. Because the overloads share one leading parameter list and most
      // trailing parameters are Strings, argument count alone picks the constructor, and a caller
      // that uses the wrong count shifts values into the wrong fields.
      super();
      System = system;
      Account = account;
      Password = password;
      // Unboxing through intValue makes a null changeFreq, releaseDuration, reviewCount or
      // escalationTime throw NullPointerException before construction finishes; new Integer builds
      // a separate boxed object holding the same value.
      ChangeFreq = new Integer(changeFreq.intValue());
      ReleaseDuration = new Integer(releaseDuration.intValue());
      AccountAutoFl = accountAutoFl;
      // Calendars are stored by reference, not copied, so later changes the caller makes to them
      // show up in this account's times and in the formatted strings.
      ChangeTime = changeTime;
      NextChangeDt = nextChangeDt;
      PasswordRule = passwordRule;
	  ChgSvcFl = chgSvcFl;
	  UseSelfFl = useSelfFl;
	  MinApprovers = new Integer(minApprovers);
	  DomainAcctName = domainAcctName;
	  RelNotifyEmail = relNotifyEmail;
	  CheckFl = checkFl;
	  ResetFl = resetFl;
	  ReleaseChgFl = releaseChgFl;
	  MaxReleaseDuration = new Integer(maxReleaseDuration);
	  Description = description;
	  ReviewCount = new Integer(reviewCount.intValue());
	  ReviewerType = reviewerType;
	  ReviewerName = reviewerName;
	  EscalationTime = new Integer(escalationTime.intValue());
	  EscalationEmail = escalationEmail;
	  LockFlag = lockFlag;
	  BlockAutoChangeFlag = blockAutoChangeFlag;
	  SimulPrivAccReleases = simulPrivAccReleases;
	  AliasAccessOnlyFlag = aliasAccessOnlyFlag;
	  Custom1 = custom1;
	  Custom2 = custom2;
	  Custom3 = custom3;
	  Custom4 = custom4;
	  Custom5 = custom5;
	  Custom6 = custom6;
	  AllowISADurationFlag = allowISADurationFlag;
      TicketSystemName = ticketSystemName;
      RequireTicketForRequest = requireTicketForRequest;
      RequireTicketForISA = requireTicketForISA;
      RequireTicketForCLI = requireTicketForCLI;
      RequireTicketForAPI = requireTicketForAPI;
      TicketEmailNotify = ticketEmailNotify;
      OverrideAccountability = overrideAccountability;
      SystemTemplateFlag = systemTemplateFlag;
      IgnoreSystemPolicies = ignoreSystemPolicies;
      RestartServiceFlag = restartServiceFlag;
      ChangeServiceFlag = changeServiceFlag;
      ChangeTaskFlag = changeTaskFlag;
   }
   /**
    * This constructor makes use of the AllowISADurationFlag and takes
    * <code>ChangeTime</code> and <code>NextChangeDt</code> as
    * <code>java.util.Calendar</code>. Does not include SystemTemplateFlag and
    * IgnoreSystemPolicies
    */
   public Account(String system, 
      String account,
      String password, 
      Integer changeFreq, 
      Integer releaseDuration, 
      String accountAutoFl, 
      Calendar changeTime,
      Calendar nextChangeDt,             
      String passwordRule,
      String chgSvcFl,
      String useSelfFl,
      int minApprovers,
      String domainAcctName,
      String relNotifyEmail,
      String checkFl,
      String resetFl,
      String releaseChgFl,
      int maxReleaseDuration,
      String description,
	  Integer reviewCount,
	  String reviewerType,
	  String reviewerName,
	  Integer escalationTime,
	  String escalationEmail,
	  String lockFlag,
	  String blockAutoChangeFlag,
	  String simulPrivAccReleases,
	  String aliasAccessOnlyFlag,
	  String custom1,
	  String custom2,
	  String custom3,
	  String custom4,
	  String custom5,
	  String custom6,
	  String allowISADurationFlag,
      String ticketSystemName,
      String requireTicketForRequest,
      String requireTicketForISA,
      String requireTicketForCLI,
      String requireTicketForAPI,
      String ticketEmailNotify,
      String overrideAccountability
   ) 
   {
      // Same assignments as the 47-argument overload up to OverrideAccountability;
      // SystemTemplateFlag, IgnoreSystemPolicies, RestartServiceFlag, ChangeServiceFlag and
      // ChangeTaskFlag keep their empty-string defaults.
      super();
      System = system;
      Account = account;
      Password = password;
      ChangeFreq = new Integer(changeFreq.intValue());
      ReleaseDuration = new Integer(releaseDuration.intValue());
      AccountAutoFl = accountAutoFl;
      ChangeTime = changeTime;
      NextChangeDt = nextChangeDt;
      PasswordRule = passwordRule;
	  ChgSvcFl = chgSvcFl;
	  UseSelfFl = useSelfFl;
	  MinApprovers = new Integer(minApprovers);
	  DomainAcctName = domainAcctName;
	  RelNotifyEmail = relNotifyEmail;
	  CheckFl = checkFl;
	  ResetFl = resetFl;
	  ReleaseChgFl = releaseChgFl;
	  MaxReleaseDuration = new Integer(maxReleaseDuration);
	  Description = description;
	  ReviewCount = new Integer(reviewCount.intValue());
	  ReviewerType = reviewerType;
	  ReviewerName = reviewerName;
	  EscalationTime = new Integer(escalationTime.intValue());
	  EscalationEmail = escalationEmail;
	  LockFlag = lockFlag;
	  BlockAutoChangeFlag = blockAutoChangeFlag;
	  SimulPrivAccReleases = simulPrivAccReleases;
	  AliasAccessOnlyFlag = aliasAccessOnlyFlag;
	  Custom1 = custom1;
	  Custom2 = custom2;
	  Custom3 = custom3;
	  Custom4 = custom4;
	  Custom5 = custom5;
	  Custom6 = custom6;
	  AllowISADurationFlag = allowISADurationFlag;
      TicketSystemName = ticketSystemName;
      RequireTicketForRequest = requireTicketForRequest;
      RequireTicketForISA = requireTicketForISA;
      RequireTicketForCLI = requireTicketForCLI;
      RequireTicketForAPI = requireTicketForAPI;
      TicketEmailNotify = ticketEmailNotify;
      OverrideAccountability = overrideAccountability;
   }
   /**
    * This constructor takes
    * <code>ChangeTime</code> and <code>NextChangeDt</code> as
    * <code>java.util.Calendar</code>.
    * This constructor does not include the AliasAccessOnlyFlag
    */
   public Account(String system, 
      String account,
      String password, 
      Integer changeFreq, 
      Integer releaseDuration, 
      String accountAutoFl, 
      Calendar changeTime,
      Calendar nextChangeDt,             
      String passwordRule,
      String chgSvcFl,
      String useSelfFl,
      int minApprovers,
      String domainAcctName,
      String relNotifyEmail,
      String checkFl,
      String resetFl,
      String releaseChgFl,
      int maxReleaseDuration,
      String description,
	  Integer reviewCount,
	  String reviewerType,
	  String reviewerName,
	  Integer escalationTime,
	  String escalationEmail,
	  String lockFlag,
	  String blockAutoChangeFlag,
	  String simulPrivAccReleases,
	  String custom1,
	  String custom2,
	  String custom3,
	  String custom4,
	  String custom5,
	  String custom6,
	  String allowISADurationFlag,
      String ticketSystemName,
      String requireTicketForRequest,
      String requireTicketForISA,
      String requireTicketForCLI,
      String requireTicketForAPI,
      String ticketEmailNotify,
      String overrideAccountability,
      String systemTemplateFlag,
      String ignoreSystemPolicies)
   {
      // Takes 43 arguments and has no aliasAccessOnlyFlag parameter, so the argument after
      // simulPrivAccReleases goes to Custom1; AliasAccessOnlyFlag and the restart, change-service
      // and change-task flags stay empty.
      super();
      System = system;
      Account = account;
      Password = password;
      ChangeFreq = new Integer(changeFreq.intValue());
      ReleaseDuration = new Integer(releaseDuration.intValue());
      AccountAutoFl = accountAutoFl;
      ChangeTime = changeTime;
      NextChangeDt = nextChangeDt;
      PasswordRule = passwordRule;
	  ChgSvcFl = chgSvcFl;
	  UseSelfFl = useSelfFl;
	  MinApprovers = new Integer(minApprovers);
	  DomainAcctName = domainAcctName;
	  RelNotifyEmail = relNotifyEmail;
	  CheckFl = checkFl;
	  ResetFl = resetFl;
	  ReleaseChgFl = releaseChgFl;
	  MaxReleaseDuration = new Integer(maxReleaseDuration);
	  Description = description;
	  ReviewCount = new Integer(reviewCount.intValue());
	  ReviewerType = reviewerType;
	  ReviewerName = reviewerName;
	  EscalationTime = new Integer(escalationTime.intValue());
	  EscalationEmail = escalationEmail;
	  LockFlag = lockFlag;
	  BlockAutoChangeFlag = blockAutoChangeFlag;
	  SimulPrivAccReleases = simulPrivAccReleases;
	  Custom1 = custom1;
	  Custom2 = custom2;
	  Custom3 = custom3;
	  Custom4 = custom4;
	  Custom5 = custom5;
	  Custom6 = custom6;
	  AllowISADurationFlag = allowISADurationFlag;
      TicketSystemName = ticketSystemName;
      RequireTicketForRequest = requireTicketForRequest;
      RequireTicketForISA = requireTicketForISA;
      RequireTicketForCLI = requireTicketForCLI;
      RequireTicketForAPI = requireTicketForAPI;
      TicketEmailNotify = ticketEmailNotify;
      OverrideAccountability = overrideAccountability;
      SystemTemplateFlag = systemTemplateFlag;
      IgnoreSystemPolicies = ignoreSystemPolicies;
   }
   
   /**
    * Takes 44 arguments, the 43-argument list plus restartServiceFlag. Unlike the overloads above,
    * it assigns the Integer arguments directly, so null changeFreq, releaseDuration, reviewCount
    * or escalationTime are stored as null instead of throwing, and the two int arguments are
    * autoboxed. AliasAccessOnlyFlag, ChangeServiceFlag and ChangeTaskFlag stay empty.
    */
   public Account(String system, 
      String account,
      String password, 
      Integer changeFreq, 
      Integer releaseDuration, 
      String accountAutoFl, 
      Calendar changeTime,
      Calendar nextChangeDt,             
      String passwordRule,
      String chgSvcFl,
      String useSelfFl,
      int minApprovers,
      String domainAcctName,
      String relNotifyEmail,
      String checkFl,
      String resetFl,
      String releaseChgFl,
      int maxReleaseDuration,
      String description,
	  Integer reviewCount,
	  String reviewerType,
	  String reviewerName,
	  Integer escalationTime,
	  String escalationEmail,
	  String lockFlag,
	  String blockAutoChangeFlag,
	  String simulPrivAccReleases,
	  String custom1,
	  String custom2,
	  String custom3,
	  String custom4,
	  String custom5,
	  String custom6,
	  String allowISADurationFlag,
      String ticketSystemName,
      String requireTicketForRequest,
      String requireTicketForISA,
      String requireTicketForCLI,
      String requireTicketForAPI,
      String ticketEmailNotify,
      String overrideAccountability,
      String systemTemplateFlag,
      String ignoreSystemPolicies,
      String restartServiceFlag)
   {
      super();
      System = system;
      Account = account;
      Password = password;
      // Keeps the caller's Integer object itself; a null passed here makes getChangeFreq return
      // null later.
      ChangeFreq = changeFreq;
      ReleaseDuration = releaseDuration;
      AccountAutoFl = accountAutoFl;
      ChangeTime = changeTime;
      NextChangeDt = nextChangeDt;
      PasswordRule = passwordRule;
	  ChgSvcFl = chgSvcFl;
	  UseSelfFl = useSelfFl;
	  MinApprovers = minApprovers;
	  DomainAcctName = domainAcctName;
	  RelNotifyEmail = relNotifyEmail;
	  CheckFl = checkFl;
	  ResetFl = resetFl;
	  ReleaseChgFl = releaseChgFl;
	  MaxReleaseDuration = maxReleaseDuration;
	  Description = description;
	  ReviewCount = reviewCount;
	  ReviewerType = reviewerType;
	  ReviewerName = reviewerName;
	  EscalationTime = escalationTime;
	  EscalationEmail = escalationEmail;
	  LockFlag = lockFlag;
	  BlockAutoChangeFlag = blockAutoChangeFlag;
	  SimulPrivAccReleases = simulPrivAccReleases;
	  Custom1 = custom1;
	  Custom2 = custom2;
	  Custom3 = custom3;
	  Custom4 = custom4;
	  Custom5 = custom5;
	  Custom6 = custom6;
	  AllowISADurationFlag = allowISADurationFlag;
      TicketSystemName = ticketSystemName;
      RequireTicketForRequest = requireTicketForRequest;
      RequireTicketForISA = requireTicketForISA;
      RequireTicketForCLI = requireTicketForCLI;
      RequireTicketForAPI = requireTicketForAPI;
      TicketEmailNotify = ticketEmailNotify;
      OverrideAccountability = overrideAccountability;
      SystemTemplateFlag = systemTemplateFlag;
      IgnoreSystemPolicies = ignoreSystemPolicies;
      RestartServiceFlag = restartServiceFlag;
  }
  
  
  /**
   * Reads as an empty string until setRequireMultiGroupApprovalFlag runs, since no constructor
   * touches it.
   */
  public String getRequireMultiGroupApprovalFlag() {
	return RequireMultiGroupApprovalFlag;
  }
	
  public void setRequireMultiGroupApprovalFlag(String flag) {
	RequireMultiGroupApprovalFlag = flag;
  }
	
  public String getMultiGroupApproverNames() {
	return MultiGroupApproverNames;
  }
	
  public void setMultiGroupApproverNames(String names) {
	MultiGroupApproverNames = names;
  }
   
  /**
   * Only the 47-argument constructor and the setter below assign this, so other construction paths
   * leave it empty.
   */
  public String getChangeTaskFlag() {
	return ChangeTaskFlag;
  }
   
  public void setChangeTaskFlag(String flag) {
	ChangeTaskFlag = flag;
  }
   
   /**
    * Empty after the 42-, 43-, 19- and no-argument constructors, which have no restartServiceFlag
    * parameter.
    */
   public String getRestartServiceFlag()
   {
      return RestartServiceFlag;
   }
   
   public void setRestartServiceFlag(String i_flag)
   {
      RestartServiceFlag = i_flag;
   }
   

   /**
    * This constructor sets only the basic account fields and takes
    * <code>ChangeTime</code> and <code>NextChangeDt</code> as
    * <code>java.util.Calendar</code>.
    */
   public Account(String system, 
      String account,
      String password, 
      int changeFreq, 
      int releaseDuration, 
      String accountAutoFl, 
      Calendar changeTime,
      Calendar nextChangeDt,             
      String passwordRule,
      String chgSvcFl,
      String useSelfFl,
      int minApprovers,
      String domainAcctName,
      String relNotifyEmail,
      String checkFl,
      String resetFl,
      String releaseChgFl,
      int maxReleaseDuration,
      String description
    ) 
   {
      // Sets only the first 19 fields. The primitive int arguments are autoboxed, so ChangeFreq,
      // ReleaseDuration, MinApprovers and MaxReleaseDuration are non-null afterwards, while
      // ReviewCount and EscalationTime stay null and every later String field stays empty.
      super();
      System = system;
      Account = account;
      Password = password;
      ChangeFreq = changeFreq;
      ReleaseDuration = releaseDuration;
      AccountAutoFl = accountAutoFl;
      ChangeTime = changeTime;
      NextChangeDt = nextChangeDt;
      PasswordRule = passwordRule;
	  ChgSvcFl = chgSvcFl;
	  UseSelfFl = useSelfFl;
	  MinApprovers = minApprovers;
	  DomainAcctName = domainAcctName;
	  RelNotifyEmail = relNotifyEmail;
	  CheckFl = checkFl;
	  ResetFl = resetFl;
	  ReleaseChgFl = releaseChgFl;
	  MaxReleaseDuration = maxReleaseDuration;
	  Description = description;
   }
   
   /**
    * Leaves every String field empty and every Integer field null; getMinApprovers and
    * getMaxReleaseDuration throw NullPointerException until their setters have stored a value.
    */
   public Account()
   {
   }

	/**
	 * @return Returns the account.
	 */
	public String getAccount() {
		return Account;
	}
	/**
	 * @param account The account to set.
	 */
	public void setAccount(String account) {
		Account = account;
	}
	/**
	 * @return Returns the accountAutoFl.
	 */
	public String getAccountAutoFl() {
		return AccountAutoFl;
	}
	/**
	 * @param accountAutoFl The accountAutoFl to set.
	 */
	public void setAccountAutoFl(String accountAutoFl) {
		// validate
		String value = accountAutoFl.trim();
		// Comparison is exact and case sensitive after trim: " M " is stored as M, while "y" or an
		// empty string is logged and leaves the previous value in place. A null argument throws
		// NullPointerException from trim before any check.
		if(value.equals("Y") || value.equals("N") || value.equals("M")){
			AccountAutoFl = value;
		}else{
			log.error("Account:setAccountAutoFl " + value + " is not equal to Y, N or M(Manual)");
		}
	}
	/**
	 * @return Returns the changeFreq.
	 */
	public Integer getChangeFreq() {
		return ChangeFreq;
	}
	/**
	 * @param changeFreq The changeFreq to set.
	 */
	public void setChangeFreq(Integer changeFreq) {
		// Stores the Integer as given, null included, with no range check, unlike
		// setReleaseDuration.
		ChangeFreq = changeFreq;
	}
	
	public void setChangeFrequency(int changeFrequency){
		// Primitive variant of setChangeFreq; boxing the int means this path can never make the
		// field null.
		this.ChangeFreq = new Integer(changeFrequency);
	}
	
	/**
	 * @return Returns the changeTime.
	 */
	public Calendar getChangeTime() {
		return ChangeTime;
	}
	/**
	 * Returns the change time formatted as HH:mm, or an empty string
	 * if no change time is set.
	 */
	public String getChangeTimeAsString()
	{
	   // Formats in the JVM default time zone, because SimpleDateFormat works on the Date from
	   // getTime rather than on the Calendar's own zone; HH gives 24-hour values, so a time of
	   // 9:05 in the evening yields 21:05.
	   if(getChangeTime() != null)
	   {
		// A new formatter per call means no SimpleDateFormat instance, which carries mutable
		// state, is shared between callers or threads.
		SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
	        return simpleDate.format(getChangeTime().getTime());
	   }
	   else
	   {
	      // Returning an empty string keeps the result non-null whether or not a time is set.
	      return "";
	   }
	}
	/**
	 * @param changeTime The changeTime to set.
	 */
	public void setChangeTime(Calendar changeTime) {
		ChangeTime = changeTime;
	}
	/**
	 * @return Returns the checkFl.
	 */
	public String getCheckFl() {
		return CheckFl;
	}
	/**
	 * @param checkFl The checkFl to set.
	 */
	public void setCheckFl(String checkFl) {
		// validate
		String value = checkFl.trim();
		// Only exact Y or N after trim is kept; anything else is logged and ignored, leaving the
		// prior value, which may still be the initial empty string.
		if(value.equals("Y") || value.equals("N")){
			CheckFl = value;
		}else{
			log.error("Account:setCheckFl " + value + " is not equal to Y or N");
		}
	}
	/**
	 * @return Returns the chgSvcFl.
	 */
	public String getChgSvcFl() {
		return ChgSvcFl;
	}
	/**
	 * @param chgSvcFl The chgSvcFl to set.
	 */
	public void setChgSvcFl(String chgSvcFl) {
		// validate
		String value = chgSvcFl.trim();
		// Same rule as setCheckFl: trimmed Y or N is kept, anything else is logged and the old
		// value stays.
		if(value.equals("Y") || value.equals("N")){
			ChgSvcFl = value;
		}else{
			log.error("Account:setChgSvcFl " + value + " is not equal to Y or N");
		}
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return Description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * @return Returns the domainAcctName.
	 */
	public String getDomainAcctName() {
		return DomainAcctName;
	}
	/**
	 * @param domainAcctName The domainAcctName to set.
	 */
	public void setDomainAcctName(String domainAcctName) {
		DomainAcctName = domainAcctName;
	}
	/**
	 * @return Returns the maxReleaseDuration.
	 */
	public int getMaxReleaseDuration() 
	    throws java.lang.NullPointerException
	{
		// Unboxes the field, so it throws NullPointerException only on a no-argument instance
		// before setMaxReleaseDuration stores a value; the Object getter below returns that null
		// instead.
		return MaxReleaseDuration.intValue();
	}
        /**
         * Returns the boxed value, letting callers test for the unset null case without an
         * exception.
         */
        public Integer getMaxReleaseDurationObject()
	{
	   return MaxReleaseDuration;
	}
	/**
	 * @param maxReleaseDuration The maxReleaseDuration to set.
	 */
	public void setMaxReleaseDuration(int maxReleaseDuration) {
		// Both bounds are inclusive: 0 and 10080 are stored, while -1 or 10081 are logged and the
		// old value is kept.
		if((maxReleaseDuration >= 0) && (maxReleaseDuration <= 10080))
		{
			MaxReleaseDuration = new Integer(maxReleaseDuration);
		}else{
			log.error("Account:setMaxReleaseDuration " + maxReleaseDuration + " is not between 0 and 10080");
		}
	}
	/**
	 * @return Returns the minApprovers.
	 */
	public int getMinApprovers() 
	    throws java.lang.NullPointerException
	{
		// Unboxes, so it throws NullPointerException while the field is still null after the
		// no-argument constructor; getMinApproversObject returns that null instead.
		return MinApprovers.intValue();
	}
        public Integer getMinApproversObject()
	{
	   return MinApprovers;
	}
	/**
	 * @param minApprovers The minApprovers to set.
	 */
	public void setMinApprovers(int minApprovers) {
		// Any int is accepted, negatives included, and boxed, so the field is non-null afterwards.
		this.MinApprovers = new Integer(minApprovers);
	}
	/**
	 * @return Returns the nextChangeDt.
	 */
	public Calendar getNextChangeDt() {
		return NextChangeDt;
	}

	/**
	 * Returns the next change date formatted as MM/dd/yyyy, or an empty
	 * string if no next change date is set.
	 */
	public String getNextChangeDtAsString()
	{
	   // Same approach as getChangeTimeAsString, but with zero-padded two-digit month and day and
	   // a four-digit year, again in the JVM default time zone.
	   if(getNextChangeDt() != null)
	   {
		SimpleDateFormat simpleDate = new SimpleDateFormat("MM/dd/yyyy");
	        return simpleDate.format(getNextChangeDt().getTime());
	   }
	   else
	   {
	      return "";
	   }
	}
	/**
	 * @param nextChangeDt The nextChangeDt to set.
	 */
	public void setNextChangeDt(Calendar nextChangeDt) {
		NextChangeDt = nextChangeDt;
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return Password;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		Password = password;
	}
	/**
	 * @return Returns the passwordRule.
	 */
	public String getPasswordRule() {
		return PasswordRule;
	}
	/**
	 * @param passwordRule The passwordRule to set.
	 */
	public void setPasswordRule(String passwordRule) {
		PasswordRule = passwordRule;
	}
	/**
	 * @return Returns the releaseChgFl.
	 */
	public String getReleaseChgFl() {
		return ReleaseChgFl;
	}
	/**
	 * @param releaseChgFl The releaseChgFl to set.
	 */
	public void setReleaseChgFl(String releaseChgFl) {
		// validate
		String value = releaseChgFl.trim();
		// Trimmed Y or N is kept; any other value, including lowercase, is logged and discarded.
		if(value.equals("Y") || value.equals("N")){
			ReleaseChgFl = value;
		}else{
			log.error("Account:setReleaseChgFl " + value + " is not equal to Y or N");
		}
	}
	/**
	 * @return Returns the releaseDuration.
	 */
	public Integer getReleaseDuration() {
		return ReleaseDuration;
	}
	/**
	 * @param releaseDuration The releaseDuration to set.
	 */
	public void setReleaseDuration(Integer releaseDuration) {
		// A null argument throws NullPointerException from intValue before the range test. Values
		// from 0 through 10080 are kept, so 10080 is stored and 10081 is logged and ignored.
		if(releaseDuration.intValue() < 0 || releaseDuration.intValue() > 10080)
		{
			log.error("Account:setReleaseDuration " + releaseDuration + " is not between 0 and 10080");
		}else{
			ReleaseDuration = releaseDuration;
		}		
	}
	/**
	 * @return Returns the relNotifyEmail.
	 */
	public String getRelNotifyEmail() {
		return RelNotifyEmail;
	}
	/**
	 * @param relNotifyEmail The relNotifyEmail to set.
	 */
	public void setRelNotifyEmail(String relNotifyEmail) {
		RelNotifyEmail = relNotifyEmail;
	}
	/**
	 * @return Returns the resetFl.
	 */
	public String getResetFl() {
		return ResetFl;
	}
	/**
	 * @param resetFl The resetFl to set.
	 */
	public void setResetFl(String resetFl) {
		// validate
		String value = resetFl.trim();
		// Trimmed Y or N is kept; any other value is logged and the previous value stays.
		if(value.equals("Y") || value.equals("N")){
			ResetFl = value;
		}else{
			log.error("Account:setResetFl " + value + " is not equal to Y or N");
		}
	}
	/**
	 * @return Returns the system.
	 */
	public String getSystem() {
		return System;
	}
	/**
	 * @param system The system to set.
	 */
	public void setSystem(String system) {
		System = system;
	}
	/**
	 * @return Returns the useSelfFl.
	 */
	public String getUseSelfFl() {
		return UseSelfFl;
	}
	/**
	 * @param useSelfFl The useSelfFl to set.
	 */
	public void setUseSelfFl(String useSelfFl) {
		// validate
		String value = useSelfFl.trim();
		// Trimmed Y or N is kept; any other value is logged and the previous value stays.
		if(value.equals("Y") || value.equals("N")){
			UseSelfFl = value;
		}else{
			log.error("Account:setUseSelfFl " + value + " is not equal to Y or N");
		}
	}

  /**
   * @return Returns the reviewCount.
   */
  public Integer getReviewCount() {
    return ReviewCount;
  }
  /**
   * @param reviewCount The reviewCount to set.
   */
  public void setReviewCount(Integer reviewCount) {
    // Accepts null, unlike the 47-, 42- and 43-argument constructors, which unbox this value.
    this.ReviewCount = reviewCount;
  }
 
  /**
   * @return Returns the reviewerType.
   */
  public String getReviewerType() {
    return ReviewerType;
  }
  /**
   * @param reviewerType The reviewerType to set.
   */
  public void setReviewerType(String reviewerType) {
    this.ReviewerType = reviewerType;
  }
  /**
   * @return Returns the reviewerName.
   */
  public String getReviewerName() {
    return ReviewerName;
  }
  /**
   * @param reviewerName The reviewerName to set.
   */
  public void setReviewerName(String reviewerName) {
    this.ReviewerName = reviewerName;
  }
  /**
   * @return Returns the escalationTime.
   */
  public Integer getEscalationTime() {
    return EscalationTime;
  }
  /**
   * @param escalationTime The escalationTime to set.
   */
  public void setEscalationTime(Integer escalationTime) {
    // Accepts null and any value, with no range check like the one on release durations.
    this.EscalationTime = escalationTime;
  }
  /**
   * @return Returns the escalationEmail.
   */
  public String getEscalationEmail() {
    return EscalationEmail;
  }
  /**
   * @param escalationEmail The escalationEmail to set.
   */
  public void setEscalationEmail(String escalationEmail) {
    this.EscalationEmail = escalationEmail;
  }
  /**
   * @return Returns the lockFlag.
   */
  public String getLockFlag() {
    return LockFlag;
  }
  /**
   * @param lockFlag The lockFlag to set.
   */
  public void setLockFlag(String lockFlag) {
    // Stored without trimming or checking, unlike the Y/N flags handled by the validating setters.
    this.LockFlag = lockFlag;
  }
  /**
   * @return Returns the blockAutoChangeFlag.
   */
  public String getBlockAutoChangeFlag() {
    return BlockAutoChangeFlag;
  }
  /**
   * @param blockAutoChangeFlag The blockAutoChangeFlag to set.
   */
  public void setBlockAutoChangeFlag(String blockAutoChangeFlag) {
    this.BlockAutoChangeFlag = blockAutoChangeFlag;
  }
  /**
   * @return Returns the simulPrivAccReleases.
   */
  public String getSimulPrivAccReleases() {
    return SimulPrivAccReleases;
  }
  /**
   * @param simulPrivAccReleases The simulPrivAccReleases to set.
   */
  public void setSimulPrivAccReleases(String simulPrivAccReleases) {
    this.SimulPrivAccReleases = simulPrivAccReleases;
  }
  
  

	/**
	 * @return Returns the aliasAccessOnlyFlag.
	 */
	public String getAliasAccessOnlyFlag() {
		return AliasAccessOnlyFlag;
	}


	/**
	 * @param i_aliasAccessOnlyFlag The aliasAccessOnlyFlag to set.
	 */
	public void setAliasAccessOnlyFlag(String i_aliasAccessOnlyFlag) {
		// The only way to set this after construction with the 43- or 44-argument constructor,
		// which have no parameter for it.
		this.AliasAccessOnlyFlag = i_aliasAccessOnlyFlag;
	}  
  
  /**
   * @return Returns the Custom1.
   */
  public String getCustom1() {
    // The six custom strings are plain storage with no checks; each starts empty and is set by the
    // 47-, 42-, 43- and 44-argument constructors or by its setter.
    return Custom1;
  }
	

  
  /**
	 * @return Returns the IgnoreSystemPolicies.
	 */
  public String getIgnoreSystemPolicies() {
    return IgnoreSystemPolicies;
  }
  
  /**
	 * @param i_ignoreSystemPolicies The IgnoreSystemPolicies to set.
	 */
  public void setIgnoreSystemPolicies(String i_ignoreSystemPolicies) {
    // Stored as given; the 42-argument constructor leaves this empty, so a caller using it must
    // set the value here.
    this.IgnoreSystemPolicies = i_ignoreSystemPolicies;
  }
  
  
  
  
  
  /**
	 * @param i_custom1 The Custom1 to set.
	 */
  public void setCustom1(String i_custom1) {
    this.Custom1 = i_custom1;
  }
  /**
   * @return Returns the Custom2.
   */
  public String getCustom2() {
    return Custom2;
  }
  /**
   * @param i_custom2 The Custom2 to set.
   */
  public void setCustom2(String i_custom2) {
    this.Custom2 = i_custom2;
  }
  /**
   * @return Returns the Custom3.
   */
  public String getCustom3() {
    return Custom3;
  }
  /**
   * @param i_custom3 The Custom3 to set.
   */
  public void setCustom3(String i_custom3) {
    this.Custom3 = i_custom3;
  }
  /**
   * @return Returns the Custom4.
   */
  public String getCustom4() {
    return Custom4;
  }
  /**
   * @param i_custom4 The Custom4 to set.
   */
  public void setCustom4(String i_custom4) {
    this.Custom4 = i_custom4;
  }
  /**
   * @return Returns the Custom5.
   */
  public String getCustom5() {
    return Custom5;
  }
  /**
   * @param i_custom5 The Custom5 to set.
   */
  public void setCustom5(String i_custom5) {
    this.Custom5 = i_custom5;
  }
  /**
   * @return Returns the Custom6.
   */
  public String getCustom6() {
    return Custom6;
  }
  /**
   * @param i_custom6 The Custom6 to set.
   */
  public void setCustom6(String i_custom6) {
    this.Custom6 = i_custom6;
  }
  
   /**
   * @return Returns the AllowISADurationFlag.
   */
  public String getAllowISADurationFlag() {
    // Set by the 47-, 42-, 43- and 44-argument constructors; empty after the 19-argument and
    // no-argument ones.
    return AllowISADurationFlag;
  }
  /**
   * @param allowISADurationFlag The allowISADurationFlag 
   * to set.
   */
  public void setAllowISADurationFlag(String allowISADurationFlag) {
    this.AllowISADurationFlag = allowISADurationFlag;
  }
  
   /**
   * @return Returns the TicketSystemName.
   */
  public String getTicketSystemName() {
    // The ticket fields and OverrideAccountability are set by the 47-, 42-, 43- and 44-argument
    // constructors, and their setters store values as given without checks.
    return TicketSystemName;
  }
  /**
   * @param i_ticketSystemName The ticketSystemName 
   * to set.
   */
  public void setTicketSystemName(String i_ticketSystemName) {
    this.TicketSystemName = i_ticketSystemName;
  }
  
   /**
   * @return Returns the RequireTicketForRequest.
   */
  public String getRequireTicketForRequest() {
    return RequireTicketForRequest;
  }
  /**
   * @param i_requireTicketForRequest The requireTicketForRequest 
   * to set.
   */
  public void setRequireTicketForRequest(String i_requireTicketForRequest) {
    this.RequireTicketForRequest = i_requireTicketForRequest;
  }
  
    /**
   * @return Returns the RequireTicketForISA.
   */
  public String getRequireTicketForISA() {
    return RequireTicketForISA;
  }
  /**
   * @param i_requireTicketForISA The RequireTicketForISA 
   * to set.
   */
  public void setRequireTicketForISA(String i_requireTicketForISA) {
    this.RequireTicketForISA = i_requireTicketForISA;
  }
  
    /**
   * @return Returns the RequireTicketForCLI.
   */
  public String getRequireTicketForCLI() {
    return RequireTicketForCLI;
  }
  /**
   * @param i_requireTicketForCLI The RequireTicketForCLI 
   * to set.
   */
  public void setRequireTicketForCLI(String i_requireTicketForCLI) {
    this.RequireTicketForCLI = i_requireTicketForCLI;
  }
  
    /**
   * @return Returns the RequireTicketForAPI.
   */
  public String getRequireTicketForAPI() {
    return RequireTicketForAPI;
  }
  /**
   * @param i_requireTicketForAPI The RequireTicketForAPI 
   * to set.
   */
  public void setRequireTicketForAPI(String i_requireTicketForAPI) {
    this.RequireTicketForAPI = i_requireTicketForAPI;
  }
  
    /**
   * @return Returns the TicketEmailNotify.
   */
  public String getTicketEmailNotify() {
    return TicketEmailNotify;
  }
  /**
   * @param i_ticketEmailNotify The TicketEmailNotify 
   * to set.
   */
  public void setTicketEmailNotify(String i_ticketEmailNotify) {
    this.TicketEmailNotify = i_ticketEmailNotify;
  }
  
  /**
   * @return Returns the OverrideAccountability.
   */
  public String getOverrideAccountability() {
    return OverrideAccountability;
  }
  /**
   * @param i_overrideAccountability The OverrideAccountability 
   * to set.
   */
  public void setOverrideAccountability(String i_overrideAccountability) {
    this.OverrideAccountability = i_overrideAccountability;
  }

  /**
   * @return Returns the SystemTemplateFlag.
   */
  public String getSystemTemplateFlag() {
    // Empty after the 42-, 19- and no-argument constructors, which take no systemTemplateFlag.
    return SystemTemplateFlag;
  }
  /**
   * @param i_systemTemplateFlag The SystemTemplateFlag 
   * to set.
   */
  public void setSystemTemplateFlag(String i_systemTemplateFlag) {
    this.SystemTemplateFlag = i_systemTemplateFlag;
  }
  
	/**
	 * @return Returns the ChangeServiceFlag.
	 */
	public String getChangeServiceFlag() 
	{
   	// Only the 47-argument constructor and the setter below assign this, so after any other
   	// constructor it reads as empty.
   	return ChangeServiceFlag;
	}
  
  /**
	 * @param i_changeServiceFlag The ChangeServiceFlag 
	 * to set.
	 */
	public void setChangeServiceFlag(String i_changeServiceFlag)
	{
   	this.ChangeServiceFlag = i_changeServiceFlag;
	}
  
  
}
