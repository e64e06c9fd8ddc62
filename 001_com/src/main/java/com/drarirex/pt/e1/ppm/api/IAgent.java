package com.drarirex.pt.e1.ppm.api;

/**
 * Interface for an Agent.
 */
public interface IAgent {
	
	/**
	 * Create a new IPSPerfEvent of a certain type.
	 * 
	 * @param eventType	The type of IPSPerfEvent
	 * @param sampling	Is the IPSPerfEvent sampled or not.
	 * 
	 * @return			An IPSPerfEvent of the correct type.
	 */
	public IPSPerfEvent newEvent(int eventType, int sampling, int affinity);
}
