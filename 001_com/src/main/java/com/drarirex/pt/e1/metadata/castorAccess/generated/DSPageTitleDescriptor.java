/*
 * Describes to Castor how a DSPageTitle object maps to the XML element DSPageTitle, which carries
 * three attributes: PageNumber as a short, and ShortTitleTextID and PageTitleTextID as longs. The
 * constructor builds one field descriptor per attribute. Each descriptor gets an anonymous handler
 * that reads and writes the DSPageTitle through its has, get, set and delete methods. Because all
 * three fields are primitives, an unset value is marked by the has flag rather than by null. On
 * output the handler reports null for an unset field, and on input a null value clears the flag.
 * The methods after the constructor return the name, namespace and Java class Castor uses to match
 * this descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSPageTitleDescriptor.
 */
public class DSPageTitleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI of the DSPageTitle element; it is assigned in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name, "DSPageTitle" once constructed, returned by getXMLName.
     */
    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSPageTitleDescriptor() 
     {
        // The base constructor must run first because addFieldDescriptor, called below, stores
        // descriptors in state that the base class owns.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSPageTitle";
        // These three locals are reused for each attribute in turn, so each descriptor must be
        // fully configured and registered before the next block reassigns desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _pageNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_pageNumber", "PageNumber", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for PageNumber; the Short.TYPE passed to the descriptor declares a primitive
        // short, so values pass through this handler boxed as Short.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSPageTitle target = (DSPageTitle) object;
                // An unset page number yields null so that Castor writes no PageNumber attribute;
                // without this check, getPageNumber's value would be written even when the field
                // was never set.
                if(!target.hasPageNumber())
                    return null;
                // Boxes the primitive, for example 7 into Short 7, because handlers exchange plain
                // Objects.
                return java.lang.Short.valueOf(target.getPageNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSPageTitle target = (DSPageTitle) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the has flag instead of storing a number, so
                        // hasPageNumber returns false afterwards.
                        target.deletePageNumber();
                        return;
                    }
                    // The value must be a Short; a Long or a String here throws
                    // ClassCastException, which the catch below turns into IllegalStateException.
                    target.setPageNumber( ((java.lang.Short) value).shortValue());
                } catch (java.lang.Exception ex) {
                    // Any failure inside setValue leaves as an IllegalStateException that carries
                    // only the original exception's text, not the exception itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an attribute holding a primitive has no child object for
                // Castor to create.
                return null;
            }
        };
        desc.setHandler(handler);
        // Registers the descriptor; the attributes are added in the order PageNumber,
        // ShortTitleTextID, PageTitleTextID.
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaches a FieldValidator with no occurrence bounds set here.
        desc.setValidator(fieldValidator);
        //-- _shortTitleTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_shortTitleTextID", "ShortTitleTextID", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for ShortTitleTextID. It follows the same has/delete pattern as PageNumber but
        // uses Long.TYPE, so values arrive and leave as Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSPageTitle target = (DSPageTitle) object;
                if(!target.hasShortTitleTextID())
                    return null;
                return java.lang.Long.valueOf(target.getShortTitleTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSPageTitle target = (DSPageTitle) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears only the ShortTitleTextID flag; the other two
                        // attributes keep their state.
                        target.deleteShortTitleTextID();
                        return;
                    }
                    // Casts to Long; a Short value such as 5 fails here with ClassCastException
                    // and is rethrown as IllegalStateException.
                    target.setShortTitleTextID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _shortTitleTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pageTitleTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_pageTitleTextID", "PageTitleTextID", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for PageTitleTextID. It has its own has flag, so this ID can be unset while
        // ShortTitleTextID is present, and the other way round.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSPageTitle target = (DSPageTitle) object;
                if(!target.hasPageTitleTextID())
                    return null;
                return java.lang.Long.valueOf(target.getPageTitleTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSPageTitle target = (DSPageTitle) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePageTitleTextID();
                        return;
                    }
                    target.setPageTitleTextID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _pageTitleTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitleDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, leaving the access mode unspecified.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means this descriptor extends no other class descriptor, so every mapped field is
        // declared in this constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the identity field, which stays null because the constructor never assigns it.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to DSPageTitle, the class the handlers above cast their target
        // object to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null.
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
        // The descriptor acts as its own TypeValidator, so validating a DSPageTitle goes through
        // the field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
