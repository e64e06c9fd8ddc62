/*
 * Builder contract supplying the business-function object that a director then fills in.
 */
package com.drarirex.pt.e1.base.metadata.factory.bsfn;

import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.factory.Builder;

public interface BSFNBuilder extends Builder
{
    IBSFN buildBSFN();
}
