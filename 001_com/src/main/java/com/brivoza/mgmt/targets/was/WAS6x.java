/*
 * Checks and manages a WebSphere 6.0 or 6.1 installation. The constructor reads the product name
 * and version from WAS.product under wasHome and rejects any other version. It then checks that
 * the IBM admin client jars are in the agent's lib/ext directory and records a jar status.
 * discover() runs only while that status is 0. It parses the profile registry and reconciles it
 * with profileMap: it creates and registers new profiles, rediscovers known ones and unregisters
 * those no longer listed. installWebSphereAdminClientJars downloads any missing admin client jars
 * into the same lib/ext directory.
 */
package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.components.ComponentCollection;
import com.brivoza.mgmt.components.WebSphereAdminClientComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class to manage a WebSphere Application Server.
 */
public class WAS6x extends WASServer implements MBeanRegistration, NotificationListener
{
    private static Logger logger = Logger.getLogger(WAS6x.class.getName());

    // pattern matching: specific WAS version
    protected static final String versionRegex = "6\\.[01]\\..*";

    // locations of the IBM jars relative to WAS_HOME
    protected final String[] wasJars = 
        {
        	File.separator+"runtimes"+File.separator+"com.ibm.ws.admin.client_6.1.0.jar",
        	File.separator+"plugins"+File.separator+"com.ibm.ws.security.crypto_6.1.0.jar",
        	File.separator+"java"+File.separator+"jre"+File.separator+"lib"+File.separator+"ext"+File.separator+"ibmkeycert.jar"
        };
    // OS400
    protected final String[] wasOs400Jars = 
        {
    		File.separator+"runtimes"+File.separator+"com.ibm.ws.admin.client_6.1.0.jar",
    		File.separator+"plugins"+File.separator+"com.ibm.ws.security.crypto_6.1.0.jar"
        };

    
    /**
     * Creates an instance of the WebSphere component.
     * @param wasHome the WAS_HOME installation directory that contains the WebSphere configuration.
     */
    public WAS6x(String instanceName, String wasHome) throws Exception
    {
        // Delegates with no mdfTDir or scfTDir, so both are null in the four-argument constructor.
        this(instanceName, wasHome, null, null);
    }
    
    /**
     * Creates an instance of the WebSphere component.
     * @param wasHome the WAS_HOME installation directory that contains the WebSphere configuration.
     */
     public WAS6x(String instanceName, String wasHome, String mdfTDir, String scfTDir) throws Exception
     {
        super("was6", instanceName, wasHome);

        logger.log(Level.INFO, "Instantiating a new WAS6 instance '" + instanceName + "' using wasHome '" + wasHome + "'.");

        DOMParser parser = new DOMParser();
        parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
        // non-validating
        parser.setValidationMode(0);
        // The product descriptor must sit at wasHome/properties/version/WAS.product; if it is
        // missing or unreadable, the exception propagates and no instance is created.
        parser.parse(new FileInputStream(wasHome + File.separatorChar + "properties" + File.separatorChar + "version" + File.separatorChar + "WAS.product"));
        
        XMLDocument doc = parser.getDocument();
        // description comes from the root element's name attribute, and version from the text of
        // /product/version.
        description = doc.getDocumentElement().getAttribute("name");
        version = E1AgentUtils.getNodeContent((Element)doc.selectSingleNode("/product/version"));

        if ((version == null) || !Pattern.matches(versionRegex, version))
        {
        	String message = "Unable to create the WebSphere instance '" + instanceName + "' using WAS_HOME '" + wasHome + "';  the product version '" + version + "' did not match the expected version";
        	logger.log(Level.WARNING, message);
            throw new Exception(message);
        }
        
        // Now process the IBM jars
        verifyIbmJars();
    }
		
