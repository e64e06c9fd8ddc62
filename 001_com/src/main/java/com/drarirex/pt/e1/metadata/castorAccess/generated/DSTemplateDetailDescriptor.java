/*
 * Builds the Castor XML class descriptor that maps DSTemplateDetail to an element named
 * "DSTemplateDetail" in a fixed namespace, registering one field descriptor for each of its eleven
 * properties, each bound to an XML attribute. All wiring happens in the constructor: each block
 * creates a descriptor, attaches an anonymous XMLFieldHandler that reads and writes through the
 * bean's getters and setters, registers it and then gives it a FieldValidator. For primitive
 * fields the handler checks the bean's has-flag, so an unset value is reported as null, and a null
 * written back clears the flag through the matching delete method. The CopyWord and IOType
 * handlers are wrapped in EnumFieldHandler.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSTemplateDetailDescriptor.
 */
public class DSTemplateDetailDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI assigned in the constructor and returned by getNameSpaceURI, so every
     * DSTemplateDetail element is matched in that namespace.
     */
    private java.lang.String nsURI;

    /**
     * Local element name assigned in the constructor and returned by getXMLName; it must match the
     * element name used in the XML for unmarshalling to pick this descriptor.
     */
    private java.lang.String xmlName;

    /**
     * Returned by getIdentity; none of the field blocks in the constructor assigns it, so it stays
     * null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplateDetailDescriptor() 
     {
        // Initialises the XMLClassDescriptorImpl base before any addFieldDescriptor call registers
        // fields on it.
        super();
        // Only the URI is set; the prefix field keeps its default null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSTemplateDetail";
        // These three locals are reused by every field block below; each block overwrites them, so
        // a block must finish configuring desc before the next one starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _pageNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_pageNumber", "PageNumber", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the short attribute PageNumber; it converts between the bean's primitive
        // value and a boxed Short.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                // An unset pageNumber is reported as null rather than the primitive default 0, so
                // a bean that never had setPageNumber called yields no PageNumber value instead of
                // PageNumber="0".
                if(!target.hasPageNumber())
                    return null;
                // Boxes the primitive; for example a page number of 3 is handed over as Short 3.
                return java.lang.Short.valueOf(target.getPageNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // The cast and unboxing below can fail; any exception is caught and rethrown
                    // as IllegalStateException carrying only the original exception's text.
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clearing the has-flag leaves the old primitive value in place, so
                        // hasPageNumber rather than getPageNumber must be used to tell whether a
                        // value is present.
                        target.deletePageNumber();
                        return;
                    }
                    // Expects a Short; a value of any other type raises ClassCastException, which
                    // the catch turns into IllegalStateException. The setter also sets the
                    // has-flag to true.
                    target.setPageNumber( ((java.lang.Short) value).shortValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are simple values, so there is no child object for the
                // framework to create here.
                return null;
            }
        };
        // Primitive fields use the handler directly; only the two enum-typed fields below get a
        // wrapping handler.
        desc.setHandler(handler);
        // Registration happens before the validator is set, which still works because desc refers
        // to the same registered descriptor object.
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no constraints configured; no minimum occurrence or value range is
        // set for any field in this descriptor.
        desc.setValidator(fieldValidator);
        //-- _copyWord
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.class, "_copyWord", "CopyWord", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the field value as immutable, so the framework replaces the whole CopyWord object
        // through setValue rather than modifying it in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                // No has-check here: the bean's constructor sets copyWord to the UNDEFINED value,
                // so this returns that value unless setCopyWord was given null.
                return target.getCopyWord();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // Receives an already converted CopyWord from the EnumFieldHandler wrapper,
                    // not the raw attribute string.
                    target.setCopyWord( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Replaces the plain handler with EnumFieldHandler, which converts between the attribute
        // text and CopyWord and delegates the actual get and set to the handler built above.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _copyWord
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _required
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_required", "Required", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                // Without this check an unset required flag would be reported as false,
                // indistinguishable from an explicit Required="false".
                if(!target.hasRequired())
                    return null;
                return java.lang.Boolean.valueOf(target.getRequired());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRequired();
                        return;
                    }
                    // A null value never reaches this line because the null branch above returns
                    // first; any non-Boolean value fails the cast.
                    target.setRequired( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _required
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _IOType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType.class, "_IOType", "IOType", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable like CopyWord, so a changed IOType is always written by replacing the value
        // through setIOType.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                // Like copyWord, this starts as the UNDEFINED value from the bean's constructor,
                // so no has-flag is consulted.
                return target.getIOType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    target.setIOType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Same EnumFieldHandler wrapping as CopyWord, using the DSTemplateDetailIOTypeType class
        // for conversion.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _IOType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _itemID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_itemID", "ItemID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                if(!target.hasItemID())
                    return null;
                // Boxes to Long; an item id of 42 is reported as Long 42, and an unset one as null
                // above.
                return java.lang.Long.valueOf(target.getItemID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteItemID();
                        return;
                    }
                    // A Long is required here; an Integer value would fail the cast rather than
                    // widen.
                    target.setItemID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _itemID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _displaySequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_displaySequence", "DisplaySequence", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                if(!target.hasDisplaySequence())
                    return null;
                // Returns null for an unset sequence so a bean with only setPageNumber called
                // still reports no DisplaySequence.
                return java.lang.Short.valueOf(target.getDisplaySequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDisplaySequence();
                        return;
                    }
                    target.setDisplaySequence( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _displaySequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dsPromptID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_dsPromptID", "DsPromptID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                if(!target.hasDsPromptID())
                    return null;
                // Boxed only after the has-check succeeds.
                return java.lang.Long.valueOf(target.getDsPromptID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDsPromptID();
                        return;
                    }
                    // Setting the value also marks it present, so a later hasDsPromptID returns
                    // true.
                    target.setDsPromptID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _dsPromptID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DDAlias
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DDAlias", "DDAlias", org.exolab.castor.xml.NodeType.Attribute);
        // String fields carry no has-flag; null itself means unset.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                // Returns null when setDDAlias was never called, since the bean field has no
                // initialiser.
                return target.getDDAlias();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // A null value is stored as is, clearing the alias; there is no delete method
                    // for object-typed fields.
                    target.setDDAlias( (java.lang.String) value);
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
        
        //-- validation code for: _DDAlias
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _fieldName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldName", "FieldName", org.exolab.castor.xml.NodeType.Attribute);
        // FieldName follows the same plain String handling as DDAlias.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                return target.getFieldName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // Casts to String; a non-String value fails and is rethrown as
                    // IllegalStateException.
                    target.setFieldName( (java.lang.String) value);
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
        
        //-- validation code for: _fieldName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dsStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_dsStyle", "DsStyle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                // An unset style yields null instead of 0.
                if(!target.hasDsStyle())
                    return null;
                return java.lang.Long.valueOf(target.getDsStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDsStyle();
                        return;
                    }
                    target.setDsStyle( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _dsStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _lengthInVersData
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_lengthInVersData", "LengthInVersData", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetail target = (DSTemplateDetail) object;
                if(!target.hasLengthInVersData())
                    return null;
                // Boxes the stored length only when the has-flag is set.
                return java.lang.Long.valueOf(target.getLengthInVersData());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplateDetail target = (DSTemplateDetail) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteLengthInVersData();
                        return;
                    }
                    // A null would have returned above through deleteLengthInVersData, so this
                    // unboxing never sees null.
                    target.setLengthInVersData( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _lengthInVersData
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last registration; after this the descriptor holds all eleven attribute fields in the
        // order they were added.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetailDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, meaning no superclass descriptor: the eleven fields above are the full set
        // mapped for DSTemplateDetail.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Yields the identity field, which the constructor leaves null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to DSTemplateDetail; unmarshalling creates instances of this class
        // and the field handlers cast their targets to it.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Returns the prefix field, which the constructor does not assign.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the URI set in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own TypeValidator, so validation of a DSTemplateDetail runs
        // through the field validators registered above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "DSTemplateDetail", the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
