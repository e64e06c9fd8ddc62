/*
 * Copies a data structure object by dispatching on its record type to a per-type director held in
 * a static table. Each entry first calls the builder's buildDSO with the original, then casts the
 * product and the source to the same concrete class and copies the type-specific fields. Larger
 * types go to separate director classes, some of which are shared across related record types. The
 * table is filled once in the static initializer, and types without a copier map to an entry that
 * throws an Error. The VARIABLE and FILEIO entries share the two copy helpers.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import static com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject.DataStructObjectRecordType.*;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DSODictionaryDefault;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormControl;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormat;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOHyperItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInteger;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DSONID;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOOutputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportSection;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSpecialValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularCell;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabularRow;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOText;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject.DataStructObjectRecordType;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

public class DSODirector {
	
	/**
	 * Private so that the class is used only through its static members.
	 */
	private DSODirector() {
	}
	
	/**
	 * Throws SerializationException only when the chosen director does, for example on a rejected
	 * DBREF in DSOBSVWColumnTypeDirector. Unsupported types raise an Error instead, which a catch
	 * of SerializationException does not stop.
	 */
	public static void constructDSOBJ(DataStructObject dsobj, DSOBuilder builder) throws SerializationException {
		// Looks up the director by the record type's integer index and runs it. The index must lie
		// in 0..getNumberOfTypes()-1, or the array access throws ArrayIndexOutOfBoundsException. A
		// slot the static block left unassigned is null, so the call would throw
		// NullPointerException.
		COPIERS[dsobj.getDSOType().toInt()].construct(dsobj, builder);
	}
	
	/**
	 * Shared entry for record types that have no copier. It throws Error rather than
	 * SerializationException, so it escapes callers that only handle the checked exception. It is
	 * declared above the static block, so it is already set when the table is filled.
	 */
	private static final IDSODirector NOTIMPLDSODIRECTOR = new IDSODirector() {

		@Override
		public void construct(DataStructObject dsobj, DSOBuilder builder) {
			throw new Error("The DSOBJ Type, " + dsobj.getDSOType().toString() + ", is not supported.");
		}
	};
	
	/**
	 * Indexed by DataStructObjectRecordType.toInt(), so its length comes from getNumberOfTypes().
	 * Every type that can reach constructDSOBJ needs an entry assigned below.
	 */
	private static final IDSODirector[] COPIERS = new IDSODirector[DataStructObjectRecordType.getNumberOfTypes()];
	static {
		// An undefined record gets only what buildDSO takes from the original; no further fields
		// are copied.
		COPIERS[UNDEFINED.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				builder.buildDSO(dsobj);
			}
		};
		// Types mapped to NOTIMPLDSODIRECTOR, like this one, fail when a copy is attempted, not
		// when the table is built.
		COPIERS[DBREF.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[FORMCONTROL.toInt()] = new IDSODirector() {
			  
			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				// Every entry keeps this order: buildDSO first so that the product exists, then
				// both casts, then the field copies. The product cast needs buildDSO to return the
				// same concrete class as the original, or it throws ClassCastException.
				DSOFormControl result = (DSOFormControl) builder.buildDSO(dsobj);
				DSOFormControl dsobj2 = (DSOFormControl) dsobj;
				result.setObjectID(dsobj2.getObjectID());
			}
		};
		// GRIDCOLUMN, GRIDBUFCOLUMN and QBECOLUMN all use DSOGridColumnTypeDirector, each with its
		// own instance, so a change to that class affects all three types.
		COPIERS[GRIDCOLUMN.toInt()] = new DSOGridColumnTypeDirector();
		COPIERS[STABLECOLUMN.toInt()] = NOTIMPLDSODIRECTOR;
		// Also used for PREVBSTABLECOLUMN, so both record types must be DSOBusViewTableColumn
		// instances for its casts to pass.
		COPIERS[BUSVIEWTABLECOLUMN.toInt()] = new DSOBSVWColumnTypeDirector();
		COPIERS[DATASTRUCTMEMBER.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOMember result = (DSOMember) builder.buildDSO(dsobj);
				DSOMember dsobj2 = (DSOMember) dsobj;
				result.setItemID(dsobj2.getItemID());
				result.setTemplateName(dsobj2.getTemplateName());
			}
		};
		COPIERS[SYSTEMPREFERENCE.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[USERPREFERENCE.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[PROCESSOPTION.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[FORMINTCONN.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[BHVRCOM.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[LITERAL.toInt()] = new DSOLiteralDirector();
		COPIERS[REPORT.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[REPORTSECTION.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOReportSection result = (DSOReportSection) builder.buildDSO(dsobj);
				DSOReportSection dsobj2 = (DSOReportSection) dsobj;
				result.setSectionID(dsobj2.getSectionID());
			}
		};
		COPIERS[REPORTCONST.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOReportConstant result = (DSOReportConstant) builder.buildDSO(dsobj);
				DSOReportConstant dsobj2 = (DSOReportConstant) dsobj;
				result.setConstantID(dsobj2.getConstantID());
				result.setSectionID(dsobj2.getSectionID());
			}
		};
		COPIERS[REPORTVAR.toInt()] = new DSOReportVarTypeDirector();
		COPIERS[NAMEDCRIT.toInt()] = NOTIMPLDSODIRECTOR;
		// The expression and ER reference directors build nested parts through child builders or
		// the GBR record factory and can throw SerializationException.
		COPIERS[EXPRESSION.toInt()] = new DSOExpressionDirector();
		COPIERS[SYSTEMVARIABLE.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOSystemVariable result = (DSOSystemVariable) builder.buildDSO(dsobj);
				DSOSystemVariable dsobj2 = (DSOSystemVariable) dsobj;
				// The data type is copied here through the plain EverestDataTypeID accessors,
				// while the VARIABLE copy helper uses the serialized ID and size accessors.
				result.setEverestDataTypeID(dsobj2.getEverestDataTypeID());
				result.setVariableID(dsobj2.getVariableID());
			}
		};
		COPIERS[CONSTANT.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOConstant result = (DSOConstant) builder.buildDSO(dsobj);
				DSOConstant dsobj2 = (DSOConstant) dsobj;
				result.setConstantID(dsobj2.getConstantID());
				result.setEverestDataTypeID(dsobj2.getEverestDataTypeID());
				result.setVariableID(dsobj2.getVariableID());
			}
		};
		COPIERS[SYSTEMVALUE.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOSystemValue result = (DSOSystemValue) builder.buildDSO(dsobj);
				DSOSystemValue dsobj2 = (DSOSystemValue) dsobj;
				result.setEverestDataTypeID(dsobj2.getEverestDataTypeID());
				result.setValueID(dsobj2.getValueID());
			}
		};
		COPIERS[HYPERITEM.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOHyperItem result = (DSOHyperItem) builder.buildDSO(dsobj);
				DSOHyperItem dsobj2 = (DSOHyperItem) dsobj;
				result.setObjectID(dsobj2.getObjectID());
			}
		};
		COPIERS[VARIABLE.toInt()] = new IDSODirector() {
			  
			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOVariable result = (DSOVariable) builder.buildDSO(dsobj);
				DSOVariable dsobj2 = (DSOVariable) dsobj;
				// Delegates to copy(DSOVariable, DSOVariable) below, which takes the target first
				// and the source second.
				copy(result, dsobj2);
			}
		};
		COPIERS[TABULARROW.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOTabularRow result = (DSOTabularRow) builder.buildDSO(dsobj);
				DSOTabularRow dsobj2 = (DSOTabularRow) dsobj;
				result.setRowID(dsobj2.getRowID());
				result.setSectionID(dsobj2.getSectionID());
			}
		};
		COPIERS[TABULARCELL.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOTabularCell result = (DSOTabularCell) builder.buildDSO(dsobj);
				DSOTabularCell dsobj2 = (DSOTabularCell) dsobj;
				result.setColumnID(dsobj2.getColumnID());
				result.setRowID(dsobj2.getRowID());
				result.setSectionID(dsobj2.getSectionID());
			}
		};
		COPIERS[REPORTINTCONN.toInt()] = NOTIMPLDSODIRECTOR;
		COPIERS[TABLECOLUMN.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOTableColumn result = (DSOTableColumn) builder.buildDSO(dsobj);
				DSOTableColumn dsobj2 = (DSOTableColumn) dsobj;
				result.setSequenceNum(dsobj2.getSequenceNum());
				result.setDBREF(dsobj2.getDBREF());
			}
		};
		COPIERS[GRIDBUFCOLUMN.toInt()] = new DSOGridColumnTypeDirector();
		COPIERS[QBECOLUMN.toInt()] = new DSOGridColumnTypeDirector();
		COPIERS[FILEIO.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOFileIO result = (DSOFileIO) builder.buildDSO(dsobj);
				DSOFileIO dsobj2 = (DSOFileIO) dsobj;
				// Same argument order as above: product first, original second.
				copy(result, dsobj2);
			}
		};
		// Besides copying the object, this director copies the GBR record it holds through the
		// builder's GBR record factory.
		COPIERS[ERREF.toInt()] = new DSOERRefDirector();
		COPIERS[STRUCT.toInt()] = new DSOStructDirector();
		COPIERS[OUTPUTCOLUMN.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOOutputColumn result = (DSOOutputColumn) builder.buildDSO(dsobj);
				DSOOutputColumn dsobj2 = (DSOOutputColumn) dsobj;
				result.setDBREF(dsobj2.getDBREF());
				result.setDataItemSequence(dsobj2.getDataItemSequence());
				result.setTableSequence(dsobj2.getTableSequence());
			}
		};
		COPIERS[INPUTCOLUMN.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOInputColumn result = (DSOInputColumn) builder.buildDSO(dsobj);
				DSOInputColumn dsobj2 = (DSOInputColumn) dsobj;
				result.setDBREF(dsobj2.getDBREF());
				result.setDataItemSequence(dsobj2.getDataItemSequence());
				result.setTableSequence(dsobj2.getTableSequence());
			}
		};
		COPIERS[FORMAT.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOFormat result = (DSOFormat) builder.buildDSO(dsobj);
				DSOFormat dsobj2 = (DSOFormat) dsobj;
				result.setFormatSequence(dsobj2.getFormatSequence());
			}
		};
		COPIERS[DDEFAULT.toInt()] = new IDSODirector() {
			
			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSODictionaryDefault result = (DSODictionaryDefault) builder.buildDSO(dsobj);
				DSODictionaryDefault dsobj2 = (DSODictionaryDefault) dsobj;
				result.setDictionaryItemID(dsobj2.getDictionaryItemID());
			}
		};
		COPIERS[SPCLVAL.toInt()] = new IDSODirector() {
			
			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOSpecialValue result = (DSOSpecialValue) builder.buildDSO(dsobj);
				DSOSpecialValue dsobj2 = (DSOSpecialValue) dsobj;
				result.setData(dsobj2.getData());
				result.setType(dsobj2.getType());
			}
		};
		COPIERS[TEXTSUB.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOTextSubstitution result = (DSOTextSubstitution) builder.buildDSO(dsobj);
				DSOTextSubstitution dsobj2 = (DSOTextSubstitution) dsobj;
				result.setDictionaryItemID(dsobj2.getDictionaryItemID());
				result.setLength(dsobj2.getLength());
			}
		};
		COPIERS[TEXTVARIABLE.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOTextVariable result = (DSOTextVariable) builder.buildDSO(dsobj);
				DSOTextVariable dsobj2 = (DSOTextVariable) dsobj;
				result.setObjectID(dsobj2.getObjectID());
			}
		};
		COPIERS[TABPAGE.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOTabPage result = (DSOTabPage) builder.buildDSO(dsobj);
				DSOTabPage dsobj2 = (DSOTabPage) dsobj;
				result.setObjectID(dsobj2.getObjectID());
			}
		};
		COPIERS[COMEVENTPARAM.toInt()] = new DSOCOMEventParameterDirector();
		// Shares the director used for BUSVIEWTABLECOLUMN.
		COPIERS[PREVBSTABLECOLUMN.toInt()] = new DSOBSVWColumnTypeDirector();
		// Shares the director used for REPORTVAR, so that director has to accept both record
		// types.
		COPIERS[PREVREPORTVAR.toInt()] = new DSOReportVarTypeDirector();
		COPIERS[TEXT.toInt()] = new IDSODirector() {

			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOText result = (DSOText) builder.buildDSO(dsobj);
				DSOText dsobj2 = (DSOText) dsobj;
				result.setTextString(dsobj2.getTextString());
			}
		};
		COPIERS[NID.toInt()] = new IDSODirector() {
			  
			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSONID result = (DSONID) builder.buildDSO(dsobj);
				DSONID dsobj2 = (DSONID) dsobj;
				result.setName(dsobj2.getName());
			}
		};
		COPIERS[INTEGER.toInt()] = new IDSODirector() {
			  
			@Override
			public void construct(DataStructObject dsobj, DSOBuilder builder) {
				DSOInteger result = (DSOInteger) builder.buildDSO(dsobj);
				DSOInteger dsobj2 = (DSOInteger) dsobj;
				result.setValue(dsobj2.getValue());
			}
		};
	}

	
	/*
	 *         Convenience methods used by the other directors defined in DSODirector.
	 */
	public static void copy(DSOVariable result, DSOVariable dsobj) {
		// Copies the serialized forms of the data type ID and size, plus the dictionary item,
		// style and variable ID. The first argument is the target and the second the source.
		result.setDictionaryItemID(dsobj.getDictionaryItemID());
		result.setStyle(dsobj.getStyle());
		result.setVariableID(dsobj.getVariableID());
		result.setSerializedEverestDataTypeID(dsobj.getSerializedEverestDataTypeID());
		result.setSerializedSize(dsobj.getSerializedSize());
	}
	
	/**
	 * Target first, source second; copies the name and the type.
	 */
	public static void copy(DSOFileIO result, DSOFileIO dsobj) {
		result.setName(dsobj.getName());
		result.setType(dsobj.getType());
	}
	
}
