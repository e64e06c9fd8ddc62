/*
 * Template for dumping one kind of serialized spec object from table F989999 into UTF-8 text
 * files. dump selects rows for user DEFAULT whose object id matches the subclass prefix, sorted by
 * object id and then language. For each row it derives a key from the id, lets prepareWriter and
 * setup switch the output file when that key changes, and writes one "name : text" line.
 * Subclasses choose the prefix, file name, directory, record name and text formatting, and can
 * hook into setup2, writeSecondary and cleanup2. The writer, current file name and record count
 * are instance state shared by these steps.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F989999;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

abstract class DumpJSO
{
	private static final String CORRUPT_STR = "Generated output is probably corrupt!";
	private static final String CURRENT_STR = "Current object is ";
	private static final String LAST_STR = "Last object finished is ";
	
	private static final JDBTable TABLEF989999 =
		new JDBTable("F989999");
	private static final JDBFieldComparison SELDEFAULTID = new JDBFieldComparison(
		F989999.USER_FIELD, JDBComparisonOp.EQ, "DEFAULT");
	private static final JDBSortField SORT1 =
		new JDBSortField(F989999.OBJECT_ID_FIELD);
	private static final JDBSortField SORT2 =
		new JDBSortField(F989999.LANGUAGE_FIELD);
	private static final JDBCompositeSort FULLSORT;
	private static final JDBField[] FIELDSF989999 = new JDBField[] {
		F989999.OBJECT_ID_FIELD, F989999.LANGUAGE_FIELD, F989999.JPO_FIELD,
	};
	
	static { // assign the composite sort
		// The second sort key can only be added through addSort, so the composite sort is built
		// here rather than in the field initializer.
		FULLSORT = new JDBCompositeSort(SORT1);
		FULLSORT.addSort(SORT2);
	}
	
	//	Directory names
	private static final String BASIC_DIR = "basics";
	protected static final String APPLICATION_DIR = "apps";
	protected static final String NER_DIR = "ners";
	protected static final String PO_DIR = "pos";
	protected static final String REPORT_DIR = "reports";
	protected static final String TABLE_DIR = "tables";
	protected static final String VIEW_DIR = "views";
	
	//	the print writer
	private PrintWriter mWriter;
	private String mCurrentFileName = "";
	private int mRecCount = 0;
	
	protected abstract String getFileName();
	
	protected abstract String getPrefix();
	
	private void cleanup() {
		if (null != mWriter) {
			mWriter.close(); mWriter = null;
		}
		System.out.println(mRecCount + " records processed");
		cleanup2();
	}
	
	public void dump(JDBDatabaseAccess db, String dataDirectory, String[] objectId)
	{
		System.out.println("Dumping object type : " + getFileName());
		String lastDumpedObjectId = null, currentObjectId = null;
		JDBResultSet resultsF989999 = null;
		try {
			JDBFieldMap[] allF989999 = null;
			String prevPrepKey = "";
			JDBCompositeSelection sel = getSelection(objectId);
			resultsF989999 = db.select(TABLEF989999, FIELDSF989999, sel,
				FULLSORT);
			allF989999 = resultsF989999.fetchNext(-1);
			for (int idx = 0; idx < allF989999.length; ++idx) {
				// The trimmed id drives both the file choice and the record name.
				// lastDumpedObjectId is set only after writeOne, so the error report names the
				// last object that was fully written.
				currentObjectId = allF989999[idx].getString(F989999.OBJECT_ID_FIELD).trim();
				prevPrepKey = prepareWriter(dataDirectory, currentObjectId,
						prevPrepKey);
				String language = allF989999[idx].getString(F989999.LANGUAGE_FIELD);
				// Statics.binary2obj turns the JPO column's bytes back into an object, and that
				// object's String.valueOf form is the text that gets written.
				Object json = Statics.binary2obj((byte[])allF989999[idx].getValue(F989999.JPO_FIELD));
				writeOne(currentObjectId, language, getObjectText(json));
				lastDumpedObjectId = currentObjectId;
				writeSecondary(json);
			}
		}
		catch (JDBException db_ex) {
			System.out.println("Database error!");
			System.out.println(CORRUPT_STR);
			System.out.println(LAST_STR + lastDumpedObjectId);
			System.out.println(CURRENT_STR + currentObjectId);
			db_ex.printStackTrace(); db_ex = null;
		}
		catch (Throwable t) {
			System.out.println("FAILURE!");
			System.out.println(CORRUPT_STR);
			System.out.println(LAST_STR + lastDumpedObjectId);
			System.out.println(CURRENT_STR + currentObjectId);
			t.printStackTrace(); t = null;
		} finally {
			if (null != resultsF989999) {
				try {
					resultsF989999.close();
				} catch (JDBException e) {
					System.out.println("Database close error!");
					System.out.println("Generated output may be corrupt!");
					e.printStackTrace();
				}
			}
			// Runs even after a failure, closing the current file and printing the record count
			// before the subclass cleanup2 hook.
			cleanup();
		}
	}
	
	protected String prepareWriter(String dataDirectory, String currentObjectId,
		String prevPrepKey) throws IOException
	{
		// The key is the text between the first and second dash: X-ABC-1 gives ABC, X-ABC also
		// gives ABC, and an id with no dash is used whole.
		String prepKey;
		int dash = currentObjectId.indexOf('-');
		int dash2 = currentObjectId.indexOf('-', dash + 1);
		if (dash2 == -1) {
			prepKey = currentObjectId.substring(dash+1);
		} else {
			prepKey = currentObjectId.substring(dash+1, dash2);
		}
		// setup runs only when the key differs from the previous row's, which relies on the
		// object-id sort to keep rows with the same key together.
		if (!prevPrepKey.equals(prepKey)) {
			setup(dataDirectory, prepKey);
		}
		return prepKey;
	}
	
	private JDBCompositeSelection getSelection(String[] objectId) {
		JDBFieldComparison sel1;
		// Builds a LIKE pattern from the prefix plus the -id components joined by dashes. For
		// example, components A and B give the prefix followed by A-B%, while a null or empty
		// array matches every id with the prefix.
		String objectIdSelect = getPrefix();
		if (objectId == null || objectId.length == 0) {
			objectIdSelect += "%";
		} else {
			for (int i = 0; i < objectId.length; ++i) {
				objectIdSelect += objectId[i];
				if (i + 1 == objectId.length) { // last path component
					objectIdSelect += "%";
				} else {
					objectIdSelect += "-";
				}
			}
		}
		System.out.println("Dumping serialized objects with key: " + objectIdSelect);
		sel1 = new JDBFieldComparison(F989999.OBJECT_ID_FIELD, JDBComparisonOp.LIKE,
				objectIdSelect);
		return new JDBCompositeSelection(sel1, JDBConjunctionOp.AND, SELDEFAULTID);
	}
	
	/**
	 * The default record name is id|language, which keeps each language's entry distinct; several
	 * subclasses return the bare id instead.
	 */
	protected String getObjectName(String currentObjectId, String language) {
		return currentObjectId + "|" + language;
	}
	
	private String getObjectText(Object json) {
		return String.valueOf(json);
	}
	
	protected void setup(String dataDirectory, String prepKey) throws IOException
	{
		String blockingDir = dataDirectory + File.separatorChar + getBlockingSubdirName();
		String fileName = makeFile(blockingDir, prepKey);
		// The writer is reopened only when the path changes. Subclasses that do not segregate by
		// id keep one file open for the whole dump, because their path ignores the key. A
		// FileOutputStream opened this way replaces the file's earlier contents.
		if (!fileName.equals(mCurrentFileName)) {
			File file = new File(fileName);
			if (null != mWriter) {
				mWriter.close(); mWriter = null;
			}
			mWriter = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(file), "UTF-8"));
			mCurrentFileName = fileName;
		}
		// setup2 runs on every call, even when the current file was kept.
		setup2(blockingDir);
	}
	
	/**
	 * The path is directory/key/FILENAME.txt when segregating by id, and directory/FILENAME.txt
	 * otherwise.
	 */
	protected String makeFile(String dataDirectory, String prepKey) {
		if (segregateBasedOnObjectID()) {
			dataDirectory += (File.separatorChar + prepKey);
		}
		return makeSimpleFile(dataDirectory, getFileName());
	}
	
	protected boolean segregateBasedOnObjectID() {
		return true;
	}
	
	/**
	 * Drops carriage returns, maps newlines to Statics.gotoNewLine and tabs to two spaces, and
	 * always appends one more gotoNewLine. A null input gives just that ending, and a\r\n\tb gives
	 * a, a line break, two spaces, b, and a line break.
	 */
	protected String simplifyERText(String search) {
		StringBuffer returnValue = new StringBuffer();
		if (null != search) {
			char[] characters = search.toCharArray();
			for (int idx = 0; idx < characters.length; ++idx) {
				switch (characters[idx]) {
					case '\n' :
						returnValue.append(Statics.gotoNewLine); break;
					case '\r' : break;
					case '\t' :
						returnValue.append("  "); break;
					default:
						returnValue.append(characters[idx]);
				}
			}
		}
		returnValue.append(Statics.gotoNewLine);
		return returnValue.toString();
	}
	
	protected String simplifyText(String text) {
		return text;
	}
	
	private void writeOne(String currentObjectId, String language, String objectText) {
		String fileRecord = getObjectName(currentObjectId, language) + " : " +
			simplifyText(objectText);
		mWriter.println(fileRecord);
		++mRecCount;
	}
	
	protected void setup2(String blockingDir) throws UnsupportedEncodingException, FileNotFoundException {}
	
	protected void writeSecondary(Object currentObject) {}
	
	protected void cleanup2() {}
	
	protected String getBlockingSubdirName() {
		return BASIC_DIR;
	}
	
	/**
	 * Creates the directory tree if it is missing before returning subDir/objectName.txt.
	 */
	protected String makeSimpleFile(String subDir, String objectName) {
		String fileName = subDir;
		File dirFile = new File(fileName);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		fileName += (File.separatorChar + objectName + ".txt");
		return fileName;
	}
}
