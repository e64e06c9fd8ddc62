/*
 * Picks the Castor-backed builder for an RDA record type and returns a new instance on each call.
 * It overrides the factory method of RDARecordBuilderDirectorFactory, so code using the base
 * factory receives these implementations. Three calculation types share one builder class, which
 * is given the type so it can tell them apart. TCSPEC_TYPE is served by a table conversion builder
 * from another package. Any type without a case is rejected with IllegalArgumentException rather
 * than a null builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCBuilderCbImpl;

/**
 * Holds no state apart from the static logger, so one instance can serve any number of calls.
 */
public class ToCastorRDARecordBuilderDirectorFactory extends RDARecordBuilderDirectorFactory
{
    // ---------------------------- Member Variables ----------------------------
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(ToCastorRDARecordBuilderDirectorFactory.class.getName());

    /*
     (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilderDirectorFactory#createRDARecordBuilder(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType)
     */
    public RDARecordBuilder createRDARecordBuilder(IRDARecord.RDARecordType recordType) {
        // Every case assigns a builder and the default throws, so the method never returns this
        // initial null.
        RDARecordBuilder builder = null;

        // The switch runs on the short code of the record type, so each case label must be a
        // compile-time short constant from RDARecordType.
        switch (recordType.toShort()) {
            case IRDARecord.RDARecordType.RDAREPORT_TYPE:
                builder = new RDAReportBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDASECTION_TYPE:
                builder = new RDASectionBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDAOBJECT_TYPE:
                builder = new RDAObjectBuilderCbImpl();
                break;
            // Plain calculations, row calculations and cell calculations fall through to one
            // builder, which receives recordType to distinguish the variant.
            case IRDARecord.RDARecordType.RDACALC_TYPE:
            case IRDARecord.RDARecordType.RDAROWCALC_TYPE:
            case IRDARecord.RDARecordType.RDACELLCALC_TYPE:
            	builder = new RDACalculationBuilderCbImpl(recordType);
            	break;
            case IRDARecord.RDARecordType.RDAJOIN_TYPE:
                builder = new RDAJoinBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDASORT_TYPE:
                builder = new RDASortBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDASELECT_TYPE:
                builder = new RDASelectBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDADEST_TYPE:
                builder = new RDADestinationBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDAMAP_TYPE:
                builder = new RDAMapBuilderCbImpl();
                break;
            case IRDARecord.RDARecordType.RDAROW_TYPE:
                builder = new RDARowBuilderCbImpl();
        		break;
            case IRDARecord.RDARecordType.RDACELL_TYPE:
                builder = new RDACellBuilderCbImpl();
        		break;
            case IRDARecord.RDARecordType.RDAMAPOVERRIDE_TYPE:
                builder = new RDAMapOverrideBuilderCbImpl();
        		break;
            case IRDARecord.RDARecordType.RDAEROVERRIDE_TYPE:
                builder = new RDAEROverrideBuilderCbImpl();
        		break;
            case IRDARecord.RDARecordType.RDAROWCRIT_TYPE:
                    builder = new RDARowCriterionBuilderCbImpl();
            		break;
            case IRDARecord.RDARecordType.RDACELLCRIT_TYPE:
                        builder = new RDACellCriterionBuilderCbImpl();
                		break;
            case IRDARecord.RDARecordType.RDACOLUMNCRIT_TYPE:
                        builder = new RDAColumnCriterionBuilderCbImpl();
                		break;
            case IRDARecord.RDARecordType.RDASECTIONOVERRIDE_TYPE:
                builder = new RDASectionOverrideBuilderCbImpl();
                		break;
        	// Table conversion specs also go through this factory and get TCBuilderCbImpl.
        	case IRDARecord.RDARecordType.TCSPEC_TYPE:
        		builder = new TCBuilderCbImpl();
        		break;
            default:
                // The message includes recordType through its toString, so the failing type shows
                // in the exception text.
                throw new IllegalArgumentException("The RDA record type, " + recordType + ", has no supported builder.");
        }		
		
        // Always a freshly created builder; none is cached or shared between calls.
        return builder;
    }

}
