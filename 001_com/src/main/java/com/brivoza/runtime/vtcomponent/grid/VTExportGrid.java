/*
 * Runs the export popup for a grid. It renders the options page, keeps the user's choices in a map
 * of string control values, and turns the chosen rows and columns into output. processVirtualEvent
 * sends each client operation to a handler that updates this state and records GUI change events,
 * which renderHTML4GUIChange later returns, or replaces with a streamed data payload. For modes 1,
 * 2 and 6 the OK handler only sets a flag, and the next GUI-change request streams the rows inside
 * a script object. For modes 3, 4 and 5 it writes a cache file at once and closes the window.
 * getExportRange turns the range fields into zero-based bounds, and every writer calls it before
 * reading them.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.GridFileUtils;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.HTMLFilter;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.LanguageUtility;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebGroupBox;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTExportGridEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VTExportGrid
    extends VTForm
    implements IVTEventListener
{

    /** E1Logger instances for Logging */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTExportGrid.class.getName());

    public static final String MIN_CAB_VERSION = "9000,2013,2,12" ;

    /**
     * Fallback text for the end-of-range marker. The constructor looks up the localized word and
     * stores it in mEndStr, and that stored value is what the range fields are compared against.
     * This constant is used only when the bundle has no entry.
     */
    public static final String END             = "END";
    /**
     * FIRST_COLUMN and FIRST_ROW are joined into "A1", which is the default Excel begin cell. They
     * are also the start cell written into the range fields when all rows or only the selected
     * rows are exported.
     */
    public static final String FIRST_COLUMN    = "A";
    public static final String FIRST_ROW       = "1";
    public static final String DEFAULT_ENCODING= "UTF-8";

    /**
     * Number of CSV/TAB rows (the header included) that are buffered in memory before each write.
     * constructCSVTABData flushes the buffer when its index reaches EXPORT_SECTION_SIZE - 1, so
     * every full flush holds 10 rows.
     */
    private static final int EXPORT_SECTION_SIZE = 10;

    // Composite Fields
    private VTGrid mParentGrid;
    /**
     * Model behind mParentGrid. Visibility, selection, column info and column types are asked of
     * the model, while conversions, display values and privacy checks go through the grid itself.
     */
    private JDEGridModel mParentGridModel;
    private VTForm mParentForm;

    // Support for multiple file types:  generic, Excel, and Word
    private int mScreenMode = 1; // Default is MODE_EXCEL, 1
    /**
     * Permission flags decoded in the constructor from the masks 1, 2 and 4. renderHTML4 clears
     * the Excel and Word flags when the login environment reports no ActiveX support.
     * getExportTypes builds the list of offered formats from these flags.
     */
    private boolean mExpImpGenericAllowed = false;
    private boolean mExpImpExcelAllowed = false;
    private boolean mExpImpWordAllowed = false;

    /**
     * Set by renderHTML4 and renderHTML4GUIChange, not by the constructor.
     * processDisableActiveXEvent, constructXMLData and the render helpers read it, so those
     * methods rely on one of the setters having run first for this instance.
     */
    private transient LoginEnvironment mLoginEnv = null;
    private transient ResourceBundle mBundle = null;

    // Stores control values as they are updated
    private HashMap mControlValues = new HashMap();

//  JavaScript that needs to be executed on page load.
    private StringBuffer mOnLoadString;

//  Constants that determine which type of data to export.
    private static final byte EXPORT_DATA_ALL = 0;
    private static final byte EXPORT_DATA_SELECTED = 1;
    private static final byte EXPORT_DATA_RANGE = 2;

    /**
     * Chooses which rows the writers visit. With EXPORT_DATA_SELECTED, rows not selected in the
     * model are skipped. EXPORT_DATA_ALL and EXPORT_DATA_RANGE both walk mStartRow..mEndRow and
     * differ only in how those bounds were filled.
     */
    private byte mExportDataType = EXPORT_DATA_ALL;

    /**
     * Localized end-of-range word. It is stored in the range fields and later matched by
     * getExportRange to mean "through the last visible row or column".
     */
    private String mEndStr;

    /**
     * Last section that determineModelRow switched the section manager to. It is only written
     * here; the writers restore the section through their own local sectionIndex.
     */
    private int mCurrentSection = -1;

//  related to streaming data to client
    private boolean mStreamDataForExport = false;

//  Related to exporting data.
    private int mStartRow = 0;
    /**
     * Inclusive bounds set by getExportRange. Rows are zero-based grid rows ("1" in the field
     * becomes 0). Columns are whatever VTExpImpPreviewRender.parseColCharsToNumber returns for the
     * column letters. All writers iterate from start to end inclusive.
     */
    private int mEndRow = 0;
    private int mStartCol = 0;
    private int mEndCol = 0;

    /**
     * Becomes true on the first renderHTML4. After that, the refresh path of renderHTML4GUIChange
     * stops asking the parent form whether it is a modal display and always passes false.
     */
    private boolean pageRendered = false;

    /**
     * expImpAllData must print as an integer. Its toString is parsed, so a non-numeric value
     * throws NumberFormatException before any flag is set. The grid must already have a form owner
     * with a client, because the bundle is taken from there first.
     */
    public VTExportGrid(VTGrid gridComp, Object expImpAllData)
    {
        // Taken from the owning client so mEndStr can be localized here. renderHTML4 later
        // replaces mBundle with the login environment's bundle.
        mBundle = gridComp.getFormOwner().getOwClient().getBundle();
        mEndStr = Util.getBundleString(mBundle, "JH_END", END);

        mParentGrid = gridComp;
        mParentGridModel = gridComp.getModel();
        mParentForm = (VTForm)gridComp.getFormOwner();

        // The integer is tested against masks 1, 2 and 4, for generic, Excel and Word export
        // respectively.
        int exportOptions = Integer.valueOf(expImpAllData.toString()).intValue();

// Get the export/import data file type options from the passed in flags.
        mExpImpGenericAllowed = com.brivoza.runtime.base.Util.BitTest(exportOptions, 1);
        mExpImpExcelAllowed = com.brivoza.runtime.base.Util.BitTest(exportOptions, 2);
        mExpImpWordAllowed = com.brivoza.runtime.base.Util.BitTest(exportOptions, 4);

// Set the default file type
        mScreenMode = 1;
        // Mode 1 is the default, but when the Excel mask is absent the dialog opens in mode 5, the
        // spreadsheet XML file written by constructXMLData.
        if (!mExpImpExcelAllowed)
        {
            mScreenMode = 5;
        }

        // These defaults are seeded so the options page and streamDataForExport find a worksheet
        // name, a CSV encoding and a begin cell before the user touches any control.
        setGenericControlValue("workSheet", "Sheet1");
        setGenericControlValue("expImpEncodingCsv", DEFAULT_ENCODING);
        setGenericControlValue("excelBeginCell", VTExportGrid.FIRST_COLUMN + VTExportGrid.FIRST_ROW);
    }

// IVTEventListener interface methods implemented:
    public boolean processVirtualEvent(VTEvent event)
    {
        // The operation code alone picks the handler, and each case casts the event to the class
        // that handler expects. A wrong event class for a code throws ClassCastException.
        int operation = event.getOperation();
        switch ( operation )
        {
        // Codes 450 to 457 belong to this dialog's own controls. 24 is the grid's next-page
        // request, and 616 turns off ActiveX support.
        case 450:
            return processOkEvent((VTExportGridEvent)event);
        case 451:
            return processCancelEvent((VTExportGridEvent)event);
        case 452:
            return processExportAllChangeEvent((VTExportGridEvent)event);
        case 453:
            return processValChangeEvent((VTExportGridEvent)event);
        case 454:
            return processResetEvent((VTExportGridEvent)event);
        case 455:
            return processTypeChangeEvent((VTExportGridEvent)event);
        case 456:
            return processExcelResetEvent((VTExportGridEvent)event);
        case 457:
            return processCloseWindowEvent((VTExportGridEvent)event);
        // Code 24 is cast to VTGridEvent rather than VTExportGridEvent, because the event is
        // forwarded to the parent grid.
        case 24:
            return processNextPageOnParent((VTGridEvent)event);
        case 616:
            return processDisableActiveXEvent((VTExportGridEvent)event);
        // Unknown codes are only logged. The method still returns true, so callers cannot tell
        // them apart from handled events.
        default:
// Got an unknown operation.  Log error and assume success.
           sE1Logger.severe(JdeLogComponent.RUNTIME, "VTExportGrid.processVirtualEvent - unknown event operation - " + event.getOperation(),
             null,
             null,
             null);
           break;
        }

        return true;
    }

    public VTGrid getVTGrid()
    {
        return mParentGrid;
    }

    /**
     * Leaves export mode (setIsExport(0)) and replaces any queued changes on the parent form with
     * a single refresh of the grid's id. It then closes this window, so the next response repaints
     * the form without the popup.
     */
    private boolean processCancelEvent(VTExportGridEvent event)
    {
        // Turn off export mode
        mParentForm.setIsExport(0);

    // Record the "Cancel" in the history
        mParentForm.clearGUIChangeEvents();
        // GUIChangeEvent is given the column before the row. Every refresh in this class passes -2
        // then -100, and recordGUIChangeEvent keeps the same order.
        GUIChangeEvent guiChangeEvent = new GUIChangeEvent(GUIChangeEvent.REFRESH, getFullyQualifiedId(), null, -2, -100);
        mParentForm.recordManualEvent(guiChangeEvent);

        mParentGrid.getFormOwner().getOwClient().closeWindow(this);

        return true;
    }

    /**
     * Splits on mScreenMode. Modes 1, 2 and 6 defer the data to the next GUI-change request by
     * setting mStreamDataForExport and recording an export event. Every other mode writes the file
     * now, puts the form in export mode with the mode number, and closes the popup.
     */
    private boolean processOkEvent(VTExportGridEvent event)
    {
        switch (mScreenMode)
        {
        case 1: // Excel
            // Only the flag is set here. renderHTML4GUIChange checks it first, clears it, and
            // streams rows through streamDataForExport instead of sending recorded events.
            mStreamDataForExport = true;
            // Record continue button for Excel export
            recordGUIChangeEvent(GUIChangeEvent.EXPORT_EXCEL, event.getIdObject(), -100, -2);
            break;
        case 2: // Word
            mStreamDataForExport = true;
            // Record continue button for Word export
            recordGUIChangeEvent(GUIChangeEvent.EXPORT_WORD, event.getIdObject(), -100, -2);
            break;
        case 6:    // Export To Clipboard
            mStreamDataForExport = true;
            // Record continue button for Export to clipboard
            recordGUIChangeEvent(GUIChangeEvent.EXPORT_CLIPBOARD, event.getIdObject(), -100, -2);
            break;
        // The default case covers modes 3, 4 and 5 (and any other value).
        // constructGridDataForNonOCXExp writes nothing for modes other than 3, 4 and 5.
        default:
            constructGridDataForNonOCXExp();

            // Set export mode to the selected file type
            mParentForm.setIsExport(mScreenMode);

            // Record OK button for Export
            mParentForm.clearGUIChangeEvents();
            // The export mode is set on the parent form before the refresh is recorded. This gives
            // the form's next render the mode that says which cache file to offer.
            GUIChangeEvent guiChangeEvent = new GUIChangeEvent(GUIChangeEvent.REFRESH, getFullyQualifiedId(), null, -2, -100);
            mParentForm.recordManualEvent(guiChangeEvent);

            mParentGrid.getFormOwner().getOwClient().closeWindow(this);
            break;
        }

        return true;
    }

    /**
     * Closes the popup without leaving export mode. Unlike processCancelEvent, it does not call
     * setIsExport(0).
     */
    private boolean processCloseWindowEvent(VTExportGridEvent event)
    {
        mParentForm.clearGUIChangeEvents();
        GUIChangeEvent guiChangeEvent = new GUIChangeEvent(GUIChangeEvent.REFRESH, getFullyQualifiedId(), null, -2, -100);
        mParentForm.recordManualEvent(guiChangeEvent);
        mParentGrid.getFormOwner().getOwClient().closeWindow(this);
        return true;
    }

    /**
     * Maps the radio value to mExportDataType. Any other value keeps the previous type but still
     * replays that type's field reset and events. A null value throws NullPointerException at
     * equals.
     */
    private boolean processExportAllChangeEvent(VTExportGridEvent event)
    {
        String value = event.getValue();
        if (value.equals("exportAll"))
        {
            mExportDataType = EXPORT_DATA_ALL;
        }
        else if (value.equals("exportSelected"))
        {
            mExportDataType = EXPORT_DATA_SELECTED;
        }
        else if (value.equals("exportRange"))
        {
            mExportDataType = EXPORT_DATA_RANGE;
        }

        switch (mExportDataType)
        {
        // For all rows or selected rows the range is fixed to A1 through the localized END word.
        // The preview grid is then hidden and its rows cleared on the client.
        case EXPORT_DATA_ALL:
        case EXPORT_DATA_SELECTED:
            setGenericControlValue("expImpEndRow", mEndStr);
            setGenericControlValue("expImpEndCol", mEndStr);
            setGenericControlValue("expImpStartRow", FIRST_ROW);
            setGenericControlValue("expImpStartCol", FIRST_COLUMN);
            recordGUIChangeEvent(GUIChangeEvent.EXPORT_HIDE_GRID, event.getIdObject(), -100, -2);
            recordGUIChangeEvent(GUIChangeEvent.IMPEXP_DELETE_ALL_ROWS, event.getIdObject(), -100, -2);
            break;
        // For a range, the fields are blanked so the user picks cells afresh. The record count is
        // sent first, then one row-inserted event per visible row, then the grid is shown. This
        // keeps the client's preview filled before it becomes visible.
        case EXPORT_DATA_RANGE:
            setGenericControlValue("expImpEndRow", "");
            setGenericControlValue("expImpEndCol", "");
            setGenericControlValue("expImpStartRow", "");
            setGenericControlValue("expImpStartCol", "");
            recordGUIChangeEvent(GUIChangeEvent.IMPEXP_GRID_REC_COUNT, event.getIdObject(), -100, -2);

            int firstRow = -1;
            int lastRow = -1;
            // Visible rows are grid positions. Each one is turned into a model row, because
            // recordGUIChangeEvent renders row HTML from the model row.
            int visibleRows = mParentGrid.getVisibleRowCount();
            for (int i = 0; i < visibleRows; i++)
            {
                int row = mParentGrid.convertGridRowToModelRow(i);
                recordGUIChangeEvent(GUIChangeEvent.IMPEXP_ROW_INSERTED, event.getIdObject(), row, -2);
            }

            recordGUIChangeEvent(GUIChangeEvent.EXPORT_SHOW_GRID, event.getIdObject(), -100, -2);
            break;
        }

        return true;
    }

    /**
     * Clears the four range fields. A NOOP event is recorded only so the client receives a
     * response.
     */
    private boolean processResetEvent(VTExportGridEvent event)
    {
        setGenericControlValue("expImpStartCol", "");
        setGenericControlValue("expImpEndCol", "");
        setGenericControlValue("expImpStartRow", "");
        setGenericControlValue("expImpEndRow", "");

        recordGUIChangeEvent(GUIChangeEvent.NOOP, event.getIdObject(), -100, -2);

        return true;
    }

    /**
     * Restores the Excel options to their defaults: sheet "Sheet1", begin cell "A1", and no
     * existing file name. ExcelType.appendOptions treats a null file name as the new-workbook
     * choice, but here the name is set to an empty string rather than removed.
     */
    private boolean processExcelResetEvent(VTExportGridEvent event)
    {
        setGenericControlValue("workSheet", "Sheet1");
        setGenericControlValue("excelBeginCell", VTExportGrid.FIRST_COLUMN +
                                                 VTExportGrid.FIRST_ROW);
        setGenericControlValue("expImpFileName", "");

        recordGUIChangeEvent(GUIChangeEvent.NOOP, event.getIdObject(), -100, -2);

        return true;
    }

    private boolean processTypeChangeEvent(VTExportGridEvent event)
    {
        // The event value must be a decimal mode number such as "3" for CSV. Anything else throws
        // NumberFormatException and the mode is left unchanged.
        mScreenMode = new Integer(event.getValue()).intValue();

        recordGUIChangeEvent(GUIChangeEvent.NOOP, event.getIdObject(), -100, -2);

        return true;
    }

    /**
     * Lets the parent grid fetch its next page, then tells the preview about rows that appeared.
     * With 50 rows before and 100 after, positions 50 to 99 each produce a row-inserted event,
     * followed by an updated record count. The parent grid's own status is returned.
     */
    private boolean processNextPageOnParent(VTGridEvent event)
    {
//   Find out how many rows there were before the next page event.
        int rowCntBefore = mParentGrid.getVisibleRowCount();

        boolean status = mParentGrid.processVirtualEvent(event);

//  Find out how many rows there are after the next page event.
        int rowCntAfter = mParentGrid.getVisibleRowCount();

        // No row events are sent when the page adds nothing, but the record count is still
        // refreshed so the client learns whether fetching is complete.
        if (rowCntBefore < rowCntAfter)
        {
            for (int i = rowCntBefore; i < rowCntAfter; i++)
            {
                int row = mParentGrid.convertGridRowToModelRow(i);
                recordGUIChangeEvent(GUIChangeEvent.IMPEXP_ROW_INSERTED, event.getIdObject(), row, -2);
            }
        }

        recordGUIChangeEvent(GUIChangeEvent.IMPEXP_GRID_REC_COUNT, event.getIdObject(), -100, -2);

        return status;
    }

    /**
     * Stores any control's new value under the event's control id. This is how the worksheet name,
     * encoding and begin cell reach mControlValues from the page.
     */
    private boolean processValChangeEvent(VTExportGridEvent event)
    {
        setGenericControlValue(event.getCtrlId(), event.getValue());
        recordGUIChangeEvent(GUIChangeEvent.NOOP, event.getIdObject(), -100, -2);

        return true;
    }

    private boolean processDisableActiveXEvent(VTExportGridEvent event)
    {
        // Changes the login environment for the whole session, not only this dialog. renderHTML4
        // reads this flag on every render and then drops the Excel and Word choices.
        mLoginEnv.setActiveXSupported(false);

        // Record the event
        recordGUIChangeEvent(GUIChangeEvent.REFRESH, event.getIdObject(), -100, -2);

        return true;
    }

