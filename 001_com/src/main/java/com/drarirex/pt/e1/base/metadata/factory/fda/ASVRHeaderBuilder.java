/*
 * Declares the one factory step ASVRHeaderDirector calls to get an IASVRHeader to fill.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;

public interface ASVRHeaderBuilder extends Builder {
   IASVRHeader buildASVRHeader();
}
