package com.talsarex.api.bo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * EDMZSystem represents a single system.
 */
public class EDMZSystem {
    /**
     * A single shared logger for all instances; the Y/N and range setters use it to report
     * rejected values.
     */
    private static Log log = LogFactory.getLog(EDMZSystem.class);

    /**
     * The name of the System.
     */
    private String SystemName ="";

    /**
     * New name for the System when renaming.
     */
    private String NewSystemName="";

    /**
     * The network address of the system.
     * This may be an IP address or a system name.
     */
    private String NetworkAddress = "";

    /**
     * The primary e-mail to be notified about password changes on this System.
     */
    private String PrimaryEmail = "";

    /**
     * Default Platform for this System.
     */
    private String PlatformName = "";

    /**
     * Password change frequency in days.
     * <P>
     * Can be set to 0 days.
     */
    private Integer ChangeFrequency = null;

    /**
     * Default release duration for this System.
     * <P>
     * Time in minutes.
     */
    private Integer ReleaseDuration = null;

    /**
     * Y or N.  Determines if password changes automatically for this System.
     *  <P>
     *  Can be set to 'Y' or 'N'.
     */
    private String SystemAutoFl = "";

    /**
     * Account to have password changed.
     */
    private String FunctionalAccount = "";

    /**
     * Password or name of ISM account.
     */
    private String FunctionalAcctCredentials = "";

    /**
     * Y or N.  Determines if to use BOKS private key for login.
     * <P>
     * Can be 'Y' or 'N'
     */
    private String UseSpecificKey = "";

    /**
     * Time (M-F) for scheduled password change time.
     */
    private Calendar ChangeTime = null;

    /**
     * Default password rule for password creation on this System.
     */
    private String PasswordRule = "";

    /**
     * Port number for use by BOKS SSH daemon.
     * <P>
     * Blank means to use default setting.
     */
    private String PortNumber = "";

    /**
     * Password string for SU on Unix or Enable command for Cisco.
     */
    private String EnablePassword = "";

    /**
     * IP address if primary IP address won't work.
     */
    private String AlternateIP = "";

    /**
     * Description of this System.
     */
    private String Description = "";

    /**
     * Y or N.
     * Insert yes if the Functional Account is a domain account.
     *  <P>
     *  Is to be set to 'Y' (Functional Account is domain account) or 'N' (Functional Account is not Domain Account)
     */
    private String DomainFunctionalAccount = "";

    /**
     * Whether the platform is NT (Y or N).
     */
    private String DomainPlatformOS = "";

    /**
     * Type of Operating System of the BOKS server.
     */
    private String  BoksServerOS = "";

    /**
        * Line definition of the passwd file for accounts to be imported.
        */
    private String LineDef = "";

    /**
     * Number of minutes to wait for a login to succeed.
     * It will fail at that time if no response.
     */
    private Integer Timeout = null;

    /**
     * Name of domain for the domain functional account.
     */
    private String DomainName = "";

    /**
     * Name of System that is Parent to this System.
     * i.e. if this System is a VM
     */
    private String ParentSystem = "";

    /**
     * Y or N.
        *  This is Y if the system is an Oracle System and is sshd.
        *  <P>
        *  Can be set to 'Y' (this is an Oracle system running sshd) or 'N' (this is not an Oracle system running sshd)
        */
    private String OracleType = "";

    /**
     * If Oracle, this is used as the Oracle SID or SN parameter when DB mode is used.
     */
    private String OracleSIDSN = "";

    /**
     * Y or N.
     * Perform a Check
     *  <P>
     *  Can be set to 'Y' (Perform a Check) or 'N' (Do Not Perform a Check)
     */
    private String CheckFl = "";

    /**
     * Y or N.
     * Perform a Reset
     *  <P>
     *  Can be set to 'Y' (Perform a Reset) or 'N' (Do Not Perform a Reset)
     */
    private String ResetFl = "";

    /**
     * Y or N.
     * Release takes duration?
    */
    private String ReleaseChgFl = "";

    /**
     * Constains the NetBIOS name for NT domains.
     */
    private String NetBiosName = "";

    /**
     * Y or N.
     * Non privilged functional accounts.
    */
    private String NonPrivFuncFl = "";

    /**
     * Y or N.
     * Can SSL be used.
    */
    private String UseSslFl = "";

    /**
     * Y or N.
     * Allow functional account requests.
    */
    private String AllowFuncReqFl = "";
    /**
     * Null until set; its getter is an int unboxing and throws NullPointerException while null.
     */
    private Integer EscalationTime = null;
    private String EscalationEmail = "";
    /**
     * Null until set; its getter is an int unboxing and throws NullPointerException while null.
     */
    private Integer MaxReleaseDuration = null;
    private String EGPOnlyFl = "";
    /**
     * This field is public, so code can write it directly and skip the "BLANK" substitution in
     * setPlatSpecificValue.
     */
    public String PlatSpecificValue = "";

    private String TicketSystemName = "";
    private String RequireTicketForRequest = "";
    private String RequireTicketForISA = "";

    private String RequireTicketForCLI = "";
    private String RequireTicketForAPI = "";

    private String TicketEmailNotify = "";

    private String TemplateSystemName = "";

    private String AllowISADurationFlag = "";

    private String Custom1="";
    private String Custom2="";
    private String Custom3="";
    private String Custom4="";
    private String Custom5="";
    private String Custom6="";

    private String UseSSHflag="";
    private String SSHAccount="";
    private String SSHPort="";
    private String SSHKey = "";

