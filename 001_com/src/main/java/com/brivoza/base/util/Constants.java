package com.brivoza.base.util;

import com.brivoza.base.Color;

/**
 * Shared constants of the runtime: system variable (SV) and system value (SL) ids, the ids of the
 * pseudo controls that hold NER/TER event rules, wizard actions and the cell colors of error levels. SV and SL keys are Long, as the generator builds them from the specs.
 */
public final class Constants {

    public static final Long LONG_ZERO = LongPool.getLong(0L);

    /* system variables */
    public static final Long Error_Status = LongPool.getLong(100L);
    /**
     * These ids have to match the numbers the generator builds from the specs; a changed number no
     * longer finds its value.
     */
    public static final Long File_IO_Status = LongPool.getLong(101L);
    public static final Long Drag_Mode = LongPool.getLong(103L);
    public static final Long StartProcStatus = LongPool.getLong(104L);
    public static final Long Commit_Status = LongPool.getLong(105L);
    /**
     * The value kept under this key is one of the WIZARD_ACTION_ Integers below.
     */
    public static final Long KEY_SV_CURRENT_WIZARD_ACTION = LongPool.getLong(106L);
    public static final Long Client_Type = LongPool.getLong(110L);

    /* system values */
    public static final Long XmlHandle = LongPool.getLong(72L);
    public static final Long Web_Server_Name = LongPool.getLong(73L);
    /** key of the host name in the data returned by the server */
    public static final String Jas_Host_Name = "JasHostName";

    /* control ids under which NER and TER event rules are kept */
    public static final Long NER_CONTROL_ID = LongPool.getLong(0L);
    /**
     * Both pseudo control ids are 0, the same value as LONG_ZERO.
     */
    public static final Long TER_CONTROL_ID = LongPool.getLong(0L);

    /* subform arguments of the subform system functions */
    public static final Long CURRENT_SUBFORM_SYSFM_CONSTANT = new Long(-1L);
    /**
     * These two are made with new Long, so they are always objects separate from any pooled Long.
     * Compare them with equals, not ==.
     */
    public static final Long ALL_SUBFORMS_SYSFM_CONSTANT = new Long(-2L);

    /* wizard actions, values of KEY_SV_CURRENT_WIZARD_ACTION */
    public static final Integer WIZARD_ACTION_NONE = IntegerPool.getInteger(0);
    /**
     * The actions run from 0 for none up to 6.
     */
    public static final Integer WIZARD_ACTION_NEXT = IntegerPool.getInteger(1);
    public static final Integer WIZARD_ACTION_PREV = IntegerPool.getInteger(2);
    public static final Integer WIZARD_ACTION_FINISH = IntegerPool.getInteger(3);
    public static final Integer WIZARD_ACTION_CANCEL = IntegerPool.getInteger(4);
    public static final Integer WIZARD_ACTION_DIRECT_JUMP = IntegerPool.getInteger(5);
    public static final Integer WIZARD_ACTION_REENTRY_SAVE = IntegerPool.getInteger(6);

    /* cell colors for error levels */
    public static final Color ERROR_COLOR = Color.red;
    /**
     * The error and warning cell colors are single shared instances used for every cell shown at
     * that level.
     */
    public static final Color WARNING_COLOR = Color.yellow;

    private Constants() {
    }
}
