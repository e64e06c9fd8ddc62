/*
 * Reads the launcher, unique ID and component name from a request, resolves the matching component
 * instance and writes inline script blocks to the given writer that stop the parent page's
 * processing and open-app indicators. The request-based method writes the processing-indicator
 * script and then passes the resolved instance to the instance-based method, which writes a second
 * block. If the lookup throws MAFComponentNotFoundException, no script is written and a diagnostic
 * line goes to standard error instead. The unique ID is the only request value written into a
 * JavaScript string, and it is escaped first.
 */
package com.brivoza.base.maf;

import com.brivoza.maflet.maf.MafletMafComponentFactory;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

public class RunAppStateAndIndicatorUtil {

	/** Constants used to represent parameter keys for those used in this service.
	 */
	private static final String p_mafjasLauncher = "jdemafjasLauncher";
	/**
	 * Request parameter holding the component's unique ID; it is used both for the instance lookup
	 * and in the run app state script.
	 */
	private static final String p_mafjasUID = "jdemafjasUID";
	private static final String p_mafjasComponent = "jdemafjasComponent";

	/**
	 * Any of the three parameters may be missing, so each value read below may be null.
	 */
	public static void updateRunAppStateAndIndicator(MafletRequest request, MafletResponse response, final PrintWriter writer ) {
        String aLauncher = request.getParameter( p_mafjasLauncher );

        String aUniqueID = request.getParameter( p_mafjasUID );

        String aComponentName = request.getParameter( p_mafjasComponent );

        MafletMafComponentInstance mci;

        try {
            // The response is cast to MafletWriterResponse; a response of another type throws
            // ClassCastException, which this method does not catch.
            mci = MafletMafComponentFactory.getMafComponent( aComponentName )
                    .getMafComponentInstance( request, (MafletWriterResponse)response, aLauncher, aUniqueID );

            // The JavaScript try/catch stops a missing parent.ProcessingIndicator from raising a
            // script error in the page.
            writer.print( "<script type=\"text/javascript\">" );
            writer.print( "try {" );
            writer.println("if(parent.ProcessingIndicator.getInstance() != null){\n" +
            "parent.ProcessingIndicator.stopProcessingIndicator();} } catch (ex) {}</script>");
            
            // The second script block is written only after the lookup succeeds, so a failed
            // lookup writes neither block.
            updateRunAppStateAndIndicator( mci, aUniqueID, writer );
        } catch ( MAFComponentNotFoundException e ) {
            // Every value being null means the request carried none of the expected parameters, so
            // all of its parameters are dumped to help trace the request.
            if (aComponentName == null && aLauncher == null && aUniqueID == null) {
                // when parameters are not available, print more diagnostics
                StringBuffer message = new StringBuffer(1024);
                message.append("MAF Component Not Found Exception; component, launcher, uniqueId are null");
                Map requestParameters = request.getParameterMap();
                    if (requestParameters != null && !requestParameters.isEmpty()) {
                        message.append("; Request parameters: ");
                        //Log every request parameter so we have a better idea of what caused this
                        Iterator iterator = requestParameters.keySet().iterator();
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            String[] values = (String[])requestParameters.get(name);
                            // A parameter can carry several values, and each one gets its own
                            // pair; for example a=1 and a=2 produce "a=1; a=2; ".
                            for (int index = 0; index < values.length; index++) {
                                message.append(name).append("=").append(values[index]).append("; ");
                            }
                        }
                    }
                   System.err.println(message);
            } else {
                String FJSText;
                FJSText = "MAF Component Not Found Exception; component: " + aComponentName + ", launcher: " + aLauncher + ", uniqueId: " + aUniqueID;
                System.err.println(FJSText);
            }
        }
	}
	
	/**
	 * This helper method will trigger the stopping of the open app indicator
	 * and, for the "PSFT_TE_V3_SW" launcher, store the run app state in the parent page.
	 * 
	 * @param mci MafletMafComponentInstance to work with.
	 * @param aUniqueID String id for this instance.
	 * @param writer PrintWriter to use.
	 */
	public static void updateRunAppStateAndIndicator(
            MafletMafComponentInstance mci, final String aUniqueID, final PrintWriter writer ) {
        writer.print( "<script type=\"text/javascript\">" );
        writer.print( "try {" );
        // The constant is compared first, so a null launcher ID falls through without an
        // exception.
        if ("PSFT_TE_V3_SW".equals(mci.getLauncherId())) {
            writer.print("parent.jdeMenuParent.storeRunAppState(\"");
            // A null ID passes through the escaper unchanged, and PrintWriter then prints the text
            // null inside the quotes.
            writer.print(escapeJsString(aUniqueID));
            writer.print("\",");
            // Written without quotes, so the browser evaluates the parent frame's own name.
            writer.print("parent.name");
            writer.print(");");
        }
        writer.println("if(parent.OpenAppIndicator.getInstance() != null){\n" +
        "parent.OpenAppIndicator.stopOpenAppIndicator();} } catch (ex) {}</script>");
	}

	/**
	 * Escapes a value for use inside a double-quoted JavaScript string within a script block.
	 */
	private static String escapeJsString( final String value ) {
        if (value == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                case '"': escaped.append("\\\""); break;
                case '\'': escaped.append("\\'"); break;
                // Angle brackets become hex escapes so a value containing a closing script tag
                // cannot end the block early; for example a<b becomes a\x3Cb.
                case '<': escaped.append("\\x3C"); break;
                case '>': escaped.append("\\x3E"); break;
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
	}
}
