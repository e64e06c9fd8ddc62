package com.brivoza.jas.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are stored as lists of column values in field order. Columns are looked up by a DBRef when
 * the field belongs to a table, and by a plain field name otherwise.
 */
public class JASResultSet implements Serializable {

private static E1Logger sE1Logger = JdeLog.getE1Logger(JASResultSet.class);
	
	static final long serialVersionUID = 901899866049L;
	
	private long nextPageID          = -1;

	private List fieldColumnList     = new ArrayList();
	private Map  fieldReverseMap      = new HashMap();

	private List rowDataList         = new ArrayList();

	//Precalculated number of columns
	private int  countResultSetCols  = 0;

	/**
	 * Used if aggregates (SUM, MAX, etc)
	 */
	private boolean aggregateUsed = false;

	/** 
	* Creates a new JASResultSet.
	*/
	public JASResultSet(JDBFieldMetaData fieldMetaData) {

		try { 
			//Check whether any field uses an aggregate function
			int f = 0;
			// The scan stops at the first field that has an aggregate function.
			while (!aggregateUsed && f < fieldMetaData.getFieldCount()) {
				if (fieldMetaData.getField(f).getFieldFunction() != null) {
					aggregateUsed = true;
				}
				f++;
			}

			// If the scan above throws, this count stays 0 and added rows hold no values.
			countResultSetCols = fieldMetaData.getFieldCount();
		
			// With aggregates present, no key mapping is built, so the key-based lookups return -1
			// or null.
			if (!aggregateUsed) {
				//Create the field reference list so we convert our references to 
				//names for response.

				for (int i=0; i<fieldMetaData.getFieldCount(); i++) {
					JDBField jdbField = fieldMetaData.getField(i);
					JDBTable jdbTable = (JDBTable)jdbField.getDatabaseObject();

					if (jdbTable != null) {
						DBRef dbRef = new DBRef(jdbField.getField(),
												 jdbTable.getName(),
												 jdbField.getInstance());

						fieldColumnList.add(dbRef);
						// If two fields share a key, the later column's index replaces the earlier
						// one.
						fieldReverseMap.put(dbRef, new Integer(i));
					} else {
						String fieldName = jdbField.getField();
						fieldColumnList.add(fieldName);
						fieldReverseMap.put(fieldName, new Integer(i));
					}
				}
			}
		} catch (JDBException e) {
			// The failure is only logged, and the object keeps whatever state it had reached.
			sE1Logger.severe(JdeLogComponent.JAS,
						   "JASResultSet.JASResultSet(): JDBException occured while creating JASResultSet",
						   null, null, e);
		}
	}

	/**
	 * No-argument constructor.
	 */
	protected JASResultSet() {
	}

	/** 
	* Method setNextPageID.
	* @param id - the current paging ID
	*/
	public void setNextPageID(long id) {
		nextPageID = id;
	}

	/** 
	* Method getNextPageID.
	* @return nextPageID The paging ID
	*/
	public long getNextPageID() {
		return nextPageID;
	}

	/** 
	* Method addData.
	* @param fieldMap
	* @throws JDBException
	*/
	public void addData(JDBFieldMap fieldMap) throws JDBException {

		// A null map adds no row.
		if (fieldMap != null) {

			int cols = countResultSetCols; //Cache for loop performance.
			
			//Create List that holds all values for currentRow as it's added to overall result
			List thisRowData = new ArrayList(cols);

			//Obtain values for the row from the Map
			for (int count = 0; count < cols; count++) {
				// Exactly getColumns() values are read by position, so the map must hold at least
				// that many.
				Object value = fieldMap.getValue(count);
					thisRowData.add(value);
			}

			rowDataList.add(thisRowData);
		}
	}

	/** 
	* Method addData.
	* @param fieldMaps
	* @throws JDBException
	*/
	public void addData(JDBFieldMap[] fieldMaps) throws JDBException {

		// A null array throws NullPointerException; null entries are skipped.
		for (int count = 0; count < fieldMaps.length; count++) {
			addData(fieldMaps[count]);
		}
	}

	/** 
	* Method getColumns.
	* @return int.  Number of columns in read result set
	*/
	public int getColumns() {
		return countResultSetCols;
	}

	/** 
	* Method getRows. 
	* @return int. Number of rows in read result set
	*/
	public int getRows() {
		return rowDataList.size();
	}

	/** 
	* Returns the index of the column whose key matches the Object,
	* or -1 if aggregates are used.  This is the reverse of getDict
	*/
	public int getColumn(Object dictionaryKey) {
		if (!aggregateUsed) 
			return ((Integer)fieldReverseMap.get(dictionaryKey)).intValue();
		else
			return -1;
	}

	/** 
	* Method getDict. Reverse of getColumn. 
	* @return dictionary key/definition for column
	*/
	public Object getDict(int col) {
		if (!aggregateUsed)
			return fieldColumnList.get(col);
		else
			return null;
	}

	/** 
	* Method getValue. 
	* @return the value of a column in a row.
	*/
	public Object getValue(int row, int col) {
		// The row must be in the range 0 to getRows() minus 1, or get() throws
		// IndexOutOfBoundsException.
		List thisRow = (List)rowDataList.get(row);
		
		if (thisRow == null) {
			if (sE1Logger.isDebug()) { 
				StringBuffer msg = new StringBuffer(70);
				msg.append("Row specified by ");
				msg.append(row);
				msg.append(" does not exist in the result set");

				sE1Logger.debug(JdeLogComponent.JAS, msg.toString(),
								null, null, null);
			}
			return null;
		} else {
			return thisRow.get(col);
		}
	}

	/** 
	* Method getValue.
	* Get value based on data key
	* @return the value of a column in a row.
	*/
	public Object getValue(int row, Object dictKey) {

		// Always returns null when aggregates are used, whatever the row.
		if (!aggregateUsed) {
			List thisRow = (List)rowDataList.get(row);
			if (thisRow == null) {
				if (sE1Logger.isDebug()) { 
					StringBuffer msg = new StringBuffer(70);
					msg.append("Row specified by ");
					msg.append(row);
					msg.append(" does not exist in the result set");

					sE1Logger.debug(JdeLogComponent.JAS, msg.toString(),
																null, null, null);
				}

				return null;
			} else {
				return thisRow.get(getColumn(dictKey));
				
			}
		} else {
			return null;
		}
	}

	/** 
	* Method toString.
	* @return String Describes what the JASResultSet is for as a string
	*/
	public String toString() {
		return "JASResultSet is returning "
					+ getRows()
					+ " rows";
	}
}
