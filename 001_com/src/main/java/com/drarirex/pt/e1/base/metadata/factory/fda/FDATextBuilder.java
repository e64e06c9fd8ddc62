package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;

public interface FDATextBuilder extends Builder {
    /**
     * Builds an IFDAText object from the metadata 
     * @return the newly built text object
     */
    abstract IFDAText buildFDAText(int len);
}
