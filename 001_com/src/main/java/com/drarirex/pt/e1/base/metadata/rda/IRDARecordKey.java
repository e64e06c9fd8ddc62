/*
 * Exposes a record's identity as four key parts, where the third is an UnsignedShort and the other
 * three are UnsignedInt.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IRDARecordKey
{

    public UnsignedInt getKeyElement1();

    public UnsignedInt getKeyElement2();

    public UnsignedShort getKeyElement3();

    public UnsignedInt getKeyElement4();

}
