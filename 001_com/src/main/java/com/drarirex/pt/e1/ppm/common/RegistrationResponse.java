package com.drarirex.pt.e1.ppm.common;

import java.io.Serializable;

/*********************************************************************
 * The Class RegistrationResponse - the response to a registration
 * request made by an agent.
 *********************************************************************/
public class RegistrationResponse implements Serializable
{
    static final long serialVersionUID = 1L;
    /** serializable object version */
    public final long PSObjVersion = 1L;
    /**
     * The no-arg constructor leaves every field at its default (0 or null). The sender fills them
     * in.
     */
    public long m_nID;
    public String m_sMonitorSystemID;
    public int m_nPrefix;
    public ConfigState m_config;

    public RegistrationResponse()
    {
    }

}
