package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJOutputColumn.
 */
public class DSOBJOutputColumn implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dbref.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref _dbref;

    /**
     * Field _NTableSeq.
     */
    private int _NTableSeq;

    /**
     * keeps track of state for field: _NTableSeq
     */
    private boolean _has_NTableSeq;

    /**
     * Field _NDataItemSeq.
     */
    private int _NDataItemSeq;

    /**
     * keeps track of state for field: _NDataItemSeq
     */
    private boolean _has_NDataItemSeq;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJOutputColumn() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteNDataItemSeq
     */
    public void deleteNDataItemSeq()
    {
        // Only clears the presence flag; the stored number is kept, so getNDataItemSeq still
        // returns the old value while hasNDataItemSeq reports false.
        this._has_NDataItemSeq= false;
    } //-- void deleteNDataItemSeq() 

    /**
     * Method deleteNTableSeq
     */
    public void deleteNTableSeq()
    {
        this._has_NTableSeq= false;
    } //-- void deleteNTableSeq() 

    /**
     * Returns the value of field 'dbref'.
     * 
     * @return the value of field 'dbref'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref()
    {
        return this._dbref;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref() 

    /**
     * Returns the value of field 'NDataItemSeq'.
     * 
     * @return the value of field 'NDataItemSeq'.
     */
    public int getNDataItemSeq()
    {
        // Returns 0 when the value was never set; call hasNDataItemSeq to tell 0 from absent.
        return this._NDataItemSeq;
    } //-- int getNDataItemSeq() 

    /**
     * Returns the value of field 'NTableSeq'.
     * 
     * @return the value of field 'NTableSeq'.
     */
    public int getNTableSeq()
    {
        // Returns 0 when the value was never set; call hasNTableSeq to tell 0 from absent.
        return this._NTableSeq;
    } //-- int getNTableSeq() 

    /**
     * Method hasNDataItemSeq
     */
    public boolean hasNDataItemSeq()
    {
        return this._has_NDataItemSeq;
    } //-- boolean hasNDataItemSeq() 

    /**
     * Method hasNTableSeq
     */
    public boolean hasNTableSeq()
    {
        return this._has_NTableSeq;
    } //-- boolean hasNTableSeq() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; any other exception from validate still
        // propagates.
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
     * Sets the value of field 'dbref'.
     * 
     * @param dbref the value of field 'dbref'.
     */
    public void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref dbref)
    {
        this._dbref = dbref;
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Sets the value of field 'NDataItemSeq'.
     * 
     * @param NDataItemSeq the value of field 'NDataItemSeq'.
     */
    public void setNDataItemSeq(int NDataItemSeq)
    {
        this._NDataItemSeq = NDataItemSeq;
        // The flag is what makes the attribute be written on marshal, even when the value is 0.
        this._has_NDataItemSeq = true;
    } //-- void setNDataItemSeq(int) 

    /**
     * Sets the value of field 'NTableSeq'.
     * 
     * @param NTableSeq the value of field 'NTableSeq'.
     */
    public void setNTableSeq(int NTableSeq)
    {
        this._NTableSeq = NTableSeq;
        // The flag is what makes the attribute be written on marshal, even when the value is 0.
        this._has_NTableSeq = true;
    } //-- void setNTableSeq(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared as Object, but the result is always a DSOBJOutputColumn or an exception.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so nothing is shared between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
