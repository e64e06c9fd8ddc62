/*
 * A portlet node whose name can be read and replaced.
 */
package com.drarirex.portlet.deployment;

public interface PortletDeploymentNode extends PortletNode {

	public java.lang.String getName();

	public void setName(String name);

}
