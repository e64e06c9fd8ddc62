/*
 * Singleton factory that builds new D1100013 structure objects, either through createDataObject or
 * through the typed createD1100013 shortcut.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100013Impl;

import java.io.ObjectStreamException;

public final class D1100013Factory implements DataObjectFactory {
	
	private static final D1100013Factory INSTANCE = new D1100013Factory();

	private D1100013Factory() {}

	public static D1100013Factory getInstance() {
		return INSTANCE;
	}

	/**
	 * Keeps the factory a singleton after Java deserialization by returning the shared INSTANCE in
	 * place of the copy that was read.
	 */
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}

	public CanonicalDataObject createDataObject() {
		return new D1100013Impl();
	}

	public static D1100013 createD1100013() {
		return (D1100013)INSTANCE.createDataObject();
	}
	
}
