/*
 * Wraps a generated GBREndWhile element as a GBR record of type EndWhile. New instances come from
 * the static factory's createGBRRecordCbImpl, which builds a fresh element and hangs it on the
 * record. wrapGBRRecordCbImpl instead reads the element already held by a given GBRRecord.
 * createMetadataBuilder returns the paired builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

public class GBREndWhileCbImpl
extends
GBRRecordCbImpl
{
    public static final ICastorGBRRecordFactory myFactory =  new ICastorGBRRecordFactory() {
        public GBRRecordCbImpl createGBRRecordCbImpl()
        {return new GBREndWhileCbImpl();}
        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord val)
        {return new GBREndWhileCbImpl(val);}
		@Override
		public GBRRecordBuilder createMetadataBuilder() {
			return new GBREndWhileBuilderCbImpl();
		}
    };

    private GBREndWhile mCastorObject;

    protected GBREndWhileCbImpl()
    {//public-constructed
	super();
	mCastorObject = new GBREndWhile();
	getRecord().setGBREndWhile(mCastorObject);
    }

    /**
     * When wrapping, mCastorObject is whatever the given record holds for GBREndWhile, and
     * getRecordBase hands that back.
     */
    private GBREndWhileCbImpl(GBRRecord theCastorGBRRecordBase)
    {
	super(theCastorGBRRecordBase);
	mCastorObject = theCastorGBRRecordBase.getGBREndWhile();
    }

    public IGBRRecord.GBRRecordType getRecordType()
    {
	return IGBRRecord.GBRRecordType.EndWhile;
    }

    protected GBRRecordBase getRecordBase()
    {
	return mCastorObject;
    }
}
