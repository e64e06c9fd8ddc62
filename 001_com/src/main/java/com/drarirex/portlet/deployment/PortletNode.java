/*
 * Anything that can render itself as a fragment of portlet.xml text.
 */
package com.drarirex.portlet.deployment;

public interface PortletNode {
	
	public String toXML();

}
