package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAJoin.
 */
public class RDAJoin implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _RDAChildDBRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef _RDAChildDBRef;

    /**
     * Field _RDAParentDBRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef _RDAParentDBRef;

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
     * Field _parentDerived.
     */
    private boolean _parentDerived;

    /**
     * keeps track of state for field: _parentDerived
     */
    private boolean _has_parentDerived;

    /**
     * Field _parentObjectID.
     */
    private long _parentObjectID;

    /**
     * keeps track of state for field: _parentObjectID
     */
    private boolean _has_parentObjectID;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAJoin() 
     {
        // All four primitive fields start with their has-flags false. Both references start null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Clears only the flag. _objectID keeps its last value, so getObjectID can still return
        // it.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Method deleteParentDerived
     */
    public void deleteParentDerived()
    {
        // After this, getParentDerived returns the old value or false. Use hasParentDerived to
        // tell an unset field from a stored false.
        this._has_parentDerived= false;
    } //-- void deleteParentDerived() 

    /**
     * Method deleteParentObjectID
     */
    public void deleteParentObjectID()
    {
        this._has_parentObjectID= false;
    } //-- void deleteParentObjectID() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        // Returns 0 when never set. 0 and unset differ only through hasObjectID.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'parentDerived'.
     * 
     * @return the value of field 'parentDerived'.
     */
    public boolean getParentDerived()
    {
        // false here may mean "not set"; check hasParentDerived.
        return this._parentDerived;
    } //-- boolean getParentDerived() 

    /**
     * Returns the value of field 'parentObjectID'.
     * 
     * @return the value of field 'parentObjectID'.
     */
    public long getParentObjectID()
    {
        // Returns 0 or a stale value when unset; check hasParentObjectID.
        return this._parentObjectID;
    } //-- long getParentObjectID() 

    /**
     * Returns the value of field 'RDAChildDBRef'.
     * 
     * @return the value of field 'RDAChildDBRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef getRDAChildDBRef()
    {
        // The reference fields have no has-flag; null is the only sign that the field is absent.
        return this._RDAChildDBRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef getRDAChildDBRef() 

    /**
     * Returns the value of field 'RDAParentDBRef'.
     * 
     * @return the value of field 'RDAParentDBRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef getRDAParentDBRef()
    {
        return this._RDAParentDBRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef getRDAParentDBRef() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        // Returns 0 or a stale value when unset; check hasSectionID first.
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Method hasObjectID
     */
    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method hasParentDerived
     */
    public boolean hasParentDerived()
    {
        return this._has_parentDerived;
    } //-- boolean hasParentDerived() 

    /**
     * Method hasParentObjectID
     */
    public boolean hasParentObjectID()
    {
        return this._has_parentObjectID;
    } //-- boolean hasParentObjectID() 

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
        // Every ValidationException is turned into false, so the cause is lost. Call validate
        // directly to get it.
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
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // The flag is set even for 0, so setObjectID(0) counts as present.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'parentDerived'.
     * 
     * @param parentDerived the value of field 'parentDerived'.
     */
    public void setParentDerived(boolean parentDerived)
    {
        this._parentDerived = parentDerived;
        // setParentDerived(false) marks the field present, unlike deleteParentDerived.
        this._has_parentDerived = true;
    } //-- void setParentDerived(boolean) 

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
     * Sets the value of field 'RDAChildDBRef'.
     * 
     * @param RDAChildDBRef the value of field 'RDAChildDBRef'.
     */
    public void setRDAChildDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef RDAChildDBRef)
    {
        // Stored as given, with no copy. Passing null removes the child reference.
        this._RDAChildDBRef = RDAChildDBRef;
    } //-- void setRDAChildDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef) 

    /**
     * Sets the value of field 'RDAParentDBRef'.
     * 
     * @param RDAParentDBRef the value of field 'RDAParentDBRef'.
     */
    public void setRDAParentDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef RDAParentDBRef)
    {
        this._RDAParentDBRef = RDAParentDBRef;
    } //-- void setRDAParentDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef) 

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
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object even though it is cast to RDAJoin; callers must cast
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so no state is shared between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
