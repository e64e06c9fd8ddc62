package com.brivoza.base.util;

/**
 * An exception that is thrown if an application object is constructed and does not have generated application descriptor entry for it.
 *
 */
public final class ApplicationNotGeneratedException extends Exception
{
    public ApplicationNotGeneratedException()
    {
        super();
    }

    /**
     * The message goes to Exception unchanged; the no-argument form leaves it null.
     */
    public ApplicationNotGeneratedException(String message)
    {
        super(message);
    }

}
