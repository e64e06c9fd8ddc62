package com.drarirex.e1.container.deployment;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a maflet deployment file (maflet.xml) into the MafletApplicationDeployment of a
 * container type. Each element "maflet" (attribute "type", elements "maflet-name",
 * "maflet-class", "description", "include", "editable", "resource-bundle" and "init-param"
 * with "name" and "value") becomes a MafletDeployment.
 */
public class MafletDeploymentParser {

    private final MafletContainerType mType;

    public MafletDeploymentParser(MafletContainerType type) {
        mType = type;
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        // getElementsByTagName searches all descendants, so the first match anywhere below parent
        // is taken. A missing element gives null.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /**
     * Replaces the container type's deployment by the maflets of the file.
     *
     * @throws IOException if the file cannot be read or is not a deployment file
     */
    public void parse(File file) throws IOException {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (IOException e) {
            // I/O errors pass through unchanged. Parser setup and XML errors become an IOException
            // naming the file.
            throw e;
        } catch (Exception e) {
            throw new IOException("Maflet deployment " + file + " could not be parsed: " + e.getMessage());
        }
        MafletApplicationDeployment app = MafletApplicationDeployment.getInstance(mType);
        // Clearing and refilling happen under the deployment's lock, so others synchronizing on it
        // never see it half loaded.
        synchronized (app) {
            app.clear();
            NodeList maflets = doc.getDocumentElement().getElementsByTagName("maflet");
            for (int i = 0; i < maflets.getLength(); i++) {
                Element m = (Element)maflets.item(i);
                MafletDeployment d = new MafletDeployment();
                d.setType(m.getAttribute("type"));
                d.setName(text(m, "maflet-name"));
                d.setClassName(text(m, "maflet-class"));
                d.setResourceBundle(text(m, "resource-bundle"));
                // Only a present include element overrides the default of true.
                if (text(m, "include") != null)
                    d.setIncludedInProvider(text(m, "include"));
                // A missing editable element gives false.
                d.setEditable(Boolean.valueOf(text(m, "editable")).booleanValue());
                NodeList descriptions = m.getElementsByTagName("description");
                for (int j = 0; j < descriptions.getLength(); j++) {
                    Element desc = (Element)descriptions.item(j);
                    String lang = desc.getAttribute("xml:lang");
                    // An absent xml:lang reads as "" and is stored as the default description.
                    d.addDescription(lang.length() == 0 ? null : lang, desc.getTextContent().trim());
                }
                NodeList params = m.getElementsByTagName("init-param");
                for (int j = 0; j < params.getLength(); j++) {
                    Element p = (Element)params.item(j);
                    d.addInitParam(text(p, "name"), text(p, "value"));
                }
                app.addMafletDeployment(d);
            }
            app.setLoaded(true);
        }
    }
}
