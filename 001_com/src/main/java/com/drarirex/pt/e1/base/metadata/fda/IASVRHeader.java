/*
 * Metadata record contract for a header row holding an application name and processing option
 * template name, plus a lookup of descriptive text keyed by user login and language.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface IASVRHeader extends IMetaDataObject
{
    
    NID getApplicationName();
    void setApplicationName(NID value);
    
    /**
     * The result depends on both arguments, so the caller supplies the user login info and the
     * language for which the description is wanted.
     */
    IASVRHeaderOLInfo getOLInfo(UserLoginInfo userInfo, String language);
    
    NID getProcessingOptionTemplateName();
    void setProcessingOptionTemplateName(NID value);
}
