package com.brivoza.runtime.model.grid;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.ERObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is intended to be used as a model, singular instance for the
 * 'host' form in which grids are contained.
 */
public class FormGridModel implements Serializable
{
	// A hash of column values keyed on ID Object (Column ID).
	// Not persisted.
	private transient HashMap mGC;

	// A hash of column values keyed on ID Object (Column ID).
	// Not persisted.
	private transient HashMap mGB;

	// The IDObject of each global variable.
	private Object[] mGvIDObjects;

	// The data type of each global variable.
	private int[] mGvTypes;

	// An Array List of global variable values holding data.
	// The first item represents the global variables at the host form level.
	// Not persisted.
	private transient ArrayList mGV;

	/**
	 * Rows saved by saveDeletedGVRow, kept in call order. The row index of loadDeletedRowToGCAndGV
	 * counts into this list.
	 */
	private transient ArrayList mDeletedGV;

	// A hash table that maps the id object of the global variable to an index in
	// the global variable array.
	// Not persisted; it is rebuilt from mGvIDObjects.
	private transient HashMap mGvIDObject2IndexMap;

	// Number of rows in the last fetch
	private transient int mRowsInLastFetch = 0;

	// Selection By Filtering globals
	private short mSLBFSelectionStatus = 0;

	private boolean mSLBFReplace = false;

	private ArrayList mSLBFSelection = new ArrayList();

	private ArrayList mSLBFSequencing = new ArrayList();

	/** Creates a new instance of FormGridModel */
	public FormGridModel()
	{
		// At construction mGvIDObjects is still null, so init leaves mGV with no active row here.
		init();
	}

	/**
	 * Types passed to setGVTypes must match these ids in length and order, since both are read
	 * with the same index.
	 */
	public void setGvIDs(Object[] ids)
	{
		mGvIDObjects = ids;
		updateID2IndexMap();
	}

	public void setGVTypes(int[] types)
	{
		mGvTypes = types;
		if(mGV.isEmpty() && mGvIDObjects != null)
		{
			GVRow newRow = new GVRow(mGvIDObjects.length);
			for(int i = 0; i < mGvIDObjects.length; i++)
			{
				newRow.setValue(ERObject.createInitialValue(mGvTypes[i]), i);
			}
			mGV.add(newRow);
		}
	}

	public Object getGBValue(Object idObject)
	{
		return mGB.get(idObject);
	}

	public void setGBValue(Object idObject, Object value)
	{
		mGB.put(idObject, value);
	}

	public Object getGCValue(Object idObject)
	{
		return mGC.get(idObject);
	}

	public void setGCValue(Object idObject, Object value)
	{
		mGC.put(idObject, value);
	}

	/**
	 * Get the value of the global variable located at the index within the
	 * global variable array.
	 */
	public Object getGVValue(Object idObject)
	{
		// Index 0 of mGV is the form-level active buffer. An id missing from the map throws
		// NullPointerException on unboxing.
		int idx = ((Integer) mGvIDObject2IndexMap.get(idObject)).intValue();
		return ((GVRow) mGV.get(0)).getValue(idx);
	}

	public Object getGVValue(Object idObject, int row)
	{
		int idx = ((Integer) mGvIDObject2IndexMap.get(idObject)).intValue();
		// Row -1 selects the active buffer. Grid row r is stored at mGV index r + 1, so row 0 is
		// at index 1.
		if(row == -1)
		{
			return ((GVRow) mGV.get(0)).getValue(idx);
		}
		return ((GVRow) mGV.get(row + 1)).getValue(idx);
	}

	/**
	 * Set the value of the global variable located at the index within the
	 * global variable array.
	 */
	public void setGVValue(Object idObject, Object value)
	{
		int idx = ((Integer) mGvIDObject2IndexMap.get(idObject)).intValue();
		((GVRow) mGV.get(0)).setValue(value, idx);
	}

