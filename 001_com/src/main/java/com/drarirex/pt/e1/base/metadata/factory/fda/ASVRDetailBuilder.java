/*
 * Declares the one factory step ASVRDetailDirector calls to get an IASVRDetail to fill.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;

public interface ASVRDetailBuilder extends Builder {
   IASVRDetail buildASVRDetail();
}
