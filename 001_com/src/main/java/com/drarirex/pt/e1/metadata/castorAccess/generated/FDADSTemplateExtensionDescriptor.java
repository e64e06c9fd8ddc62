/*
 * Describes to Castor how a FDADSTemplateExtension object maps to an XML element of the same name
 * in this type's namespace: a repeated DSItem child element plus four attributes, FormName,
 * ControlId, EventId and ChildSubformProxyId. The constructor builds one field descriptor per
 * member, and each pairs an XML name with an anonymous handler that reads and writes the target
 * object through its public accessors. When reading XML, Castor calls newInstance and setValue on
 * these handlers. When writing, it calls getValue and writes what comes back. The getters after
 * the constructor report the fixed XML name, namespace and Java class, and return the descriptor
 * itself as its type validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDADSTemplateExtensionDescriptor.
 */
public class FDADSTemplateExtensionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI that the element and its DSItem children are bound to; it is set once in the
     * constructor and returned as is by getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name used both to match incoming elements and to name outgoing ones; fixed in
     * the constructor.
     */
    private java.lang.String xmlName;

    /**
     * Nothing in this class assigns the identity descriptor, so getIdentity returns null and the
     * type declares no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDADSTemplateExtensionDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDADSTemplateExtension";
        // Child elements are validated as a sequence in the order their descriptors are added
        // below; DSItem is the only element field, and attributes take no part in that order.
        setCompositorAsSequence();
        // These three locals are reused for every field, and each block overwrites them, so a
        // descriptor has to be fully configured and added before the next block starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _DSItemList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem.class, "_DSItemList", "DSItem", org.exolab.castor.xml.NodeType.Element);
        // The handler reads through getDSItem and writes through addDSItem, so each DSItem child
        // found while reading is appended to the list one at a time rather than replacing it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                return target.getDSItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                    // A value that is not a DSItem fails this cast, and like any exception from
                    // the setter it is rethrown as IllegalStateException whose message is only the
                    // original exception's toString text.
                    target.addDSItem( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor calls this to obtain an empty DSItem, fills it from the child element, and
            // then passes it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued makes Castor treat getDSItem's result as a collection and call setValue once
        // per child, so three DSItem elements lead to three addDSItem calls.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSItemList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets the element have no DSItem children at all and still pass
        // validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable marks the String as a value that is replaced whole through setValue, not
        // changed in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returning null leaves Castor to build the String straight from the attribute
                // text, since an attribute has no child content to fill.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _controlId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_controlId", "ControlId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                // ControlId is a primitive long with a separate presence flag, so an unset value
                // is reported as null and the attribute is left out on output instead of being
                // written as 0.
                if(!target.hasControlId())
                    return null;
                return java.lang.Long.valueOf(target.getControlId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value marks ControlId as unset through the delete method instead
                        // of storing anything, because a primitive long cannot hold null.
                        target.deleteControlId();
                        return;
                    }
                    // Castor converts the attribute text to a Long before this call; for
                    // ControlId="42" the value is Long 42, stored as 42L, and hasControlId then
                    // reports true.
                    target.setControlId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _controlId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _eventId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_eventId", "EventId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                // EventId follows the same presence rule with an int: when unset it yields null,
                // and when set to 7 it yields Integer 7, written out as EventId="7".
                if(!target.hasEventId())
                    return null;
                return java.lang.Integer.valueOf(target.getEventId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteEventId();
                        return;
                    }
                    // A value that is not an Integer fails this cast and surfaces as
                    // IllegalStateException.
                    target.setEventId( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _eventId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _childSubformProxyId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_childSubformProxyId", "ChildSubformProxyId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                // ChildSubformProxyId uses the same optional-long pattern as ControlId: null when
                // unset, a boxed Long otherwise.
                if(!target.hasChildSubformProxyId())
                    return null;
                return java.lang.Long.valueOf(target.getChildSubformProxyId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDADSTemplateExtension target = (FDADSTemplateExtension) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the presence flag through the delete method rather
                        // than storing a number.
                        target.deleteChildSubformProxyId();
                        return;
                    }
                    target.setChildSubformProxyId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _childSubformProxyId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtensionDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this type, so null is returned.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // The type extends no other described type, so there is no parent descriptor to return.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this returns null.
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
        // The descriptor acts as its own validator, checking each field against the FieldValidator
        // attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
