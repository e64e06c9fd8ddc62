/*
 * Builds DataStructObject instances of the CbImpl class that matches one data structure record.
 * There are two ways to get one: wrap an existing generated DSOBJ object, or create a new object
 * for a given DataStructObjectRecordType. The wrap path checks which child getter of the DSOBJ
 * returns non-null, in a fixed order, and passes the whole DSOBJ to the chosen constructor. The
 * create path looks up a per-record-type DSOCbFactory in a static array indexed by the record
 * type's toInt value; that array is filled once, when the class is initialized. Literal and struct
 * records need an extra argument, so the one-argument create call refuses LITERAL and forwards
 * null for both extras.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral.LiteralType;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct.StructType;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject.DataStructObjectRecordType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;

/**
 * Every member is static; callers use the class methods directly and never need an instance.
 */
public class DataStructObjectCbFactory
{
	/**
	 * Tests the child getters top to bottom and returns on the first non-null one, so when several
	 * children are set the earlier branch wins. For example, a DSOBJ with both a constant and an
	 * expression child yields a DSOConstantCbImpl, because the constant check comes first. Returns
	 * null when none of the tested children are present.
	 */
	public static DataStructObject wrapDataStructObjectCBImpl(DSOBJ castorObject)
	{
		// Rejecting null here gives a clear message before any getter call would fail with a
		// NullPointerException.
		if (castorObject == null)
		{
			throw new IllegalArgumentException("castorObject cannot be null") ;

		}

		// The current and previous business view table column children both select the same
		// wrapper class, which is handed the whole DSOBJ.
		if ((castorObject.getDSOBJBSTableColumn() != null) || (castorObject.getDSOBJPrevBSTableColumn() != null))
		{
			return new DSOBusViewTableColumnCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJCOMEventParam() != null)
		{
			return new DSOCOMEventParameterCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJConstant() != null)
		{
			return new DSOConstantCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJDDefault() != null)
		{
			return new DSODictionaryDefaultCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJERRef() != null)
		{
			return new DSOERRefCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJExpression() != null)
		{
			return new DSOExpressionCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJFileIO() != null)
		{
			return new DSOFileIOCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJFormControl() != null)
		{
			return new DSOFormControlCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJFormat() != null)
		{
			return new DSOFormatCbImpl(castorObject);
		}
		else if ((castorObject.getDSOBJGridColumn() != null) || (castorObject.getDSOBJQBEGridColumn() != null)
				|| (castorObject.getDSOBJGridBuffColumn() != null))
		{
			// The grid, QBE grid and grid buffer column children all map to the one
			// DSOGridColumnCbImpl class.
			return new DSOGridColumnCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJHyperItem() != null)
		{
			return new DSOHyperItemCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJInputColumn() != null)
		{
			return new DSOInputColumnCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJInteger() != null)
		{
			return new DSOIntegerCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJLiteral() != null)
		{
			// A literal child is resolved one level deeper, by which of its item, list or range
			// parts is present. If it has none of them, null is returned at this point, and the
			// later checks for member, variable and the rest are not reached even if those
			// children are set.
			if (castorObject.getDSOBJLiteral().getDSOBJLiteralItem() != null)
			{
				return new DSOLiteralItemCbImpl(castorObject);
			}
			else if (castorObject.getDSOBJLiteral().getDSOBJLiteralList() != null)
			{
				return new DSOLiteralListCbImpl(castorObject);
			}
			else if (castorObject.getDSOBJLiteral().getDSOBJLiteralRange() != null)
			{
				return new DSOLiteralRangeCbImpl(castorObject);
			}
			else
			{
				return null;
			}
		}
		else if (castorObject.getDSOBJMember() != null)
		{
			return new DSOMemberCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJNID() != null)
		{
			return new DSONIDCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJOutputColumn() != null)
		{
			return new DSOOutputColumnCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJReportConstant() != null)
		{
			return new DSOReportConstantCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJReportSection() != null)
		{
			return new DSOReportSectionCbImpl(castorObject);
		}
		else if ((castorObject.getDSOBJReportVariable() != null) || (castorObject.getDSOBJPrevReportVariable() != null))
		{
			// Either the current or the previous report variable child selects
			// DSOReportVariableCbImpl.
			return new DSOReportVariableCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJSpecialValue() != null)
		{
			return new DSOSpecialValueCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJStruct() != null)
		{
			return new DSOStructCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJSystemValue() != null)
		{
			return new DSOSystemValueCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJSystemVariable() != null)
		{
			return new DSOSystemVariableCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJTabPage() != null)
		{
			return new DSOTabPageCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJTableColumn() != null)
		{
			return new DSOTableColumnCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJTabularCell() != null)
		{
			return new DSOTabularCellCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJTabularRow() != null)
		{
			return new DSOTabularRowCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJText() != null)
		{
			return new DSOTextCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJTextSub() != null)
		{
			return new DSOTextSubstitutionCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJTextVariable() != null)
		{
			return new DSOTextVariableCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJUndefined() != null)
		{
			return new DSOUndefinedCbImpl(castorObject);
		}
		else if (castorObject.getDSOBJVariable() != null)
		{
			return new DSOVariableCbImpl(castorObject);
		}
		else
		{
			// No recognised child: the caller gets null rather than an exception, so a caller that
			// uses the result directly needs a null check first.
			return null;
		}
	}

