package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJReportVariableType.
 */
public class DSOBJReportVariableType implements java.io.Serializable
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
     * Field _idVariable.
     */
    private long _idVariable;

    /**
     * keeps track of state for field: _idVariable
     */
    private boolean _has_idVariable;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJReportVariableType() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariableType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdSection
     */
    public void deleteIdSection()
    {
        // Only the flag is cleared. _idSection keeps its value and getIdSection() still returns
        // it.
        this._has_idSection= false;
    } //-- void deleteIdSection() 

    /**
     * Method deleteIdVariable
     */
    public void deleteIdVariable()
    {
        // As with idSection, the old value survives a delete; only hasIdVariable() changes.
        this._has_idVariable= false;
    } //-- void deleteIdVariable() 

    /**
     * Returns the value of field 'idSection'.
     * 
     * @return the value of field 'idSection'.
     */
    public long getIdSection()
    {
        // An unset field reads as 0, indistinguishable from an explicit 0 without hasIdSection().
        return this._idSection;
    } //-- long getIdSection() 

    /**
     * Returns the value of field 'idVariable'.
     * 
     * @return the value of field 'idVariable'.
     */
    public long getIdVariable()
    {
        // An unset field reads as 0; check hasIdVariable() before trusting this value.
        return this._idVariable;
    } //-- long getIdVariable() 

    /**
     * Method hasIdSection
     */
    public boolean hasIdSection()
    {
        // A descriptor handler would read this flag to decide whether the attribute is written.
        return this._has_idSection;
    } //-- boolean hasIdSection() 

    /**
     * Method hasIdVariable
     */
    public boolean hasIdVariable()
    {
        return this._has_idVariable;
    } //-- boolean hasIdVariable() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; other exceptions still reach the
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
     * Sets the value of field 'idSection'.
     * 
     * @param idSection the value of field 'idSection'.
     */
    public void setIdSection(long idSection)
    {
        this._idSection = idSection;
        // Marking the field present causes an explicit 0 to be written rather than omitted.
        this._has_idSection = true;
    } //-- void setIdSection(long) 

    /**
     * Sets the value of field 'idVariable'.
     * 
     * @param idVariable the value of field 'idVariable'.
     */
    public void setIdVariable(long idVariable)
    {
        this._idVariable = idVariable;
        // Without this flag set, a stored value would be treated as absent.
        this._has_idVariable = true;
    } //-- void setIdVariable(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast fails fast on a mismatched type. Subclass instances are not produced here,
        // because the target class is fixed.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariableType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariableType.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call, so no state is shared.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
