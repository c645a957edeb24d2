/*
 * Holds the settings of one synchronized password: its name, value, change schedule, rule,
 * notification address, flags and description. Values come through a thirteen-argument constructor
 * or through setters. The schedule fields use nullable Integer and Calendar types, so an absent
 * value shows as null, while the string fields default to empty. One helper turns the change time
 * into HH:mm text.
 */
package com.talsarex.api.bo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SynchronizedPwd {

	private String SyncPassName  = "";
	/**
	 * Neither constructor sets Subscribers or ScheduledChanges, so they stay empty strings until
	 * their setters run.
	 */
	private String Subscribers  = "";
	private String DisabledFl  = "";
	private  String ScheduledChanges  = "";
	private String Password = "";
	/**
	 * Nullable Integer, so a caller that unboxes it must check for null first; the constructor
	 * stores whatever it receives.
	 */
	private  Integer ChangeFrequency = null;
	private Integer ReleaseDuration = null;
	/**
	 * Only the hour and minute are read back, by getChangeTimeAsString.
	 */
	private Calendar ChangeTime = null;
	private Calendar NextChangeDate  = null;
	private  String PasswordRule  = "";
	private String ReleaseNotifyEmail  = "";
	private String CheckFlag  = "";
	private  String ResetFlag = "";
	private  String ReleaseChangeFlag  = "";
	private String Description  = "";
	
	
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public Integer getChangeFrequency() {
		return ChangeFrequency;
	}
	public void setChangeFrequency(Integer changeFrequency) {
		ChangeFrequency = changeFrequency;
	}
	public Integer getReleaseDuration() {
		return ReleaseDuration;
	}
	public void setReleaseDuration(Integer releaseDuration) {
		ReleaseDuration = releaseDuration;
	}
	public Calendar getChangeTime() {
		return ChangeTime;
	}
	/**
	 * Returns an empty string when ChangeTime is null instead of throwing; otherwise formats as
	 * 24-hour HH:mm, so 7:05 PM gives 19:05. Formatting uses the JVM default time zone, not the
	 * Calendar's zone.
	 */
	public String getChangeTimeAsString() {
		String timeInHHMM = "";
		if (this.getChangeTime() != null)
		   timeInHHMM = new SimpleDateFormat("HH:mm").format(this.getChangeTime().getTime());
		return timeInHHMM;
	}
	public void setChangeTime(Calendar changeTime) {
		ChangeTime = changeTime;
	}
	public Calendar getNextChangeDate() {
		return NextChangeDate;
	}
	public void setNextChangeDate(Calendar nextChangeDate) {
		NextChangeDate = nextChangeDate;
	}
	public String getPasswordRule() {
		return PasswordRule;
	}
	public void setPasswordRule(String passwordRule) {
		PasswordRule = passwordRule;
	}
	public String getReleaseNotifyEmail() {
		return ReleaseNotifyEmail;
	}
	public void setReleaseNotifyEmail(String releaseNotifyEmail) {
		ReleaseNotifyEmail = releaseNotifyEmail;
	}
	public String getCheckFlag() {
		return CheckFlag;
	}
	public void setCheckFlag(String checkFlag) {
		CheckFlag = checkFlag;
	}
	public String getResetFlag() {
		return ResetFlag;
	}
	public void setResetFlag(String resetFlag) {
		ResetFlag = resetFlag;
	}
	public String getReleaseChangeFlag() {
		return ReleaseChangeFlag;
	}
	public void setReleaseChangeFlag(String releaseChangeFlag) {
		ReleaseChangeFlag = releaseChangeFlag;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * Stores arguments as passed, without trimming or checks. The parameter order differs from the
	 * field declarations: DisabledFl comes last.
	 */
	public SynchronizedPwd(String SyncPassName, String Password, Integer ChangeFrequency, Integer ReleaseDuration, Calendar ChangeTime, Calendar NextChangeDate, String PasswordRule, String ReleaseNotifyEmail, String CheckFlag, String ResetFlag, String ReleaseChangeFlag, String Description, String DisabledFl) {
		this.SyncPassName = SyncPassName;
		this.Password = Password;
		this.ChangeFrequency = ChangeFrequency;
		this.ReleaseDuration = ReleaseDuration;
		this.ChangeTime = ChangeTime;
		this.NextChangeDate= NextChangeDate;
		this.PasswordRule = PasswordRule;
		this.ReleaseNotifyEmail = ReleaseNotifyEmail;
		this.CheckFlag = CheckFlag;
		this.ResetFlag = ResetFlag;
		this.ReleaseChangeFlag = ReleaseChangeFlag ;
		this.Description = Description;
		this.DisabledFl = DisabledFl;
		
	}
	public String getSyncPassName() {
		return SyncPassName;
	}
	public void setSyncPassName(String syncPassName) {
		SyncPassName = syncPassName;
	}
	public String getSubscribers() {
		return Subscribers;
	}
	public void setSubscribers(String subscribers) {
		Subscribers = subscribers;
	}
	public String getDisabledFl() {
		return DisabledFl;
	}
	public void setDisabledFl(String disabledFl) {
		DisabledFl = disabledFl;
	}
	public String getScheduledChanges() {
		return ScheduledChanges;
	}
	public void setScheduledChanges(String scheduledChanges) {
		ScheduledChanges = scheduledChanges;
	}
	/**
	 * Leaves the strings empty and the Integer and Calendar fields null.
	 */
	public SynchronizedPwd() {
	}

}
