package com.drarirex.pt.e1.ppm.common;

import java.io.Serializable;

/*********************************************************************
 * The Class RegistrationInfo - basic information on the agent to send
 * to the monitor registrar.
 *********************************************************************/
public class RegistrationInfo implements Serializable
{
    static final long serialVersionUID = 1L;

    /** serializable object version */
    public final long PSObjVersion = 1L;
    /**
     * Public mutable fields, sent to the registrar as they are. The no-arg constructor leaves
     * strings null, m_domainType 0 and m_domainAgent false.
     */
    public String m_sURL;
    public String m_SystemID;
    public String m_dbName;
    public String m_toolsRelease;
    public int m_domainType;
    public String m_agentType;
    public boolean m_domainAgent;
    public String m_pid;
    public String m_hostport;
    public String m_instance;
    public String m_serverDir;

    public RegistrationInfo()
    {
    }

    /**
     * The Constructor.
     * 
     * @param sURL
     *            the JAS URL
     * @param systemID
     *            the system ID
     * @param dbName
     *            the DB name
     * @param toolsRelease
     *            the Tools release
     * @param domainType
     *            the domain type
     * @param agentType
     *            the agent type
     * @param domainAgent
     *            the domain agent boolean
     * @param pid
     *            the PID
     * @param hostPort
     *            the host:port
     * @param pInstance
     *            the instance
     * @param pServerDir
     *            the server directory
     */
    public RegistrationInfo(String sURL, String systemID, String dbName, String toolsRelease, int domainType,
            String agentType, boolean domainAgent, String pid, String hostPort, String pInstance, String pServerDir)
    {
        // Stores each argument as given. Nothing is validated or copied.
        m_sURL = sURL;
        m_SystemID = systemID;
        m_dbName = dbName;
        m_toolsRelease = toolsRelease;
        m_domainType = domainType;
        m_agentType = agentType;
        m_domainAgent = domainAgent;
        m_pid = pid;
        m_hostport = hostPort;
        m_instance = pInstance;
        m_serverDir = pServerDir;
    }

    @Override
    public String toString()
    {
        // Lines end with the platform separator, so the text differs between Windows and Unix
        // hosts.
        String CRLF = System.getProperty("line.separator");

        StringBuffer buf = new StringBuffer(200);

        // Only a subset is printed. Tools release, domain type, domain-agent flag and instance are
        // left out.
        buf.append("URL:\t").append(m_sURL).append(CRLF);
        buf.append("SystemID:\t").append(m_SystemID).append(CRLF);
        buf.append("DBName:\t").append(m_dbName).append(CRLF);
        buf.append("AgentType:\t").append(m_agentType).append(CRLF);
        buf.append("PID:\t").append(m_pid).append(CRLF);
        buf.append("HostPort:\t").append(m_hostport).append(CRLF);
        buf.append("Server Directory:\t").append(m_serverDir).append(CRLF);

        return buf.toString();
    }

}
