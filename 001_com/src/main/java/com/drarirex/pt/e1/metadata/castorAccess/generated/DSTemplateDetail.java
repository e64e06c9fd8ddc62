package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSTemplateDetail.
 */
public class DSTemplateDetail implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _pageNumber.
     */
    private short _pageNumber;

    /**
     * keeps track of state for field: _pageNumber
     */
    private boolean _has_pageNumber;

    /**
     * Field _copyWord.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord _copyWord = com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.valueOf("UNDEFINED");

    /**
     * Field _required.
     */
    private boolean _required;

    /**
     * keeps track of state for field: _required
     */
    private boolean _has_required;

    /**
     * Field _IOType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType _IOType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType.valueOf("UNDEFINED");

    /**
     * Field _itemID.
     */
    private long _itemID;

    /**
     * keeps track of state for field: _itemID
     */
    private boolean _has_itemID;

    /**
     * Field _displaySequence.
     */
    private short _displaySequence;

    /**
     * keeps track of state for field: _displaySequence
     */
    private boolean _has_displaySequence;

    /**
     * Field _dsPromptID.
     */
    private long _dsPromptID;

    /**
     * keeps track of state for field: _dsPromptID
     */
    private boolean _has_dsPromptID;

    /**
     * Field _DDAlias.
     */
    private java.lang.String _DDAlias;

    /**
     * Field _fieldName.
     */
    private java.lang.String _fieldName;

    /**
     * Field _dsStyle.
     */
    private long _dsStyle;

    /**
     * keeps track of state for field: _dsStyle
     */
    private boolean _has_dsStyle;

    /**
     * Field _lengthInVersData.
     */
    private long _lengthInVersData;

    /**
     * keeps track of state for field: _lengthInVersData
     */
    private boolean _has_lengthInVersData;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplateDetail() 
     {
        super();
        // The two enumerated fields start at UNDEFINED rather than null. The setters here assign
        // the same values again that the field initializers already gave.
        setCopyWord(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.valueOf("UNDEFINED"));
        setIOType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType.valueOf("UNDEFINED"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDisplaySequence
     */
    public void deleteDisplaySequence()
    {
        // This and the other delete methods only clear the presence flag. The stored number stays,
        // and the getter keeps returning it, so check the matching has method before trusting any
        // getter.
        this._has_displaySequence= false;
    } //-- void deleteDisplaySequence() 

    /**
     * Method deleteDsPromptID
     */
    public void deleteDsPromptID()
    {
        this._has_dsPromptID= false;
    } //-- void deleteDsPromptID() 

    /**
     * Method deleteDsStyle
     */
    public void deleteDsStyle()
    {
        this._has_dsStyle= false;
    } //-- void deleteDsStyle() 

    /**
     * Method deleteItemID
     */
    public void deleteItemID()
    {
        this._has_itemID= false;
    } //-- void deleteItemID() 

    /**
     * Method deleteLengthInVersData
     */
    public void deleteLengthInVersData()
    {
        this._has_lengthInVersData= false;
    } //-- void deleteLengthInVersData() 

    /**
     * Method deletePageNumber
     */
    public void deletePageNumber()
    {
        this._has_pageNumber= false;
    } //-- void deletePageNumber() 

    /**
     * Method deleteRequired
     */
    public void deleteRequired()
    {
        this._has_required= false;
    } //-- void deleteRequired() 

    /**
     * Returns the value of field 'copyWord'.
     * 
     * @return the value of field 'copyWord'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord getCopyWord()
    {
        return this._copyWord;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord getCopyWord() 

    /**
     * Returns the value of field 'DDAlias'.
     * 
     * @return the value of field 'DDAlias'.
     */
    public java.lang.String getDDAlias()
    {
        // Null means the DDAlias attribute is absent, and it is then left out when marshalling.
        return this._DDAlias;
    } //-- java.lang.String getDDAlias() 

    /**
     * Returns the value of field 'displaySequence'.
     * 
     * @return the value of field 'displaySequence'.
     */
    public short getDisplaySequence()
    {
        // Returns 0 both when the field was never set and when it was set to 0. Only
        // hasDisplaySequence tells the two cases apart.
        return this._displaySequence;
    } //-- short getDisplaySequence() 

    /**
     * Returns the value of field 'dsPromptID'.
     * 
     * @return the value of field 'dsPromptID'.
     */
    public long getDsPromptID()
    {
        return this._dsPromptID;
    } //-- long getDsPromptID() 

    /**
     * Returns the value of field 'dsStyle'.
     * 
     * @return the value of field 'dsStyle'.
     */
    public long getDsStyle()
    {
        return this._dsStyle;
    } //-- long getDsStyle() 

    /**
     * Returns the value of field 'fieldName'.
     * 
     * @return the value of field 'fieldName'.
     */
    public java.lang.String getFieldName()
    {
        return this._fieldName;
    } //-- java.lang.String getFieldName() 

    /**
     * Returns the value of field 'IOType'.
     * 
     * @return the value of field 'IOType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType getIOType()
    {
        return this._IOType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType getIOType() 

    /**
     * Returns the value of field 'itemID'.
     * 
     * @return the value of field 'itemID'.
     */
    public long getItemID()
    {
        return this._itemID;
    } //-- long getItemID() 

    /**
     * Returns the value of field 'lengthInVersData'.
     * 
     * @return the value of field 'lengthInVersData'.
     */
    public long getLengthInVersData()
    {
        return this._lengthInVersData;
    } //-- long getLengthInVersData() 

    /**
     * Returns the value of field 'pageNumber'.
     * 
     * @return the value of field 'pageNumber'.
     */
    public short getPageNumber()
    {
        return this._pageNumber;
    } //-- short getPageNumber() 

    /**
     * Returns the value of field 'required'.
     * 
     * @return the value of field 'required'.
     */
    public boolean getRequired()
    {
        // Returns false both when the field was never set and when it was set to false. Only
        // hasRequired distinguishes them.
        return this._required;
    } //-- boolean getRequired() 

    /**
     * Method hasDisplaySequence
     */
    public boolean hasDisplaySequence()
    {
        // Presence flags exist only for the primitive fields, which cannot hold null. The String
        // and enumerated fields have no flag and use null to mean absent.
        return this._has_displaySequence;
    } //-- boolean hasDisplaySequence() 

    /**
     * Method hasDsPromptID
     */
    public boolean hasDsPromptID()
    {
        return this._has_dsPromptID;
    } //-- boolean hasDsPromptID() 

    /**
     * Method hasDsStyle
     */
    public boolean hasDsStyle()
    {
        return this._has_dsStyle;
    } //-- boolean hasDsStyle() 

    /**
     * Method hasItemID
     */
    public boolean hasItemID()
    {
        return this._has_itemID;
    } //-- boolean hasItemID() 

    /**
     * Method hasLengthInVersData
     */
    public boolean hasLengthInVersData()
    {
        return this._has_lengthInVersData;
    } //-- boolean hasLengthInVersData() 

    /**
     * Method hasPageNumber
     */
    public boolean hasPageNumber()
    {
        return this._has_pageNumber;
    } //-- boolean hasPageNumber() 

    /**
     * Method hasRequired
     */
    public boolean hasRequired()
    {
        return this._has_required;
    } //-- boolean hasRequired() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false. Any other runtime exception raised during
        // validation reaches the caller.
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
        
        // Castor finds the mapping through DSTemplateDetailDescriptor, so renaming or moving
        // either class breaks the lookup. The marshaller validates the object by default, hence
        // the declared ValidationException.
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
        
        // Uses the same mapping and validation as the Writer form, but sends SAX events to the
        // handler instead of writing text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'copyWord'.
     * 
     * @param copyWord the value of field 'copyWord'.
     */
    public void setCopyWord(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord copyWord)
    {
        // There is no presence flag, so passing null replaces the UNDEFINED default and marks the
        // attribute as absent.
        this._copyWord = copyWord;
    } //-- void setCopyWord(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord) 

    /**
     * Sets the value of field 'DDAlias'.
     * 
     * @param DDAlias the value of field 'DDAlias'.
     */
    public void setDDAlias(java.lang.String DDAlias)
    {
        this._DDAlias = DDAlias;
    } //-- void setDDAlias(java.lang.String) 

    /**
     * Sets the value of field 'displaySequence'.
     * 
     * @param displaySequence the value of field 'displaySequence'.
     */
    public void setDisplaySequence(short displaySequence)
    {
        // The flag below is set even for 0, so an explicit zero is written out as an attribute
        // while an unset field is left out.
        this._displaySequence = displaySequence;
        this._has_displaySequence = true;
    } //-- void setDisplaySequence(short) 

    /**
     * Sets the value of field 'dsPromptID'.
     * 
     * @param dsPromptID the value of field 'dsPromptID'.
     */
    public void setDsPromptID(long dsPromptID)
    {
        this._dsPromptID = dsPromptID;
        this._has_dsPromptID = true;
    } //-- void setDsPromptID(long) 

    /**
     * Sets the value of field 'dsStyle'.
     * 
     * @param dsStyle the value of field 'dsStyle'.
     */
    public void setDsStyle(long dsStyle)
    {
        this._dsStyle = dsStyle;
        this._has_dsStyle = true;
    } //-- void setDsStyle(long) 

    /**
     * Sets the value of field 'fieldName'.
     * 
     * @param fieldName the value of field 'fieldName'.
     */
    public void setFieldName(java.lang.String fieldName)
    {
        this._fieldName = fieldName;
    } //-- void setFieldName(java.lang.String) 

    /**
     * Sets the value of field 'IOType'.
     * 
     * @param IOType the value of field 'IOType'.
     */
    public void setIOType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType IOType)
    {
        this._IOType = IOType;
    } //-- void setIOType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType) 

    /**
     * Sets the value of field 'itemID'.
     * 
     * @param itemID the value of field 'itemID'.
     */
    public void setItemID(long itemID)
    {
        this._itemID = itemID;
        this._has_itemID = true;
    } //-- void setItemID(long) 

    /**
     * Sets the value of field 'lengthInVersData'.
     * 
     * @param lengthInVersData the value of field 'lengthInVersData'.
     */
    public void setLengthInVersData(long lengthInVersData)
    {
        this._lengthInVersData = lengthInVersData;
        this._has_lengthInVersData = true;
    } //-- void setLengthInVersData(long) 

    /**
     * Sets the value of field 'pageNumber'.
     * 
     * @param pageNumber the value of field 'pageNumber'.
     */
    public void setPageNumber(short pageNumber)
    {
        this._pageNumber = pageNumber;
        this._has_pageNumber = true;
    } //-- void setPageNumber(short) 

    /**
     * Sets the value of field 'required'.
     * 
     * @param required the value of field 'required'.
     */
    public void setRequired(boolean required)
    {
        this._required = required;
        this._has_required = true;
    } //-- void setRequired(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object even though the result is already cast, so callers still need
        // their own cast to DSTemplateDetail.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call. The rules it checks come from the field
        // validators registered in DSTemplateDetailDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
