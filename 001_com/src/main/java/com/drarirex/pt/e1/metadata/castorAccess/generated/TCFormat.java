package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCFormat.
 */
public class TCFormat implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _TCPropertyList.
     */
    private java.util.ArrayList _TCPropertyList;

    /**
     * Field _CRE_HEADER.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER _CRE_HEADER;

    /**
     * Field _refBasedDataColumn.
     */
    private int _refBasedDataColumn;

    /**
     * keeps track of state for field: _refBasedDataColumn
     */
    private boolean _has_refBasedDataColumn;

    /**
     * Field _refBufferColumnDescriptionList.
     */
    private java.util.ArrayList _refBufferColumnDescriptionList;

    /**
     * Field _name.
     */
    private java.lang.String _name;

    /**
     * Field _sequence.
     */
    private int _sequence;

    /**
     * keeps track of state for field: _sequence
     */
    private boolean _has_sequence;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCFormat() 
     {
        // Both lists start empty, so getters and counts work before anything is added. Only the
        // AsReference setters can replace them, and they accept null.
        super();
        this._TCPropertyList = new java.util.ArrayList();
        this._refBufferColumnDescriptionList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addRefBufferColumnDescription
     * 
     * @param vRefBufferColumnDescription
     */
    public void addRefBufferColumnDescription(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription vRefBufferColumnDescription)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends, keeping duplicates and null entries.
        this._refBufferColumnDescriptionList.add(vRefBufferColumnDescription);
    } //-- void addRefBufferColumnDescription(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) 

    /**
     * Method addRefBufferColumnDescription
     * 
     * @param index
     * @param vRefBufferColumnDescription
     */
    public void addRefBufferColumnDescription(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription vRefBufferColumnDescription)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal the current size, which appends. An index below 0 or above the size
        // makes the list throw IndexOutOfBoundsException.
        this._refBufferColumnDescriptionList.add(index, vRefBufferColumnDescription);
    } //-- void addRefBufferColumnDescription(int, com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) 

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
     * Method clearRefBufferColumnDescription
     */
    public void clearRefBufferColumnDescription()
    {
        this._refBufferColumnDescriptionList.clear();
    } //-- void clearRefBufferColumnDescription() 

    /**
     * Method clearTCProperty
     */
    public void clearTCProperty()
    {
        this._TCPropertyList.clear();
    } //-- void clearTCProperty() 

    /**
     * Method deleteRefBasedDataColumn
     */
    public void deleteRefBasedDataColumn()
    {
        // Only the flag is cleared. getRefBasedDataColumn keeps returning the old value, so
        // callers must check hasRefBasedDataColumn first.
        this._has_refBasedDataColumn= false;
    } //-- void deleteRefBasedDataColumn() 

    /**
     * Method deleteSequence
     */
    public void deleteSequence()
    {
        // As with refBasedDataColumn, the stored value survives and only hasSequence turns false.
        // Before any set, getSequence returns 0 and hasSequence returns false.
        this._has_sequence= false;
    } //-- void deleteSequence() 

    /**
     * Method enumerateRefBufferColumnDescription
     */
    public java.util.Enumeration enumerateRefBufferColumnDescription()
    {
        // The enumeration reads the live list. Adding or removing entries while it is in use makes
        // the next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._refBufferColumnDescriptionList.iterator());
    } //-- java.util.Enumeration enumerateRefBufferColumnDescription() 

    /**
     * Method enumerateTCProperty
     */
    public java.util.Enumeration enumerateTCProperty()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._TCPropertyList.iterator());
    } //-- java.util.Enumeration enumerateTCProperty() 

    /**
     * Returns the value of field 'CRE_HEADER'.
     * 
     * @return the value of field 'CRE_HEADER'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER()
    {
        return this._CRE_HEADER;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Returns the value of field 'refBasedDataColumn'.
     * 
     * @return the value of field 'refBasedDataColumn'.
     */
    public int getRefBasedDataColumn()
    {
        return this._refBasedDataColumn;
    } //-- int getRefBasedDataColumn() 

    /**
     * Method getRefBufferColumnDescription
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription getRefBufferColumnDescription(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._refBufferColumnDescriptionList.size())) {
            // Valid indexes run from 0 to getRefBufferColumnDescriptionCount() minus 1.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) _refBufferColumnDescriptionList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription getRefBufferColumnDescription(int) 

    /**
     * Method getRefBufferColumnDescription
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription[] getRefBufferColumnDescription()
    {
        int size = this._refBufferColumnDescriptionList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription[size];
        for (int index = 0; index < size; index++) {
            // The list is raw, so an entry of another type put in through the AsReference methods
            // fails this cast with ClassCastException.
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) _refBufferColumnDescriptionList.get(index);
        }
        // The array is a new snapshot: replacing its slots does not touch the list, though the
        // element objects are shared.
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription[] getRefBufferColumnDescription() 

    /**
     * Method getRefBufferColumnDescriptionAsReference
     */
    public java.util.ArrayList getRefBufferColumnDescriptionAsReference()
    {
        // Returns the live list, not a copy. Changes made through it are seen by this object and
        // by later marshalling.
        return _refBufferColumnDescriptionList;
    } //-- java.util.ArrayList getRefBufferColumnDescriptionAsReference() 

    /**
     * Method getRefBufferColumnDescriptionCount
     */
    public int getRefBufferColumnDescriptionCount()
    {
        return this._refBufferColumnDescriptionList.size();
    } //-- int getRefBufferColumnDescriptionCount() 

    /**
     * Returns the value of field 'sequence'.
     * 
     * @return the value of field 'sequence'.
     */
    public int getSequence()
    {
        return this._sequence;
    } //-- int getSequence() 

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
     * Method hasRefBasedDataColumn
     */
    public boolean hasRefBasedDataColumn()
    {
        return this._has_refBasedDataColumn;
    } //-- boolean hasRefBasedDataColumn() 

    /**
     * Method hasSequence
     */
    public boolean hasSequence()
    {
        return this._has_sequence;
    } //-- boolean hasSequence() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; any other exception thrown during validation
        // still propagates.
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
     * Method removeRefBufferColumnDescription
     * 
     * @param vRefBufferColumnDescription
     */
    public boolean removeRefBufferColumnDescription(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription vRefBufferColumnDescription)
    {
        // Removes only the first entry equal by equals(). Returns false and leaves the list
        // unchanged when none matches.
        boolean removed = _refBufferColumnDescriptionList.remove(vRefBufferColumnDescription);
        return removed;
    } //-- boolean removeRefBufferColumnDescription(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) 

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
     * Sets the value of field 'CRE_HEADER'.
     * 
     * @param CRE_HEADER the value of field 'CRE_HEADER'.
     */
    public void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER CRE_HEADER)
    {
        this._CRE_HEADER = CRE_HEADER;
    } //-- void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Sets the value of field 'refBasedDataColumn'.
     * 
     * @param refBasedDataColumn the value of field 'refBasedDataColumn'.
     */
    public void setRefBasedDataColumn(int refBasedDataColumn)
    {
        this._refBasedDataColumn = refBasedDataColumn;
        // Setting the flag is what makes hasRefBasedDataColumn report the value; without it the
        // value counts as absent.
        this._has_refBasedDataColumn = true;
    } //-- void setRefBasedDataColumn(int) 

    /**
     * Method setRefBufferColumnDescription
     * 
     * @param index
     * @param vRefBufferColumnDescription
     */
    public void setRefBufferColumnDescription(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription vRefBufferColumnDescription)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._refBufferColumnDescriptionList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place. Unlike the indexed add, an index equal to the size is rejected.
        this._refBufferColumnDescriptionList.set(index, vRefBufferColumnDescription);
    } //-- void setRefBufferColumnDescription(int, com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) 

    /**
     * Method setRefBufferColumnDescription
     * 
     * @param refBufferColumnDescriptionArray
     */
    public void setRefBufferColumnDescription(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription[] refBufferColumnDescriptionArray)
    {
        //-- copy array
        _refBufferColumnDescriptionList.clear();
        // The list is cleared before the array is read, so a null array throws
        // NullPointerException after the list has already been emptied.
        for (int i = 0; i < refBufferColumnDescriptionArray.length; i++) {
            this._refBufferColumnDescriptionList.add(refBufferColumnDescriptionArray[i]);
        }
    } //-- void setRefBufferColumnDescription(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription[]) 

    /**
     * Method setRefBufferColumnDescription
     * 
     * @param vRefBufferColumnDescriptionList
     */
    public void setRefBufferColumnDescription(java.util.ArrayList vRefBufferColumnDescriptionList)
    {
        //-- copy list
        _refBufferColumnDescriptionList.clear();
        // Clearing runs first. Passing in the list from getRefBufferColumnDescriptionAsReference
        // is passing this same list, so it ends up empty. Each entry is cast, so an entry of the
        // wrong type stops the copy part way.
        for (int i = 0; i < vRefBufferColumnDescriptionList.size(); i++) {
            this._refBufferColumnDescriptionList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) vRefBufferColumnDescriptionList.get(i));
        }
    } //-- void setRefBufferColumnDescription(java.util.ArrayList) 

    /**
     * Method setRefBufferColumnDescriptionAsReference
     * 
     * @param refBufferColumnDescriptionList
     */
    public void setRefBufferColumnDescriptionAsReference(java.util.ArrayList refBufferColumnDescriptionList)
    {
        // Stores the caller's list itself, so later changes on either side are shared. A null here
        // makes the other list methods throw NullPointerException.
        this._refBufferColumnDescriptionList = refBufferColumnDescriptionList;
    } //-- void setRefBufferColumnDescriptionAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'sequence'.
     * 
     * @param sequence the value of field 'sequence'.
     */
    public void setSequence(int sequence)
    {
        this._sequence = sequence;
        // The flag is paired with the int, and deleteSequence clears only the flag.
        this._has_sequence = true;
    } //-- void setSequence(int) 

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
        // Passing in this object's own list from getTCPropertyAsReference empties it, because
        // clear runs on that same list before the copy loop.
        for (int i = 0; i < vTCPropertyList.size(); i++) {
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
        // Shares the caller's list, with the same effects as
        // setRefBufferColumnDescriptionAsReference.
        this._TCPropertyList = TCPropertyList;
    } //-- void setTCPropertyAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the value is a TCFormat, so callers still
        // need a cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, and nothing is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
