package com.drarirex.pt.e1.server.enterprise.events.db;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;

/**
*
  ***********************************************************************
* The F90708 table maintains event sequence value.
  ***********************************************************************
*
 */

public final class F90708_EventSequence extends JDBTable
{
    private static final String TABLE_NAME = "F90708";

    //Table descriptor.
    public static final F90708_EventSequence TABLE = new F90708_EventSequence();

    //Column descriptors.
    public static final JDBField EVNTSEQ = new JDBField("EVNTSEQ");

    /**
     * FIELDS must stay below EVNTSEQ. Static fields are set top to bottom, so declaring this array
     * earlier would store null in it.
     */
    public static final JDBField[] FIELDS =
    {
        EVNTSEQ
    };

    //Construction.

    /**
    *
    /**************************************************************
    * The Default Constructor for the Table F90708. <p>
    **************************************************************
    *
     */
    private F90708_EventSequence()
    {
        // TABLE calls this before EVNTSEQ is assigned. Code here may use only TABLE_NAME, a
        // compile-time constant that is already set by then.
        super( TABLE_NAME );
    }
}
