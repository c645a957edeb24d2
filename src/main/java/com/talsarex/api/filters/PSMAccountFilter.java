package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used To Filter an ListPSMAccounts Query.
 * The filter.getCommand() functional call generates the complete
 * ListPSMAccounts command string including all filter options.
 */
public class PSMAccountFilter {
    private static Log log = LogFactory.getLog(PSMAccountFilter.class);

    /**
     * Flag fields default to "All", and text fields default to the empty string. The setters
     * accept "All", so it can be restored after a narrower value has been set.
     */
    private String AccountAutoFlag = "All";
    private String AccountPsmFlag = "All";
    /**
     * Empty text fields are still passed to CommandFormat.buildOptionString in getCommand. Whether
     * an empty option is written out or left out is decided there, not here.
     */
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
    private String SystemPsmFlag = "All";
    private String SystemName = "";
    /**
     * The defaults for Sort and SortType are values their setters accept. A filter built with the
     * no-argument constructor therefore already holds valid sort options.
     */
    private String Sort = "SystemName";
    private String SortType = "Asc";
    /**
     * The default row limit is 25. setMaxRows accepts any int, including zero and negative values,
     * without a check.
     */
    private int MaxRows = 25;

    /**
     *  Initializing Constructor for PSMAccountFilter
     */
    public PSMAccountFilter(String AccountAutoFlag,
                            String AccountPsmFlag,
                            String AccountName,
                            String AccountCustom1,
                            String AccountCustom2,
                            String AccountCustom3,
                            String AccountCustom4,
                            String AccountCustom5,
                            String AccountCustom6,
                            String CollectionName,
                            String DualControlFlag,
                            String AccountLockFlag,
                            String NetworkAddress,
                            String Platform,
                            String SystemAutoFlag,
                            String SystemCustom1,
                            String SystemCustom2,
                            String SystemCustom3,
                            String SystemCustom4,
                            String SystemCustom5,
                            String SystemCustom6,
                            String SystemPsmFlag,
                            String SystemName,
                            String Sort,
                            String SortType,
                            int MaxRows)
    {
        // The constructor assigns every argument directly and bypasses the setter checks. Flag,
        // Sort and SortType values passed here are never checked against the allowed lists, and
        // null is stored as given.
        this.AccountAutoFlag = AccountAutoFlag;
        this.AccountPsmFlag = AccountPsmFlag;
        this.AccountName = AccountName;
        this.AccountCustom1 = AccountCustom1;
        this.AccountCustom2 = AccountCustom2;
        this.AccountCustom3 = AccountCustom3;
        this.AccountCustom4 = AccountCustom4;
        this.AccountCustom5 = AccountCustom5;
        this.AccountCustom6 = AccountCustom6;
        this.CollectionName = CollectionName;
        this.DualControlFlag = DualControlFlag;
        this.AccountLockFlag = AccountLockFlag;
        this.NetworkAddress = NetworkAddress;
        this.Platform = Platform;
        this.SystemAutoFlag = SystemAutoFlag;
        this.SystemCustom1 = SystemCustom1;
        this.SystemCustom2 = SystemCustom2;
        this.SystemCustom3 = SystemCustom3;
        this.SystemCustom4 = SystemCustom4;
        this.SystemCustom5 = SystemCustom5;
        this.SystemCustom6 = SystemCustom6;
        this.SystemPsmFlag = SystemPsmFlag;
        this.SystemName = SystemName;
        this.Sort = Sort;
        this.SortType = SortType;
        this.MaxRows = MaxRows;
    }

    /**
     *  Initializing Constructor for PSMAccountFilter - Empties...
     */
    public PSMAccountFilter()
    {
    }

