package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Holds one COM object entry of a form as a bean that Castor reads from and writes to XML. The
 * numeric fields carry _has_ flags because primitives cannot signal absence. The strings, the type
 * enum and both byte arrays use null for absent instead.
 */
public class FDAComObject implements java.io.Serializable 
{

    private java.lang.String _formName;
    /**
     * This sequence number is an int while the object ID beside it is a long, so the two setters
     * take values of different widths.
     */
    private int _automationObjectSequenceNumber;
    private boolean _has_automationObjectSequenceNumber;
    private long _activeXControlObjectID;
    private boolean _has_activeXControlObjectID;
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType _comObjectType;
    private java.lang.String _COMClassId;
    private java.lang.String _IIDCP;
    private short _majorLibVersionNumber;
    private boolean _has_majorLibVersionNumber;
    private short _minorLibVersionNumber;
    private boolean _has_minorLibVersionNumber;
    private long _flags;
    private boolean _has_flags;
    private byte[] _propertiesByteArray;
    private byte[] _licenseKeyByteArray;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAComObject() {
        super();
    }

    /**
     * Clears only the presence flag; getActiveXControlObjectID still returns the old value. Every
     * delete method in this class behaves this way.
     */
    public void deleteActiveXControlObjectID()
    {
        this._has_activeXControlObjectID= false;
    } //-- void deleteActiveXControlObjectID() 

    public void deleteAutomationObjectSequenceNumber()
    {
        this._has_automationObjectSequenceNumber= false;
    } //-- void deleteAutomationObjectSequenceNumber() 

    public void deleteFlags()
    {
        this._has_flags= false;
    } //-- void deleteFlags() 

    public void deleteMajorLibVersionNumber()
    {
        this._has_majorLibVersionNumber= false;
    } //-- void deleteMajorLibVersionNumber() 

    public void deleteMinorLibVersionNumber()
    {
        this._has_minorLibVersionNumber= false;
    } //-- void deleteMinorLibVersionNumber() 

    /**
     * Returns the value of field 'activeXControlObjectID'.
     * 
     * @return long
     * @return the value of field 'activeXControlObjectID'.
     */
    public long getActiveXControlObjectID()
    {
        return this._activeXControlObjectID;
    } //-- long getActiveXControlObjectID() 

    /**
     * Returns the value of field
     * 'automationObjectSequenceNumber'.
     * 
     * @return int
     * @return the value of field 'automationObjectSequenceNumber'.
     */
    public int getAutomationObjectSequenceNumber()
    {
        return this._automationObjectSequenceNumber;
    } //-- int getAutomationObjectSequenceNumber() 

    /**
     * Returns the value of field 'COMClassId'.
     * 
     * @return String
     * @return the value of field 'COMClassId'.
     */
    public java.lang.String getCOMClassId()
    {
        return this._COMClassId;
    } //-- java.lang.String getCOMClassId() 

    /**
     * Returns the value of field 'comObjectType'.
     * 
     * @return FDAComObjectComObjectTypeType
     * @return the value of field 'comObjectType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType getComObjectType()
    {
        return this._comObjectType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType getComObjectType() 

    /**
     * Returns the value of field 'flags'.
     * 
     * @return long
     * @return the value of field 'flags'.
     */
    public long getFlags()
    {
        return this._flags;
    } //-- long getFlags() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return String
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'IIDCP'.
     * 
     * @return String
     * @return the value of field 'IIDCP'.
     */
    public java.lang.String getIIDCP()
    {
        return this._IIDCP;
    } //-- java.lang.String getIIDCP() 

    /**
     * Returns the value of field 'licenseKeyByteArray'.
     * 
     * @return byte[]
     * @return the value of field 'licenseKeyByteArray'.
     */
    public byte[] getLicenseKeyByteArray()
    {
        return this._licenseKeyByteArray;
    } //-- byte[] getLicenseKeyByteArray() 

    /**
     * Returns the value of field 'majorLibVersionNumber'.
     * 
     * @return short
     * @return the value of field 'majorLibVersionNumber'.
     */
    public short getMajorLibVersionNumber()
    {
        // Returns 0 when never set, the same as an explicit 0; hasMajorLibVersionNumber tells the
        // two apart.
        return this._majorLibVersionNumber;
    } //-- short getMajorLibVersionNumber() 

    /**
     * Returns the value of field 'minorLibVersionNumber'.
     * 
     * @return short
     * @return the value of field 'minorLibVersionNumber'.
     */
    public short getMinorLibVersionNumber()
    {
        return this._minorLibVersionNumber;
    } //-- short getMinorLibVersionNumber() 

    /**
     * Returns the value of field 'propertiesByteArray'.
     * 
     * @return byte[]
     * @return the value of field 'propertiesByteArray'.
     */
    public byte[] getPropertiesByteArray()
    {
        return this._propertiesByteArray;
    } //-- byte[] getPropertiesByteArray() 

    public boolean hasActiveXControlObjectID()
    {
        return this._has_activeXControlObjectID;
    } //-- boolean hasActiveXControlObjectID() 

