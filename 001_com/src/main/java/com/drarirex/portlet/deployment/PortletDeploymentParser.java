/*
 * Reads a portlet.xml file or input source with a JAXP SAX parser and returns the
 * PortletApplicationDeployment built by its handler. Any exception during setup or parsing is
 * wrapped in a DeploymentParseException. main parses the path given as its first argument and logs
 * any failure.
 */
package com.drarirex.portlet.deployment;

import com.brivoza.runtime.generator.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class PortletDeploymentParser {
	
	/**
	 * There is one handler per parser instance, and every parse call on that instance reuses it.
	 */
	private PortletDeploymentParseHandler mPortletDeploymentParseHandler = new PortletDeploymentParseHandler();
	static public void main(String[] args) {
		String fromFile;
		
		if (args.length > 0) {
			fromFile = args[0];
		} else {
			fromFile = "Z:/view/EclipseProjects/ProductionCode/E1Portlet_WAR/WebContent/WEB-INF/portlet.xml";
		}
		
		PortletDeploymentParser tester = new PortletDeploymentParser();
		try {
			tester.parse(new File(fromFile));
		} catch (Exception e) {
			Logger.writeErrorLog(e);
		}
	}
		
	
	public PortletApplicationDeployment parse(File xmlFile) throws DeploymentParseException, FileNotFoundException {
	    // FileReader decodes with the platform default charset, and the parser reads those
	    // characters as they are.
	    BufferedReader reader = new BufferedReader(new FileReader(xmlFile));
	    return parse(new InputSource(reader));
	}
	
	public PortletApplicationDeployment parse(InputSource inputSource) throws DeploymentParseException {
		try {
	        // Use the default (non-validating) parser
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        // Do not resolve external entities or DTDs
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        // If the parser does not support a feature, setFeature throws, and that exception ends
	        // up as a DeploymentParseException.
	        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        SAXParser saxParser = factory.newSAXParser();
	        
	        saxParser.parse(inputSource, mPortletDeploymentParseHandler );
	        
	        // The handler throws IllegalStateException if the end of the document was not reached,
	        // and the catch below wraps it.
	        return mPortletDeploymentParseHandler.getPortletApplicationDeployment();
	    } catch (Exception t) {
	        throw new DeploymentParseException(t);
	    }
	}



}
