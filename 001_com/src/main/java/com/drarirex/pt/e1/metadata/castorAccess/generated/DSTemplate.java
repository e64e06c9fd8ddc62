package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSTemplate.
 */
public class DSTemplate implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dsTemplateName.
     */
    private java.lang.String _dsTemplateName;

    /**
     * Field _templateType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType _templateType;

    /**
     * Field _shortTemplateName.
     */
    private java.lang.String _shortTemplateName;

    /**
     * Field _owner.
     */
    private java.lang.String _owner;

    /**
     * Field _nextItemID.
     */
    private long _nextItemID;

    /**
     * keeps track of state for field: _nextItemID
     */
    private boolean _has_nextItemID;

    /**
     * Field _DSTemplateDetails.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails _DSTemplateDetails;

    /**
     * Field _DSComments.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments _DSComments;

    /**
     * Field _DSPageTitles.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles _DSPageTitles;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplate() 
     {
        // Object fields start null. nextItemID starts at 0 and is not flagged as present.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplate()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteNextItemID
     */
    public void deleteNextItemID()
    {
        // Only the presence flag is cleared. getNextItemID keeps returning the last stored number
        // until setNextItemID is called again.
        this._has_nextItemID= false;
    } //-- void deleteNextItemID() 

    /**
     * Returns the value of field 'DSComments'.
     * 
     * @return the value of field 'DSComments'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments getDSComments()
    {
        return this._DSComments;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments getDSComments() 

    /**
     * Returns the value of field 'DSPageTitles'.
     * 
     * @return the value of field 'DSPageTitles'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles getDSPageTitles()
    {
        return this._DSPageTitles;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles getDSPageTitles() 

    /**
     * Returns the value of field 'DSTemplateDetails'.
     * 
     * @return the value of field 'DSTemplateDetails'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails getDSTemplateDetails()
    {
        return this._DSTemplateDetails;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails getDSTemplateDetails() 

    /**
     * Returns the value of field 'dsTemplateName'.
     * 
     * @return the value of field 'dsTemplateName'.
     */
    public java.lang.String getDsTemplateName()
    {
        return this._dsTemplateName;
    } //-- java.lang.String getDsTemplateName() 

    /**
     * Returns the value of field 'nextItemID'.
     * 
     * @return the value of field 'nextItemID'.
     */
    public long getNextItemID()
    {
        // This value only means something when hasNextItemID is true. Otherwise it is 0, or
        // whatever was stored before deleteNextItemID.
        return this._nextItemID;
    } //-- long getNextItemID() 

    /**
     * Returns the value of field 'owner'.
     * 
     * @return the value of field 'owner'.
     */
    public java.lang.String getOwner()
    {
        return this._owner;
    } //-- java.lang.String getOwner() 

    /**
     * Returns the value of field 'shortTemplateName'.
     * 
     * @return the value of field 'shortTemplateName'.
     */
    public java.lang.String getShortTemplateName()
    {
        return this._shortTemplateName;
    } //-- java.lang.String getShortTemplateName() 

    /**
     * Returns the value of field 'templateType'.
     * 
     * @return the value of field 'templateType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType getTemplateType()
    {
        return this._templateType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType getTemplateType() 

    /**
     * Method hasNextItemID
     */
    public boolean hasNextItemID()
    {
        // A primitive long cannot hold null, so this flag records whether NextItemID is present.
        // The descriptor uses it to decide whether the attribute is written.
        return this._has_nextItemID;
    } //-- boolean hasNextItemID() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A validation failure becomes false here and its detail is dropped. Call validate
            // directly to find out which rule failed.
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
        
        // The layout comes from DSTemplateDescriptor. A ValidationException means the object broke
        // one of its rules, and the writer may already hold partial output.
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
        
        // Works like marshal(Writer), but sends SAX events to the handler instead of writing text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'DSComments'.
     * 
     * @param DSComments the value of field 'DSComments'.
     */
    public void setDSComments(com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments DSComments)
    {
        this._DSComments = DSComments;
    } //-- void setDSComments(com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments) 

    /**
     * Sets the value of field 'DSPageTitles'.
     * 
     * @param DSPageTitles the value of field 'DSPageTitles'.
     */
    public void setDSPageTitles(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles DSPageTitles)
    {
        this._DSPageTitles = DSPageTitles;
    } //-- void setDSPageTitles(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles) 

    /**
     * Sets the value of field 'DSTemplateDetails'.
     * 
     * @param DSTemplateDetails the value of field 'DSTemplateDetails'.
     */
    public void setDSTemplateDetails(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails DSTemplateDetails)
    {
        this._DSTemplateDetails = DSTemplateDetails;
    } //-- void setDSTemplateDetails(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails) 

    /**
     * Sets the value of field 'dsTemplateName'.
     * 
     * @param dsTemplateName the value of field 'dsTemplateName'.
     */
    public void setDsTemplateName(java.lang.String dsTemplateName)
    {
        this._dsTemplateName = dsTemplateName;
    } //-- void setDsTemplateName(java.lang.String) 

    /**
     * Sets the value of field 'nextItemID'.
     * 
     * @param nextItemID the value of field 'nextItemID'.
     */
    public void setNextItemID(long nextItemID)
    {
        this._nextItemID = nextItemID;
        // Any value, 0 included, marks the attribute as present. A stored 0 is therefore written
        // out, unlike an unset value.
        this._has_nextItemID = true;
    } //-- void setNextItemID(long) 

    /**
     * Sets the value of field 'owner'.
     * 
     * @param owner the value of field 'owner'.
     */
    public void setOwner(java.lang.String owner)
    {
        this._owner = owner;
    } //-- void setOwner(java.lang.String) 

    /**
     * Sets the value of field 'shortTemplateName'.
     * 
     * @param shortTemplateName the value of field 'shortTemplateName'.
     */
    public void setShortTemplateName(java.lang.String shortTemplateName)
    {
        this._shortTemplateName = shortTemplateName;
    } //-- void setShortTemplateName(java.lang.String) 

    /**
     * Sets the value of field 'templateType'.
     * 
     * @param templateType the value of field 'templateType'.
     */
    public void setTemplateType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType templateType)
    {
        this._templateType = templateType;
    } //-- void setTemplateType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to DSTemplate but returned as Object, so callers must cast it again.
        // Malformed XML gives MarshalException, and a broken field rule gives ValidationException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplate) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplate.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Each call creates a new Validator, which checks this object against the field validators
        // registered in DSTemplateDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
