/*
 * Applies the grid's behaviour rules as static helpers that the grid calls on focus, row, cell,
 * header, button and hover actions, and that raise numbered form events through IForm.doEvent or
 * doEventAsynch. Cell formatting and column exit both run the grid model's values through an
 * OWFormatValidator, then write the internal and display values back into the JDEGridRow, and post
 * validation errors to the form's error queue under an ErrorEventKey of 1577 for that cell. The
 * QBE helpers parse compare operators and wildcards out of the typed text, store a compare-style
 * bit set on the model, and format what remains. rowExited calls leaveColumn for each first-time
 * cell, so exit rules run per column before the row is marked clean. verifyGridTabFormat
 * reconciles a saved column layout with the model's columns once per format object.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.IntVector;
import com.brivoza.base.util.LongPool;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.FormatColumnInfo;
import com.brivoza.runtime.model.grid.GridLocation;
import com.brivoza.runtime.model.grid.GridTabFormat;
import com.brivoza.runtime.model.grid.GridTabFormatModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.awt.Point;
import java.util.HashMap;

/**
* The GridEngine applies the "business rules" of the grid.
*/
public class GridEngine
{
  /**
   * Shared by all static methods; debug output in format and formatQBE is built only when this
   * logger reports debug as enabled.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(GridEngine.class.getName());

// Formatting

  /**
   * Formats the specified cell according to business rules.
   */
  public static void format(int row, int col, IGrid grid, JDEGridModel model)
  {
  	// The row and column metadata are fetched once, and every later write in this method goes
  	// through gridRow rather than through the model's setters.
  	JDEGridRow gridRow = model.getRow(row);
  	ColumnInfo columnInfo = model.getColumnInfo(col);

      // checkbox column
      if (columnInfo.getType() == 2)
      {
        // Checkbox values are normalised, so any internal value that does not equal the on value,
        // null included, becomes the off value; with on "1" and off "0", an internal "Y" is
        // rewritten as "0" in both the internal and display value.
        Object cellValue = model.getModelInternalValueAt(row,col);
        String internalValue = null;

        if (cellValue != null)
            internalValue = cellValue.toString();

        // The on value is the receiver of equals, so a null internalValue is handled and falls to
        // the off branch.
        if (columnInfo.getOnValue().equals(internalValue))
          {
            gridRow.setInternalValueAt(columnInfo.getOnValue(), col);
            gridRow.setDisplayValueAt(columnInfo.getOnValue().toString(), col, false);
          }
        else
          {
            gridRow.setInternalValueAt(columnInfo.getOffValue(), col);
            gridRow.setDisplayValueAt(columnInfo.getOffValue().toString(), col, false);
          }
      }
      // anything but a combo box column
      else if (columnInfo.getType() != 4)
      {
	      // The per-thread formatter is reset here and only released at the end of this branch, so
	      // the same instance serves both the display formatting and the associated description
	      // lookup below.
	      OWFormatValidator formatter =
    			OWFormatValidator.getResetedThreadLocalInstance();
    	IForm form = grid.getFormOwner();
    	OWClient owClient = form.getOwClient();

        // The display argument is null, so the formatter derives the display text purely from the
        // model's internal value.
        formatter.init(null, model.getModelInternalValueAt(row, col),
                    model.getColumnInfo(col).getDDInfo(), form.getUserPreference(),
                    form.getNetManager(), owClient.getCenturyCutOff(), form.getExAppSecurity(),
                    form.getScopeID(),
                    form.getOwClient().getPerfMonAgent().getIPSPerf());

        // Only columns of the JDEUTIME data type get the display option from the column option
        // bits before formatting.
        if (model.getColumnInfo(col).getDDInfo().getType() == DataTypes.EVDT_JDEUTIME) {
            setFormatterDispOptionUT(model.getColumnInfo(col), formatter);
        }
        formatter.formatInternalValue(false, null, false);
        ErrorItem[] errors = formatter.getErrors();
        // Formatter errors are only written to the debug log here; unlike leaveColumn, nothing is
        // posted to the form's error queue and the display value is still set below.
        if (errors != null && sE1Logger.isDebug())
        {  StringBuffer sb = new StringBuffer(100);
        	sb.append(" GridEngine.format(): formatter returns errors - ");
        	for (int errIndex = 0; errIndex < errors.length; errIndex++)
        	   sb.append(errors[errIndex].getAlphaDescription());
            sb.append("\n | Grid-");
            sb.append(model.getIDObject());
            sb.append(", Form Name : ");
            sb.append(form.getAppObjKey().getAppFormOID());
        	sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
        }

        DDInfo ddInfo = model.getColumnInfo(col).getDDInfo();

        // For string columns whose display rule starts with LMASK, a masked value is stored in
        // addition to the normal display value set next.
        if (ddInfo != null && ddInfo.getAS400DisplayRule().startsWith("LMASK") &&
            ddInfo.getType() == DataTypes.EVDT_STRING)
        {
            gridRow.setMaskedValueAt(OWFormatValidator.formatLeadingMask(formatter.getDisplayValue(), ddInfo), col);
        }

        // The display value is written without touching the internal value, which stays as the
        // model already held it.
        gridRow.setDisplayValueAt(formatter.getDisplayValue(), col, false);

        Object assDesc = model.getColumnInfo(col).getIDObjectAssocDesc();

        // The description is only copied when the column names an associated description column,
        // the data item has a non-blank edit rule or edit rule function name, and the description
        // is non-empty; the target column is found by its ID object, which can throw
        // RuntimeGridException.
        if (assDesc != null) {
            formatter.loadAssociateDescription(true, null, model.getRunOVRFlag(), model.getUDCCacheForOVR(), model.getEditProcCacheForOVR());
            DDInfo ddinfo = model.getColumnInfo(col).getDDInfo();
            // only columns with an edit rule provide an associated description
            if (ddinfo != null && (!Statics.isNullOrBlank(ddinfo.getAS400EditRule())
                               || !Statics.isNullOrBlank(ddinfo.getEditRuleBFName()))) {
                // A RuntimeGridException from resolving the description column is logged as a
                // warning with the column title, grid and form, and formatting still completes.
                try {
                    String desc = formatter.getAssociateDescription();
                    if (desc != null && desc.length() > 0) {
                        int index = model.getColumnIndexByIDObject(assDesc);
        	             gridRow.setInternalValueAt(desc, index);
        	             gridRow.setDisplayValueAt(desc, index, false);
                    }
                } catch (RuntimeGridException err) {
                	StringBuffer sb = new StringBuffer(286);
                	sb.append("GridEngine.format(): associated description column of ");
                    sb.append(col);
                    sb.append("th is invalid");
                    sb.append(" | Column[");
                    sb.append(col);
                    sb.append("] Title: ");
                    sb.append(model.getColumnInfo(col).getColumnTitle());
                    sb.append(", Grid-");
                    sb.append(grid.getIDObject());
                    sb.append(" Form Name : ");
                    sb.append(form.getAppObjKey().getAppFormOID());
                    sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(),
                                    " The column should have a valid associate description ",
                                    null, err);
                }
            }
        }

        // Release pairs with the getResetedThreadLocalInstance call at the top of this branch;
        // combo box columns (type 4) skip both and are left unformatted.
        OWFormatValidator.releaseThreadLocalInstance();
      }
  }

  /**
   * Formats the QBE column according to business rules.
   */
  public static void formatQBE(int col, IGrid grid, JDEGridModel model)
  {
    // Unlike format, this uses a fresh formatter instance rather than the per-thread one, so no
    // release call is needed.
    OWFormatValidator formatter = new OWFormatValidator();
    IForm form = grid.getFormOwner();
    OWClient owClient = form.getOwClient();

    // String values go through parseQBEStringValue first, which strips operator and wildcard
    // characters and records the compare style on the model, so the formatter only sees the bare
    // value; for ">=100" the stored internal value becomes "100".
    if (model.getQBEInternalValue(col) instanceof String)
    {  String sInternalValue = parseQBEStringValue(model, col, (String)model.getQBEInternalValue(col));
       model.setQBEInternalValueWithoutFormatting(sInternalValue, col);
    }

    // The QBE internal value is read again after the possible rewrite above, so the formatter gets
    // the parsed string.
    formatter.init(null, model.getQBEInternalValue(col),
                model.getColumnInfo(col).getDDInfo(), form.getUserPreference(),
                form.getNetManager(), owClient.getCenturyCutOff(), form.getExAppSecurity(),
                form.getScopeID(),
                form.getOwClient().getPerfMonAgent().getIPSPerf());

    // The third argument is true here but false in format, which is the only difference in the
    // formatter call between the two paths.
    formatter.formatInternalValue(false, null, true);
    ErrorItem[] errors = formatter.getErrors();
    if (errors != null && sE1Logger.isDebug())
    {  StringBuffer sb = new StringBuffer(100);
    	sb.append(" GridEngine.formatQBE(): formatter returns errors - ");
    	for (int errIndex = 0; errIndex < errors.length; errIndex++)
    	   sb.append(errors[errIndex].getAlphaDescription());
        sb.append(" | Grid-");
        sb.append(grid.getIDObject());
        sb.append(", Form Name : ");
        sb.append(form.getAppObjKey().getAppFormOID());
    	sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
    }

    // Only the display value is written back; the internal value keeps what was stored before
    // formatting.
    model.setQBEDisplayValue(formatter.getDisplayValue(), col);
  }

