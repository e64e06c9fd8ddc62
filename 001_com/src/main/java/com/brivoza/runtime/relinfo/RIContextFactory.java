/*
 * Creates and caches one product context per product code inside a LoginEnvironment, and keeps the
 * E1 context tied to the form the user is on. Each lookup locks the environment and reads the
 * stored context for the code. It creates and stores one only when none exists, so later calls for
 * the same code get the same object. The E1 context is built only by getE1Context, because
 * createProductContext has no E1 case. resetCache clears cached data across the stored contexts.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.beehive.BHContext;
import com.brivoza.runtime.relinfo.publicresource.PRContext;
import com.brivoza.runtime.relinfo.webcenter.WCContext;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.util.Hashtable;
import java.util.Set;

public class RIContextFactory {

	
	private static RILogger mLogger = new RILogger(
			InspectFrame.class.getName());

	public static final int PRODUCT_NEW = -2;
	
	public static final int PRODUCT_ALL = -1;
	
	public static final int PRODUCT_E1 = 0;

	public static final int PRODUCT_BEEHIVE = 1;

	public static final int PRODUCT_WEB_CENTER = 2;

	public static final int PRODUCT_GENERIC_URL = 3;

	private RIContextFactory() {
		;
	}

	/**
	 * Locking on env makes the read, create and store one step, so two threads asking for the same
	 * code cannot each store a context. A null result is not stored, so the next call tries again.
	 * This happens for PRODUCT_E1 before getE1Context has run, and for PRODUCT_NEW.
	 */
	public static RIContext getProductContext(LoginEnvironment env,
			int nProdCode) {
		synchronized (env) {
			RIContext context = (RIContext) env.getProductContext(nProdCode);

			if (context == null) {
				context = createProductContext(env, nProdCode);

				if (context != null) {
					env.setProductContext(nProdCode, context);
				}
			}

			return context;
		}
	}

	public static RIContext getProductContext(MafletServiceRequest req,
			int nProdCode) throws LoginException {
		// PRODUCT_ALL has no single context, so it returns null before any login work is done.
		if (nProdCode == PRODUCT_ALL)
			return null;
		else {
			LoginEnvironment env = Login.quickProcessLogin(req.getSession()).getLoginEnvironment();

			return getProductContext(env, nProdCode);
		}

	}

	private static RIContext createProductContext(LoginEnvironment env,
			int nProcType) {
		if (mLogger.isDebug())
			mLogger.app("createProductContext:", nProcType);
		
		RIContext context = null;
		switch (nProcType) {

		case PRODUCT_BEEHIVE:
			context = new BHContext(env);
			break;
		case PRODUCT_WEB_CENTER:
			context = new WCContext(env);
			break;
		case PRODUCT_GENERIC_URL:
			context = new PRContext(env);
			break;
		// Any other code, including PRODUCT_E1, PRODUCT_ALL and PRODUCT_NEW, yields null.
		default:
			;
		}

		return context;
	}

	public static E1Context updateE1Context(VTForm form) {
		OWVirtual ow = (OWVirtual)form.getOwClient();
		LoginEnvironment env = ow.getLoginEnvironment();	
		
		return getE1Context(env,form);
	}	
	
	public static E1Context getE1Context(LoginEnvironment env, VTForm form) {
		synchronized (env) {
			E1Context context = (E1Context) env.getProductContext(RIContextFactory.PRODUCT_E1);

			// The first call creates the context with this form, even a modal one. Afterwards only
			// a non-modal form replaces the stored form. A change of form drops the form-level
			// caches of the other contexts but keeps their user-level caches.
			if (context == null) {
				context = new E1Context(env, form);
				env.setProductContext(RIContextFactory.PRODUCT_E1, context);
			} else if (!form.isModalDisplay()){ 
				//need clear cache to handle the navigate under open case, but for modal dialog, always 
				//leave the controls unchanged. 
				if (form != context.getForm()){
					RIContextFactory.resetCache(env, false, true);
				}
				context.setForm(form);
			}

			return context;
		}
	}
	
	/**
	 * Walks every stored context and skips E1 contexts. EUR contexts, and any other entry after a
	 * cast to RIContext, clear each level whose flag is true. With both flags false nothing is
	 * cleared.
	 */
	public static void resetCache(LoginEnvironment env, boolean resetUserlevelCache, boolean resetFormlevelCache){
		Hashtable ht = env.getContextMap();
		Set<Integer> productCodeSet = ht.keySet(); 
		
		for (Integer productCode : productCodeSet){
			Object obj = ht.get(productCode);
			if (obj instanceof E1Context){
				//the E1 context cache is never reset here
			}
			else if (obj instanceof EURContext) {
				EURContext context = (EURContext) obj;
				if (resetFormlevelCache)
					context.resetFormLevelCache();

				if (resetUserlevelCache)
					context.resetUserLevelCache();				
			}
			else {
				RIContext context = (RIContext)obj;
				if (resetFormlevelCache)
					context.resetFormLevelCache();

				if (resetUserlevelCache)
					context.resetUserLevelCache();
	
			}	
		}
	}
	
	public static E1Context getE1Context(MafletServiceRequest req, MafletServiceResponse res) throws LoginException {

		LoginEnvironment env = Login.quickProcessLogin(req.getSession())
				.getLoginEnvironment();
		OWVirtual owClient = OWVirtualGroup.getOWVirtual(env, req);
		
		if (owClient == null)
			return null;
		else {
			IApplicationStackObject appObject = owClient.getTopObject();
			if (appObject == null)
				return null;
			
			// The quick session login only locates the client and its top object. Once a form is
			// known, the full login with the response supplies the environment that stores the E1
			// context. The top object is cast to VTForm without a check.
			env = Login.processLogin(req, res, true).getLoginEnvironment();
			return getE1Context(env, (VTForm)appObject);
		}
	}
}
