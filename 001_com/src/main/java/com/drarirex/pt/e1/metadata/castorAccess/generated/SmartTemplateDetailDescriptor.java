/*
 * Tells the Castor XML framework how SmartTemplateDetail maps to an XML element of the same name
 * in the metadata namespace, with each of its ten fields carried as an attribute. The constructor
 * registers one field descriptor per field, each with an anonymous handler that reads and writes
 * the bean only through its accessors, and a FieldValidator. The four primitive fields go through
 * the bean's has and delete methods, so an unset value is reported as absent rather than as 0 or
 * false. The enum field is wrapped so its text is converted, and the five strings pass straight
 * through. The remaining methods give the marshaller, unmarshaller and validator the class, XML
 * name and namespace.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class SmartTemplateDetailDescriptor.
 */
public class SmartTemplateDetailDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SmartTemplateDetailDescriptor() 
     {
        super();
        // The element and all of its attributes are resolved against this namespace. No field
        // descriptor here sets its own namespace.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "SmartTemplateDetail";
        // desc, handler and fieldValidator are reused for each field in turn. Each is built,
        // configured and added to the descriptor before being overwritten by the next field's
        // block.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _sequenceNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sequenceNumber", "SequenceNumber", org.exolab.castor.xml.NodeType.Attribute);
        // The handler for the primitive long _sequenceNumber. Because a long can never be null,
        // presence is tracked by the bean's _has_sequenceNumber flag, not by the value itself.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                // Returning null tells the marshaller the attribute is absent. A fresh
                // SmartTemplateDetail holds 0 here but writes no SequenceNumber attribute until
                // setSequenceNumber is called.
                if(!target.hasSequenceNumber())
                    return null;
                // The value is boxed for the framework. For example, after setSequenceNumber(42),
                // this returns Long 42, which is written as SequenceNumber="42".
                return java.lang.Long.valueOf(target.getSequenceNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Only the presence flag is cleared. The old number stays in the field,
                        // but hasSequenceNumber() turns false, so the value is no longer written
                        // out.
                        target.deleteSequenceNumber();
                        return;
                    }
                    // The value must already be a Long. Any other type throws a
                    // ClassCastException, which the catch below turns into an
                    // IllegalStateException. setSequenceNumber also sets the has-flag.
                    target.setSequenceNumber( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null, as do all ten handlers in this class, because every field is an
            // attribute built from text, not a child object to fill.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // The order of addFieldDescriptor calls sets the order of the field list. The constructor
        // never sets a sequence compositor, and every field is an attribute, so no element order
        // is imposed.
        addFieldDescriptor(desc);
        
        //-- validation code for: _sequenceNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Every field gets a FieldValidator with no limits set on it here.
        desc.setValidator(fieldValidator);
        //-- _requiredParameterFieldFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_requiredParameterFieldFlag", "RequiredParameterFieldFlag", org.exolab.castor.xml.NodeType.Attribute);
        // The handler for the primitive boolean _requiredParameterFieldFlag. It follows the same
        // has-flag pattern as the sequence number handler.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                // Without this check, an unset flag would be written as false. With it,
                // RequiredParameterFieldFlag="false" appears only after
                // setRequiredParameterFieldFlag(false) is called explicitly.
                if(!target.hasRequiredParameterFieldFlag())
                    return null;
                return java.lang.Boolean.valueOf(target.getRequiredParameterFieldFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears _has_requiredParameterFieldFlag only. A later getValue returns
                        // null even though the stored boolean is kept.
                        target.deleteRequiredParameterFieldFlag();
                        return;
                    }
                    // The value is unboxed from Boolean; a value of another type fails the cast.
                    // The setter also marks the flag as present.
                    target.setRequiredParameterFieldFlag( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _requiredParameterFieldFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _returnValueFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_returnValueFlag", "ReturnValueFlag", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for _returnValueFlag. It is the same presence-tracked boolean pattern, backed by
        // hasReturnValueFlag and deleteReturnValueFlag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                // An explicitly set false is still written. For example, setReturnValueFlag(false)
                // makes hasReturnValueFlag() true, so this returns Boolean.FALSE, not null.
                if(!target.hasReturnValueFlag())
                    return null;
                return java.lang.Boolean.valueOf(target.getReturnValueFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteReturnValueFlag();
                        return;
                    }
                    target.setReturnValueFlag( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _returnValueFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _smartTemplateType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType.class, "_smartTemplateType", "SmartTemplateType", org.exolab.castor.xml.NodeType.Attribute);
        // The enum value is replaced whole through setSmartTemplateType, never changed in place.
        desc.setImmutable(true);
        // There is no has-flag for the enum. The bean's constructor sets it to SMRT_LITERAL, so
        // getValue returns that default unless null is set.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                // Passes the enum instance as is; the wrapper installed below turns it into
                // attribute text.
                return target.getSmartTemplateType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    target.setSmartTemplateType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The EnumFieldHandler converts the SmartTemplateType attribute text into a
        // SmartTemplateDetailSmartTemplateTypeType instance before setValue runs, and back to text
        // on write.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _smartTemplateType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _systemValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_systemValue", "SystemValue", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the primitive long _systemValue. It is presence-tracked through
        // hasSystemValue and deleteSystemValue, like _sequenceNumber.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                // Omits SystemValue when it was never set or was deleted, so 0 is written only if
                // setSystemValue(0) was called.
                if(!target.hasSystemValue())
                    return null;
                return java.lang.Long.valueOf(target.getSystemValue());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears _has_systemValue only; the previous long stays stored but is no
                        // longer reported.
                        target.deleteSystemValue();
                        return;
                    }
                    // Unboxes a Long; setSystemValue also marks the value as present.
                    target.setSystemValue( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _systemValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dataDictionaryAlias
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dataDictionaryAlias", "DataDictionaryAlias", org.exolab.castor.xml.NodeType.Attribute);
        // Strings are treated as immutable values: each new value replaces the field through the
        // setter.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                // A null string has no has-flag to consult. The null is returned as is, and
                // nothing is written for it.
                return target.getDataDictionaryAlias();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    target.setDataDictionaryAlias( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Strings need no conversion wrapper; the plain handler is installed directly, unlike the
        // enum field.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dataDictionaryAlias
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _literal
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_literal", "Literal", org.exolab.castor.xml.NodeType.Attribute);
        // The Literal attribute follows the same pass-through string pattern as
        // DataDictionaryAlias.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                return target.getLiteral();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    target.setLiteral( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _literal
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _tableName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tableName", "TableName", org.exolab.castor.xml.NodeType.Attribute);
        // The TableName attribute is another pass-through string. A value that is not a String
        // fails the cast in setValue and surfaces as an IllegalStateException.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                return target.getTableName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    target.setTableName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _tableName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _namedMappingDDAlias
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namedMappingDDAlias", "NamedMappingDDAlias", org.exolab.castor.xml.NodeType.Attribute);
        // The NamedMappingDDAlias attribute follows the same pass-through string pattern, with no
        // presence flag.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                return target.getNamedMappingDDAlias();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    target.setNamedMappingDDAlias( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _namedMappingDDAlias
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dataStructureDDAliasOrComment
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dataStructureDDAliasOrComment", "DataStructureDDAliasOrComment", org.exolab.castor.xml.NodeType.Attribute);
        // The DataStructureDDAliasOrComment attribute is the last of the five pass-through string
        // fields.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateDetail target = (SmartTemplateDetail) object;
                return target.getDataStructureDDAliasOrComment();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateDetail target = (SmartTemplateDetail) object;
                    target.setDataStructureDDAliasOrComment( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // This is the tenth and final descriptor, so the field list ends with the five strings
        // after the four primitives and the enum.
        addFieldDescriptor(desc);
        
        //-- validation code for: _dataStructureDDAliasOrComment
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetailDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returning null leaves the access mode to the framework.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No base descriptor, so the ten fields added in the constructor are the whole
        // description.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null and no field acts as an
        // identity.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so no specific prefix is requested for the metadata
        // namespace.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor validates the bean itself, running the FieldValidator attached to each of
        // the ten field descriptors.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns SmartTemplateDetail, the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
