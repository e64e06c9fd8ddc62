package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.services.base.JDBBusinessViewSpec;

/**
 * Business view joining F0092 and F00926 on the user.
 */
public class VJDBJPORTALROLES extends JDBBusinessView
{
    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The name of this business view. */
    static final String BUSINESS_VIEW_NAME = "VJDBJPORTALROLES";

    /* The singleton instance of this class. */
    private static final VJDBJPORTALROLES INSTANCE = new VJDBJPORTALROLES();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------

    /** Fields: "F0092.USER", "F00926.ROLE_DESCRIPTION", "F00926.LANGUAGE" .*/
    public static final JDBField[] FIELDS = { F0092.USER_FIELD, F00926.ROLE_DESCRIPTION_FIELD, F00926.LANGUAGE_FIELD };

    /** Join Member: "F0092.USER=F00926.USER". */
    private static final JDBJoin JOIN = new JDBJoin(F0092.getInstance(), F00926.getInstance(), JDBJoinType.SIMPLE_JOIN, new JDBJoinSelection(
            F0092.USER_FIELD, JDBComparisonOp.EQ, F00926.USER_FIELD));

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only
     * ever one instance of this class in the JVM.
     */
    private VJDBJPORTALROLES()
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
    public static VJDBJPORTALROLES getInstance()
    {
        return INSTANCE;
    }

    //-------------------------------------------------
    // Spec Getter
    //-------------------------------------------------

    /* An array containing the specs for this class, which are
     * the .xml table and data dictionary specs used in the .cab
     * file. */
    private static final Object[] SPECS = new Object[] {
        new JDBBusinessViewSpec(BUSINESS_VIEW_NAME, JOIN, FIELDS)
    };

    /**
     * Returns an array containing the specs for this class, which are
     * the .xml table and data dictionary specs used in the .cab file.
     * 
     * @return The relevant .xml properties for this class.
     */
    public static Object[] getSpecs()
    {
        // F0092.USER is the only column selected from F0092, and it equals F00926.USER in every
        // joined row. SPECS is built after JOIN and FIELDS are set. The shared array is returned,
        // not a copy.
        return SPECS;
    }
}
