/*
 * Describes for Castor how a PackageManifest maps to a PackageManifest element: a sequence of
 * UpdatePackage child elements plus the Name, Built and Deployed attributes. The constructor
 * builds one field descriptor per member, each with a handler that calls the PackageManifest
 * accessors. Marshalling reads through the getters, and unmarshalling writes through the setters
 * and addUpdatePackage. Date attributes pass through DateFieldHandler for text conversion. The
 * list field is multivalued, so each child element is added one at a time. The methods below
 * supply the element name, namespace and Java class, and validation goes through this descriptor
 * itself.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class PackageManifestDescriptor.
 */
public class PackageManifestDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the PackageManifest element; the UpdatePackage children are given the same one
     * below.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Left unassigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public PackageManifestDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "PackageManifest";
        // Element content is modelled as an ordered sequence, with UpdatePackage as its only
        // element member.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _updatePackageList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage.class, "_updatePackageList", "UpdatePackage", org.exolab.castor.xml.NodeType.Element);
        // getValue gives Castor a fresh array from getUpdatePackage, so marshalling works on a
        // copy rather than on the live list. setValue receives one UpdatePackage per element and
        // appends it with addUpdatePackage instead of replacing the list. For example, three
        // UpdatePackage elements leave three entries in input order.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PackageManifest target = (PackageManifest) object;
                return target.getUpdatePackage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PackageManifest target = (PackageManifest) object;
                    target.addUpdatePackage( (com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor calls this to create each child UpdatePackage before filling it from that
            // element's content.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage();
            }
        };
        desc.setHandler(handler);
        // Child elements are read and written in the same namespace as the PackageManifest
        // element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued makes Castor pass each occurrence to setValue separately rather than
        // treating the field as one value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _updatePackageList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A zero minimum lets a manifest with no UpdatePackage elements pass validation. The list
        // then stays empty rather than null, since the PackageManifest constructor creates it.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        // Name is a String attribute, flagged immutable like the other String fields.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PackageManifest target = (PackageManifest) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PackageManifest target = (PackageManifest) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A bad cast or a setter failure comes back as IllegalStateException with only
                    // the cause's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No bounds are set on Name, so its defaults apply.
        desc.setValidator(fieldValidator);
        //-- _built
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.util.Date.class, "_built", "Built", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PackageManifest target = (PackageManifest) object;
                return target.getBuilt();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PackageManifest target = (PackageManifest) object;
                    target.setBuilt( (java.util.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a new Date holding the current time when Castor asks for a fresh value
                // instance.
                return new java.util.Date();
            }
        };
        // DateFieldHandler wraps the plain handler, so the Built attribute text is parsed into a
        // Date on input and formatted from the Date on output.
        desc.setHandler(new org.exolab.castor.xml.handlers.DateFieldHandler(handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _built
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Built gets a FieldValidator with no limits set here.
        desc.setValidator(fieldValidator);
        //-- _deployed
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.util.Date.class, "_deployed", "Deployed", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PackageManifest target = (PackageManifest) object;
                return target.getDeployed();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PackageManifest target = (PackageManifest) object;
                    target.setDeployed( (java.util.Date) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Same fresh-Date behaviour as for Built.
                return new java.util.Date();
            }
        };
        // Deployed is converted between text and Date the same way as Built.
        desc.setHandler(new org.exolab.castor.xml.handlers.DateFieldHandler(handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _deployed
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with Built, no occurrence limits are set for Deployed.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifestDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for PackageManifest.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor, so the four fields above make up the full mapping.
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
        // Class that Castor instantiates when it reads a PackageManifest element, and the class it
        // matches when writing one.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest.class;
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
        // Returning itself makes this descriptor the TypeValidator, so PackageManifest.validate
        // ends up checking the field validators set above, including the zero minimum on
        // UpdatePackage.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Element name used when writing the manifest and matched when reading it.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