	/**
	 * Convenience form for record types that need neither a literal type nor a struct type; it
	 * forwards null for both to the three-argument version. Example: QBECOLUMN passes the check,
	 * goes to dsoFactories[QBECOLUMN.toInt()] and returns new DSOGridColumnCbImpl(QBECOLUMN). A
	 * STRUCT request through this form reaches DSOStructCbImpl with a null struct type.
	 */
	public static DataStructObject createDataStructObjectCBImpl(DataStructObjectRecordType recType)
	{
		// LITERAL is refused early because forwarding it would pass a null litType, which the
		// literal factory rejects with a less helpful message.
		if (recType == DataStructObjectRecordType.LITERAL)
		{
			throw new IllegalArgumentException(
					"recType cannot be of type DataStructObject.DataStructObjectRecordType.LITERAL.  See other overloaded version of this method.") ;

		}

		return createDataStructObjectCBImpl(recType, null, null);
	}

	/**
	 * Looks up the factory for recType and delegates to it. litType is read only by the LITERAL
	 * entry and structType only by the STRUCT entry; every other entry ignores both arguments.
	 */
	public static DataStructObject createDataStructObjectCBImpl(DataStructObjectRecordType recType,
			DSOLiteral.LiteralType litType, DSOStruct.StructType structType)
	{
		if (recType == null)
		{
			throw new IllegalArgumentException("recType cannot be null") ;

		}

		// toInt is used directly as an array index, so it must lie between 0 and
		// getNumberOfTypes() minus one, and its slot must have been assigned in the static block.
		// Record types routed to notImplDSOCbFactory throw an Error from this call.
		return dsoFactories[recType.toInt()].createDataStructObjectCBImpl(litType, structType);
	}