/**
 * record event in history
 */
    private GUIChangeEvent recordGUIChangeEvent(int eventid, Object IdObject, int gridRow, int gridCol)
    {
        // The return value is the last event built: the answer for eventid, or the
        // interactivity-level refresh when nothing else was recorded. Callers here ignore it.
        GUIChangeEvent event = null;

// The dynamic updates of the grid data are recorded as manual events
// and sent back with the next response.
        if (IdObject == null)
            IdObject = getFullyQualifiedId();

        // Recording is switched on just for this method and switched off again at the end. Events
        // therefore only enter history through these helpers or explicit recordManualEvent calls.
        suppressRecording(false);
        switch(getOwClient().getInteractivityLevel())
        {
        // At interactivity level 0, every call first clears queued changes and records a full
        // refresh of the target. Any event that follows is then queued after that refresh.
        case 0:
            clearGUIChangeEvents();
            event = new GUIChangeEvent(GUIChangeEvent.REFRESH, IdObject, null, -2, -100);
            recordManualEvent(event);
            break;
        default:
            break;
        }

//  record the response for the requested event.
        if ( isRecording() || (eventid == GUIChangeEvent.IMPORT_PROCESS_IMPORT))
        {
            // The event is recorded only when recording is on, or when eventid is
            // IMPORT_PROCESS_IMPORT. Because recording was just enabled, this normally holds.
            switch(eventid)
            {
            case GUIChangeEvent.REFRESH:
                clearGUIChangeEvents();
                event = new GUIChangeEvent(GUIChangeEvent.REFRESH, IdObject, null, -2, -100);
                recordManualEvent(event);
                break;
            case GUIChangeEvent.IMPEXP_ROW_INSERTED:
                // Unlike the refresh cases, the caller's row and column are passed through. The
                // row's HTML is rendered from the model row given as gridRow.
                event = new GUIChangeEvent(GUIChangeEvent.IMPEXP_ROW_INSERTED, IdObject, null, gridCol, gridRow);
                StringBuffer rowHTML = new StringBuffer(286);
                VTExpImpPreviewRender.renderGridRowData(rowHTML, gridRow, null, true, mParentGrid);
                event.setHTMLValue(rowHTML.toString());
                recordManualEvent(event);
                break;
            case GUIChangeEvent.IMPEXP_DELETE_ALL_ROWS:
                event = new GUIChangeEvent(GUIChangeEvent.IMPEXP_DELETE_ALL_ROWS, IdObject, null, -2, -100);
                // The HTML value "true" is the flag the client reads for this event. The event
                // carries no other data.
                event.setHTMLValue("true");
                recordManualEvent(event);
                break;
            case GUIChangeEvent.IMPEXP_GRID_REC_COUNT:
                event = new GUIChangeEvent(GUIChangeEvent.IMPEXP_GRID_REC_COUNT, IdObject, null, -2, -100);
                LoginEnvironment loginEnv = ((OWVirtual)getOwClient()).getLoginEnvironment();

                StringBuffer sb = new StringBuffer(286);
                // The scroll-options HTML reflects the current visible row count. LASTREC carries
                // fetchCompleted so the client knows whether more pages can be requested.
                mParentGrid.mRenderer.appendGridScrollOptions(sb, false, mParentGrid.getVisibleRowCount(), loginEnv, mBundle, false);
                event.setHTMLValue(sb.toString());
                event.setExtraParameter("LASTREC", mParentGrid.fetchCompleted());
                recordManualEvent(event);
                break;
            case GUIChangeEvent.EXPORT_EXCEL:
                // The export events keep the caller's row and column (-100 and -2 from
                // processOkEvent). No HTML is attached, because the data travels in the later
                // streamed response.
                event = new GUIChangeEvent(GUIChangeEvent.EXPORT_EXCEL, IdObject, null, gridCol, gridRow);
                recordManualEvent(event);
                break;
            case GUIChangeEvent.EXPORT_WORD:
                event = new GUIChangeEvent(GUIChangeEvent.EXPORT_WORD, IdObject, null, gridCol, gridRow);
                recordManualEvent(event);
                break;
            case GUIChangeEvent.EXPORT_CLIPBOARD:
                event = new GUIChangeEvent(GUIChangeEvent.EXPORT_CLIPBOARD, IdObject, null, gridCol, gridRow);
                recordManualEvent(event);
                break;
            default:
                // Any other id, NOOP included, becomes a bare event with the default position, so
                // the client gets an empty acknowledgement.
                event = new GUIChangeEvent(eventid, IdObject, null, -2, -100);
                recordManualEvent(event);
                break;
            }
        }
        suppressRecording(true);

        return event;
    }

    /**
     * Counts the grid columns that are visible both in the model
     * and in the grid format.
      */
    private int getVisibleColumnCount()
    {
        int visibleColumnCount = 0;
        int gridColumnCount = mParentGrid.getGridColumnCount();
        for (int i=0; i< gridColumnCount; i++)
        {
            // A column counts only when the model marks it visible and the grid format does too.
            // The result is the width that END means in getExportRange.
            int modelColumn = mParentGrid.convertGridColumnToModelColumn(i);
            boolean columnVisible =
                mParentGridModel.isColumnVisible(modelColumn) &&
                mParentGrid.isColumnVisibleInGridFormat(modelColumn);
            if (columnVisible)
            {
                visibleColumnCount++;
            }

        }
        return visibleColumnCount;
    }

