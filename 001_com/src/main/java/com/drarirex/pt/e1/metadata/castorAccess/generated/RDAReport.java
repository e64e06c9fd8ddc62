package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAReport.
 */
public class RDAReport implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAReport() 
     {
        super();
        // defaults, without marking the fields as set
        this._pointSize = 70;
        // Both defaults are written to the fields directly, so getPointSize returns 70 and
        // getScaleFactor returns 1 while hasPointSize and hasScaleFactor still return false. Only
        // the setters mark a value as present.
        this._scaleFactor = 1;
    }

    //-----------/
   //- Methods -/
  //-----------/

    /**
     * Method deleteCoverPageFlags.
     */
    public void deleteCoverPageFlags()
    {
        // Only the presence flag is cleared, and the stored value stays readable through
        // getCoverPageFlags. Every delete method in this class follows the same rule.
        this._has_coverPageFlags= false;
    }

    /**
     * Method deleteLimitRowsValue.
     */
    public void deleteLimitRowsValue()
    {
        this._has_limitRowsValue= false;
    }

    /**
     * Method deleteNextTextID.
     */
    public void deleteNextTextID()
    {
        this._has_nextTextID= false;
    }

    /**
     * Method deletePointSize.
     */
    public void deletePointSize()
    {
        // Only the presence flag is cleared. getPointSize keeps returning the last value set, or
        // 70 if none was, so check hasPointSize before relying on it.
        this._has_pointSize= false;
    }

    /**
     * Method deletePropertyFlags.
     */
    public void deletePropertyFlags()
    {
        this._has_propertyFlags= false;
    }

    /**
     * Method deleteRGBColorRef.
     */
    public void deleteRGBColorRef()
    {
        this._has_RGBColorRef= false;
    }

    /**
     * Method deleteReportFlags.
     */
    public void deleteReportFlags()
    {
        this._has_reportFlags= false;
    }

    /**
     * Method deleteScaleFactor.
     */
    public void deleteScaleFactor()
    {
        // Only the presence flag is cleared. getScaleFactor keeps returning the last value set, or
        // 1 if none was.
        this._has_scaleFactor= false;
    }

    /**
     * Method deleteSourceStyleFlags.
     */
    public void deleteSourceStyleFlags()
    {
        this._has_sourceStyleFlags= false;
    }

    /**
     * Method deleteSourceTextID.
     */
    public void deleteSourceTextID()
    {
        this._has_sourceTextID= false;
    }

    /**
     * Method deleteSubSysWaitTime.
     */
    public void deleteSubSysWaitTime()
    {
        this._has_subSysWaitTime= false;
    }

    /**
     * Method deleteTargetTextID.
     */
    public void deleteTargetTextID()
    {
        this._has_targetTextID= false;
    }

    /**
     * Returns the value of field 'coverPageFlags'.
     * 
     * @return the value of field 'coverPageFlags'.
     */
    public long getCoverPageFlags()
    {
        // Returns 0 when the field was never set, so only hasCoverPageFlags tells an unset field
        // from a stored 0.
        return this._coverPageFlags;
    }

    /**
     * Returns the value of field 'DSName'.
     * 
     * @return the value of field 'DSName'.
     */
    public String getDSName()
    {
        return this._DSName;
    }

    /**
     * Returns the value of field 'jdeLogFont'.
     * 
     * @return the value of field 'jdeLogFont'.
     */
    public JdeLogFont getJdeLogFont()
    {
        return this._jdeLogFont;
    }

    /**
     * Returns the value of field 'limitRowsValue'.
     * 
     * @return the value of field 'limitRowsValue'.
     */
    public int getLimitRowsValue()
    {
        return this._limitRowsValue;
    }

    /**
     * Returns the value of field 'nextTextID'.
     * 
     * @return the value of field 'nextTextID'.
     */
    public long getNextTextID()
    {
        return this._nextTextID;
    }

    /**
     * Returns the value of field 'POTemplate'.
     * 
     * @return the value of field 'POTemplate'.
     */
    public String getPOTemplate()
    {
        return this._POTemplate;
    }

    /**
     * Returns the value of field 'paperType'.
     * 
     * @return the value of field 'paperType'.
     */
    public String getPaperType()
    {
        return this._paperType;
    }

    /**
     * Returns the value of field 'pointSize'.
     * 
     * @return the value of field 'pointSize'.
     */
    public int getPointSize()
    {
        return this._pointSize;
    }

    /**
     * Returns the value of field 'propertyFlags'.
     * 
     * @return the value of field 'propertyFlags'.
     */
    public long getPropertyFlags()
    {
        return this._propertyFlags;
    }

    /**
     * Returns the value of field 'RDAPrintInfo'.
     * 
     * @return the value of field 'RDAPrintInfo'.
     */
    public RDAPrintInfo getRDAPrintInfo()
    {
        return this._RDAPrintInfo;
    }

    /**
     * Returns the value of field 'RGBColorRef'.
     * 
     * @return the value of field 'RGBColorRef'.
     */
    public long getRGBColorRef()
    {
        return this._RGBColorRef;
    }

    /**
     * Returns the value of field 'reportFlags'.
     * 
     * @return the value of field 'reportFlags'.
     */
    public int getReportFlags()
    {
        return this._reportFlags;
    }

    /**
     * Returns the value of field 'scaleFactor'.
     * 
     * @return the value of field 'scaleFactor'.
     */
    public int getScaleFactor()
    {
        return this._scaleFactor;
    }

    /**
     * Returns the value of field 'sourceStyleFlags'.
     * 
     * @return the value of field 'sourceStyleFlags'.
     */
    public short getSourceStyleFlags()
    {
        return this._sourceStyleFlags;
    }

    /**
     * Returns the value of field 'sourceTextID'.
     * 
     * @return the value of field 'sourceTextID'.
     */
    public long getSourceTextID()
    {
        return this._sourceTextID;
    }

    /**
     * Returns the value of field 'subSysWaitTime'.
     * 
     * @return the value of field 'subSysWaitTime'.
     */
    public int getSubSysWaitTime()
    {
        return this._subSysWaitTime;
    }

    /**
     * Returns the value of field 'targetTextID'.
     * 
     * @return the value of field 'targetTextID'.
     */
    public long getTargetTextID()
    {
        return this._targetTextID;
    }

    /**
     * Method hasCoverPageFlags.
     * 
     * @return true if at least one CoverPageFlags has been added
     */
    public boolean hasCoverPageFlags()
    {
        // A single boolean rather than a count. It is true only between a set call and the next
        // delete call, and repeated sets leave it simply true.
        return this._has_coverPageFlags;
    }

    /**
     * Method hasLimitRowsValue.
     * 
     * @return true if at least one LimitRowsValue has been added
     */
    public boolean hasLimitRowsValue()
    {
        return this._has_limitRowsValue;
    }

    /**
     * Method hasNextTextID.
     * 
     * @return true if at least one NextTextID has been added
     */
    public boolean hasNextTextID()
    {
        return this._has_nextTextID;
    }

    /**
     * Method hasPointSize.
     * 
     * @return true if at least one PointSize has been added
     */
    public boolean hasPointSize()
    {
        return this._has_pointSize;
    }

    /**
     * Method hasPropertyFlags.
     * 
     * @return true if at least one PropertyFlags has been added
     */
    public boolean hasPropertyFlags()
    {
        return this._has_propertyFlags;
    }

    /**
     * Method hasRGBColorRef.
     * 
     * @return true if at least one RGBColorRef has been added
     */
    public boolean hasRGBColorRef()
    {
        return this._has_RGBColorRef;
    }

    /**
     * Method hasReportFlags.
     * 
     * @return true if at least one ReportFlags has been added
     */
    public boolean hasReportFlags()
    {
        return this._has_reportFlags;
    }

    /**
     * Method hasScaleFactor.
     * 
     * @return true if at least one ScaleFactor has been added
     */
    public boolean hasScaleFactor()
    {
        return this._has_scaleFactor;
    }

    /**
     * Method hasSourceStyleFlags.
     * 
     * @return true if at least one SourceStyleFlags has been added
     */
    public boolean hasSourceStyleFlags()
    {
        return this._has_sourceStyleFlags;
    }

    /**
     * Method hasSourceTextID.
     * 
     * @return true if at least one SourceTextID has been added
     */
    public boolean hasSourceTextID()
    {
        return this._has_sourceTextID;
    }

    /**
     * Method hasSubSysWaitTime.
     * 
     * @return true if at least one SubSysWaitTime has been added
     */
    public boolean hasSubSysWaitTime()
    {
        return this._has_subSysWaitTime;
    }

    /**
     * Method hasTargetTextID.
     * 
     * @return true if at least one TargetTextID has been added
     */
    public boolean hasTargetTextID()
    {
        return this._has_targetTextID;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // The exception and its message are dropped here. Call validate directly to learn
            // which constraint failed.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Writes this report as XML through Castor's Marshaller. Mapping or validation failures
        // are thrown as the declared exceptions.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Emits the same content as SAX events to the handler instead of text, and this overload
        // also declares IOException.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'coverPageFlags'.
     * 
     * @param coverPageFlags the value of field 'coverPageFlags'.
     */
    public void setCoverPageFlags(long coverPageFlags)
    {
        this._coverPageFlags = coverPageFlags;
        // Every primitive setter raises the flag together with the value. The flag reads true from
        // here until deleteCoverPageFlags is called, even when the value passed is 0.
        this._has_coverPageFlags = true;
    }

    /**
     * Sets the value of field 'DSName'.
     * 
     * @param DSName the value of field 'DSName'.
     */
    public void setDSName(String DSName)
    {
        // String and object fields carry no presence flag, so null stands for absent. This setter
        // stores null without any check.
        this._DSName = DSName;
    }

    /**
     * Sets the value of field 'jdeLogFont'.
     * 
     * @param jdeLogFont the value of field 'jdeLogFont'.
     */
    public void setJdeLogFont(JdeLogFont jdeLogFont)
    {
        // The reference is stored as given, so later changes to the passed font object show
        // through this report.
        this._jdeLogFont = jdeLogFont;
    }

    /**
     * Sets the value of field 'limitRowsValue'.
     * 
     * @param limitRowsValue the value of field 'limitRowsValue'.
     */
    public void setLimitRowsValue(int limitRowsValue)
    {
        this._limitRowsValue = limitRowsValue;
        this._has_limitRowsValue = true;
    }

    /**
     * Sets the value of field 'nextTextID'.
     * 
     * @param nextTextID the value of field 'nextTextID'.
     */
    public void setNextTextID(long nextTextID)
    {
        this._nextTextID = nextTextID;
        this._has_nextTextID = true;
    }

    /**
     * Sets the value of field 'POTemplate'.
     * 
     * @param POTemplate the value of field 'POTemplate'.
     */
    public void setPOTemplate(String POTemplate)
    {
        this._POTemplate = POTemplate;
    }

    /**
     * Sets the value of field 'paperType'.
     * 
     * @param paperType the value of field 'paperType'.
     */
    public void setPaperType(String paperType)
    {
        this._paperType = paperType;
    }

    /**
     * Sets the value of field 'pointSize'.
     * 
     * @param pointSize the value of field 'pointSize'.
     */
    public void setPointSize(int pointSize)
    {
        this._pointSize = pointSize;
        this._has_pointSize = true;
    }

    /**
     * Sets the value of field 'propertyFlags'.
     * 
     * @param propertyFlags the value of field 'propertyFlags'.
     */
    public void setPropertyFlags(long propertyFlags)
    {
        this._propertyFlags = propertyFlags;
        this._has_propertyFlags = true;
    }

    /**
     * Sets the value of field 'RDAPrintInfo'.
     * 
     * @param RDAPrintInfo the value of field 'RDAPrintInfo'.
     */
    public void setRDAPrintInfo(RDAPrintInfo RDAPrintInfo)
    {
        // The reference is stored as given, so changes made to the print info object afterwards
        // are visible through this report.
        this._RDAPrintInfo = RDAPrintInfo;
    }

    /**
     * Sets the value of field 'RGBColorRef'.
     * 
     * @param RGBColorRef the value of field 'RGBColorRef'.
     */
    public void setRGBColorRef(long RGBColorRef)
    {
        this._RGBColorRef = RGBColorRef;
        this._has_RGBColorRef = true;
    }

    /**
     * Sets the value of field 'reportFlags'.
     * 
     * @param reportFlags the value of field 'reportFlags'.
     */
    public void setReportFlags(int reportFlags)
    {
        this._reportFlags = reportFlags;
        this._has_reportFlags = true;
    }

    /**
     * Sets the value of field 'scaleFactor'.
     * 
     * @param scaleFactor the value of field 'scaleFactor'.
     */
    public void setScaleFactor(int scaleFactor)
    {
        this._scaleFactor = scaleFactor;
        this._has_scaleFactor = true;
    }

    /**
     * Sets the value of field 'sourceStyleFlags'.
     * 
     * @param sourceStyleFlags the value of field 'sourceStyleFlags'
     */
    public void setSourceStyleFlags(short sourceStyleFlags)
    {
        // A short holds -32768 to 32767, so callers with a wider flags value must narrow it and
        // lose the high bits. For example, 0x10001 cast to short becomes 1.
        this._sourceStyleFlags = sourceStyleFlags;
        this._has_sourceStyleFlags = true;
    }

    /**
     * Sets the value of field 'sourceTextID'.
     * 
     * @param sourceTextID the value of field 'sourceTextID'.
     */
    public void setSourceTextID(long sourceTextID)
    {
        this._sourceTextID = sourceTextID;
        this._has_sourceTextID = true;
    }

    /**
     * Sets the value of field 'subSysWaitTime'.
     * 
     * @param subSysWaitTime the value of field 'subSysWaitTime'.
     */
    public void setSubSysWaitTime(int subSysWaitTime)
    {
        this._subSysWaitTime = subSysWaitTime;
        this._has_subSysWaitTime = true;
    }

    /**
     * Sets the value of field 'targetTextID'.
     * 
     * @param targetTextID the value of field 'targetTextID'.
     */
    public void setTargetTextID(long targetTextID)
    {
        this._targetTextID = targetTextID;
        this._has_targetTextID = true;
    }

    public static Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to RDAReport but returned as Object, so callers must cast again.
        // Malformed input surfaces as MarshalException and schema violations as
        // ValidationException.
        return (RDAReport) org.exolab.castor.xml.Unmarshaller.unmarshal(RDAReport.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on each call, so nothing carries over between validations and
        // the result reflects the fields as they are now.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

      //-----------/
     //- Members -/
    //-----------/

    /**
     * Field _propertyFlags
     */
    private long _propertyFlags;

    /**
     * keeps track of state for field: _propertyFlags
     */
    private boolean _has_propertyFlags;

    /**
     * Field _reportFlags
     */
    private int _reportFlags;

    /**
     * keeps track of state for field: _reportFlags
     */
    private boolean _has_reportFlags;

    /**
     * Field _POTemplate
     */
    private String _POTemplate;

    /**
     * Field _DSName
     */
    private String _DSName;

    /**
     * Field _sourceTextID
     */
    private long _sourceTextID;

    /**
     * keeps track of state for field: _sourceTextID
     */
    private boolean _has_sourceTextID;

    /**
     * Field _targetTextID
     */
    private long _targetTextID;

    /**
     * keeps track of state for field: _targetTextID
     */
    private boolean _has_targetTextID;

    /**
     * Field _sourceStyleFlags
     */
    private short _sourceStyleFlags;

    /**
     * keeps track of state for field: _sourceStyleFlags
     */
    private boolean _has_sourceStyleFlags;

    /**
     * Field _limitRowsValue
     */
    private int _limitRowsValue;

    /**
     * keeps track of state for field: _limitRowsValue
     */
    private boolean _has_limitRowsValue;

    /**
     * Field _pointSize
     */
    private int _pointSize;

    /**
     * keeps track of state for field: _pointSize
     */
    private boolean _has_pointSize;

    /**
     * Field _RGBColorRef
     */
    private long _RGBColorRef;

    /**
     * keeps track of state for field: _RGBColorRef
     */
    private boolean _has_RGBColorRef;

    /**
     * Field _scaleFactor
     */
    private int _scaleFactor;

    /**
     * keeps track of state for field: _scaleFactor
     */
    private boolean _has_scaleFactor;

    /**
     * Field _nextTextID
     */
    private long _nextTextID;

    /**
     * keeps track of state for field: _nextTextID
     */
    private boolean _has_nextTextID;

    /**
     * Field _subSysWaitTime
     */
    private int _subSysWaitTime;

    /**
     * keeps track of state for field: _subSysWaitTime
     */
    private boolean _has_subSysWaitTime;

    /**
     * Field _coverPageFlags
     */
    private long _coverPageFlags;

    /**
     * keeps track of state for field: _coverPageFlags
     */
    private boolean _has_coverPageFlags;

    /**
     * Field _paperType
     */
    private String _paperType;

    /**
     * Field _RDAPrintInfo
     */
    private RDAPrintInfo _RDAPrintInfo;

    /**
     * Field _jdeLogFont
     */
    private JdeLogFont _jdeLogFont;

}
