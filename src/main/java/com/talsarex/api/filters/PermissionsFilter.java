package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Used To Filter an ListPermissions Query.
 */
public class PermissionsFilter implements com.talsarex.api.filters.APIFilter {
   private static Log log = LogFactory.getLog(PermissionsFilter.class);

   /**
    * The set of allowed permission names is built once, when the class loads, from
    * APIConstants.PERMISSIONS_FILTER_LIST. Duplicate entries in that list collapse into one.
    */
   private static Set filterPerms = new HashSet( Arrays.asList( APIConstants.PERMISSIONS_FILTER_LIST ) );
   private String UserName = "";
   private String SystemName = "";
   private String CollectionName = "";
   private String GroupName = "";
   /**
    * PermName defaults to "All". The default is not checked against filterPerms.
    */
   private String PermName = "All";
   private String ExpandCollectionFlag = "N";
   private String Sort = "UserName";
   private int MaxRows = 25;

   /**
    *  Initializing Constructor for Permission Filter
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
   public PermissionsFilter(
         String newUserName,
         String newSystemName,
         String newCollectionName,
         String newGroupName,
         String newPermName,
         String newExpandCollectionFlag,
         String newSort,
         int newMaxRows) {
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
    *  Initializing Constructor for Permission Filter - Empties...
    */
   public PermissionsFilter() {}

   /**
    *	 Build An ListPermission Query String Command.
    */
   public String getCommand() {
      // The positional form separates values with commas and adds no quoting. A value that
      // contains a comma shifts every later field by one position.
      StringBuffer sb = new StringBuffer();

      sb.append(APIConstants.LIST_PERMISSIONS_COMMAND);
      sb.append(" ");
      // Fields are written in a fixed order, and the receiving side reads them by position. For
      // example, the defaults give "<command> ,,,,All,N,UserName,25".
      sb.append(this.getUserName() + ",");
      sb.append(this.getSystemName() + ",");
      sb.append(this.getCollectionName() + ",");
      sb.append(this.getGroupName() + ",");
      sb.append(this.getPermName() + ",");
      sb.append(this.getExpandCollectionFlag() + ",");
      sb.append(this.getSort() + ",");
      // MaxRows is last and has no trailing comma. The result is eight values separated by seven
      // commas.
      sb.append(this.getMaxRows());
      return sb.toString();
   }

   /**
    *  Build The Named Command Format.
    */
   public String getNamedCommand(CommandFormat format) {
      StringBuffer sb = new StringBuffer();

      sb.append(APIConstants.LIST_PERMISSIONS_COMMAND);
      sb.append(CommandFormat.buildOptionString(format, "UserName", this.getUserName()));
      sb.append(CommandFormat.buildOptionString(format, "SystemName", this.getSystemName()));
      sb.append(CommandFormat.buildOptionString(format, "CollectionName", this.getCollectionName()));
      sb.append(CommandFormat.buildOptionString(format, "GroupName", this.getGroupName()));
      // The named form writes PermName under the option "PermissionName" and Sort under
      // "SortOrder". These differ from the field names.
      sb.append(CommandFormat.buildOptionString(format, "PermissionName", this.getPermName()));
      sb.append(
            CommandFormat.buildOptionString(
                  format,
                  "ExpandCollectionFlag",
                  this.getExpandCollectionFlag()));
      sb.append(CommandFormat.buildOptionString(format, "SortOrder", this.getSort()));
      sb.append(CommandFormat.buildOptionString(format, "MaxRows", this.getMaxRows()));
      return sb.toString();
   }

   /**
    *  Sets the collectionName attribute of the PermissionsFilter object
    *
    *@param  value The new collectionName value
    */
   public void setCollectionName(String value) {
      CollectionName = value;
   }

   /**
    *  Gets the collectionName attribute of the PermissionsFilter object
    *
    *@return    The collectionName value
    */
   public String getCollectionName() {
      return CollectionName;
   }

