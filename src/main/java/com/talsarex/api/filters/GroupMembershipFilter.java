package com.talsarex.api.filters;

import com.talsarex.api.bo.IDNumber;

/**
 * Filter for group memberships.
 */
public class GroupMembershipFilter {

    private String GroupName = "";

    private String UserName = "";

    private IDNumber GroupID = null;

    /**
     * Maximum number of rows.
     */
    int maxRows = 25;

    /**
     * Returns the groupID.
     * @return The ID.
     * @throws NullPointerException
     *             There is no ID set.
     */
    public int getGroupID () throws NullPointerException {
        // GroupID is null until setGroupID runs, so test hasGroupID before calling this.
        if (GroupID != null) {
            return GroupID.getId ();
        }
        // Throwing here means no int value is ever used to mean that no ID is set.
        throw new NullPointerException (
            "GroupMembershipFilter.GroupID was never initialized.");
    }

    /**
     * Sets the id object to the object provided.
     * @param id The object to set.
     */
    public void setGroupID (int id) {
        // Once set, the ID can be replaced but not cleared, so hasGroupID stays true afterwards.
        GroupID = new IDNumber (id);
    }

    /**
     * Method getGroupName
     * @return The name of the group.
     */
    public String getGroupName () {
        return GroupName;
    }

    /**
     * Method setGroupName
     * @param groupName The name of the group.
     */
    public void setGroupName (String groupName) {
        GroupName = groupName;
    }

    /**
     * Method getUserName
     * @return The name of the user.
     */
    public String getUserName () {
        return UserName;
    }

    /**
     * Method setUserName
     * @param userName The name of the user.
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
