/*
 * Describes to Castor how an FDASubForm maps to XML: an element named FDASubForm in a fixed
 * namespace, with every bean property written and read as an attribute. The constructor builds one
 * field descriptor per property, each paired with an anonymous handler that goes through the
 * bean's getters and setters and with a FieldValidator, and registers them with
 * addFieldDescriptor. For the primitive properties the handlers use the bean's has and delete
 * methods, so an unset number comes out as null and an absent or null value clears the flag
 * instead of storing zero. The remaining methods answer Castor's class-level questions with fixed
 * values taken from the constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDASubFormDescriptor.
 */
public class FDASubFormDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI; nsPrefix beside it is not
     * assigned here, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Not assigned in this class, so getIdentity returns null and FDASubForm is described without
     * an identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDASubFormDescriptor() 
     {
        super();
        // Namespace URI for the FDASubForm element; getNameSpaceURI hands it to Castor.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDASubForm";
        // These three locals are reused by every field block below; each block overwrites desc,
        // handler and fieldValidator before registering them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // Handler for the FormName attribute, reading and writing the bean directly through
        // getFormName and setFormName with no presence flag, so a null string is passed through
        // unchanged.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a String, is
                    // rethrown as IllegalStateException carrying only the original exception's
                    // toString text, not the exception itself as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null; the property holds a plain value, so the handler supplies no new
            // object.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _textId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textId", "TextId", org.exolab.castor.xml.NodeType.Attribute);
        // TextId is a primitive long (Long.TYPE), so presence is tracked by the bean's hasTextId
        // flag rather than by null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                // An unset value is reported as null instead of its default, so a fresh FDASubForm
                // with no setTextId call yields null here rather than 0.
                if(!target.hasTextId())
                    return null;
                return java.lang.Long.valueOf(target.getTextId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the presence flag through deleteTextId; the stored
                        // long is left as it was, but hasTextId now reports false and getValue
                        // returns null.
                        target.deleteTextId();
                        return;
                    }
                    // The value must be a java.lang.Long; setTextId stores it and sets the flag.
                    // Any other type fails the cast and is wrapped by the catch below.
                    target.setTextId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _textId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Every field gets a fresh FieldValidator with nothing configured in this class; it is
        // attached after the descriptor is already registered, which works because desc is the
        // same object that was added.
        desc.setValidator(fieldValidator);
        //-- _businessViewName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_businessViewName", "BusinessViewName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                return target.getBusinessViewName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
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
        //-- _width
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_width", "Width", org.exolab.castor.xml.NodeType.Attribute);
        // Width follows the same pattern as TextId: null when hasWidth is false, and deleteWidth
        // when a null value is set.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                if(!target.hasWidth())
                    return null;
                return java.lang.Long.valueOf(target.getWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
                    // Example: a Long holding 120 stores 120 in the bean and makes hasWidth return
                    // true.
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
        // Height handler, same primitive long pattern with hasHeight, deleteHeight and setHeight.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                if(!target.hasHeight())
                    return null;
                return java.lang.Long.valueOf(target.getHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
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
        //-- _nextPersistentObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_nextPersistentObjectID", "NextPersistentObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // NextPersistentObjectID handler, same primitive long pattern; its getter returns null
        // until setNextPersistentObjectID has been called.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                if(!target.hasNextPersistentObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getNextPersistentObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNextPersistentObjectID();
                        return;
                    }
                    target.setNextPersistentObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _nextPersistentObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _stateFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_stateFlags", "StateFlags", org.exolab.castor.xml.NodeType.Attribute);
        // StateFlags is the only int property, so its descriptor uses Integer.TYPE and its handler
        // boxes and unboxes Integer instead of Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                if(!target.hasStateFlags())
                    return null;
                // Boxes the int with Integer.valueOf; null again means the flag is unset.
                return java.lang.Integer.valueOf(target.getStateFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteStateFlags();
                        return;
                    }
                    // Casting to Integer means a Long value fails here and is rethrown as
                    // IllegalStateException, unlike the long properties above.
                    target.setStateFlags( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _stateFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSTemplateName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DSTemplateName", "DSTemplateName", org.exolab.castor.xml.NodeType.Attribute);
        // DSTemplateName is handled like FormName and BusinessViewName: a String attribute with no
        // presence flag.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDASubForm target = (FDASubForm) object;
                return target.getDSTemplateName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDASubForm target = (FDASubForm) object;
                    target.setDSTemplateName( (java.lang.String) value);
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
        
        //-- validation code for: _DSTemplateName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last registration; descriptors are added in the order formName, textId,
        // businessViewName, width, height, nextPersistentObjectID, stateFlags, DSTemplateName.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this descriptor specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null because FDASubForm extends no other described class, so there are no
        // inherited field descriptors to consult.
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
        // The class every handler above casts its target to; objects of any other class passed to
        // these handlers fail the cast.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm.class;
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
        // The descriptor acts as its own TypeValidator, so validating an FDASubForm through
        // Castor's Validator checks the field descriptors and validators registered in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Element name set in the constructor; together with nsURI it identifies FDASubForm
        // elements in XML.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