	/**
     * Perform discovery of the WAS components in the configured wasHome
     */
    @Override
    public void discover()
	{
    	// Only perform discovery if the jar verification succeeded (status 0)
    	if (getWasJarStatus() == 0)
    	{
	    	logger.log(Level.FINE, "Performing discovery for the WAS home '" + wasHome + "'.");
	
	    	// The thread's context class loader is saved here and restored in the finally block.
	    	// Any change made by profile code called inside the try therefore ends when this
	    	// method returns.
	    	ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
	    	try
	        {
	            DOMParser parser = new DOMParser();
	            
	    		File profileRegistryFile = null;
	    		if (!"os400".equals(E1Agent.getAgent().getPlatform()))
	    		{
		            profileRegistryFile = new File(wasHome +  File.separatorChar + "properties" + File.separatorChar  + "profileRegistry.xml");
	    		}
	    		else
	    		{
		            // On os400, profile data lives under UserData instead of ProdData, so every
		            // "ProdData" in wasHome is replaced. For example,
		            // "/QIBM/ProdData/WebSphere/AppServer/V61/Base" becomes
		            // "/QIBM/UserData/WebSphere/AppServer/V61/Base". The registry file there is
		            // profileRegistry/profileregistry.xml.
		            String wasDataHome = Pattern.compile("ProdData").matcher(wasHome).replaceAll("UserData");
	            	profileRegistryFile = new File(wasDataHome + File.separatorChar + "profileRegistry" + File.separatorChar  + "profileregistry.xml");
	    		}
	    		
	            if (!profileRegistryFile.exists() || !profileRegistryFile.canRead())
	            {
	            	String message = "Unable to fine the profile registry in the expected location of '" + profileRegistryFile.getAbsolutePath() + "';  profiles will not be discovered for this WAS instance.";
	                logger.log(Level.WARNING, message);
	                // The throw is caught by the outer catch below, which logs it. This discovery
	                // pass then ends without adding, rediscovering or removing any profile.
	                throw new Exception(message);
	            }
	            logger.log(Level.FINE, "Parsing the profile registry located at '" + profileRegistryFile.getAbsolutePath() + "'.");
	            
	            parser.parse(profileRegistryFile.toURL());
	
	            NodeList profileNodeList = parser.getDocument().selectNodes("/profiles/profile");
	            
	            // The map of profiles known to this instance
	            Map originalProfileMap = profileMap;
	            
	            // Build a new profile map containing the current set of profiles by name,
	            // to compare against the known profiles after this resync of the profile registry
	            Map currentProfileMap = new Hashtable();
	            // Builds a map from profile name to registry element and skips entries with no or
	            // empty name. If two entries share a name, the later element replaces the earlier
	            // one.
	            for (int i=0;i<profileNodeList.getLength();i++)
	            {
	                XMLElement profileElement = (XMLElement)profileNodeList.item(i);
	                String profileName = profileElement.getAttribute("name");
	                
	                // Verify that the profile name is valid
	                if ((profileName==null) || 
	                	(profileName.length()==0))
	                	continue;
	
	                try
	                {
	                	currentProfileMap.put(profileName, profileElement);
	                }
	                catch(Throwable t)
	                {
	                    logger.log(Level.WARNING, "Failed to register the websphere profile '" + profileName + "'.");
	                }
	            }
	            
	            // Process the map of known profiles
	            for (Object profileKey: currentProfileMap.keySet())
	            {	            		
	            	// New profile if not in the static map
	            	if (!originalProfileMap.containsKey(profileKey))
	            	{
	            		XMLElement profileElement = (XMLElement)currentProfileMap.get(profileKey);
	            		
	            		String profileLocation = profileElement.getAttribute("path");
	            		String template = profileElement.getAttribute("template");
	            		
	            		// Create the profile from its registry entry
	            		try
	            		{
	            			// The profile type is "dmgr" when the template path ends in "dmgr" and
	            			// "default" otherwise. A missing template attribute, or a failure in
	            			// construction or registration, lands in the catch below. The profile
	            			// is then not stored, and the next discover() call tries again.
	            			WASProfile wasProfile = new WASProfile(this, profileKey.toString(), profileLocation, (template.endsWith("dmgr") ? "dmgr" : "default"));
	                		
	            			// Register and store the profile in this JVM
	    	            	Server.getServer().getRegistry().registerComponent(wasProfile, (ObjectName)null, "was_profile");
	
	    	            	// profileMap and originalProfileMap are the same object, so this
	    	            	// addition is visible to the removal loop below. That loop skips it,
	    	            	// because the key is also in currentProfileMap.
	    	            	profileMap.put(profileKey, wasProfile);
	            		}
	            		catch(Throwable t)
	            		{
	            			// Ignore profiles that errored out on creation
	            		}
	
	            	}
	            	// Profile that has already been discovered, let's run discovery on it
	            	else
	            	{
	            		WASProfile p = (WASProfile)profileMap.get(profileKey);
	            		// Any Throwable escaping a profile's own discovery goes to the outer
	            		// catch. This ends the pass before later profiles and the removal loop
	            		// run.
	            		p.discover();
	            	}
	            }
	            
	            // Process the known profile list, looking for profiles that no longer exist in the registry
	            for (Object profileKey: new ArrayList(originalProfileMap.keySet()))
	            {
	            	// Nothing to do for profiles that appear in the registry
	            	if (currentProfileMap.containsKey(profileKey))
	            		continue;
	
	            	// If the profile does not appear in the registry, but is known, it should be unregistered from the MBS
	            	WASProfile registeredProfile = (WASProfile)originalProfileMap.get(profileKey);
	            	
	            	// Unregister this profile
	            	Server.getServer().unregisterComponent(registeredProfile.getObjectName());
	            	// Removing from profileMap changes the map the loop reads keys from. That is
	            	// why the loop walks an ArrayList copy of the keys, not the live key set.
	            	profileMap.remove(profileKey);
	            }
	        }
	        catch(Throwable t)
	        {
	        	logger.log(Level.WARNING, "Caught an unhandled exception while discovering WAS components in '" + wasHome + "'.", t);
	        }
	        finally
	        {
	            Thread.currentThread().setContextClassLoader(contextClassLoader);
	        }
    	}
	}
 
