package com.brivoza.database.base;

/**
 * A selection on a single field.
 */
public interface JDBFieldSelection extends JDBSelection
{
    /**
     * The field that the selection tests.
     */
    public JDBField getField();
}
