/*
 * Tells Castor how a GBRCOMEvent maps to the GBRCOMEvent element in the metadata namespace. That
 * element has a VariableId attribute backed by a primitive long, any number of DSOBJ child
 * elements, and a ConnectionPointId string attribute. Each field descriptor gets an anonymous
 * handler, which moves values between the XML node and the GBRCOMEvent accessors, and a
 * FieldValidator. The has and delete methods on GBRCOMEvent let the long attribute be absent, and
 * the DSOBJ handlers add to the object's list one element at a time. Base-record fields are left
 * to a separate GBRRecordBaseDescriptor registered as the parent.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRCOMEventDescriptor.
 */
public class GBRCOMEventDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRCOMEventDescriptor() 
     {
        super();
        // The parent descriptor set here is what getExtends returns later.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRCOMEvent";
        // Child elements follow the order in which their descriptors are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _variableId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_variableId", "VariableId", org.exolab.castor.xml.NodeType.Attribute);
        // The XML name is VariableId with a capital V, unlike the Java field _variableId, so the
        // attribute must be spelled that way in the document.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRCOMEvent target = (GBRCOMEvent) object;
                // hasVariableId reads _has_variableId, which only setVariableId makes true. After
                // setVariableId(7) this returns Long 7. After deleteVariableId it returns null, so
                // no value is written, though _variableId still holds 7.
                if(!target.hasVariableId())
                    return null;
                return java.lang.Long.valueOf(target.getVariableId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRCOMEvent target = (GBRCOMEvent) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null only clears _has_variableId and leaves the stored long untouched.
                        target.deleteVariableId();
                        return;
                    }
                    target.setVariableId( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a Long, surfaces as
                    // IllegalStateException with only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _variableId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ.class, "_DSOBJList", "DSOBJ", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRCOMEvent target = (GBRCOMEvent) object;
                // getDSOBJ() copies the list into a new DSOBJ array, so Castor reads a snapshot:
                // two entries give a two-element array, and an empty list gives a zero-length one.
                return target.getDSOBJ();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRCOMEvent target = (GBRCOMEvent) object;
                    // addDSOBJ appends to _DSOBJList, so elements keep document order. If
                    // setDSOBJAsReference has swapped in another list, the append lands in that
                    // list.
                    target.addDSOBJ( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a fresh DSOBJ for Castor to fill from each child element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero DSOBJ elements are allowed.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _connectionPointId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_connectionPointId", "ConnectionPointId", org.exolab.castor.xml.NodeType.Attribute);
        // ConnectionPointId has no has-flag. The handler reads and writes _connectionPointId
        // directly, so an id that was never set reads back as null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRCOMEvent target = (GBRCOMEvent) object;
                return target.getConnectionPointId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRCOMEvent target = (GBRCOMEvent) object;
                    target.setConnectionPointId( (java.lang.String) value);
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
        
        //-- validation code for: _connectionPointId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEventDescriptor()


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
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // When this class holds no identity descriptor of its own, the parent's is used.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to GBRCOMEvent, whose accessors the handlers above call.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent.class;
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
        // The descriptor serves as its own type validator, running the field validators attached
        // in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // xmlName, set to GBRCOMEvent in the constructor, is the element name this descriptor
        // reports to Castor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
