package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;

/**
 * Storage for utilities used by interconnect and literal classes.
 *
 *
 */
class GBRInterconnectUtility
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRInterconnectUtility.class.getName());
    
    /**
     * Creates a new duplicated buffer, positioned at the first piece of variable 
     * length header data. Note that the alignment and size of bytes will be automatically moved past.
     * @param buffer duplicated and then positioned.  
     * @param paramCollection Collection used for the parameters.  Length is the only thing that is needed,
     * not the parameters themselves.
     * @return ByteBuffer SharedBuffer positioned at the gbr literal data position.
     */
    static ByteBuffer getLiteralDataBuffer(final ByteBuffer buffer, final Collection paramCollection)
    {
        // Offsets are absolute buffer positions, because each alignment step depends on where the
        // field lands.
        int startOfERHeader = buffer.position();
        // Only the duplicate is repositioned, so the caller's buffer position is left unchanged.
        final ByteBuffer shared = ByteBuffUtilities.DuplicateBuffer(buffer);
        // Skip the DSO header, then a 4-byte unsigned int, each padded to its alignment from the
        // current offset.
        startOfERHeader += MDObjBbImpl.calcAlignedSize(startOfERHeader, DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[0],
                DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[1]);
        startOfERHeader += MDObjBbImpl.calcAlignedSize(startOfERHeader, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
        
        // jump past the size of the array of parameters.  Note we need to calc with an array of size 1 to get the 
        // 	array byte alignment even if the array is empty. 
        startOfERHeader += MDObjBbImpl.getNeededBufferSizeForArray((paramCollection.size() == 0)? 1:paramCollection.size()
                , ERParamBbImpl.class, startOfERHeader);
        
        try
        {
            // Throws IllegalArgumentException when the computed offset is beyond the limit or
            // negative.
            shared.position(startOfERHeader);
        }
        catch(IllegalArgumentException e)
        {
            StringBuffer buf = new StringBuffer(286);
            buf.append("Unable to set literal data position of, ");
            buf.append(startOfERHeader);
            buf.append(".  Current position = ");
            buf.append(shared.position());
            buf.append(" limit = ");
            buf.append(shared.limit());
            
            // The offset is logged with the buffer's position and limit, then the same exception
            // is rethrown to the caller.
            sE1Logger.severe(JdeLogComponent.METADATA, buf.toString(), null, null, e);
            throw e;
        }
        return shared;
    }
    
    /**
     * Calculates the buffer size needed for the header.  The header includes all the
     * parameters that will eventually become and IERParam's but does not include the DSO or 
     * the variable field. 
     * @param parameters
     * @param startOfBuffer
     * @return size
     */
    static int calcNeededBufferSizeForHeader(final Class getCType, final Collection parameters, final int startOfBuffer)
    {
        int totalSize = MDObjBbImpl.getNeededBufferSize(getCType, startOfBuffer);
        
        // An empty collection still reserves one parameter header, matching the one-element array
        // skipped by getLiteralDataBuffer.
        if(!parameters.isEmpty()) 
        {
            final Iterator it = parameters.iterator();
            while(it.hasNext())
            {
                // Each header is aligned at its absolute offset. The element is never read; next()
                // only advances.
                totalSize += ERParamBbImpl.calcNeededBufferSizeForHeader(totalSize + startOfBuffer);
                it.next();
            }
        }
        else
        {
            totalSize += ERParamBbImpl.calcNeededBufferSizeForHeader(totalSize + startOfBuffer);
        }
               
        return totalSize;
    }
    
    static int calcNeededBufferSizeForBody(final Collection parameters, final DataStructObject zDataStructObject, final int sizeToFillIn)
    {
        // The DSO body comes first, then each parameter's body, each placed at the absolute offset
        // reached so far.
        int totalSize = DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(zDataStructObject, sizeToFillIn);
        
        final Iterator it = parameters.iterator();
        while(it.hasNext())
        {
            final IERParam param = (IERParam)it.next();
            totalSize += ERParamBbImpl.calcNeededBufferSizeForBody(param, totalSize + sizeToFillIn);
        }
        return totalSize;
    }
}
