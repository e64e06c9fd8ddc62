package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * interface implemented by classes that can instantiate builder objects
 * through a callback
 */
public interface ICastorFDARecordFactory
{
  /**
   * Creates a FDARecordBuilder object
   * @param fdaRec IFDARecord
   * @return FDARecordBuilder builder for the IFDARECord
   */
  public FDARecordBuilder createMetadataBuilder(IFDARecord fdaRec);
}
