package com.drarirex.pt.e1.ppm.api;

// This notifier is called by the Agent when there is a setting change.
// 
// You can register an IPSAgentStateNotifier using the method 
// IPSPerf.setStateNotifier(). You can query the state of the IPSPerf 
// through the IPSPerf methods.
//
public interface IPSAgentStateNotifier 
{
	/**
	 * Called with the new filter and sampling values after the agent's settings change.
	 */
	public void onFilterChange(int newFilter, int newSampling);

	// Called when an agent has finished flushing the buffer.
	public void onBufferFlush();
}
