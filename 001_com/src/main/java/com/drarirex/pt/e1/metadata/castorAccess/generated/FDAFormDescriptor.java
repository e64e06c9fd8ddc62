/*
 * Describes to the Castor XML framework how an FDAForm maps onto one XML element named FDAForm in
 * a fixed namespace, with each of its eleven fields carried as an attribute. The constructor
 * registers one field descriptor per field. Each descriptor pairs a handler, which reads and
 * writes the field through FDAForm's getters, setters and delete methods, with a validator. Castor
 * calls getValue on a handler when writing an attribute and setValue with the converted value when
 * reading one. For the eight primitive fields the handlers consult FDAForm's has-flags, so an
 * unset field is reported as null instead of its default zero.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAFormDescriptor.
 */
public class FDAFormDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI for the FDAForm element; assigned once in the constructor and handed out by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name, likewise fixed in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so it stays null and getIdentity reports no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAFormDescriptor() 
     {
        super();
        // Both names are set before any field descriptor is added and never change afterwards;
        // nsPrefix is left null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAForm";
        // These three locals are reused for every field in turn. Each block below overwrites them,
        // so a block must finish with its own desc before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Only the two String descriptors and the enum descriptor set this flag; the eight
        // primitive descriptors further down leave it unset.
        desc.setImmutable(true);
        // Anonymous handler that turns Castor's untyped get and set calls into FDAForm's typed
        // accessor calls for the form name.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Castor passes the FDAForm being written; any other object would fail this cast
                // with a ClassCastException.
                FDAForm target = (FDAForm) object;
                // No has-flag exists for String fields, so an unset name is simply returned as
                // null.
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException when value is not a String, is
                // rethrown as IllegalStateException carrying only ex.toString(); the original
                // exception is not attached as its cause.
                try {
                    FDAForm target = (FDAForm) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The handler supplies no new instance for this field; setValue receives a value
                // that already exists.
                return null;
            }
        };
        // The handler is attached before the descriptor is registered, so the registered
        // descriptor can already read and write the field.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // desc still points at the object just passed to addFieldDescriptor, so attaching the
        // validator after registration still reaches the registered descriptor. No constraints are
        // configured on it here.
        desc.setValidator(fieldValidator);
        //-- _businessViewName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_businessViewName", "BusinessViewName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                // Same shape as the form name handler: a plain String attribute with no has-flag.
                return target.getBusinessViewName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // A null value here stores null, because String fields have no delete method
                    // to fall back on.
                    target.setBusinessViewName( (java.lang.String) value);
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
        
        //-- validation code for: _businessViewName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType.class, "_formType", "FormType", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                // Returns the typed FDAFormFormTypeType value, or null if none was set; conversion
                // to attribute text happens in the wrapper registered below.
                return target.getFormType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // value must already be an FDAFormFormTypeType; any other type ends in the
                    // IllegalStateException thrown below.
                    target.setFormType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Unlike every other field, the handler is wrapped in an EnumFieldHandler that converts
        // between the attribute text and FDAFormFormTypeType values, so the inner handler only
        // ever sees typed values.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _formType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _width
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_width", "Width", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for an optional primitive long. FDAForm keeps a has-flag beside the value, and
        // this handler uses it to tell a real 0 from an unset field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                // Example: a fresh FDAForm has _width 0 and hasWidth false, so this returns null
                // rather than 0; after setWidth(800) it returns Long 800.
                if(!target.hasWidth())
                    return null;
                return java.lang.Long.valueOf(target.getWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only the has-flag; _width keeps its old number and getWidth still
                        // returns it, so readers must check hasWidth first.
                        target.deleteWidth();
                        return;
                    }
                    // value must be a Long: Long 600 calls setWidth(600), which also sets the
                    // has-flag, while an Integer would throw ClassCastException and surface as
                    // IllegalStateException.
                    target.setWidth( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _width
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _height
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_height", "Height", org.exolab.castor.xml.NodeType.Attribute);
        // Height repeats the width pattern exactly, tied to hasHeight, getHeight, setHeight and
        // deleteHeight.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                // Unset height yields null, so no height value is produced even though _height
                // holds 0.
                if(!target.hasHeight())
                    return null;
                return java.lang.Long.valueOf(target.getHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clearing the flag is how a null from Castor is recorded for a primitive
                        // that cannot hold null.
                        target.deleteHeight();
                        return;
                    }
                    target.setHeight( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _height
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _GUIStyleFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_GUIStyleFlag", "GUIStyleFlag", org.exolab.castor.xml.NodeType.Attribute);
        // GUIStyleFlag is another optional long, handled through its own has, get, set and delete
        // methods.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                if(!target.hasGUIStyleFlag())
                    return null;
                // Boxed as Long to match the Long.TYPE descriptor above.
                return java.lang.Long.valueOf(target.getGUIStyleFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value marks GUIStyleFlag as absent without resetting the stored
                        // number.
                        target.deleteGUIStyleFlag();
                        return;
                    }
                    target.setGUIStyleFlag( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _GUIStyleFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formTitleId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_formTitleId", "FormTitleId", org.exolab.castor.xml.NodeType.Attribute);
        // FormTitleId follows the same optional-long pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                // An unset title id gives null, so a stored 0 is never mistaken for a real id.
                if(!target.hasFormTitleId())
                    return null;
                return java.lang.Long.valueOf(target.getFormTitleId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteFormTitleId();
                        return;
                    }
                    // Setting any value, including 0, marks the title id as present.
                    target.setFormTitleId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _formTitleId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _nextObjectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_nextObjectId", "NextObjectId", org.exolab.castor.xml.NodeType.Attribute);
        // NextObjectId follows the same optional-long pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                if(!target.hasNextObjectId())
                    return null;
                // Only reached when hasNextObjectId is true, so the boxed number is always one
                // that was set.
                return java.lang.Long.valueOf(target.getNextObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNextObjectId();
                        return;
                    }
                    // Example: Long 15 calls setNextObjectId(15) and turns hasNextObjectId on.
                    target.setNextObjectId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _nextObjectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formGuideHeight
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_formGuideHeight", "FormGuideHeight", org.exolab.castor.xml.NodeType.Attribute);
        // FormGuideHeight and FormGuideWidth are the only int fields; their descriptors use
        // Integer.TYPE, so values travel boxed as Integer, not Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                if(!target.hasFormGuideHeight())
                    return null;
                // Boxed with Integer.valueOf to match the Integer.TYPE descriptor.
                return java.lang.Integer.valueOf(target.getFormGuideHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteFormGuideHeight();
                        return;
                    }
                    // Cast to Integer, not Long: Integer 40 calls setFormGuideHeight(40) and marks
                    // it present, while a Long would fail the cast.
                    target.setFormGuideHeight( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _formGuideHeight
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formGuideWidth
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_formGuideWidth", "FormGuideWidth", org.exolab.castor.xml.NodeType.Attribute);
        // Same int handling as the guide height, tied to the guide width accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                if(!target.hasFormGuideWidth())
                    return null;
                return java.lang.Integer.valueOf(target.getFormGuideWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null guide width clears hasFormGuideWidth and leaves _formGuideWidth
                        // unchanged.
                        target.deleteFormGuideWidth();
                        return;
                    }
                    target.setFormGuideWidth( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _formGuideWidth
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _CGStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_CGStyle", "CGStyle", org.exolab.castor.xml.NodeType.Attribute);
        // CGStyle is the last of the six optional long fields and is registered last.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAForm target = (FDAForm) object;
                if(!target.hasCGStyle())
                    return null;
                return java.lang.Long.valueOf(target.getCGStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAForm target = (FDAForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null from Castor becomes deleteCGStyle, keeping hasCGStyle the single
                        // source of whether the value is present.
                        target.deleteCGStyle();
                        return;
                    }
                    target.setCGStyle( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _CGStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With this the descriptor lists all eleven FDAForm fields; a new field added to FDAForm
        // needs a matching block here to be mapped.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAFormDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returning null leaves the access mode unspecified.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor: FDAForm's mapping does not extend another mapped class.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to FDAForm, the same class every handler above casts its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm.class;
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
        // Returns the URI fixed in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor itself serves as the type validator, so validating an FDAForm goes
        // through the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns FDAForm, the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
