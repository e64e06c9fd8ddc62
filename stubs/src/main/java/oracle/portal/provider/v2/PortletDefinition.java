/*
 * Stand-in for the portal provider API (JPDK): PortletDefinition, the portal's description of a portlet
 * (handed in by the host).
 */
package oracle.portal.provider.v2;

public interface PortletDefinition {

	String getDefaultLocale();

	String getTitle(String language);

	boolean hasShowDetails();

	boolean hasShowEdit();

	boolean hasHelp();

	boolean hasAbout();

	int getMinEditAuthLevel();

	ParameterDefinition[] getInputParameters();
}
