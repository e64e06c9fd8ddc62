package com.brivoza.webgui;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the InitServlet for WebGUI implemented as a Servlet.
 * Other servlet implementations can mimic this as well.
 */
public class InitServlet extends HttpServlet {

  /**
   * Static state is shared by every instance of this servlet in the class loader. service reports
   * it back.
   */
  private static GUIEnvironmentFactory sGuiEnvironmentFactory = null;
  private static boolean sIsPropertiesFileFound = false;
  private static boolean sIsWebGUIFactoryClassFound = false;
  private static boolean sIsInitCalled = false;
  private static Throwable sInitException = null;
  public static final String WEBGUI_FACTORY_CLASSNAME_PROPERTY = "Factory.Class";

  /**
   * This is the implementation of init according to the Servlet API
   *
   */
  public void init() throws ServletException {
    super.init();
    // Set before initWebGUI so the decision text written during initialization reports that init
    // ran.
    sIsInitCalled = true;
    initWebGUI();
  }

  private void initWebGUI() {
    // The factory lookup runs only while sGuiEnvironmentFactory is still null.
    if ( sGuiEnvironmentFactory == null ) {
      try {
        Properties props = new Properties();
        String theFactory = null;
        // The leading slash resolves the file from the classpath root rather than from this
        // class's package.
        InputStream is = getClass().getResourceAsStream ("/webgui.properties");
        if ( is != null ) {
          sIsPropertiesFileFound = true;
          props.load(is);
          theFactory = props.getProperty(WEBGUI_FACTORY_CLASSNAME_PROPERTY);
        }
        // A missing file and a file without "Factory.Class" both fall through to the default
        // factory.
        if ( theFactory != null ) {
          // Set before the class is loaded, so it means only that the property was present. It
          // stays true even if loading fails.
          sIsWebGUIFactoryClassFound = true;
          // The named class needs an accessible no-argument constructor and must implement
          // GUIEnvironmentFactory. Otherwise the failure goes to the catch below.
          sGuiEnvironmentFactory = (GUIEnvironmentFactory)Class.forName(theFactory).newInstance();
          GUIEnvironment.setGUIEnvironmentFactory(sGuiEnvironmentFactory);
          System.out.println("&&& GUIEnvironment Factory " + theFactory + " from " + "webgui.properties.");
        }
        else {
          // Set up a "Default Graphics Factory
          GUIEnvironmentFactory defFactory = new DefaultGUIEnvironmentFactory();
          GUIEnvironment.setGUIEnvironmentFactory(defFactory);
          StringBuffer fullInfo = new StringBuffer(80);
          getDecisionString(fullInfo);
          System.out.println("&&& GUIEnvironment Factory " + defFactory.getClass().getName() + " as Default since " + fullInfo);
        }
      } catch (Throwable t) {
        sInitException = t;
        // Failure - fall back to the default factory
        sGuiEnvironmentFactory = new DefaultGUIEnvironmentFactory();
        GUIEnvironment.setGUIEnvironmentFactory(sGuiEnvironmentFactory);
        StringBuffer fullInfo = new StringBuffer(100);
        getDecisionString(fullInfo);
        fullInfo.append("  Exception = ");
        fullInfo.append(t.toString());
        System.out.println ("&&& GUIEnvironment Factory " + sGuiEnvironmentFactory.getClass().getName() + "  since " + fullInfo.toString());
      }
      System.out.println (getServerInfo());
    }
  }

  private void getDecisionString (StringBuffer theBuf) {
    theBuf.append("isInitCalled = ");
    theBuf.append(sIsInitCalled);
    theBuf.append("+ webgui.properties found = ");
    theBuf.append(sIsPropertiesFileFound);
    theBuf.append("+ ");
    theBuf.append("Factory Found = ");
    theBuf.append(sIsWebGUIFactoryClassFound);
  }

