/*
 * Maps each GBR record type to the Castor factory that builds it, and hands out a builder for a
 * requested type. A static array sized by GBRRecordType.getNumOfTypes is filled once when the
 * class loads. Each entry is indexed by its type's getArrayIndex, and the finished table is
 * logged. createGBRRecordBuilder looks up the slot for a type and asks that factory for its
 * metadata builder. A type with no registered factory fails with an exception.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class ToCastorGBRRecordBuilderDirectorFactory 
		extends GBRRecordBuilderDirectorFactory {
	
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(
			ToCastorGBRRecordBuilderDirectorFactory.class.getName());
	/**
	 * Slots for types that the static block does not register stay null.
	 */
	private static final ICastorGBRRecordFactory [] factories =
		new ICastorGBRRecordFactory[IGBRRecord.GBRRecordType.getNumOfTypes()];
	
	static {
		factories[IGBRRecord.GBRRecordType.GBRBF.getArrayIndex()] = GBRBFCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GRT_IF.getArrayIndex()] = GBRIfCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GRT_WHILE.getArrayIndex()] = GBRWhileCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GBRVARIABLE.getArrayIndex()] = GBRVariableCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GBRFI.getArrayIndex()] = GBRFormInterConnectCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GBRASSIGN.getArrayIndex()] = GBRAssignmentCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.COMEVENT.getArrayIndex()] = GBRCOMEventCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.SystemLevelBSFN.getArrayIndex()] = GBRSystemLevelBSFNCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.OPTIONS.getArrayIndex()] = GBROptionsCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GBRRI.getArrayIndex()] = GBRReportInterConnectCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.FILEIO_OP.getArrayIndex()] = GBRFileIOOperationCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GBRCOMMENT.getArrayIndex()] = GBRCommentCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.INTERFACEVAR.getArrayIndex()] = GBRInterfaceVarCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.DISPINVOKE.getArrayIndex()] = GBRInvokeCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GBREvent.getArrayIndex()] = GBREventCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.EndWhile.getArrayIndex()] = GBREndWhileCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.Else.getArrayIndex()] = GBRElseCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.EndIf.getArrayIndex()] = GBREndIfCbImpl.myFactory;
		factories[IGBRRecord.GBRRecordType.GRT_ELSEIF.getArrayIndex()] = GBRElseIfCbImpl.myFactory;
		
		// Called after every assignment, so the logged set matches the final table.
		logSupportedGBRRecordTypes(factories, sE1Logger);
	}
	
	/**
	 * Returns the live array rather than a copy, so any change a caller makes affects every later
	 * lookup.
	 */
	static ICastorGBRRecordFactory[] getFactories() {
		return factories;
	}
	
	@Override
	public GBRRecordBuilder createGBRRecordBuilder(IGBRRecord.GBRRecordType type) {
		ICastorGBRRecordFactory factory = factories[type.getArrayIndex()];
		// A null slot means the type was never registered in the static block. Such a type throws
		// IllegalArgumentException naming the type, rather than a NullPointerException from the
		// factory call.
		if (factory == null)
			throw new IllegalArgumentException("The GBR record type, " + type +
					", has no supported factory.");
		return factory.createMetadataBuilder();
	}

}
