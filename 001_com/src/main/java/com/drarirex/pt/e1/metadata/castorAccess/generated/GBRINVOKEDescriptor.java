/*
 * Describes to the Castor XML framework how a GBRINVOKE object maps to and from a GBRINVOKE
 * element in the metadata namespace. The constructor builds one field descriptor per property.
 * Each descriptor has an anonymous handler that reads and writes the object through its public
 * getters and setters, and each is registered with addFieldDescriptor. DSOBJ and JdeDispParam map
 * to child elements in a fixed sequence, while wFlags and szMethodName map to attributes. Castor's
 * Marshaller and Unmarshaller consult this descriptor when GBRINVOKE.marshal or
 * GBRINVOKE.unmarshal run.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRINVOKEDescriptor.
 */
public class GBRINVOKEDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRINVOKEDescriptor() 
     {
        super();
        // Links a new GBRRecordBaseDescriptor as the descriptor this one extends, matching
        // GBRINVOKE's superclass GBRRecordBase.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRINVOKE";
        // Child elements are expected in the order their descriptors are added below: DSOBJ first,
        // then JdeDispParam.
        setCompositorAsSequence();
        // These three locals are reused by every property block, so each block must finish
        // configuring desc before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _DSOBJ
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ.class, "_DSOBJ", "DSOBJ", org.exolab.castor.xml.NodeType.Element);
        // Castor calls getValue when writing XML and setValue when reading it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINVOKE target = (GBRINVOKE) object;
                return target.getDSOBJ();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINVOKE target = (GBRINVOKE) object;
                    target.setDSOBJ( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException from a value of the wrong type, is
                    // rethrown carrying only the original exception's text, not the exception
                    // itself as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty DSOBJ for the unmarshaller to fill from the child element's
            // content before it is handed to setValue.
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
        //-- _jdeDispParamList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam.class, "_jdeDispParamList", "JdeDispParam", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINVOKE target = (GBRINVOKE) object;
                // Returns a fresh array copied from the list, so changes made to that array do not
                // reach the object.
                return target.getJdeDispParam();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINVOKE target = (GBRINVOKE) object;
                    // Because the field is multivalued, setValue receives one JdeDispParam per
                    // element and appends it; three JdeDispParam children lead to three
                    // addJdeDispParam calls and a list of size 3 in document order.
                    target.addJdeDispParam( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeDispParamList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 lets a GBRINVOKE element have no JdeDispParam children, leaving the list
        // as the empty one the GBRINVOKE constructor creates.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _WFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_WFlags", "wFlags", org.exolab.castor.xml.NodeType.Attribute);
        // wFlags is a primitive int whose presence is tracked separately by hasWFlags, so this
        // handler converts between an unset value and null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINVOKE target = (GBRINVOKE) object;
                // Reporting null instead of the default 0 keeps an unset wFlags distinct from
                // wFlags="0".
                if(!target.hasWFlags())
                    return null;
                return java.lang.Integer.valueOf(target.getWFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINVOKE target = (GBRINVOKE) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteWFlags clears only the presence flag; the stored int keeps its old
                        // value.
                        target.deleteWFlags();
                        return;
                    }
                    // For wFlags="5" the value arrives as Integer 5, and setWFlags(5) both stores
                    // it and marks the field present.
                    target.setWFlags( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built from text, so there is no child object to create.
                return null;
            }
        };
        desc.setHandler(handler);
        // Unlike the two element descriptors above, the attribute descriptors get no namespace
        // URI.
        addFieldDescriptor(desc);
        
        //-- validation code for: _WFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szMethodName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szMethodName", "szMethodName", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String type as immutable for Castor, as with the other String attributes.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINVOKE target = (GBRINVOKE) object;
                return target.getSzMethodName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINVOKE target = (GBRINVOKE) object;
                    target.setSzMethodName( (java.lang.String) value);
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
        
        //-- validation code for: _szMethodName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKEDescriptor()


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
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this always falls back to the parent
        // class's getIdentity.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Names GBRINVOKE as the class whose instances this descriptor reads and writes.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null; only nsURI is set.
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
        // The descriptor itself acts as the type validator and applies the field validators
        // attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // The element name GBRINVOKE set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
