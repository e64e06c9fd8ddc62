package com.drarirex.portlet.deployment;

import com.brivoza.base.util.XmlDocument;
import com.brivoza.runtime.generator.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Merges Pluto portlet wrapper servlet entries, generated from a portlet
 * war's portlet.xml, into that war's web.xml.
 * 
 * 
 */
public final class PlutoDeploymentMerge
{
	private static final String ENTERPRISE_PORTLET_WRAPPER_CLASSNAME = "org.apache.pluto.core.PortletServlet";

	private static final String SERVLET = "servlet";

	private static final String SERVLET_NAME = "servlet-name";

	private static final String DISPLAY_NAME = "display-name";
	
	private static final String DESCRIPTION = "description";

	private static final String SERVLET_CLASS = "servlet-class";
	
	private static final String INIT_PARAM = "init-param";
	
	private static final String PARAM_NAME = "param-name";

	private static final String PARAM_VALUE = "param-value";
	
	private static final String SERVLET_MAPPING = "servlet-mapping";
	
	private static final String URL_PATTERN = "url-pattern";

	/**
	 * The web-app 2.3 DTD's elements that follow servlet.
	 */
	private static final String[] AFTER_SERVLETS = { SERVLET_MAPPING, "session-config", "mime-mapping", "welcome-file-list",
		"error-page", "taglib", "resource-env-ref", "resource-ref", "security-constraint", "login-config",
		"security-role", "env-entry", "ejb-ref", "ejb-local-ref" };

	/**
	 * Prefix of each generated portlet-guid, e.g. portlet Foo gives e1portlet.Foo.
	 */
	private static final String WAR_NAME = "e1portlet";
	