	public void setGVValue(Object idObject, int row, Object value)
	{
		int idx = ((Integer) mGvIDObject2IndexMap.get(idObject)).intValue();
		if(row == -1)
		{
			((GVRow) mGV.get(0)).setValue(value, idx);
			return;
		}
		((GVRow) mGV.get(row + 1)).setValue(value, idx);
	}

	/**
	 * Called when a row is inserted. Moves the active global variable values
	 * into a new row and reinitializes the active buffer.
	 */
	public void insertGVRow(JDEGridRow row, int at)
	{
		// The new row takes the current active values, and the active buffer is reset to each
		// type's initial value. Position -1 inserts at index 1, -2 appends, and any other value n
		// inserts at n + 1.
		if(mGvIDObjects == null)
			return;

		GVRow newRow = new GVRow(mGvIDObjects.length);
		for(int i = 0; i < mGvIDObjects.length; i++)
		{
			// save new row contents to the copy buffer
			newRow.setValue(((GVRow) mGV.get(0)).getValue(i), i);

			// initialize new/copy row contents in the active buffer
			((GVRow) mGV.get(0)).setValue(ERObject.createInitialValue(mGvTypes[i]), i);
		}
		if(at == -1)
		{
			// insert as the first row after the active buffer
			mGV.add(1, newRow);
		}
		else if(at == -2)
		{
			// append at the end
			mGV.add(newRow);
		}
		else
		{
			mGV.add(at + 1, newRow);
		}
	}

	/**
	 * Delete the row at the row index in the Local Global Variable array.
	 */
	public void deleteGVRow(int row)
	{
		if(mGvIDObjects == null)
			return;

		// The + 1 skips the active buffer at index 0.
		mGV.remove(row + 1);
	}

	/**
	 * Delete all rows in the Local Global Variable array except the active
	 * buffer.
	 */
	public void deleteAllGVRow()
	{
		// Removes from the end and stops at index 1, so the active buffer stays.
		for(int i = mGV.size() - 1; i >= 1; i--)
			mGV.remove(i);
	}

	/**
	 * Save the GV row data to an array of deleted rows.
	 */
	public void saveDeletedGVRow(int row)
	{
		if(mGvIDObjects == null)
			return;

		// The GVRow object itself is kept, not a copy.
		mDeletedGV.add(mGV.get(row + 1));
	}

	/**
	 * Clear the array of deleted rows.
	 */
	public void clearDeletedGVs()
	{
		mDeletedGV.clear();
	}

	/**
	 * Find the specified model row and save the value in each column to the
	 * appropriate gc application global
	 */
	public void copyGridModelValueToGC(JDEGridModel model, int row)
	{
		clearGCs();
		int columnCount = model.getColumnCount();
		for(int i = 0; i < columnCount; i++)
		{
			Object value = model.getModelInternalValueAt(row, i);
			setGCValue(model.getColumnInfo(i).getIDObject(), value);
		}
	}

	public void loadDeletedRowToGCAndGV(JDEGridModel model, int row)
	{
		// Clearing first keeps values from a previously loaded row out of GC.
		clearGCs();
		int columnCount = model.getColumnCount();
		for(int i = 0; i < columnCount; i++)
		{
			Object value = model.getDeletedInternalValueAt(row, i);
			setGCValue(model.getColumnInfo(i).getIDObject(), value);
		}
		if(mGvIDObjects == null)
			return;

		// The deleted row object becomes the active buffer, so later writes to the active buffer
		// also change that deleted entry.
		mGV.set(0, mDeletedGV.get(row));
	}

	public void copyGCtoGB()
	{
		// GB gets GC's entries at this moment. Later changes to the GC map do not reach GB.
		mGB.clear();
		mGB.putAll(mGC);
	}

	public short getSLBFSelectionStatus()
	{
		return mSLBFSelectionStatus;
	}

	public void setSLBFSelectionStatus(short s)
	{
		mSLBFSelectionStatus = s;
	}

	public boolean SLBFReplace()
	{
		return mSLBFReplace;
	}

	public void setSLBFReplace(boolean r)
	{
		mSLBFReplace = r;
	}

