package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * Represents classes capable of providing form record key information.
 */
public interface IFDARecordKey
{
    /**
     * Gets form key element 1.
     * @return Form key element 1.
     */
    NID getKeyElement1();

    /**
     * Gets form key element 2.
     * @return Form key element 2.
     */
    UnsignedInt getKeyElement2();

    /**
     * Gets form key element 3.
     * @return Form key element 3.
     */
    UnsignedShort getKeyElement3();

    /**
     * Gets form key element 4.
     * @return Form key element 4.
     */
    UnsignedInt getKeyElement4();

}
