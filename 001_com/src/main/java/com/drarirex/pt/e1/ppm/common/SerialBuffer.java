package com.drarirex.pt.e1.ppm.common;

import java.io.Serializable;
import java.util.List;

/***************************************************************************
 * The Class SerialBuffer - A container for the serialized buffer data: the
 * buffer header and a list of the extracted data.
 **************************************************************************/
public class SerialBuffer implements Serializable
{
    static final long serialVersionUID = 1L;
    /** persistent object version ID */
    public final long PSObjVersion = 1L;
    /**
     * The list is stored by reference. Serializing the buffer also requires every element to be
     * serializable.
     */
    public List m_data;
    public BufferHeaderData m_bufHead;

    public SerialBuffer(BufferHeaderData bufHead, List data)
    {
        m_bufHead = bufHead;
        m_data = data;
    }
}