    // Jar status: 0 = verified, 1 = missing, 2 = installed
    private void verifyIbmJars() 
    {
    	logger.fine("WebSphere Application Server version: " + version + ".");

		String[] ibmJars = getIbmJarList();

		// The status starts at 0 (verified). Any copy raises it to 2 and any failure sets it to 1.
		// Since discover() needs 0, an instance that had to copy jars or failed to find them does
		// not discover profiles.
		setWasJarStatus(0);

		// get ext directory of agent JVM
		File agentExtDir = new File(E1Agent.getAgent().getJdeHome(), "lib"+File.separator+"ext");

		// if it doesn't exist, create it
		if (!agentExtDir.exists()) agentExtDir.mkdir();

		// On os400 the list has two jars; on other platforms it has three, the third being
		// ibmkeycert.jar from WebSphere's JRE.
		for (int i=0; i < ibmJars.length; i++) {
			File wasJar = new File(wasHome + ibmJars[i]);
			// Each jar is expected in the agent's lib/ext under the same file name it has under
			// wasHome.
			File jar = new File(agentExtDir, wasJar.getName());
			// For 6.0 the jars are only checked, never copied. Each missing one sets status 1, and
			// the loop goes on so that every missing jar is logged.
			if (version.startsWith("6.0")) {
				logger.fine("Checking "+jar.getName()+" against a "+E1Agent.getAgent().getPlatform()+ " WAS 6.0 configuration.");
				if (!jar.exists()) {
					setWasJarStatus(1);
					logger.fine(jar.getAbsolutePath()+" not found." + "  This jar is needed for discovery and connection to your WebSphere Applicaiton Server.");										
				}
			} 
			else
			{
				logger.fine("Checking "+jar.getName()+" against a "+E1Agent.getAgent().getPlatform()+ " WAS 6.1 or greater configuration.");
				// For 6.1, a jar already in lib/ext with the same byte length as the source counts
				// as current and is left alone. Otherwise it is copied over from wasHome.
				if (jar.exists() && (jar.length()==wasJar.length())) continue;

				try 
				{
					FileInputStream in = new FileInputStream(wasJar);
					FileOutputStream out = new FileOutputStream(jar);
					try 
					{
						logger.info("Copying file "+wasJar.getAbsolutePath()+" to "+jar.getAbsolutePath());
						E1AgentUtils.copy(in, out);
						logger.fine("Source size:"+wasJar.length()+"; Dest size:"+jar.length());
						// Example: if the first two jars match in size and the third is absent,
						// the third is copied and the final status is 2.
						setWasJarStatus(2);
					}
					catch(Exception e) {
						setWasJarStatus(1);
						break;
					}
					finally {
						in.close();
						out.close();
					}
				}
				catch(Throwable t) {
					// An unopenable source or target, such as a jar missing under wasHome, sets
					// status 1 and stops checking the remaining jars.
					setWasJarStatus(1);
					break;
				}
			}
		}
		logger.fine("Was JAR status = "+getWasJarStatus());
	}

	private String[] getIbmJarList() {
		String[] ibmJars = null;
    	// The platform string from the agent chooses the list, and only the exact value "os400"
    	// selects the shorter one.
    	if ("os400".equals(E1Agent.getAgent().getPlatform())) {
    		ibmJars = wasOs400Jars;
    	}
    	else {
    		ibmJars = wasJars;
    	}
    	return ibmJars;
	}
	
