/*
 * Stand-in for the portal provider API (JPDK): ParameterDefinition, a declared input parameter of a portlet.
 */
package oracle.portal.provider.v2;

public interface ParameterDefinition {

	String getName();
}
