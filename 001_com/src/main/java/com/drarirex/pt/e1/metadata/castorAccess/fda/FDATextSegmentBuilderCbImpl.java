package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment;

/** The builder for instantiating a FDATextSegment object.
 */
public class FDATextSegmentBuilderCbImpl extends FDARecordBuilder
{

  /**
   * Builds a new FDARecord object.
   * @return FDARecord object
   */
  public IFDARecord buildFDARecord()
  {
    // Each call installs a fresh segment, and fetchResult returns that same instance.
    setFDARecord(new FDATextSegmentCbImpl());

    return fetchResult();
  }

  private IFDATextSegment getFDATextSegment()
  {
    return (IFDATextSegment)fetchResult();
  }
}
