/*
 * Wraps a generated RDACalc record and exposes its key fields as unsigned types, its calculation
 * kind as an RDARecordType, and its expression as a DSOExpressionCbImpl. That wrapper is built
 * over the same DSOBJExpression object that the RDACalc holds, and setCalculationRecord keeps the
 * two pointing at one expression. The optional event and sequence IDs are removed from the RDACalc
 * when set to zero, and their getters report an absent field as zero.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.rda.IRDACalculation;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOExpressionCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor Based Implementation of {@link IRDACalculation} interface.
 */
public class RDACalculationCbImpl implements IRDACalculation, ICastorWrapper {
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDACalculationCbImpl.class.getName());

    private RDACalc thisRDACalc;
    private DSOExpressionCbImpl dsoExpObj;
    
    /**
     * Delegates first so that thisRDACalc and the expression wrapper exist, then sets the
     * calculation kind. A plain calculation leaves the kind null, which getRecordType reads back
     * as RDACALC. Any other record type, such as RDACELL, throws an Error.
     */
    public RDACalculationCbImpl(IRDARecord.RDARecordType type) {
        this(new RDACalc());
        switch (type.toShort()) {
        case IRDARecord.RDARecordType.RDACALC_TYPE:
            thisRDACalc.setCalcType(null);
            break;
        case IRDARecord.RDARecordType.RDAROWCALC_TYPE:
            thisRDACalc.setCalcType(RDACalcCalcTypeType.ROW);
            break;
        case IRDARecord.RDARecordType.RDACELLCALC_TYPE:
            thisRDACalc.setCalcType(RDACalcCalcTypeType.CELL);
            break;
        default:
        	throw new Error("The RDA Record type, "+type+", is not supported.");
        }
    }
    
    public RDACalculationCbImpl(RDACalc rdaCalc) {
    	if(sE1Logger.isDebug()){
    		sE1Logger.debug(JdeLogComponent.METADATA, "new RDACalculationCbImpl(RDACalc)", null, null, null);
        }
        thisRDACalc = rdaCalc;
        // Creates an empty expression and header when the record has none, so the wrapper built
        // below never wraps a null expression.
        if(null==rdaCalc.getDSOBJExpression()) {
        	rdaCalc.setDSOBJExpression(new DSOBJExpression());
        	rdaCalc.getDSOBJExpression().setDSOBJExpressionHeader(new DSOBJExpressionHeader());
        }
        final DSOBJ dsoExpObj = new DSOBJ();
        // The new DSOBJ is handed the expression object that rdaCalc holds, so the wrapper and the
        // record share one expression.
        dsoExpObj.setDSOBJExpression(rdaCalc.getDSOBJExpression());
        this.dsoExpObj = new DSOExpressionCbImpl(dsoExpObj);
    }
    
    public UnsignedInt getSectionID() {
        return new UnsignedInt(thisRDACalc.getSectionID());
    }
    
    public void setSectionID(UnsignedInt sectionID) {
        thisRDACalc.setSectionID(sectionID.toLong());
    }
    
    public UnsignedInt getObjectID() {
        return new UnsignedInt(thisRDACalc.getObjectID());
    }
    
    public void setObjectID(UnsignedInt objectID) {
        thisRDACalc.setObjectID(objectID.toLong());
    }
    
    public UnsignedShort getEventID() {
    	// An absent event ID reads as zero.
    	if(thisRDACalc.hasEventID()) return new UnsignedShort(thisRDACalc.getEventID());
        return UnsignedShort.ZERO_VALUE;
    }
    
    public void setEventID(UnsignedShort eventID) {
        thisRDACalc.setEventID(eventID.toInt());
        // Zero is stored by removing the field, so zero and absent look the same: after
        // setEventID(0), hasEventID is false and the getter returns ZERO_VALUE.
        if(eventID.toInt()==0) thisRDACalc.deleteEventID();
    }
    
    public UnsignedInt getSequenceID() {
        if(thisRDACalc.hasSequenceID()) return new UnsignedInt(thisRDACalc.getSequenceID());
        return UnsignedInt.ZERO_VALUE;
    }
    
    public void setSequenceID(UnsignedInt sequenceID) {
        thisRDACalc.setSequenceID(sequenceID.toLong());
        // Same rule as the event ID: a sequence ID of 0 is removed and later reads back as
        // ZERO_VALUE.
        if(sequenceID.toLong()==0) thisRDACalc.deleteSequenceID();
    }

    public DSOExpression getCalculationRecord() {
        return dsoExpObj;
    }

	/**
     * This method sets the Calculation specification.
     * @param dsoExpObj the Calculation specification.
     */
    public void setCalculationRecord(DSOExpressionCbImpl dsoExpObj) {
        // Null is rejected before anything is written, so the record and the wrapper stay paired.
        if (null == dsoExpObj) throw new IllegalArgumentException(
                "Expression Object cannot be null");
        // The wrapper's Castor object must be a DSOBJ; its expression replaces the one in the
        // record, and the field below is updated so getCalculationRecord returns the same
        // expression.
        thisRDACalc.setDSOBJExpression(((DSOBJ)dsoExpObj.getCastorObject()).getDSOBJExpression());
        this.dsoExpObj = dsoExpObj;
    }
    
    public IRDARecord.RDARecordType getRecordType() {
    	// A null kind and REGULAR both map to RDACALC, so a record built with RDACALC_TYPE reports
    	// the same type back.
    	if(null==thisRDACalc.getCalcType()) return IRDARecord.RDARecordType.RDACALC;
        switch (thisRDACalc.getCalcType().getType()) {
        case RDACalcCalcTypeType.REGULAR_TYPE:
        	return IRDARecord.RDARecordType.RDACALC;
        case RDACalcCalcTypeType.CELL_TYPE:
        	return IRDARecord.RDARecordType.RDACELLCALC;
        case RDACalcCalcTypeType.ROW_TYPE:
        	return IRDARecord.RDARecordType.RDAROWCALC;
        default:
        	throw new Error("The Calculation type, "+thisRDACalc.getCalcType()+", is not supported.");
        }
    }
    
    public IRDARecordKey getKeyInfo() {
    	// The returned key reads the current fields on each call rather than copying them:
    	// section, object, event, then sequence.
    	return new IRDARecordKey(){
			public UnsignedInt getKeyElement1() {
				return getSectionID();
			}
			public UnsignedInt getKeyElement2() {
				return getObjectID();
			}
			public UnsignedShort getKeyElement3() {
				return getEventID();
			}
			public UnsignedInt getKeyElement4() {
				return getSequenceID();
			}
    	};
    }
    
    /**
     * Returns the RDACalc itself, so changes made to it show up through this wrapper's getters.
     */
    public Object getCastorObject() {
    	return thisRDACalc;
    }
    
    public String toString() {
    	return ReflectionBasedToStringHelper.toString("IRDACalculation",this);
    }

}
