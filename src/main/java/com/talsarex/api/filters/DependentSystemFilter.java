package com.talsarex.api.filters;

import com.talsarex.api.APIConstants;
import com.talsarex.api.format.CommandFormat;

/**
 * Filter criteria for Dependent Systems.
 *
 */
public class DependentSystemFilter {
    
    /**
     * The name of the system on which you are checking the dependencies.
     */
    private String SystemName = "";
    
    /**
     * The name of the local account on the specified system for which to check dependencies
     */
    private String AccountName = "";
    
    /** The status indicating whether services are disabled automatically when changing the local account password.
     */
    private String DependentStatus = "Both";
    
    /**
     * The name of the system on which the RunAs account has been used on the dependent system name.
     */
    private String DependentName = "";
    
    /**
     * The maximum number of dependent accounts to return.
     */
    private String MaxRows = "25";
    
    /**
     * Class constructor.
     * @param system
     * @param account
     * @param dependentStatus
     * @param dependentName
     * @param maxRows
     */
    public DependentSystemFilter(String system, String account, String dependentStatus, String dependentName, String maxRows) {
    	// The five values are stored as given, so a null argument replaces the default and reaches
    	// getNamedCommand unchanged.
    	super();
    	this.SystemName = system;
    	this.AccountName = account;
    	this.DependentStatus = dependentStatus;
    	this.DependentName = dependentName;
    	this.MaxRows = maxRows;
    }

    /**
     * The no-argument form keeps the field defaults: empty names, DependentStatus "Both" and
     * MaxRows "25".
     */
    public DependentSystemFilter() {
    	super();
    }


	/**
     * @param maxRows The maxRows to set.
     */
    public void setMaxRows(String maxRows) {
        // MaxRows is kept as a string and is not checked to be numeric or positive here.
        this.MaxRows = maxRows;
    }

    /**
     * @param systemName The systemName to set.
     */
    public void setSystemName(String systemName) {
        this.SystemName = systemName;
    }
    
    /** Generate the list dependent systems command.
     * @return The generated command.
     */
    public String getNamedCommand(CommandFormat format) {
    	StringBuffer buff = new StringBuffer();
    	
    	// The option order below is the order the named options appear after the command name;
    	// each option is built by CommandFormat.buildOptionString from the given format.
    	buff.append(APIConstants.LIST_DEPENDENT_SYSTEMS_COMMAND);
    	buff.append(CommandFormat.buildOptionString(format, "SystemName", getSystemName()));
		buff.append(CommandFormat.buildOptionString(format, "AccountName", getAccountName()));
		buff.append(CommandFormat.buildOptionString(format, "DependentStatus", getDependentStatus()));
		buff.append(CommandFormat.buildOptionString(format, "DependentName", getDependentName()));
		// MaxRows is passed as the stored string, unlike the int used by the EGP filters.
		buff.append(CommandFormat.buildOptionString(format, "MaxRows", getMaxRows()));

		return buff.toString();
    }

    /**
     * @return Returns the systemName.
     */
    public String getSystemName() {
        return SystemName;
    }
    /**
     * @return Returns the maxRows.
     */
    public String getMaxRows() {
        return MaxRows;
    }
    /**
     * @return AccountName Returns the AccountName.
     */
    public String getAccountName() {
        return AccountName;
    }
    /**
     * @param account The AccountName to set.
     */
    public void setAccountName(String account) {
        AccountName = account;
    }
	/**
	 * DependentStatus is stored without validation, so any value set here goes straight into the
	 * command.
	 */
	public String getDependentStatus() {
		return DependentStatus;
	}
	public void setDependentStatus(String dependentStatus) {
		DependentStatus = dependentStatus;
	}
	public String getDependentName() {
		return DependentName;
	}
	public void setDependentName(String dependentName) {
		DependentName = dependentName;
	}
}