    /**
     *	 Build An ListPSMAccounts Query String Command.
     */
    public String getCommand(CommandFormat format)
    {
        // Each option is appended in a fixed order after the command name. The output for a given
        // filter is therefore always the same, and it changes if lines are reordered.
        StringBuffer sb = new StringBuffer();

        // The command name comes first. Every buildOptionString result is appended directly after
        // it, with no separator added here.
        sb.append(APIConstants.LIST_PSM_ACCOUNTS_COMMAND);
        sb.append(CommandFormat.buildOptionString(format,"AccountAutoFlag", this.getAccountAutoFlag()));
        sb.append(CommandFormat.buildOptionString(format,"AccountPsmFlag", this.getAccountPsmFlag()));
        sb.append(CommandFormat.buildOptionString(format,"AccountName", this.getAccountName()));
        sb.append(CommandFormat.buildOptionString(format,"AccountCustom1", this.getAccountCustom1()));
        sb.append(CommandFormat.buildOptionString(format,"AccountCustom2", this.getAccountCustom2()));
        sb.append(CommandFormat.buildOptionString(format,"AccountCustom3", this.getAccountCustom3()));
        sb.append(CommandFormat.buildOptionString(format,"AccountCustom4", this.getAccountCustom4()));
        sb.append(CommandFormat.buildOptionString(format,"AccountCustom5", this.getAccountCustom5()));
        sb.append(CommandFormat.buildOptionString(format,"AccountCustom6", this.getAccountCustom6()));
        sb.append(CommandFormat.buildOptionString(format,"CollectionName", this.getCollectionName()));
        sb.append(CommandFormat.buildOptionString(format,"DualControlFlag", this.getDualControlFlag()));
        sb.append(CommandFormat.buildOptionString(format,"AccountLockFlag", this.getAccountLockFlag()));
        sb.append(CommandFormat.buildOptionString(format,"NetworkAddress", this.getNetworkAddress()));
        sb.append(CommandFormat.buildOptionString(format,"Platform", this.getPlatform()));
        sb.append(CommandFormat.buildOptionString(format,"SystemAutoFlag", this.getSystemAutoFlag()));
        sb.append(CommandFormat.buildOptionString(format,"SystemCustom1", this.getSystemCustom1()));
        sb.append(CommandFormat.buildOptionString(format,"SystemCustom2", this.getSystemCustom2()));
        sb.append(CommandFormat.buildOptionString(format,"SystemCustom3", this.getSystemCustom3()));
        sb.append(CommandFormat.buildOptionString(format,"SystemCustom4", this.getSystemCustom4()));
        sb.append(CommandFormat.buildOptionString(format,"SystemCustom5", this.getSystemCustom5()));
        sb.append(CommandFormat.buildOptionString(format,"SystemCustom6", this.getSystemCustom6()));
        sb.append(CommandFormat.buildOptionString(format,"SystemPsmFlag", this.getSystemPsmFlag()));
        sb.append(CommandFormat.buildOptionString(format,"SystemName", this.getSystemName()));
        sb.append(CommandFormat.buildOptionString(format,"Sort", this.getSort()));
        sb.append(CommandFormat.buildOptionString(format,"SortType", this.getSortType()));
        // MaxRows is passed as an int, so CommandFormat.buildOptionString must have an overload
        // that takes an int.
        sb.append(CommandFormat.buildOptionString(format,"MaxRows", this.getMaxRows()));

        return sb.toString();
    }



    /**
     *  Gets the accountName attribute of the PSMAccountFilter object
     *
     *@return    The accountName value
     */
    public String getAccountName()
    {
        return AccountName;
    }

    /**
     *  Sets the accountName attribute of the PSMAccountFilter object
     *
     *@param  value The new accountName value
     */
    public void setAccountName(String value)
    {
        AccountName = value;
    }


    /**
     *  Gets the accountAutoFlag attribute of the PSMAccountFilter object
     *
     *@return    The accountAutoFlag value
     */
    public String getAccountAutoFlag()
    {
        return AccountAutoFlag;
    }

    /**
     *  Sets the accountAutoFlag attribute of the PSMAccountFilter object
     *
     *@param  value The new accountAutoFlag value
     */
    public void setAccountAutoFlag(String value)
    {
        // The value is trimmed only for the comparison; the untrimmed value is stored. For
        // example, " Y " passes the check and is stored with its spaces. A null value throws
        // NullPointerException before anything is logged.
        if (value.trim().equals("All") || value.trim().equals("Y") || value.trim().equals("N") || value.trim().equals("M"))
            AccountAutoFlag = value;
        else
            log.error("PSMAccountFilter:setAccountAutoFlag " + value + " is not equal to All or Y or N or M(Manual)");
    }


   /**
    *  Gets the collectionName attribute of the PSMAccountFilter object
    *
    *@return    The collectionName value
    */
   public String getCollectionName()
   {
       return CollectionName;
   }

