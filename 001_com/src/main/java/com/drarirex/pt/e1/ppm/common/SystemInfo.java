package com.drarirex.pt.e1.ppm.common;

/*************************************************************************************
 * The Class SystemInfo - system specific information to pass to the agent.
 *************************************************************************************/
public class SystemInfo
{
    /**
     * Unlike its sibling holders, this class is not Serializable. All fields start null.
     */
    public String m_sGUID = null;
    public String m_sDBName = null;
    public String m_sToolsRel = null;

}
