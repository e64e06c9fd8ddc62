package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJFormat.
 */
public class DSOBJFormat implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _NFormatSeqNo.
     */
    private int _NFormatSeqNo;

    /**
     * keeps track of state for field: _NFormatSeqNo
     */
    private boolean _has_NFormatSeqNo;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJFormat() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteNFormatSeqNo
     */
    public void deleteNFormatSeqNo()
    {
        // Only the flag is cleared. _NFormatSeqNo keeps its previous value, so getNFormatSeqNo
        // still returns it after deletion.
        this._has_NFormatSeqNo= false;
    } //-- void deleteNFormatSeqNo() 

    /**
     * Returns the value of field 'NFormatSeqNo'.
     * 
     * @return the value of field 'NFormatSeqNo'.
     */
    public int getNFormatSeqNo()
    {
        // This returns 0 when the value was never set, which cannot be told apart from an explicit
        // 0 without hasNFormatSeqNo.
        return this._NFormatSeqNo;
    } //-- int getNFormatSeqNo() 

    /**
     * Method hasNFormatSeqNo
     */
    public boolean hasNFormatSeqNo()
    {
        return this._has_NFormatSeqNo;
    } //-- boolean hasNFormatSeqNo() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A ValidationException becomes false; any other exception from validate() still
            // reaches the caller.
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
        
        // Castor finds the matching descriptor by class to write this object.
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
     * Sets the value of field 'NFormatSeqNo'.
     * 
     * @param NFormatSeqNo the value of field 'NFormatSeqNo'.
     */
    public void setNFormatSeqNo(int NFormatSeqNo)
    {
        this._NFormatSeqNo = NFormatSeqNo;
        // The flag is set even for 0, so an explicit zero counts as present.
        this._has_NFormatSeqNo = true;
    } //-- void setNFormatSeqNo(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is typed as Object despite the cast, so callers must cast to DSOBJFormat
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat.class, reader);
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
