/*
 * Wraps a generated GBREndIf element as a GBR record of type EndIf, either made new or taken from
 * an existing GBRRecord. The static factory is the entry point: createGBRRecordCbImpl makes a
 * fresh one, wrapGBRRecordCbImpl adopts one held by a given record, and createMetadataBuilder
 * hands out the matching builder. getRecordBase exposes the wrapped element to the base class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

public class GBREndIfCbImpl
extends
GBRRecordCbImpl
{
	public static final ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory()
	{
		public GBRRecordCbImpl createGBRRecordCbImpl()
		{
			return new GBREndIfCbImpl();
		}
	
		public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord castorGBRRecord)
		{
			return new GBREndIfCbImpl(castorGBRRecord);
		}

		@Override
		public GBRRecordBuilder createMetadataBuilder() {
			return new GBREndIfBuilderCbImpl();
		}
	};
	
	private GBREndIf mCastorObject;
	
	/**
	 * Attaches the new GBREndIf to the record from getRecord(), so the record carries it before
	 * any caller sees this wrapper.
	 */
	protected GBREndIfCbImpl()
	{
		//public-constructed
		this.mCastorObject = new GBREndIf();
		this.getRecord().setGBREndIf(mCastorObject);
	}
	
	private GBREndIfCbImpl(GBRRecord theCastorGBRRecordBase)
	{
		super(theCastorGBRRecordBase);
		this.mCastorObject = theCastorGBRRecordBase.getGBREndIf();
	}
	
	public IGBRRecord.GBRRecordType getRecordType()
	{
		return IGBRRecord.GBRRecordType.EndIf;
	}
	
	protected GBRRecordBase getRecordBase()
	{
		return this.mCastorObject;
	}
	
}
