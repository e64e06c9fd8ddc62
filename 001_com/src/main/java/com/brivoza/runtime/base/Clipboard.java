package com.brivoza.runtime.base;

import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The web client's clipboard for forms and grids: a form's control values (by control ID) or a
 * grid's rows (internal values) are copied, for example from a recovered form, and pasted into a
 * form of the same application form or a grid with the same columns. The paste methods return 0
 * on success or one of the codes below, which showError explains to the user.
 */
public class Clipboard
{
	/** Nothing of that kind was copied. */
	public static final int RC_EMPTY = 1;
	/** The copy comes from another form, or a grid with other columns. */
	public static final int RC_MISMATCH = 2;
	/** The target grid has fewer rows than were copied; the others were not pasted. */
	public static final int RC_ROWS_LEFT = 3;

	/**
	 * Form and grid copies are kept apart, so copying one leaves an earlier copy of the other in
	 * place.
	 */
	private String mFormOID = null;
	private HashMap mFormValues = null;
	private int mGridColumns = 0;
	private ArrayList mGridRows = null;

	/**
	 * Copy and paste methods share the lock, so a paste never sees a copy half done.
	 */
	public synchronized void copyForm(VTForm form)
	{
		mFormOID = form.getAppObjKey().getAppFormOID();
		mFormValues = new HashMap();
		for (Iterator i = form.getControls().iterator(); i.hasNext();)
		{
			Object control = i.next();
			// Controls with no ID object could not be found again by pasteForm, so they are left
			// out.
			if (control instanceof IControl && ((IControl) control).getIDObject() != null)
			{
				mFormValues.put(((IControl) control).getIDObject(), ((IControl) control).getValue());
			}
		}
	}

	public synchronized int pasteForm(VTForm form)
	{
		if (mFormValues == null)
		{
			return RC_EMPTY;
		}
		// A form of another application form gets RC_MISMATCH and nothing of it is changed.
		if (!form.getAppObjKey().getAppFormOID().equals(mFormOID))
		{
			return RC_MISMATCH;
		}
		for (Iterator i = mFormValues.keySet().iterator(); i.hasNext();)
		{
			Object id = i.next();
			IControl control = form.getControl(id);
			// Controls missing from the target or disabled are skipped without any return code.
			if (control != null && control.isEnabled())
			{
				control.setValue(mFormValues.get(id));
			}
		}
		return 0;
	}

	public synchronized void copyGrid(VTGrid grid)
	{
		JDEGridModel model = grid.getModel();
		// Only the column count is recorded, so a grid with other columns of the same count passes
		// the check.
		mGridColumns = grid.getModelColumnCount();
		mGridRows = new ArrayList();
		for (int row = 0; row < grid.getModelRowCount(); row++)
		{
			Object[] values = new Object[mGridColumns];
			for (int col = 0; col < mGridColumns; col++)
			{
				values[col] = model.getModelInternalValueAt(row, col);
			}
			mGridRows.add(values);
		}
	}

	public synchronized int pasteGrid(VTGrid grid)
	{
		if (mGridRows == null)
		{
			return RC_EMPTY;
		}
		if (grid.getModelColumnCount() != mGridColumns)
		{
			return RC_MISMATCH;
		}
		JDEGridModel model = grid.getModel();
		// Example: 5 rows copied into a grid of 3 fill rows 0 to 2 and return RC_ROWS_LEFT; 3 rows
		// into a grid of 5 leave rows 3 and 4 as they were and return 0.
		int rows = Math.min(mGridRows.size(), grid.getModelRowCount());
		for (int row = 0; row < rows; row++)
		{
			Object[] values = (Object[]) mGridRows.get(row);
			for (int col = 0; col < mGridColumns; col++)
			{
				model.setModelInternalValueAt(values[col], row, col);
			}
		}
		return rows < mGridRows.size() ? RC_ROWS_LEFT : 0;
	}

	/**
	 * Any code not listed, 0 included, shows the general failure text, so call it only for a
	 * nonzero code.
	 */
	public void showError(OWClient owClient, int rc)
	{
		String title = Util.getBundleString(owClient.getBundle(), "JH_PASTE", "Paste");
		String message;
		switch (rc)
		{
			case RC_EMPTY:
				message = Util.getBundleString(owClient.getBundle(), "JH_PASTE_EMPTY", "Nothing has been copied.");
				break;
			case RC_MISMATCH:
				message = Util.getBundleString(owClient.getBundle(), "JH_PASTE_MISMATCH", "The copied data does not fit here.");
				break;
			case RC_ROWS_LEFT:
				message = Util.getBundleString(owClient.getBundle(), "JH_PASTE_ROWS", "Not all copied rows could be pasted.");
				break;
			default:
				message = Util.getBundleString(owClient.getBundle(), "JH_PASTE_FAILED", "Paste failed.");
		}
		owClient.showError(title, message);
	}
}
