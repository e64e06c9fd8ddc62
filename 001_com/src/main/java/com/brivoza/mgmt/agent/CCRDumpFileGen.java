/*
 * Builds XML dump files that describe the local agent and the targets it manages, using JMX MBean
 * metadata and live attribute values, and writes them into the ccr subdirectory of a home
 * directory read from the ocm MBean. run first clears old dump files and then branches on the
 * agent type. A standalone agent gets one agent document listing every managed instance, plus one
 * document for each qualifying instance. A management server gets one console document listing its
 * managed homes and their instances. createNewFile builds a document skeleton and stores handles
 * to its nodes in fields, getMBeanAttributeInfoForCCRDescriptors appends attribute and ini
 * elements under those handles, and save prints a document to its file. For each target type these
 * three calls must run in that order, because they communicate only through the shared fields.
 */
package com.brivoza.mgmt.agent;

import com.brivoza.mgmt.targets.mgmtconsole.ManagementConsole;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Descriptor;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * The runnable keeps all of its working state in instance fields that run resets and refills on
 * each pass. Two overlapping run calls on the same instance would therefore append into the same
 * documents and element handles. Each per-type document holds only one managed instance at a time,
 * because createNewFile replaces it for every instance of that type.
 */
public class CCRDumpFileGen implements Runnable {

    /**
     * This prefix starts every generated file name and is also the substring that
     * deleteCCRDumpFiles searches for. Changing it changes both what is written and what is
     * removed at the start of the next run.
     */
    public final static String DUMPFILE_PARTIAL_NAME = "oracle_e1_scf_";
    /**
     * Subdirectory name appended to CCRHome with the platform separator. It is used both by
     * createNewFile when choosing output files and by run when clearing old ones.
     */
    public final static String CCR_DIR = "ccr";
    /**
     * Name of the descriptor field read from each ModelMBean attribute. Only attributes whose
     * descriptor has a non-null value for this field are exported, and the text of that value
     * picks the section the attribute lands in.
     */
    public final static String CCR_DESCRIPTOR_FIELD = "toCCRTable";
    /**
     * The tag constants are matched with indexOf against the descriptor value, so a value may
     * contain several tags. The else-if chains still take only the first tag that matches, in
     * their fixed order: agent attribute, instance attribute, jas.ini, jde.ini, jdbj.ini for a
     * standalone agent; agent attribute, jas.ini, jdbj.ini for a management server.
     */
    public final static String E1_AGENT_ATTR = "E1_AGENT_ATTR";
    public final static String E1_MC_AGENT = "E1_MC_AGENT";
    public final static String E1_MC_MANAGED_INSTANCES = "E1_MC_MANAGED_INSTANCES";
    public final static String E1_MC_MANAGED_HOMES = "E1_MC_MANAGED_HOMES";
    public final static String E1_MC_AGENT_ATTR = "E1_MC_AGENT_ATTR";
    public final static String E1_MC_AGENT_JAS_INI = "E1_MC_AGENT_JAS_INI";
    public final static String E1_MC_AGENT_JDBJ_INI = "E1_MC_AGENT_JDBJ_INI";
    public final static String E1_SA_AGENT = "E1_SA_AGENT";
    public final static String E1_SA_AGENT_ATTR = "E1_SA_AGENT_ATTR";
    public final static String E1_SA_MAN_INST = "E1_SA_MAN_INST";
    public final static String E1_SA_MAN_INST_ATTR = "E1_SA_MAN_INST_ATTR";
    public final static String E1_SA_MAN_INST_JAS_INI = "E1_SA_MAN_INST_JAS_INI";
    public final static String E1_SA_MAN_INST_JDBJ_INI = "E1_SA_MAN_INST_JDBJ_INI";
    public final static String E1_SA_MAN_INST_JDE_INI = "E1_SA_MAN_INST_JDE_INI";
    /**
     * Shared by all instances. Only run logs through it, both for the missing connection and for
     * exceptions that end generation.
     */
    private static Logger logger = Logger.getLogger(CCRDumpFileGen.class.getName());
    /**
     * Agent home read from the jdeAgent MBean in standalone mode. It is stamped into the location
     * attributes (AGINLOC, MIINLOC, AIINLOC, IIINLOC, JIINLOC) of every element in the standalone
     * documents. Each of those writes is guarded, so a null value only omits the attribute.
     */
    private String standaloneAgentJDEHome = null;
    /**
     * Counterpart of the standalone home for management-server mode. It fills the location
     * attributes of the console document's agent, agent attribute, ini, managed home and managed
     * instance elements.
     */
    private String managementServerJDEHome = null;
    /**
     * Root directory read from the ocm MBean in run. The dump directory is this value plus the ccr
     * subdirectory, and createNewFile throws IllegalStateException while it is null.
     */
    private String CCRHome = null;
    /**
     * Connection set at the start of run. All the other methods that read MBeans use it, so they
     * only work once run has assigned it.
     */
    private MBeanServerConnection mbsc = null;
    /**
     * One XML document per dump file. The sa and mc documents are built once per run. The
     * webserver, entserver, rteserver, pimsync and collabportal documents are rebuilt by
     * createNewFile for each instance and saved before the next instance of that type replaces
     * them.
     */
    private XMLDocument saDoc = null;
    private XMLDocument mcDoc = null;
    private XMLDocument entserverDoc = null;
    private XMLDocument webserverDoc = null;
    private XMLDocument rteserverDoc = null;
    private XMLDocument pimsyncDoc = null;
    private XMLDocument collabportalDoc = null;
    /**
     * Handles to nodes inside saDoc, assigned by createNewFile. The agent node receives AGINLOC,
     * the attributes node receives agent attribute rows, and the managed instances node receives
     * one row per managed key.
     */
    private Element sa_scf_sa = null;
    private Element sa_agents = null;
    private Element sa_agent = null;
    private Element sa_agentAttributes = null;
    private Element sa_managedInstances = null;
    /**
     * Handles to nodes inside mcDoc. The agent holds separate containers for agent attributes,
     * jas.ini items, jdbj.ini items and managed homes, and getMBeanAttributeInfoForCCRDescriptors
     * appends into the first three.
     */
    private Element mc_scf_mc = null;
    private Element mc_agents = null;
    private Element mc_agent = null;
    private Element mc_agentAttributes = null;
    private Element mc_agentJasINIs = null;
    private Element mc_agentJdbjINIs = null;
    private Element mc_managedHomes = null;
    /**
     * Per-type handles: the agent, the single managed instance, and one container per kind of data
     * that type records. Which containers exist decides which tags a type can store. The entserver
     * type records only jde.ini items; webserver, pimsync and rteserver record jas.ini and
     * jdbj.ini items; collabportal records all three.
     */
    private Element entserver_scf_sa = null;
    private Element entserver_agents = null;
    private Element entserver_agent = null;
    private Element entserver_managedInstances = null;
    private Element entserver_managedInstance = null;
    private Element entserver_managedInstanceAttributes = null;
    private Element entserver_managedInstanceJdeINIs = null;
    private Element webserver_scf_sa = null;
    private Element webserver_agents = null;
    private Element webserver_agent = null;
    private Element webserver_managedInstances = null;
    private Element webserver_managedInstance = null;
    private Element webserver_managedInstanceAttributes = null;
    private Element webserver_managedInstanceJasINIs = null;
    private Element webserver_managedInstanceJdbjINIs = null;
    private Element collabportal_scf_sa = null;
    private Element collabportal_agents = null;
    private Element collabportal_agent = null;
    private Element collabportal_managedInstances = null;
    private Element collabportal_managedInstance = null;
    private Element collabportal_managedInstanceAttributes = null;
    private Element collabportal_managedInstanceJasINIs = null;
    private Element collabportal_managedInstanceJdbjINIs = null;
    private Element collabportal_managedInstanceJdeINIs = null;
    private Element pimsync_scf_sa = null;
    private Element pimsync_agents = null;
    private Element pimsync_agent = null;
    private Element pimsync_managedInstances = null;
    private Element pimsync_managedInstance = null;
    private Element pimsync_managedInstanceAttributes = null;
    private Element pimsync_managedInstanceJasINIs = null;
    private Element pimsync_managedInstanceJdbjINIs = null;
    private Element rteserver_scf_sa = null;
    private Element rteserver_agents = null;
    private Element rteserver_agent = null;
    private Element rteserver_managedInstances = null;
    private Element rteserver_managedInstance = null;
    private Element rteserver_managedInstanceAttributes = null;
    private Element rteserver_managedInstanceJasINIs = null;
    private Element rteserver_managedInstanceJdbjINIs = null;
    /**
     * Output files chosen by createNewFile and written by save. save throws IllegalStateException
     * when the file or its matching document is still null, which happens when createNewFile was
     * never called for that type.
     */
    private File saDumpFile = null;
    private File mcDumpFile = null;
    private File entserverDumpFile = null;
    private File webserverDumpFile = null;
    private File rteserverDumpFile = null;
    private File pimsyncDumpFile = null;
    private File collabportalDumpFile = null;

