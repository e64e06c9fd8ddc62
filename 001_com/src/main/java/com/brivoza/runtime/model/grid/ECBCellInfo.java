/*
 * A grid cell whose value and item list live in a combo box model; almost every operation hands
 * the owning form and that model to ComboBoxEngine and then tells the listener what changed. Value
 * and selection changes report CELL_DISPLAY_VALUE, while adding, removing, loading or refreshing
 * items reports ECB_UPDATE_CONTENTS. The constructor builds the model from the column and the
 * form's and grid's id objects, and the engine's runtime setup runs only when the column carries
 * DDInfo.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.engine.ComboBoxEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;

import java.util.ArrayList;

public class ECBCellInfo extends JDEGridCell
{
	private JDEComboBoxModel mModel = null;

	private IForm mFormOwner = null;

	ECBCellInfo(IForm f, ColumnInfo col)
	{
		mFormOwner = f;

		mModel = new JDEComboBoxModel(col, mFormOwner.getIDObject(), mFormOwner.getFormGrid().getIDObject());

		if(mFormOwner != null && col.getDDInfo() != null)
			initECB(f);
	}

	private void initECB(IForm f)
	{
		// The app key and transient members are set before ComboBoxEngine.initRunTime, so the
		// engine receives a model already bound to the form's app.
		mModel.setMContainingApp(f.getAppObjKey());
		mModel.initTransientMemberVars();
		ComboBoxEngine.initRunTime(f, mModel);
	}

	/**
	 * @see com.brivoza.runtime.model.grid.JDEGridCell#getECBModel()
	 */
	@Override
	public JDEComboBoxModel getECBModel()
	{
		return mModel;
	}

	/**
	 * Gets an internal value from the model, and stores it internally.
	 * 
	 * @param row
	 *            row in the model. Unused here but needed in the method
	 *            signature
	 * @param value
	 *            value to be stored.
	 * @param listener
	 *            listener to notify of changes.
	 * 
	 * @return true if internal value changed, false otherwise
	 */
	@Override
	public boolean setInternalValue(int row, Object value, CellChangeListener listener)
	{
		// The row argument is ignored because the cell keeps one model. The event fires only when
		// the engine reports a change, so setting the same value again notifies nobody.
		boolean didChange = ComboBoxEngine.setValue(mFormOwner, mModel, value);

		if(didChange)
			cellChanged(GUIChangeEvent.CELL_DISPLAY_VALUE, listener);

		return didChange;
	}

	@Override
	public Object getInternalValue()
	{
		return ComboBoxEngine.getValue(mFormOwner, mModel);
	}

	@Override
	public String getDisplayValue()
	{
		// Returns the selected key's text, not its description; getSelectedDescription gives the
		// description.
		return mModel.getSelectedKey().toString();
	}

	public boolean setDisplayValue(String value)
	{
		try
		{
			// A ComboBoxException becomes false, so callers see a failed selection and an
			// unmatched value the same way.
			return mModel.setSelectedItemEx(value, false);
		}
		catch(ComboBoxException e)
		{
			return false;
		}
	}
	/**
	 * Builds the export value as the selected key followed by "|" and the
	 * escaped selected description.
	 */
	@Override
	public String getExportDisplayValue()
	{
		StringBuffer sb = new StringBuffer(40);
		try
		{
			// If the selected index has no key, the whole export is empty rather than a bare
			// separator.
			sb.append(getKeyAtIndex(getSelectedIndex()));
		}
		catch(ComboBoxException e)
		{
			return "";
		}

		String szDescr = getSelectedDescription();
		// An empty description also yields "", even when a key was selected.
		if(szDescr == null || szDescr.equals(""))
			return "";

		if(szDescr == null)
		{
			szDescr = "";
		}
		else
		{
			szDescr = Statics.replace(szDescr.toString().trim(), "\r\n", " ");
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again. Key 01 with description C:\x "y" exports as 01|C:\\x \"y\".
		szDescr = Statics.replace(szDescr, "\\", "\\\\");
		szDescr = Statics.replace(szDescr, "\"", "\\\"");

		sb.append("|");
		sb.append(szDescr);

		return sb.toString();
	}

	/**
	 * @return the selected index in the model
	 */
	@Override
	public int getSelectedIndex()
	{
		return mModel.getSelectedRow();
	}

	/**
	 * Sets the selected index.
	 * 
	 * @param row
	 *            index to select.
	 * @param setAsChanged
	 *            set the cell as changed
	 * @param fireChanged
	 *            flag to expressly fire changed events
	 * @param listener
	 *            listener to notify of changes.
	 * 
	 * @return true if selected index changed, false otherwise
	 */
	@Override
	public boolean setSelectedIndex(int row, boolean setAsChanged, boolean fireChanged, CellChangeListener listener)
	{
		// The changed flags are set only when the selection actually moved and the caller asked
		// for it. fireChanged has effect only together with setAsChanged.
		boolean wasSelected = mModel.setSelectedRow(row, false);
		if(wasSelected && setAsChanged)
		{
			setChanged(true);
			setWasChanged(true);

			if(fireChanged)
				cellChanged(GUIChangeEvent.CELL_DISPLAY_VALUE, listener);
		}

		return wasSelected;
	}

	@Override
	public boolean getComboBoxItemData(int whichCboItem, ArrayList sortedList)
	{
		JDEComboBoxModel model = mModel;

		// whichCboItem is not used. An item whose key or description lookup throws is skipped, so
		// sortedList can end up shorter than getSize, yet the method returns true in every case.
		for(int i = 0; i < model.getSize(); i++)
		{
			try
			{
				sortedList.add(model.getItemDescrByKey(model.getKeyAtIndex(i)));
			}
			catch(ComboBoxException e)
			{}
		}
		return true;
	}

	@Override
	public int getECBItemCount()
	{
		return ComboBoxEngine.sysGetItemCount(mModel);
	}

	@Override
	public String getItemAtIndex(int index) throws ComboBoxException
	{
		return ComboBoxEngine.sysGetItemAtIndex(mModel, index);
	}

	@Override
	public Object getKeyAtIndex(int index) throws ComboBoxException
	{
		return ComboBoxEngine.sysGetKeyAtIndex(mModel, index);
	}

	@Override
	public void addItem(IForm form, Object key, Object descr, int inspt, CellChangeListener listener) throws ComboBoxException
	{
		// The cell's own form takes precedence, and the passed form is used only when the cell has
		// no owner; the other item methods below follow the same rule.
		IForm f = (mFormOwner != null) ? mFormOwner : form;
		ComboBoxEngine.sysAddItem(f, mModel, key, descr, inspt);
		cellChanged(GUIChangeEvent.ECB_UPDATE_CONTENTS, listener);
	}

	@Override
	public void removeItemByKey(IForm form, Object key, int optFlg, CellChangeListener listener) throws ComboBoxException
	{
		IForm f = (mFormOwner != null) ? mFormOwner : form;
		ComboBoxEngine.sysRemoveItemByKey(f, mModel, key, optFlg);
		cellChanged(GUIChangeEvent.ECB_UPDATE_CONTENTS, listener);
	}

	@Override
	public void removeItemByIndex(IForm form, int start, int end, CellChangeListener listener) throws ComboBoxException
	{
		IForm f = (mFormOwner != null) ? mFormOwner : form;
		ComboBoxEngine.sysRemoveItemByIndex(f, mModel, start, end);
		cellChanged(GUIChangeEvent.ECB_UPDATE_CONTENTS, listener);
	}

	@Override
	public int getIndexOfKey(Object key) throws ComboBoxException
	{
		return ComboBoxEngine.sysGetIndexOfKey(mModel, key);
	}

	@Override
	public boolean selectItemByKey(IForm form, Object key) throws ComboBoxException
	{
		IForm f = (mFormOwner != null) ? mFormOwner : form;
		return ComboBoxEngine.selectItemByKey(f, mModel, key);
	}

	@Override
	public String getSelectedDescription()
	{
		return ComboBoxEngine.getSelectedDescription(mModel);
	}

	@Override
	public void CBLoadFromCache(IForm form, String serviceName, String className, int maxRows, int begRow, int dupFlag, int filterType, Object filterObj, CellChangeListener listener) throws ComboBoxException
	{
		IForm f = (mFormOwner != null) ? mFormOwner : form;
		try
		{
			ComboBoxEngine.sysCBLoadFromCache(mModel, f, serviceName, className, maxRows, begRow, dupFlag, filterType, filterObj);
		}
		catch(ComboBoxException e)
		{
			// Only the message is carried into the new exception, so the original stack trace is
			// lost to callers.
			throw new ComboBoxException(e.getMessage());
		}
		finally
		{
			// Runs in finally, so the listener refreshes the item list even when the load threw,
			// showing whatever the model holds at that point.
			cellChanged(GUIChangeEvent.ECB_UPDATE_CONTENTS, listener);
		}

	}

	@Override
	public void updateUDCItem(IForm form, DDInfo ddInfo, CellChangeListener listener)
	{
		IForm f = (mFormOwner != null) ? mFormOwner : form;
		ComboBoxEngine.updateComboBoxUDC(f, mModel, ddInfo);
		cellChanged(GUIChangeEvent.ECB_UPDATE_CONTENTS, listener);
	}

	@Override
	public boolean isECBCellType()
	{
		return true;
	}

	@Override
	public boolean isIconCellType()
	{
		return false;
	}

	@Override
	public void setDataPrivacy(boolean enable, CellChangeListener listener)
	{
		mIsDataPrivate = enable;
		// Two events always fire. Enabling sends CELL_DISPLAY_VALUE and then CELL_SETDATAPRIVATE.
		// Disabling sends ECB_UPDATE_CONTENTS and then CELL_EDITABLE.
		if(enable)							// If it's set
			cellChanged(GUIChangeEvent.CELL_DISPLAY_VALUE, listener);
		else
			cellChanged(GUIChangeEvent.ECB_UPDATE_CONTENTS, listener);

		if(enable)							// If it's set	
			cellChanged(GUIChangeEvent.CELL_SETDATAPRIVATE, listener);
		else
			cellChanged(GUIChangeEvent.CELL_EDITABLE, listener);

	}
}
