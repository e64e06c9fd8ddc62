/*
 * Records a filter change as a flag, which callers read with isJavaConfigChanged and clear with
 * setJavaConfigIsChanged(false); buffer flushes are ignored.
 */
package com.drarirex.pt.e1.ppm.api;

public class IPSAgentStateNotifierImpl implements IPSAgentStateNotifier 
{
	private boolean m_javaConfigIsChanged = false;
	
	public void onFilterChange(int newFilter, int newSampling)
	{
		m_javaConfigIsChanged = true;
	}
	
	public boolean isJavaConfigChanged() {
		return m_javaConfigIsChanged;
		
	}
	
	public void setJavaConfigIsChanged(boolean m) {
		m_javaConfigIsChanged = m;
	}

	@Override
	public void onBufferFlush() {
	}
	
	

}
