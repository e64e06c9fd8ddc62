/*
 * Builds the portlet, maflet and provider deployment descriptors for a portlet web archive, and
 * writes them and the configuration files into that archive. buildGenSet wraps buildPortletModel,
 * which asks the subclass to fill the model, and then loads application modes from GenApp.ini into
 * the static APP_MODE_MAP. generate adds fixed portlets and one entry per selected instance,
 * copies each configuration file into the war, and writes the portlet descriptor. It then calls
 * generateMafletDeployment, which merges the war's maflet.xml with one maflet per selected portlet
 * and ends by writing provider.xml. Modes are read only from the shared map, so the map must be
 * filled first or no mode is set.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringUtils;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.LanguagesContainer;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.generator.model.PortletInstance;
import com.brivoza.runtime.generator.model.PortletsTableModel;
import com.drarirex.e1.container.deployment.MafletApplicationDeployment;
import com.drarirex.e1.container.deployment.MafletContainerType;
import com.drarirex.e1.container.deployment.MafletDeployment;
import com.drarirex.portlet.deployment.CustomPortletDeployment;
import com.drarirex.portlet.deployment.DeploymentParseException;
import com.drarirex.portlet.deployment.GeneratorMafletDeployment;
import com.drarirex.portlet.deployment.PlutoDeploymentMerge;
import com.drarirex.portlet.deployment.PortletApplicationDeployment;
import com.drarirex.portlet.deployment.PortletDeployment;
import com.drarirex.portlet.deployment.PortletDeploymentE1Menu;
import com.drarirex.portlet.deployment.PortletDeploymentGraphXML;
import com.drarirex.portlet.deployment.PortletDeploymentStrutsAction;
import com.drarirex.portlet.deployment.UpdateJarDeployment;
import com.drarirex.provider.deployment.ProviderApplicationDeployment;
import com.drarirex.provider.deployment.ProviderDeploymentPortlet;
import com.drarirex.provider.deployment.ProviderDeploymentPreferenceStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Subclasses supply how portlets are found and how localized text is fetched; this class turns the
 * selected instances into descriptors and updates the war.
 */
public abstract class PortletDeploymentGenEngine extends BaseGenEngine {
   
    /**
     * File name of the runtime maflet descriptor. It is written to the work directory and then
     * placed under WEB-INF in the war, or removed from the war when no portlet is selected.
     */
    private static final String RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR = "runtimeMaflet.xml";
    /**
     * Class name set on every maflet built from a selected portlet instance.
     */
    public static final String MAFLET_CLASS_FDA_PORTLETS = "com.drarirex.portlet.webclient.WebClientMaflet";

    // XML node names in maflet.xml that are needed here.
    private static final String MAFLET_NODE_NAME = "maflet-name";
    /**
     * Optional child element whose text is passed to setIncludedInProvider; the provider step
     * later filters on it.
     */
    private static final String MAFLET_NODE_DESCRIPTION = "description";
    private static final String MAFLET_NODE_INCLUDE = "include";

    /**
     * Keys are trimmed, upper-cased application names from GenApp.ini and values are mode strings.
     * Lookups use getAppId() unchanged, so an id matches only when it is already upper-case. The
     * map is static, so all engines share it and it is never cleared.
     */
    private static final Map APP_MODE_MAP = new HashMap();
    
    /**
     * Fills the model with portlet instances and returns the count that buildPortletModel logs as
     * the number found.
     */
    protected abstract int buildModelList(Generator parent
            , GeneratorModel model) throws JavaGenException;
    /**
     * Returns the portlet text in the given language. addPortletInstance treats a result equal to
     * its langKey as "no translation" and skips it.
     */
    protected abstract String fetchPortletText(String appId, String formId, String language)
            throws JavaGenException;

    @Override
    public void buildGenSet(Generator parent, GeneratorModel model) throws JavaGenException {
        // Generation is initialised before the model is built and torn down afterwards;
        // readGenAppIni runs in between, so modes are reloaded on every build and existing keys
        // are overwritten.
        parent.getGenEngine().initGeneration(model);

        buildPortletModel(parent,model);
        readGenAppIni();
        
        parent.getGenEngine().postGenerationTearDown(model);
    }

    public void buildPortletModel(Generator parent, GeneratorModel model) throws JavaGenException {
        parent.clearStatusBar();
        // When the worker thread has been stopped, nothing is built and no count is logged.
        if (!isThreadTerminated()) {
            int ndx=0;
            ndx = buildModelList(parent,model);
                        
            parent.clearStatusBar();
            Logger.writeStatusLog(ndx  + " portlets have been found");
        }
    }

