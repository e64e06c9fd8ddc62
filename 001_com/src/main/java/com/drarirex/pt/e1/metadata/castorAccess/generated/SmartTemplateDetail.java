package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class SmartTemplateDetail.
 */
public class SmartTemplateDetail implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _sequenceNumber.
     */
    private long _sequenceNumber;

    /**
     * keeps track of state for field: _sequenceNumber
     */
    private boolean _has_sequenceNumber;

    /**
     * Field _requiredParameterFieldFlag.
     */
    private boolean _requiredParameterFieldFlag;

    /**
     * keeps track of state for field: _requiredParameterFieldFlag
     */
    private boolean _has_requiredParameterFieldFlag;

    /**
     * Field _returnValueFlag.
     */
    private boolean _returnValueFlag;

    /**
     * keeps track of state for field: _returnValueFlag
     */
    private boolean _has_returnValueFlag;

    /**
     * Field _smartTemplateType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType _smartTemplateType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType.valueOf("SMRT_LITERAL");

    /**
     * Field _systemValue.
     */
    private long _systemValue;

    /**
     * keeps track of state for field: _systemValue
     */
    private boolean _has_systemValue;

    /**
     * Field _dataDictionaryAlias.
     */
    private java.lang.String _dataDictionaryAlias;

    /**
     * Field _literal.
     */
    private java.lang.String _literal;

    /**
     * Field _tableName.
     */
    private java.lang.String _tableName;

    /**
     * Field _namedMappingDDAlias.
     */
    private java.lang.String _namedMappingDDAlias;

    /**
     * Field _dataStructureDDAliasOrComment.
     */
    private java.lang.String _dataStructureDDAliasOrComment;


      //----------------/
     //- Constructors -/
    //----------------/

    public SmartTemplateDetail() 
     {
        super();
        // A new detail starts as SMRT_LITERAL, so the SmartTemplateType attribute is written on
        // marshal even if the caller never sets a type.
        setSmartTemplateType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType.valueOf("SMRT_LITERAL"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteRequiredParameterFieldFlag
     */
    public void deleteRequiredParameterFieldFlag()
    {
        // Only the presence flag is cleared and the old value stays in the field, so
        // getRequiredParameterFieldFlag still returns it. The descriptor reads the flag and leaves
        // the attribute out of the output.
        this._has_requiredParameterFieldFlag= false;
    } //-- void deleteRequiredParameterFieldFlag() 

    /**
     * Method deleteReturnValueFlag
     */
    public void deleteReturnValueFlag()
    {
        // Clears presence only. getReturnValueFlag keeps returning the last value set, but the
        // attribute is no longer written.
        this._has_returnValueFlag= false;
    } //-- void deleteReturnValueFlag() 

    /**
     * Method deleteSequenceNumber
     */
    public void deleteSequenceNumber()
    {
        // Clears presence only. getSequenceNumber keeps the last number, but marshalling omits the
        // attribute.
        this._has_sequenceNumber= false;
    } //-- void deleteSequenceNumber() 

    /**
     * Method deleteSystemValue
     */
    public void deleteSystemValue()
    {
        // Clears presence only. getSystemValue keeps the last number, but marshalling omits the
        // attribute.
        this._has_systemValue= false;
    } //-- void deleteSystemValue() 

    /**
     * Returns the value of field 'dataDictionaryAlias'.
     * 
     * @return the value of field 'dataDictionaryAlias'.
     */
    public java.lang.String getDataDictionaryAlias()
    {
        return this._dataDictionaryAlias;
    } //-- java.lang.String getDataDictionaryAlias() 

    /**
     * Returns the value of field 'dataStructureDDAliasOrComment'.
     * 
     * @return the value of field 'dataStructureDDAliasOrComment'.
     */
    public java.lang.String getDataStructureDDAliasOrComment()
    {
        return this._dataStructureDDAliasOrComment;
    } //-- java.lang.String getDataStructureDDAliasOrComment() 

    /**
     * Returns the value of field 'literal'.
     * 
     * @return the value of field 'literal'.
     */
    public java.lang.String getLiteral()
    {
        return this._literal;
    } //-- java.lang.String getLiteral() 

    /**
     * Returns the value of field 'namedMappingDDAlias'.
     * 
     * @return the value of field 'namedMappingDDAlias'.
     */
    public java.lang.String getNamedMappingDDAlias()
    {
        return this._namedMappingDDAlias;
    } //-- java.lang.String getNamedMappingDDAlias() 

    /**
     * Returns the value of field 'requiredParameterFieldFlag'.
     * 
     * @return the value of field 'requiredParameterFieldFlag'.
     */
    public boolean getRequiredParameterFieldFlag()
    {
        // Returns false both when the flag was never set and when it was set to false. Use
        // hasRequiredParameterFieldFlag to tell the two apart.
        return this._requiredParameterFieldFlag;
    } //-- boolean getRequiredParameterFieldFlag() 

    /**
     * Returns the value of field 'returnValueFlag'.
     * 
     * @return the value of field 'returnValueFlag'.
     */
    public boolean getReturnValueFlag()
    {
        return this._returnValueFlag;
    } //-- boolean getReturnValueFlag() 

    /**
     * Returns the value of field 'sequenceNumber'.
     * 
     * @return the value of field 'sequenceNumber'.
     */
    public long getSequenceNumber()
    {
        // Returns 0 when no sequence number was ever set, the same as an explicit 0. Check
        // hasSequenceNumber first.
        return this._sequenceNumber;
    } //-- long getSequenceNumber() 

    /**
     * Returns the value of field 'smartTemplateType'.
     * 
     * @return the value of field 'smartTemplateType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType getSmartTemplateType()
    {
        return this._smartTemplateType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType getSmartTemplateType() 

    /**
     * Returns the value of field 'systemValue'.
     * 
     * @return the value of field 'systemValue'.
     */
    public long getSystemValue()
    {
        // Returns 0 when unset, the same as an explicit 0. Check hasSystemValue first.
        return this._systemValue;
    } //-- long getSystemValue() 

    /**
     * Returns the value of field 'tableName'.
     * 
     * @return the value of field 'tableName'.
     */
    public java.lang.String getTableName()
    {
        return this._tableName;
    } //-- java.lang.String getTableName() 

    /**
     * Method hasRequiredParameterFieldFlag
     */
    public boolean hasRequiredParameterFieldFlag()
    {
        // True only after a setter call or after unmarshalling a document that carries the
        // attribute, and false again after deleteRequiredParameterFieldFlag.
        return this._has_requiredParameterFieldFlag;
    } //-- boolean hasRequiredParameterFieldFlag() 

    /**
     * Method hasReturnValueFlag
     */
    public boolean hasReturnValueFlag()
    {
        return this._has_returnValueFlag;
    } //-- boolean hasReturnValueFlag() 

    /**
     * Method hasSequenceNumber
     */
    public boolean hasSequenceNumber()
    {
        return this._has_sequenceNumber;
    } //-- boolean hasSequenceNumber() 

    /**
     * Method hasSystemValue
     */
    public boolean hasSystemValue()
    {
        return this._has_systemValue;
    } //-- boolean hasSystemValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // The ValidationException and its message are dropped here. Call validate directly to
            // learn which field failed.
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
        
        // Castor writes the fields as attributes, using the handlers in
        // SmartTemplateDetailDescriptor.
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
     * Sets the value of field 'dataDictionaryAlias'.
     * 
     * @param dataDictionaryAlias the value of field 'dataDictionaryAlias'.
     */
    public void setDataDictionaryAlias(java.lang.String dataDictionaryAlias)
    {
        this._dataDictionaryAlias = dataDictionaryAlias;
    } //-- void setDataDictionaryAlias(java.lang.String) 

    /**
     * Sets the value of field 'dataStructureDDAliasOrComment'.
     * 
     * @param dataStructureDDAliasOrComment the value of field 'dataStructureDDAliasOrComment'.
     */
    public void setDataStructureDDAliasOrComment(java.lang.String dataStructureDDAliasOrComment)
    {
        this._dataStructureDDAliasOrComment = dataStructureDDAliasOrComment;
    } //-- void setDataStructureDDAliasOrComment(java.lang.String) 

    /**
     * Sets the value of field 'literal'.
     * 
     * @param literal the value of field 'literal'.
     */
    public void setLiteral(java.lang.String literal)
    {
        this._literal = literal;
    } //-- void setLiteral(java.lang.String) 

    /**
     * Sets the value of field 'namedMappingDDAlias'.
     * 
     * @param namedMappingDDAlias the value of field 'namedMappingDDAlias'.
     */
    public void setNamedMappingDDAlias(java.lang.String namedMappingDDAlias)
    {
        this._namedMappingDDAlias = namedMappingDDAlias;
    } //-- void setNamedMappingDDAlias(java.lang.String) 

    /**
     * Sets the value of field 'requiredParameterFieldFlag'.
     * 
     * @param requiredParameterFieldFlag the value of field 'requiredParameterFieldFlag'.
     */
    public void setRequiredParameterFieldFlag(boolean requiredParameterFieldFlag)
    {
        this._requiredParameterFieldFlag = requiredParameterFieldFlag;
        // The presence flag is what makes the attribute get written, even when the value is false.
        // Setting the field without it would drop the attribute.
        this._has_requiredParameterFieldFlag = true;
    } //-- void setRequiredParameterFieldFlag(boolean) 

    /**
     * Sets the value of field 'returnValueFlag'.
     * 
     * @param returnValueFlag the value of field 'returnValueFlag'.
     */
    public void setReturnValueFlag(boolean returnValueFlag)
    {
        this._returnValueFlag = returnValueFlag;
        // Marks the value present so that a false value is still marshalled.
        this._has_returnValueFlag = true;
    } //-- void setReturnValueFlag(boolean) 

    /**
     * Sets the value of field 'sequenceNumber'.
     * 
     * @param sequenceNumber the value of field 'sequenceNumber'.
     */
    public void setSequenceNumber(long sequenceNumber)
    {
        this._sequenceNumber = sequenceNumber;
        // Marks the value present so that a sequence number of 0 is still marshalled rather than
        // treated as unset.
        this._has_sequenceNumber = true;
    } //-- void setSequenceNumber(long) 

    /**
     * Sets the value of field 'smartTemplateType'.
     * 
     * @param smartTemplateType the value of field 'smartTemplateType'.
     */
    public void setSmartTemplateType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType smartTemplateType)
    {
        // Null is stored as given. Unlike the primitive fields, the type has no presence flag, so
        // null is the only way to express "no type".
        this._smartTemplateType = smartTemplateType;
    } //-- void setSmartTemplateType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType) 

    /**
     * Sets the value of field 'systemValue'.
     * 
     * @param systemValue the value of field 'systemValue'.
     */
    public void setSystemValue(long systemValue)
    {
        this._systemValue = systemValue;
        // Marks the value present so that 0 is still marshalled.
        this._has_systemValue = true;
    } //-- void setSystemValue(long) 

    /**
     * Sets the value of field 'tableName'.
     * 
     * @param tableName the value of field 'tableName'.
     */
    public void setTableName(java.lang.String tableName)
    {
        this._tableName = tableName;
    } //-- void setTableName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object even though it is cast to SmartTemplateDetail, so
        // callers must cast again. A document whose root maps to another class fails this cast
        // with ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Each field is checked against the FieldValidator attached to it in
        // SmartTemplateDetailDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
