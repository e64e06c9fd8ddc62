package com.brivoza.mgmt.targets.pim;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>Provide an implementation of a PIM Synchronizer for the agent.
 */
public class PIMSync extends WebServer
{
	private static final Logger logger = Logger.getLogger(PIMSync.class.getName());
	   
	/**
     * <p>Constructor to create a PIM Synchronizer instance using the specified J2EE server and software component.
     */
    public PIMSync(String instanceName, String j2eeServer, String componentId, int httpPort) throws Exception
    {
    	super("pimsync", instanceName);
    	
        logger.log(Level.FINER, "Creating a new instance of '" + PIMSync.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '" + j2eeServer + "' and software component '" + componentId  +"'.");

        this.componentName = componentId;
        this.j2eeServer = j2eeServer;
        this.httpPort = httpPort;
        this.context = "/pimsync";

        // The config directory is created only when scfTargetDir is set; otherwise configDir keeps
        // whatever value the superclass gave it.
        if (scfTargetDir != null) {
	  final File cfgDir = new File(scfTargetDir,"config");
	  if (!cfgDir.isDirectory())
	    cfgDir.mkdirs();
	  this.configDir = cfgDir.getAbsolutePath();
        }
    }  
    
    /**
     * Override the standard web.xml update process so we can inject additional PIMSync configuration values
     */
    @Override
    protected boolean updateWebXml(String path)
    {
    	try
    	{
			DOMParser parser = new DOMParser();
			// non-validating
			parser.setValidationMode(0);
			parser.setAttribute(
			    "oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
	    	parser.parse((new File(path)).toURL());
	    	XMLDocument doc = parser.getDocument();
	    	
	    	// If no servlet with this servlet-class is present, the file is left untouched and the
	    	// method still returns true.
	    	Node syncServletNode = doc.selectSingleNode("//servlet[servlet-class = 'com.drarirex.pt.e1.server.tran.pimsync.SyncServlet']");
	    	if (syncServletNode!=null && syncServletNode.getNodeType() == Node.ELEMENT_NODE)
	    	{
	    		Element e = (Element)syncServletNode;
	    		
	    		// Set init-param default_path to the PIMSync config directory
	    		setInitParam(e, "default_path", getConfigDir());
	    		
	    		// Set init-param jde.home to the agent's JDE_HOME directory
	    		setInitParam(e, "jde.home", E1Agent.getAgent().getJdeHome());
	    		
	    		// Set init-param jde.instance.name to the intance name of this agent
	    		setInitParam(e, "jde.instance.name", instanceName);
	    		
	    		// Overwrites the same web.xml that was parsed, with the three init-params set.
	    		FileOutputStream out = new FileOutputStream(path);
	    		try
	    		{
	    			doc.print(out);
	    		}
	    		finally
	    		{
	    			out.close();
	    		}
	    	}
	    	
	    	return true;
			
		} catch (Exception e) {			
			// Any parse, lookup or write failure returns false instead of throwing.
			logger.log(Level.WARNING, "Unable to obtain XML document builder, unable to continue modifying web.xml", e);
	    	return false;
		}
    }

    /**
     * Override install to perform additional processing after component install and configuration
     */
	@Override
	public boolean install() throws Exception 
	{	
		// Extract the component into the install path
		logger.log(Level.FINER, "Extracting component :" + componentName);
		extractComponent(componentName, installPath, true);
		
		// Determine the context root and web URI contained in the EAR application.xml
		String applicationXmlPath = installPath + File.separator + "PIMSync_EAR.ear";
		// Both values are read from the application.xml of the EAR that was just extracted into
		// installPath.
		String contextRoot = E1AgentUtils.getApplXmlElementValue(applicationXmlPath, "context-root");
		String warArchive = E1AgentUtils.getApplXmlElementValue(applicationXmlPath, "web-uri");
		
		// The context-root to WAR mapping must be added before super.install() runs.
		contextMapping.put(contextRoot, warArchive);
		
		if (!super.install())
			return false;
		
		return true;
	}
}
