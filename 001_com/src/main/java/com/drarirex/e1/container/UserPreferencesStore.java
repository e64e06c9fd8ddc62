package com.drarirex.e1.container;

import com.brivoza.services.login.LoginEnvironment;

/**
 * A named store of the preferences of each user, kept between sessions.
 */
public interface UserPreferencesStore {

    /**
     * Returns the user's value of the preference, or null when none is stored.
     */
    public String getPreference(LoginEnvironment env, String name) throws MafletException;

    /**
     * Stores the user's value of the preference, replacing any earlier one.
     */
    public void addPreference(LoginEnvironment env, String name, String value) throws MafletException;
}
