/*
 * Describes to Castor how an ERDDOverrides object maps to an ERDDOverrides element in the v1.0
 * metadata namespace. The constructor registers four field descriptors: one DdOverrides child
 * element and three attributes, Flags, RowColumnOneDesc and ColumnTwoDesc. Each descriptor carries
 * an anonymous handler that reads and writes the matching ERDDOverrides property, and Castor calls
 * these handlers while it marshals, unmarshals and validates. The class has no base descriptor and
 * no identity field, and it acts as its own type validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERDDOverridesDescriptor.
 */
public class ERDDOverridesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the ERDDOverrides element itself; the DdOverrides child uses a different one,
     * set on its own descriptor below.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERDDOverridesDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "ERDDOverrides";
        // Child elements must appear in the order their descriptors are added; of the four fields,
        // only DdOverrides is an element, so the order applies to it and to any element added
        // later.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _ddOverrides
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides.class, "_ddOverrides", "DdOverrides", org.exolab.castor.xml.NodeType.Element);
        // Moves the DdOverrides object between the XML layer and the ERDDOverrides getter and
        // setter.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERDDOverrides target = (ERDDOverrides) object;
                return target.getDdOverrides();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERDDOverrides target = (ERDDOverrides) object;
                    // A value that is not a DdOverrides throws ClassCastException, which is
                    // rethrown below as IllegalStateException carrying only its toString text.
                    target.setDdOverrides( (com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty DdOverrides to fill from the child element
                // before setValue stores it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides();
            }
        };
        desc.setHandler(handler);
        // The child lives in the erptypes sub-namespace rather than the parent's nsURI, so a
        // DdOverrides element in the parent namespace does not match this field.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Allows at most one DdOverrides per object, and each setValue replaces the last one.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ddOverrides
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A default FieldValidator with no limits set here, consulted when validate runs.
        desc.setValidator(fieldValidator);
        //-- _flags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flags", "Flags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERDDOverrides target = (ERDDOverrides) object;
                // _flags is a primitive that defaults to 0, so _has_flags decides whether it
                // exists: on a fresh object this returns null and the Flags attribute is left out,
                // while after setFlags(0) it returns Long 0 and the attribute is written as 0.
                if(!target.hasFlags())
                    return null;
                return java.lang.Long.valueOf(target.getFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERDDOverrides target = (ERDDOverrides) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears only the has-flag, and _flags keeps its old number, which
                        // stays hidden because getValue checks hasFlags first.
                        target.deleteFlags();
                        return;
                    }
                    // Unboxes the parsed Long, and setFlags also marks the field present; a value
                    // that is not a Long fails the cast and surfaces as IllegalStateException.
                    target.setFlags( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No holder object is built ahead of a primitive attribute; the value arrives
                // ready-made in setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _flags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowColumnOneDesc
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_rowColumnOneDesc", "RowColumnOneDesc", org.exolab.castor.xml.NodeType.Attribute);
        // A String cannot change after creation, so the field is marked immutable and newInstance
        // below returns null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERDDOverrides target = (ERDDOverrides) object;
                return target.getRowColumnOneDesc();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERDDOverrides target = (ERDDOverrides) object;
                    // Stores the text as given; null clears the description, and no trimming or
                    // length check happens here.
                    target.setRowColumnOneDesc( (java.lang.String) value);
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
        
        //-- validation code for: _rowColumnOneDesc
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _columnTwoDesc
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_columnTwoDesc", "ColumnTwoDesc", org.exolab.castor.xml.NodeType.Attribute);
        // Same immutable String setup as RowColumnOneDesc.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERDDOverrides target = (ERDDOverrides) object;
                return target.getColumnTwoDesc();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERDDOverrides target = (ERDDOverrides) object;
                    // A value that is not a String fails the cast and comes back as
                    // IllegalStateException.
                    target.setColumnTwoDesc( (java.lang.String) value);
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
        
        //-- validation code for: _columnTwoDesc
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverridesDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // There is no base descriptor, so the only fields Castor knows for ERDDOverrides are the
        // four registered in the constructor.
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
        // Links the descriptor to ERDDOverrides, whose getters and setters the handlers above
        // call.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never set, so this returns null.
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
        // The descriptor itself is the type validator, so validate on an ERDDOverrides ends up
        // checking the four field validators set in the constructor.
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
