/*
 * Turns SAX events from a portlet.xml document into a PortletApplicationDeployment. The current
 * element path is kept as a slash-separated string, pushed in startElement and popped at the end
 * of endElement, and each handler chooses its action by comparing that path with fixed paths. A
 * portlet is created and attached when its element starts and is filled in as its children end.
 * Descriptions, names, classes and the APP_ID, FORM_ID and VERSION_ID init parameters are read,
 * and all other content is skipped. The result is available only after endDocument has run.
 */
package com.drarirex.portlet.deployment;

import com.brivoza.runtime.generator.Logger;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PortletDeploymentParseHandler extends DefaultHandler {

	private PortletApplicationDeployment mPortletApplicationDeployment;
	private PortletDeployment mPortletDeployment;
	private SaXPath mSaxPath = new SaXPath();
	/**
	 * Holds the text of the current element; it is reset at each start tag and extended on each
	 * characters call.
	 */
	private String mCharacters;
	private String mLanguage;
	private String mInitParamName;
	private String mInitParamValue;
	
	private boolean mIsParsed = false;

	public PortletDeploymentParseHandler() {
		super();
	}
	
	public void characters(char[] ch, int start, int length)
		throws SAXException {
		// The parser may split one text node over several calls, so the text is appended rather
		// than replaced, and the trimmed total is stored each time.
		mCharacters += new String(ch, start, length);
		if (mSaxPath.toString().equals("/portlet-app/portlet/init-param/name")) {
			mInitParamName = mCharacters.trim();
		} else if (mSaxPath.toString().equals("/portlet-app/portlet/init-param/value")) {
			mInitParamValue =mCharacters.trim();
		}
	}

	/* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    public void endDocument() throws SAXException {
        mIsParsed = true;
    }

    public void startElement(String namespaceURI, String localName,
	    	String qName, Attributes atts) throws SAXException {
	    
	    	super.startElement(namespaceURI, localName, qName, atts);
	    
	    	mSaxPath.push(qName);
	    
	    	mCharacters = "";
	    	// Paths are built from qName, so a prefixed root such as p:portlet-app matches none of
	    	// these.
	    	if (mSaxPath.toString().equals("/portlet-app")) {
	    		mPortletApplicationDeployment = new PortletApplicationDeployment();
	    	} else if (mSaxPath.toString().equals("/portlet-app/portlet")) {
	    		// The portlet is added to the application at once, so later setters on
	    		// mPortletDeployment change the stored portlet.
	    		mPortletDeployment = new PortletDeployment();
	    		mPortletApplicationDeployment.addPortlet(mPortletDeployment);
	    	} else if (mSaxPath.toString().equals("/portlet-app/portlet/description")) {
	    		// A missing xml:lang is treated as en.
	    		mLanguage = atts.getValue("xml:lang");
	    		mCharacters = "";
	    		if (mLanguage == null)
	    			mLanguage = "en";
	    	} else if (mSaxPath.toString().equals("/portlet-app/portlet/init-param")) {
	    		// Cleared so that values from the previous init-param cannot carry over into this
	    		// one.
	    		mInitParamName = "";
	    		mInitParamValue = "";
	    	}
    }
    
    public void endElement (String uri, String name, String qName)
    throws SAXException {
		// The path still includes the ending element here, because pop happens last.
		if (mSaxPath.toString().equals("/portlet-app/portlet/description"))
			mPortletDeployment.addDescription(mLanguage, mCharacters.trim());
    	if (mSaxPath.toString().equals("/portlet-app/portlet/portlet-name") ) {
    		mPortletDeployment.setName(mCharacters.trim());
    	}  else if (mSaxPath.toString().equals("/portlet-app/portlet/portlet-class")) {
    		mPortletDeployment.setClassName(mCharacters.trim());
    	} else if (mSaxPath.toString().equals("/portlet-app/portlet/init-param")) {
    		// Only these three names are kept; MODE and any other parameter are dropped.
    		if (mInitParamName.equals("APP_ID")) {
    			mPortletDeployment.setAppId(mInitParamValue);
    		} else if (mInitParamName.equals("FORM_ID")) {
    			mPortletDeployment.setFormId(mInitParamValue);
    		} else if (mInitParamName.equals("VERSION_ID")) {
    			mPortletDeployment.setVersionId(mInitParamValue);
    		}
    	}
    	mSaxPath.pop();
    }
    
    
    /*
     *    (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException {
        super.startDocument();
    }
    
    /*
	 * Lengthy function, not used outside of debugging
	 */
	String attributeOutputer(String name, Attributes atts) {
		// Builds one line per attribute with its qualified name and value, for example Name=lang
		// Value=en.
		StringBuffer atrapot = new StringBuffer(50+(50*atts.getLength()));
		atrapot.append(name);
		atrapot.append(" has the following attributes: \n");
		for (int i=0; i<atts.getLength(); i++) {
			String attName = atts.getQName(i);
			String attValue= atts.getValue(i);
			atrapot.append("\tName=");
			atrapot.append(attName);
			atrapot.append("  Value=");
			atrapot.append(attValue);
			atrapot.append('\n');
		}
		return atrapot.toString();
	}
	
	public PortletApplicationDeployment getPortletApplicationDeployment() throws IllegalStateException {
	    // Throws until endDocument has been reached, so a failed or partial parse yields no result
	    // here.
	    if (!mIsParsed){
	        throw new java.lang.IllegalStateException("Must Parse First");
	    }
		return mPortletApplicationDeployment;
	}
	
 
	/**
	 * Keeps the length of each pushed segment so that pop can cut exactly that many characters.
	 * Pushing portlet-app and then portlet gives /portlet-app/portlet with lengths 12 and 8, and
	 * one pop leaves /portlet-app.
	 */
	private class SaXPath {
		
		private String mPath = "";
		private Vector mPathItemLength = new Vector();
		
		public SaXPath() {
		}
		
		public void push(String element) {
			String newElementAsString = "/"+element;
			mPath += newElementAsString;
			Integer pathItemIntegerLength = new Integer(newElementAsString.length());
			mPathItemLength.add(pathItemIntegerLength);
		}
		
		public void pop() {
			try {
			    // On an empty stack lastElement throws; the exception is logged and the path stays
			    // unchanged.
			    Integer element = (Integer)mPathItemLength.lastElement();
			    mPath = mPath.substring(0, mPath.length()-element.intValue());
			    mPathItemLength.removeElementAt(mPathItemLength.size()-1);
            } catch (Throwable t) {
                Logger.writeErrorLog("Developer Can't Do Math Error:",t);
            }
		}
		
		public String toString() {
			return mPath;
		}
	}
}
