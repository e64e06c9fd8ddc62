/*
 * Rebuilds a GBR file I/O operation record: disabled flag, flag word, index id and operation are
 * copied, the file I/O data structure object is handed to DSODirector.copy with the built record's
 * own object, and each GBR parameter is rebuilt through GBRParamDirector.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.util.Iterator;

public class GBRFileIODirector implements GBRRecordDirector {
     
    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) throws SerializationException {
        
        IGBRFileIOOperation aSource = (IGBRFileIOOperation) theObjectToBuild;
        IGBRFileIOOperation aBuiltRecord = (IGBRFileIOOperation) theBuilder.buildGBRRecord();
        
        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setFlagWord(aSource.getFlagWord());
        aBuiltRecord.setIndexId(aSource.getIndexId());
        aBuiltRecord.setOperation(aSource.getOperation());
        // Unlike the builder-based DSO steps in sibling directors, this passes the built record's
        // existing file I/O object as the first argument to DSODirector.copy, with no setter.
        DSODirector.copy(aBuiltRecord.getDsFileIO(), aSource.getDsFileIO());
        
        copyGBRparamCollection((IGBRFileIOBuilder) theBuilder, aSource);
    }
    
    private void copyGBRparamCollection(IGBRFileIOBuilder theBuilder, IGBRFileIOOperation theSrcObj) throws SerializationException {
        // A null parameter collection adds nothing; otherwise one parameter builder is reused for
        // every element, each result added before the next is built.
        if (null != theSrcObj.getGBRParams()) {
            Iterator aIterator = theSrcObj.getGBRParams().iterator();
            IGBRParamBuilder aBuilder = theBuilder.createGBRParamBuilder();
            while (aIterator.hasNext()) {
                IGBRParam element = (IGBRParam) aIterator.next();
                GBRParamDirector.construct(element, aBuilder);
                theBuilder.addGBRParamToCollection(aBuilder.fetchResult());
            }
        }
    }
}