	public ArrayList getSLBF_Selection()
	{
		return mSLBFSelection;
	}

	public void clearSLBFSelection()
	{
		mSLBFSelection.clear();
	}

	public ArrayList getSLBF_Sequencing()
	{
		return mSLBFSequencing;
	}

	public void clearSLBFSequencing()
	{
		mSLBFSequencing.clear();
	}

	public void clearGCs()
	{
		mGC.clear();
	}

	public void clearGBs()
	{
		mGB.clear();
	}

	public void clear()
	{

	}

	private void init()
	{ // Rebuild the transient containers
		mGC = new HashMap();
		mGB = new HashMap();
		mGV = new ArrayList();

		// Ids and types are serialized, so after readObject the active buffer is rebuilt with
		// initial values. Stored GV values are not restored.
		if(mGvIDObjects != null)
		{
			GVRow newRow = new GVRow(mGvIDObjects.length);
			for(int i = 0; i < mGvIDObjects.length; i++)
			{
				newRow.setValue(ERObject.createInitialValue(mGvTypes[i]), i);
			}
			mGV.add(newRow);
		}
		mDeletedGV = new ArrayList();
		updateID2IndexMap();
	}

	private void updateID2IndexMap()
	{
		// When ids are null the existing map is left as it is.
		if(mGvIDObjects != null)
		{
			mGvIDObject2IndexMap = new HashMap();
			for(int i = 0; i < mGvIDObjects.length; i++)
			{
				mGvIDObject2IndexMap.put(mGvIDObjects[i], new Integer(i));
			}
		}
	}

	public int getRowsInLastFetch()
	{
		return mRowsInLastFetch;
	}

	public void setRowsInLastFetch(int numRows)
	{
		mRowsInLastFetch = numRows;
	}

	/**
	 * Restores the transient state after deserialization.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		init();
	}

	public Object determineMethodCallForTest(String method, Object[] params)
	{
		// Answers only when the calling method starts with runtime.test. The selection lists are
		// replaced by shallow clones. getDeletedRowValue accepts either an Integer column or a GV
		// id.
		if(!Statics.getCallingMethod().startsWith("runtime.test."))
		{
			System.out.println("Calling method not FormGridModelTest");
			return null;
		}
		if(method.equals("setSLBF_Selection"))
		{
			ArrayList selections = (ArrayList) params[0];
			mSLBFSelection = (ArrayList) selections.clone();
			return null;
		}
		else if(method.equals("setSLBF_Sequencing"))
		{
			ArrayList selections = (ArrayList) params[0];
			mSLBFSequencing = (ArrayList) selections.clone();
			return null;
		}
		else if(method.equals("getDeletedRowValue"))
		{
			Integer index = (Integer) params[0];
			Object id = params[1];
			int col = id instanceof Integer ? ((Integer) id).intValue() : ((Integer) mGvIDObject2IndexMap.get(id)).intValue();
			return ((GVRow) mDeletedGV.get(index.intValue())).getValue(col);
		}
		else if(method.equals("getGVLength"))
		{
			return new Integer(mGV.size());
		}
		else return null;
	}

	/**
	 * @param from
	 *            zero based index of the first element to move
	 * @param count
	 *            the number of elements to move
	 * @param dest
	 *            zero based location to put the moved elements.
	 */
	public void adjustForModelRowMovement(int from, int count, int dest)
	{
		// Offsets skip the active buffer. For example, from 0, count 3, dest 5 moves mGV entries 1
		// to 3 to position 6.
		Util.moveElementsInList(mGV, from + 1, count, dest + 1);
	}

	/**
	 * Inner class for storing individual global variable values.
	 */
	class GVRow
	{
		/**
		 * One slot per global variable, in mGvIDObjects order.
		 */
		Object[] mValues;

		GVRow(int count)
		{
			mValues = new Object[count];

		}

		Object getValue(int index)
		{
			return mValues[index];
		}

		void setValue(Object obj, int index)
		{
			mValues[index] = obj;
		}
	}
}
