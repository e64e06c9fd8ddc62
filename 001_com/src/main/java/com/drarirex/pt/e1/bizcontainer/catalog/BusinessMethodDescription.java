package com.drarirex.pt.e1.bizcontainer.catalog;

/** 
 *  Definition of the interface to a business method.
 *
 *  <p>Defines attributes of a business method beyond its qualified name.</p>
 *
 *  <p>Basic information is available via the {@link #getModuleName()},
 *  {@link #getMethodName()}, and {@link #getImplClassName()} methods.</p>
 *
 *  <p>If the business method is implemented as a business function additionally
 *  available information is available via the {@link #isBusinessFunction()}
 *  and {@link #getBsfnDescription()} methods.</p>
 *
 *  @see BusinessMethodCatalog
 *  
 */
public interface BusinessMethodDescription {

	/** Name of the module containing the method. */
	public abstract String getModuleName();
	
	/** Name of the business method. */
	public abstract String getMethodName();
	
	/** Name of the class that implements the method. */
	public abstract String getImplClassName();

	/** Is the method implemented as a business function. */
	public abstract boolean isBusinessFunction();

	/** 
	 *  Narrow additional description of a business function.
	 *  
	 *  @return Additional information about a business function if it is a business function.
	 */
	public abstract BusinessFunctionDescription getBsfnDescription();

}