    /**
     * Nothing is set up here; the connection, homes, documents and files are all assigned during
     * run.
     */
    public CCRDumpFileGen() {
    }

    /**
     * Runs one full generation pass and returns early, writing nothing, when there is no MBean
     * server connection or when the ocm MBean cannot be read. Every exception inside the
     * generation block is logged rather than thrown, so a scheduler calling run repeatedly keeps
     * going.
     */
    public void run() {
        // The connection comes from the server singleton. When it is null, run returns with a
        // warning before any file is deleted or written.
        mbsc = Server.getServer().getMBeanServer();
        if (mbsc == null) {
            logger.warning("Unable to obtain MBeanServer connection to create Oracle Configuration Manager dumpfile.");
            return;
        }

        // The -1 starting value stays in place only when the state read throws before the
        // assignment, or when the MBean actually reports -1. In either case nothing is deleted or
        // generated.
        int ocmState = -1;
        try {
            // Both reads target the same ocm MBean, and state is read first. If state succeeds but
            // CCRHome then throws, ocmState is set while CCRHome stays null. The later
            // createNewFile call then throws IllegalStateException, which the outer catch logs.
            ocmState = ((Integer) mbsc.getAttribute(new ObjectName("jde:targetType=ocm,instanceName=ocm"), "state")).intValue();
            CCRHome = mbsc.getAttribute(new ObjectName("jde:targetType=ocm,instanceName=ocm"), "CCRHome").toString();
        } catch (Throwable t) {
            // Catching Throwable also covers a missing MBean, a missing attribute and a
            // ClassCastException when state is not an Integer. All of them leave ocmState at -1.
            logger.log(Level.WARNING, "Caught an exception while attempting to get the state of a running Oracle Configuration Manager.", t);
        }

        if (ocmState != -1) {
            // Old dump files are removed before anything new is written, so instances that are no
            // longer managed leave no file behind. This runs before the agent-type check, so the
            // files are cleared even when the agent type matches neither branch.
            deleteCCRDumpFiles(CCRHome + File.separatorChar + CCR_DIR);
            // One try block covers the whole generation. The first exception stops all remaining
            // instances, files saved earlier in the pass stay on disk, and files not yet written
            // remain deleted.
            try {
                // Standalone agent
                if (E1Agent.getAgent().getAgentType() == E1Agent.STANDALONE_AGENT) {
                    // Builds saDoc and sets saDumpFile to
                    // CCRHome/ccr/oracle_e1_scf_sa_jdeAgent.xml. This must run before the next
                    // statements, because sa_agent and sa_agentAttributes are only created here.
                    createNewFile("sa", "jdeAgent");
                    // Get standalone agent home
                    standaloneAgentJDEHome = mbsc.getAttribute(new ObjectName("jde:targetType=jdeAgent"), "jdeHome").toString();
                    if (standaloneAgentJDEHome != null) {
                        sa_agent.setAttribute("AGINLOC", standaloneAgentJDEHome);
                    }
                    // Get the important AgentMBean facts with MBeanInfo
                    getMBeanAttributeInfoForCCRDescriptors(new ObjectName("jde:targetType=jdeAgent"), "jdeAgent", "jdeAgent");
                    // Keys read from the ManagedTargets MBean have the form instance:type. The
                    // empty set created here is discarded when the attribute value replaces it,
                    // and the cast to a set of strings is unchecked.
                    Set<String> managedInstanceKeys = new HashSet<String>();
                    // Get the important ManagedInstanceMBeans facts with MBeanInfo
                    managedInstanceKeys = (Set<String>) mbsc.getAttribute(ObjectName.getInstance("jde:targetType=ManagedTargets"), "managedInstances");
                    // Each key adds one managedinstance row to the agent document. When its type
                    // qualifies, the key also produces a separate per-instance document that is
                    // filled and saved inside the loop.
                    for (String key : managedInstanceKeys) {
                        // For "ent1:entserver" the colon is at index 4, so the instance name is
                        // "ent1" and the type is "entserver". A key with no colon makes indexOf
                        // return -1, so substring throws StringIndexOutOfBoundsException and the
                        // outer catch ends the run.
                        String targetInstanceName = key.substring(0, key.indexOf(':'));
                        if (targetInstanceName == null) {
                            continue;
                        }
                        // The type is everything after the first colon, so any further colons stay
                        // inside the type string.
                        String targetType = key.substring(key.indexOf(':') + 1);
                        // The description comes from the server's registry, looked up by type
                        // name, rather than from the target's own MBean.
                        String targetTypeDescription = Server.getServer().getRegistry().findManagedBean(targetType).getDescription();
                        // The row is added before the qualification check, so the agent document
                        // lists every managed instance, including types that get no file of their
                        // own.
                        Element sa_managedInstance = (Element) sa_managedInstances.appendChild(saDoc.createElement("managedinstance"));
                        if (standaloneAgentJDEHome != null) {
                            sa_managedInstance.setAttribute("MIINLOC", standaloneAgentJDEHome);
                        }
                        if (targetInstanceName != null) {
                            sa_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                        }
                        if (targetType != null) {
                            sa_managedInstance.setAttribute("MITRGTYP", targetType);
                        }
                        if (targetTypeDescription != null) {
                            sa_managedInstance.setAttribute("MITTDESC", targetTypeDescription);
                        }
                        // The literal 2 is passed as the agent type and compared inside
                        // isCCRTargetType with the E1Agent constants, which chooses the list of
                        // type names checked. A type qualifies when its string contains one of the
                        // listed names.
                        if (isCCRTargetType(targetType, 2)) {
                            // Replaces the document and handles for this type. For instance web1
                            // of type webserver, the output file is
                            // CCRHome/ccr/oracle_e1_scf_sa_webserver_web1.xml.
                            createNewFile(targetType, targetInstanceName);
                            // The instance MBean is read first and its config metric MBeans after
                            // it. All of them append into the same per-instance document, so this
                            // order fixes the order of the child elements.
                            getMBeanAttributeInfoForCCRDescriptors(new ObjectName("jde:targetType=" + targetType + ",instanceName=" + targetInstanceName), targetType, targetInstanceName);
                            // The pattern matches MBeans in the jde domain with metricType=config
                            // and this instanceName; the trailing ,* allows any other key
                            // properties. The null query applies no further filter.
                            for (ObjectName objectName : mbsc.queryNames(ObjectName.getInstance("jde:metricType=config,instanceName=" + targetInstanceName + ",*"), null)) {
                                // Config metric MBeans of the instance
                                getMBeanAttributeInfoForCCRDescriptors(objectName, targetType, targetInstanceName);
                            }
                            // The per-instance file must be written here, before the next instance
                            // of the same type makes createNewFile replace the document and its
                            // handles.
                            save(targetType);
                        }
                    }
                    // The agent file is saved only after the loop, because every iteration appends
                    // a row to it.
                    save("sa");
                } else if (E1Agent.getAgent().getAgentType() == E1Agent.MANAGEMENT_SERVER) {
                    // Management console agent
                    createNewFile("mc", "jdeAgent");
                    // Get management server JDE home
                    managementServerJDEHome = mbsc.getAttribute(new ObjectName("jde:targetType=jdeAgent"), "jdeHome").toString();
                    // The home is stored in a field, so the console-side elements built later in
                    // this method and in getMBeanAttributeInfoForCCRDescriptors carry it too.
                    if (managementServerJDEHome != null) {
                        mc_agent.setAttribute("AGINLOC", managementServerJDEHome);
                    }
                    // Under MANAGEMENT_SERVER, attributes tagged as agent attributes go into
                    // mc_agentAttributes. A descriptor value carrying only standalone tags adds
                    // nothing in this mode.
                    getMBeanAttributeInfoForCCRDescriptors(new ObjectName("jde:targetType=jdeAgent"), "jdeAgent", "jdeAgent");

                    // Config metric MBeans of the console's home instance are read with
                    // mgmtconsole and home as type and instance. Their jas.ini and jdbj.ini rows
                    // therefore carry JITRGTYP=mgmtconsole and JIINSTNM=home.
                    for (ObjectName objectName : mbsc.queryNames(ObjectName.getInstance("jde:metricType=config,instanceName=home,*"), null)) {
                        // Config metric MBeans of the management console
                        getMBeanAttributeInfoForCCRDescriptors(objectName, "mgmtconsole", "home");
                    }

                    // The operation is invoked with null parameter and signature arrays, which is
                    // how JMX calls an operation that takes no arguments. The result is cast,
                    // unchecked, to a map of managed homes.
                    Map<String, ManagementConsole.ManagedHome> managedHomes = (Map<String, ManagementConsole.ManagedHome>) mbsc.invoke(ObjectName.getInstance("jde:targetType=mgmtconsole,instanceName=home"), "getManagedHomes", null, null);
                    // Homes are written in the iteration order of the map's key set. The map key
                    // itself is only used to fetch each home.
                    Iterator<String> i = managedHomes.keySet().iterator();

                    while (i.hasNext()) {
                        String key = i.next();
                        ManagementConsole.ManagedHome managedHome = managedHomes.get(key);
                        // Raw set whose elements are cast to String below. They use the same
                        // instance:type form as the standalone keys.
                        Set managedInstances = managedHome.getManagedInstances();
                        String hostHomeHost = managedHome.getHostName();
                        String hostHomeJDEHome = managedHome.getJdeHome();
                        // Each home becomes one managedhome element carrying the console home plus
                        // that home's host and home path, followed by its own managedinstances
                        // container.
                        Element mc_managedHome = (Element) mc_managedHomes.appendChild(mcDoc.createElement("managedhome"));
                        if (managementServerJDEHome != null) {
                            mc_managedHome.setAttribute("MHINLOC", managementServerJDEHome);
                        }
                        if (hostHomeHost != null) {
                            mc_managedHome.setAttribute("MHMHHOST", hostHomeHost);
                        }
                        if (hostHomeJDEHome != null) {
                            mc_managedHome.setAttribute("MHMHINLOC", hostHomeJDEHome);
                        }
                        // Unlike the standalone branch, instances here only record identity: no
                        // per-instance file is created and no instance MBean is read.
                        Element mc_managedInstances = (Element) mc_managedHome.appendChild(mcDoc.createElement("managedinstances"));
                        Iterator i1 = managedInstances.iterator();
                        while (i1.hasNext()) {
                            String s1 = (String) i1.next();
                            // Same colon split as the standalone loop, so a string without a colon
                            // throws and ends the whole run through the outer catch.
                            String targetInstanceName = s1.substring(0, s1.indexOf(':'));
                            if (targetInstanceName == null) {
                                continue;
                            }
                            String targetType = s1.substring(s1.indexOf(':') + 1);
                            String targetTypeDescription = Server.getServer().getRegistry().findManagedBean(targetType).getDescription();
                            // Each instance row repeats the console home and its parent home's
                            // host and path, so a row read on its own still identifies where it
                            // lives.
                            Element mc_managedInstance = (Element) mc_managedInstances.appendChild(mcDoc.createElement("managedinstance"));
                            if (managementServerJDEHome != null) {
                                mc_managedInstance.setAttribute("MIINLOC", managementServerJDEHome);
                            }
                            if (hostHomeHost != null) {
                                mc_managedInstance.setAttribute("MIMHHOST", hostHomeHost);
                            }
                            if (hostHomeJDEHome != null) {
                                mc_managedInstance.setAttribute("MIMHINLOC", hostHomeJDEHome);
                            }
                            if (targetInstanceName != null) {
                                mc_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                            }
                            if (targetType != null) {
                                mc_managedInstance.setAttribute("MITRGTYP", targetType);
                            }
                            if (targetTypeDescription != null) {
                                mc_managedInstance.setAttribute("MITTDESC", targetTypeDescription);
                            }
                        }
                    }
                    // The console file is saved once, after all homes and instances have been
                    // appended.
                    save("mc");
                }
            } catch (Exception e) {
                // Logs with the stack trace. Files already saved in this pass stay, and files
                // deleted at the start stay deleted.
                logger.log(Level.WARNING, "Caught an unexpected expection while creating the Oracle Configuration Manager Dumpfile.", e);
            }
        }
    }

