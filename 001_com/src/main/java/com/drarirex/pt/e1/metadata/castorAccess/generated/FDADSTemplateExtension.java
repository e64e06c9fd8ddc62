package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDADSTemplateExtension.
 */
public class FDADSTemplateExtension implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSItemList.
     */
    private java.util.ArrayList _DSItemList;

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _controlId.
     */
    private long _controlId;

    /**
     * keeps track of state for field: _controlId
     */
    private boolean _has_controlId;

    /**
     * Field _eventId.
     */
    private int _eventId;

    /**
     * keeps track of state for field: _eventId
     */
    private boolean _has_eventId;

    /**
     * Field _childSubformProxyId.
     */
    private long _childSubformProxyId;

    /**
     * keeps track of state for field: _childSubformProxyId
     */
    private boolean _has_childSubformProxyId;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDADSTemplateExtension() 
     {
        super();
        // The list is created up front so the DS item methods can be used on a fresh object
        // without a null check.
        this._DSItemList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDSItem
     * 
     * @param vDSItem
     */
    public void addDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem vDSItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // Nulls and duplicates are accepted without checks.
        this._DSItemList.add(vDSItem);
    } //-- void addDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) 

    /**
     * Method addDSItem
     * 
     * @param index
     * @param vDSItem
     */
    public void addDSItem(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem vDSItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal the current size, which appends. Anything outside 0..size throws
        // IndexOutOfBoundsException.
        this._DSItemList.add(index, vDSItem);
    } //-- void addDSItem(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) 

    /**
     * Method clearDSItem
     */
    public void clearDSItem()
    {
        this._DSItemList.clear();
    } //-- void clearDSItem() 

    /**
     * Method deleteChildSubformProxyId
     */
    public void deleteChildSubformProxyId()
    {
        // Only the presence flag is cleared. The old number stays in the field and
        // getChildSubformProxyId still returns it, so callers must check hasChildSubformProxyId
        // first. The descriptor's getValue returns null while the flag is false, so the attribute
        // is left out when marshalling.
        this._has_childSubformProxyId= false;
    } //-- void deleteChildSubformProxyId() 

    /**
     * Method deleteControlId
     */
    public void deleteControlId()
    {
        // Clears only the flag. getControlId keeps returning the last value set.
        this._has_controlId= false;
    } //-- void deleteControlId() 

    /**
     * Method deleteEventId
     */
    public void deleteEventId()
    {
        // Clears only the flag. getEventId keeps returning the last value set.
        this._has_eventId= false;
    } //-- void deleteEventId() 

    /**
     * Method enumerateDSItem
     */
    public java.util.Enumeration enumerateDSItem()
    {
        // The enumeration walks the live list. Changing the list while enumerating makes the
        // ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._DSItemList.iterator());
    } //-- java.util.Enumeration enumerateDSItem() 

    /**
     * Returns the value of field 'childSubformProxyId'.
     * 
     * @return the value of field 'childSubformProxyId'.
     */
    public long getChildSubformProxyId()
    {
        return this._childSubformProxyId;
    } //-- long getChildSubformProxyId() 

    /**
     * Returns the value of field 'controlId'.
     * 
     * @return the value of field 'controlId'.
     */
    public long getControlId()
    {
        return this._controlId;
    } //-- long getControlId() 

    /**
     * Method getDSItem
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem getDSItem(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSItemList.size())) {
            // Valid indexes run from 0 to size - 1. For an empty list, every index is rejected.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) _DSItemList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem getDSItem(int) 

    /**
     * Method getDSItem
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem[] getDSItem()
    {
        int size = this._DSItemList.size();
        // A new array is built on every call, and an empty list yields a zero-length array, never
        // null.
        com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) _DSItemList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem[] getDSItem() 

    /**
     * Method getDSItemAsReference
     */
    public java.util.ArrayList getDSItemAsReference()
    {
        // Returns the internal list itself. Adding or removing through it changes this object
        // directly, with no type check on what is added.
        return _DSItemList;
    } //-- java.util.ArrayList getDSItemAsReference() 

    /**
     * Method getDSItemCount
     */
    public int getDSItemCount()
    {
        return this._DSItemList.size();
    } //-- int getDSItemCount() 

    /**
     * Returns the value of field 'eventId'.
     * 
     * @return the value of field 'eventId'.
     */
    public int getEventId()
    {
        return this._eventId;
    } //-- int getEventId() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Method hasChildSubformProxyId
     */
    public boolean hasChildSubformProxyId()
    {
        return this._has_childSubformProxyId;
    } //-- boolean hasChildSubformProxyId() 

    /**
     * Method hasControlId
     */
    public boolean hasControlId()
    {
        return this._has_controlId;
    } //-- boolean hasControlId() 

    /**
     * Method hasEventId
     */
    public boolean hasEventId()
    {
        return this._has_eventId;
    } //-- boolean hasEventId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false. Other runtime exceptions from
            // validation still propagate.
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
     * Method removeDSItem
     * 
     * @param vDSItem
     */
    public boolean removeDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem vDSItem)
    {
        // Only the first element equal to vDSItem is removed. The result is false when none
        // matches.
        boolean removed = _DSItemList.remove(vDSItem);
        return removed;
    } //-- boolean removeDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) 

    /**
     * Sets the value of field 'childSubformProxyId'.
     * 
     * @param childSubformProxyId the value of field 'childSubformProxyId'.
     */
    public void setChildSubformProxyId(long childSubformProxyId)
    {
        this._childSubformProxyId = childSubformProxyId;
        // Setting the value marks it present, so the attribute is written even when the value is
        // 0.
        this._has_childSubformProxyId = true;
    } //-- void setChildSubformProxyId(long) 

    /**
     * Sets the value of field 'controlId'.
     * 
     * @param controlId the value of field 'controlId'.
     */
    public void setControlId(long controlId)
    {
        this._controlId = controlId;
        this._has_controlId = true;
    } //-- void setControlId(long) 

    /**
     * Method setDSItem
     * 
     * @param index
     * @param vDSItem
     */
    public void setDSItem(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem vDSItem)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Only an existing slot can be replaced. Use addDSItem to grow the list.
        this._DSItemList.set(index, vDSItem);
    } //-- void setDSItem(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) 

    /**
     * Method setDSItem
     * 
     * @param DSItemArray
     */
    public void setDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem[] DSItemArray)
    {
        //-- copy array
        _DSItemList.clear();
        // Only references are copied. Later changes to the array do not reach the list, but the
        // DSItem objects are shared. A null array throws NullPointerException after the list has
        // already been cleared.
        for (int i = 0; i < DSItemArray.length; i++) {
            this._DSItemList.add(DSItemArray[i]);
        }
    } //-- void setDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem[]) 

    /**
     * Method setDSItem
     * 
     * @param vDSItemList
     */
    public void setDSItem(java.util.ArrayList vDSItemList)
    {
        //-- copy list
        _DSItemList.clear();
        for (int i = 0; i < vDSItemList.size(); i++) {
            // Each element is cast as it is copied. A non-DSItem element throws ClassCastException
            // after the clear, leaving only the elements before it in the list.
            this._DSItemList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) vDSItemList.get(i));
        }
    } //-- void setDSItem(java.util.ArrayList) 

    /**
     * Method setDSItemAsReference
     * 
     * @param DSItemList
     */
    public void setDSItemAsReference(java.util.ArrayList DSItemList)
    {
        // The given list is kept as is, not copied, so later changes on either side are shared.
        // Passing null makes every later DS item method throw NullPointerException.
        this._DSItemList = DSItemList;
    } //-- void setDSItemAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'eventId'.
     * 
     * @param eventId the value of field 'eventId'.
     */
    public void setEventId(int eventId)
    {
        this._eventId = eventId;
        this._has_eventId = true;
    } //-- void setEventId(int) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        // formName has no presence flag, so null is what marks it absent.
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object, so callers must cast it back to
        // FDADSTemplateExtension.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