    public boolean hasAutomationObjectSequenceNumber()
    {
        return this._has_automationObjectSequenceNumber;
    } //-- boolean hasAutomationObjectSequenceNumber() 

    public boolean hasFlags()
    {
        return this._has_flags;
    } //-- boolean hasFlags() 

    public boolean hasMajorLibVersionNumber()
    {
        return this._has_majorLibVersionNumber;
    } //-- boolean hasMajorLibVersionNumber() 

    public boolean hasMinorLibVersionNumber()
    {
        return this._has_minorLibVersionNumber;
    } //-- boolean hasMinorLibVersionNumber() 

    /**
     * Turns any ValidationException into false and drops its message; use validate when the reason
     * is needed.
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Also declared to throw ValidationException, so an instance that fails validation can end
        // up unwritten.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'activeXControlObjectID'.
     * 
     * @param activeXControlObjectID the value of field
     * 'activeXControlObjectID'.
     */
    public void setActiveXControlObjectID(long activeXControlObjectID)
    {
        this._activeXControlObjectID = activeXControlObjectID;
        this._has_activeXControlObjectID = true;
    } //-- void setActiveXControlObjectID(long) 

    /**
     * Sets the value of field 'automationObjectSequenceNumber'.
     * 
     * @param automationObjectSequenceNumber the value of field
     * 'automationObjectSequenceNumber'.
     */
    public void setAutomationObjectSequenceNumber(int automationObjectSequenceNumber)
    {
        this._automationObjectSequenceNumber = automationObjectSequenceNumber;
        this._has_automationObjectSequenceNumber = true;
    } //-- void setAutomationObjectSequenceNumber(int) 

    /**
     * Sets the value of field 'COMClassId'.
     * 
     * @param COMClassId the value of field 'COMClassId'.
     */
    public void setCOMClassId(java.lang.String COMClassId)
    {
        // The value is stored as given, null included, and no format check is made here. The same
        // applies to setIIDCP.
        this._COMClassId = COMClassId;
    } //-- void setCOMClassId(java.lang.String) 

    /**
     * Sets the value of field 'comObjectType'.
     * 
     * @param comObjectType the value of field 'comObjectType'.
     */
    public void setComObjectType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType comObjectType)
    {
        this._comObjectType = comObjectType;
    } //-- void setComObjectType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType) 

    /**
     * Sets the value of field 'flags'.
     * 
     * @param flags the value of field 'flags'.
     */
    public void setFlags(long flags)
    {
        this._flags = flags;
        this._has_flags = true;
    } //-- void setFlags(long) 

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
     * Sets the value of field 'IIDCP'.
     * 
     * @param IIDCP the value of field 'IIDCP'.
     */
    public void setIIDCP(java.lang.String IIDCP)
    {
        this._IIDCP = IIDCP;
    } //-- void setIIDCP(java.lang.String) 

    /**
     * Sets the value of field 'licenseKeyByteArray'.
     * 
     * @param licenseKeyByteArray the value of field
     * 'licenseKeyByteArray'.
     */
    public void setLicenseKeyByteArray(byte[] licenseKeyByteArray)
    {
        // The array is kept exactly as passed and is not copied. Later writes through the caller's
        // reference change this object, and getLicenseKeyByteArray returns the same array, so
        // changes made through it are shared as well.
        this._licenseKeyByteArray = licenseKeyByteArray;
    } //-- void setLicenseKeyByteArray(byte[]) 

    /**
     * Sets the value of field 'majorLibVersionNumber'.
     * 
     * @param majorLibVersionNumber the value of field
     * 'majorLibVersionNumber'.
     */
    public void setMajorLibVersionNumber(short majorLibVersionNumber)
    {
        // Accepts any short from -32768 to 32767 with no check. A version above 32767 has to be
        // narrowed by the caller, so 40000 arrives as -25536.
        this._majorLibVersionNumber = majorLibVersionNumber;
        this._has_majorLibVersionNumber = true;
    } //-- void setMajorLibVersionNumber(short) 

    /**
     * Sets the value of field 'minorLibVersionNumber'.
     * 
     * @param minorLibVersionNumber the value of field
     * 'minorLibVersionNumber'.
     */
    public void setMinorLibVersionNumber(short minorLibVersionNumber)
    {
        this._minorLibVersionNumber = minorLibVersionNumber;
        this._has_minorLibVersionNumber = true;
    } //-- void setMinorLibVersionNumber(short) 

    /**
     * Sets the value of field 'propertiesByteArray'.
     * 
     * @param propertiesByteArray the value of field
     * 'propertiesByteArray'.
     */
    public void setPropertiesByteArray(byte[] propertiesByteArray)
    {
        // Works like the license key array: no copy is made on set or get, so the caller and this
        // object share one array.
        this._propertiesByteArray = propertiesByteArray;
    } //-- void setPropertiesByteArray(byte[]) 

    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast ensures the result is an FDAComObject, but the declared type is Object, so
        // callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, so no validator state carries over between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