/**
 * Pick up the visible and selected columns as Header for Import/Export
 */
    private String constructGridHeaderForExp(int firstCol, int lastCol)
    {
        // Builds the header line placed inside a quoted script string. Tabs and the row end are
        // written as the two-character escapes \t and \r\n, and double quotes in names are
        // backslash-escaped. Columns whose visible index maps to -1 are logged and left out.
        StringBuffer header = new StringBuffer(286);
        boolean firstHeadCol = true;

        for (int columnNumber = firstCol; columnNumber <= lastCol; columnNumber++)
        {
            int modelColumn = mParentGrid.convertVisibleColumnToModelColumn(columnNumber);
            // An unmapped column adds no tab and no name, so the header has fewer fields than the
            // data rows. constructExcelWordData skips such columns in the same way, so the two
            // stay aligned.
            if (modelColumn == -1)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error in VTExportGrid.constructGridHeaderForExp: ");
                sb.append("could not find modelColumn for column #");
                sb.append(columnNumber);
                sb.append(". Might get wrong Export result or system might crash.");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
            }
            else
            {
                if (!firstHeadCol)
                {
                    header.append("\\t");
                }
                firstHeadCol = false;

                String colName;
                // A name that HTMLFilter.processInput matches (any result other than -1) is
                // HTML-encoded. Otherwise only a space followed by a line feed is collapsed.
                // Either way, remaining line feeds then become spaces.
                if (HTMLFilter.processInput(mParentGrid.getColumnName(modelColumn)) != -1)
                    colName = HTMLEncoder.encode(mParentGrid.getColumnName(modelColumn));
                else
                {
                    colName = Statics.replace(mParentGrid.getColumnName(modelColumn), " \n", " ");
                }
                colName = Statics.replace(colName, "\n", " ");
                colName = Statics.replace(colName, "\"", "\\\"");

                header.append(colName);
            }
        }

        // The escaped row end is appended even when no column was written, so an empty range still
        // gives a header of just \r\n.
        header.append("\\r\\n");
        return header.toString();
    }

    /**
     * Produces one flag per exported column, in the same tab-escaped layout as the header. A date,
     * math numeric or UTime column gives 0, and so does a string whose display rule starts with
     * *RAB; other types give 1. For date, string and numeric columns the line is 0\t1\t0\r\n.
     */
    private String constructColFormatForExp(int firstCol, int lastCol)
    {
        StringBuffer cellFormat = new StringBuffer(16);
        boolean firstCellFormatCol = true;

        for (int columnNumber = firstCol; columnNumber <= lastCol; columnNumber++)
        {
            int modelColumn = mParentGrid.convertVisibleColumnToModelColumn(columnNumber);
            if (modelColumn == -1)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Error in VTExportGrid.constructColFormatForExp: ");
                sb.append("could not find modelColumn for column #");
                sb.append(columnNumber);
                sb.append(". Might get wrong Export result or system might crash.");
                sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
            }
            else
            {
                if (!firstCellFormatCol)
                {
                    cellFormat.append("\\t");
                }
                firstCellFormatCol = false;

                // A column without DDInfo gets its tab separator but no flag, which leaves an
                // empty field in that position.
                DDInfo ddInfo = mParentGridModel.getColumnInfo(modelColumn).getDDInfo();
                if (ddInfo != null)
                {
                    int ddType = ddInfo.getType();

                    if (ddType == DataTypes.EVDT_JDEDATE || ddType == DataTypes.EVDT_MATH_NUMERIC || ddType == DataTypes.EVDT_JDEUTIME ||
                        (ddType == DataTypes.EVDT_STRING && ddInfo.getAS400DisplayRule().startsWith("*RAB")))
                    {
                    	cellFormat.append("0");
                    }
                    else
                    {
                    	cellFormat.append("1");
                    }
                }
            }
        }

        cellFormat.append("\\r\\n");
        return cellFormat.toString();
    }

    /**
     * Only modes 3 and 4 (CSV and tab) and mode 5 (spreadsheet XML) write a file here. Any other
     * mode leaves this method without output.
     */
    private void constructGridDataForNonOCXExp()
    {

        switch ( mScreenMode )
        {
        case 3:
        case 4:
            constructCSVTABData();
            break;
        case 5:
            constructXMLData();
            break;

        }

    }

    /**
     * Writes the CSV/TAB export to the client's cache file plus ".csv". A header row comes first,
     * then one row per exported grid row, buffered EXPORT_SECTION_SIZE rows at a time. Cell
     * formatting is left to GridFileUtils.outputToFile, given mScreenMode and the chosen encoding.
     */
    private void constructCSVTABData()
    {

        // Do necesary settings for export/import.
        getExportRange();

        String delimiter = null;

        // Both modes 3 and 4 read the CSV encoding field, which the constructor seeds with UTF-8.
        String encoding = getGenericControlValue("expImpEncodingCsv");

        ArrayList orderedModelColumns = new ArrayList();

        int modelColumn;
        // Maps each visible column in the range to its model column once, up front. Entries of -1
        // are kept so positions still line up with the output array.
        for (int i = mStartCol; i <= mEndCol; i++)
        {
            modelColumn = mParentGrid.convertVisibleColumnToModelColumn(i);
            orderedModelColumns.add (new Integer(modelColumn));
        }

        // The grid's current disk-cache section is saved here, since determineModelRow may switch
        // sections while rows are read. It is put back at the end.
        int sectionIndex = mParentGrid.getSectionManager().getCurrentSectionIndex();

        StringBuffer sb = new StringBuffer(256);
        // setupCacheFileName also creates the cache directory when it does not exist, so the
        // stream can be opened.
        sb.append( setupCacheFileName((OWVirtual) mParentForm.getOwClient()));
        sb.append(".csv");

        FileOutputStream fos = null;
        FileChannel channel = null;
        try
        {
            fos = new FileOutputStream(sb.toString());
            channel = fos.getChannel();
        }
        catch ( Exception e )
        {
        }

        // The "+ 2" is one for the inclusive range and one for the header. Rows 0 to 24 give 26
        // output rows, and columns with mStartCol 0 and mEndCol 4 give 5.
        int rowNum = mEndRow - mStartRow + 2;
    	int colNum = mEndCol - mStartCol + 1;
    	int index = 0;
    	int r = 0;
    	int rn = 0;

    	// An empty or inverted range writes nothing. The stream is still closed and the section
    	// restored, the same as on the normal path.
    	if (rowNum <= 0 || colNum <= 0)
    	{
    		// Close output stream.
    		try
    		{
    			if ( channel != null )
    			{
    				channel.close();
    			}
    			if ( fos != null )
    			{
    				fos.close();
    			}
    		}
    		catch ( Exception e )
    		{
    		}

    		//restore the disk cached if it was in use before streaming.
    		if (sectionIndex != -1 && mParentGrid.getFormOwner().diskCacheEnabled())
    		{
    			mParentGrid.getSectionManager().setCurrentSectionIndex(sectionIndex);
    		}

    		return;
    	}

    	// The first buffer holds min(rowNum, 10) rows, so small exports allocate only what they
    	// need.
    	String[][] rows = new String[rowNum < EXPORT_SECTION_SIZE ? rowNum : EXPORT_SECTION_SIZE][colNum];

        // Row 0 of the first buffer is the header. Unmapped columns get "?" so the header stays
        // the same width as the data rows.
        for (int i = 0; i < orderedModelColumns.size(); i++)
        {
        	modelColumn = ((Integer) orderedModelColumns.get(i)).intValue();
        	if (modelColumn == -1)
        	{
        		StringBuffer sb2 = new StringBuffer(286);
        		sb2.append("Error in VTExportGrid.constructGridHeaderForExp: ");
        		sb2.append("could not find modelColumn for column #");
        		sb2.append(i);
        		sb2.append(". Might get wrong Export result or system might crash.");
        		sE1Logger.severe(JdeLogComponent.RUNTIME, sb2.toString(), null, null, null);
        		rows[r][index] = "?";
        		index++;
        	}
        	else
        	{
        		String colName;
        		if (HTMLFilter.processInput(mParentGrid.getColumnName(modelColumn)) != -1)
        			colName = HTMLEncoder.encode(mParentGrid.getColumnName(modelColumn));
        		else
        			colName = Statics.replace(mParentGrid.getColumnName(modelColumn), " \n", " ");
        		colName = Statics.replace(colName , "\n", " ");
        		rows[r][index] = colName;
        		index++;
        	}
        }

        // rn counts output rows finished so far, the header included. It is used to size each new
        // buffer from the rows still expected.
        rn++;
        index = 0;

        // The loop variable walks grid row positions despite its name. Each position becomes a
        // model row through determineModelRow, which may load another disk-cache section.
        for (int columnNumber = mStartRow; columnNumber <= mEndRow; columnNumber++)
        {
            int row = determineModelRow(columnNumber, sectionIndex);
            switch (mExportDataType)
            {
                // Only EXPORT_DATA_SELECTED filters. The continue comes before r is advanced, so
                // skipped rows take no buffer slot.
                case EXPORT_DATA_SELECTED:
                    if (!mParentGridModel.isRowSelected(row))
                        continue;
            }

            r++;
            for (int i = 0; i < orderedModelColumns.size(); i++)
            {
            	modelColumn = ((Integer) orderedModelColumns.get(i)).intValue();
            	if (modelColumn == -1)
            	{
            		StringBuffer sb2 = new StringBuffer(286);
            		sb2.append("Error in VTExportGrid.constructGridDataForExp: ");
            		sb2.append("could not find modelColumn for column #");
            		sb2.append(i);
            		sb2.append(".  Might get wrong Export result or ");
            		sb2.append("system might crash.");
            		sE1Logger.severe(JdeLogComponent.RUNTIME, sb2.toString(), null, null, null);
            		rows[r][index] = "?";
            		index++;
            	}
            	else
            	{
            		String cellString = null;
            		// A private cell is replaced by asterisks as long as the column's display
            		// length, so its value never reaches the file.
            		if ( mParentGrid.isGridCellDataPrivate(row, modelColumn))
            		{
            			int length = OWFormatValidator.CalculateDisplayLength(mParentGrid
            					.getColumnDDInfo( modelColumn ), false);
            			cellString = Statics.getAsterisk(length);
            		}
            		else if(mParentGridModel.getColumnType(row, modelColumn) != 4 &&
            				mParentGrid.getColumnDDInfo(modelColumn).getType() == DataTypes.EVDT_STRING &&
            				mParentGrid.getColumnDDInfo(modelColumn).getAS400DisplayRule().startsWith("LMASK"))
            		{
            			// A string column whose display rule starts with LMASK exports the masked
            			// value instead of the export display value, unless the cell's column type
            			// is 4. Carriage return and line feed pairs become spaces.
            			String value = mParentGrid.getModelMaskedValueAt(row, modelColumn);
            			if (value == null)
            			{
            				cellString = "";
            			}
            			else
            			{
            				cellString = Statics.replace( value.toString(), "\r\n", " ");
            			}
            			if (HTMLFilter.processInput(cellString) != -1)
            				cellString = HTMLEncoder.encode(cellString);
            		}
            		else
            		{
            			// The normal path takes the export display value. A null becomes an empty
            			// cell, and a CR/LF pair becomes a space so one grid row stays on one
            			// output line.
            			String value = mParentGrid.getModelExportDisplayValueAt(row, modelColumn);


            			if (value == null)
            			{
            				cellString = "";
            			}
            			else
            			{
            				cellString = Statics.replace(value.toString(), "\r\n", " ");
            			}
            			if (HTMLFilter.processInput(cellString) != -1)
            				cellString = HTMLEncoder.encode(cellString);

            			DDInfo ddinfo = mParentGridModel.getColumnInfo(modelColumn).getDDInfo();
            			if (ddinfo != null)
            			{
            				int ddtype = ddinfo.getType();

            				// A math numeric value with a trailing sign is moved to a leading one:
            				// "123.45-" becomes "-123.45".
            				if ((ddtype == DataTypes.EVDT_MATH_NUMERIC) && (cellString.endsWith("-")))
            				{
            					cellString = cellString.substring(0,cellString.length() - 1);
            					cellString = "-" + cellString;
            				}
            			}
            		}

            		// Encode if found invalied XML sequence
            		if (HTMLFilter.processInput(cellString) != -1)
            			rows[r][index] = HTMLEncoder.encode(cellString);
            		else
            			rows[r][index] = cellString;
            		// The same HTMLFilter test runs a final time on every computed cell (private,
            		// masked or normal) before it is stored.
            		index++;
            	}

            }

            index = 0;
            rn++;

            // A flush happens when index 9 has just been filled, which is 10 rows. The next buffer
            // is sized from rowNum - rn. With 26 total rows, the flushes come at rn 10 and 20 and
            // leave a last buffer of 6.
            if (r == EXPORT_SECTION_SIZE - 1)
            {
            	GridFileUtils.outputToFile (rows, channel, mScreenMode, encoding);

            	int newLength = EXPORT_SECTION_SIZE;
            	int itemsLeft = rowNum - rn;
            	if (itemsLeft < EXPORT_SECTION_SIZE)
            	{
            		newLength = itemsLeft;
            	}
            	rows = new String[newLength][colNum];
            	// r is set to -1 so the r++ at the top of the next row lands on index 0 of the new
            	// buffer.
            	r = -1;
            }
        }

        // Writes the last buffer, which may be partly filled. A range that is an exact multiple of
        // ten still flushes once more with the buffer sized for the rows left.
        GridFileUtils.outputToFile (rows, channel, mScreenMode, encoding);

        // Close output stream.
        try
        {
            if ( channel != null )
            {
                channel.close();
            }
            if ( fos != null )
            {
                fos.close();
            }
        }
        catch ( Exception e )
        {
        }

        //restore the disk cached if it was in use before streaming.
        if (sectionIndex != -1 && mParentGrid.getFormOwner().diskCacheEnabled())
        {
            mParentGrid.getSectionManager().setCurrentSectionIndex(sectionIndex);
        }
    }

    /**
     * Writes a spreadsheet XML workbook to the cache file plus ".xls". The document head, styles
     * and column definitions come first, then a bold header row, then one Row element per exported
     * grid row, each written as soon as it is built. Date styles follow the user's date
     * preference.
     */
    private void constructXMLData()
    {

        // Do necesary settings for export/import.
        getExportRange();

// Define the XML excel data type strings.
    	String TYPE_NUMBER = "Number";
    	String TYPE_STRING = "String";
    	String TYPE_DATETIME = "DateTime";
    	// This path always writes UTF-8, matching the encoding declared in the XML header. The CSV
    	// encoding field is ignored here.
    	String encoding = DEFAULT_ENCODING;

        // columnType is filled in step with orderedModelColumns: one Number, String or DateTime
        // entry per position. Each data cell's ss:Type is looked up at its position.
        ArrayList orderedModelColumns = new ArrayList(mEndCol - mStartCol + 1);
        ArrayList columnType = new ArrayList(mEndCol - mStartCol + 1);

        int modelColumn;
        for (int i = mStartCol; i <= mEndCol; i++)
        {
            modelColumn = mParentGrid.convertVisibleColumnToModelColumn(i);
            orderedModelColumns.add (new Integer(modelColumn));
        }

        int sectionIndex = mParentGrid.getSectionManager().getCurrentSectionIndex();

        StringBuffer sb = new StringBuffer(256);
        sb.append( setupCacheFileName((OWVirtual) mParentForm.getOwClient()));
        sb.append(".xls");

// Open the output file stream.
        FileOutputStream fos = null;
        FileChannel channel = null;
        try
        {
            fos = new FileOutputStream(sb.toString());
            channel = fos.getChannel();
        }
        catch ( Exception e )
        {
        }

        // As in the CSV writer, rowNum includes the header row. Here it is also written as
        // ss:ExpandedRowCount.
        int rowNum = mEndRow - mStartRow + 2;
        int colNum = mEndCol - mStartCol + 1;
        int index = 0;
        int r = 0;
        int rn = 0;

        DDInfo ddinfo;
        int ddtype;
        int length;

        // The date separator and format come from the user preference and fall back to "/" and
        // MDY. For example, DMY with "." gives the number format "dd.mm.yy".
        UserPreference pref = mLoginEnv.getNetManager().getUserPreference();
        String dateSeparator = null;
        String dateFormatStr = null;
        String dateFormatPattern = null;

// Get the user preference date separator and date format.
        if (pref != null)
        {
            dateSeparator = pref.getDateSeparator();
            dateFormatStr = pref.getDateFormat();
        }

        if (dateSeparator == null || dateSeparator.length() == 0)
            dateSeparator = "/";

        if (dateFormatStr == null || dateFormatStr.length() == 0)
            dateFormatStr = "MDY";

// Set up the date format pattern.
        if (dateFormatStr.equalsIgnoreCase("MDY"))
    	{
    		// Only the six listed codes set a pattern. E in the code means a four-digit year
    		// ("yyyy") and Y a two-digit one ("yy").
    		dateFormatPattern = "mm" + dateSeparator + "dd" +
    	        dateSeparator + "yy";
    	}
        else if (dateFormatStr.equalsIgnoreCase("DME"))
    	{
    		dateFormatPattern = "dd" + dateSeparator + "mm" +
    	        dateSeparator + "yyyy";
    	}
        else if (dateFormatStr.equalsIgnoreCase("DMY"))
    	{
    		dateFormatPattern = "dd" + dateSeparator + "mm" +
    	        dateSeparator + "yy";
    	}
        else if (dateFormatStr.equalsIgnoreCase("EMD"))
    	{
    		dateFormatPattern = "yyyy" + dateSeparator + "mm" +
    	        dateSeparator + "dd";
    	}
        else if (dateFormatStr.equalsIgnoreCase("MDE"))
    	{
    		dateFormatPattern = "mm" + dateSeparator + "dd" +
    	        dateSeparator + "yyyy";
    	}
        else if (dateFormatStr.equalsIgnoreCase("YMD"))
    	{
    		dateFormatPattern = "yy" + dateSeparator + "mm" +
    	        dateSeparator + "dd";
    	}

    	// An empty range produces no XML at all, not even the workbook header. The stream is
    	// closed and the section restored.
    	if (rowNum <= 0 || colNum <= 0)
    	{
    		// Close output stream.
    		try
    		{
    			if ( channel != null )
    			{
    				channel.close();
    			}
    			if ( fos != null )
    			{
    				fos.close();
    			}
    		}
    		catch ( Exception e )
    		{
    		}

    		//restore the disk cached if it was in use before streaming.
    		if (sectionIndex != -1 && mParentGrid.getFormOwner().diskCacheEnabled())
    		{
    			mParentGrid.getSectionManager().setCurrentSectionIndex(sectionIndex);
    		}

    		return;
    	}

    	// A one-by-one array is reused for every write, since outputToFile takes a two-dimensional
    	// array. Each XML fragment is placed in cell [0][0] in turn.
    	String[][] xmls = new String[1][1];

// Write out the document header information.
    	StringBuffer tmp = new StringBuffer(200);
    	// The head declares the XML encoding and the spreadsheet namespaces the later elements
    	// use. DocumentProperties is left empty.
    	tmp.append("<?xml version=\"1.0\" ").append("encoding=\"").
    	    append(encoding).append("\"?>\n").
			append("<?mso-application progid=\"Excel.Sheet\"?>\n").
			append("<Workbook xmlns=\"urn:schemas-microsoft-com:office" +
				":spreadsheet\"\n").
			append(" xmlns:o=\"urn:schemas-microsoft-com:office:office" +
				"\"\n").
			append(" xmlns:x=\"urn:schemas-microsoft-com:office:excel" +
				"\"\n").
			append(" xmlns:ss=\"urn:schemas-microsoft-com:office:" +
				"spreadsheet\"\n").
			append(" xmlns:html=\"http://www.w3.org/TR/REC-html40\">\n").
			append("<DocumentProperties xmlns=\"urn:schemas-microsoft-" +
				"com:office:office\">").
			append("</DocumentProperties>\n");

//    Add in the styles for column formats.
    	tmp.append("<Styles>\n").
			append("<Style ss:ID=\"txtCol\">\n").
			append("<NumberFormat ss:Format=\"@\"/>\n").
			append("</Style>\n").
			append("<Style ss:ID=\"shortDate\">\n").
			append("<NumberFormat ss:Format=\"" + dateFormatPattern + ";@\"/>\n").
			append("</Style>\n").
			append("<Style ss:ID=\"boldTxt\">\n").
			append("<Font ss:Bold=\"1\"/>\n").
			append("<NumberFormat ss:Format=\"@\"/>\n").
			append("</Style>\n").
			append("</Styles>\n");

    	// The worksheet name comes from the control map and goes through htmlEncode so quotes and
    	// angle brackets cannot break the attribute. A null name becomes the text "null" via
    	// String.valueOf.
    	tmp.append("<Worksheet ss:Name=\"" + htmlEncode(String.valueOf(getGenericControlValue("workSheet")))
                   + "\">\n").
			append("<Table ss:ExpandedColumnCount=\"" + colNum + 
                    "\" ss:ExpandedRowCount=\"" + rowNum + "\" "+
				"x:FullColumns=\"1\" x:FullRows=\"1\">");

    	// Each position gets a Column element with a style and a type entry. Math numeric columns
    	// get a type but no Column element, so they keep the default style.
    	for (int i=0; i<orderedModelColumns.size(); i++)
    	{
    		modelColumn = ((Integer) orderedModelColumns.get(i)).intValue();

//        Get the column type and set cell style and cell type
//        accordingly.
    		ddinfo = mParentGridModel.getColumnInfo(modelColumn).getDDInfo();
    		// Columns with no DDInfo are treated as text, styled txtCol and typed String.
    		if(ddinfo == null)
    		{
    			tmp.append("<Column ss:Index=\"").append(i+1).
    			    append("\" ss:StyleID=\"txtCol\"/>\n");
    			columnType.add(TYPE_STRING);
    			continue;
    		}
    		ddtype = ddinfo.getType();
    		switch(ddtype)
    		{
    		    case DataTypes.EVDT_MATH_NUMERIC:
                {
                    columnType.add(TYPE_NUMBER);
                    break;                            //Type is number
                }
                // Date columns use the shortDate style. Their cells are typed DateTime, except in
                // the data browser, which types them String.
                case DataTypes.EVDT_JDEDATE:
                {
                    tmp.append("<Column ss:Index=\"").append(i+1).
                        append("\" ss:StyleID=\"shortDate\"/>\n");

//                    For Data Browser, type is set to String
                        if(mParentForm.isDataBrowser())
                            columnType.add(TYPE_STRING);
                        else
                            columnType.add(TYPE_DATETIME);

                    break;
                }
				// UTime columns use the date style but are typed String, so the text is stored as
				// written.
				case DataTypes.EVDT_JDEUTIME:
				{
					columnType.add(TYPE_STRING);

					tmp.append("<Column ss:Index=\"").append(i+1).
					    append("\" ss:StyleID=\"shortDate\"/>\n");

					break;
				}
				// Both branches here give the same txtCol style and String type, whatever the *RAB
				// display rule says.
				case DataTypes.EVDT_STRING:
				{
					if(ddinfo.getAS400DisplayRule().startsWith("*RAB"))
					{
						tmp.append("<Column ss:Index=\"").append(i+1).
						    append("\" ss:StyleID=\"txtCol\"/>\n");

						columnType.add(TYPE_STRING);
					}
					else
					{
						tmp.append("<Column ss:Index=\"").append(i+1).
						    append("\" ss:StyleID=\"txtCol\"/>\n");

						columnType.add(TYPE_STRING);
					}

					break;
				}

				default:
				{
					tmp.append("<Column ss:Index=\"").append(i+1).
					    append("\" ss:StyleID=\"txtCol\"/>\n");

					columnType.add(TYPE_STRING);

					break;
				}
			}
		}

        // The head, styles and column definitions are written before any row, in the order the
        // spreadsheet element structure needs.
        xmls[0][0] = tmp.toString();
        GridFileUtils.outputToFile (xmls, channel, mScreenMode, encoding);

//		Add in the column header information.
    	tmp = new StringBuffer(100);
        tmp.append("<Row>\n");

        for (int i=0; i<orderedModelColumns.size(); i++)
        {
        	modelColumn = ((Integer) orderedModelColumns.get(i)).intValue();
        	// An unmapped column still gets a header cell, holding "?", so header positions line
        	// up with the Column indexes.
        	String colName = "?";

        	tmp.append("<Cell ss:StyleID=\"boldTxt\"><Data ss:Type=\"String\">");

        	if (modelColumn == -1)
        	{
        		StringBuffer sb2 = new StringBuffer(286);
        		sb2.append("Error in VTExportGrid.constructGridHeaderForExp: ");
        		sb2.append("could not find modelColumn for column #");
        		sb2.append(i);
        		sb2.append(". Might get wrong Export result or system might crash.");
        		sE1Logger.severe(JdeLogComponent.RUNTIME, sb2.toString(), null, null, null);
        	}
        	else
        	{
				colName = Statics.replace(mParentGrid.getColumnName(modelColumn),  " \n", " ");
				colName = Statics.replace(colName, "\n", " ");
        	}

			tmp.append(htmlEncode(colName))
               .append("</Data></Cell>\n");
			index++;
        }

        tmp.append("</Row>\n");
        xmls[0][0] = tmp.toString();
        GridFileUtils.outputToFile (xmls, channel, mScreenMode, encoding);

		tmp = new StringBuffer(100);
        index = 0;
        rn++;

        // Rows are walked as in the CSV writer. Each row's XML is built and written before the
        // next row is read, so memory use does not grow with the row count.
        for (int columnNumber = mStartRow; columnNumber <= mEndRow; columnNumber++)
        {
            int row = determineModelRow(columnNumber, sectionIndex);
            switch ( mExportDataType )
            {
            case EXPORT_DATA_SELECTED:
                if ( !mParentGridModel.isRowSelected(row) )
                    continue;
            }

            r++;

			tmp = new StringBuffer(100);
			tmp.append("<Row>\n");

            for (int i=0; i<orderedModelColumns.size(); i++)
            {
            	modelColumn = ((Integer) orderedModelColumns.get(i)).intValue();
            	if (modelColumn == -1)
            	{
            		StringBuffer sb2 = new StringBuffer(286);
            		sb2.append("Error in VTExportGrid.constructGridDataForExp: ");
            		sb2.append("could not find modelColumn for column #");
            		sb2.append(i);
            		sb2.append(".  Might get wrong Export result or ");
            		sb2.append("system might crash.");
            		sE1Logger.severe(JdeLogComponent.RUNTIME, sb2.toString(), null, null, null);
            		xmls[rn][index] = "?";
            		index++;
            	}
            	else
            	{
            		// The "?" starting value is replaced on every branch below.
            		String cellString = "?";

            		if(mParentGrid.isGridCellDataPrivate(row, modelColumn))
					{
						length = OWFormatValidator.CalculateDisplayLength(mParentGrid
								.getColumnDDInfo(modelColumn), false);

						cellString = Statics.getAsterisk(length);
					}
                    else if(mParentGridModel.getColumnType(row, modelColumn)
                                                    != 4 &&
                            mParentGrid.getColumnDDInfo(modelColumn).
                            getType() == DataTypes.EVDT_STRING &&
                            mParentGrid.getColumnDDInfo(modelColumn).
                            getAS400DisplayRule().startsWith("LMASK"))
                    {
//                      for Lmask data, get the masked value
                        String value = mParentGrid.
                                                getModelMaskedValueAt(row ,
                                                                 modelColumn);

                        if (value == null)
                        {
                            cellString = "";
                        }
                        else
                        {
                            cellString =
                                      Statics.replace(value.toString(),  "\r\n", " ");
                        }
                    }
                    else
                    {
// Initialize the ddtype values to 0 so that it is defined.
                        ddtype = 0;
                        Object value = null;

                        ddinfo = mParentGridModel.getColumnInfo(modelColumn).getDDInfo();
// If the user is not viewing the data from the data browser, then, for user preference
// dates and decimal formatted numbers, get the internal value.
                        if (!mParentForm.isDataBrowser() && ddinfo != null && (ddinfo.getType() == DataTypes.EVDT_JDEDATE ||
                            (((ddinfo.getType() == DataTypes.EVDT_MATH_NUMERIC) ||
                            (ddinfo.getType() == DataTypes.EVDT_MATH_NUMERIC)) &&
                            pref != null && pref.getDecimalFormat().equals(","))))
                        {
                            // Outside the data browser, date columns, and numeric columns when the
                            // user's decimal separator is a comma, export the internal value. That
                            // way the spreadsheet gets a machine-readable value instead of the
                            // user-formatted text.
                            value = mParentGrid.getModelInternalValueAt(row, modelColumn);
                        }
                        else
                        {
                            value = mParentGrid.getModelExportDisplayValueAt(row, modelColumn);
                        }

                        if ( value == null )
                        {
                            cellString = "";
                        }
                        else
                        {
                            cellString =
                                      Statics.replace(value.toString(), "\r\n", " ");
                        }

                        if (ddinfo != null)
                        {
                            ddtype = ddinfo.getType();
                            if ((ddtype == DataTypes.EVDT_MATH_NUMERIC) && (cellString.endsWith("-")))
                            {
                                cellString = cellString.substring(0,cellString.length() - 1);
                                cellString = "-" + cellString;
                            }
                        }

                    }

					// Empty cells are not written. Each written cell carries ss:Index = position +
					// 1, so later cells still land in the right column after a gap.
					if (cellString.length() > 0)
					{
						tmp.append("<Cell ss:Index=\"").append(i+1).
						    append("\"><Data ss:Type=\"").
						    append(columnType.get(i)).
						    append("\">").
						    append(htmlEncode(cellString)).
						    append("</Data></Cell>\n");
					}

					index++;
				}

			}

			tmp.append("</Row>\n");

            index = 0;
            rn++;
            // Each row is written on its own, right after it is built.
            xmls[0][0] = tmp.toString();
            GridFileUtils.outputToFile (xmls, channel, mScreenMode, encoding);

		}

		tmp = new StringBuffer(100);
		// Closes the table, worksheet and workbook in reverse order of opening. It is written only
		// after every row.
		tmp.append("</Table>\n").
		    append("</Worksheet>\n").
		    append("</Workbook>\n");

		xmls[0][0] = tmp.toString();
		GridFileUtils.outputToFile (xmls, channel, mScreenMode, encoding);

        // Close output stream.
        try
        {
            if ( channel != null )
            {
                channel.close();
            }
            if ( fos != null )
            {
                fos.close();
            }
        }
        catch ( Exception e )
        {
        }

        //restore the disk cached if it was in use before streaming.
        if (sectionIndex != -1 && mParentGrid.getFormOwner().diskCacheEnabled())
        {
            mParentGrid.getSectionManager().setCurrentSectionIndex(sectionIndex);
        }
    }

