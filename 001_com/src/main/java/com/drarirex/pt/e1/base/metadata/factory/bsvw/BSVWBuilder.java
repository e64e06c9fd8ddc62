/*
 * Builder steps for a business view: buildHeader takes the source view and yields the header
 * object, and each other call yields one table, column, key or join for a director to fill in.
 */
package com.drarirex.pt.e1.base.metadata.factory.bsvw;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.factory.Builder;

public interface BSVWBuilder extends Builder
{
    IBSVW buildHeader(IBSVW bsvwSpecObj);

    IBSVWTable buildTable();

    IBSVWColumn buildColumn();

    IDBREF buildKey();

    IBSVWJoin buildJoin();
}