	/**
	 * Default constructor
	 * call the main method to launch the class. 
	 */
	private PlutoDeploymentMerge()
	{
	}
	/**
	 * @param commandLineArguments the first argument is the path name of the portlet war file
	 */
	public static void main(String[] commandLineArguments)
	{
		if (null == commandLineArguments || commandLineArguments.length == 0)
		{
			// Exits with -1 when no war path is given.
			System.out.println("USAGE: PlutoDeploymentMerge warFilePathName\n\n Where the warFilePathName is a fully qualified name of a portlet war file");
			System.exit(-1);
		}
		try
		{
			PlutoDeploymentMerge.merge(new File(commandLineArguments[0]));
		}
		catch (Exception e)
		{
			// Failures are only logged, so main still returns normally.
			Logger.writeErrorLog(e);
		}
	}
	/**
	 * Merges the portlet wrapper servlets into the web.xml of the given jar
	 * and writes the merged web.xml back into the jar.
	 * @param targetJarFile the portlet war file
	 */
	public static void merge(File targetJarFile) throws DeploymentParseException, IOException {
		// extract portlet.xml and web.xml from the Jar
		String workDirectory = PortletApplicationDeployment.getWorkDirectory();
		// The same file names in the work directory are reused and overwritten on every run.
		File workDir = new File(workDirectory);
		File portletXml = extractFileFromJar(targetJarFile,"WEB-INF/portlet.xml",workDir,"portlet.xml.pluto.merge");
		File webXML = extractFileFromJar(targetJarFile,"WEB-INF/web.xml",workDir,"web.xml.pluto.merge");
		
		File mergedWebXml = new File (workDir,"mergedWeb.xml");
		PlutoDeploymentMerge.merge(portletXml,webXML,mergedWebXml);
		// insert the new web.xml into the portlet.
		UpdateJarDeployment updater = new UpdateJarDeployment(targetJarFile.getCanonicalPath(),mergedWebXml.getCanonicalPath());
		// Replaces the WEB-INF/web.xml entry of the war with the merged file.
		updater.update("WEB-INF/web.xml","WEB-INF/");
		
	}	
	/**
	 * Replaces the portlet wrapper servlets of a web.xml with ones created
	 * from a portlet.xml and writes the result to a new file.
	 * @param generatedPlutoPortletXmlFile the portlet.xml to read the portlets from
	 * @param targetWebXMLFile the existing web.xml
	 * @param mergedWebXMLFile the file to write the merged web.xml to
	 */
	public static void merge(File generatedPlutoPortletXmlFile, File targetWebXMLFile, File mergedWebXMLFile) throws DeploymentParseException, IOException 
	{
		// load all the pluto portlets
		PortletApplicationDeployment appDeployment = new PortletDeploymentParser().parse(generatedPlutoPortletXmlFile);
		// load the existing web.xml
		BufferedReader reader = new BufferedReader(new FileReader(targetWebXMLFile));
		
		InputSource inputSource = new InputSource(reader);
		try
		{
			Document web = XmlDocument.createXmlDocument(inputSource, false);
			Element root = web.getDocumentElement();
			if (root != null)
			{
				// strip out portlet wrapper servlets
				Hashtable wrapperServlets = new Hashtable();
				NodeList children = root.getChildNodes();
				
				if (children != null)
				{
					for (int c=0; c < children.getLength();c++)
					{
						Node child = children.item(c);
						if (child != null)
						{
							String nodeName = child.getNodeName();
							if (nodeName.equals("servlet"))
							{
								if (isServletNodePortletWrapper(child))
								{
									// Wrappers are keyed by trimmed servlet-name. A mapping is
									// dropped only if its wrapper servlet came earlier in the
									// document, as web.xml ordering puts servlets before mappings.
									wrapperServlets.put(getSingleXMLChildValue(child,SERVLET_NAME), child);
									root.removeChild(child);
									c--;
								}
							}
							else if (nodeName.equals("servlet-mapping"))
							{
								if (wrapperServlets.containsKey(getSingleXMLChildValue(child,SERVLET_NAME)))
								{
									root.removeChild(child);
									c--;
								}
							}
						}
					}
				}
			}
				
			// find the last servlet
			NodeList servlets = root.getElementsByTagName(SERVLET);
			// Gathered after removal, so these are the surviving entries.
			Node lastServlet = null;
			int servletCount = servlets.getLength();
			if (servletCount > 0)
			{
				lastServlet = servlets.item(servletCount-1);
			}
			NodeList servletMappings = root.getElementsByTagName(SERVLET_MAPPING);
			int mappingCount = servletMappings.getLength();
			Node lastMapping = null;
			if (mappingCount > 0)
			{
				lastMapping = servletMappings.item(mappingCount-1);
			}
			// New entries without a kept one to stand before go before the first later element
			Node nextSection = getFirstChildNamed(root, AFTER_SERVLETS);
			Vector portlets = appDeployment.getPortlets();
			Vector newServletMappings = new Vector();
			Node newServletMapping = null;
			// for each pluto portlet create a servlet entry based on the pluto.portlet.xml information
			for (int i=0; i< portlets.size();i++)
			{
				PortletDeployment portlet = (PortletDeployment) portlets.elementAt(i);
				Node newServlet = createServletNode(web, portlet);
				newServletMapping = createServletMappingNode(web,portlet);
				newServletMappings.add(newServletMapping);
				// With no servlet left, the first new one goes before the first mapping or later
				// element (else at the end) and later ones before it, in reverse order. Otherwise each
				// goes just before the last kept servlet: X,Y plus A,B gives X,A,B,Y.
				if (lastServlet == null)
				{
					root.insertBefore(newServlet, nextSection);
					lastServlet = newServlet;
				}
				else
				{
					root.insertBefore(newServlet, lastServlet);
				}
			}
			
			// for each of the new servlets add servlet mapping information
			
			for (int i=0; i< newServletMappings.size();i++)
			{
				Node newMapping = (Node) newServletMappings.elementAt(i);
				// Mappings follow the same rule around the last kept mapping. With none kept, they
				// go after the new servlets, before the first later element (else at the end).
				if (lastMapping == null)
				{
					root.insertBefore(newMapping, nextSection);
					lastMapping = newMapping;
				}
				else
				{
					root.insertBefore(newMapping, lastMapping);
				}
			}
				
			// FileWriter writes in the platform default charset.
			XmlDocument.write(web,new FileWriter(mergedWebXMLFile));
		}
		catch (SAXException sax)
		{
			// Parse and write failures are wrapped. IOException passes through unchanged.
			throw new DeploymentParseException(sax);
		}
		catch (TransformerException sax)
		{
			throw new DeploymentParseException(sax);
		}
	}

