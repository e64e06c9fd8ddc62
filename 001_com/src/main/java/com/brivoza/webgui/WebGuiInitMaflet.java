/*
 * Sets up the WebGUI environment when the container initializes this maflet, and serves a
 * diagnostic page on render. init uses a static flag shared by all instances, plus the container
 * name from the context, to decide whether initWebGUI runs. initWebGUI loads the factory class
 * named by the Factory.Class parameter, registers it with GUIEnvironment and stores it as a
 * context attribute. If anything fails, it falls back to the default factory. The chosen factory,
 * the reasons for that choice and any failure are kept in fields that render reports inside a
 * WebGroupBox.
 */
package com.brivoza.webgui;

import com.drarirex.e1.container.Maflet;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRenderResponse;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class establishes the environment that is required for the WebGUI components to function properly
 * in a Maflet environment.
 */
public class WebGuiInitMaflet extends Maflet
{

    private static final String FACTORY_CLASS_INIT_PARAM = "Factory.Class";

    /**
     * Static, so it is shared by every instance of this maflet loaded by the same class loader;
     * once any instance has run init, later instances outside a JSR168 container skip initWebGUI.
     */
    private static boolean sIsInitCalled = false;
    private GUIEnvironmentFactory mGuiEnvironmentFactory = null;
    /**
     * Holds the Throwable caught while loading the configured factory so render can print its
     * stack trace; stays null when loading succeeded or no class was configured.
     */
    private Throwable mInitException = null;
    /**
     * Set as soon as the parameter is present and before the class is loaded, so it reads true
     * even when loading then fails.
     */
    private boolean mIsWebGUIFactoryClassFound = false;
    private String mContainerName;

    /**
     * The program property name holding the WebGUI factory classname....
     */
    public static final String WEBGUI_FACTORY_CLASSNAME_PROPERTY = "Factory.Class";

    /**
     * Initializes WebGUI, ignoring repeated calls unless running in a JSR168 container.
     */
    public void init(MafletConfig mafletConfig) throws MafletException
    {
        super.init(mafletConfig);

        // Read from the shared maflet context rather than this maflet's own parameters; it selects
        // the JSR168 behaviour below and is echoed in the decision string.
        mContainerName = mafletConfig.getMafletContext().getInitParameter("context.container.name");

        //When running with no JSR168, WebGUI is only initialized on the first call.
        if("JSR168".equals(mContainerName) || !sIsInitCalled)
        {
            // For example, in a container not named JSR168 the first instance runs initWebGUI,
            // while a second instance logs the rejection and keeps a null factory, so its render
            // page reports null.
            initWebGUI(mafletConfig);
        }
        else
        {
            System.out.print("&& " + mContainerName + "container attempt to init web gui was rejected.  " + this.getClass().getName());
        }

        // Set only after initWebGUI, so the decision string logged during the first initialization
        // still shows isInitCalled = false.
        sIsInitCalled = true;
    }

    private void initWebGUI(MafletConfig mafletConfig) {
        // A repeated init on the same instance does nothing once a factory is set, including when
        // the earlier attempt fell back to the default.
        if (mGuiEnvironmentFactory == null) {
            try
            {
                String initParam;
                initParam = mafletConfig.getInitParameter(FACTORY_CLASS_INIT_PARAM);
                // With no parameter nothing is registered and the factory stays null; only the
                // server info line is printed.
                if (initParam != null)
                {
                    mIsWebGUIFactoryClassFound = true;
                    // A missing class, a class that is not a GUIEnvironmentFactory and a failing
                    // constructor all end up in the Throwable handler below.
                    mGuiEnvironmentFactory = (GUIEnvironmentFactory)Class.forName(initParam).newInstance();
                    GUIEnvironment.setGUIEnvironmentFactory(mGuiEnvironmentFactory);
                    mafletConfig.getMafletContext().setAttribute("COM_BRIVOZA_WEBGUI_ENV", mGuiEnvironmentFactory);

                    StringBuffer sb = new StringBuffer();
                    getDecisionString(sb);
                    System.out.println("&&& GUIEnvironment Factory " + initParam + " from WebGuiInitMaflet Init Parameter.  " + sb.toString() );
                }
            }
            catch (Throwable t) {
                // Any Throwable, including one raised while registering, is kept for render;
                // DefaultGUIEnvironmentFactory is then registered and stored in the same two
                // places a loaded factory would be.
                mInitException = t;
                //fall back to the default factory
                mGuiEnvironmentFactory = new DefaultGUIEnvironmentFactory();
                GUIEnvironment.setGUIEnvironmentFactory(mGuiEnvironmentFactory);
                mafletConfig.getMafletContext().setAttribute("COM_BRIVOZA_WEBGUI_ENV", mGuiEnvironmentFactory);
                StringBuffer sb = new StringBuffer();
                getDecisionString(sb);
                sb.append("  Exception = ");
                sb.append( t.toString() );
                System.out.println("&&& GUIEnvironment Factory " + mGuiEnvironmentFactory.getClass().getName() + "  since " + sb.toString() );
            }

            //print out some useful info about the server and the gui.....
            System.out.println(getServerInfo());
        }
    }

