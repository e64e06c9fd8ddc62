package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCHeader.
 */
public class TCHeader implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _TCColumnList.
     */
    private java.util.ArrayList _TCColumnList;

    /**
     * Field _TCFormatList.
     */
    private java.util.ArrayList _TCFormatList;

    /**
     * Field _TCTableList.
     */
    private java.util.ArrayList _TCTableList;

    /**
     * Field _TCInputTableList.
     */
    private java.util.ArrayList _TCInputTableList;

    /**
     * Field _TCOutputTableList.
     */
    private java.util.ArrayList _TCOutputTableList;

    /**
     * Field _TCPropertyList.
     */
    private java.util.ArrayList _TCPropertyList;

    /**
     * Field _nextSequenceID.
     */
    private int _nextSequenceID;

    /**
     * keeps track of state for field: _nextSequenceID
     */
    private boolean _has_nextSequenceID;

    /**
     * Field _POTemplate.
     */
    private java.lang.String _POTemplate;

    /**
     * Field _title.
     */
    private java.lang.String _title;

    /**
     * Field _DSName.
     */
    private java.lang.String _DSName;

    /**
     * Field _fromEnv.
     */
    private java.lang.String _fromEnv;

    /**
     * Field _toEnv.
     */
    private java.lang.String _toEnv;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCHeader() 
     {
        super();
        // All six lists are created here, so the add, count and get methods need no null checks
        // unless a null list is later passed to a setXAsReference method.
        this._TCColumnList = new java.util.ArrayList();
        this._TCFormatList = new java.util.ArrayList();
        this._TCTableList = new java.util.ArrayList();
        this._TCInputTableList = new java.util.ArrayList();
        this._TCOutputTableList = new java.util.ArrayList();
        this._TCPropertyList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addTCColumn
     * 
     * @param vTCColumn
     */
    public void addTCColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn vTCColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // This appends without checks, so null and duplicate entries are accepted.
        this._TCColumnList.add(vTCColumn);
    } //-- void addTCColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) 

    /**
     * Method addTCColumn
     * 
     * @param index
     * @param vTCColumn
     */
    public void addTCColumn(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn vTCColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal size, which appends. Otherwise ArrayList throws
        // IndexOutOfBoundsException for an index outside 0 to size, and later elements shift
        // right.
        this._TCColumnList.add(index, vTCColumn);
    } //-- void addTCColumn(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) 

    /**
     * Method addTCFormat
     * 
     * @param vTCFormat
     */
    public void addTCFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat vTCFormat)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCFormatList.add(vTCFormat);
    } //-- void addTCFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) 

    /**
     * Method addTCFormat
     * 
     * @param index
     * @param vTCFormat
     */
    public void addTCFormat(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat vTCFormat)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCFormatList.add(index, vTCFormat);
    } //-- void addTCFormat(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) 

    /**
     * Method addTCInputTable
     * 
     * @param vTCInputTable
     */
    public void addTCInputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable vTCInputTable)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCInputTableList.add(vTCInputTable);
    } //-- void addTCInputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) 

    /**
     * Method addTCInputTable
     * 
     * @param index
     * @param vTCInputTable
     */
    public void addTCInputTable(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable vTCInputTable)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCInputTableList.add(index, vTCInputTable);
    } //-- void addTCInputTable(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) 

    /**
     * Method addTCOutputTable
     * 
     * @param vTCOutputTable
     */
    public void addTCOutputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable vTCOutputTable)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCOutputTableList.add(vTCOutputTable);
    } //-- void addTCOutputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) 

    /**
     * Method addTCOutputTable
     * 
     * @param index
     * @param vTCOutputTable
     */
    public void addTCOutputTable(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable vTCOutputTable)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCOutputTableList.add(index, vTCOutputTable);
    } //-- void addTCOutputTable(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) 

    /**
     * Method addTCProperty
     * 
     * @param vTCProperty
     */
    public void addTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCPropertyList.add(vTCProperty);
    } //-- void addTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method addTCProperty
     * 
     * @param index
     * @param vTCProperty
     */
    public void addTCProperty(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCPropertyList.add(index, vTCProperty);
    } //-- void addTCProperty(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method addTCTable
     * 
     * @param vTCTable
     */
    public void addTCTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable vTCTable)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCTableList.add(vTCTable);
    } //-- void addTCTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) 

    /**
     * Method addTCTable
     * 
     * @param index
     * @param vTCTable
     */
    public void addTCTable(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable vTCTable)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCTableList.add(index, vTCTable);
    } //-- void addTCTable(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) 

    /**
     * Method clearTCColumn
     */
    public void clearTCColumn()
    {
        this._TCColumnList.clear();
    } //-- void clearTCColumn() 

    /**
     * Method clearTCFormat
     */
    public void clearTCFormat()
    {
        this._TCFormatList.clear();
    } //-- void clearTCFormat() 

    /**
     * Method clearTCInputTable
     */
    public void clearTCInputTable()
    {
        this._TCInputTableList.clear();
    } //-- void clearTCInputTable() 

    /**
     * Method clearTCOutputTable
     */
    public void clearTCOutputTable()
    {
        this._TCOutputTableList.clear();
    } //-- void clearTCOutputTable() 

    /**
     * Method clearTCProperty
     */
    public void clearTCProperty()
    {
        this._TCPropertyList.clear();
    } //-- void clearTCProperty() 

    /**
     * Method clearTCTable
     */
    public void clearTCTable()
    {
        this._TCTableList.clear();
    } //-- void clearTCTable() 

    /**
     * Method deleteNextSequenceID
     */
    public void deleteNextSequenceID()
    {
        // Only the flag is cleared. getNextSequenceID keeps returning the old value.
        this._has_nextSequenceID= false;
    } //-- void deleteNextSequenceID() 

    /**
     * Method enumerateTCColumn
     */
    public java.util.Enumeration enumerateTCColumn()
    {
        // This wraps a live iterator over the list. Changing the list while enumerating makes the
        // next call throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._TCColumnList.iterator());
    } //-- java.util.Enumeration enumerateTCColumn() 

    /**
     * Method enumerateTCFormat
     */
    public java.util.Enumeration enumerateTCFormat()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._TCFormatList.iterator());
    } //-- java.util.Enumeration enumerateTCFormat() 

    /**
     * Method enumerateTCInputTable
     */
    public java.util.Enumeration enumerateTCInputTable()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._TCInputTableList.iterator());
    } //-- java.util.Enumeration enumerateTCInputTable() 

    /**
     * Method enumerateTCOutputTable
     */
    public java.util.Enumeration enumerateTCOutputTable()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._TCOutputTableList.iterator());
    } //-- java.util.Enumeration enumerateTCOutputTable() 

    /**
     * Method enumerateTCProperty
     */
    public java.util.Enumeration enumerateTCProperty()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._TCPropertyList.iterator());
    } //-- java.util.Enumeration enumerateTCProperty() 

    /**
     * Method enumerateTCTable
     */
    public java.util.Enumeration enumerateTCTable()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._TCTableList.iterator());
    } //-- java.util.Enumeration enumerateTCTable() 

    /**
     * Returns the value of field 'DSName'.
     * 
     * @return the value of field 'DSName'.
     */
    public java.lang.String getDSName()
    {
        return this._DSName;
    } //-- java.lang.String getDSName() 

    /**
     * Returns the value of field 'fromEnv'.
     * 
     * @return the value of field 'fromEnv'.
     */
    public java.lang.String getFromEnv()
    {
        return this._fromEnv;
    } //-- java.lang.String getFromEnv() 

    /**
     * Returns the value of field 'nextSequenceID'.
     * 
     * @return the value of field 'nextSequenceID'.
     */
    public int getNextSequenceID()
    {
        // This returns 0 when no value has been set, so check hasNextSequenceID first.
        return this._nextSequenceID;
    } //-- int getNextSequenceID() 

    /**
     * Returns the value of field 'POTemplate'.
     * 
     * @return the value of field 'POTemplate'.
     */
    public java.lang.String getPOTemplate()
    {
        return this._POTemplate;
    } //-- java.lang.String getPOTemplate() 

    /**
     * Method getTCColumn
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn getTCColumn(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCColumnList.size())) {
            // Valid indexes run from 0 to size - 1. Outside that range this throws an
            // IndexOutOfBoundsException with no message.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) _TCColumnList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn getTCColumn(int) 

    /**
     * Method getTCColumn
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn[] getTCColumn()
    {
        // The array is a fresh copy, so changing it leaves the list untouched, though both hold
        // the same TCColumn objects. An empty list gives a zero-length array, never null.
        int size = this._TCColumnList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn[size];
        for (int index = 0; index < size; index++) {
            // The list is raw, so an element of another type placed through the reference setter
            // throws ClassCastException here.
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) _TCColumnList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn[] getTCColumn() 

    /**
     * Method getTCColumnAsReference
     */
    public java.util.ArrayList getTCColumnAsReference()
    {
        // This returns the live list, not a copy. Changes made through it bypass the typed add and
        // set methods and show up here directly.
        return _TCColumnList;
    } //-- java.util.ArrayList getTCColumnAsReference() 

    /**
     * Method getTCColumnCount
     */
    public int getTCColumnCount()
    {
        return this._TCColumnList.size();
    } //-- int getTCColumnCount() 

    /**
     * Method getTCFormat
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat getTCFormat(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCFormatList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) _TCFormatList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat getTCFormat(int) 

    /**
     * Method getTCFormat
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat[] getTCFormat()
    {
        int size = this._TCFormatList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) _TCFormatList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat[] getTCFormat() 

    /**
     * Method getTCFormatAsReference
     */
    public java.util.ArrayList getTCFormatAsReference()
    {
        // This returns the live list, and changes made through it skip the typed methods.
        return _TCFormatList;
    } //-- java.util.ArrayList getTCFormatAsReference() 

    /**
     * Method getTCFormatCount
     */
    public int getTCFormatCount()
    {
        return this._TCFormatList.size();
    } //-- int getTCFormatCount() 

    /**
     * Method getTCInputTable
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable getTCInputTable(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCInputTableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) _TCInputTableList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable getTCInputTable(int) 

    /**
     * Method getTCInputTable
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable[] getTCInputTable()
    {
        int size = this._TCInputTableList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) _TCInputTableList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable[] getTCInputTable() 

    /**
     * Method getTCInputTableAsReference
     */
    public java.util.ArrayList getTCInputTableAsReference()
    {
        // This returns the live list, and changes made through it skip the typed methods.
        return _TCInputTableList;
    } //-- java.util.ArrayList getTCInputTableAsReference() 

    /**
     * Method getTCInputTableCount
     */
    public int getTCInputTableCount()
    {
        return this._TCInputTableList.size();
    } //-- int getTCInputTableCount() 

    /**
     * Method getTCOutputTable
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable getTCOutputTable(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCOutputTableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) _TCOutputTableList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable getTCOutputTable(int) 

    /**
     * Method getTCOutputTable
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable[] getTCOutputTable()
    {
        int size = this._TCOutputTableList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) _TCOutputTableList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable[] getTCOutputTable() 

    /**
     * Method getTCOutputTableAsReference
     */
    public java.util.ArrayList getTCOutputTableAsReference()
    {
        // This returns the live list, and changes made through it skip the typed methods.
        return _TCOutputTableList;
    } //-- java.util.ArrayList getTCOutputTableAsReference() 

    /**
     * Method getTCOutputTableCount
     */
    public int getTCOutputTableCount()
    {
        return this._TCOutputTableList.size();
    } //-- int getTCOutputTableCount() 

    /**
     * Method getTCProperty
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty getTCProperty(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCPropertyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) _TCPropertyList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty getTCProperty(int) 

    /**
     * Method getTCProperty
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] getTCProperty()
    {
        int size = this._TCPropertyList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) _TCPropertyList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] getTCProperty() 

    /**
     * Method getTCPropertyAsReference
     */
    public java.util.ArrayList getTCPropertyAsReference()
    {
        // This returns the live list, and changes made through it skip the typed methods.
        return _TCPropertyList;
    } //-- java.util.ArrayList getTCPropertyAsReference() 

    /**
     * Method getTCPropertyCount
     */
    public int getTCPropertyCount()
    {
        return this._TCPropertyList.size();
    } //-- int getTCPropertyCount() 

    /**
     * Method getTCTable
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable getTCTable(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCTableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) _TCTableList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable getTCTable(int) 

    /**
     * Method getTCTable
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable[] getTCTable()
    {
        int size = this._TCTableList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) _TCTableList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable[] getTCTable() 

    /**
     * Method getTCTableAsReference
     */
    public java.util.ArrayList getTCTableAsReference()
    {
        // This returns the live list, and changes made through it skip the typed methods.
        return _TCTableList;
    } //-- java.util.ArrayList getTCTableAsReference() 

    /**
     * Method getTCTableCount
     */
    public int getTCTableCount()
    {
        return this._TCTableList.size();
    } //-- int getTCTableCount() 

    /**
     * Returns the value of field 'title'.
     * 
     * @return the value of field 'title'.
     */
    public java.lang.String getTitle()
    {
        return this._title;
    } //-- java.lang.String getTitle() 

    /**
     * Returns the value of field 'toEnv'.
     * 
     * @return the value of field 'toEnv'.
     */
    public java.lang.String getToEnv()
    {
        return this._toEnv;
    } //-- java.lang.String getToEnv() 

    /**
     * Method hasNextSequenceID
     */
    public boolean hasNextSequenceID()
    {
        return this._has_nextSequenceID;
    } //-- boolean hasNextSequenceID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false. Any other exception thrown by validate still
        // propagates.
        try {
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
        
        // The static marshaller writes this object and may throw ValidationException if the object
        // does not validate.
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
     * Method removeTCColumn
     * 
     * @param vTCColumn
     */
    public boolean removeTCColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn vTCColumn)
    {
        // Removal matches by equals and takes out only the first match. It returns false when
        // nothing matches.
        boolean removed = _TCColumnList.remove(vTCColumn);
        return removed;
    } //-- boolean removeTCColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) 

    /**
     * Method removeTCFormat
     * 
     * @param vTCFormat
     */
    public boolean removeTCFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat vTCFormat)
    {
        boolean removed = _TCFormatList.remove(vTCFormat);
        return removed;
    } //-- boolean removeTCFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) 

    /**
     * Method removeTCInputTable
     * 
     * @param vTCInputTable
     */
    public boolean removeTCInputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable vTCInputTable)
    {
        boolean removed = _TCInputTableList.remove(vTCInputTable);
        return removed;
    } //-- boolean removeTCInputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) 

    /**
     * Method removeTCOutputTable
     * 
     * @param vTCOutputTable
     */
    public boolean removeTCOutputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable vTCOutputTable)
    {
        boolean removed = _TCOutputTableList.remove(vTCOutputTable);
        return removed;
    } //-- boolean removeTCOutputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) 

    /**
     * Method removeTCProperty
     * 
     * @param vTCProperty
     */
    public boolean removeTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
    {
        boolean removed = _TCPropertyList.remove(vTCProperty);
        return removed;
    } //-- boolean removeTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method removeTCTable
     * 
     * @param vTCTable
     */
    public boolean removeTCTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable vTCTable)
    {
        boolean removed = _TCTableList.remove(vTCTable);
        return removed;
    } //-- boolean removeTCTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) 

    /**
     * Sets the value of field 'DSName'.
     * 
     * @param DSName the value of field 'DSName'.
     */
    public void setDSName(java.lang.String DSName)
    {
        this._DSName = DSName;
    } //-- void setDSName(java.lang.String) 

    /**
     * Sets the value of field 'fromEnv'.
     * 
     * @param fromEnv the value of field 'fromEnv'.
     */
    public void setFromEnv(java.lang.String fromEnv)
    {
        this._fromEnv = fromEnv;
    } //-- void setFromEnv(java.lang.String) 

    /**
     * Sets the value of field 'nextSequenceID'.
     * 
     * @param nextSequenceID the value of field 'nextSequenceID'.
     */
    public void setNextSequenceID(int nextSequenceID)
    {
        this._nextSequenceID = nextSequenceID;
        // Setting the flag lets hasNextSequenceID tell an explicit 0 apart from a value that was
        // never set.
        this._has_nextSequenceID = true;
    } //-- void setNextSequenceID(int) 

    /**
     * Sets the value of field 'POTemplate'.
     * 
     * @param POTemplate the value of field 'POTemplate'.
     */
    public void setPOTemplate(java.lang.String POTemplate)
    {
        this._POTemplate = POTemplate;
    } //-- void setPOTemplate(java.lang.String) 

    /**
     * Method setTCColumn
     * 
     * @param index
     * @param vTCColumn
     */
    public void setTCColumn(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn vTCColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCColumnList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Unlike the indexed add, index == size is rejected here, because set only replaces an
        // existing element.
        this._TCColumnList.set(index, vTCColumn);
    } //-- void setTCColumn(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) 

    /**
     * Method setTCColumn
     * 
     * @param TCColumnArray
     */
    public void setTCColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn[] TCColumnArray)
    {
        //-- copy array
        _TCColumnList.clear();
        // The list is cleared before the array is read, so a null array throws
        // NullPointerException after the list has already been emptied. Null entries and
        // duplicates are copied as they are.
        for (int i = 0; i < TCColumnArray.length; i++) {
            this._TCColumnList.add(TCColumnArray[i]);
        }
    } //-- void setTCColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn[]) 

    /**
     * Method setTCColumn
     * 
     * @param vTCColumnList
     */
    public void setTCColumn(java.util.ArrayList vTCColumnList)
    {
        //-- copy list
        _TCColumnList.clear();
        for (int i = 0; i < vTCColumnList.size(); i++) {
            // Each element is cast to TCColumn, so a wrong type throws ClassCastException partway
            // through and leaves the list partly filled. Passing this object's own
            // getTCColumnAsReference() list empties it: clear() runs first, so the loop sees size
            // 0.
            this._TCColumnList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) vTCColumnList.get(i));
        }
    } //-- void setTCColumn(java.util.ArrayList) 

    /**
     * Method setTCColumnAsReference
     * 
     * @param TCColumnList
     */
    public void setTCColumnAsReference(java.util.ArrayList TCColumnList)
    {
        // The caller's list is stored as it is and not copied, so later changes on either side are
        // shared. A null list makes every other TCColumn method throw NullPointerException.
        // Elements of another type go unchecked here and only fail at the casts in the getters.
        this._TCColumnList = TCColumnList;
    } //-- void setTCColumnAsReference(java.util.ArrayList) 

    /**
     * Method setTCFormat
     * 
     * @param index
     * @param vTCFormat
     */
    public void setTCFormat(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat vTCFormat)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCFormatList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // As with TCColumn, only existing positions 0 to size - 1 can be replaced.
        this._TCFormatList.set(index, vTCFormat);
    } //-- void setTCFormat(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) 

    /**
     * Method setTCFormat
     * 
     * @param TCFormatArray
     */
    public void setTCFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat[] TCFormatArray)
    {
        //-- copy array
        _TCFormatList.clear();
        // The list is cleared before the array is read, so a null array leaves it empty before the
        // NullPointerException.
        for (int i = 0; i < TCFormatArray.length; i++) {
            this._TCFormatList.add(TCFormatArray[i]);
        }
    } //-- void setTCFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat[]) 

    /**
     * Method setTCFormat
     * 
     * @param vTCFormatList
     */
    public void setTCFormat(java.util.ArrayList vTCFormatList)
    {
        //-- copy list
        _TCFormatList.clear();
        for (int i = 0; i < vTCFormatList.size(); i++) {
            // Passing this object's own reference list leaves it empty, because clear() runs
            // first.
            this._TCFormatList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) vTCFormatList.get(i));
        }
    } //-- void setTCFormat(java.util.ArrayList) 

    /**
     * Method setTCFormatAsReference
     * 
     * @param TCFormatList
     */
    public void setTCFormatAsReference(java.util.ArrayList TCFormatList)
    {
        // The list is shared with the caller and not copied.
        this._TCFormatList = TCFormatList;
    } //-- void setTCFormatAsReference(java.util.ArrayList) 

    /**
     * Method setTCInputTable
     * 
     * @param index
     * @param vTCInputTable
     */
    public void setTCInputTable(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable vTCInputTable)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCInputTableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._TCInputTableList.set(index, vTCInputTable);
    } //-- void setTCInputTable(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) 

    /**
     * Method setTCInputTable
     * 
     * @param TCInputTableArray
     */
    public void setTCInputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable[] TCInputTableArray)
    {
        //-- copy array
        _TCInputTableList.clear();
        // The list is cleared before the array is read, so a null array leaves it empty before the
        // NullPointerException.
        for (int i = 0; i < TCInputTableArray.length; i++) {
            this._TCInputTableList.add(TCInputTableArray[i]);
        }
    } //-- void setTCInputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable[]) 

    /**
     * Method setTCInputTable
     * 
     * @param vTCInputTableList
     */
    public void setTCInputTable(java.util.ArrayList vTCInputTableList)
    {
        //-- copy list
        _TCInputTableList.clear();
        for (int i = 0; i < vTCInputTableList.size(); i++) {
            // Passing this object's own reference list leaves it empty, because clear() runs
            // first.
            this._TCInputTableList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) vTCInputTableList.get(i));
        }
    } //-- void setTCInputTable(java.util.ArrayList) 

    /**
     * Method setTCInputTableAsReference
     * 
     * @param TCInputTableList
     */
    public void setTCInputTableAsReference(java.util.ArrayList TCInputTableList)
    {
        // The list is shared with the caller and not copied.
        this._TCInputTableList = TCInputTableList;
    } //-- void setTCInputTableAsReference(java.util.ArrayList) 

    /**
     * Method setTCOutputTable
     * 
     * @param index
     * @param vTCOutputTable
     */
    public void setTCOutputTable(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable vTCOutputTable)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCOutputTableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._TCOutputTableList.set(index, vTCOutputTable);
    } //-- void setTCOutputTable(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) 

    /**
     * Method setTCOutputTable
     * 
     * @param TCOutputTableArray
     */
    public void setTCOutputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable[] TCOutputTableArray)
    {
        //-- copy array
        _TCOutputTableList.clear();
        // The list is cleared before the array is read, so a null array leaves it empty before the
        // NullPointerException.
        for (int i = 0; i < TCOutputTableArray.length; i++) {
            this._TCOutputTableList.add(TCOutputTableArray[i]);
        }
    } //-- void setTCOutputTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable[]) 

    /**
     * Method setTCOutputTable
     * 
     * @param vTCOutputTableList
     */
    public void setTCOutputTable(java.util.ArrayList vTCOutputTableList)
    {
        //-- copy list
        _TCOutputTableList.clear();
        for (int i = 0; i < vTCOutputTableList.size(); i++) {
            // Passing this object's own reference list leaves it empty, because clear() runs
            // first.
            this._TCOutputTableList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) vTCOutputTableList.get(i));
        }
    } //-- void setTCOutputTable(java.util.ArrayList) 

    /**
     * Method setTCOutputTableAsReference
     * 
     * @param TCOutputTableList
     */
    public void setTCOutputTableAsReference(java.util.ArrayList TCOutputTableList)
    {
        // The list is shared with the caller and not copied.
        this._TCOutputTableList = TCOutputTableList;
    } //-- void setTCOutputTableAsReference(java.util.ArrayList) 

    /**
     * Method setTCProperty
     * 
     * @param index
     * @param vTCProperty
     */
    public void setTCProperty(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCPropertyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._TCPropertyList.set(index, vTCProperty);
    } //-- void setTCProperty(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method setTCProperty
     * 
     * @param TCPropertyArray
     */
    public void setTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] TCPropertyArray)
    {
        //-- copy array
        _TCPropertyList.clear();
        // The list is cleared before the array is read, so a null array leaves it empty before the
        // NullPointerException.
        for (int i = 0; i < TCPropertyArray.length; i++) {
            this._TCPropertyList.add(TCPropertyArray[i]);
        }
    } //-- void setTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[]) 

    /**
     * Method setTCProperty
     * 
     * @param vTCPropertyList
     */
    public void setTCProperty(java.util.ArrayList vTCPropertyList)
    {
        //-- copy list
        _TCPropertyList.clear();
        for (int i = 0; i < vTCPropertyList.size(); i++) {
            // Passing this object's own reference list leaves it empty, because clear() runs
            // first.
            this._TCPropertyList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) vTCPropertyList.get(i));
        }
    } //-- void setTCProperty(java.util.ArrayList) 

    /**
     * Method setTCPropertyAsReference
     * 
     * @param TCPropertyList
     */
    public void setTCPropertyAsReference(java.util.ArrayList TCPropertyList)
    {
        // The list is shared with the caller and not copied.
        this._TCPropertyList = TCPropertyList;
    } //-- void setTCPropertyAsReference(java.util.ArrayList) 

    /**
     * Method setTCTable
     * 
     * @param index
     * @param vTCTable
     */
    public void setTCTable(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable vTCTable)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCTableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._TCTableList.set(index, vTCTable);
    } //-- void setTCTable(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) 

    /**
     * Method setTCTable
     * 
     * @param TCTableArray
     */
    public void setTCTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable[] TCTableArray)
    {
        //-- copy array
        _TCTableList.clear();
        // The list is cleared before the array is read, so a null array leaves it empty before the
        // NullPointerException.
        for (int i = 0; i < TCTableArray.length; i++) {
            this._TCTableList.add(TCTableArray[i]);
        }
    } //-- void setTCTable(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable[]) 

    /**
     * Method setTCTable
     * 
     * @param vTCTableList
     */
    public void setTCTable(java.util.ArrayList vTCTableList)
    {
        //-- copy list
        _TCTableList.clear();
        for (int i = 0; i < vTCTableList.size(); i++) {
            // Passing this object's own reference list leaves it empty, because clear() runs
            // first.
            this._TCTableList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) vTCTableList.get(i));
        }
    } //-- void setTCTable(java.util.ArrayList) 

    /**
     * Method setTCTableAsReference
     * 
     * @param TCTableList
     */
    public void setTCTableAsReference(java.util.ArrayList TCTableList)
    {
        // The list is shared with the caller and not copied.
        this._TCTableList = TCTableList;
    } //-- void setTCTableAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'title'.
     * 
     * @param title the value of field 'title'.
     */
    public void setTitle(java.lang.String title)
    {
        this._title = title;
    } //-- void setTitle(java.lang.String) 

    /**
     * Sets the value of field 'toEnv'.
     * 
     * @param toEnv the value of field 'toEnv'.
     */
    public void setToEnv(java.lang.String toEnv)
    {
        this._toEnv = toEnv;
    } //-- void setToEnv(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object, so callers still have to cast it to TCHeader.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so nothing is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
