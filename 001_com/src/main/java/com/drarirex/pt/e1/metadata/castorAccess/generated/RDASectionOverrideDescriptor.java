/*
 * Describes to the Castor XML framework how an RDASectionOverride object maps to and from an
 * RDASectionOverride element in the drarirex metadata namespace. The constructor registers eight
 * attribute fields, each with an anonymous handler that reads or writes the matching property on
 * the target object. The marshaller calls getValue to produce attribute text, and the unmarshaller
 * calls setValue with the converted value. The long and int fields use the object's has/delete
 * flags, so an unset number is left out rather than written as zero. The String fields are read
 * and written directly, and no element content or parent descriptor is described.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASectionOverrideDescriptor.
 */
public class RDASectionOverrideDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public RDASectionOverrideDescriptor() 
     {
        super();
        // The marshaller writes this namespace URI and element name, and the unmarshaller matches
        // them; nsPrefix is never assigned, so it stays null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDASectionOverride";
        // These three locals are reused for every field in turn, so each block must attach its
        // handler, register the descriptor and set its validator before desc is reassigned to the
        // next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // Bridges Castor's boxed values and the primitive long SectionID, using the target's has
        // flag to tell "unset" apart from a real value.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                // Without this check an unset SectionID would marshal as SectionID="0"; returning
                // null leaves the attribute out. After setSectionID(42), the method instead
                // returns Long 42, which is written as SectionID="42".
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clearing the has flag makes a later getValue return null, so a null
                        // written here round-trips as an absent attribute rather than as 0.
                        target.deleteSectionID();
                        return;
                    }
                    // The value must be a java.lang.Long; any other type throws
                    // ClassCastException, which the catch below turns into an
                    // IllegalStateException.
                    target.setSectionID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Callers see only IllegalStateException, whose message is the original
                    // exception's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attribute values are converted from text, so no child object is created here; the
            // other attribute handlers return null for the same reason.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only a plain FieldValidator is attached, with no occurrence limits or type validator
        // configured in this block.
        desc.setValidator(fieldValidator);
        //-- _eventID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_eventID", "EventID", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as SectionID but for the int EventID, so setValue expects a
        // java.lang.Integer; passing a Long would fail the cast and surface as
        // IllegalStateException.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                if(!target.hasEventID())
                    return null;
                return java.lang.Integer.valueOf(target.getEventID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteEventID();
                        return;
                    }
                    target.setEventID( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _eventID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowReport
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_rowReport", "RowReport", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String field type as immutable, so Castor assigns a whole new value through
        // setValue instead of changing an existing instance.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                // No has flag exists for Strings; a null RowReport is returned as is, and the
                // attribute is then not written.
                return target.getRowReport();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    // A null value passes through the cast unchanged and clears RowReport, so
                    // String fields need no delete method.
                    target.setRowReport( (java.lang.String) value);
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
        
        //-- validation code for: _rowReport
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowVersion
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_rowVersion", "RowVersion", org.exolab.castor.xml.NodeType.Attribute);
        // RowVersion follows the same immutable String pattern as RowReport.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                return target.getRowVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    target.setRowVersion( (java.lang.String) value);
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
        
        //-- validation code for: _rowVersion
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_rowSectionID", "RowSectionID", org.exolab.castor.xml.NodeType.Attribute);
        // RowSectionID uses the same has/delete pattern as SectionID, so setValue expects a
        // java.lang.Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                if(!target.hasRowSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getRowSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRowSectionID();
                        return;
                    }
                    target.setRowSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _rowSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _colReport
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_colReport", "ColReport", org.exolab.castor.xml.NodeType.Attribute);
        // ColReport follows the immutable String pattern, mirroring RowReport for the column side.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                return target.getColReport();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    target.setColReport( (java.lang.String) value);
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
        
        //-- validation code for: _colReport
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _colVersion
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_colVersion", "ColVersion", org.exolab.castor.xml.NodeType.Attribute);
        // ColVersion follows the same immutable String pattern as RowVersion.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                return target.getColVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    target.setColVersion( (java.lang.String) value);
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
        
        //-- validation code for: _colVersion
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _colSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_colSectionID", "ColSectionID", org.exolab.castor.xml.NodeType.Attribute);
        // ColSectionID follows the long has/delete pattern used for SectionID and RowSectionID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASectionOverride target = (RDASectionOverride) object;
                if(!target.hasColSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getColSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASectionOverride target = (RDASectionOverride) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteColSectionID();
                        return;
                    }
                    target.setColSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _colSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is the last field registered; every field of this element is an attribute, and none
        // is an element.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverrideDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returning null leaves the access mode to Castor's default.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returning null means there is no parent descriptor, so only the eight fields registered
        // above describe the class.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // The constructor never assigns identity, so this returns null and no field acts as an
        // identity key.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Every handler above casts its target to RDASectionOverride, so this class and those
        // casts must stay in step.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverride.class;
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
        // The descriptor acts as its own TypeValidator, and validation runs through the
        // FieldValidators attached to each field.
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