    private void getDecisionString(StringBuffer sb)
    {
        sb.append("isInitCalled = ");
        sb.append( sIsInitCalled );
        sb.append(" + Factory Found = ");
        sb.append( mIsWebGUIFactoryClassFound );
        sb.append(" + containerName = ");
        sb.append(mContainerName);
    }

    /**
     * Escapes the five HTML-sensitive characters; for example a<b"c becomes a&lt;b&quot;c. Null
     * input returns null, which StringBuffer.append writes as the text null.
     */
    private static String escapeHtml(String text)
    {
        if (text == null)
            return null;
        StringBuffer out = new StringBuffer(text.length() + 16);
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<':  out.append("&lt;");   break;
                case '>':  out.append("&gt;");   break;
                case '&':  out.append("&amp;");  break;
                case '"':  out.append("&quot;"); break;
                case '\'': out.append("&#39;");  break;
                default:   out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Builds one line from standard system properties; java.fullversion is optional, so it is
     * added in parentheses only when present.
     */
    private static String getServerInfo()
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SysInfo: ");
        sb.append(System.getProperty("os.name"));
        sb.append(' ');
        sb.append(System.getProperty("os.version"));
        sb.append(' ');
        sb.append(System.getProperty("os.arch"));
        sb.append(" JavaInfo: ");
        sb.append(System.getProperty("java.vendor"));
        sb.append(' ');
        sb.append(System.getProperty("java.version"));

        String fullVersion = System.getProperty("java.fullversion");
        if (fullVersion != null)
        {
            sb.append(" (");
            sb.append(fullVersion);
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Retrieves the implementation version of the com.brivoza.webgui package so it can be returned in response
     * to a render request.
     * @return The version of the com.brivoza.webgui package or <code>null</code> if
     * the version cannot be determined.
     */
    public static String getWebGuiPackageVersion()
    {
        // Comes from the Implementation-Version manifest attribute of the package holding
        // GUIEnvironment, hence null when the manifest gives none.
        return GUIEnvironment.class.getPackage().getImplementationVersion();
    }

    /**
     * Renders the test/startup page for the WebGUI maflet container.
     * @param request
     *          MafletRenderRequest of the servlet environment
     * @param response
     *          MafletRenderResponse of the servlet environment
     * @throws MafletException
     * @throws IOException
     */
    public void render(MafletRenderRequest request, MafletRenderResponse response) throws MafletException, IOException
    {
        PrintWriter writer = response.getWriter();
        GUIEnvironment theGuiEnvironment = GUIEnvironment.getInstance(request);

        // Output the HTML page
        writer.println("<html>");
        writer.println("<head>");
        String keyword = "WebGUI Info";
        writer.println("<title>");
        writer.println(keyword);
        writer.println("</title>");
        writer.println(theGuiEnvironment.getStyleSheetLink());
        writer.println(theGuiEnvironment.getJavaScriptLink());
        writer.println("</head>");
        writer.println("<body>");

        // Any Throwable while building the report is printed instead of it, so the page still
        // closes its body and html tags.
        try {
            StringBuffer sb = new StringBuffer();

            sb.append("\nWebGUI Version = ");
            sb.append( getWebGuiPackageVersion() );
            sb.append("<BR>\n");

            sb.append("\nWebGUI Factory = ");
            sb.append( mGuiEnvironmentFactory );
            sb.append(" since ");
            getDecisionString(sb);
            sb.append("<BR>\n");

            sb.append("\nServer Info = ");
            sb.append( getServerInfo() );
            sb.append("<BR>\n");

            sb.append("User Agent = ");
            // The user agent comes from the client request, so it is escaped before going into the
            // page; the environment dump below sits inside an HTML comment and shows only in the
            // page source.
            sb.append(escapeHtml(theGuiEnvironment.getUserAgent()));

            sb.append("\n<!--");
            sb.append("\n");
            sb.append(theGuiEnvironment.toString());
            sb.append("\n-->\n");
            // The report becomes the content of a default-type group box titled WebGUI Info, which
            // wraps it in matching start and end markup.
            writer.println(new WebGroupBox( WebGroupBox.TYPE_DEFAULT, keyword, sb ).toStringBuffer( theGuiEnvironment ));

            if (mInitException != null) {
                writer.println("<br>Exception During Initialization<br><br><br><XMP>");
                mInitException.printStackTrace(writer);
                writer.println("</XMP>");
            }
        }
        catch (Throwable t) {
            writer.println("There was a problem getting the version information:<BR>");
            writer.println("<XMP>");
            t.printStackTrace(writer);
            writer.println("</XMP>");
        }

        // Output the HTML page end
        writer.println("</body>");
        writer.println("</html>");
    }
}
