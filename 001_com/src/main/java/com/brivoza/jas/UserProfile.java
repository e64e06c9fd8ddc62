package com.brivoza.jas;

import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityToken;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * UserProfile stores information about the user signing into the system. It
 * maintains any information about the user/password/roles specified on the
 * signin. It provides methods for returning user and security information.
 */
public class UserProfile {
    private String mUsername;
    /**
     * Stays null until setUserRoleNames is called.
     */
    private String[] mUserRoleNames = null;
    private String mUserRole;
    private String mActiveRole = null;
    private String mPassword;

    /**
     * Repository to hold user and environment preferences.
     */
    Object upref = null;

    /*
     * Hash used for security entries according to data source
     */
    Hashtable secEntries = null;

    /*
     * Security info for the JAB
     */
    Vector mSecInfo = null;

    /*
     * Security Service Handle
     */
    SecurityServerLoginContext msg = null;

    /**
     * This security token will be used in place of username/password for
     * authenticating to the E1 environment
     */
    private SecurityToken mToken = null;

    /**
     * Constructs the profile for the user attempting to sign-in with a specified
     * username and password
     * 
     * @param aUsername
     *            Username specified on sign-in
     * @param aPassword
     *            Password specified on sign-in
     */
    public UserProfile(String aUsername, String aPassword) {
        // Username and password are trimmed and null stays null. The role is stored untrimmed.
        mUsername = (aUsername == null) ? aUsername : aUsername.trim();
        mPassword = (aPassword == null) ? aPassword : aPassword.trim();
    }

    /**
     * Constructs the profile for the user attempting to sign-in with a specified
     * username and password
     * 
     * @param aUsername
     *            Username specified on sign-in
     * @param aUserRole
     *            Role specified on sign-in
     * @param aPassword
     *            Password specified on sign-in
     */
    public UserProfile(String aUsername, String aUserRole, String aPassword) {
        mUsername = (aUsername == null) ? aUsername : aUsername.trim();
        mUserRole = aUserRole;
        // The active role starts as the sign-in role. setUserRole later changes only mUserRole,
        // not the active role.
        mActiveRole = aUserRole;
        mPassword = (aPassword == null) ? aPassword : aPassword.trim();
    }

    /**
     * Sets the information for the security objects for the user's roles across
     * the data sources available for the environment of the user.
     * 
     * @param aVector
     *            A vector of SecurityEntry objects representing the user's
     *            security for each data source
     */
    public void setUserSystemSecurity(Vector aVector) {
        // A null vector leaves the profile unchanged, including a secEntries that may still be
        // null.
        if (aVector != null) {
            // Set the security info into the profile for return later
            // if requested
            setSecurityInfo(aVector);

            // The table is created on the first call only. Later calls add to it, and an entry
            // with the same data source replaces the earlier one.
            if (secEntries == null) {
                int initSize = 1;
                if (!aVector.isEmpty()) {
                    // This trims the caller's own vector. An empty vector still gets a table of
                    // initial capacity 1.
                    aVector.trimToSize();
                    initSize = aVector.size();
                }
                secEntries = new Hashtable(initSize);
            }

            // loop through each entry
            for (int i = 0; i < aVector.size(); i++) {
                // Every element must be a SecurityEntry; anything else throws ClassCastException.
                SecurityEntry entry = (SecurityEntry) aVector.elementAt(i);

                // get key of datasource from entry
                String key = entry.getDataSource();
                if (key == null) {
                    // An entry without a data source is stored as the blank entry that
                    // getSecurityEntry falls back to.
                    key = "";
                }

                // place the entry into a hashtable using the datasource as
                // the
                // key
                secEntries.put(key.trim(), entry);
            }
        }
    }

    /**
     * Gets the security entry for the specified data source that contains the
     * appropriate user and password information for the data source.
     * 
     * @return The security entry for the user in the specified data source
     *         (provided during sign in + security overrides)
     */
    public SecurityEntry getSecurityEntry(String aDataSource) {
        // Requires setUserSystemSecurity to have been called with a non-null vector. Until then
        // secEntries is null.
        SecurityEntry secEntry = null;

        if (aDataSource == null) {
            // A null data source is treated as the blank one.
            aDataSource = "";
        }

        secEntry = (SecurityEntry) secEntries.get(aDataSource.trim());

        // if the requested data source doesn't exist , but we have logged
        // into
        // other data sources, then use the blank one if we have it
        if (secEntry == null && aDataSource != null) {
            // Falls back to the blank entry. With entries for "" and "DS1", a request for "DS2"
            // returns the "" entry. Returns null if no blank entry exists.
            secEntry = (SecurityEntry) secEntries.get("".trim());
        }

        return secEntry;
    }

