/*
 * Entry point for HTML client requests: after a login check it hands each request to the shared
 * HTMLClientHandler singleton. init fills in a JAX-RPC service factory system property when none
 * is set. service uses a quick session-based login for GUI-change-only requests and a full login
 * otherwise, and it skips login entirely when a launchAction parameter is present. It requires a
 * valid RID unless the request has a single parameter. A login failure on a GUI-change request is
 * answered with refresh and alert change events; other login failures write nothing, and other
 * exceptions are only printed.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.Maflet;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

public class VCServlet extends MafletService {

    /**
     * One handler instance serves every request this servlet receives.
     */
    HTMLClientHandler clientHandler = HTMLClientHandler.getInstance();

    private static E1Logger sE1Logger = JdeLog.getE1Logger(VCServlet.class.getName());

    public void init(MafletConfig config) throws MafletException {
        super.init(config);

        // Default the JAX-RPC service factory if none is set.
        String s = System.getProperty("javax.xml.rpc.ServiceFactory");
        sE1Logger.app(JdeLogComponent.RUNTIME, "get javax.xml.rpc.ServiceFactory:" + s, null, null, null);
        // System properties are JVM-wide, so this default applies to the whole process, and an
        // already set value is left as it is.
        if (s == null) {
            System.setProperty("javax.xml.rpc.ServiceFactory", "oracle.j2ee.ws.client.ServiceFactoryImpl");
            sE1Logger.app(JdeLogComponent.RUNTIME, "set javax.xml.rpc.ServiceFactory", null, null, null);
        }
    }



    public static final String HTML_OWVIRTUAL_SESSION_KEY = "HTML_OWVIRTUAL_SESSION_KEY";



    public void service(MafletServiceRequest request, MafletServiceResponse response) throws MafletException,
            IOException {

        // Any value, even an empty one, marks the request as a GUI change.
        boolean guiOnly = MafletRequestUtils.getParameter(request, "guiChangeOnly") != null;

        try{
            try {
                // Stored on every request before login, so the session holds the context's real
                // path even when login then fails.
                request.getSession().setAttribute("real.context.path", getContext().getRealPath("")); 

                LoginEnvironment le = null;
                // With launchAction present, le stays null and neither the login nor the RID check
                // runs.
                if (request.getParameter("launchAction") != null) {
                // Don't do any login processing when a launch action is passed.
                } else {
                    if (guiOnly) {
                        Login l = Login.quickProcessLogin(request.getSession());
                        le = l.getLoginEnvironment();
                    } else {
                        Login l = Login.processLogin(request, response, true);
                        le = l.getLoginEnvironment();
                    }
                    // The size check comes first, so a request with exactly one parameter passes
                    // without its RID being checked. Otherwise an invalid RID ends the request
                    // with nothing written.
                    if ((request.getParameterMap().size() == 1)
                        || (le.isRIDValid(request.getParameter("RID"), true))) {
                        // OK
                    }
                    else
                    return;
                }
                
                clientHandler.doService((Maflet) null, request, response);

            }
            catch (LoginException le) {
                //
                // For a gui related command, answer with change events
                // instead of the login error.
                if (guiOnly) {
                    try {
                        PrintWriter pw = response.getWriter();
                        Vector<GUIChangeEvent> guiChangeEvents = new Vector<GUIChangeEvent>();
                        //
                        // For a main menu link target, send an error event
                        // carrying the login alert message.
                        //
                        String linkTarget = request.getParameter("jdemafjasLinkTarget");
                        if (linkTarget != null) {
                            // Only a link target containing "E1MENUMAIN_" gets the alert, whose
                            // MSG is the TE_SILENT_ALERT_LOGIN text from the OWResource bundle in
                            // the request's locale.
                            if (linkTarget.indexOf("E1MENUMAIN_") > -1) {
                                GUIChangeEvent gce = new GUIChangeEvent(GUIChangeEvent.ALERT, "");
                                ResourceBundle localeBundle = ResourceBundle.getBundle(
                                     "com.brivoza.jas.res.OWResource", 
                                     request.getLocale());
                                gce.setHTMLValue("");
                                gce.setExtraParameter("MSG",
                                     localeBundle.getString("TE_SILENT_ALERT_LOGIN"));
                                
                                guiChangeEvents.add(gce);
                            }
                        }

                        // The refresh event with REFRESH_PARENT TRUE is sent on every GUI-change
                        // login failure, after any alert.
                        GUIChangeEvent gui = new GUIChangeEvent(GUIChangeEvent.REFRESH, "");
                        gui.setExtraParameter("REFRESH_PARENT", "TRUE");
                        guiChangeEvents.add(gui);


                        // The events go out as one formatted string tied to the request's
                        // namespace.
                        pw.println(JdeDtaEventFormatter.formatDTAEvent(guiChangeEvents, request.getNamespace()));
                    } catch (IOException ie) {
                        sE1Logger.severe(JdeLogComponent.RUNTIME, "VCServlet:doService: Exception: ", 
                                            null, null, ie);
                    }
                }
                
                // 
                // Suppress the login error.
                return;
            } catch (Exception e) {
              // Exceptions other than login failures are printed and swallowed, so the client gets
              // only what was written before the failure.
              e.printStackTrace();
            } 
        } finally {
        }
    }




}
