/*
 * Stand-in for the portal provider API (JPDK): PortletContainerRenderer, the base of the renderers that draw
 * the frame (title bar, border, mode forms) around a portlet's output.
 */
package oracle.portal.provider.v2.render;

import java.util.Map;

import oracle.portal.utils.v2.ParameterMap;

public abstract class PortletContainerRenderer {

	/** The hints stay shared: the map handed in is the map returned. */
	protected static Map convertParameterMap(ParameterMap hints) {
		return hints;
	}
}
