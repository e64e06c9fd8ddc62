package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRCOMEvent.
 */
public class GBRCOMEvent extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _variableId.
     */
    private long _variableId;

    /**
     * keeps track of state for field: _variableId
     */
    private boolean _has_variableId;

    /**
     * Field _DSOBJList.
     */
    private java.util.ArrayList _DSOBJList;

    /**
     * Field _connectionPointId.
     */
    private java.lang.String _connectionPointId;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRCOMEvent() 
     {
        super();
        // The list starts empty, not null. Only setDSOBJAsReference can later replace it.
        this._DSOBJList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDSOBJ
     * 
     * @param vDSOBJ
     */
    public void addDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. ArrayList also accepts a null entry here.
        this._DSOBJList.add(vDSOBJ);
    } //-- void addDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method addDSOBJ
     * 
     * @param index
     * @param vDSOBJ
     */
    public void addDSOBJ(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may range from 0 to the current count inclusive. Otherwise ArrayList throws
        // IndexOutOfBoundsException.
        this._DSOBJList.add(index, vDSOBJ);
    } //-- void addDSOBJ(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method clearDSOBJ
     */
    public void clearDSOBJ()
    {
        this._DSOBJList.clear();
    } //-- void clearDSOBJ() 

    /**
     * Method deleteVariableId
     */
    public void deleteVariableId()
    {
        // Only the flag is cleared. _variableId keeps its old value, so getVariableId still
        // returns it after a delete.
        this._has_variableId= false;
    } //-- void deleteVariableId() 

    /**
     * Method enumerateDSOBJ
     */
    public java.util.Enumeration enumerateDSOBJ()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._DSOBJList.iterator());
    } //-- java.util.Enumeration enumerateDSOBJ() 

    /**
     * Returns the value of field 'connectionPointId'.
     * 
     * @return the value of field 'connectionPointId'.
     */
    public java.lang.String getConnectionPointId()
    {
        return this._connectionPointId;
    } //-- java.lang.String getConnectionPointId() 

    /**
     * Method getDSOBJ
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSOBJList.size())) {
            // Valid indices run from 0 to count minus 1. An empty list rejects every index.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) _DSOBJList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ(int) 

    /**
     * Method getDSOBJ
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] getDSOBJ()
    {
        int size = this._DSOBJList.size();
        // A new array on each call. Changing its slots does not touch the list, but the DSOBJ
        // objects are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) _DSOBJList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] getDSOBJ() 

    /**
     * Method getDSOBJAsReference
     */
    public java.util.ArrayList getDSOBJAsReference()
    {
        // Live list: changes made through it go straight into this record.
        return _DSOBJList;
    } //-- java.util.ArrayList getDSOBJAsReference() 

    /**
     * Method getDSOBJCount
     */
    public int getDSOBJCount()
    {
        return this._DSOBJList.size();
    } //-- int getDSOBJCount() 

    /**
     * Returns the value of field 'variableId'.
     * 
     * @return the value of field 'variableId'.
     */
    public long getVariableId()
    {
        // Returns 0 both for an explicit 0 and for a never-set value. Use hasVariableId to tell
        // them apart.
        return this._variableId;
    } //-- long getVariableId() 

    /**
     * Method hasVariableId
     */
    public boolean hasVariableId()
    {
        return this._has_variableId;
    } //-- boolean hasVariableId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false. Other runtime exceptions still propagate.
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
        
        // Marshalling can reject an object that fails validation, hence the declared
        // ValidationException.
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
     * Method removeDSOBJ
     * 
     * @param vDSOBJ
     */
    public boolean removeDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
    {
        // Removes the first element equal by equals only. Returns false when nothing matches.
        boolean removed = _DSOBJList.remove(vDSOBJ);
        return removed;
    } //-- boolean removeDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Sets the value of field 'connectionPointId'.
     * 
     * @param connectionPointId the value of field 'connectionPointId'.
     */
    public void setConnectionPointId(java.lang.String connectionPointId)
    {
        this._connectionPointId = connectionPointId;
    } //-- void setConnectionPointId(java.lang.String) 

    /**
     * Method setDSOBJ
     * 
     * @param index
     * @param vDSOBJ
     */
    public void setDSOBJ(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSOBJList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._DSOBJList.set(index, vDSOBJ);
    } //-- void setDSOBJ(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method setDSOBJ
     * 
     * @param DSOBJArray
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] DSOBJArray)
    {
        //-- copy array
        _DSOBJList.clear();
        // Clearing first means the array replaces the contents. The array itself is not retained.
        for (int i = 0; i < DSOBJArray.length; i++) {
            this._DSOBJList.add(DSOBJArray[i]);
        }
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[]) 

    /**
     * Method setDSOBJ
     * 
     * @param vDSOBJList
     */
    public void setDSOBJ(java.util.ArrayList vDSOBJList)
    {
        //-- copy list
        _DSOBJList.clear();
        for (int i = 0; i < vDSOBJList.size(); i++) {
            // Every element must be a DSOBJ, or the cast throws ClassCastException.
            this._DSOBJList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) vDSOBJList.get(i));
        }
    } //-- void setDSOBJ(java.util.ArrayList) 

    /**
     * Method setDSOBJAsReference
     * 
     * @param DSOBJList
     */
    public void setDSOBJAsReference(java.util.ArrayList DSOBJList)
    {
        // Keeps the caller's list itself, so later changes through either reference are shared. A
        // null list makes the other list methods throw NullPointerException.
        this._DSOBJList = DSOBJList;
    } //-- void setDSOBJAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'variableId'.
     * 
     * @param variableId the value of field 'variableId'.
     */
    public void setVariableId(long variableId)
    {
        this._variableId = variableId;
        // Marks the value present, so 0 set here is distinguishable from unset.
        this._has_variableId = true;
    } //-- void setVariableId(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object, so callers must cast it to GBRCOMEvent.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator on each call checks this object against its descriptor rules.
        validator.validate(this);
    } //-- void validate() 

}
