/*
 * Supplies the logger that params and contexts report misuse through.
 */
package com.drarirex.pt.e1.ppm.agent;

import com.drarirex.pt.e1.ppm.api.IPSPerfLogger;

public interface TransInternal {
	public IPSPerfLogger getLogger();
}
