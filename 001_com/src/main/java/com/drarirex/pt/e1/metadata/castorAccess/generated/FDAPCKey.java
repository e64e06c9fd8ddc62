package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAPCKey.
 */
public class FDAPCKey implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _parentDbRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef _parentDbRef;

    /**
     * Field _childDbRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef _childDbRef;

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _parentChildObjectId.
     */
    private long _parentChildObjectId;

    /**
     * keeps track of state for field: _parentChildObjectId
     */
    private boolean _has_parentChildObjectId;

    /**
     * Field _sequenceNumber.
     */
    private long _sequenceNumber;

    /**
     * keeps track of state for field: _sequenceNumber
     */
    private boolean _has_sequenceNumber;

    /**
     * Field _parentView.
     */
    private java.lang.String _parentView;

    /**
     * Field _childView.
     */
    private java.lang.String _childView;

    /**
     * Field _objectId.
     */
    private long _objectId;

    /**
     * keeps track of state for field: _objectId
     */
    private boolean _has_objectId;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAPCKey() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteObjectId
     */
    public void deleteObjectId()
    {
        // Only the presence flag is cleared. _objectId keeps its old value, so getObjectId still
        // returns it; check hasObjectId first.
        this._has_objectId= false;
    } //-- void deleteObjectId() 

    /**
     * Method deleteParentChildObjectId
     */
    public void deleteParentChildObjectId()
    {
        // Only the flag is reset. The stored number stays readable through getParentChildObjectId.
        this._has_parentChildObjectId= false;
    } //-- void deleteParentChildObjectId() 

    /**
     * Method deleteSequenceNumber
     */
    public void deleteSequenceNumber()
    {
        // Only the flag is reset. getSequenceNumber keeps returning the last value set.
        this._has_sequenceNumber= false;
    } //-- void deleteSequenceNumber() 

    /**
     * Returns the value of field 'childDbRef'.
     * 
     * @return the value of field 'childDbRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef getChildDbRef()
    {
        return this._childDbRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef getChildDbRef() 

    /**
     * Returns the value of field 'childView'.
     * 
     * @return the value of field 'childView'.
     */
    public java.lang.String getChildView()
    {
        return this._childView;
    } //-- java.lang.String getChildView() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'objectId'.
     * 
     * @return the value of field 'objectId'.
     */
    public long getObjectId()
    {
        // This returns 0 when the value was never set. Only hasObjectId tells a real 0 from an
        // absent one.
        return this._objectId;
    } //-- long getObjectId() 

    /**
     * Returns the value of field 'parentChildObjectId'.
     * 
     * @return the value of field 'parentChildObjectId'.
     */
    public long getParentChildObjectId()
    {
        return this._parentChildObjectId;
    } //-- long getParentChildObjectId() 

    /**
     * Returns the value of field 'parentDbRef'.
     * 
     * @return the value of field 'parentDbRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef getParentDbRef()
    {
        return this._parentDbRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef getParentDbRef() 

    /**
     * Returns the value of field 'parentView'.
     * 
     * @return the value of field 'parentView'.
     */
    public java.lang.String getParentView()
    {
        return this._parentView;
    } //-- java.lang.String getParentView() 

    /**
     * Returns the value of field 'sequenceNumber'.
     * 
     * @return the value of field 'sequenceNumber'.
     */
    public long getSequenceNumber()
    {
        return this._sequenceNumber;
    } //-- long getSequenceNumber() 

    /**
     * Method hasObjectId
     */
    public boolean hasObjectId()
    {
        return this._has_objectId;
    } //-- boolean hasObjectId() 

    /**
     * Method hasParentChildObjectId
     */
    public boolean hasParentChildObjectId()
    {
        return this._has_parentChildObjectId;
    } //-- boolean hasParentChildObjectId() 

    /**
     * Method hasSequenceNumber
     */
    public boolean hasSequenceNumber()
    {
        return this._has_sequenceNumber;
    } //-- boolean hasSequenceNumber() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException becomes false. Runtime exceptions thrown during
            // validation still propagate to the caller.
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
        
        // Declares ValidationException, so marshalling can fail on the object's contents, not only
        // on output errors.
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
     * Sets the value of field 'childDbRef'.
     * 
     * @param childDbRef the value of field 'childDbRef'.
     */
    public void setChildDbRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef childDbRef)
    {
        // null is accepted. Reference and String fields have no presence flag, so null is the only
        // way to mark them absent.
        this._childDbRef = childDbRef;
    } //-- void setChildDbRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef) 

    /**
     * Sets the value of field 'childView'.
     * 
     * @param childView the value of field 'childView'.
     */
    public void setChildView(java.lang.String childView)
    {
        this._childView = childView;
    } //-- void setChildView(java.lang.String) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'objectId'.
     * 
     * @param objectId the value of field 'objectId'.
     */
    public void setObjectId(long objectId)
    {
        this._objectId = objectId;
        // The flag is set even when the value is 0. An explicit 0 therefore counts as present.
        this._has_objectId = true;
    } //-- void setObjectId(long) 

    /**
     * Sets the value of field 'parentChildObjectId'.
     * 
     * @param parentChildObjectId the value of field 'parentChildObjectId'.
     */
    public void setParentChildObjectId(long parentChildObjectId)
    {
        this._parentChildObjectId = parentChildObjectId;
        this._has_parentChildObjectId = true;
    } //-- void setParentChildObjectId(long) 

    /**
     * Sets the value of field 'parentDbRef'.
     * 
     * @param parentDbRef the value of field 'parentDbRef'.
     */
    public void setParentDbRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef parentDbRef)
    {
        this._parentDbRef = parentDbRef;
    } //-- void setParentDbRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef) 

    /**
     * Sets the value of field 'parentView'.
     * 
     * @param parentView the value of field 'parentView'.
     */
    public void setParentView(java.lang.String parentView)
    {
        // null is stored as is and means the value is absent.
        this._parentView = parentView;
    } //-- void setParentView(java.lang.String) 

    /**
     * Sets the value of field 'sequenceNumber'.
     * 
     * @param sequenceNumber the value of field 'sequenceNumber'.
     */
    public void setSequenceNumber(long sequenceNumber)
    {
        this._sequenceNumber = sequenceNumber;
        // Marks the field present. Without this line, hasSequenceNumber would stay false after a
        // set.
        this._has_sequenceNumber = true;
    } //-- void setSequenceNumber(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to FDAPCKey but returned as Object, so callers must cast again. Input
        // mapping to another class fails here with ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created on every call, and it throws ValidationException when the
        // object breaks its descriptor's rules.
        validator.validate(this);
    } //-- void validate() 

}
