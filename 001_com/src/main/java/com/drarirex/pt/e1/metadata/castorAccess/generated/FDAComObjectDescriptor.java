/*
 * Describes to Castor's XML marshaller and unmarshaller how an FDAComObject maps to an element
 * named FDAComObject in a fixed namespace, with every property carried as an attribute. The
 * constructor builds one field descriptor per property and registers each in turn. Each descriptor
 * gets an anonymous XMLFieldHandler that casts the target to FDAComObject and calls its matching
 * getter or setter. Each descriptor also gets an empty FieldValidator. The numeric properties go
 * through the object's has and delete methods, so an unset number becomes null instead of a
 * default zero. The getter methods at the bottom return the fixed class, namespace and name that
 * Castor reads when it looks this descriptor up.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAComObjectDescriptor.
 */
public class FDAComObjectDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI for the element, set once in the constructor and returned by getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name that getXMLName reports; it must match the element name in the XML being
     * read or written.
     */
    private java.lang.String xmlName;

    /**
     * Returned by getIdentity, but nothing in this class assigns it, so it stays null and no
     * identity field is declared.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAComObjectDescriptor() 
     {
        // The superclass must be initialised before addFieldDescriptor is called below, because
        // that method stores into the state the superclass holds.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAComObject";
        // These three locals are reused for every property in turn; each block reassigns them,
        // then registers desc before the next block overwrites them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable, so Castor supplies a whole new value through
        // setValue rather than changing an existing one in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast throws ClassCastException for any object other than an FDAComObject,
                // and getValue does not catch it, unlike setValue.
                FDAComObject target = (FDAComObject) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure in the cast or setter is turned into IllegalStateException carrying
                // only the original exception's toString text, so the original stack trace is
                // lost.
                try {
                    FDAComObject target = (FDAComObject) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the value is built from attribute text, not a child object the
            // handler has to create.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Registers the finished descriptor with the superclass; this must come after setHandler
        // so that Castor never sees a field without an accessor.
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no occurrence or type constraints set here, so on its own it adds no
        // limits for this attribute.
        desc.setValidator(fieldValidator);
        //-- _automationObjectSequenceNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_automationObjectSequenceNumber", "AutomationObjectSequenceNumber", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                // When the sequence number was never set, null is returned so the attribute is
                // left out on output. For example, a fresh object with no call to
                // setAutomationObjectSequenceNumber produces no attribute rather than "0".
                if(!target.hasAutomationObjectSequenceNumber())
                    return null;
                return java.lang.Integer.valueOf(target.getAutomationObjectSequenceNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null, which the unmarshaller or a caller may pass, clears the has-state
                        // through the delete method, because a primitive int cannot hold null.
                        target.deleteAutomationObjectSequenceNumber();
                        return;
                    }
                    // The value must be an Integer; a Long or String fails the cast and surfaces
                    // as IllegalStateException from the catch below.
                    target.setAutomationObjectSequenceNumber( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _automationObjectSequenceNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _activeXControlObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_activeXControlObjectID", "ActiveXControlObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                // Same has-check as the sequence number, but boxed as Long, because the descriptor
                // declares Long.TYPE for this attribute.
                if(!target.hasActiveXControlObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getActiveXControlObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears the has-state so that a later getValue returns null and the
                        // attribute is dropped on output.
                        target.deleteActiveXControlObjectID();
                        return;
                    }
                    // Casts to Long to match the Long.TYPE declared for this descriptor; an
                    // Integer here would throw and be rethrown as IllegalStateException.
                    target.setActiveXControlObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _activeXControlObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _comObjectType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType.class, "_comObjectType", "ComObjectType", org.exolab.castor.xml.NodeType.Attribute);
        // The enumerated type is treated as immutable, so a new instance replaces the old one
        // instead of being changed in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                return target.getComObjectType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // The handler receives an already converted FDAComObjectComObjectTypeType,
                    // because of the wrapper installed below, not the raw attribute string.
                    target.setComObjectType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Only the EnumFieldHandler wrapper is registered. It converts between attribute text and
        // FDAComObjectComObjectTypeType and hands the typed value to the inner handler, which is
        // never registered on its own.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _comObjectType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _COMClassId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_COMClassId", "COMClassId", org.exolab.castor.xml.NodeType.Attribute);
        // Plain String attribute, mapped the same way as FormName.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                return target.getCOMClassId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    target.setCOMClassId( (java.lang.String) value);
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
        
        //-- validation code for: _COMClassId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _IIDCP
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_IIDCP", "IIDCP", org.exolab.castor.xml.NodeType.Attribute);
        // Plain String attribute; like the other String handlers it has no has-check, so a null
        // from getIIDCP simply means no attribute.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                return target.getIIDCP();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    target.setIIDCP( (java.lang.String) value);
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
        
        //-- validation code for: _IIDCP
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _majorLibVersionNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_majorLibVersionNumber", "MajorLibVersionNumber", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                // The version number is an optional short. When it is unset, null keeps the
                // attribute out of the output instead of writing 0.
                if(!target.hasMajorLibVersionNumber())
                    return null;
                return java.lang.Short.valueOf(target.getMajorLibVersionNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteMajorLibVersionNumber();
                        return;
                    }
                    // Casts to Short because the descriptor declares Short.TYPE; a value outside
                    // the short range cannot arrive as a Short, so it would fail here rather than
                    // be truncated.
                    target.setMajorLibVersionNumber( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _majorLibVersionNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _minorLibVersionNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_minorLibVersionNumber", "MinorLibVersionNumber", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                // Same optional-short pattern as the major version.
                if(!target.hasMinorLibVersionNumber())
                    return null;
                return java.lang.Short.valueOf(target.getMinorLibVersionNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteMinorLibVersionNumber();
                        return;
                    }
                    target.setMinorLibVersionNumber( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _minorLibVersionNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _flags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flags", "Flags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                // Flags are held as a long. An unset value returns null so that an explicit 0 can
                // still be told apart from absence.
                if(!target.hasFlags())
                    return null;
                return java.lang.Long.valueOf(target.getFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteFlags();
                        return;
                    }
                    // Stores the flags through the object's setter; a null value never reaches
                    // this line because the branch above returns first.
                    target.setFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _flags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _propertiesByteArray
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_propertiesByteArray", "PropertiesByteArray", org.exolab.castor.xml.NodeType.Attribute);
        // The byte array is replaced as a whole through setValue, never filled in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                // Returns whatever array reference the getter gives; this handler does not copy
                // it.
                return target.getPropertiesByteArray();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // A null value is passed straight to the setter; arrays have no delete method
                    // in this descriptor.
                    target.setPropertiesByteArray( (byte[]) value);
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
        
        //-- validation code for: _propertiesByteArray
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _licenseKeyByteArray
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(byte[].class, "_licenseKeyByteArray", "LicenseKeyByteArray", org.exolab.castor.xml.NodeType.Attribute);
        // Same whole-array handling as PropertiesByteArray.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAComObject target = (FDAComObject) object;
                return target.getLicenseKeyByteArray();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAComObject target = (FDAComObject) object;
                    // Stores the array through the setter; a value of any other type fails the
                    // cast and is rethrown as IllegalStateException.
                    target.setLicenseKeyByteArray( (byte[]) value);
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
        
        //-- validation code for: _licenseKeyByteArray
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObjectDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means this descriptor sets no access mode of its own.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means there is no parent descriptor, so the registered fields are the complete
        // attribute set for FDAComObject.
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
        // Ties this descriptor to FDAComObject; this must agree with the casts in every handler,
        // or each get and set would fail.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so null is returned and no prefix is fixed for
        // the namespace here.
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
        // The descriptor is its own TypeValidator, since the superclass provides validation that
        // checks each registered field through the validator attached to it.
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
