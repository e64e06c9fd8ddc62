package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Stands for a value of a prepared statement (a "?" in its SQL text) inside a selection; the
 * value is set each time the statement runs.
 */
public class JDBParameterMarker implements Serializable
{
    /**
     * Null until set. Each run reads whatever was set last, so setting it again replaces the
     * earlier value.
     */
    private Object mValue;

    public JDBParameterMarker()
    {
    }

    public Object getValue()
    {
        return mValue;
    }

    public void setValue(Object value)
    {
        mValue = value;
    }

    public String toString()
    {
        // Prints as the placeholder so a selection's text shows where the value goes.
        return "?";
    }
}