    private String TemplateFlag="";

    private String Status="";

    private String AutoDiscoveryProfile="";
    private String AutoDiscoveryExcludeList="";



    public String getAutoDiscoveryProfile() {
        return AutoDiscoveryProfile;
    }

    public void setAutoDiscoveryProfile(String autoDiscoveryProfile) {
        AutoDiscoveryProfile = autoDiscoveryProfile;
    }

    public String getAutoDiscoveryExcludeList() {
        return AutoDiscoveryExcludeList;
    }

    public void setAutoDiscoveryExcludeList(String autoDiscoveryExcludeList) {
        AutoDiscoveryExcludeList = autoDiscoveryExcludeList;
    }

    public String getStatus()
    {
        return Status;
    }
    public void setStatus(String status)
    {
        Status=status;
    }
    public String getTemplateFlag()
    {
        return TemplateFlag;
    }
    public void setTemplateFlag(String templateFlag)
    {
        TemplateFlag=templateFlag;
    }
    /**
     * Simple creator for constructing a System object.
     */
    public EDMZSystem(){
    }

    /**
     * Constructor for the System Object
     * @param systemName the name of the system.
     * @param networkAddress the network address or name of the system
     * @param primaryEmail the primary email to receive password change information
     * @param platformName the platform name of this system.
     * @param changeFrequency The frequency (in days) that a system password is to change
     * @param releaseDuration The number of minutes to set a password to inUse
     * @param systemAutoFl Is the password automatically changed (Y or N)
     * @param functionalAccount the functional account on the system.
     * @param functionalAcctCredentials credentials of functional account
     * @param useSpecificKey use the Boks SSH key or generate one.
     * @param changeTime The time of day that the password is automatically reset.
     * @param passwordRule The rule to use for this password,unless overridden on an account.
     * @param portNumber the default port number for sshd
     * @param enablePassword the optional enable password for Cisco systems.
     * @param alternateIP specify an alternate IP.
     * @param description a description of this system
     * @param domainFunctionalAccount is the functional account in a domain
     * @param domainPlatformOS the Windows OS of the platform (Y or N)
     * @param lineDef the line definition of the passwd file for accounts to be imported.
     * @param timeout the time to allow for a login to occur. (overrides the default setting for the boks server)
     * @param domainName name of domain for functional account.
     * @param parentSystem name of parent system (i.e. if this is a vm).
     * @param oracleType is the system unix and using Oracle
     * @param oracleSIDSN If oracle, uses as SID or SN
     * @param checkFl is this system to have a check on it.
     * @param resetFl is this system to have the passwords reset on it?.
     * @param releaseChgFl does the release time change?
     * @param nonPrivFuncFl are non-privileged functional accounts allowed?
     * @param useSslFl allow SSL of the System?
     * @param allowFuncReqFl allow blank password request on these accounts?
     * @param escalationTime if supported, the time to be escalated to.
     * @param escalationEmail if supported, the email to be escalated to.
     * @param netBiosName a netbios name of the domain on the domain functional account.
     * @param maxReleaseDuration the maximum release duration allowed.
     */
    public EDMZSystem(String systemName, String networkAddress, String primaryEmail,
                      String platformName, int changeFrequency, int releaseDuration, String systemAutoFl,
                      String functionalAccount, String functionalAcctCredentials, String useSpecificKey,
                      Calendar changeTime, String passwordRule, String portNumber,
                      String enablePassword, String alternateIP, String description,
                      String domainFunctionalAccount, String domainPlatformOS, String lineDef,
                      int timeout, String domainName, String parentSystem, String oracleType,
                      String oracleSIDSN, String checkFl, String resetFl,
                      String releaseChgFl, String nonPrivFuncFl, String useSslFl,
                      String allowFuncReqFl, int escalationTime, String escalationEmail,
                      String netBiosName, int maxReleaseDuration){
        // The int arguments are boxed, so every numeric field is non-null after this constructor.
        // NewSystemName, BoksServerOS, EGPOnlyFl, PlatSpecificValue and the ticket, template,
        // custom and SSH fields keep their initial "" values. The flag arguments are stored as
        // given, without the Y/N check the setters apply.
        this.SystemName = systemName;
        this.NetworkAddress = networkAddress;
        this.PrimaryEmail = primaryEmail;
        this.PlatformName = platformName;
        this.ChangeFrequency = new Integer(changeFrequency);
        this.ReleaseDuration = new Integer(releaseDuration);
        this.SystemAutoFl = systemAutoFl;
        this.FunctionalAccount = functionalAccount;
        this.FunctionalAcctCredentials = functionalAcctCredentials;
        this.UseSpecificKey = useSpecificKey;
        this.ChangeTime = changeTime;
        this.PasswordRule = passwordRule;
        this.PortNumber = portNumber;
        this.EnablePassword = enablePassword;
        this.AlternateIP = alternateIP;
        this.Description = description;
        this.DomainFunctionalAccount = domainFunctionalAccount;
        this.DomainPlatformOS = domainPlatformOS;
        this.LineDef = lineDef;
        // The int is autoboxed into the Integer field.
        this.Timeout = timeout;
        this.DomainName = domainName;
        this.ParentSystem = parentSystem;
        this.OracleType = oracleType;
        this.OracleSIDSN = oracleSIDSN;
        this.CheckFl = checkFl;
        this.ResetFl = resetFl;
        this.ReleaseChgFl = releaseChgFl;
        this.NetBiosName = netBiosName;
        this.NonPrivFuncFl = nonPrivFuncFl;
        this.UseSslFl = useSslFl;
        this.AllowFuncReqFl = allowFuncReqFl;
        this.EscalationTime = new Integer(escalationTime);
        this.EscalationEmail = escalationEmail;
        this.MaxReleaseDuration = new Integer(maxReleaseDuration);
    }