// End Formatting

// Focus Gained/Lost

  /**
   * Applies business rules when focus is gained by grid
   */
  public static void gainFocus(IGrid grid, JDEGridModel model)
  {
  	// No focus event is raised while the owning form is still initialising.
  	if (!grid.getFormOwner().formIsInitializing())
  	{
	  	// The last visible grid row is converted to a model row so the event carries a model
	  	// index; with no visible rows the event gets -1.
	  	int lastGridRow = grid.getVisibleRowCount() - 1;
	  	int lastModelRow = -1;
	  	if (lastGridRow >= 0)
	  		lastModelRow = grid.convertGridRowToModelRow(lastGridRow);

	    // Event 1565 is raised against the grid itself, not a column.
	    grid.getFormOwner().doEvent(grid.getIDObject(), 1565, lastModelRow);
	}
  }

  /**
   * Applies business rules when focus is lost by grid
   */
  public static void loseFocus(IGrid grid, JDEGridModel model)
  {
      // Event 1566 is always raised with -2 as the row argument, whatever row had focus.
      grid.getFormOwner().doEvent(grid.getIDObject(), 1566, -2);
  }

// End Focus Gained/Lost

// Rows Entered/Exited

  /**
   * Applies business rules when row is entered in grid
   */
  public static void rowEntered(IGrid grid, JDEGridModel model, int row)
  {
    // Event 1582 fires for every row except one case: the last model row of an editable model
    // whose control option fails bit test 4; with 10 rows, row 9 of such a model raises no event.
    if (row+1 != model.getModelRowCount() ||
	    Util.BitTest(model.getControlOption(), 4) ||
	    !model.isEditable())
    {
      // The event is raised against the grid's ID object with the model row index.
      grid.getFormOwner().doEvent(grid.getIDObject(), 1582, row);
    }
  }

  /**
   * Applies business rules when row is exited in grid
   */
  public static void rowExited(IGrid grid, JDEGridModel model, int row)
  {
  	// Event 9880 is raised first on every exit, even for read-only models and unchanged rows.
  	JDEGridRow gridRow = model.getRow(row);
  	IForm form = grid.getFormOwner();

  	// Fire ANY row exit event
  	form.doEvent(grid.getIDObject(), 9880, row);

  	// Only apply exit business rules if the model is editable
  	if (model.isEditable())
  	{
  		// Apply regular exit business rules for changed rows
  		if (gridRow.isUpdateable() && (gridRow.isChanged() ||
  					                   (gridRow.isFirstTime() &&
  				                       Util.BitTest(model.getControlOption(), 64))))
    	{
  		    // appendFlag is true when control option bit 4 is set or the model reports no entry
  		    // row added; it decides whether the last model row gets exit rules.
  		    boolean appendFlag = Util.BitTest(model.getControlOption(), 4) ||
	                               !model.entryRowAdded();

			// With 5 model rows, rows 0 to 3 always run the exit rules, while row 4 runs them only
			// when appendFlag is true; otherwise the row is only marked unchanged at the end.
			if (row < model.getModelRowCount() - 1 ||
			    (appendFlag && row == model.getModelRowCount() - 1))
	    	{
		    	// Allow all column exit business rules to be applied BEFORE
		    	// we handle row specific changes
				form.doEvent(grid.getIDObject(), 9870, row);
				form.doEventAsynch(grid.getIDObject(), 9895, row);

				// For rows in mode 1, every first-time cell not bound to a header field is exited
				// with leaveGridRow true, which validates it but fires no per-column 9869 or 9871
				// events.
				if (gridRow.getMode() == 1)
				{
					int colCount = model.getColumnCount();
					for(int col = 0; col < colCount; col++)
					{
						if(!form.hasHeaderField(model.getColumnInfo(col).getDBRef()) && gridRow.isCellFirstTime(col))
							leaveColumn(grid, model, row, col, true);
					}
				}
		        // First-time state is cleared only after the column pass above, since leaveColumn
		        // tests isCellFirstTime per cell.
		        gridRow.clearFirstTime();
	    	}
	      // The changed flag is cleared whether or not the row-level events fired, so a later exit
	      // of the same row will not re-run these rules unless it changes again.
	      gridRow.clearChanged();
	      }
	}
  }

