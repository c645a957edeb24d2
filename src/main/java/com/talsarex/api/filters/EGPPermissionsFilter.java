package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

/**
 * A filter specific to EGP account permissions.
 *
 */
public class EGPPermissionsFilter extends PermissionsFilter {

    private String UserName = "";

    private String SystemName = "";

    private String CollectionName = "";

    private String GroupName = "";

    /**
     * Defaults: empty names, PermName "All", ExpandCollectionFlag "N", sort by UserName, at most
     * 25 rows.
     */
    private String PermName = "All";

    private String ExpandCollectionFlag = "N";

    private String Sort = "UserName";

    private int MaxRows = 25;

    /**
	 * Returns the command to filter the permissions list
	 * with the data contained in this filter in the current order that the members are stored.
	 * @return The command that will filter the given permission list.
	 */
    @Override
    public String getCommand() {
		// The positional form joins the eight values with commas after one space and writes them
		// without quoting, so a value containing a comma shifts every later field; the order here
		// is the positional contract.
		StringBuffer buff = new StringBuffer();
        buff.append(APIConstants.LIST_EGP_PERMISSION_COMMAND);
        buff.append(" ");
        buff.append(getUserName());
        buff.append(",");
        buff.append(getSystemName());
        buff.append(",");
        buff.append(getCollectionName());
        buff.append(",");
        buff.append(getGroupName());
        buff.append(",");
        buff.append(getPermName());
        buff.append(",");
        buff.append(getExpandCollectionFlag());
        buff.append(",");
        buff.append(getSort());
        buff.append(",");
        // A null field is appended as the text "null" by StringBuffer.
        buff.append(getMaxRows());

        return buff.toString();        
    }
    
    /**
   	 * Returns the command to filter the permissions list
   	 * with the data contained in this filter, using named options.
   	 * @return The command that will filter the given permission list.
   	 */
    @Override
       public String getNamedCommand(CommandFormat format) {
		StringBuffer buff = new StringBuffer();
        buff.append(APIConstants.LIST_EGP_PERMISSION_COMMAND);
        buff.append(CommandFormat.buildOptionString(format, "UserName", getUserName()));
        buff.append(CommandFormat.buildOptionString(format, "SystemName", getSystemName()));
        buff.append(CommandFormat.buildOptionString(format, "CollectionName", getCollectionName()));
        buff.append(CommandFormat.buildOptionString(format, "GroupName", getGroupName()));
        // The option names here differ from the field names: PermName is sent as PermissionName
        // and Sort as SortOrder.
        buff.append(CommandFormat.buildOptionString(format, "PermissionName", getPermName()));
        buff.append(CommandFormat.buildOptionString(format, "ExpandCollectionFlag", getExpandCollectionFlag()));
        buff.append(CommandFormat.buildOptionString(format, "SortOrder", getSort()));
        buff.append(CommandFormat.buildOptionString(format, "MaxRows", getMaxRows()));

		return buff.toString();        
    }
}
