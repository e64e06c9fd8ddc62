/*
 * Singleton factory that builds new D1100011 structure objects, either through createDataObject or
 * through the typed createD1100011 shortcut.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100011Impl;

import java.io.ObjectStreamException;

public final class D1100011Factory implements DataObjectFactory {
	
	private static final D1100011Factory INSTANCE = new D1100011Factory();

	private D1100011Factory() {}

	public static D1100011Factory getInstance() {
		return INSTANCE;
	}

	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}

	/**
	 * Returns a fresh D1100011Impl on each call; no object is reused.
	 */
	public CanonicalDataObject createDataObject() {
		return new D1100011Impl();
	}

	/**
	 * Casts the generic result to the D1100011 interface, so callers need no cast of their own.
	 */
	public static D1100011 createD1100011() {
		return (D1100011)INSTANCE.createDataObject();
	}
	
}
