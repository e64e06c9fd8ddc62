package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.services.base.JDBBusinessViewSpec;

/**
 * Business view joining F0093 and F00941 on the environment.
 */
public class VJDBJEFPC extends JDBBusinessView
{
    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The name of this business view. */
    static final String BUSINESS_VIEW_NAME = "VJDBJEFPC";

    /* The singleton instance of this class. */
    private static final VJDBJEFPC INSTANCE = new VJDBJEFPC();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------

    /** Field: "F0093.ENVIRONMENT" .*/
    public static final JDBField[] FIELDS = { F0093.ENVIRONMENT_FIELD };

    /** Join Member: "F0093.ENVIRONMENT = F00941.ENVIRONMENT". */
    private static final JDBJoin JOIN = new JDBJoin(F0093.getInstance(), F00941.getInstance(), JDBJoinType.SIMPLE_JOIN, new JDBJoinSelection(
            F0093.ENVIRONMENT_FIELD, JDBComparisonOp.EQ, F00941.ENVIRONMENT_FIELD));

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only
     * ever one instance of this class in the JVM.
     */
    private VJDBJEFPC()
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
    public static VJDBJEFPC getInstance()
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
        // SPECS is built from JOIN and FIELDS, both declared above it, so neither is null when it
        // is built. Only F0093.ENVIRONMENT is selected; F00941 adds only its join condition. The
        // shared array is returned, not a copy.
        return SPECS;
    }
}
