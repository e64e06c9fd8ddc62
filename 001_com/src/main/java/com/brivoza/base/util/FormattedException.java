package com.brivoza.base.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * FormattedException is used to provide support for localized exceptions.
 */
public class FormattedException extends Exception 
{  
    /**
     * Constructs a FormattedException object with the passed String as the
     * exception message.
     * @param msg a <code>String</code> containing a description of the error
     */
    public FormattedException(String msg )
    {
        super( msg );
    }

    /**
     * Constructs a FormattedException object with a String message
     * retrieved from the specified resource bundle.
     * @param bundle the resource bundle
     * @param key a <code>String</code> key for obtaining a static error
     *    message from a resource bundle
     */
    public FormattedException(ResourceBundle bundle, String key )
    {
        // getString throws MissingResourceException if the key is absent, so a bad key fails at
        // construction.
        super( bundle.getString( key ) );
    }

    /**
     * Constructs a FormattedException object with a String message 
     * retrieved from the specified resource bundle, formatted with 
     * the specified parameters.
     * @param bundle the resource bundle
     * @param key a <code>String</code> key for obtaining a static error
     *    message from a resource bundle
     * @param args an <code>array</code> of arguments for the error message
     */
    public FormattedException(ResourceBundle bundle, String key, Object[] args)
    {
        // MessageFormat fills {0}, {1} from args: "File {0} missing" with {"a.txt"} gives "File
        // a.txt missing". A single quote in the pattern must be doubled to appear.
        super( MessageFormat.format( bundle.getString( key ), args ) );
    }
}
