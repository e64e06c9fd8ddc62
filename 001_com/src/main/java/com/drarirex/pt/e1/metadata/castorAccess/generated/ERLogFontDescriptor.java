/*
 * Tells the Castor XML marshaller and unmarshaller how an ERLogFont maps to XML: an ERLogFont
 * element in the v1.0 namespace holding one JdeLogFont child element from the erptypes namespace,
 * plus PointSize and ColorRef attributes. The constructor builds one field descriptor per property
 * and gives each an anonymous handler that works through ERLogFont's getters, setters, has and
 * delete methods. It then registers the descriptor on the inherited class descriptor. The getters
 * below report the class, namespace and XML name that the constructor fixed.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERLogFontDescriptor.
 */
public class ERLogFontDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity returns null and no field acts as an identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERLogFontDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "ERLogFont";
        // Declares the content model of the ERLogFont element as a sequence rather than a choice.
        setCompositorAsSequence();
        // The three locals are reused for every field, and each block finishes with desc before
        // the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _jdeLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, "_jdeLogFont", "JdeLogFont", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the stored JdeLogFont, null included. setValue casts the incoming
        // object, so a value of another type fails with ClassCastException, which is rethrown as
        // IllegalStateException carrying only its text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERLogFont target = (ERLogFont) object;
                return target.getJdeLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERLogFont target = (ERLogFont) object;
                    target.setJdeLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Unlike the attribute handlers, this one gives the unmarshaller a fresh JdeLogFont to
            // fill in when that child element is read.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont();
            }
        };
        desc.setHandler(handler);
        // Overrides the namespace for this child, so JdeLogFont is matched in the erptypes
        // namespace, not the v1.0 one given to ERLogFont.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pointSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_pointSize", "PointSize", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERLogFont target = (ERLogFont) object;
                // An unset PointSize comes back as null rather than the default 0. For example, on
                // a new ERLogFont this returns null, and after setPointSize((short) 10) it returns
                // Short 10.
                if(!target.hasPointSize())
                    return null;
                return java.lang.Short.valueOf(target.getPointSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERLogFont target = (ERLogFont) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePointSize();
                        return;
                    }
                    // A value of another type, such as a Long, throws ClassCastException here and
                    // reaches the caller as IllegalStateException. A valid value also sets the has
                    // flag.
                    target.setPointSize( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _pointSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _colorRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_colorRef", "ColorRef", org.exolab.castor.xml.NodeType.Attribute);
        // ColorRef follows the PointSize pattern with a primitive long. getValue returns null
        // while hasColorRef is false, setValue with null calls deleteColorRef, and a non-Long
        // value ends in IllegalStateException.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERLogFont target = (ERLogFont) object;
                if(!target.hasColorRef())
                    return null;
                return java.lang.Long.valueOf(target.getColorRef());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERLogFont target = (ERLogFont) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteColorRef();
                        return;
                    }
                    target.setColorRef( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _colorRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFontDescriptor()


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
        // ERLogFont extends no other described class, so there is no parent descriptor.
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
        // Ties this descriptor to ERLogFont, the type that each handler above casts its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and no particular prefix is requested.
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
        // The descriptor itself serves as the type validator, so checking an ERLogFont goes
        // through this object and the field validators attached in the constructor.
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
