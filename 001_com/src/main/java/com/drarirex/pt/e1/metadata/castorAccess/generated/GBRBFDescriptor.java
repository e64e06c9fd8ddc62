/*
 * Describes to Castor how a GBRBF object maps to and from a GBRBF element in the metadata
 * namespace. That element carries a long dwFlags attribute, any number of ERPARAM child elements,
 * and szFuncName and szTmplName string attributes. The constructor builds one field descriptor per
 * field. Each descriptor gets an anonymous handler, which Castor calls to read the value when
 * marshalling and to write it back when unmarshalling, plus a FieldValidator. Fields inherited
 * from GBRRecordBase are left to a separate GBRRecordBaseDescriptor registered as the parent. The
 * methods after the constructor hand Castor the fixed names, the target class and this object as
 * validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRBFDescriptor.
 */
public class GBRBFDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRBFDescriptor() 
     {
        super();
        // Registers a new GBRRecordBaseDescriptor as the type this descriptor extends, so the base
        // record's fields are described there rather than here; getExtends below returns what this
        // call stored.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRBF";
        // Marks the content as a sequence, so child elements follow the order in which their
        // descriptors are added; only ERPARAM below is an element.
        setCompositorAsSequence();
        // These three locals are reused for every field in turn. Each block overwrites them, so a
        // block must register its descriptor and attach its validator before the next block
        // reassigns desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dwFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_dwFlags", "dwFlags", org.exolab.castor.xml.NodeType.Attribute);
        // The descriptor just built maps the Java field _dwFlags to the dwFlags attribute.
        // Long.TYPE is the primitive long class, so values cross this handler boxed as
        // java.lang.Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Returns null when the flag is marked unset, so Castor has no value to write for
                // the attribute; otherwise the long is boxed, for example 5 becomes Long 5.
                GBRBF target = (GBRBF) object;
                if(!target.hasDwFlags())
                    return null;
                return java.lang.Long.valueOf(target.getDwFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRBF target = (GBRBF) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A primitive long cannot hold null, so a null value clears the set-flag
                        // instead of storing anything, and getValue then reports the attribute as
                        // absent.
                        target.deleteDwFlags();
                        return;
                    }
                    target.setDwFlags( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException when value is not a Long, is
                    // rethrown as IllegalStateException carrying only the original exception's
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // An attribute has no child object to create, so the handler offers no instance.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dwFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ERPARAMList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM.class, "_ERPARAMList", "ERPARAM", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRBF target = (GBRBF) object;
                // Hands Castor whatever getERPARAM() yields for the whole list; Castor walks it
                // when writing the ERPARAM elements.
                return target.getERPARAM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRBF target = (GBRBF) object;
                    // Because the field is multivalued, Castor calls setValue once per ERPARAM
                    // element read. Each call appends, so document order is kept, duplicates stay
                    // and nothing here clears earlier entries.
                    target.addERPARAM( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty ERPARAM that Castor fills from a child element before passing
                // it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM();
            }
        };
        desc.setHandler(handler);
        // Only this element field gets an explicit namespace, the same URI used for the GBRBF
        // element itself.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERPARAMList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero ERPARAM elements are allowed, so a GBRBF with an empty list still passes
        // validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _szFuncName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szFuncName", "szFuncName", org.exolab.castor.xml.NodeType.Attribute);
        // The function and template names are String attributes; their handlers pass the String
        // through unchanged in both directions, including null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRBF target = (GBRBF) object;
                return target.getSzFuncName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRBF target = (GBRBF) object;
                    target.setSzFuncName( (java.lang.String) value);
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
        
        //-- validation code for: _szFuncName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szTmplName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szTmplName", "szTmplName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRBF target = (GBRBF) object;
                return target.getSzTmplName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRBF target = (GBRBF) object;
                    target.setSzTmplName( (java.lang.String) value);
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
        
        //-- validation code for: _szTmplName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBFDescriptor()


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
        // Returns the parent descriptor stored by setExtendsWithoutFlatten in the constructor.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // When this class holds no identity descriptor of its own, the parent's is used.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to the GBRBF class whose accessors the handlers above call.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // The constructor assigns no prefix, so this returns null and the namespace is given only
        // by its URI.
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
        // The descriptor acts as its own type validator, so validating a GBRBF goes through the
        // field validators attached in the constructor.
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
