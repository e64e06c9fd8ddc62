package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJTableColumn.
 */
public class DSOBJTableColumn implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dbref.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref _dbref;

    /**
     * Field _ISeq.
     */
    private int _ISeq;

    /**
     * keeps track of state for field: _ISeq
     */
    private boolean _has_ISeq;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJTableColumn() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteISeq
     */
    public void deleteISeq()
    {
        // Clears only the flag. getISeq() still returns the previous number afterwards.
        this._has_ISeq= false;
    } //-- void deleteISeq() 

    /**
     * Returns the value of field 'dbref'.
     * 
     * @return the value of field 'dbref'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref()
    {
        // May be null when no Dbref child was read or set.
        return this._dbref;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref() 

    /**
     * Returns the value of field 'ISeq'.
     * 
     * @return the value of field 'ISeq'.
     */
    public int getISeq()
    {
        // Returns 0 when never set. Use hasISeq() to tell an absent value from a real 0.
        return this._ISeq;
    } //-- int getISeq() 

    /**
     * Method hasISeq
     */
    public boolean hasISeq()
    {
        return this._has_ISeq;
    } //-- boolean hasISeq() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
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
        // Null is accepted and means the Dbref element is absent.
        this._dbref = dbref;
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Sets the value of field 'ISeq'.
     * 
     * @param ISeq the value of field 'ISeq'.
     */
    public void setISeq(int ISeq)
    {
        // Every int, including 0 and negatives, is stored and marks ISeq present.
        this._ISeq = ISeq;
        this._has_ISeq = true;
    } //-- void setISeq(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is typed as Object, so callers must cast to DSOBJTableColumn.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator on each call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
