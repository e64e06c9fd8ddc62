/*
 * Scans the agent's components directory for .par, .jar and .zip archives and turns each one into
 * a registered bean. Each file is matched against the JDBC driver file table, then the WebSphere
 * admin client table, and otherwise read as a general component from its scf-manifest.xml or
 * manifest.xml. After registering, discover unregisters component beans whose archive is no longer
 * listed. The MBeanServer captured in preRegister is what discover and preDeregister query, so
 * these work only while the bean is registered. postRegister runs the first discovery, and
 * downloadComponent fetches a new archive over HTTP before rediscovering.
 */
package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.Query;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Holds and initializes the &lt;agent_home\components&gt; directory. <br>
 * Enumerates the available components as MBeans and makes them available as
 * managed resources that can be used by the agent.
 * 
 */
public class ComponentCollection implements MBeanRegistration {

	private static Logger logger = Logger.getLogger(ComponentCollection.class
			.getName());

	/**
	 * Set in preRegister and cleared in postDeregister; every query and unregister call in this
	 * class goes through it.
	 */
	private MBeanServer mBeanServer = null;

	private ObjectName objectName = null;

	public static final String JDBC_DRIVER_TARGET = "jdbc_driver";

	/**
	 * Used both as the targetType key of admin client bean names and as the target type handed to
	 * the registry.
	 */
	public static final String WAS_ADMIN_TARGET = "was_admin_component";

	/** File that contains the software repository */
	private File softwareRespository = null;

	/**
	 * Creates a new software repository.
	 */
	public ComponentCollection() {

		// Fixed at construction; discover checks on each call that it still exists and is a
		// directory before listing it.
		softwareRespository = E1Agent.getAgent().getComponentsDir();
		
		logger.log(Level.FINE, "Creating a new ComponentColleection to manage software repository '" + softwareRespository.getAbsolutePath() + "'.");

	}

