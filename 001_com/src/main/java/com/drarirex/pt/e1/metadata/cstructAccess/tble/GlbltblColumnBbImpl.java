/*
 * Reads and writes one table-column record held in a ByteBuffer. It exposes the record as an
 * ITableColumn and, through getDDict, as a data dictionary setter. setupStructureAttributes lays a
 * typed spec-field object over the spec buffer for each record member. Every getter and setter, in
 * the outer class and in DDDictImpl, then goes straight through those objects, so both views share
 * one set of fields. Attributes the record has no field for, such as table name, sequence number,
 * upper case, allow blank, descriptions and control text, throw UnsupportedOperationException.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDictSetter;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString10;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString30;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString32;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString4;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString40;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString6;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class GlbltblColumnBbImpl extends MDObjBbImpl implements ITableColumn
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(GlbltblColumnBbImpl.class.getName());

	/**
	 * Never returns. It wraps the field name in an AssertionError, logs it at severe level under
	 * the METADATA component, then throws that same error.
	 */
	public static int getUnknownFieldSize(final Field _field)
	{
		final AssertionError e =
			new AssertionError((new StringBuilder()).append(
				"GlbltblColumnBbImpl.getUnknownFieldSize() called for field ").append(_field.getName()).append(
				", not implemented.").toString());
		sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, e);
		throw e;
	}

	public static int[] getComplexTypeFieldAndAlignmentSize(final Field arg0)
	{
		return null;
	}

	private SpecFieldUInt mDontUseAnyMore1;

	private SpecFieldString30 mSQLName;

	private SpecFieldString4 mSystemCode;

	private SpecFieldUInt mEverestType;

	private SpecFieldUInt mLength;

	private SpecFieldUShort mDecimals;

	private SpecFieldUShort mDispDecimals;

	private SpecFieldString40 mDfltValue;

	private SpecFieldString6 mAS400EditRule;

	private SpecFieldString40 mAS400EditParm1;

	private SpecFieldString40 mAS400EditParm2;

	private SpecFieldString6 mAS400DispRule;

	private SpecFieldString40 mAS400DispParm;

	private SpecFieldUInt mIdEditBhvr;

	private SpecFieldUInt mDontUseAnyMore2;

	private SpecFieldUInt mIdDispBhvr;

	private SpecFieldUShort mNextNumberIndex;

	private SpecFieldString4 mNextNumberSystem;

	private SpecFieldUInt mIdStyle;

	/**
	 * Holds the dictionary name. getColumnAlias, setColumnAlias, setDictName and getDictName all
	 * use this one field, so the column alias and the dictionary name are always the same value.
	 */
	private SpecFieldNID mDict;

	private SpecFieldChar mCanHaveSecurity;

	private SpecFieldInt mCurrency;

	//non-zero marks the column as special
	private SpecFieldChar mSpecial;

	private SpecFieldChar mType;

	private SpecFieldString10 mAS400Class;

	private SpecFieldString40 mLongName;

	private SpecFieldNID mSearchFormName;

	private SpecFieldString32 mEditRuleBFName;

	private SpecFieldString32 mDispRuleBFName;

	private SpecFieldChar mGlossaryGroup;

	private SpecFieldChar mErrorLevel;

	private SpecFieldUInt mParent;

	private SpecFieldUShort mControlType;

	private SpecFieldChar mReserved1;

	private SpecFieldChar mReserved2;

	private SpecFieldChar mReserved3;

	private SpecFieldUInt mBehavior;

	private SpecFieldUInt mDontUseAnyMore3;

	private SpecFieldNID mDsTmplName;

	/**
	 * Inner view over this record's fields, handed out by getDDict. DDDictImpl has no fields of
	 * its own, so one instance serves for the life of the column.
	 */
	private DDDictImpl mDictImpl;

	/**
	 * Reads an existing record, so the fields are laid over the buffer and nothing is cleared.
	 */
	public GlbltblColumnBbImpl(final ByteBuffer _buf)
	{
		super(_buf);

		mDictImpl = new DDDictImpl();
		setupStructureAttributes();
	}

	/**
	 * Builder path. The column is used here only as a non-null flag that makes
	 * setupStructureAttributes zero the obsolete, parent and reserved fields; none of its values
	 * are copied in this constructor.
	 */
	public GlbltblColumnBbImpl(final ByteBuffer _buf, final ITableColumn _col)
	{
		super(_buf);

		mDictImpl = new DDDictImpl();
		setupStructureAttributes(_col);
	}

	/**
	 * Because Field.get is called from inside this class, it can read the private spec fields
	 * without setAccessible.
	 */
	protected Object getFieldValue(final Field _field) throws IllegalAccessException
	{
		return _field.get(this);
	}

	protected void setupStructureAttributes()
	{
		setupStructureAttributes(null);
	}

	protected void setupStructureAttributes(final ITableColumn _builderInput)
	{
		// Each spec field is built over this one buffer, in the same sequence as the fields are
		// declared above.
		final ByteBuffer _spec = this.getSpecData();
		mDontUseAnyMore1 = new SpecFieldUInt(_spec);
		mSQLName = new SpecFieldString30(_spec);
		mSystemCode = new SpecFieldString4(_spec);
		mEverestType = new SpecFieldUInt(_spec);
		mLength = new SpecFieldUInt(_spec);
		mDecimals = new SpecFieldUShort(_spec);
		mDispDecimals = new SpecFieldUShort(_spec);
		mDfltValue = new SpecFieldString40(_spec);
		mAS400EditRule = new SpecFieldString6(_spec);
		mAS400EditParm1 = new SpecFieldString40(_spec);
		mAS400EditParm2 = new SpecFieldString40(_spec);
		mAS400DispRule = new SpecFieldString6(_spec);
		mAS400DispParm = new SpecFieldString40(_spec);
		mIdEditBhvr = new SpecFieldUInt(_spec);
		mDontUseAnyMore2 = new SpecFieldUInt(_spec);
		mIdDispBhvr = new SpecFieldUInt(_spec);
		mNextNumberIndex = new SpecFieldUShort(_spec);
		mNextNumberSystem = new SpecFieldString4(_spec);
		mIdStyle = new SpecFieldUInt(_spec);
		mDict = new SpecFieldNID(_spec);
		mCanHaveSecurity = new SpecFieldChar(_spec);
		mCurrency = new SpecFieldInt(_spec);
		mSpecial = new SpecFieldChar(_spec);
		mType = new SpecFieldChar(_spec);
		mAS400Class = new SpecFieldString10(_spec);
		mLongName = new SpecFieldString40(_spec);
		mSearchFormName = new SpecFieldNID(_spec);
		mEditRuleBFName = new SpecFieldString32(_spec);
		mDispRuleBFName = new SpecFieldString32(_spec);
		mGlossaryGroup = new SpecFieldChar(_spec);
		mErrorLevel = new SpecFieldChar(_spec);
		mParent = new SpecFieldUInt(_spec);
		mControlType = new SpecFieldUShort(_spec);
		mReserved1 = new SpecFieldChar(_spec);
		mReserved2 = new SpecFieldChar(_spec);
		mReserved3 = new SpecFieldChar(_spec);
		mBehavior = new SpecFieldUInt(_spec);
		mDontUseAnyMore3 = new SpecFieldUInt(_spec);
		mDsTmplName = new SpecFieldNID(_spec);

		//when building from a column, clear the obsolete and reserved fields
		if (_builderInput != null)
		{
			// mParent is zeroed along with the obsolete and reserved fields.
			mDontUseAnyMore1.setValue(0L);
			mDontUseAnyMore2.setValue(0L);
			mParent.setValue(0L);
			mReserved1.setChar('\0');
			mReserved2.setChar('\0');
			mReserved3.setChar('\0');
			mDontUseAnyMore3.setValue(0L);
		}
	}

	public static int calcNeededBufferSize(final ITableColumn _unused1, final int _param)
	{
		// The column argument is ignored. The size depends only on this class and _param, which
		// are passed to the base getNeededBufferSize.
		return getNeededBufferSize(GlbltblColumnBbImpl.class, _param);
	}

	public void setColumnName(final ITableColumn.SQLColumnName _sqlColName)
	{
		// Only this overload rejects null; setColumnName(String) passes its argument straight to
		// the field.
		if (_sqlColName == null)
		{
			throw new IllegalArgumentException("sqlColName cannot be null.");
		}

		mSQLName.setString(_sqlColName.toString());
	}

	public boolean isSpecial()
	{
		boolean bool = false;
		// Any non-zero char counts as special, not only the 1 that setSpecial writes. For example,
		// a stored 'X' also reads as true.
		if (mSpecial.getChar() != '\0')
		{
			bool = true;
		}
		return bool;
	}

	public void setSpecial(final boolean _special)
	{
		int val = 0;
		if (_special)
		{
			val = 1;
		}
		mSpecial.setChar((char) val);
	}

	public boolean hasSecurity()
	{
		boolean bool = false;
		if (mCanHaveSecurity.getChar() == 'Y')
		{
			bool = true;
		}
		return bool;
	}

	public void setSecurity(final boolean _checkSecurity)
	{
		// 89 is the char code of 'Y', the only value hasSecurity reads as true; false writes 78,
		// which is 'N'.
		int val = 78;
		if (_checkSecurity)
		{
			val = 89;
		}
		mCanHaveSecurity.setChar((char) val);
	}

	public IDDictSetter getDDict()
	{
		return mDictImpl;
	}

	public String getTableName()
	{
		// No field of this record holds a table name, so the table name cannot be read or set
		// here; the same holds for the sequence number below.
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public String getColumnAlias()
	{
		// Reads the same mDict field that DDDictImpl.setDictName writes.
		return mDict.toString();
	}

	public String getColumnName()
	{
		return mSQLName.toString();
	}

	public int getSequenceNumber()
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public void setTableName(final NID _tabName)
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public void setColumnAlias(final NID _mAlias)
	{
		mDict.setNID(_mAlias);
	}

	public void setColumnName(final String _colName)
	{
		mSQLName.setString(_colName);
	}

	public void setSequenceNumber(final short _seqNo)
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	/**
	 * Writes go straight into the enclosing column's spec fields, so a change made through
	 * getDDict() changes the column record itself.
	 */
	private class DDDictImpl implements IDDictSetter
	{
		public void setDictName(final NID _dict)
		{
			if (_dict == null)
			{
				throw new IllegalArgumentException("dict cannot be null");
			}
			mDict.setNID(_dict);
		}

		public void setLongname(final IDDictSetter.DDLongName _typedLongName)
		{
			if (_typedLongName == null)
			{
				throw new IllegalArgumentException("Long name cannot be null.");
			}
			mLongName.setString(_typedLongName.toString());
		}

		public void setSystemCode(final SystemCode _systemCode)
		{
			// A null system code is handed on to the field as null rather than rejected. The other
			// optional string setters below follow the same pattern.
			if (_systemCode != null)
			{
				mSystemCode.setString(_systemCode.toString());
			}
			else
			{
				mSystemCode.setString(null);
			}
		}

		public void setJdeEVDT(final JdeEVDT _jdeEVDT)
		{
			// Unlike the string setters, this setter and the numeric ones below call a method on
			// their argument, so a null argument throws NullPointerException.
			mEverestType.setValue(_jdeEVDT.toInt());
		}

		public void setLength(final int _length)
		{
			mLength.setValue(_length);
		}

		public void setDecimals(final UnsignedShort _decimals)
		{
			mDecimals.setValue(_decimals.toInt());
		}

		public void setDispDecimals(final UnsignedShort _dispDecimals)
		{
			mDispDecimals.setValue(_dispDecimals.toInt());
		}

		public void setSearchFormName(final NID _searchFormName)
		{
			mSearchFormName.setNID(_searchFormName);
		}

		public void setNextNumberIndex(final UnsignedShort _nextNumberIndex)
		{
			mNextNumberIndex.setValue(_nextNumberIndex.toInt());
		}

		public void setNextNumberSystem(final SystemCode _nextNumberSystem)
		{
			if (_nextNumberSystem != null)
			{
				mNextNumberSystem.setString(_nextNumberSystem.toString());
			}
			else
			{
				mNextNumberSystem.setString(null);
			}
		}

		public void setUpperCase(final boolean _isUpperCase)
		{
			throw new UnsupportedOperationException("tagTAMCOL does not store the 'allow upper case' DD attribute.");
		}

		public void setAllowsBlank(final boolean _allowsBlank)
		{
			throw new UnsupportedOperationException("tagTAMCOL does not store the 'allow blank' DD attribute.");
		}

		public void setDefaultValue(final IDdOverrides.DefaultValue _defaultValue)
		{
			if (_defaultValue != null)
			{
				mDfltValue.setString(_defaultValue.toString());
			}
			else
			{
				mDfltValue.setString(null);
			}
		}

		public void setEditRule(final IDdOverrides.EditRule _editRule)
		{
			if (_editRule != null)
			{
				mAS400EditRule.setString(_editRule.toString());
			}
			else
			{
				mAS400EditRule.setString(null);
			}
		}

		public void setEditParm1(final IDdOverrides.EditParm _editParm1)
		{
			if (_editParm1 != null)
			{
				mAS400EditParm1.setString(_editParm1.toString());
			}
			else
			{
				mAS400EditParm1.setString(null);
			}
		}

		public void setEditParm2(final IDdOverrides.EditParm _editParm2)
		{
			if (_editParm2 != null)
			{
				mAS400EditParm2.setString(_editParm2.toString());
			}
			else
			{
				mAS400EditParm2.setString(null);
			}
		}

		public void setEditRuleBFName(final FunctionName _editRuleBfName)
		{
			if (_editRuleBfName != null)
			{
				mEditRuleBFName.setString(_editRuleBfName.toString());
			}
			else
			{
				mEditRuleBFName.setString(null);
			}
		}

		public void setDisplayRule(final IDdOverrides.DispRule _displayRule)
		{
			if (_displayRule != null)
			{
				mAS400DispRule.setString(_displayRule.toString());
			}
			else
			{
				mAS400DispRule.setString(null);
			}
		}

		public void setDisplayParm(final IDdOverrides.DispParm _displayParm)
		{
			if (_displayParm != null)
			{
				mAS400DispParm.setString(_displayParm.toString());
			}
			else
			{
				mAS400DispParm.setString(null);
			}
		}

		public void setDisplayRuleBFName(final FunctionName _displayRuleBfName)
		{
			if (_displayRuleBfName != null)
			{
				mDispRuleBFName.setString(_displayRuleBfName.toString());
			}
			else
			{
				mDispRuleBFName.setString(null);
			}
		}

		public void setCanHaveSecurity(final boolean _canHaveSecurity)
		{
			// Delegates so that the 'Y'/'N' encoding is written in one place only, setSecurity.
			GlbltblColumnBbImpl.this.setSecurity(_canHaveSecurity);
		}

		public void setType(final char _type)
		{
			mType.setChar(_type);
		}

		public void setClass400(final NID _class400)
		{
			if (_class400 != null)
			{
				mAS400Class.setString(_class400.toString());
			}
			else
			{
				mAS400Class.setString(null);
			}
		}

		public void setGlossaryClass(final char _glossaryClass)
		{
			mGlossaryGroup.setChar(_glossaryClass);
		}

		public void setErrorLevel(final char _errorLevel)
		{
			mErrorLevel.setChar(_errorLevel);
		}

		public void setControlType(final short _controlType)
		{
			mControlType.setValue(_controlType);
		}

		public void setCurrency(final boolean _currency)
		{
			if (_currency)
			{
				// Stored as 1 or 0; isCurrency reads any value above zero as true.
				mCurrency.setValue(1);
			}
			else
			{
				mCurrency.setValue(0);
			}
		}

		public NID getDictName()
		{
			return mDict.getNID();
		}

		public String getLongname()
		{
			return mLongName.toString();
		}

		public String getSystemCode()
		{
			return mSystemCode.toString();
		}

		public int getEVDT()
		{
			// The stored unsigned value is narrowed to int by the cast, so a value above
			// Integer.MAX_VALUE comes back negative.
			return (int) mEverestType.getValue();
		}

		public JdeEVDT getJdeEVDT()
		{
			// Maps the stored number to its JdeEVDT constant through getEnumFromNum.
			return JdeEVDT.getEnumFromNum((int) mEverestType.getValue());
		}

		public int getLength()
		{
			return (int) mLength.getValue();
		}

		public int getDecimals()
		{
			return mDecimals.getValue();
		}

		public int getDispDecimals()
		{
			return mDispDecimals.getValue();
		}

		public NID getSearchFormName()
		{
			return mSearchFormName.getNID();
		}

		public int getNextNumberIndex()
		{
			return mNextNumberIndex.getValue();
		}

		public String getNextNumberSystem()
		{
			return mNextNumberSystem.toString();
		}

		public boolean isUpperCase()
		{
			throw new UnsupportedOperationException("tagTAMCOL does not store the 'allow upper case' DD attribute.");
		}

		public boolean allowsBlank()
		{
			throw new UnsupportedOperationException("tagTAMCOL does not store the 'allow blank' DD attribute.");
		}

		public String getDefaultValue()
		{
			return mDfltValue.toString();
		}

		public String getEditRule()
		{
			return mAS400EditRule.toString();
		}

		public String getEditParm1()
		{
			return mAS400EditParm1.toString();
		}

		public String getEditParm2()
		{
			return mAS400EditParm2.toString();
		}

		public String getEditRuleBFName()
		{
			return mEditRuleBFName.toString();
		}

		public String getDisplayRule()
		{
			String rule = mAS400DispRule.toString();
			// Only this getter trims its string, to at most 6 characters. For example, a stored
			// "ABCDEFG" is returned as "ABCDEF".
			if (rule.length() > 6)
			{
				rule = rule.substring(0, 6);
			}
			return rule;
		}

		public String getDisplayParm()
		{
			return mAS400DispParm.toString();
		}

		public String getDisplayRuleBFName()
		{
			return mDispRuleBFName.toString();
		}

		public boolean canHaveSecurity()
		{
			return GlbltblColumnBbImpl.this.hasSecurity();
		}

		public char getType()
		{
			return mType.getChar();
		}

		public NID getClass400()
		{
			// The stored class string is turned into a NID through createNIDNoThrow rather than
			// returned as text.
			return NID.createNIDNoThrow(mAS400Class.toString());
		}

		public char getGlossaryClass()
		{
			return mGlossaryGroup.getChar();
		}

		public char getErrorLevel()
		{
			return mErrorLevel.getChar();
		}

		public short getControlType()
		{
			// The cast keeps only the low 16 bits. For example, a stored 40000 comes back as 40000
			// - 65536 = -25536.
			return (short) mControlType.getValue();
		}

		public String getDescription(final String _desType)
		{
			throw new UnsupportedOperationException("Descriptions is not supported by this implementation.");
		}

		public boolean isCurrency()
		{
			boolean bool = false;
			// Only a value above zero is true, so a stored -1 reads as false even though it is
			// non-zero.
			if (mCurrency.getValue() > 0)
			{
				bool = true;
			}
			return bool;
		}

		public String getControlText(final String _arg1, final String _arg2, final int _arg3)
		{
			// Both overloads throw, because no control text is stored in this record.
			throw new UnsupportedOperationException("Control text is not supported by this implementation.");
		}

		public String getControlText(final String _arg1, final String _arg2, final int _arg3, final boolean _arg4)
		{
			throw new UnsupportedOperationException("Control text is not supported by this implementation.");
		}
	}

}