    /**
     * Checks its three preconditions, then picks a branch by substring match on the type, builds a
     * fresh document skeleton and assigns that type's handle fields and file. A type that matches
     * no branch changes nothing, so the previous document and handles for every type stay in
     * place.
     */
    private void createNewFile(String targetType, String targetInstanceName) throws IOException, Exception {
        if (CCRHome == null) {
            throw new IllegalStateException("CCRHome must not be null.");
        }
        if (targetType == null) {
            throw new IllegalStateException("targetType must not be null.");
        }
        if (targetInstanceName == null) {
            throw new IllegalStateException("instanceName must not be null.");
        }

        // Only the parent directory is computed here. Nothing creates it, so saving later fails
        // with an IOException when it does not exist.
        String dumpDir = CCRHome + File.separatorChar + CCR_DIR;
        String dumpFileName = "";

        // Branch order matters because matching is by substring: "sa" and "mc" are tested first.
        // Any type whose name contains either pair would be built as an agent document. The type
        // names webserver, entserver, pimsync, rteserver and collabportal contain neither.
        if (targetType.indexOf("sa") != -1) {
            // Agent documents are named prefix + type + "_" + instance. run passes the instance
            // jdeAgent, which gives oracle_e1_scf_sa_jdeAgent.xml.
            dumpFileName = DUMPFILE_PARTIAL_NAME + targetType + "_" + targetInstanceName + ".xml";
            saDumpFile = new File(dumpDir, dumpFileName);
            // A new document replaces any earlier one, so only data appended after this call
            // reaches the file.
            saDoc = new XMLDocument();
            saDoc.appendChild(saDoc.createElement("oracle_e1"));
            sa_scf_sa = (Element) saDoc.getDocumentElement().appendChild(saDoc.createElement("scf_sa"));
            sa_agents = (Element) sa_scf_sa.appendChild(saDoc.createElement("agents"));
            sa_agent = (Element) sa_agents.appendChild(saDoc.createElement("agent"));
            // The attributes container is appended before the managed instances container, and
            // that append order becomes the element order in the file.
            sa_agentAttributes = (Element) sa_agent.appendChild(saDoc.createElement("agentattributes"));
            sa_managedInstances = (Element) sa_agent.appendChild(saDoc.createElement("managedinstances"));
        } else if (targetType.indexOf("mc") != -1) {
            dumpFileName = DUMPFILE_PARTIAL_NAME + targetType + "_" + targetInstanceName + ".xml";
            mcDumpFile = new File(dumpDir, dumpFileName);
            mcDoc = new XMLDocument();
            mcDoc.appendChild(mcDoc.createElement("oracle_e1"));
            mc_scf_mc = (Element) mcDoc.getDocumentElement().appendChild(mcDoc.createElement("scf_mc"));
            mc_agents = (Element) mc_scf_mc.appendChild(mcDoc.createElement("agents"));
            mc_agent = (Element) mc_agents.appendChild(mcDoc.createElement("agent"));
            mc_agentAttributes = (Element) mc_agent.appendChild(mcDoc.createElement("agentattributes"));
            // The console agent holds jas.ini and jdbj.ini containers in addition to attributes
            // and managed homes, in this order.
            mc_agentJasINIs = (Element) mc_agent.appendChild(mcDoc.createElement("agentjasinis"));
            mc_agentJdbjINIs = (Element) mc_agent.appendChild(mcDoc.createElement("agentjdbjinis"));
            mc_managedHomes = (Element) mc_agent.appendChild(mcDoc.createElement("managedhomes"));
        } else if (targetType.indexOf("webserver") != -1) {
            // Per-instance types insert a literal sa between the prefix and the type, so every
            // standalone file shares oracle_e1_scf_sa_. For webserver instance web1 this gives
            // oracle_e1_scf_sa_webserver_web1.xml.
            dumpFileName = DUMPFILE_PARTIAL_NAME + "sa" + "_" + targetType + "_" + targetInstanceName + ".xml";
            webserverDumpFile = new File(dumpDir, dumpFileName);
            webserverDoc = new XMLDocument();
            webserverDoc.appendChild(webserverDoc.createElement("oracle_e1"));
            webserver_scf_sa = (Element) webserverDoc.getDocumentElement().appendChild(webserverDoc.createElement("scf_sa"));
            webserver_agents = (Element) webserver_scf_sa.appendChild(webserverDoc.createElement("agents"));
            webserver_agent = (Element) webserver_agents.appendChild(webserverDoc.createElement("agent"));
            webserver_managedInstances = (Element) webserver_agent.appendChild(webserverDoc.createElement("managedinstances"));
            // Each per-instance document holds exactly one managedinstance. Its identifying
            // attributes are filled later, when the first tagged instance attribute is read.
            webserver_managedInstance = (Element) webserver_managedInstances.appendChild(webserverDoc.createElement("managedinstance"));
            webserver_managedInstanceAttributes = (Element) webserver_managedInstance.appendChild(webserverDoc.createElement("managedinstanceattributes"));
            // The jdbj.ini container is appended before the jas.ini container, so jdbj rows come
            // first in the output.
            webserver_managedInstanceJdbjINIs = (Element) webserver_managedInstance.appendChild(webserverDoc.createElement("managedinstancejdbjinis"));
            webserver_managedInstanceJasINIs = (Element) webserver_managedInstance.appendChild(webserverDoc.createElement("managedinstancejasinis"));
        } else if (targetType.indexOf("entserver") != -1) {
            dumpFileName = DUMPFILE_PARTIAL_NAME + "sa" + "_" + targetType + "_" + targetInstanceName + ".xml";
            entserverDumpFile = new File(dumpDir, dumpFileName);
            entserverDoc = new XMLDocument();
            entserverDoc.appendChild(entserverDoc.createElement("oracle_e1"));
            entserver_scf_sa = (Element) entserverDoc.getDocumentElement().appendChild(entserverDoc.createElement("scf_sa"));
            entserver_agents = (Element) entserver_scf_sa.appendChild(entserverDoc.createElement("agents"));
            entserver_agent = (Element) entserver_agents.appendChild(entserverDoc.createElement("agent"));
            entserver_managedInstances = (Element) entserver_agent.appendChild(entserverDoc.createElement("managedinstances"));
            entserver_managedInstance = (Element) entserver_managedInstances.appendChild(entserverDoc.createElement("managedinstance"));
            entserver_managedInstanceAttributes = (Element) entserver_managedInstance.appendChild(entserverDoc.createElement("managedinstanceattributes"));
            // The entserver type gets a jde.ini container only, so jas.ini and jdbj.ini tags for
            // it have nowhere to go and are dropped.
            entserver_managedInstanceJdeINIs = (Element) entserver_managedInstance.appendChild(entserverDoc.createElement("managedinstancejdeinis"));
        } // Begin PIMServer
        else if (targetType.indexOf("pimsync") != -1) {
            // Same naming scheme as webserver, for example
            // oracle_e1_scf_sa_pimsync_<instance>.xml.
            dumpFileName = DUMPFILE_PARTIAL_NAME + "sa" + "_" + targetType + "_" + targetInstanceName + ".xml";
            pimsyncDumpFile = new File(dumpDir, dumpFileName);
            pimsyncDoc = new XMLDocument();
            pimsyncDoc.appendChild(pimsyncDoc.createElement("oracle_e1"));
            pimsync_scf_sa = (Element) pimsyncDoc.getDocumentElement().appendChild(pimsyncDoc.createElement("scf_sa"));
            pimsync_agents = (Element) pimsync_scf_sa.appendChild(pimsyncDoc.createElement("agents"));
            pimsync_agent = (Element) pimsync_agents.appendChild(pimsyncDoc.createElement("agent"));
            pimsync_managedInstances = (Element) pimsync_agent.appendChild(pimsyncDoc.createElement("managedinstances"));
            pimsync_managedInstance = (Element) pimsync_managedInstances.appendChild(pimsyncDoc.createElement("managedinstance"));
            pimsync_managedInstanceAttributes = (Element) pimsync_managedInstance.appendChild(pimsyncDoc.createElement("managedinstanceattributes"));
            pimsync_managedInstanceJdbjINIs = (Element) pimsync_managedInstance.appendChild(pimsyncDoc.createElement("managedinstancejdbjinis"));
            pimsync_managedInstanceJasINIs = (Element) pimsync_managedInstance.appendChild(pimsyncDoc.createElement("managedinstancejasinis"));
        } // End PIMServer
        // Begin rteserver
        else if (targetType.indexOf("rteserver") != -1) {
            // The rteserver type has the same shape as webserver: one instance with attribute,
            // jdbj.ini and jas.ini containers.
            dumpFileName = DUMPFILE_PARTIAL_NAME + "sa" + "_" + targetType + "_" + targetInstanceName + ".xml";
            rteserverDumpFile = new File(dumpDir, dumpFileName);
            rteserverDoc = new XMLDocument();
            rteserverDoc.appendChild(rteserverDoc.createElement("oracle_e1"));
            rteserver_scf_sa = (Element) rteserverDoc.getDocumentElement().appendChild(rteserverDoc.createElement("scf_sa"));
            rteserver_agents = (Element) rteserver_scf_sa.appendChild(rteserverDoc.createElement("agents"));
            rteserver_agent = (Element) rteserver_agents.appendChild(rteserverDoc.createElement("agent"));
            rteserver_managedInstances = (Element) rteserver_agent.appendChild(rteserverDoc.createElement("managedinstances"));
            rteserver_managedInstance = (Element) rteserver_managedInstances.appendChild(rteserverDoc.createElement("managedinstance"));
            rteserver_managedInstanceAttributes = (Element) rteserver_managedInstance.appendChild(rteserverDoc.createElement("managedinstanceattributes"));
            rteserver_managedInstanceJdbjINIs = (Element) rteserver_managedInstance.appendChild(rteserverDoc.createElement("managedinstancejdbjinis"));
            rteserver_managedInstanceJasINIs = (Element) rteserver_managedInstance.appendChild(rteserverDoc.createElement("managedinstancejasinis"));
        } // End rteserver
        // Begin collabportal
        else if (targetType.indexOf("collabportal") != -1) {
            // The collabportal type is the only one with all three ini containers, appended in the
            // order jdbj, jas, jde.
            dumpFileName = DUMPFILE_PARTIAL_NAME + "sa" + "_" + targetType + "_" + targetInstanceName + ".xml";
            collabportalDumpFile = new File(dumpDir, dumpFileName);
            collabportalDoc = new XMLDocument();
            collabportalDoc.appendChild(collabportalDoc.createElement("oracle_e1"));
            collabportal_scf_sa = (Element) collabportalDoc.getDocumentElement().appendChild(collabportalDoc.createElement("scf_sa"));
            collabportal_agents = (Element) collabportal_scf_sa.appendChild(collabportalDoc.createElement("agents"));
            collabportal_agent = (Element) collabportal_agents.appendChild(collabportalDoc.createElement("agent"));
            collabportal_managedInstances = (Element) collabportal_agent.appendChild(collabportalDoc.createElement("managedinstances"));
            collabportal_managedInstance = (Element) collabportal_managedInstances.appendChild(collabportalDoc.createElement("managedinstance"));
            collabportal_managedInstanceAttributes = (Element) collabportal_managedInstance.appendChild(collabportalDoc.createElement("managedinstanceattributes"));
            collabportal_managedInstanceJdbjINIs = (Element) collabportal_managedInstance.appendChild(collabportalDoc.createElement("managedinstancejdbjinis"));
            collabportal_managedInstanceJasINIs = (Element) collabportal_managedInstance.appendChild(collabportalDoc.createElement("managedinstancejasinis"));
            collabportal_managedInstanceJdeINIs = (Element) collabportal_managedInstance.appendChild(collabportalDoc.createElement("managedinstancejdeinis"));
        } // End collabportal
    }

