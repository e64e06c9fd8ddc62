/*
 * Tells the Castor XML framework how RDACalc maps to XML, and RDACalc's own marshal, unmarshal and
 * validate calls go through it. The constructor sets the element name and namespace, then
 * registers one field descriptor per property, each with a handler that reads or writes the
 * matching RDACalc getter and setter. CalcType and four numeric IDs are attributes;
 * DSOBJExpression is the only child element. For the numeric attributes, the handlers also convert
 * between boxed values and RDACalc's primitive fields with their has-flags.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDACalcDescriptor.
 */
public class RDACalcDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Holds the namespace of the RDACalc element. The same literal is repeated for the
     * DSOBJExpression child at 418, so a namespace change must touch both places.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity returns null and no field acts as the object's
     * identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDACalcDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDACalc";
        // In a sequence, child elements follow the order in which their descriptors are added.
        // Only DSOBJExpression is an element here; attributes carry no order.
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block must finish configuring desc
        // (handler, namespace, validator) before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _calcType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType.class, "_calcType", "CalcType", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // CalcType is an object field with no has-flag, so a null passes straight through getValue
        // and setValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDACalc target = (RDACalc) object;
                return target.getCalcType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDACalc target = (RDACalc) object;
                    target.setCalcType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException from a wrongly typed value,
                    // becomes an IllegalStateException carrying only the message text; the
                    // original exception is not attached as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the enum value is not built here; converting the attribute text
            // is left to the EnumFieldHandler that wraps this handler at 388.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The EnumFieldHandler converts between attribute text and RDACalcCalcTypeType. Without
        // it, setValue would receive a String, and the cast at 379 would fail.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDACalcCalcTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _calcType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence limits are set on this validator or on the ones below, so these
        // descriptors add no occurrence constraints of their own.
        desc.setValidator(fieldValidator);
        //-- _DSOBJExpression
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression.class, "_DSOBJExpression", "DSOBJExpression", org.exolab.castor.xml.NodeType.Element);
        // Unlike the attribute handlers, this one supplies a real newInstance, because a nested
        // element needs an object that its content can be filled into.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDACalc target = (RDACalc) object;
                return target.getDSOBJExpression();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDACalc target = (RDACalc) object;
                    target.setDSOBJExpression( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a fresh, empty DSOBJExpression for the unmarshaller to populate;
                // setValue then attaches it to the RDACalc.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued: at most one DSOBJExpression is held, and a second setValue replaces the
        // first.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJExpression
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // Long.TYPE marks a primitive long, so this handler must bridge between java.lang.Long
        // values and RDACalc's primitive field plus its has-flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDACalc target = (RDACalc) object;
                // When the flag is unset, this returns null so no SectionID is written. A fresh
                // RDACalc gives null here, but after setSectionID(0) it gives Long 0.
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDACalc target = (RDACalc) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the has-flag instead of unboxing it, which would
                        // throw. The old number stays in the field, but hasSectionID becomes
                        // false.
                        target.deleteSectionID();
                        return;
                    }
                    // The value must be a Long; any other type throws ClassCastException, which
                    // the catch below rewraps.
                    target.setSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as SectionID: a null return when the value is unset, and the delete method
        // on a null value.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDACalc target = (RDACalc) object;
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDACalc target = (RDACalc) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectID();
                        return;
                    }
                    target.setObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _eventID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_eventID", "EventID", org.exolab.castor.xml.NodeType.Attribute);
        // Integer.TYPE: EventID is a primitive int, so unlike the three long attributes, this
        // handler works with java.lang.Integer.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDACalc target = (RDACalc) object;
                if(!target.hasEventID())
                    return null;
                // Boxes to Integer, so callers reading this field get an Integer, not a Long.
                return java.lang.Integer.valueOf(target.getEventID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDACalc target = (RDACalc) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteEventID();
                        return;
                    }
                    // The value must be an Integer; passing a Long fails the cast and surfaces as
                    // an IllegalStateException.
                    target.setEventID( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _eventID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sequenceID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sequenceID", "SequenceID", org.exolab.castor.xml.NodeType.Attribute);
        // Same long-attribute pattern as SectionID, keyed on hasSequenceID and deleteSequenceID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDACalc target = (RDACalc) object;
                if(!target.hasSequenceID())
                    return null;
                return java.lang.Long.valueOf(target.getSequenceID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDACalc target = (RDACalc) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSequenceID();
                        return;
                    }
                    target.setSequenceID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sequenceID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalcDescriptor()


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
        // No parent descriptor, so only the fields registered in the constructor are mapped.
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
        // Links the descriptor to RDACalc, the class whose instances the handlers above cast their
        // target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc.class;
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
        // The descriptor is its own type validator. RDACalc.validate and isValid therefore run
        // through the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "RDACalc", the element name set in the constructor and used for the whole
        // object.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
