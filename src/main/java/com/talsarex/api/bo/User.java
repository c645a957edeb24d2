/*
 * Holds one user record as a set of string properties: names, contact details, account type,
 * passwords, authentication settings, logon hours and days, time zone and custom fields. It also
 * holds a nullable last-access Calendar. Values arrive through one of four argument-taking
 * constructors, each filling a different subset of fields, or through the setters. Any field a
 * caller does not set keeps its empty-string default. Setters store values as given, except
 * setDisableFl, which trims. One static set built from APIConstants.LOGON_HOURS_FL_LIST is shared
 * by every instance and can be swapped out class-wide.
 */
package com.talsarex.api.bo;

import com.talsarex.api.APIConstants;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class User {

	/**
	 * Built once when the class loads and shared by all instances. getLogonHoursValues returns
	 * this same set, so changing its contents, or replacing it through setLogonHoursValues, is
	 * seen by every User at once.
	 */
	private static Set<String> logonHoursValues = new HashSet<String> (Arrays.asList(APIConstants.LOGON_HOURS_FL_LIST));

	/**
	 * Custom1 to Custom6 can only be filled through their setters; no constructor assigns them, so
	 * they stay empty unless set explicitly.
	 */
	private String Custom1 = "";
	private String Custom2 = "";
	private String Custom3 = "";
	private String Custom4 = "";
	private String Custom5 = "";
	private String Custom6 = "";

	/**
	 * Mobile is set only by setMobile and is separate from MobileAllowedFlag, which some
	 * constructors fill.
	 */
	private String Mobile = "";

	/**
	 * Only the 24-argument constructor fills these three secondary-authentication fields; the
	 * other constructors leave them empty.
	 */
	private String SecondaryAuth = "";
	private String SecondaryAuthSystem = "";
	private String SecondaryUserID = "";

	public String getCustom1() {
		return Custom1;
	}

	public void setCustom1(String custom1) {
		Custom1 = custom1;
	}

	public String getCustom2() {
		return Custom2;
	}

	public void setCustom2(String custom2) {
		Custom2 = custom2;
	}

	public String getCustom3() {
		return Custom3;
	}

	public void setCustom3(String custom3) {
		Custom3 = custom3;
	}

	public String getCustom4() {
		return Custom4;
	}

	public void setCustom4(String custom4) {
		Custom4 = custom4;
	}

	public String getCustom5() {
		return Custom5;
	}

	public void setCustom5(String custom5) {
		Custom5 = custom5;
	}

	public String getCustom6() {
		return Custom6;
	}

	public void setCustom6(String custom6) {
		Custom6 = custom6;
	}

	public String getSecondaryAuth() {
		return SecondaryAuth;
	}

	public void setSecondaryAuth(String secondaryAuth) {
		SecondaryAuth = secondaryAuth;
	}

	public String getSecondaryAuthSystem() {
		return SecondaryAuthSystem;
	}

	public void setSecondaryAuthSystem(String secondaryAuthSystem) {
		SecondaryAuthSystem = secondaryAuthSystem;
	}

	public String getSecondaryUserID() {
		return SecondaryUserID;
	}

	public void setSecondaryUserID(String secondaryUserID) {
		SecondaryUserID = secondaryUserID;
	}

	/**
	 * Sets 18 fields, including InitialPassword but not Password; LogonDays, time zone, template
	 * and secondary fields keep their defaults. disableFl is stored without the trim that
	 * setDisableFl applies. Every parameter is a String, so arguments passed in the wrong order
	 * still compile.
	 */
	public User(String userName, String lastName, String firstName,
			   String emailAddress, String phone, String pager,
			   String userType, String initialPassword, String disableFl,
			   String extAuthType, String extAuthUserID, String description,
			   String logonHoursFL, String logonHours,
			   String primAuthType, String primAuthUserID,
			   String primAuthSystem, String extAuthSystem) {
		super();
		UserName = userName;
		LastName = lastName;
		FirstName = firstName;
		EmailAddress = emailAddress;
		Phone = phone;
		Pager = pager;
		UserType = userType;
		InitialPassword = initialPassword;
		DisableFl = disableFl;
		ExtAuthType = extAuthType;
		ExtAuthUserID = extAuthUserID;
		Description = description;
		LogonHoursFL = logonHoursFL;
		LogonHours = logonHours;
		PrimAuthType = primAuthType;
		PrimAuthUserID = primAuthUserID;
		PrimAuthSystem = primAuthSystem;
		ExtAuthSystem = extAuthSystem;
	}

	/**
	 * Sets 23 fields and takes Password rather than InitialPassword. Its parameter order differs
	 * from the 18-argument form: disableFl comes before the external-auth pair and password
	 * follows description, so callers switching constructors must reorder their arguments.
	 */
	public User(String userName, String lastName, String firstName,
			   String emailAddress, String phone, String pager,
			   String userType, String disableFl,
			   String extAuthType, String extAuthUserID, String description,
			   String password,
			   String logonHoursFL, String logonHours,
			   String primAuthType, String primAuthUserID,
			   String primAuthSystem, String extAuthSystem,
			   String logonDays, String mobileAllowedFlag,
			   String localTimezone, String dstFlag,
			   String templateUserName) {
		super();
		UserName = userName;
		LastName = lastName;
		FirstName = firstName;
		EmailAddress = emailAddress;
		Phone = phone;
		Pager = pager;
		UserType = userType;
		DisableFl = disableFl;
		ExtAuthType = extAuthType;
		ExtAuthUserID = extAuthUserID;
		Description = description;
		Password = password;
		LogonHoursFL = logonHoursFL;
		LogonHours = logonHours;
		PrimAuthType = primAuthType;
		PrimAuthUserID = primAuthUserID;
		PrimAuthSystem = primAuthSystem;
		ExtAuthSystem = extAuthSystem;
		LogonDays = logonDays;
		MobileAllowedFlag = mobileAllowedFlag;
		LocalTimezone = localTimezone;
		DstFlag = dstFlag;
		TemplateUserName = templateUserName;
	}

	/**
	 * Sets 24 fields, including the secondary-authentication trio. It has no ExtAuthType or
	 * ExtAuthUserID parameters, so those stay empty, while ExtAuthSystem is still taken.
	 */
	public User(String userName, String lastName, String firstName,
			   String emailAddress, String phone, String pager,
			   String userType, String disableFl, String description,
			   String password,
			   String logonHoursFL, String logonHours,
			   String primAuthType, String primAuthUserID,
			   String primAuthSystem, String extAuthSystem,
			   String logonDays, String mobileAllowedFlag,
			   String localTimezone, String dstFlag,
			   String templateUserName, String secondaryAuth,
			   String secondaryAuthSystem, String secondaryUserID) {
		super();
		UserName = userName;
		LastName = lastName;
		FirstName = firstName;
		EmailAddress = emailAddress;
		Phone = phone;
		Pager = pager;
		UserType = userType;
		DisableFl = disableFl;
		Description = description;
		Password = password;
		LogonHoursFL = logonHoursFL;
		LogonHours = logonHours;
		PrimAuthType = primAuthType;
		PrimAuthUserID = primAuthUserID;
		PrimAuthSystem = primAuthSystem;
		ExtAuthSystem = extAuthSystem;
		LogonDays = logonDays;
		MobileAllowedFlag = mobileAllowedFlag;
		LocalTimezone = localTimezone;
		DstFlag = dstFlag;
		TemplateUserName = templateUserName;
		SecondaryAuth = secondaryAuth;
		SecondaryAuthSystem = secondaryAuthSystem;
		SecondaryUserID = secondaryUserID;
	}

	/**
	 * Leaves every field at its default: empty strings and a null LastAccessDate.
	 */
	public User() {
		
	}
	
	/**
	 * Sets only the 12 basic fields; logon hours, primary-auth, external system and all later
	 * fields stay empty.
	 */
	public User(String userName, String lastName, String firstName,
			   String emailAddress, String phone, String pager,
			   String userType, String initialPassword, String disableFl,
			   String extAuthType, String extAuthUserID, String description) {
		super();
		UserName = userName;
		LastName = lastName;
		FirstName = firstName;
		EmailAddress = emailAddress;
		Phone = phone;
		Pager = pager;
		UserType = userType;
		InitialPassword = initialPassword;
		DisableFl = disableFl;
		ExtAuthType = extAuthType;
		ExtAuthUserID = extAuthUserID;
		Description = description;
	}
		
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getDisableFl() {
		return DisableFl;
	}
	public void setDisableFl(String disableFl) {
		// Calling trim means a null argument throws NullPointerException; " Y " is stored as "Y".
		// Constructors assign DisableFl directly, so only this path trims.
		DisableFl = disableFl.trim();
	}
	public String getEmailAddress() {
		return EmailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}
	public String getExtAuthType() {
		return ExtAuthType;
	}
	public void setExtAuthType(String extAuthType) {
		ExtAuthType = extAuthType;
	}
	public String getExtAuthUserID() {
		return ExtAuthUserID;
	}
	public void setExtAuthUserID(String extAuthUserID) {
		ExtAuthUserID = extAuthUserID;
	}
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getInitialPassword() {
		return InitialPassword;
	}
	public void setInitialPassword(String initialPassword) {
		InitialPassword = initialPassword;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getPager() {
		return Pager;
	}
	public String getMobile() {
		return Mobile;
	}

	public void setPager(String pager) {
		Pager = pager;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserType() {
		return UserType;
	}
	public void setUserType(String userType) {
		UserType = userType;
	}
	/**
	 * These declarations sit after their accessors, which Java allows; each starts as an empty
	 * string until a constructor or setter replaces it.
	 */
	private String UserName = "";
	private String LastName = "";
	private String FirstName = "";
	private String EmailAddress = "";
	private String Phone = "";
	private String Pager = "";
	private String UserType = "";
	
	private String UserInterface = "";
	public String getUserInterface() {
		return UserInterface;
	}
	public void setUserInterface(String userInterface) {
		UserInterface = userInterface;
	}

	/**
	 * InitialPassword and Password are separate fields. The 18- and 12-argument constructors fill
	 * only InitialPassword, and the 23- and 24-argument ones fill only Password.
	 */
	private String InitialPassword = "";
	
	private String Password = "";
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	
	private String DisableFl = "";
	private String ExtAuthType = "";
	private String ExtAuthUserID = "";
	private String Description = "";

	private String LogonHoursFL = "";
	public String getLogonHoursFL() {
		return LogonHoursFL;
	}
	public void setLogonHoursFL(String logonHoursFL) {
		LogonHoursFL = logonHoursFL;
	}

	private String LogonHours = "";
	public String getLogonHours() {
		return LogonHours;
	}
	public void setLogonHours(String logonHours) {
		LogonHours = logonHours;
	}

	private String PrimAuthType = "";
	public String getPrimAuthType() {
		return PrimAuthType;
	}
	public void setPrimAuthType(String primAuthType) {
		PrimAuthType = primAuthType;
	}

	private String PrimAuthUserID = "";
	public String getPrimAuthUserID() {
		return PrimAuthUserID;
	}
	public void setPrimAuthUserID(String primAuthUserID) {
		PrimAuthUserID = primAuthUserID;
	}

	private String PrimAuthSystem = "";
	public String getPrimAuthSystem() {
		return PrimAuthSystem;
	}
	public void setPrimAuthSystem(String primAuthSystem) {
		PrimAuthSystem = primAuthSystem;
	}
	
	private String ExtAuthSystem = "";
	public String getExtAuthSystem() {
		return ExtAuthSystem;
	}
	public void setExtAuthSystem(String extAuthSystem) {
		ExtAuthSystem = extAuthSystem;
	}
	
	/**
	 * Unlike the string fields, this starts as null and no constructor sets it, so callers of
	 * getLastAccessDate must expect null until setLastAccessDate is called.
	 */
	private Calendar LastAccessDate = null;

	public Calendar getLastAccessDate() {
		return LastAccessDate;
	}

	// Formats the last access date as day/month/year
	public String getLastAccessDateAsString() {
		// A null date yields an empty string rather than an exception.
		if ( getLastAccessDate() != null ) {
			StringBuffer sb = new StringBuffer();
			Calendar cal = getLastAccessDate();
			// Calendar values are appended as plain integers with no zero padding, so day 5 is
			// written as 5, not 05.
			sb.append(cal.get(Calendar.DAY_OF_MONTH));
			sb.append("/");
			// Calendar.MONTH is zero-based, so a stored value of 2 is printed as 3.
			sb.append(cal.get(Calendar.MONTH) + 1);
			sb.append("/");
			sb.append(cal.get(Calendar.YEAR));
			return sb.toString();
		} else {
			return "";
		}
	}

	public void setLastAccessDate(Calendar lastAccessDate) {
		LastAccessDate = lastAccessDate;
	}
	
	public static Set getLogonHoursValues() {
		return User.logonHoursValues;
	}

	/**
	 * Replaces the shared set for all instances; passing null makes getLogonHoursValues return
	 * null afterwards.
	 */
	public static void setLogonHoursValues(Set logonHoursValues) {
		User.logonHoursValues = logonHoursValues;
	}
	
	private String LogonDays = "";
	public String getLogonDays() {
		return LogonDays;
	}
	public void setLogonDays(String logonDays) {
		LogonDays = logonDays;
	}

	private String MobileAllowedFlag = "";
	public String getMobileAllowedFlag() {
		return MobileAllowedFlag;
	}
	public void setMobileAllowedFlag(String mobileAllowedFlag) {
		MobileAllowedFlag = mobileAllowedFlag;
	}

	private String LocalTimezone = "";
	public String getLocalTimezone() {
		return LocalTimezone;
	}
	public void setLocalTimezone(String localTimezone) {
		LocalTimezone = localTimezone;
	}

	private String DstFlag = "";
	public String getDstFlag() {
		return DstFlag;
	}	
	public void setDstFlag(String dstFlag) {
		DstFlag = dstFlag;
	}

	private String TemplateUserName = "";	
	public String getTemplateUserName() {
		return TemplateUserName;
	}
	public void setTemplateUserName(String templateUserName) {
		TemplateUserName = templateUserName;
	}
	
	/**
	 * PrimaryAuthExtra and CertThumbprint are set only through their setters; no constructor takes
	 * them.
	 */
	private String PrimaryAuthExtra = "";
	public String getPrimaryAuthExtra() {
		return PrimaryAuthExtra;
	}
	public void setPrimaryAuthExtra(String primaryAuthExtra) {
		PrimaryAuthExtra = primaryAuthExtra;
	}
	
	private String CertThumbprint = "";
	public String getCertThumbprint() {
		return CertThumbprint;
	}	
	public void setCertThumbprint(String certThumbprint) {
		CertThumbprint = certThumbprint;
	}

}