// End Rows Entered/Exited

// Header Cell Clicked/Tab Change

  /**
   * Applies business rules when a hyperlink header cell is clicked
   */
  public static void columnHyperlinkClicked(IGrid grid, JDEGridModel model, int row, int col)
  {
    // The event is raised against the column's ID object, not the grid, and only for columns the
    // model marks as hyperlinks.
    if (model.isHyperlinkColumn(col)) {
        grid.getFormOwner().doEvent(model.getColumnInfo(col).getIDObject(), 9860, row);
    }
  }

// End Header Cell Clicked/Tab Change

// Data Cursor Methods

  /**
   * Returns the initial cell that should have focus when grid it tabbed into.
   */
  public static Point getInitialFocusCell(IGrid grid, JDEGridModel model)
  {
  	// Rows are scanned in grid (visible) order but the returned point carries the model row, so
  	// sorting or filtering affects which row is picked.
  	int endRow = grid.getVisibleRowCount();
    for (int gridRow = 0; gridRow < endRow; gridRow++)
    {
      int modelRow = grid.convertGridRowToModelRow(gridRow);
      int col = getInitialFocusColumn(grid, model, modelRow);

      // -1 from getFirstEnabledCol means the row has no enabled column, so the scan moves to the
      // next visible row.
      if (col != -1)
      	return new Point(modelRow,col);
    }

    // Null when no visible row has an enabled column, or when the grid has no visible rows; the
    // returned Point holds the model row in x and the column in y.
    return null;
  }

  /**
   * Returns the initial column in the device specified that
   * should have focus when grid is tabbed into.
   */
  public static int getInitialFocusColumn(IGrid grid, JDEGridModel model, int row)
  {
    // Purely delegates to the grid; the model is not consulted.
    return grid.getFirstEnabledCol(row);
  }

// End Data Cursor Methods