/**
 * Write data for Export and Import using the Excel/Word OCX.
 * Gather cell values in the range specified by optionStart and optionEnd
 * 0 based index
 * @param startRow 0 based index
 * @param endRow 0 based index
 * @param firstCol   index based on Columns' Range user selected
 * @param lastCol index based on Columns' Range user selected
 * @param pw writer the rows are streamed to
 * @return number of rows written
 */
    private int constructExcelWordData(int startRow, int endRow, int firstCol, int lastCol, PrintWriter pw)
    {
        // Streams the tab-escaped rows straight into the writer, flushing after each row, and
        // returns how many rows passed the selection filter. With pw null, rows build up in
        // sb_out, which is never read out.
        StringBuffer sb_out = new StringBuffer(1024);

        boolean firstCell = false;
        int processedHowManyRows = 0;
        ArrayList orderedModelColumns = new ArrayList();

        int modelColumn = -1;

        // The model column list is built once, in the order of visible positions
        // firstCol..lastCol.
        for (int i = firstCol; i <= lastCol; i++)
        {

            modelColumn = mParentGrid.convertVisibleColumnToModelColumn(i);
            orderedModelColumns.add (new Integer(modelColumn));

        }

// Will need to set the active page if using disk cache.
        int sectionIndex = mParentGrid.getSectionManager().getCurrentSectionIndex();

        // Unlike the file writers, this one tests selection on the grid
        // (mParentGrid.isRowSelected), not on the model.
        for (int i = startRow; i <= endRow; i++)
        {
            firstCell = false;

// Determine the model row to use.
            int row = determineModelRow(i, sectionIndex);
            switch ( mExportDataType )
            {
            case EXPORT_DATA_SELECTED:
                if ( !mParentGrid.isRowSelected(row) )
                    continue;
            }

            processedHowManyRows++;

	        for (int j=0; j<orderedModelColumns.size(); j++)
	        {
		        modelColumn = ((Integer) orderedModelColumns.get(j)).intValue();
		        if (modelColumn == -1)
				{
		        	StringBuffer sb2 = new StringBuffer(286);
		        	sb2.append("Error in VTExportGrid.constructGridDataForExp: ");
		        	sb2.append("could not find modelColumn for column #");
		        	sb2.append(j);
		        	sb2.append(". Might get wrong Export result or system might crash.");
		        	sE1Logger.severe(JdeLogComponent.RUNTIME, sb2.toString(), null, null, null);
				}
		        else {

		            if(!firstCell)
		            {
			            firstCell = true;
		            }
		            else
	                {
                        sb_out.append("\\t");
                    }

                    // When the column type is 4 and the display value is a single space, that
                    // space is kept as it is. Every other cell goes through the privacy, LMASK or
                    // null handling below.
                    String cellString = mParentGrid.getModelExportDisplayValueAt(row, modelColumn);

                    // Here CR/LF pairs are removed instead of turned into spaces, because the row
                    // end is written as its own escape.
                    if(mParentGridModel.getColumnType(row, modelColumn) == 4
                                                && " ".equals(cellString))
                    {
                        cellString = new String(" ");
                    }
                    else
                    {
	                    if (mParentGrid.isGridCellDataPrivate(row, modelColumn))
	                    {
                            int length = OWFormatValidator.CalculateDisplayLength(mParentGrid.
                                            getColumnDDInfo(modelColumn), false);
                            cellString = Statics.getAsterisk(length);
	                    }
                        else if (mParentGridModel.getColumnType(row ,modelColumn) != 4
                                && mParentGrid.getColumnDDInfo(modelColumn).getType() == DataTypes.EVDT_STRING
                                && mParentGrid.getColumnDDInfo(modelColumn).getAS400DisplayRule().startsWith("LMASK"))
                        {
//                          for Lmask data, get the masked value
                            cellString = mParentGrid.getModelMaskedValueAt(row ,modelColumn);

                            if (cellString == null)
                                cellString = "";
                            else
                                cellString = Statics.replace(cellString,  "\r\n", "");
                        }
	                    else if ( cellString != null )
	                    {
	                        cellString = Statics.replace(cellString, "\r\n", "");
	                    }
	                    else
	                    {
	                        cellString = "";
	                    }
                    }

                    // escape backslashes and quotes
                    cellString = Statics.replace(cellString,  "\\", "\\\\");
                    // Backslashes are escaped before quotes. Escaping quotes first would double
                    // the backslash just added in front of each quote.
                    cellString = Statics.replace(cellString,  "\"", "\\\"");

                    // handle numeric overpunch
                    DDInfo ddinfo = mParentGridModel.getColumnInfo(modelColumn).getDDInfo();
                    if (ddinfo != null)
                    {
                        // The trailing minus is moved in front for math numeric cells, the same as
                        // in the file writers.
                        if (ddinfo.getType() == DataTypes.EVDT_MATH_NUMERIC)
                        {
	                        if ((cellString.endsWith("-")))
	                        {
	                            cellString = cellString.substring(0,cellString.length() - 1);
	                            cellString = "-" + cellString;
	                        }
	                    }
	                    else if (ddinfo.getType() == DataTypes.EVDT_VARSTRING || ddinfo.getType() == DataTypes.EVDT_CHAR)
	                    {
	                        // Var-string and char cells lose one trailing NUL character, if
	                        // present, so it does not reach the client string. The length check
	                        // protects charAt on empty strings.
	                        if (cellString.length() != 0)
	                        {
	                            if (cellString.charAt(cellString.length() - 1) == '\0')
	                            {
	                                cellString = cellString.substring(0,cellString.length() - 1);
	                            }
	                        }
	                    }
                    }
                    sb_out.append(cellString);
                }
            }
            // Every row, even one with no mapped columns, ends with the escaped \r\n, matching the
            // header layout.
            sb_out.append("\\r\\n"); // the termination of a row
            if (pw != null)
            {
                pw.write(sb_out.toString());
                pw.flush();
                sb_out = new StringBuffer(1024);
            }
        }

        //restore the disk cached if it was in use before streaming.
        if (sectionIndex != -1 && mParentGrid.getFormOwner().diskCacheEnabled())
        {
            // Restores the section that was current before streaming, because determineModelRow
            // may have moved it.
            mParentGrid.getSectionManager().setCurrentSectionIndex(sectionIndex);
        }

        return processedHowManyRows;
    }

    /**
     * Turns the string range fields into the inclusive int bounds every writer uses. A null field
     * leaves the earlier value unchanged. A non-numeric row field throws NumberFormatException.
     */
    private void getExportRange()
    {

// Read the export range from the control values.
        if (getGenericControlValue("expImpStartRow") != null)
            mStartRow = Integer.valueOf(getGenericControlValue("expImpStartRow")).intValue() - 1;
        if (getGenericControlValue("expImpEndRow") != null)
        {
            if (getGenericControlValue("expImpEndRow").equals(mEndStr))
            {
                // END resolves against the visible row count offset from the start. Start "1"
                // gives mStartRow 0, and with 25 visible rows mEndRow becomes 25 + 0 - 1 = 24.
                mEndRow = mParentGrid.getVisibleRowCount() + mStartRow - 1;
            }
            else
            {
                mEndRow = Integer.valueOf(getGenericControlValue("expImpEndRow")).intValue() - 1;
            }
        }
        // Columns are parsed from letters by VTExpImpPreviewRender.parseColCharsToNumber. END
        // resolves to getVisibleColumnCount() columns counted from mStartCol.
        if (getGenericControlValue("expImpStartCol") != null)
            mStartCol =
                     VTExpImpPreviewRender.parseColCharsToNumber(getGenericControlValue("expImpStartCol"));
        if (getGenericControlValue("expImpEndCol") != null)
        {
            if (getGenericControlValue("expImpEndCol").equals(mEndStr))
            {
                mEndCol = getVisibleColumnCount() + mStartCol - 1;
            }
            else
            {
                mEndCol = VTExpImpPreviewRender.parseColCharsToNumber(getGenericControlValue("expImpEndCol"));
            }
        }
    }


    /**
     * FileName will be cacheDir + CacheFileNameOnly + "_export"
     * @param virtual client supplying the cache directory and file name
     * @return  Full Path Name
     */
    static public StringBuffer setupCacheFileName(OWVirtual virtual)
    {

        // Backslashes in the cache directory become forward slashes, so the path built below uses
        // one separator throughout. A directory "C:\cache" with file name "abc" gives
        // "C:/cache/abc_export".
        String cacheDirectoryName = Statics.replace(virtual.getCacheDirectoryName(),  "\\", "/");

        // Checks if the directory exists, if not, create it...
        File cacheFile = new File(cacheDirectoryName);
        // Creates the directory, and any missing parents, before the caller opens a stream inside
        // it.
        if ( !cacheFile.exists() )
        {
            cacheFile.mkdirs();
        }

        String cacheFileNameOnly = virtual.getCacheFileNameOnly();
        StringBuffer cacheFileName = new StringBuffer(256);

        cacheFileName.append(cacheDirectoryName).append("/").append(cacheFileNameOnly).append("_export");
        return cacheFileName;
    }


    public void renderHTML32(MafletRequest mafletRequest, PrintWriter pw)
    {
    }

    /**
     * Builds the full popup page in order and prints each part as soon as it is ready: head, form
     * start, toolbar, options and preview grid, range data, then the form end with the on-load
     * script. It also stores the login environment and bundle that later handlers use.
     */
    public void renderHTML4(MafletRequest mafletRequest, PrintWriter out)
    {
        StringBuffer pageBody = null;
        // The request must carry the HTMLLoginEnvironment attribute. A missing one throws
        // NullPointerException on the next line.
        mLoginEnv = (LoginEnvironment)mafletRequest.getAttribute("HTMLLoginEnvironment");
        mBundle = mLoginEnv.getBundle();

        // Marks the page as shown, so renderHTML4GUIChange stops treating later refreshes as a
        // possible modal popup.
        pageRendered = true;
        // Holds JavaScript that needs to be executed on page load.
        mOnLoadString = new StringBuffer(286);
        String namespace = ((OWVirtual) mParentForm.getOwClient()).getNamespace();
        GUIEnvironment gui = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");


        
        // Without ActiveX support, the Excel and Word flags are cleared and the mode is forced to
        // 5, so only the generic formats are offered. The mode is forced on every render, even if
        // the user had picked another.
        if(!mLoginEnv.isActiveXSupported())
		{
        	mExpImpWordAllowed = false;
        	mExpImpExcelAllowed = false;
            mScreenMode = 5;
		}
        
    	// The types are computed after the ActiveX check, so the options reflect the flags as they
    	// now stand.
    	ExportType[] exportTypes = getExportTypes( mExpImpGenericAllowed, mExpImpExcelAllowed, mExpImpWordAllowed);

        StringBuffer htmlHead = new StringBuffer(4606);
        VTExpImpPreviewRender.renderPageHead(htmlHead, mafletRequest, namespace,
                                             (OWVirtual)getOwClient(),
                                             mParentForm.getEscapedTitle(),
                                             mLoginEnv, false);

        // The maflet name builds the service URL that the page posts to. If the config attribute
        // is missing, "E1Client" is used and a severe message is logged.
        MafletConfig _mc = (MafletConfig) mafletRequest.getAttribute("com.drarirex.e1.maflet.mafletconfig.attribute");
        String mafletName = null;
        if(_mc!=null)
        {
        	mafletName = _mc.getMafletName();
        }
        else
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME,"Using default mafletName(E1Client), investigate.",null,null,null);
        	mafletName="E1Client";
        }

        VTExpImpPreviewRender.renderPageBody(htmlHead, mafletRequest.createServiceUrl(mafletName).toString(), namespace,
                                             (OWVirtual)getOwClient());
        out.println(htmlHead.toString());

        pageBody = new StringBuffer(4606);
        // The form start is printed before the header and toolbar, which sit inside the form.
        VTExpImpPreviewRender.startRenderOWForm(mafletRequest, pageBody, (OWVirtual)getOwClient());
        out.println(pageBody);

        pageBody = new StringBuffer(4606);
        VTExpImpPreviewRender.insertHeader(mafletRequest, pageBody,
                                           getOwClient(),
                                           mParentForm.getEncodedTitle(),
                                           mBundle);
        
        // The Continue and Cancel buttons are added to the header buffer, so they appear in the
        // toolbar area above the options.
        addHyperItemsForExport(pageBody, namespace);
        out.println(pageBody.toString());

        pageBody = new StringBuffer(4606);

        pageBody.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()")
                .append(" style=\"overflow:auto; height:100%; width:100%;\">\n");

        pageBody.append("<table border=0 cellspacing=0 cellpadding=0 style=\"");
        // Padding goes on the leading side: right for right-to-left layouts, left otherwise.
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
            pageBody.append("padding: 5px 5px 0px 0px;\" summary=\"\"><tr><td>");
        }
        else
        {
            // set proper padding padding(top, right, bottom, left)
            pageBody.append("padding: 5px 0px 0px 5px;\" summary=\"\"><tr><td>");
        }
        
    	// The options must precede renderGridForExport, because the grid script hides elements by
    	// id.
    	insertExportOptions(gui, pageBody, namespace, exportTypes );  
    	
        pageBody.append("<BR>");
        
		renderGridForExport(pageBody, namespace);

        out.println(pageBody.toString());
