/*
 * Maps DSOBJVariable to an XML element named DSOBJVariable whose data are all attributes:
 * idVariable, szDict, wStyle, nSize and idEVDT. The constructor builds one field descriptor per
 * attribute, each with a handler that calls the matching getter and setter on the target object.
 * For the three primitive fields, the handlers use the has flags and delete methods. An unset
 * value is therefore left out on output, and a null value on input clears the flag. The idEVDT
 * handler is wrapped so that attribute text is converted to and from the EVDT type.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJVariableDescriptor.
 */
public class DSOBJVariableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public DSOBJVariableDescriptor() 
     {
        // Field descriptors are added in this order: idVariable, szDict, wStyle, nSize, idEVDT.
        // The same desc, handler and fieldValidator variables are reused for each one.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJVariable";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _idVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idVariable", "idVariable", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the idVariable attribute; the object passed in must be a DSOBJVariable, or
        // the cast fails.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJVariable target = (DSOBJVariable) object;
                // Returning null for an unset primitive leaves the attribute out. For example,
                // after setIdVariable(42) this returns Long 42 and idVariable="42" is written.
                // After deleteIdVariable it returns null, even though the field still holds 42.
                if(!target.hasIdVariable())
                    return null;
                return java.lang.Long.valueOf(target.getIdVariable());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJVariable target = (DSOBJVariable) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A long cannot hold null, so a null value clears the has flag instead of
                        // storing anything.
                        target.deleteIdVariable();
                        return;
                    }
                    // The value must be a Long; any other type raises ClassCastException, which is
                    // rethrown below as IllegalStateException with only its message text.
                    target.setIdVariable( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attributes hold simple values, so no child object is created for Castor to fill.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szDict
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szDict", "szDict", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String as immutable, so a change yields a new object that is set through the
        // handler rather than edited in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJVariable target = (DSOBJVariable) object;
                // szDict has no has flag; a null string is returned as is, so the attribute is
                // omitted when it is unset.
                return target.getSzDict();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJVariable target = (DSOBJVariable) object;
                    // Null is stored as given; a value that is not a String fails the cast and
                    // becomes IllegalStateException.
                    target.setSzDict( (java.lang.String) value);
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
        
        //-- validation code for: _szDict
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _WStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_WStyle", "wStyle", org.exolab.castor.xml.NodeType.Attribute);
        // The XML name is wStyle with a lowercase w, while the Java field and accessors use
        // WStyle; the descriptor created just above binds the two names.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJVariable target = (DSOBJVariable) object;
                // Same has-flag rule as idVariable: an unset WStyle yields null, and no wStyle
                // attribute is written.
                if(!target.hasWStyle())
                    return null;
                return java.lang.Integer.valueOf(target.getWStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJVariable target = (DSOBJVariable) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWStyle();
                        return;
                    }
                    // The value must be an Integer; a null value has already gone to deleteWStyle
                    // above.
                    target.setWStyle( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _WStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _NSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_NSize", "nSize", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the nSize attribute, bound to the NSize accessors with the same has-flag and
        // delete rules as wStyle.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJVariable target = (DSOBJVariable) object;
                if(!target.hasNSize())
                    return null;
                return java.lang.Integer.valueOf(target.getNSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJVariable target = (DSOBJVariable) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNSize();
                        return;
                    }
                    // For example, nSize="10" arrives as Integer 10, so NSize becomes 10 and
                    // hasNSize returns true.
                    target.setNSize( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _NSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idEVDT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_idEVDT", "idEVDT", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJVariable target = (DSOBJVariable) object;
                // Returns the EVDT held on the target; null when it is unset, which leaves the
                // attribute out.
                return target.getIdEVDT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJVariable target = (DSOBJVariable) object;
                    target.setIdEVDT( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The handler above is wrapped in EnumFieldHandler, which converts between the attribute
        // text and an EVDT value and passes get and set calls through to that handler.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _idEVDT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariableDescriptor()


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
        // Has no parent descriptor, so only the five attributes registered here describe
        // DSOBJVariable.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable.class;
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
        // Validating a DSOBJVariable runs through this descriptor and the field validators set on
        // each attribute.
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
