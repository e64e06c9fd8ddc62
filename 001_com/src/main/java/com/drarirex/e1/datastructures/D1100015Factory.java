package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100015Impl;

import java.io.ObjectStreamException;

/**
 * The factory for creating object instances of the type represented by the {@link D1100015} interface.
 */
public final class D1100015Factory implements DataObjectFactory
{
	private static final D1100015Factory INSTANCE = new D1100015Factory();

	private D1100015Factory()
	{
	}

	/**
	 * Returns the single instance of this object factory.
	 */
	public static D1100015Factory getInstance()
	{
		return INSTANCE;
	}

	/**
	 * On deserialization this returns INSTANCE instead of a second factory.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return INSTANCE;
	}

	/**
	 * Creates an implementation instance of the type represented by the {@link D1100015} interface.
	 */
	@Override
	public CanonicalDataObject createDataObject()
	{
		// Each call returns a new object; nothing is cached or shared between callers.
		return new D1100015Impl();
	}

	/**
	 * Creates an implementation instance of the type represented by the {@link D1100015} interface.
	 */
	public static D1100015 createD1100015()
	{
		// The cast holds only while createDataObject returns an object that implements D1100015;
		// otherwise it throws ClassCastException.
		return (D1100015) INSTANCE.createDataObject();
	}
}
