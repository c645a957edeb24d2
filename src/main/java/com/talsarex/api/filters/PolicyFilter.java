package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Used To Filter an ListAssignedPolicies or ListPermissions Query.
 */
public class PolicyFilter implements APIFilter {

   private static Log log = LogFactory.getLog( PolicyFilter.class );

   /**
    * The same allowed permission list as PermissionsFilter is held in a static set, which is
    * shared by every PolicyFilter instance.
    */
   private static Set<String> filterPerms = new HashSet<String>( Arrays.asList( APIConstants.PERMISSIONS_FILTER_LIST ) );

   /**
    * Allowed sort keys come from APIConstants.POLICY_SORT_FILTER_LIST. This list is separate from
    * the fixed list that PermissionsFilter uses.
    */
   private static Set<String> sortList  = new HashSet<String>( Arrays.asList( APIConstants.POLICY_SORT_FILTER_LIST ) );

   private String UserName = "";
   private String SystemName = "";
   private String CollectionName = "";
   private String GroupName = "";
   /**
    * Unlike PermissionsFilter, PermName and ExpandCollectionFlag default to the empty string here.
    */
   private String PermName = "";
   private String ExpandCollectionFlag = "";

   private String AccessPolicyName	 = "";
   private String AccountName			= "";
   private String AllOrEffectiveFlag = "";
   private String ExpandGroupFlag	 = "";
   private String ExpandPolicyFlag	 = "";
   private String FileName				 = "";
   private String PermissionType		 = "";

   private String Sort = "UserName";
   private int MaxRows = 25;