   /**
    *  Sets the expandCollectionFlag attribute of the PermissionsFilter object
    *
    *@param  value The new expandCollectionFlag value
    */
   public void setExpandCollectionFlag(String value) {
      // ExpandCollectionFlag accepts only "Y" or "N", not "All". The trimmed value is compared,
      // and the original value is stored.
      if (value.trim().equals("Y") || value.trim().equals("N")) {
         ExpandCollectionFlag = value;
      }
      else {
         log.error(
               "PermissionsFilter:setExpandCollectionFlag " + value + " is not equal to All or Y or N");
      }
   }

   /**
    *  Gets the expandCollectionFlag attribute of the PermissionsFilter object
    *
    *@return    The expandCollectionFlag value
    */
   public String getExpandCollectionFlag() {
      return ExpandCollectionFlag;
   }

   /**
    *  Sets the groupName attribute of the PermissionsFilter object
    *
    *@param  value The new groupName value
    */
   public void setGroupName(String value) {
      GroupName = value;
   }

   /**
    *  Gets the groupName attribute of the PermissionsFilter object
    *
    *@return    The groupName value
    */
   public String getGroupName() {
      return GroupName;
   }

   /**
    *  Sets the maxRows attribute of the PermissionsFilter object
    *
    *@param  value The new maxRows value
    */
   public void setMaxRows(int value) {
      MaxRows = value;
   }

   /**
    *  Gets the maxRows attribute of the PermissionsFilter object
    *
    *@return    The maxRows value
    */
   public int getMaxRows() {
      return MaxRows;
   }

   /**
    *  Sets the permName attribute of the PermissionsFilter object
    *
    *@param  value The new permName value
    */
   public void setPermName(String value) {
      // The trimmed value is both checked and stored, unlike the flag setters, which store the
      // untrimmed value. Null throws NullPointerException.
      value = value.trim();

      if( filterPerms.contains( value ) ) {
         PermName = value;
      }
      else {
         // A rejected name is logged together with the full allowed set, and PermName keeps its
         // earlier value.
         log.error( "PermissionsFilter:setPermName " + value + " is not equal to " + filterPerms.toString() );
      }
   }

   /**
    *  Gets the permName attribute of the PermissionsFilter object
    *
    *@return    The permName value
    */
   public String getPermName() {
      return PermName;
   }

   /**
    *  Sets the sort attribute of the PermissionsFilter object
    *
    *@param  value The new sort value
    */
   public void setSort(String value) {
      // The sort value is trimmed before it is checked and stored.
      value = value.trim();
      // Six sort keys are accepted here, and all comparisons are case sensitive.
      if( value.equals("SystemName") || value.equals("UserName") ||
          value.equals("AccountName") || value.equals("RoleName") ||
          value.equals("GroupName") || value.equals("CollectionName"))
         Sort = value;
      else
         log.error("PermissionsFilter:setSort " + value + " is not equal to (SystemName|UserName|AccountName|RoleName|GroupName|CollectionName)" );
   }

   /**
    *  Gets the sort attribute of the PermissionsFilter object
    *
    *@return    The sort value
    */
   public String getSort() {
      return Sort;
   }

   /**
    *  Sets the systemName attribute of the PermissionsFilter object
    *
    *@param  value The new systemName value
    */
   public void setSystemName(String value) {
      SystemName = value;
   }

   /**
    *  Gets the systemName attribute of the PermissionsFilter object
    *
    *@return    The systemName value
    */
   public String getSystemName() {
      return SystemName;
   }

   /**
    *  Sets the userName attribute of the PermissionsFilter object
    *
    *@param  value The new userName value
    */
   public void setUserName(String value) {
      UserName = value;
   }

   /**
    *  Gets the userName attribute of the PermissionsFilter object
    *
    *@return    The userName value
    */
   public String getUserName() {
      return UserName;
   }
}

/* com.talsarex.api.filters.PermissionsFilter  */
