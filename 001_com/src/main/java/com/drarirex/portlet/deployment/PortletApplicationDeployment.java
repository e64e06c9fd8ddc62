/*
 * Holds a portlet application as a list of portlet nodes and a list of user attributes, and turns
 * both into a single portlet.xml document. toXML writes the fixed portlet-app header, renames
 * portlets whose names repeat, then appends each portlet's XML followed by each user attribute's
 * XML. outputFile writes that text in UTF-8 to a file in a given directory. findPortletDeployment
 * looks a portlet up by its three identifiers, and the parse handler builds instances of this
 * class from an existing file.
 */
package com.drarirex.portlet.deployment;

import com.brivoza.runtime.generator.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Vector;

public class PortletApplicationDeployment implements PortletNode {

	private Vector mUserAttributes = new Vector();
	/**
	 * Must hold PortletDeploymentNode objects, because toXML casts every element to that type;
	 * findPortletDeployment goes further and casts each one to PortletDeployment.
	 */
	private Vector mPortlets = new Vector();
	/**
	 * Holds only the file name, which outputFile appends to the directory it is given.
	 */
	private String mPortletDeploymentFileName = "portlet.xml";
	
	public PortletApplicationDeployment() {
		super();
	}

	public String toXML() {
		
		// The capacity is an estimate, not a limit: with two portlets and one user attribute it
		// starts at 350+1200+125 = 1675 characters and grows as needed.
		StringBuffer portlet = new StringBuffer(350+(600*mPortlets.size())+(125*mUserAttributes.size()));	// Size for namespace junk
		
		portlet.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		portlet.append("<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/");
		portlet.append("portlet-app_1_0.xsd\" version=\"1.0\" xmlns:xsi");
		portlet.append("=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:");
		portlet.append("schemaLocation=\"http://java.sun.com/xml/ns/portlet/");
		portlet.append("portlet-app_1_0.xsd http://java.sun.com/xml/ns/");
		portlet.append("portlet/portlet-app_1_0.xsd\">\n");
		// Give duplicate portlet names a running number suffix
		HashMap portletNameCount = new HashMap();
		// The map counts how often each name has been seen, so three portlets all named Menu
		// become Menu, Menu 2 and Menu 3. The renaming changes the stored portlets themselves
		// before any XML is written.
		for (int i=0; i< mPortlets.size(); i++) {
			PortletDeploymentNode nextPortletDeployment = (PortletDeploymentNode)mPortlets.elementAt(i);
			String normalizedName = nextPortletDeployment.getName();
			if (portletNameCount.containsKey(normalizedName)) {
				int count = ((Integer)portletNameCount.get(normalizedName)).intValue() + 1;
				nextPortletDeployment.setName(normalizedName+" "+count);
				Integer countObj = new Integer(count);
				portletNameCount.remove(normalizedName);
				portletNameCount.put(normalizedName,countObj);
			} else {
				portletNameCount.put(normalizedName,new Integer(1));
			}
		}
		// Portlets are written before user attributes.
		for (int i=0; i < mPortlets.size(); i++) {
			PortletNode node = (PortletNode)mPortlets.elementAt(i);
			portlet.append(node.toXML());
		}
		for (int i=0; i< mUserAttributes.size(); i++) {
			PortletNode node = (PortletDeploymentUserAttribute)mUserAttributes.elementAt(i);
			portlet.append(node.toXML());
		}
		
		portlet.append("</portlet-app>");
		
		return portlet.toString();
	}

	public void addPortlet(PortletNode portletDeployment) {
		mPortlets.add(portletDeployment);
	}
	
	public void addUserAttribute(PortletDeploymentUserAttribute userAttribute) {
		mUserAttributes.add(userAttribute);
	}
	
	/**
	 * A slash is added only if the directory ends in neither separator, so /out gives
	 * /out/portlet.xml. An IOException is logged rather than thrown, and the path is returned
	 * whether or not the write worked.
	 */
	public String outputFile(String directory) {
		StringBuffer result = new StringBuffer(directory);
		if (!directory.endsWith("/") && !directory.endsWith("\\")) {
			result.append("/");
		}
		result.append(mPortletDeploymentFileName);
		OutputStreamWriter writer;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(result.toString()),"UTF8");
			writer.write(this.toXML());
			writer.close();
		} catch (IOException e) {
			Logger.writeErrorLog(e);
		}
		return result.toString();
	}

	public String getPortletDeploymentFileName() {
		return mPortletDeploymentFileName;
	}

	public Vector getPortlets() {
		return mPortlets;
	}

	public void setPortletDeploymentFileName(String portletDeploymentFileName) {
		mPortletDeploymentFileName = portletDeploymentFileName;
	}

	public Vector getUserAttributes() {
		return mUserAttributes;
	}	
	
	/**
	 * Compares the three identifiers joined into one string, with a null joined as the text null,
	 * and returns the first match or null if none matches.
	 */
	public PortletDeployment findPortletDeployment(String appId, String formId,
		String versionId) {
		for(int i=0; i < mPortlets.size(); i++) {
			PortletDeployment test = (PortletDeployment)mPortlets.elementAt(i);
			if ( (test.getAppId()+test.getFormId()+test.getVersionId()).equals(appId+formId+versionId)) {
				return test;
			}
		}
		return null;
	}
	
	/**
	 * Returns the .drarirex folder under the user's home directory. mkdir creates only that last
	 * level and simply returns false if the folder already exists.
	 */
	static public String getWorkDirectory() {
		String userHomeString = System.getProperty("user.home");	
		StringBuffer buffer = new StringBuffer(userHomeString);
		buffer.append("/.drarirex");
		try {
			// attempt to set this up if it doesn't exist already
			File mkdirIfNeccessary = new File(buffer.toString());
			mkdirIfNeccessary.mkdir();
		} catch (Exception e) {
			// we really don't care if this dies
		}
		return buffer.toString();
	}

}
