/*
 * Resolves key-control strings on the current form into RIField objects and reads their values or
 * descriptions, using the login environment for the user id and message bundles. Key strings hold
 * several ids joined by "}|{"; getKeyInfo splits them, maps each id through getFieldByServerId,
 * and rejoins the results in the same order. An id with a dot after its first character addresses
 * a column of the form grid; any other id names a form control, found by dropping its first
 * character. The BI connection info is created on first use and cached.
 */
package com.brivoza.runtime.relinfo.E1;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.base.BIConnectionInfoFactory;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.relinfo.RIException;
import com.brivoza.runtime.relinfo.RIField;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;

public class E1Context
{
	private LoginEnvironment mloginEnv = null;
	private VTForm mForm;
	private String mUserId;
    private BIConnectionInfo mBiConInfo = null;
    
	public E1Context(LoginEnvironment loginEnv, VTForm form)
	{
		mloginEnv = loginEnv;
		mForm = form;
		// The id is read once here, and getUserId returns this stored copy.
		mUserId = mloginEnv.getUserId();
	}
	public String getFormId()
	{
		return mForm.getAppObjKey().getFormID();
		
	}

	public String getAppId()
	{
		return mForm.getAppObjKey().getAppID();
	}

	public VTForm getForm()
	{
		return mForm;
	}

	public LoginEnvironment getLoginEnv()
	{
		return mloginEnv;
	}

	public String getUserId()
	{
		return mUserId;
	}

	public void setForm(VTForm form)
	{
		if(mForm != form)
		{
			
		}
		mForm = form;
	}

	public String getKeyValues(String keyControlValue)
	{
		return getKeyInfo(keyControlValue,true);
	}

	public String getKeyDesciptions(String keyControlValue)
	{
		return getKeyInfo(keyControlValue,false);
	}

