package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.services.base.JDBBusinessViewSpec;

/**
 * Business view joining F95921 and F00926 on the role.
 */
public class VJDBJROLE extends JDBBusinessView 
{
    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The name of this business view. */
    static final String BUSINESS_VIEW_NAME = "VJDBJROLE";

    /* The singleton instance of this class. */
    private static final VJDBJROLE INSTANCE = new VJDBJROLE();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------
    /**
     * Fields: {F95921.FROM_ROLE, F95921.FUROLE1,
     * F00926.ROLE_DESCRIPTION, F95921.EXPIRATION_DATE, F00926.SEQUENCE_NUMBER,
     * F00926.LANGUAGE, F00926.USER}.
     */
    public static final JDBField[] FIELDS = { F95921.FROM_ROLE_FIELD,
                                              F95921.FUROLE1_FIELD,
                                              F00926.ROLE_DESCRIPTION_FIELD,
                                              F95921.EXPIRATION_DATE_FIELD,
                                              F00926.SEQUENCE_NUMBER_FIELD,
                                              F00926.LANGUAGE_FIELD,
                                              F00926.USER_FIELD };

    /**
     * Join Member: "F95921.FROM_ROLE=F00926.USER".
     */
    private static final JDBJoin JOIN = new JDBJoin(F95921.getInstance(),
                                                    F00926.getInstance(),
                                                    JDBJoinType.SIMPLE_JOIN,
                                                    new JDBJoinSelection(F95921.FROM_ROLE_FIELD,
                                                                         JDBComparisonOp.EQ,
                                                                         F00926.USER_FIELD));
    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only ever
     * one instance of this class in the JVM.
     */
    private VJDBJROLE()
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
    public static VJDBJROLE getInstance()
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
        // The join condition is F95921.FROM_ROLE = F00926.USER, so the first and last of the seven
        // selected fields hold the same value in each row. SPECS must stay below JOIN and FIELDS,
        // or it would capture null. The shared array is returned, not a copy.
        return SPECS;
    }
}
