package com.brivoza.mgmt.targets.oas;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * Base of the Oracle Application Server targets. An instance is an ORACLE_HOME: its name and
 * version come from config/ias.properties, its OPMN request port from opmn/conf/opmn.xml, and
 * its OC4J containers are the process types of opmn.xml, driven through opmnctl.
 */
public abstract class OASAppServer extends ManagedTarget {

	private static Logger logger = Logger.getLogger(OASAppServer.class.getName());

	/** OPMN states: the container is starting, running, stopping, stopped, or failed. */
	public static final int STATE_STARTING = 0, STATE_RUNNING = 1, STATE_STOPPING = 2, STATE_STOPPED = 3,
			STATE_FAILED = 4, STATE_UNKNOWN = -1;

	/** The ORACLE_HOME of the instance. */
	protected String oracleHome = null;

	/** The version of the instance, e.g. 10.1.3.1.0. */
	protected String version = null;

	/** The OPMN request port. */
	protected int opmnPort = 0;

	/** The name OAS gives the instance (IASname). */
	protected String oasInstanceName = null;

	/**
	 * Reads the instance description of an ORACLE_HOME.
	 *
	 * @throws Exception when the location is not an Oracle Application Server home.
	 */
	protected OASAppServer(String targetType, String instanceName, String oracleHome) throws Exception {
		super(targetType, instanceName);
		this.oracleHome = oracleHome;
		File iasProperties = new File(oracleHome, "config" + File.separator + "ias.properties");
		// The home is rejected with SCF 10000 before opmn.xml is read.
		if (!iasProperties.isFile()) {
			throw new SCFException(10000, "The location '" + oracleHome
					+ "' is not an Oracle Application Server home;  config/ias.properties is missing.");
		}
		Properties props = new Properties();
		InputStream in = new FileInputStream(iasProperties);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		// Version defaults to an empty string; IASname may be null.
		this.version = props.getProperty("Version", "");
		this.oasInstanceName = props.getProperty("IASname");
		XMLDocument opmn = readOpmnXml();
		XMLElement port = (XMLElement) opmn.selectSingleNode("//notification-server/port");
		// getAttribute gives an empty string for a missing attribute, so opmnPort then stays 0. A
		// non-numeric value makes the constructor throw NumberFormatException.
		if (port != null && port.getAttribute("request").length() > 0) {
			this.opmnPort = Integer.parseInt(port.getAttribute("request").trim());
		}
		this.description = "Oracle Application Server " + version + " (" + oracleHome + ")";
		File logs = new File(scfTargetDir, "logs");
		this.targetLogDir = logs.getAbsolutePath();
		this.logDirs.add(new File(oracleHome, "opmn" + File.separator + "logs").getAbsolutePath());
	}

	/** Discovers the OC4J containers and servers of the instance. */
	public abstract void discover();

	public abstract void createOc4jInstance(String containerName) throws SCFException;

	public abstract void deleteOc4jInstance(String containerName) throws SCFException;

	public String getVersion() {
		return version;
	}

	public int getOpmnPort() {
		return opmnPort;
	}

	public String getOracleHome() {
		return oracleHome;
	}

	/** The extension of the instance's command scripts on this platform. */
	protected String getScriptExtension() {
		return "windows".equals(E1Agent.getAgent().getPlatform()) ? ".bat" : "";
	}

	private String getOpmnctl() {
		// opmnctl takes .exe on Windows and no extension elsewhere.
		return oracleHome + File.separatorChar + "opmn" + File.separatorChar + "bin" + File.separatorChar + "opmnctl"
				+ ("windows".equals(E1Agent.getAgent().getPlatform()) ? ".exe" : "");
	}

	/** The opmn.xml file of the instance. */
	protected File getOpmnXmlFile() {
		return new File(oracleHome, "opmn" + File.separator + "conf" + File.separator + "opmn.xml");
	}

	XMLDocument readOpmnXml() throws Exception {
		DOMParser parser = new DOMParser();
		parser.setValidationMode(0);
		parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
		parser.parse(getOpmnXmlFile().toURI().toURL());
		return parser.getDocument();
	}