// Column Exited

  /**
   * Applies business rules when a column cell is exited.
   */
  public static void columnExited(IGrid grid, JDEGridModel model, int row, int col)
  {
    // leaveGridRow is false, so a user's exit from a single cell also raises the column's leave
    // and changed events.
    leaveColumn(grid, model, row, col, false);
  }

  /*
   * Applies business rules when a checkbox cell is selected
   */
  public static void checkBoxColumnSelectionChanged(IGrid grid, JDEGridModel model, int row, int col, boolean fireEvent)
  {
  	JDEGridRow gridRow = model.getRow(row);
  	ColumnInfo columnInfo = model.getColumnInfo(col);
  	IForm form = grid.getFormOwner();

    // The display value is compared with the on value, and the internal value is then set to
    // exactly the on or off value, so the display text drives the stored state.
    if (model.getModelDisplayValueAt(row, col).equals(columnInfo.getOnValue()))
        gridRow.setInternalValueAt(columnInfo.getOnValue(), col);
    else
        gridRow.setInternalValueAt(columnInfo.getOffValue(), col);

    // The grid is flagged dirty only on forms with change confirmation enabled.
    if (form.isChangeConfEnabledForm())
        form.setDirtyGrid(true);

    // leaveColumn passes fireEvent as false, so event 1608 only fires when the caller asks for it.
    if (fireEvent)
        form.doEvent(columnInfo.getIDObject(), 1608, row);
  }

  /**
   * Leaves the specified column and applies its business rules.
   */
  public static void leaveColumn(IGrid grid, JDEGridModel model, int row, int col, boolean leaveGridRow)
  {
  	// Entry rows are skipped entirely: no validation, no error queue changes and no events.
  	JDEGridRow gridRow = model.getRow(row);
  	IForm form = grid.getFormOwner();
  	DDInfo ddInfo = model.getColumnInfo(col).getDDInfo();
  	ErrorItem[] errors = null;

    // Each column type below takes a separate branch: checkbox returns after normalising, combo
    // box validates the selected index, and all others go through the full formatter validation.
    if (!gridRow.isEntryRow())
    {
        OWFormatValidator formatter = null;
        ColumnInfo columnInfo = model.getColumnInfo(col);

        // Handle checkbox column case (if true, skip all other column case logic)
        if (columnInfo.getType() == 2)
        {
            // Checkbox cells never raise 9869 on exit, and their first-time flag is cleared so
            // rowExited does not visit them again.
            checkBoxColumnSelectionChanged(grid, model, row, col, false);
            gridRow.clearCellFirstTime(col);
            return;
        }
        // Handle combo box column case
        else if (columnInfo.getType() == 4)
        {
        	// The combo formatter is primed with the current display and internal values, and
        	// defaults are applied to it only when nothing is displayed.
        	formatter = new OWFormatValidator();
        	formatter.init(model.getModelDisplayValueAt(row, col), model.getModelInternalValueAt(row, col),
        	                   ddInfo, form.getUserPreference(), form.getNetManager(), form.getOwClient().getCenturyCutOff(),
        	                   form.getExAppSecurity(), form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());

			//If the user hasn't entered anything, check for a default value
			if (model.getModelDisplayValueAt(row, col).equals(""))
				formatter.applyDefaults(false);

		    //Check for default value
       		String defaultValue = ddInfo.getDfltValue();
	        //If a default value exists and the user selects the BLANK entry
			//then show the default value in the combobox
        	if(!defaultValue.equals(""))
        	{
        		// When a default value exists and the blank entry (index 0) is selected, the
        		// selection moves to the default's index and raises event 1608 through
        		// selectionChangedColumn; any exception in this lookup is swallowed and the blank
        		// stays selected.
        		if (gridRow.getSelectedIndexAt(col) == 0)  //user has selected BLANK
        		{
        			try
        			{
	        			int index = gridRow.GetIndexOfKey(defaultValue, col);
	                    String sindex = new Integer(index).toString();
	        			gridRow.setSelectedIndexAt(sindex, col, false);
	        			selectionChangedColumn(grid, model, row, col);
        			}
        			catch (Exception e) {}
        		}
            }

            // Earlier errors for this cell are cleared before the required check so a fixed cell
            // does not keep a stale error.
            GridLocation gridLocation = new GridLocation(grid, gridRow, col);
            ErrorEventKey errorEventKey = new ErrorEventKey(1577,gridLocation);
            form.getErrorQueue().clearErrorOnControl(errorEventKey);

            // Check for required
            int selectedIndex = gridRow.getSelectedIndexAt(col);
            // The selected index is read again after the default handling, so a default that was
            // selected satisfies the required check.
            if(model.isColumnEntryRequired(col) && (selectedIndex == 0))
            {
                ErrorItem errorItem = RTErrorItem.createErrorItem("001HC",form.getNetManager());
                if(errorItem != null)
                {
                    RTErrorItem rtErrorItem = new RTErrorItem(errorItem, errorEventKey, new GridLocation(grid, gridRow, col));
                    form.getErrorQueue().setErrorOnControl(rtErrorItem);
                }
                return;
            }
            else
            {
                // Combo cells raise 9869 here whether or not the whole row is being left, unlike
                // other columns, which raise it only when leaveGridRow is false.
                form.doEvent(model.getColumnInfo(col).getIDObject(), 9869, row);
                gridRow.clearCellFirstTime(col);
            }
        }
        else
        {
        	// Every remaining column type goes through this formatter, with icon columns treated
        	// as unchanged.
        	formatter = new OWFormatValidator();

            boolean cellChanged;

            // Icon columns use the export display value and are always treated as unchanged, so
            // they never mark the grid dirty or raise 9871.
            if (columnInfo.isIconColumn())
            {
                formatter.init(model.getModelExportDisplayValueAt(row, col),
                                 model.getModelInternalValueAt(row, col),
                                 ddInfo, form.getUserPreference(), form.getNetManager(),
                                 form.getOwClient().getCenturyCutOff(), form.getExAppSecurity(),
                                 form.getScopeID(),
                                 form.getOwClient().getPerfMonAgent().getIPSPerf());

                cellChanged = false;
            }
            else
            {
                formatter.init(model.getModelDisplayValueAt(row, col), model.getModelInternalValueAt(row, col),
                                 ddInfo, form.getUserPreference(), form.getNetManager(),
                                 form.getOwClient().getCenturyCutOff(), form.getExAppSecurity(),
                                 form.getScopeID(),
                                 form.getOwClient().getPerfMonAgent().getIPSPerf());

                // The cell's changed flag decides dirty marking, validation and the changed events
                // below.
                cellChanged = gridRow.isCellChanged(col);
            }

            // Like the checkbox path, the grid is marked dirty only on change-confirmation forms.
            if (form.isChangeConfEnabledForm() && cellChanged)
                form.setDirtyGrid(true);

            // isBlur is true only when the form is in mode 2.
            boolean isBlur = (form.getFormMode() == 2);

            // SL value 2 of "Y" or "Z" sets isScientificFlag; with a currency data item and form
            // mode 2, the formatter is told to keep all decimals.
            Object slChar = form.getSLValue(LongPool.getLong(2L));
            boolean isScientificFlag = ("Y".equals(slChar) ||
                                        "Z".equals(slChar));
            boolean isCurrency = false;
            if (ddInfo != null) {
                 isCurrency = ddInfo.getCurrency() == 1;
            }

            if (isScientificFlag && isCurrency && isBlur)
                formatter.setKeepAllDecimals(true);

            // allowAppend reuses control option bit 4, the same test rowEntered and rowExited use.
            boolean allowAppend = Util.BitTest(model.getControlOption(), 4);
            // The rules run when the cell changed, when it is not in the last model row, or when
            // it is in the last row and allowAppend holds; an unchanged cell in the last row
            // without append is left as it is.
            if ( cellChanged || (row < model.getModelRowCount() - 1) ||
                 (allowAppend && row == model.getModelRowCount() - 1))
            {
                // Add the defaults if the display field is null.
                if (model.getModelExportDisplayValueAt(row, col).equals("") ||
                    model.getModelExportDisplayValueAt(row, col).equals(" "))
                {
                    formatter.applyDefaults(false);
                    formatter.constructInternalValue(false, null, false);
                }

            	// Errors for this cell are cleared before validation, so each exit reports only
            	// the current problems.
            	GridLocation gridLocation = new GridLocation(grid, gridRow, col);
            	ErrorEventKey errorEventKey = new ErrorEventKey(1577, gridLocation);
            	form.getErrorQueue().clearErrorOnControl(errorEventKey);

                boolean bEntryRequired = model.isColumnEntryRequired(col);
                // A blank or space export display value gets defaults applied first, so a default
                // value can satisfy this required check.
                boolean bIsEntryValid = formatter.requiredEntryCheck(bEntryRequired);

                // A failed required check sets the internal value to null, posts error "0003" if
                // it can be created, and returns before any events fire or first-time flags clear.
                if(!bIsEntryValid)
                {
                    gridRow.setInternalValueAt(null, col);

                    ErrorItem errorItem = RTErrorItem.createErrorItem("0003",form.getNetManager() );
                    if(errorItem != null)
                    {
                        RTErrorItem rtErrorItem = new RTErrorItem(errorItem, errorEventKey, new GridLocation(grid, gridRow, col));
                        form.getErrorQueue().setErrorOnControl(rtErrorItem);
                    }
                    return;
                }

                //If the cell is unchanged and the row isn't being left, or this is an icon column,
                //just take over the formatter's values.
                if(!(cellChanged || leaveGridRow) || columnInfo.isIconColumn())
                {
                    // An unchanged cell exited on its own, or any icon cell, takes the formatter's
                    // values as they are, without data type validation and without clearing its
                    // first-time flag.
                    gridRow.setInternalValueAt(formatter.getInternalValue(), col);
                    gridRow.setDisplayValueAt(formatter.getDisplayValue(), col, false);
                }
                else
                {
                    // Column option bit 0x80 sets validateDataItem, which is passed to
                    // formatAndValidateInternalValue further down.
                    boolean validateDataItem = (model.getColumnInfo(col).getColumnOption() & 0x80) > 0;
                    // Check the data type
                    formatter.gridColumnDataTypeValidation(false);
                    // Data type errors null the internal value and are all posted for this cell,
                    // then the method returns without firing events.
                    errors = formatter.getErrors();

                    if (errors != null)
                    {
                        //reset to null
                        gridRow.setInternalValueAt(null, col);

                    	for (int errIndex = 0; errIndex < errors.length; errIndex++)
                    	{
                        	RTErrorItem rtErrorItem = new RTErrorItem(errors[errIndex], errorEventKey, new GridLocation(grid, gridRow, col));
                        	form.getErrorQueue().setErrorOnControl(rtErrorItem);
                    	}
                    	return;
                    }

                    // The converted value is stored and the column's currency information adjusted
                    // from it before the second validation pass.
                    Object convertedValue = formatter.getInternalValue();

                    columnInfo.adjustCurrencyInfoForInternalValue(convertedValue);

                    // These values are written before formatAndValidateInternalValue, so they stay
                    // in the row even if that pass reports errors.
                    gridRow.setInternalValueAt(convertedValue, col);
                    gridRow.setDisplayValueAt(formatter.getDisplayValue(), col, false);

                    // Unlike format and qbeColumnExited, the display option here is applied
                    // without checking for the JDEUTIME data type.
                    setFormatterDispOptionUT(model.getColumnInfo(col), formatter);

                    // The second true argument and null third argument are passed as is; errors
                    // from this pass are read back next.
                    formatter.formatAndValidateInternalValue(validateDataItem, true, null);

                    errors = formatter.getErrors();

                    // Validation errors are each posted on this cell, and the associated
                    // description column, if any, is blanked in both internal and display value
                    // before returning.
                    if (errors != null)
                    {
                      for (int errIndex = 0; errIndex < errors.length; errIndex++)
                      {
                        RTErrorItem rtErrorItem = new RTErrorItem(errors[errIndex], errorEventKey, new GridLocation(grid, gridRow, col));
                        form.getErrorQueue().setErrorOnControl(rtErrorItem);
                      }

                          Object assDesc2 = model.getColumnInfo(col).getIDObjectAssocDesc();
                          if (assDesc2 != null) {
                              //associated description invalid on exit. Set to blank.
                             int index2 = model.getColumnIndexByIDObject(assDesc2);
                             gridRow.setInternalValueAt("" , index2);
                             gridRow.setDisplayValueAt("", index2, false);
                          }
                      return;
                    }

                    // Set the internal/display values
                    gridRow.setInternalValueAt(formatter.getInternalValue(), col);
                    gridRow.setDisplayValueAt(formatter.getDisplayValue(), col, false);

                    // Handle the associated description
                    Object assocDesc = model.getColumnInfo(col).getIDObjectAssocDesc();

                    // The associated description is copied into the column found by its ID object;
                    // a RuntimeGridException from that lookup is logged as severe and the cell
                    // still counts as exited.
                    if (assocDesc != null) {
                        try {
                            int index = model.getColumnIndexByIDObject(assocDesc);
                            gridRow.setInternalValueAt(formatter.getAssociateDescription(), index);
                            gridRow.setDisplayValueAt(formatter.getAssociateDescription(), index, false);
                        }
                        catch (RuntimeGridException err)
                        {
                            StringBuffer sb = new StringBuffer(286);
                            sb.append("GridEngine.leaveColumn(): associated description ");
                            sb.append("column of ");
                            sb.append(col);
                            sb.append("th is invalid");
                            sb.append(" | Column[");
                            sb.append(col);
                            sb.append("] Title: ");
                            sb.append(model.getColumnInfo(col).getColumnTitle());
                            sb.append(", Grid-");
                            sb.append(grid.getIDObject());
                            sb.append(", Form Name : ");
                            sb.append(form.getAppObjKey().getAppFormOID());

                            sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(),
                                     " The column should have a valid associate description ",
                                     null, err);
                        }
                    }

                    // Only cells that passed full validation get their first-time flag cleared
                    // here.
                    gridRow.clearCellFirstTime(col);
                }
            }

            // When called from rowExited (leaveGridRow true), no per-column events fire and the
            // changed flag stays set; rowExited clears the row's changed state itself.
            if(!leaveGridRow) {
                // Column is valid, fire the leave column event
                form.doEvent(model.getColumnInfo(col).getIDObject(), 9869, row);

                // Fire the changed events only if the cell has changed
                if (cellChanged)
                {
                    // 9871 fires synchronously and 9896 asynchronously, and only then is the
                    // cell's changed flag cleared, so a handler for either event still sees it as
                    // changed.
                    form.doEvent(model.getColumnInfo(col).getIDObject(), 9871, row);
                    //asynch events
                    form.doEventAsynch(model.getColumnInfo(col).getIDObject(), 9896, row);
                    gridRow.clearCellChanged(col);
                }
            }
        }
    }
  }

  /**
  * Applies business rules when a combobox column cell selection has changed.
  */
  public static void selectionChangedColumn(IGrid grid, JDEGridModel model, int row, int col)
  {
        // The same event number is used by checkBoxColumnSelectionChanged when it fires.
        grid.getFormOwner().doEvent(model.getColumnInfo(col).getIDObject(), 1608, row);
  }

  /**
   * Applies business rules when a QBE row is exited.
   */
  public static void qbeColumnExited(IGrid grid, JDEGridModel model, int col)
  {
    // Parsing the display value first strips operators and wildcards and sets the compare style;
    // for "!=5" the display becomes "5" with style 8.
    model.setQBEDisplayValue(parseQBEStringValue(model, col, model.getQBEDisplayValue(col)), col);

    IForm form = grid.getFormOwner();
    DDInfo ddInfo = model.getColumnInfo(col).getDDInfo();
    OWFormatValidator formatter = new OWFormatValidator();
    // The formatter takes both the parsed display value and the current QBE internal value.
    formatter.init(model.getQBEDisplayValue(col), model.getQBEInternalValue(col),
                     ddInfo, form.getUserPreference(), form.getNetManager(),
                     form.getOwClient().getCenturyCutOff(), form.getExAppSecurity(),
                     form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());

	// JDEUTIME columns get the display option from the column option bits before QBE validation.
	if (model.getColumnInfo(col).getDDInfo().getType() == DataTypes.EVDT_JDEUTIME)
		setFormatterDispOptionUT(model.getColumnInfo(col), formatter);

    // QBE validation errors are not read or posted here; only the resulting values are copied
    // back.
    formatter.formatAndValidateQBEColumn();

    // The internal value is stored without re-formatting so the display value set next is not
    // overwritten.
    model.setQBEInternalValueWithoutFormatting(formatter.getInternalValue(), col);
    model.setQBEDisplayValue(formatter.getDisplayValue(), col);
  }