    /**
     * Constructor for the System Object
     * @param systemName the name of the system.
     * @param newSystemName new name for system (if not creating)
     * @param networkAddress the network address or name of the system
     * @param primaryEmail the primary email to receive password change information
     * @param platformName the platform name of this system.
     * @param changeFrequency The frequency (in days) that a system password is to change
     * @param releaseDuration The number of minutes to set a password to inUse
     * @param systemAutoFl Is the password automatically changed (Y or N)
     * @param functionalAccount the functional account on the system.
     * @param functionalAcctCredentials credentials of functional account
     * @param changeTime The time of day that the password is automatically reset.
     * @param passwordRule The rule to use for this password,unless overridden on an account.
     * @param portNumber the default port number for sshd
     * @param enablePassword the optional enable password for Cisco systems.
     * @param alternateIP specify an alternate IP.
     * @param description a description of this system
     * @param domainFunctionalAccount is the functional account in a domain
     * @param boksServerOS type of Operating System of the boks server
     * @param lineDef the line definition of the passwd file for accounts to be imported.
     * @param timeout the time to allow for a login to occur. (overrides the default setting for the boks server)
     * @param domainName name of domain for functional account.
     * @param parentSystem name of parent system (i.e. if this is a vm).
     * @param oracleType is the system unix and using Oracle
     * @param oracleSIDSN If oracle, uses as SID or SN
     * @param checkFl is this system to have a check on it.
     * @param resetFl is this system to have the passwords reset on it?.
     * @param releaseChgFl does the release time change?
     * @param netBiosName a netbios name of the domain on the domain functional account.
     * @param nonPrivFuncFl are non-privileged functional accounts allowed?
     * @param useSslFl allow SSL of the System?
     * @param allowFuncReqFl allow blank password request on these accounts?
     * @param escalationTime if supported, the time to be escalated to.
     * @param escalationEmail if supported, the email to be escalated to.
     * @param maxReleaseDuration the maximum release duration allowed.
     * @param egpOnlyFl Only EGP users?
     * @param platSpecificValue EGP platform specific value
     */
    public EDMZSystem(String systemName, String newSystemName, String networkAddress, String primaryEmail,
                      String platformName, int changeFrequency, int releaseDuration, String systemAutoFl,
                      String functionalAccount, String functionalAcctCredentials,
                      Calendar changeTime, String passwordRule, String portNumber,
                      String enablePassword, String alternateIP, String description,
                      String domainFunctionalAccount, String boksServerOS, String lineDef,
                      int timeout, String domainName, String parentSystem, String oracleType,
                      String oracleSIDSN, String checkFl, String resetFl,
                      String releaseChgFl, String netBiosName, String nonPrivFuncFl, String useSslFl,
                      String allowFuncReqFl, int escalationTime,
                      String escalationEmail, int maxReleaseDuration, 
                      String egpOnlyFl, String platSpecificValue,
                      String ticketSystemName ,
                      String requireTicketForRequest ,
                      String requireTicketForISA ,
                      String requireTicketForCLI ,
                      String requireTicketForAPI ,
                      String ticketEmailNotify ,
                      String templateSystemName ,
                      String allowISADurationFlag,
                      String Custom1,
                      String Custom2,
                      String Custom3,
                      String Custom4,
                      String Custom5,
                      String Custom6,
                      String UseSSHflag,
                      String SSHAccount,
                      String SSHPort,
                      String SSHKey)

    {
        // This constructor does not take UseSpecificKey or DomainPlatformOS, so those keep "".
        // Flags and PlatSpecificValue are stored directly, so the Y/N check and the "BLANK"
        // substitution done by the setters do not apply here.
        this.SystemName = systemName;
        // This is the target name when renaming; the old name stays in SystemName.
        this.NewSystemName = newSystemName;
        this.NetworkAddress = networkAddress;
        this.PrimaryEmail = primaryEmail;
        this.PlatformName = platformName;
        this.ChangeFrequency = new Integer(changeFrequency);
        this.ReleaseDuration = new Integer(releaseDuration);
        this.SystemAutoFl = systemAutoFl;
        this.FunctionalAccount = functionalAccount;
        this.FunctionalAcctCredentials = functionalAcctCredentials;
        this.ChangeTime = changeTime;
        this.PasswordRule = passwordRule;
        this.PortNumber = portNumber;
        this.EnablePassword = enablePassword;
        this.AlternateIP = alternateIP;
        this.Description = description;
        this.DomainFunctionalAccount = domainFunctionalAccount;
        this.BoksServerOS = boksServerOS;
        this.LineDef = lineDef;
        this.Timeout = timeout;
        this.DomainName = domainName;
        this.ParentSystem = parentSystem;
        this.OracleType = oracleType;
        this.OracleSIDSN = oracleSIDSN;
        this.CheckFl = checkFl;
        this.ResetFl = resetFl;
        this.ReleaseChgFl = releaseChgFl;
        this.NetBiosName = netBiosName;
        this.NonPrivFuncFl = nonPrivFuncFl;
        this.UseSslFl = useSslFl;
        this.AllowFuncReqFl = allowFuncReqFl;
        this.EscalationTime = new Integer(escalationTime);
        this.EscalationEmail = escalationEmail;
        this.MaxReleaseDuration = new Integer(maxReleaseDuration);
        this.EGPOnlyFl = egpOnlyFl;
        // This bypasses setPlatSpecificValue, so an empty argument stays "" rather than becoming
        // "BLANK".
        this.PlatSpecificValue = platSpecificValue;
        this.TicketSystemName = ticketSystemName ;
        this.RequireTicketForRequest = requireTicketForRequest;
        this.RequireTicketForISA = requireTicketForISA;
        this. RequireTicketForCLI = requireTicketForCLI;
        this. RequireTicketForAPI = requireTicketForAPI;
        this. TicketEmailNotify = ticketEmailNotify;
        this. TemplateSystemName = templateSystemName;
        this. AllowISADurationFlag = allowISADurationFlag;
        // The constructor parameters share the field names, so the this. prefix is what makes each
        // assignment reach the field instead of the parameter.
        this.Custom1 = Custom1;
        this.Custom2 = Custom2;
        this.Custom3 = Custom3;
        this.Custom4 = Custom4;
        this.Custom5 = Custom5;
        this.Custom6 = Custom6;
        this.UseSSHflag = UseSSHflag;
        this.SSHAccount = SSHAccount;
        this.SSHPort = SSHPort;
        this.SSHKey = SSHKey;

    }

