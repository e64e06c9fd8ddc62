/*
 * Runs in front of another physical access. insert and update first check every String value they
 * would write against the length of its data dictionary item in the table's composite spec. Only
 * when all values fit are the unchanged parameters passed on through the delegate. The spec is
 * looked up in the SpecMap given at construction, once for each row checked.
 */
package com.brivoza.database.impl.datavalidation;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;

/**
 * With the DATA_VERIFICATION property set, refuses to write a text value longer than its data
 * dictionary item allows, instead of letting the database cut or reject it.
 */
public class JDBDataValidateAccess extends JDBPhysicalAccessDelegate
{
    private SpecMap mSpecMap;

    public JDBDataValidateAccess(JDBCondensedAccessHandle handle, JDBPhysicalAccess delegate, SpecMap specMap)
    {
        super(handle, delegate);
        mSpecMap = specMap;
    }

    /**
     * Pairs field i of the row's metadata with the DD item of that field. Only String values are
     * checked, and a field with no DD item or a length of 0 or less is skipped. Example: a
     * 12-character String for an item of length 10 throws with the value, the item alias and 10.
     */
    private void validate(JDBDatabaseObject table, JDBFieldMap row) throws JDBException
    {
        if (row == null)
            return;
        JDBCompositeTableDDInfo spec;
        try
        {
            spec = (JDBCompositeTableDDInfo) mSpecMap.getSpec(new SpecReference(table.getName(),
                                                                              SpecType.COMPOSITE_TABLE));
        }
        catch (SpecException e)
        {
            // A failed spec lookup is rethrown as JDBException, so the write is not passed on.
            throw new JDBException(e);
        }
        JDBFieldMetaData metaData = row.getFieldMetaData();
        for (int i = 0; i < metaData.getFieldCount(); i++)
        {
            Object value = row.getValue(i);
            DDInfo dd = spec.getDDInfo(metaData.getField(i).getField());
            if (value instanceof String && dd != null && dd.getLength() > 0
                && ((String) value).length() > dd.getLength())
            {
                throw new JDBException(JDBErrorCode.INCORRECT_CONVERSION_TO_PHYSICAL_FORMAT,
                                       new Object[] { value, dd.getAlias(), new Integer(dd.getLength()) });
            }
        }
    }

    public long insert(JDBInsertParameters parameters) throws JDBException
    {
        // Every row is checked before the delegate runs, so one too-long value in any row stops
        // the whole insert; a null array goes through unchecked.
        JDBFieldMap[] rows = parameters.getFieldAssignment();
        for (int i = 0; rows != null && i < rows.length; i++)
            validate(parameters.getDatabaseObject(), rows[i]);
        return super.insert(parameters);
    }

    public long update(JDBUpdateParameters parameters) throws JDBException
    {
        // Only the plain field map is checked; the computed SET terms hold parsed numbers and are
        // not checked here.
        validate(parameters.getDatabaseObject(), parameters.getFieldAssignment());
        return super.update(parameters);
    }
}
