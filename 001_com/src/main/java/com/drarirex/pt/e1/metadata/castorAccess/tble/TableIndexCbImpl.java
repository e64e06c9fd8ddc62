/*
 * Wraps a Castor TableIndex bean so it can be used as an ITableIndex. The ID, description, primary
 * flag and unique flag are read and written directly on the bean. Index columns live in an
 * AggregateCollection that initialize ties to the bean's index-column list. The loading
 * constructor then passes that collection, with TableIndexColCbImpl's factory, to
 * AggrCollUtil.wrapCastorCollection. Table-name reads and writes go to the parent ITable.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tble;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Implementation of the ITableIndex interface using Castor's TableIndex
 * bean as the data store.
 * 
 */
public class TableIndexCbImpl implements ITableIndex, ICastorWrapper {


    /**
     * Factory that AggrCollUtil uses to build these wrappers from a parent table's beans; the
     * parent is cast to ITable, so any other parent type fails with a ClassCastException.
     */
    static AggrCollUtil.WrapperFactory wrapperFactory =
        new AggrCollUtil.WrapperFactory(){
            public Object wrapObject(Object parent, Object castorTableIndexCol) throws SerializationException {
                // Any SerializationException raised while this index's columns are wrapped
                // propagates out of wrapObject.
                return new TableIndexCbImpl((TableIndex)castorTableIndexCol,
                                             (ITable)parent);
            }
            public String getTypeForInfo() {
                return "Table Index";
            }};


    /**
     * Backing bean; every getter and setter except the table-name pair reads or writes it.
     */
    private TableIndex castorTableIndex;
    /**
     * Column wrappers for this index; only the constructors assign it, by way of initialize.
     */
    private AggregateCollection aggregateIndexCols;

    private ITable myParent;

    /**
     * Creates an index implementation from the supplied
     * Castor bean.
     * 
     * @param castorTableIndex the bean to use as the data store
     * @param parent the table index's parent
     */
    public TableIndexCbImpl(final TableIndex castorTableIndex,
                            final ITable parent)
       throws SerializationException {
        this.castorTableIndex = castorTableIndex;
        // Must come before the wrapping call, because getColumns returns aggregateIndexCols, which
        // stays null until initialize sets it.
        this.initialize(parent);
        AggrCollUtil.wrapCastorCollection(this,
                          this.castorTableIndex.getIndexColumnAsReference(),
                          getColumns(),
                          TableIndexColCbImpl.wrapperFactory);
    }

	/**
	 * Creates an index implementation using a brand new Castor bean
	 * 
	 * @param parent the table index's parent
	 */
	public TableIndexCbImpl(ITable parent) {
		// No wrapping call is made here, so the column collection holds only what initialize sets
		// up.
		this.castorTableIndex = new TableIndex();
		this.initialize(parent);
	}
    
    /**
     * This method exists to consolidate all the different constructor functionality.
     * 
     * @param parent the table index's parent
     */
    private void initialize(ITable parent) {
        // A null parent is rejected up front, because getTableName and setTableName both
        // dereference it.
        if( parent == null ) {
            throw new IllegalArgumentException(
                "Table index must have a non-null reference to its parent.");
        }
        
        this.myParent = parent;
        // Starts with an empty wrapper list that is tied to the bean's own index-column list.
        this.aggregateIndexCols = 
            new AggregateCollection(TableIndexColCbImpl.class,
                                    new ArrayList(),
                                    this.castorTableIndex.getIndexColumnAsReference());
    }

    public Collection getColumns() {
        return this.aggregateIndexCols;
    }

    // Methods from ICastorWrapper.
    public Object getCastorObject() {
        return this.castorTableIndex;
    }

    // Methods from ITableIndex.
    public String getTableName() {
        return this.myParent.getTableName();
    }

    public long getIndexIdentifier() {
        return this.castorTableIndex.getID();
    }

    public void setIndexIdentifier(UnsignedInt identifier) {
        // The unsigned value is stored in the bean as a long.
        this.castorTableIndex.setID(identifier.toLong());
    }

    public String getDescription() {
        return this.castorTableIndex.getDescription();
    }

    public void setDescription(IDDKEYH.IndexDescription description) {
        // A null description raises IllegalArgumentException instead of clearing the stored value.
        if( description != null ) {
        	this.castorTableIndex.setDescription(description.toString());
        }
        else {
            throw new IllegalArgumentException("desc cannot be null.");
        }
    }

    public boolean isPrimary() {
        return this.castorTableIndex.getIsPrimary();
    }

    public void setPrimary(boolean newPrimary) {
       	// The flag is set first; for false it is then deleted, so false removes the flag from the
       	// bean instead of storing it.
       	this.castorTableIndex.setIsPrimary(newPrimary);  
    	if( !newPrimary ) {
        	this.castorTableIndex.deleteIsPrimary();  
        }
    }

    public boolean isUnique() {
        return this.castorTableIndex.getIsUnique();
    }
  
    public void setUnique(boolean isUnique) {
    	this.castorTableIndex.setIsUnique(isUnique);	
 		// Same set-then-delete order as setPrimary: passing false removes the unique flag from the
 		// bean.
 		if( !isUnique ) {
    		this.castorTableIndex.deleteIsUnique();	
    	}
    }
    
    public String toString() {
        return ReflectionBasedToStringHelper.toString("ITableIndex", this);
    }

    public void setTableName(NID tableName) {
        // Renaming through an index renames the whole parent table.
        this.myParent.setTableName(tableName);
    }
}
