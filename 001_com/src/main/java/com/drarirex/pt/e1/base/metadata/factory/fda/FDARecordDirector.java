package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * The FDARecordDirector class determines the amount of information to transfer
 * for a particular fdaRecord.  The construct method is then responsible for
 * creating a new FDARecord through the FDARecordBuilder and copying the
 * attributes and referenced records of the given fdaRecord.
 */
public interface FDARecordDirector {

   /**
    * Implementations are held as single shared instances in directorMap, so one instance handles
    * every record of its type.
    */
   void construct(FDARecordBuilder fdaRecordBuilder, IFDARecord fdaRecord)
          throws SerializationException;
}