	public String getIbmJars() {
		String jarnames = "";
		// For 6.0 only the jar file names are listed, since those jars must already be in lib/ext.
		// For example: "com.ibm.ws.admin.client_6.1.0.jar, com.ibm.ws.security.crypto_6.1.0.jar,
		// ibmkeycert.jar".
		if (version.startsWith("6.0")) {
			
			String[] ibmJars = getIbmJarList();
			// Both jar lists are non-empty, so reading element 0 before the loop is safe. The loop
			// then appends the rest, separated by ", ".
			File jar = new File(wasHome + ibmJars[0]);
			jarnames = jar.getName();
			for (int i=1; i < ibmJars.length; i++) {
				jar = new File(wasHome + ibmJars[i]);	
				jarnames += (", "+jar.getName());
			}
		} 
		else {
			String[] ibmJars = getIbmJarList();
			File jar = new File(wasHome + ibmJars[0]);
			// For 6.1 the absolute source paths under wasHome are listed, because those are the
			// files that get copied.
			jarnames = jar.getAbsolutePath();
			for (int i=1; i < ibmJars.length; i++) {
				jar = new File(wasHome + ibmJars[i]);			
				jarnames += (", "+jar.getAbsolutePath());
			}
		}
		return jarnames;
	}
	
	/**
     * Download the WebSphere admin client jars of the given type into the agent's lib/ext directory.
     */
    public void installWebSphereAdminClientJars(String serviceDir, String jarType) throws Exception {
     	
    	if (serviceDir == null) throw new NullPointerException("adminJarURL");
    	if (jarType == null) throw new NullPointerException("adminJarType");
    	
        String extDir = E1Agent.getAgent().getJdeHome() + File.separatorChar + "lib" + File.separatorChar +"ext";
    	logger.log(Level.INFO, "Installing the WebSphere Admin Client Jar type '" + jarType +"' to location '" + extDir + "'.");

    	File extDirFile = new File(extDir);
    	if (!extDirFile.exists())
    		extDirFile.mkdir();
    	
    	// The jar type decides which file names are needed. An unknown type, which yields null or
    	// an empty list, fails before anything is downloaded.
    	String[] requiredAdminClientJarFiles = WebSphereAdminClientComponent.getRequiredAdminClientJarFiles(jarType);
    	if ((requiredAdminClientJarFiles == null) || (requiredAdminClientJarFiles.length == 0))
    	{
			String message = "Unable to install the WebSphere Admin Client Jar of type '" + jarType + "' to '" + extDirFile.getAbsolutePath() + "';  the jar was not recognized.";
			logger.log(Level.WARNING, message);
    		throw new Exception(message);    		
    	}
    	
    	// An empty serviceDir is rejected because it gives no location to download from.
    	if ((jarType == null) || (serviceDir.length() < 1))
    	{
			String message =  "Unable to download the WebSphere Admin Client Jar from url '" + serviceDir + "' to location '" + extDirFile.getAbsolutePath() + "';  the URL does not specify an actual file to download.";
			logger.log(Level.WARNING, message);
    		throw new Exception(message);
    	}
    	
		try 
		{
			for (int i=0;i<requiredAdminClientJarFiles.length;i++)
			{
				// Files already in lib/ext are kept as they are, whatever their content, and only
				// absent ones are downloaded.
				File f = new File(extDir, requiredAdminClientJarFiles[i]);
				if (!f.exists()) {

					// Each file name is appended directly to serviceDir with no separator added,
					// so serviceDir must already end with one.
					ComponentCollection.downloadFile(serviceDir + requiredAdminClientJarFiles[i], extDir);
					// Each successful download sets the jar status to 2, the same value
					// verifyIbmJars uses after copying.
					setWasJarStatus(2);
				}
				else {
					String message = requiredAdminClientJarFiles[i] + " already exists in '" + extDir + "'.  Skipping the copy process for this jar file.";
					logger.log(Level.INFO, message);
				}
			}
		} 
		catch (Exception e) 
		{
			String message = "Unable to download the WebSphere Admin Client Jar type'" + jarType + "' from URL '" + serviceDir + "' to location '" + extDir + "';  an exception occurred during the transfer.";
			logger.log(Level.WARNING, message, e);
    		// A failed download stops the loop. Jars downloaded before it stay in lib/ext, and the
    		// status keeps whatever value it had reached.
    		throw new Exception(message, e);
		}

	}
}
