/*
 * Singleton factory for D0005 data objects: each createDataObject call returns a new D0005Impl,
 * and createD0005 calls it through INSTANCE and casts the result to D0005. The private constructor
 * and readResolve keep a single factory instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0005Impl;

import java.io.ObjectStreamException;

public final class D0005Factory implements DataObjectFactory {

	private static final D0005Factory INSTANCE = new D0005Factory();
	
	private D0005Factory() {
		super();
	}
	
	public static D0005Factory getInstance() {
		return INSTANCE;
	}
	
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}

	public CanonicalDataObject createDataObject() {
		return new D0005Impl();
	}

	public static D0005 createD0005() {
		return (D0005) INSTANCE.createDataObject();
	}
}
