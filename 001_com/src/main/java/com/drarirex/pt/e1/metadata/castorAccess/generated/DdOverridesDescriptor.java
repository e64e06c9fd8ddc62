package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DdOverridesDescriptor.
 */
public class DdOverridesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public DdOverridesDescriptor() 
     {
        // This builds one XMLFieldDescriptorImpl per XML attribute of DdOverrides, each with its
        // own handler and validator.
        super();
        // Elements of this type are matched in this namespace, under the element name set next.
        nsURI = "http://drarirex.com/e1/metadata/v1.0/erptypes";
        xmlName = "DdOverrides";
        // These three locals are reused for every field. Each block must finish wiring the current
        // desc before the next block reassigns it, or the settings land on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _BAllowBlank
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_BAllowBlank", "bAllowBlank", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Without this check, an unset primitive would read back as false and be written
                // out as an attribute. Returning null keeps an absent attribute absent.
                if(!target.hasBAllowBlank())
                    return null;
                return java.lang.Boolean.valueOf(target.getBAllowBlank());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Casting a null value to Boolean and unboxing it would throw, so a null
                        // clears the field's presence flag instead. After that, hasBAllowBlank()
                        // reports false and getValue returns null again.
                        target.deleteBAllowBlank();
                        return;
                    }
                    target.setBAllowBlank( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or the setter, such as a value that is not a
                    // Boolean, becomes an IllegalStateException. It carries only the original
                    // exception's text, not the exception itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Every field here maps to an attribute of primitive or string type, so there is
                // no child object to create and null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _BAllowBlank
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is attached after addFieldDescriptor and still takes effect, because the
        // registered descriptor is the same object desc refers to. It sets no bounds of its own.
        desc.setValidator(fieldValidator);
        //-- _BUpperCaseOnly
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_BUpperCaseOnly", "bUpperCaseOnly", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // As with bAllowBlank, an unset flag yields null, so the attribute is left out
                // rather than written as false.
                if(!target.hasBUpperCaseOnly())
                    return null;
                return java.lang.Boolean.valueOf(target.getBUpperCaseOnly());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // This clears bUpperCaseOnly's presence flag instead of forcing it to
                        // false.
                        target.deleteBUpperCaseOnly();
                        return;
                    }
                    target.setBUpperCaseOnly( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _BUpperCaseOnly
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No further restriction applies, so any value that parses as a boolean is accepted.
        desc.setValidator(fieldValidator);
        //-- _NDispDecimals
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_NDispDecimals", "nDispDecimals", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Without this check, an unset count would read back as 0, which would be
                // indistinguishable from a real value of zero.
                if(!target.hasNDispDecimals())
                    return null;
                return java.lang.Integer.valueOf(target.getNDispDecimals());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null unsets nDispDecimals instead of storing 0.
                        target.deleteNDispDecimals();
                        return;
                    }
                    // The value must arrive as an Integer. A Long or a String here fails the cast
                    // and comes back as IllegalStateException.
                    target.setNDispDecimals( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _NDispDecimals
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No range is configured, so any int, including a negative one, passes this validator.
        desc.setValidator(fieldValidator);
        //-- _idEditBhvr
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idEditBhvr", "idEditBhvr", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                if(!target.hasIdEditBhvr())
                    return null;
                // This field is long-typed. An unset value returns null rather than 0.
                return java.lang.Long.valueOf(target.getIdEditBhvr());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null unsets idEditBhvr rather than storing 0.
                        target.deleteIdEditBhvr();
                        return;
                    }
                    // The value must be a Long; an Integer fails the cast even when its number
                    // would fit.
                    target.setIdEditBhvr( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idEditBhvr
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idDispBhvr
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idDispBhvr", "idDispBhvr", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                if(!target.hasIdDispBhvr())
                    return null;
                // The same rule as idEditBhvr applies: unset reads as null, not 0.
                return java.lang.Long.valueOf(target.getIdDispBhvr());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null unsets idDispBhvr.
                        target.deleteIdDispBhvr();
                        return;
                    }
                    // The value must be a Long; any other type fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setIdDispBhvr( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idDispBhvr
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _NNextNumberIndex
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_NNextNumberIndex", "nNextNumberIndex", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // An unset index yields null, so 0 is written only when it was actually set.
                if(!target.hasNNextNumberIndex())
                    return null;
                return java.lang.Integer.valueOf(target.getNNextNumberIndex());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null unsets nNextNumberIndex rather than storing 0.
                        target.deleteNNextNumberIndex();
                        return;
                    }
                    // The value must be an Integer; other number types fail the cast.
                    target.setNNextNumberIndex( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _NNextNumberIndex
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No bounds are set, so any int value is accepted here.
        desc.setValidator(fieldValidator);
        //-- _szDfltValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szDfltValue", "szDfltValue", org.exolab.castor.xml.NodeType.Attribute);
        // String fields are marked immutable, so the handler receives a whole new value to store.
        // Unlike the primitive fields, they have no has/delete pair.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // There is no presence check here. The getter's value is returned as is, so a null
                // string stands for an unset attribute.
                return target.getSzDfltValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // A null value goes straight to the setter, which is how a string attribute is
                    // cleared. A non-String value fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setSzDfltValue( (java.lang.String) value);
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
        
        //-- validation code for: _szDfltValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szNextNumberSystem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szNextNumberSystem", "szNextNumberSystem", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned as is; a null value means the attribute is unset.
                return target.getSzNextNumberSystem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    // Null passes through to the setter, and that is how this attribute is
                    // cleared.
                    target.setSzNextNumberSystem( (java.lang.String) value);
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
        
        //-- validation code for: _szNextNumberSystem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szAS400EditRule
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szAS400EditRule", "szAS400EditRule", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned unchanged; there is no separate presence flag for string fields.
                return target.getSzAS400EditRule();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzAS400EditRule( (java.lang.String) value);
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
        
        //-- validation code for: _szAS400EditRule
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szAS400EditParm1
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szAS400EditParm1", "szAS400EditParm1", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned as is; a null value means the attribute is unset.
                return target.getSzAS400EditParm1();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzAS400EditParm1( (java.lang.String) value);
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
        
        //-- validation code for: _szAS400EditParm1
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szAS400EditParm2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szAS400EditParm2", "szAS400EditParm2", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned as is; a null value means the attribute is unset.
                return target.getSzAS400EditParm2();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzAS400EditParm2( (java.lang.String) value);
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
        
        //-- validation code for: _szAS400EditParm2
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szAS400DispRule
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szAS400DispRule", "szAS400DispRule", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned unchanged; there is no separate presence flag for string fields.
                return target.getSzAS400DispRule();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzAS400DispRule( (java.lang.String) value);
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
        
        //-- validation code for: _szAS400DispRule
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szAS400DispParm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szAS400DispParm", "szAS400DispParm", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned as is; a null value means the attribute is unset.
                return target.getSzAS400DispParm();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzAS400DispParm( (java.lang.String) value);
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
        
        //-- validation code for: _szAS400DispParm
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szEditBhvrFunction
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szEditBhvrFunction", "szEditBhvrFunction", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned unchanged; there is no separate presence flag for string fields.
                return target.getSzEditBhvrFunction();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzEditBhvrFunction( (java.lang.String) value);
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
        
        //-- validation code for: _szEditBhvrFunction
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szDispBhvrFunction
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szDispBhvrFunction", "szDispBhvrFunction", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned as is; a null value means the attribute is unset.
                return target.getSzDispBhvrFunction();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzDispBhvrFunction( (java.lang.String) value);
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
        
        //-- validation code for: _szDispBhvrFunction
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szSearchForm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szSearchForm", "szSearchForm", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DdOverrides target = (DdOverrides) object;
                // Returned unchanged; there is no separate presence flag for string fields.
                return target.getSzSearchForm();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DdOverrides target = (DdOverrides) object;
                    target.setSzSearchForm( (java.lang.String) value);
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
        
        //-- validation code for: _szSearchForm
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is the last field registered. A new attribute needs its own block before this
        // closing brace, with its own handler and validator.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverridesDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class. The null leaves that choice to Castor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // There is no parent descriptor, so every attribute of DdOverrides has to be registered in
        // this constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is private and never assigned in this class, so this always returns null; no
        // field of DdOverrides is declared as its identity.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Castor instantiates and populates this class when it reads a DdOverrides element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this always returns null and no particular
        // prefix is asked for.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // This is the namespace fixed in the constructor; it must match the schema's target
        // namespace for elements to be recognised.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own type validator. Per-field checks come from the
        // FieldValidator attached to each field in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // This is the local element name set in the constructor, used together with the namespace
        // URI.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