	//C0_21}|{C0_28
	public String getKeyInfo(String keyControlValue, boolean isValue)
	{
		if (keyControlValue == null || keyControlValue.length() == 0) {
			return "";
		}
		// The regex escapes the braces and the bar, since "|" means alternation and "{}" a
		// quantifier; "C0_21}|{C0_28" gives ["C0_21", "C0_28"]. String.split drops trailing empty
		// pieces.
		String[] keyValues = keyControlValue.split("(\\}\\|\\{)");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keyValues.length; i++) {
			RIField field = getFieldByServerId(keyValues[i]);
			// The separator goes before every part but the first, so the output has as many parts
			// as the input, in the same order.
			if (i != 0)
				sb.append("}|{");
			
			if (isValue) {
				Object obj = field.getValue(); 
				// A null value adds nothing but keeps its slot, so "A}|{}|{B" can come out with an
				// empty middle part.
				if (obj != null) {
					sb.append(obj.toString().trim());
				} else {
					sb.append("");
				}
			} else {
				sb.append(field.getDDInfo().getDesc());
			}
		}
		return sb.toString();
	}
	
	public RIField getFieldByClientId(String id) {
		
		// A dot at index 0 gives pos 0, which is not treated as grid. "12.3" splits into control
		// "12" and view column 3.
		int pos = id.indexOf(".");
		boolean isGrid = pos > 0;
		if (isGrid) {
			String controlId = id.substring(0, pos);
			String sIndex = id.substring(pos + 1);
			int index =  Integer.parseInt(sIndex);
			VTGrid grid = getForm().getFormGrid().getGrid();	
			// The number after the dot is a view column. It is mapped to a model column and then
			// to that column's id object, so the result holds even if the user has reordered
			// columns. A non-numeric suffix throws NumberFormatException.
			Object colId = grid.getIDObjectByColumnIndex(grid.convertGridColumnToModelColumn(index));
			
			return new RIField(grid, colId);
		} else {
			IControl control = getControlByKeyControlId(id);
			return new RIField(control);
		}
	}

	public RIField getFieldByServerId(String id)
	{
		// A null or blank id yields null instead of a field. getKeyInfo does not check for this.
		if (Statics.isNullOrBlank(id))
		{
			return null;
		}
		
		int pos = id.indexOf(".");
		boolean isGrid = pos > 0;
		if (isGrid) {
			String sId = id.substring(pos + 1);
			// In server ids the part after the dot is the column id itself, parsed as a Long, not
			// a view index. The grid is always the form's single form grid.
			Long colId = new Long(sId);
			VTGrid grid = getForm().getFormGrid().getGrid();
				
			return new RIField(grid, colId);
		} else {
			IControl control = getControlByKeyControlId(id);
			return new RIField(control);
		}
	}

	/**
	 * 
	 * @param field
	 *            strip some field it in advanced like:   password
	 */
	public boolean isRIEnabledField(RIField field, boolean requireValue)
	{

		// Form controls pass only if they are a VTTextField that is neither private nor masked and
		// has a non-null value. With requireValue set, the text must also be non-blank and contain
		// no "*". Grid columns pass only if the current-row cell is not private, and the column is
		// not masked, not hidden for security, visible in the model, and visible in the grid
		// format.
		if (field.isFormControl())
		{
			IControl c = field.getControl();
			if (c == null || ! (c instanceof VTTextField))
				return false;
			if (c.isDataPrivate())
				return false;
			
			if (((VTTextField)c).getModel().isDataMasked())
				return false;
			
			Object objectValue = c.getValue();

			if (objectValue == null)
			{
				return false;
			}

			if (requireValue)
			{
				String controlValue = objectValue.toString();

				// A value such as "AB*" is rejected, as is one of only spaces.
				if (controlValue == null || controlValue.trim().length() == 0)
					return false;
				else if (controlValue.indexOf("*")> -1)
					return false;
			}
			return true;
		} else {
			
			
			//grid control
			int modelColIndex = field.getColModelIndex();
		
			VTGrid grid = (VTGrid)field.getControl();
			// A negative cursor index means there is no current row, so the per-cell privacy check
			// is skipped and only the column-level checks apply.
			if (grid.getCafeOneCursorRowModelIndex() >= 0 && grid.isGridCellDataPrivate(grid.getCafeOneCursorRowModelIndex(), modelColIndex)){
				return false;
			}
			
			if (grid.getModel().getColumnInfo(modelColIndex).isDataMasked())
				return false;
			
			if (grid.isHiddenForSecurity(modelColIndex))
				return false;
			
			if (!grid.getModel().isColumnVisible(modelColIndex))
			{
				return false;
			}
			
			if(!grid.isColumnVisibleInGridFormat(modelColIndex))
			{
				return false;
			}
		}
		return true;
	}

	

	public IControl getControlByKeyControlId(String keyControlId)
	{
		// The first character is dropped before lookup, so "C0_21" is looked up as "0_21". An
		// empty id throws StringIndexOutOfBoundsException.
		String clientControlId = keyControlId.substring(1);
		IControl clientControl = (IControl) mForm
				.getVTEventListener(clientControlId);

		// Throwing here means callers never receive a null control.
		if (clientControl == null) {
			throw new RIException("RI_EXCP_UNSPORTTED_CONTROL", null);
		}
		return clientControl;
	}

    public static void main(String[] args) throws Exception 
    {
    	// This prints "{abc", "|def" and "gih}" for the first string, then "C0_21", "C0_28" and
    	// "C0_34" for the second.
    	split("{abc}|{|def}|{gih}");
        split("C0_21}|{C0_28}|{C0_34");

    }

    public static void split(String str) throws Exception
    {    	
    	String[] strs = str.split("(\\}\\|\\{)");
    	for (int i=0; i < strs.length; i++)
    	{
    		System.out.println(i+":'"+strs[i]+"'");
    	}
    }

	/*
	 * This Function is created to pass the I18N parameters to be shown on the UI for various
	 * static Strings from bundle 
	 */
	public String getBundleString(String strKey, String defaultValue, String []params) {
		// With null params the lookup runs without placeholder substitution. Otherwise the params
		// are passed through.
		if ( params == null) {
			return Util.getBundleString(getLoginEnv().getBundle(),strKey, defaultValue);
		} else {
			return Util.getBundleString(getLoginEnv().getBundle(),strKey, defaultValue, params);
		}
	}
	public String getBundleString(String strKey, String defaultValue) {
		return Util.getBundleString(getLoginEnv().getBundle(),strKey, defaultValue);
	}
	
	public String getVersion() {
		return mForm.getAppObjKey().getVersion();
	}

	public BIConnectionInfo getOBIEEConnInfo()
	{
		// The info is built once from the form's client, which is cast to OWVirtual. The cached
		// value is kept even after setForm replaces the form.
		if (mBiConInfo == null)
		{
			mBiConInfo =  BIConnectionInfoFactory.getConnectionInfo((OWVirtual)getForm().getOwClient());
		}
		
		return mBiConInfo;
	}
	
	public int getCafeOneCursorRowModelIndex()
	{
		// This always reads the form grid, unlike isRIEnabledField, which uses the field's own
		// grid.
		return getForm().getFormGrid().getGrid().getCafeOneCursorRowModelIndex();
	}
	
	/**
	 * check to see if obiee connection is ok. 
	 */
	public boolean supportOBIEE() {
		// Calling this creates and caches the connection info if it does not exist yet.
		return getOBIEEConnInfo().isValid();
	}

}
