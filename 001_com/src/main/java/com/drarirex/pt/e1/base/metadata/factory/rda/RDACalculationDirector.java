/*
 * Copies an RDA calculation record into a new record from the builder. The event, object, section
 * and sequence ids are copied directly. The calculation's data structure object is rebuilt through
 * a DSO builder and set back on the builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDACalculation;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDACalculationDirector implements RDARecordDirector {

    public RDACalculationDirector() {
    }

    /**
     * The builder must also implement IRDACalculationBuilder, and both records must be
     * IRDACalculation; otherwise a cast throws ClassCastException.
     */
    public void construct(RDARecordBuilder builder, IRDARecord record) throws SerializationException {
        IRDACalculation calIn = (IRDACalculation) record;
        IRDACalculation calOut = (IRDACalculation) builder.buildRDARecord();
        calOut.setEventID( calIn.getEventID() );
        calOut.setObjectID( calIn.getObjectID() );
        calOut.setSectionID( calIn.getSectionID() );
        calOut.setSequenceID( calIn.getSequenceID() );
        final IRDACalculationBuilder calBu = (IRDACalculationBuilder) builder;
        final DSOBuilder dsoBu = calBu.createNewBuilderForRDACalculationDSOBJ();
        
        // The DSO result is fetched only after DSODirector has filled the builder, and it is then
        // set through the calculation builder.
        DSODirector.constructDSOBJ( calIn.getCalculationRecord(), dsoBu );
        final DataStructObject dsoResult = dsoBu.fetchResult();
        
        calBu.setRDACalculationDSOBJ(dsoResult);
    }
}
