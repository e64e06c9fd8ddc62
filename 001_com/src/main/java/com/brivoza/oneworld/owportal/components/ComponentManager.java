package com.brivoza.oneworld.owportal.components;

/**
 * The base type of the portal's component managers, which keep the components a workspace
 * shows (see com.brivoza.portal.components.ComponentManager).
 */
public interface ComponentManager {
}
