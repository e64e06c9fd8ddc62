package com.drarirex.pt.e1.ppm.api;

// implement this interface, pass the class to Agent constr
// the agent will call the method sample()
public interface IPSPerfSampler
{
	/**
	 * Receives the agent itself, so the sampler can create events through newEvent.
	 */
	public void sample(IAgent agent);
}
