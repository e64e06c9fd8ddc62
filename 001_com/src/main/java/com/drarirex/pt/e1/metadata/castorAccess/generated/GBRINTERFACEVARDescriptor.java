/*
 * Tells Castor how a GBRINTERFACEVAR object maps to a GBRINTERFACEVAR element in the drarirex
 * metadata namespace, inheriting the base record mappings through GBRRecordBaseDescriptor. For
 * each property, the constructor registers a field descriptor with an anonymous handler that
 * bridges Castor's untyped getValue and setValue calls to the record's typed accessors.
 * DSOBJVariable is a namespaced child element. szIID, szLibID and szVariableName are string
 * attributes. idObject and dwFlags are primitive long attributes whose absence is tracked through
 * has and delete methods rather than null. The remaining getters report the mapped class, element
 * name, namespace and validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRINTERFACEVARDescriptor.
 */
public class GBRINTERFACEVARDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the GBRINTERFACEVAR element, assigned in the constructor and used by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name, assigned in the constructor and used by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity always defers to the superclass.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRINTERFACEVARDescriptor() 
     {
        super();
        // Sets the base descriptor as parent without copying its fields into this descriptor, so
        // inherited mappings are looked up through getExtends.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRINTERFACEVAR";
        // Child content is read as a sequence, which matters only for the DSOBJVariable element
        // because every other field here is an attribute.
        setCompositorAsSequence();
        // Reused for every field below, and each is overwritten before the next descriptor is
        // built.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _DSOBJVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable.class, "_DSOBJVariable", "DSOBJVariable", org.exolab.castor.xml.NodeType.Element);
        // Handler for the single DSOBJVariable child object, which has no presence flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                // A null result means no DSOBJVariable is set, and that child is then absent from
                // the output.
                return target.getDSOBJVariable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                    // A value of any other type fails this cast, and the catch below turns the
                    // failure into an IllegalStateException.
                    target.setDSOBJVariable( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable) value);
                } catch (java.lang.Exception ex) {
                    // Only the original exception's toString text is kept in the new
                    // IllegalStateException.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty DSOBJVariable that the unmarshaller fills from the child
                // element before it is stored through setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable();
            }
        };
        desc.setHandler(handler);
        // The child element shares the parent's namespace, while the attributes below carry none.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so each setValue replaces the object held in _DSOBJVariable.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szIID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szIID", "szIID", org.exolab.castor.xml.NodeType.Attribute);
        // Strings are immutable, so the attribute text is assigned as one whole value.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                // A null szIID means no attribute is written.
                return target.getSzIID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                    // Example: szIID="abc" on input becomes setSzIID("abc"); a missing attribute
                    // leaves the field untouched.
                    target.setSzIID( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is needed for a string attribute, so null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _szIID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szLibID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szLibID", "szLibID", org.exolab.castor.xml.NodeType.Attribute);
        // szLibID is handled exactly like szIID: an immutable string set whole.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                // A null value means the szLibID attribute is left out of the output.
                return target.getSzLibID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                    // The attribute text is stored directly, with no trimming or conversion in
                    // this handler.
                    target.setSzLibID( (java.lang.String) value);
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
        
        //-- validation code for: _szLibID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idObject", "idObject", org.exolab.castor.xml.NodeType.Attribute);
        // idObject is a primitive long, so hasIdObject, not null, decides whether it is present.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                // Unset returns null, so the marshaller omits idObject instead of writing 0.
                if(!target.hasIdObject())
                    return null;
                // Example: a stored 15 is handed to Castor as Long 15 and written as
                // idObject="15".
                return java.lang.Long.valueOf(target.getIdObject());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the presence flag only, leaving the stored long as
                        // it was.
                        target.deleteIdObject();
                        return;
                    }
                    // Example: idObject="15" arrives as Long 15, becomes setIdObject(15L), and
                    // hasIdObject then reports true.
                    target.setIdObject( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // There is no object to construct for a primitive attribute, so null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaches a FieldValidator with no occurrence bounds set explicitly.
        desc.setValidator(fieldValidator);
        //-- _dwFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_dwFlags", "dwFlags", org.exolab.castor.xml.NodeType.Attribute);
        // dwFlags uses the same has and delete pattern as idObject.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                // Without this check an unset dwFlags would be written as 0, which looks like a
                // real flag value.
                if(!target.hasDwFlags())
                    return null;
                return java.lang.Long.valueOf(target.getDwFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteDwFlags only resets the flag, so getDwFlags can still return an
                        // earlier number.
                        target.deleteDwFlags();
                        return;
                    }
                    // Example: dwFlags="3" gives setDwFlags(3L), and hasDwFlags becomes true.
                    target.setDwFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _dwFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szVariableName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szVariableName", "szVariableName", org.exolab.castor.xml.NodeType.Attribute);
        // szVariableName is an immutable string attribute set as one whole value.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                // A null value leaves the szVariableName attribute out of the output.
                return target.getSzVariableName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRINTERFACEVAR target = (GBRINTERFACEVAR) object;
                    // Any exception from the cast or the setter is wrapped by the catch below.
                    target.setSzVariableName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because no instance is constructed for a string attribute.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _szVariableName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVARDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this mapping.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns the GBRRecordBaseDescriptor set up in the constructor.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity stays null in this class, so the superclass answer is always used.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // The class Castor creates when it meets a GBRINTERFACEVAR element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned here, so this returns null and the marshaller chooses the
        // prefix.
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
        // The descriptor serves as its own type validator, applying the field validators set in
        // the constructor.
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
