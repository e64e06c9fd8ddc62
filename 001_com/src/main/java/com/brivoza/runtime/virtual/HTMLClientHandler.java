package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.maf.RunAppStateAndIndicatorUtil;
import com.brivoza.base.util.CookieUtility;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.base.webgui.WebHeading;
import com.brivoza.maflet.maf.MafletMafComponentFactory;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.portal.components.NoComponentDataException;
import com.brivoza.portal.util.ParameterMap;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.vtcomponent.form.VTFetchManager;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.Maflet;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.Cookie;

/**
 * Handles the HTML client requests: it processes the request input, runs the
 * OWVirtual application stack and renders the result back to the response.
 */
public class HTMLClientHandler {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(HTMLClientHandler.class.getName());
    /**
     * The instance is created eagerly and the constructor is private, so all callers share this
     * instance.
     */
    private static HTMLClientHandler sInstance = new HTMLClientHandler();
    /**
     * The busy marker cannot be mistaken for an elapsed time, which is written as a millisecond
     * count.
     */
    private static final String CLIENT_BUSY = "-1";

    private HTMLClientHandler() {
    }

    /**
     * This method returns the singleton instance of this class.
     */
    public static HTMLClientHandler getInstance() {
        return sInstance;
    }

    /**
     * This method processes each MafletRequest from a Maflet
     * 
     * @param maflet Maflet object wrapping WebClient
     * @param req MafletRequest object
     * @param res MafletWriterResponse object
     */
    public void doService(Maflet maflet, MafletRequest req, MafletWriterResponse res) {
          // The public overloads only fill in defaults: no portlet component or writer where not
          // given, rendering on, and an empty launcher.
          doService(maflet, req, res, null, null, false, "");
    }

    /**
     * This method processes each MafletRequest without a Maflet
     * 
     * @param req MafletRequest object
     * @param res MafletWriterResponse object
     * @param w PrintWriter object
     * @param flagSkipRender  boolean flag for skipping render response to writer
     * @return  OWVirtual object
     */
    public OWVirtual doService(MafletRequest req, MafletWriterResponse res, PrintWriter w, boolean flagSkipRender) {
        return doService(null, req, res, null, w, flagSkipRender, "");
    }    
    
    /**
     * This method processes each MafletRequest without a Maflet, with launcher as parameter
     * 
     * @param req MafletRequest object
     * @param res MafletWriterResponse object
     * @param w PrintWriter object
     * @param flagSkipRender  boolean flag for skipping render response to writer
     * @param launcher string launcher
     * @return  OWVirtual object
     */
    public OWVirtual doService(MafletRequest req, MafletWriterResponse res, PrintWriter w, boolean flagSkipRender, 
                               String launcher) {
        return doService(null, req, res, null, w, flagSkipRender, launcher);
    }  
    /**
     * This method processes each MafletRequest from a Maflet
     * 
     * @param m Maflet object wrapping WebClient
     * @param req MafletRequest object
     * @param res MafletWriterResponse object
     * @param portletInstanceComponent This will serve as the portlet instance that will eventually render the output
     * @param w PrintWriter object
     */
    public void doService(Maflet m, MafletRequest req, MafletWriterResponse res, HTMLClientPortalComponent portletInstanceComponent, PrintWriter w) {
        doService(m, req, res, portletInstanceComponent, w, false, "");
    }

