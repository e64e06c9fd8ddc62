package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TargetFlatFile.
 */
public class TargetFlatFile implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _sequence.
     */
    private long _sequence;

    /**
     * keeps track of state for field: _sequence
     */
    private boolean _has_sequence;


      //----------------/
     //- Constructors -/
    //----------------/

    public TargetFlatFile() 
     {
        // A new instance starts with _sequence at 0 and _has_sequence false, so a fresh object
        // reports no sequence rather than a sequence of 0.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteSequence
     */
    public void deleteSequence()
    {
        // Only the flag is cleared; _sequence keeps its last value, so getSequence still returns
        // it. Check hasSequence first to tell "unset" from a stored value.
        this._has_sequence= false;
    } //-- void deleteSequence() 

    /**
     * Returns the value of field 'sequence'.
     * 
     * @return the value of field 'sequence'.
     */
    public long getSequence()
    {
        return this._sequence;
    } //-- long getSequence() 

    /**
     * Method hasSequence
     */
    public boolean hasSequence()
    {
        // A primitive long cannot be null, so this flag is the only way to tell an absent sequence
        // from a real 0.
        return this._has_sequence;
    } //-- boolean hasSequence() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false, so the reason for the failure is not kept.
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
     * Sets the value of field 'sequence'.
     * 
     * @param sequence the value of field 'sequence'.
     */
    public void setSequence(long sequence)
    {
        // Both fields must be set together; the descriptor reads the flag to decide whether
        // Sequence is written at all.
        this._sequence = sequence;
        this._has_sequence = true;
    } //-- void setSequence(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers still cast to TargetFlatFile.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile.class, reader);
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
