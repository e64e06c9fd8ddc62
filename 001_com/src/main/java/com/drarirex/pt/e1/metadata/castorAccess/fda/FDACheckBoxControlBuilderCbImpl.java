/*
 * Builder that makes a new, empty check box control record and returns it as the builder's result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDACheckBoxControlBuilderCbImpl extends FDARecordBuilder
{
  public IFDARecord buildFDARecord()
  {
    setFDARecord(new FDACheckBoxControlCbImpl());
    return fetchResult();
  }
}
