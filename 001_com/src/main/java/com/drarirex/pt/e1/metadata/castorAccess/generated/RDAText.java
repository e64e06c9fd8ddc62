package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAText.
 */
public class RDAText implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _language.
     */
    private java.lang.String _language = "  ";

    /**
     * Field _report.
     */
    private java.lang.String _report;

    /**
     * Field _version.
     */
    private java.lang.String _version;

    /**
     * Field _textID.
     */
    private long _textID;

    /**
     * keeps track of state for field: _textID
     */
    private boolean _has_textID;

    /**
     * Field _systemCode.
     */
    private java.lang.String _systemCode;

    /**
     * Field _content.
     */
    private java.lang.String _content;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAText() 
     {
        super();
        // Repeats the field initialiser, so a new instance starts with a two-space language rather
        // than null.
        setLanguage("  ");
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAText()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteTextID
     */
    public void deleteTextID()
    {
        // Only clears the flag; _textID keeps its last value, so getTextID still returns it. Check
        // hasTextID before trusting the value.
        this._has_textID= false;
    } //-- void deleteTextID() 

    /**
     * Returns the value of field 'content'.
     * 
     * @return the value of field 'content'.
     */
    public java.lang.String getContent()
    {
        return this._content;
    } //-- java.lang.String getContent() 

    /**
     * Returns the value of field 'language'.
     * 
     * @return the value of field 'language'.
     */
    public java.lang.String getLanguage()
    {
        return this._language;
    } //-- java.lang.String getLanguage() 

    /**
     * Returns the value of field 'report'.
     * 
     * @return the value of field 'report'.
     */
    public java.lang.String getReport()
    {
        return this._report;
    } //-- java.lang.String getReport() 

    /**
     * Returns the value of field 'systemCode'.
     * 
     * @return the value of field 'systemCode'.
     */
    public java.lang.String getSystemCode()
    {
        return this._systemCode;
    } //-- java.lang.String getSystemCode() 

    /**
     * Returns the value of field 'textID'.
     * 
     * @return the value of field 'textID'.
     */
    public long getTextID()
    {
        // Returns 0 when no ID was ever set; only hasTextID tells that apart from a real ID of 0.
        return this._textID;
    } //-- long getTextID() 

    /**
     * Returns the value of field 'version'.
     * 
     * @return the value of field 'version'.
     */
    public java.lang.String getVersion()
    {
        return this._version;
    } //-- java.lang.String getVersion() 

    /**
     * Method hasTextID
     */
    public boolean hasTextID()
    {
        // A primitive long cannot be null, so this flag is the only record of whether an ID is
        // present.
        return this._has_textID;
    } //-- boolean hasTextID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false; other exceptions from validate propagate.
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
        
        // Castor finds RDATextDescriptor for this class, so the attributes written are the ones it
        // registers.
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
     * Sets the value of field 'content'.
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(java.lang.String content)
    {
        this._content = content;
    } //-- void setContent(java.lang.String) 

    /**
     * Sets the value of field 'language'.
     * 
     * @param language the value of field 'language'.
     */
    public void setLanguage(java.lang.String language)
    {
        // Accepts null, which replaces the two-space default.
        this._language = language;
    } //-- void setLanguage(java.lang.String) 

    /**
     * Sets the value of field 'report'.
     * 
     * @param report the value of field 'report'.
     */
    public void setReport(java.lang.String report)
    {
        this._report = report;
    } //-- void setReport(java.lang.String) 

    /**
     * Sets the value of field 'systemCode'.
     * 
     * @param systemCode the value of field 'systemCode'.
     */
    public void setSystemCode(java.lang.String systemCode)
    {
        this._systemCode = systemCode;
    } //-- void setSystemCode(java.lang.String) 

    /**
     * Sets the value of field 'textID'.
     * 
     * @param textID the value of field 'textID'.
     */
    public void setTextID(long textID)
    {
        this._textID = textID;
        // Any value, 0 included, marks the ID as present; deleteTextID is the only place the flag
        // is cleared.
        this._has_textID = true;
    } //-- void setTextID(long) 

    /**
     * Sets the value of field 'version'.
     * 
     * @param version the value of field 'version'.
     */
    public void setVersion(java.lang.String version)
    {
        this._version = version;
    } //-- void setVersion(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object, so callers must cast; the cast means the result is always an
        // RDAText.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAText) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAText.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built per call; no state is kept between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
