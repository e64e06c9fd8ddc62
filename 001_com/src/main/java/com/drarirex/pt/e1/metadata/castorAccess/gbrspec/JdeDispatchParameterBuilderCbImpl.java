/*
 * Creates a JdeDispatchParameterCbImpl and keeps it for fetchResult. It supplies a
 * DSOBuilderCbImpl for building data structure objects. It copies a finished DataStructObject into
 * the built parameter's ERParamCOMCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IJdeDispatchParameterBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Castor-backed implementation of IJdeDispatchParameterBuilder
 */
public class JdeDispatchParameterBuilderCbImpl implements
		IJdeDispatchParameterBuilder {
	/**
	 * Null until buildJdeDispatchParameter runs; each call replaces it with a new parameter.
	 */
	private JdeDispatchParameterCbImpl builtParam;

	@Override
	public IJdeDispatchParameter buildJdeDispatchParameter() {
		builtParam = new JdeDispatchParameterCbImpl();
		return builtParam;
	}

	@Override
	public IJdeDispatchParameter fetchResult() {
		return builtParam;
	}

	@Override
	public DSOBuilder createNewDSOBuilder() {
		return new DSOBuilderCbImpl();
	}

	/**
	 * buildJdeDispatchParameter must run first, because fetchResult is null before then. The cast
	 * holds because the parameter's constructor creates an ERParamCOMCbImpl, and setParam only
	 * accepts that class.
	 */
	@Override
	public void addDSOBJToStruct(DataStructObject anObject) {
		((ERParamCOMCbImpl)fetchResult().getParam()).setFromObject(anObject);
	}

}