   /**
    *  Sets the CollectionName attribute of the PSMAccountFilter object
    *
    *@param  value The new collectionName value
    */
   public void setCollectionName(String value)
   {
       CollectionName = value;
   }


   /**
    *  Gets the dualControlFlag attribute of the PSMAccountFilter object
    *
    *@return    The dualControlFlag value
    */
   public String getDualControlFlag()
   {
       return DualControlFlag;
   }

   /**
    *  Sets the DualControlFlag attribute of the PSMAccountFilter object
    *
    *@param  value The new dualControlFlag value
    */
   public void setDualControlFlag(String value)
   {
       // DualControlFlag accepts only "All", "Y" or "N". "M" is allowed for AccountAutoFlag but
       // not here. Null throws NullPointerException.
       if (value.trim().equals("All") || value.trim().equals("Y") || value.trim().equals("N"))
           DualControlFlag = value;
       else
           log.error("PSMAccountFilter:setDualControlFlag " + value + " is not equal to All or Y or N");
   }


  /**
   *  Gets the maxRows attribute of the PSMAccountFilter object
   *
   *@return    The maxRows value
   */
  public int getMaxRows()
  {
      return MaxRows;
  }

  /*
   *  Sets the MaxRows attribute of the PSMAccountFilter object
   *
   *@param  value The new maxRows value
   */
  public void setMaxRows(int value)
  {
      // The value is not checked. Zero or a negative row count goes into the command unchanged.
      MaxRows = value;
  }

  /**
   *  Gets the networkAddress attribute of the PSMAccountFilter object
   *
   *@return    The networkAddress value
   */
  public String getNetworkAddress()
  {
      return NetworkAddress;
  }

  /**
   *  Sets the NetworkAddress attribute of the PSMAccountFilter object
   *
   *@param  value The new networkAddress value
   */
  public void setNetworkAddress(String value)
  {
      NetworkAddress = value;
  }

  /**
   *  Gets the platform attribute of the PSMAccountFilter object
   *
   *@return    The platform value
   */
  public String getPlatform()
  {
      return Platform;
  }

  /**
   *  Sets the Platform attribute of the PSMAccountFilter object
   *
   *@param  value The new platform value
   */
  public void setPlatform(String value)
  {
      Platform = value;
  }

  /**
   *  Gets the sort attribute of the PSMAccountFilter object
   *
   *@return    The sort value
   */
  public String getSort()
  {
      return Sort;
  }

  /**
   *  Sets the Sort attribute of the PSMAccountFilter object
   *
   *@param  value The new sort value
   */
  public void setSort(String value)
  {
      // Only "SystemName" and "AccountName" are accepted as sort keys. The comparison is case
      // sensitive, so "systemname" is rejected and logged.
      if (value.trim().equals("SystemName") || value.trim().equals("AccountName"))
          Sort = value;
      else
          log.error("PSMAccountFilter:setSort " + value + " is not equal to SystemName or AccountName" );
  }


  /**
   *  Gets the systemAutoFlag attribute of the PSMAccountFilter object
   *
   *@return    The systemAutoFlag value
   */
  public String getSystemAutoFlag()
  {
      return SystemAutoFlag;
  }

  /**
   *  Sets the SystemAutoFlag attribute of the PSMAccountFilter object
   *
   *@param  value The new systemAutoFlag value
   */
  public void setSystemAutoFlag(String value)
  {
      // This is the only PSMAccountFilter setter that checks for null. A null value is logged and
      // ignored, whereas the other flag setters throw NullPointerException.
      if (value != null && (value.trim().equals("All") || value.trim().equals("Y") || value.trim().equals("N")))
          SystemAutoFlag = value;
      else
          log.error("PSMAccountFilter:setSystemAutoFlag " + value + " is not equal to All or Y or N" );
  }


  /**
   *  Gets the SystemName attribute of the PSMAccountFilter object
   *
   *@return    The systemName value
   */
  public String getSystemName()
  {
      return SystemName;
  }

  /**
   *  Sets the SystemName attribute of the PSMAccountFilter object
   *
   *@param  value The new SystemName value
   */
  public void setSystemName(String value)
  {
      SystemName = value;
  }

