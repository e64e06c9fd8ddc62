package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * This interface defines the construct behavior for the RDARecord
 */
public interface RDARecordDirector
{
  /** 
   * A method which constructs a rdaRecord which was supplied.
   * 
   * @param rdaRecordBuilder The builder that provides this director with the capabilities to build the rdaRecord
   * @param rdaRecord The rdaRecord to construct.
   * @throws SerializationException if an error occurs
   */
  public void construct ( RDARecordBuilder rdaRecordBuilder,
                          IRDARecord rdaRecord ) 
    throws SerializationException;
}
