/*
 * Wraps a ByteBuffer region holding dictionary override settings and exposes it through typed
 * getters and setters that read and write the buffer in place. There are two int flags, unsigned
 * word and dword values, nine fixed-length strings and a NID. The constructor builds them from the
 * spec buffer in declaration order and then dumps their values. getUnknownFieldSize gives the
 * padded size of each string field, and getFieldValue lets reflective code read the
 * package-private fields.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * The implementation of the DD overrides.  Documentation for the IDdOverrides
 * interface should be reviewed when making any changes to this class.
 */
public class DdOverridesBbImpl extends MDObjBbImpl implements IDdOverrides 
{
	/**
	 * Used for the constructor's debug message and for the severe log written when a field lookup
	 * fails.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(DdOverridesBbImpl.class.getName());
	
	// = Start attributes declarations.
	SpecFieldInt bAllowBlank;
	SpecFieldInt bUpperCaseOnly;
	SpecFieldUShort nDispDecimals;
	SpecFieldUInt idEditBhvr;
	SpecFieldUInt idDispBhvr;
	SpecFieldUShort nNextNumberIndex;
	/**
	 * Every string field's reported size in getUnknownFieldSize is its length plus that length
	 * plus 2, for example 40 gives 40+42 = 82.
	 */
	SpecFieldString szDfltValue;
	SpecFieldString szNextNumberSystem;
	SpecFieldString szEditRule;
	SpecFieldString szEditParm1;
	SpecFieldString szEditParm2;
	SpecFieldString szDispRule;
	SpecFieldString szDispParm;
	SpecFieldString szEditBhvrFunction;
	SpecFieldString szDispBhvrFunction;
	SpecFieldNID szSearchForm;
	// = End attributes declarations.

