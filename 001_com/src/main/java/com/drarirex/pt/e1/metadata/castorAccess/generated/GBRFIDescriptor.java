/*
 * Describes to Castor XML how GBRFI maps to and from a GBRFI element in a fixed namespace. The
 * constructor links the record base descriptor as parent, then registers one field descriptor per
 * GBRFI property: the ERPARAM list and VersionObj as child elements, and ApplicationName,
 * TmplName, FormName, VersionDesc and Flags as attributes. Each descriptor carries an anonymous
 * handler that reads through GBRFI getters when marshalling and writes through its setters or
 * adders when unmarshalling, plus a field validator. Castor reads the namespace, element name,
 * class and identity back through the getters at the end.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRFIDescriptor.
 */
public class GBRFIDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRFIDescriptor() 
     {
        super();
        // Links the base record descriptor as parent without copying its field descriptors, so
        // fields declared on GBRRecordBase stay described there.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        // The same namespace is also given to both child element descriptors below, while the
        // attribute descriptors get none.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRFI";
        // Child elements form a sequence, so ERPARAM elements and then VersionObj are expected in
        // the order their descriptors are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _ERPARAMList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM.class, "_ERPARAMList", "ERPARAM", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                // Returns a fresh array copy of the list, so Castor writes one ERPARAM element per
                // entry, in list order.
                return target.getERPARAM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    // Called once per unmarshalled ERPARAM element and appends it, so three
                    // ERPARAM elements end up at indexes 0, 1 and 2 in document order.
                    target.addERPARAM( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not an ERPARAM and fails the cast, is
                    // rethrown as IllegalStateException carrying the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty ERPARAM to populate from the element's content
                // before setValue adds it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued tells Castor the field is a collection, so repeated ERPARAM elements all go
        // into the list instead of replacing one another.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERPARAMList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With minOccurs 0 and no maximum set here, a GBRFI with no ERPARAM elements still
        // validates.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _versionObj
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj.class, "_versionObj", "VersionObj", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                // Returns the single VersionObj, or null when none has been set.
                return target.getVersionObj();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    // A later VersionObj value replaces the earlier one rather than accumulating,
                    // since this field is single-valued.
                    target.setVersionObj( (com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty VersionObj for the unmarshaller to fill before setValue stores
                // it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _versionObj
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _applicationName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_applicationName", "ApplicationName", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable marks the String as replaced whole on update rather than modified in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                // A null name is passed back as is, and Castor writes no attribute for a null
                // value.
                return target.getApplicationName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    target.setApplicationName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because attribute values are built from their text, not from an
                // instance created here.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _applicationName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _tmplName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tmplName", "TmplName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                return target.getTmplName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    target.setTmplName( (java.lang.String) value);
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
        
        //-- validation code for: _tmplName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    target.setFormName( (java.lang.String) value);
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
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _versionDesc
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_versionDesc", "VersionDesc", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                return target.getVersionDesc();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    target.setVersionDesc( (java.lang.String) value);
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
        
        //-- validation code for: _versionDesc
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _flags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flags", "Flags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRFI target = (GBRFI) object;
                // Returning null when flags was never set, or was deleted, keeps the attribute out
                // of the output; after setFlags(0) hasFlags is true and Flags="0" is written.
                if(!target.hasFlags())
                    return null;
                // Boxes the primitive so Castor can convert it to attribute text; setFlags(42)
                // yields Long 42, written as Flags="42".
                return java.lang.Long.valueOf(target.getFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRFI target = (GBRFI) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the has-flag through deleteFlags and leaves the
                        // stored long untouched, so getFlags still returns the old number while
                        // hasFlags reports false.
                        target.deleteFlags();
                        return;
                    }
                    // Unboxes the Long and records flags as present; a value of another type fails
                    // the cast and is reported below as IllegalStateException.
                    target.setFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _flags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFIDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class; null is returned.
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
        // Without an identity of its own, the base descriptor's identity is used; identity is
        // never assigned in this class.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to GBRFI, the class Castor builds and fills when unmarshalling a
        // GBRFI element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned here, so Castor gets a null prefix.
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
        // The descriptor serves as its own TypeValidator, so Castor validates GBRFI instances
        // through it.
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
