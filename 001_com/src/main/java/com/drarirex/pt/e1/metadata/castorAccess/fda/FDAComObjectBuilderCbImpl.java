package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAComObject;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Builds an empty COM object record through the no-argument FDAComObjectCbImpl constructor,
 * then returns it.
 */
public class FDAComObjectBuilderCbImpl extends FDARecordBuilder
{
  public IFDARecord buildFDARecord()
  {
    // The new record is stored with setFDARecord before fetchResult is called, so the caller gets
    // back that same empty instance.
    setFDARecord(new FDAComObjectCbImpl());
    return fetchResult();
  }

  private IFDAComObject getFDAComObject() {
    return (IFDAComObject)fetchResult();
  }
}