	/**
	 * Enumerates the jars that are in the components directory. <br>
	 * For each component that is discovered, creates a {@link ManagedComponent}
	 * object to represent it and registers the object as a managed bean. <br>
	 * Once a file has been discovered, it will not be registered again.
	 */
	public synchronized void discover() {

		// Returning here also skips the pruning at the end, so existing beans stay registered
		// while the directory is missing.
		if ((softwareRespository == null) || (!softwareRespository.exists())
				|| (!softwareRespository.isDirectory())) {

			logger.warning("Unable to discover the software in the repository '"
					+ ((softwareRespository != null) ? softwareRespository
							.getAbsolutePath() : "")
					+ "', the path is not valid.");

			return;

		}

		logger.fine("Discovering available software components in '"
				+ softwareRespository.getAbsolutePath() + "'.");

		// The filter checks only the lowercased extension, so "Driver.JAR" is accepted and
		// "readme.txt" is not.
		File[] components = softwareRespository
				.listFiles(new FilenameFilter() {

					public boolean accept(File folder, String name) {

						return (name.toLowerCase().endsWith(".par") || name
								.toLowerCase().endsWith(".jar")) || name.toLowerCase().endsWith(".zip");

					}

				});

		// listFiles returns null on an I/O error; returning avoids the loops below, and the
		// pruning pass in particular, which all index this array.
		if (components == null) {

			logger.warning("Unable to enumerate components in "
					+ softwareRespository.getAbsolutePath());

			return;

		}

		// The metadata variables are declared inside the loop, so values read from one archive
		// never carry over to the next.
		for (int fileCount = 0; fileCount < components.length; fileCount++) {

			String platform = null;
			String description = null;
			String targetType = null;
			String version = null;
			long minimumAgentLevel = 0;

			XMLDocument scfManifest = null;

			XMLDocument pimManifest = null;

			// The driver type, or null if this is not a driver.
			String driverType = null;

			// Names are compared in lowercase against the driver table, so "OJDBC6.JAR" matches
			// the single file of type oracle16. The break leaves only the inner loop, so later
			// types are still checked.
			for (int typeID = 0; typeID < JDBCDriverComponent.DRIVER_TYPES.length; typeID++) {

				String[] typeFiles = JDBCDriverComponent
						.getRequiredDriverFiles(JDBCDriverComponent.DRIVER_TYPES[typeID]);

				for (int fileID = 0; fileID < typeFiles.length; fileID++) {

					if (components[fileCount].getName().toLowerCase().equals(
							typeFiles[fileID])) {

						driverType = JDBCDriverComponent.DRIVER_TYPES[typeID];
						break;

					}
				}

			}

			if (driverType != null) {

				try {

					// The trailing ",*" matches any bean carrying these two keys. For udb414_15,
					// both db2jcc.jar and db2jcc_license_cu.jar map to the type, and this check
					// stops the second file from registering it again. A failed query falls
					// through to registration.
					if (!mBeanServer.queryNames(
							ObjectName.getInstance("jde:targetType="
									+ JDBCDriverComponent.TARGET_TYPE
									+ ",driverType=" + driverType + ",*"),
							null).isEmpty()) {

						// already registered
						continue;

					}

				} catch (Throwable t) {
					// just continue
				}

				try {

					ObjectName driverID = ObjectName.getInstance("jde:targetType="
							+ JDBCDriverComponent.TARGET_TYPE
							+ ",driverType=" + driverType);

					// The constructor throws FileNotFoundException unless every required file for
					// the type is present and readable. With db2jcc.jar alone, udb414_15 is not
					// registered.
					JDBCDriverComponent driver = new JDBCDriverComponent(driverType);

					Server.getServer().getRegistry().registerComponent(driver,
							driverID, JDBCDriverComponent.TARGET_TYPE);

				} catch (FileNotFoundException error) {
					// the driver is incomplete, just continue
				} catch (Throwable t) {
					// just continue
				}

			} else {

				// The admin jar type, or null if this is not a WebSphere admin client jar.
				String adminJarType = null;

				// Same lowercase name match as for drivers, but against the admin client jar
				// tables.
				for (int typeID = 0; typeID < WebSphereAdminClientComponent.WAS_ADMIN_JARS.length; typeID++) {

					String[] typeFiles = WebSphereAdminClientComponent
							.getRequiredAdminClientJarFiles(WebSphereAdminClientComponent.WAS_ADMIN_JARS[typeID]);

					for (int fileID = 0; fileID < typeFiles.length; fileID++) {

						if (components[fileCount].getName().toLowerCase().equals(
								typeFiles[fileID])) {

							adminJarType = WebSphereAdminClientComponent.WAS_ADMIN_JARS[typeID];
							break;

						}
					}

				}

				if (adminJarType != null) {

					try {

						if (!mBeanServer.queryNames(
								ObjectName.getInstance("jde:targetType="
										+ WAS_ADMIN_TARGET
										+ ",adminJarType=" + adminJarType + ",*"),
								null).isEmpty()) {

							// already registered
							continue;

						}

					} catch (Throwable t) {
						// just continue
					}

					try {

						ObjectName adminClientID = ObjectName.getInstance("jde:targetType="
								+ WAS_ADMIN_TARGET
								+ ",adminJarType=" + adminJarType);

						WebSphereAdminClientComponent adminClient = new WebSphereAdminClientComponent(adminJarType);

						Server.getServer().getRegistry().registerComponent(adminClient,
								adminClientID, WAS_ADMIN_TARGET);

					} catch (FileNotFoundException error) {
						// the admin client is incomplete, just continue
					} catch (Throwable t) {
						// just continue
					}

				} else {
				
					// try the default naming convention
					try {

						// A general archive is skipped when any component bean already reports
						// this exact, case-sensitive file name as its jarfile attribute.
						if (!mBeanServer.queryNames(ObjectName.getInstance("jde:targetType=component,*"), Query.eq(Query.attr("jarfile"), Query.value(components[fileCount].getName()))).isEmpty()) {

							continue;

						}

					} catch (Throwable t) { /* */
					}

					logger.fine("Evaluating the managed component ' "
								+ components[fileCount].getAbsolutePath() + "'.");

					String componentName = null;

					// first look for an SCF
					try {

						// The jar: URL reads one entry inside the archive. A leading "/" is added
						// when the absolute path lacks one, so "C:\agent\x.jar" becomes
						// "jar:file:/C:\agent\x.jar!/scf-manifest.xml", while "/opt/x.jar" is used
						// as is.
						URLConnection conn = (new URL("jar:file:"
								+ ((components[fileCount].getAbsolutePath()
										.startsWith("/")) ? "" : "/")
								+ components[fileCount].getAbsolutePath()
								+ "!/scf-manifest.xml")).openConnection();
						
						// Turns off URL caching so the archive is not served from a cached copy
						// when a file with the same name is replaced.
						conn.setDefaultUseCaches(false);

						InputStream inStream = conn.getInputStream();

						DOMParser parser = new DOMParser();

						parser.parse(inStream);

						inStream.close();

						scfManifest = parser.getDocument();

					} catch (Throwable error) {
						// just continue
						scfManifest = null;
					}

					// The PIM manifest is tried only when no SCF manifest was read, so at most one
					// of scfManifest and pimManifest is non-null.
					if ((scfManifest == null)) {

						// We couldn't find an scf, try for a pim
						try {

							// first look for the PIM
							URLConnection conn = (new URL("jar:file:"
									+ ((components[fileCount].getAbsolutePath()
											.startsWith("/")) ? "" : "/")
									+ components[fileCount].getAbsolutePath()
									+ "!/manifest.xml")).openConnection();
							
							conn.setDefaultUseCaches(false);

							InputStream inStream = conn.getInputStream();

							DOMParser parser = new DOMParser();

							parser.parse(inStream);

							inStream.close();

							pimManifest = parser.getDocument();

							// try to determine the component from the PIM
							componentName = pimManifest.selectSingleNode(
									"/manifest/@name").getNodeValue();

						} catch (Exception error) {

				            // componentName is assigned last in the try block, so it is still null
				            // whenever control reaches here. Any PIM failure, such as a missing
				            // manifest.xml or missing name attribute, therefore drops the file.
				            if (componentName == null) {
				            	logger.log(Level.INFO, "The file '"
										+ components[fileCount].getAbsolutePath()
										+ "' found in the components directory was not a recognized EnterpriseOne software component or JDBC driver; it will be ignored;");
				            	continue;

				            }

						}
								
					}

					// For SCF archives this fallback is overwritten just below by the
					// componentName attribute.
					if ((componentName == null) || (componentName.length() == 0)) {

						componentName = components[fileCount].getAbsolutePath();

					}

					// DOM getAttribute returns an empty string for a missing attribute, so SCF
					// fields end up empty rather than null.
					if (scfManifest != null) {

						// the scf manifest exists

						targetType = scfManifest.getDocumentElement()
								.getAttribute("targetType");

						version = scfManifest.getDocumentElement().getAttribute(
								"version");

						componentName = scfManifest.getDocumentElement()
								.getAttribute("componentName");

						description = scfManifest.getDocumentElement()
								.getAttribute("description");

						platform = scfManifest.getDocumentElement().getAttribute(
								"platform");

						try {

							// A missing attribute parses "" and throws, giving 0. A value of "3"
							// gives 3.
							minimumAgentLevel = Long
									.parseLong(scfManifest
											.getDocumentElement()
											.getAttribute("minimumAgentLevel"));

						} catch (Throwable t) {
							// just assume none
							minimumAgentLevel = 0l;
						}

					}

					// Only PIM archives reach this, since SCF archives have a non-null targetType.
					if ((targetType == null) && (pimManifest != null)) {

						// see if we can get a target type from the PIM

						try {

							targetType = pimManifest.selectSingleNode(
									"/manifest/@target").getNodeValue();

						} catch (Exception error) {
							// just continue
							targetType = null;
						}

					}

					ManagedComponent component = null;

					ObjectName componentID = null;

					try {

						// The bare file name is tried first. A name such as "a,b.jar" is not a
						// legal unquoted value, so it is retried quoted. A file whose name fails
						// both ways is logged and skipped.
						componentID = new ObjectName("jde:targetType=component,componentName="
								+ components[fileCount].getName());

					} catch (MalformedObjectNameException error) {
						try {
							componentID = new ObjectName("jde:targetType=component,componentName="
									+ ObjectName
											.quote(components
													[fileCount].getName()));

						} catch (MalformedObjectNameException err) {
							logger.log(Level.WARNING,
									"Unable to create software component bean for '"
											+ components[fileCount]
													.getAbsolutePath(), err);
							continue;
						}
					}

					// Only a PIM supplies a description here; any failure of the lookup stores the
					// placeholder text.
					if ((description == null) && (pimManifest != null)) {

						try {

							description = pimManifest.selectSingleNode(
									"/manifest/@description").getNodeValue();

						} catch (Exception error) {
							// on error.
							description = "<<unknown description>>";
						}

					}

					// Only a PIM archive can supply a sar value; SCF archives and failed lookups
					// keep the empty string.
					String sarFile = "";

					try {
						if(pimManifest != null)
						sarFile = pimManifest.selectSingleNode(
								"/manifest/@sar").getNodeValue();
					} catch (Exception error) {
						// on error.
						sarFile = "";
					}

					// An SCF without a version attribute yields "", not null, so this fallback
					// only takes effect for PIM archives.
					if (version == null) {
						// if we can't find a version, use the component name
						version = componentName;

					}

					try {
			
							component = new ManagedComponent(targetType, componentName,
									description, version, sarFile,
									components[fileCount].getName(), scfManifest);
			
							component.setMimimumAgentLevel(minimumAgentLevel);
			
							// PIM archives never set platform, so they always receive this full
							// list.
							if ((platform == null) || (platform.trim().length() == 0)) {
			
								// if none specified, default
								platform = "windows,os400,aix,hpux,hpia64,solaris,linux";
			
							}
			
							component.setPlatform(platform);
			
							// The duplicate check above and the pruning below find this bean
							// through its jarfile attribute, compared with the bare file name
							// passed here.
							Server.getServer().getRegistry().registerComponent(component,
									componentID, "component");

					} catch (Exception e) {

						// componentID is never null here, because every path that failed to build
						// it has already continued.
						logger.warning("Failed to register software component '"
								+ componentID.getCanonicalName() + "' for "
								+ components[fileCount].getAbsolutePath()
								+ ", the file will not be managed.");

					}

				}

			}

		}		

		// now see if any old components can be removed

		try {

			// Only beans under targetType=component are pruned; driver and admin client beans are
			// never removed by this pass. For example, if x.par is deleted, the bean
			// jde:targetType=component,componentName=x.par is unregistered on the next discover.
			Iterator deadSouls = mBeanServer.queryNames(
					ObjectName.getInstance("jde:targetType=component,*"), null)
					.iterator();

			while (deadSouls.hasNext()) {

				ObjectName candidate = (ObjectName) deadSouls.next();

				try {

					String jarFile = (String) mBeanServer.getAttribute(
							candidate, "jarfile");

					// A bean with no jarfile value cannot be matched to any file, so it is
					// removed.
					if ((jarFile == null) || (jarFile.length() == 0)) {

						mBeanServer.unregisterMBean(candidate);
						continue;

					}

					boolean exists = false;

					// The comparison runs against every listed archive, including driver jars, and
					// is case-sensitive.
					for (int fileCount = 0; fileCount < components.length; fileCount++) {

						if (jarFile.equals(components[fileCount].getName())) {

							exists = true;
							break;

						}

					}

					if (!exists) {

						mBeanServer.unregisterMBean(candidate);

					}

				} catch (Throwable t) {
					// just continue
				}

			}

		} catch (MalformedObjectNameException error) {
		}

	}

