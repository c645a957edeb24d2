/*
 * Holds the criteria for listing systems and turns them into a command string. getCommand gives
 * the positional form: the verb, a space and eight comma-separated values in fixed order.
 * getNamedCommand gives the named form, with one buildOptionString fragment per field. setSort and
 * setSystemAutoFl check the trimmed argument against a fixed list, and on a miss they log it and
 * keep the old value. The other setters and the eight-argument constructor store values unchecked.
 * Defaults are empty names, "All" for platform and auto flag, sort "SystemName" and MaxRows "25".
 */
package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SystemFilter implements APIFilter
{
	/**
	 * Shared by all instances to record the values that setSort and setSystemAutoFl reject.
	 */
	private  static Log log = LogFactory.getLog(SystemFilter.class);
	private String SystemName = "";
	private String ParentName = "";
	private String NetworkAddress = "";
	private String CollectionName = "";
	private String Platform = "All";
	private String SystemAutoFl = "All";
	private String Sort = "SystemName";
	/**
	 * Kept as a String and appended verbatim by both command builders, so nothing checks that it
	 * is numeric.
	 */
	private String MaxRows = "25";

	/**
	 * Stores all eight values unchecked, so sort and auto-flag values skip the lists their setters
	 * enforce.
	 */
	public SystemFilter (String systemName, String parentName,
			String networkAddress,String collectionName,String platform,
			String systemAutoFl, String sort,String maxRows)
	{
		SystemName = systemName;
		ParentName = parentName; 
		NetworkAddress = networkAddress; 
		CollectionName = collectionName; 
		Platform = platform; 
		SystemAutoFl = systemAutoFl; 
		Sort = sort; 
		MaxRows = maxRows;			
	}

	public SystemFilter()
	{

   }

	public void setCollectionName(String CollectionName)
	{
		this.CollectionName = CollectionName;
	}

	public void setMaxRows(String MaxRows)
	{
		this.MaxRows = MaxRows;
	}

	public void setNetworkAddress(String NetworkAddress)
	{
		this.NetworkAddress = NetworkAddress;
	}

	public void setParentName(String ParentName)
	{
		this.ParentName = ParentName;
	}

	public void setPlatform(String Platform)
	{
		this.Platform = Platform;
	}

	/**
	 * The trimmed value is compared case-sensitively, but the untrimmed argument is stored. So "
	 * PlatformName " is accepted and sent with its spaces, while "platformname" is logged and the
	 * previous sort is kept. A null argument throws NullPointerException.
	 */
	public void setSort(String Sort)
	{
		if ((Sort.trim().equals("SystemName")) ||
				(Sort.trim().equals("NetworkAddress")) ||
				(Sort.trim().equals("PlatformName")))		
		{
			this.Sort = Sort;			
		}
		else
			log.error ("SystemFilter:setSort " + Sort + " is not equal to SystemName or NetworkAddress or PlatformName");			
	}

	/**
	 * Accepts only "All", "Y" or "N" after trimming; anything else is logged, and the flag keeps
	 * its previous value.
	 */
	public void setSystemAutoFl(String SystemAutoFl)
	{
		if ((SystemAutoFl.trim().equals("All")) ||
				(SystemAutoFl.trim().equals("Y")) ||
				(SystemAutoFl.trim().equals("N")))
		{
			this.SystemAutoFl = SystemAutoFl;			
		}
		else
			log.error ("SystemFilter:setSort " + SystemAutoFl + " is not equal to All or Y or N");						
	}

	public void setSystemName(String SystemName)
	{
		this.SystemName = SystemName;
	}

	/**
	 * With the default fields the result is the verb followed by " ,,,,All,All,SystemName,25":
	 * four empty text slots, then platform, auto flag, sort and row limit.
	 */
	public String getCommand()
	{
		StringBuffer msgCmd = new StringBuffer();		
	    
		msgCmd.append(APIConstants.LIST_SYSTEMS_COMMAND);
		msgCmd.append(" ");
		msgCmd.append(this.SystemName);
		msgCmd.append(",");
		msgCmd.append(this.ParentName);
		msgCmd.append(",");
		msgCmd.append(this.NetworkAddress);
		msgCmd.append(",");
		msgCmd.append(this.CollectionName);	
		msgCmd.append(",");
		msgCmd.append(this.Platform);
		msgCmd.append(",");
		msgCmd.append(this.SystemAutoFl);
		msgCmd.append(",");
		msgCmd.append(this.Sort);
		msgCmd.append(",");
		msgCmd.append(this.MaxRows);
		return msgCmd.toString();	
   }

	/**
	 * Uses the same field order as getCommand, but sends the auto flag under "AutoFlag" and the
	 * sort under "SortOrder".
	 */
	public String getNamedCommand(CommandFormat format)
   {
	   	StringBuffer msgCmd = new StringBuffer();		
		 
		msgCmd.append(APIConstants.LIST_SYSTEMS_COMMAND);
		msgCmd.append(CommandFormat.buildOptionString(format, "SystemName", this.getSystemName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "ParentName", this.getParentName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "NetworkAddress", this.getNetworkAddress()));
		msgCmd.append(CommandFormat.buildOptionString(format, "CollectionName", this.getCollectionName()));
		msgCmd.append(CommandFormat.buildOptionString(format, "Platform", this.getPlatform()));
		msgCmd.append(CommandFormat.buildOptionString(format, "AutoFlag", this.getSystemAutoFl()));
		msgCmd.append(CommandFormat.buildOptionString(format, "SortOrder", this.getSort()));
		msgCmd.append(CommandFormat.buildOptionString(format, "MaxRows", this.getMaxRows()));
		return msgCmd.toString();	
   }

	/**
	 * @return the SystemName
	 */
	public String getSystemName()
	{
		return SystemName;
	}

	/**
	 * @return the ParentName
	 */
	public String getParentName()
	{
		return ParentName;
	}

	/**
	 * @return the NetworkAddress
	 */
	public String getNetworkAddress()
	{
		return NetworkAddress;
	}

	/**
	 * @return the CollectionName
	 */
	public String getCollectionName()
	{
		return CollectionName;
	}

	/**
	 * @return the Platform
	 */
	public String getPlatform()
	{
		return Platform;
	}

	/**
	 * @return the SystemAutoFl
	 */
	public String getSystemAutoFl()
	{
		return SystemAutoFl;
	}

	/**
	 * @return the Sort
	 */
	public String getSort()
	{
		return Sort;
	}

	/**
	 * @return the MaxRows
	 */
	public String getMaxRows()
	{
		return MaxRows;
	}

}
