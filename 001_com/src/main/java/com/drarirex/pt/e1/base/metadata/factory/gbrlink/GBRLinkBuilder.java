/*
 * Declares the one builder step, buildGBRLink, that GBRLinkDirector calls to get the link it
 * fills.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrlink;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;

public interface  GBRLinkBuilder extends Builder {
    
    IGBRLink buildGBRLink();
}
