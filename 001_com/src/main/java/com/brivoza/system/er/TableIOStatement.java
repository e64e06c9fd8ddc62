/*
 * Runs one table I/O statement of the event-rule interpreter against the database through JDB.
 * execute resets the File_IO_Status system value to 0 and then dispatches on the operation code to
 * a private routine. Each routine finds or creates a TableIOInfo kept in the IERStateBase, keyed
 * by table id, type and handle number, and uses that entry's database access to select, fetch,
 * insert, update or delete. Input parameters become a where clause through prepareSelection or an
 * assignment through prepareFieldAssignment, and processData copies fetched columns back into
 * output expressions. A select stores its result set in the entry, so later fetch-next statements
 * for the same table and handle read from it.
 */
package com.brivoza.system.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.LongPool;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;
import com.brivoza.system.security.Session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One instance holds the compiled form of a single statement; the setters fill in its parameters,
 * and they must be called before execute for any operation that builds a selection or assignment.
 */
public class TableIOStatement
	extends ERStatement
	implements
		Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(TableIOStatement.class.getName());

	/**
	 * Table or view name, used both as the JDB object name and as part of the key for the
	 * TableIOInfo entries held in base.
	 */
	private String tableid;
    private short operation;
    private boolean inTransaction = false;
    /**
     * Entry kind: print names 0 as TABLE, 1 as VIEW and 2 as HANDLE, and only type 2 is refused
     * implicit creation in getTableIOInfo.
     */
    private short type;
    /**
     * Passed to convertOrderIndexToSort, where -1 means no sort.
     */
    private int keyIndex;
    /**
     * Keys are DBRef, String or DDInfo values accepted by DBRefOrDictToField, and values are
     * IExpression objects; they supply both where-clause values and assigned column values.
     */
    private HashMap inparams;
	/**
	 * Looked up with the key fieldToDBRefOrDict builds from each fetched column, so a column is
	 * copied out only when its key equals one of these keys.
	 */
	private HashMap outparams;
	/**
	 * Maps the same keys as inparams to operator strings that must be present in sMap.
	 */
	private HashMap filters;
	/**
	 * Expression holding a Long handle number; when null, handle 0 is used for lookup, close and
	 * implicit creation.
	 */
	private IExpression handle; 
	/**
	 * Read only by executeOpenHandle to choose the environment to connect to.
	 */
	private IExpression envName;
	
	/**
	 * Operation codes dispatched by execute and named by print; TABLESELECTALL shares
	 * executeSelect with TABLESELECT but gets no where clause.
	 */
	public static final short OPENTABLE = 1;
    public static final short CLOSETABLE = 2;
	public static final short TABLESELECT = 3;
	public static final short FETCHNEXT = 4;
	public static final short INSERTTABLE = 5;
	public static final short UPDATETABLE = 6;
	public static final short DELETETABLE = 7;
	public static final short FETCHSINGLE = 8;
	public static final short TABLESELECTALL = 9;
	public static final short OPENHANDLE = 10;
	
	// Mappings for Tabular Filters
	private static final String LIKE = "LIKE";
	private static final String EQ = "=";
	private static final String LT = "<";
	private static final String LE = "<=";
	private static final String GT = ">";
	private static final String GE = ">=";
	private static final String NE = "<>";
	/**
	 * Translates the operator strings in filters to JDBComparisonOp values; any string missing
	 * here, including a null one, makes getJDBComparisonOp throw.
	 */
	private static HashMap sMap = new HashMap();
	static
	{
		sMap.put(LIKE, JDBComparisonOp.LIKE);
		sMap.put(EQ, JDBComparisonOp.EQ);
		sMap.put(LT, JDBComparisonOp.LT);
		sMap.put(LE, JDBComparisonOp.LE);
		sMap.put(GT, JDBComparisonOp.GT);
		sMap.put(GE, JDBComparisonOp.GE);
		sMap.put(NE, JDBComparisonOp.NE);
	}

	/**
	 * An operation code not listed above is accepted here, and execute then only resets the status
	 * and returns.
	 */
	public TableIOStatement(int er_line_num_in, String tableid_in, short operation_in, short type_in)
    {
        tableid = tableid_in;
		erLineNumber = er_line_num_in;
        operation = operation_in;
        type = type_in;
    }
	public void setParams(HashMap inparams_in, HashMap outparams_in)
	{
		inparams = inparams_in;
		outparams = outparams_in;
	}
	public void setKeyIndex(int keyIndex_in)
	{
		keyIndex = keyIndex_in;
	}
	public void setFilters(HashMap filters_in)
	{
		 filters = filters_in;
	}
	public void setHandle(IExpression handle_in)
	{
		handle = handle_in;
	}
	public void setEnvName(IExpression envName_in)
	{
		envName = envName_in;
	}
    public void setInTransaction(boolean it)
    {
        inTransaction = it;
    }
	/**
	 * The status is reset before dispatch so a value left by the previous statement is not
	 * mistaken for this one's result; expression failures are rethrown tagged with this
	 * statement's erLineNumber, and cID is returned unchanged.
	 */
	public int execute(IERStateBase base, Object parent, int parentID, int cID) throws ERException 
	{
		// Clear out the Table I/O status
		base.setSVValue(Constants.File_IO_Status, new Integer(0));
		
		try
		{
			switch(operation)
		    {
		        case OPENTABLE:
		            executeOpenTable(base,cID);
		            break;
		        
		        case CLOSETABLE:
		            executeClose(base,cID);
		            break;
		            
		        case TABLESELECT:
		        case TABLESELECTALL:
		            executeSelect(base,cID);
		            break;
		            
		        case FETCHNEXT:
		            executeFetchNext(base,cID);
		            break;
		            
		        case INSERTTABLE:
		        case UPDATETABLE:
		            executeChange(base,cID);
		            break;
		            
		        case DELETETABLE:
		            executeDelete(base,cID);
		            break;
		            
		        case FETCHSINGLE:
		            executeFetchSingle(base,cID);
		            break;

		        case OPENHANDLE:
		            executeOpenHandle(base,cID);
		            break;
		        
		        default:
		            break; 
		    }
		}
		catch (ExpressionException ee)
		{
		    throw new ERException(erLineNumber, ee);    
		}
		return cID;
	}
		
	/**
	 * Resolves the environment name, builds a TableIOInfo with either the current environment's
	 * database access or a new connection, registers it as a type 2 entry and writes the returned
	 * handle number into the handle expression so later statements can find it through
	 * getTableIOInfo. A null environment name sets status 2 and registers nothing.
	 */
	private void executeOpenHandle(IERStateBase base, int cid) throws ExpressionException
	{
	    // Get the environment name for the handle
	    String env = (String)this.envName.getValue(base, cid);
	    if (null == env)
	    {
	        base.setSVValue(Constants.File_IO_Status, new Integer(2));
	        return;
	    }
	    
	    // Create the table I/O info object
		TableIOInfo ti = new TableIOInfo(tableid, type);
		// If the param is for this environment...
		if (env.equals(base.getUserEnv().getEnvironmentName()))
		{
            // use this environment's database access
		    ti.setDatabaseAccess(base.getDatabaseAccess());
		}
		else
		{
		    // create db access for the override environment
		    JDBDatabaseAccess dba = null;
			try
			{
			    // A signon session and lookup service are fetched only to decide between
			    // JDBSystem.connect and JDB.connect below.
			    Session s = base.getUserEnv().getSignonSession();
			    ObjectLookupService ols = base.getUserEnv().getObjectLookupService();
				// The session's own connection serves only the session's environment; any other
				// environment signs on to env through JDB.connect.
				if( s != null && ols != null && env.equals(s.getEnvironment()) )
        			dba = JDBSystem.connect(s, ols);
				else
          		dba = JDB.connect(base.getUserEnv().getToken(), env,
                              	  base.getUserEnv().getUserRole());
			    // setEnvOverridden(true) is set only on this branch, marking the entry as using a
			    // connection opened here rather than base's own access.
			    ti.setDatabaseAccess(dba);
			    ti.setEnvOverridden(true);
			}
			catch (JDBException jdbe)
			{
				// On connection failure nothing is registered and the handle expression keeps its
				// old value.
				jdbe.printStackTrace();
			    base.setSVValue(Constants.File_IO_Status, new Integer(2));
			    return;
			}
		}

		// add the info object to the list as a handle (type 2)
		long h = base.putTableIOInfo((short) 2, ti);
		// The entry is always registered with type 2, whatever this statement's type field holds,
		// and a returned handle of 0 is taken as failure, in which case the handle expression is
		// not written.
		if (h == 0)
		{
		    base.setSVValue(Constants.File_IO_Status, new Integer(2));
		}
		else
		{
		    // set the handle into the variable
		    handle.setValue(base, cid, LongPool.getLong(h));
		}
	}
	/**
	 * Checks only the handle-0 entry; an existing entry is kept as it is, result set included, and
	 * status 4 is set, otherwise a new entry using base's database access is registered. Because
	 * getTableIOInfo also creates type 0 and 1 entries on demand, other operations work without an
	 * explicit open.
	 */
	private void executeOpenTable(IERStateBase base, int cID) throws ExpressionException 
	{
		// if the table is already open
		if (base.getTableIOInfo(tableid, type, 0) != null)
		{
		    // return a value indicating this
		    base.setSVValue(Constants.File_IO_Status, new Integer(4));
		}
		else
		{
		    // open/add the table to the list
		    TableIOInfo ti = new TableIOInfo(tableid, type);
		    ti.setDatabaseAccess(base.getDatabaseAccess());
		    base.putTableIOInfo(type, ti);
		}
	}

	// Common to table close and handle close
	private void executeClose(IERStateBase base, int cID) throws ExpressionException 
	{
	    // Without a handle expression h stays 0, so the close targets the table-level entry.
	    long h = 0;
	    if (null != handle)
	    {
	        // The handle expression must yield a Long for this cast.
	        h = ((Long)handle.getValue(base, cID)).longValue();
	    }

	    // When nothing matches, status 3 is set instead of removing anything.
	    TableIOInfo ti = base.getTableIOInfo(tableid, type, h);
	    // If the info is there
	    if (ti != null)
	    {
	        // release - always just remove the info object
			base.removeTableIOInfo(ti.getTableId(), type, h);
	    }
	    else
	    {
	        // return a value indicating this
	        base.setSVValue(Constants.File_IO_Status, new Integer(3));
	    }
	}	

	/**
	 * Builds the source object, optional sort and, for TABLESELECT only, a where clause, then
	 * stores the new result set in the entry for executeFetchNext to read.
	 */
	private void executeSelect(IERStateBase base, int cID) throws ERException 
	{
		TableIOInfo ti = getTableIOInfo(base, cID);
		if (ti != null)
		{
		    // setup the sort
		    JDBSort sort = null;
			JDBSelection filter = null;
			JDBField[] fields = null;
		    // Example: keyIndex 2 gives a composite sort on index 2, while -1 leaves sort null.
		    sort = convertOrderIndexToSort(keyIndex);
		    JDBDatabaseObject from;
		    // A view entry is queried as a JDBBusinessView, any other as a JDBTable.
		    if (ti.isView())
		    {
		        from = new JDBBusinessView(tableid.toString());
		    }
		    else
		    {
		        from = new JDBTable(tableid.toString());
		    }
		    
		    // convert the filters
		    if (operation == TABLESELECT)
		    {
		    	// F4801Z1 is special-cased: empty strings are not padded to blanks
				if("F4801Z1".equals(tableid.toString()))
					filter = prepareSelection(base,cID,false);
				else
					filter = prepareSelection(base,cID,true);
		    }
		    // For TABLESELECTALL filter is still null here. The new result set replaces any left
		    // in the entry by an earlier select.
		    try
			{
			    // Retrieve the data using the result set
			    ti.setResultSet(ti.getDatabaseAccess().select(from, fields,filter,sort));
			}
			catch (JDBException jdbe)
			{
				// On failure the entry keeps whatever result set it had before.
				base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}
		}
		else
		{
			base.setSVValue(Constants.File_IO_Status, new Integer(2));
		}
	}

	/**
	 * Reads one row per call from the result set stored by executeSelect and copies it into the
	 * output expressions.
	 */
	private void executeFetchNext(IERStateBase base, int cID) throws ERException 
	{
	    TableIOInfo ti = getTableIOInfo(base, cID);
		if (ti != null)
		{
		    JDBResultSet resultSet = ti.getResultSet();
		    if ( resultSet != null)
		    {
		        // try to fetch the next row
		        try
		        {
		            if (resultSet.hasMoreRows())
		            {
					    JDBFieldMap row = resultSet.fetchNext();
		                processData(base, cID, row);
		            }
		            else
		            {
		                // Clearing the result set at the end means every later fetch on this entry
		                // sets status 2 until a new select runs.
		                ti.setResultSet(null);
		                base.setSVValue(Constants.File_IO_Status, new Integer(2));
				    }
			    }
				catch (JDBException jdbe)
				{
					base.setSVValue(Constants.File_IO_Status, new Integer(2));
				}
			}
			else
			{
				base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}					    
		}
		else
		{
			base.setSVValue(Constants.File_IO_Status, new Integer(2));
		}
	}

	/**
	 * Does not use the stored result set: it runs its own single-row query, always with a where
	 * clause built from inparams.
	 */
	private void executeFetchSingle(IERStateBase base, int cID) throws ERException 
	{
	    TableIOInfo ti = getTableIOInfo(base, cID);
		if (ti != null)
		{
		    JDBSort sort = null;
			JDBSelection filter = null;
			JDBField[] fields = null;
		    sort = convertOrderIndexToSort(keyIndex);
		    JDBDatabaseObject from;
		    if (ti.isView())
		    {
		        from = new JDBBusinessView(tableid.toString());
		    }
		    else
		    {
		        from = new JDBTable(tableid.toString());
		    }
		    
			// convert the filters
			
			// F4801Z1 is special-cased: empty strings are not padded to blanks
			if("F4801Z1".equals(tableid.toString()))
				filter = prepareSelection(base,cID,false);
			else
				filter = prepareSelection(base,cID,true);

		    try
			{
			    //Retrieve the single row
				JDBFieldMap row = ti.getDatabaseAccess().selectSingleRow(from, fields, filter,sort);
				// When no row matches, status 2 is set and the output expressions keep their
				// previous values.
				if(row != null)
					processData(base, cID, row);
			    else
					base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}
			catch (JDBException jdbe)
			{
				base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}
		}
		else
		{
			base.setSVValue(Constants.File_IO_Status, new Integer(2));
		}
	}
	
	/**
	 * Both the where clause and the assignment are built for insert and update alike; insert uses
	 * only the assignment.
	 */
	private void executeChange(IERStateBase base, int cID) throws ExpressionException, ERException 
	{
	    TableIOInfo ti = getTableIOInfo(base, cID);
	    if (ti != null) 
	    {
			JDBSelection filter = null;
			JDBFieldAssignment values = null;
		    JDBDatabaseObject from;
		    if (ti.isView())
		    {
		        from = new JDBBusinessView(tableid.toString());
		    }
		    else
		    {
		        from = new JDBTable(tableid.toString());
		    }
		    
		    // convert the filters
			// F4801Z1 is special-cased: empty strings are not padded to blanks
			if("F4801Z1".equals(tableid.toString()))
			{
				filter = prepareSelection(base,cID,false);
				values = prepareFieldAssignment(base,cID,false);
			}
			else
			{
				filter = prepareSelection(base,cID,true);
				values = prepareFieldAssignment(base,cID,true);
			}
		    try
			{
				// For insert and update, prepareSelection keeps only keys that have an operator in
				// filters, so the update's where clause is made of those keys alone.
				if (operation == INSERTTABLE)
				{
					ti.getDatabaseAccess().insert(from, values);
				}
				else
				{
					ti.getDatabaseAccess().update(from, filter, values);
				}
			}
			catch (JDBException jdbe)
			{
				base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}
		}
		else
		{
			base.setSVValue(Constants.File_IO_Status, new Integer(2));
		}
	}

	/**
	 * Every inparams key becomes a comparison in the delete's where clause, so each key needs an
	 * operator string in filters.
	 */
	private void executeDelete(IERStateBase base, int cID) throws ERException 
	{
	    TableIOInfo ti = getTableIOInfo(base, cID);
	    if (ti != null)
	    {
			JDBSelection filter = null;
		    JDBDatabaseObject from;
			if (ti.isView())
		    {
		        from = new JDBBusinessView(tableid.toString());
		    }
		    else
		    {
		        from = new JDBTable(tableid.toString());
		    }
		    
			// convert the filters
			// F4801Z1 is special-cased: empty strings are not padded to blanks
			if("F4801Z1".equals(tableid.toString()))
				filter = prepareSelection(base,cID,false);
			else
				filter = prepareSelection(base,cID,true);

		    try
			{
				ti.getDatabaseAccess().delete(from, filter);
			}
			catch (JDBException jdbe)
			{
				base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}
		}
		else
		{
			base.setSVValue(Constants.File_IO_Status, new Integer(2));
		}
	}

	/**
	* Method: prepareSelection
	*	Purpose: Utility routine for creating a selection using the provided input parameters for the where
	*			 clause creation.
	*/
	private com.brivoza.database.base.JDBSelection prepareSelection(IERStateBase base, int cID, boolean padFilterStrings) throws ERException
	{
		// Example: inparams maps "ABC" to a string expression yielding "", and filters maps "ABC"
		// to "=". With padding on, the value becomes " " and the result holds one comparison ABC =
		// " "; with padding off it stays "". For insert and update, a key without an operator is
		// left out. For every other operation it is kept, and a missing operator then throws in
		// getJDBComparisonOp.
		ArrayList selectlist = new ArrayList(inparams.size());
		Iterator keys = inparams.keySet().iterator();
		while (keys.hasNext())
		{
		    Object key = keys.next();
		    Object value = inparams.get(key);
		    if (value instanceof IExpression)
		    {
		        Object valobject = null;
		        IExpression ie = (IExpression)value;
		        try
		        {
		            valobject = ie.getValue(base, cID);
		            // A null value is turned into "" so the padding test and the comparison both
		            // get a non-null value.
		            if (valobject == null)
		            {
		                valobject="";
		            }
					// pad empty values of data types 2 and 1 to a blank
					if( padFilterStrings && (valobject.equals("") &&
									((ie.getDataType() == DataTypes.EVDT_STRING) || (ie.getDataType() == DataTypes.EVDT_CHAR))))
					{
						valobject = " ";
					}
		        }
		        catch (ExpressionException iee)
		        {
		            // When exceptions are not shown, the stack trace is printed and the loop goes
		            // on with valobject still null.
		            if (base.showExceptions())
		            {
			            throw new ERException(erLineNumber, iee);		            }
		            else
		            {
		                iee.printStackTrace();
		            }
		        }
		        
				Object orderDB = null;
		        JDBField field = null;				
				try 
				{
					// Any failure converting the key is reported as JH_INVALIDTIOPARAM, whatever
					// showExceptions says.
					field = this.DBRefOrDictToField(key);
				}
				catch (Exception ex)
				{
                    // invalid parameter
                    throw new ERException(erLineNumber, base.getExceptionText("JH_INVALIDTIOPARAM"), "JH_INVALIDTIOPARAM"); //$NON-NLS-1$  //$NON-NLS-2$
				}
				String filterop = (String)this.filters.get(key);
		        if((operation != INSERTTABLE && operation != UPDATETABLE) || filterop != null)
		        {
	                selectlist.add(new JDBFieldComparison(field, this.getJDBComparisonOp(filterop), valobject));
		        }
		    }
		    else
		    {
		        // A value that is not an expression is skipped silently unless exceptions are
		        // shown.
		        if (base.showExceptions())
		        {
			        // invalid parameter
                    throw new ERException(erLineNumber, base.getExceptionText("JH_INVALIDTIOPARAM"), "JH_INVALIDTIOPARAM"); //$NON-NLS-1$  //$NON-NLS-2$
		        }
      		}
        }
		
		// Keys come from a HashMap iteration, so the order of the comparisons is not fixed.
		com.brivoza.database.base.JDBSelection[] selectarray = new com.brivoza.database.base.JDBSelection[selectlist.size()];
		selectarray = (com.brivoza.database.base.JDBSelection[])selectlist.toArray(selectarray);
        
        // construct and set the list
		return new com.brivoza.database.base.JDBCompositeSelection(selectarray);
	}	

	/**
	* Method: prepareFieldAssignment
	*	Purpose: Utility routine for creating a fieldassignment from the provided input parameters.
	*/
	private com.brivoza.database.base.JDBFieldAssignment prepareFieldAssignment(IERStateBase base, int cID, boolean padFilterStrings) throws ERException
	{
		// null starting object
        com.brivoza.database.base.JDBFieldAssignment returnfa = null;

		// Every expression-valued key is assigned, whether or not it also has a filter, so an
		// update also rewrites its filter columns with their own values.
		Iterator keys = null;
		JDBField field = null;
		com.brivoza.database.base.JDBFieldAssignment fa = null;
        
		keys = inparams.keySet().iterator();
		
		while (keys.hasNext())
		{	
		    Object key = keys.next();
		    Object value = inparams.get(key);
		    if (value instanceof IExpression)
		    {
			     Object valobject = null;
		        IExpression ie = (IExpression)value;
		        try
		        {
		            valobject = ie.getValue(base, cID);
		            if (valobject == null)
		            {
		                valobject="";
		            }
					// pad empty values of data types 2 and 1 to a blank
					if( padFilterStrings && (valobject.equals("") &&
												(	(ie.getDataType() == DataTypes.EVDT_STRING) ||
													(ie.getDataType() == DataTypes.EVDT_CHAR) )))
					{
						valobject = " ";
					}
		        }
		        catch (ExpressionException iee)
		        {
		            if (base.showExceptions())
		            {
			            throw new ERException(erLineNumber, iee);		            }
		            else
		            {
		                iee.printStackTrace();
		            }
		        }

				try 
				{
					field = this.DBRefOrDictToField(key);
					// The assignment is created lazily, so null is returned when no key reaches
					// addField, for example when inparams is empty.
					if (fa == null)
					{
						fa = new com.brivoza.database.base.JDBFieldAssignment();
					}
					
					fa.addField(field, valobject);
				}
				catch (Exception ex)
				{
                    // invalid parameter
                    throw new ERException(erLineNumber, base.getExceptionText("JH_INVALIDTIOPARAM"), "JH_INVALIDTIOPARAM"); //$NON-NLS-1$  //$NON-NLS-2$
				}
			}
			else
			{
		        if (base.showExceptions())
		        {
			        // invalid parameter
                    throw new ERException(erLineNumber, base.getExceptionText("JH_INVALIDTIOPARAM"), "JH_INVALIDTIOPARAM"); //$NON-NLS-1$  //$NON-NLS-2$
		        }
      		}
          }
		    
          // set the new object
		returnfa = fa;
			
		// return the new assignment
		return returnfa;		
	}

	/**
	 * Resolves the handle number (0 when there is no handle expression) and looks up the entry. A
	 * missing type 0 or 1 entry is created and registered with base's database access, while a
	 * missing handle entry sets status 2 and returns null. If evaluating the handle fails and
	 * exceptions are not shown, h stays 0 and the handle-0 entry is used.
	 */
	private TableIOInfo getTableIOInfo(IERStateBase base, int cID) throws ERException 
	{
	    long h = 0;
	    TableIOInfo returnObject = null;
	    try
	    {
	    	if (null != handle)
	    	{
	    		h = ((Long)handle.getValue(base, cID)).longValue();
	    	}
	    	returnObject = base.getTableIOInfo(tableid, type, h);
	    }
		catch (ExpressionException iee)
		{
		    if (base.showExceptions())
		    {
			    throw new ERException(erLineNumber, iee);		       }
		    else
		    {
		        iee.printStackTrace();
		    }
		}
	    
	    if (returnObject == null)
	    {
	        // a handle (type 2) is not opened implicitly
	        if (type == 2)
	        {
	            base.setSVValue(Constants.File_IO_Status, new Integer(2));
	        }
	        else
	        {
		        if (returnObject == null)
		        {
					// This implicit open is what lets select, fetch and change statements run
					// without a preceding OPENTABLE.
					returnObject = new TableIOInfo(tableid, type);
					returnObject.setDatabaseAccess(base.getDatabaseAccess());
					base.putTableIOInfo(type, returnObject);
		        }
		    }   
	    }
	    return returnObject;
	}

    /**
     * Walks the row's columns in order, turns each into a DBRef or plain field name, and writes
     * the column value into the matching output expression; columns without a match are ignored.
     * Expression failures are dropped unless exceptions are shown.
     */
    public void processData(IERStateBase base, int cID, JDBFieldMap row) throws ERException
	{
	    if (outparams != null)
	    {
			try
			{
				for (int i = 0; i < row.getFieldMetaData().getFieldCount(); i++)
				{
					try
					{
						JDBField field = row.getFieldMetaData().getField(i);
						IExpression ie = (IExpression)outparams.get(fieldToDBRefOrDict(field));
						if (ie != null)
						{		
							ie.setValue(base, cID, row.getValue(i));
						}
					}
					catch (ExpressionException iee)
					{
						if (base.showExceptions())
						{
							throw new ERException(erLineNumber, iee);
						}
					}
				}
 			}
			catch (JDBException jdbe)
			{
				// A metadata failure here leaves any columns already copied in place and sets
				// status 2.
				base.setSVValue(Constants.File_IO_Status, new Integer(2));
			}
	    }
	    else
	    {
	        // With no output parameters the row is discarded and status 2 is set even though the
	        // fetch itself worked.
	        base.setSVValue(Constants.File_IO_Status, new Integer(2));
	    }
	}

	public String toString()
	{
		return print(0);
	}

	/**
	 * Example: table id T1, FETCHNEXT, type 0, not in a transaction, keyIndex 1 and no handle or
	 * environment give "T1.FETCHNEXT | TABLE | false | 1 | null | null", followed by the parameter
	 * lists. TABLESELECTALL prints as SELECTTABLEALL, and an unknown operation 12 prints as
	 * "??-12-??".
	 */
	public String print(int depth)
	{
		String pad = Util.createPad('\t', depth);
		StringBuffer buf = (new StringBuffer(286)).append(pad);
		
		buf.append(tableid);
		buf.append(".");
		switch (operation)
		{
			case OPENTABLE:
				buf.append("OPENTABLE");
				break;
			case CLOSETABLE:
				buf.append("CLOSETABLE");
				break;
			case TABLESELECT:
				buf.append("TABLESELECT");
				break;
			case FETCHNEXT:
				buf.append("FETCHNEXT");
				break;
			case INSERTTABLE:
				buf.append("INSERTTABLE");
				break;
			case UPDATETABLE:
				buf.append("UPDATETABLE");
				break;
			case DELETETABLE:
				buf.append("DELETETABLE");
				break;
			case FETCHSINGLE:
				buf.append("FETCHSINGLE");
				break;
			case TABLESELECTALL:
				buf.append("SELECTTABLEALL");
				break;
			case OPENHANDLE:
				buf.append("OPENHANDLE");
				break;
		     default:
				 buf.append("??-");
				 buf.append(operation);
				 buf.append("-??");
		}
		
		buf.append(" | ");
		switch (type)
		{
		case 0:
			buf.append("TABLE");
			break;
		case 1:
			buf.append("VIEW");
			break;
		case 2:
			buf.append("HANDLE");
			break;
		     default:
				 buf.append("??-");
				 buf.append(type);
				 buf.append("-??");
		}
		
		buf.append(" | ");
        buf.append(inTransaction);
		buf.append(" | ");
		buf.append(keyIndex);
		buf.append(" | ");
		buf.append(String.valueOf(handle));
		buf.append(" | ");
		buf.append(String.valueOf(envName));

		buf.append(printParams(inparams, "IN", pad));
		buf.append(printParams(outparams, "OUT", pad));
		buf.append(printParams(filters, "FILTER", pad));

		return buf.toString();
	}
	/**
	 * Keys are turned into strings before Statics.printParams is called, and two keys with the
	 * same string form end up as one entry. A null or empty map gives "".
	 */
	private String printParams(HashMap properties, String label, String pad)
	{
		String findict = null;
		String tableid = null;
	    
		String p = "";
		if (null != properties && properties.size() > 0)
		{
			HashMap props = new HashMap();
			Object[] keys = properties.keySet().toArray();
			for (int i = 0; i < keys.length; i++)
			{
				props.put(String.valueOf(keys[i]), properties.get(keys[i]));
			}
			p = Statics.printParams(props, label, pad);
		}
		return p;
	}	
    
    /**
     * Only reports the flag; none of the execute routines here read it.
     */
    public boolean isIncludedInTransaction()
    {
        return inTransaction;
    }
    /**
     * A DBRef becomes a field bound to its table and instance, with the table taken from a String
     * or a TableInfo SQL name and the dictionary item from a String or a DDInfo alias. Any other
     * table or dictionary type throws JDBException. A String or DDInfo key becomes a field with no
     * table, and any other key type throws.
     */
    private JDBField DBRefOrDictToField(Object key) throws Exception
	{

		JDBField field = null; 
		// key will be a DBRef, a String or a DDInfo
		
		if (key instanceof com.brivoza.base.spec.DBRef)
		{
			Object tableid = ((DBRef)key).getTable();
			Object dictid = ((DBRef)key).getDict();
			
			if(!(tableid instanceof java.lang.String))
			{
				if(tableid instanceof TableInfo)
				{
					tableid = ((TableInfo)tableid).getTableSQLName(); 
				}
				else
				{
					throw new JDBException(JDBErrorCode.STEMPLATE_INPUT_TYPE_INVALID, tableid.getClass());
				}
			}
			if(!(dictid instanceof java.lang.String))
			{
				if(dictid instanceof DDInfo) 
				{
					dictid = ((DDInfo)dictid).getAlias();
				}
				else
				{
					throw new JDBException(JDBErrorCode.STEMPLATE_INPUT_TYPE_INVALID, dictid.getClass());	
				}
			}
			
			// The instance id passes through LongPool and is narrowed to int for the JDBField
			// constructor.
			field = new JDBField(new JDBTable((String)tableid), (String)dictid, LongPool.getLong(((DBRef)key).getIdInstance()).intValue());
		} 
		else if (key instanceof String)
		{
			field = new JDBField((String)key);
		}
		else if (key instanceof DDInfo)
		{
			field = new JDBField(((DDInfo)key).getAlias());	
		}
		else
		{
			// Throw Exception
            throw new Exception("Invalid DBRef in Table IO Specs");
		}
		
		return field;
		
	}
	/**
	 * Builds the key for a fetched column the way outparams is expected to be keyed: a DBRef of
	 * field, table name and instance when the field carries a table, otherwise the bare field
	 * name.
	 */
	private Object fieldToDBRefOrDict(JDBField field)
	{
		Object returnObject = null;
		JDBTable databaseObject = (JDBTable)field.getDatabaseObject();
        if (databaseObject != null)
        {
			returnObject = new DBRef(field.getField(), databaseObject.getName(), field.getInstance());
		}
		else
        {
            // no table known, use the plain field name
		    returnObject = field.getField();
        }
		return returnObject;
	}
		
	/**
	 * Any index other than -1 becomes a composite sort with that single index entry.
	 */
	private JDBSort convertOrderIndexToSort(int orderIndex)
	{
		JDBSort returnSort = null;
		if (orderIndex != -1)
		{
			JDBCompositeSort compSort = new JDBCompositeSort();
			compSort.addSort(new JDBSortIndex(orderIndex));
			returnSort = compSort;			
		}
		return returnSort;
	}
	/**
	 * A missing or unknown operator string is logged as severe and then thrown as an ERException
	 * tagged with this statement's line number.
	 */
	private JDBComparisonOp getJDBComparisonOp(String filterop) throws ERException
	{
		JDBComparisonOp returnop = null;

		returnop = (JDBComparisonOp)TableIOStatement.sMap.get(filterop);
				
		if(returnop == null)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "getJDBComparisonOp - Invalid filter value found for Table IO Where clause creation", null, null, null);
			throw new ERException(erLineNumber, "Invalid filter value");
		}
		
		return returnop;
	}
    
}
