/*
 * Adapts a generated DdOverrides object to the IDdOverrides interface, so callers read and edit
 * overrides as typed values while the wrapped object stays what getCastorObject returns. Each
 * getter wraps the stored field in a new typed value on every call. Each setter unwraps its value
 * back into the string, int, long or boolean field. Setters drop a field instead of keeping its
 * empty value: false for the flags, 0 for the numbers, and null or an empty string for the text
 * fields, which are then set to null.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides;

/**
 * Holds no state of its own beyond the single wrapped object, so two wrappers built on the same
 * DdOverrides see each other's changes.
 */
public class DdOverridesCbImpl implements IDdOverrides, ICastorWrapper{

    /**
     * The castor DD_OVERRIDES object wrapped by this impl object.
     */
    private DdOverrides mDdOverrides = null;
    
    /**
     * Default constructor
     */
    public DdOverridesCbImpl(){
        // Starts from a newly built generated object, so each getter reports what that class gives
        // for a field that was never set.
        mDdOverrides = new DdOverrides();
    }
    
    /**
     * Constructor
     * @param ddOverrides - Castor DD_OVERRIDES
     */
    public DdOverridesCbImpl(DdOverrides ddOverrides){
        // Wraps the caller's object itself, not a copy, so edits made here show through the
        // caller's reference; the argument is not checked for null.
        mDdOverrides = ddOverrides;
    }
    
    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#isBlankAllowed()
     */
    public boolean isBlankAllowed() {
        return mDdOverrides.getBAllowBlank();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setIsBlankAllowed(boolean)
     */
    public void setIsBlankAllowed(boolean allowBlank) {
        // The value is set first and, when false, deleted again, so false leaves the field absent
        // rather than written; true stays stored.
        mDdOverrides.setBAllowBlank(allowBlank);
        // if "false", remove from XML
        if (!allowBlank)
        	mDdOverrides.deleteBAllowBlank();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#upperCaseOnly()
     */
    public boolean upperCaseOnly() {
        return mDdOverrides.getBUpperCaseOnly();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setUpperCaseOnly(boolean)
     */
    public void setUpperCaseOnly(boolean upperCase) {
        // Same set-then-delete order as setIsBlankAllowed: only true remains in the object.
        mDdOverrides.setBUpperCaseOnly(upperCase);
        // if "false", remove from XML
        if (!upperCase)
        	mDdOverrides.deleteBUpperCaseOnly();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getDisplayDecimals()
     */
    public UnsignedShort getDisplayDecimals() {
        // Wraps the stored int in a new UnsignedShort on each call, so changing the returned
        // object does not touch the stored field.
        return new UnsignedShort(mDdOverrides.getNDispDecimals());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setDisplayDecimals(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
     */
    public void setDisplayDecimals(UnsignedShort decimals) {
        // decimals must not be null, since toInt is called on it; 2 is kept as 2, but 0 is written
        // and then deleted, leaving the field absent.
        mDdOverrides.setNDispDecimals(decimals.toInt());
        // if "0", remove from XML
        if (decimals.toInt() == 0)
        	mDdOverrides.deleteNDispDecimals();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getEditBhvr()
     */
    public UnsignedInt getEditBhvr() {
        // Stored as a long and wrapped in a fresh UnsignedInt per call.
        return new UnsignedInt(mDdOverrides.getIdEditBhvr());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setEditBhvr()
     */
    public void setEditBhvr(UnsignedInt editBhvr) {
        // Passing an UnsignedInt of 0 sets and then deletes the field; any other value, for
        // example 7, is kept as 7L. The argument must not be null.
        mDdOverrides.setIdEditBhvr(editBhvr.toLong());
        // if "0", remove from XML
        if (editBhvr.toLong() == 0)
        	mDdOverrides.deleteIdEditBhvr();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getDispBhvr()
     */
    public UnsignedInt getDispBhvr() {
        // Stored as a long and wrapped in a fresh UnsignedInt per call, as in getEditBhvr.
        return new UnsignedInt(mDdOverrides.getIdDispBhvr());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setDispBhvr()
     */
    public void setDispBhvr(UnsignedInt dispBhvr) {
        // Follows setEditBhvr for the display behavior: 0 removes the field and any other value is
        // stored.
        mDdOverrides.setIdDispBhvr(dispBhvr.toLong());
        // if "0", remove from XML
        if (dispBhvr.toLong() == 0)
        	mDdOverrides.deleteIdDispBhvr();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getNextNumberIndex()
     */
    public UnsignedShort getNextNumberIndex() {
        // Wraps the stored int in a fresh UnsignedShort per call.
        return new UnsignedShort(mDdOverrides.getNNextNumberIndex());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setNextNumberIndex()
     */
    public void setNextNumberIndex(UnsignedShort nextNumberIndex) {
        // 0 removes the next number index; a value such as 3 is stored as 3. The argument must not
        // be null.
        mDdOverrides.setNNextNumberIndex(nextNumberIndex.toInt());
        // if "0", remove from XML
        if (nextNumberIndex.toInt() == 0)
        	mDdOverrides.deleteNNextNumberIndex();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getDefaultValue()
     */
    public IDdOverrides.DefaultValue getDefaultValue() {
        // The stored string may be null after setDefaultValue cleared it; it is passed to the
        // DefaultValue constructor as it is.
        return new IDdOverrides.DefaultValue(mDdOverrides.getSzDfltValue());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setDefaultValue()
     */
    public void setDefaultValue(IDdOverrides.DefaultValue dfltValue){
        // Null and empty values both clear the field to null, so they read back alike. A non-empty
        // value such as "A" is stored unchanged, and a blank " " is also kept, since only the
        // length is checked.
        if (dfltValue != null && dfltValue.toString().length() > 0) 
            mDdOverrides.setSzDfltValue(dfltValue.toString());
        else
           mDdOverrides.setSzDfltValue(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getNextNumberSystem()
     */
    public IDdOverrides.NextNumberSystem getNextNumberSystem() {
        // Passes the stored string, which may be null, to a new NextNumberSystem.
        return new IDdOverrides.NextNumberSystem(mDdOverrides.getSzNextNumberSystem());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setNextNumberSystem()
     */
    public void setNextNumberSystem(IDdOverrides.NextNumberSystem nnSys) {
        // Same clearing rule as setDefaultValue: null or an empty string stores null.
        if (nnSys != null && nnSys.toString().length() > 0) 
            mDdOverrides.setSzNextNumberSystem(nnSys.toString());
        else
           mDdOverrides.setSzNextNumberSystem(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getEditRule()
     */
    public IDdOverrides.EditRule getEditRule() {
        // Passes the stored edit rule string, possibly null, to a new EditRule.
        return new IDdOverrides.EditRule(mDdOverrides.getSzAS400EditRule());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setEditRule()
     */
    public void setEditRule(IDdOverrides.EditRule editRule) {
        // Null or an empty string clears the edit rule to null; anything else is stored as its
        // string.
        if (editRule != null && editRule.toString().length() > 0) 
            mDdOverrides.setSzAS400EditRule(editRule.toString());
        else
           mDdOverrides.setSzAS400EditRule(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getEditParm1()
     */
    public IDdOverrides.EditParm getEditParm1() {
        // Reads the first edit parameter into a new EditParm on each call.
        return new IDdOverrides.EditParm(mDdOverrides.getSzAS400EditParm1());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setEditParm1()
     */
    public void setEditParm1(IDdOverrides.EditParm editParm1) {
        // Null or an empty string clears the first edit parameter.
        if (editParm1 != null && editParm1.toString().length() > 0) 
            mDdOverrides.setSzAS400EditParm1(editParm1.toString());
        else
           mDdOverrides.setSzAS400EditParm1(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getEditParm2()
     */
    public IDdOverrides.EditParm getEditParm2() {
        // Reads the second edit parameter into a new EditParm; it is separate from the first.
        return new IDdOverrides.EditParm(mDdOverrides.getSzAS400EditParm2());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setEditParm2()
     */
    public void setEditParm2(IDdOverrides.EditParm editParm2) {
        // Null or an empty string clears the second edit parameter; the first is unaffected.
        if (editParm2 != null && editParm2.toString().length() > 0) 
            mDdOverrides.setSzAS400EditParm2(editParm2.toString());
        else
           mDdOverrides.setSzAS400EditParm2(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getDispRule()
     */
    public IDdOverrides.DispRule getDispRule() {
        // Passes the stored display rule, possibly null, to a new DispRule.
        return new IDdOverrides.DispRule(mDdOverrides.getSzAS400DispRule());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setDispRule()
     */
    public void setDispRule(IDdOverrides.DispRule dispRule) {
        // Null or an empty string clears the display rule to null.
        if (dispRule != null && dispRule.toString().length() > 0) 
            mDdOverrides.setSzAS400DispRule(dispRule.toString());
        else
           mDdOverrides.setSzAS400DispRule(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getDispParm()
     */
    public IDdOverrides.DispParm getDispParm() {
        // Passes the stored display parameter, possibly null, to a new DispParm.
        return new IDdOverrides.DispParm(mDdOverrides.getSzAS400DispParm());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setDispParm()
     */
    public void setDispParm(IDdOverrides.DispParm dispParm) {
        // Null or an empty string clears the display parameter to null.
        if (dispParm != null && dispParm.toString().length() > 0) 
            mDdOverrides.setSzAS400DispParm(dispParm.toString());
        else
           mDdOverrides.setSzAS400DispParm(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getEditBhvrFunction()
     */
    public FunctionName getEditBhvrFunction() {
        // Wraps the stored edit behavior function name in a new FunctionName per call.
        return new FunctionName(mDdOverrides.getSzEditBhvrFunction());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setEditBhvrFunction(com.drarirex.pt.e1.base.metadata.types.FunctionName)
     */
    public void setEditBhvrFunction(FunctionName szEditBhvrFunction) {
        // Null or an empty name clears the field to null; otherwise the name's string is stored.
        if (szEditBhvrFunction != null && szEditBhvrFunction.toString().length() > 0) 
            mDdOverrides.setSzEditBhvrFunction(szEditBhvrFunction.toString());
        else
           mDdOverrides.setSzEditBhvrFunction(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getDispBhvrFunction()
     */
    public FunctionName getDispBhvrFunction() {
        // Wraps the stored display behavior function name in a new FunctionName per call.
        return new FunctionName(mDdOverrides.getSzDispBhvrFunction());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setDispBhvrFunction(com.drarirex.pt.e1.base.metadata.types.FunctionName)
     */
    public void setDispBhvrFunction(FunctionName functionName) {
        // Null or an empty name clears the display behavior function to null.
        if (functionName != null && functionName.toString().length() > 0) 
            mDdOverrides.setSzDispBhvrFunction(functionName.toString());
        else
           mDdOverrides.setSzDispBhvrFunction(null);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#getSearchForm()
     */
    public NID getSearchForm() {
        // Hands the stored search form string to NID.createNIDNoThrow; the string may be null
        // after setSearchForm(null).
        return NID.createNIDNoThrow(mDdOverrides.getSzSearchForm());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IDdOverrides#setSearchForm()
     */
    public void setSearchForm(NID searchForm) {
        // Unlike the text setters, only null clears the field; a NID whose string is empty is
        // still stored as that string.
        if (searchForm != null) 
            mDdOverrides.setSzSearchForm(searchForm.toString());
        else
        	mDdOverrides.setSzSearchForm(null);
    }

    
    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
     */
    public Object getCastorObject() {
        // Returns the live wrapped object, so marshalling it reflects every setter call made so
        // far.
        return mDdOverrides;
    }
    
    
    
}
