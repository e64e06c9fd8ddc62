package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Table.
 */
public class Table implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _tableColumnList.
     */
    private java.util.ArrayList _tableColumnList;

    /**
     * Field _tableIndexList.
     */
    private java.util.ArrayList _tableIndexList;

    /**
     * Field _tableID.
     */
    private java.lang.String _tableID;

    /**
     * Field _SQLTableName.
     */
    private java.lang.String _SQLTableName;


      //----------------/
     //- Constructors -/
    //----------------/

    public Table() 
     {
        // Both lists start empty, never null, so the count, array and enumerate methods work on a
        // new Table before anything is added.
        super();
        this._tableColumnList = new java.util.ArrayList();
        this._tableIndexList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Table()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addTableColumn
     * 
     * @param vTableColumn
     */
    public void addTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn vTableColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; the list accepts null and stores it as an element.
        this._tableColumnList.add(vTableColumn);
    } //-- void addTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) 

    /**
     * Method addTableColumn
     * 
     * @param index
     * @param vTableColumn
     */
    public void addTableColumn(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn vTableColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // Index may run from 0 to size inclusive; size appends, and later columns shift one place
        // right. Outside that range the list throws IndexOutOfBoundsException.
        this._tableColumnList.add(index, vTableColumn);
    } //-- void addTableColumn(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) 

    /**
     * Method addTableIndex
     * 
     * @param vTableIndex
     */
    public void addTableIndex(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex vTableIndex)
        throws java.lang.IndexOutOfBoundsException
    {
        this._tableIndexList.add(vTableIndex);
    } //-- void addTableIndex(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) 

    /**
     * Method addTableIndex
     * 
     * @param index
     * @param vTableIndex
     */
    public void addTableIndex(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex vTableIndex)
        throws java.lang.IndexOutOfBoundsException
    {
        this._tableIndexList.add(index, vTableIndex);
    } //-- void addTableIndex(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) 

    /**
     * Method clearTableColumn
     */
    public void clearTableColumn()
    {
        this._tableColumnList.clear();
    } //-- void clearTableColumn() 

    /**
     * Method clearTableIndex
     */
    public void clearTableIndex()
    {
        this._tableIndexList.clear();
    } //-- void clearTableIndex() 

    /**
     * Method enumerateTableColumn
     */
    public java.util.Enumeration enumerateTableColumn()
    {
        // Enumerates the live list, not a copy. Adding or removing columns while enumerating makes
        // the underlying iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._tableColumnList.iterator());
    } //-- java.util.Enumeration enumerateTableColumn() 

    /**
     * Method enumerateTableIndex
     */
    public java.util.Enumeration enumerateTableIndex()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._tableIndexList.iterator());
    } //-- java.util.Enumeration enumerateTableIndex() 

    /**
     * Returns the value of field 'SQLTableName'.
     * 
     * @return the value of field 'SQLTableName'.
     */
    public java.lang.String getSQLTableName()
    {
        // Null until setSQLTableName is called.
        return this._SQLTableName;
    } //-- java.lang.String getSQLTableName() 

    /**
     * Method getTableColumn
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn getTableColumn(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._tableColumnList.size())) {
            // Valid range is 0 to size - 1, so an empty table rejects every index.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) _tableColumnList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn getTableColumn(int) 

    /**
     * Method getTableColumn
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn[] getTableColumn()
    {
        // Builds a new array of the current count. It is empty, not null, when there are no
        // columns, and later list changes do not show in it. The TableColumn objects themselves
        // are shared.
        int size = this._tableColumnList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) _tableColumnList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn[] getTableColumn() 

    /**
     * Method getTableColumnAsReference
     */
    public java.util.ArrayList getTableColumnAsReference()
    {
        // Returns the live list, not a copy: changes made through it change this Table. The list
        // is untyped, so anything added that is not a TableColumn fails later with
        // ClassCastException in getTableColumn.
        return _tableColumnList;
    } //-- java.util.ArrayList getTableColumnAsReference() 

    /**
     * Method getTableColumnCount
     */
    public int getTableColumnCount()
    {
        return this._tableColumnList.size();
    } //-- int getTableColumnCount() 

    /**
     * Returns the value of field 'tableID'.
     * 
     * @return the value of field 'tableID'.
     */
    public java.lang.String getTableID()
    {
        // Null until setTableID is called.
        return this._tableID;
    } //-- java.lang.String getTableID() 

    /**
     * Method getTableIndex
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex getTableIndex(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._tableIndexList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) _tableIndexList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex getTableIndex(int) 

    /**
     * Method getTableIndex
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex[] getTableIndex()
    {
        int size = this._tableIndexList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) _tableIndexList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex[] getTableIndex() 

    /**
     * Method getTableIndexAsReference
     */
    public java.util.ArrayList getTableIndexAsReference()
    {
        // Live index list, with the same sharing rules as getTableColumnAsReference.
        return _tableIndexList;
    } //-- java.util.ArrayList getTableIndexAsReference() 

    /**
     * Method getTableIndexCount
     */
    public int getTableIndexCount()
    {
        return this._tableIndexList.size();
    } //-- int getTableIndexCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other exception from validation
            // still propagates.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Castor writes this object as XML through its class descriptor and can throw
        // ValidationException when the object fails validation.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeTableColumn
     * 
     * @param vTableColumn
     */
    public boolean removeTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn vTableColumn)
    {
        // Removes the first element equal to the argument. TableColumn does not override equals,
        // so only the same instance matches. Returns false and changes nothing if there is no
        // match.
        boolean removed = _tableColumnList.remove(vTableColumn);
        return removed;
    } //-- boolean removeTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) 

    /**
     * Method removeTableIndex
     * 
     * @param vTableIndex
     */
    public boolean removeTableIndex(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex vTableIndex)
    {
        // Removes only the first match and returns false if there is none.
        boolean removed = _tableIndexList.remove(vTableIndex);
        return removed;
    } //-- boolean removeTableIndex(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) 

    /**
     * Sets the value of field 'SQLTableName'.
     * 
     * @param SQLTableName the value of field 'SQLTableName'.
     */
    public void setSQLTableName(java.lang.String SQLTableName)
    {
        this._SQLTableName = SQLTableName;
    } //-- void setSQLTableName(java.lang.String) 

    /**
     * Method setTableColumn
     * 
     * @param index
     * @param vTableColumn
     */
    public void setTableColumn(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn vTableColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._tableColumnList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place. Unlike addTableColumn(int, ...), index equal to size is rejected
        // here.
        this._tableColumnList.set(index, vTableColumn);
    } //-- void setTableColumn(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) 

    /**
     * Method setTableColumn
     * 
     * @param tableColumnArray
     */
    public void setTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn[] tableColumnArray)
    {
        //-- copy array
        _tableColumnList.clear();
        // The old columns are cleared before the loop, so a null array throws NullPointerException
        // and leaves the table with no columns.
        for (int i = 0; i < tableColumnArray.length; i++) {
            this._tableColumnList.add(tableColumnArray[i]);
        }
    } //-- void setTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn[]) 

    /**
     * Method setTableColumn
     * 
     * @param vTableColumnList
     */
    public void setTableColumn(java.util.ArrayList vTableColumnList)
    {
        //-- copy list
        _tableColumnList.clear();
        for (int i = 0; i < vTableColumnList.size(); i++) {
            // Each element is cast, so a non-TableColumn element throws ClassCastException with
            // the earlier elements already copied. The list is copied, so later changes to the
            // argument do not reach this Table.
            this._tableColumnList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) vTableColumnList.get(i));
        }
    } //-- void setTableColumn(java.util.ArrayList) 

    /**
     * Method setTableColumnAsReference
     * 
     * @param tableColumnList
     */
    public void setTableColumnAsReference(java.util.ArrayList tableColumnList)
    {
        // Shares the caller's list from now on, so later changes on either side are seen by both.
        // Passing null makes every later column method throw NullPointerException.
        this._tableColumnList = tableColumnList;
    } //-- void setTableColumnAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'tableID'.
     * 
     * @param tableID the value of field 'tableID'.
     */
    public void setTableID(java.lang.String tableID)
    {
        this._tableID = tableID;
    } //-- void setTableID(java.lang.String) 

    /**
     * Method setTableIndex
     * 
     * @param index
     * @param vTableIndex
     */
    public void setTableIndex(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex vTableIndex)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._tableIndexList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._tableIndexList.set(index, vTableIndex);
    } //-- void setTableIndex(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) 

    /**
     * Method setTableIndex
     * 
     * @param tableIndexArray
     */
    public void setTableIndex(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex[] tableIndexArray)
    {
        //-- copy array
        _tableIndexList.clear();
        // Clears first, so a null array throws NullPointerException and leaves no indexes.
        for (int i = 0; i < tableIndexArray.length; i++) {
            this._tableIndexList.add(tableIndexArray[i]);
        }
    } //-- void setTableIndex(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex[]) 

    /**
     * Method setTableIndex
     * 
     * @param vTableIndexList
     */
    public void setTableIndex(java.util.ArrayList vTableIndexList)
    {
        //-- copy list
        _tableIndexList.clear();
        for (int i = 0; i < vTableIndexList.size(); i++) {
            // Each element is cast, so a wrongly typed element stops the copy partway.
            this._tableIndexList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) vTableIndexList.get(i));
        }
    } //-- void setTableIndex(java.util.ArrayList) 

    /**
     * Method setTableIndexAsReference
     * 
     * @param tableIndexList
     */
    public void setTableIndexAsReference(java.util.ArrayList tableIndexList)
    {
        // Shares the caller's list, just as setTableColumnAsReference does.
        this._tableIndexList = tableIndexList;
    } //-- void setTableIndexAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast the result to Table.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Table) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Table.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor checks this object against the field validators in its class descriptor.
        validator.validate(this);
    } //-- void validate() 

}