    /**
     * Wraps addPortletInstance and catches any exception from it. Failures are logged and reported
     * as false, so the caller can skip one portlet and carry on with the others.
     */
    protected boolean addPortletInstanceToModel(PortletsTableModel portletsTableModel,
                                                String appId, String versionText,
                                                String versionID, String formName,
                                                String title, String langKey,
                                                boolean editFlag)
    {
        boolean success = false;
        try {
            portletsTableModel.addPortletInstance(addPortletInstance(appId,
                                                                     versionText,
                                                                     versionID,
                                                                     formName,
                                                                     title,
                                                                     langKey,
                                                                     editFlag));
            success = true;
        } catch (Exception e) {
            // appId and formName are joined with no separator in the log text, e.g. "P01012" and
            // "W01012B" give "P01012W01012B".
            Logger.writeErrorLog("Adding portlet " + appId + formName + "failed", e);
        }
        return success;
    }

    /**
     * Creates one instance with the title stored as its "en" description. It then adds one
     * description for each installed language that passes isLanguageValid, has a non-blank key,
     * and has a fetched text that differs from langKey.
     */
    public PortletInstance addPortletInstance(String appId,
            String versionText, String versionID, String formName,
            String title, String langKey, boolean editFlag)
            throws Exception {
        
        LanguagesContainer langs = LanguagesContainer.getSingleton();
        PortletInstance inst;
        String[] langArray;
        String[] descArray;
        String[] isoLangArray;
        String description = null;

        inst = new PortletInstance(this, title, appId, formName, versionText,
                                   versionID);
        inst.addLocalizedDescription("en", title);
        inst.setEditable(editFlag);

        // The three arrays are parallel: index i gives the key, the description and the ISO code
        // of the same installed language.
        langArray = langs.getKeys();
        descArray = langs.getDescs();
        isoLangArray = langs.getIsoCodes();

        // Get description in each language installed
        for (int i = 0; i < langs.getCount(); ++i) {
            if (LanguagesContainer.isLanguageValid(descArray[i], langArray[i])){
                // A blank key marks the default language. Its key becomes two spaces, which trim
                // back to empty, so the check below skips it and English comes only from the title
                // added above.
                if (langArray[i].trim().length() == 0) {
                    descArray[i] = "English (Default Language)";
                    langArray[i] = "  ";
                }
                String lang = langArray[i].trim();
                if (lang.length() > 0){
                    // One fetch per language. The result must not be null, because equals is
                    // called on it directly.
                    description = fetchPortletText(appId, formName, lang);
                    if(!description.equals(langKey)) {
                        // ISO codes are copied and the two Chinese variants are rewritten with a
                        // hyphen, e.g. "zh_TW" becomes "zh-TW"; every other code is used as
                        // stored.
                        String isoStr = new String(isoLangArray[i]);
                        if (isoStr.equalsIgnoreCase("zh_CN")) {
                            isoStr = new String("zh-CN");
                        } else if (isoStr.equalsIgnoreCase("zh_TW")) {
                            isoStr = new String("zh-TW");
                        }
                        inst.addLocalizedDescription(isoStr, description);
                    }
                }
            }
        }
        return inst;
    }

    /**
     * Builds the descriptor entry for one instance. Its name is derived by the same rule that
     * generateMafletDeployment uses, so a portlet and its maflet get equal names.
     */
    protected PortletDeployment createPortletDeployment(
        PortletInstance inst) 
    {
        PortletDeployment deploy;
        StringBuffer buffer;

        buffer=new StringBuffer(inst.getDescription());
        // The suffix is appended when a version id exists, but the suffix is the version text. For
        // example, a description "Order-Entry" with version text "ZJDE0001" gives
        // "Order-Entry_ZJDE0001" before the hyphen replacement.
        if(inst.getVersionId() != null) {
            buffer.append("_");
            buffer.append(inst.getVersionText());
        }

        // When the application has no entry in GenApp.ini, the mode stays null and is passed on as
        // null.
        String mode = null;
        if(APP_MODE_MAP.containsKey(inst.getAppId())){
            mode =  (String)APP_MODE_MAP.get(inst.getAppId());
        }

        // Hyphens become underscores and the result goes through StringUtils.removeBlanks, e.g.
        // "Order-Entry_ZJDE0001" becomes "Order_Entry_ZJDE0001".
        String portletName = StringUtils.removeBlanks(buffer.toString().replace('-','_'));
        deploy = new PortletDeployment(
                        portletName
                        ,inst.getAppId()
                        ,inst.getFormId()
                        ,inst.getVersionId(),mode);
        deploy.setEditable(inst.isEditable());

        // Every localized description, including the "en" title, is copied to the deployment under
        // its language code.
        Enumeration enm = inst.getLocalizedDescriptions().keys();
        String key;
        while(enm.hasMoreElements()) {
            key = (String)enm.nextElement();
            deploy.addDescription(
                key
                ,(String)inst.getLocalizedDescriptions().get(key));
        }
        return deploy;
    }

