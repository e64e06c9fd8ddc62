/*
 * Rebuilds a GBR form interconnect record. After the disabled flag, five scalar fields
 * (application name, form name, template name, version description and flag word) are copied; the
 * version data structure object is then built through DSODirector with its own DSOBuilder, and
 * last each ER parameter is rebuilt through ERParamDirector.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.util.Iterator;

public class GBRFIDirector implements GBRRecordDirector {
     
    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) throws SerializationException {
        
        IGBRFormInterConnect aSource = (IGBRFormInterConnect) theObjectToBuild;
        IGBRFormInterConnect aBuiltRecord = (IGBRFormInterConnect) theBuilder.buildGBRRecord();

        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setApplicationName(aSource.getApplicationName());
        aBuiltRecord.setFormName(aSource.getFormName());
        aBuiltRecord.setTmplName(aSource.getTmplName());
        aBuiltRecord.setVersionDesc(aSource.getVersionDesc());
        aBuiltRecord.setFlagWord(aSource.getFlagWord());
        
        // The builder must also implement IGBRFIBuilder; a plain GBRRecordBuilder fails this cast
        // after the scalar fields have been set.
        DSOBuilder aDSOBJBuilder = ((IGBRFIBuilder) theBuilder).createNewBuilderForVersionDSOBJ();
        DSODirector.constructDSOBJ(aSource.getVersionObject(), aDSOBJBuilder);
        ((IGBRFIBuilder) theBuilder).setVersionDSOBJ(aDSOBJBuilder.fetchResult());
        
        copyErparamCollection((IGBRFIBuilder) theBuilder, aSource);
    }
    
    private void copyErparamCollection(IGBRFIBuilder theBuilder, IGBRFormInterConnect theSrcObj) throws SerializationException {
        // A null parameter list leaves the collection untouched; otherwise one ERParam builder is
        // reused, so a source with three params yields three constructErparam calls and three
        // adds, in iteration order.
        if (null != theSrcObj.getParams()) {
            Iterator aIterator = theSrcObj.getParams().iterator();
            IERParamBuilder aBuilder = theBuilder.createERParamBuilder();
            while (aIterator.hasNext()) {
                IERParam element = (IERParam) aIterator.next();
                ERParamDirector.constructErparam(element, aBuilder);
                theBuilder.addERParamToCollection(aBuilder.fetchResult());
            }
        }
    }
}
