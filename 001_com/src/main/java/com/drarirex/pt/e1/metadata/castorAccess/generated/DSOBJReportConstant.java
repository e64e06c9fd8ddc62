package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJReportConstant.
 */
public class DSOBJReportConstant implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idSection.
     */
    private long _idSection;

    /**
     * keeps track of state for field: _idSection
     */
    private boolean _has_idSection;

    /**
     * Field _idConstant.
     */
    private long _idConstant;

    /**
     * keeps track of state for field: _idConstant
     */
    private boolean _has_idConstant;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJReportConstant() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdConstant
     */
    public void deleteIdConstant()
    {
        // Only the presence flag is cleared. _idConstant keeps its old value, so getIdConstant()
        // still returns it after a delete.
        this._has_idConstant= false;
    } //-- void deleteIdConstant() 

    /**
     * Method deleteIdSection
     */
    public void deleteIdSection()
    {
        this._has_idSection= false;
    } //-- void deleteIdSection() 

    /**
     * Returns the value of field 'idConstant'.
     * 
     * @return the value of field 'idConstant'.
     */
    public long getIdConstant()
    {
        // This returns 0 both when the field was never set and when it was set to 0. Check
        // hasIdConstant() to tell the two apart.
        return this._idConstant;
    } //-- long getIdConstant() 

    /**
     * Returns the value of field 'idSection'.
     * 
     * @return the value of field 'idSection'.
     */
    public long getIdSection()
    {
        return this._idSection;
    } //-- long getIdSection() 

    /**
     * Method hasIdConstant
     */
    public boolean hasIdConstant()
    {
        // The descriptor's handler uses this flag to decide whether the idConstant attribute is
        // written at all.
        return this._has_idConstant;
    } //-- boolean hasIdConstant() 

    /**
     * Method hasIdSection
     */
    public boolean hasIdSection()
    {
        return this._has_idSection;
    } //-- boolean hasIdSection() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; other exceptions still propagate.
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
     * Sets the value of field 'idConstant'.
     * 
     * @param idConstant the value of field 'idConstant'.
     */
    public void setIdConstant(long idConstant)
    {
        // Setting the field also marks it present, so an explicit 0 is written out rather than
        // omitted.
        this._idConstant = idConstant;
        this._has_idConstant = true;
    } //-- void setIdConstant(long) 

    /**
     * Sets the value of field 'idSection'.
     * 
     * @param idSection the value of field 'idSection'.
     */
    public void setIdSection(long idSection)
    {
        this._idSection = idSection;
        this._has_idSection = true;
    } //-- void setIdSection(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast fails fast on a mismatched type. The return type stays Object for callers.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call, so this holds no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