    /**
     * Dispatches with the same substring order as createNewFile, so it must receive a type that
     * routes to the same branch. It prints the whole document in UTF-8, replacing any earlier file
     * content. A type matching no branch writes nothing and does not throw.
     */
    private void save(String targetType) throws IOException {
        if (targetType.indexOf("sa") != -1) {
            if (saDumpFile == null) {
                throw new IllegalStateException("saDumpFile must not be null");
            }
            if (saDoc == null) {
                throw new IllegalStateException("saDoc must not be null");
            }
            // The lock is on the document object itself, so it only excludes other code that also
            // synchronizes on that same document.
            synchronized (saDoc) {
                // Opening the stream truncates an existing file. A missing parent directory makes
                // FileOutputStream throw FileNotFoundException, which reaches run's catch.
                FileOutputStream fout = new FileOutputStream(saDumpFile);
                saDoc.print(fout, "UTF-8");
                fout.close();
            }
        } else if (targetType.indexOf("mc") != -1) {
            if (mcDumpFile == null) {
                throw new IllegalStateException("mcDumpFile must not be null");
            }
            if (mcDoc == null) {
                throw new IllegalStateException("mcDoc must not be null");
            }
            synchronized (mcDoc) {
                // Writes the console document to oracle_e1_scf_mc_jdeAgent.xml in the same way.
                FileOutputStream fout = new FileOutputStream(mcDumpFile);
                mcDoc.print(fout, "UTF-8");
                fout.close();
            }
        } else if (targetType.indexOf("webserver") != -1) {
            if (webserverDumpFile == null) {
                throw new IllegalStateException("webserverDumpFile must not be null");
            }
            if (webserverDoc == null) {
                throw new IllegalStateException("webserverDoc must not be null");
            }
            synchronized (webserverDoc) {
                // The per-instance branches below follow the same checks and write sequence, each
                // with its own document and file.
                FileOutputStream fout = new FileOutputStream(webserverDumpFile);
                webserverDoc.print(fout, "UTF-8");
                fout.close();
            }
        } else if (targetType.indexOf("entserver") != -1) {
            if (entserverDumpFile == null) {
                throw new IllegalStateException("entserverDumpFile must not be null");
            }
            if (entserverDoc == null) {
                throw new IllegalStateException("entserverDoc must not be null");
            }
            synchronized (entserverDoc) {
                FileOutputStream fout = new FileOutputStream(entserverDumpFile);
                entserverDoc.print(fout, "UTF-8");
                fout.close();
            }
        } // Begin PIMServer
        else if (targetType.indexOf("pimsync") != -1) {
            if (pimsyncDumpFile == null) {
                throw new IllegalStateException("pimsyncDumpFile must not be null");
            }
            if (pimsyncDoc == null) {
                throw new IllegalStateException("pimsyncDoc must not be null");
            }
            synchronized (pimsyncDoc) {
                FileOutputStream fout = new FileOutputStream(pimsyncDumpFile);
                pimsyncDoc.print(fout, "UTF-8");
                fout.close();
            }
        } // End PIMServer
        // Begin rteserver
        else if (targetType.indexOf("rteserver") != -1) {
            if (rteserverDumpFile == null) {
                throw new IllegalStateException("rteserverDumpFile must not be null");
            }
            if (rteserverDoc == null) {
                throw new IllegalStateException("rteserverDoc must not be null");
            }
            synchronized (rteserverDoc) {
                FileOutputStream fout = new FileOutputStream(rteserverDumpFile);
                rteserverDoc.print(fout, "UTF-8");
                fout.close();
            }
        } // End rteserver
        // Begin collabportal
        else if (targetType.indexOf("collabportal") != -1) {
            if (collabportalDumpFile == null) {
                throw new IllegalStateException("collabportalDumpFile must not be null");
            }
            if (collabportalDoc == null) {
                throw new IllegalStateException("collabportalDoc must not be null");
            }
            synchronized (collabportalDoc) {
                FileOutputStream fout = new FileOutputStream(collabportalDumpFile);
                collabportalDoc.print(fout, "UTF-8");
                fout.close();
            }
        } // End collabportal
    }

