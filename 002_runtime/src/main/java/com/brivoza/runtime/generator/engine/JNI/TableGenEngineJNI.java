/*
 * Builds the generator's table metadata from native calls made through JNI4Gen. fillTableList
 * loads every table name into the model's table set. buildTable turns one table's header, index
 * entries, primary key and columns into a TableInfo. buildTableTriggerStructure turns a table's
 * structure into a DSTemplate2. The native calls must follow a set order: FetchTableHeader, then
 * one FetchNextTableColumn per header column, then FreeTableHeader. JNI failures are logged and
 * end in an early return or a null result rather than an exception.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.engine.TableGenEngine;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.jniinclude.TableColumn;
import com.brivoza.runtime.generator.jniinclude.TableHeader;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class TableGenEngineJNI extends TableGenEngine {
	/**
	 * The value is 'Y' stored as an int, so it can be compared directly with a column's columnSec
	 * flag.
	 */
	static final private int YES = 'Y';

	protected void fillTableList(GeneratorModel model) {
		// A one-element array serves as an out-parameter that the native call fills with the
		// count.
		int[] noTables = new int[] { 0 };
		Generator.setMessage("Fetching table count ...");
		try {
			JNI4Gen.GetNumberOfTables(noTables);
		} catch (JNIException jniErr) {
			Logger.writeErrorLog("Retrieving table count failed");
			return;
		}
		// A zero or negative count is treated as a failure, and the table set is left unchanged.
		if (noTables[0] <= 0) {
			Logger.writeErrorLog("Retrieving table count failed");
			return;
		}
		String[] names = new String[noTables[0]];
		JNI4Gen.GetAllIDTables(noTables, names);
		// The old set is cleared only after the count succeeds, so a failed fetch keeps the
		// previous list.
		model.getTableSet().clear();
		Generator.setMessage("Fetching all table names ...");
		Generator.setMaxProgress(noTables[0]);
		Logger.writeStatusLog(noTables[0] + " tables have been found in TAM");
		for (int i = 0; i < names.length; i++) {
			// On cancel the set is emptied rather than left partly filled.
			if (isThreadTerminated()) {
				// cancel button was pressed
				model.getTableSet().clear();
				break;
			}
			model.addItemIntoTableSet(names[i]);
			Generator.setProgress(i);
		}
		return;
	}

	protected TableInfo buildTable(Generator generator, GeneratorModel model, String tabName)
			throws JavaGenException {
		TableHeader tblHdr = new TableHeader();
		int[] noIndex = new int[] { 0 }; // no of indexes
		int[] noCols = new int[] { 0 };  // no of table columns
		Integer indexId;
		Hashtable indexList = new Hashtable();
		Vector tmpList = null;
		StringTokenizer tocken = null;
		try {
			JNI4Gen.FetchTableHeader(tabName, tblHdr, noCols);
			// get all index
			noIndex[0] = tblHdr.nKeyIndexCount;
			String[] indexEntries = new String[noIndex[0]];
			JNI4Gen.FetchTableIndexInfos(tabName, noIndex, indexEntries);
			for (int i = 0; i < noIndex[0]; i++) {
				tmpList = new Vector();
				// Spaces and (char)1 are rewritten to 'A' and 'D' before splitting on '_'. For
				// example, "2_ITEMA_LOCN" gives index id 2 with the columns [ITEMA, LOCN].
				indexEntries[i] = indexEntries[i].replace(' ', 'A');
				indexEntries[i] = indexEntries[i].replace((char) 1, 'D');
				tocken = new StringTokenizer(indexEntries[i], "_", false);
				/*
				 * first token is index id, followed by column list making up
				 * the index.
				 */
				String idxId = tocken.nextToken();
				try {
					indexId = new java.lang.Integer(idxId);
					while (tocken.hasMoreTokens())
						tmpList.addElement(tocken.nextElement());
					indexList.put(indexId, tmpList);
				} catch (java.lang.NumberFormatException e) {
					JavaGenException ex;
					ex = new JavaGenException(
							JavaGenErrorCode.BAD_TABLE_INDEX_ID, e,
							new Object[] { tabName, idxId, e.getMessage() });
					throw ex;
				}
			}

			/*
			 * Load the primary key column's name in the vector with name
			 * 'primaryKey'.
			 */
			Vector primaryKey = new Vector();
			// The buffer holds at most 20 key column names, and answers[0] reports how many were
			// filled.
			String[] pkColumns = new String[20];
			int[] answers = new int[] {0};
			int[] primaryIndx = new int[] {0};
			JNI4Gen.FetchTablePrimaryKeys(tabName, answers, pkColumns,
					primaryIndx);
			for (int i = 0; i < answers[0]; i++) {
				primaryKey.addElement(pkColumns[i]);
			}
			
			Vector columnNames2 = new Vector();
			Vector columnSecurity = new Vector();
			
			// Each AUTO_REQ_COLS entry is recorded at most once, at its first matching column, and
			// in column order rather than list order.
			boolean autoReqFound[] = new boolean[AUTO_REQ_COLS.length];
			Vector autoReqCols = new Vector();
			for (int skw = 0; skw < autoReqFound.length; ++skw) {
				autoReqFound[skw] = false;
			}
			for (int i = 0; i < tblHdr.nColumnCount; i++) {
				TableColumn tblColumn = new TableColumn();
				// Each call returns the next column of the header fetched above, so the loop must
				// run exactly nColumnCount times.
				JNI4Gen.FetchNextTableColumn(tabName, tblColumn);
				columnNames2.addElement(tblColumn.szDict);
				if (tblColumn.columnSec == YES)
					columnSecurity.addElement(tblColumn.szDict);
				for (int jkw = 0; jkw < autoReqFound.length; ++jkw) {
					if (!(autoReqFound[jkw])) {
						if (tblColumn.szDict.equals(AUTO_REQ_COLS[jkw])) {
							autoReqCols.addElement(tblColumn.szDict);
							autoReqFound[jkw] = true;
						}
					}
				}
				// Each column's dictionary item is also registered in the model.
				addToDDList(model, tblColumn.szDict);
			}
			// This releases the native header, and only after all columns have been read.
			JNI4Gen.FreeTableHeader();
			TableInfo ti = new TableInfo(tabName, tblHdr.szSQLTableName,
					tblHdr.szColumnPrefix, columnNames2, primaryKey,
					columnSecurity, noCols[0], autoReqCols);
			ti.setIndexInfos(indexList);
			ti.setPrimaryIndex(primaryIndx[0]);
			return ti;
		} catch (JNIException err) {
			Logger.writeErrorLog(err.getMessage());
			Generator.setError(err.getMessage());
			// On a JNI failure the error is logged and shown, and the caller gets null instead of
			// a TableInfo.
			return null;
		}
	}

	protected DSTemplate2 buildTableTriggerStructure(Generator generator,
			String tableName, Vector dictList) {
		int[] xNumberDict = new int[] {dictList.size()};
		// These two arrays have length 1 (the length of xNumberDict), so the native call returns a
		// single template id and name.
		String[] idDSTemplate = new String[xNumberDict.length];
		String[] szDSTemplateName = new String[xNumberDict.length];
		String[] dsKeyDict = new String[xNumberDict[0]];
		String[] dataItemID = new String[xNumberDict[0]];            // dd item
		int[] itemLengthInBytes = new int[xNumberDict[0]];
		int[] itemDataType = new int[xNumberDict[0]];
		try {
			// xNumberDict goes in as the requested dictionary count and may be updated by the
			// call. The loop below uses its value after the call.
			JNI4Gen.FetchTableStruct(xNumberDict, tableName, idDSTemplate,
					szDSTemplateName, dsKeyDict, dataItemID,
					itemLengthInBytes, itemDataType);
		} catch (JNIException je){
			Logger.writeErrorLog("JNI error accessing table structure.");
			return null;
		}
		Vector dsItems = new Vector();

		for (int i = 0; i < xNumberDict[0]; i++) {
			// Each item gets its position as both index and sequence, and dsKeyDict[i] as its
			// dictionary name.
			GenEngineUtil.addToItemList(dsItems, i, (short)i, dsKeyDict[i], 
					itemDataType[i], itemLengthInBytes[i]);
		}
		return new DSTemplate2(idDSTemplate[0],
				szDSTemplateName[0],
				xNumberDict[0],
				dsItems);
	}
}
