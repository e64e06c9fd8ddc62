/*
 * Builder that gives the RDATextDirector a new text object to fill from a source text.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;

public interface RDATextBuilder extends Builder
{
	public IRDAText buildRDAText(IRDAText rdaTx);
}
