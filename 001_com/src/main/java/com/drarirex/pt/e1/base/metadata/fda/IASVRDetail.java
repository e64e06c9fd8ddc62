/*
 * Metadata record contract for one detail row, exposing the application name, form name,
 * entry-point flag and form interconnect template name through paired getters and setters.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface IASVRDetail extends IMetaDataObject
{
    
    NID getApplicationName();
    void setApplicationName(NID value);
    
    NID getFormName();
    void setFormName(NID value);
    
    boolean getIsEntryPoint();
    void setIsEntryPoint(boolean bIsEntryPoint);

     NID getFormInterconnectTemplateName();
     void setFormInterconnectTemplateName(NID value);
}
