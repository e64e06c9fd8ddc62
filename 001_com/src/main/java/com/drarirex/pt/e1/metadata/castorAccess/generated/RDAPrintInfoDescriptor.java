package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAPrintInfoDescriptor.
 */
public class RDAPrintInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace that the RDAPrintInfo element must carry. It is set once in the constructor and
     * returned by getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name that Castor matches and writes for RDAPrintInfo. It is set in the
     * constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Identity field descriptor. The constructor never assigns it, so it stays null and
     * getIdentity reports that RDAPrintInfo has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAPrintInfoDescriptor() 
     {
        // The superclass constructor must run first, because it sets up the descriptor collections
        // that the addFieldDescriptor calls below fill.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAPrintInfo";
        // These three locals are reused by every block below. Each block creates a fresh
        // descriptor and handler, so assigning a new one never disturbs a descriptor that is
        // already registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _pageSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pageSize", "PageSize", org.exolab.castor.xml.NodeType.Attribute);
        // The PageSize handler converts between the primitive int in RDAPrintInfo and the boxed
        // Integer that Castor's handler interface works with.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                // When hasPageSize is false, returning null tells the marshaller there is no
                // value, so no PageSize attribute is written. A stored default of 0 is therefore
                // not emitted unless it was set explicitly.
                if(!target.hasPageSize())
                    return null;
                // The int is boxed here because getValue must return an Object. A stored 12 comes
                // back as Integer 12.
                return java.lang.Integer.valueOf(target.getPageSize());
            }
            // Castor calls this on unmarshalling with the attribute text already converted to an
            // Integer, or with null to clear the value.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A primitive int cannot hold null, so absence is expressed by clearing
                        // RDAPrintInfo's has-flag, after which hasPageSize reports false.
                        target.deletePageSize();
                        return;
                    }
                    // The cast assumes Castor passed an Integer. If it passed another type, for
                    // example a Long, a ClassCastException is thrown and then converted by the
                    // catch below.
                    target.setPageSize( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a wrong value type or an exception from the setter,
                    // surfaces as one unchecked type. The new exception carries only the
                    // original's toString() text as its message.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built by Castor from text, so the handler never needs to
                // create an instance. Null signals that.
                return null;
            }
        };
        desc.setHandler(handler);
        // Registering the descriptor is what makes Castor recognise and emit the PageSize
        // attribute. Without this call the field would be skipped in both directions.
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no further settings is attached, so validation of this field
        // applies only that class's default checks.
        desc.setValidator(fieldValidator);
        //-- _pageWidth
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_pageWidth", "PageWidth", org.exolab.castor.xml.NodeType.Attribute);
        // PageWidth follows the same pattern as PageSize but is backed by a long. Its handler
        // therefore boxes and unboxes java.lang.Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                if(!target.hasPageWidth())
                    return null;
                return java.lang.Long.valueOf(target.getPageWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePageWidth();
                        return;
                    }
                    // Only a java.lang.Long is accepted here. An Integer value would fail the cast
                    // and end as an IllegalStateException.
                    target.setPageWidth( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _pageWidth
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pageHeight
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_pageHeight", "PageHeight", org.exolab.castor.xml.NodeType.Attribute);
        // PageHeight is another long-backed optional attribute. Its handler treats unset and null
        // the same way as PageWidth's.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                if(!target.hasPageHeight())
                    return null;
                return java.lang.Long.valueOf(target.getPageHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePageHeight();
                        return;
                    }
                    target.setPageHeight( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _pageHeight
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pageSource
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pageSource", "PageSource", org.exolab.castor.xml.NodeType.Attribute);
        // PageSource is an int-backed optional attribute. As with PageSize, an unset value yields
        // no attribute and a null value clears the field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                if(!target.hasPageSource())
                    return null;
                return java.lang.Integer.valueOf(target.getPageSource());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePageSource();
                        return;
                    }
                    target.setPageSource( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _pageSource
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pageOrientation
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pageOrientation", "PageOrientation", org.exolab.castor.xml.NodeType.Attribute);
        // PageOrientation is an int-backed optional attribute. Its handler follows the PageSize
        // pattern exactly.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                if(!target.hasPageOrientation())
                    return null;
                return java.lang.Integer.valueOf(target.getPageOrientation());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePageOrientation();
                        return;
                    }
                    target.setPageOrientation( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _pageOrientation
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RDAFont", "RDAFont", org.exolab.castor.xml.NodeType.Attribute);
        // RDAFont is a String attribute, and the descriptor marks its value type as immutable for
        // Castor. The numeric descriptors above do not make this call.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                // There is no has-check for String fields. A null return from getRDAFont is what
                // leaves the attribute out of the output.
                return target.getRDAFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // Unlike the numeric handlers, there is no delete branch. A null value is
                    // passed straight to setRDAFont, so null and absence are the same state.
                    target.setRDAFont( (java.lang.String) value);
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
        
        //-- validation code for: _RDAFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDACharacterSet
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RDACharacterSet", "RDACharacterSet", org.exolab.castor.xml.NodeType.Attribute);
        // RDACharacterSet is a String attribute handled like RDAFont. Null stands for absent, and
        // no has/delete methods are involved.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                return target.getRDACharacterSet();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    target.setRDACharacterSet( (java.lang.String) value);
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
        
        //-- validation code for: _RDACharacterSet
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDACodePage
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RDACodePage", "RDACodePage", org.exolab.castor.xml.NodeType.Attribute);
        // RDACodePage is another String attribute with the same null-for-absent handling as
        // RDAFont.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                return target.getRDACodePage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    target.setRDACodePage( (java.lang.String) value);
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
        
        //-- validation code for: _RDACodePage
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAServerString1
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RDAServerString1", "RDAServerString1", org.exolab.castor.xml.NodeType.Attribute);
        // RDAServerString1 and RDAServerString2 below are separate attributes. Each has its own
        // descriptor and handler, both following the String pattern.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                return target.getRDAServerString1();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    target.setRDAServerString1( (java.lang.String) value);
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
        
        //-- validation code for: _RDAServerString1
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAServerString2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RDAServerString2", "RDAServerString2", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                return target.getRDAServerString2();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    target.setRDAServerString2( (java.lang.String) value);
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
        
        //-- validation code for: _RDAServerString2
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAPrinterType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_RDAPrinterType", "RDAPrinterType", org.exolab.castor.xml.NodeType.Attribute);
        // RDAPrinterType is the only long-backed value among the RDA-prefixed attributes; the
        // other RDA attributes are Strings. It uses the has/delete pattern rather than null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                if(!target.hasRDAPrinterType())
                    return null;
                // If hasRDAPrinterType is false, the method returned null above. Otherwise the
                // long is boxed, so a stored 3 is returned as Long 3.
                return java.lang.Long.valueOf(target.getRDAPrinterType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRDAPrinterType();
                        return;
                    }
                    target.setRDAPrinterType( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _RDAPrinterType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAQueueName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_RDAQueueName", "RDAQueueName", org.exolab.castor.xml.NodeType.Attribute);
        // RDAQueueName is the last attribute registered, handled like the other String attributes.
        // Attribute order in the output does not affect how XML attributes are matched.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAPrintInfo target = (RDAPrintInfo) object;
                return target.getRDAQueueName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAPrintInfo target = (RDAPrintInfo) object;
                    target.setRDAQueueName( (java.lang.String) value);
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
        
        //-- validation code for: _RDAQueueName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfoDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null leaves the access mode unspecified for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means RDAPrintInfo has no parent descriptor to inherit fields from. Every field
        // Castor knows about is the one registered in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // This always returns null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Castor uses this to know which Java class to instantiate and which objects this
        // descriptor applies to. It must stay in step with the casts inside every handler.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // The prefix field is never set in the constructor, so this returns null and no particular
        // prefix is requested for the element.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // The namespace returned here must match the one other descriptors expect.
        // RDAReportDescriptor registers its RDAPrintInfo child with this same URI.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator. Validating an RDAPrintInfo therefore
        // runs the superclass logic over the FieldValidators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the local name set in the constructor, which is RDAPrintInfo.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