	private static Node createServletNode(
		Document web,
		PortletDeployment portlet)
	{
			// Child order follows the web-app 2.3 DTD, which a validating parser enforces. Keep it
			// when adding elements.
			Element servlet = web.createElement(SERVLET);
			Node servletName = web.createElement(SERVLET_NAME);
			servletName.appendChild(web.createTextNode(portlet.getName()));
			servlet.appendChild(servletName);
			Node displayName = web.createElement(DISPLAY_NAME);
			displayName.appendChild(web.createTextNode(portlet.getName()));
			servlet.appendChild(displayName);
			Node descriptionNode = web.createElement(DESCRIPTION);
			descriptionNode.appendChild(web.createTextNode("Automated generated Portlet Wrapper"));
			servlet.appendChild(descriptionNode);
			Node servletClassNode = web.createElement(SERVLET_CLASS);
			servletClassNode.appendChild(web.createTextNode(ENTERPRISE_PORTLET_WRAPPER_CLASSNAME));
			servlet.appendChild(servletClassNode);
			Node initParam = web.createElement(INIT_PARAM);
			Node paramName = web.createElement(PARAM_NAME);
			paramName.appendChild(web.createTextNode("portlet-class"));
			initParam.appendChild(paramName);
			Node paramValue = web.createElement(PARAM_VALUE);
			paramValue.appendChild(web.createTextNode(portlet.getClassName()));
			initParam.appendChild(paramValue);
			servlet.appendChild(initParam);
			Node initParam2 = web.createElement(INIT_PARAM);
			Node paramName2 = web.createElement(PARAM_NAME);
			paramName2.appendChild(web.createTextNode("portlet-guid"));
			initParam2.appendChild(paramName2);
			Node paramValue2 = web.createElement(PARAM_VALUE);
			paramValue2.appendChild(web.createTextNode(WAR_NAME+"."+portlet.getName()));
			initParam2.appendChild(paramValue2);
			servlet.appendChild(initParam2);
			
			return servlet;
		
	}
	
	private static Node createServletMappingNode(Document web, PortletDeployment portlet)
	{
		Element servletMapping = web.createElement(SERVLET_MAPPING);
		
		Node servletName = web.createElement(SERVLET_NAME);
		servletName.appendChild(web.createTextNode(portlet.getName()));
		servletMapping.appendChild(servletName);
		
		Node urlPattern = web.createElement(URL_PATTERN);
		urlPattern.appendChild(web.createTextNode("/"+portlet.getName()+"/*"));
		servletMapping.appendChild(urlPattern);
		
		return servletMapping;
	}

	private static boolean isServletNodePortletWrapper(Node child)
	{
		// Only the first servlet-class is checked, by exact match on its untrimmed text, while
		// servlet-name values are trimmed.
		Element parentElement = (Element) child;
		NodeList nodeList = parentElement.getElementsByTagName(SERVLET_CLASS);
		if (nodeList != null)
		{
			Node klazzNode = nodeList.item(0);
			if (klazzNode != null)
			{
				Node klazzNodeText = klazzNode.getFirstChild();
				String klazzValue = klazzNodeText.getNodeValue();
				
				if (klazzValue.equals(ENTERPRISE_PORTLET_WRAPPER_CLASSNAME))
				{
					return true;
				}
				return false;
			}
		}
		return false;
	}
	
	private static Node getFirstChildNamed(Element root, String[] names)
	{
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (Arrays.asList(names).contains(child.getNodeName()))
			{
				return child;
			}
		}
		return null;
	}
	
	private static String getSingleXMLChildValue(Node base, String child)
	{
		// Any failure, such as an element with no text, gives "". Unnamed wrappers and mappings
		// therefore share the "" key.
		try
		{
			Element parentElement = (Element) base;
			NodeList nodeList = parentElement.getElementsByTagName(child);
			if (nodeList == null)
			{
				return "";
			}
			Node node = nodeList.item(0);
			if (node == null)
			{
				return "";
			}
	
			Node value = node.getFirstChild();
			String nodeValue = value.getNodeValue();
			return nodeValue.trim();
		}
		catch (Throwable t)
		{
			return "";
		}
	}
	
	/**
	 * Helper method to save off a file from within a JAR file.
	 * @param file the jar file
	 * @param entryName the file path name of the file that is in 
	 * the Jar that you want to extract. it is case sensitive.
	 * @param workDirectory the File object of the directory to 
	 * place the generated file into. 
	 * @param fileOut the name of the file to create. if this is 
	 * null then the name is the same as the name of the file in the jar
	 * file.
	 * @return the File object of the file that is generated. 
	 * @throws IOException thrown if the jar cannot be read or the file cannot be written.
	 */
	public static File extractFileFromJar(File file, String entryName, File workDirectory, String fileOut)
		throws IOException
	{
		// Without fileOut the entry path is used under the work directory, e.g. WEB-INF/web.xml,
		// and those directories must already exist.
		if (null==fileOut)
			fileOut=entryName;
		JarFile jar = new JarFile(file);
		ZipEntry zipEntry = jar.getEntry(entryName);

		File result = new File(workDirectory, fileOut);
		InputStream in = new BufferedInputStream(jar.getInputStream(zipEntry));
		OutputStream out = new BufferedOutputStream(new FileOutputStream(result));
		byte[] buffer = new byte[2048];
		for (;;)
		{
			// read returns -1 at the end of the entry.
			int nBytes = in.read(buffer);
			if (nBytes <= 0)
				break;
			out.write(buffer, 0, nBytes);
		}
		out.flush();
		out.close();
		jar.close();
		return result;
	}	
}
