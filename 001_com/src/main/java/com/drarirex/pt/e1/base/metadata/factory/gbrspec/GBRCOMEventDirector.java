/*
 * Rebuilds a GBR COM event record: disabled flag, variable id and connection point id are copied,
 * then every COM event parameter data structure object is rebuilt through DSODirector and appended
 * to the builder's collection.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCOMEvent;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.util.Collection;

public class GBRCOMEventDirector implements GBRRecordDirector {

    public GBRCOMEventDirector() {
        super();
    }

    public void construct(GBRRecordBuilder theBuilder, IGBRRecord theObjectToBuild) throws SerializationException {
        IGBRCOMEvent aSource = (IGBRCOMEvent) theObjectToBuild;
        IGBRCOMEvent aBuiltRecord = (IGBRCOMEvent) theBuilder.buildGBRRecord();

        GBRDirectorUtility.copyGBRRecord(aSource, aBuiltRecord);
        aBuiltRecord.setVariableId(aSource.getVariableId());
        aBuiltRecord.setConnectionPointId(aSource.getConnectionPointId());

        // One DSOBuilder is created before the loop and used for every parameter, its result
        // fetched and added before the next one is built.
        DSOBuilder theTempDSOBuilder = ((IGBRCOMEventBuilder) theBuilder)
                .createNewBuilderForCOMEventParamDSOBJ();

        // getCOMEventParams must not return null, since the loop dereferences it without a check;
        // each element must be a DataStructObject or ClassCastException is thrown.
        for (DataStructObject it : (Collection<DataStructObject>) aSource.getCOMEventParams()) {
            DSODirector.constructDSOBJ(it, theTempDSOBuilder);
            ((IGBRCOMEventBuilder) theBuilder).addCOMEventParamToCollection(theTempDSOBuilder
                    .fetchResult());
        }
    }
}
