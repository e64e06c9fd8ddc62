package com.drarirex.e1.container;

import java.io.IOException;

/**
 * <br>
 * 
 * <p>
 * <strong>ABSTRACT</strong>
 * </p>
 * This is the Maflet class upon which container independent maflets are built.
 * The maflet lifecycle is:<br>
 * <ul>
 * <li>initialize the maflet via the
 * <code>init(MafletConfig)</code> method</li>
 * <li>make a request to one of the methods on the maflet</li>
 * <li>destroy the maflet via the <code>destroy()</code> method</li>
 * </ul>
 * <p>
 * <strong>PUBLIC METHODS</strong>
 * <ul>
 * <li><code>void init (MafletConfig)</code></li>
 * <li><code>void processAction (MafletActionRequest, MafletActionResponse)</code></li>
 * <li><code>void render (MafletRenderRequest, MafletRenderResponse)</code></li>
 * <li><code>void destroy ()</code></li>
 * </ul>
 */
public abstract class Maflet {

	public static final String NAMESPACE_ATTRIBUTE = "namespaceAttribute";
	

    public static final String INITIAL_URL_STRING_ATTRIBUTE = 
                                  "maflet_INITIAL_URL_ATTRIBUTE";
    /**
     * Same key string as Maf2AttributeManager's redirect-close suffix; keep the two identical.
     */
    public static final String REDIRECT_CLOSE_ATTRIBUTE = 
                                  "maflet_REDIRECT_CLOSE_ATTRIBUTE";

	public static final String MAFLET_NAME_PARAM = "maflet.name";
    public static final String REAL_CONTEXT_PATH = "real.context.path";
    
	// Fields
	private MafletConfig mMafletConfig;

	/**
	 * Initializes the maflet by storing its configuration.
	 *
	 * @param config the maflet configuration object
	 * @exception MafletException if an exception is thrown
	 */
	public void init(MafletConfig config) throws MafletException {
		// Subclasses that override init must call super.init or setConfig, or getConfig returns
		// null.
		mMafletConfig = config;
	}

	/**
	 * Maflets which implement {@link
	 * com.drarirex.e1.container.MafletActionable} must implement this method
	 * to process the portlet action.
	 *
	 * @param req a {@link MafletActionRequest} for this action
	 * @param res a {@link MafletActionResponse} for this action
	 */
	public void processAction(MafletActionRequest req, MafletActionResponse res)
			throws MafletSecurityException, MafletException, IOException {
	}

	/**
	 * Maflets which implement {@link
	 * com.drarirex.e1.container.MafletRenderable} must implement this method
	 * to render the maflet.
	 *
	 * @param req a {@link MafletRenderRequest} for this render pass
	 * @param res a {@link MafletRenderResponse} for this render pass
	 */
	public void render(MafletRenderRequest req, MafletRenderResponse res)
			throws MafletSecurityException, MafletException, IOException {
	}

	/**
	 * Signals to the maflet that it is being taken out of service.
	 */
	public void destroy() {
	}

	/**
	 * Returns the {@link MafletConfig} object associated with this
	 * <code>Maflet</code>.
	 *
	 * @return a {@link MafletConfig} object
	 */
	public MafletConfig getConfig() {
		// Null until init or setConfig has run.
		return mMafletConfig;
	}

	/**
	 * Visible only to subclasses and this package; replaces the config outside init.
	 */
	protected void setConfig(MafletConfig aMafletConfig) {
		mMafletConfig = aMafletConfig;
	}

} // end class Maflet
