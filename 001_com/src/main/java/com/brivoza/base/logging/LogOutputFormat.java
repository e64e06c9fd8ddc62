package com.brivoza.base.logging;

/**
 * Constant interface which defines various output format patterns that are used with log4j,
 * java.util.logging and JDeLogging
 * <p>I = Instance of sun.applet.AppletViewer or java.awt.Frame/Instance name<br>
 * C = Class name<br>
 * D = Thread JDEUser Date Stamp<br>
 * M = Method Name<br>
 * T = Instance Hex Code<br>
 * t = Thread Name<br>
 * m = Logging Message<br>
 * L = Source Line Number<br>
 * n = Platform specific carriage return<br>
 * p = Logging Level<br>
 * x = Context Name consisting of AgentID, SessionID and MethodName
 *   <br>Example: Context = "E1ARunTime0-S-2" (AgentID is "E1ARunTime0", SessionID is "S-2" and MethodName is blank)<br>
 */
public interface LogOutputFormat  {
	
	/**
	 * DefaultFormat only searches a pattern for the exact text "[Line %L]" and "[%t]" to turn on
	 * line numbers and thread names, so those tokens must keep that spelling and bracketing.
	 */
	public static final String 
	JDE_DEFAULT_CONVERSION_PATTERN       = "%d{dd MMM yyyy HH:mm:ss,SSS} [%t] [%-6p] %x - %m%n",  // For all non-thin client loggers except Tools Debugger
	JDE_TOOLS_CONVERSION_PATTERN         = "%d{dd MMM yyyy HH:mm:ss,SSS} [Line %L] [%-6p] %x - %m%n",  // For Tools Debugger only
	JDE_THREAD_TOOLS_CONVERSION_PATTERN  = "%d{dd MMM yyyy HH:mm:ss,SSS} [Line %L] [%t] [%-6p] %x - %m%n",  // For Tools Debugger only
	JDE_APPS_CONVERSION_PATTERN          = "%d{dd MMM yyyy HH:mm:ss,SSS} [%-6p] %x - %m%n";  // For all apps such as JDERJADebug or JDERDebug
}
