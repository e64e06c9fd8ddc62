package com.brivoza.portal.components;

/**
 * Base interface to define the behaviour required by a ComponentManager 
 * implementation.
 */
public interface ComponentManager extends com.brivoza.oneworld.owportal.components.ComponentManager {
}
