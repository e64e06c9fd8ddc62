/*
 * Defines the criteria record for an "if" condition. It is a GBRCriteriaCbImpl built with
 * GBRCRITTypeType.IF that reports GRT_IF as its record type.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType;

/**
 * "if" criteria record and its factory.
 *
 */
public class GBRIfCbImpl extends GBRCriteriaCbImpl {
  public static final ICastorGBRRecordFactory myFactory;

  static {
    // The shared factory only overrides instance creation to return this class; everything else
    // comes from GBRCritRecordFactory.
    myFactory = new GBRCritRecordFactory() {
      public GBRRecordCbImpl createGBRRecordCbImpl() {
        return new GBRIfCbImpl();
      }
    };
  }

  protected GBRIfCbImpl () {
    super(GBRCRITTypeType.IF);
  }

  GBRIfCbImpl(GBRRecord record) {
    super(record);
  }

  public IGBRRecord.GBRRecordType getRecordType() {
    return IGBRRecord.GBRRecordType.GRT_IF;
  }
}
