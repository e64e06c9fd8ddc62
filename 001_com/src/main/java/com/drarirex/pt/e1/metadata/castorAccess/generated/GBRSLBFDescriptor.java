/*
 * Tells the Castor XML framework how a GBRSLBF maps to an XML element named GBRSLBF. It has two
 * attributes, eFuncType (an optional short) and Summary_text (a string), and one DSOBJCollection
 * child element, with child elements kept in sequence order. The superclass constructor runs first
 * and registers the Disabled attribute on this same descriptor. A separate GBRRecordBaseDescriptor
 * is then recorded as the one extended, without its fields being copied. Each field gets an
 * anonymous handler that moves values between the XML layer and the object's accessors, boxing and
 * unboxing primitives and treating null as unset for the short.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRSLBFDescriptor.
 */
public class GBRSLBFDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRSLBFDescriptor() 
     {
        // super() adds the Disabled attribute descriptor to this object, and that handler casts
        // its target to GBRRecordBase.
        super();
        // Records the base descriptor as the extended one; without flattening, its fields are not
        // copied into this descriptor's own field list.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        // These assignments go to this class's own private fields, which shadow the superclass's
        // fields of the same names, so the getters below report GBRSLBF rather than GBRRecordBase.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRSLBF";
        // Child elements are read and written as an ordered sequence; only DSOBJCollection is an
        // element here, and the other fields are attributes.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _EFuncType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_EFuncType", "eFuncType", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRSLBF target = (GBRSLBF) object;
                // Example: after setEFuncType(5) this yields Short 5, and after deleteEFuncType it
                // yields null, so no eFuncType value is reported.
                if(!target.hasEFuncType())
                    return null;
                return java.lang.Short.valueOf(target.getEFuncType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRSLBF target = (GBRSLBF) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteEFuncType();
                        return;
                    }
                    // A value that is not a Short fails this cast and is rethrown below as
                    // IllegalStateException with only the original exception's text.
                    target.setEFuncType( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _EFuncType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _summary_text
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_summary_text", "Summary_text", org.exolab.castor.xml.NodeType.Attribute);
        // Strings cannot be changed in place, so the field is flagged immutable for Castor.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRSLBF target = (GBRSLBF) object;
                // There is no has-check for this field: a null string is returned as is, and on
                // reading a null is passed straight to setSummary_text.
                return target.getSummary_text();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRSLBF target = (GBRSLBF) object;
                    target.setSummary_text( (java.lang.String) value);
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
        
        //-- validation code for: _summary_text
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection.class, "_DSOBJCollection", "DSOBJCollection", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRSLBF target = (GBRSLBF) object;
                return target.getDSOBJCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRSLBF target = (GBRSLBF) object;
                    target.setDSOBJCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the attribute handlers, this one builds a new DSOBJCollection for Castor
                // to fill when the child element is read.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection();
            }
        };
        desc.setHandler(handler);
        // The child element is matched in the same namespace as the GBRSLBF element itself.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // A single DSOBJCollection child is held directly, not in a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBFDescriptor()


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
        // identity is private and never assigned here, so this always defers to the superclass's
        // getIdentity.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // This is the class each handler above casts its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF.class;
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
        // As in the superclass, the descriptor serves as its own TypeValidator.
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
