/*
 * Builds one ER parameter from a source: three scalar fields go onto the builder's record, then
 * the source's from-object is built with a separate DSOBuilder and attached. The private
 * constructor leaves only static use.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;

public class ERParamDirector {

    private ERParamDirector() {
    }

    public static void constructErparam(IERParam theSource, IERParamBuilder theBuilder)
            throws SerializationException {

        IERParam aBuiltRecord = theBuilder.buildERParam();

        aBuiltRecord.setCopyWord(theSource.getCopyWord());

        aBuiltRecord.setEVDTTypeID(theSource.getEVDTTypeID());
        aBuiltRecord.setItemID(theSource.getItemID());
        // The DSO result reaches the parameter through addDSOBJToStruct, not a setter.
        DSOBuilder aBuilder = theBuilder.createNewDSOBuilder();
        DSODirector.constructDSOBJ(theSource.getFromObject(), aBuilder);
        theBuilder.addDSOBJToStruct(aBuilder.fetchResult());

    }

}
