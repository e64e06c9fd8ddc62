package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An object of this type will hold all of the useful information about a table
 * that this driver will work against. This will allow us to not have to redo
 * work that we've done before.
 * 
 * This class has a serialVersionUID variable, 
 * which should be changed if the class structure changes. 
 * If a deserialized object's serialVersionID does not equal 
 * a loaded class serialVersionID, an InvalidClassException will be thrown 
 * and the object cannot be imported.
 */
public class TableInfo implements Serializable {

    /** for Serializable */
    static final long serialVersionUID = 901834216544L;
    /** the Table Name */
    private Object tableName;
    /** The SQL Table Name */
    private String tableSQLName;
    /** The SQL Table Prefix */
    private String tableSQLPrefix;
    /** All Dict Items this driver will likely use from the Table */
    private Vector columns;
    /**
     * The Primary Index number, or -1, meaning no primary index
     */
    private int primaryIndexNumber = -1;
    /**
     * The collection of keys. These will be Dict names represented as Strings
     */
    private Vector primaryKeys;
    /**
     * The list of security columns, if any. These will be Dict names
     * represented as Strings.
     */
    private Vector secColumns;
    /** The trigger option of the table */
    private int triggerOption;
    /**
     * Columns automatically requested when query-by-example is used, rather than
     * manually selected
     */
    private Vector autoColumns;
    /** JAS column infos keyed by Dict item */
    transient Hashtable jasColumns = null;
    /** JAS primary key infos keyed by Dict item */
    transient Hashtable jasKeys = null;
    /** JAS security column infos keyed by Dict item */
    transient Hashtable jasSecColumns = null;
    /**
     * Table index information contains a hashtable mapping of index number
     * to a vector of Dict Items
     */
    private Hashtable indexInfos;

    /** an empty constructor */
    public TableInfo() {
        // Only columns is created, so numColumns gives 0, not -1. Keys, security columns, auto
        // columns and indexes stay null.
        columns = new Vector();
    }

    /** constructor */
    public TableInfo(Object tab, String tabSQL, String tabPrfx, Vector cols,
            int trigOpt, Vector autoRequestCols) {
        // Delegates with no primary keys and no security columns, so hasSecurity is false for such
        // a table.
        this(tab, tabSQL, tabPrfx, cols, null, null, trigOpt, autoRequestCols);
    }

    /** constructor */
    public TableInfo(Object tab, String tabSQL, String tabPrfx, Vector cols,
            Vector secCols, int trigOpt, Vector autoRequestCols) {
        // Delegates with primary keys left null.
        this(tab, tabSQL, tabPrfx, cols, null, secCols, trigOpt, autoRequestCols);
    }

    /** constructor */
    public TableInfo(Object tab, String tabSQL, String tabPrfx, Vector cols,
            Vector prims, Vector secCols, int trigOpt, Vector autoRequestCols) {

        // The given Vectors are stored as references, so later changes made by the caller show
        // through here.
        tableName = tab;
        tableSQLName = tabSQL;
        tableSQLPrefix = tabPrfx;
        columns = cols;
        primaryKeys = prims;
        secColumns = secCols;
        // trim the non-empty collections to their size
        if (columns != null && !columns.isEmpty()) {
            columns.trimToSize();
        }
        if (primaryKeys != null && !primaryKeys.isEmpty()) {
            primaryKeys.trimToSize();
        }
        if (secColumns != null && !secColumns.isEmpty()) {
            secColumns.trimToSize();
        }
        triggerOption = trigOpt;
        // Unlike the other vectors, autoColumns is not trimmed and may be null.
        autoColumns = autoRequestCols;
    } // constructor ends

    /** Gets the Object name of the Table */
    public Object getTableName() {
        return tableName;
    } // getTableName

    /**
     * Sets the Object name of the Table
     * 
     * @param tab
     *            the name of the table
     */
    public void setTableName(Object tab) {
        tableName = tab;
    } // setTableName

    /** Gets the actual SQL name of the Table */
    public String getTableSQLName() {
        return tableSQLName;
    } // getTableSQLName