    /**
     *  Generates the portlet, maflet and provider deployment descriptors
     *  for the selected portlets and updates the war file with them.
     */
    @Override
    public void generate(Generator parent, GeneratorModel model) {
        PortletInstance portInst;
        String errorMsg;

        // Elapsed time is reported in whole seconds by integer division, e.g. 2500 ms is logged as
        // 2.
        long startTime = System.currentTimeMillis(); 
        Vector portlets = model.getPortletsTableModel().getSelectedPortlets();

        String msg = "Generating " + portlets.size() + " portlets.";
        Logger.writeStatusLog(msg);
        parent.setMessage(msg);

        parent.setMaxProgress(portlets.size());

        // Collects every portlet entry: the fixed ones, one per selected instance, and any from
        // custom.portlet.xml files. All of them are written at once in genJar.
        PortletApplicationDeployment deploy = new PortletApplicationDeployment();
            String portletWARFile = null;

        // Read before the try block because the maflet descriptor is also written to this
        // directory.
        String workDir = PortletApplicationDeployment.getWorkDirectory();

        try {
            /*
            * Loop through all located portlets and add to deployment
            */
            deploy.addPortlet(new PortletDeploymentE1Menu());
            // These fixed entries are added on every run, even when no portlet is selected.
            deploy.addPortlet(new PortletDeploymentStrutsAction("SRMComponent",
                "Viewable/Selectable Supplier Relationship Management Portlet",
                "SRM Portlet","SRM"));
            deploy.addPortlet(new PortletDeploymentStrutsAction(
                "Configurable_SRMComponent",
                "Configurable Supplier Relationship Management Portlet",
                "SRM Portlet","SRM"));
            deploy.addPortlet(new PortletDeploymentStrutsAction(
                "HTML_URI_IURI_Component",
                "Viewable/Selectable HTML/URI/IURI Portlet",
                "HTML/Markup Portlet","HTML Markup"));
            deploy.addPortlet(new PortletDeploymentStrutsAction(
                "Configurable_HTML_URI_IURI_Component",
                "Configurable HTML/URI/IURI Portlet",
                "HTML/Markup","HTML Markup"));
            deploy.addPortlet(new PortletDeploymentGraphXML());

            // If the thread is stopped partway, only the instances added so far stay in deploy,
            // and the check below switches to the "stopped" path.
            for (int i = 0; i < portlets.size(); i++) {
                portInst = (PortletInstance)portlets.elementAt(i);
                if (isThreadTerminated()) {
                    break;
                }
                deploy.addPortlet(createPortletDeployment(portInst));
            }

            /*
             * Update war with portlet deployment descriptor
             */
            errorMsg = null;
            String portletMessage = null;
            if (!isThreadTerminated()) {
                // Both the maflet and the provider steps read this path again from the model. They
                // run inside the try block, before the finally block clears it.
                portletWARFile = model.getPortletWarFilePath();
                portletMessage = "Portlet descriptor generated " + portlets.size() + " portlets.";
                
                File configDir = new File(model.getPortletConfigFilesDir());
                if (configDir != null) {
                    File[] configFiles = configDir.listFiles();
                    File xmlFile;
                    // listFiles returns null when the path is not a readable directory; in that
                    // case no file is copied.
                    if (configFiles != null) {
                        for (int i = 0; i < configFiles.length; i++) {
                            // Only regular files are copied; subdirectories are skipped.
                            if (configFiles[i].isFile()) {
                                xmlFile = configFiles[i];
                                String srcFile = configFiles[i].getName();
                                String destDir;
                                String destFilePath;
                                // Each file gets its own updater that points at the war and at the
                                // file's canonical path. The destination inside the war is chosen
                                // by the name rules below.
                                UpdateJarDeployment updateFilesDeploy =
                                    new UpdateJarDeployment(portletWARFile,
                                                            configFiles[i].getCanonicalPath());
                                InputStreamReader in = null;
                                IniFile iniFile;
                                // The names are compared in lower case, so "JAS.INI" also matches.
                                if("jas.ini".equals(srcFile.toLowerCase())) {
                                    in = null;
                                    try {
                                        in =
                                                new InputStreamReader(IniFileLoader.getInputStream(srcFile,
                                                                                                   xmlFile.getAbsolutePath()));
                                        iniFile = new IniFile(in);
                                        // When the section is missing, an INTEROP section is
                                        // appended to the source file on disk before it is copied.
                                        // It is built from the SECURITY and JDENET values, and the
                                        // timeout defaults to "30000000", so the war copy includes
                                        // the section.
                                        if (!iniFile.sectionExists("INTEROP")) {
                                            Vector keyNames = new Vector();
                                            keyNames.add("enterpriseServer");
                                            keyNames.add("port");
                                            keyNames.add("manual_timeout");
                                            String server =
                                                iniFile.getValue("SECURITY",
                                                                 "SecurityServer");
                                            String port =
                                                iniFile.getValue("JDENET",
                                                                 "serviceNameConnect");
                                            String timeout =
                                                iniFile.getValue("JDENET",
                                                                 "enterpriseServerTimeout",
                                                                 "30000000");
                                            Vector values = new Vector();
                                            values.add(server);
                                            values.add(port);
                                            values.add(timeout);
                                            appendIniFileSection(xmlFile,
                                                                 "INTEROP",
                                                                 keyNames,
                                                                 values,
                                                                 "Needed for dynamic connector");
                                        }
                                    } catch (IOException e) {
                                        Logger.writeErrorLog(e);
                                    }
                                    destFilePath =
                                            "WEB-INF/classes/jas.ini";
                                    destDir = "WEB-INF/classes";
                                } else if("jdbj.ini".equals(srcFile.toLowerCase())) {
                                    destFilePath =
                                            "WEB-INF/classes/jdbj.ini";
                                    destDir = "WEB-INF/classes";
                                } else if (srcFile.toLowerCase().endsWith(".jar") ||
                                    srcFile.toLowerCase().endsWith(".zip"))
                                {
                                    destFilePath = "WEB-INF/lib/" + srcFile;
                                    destDir = "WEB-INF/lib";
                                } else if (srcFile.toLowerCase().endsWith("custom.portlet.xml"))
                                {
                                    destDir = "WEB-INF";
                                    Document tmpPortletDoc = XmlDocument.createXmlDocument(new FileInputStream(xmlFile),false);
                                    CustomPortletDeployment customPortletObj;
                                    Element portletSetElem = tmpPortletDoc.getDocumentElement();
                                    NodeList tmpNodeList = portletSetElem.getElementsByTagName("portlet");
                                    Node tmpNode;
                                    // Each portlet element in a custom portlet file is serialised
                                    // without an XML declaration and added to the deployment. A
                                    // new CustomPortletDeployment object is added for each
                                    // element, and its name is taken from the first
                                    // portlet-name within that element.
                                    for (int j=0; j < tmpNodeList.getLength(); j++)
                                    {
                                        tmpNode = tmpNodeList.item(j);
                                        customPortletObj = new CustomPortletDeployment();
                                        String pName = "Missing Name";
                                        // getElementsByTagName searches all descendants, so the
                                        // first portlet-name at any depth is taken. When there is
                                        // none, the name stays "Missing Name".
                                        NodeList nl = ((Element)tmpNode).getElementsByTagName("portlet-name");
                                        if(nl.getLength() > 0)
                                            pName = nl.item(0).getFirstChild().getNodeValue();
                                        customPortletObj.setName(pName);
                                        Transformer transformer = 
                                             TransformerFactory.newInstance().newTransformer();
                                        transformer.setOutputProperty(OutputKeys.INDENT,"yes");
                                        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
                                        StringWriter sw = new StringWriter();
                                        StreamResult result = new StreamResult(sw);
                                        transformer.transform(new DOMSource(tmpNode), result);
                                        customPortletObj.setPortletDeploymentNode(sw.toString());
                                        deploy.addPortlet(customPortletObj);
                                    }
                                    destFilePath = "WEB-INF/" + srcFile;
                                } else {
                                    destFilePath =
                                            "WEB-INF/classes/" + srcFile;
                                    destDir = "WEB-INF/classes";
                                }
                                // Copies the source file into the war at destFilePath.
                                updateFilesDeploy.update(destFilePath, destDir);
                            }
                        }
                    }
                }

                
                Logger.writeStatusLog(portletMessage);

                // Runs only after every configuration file has been handled, so custom portlets
                // are part of deploy when the descriptor is written.
                errorMsg =
                        genJar(deploy, portletWARFile, model, portletMessage);
            } else {
                errorMsg = "Portlets generation stopped";
                Logger.writeStatusLog(errorMsg);
            }

            // genJar returns either the message passed in or a failure text, so on this path
            // errorMsg is never null and the parent always shows it.
            if (errorMsg != null) {
                parent.setMessage(errorMsg);
            }
            // Runs after a stop as well; the method checks for termination itself in its own loop.
            generateMafletDeployment(model,workDir);
        } catch (Exception e) {
            // Any exception in the steps above, including a parse error from genJar, skips the
            // maflet and provider steps when it is thrown before this call.
            parent.setError("Exception in portlet descriptor generation");
            Logger.writeErrorLog(e);
        }finally{
           //cleanup memory
           model.getPortletSet().clear();
           // Cleared in finally so that a later run cannot reuse the war path or the portlet set
           // from this one.
           model.setPortletWarFilePath(null);
        }

        long genTime = (System.currentTimeMillis() - startTime) / 1000;

        Logger.writeStatusLog("Time for portlet generation is " + genTime + " seconds.");
        
    }
    
