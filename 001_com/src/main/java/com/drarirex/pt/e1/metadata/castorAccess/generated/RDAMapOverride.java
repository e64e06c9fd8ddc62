package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAMapOverride.
 */
public class RDAMapOverride implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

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
     * Field _sequenceID.
     */
    private long _sequenceID;

    /**
     * keeps track of state for field: _sequenceID
     */
    private boolean _has_sequenceID;

    /**
     * Field _overrideFlags.
     */
    private long _overrideFlags;

    /**
     * keeps track of state for field: _overrideFlags
     */
    private boolean _has_overrideFlags;

    /**
     * Field _ddOverrides.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides _ddOverrides;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAMapOverride() 
     {
        // All has-flags start false and all longs start at 0, so no field counts as set until its
        // setter runs. ddOverrides starts null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Only the flag is cleared. getObjectID still returns the last value set, so check
        // hasObjectID first.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Method deleteOverrideFlags
     */
    public void deleteOverrideFlags()
    {
        this._has_overrideFlags= false;
    } //-- void deleteOverrideFlags() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Method deleteSequenceID
     */
    public void deleteSequenceID()
    {
        this._has_sequenceID= false;
    } //-- void deleteSequenceID() 

    /**
     * Returns the value of field 'ddOverrides'.
     * 
     * @return the value of field 'ddOverrides'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides getDdOverrides()
    {
        return this._ddOverrides;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides getDdOverrides() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        // Returns 0 before any setObjectID call, and the earlier value after deleteObjectID.
        // hasObjectID tells these cases apart.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'overrideFlags'.
     * 
     * @return the value of field 'overrideFlags'.
     */
    public long getOverrideFlags()
    {
        return this._overrideFlags;
    } //-- long getOverrideFlags() 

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
     * Returns the value of field 'sequenceID'.
     * 
     * @return the value of field 'sequenceID'.
     */
    public long getSequenceID()
    {
        return this._sequenceID;
    } //-- long getSequenceID() 

    /**
     * Method hasObjectID
     */
    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method hasOverrideFlags
     */
    public boolean hasOverrideFlags()
    {
        return this._has_overrideFlags;
    } //-- boolean hasOverrideFlags() 

    /**
     * Method hasSectionID
     */
    public boolean hasSectionID()
    {
        return this._has_sectionID;
    } //-- boolean hasSectionID() 

    /**
     * Method hasSequenceID
     */
    public boolean hasSequenceID()
    {
        return this._has_sequenceID;
    } //-- boolean hasSequenceID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false. Any other exception thrown by validate
        // propagates to the caller.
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
        
        // Castor locates this class's descriptor itself. The object may be validated while
        // marshalling, hence the ValidationException.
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
     * Sets the value of field 'ddOverrides'.
     * 
     * @param ddOverrides the value of field 'ddOverrides'.
     */
    public void setDdOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides ddOverrides)
    {
        // This object field has no has-flag: null is accepted and itself means absent.
        this._ddOverrides = ddOverrides;
    } //-- void setDdOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // Setting the flag makes the value count as present even when it is 0.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'overrideFlags'.
     * 
     * @param overrideFlags the value of field 'overrideFlags'.
     */
    public void setOverrideFlags(long overrideFlags)
    {
        this._overrideFlags = overrideFlags;
        this._has_overrideFlags = true;
    } //-- void setOverrideFlags(long) 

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
     * Sets the value of field 'sequenceID'.
     * 
     * @param sequenceID the value of field 'sequenceID'.
     */
    public void setSequenceID(long sequenceID)
    {
        this._sequenceID = sequenceID;
        this._has_sequenceID = true;
    } //-- void setSequenceID(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object, but the cast ensures any returned object is an
        // RDAMapOverride, so callers can cast safely.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is built on every call, so nothing is shared between validations.
        validator.validate(this);
    } //-- void validate() 

}
