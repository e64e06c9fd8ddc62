/*
 * Builds RDA text objects: buildRDAText creates, stores and returns a new empty RDATextCbImpl, and
 * fetchResult returns that stored object, or null before any build call.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDATextBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;

public class RDATextBuilderCbImpl implements RDATextBuilder {
    private RDATextCbImpl RDATextObj;

    public RDATextBuilderCbImpl() {
    }

    public IRDAText buildRDAText(IRDAText RDArBase) {
        this.RDATextObj = new RDATextCbImpl();
        return RDATextObj;
    }

    public IMetaDataObject fetchResult() {
        return RDATextObj;
    }
}
