package com.brivoza.jas;

/**
 * Provides a static way to get hold of an instance of the BaseServletProxy
 * object.
 */
public abstract class ServletProxyInstance
{
	// instance of the servlet proxy, needs to be set from within another class
	private static BaseServletProxy sServletProxy;

	/**
	 * Set an instance of the <code>BaseServletProxy</code>.
	 * @param pServletProxy servlet proxy that provides an instance
	 */
	public static void setInstance(BaseServletProxy pServletProxy)
	{
		// Static, so the last call wins for every caller. Passing null clears the instance.
		sServletProxy = pServletProxy;
	}

	/**
	 * Get the instance of the proxy that was set.
	 * @return a <code>com.brivoza.jas.BaseServletProxy</code> or <code>null</code> if none was set
	 */
	public static BaseServletProxy getInstance()
	{
		// Returns null until setInstance has been called.
		return sServletProxy;
	}
}
