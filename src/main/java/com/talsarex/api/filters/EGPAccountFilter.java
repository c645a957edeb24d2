/*
 * Holds the criteria for listing EGP accounts and turns them into one command string. Callers fill
 * the fields either all at once through the 26-argument constructor or one at a time through
 * setters, then call getCommand with a CommandFormat. The fields are read only at that call, so
 * the values set before it are the ones sent. Fields start at defaults: "All" for the flag fields,
 * empty strings for names, addresses and custom values, sorting by SystemName ascending, and 25
 * rows. Eight setters compare the trimmed argument against a fixed, case-sensitive set of words;
 * on a mismatch they only log an error and keep the earlier value, while the constructor and the
 * other setters assign without checks.
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter criteria for listing EGP accounts.
 */
public class EGPAccountFilter {
    /**
     * Shared by every instance; used only by the validating setters to report a rejected argument.
     */
    private static Log log = LogFactory.getLog (EGPAccountFilter.class);

    /**
     * Accepts "All", "Y", "N" or "M" through its setter, one more choice than the other flag
     * fields, which take only "All", "Y" or "N".
     */
    private String AccountAutoFlag = "All";

    private String AccountEgpFlag = "All";

    private String AccountName = "";

    private String AccountCustom1 = "";

    private String AccountCustom2 = "";

    private String AccountCustom3 = "";

    private String AccountCustom4 = "";

    private String AccountCustom5 = "";

    private String AccountCustom6 = "";

    private String CollectionName = "";

    private String DualControlFlag = "All";

    private String AccountLockFlag = "All";

    private String NetworkAddress = "";

    private String Platform = "";

    private String SystemAutoFlag = "All";

    private String SystemCustom1 = "";

    private String SystemCustom2 = "";

    private String SystemCustom3 = "";

    private String SystemCustom4 = "";

    private String SystemCustom5 = "";

    private String SystemCustom6 = "";

    private String SystemEgpFlag = "All";

    private String SystemName = "";

    /**
     * Through setSort only "SystemName" or "AccountName" is accepted; other values can still
     * arrive through the constructor.
     */
    private String Sort = "SystemName";

    /**
     * Through setSortType only "Asc" or "Desc" is accepted, with exact case, so "asc" is rejected.
     */
    private String SortType = "Asc";

    /**
     * Kept as an int, unlike the String fields, and never range-checked, so zero or a negative
     * count is stored and sent as given.
     */
    private int MaxRows = 25;

    /**
     * @param asflag
     * @param aegpflag
     * @param aname
     * @param ac1
     * @param ac2
     * @param ac3
     * @param ac4
     * @param ac5
     * @param ac6
     * @param cname
     * @param dcflag
     * @param alockflag
     * @param netaddr
     * @param platform
     * @param ssflag
     * @param sc1
     * @param sc2
     * @param sc3
     * @param sc4
     * @param sc5
     * @param sc6
     * @param segpflag
     * @param sname
     * @param sort
     * @param sorttype
     * @param maxrows
     */
    public EGPAccountFilter (String asflag, String aegpflag, String aname,
        String ac1, String ac2, String ac3, String ac4, String ac5,
        String ac6, String cname, String dcflag, String alockflag,
        String netaddr, String platform, String ssflag, String sc1,
        String sc2, String sc3, String sc4, String sc5, String sc6,
        String segpflag, String sname, String sort, String sorttype,
        int maxrows) {
        // Every argument is stored as is, bypassing the checks the setters apply, so a value such
        // as "yes" for asflag or a null is kept. The arguments match fields only by position, so
        // swapping two Strings compiles but fills the wrong options.
        super ();
        AccountAutoFlag = asflag;
        AccountEgpFlag = aegpflag;
        AccountName = aname;
        AccountCustom1 = ac1;
        AccountCustom2 = ac2;
        AccountCustom3 = ac3;
        AccountCustom4 = ac4;
        AccountCustom5 = ac5;

        AccountCustom6 = ac6;
        CollectionName = cname;
        DualControlFlag = dcflag;
        AccountLockFlag = alockflag;
        NetworkAddress = netaddr;
        Platform = platform;
        SystemAutoFlag = ssflag;
        SystemCustom1 = sc1;
        SystemCustom2 = sc2;
        SystemCustom3 = sc3;
        SystemCustom4 = sc4;
        SystemCustom5 = sc5;
        SystemCustom6 = sc6;
        SystemEgpFlag = segpflag;
        SystemName = sname;
        Sort = sort;
        SortType = sorttype;
        MaxRows = maxrows;
    }

