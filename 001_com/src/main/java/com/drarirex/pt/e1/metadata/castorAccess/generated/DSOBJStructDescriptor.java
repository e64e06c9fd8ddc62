/*
 * Tells the Castor XML framework how a DSOBJStruct object maps onto an element named DSOBJStruct
 * in the metadata namespace, so its instances can be marshalled, unmarshalled and validated. The
 * constructor registers three field descriptors: a StructType attribute, then the
 * StructObjectCollection and DSOBJ child elements. Each descriptor is paired with an anonymous
 * handler that reads and writes its field through DSOBJStruct's getters and setters. Castor
 * consults these descriptors while it reads or writes XML, and the remaining methods report the
 * target class, XML name, namespace and validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJStructDescriptor.
 */
public class DSOBJStructDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI; the two element descriptors
     * below repeat the same URI literal, so a change must be made in all three places.
     */
    private java.lang.String nsURI;

    /**
     * Name of the element this class maps to; assigned in the constructor and returned by
     * getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so it stays null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJStructDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJStruct";
        // Declares the child elements as a sequence, so the order in which element descriptors are
        // added below, StructObjectCollection first and DSOBJ second, is the order expected in the
        // XML.
        setCompositorAsSequence();
        // Scratch variables reused by all three blocks below; each block overwrites them, so a
        // block must finish configuring its descriptor before the next block begins.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _structType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType.class, "_structType", "StructType", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable, so the enumerated value is replaced as a whole rather than filled in.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJStruct target = (DSOBJStruct) object;
                return target.getStructType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException from a value of the wrong type, is
                // rethrown as IllegalStateException carrying only the original exception's
                // toString text.
                try {
                    DSOBJStruct target = (DSOBJStruct) object;
                    target.setStructType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the attribute value comes from its text through the enum
            // handler, not from a freshly created object.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The plain handler is wrapped in an EnumFieldHandler, which converts between the
        // attribute text and a DSOBJStructStructTypeType value before the cast in setValue sees
        // it.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _structType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaches a FieldValidator with no extra constraints set on it.
        desc.setValidator(fieldValidator);
        //-- _structObjectCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection.class, "_structObjectCollection", "StructObjectCollection", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJStruct target = (DSOBJStruct) object;
                return target.getStructObjectCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJStruct target = (DSOBJStruct) object;
                    target.setStructObjectCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Unlike the attribute handler, this creates an empty StructObjectCollection for
            // Castor to fill from the child element and then pass to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection();
            }
        };
        desc.setHandler(handler);
        // The child element must carry the metadata namespace to match this descriptor.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so setValue stores one object instead of adding to a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _structObjectCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJ
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ.class, "_DSOBJ", "DSOBJ", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJStruct target = (DSOBJStruct) object;
                return target.getDSOBJ();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJStruct target = (DSOBJStruct) object;
                    target.setDSOBJ( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty DSOBJ for Castor to populate from the child element.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJ
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStructDescriptor()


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
        // Null: no superclass descriptor is declared for DSOBJStruct.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned in this class.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Names DSOBJStruct as the class that every handler above casts to and sets fields on.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and no fixed prefix is given for the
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
        // The descriptor itself acts as the type validator, checking DSOBJStruct instances against
        // the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "DSOBJStruct", the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