	/**
	 * Creates a new object for one record type, with no DSOBJ behind it. The implementations hold
	 * no fields, so a single instance per slot is shared by all callers.
	 */
	private interface DSOCbFactory
	{
		public abstract DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType);
	}

	/**
	 * Indexed by DataStructObjectRecordType.toInt(). It is assigned once, in the static block, and
	 * nothing in this class writes to it afterwards.
	 */
	private static final DSOCbFactory[] dsoFactories ;

	/**
	 * One shared instance is stored in the slots for DBREF, STABLECOLUMN, SYSTEMPREFERENCE,
	 * USERPREFERENCE, PROCESSOPTION, FORMINTCONN, BHVRCOM, REPORT, NAMEDCRIT and REPORTINTCONN. It
	 * throws java.lang.Error, which a catch of Exception does not intercept. It is declared above
	 * the static block because static initializers run in textual order; placed below the block,
	 * it would still be null when the block stores it.
	 */
	private static final DSOCbFactory notImplDSOCbFactory = new DSOCbFactory()
	{
		public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
		{
			throw new Error("The DSOBJ Type is not supported.");
		}
	};

	static
	{
		// The array length is the record type count. Any slot that no assignment below reaches
		// stays null.
		dsoFactories = new DSOCbFactory[DataStructObjectRecordType.getNumberOfTypes()];

		dsoFactories[DataStructObjectRecordType.UNDEFINED.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOUndefinedCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.DBREF.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.FORMCONTROL.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOFormControlCbImpl();
			}
		};

		// GRIDCOLUMN, GRIDBUFCOLUMN and QBECOLUMN share DSOGridColumnCbImpl, and each passes its
		// own record type to the constructor. The wrap path, by contrast, passes the DSOBJ.
		dsoFactories[DataStructObjectRecordType.GRIDCOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOGridColumnCbImpl(DataStructObjectRecordType.GRIDCOLUMN);
			}
		};

		dsoFactories[DataStructObjectRecordType.STABLECOLUMN.toInt()] = notImplDSOCbFactory;

		// BUSVIEWTABLECOLUMN and PREVBSTABLECOLUMN share one class, each passing its own record
		// type.
		dsoFactories[DataStructObjectRecordType.BUSVIEWTABLECOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOBusViewTableColumnCbImpl(DataStructObjectRecordType.BUSVIEWTABLECOLUMN);
			}
		};

		dsoFactories[DataStructObjectRecordType.DATASTRUCTMEMBER.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOMemberCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.SYSTEMPREFERENCE.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.USERPREFERENCE.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.PROCESSOPTION.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.FORMINTCONN.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.BHVRCOM.toInt()] = notImplDSOCbFactory;

		// This is the only entry that reads litType. A null value gives an
		// IllegalArgumentException; ITEM, LIST and RANGE pick the matching class; any other
		// LiteralType value gets an Error whose message names it.
		dsoFactories[DataStructObjectRecordType.LITERAL.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				if (litType == null)
				{
					throw new IllegalArgumentException("litType cannot be null") ;

				}

				// These are the same three literal classes the wrap path chooses from by the item,
				// list or range part, here created without a DSOBJ.
				if (litType == LiteralType.LITERALTYPE_ITEM)
				{
					return new DSOLiteralItemCbImpl();
				}
				else if (litType == LiteralType.LITERALTYPE_LIST)
				{
					return new DSOLiteralListCbImpl();
				}
				else if (litType == LiteralType.LITERALTYPE_RANGE)
				{
					return new DSOLiteralRangeCbImpl();
				}
				else
				{
					throw new Error("Not handling the literal type, " + litType.toString());
				}
			}
		};

		dsoFactories[DataStructObjectRecordType.REPORT.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.REPORTSECTION.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOReportSectionCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.REPORTCONST.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOReportConstantCbImpl();
			}
		};

		// REPORTVAR and PREVREPORTVAR share DSOReportVariableCbImpl, each passing its own record
		// type.
		dsoFactories[DataStructObjectRecordType.REPORTVAR.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOReportVariableCbImpl(DataStructObjectRecordType.REPORTVAR);
			}
		};

		dsoFactories[DataStructObjectRecordType.NAMEDCRIT.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.EXPRESSION.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOExpressionCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.SYSTEMVARIABLE.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOSystemVariableCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.CONSTANT.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOConstantCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.SYSTEMVALUE.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOSystemValueCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.HYPERITEM.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOHyperItemCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.VARIABLE.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOVariableCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.TABULARROW.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTabularRowCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.TABULARCELL.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTabularCellCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.REPORTINTCONN.toInt()] = notImplDSOCbFactory;

		dsoFactories[DataStructObjectRecordType.TABLECOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTableColumnCbImpl();
			}
		};

		// This is the grid buffer variant of the shared grid column class.
		dsoFactories[DataStructObjectRecordType.GRIDBUFCOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOGridColumnCbImpl(DataStructObjectRecordType.GRIDBUFCOLUMN);
			}
		};

		// QBE columns also reuse DSOGridColumnCbImpl, told apart only by the record type argument.
		dsoFactories[DataStructObjectRecordType.QBECOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOGridColumnCbImpl(DataStructObjectRecordType.QBECOLUMN);
			}
		};

		dsoFactories[DataStructObjectRecordType.FILEIO.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOFileIOCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.ERREF.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOERRefCbImpl();
			}
		};

		// This is the only entry that reads structType. It passes the value to the constructor
		// unchanged, including null when the call came through the one-argument overload.
		dsoFactories[DataStructObjectRecordType.STRUCT.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOStructCbImpl(structType);
			}
		};

		dsoFactories[DataStructObjectRecordType.OUTPUTCOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOOutputColumnCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.INPUTCOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOInputColumnCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.FORMAT.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOFormatCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.DDEFAULT.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSODictionaryDefaultCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.SPCLVAL.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOSpecialValueCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.TEXTSUB.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTextSubstitutionCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.TEXTVARIABLE.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTextVariableCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.TABPAGE.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTabPageCbImpl();
			}
		};
		
		dsoFactories[DataStructObjectRecordType.COMEVENTPARAM.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOCOMEventParameterCbImpl();
			}
		};

		// This is the previous-column counterpart of the BUSVIEWTABLECOLUMN entry, built with the
		// same class.
		dsoFactories[DataStructObjectRecordType.PREVBSTABLECOLUMN.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOBusViewTableColumnCbImpl(DataStructObjectRecordType.PREVBSTABLECOLUMN);
			}
		};

		// This is the previous-variable counterpart of the REPORTVAR entry, built with the same
		// class.
		dsoFactories[DataStructObjectRecordType.PREVREPORTVAR.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOReportVariableCbImpl(DataStructObjectRecordType.PREVREPORTVAR);
			}
		};
		
		dsoFactories[DataStructObjectRecordType.TEXT.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOTextCbImpl();
			}
		};

		dsoFactories[DataStructObjectRecordType.NID.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSONIDCbImpl();
			}
		};

		// This is the last slot assignment. A record type added to DataStructObjectRecordType
		// needs its own assignment in this block, or create calls for it will find a null entry.
		dsoFactories[DataStructObjectRecordType.INTEGER.toInt()] = new DSOCbFactory()
		{
			public DataStructObject createDataStructObjectCBImpl(LiteralType litType, StructType structType)
			{
				return new DSOIntegerCbImpl();
			}
		};
	}
}