    /**
     * Generate the jar file and finalize the output
     * 
     * @param deploy portlet application object.
     * @param warfile war file to update
     * @param paramStatus status message. May add one more message and is passed back.
     * @return status message to return.
     */
    private String genJar(PortletApplicationDeployment deploy, String warfile, GeneratorModel model, String paramStatus) throws DeploymentParseException {
        String status = paramStatus;
        // Writes the portlet descriptor into the work directory and returns the path of the file
        // written.
        String portletXml = deploy.outputFile(PortletApplicationDeployment.getWorkDirectory());
        UpdateJarDeployment updateDeploy;

        try{
             //Format - UpdateJarDeployment(<Path to jar or war file>, <path to xml file>);
             //jar file = war file
             //xml file = portlet.xml
             updateDeploy =  new UpdateJarDeployment(warfile, portletXml);
             // The no-argument update leaves the location inside the war to UpdateJarDeployment.
             updateDeploy.update();
             updateDeploy = null;
             
             //Update war with pluto descriptors
             if (model.isPortletEnterprisePluto()) {
                     PlutoDeploymentMerge.merge(new File(warfile));
             }
        }catch(IOException ex){
            // An I/O failure replaces the status text instead of being thrown. A
            // DeploymentParseException is still thrown and reaches generate's catch.
            status = "Portlet descriptor generation failed due to " + ex.toString();
        }
        
        Logger.writeStatusLog(status);
        return status;
    }
        
