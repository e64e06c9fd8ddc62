package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRASSIGN.
 */
public class GBRASSIGN extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _objTo.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo _objTo;

    /**
     * Field _objFrom.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom _objFrom;

    /**
     * Field _typeEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _typeEVDT;

    /**
     * Field _textString.
     */
    private java.lang.String _textString;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRASSIGN() 
     {
        // Inherits from GBRRecordBase. This class itself adds only objTo, objFrom, typeEVDT and
        // textString.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'objFrom'.
     * 
     * @return the value of field 'objFrom'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom getObjFrom()
    {
        // Returns the stored reference with no copy, so changes made through it act on this
        // record.
        return this._objFrom;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom getObjFrom() 

    /**
     * Returns the value of field 'objTo'.
     * 
     * @return the value of field 'objTo'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo getObjTo()
    {
        return this._objTo;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo getObjTo() 

    /**
     * Returns the value of field 'textString'.
     * 
     * @return the value of field 'textString'.
     */
    public java.lang.String getTextString()
    {
        return this._textString;
    } //-- java.lang.String getTextString() 

    /**
     * Returns the value of field 'typeEVDT'.
     * 
     * @return the value of field 'typeEVDT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getTypeEVDT()
    {
        return this._typeEVDT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getTypeEVDT() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Any validation failure collapses to false. Call validate() instead to get the
            // ValidationException and its message.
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
        
        // Castor locates the mapping for GBRASSIGN itself. The declared ValidationException
        // reaches callers from here.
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
     * Sets the value of field 'objFrom'.
     * 
     * @param objFrom the value of field 'objFrom'.
     */
    public void setObjFrom(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom objFrom)
    {
        // Stores the reference as given. null is accepted and leaves objFrom unset.
        this._objFrom = objFrom;
    } //-- void setObjFrom(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom) 

    /**
     * Sets the value of field 'objTo'.
     * 
     * @param objTo the value of field 'objTo'.
     */
    public void setObjTo(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo objTo)
    {
        this._objTo = objTo;
    } //-- void setObjTo(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjTo) 

    /**
     * Sets the value of field 'textString'.
     * 
     * @param textString the value of field 'textString'.
     */
    public void setTextString(java.lang.String textString)
    {
        this._textString = textString;
    } //-- void setTextString(java.lang.String) 

    /**
     * Sets the value of field 'typeEVDT'.
     * 
     * @param typeEVDT the value of field 'typeEVDT'.
     */
    public void setTypeEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT typeEVDT)
    {
        this._typeEVDT = typeEVDT;
    } //-- void setTypeEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to GBRASSIGN but returned as Object, so callers still need their own
        // cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // isValid depends on this call throwing ValidationException, because it returns no result.
        validator.validate(this);
    } //-- void validate() 

}
