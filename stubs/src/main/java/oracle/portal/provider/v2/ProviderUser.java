/*
 * Stand-in for the portal provider API (JPDK): ProviderUser, the portal user of a request (handed in by the host).
 */
package oracle.portal.provider.v2;

public interface ProviderUser {

	String getName();

	int getAuthenticationLevel();
}
