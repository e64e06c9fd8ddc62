package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCBuilderCbImpl;

/**
 * Maps RDA record type codes to the Castor builder that constructs each record type.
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
        RDARecordBuilder builder = null;

        // Dispatches on the numeric code from toShort. Each case must match the code RDARecordType
        // assigns. A null recordType throws NullPointerException here.
        switch (recordType.toShort()) {
            case 1:
                builder = new RDAReportBuilderCbImpl();
                break;
            case 2:
                builder = new RDASectionBuilderCbImpl();
                break;
            case 3:
                builder = new RDAObjectBuilderCbImpl();
                break;
            case 4:
            // Codes 4, 13 and 14 share one builder. It receives recordType so it can tell the
            // three apart.
            case 13:
            case 14:
            	builder = new RDACalculationBuilderCbImpl(recordType);
            	break;
            case 5:
                builder = new RDAJoinBuilderCbImpl();
                break;
            case 6:
                builder = new RDASortBuilderCbImpl();
                break;
            case 7:
                builder = new RDASelectBuilderCbImpl();
                break;
            case 8:
                builder = new RDADestinationBuilderCbImpl();
                break;
            case 9:
                builder = new RDAMapBuilderCbImpl();
                break;
            case 10:
                builder = new RDARowBuilderCbImpl();
        		break;
            case 11:
                builder = new RDACellBuilderCbImpl();
        		break;
            case 12:
                builder = new RDAMapOverrideBuilderCbImpl();
        		break;
            case 16:
                builder = new RDAEROverrideBuilderCbImpl();
        		break;
            case 17:
                    builder = new RDARowCriterionBuilderCbImpl();
            		break;
            case 18:
                        builder = new RDACellCriterionBuilderCbImpl();
                		break;
            case 19:
                        builder = new RDAColumnCriterionBuilderCbImpl();
                		break;
            case 20:
                builder = new RDASectionOverrideBuilderCbImpl();
                		break;
        	// Code 51 is built by the table conversion builder from another package.
        	case 51:
        		builder = new TCBuilderCbImpl();
        		break;
            // Codes with no case, such as 15, fail here. This method never returns null.
            default:
                throw new IllegalArgumentException("The RDA record type, " + recordType + ", has no supported builder.");
        }		
		
        return builder;
    }

}