  /**
   * This method builds a String representing the server full name
   *
   * @returns the server name and version
   */
  private static String getServerInfo() {
      StringBuffer retMe = new StringBuffer(100);
      retMe.append("SysInfo: ");
      retMe.append(System.getProperty("os.name"));
      retMe.append(' ');
      retMe.append(System.getProperty("os.version"));
      retMe.append(' ');
      retMe.append(System.getProperty("os.arch"));
      retMe.append(" JavaInfo: ");
      retMe.append(System.getProperty("java.vendor"));
      retMe.append(' ');
      retMe.append(System.getProperty("java.version"));
      // Appended only when the JVM defines "java.fullversion".
      String temp = System.getProperty("java.fullversion");
      if ( temp != null ) {
          retMe.append(" (");
          retMe.append(temp);
          retMe.append(")");
      }
      return retMe.toString();
  }

  /**
   * This method encodes a value as HTML text
   *
   * @param theValue    is the text to encode
   * @returns the encoded text, or null if the value is null
   */
  private static String escapeHtml(String theValue) {
    // Null comes back as null, and StringBuffer.append writes it as "null". Example: "a<b & 'c'"
    // becomes "a&lt;b &amp; &#39;c&#39;".
    if ( theValue == null ) {
      return null;
    }
    StringBuffer buf = new StringBuffer(theValue.length() + 16);
    for (int i = 0; i < theValue.length(); i++) {
      char c = theValue.charAt(i);
      switch (c) {
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '&': buf.append("&amp;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * This method returns the implementation version of the WebGUI package
   *
   * @returns String for the implementation version
   */
  public static String getWebGuiPackageVersion() {
    return GUIEnvironment.class.getPackage().getImplementationVersion();
  }

  /**
   * This method simply displays the Implementation version of the WebGUI package
   * and some other informational states.
   *
   * @param request           The Servlet Request
   * @param response          The Servlet Response
   */
  protected void service(HttpServletRequest request,
                         HttpServletResponse response)
    throws ServletException, IOException {

    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    GUIEnvironment env = GUIEnvironment.getInstance(request);
    out.println("<html>");
    out.println("<head>");
    // Get the Title of this page
    String title = "WebGUI Info";
    out.println("<title>");
    out.println(title);
    out.println("</title>");
    out.println( env.getStyleSheetLink() );
    out.println( env.getJavaScriptLink() );
    out.println("</head>");

    out.println ("<body>");
    try {
      StringBuffer temp = new StringBuffer(250);
      temp.append("\nWebGUI Version = ");
      temp.append(getWebGuiPackageVersion());
      temp.append("<BR>\n");
      temp.append("\nWebGUI Factory = ");
      temp.append(sGuiEnvironmentFactory);
      temp.append(" since ");
      getDecisionString(temp);
      temp.append("<BR>\n");
      temp.append("\nServer Info = ");
      temp.append(getServerInfo());
      temp.append("<BR>\n");
      temp.append("User Agent = ");
      temp.append(escapeHtml(env.getUserAgent()));
      temp.append("\n<!--\n");
      // Escaping '>' keeps the environment text from closing the surrounding HTML comment early.
      temp.append(escapeHtml(env.toString()));
      temp.append("\n-->\n");
      WebGroupBox grpBox = new WebGroupBox(WebGroupBox.TYPE_DEFAULT,
                                           title,
                                           temp);
      out.println(grpBox.toStringBuffer(env));
      // Shown only when initialization fell back to the default because of an exception.
      if ( sInitException != null ) {
        out.println("<br>Exception During Initialization<br><br><br><XMP>");
        sInitException.printStackTrace(out);
        out.println("</XMP>");
      }
    } catch (Throwable t) {
      out.println("There was a problem getting the version information:<BR>");
      out.println("<XMP>");
      t.printStackTrace(out);
      out.println("</XMP>");
    }
    out.println ("</body>");
    out.println("</html>");
  }
}