// For a range export, the grid data is added to the page so cells can be selected.
        pageBody = new StringBuffer(4606);
        // Only a range export prints the grid rows, so the user can click start and end cells. The
        // data is written to out directly, not to pageBody.
        switch ( mExportDataType )
        {
        case EXPORT_DATA_ALL:
        case EXPORT_DATA_SELECTED:
            break;
        case EXPORT_DATA_RANGE:
            VTExpImpPreviewRender.addGridWithData(out, mParentGridModel, mParentGrid, false);
            break;
        }

    	pageBody.append("</td></tr></table>");
        pageBody.append("</div>");

        // setExportCellColors adds to the on-load script, so it must run before finishRenderOWForm
        // uses that buffer.
        setExportCellColors(mOnLoadString);

        // The ActiveX control is inserted only when Excel is still allowed after the support check
        // above.
        if (mExpImpExcelAllowed)
        {
            VTExpImpPreviewRender.insertActiveXControlForExpImp(mafletRequest, out, mBundle, mOnLoadString, mLoginEnv, namespace);
        }
        VTExpImpPreviewRender.finishRenderOWForm(pageBody, (OWVirtual)getOwClient(), mOnLoadString, mLoginEnv.getFormFactor().getBrowserType() == 2);
        VTExpImpPreviewRender.finishPageBody(pageBody, (OWVirtual)getOwClient(), mBundle);

        // The on-load buffer is dropped after use. Each render rebuilds it, and this method is its
        // only user.
        mOnLoadString = null;
        out.println(pageBody);
    }

    public void renderXML(MafletRequest webSession, PrintWriter out)
    {
    }

