/*
 * Declares the single step POTEXTDirector uses to obtain the IPOTEXT it fills, given the source
 * record.
 */
package com.drarirex.pt.e1.base.metadata.factory.dstemplate;

import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.factory.Builder;

public interface POTEXTBuilder extends Builder {
   IPOTEXT buildIPOTEXT(IPOTEXT header);
}
