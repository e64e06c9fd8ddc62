/*
 * Tells Castor how a DSOBJOutputColumn maps to XML: one Dbref child element in a separate
 * namespace and two optional int attributes, nTableSeq and nDataItemSeq. The constructor registers
 * a field descriptor with an anonymous handler for each field. The int handlers use the bean's has
 * and delete methods, so an unset number is neither written nor confused with zero. Marshaller,
 * Unmarshaller and Validator reach the descriptors through the accessors below, and all state is
 * fixed once the constructor returns.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJOutputColumnDescriptor.
 */
public class DSOBJOutputColumnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public DSOBJOutputColumnDescriptor() 
     {
        super();
        // The column element itself uses this namespace, but its Dbref child is given a different
        // one below.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJOutputColumn";
        // Child elements must follow the order in which descriptors are added below. Only Dbref is
        // an element here; the two int fields are attributes, so their order does not matter.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the held Dbref, or null if none was set. setValue casts the incoming
        // object to Dbref and wraps any failure in IllegalStateException carrying only the
        // original text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJOutputColumn target = (DSOBJOutputColumn) object;
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJOutputColumn target = (DSOBJOutputColumn) object;
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty Dbref for the unmarshaller to fill when a Dbref element is read.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // Dbref is written in, and expected in, the erptypes namespace rather than the column
        // element's own namespace.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // At most one Dbref is held, so it is set directly rather than added to a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _NTableSeq
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_NTableSeq", "nTableSeq", org.exolab.castor.xml.NodeType.Attribute);
        // The Java field _NTableSeq is bound to the attribute nTableSeq. Because it is a primitive
        // int and cannot be null, its presence is tracked by the bean's has flag instead.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJOutputColumn target = (DSOBJOutputColumn) object;
                // An unset value is reported as null, so the marshaller leaves the attribute out.
                // For example, after setNTableSeq(0) the attribute is written as nTableSeq="0",
                // but after deleteNTableSeq it is omitted even though the int still holds 0.
                if(!target.hasNTableSeq())
                    return null;
                // The int is boxed because Castor passes field values around as Objects.
                return java.lang.Integer.valueOf(target.getNTableSeq());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJOutputColumn target = (DSOBJOutputColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Only the has flag is cleared; the stored int keeps its old value but is
                        // no longer reported by getValue.
                        target.deleteNTableSeq();
                        return;
                    }
                    // Any non-Integer value fails this cast and is rethrown below as
                    // IllegalStateException carrying only the exception text.
                    target.setNTableSeq( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _NTableSeq
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _NDataItemSeq
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_NDataItemSeq", "nDataItemSeq", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJOutputColumn target = (DSOBJOutputColumn) object;
                // This follows the same presence rule as nTableSeq: an unset value yields null,
                // and the nDataItemSeq attribute is omitted.
                if(!target.hasNDataItemSeq())
                    return null;
                return java.lang.Integer.valueOf(target.getNDataItemSeq());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJOutputColumn target = (DSOBJOutputColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // An explicit null clears the flag, so hasNDataItemSeq turns false again,
                        // just as deleteNTableSeq does for the other attribute.
                        target.deleteNDataItemSeq();
                        return;
                    }
                    // The null check above must come first, because unboxing a null Integer here
                    // would throw NullPointerException.
                    target.setNDataItemSeq( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _NDataItemSeq
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Each of the three fields gets a bare FieldValidator with no occurrence or range rules
        // added here, so any int value passes.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumnDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent class descriptor is declared, so only the three fields registered above are
        // described.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this always returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Links this descriptor to DSOBJOutputColumn, the class Castor builds when it unmarshals a
        // DSOBJOutputColumn element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and no prefix is fixed for the element.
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
        // The descriptor serves as its own TypeValidator, so validating a column runs the three
        // field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor, which differs from the child and
        // attribute names registered above.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