	public DdOverridesBbImpl(ByteBuffer b)
	{
		super(b);
		// Must follow super(b), because setup reads the buffer through getSpecData().
		setupStructureAttributes();
		// The message is written only when debug logging is enabled.
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "DdOverridesBbImpl(ByteBuffer data) is called." ,null, null, null);
		}
	}
	
	@Override
	protected  void setupStructureAttributes()
	{
		ByteBuffer specData = getSpecData();
		bAllowBlank = new SpecFieldInt(specData);  // 0 for False, non-zero for True.
		bUpperCaseOnly = new SpecFieldInt(specData); // 0 for False, non-zero for True.
		nDispDecimals = new SpecFieldUShort(specData); // WORD.
		idEditBhvr = new SpecFieldUInt(specData); // DWORD.  
		idDispBhvr = new SpecFieldUInt(specData); // DWORD.  
		nNextNumberIndex = new SpecFieldUShort(specData); // WORD.
		// Each length passed here must match that field's entry in getUnknownFieldSize, which
		// hard-codes the same numbers.
		szDfltValue = new SpecFieldString(40, specData);
		szNextNumberSystem = new SpecFieldString(4, specData);
		szEditRule = new SpecFieldString(6, specData);
		szEditParm1 = new SpecFieldString(40, specData);
		szEditParm2 = new SpecFieldString(40, specData);
		szDispRule = new SpecFieldString(6, specData);
		szDispParm = new SpecFieldString(40, specData);
		szEditBhvrFunction = new SpecFieldString(32, specData);
		szDispBhvrFunction = new SpecFieldString(32, specData);
		szSearchForm = new SpecFieldNID(specData);
		// Dumps the values only after every field has been built.
		dumpFieldValues();
	}
	
	/**
	 * @param field - is the field on this class to check.
	 * @return the size (with padding) of the field value.
	 */
	public static int getUnknownFieldSize(Field field) 
	{
		try {
			if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szDfltValue"))) {
				// The comparisons run in order, and the first match returns; the ints, unsigned
				// values and NID are not listed.
				return 40+42;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szNextNumberSystem"))) {
				return 4+6;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szEditRule"))) {
				return 6+8;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szEditParm1"))) {
				return 40+42;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szEditParm2"))) {
				return 40+42;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szDispRule"))) {
				return 6+8;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szDispParm"))) {
				return 40+42;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szEditBhvrFunction"))) {
				return 32+34;
			} else if (field.equals(DdOverridesBbImpl.class.getDeclaredField("szDispBhvrFunction"))) {
				return 32+34;
			}
		} catch (NoSuchFieldException nsfe) {
			AssertionError ea = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ea);
			throw ea;
		}
		// A field with no entry above, such as bAllowBlank or szSearchForm, ends here with an
		// AssertionError.
		throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	/**
	 * Returns the value of the given field on this object.
	 */
	@Override
	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		// Kept in this class so the reflective access check is made against it, the class that
		// declares the fields.
		return field.get(this);
	}
	
	public DefaultValue getDefaultValue()
	{
		return new DefaultValue(szDfltValue.toString());
	}

	public UnsignedInt getDispBhvr() {
		return new UnsignedInt(idDispBhvr.getValue());
	}

	public FunctionName getDispBhvrFunction() {
		return new FunctionName(szDispBhvrFunction.toString());
	}

	public DispParm getDispParm() {
		return new DispParm(szDispParm.toString());
	}

	public DispRule getDispRule()
	{
		return new DispRule(szDispRule.toString());
	}

	public UnsignedShort getDisplayDecimals() {
		return new UnsignedShort(nDispDecimals.getValue());
	}

	public UnsignedInt getEditBhvr() {
		return new UnsignedInt(idEditBhvr.getValue());
	}

	public FunctionName getEditBhvrFunction() {
		return new FunctionName(szEditBhvrFunction.toString());
	}

	public EditParm getEditParm1() {
		return new EditParm(szEditParm1.toString());
	}

	public EditParm getEditParm2() {
		return new EditParm(szEditParm2.toString());
	}

	public EditRule getEditRule() {
		return new EditRule(szEditRule.toString());
	}

	public UnsignedShort getNextNumberIndex() {
		return new UnsignedShort(nNextNumberIndex.getValue());
	}

	public NextNumberSystem getNextNumberSystem() {
		return new NextNumberSystem(szNextNumberSystem.toString());
	}

	public NID getSearchForm() 
	{
		// A null string from the NID field gives a null result; otherwise the text is parsed with
		// the no-throw factory, and toString is called twice.
		if (null != szSearchForm.toString() ) {
			return NID.createNIDNoThrow(szSearchForm.toString());
		}
		else {
			return null;
		}
	}

	public boolean isBlankAllowed() {
		// Any non-zero value counts as true, so both 1 and -1 read as allowed.
		if (0 == bAllowBlank.getValue()) { 
			return false;
		} else {
			return true;
		}
	}

	public void setDefaultValue(DefaultValue value) {
		szDfltValue.setString(value.toString());
	}

	public void setDispBhvr(UnsignedInt id) {
		idDispBhvr.setValue(id.toLong());
	}

	public void setDispBhvrFunction(FunctionName name) {
		szDispBhvrFunction.setString(name.toString());
	}

	public void setDispParm(DispParm parm) {
		szDispParm.setString(parm.toString());
	}

	public void setDispRule(DispRule rule) {
		szDispRule.setString(rule.toString());
	}

	public void setDisplayDecimals(UnsignedShort decimals) {
		// Stores the int form of the unsigned value in the word field.
		nDispDecimals.setValue(decimals.toInt());
	}

	public void setEditBhvr(UnsignedInt id) {
		idEditBhvr.setValue(id.toLong());
	}

	public void setEditBhvrFunction(FunctionName function) {
		szEditBhvrFunction.setString(function.toString());
	}

	public void setEditParm1(EditParm parm) {
		szEditParm1.setString(parm.toString());
	}

	public void setEditParm2(EditParm parm) {
		szEditParm2.setString(parm.toString());
	}

	public void setEditRule(EditRule rule) {
		szEditRule.setString(rule.toString());
	}

	public void setIsBlankAllowed(boolean isAllowed) {
		// Writes exactly 0 or 1, so a stored value such as 5 becomes 1 after reading it and
		// setting it again.
		if (false == isAllowed) { 
			bAllowBlank.setValue(0);
		} else {
			bAllowBlank.setValue(1);
		}
	}

	public void setNextNumberIndex(UnsignedShort index) {
		nNextNumberIndex.setValue(index.toInt());
	}

	public void setNextNumberSystem(NextNumberSystem system) {
		szNextNumberSystem.setString(system.toString());
	}

	public void setSearchForm(NID form) {
		szSearchForm.setNID(form);
	}

	public void setUpperCaseOnly(boolean isUpperCaseOnly) {
		if (false == isUpperCaseOnly) { 
			bUpperCaseOnly.setValue(0);
		} else { 
			bUpperCaseOnly.setValue(1);
		}
	}

	/**
	 * Follows the same zero or non-zero rule as isBlankAllowed.
	 */
	public boolean upperCaseOnly() {
		if ( 0 == bUpperCaseOnly.getValue() ) { 
			return false;
		} else { 
			return true;
		}
	}
}
