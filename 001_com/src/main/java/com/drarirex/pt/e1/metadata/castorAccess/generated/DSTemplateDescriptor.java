/*
 * Tells Castor how a DSTemplate object maps to the DSTemplate element. The element carries five
 * attributes: DsTemplateName, TemplateType, ShortTemplateName and Owner as object values, and
 * NextItemID as an optional primitive long. Its content is a sequence of three single child
 * elements: DSTemplateDetails, DSComments and DSPageTitles. Each field gets an anonymous handler
 * that moves values between Castor and the DSTemplate getters and setters. TemplateType's handler
 * is wrapped so that attribute text is turned into DSTemplateTemplateTypeType values. For the
 * child elements, newInstance creates an empty object that Castor fills and then passes to the
 * setter.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSTemplateDescriptor.
 */
public class DSTemplateDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI of the DSTemplate element; it is assigned in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name, "DSTemplate" once constructed.
     */
    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplateDescriptor() 
     {
        // The base class must be set up before the addFieldDescriptor calls below store
        // descriptors in it.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSTemplate";
        // Because the content is a sequence, the element descriptors below are added in the order
        // the children are laid out: DSTemplateDetails, DSComments, DSPageTitles.
        setCompositorAsSequence();
        // These locals are reused for each field in turn, so every block must finish configuring
        // its descriptor before the next block reassigns desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dsTemplateName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dsTemplateName", "DsTemplateName", org.exolab.castor.xml.NodeType.Attribute);
        // Flags the field's type as immutable to Castor; the String and enum attributes set this
        // flag, while NextItemID and the child elements do not.
        desc.setImmutable(true);
        // Handler for DsTemplateName; it passes the String straight through, and null means the
        // attribute is absent because object fields have no has flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                // A null name is returned as is, so no DsTemplateName attribute is written.
                return target.getDsTemplateName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    target.setDsTemplateName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any exception, a ClassCastException from a non-String value included, is
                    // rethrown as IllegalStateException carrying only its text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an attribute value is set directly and has no child object
                // to create.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dsTemplateName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _templateType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType.class, "_templateType", "TemplateType", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Inner handler for TemplateType; it works only with DSTemplateTemplateTypeType objects,
        // never with the attribute's text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                return target.getTemplateType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    // A raw String arriving here would throw ClassCastException, which is why the
                    // handler is wrapped before it is installed below.
                    target.setTemplateType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // EnumFieldHandler sits in front of the inner handler and converts between the attribute's
        // text and DSTemplateTemplateTypeType values, so the inner get and set only ever see typed
        // values; installing the inner handler alone would break the cast above.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _templateType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _shortTemplateName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_shortTemplateName", "ShortTemplateName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Handler for ShortTemplateName; like DsTemplateName, it stores the String as given, and
        // null leaves the attribute out.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                return target.getShortTemplateName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    target.setShortTemplateName( (java.lang.String) value);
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
        
        //-- validation code for: _shortTemplateName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _owner
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_owner", "Owner", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Handler for Owner, following the same pass-through pattern as the other String
        // attributes.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                return target.getOwner();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    target.setOwner( (java.lang.String) value);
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
        
        //-- validation code for: _owner
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _nextItemID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_nextItemID", "NextItemID", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for NextItemID; Long.TYPE marks a primitive long, so presence is tracked by
        // DSTemplate's has flag rather than by null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                // An unset NextItemID returns null so no attribute is written; without this check,
                // getNextItemID's stored value would be output even though it was never set.
                if(!target.hasNextItemID())
                    return null;
                // Boxes the long, for example 42 into Long 42, for Castor.
                return java.lang.Long.valueOf(target.getNextItemID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value calls deleteNextItemID, which clears only the flag; the
                        // stored number stays, but hasNextItemID now reports false.
                        target.deleteNextItemID();
                        return;
                    }
                    // setNextItemID stores the number and sets the has flag together, so a value
                    // of 0 still counts as present.
                    target.setNextItemID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null; a primitive attribute has no child object to create.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _nextItemID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSTemplateDetails
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails.class, "_DSTemplateDetails", "DSTemplateDetails", org.exolab.castor.xml.NodeType.Element);
        // Handler for the single DSTemplateDetails child element; the setter replaces whatever was
        // stored before.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                return target.getDSTemplateDetails();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    target.setDSTemplateDetails( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives Castor an empty DSTemplateDetails to populate from the child element
                // before setValue stores it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails();
            }
        };
        desc.setHandler(handler);
        // The child must carry the same namespace URI as the DSTemplate element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // The field is single-valued, so it holds one object rather than a list as DSPageTitles
        // does for its entries.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSTemplateDetails
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSComments
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments.class, "_DSComments", "DSComments", org.exolab.castor.xml.NodeType.Element);
        // Handler for the DSComments child, following the same create-fill-set path as
        // DSTemplateDetails.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                return target.getDSComments();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    target.setDSComments( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty DSComments that Castor fills before calling setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSComments
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSPageTitles
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles.class, "_DSPageTitles", "DSPageTitles", org.exolab.castor.xml.NodeType.Element);
        // Handler for the DSPageTitles child; a null getDSPageTitles result means no DSPageTitles
        // element is written.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplate target = (DSTemplate) object;
                return target.getDSPageTitles();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSTemplate target = (DSTemplate) object;
                    target.setDSPageTitles( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The new DSPageTitles starts with an empty list, and DSPageTitlesDescriptor's
                // handler then appends one entry per DSPageTitle child before this object reaches
                // setDSPageTitles.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Only one DSPageTitles element is mapped; the repetition lives inside it, not at this
        // level.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSPageTitles
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is attached with no occurrence bounds set here.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means this descriptor extends no other class descriptor, so all of DSTemplate's
        // mapped fields are declared in this constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the identity field, which stays null because the constructor never assigns it.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties the descriptor to DSTemplate, the class every handler above casts its target object
        // to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplate.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null.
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
        // The descriptor serves as its own TypeValidator, so validating a DSTemplate applies the
        // field validators added in the constructor.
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