	/**
	 * Downloads the component in the url to the components directory.
	 * 
	 * @param url
	 *            The url of the component to download.
	 * @return True if the file was downloaded, false otherwise.
	 */
	public boolean downloadComponent(String url) {
		
		try {
			
			// discover runs right after the download, so the new archive is registered before this
			// returns true. Any Throwable from either step yields false.
			downloadFile(url, E1Agent.getAgent().getComponentsDir().getAbsolutePath());
			discover();
			return true;
			
		} catch (Throwable t) {
			
			logger.log(Level.WARNING,"Failed to download the component, an exception occurred:  " + t.getMessage());
			
			return false;
			
		}
		
	}

	/**
	 * Downloads the file located at url to the specified target.
	 * 
	 * @param url
	 *            The url of the file to download.
	 * @param target
	 *            The location where the file will be downloaded to.
	 * @throws IOException
	 *             If the file could not be downloaded.
	 */
	public static void downloadFile(String url, String target)
			throws IOException {

		InputStream in = null;
		
		FileOutputStream out = null;

		HttpClient client = null;
		
		GetMethod request = null;	
		
		// Bad arguments raise IllegalArgumentException rather than the declared IOException.
		if ((url == null) || (url.length() == 0)) {

			logger.log(Level.WARNING,
					"Unable to download component, an invalid URL was specified.");

			throw new IllegalArgumentException(
					"Unable to download component, an invalid URL was specified.");

		}
		
		if ((target == null) || (target.length() == 0)) {

			logger.log(Level.WARNING,
					"Unable to download component, an invalid target location was specified.");

			throw new IllegalArgumentException(
					"Unable to download component, an invalid target location was specified.");

		}
		
		logger.log(Level.FINE, "Downloading the url '" + url + "' to location '" + target + "'.");			
		
		File targetDir = new File(target);
		
		// Rejects a target that is missing or is not a directory.
		if (!targetDir.exists() || !targetDir.isDirectory()) {

			String msg = "Unable to download component '" + url + "' to location '" + target + "', a file in the specified target location already exists.";
			
			logger.log(Level.WARNING, msg);
			
			throw new IOException(msg);

		}
		
		File targetFile = null;
		
		String fileName;
		
		try {
			client = new HttpClient();
			
			request = new GetMethod(url);
			
			client.executeMethod(request);
			
			// Any status outside 200 to 299 is an error. For example, 404 raises an IOException,
			// which the catch below logs a second time before rethrowing.
			if (request.getStatusCode() < 200 || request.getStatusCode() >= 300) {
				
				String msg = "Unable to download component '" + url + "' to location '" + target + "', the server returned error code '" + request.getStatusCode();
				
				logger.log(Level.WARNING, msg);
				
				throw new IOException(msg);
				
			}
			
			Header contentsDisposition = request.getResponseHeader("Content-Disposition");
			
			if ((contentsDisposition != null) && (contentsDisposition.getValue() != null)  && (contentsDisposition.getValue().lastIndexOf((int)'=') > 0)) {
				
				fileName = contentsDisposition.getValue().substring(contentsDisposition.getValue().lastIndexOf((int)'=') + 1);
				
			} else {
				
				fileName = url.substring(url.lastIndexOf((int)'=') + 1);
				
			}
			
			// Empty when the header or URL ends with '='.
			if (fileName.length() == 0 ) {
				
				String msg = "Unable to download component '" + url + "' to location '" + target + "', unable to determine the 'Content-Disposition' http header";
				
				logger.log(Level.WARNING, msg);
				
				throw new IOException(msg);
				
			}
			
			File candidateFile = new File(targetDir, fileName);
			
			// Comparing canonical paths accepts only a name that resolves to a direct child of the
			// target directory. This rejects "../x.jar" and "sub/x.jar".
			if (!targetDir.getCanonicalFile().equals(candidateFile.getCanonicalFile().getParentFile())) {
				
				String msg = "Unable to download component '" + url + "' to location '" + target + "'; the file name '" + fileName + "' does not denote a file in the target location.";
				
				logger.log(Level.WARNING, msg);
				
				throw new IOException(msg);
				
			}
			
			targetFile = candidateFile;
			
			if (targetFile.exists()) {
				
				String msg = "Unable to download component '" + url + "' to location '" + target + "'; the specified file already exists.";
				
				logger.log(Level.WARNING, msg);
				
				throw new IOException(msg);
				
			}
			
			// createNewFile returns false if the file appeared after the exists check, so the
			// download never writes into a file it did not create.
			if (!targetFile.createNewFile()) {
				
				String msg = "Unable to download component '" + url + "' to location '" + target + "'; the specified file could not be created.";
				
				logger.log(Level.WARNING, msg);
				
				throw new IOException(msg);
				
			}
			
			in = request.getResponseBodyAsStream();
			
			out = new FileOutputStream(targetFile);
			
			// The count returned by the copy is used only in the log message.
			int bytes = E1AgentUtils.copy(in, out);
			
			logger.log(Level.FINE, "Downloaded " + bytes + " bytes to file '" + targetFile.getAbsolutePath() + "' from '" + url + "'.");
			
		} catch (IOException error) {
			
			String msg = "Unable to download component '" + url +
				 	     "' to location '" + target +
				 	     "', an exception occurred during the transfer: " + error.getMessage();
			
			logger.log(Level.WARNING, msg); 
			
			// targetFile is set only after the name has passed the directory check. The stream is
			// closed before the delete so the file handle is released first.
			if (targetFile != null) {
				
				try { if (out != null) out.close(); } catch (Throwable t) { }
				
				targetFile.delete();
			
			}
			
			throw error;
			
		} finally {
			
			// Null streams throw here and the exception is swallowed. The HTTP connection is
			// released on every path.
			try { out.close(); } catch (Throwable t) { }
			
			try { in.close(); } catch (Throwable t) { }
			
			if (request != null) {
				
				request.releaseConnection();
				
			}
			
		}
		
	}

	/**
	 * The given name is returned unchanged, so the caller must supply one. Storing the server here
	 * is what lets postRegister's discovery run.
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name) {
		
		this.mBeanServer = server;
		
		this.objectName = name;
		
		return name;
	}

	public void postRegister(Boolean registrationDone) {

		// Discovery runs only when registration actually succeeded.
		if (!registrationDone.booleanValue()) {

			return;

		}

		// find all of the components
		discover();

	}

	public void preDeregister() {

		// undeploy all of the components
		try {

			// Unregisters every targetType=component bean, ignoring per-bean failures. Driver and
			// admin client beans are left registered.
			Iterator components = mBeanServer.queryNames(
					ObjectName.getInstance("jde:targetType=component,*"), null)
					.iterator();

			while (components.hasNext()) {

				try {

					mBeanServer.unregisterMBean((ObjectName) components.next());

				} catch (Throwable t) {
					// just continue
				}

			}

		} catch (MalformedObjectNameException error) {
		}

	}

	/**
	 * After this, discover and preDeregister no longer have a server to query.
	 */
	public void postDeregister() {
		// cleanup

		objectName = null;

		mBeanServer = null;
	}

}