    /**
     * Leaves every field at its declared default, which matches listing all accounts sorted by
     * SystemName ascending, 25 rows at most.
     */
    public EGPAccountFilter () {
        super ();
    }

    /**
     * @param cf
     * @return String
     */
    public String getCommand (CommandFormat cf) {
        // A fresh buffer per call, so calling getCommand twice yields two independent strings that
        // reflect the fields at each moment.
        StringBuffer buff = new StringBuffer();
        
        // The command name comes first, then one option per field in the same order as the
        // constructor parameters. How each option is written depends on the given CommandFormat.
        buff.append(APIConstants.LIST_EGP_ACCOUNTS_COMMAND);
		// The option names are string literals, separate from the field names, so renaming a field
		// or getter does not change the text produced.
		buff.append(CommandFormat.buildOptionString(cf, "AccountAutoFlag", getAccountAutoFlag()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountEgpFlag", getAccountEgpFlag()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountName", getAccountName()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountCustom1", getAccountCustom1()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountCustom2", getAccountCustom2()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountCustom3", getAccountCustom3()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountCustom4", getAccountCustom4()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountCustom5", getAccountCustom5()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountCustom6", getAccountCustom6()));

		buff.append(CommandFormat.buildOptionString(cf, "CollectionName", getCollectionName()));
		buff.append(CommandFormat.buildOptionString(cf, "DualControlFlag", getDualControlFlag()));
		buff.append(CommandFormat.buildOptionString(cf, "AccountLockFlag", getAccountLockFlag()));
		buff.append(CommandFormat.buildOptionString(cf, "NetworkAddress", getNetworkAddress()));
		buff.append(CommandFormat.buildOptionString(cf, "Platform", getPlatform()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemAutoFlag", getSystemAutoFlag()));
				
		buff.append(CommandFormat.buildOptionString(cf, "SystemCustom1", getSystemCustom1()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemCustom2", getSystemCustom2()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemCustom3", getSystemCustom3()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemCustom4", getSystemCustom4()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemCustom5", getSystemCustom5()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemCustom6", getSystemCustom6()));

		buff.append(CommandFormat.buildOptionString(cf, "SystemEgpFlag", getSystemEgpFlag()));
		buff.append(CommandFormat.buildOptionString(cf, "SystemName", getSystemName()));
		buff.append(CommandFormat.buildOptionString(cf, "Sort", getSort()));
		buff.append(CommandFormat.buildOptionString(cf, "SortType", getSortType()));
		// The int overload of buildOptionString is used here, because getMaxRows returns an int
		// rather than a String.
		buff.append(CommandFormat.buildOptionString(cf, "MaxRows", getMaxRows()));

		return buff.toString();
    }

    /**
     * @return String
     */
    public String getAccountName () {
        return AccountName;
    }

    /**
     * @param aname
     */
    public void setAccountName (String aname) {
        AccountName = aname;
    }

    /**
     * @return String
     */
    public String getAccountAutoFlag () {
        return AccountAutoFlag;
    }

    /**
     * @param asflag
     */
    public void setAccountAutoFlag (String asflag) {

        // validate the incoming parameter
        // should be equal to: "All", "Y", "N", "M"
        if ((asflag.trim ().equals ("All")) || (asflag.trim ().equals (
             "Y")) || 
             (asflag.trim ().equals ("N")) ||
             (asflag.trim().equals("M"))) {
                // The check uses the trimmed text, but the untrimmed argument is stored. For
                // example, " Y " passes and is kept with its spaces, while a null argument throws
                // a NullPointerException from trim before any check.
                AccountAutoFlag = asflag;
        } else {
            // Rejection changes nothing and throws nothing: the field keeps its earlier value, so
            // a caller passing "y" silently keeps "All".
            log.error ("EGPAccountFilter:setAccountAutoFlag " +
                asflag + " is not equal to All or Y or N or M(Manual)");
        }
    }

    /**
     * @return String
     */
    public String getCollectionName () {
        return CollectionName;
    }

    /**
     * @param cname
     */
    public void setCollectionName (String cname) {
        CollectionName = cname;
    }

    /**
     * @return String
     */
    public String getDualControlFlag () {
        return DualControlFlag;
    }

    /**
     * @param dcflag
     */
    public void setDualControlFlag (String dcflag) {

        // validate the incoming parameter
        // should be equal to All, Y, N
        if ((dcflag.trim ().equals ("All")) ||
            (dcflag.trim ().equals ("Y")) ||
            (dcflag.trim ().equals ("N"))) {
            // Same pattern as setAccountAutoFlag but without "M". A null argument throws from
            // trim, and padded input such as "N " is stored with its spaces.
            DualControlFlag = dcflag;
        } else {
            log.error (
                            "EGPAccountFilter:setDualControlFlag " +
                            dcflag + " is not equal to All or Y or N");
        }
    }

    /**
     * @return int
     */
    public int getMaxRows () {
        return MaxRows;
    }

    /**
     * @param maxrows
     */
    public void setMaxRows (int maxrows) {
        // No bounds are checked, unlike the flag setters. Any int, including 0, is stored and
        // later sent with the command.
        MaxRows = maxrows;
    }

    /**
     * @return String
     */
    public String getNetworkAddress () {
        return NetworkAddress;
    }

    /**
     * @param netaddr
     */
    public void setNetworkAddress (String netaddr) {
        NetworkAddress = netaddr;
    }

    /**
     * @return String
     */
    public String getPlatform () {
        return Platform;
    }

    /**
     * @param platform
     */
    public void setPlatform (String platform) {
        Platform = platform;
    }

    /**
     * @return String
     */
    public String getSort () {
        return Sort;
    }

    /**
     * @param sort
     */
    public void setSort (String sort) {

        // validate the incoming parameter
        // should be equal to SystemName or AccountName
        if ((sort.trim ().equals ("SystemName")) 
              || (sort.trim().equals("AccountName"))) {
                  // Only these two sort keys pass, compared after trimming and with exact case.
                  // For example, "systemname" is logged and the earlier key stays.
                  Sort = sort;
        } else {
            log.error ("EGPAccountFilter:setSort " + sort +
                       " is not equal to SystemName or AccountName");
        }
    }

    /**
     * @return String
     */
    public String getSystemAutoFlag () {
        return SystemAutoFlag;
    }

    /**
     * @param ssflag
     */
    public void setSystemAutoFlag (String ssflag) {

        // validate the incoming parameter
        // should be equal to All, Y, N
        if (ssflag != null
            && !ssflag.trim ().equals ("All")
            && !ssflag.trim ().equals ("Y")
            && !ssflag.trim ().equals ("N")) {
            // The test is written the other way round from the other setters: it rejects only
            // non-null values outside the set, so a null argument is not logged here.
            log.error ("EGPAccountFilter:setSystemAutoFlag " +
                ssflag + " is not equal to All or Y or N");
        } else {
            // Reached for a valid word and also for null, so this field can hold null, which
            // getCommand then hands to buildOptionString.
            SystemAutoFlag = ssflag;
        }
    }

    /**
     * @return String
     */
    public String getSystemName () {
        return SystemName;
    }

    /**
     * @param sname
     */
    public void setSystemName (String sname) {
        SystemName = sname;
    }

    /**
     * @return String
     */
    public String getAccountEgpFlag () {
        return AccountEgpFlag;
    }

    /**
     * @param aegpflag
     */
    public void setAccountEgpFlag (String aegpflag) {

        // validate the incoming parameter
        // should be equal to All, Y, N
        if ((aegpflag.trim ().equals ("All")) ||
            (aegpflag.trim ().equals ("Y")) ||
            (aegpflag.trim ().equals ("N"))) {
            // A valid value is stored untrimmed, like the other flag setters. Anything else,
            // including lowercase "all", is only logged.
            AccountEgpFlag = aegpflag;
        } else {
            log.error (
                            "EGPAccountFilter:setAccountEgpFlag " +
                            aegpflag + " is not equal to All or Y or N");
        }
    }

    /**
     * @return String
     */
    public String getAccountCustom1 () {
        return AccountCustom1;
    }

    /**
     * @param ac1
     */
    public void setAccountCustom1 (String ac1) {
        AccountCustom1 = ac1;
    }

    /**
     * @return String
     */
    public String getAccountCustom2 () {
        return AccountCustom2;
    }

    /**
     * @param ac2
     */
    public void setAccountCustom2 (String ac2) {
        AccountCustom2 = ac2;
    }

    /**
     * @return String
     */
    public String getAccountCustom3 () {
        return AccountCustom3;
    }

    /**
     * @param ac3
     */
    public void setAccountCustom3 (String ac3) {
        AccountCustom3 = ac3;
    }

    /**
     * @return String
     */
    public String getAccountCustom4 () {
        return AccountCustom4;
    }

    /**
     * @param ac4
     */
    public void setAccountCustom4 (String ac4) {
        AccountCustom4 = ac4;
    }

    /**
     * @return String
     */
    public String getAccountCustom5 () {
        return AccountCustom5;
    }

    /**
     * @param ac5
     */
    public void setAccountCustom5 (String ac5) {
        AccountCustom5 = ac5;
    }

    /**
     * @return String
     */
    public String getAccountCustom6 () {
        return AccountCustom6;
    }

    /**
     * @param ac6
     */
    public void setAccountCustom6 (String ac6) {
        AccountCustom6 = ac6;
    }

    /**
     * @return String
     */
    public String getAccountLockFlag () {
        return AccountLockFlag;
    }

    /**
     * @param alockflag
     */
    public void setAccountLockFlag (String alockflag) {

        // validate the incoming parameter
        // should be equal to All, Y, N
        if ((alockflag.trim ().equals ("All")) ||
            (alockflag.trim ().equals ("Y")) ||
            (alockflag.trim ().equals ("N"))) {
            // Same accepted set as the other lock and control flags. A null argument throws from
            // trim rather than being logged.
            AccountLockFlag = alockflag;
        } else {
            log.error (
                            "EGPAccountFilter:setAccountLockFlag " +
                            alockflag + " is not equal to All or Y or N");
        }
    }

    /**
     * @return String
     */
    public String getSystemCustom1 () {
        return SystemCustom1;
    }

    /**
     * @param sc1
     */
    public void setSystemCustom1 (String sc1) {
        SystemCustom1 = sc1;
    }

    /**
     * @return String
     */
    public String getSystemCustom2 () {
        return SystemCustom2;
    }

    /**
     * @param sc2
     */
    public void setSystemCustom2 (String sc2) {
        SystemCustom2 = sc2;
    }

    /**
     * @return String
     */
    public String getSystemCustom3 () {
        return SystemCustom3;
    }

    /**
     * @param sc3
     */
    public void setSystemCustom3 (String sc3) {
        SystemCustom3 = sc3;
    }

    /**
     * @return String
     */
    public String getSystemCustom4 () {
        return SystemCustom4;
    }

    /**
     * @param sc4
     */
    public void setSystemCustom4 (String sc4) {
        SystemCustom4 = sc4;
    }

    /**
     * @return String
     */
    public String getSystemCustom5 () {
        return SystemCustom5;
    }

    /**
     * @param sc5
     */
    public void setSystemCustom5 (String sc5) {
        SystemCustom5 = sc5;
    }

    /**
     * @return String
     */
    public String getSystemCustom6 () {
        return SystemCustom6;
    }

    /**
     * @param sc6
     */
    public void setSystemCustom6 (String sc6) {
        SystemCustom6 = sc6;
    }

    /**
     * @return String
     */
    public String getSystemEgpFlag () {
        return SystemEgpFlag;
    }

    /**
     * @param segpflag
     */
    public void setSystemEgpFlag (String segpflag) {

        // validate the incoming parameter
        // should be equal to All, Y, N
        if ((segpflag.trim ().equals ("All")) ||
            (segpflag.trim ().equals ("Y")) ||
            (segpflag.trim ().equals ("N"))) {
            // Stored only for "All", "Y" or "N" after trimming. Otherwise the earlier value, "All"
            // by default, remains.
            SystemEgpFlag = segpflag;
        } else {
            log.error (
                            "EGPAccountFilter:setSystemEgpFlag " +
                            segpflag + " is not equal to All or Y or N");
        }
    }

    /**
     * @return String
     */
    public String getSortType () {
        return SortType;
    }

    /**
     * @param sorttype
     */
    public void setSortType (String sorttype) {

        // validate the incoming parameter
        // should be equal to Asc or Desc
        if ((sorttype.trim ().equals ("Asc")) ||
            (sorttype.trim ().equals ("Desc"))) {
              // Case matters: "Desc" passes, "DESC" is rejected and logged below, leaving the
              // order unchanged.
              SortType = sorttype;
        } else {
            log.error (
                            "EGPAccountFilter:setSortType " +
                            sorttype + " is not equal to Asc or Desc");
        }
    }
}
