/*
 * Tells Castor's XML binding how to read and write an RDAMapChoice as an element named
 * RDAMapChoice in the metadata namespace. The constructor registers one field descriptor per child
 * element, RDATargetDBRef and TargetFlatFile. Each is paired with an anonymous handler that reads
 * through the getter, writes through the setter and creates an empty child object when
 * unmarshalling reaches that element. The methods after the constructor report fixed mapping facts
 * that Castor asks for: the Java class, XML name and namespace, and null for access mode,
 * superclass descriptor, prefix and identity.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAMapChoiceDescriptor.
 */
public class RDAMapChoiceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the RDAMapChoice element itself, set once in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Nothing in this class assigns this field, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAMapChoiceDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAMapChoice";
        // Declares the child elements as an ordered sequence rather than a choice or all group.
        setCompositorAsSequence();
        // These three locals are reused for each field block below; each block finishes setting up
        // its descriptor before desc is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _RDATargetDBRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef.class, "_RDATargetDBRef", "RDATargetDBRef", org.exolab.castor.xml.NodeType.Element);
        // Returns the current child object, or null when none has been set, so there is nothing to
        // write for that element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapChoice target = (RDAMapChoice) object;
                return target.getRDATargetDBRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapChoice target = (RDAMapChoice) object;
                    // A value of any other type throws ClassCastException, which the catch
                    // rethrows as IllegalStateException carrying only the original exception's
                    // text.
                    target.setRDATargetDBRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Called while unmarshalling when an RDATargetDBRef element starts; the parent
            // argument is ignored and the new empty object is filled from the element and then
            // stored through setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef();
            }
        };
        desc.setHandler(handler);
        // The child element is matched in the same namespace as its parent element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so the handler stores one object in the field rather than adding to a
        // collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDATargetDBRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaching the validator after addFieldDescriptor still works because desc refers to the
        // same descriptor object that was registered.
        desc.setValidator(fieldValidator);
        //-- _targetFlatFile
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile.class, "_targetFlatFile", "TargetFlatFile", org.exolab.castor.xml.NodeType.Element);
        // Same get, set and create pattern for the TargetFlatFile element, which is stored in the
        // _targetFlatFile field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAMapChoice target = (RDAMapChoice) object;
                return target.getTargetFlatFile();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAMapChoice target = (RDAMapChoice) object;
                    target.setTargetFlatFile( (com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _targetFlatFile
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoiceDescriptor()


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
        // Null means RDAMapChoice has no superclass descriptor to inherit field descriptors from.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice.class;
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
        // The descriptor itself acts as the type validator for RDAMapChoice, applying the field
        // validators registered in the constructor.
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