/*
 * Adds the Continue and Cancel buttons to the toolbar.
 */
    private void addHyperItemsForExport(StringBuffer hdrItems, String namespace)
    {

    	// Builds two toolbar buttons. Continue calls checkExportParams with the namespace. Cancel
    	// calls oc with the namespace and the id "export_Cancel". Both use the localized labels
    	// with English fallbacks.
    	WebMenuBar wmb = new WebMenuBar();
    	int seq = WebGraphicButton.TYPE_LABEL_BOTTOM;

    	String exportAction = "checkExportParams";
    	String objId = "export_Ok";
    	String resource = "hc1";
    	String alt = "Continue";

        try
        {
// Get "Continue" from resource bundle for language localization.
            alt = mBundle.getString("JH_EXPIMPOK");
        }
        catch (MissingResourceException mre)
        {
            mre.printStackTrace();
            System.err.println("Couldn't find resource");
        }

        // Image paths follow the pattern /img/<resource>[mo][_rtl].gif. For Continue in a
        // right-to-left layout that is /img/hc1_rtl.gif and /img/hc1mo_rtl.gif.
        StringBuffer sb = new StringBuffer("/img/").append(resource);
        if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
        	sb.append("_rtl");
        }
        
        sb.append(".gif");
        String unGrayed = sb.toString();

        sb = new StringBuffer("/img/").append(resource);
        sb.append("mo");
        
        if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
        	sb.append("_rtl");
        }
        
        sb.append(".gif");
        String mouseDown = sb.toString();

        // For the first button the objId variable is not used; the click script passes only the
        // namespace.
        sb = new StringBuffer(286);
        sb.append(exportAction);
        sb.append("('");
        sb.append(namespace);
        sb.append("');");


        String title = null;

        // The tooltip is the label plus the bundle's tooltip text and the accelerator letter, as
        // in "Continue (<tooltip>E)". Only the label lookup has a fallback: a missing
        // JH_BUTTONTOOLTIP throws MissingResourceException.
        title = alt + " ("
                +  mBundle.getString("JH_BUTTONTOOLTIP")
                + "E)";

        // The accelerator letter 'e' must match the E in the tooltip, and 'l' does the same for
        // Cancel below.
        WebGraphicButton wgbExport =
          new WebGraphicButton(getResourceUrlBuilder().createUrl(unGrayed).toString(), getResourceUrlBuilder().createUrl(mouseDown).toString(),
                (String) null, "", title, resource,
                OutputRenderer.getToolbarNameWithAccelerator(alt, 'e'), seq);
        wgbExport.setAdditionalClick(sb);

        wmb.addItem(wgbExport.toStringBuffer(mLoginEnv));

    	exportAction = "oc";
    	objId = "export_Cancel";
    	resource = "hc2";
    	alt = "Cancel";

        try
        {
// Get "Cancel" from resource bundle for language localization.
            alt = mBundle.getString("JH_EXPIMPCANCEL");
        }
        catch (MissingResourceException mre)
        {
            System.err.println("Couldn't find resource");
        }

        sb = new StringBuffer("/img/").append(resource);
        
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
        	sb.append("_rtl");
        }
        
        sb.append(".gif");
        unGrayed = sb.toString();

        sb = new StringBuffer("/img/").append(resource);
        sb.append("mo");

        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
        {
        	sb.append("_rtl");
        }
        
        sb.append(".gif");
        mouseDown = sb.toString();

        sb = new StringBuffer(286);
        sb.append(exportAction);
        sb.append("('");
        sb.append(namespace);
        sb.append("', '");
        sb.append(objId);
        sb.append("');");

        title = null;

        title = alt + " ("
                + mBundle.getString("JH_BUTTONTOOLTIP")
                + "L)";

        WebGraphicButton wgbCancel =
          new WebGraphicButton(getResourceUrlBuilder().createUrl(unGrayed).toString(), getResourceUrlBuilder().createUrl(mouseDown).toString(),
                (String) null, "", title, resource,
                OutputRenderer.getToolbarNameWithAccelerator(alt, 'l'), seq);
        wgbCancel.setAdditionalClick(sb);

        wmb.addItem(wgbCancel.toStringBuffer(mLoginEnv));
        hdrItems.append(wmb.toStringBuffer(mLoginEnv));

        // Declares an empty accKeys array in the page, which the rest of the page script can fill.
        hdrItems.append("<script>var accKeys = new Array();</script>\n");

    }

    private void insertExportOptions(GUIEnvironment gui, StringBuffer buf,
    		                         String namespace, ExportType[] exportTypes)
    {
    	// Writes the options table: an assistant heading, the format and range groups, and the
    	// exportTypeChange function that the format radio buttons call.
    	String exportAssistant = "Export Data Assistant";

    	try
    	{
    		exportAssistant = mBundle.getString("JH_EXPORTDATAASSIST");
    	}
        catch (MissingResourceException mre)
        {
        	System.err.println("Couldn't find resource");
        }

    	buf.append("<table NOWRAP border=0 cellpadding=0 cellspacing=2 summary=\"\" ");
    	 if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
    	{
    		buf.append("class=FormAboveGrid_rtl>");
    	}
    	else
    	{
    		buf.append("class=FormAboveGrid>");
    	}
        buf.append("<tr>");

     // Create the export assistant header.
        buf.append("<td>");
        buf.append("<TABLE CELLSPACING=0 CELLPADDING=1 class=GridHeader summary=\"\">");
        buf.append("<TR>");
        buf.append("<TD VALIGN=top>");
        buf.append("<TABLE NOWRAP CELLSPACING=0 CELLPADDING=0 summary=\"\">");
        buf.append("<tr class=GridHeader>");
        buf.append("<td><span class=MainHeading>");
        buf.append(exportAssistant);
        buf.append("</span></td>");

        buf.append("</tr>");
        buf.append("</TABLE>");
        buf.append("</TD>");
        buf.append("</TR>");
        buf.append("</TABLE>");
        buf.append("</td>");
        buf.append("</tr>");
        buf.append("<tr></tr>");
        buf.append("<tr></tr>");
        buf.append("<tr></tr>");
        buf.append("<tr>");

        buf.append("<td>");
    	appendCellRangeGroup (gui, buf, namespace, exportTypes);
    	buf.append("</td>");
    	buf.append("</tr>");

        buf.append("</table>");

        buf.append("<script type=\"text/javascript\" language=\"javascript\">\n");
        // exportTypeChange first passes the new type to changeExportType and resets the shared
        // elements to their defaults. Each format then appends a block that shows its own panel
        // when newType equals its mode.
        buf.append("function exportTypeChange");

    	buf.append("(newType) {\n");
		buf.append("  window.changeExportType").append("(parseInt(newType));\n");
		buf.append("document.getElementById(\"hc1\").style.display = \"\";\n");
		buf.append("document.getElementById(\"div\").style.display = \"\";\n");
		buf.append("document.getElementById(\"clipboardInstructions\").style.display = \"none\";\n");
		buf.append("document.getElementById(\"copy\").style.display = \"none\";\n");
		buf.append("document.getElementById(\"selStartCell\").style.display = \"\";\n");
    	// A format's script block runs in list order. Only the block whose mode equals newType
    	// changes the shared elements, so the order does not change the result.
    	for (int i=0; i<exportTypes.length; i++)
    	{
    		exportTypes[i].appendOptionsVisibilityJavaScript(buf, namespace);
    	}
    	buf.append("}\n");
        buf.append("</script>\n");
    }


    private void appendCellRangeGroup (GUIEnvironment gui, StringBuffer buf,
    	                               String namespace, ExportType[] exportTypes)
    {
        // Each label is looked up with an English fallback, so a missing key never throws here.
        // Some later direct getString calls do not have this fallback.
        String title = Util.getBundleString(mBundle, "JH_EXPORTOPTION", "Export Options");

        String specifyRangeStartExportText = Util.getBundleString(mBundle, "JH_EXPORTSTARTTEXT", "Select the starting cell on the grid for export");
        String specifyRangeEndExportText = Util.getBundleString(mBundle, "JH_EXPORTENDTEXT", "Select the ending cell on the grid for export");
        String specifyRangeStopExportText = Util.getBundleString(mBundle, "JH_EXPORTCONTINUETEXT", "Click Continue to export or Reset Selection to clear");
        String selectedExportText = Util.getBundleString(mBundle, "JH_EXPORTSELECTEDTEXT", "Click Continue to export all currently selected rows and all columns");
        String rangeTitle     = Util.getBundleString(mBundle, "JH_EXPORTRANGE", "Define cell Range");
        String startingCell   = Util.getBundleString(mBundle, "JH_EXPIMPSTART", "Starting Cell:");
        String endingCell     = Util.getBundleString(mBundle, "JH_EXPIMPEND", "Ending Cell:");
        String col            = Util.getBundleString(mBundle, "JH_EXPIMPCOL", "Col");
        String row            = Util.getBundleString(mBundle, "JH_EXPIMPROW", "Row");
        String resetText      = Util.getBundleString(mBundle, "JH_EXPORTRESET", "Reset Selection");
        String exportAll      = Util.getBundleString(mBundle, "JH_EXPORTALL", "Export All");
        String exportAllText  = Util.getBundleString(mBundle, "JH_EXPORTALLTEXT", "Click Continue to export all rows all columns");

        String exportToClipboard  = Util.getBundleString(mBundle, "JH_EXPTOCLIPBOARD", "Please click on the APPLY button after Defining Cell Range");
        String pressCtrlCText     = Util.getBundleString(mBundle, "JH_PRESSCTRLC", "Now Press Ctrl+C so that the data is exported to clipboard");


        String buttonTitle = Util.getBundleString(mBundle, "JH_EXPCLIPBOARDBUTTON", "APPLY");

    	buf.append("<table cellpadding=0 cellspacing=0 summary=\"\"><tr><td>\n");

    	String addTitle = title;

        // With only one format offered, its name is added to the group title and sent as a hidden
        // input, instead of a one-item radio group.
        boolean singleExportType = (1 == exportTypes.length);
        if ( singleExportType )
        {
        	StringBuffer sb = new StringBuffer(50);
        	sb.append(title);
        	sb.append(" - ");
        	exportTypes[0].appendTitle(sb, mBundle);
        	addTitle = sb.toString();
    	}

		buf.append(WebGroupBox.toStartStringBufferStatic(gui, addTitle, WebGroupBox.TYPE_DEFAULT, WebGroupBox.PADDING_DEFAULT, "100%", null, WebGroupBox.ALIGN_DEFAULT, WebGroupBox.VALIGN_DEFAULT));

		buf.append("<img src=\"");
		buf.append(gui.getResourceUrlBuilder().createUrl("/share/images/spacer.gif").toString());
		buf.append("\" alt=\"");
		buf.append("\"").append(" width=400 height=1>");

		// A small textarea is placed behind the content, with an offset that depends on the
		// browser type. It is the target for clipboard text.
		buf.append("<textarea id=\"expTextArea\" name=\"expTextArea\" style=\"z-index: -1; position: absolute; ");
		if(mLoginEnv.getFormFactor().getBrowserType() == 2) {
			buf.append("top: 60px; left:20px; ");
		} else {
			buf.append("top: 40px; left:120px; ");
		}
		buf.append("width:10px; height:10px; overflow:auto;\">");
		buf.append("</textarea>");


		buf.append("<table cellpadding=0 cellspacing=0 summary=\"\">");
    	for (int i=0; i<exportTypes.length; i++)
    	{
    		// A radio button starts checked when its mode equals mScreenMode. Each radio's id is
    		// expImpFileType plus the mode number, so its LABEL can point at it.
    		boolean selected = ( mScreenMode == exportTypes[i].getModeID());

			buf.append("<tr>");

    		if ( singleExportType )
    		{
    			buf.append("<td><input type=hidden name=\"").append("expImpFileType").append("\" id=")
                .append("expImpFileType").append(" value=\"");
        		buf.append(exportTypes[i].getModeID());
        		buf.append("\"></td>");
        	}
    		else
    		{
    			buf.append("<td valign=top><input name=\"").append("expImpFileType").append("\" id=\"")
                .append("expImpFileType");
        	    buf.append(exportTypes[i].getModeID());
        	    buf.append("\" value=\"");
                buf.append(exportTypes[i].getModeID());
        	    buf.append("\" onclick=\"window.exportTypeChange");
        	    buf.append("('");
                buf.append(exportTypes[i].getModeID());
        	    buf.append("\')\" type=radio");
        	    if ( selected )
        	    {
                    buf.append(" checked");
        	    }
    			buf.append("></td>");
    		}

    		buf.append("<td valign=top>");

    		if ( !singleExportType )
    		{
    			buf.append("<LABEL FOR=\"").append("expImpFileType").append("");
    			buf.append(exportTypes[i].getModeID());
    			buf.append("\">");

    			exportTypes[i].appendTitle(buf, mBundle);
    			buf.append("</LABEL>");
    			buf.append("<BR>");
    		}

    		// Each format adds its own option controls, such as encodings or Excel workbook
    		// settings. They read current values from mControlValues so a re-render keeps the
    		// user's choices.
    		exportTypes[i].appendOptions(buf, mBundle, namespace, selected, gui, mControlValues);

    		buf.append("</td></tr>");

    	}
		// With no allowed formats, an error box is shown in the group, using non-fallback bundle
		// keys.
		if ( 0 == exportTypes.length )
		{
			String errorTitle = mLoginEnv.getBundle().getString("JH_ERROR");
			String errorText = mLoginEnv.getBundle().getString("JH_EXPORTDISABLED");

			WebGroupBox exportErrorGroupBox = new WebGroupBox(
			    WebGroupBox.TYPE_ERROR, errorTitle, errorText);
			buf.append( exportErrorGroupBox.toStringBuffer(gui) );
		}

		buf.append("</table>");
		buf.append(WebGroupBox.toEndStringBufferStatic(gui));

		buf.append("<table cellpadding=0 cellspacing=0 summary=\"\"><tr><td>&nbsp;</td></tr></table>");

		buf.append(WebGroupBox.toStartStringBufferStatic(gui, rangeTitle, WebGroupBox.TYPE_DEFAULT, WebGroupBox.PADDING_DEFAULT, "100%", null, WebGroupBox.ALIGN_DEFAULT, WebGroupBox.VALIGN_DEFAULT));


        // Rendering also normalizes the range fields. All/selected modes force the start to A1.
        // Range mode leaves the fields alone and sets the page's cellClicked to 1 once a start
        // cell is known.
        switch (mExportDataType)
        {
        case EXPORT_DATA_ALL:
        case EXPORT_DATA_SELECTED:
            setGenericControlValue("expImpStartCol", FIRST_COLUMN);
            setGenericControlValue("expImpStartRow", FIRST_ROW);
            break;
        case EXPORT_DATA_RANGE:
            if (getGenericControlValue("expImpStartCol") != null &&
            	getGenericControlValue("expImpStartCol").length() > 0)
            {
                buf.append("<script>cellClicked=1</script>");
            }
            break;
        }

        // Likewise, the end fields become END for all/selected. In range mode, a known end cell
        // sets cellClicked to 2.
        switch (mExportDataType)
        {
        case EXPORT_DATA_ALL:
        case EXPORT_DATA_SELECTED:
            setGenericControlValue("expImpEndCol", mEndStr);
            setGenericControlValue("expImpEndRow", mEndStr);
            break;
        case EXPORT_DATA_RANGE:
            if (getGenericControlValue("expImpEndCol") != null &&
                 getGenericControlValue("expImpEndCol").length() > 0)
            {
                buf.append("<script>cellClicked=2</script>");
            }
            break;
        }
// Add in the range fields.
    	buf.append("<table cellpadding=0 cellspacing=0 summary=\"\"><tr><td>");
     // Row Selection radio buttons
        buf.append(mBundle.getString("JH_EXPORTEXPORT"));
        buf.append(":&nbsp;&nbsp");
        buf.append("<input type=radio name=exportType id=exportAllType value=\"exportAll\" onClick=\"window.setExistingExportRangeVisibility(this)\"");
        switch (mExportDataType)
        {
        case EXPORT_DATA_ALL:
            buf.append(" checked");
            break;
        }
        buf.append(">");
        buf.append("<LABEL FOR=\"exportAllType\">").append(mBundle.getString("JAVA_ALL")).append("</LABEL>");
        buf.append("<input type=radio name=exportType id=exportSelectedType value=\"exportSelected\" onClick=\"window.setExistingExportRangeVisibility(this)\"");
        // Selected-rows export is disabled when the model has no selected rows, even if it was the
        // chosen type.
        if (mParentGridModel.getSelectedRowCount() <= 0)
        {
            buf.append(" disabled");
        }
        else
        {
            switch (mExportDataType)
            {
            case EXPORT_DATA_SELECTED:
                buf.append(" checked");
                break;
            }
        }
        buf.append(">");
        buf.append("<LABEL FOR=\"exportSelectedType\">").append(mBundle.getString("JH_EXPORTSELECTED")).append("</LABEL>");
        buf.append("<input type=radio name=exportType id=exportRangeType value=\"exportRange\" onClick=\"window.setExistingExportRangeVisibility(this)\"");
        switch (mExportDataType)
        {
        case EXPORT_DATA_RANGE:
            buf.append(" checked");
            break;
        }
        buf.append(">");
        buf.append("<LABEL FOR=\"exportRangeType\">").append(mBundle.getString("JH_EXPORTRANGETEXT")).append("</LABEL>");

     // Put up the cell selection fields.
    	buf.append("&nbsp;</td></tr></table><table cellpadding=0 cellspacing=0 summary=\"\"><tr><td>");
        buf.append("</td></tr><tr><td></td><td>");
        buf.append("<div id=\"exportRangeDiv");
        buf.append("\"");
        // The range input div is hidden unless the type is EXPORT_DATA_RANGE. The page script
        // toggles it when the radio changes.
        switch (mExportDataType)
        {
        case EXPORT_DATA_ALL:
        case EXPORT_DATA_SELECTED:
            buf.append(" style=\"display: none;\"");
            break;
        }
        buf.append(">");
        buf.append("<table cellpadding=0 cellspacing=0 summary=\"\"><tr><td>");

     // Add in the cell range selection labels and fields.
        buf.append("<table cellpadding=0 cellspacing=0 summary=\"\">");
        buf.append("<tr><td>&nbsp;</td><td>").append(col);
        buf.append("</td><td>&nbsp;</td><td>").append(row);
        buf.append("</td></tr>");

     // Add in the Starting Cell labels and fields.
        StringBuffer startCol = new StringBuffer(150);
        StringBuffer startRow = new StringBuffer(150);

        startCol.append("<input type=text class=textfielddisabled ")
        .append("name=").append("expImpStartCol")
        .append(" id=").append("expImpStartCol");

        startCol.append(" size=6");
        // All/selected modes always write the stored value. Range mode writes it only when it is
        // not empty, so blank fields render with no value attribute.
        switch (mExportDataType)
        {
            case EXPORT_DATA_ALL:
            case EXPORT_DATA_SELECTED:
                startCol.append(" value=").append(getGenericControlValue("expImpStartCol"));
                break;
            case EXPORT_DATA_RANGE:
                if (getGenericControlValue("expImpStartCol") != null &&
                	getGenericControlValue("expImpStartCol").length() > 0)
                {
                startCol.append(" value=").append(getGenericControlValue("expImpStartCol"));
                }
                break;
        }
        startCol.append(" ReadOnly=True>");

        startRow.append("<input type=text class=textfielddisabled ")
        .append("name=").append("expImpStartRow")
        .append(" id=").append("expImpStartRow");

        startRow.append(" size=6");
        switch (mExportDataType)
        {
            case EXPORT_DATA_ALL:
            case EXPORT_DATA_SELECTED:
                startRow.append(" value=").append(getGenericControlValue("expImpStartRow"));
                break;
            case EXPORT_DATA_RANGE:
                if (getGenericControlValue("expImpStartRow") != null &&
                    getGenericControlValue("expImpStartRow").length() > 0)
                {
                startRow.append(" value=").append(getGenericControlValue("expImpStartRow"));
                }
                break;
        }
        startRow.append(" ReadOnly=True>");

        buf.append("<tr><td>");
        buf.append(startingCell);
        buf.append("&nbsp;</td><td>");
        buf.append("<LABEL FOR=\"").append("expImpStartCol").append("\"><span STYLE=\"display:none;\">");
        buf.append(Util.getBundleString(mBundle,
                                    "JH_EXPIMPSTART_COL",
                                    "Starting Column"));
        buf.append("</SPAN></LABEL>");
        buf.append(startCol);
        buf.append("</td><td>&nbsp;</td><td>");
        buf.append("<LABEL FOR=\"").append("expImpStartRow").append("\"><span STYLE=\"display:none;\">");
        buf.append(Util.getBundleString(mBundle,
                                    "JH_EXPIMPSTART_ROW",
                                    "Starting Row"));
        buf.append("</SPAN></LABEL>");
        buf.append(startRow);
        buf.append("</td></tr>");


        // Add in the Ending Cell labels and fields.
        StringBuffer endCol = new StringBuffer(150);
        StringBuffer endRow = new StringBuffer(150);

        endCol.append("<input type=text class=textfielddisabled ")
        .append("name=").append("expImpEndCol")
        .append(" id=").append("expImpEndCol");

        endCol.append(" size=6");
        switch (mExportDataType)
        {
            case EXPORT_DATA_ALL:
            case EXPORT_DATA_SELECTED:
                endCol.append(" value=").append(getGenericControlValue("expImpEndCol"));
                break;
            case EXPORT_DATA_RANGE:
                if (getGenericControlValue("expImpEndCol") != null &&
                	getGenericControlValue("expImpEndCol").length() > 0)
                {
                endCol.append(" value=").append(getGenericControlValue("expImpEndCol"));
                }
                break;
        }
        endCol.append(" ReadOnly=True>");

        endRow.append("<input type=text class=textfielddisabled ")
        .append("name=").append("expImpEndRow")
        .append(" id=").append("expImpEndRow");


        endRow.append(" size=6");
        switch (mExportDataType)
        {
            case EXPORT_DATA_ALL:
            case EXPORT_DATA_SELECTED:
                endRow.append(" value=").append(getGenericControlValue("expImpEndRow"));
                break;
            case EXPORT_DATA_RANGE:
                if (getGenericControlValue("expImpEndRow") != null &&
                	getGenericControlValue("expImpEndRow").length() > 0)
                {
                endRow.append(" value=").append(getGenericControlValue("expImpEndRow"));
                }
                break;
        }
        endRow.append(" ReadOnly=True>");

        buf.append("<tr><td>");
        buf.append(endingCell);
        buf.append("&nbsp;</td><td>");
        buf.append("<LABEL FOR=\"").append("expImpEndCol").append("\"><span STYLE=\"display:none;\">");
        buf.append(Util.getBundleString(mBundle,
                                    "JH_EXPIMPEND_COL",
                                    "Ending Column"));
        buf.append("</SPAN></LABEL>");
        buf.append(endCol);
        buf.append("</td><td>&nbsp;</td><td>");
        buf.append("<LABEL FOR=\"").append("expImpEndRow").append("\"><span STYLE=\"display:none;\">");
        buf.append(Util.getBundleString(mBundle,
                                    "JH_EXPIMPEND_ROW",
                                    "Ending Row"));
        buf.append("</SPAN></LABEL>");
        buf.append(endRow);
        buf.append("</td></tr>");

        buf.append("</table>");
        buf.append("</td><td>&nbsp;&nbsp;&nbsp;&nbsp;</td><td>");

        buf.append("<input class=button ID=\"clearButt")
        .append("\" name=clearButt type=button value=\""+resetText+"\" onClick=clearExportCellRange()>");

        buf.append("</td></tr></table>");

        buf.append("&nbsp;</div></td></tr></table>");

        // The prompt under the range group follows the progress. With no start cell it asks for
        // the start (navy), with a start but no end it asks for the end (green), and with both it
        // offers Continue or reset.
        switch (mExportDataType)
        {
        case EXPORT_DATA_ALL:
            buf.append("<div id=selStartCell");
            buf.append(" style='color: #000000;FONT-WEIGHT: bold'>");
            buf.append(exportAllText);
            break;
        case EXPORT_DATA_SELECTED:
            buf.append("<div id=selStartCell");
            buf.append(" style='color: #000000;FONT-WEIGHT: bold'>");
            buf.append(selectedExportText);
            break;
        case EXPORT_DATA_RANGE:
            if (getGenericControlValue("expImpStartCol") != null &&
                getGenericControlValue("expImpStartCol").length() > 0 )
            {
                if (    getGenericControlValue("expImpEndCol") != null &&
                        getGenericControlValue("expImpEndCol").length() > 0 )
                {
                    buf.append("<div id=selStartCell");
                    buf.append(" style='color: #000000;FONT-WEIGHT: bold'>");
                    buf.append(specifyRangeStopExportText);

                }
                else
                {
                    buf.append("<div id=selStartCell");
                    buf.append(" style='color: #008000;FONT-WEIGHT: bold'>");
                    buf.append(specifyRangeEndExportText);
                }
            }
            else
            {
                buf.append("<div id=selStartCell");
                buf.append(" style='color: #000080;FONT-WEIGHT: bold'>");
                buf.append(specifyRangeStartExportText);
            }
            break;
        }
        buf.append("</div>");
        buf.append(WebGroupBox.toEndStringBufferStatic(gui));

    	buf.append("<table cellpadding=0 cellspacing=0 summary=\"\"><tr><td>&nbsp;</td></tr></table>");
        buf.append("<div id=clipboardInstructions");

        // The clipboard instructions show only when the mode is 6. Otherwise the style attribute
        // gets display:none as well.
        if(mScreenMode != 6)
        {
        	buf.append(" style=\"display: none; ");
        }
        buf.append("color: #000000;FONT-WEIGHT: bold\">");

        buf.append(exportToClipboard);
    	buf.append("&nbsp;&nbsp;");


    	// The APPLY button calls the same checkExportParams as the Continue toolbar button, so
    	// clipboard export follows the same OK path.
    	buf.append("<input class=button type=button id=loadValue name=loadValue value=\"").append(buttonTitle).append(
            "\" onClick=\"checkExportParams('" + namespace + "');\">");
        buf.append("&nbsp;&nbsp;");
        buf.append("</div>");

    	// The Ctrl+C prompt starts hidden. Only the page script reveals it.
    	buf.append("<div id=copy");
    	buf.append(" style=\"display: none; ");
    	buf.append("color: #000000;FONT-WEIGHT: bold\">");
    	buf.append(pressCtrlCText);
    	buf.append("</div>");

    	buf.append("\n</td></tr></table>");
    }


    private void setExportCellColors(StringBuffer buf)
    {
        // Adds on-load calls that re-highlight the chosen start and end cells after a re-render.
        // It does nothing for all/selected exports, and each end of the range is added only when
        // its column field is not empty.
        switch (mExportDataType)
        {
            case EXPORT_DATA_ALL:
            case EXPORT_DATA_SELECTED:
                return;
        }

        String startCol = getGenericControlValue("expImpStartCol");
        String startRow = getGenericControlValue("expImpStartRow");
        String endCol = getGenericControlValue("expImpEndCol");
        String endRow = getGenericControlValue("expImpEndRow");

        if (startCol != null && startCol.length() > 0)
        {
            buf.append("window.setCellSelectionForExport(")
            	.append(startRow).append(",\"")
            	.append(startCol).append("\");");
        }

        if (endCol != null &&
        	endCol.length() > 0 )
        {
            buf.append("window.setCellSelectionForExport(")
        		.append(endRow).append(",\"")
        		.append(endCol).append("\");");
        }
    }


    private void renderGridForExport(StringBuffer buf, String namespace)
    {
        // Starts the preview grid border and its header options. Then it writes a script that sets
        // the columns and calls renderExportGrid with the grid id, form id, stack id, row count,
        // fetch state, namespace, width and prompt texts.
        VTExpImpPreviewRender.startGridHeaderBorder(buf);

        int visibleRowCount = mParentGrid.getVisibleRowCount();

        int gridIndex = mParentGrid.getGridIndex();

        // At interactivity level 0, the row count given to the header options is capped at one
        // page past the grid index. With 120 rows, index 0 and page size 50, it becomes 50.
        if ((visibleRowCount - gridIndex) > mParentGrid.getPageSize() && mParentForm.getInteractivityLevel() == 0)
        {
            visibleRowCount = gridIndex + mParentGrid.getPageSize();
        }
        VTExpImpPreviewRender.insertGridHeaderOptions(buf, visibleRowCount,
                                   mParentGrid,
                                   mLoginEnv,
                                   mBundle, true);

        buf.append("<script>\n");
        // For all/selected exports the importGridBorder element is hidden. The preview is only
        // needed for picking a range.
        switch (mExportDataType)
        {
            case EXPORT_DATA_ALL:
            case EXPORT_DATA_SELECTED:
            		buf.append("document.getElementById(\"importGridBorder\").style.display=\"none\";\n");
                    break;
        }
        VTExpImpPreviewRender.addColumnTitlesAndWidths (buf, mParentGrid,
                                                        mParentGridModel);
        VTExpImpPreviewRender.addAdditionalColumnAttributeArrays (buf, mParentGrid,
                                                                  mParentGridModel);
        // Unlike the header options, renderExportGrid gets the uncapped visible row count. The
        // prompt array order is start, end cell, end row, continue, export all, alert, selected,
        // and must match what the page script expects.
        buf.append("window.renderExportGrid(\"").append(getFullyQualifiedId())
            .append("\",\"").append(mParentForm.getFormOwner().getAppObjKey().getFormID()).append("\",\"")
            .append(((OWVirtual)getOwClient()).getStackId()).append("\",").append(mParentGrid.getVisibleRowCount()).append(",").
            append(mParentGrid.fetchCompleted()).append(",\"").append(namespace).
            append("\",").
            append(mParentGrid.getBounds().width).
            append(",new Array(\"").append(
                 Util.getBundleString(mBundle,
                                  "JH_EXPORTSTARTTEXT", "Select the starting row or cell on the grid for export")).append("\",\"").
            append(Util.getBundleString(mBundle,
                                  "JH_EXPORTENDTEXT", "Select the ending cell on the grid for export")).append("\",\"").
            append(Util.getBundleString(mBundle,
                                  "JH_EXPORTENDROWTEXT", "Select the ending row on the grid for export")).append("\",\"").
            append(Util.getBundleString(mBundle,
                                  "JH_EXPORTCONTINUETEXT", "Click Continue to export or Reset Selection to clear")).append("\",\"").
            append(Util.getBundleString(mBundle,
                                  "JH_EXPORTALLTEXT", "Click Continue to export all rows all columns")).append("\",\"")
            .append(Util.getBundleString(mBundle,
                                  "JH_EXPORTALERT", "Please select the starting row or cell and ending row or cell before Continue.\nTo select, click on row or cell on the grid. Click Reset Selection if you want to select a different range.")).append("\",\"")
            .append(Util.getBundleString(mBundle,
                                  "JH_EXPORTSELECTEDTEXT", "Click Continue to export all currently selected rows and all columns")).append("\"));");
        buf.append("</script>\n");
    }