	 /**
     * @return Returns the filterPerms.
     */
    public static Set getFilterPerms() {
        return filterPerms;
    }
    /**
     * @param filterPerms The filterPerms to set.
     */
    public static void setFilterPerms(Set filterPerms) {
        // This replaces the static set used by setPermName in every PolicyFilter instance,
        // including existing ones. Passing null makes later setPermName calls throw
        // NullPointerException.
        PolicyFilter.filterPerms = filterPerms;
    }
    /**
     * @return Returns the accessPolicyName.
     */
    public String getAccessPolicyName() {
        return AccessPolicyName;
    }
    /**
     * @param value The accessPolicyName to set.
     */
    public void setAccessPolicyName(String value) {
        AccessPolicyName = value;
    }
    /**
     * @return Returns the accountName.
     */
    public String getAccountName() {
        return AccountName;
    }
    /**
     * @param value The accountName to set.
     */
    public void setAccountName(String value) {
        AccountName = value;
    }
    /**
     * @return Returns the allOrEffectiveFlag.
     */
    public String getAllOrEffectiveFlag() {
        return AllOrEffectiveFlag;
    }
    /**
     * @param value The allOrEffectiveFlag to set.
     */
    public void setAllOrEffectiveFlag(String value) {
        AllOrEffectiveFlag = value;
    }
    /**
     * @return Returns the expandGroupFlag.
     */
    public String getExpandGroupFlag() {
        return ExpandGroupFlag;
    }
    /**
     * @param value The expandGroupFlag to set.
     */
    public void setExpandGroupFlag(String value) {
        ExpandGroupFlag = value;
    }
    /**
     * @return Returns the expandPolicyFlag.
     */
    public String getExpandPolicyFlag() {
        return ExpandPolicyFlag;
    }
    /**
     * @param value The expandPolicyFlag to set.
     */
    public void setExpandPolicyFlag(String value) {
        ExpandPolicyFlag = value;
    }
    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        return FileName;
    }
    /**
     * @param value The fileName to set.
     */
    public void setFileName(String value) {
        FileName = value;
    }
    /**
     * @return Returns the permissionType.
     */
    public String getPermissionType() {
        return PermissionType;
    }
    /**
     * @param value The permissionType to set.
     */
    public void setPermissionType(String value) {
        PermissionType = value;
    }


	/**
    *  Initializing Constructor for Policy Filter
    *
    *@param  newUserName              The new userName value
    *@param  newSystemName            The new systemName value
    *@param  newCollectionName        The new collectionName value
    *@param  newGroupName             The new groupName value
    *@param  newPermName               The new PermName value
    *@param  newExpandCollectionFlag  The new expandCollectionFlag value
    *@param  newSort                  The new sort value
    *@param  newMaxRows               The new MaxRows value
    */
   public PolicyFilter(
         String newUserName,
         String newSystemName,
         String newCollectionName,
         String newGroupName,
         String newPermName,
         String newExpandCollectionFlag,
				 String newAccessPolicyName,
				 String newAccountName,
				 String newAllOrEffectiveFlag,
				 String newExpandGroupFlag,
				 String newExpandPolicyFlag,
				 String newFileName,
				 String newPermissionType,
         String newSort,
         int newMaxRows) {

      // All fields are assigned directly, so no value is checked against filterPerms or sortList.
      UserName = newUserName;
      SystemName = newSystemName;
      CollectionName = newCollectionName;
      GroupName = newGroupName;
      PermName = newPermName;
      ExpandCollectionFlag = newExpandCollectionFlag;
			AccessPolicyName = newAccessPolicyName;
		  AccountName      = newAccountName;
			AllOrEffectiveFlag = newAllOrEffectiveFlag;
			ExpandGroupFlag  = newExpandGroupFlag;
			ExpandPolicyFlag = newExpandPolicyFlag;
			FileName         = newFileName;
      PermissionType   = newPermissionType;

      Sort = newSort;
      MaxRows = newMaxRows;
   }

   /**
    *  Initializing Constructor for Policy Filter
    *
    *@param  newUserName              The new userName value
    *@param  newSystemName            The new systemName value
    *@param  newCollectionName        The new collectionName value
    *@param  newGroupName             The new groupName value
    *@param  newPermName               The new PermName value
    *@param  newExpandCollectionFlag  The new expandCollectionFlag value
    *@param  newSort                  The new sort value
    *@param  newMaxRows               The new MaxRows value
    */
   public PolicyFilter(
         String newUserName,
         String newSystemName,
         String newCollectionName,
         String newGroupName,
         String newPermName,
         String newExpandCollectionFlag,
         String newSort,
         int newMaxRows) {
      // This shorter constructor leaves the policy-specific fields at their empty-string defaults.
      UserName = newUserName;
      SystemName = newSystemName;
      CollectionName = newCollectionName;
      GroupName = newGroupName;
      PermName = newPermName;
      ExpandCollectionFlag = newExpandCollectionFlag;
      Sort = newSort;
      MaxRows = newMaxRows;
   }

   /**
    *  Initializing Constructor for Policy Filter - Empties...
    */
   public PolicyFilter() {}


	 /**
    *	 Build An ListPermission Query String Command.
    */
   public String getCommand() {
      StringBuffer sb = new StringBuffer();

      // This builds the positional ListPermissions command from the eight shared fields only. The
      // policy-specific fields are never written.
      sb.append(APIConstants.LIST_PERMISSIONS_COMMAND).append(" ")
			.append(this.getUserName()           ).append(",")
			.append(this.getSystemName()         ).append(",")
			.append(this.getCollectionName()     ).append(",")
			.append(this.getGroupName()          ).append(",")
			.append(this.getPermName()           ).append(",")
			.append(this.getExpandCollectionFlag()).append(",")
			.append(this.getSort()               ).append(",")
			.append(this.getMaxRows());
      return sb.toString();
   }

   /**
    *  Build The Named Command Format.
    */
   public String getNamedCommand(CommandFormat format) {
      StringBuffer sb = new StringBuffer();

      // The named form starts with the ListAssignedPolicies command, not the ListPermissions
      // command used by getCommand. It writes all fifteen options in a fixed order.
      sb
         .append(APIConstants.LIST_ASSIGNED_POLICIES_COMMAND)
         .append(CommandFormat.buildOptionString(format, "UserName"             , this.getUserName())                  )
         .append(CommandFormat.buildOptionString(format, "SystemName"           , this.getSystemName())                )
         .append(CommandFormat.buildOptionString(format, "CollectionName"       , this.getCollectionName())            )
         .append(CommandFormat.buildOptionString(format, "GroupName"            , this.getGroupName())                 )
         .append(CommandFormat.buildOptionString(format, "PermissionName"       , this.getPermName())                  )
         .append(CommandFormat.buildOptionString(format, "ExpandCollectionFlag" , this.getExpandCollectionFlag())      )
         .append(CommandFormat.buildOptionString(format, "AccountName"          , this.getAccountName())               )
         .append(CommandFormat.buildOptionString(format, "FileName"             , this.getFileName())                  )
         .append(CommandFormat.buildOptionString(format, "AccessPolicyName"     , this.getAccessPolicyName())             )
         .append(CommandFormat.buildOptionString(format, "ExpandGroupFlag"      , this.getExpandGroupFlag())           )
         .append(CommandFormat.buildOptionString(format, "ExpandPolicyFlag"     , this.getExpandPolicyFlag())          )
         .append(CommandFormat.buildOptionString(format, "AllOrEffectiveFlag"   , this.getAllOrEffectiveFlag())        )
         .append(CommandFormat.buildOptionString(format, "PermissionType"       , this.getPermissionType())            )
				 .append(CommandFormat.buildOptionString(format, "SortOrder"            , this.getSort() )                     )
				 .append(CommandFormat.buildOptionString(format, "MaxRows"              , this.getMaxRows() )                 );

       return sb.toString();
   }

   /**
    *  Sets the collectionName attribute of the PolicyFilter object
    *
    *@param  value The new collectionName value
    */
   public void setCollectionName(String value) {
      CollectionName = value;
   }

   /**
    *  Gets the collectionName attribute of the PolicyFilter object
    *
    *@return    The collectionName value
    */
   public String getCollectionName() {
      return CollectionName;
   }

   /**
    *  Sets the expandCollectionFlag attribute of the PolicyFilter object
    *
    *@param  value The new expandCollectionFlag value
    */
   public void setExpandCollectionFlag(String value) {
      if (value.trim().equals("Y") || value.trim().equals("N")) {
         ExpandCollectionFlag = value;
      }
      else {
         log.error(
               "PermissionsFilter:setExpandCollectionFlag " + value + " is not equal to All or Y or N");
      }
   }

   /**
    *  Gets the expandCollectionFlag attribute of the PolicyFilter object
    *
    *@return    The expandCollectionFlag value
    */
   public String getExpandCollectionFlag() {
      return ExpandCollectionFlag;
   }

   /**
    *  Sets the groupName attribute of the PolicyFilter object
    *
    *@param  value The new groupName value
    */
   public void setGroupName(String value) {
      GroupName = value;
   }

   /**
    *  Gets the groupName attribute of the PolicyFilter object
    *
    *@return    The groupName value
    */
   public String getGroupName() {
      return GroupName;
   }

   /**
    *  Sets the maxRows attribute of the PolicyFilter object
    *
    *@param  value The new maxRows value
    */
   public void setMaxRows(int value) {
      MaxRows = value;
   }

   /**
    *  Gets the maxRows attribute of the PolicyFilter object
    *
    *@return    The maxRows value
    */
   public int getMaxRows() {
      return MaxRows;
   }

   /**
    *  Sets the permName attribute of the PolicyFilter object
    *
    *@param  value The new permName value
    */
   public void setPermName(String value) {
      // The trimmed value is both checked and stored. Null throws NullPointerException.
      value = value.trim();

      if( filterPerms.contains( value ) ) {
         PermName = value;
      }
      else {
			 	// This builds a "|"-separated list of allowed names for the log message. HashSet
			 	// iteration order is unspecified, so the order in the message may vary.
			 	StringBuffer sb = new StringBuffer();
  			 	Iterator<String> iterator     = filterPerms.iterator();
  			 	boolean initFlag = true;
  			 	while( iterator.hasNext() ) {
  			 	    // The separator is skipped before the first entry, so the joined list has no
  			 	    // leading "|".
  			 	    if( initFlag  ) {
  			 	        initFlag = false;

  			 	    }
  			 	    else {
  		 		 	    	sb.append( "|" );
  		 		    }
  		 		 	   sb.append( iterator.next() );
  			 	}

         log.error( "PermissionsFilter:setPermName " + value + " is not equal to (" + sb.toString() + ")" );
      }
   }

   /**
    *  Gets the permName attribute of the PolicyFilter object
    *
    *@return    The permName value
    */
   public String getPermName() {
      return PermName;
   }

   /**
    *  Sets the sort attribute of the PolicyFilter object
    *
    *@param  value The new sort value
    */
   public void setSort(String value) {
      value = value.trim();

      if( sortList.contains( value ) ) {
         Sort = value;
      }
      else {
         // This joins the allowed sort keys with "|" for the log, in the same way setPermName
         // does. Sort keeps its earlier value.
         StringBuffer sb = new StringBuffer();
         Iterator<String> iterator     = sortList.iterator();
         boolean initFlag = true;
         while( iterator.hasNext() ) {
             if( initFlag  ) {
                 initFlag = false;
             }
             else {
                 sb.append( "|" );
            }
              sb.append( iterator.next() );
         }
         log.error( "PermissionsFilter:setSort " + value + " is not equal to (" + sb.toString() + ")" );
      }
   }

   /**
    *  Gets the sort attribute of the PolicyFilter object
    *
    *@return    The sort value
    */
   public String getSort() {
      return Sort;
   }

   /**
    *  Sets the systemName attribute of the PolicyFilter object
    *
    *@param  value The new systemName value
    */
   public void setSystemName(String value) {
      SystemName = value;
   }

   /**
    *  Gets the systemName attribute of the PolicyFilter object
    *
    *@return    The systemName value
    */
   public String getSystemName() {
      return SystemName;
   }

   /**
    *  Sets the userName attribute of the PolicyFilter object
    *
    *@param  value The new userName value
    */
   public void setUserName(String value) {
      UserName = value;
   }

   /**
    *  Gets the userName attribute of the PolicyFilter object
    *
    *@return    The userName value
    */
   public String getUserName() {
      return UserName;
   }
}
