/*
 * Declares the builder steps for a whole FDA spec: building the spec from a source, accepting a
 * record, and exposing an FDARecordBuilderDirectorFactory.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public interface FDABuilder extends Builder {
   IFDA buildFDASpec(IFDA spec);

   void setFDARecord(IFDARecord record);

   FDARecordBuilderDirectorFactory getFDARecordBuilderDirectorFactory();
}
