package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100009Impl;

import java.io.ObjectStreamException;

public final class D1100009Factory implements DataObjectFactory {

	private static final D1100009Factory INSTANCE;

	static {
		INSTANCE = new D1100009Factory();
	}

	/**
	 * Private D1100009Factory constructor.
	 */
	private D1100009Factory() {}

	/**
	 * @return a D1100009Factory singleton instance.
	 */
	public static D1100009Factory getInstance() {
		return INSTANCE;
	}

	/**
	 * This method still returns the same instance when deserializing.
	 * 
	 * @return a D1100009Factory singleton instance.
	 * @throws java.io.ObjectStreamException if a serialization error occurs.
	 */
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}

	@Override
	public CanonicalDataObject createDataObject() {
		// Each call builds a new, separate D1100009Impl; only the factory itself is shared.
		return new D1100009Impl();
	}

	public static D1100009 createD1100009() {
		// The cast holds only while createDataObject returns an object implementing D1100009;
		// otherwise it throws ClassCastException.
		return (D1100009) INSTANCE.createDataObject();
	}
}
