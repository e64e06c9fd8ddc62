package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;

/**
 * This is the base Interface for the Factory.BUILDER Pattern.  Subinterfaces of 
 * this are used by the {@link Director}.  The {@link Director} is guaranteed 
 * a type-safe {@link Builder} on which it can call type-specific methods.
 * 
 *
 */
public interface Builder {

	/**
	 * <p>The Builder should return the built result.  The implementing Builder should contain
	 * <code>addXxx</code> and <code>setXxx</code> methods that the {@link Director} can 
	 * call to build the result.</p>
	 * 
	 * @return  the built object
	 */
	public IMetaDataObject fetchResult();
}//END Interface Builder
