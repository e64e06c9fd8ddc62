package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJLiteral.
 */
public class DSOBJLiteral implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJLiteralList.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList _DSOBJLiteralList;

    /**
     * Field _DSOBJLiteralRange.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange _DSOBJLiteralRange;

    /**
     * Field _DSOBJLiteralItem.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem _DSOBJLiteralItem;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJLiteral() 
     {
        // All three parts start null, and each one is written only once it is set.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSOBJLiteralItem'.
     * 
     * @return the value of field 'DSOBJLiteralItem'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem getDSOBJLiteralItem()
    {
        // Null when no DSOBJLiteralItem was set or read.
        return this._DSOBJLiteralItem;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem getDSOBJLiteralItem() 

    /**
     * Returns the value of field 'DSOBJLiteralList'.
     * 
     * @return the value of field 'DSOBJLiteralList'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList getDSOBJLiteralList()
    {
        // Null when no DSOBJLiteralList was set or read.
        return this._DSOBJLiteralList;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList getDSOBJLiteralList() 

    /**
     * Returns the value of field 'DSOBJLiteralRange'.
     * 
     * @return the value of field 'DSOBJLiteralRange'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange getDSOBJLiteralRange()
    {
        // Null when no DSOBJLiteralRange was set or read.
        return this._DSOBJLiteralRange;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange getDSOBJLiteralRange() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Validation failure details are discarded here. Call validate to get the reason.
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
        
        // This can throw ValidationException before writing if the object does not validate.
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
     * Sets the value of field 'DSOBJLiteralItem'.
     * 
     * @param DSOBJLiteralItem the value of field 'DSOBJLiteralItem'.
     */
    public void setDSOBJLiteralItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem DSOBJLiteralItem)
    {
        // Setting one part leaves the others as they are. Nothing in this class keeps list, range
        // and item from being set together.
        this._DSOBJLiteralItem = DSOBJLiteralItem;
    } //-- void setDSOBJLiteralItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem) 

    /**
     * Sets the value of field 'DSOBJLiteralList'.
     * 
     * @param DSOBJLiteralList the value of field 'DSOBJLiteralList'.
     */
    public void setDSOBJLiteralList(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList DSOBJLiteralList)
    {
        // Passing null removes the list part. The range and item parts are unchanged.
        this._DSOBJLiteralList = DSOBJLiteralList;
    } //-- void setDSOBJLiteralList(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList) 

    /**
     * Sets the value of field 'DSOBJLiteralRange'.
     * 
     * @param DSOBJLiteralRange the value of field 'DSOBJLiteralRange'.
     */
    public void setDSOBJLiteralRange(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange DSOBJLiteralRange)
    {
        // Passing null removes the range part. The list and item parts are unchanged.
        this._DSOBJLiteralRange = DSOBJLiteralRange;
    } //-- void setDSOBJLiteralRange(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the value is a DSOBJLiteral, so callers
        // must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on each call. It checks this object against the rules in its
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
