/*
 * Describes the F90710 event transfer table for the JDBTable layer: one shared TABLE descriptor,
 * one JDBField per column gathered into FIELDS, and constants for the values held in the EVNTST
 * state column and EVNTSCOPE category column. The private constructor means TABLE is the only
 * instance, so callers reach the table and its columns through these static fields.
 */
package com.drarirex.pt.e1.server.enterprise.events.db;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;

/**
*
 ***********************************************************************
* The F90710 table is the event transfer table.
 ***********************************************************************
*
 */

public final class F90710_EventTransfer extends JDBTable
{
    /**
     * Handed to the JDBTable constructor, so it must match the physical table name exactly.
     */
    private static final String TABLE_NAME = "F90710";

    //Table descriptor.
    public static final F90710_EventTransfer TABLE = new F90710_EventTransfer();

    //Column descriptors.
    public static final JDBField EVNTID = new JDBField("EVNTID");

    public static final JDBField EVNTTIME = new JDBField("EVNTTIME");

    public static final JDBField EVNTSEQ = new JDBField("EVNTSEQ");

    public static final JDBField EVNTNAME = new JDBField("EVNTNAME");

    public static final JDBField EVNTTYPE = new JDBField("EVNTTYPE");

    public static final JDBField EVNTST = new JDBField("EVNTST");

    public static final JDBField ENV = new JDBField("ENV");

    public static final JDBField EVNTUSER = new JDBField("EVNTUSER");

    public static final JDBField UGRP = new JDBField("UGRP");

    public static final JDBField OBNM = new JDBField("OBNM");

    public static final JDBField VER = new JDBField("VER");

    public static final JDBField EVNTSNS = new JDBField("EVNTSNS");

    public static final JDBField EVNTSCOPE = new JDBField("EVNTSCOPE");

    public static final JDBField EVNTHOST = new JDBField("EVNTHOST");

    public static final JDBField EVNTSRT = new JDBField("EVNTSRT");

    public static final JDBField EVNTBSFN = new JDBField("EVNTBSFN");

    public static final JDBField FCTNM = new JDBField("FCTNM");

    public static final JDBField EVNTPRID = new JDBField("EVNTPRID");

    public static final JDBField EDATA = new JDBField("EDATA");

    /**
     * Holds all nineteen column descriptors declared above, in declaration order, with EDATA last.
     */
    public static final JDBField[] FIELDS =
    {
        EVNTID, EVNTTIME, EVNTSEQ, EVNTNAME, EVNTTYPE, EVNTST, ENV, EVNTUSER, UGRP, OBNM, VER, EVNTSNS,
        EVNTSCOPE, EVNTHOST, EVNTSRT, EVNTBSFN, FCTNM, EVNTPRID, EDATA
    };

    //EVNTST
    public static final int STATE_COMMITTED = 3;

    /**
     * The EVNTST codes run from 3 (committed) to 6 (failed) with no gaps, and no constant here
     * names any value below 3.
     */
    public static final int STATE_IN_PROCESS = 4;

    public static final int STATE_PROCESSED = 5;

    public static final int STATE_FAILED = 6;

    //EVNTSCOPE
    public static final String CATEGORY_REAL_TIME = "RTE";

    /**
     * Category codes are text stored in EVNTSCOPE, unlike the integer state codes kept in EVNTST.
     */
    public static final String CATEGORY_XAPI = "XAPI";

    public static final String CATEGORY_WORKFLOW = "WF";

    public static final String CATEGORY_Z = "ZFILE";

    //Construction.

    /**
    *
    /**************************************************************
    * The Default Constructor for the Table F90710. <p>
    **************************************************************
    *
     */
    private F90710_EventTransfer()
    {
        // Being private, this runs only once, when the static TABLE field is initialised.
        super( TABLE_NAME );
    }
}
