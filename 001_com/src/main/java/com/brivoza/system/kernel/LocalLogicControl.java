package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Controls the locations in which business logic may execute.  Business logic
 * may run on the local application server or some a remote host such as the
 * Enterprise Server.  The configuration file <code>LocalLogicCatalog.xml</code>
 * contains all the control information. 
 * The control file is loaded into main memory as soon as the class
 * is loaded.
 * <p>The control file may look like this:
 *    <pre>
 * &lt?xml version="1.0"?&gt
 * &lt?LocalLogicCatalog&gt
 *     &lt;business-logic module="GL" function="F0011Z1A"
 *                     run-local="true" /&gt
 *     &lt;business-logic module="GL" function="F0012Z1A"
 *                     run-local="true" /&gt
 *     &lt;business-logic module="GL" function="F0014Z1A"
 *                     run-local="true" /&gt
 * &lt;/LocalLogicCatalog&gt
 *    </pre>
 *    The above information specifies that business functions F0011Z1A,
 *    F0012Z1A, and F0014Z1A should run locally rather than on the
 *    remote Enterprise Server.  The remote Enterprise Server may be
 *    running a different set of business logic.  When the local 
 *    logic control is used, the business logic in the control file
 *    should be made available to the local application server but
 *    any business logic not in the file is run on the remote 
 *    Enterprise Server.
 */
