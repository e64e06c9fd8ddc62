/*
 * Stand-in for the portal provider API (JPDK): AccessControlException, the user may not do what was asked.
 */
package oracle.portal.provider.v2.security;

public class AccessControlException extends Exception {

	public AccessControlException(String message) {
		super(message);
	}
}
