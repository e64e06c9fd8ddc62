/*
 * Tells Castor how a DbrefCollection maps to a DbrefCollection element in the v1.0 metadata
 * namespace. The constructor registers one repeated field for the Dbref children. Its handler
 * reads them through getDbref when marshalling, and creates each child and appends it through
 * addDbref when unmarshalling. The children are required, and a validator needs at least one. The
 * getter methods report the Java class, XML name and namespace, with no parent descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DbrefCollectionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Both are set once in the constructor and returned unchanged by their getters.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Nothing in this class assigns it, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbrefCollectionDescriptor() {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DbrefCollection";
        // Child elements are processed as an ordered sequence.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _dbrefList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbrefList", "Dbref", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DbrefCollection target = (DbrefCollection) object;
                // When marshalling, the array snapshot from getDbref supplies the Dbref elements
                // to write.
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Called once for each parsed Dbref element; appending keeps the children in
                // document order.
                try {
                    DbrefCollection target = (DbrefCollection) object;
                    target.addDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a value that is not a Dbref, becomes
                    // IllegalStateException carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // An empty Dbref that Castor fills from the element's content before passing it to
                // setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        } );
        desc.setHandler(handler);
        // The Dbref children live in the erptypes namespace, not in the v1.0 namespace of the
        // DbrefCollection element. This matches the namespace DbrefDescriptor gives Dbref.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbrefList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A DbrefCollection with no Dbref children fails validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollectionDescriptor()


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
        // There is no parent descriptor; the single Dbref field added in the constructor is the
        // whole mapping.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection.class;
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
        // The descriptor serves as its own type validator, so the FieldValidator set in the
        // constructor is applied.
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