  /**
   *  Gets the accountPsmFlag attribute of the PSMAccountFilter object
   *
   *@return    The accountPsmFlag value
   */
  public String getAccountPsmFlag()
  {
      return AccountPsmFlag;
  }

  /**
   *  Sets the accountPsmFlag attribute of the PSMAccountFilter object
   *
   *@param  value The new accountPsmFlag value
   */
  public void setAccountPsmFlag(String value)
  {
      // This is the same rule as the other flags, written as a negation: log if the value is none
      // of "All", "Y" or "N", otherwise store it.
      if (!value.trim().equals("All") && (!value.trim().equals("Y") && !value.trim().equals("N")))
          log.error("PSMAccountFilter:setAccountPsmFlag " + value + " is not equal to All or Y or N");
      else
          AccountPsmFlag = value;
 }

  /**
   *  Gets the accountCustom1 attribute of the PSMAccountFilter object
   *
   *@return    The accountCustom1 value
   */
  public String getAccountCustom1()
  {
      return AccountCustom1;
  }

  /**
   *  Sets the accountCustom1 attribute of the PSMAccountFilter object
   *
   *@param  value The new accountCustom1 value
   */
  public void setAccountCustom1(String value)
  {
      AccountCustom1 = value;
  }


  /**
   *  Gets the AccountCustom2 attribute of the PSMAccountFilter object
   *
   *@return    The accountCustom2 value
   */
  public String getAccountCustom2()
  {
      return AccountCustom2;
  }

  /**
   *  Sets the AccountCustom2 attribute of the PSMAccountFilter object
   *
   *@param  value The new accountCustom2 value
   */
  public void setAccountCustom2(String value)
  {
      AccountCustom2 = value;
  }


  /**
   *  Gets the AccountCustom3 attribute of the PSMAccountFilter object
   *
   *@return    The accountCustom3 value
   */
  public String getAccountCustom3()
  {
      return AccountCustom3;
  }

  /**
   *  Sets the AccountCustom3 attribute of the PSMAccountFilter object
   *
   *@param  value The new accountCustom3 value
   */
  public void setAccountCustom3(String value)
  {
      AccountCustom3 = value;
  }

  /**
   *  Gets the AccountCustom4 attribute of the PSMAccountFilter object
   *
   *@return    The accountCustom4 value
   */
  public String getAccountCustom4()
  {
      return AccountCustom4;
  }

  /**
   *  Sets the AccountCustom4 attribute of the PSMAccountFilter object
   *
   *@param  value The new accountCustom4 value
   */
  public void setAccountCustom4(String value)
  {
      AccountCustom4 = value;
  }

  /**
   *  Gets the AccountCustom5 attribute of the PSMAccountFilter object
   *
   *@return    The accountCustom5 value
   */
  public String getAccountCustom5()
  {
      return AccountCustom5;
  }

  /**
   *  Sets the AccountCustom5 attribute of the PSMAccountFilter object
   *
   *@param  value The new accountCustom5 value
   */
  public void setAccountCustom5(String value)
  {
      AccountCustom5 = value;
  }

  /**
   *  Gets the AccountCustom6 attribute of the PSMAccountFilter object
   *
   *@return    The accountCustom6 value
   */
  public String getAccountCustom6()
  {
      return AccountCustom6;
  }

  /**
   *  Sets the AccountCustom6 attribute of the PSMAccountFilter object
   *
   *@param  value The new accountCustom6 value
   */
  public void setAccountCustom6(String value)
  {
      AccountCustom6 = value;
  }


  /**
   *  Gets the AccountLockFlag attribute of the PSMAccountFilter object
   *
   *@return    The accountLockFlag value
   */
  public String getAccountLockFlag()
  {
      return AccountLockFlag;
  }

  /**
   *  Sets the AccountLockFlag attribute of the PSMAccountFilter object
   *
   *@param  value The new accountLockFlag value
   */
  public void setAccountLockFlag(String value)
  {
      // This accepts the same "All", "Y" or "N" set as AccountPsmFlag. The trimmed value is
      // compared, and the original value is stored.
      if (!value.trim().equals("All") && (!value.trim().equals("Y") && !value.trim().equals("N")))
          log.error("PSMAccountFilter:setAccountLockFlag " + value + " is not equal to All or Y or N");
      else
          AccountLockFlag = value;
  }