    /**
     * Sets the actual SQL name of the Table
     * 
     * @param tabSQL
     *            the SQL name of the Table
     */
    public void setTableSQLName(String tabSQL) {
        tableSQLName = tabSQL;
    } // setTableSQLName

    /** Gets the SQL prefix of the table */
    public String getTableSQLPrefix() {
        return tableSQLPrefix;
    } // getTableSQLPrefix

    /**
     * Sets the SQL prefix of the Table
     * 
     * @param tabSQLPrefix
     *            the SQL prefix for the table
     */
    public void setTableSQLPrefix(String tabSQLPrefix) {
        tableSQLPrefix = tabSQLPrefix;
    } // setTableSQLPrefix

    /** Gets the Columns Vector (Strings) of the Table */
    public Vector getColumns() {
        return columns;
    } // getColumns

    /**
     * Sets the Columns vector of the Table (Strings)
     * 
     * @param cols
     *            the Dict Item Columns of the Table
     */
    public void setColumns(Vector cols) {
        columns = cols;
    } // setColumns

    /** Gets the Security Columns vector of the Table */
    public Vector getSecColumns() {
        return secColumns;
    } // getSecColumns

    /**
     * Sets the Security Columns vector of the Table
     * 
     * @param secCols
     *            the security columns Vector (Strings)
     */
    public void setSecColumns(Vector secCols) {
        secColumns = secCols;
    } // setSecColumns

    /** Gets the Primary Keys (Strings) of the Table */
    public Vector getPrimaryKeys() {
        return primaryKeys;
    } // getPrimaryKeys

    /**
     * Sets the Primary Keys (Strings) of the Table
     * 
     * @param prims
     *            the primary key collection (Strings)
     */
    public void setPrimaryKeys(Vector prims) {
        primaryKeys = prims;
    } // setPrimaryKeys

    /**
     * Gets the number of columns in the Table, or -1 if there are no columns.
     */
    public int numColumns() {
        int retInt;

        // -1 tells a null columns vector apart from an empty one, which gives 0.
        if (columns == null) {
            retInt = -1;
        } else {
            retInt = columns.size();
        }

        return retInt;

    } // numColumns ends

    /**
     * Does this table have security columns?
     */
    public boolean hasSecurity() {

        // True whenever the vector exists, even if it is empty.
        return !(secColumns == null);

    } // hasSecurity ends

    /**
     * Adds a security column to the Table
     * 
     * @param colName
     *            the name of the SecLabel column being added
     */
    public void setSecColumn(String colName) {

        // Appends without checking, so the same column name can be added more than once.
        if (secColumns == null) {// ensure not to make a private null
            // secColumns
            secColumns = new Vector();
        }
        secColumns.addElement(colName);

    } // setSecColumn ends

    /** Gets the Trigger Option for the table */
    public int getTriggerOption() {
        return triggerOption;
    } // getTriggerOption

    /**
     * Sets the Trigger Option for the Table
     * 
     * @param trigOpt
     *            the trigger option for the table
     */
    public void setTriggerOption(int trigOpt) {
        triggerOption = trigOpt;
    } // setTriggerOption