	void writeOpmnXml(XMLDocument doc) throws Exception {
		// opmn.xml is overwritten whole; the stream is closed even when printing fails.
		OutputStream out = new FileOutputStream(getOpmnXmlFile());
		try {
			doc.print(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The OPMN state of an OC4J container (or of the instance's first process of that name):
	 * 0 starting, 1 running, 2 stopping, 3 stopped, 4 failed, -1 when OPMN does not know it.
	 */
	public int getOasComponentState(String componentName) {
		try {
			// Each stdout line is "processType|status" without headers, e.g. "home|Alive", which
			// gives running.
			E1AgentUtils.CommandLineReader status = E1AgentUtils.CommandLineReader.getInstance(new String[] {
					getOpmnctl(), "status", "-noheaders", "-fsep", "|", "-fmt", "%prt%sta" });
			String[] lines = status.getStdoutAsArray();
			for (int i = 0; i < lines.length; i++) {
				String[] fields = lines[i].split("\\|");
				// Lines without exactly two fields are skipped, and the first line naming the
				// component decides.
				if (fields.length == 2 && fields[0].trim().equals(componentName)) {
					String s = fields[1].trim().toLowerCase();
					if (s.startsWith("alive")) {
						return STATE_RUNNING;
					}
					if (s.startsWith("init")) {
						return STATE_STARTING;
					}
					if (s.startsWith("stop")) {
						// Only the exact status "stopped" is stopped; any other stop-prefixed
						// status counts as stopping.
						return s.equals("stopped") ? STATE_STOPPED : STATE_STOPPING;
					}
					if (s.startsWith("down")) {
						return STATE_STOPPED;
					}
					// Any status not matched above counts as failed.
					return STATE_FAILED;
				}
			}
		} catch (Exception e) {
			logger.log(Level.FINE, "Unable to read the OPMN state of '" + componentName + "'.", e);
		}
		// Also returned when opmnctl cannot be run or does not list the component.
		return STATE_UNKNOWN;
	}

	/** The instance runs while OPMN answers. */
	public int getState() {
		try {
			// Exit code 0 from opmnctl ping means running, any other code stopped; failing to run
			// it gives unknown.
			return E1AgentUtils.CommandLineReader.getInstance(new String[] {getOpmnctl(), "ping"}).getExitCode() == 0
					? STATE_RUNNING : STATE_STOPPED;
		} catch (Exception e) {
			return STATE_UNKNOWN;
		}
	}

	private void opmnctl(String command, String userName) throws Exception {
		// The event is recorded before the command runs and saved in the finally block on success
		// and failure alike.
		XMLElement event = recordHistoricalEvent(command);
		if (userName != null) {
			event.setAttribute("userName", userName);
		}
		try {
			E1AgentUtils.CommandLineReader r = E1AgentUtils.CommandLineReader.getInstance(new String[] {getOpmnctl(),
					command});
			// A nonzero exit writes "false", then throws SCF 10004 with opmnctl's stdout and
			// stderr.
			event.setAttribute("result", r.getExitCode() == 0 ? "success" : "false");
			if (r.getExitCode() != 0) {
				throw new SCFException(10004, "opmnctl " + command + " failed for instance '" + instanceName + "':\n"
						+ r.getStdout() + r.getStderr());
			}
		} catch (Exception e) {
			// This also catches the 10004 thrown above, so every failure is recorded on the event
			// before it propagates.
			E1AgentUtils.recordException(event, e);
			throw e;
		} finally {
			saveHistoryDocument();
		}
	}

	/** Starts OPMN and every process it manages. */
	public void start(String userName) throws Exception {
		opmnctl("startall", userName);
	}

	/** Stops every process of the instance and OPMN. */
	public void stop(String userName) throws Exception {
		opmnctl("stopall", userName);
	}

	/** The instance is installed by its own installer. */
	public boolean install() throws Exception {
		return true;
	}

	/** The instance itself stays; only its management goes. */
	public boolean uninstall() throws Exception {
		return true;
	}

	/** Has OPMN reload opmn.xml. */
	protected void reloadOpmn() throws SCFException {
		try {
			opmnctl("reload", null);
		} catch (SCFException e) {
			throw e;
		} catch (Exception e) {
			throw new SCFException(SCFException.OAS_OPMN_RELOAD_FAILED, "Unable to reload OPMN of instance '" + instanceName + "'.", e);
		}
	}

	/** Finds the log files of the instance's log directories. */
	public void reloadLogFiles() {
		logCount = ServerLogFile.discoverLogs(instanceName, targetType, null, getLogDirs(), new java.io.FilenameFilter() {
			public boolean accept(File dir, String name) {
				// Directories are accepted along with .log files.
				return name.endsWith(".log") || new File(dir, name).isDirectory();
			}
		}, true);
	}

	/**
	 * An OC4J container of an Oracle Application Server instance. On the base release its JVM and
	 * OC4J options are the data elements java-options and oc4j-options of the container's
	 * start-parameters in opmn.xml.
	 */
	public abstract static class OC4JBaseComponent implements MBeanRegistration {

		/** The application server the container belongs to. */
		protected OASAppServer appServer = null;

		/** The name the container is registered under. */
		protected ObjectName objectName = null;

		/** The MBean server the container is registered with. */
		protected MBeanServer mBeanServer = null;

		private final String name;

		protected OC4JBaseComponent(OASAppServer appServer, String name) {
			this.appServer = appServer;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return appServer.getInstanceName() + "/" + getName();
		}

		public ObjectName getObjectName() {
			return objectName;
		}

		public abstract boolean isDeployable() throws Exception;

		private Element getStartParameter(XMLDocument opmn, String id, boolean create) throws Exception {
			// The category is required even when create is true; without it SCF error 10011 is
			// thrown. Only the data element is ever created.
			Element category = (Element) opmn.selectSingleNode("//process-type[@id='" + getName()
					+ "']/module-data/category[@id='start-parameters']");
			if (category == null) {
				throw new SCFException(10011, "The OC4J container '" + getName() + "' has no start parameters in "
						+ appServer.getOpmnXmlFile());
			}
			Element data = (Element) opmn.selectSingleNode("//process-type[@id='" + getName()
					+ "']/module-data/category[@id='start-parameters']/data[@id='" + id + "']");
			// A created element starts with an empty value. Without create, a missing element is
			// returned as null.
			if (data == null && create) {
				data = (Element) category.appendChild(opmn.createElement("data"));
				data.setAttribute("id", id);
				data.setAttribute("value", "");
			}
			return data;
		}

		private List<String> getOptions(String id) throws Exception {
			Element data = getStartParameter(appServer.readOpmnXml(), id, false);
			String value = data == null ? "" : data.getAttribute("value").trim();
			// Missing data or a blank value gives an empty list. The result is a new ArrayList
			// because Arrays.asList is fixed-size and callers add and remove. Example: "-Xms512m
			// -Xmx1g" gives [-Xms512m, -Xmx1g].
			return value.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split("\\s+")));
		}

		private void setOptions(String id, List<String> options) throws Exception {
			// Read-modify-write: opmn.xml is re-read, the value is joined with single spaces, the
			// file is written, then OPMN reloads. A failed reload still leaves the file changed.
			XMLDocument opmn = appServer.readOpmnXml();
			StringBuffer value = new StringBuffer();
			for (int i = 0; i < options.size(); i++) {
				value.append(i > 0 ? " " : "").append(options.get(i));
			}
			getStartParameter(opmn, id, true).setAttribute("value", value.toString());
			appServer.writeOpmnXml(opmn);
			appServer.reloadOpmn();
		}

		/** The key an option is matched by: -Dname= for properties, the option itself otherwise. */
		private static String optionKey(String option) {
			// Examples: -Dfoo=bar gives -Dfoo=, -Xmx1024m gives -Xmx, -XX:MaxPermSize=256m gives
			// -XX:MaxPermSize=, and -server gives itself.
			Matcher m = Pattern.compile("^(-D[^=]+=|-Xm[sx]|-XX:[^=]+=)").matcher(option);
			return m.find() ? m.group(1) : option;
		}

		private static void putOption(List<String> options, String option) {
			String key = optionKey(option);
			for (int i = 0; i < options.size(); i++) {
				// An option with no pattern key, such as -server, replaces only an exact
				// duplicate. Otherwise the first option starting with the key is overwritten in
				// place, keeping its position; with no match the option is appended.
				if (options.get(i).equals(option) || (!key.equals(option) && options.get(i).startsWith(key))) {
					options.set(i, option);
					return;
				}
			}
			options.add(option);
		}

		/**
		 * Returns the text after the first match, e.g. -Xmx1024m gives 1024m, or an empty string
		 * when the flag is absent.
		 */
		private String getHeap(String flag) throws Exception {
			List<String> options = getOptions("java-options");
			for (int i = 0; i < options.size(); i++) {
				if (options.get(i).startsWith(flag)) {
					return options.get(i).substring(flag.length());
				}
			}
			return "";
		}

		private void setHeap(String flag, String size) throws Exception {
			List<String> options = getOptions("java-options");
			putOption(options, flag + size);
			setOptions("java-options", options);
		}

		public String getInitialHeapSize() throws SCFException {
			try {
				return getHeap("-Xms");
			} catch (SCFException e) {
				throw e;
			} catch (Exception e) {
				throw new SCFException(SCFException.OAS_OC4J_GET_JVM_PARAMETER_FAILED, "Unable to read the initial heap size of " + getDescription(), e);
			}
		}

		public void setInitialHeapSize(String size) throws SCFException {
			try {
				setHeap("-Xms", size);
			} catch (SCFException e) {
				throw e;
			} catch (Exception e) {
				throw new SCFException(SCFException.OAS_OC4J_SET_JVM_PARAMETER_FAILED, "Unable to set the initial heap size of " + getDescription(), e);
			}
		}

		public String getMaxHeapSize() throws SCFException {
			try {
				return getHeap("-Xmx");
			} catch (SCFException e) {
				throw e;
			} catch (Exception e) {
				throw new SCFException(SCFException.OAS_OC4J_GET_JVM_PARAMETER_FAILED, "Unable to read the maximum heap size of " + getDescription(), e);
			}
		}

		public void setMaxHeapSize(String size) throws SCFException {
			try {
				setHeap("-Xmx", size);
			} catch (SCFException e) {
				throw e;
			} catch (Exception e) {
				throw new SCFException(SCFException.OAS_OC4J_SET_JVM_PARAMETER_FAILED, "Unable to set the maximum heap size of " + getDescription(), e);
			}
		}

		/** Adds JVM arguments, replacing those with the same key. */
		public void setGenericJvmArguments(String[] arguments) throws Exception {
			List<String> options = getOptions("java-options");
			for (int i = 0; i < arguments.length; i++) {
				putOption(options, arguments[i]);
			}
			setOptions("java-options", options);
		}

		/** Removes JVM arguments. */
		public void removeGenericJvmArguments(String[] arguments) throws Exception {
			List<String> options = getOptions("java-options");
			// Removal matches whole strings only, so -Xmx does not remove -Xmx1g.
			options.removeAll(Arrays.asList(arguments));
			setOptions("java-options", options);
		}

		/** Adds OC4J options, replacing those with the same key. */
		public void setOc4jOptions(String[] arguments) throws Exception {
			List<String> options = getOptions("oc4j-options");
			for (int i = 0; i < arguments.length; i++) {
				putOption(options, arguments[i]);
			}
			setOptions("oc4j-options", options);
		}

		public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
			this.mBeanServer = server;
			this.objectName = name;
			return name;
		}

		public void postRegister(Boolean registrationDone) {
		}

		public void preDeregister() throws Exception {
		}

		public void postDeregister() {
			// Only the server reference is cleared; objectName is kept.
			this.mBeanServer = null;
		}
	}
}
