/*
 * Stand-in for the portal provider API (JPDK): RenderContext, what the portal page allows while a portlet
 * renders (handed in by the host).
 */
package oracle.portal.provider.v2.render;

public interface RenderContext {

	boolean hasTitle();

	boolean hasBorder();

	boolean isRewriteUrls();

	String getPortletPageReference();

	String getPageURL();

	String getDesignURL();

	String getBackURL();

	boolean showRemove();

	boolean showCollapse();

	boolean isCollapsed();

	boolean showDetails();

	boolean showEdit();

	boolean showHelp();

	boolean showAbout();
}
