/*
 * Holds a boolean that threads set and read under a private lock, so a value set by one thread is
 * seen by a later get in another.
 */
package com.brivoza.base.util;

/**
 * Synchronized flag
 */
public class Flag
{
    /**
     * Private, so no outside code can hold it and block the setters.
     */
    private
    Object lock;

    private
    boolean value;

    public Flag()
    {
        this( false );
    }

    public Flag( boolean value )
    {
        this.lock  = new Object();
        this.value = value;
    }

    public void setFalse()
    {
        synchronized( lock )
        {
            this.value = false;
        }
    }

    public void setTrue()
    {
        synchronized( lock )
        {
            this.value = true;
        }
    }
    
    public void set( boolean value )
    {
        synchronized( lock )
        {
            this.value = value;
        }
    }

    public boolean get()
    {
        synchronized( lock )
        {
            return this.value;
        }
    } 
}
