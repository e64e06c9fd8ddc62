/*
 * Rebuilds a GBR business function record: disabled flag, function name, flags and template name
 * are copied, then each ER parameter is rebuilt through ERParamDirector and added to the builder's
 * collection.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRBF;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.util.Iterator;

public class GBRBFDirector implements GBRRecordDirector {

    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) throws SerializationException {
        IGBRBF aSource = (IGBRBF) theObjectToBuild;
        IGBRBF aBuiltRecord = (IGBRBF) theBuilder.buildGBRRecord();

        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setFunctionName(aSource.getFunctionName());
        aBuiltRecord.setFlags(aSource.getFlags());
        aBuiltRecord.setTmplName(aSource.getTmplName());

        copyErparamCollection((IGBRBFBuilder) theBuilder, aSource);
    }

    /**
     * A null parameter collection adds nothing and creates no parameter builder; an empty one
     * creates the builder but adds nothing.
     */
    private void copyErparamCollection(IGBRBFBuilder theBuilder, IGBRBF theSrcObj) throws SerializationException {
        if (null != theSrcObj.getParams()) {
            Iterator aIterator = theSrcObj.getParams().iterator();
            // One parameter builder serves every element; each result is fetched and added before
            // the next element is built, so three source params give three adds in iteration
            // order.
            IERParamBuilder aBuilder = theBuilder.createERParamBuilder();
            while (aIterator.hasNext()) {
                IERParam element = (IERParam) aIterator.next();
                ERParamDirector.constructErparam(element, aBuilder);
                theBuilder.addERParamToCollection(aBuilder.fetchResult());
            }
        }
    }

}
