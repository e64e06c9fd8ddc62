/*
 * Stand-in for the portal provider API (JPDK): ProviderSession, the portal's session for a provider, an HTTP
 * session that the portal host hands in.
 */
package oracle.portal.provider.v2;

import javax.servlet.http.HttpSession;

public interface ProviderSession extends HttpSession {
}
