package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRRecordBase.
 */
public class GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _disabled.
     */
    private boolean _disabled;

    /**
     * keeps track of state for field: _disabled
     */
    private boolean _has_disabled;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRRecordBase() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDisabled
     */
    public void deleteDisabled()
    {
        // Clears only the presence flag, and _disabled keeps its last value. After this call
        // getDisabled can still return true, so check hasDisabled first.
        this._has_disabled= false;
    } //-- void deleteDisabled() 

    /**
     * Returns the value of field 'disabled'.
     * 
     * @return the value of field 'disabled'.
     */
    public boolean getDisabled()
    {
        return this._disabled;
    } //-- boolean getDisabled() 

    /**
     * Method hasDisabled
     */
    public boolean hasDisabled()
    {
        // A primitive boolean defaults to false, so this flag is the only way to tell an unset
        // value from an explicit false.
        return this._has_disabled;
    } //-- boolean hasDisabled() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // validate reports failure only by throwing ValidationException, which becomes false
            // here. Other runtime exceptions still propagate.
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
     * Sets the value of field 'disabled'.
     * 
     * @param disabled the value of field 'disabled'.
     */
    public void setDisabled(boolean disabled)
    {
        this._disabled = disabled;
        // Marks the value as present, so an explicit false is still written as an attribute.
        this._has_disabled = true;
    } //-- void setDisabled(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Builds a new GBRRecordBase from the XML on the reader. The result is returned as Object
        // and must be cast by the caller.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase.class, reader);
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
