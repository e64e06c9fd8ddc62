package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.services.base.JDBBusinessViewSpec;

/**
 * Business view joining F0093, F95921 and F00926 on user and role.
 */

public class VJDBUSEENVROLE extends JDBBusinessView 
{ 
    //-------------------------------------------------------------------------
    // VJDBUSEENVROLE
    //-------------------------------------------------------------------------

    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The name of this business view. */
    static final String BUSINESS_VIEW_NAME = "VJDBUSEENVROLE";

    /* The singleton instance of this class. */
    private static final VJDBUSEENVROLE INSTANCE = new VJDBUSEENVROLE();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------
    /**
     * Fields: {F95921.FROM_ROLE, F95921.FUROLE1,
     * F00926.ROLE_DESCRIPTION, F95921.EXPIRATION_DATE, F00926.SEQUENCE_NUMBER,
     * F00926.LANGUAGE, F00926.USER}.
     */
    static final JDBField[] FIELDS = { F95921.FROM_ROLE_FIELD,
                                       F95921.FUROLE1_FIELD,
                                       F00926.ROLE_DESCRIPTION_FIELD,
                                       F95921.EXPIRATION_DATE_FIELD,
                                       F00926.SEQUENCE_NUMBER_FIELD,
                                       F00926.LANGUAGE_FIELD,
                                       F00926.USER_FIELD };

    /**
     * The join object for this business view.
     * Join Member: "F0093.USER=F95921.FROM_ROLE" and
     * "F95921.FROM_ROLE=F00926.USER".
     */
    private static final JDBJoin JOIN;
    /**
     * JOIN is a blank final assigned once here; the block must run before SPECS, or the view spec
     * would receive null.
     */
    static
    {
        // F0093 adds no selected column; it appears only through this condition.
        JDBJoin join01 = new JDBJoin(F0093.getInstance(),
                                     F95921.getInstance(),
                                     JDBJoinType.SIMPLE_JOIN,
                                     new JDBJoinSelection(F0093.USER_FIELD,
                                                          JDBComparisonOp.EQ,
                                                          F95921.FROM_ROLE_FIELD));
        // The outer join takes join01 as its left side, chaining F0093.USER = F95921.FROM_ROLE =
        // F00926.USER.
        JOIN = new JDBJoin(join01,
                           F00926.getInstance(),
                           JDBJoinType.SIMPLE_JOIN,
                           new JDBJoinSelection(F95921.FROM_ROLE_FIELD,
                                                JDBComparisonOp.EQ,
                                                F00926.USER_FIELD));
    }
    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only ever
     * one instance of this class in the JVM.
     */
    private VJDBUSEENVROLE()
    {
        // BUSINESS_VIEW_NAME is a compile-time constant, so it is set here even though INSTANCE is
        // created before FIELDS and JOIN.
        super(BUSINESS_VIEW_NAME);
    }

    //-------------------------------------------------
    // Instance Getter
    //-------------------------------------------------

    /**
     * Returns the singleton instance of this class.
     * 
     * @return The singleton instance of this class.
     */
    public static VJDBUSEENVROLE getInstance()
    {
        return INSTANCE;
    }

    //-------------------------------------------------
    // Spec Getter
    //-------------------------------------------------

    /*
     * An array containing the specs for this class, which are the .xml table
     * and data dictionary specs used in the .cab file.
     */
    private static final Object[] SPECS = new Object[] 
    {
        new JDBBusinessViewSpec(BUSINESS_VIEW_NAME, JOIN, FIELDS)
     };

    /**
     * Returns an array containing the specs for this class, which are the .xml
     * table and data dictionary specs used in the .cab file.
     * 
     * @return The relevant .xml properties for this class.
     */
    public static Object[] getSpecs()
    {
        // FIELDS has no public modifier, unlike the other views, so only this package can read it
        // directly. It is the same seven-field list as VJDBJROLE. The shared array is returned,
        // not a copy.
        return SPECS;
    }
}
