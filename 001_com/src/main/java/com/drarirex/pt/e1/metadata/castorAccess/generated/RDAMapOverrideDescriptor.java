/*
 * Describes to the Castor XML framework how an RDAMapOverride object maps to an RDAMapOverride
 * element: four long-valued attributes and one DdOverrides child element. The constructor builds
 * one field descriptor per item. Each descriptor gets an anonymous handler that reads and writes
 * the value on the target object, and a validator that checks presence and numeric range. Castor
 * calls the handlers while marshaling and unmarshaling, and runs the validators when the object is
 * validated. SectionID, ObjectID, SequenceID and DdOverrides are required, while OverrideFlags is
 * optional.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAMapOverrideDescriptor.
 */
public class RDAMapOverrideDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    public RDAMapOverrideDescriptor() {

        // nsURI and xmlName are set only here and are read back by getNameSpaceURI and getXMLName;
        // nothing else in this class changes them.
        this.nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAMapOverride";
        // Makes the element content a sequence; DdOverrides is the only element registered below,
        // so the sequence has one member.
        setCompositorAsSequence();

        // The three locals are reused for each field in turn: each block assigns a fresh
        // descriptor, handler and validator before the next block overwrites them, so the
        // validator must be attached to desc before desc is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // The handler boxes the primitive long for Castor; getValue returns null when the target
        // reports no SectionID, so an unset value is kept apart from a real 0.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapOverride target = (RDAMapOverride) object;
                if(!target.hasSectionID()){
                    return null;
                }

                // For a SectionID of 42 this returns a Long of 42; Castor works with the boxed
                // value rather than the primitive.
                return new java.lang.Long( target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapOverride target = (RDAMapOverride) object;
                    // A null value is ignored here, leaving whatever SectionID the target already
                    // held; OverrideFlags below clears its value on null instead.
                    if (value == null) {
                        return;
                    }
                     
                    target.setSectionID( ( (java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a Long, is
                    // rethrown as IllegalStateException carrying only the original exception's
                    // text, not the exception itself as cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            
            // Returns null because an attribute holding a primitive needs no child object; Castor
            // passes the converted Long to setValue instead.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Marks the attribute as required, matching setMinOccurs(1) in the validator below, so an
        // RDAMapOverride without SectionID fails validation.
        desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
            // The bounds 0 and 4294967295 (2^32 − 1) are the unsigned 32-bit range, which is why
            // the field is a long rather than an int; for example -1 or 4294967296 fails
            // validation while 4294967295 passes.
            typeValidator.setMinInclusive(0L);
            typeValidator.setMaxInclusive(4294967295L);
        }
        desc.setValidator(fieldValidator);
        
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectID follows the same handler pattern, required flag and 0 to 2^32 − 1 range check
        // as SectionID.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapOverride target = (RDAMapOverride) object;
                if(!target.hasObjectID()){
                    return null;
                }

                return new java.lang.Long( target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapOverride target = (RDAMapOverride) object;
                    if (value == null) {
                        return;
                    }
                     
                    target.setObjectID( ( (java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _objectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setMinInclusive(0L);
            typeValidator.setMaxInclusive(4294967295L);
        }
        desc.setValidator(fieldValidator);
        
        //-- _sequenceID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_sequenceID", "SequenceID", org.exolab.castor.xml.NodeType.Attribute);
        // SequenceID follows the same handler pattern, required flag and 0 to 2^32 − 1 range check
        // as SectionID.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapOverride target = (RDAMapOverride) object;
                if(!target.hasSequenceID()){
                    return null;
                }

                return new java.lang.Long( target.getSequenceID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapOverride target = (RDAMapOverride) object;
                    if (value == null) {
                        return;
                    }
                     
                    target.setSequenceID( ( (java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sequenceID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setMinInclusive(0L);
            typeValidator.setMaxInclusive(4294967295L);
        }
        desc.setValidator(fieldValidator);
        
        //-- _overrideFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_overrideFlags", "OverrideFlags", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapOverride target = (RDAMapOverride) object;
                if(!target.hasOverrideFlags()){
                    return null;
                }

                return new java.lang.Long( target.getOverrideFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapOverride target = (RDAMapOverride) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Unlike the three required attributes, a null value clears the stored
                        // flags so the target stops reporting a value, and a later getValue
                        // returns null.
                        target.deleteOverrideFlags();
                        return;
                    }
                     
                    target.setOverrideFlags( ( (java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // No setRequired call here and no setMinOccurs below, so OverrideFlags may be absent; when
        // present it is still limited to 0 to 2^32 − 1.
        addFieldDescriptor(desc);
        
        //-- validation code for: _overrideFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.LongValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.LongValidator();
            fieldValidator.setValidator(typeValidator);
            typeValidator.setMinInclusive(0L);
            typeValidator.setMaxInclusive(4294967295L);
        }
        desc.setValidator(fieldValidator);
        
        //-- initialize element descriptors

        //-- _ddOverrides
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides.class, "_ddOverrides", "DdOverrides", org.exolab.castor.xml.NodeType.Element);
        // The DdOverrides element handler passes the child object through without boxing or a
        // has-check; getValue returns whatever the target holds, including null.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapOverride target = (RDAMapOverride) object;
                return target.getDdOverrides();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapOverride target = (RDAMapOverride) object;
                    target.setDdOverrides( (com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Used while unmarshaling to create the empty DdOverrides that Castor fills from
                // the child element and hands to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides();
            }
        } );
        desc.setHandler(handler);
        // The child element belongs to the erptypes namespace, not the class namespace set in the
        // constructor, so a DdOverrides element in the parent's namespace does not match this
        // descriptor.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        desc.setRequired(true);
        // Single-valued, so at most one DdOverrides per RDAMapOverride; together with setRequired
        // and minOccurs 1, exactly one must be present.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ddOverrides
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No type validator is attached for DdOverrides, so at this level only the element's
        // presence is checked.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverrideDescriptor()


    /**
     * Method getAccessMode.
     *
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null, so no access mode is specified by this descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     *
     * @return the class descriptor for the extended class.
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returns null, so no parent class descriptor is declared and every field is registered
        // directly in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     *
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is not assigned anywhere in this class, so this returns null and RDAMapOverride
        // has no identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     *
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass(
    ) {
        // Ties the descriptor to RDAMapOverride; the handlers above cast their target to this
        // class, so any other object type would make them throw.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     *
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is not assigned in this class, so this returns null and no prefix is fixed by
        // the descriptor.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     *
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        // The namespace set in the constructor; the DdOverrides child element uses the separate
        // erptypes namespace.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     *
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Returns this descriptor as its own validator, so validating an RDAMapOverride runs the
        // field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     *
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName(
    ) {
        // Returns the name RDAMapOverride set in the constructor, which together with nsURI
        // identifies the element this descriptor matches.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
