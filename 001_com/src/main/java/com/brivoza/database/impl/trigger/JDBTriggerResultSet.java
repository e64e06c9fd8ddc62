package com.brivoza.database.impl.trigger;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.util.MultiMap;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.resultset.JDBFilteredFieldMap;
import com.brivoza.database.impl.resultset.JDBFilteredFieldMetaData;
import com.brivoza.database.impl.resultset.JDBResultSetDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wraps a result set and runs each table's post-fetch triggers on every fetched row. A trigger may
 * rewrite the row's values or drop the row entirely.
 */
class JDBTriggerResultSet 
    extends JDBResultSetDelegate
    implements JDBResultSet
{
    // member variables
    private MultiMap            mPostFetchTriggers;
    private JDBDatabaseObject[] mTables;
    private boolean             mIsSingleTableDatabaseObject = false;
    private HashMap             mTableInfo = new HashMap();
    private boolean             mIsAggregateFunc = false;
    private SpecMap             mSpecMap;

    private static final String  EMPTY_STRING = "";

    // constructor
    JDBTriggerResultSet(JDBResultSet resultSet, MultiMap postFetchTriggers, JDBDatabaseObject[] tables, boolean bIsAggregateFunc, SpecMap specMap)
        throws JDBException
    {
        super(resultSet);

        // set members
        mPostFetchTriggers = postFetchTriggers;
        mTables = tables;
        mSpecMap = specMap;

        // This must be set before getTableInfo runs, because a single table takes a shortcut there
        // and in getJDBFieldMap.
        if (mTables.length == 1)
        {
            mIsSingleTableDatabaseObject = true;
        }

        // set offset map
        JDBFieldMetaData fieldMetaData = super.getFieldMetaData();
        getTableInfo(fieldMetaData);
        mIsAggregateFunc = bIsAggregateFunc;
    }

	/**
	 * Returns null when the row is null or when any trigger rejects it. Otherwise it returns a new
	 * map in which trigger changes replace the original column values.
	 */
	private JDBFieldMap callPostFetch(JDBFieldMap fieldMap)
		throws JDBException
	{
		// quit if row is null
		if (fieldMap == null)
			return null;

        boolean bToss = false;
		HashMap triggerChanges = new HashMap(); 

		Iterator tableIter = mTableInfo.entrySet().iterator();
		while (tableIter.hasNext())
		{
			Map.Entry tableEntry = (Map.Entry)tableIter.next();
			JDBTable table = (JDBTable)tableEntry.getKey();
			int instance = ((Integer)tableEntry.getValue()).intValue();

			// Instances are zero based and the stored value is the highest one, so the bound is
			// inclusive. For example, a table joined twice stores 1 and is visited for instances 0
			// and 1.
			for (int i=0; i<=instance; i++)
			{
				// get field map
				JDBFieldMap map = getJDBFieldMap(i, table, fieldMap);
				
				// get triggers
				List triggerList = mPostFetchTriggers.get(table);
				if (triggerList != null)
				{
					Iterator iter = triggerList.iterator();

					// The fields are captured before the triggers run. Changes are therefore
					// collected for the fields the chain was given, whatever map the last trigger
					// returns.
					JDBFieldMap triggerMap = (!mIsAggregateFunc ? map : getNonAggregateCols(map));
					JDBFieldMetaData tmpFieldMetaData = triggerMap.getFieldMetaData();
					JDBField[] tmpFields = getJDBFieldArray(tmpFieldMetaData);
					while(iter.hasNext())
					{
						JDBTrigger trigger = (JDBTrigger)iter.next();
						// Triggers are chained: each one receives the map returned by the previous
						// one.
						triggerMap = trigger.call(triggerMap, true, mSpecMap, tmpFieldMetaData, tmpFields);
						
						// if null we stop passing file and ditch the record
						if (triggerMap == null)
						{
							bToss = true;
							break;
						}
					}

					// skip the remaining instances of this table once the record is tossed
					if (bToss)
					{
						break;
					}

					// map fields to contain triggered changes
					addHashMapEntry(triggerChanges, triggerMap, map, tmpFields);
				}
			}
		}

		// tossed records are dropped; otherwise reset fields
        if (bToss)
        {
            return null;
        }

		// The new map keeps the original field order and metadata.
		return correctJDBFieldMap(fieldMap, triggerChanges);
	}

    public JDBFieldMap fetchAbsolute(int recordNumber)
        throws JDBException
    {
        // fetch normal
        JDBFieldMap fieldMap = super.fetchAbsolute(recordNumber);

        // fetch trigger
        return callPostFetch(fieldMap);
    }

    /**
     * A rejected row stays in the result as a null entry, so the result always has the same length
     * as the underlying fetch.
     */
    public JDBFieldMap[] fetchAbsolute(int recordNumber, int numOfRecords)
        throws JDBException
    {
        // fetch normal
        JDBFieldMap[] fieldMapArray = super.fetchAbsolute(recordNumber, numOfRecords);

        // fetch trigger
        JDBFieldMap[] triggerFieldMapArray = new JDBFieldMap[fieldMapArray.length];
		JDBFieldMap fieldMap; 
        for (int i=0; i<fieldMapArray.length; i++)
        {
			fieldMap = fieldMapArray[i];
			triggerFieldMapArray[i] = callPostFetch(fieldMap);
        }

        // return array of fields
        return triggerFieldMapArray;
    }

    /**
     * Keeps pulling rows past rejected ones. It returns null only when the underlying set is
     * exhausted.
     */
    public JDBFieldMap fetchNext()
        throws JDBException
    {
        JDBFieldMap fieldMap = null;
        boolean bGotOne = false;

        // get first row
        fieldMap = super.fetchNext();

		// stop here if last
		if (fieldMap == null)
			return fieldMap;

        // go until we get an accepted row
        do
        {
            fieldMap = callPostFetch(fieldMap);

            if (fieldMap == null)
            {
                // got a tossed record, get next
                fieldMap = super.fetchNext();
				if (fieldMap == null)
				{
					bGotOne = true;
				}
            }
            else
            {
                // got good one
                bGotOne = true;
            }
            
        } while (!bGotOne);

        return fieldMap;
    }

    /**
     * With -1, every remaining row is fetched at once and then filtered. Otherwise only the
     * shortfall is re-requested, so the result never holds more than numOfRecords rows.
     */
    public JDBFieldMap[] fetchNext(int numOfRecords)
        throws JDBException
    {
        // figure out how many records to fetch from underlying RS
        int totalNumberOfRecordsNeeded = numOfRecords;
        int totalNumberOfGoodRecords = 0;
        int numberOfRecords = numOfRecords;
        boolean bGotAllRows = false;

        JDBFieldMap[] tmpRows = null;
        JDBFieldMap emptyFieldMap = null;
        JDBFieldMap[] fieldMapArray;
        if (numOfRecords == -1)
        {
            // get all data
            tmpRows = super.fetchNext(-1);

            // build final
            fieldMapArray = new JDBFieldMap[tmpRows.length]; 

            // go until we get an accepted row
            int i = 0;
            while (!bGotAllRows && i < tmpRows.length)
            {
                do
                {
                    // call trigger for row
					emptyFieldMap = callPostFetch(tmpRows[i++]);

                    if (emptyFieldMap != null)
                    {
						fieldMapArray[totalNumberOfGoodRecords++] = emptyFieldMap;
                    }

                    if (i == tmpRows.length)
                    {
                        bGotAllRows = true;
                        break;
                    }
			    }
                while (emptyFieldMap == null);
			}
        }
        else
        {
            // build final
            fieldMapArray = new JDBFieldMap[totalNumberOfRecordsNeeded]; 

            // go until we get all rows
            while (!bGotAllRows && totalNumberOfGoodRecords < totalNumberOfRecordsNeeded)
            {
                // get next rowset
                tmpRows = super.fetchNext(numberOfRecords);

                // An empty batch ends the loop even if fewer rows than requested were accepted.
                if (tmpRows.length > 0)
                {
                    // loop through tmp array and add to final
                    int i = 0;
                    while (i < tmpRows.length)
                    {
                        do
                        {
                            // call trigger for row
                            emptyFieldMap = callPostFetch(tmpRows[i++]);
    
                            if (emptyFieldMap != null)
                            {
                                fieldMapArray[totalNumberOfGoodRecords++] = emptyFieldMap;
                            }
                        }
                        while (i < tmpRows.length && emptyFieldMap == null);
        			}
        
                    // see if next group is required to satisfy request
                    if (totalNumberOfGoodRecords < totalNumberOfRecordsNeeded)
                    {
                        // For example, if 10 rows are requested and 3 of the first 10 are
                        // rejected, the next request asks for 3.
                        numberOfRecords = totalNumberOfRecordsNeeded - totalNumberOfGoodRecords;
                    }
                    else
                    {
                        // satisfied request
                        bGotAllRows = true;
                    }
                }
                else
                {
                    // no more rows in underlying dset
                    bGotAllRows = true;
                }
			}
        }

        // reconstruct array
        JDBFieldMap[] realFieldMapArray = new JDBFieldMap[totalNumberOfGoodRecords]; 
        // The working array is sized for the request. Only the accepted prefix is returned.
        for (int i=0; i<totalNumberOfGoodRecords; i++)
        {
            realFieldMapArray[i] = fieldMapArray[i];
        }

        return realFieldMapArray;
    }
    
    /**
     * Maps each table to the highest instance number seen among the fields. A single table gets
     * instance 0 without looking at the fields.
     */
    private void getTableInfo(JDBFieldMetaData fieldMetaData)
        throws JDBException
    {
        JDBField field = null;

        if (mIsSingleTableDatabaseObject)
        {
            // get db object out of field
            JDBTable databaseObject = new JDBTable(mTables[0].getName());
            mTableInfo.put(databaseObject, new Integer(0));
        }
        else
        {
            for (int i=0; i<fieldMetaData.getFieldCount(); i++)
            {
                // get db object out of field
                field = fieldMetaData.getField(i);
                JDBTable databaseObject = (JDBTable)field.getDatabaseObject();
                int instance = field.getInstance();

                if (mTableInfo.get(databaseObject) == null)
                {
                    mTableInfo.put(databaseObject, new Integer(0));
                }
                else
                {
                    // figure out which number is larger; instances will be zero based
                    int tmp = Math.max(((Integer)mTableInfo.get(databaseObject)).intValue(),instance);
                    mTableInfo.put(databaseObject, new Integer(tmp));
                }
            }
        }
    }

    /**
     * Builds a map holding only the fields of one table instance. With a single table the whole
     * row is returned as is.
     */
    private JDBFieldMap getJDBFieldMap(int instance, JDBTable table, JDBFieldMap fieldMap)
        throws JDBException
    {
        if (mIsSingleTableDatabaseObject)
        {
            return fieldMap;
        }
        
        // reorganize
        JDBField field;
        Object value;
        int length;
        Class clazz;
        JDBTable tmpTable;
        int tmpInstance;

        // create new map
        JDBFieldAssignment newFieldMap = new JDBFieldAssignment();
        JDBFieldMetaData fieldMetaData = fieldMap.getFieldMetaData();
        for (int i=0; i<fieldMetaData.getFieldCount(); i++)
        {
            field = fieldMetaData.getField(i);
            value = fieldMap.getValue(i);
            length = fieldMetaData.getFieldLength(i);
            clazz = fieldMetaData.getFieldType(i);
            tmpTable = (JDBTable)field.getDatabaseObject();
            tmpInstance = field.getInstance();

            // add if field belongs to the requested table instance
            if (tmpTable.equals(table) && instance == tmpInstance)
            {
                newFieldMap.addField(field, value, length, clazz);
            }
        }

        // return new map
        return newFieldMap;
    }

    /**
     * Records the post-trigger value of each field, keyed by field. When a table appears in
     * several instances, a later instance overwrites an earlier entry for an equal field.
     */
    private void addHashMapEntry(HashMap changes, JDBFieldMap map, JDBFieldMap originalMap, JDBField[] fields)
        throws JDBException
    {
        JDBField field;
        Object value;
        Object originalValue;

        for (int i=0; i<fields.length; i++)
        {
            field = fields[i];

            value = map.getValue(field);

            // an empty string replacing an original null is stored as null
            if (value != null && value instanceof String && value == EMPTY_STRING)
            {
                originalValue = originalMap.getValue(field);
                if (originalValue == null)
                {
                    // set it back to null
                    value = null;
                }
            }

            changes.put(field, value);
        }

        return;
    }

    private JDBFieldMap correctJDBFieldMap(JDBFieldMap originalFieldMap, HashMap changes)
        throws JDBException
    {
        JDBField field;
        Object addValue;
        int length;
        Class clazz;

        // create new map
        JDBFieldMetaData fieldMetaData = originalFieldMap.getFieldMetaData();
        int fieldCount = fieldMetaData.getFieldCount();
        JDBFieldAssignment newFieldMap = new JDBFieldAssignment(fieldCount);
        for (int i=0; i<fieldCount; i++)
        {
            field = fieldMetaData.getField(i);
            length = fieldMetaData.getFieldLength(i);
            clazz = fieldMetaData.getFieldType(i);

            // Fields that carry a field function always keep their fetched value. Trigger changes
            // apply only to plain columns.
            if (field.getFieldFunction() == null && changes.containsKey(field))
            {
				// we save only column changes
				addValue = changes.get(field);
            }
            else
            {
				// otherwise get value from original row
				addValue = originalFieldMap.getValue(i);
            }

            // add field to row and values
            newFieldMap.addField(field, addValue, length, clazz);
        }

        return newFieldMap;
    }

    /**
     * Keeps only the fields whose field function is null, the plain columns. If no field is one,
     * the map is returned unchanged.
     */
    private JDBFieldMap getNonAggregateCols(JDBFieldMap fieldMap)
        throws JDBException
    {
        JDBField field;
        JDBFieldMetaData fieldMetaData = fieldMap.getFieldMetaData();

		// create list to assist with building filtered meta data
		List fieldList = new ArrayList();

        // figure out which columns to use
        for (int i=0; i < fieldMetaData.getFieldCount(); i++)
        {
			field = fieldMetaData.getField(i);
        	if (field.getFieldFunction() == null)
        	{
				fieldList.add(field);
        	}
        }

        // now figure out which form of response is required
        if (fieldList.size() > 0)
        {
	        // build filtered metadata
	        JDBField[] fieldArray = (JDBField[])fieldList.toArray(new JDBField[0]);
	        JDBFilteredFieldMetaData map = new JDBFilteredFieldMetaData(fieldMetaData, fieldArray, false);

	        // build filtered field map
	        return new JDBFilteredFieldMap(fieldMap, map);
        }
        else
        {
			// no plain column to keep; all columns are aggregate
	        return fieldMap;
        }
    }

    private JDBField[] getJDBFieldArray(JDBFieldMetaData fieldMetaData)
        throws JDBException
    {
        // load JDBFieldArray
        JDBField[] fieldArray = new JDBField[fieldMetaData.getFieldCount()];
        for (int i=0; i<fieldArray.length; i++)
        {
        	fieldArray[i] = fieldMetaData.getField(i);
        }

        return fieldArray;
    }
}