public final class LocalLogicControl 
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(LocalLogicControl.class);
    private static final String CONTROL_FILE = "LocalLogicCatalog.xml";
    /**
     * Static fields start in textual order, so sE1Logger and sModules exist before the static
     * block below reads them.
     */
    private static final LocalLogicControl INSTANCE = new LocalLogicControl(); 

    /*------------------------------------------------------------
     * Module name <=> Set of function names
     *------------------------------------------------------------*/
    private static Map sModules = new HashMap();

    /**
     * This block must stay below the sModules declaration. If it moved above, loadControlFile
     * would fill a map that the sModules initializer then replaces with an empty one.
     */
    static
    {
        loadControlFile();
    }
    
    /**
     * Only one instance exists, so this flag acts for the whole process.
     */
    private boolean mEnabled = true; 

    /**
     * Constructs a <code>LocalLogicControl</code>.
     */
	private LocalLogicControl() 
    {
	}


    /**
     * Gets the singleton instance of this class.
     */
    public static LocalLogicControl getInstance()
    {
        return INSTANCE;
    }


    /**
     * Checks to see if the business function is run locally or on the
     * Enterprise Server.
     *
     * @param module the module name
     * @param function the business function name
     * @return true if the business function should be run on the
     * local application server otherwise false is returned if the
     * business function should be run on the remote Enterprise
     * server.
     */
    public boolean runLocal(String module, String function)
    {
        // When disabled, every function runs remotely whatever the control file says.
        if(mEnabled == false)
            return false;
        
        // Module keys are stored upper-cased and trimmed, but the argument is not, so callers must
        // pass the upper-case module name. Function names are trimmed only, and their case is
        // kept.
        Set s = (Set)sModules.get(module);
        // A module absent from the file, or a missing file, means remote execution.
        return (null != s ? s.contains(function) : false);
    }


    /**
     * Enables or disables running local logic regardless of what is
     * in the control file.
     *
     * @param b if true then local logic control is enabled otherwise
     * local logic control is disabled and all business logic executes
     * on the remote Enterprise Server.
     */
    public void setEnabled(boolean b)
    {
        mEnabled = b;
    }


    /**
     * Loads the control file from the classpath and fills the module map.
     */
    private static void loadControlFile()
    {
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.JDBJ,
                "Attempting to load the local logic control file '" + CONTROL_FILE + "' from the classpath.",
                null, null, null);
        }

        // The resource is looked up with the class loader of whichever thread first loads this
        // class.
        ClassLoader cl = Thread.currentThread().getContextClassLoader(); 
        InputStream in = cl.getResourceAsStream(CONTROL_FILE); 
        // A missing file logs a warning and leaves the map empty.
        if(null == in)
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("LocalLogicControl.loadControlFile(): ");
            msg.append("local logic control file not found in classpath: ");
            msg.append(CONTROL_FILE);
        
            StringBuffer solution = new StringBuffer(286);
            solution.append("Validate that the local logic control file '");
            solution.append(CONTROL_FILE);
            solution.append("', which is used to determine which logic (NER, BSFN, etc)"); 
            solution.append(" run locally,");
            solution.append(" properly exists within the classpath, typically in WEB-INF/classes");
            sE1Logger.warn(JdeLogComponent.JDBJ, msg.toString(), solution.toString(), null, null);
            return;
        }

        try
        {
            SAXParser parser = null;
            try
            {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // external entities are never resolved
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parser = factory.newSAXParser();
            }
            catch(ParserConfigurationException ex)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("LocalLogicControl.loadControlFile(): ");
                msg.append("failed to create SAX parser: ");
                msg.append(ex.getMessage());
                sE1Logger.severe(JdeLogComponent.JDBJ, msg.toString(), null, null, ex);
                return;
            }
            catch(SAXException ex)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("LocalLogicControl.loadControlFile(): ");
                msg.append("failed to create SAX parser: ");
                msg.append(ex.getMessage());
                sE1Logger.severe(JdeLogComponent.JDBJ, msg.toString(), null, null, ex);
                return;
            }
            catch(FactoryConfigurationError ex)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("LocalLogicControl.loadControlFile(): ");
                msg.append("failed to create SAX parser: ");
                msg.append(ex.getMessage());
                sE1Logger.severe(JdeLogComponent.JDBJ, msg.toString(), null, null, ex);
                return;
            }

            // The early returns below still close the stream in finally. Entries added before a
            // parse error stay in the map.
            ParseHandler ph = new ParseHandler();
            try
            {
                parser.parse(in, ph);
            }
            catch(SAXException ex)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("LocalLogicControl.loadControlFile(): ");
                msg.append("failed to parse local logic control file: ");
                msg.append(ex.getMessage());
                sE1Logger.severe(JdeLogComponent.JDBJ, msg.toString(), null, null, ex);
                return;
            }
            catch(IOException ex)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("LocalLogicControl.loadControlFile(): ");
                msg.append("failed to parse local logic control file: ");
                msg.append(ex.getMessage());
                sE1Logger.severe(JdeLogComponent.JDBJ, msg.toString(), null, null, ex);
                return;
            }
        }
        finally
        {
            try
            {
                in.close();
            }
            catch(IOException ex)
            {
                StringBuffer msg = new StringBuffer(286);
                msg.append("LocalLogicControl.loadControlFile(): ");
                msg.append("failed to parse local logic control file: ");
                msg.append(ex.getMessage());
                sE1Logger.warn(JdeLogComponent.JDBJ, msg.toString(), null, null, ex);
            }
        }

        // The success message is logged only when none of the error paths above returned.
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.JDBJ,
                "Successfully loaded the logical logic control file '" + CONTROL_FILE + "'",
                null, null, null);
        }
    }


    /**
     * Parses the XML control file.
     */
    private static class ParseHandler extends DefaultHandler
    {
        public void startElement(String uri, String localName, String qName, Attributes attrs)
        {
            String module;
            String function;
            String runLocal;
            // The element name is matched without regard to case, against the qualified name.
            if(qName.equalsIgnoreCase("business-logic"))
            {
                module = attrs.getValue("module");
                function = attrs.getValue("function");
                runLocal = attrs.getValue("run-local");
                // An element missing any of the three attributes is skipped. The logged name may
                // read "null".
                if(null == module || null == function || null == runLocal)
                {
                    StringBuffer msg = new StringBuffer(286);
                    msg.append("LocalLogicControl: ");
                    msg.append("ParseHandler.startElement(): ");
                    msg.append("incomplete local logic description in control file, ");
                    msg.append("name=");
                    msg.append(function);
                    sE1Logger.warn(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
                    return;
                }

                // The module name is upper-cased and then trimmed, to match lookups by upper-case
                // module name.
                module = module.toUpperCase().trim();

                function = function.trim();

                // Only the text "true", in any case, counts as true. Any other value skips the
                // element and never removes an entry added earlier.
                boolean run = Boolean.valueOf(runLocal).booleanValue();
                if(run)
                {
                    Set s = (Set)sModules.get(module);
                    if(null == s)
                    {
                        s = new HashSet();
                        sModules.put(module, s);
                    }
                    // A repeated function name in the same module collapses into one set entry.
                    s.add(function);
                }
            }
        }  // startElement
    }  // class ParseHandler

}
