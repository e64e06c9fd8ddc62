/*
 * Describes to the Castor XML framework how a GBRASSIGN object maps to the GBRASSIGN element in
 * its namespace. The constructor registers four field descriptors in order: ObjTo and ObjFrom as
 * child elements, TypeEVDT and TextString as attributes. Each field gets an anonymous handler that
 * casts the target to GBRASSIGN and calls its matching getter or setter. The marshaller and
 * unmarshaller read this setup through the accessor methods at the bottom, and the inherited
 * record fields come from the base descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRASSIGNDescriptor.
 */
public class GBRASSIGNDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRASSIGNDescriptor() 
     {
        super();
        // Links the base-record descriptor as a parent without copying its fields into this
        // descriptor's own field list, so inherited fields stay described by the base descriptor.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        // Only the URI is set; nsPrefix is never assigned, so getNameSpacePrefix returns null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRASSIGN";
        // A sequence compositor makes the child elements order-sensitive, following the order in
        // which element descriptors are added below: ObjTo before ObjFrom.
        setCompositorAsSequence();
        // These three locals are reused for every field, so each block must assign fresh objects
        // before configuring the next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _objTo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo.class, "_objTo", "ObjTo", org.exolab.castor.xml.NodeType.Element);
        // getValue serves marshalling and setValue serves unmarshalling, both going through
        // GBRASSIGN's public accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRASSIGN target = (GBRASSIGN) object;
                return target.getObjTo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRASSIGN target = (GBRASSIGN) object;
                    target.setObjTo( (com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when the value is not an ObjTo, is
                    // rethrown as IllegalStateException carrying only the original exception's
                    // text, so its stack trace is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller an empty ObjTo to fill when the ObjTo child element is read.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so the handler holds at most one ObjTo rather than a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _objTo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is default-constructed with no extra settings.
        desc.setValidator(fieldValidator);
        //-- _objFrom
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom.class, "_objFrom", "ObjFrom", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRASSIGN target = (GBRASSIGN) object;
                return target.getObjFrom();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRASSIGN target = (GBRASSIGN) object;
                    target.setObjFrom( (com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom();
            }
        };
        // ObjFrom is configured exactly like ObjTo, including the element namespace and single
        // value.
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _objFrom
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _typeEVDT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_typeEVDT", "TypeEVDT", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable because EVDT values are replaced as a whole through the setter rather
        // than modified in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRASSIGN target = (GBRASSIGN) object;
                return target.getTypeEVDT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRASSIGN target = (GBRASSIGN) object;
                    target.setTypeEVDT( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because the enum value is not built by instantiation; the
                // EnumFieldHandler set below handles the conversion.
                return null;
            }
        };
        // The plain handler is wrapped, not set directly, so the EnumFieldHandler can convert
        // between the attribute text and EVDT values.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _typeEVDT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _textString
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_textString", "TextString", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable for the same reason as TypeEVDT: a String value is only ever replaced.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRASSIGN target = (GBRASSIGN) object;
                return target.getTextString();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRASSIGN target = (GBRASSIGN) object;
                    target.setTextString( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The string attribute needs no conversion, so the plain handler is used; unlike the
        // element fields, no namespace URI is set on either attribute.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _textString
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGNDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is given for this class.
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
        // identity is never assigned in this class, so the identity always comes from the base
        // descriptor.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Tells Castor which class to instantiate and inspect for this descriptor.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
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
        // The descriptor serves as its own type validator, so validating a GBRASSIGN checks the
        // field validators registered above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor, which Castor matches against incoming
        // elements.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