    /**
     * Return alternate IP, if used, or a blank ""
     * @return String alternate IP or ""
     */
    public String getAlternateIP() {
            return AlternateIP;
    }

    /**
     * Sets the alternate IP address for a system.
     * @param alternateIP string containing alternate IP
     */
    public void setAlternateIP(String alternateIP) {
        AlternateIP = alternateIP;
    }

    /**
     * Get the change frequency of the system in days.
     * @return int the value of day settings.
     * @throws null pointer exception if null.
     */
    public int getChangeFrequency() throws NullPointerException {
            // The field starts out null, and the no-argument constructor never sets it. Calling
            // this before a setter or the full constructors throws NullPointerException; use
            // getChangeFrequencyObject to test for an unset value first.
            return ChangeFrequency.intValue();
    }

    /**
     * Returns the integer object used for the change frequency, may be null
     * @return Integer the object for holding the change frequency
     */
    public Integer getChangeFrequencyObject() {
        return ChangeFrequency;
    }

    /**
     * Set the change frequency of the system in days.
     * @param changeFrequency value to have the password set in days.
     */
    public void setChangeFrequency(int changeFrequency) {
        // Boxes the value. Unlike setReleaseDuration, no range is checked, so negative values are
        // kept.
        ChangeFrequency = new Integer(changeFrequency);
    }

    /**
     * Set the change frequency of the system in days.
     * @param changeFrequency value to have the password set in days.
     */
    public void setChangeFrequency(Integer changeFrequency) {
        // Unlike the int overload, this one accepts null. Storing null makes getChangeFrequency
        // throw until a value is set again.
        ChangeFrequency = changeFrequency;
    }


    /**
     * Returns date and time on which the system password is changed.
     * @return Calendar with date and time for when the password is changed.
     */
    public Calendar getChangeTime() {
            // This returns the stored Calendar itself; changes the caller makes to it change this
            // system's change time.
            return ChangeTime;
    }

    /**
     * Retrieves the time of the next change to this system formatted as HH:mm,
     * or "" when no change time is set.
     */
    public String getChangeTimeAsString(){
        // The null check keeps format() from dereferencing an unset Calendar; an unset time yields
        // "" instead.
        if(ChangeTime != null){
            // HH is the 24-hour clock and only hour and minute are kept. For example, 2:05 pm
            // formats as "14:05", and the date part of the Calendar is dropped.
            SimpleDateFormat sdf =
                new SimpleDateFormat("HH:mm");

            return sdf.format(getChangeTime().getTime());
        }
        else{
            return "";
        }
    }

    /**
     * Defines the time to set the password for the next change date
     * @param changeTime the time and date
     */
    public void setChangeTime(Calendar changeTime) {
        // The Calendar reference is stored as passed, so later changes the caller makes to that
        // Calendar are seen here.
        ChangeTime = changeTime;
    }

    /**
     * Find if a check should happen.
     * @return String either "Y" or "N"
     * @see setCheckFl
     */
    public String getCheckFl() {
        return CheckFl;
    }

