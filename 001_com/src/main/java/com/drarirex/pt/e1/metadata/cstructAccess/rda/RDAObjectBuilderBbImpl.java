package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAObject;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * Subclass of the RDARecordBuilder which implements the builder for the
 * RDAObject record type.
 */
public class RDAObjectBuilderBbImpl extends RDARecordBuilder
{

  /**
   * Seeds the builder with an existing record, so buildRDARecord has a result to fetch without
   * further assembly.
   */
  public RDAObjectBuilderBbImpl( IRDAObject forThisRecord )
  {
    super();

    // Put something in the record that the builder can work with,
    // and have some valid RDA.
    setRDARecord( forThisRecord );
  }

  public IRDARecord buildRDARecord()
  {
    return fetchResult();
  }
}
