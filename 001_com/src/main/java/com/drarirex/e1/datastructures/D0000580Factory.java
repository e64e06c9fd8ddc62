/*
 * Singleton factory for D0000580 data objects: createDataObject builds a new D0000580Impl on each
 * call, and the static createD0000580 calls it through the shared INSTANCE and casts the result to
 * D0000580. readResolve keeps deserialization from producing a second factory.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000580Impl;

import java.io.ObjectStreamException;

public final class D0000580Factory implements DataObjectFactory {

	private static final D0000580Factory INSTANCE = new D0000580Factory();
	
	private D0000580Factory() {
		super();
	}
	
	public static D0000580Factory getInstance() {
		return INSTANCE;
	}
	
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}

	public CanonicalDataObject createDataObject() {
		return new D0000580Impl();
	}

	public static D0000580 createD0000580() {
		return (D0000580) INSTANCE.createDataObject();
	}
}