//	Set OWFormatValidator DispOptionUT according to column option
    private static void setFormatterDispOptionUT(ColumnInfo colInfo, OWFormatValidator formatter) {
        // When bit 524288 is set, the formatter's display option is left untouched; otherwise
        // 262144 selects option 1 and, if it is absent, 131072 selects option 2, so with both bits
        // set option 1 wins.
        if (!Util.BitTest(colInfo.getColumnOption(), 524288)) {
            if (Util.BitTest(colInfo.getColumnOption(), 262144)) {
                formatter.setDispOptionUT(1);
            }
            else if (Util.BitTest(colInfo.getColumnOption(), 131072)) {
                formatter.setDispOptionUT(2);
            }
        }
    }

    /**
     * Parses out the QBE compare style operators '!', '>', '<' and the equal sign and construct
     * a QBE (&JSQBecompareStyle) number that represent these operators.
     * A '*' or '%' in the first and/or last character of the string is treated as
     * a wild card character.
     *
     * @param value The string to be parsed.
     * @return      The new string.
     */
    private static String parseQBEStringValue(JDEGridModel model, int col, String value)
    {
        // ( !, >, =, <, * ) 0 = initial state
        // ( 1 << 0 ) => "=", and
        // ( 1 << 1 ) => ">", and
        // ( 1 << 2 ) => "<"
        // ( 1 << 3 ) => "!"
        // ( 1 << 4 ) => "*" in the first char
        // ( 1 << 5 ) => "*" in the last char

        if (value == null || value.length() == 0)
        {  model.setQBECompareStyle(0, col);
           // A null or empty value resets the compare style to 0 and is returned unchanged.
           return value;
        }

        // Operator characters are never copied into the result, so "<=10" gives "10" with style
        // 1|4 = 5.
        int compareStyle = 0;
        int valueLength = value.length();
        StringBuffer newString = new StringBuffer(valueLength);
        for (int i = 0; i < valueLength; i++)
        {
            char currentChar = value.charAt(i);
            switch (currentChar)
            {
                // Repeated operators just set the same bit again, so "==" gives the same style as
                // "=".
                case '!':
                    compareStyle = compareStyle | (1 << 3);
                    break;
                case '=':
                    compareStyle = compareStyle | (1 << 0);
                    break;
                case '>':
                    compareStyle = compareStyle | (1 << 1);
                    break;
                case '<':
                    compareStyle = compareStyle | (1 << 2);
                    break;
				// Wildcards at the start set bit 4 and at the end set bit 5; for string and
				// varstring columns they are replaced by '%', for other types they are dropped, so
				// "*abc*" on a string column gives "%abc%" with style 48.
				case '*':
				case '%':

					// The data type is read for every wildcard character, as it decides whether
					// '%' is kept.
					int dataType = model.getColumnInfo(col).getDDInfo().getType();

					// For a one-character value "*", index 0 matches first, so only bit 4 is set.
					if (i == 0) // beginning
					{
						compareStyle = compareStyle | (1 << 4);

						if (dataType == DataTypes.EVDT_STRING || dataType == DataTypes.EVDT_VARSTRING)  // If it's a character field we want to send the %
							newString.append('%');

					}
					else if ( i == valueLength - 1) // last
					{
						compareStyle = compareStyle | (1 << 5);

						if (dataType == DataTypes.EVDT_STRING || dataType == DataTypes.EVDT_VARSTRING)  // If it's a character field we want to send the %
							newString.append('%');
					}
					else	//middle
					{
						// A wildcard in the middle is dropped only for EVDT_STRING columns; other
						// types, varstring included, keep the character as typed.
						if (model.getColumnInfo(col).getDDInfo().getType() != DataTypes.EVDT_STRING)
							newString.append(currentChar);
					}

					break;

                default:
                   newString.append(currentChar);
            }
        }

        // A '!' clears the "=", ">" and "<" bits, so "!<5" becomes style 8 and only the negation
        // remains.
        if ((compareStyle & (1 << 3)) > 0)  // ! is there.
        { // If ! is there, remove < and/or > and/or =.
            if ((compareStyle & (1 << 2)) > 0)
                compareStyle -= (1 << 2);

            if ((compareStyle & (1 << 1)) > 0)
                compareStyle -= (1 << 1);

            if ((compareStyle & (1 << 0)) > 0)
                compareStyle -= (1 << 0);
        }
        else
        {  // If ! is not there, remove > if < is there.
            // Without '!', "<" and ">" together keep only "<": "<>5" gives 4|2 = 6, reduced to 4.
            if ((compareStyle & (1 << 2)) > 0 &&
                (compareStyle & (1 << 1)) > 0)
                compareStyle -= (1 << 1);
        }

        // The style is always stored before returning, so every parse replaces the column's
        // previous compare style.
        model.setQBECompareStyle(compareStyle, col);

        // The wildcard bits stay set alongside any operator bits; "*12" on a numeric column
        // returns "12" with style 16.
        return newString.toString();
    }