/**
 * @return file type
 * @see #setExpImpFileType(int)
 */
    public int getExpImpFileType()
    {
        return mScreenMode;
    }

/**
 * Set the file type
 * @param expImpFileType
 */
    public void setExpImpFileType(int expImpFileType)
    {
        mScreenMode = expImpFileType;
    }

/**
 * @return true if generic import\export is allowed
 */
    public boolean isExpImpGenericAllowed()
    {
        return mExpImpGenericAllowed;
    }

/**
 * @param expImpGenericAllowed   true if Generic import\export is allowed
 * @see #isExpImpGenericAllowed()
 */
    public void setExpImpGenericAllowed(boolean expImpGenericAllowed)
    {
        mExpImpGenericAllowed = expImpGenericAllowed;
    }

/**
 * @return  true if Excel is allowed
 */
    public boolean isExpImpExcelAllowed()
    {
        return mExpImpExcelAllowed;
    }

/**
 * @param expImpExcelAllowed true if Excel is allowed
 * @see #isExpImpExcelAllowed()
 */
    public void setExpImpExcelAllowed(boolean expImpExcelAllowed)
    {
        mExpImpExcelAllowed = expImpExcelAllowed;
    }

/**
 * @return true if Word is allowed
 */
    public boolean isExpImpWordAllowed()
    {
        return mExpImpWordAllowed;
    }

/**
 * @param expImpWordAllowed   true if Word is allowed
 * @see #isExpImpWordAllowed()
 */
    public void setExpImpWordAllowed(boolean expImpWordAllowed)
    {
        mExpImpWordAllowed = expImpWordAllowed;
    }

/**
 * Name of the export window, derived from the owning form's key.
 */
    public String getName()
    {
        // The window name is the owning form's application object key plus "_EXPORTGRID", so there
        // is one export window name per form.
        return mParentGrid.getFormOwner().getAppObjKey().toString() + "_EXPORTGRID";
    }

/**
 * @return the parent grid's fully qualified id
 */
    public String getFullyQualifiedId()
    {
        return mParentGrid.getFullyQualifiedId();
    }

