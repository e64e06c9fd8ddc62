/*
 * Tells Castor's XML binding how to map an ERPDate to an element named ERPDate in the erptypes
 * namespace, with three short-valued attributes: Year, Month and Day. The constructor builds one
 * field descriptor per attribute, each with a handler that reads through the has/get methods and
 * writes through set, or through delete when the value is null. This lets a missing attribute
 * round-trip as an unset field rather than as 0. The remaining methods return fixed values set up
 * by the constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERPDateDescriptor.
 */
public class ERPDateDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Assigned once in the constructor and returned by getNameSpaceURI. It differs from the base
     * metadata namespace that ERParamCOMDescriptor uses.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERPDateDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0/erptypes";
        xmlName = "ERPDate";
        // These three locals are reused for each attribute. Each descriptor gets its handler and
        // is registered before the variable is reassigned, so reuse loses nothing.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _year
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_year", "Year", org.exolab.castor.xml.NodeType.Attribute);
        // The handler bridges Castor's untyped Object values and ERPDate's primitive short
        // accessors for the Year attribute.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERPDate target = (ERPDate) object;
                // Returning null when hasYear is false keeps an unset year from being written as
                // the primitive default 0.
                if(!target.hasYear())
                    return null;
                return java.lang.Short.valueOf(target.getYear());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERPDate target = (ERPDate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteYear();
                        return;
                    }
                    // The cast expects a Short, which matches the Short.TYPE given to the
                    // descriptor. Any other type throws ClassCastException, which the catch below
                    // converts.
                    target.setYear( ((java.lang.Short) value).shortValue());
                } catch (java.lang.Exception ex) {
                    // Every failure, including a bad cast, becomes an IllegalStateException that
                    // carries only the original exception's toString text, not the exception
                    // itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // An attribute holds a plain value, so there is no child object for the unmarshaller
            // to create.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The handler must be attached before registration so the registered descriptor can read
        // and write the field.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _year
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is a default FieldValidator with no occurrence or type rules set here.
        desc.setValidator(fieldValidator);
        //-- _month
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_month", "Month", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as Year: null on read when unset, and delete on a null write.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERPDate target = (ERPDate) object;
                // For example, with no month set, getValue returns null and no Month attribute is
                // produced.
                if(!target.hasMonth())
                    return null;
                return java.lang.Short.valueOf(target.getMonth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERPDate target = (ERPDate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteMonth();
                        return;
                    }
                    target.setMonth( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _month
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _day
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_day", "Day", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern again for the Day attribute.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERPDate target = (ERPDate) object;
                if(!target.hasDay())
                    return null;
                return java.lang.Short.valueOf(target.getDay());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERPDate target = (ERPDate) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears the day's presence, so hasDay reports false from then on.
                        target.deleteDay();
                        return;
                    }
                    target.setDay( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _day
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The constructor ends with three attribute descriptors, Year, Month and Day, in that
        // order, and no element descriptors.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPDateDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means ERPDate is described without any parent class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Nothing in this class assigns identity, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Binds this descriptor to ERPDate, the class whose instances the handlers cast to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ERPDate.class;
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
        // The descriptor itself serves as the type validator, since XMLClassDescriptorImpl
        // implements TypeValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "ERPDate", as set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
