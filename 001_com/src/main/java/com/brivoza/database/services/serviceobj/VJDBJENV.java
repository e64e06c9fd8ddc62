package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.services.base.JDBBusinessViewSpec;

/**
 * Business view joining F0094, F0093 and F00941 on the environment.
 */
public class VJDBJENV extends JDBBusinessView
{
    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The name of this business view. */
    static final String BUSINESS_VIEW_NAME = "VJDBJENV";

    /* The singleton instance of this class. */
    private static final VJDBJENV INSTANCE = new VJDBJENV();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------

    /** Fields: "F0093.USER","F0093.ENVIRONMENT","F0094.ENV_DESCRIPTION","F00941.PATHCODE".*/
    public static final JDBField[] FIELDS = { F0093.USER_FIELD, F0093.ENVIRONMENT_FIELD, F0094.ENV_DESCRIPTION_FIELD,
            F00941.PATHCODE_FIELD };

    /** Join Member: "F0093.ENVIRONMENT=F0094.ENVIRONMENT" and "F0094.ENVIRONMENT=F00941.ENVIRONMENT". */
    private static final JDBJoin JOIN;
    /**
     * JOIN is a blank final assigned once here. The block must precede SPECS, or the view spec
     * would receive null.
     */
    static
    {
        // F0094 is the left table, although the selection names the F0093 column first.
        JDBJoin join01 = new JDBJoin(F0094.getInstance(), F0093.getInstance(), JDBJoinType.SIMPLE_JOIN, new JDBJoinSelection(
                F0093.ENVIRONMENT_FIELD, JDBComparisonOp.EQ, F0094.ENVIRONMENT_FIELD));
        // The outer join takes join01 as its left side and matches F00941 on F0094.ENVIRONMENT. As
        // join01 equates F0093 and F0094 environments, all three values are equal in each row.
        JOIN = new JDBJoin(join01, F00941.getInstance(), JDBJoinType.SIMPLE_JOIN, new JDBJoinSelection(F0094.ENVIRONMENT_FIELD,
                JDBComparisonOp.EQ, F00941.ENVIRONMENT_FIELD));
    }

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only
     * ever one instance of this class in the JVM.
     */
    private VJDBJENV()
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
    public static VJDBJENV getInstance()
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
        // Four fields from three tables. The shared array is returned, not a copy.
        return SPECS;
    }
}
