package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJTextSub.
 */
public class DSOBJTextSub implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _szDict.
     */
    private java.lang.String _szDict;

    /**
     * Field _ulLength.
     */
    private long _ulLength;

    /**
     * keeps track of state for field: _ulLength
     */
    private boolean _has_ulLength;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJTextSub() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteUlLength
     */
    public void deleteUlLength()
    {
        // Only the presence flag is cleared. The stored length stays in place and getUlLength
        // still returns it, so readers must check hasUlLength first.
        this._has_ulLength= false;
    } //-- void deleteUlLength() 

    /**
     * Returns the value of field 'szDict'.
     * 
     * @return the value of field 'szDict'.
     */
    public java.lang.String getSzDict()
    {
        return this._szDict;
    } //-- java.lang.String getSzDict() 

    /**
     * Returns the value of field 'ulLength'.
     * 
     * @return the value of field 'ulLength'.
     */
    public long getUlLength()
    {
        // Returns 0 when no length was ever set, which looks the same as an explicit 0 unless
        // hasUlLength is checked.
        return this._ulLength;
    } //-- long getUlLength() 

    /**
     * Method hasUlLength
     */
    public boolean hasUlLength()
    {
        return this._has_ulLength;
    } //-- boolean hasUlLength() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException is turned into false. Any other exception from validate
            // propagates to the caller.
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
        
        // The XML layout is whatever DSOBJTextSubDescriptor registers: szDict and UlLength as
        // attributes.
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
     * Sets the value of field 'szDict'.
     * 
     * @param szDict the value of field 'szDict'.
     */
    public void setSzDict(java.lang.String szDict)
    {
        this._szDict = szDict;
    } //-- void setSzDict(java.lang.String) 

    /**
     * Sets the value of field 'ulLength'.
     * 
     * @param ulLength the value of field 'ulLength'.
     */
    public void setUlLength(long ulLength)
    {
        this._ulLength = ulLength;
        // Setting the flag is what makes the descriptor return a value, so the length is written
        // on marshal. A length that was never set is left out.
        this._has_ulLength = true;
    } //-- void setUlLength(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared as Object, but the cast means a caller always gets a DSOBJTextSub or an
        // exception.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub.class, reader);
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
