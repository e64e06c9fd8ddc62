/*
 * Wraps a generated GBREvent element as a GBR record whose type is GBREvent. The static factory
 * either builds a fresh element attached to the record from getRecord(), or adopts the GBREvent
 * already held by an existing GBRRecord. It also supplies the matching builder. getRecordBase
 * exposes the wrapped element to the shared base class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

public class GBREventCbImpl
extends
GBRRecordCbImpl
{
    public static final ICastorGBRRecordFactory myFactory =  new ICastorGBRRecordFactory() {
        public GBRRecordCbImpl createGBRRecordCbImpl()
        {return new GBREventCbImpl();}
        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord record)
        {return new GBREventCbImpl(record);}
		@Override
		public GBRRecordBuilder createMetadataBuilder() {
			return new GBREventBuilderCbImpl();
		}
    };

    private GBREvent mCastorObject;

	protected GBREventCbImpl() {//public-constructed
		mCastorObject = new GBREvent();
		getRecord().setGBREvent(mCastorObject);
	}
	
    private GBREventCbImpl(GBRRecord theCastorGBRRecordBase)
    {
	super(theCastorGBRRecordBase);
	mCastorObject = theCastorGBRRecordBase.getGBREvent();
    }
	
	public IGBRRecord.GBRRecordType getRecordType()
	{
		return IGBRRecord.GBRRecordType.GBREvent;
	}

	/**
	 * Returns the GBREvent itself, not the enclosing GBRRecord.
	 */
	protected GBRRecordBase getRecordBase()
	{
		return mCastorObject;
	}
}
