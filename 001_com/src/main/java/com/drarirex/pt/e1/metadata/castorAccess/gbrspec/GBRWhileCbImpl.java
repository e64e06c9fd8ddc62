package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType;

/**
 * Castor-backed implementation of the While record. Instances are created
 * through the public static final ICastorGBRRecordFactory myFactory
 * defined below.
 */
public class GBRWhileCbImpl extends GBRCriteriaCbImpl {
	/**
	 * Only creation is overridden. Wrapping and builder creation are inherited from
	 * GBRCritRecordFactory.
	 */
	public static final ICastorGBRRecordFactory myFactory = new GBRCriteriaCbImpl.GBRCritRecordFactory() {
		@Override
		public GBRRecordCbImpl createGBRRecordCbImpl() {
			return new GBRWhileCbImpl();
		}
	};
	
	protected GBRWhileCbImpl() {
		// New records get the WHILE criteria type. getRecordType reports GRT_WHILE for wrapped
		// records too, whatever their criteria type.
		super(GBRCRITTypeType.WHILE);
	}

	GBRWhileCbImpl(GBRRecord whileRec) {
		super(whileRec);
	}

	@Override
	public IGBRRecord.GBRRecordType getRecordType() {
		return IGBRRecord.GBRRecordType.GRT_WHILE;
	}
}
