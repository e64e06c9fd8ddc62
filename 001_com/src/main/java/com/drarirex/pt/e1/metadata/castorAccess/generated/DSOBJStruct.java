package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJStruct.
 */
public class DSOBJStruct implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _structType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType _structType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType.valueOf("TXTSUBST");

    /**
     * Field _structObjectCollection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection _structObjectCollection;

    /**
     * Field _DSOBJ.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ _DSOBJ;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJStruct() 
     {
        super();
        // Both the field initializer and this call set TXTSUBST, so a change of default must be
        // made in both places. Because unmarshalling builds the object through this constructor, a
        // document without a StructType attribute ends up with TXTSUBST.
        setStructType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType.valueOf("TXTSUBST"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSOBJ'.
     * 
     * @return the value of field 'DSOBJ'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ()
    {
        // This is null unless a DSOBJ child element was read or set.
        return this._DSOBJ;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ() 

    /**
     * Returns the value of field 'structObjectCollection'.
     * 
     * @return the value of field 'structObjectCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection getStructObjectCollection()
    {
        // This is null when no StructObjectCollection element is present.
        return this._structObjectCollection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection getStructObjectCollection() 

    /**
     * Returns the value of field 'structType'.
     * 
     * @return the value of field 'structType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType getStructType()
    {
        return this._structType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType getStructType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException maps to false; other exceptions still propagate.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'DSOBJ'.
     * 
     * @param DSOBJ the value of field 'DSOBJ'.
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ DSOBJ)
    {
        this._DSOBJ = DSOBJ;
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Sets the value of field 'structObjectCollection'.
     * 
     * @param structObjectCollection the value of field 'structObjectCollection'.
     */
    public void setStructObjectCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection structObjectCollection)
    {
        this._structObjectCollection = structObjectCollection;
    } //-- void setStructObjectCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection) 

    /**
     * Sets the value of field 'structType'.
     * 
     * @param structType the value of field 'structType'.
     */
    public void setStructType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType structType)
    {
        // null is accepted and replaces the TXTSUBST default; the StructType attribute is then
        // left out when marshalling.
        this._structType = structType;
    } //-- void setStructType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast the result to DSOBJStruct.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The checks come from DSOBJStructDescriptor, including the element order
        // StructObjectCollection then DSOBJ.
        validator.validate(this);
    } //-- void validate() 

}
