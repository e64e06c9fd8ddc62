/*
 * Reads the pathcode, description, release and syscode columns of one F00942 row and builds a
 * PathcodeMasterEntry. getFields and getType describe that row to the service layer. The syscode
 * column is passed as the entry's format, which isXML parses as an integer and tests for its
 * lowest bit. One shared INSTANCE is used because the constructor is private.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00942;

/**
 * Pathcode Master Data Factory.
 */
class PathcodeMasterDataFactory implements JDBServiceDataFactory
{
//  =========================================================  //
//  Static Fields                                              //
//  =========================================================  //

    static final PathcodeMasterDataFactory INSTANCE = new PathcodeMasterDataFactory();

//  =========================================================  //
//  Private Constructors                                       //
//  =========================================================  //

    private PathcodeMasterDataFactory()
    {
    }

//  =========================================================  //
//  Public Methods: JDBServiceDataFactory                      //
//  =========================================================  //

    /** {@inheritDoc} */
    public JDBField[] getFields()
    {
        return F00942.FIELDS;
    }

    /** {@inheritDoc} */
    public Class getType()
    {
        return PathcodeMasterEntry.class;
    }

    /** {@inheritDoc} */
    public Object newObject(JDBFieldMap fieldMap) throws JDBException
    {
        final String pathcode = fieldMap.getString(F00942.PATHCODE_FIELD);
        final String description = fieldMap.getString(F00942.DESCRIPTION01_FIELD);
        final String release = fieldMap.getString(F00942.RELEASE_FIELD);
        final String syscode = fieldMap.getString(F00942.SYSCODE_FIELD);

        // Each null column becomes an empty string and each value is trimmed, so
        // PathcodeMasterEntry.equals can call equals on its fields without a null check. For the
        // syscode, "3" makes isXML true, while "2" makes it false. An empty or non-numeric syscode
        // also makes it false, because isXML swallows the NumberFormatException.
        return new PathcodeMasterEntry(
        		(pathcode == null ? "" : pathcode.trim()),
        		(description == null ? "" : description.trim()),
        		(release == null ? "" : release.trim()),
        		(syscode == null ? "" : syscode.trim())
        	);
    }
}
