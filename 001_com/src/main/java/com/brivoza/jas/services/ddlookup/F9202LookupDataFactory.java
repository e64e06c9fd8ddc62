/*
 * Row factory for the F9202 lookup: it reports the F9202 column set and the field-map delegate
 * class, and passes each fetched row's field map straight through as the result; F9202MasterTable
 * uses the singleton INSTANCE.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.impl.resultset.JDBFieldMapDelegate;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F9202;

class F9202LookupDataFactory implements JDBServiceDataFactory
{
    static final F9202LookupDataFactory INSTANCE = new F9202LookupDataFactory();
    
    private F9202LookupDataFactory()
    {}
    
    public JDBField[] getFields()
    {
        return F9202.FIELDS;
    }
    
    public Class getType()
    {
        // A throwaway delegate wrapped around null exists only so its runtime class can be read.
        return (new JDBFieldMapDelegate(null)).getClass();
    }
    
    public Object newObject(JDBFieldMap needToCopyTheData)
        throws JDBException
    {
        // The field map itself is returned; callers copy the data they need.
        return needToCopyTheData;
    }
}
