package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * FDARecordBuilder is an abstract class extended for the concrete record
 * implementations.  The concrete FDARecordBuilder builds a new IFDARecord
 * in the method, buildFDARecord, which returns the empty structure for
 * processing.  The record set through setFDARecord is returned by
 * fetchResult.
 */
public abstract class FDARecordBuilder {

  private IFDARecord mFdaRecord;

  /**
   * Returns null until setFDARecord has been called.
   */
  public IFDARecord fetchResult() {
    return mFdaRecord;
  }

  public abstract IFDARecord buildFDARecord();
  
  /**
   * Null is rejected, so once a record is set fetchResult cannot go back to null.
   */
  protected void setFDARecord(IFDARecord fdaRecord) {
    if (fdaRecord == null)
      throw new IllegalArgumentException("FDA Record cannot be null.");
    mFdaRecord = fdaRecord;    
  }

}
