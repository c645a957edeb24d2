package com.talsarex.api.filters;

import com.talsarex.api.bo.IDNumber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class GroupFilter
 *
 */
public class GroupFilter {
    /**
     * The logger is declared but nothing in this class writes to it.
     */
    private static Log log = LogFactory.getLog (GroupFilter.class);

    private String GroupName = "";

    private String UserName = "";

    private IDNumber GroupID = null;

    /**
     * Package-private, so classes in this package can read or change the row limit directly.
     */
    int maxRows = 25;

    /**
     * Method getMaxRows
     * @return int
     */
    public int getMaxRows () {
        return maxRows;
    }

    /**
     * Method setMaxRows
     * @param max
     */
    public void setMaxRows (int max) {
        maxRows = max;
    }

    /**
     * Method getGroupID
     * @return int
     */
    public int getGroupID () throws NullPointerException {
        // GroupID stays null until setGroupID is called; callers should check hasGroupID first.
        if (GroupID != null) {
            return GroupID.getId ();
        }
        // An unset ID is signalled by throwing NullPointerException with a message rather than
        // returning a sentinel such as zero.
        throw new NullPointerException (
            "Group.GroupID was never initialized.");
    }

    /**
     * Sets the id object to the object provided.
     * @param id The object to set.
     */
    public void setGroupID (int id) {
        // Each call replaces the held IDNumber with a new one, and there is no way to clear it
        // back to null.
        GroupID = new IDNumber (id);
    }

    /**
     * Method getGroupName
     * @return String
     */
    public String getGroupName () {
        return GroupName;
    }

    /**
     * Method setGroupName
     * @param groupName
     */
    public void setGroupName (String groupName) {
        GroupName = groupName;
    }

    /**
     * Method getUserName
     * @return String
     */
    public String getUserName () {
        return UserName;
    }

    /**
     * Method setUserName
     * @param userName
     */
    public void setUserName (String userName) {
        UserName = userName;
    }

    /**
     * Method hasGroupID
     * @return boolean
     */
    public boolean hasGroupID () {
        return GroupID != null;
    }

}