    /**
     * Is the given Dict Item a Sec Column?
     * 
     * @param colName
     *            the name of the SecLabel column being queried
     */
    public boolean isSecColumn(String colName) {

        boolean result = false;
        if (secColumns == null) {
            result = false;
        } else {
            // Matches by equals against the stored names.
            if (secColumns.contains(colName)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    } // isSecColumn

    /**
     * Sets the JAS Columns. Only infos whose Dict item is one of the table
     * columns are kept.
     */
    public void setJASColumns(DDInfo[] colsArr) {
        // jasColumns is transient, so after deserialization it is null until this runs again.
        // Repeated calls add to the same table and replace entries with the same Dict item.
        if (jasColumns == null) {
            jasColumns = new Hashtable();
        }
        setDDInfo(jasColumns, colsArr);
    } // setJASColumns ends

    /**
     * Specify index data fields for each numbered index
     * 
     * @param indexInfos
     *            -- a hastable with Integer index numbers and corresponding
     *            vectors describing which data items are there
     */
    public void setIndexInfos(Hashtable indexInfos) {
        // Stored by reference; the caller's Hashtable is not copied.
        this.indexInfos = indexInfos;
    }
    
    /**
     * Gets the index data fields keyed by index number, or null
     */
    public Hashtable getIndexInfos() {
        return indexInfos;
    }

    /**
     * Gets the JAS Column info for the given Dict item
     * 
     * Returns null if invalid column is sent
     */
    public DDInfo getJASColumns(Object col) {
        // Requires setJASColumns to have run on this instance, since jasColumns starts null and is
        // not serialized.
        return (DDInfo) jasColumns.get(col);
    } // getJASColumns ends

    /**
     * Sets the JAS Key Columns. Only infos whose Dict item is one of the
     * table columns are kept.
     */
    public void setJASPrimaryKeys(DDInfo[] prKeys) {
        if (jasKeys == null) {
            jasKeys = new Hashtable();
        }
        setDDInfo(jasKeys, prKeys);
    } // setJASPrimaryKeys ends

    /**
     * Gets the JAS Key Column info for the given Dict item
     *
     * Returns null if invalid column is sent
     */
    public DDInfo getJASPrimaryKeys(Object col) {
        // Requires setJASPrimaryKeys to have run on this instance; jasKeys starts null and is
        // transient.
        return (DDInfo) jasKeys.get(col);
    } // getJASPrimaryKeys ends

    /**
     * Sets the JAS Security Columns. Only infos whose Dict item is one of the
     * table columns are kept.
     */
    public void setJASSecColumns(DDInfo[] colsArr) {
        if (jasSecColumns == null) {
            jasSecColumns = new Hashtable();
        }
        setDDInfo(jasSecColumns, colsArr);
    } // setJASSecColumns ends

    /**
     * Gets Vector Dict Item Strings of the Columns that should be auto-requested
     * when query-by-example is used.
     * It may be null.
     * 
     * @return Vector
     */
    public Vector getAutoRequestedColumns() {
        return autoColumns;
    }

    /**
     * Gets the JAS Security Column info for the given Dict item
     */
    public DDInfo getJASSecColumn(Object col) {
        // Requires setJASSecColumns to have run on this instance; jasSecColumns starts null and is
        // transient.
        return (DDInfo) jasSecColumns.get(col);
    } // getJASSecColumN ends

    /**
     * puts the DDInfo columns matching the table's Dict Items into the given
     * hashtable, keyed by Dict item.
     */
    public void setDDInfo(Hashtable colsHash, DDInfo[] colsArr) {

        int length;

        // A null array is only logged; the table is left unchanged.
        if (colsArr == null) {
            System.out.println("TableInfo/setDDinfo()>>>Invalide DDInfo[] -> "
                + colsArr);
        } else { // DDInfo[] is not null

            if (colsHash == null) {
                colsHash = new Hashtable(colsArr.length);
            }
            length = colsArr.length;
            for (int i = 0; i < length; i++) {
                // Requires columns to be non-null and every array element to be non-null. An info
                // whose Dict item is not a table column is logged and skipped. A later info with
                // the same Dict item replaces an earlier one.
                if (columns.contains(colsArr[i].getDDict())) {
                    colsHash.put(colsArr[i].getDDict(), colsArr[i]);
                } else {
                    System.out
                        .println("Table Columns does not contain Dict item -> "
                            + colsArr[i].getDDict());
                }
            } // for all ddinfos
        }
    } // setDDInfo ends

    /**
     * Two tables are equal when their table names match
     */
    public boolean equals(Object other) {

        boolean result = false;

        if (other instanceof TableInfo) {
            // Only the table name counts, compared by its String form. A null name compares as the
            // text "null".
            if (String.valueOf(tableName).equals(
                String.valueOf(((TableInfo) other).getTableName()))) {
                result = true;
            }
        }

        return result;
    } // equals ends

    /**
     * hash code based on the table name, consistent with equals
     */
    public int hashCode() {
        // Standard 17/37 mix. A null name gives 17, and a name with hash h gives 629 + h.
        int hash = 17;
        if (tableName != null) {
            hash = 37 * hash + tableName.hashCode();
        }
        return hash;
    }// hashCode()

    /**
     * Returns the identifying information related to this table:
     * names, trigger option, columns, keys and indexes.
     *
     * @return String identifying information
     */
    public String toString(){
    	// 400 is only a starting capacity; the buffer grows as needed.
    	StringBuffer info = new StringBuffer(400);
    	Object[] array;
    	String str;
    	
    	info.append(String.valueOf(tableName));
    	info.append(" | ");
    	info.append(tableSQLName);
    	info.append(" | ");
    	info.append(tableSQLPrefix);
    	info.append(" | ");
    	info.append(triggerOption);
  
    	info.append(Statics.gotoNewLine); 
    	info.append("COLS: ");
    	// Sorts a copy, so the Vector keeps its order. This needs columns to be non-null and its
    	// elements to be mutually Comparable, or the sort throws.
    	array = columns.toArray();
    	Arrays.sort(array);
    	info.append(Statics.toBarredString(array));

    	if(secColumns != null){
    		array = secColumns.toArray();
    		Arrays.sort(array);
    		str = Statics.toBarredString(array);
    		// A null result from toBarredString drops the whole SECURECOLS line.
    		if(null != str){
    			info.append(Statics.gotoNewLine); 
    			info.append("SECURECOLS: ");
    			info.append(str);
    		}
    	}
        
    	info.append(Statics.gotoNewLine); 
    	info.append("PRIMEKEYS: ");
    	// -1 here means no primary index was set.
    	info.append(primaryIndexNumber);
    	info.append(" | ");    	
    	// Primary keys are printed in stored order, not sorted.
    	info.append(Statics.toBarredString(primaryKeys));

    	if(autoColumns != null){
    		array = autoColumns.toArray();
    		Arrays.sort(array);
    		str = Statics.toBarredString(array);
    		if(null != str){
    			info.append(Statics.gotoNewLine); 
    			info.append("AUTOCOLS: ");
    			info.append(str);
    		}
    	}
    	info.append(Statics.gotoNewLine); 
    	info.append("INDEXES: ");
    	// getIndexesStr returns null when there are no indexes, and StringBuffer then appends the
    	// text "null".
    	info.append(getIndexesStr());
    	
    	return info.toString();
    }

    /**
     * Compress the any defined indexes into String if there are any
     * Returns null if no indexes are found
     */
    private String getIndexesStr() {
    	String str = null;
    	StringBuffer info;
    	
    	// Null and empty tables both yield null.
    	if(null != indexInfos && indexInfos.size() > 0){
    		Object[] ind = indexInfos.keySet().toArray();
    		// Keys are sorted, so Integer index numbers print in numeric order. They must be
    		// mutually Comparable.
    		Arrays.sort(ind);
    		// Capacity guess of 20 chars per index; it only sizes the buffer.
    		info = new StringBuffer(20 * ind.length /* Nominal index name size */);
    		for(int i=0; i < ind.length; i++){
    			// Newline goes between entries, never before the first.
    			if(i > 0){
    				info.append(Statics.gotoNewLine); 
    			}
    			info.append(String.valueOf(ind[i]));
    			info.append(" | ");
    			// Each value must be a Vector, or the cast throws.
    			info.append(Statics.toBarredString((Vector)indexInfos.get(ind[i])));
    		}
    		str = info.toString();
    	}
    	
    	return str;
	}

	/**
     * Set primary index nubmer This can be used to identify
     * recommended index to be used to fetch files sequentially
     * 
     * @param  primaryIndexNumber -- index number from the indexFields to use 
     */
	public void setPrimaryIndex(int primaryIndexNumber) {
		// No range check; -1 is the value meaning none.
		this.primaryIndexNumber = primaryIndexNumber;
	}
	
    /** 
     * Get Primary index nubmer
     * 
     * @return  primaryIndexNumber -- index number from the indexFields to use
     * or -1 
     */
	public int getPrimaryIndex() {
		return primaryIndexNumber;
	}

}
