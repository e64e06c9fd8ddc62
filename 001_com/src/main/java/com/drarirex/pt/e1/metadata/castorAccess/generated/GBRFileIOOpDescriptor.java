package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRFileIOOpDescriptor.
 */
public class GBRFileIOOpDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the GBRFileIOOp element itself, assigned in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name, assigned in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity always falls through to the superclass.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRFileIOOpDescriptor() 
     {
        super();
        // Links the base record descriptor as parent without copying its field descriptors into
        // this one, so inherited fields are reached through getExtends.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRFileIOOp";
        // Child elements are expected in the order their descriptors are added below: DSOBJFileIO
        // first, then the GBRParam items.
        setCompositorAsSequence();
        // These three locals are reused for every field, and each one is reassigned before the
        // next descriptor is registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _indexId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_indexId", "IndexId", org.exolab.castor.xml.NodeType.Attribute);
        // IndexId is a primitive long, so presence is tracked by hasIndexId rather than by null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFileIOOp target = (GBRFileIOOp) object;
                // An unset value returns null, so the marshaller leaves out the IndexId attribute
                // instead of writing a default 0.
                if(!target.hasIndexId())
                    return null;
                // The value is boxed for Castor, for example 42 becomes Long 42.
                return java.lang.Long.valueOf(target.getIndexId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFileIOOp target = (GBRFileIOOp) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value only clears the presence flag through deleteIndexId, which
                        // is the only way to mark a primitive as absent.
                        target.deleteIndexId();
                        return;
                    }
                    // Example: IndexId="42" arrives as Long 42, becomes setIndexId(42L), and
                    // hasIndexId then reports true; a value that is not a Long fails this cast.
                    target.setIndexId( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, including a bad cast, is rethrown as an IllegalStateException
                    // that carries only the original exception's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // There is no object to construct for a primitive attribute, so null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _indexId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaches a FieldValidator with no occurrence bounds set explicitly.
        desc.setValidator(fieldValidator);
        //-- _flagWord
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flagWord", "FlagWord", org.exolab.castor.xml.NodeType.Attribute);
        // FlagWord follows the same presence-flag pattern as IndexId.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFileIOOp target = (GBRFileIOOp) object;
                // If FlagWord is unset, null is returned and the attribute is left out of the
                // output.
                if(!target.hasFlagWord())
                    return null;
                return java.lang.Long.valueOf(target.getFlagWord());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFileIOOp target = (GBRFileIOOp) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the flag through deleteFlagWord and keeps the stored
                        // number as it is.
                        target.deleteFlagWord();
                        return;
                    }
                    // Example: FlagWord="7" gives Long 7, then setFlagWord(7L), and hasFlagWord
                    // becomes true.
                    target.setFlagWord( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _flagWord
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJFileIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO.class, "_DSOBJFileIO", "DSOBJFileIO", org.exolab.castor.xml.NodeType.Element);
        // DSOBJFileIO is a single child object, passed through without any presence flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFileIOOp target = (GBRFileIOOp) object;
                return target.getDSOBJFileIO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFileIOOp target = (GBRFileIOOp) object;
                    target.setDSOBJFileIO( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty DSOBJFileIO to fill from the child element's
                // content before setValue stores it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO();
            }
        };
        desc.setHandler(handler);
        // The child element is qualified with the parent's namespace, while the attribute
        // descriptors above set no namespace.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so setValue stores one object through setDSOBJFileIO, replacing any
        // earlier one.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJFileIO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _GBRParamList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam.class, "_GBRParamList", "GBRParam", org.exolab.castor.xml.NodeType.Element);
        // GBRParam is a repeated child element backed by the _GBRParamList field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFileIOOp target = (GBRFileIOOp) object;
                // Returns everything getGBRParam holds, and the marshaller writes one GBRParam
                // element for each item.
                return target.getGBRParam();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFileIOOp target = (GBRFileIOOp) object;
                    // Castor calls this once for each unmarshalled GBRParam element, so each item
                    // goes to addGBRParam rather than to a setter.
                    target.addGBRParam( (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh GBRParam is created for every occurrence of the element, so items never
                // share an instance.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Marks the field as a collection, which makes Castor call setValue once per item.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _GBRParamList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero allows a GBRFileIOOp with no GBRParam children.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _operation
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType.class, "_operation", "Operation", org.exolab.castor.xml.NodeType.Attribute);
        // Operation's type is treated as immutable, so it is set as one whole value rather than
        // built field by field.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFileIOOp target = (GBRFileIOOp) object;
                return target.getOperation();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFileIOOp target = (GBRFileIOOp) object;
                    target.setOperation( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because enum values come from the wrapping handler's conversion,
                // not from construction.
                return null;
            }
        };
        // EnumFieldHandler wraps the plain handler and converts the attribute text to
        // GBRFileIOOpOperationType on read and back to text on write, so the inner handler only
        // ever sees typed values.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _operation
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOpDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns the GBRRecordBaseDescriptor registered in the constructor.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // The identity field is never set here, so this always falls back to the superclass.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // The class Castor instantiates when it unmarshals a GBRFileIOOp element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this returns null and the prefix choice is
        // left to the marshaller.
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
        // The descriptor itself acts as the type validator, checking the field validators attached
        // in the constructor.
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
