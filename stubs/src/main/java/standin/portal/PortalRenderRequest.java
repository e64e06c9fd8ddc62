/*
 * Stand-in for the portal host (not rebuilt): the render request a portal hands to a portlet of
 * its provider, made from the HTTP request that reached the provider. It names one portlet, whose
 * definition has the maflet name as its only input parameter; the portal user is the request's
 * remote user or, as no portal signs anybody in here, the "Portal-User" header. Its session is the
 * HTTP session.
 */
package standin.portal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.PortletReference;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.RenderContext;

public class PortalRenderRequest extends HttpServletRequestWrapper implements PortletRenderRequest {

	private final String mPortlet;

	private final String mPageUrl;

	/**
	 * @param portlet the portlet's name, also its page reference and the maflet it shows
	 */
	public PortalRenderRequest(HttpServletRequest request, String portlet) {
		super(request);
		mPortlet = portlet;
		mPageUrl = request.getRequestURL().toString();
	}

	public RenderContext getRenderContext() {
		return new RenderContext() {
			public boolean hasTitle() { return true; }
			public boolean hasBorder() { return false; }
			public boolean isRewriteUrls() { return false; }
			public String getPortletPageReference() { return mPortlet; }
			public String getPageURL() { return mPageUrl; }
			public String getDesignURL() { return mPageUrl; }
			public String getBackURL() { return mPageUrl; }
			public boolean showRemove() { return false; }
			public boolean showCollapse() { return false; }
			public boolean isCollapsed() { return false; }
			public boolean showDetails() { return false; }
			public boolean showEdit() { return false; }
			public boolean showHelp() { return false; }
			public boolean showAbout() { return false; }
		};
	}

	/** Show mode. */
	public int getMode() {
		return 0;
	}

	public ResourceBundle getProviderResource() {
		return null;
	}

	public PortletReference getPortletReference() {
		return () -> getLocale();
	}

	public PortletInstance getPortletInstance() {
		return () -> getPortletDefinition();
	}

	public PortletDefinition getPortletDefinition() {
		return new PortletDefinition() {
			public String getDefaultLocale() { return "en"; }
			public String getTitle(String language) { return mPortlet; }
			public boolean hasShowDetails() { return false; }
			public boolean hasShowEdit() { return false; }
			public boolean hasHelp() { return false; }
			public boolean hasAbout() { return false; }
			public int getMinEditAuthLevel() { return 0; }
			public ParameterDefinition[] getInputParameters() {
				return new ParameterDefinition[] { () -> mPortlet };
			}
		};
	}

	public ProviderUser getUser() {
		final String name = getRemoteUser() != null ? getRemoteUser() : getHeader("Portal-User");
		return new ProviderUser() {
			public String getName() { return name; }
			public int getAuthenticationLevel() { return name == null ? 0 : 10; }
		};
	}

	/** The HTTP session, seen as the provider session. */
	public ProviderSession getSession() {
		final Object session = super.getSession();
		return (ProviderSession) Proxy.newProxyInstance(ProviderSession.class.getClassLoader(),
				new Class[] { ProviderSession.class }, (proxy, method, args) -> {
					try {
						return method.invoke(session, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	public String getOriginalHeader(String name) {
		return getHeader(name);
	}
}
