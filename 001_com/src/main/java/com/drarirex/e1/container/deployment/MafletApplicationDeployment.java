package com.drarirex.e1.container.deployment;

import com.brivoza.runtime.generator.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The maflets deployed in one kind of container, as read from maflet.xml (or runtimeMaflet.xml)
 * by MafletDeploymentParser. There is one instance per container type.
 */
public class MafletApplicationDeployment {

    /**
     * Keyed by container type. MafletContainerType does not override equals, so its constants are
     * matched by identity.
     */
    private static final Map sInstances = new HashMap();

    private final Vector mDeployments = new Vector();
    private boolean mLoaded = false;

    private MafletApplicationDeployment() {
    }

    /**
     * Returns the deployment of the container type, empty until it is loaded.
     */
    public static MafletApplicationDeployment getInstance(MafletContainerType type) {
        // Creation happens under the lock, so each type gets exactly one instance even with
        // concurrent callers.
        synchronized (sInstances) {
            MafletApplicationDeployment deployment = (MafletApplicationDeployment)sInstances.get(type);
            if (deployment == null) {
                deployment = new MafletApplicationDeployment();
                sInstances.put(type, deployment);
            }
            return deployment;
        }
    }

    /**
     * Whether the deployment file has been read.
     */
    public boolean isLoaded() {
        return mLoaded;
    }

    void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    public void addMafletDeployment(MafletDeployment deployment) {
        mDeployments.addElement(deployment);
    }

    /**
     * The MafletDeployment objects, in the order of the file.
     */
    public Enumeration getMafletDeployments() {
        // Enumerates a copy, so adds or a clear during the iteration do not disturb the caller.
        return ((Vector)mDeployments.clone()).elements();
    }

    /**
     * Removes all maflets; the deployment counts as not loaded.
     */
    public void clear() {
        mDeployments.removeAllElements();
        mLoaded = false;
    }

    /**
     * Writes the deployment file: the element "maflet-app" holding each maflet.
     */
    public void getXml(OutputStream out) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<maflet-app>\n".getBytes("UTF-8"));
        // Maflets are written in the order they were added, which the parser keeps as file order.
        for (int i = 0; i < mDeployments.size(); i++)
            ((MafletDeployment)mDeployments.elementAt(i)).getXml(out);
        out.write("</maflet-app>\n".getBytes("UTF-8"));
    }

    /**
     * Writes the deployment file into the directory and returns its path; a write failure is
     * logged, and the path is still returned.
     */
    public String outputFile(String directory, String fileName) {
        File file = new File(directory, fileName);
        try {
            // Replaces any existing file of that name.
            OutputStream out = new FileOutputStream(file);
            try {
                getXml(out);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            Logger.writeErrorLog(ex);
        }
        // The returned path does not show whether the write succeeded.
        return file.getPath();
    }
}
