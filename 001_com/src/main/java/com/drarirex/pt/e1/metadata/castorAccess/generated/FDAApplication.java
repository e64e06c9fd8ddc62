package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAApplication.
 */
public class FDAApplication implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _textId.
     */
    private long _textId;

    /**
     * keeps track of state for field: _textId
     */
    private boolean _has_textId;

    /**
     * Field _nextTextId.
     */
    private long _nextTextId;

    /**
     * keeps track of state for field: _nextTextId
     */
    private boolean _has_nextTextId;

    /**
     * Field _processingOptionTemplate.
     */
    private java.lang.String _processingOptionTemplate;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAApplication() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteNextTextId
     */
    public void deleteNextTextId()
    {
        // Only the flag is cleared. _nextTextId keeps its old value, but the NextTextId attribute
        // is no longer written.
        this._has_nextTextId= false;
    } //-- void deleteNextTextId() 

    /**
     * Method deleteTextId
     */
    public void deleteTextId()
    {
        // Only the flag is cleared. _textId keeps its old value, but the TextId attribute is no
        // longer written.
        this._has_textId= false;
    } //-- void deleteTextId() 

    /**
     * Returns the value of field 'nextTextId'.
     * 
     * @return the value of field 'nextTextId'.
     */
    public long getNextTextId()
    {
        // This returns 0 if the field was never set. Check hasNextTextId to tell that apart from a
        // real 0.
        return this._nextTextId;
    } //-- long getNextTextId() 

    /**
     * Returns the value of field 'processingOptionTemplate'.
     * 
     * @return the value of field 'processingOptionTemplate'.
     */
    public java.lang.String getProcessingOptionTemplate()
    {
        return this._processingOptionTemplate;
    } //-- java.lang.String getProcessingOptionTemplate() 

    /**
     * Returns the value of field 'textId'.
     * 
     * @return the value of field 'textId'.
     */
    public long getTextId()
    {
        // This returns 0 if the field was never set. Check hasTextId to tell that apart from a
        // real 0.
        return this._textId;
    } //-- long getTextId() 

    /**
     * Method hasNextTextId
     */
    public boolean hasNextTextId()
    {
        return this._has_nextTextId;
    } //-- boolean hasNextTextId() 

    /**
     * Method hasTextId
     */
    public boolean hasTextId()
    {
        return this._has_textId;
    } //-- boolean hasTextId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The ValidationException and its message are dropped here.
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
     * Sets the value of field 'nextTextId'.
     * 
     * @param nextTextId the value of field 'nextTextId'.
     */
    public void setNextTextId(long nextTextId)
    {
        // The value and flag change together. Marshalling looks only at the flag.
        this._nextTextId = nextTextId;
        this._has_nextTextId = true;
    } //-- void setNextTextId(long) 

    /**
     * Sets the value of field 'processingOptionTemplate'.
     * 
     * @param processingOptionTemplate the value of field 'processingOptionTemplate'.
     */
    public void setProcessingOptionTemplate(java.lang.String processingOptionTemplate)
    {
        // A null value means the ProcessingOptionTemplate attribute is absent; no flag is kept.
        this._processingOptionTemplate = processingOptionTemplate;
    } //-- void setProcessingOptionTemplate(java.lang.String) 

    /**
     * Sets the value of field 'textId'.
     * 
     * @param textId the value of field 'textId'.
     */
    public void setTextId(long textId)
    {
        this._textId = textId;
        this._has_textId = true;
    } //-- void setTextId(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks the type of the result, but the declared return type stays Object.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created per call.
        validator.validate(this);
    } //-- void validate() 

}