    /**
     * Exports the tagged attributes of one MBean. It reads the MBean's info and continues only for
     * ModelMBeanInfo, since only that carries per-attribute descriptors. For each tagged attribute
     * it branches on the agent type, then the tag, then the target type, and appends into
     * documents that createNewFile must already have built. Any Throwable silently abandons the
     * rest of this MBean, while elements already appended stay in the document.
     */
    private void getMBeanAttributeInfoForCCRDescriptors(ObjectName m, String targetType, String targetInstanceName) {
        try {
            // This is a separate remote call for each MBean. Failure here skips the MBean without
            // any log entry.
            MBeanInfo info = mbsc.getMBeanInfo(m);
            // Standard MBeans without ModelMBeanInfo contribute nothing, even when they have
            // attributes.
            if (info != null && info instanceof ModelMBeanInfo) {
                ModelMBeanAttributeInfo[] attrInfo = null;
                Descriptor descriptor = null;
                String desc = "";
                // Looked up once per MBean from the type argument, which is jdeAgent, mgmtconsole
                // or the instance's type, depending on the caller. It fills MITTDESC on
                // per-instance documents.
                String targetDescription = Server.getServer().getRegistry().findManagedBean(targetType).getDescription();

                // This relies on the array's runtime type being ModelMBeanAttributeInfo[].
                // Otherwise the cast throws and the catch skips the whole MBean.
                attrInfo = (ModelMBeanAttributeInfo[]) ((ModelMBeanInfo) info).getAttributes();
                
                // An empty or null attribute array ends the method before any element is created.
                if (attrInfo == null || attrInfo.length == 0) {
                    return;
                }

                for (int i = 0; i < attrInfo.length; i++) {
                    // Attributes without a descriptor are skipped one by one, so the other
                    // attributes of the MBean are still processed.
                    descriptor = attrInfo[i].getDescriptor();
                    if (descriptor == null) {
                        continue;
                    }

                    // Descriptor.getFieldValue returns null for an absent field, which makes
                    // untagged attributes fall through. The tag value is converted to text for the
                    // substring tests.
                    if (descriptor.getFieldValue(CCR_DESCRIPTOR_FIELD) != null) {
                        String field_value = descriptor.getFieldValue(CCR_DESCRIPTOR_FIELD).toString();
                        // Standalone agent
                        if (E1Agent.getAgent().getAgentType() == E1Agent.STANDALONE_AGENT) {
                            // Agent attributes record the MBean attribute's name, its description
                            // and its current value, all taken from the metadata and a live read.
                            if (field_value.indexOf(E1_AGENT_ATTR) != -1) {
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrDesc = attrInfo[i].getDescription();
                                // Each value is a separate remote read. A null value makes
                                // toString throw, which skips this attribute and all remaining
                                // attributes of the MBean.
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                // Requires that createNewFile has already built the agent
                                // document. Otherwise saDoc is null, the call throws, and the
                                // catch-all discards the rest.
                                Element sa_agentAttribute = (Element) sa_agentAttributes.appendChild(saDoc.createElement("agentattribute"));
                                if (standaloneAgentJDEHome != null) {
                                    sa_agentAttribute.setAttribute("AIINLOC", standaloneAgentJDEHome);
                                }
                                if (mbeanAttrName != null) {
                                    sa_agentAttribute.setAttribute("AIATTR", mbeanAttrName);
                                }
                                if (mbeanAttrDesc != null) {
                                    sa_agentAttribute.setAttribute("AIATTRD", mbeanAttrDesc);
                                }
                                if (mbeanAttrVal != null) {
                                    sa_agentAttribute.setAttribute("AIATTRV", mbeanAttrVal);
                                }
                            } // Is it a target instance assigned attribute?
                            else if (field_value.indexOf(E1_SA_MAN_INST_ATTR) != -1) {
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrDesc = attrInfo[i].getDescription();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();
                                if (targetType.indexOf("webserver") != -1) {
                                    // The instance element's identity attributes are set again for
                                    // every tagged attribute, with the same values. If an instance
                                    // has no tagged attribute, its managedinstance element stays
                                    // without any attributes.
                                    if (targetDescription != null) {
                                        webserver_managedInstance.setAttribute("MITTDESC", targetDescription);
                                    }
                                    // Each tagged attribute becomes one managedinstanceattribute
                                    // row carrying the instance identity and the attribute's name,
                                    // description and value.
                                    Element e = (Element) webserver_managedInstanceAttributes.appendChild(webserverDoc.createElement("managedinstanceattribute"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("IIINLOC", standaloneAgentJDEHome);
                                        webserver_managedInstance.setAttribute("MIINLOC", standaloneAgentJDEHome);
                                        // AGINLOC on a per-instance document's agent is set only
                                        // here, because createNewFile leaves that element empty.
                                        webserver_agent.setAttribute("AGINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("IITRGTYP", targetType);
                                        webserver_managedInstance.setAttribute("MITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("IIINSTNM", targetInstanceName);
                                        webserver_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrName != null) {
                                        e.setAttribute("IIATTR", mbeanAttrName);
                                    }
                                    if (mbeanAttrDesc != null) {
                                        e.setAttribute("IIATTRD", mbeanAttrDesc);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("IIATTRV", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("entserver") != -1) {
                                    // The entserver instance repeats the webserver pattern against
                                    // its own document and handles.
                                    if (targetDescription != null) {
                                        entserver_managedInstance.setAttribute("MITTDESC", targetDescription);
                                    }
                                    Element e = (Element) entserver_managedInstanceAttributes.appendChild(entserverDoc.createElement("managedinstanceattribute"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("IIINLOC", standaloneAgentJDEHome);
                                        entserver_managedInstance.setAttribute("MIINLOC", standaloneAgentJDEHome);
                                        entserver_agent.setAttribute("AGINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("IITRGTYP", targetType);
                                        entserver_managedInstance.setAttribute("MITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("IIINSTNM", targetInstanceName);
                                        entserver_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrName != null) {
                                        e.setAttribute("IIATTR", mbeanAttrName);
                                    }
                                    if (mbeanAttrDesc != null) {
                                        e.setAttribute("IIATTRD", mbeanAttrDesc);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("IIATTRV", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("pimsync") != -1) {
                                    // Same pattern for pimsync instances.
                                    if (targetDescription != null) {
                                        pimsync_managedInstance.setAttribute("MITTDESC", targetDescription);
                                    }
                                    Element e = (Element) pimsync_managedInstanceAttributes.appendChild(pimsyncDoc.createElement("managedinstanceattribute"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("IIINLOC", standaloneAgentJDEHome);
                                        pimsync_managedInstance.setAttribute("MIINLOC", standaloneAgentJDEHome);
                                        pimsync_agent.setAttribute("AGINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("IITRGTYP", targetType);
                                        pimsync_managedInstance.setAttribute("MITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("IIINSTNM", targetInstanceName);
                                        pimsync_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrName != null) {
                                        e.setAttribute("IIATTR", mbeanAttrName);
                                    }
                                    if (mbeanAttrDesc != null) {
                                        e.setAttribute("IIATTRD", mbeanAttrDesc);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("IIATTRV", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("rteserver") != -1) {
                                    // Same pattern for rteserver instances.
                                    if (targetDescription != null) {
                                        rteserver_managedInstance.setAttribute("MITTDESC", targetDescription);
                                    }
                                    Element e = (Element) rteserver_managedInstanceAttributes.appendChild(rteserverDoc.createElement("managedinstanceattribute"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("IIINLOC", standaloneAgentJDEHome);
                                        rteserver_managedInstance.setAttribute("MIINLOC", standaloneAgentJDEHome);
                                        rteserver_agent.setAttribute("AGINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("IITRGTYP", targetType);
                                        rteserver_managedInstance.setAttribute("MITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("IIINSTNM", targetInstanceName);
                                        rteserver_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrName != null) {
                                        e.setAttribute("IIATTR", mbeanAttrName);
                                    }
                                    if (mbeanAttrDesc != null) {
                                        e.setAttribute("IIATTRD", mbeanAttrDesc);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("IIATTRV", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("collabportal") != -1) {
                                    // Same pattern for collabportal instances.
                                    if (targetDescription != null) {
                                        collabportal_managedInstance.setAttribute("MITTDESC", targetDescription);
                                    }
                                    Element e = (Element) collabportal_managedInstanceAttributes.appendChild(collabportalDoc.createElement("managedinstanceattribute"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("IIINLOC", standaloneAgentJDEHome);
                                        collabportal_managedInstance.setAttribute("MIINLOC", standaloneAgentJDEHome);
                                        collabportal_agent.setAttribute("AGINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("IITRGTYP", targetType);
                                        collabportal_managedInstance.setAttribute("MITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("IIINSTNM", targetInstanceName);
                                        collabportal_managedInstance.setAttribute("MIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrName != null) {
                                        e.setAttribute("IIATTR", mbeanAttrName);
                                    }
                                    if (mbeanAttrDesc != null) {
                                        e.setAttribute("IIATTRD", mbeanAttrDesc);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("IIATTRV", mbeanAttrVal);
                                    }
                                }
                            } // Is it a target instance assigned jas.ini setting?
                            else if (field_value.indexOf(E1_SA_MAN_INST_JAS_INI) != -1) {
                                // For ini rows, the item key comes from the descriptor's
                                // storedName field and the section from its iniSection field. Both
                                // must be present, because toString on a missing field throws and
                                // skips the rest of the MBean.
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrIniItem = descriptor.getFieldValue("storedName").toString();
                                String mbeanAttrIniSection = descriptor.getFieldValue("iniSection").toString();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                // There is no entserver branch, since its document has no jas.ini
                                // container, so a jas.ini tag on an entserver attribute adds
                                // nothing.
                                if (targetType.indexOf("webserver") != -1) {
                                    // One managedinstancejasini row per tagged attribute, carrying
                                    // home, type, instance, item, section and current value.
                                    Element e = (Element) webserver_managedInstanceJasINIs.appendChild(webserverDoc.createElement("managedinstancejasini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("pimsync") != -1) {
                                    // Same row shape for pimsync, in its own jas.ini container.
                                    Element e = (Element) pimsync_managedInstanceJasINIs.appendChild(pimsyncDoc.createElement("managedinstancejasini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("rteserver") != -1) {
                                    // Same row shape for rteserver.
                                    Element e = (Element) rteserver_managedInstanceJasINIs.appendChild(rteserverDoc.createElement("managedinstancejasini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("collabportal") != -1) {
                                    // Same row shape for collabportal.
                                    Element e = (Element) collabportal_managedInstanceJasINIs.appendChild(collabportalDoc.createElement("managedinstancejasini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                }
                            } // Is it a target instance assigned jde.ini setting?
                            else if (field_value.indexOf(E1_SA_MAN_INST_JDE_INI) != -1) {
                                // jde.ini rows are read in the same way as jas.ini rows, from
                                // storedName, iniSection and a live attribute read.
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrIniItem = descriptor.getFieldValue("storedName").toString();
                                String mbeanAttrIniSection = descriptor.getFieldValue("iniSection").toString();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                // Only entserver and collabportal have a jde.ini container, so
                                // this tag adds nothing for other types.
                                if (targetType.indexOf("entserver") != -1) {
                                    Element e = (Element) entserver_managedInstanceJdeINIs.appendChild(entserverDoc.createElement("managedinstancejdeini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("collabportal") != -1) {
                                    // The collabportal jde.ini rows go to their own container,
                                    // next to its jas.ini and jdbj.ini rows.
                                    Element e = (Element) collabportal_managedInstanceJdeINIs.appendChild(collabportalDoc.createElement("managedinstancejdeini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                }
                            } else if (field_value.indexOf(E1_SA_MAN_INST_JDBJ_INI) != -1) {
                                // jdbj.ini rows are built from the same three sources as the other
                                // ini kinds.
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrIniItem = descriptor.getFieldValue("storedName").toString();
                                String mbeanAttrIniSection = descriptor.getFieldValue("iniSection").toString();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                // The webserver, pimsync, rteserver and collabportal types take
                                // jdbj.ini rows. Entserver has no such container, so the tag adds
                                // nothing there.
                                if (targetType.indexOf("webserver") != -1) {
                                    Element e = (Element) webserver_managedInstanceJdbjINIs.appendChild(webserverDoc.createElement("managedinstancejdbjini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("pimsync") != -1) {
                                    // Same row shape for pimsync.
                                    Element e = (Element) pimsync_managedInstanceJdbjINIs.appendChild(pimsyncDoc.createElement("managedinstancejdbjini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("rteserver") != -1) {
                                    // Same row shape for rteserver.
                                    Element e = (Element) rteserver_managedInstanceJdbjINIs.appendChild(rteserverDoc.createElement("managedinstancejdbjini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                } else if (targetType.indexOf("collabportal") != -1) {
                                    // Same row shape for collabportal.
                                    Element e = (Element) collabportal_managedInstanceJdbjINIs.appendChild(collabportalDoc.createElement("managedinstancejdbjini"));
                                    if (standaloneAgentJDEHome != null) {
                                        e.setAttribute("JIINLOC", standaloneAgentJDEHome);
                                    }
                                    if (targetType != null) {
                                        e.setAttribute("JITRGTYP", targetType);
                                    }
                                    if (targetInstanceName != null) {
                                        e.setAttribute("JIINSTNM", targetInstanceName);
                                    }
                                    if (mbeanAttrIniItem != null) {
                                        e.setAttribute("JIITEM", mbeanAttrIniItem);
                                    }
                                    if (mbeanAttrIniSection != null) {
                                        e.setAttribute("JISECTION", mbeanAttrIniSection);
                                    }
                                    if (mbeanAttrVal != null) {
                                        e.setAttribute("JIVALUE", mbeanAttrVal);
                                    }
                                }
                            }

                        } else if (E1Agent.getAgent().getAgentType() == E1Agent.MANAGEMENT_SERVER) {
                            // Management console agent
                            // Is it an agent attribute?
                            if (field_value.indexOf(E1_AGENT_ATTR) != -1) {
                                // Console agent attributes have the same shape as the standalone
                                // ones, but they are stamped with the management server home and
                                // go into mcDoc.
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrDesc = attrInfo[i].getDescription();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                Element mc_agentAttribute = (Element) mc_agentAttributes.appendChild(mcDoc.createElement("agentattribute"));
                                if (managementServerJDEHome != null) {
                                    mc_agentAttribute.setAttribute("AIINLOC", managementServerJDEHome);
                                }
                                if (mbeanAttrName != null) {
                                    mc_agentAttribute.setAttribute("AIATTR", mbeanAttrName);
                                }
                                if (mbeanAttrDesc != null) {
                                    mc_agentAttribute.setAttribute("AIATTRD", mbeanAttrDesc);
                                }
                                if (mbeanAttrVal != null) {
                                    mc_agentAttribute.setAttribute("AIATTRV", mbeanAttrVal);
                                }
                            } // Is it a management console agent assigned jas.ini setting?
                            else if (field_value.indexOf(E1_MC_AGENT_JAS_INI) != -1) {
                                // The type and instance written here come from the caller:
                                // jdeAgent/jdeAgent for the agent MBean and mgmtconsole/home for
                                // the console config MBeans.
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrIniItem = descriptor.getFieldValue("storedName").toString();
                                String mbeanAttrIniSection = descriptor.getFieldValue("iniSection").toString();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                // Every console jas.ini item goes to the single agent-level
                                // container, whatever MBean it came from.
                                Element mc_agentJasINI = (Element) mc_agentJasINIs.appendChild(mcDoc.createElement("agentjasini"));
                                if (managementServerJDEHome != null) {
                                    mc_agentJasINI.setAttribute("JIINLOC", managementServerJDEHome);
                                }
                                if (targetType != null) {
                                    mc_agentJasINI.setAttribute("JITRGTYP", targetType);
                                }
                                if (targetInstanceName != null) {
                                    mc_agentJasINI.setAttribute("JIINSTNM", targetInstanceName);
                                }
                                if (mbeanAttrIniItem != null) {
                                    mc_agentJasINI.setAttribute("JIITEM", mbeanAttrIniItem);
                                }
                                if (mbeanAttrIniSection != null) {
                                    mc_agentJasINI.setAttribute("JISECTION", mbeanAttrIniSection);
                                }
                                if (mbeanAttrVal != null) {
                                    mc_agentJasINI.setAttribute("JIVALUE", mbeanAttrVal);
                                }
                            } // Is it a management console agent assigned jdbj.ini setting?
                            else if (field_value.indexOf(E1_MC_AGENT_JDBJ_INI) != -1) {
                                // The jdbj.ini branch mirrors the jas.ini branch, using its own
                                // container and element name.
                                String mbeanAttrName = attrInfo[i].getName();
                                String mbeanAttrIniItem = descriptor.getFieldValue("storedName").toString();
                                String mbeanAttrIniSection = descriptor.getFieldValue("iniSection").toString();
                                String mbeanAttrVal = mbsc.getAttribute(m, mbeanAttrName).toString();

                                // As with jas.ini, the caller's type and instance record which
                                // MBean the row came from.
                                Element mc_agentJdbjINI = (Element) mc_agentJdbjINIs.appendChild(mcDoc.createElement("agentjdbjini"));
                                if (managementServerJDEHome != null) {
                                    mc_agentJdbjINI.setAttribute("JIINLOC", managementServerJDEHome);
                                }
                                if (targetType != null) {
                                    mc_agentJdbjINI.setAttribute("JITRGTYP", targetType);
                                }
                                if (targetInstanceName != null) {
                                    mc_agentJdbjINI.setAttribute("JIINSTNM", targetInstanceName);
                                }
                                if (mbeanAttrIniItem != null) {
                                    mc_agentJdbjINI.setAttribute("JIITEM", mbeanAttrIniItem);
                                }
                                if (mbeanAttrIniSection != null) {
                                    mc_agentJdbjINI.setAttribute("JISECTION", mbeanAttrIniSection);
                                }
                                if (mbeanAttrVal != null) {
                                    mc_agentJdbjINI.setAttribute("JIVALUE", mbeanAttrVal);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Failures while collecting attributes are ignored
        }
    }

    /**
     * Returns true when the type contains any listed name for the given agent type. The standalone
     * list has six names and the management-server list has two. Any other agent type returns
     * false. For example, webserver qualifies under STANDALONE_AGENT but not under
     * MANAGEMENT_SERVER.
     */
    private boolean isCCRTargetType(String targetType, int agentType) {
        if (agentType == E1Agent.STANDALONE_AGENT) {
            // Matching is by substring, so a longer type name that embeds one of these names also
            // qualifies.
            if (targetType.indexOf("entserver") == -1
                    && targetType.indexOf("webserver") == -1
                    && targetType.indexOf("jdeAgent") == -1
                    && targetType.indexOf("pimsync") == -1
                    && targetType.indexOf("collabportal") == -1
                    && targetType.indexOf("rteserver") == -1) {

                return false;
            } else {
                return true;
            }
        } else if (agentType == E1Agent.MANAGEMENT_SERVER) {
            // Under MANAGEMENT_SERVER only types containing mgmtconsole or jdeAgent qualify.
            if (targetType.indexOf("mgmtconsole") == -1
                    && targetType.indexOf("jdeAgent") == -1) {

                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Clears the dump directory before regeneration. It is not recursive, it leaves subdirectories
     * alone, and it ignores the result of each delete, so a file that cannot be removed is simply
     * left in place.
     */
    private void deleteCCRDumpFiles(String directory) {
        File f = new File(directory);
        // listFiles returns null when the path does not exist or is not a directory, and then
        // nothing is deleted.
        File dumpFiles[] = f.listFiles();
        if (dumpFiles != null) {
            for (int i = 0; i < dumpFiles.length; i++) {
                // toString gives the whole path, not just the file name, so the prefix may also
                // match a directory part of the path. Only regular files are deleted.
                if (dumpFiles[i].isFile() && dumpFiles[i].toString().indexOf(DUMPFILE_PARTIAL_NAME) != -1) {
                    dumpFiles[i].delete();
                }
            }
        }
    }

    /**
     * Opens a JMXMP connection to host:port using the server's JMX environment and returns its
     * MBean server connection. It returns null if any step throws.
     */
    private MBeanServerConnection getTestMBeanServerConnection(String host, int port) {
        MBeanServerConnection testMBeanServerConnection = null;

        try {
            Map env = Server.getServer().getJmxEnvironment();
            // The jmxmp protocol needs a connector provider that JMXConnectorFactory can find.
            // Without one, the factory throws and this method returns null.
            JMXServiceURL address = new JMXServiceURL("jmxmp", host, port);
            // newJMXConnector returns an unconnected connector. connect must succeed before
            // getMBeanServerConnection, which otherwise throws IOException.
            JMXConnector connector = JMXConnectorFactory.newJMXConnector(address, env);
            connector.connect();
            testMBeanServerConnection = connector.getMBeanServerConnection();
        } catch (Exception e) {
            // Connection failures yield null
        }

        // A null result means the connector could not be built, connected or asked for a
        // connection. The cause is not kept.
        return testMBeanServerConnection;
    }
}
