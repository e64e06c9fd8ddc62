/*
 * Describes to Castor how a BSFN maps to an XML element named BSFN that carries six attributes and
 * no child elements. The constructor builds one field descriptor per attribute, and each has an
 * anonymous handler that goes through BSFN's matching getter and setter. The cSibflocn attribute
 * holds a BSFNCSibflocnType, so its handler is wrapped to convert between attribute text and that
 * type. wOrdinal is a primitive int with a separate presence flag, so its handler turns "not set"
 * into null in both directions. The methods after the constructor report the fixed class, element
 * name and namespace.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class BSFNDescriptor.
 */
public class BSFNDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public BSFNDescriptor() 
     {
        super();
        // This URI is reported for the element itself; none of the attribute descriptors below is
        // given a namespace.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "BSFN";
        // These three locals are reused for each attribute in turn, so each descriptor must be
        // finished and added before the next assignment replaces them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _CSibflocn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType.class, "_CSibflocn", "cSibflocn", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the field as immutable, so a new value is always set through the handler rather
        // than changed in place.
        desc.setImmutable(true);
        // The object passed in is cast to BSFN, so any other type throws ClassCastException out of
        // getValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSFN target = (BSFN) object;
                return target.getCSibflocn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSFN target = (BSFN) object;
                    target.setCSibflocn( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType) value);
                } catch (java.lang.Exception ex) {
                    // Setter or cast failures are rethrown as IllegalStateException with only the
                    // original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returning null means the handler supplies no instance; the value comes from the
                // attribute text, which the enum wrapper below converts.
                return null;
            }
        };
        // EnumFieldHandler sits between Castor and the inner handler. It turns the attribute
        // string into a BSFNCSibflocnType before setValue and turns the getValue result back into
        // text when writing XML.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _CSibflocn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szFcnName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szFcnName", "szFcnName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSFN target = (BSFN) object;
                return target.getSzFcnName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSFN target = (BSFN) object;
                    target.setSzFcnName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The plain handler is enough here because the attribute text is already a String, and the
        // same holds for the other string attributes.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _szFcnName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szSourceFileName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szSourceFileName", "szSourceFileName", org.exolab.castor.xml.NodeType.Attribute);
        // The source file name follows the same pattern as the function name: an immutable string
        // attribute with a direct getter and setter.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSFN target = (BSFN) object;
                return target.getSzSourceFileName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSFN target = (BSFN) object;
                    target.setSzSourceFileName( (java.lang.String) value);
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
        
        //-- validation code for: _szSourceFileName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szAuthor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szAuthor", "szAuthor", org.exolab.castor.xml.NodeType.Attribute);
        // The author attribute uses the same string pattern, with no conversion.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSFN target = (BSFN) object;
                return target.getSzAuthor();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSFN target = (BSFN) object;
                    target.setSzAuthor( (java.lang.String) value);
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
        
        //-- validation code for: _szAuthor
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szDsTmplName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szDsTmplName", "szDsTmplName", org.exolab.castor.xml.NodeType.Attribute);
        // The template name attribute is the last of the four string attributes and follows the
        // same pattern.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSFN target = (BSFN) object;
                return target.getSzDsTmplName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSFN target = (BSFN) object;
                    target.setSzDsTmplName( (java.lang.String) value);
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
        
        //-- validation code for: _szDsTmplName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _WOrdinal
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_WOrdinal", "wOrdinal", org.exolab.castor.xml.NodeType.Attribute);
        // Unlike the string attributes, wOrdinal is not marked immutable, and its handler has to
        // bridge between a primitive int and a nullable Integer.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSFN target = (BSFN) object;
                // A null return signals that the attribute is absent. For example, a new BSFN
                // without setWOrdinal yields null here rather than Integer 0, so an unset ordinal
                // is not written out as 0.
                if(!target.hasWOrdinal())
                    return null;
                return java.lang.Integer.valueOf(target.getWOrdinal());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSFN target = (BSFN) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWOrdinal();
                        return;
                    }
                    // Unboxing requires an Integer; any other value type fails the cast and is
                    // rethrown as IllegalStateException.
                    target.setWOrdinal( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _WOrdinal
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with the other attributes, the validator keeps its defaults and no required or
        // occurrence settings are configured.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.BSFNDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // A null access mode leaves the decision to Castor's defaults.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means BSFN's descriptor inherits fields from no other class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null and BSFN has no identity
        // field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to BSFN, the class whose accessors every handler above calls.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.BSFN.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so no namespace prefix is reported.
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
        // Returning the descriptor itself means validating a BSFN runs the field validators
        // registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "BSFN", the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