// End Column Exited

// Button Column Clicked

  /**
  * Applies business rules when a button column cell is clicked
  */
  public static void onVAClick(IGrid grid, JDEGridModel model, int modelRow, int modelCol)
  {
    // Only VA type 3 is handled; other types do nothing.
    int vaType = model.getColumnInfo(modelCol).getVAType();
    IForm form = grid.getFormOwner();

    switch (vaType)
    {
      case 3:

            // The client must be an OWVirtual and the grid a VTGrid, or these casts throw
            // ClassCastException.
            form.setSuppressVisualAssist(false);
            ((OWVirtual) form.getOwClient()).setVAClicked(true);

            // -1 refers to the QBE row and is kept as -1 in the parent control string; other rows
            // are converted to grid row indexes.
            int gridRow = modelRow;
            if (modelRow != -1) {
                gridRow = ((VTGrid) grid).convertModelRowToGridRow(modelRow);
            }
            int gridCol = ((VTGrid) grid).convertModelColumnToGridColumn(modelCol);
            // The parent control is "<grid id>.<grid row>.<grid column>", so grid X, grid row 4,
            // grid column 2 gives "X.4.2".
            StringBuffer parentCtrl = new StringBuffer();
            parentCtrl.append(grid.getFullyQualifiedId()).append(".").append(gridRow)
                      .append(".").append(gridCol);
            ((OWVirtual) form.getOwClient()).setParentCtrl(parentCtrl.toString());
            ((OWVirtual) form.getOwClient()).setAppIncorrectSuppress(false);

          // Event 9863 fires before the search form starts, with -1 for the QBE row and the model
          // row otherwise.
          if (modelRow == -1)
            form.doEvent(model.getColumnInfo(modelCol).getIDObject(), 9863, -1);
          else
            form.doEvent(model.getColumnInfo(modelCol).getIDObject(), 9863, modelRow);

          // A 9863 handler can set suppress to true to skip the search form; the closing 9862
          // event and client reset still run.
          if (!form.getSuppressVisualAssist())
          {
              DDInfo ddinfo = model.getColumnInfo(modelCol).getDDInfo();

		       // The search application and form both come from the column's data item.
		       AppObjKey appobjkey = new AppObjKey(ddinfo.getSearchAppName(),
		                                        ddinfo.getSearchFormName());
		       HashMap formInput = null;
		       boolean isUDC = false;
              //---------------------------------------------------------------------------------------
              // UDC
              //---------------------------------------------------------------------------------------
              if (("UDC".equals(ddinfo.getAS400EditRule())) &&
                   ("P0005S".equals(ddinfo.getSearchAppName())))
              {	isUDC = true;
                  // For the UDC case, edit parameters 1 and 2 are passed as form input keys 1 and
                  // 2, each only when non-null.
                  formInput = new HashMap();
                  String param1 = ddinfo.getAS400EditParm1();
                  String param2 = ddinfo.getAS400EditParm2();
                  if (param1 != null)
                      formInput.put(LongPool.getLong(1L), param1);
                  if (param2 != null)
                      formInput.put(LongPool.getLong(2L), param2);
              } //--------------------------------------------------------------------------------------

              // A null search form leaves the cell untouched; values are only copied when
              // getFIValue returns non-null.
              IForm searchForm = form.getOwClient().startForm(appobjkey, formInput);
              Object obj = null;
              if (searchForm != null)
              {
                // ------------------------------------------------------------------
                // UDC: copy FI 3 to the cell and FI 4 to the associated description
                // ------------------------------------------------------------------
                if (isUDC) {
                  // For UDC, FI 3 becomes the cell value (QBE or model) and FI 4 the associated
                  // description, which is written only for real rows, not the QBE row.
                  obj = searchForm.getFIValue(new Long(3));
                  if (obj != null) {
                      if (modelRow == -1) {
                          model.setQBEInternalValue(obj, modelCol);
                      }
                      else {
                          model.setModelInternalValueAt(obj, modelRow, modelCol);
                      }
                      Object fiAD  = searchForm.getFIValue(new Long(4));
                      String description = "";
                      if (fiAD != null)
                          description  = fiAD.toString();

                      Object assDesc = model.getColumnInfo(modelCol).getIDObjectAssocDesc();

                      if (assDesc != null && modelRow >= 0) {
                          JDEGridRow assocRow = model.getRow(modelRow);
                          assocRow.setInternalValueAt(description, model.getColumnIndexByIDObject(assDesc));
                          assocRow.setDisplayValueAt(description, model.getColumnIndexByIDObject(assDesc), false);
                      }

                  }
                } else {
                  // For non-UDC searches, the value is fetched by the data item's dictionary name
                  // and type.
                  obj = searchForm.getFIValue(ddinfo.getDDict(),
                                       ddinfo.getType());

                  if (obj != null)
                  {
                      if (modelRow == -1)
                      {
                          model.setQBEInternalValue(obj, modelCol);
                      }
                      else
                          model.setModelInternalValueAt(obj, modelRow, modelCol);
                  }
                }
              }
          }

          // Event 9862 closes the sequence, after which the client flags set at the start are
          // reset so later clicks start from a clean state.
          if (modelRow == -1)
              form.doEvent(model.getColumnInfo(modelCol).getIDObject(), 9862, -1);
          else
              form.doEvent(model.getColumnInfo(modelCol).getIDObject(), 9862, modelRow);

          ((OWVirtual) form.getOwClient()).setVAClicked(false);
          ((OWVirtual) form.getOwClient()).setParentCtrl(null);
          ((OWVirtual) form.getOwClient()).setAppIncorrectSuppress(false);
        break;
    }
  }

