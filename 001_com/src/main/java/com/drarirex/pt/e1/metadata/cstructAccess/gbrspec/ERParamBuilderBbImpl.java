package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

import java.util.Iterator;

/**
 * This class is used to help build ERParam objects
 */

public class ERParamBuilderBbImpl implements IERParamBuilder {

	private Iterator paramItr;
	private IERParam currentParam;
	
	/**
	 * Create a <CODE>ERParamBuilderBbImpl</CODE> object.
	 *
	 * @param paramItr - Parameter iterator to use when building new ERParams
	 */
	public ERParamBuilderBbImpl(Iterator paramItr)
	{
		this.paramItr = paramItr;
	}
		
	
	/**
	 * Each call advances the iterator, so NoSuchElementException is thrown once the parameters run
	 * out.
	 */
	public IERParam buildERParam() {
		currentParam = (IERParam)(paramItr.next());
		return currentParam;
	}
	

	/**
	 * buildERParam must have been called first; the DSO builder is given the current parameter's
	 * from object.
	 */
	public DSOBuilder createNewDSOBuilder() {
		return new DSOBuilderBbImpl(currentParam.getFromObject());
	}
	
	
	/**
	 * Nothing to attach, since the DSO builder is given the current parameter's existing from
	 * object.
	 */
	public void addDSOBJToStruct(DataStructObject dso) {
		// Intentionally empty.
	}


	public IERParam fetchResult()
	{
		return currentParam;
	}
	
}
