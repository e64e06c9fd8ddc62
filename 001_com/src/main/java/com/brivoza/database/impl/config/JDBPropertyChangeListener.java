package com.brivoza.database.impl.config;

import com.brivoza.database.base.JDBException;

/**
 * Is told when the value of a JDBConnectionProperty changes.
 */
public interface JDBPropertyChangeListener
{
    /**
     * Called after the new value is stored, outside the property's lock.
     */
    public void propertyChanged(JDBPropertyChangeEvent event) throws JDBException;
}
