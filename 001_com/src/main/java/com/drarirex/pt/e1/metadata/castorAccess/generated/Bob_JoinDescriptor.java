package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_JoinDescriptor.
 */
public class Bob_JoinDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and no field acts as the element's
     * identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_JoinDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "Bob_Join";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _idPInstance
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idPInstance", "idPInstance", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the long attribute idPInstance; each of the four numeric handlers below
        // follows the same pattern with its own accessor names and wrapper type.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                // Returning null when the value was never set keeps a default 0 from being written
                // as idPInstance="0"; an unset field simply produces no attribute.
                if(!target.hasIdPInstance())
                    return null;
                // Boxes the primitive for Castor; after setIdPInstance(42) this returns Long 42,
                // written as idPInstance="42".
                return java.lang.Long.valueOf(target.getIdPInstance());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value cannot be stored in a long, so the has-flag is cleared
                        // instead and later reads of getValue return null again.
                        target.deleteIdPInstance();
                        return;
                    }
                    // The value must arrive as a Long; any other type throws ClassCastException,
                    // which the catch below turns into IllegalStateException.
                    target.setIdPInstance( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Only the original exception's text is carried in the new
                    // IllegalStateException's message.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built by Castor from their text, so no object needs to be
                // created here.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idPInstance
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no occurrence limits set here, so whether the attribute must be
        // present is left to the FieldValidator's own settings.
        desc.setValidator(fieldValidator);
        //-- _idFInstance
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idFInstance", "idFInstance", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                // Same presence check as idPInstance, so an unset idFInstance is omitted from the
                // XML.
                if(!target.hasIdFInstance())
                    return null;
                return java.lang.Long.valueOf(target.getIdFInstance());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdFInstance();
                        return;
                    }
                    // Requires a Long; the primitive is unboxed and the has-flag is set by the
                    // setter.
                    target.setIdFInstance( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idFInstance
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _chType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_chType", "chType", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                // The short fields use the same has/delete scheme as the long fields above.
                if(!target.hasChType())
                    return null;
                // Boxes to Short, so an attribute value of chType="3" reaches setValue as Short 3.
                return java.lang.Short.valueOf(target.getChType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteChType();
                        return;
                    }
                    // Requires a Short specifically; a Long or Integer here fails the cast and
                    // surfaces as IllegalStateException.
                    target.setChType( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _chType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _chOperator
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_chOperator", "chOperator", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                // An unset chOperator yields null and no attribute, just as for chType.
                if(!target.hasChOperator())
                    return null;
                return java.lang.Short.valueOf(target.getChOperator());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears the has-flag so a later marshal omits chOperator.
                        target.deleteChOperator();
                        return;
                    }
                    target.setChOperator( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _chOperator
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szFTable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szFTable", "szFTable", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable, so Castor builds it from the attribute text rather
        // than by calling newInstance.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                // String fields have no has-flag; a null return from the getter is what leaves the
                // szFTable attribute out.
                return target.getSzFTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    // A null value is stored as is, with no separate delete step as the numeric
                    // fields have.
                    target.setSzFTable( (java.lang.String) value);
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
        
        //-- validation code for: _szFTable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Each String attribute gets its own empty FieldValidator, matching the numeric fields.
        desc.setValidator(fieldValidator);
        //-- _szFDict
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szFDict", "szFDict", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                // Returns the stored String directly, null included.
                return target.getSzFDict();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    target.setSzFDict( (java.lang.String) value);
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
        
        //-- validation code for: _szFDict
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szPTable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szPTable", "szPTable", org.exolab.castor.xml.NodeType.Attribute);
        // Same immutable String treatment as szFTable.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                return target.getSzPTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    // Any non-String value fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setSzPTable( (java.lang.String) value);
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
        
        //-- validation code for: _szPTable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szPDict
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szPDict", "szPDict", org.exolab.castor.xml.NodeType.Attribute);
        // The last of the four String attributes, handled exactly like the other three.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_Join target = (Bob_Join) object;
                return target.getSzPDict();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_Join target = (Bob_Join) object;
                    target.setSzPDict( (java.lang.String) value);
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
        
        //-- validation code for: _szPDict
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // After this point the descriptor holds eight attribute field descriptors and no element
        // descriptors.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returning null means Bob_Join is described without a parent class descriptor.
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
        // Ties this descriptor to Bob_Join, which is how Castor matches the two.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so no fixed namespace prefix is supplied.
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
        // The descriptor doubles as the TypeValidator for Bob_Join.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Element name written and expected for each Bob_Join.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
