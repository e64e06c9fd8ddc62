package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
     * Defines the DataItem entry.
     * 
     */
public class DataItem
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Alias name for data item
     */
    private java.lang.String _alias;

    /**
     * Long Name
     */
    private java.lang.String _longName;

    /**
     * System Code of this item
     */
    private java.lang.String _systemCode;

    /**
     * EVD type
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _EVDType;

    /**
     * Type.
     */
    private java.lang.String _type;

    /**
     * Glossary class.
     */
    private java.lang.String _glossaryClass;

    /**
     * Field usage length
     */
    private int _length;

    /**
     * keeps track of state for field: _length
     */
    private boolean _has_length;

    /**
     * Number of decimals to be stored
     */
    private int _decimals;

    /**
     * keeps track of state for field: _decimals
     */
    private boolean _has_decimals;

    /**
     * Number of decimals to be displayed
     */
    private int _displayDecimals;

    /**
     * keeps track of state for field: _displayDecimals
     */
    private boolean _has_displayDecimals;

    /**
     * Search form ID
     */
    private java.lang.String _searchFormID;

    /**
     * Next Number Index
     */
    private int _nextNumberIndex;

    /**
     * keeps track of state for field: _nextNumberIndex
     */
    private boolean _has_nextNumberIndex;

    /**
     * Next number System Code
     */
    private java.lang.String _nextNumberSystemCode;

    /**
     * Upper case only.
     */
    private boolean _upperCaseOnly;

    /**
     * keeps track of state for field: _upperCaseOnly
     */
    private boolean _has_upperCaseOnly;

    /**
     * Allows blank.
     */
    private boolean _allowsBlank;

    /**
     * keeps track of state for field: _allowsBlank
     */
    private boolean _has_allowsBlank;

    /**
     * Default Value
     */
    private java.lang.String _defaultValue;

    /**
     * Edit Rule
     */
    private java.lang.String _editRule;

    /**
     * Parm 1 for the edit rule.
     */
    private java.lang.String _editParm1;

    /**
     * Parm 2 for the edit rule.
     */
    private java.lang.String _editParm2;

    /**
     * Display Rule
     */
    private java.lang.String _displayRule;

    /**
     * Display Parm
     */
    private java.lang.String _displayParm;

    /**
     * Edit Rule Function
     */
    private java.lang.String _editRuleFunction;

    /**
     * Display Rule Function
     */
    private java.lang.String _displayRuleFunction;

    /**
     * Can Have Security
     */
    private boolean _canHaveSecurity;

    /**
     * keeps track of state for field: _canHaveSecurity
     */
    private boolean _has_canHaveSecurity;

    /**
     * AS400 Class
     */
    private java.lang.String _AS400Class;

    /**
     * Error Level
     */
    private java.lang.String _errorLevel;

    /**
     * Control type
     */
    private short _controlType;

    /**
     * keeps track of state for field: _controlType
     */
    private boolean _has_controlType;

    /**
     * Is this data item a currency
     */
    private boolean _isCurrency;

    /**
     * keeps track of state for field: _isCurrency
     */
    private boolean _has_isCurrency;


      //----------------/
     //- Constructors -/
    //----------------/

    public DataItem() {
        // Every presence flag starts false, so no primitive field counts as set until its setter
        // runs. Until then primitives hold 0 or false.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteAllowsBlank
     */
    public void deleteAllowsBlank()
    {
        // This clears only the flag. _allowsBlank keeps its last value, and getAllowsBlank still
        // returns it, so check hasAllowsBlank first.
        this._has_allowsBlank= false;
    } //-- void deleteAllowsBlank() 

    /**
     * Method deleteCanHaveSecurity
     */
    public void deleteCanHaveSecurity()
    {
        // This clears only the flag. getCanHaveSecurity still returns the old value.
        this._has_canHaveSecurity= false;
    } //-- void deleteCanHaveSecurity() 

    /**
     * Method deleteControlType
     */
    public void deleteControlType()
    {
        // This clears only the flag. getControlType still returns the old value.
        this._has_controlType= false;
    } //-- void deleteControlType() 

    /**
     * Method deleteDecimals
     */
    public void deleteDecimals()
    {
        // This clears only the flag. getDecimals still returns the old value.
        this._has_decimals= false;
    } //-- void deleteDecimals() 

    /**
     * Method deleteDisplayDecimals
     */
    public void deleteDisplayDecimals()
    {
        // This clears only the flag. getDisplayDecimals still returns the old value.
        this._has_displayDecimals= false;
    } //-- void deleteDisplayDecimals() 

    /**
     * Method deleteIsCurrency
     */
    public void deleteIsCurrency()
    {
        // This clears only the flag. getIsCurrency still returns the old value.
        this._has_isCurrency= false;
    } //-- void deleteIsCurrency() 

    /**
     * Method deleteLength
     */
    public void deleteLength()
    {
        // This clears only the flag. getLength still returns the old value.
        this._has_length= false;
    } //-- void deleteLength() 

    /**
     * Method deleteNextNumberIndex
     */
    public void deleteNextNumberIndex()
    {
        // This clears only the flag. getNextNumberIndex still returns the old value.
        this._has_nextNumberIndex= false;
    } //-- void deleteNextNumberIndex() 

    /**
     * Method deleteUpperCaseOnly
     */
    public void deleteUpperCaseOnly()
    {
        // This clears only the flag. getUpperCaseOnly still returns the old value.
        this._has_upperCaseOnly= false;
    } //-- void deleteUpperCaseOnly() 

    /**
     * Returns the value of field 'AS400Class'. The field
     * 'AS400Class' has the following description: AS400 Class
     * 
     * @return the value of field 'AS400Class'.
     */
    public java.lang.String getAS400Class()
    {
        // Returns null when never set. String fields have no presence flag, so null is their only
        // absent marker.
        return this._AS400Class;
    } //-- java.lang.String getAS400Class() 

    /**
     * Returns the value of field 'alias'. The field 'alias' has
     * the following description: Alias name for data item
     * 
     * @return the value of field 'alias'.
     */
    public java.lang.String getAlias()
    {
        return this._alias;
    } //-- java.lang.String getAlias() 

    /**
     * Returns the value of field 'allowsBlank'. The field
     * 'allowsBlank' has the following description: Allows blank.
     * 
     * @return the value of field 'allowsBlank'.
     */
    public boolean getAllowsBlank()
    {
        // Returns the stored value even when hasAllowsBlank is false. It is then false if never
        // set, or whatever was set before a delete.
        return this._allowsBlank;
    } //-- boolean getAllowsBlank() 

    /**
     * Returns the value of field 'canHaveSecurity'. The field
     * 'canHaveSecurity' has the following description: Can Have
     * Security
     * 
     * @return the value of field 'canHaveSecurity'.
     */
    public boolean getCanHaveSecurity()
    {
        // An unset field and a field set to false look the same here. Use hasCanHaveSecurity to
        // tell them apart.
        return this._canHaveSecurity;
    } //-- boolean getCanHaveSecurity() 

    /**
     * Returns the value of field 'controlType'. The field
     * 'controlType' has the following description: Control type
     * 
     * @return the value of field 'controlType'.
     */
    public short getControlType()
    {
        // Returns 0 both when unset and when set to 0. hasControlType tells them apart.
        return this._controlType;
    } //-- short getControlType() 

    /**
     * Returns the value of field 'decimals'. The field 'decimals'
     * has the following description: Number of decimals to be
     * stored
     * 
     * @return the value of field 'decimals'.
     */
    public int getDecimals()
    {
        // Returns 0 both when unset and when set to 0. hasDecimals tells them apart.
        return this._decimals;
    } //-- int getDecimals() 

    /**
     * Returns the value of field 'defaultValue'. The field
     * 'defaultValue' has the following description: Default Value
     * 
     * @return the value of field 'defaultValue'.
     */
    public java.lang.String getDefaultValue()
    {
        return this._defaultValue;
    } //-- java.lang.String getDefaultValue() 

    /**
     * Returns the value of field 'displayDecimals'. The field
     * 'displayDecimals' has the following description: Number of
     * decimals to be displayed
     * 
     * @return the value of field 'displayDecimals'.
     */
    public int getDisplayDecimals()
    {
        // Returns 0 both when unset and when set to 0. hasDisplayDecimals tells them apart.
        return this._displayDecimals;
    } //-- int getDisplayDecimals() 

    /**
     * Returns the value of field 'displayParm'. The field
     * 'displayParm' has the following description: Display Parm
     * 
     * @return the value of field 'displayParm'.
     */
    public java.lang.String getDisplayParm()
    {
        return this._displayParm;
    } //-- java.lang.String getDisplayParm() 

    /**
     * Returns the value of field 'displayRule'. The field
     * 'displayRule' has the following description: Display Rule
     * 
     * @return the value of field 'displayRule'.
     */
    public java.lang.String getDisplayRule()
    {
        return this._displayRule;
    } //-- java.lang.String getDisplayRule() 

    /**
     * Returns the value of field 'displayRuleFunction'. The field
     * 'displayRuleFunction' has the following description:
     * Display Rule Function
     * 
     * @return the value of field 'displayRuleFunction'.
     */
    public java.lang.String getDisplayRuleFunction()
    {
        return this._displayRuleFunction;
    } //-- java.lang.String getDisplayRuleFunction() 

    /**
     * Returns the value of field 'EVDType'. The field 'EVDType'
     * has the following description: EVD type
     * 
     * @return the value of field 'EVDType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getEVDType()
    {
        // Returns null when no EVD type has been set.
        return this._EVDType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getEVDType() 

    /**
     * Returns the value of field 'editParm1'. The field 'editParm1'
     * has the following description: Parm 1 for the edit rule.
     * 
     * @return the value of field 'editParm1'.
     */
    public java.lang.String getEditParm1()
    {
        return this._editParm1;
    } //-- java.lang.String getEditParm1() 

    /**
     * Returns the value of field 'editParm2'. The field 'editParm2'
     * has the following description: Parm 2 for the edit rule.
     * 
     * @return the value of field 'editParm2'.
     */
    public java.lang.String getEditParm2()
    {
        return this._editParm2;
    } //-- java.lang.String getEditParm2() 

    /**
     * Returns the value of field 'editRule'. The field 'editRule'
     * has the following description: Edit Rule
     * 
     * @return the value of field 'editRule'.
     */
    public java.lang.String getEditRule()
    {
        return this._editRule;
    } //-- java.lang.String getEditRule() 

    /**
     * Returns the value of field 'editRuleFunction'. The field
     * 'editRuleFunction' has the following description: Edit Rule
     * Function
     * 
     * @return the value of field 'editRuleFunction'.
     */
    public java.lang.String getEditRuleFunction()
    {
        return this._editRuleFunction;
    } //-- java.lang.String getEditRuleFunction() 

    /**
     * Returns the value of field 'errorLevel'. The field
     * 'errorLevel' has the following description: Error Level
     * 
     * @return the value of field 'errorLevel'.
     */
    public java.lang.String getErrorLevel()
    {
        return this._errorLevel;
    } //-- java.lang.String getErrorLevel() 

    /**
     * Returns the value of field 'glossaryClass'. The field
     * 'glossaryClass' has the following description: Glossary
     * class.
     * 
     * @return the value of field 'glossaryClass'.
     */
    public java.lang.String getGlossaryClass()
    {
        return this._glossaryClass;
    } //-- java.lang.String getGlossaryClass() 

    /**
     * Returns the value of field 'isCurrency'. The field
     * 'isCurrency' has the following description: Is this data
     * item a currency
     * 
     * @return the value of field 'isCurrency'.
     */
    public boolean getIsCurrency()
    {
        // Returns false both when unset and when set to false. hasIsCurrency tells them apart.
        return this._isCurrency;
    } //-- boolean getIsCurrency() 

    /**
     * Returns the value of field 'length'. The field 'length' has
     * the following description: Field usage length
     * 
     * @return the value of field 'length'.
     */
    public int getLength()
    {
        // Returns 0 both when unset and when set to 0. hasLength tells them apart.
        return this._length;
    } //-- int getLength() 

    /**
     * Returns the value of field 'longName'. The field 'longName'
     * has the following description: Long Name
     * 
     * @return the value of field 'longName'.
     */
    public java.lang.String getLongName()
    {
        return this._longName;
    } //-- java.lang.String getLongName() 

    /**
     * Returns the value of field 'nextNumberIndex'. The field
     * 'nextNumberIndex' has the following description: Next
     * Number Index
     * 
     * @return the value of field 'nextNumberIndex'.
     */
    public int getNextNumberIndex()
    {
        // Returns 0 both when unset and when set to 0. hasNextNumberIndex tells them apart.
        return this._nextNumberIndex;
    } //-- int getNextNumberIndex() 

    /**
     * Returns the value of field 'nextNumberSystemCode'. The field
     * 'nextNumberSystemCode' has the following description: Next
     * number System Code
     * 
     * @return the value of field 'nextNumberSystemCode'.
     */
    public java.lang.String getNextNumberSystemCode()
    {
        return this._nextNumberSystemCode;
    } //-- java.lang.String getNextNumberSystemCode() 

    /**
     * Returns the value of field 'searchFormID'. The field
     * 'searchFormID' has the following description: Search form
     * ID
     * 
     * @return the value of field 'searchFormID'.
     */
    public java.lang.String getSearchFormID()
    {
        return this._searchFormID;
    } //-- java.lang.String getSearchFormID() 

    /**
     * Returns the value of field 'systemCode'. The field
     * 'systemCode' has the following description: System Code of
     * this item
     * 
     * @return the value of field 'systemCode'.
     */
    public java.lang.String getSystemCode()
    {
        return this._systemCode;
    } //-- java.lang.String getSystemCode() 

    /**
     * Returns the value of field 'type'. The field 'type' has the
     * following description: Type.
     * 
     * @return the value of field 'type'.
     */
    public java.lang.String getType()
    {
        return this._type;
    } //-- java.lang.String getType() 

    /**
     * Returns the value of field 'upperCaseOnly'. The field
     * 'upperCaseOnly' has the following description: Upper case
     * only.
     * 
     * @return the value of field 'upperCaseOnly'.
     */
    public boolean getUpperCaseOnly()
    {
        // Returns false both when unset and when set to false. hasUpperCaseOnly tells them apart.
        return this._upperCaseOnly;
    } //-- boolean getUpperCaseOnly() 

    /**
     * Method hasAllowsBlank
     */
    public boolean hasAllowsBlank()
    {
        // True from setAllowsBlank until deleteAllowsBlank, whatever the value. A stored false
        // still reports true here.
        return this._has_allowsBlank;
    } //-- boolean hasAllowsBlank() 

    /**
     * Method hasCanHaveSecurity
     */
    public boolean hasCanHaveSecurity()
    {
        // Reports presence only, not the stored value.
        return this._has_canHaveSecurity;
    } //-- boolean hasCanHaveSecurity() 

    /**
     * Method hasControlType
     */
    public boolean hasControlType()
    {
        // Reports presence only. A control type set to 0 still reports true.
        return this._has_controlType;
    } //-- boolean hasControlType() 

    /**
     * Method hasDecimals
     */
    public boolean hasDecimals()
    {
        // Reports presence only. Decimals set to 0 still report true.
        return this._has_decimals;
    } //-- boolean hasDecimals() 

    /**
     * Method hasDisplayDecimals
     */
    public boolean hasDisplayDecimals()
    {
        // Reports presence only. Display decimals set to 0 still report true.
        return this._has_displayDecimals;
    } //-- boolean hasDisplayDecimals() 

    /**
     * Method hasIsCurrency
     */
    public boolean hasIsCurrency()
    {
        // Reports presence only, not whether the item is a currency.
        return this._has_isCurrency;
    } //-- boolean hasIsCurrency() 

    /**
     * Method hasLength
     */
    public boolean hasLength()
    {
        // Reports presence only. A length set to 0 still reports true.
        return this._has_length;
    } //-- boolean hasLength() 

    /**
     * Method hasNextNumberIndex
     */
    public boolean hasNextNumberIndex()
    {
        // Reports presence only. An index set to 0 still reports true.
        return this._has_nextNumberIndex;
    } //-- boolean hasNextNumberIndex() 

    /**
     * Method hasUpperCaseOnly
     */
    public boolean hasUpperCaseOnly()
    {
        // Reports presence only, not the stored value.
        return this._has_upperCaseOnly;
    } //-- boolean hasUpperCaseOnly() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Any ValidationException from validate becomes false and its reason is dropped. Call
        // validate directly to see why the object is invalid.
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
        // Writes this object as XML through Castor's Marshaller. Content that fails validation
        // surfaces as ValidationException rather than a partial write.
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
     * Sets the value of field 'AS400Class'. The field 'AS400Class'
     * has the following description: AS400 Class
     * 
     * @param AS400Class the value of field 'AS400Class'.
     */
    public void setAS400Class(java.lang.String AS400Class)
    {
        // Passing null clears the field. There is no presence flag to update.
        this._AS400Class = AS400Class;
    } //-- void setAS400Class(java.lang.String) 

    /**
     * Sets the value of field 'alias'. The field 'alias' has the
     * following description: Alias name for data item
     * 
     * @param alias the value of field 'alias'.
     */
    public void setAlias(java.lang.String alias)
    {
        this._alias = alias;
    } //-- void setAlias(java.lang.String) 

    /**
     * Sets the value of field 'allowsBlank'. The field
     * 'allowsBlank' has the following description: Allows blank.
     * 
     * @param allowsBlank the value of field 'allowsBlank'.
     */
    public void setAllowsBlank(boolean allowsBlank)
    {
        this._allowsBlank = allowsBlank;
        // Assigning the value through this setter also marks it present. Writing _allowsBlank
        // directly would leave hasAllowsBlank false.
        this._has_allowsBlank = true;
    } //-- void setAllowsBlank(boolean) 

    /**
     * Sets the value of field 'canHaveSecurity'. The field
     * 'canHaveSecurity' has the following description: Can Have
     * Security
     * 
     * @param canHaveSecurity the value of field 'canHaveSecurity'.
     */
    public void setCanHaveSecurity(boolean canHaveSecurity)
    {
        this._canHaveSecurity = canHaveSecurity;
        // The setter marks the field present, even for false.
        this._has_canHaveSecurity = true;
    } //-- void setCanHaveSecurity(boolean) 

    /**
     * Sets the value of field 'controlType'. The field
     * 'controlType' has the following description: Control type
     * 
     * @param controlType the value of field 'controlType'.
     */
    public void setControlType(short controlType)
    {
        this._controlType = controlType;
        // The setter marks the field present, even for 0. A short holds only -32768 to 32767.
        this._has_controlType = true;
    } //-- void setControlType(short) 

    /**
     * Sets the value of field 'decimals'. The field 'decimals' has
     * the following description: Number of decimals to be stored
     * 
     * @param decimals the value of field 'decimals'.
     */
    public void setDecimals(int decimals)
    {
        this._decimals = decimals;
        // The setter marks the field present, even for 0. No range check is made.
        this._has_decimals = true;
    } //-- void setDecimals(int) 

    /**
     * Sets the value of field 'defaultValue'. The field
     * 'defaultValue' has the following description: Default Value
     * 
     * @param defaultValue the value of field 'defaultValue'.
     */
    public void setDefaultValue(java.lang.String defaultValue)
    {
        this._defaultValue = defaultValue;
    } //-- void setDefaultValue(java.lang.String) 

    /**
     * Sets the value of field 'displayDecimals'. The field
     * 'displayDecimals' has the following description: Number of
     * decimals to be displayed
     * 
     * @param displayDecimals the value of field 'displayDecimals'.
     */
    public void setDisplayDecimals(int displayDecimals)
    {
        this._displayDecimals = displayDecimals;
        // The setter marks the field present. Nothing relates this value to the stored decimals.
        this._has_displayDecimals = true;
    } //-- void setDisplayDecimals(int) 

    /**
     * Sets the value of field 'displayParm'. The field
     * 'displayParm' has the following description: Display Parm
     * 
     * @param displayParm the value of field 'displayParm'.
     */
    public void setDisplayParm(java.lang.String displayParm)
    {
        this._displayParm = displayParm;
    } //-- void setDisplayParm(java.lang.String) 

    /**
     * Sets the value of field 'displayRule'. The field
     * 'displayRule' has the following description: Display Rule
     * 
     * @param displayRule the value of field 'displayRule'.
     */
    public void setDisplayRule(java.lang.String displayRule)
    {
        this._displayRule = displayRule;
    } //-- void setDisplayRule(java.lang.String) 

    /**
     * Sets the value of field 'displayRuleFunction'. The field
     * 'displayRuleFunction' has the following description:
     * Display Rule Function
     * 
     * @param displayRuleFunction the value of field
     * 'displayRuleFunction'.
     */
    public void setDisplayRuleFunction(java.lang.String displayRuleFunction)
    {
        this._displayRuleFunction = displayRuleFunction;
    } //-- void setDisplayRuleFunction(java.lang.String) 

    /**
     * Sets the value of field 'EVDType'. The field 'EVDType' has
     * the following description: EVD type
     * 
     * @param EVDType the value of field 'EVDType'.
     */
    public void setEVDType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT EVDType)
    {
        // Passing null clears the EVD type.
        this._EVDType = EVDType;
    } //-- void setEVDType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'editParm1'. The field 'editParm1'
     * has the following description: Parm 1 for the edit rule.
     * 
     * @param editParm1 the value of field 'editParm1'.
     */
    public void setEditParm1(java.lang.String editParm1)
    {
        this._editParm1 = editParm1;
    } //-- void setEditParm1(java.lang.String) 

    /**
     * Sets the value of field 'editParm2'. The field 'editParm2'
     * has the following description: Parm 2 for the edit rule.
     * 
     * @param editParm2 the value of field 'editParm2'.
     */
    public void setEditParm2(java.lang.String editParm2)
    {
        this._editParm2 = editParm2;
    } //-- void setEditParm2(java.lang.String) 

    /**
     * Sets the value of field 'editRule'. The field 'editRule' has
     * the following description: Edit Rule
     * 
     * @param editRule the value of field 'editRule'.
     */
    public void setEditRule(java.lang.String editRule)
    {
        this._editRule = editRule;
    } //-- void setEditRule(java.lang.String) 

    /**
     * Sets the value of field 'editRuleFunction'. The field
     * 'editRuleFunction' has the following description: Edit Rule
     * Function
     * 
     * @param editRuleFunction the value of field 'editRuleFunction'
     */
    public void setEditRuleFunction(java.lang.String editRuleFunction)
    {
        this._editRuleFunction = editRuleFunction;
    } //-- void setEditRuleFunction(java.lang.String) 

    /**
     * Sets the value of field 'errorLevel'. The field 'errorLevel'
     * has the following description: Error Level
     * 
     * @param errorLevel the value of field 'errorLevel'.
     */
    public void setErrorLevel(java.lang.String errorLevel)
    {
        this._errorLevel = errorLevel;
    } //-- void setErrorLevel(java.lang.String) 

    /**
     * Sets the value of field 'glossaryClass'. The field
     * 'glossaryClass' has the following description: Glossary
     * class.
     * 
     * @param glossaryClass the value of field 'glossaryClass'.
     */
    public void setGlossaryClass(java.lang.String glossaryClass)
    {
        this._glossaryClass = glossaryClass;
    } //-- void setGlossaryClass(java.lang.String) 

    /**
     * Sets the value of field 'isCurrency'. The field 'isCurrency'
     * has the following description: Is this data item a currency
     * 
     * @param isCurrency the value of field 'isCurrency'.
     */
    public void setIsCurrency(boolean isCurrency)
    {
        this._isCurrency = isCurrency;
        // The setter marks the field present, even for false.
        this._has_isCurrency = true;
    } //-- void setIsCurrency(boolean) 

    /**
     * Sets the value of field 'length'. The field 'length' has the
     * following description: Field usage length
     * 
     * @param length the value of field 'length'.
     */
    public void setLength(int length)
    {
        this._length = length;
        // The setter marks the field present. Negative or zero lengths are stored as given.
        this._has_length = true;
    } //-- void setLength(int) 

    /**
     * Sets the value of field 'longName'. The field 'longName' has
     * the following description: Long Name
     * 
     * @param longName the value of field 'longName'.
     */
    public void setLongName(java.lang.String longName)
    {
        this._longName = longName;
    } //-- void setLongName(java.lang.String) 

    /**
     * Sets the value of field 'nextNumberIndex'. The field
     * 'nextNumberIndex' has the following description: Next Number
     * Index
     * 
     * @param nextNumberIndex the value of field 'nextNumberIndex'.
     */
    public void setNextNumberIndex(int nextNumberIndex)
    {
        this._nextNumberIndex = nextNumberIndex;
        // The setter marks the field present. No range check is made.
        this._has_nextNumberIndex = true;
    } //-- void setNextNumberIndex(int) 

    /**
     * Sets the value of field 'nextNumberSystemCode'. The field
     * 'nextNumberSystemCode' has the following description: Next
     * number System Code
     * 
     * @param nextNumberSystemCode the value of field
     * 'nextNumberSystemCode'.
     */
    public void setNextNumberSystemCode(java.lang.String nextNumberSystemCode)
    {
        this._nextNumberSystemCode = nextNumberSystemCode;
    } //-- void setNextNumberSystemCode(java.lang.String) 

    /**
     * Sets the value of field 'searchFormID'. The field
     * 'searchFormID' has the following description: Search form ID
     * 
     * @param searchFormID the value of field 'searchFormID'.
     */
    public void setSearchFormID(java.lang.String searchFormID)
    {
        this._searchFormID = searchFormID;
    } //-- void setSearchFormID(java.lang.String) 

    /**
     * Sets the value of field 'systemCode'. The field 'systemCode'
     * has the following description: System Code of this item
     * 
     * @param systemCode the value of field 'systemCode'.
     */
    public void setSystemCode(java.lang.String systemCode)
    {
        this._systemCode = systemCode;
    } //-- void setSystemCode(java.lang.String) 

    /**
     * Sets the value of field 'type'. The field 'type' has the
     * following description: Type.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(java.lang.String type)
    {
        this._type = type;
    } //-- void setType(java.lang.String) 

    /**
     * Sets the value of field 'upperCaseOnly'. The field
     * 'upperCaseOnly' has the following description: Upper case
     * only.
     * 
     * @param upperCaseOnly the value of field 'upperCaseOnly'.
     */
    public void setUpperCaseOnly(boolean upperCaseOnly)
    {
        this._upperCaseOnly = upperCaseOnly;
        // The setter marks the field present, even for false.
        this._has_upperCaseOnly = true;
    } //-- void setUpperCaseOnly(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared as Object, so callers must cast. The cast throws ClassCastException if the
        // unmarshalled root is not a DataItem.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call and checks this object against its Castor class
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
