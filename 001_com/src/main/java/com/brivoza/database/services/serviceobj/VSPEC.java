package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.services.base.JDBBusinessViewSpec;

/**
 * Business view joining F989999 and F989998 on the object id.
 */
public class VSPEC extends JDBBusinessView
{
    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The name of this business view. */
    static final String BUSINESS_VIEW_NAME = "VSPEC";

    /* The singleton instance of this class. */
    private static final VSPEC INSTANCE = new VSPEC();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------

    /** Fields: {F989999.JPO, F989999.USER, F989998.OBJECT_ID, F989999.LANGUAGE}. */
    public static final JDBField[] FIELDS = { F989999.JPO_FIELD, F989999.USER_FIELD, F989998.OBJECT_ID_FIELD,
            F989999.LANGUAGE_FIELD };

    /** Join Member: "F989999.OBJECT_ID=F989998.OBJECT_ID". */
    private static final JDBJoin JOIN = new JDBJoin(F989999.getInstance(), F989998.getInstance(), JDBJoinType.SIMPLE_JOIN,
            new JDBJoinSelection(F989999.OBJECT_ID_FIELD, JDBComparisonOp.EQ, F989998.OBJECT_ID_FIELD));

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only
     * ever one instance of this class in the JVM.
     */
    private VSPEC()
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
    public static VSPEC getInstance()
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
        // The object id is selected from F989998; the join equates it with F989999's, as both map
        // to column "OID". F989999's JVER column is not selected. The shared array is returned,
        // not a copy.
        return SPECS;
    }
}
