/*
 * Checked exception for failures of a preferences backing store, carrying only a message; its two
 * serialisation hooks both throw, so an instance can never be written to or read from an object
 * stream.
 */
package com.brivoza.util.prefs;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BackingStoreException extends Exception
{
	/** Creates a new instance of BackingStoreException */
	public BackingStoreException(String msg)
	{
		super(msg);
	}

	//------------------------------------------------------------
	// The cause is not kept.
	public BackingStoreException(Throwable ex)
	{
	}


    //===================================================
    // Serialisation is not supported
    //===================================================
	//------------------------------------------------------------
    private void writeObject(ObjectOutputStream out)
		throws NotSerializableException
    {
		// Throwing here makes ObjectOutputStream fail for any object graph that reaches this
		// exception.
		throw new NotSerializableException("java.util.prefs.BackingStoreException");
    }
    
	//------------------------------------------------------------
    private void readObject(ObjectInputStream in)
		throws NotSerializableException
    {
		// Reading fails the same way, so a stream cannot recreate an instance.
		throw new NotSerializableException("java.util.prefs.BackingStoreException");
    }

}
