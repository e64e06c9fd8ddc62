/*
 * Covers three paths into form launching and the BI relay. The launch helper turns name/value
 * pairs into a request, gives it to the input processor obtained with stack depth 0, and returns
 * the first event that lands in the event loop. The first test checks the operation code and
 * parameters of the event for three launch actions. The second gives SystemEventProcessor a 506
 * event directly and captures the data map passed to startForm. The third starts a local HTTP
 * server, points BIBridge's parameters at it, and checks that nothing reaches the response stream.
 */
package com.brivoza.runtime.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivoza.base.AppObjKey;
import com.brivoza.runtime.base.VTSystemEvent;
import com.brivoza.runtime.interfac.IForm;
import com.drarirex.e1.container.MafletRequest;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The launch requests of the launcher page (PPCServlet) become, through the input processor the
 * web client picks for an empty application stack, the system event that opens the form or
 * prompts for it. The BI bridge relays answers of the configured BI server only.
 */
public class LaunchInputTest
{
    /**
     * Arguments alternate name and value. An odd count fails at params[i + 1] with an
     * ArrayIndexOutOfBoundsException.
     */
    private static VTSystemEvent launch(String... params)
    {
        final Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2)
            map.put(params[i], params[i + 1]);
        // getParameter answers from the map, so an absent name gives null. Every other method also
        // returns null.
        MafletRequest req = (MafletRequest) Proxy.newProxyInstance(MafletRequest.class.getClassLoader(),
            new Class[] { MafletRequest.class },
            (proxy, method, args) -> "getParameter".equals(method.getName()) ? map.get(args[0]) : null);
        OWVirtual ows = new OWVirtual();
        InputProcessor input = HTMLFramework.getInstance().getInputProcessor(0, ows.getTopObject());
        // Exactly one event must result, and it is read from index 0 of the event loop.
        assertEquals(1, input.processSystemInput(req, ows));
        return (VTSystemEvent) ows.mEventLoop.getEvent(0);
    }

    @Test
    public void launchActionsBecomeTheSystemEventsThatOpenTheForm()
    {
        // launchForm gives operation 506, with the OID value copied to FORMOID.
        VTSystemEvent open = launch("launchAction", "launchForm", "OID", "P01012_W01012B");
        assertEquals(506, open.getOperation());
        assertEquals("P01012_W01012B", open.getParam(VTSystemEvent.FORMOID));

        // promptForVersion gives 508, carries the application name and type, and sets no form OID.
        VTSystemEvent versions = launch("launchAction", "promptForVersion", "appID", "R0006P", "appType", "UBE");
        assertEquals(508, versions.getOperation());
        assertEquals("R0006P", versions.getParam(VTSystemEvent.APPNAME));
        assertEquals("UBE", versions.getParam(VTSystemEvent.APPTYPE));
        assertNull(versions.getParam(VTSystemEvent.FORMOID));

        // promptForDS gives 509, and formID, version, mode and promptPO each reach their own event
        // parameter.
        VTSystemEvent values = launch("launchAction", "promptForDS", "appID", "P01012", "formID", "W01012B",
            "version", "ZJDE0001", "mode", "3", "promptPO", "1");
        assertEquals(509, values.getOperation());
        assertEquals("W01012B", values.getParam(VTSystemEvent.FORMNAME));
        assertEquals("ZJDE0001", values.getParam(VTSystemEvent.VERSION));
        assertEquals("3", values.getParam(VTSystemEvent.MODE));
        assertEquals("1", values.getParam(VTSystemEvent.PROMPTPO));
    }

    @Test
    public void formDataOfAParameterizedUrlOpensTheFormWithEachValueOnItsField()
    {
        // A one-element array lets the anonymous subclass record the map it receives, since a
        // local variable it captures cannot be reassigned.
        final HashMap[] opened = new HashMap[1];
        OWVirtual ows = new OWVirtual() {
            // Overridden to keep the data map and return null, so no form is actually opened.
            public IForm startForm(AppObjKey key, HashMap ds, HashMap data, boolean modal, String title, String help, String query) {
                opened[0] = data;
                return null;
            }
        };
        // as VTForm.showParameterizedURL writes them: the first value empty
        VTSystemEvent open = new VTSystemEvent(506);
        open.setParam(VTSystemEvent.FORMOID, "P01012_W01012B");
        // The template keys 3 and 7 pair by position with the data values "" and "B". In "||B|"
        // the first value is empty, so field 3 gets "" and field 7 gets "B".
        open.setParam(VTSystemEvent.FORMDSTMPL, "|3|7|");
        open.setParam(VTSystemEvent.FORMDSDATA, "||B|");
        SystemEventProcessor.processVTSystemEvent(open, ows);
        // The keys are Long values, so a lookup with an int 3 would not find them.
        assertEquals("", opened[0].get(3L));
        assertEquals("B", opened[0].get(7L));
    }

    @Test
    public void theBIBridgeRelaysNothingFromAHostThatIsNotTheConfiguredBIServer() throws Exception
    {
        // Port 0 lets the system choose a free port, which is read back below for BI_PORT.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            // Every path is answered with status 200 and the five bytes "other".
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("other".getBytes("UTF-8"));
            exchange.close();
        });
        other.start();
        try
        {
            final Map<String, String[]> params = new HashMap<String, String[]>();
            // The server and port parameters point at the local server, so anything relayed would
            // show up as "other".
            params.put(BIBridge.BI_SERVER, new String[] { "127.0.0.1" });
            params.put(BIBridge.BI_PORT, new String[] { String.valueOf(other.getAddress().getPort()) });
            params.put(BIBridge.BI_PATH, new String[] { "/page" });
            params.put(BIBridge.BI_REDIRECT, new String[] { "?a=1" });
            // getParameter returns the first value stored for a name. Asking for a name not in
            // params throws a NullPointerException.
            HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class }, (proxy, method, args) -> "getParameterMap".equals(method.getName()) ? params
                    : "getParameter".equals(method.getName()) ? params.get(args[0])[0] : null);
            final ByteArrayOutputStream relayed = new ByteArrayOutputStream();
            // Only write(int) is overridden, so every byte the bridge writes is collected in
            // relayed.
            final ServletOutputStream out = new ServletOutputStream() {
                public boolean isReady() { return true; }
                public void setWriteListener(WriteListener listener) {}
                public void write(int b) { relayed.write(b); }
            };
            HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
                new Class[] { HttpServletResponse.class }, (proxy, method, args) -> "getOutputStream".equals(method.getName()) ? out : null);
            new BIBridge().doGet(req, resp);
            // The local server did answer, but none of its bytes may reach the response.
            assertEquals("", relayed.toString("UTF-8"));
        }
        finally
        {
            // Stopping in finally, with no delay, releases the port even when an assertion fails.
            other.stop(0);
        }
    }
}
