package com.drarirex.e1.container;

import java.util.Hashtable;

/**
 * Supplies a table of parameters.
 *
 */

interface ParameterMapper
{
	/**
	 * Because a Hashtable is returned, entries never hold a null key or value.
	 */
	public Hashtable getParameterMap();
	
}
