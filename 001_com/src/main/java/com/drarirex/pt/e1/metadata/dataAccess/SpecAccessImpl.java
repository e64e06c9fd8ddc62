/*
 * Gives read and write access to the table behind one spec type, going through the repository's
 * database access. Construction stores the repository and loads a SpecDatabaseService for the spec
 * type. That service supplies the table object, the field list, key selections, key sorts and
 * row-to-spec-data conversion. The public count, select and selectSingle overloads all narrow to
 * full-argument forms that build the where and order-by clauses. Those forms then call protected
 * template methods that subclasses can override. Every JDBException from these paths and from the
 * deletes is rethrown as a JDESpecException tagged with the spec type, while insert and update are
 * handed to the service whole.
 */
package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessJDBjMethods;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
 * One instance serves one spec type: the reading interface, the JDBj-level interface and the
 * writing interface all work on the same table and repository held in the fields below.
 */
public class SpecAccessImpl implements JDESpecAccess,
                                               SpecAccessJDBjMethods,
                                               SpecAccessWrite
{
	/**
	 * Shared by all instances; each debug message below is built only after isDebug() returns
	 * true, so the StringBuffer work costs nothing when debug logging is off.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecAccessImpl.class.getName());
	private JDESpecDBRepository myRepository = null;             //!< This is the repository containing this JDESpecDBAccess.
	/**
	 * Used only to tag the JDESpecException thrown when a database call fails, so the error names
	 * the spec type involved.
	 */
	private JdeSpecType mySpecType = null;
	/**
	 * Set in initialize() and dereferenced by every count, select, insert, update and delete, so
	 * it must be non-null before any of them runs.
	 */
	private SpecDatabaseService databaseService = null;

    //----------------
    // Constructors
    //----------------

	protected SpecAccessImpl()
	{
		return;
	}
	
    /**
     * Construct a SpecDBAccess of a specific spec type.
     *
     * @param repository       The spec access repository in which this spec access will exist.
     * @param specType         The spec type for which this particular instance will be used.
     *
     * @exception JDESpecException  If an unexpected error occurs.
     **/
    public SpecAccessImpl(JDESpecDBRepository repository, JdeSpecType specType) throws JDESpecException
    {
    	if (null == repository)
    	{
    		throw new IllegalArgumentException("SpecAccessImpl() - repository cannot be null.");
    	}
    	// The repository is checked here but the spec type is not; a null spec type is passed on
    	// to the service loader as is.
    	initialize(repository, specType);	
    }
    
    
    /**
     * The repository is stored before the service is created and the spec type after it, so if
     * createSpecDatabaseService throws, myRepository is already replaced while databaseService and
     * mySpecType keep their earlier values.
     */
    protected void initialize(JDESpecDBRepository repository, JdeSpecType specType) throws JDESpecException
    {
        myRepository = repository;
    	databaseService = createSpecDatabaseService(specType);
    	mySpecType = specType;
    }
    
    /**
     * Accessors for subclasses that override the template methods and need the same service and
     * repository.
     */
    protected SpecDatabaseService getDatabaseService()
    {
    	return this.databaseService;
    }
    
    protected JDESpecDBRepository getRepository()
    {
    	return myRepository;
    }
    
    //----------------
    // Public Methods
    //----------------

    /** @see JDESpecAccess#count() **/
    public long count() throws JDESpecException
    {
        // No key, zero columns and no extra selection, so the result depends only on what
        // newKeySelection returns for a null key.
        return this.count(null, 0, null);
    }
    
    /** @see JDESpecAccess#count(JDBSelection) **/
    public long count(JDBSelection selection) throws JDESpecException
    {
        return this.count(null, 0, selection);
    }
    
 
    /** @see JDESpecAccess#count(JDESpecKey) **/
    public long count(JDESpecKey key) throws JDESpecException
    {
        // Overloads taking a key without a column count call key.getColumnCount() first, so a null
        // key throws NullPointerException here; callers wanting no key use count(null, 0,
        // selection).
        return this.count(key, key.getColumnCount(), null);
    }
    
    /** @see JDESpecAccess#count(JDESpecKey, int) **/
    public long count(JDESpecKey key, int columnCount) throws JDESpecException
    {
        return this.count(key, columnCount, null);
    }
  
    /** @see JDESpecAccess#count(JDESpecKey, JDBSelection) **/
    public long count(JDESpecKey key, JDBSelection selection) throws JDESpecException
    {
        return this.count(key, key.getColumnCount(), selection);
    }

    /** @see JDESpecAccess#count(JDESpecKey, int, JDBSelection) **/
    public long count(JDESpecKey key, int columnCount, JDBSelection selection) throws JDESpecException
    {
        // Full form that every other count overload reaches; at most two selections, the key one
        // first, are combined before counting.
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Entering JDESpecAccess.getCount() with specKey = ");
            debugMsg.append(key);
            debugMsg.append(",columnCount = ");
            debugMsg.append(columnCount);
            debugMsg.append(",JDBSelection = ");
            debugMsg.append(selection);
       
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }
        
        JDBCompositeSelection compositeSelection = new JDBCompositeSelection();
        // The service may return null, and the code checks for it, in which case the composite
        // holds only the caller's selection or nothing at all.
        JDBKeySelection keySelection = databaseService.newKeySelection(key, columnCount);
        if ( null != keySelection )
        {
          compositeSelection.addSelection(keySelection);
        }

     
        if ( null != selection )
        {
          compositeSelection.addSelection(selection);
        }

        long rowCount = 0;
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Performing JDBj count operation on table = ");
            debugMsg.append(databaseService.getDatabaseObject());
            debugMsg.append(" with selection = ");
            debugMsg.append(compositeSelection);       
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }
        try
        {
        	// The key selection is passed apart from the composite so an override of countTemplate
        	// can treat it on its own; the default implementation ignores it.
        	rowCount = countTemplate(compositeSelection, keySelection);
        } catch ( JDBException jdbException )
        {
          // Any JDBj failure, including one during counting, is reported with the select-failure
          // code.
          throw new JDESpecException(JDESpecErrorCode.JDBj_SELECT_FAILURE, jdbException, mySpecType);
        }
        
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Exiting JDESpecAccess.getCount() with ");
            debugMsg.append(rowCount);
            debugMsg.append(" rows.");
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }

        return rowCount;
    }
    
    
    /** @see JDESpecAccess#select() **/
    public JDESpecResultSet select() throws JDESpecException
    {
        return select(null, 0, null, null);
    }
    
    
    /** @see JDESpecAccess#select(JDBSelection) **/
    public JDESpecResultSet select(JDBSelection selection) throws JDESpecException
    {
        return select(null, 0, selection, null);
    }
   
    

    /** @see JDESpecAccess#select(JDESpecKey) **/
    public JDESpecResultSet select(JDESpecKey key) throws JDESpecException
    {
        return select(key, key.getColumnCount(), null, null);
    }

    /** @see JDESpecAccess#select(JDESpecKey, int) **/
    public JDESpecResultSet select(JDESpecKey key, int columnCount) throws JDESpecException
    {
        return select(key, columnCount, null, null);
    }
    
    /** @see JDESpecAccess#select(JDBSort) **/
    public JDESpecResultSet select(JDBSort sort) throws JDESpecException
    {
        return select(null, 0, null, sort);
    }
    
    /** @see JDESpecAccess#select(JDBSelection, JDBSort) **/
    public JDESpecResultSet select(JDBSelection selection, JDBSort sort) throws JDESpecException
    {
        return select(null, 0, selection, sort);
    }


    /** @see JDESpecAccess#select(JDESpecKey, JDBSelection) **/
    public JDESpecResultSet select(JDESpecKey key, JDBSelection selection) throws JDESpecException
    {
        return select(key, key.getColumnCount(), selection, null);
    }
   
    /** @see JDESpecAccess#select(JDESpecKey, int, JDBSelection) **/
    public JDESpecResultSet select(JDESpecKey key, int columnCount, JDBSelection selection) throws JDESpecException
    {
    	return select(key,columnCount,selection, null);
    }
    
    /** @see JDESpecAccess#select(JDESpecKey, JDBSort)  **/
    public JDESpecResultSet select(JDESpecKey key, JDBSort sort) throws JDESpecException
    {
        return select(key, key.getColumnCount(), null, sort);
    }
     
    /** @see JDESpecAccess#select(JDESpecKey, int, JDBSort)  **/
    public JDESpecResultSet select(JDESpecKey key, int columnCount, JDBSort sort) throws JDESpecException
    {
    	return select(key,columnCount,null,sort);
    }
    
    /**
     * @see JDESpecAccess#select(JDESpecKey, JDBSelection, JDBSort) 
     **/
    public JDESpecResultSet select(JDESpecKey key, JDBSelection selection, JDBSort sort) throws JDESpecException
    {
        return select(key, key.getColumnCount(), selection, sort);
    }
    
    /** @see JDESpecAccess#select(JDESpecKey, int, JDBSelection, JDBSort) **/
    public JDESpecResultSet select(JDESpecKey key, int columnCount, JDBSelection selection, JDBSort sort) throws JDESpecException
    {
        // Full form that every other select overload reaches; it decides the where clause and the
        // ordering before calling selectTemplate.
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Entering JDESpecAccess.select() with specKey = ");
            debugMsg.append(key);
            debugMsg.append(" ,columnCount = ");
            debugMsg.append(columnCount);
            debugMsg.append(",JDBSelection = ");
            debugMsg.append(selection);
            debugMsg.append(" ,JDBSort = ");
            debugMsg.append(sort);
       
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }
        
    	
        JDBSort orderBy = sort;
        JDBSelection where = null;
        JDBKeySelection keySelection = databaseService.newKeySelection(key, columnCount);
        
        // A sort from the caller always wins; without one, and only when a key selection exists,
        // rows are ordered by a sort built from the same key and column count, so select(key, 2)
        // is ordered by that key's sort.
        if ( null == orderBy && null != keySelection )
        {
         orderBy = databaseService.newKeySortFromKey(key, columnCount);
      	}
      
        // Where clause: key and selection give a composite of both, selection alone is used
        // directly, key alone is used directly, and neither leaves where null. Unlike count, no
        // composite is built around a single selection.
        if ( null != selection )
        {
      	  if ( null != keySelection )
      	  {
      		  JDBCompositeSelection compositeSelection = new JDBCompositeSelection();
      		  compositeSelection.addSelection(keySelection);
      		  compositeSelection.addSelection(selection); 
      	      where = compositeSelection;
      	  }
      	  else
      	  {
      		  where = selection;
      	  }
        }
        else
        {
      	  if ( null != keySelection )
      	  {
      		  where = keySelection;
      	  }
        }
        
        JDESpecResultSet rs = null;
        try
        {
        	// The key selection is handed over apart from where, as in count, so overriding
        	// subclasses can use it on its own.
        	rs = selectTemplate(where, keySelection, orderBy);
        }
        catch (JDBException jdbException)
        {
     	 throw new JDESpecException(JDESpecErrorCode.JDBj_SELECT_FAILURE, jdbException, mySpecType);
        }
        
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Exiting JDESpecAccess.select() with success.");
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }
       
        // The result set is returned open; selectSingle(JDESpecKey, int) shows the expected
        // pattern of fetching and then closing it in a finally block.
        return rs;
    }
    
   
    /** @see JDESpecAccess#selectSingle(JDESpecKey) **/
    public JDESpecData selectSingle(JDESpecKey key) throws JDESpecException
    {
        // Reads one row through selectSingleRow using the key's full column count and no sort,
        // rather than through a result set.
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Entering JDESpecAccess.selectSingle() with specKey = ");
            debugMsg.append(key);
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }
        JDBCompositeSelection compositeSelection = new JDBCompositeSelection();
        // key.getColumnCount() is called before anything else touches the key, so a null key fails
        // here with NullPointerException.
        JDBKeySelection keySelection = databaseService.newKeySelection(key, key.getColumnCount());
        if ( null != keySelection )
        {
            compositeSelection.addSelection(keySelection);
        }
       
        JDESpecData specData = null;
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Performing JDBj fetch single operation on table = ");
            debugMsg.append(databaseService.getDatabaseObject());
            debugMsg.append(" with selection = ");
            debugMsg.append(compositeSelection);       
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }
        
        try
        {
        	// The default template reads a single row and converts its field map with the service;
        	// subclasses may override it.
        	specData = selectSingleTemplate(compositeSelection);
        } catch ( JDBException jdbException )
        {
          throw new JDESpecException(JDESpecErrorCode.JDBj_SELECT_FAILURE, jdbException, mySpecType);
        }
        if ( sE1Logger.isDebug() )
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append(" Exiting JDESpecAccess.selectSingle() with success.");
            sE1Logger.debug(JdeLogComponent.METADATA, debugMsg.toString(), null, null, null);
        }        
        return specData; 	
    }
    
    /**
     * A new loader is made on each call; subclasses can override this to supply their own service
     * for the spec type.
     */
    protected SpecDatabaseService createSpecDatabaseService(JdeSpecType specType) throws JDESpecException
    {
    	SpecDatabaseServiceLoader serviceLoader = new SpecDatabaseServiceLoader();
    	return serviceLoader.loadDatabaseService(specType);
    }
    
    /**
     * The JDB result set is wrapped together with the service and repository, which it is given
     * for turning rows into spec data.
     */
    protected JDESpecResultSet createSpecResultSet(JDBResultSet resultSet)
    {
    	return new SpecResultSetImpl(resultSet, databaseService, myRepository);
    }
    ////////////////////
    // Protected Template Methods
    ///////////////////
    protected long countTemplate(JDBSelection where, JDBSelection keySelection) throws JDBException
    {
    	// The key selection argument is unused here, because it is already part of the where
    	// clause built by count.
    	return myRepository.getDBAccess().count(databaseService.getDatabaseObject(), where);
    }
  
    protected JDESpecResultSet selectTemplate(JDBSelection where, JDBSelection keySelection, JDBSort orderBy) throws JDBException
    {
      // Columns come from the service's field list, and the open JDB result set is wrapped before
      // it is returned.
      return createSpecResultSet(myRepository.getDBAccess().select(databaseService.getDatabaseObject(),
    		                     databaseService.getFields(),
                                 where,
                                 orderBy));
    }
  
    protected JDESpecData selectSingleTemplate(JDBSelection selection) throws JDESpecException, JDBException 
    {
    	// The final null argument to selectSingleRow is passed where select passes its sort, so
    	// the single-row read sets none.
    	JDBFieldMap resultFieldMap = myRepository.getDBAccess().selectSingleRow(databaseService.getDatabaseObject(),
    			                                                                databaseService.getFields(),
                                                                                selection,
                                                                                null);
    
    	return databaseService.newSpecData(resultFieldMap, myRepository);	
    }
    
    
    /** @see JDESpecAccess#selectSingle(JDESpecKey, int) **/
    public JDESpecData selectSingle(JDESpecKey key, int columnCount) throws JDESpecException
    {
        JDESpecResultSet specResultSet = null;
        JDESpecData specData = null;
        try
        {
        	specResultSet = this.select(key, columnCount);
            specData = specResultSet.fetchNext();
        }
        finally
        {
        	// The finally block closes the result set even when fetchNext throws; the null check
        	// covers select itself failing before rs is assigned.
        	if ( null != specResultSet )
            {
               specResultSet.close();
            }
        }
    
        return specData;
    }
    
    
    /**
     * Insert without a workflow key; the service receives null in its place, as in the
     * one-argument update.
     */
    public void insert(IMetaDataObject object) throws JDESpecException
    {
    	databaseService.insert(myRepository, object, null);
    }
    
    public void insert(IMetaDataObject object, WorkflowPrimarySpecKey key) throws JDESpecException
    {
       	databaseService.insert(myRepository, object, key);    	
    } 
    
    
    /** @see JDESpecAccess#deleteAll() **/
    public void deleteAll() throws JDESpecException
    {
        // The table object is fetched before the debug log and the delete, so a missing service
        // fails before any logging.
        JDBDatabaseObject database = databaseService.getDatabaseObject();
        if ( sE1Logger.isDebug() )
        {
          sE1Logger.debug(JdeLogComponent.METADATA, " Entering JDESpecAccess.deleteAll().", null, null, null);
        }
        
        try
        {
          // A null selection is handed to the repository's delete for this spec type's table, with
          // no key involved.
          myRepository.getDBAccess().delete(database, null);
        }
        catch (JDBException jdbException)
        {
          throw new JDESpecException(JDESpecErrorCode.JDBj_DELETE_FAILURE, jdbException, mySpecType);
        }

        if ( sE1Logger.isDebug() )
        {
         sE1Logger.debug(JdeLogComponent.METADATA, " Exiting JDESpecAccess.deleteAll() with success.", null, null, null);
        }
    }
    

 
    /** @see JDESpecAccess#delete(JDESpecKey)  **/
    public void delete(JDESpecKey key) throws JDESpecException
    {
       if ( null == key )
       {
         throw new IllegalArgumentException("specKey cannot be null.");
       }
       // Uses key.getKeyValueCount(), not getColumnCount() as the count and select overloads do,
       // to decide how many key columns restrict the delete; the explicit null check above gives a
       // clear message instead of a NullPointerException.
       delete(key, key.getKeyValueCount());
    }

    /** @see JDESpecAccess#delete(JDESpecKey, int)  **/
    public void delete(JDESpecKey key, int columnCount) throws JDESpecException
    {
        // The key selection goes straight to delete without the null check that count and select
        // apply to it.
        JDBKeySelection selection = databaseService.newKeySelection(key, columnCount);
        JDBDatabaseObject database = databaseService.getDatabaseObject();
       
        try
        {
          myRepository.getDBAccess().delete(database, selection);
        }
        catch (JDBException jdbException)
        {
          // Delete failures use the delete-failure code, separate from the select-failure code
          // used for reads.
          throw new JDESpecException(JDESpecErrorCode.JDBj_DELETE_FAILURE, jdbException, mySpecType);
        }
    }


	public void update(IMetaDataObject specDataObject) throws JDESpecException
	{
		// As with insert, the workflow key is passed as null and all update logic lives in the
		// database service.
		databaseService.update(myRepository, specDataObject, null);		
	}


	public void update(IMetaDataObject specDataObject, WorkflowPrimarySpecKey key) throws JDESpecException
	{
		databaseService.update(myRepository, specDataObject, key);
	}  
}
