package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDACalc.
 */
public class RDACalc implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _calcType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType _calcType;

    /**
     * Field _DSOBJExpression.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression _DSOBJExpression;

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
     * Field _eventID.
     */
    private int _eventID;

    /**
     * keeps track of state for field: _eventID
     */
    private boolean _has_eventID;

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

    public RDACalc() 
     {
        // Each primitive ID field has a matching _has_ flag, because a long or int cannot be null.
        // The flag is what separates "never set" from a real value of 0.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteEventID
     */
    public void deleteEventID()
    {
        // Only the presence flag is cleared; the stored value is left as it was. After
        // setEventID(7) then deleteEventID(), hasEventID() is false but getEventID() still returns
        // 7.
        this._has_eventID= false;
    } //-- void deleteEventID() 

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Only the presence flag is cleared; the last value is still returned by getObjectID.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        // Only the presence flag is cleared; the last value is still returned by getSectionID.
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Method deleteSequenceID
     */
    public void deleteSequenceID()
    {
        // Only the presence flag is cleared; the last value is still returned by getSequenceID.
        this._has_sequenceID= false;
    } //-- void deleteSequenceID() 

    /**
     * Returns the value of field 'calcType'.
     * 
     * @return the value of field 'calcType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType getCalcType()
    {
        // Null when no CalcType was set.
        return this._calcType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType getCalcType() 

    /**
     * Returns the value of field 'DSOBJExpression'.
     * 
     * @return the value of field 'DSOBJExpression'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression getDSOBJExpression()
    {
        return this._DSOBJExpression;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression getDSOBJExpression() 

    /**
     * Returns the value of field 'eventID'.
     * 
     * @return the value of field 'eventID'.
     */
    public int getEventID()
    {
        // Returns 0 when never set, so check hasEventID before trusting the value.
        return this._eventID;
    } //-- int getEventID() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        // Returns 0 when never set, so check hasObjectID first.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        // Returns 0 when never set, so check hasSectionID first.
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Returns the value of field 'sequenceID'.
     * 
     * @return the value of field 'sequenceID'.
     */
    public long getSequenceID()
    {
        // Returns 0 when never set, so check hasSequenceID first.
        return this._sequenceID;
    } //-- long getSequenceID() 

    /**
     * Method hasEventID
     */
    public boolean hasEventID()
    {
        return this._has_eventID;
    } //-- boolean hasEventID() 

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
        // Only a ValidationException is turned into false. Other runtime exceptions propagate.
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
     * Sets the value of field 'calcType'.
     * 
     * @param calcType the value of field 'calcType'.
     */
    public void setCalcType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType calcType)
    {
        this._calcType = calcType;
    } //-- void setCalcType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType) 

    /**
     * Sets the value of field 'DSOBJExpression'.
     * 
     * @param DSOBJExpression the value of field 'DSOBJExpression'.
     */
    public void setDSOBJExpression(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression DSOBJExpression)
    {
        this._DSOBJExpression = DSOBJExpression;
    } //-- void setDSOBJExpression(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression) 

    /**
     * Sets the value of field 'eventID'.
     * 
     * @param eventID the value of field 'eventID'.
     */
    public void setEventID(int eventID)
    {
        this._eventID = eventID;
        // The flag is set for any value, including 0, so setEventID(0) counts as present.
        this._has_eventID = true;
    } //-- void setEventID(int) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // The flag is set for any value, so setObjectID(0) counts as present.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
        // The flag is set for any value, so setSectionID(0) counts as present.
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
        // The flag is set for any value, so setSequenceID(0) counts as present.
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
        // The declared return type is Object, so callers must cast the result back to RDACalc.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc.class, reader);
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
