/*
 * Rebuilds a text object through an FDATextBuilder, sizing it by the source string's length, then
 * copies application name, language, text id, text string and text type.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;

public class FDATextDirector implements Director {
    
    public void construct(Builder theBuilder, IMetaDataObject theObjectToBuild) {
        
        FDATextBuilder aFDALinkBuilder = (FDATextBuilder) theBuilder;
        IFDAText aSource = (IFDAText) theObjectToBuild;
        // The length is read before any field is set, so a source with text "Customer" asks the
        // builder for 8; a null text string throws NullPointerException here.
        IFDAText aBuiltRecord = aFDALinkBuilder.buildFDAText(aSource.getTextString().length());
        
        aBuiltRecord.setApplicationName(aSource.getApplicationName());
        aBuiltRecord.setLanguage(aSource.getLanguage());
        aBuiltRecord.setTextId(aSource.getTextId());
        aBuiltRecord.setTextString(aSource.getTextString());
        aBuiltRecord.setTextType(aSource.getTextType());
    }
    
}
