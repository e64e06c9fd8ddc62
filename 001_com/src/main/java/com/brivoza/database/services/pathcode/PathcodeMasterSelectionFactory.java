/*
 * Turns a PathcodeMasterKey into a database selection. The selection matches F00942 rows whose
 * pathcode column equals the key's pathcode. One shared INSTANCE serves every lookup because the
 * constructor is private.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00942;

/**
 * Pathcode Master Selection Factory.
 */
class PathcodeMasterSelectionFactory implements JDBServiceSelectionFactory
{
//  =========================================================  //
//  Static Fields                                              //
//  =========================================================  //

    public static final PathcodeMasterSelectionFactory INSTANCE = new PathcodeMasterSelectionFactory();

//  =========================================================  //
//  Private Constructors                                       //
//  =========================================================  //

    private PathcodeMasterSelectionFactory()
    {
    }

//  =========================================================  //
//  Public Methods: JDBServiceSelectionFactory                  //
//  =========================================================  //

    /** {@inheritDoc} */
    public JDBSelection newSelection(JDBServiceKey key)
    {
        // Any other key type passed in fails here with a ClassCastException.
        final PathcodeMasterKey pathcodeMasterKey = (PathcodeMasterKey)key;

        // Only the pathcode column is tested for equality. The description, release and syscode
        // columns play no part in which row is chosen.
        return new JDBFieldComparison(F00942.PATHCODE_FIELD, JDBComparisonOp.EQ, pathcodeMasterKey.getPathcode());
    }
}
