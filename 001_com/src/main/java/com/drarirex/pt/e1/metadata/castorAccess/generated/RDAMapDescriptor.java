/*
 * Maps RDAMap objects to and from an RDAMap element in the metadata namespace for Castor's XML
 * binding. Six scalar fields become attributes: Derived as a boolean, and SectionID,
 * SourceSectionID, TargetObjectID, SourceObjectID and SequenceID as longs. RDAMapChoice and
 * RDASourceDBRef become child elements. Each attribute handler bridges a primitive RDAMap field
 * and Castor's boxed values through RDAMap's has, set and delete methods, so an unset field reads
 * as null and writing null clears it. Element handlers use the plain getter and setter, and they
 * create a new child object when unmarshalling reaches that element.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAMapDescriptor.
 */
public class RDAMapDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the RDAMap element, set in the constructor and returned by getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name returned by getXMLName; it must match the element name in the XML being
     * read.
     */
    private java.lang.String xmlName;

    /**
     * Nothing in this class assigns this field, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAMapDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAMap";
        // The two child elements are described as an ordered sequence rather than a choice or all
        // group.
        setCompositorAsSequence();
        // Reused for every field block below; each block finishes configuring its descriptor,
        // including its validator, before desc is overwritten by the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _derived
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_derived", "Derived", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                // Returning null while hasDerived is false keeps the primitive default false from
                // being reported as a real value. For example, with setDerived never called this
                // yields null, while after setDerived(true) it yields Boolean.TRUE and the
                // attribute is written as true.
                if(!target.hasDerived())
                    return null;
                return java.lang.Boolean.valueOf(target.getDerived());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDerived();
                        return;
                    }
                    // The cast assumes a Boolean; any other type fails and is rethrown below as
                    // IllegalStateException, keeping only the original exception's text.
                    target.setDerived( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are boxed primitives, so there is no child object to construct.
                return null;
            }
        };
        desc.setHandler(handler);
        // Attribute descriptors get no setNameSpaceURI or setMultivalued call, unlike the element
        // descriptors, so they keep the descriptor's own defaults.
        addFieldDescriptor(desc);
        
        //-- validation code for: _derived
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAMapChoice
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice.class, "_RDAMapChoice", "RDAMapChoice", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                // Null here means there is no RDAMapChoice child to write.
                return target.getRDAMapChoice();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    target.setRDAMapChoice( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Called when unmarshalling reaches an RDAMapChoice element; the empty object is
                // filled from that element and then stored through setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice();
            }
        };
        desc.setHandler(handler);
        // The child element is matched in the same namespace as the RDAMap element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        // Element descriptors are registered in order, so RDAMapChoice is listed ahead of
        // RDASourceDBRef in this sequence; moving the block changes that order.
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDAMapChoice
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDASourceDBRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef.class, "_RDASourceDBRef", "RDASourceDBRef", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                return target.getRDASourceDBRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    // A value that is not an RDASourceDBRef fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setRDASourceDBRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDASourceDBRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDASourceDBRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                if(!target.hasSectionID())
                    return null;
                // For example, after setSectionID(1200) this returns Long 1200 and the attribute
                // reads 1200; if hasSectionID is false it returns null instead of reporting 0.
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteSectionID is the counterpart of the hasSectionID check in getValue
                        // above, so a null write leaves the field reported as unset.
                        target.deleteSectionID();
                        return;
                    }
                    // Only a Long passes this cast; an Integer or a String fails here and is
                    // rethrown as IllegalStateException.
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
        //-- _sourceSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sourceSectionID", "SourceSectionID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                if(!target.hasSourceSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSourceSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSourceSectionID();
                        return;
                    }
                    target.setSourceSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sourceSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _targetObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_targetObjectID", "TargetObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                if(!target.hasTargetObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getTargetObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTargetObjectID();
                        return;
                    }
                    target.setTargetObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _targetObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sourceObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sourceObjectID", "SourceObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                if(!target.hasSourceObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getSourceObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSourceObjectID();
                        return;
                    }
                    target.setSourceObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sourceObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sequenceID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sequenceID", "SequenceID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMap target = (RDAMap) object;
                if(!target.hasSequenceID())
                    return null;
                // As with the other long attributes, a value of 0 is reported only when
                // hasSequenceID is true.
                return java.lang.Long.valueOf(target.getSequenceID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMap target = (RDAMap) object;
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
        // The validator is set on the last descriptor only after it has been registered, which
        // works because desc still points to that registered object.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is specified for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means RDAMap has no superclass descriptor to inherit field descriptors from.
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
        // Ties this descriptor to RDAMap, the class that every handler above casts its target
        // object to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Returns null because nothing in this class assigns nsPrefix.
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
        // The descriptor itself acts as RDAMap's type validator, applying the field validators
        // attached in the constructor.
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
