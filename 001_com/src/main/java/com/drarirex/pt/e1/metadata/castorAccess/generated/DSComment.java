package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSComment.
 */
public class DSComment implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _pageNumber.
     */
    private short _pageNumber;

    /**
     * keeps track of state for field: _pageNumber
     */
    private boolean _has_pageNumber;

    /**
     * Field _displaySequence.
     */
    private short _displaySequence;

    /**
     * keeps track of state for field: _displaySequence
     */
    private boolean _has_displaySequence;

    /**
     * Field _commentTextID.
     */
    private long _commentTextID;

    /**
     * keeps track of state for field: _commentTextID
     */
    private boolean _has_commentTextID;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSComment() 
     {
        // All three has-flags start false, so a new instance reports every field as absent until
        // its setter is called, while the primitive values start at zero.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteCommentTextID
     */
    public void deleteCommentTextID()
    {
        // Only the flag is cleared; the stored number stays, so getCommentTextID still returns the
        // old value after this call. Check hasCommentTextID to tell a deleted field from a set
        // one.
        this._has_commentTextID= false;
    } //-- void deleteCommentTextID() 

    /**
     * Method deleteDisplaySequence
     */
    public void deleteDisplaySequence()
    {
        // Clears the flag only; getDisplaySequence keeps returning the last value set.
        this._has_displaySequence= false;
    } //-- void deleteDisplaySequence() 

    /**
     * Method deletePageNumber
     */
    public void deletePageNumber()
    {
        // Clears the flag only; getPageNumber keeps returning the last value set.
        this._has_pageNumber= false;
    } //-- void deletePageNumber() 

    /**
     * Returns the value of field 'commentTextID'.
     * 
     * @return the value of field 'commentTextID'.
     */
    public long getCommentTextID()
    {
        // Returns 0 if never set, and 0 is also a legal value, so hasCommentTextID is the only way
        // to tell the two apart.
        return this._commentTextID;
    } //-- long getCommentTextID() 

    /**
     * Returns the value of field 'displaySequence'.
     * 
     * @return the value of field 'displaySequence'.
     */
    public short getDisplaySequence()
    {
        return this._displaySequence;
    } //-- short getDisplaySequence() 

    /**
     * Returns the value of field 'pageNumber'.
     * 
     * @return the value of field 'pageNumber'.
     */
    public short getPageNumber()
    {
        return this._pageNumber;
    } //-- short getPageNumber() 

    /**
     * Method hasCommentTextID
     */
    public boolean hasCommentTextID()
    {
        return this._has_commentTextID;
    } //-- boolean hasCommentTextID() 

    /**
     * Method hasDisplaySequence
     */
    public boolean hasDisplaySequence()
    {
        return this._has_displaySequence;
    } //-- boolean hasDisplaySequence() 

    /**
     * Method hasPageNumber
     */
    public boolean hasPageNumber()
    {
        return this._has_pageNumber;
    } //-- boolean hasPageNumber() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is dropped; call validate
            // directly to learn why an instance fails.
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
     * Sets the value of field 'commentTextID'.
     * 
     * @param commentTextID the value of field 'commentTextID'.
     */
    public void setCommentTextID(long commentTextID)
    {
        this._commentTextID = commentTextID;
        // The flag must be set with the value, or hasCommentTextID would still report the field as
        // absent.
        this._has_commentTextID = true;
    } //-- void setCommentTextID(long) 

    /**
     * Sets the value of field 'displaySequence'.
     * 
     * @param displaySequence the value of field 'displaySequence'.
     */
    public void setDisplaySequence(short displaySequence)
    {
        this._displaySequence = displaySequence;
        this._has_displaySequence = true;
    } //-- void setDisplaySequence(short) 

    /**
     * Sets the value of field 'pageNumber'.
     * 
     * @param pageNumber the value of field 'pageNumber'.
     */
    public void setPageNumber(short pageNumber)
    {
        this._pageNumber = pageNumber;
        this._has_pageNumber = true;
    } //-- void setPageNumber(short) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast throws ClassCastException if the XML yields some other class. The declared
        // return type is still Object, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The rules checked come from the Castor class descriptor for this class, not from code in
        // this file.
        validator.validate(this);
    } //-- void validate() 

}
