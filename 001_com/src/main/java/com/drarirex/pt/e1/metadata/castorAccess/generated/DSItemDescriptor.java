/*
 * Maps a DSItem object to and from a DSItem XML element for the Castor XML framework. The mapping
 * has seven attributes: the numbers ItemId, Page, DisplaySeq and DsPromptId, the enumerated
 * CopyWord, and the strings DictionaryId and DataItem. It also has two single child elements,
 * DsObjFrom and DsObjTo, in the same namespace. The constructor builds one field descriptor per
 * field, attaches an anonymous handler that calls the matching DSItem getter or setter, and
 * registers it. Castor drives those handlers during marshalling and unmarshalling, while the
 * getters return fixed metadata about the mapped class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSItemDescriptor.
 */
public class DSItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Left unassigned, so getIdentity reports that no field identifies a DSItem.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSItemDescriptor() 
     {
        super();
        // Uses the base metadata namespace, not the erptypes one, and the two child elements below
        // are given this same URI.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSItem";
        // Child elements are expected in sequence order, which here is the order their descriptors
        // are added: DsObjFrom first, then DsObjTo.
        setCompositorAsSequence();
        // These locals are reassigned for each field, so every descriptor must be finished and
        // added before the next assignment.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _itemId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_itemId", "ItemId", org.exolab.castor.xml.NodeType.Attribute);
        // Handles ItemId, a primitive long that is optional through the object's has and delete
        // methods.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                // Without this check an unset ItemId would be written as 0; returning null leaves
                // the attribute out instead.
                if(!target.hasItemId())
                    return null;
                return java.lang.Long.valueOf(target.getItemId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteItemId();
                        return;
                    }
                    // Unboxes the Long Castor passes in; a value of any other type raises
                    // ClassCastException, which the catch rethrows.
                    target.setItemId( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Any exception in a setter reaches Castor as IllegalStateException holding
                    // only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attributes carry simple values, so there is no child object for Castor to
                // create.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _itemId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _page
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_page", "Page", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as ItemId but with short. For example, Page="3" arrives as Short 3 and is
        // stored through setPage((short) 3), while an unset page yields null and no attribute.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                if(!target.hasPage())
                    return null;
                return java.lang.Short.valueOf(target.getPage());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePage();
                        return;
                    }
                    target.setPage( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _page
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _displaySeq
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_displaySeq", "DisplaySeq", org.exolab.castor.xml.NodeType.Attribute);
        // DisplaySeq follows the short pattern used for Page, with its own has, delete and set
        // methods.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                if(!target.hasDisplaySeq())
                    return null;
                return java.lang.Short.valueOf(target.getDisplaySeq());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDisplaySeq();
                        return;
                    }
                    target.setDisplaySeq( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _displaySeq
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _copyWord
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.class, "_copyWord", "CopyWord", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // The inner handler works with CopyWord objects only; conversion to and from attribute
        // text is done by the wrapper attached below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                // Returns the CopyWord as stored, with no has check; a null result simply leaves
                // the attribute out.
                return target.getCopyWord();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    target.setCopyWord( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // EnumFieldHandler wraps the inner handler so the attribute text is turned into a CopyWord
        // value on reading and back into text on writing.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _copyWord
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dictionaryId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dictionaryId", "DictionaryId", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // DictionaryId is a plain string attribute, read and written directly with no presence
        // flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                return target.getDictionaryId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    target.setDictionaryId( (java.lang.String) value);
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
        
        //-- validation code for: _dictionaryId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dsPromptId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_dsPromptId", "DsPromptId", org.exolab.castor.xml.NodeType.Attribute);
        // DsPromptId follows the optional long pattern of ItemId: null when unset, and a null
        // incoming value clears it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                if(!target.hasDsPromptId())
                    return null;
                return java.lang.Long.valueOf(target.getDsPromptId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDsPromptId();
                        return;
                    }
                    target.setDsPromptId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _dsPromptId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dataItem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dataItem", "DataItem", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // DataItem is another plain string attribute, handled like DictionaryId.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                return target.getDataItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    target.setDataItem( (java.lang.String) value);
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
        
        //-- validation code for: _dataItem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dsObjFrom
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjFrom.class, "_dsObjFrom", "DsObjFrom", org.exolab.castor.xml.NodeType.Element);
        // Unlike the attributes above, DsObjFrom is a nested element holding its own object, which
        // Castor maps through that type's own mapping.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                // A null here means the object has no DsObjFrom, so no child element is written.
                return target.getDsObjFrom();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    target.setDsObjFrom( (com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjFrom) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // While reading, Castor asks for a fresh DsObjFrom to fill from the child
                // element's content before handing it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjFrom();
            }
        };
        desc.setHandler(handler);
        // The child element is matched only in this namespace, the same one as the parent element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // At most one DsObjFrom is kept; the handler sets a single object, not a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dsObjFrom
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dsObjTo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjTo.class, "_dsObjTo", "DsObjTo", org.exolab.castor.xml.NodeType.Element);
        // DsObjTo mirrors DsObjFrom, as a single child element in the same namespace with its own
        // fresh instance from newInstance.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSItem target = (DSItem) object;
                return target.getDsObjTo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSItem target = (DSItem) object;
                    target.setDsObjTo( (com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjTo) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DsObjTo();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dsObjTo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Like the other validators here, this one is created without any occurrence or type
        // constraints set on it.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSItemDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means this mapping specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor, so DSItem inherits no mapped fields from another type.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null here, since the identity field is never set.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Castor instantiates DSItem through this class when it reads a DSItem element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Never assigned, so no fixed namespace prefix is requested for the element.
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
        // The descriptor serves as its own type validator, a role its superclass supplies.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name fixed in the constructor, which is what Castor matches against
        // incoming element names.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