    /**
     * This method sets the security info into the UserProfile
     * 
     * @param aVector
     *            A Vector of security info to be stored
     * @see UserProfile#getSecurityInfo()
     */
    public void setSecurityInfo(Vector aVector) {
        // Make sure the vector isn't null, and that it has elements
        if (aVector != null && aVector.size() > 0) {
            // If the security info has not been set, create the vector
            if (mSecInfo == null) {
                mSecInfo = new Vector();
            }
            // Add the security information from the vector into the secinfo
            // vector
            mSecInfo.addAll(aVector);
        }

        return;
    }

    /**
     * This method gets the Vector of security info from the UserProfile
     * 
     * @return The Vector of security info
     * @see UserProfile#setSecurityInfo(Vector)
     */
    public Vector getSecurityInfo() {
        // Return the vector of security info
        return mSecInfo;
    }

    /**
     * Retrieves the username associated with the user
     * 
     * @return The user's username as a String
     */
    public String getUserName() {
        return mUsername;
    }

    /**
     * Retrieves the password associated with the user
     * 
     * @return The user's password as a String
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * Gets the list of Role Names for a given user
     * 
     * @return String[] -- Null if not implemented
     */
    public String[] getUserRoleNames() {
        return mUserRoleNames;
    }

    /**
     * Sets the list of Role Names for a given user
     * 
     * @param aArray
     */
    public void setUserRoleNames(String[] aArray) {
        mUserRoleNames = aArray;
    }

    /**
     * Gets user role for a given user
     * 
     * @return String -- Null if not implemented
     */
    public String getUserRole() {
        return mUserRole;
    }

    /**
     * Sets the user role for a given user
     * 
     * @param aUserRole
     */
    public void setUserRole(String aUserRole) {
        mUserRole = aUserRole;

    }

    /**
     * This method gets the coded user string from the security entry of the
     * blank data source.
     * 
     * @return The coded user name
     */
    public String getSecurityUser() {
        // Call the overloaded with an emtpy string
        return getSecurityUser("");
    }

    /**
     * This method gets the coded user string from the security entry of the
     * given data source.
     * 
     * @param aDataSource
     *            The data source for the user credential
     * @return The coded user name
     */
    public String getSecurityUser(String aDataSource) {
        // Obtain the security for the specified data source
        SecurityEntry se = getSecurityEntry(aDataSource);

        // Null when neither the data source nor the blank fallback has an entry.
        String user = null;
        if (se != null) {
            user = se.getSecurityUser();
        }

        // Return the coded user string
        return user;
    }

    /**
     * This method gets the coded password string from the security entry of
     * the blank data source.
     * 
     * @return The coded password
     */
    public String getSecurityPassword() {
        // Call the overloaded with an empty string
        return getSecurityPassword("");
    }

    /**
     * This method gets the coded password string from the security entry of
     * the given data source.
     * 
     * @param aDataSource
     *            The data source for the user password
     * @return The coded password
     */
    public String getSecurityPassword(String aDataSource) {
        // Obtain the security for the specified data source
        SecurityEntry se = getSecurityEntry(aDataSource);

        // Null when neither the data source nor the blank fallback has an entry.
        String pwd = null;
        if (se != null) {
            pwd = se.getSecurityPassword();
        }

        // Return the coded password string
        return pwd;
    }

    /**
     * This method gets the Security Login Context Handle off the object.
     * 
     * @return SecurityServerLoginContext - The Security Login Context Handle.
     */
    public SecurityServerLoginContext getSecMsgHandle() {
        return msg;
    }

    /**
     * This method sets the Security Login Context Handle onto the object.
     * 
     * @param msg
     *            - The Security Login Context Handle.
     */
    public void setSecMsgHandle(SecurityServerLoginContext msg) {
        this.msg = msg;
    }

    /**
     * This method returns a String representation of the profile. This is
     * useful for debugging the contents of the UserProfile.
     * 
     * @return The String representation of the UserProfile.
     */
    public String toString() {

        String mStr = "";
        Enumeration secE = secEntries.elements();
        while (secE.hasMoreElements()) {
            Object se = secE.nextElement();
            mStr += "\r\n" + se + "\r\n";
        }

        return "user = " + mUsername + ", roles = " + mUserRole + ", password = " + mPassword + "\r\n" + mStr;
    }

    /**
     * @return The User Token
     */
    public SecurityToken getToken() {
        return mToken;
    }

    /**
     * @param aToken
     */
    public void setToken(SecurityToken aToken) {
        mToken = aToken;
    }

    /**
     * Sets the password to null
     */
    public void removePassword() {
        // Clears only the sign-in password. getSecurityPassword still reads the passwords held in
        // the stored security entries.
        this.mPassword = null;
    }

    /**
     * @param role
     *            The active role to set.
     */
    public void setActiveRole(String role) {
        mActiveRole = role;
    }

    /**
     * @return Returns the active role.
     */
    public String getActiveRole() {
        return mActiveRole;
    }
}