// End Button Column Clicked

// Miscellaneous

  /**
   * Verifies GridTabFormat against given grid model
   */
  public static void verifyGridTabFormat(GridTabFormat format,
                                         JDEGridModel model,
                                         IGrid grid)
  {
    // Once a format is marked verified it is never reconciled again, even if the model's columns
    // change later.
    if (format.isFormatVerified())
      return;

    IntVector modelColumns = null;

    // The first pass links each format column to its model index by ID object and collects model
    // columns that have no format entry.
    for (int modelCol = 0; modelCol < model.getColumnCount(); modelCol++)
    {
      ColumnInfo modelColInfo = model.getColumnInfo(modelCol);
      int formatCol = 0;
      for (formatCol = 0; formatCol < format.getColumnCount(); formatCol++)
      {
        FormatColumnInfo formatColInfo = format.getFormatColumnInfo(formatCol);
        if (modelColInfo.getIDObject().equals(formatColInfo.getIDObject()))
        {
          formatColInfo.setModelColIndex(modelCol);
          // Stop this loop if we found it, and go main modelColumnLoop
          break;
        }
      }

      // formatCol reaching the column count means the inner loop found no match.
      if (formatCol == format.getColumnCount())
      {
				// Keep track of the model columns missing from the format
        if (modelColumns == null)
          modelColumns = new IntVector();
        modelColumns.addElement(modelCol);
      }
    }

    boolean verifySortChanges = false;
    // The second pass removes format columns whose ID object no longer exists in the model.
    for (int formatCol = 0; formatCol < format.getColumnCount(); formatCol++)
    {
      FormatColumnInfo formatColInfo = format.getFormatColumnInfo(formatCol);
      int modelCol = 0;
      for (modelCol = 0; modelCol < model.getColumnCount(); modelCol++)
      {
        if (model.getColumnInfo(modelCol).getIDObject().equals(formatColInfo.getIDObject()))
          break;
      }

      if (modelCol == model.getColumnCount())  // Didn't find it.
      {
        int thisGridColumn = formatColInfo.getGridColIndex();
        format.removeFormatColumnInfo(formatCol);
        // Decrementing formatCol re-examines the same index, which now holds the next column after
        // removal.
        formatCol--;

        if (formatColInfo.getSortSeqNo() > 0)
          verifySortChanges = true;

        format.setChanged(true);
        // Grid indexes above the removed one shift down by one; with format columns A, B, C at
        // grid 0, 1, 2 and B removed, C moves to grid 1.
        for (int fmtCol = 0; fmtCol < format.getColumnCount(); fmtCol++)
        {
          FormatColumnInfo fmtColInfo = format.getFormatColumnInfo(fmtCol);
          if (fmtColInfo.getGridColIndex() > thisGridColumn)
          {
            fmtColInfo.setGridColIndex(fmtColInfo.getGridColIndex()-1);
          }
        }
      }
    }

	     // Missing model columns are appended at grid index equal to the current column count, so
	     // a model column D added after A and C lands at grid 2.
	     if (modelColumns != null)
    {
      int seqNo[] = new int[1];
      char order[] = new char[1];

      for (int index = 0; index < modelColumns.size(); index ++)
      {
        ColumnInfo columnInfo = model.getColumnInfo(modelColumns.elementAt(index));
        FormatColumnInfo formatColInfo = new FormatColumnInfo();
        formatColInfo.setGridColIndex(format.getColumnCount());
        formatColInfo.setModelColIndex(modelColumns.elementAt(index));
        formatColInfo.setAlias((String)columnInfo.getDBRef().getDict());
        formatColInfo.setWidth(columnInfo.getWidth());
        formatColInfo.setIDObject(columnInfo.getIDObject());

        formatColInfo.setColumnFont(GridTabFormatModel.createFont(false));
        formatColInfo.setColumnHeaderFont(GridTabFormatModel.createFont(true));

        // Get the sort sequence information..
        grid.getFormOwner().getBusinessView().getSortSequenceAndOrder(columnInfo.getDBRef(), seqNo, order);
        // A new column with a sort sequence forces the full sort refresh below; otherwise it is
        // marked unsorted (-1) ascending.
        if (seqNo[0] > 0)
          verifySortChanges = true;
        else
        {
          formatColInfo.setSortSeqNo(-1);
          formatColInfo.setSortOrder('A');
        }

        format.addFormatColumnInfo(formatColInfo);
      }

      format.setChanged(true);
    }

    // The refresh reads sort sequence and order from the business view for every format column,
    // using the model indexes set in the first pass.
    if (verifySortChanges)
    {
      // set sort info if there are changes.
      int seqNo[] = new int[1];
      char order[] = new char[1];

      for (int formatCol = 0; formatCol < format.getColumnCount(); formatCol++)
      {
        FormatColumnInfo formatColInfo = format.getFormatColumnInfo(formatCol);
        ColumnInfo modelColInfo = model.getColumnInfo(formatColInfo.getModelColIndex());
        grid.getFormOwner().getBusinessView().getSortSequenceAndOrder(modelColInfo.getDBRef(), seqNo, order);
        formatColInfo.setSortSeqNo(seqNo[0]);
        formatColInfo.setSortOrder(order[0]);
      }
    }

    // Marking verified last means a reconciliation cut short by an exception runs again on the
    // next call.
    format.setFormatVerified();
  }

  /**
   * Applies business rules when a row header cell is clicked
   */
  public static void rowHeaderClicked(IGrid grid, JDEGridModel model, int row)
  {
  }

  /**
   * Applies business rules when a row header cell is double clicked
   */
  public static void rowHeaderDoubleClicked(IGrid grid, JDEGridModel model, int row)
  {
      // Event 1564 fires against the grid with the model row.
      grid.getFormOwner().doEvent(grid.getIDObject(), 1564, row);
  }

  /**
   * Applies business rules when the entry row is changed.
   */
  public static void entryRowChanged(IGrid grid, JDEGridModel model)
  {
  }

  /**
   * Applies business rules when next page is clicked.
   */
  public static void nextPage(IGrid grid, JDEGridModel model)
  {
  }

  /**
   * Applies business rules when user clicks in top left corner of grid
   */
  public static void topLeftClicked(IGrid grid, JDEGridModel model)
  {
  }

// End Miscellaneous

    // **********************************************************************
    // Cell display value changed.
    // **********************************************************************
    public static void cellDisplayValueChanged(IGrid grid, JDEGridModel model, int modelCol, int modelRow) {

        // Only icon columns raise event 9856 when their display value changes.
        ColumnInfo colInfo = model.getColumnInfo(modelCol);
        if (colInfo.isIconColumn()) {
            grid.getFormOwner().doEvent(model.getColumnInfo(modelCol).getIDObject(), 9856, modelRow);
        }
    }


    /**
    * Fired when the mouse is hovering over the cell for a some period of time
    */
    public static void onMouseIsHovered(IGrid grid, JDEGridModel model, int modelRow, int modelCol){
        // Column -1 means the hover is not on a column cell, so event 1628 fires on the grid;
        // otherwise 1629 fires on the column.
        if (modelCol == -1){
            grid.getFormOwner().doEvent(grid.getIDObject(), 1628, modelRow);
        }
        else{
            grid.getFormOwner().doEvent(model.getColumnInfo(modelCol).getIDObject(), 1629, modelRow);
        }
    }
}
