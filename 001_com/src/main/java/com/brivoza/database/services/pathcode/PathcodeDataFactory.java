/*
 * Defines the F00941 row shape for the service layer as the field list and the PathcodeEntry
 * result type. newObject then turns one fetched field map into a PathcodeEntry holding only the
 * pathcode and release columns. One shared INSTANCE is used because the constructor is private.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00941;

/**
 * Pathcode Data Factory.
 */
class PathcodeDataFactory implements JDBServiceDataFactory
{
//  =========================================================  //
//  Static Fields                                              //
//  =========================================================  //

    static final PathcodeDataFactory INSTANCE = new PathcodeDataFactory();

//  =========================================================  //
//  Private Constructors                                       //
//  =========================================================  //

    private PathcodeDataFactory()
    {
    }

//  =========================================================  //
//  Public Methods: JDBServiceDataFactory                      //
//  =========================================================  //

    /** {@inheritDoc} */
    public JDBField[] getFields()
    {
        return F00941.FIELDS;
    }

    /** {@inheritDoc} */
    public Class getType()
    {
        return PathcodeEntry.class;
    }

    /** {@inheritDoc} */
    public Object newObject(JDBFieldMap fieldMap) throws JDBException
    {
        final String pathcode = fieldMap.getString(F00941.PATHCODE_FIELD);
        final String release = fieldMap.getString(F00941.RELEASE_FIELD);

        // A null column becomes an empty string and other values are trimmed, so for example "ABC
        // " is stored as "ABC". The entry never holds null, which matters because
        // PathcodeEntry.equals calls equals on both fields without null checks. An empty release
        // read here is later rejected by AppsReleaseInfo.setLastReleaseFetched, since the empty
        // string is not in its release map.
        return new PathcodeEntry((pathcode == null ? "" : pathcode.trim()), (release == null ? "" : release.trim()));
    }
}
