package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRAssignment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Implementation of IGBRAssignment using Castor binding
 *
 * @see GBRASSIGN
 */
public class GBRAssignmentCbImpl extends GBRRecordCbImpl implements IGBRAssignment
{
	/**
	 * Lets builders create new assignment records and wrap generated GBRRecords that hold a
	 * GBRASSIGN.
	 */
	public static final ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory()
	{
		public GBRRecordCbImpl createGBRRecordCbImpl()
		{
			return new GBRAssignmentCbImpl();
		}

		public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord gbrRecord)
		{
			return new GBRAssignmentCbImpl(gbrRecord);
		}

		public GBRRecordBuilder createMetadataBuilder()
		{
			return new GBRAssignmentBuilderCbImpl();
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRAssignmentCbImpl.class.getName());

	// generated castor wrapper
	private GBRASSIGN thisGBRAssignment;

	// readable type references
	private DataStructObject destinationObj;
	/**
	 * destinationObj and sourceObj mirror ObjTo and ObjFrom in thisGBRAssignment, and the setters
	 * update both.
	 */
	private DataStructObject sourceObj;

        /**
         * construct the GBRAssignment (is only valid within a builder context)
         */
        protected GBRAssignmentCbImpl()
        {
                thisGBRAssignment = new GBRASSIGN();
		// Attaches the new GBRASSIGN to the record held by the base class, so both refer to the
		// same data.
		this.getRecord().setGBRASSIGN(thisGBRAssignment);
        }

	/**
	 * wrap an existing generated GBRRecord holding a GBRASSIGN
	 */
	private GBRAssignmentCbImpl(GBRRecord gbrRecord)
	{
		// The wrapped record must contain a GBRASSIGN with ObjTo and ObjFrom present; otherwise
		// the reads below throw NullPointerException.
		super(gbrRecord);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,"new GBRAssignmentCbImpl(GBRASSIGN)",null,null,null);
                // hold on to this castor object (new style)
		thisGBRAssignment = gbrRecord.getGBRASSIGN();

		// it is necessary to unwrap into DSOBJect
		ObjTo dstObj = thisGBRAssignment.getObjTo();
                destinationObj = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(dstObj.getDSOBJ());

		// it is necessary to unwrap into DataStructObject
		ObjFrom srcObj = thisGBRAssignment.getObjFrom();
                sourceObj = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(srcObj.getDSOBJ());
	}

	public JdeEVDT getEVDTType()
	{
		// Labels map by string form between the generated EVDT and JdeEVDT. There is no default
		// fallback here, unlike ERParamCbImpl.
		String staticResult = thisGBRAssignment.getTypeEVDT().toString();
		return com.drarirex.pt.e1.base.metadata.types.JdeEVDT.getEnumFromLabel(staticResult);
	}

	public void setEVDTType(JdeEVDT evdt)
	{
		// evdt must be non-null and its label must match a generated EVDT name.
		com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT staticParm = EVDT.valueOf(evdt.toString());
		thisGBRAssignment.setTypeEVDT(staticParm);
	}

	public String getTextString()
	{
		return thisGBRAssignment.getTextString();
	}


	public void setTextString(String value)
	{
		thisGBRAssignment.setTextString(value);
	}

	public DataStructObject getDestinationObject()
	{
		return destinationObj;
	}

	public void setDestinationObject(DataStructObject dstObj)
	{
		if (dstObj == null)
			throw new IllegalArgumentException("dstObj cannot be null");
			
		// Castor generated class to hold the DSOBJ info
		ObjTo castorDataStructObj = new ObjTo();
		//pull out the generated castor class
		DSOBJ castorObjDestination = (DSOBJ)((ICastorWrapper)dstObj).getCastorObject();
		
		// dstObj must implement ICastorWrapper wrapping a DSOBJ. A new ObjTo replaces any previous
		// holder.
		castorDataStructObj.setDSOBJ(castorObjDestination);
		thisGBRAssignment.setObjTo(castorDataStructObj);

		// hold onto the destination data struct object (dso)
		destinationObj = dstObj;
	}

	public DataStructObject getSourceObject()
	{
		return sourceObj;
	}

	public void setSourceObject(DataStructObject srcObj)
	{
		if (srcObj == null)
			throw new IllegalArgumentException("srcObj cannot be null");
			
		// Castor generated class to hold the DSOBJ info
		ObjFrom castorDataStructObj = new ObjFrom();
		//pull out the generated castor class
		DSOBJ castorObjSource = (DSOBJ)((ICastorWrapper)srcObj).getCastorObject();
		
		// srcObj must implement ICastorWrapper wrapping a DSOBJ. A new ObjFrom replaces any
		// previous holder.
		castorDataStructObj.setDSOBJ(castorObjSource);
		thisGBRAssignment.setObjFrom(castorDataStructObj);

		// hold onto the source data struct object (dso)
		sourceObj = srcObj;
	}

	public IGBRRecord.GBRRecordType getRecordType()
	{
		return IGBRRecord.GBRRecordType.GBRASSIGN;
	}

        public String toString()
        {
                return ReflectionBasedToStringHelper.toString("IGBRAssignment",this);
        }

	/**
	 * Exposes the GBRASSIGN as the record base, for fields handled by GBRRecordCbImpl.
	 */
	protected GBRRecordBase getRecordBase()
	{
		return this.thisGBRAssignment;
	}
}
