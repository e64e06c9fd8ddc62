package com.drarirex.pt.e1.bizcontainer.catalog;

import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;

/**
 *  Description of a business function.
 *
 *  <p>Defines additional information about a business function
 *  beyond the basic definition provided by the business method.</p>
 *
 *  <p>Only implement methods if the business method implementation is a business function.</p>
 *
 */
public interface BusinessFunctionDescription {

	/**
	 * Only the catalog's implementation is shown. It returns null when the implementation class is
	 * not a BusinessFunction.
	 */
	public DataObjectFactory getDataStructFactory() ;

}
