/*
 * Describes to Castor how an FDABitmapStrip object maps to the FDABitmapStrip XML element in the
 * drarirex metadata namespace, with three attributes: BitmapStripId, BitmapStripFileName and
 * ImageCount. The constructor builds one field descriptor per attribute. Each descriptor gets an
 * anonymous handler that reads and writes the bean through its getters, setters and has/delete
 * methods, plus a field validator. The remaining methods report the Java class, XML name,
 * namespace and validator that Castor's marshaller, unmarshaller and validator use when they work
 * on FDABitmapStrip.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDABitmapStripDescriptor.
 */
public class FDABitmapStripDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public FDABitmapStripDescriptor() 
     {
        super();
        // nsURI and xmlName together name the element; nsPrefix is not assigned here, so
        // getNameSpacePrefix returns null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDABitmapStrip";
        // These three locals are reused for each attribute in turn, so each block must finish
        // wiring the current desc before the next block replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _bitmapStripId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_bitmapStripId", "BitmapStripId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDABitmapStrip target = (FDABitmapStrip) object;
                // Returning null while the has-flag is clear lets Castor leave the attribute out
                // instead of writing 0; for example, a new FDABitmapStrip that never had
                // setBitmapStripId called produces no BitmapStripId attribute.
                if(!target.hasBitmapStripId())
                    return null;
                return java.lang.Integer.valueOf(target.getBitmapStripId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDABitmapStrip target = (FDABitmapStrip) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value only clears the has-flag; the old int stays in the field
                        // but is hidden, because getValue checks the flag first.
                        target.deleteBitmapStripId();
                        return;
                    }
                    // The cast expects an Integer; any other type throws a ClassCastException,
                    // which the catch below turns into IllegalStateException.
                    target.setBitmapStripId( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    // Only ex.toString() is kept, so the original exception and its stack trace
                    // are not chained to the new one.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an attribute value is built from text rather than created
                // as a child object.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _bitmapStripId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No minimum or maximum occurrence is set on this validator here.
        desc.setValidator(fieldValidator);
        //-- _bitmapStripFileName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_bitmapStripFileName", "BitmapStripFileName", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable, so Castor replaces it through setValue rather than
        // changing an existing value.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDABitmapStrip target = (FDABitmapStrip) object;
                // The String field has no has-flag; a null from the getter is what marks the
                // attribute as absent.
                return target.getBitmapStripFileName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDABitmapStrip target = (FDABitmapStrip) object;
                    target.setBitmapStripFileName( (java.lang.String) value);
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
        
        //-- validation code for: _bitmapStripFileName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _imageCount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_imageCount", "ImageCount", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDABitmapStrip target = (FDABitmapStrip) object;
                // Same rule as for the id: ImageCount is written only after setImageCount has set
                // the flag.
                if(!target.hasImageCount())
                    return null;
                return java.lang.Short.valueOf(target.getImageCount());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDABitmapStrip target = (FDABitmapStrip) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteImageCount();
                        return;
                    }
                    // The value must arrive as a Short, since the field is a primitive short.
                    target.setImageCount( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _imageCount
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStripDescriptor()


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
        // FDABitmapStrip extends no mapped type, so there is no parent descriptor to report.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is not assigned in this class, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to FDABitmapStrip, the type Castor builds when it reads the
        // element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip.class;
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
        // The descriptor serves as its own type validator, so the field validators attached in the
        // constructor are what validation checks.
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
