/*
 * Stand-in for the portal provider API (JPDK): ParameterMap, the render hints a portal host passes in.
 */
package oracle.portal.utils.v2;

import java.util.HashMap;

public class ParameterMap extends HashMap<Object, Object> {
}