/**
 * popup window title string
 */
    public String getDescription(Locale locale)
    {
        ResourceBundle bundle;
         // The bundle is loaded for the caller's locale rather than taken from mBundle, so the
         // title follows the requested language.
         bundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);

        String popupTitle = Util.getBundleString(bundle, "JH_EXPORTDATAASSIST",
        "Export Assistant");

        return  mParentGrid.getFormOwner().getTitle() +
                          " - " +
                          popupTitle;
    }

    public int getInputProcessorType()
    {
        // The input processor type is a fixed value of 8.
        return 8;
    }


    public void windowDidShow()
    {
    }


    public void windowDidClose()
    {
    }

    /**
     * Closes this window.
     */
    public void cancelWindow()
    {
        mParentGrid.getFormOwner().getOwClient().closeWindow(this);
    }

    public void handleVirtualEventException(VirtualEventException vee)
    {
        if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.RUNTIME, "VTExportGrid.handleVirtualEventException() - Handling exception.",null,null,null);
        }

    }

    @Override
    public void renderHTML4GUIChange(MafletRequest mafletRequest,
                                     PrintWriter out)
    {
        // Returns one of three things. If a stream is pending after OK in mode 1, 2 or 6, it
        // streams the data. If events are queued, it formats them as a DTA event. Otherwise it
        // sends a refresh. If formatting fails, an empty DTA event is sent instead, so the client
        // always gets a reply.
        boolean success = false;
        OWVirtual owVirtualSession= (OWVirtual)getOwClient();
        String namespace = owVirtualSession.getNamespace();
        if(mStreamDataForExport)
        {
             // The flag is cleared before streaming starts, so a failure or a repeated request
             // cannot stream the same export twice.
             mStreamDataForExport = false;
             streamDataForExport(mafletRequest, out);
             return;
        }
        else if (   getGUIChangeEvents() != null && getGUIChangeEvents().size() != 0)
        {
            try
            {
                // The login environment is refreshed from the session before events are formatted,
                // because renderHTML4 may not have run for this instance.
                mLoginEnv = owVirtualSession.getLoginEnvironment();
                prepareGUIChangeEventDataForDTA(mafletRequest);
                JdeDtaEventFormatter.formatDTAEvent(getGUIChangeEvents(),namespace, out, false);
                clearGUIChangeEvents();
                out.flush();
                success = true;
            }
            catch( Exception e)
            {
                sE1Logger.warn(JdeLogComponent.RUNTIME,
                    "Exception renderFormHTML4GUIChange-", null, null, e);
            }
            finally
            {
                // success becomes true only after all steps complete, so an exception at any step
                // leads to the empty-event reply.
                if(!success)
                {
                    String emptyResponse	  = JdeDtaEventFormatter.formatEmptyDtaEvent(namespace);
                    out.print(emptyResponse);
                    out.flush();
                }
            }
        }
        else
        {
            boolean isPopup = false;

            // Before the popup page has rendered, the refresh asks whether the parent form is
            // modal. Afterwards isPopup stays false.
            if(!pageRendered)
            {
                isPopup = mParentForm.isModalDisplay();
            }
            owVirtualSession.renderRefreshEvent(out, mafletRequest, isPopup);
        }
    }

    private void streamDataForExport(MafletRequest mafletRequest, PrintWriter out)
    {
    	// Do necesary settings for export/import.
    	getExportRange();
    	// The trigger code tells the client which action follows the data. 609 is used for mode 1
    	// and any other mode, 610 for mode 2 and 611 for mode 6.
    	int triggerMessage = 609; //event to send click action to UI
    	switch(mScreenMode)
    	{
    		case 2: //export to Word
    			triggerMessage = 610;
    			break;
            case 6: //export to clipboard
                triggerMessage = 611;
                break;
    	}
    	// The Excel file name is optional. A null name becomes an empty string, which asks for no
    	// existing file.
    	String filename = getGenericControlValue("expImpFileName");
    	if(filename != null)
    	{
            // Check if it is from WSRP
            Object isWSRP = mafletRequest.getSession().getAttribute("isWSRP");
            // When the session has the isWSRP attribute, the name is URL-decoded as UTF-8 first. A
            // decoding failure is logged and the raw name is kept.
            if (isWSRP != null)
            {
            	try {
					filename = URLDecoder.decode(filename, DEFAULT_ENCODING);
				} catch (UnsupportedEncodingException e) {
					sE1Logger.warn(JdeLogComponent.RUNTIME,
						    "VTExportGrid.streamDataForExport() : Exception",
						    null,
						    null,
						    e);
				}
            }
    		// Backslashes and then quotes are escaped, because the name is placed inside a
    		// double-quoted string in the response.
    		if(filename.length() > 0)
    		{
    		    filename = Statics.replace(filename, "\\", "\\\\");
    		    filename = Statics.replace(filename, "\"", "\\\"");
    		}
    	}
    	else
    	{
    		filename = "";
    	}
    	String beginCell = getGenericControlValue("excelBeginCell");
    	// An empty or missing begin cell falls back to "A1" before it is escaped.
    	if(beginCell == null || beginCell.length() == 0)
    	{
    		beginCell = VTExportGrid.FIRST_COLUMN + VTExportGrid.FIRST_ROW;
    	}
    	beginCell = Statics.replace(beginCell, "\\", "\\\\");
    	beginCell = Statics.replace(beginCell, "\"", "\\\"");
    	String workSheet = getGenericControlValue("workSheet");
    	if(workSheet == null)
    	{
    		workSheet = "";
    	}
    	workSheet = Statics.replace(workSheet, "\\", "\\\\");
    	workSheet = Statics.replace(workSheet, "\"", "\\\"");
    	int cols = mEndCol - mStartCol + 1;
    	int rows = mEndRow - mStartRow + 1;

    	StringBuffer responseVal = new StringBuffer(300);
    	// A non-empty namespace wraps the whole response in JPDKWrapper tags. The opening tag here
    	// is matched by the closing tag at the end.
    	if(getOwClient().getNamespace().length() > 0)
    	{
    		responseVal.append("<JPDKWrapper>");
    	}
    	// Header and column formats are built in full before any output. The GRIDDATA string is
    	// opened but not closed, so the rows can be streamed into it next.
    	responseVal.append("{EVTS:[{FILENAME:\"").append(filename).
    			append("\",WORKSHEET:\"").append(workSheet).
    			append("\",BEGINCELL:\"").append(beginCell).
    			append("\",COLS:").append(new Integer(cols)).
    			append(",HEADERDATA:\"").append(constructGridHeaderForExp(mStartCol, mEndCol)).
                append("\",COLFORMATS:\"").append(constructColFormatForExp(mStartCol, mEndCol)).
                append("\",GRIDDATA:\"");

    	// The prefix is flushed before the rows, so the client starts receiving data while the
    	// rows are still being read.
    	out.write(responseVal.toString());
    	out.flush();

    	// constructExcelWordData writes each row into the open GRIDDATA string and returns the
    	// number of rows that passed the selection filter. That number goes into ROWS.
    	int numRows = constructExcelWordData(mStartRow, mEndRow, mStartCol, mEndCol, out);

    	// The streamed string is closed, then ROWS, the trigger EVT and the grid's ID end the
    	// first event object.
    	out.write("\",ROWS:");
    	out.write(new Integer(numRows).toString());
    	out.write(",VAL:\"\",EVT:");
    	out.write(new Integer(triggerMessage).toString());
    	out.write(",ID:\"");
    	out.write(getFullyQualifiedId());
    	out.write("\"}");

    	responseVal = new StringBuffer(100);
    	// For modes other than clipboard, a second event with code 608 is added for the same ID.
    	if(triggerMessage != 611)
    	{
    		responseVal.append(",{EVT:").append(new Integer(608).toString()).
    			append(",ID:\"").append(getFullyQualifiedId()).
    			append("\",VAL:\"\"}");
    	}
    	responseVal.append("]}");

    	if(getOwClient().getNamespace().length() > 0)
    	{
    		responseVal.append("</JPDKWrapper>");
    	}

    	out.write(responseVal.toString());
        out.flush();
    }

    /**
     * A format offered on the options page. Its mode id is compared with mScreenMode and with the
     * page's newType. Each implementation adds a title, its option controls and a script block
     * that shows those controls for its own mode.
     */
    interface ExportType
    {
    	int getModeID();
    	void appendTitle(StringBuffer buf, ResourceBundle bundle);
        void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		           String namespace, boolean selected,
        		           GUIEnvironment gui, HashMap controlValues);

		void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace);
    }

    /**
     * Mode 4, tab-delimited text. Its encoding list is stored under expImpEncodingTab, although
     * the CSV/TAB writer reads expImpEncodingCsv.
     */
    static class TabDelimitedTextType implements ExportType, Serializable
    {
    	public int getModeID()
    	{
    		return 4;
    	}
    	public void appendTitle(StringBuffer buf, ResourceBundle bundle)
    	{
    		buf.append(Util.getBundleString(bundle,
                    "JH_EXPORTTAB", "Export to Tab Delimited Text (TXT)"));
    	}

        public void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		                  String namespace, boolean selected,
        		                  GUIEnvironment gui, HashMap controlValues)
        {
        	String fileEncoding = Util.getBundleString(bundle,
                    "JH_EXPIMPENCODING", "File character encoding:");

			buf.append("<div id=\"tabSettings");
        	buf.append("\" style=\"");
        	if ( !selected ) buf.append("display: none;");
			buf.append("\"><table cellpadding=0 cellspacing=0 summary=\"\">");

			buf.append("<tr><td>");

    		buf.append("<LABEL FOR=\"").append("expImpEncodingTab").append("\">");
    		buf.append(fileEncoding);
			buf.append("</LABEL>");
    		buf.append("&nbsp;&nbsp;</td><td>");
    		// Every character encoding the JVM offers becomes an option, and the stored value, or
    		// UTF-8 when none is stored, is preselected.
    		Iterator itr = LanguageUtility.getJvmCharacterEncodings();
    		buf.append("<select name=\"").append("expImpEncodingTab").append("\" id=\"").append("expImpEncodingTab").append("\"");
            buf.append(" onChange=\"window.processGenericControl(this);\">");

    		String defaultEncoding = (String) controlValues.get("expImpEncodingTab");
    		if ( null == defaultEncoding )
    		{
    			defaultEncoding = DEFAULT_ENCODING;
    		}
    		while (itr.hasNext())
    		{
    			String encoding = itr.next().toString();
    			buf.append("<option value=\"");
    			buf.append(encoding);
    			buf.append("\"");
    			if ( defaultEncoding.equals(encoding) )
    			{
    				buf.append(" selected");
    			}
    			buf.append(">");
    			buf.append(encoding);
    		}
    		buf.append("</select>");
    		buf.append("</td></tr>");
    		buf.append("</table></div>");
        }

		/**
		 * Shows the tabSettings div for mode 4 and hides it for every other mode.
		 */
		public void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace)
		{
			buf.append("var tabDisplay = \"none\";\n");
			buf.append("if (newType == " ).append(getModeID()).append(")\n");
			buf.append("{\n");
			buf.append("  tabDisplay = \"\";\n");
			buf.append("}\n");
			buf.append("document.getElementById(\"tabSettings\").style.display = tabDisplay;\n");
		}

    }

    /**
     * Mode 5, the spreadsheet XML file from constructXMLData. It has no options and adds no
     * visibility script.
     */
    static class ExcelXMLType implements ExportType, Serializable
    {
    	public int getModeID()
    	{
    		return 5;
    	}
    	public void appendTitle(StringBuffer buf, ResourceBundle bundle)
    	{
    		buf.append(Util.getBundleString(bundle,
                    "JH_EXPORTEXCEL", "Export to Excel"));
    	}

        public void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		                  String namespace, boolean selected,
        		                  GUIEnvironment gui, HashMap controlValues)
        {
        	// no options for this one
        }

		public void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace)
		{
		}

    }

    /**
     * Mode 2, streamed like mode 1 but with trigger 610. It has no options of its own.
     */
    static class WordType implements ExportType, Serializable
    {
    	public int getModeID()
    	{
    		return 2;
    	}
    	public void appendTitle(StringBuffer buf, ResourceBundle bundle)
    	{
    		buf.append(Util.getBundleString(bundle,
                    "JH_EXPORTWORD", "Export to Word"));
    	}

        public void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		                  String namespace, boolean selected,
        		                  GUIEnvironment gui, HashMap controlValues)
        {
        	// no options for this one
        }

		public void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace)
		{
		}
    }

    /**
     * Mode 3, comma-separated values written by constructCSVTABData. The encoding select sends
     * changes through processGenericControl under expImpEncodingCsv.
     */
    static class CommaSeparatedValuesType implements ExportType, Serializable
    {
    	public int getModeID()
    	{
    		return 3;
    	}
    	public void appendTitle(StringBuffer buf, ResourceBundle bundle)
    	{
    		buf.append(Util.getBundleString(bundle,
                    "JH_EXPORTCSV", "Export to Comma Separated Values (CSV)"));
    	}

        public void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		                  String namespace, boolean selected,
        		                  GUIEnvironment gui, HashMap controlValues)
        {
        	String fileEncoding = Util.getBundleString(bundle,
                    "JH_EXPIMPENCODING", "File character encoding:");
        	buf.append("<table cellpadding=0 cellspacing=0 summary=\"\">");
        	buf.append("<tr><td><div id=\"fileEncodingLabel");
        	buf.append("\" style=\"");
        	if ( !selected ) buf.append("display: none;");
        	buf.append("\">");
			buf.append("<LABEL FOR=\"").append("expImpEncodingCsv").append("\">");
    		buf.append(fileEncoding);
			buf.append("</LABEL>");
    		buf.append("&nbsp;&nbsp;</div></td><td><div id=\"fileEncodingOptions");
    		buf.append("\" style=\"");
    		if ( !selected ) buf.append("display: none;");
    		buf.append("\">");

    		Iterator itr = LanguageUtility.getJvmCharacterEncodings();
    		buf.append("<select name=\"").append("expImpEncodingCsv").append("\" id=\"").append("expImpEncodingCsv").append("\"");
            buf.append(" onChange=\"window.processGenericControl(this);\">");
    		// The constructor seeds expImpEncodingCsv with UTF-8, so that entry is normally
    		// selected until the user changes it.
    		String defaultEncoding = (String) controlValues.get("expImpEncodingCsv");
    		if ( null == defaultEncoding )
    		{
    			defaultEncoding = DEFAULT_ENCODING;
    		}
    		while (itr.hasNext())
    		{
    			String encoding = itr.next().toString();
    			buf.append("<option value=\"");
    			buf.append(encoding);
    			buf.append("\"");
    			if ( defaultEncoding.equals(encoding) )
    			{
    				buf.append(" selected");
    			}
    			buf.append(">");
    			buf.append(encoding);
    		}

        	buf.append("</select>");
    		buf.append("</div></td></tr>");
        	buf.append("</table>");
        }

        /**
         * For mode 3 it shows the encoding label and select, and resets the clipboard and prompt
         * elements. For other modes it hides the encoding parts.
         */
        public void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace)
		{
			buf.append("var csvDisplay = \"none\";\n");
			buf.append("if (newType == " ).append(getModeID()).append(")\n");
			buf.append("{\n");
			buf.append("  csvDisplay = \"\";\n");
			buf.append("  document.getElementById(\"clipboardInstructions\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"copy\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"selStartCell\").style.display = \"\";\n");
			buf.append("}\n");
			buf.append("document.getElementById(\"fileEncodingLabel\").style.display = csvDisplay;\n");
			buf.append("document.getElementById(\"fileEncodingOptions\").style.display = csvDisplay;\n");
		}
    }

    /**
     * Mode 1, the streamed Excel export. Its options choose between a new workbook and an existing
     * file, and set the worksheet name and begin cell that streamDataForExport sends.
     */
    static class ExcelType implements ExportType, Serializable
    {
    	public int getModeID()
    	{
    		return 1;
    	}
    	public void appendTitle(StringBuffer buf, ResourceBundle bundle)
    	{
    		buf.append(Util.getBundleString(bundle,
                    "JH_EXPORTEXCEL", "Export to Excel"));
    	}

		public void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		                  String namespace, boolean selected,
        		                  GUIEnvironment gui, HashMap controlValues)
        {
			buf.append("<table cellpadding=0 cellspacing=0 summary=\"\">");


    		buf.append("<tr><td><div id=\"excelOptionsGroup");
    		buf.append("\" style=\"");
    		if ( !selected ) buf.append("display: none;");
    		buf.append("\">");
			String newWorkbook = Util.getBundleString(bundle,
                    "JH_EXPORTEXCELNEW", "Export to a new Workbook");
			String existingWorkbook = Util.getBundleString(bundle,
                    "JH_EXPORTEXCELOLD", "Export to an existing Workbook");
			String fileLabel = Util.getBundleString(bundle,
                    "JH_IMPEXPEXCELFILE", "Excel file:");
			String worksheet = Util.getBundleString(bundle,
                    "JH_IMPEXPEXCELWSNAME", "Worksheet name:");
			String beginCell = Util.getBundleString(bundle,
                    "JH_EXPORTEXCELSTART", "Starting cell address:");
			String example = Util.getBundleString(bundle,
                    "JH_EXPORTEXCELEXAMPLE", "(for example A1, B10)");
			String browse = Util.getBundleString(bundle,
                    "JH_EXPIMPBROWSEDOTS", "Browse");
			// The existing-workbook choice is derived from whether expImpFileName has a stored
			// value. A null name checks "new workbook" and hides the file, sheet and cell fields.
			String fileName = (String) controlValues.get("expImpFileName");
			String beginCellValue = (String) controlValues.get("excelBeginCell");

    		buf.append("<table cellpadding=0 cellspacing=0 summary=\"\">");

// New Workbook
       		buf.append("<tr>");
       		buf.append("<td><input type=radio name=export id=exportNew value=\"newWorkbook\" onClick=\"window.setExistingExcelOptionsVisibility");
       		buf.append("(false)\"");
       		if(fileName == null) buf.append(" checked");
       		buf.append("></td>");

       		buf.append("<td>");
       		buf.append("<LABEL FOR=\"exportNew\">");
       		buf.append(newWorkbook);
       		buf.append("</LABEL>");
       		buf.append("</td>");

    		buf.append("</tr>");

// Existing Workbook
            buf.append("<tr>");
       		buf.append("<td><input type=radio name=export id=exportExisting value=\"existWorkbook\" onClick=\"window.setExistingExcelOptionsVisibility");
       		buf.append("(true)\"");
       		if (fileName != null) buf.append(" checked");
       		buf.append("></td>");

       		buf.append("<td>");
       		buf.append("<LABEL FOR=\"exportExisting\">");
       		buf.append(existingWorkbook);
       		buf.append("</LABEL>");
       		buf.append("</td>");

    		buf.append("</tr>");

    		buf.append("<tr>");
       		buf.append("<td></td><td><div id=\"existingExcelOptionsDiv");
       		buf.append("\"");
       		if (fileName == null)
       		{
       			buf.append(" style=\"display: none;\"");
       		}
       		buf.append(">");
       		buf.append("<table cellpadding=0 cellspacing=0 summary=\"\"><tr>");

       		buf.append("<td>");
    		buf.append("<LABEL FOR=\"").append("expImpFileName").append("\">");
    		buf.append(fileLabel);
			buf.append("</LABEL>");
    		buf.append("&nbsp;</td>");
          	buf.append("<td><input type=text class=textfielddisabled ")
            .append("name=").append("expImpFileName")
            .append(" id=").append("expImpFileName");



    		// The file input is read-only and filled only through the Browse button's openFile
    		// script. A stored name is HTML-encoded into the value attribute.
    		if (fileName != null){
    			buf.append(" value=\"" + HTMLEncoder.encode(fileName) + "\"");
    		}
    		buf.append(" size=16 ReadOnly=True>&nbsp;<input class=button type=button name=browseButt id=\"browseButt")
            .append("\" value=").append(browse);
       		buf.append(" onClick=openFile()");
       		buf.append(" size=16></td>");
    		buf.append("</tr>");

    		buf.append("<tr>");
    		buf.append("<td>");
    		buf.append("<LABEL FOR=\"").append("workSheet").append("\">");
    		buf.append(worksheet);
			buf.append("</LABEL>");
    		buf.append("&nbsp;</td>");
    		buf.append("<td><input type=text id=").append("workSheet");
    		buf.append(" name=").append("workSheet");
    		// The sheet name is HTML-encoded and sent through processGenericControl on blur. An
    		// absent value shows "Sheet1", the constructor's default.
    		String sheet = (String) controlValues.get("workSheet");
    		if ( null == sheet )
    		{
    			sheet = "Sheet1";
    		}
    		buf.append(" value=\"" + HTMLEncoder.encode(sheet));
    		           buf.append("\" class=textfield size=16 onblur=\"window.processGenericControl(this)\"></td>");
    		buf.append("</tr>");

    		buf.append("<tr>");
    		buf.append("<td>");
    		buf.append("<LABEL FOR=\"").append("excelBeginCell").append("\">");
    		buf.append(beginCell);
			buf.append("</LABEL>");
    		buf.append("&nbsp;</td>");
    		buf.append("<td><input type=text id=").append("excelBeginCell");
    		buf.append(" name=").append("excelBeginCell");
       		// The begin cell is HTML-encoded, or shown as A1 when absent, and sent on change with
       		// the second argument true.
       		if (beginCellValue != null){
    			buf.append(" value=\"" + HTMLEncoder.encode(beginCellValue));
    		}else
    	       	{
    			buf.append(" value=\"" + VTExportGrid.FIRST_COLUMN + VTExportGrid.FIRST_ROW);
    		}

       		buf.append("\" class=textfield size=16 onChange=\"window.processGenericControl(this, true)\">&nbsp;");
       		buf.append(example);
       		buf.append("</td>");
        	buf.append("</tr>");
    		buf.append("</table>");

    		buf.append("</div></td>");
    		buf.append("</tr>");
    		buf.append("</table>");
    		buf.append("</div></td></tr></table>");

       
        }

        /**
         * Shows the Excel options group for mode 1 and resets the clipboard and prompt elements.
         * Other modes hide the group.
         */
        public void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace)
		{
			buf.append("var xlsDisplay = \"none\";\n");
			buf.append("if (newType == " ).append(getModeID()).append(")\n");
			buf.append("{\n");
			buf.append("  xlsDisplay = \"\";\n");
			buf.append("  document.getElementById(\"clipboardInstructions\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"copy\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"selStartCell\").style.display = \"\";\n");
			buf.append("}\n");
			buf.append("document.getElementById(\"excelOptionsGroup\").style.display = xlsDisplay;\n");
		}
    }

    /**
     * Mode 6, clipboard export, streamed with trigger 611 and no trailing 608 event.
     */
    static class ClipboardType implements ExportType, Serializable
    {
    	public int getModeID()
    	{
    		return 6;
    	}
    	public void appendTitle(StringBuffer buf, ResourceBundle bundle)
    	{
    		buf.append(Util.getBundleString(bundle,
                    "JH_EXPORTCLIPBOARD", "Export To Clipboard"));
    	}

        public void appendOptions(StringBuffer buf, ResourceBundle bundle,
        		                  String namespace, boolean selected,
        		                  GUIEnvironment gui, HashMap controlValues)
        {
        	// no options for this one
        }

        /**
         * For mode 6 it hides the hc1 and div elements and the range prompt, and shows the
         * clipboard instructions. Unlike the other scripts, it leaves everything unchanged for
         * other modes.
         */
        public void appendOptionsVisibilityJavaScript(StringBuffer buf, String namespace)
		{
			buf.append("var clipboardDisplay = \"none\";\n");
			buf.append("if (newType == " ).append(getModeID()).append(")\n");
			buf.append("{\n");
			buf.append("  clipboardDisplay = \"\";\n");
			buf.append("  document.getElementById(\"hc1\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"div\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"clipboardInstructions\").style.display = \"\";\n");
			buf.append("  document.getElementById(\"copy\").style.display = \"none\";\n");
			buf.append("  document.getElementById(\"selStartCell\").style.display = \"none\";\n");
			buf.append("}\n");
		}
    }

    /**
     * Returns the model row for a grid position. With a disk cache and a known section, it first
     * switches the section manager to the section holding that position, and only if that differs
     * from the current one. Callers restore their own saved section afterwards.
     */
    private int determineModelRow(int iterator, int sectionIndex)
    {
        if ( sectionIndex != -1 && mParentGrid.getFormOwner().diskCacheEnabled())
        {
                int section = mParentGrid.getSectionManager().gridCacheOnlyGetSectionForRow(iterator);
                if ( section != mParentGrid.getSectionManager().getCurrentSectionIndex() )
                {
                    mParentGrid.getSectionManager().setCurrentSectionIndex(section);
                    mCurrentSection = section;
                }
                return mParentGrid.convertGridRowToModelRow(iterator);
        }
        return mParentGrid.convertGridRowToModelRow(iterator);
    }

    /**
     * Control values are kept as strings keyed by control id: workSheet, excelBeginCell,
     * expImpFileName, the encodings and the four range fields. A key never set returns null, which
     * the callers treat as unset.
     */
    private String getGenericControlValue( String name )
    {
        return ( String ) mControlValues.get( name );
    }
    /**
     * put overwrites silently. Values from the client through processValChangeEvent replace
     * whatever the constructor or a render stored.
     */
    private void setGenericControlValue( String name, String value )
    {
        mControlValues.put( name, value );
    }

	/**
	 * This window reports no application object key of its own; getName uses the owning form's key
	 * instead.
	 */
	public AppObjKey getAppObjKey()
	{
		return null;
	}

	/**
	 * All client access goes through the parent form, so the popup shares its form's session,
	 * namespace and resources.
	 */
	public OWClient getOwClient()
	{
			return mParentForm.getOwClient();

	}

	public String getOpenAppHoverText(Locale locale)
	{
	        return getDescription(locale);
	}

	/**
	 * The argument is ignored: this instance always handles its own events.
	 */
	public IVTEventListener getVTEventListener(Object eventListener)
	{
		return (IVTEventListener ) this;

	}

	/**
	 * Encode the XML illegal characters<br>
	 * The following characters would be converted:<br>
	 * <I>\</I> with <I>\\</I><br>
	 * <I>&amp;</I> with <I>&amp;amp;</I><br>
	 * <I>&lt;</I> with <I>&amp;lt;</I><br>
	 * <I>&gt;</I> with <I>&amp;gt;</I><br>
	 * <I>"</I> with <I>&amp;quot;</I><br>
	 * CR/LF and tabs are replaced with a space.<br>
	 *<br>
	 * @param s string to be encoded
	 * @return encoded string
	 */
	private String htmlEncode(String s)
	{
	    String result = s;
	    // Backslashes are doubled first, then ampersands are encoded before quotes and angle
	    // brackets. That way the & in &quot;, &lt; and &gt; is never encoded again. For example
	    // a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	    result = Statics.replace(result,"\\", "\\\\");
	    result = Statics.replace(result,"&", "&amp;");
	    result = Statics.replace(result,"\"", "&quot;");
	    result = Statics.replace(result, "\r\n", " ");
	    result = Statics.replace(result, "\t", " ");
	    result = Statics.replace(result,  "<", "&lt;");
	    result = Statics.replace(result,  ">", "&gt;");
	    return result;
	}
	
	private MafletResourceUrlBuilder getResourceUrlBuilder()
	{
		return getOwClient().getResourceUrlBuilder();
	}

	/**
	 * Sizes the array first, then fills it in the same order: Excel, Word, then the generic
	 * formats. When Excel is not allowed, generic adds ExcelXMLType before CSV and clipboard.
	 */
	public ExportType[] getExportTypes(
		boolean genericAllowed,
		boolean excelAllowed,
		boolean wordAllowed)
	{
		// Excel, Word and generic allowed gives 1 + 1 + 2 = 4 types: Excel, Word, CSV and
		// clipboard. Generic alone gives 3: spreadsheet XML, CSV and clipboard.
		int count = 0;
		if(excelAllowed) count++;
		if(wordAllowed) count++;
		if(genericAllowed)
		{
			if(!excelAllowed)
			{
				count++;
			}
			count++;
			count++;
			
		}
		
		// No flags gives an empty array, which appendCellRangeGroup reports with its error box.
		ExportType[] result = new ExportType[count];
		int i = 0;
		
		if(excelAllowed)
		{
			result[i++] = new ExcelType();
		}
		
		if(wordAllowed)
		{
			result[i++] = new WordType();
		}
		
		if(genericAllowed)
		{
			if(!excelAllowed)
			{
				result[i++] = new ExcelXMLType();
			}
			result[i++] = new CommaSeparatedValuesType();
			result[i++] = new ClipboardType();
		}
		
		return result;
	}

}