  /**
   *  Gets the SystemCustom1 attribute of the PSMAccountFilter object
   *
   *@return    The systemCustom1 value
   */
  public String getSystemCustom1()
  {
      return SystemCustom1;
  }

  /**
   *  Sets the SystemCustom1 attribute of the PSMAccountFilter object
   *
   *@param  value The new systemCustom1 value
   */
  public void setSystemCustom1(String value)
  {
      SystemCustom1 = value;
  }


  /**
   *  Gets the SystemCustom2 attribute of the PSMAccountFilter object
   *
   *@return    The systemCustom2 value
   */
  public String getSystemCustom2()
  {
      return SystemCustom2;
  }

  /**
   *  Sets the SystemCustom2 attribute of the PSMAccountFilter object
   *
   *@param  value The new systemCustom2 value
   */
  public void setSystemCustom2(String value)
  {
      SystemCustom2 = value;
  }


  /**
   *  Gets the SystemCustom3 attribute of the PSMAccountFilter object
   *
   *@return    The systemCustom3 value
   */
  public String getSystemCustom3()
  {
      return SystemCustom3;
  }

  /**
   *  Sets the SystemCustom3 attribute of the PSMAccountFilter object
   *
   *@param  value The new systemCustom3 value
   */
  public void setSystemCustom3(String value)
  {
      SystemCustom3 = value;
  }

  /**
   *  Gets the SystemCustom4 attribute of the PSMAccountFilter object
   *
   *@return    The systemCustom4 value
   */
  public String getSystemCustom4()
  {
      return SystemCustom4;
  }

  /**
   *  Sets the SystemCustom4 attribute of the PSMAccountFilter object
   *
   *@param  value The new systemCustom4 value
   */
  public void setSystemCustom4(String value)
  {
      SystemCustom4 = value;
  }

  /**
   *  Gets the SystemCustom5 attribute of the PSMAccountFilter object
   *
   *@return    The systemCustom5 value
   */
  public String getSystemCustom5()
  {
      return SystemCustom5;
  }

  /**
   *  Sets the SystemCustom5 attribute of the PSMAccountFilter object
   *
   *@param  value The new systemCustom5 value
   */
  public void setSystemCustom5(String value)
  {
      SystemCustom5 = value;
  }

  /**
   *  Gets the SystemCustom6 attribute of the PSMAccountFilter object
   *
   *@return    The systemCustom6 value
   */
  public String getSystemCustom6()
  {
      return SystemCustom6;
  }

  /**
   *  Sets the SystemCustom6 attribute of the PSMAccountFilter object
   *
   *@param  value The new systemCustom6 value
   */
  public void setSystemCustom6(String value)
  {
      SystemCustom6 = value;
  }


  /**
   *  Gets the SystemPsmFlag attribute of the PSMAccountFilter object
   *
   *@return    The systemPsmFlag value
   */
  public String getSystemPsmFlag()
  {
      return SystemPsmFlag;
  }

  /**
   *  Sets the SystemPsmFlag attribute of the PSMAccountFilter object
   *
   *@param  value The new systemPsmFlag value
   */
  public void setSystemPsmFlag(String value)
  {
      // SystemPsmFlag follows the same accept and store rule as AccountPsmFlag. Null throws
      // NullPointerException.
      if (!value.trim().equals("All") && (!value.trim().equals("Y") && !value.trim().equals("N")))
          log.error("PSMAccountFilter:setSystemPsmFlag " + value + " is not equal to All or Y or N");
      else
          SystemPsmFlag = value;
  }


  /**
   *  Gets the sortType attribute of the PSMAccountFilter object
   *
   *@return    The SortType value
   */
  public String getSortType()
  {
      return SortType;
  }

  /**
   *  Sets the SortType attribute of the PSMAccountFilter object
   *
   *@param  value The new SortType value
   */
  public void setSortType(String value)
  {
      // Only "Asc" and "Desc" are accepted, and the comparison is case sensitive. A rejected value
      // leaves the earlier SortType unchanged.
      if (value.trim().equals("Asc") || value.trim().equals("Desc"))
          SortType = value;
      else
          log.error("PSMAccountFilter:setSortType " + value + " is not equal to All or Y or N");
  }

}

/* com.talsarex.api.filters.PSMAccountFilter  */
