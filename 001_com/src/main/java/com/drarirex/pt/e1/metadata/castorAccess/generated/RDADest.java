package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDADest.
 */
public class RDADest implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _objectID.
     */
    private long _objectID;

    /**
     * keeps track of state for field: _objectID
     */
    private boolean _has_objectID;

    /**
     * Field _flatFileFlag.
     */
    private boolean _flatFileFlag;

    /**
     * keeps track of state for field: _flatFileFlag
     */
    private boolean _has_flatFileFlag;

    /**
     * Field _operation.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType _operation = com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType.valueOf("INSERT_ONLY");

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID
     */
    private boolean _has_sectionID;

    /**
     * Field _tableName.
     */
    private java.lang.String _tableName;

    /**
     * Field _flatFilePath.
     */
    private java.lang.String _flatFilePath;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDADest() 
     {
        super();
        // The field initializer already sets INSERT_ONLY. Setting it again here passes the default
        // through setOperation as well.
        setOperation(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType.valueOf("INSERT_ONLY"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteFlatFileFlag
     */
    public void deleteFlatFileFlag()
    {
        // Clears only the presence flag; getFlatFileFlag keeps returning the last value set.
        this._has_flatFileFlag= false;
    } //-- void deleteFlatFileFlag() 

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Clears only the flag; getObjectID still returns the old value.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Returns the value of field 'flatFileFlag'.
     * 
     * @return the value of field 'flatFileFlag'.
     */
    public boolean getFlatFileFlag()
    {
        // Returns false when never set; use hasFlatFileFlag to tell absent from an explicit false.
        return this._flatFileFlag;
    } //-- boolean getFlatFileFlag() 

    /**
     * Returns the value of field 'flatFilePath'.
     * 
     * @return the value of field 'flatFilePath'.
     */
    public java.lang.String getFlatFilePath()
    {
        // Null when unset. String fields use null for absence instead of a flag.
        return this._flatFilePath;
    } //-- java.lang.String getFlatFilePath() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        // Returns 0 when never set; check hasObjectID first.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'operation'.
     * 
     * @return the value of field 'operation'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType getOperation()
    {
        // INSERT_ONLY unless changed, and null after setOperation(null).
        return this._operation;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType getOperation() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        // Returns 0 when never set; check hasSectionID first.
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Returns the value of field 'tableName'.
     * 
     * @return the value of field 'tableName'.
     */
    public java.lang.String getTableName()
    {
        return this._tableName;
    } //-- java.lang.String getTableName() 

    /**
     * Method hasFlatFileFlag
     */
    public boolean hasFlatFileFlag()
    {
        return this._has_flatFileFlag;
    } //-- boolean hasFlatFileFlag() 

    /**
     * Method hasObjectID
     */
    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method hasSectionID
     */
    public boolean hasSectionID()
    {
        return this._has_sectionID;
    } //-- boolean hasSectionID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // A ValidationException becomes false; other exceptions propagate.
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
     * Sets the value of field 'flatFileFlag'.
     * 
     * @param flatFileFlag the value of field 'flatFileFlag'.
     */
    public void setFlatFileFlag(boolean flatFileFlag)
    {
        this._flatFileFlag = flatFileFlag;
        // Any value, false included, marks the flag as present.
        this._has_flatFileFlag = true;
    } //-- void setFlatFileFlag(boolean) 

    /**
     * Sets the value of field 'flatFilePath'.
     * 
     * @param flatFilePath the value of field 'flatFilePath'.
     */
    public void setFlatFilePath(java.lang.String flatFilePath)
    {
        this._flatFilePath = flatFilePath;
    } //-- void setFlatFilePath(java.lang.String) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // Any value, 0 included, marks objectID as present.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'operation'.
     * 
     * @param operation the value of field 'operation'.
     */
    public void setOperation(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType operation)
    {
        // No null check: passing null replaces the INSERT_ONLY default.
        this._operation = operation;
    } //-- void setOperation(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType) 

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
        this._has_sectionID = true;
    } //-- void setSectionID(long) 

    /**
     * Sets the value of field 'tableName'.
     * 
     * @param tableName the value of field 'tableName'.
     */
    public void setTableName(java.lang.String tableName)
    {
        // Nothing in this class ties tableName, flatFilePath and flatFileFlag to each other.
        this._tableName = tableName;
    } //-- void setTableName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is already an RDADest but is returned as Object, so callers must cast it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Each call uses a new Validator, which checks the object against its class descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