    /**
     * This method processes each MafletRequest from a Maflet
     * 
     * @param m Maflet object
     * @param req MafletRequest object
     * @param res MafletWriterResponse object
     * @param portletInstanceComponent This will serve as the portlet instance that will eventually render the output
     * @param w  PrintWriter object
     * @param flagSkipRender  skipRender flag
     * @param launcher  launcher string
     * @return  OWVirtual object
     */
    private OWVirtual doService(Maflet m, MafletRequest req, MafletWriterResponse res, HTMLClientPortalComponent portletInstanceComponent, PrintWriter w, boolean flagSkipRender, String launcher) {
        OWVirtual ows = null;
        LoginEnvironment loginEnv = null;
        String URLParam = MafletRequestUtils.getParameter(req, "guiChangeOnly");
        // Any value of guiChangeOnly marks a silent post. Such a post resumes the login from the
        // session only, instead of running the full login against the request and response.
        boolean isGUIChangePost = URLParam != null;
        boolean isAsynRowOperation = req.getParameter("asynRow") != null;
        PrintWriter out = null;
        ResourceBundle bundle = null;
        try {
            if (isGUIChangePost) {
                loginEnv = Login.quickProcessLogin(req.getSession()).getLoginEnvironment();
            } else {
                loginEnv = Login.processLogin(req, res, true).getLoginEnvironment();
            }
            // App count queries are answered before any OWVirtual is looked up or created.
            if (isAppCountQuery(req)) {
                if (w == null) {
                    w = new PrintWriter(new BufferedWriter(res.getWriter()));
                }
                handleAppCountQuery(w, loginEnv);
                return null;
            }
            if (req.getParameter("jdeCloseAppStacks") != null) {
                closeApplicationStacks(loginEnv);
            }
            ows = getOWVirtual(req, loginEnv, launcher);
            // Without an OWVirtual, a silent post gets an empty event for a fetch-manager
            // continue, and otherwise an "application no longer active" alert. A full post writes
            // nothing here.
            if (ows == null) {
                if (isGUIChangePost) {
                    //For fetchManager processing  
                    if (VTFetchManager.isDTAEventFetchManagerContinueRequest(req)) {
                        out = res.getWriter();      
                        out.println(JdeDtaEventFormatter.formatEmptyDtaEvent( req.getNamespace()));
                        return null;
                    }
                    try {
                        bundle = loginEnv.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
                        StringBuffer sb = getStateIdError( req, bundle, null, true);
                        out = res.getWriter();
                        out.println(sb);
                    } catch (IOException ioe) {
                        sE1Logger.severe(JdeLogComponent.RUNTIME , "HTMLClient:doService: Exception: ", (String) null, (Object[]) null, ioe);
                    }
                    return null;
                }
                return null;
            }

            ows.setHTMLClientPortalComponent(portletInstanceComponent);
            VTClientStatusInfo stateInfo = getClientStatusInfo(req, ows);

            if (isGUIChangePost) {
                // The busy probe answers without taking the lock. It returns "-1" while the lock
                // is held, and otherwise the milliseconds since the last release, for example
                // "1500" if the lock was freed 1.5 s ago.
                if (req.getParameter("dtaCheck") != null) {
                    Vector events = new Vector();
                    GUIChangeEvent event;
                    event =
                        new GUIChangeEvent(GUIChangeEvent.CHECKDTA,
                            "");
                    if (stateInfo.getCriticalSectionLockState()) {
                        event.setHTMLValue(CLIENT_BUSY);
                    } else {
                        long elapsed =
                            System.currentTimeMillis() - stateInfo.getLastCriticalLockReleaseTime();
                        Long elapsedLong = new Long(elapsed);
                        event.setHTMLValue(elapsedLong.toString());
                    }
                    events.add(event);
                    
                    // Reuse the caller's writer if one was given
                    if ( w == null )
                    {
                        w = new PrintWriter(new BufferedWriter( res.getWriter() ));
                    }
                    w.println(JdeDtaEventFormatter.formatDTAEvent(events, req.getNamespace()));
                    return null;
                }
                String reqStateID = req.getParameter( "stateId" );
               
                String currentStateId = Integer.toString( ows.getStateId() );
                String currentStackID = ows.getStackId();
                String reqStackID = req.getParameter( "stackId" );
                
                // The stack ID matches, but the client's state ID (for example "7" for
                // getStateId() 7) differs from the server's. The page is therefore stale, for
                // example because the stack advanced from another window. Silent posts must carry
                // both stackId and stateId.
                if ( reqStackID.equals( currentStackID ) && !reqStateID.equals( currentStateId ) )   {
                    
                    IApplicationStackObject topObject = ows.getTopObject();
                    
                    String formOID = MafletRequestUtils.getParameter(req, ows.getNamespace() + "formOID" );
                    
                    VTForm form = null;
                    if (topObject instanceof VTForm )
                    {
                        form = (VTForm)topObject;
                    }
                    
                    // Only a stale post against the form currently on top gets an empty DTA event,
                    // which makes the client resync. Other stale posts continue on to normal
                    // processing.
                    if (form != null && formOID.equals(form.getAppObjKey().getFormID()))
                    {
                        if (isGUIChangePost) {
                            //For fetchManager, UI processing      
                            if (w == null )
                                w = res.getWriter();
                            w.println(JdeDtaEventFormatter.formatEmptyDtaEvent(ows.getNamespace()));
                            
                            return null;
                        }
                        
                        try {
                            StringBuffer sb = getStateIdError( req, ows.getBundle(), ows.getRefreshURL(), false);
                            out = res.getWriter();
                            out.println(sb);
                        } catch (IOException ioe) {
                            sE1Logger.severe(JdeLogComponent.RUNTIME , "HTMLClient:doService: Exception: ", (String) null, (Object[]) null, ioe);
                        }
                        
                        //invalid StateID. refresh the page to sync client state by returning null 
                        return null;
                    }
                }
            }
            
            // Skipping rendering forces execution mode 2, which also sets the MAF loop and close
            // URLs below.
            if (flagSkipRender) {
                ows.setExecutionMode((short) 2);
            } else if (OWVirtual.isSystemAutoPopulateOn() && (ows.isSessionCookieRead() == false)) {

                // cookie read only for 1st full post when user login
                Cookie cookie = CookieUtility.getCookie(req.getCookies(), "AutoPopulate");
                String value = ows.getUserPreference().getLanguagePreference();

                // turn auto populate off
                if ((cookie != null && "off".equalsIgnoreCase(cookie.getValue()))
                    || value.equals("CS")
                    || value.equals("CT")
                    || value.equals("J")
                    || value.equals("KO")) {
                        OWVirtualGroup.getOWVirtualGroup(loginEnv).setAutoPopulate(false);
                }
                ows.setSessionCookieRead(true);
            }
            
            boolean isGUIChangeOrAsyncRequest = isGUIChangePost || isAsynRowOperation;
        	short mode = ows.getExecutionMode();
            if (mode == 0 || isGUIChangeOrAsyncRequest) {
                String encoding = MafletRequestUtils.resEncoding;
            }

            if (!isGUIChangeOrAsyncRequest && ows.getExecutionMode() == 2) {
                MafletMafComponentInfo mcinfo = (MafletMafComponentInfo) req.getAttribute("jdeMAFComponentInfo");
                String urlAttribute = (String) req.getAttribute("maflet_INITIAL_URL_ATTRIBUTE");
                String loopURL = mcinfo.wrapURL(req);

                // The close URL is fixed on the first mode 2 full post: the initial URL attribute
                // if present, otherwise the loop URL. The loop URL is refreshed on every such
                // post.
                if (ows.getMAFCloseURL() == null) {
                    if (urlAttribute == null) {
                        ows.setMAFCloseURL(loopURL);
                    } else {
                        ows.setMAFCloseURL(urlAttribute);
                    }
                }
                ows.setMAFLoopURL(loopURL);
            }
        	
            if (req.getSession().getAttribute(req.getNamespace() + "maflet_REDIRECT_CLOSE_ATTRIBUTE") != null)
            {
                ows.setRedirectClose(true);
            }

            // The login environment is passed on to later request handling as a request attribute.
            req.setAttribute("HTMLLoginEnvironment", loginEnv);
            OutputRenderer out_render = HTMLFramework.getInstance().getOutputRenderer(loginEnv, ows.getLauncher());

            // Check the request's HTMLPageID, update it and request the critical section lock atomically
            boolean isLocked;
            int requestType;
            // Reading the page ID and taking the critical section lock happen under one monitor,
            // so two requests for the same client cannot both pass the check before either holds
            // the lock. When the lock is taken here, it is released only by the finally block
            // below. The early returns before that try do not hold it.
            synchronized( stateInfo ){
                requestType = stateInfo.checkRequestAndUpdateHTMLPageID( req );
                isLocked = stateInfo.requestCriticalSectionLock();
            }

            // When the lock is busy, a silent post (GUI change or request type 4) is dropped with
            // only a warning. A full post gets a busy page only when the stack is running (status
            // 2) or for browser type 2 with the AHQ_Launcher launcher.
            if ( !isLocked ) {
                if ( isGUIChangePost || requestType == 4 ) {  //silent post
                    sE1Logger.warn( JdeLogComponent.RUNTIME , "HTMLClientHandler:doService: Abnormal error: " +
                                        "Silent post request cannnot be processed due to busy status", null, null, null );
                    return ows;
                }
                //For GUIChangePost, just return. But for normal post, show busy page.
                if(!flagSkipRender) {
                    if( w == null )   {
                        w = new PrintWriter( new BufferedWriter( res.getWriter() ));
                    }

					int browserType = loginEnv.getFormFactor().getBrowserType();
                    if (ows.getStatus() == 2 || (browserType == 2 && "AHQ_Launcher".equals(req.getParameter("jdemafjasLauncher"))))
                    {
                        out_render.renderBusyPage (req, loginEnv, w, ows.getBundle());
                    }
                    else 
                    {
                        sE1Logger.warn( JdeLogComponent.RUNTIME ,"HTMLClientHandler:doService: Abnormal error: For valid normal post or invalid post, "
                                            +"Happens occasionally when interacting with the browser faster than the serer response", null, null, null );
                    }
                }
                return ows;
            }

            // synchronization completed
            try {
                // The parent URL is captured only while the stack is empty. setReturnParameters
                // and the low-interactivity redirect read it later.
                if ( ows.getTopObject() == null) {
                    ows.setupParentURL(req);
                }
                
                // Check the request type, do NormalProcess or InvalidPageProcess
                if (requestType != 1){

                    processInputAndRunOWVirtual(req, ows, loginEnv);
                }
                
                if (!flagSkipRender) {
                    // With no top object, no running status and no BI catalog launch, the stack
                    // has emptied, and the close or redirect path replaces normal rendering.
                    if (ows.getTopObject() != null || ows.getStatus() == 2 || "launchBICatalog".equals(req.getParameter( "launchAction"))) {
                        if (w == null) {
                            w = new PrintWriter(new BufferedWriter(res.getWriter()));
                        }
                        out_render.render(req, res, ows, w);
                    } else {
                        if (w == null) {
                            w = new PrintWriter(new BufferedWriter(res.getWriter()));
                        }
                        onAppStackEmpty(m, req, res, w, loginEnv, ows);
                        return null;
                    }
                }
            } catch (Exception e) {

                // NoComponentDataException, thrown when an embedded window closes itself in
                // execution mode 1, must reach the caller. Every other exception is logged and
                // dropped, and the method then returns ows.
                if (e instanceof NoComponentDataException) {
                    throw (NoComponentDataException) e;
                }

                sE1Logger.severe(JdeLogComponent.RUNTIME, "HTMLClientHandler:doService: Exception: ", (String) null, (Object[]) null, e);
            } finally {
                // This runs on every way out of the inner try, including the null return after
                // onAppStackEmpty and a rethrown NoComponentDataException, so the client never
                // stays marked busy.
                stateInfo.releaseCriticalSectionLock();
            }
        } catch (LoginException le) {
            // The session could not be resumed; for silent posts, ask the client to refresh the parent
            if (isGUIChangePost) {
                try {
                    PrintWriter p = res.getWriter();
                    Vector events = new Vector();
                    GUIChangeEvent event = null;
                    String htmlVT = req.getParameter( "jdemafjasLinkTarget" );
                    //if the post targets the main menu window, show the login alert message first
                    if (htmlVT != null && htmlVT.indexOf( "E1MENUMAIN_" ) > -1) {
                        event = new GUIChangeEvent( GUIChangeEvent.ALERT, "" );
                        bundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", req.getLocale());
                        event.setHTMLValue("");
                        event.setExtraParameter( "MSG", bundle.getString("TE_SILENT_ALERT_LOGIN") );
                        events.add(event);
                    }
                    event = new GUIChangeEvent( GUIChangeEvent.REFRESH, "" );
                    event.setExtraParameter( "REFRESH_PARENT", "TRUE" );
                    events.add( event);
                    p.println(JdeDtaEventFormatter.formatDTAEvent(events, req.getNamespace()));
                } catch (IOException ioe) {
                    sE1Logger.severe(JdeLogComponent.RUNTIME, "HTMLClient:doService: Exception: ", (String) null, (Object[]) null, ioe);
                }
            }
            return ows;

        } catch (NoComponentDataException ncde) {
            throw ncde;
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "HTMLClient:doService: Exception: ", (String) null, (Object[]) null, e);
        } finally {
            // For portlet requests the flush is done by the portlet instance component
            if ( !flagSkipRender && (portletInstanceComponent == null) && (w != null) )
                w.flush();

            // Queued async BSFN and mail merge work starts only after the response has been
            // flushed. Because this is in finally, it also starts after a logged exception.
            if (ows != null) {
                if (!ows.isAsyncBSFNQueueEmpty()) {
                    ows.startAsynchBSFN();
                }
                if (!ows.isAsyncMailMergeQueueEmpty()) {
                    ows.startAsyncMailMerge();
                }   
            }
        }
        return ows;
    }

    /**
     * This method handles the closing of application stacks which u want to terminate for a particular Webclient session.
     * Also it logs the msg in case any error occures.
     * @param loginEnv is the login environment object
     */
    private void closeApplicationStacks(LoginEnvironment loginEnv) {
        //Closing the Application stacks for OW Virtual Group.
        OWVirtualGroup owvg = (OWVirtualGroup)loginEnv.getAttribute("OWVirtualGroup");
        // Invoke notifyLogout() for all the stacks in OWVirtualGroup
        if (owvg != null) {
            try {
                // Throwable is caught so that a failure while closing stacks only logs the user,
                // environment and role and does not end the request.
                owvg.notifyLogout(null, null);
            } catch (Throwable th1) {

                StringBuffer msg = new StringBuffer(286);
                msg.append("\nAn Error occurred during Closing Application Stacks");
                msg.append("\n | UserId: ");
                msg.append(loginEnv.getUserId());
                msg.append(",Environment: ");
                msg.append(loginEnv.getEnvironment());
                msg.append(", Role: ");
                msg.append(loginEnv.getRole().getRoleName());
                sE1Logger.warn(JdeLogComponent.SERVICES, msg.toString(), null, null, th1);
            }
        }
    }

    private void processInputAndRunOWVirtual(MafletRequest req, OWVirtual ows, LoginEnvironment loginEnv) throws InterruptedException{
         
        int browserType = loginEnv.getFormFactor().getBrowserType();
        int eventCount = 0;

        InputProcessor input_Processor =
            HTMLFramework.getInstance().getInputProcessor(browserType,
                ows.getTopObject());
        try {
            eventCount = input_Processor.processAllInput(req, loginEnv);
            eventCount += ows.addPublishedMsgEvtToEventLoop();
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "HTMLClient:doService: Exception during input processing.", (String) null, (Object[]) null, e);
        }
        
        // Run OWVirtual thread (if needed)
        if (eventCount > 0) {
            // wait() needs the ows monitor and gives it up while waiting, so the virtual thread
            // can take it and notify. The status is set to 2 before waiting so that concurrent
            // requests see the stack as running. Recording stops on both a notify and a timeout.
            synchronized (ows) {
                ows.startRecordingTopObject();
                OWVirtualThreadManager.getInstance().activateVirtualThread(ows);
                // Set the status
                ows.setStatus((short) 2);
                // Wait on ows until the virtual thread notifies it or the timeout runs out
                ows.wait(ows.getWaitTimeout());
                ows.stopRecordingTopObject();
            }
        }
    }

    /**
     * This method retrieves VTClientStatusInfo from the OWVirtual, creating it if it doesn't exist yet.
     * <p>
     * @param req the MafletRequest object
     * @param ows the OWVirtual object
     * 
     * @return the VTClientStatusInfo object
     */
    private VTClientStatusInfo getClientStatusInfo(MafletRequest req, OWVirtual ows) {
        VTClientStatusInfo clientStatusInfo = ows.getClientStatusInfo();
        if (clientStatusInfo == null) {
            // The check is repeated under the ows monitor so that concurrent first requests share
            // a single VTClientStatusInfo. The read above it only avoids locking once the object
            // exists.
            synchronized (ows) {
                clientStatusInfo = ows.getClientStatusInfo();
                if (clientStatusInfo == null) {
                    clientStatusInfo = new VTClientStatusInfo();
                    ows.setClientStatusInfo(clientStatusInfo);
                }
            }
        }
        return clientStatusInfo;
    }

    /**
     * This method returns the instance of OWVirtual residing inside the Login Environment.
     * The OWVirtual instance is created if it doesn't already exist.
     */
    private OWVirtual getOWVirtual(MafletRequest req, LoginEnvironment loginEnv, String launcher) {
        OWVirtual ows = OWVirtualGroup.getOWVirtual(loginEnv, req);

        if (ows == null && req.getParameter("guiChangeOnly") == null) {
            // Only full posts create an OWVirtual. A guiChangeOnly post gets null here, and
            // doService answers it with an empty DTA event or a state error. The check is repeated
            // under loginEnv so that two requests cannot both add one.
            synchronized (loginEnv) {
                ows = OWVirtualGroup.getOWVirtual (loginEnv, req);
                if (ows == null)
                {
                    ows = OWVirtualGroup.addOWVirtual( loginEnv, req, req.getNamespace() );
                    if ( ows == null)
                    {
                        return null;
                    }
                    ows.setLauncher(launcher);
                    ows.setWorkstationIPAddress(req.getRemoteAddr());
                    String workstationName = req.getRemoteHost();
                    // A blank remote host name falls back to the remote address.
                    if ((workstationName == null) ||(workstationName.trim().length() == 0))
                    {
                        workstationName = req.getRemoteAddr();
                    }
                    // setting server side host name and port
                    String defaultTargetServerURL = req.getScheme() + "://"+req.getServerName()+":"+ req.getServerPort();
                    String targetServerURL = JdeProperty.getProperty("OWWEB", "TargetServerURL", defaultTargetServerURL);
                    sE1Logger.app(JdeLogComponent.RUNTIME,"setTargetServerURL:"+targetServerURL,null, null);
                    ows.setTargetServerURL(targetServerURL);
                    ows.setServerNameAndPort(req.getServerName()+"_"+req.getServerPort());
                    ows.setWorkstationName(workstationName);
                    ows.setLoginEnvironment(loginEnv);
                    ows.setMafletResourceUrlBuilder(req.getResourceUrlBuilder());
                    if ("RunOWApp".equals(req.getSession().getAttribute(req.getNamespace() + "maflet.name"))) {
                        // Stacks opened through the RunOWApp maflet get a normal-state stack size
                        // of 0.
                        ows.setStackSizeForNormalPortletState(0);
                    }

                }
                return ows;
            }
        } else {
            return ows;
        }
    }
    
    /**
     *   Check the request to see if it is used for App counting.
     */
    private boolean isAppCountQuery(MafletRequest req)
    {
    	// Only the value "true", in any case, counts as an app count query.
    	if ("true".equalsIgnoreCase(req.getParameter("queryOpenAppCount")))
    	{
    		return true;
    	} else
    	{
            return false;
    	}
    }
    
    /**
     * Query and render application count in PrintWriter.
     */
    private void handleAppCountQuery(PrintWriter w, LoginEnvironment env)
    {
        HTMLFramework.getInstance().getOutputRenderer(env);
        OutputRenderer.renderAppCountPage(OWVirtual.getOpenAppCount(), w);
    }

    private void onAppStackEmpty(Maflet m, MafletRequest req, MafletWriterResponse res, PrintWriter w, LoginEnvironment loginEnv, OWVirtual ows) throws IOException {
        // disable the component instance so that a new initialization will occur
        if (ows.getExecutionMode() == 2) {
            try {
                MafletMafComponentFactory.getMafComponent("JDE_HTMLCLIENT").
                    disableMafletMafComponentInstance(req.getSession(),ows.getStackId());
            } catch (Exception e) {
                sE1Logger.severe(JdeLogComponent.RUNTIME , "HTMLClient:onAppStackEmpty: Exception while disabling the component instance.", (String) null, (Object[]) null, e);
            }
        }

        // Interactivity level 0 goes straight to the redirect path without resetting
        // PortletRuntimeState.
        if (ows.getInteractivityLevel() == 0) {
            onAppStackEmptyLowInteractivity(m, req, res, w, loginEnv, ows);
            return;
        }
        //Check if the refresh is a result of GUI_CHANGE and send appropriate response.
        String guiChangeParam = MafletRequestUtils.getParameter(req, "guiChangeOnly");
        // Here guiChangeOnly counts only when its value is "1", unlike doService, which treats any
        // value as a silent post.
        boolean guiChange = guiChangeParam != null && "1".equalsIgnoreCase(guiChangeParam), // CheckGuiChange request
        				asynOper = req.getParameter("asynRow")!=null?true:false;
        if(guiChange || asynOper) {
            PrintWriter out = new PrintWriter(new BufferedWriter(res.getWriter()));
            // For a report, a fetch-manager continue gets an event that runs
            // this.stopPostDefault() on the client. Any other silent post on a report gets an
            // empty event.
            if (ows.isEUReport()) {
                if (VTFetchManager.isDTAEventFetchManagerContinueRequest(req)){
                    GUIChangeEvent e = new GUIChangeEvent(GUIChangeEvent.EVAL_JS, "");
                    e.setHTMLValue("this.stopPostDefault()");
                    java.util.Vector events = new java.util.Vector();
                    events.add(e);
                    out.println(JdeDtaEventFormatter.formatDTAEvent(events, ows.getNamespace() ));
                    out.flush();
                }
                else
                {
                    out.println(JdeDtaEventFormatter.formatEmptyDtaEvent(ows.getNamespace()));
                    out.flush();
                }
            } else {
                ows.renderRefreshEvent(out, req, false);
                req.getSession().setAttribute(req.getNamespace() + "PortletRuntimeState", "normal");
                out.flush();
            }
        } else {
            req.getSession().setAttribute(req.getNamespace() + "PortletRuntimeState", "normal");
            onAppStackEmptyLowInteractivity(m, req, res, w, loginEnv, ows);
        }
    }

    private void onAppStackEmptyLowInteractivity(Maflet m, MafletRequest req, MafletResponse res, PrintWriter w, LoginEnvironment loginEnv, OWVirtual ows) {
        ParameterMap map = null;
        //Set returnFIDS and returnFIData parameters to the environment as they may be missing in the
        //complete refresh request.
        setReturnParameters(loginEnv, ows);
        // In mode 1 with no error, the exception carries compstate 5 for the component. doService
        // rethrows it after releasing the lock.
        if (ows.getExecutionMode() == 1) {
            // generate auto close for embedded windows
            if (!ows.isErrorSet()) {
                map = new ParameterMap();
                map.addParameter("jdeowpcompname", MafletRequestUtils.getParameter(req, "COMPNAME"));
                map.addParameter("jdeowpcompstate", "5");
                throw new NoComponentDataException(map);
            } else {
                // This English text is used only if the bundle lacks JH_COULDNTLOADFORM.
                String errorMessage = "There was an error loading the form.";
                try {
                    ResourceBundle bundle =
                        loginEnv.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();

                    errorMessage = bundle.getString("JH_COULDNTLOADFORM");
                } catch (MissingResourceException ioe) {
                    System.err.println("Couldn't find resource: " + " JH_COULDNTLOADFORM");
                }

                //add a heading/title bar at the top of the window
                w.println(WebHeading.toStringBufferStatic(loginEnv, WebHeading.MAIN_HEADING, errorMessage));

                w.println(ows.scriptMessages());
                RunAppStateAndIndicatorUtil.updateRunAppStateAndIndicator(req, res, w);

                String CompName = MafletRequestUtils.getParameter(req, "COMPNAME");

                // The script is window.location =
                // PBSURL?jdeowpcompname=COMPNAME&jdeowpcompstate=5. For example, PBSURL
                // "/jde/E1Menu.maf" and COMPNAME "ABC" give
                // '/jde/E1Menu.maf?jdeowpcompname=ABC&jdeowpcompstate=5'.
                w.println("<script type=\"text/javascript\">");
                w.print("window.location = ");
                w.print('\'');
                w.print(escapeJsString(navigableUrl(MafletRequestUtils.getParameter(req, "PBSURL"))));
                w.print('?');
                w.print("jdeowpcompname");
                w.print('=');
                w.print(escapeJsString(CompName));
                w.print('&');
                w.print("jdeowpcompstate");
                w.print('=');
                w.print(5);

                String parentURL = ows.getParentURL();
                // Everything from returnParam1 to the end of the parent URL is appended. For
                // example, "x?a=1&returnParam1=Z&returnParam2=Y" adds
                // "&returnParam1=Z&returnParam2=Y".
                int index = (parentURL == null ? -1 : parentURL.indexOf("returnParam1"));
                if (index >= 0) {
                    w.print('&');
                    w.print(escapeJsString(parentURL.substring(index)));
                }
                w.println("';");
                w.println("</script>");
            }

        } else if (ows.getExecutionMode() == 2) {
            if (ows.isErrorSet()) {
                w.println(ows.scriptMessages());
                RunAppStateAndIndicatorUtil.updateRunAppStateAndIndicator(req, res, w);
            }
            w.println("<script type=\"text/javascript\">");
            w.print("window.location = '");
            w.print(((MafletMafComponentInfo) req.getAttribute("jdeMAFComponentInfo")).getCloseURL(req));
            w.println("';");
            w.println("</script>");
        } else {
            // Other modes keep the messages in the login environment under HTMLCLIENTERROR for the
            // Login service page that the browser is sent to.
            loginEnv.setAttribute("HTMLCLIENTERROR", ows.scriptMessages().toString());
            RunAppStateAndIndicatorUtil.updateRunAppStateAndIndicator(req, res, w);
            w.println("<script type=\"text/javascript\">");
            w.print("window.location = '");
            w.print(req.createServiceUrl("Login").toString());
            w.println("';");
            w.println("</script>");
        }

        w.flush();
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string within a script block.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the given URL if it is relative or uses the http or https scheme,
     * otherwise an empty string.
     */
    private static String navigableUrl(String url) {
        if (url == null) {
            return null;
        }
        // The scan stops at the first ':', '/', '\\', '?' or '#'. Tab, CR and LF are left out of
        // the scheme because browsers ignore them when parsing a URL, so "java\tscript:x" is read
        // as scheme "javascript" and gives "". "/jde/x?a=b:c" and "page" are returned unchanged as
        // relative URLs.
        StringBuilder scheme = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == ':') {
                String s = scheme.toString().trim();
                return ("http".equalsIgnoreCase(s) || "https".equalsIgnoreCase(s)) ? url : "";
            }
            if (c == '/' || c == '\\' || c == '?' || c == '#') {
                return url;
            }
            if (c != '\t' && c != '\n' && c != '\r') {
                scheme.append(c);
            }
        }
        return url;
    }

    private void onError(final PrintWriter w, final String error) {
        w.println("<H3>" + error + "</H3><br>");
    }

    /**
     * This method sets the returnFIDS and returnFIData parameters to loginenvironment.
     *
     * @param loginEnv Login Environment for the session
     * @param ows the OWVirtual whose parent URL holds the parameters
     */
    private void setReturnParameters(LoginEnvironment loginEnv, OWVirtual ows){
        try {
            String parentURL = ows.getParentURL();
            if (parentURL != null) {
                int fidsIndex = parentURL.indexOf("returnFIDS");
                int dataIndex = parentURL.indexOf("returnFIData");
                // returnFIDS must come before returnFIData, with exactly one separator between
                // them. For example, "?returnFIDS=12&returnFIData=abc&x=1" stores "12" and "abc".
                // Any other layout that throws is logged and leaves both attributes unset.
                if (fidsIndex >= 0 && dataIndex >= 0) {
                    String returnFIDSParam = parentURL.substring(fidsIndex, dataIndex - 1);
                    String returnFIDataParam = parentURL.substring(dataIndex);
                    if (returnFIDataParam.indexOf("&") >= 0)
                        returnFIDataParam = returnFIDataParam.substring(0, returnFIDataParam.indexOf("&"));
                    loginEnv.setAttribute("returnFIDS", returnFIDSParam.substring(returnFIDSParam.indexOf("=") + 1));
                    loginEnv.setAttribute("returnFIData", returnFIDataParam.substring(returnFIDataParam.indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
                sE1Logger.severe(JdeLogComponent.RUNTIME , "Error setting returnFIDS and returnFIData parameters to loginEnvironment", (String) null, (Object[]) null, e);
        }
    }
    
    /**
     * To display a silent alert dialog box about invalid application state.
     * Then try to refresh whole page for request booted case
     */
    private StringBuffer getStateIdError(MafletRequest req, ResourceBundle bundle, String refreshURL, boolean isGlobalErrorHandler)
    {
    	StringBuffer sb = null;
        GUIChangeEvent event = null;
        String title = null;
        String msg = null;
		// Fall back to English static msg if the messages cannot be resolved
		try
		{
			title = bundle.getString("JH_INVALID_STATE_TITLE");
			if(isGlobalErrorHandler)
			{
				// The global handler reports an inactive application. Otherwise the message says
				// the application was opened in another window.
				msg = bundle.getString("JH_APP_INACTIVE");
			}
			else
			{
				msg = bundle.getString("JH_APP_STATE_INVALID");
			}
		}
		catch (MissingResourceException ioe)
		{
			// fall back to English static msg				
			title = "Invalid Application State";
			if(isGlobalErrorHandler == true)
			{
				msg = "The application is no longer active.";
			}
			else
			{
				// The "\\n" is a literal backslash-n in the text, which the client turns into a
				// line break.
				msg = "This application has been opened in another window."
                + "\\n The application will now be refreshed.";
			}
		}

		java.util.Vector events = new java.util.Vector();

		// The alert event (9) must come before the refresh event (1). With a null refreshURL, the
		// refresh event carries no URL value.
		event = new GUIChangeEvent( GUIChangeEvent.ALERT, "");
		event.setHTMLValue(title);
		event.setExtraParameter("MSG", msg);
		events.add( event);
		
		// request booted case, try to refresh whole page
		event = new GUIChangeEvent( GUIChangeEvent.REFRESH, "");
		if(refreshURL != null)
		{
		   event.setHTMLValue( refreshURL);
		}
		events.add( event);
		
		sb = new StringBuffer(JdeDtaEventFormatter.formatDTAEvent(events, req.getNamespace()));
		
		return sb;
    }
}
