package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAMap.
 */
public class RDAMap implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _derived.
     */
    private boolean _derived;

    /**
     * keeps track of state for field: _derived
     */
    private boolean _has_derived;

    /**
     * Field _RDAMapChoice.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice _RDAMapChoice;

    /**
     * Field _RDASourceDBRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef _RDASourceDBRef;

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID
     */
    private boolean _has_sectionID;

    /**
     * Field _sourceSectionID.
     */
    private long _sourceSectionID;

    /**
     * keeps track of state for field: _sourceSectionID
     */
    private boolean _has_sourceSectionID;

    /**
     * Field _targetObjectID.
     */
    private long _targetObjectID;

    /**
     * keeps track of state for field: _targetObjectID
     */
    private boolean _has_targetObjectID;

    /**
     * Field _sourceObjectID.
     */
    private long _sourceObjectID;

    /**
     * keeps track of state for field: _sourceObjectID
     */
    private boolean _has_sourceObjectID;

    /**
     * Field _sequenceID.
     */
    private long _sequenceID;

    /**
     * keeps track of state for field: _sequenceID
     */
    private boolean _has_sequenceID;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAMap() 
     {
        // Every has-flag starts false and both references start null, so a new RDAMap has no
        // attributes or children present until setters run.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDerived
     */
    public void deleteDerived()
    {
        // Only the flag is cleared. _derived keeps its old value, so callers must test hasDerived
        // before trusting getDerived.
        this._has_derived= false;
    } //-- void deleteDerived() 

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
     * Method deleteSourceObjectID
     */
    public void deleteSourceObjectID()
    {
        this._has_sourceObjectID= false;
    } //-- void deleteSourceObjectID() 

    /**
     * Method deleteSourceSectionID
     */
    public void deleteSourceSectionID()
    {
        this._has_sourceSectionID= false;
    } //-- void deleteSourceSectionID() 

    /**
     * Method deleteTargetObjectID
     */
    public void deleteTargetObjectID()
    {
        this._has_targetObjectID= false;
    } //-- void deleteTargetObjectID() 

    /**
     * Returns the value of field 'derived'.
     * 
     * @return the value of field 'derived'.
     */
    public boolean getDerived()
    {
        // Returns false when never set. Only hasDerived tells an unset value from an explicit
        // false.
        return this._derived;
    } //-- boolean getDerived() 

    /**
     * Returns the value of field 'RDAMapChoice'.
     * 
     * @return the value of field 'RDAMapChoice'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice getRDAMapChoice()
    {
        return this._RDAMapChoice;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice getRDAMapChoice() 

    /**
     * Returns the value of field 'RDASourceDBRef'.
     * 
     * @return the value of field 'RDASourceDBRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef getRDASourceDBRef()
    {
        return this._RDASourceDBRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef getRDASourceDBRef() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        // Returns 0 when sectionID was never set or was deleted. Check hasSectionID first.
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
     * Returns the value of field 'sourceObjectID'.
     * 
     * @return the value of field 'sourceObjectID'.
     */
    public long getSourceObjectID()
    {
        return this._sourceObjectID;
    } //-- long getSourceObjectID() 

    /**
     * Returns the value of field 'sourceSectionID'.
     * 
     * @return the value of field 'sourceSectionID'.
     */
    public long getSourceSectionID()
    {
        return this._sourceSectionID;
    } //-- long getSourceSectionID() 

    /**
     * Returns the value of field 'targetObjectID'.
     * 
     * @return the value of field 'targetObjectID'.
     */
    public long getTargetObjectID()
    {
        return this._targetObjectID;
    } //-- long getTargetObjectID() 

    /**
     * Method hasDerived
     */
    public boolean hasDerived()
    {
        return this._has_derived;
    } //-- boolean hasDerived() 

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
     * Method hasSourceObjectID
     */
    public boolean hasSourceObjectID()
    {
        return this._has_sourceObjectID;
    } //-- boolean hasSourceObjectID() 

    /**
     * Method hasSourceSectionID
     */
    public boolean hasSourceSectionID()
    {
        return this._has_sourceSectionID;
    } //-- boolean hasSourceSectionID() 

    /**
     * Method hasTargetObjectID
     */
    public boolean hasTargetObjectID()
    {
        return this._has_targetObjectID;
    } //-- boolean hasTargetObjectID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Converts a ValidationException into false. Any other runtime exception from
            // validation still propagates.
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
        
        // Marshals through Castor's static Marshaller, which may throw ValidationException before
        // writing.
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
     * Sets the value of field 'derived'.
     * 
     * @param derived the value of field 'derived'.
     */
    public void setDerived(boolean derived)
    {
        this._derived = derived;
        // Setting the flag is what makes the value count as present. Assigning _derived directly
        // would leave it unset for marshalling.
        this._has_derived = true;
    } //-- void setDerived(boolean) 

    /**
     * Sets the value of field 'RDAMapChoice'.
     * 
     * @param RDAMapChoice the value of field 'RDAMapChoice'.
     */
    public void setRDAMapChoice(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice RDAMapChoice)
    {
        // No has-flag for object fields: null means absent, and passing null removes the choice.
        this._RDAMapChoice = RDAMapChoice;
    } //-- void setRDAMapChoice(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice) 

    /**
     * Sets the value of field 'RDASourceDBRef'.
     * 
     * @param RDASourceDBRef the value of field 'RDASourceDBRef'.
     */
    public void setRDASourceDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef RDASourceDBRef)
    {
        this._RDASourceDBRef = RDASourceDBRef;
    } //-- void setRDASourceDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef) 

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
     * Sets the value of field 'sourceObjectID'.
     * 
     * @param sourceObjectID the value of field 'sourceObjectID'.
     */
    public void setSourceObjectID(long sourceObjectID)
    {
        this._sourceObjectID = sourceObjectID;
        this._has_sourceObjectID = true;
    } //-- void setSourceObjectID(long) 

    /**
     * Sets the value of field 'sourceSectionID'.
     * 
     * @param sourceSectionID the value of field 'sourceSectionID'.
     */
    public void setSourceSectionID(long sourceSectionID)
    {
        this._sourceSectionID = sourceSectionID;
        this._has_sourceSectionID = true;
    } //-- void setSourceSectionID(long) 

    /**
     * Sets the value of field 'targetObjectID'.
     * 
     * @param targetObjectID the value of field 'targetObjectID'.
     */
    public void setTargetObjectID(long targetObjectID)
    {
        this._targetObjectID = targetObjectID;
        this._has_targetObjectID = true;
    } //-- void setTargetObjectID(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast. The cast throws
        // ClassCastException if the root element does not unmarshal to an RDAMap.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, checking this object against its class
        // descriptor's constraints.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
