/*
 * Tells Castor how to bind an RDARowCriterion to the RDARowCriterion element in the namespace held
 * in nsURI. The element has an optional CRE_HEADER child element and two long attributes,
 * SectionID and RowID. The constructor builds one field descriptor per member and registers them
 * in order. Each descriptor gets an anonymous handler that casts the bean and calls its public
 * accessors. For the two long attributes the handlers turn the bean's has-flags into presence: an
 * unset value reads as null, and a null written back calls the matching delete method.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDARowCriterionDescriptor.
 */
public class RDARowCriterionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Not assigned by the constructor, so getIdentity returns whatever this field holds.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDARowCriterionDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDARowCriterion";
        // With a sequence compositor, child elements follow the order in which their descriptors
        // are added below. CRE_HEADER is the only element here, and attributes sit on the start
        // tag, so they do not affect that order.
        setCompositorAsSequence();
        // Every field block below reuses these three locals and overwrites them. A block must
        // therefore finish wiring its own desc before the next block reassigns it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _CRE_HEADER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class, "_CRE_HEADER", "CRE_HEADER", org.exolab.castor.xml.NodeType.Element);
        // CRE_HEADER is a child element, so getValue returns the object reference, which is null
        // when nothing was set, and the marshaller writes that object as nested content.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARowCriterion target = (RDARowCriterion) object;
                return target.getCRE_HEADER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARowCriterion target = (RDARowCriterion) object;
                    target.setCRE_HEADER( (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a CRE_HEADER causing a
                    // ClassCastException, surfaces as IllegalStateException carrying only the
                    // original exception's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns a fresh CRE_HEADER so the unmarshaller has an object to fill from the child
            // element's content before handing it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER();
            }
        };
        desc.setHandler(handler);
        // The child element is given the same namespace as RDARowCriterion itself.
        // setMultivalued(false) keeps it a single object rather than a collection.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _CRE_HEADER
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaches a bare FieldValidator with no occurrence limits or type validator configured.
        // desc still refers to this block's descriptor at this point.
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // SectionID is a primitive long, so presence is tracked by the bean's separate has-flag.
        // With hasSectionID false, getValue returns null and the attribute is left out. Otherwise
        // a value such as 7 is boxed to Long 7 and written as SectionID="7".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARowCriterion target = (RDARowCriterion) object;
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARowCriterion target = (RDARowCriterion) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteSectionID only resets _has_sectionID. The stored long keeps its
                        // old value, but hasSectionID now reports it as absent.
                        target.deleteSectionID();
                        return;
                    }
                    target.setSectionID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built from the attribute text, so no container object is
                // needed and null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_rowID", "RowID", org.exolab.castor.xml.NodeType.Attribute);
        // RowID follows the same has-flag pattern as SectionID. Reading RowID="42" calls
        // setRowID(42), which stores 42 and sets _has_rowID to true.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARowCriterion target = (RDARowCriterion) object;
                if(!target.hasRowID())
                    return null;
                return java.lang.Long.valueOf(target.getRowID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARowCriterion target = (RDARowCriterion) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRowID();
                        return;
                    }
                    // Only a java.lang.Long passes this cast; any other class ends in the
                    // IllegalStateException below.
                    target.setRowID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _rowID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterionDescriptor()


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
        // Ties this descriptor to RDARowCriterion, the class whose accessors the handlers above
        // call.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion.class;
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
        // The descriptor hands itself back as the type validator, so validating an RDARowCriterion
        // works through the field descriptors and validators registered in the constructor.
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
