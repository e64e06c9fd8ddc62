package com.drarirex.provider.deployment;

import com.brivoza.runtime.generator.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * This class outputs provider.xml deployment files.
 */
public class ProviderApplicationDeployment implements ProviderPortletNode {
    //Preference Stores
    private Vector      mPreferenceStores             = new Vector();

    //Portlets
    private Vector      mPortlets                     = new Vector();

    //Provider Deployment File Name
    private String      mProviderDeploymentFileName   = "provider.xml";

    /**
     * Returns property value as XML and it's children.
     */
    public String toXML() {
        // The starting capacity is an estimate: 180 for the header, 150 per store and 1500 per
        // portlet. For example, 2 stores and 3 portlets give 180 + 300 + 4500 = 4980. The buffer
        // still grows past this.
        StringBuffer xml = new StringBuffer(180 + 150 * mPreferenceStores.size() + 1500 * mPortlets.size());
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<?providerDefinition version=\"3.1\"?>\n");
        xml.append("<provider class=\"oracle.portal.provider.v2.DefaultProviderDefinition\">\n");
        xml.append("\t<session>true</session>\n");

        // All preference stores are written before any portlet, each group in the order it was
        // added.
        for (int i = 0; i < mPreferenceStores.size(); i++) {
            xml.append(((ProviderDeploymentPreferenceStore)mPreferenceStores.elementAt(i)).toXML());
        }

        for (int i = 0; i < mPortlets.size(); i++) {
            xml.append(((ProviderDeploymentPortlet)mPortlets.elementAt(i)).toXML());
        }

        xml.append("</provider>");

        return xml.toString();
    }

    /**
     * Adds portlet to the list of portlets.
     * @param pPortlet Portlet
     */
    public void addProviderPortlet(ProviderDeploymentPortlet pPortlet) {
        mPortlets.add(pPortlet);
    }

    /**
     * Adds a preference store to be written out as XML.
     * @param pPreferenceStore Add the preference store to our list of preference stores
     */
    public void addPreferenceStore(ProviderDeploymentPreferenceStore pPreferenceStore) {
        mPreferenceStores.add(pPreferenceStore);
    }

    /**
     * Outputs Provider Deployment XML file.
     * @param pOutputDirectory output directory
     * @return String Path name of file created.
     */
    public String outputFile(String pOutputDirectory) {
        StringBuffer lFileName = new StringBuffer(pOutputDirectory);
        
        // A separator is added only when one is missing. "out" becomes "out/provider.xml", while
        // "out/" and "out\" are used as given.
        if (!pOutputDirectory.endsWith("/") && !pOutputDirectory.endsWith("\\")) lFileName.append("/");
        
        lFileName.append(mProviderDeploymentFileName);
        try {
            // Written as UTF-8 to match the encoding declared in the XML header.
            OutputStreamWriter lWriter = new OutputStreamWriter(new FileOutputStream(lFileName.toString()),"UTF8");
            lWriter.write(toXML());
            lWriter.close();
        } catch (IOException ex) {
            // Write failures are only logged, and the path is still returned.
            Logger.writeErrorLog(ex);
        }
        return lFileName.toString();
    }

    /**
     * Retrieve the Provider Deployment File Name.
     * @return String
     */
    public String getProviderDeploymentFileName() {
        return mProviderDeploymentFileName;
    }

    /**
     * Retrieve the portlets.
     * @return Vector
     */
    public Vector getPortlets() {
        // Returns the live Vector, so changes made through it show up in later toXML output.
        return mPortlets;
    }

    /**
     * Set the Provider Deployment File Name.
     * @param pProviderDeploymentFileName <code>String</code>
     */
    public void setProviderDeploymentFileName(String pProviderDeploymentFileName) {
        mProviderDeploymentFileName = pProviderDeploymentFileName;
    }

    /**
     * Retrieve the preference stores.
     * @return <code>Vector</code>
     */
    public Vector getPreferenceStores() {
        return mPreferenceStores;
    }
}
