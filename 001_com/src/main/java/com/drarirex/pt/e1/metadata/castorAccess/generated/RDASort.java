package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASort.
 */
public class RDASort implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dbref.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref _dbref;

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID
     */
    private boolean _has_sectionID;

    /**
     * Field _objectID.
     */
    private long _objectID;

    /**
     * keeps track of state for field: _objectID
     */
    private boolean _has_objectID;

    /**
     * Field _sortOrder.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType _sortOrder;

    /**
     * Field _parentObjectID.
     */
    private long _parentObjectID;

    /**
     * keeps track of state for field: _parentObjectID
     */
    private boolean _has_parentObjectID;

    /**
     * Field _propertyFlags.
     */
    private long _propertyFlags;

    /**
     * keeps track of state for field: _propertyFlags
     */
    private boolean _has_propertyFlags;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDASort() 
     {
        // Castor needs this no-argument constructor to create an instance while unmarshalling.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Clears only presence; _objectID keeps its value and getObjectID still returns it.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Method deleteParentObjectID
     */
    public void deleteParentObjectID()
    {
        // Clears only presence; getParentObjectID still returns the last value.
        this._has_parentObjectID= false;
    } //-- void deleteParentObjectID() 

    /**
     * Method deletePropertyFlags
     */
    public void deletePropertyFlags()
    {
        // Clears only presence; the PropertyFlags attribute is then omitted, but getPropertyFlags
        // still returns the old value.
        this._has_propertyFlags= false;
    } //-- void deletePropertyFlags() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        // Clears only presence; getSectionID still returns the last value.
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Returns the value of field 'dbref'.
     * 
     * @return the value of field 'dbref'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref()
    {
        return this._dbref;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        // Returns 0 when never set. Use hasObjectID to tell an absent ID from a real 0.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'parentObjectID'.
     * 
     * @return the value of field 'parentObjectID'.
     */
    public long getParentObjectID()
    {
        // Returns 0 when never set; check hasParentObjectID.
        return this._parentObjectID;
    } //-- long getParentObjectID() 

    /**
     * Returns the value of field 'propertyFlags'.
     * 
     * @return the value of field 'propertyFlags'.
     */
    public long getPropertyFlags()
    {
        // The raw long is returned as stored, and it is 0 when never set; check hasPropertyFlags.
        return this._propertyFlags;
    } //-- long getPropertyFlags() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Returns the value of field 'sortOrder'.
     * 
     * @return the value of field 'sortOrder'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType getSortOrder()
    {
        // Null when no SortOrder was read or set.
        return this._sortOrder;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType getSortOrder() 

    /**
     * Method hasObjectID
     */
    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method hasParentObjectID
     */
    public boolean hasParentObjectID()
    {
        return this._has_parentObjectID;
    } //-- boolean hasParentObjectID() 

    /**
     * Method hasPropertyFlags
     */
    public boolean hasPropertyFlags()
    {
        return this._has_propertyFlags;
    } //-- boolean hasPropertyFlags() 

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
        try {
            // Only ValidationException becomes false; other exceptions from validation reach the
            // caller.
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
        
        // Castor maps this class through RDASortDescriptor. The call is declared to throw
        // ValidationException, so an invalid object can fail here instead of being written.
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
     * Sets the value of field 'dbref'.
     * 
     * @param dbref the value of field 'dbref'.
     */
    public void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref dbref)
    {
        // No presence flag: a null dbref means no Dbref element is written.
        this._dbref = dbref;
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // Example: new RDASort() followed by setObjectID(0) makes hasObjectID() true, so
        // ObjectID="0" is written; without the call the attribute is omitted.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'parentObjectID'.
     * 
     * @param parentObjectID the value of field 'parentObjectID'.
     */
    public void setParentObjectID(long parentObjectID)
    {
        this._parentObjectID = parentObjectID;
        this._has_parentObjectID = true;
    } //-- void setParentObjectID(long) 

    /**
     * Sets the value of field 'propertyFlags'.
     * 
     * @param propertyFlags the value of field 'propertyFlags'.
     */
    public void setPropertyFlags(long propertyFlags)
    {
        this._propertyFlags = propertyFlags;
        this._has_propertyFlags = true;
    } //-- void setPropertyFlags(long) 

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
     * Sets the value of field 'sortOrder'.
     * 
     * @param sortOrder the value of field 'sortOrder'.
     */
    public void setSortOrder(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType sortOrder)
    {
        // No delete method for this field; setting null is what removes SortOrder.
        this._sortOrder = sortOrder;
    } //-- void setSortOrder(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast throws ClassCastException if the input maps to another class. The return type
        // is still Object, so callers cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator per call runs the field validators registered in RDASortDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
