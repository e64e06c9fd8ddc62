package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;

/**
 * Factory for creating and wrapping GBR record implementations. Implementing
 * classes expose an instance as a static final data member, such as the
 * myFactory member field on the GBRFormInterConnectCbImpl class.
 */
public interface ICastorGBRRecordFactory {
	/**
	 * Returns a new, empty record implementation.
	 */
	GBRRecordCbImpl createGBRRecordCbImpl();
	/**
	 * Returns an implementation around an existing Castor GBRRecord.
	 */
	GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord toWrap);
	/**
	 * Returns a builder for this factory's record type.
	 */
	GBRRecordBuilder createMetadataBuilder();
}
