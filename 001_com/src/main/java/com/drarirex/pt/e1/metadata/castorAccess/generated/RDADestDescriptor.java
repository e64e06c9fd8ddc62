/*
 * Tells the Castor XML framework how an RDADest object maps to an RDADest element whose content is
 * six attributes: ObjectID, FlatFileFlag, Operation, SectionID, TableName and FlatFilePath. The
 * constructor builds one field descriptor per attribute, each with an anonymous XMLFieldHandler
 * that Castor calls to read the value from the target when marshalling and to store a converted
 * value when unmarshalling. Primitive fields go through the target's has/delete methods, so an
 * unset field reads as null and a null write clears it. The enum and string fields are passed
 * straight through.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDADestDescriptor.
 */
public class RDADestDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public RDADestDescriptor() 
     {
        super();
        // Namespace for the RDADest element; the attribute descriptors below are given none of
        // their own, and nsPrefix stays null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDADest";
        // No compositor is set, since no child elements are registered; the three locals are
        // overwritten by each field block in turn, so each descriptor is finished and added before
        // the next is built.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectID is a primitive long, and a long cannot be null, so hasObjectID decides whether
        // a value exists.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDADest target = (RDADest) object;
                // An unset ObjectID reads as null, so the attribute is left out on marshalling
                // rather than written as 0.
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDADest target = (RDADest) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null write clears the presence flag; the stored long is left as it is,
                        // but hasObjectID now returns false.
                        target.deleteObjectID();
                        return;
                    }
                    // A ClassCastException from a wrong value type is caught below and rethrown as
                    // IllegalStateException carrying only its text.
                    target.setObjectID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are simple types, so no instance is created for Castor to fill.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _objectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _flatFileFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_flatFileFlag", "FlatFileFlag", org.exolab.castor.xml.NodeType.Attribute);
        // FlatFileFlag uses the same presence pattern with a primitive boolean; without
        // hasFlatFileFlag, an unset flag could not be told apart from false.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDADest target = (RDADest) object;
                if(!target.hasFlatFileFlag())
                    return null;
                return java.lang.Boolean.valueOf(target.getFlatFileFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDADest target = (RDADest) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteFlatFileFlag();
                        return;
                    }
                    // Castor hands over a Boolean for this Boolean.TYPE descriptor; for example,
                    // FlatFileFlag="true" becomes setFlatFileFlag(true), which also sets the
                    // presence flag.
                    target.setFlatFileFlag( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _flatFileFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _operation
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType.class, "_operation", "Operation", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable, as are the two string fields below, while the primitive fields are
        // not.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDADest target = (RDADest) object;
                // There is no presence check, because RDADest's constructor sets the operation to
                // INSERT_ONLY; a fresh object reads that value rather than null unless
                // setOperation(null) was called.
                return target.getOperation();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDADest target = (RDADest) object;
                    // The value arrives here already converted to RDADestOperationType by the
                    // EnumFieldHandler wrapper installed below.
                    target.setOperation( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The plain handler is wrapped in an EnumFieldHandler, which converts between the
        // attribute text and RDADestOperationType before delegating to getValue and setValue
        // above; the descriptor uses the wrapper, not the raw handler.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _operation
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // SectionID repeats the long presence pattern used for ObjectID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDADest target = (RDADest) object;
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDADest target = (RDADest) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null write only clears the presence flag, through deleteSectionID.
                        target.deleteSectionID();
                        return;
                    }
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
        //-- _tableName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tableName", "TableName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // TableName is a plain String, so null means absent; no has/delete methods are involved
        // and the value passes through unchanged.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDADest target = (RDADest) object;
                return target.getTableName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDADest target = (RDADest) object;
                    // A value that is not a String fails the cast and surfaces as
                    // IllegalStateException from the catch below.
                    target.setTableName( (java.lang.String) value);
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
        
        //-- validation code for: _tableName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _flatFilePath
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_flatFilePath", "FlatFilePath", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // FlatFilePath is handled like TableName, with reads and writes going straight to the
        // RDADest string field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDADest target = (RDADest) object;
                return target.getFlatFilePath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDADest target = (RDADest) object;
                    target.setFlatFilePath( (java.lang.String) value);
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
        
        //-- validation code for: _flatFilePath
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Six descriptors are registered in total, all as attributes, in the order they were
        // added.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDADestDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null, so no access mode is declared for RDADest.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null, so no parent descriptor is named and only the six attributes above are mapped.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned in this class.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to RDADest, the class Castor instantiates and fills when
        // unmarshalling an RDADest element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest.class;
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
        // Returns itself as the TypeValidator, relying on the validation inherited from
        // XMLClassDescriptorImpl.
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