    /**
     * Set when a check of this system should happen.
     * @param checkFl the Y or N for check
     * @see getCheckFl
     */
    public void setCheckFl(String checkFl) {
        // The value is trimmed before the check, so " Y " is stored as "Y". Anything other than
        // exactly "Y" or "N" (including "y") is logged and ignored, and the earlier value stays. A
        // null argument throws NullPointerException here rather than being ignored.
        checkFl = checkFl.trim();
        if(checkFl.equals("Y") || checkFl.equals("N")){
            CheckFl = checkFl;
        }
        else{
            log.error("EDMZSystem:setCheckFl " + checkFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }

    /**
     * Find if resets should happen.
     * @return String either "Y" or "N"
     * @see setResetFl
     */
    public String getResetFl() {
        return ResetFl;
    }

    /**
     * Does this server ever a reset?
     * @param resetFl the Y or N for reset
     */
    public void setResetFl(String resetFl) {
        // Same rule as setCheckFl: the trimmed value must be exactly "Y" or "N", or it is logged
        // and the earlier value is kept. A null argument throws NullPointerException.
        resetFl = resetFl.trim();
        if(resetFl.equals("Y") || resetFl.equals("N")){
            ResetFl = resetFl;
        }
        else{
            log.error("EDMZSystem:setResetFl " + resetFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }

    /**
     * Get the description of the system.
     * @return the description of the system.
     */
    public String getDescription() {
        return Description;
    }

    /**
     * Sets the description for the system.
     * @param description the system description string.
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Does this system use the domain functional account?
     * @return the domain functional account setting
     */
    public String getDomainFunctionalAccount() {
        return DomainFunctionalAccount;
    }

    /**
     * Set whether this system uses the domain functional account identity.
     * @param domainFunctionalAccount whether this is the same functional account as for the domain.
     */
    public void setDomainFunctionalAccount(String domainFunctionalAccount) {
        // Stored as given; no Y/N check is applied here.
        DomainFunctionalAccount = domainFunctionalAccount;
    }

    /**
     * Return the name of the domain.
     * @return the name of the NT domain for the functional account.
     */
    public String getDomainName() {
        return DomainName;
    }

    /**
     * Set the name of the domain on the domain functional account.
     * @param domainName name of the domain on the domain functional account.
     */
    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    /**
     * Return whether this Session uses an NT host or a Unix host?
     * @return Is the platform NT
     */
    public String getDomainPlatformOS() {
        return DomainPlatformOS;
    }


    /**
     * Set whether this is an NT host or a Unix host.
     * @param domainPlatformOS is the platform NT (Y or N)
     */
    public void setDomainPlatformOS(String domainPlatformOS) {
        // Stored as given; no Y/N check is applied here, unlike the other flag setters.
        this.DomainPlatformOS = domainPlatformOS;
    }

    /**
     * What is the enable password needed to get here?
     *  @return the enable password
     */
    public String getEnablePassword() {
        return EnablePassword;
    }

    /**
     * Set the enable password needed to get here.
     * @param enablePassword the enable password needed for Cisco, root on unix
     */
    public void setEnablePassword(String enablePassword) {
        EnablePassword = enablePassword;
    }

    /**
     * Retrieve the functional account for the system.
     * @return functional account to be changed.
     */
    public String getFunctionalAccount() {
        return this.FunctionalAccount;
    }

    /**
     * Set the functional account for the system that needs change.
     * @param functionalAccount the account to change
     */
    public void setFunctionalAccount(String functionalAccount) {
        FunctionalAccount = functionalAccount;
    }

    /**
     * Retrieve the functional account credentials for the system.
     * @return functional account credentials to be changed.
     */
    public String getFunctionalAcctCredentials() {
        return FunctionalAcctCredentials;
    }

    /**
     * Set the functional account for the system that needs change.
     * @param functionalAcctCredentials the functional account credentials
     */
    public void setFunctionalAcctCredentials(String functionalAcctCredentials) {
        FunctionalAcctCredentials = functionalAcctCredentials;
    }

    /**
     * Return whether the system importing will import accounts and what format.
     * @return String
     */
    public String getLineDef() {
        return LineDef;
    }

    /**
     * Set the line definition for the /etc/passwd file.
     * @param lineDef String containing line definition for /etc/passwd file
     */
    public void setLineDef(String lineDef) {
        LineDef = lineDef;
    }

    /**
     * Get the maximum release duration in minutes allowed on this system.
     * @return maxReleaseDuration in minutes allowed.
     */
    public int getMaxReleaseDuration() throws NullPointerException {
            // Throws NullPointerException until the value has been set by a constructor or
            // setMaxReleaseDuration. getMaxReleaseDurationObject returns null in that case
            // instead.
            return MaxReleaseDuration.intValue();
    }

    /**
     * Get the Maximum Release Time as an Object.
     * @return Integer object
     */
    public Integer getMaxReleaseDurationObject() {
        return MaxReleaseDuration;
    }

    /**
     * Set the maximum release duration in minutes allowed on this system.
     * @param maxReleaseDuration in minutes allowed.
     */
    public void setMaxReleaseDuration(int maxReleaseDuration) {
        // No range check is done here, so this value is not bound by the 0 to 10080 limit applied
        // to ReleaseDuration.
        MaxReleaseDuration = new Integer(maxReleaseDuration);
    }

    /**
     * Return the NetBIOS name for the domain.
     * @return String containing the name of the NetBIOS name for the domain.
     */
    public String getNetBiosName() {
        return NetBiosName;
    }

    /**
     * Sets the NetBIOS name of the domain.
     * @param netBiosName
     */
    public void setNetBiosName(String netBiosName) {
        NetBiosName = netBiosName;
    }

    /**
     * Get the network address.
     * @return the network address
     */
    public String getNetworkAddress() {
        return NetworkAddress;
    }

    /**
     * Set the network address.
     * @param networkAddress
     */
    public void setNetworkAddress(String networkAddress) {
        NetworkAddress = networkAddress;
    }

    /**
     * Returns the oracle SID or SN that is used by DB release type.
     * @return String with Oracle SID
     */
    public String getOracleSIDSN() {
        return OracleSIDSN;
    }

    /**
     * Set the Oracle DB SID or SN field.
     * @param oracleSIDSN the SID or SN value.
     */
    public void setOracleSIDSN(String oracleSIDSN) {
        OracleSIDSN = oracleSIDSN;
    }

    /**
     * Return the Oracle Type (i.e. the setting for this system).
     * @return String the type of Oracle (Y or N)
     */
    public String getOracleType() {
        return OracleType;
    }

    /**
     * Set whether the account is an Oracle account.
     * @param oracleType the Oracle type (Y or N).
     */
    public void setOracleType(String oracleType) {
        // Stored as given; no Y/N check is applied here.
        this.OracleType = oracleType;
    }

    /**
     * Return when this System is a VM and has a parent, the name of the parent.
     * @return String name of the parent system.
     */
    public String getParentSystem() {
        return ParentSystem;
    }

    /**
     * Set the name of the parent system.
     * @param parentSystem name of the parent system.
     */
    public void setParentSystem(String parentSystem) {
        this.ParentSystem = parentSystem;
    }

    /**
     * Return a string with the password rules
     * @return String with Password rules
     */
    public String getPasswordRule() {
        return PasswordRule;
    }

    /**
     * Set the password rule
     * @param passwordRule string with the password rule.
     */
    public void setPasswordRule(String passwordRule) {
        PasswordRule = passwordRule;
    }

    /**
     * Get the platform name for this System.
     * @return String the platform name.
     */
    public String getPlatformName() {
        return PlatformName;
    }

    /**
     * Set the platform name.
     * @param platformName the platform name for this system.
     */
    public void setPlatformName(String platformName) {
        PlatformName = platformName;
    }

    /**
     * Get the String that holds the SSHD server port number.
     * @return String that has port number or it's blank.
     */
    public String getPortNumber() {
        return PortNumber;
    }

    /**
     * Set the String that holds the SSHD server port number.
     * @param portNumber the port of the SSHD server.
     */
    public void setPortNumber(String portNumber) {
        // The port is kept as a String; a blank value means the default port setting is used.
        PortNumber = portNumber;
    }

    /**
     * Get the primary contact email.
     * @return the primary email to send notifications to.
     */
    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    /**
     * Set the primary e-mail address.
     * @param primaryEmail e-mail address to notifiy.
     */
    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    /**
     * Find if this account allows change on reset.
     * @return String of either Y or N
     */
    public String getReleaseChgFl() {
        return ReleaseChgFl;
    }

    /**
     * Find set if this account allows change on reset.
     * @param releaseChgFl Y or N
     */
    public void setReleaseChgFl(String releaseChgFl) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        releaseChgFl = releaseChgFl.trim();
        if(releaseChgFl.equals("Y") || releaseChgFl.equals("N")){
            ReleaseChgFl = releaseChgFl;
        }
        else{
            log.error("EDMZSystem:setReleaseChgFl " + releaseChgFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }


    /**
     * Get the release duration in minutes for this system.
     * @return int the duration of time a password can be reserved.
     */
    public int getReleaseDuration() throws NullPointerException {
        // Throws NullPointerException while unset. setReleaseDuration also leaves the field null
        // if its first call is out of range, since a rejected value is never stored.
        return ReleaseDuration.intValue();
    }

    /**
     * Get the Release Duration as an Object.
     * @return Integer object
     */
    public Integer getReleaseDurationObject() {
        return ReleaseDuration;
    }

    /**
     * Set the release duration.
     * @param releaseDuration the number of minutes to reserve the password.
     */
    public void setReleaseDuration(int releaseDuration) {
        // Only 0 through 10080 minutes are accepted; 10080 is seven days (7 * 24 * 60). A value
        // outside that range is logged and dropped, so the earlier duration stays in place and the
        // caller gets no exception.
        if(releaseDuration < 0 || releaseDuration > 10080){
            log.error("EDMZSystem:setUseSelfFl " + releaseDuration + " is not " +
                      "between 0 and 10080");
            return;
        }
        else{
            ReleaseDuration = new Integer(releaseDuration);
        }
    }



    /**
     * Is this system automatically changed by the BOKS server.
     * @return String Y or N
     */
    public String getSystemAutoFl() {
        return SystemAutoFl;
    }

    /**
     * Define if the password for this system is location changed automatically.
     * @param systemAutoFl value of Y or N
     */
    public void setSystemAutoFl(String systemAutoFl) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        systemAutoFl = systemAutoFl.trim();
        if(systemAutoFl.equals("Y") || systemAutoFl.equals("N")){
            SystemAutoFl = systemAutoFl;
        }
        else{
            log.error("EDMZSystem:setSystemAutoFl " + systemAutoFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }

    /**
     * @return the SystemName assigned to this Server.
     */
    public String getSystemName() {
        return SystemName;
    }

    /**
     * @param systemName the name to use to identify this system.
     */
    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    /**
     * Get the timeout in minutes for this system.
     * @return int the number of minutes to wait for login.
     * @throws null pointer exception if null.
     */
    public int getTimeout() throws NullPointerException {
        // Throws NullPointerException while unset. getTimeoutObject returns null in that case
        // instead.
        return Timeout.intValue();
    }

    /**
     * Get the Timeout as an object.
     * @return Integer object
     */
    public Integer getTimeoutObject() {
        return Timeout;
    }

    /**
     * Set the timeout for this system in minutes.
     * @param timeout the number of minutes to wait for login.
     */
    public void setTimeout(int timeout) {
        // No range check is done; any int, including negative values, is stored.
        Timeout = new Integer(timeout);
    }

    /**
     * Use the specific private/public key pair set up per System.
     * @return String getUseSpecificKey
     */
    public String getUseSpecificKey() {
        return UseSpecificKey;
    }

    /**
     * Use the specific private/public key pair set up per System.
     * @param useSpecificKey String for use of specific key. Y or N
     */
    public void setUseSpecificKey(String useSpecificKey) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        useSpecificKey = useSpecificKey.trim();
        if(useSpecificKey.equals("Y") || useSpecificKey.equals("N")){
            UseSpecificKey = useSpecificKey;
        }
        else{
            log.error("EDMZSystem:setUseSpecificKey " + useSpecificKey + " is not " +
                                   "equal to Y or N");
            return;
        }
    }

    public String getNewSystemName()
    {
        return NewSystemName;
    }
    public void setNewSystemName(String newsystemname)
    {
        // No check is done, so null or "" are stored as given.
        NewSystemName = newsystemname;
    }
    public String getAllowFuncReqFl() {
        return AllowFuncReqFl;
    }
    /**
     * @param allowFuncReqFl Y or N
     */
    public void setAllowFuncReqFl(String allowFuncReqFl) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        allowFuncReqFl = allowFuncReqFl.trim();
        if(allowFuncReqFl.equals("Y") || allowFuncReqFl.equals("N")){
            AllowFuncReqFl = allowFuncReqFl;
        }
        else{
            log.error("EDMZSystem:setAllowFuncReqFl " + allowFuncReqFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }
    public String getEscalationEmail() {
        return EscalationEmail;
    }
    public void setEscalationEmail(String escalationEmail) {
        EscalationEmail = escalationEmail;
    }
    /**
     * Returns the number of minutes before the escalation e-mail is sent that notifies
     * the user that a password is still needed.
     * @return
     */
    public int getEscalationTime() throws NullPointerException {
        // Throws NullPointerException while unset. getEscalationTimeObject returns null in that
        // case instead.
        return EscalationTime.intValue();
    }

    /**
     * Gets the Escalation Time as an object.
     * @return Integer object
     */
     public Integer getEscalationTimeObject() {
        return EscalationTime;
    }

    public void setEscalationTime(int escalationTime) {
        // No range check is done; any int is stored.
        EscalationTime = new Integer(escalationTime);
    }
    public String getNonPrivFuncFl() {
        return NonPrivFuncFl;
    }
    /**
     * @param nonPrivFuncFl Y or N
     */
    public void setNonPrivFuncFl(String nonPrivFuncFl) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        nonPrivFuncFl = nonPrivFuncFl.trim();
        if(nonPrivFuncFl.equals("Y") || nonPrivFuncFl.equals("N")){
            NonPrivFuncFl = nonPrivFuncFl;
        }
        else{
            log.error("EDMZSystem:setNonPrivFuncFl " + nonPrivFuncFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }
    public String getUseSslFl() {
        return UseSslFl;
    }
    /**
     * @param useSslFl Y or N
     */
    public void setUseSslFl(String useSslFl) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        useSslFl = useSslFl.trim();
        if(useSslFl.equals("Y") || useSslFl.equals("N")){
            UseSslFl = useSslFl;
        }
        else{
            log.error("EDMZSystem:setUseSslFl " + useSslFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }
    /**
     * Is this for EGP users only?
     * @return
     */
    public String getEGPOnlyFl() {
        return EGPOnlyFl;
    }
    /**
     * @param egpOnlyFl Y or N
     */
    public void setEGPOnlyFl(String egpOnlyFl) {
        // The trimmed value must be exactly "Y" or "N"; any other value is logged and the earlier
        // value is kept. A null argument throws NullPointerException.
        egpOnlyFl = egpOnlyFl.trim();
        if(egpOnlyFl.equals("Y") || egpOnlyFl.equals("N")){
            EGPOnlyFl = egpOnlyFl;
        }
        else{
            log.error("EDMZSystem:setEGPOnlyFl " + egpOnlyFl + " is not " +
                                   "equal to Y or N");
            return;
        }
    }
    public String getPlatSpecificValue() {
        return PlatSpecificValue;
    }
    /**
     *
     * @param platSpecificValue provide a string for the EGP Platform Specific
     * value.  A blank value is stored as "BLANK".
     */
    public void setPlatSpecificValue(String platSpecificValue) {
       // A blank or all-whitespace value is stored as the literal "BLANK", so this field never
       // holds an empty string after this setter runs. A null argument throws NullPointerException
       // from trim().
       if(platSpecificValue.trim().length() == 0){
           PlatSpecificValue = "BLANK";
       }
       else{
        // A non-blank value is stored untrimmed, so surrounding spaces are kept.
        PlatSpecificValue = platSpecificValue;
       }
    }
    public String getBoksServerOS() {
        return BoksServerOS;
    }
    public void setBoksServerOS(String boksServerOS) {
        // Stored as given; only the second full constructor sets this field.
        BoksServerOS = boksServerOS;
    }

    /**
     * returns the value of TicketSystemName
     * @return
     */
    public String getTicketSystemName() {
        return TicketSystemName;
    }

    /**
     * sets the value of TicketSystemName
     * @param TicketSystemName
     */
    public void setTicketSystemName(String TicketSystemName) {
        // Stored as given, with no Y/N or blank check, unlike the flag setters above.
        this.TicketSystemName = TicketSystemName;
    }

    /**
     * returns the value of RequireTicketForRequest
     */
    public String getRequireTicketForRequest() {
        return RequireTicketForRequest;
    }

    /**
     * sets the value of RequireTicketForRequest
     * @param RequireTicketForRequest
     */
    public void setRequireTicketForRequest(String RequireTicketForRequest) {
        // Stored as given, with no Y/N check.
        this.RequireTicketForRequest = RequireTicketForRequest;
    }

    /**
     * returns the value of RequireTicketForISA
     */
    public String getRequireTicketForISA() {
        return RequireTicketForISA;
    }

    /**
     * sets the value of RequireTicketForISA
     * @param RequireTicketForISA
     */
    public void setRequireTicketForISA(String RequireTicketForISA) {
        // Stored as given, with no Y/N check.
        this.RequireTicketForISA = RequireTicketForISA;
    }
    
    /**
     * returns the value of RequireTicketForCLI
     * @return 
     */
    public String getRequireTicketForCLI() {
        return RequireTicketForCLI;
    }

    /**
     * sets RequireTicketForCLI
     * @param RequireTicketForCLI 
     */
    public void setRequireTicketForCLI(String RequireTicketForCLI) {
        // Stored as given, with no Y/N check.
        this.RequireTicketForCLI = RequireTicketForCLI;
    }

    /**
     * returns the value of RequireTicketForAPI
     * @return 
     */
    public String getRequireTicketForAPI() {
        return RequireTicketForAPI;
    }

    /**
     * sets RequireTicketForAPI
     * @param RequireTicketForAPI 
     */
    public void setRequireTicketForAPI(String RequireTicketForAPI) {
        // Stored as given, with no Y/N check.
        this.RequireTicketForAPI = RequireTicketForAPI;
    }
    
    /**
     * gets TicketEmailNotify
     * @return 
     */
    public String getTicketEmailNotify() {
        return TicketEmailNotify;
    }

    /**
     * sets TicketEmailNotify
     * @param TicketEmailNotify 
     */
    public void setTicketEmailNotify(String TicketEmailNotify) {
        this.TicketEmailNotify = TicketEmailNotify;
    }
    
    /**
     * gets TemplateSystemName
     * @return TemplateSystemName
     */
    public String getTemplateSystemName() {
        return TemplateSystemName;
    }

    /**
     * sets TemplateSystemName
     * @param TemplateSystemName
     */
    public void setTemplateSystemName(String TemplateSystemName) {
        this.TemplateSystemName = TemplateSystemName;
    }
    
    /**
     * gets AllowISADurationFlag
     * @return
     */
    public String getAllowISADurationFlag() {
        return AllowISADurationFlag;
    }

    /**
     * sets AllowISADurationFlag
     * @param AllowISADurationFlag 
     */
    public void setAllowISADurationFlag(String AllowISADurationFlag) {
        // Stored as given, with no Y/N check.
        this.AllowISADurationFlag = AllowISADurationFlag;
    }
            
    /**
     * @return the Custom1
     */
    public String getCustom1() {
        return Custom1;
    }

    /**
     * @param Custom1 the Custom1 to set
     */
    public void setCustom1(String Custom1) {
        this.Custom1 = Custom1;
    }

    /**
     * @return the Custom2
     */
    public String getCustom2() {
        return Custom2;
    }

    /**
     * @param Custom2 the Custom2 to set
     */
    public void setCustom2(String Custom2) {
        this.Custom2 = Custom2;
    }

    /**
     * @return the Custom3
     */
    public String getCustom3() {
        return Custom3;
    }

    /**
     * @param Custom3 the Custom3 to set
     */
    public void setCustom3(String Custom3) {
        this.Custom3 = Custom3;
    }

    /**
     * @return the Custom4
     */
    public String getCustom4() {
        return Custom4;
    }

    /**
     * @param Custom4 the Custom4 to set
     */
    public void setCustom4(String Custom4) {
        this.Custom4 = Custom4;
    }

    /**
     * @return the Custom5
     */
    public String getCustom5() {
        return Custom5;
    }

    /**
     * @param Custom5 the Custom5 to set
     */
    public void setCustom5(String Custom5) {
        this.Custom5 = Custom5;
    }

    /**
     * @return the Custom6
     */
    public String getCustom6() {
        return Custom6;
    }

    /**
     * @param Custom6 the Custom6 to set
     */
    public void setCustom6(String Custom6) {
        this.Custom6 = Custom6;
    }

    /**
     * @return the UseSSHflag
     */
    public String getUseSSHflag() {
        return UseSSHflag;
    }

    /**
     * @param UseSSHflag the UseSSHflag to set
     */
    public void setUseSSHflag(String UseSSHflag) {
        // Stored as given, with no Y/N check.
        this.UseSSHflag = UseSSHflag;
    }

    /**
     * @return the SSHAccount
     */
    public String getSSHAccount() {
        return SSHAccount;
    }

    /**
     * @param SSHAccount the SSHAccount to set
     */
    public void setSSHAccount(String SSHAccount) {
        this.SSHAccount = SSHAccount;
    }

    /**
     * @return the SSHPort
     */
    public String getSSHPort() {
        return SSHPort;
    }

    /**
     * @param SSHPort the SSHPort to set
     */
    public void setSSHPort(String SSHPort) {
        // This is a String, so no numeric check is done on the port.
        this.SSHPort = SSHPort;
    }

    /**
     * @return the SSHKey
     */
    public String getSSHKey() {
        return SSHKey;
    }

    /**
     * @param SSHKey the SSHKey to set
     */
    public void setSSHKey(String SSHKey) {
        this.SSHKey = SSHKey;
    }
            
}
