package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRRecord.
 */
public class GBRRecord implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _GBRSLBF.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF _GBRSLBF;

    /**
     * Field _GBRElse.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse _GBRElse;

    /**
     * Field _GBREndIf.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf _GBREndIf;

    /**
     * Field _GBREndWhile.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile _GBREndWhile;

    /**
     * Field _GBREvent.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent _GBREvent;

    /**
     * Field _GBRBF.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF _GBRBF;

    /**
     * Field _GBRCRIT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT _GBRCRIT;

    /**
     * Field _GBRVAR.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR _GBRVAR;

    /**
     * Field _GBROPTIONS.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS _GBROPTIONS;

    /**
     * Field _GBRINTERFACEVAR.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR _GBRINTERFACEVAR;

    /**
     * Field _GBRINVOKE.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE _GBRINVOKE;

    /**
     * Field _GBRFI.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI _GBRFI;

    /**
     * Field _GBRRI.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI _GBRRI;

    /**
     * Field _GBRASSIGN.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN _GBRASSIGN;

    /**
     * Field _GBRCOMMENT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT _GBRCOMMENT;

    /**
     * Field _GBRCOMEvent.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent _GBRCOMEvent;

    /**
     * Field _GBRFileIOOp.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp _GBRFileIOOp;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRRecord() 
     {
        // The no-argument constructor lets the unmarshaller create the record before filling it.
        // All seventeen record fields start as null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'GBRASSIGN'.
     * 
     * @return the value of field 'GBRASSIGN'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN getGBRASSIGN()
    {
        // Returns null until a GBRASSIGN is set or unmarshalled.
        return this._GBRASSIGN;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN getGBRASSIGN() 

    /**
     * Returns the value of field 'GBRBF'.
     * 
     * @return the value of field 'GBRBF'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF getGBRBF()
    {
        return this._GBRBF;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF getGBRBF() 

    /**
     * Returns the value of field 'GBRCOMEvent'.
     * 
     * @return the value of field 'GBRCOMEvent'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent getGBRCOMEvent()
    {
        return this._GBRCOMEvent;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent getGBRCOMEvent() 

    /**
     * Returns the value of field 'GBRCOMMENT'.
     * 
     * @return the value of field 'GBRCOMMENT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT getGBRCOMMENT()
    {
        return this._GBRCOMMENT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT getGBRCOMMENT() 

    /**
     * Returns the value of field 'GBRCRIT'.
     * 
     * @return the value of field 'GBRCRIT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT getGBRCRIT()
    {
        return this._GBRCRIT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT getGBRCRIT() 

    /**
     * Returns the value of field 'GBRElse'.
     * 
     * @return the value of field 'GBRElse'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse getGBRElse()
    {
        return this._GBRElse;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse getGBRElse() 

    /**
     * Returns the value of field 'GBREndIf'.
     * 
     * @return the value of field 'GBREndIf'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf getGBREndIf()
    {
        return this._GBREndIf;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf getGBREndIf() 

    /**
     * Returns the value of field 'GBREndWhile'.
     * 
     * @return the value of field 'GBREndWhile'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile getGBREndWhile()
    {
        return this._GBREndWhile;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile getGBREndWhile() 

    /**
     * Returns the value of field 'GBREvent'.
     * 
     * @return the value of field 'GBREvent'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent getGBREvent()
    {
        return this._GBREvent;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent getGBREvent() 

    /**
     * Returns the value of field 'GBRFI'.
     * 
     * @return the value of field 'GBRFI'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI getGBRFI()
    {
        return this._GBRFI;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI getGBRFI() 

    /**
     * Returns the value of field 'GBRFileIOOp'.
     * 
     * @return the value of field 'GBRFileIOOp'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp getGBRFileIOOp()
    {
        return this._GBRFileIOOp;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp getGBRFileIOOp() 

    /**
     * Returns the value of field 'GBRINTERFACEVAR'.
     * 
     * @return the value of field 'GBRINTERFACEVAR'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR getGBRINTERFACEVAR()
    {
        return this._GBRINTERFACEVAR;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR getGBRINTERFACEVAR() 

    /**
     * Returns the value of field 'GBRINVOKE'.
     * 
     * @return the value of field 'GBRINVOKE'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE getGBRINVOKE()
    {
        return this._GBRINVOKE;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE getGBRINVOKE() 

    /**
     * Returns the value of field 'GBROPTIONS'.
     * 
     * @return the value of field 'GBROPTIONS'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS getGBROPTIONS()
    {
        return this._GBROPTIONS;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS getGBROPTIONS() 

    /**
     * Returns the value of field 'GBRRI'.
     * 
     * @return the value of field 'GBRRI'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI getGBRRI()
    {
        // Returns the stored reference, not a copy. The result is null when no GBRRI has been set
        // or read.
        return this._GBRRI;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI getGBRRI() 

    /**
     * Returns the value of field 'GBRSLBF'.
     * 
     * @return the value of field 'GBRSLBF'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF getGBRSLBF()
    {
        return this._GBRSLBF;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF getGBRSLBF() 

    /**
     * Returns the value of field 'GBRVAR'.
     * 
     * @return the value of field 'GBRVAR'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR getGBRVAR()
    {
        return this._GBRVAR;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR getGBRVAR() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false. Any other exception thrown during
        // validation still propagates to the caller.
        try {
            // Each call runs a full validation of the record again; no result is cached.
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
        
        // The record is written through the static Marshaller, which finds this class's descriptor
        // and can throw ValidationException. The writer is not flushed or closed here, so the
        // caller stays responsible for it.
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
        
        // SAX events go straight to the given handler. The caller owns the handler and anything it
        // writes to.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'GBRASSIGN'.
     * 
     * @param GBRASSIGN the value of field 'GBRASSIGN'.
     */
    public void setGBRASSIGN(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN GBRASSIGN)
    {
        // A null argument clears the field, and nothing here rejects null.
        this._GBRASSIGN = GBRASSIGN;
    } //-- void setGBRASSIGN(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN) 

    /**
     * Sets the value of field 'GBRBF'.
     * 
     * @param GBRBF the value of field 'GBRBF'.
     */
    public void setGBRBF(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF GBRBF)
    {
        this._GBRBF = GBRBF;
    } //-- void setGBRBF(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF) 

    /**
     * Sets the value of field 'GBRCOMEvent'.
     * 
     * @param GBRCOMEvent the value of field 'GBRCOMEvent'.
     */
    public void setGBRCOMEvent(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent GBRCOMEvent)
    {
        this._GBRCOMEvent = GBRCOMEvent;
    } //-- void setGBRCOMEvent(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent) 

    /**
     * Sets the value of field 'GBRCOMMENT'.
     * 
     * @param GBRCOMMENT the value of field 'GBRCOMMENT'.
     */
    public void setGBRCOMMENT(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT GBRCOMMENT)
    {
        this._GBRCOMMENT = GBRCOMMENT;
    } //-- void setGBRCOMMENT(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT) 

    /**
     * Sets the value of field 'GBRCRIT'.
     * 
     * @param GBRCRIT the value of field 'GBRCRIT'.
     */
    public void setGBRCRIT(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT GBRCRIT)
    {
        this._GBRCRIT = GBRCRIT;
    } //-- void setGBRCRIT(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT) 

    /**
     * Sets the value of field 'GBRElse'.
     * 
     * @param GBRElse the value of field 'GBRElse'.
     */
    public void setGBRElse(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse GBRElse)
    {
        this._GBRElse = GBRElse;
    } //-- void setGBRElse(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse) 

    /**
     * Sets the value of field 'GBREndIf'.
     * 
     * @param GBREndIf the value of field 'GBREndIf'.
     */
    public void setGBREndIf(com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf GBREndIf)
    {
        this._GBREndIf = GBREndIf;
    } //-- void setGBREndIf(com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf) 

    /**
     * Sets the value of field 'GBREndWhile'.
     * 
     * @param GBREndWhile the value of field 'GBREndWhile'.
     */
    public void setGBREndWhile(com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile GBREndWhile)
    {
        this._GBREndWhile = GBREndWhile;
    } //-- void setGBREndWhile(com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile) 

    /**
     * Sets the value of field 'GBREvent'.
     * 
     * @param GBREvent the value of field 'GBREvent'.
     */
    public void setGBREvent(com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent GBREvent)
    {
        this._GBREvent = GBREvent;
    } //-- void setGBREvent(com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent) 

    /**
     * Sets the value of field 'GBRFI'.
     * 
     * @param GBRFI the value of field 'GBRFI'.
     */
    public void setGBRFI(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI GBRFI)
    {
        this._GBRFI = GBRFI;
    } //-- void setGBRFI(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI) 

    /**
     * Sets the value of field 'GBRFileIOOp'.
     * 
     * @param GBRFileIOOp the value of field 'GBRFileIOOp'.
     */
    public void setGBRFileIOOp(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp GBRFileIOOp)
    {
        this._GBRFileIOOp = GBRFileIOOp;
    } //-- void setGBRFileIOOp(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp) 

    /**
     * Sets the value of field 'GBRINTERFACEVAR'.
     * 
     * @param GBRINTERFACEVAR the value of field 'GBRINTERFACEVAR'.
     */
    public void setGBRINTERFACEVAR(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR GBRINTERFACEVAR)
    {
        this._GBRINTERFACEVAR = GBRINTERFACEVAR;
    } //-- void setGBRINTERFACEVAR(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR) 

    /**
     * Sets the value of field 'GBRINVOKE'.
     * 
     * @param GBRINVOKE the value of field 'GBRINVOKE'.
     */
    public void setGBRINVOKE(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE GBRINVOKE)
    {
        this._GBRINVOKE = GBRINVOKE;
    } //-- void setGBRINVOKE(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE) 

    /**
     * Sets the value of field 'GBROPTIONS'.
     * 
     * @param GBROPTIONS the value of field 'GBROPTIONS'.
     */
    public void setGBROPTIONS(com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS GBROPTIONS)
    {
        // Setting one record kind does not clear the others, so several of these fields can be
        // non-null at once. Only validate() would reject such a combination.
        this._GBROPTIONS = GBROPTIONS;
    } //-- void setGBROPTIONS(com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS) 

    /**
     * Sets the value of field 'GBRRI'.
     * 
     * @param GBRRI the value of field 'GBRRI'.
     */
    public void setGBRRI(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI GBRRI)
    {
        // Each setter stores the reference it is given, without copying. Changes made later
        // through the caller's object are seen here.
        this._GBRRI = GBRRI;
    } //-- void setGBRRI(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI) 

    /**
     * Sets the value of field 'GBRSLBF'.
     * 
     * @param GBRSLBF the value of field 'GBRSLBF'.
     */
    public void setGBRSLBF(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF GBRSLBF)
    {
        // No check here ties GBRSLBF to any other field. Whether it may appear alongside another
        // record kind is decided only when validating.
        this._GBRSLBF = GBRSLBF;
    } //-- void setGBRSLBF(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF) 

    /**
     * Sets the value of field 'GBRVAR'.
     * 
     * @param GBRVAR the value of field 'GBRVAR'.
     */
    public void setGBRVAR(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR GBRVAR)
    {
        this._GBRVAR = GBRVAR;
    } //-- void setGBRVAR(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast fails with ClassCastException if the reader's root element maps to another
        // class. The result is still declared as Object, so callers must cast it to GBRRecord
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call and holds no state between calls. The first rule
        // that fails ends the check with a ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
