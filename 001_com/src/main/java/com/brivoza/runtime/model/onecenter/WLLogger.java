/*
 * Logger for watchlist code that hands the given name, along with the fixed arguments 4 and "WL",
 * to the generic logger.
 */
package com.brivoza.runtime.model.onecenter;

import com.brivoza.base.util.GenericLogger;

public class WLLogger extends GenericLogger
{
	public WLLogger(String name)
	{
		super(name, 4, "WL");
	}

}
