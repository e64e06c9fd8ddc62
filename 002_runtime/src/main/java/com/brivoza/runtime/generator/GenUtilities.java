/*
 * Holds a static helper that applies a GeneratorModel's logging flags and file names to Logger.
 */
package com.brivoza.runtime.generator;

import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Date;

final class GenUtilities
{
	private GenUtilities()
	{
	}

	/**
	 * Opens or closes the status and error logs according to the model settings.
	 */
	static void configureLoggingFromodel(GeneratorModel model)
	{
		// Each log is handled on its own. If enabled, the name is set before the start banner is
		// written, so the banner goes to that file; if disabled, the log is closed.
		if(model.isStatusLoggingEnabled())
		{
			Logger.setStatusLogName(model.getStatusLogFileName());
			Logger.writeStatusLog("**Generator Status Log started at " + new Date() + "**");
		}
		else
		{
			Logger.closeStatusLogFiles();
		}

		if(model.isErrorLoggingEnabled())
		{
			Logger.setErrorLogName(model.getErrorLogFileName());
			Logger.writeErrorLog("**Generator Error Log started at " + new Date() + "**");
		}
		else
		{
			Logger.closeErrorLogFiles();
		}
	}
}