    private void generateMafletDeployment(GeneratorModel model, String workDir) {       
        // The container deployment is shared and is cleared first, so maflets from an earlier run
        // are not carried into this one.
        MafletApplicationDeployment deploy = MafletApplicationDeployment
                .getInstance(MafletContainerType.Servlet);
        deploy.clear();        
    
        JarFile jarFile = null;
        InputStream is = null;
        try {
            GeneratorMafletDeployment mafletText;

            //extract maflet.xml from the war file and use it.
            File warFile = new File(model.getPortletWarFilePath());
            jarFile = new JarFile(warFile);
            is = jarFile.getInputStream(jarFile.getEntry("WEB-INF/maflet.xml"));
            Document tmpPortletDoc = XmlDocument.createXmlDocument(is,false);
            Element portletSetElem = tmpPortletDoc.getDocumentElement();
            NodeList tmpNodeList = portletSetElem.getElementsByTagName("maflet");
            Node tmpNode;
            Element appElem;
            
            // Each maflet element must have maflet-name and description text. Otherwise item(0) or
            // getFirstChild is null, the loop ends in the catch, and the maflets added before it
            // are kept.
            for (int i=0; i < tmpNodeList.getLength(); i++)
            {
                NamedNodeMap attribs;
                tmpNode = tmpNodeList.item(i);
                appElem = (Element)tmpNode;

                mafletText = new GeneratorMafletDeployment();

                String mafletName = "Missing Name";
                mafletText.setName(appElem.getElementsByTagName(MAFLET_NODE_NAME)
                                   .item(0).getFirstChild().getNodeValue());
                String mafletDescription = "Missing Description";
                mafletText.setDescription(appElem.getElementsByTagName(MAFLET_NODE_DESCRIPTION)
                                          .item(0).getFirstChild().getNodeValue());
                NodeList includeNodes = 
                    appElem.getElementsByTagName(MAFLET_NODE_INCLUDE);
                // The include element is optional; without it setIncludedInProvider is not called.
                if (includeNodes != null) {
                    Node includeNode = includeNodes.item(0);
                    if (includeNode != null) {
                        mafletText.setIncludedInProvider(includeNode.getFirstChild().
                                                         getNodeValue());
                    }
                }
                if (tmpNode.hasAttributes())
                {
                    attribs = tmpNode.getAttributes();
                    // The type is taken from the element's first attribute, whatever that
                    // attribute is named. The provider step later keeps only maflets whose type is
                    // the empty string.
                    mafletText.setType((attribs.item(0)).getNodeValue());
                }

                // The whole maflet element is serialised as indented XML with no declaration and
                // stored on the entry as it is.
                Transformer transformer = 
                     TransformerFactory.newInstance().newTransformer();                      
                transformer.setOutputProperty(OutputKeys.INDENT,"yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
                                     
                
                StringWriter sw = new StringWriter();
                StreamResult result = new StreamResult(sw);
                transformer.transform(new DOMSource(tmpNode), result);                
                mafletText.setMafletDeployment(sw.toString());
                deploy.addMafletDeployment(mafletText);       
            }
        } 
        catch (Exception e) { 
            Logger.writeStatusLog("Exception obtained = " + e.getMessage());                
        }
        finally {
            // Both the jar and the stream are closed even when parsing failed. A failure while
            // closing is only logged.
            try {
                if (jarFile != null) {
                    jarFile.close();
                }
                if (is != null) {
                    is.close();
                }
            }
            catch (IOException e) {
                Logger.writeStatusLog("Exception obtained = " + e.getMessage());
            }
        }
        
        // The same selected list that generate used; each entry gets a generated maflet in
        // addition to those read from maflet.xml.
        Vector portlets = model.getPortletsTableModel().getSelectedPortlets();
        if (portlets.size() > 0)
            Logger.writeStatusLog("Generating " + RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR + " ..");

        PortletInstance portInst;
        MafletDeployment maflet;
        for (int i = 0; i < portlets.size(); i++) {
            portInst = (PortletInstance)portlets.elementAt(i);

            if (isThreadTerminated()) {
                break;
            }
            // Same naming rule as createPortletDeployment: the version text is added when a
            // version id exists, hyphens become underscores, and blanks are removed.
            StringBuffer buffer = new StringBuffer(portInst.getDescription());
            if (portInst.getVersionId() != null) {
                buffer.append("_");
                buffer.append(portInst.getVersionText());
            }
            
            String mafletName = StringUtils.removeBlanks(buffer.toString().replace('-','_'));

            maflet = new MafletDeployment();

            maflet.setName(mafletName);
            maflet.setClassName(MAFLET_CLASS_FDA_PORTLETS);
            // The description is added with a null language key, unlike the portlet entries, which
            // are keyed by ISO code.
            maflet.addDescription(null,portInst.getDescription());
            // FORM_ID, VERSION_ID and MODE are added only inside this branch, so an instance
            // without an app id gets no init parameters.
            if (portInst.getAppId() != null) {
                maflet.addInitParam("APP_ID",portInst.getAppId());
                if (portInst.getFormId() != null) {
                    maflet.addInitParam("FORM_ID",portInst.getFormId());
                }
                if (portInst.getVersionId() != null) {
                    maflet.addInitParam("VERSION_ID",portInst.getVersionId());
                }
                String key=null;
                if(APP_MODE_MAP.containsKey(portInst.getAppId())){
                    key = (String)APP_MODE_MAP.get(portInst.getAppId());
                }
                if(key!=null)
                    maflet.addInitParam("MODE",key);

            }
            maflet.setEditable(portInst.isEditable());

            deploy.addMafletDeployment(maflet);           
        }

        // The maflet descriptor is written before the provider step, which receives the same
        // deployment, with the maflets from maflet.xml and the generated ones.
        updateJarDeployment(deploy,workDir,model,portlets.size());
        
        generateProviderDeployment(model, workDir, deploy);  
        
    }

    private void updateJarDeployment(MafletApplicationDeployment deploy,
                                     String workDir,
                                     GeneratorModel model,
                                     int portletsSize) 
    {
        String paramStatus = null;

        // The descriptor is written to the work directory in both cases; in the removal case the
        // local copy is deleted afterwards.
        String xmlFile =
            deploy.outputFile(workDir,RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR);
        UpdateJarDeployment updateDeploy =
            new UpdateJarDeployment(model.getPortletWarFilePath(),
                                    xmlFile);
        // With at least one selected portlet, the file is put into WEB-INF. With none, it is
        // removed from the war, e.g. zero selections leave no runtimeMaflet.xml in the archive.
        if(portletsSize > 0){
            try {
                updateDeploy.update("WEB-INF/" + RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR,
                                   "WEB-INF");
                updateDeploy = null;
                paramStatus = "Successfully completed generation of " +
                            RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR;
            } catch (IOException ex) {            
                paramStatus = RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR + 
                            " generation failed due to " + ex.toString();            
            }
        }
        else{
            try {
                updateDeploy.delete("WEB-INF/" + RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR,
                    "WEB-INF");
                updateDeploy = null;
                File file = new File(xmlFile);
                file.delete();
                paramStatus = "Successfully removed " +
                    RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR;
            } catch (IOException ex) {            
                paramStatus = "Failed to remove " + RUNTIME_MAFLET_DEPLOYMENT_DESCRIPTOR + 
                            "  due to " + ex.toString();            
            }
        }
        // Whichever branch ran, its status text is logged. Failures are not thrown to the caller.
        Logger.writeStatusLog(paramStatus);     
    }

    /**
     * Update war with provider deployment descriptor
     */
    private void generateProviderDeployment(GeneratorModel model,
                                            String workDir,
                                            MafletApplicationDeployment mafletDeployment) 
    {
        Logger.writeStatusLog("Generating provider.xml ..");
        ProviderApplicationDeployment deploy = new ProviderApplicationDeployment();
        // Ids are counted only over the maflets that pass the filter. For example, with three
        // maflets where the second is excluded, the others get ids 1 and 2.
        int idVal = 0; // assign ids starting from 1 and incrementing
        try{
            // One hashed preference store is registered, and every provider portlet's
            // personalisation manager uses it.
            ProviderDeploymentPreferenceStore prefStore = new ProviderDeploymentPreferenceStore();
            prefStore.setClassName("oracle.portal.provider.v2.preference.FilePreferenceStore");
            prefStore.setName("prefStore1");
            prefStore.setUseHashing(true);
            deploy.addPreferenceStore(prefStore);
            
            // Both kinds of maflet are enumerated: those parsed from maflet.xml and those built
            // from selected portlets.
            Enumeration mafletEnum = mafletDeployment.getMafletDeployments();

            MafletDeployment maflet;
            while(mafletEnum.hasMoreElements()){
                maflet = (MafletDeployment)mafletEnum.nextElement();
                // Comparing against the literal "" means a null type fails the test and that
                // maflet is skipped, as is one not marked for the provider.
                if("".equals(maflet.getType()) && maflet.isIncludedInProvider())
                {
                    ProviderDeploymentPortlet provPort = new ProviderDeploymentPortlet();

                    provPort.setClassName("oracle.portal.provider.v2.DefaultPortletDefinition");
                    idVal++;
                    provPort.setId(idVal);
                    // The maflet name is used as the portlet name, the title and the input
                    // parameter name.
                    provPort.setName(maflet.getName());
                    provPort.setTitle(maflet.getName());
                    provPort.setDescription(maflet.getDescription());
                    // Every provider portlet gets the same fixed timeout of 500, with all edit,
                    // help, about, default and details views turned off.
                    provPort.setTimeout(500);
                    provPort.setShowEditToPublic(false);
                    provPort.setHasAbout(false);
                    provPort.setShowEdit(false);
                    provPort.setHasHelp(false);
                    provPort.setShowDefault(false);
                    provPort.setShowDetails(false);
                    provPort.addInputParameters(maflet.getName()
                            ,"oracle.portal.provider.v2.DefaultParameterDefinition");
                    provPort.addRenderers("oracle.portal.provider.v2.render.RenderManager"
                                          ,true,true,true
                                          ,"text/html"
                                          ,"/MafletJpdkContainer","/MafletJpdkContainer"
                                          ,"/MafletJpdkContainer","/MafletJpdkContainer");
                    provPort.addPersonalizationManagers("oracle.portal.provider.v2.personalize.PrefStorePersonalizationManager"
                            ,"oracle.portal.provider.v2.personalize.NameValuePersonalizationObject");
                        deploy.addProviderPortlet(provPort);
                    
                }
            }

            // The provider descriptor is written to the work directory and copied into the war's
            // provider folder.
            String portletXML = deploy.outputFile(workDir);
            UpdateJarDeployment updateDeploy =
                new UpdateJarDeployment(model.getPortletWarFilePath(),
                                        portletXML);
            String portletMessage = null;
            try {
                updateDeploy.update("WEB-INF/providers/enterpriseoneprovider/provider.xml",
                                   "WEB-INF/providers/enterpriseoneprovider");
                updateDeploy = null;
                portletMessage =
                        "Successfully completed generation of provider.xml";
            } catch (IOException ex) {
                portletMessage =
                        "Provider descriptor generation failed due to " +
                        ex.toString();
            }
            Logger.writeStatusLog(portletMessage);
        }catch(Exception e) {
            // Any other exception, such as one from building the entries or writing the file, is
            // reported through the static Generator error instead of being thrown.
            Generator.setError("Exception in provider descriptor generation");
            Logger.writeErrorLog(e);
        } 
    }

    /**
     * Returns the Map containing key-mode
     * @return Map containing key-mode
     */
    public static Map getAppModes(){
        // The map is loaded lazily on first use. If GenApp.ini is missing or has no valid line,
        // the map stays empty and every call reads the file again.
        if(APP_MODE_MAP.size() == 0){
            readGenAppIni();
        }
        return APP_MODE_MAP;
    }
    
    private static void readGenAppIni(){
        Generator.setMessage("Fetching GenApp application names ..");    
        // GenApp.ini is looked up directly in the directory named by the default_path system
        // property.
        String defaultPath = System.getProperty("default_path");
               
        // When the file is missing, only a notice is logged and the map is left as it was.
        if(!(new File(defaultPath + File.separatorChar + "GenApp.ini").exists())){
            StringBuffer buf = new StringBuffer(200);
            buf.append("GenApp.ini not found.");
            buf.append(" All portlets will be generated with default mode(1).");
            buf.append(" Please place GenApp.ini in ");
            buf.append(defaultPath);
            buf.append(" to generate portlets with non-default mode.");
            Logger.writeStatusLog(buf.toString());    
        }
        else{
            BufferedReader appIni = null;
            try{
                appIni = new BufferedReader(new FileReader(defaultPath +
                                                    File.separatorChar +
                                                    "GenApp.ini"));
                String line = null;
                int count = 0;
                // Each valid line has the form KEY:MODE: and anything after the second colon is
                // ignored. For example, " p01012 : 2 :extra" stores "P01012" mapped to "2". A
                // later line with the same key overwrites the earlier one.
                while ((line = appIni.readLine()) != null) {                
                    // The counter includes blank and comment lines, so the reported line number
                    // matches the file.
                    count++;
                    // Only a "#" in the first column marks a comment; an indented "#" line is
                    // parsed like any other line.
                    if(Statics.isNullOrBlank(line) || line.startsWith("#")){
                        continue;
                    }
                    else{
                        int index = line.indexOf(":");
                        // A colon at position 0 gives index 0 and is rejected, so the key text
                        // before the colon must not be empty.
                        if(index > 0 ){
                            String key = line.substring(0, index);
                            int index1= line.indexOf(":", index + 1);
                            // A line without the second colon, such as "P01012:2", is discarded
                            // with a message.
                            if(index1 > 0){
                                String val = line.substring(index + 1, index1);
                                APP_MODE_MAP.put(key.trim().toUpperCase(), val.trim());
                            }
                            else{
                                Logger.writeStatusLog("GenApp.INI: Format in line " + count
                                                    + " is incorrect. Entry is discarded. "
                                                    + "Correct format is <APP_NAME>:<Mode>:");
                            }
                        }
                        else{
                            Logger.writeStatusLog("GenApp.INI: Format in line " + count
                                                + " is incorrect. Entry is discarded. "
                                                + "Correct format is <APP_NAME>:<Mode>:");
                        }
                    }
                                        
                }//end while
            }catch (IOException e) {
                // A read failure is logged, and the entries stored before it remain in the map.
                Logger.writeErrorLog(e);
            }
        }     
    }
    
    private static void appendIniFileSection(File iniFile,
                                       String section,
                                       List keyNames,
                                       List values,
                                       String description){
        RandomAccessFile raFile = null;
        try{
            // The file is opened for read and write, and the position is moved to the end, so
            // existing content is kept and the section is appended.
            raFile = new RandomAccessFile(iniFile, "rw");
            long len = raFile.length();
            if(len > 0){
                raFile.seek(len);
            }
            // Lines end with the platform separator, matching files written on the same system.
            String EOL = System.getProperties().getProperty("line.separator");
            // The three-line banner naming the section and its purpose is written only when a
            // description is given.
            if(description != null){
                raFile.writeBytes("########################################################" + " " + EOL);
                raFile.writeBytes("# " + section + " -- " + description + EOL);
                raFile.writeBytes("########################################################" + " " + EOL);
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append('[');
            buffer.append(section);
            buffer.append(']');
            buffer.append(EOL);
            // Keys and values are paired by index, so values must hold at least as many entries as
            // keyNames. A null value is appended as the text "null".
            for(int i=0;i<keyNames.size();i++){
                String key = (String)keyNames.get(i);
                String value = (String)values.get(i);
                buffer.append(key);
                buffer.append("=");
                buffer.append(value);
                buffer.append(EOL);
            }
            // writeBytes writes only the low eight bits of each char. The extra EOL leaves a blank
            // line after the section, e.g. "[INTEROP]", "enterpriseServer=...", "port=...",
            // "manual_timeout=..." and then an empty line.
            raFile.writeBytes(buffer + EOL);
            raFile.close();
        }catch(IOException e){
            Logger.writeErrorLog(e);
        }
    }
}
