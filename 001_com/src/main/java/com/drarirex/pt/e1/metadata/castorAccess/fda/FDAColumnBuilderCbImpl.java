/*
 * Builder that produces a new column record by installing a fresh FDAColumnCbImpl and returning
 * the builder's current result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDAColumnBuilderCbImpl extends FDARecordBuilder
{
  public IFDARecord buildFDARecord()
  {
    setFDARecord(new FDAColumnCbImpl());
    return fetchResult();
  }

  /**
   * Views the current result as a column; the cast fails if the result is another record kind.
   */
  private IFDAColumn getFDAColumn() {
    return (IFDAColumn)fetchResult();
  }
}
