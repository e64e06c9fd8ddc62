/*
 * Represents one WebSphere Application Server 7.0 installation under a given home directory.
 * Construction reads the product version file and rejects homes whose version is not 7.0.x. It
 * then copies the IBM client jars it needs from that home into the agent's lib/ext folder and
 * records the outcome in the inherited jar status. discover() acts only while that status reads 0;
 * it reads the profile registry to add, refresh or drop WASProfile components held in the
 * inherited profileMap. installWebSphereAdminClientJars offers a second route to the same jars by
 * downloading them from a base URL.
 */
package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.components.ComponentCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WAS7 extends WASServer implements MBeanRegistration, NotificationListener {

    private static Logger logger = Logger.getLogger(WAS7.class.getName());

    protected static final String versionRegex = "7\\.0\\..*";

    /**
     * Jar paths relative to wasHome, each starting with a separator so it can be appended to the
     * home directly; getIbmJarList uses this set on every platform other than os400, solaris, hpux
     * and hpia64.
     */
    protected final String[] wasJars = {
            File.separator + "runtimes" + File.separator + "com.ibm.ws.admin.client_7.0.0.jar",
            File.separator + "plugins"  + File.separator + "com.ibm.ws.security.crypto.jar",
            File.separator + "java"     + File.separator + "jre"         + File.separator + "lib" + File.separator + "ext" + File.separator + "ibmkeycert.jar",
            File.separator + "java" + File.separator + "jre" + File.separator + "lib" + File.separator + "ibmjgssprovider.jar",

    };

    /**
     * The os400 set holds only the admin client and crypto jars.
     */
    protected final String[] wasOs400Jars = {
            File.separator + "runtimes" + File.separator + "com.ibm.ws.admin.client_7.0.0.jar",
            File.separator + "plugins"  + File.separator + "com.ibm.ws.security.crypto.jar",
    };

    /**
     * Same as wasJars except that ibmjgssprovider.jar is taken from the JRE's lib/endorsed folder
     * rather than lib.
     */
    protected final String[] wasSunHpJars = {
            File.separator + "runtimes" + File.separator + "com.ibm.ws.admin.client_7.0.0.jar",
            File.separator + "plugins"  + File.separator + "com.ibm.ws.security.crypto.jar",
            File.separator + "java"     + File.separator + "jre"         + File.separator + "lib" + File.separator + "ext"     + File.separator + "ibmkeycert.jar",
            File.separator + "java" + File.separator  + "jre" + File.separator + "lib" + File.separator + "endorsed" + File.separator + "ibmjgssprovider.jar",
    };

    public WAS7(String name, String wasHome) throws Exception {
        this(name, wasHome, null, null);
    }

    /**
     * Throws if the product file cannot be read or parsed, or if its version is not 7.0.x; when it
     * returns, the jars have already been checked and copied.
     */
    public WAS7(String name, String wasHome, String username, String password) throws Exception {

        super("was7", name, wasHome);

        logger.log(Level.INFO, "Instantiating a new WAS7 instance '" + name + "' using wasHome '" + wasHome + "'.");

        //get the version from the product file
        DOMParser parser = new DOMParser();
        parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
        parser.setValidationMode(0);
        // The version file is wasHome/properties/version/WAS.product; if it is missing,
        // FileInputStream throws and construction ends here.
        parser.parse(new FileInputStream(wasHome + File.separatorChar + "properties" + File.separatorChar + "version" + File.separatorChar + "WAS.product"));

        XMLDocument document = parser.getDocument();
        // The root element's name attribute becomes the description.
        this.description = document.getDocumentElement().getAttribute("name");
        // The text of /product/version becomes the version; a null result counts as a mismatch in
        // the check below.
        this.version = E1AgentUtils.getNodeContent((Element) document.selectSingleNode("/product/version"));

        // The check comes before verifyIbmJars so that no jars are copied for a home of the wrong
        // version.
        if(this.version == null || !Pattern.matches(versionRegex, this.version)) {
            String message = "Unable to create the WebSphere instance '" + name + "' using WAS_HOME '" + wasHome + "';  the product version '" + this.version + "' did not match the expected version";
            logger.log(Level.WARNING, message);
            throw new Exception(message);
        }

        // Sets the jar status that discover() tests before doing any work.
        this.verifyIbmJars();
      }

    /**
     * Perform discovery on this WebSphere Application Server instance.
     */
    @Override
    public void discover() {

        //if we should attempt discovery of our components
        if(this.getWasJarStatus() == 0) {

            // Only reached when the jar status is 0, that is when verifyIbmJars copied nothing and
            // hit no failure and no download has since set it to 2; otherwise this method does
            // nothing.
            logger.log(Level.FINE, "Performing discovery for the WAS home '" + wasHome + "'.");

            //save the current classloader
            ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();

            // Any failure inside, including a missing registry, is logged by the catch below and
            // ends this pass; the finally block puts the saved context class loader back either
            // way.
            try {

                //parse out the profile registry file
                DOMParser parser = new DOMParser();

                File profileRegistryFile = null;

                // the profile registry is located in profile path and therefore
                //is under UserData in iSeries.
                if(!"os400".equals(E1Agent.getAgent().getPlatform())) {
                    // Off os400 the registry sits at wasHome/properties/profileRegistry.xml.
                    profileRegistryFile = new File(wasHome + File.separatorChar + "properties" + File.separatorChar + "profileRegistry.xml");
                }
                else {
                    String profilePath = wasHome;
                    String searchString = "ProdData";
                    Pattern pattern = Pattern.compile(searchString);
                    Matcher matcher = pattern.matcher(profilePath);
                    // On os400 every "ProdData" in the home path becomes "UserData", e.g.
                    // "/x/ProdData/was" gives "/x/UserData/was".
                    profilePath = matcher.replaceAll("UserData");
                    // That path gets a profileRegistry folder and a lower-case profileregistry.xml
                    // file name.
                    profileRegistryFile = new File(profilePath + File.separatorChar + "profileRegistry" + File.separatorChar + "profileregistry.xml");
                }

                // A missing or unreadable registry throws, so the removal loop below is never
                // reached and previously found profiles stay registered.
                if(!profileRegistryFile.exists() || !profileRegistryFile.canRead()) {
                    String message = "Unable to fine the profile registry in the expected location of '" + profileRegistryFile.getAbsolutePath() + "';  profiles will not be discovered for this WAS instance.";
                    logger.log(Level.WARNING, message);
                    throw new Exception(message);
                }

                logger.log(Level.FINE, "Parsing the profile registry located at '" + profileRegistryFile.getAbsolutePath() + "'.");
                parser.parse(profileRegistryFile.toURL());

                // Each /profiles/profile element is one profile; its name, path and template
                // attributes drive the steps below.
                NodeList profileNodes = parser.getDocument().selectNodes("/profiles/profile");
                // Keyed by profile name: a duplicate name overwrites the earlier element, so the
                // last one in the file wins.
                Map uniqueProfiles = new Hashtable();
                for(int i = 0; i < profileNodes.getLength(); i++) {

                    XMLElement profile = (XMLElement)profileNodes.item(i);
                    String profileName = profile.getAttribute("name");

                    //ignore empty profile names
                    if(profileName == null || profileName.length() == 0)
                        continue;

                    try {
                        //add the profile to our map
                        uniqueProfiles.put(profileName, profile);
                    }
                    catch(Throwable t) {
                        logger.log(Level.WARNING, "Failed to register the websphere profile '" + profileName + "'.");
                    }

                }

                //iterate over the profiles we found in the registry
                for(Iterator it = uniqueProfiles.keySet().iterator(); it.hasNext();){
                    // New names get a new WASProfile; names already in profileMap only have that
                    // profile's own discover() rerun.
                    Object key = it.next();

                    //see if we have a profile for this name
                    if(!profileMap.containsKey(key)) {

                        XMLElement profile = (XMLElement)uniqueProfiles.get(key);
                        String profilePath = profile.getAttribute("path");
                        String templatePath = profile.getAttribute("template");

                        boolean dmgr = false;
                        // A template ending in "dmgr" or "management" marks a deployment manager,
                        // e.g. ".../profileTemplates/dmgr" gives type "dmgr"; any other, such as
                        // ".../default", gives "default".
                        if(templatePath.endsWith("dmgr") || templatePath.endsWith("management"))
                            dmgr = true;

                        //create a new profile object for this component
                        try {
                            // The profile enters profileMap only after registration succeeds, so
                            // one whose creation or registration throws is tried again on the next
                            // discover().
                            WASProfile newProfile = new WASProfile(this, key.toString(), profilePath, dmgr?"dmgr":"default");
                            Server.getServer().getRegistry().registerComponent(newProfile, (ObjectName) null, "was_profile");
                            profileMap.put(key, newProfile);
                        }
                        catch(Throwable t) {

                        }
                    }
                    else {
                        ((WASProfile)profileMap.get(key)).discover();
                    }
                }

                //remove any profiles that have been deleted
                for(Iterator it = profileMap.keySet().iterator(); it.hasNext();){
                    // Names in profileMap that no longer appear in the registry are unregistered
                    // by their object name.
                    Object key = it.next();
                    if(uniqueProfiles.containsKey(key))
                        continue;

                    WASProfile installedProfile = (WASProfile)profileMap.get(key);
                    Server.getServer().unregisterComponent(installedProfile.getObjectName());
                    // Removing through the iterator drops the key from profileMap while this loop
                    // is still walking its key set.
                    it.remove();
                }


            }
            catch(Throwable t) {
                logger.log(Level.WARNING, "Caught an unhandled exception while discovering WAS components in '" + wasHome + "'.", t);
            }
            finally {
                //restore the classloader
                Thread.currentThread().setContextClassLoader(originalLoader);
            }
        }
    }

    /**
     * Verify that we have all the IBM jar files we need.
     */
    private void verifyIbmJars() {

        logger.fine("WebSphere Application Server version: " + this.version + ".");
        String[] wasJars = getIbmJarList();
        
        // Status starts at 0 and ends as 0 when every jar was already present with the same
        // length, 2 when at least one was copied and none failed, or 1 when a copy failed, at
        // which point the loop stops and later jars go unchecked.
        this.setWasJarStatus(0);

        File dir = new File(E1Agent.getAgent().getJdeHome(), "lib" + File.separator + "ext");
        // mkdir creates only the last folder, so jdeHome/lib must already exist for the copies
        // below to open their destinations.
        if (!dir.exists()) dir.mkdir();

        //copy any jars that are missing or differ in size
        for(int i = 0; i < wasJars.length; i++) {

            //these files live in the ws home
            File source = new File(wasHome + wasJars[i]);
            // The destination keeps only the file name, so every jar lands flat in lib/ext
            // whatever folder it came from.
            File dest = new File(dir, source.getName());

            logger.fine("Checking " + dest.getName() + " against a " + E1Agent.getAgent().getPlatform() + " WAS 7.0 or greater configuration.");
            // Only lengths are compared: a 1200-byte source against a 1000-byte copy is recopied,
            // but a copy of equal length with other content is kept.
            if(!dest.exists() || dest.length() != source.length()) {
                try {
                    FileInputStream in = new FileInputStream(source);
                    // Opening the output truncates any existing destination before the copy.
                    FileOutputStream out = new FileOutputStream(dest);

                    try {
                        logger.info("Copying file " + source.getAbsolutePath() + " to " + dest.getAbsolutePath());
                        E1AgentUtils.copy(in, out);
                        logger.fine("Source size:" + source.length() + "; Dest size:" + dest.length());
                        // Set after each successful copy, so a single copied jar is enough to make
                        // discover() skip.
                        this.setWasJarStatus(2);
                    }
                    catch(Exception e) {
                        this.setWasJarStatus(1);
                        break;
                    }
                    finally {
                        in.close();
                        out.close();
                    }
                }
                catch(Throwable t) {
                    // Also catches a source jar that cannot be opened, e.g. one absent from this
                    // WAS home.
                    this.setWasJarStatus(1);
                    break;
                }
            }
        }
        logger.fine("Was JAR status = " + this.getWasJarStatus());
    }

    /**
     * Chooses among the three arrays by the agent's platform string; each branch assigns a field
     * initialised above, so the result is never null.
     */
    private String[] getIbmJarList() {

        String[] list = null;
        if ("os400".equals(E1Agent.getAgent().getPlatform())) {
            list = wasOs400Jars;
        }
        else if("solaris".equals(E1Agent.getAgent().getPlatform()) ||
                 "hpux".equals(E1Agent.getAgent().getPlatform()) ||
                "hpia64".equals(E1Agent.getAgent().getPlatform())) {
            list = wasSunHpJars;
        
        }
        else {
            list = wasJars;
        }
  
        return list;
    }
  
    /**
     *  Get a list of ibm jars that are needed
     */
    public String getIbmJars() {

        // Joins the file names of the platform's jars with ", ", e.g. on os400
        // "com.ibm.ws.admin.client_7.0.0.jar, com.ibm.ws.security.crypto.jar"; an empty list would
        // give "".
        String jars = "";
        String[] list = getIbmJarList();
        for(int i = 0; i < list.length; i++) {
            File jar = new File(wasHome + list[i]);
            if(i == 0) {
                jars = jar.getName();
            }
            else {
                jars = jars + ", " + jar.getName();
            }
        }
        return jars;
    }

    /**
     *  Install the WebSphere admin client jars
     */
    public void installWebSphereAdminClientJars(String adminJarURL, String adminJarType) throws Exception {

        // Both arguments must be non-null; adminJarType appears only in log and error messages.
        if (adminJarURL == null)
            throw new NullPointerException("adminJarURL");

        if (adminJarType == null) 
            throw new NullPointerException("adminJarType");
        
        // The same lib/ext folder that verifyIbmJars copies into.
        String adminJarLocation = E1Agent.getAgent().getJdeHome() + File.separatorChar + "lib" + File.separatorChar + "ext";
        logger.log(Level.INFO, "Installing the WebSphere Admin Client Jar type '" + adminJarType + "' to location '" + adminJarLocation + "'.");
    
        // create the client Jar folder if it doesn't already exists
        File dir = new File(adminJarLocation);
        if (!dir.exists()) dir.mkdir();
        
        //the jars to install
        String[] wasJars = getIbmJarList();
        if(wasJars == null || wasJars.length == 0) {
            String message = "Unable to install the WebSphere Admin Client Jar of type '" + adminJarType + "' to '" + dir.getAbsolutePath() + "';  the jar was not recognized.";
            logger.log(Level.WARNING, message);
            throw new Exception(message);
        }
                    
        // check to see whether it's resonable to expect files from the specified URL
        if (adminJarType == null || adminJarURL.length() < 1) {
            String message = "Unable to download the WebSphere Admin Client Jar from url '" + adminJarURL + "' to location '" + dir.getAbsolutePath() + "';  the URL does not specify an actual file to download.";
            logger.log(Level.WARNING, message);
            throw new Exception(message);
        }
            
        try {
            
            for(int i=0; i<wasJars.length; i++) {
                //check to make sure we don't clobber a jar that already existed.
                File jarFile = new File(adminJarLocation, new File(wasJars[i]).getName());
                if( !jarFile.exists() ) {
                    // The URL is the base plus the jar's relative path with separators turned to
                    // '/', e.g. base "B" and "\plugins\com.ibm.ws.security.crypto.jar" on Windows
                    // give "B/plugins/com.ibm.ws.security.crypto.jar".
                    ComponentCollection.downloadFile(adminJarURL + wasJars[i].replace(File.separatorChar, '/'), adminJarLocation);
                    // Each download sets status 2, which stops later discover() calls from
                    // running.
                    this.setWasJarStatus(2);
                } else {
                    String message = wasJars[i] + " already exists in '" + adminJarLocation + "'.  Skipping the copy process for this jar file.";
                    logger.log(Level.INFO, message);
                }
            }
        }
        catch(Exception e) {
            String message = "Unable to download the WebSphere Admin Client Jar type'" + adminJarType + "' from URL '" + adminJarURL + "' to location '" + adminJarLocation + "';  an exception occurred during the transfer.";
            logger.log(Level.WARNING, message, e);
            // Jars fetched before the failing one stay in lib/ext; the failure is rethrown with
            // the original exception as its cause.
            throw new Exception(message, e);
        }
    }
     
}
