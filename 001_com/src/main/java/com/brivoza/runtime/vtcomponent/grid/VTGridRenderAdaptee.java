/*
 * Turns one VTGrid and its JDEGridModel into browser output in three shapes. renderSilent prints a
 * keyed object of titles, cell values and counts. renderHTML4 prints a toolbar table and a
 * deferred script function whose arrays are handed to a client-side JDEGrid constructor.
 * renderHTML32 prints a plain HTML table of inputs and links, and generateAsynFrame prints a small
 * page of tab-delimited rows for a hidden frame. The entry points fill mLoginEnv and mBundle and
 * null them in finally blocks, so helpers that read those fields work only inside one of those
 * calls. Most loops walk display columns and map each one to a model column.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.AutoSuggestConfCache;
import com.brivoza.runtime.model.AutoSuggestFeature;
import com.brivoza.runtime.model.JDEComboBoxModel;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.GridTabFormat;
import com.brivoza.runtime.model.grid.GridTabFormatModel;
import com.brivoza.runtime.virtual.AutoPilot;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTMediaObjectRenderAdaptee;
import com.brivoza.runtime.vtcomponent.form.VTAppRecoveryForm;
import com.brivoza.runtime.vtcomponent.form.VTPopupFormRenderAdaptee;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Holds only the grid, model and form owner captured at construction, plus two transient fields
 * that a render call fills. Two overlapping render calls on one instance would share those fields,
 * and whichever call finishes first nulls them for the other.
 */
public class VTGridRenderAdaptee
{
	/**
	 * The model and form owner are read from the grid once, here. mModel is never reassigned
	 * afterwards, while mFormOwner can be replaced through setFormOwner, so later model or owner
	 * changes on the grid are not picked up automatically.
	 */
	public VTGridRenderAdaptee(VTGrid grid)
	{
		mGrid = grid;
		mModel = mGrid.getModel();
		mFormOwner = mGrid.getFormOwner();
	}

	/* Grid property flags */

	public static final int GRIDPROP_EDITABLE = 0x0001;
	/**
	 * Each grid property is a distinct power of two, so any set of them can be combined with OR
	 * into the single gridProps integer that insertGridProps writes for the client. The PC_
	 * constants share the same bit space, which is why they continue the same sequence of values.
	 */
	public static final int GRIDPROP_MULTISELECT = 0x0002;
	public static final int GRIDPROP_HIDEROWSELECTOR = 0x0004;
	public static final int GRIDPROP_HIDEROWHEADER = 0x0008;
	public static final int GRIDPROP_DISABLED = 0x0010;
	public static final int GRIDPROP_HASQBE = 0x0020;
	public static final int GRIDPROP_NOEMPTYROWS = 0x0040;
	public static final int GRIDPROP_SINGLELINEEDIT = 0x0080;
	public static final int GRIDPROP_MULTILINEEDIT = 0x0100;
	public static final int GRIDPROP_INTERACTIVEEDIT = 0x0200;
	public static final int GRIDPROP_ROWAGGREGATE = 0x0400;
	public static final int GRIDPROP_FIXEDWIDTH = 0x0800;
	public static final int GRIDPROP_FIXEDHEIGHT = 0x1000;
	/**
	 * insertGridProps tests this bit in the value from getGridPropsForRendering. When it is set,
	 * renderHTML4 treats the grid as a tree view: every non-tree column is hidden in colProps,
	 * ordinary cell text in gridData is sent empty, and the client is told to optimize for tree
	 * mode.
	 */
	public static final int PC_TREEMODE = 0x2000;
	public static final int PC_DRAGDROPON = 0x4000;
	public static final int PC_NOTIFYSELCHANGE = 0x8000;
	public static final int PC_NOTIFYLEVELCHANGE = 0x10000;
	public static final int GRIDPROP_IS_PARENTCHILD = 0x20000;
	public static final int PC_LOCATIONINDICATOR_ENABLED = 0x40000;
	public static final int GRIDPROP_ADJUST_WHITESPACE = 0x80000;
	public static final int GRIDPROP_ASSOCIATE_POPUP = 0x100000;
	public static final int GRIDPROP_DEFAULT_POPUP = 0x200000;

	/**
	 * Column property bits are combined per display column in addColumnProperties and sent as one
	 * integer per column in colProps. For example, a hidden, right-justified, sortable column
	 * gives 0x0001 | 0x0010 | 0x1000 = 0x1011, which is written in decimal as 4113.
	 */
	static final int GRIDCOLPROP_HIDDEN = 0x0001;
	static final int GRIDCOLPROP_HASVA = 0x0002;
	static final int GRIDCOLPROP_QBEDISABLED = 0x0004;
	static final int GRIDCOLPROP_DISABLED = 0x0008;
	static final int GRIDCOLPROP_RIGHTJUSTIFY = 0x0010;
	static final int GRIDCOLPROP_CENTERJUSTIFY = 0x0020;
	static final int GRIDCOLPROP_CHECKBOX = 0x0040;
	static final int GRIDCOLPROP_HYPERLINK = 0x0080;
	static final int GRIDCOLPROP_VACALC = 0x0100;
	static final int GRIDCOLPROP_VACALN = 0x0200;
	static final int GRIDCOLPROP_VAUTC = 0x0400;
	static final int GRIDCOLPROP_SECURITYDISABLE = 0x0800;
	static final int GRIDCOLPROP_SORTABLE = 0x1000;
	static final int GRIDCOLPROP_WRAPTEXT = 0x2000;
	static final int GRIDCOLPROP_COMBOBOX = 0x4000;
	/**
	 * Has the same value as the literal 0x8000 that addColumnProperties sets on visual assist type
	 * 4 columns when Util.BitTest does not report 262144 in their column option.
	 */
	static final int GRIDCOLPROP_DATE_ONLY = 0x8000;
	static final int GRIDCOLPROP_REQD_ENTRY = 0x10000;
	static final int GRIDCOLPROP_ICON_DATA = 0x20000;
	/**
	 * Has the same value as the literal 0x40000 that addColumnProperties sets on every column
	 * whose data dictionary type is EVDT_MATH_NUMERIC.
	 */
	static final int GRIDCOLPROP_AP_DISABLED = 0x40000;
	static final int GRIDCOLPROP_DATA_MASKED = 0x80000;
	static final int GRIDCOLPROP_SHOW_POPUP = 0x100000;

	/* To indicate auto suggest is enabled */
	static final int GRIDCOLPROP_AUTO_SUGGEST_ENABLED = 0x200000;

	/* To indicate whether hot key or autosuggest should apply */
	static final int GRIDCOLPROP_AUTO_SUGGEST_HOTKEY_REQUIRED = 0x400000;

	/* To indicate we need to apply digits only */
	static final int GRIDCOLPROP_NUMBER_INPUT = 0x800000;

	/* To indicate the dropdown is enabled */
	static final int GRIDCOLPROP_DROPDOWN_ENABLED = 0x1000000;


	/* Row property flags */

	static final short GRIDROWPROP_SELECTED = 0x0001;
	/**
	 * Row bits are declared as shorts. The row property value sent to the client comes from
	 * getRowPropsForRendering, which the row writers place first in every row entry.
	 */
	static final short GRIDROWPROP_ENTRYROW = 0x0002;
	static final short GRIDROWPROP_CUTNODE = 0x0008;

	/**
	 * Set on entry by renderSilent, renderHTML4 and renderHTML32 and reset to null in their
	 * finally blocks. insertHeaderOptions and the buttons it builds dereference this field, so
	 * calling them outside such a call would hit a null.
	 */
	private transient LoginEnvironment mLoginEnv = null;
    // instance variables
	private transient ResourceBundle mBundle = null;
	/**
	 * Most lookups go through the grid, which maps display columns and rows to model ones and
	 * knows the tab format and sections. The model is asked directly for column info, model
	 * visibility, row objects and editability.
	 */
	private transient VTGrid mGrid;
	private transient JDEGridModel mModel;
    // Instance fields
	private transient IForm mFormOwner;
	private static final String JDEGRID = "jdeGrid";
	private static final String QBEVALUES = "qbeValues";
	private static final String VIRTUALIZATION = "VIRTUALIZATION";
	private static final String NEW_ARRAY = "new Array(";

	/**
	 * Cell state codes that populateOverrideProperties places in the props sparse matrix (orP). A
	 * private cell gets 4. Otherwise a cell whose enabled state differs from its column's gets 1
	 * or 2, and cells that match their column get no entry at all.
	 */
	public static final short GCELL_ENABLED = 0x0001;
	public static final short GCELL_DISABLED = 0x0002;
	public static final short GCELL_DATA_PRIVATE = 0x0004;

	/**
	 * These are the same separators that insertComboBoxData writes under local names when a combo
	 * cell goes out in tab-delimited form. The outer separator splits the selected index, the
	 * display list and the key list; the inner one splits items within a list.
	 */
	public static final String ECB_DATA_SEPARATOR = "=||=";
	public static final String ECB_DATA_ITEM_SEPARATOR = "=|=";

	/**
	 * Prints one keyed object: formtitle and queryname, then on a full refresh coltitles and a
	 * rowset of r<model row>:{c<display column>:"value"} entries, and always a rowcount block.
	 * Keys are bare words, and every value goes through escapeForDta. Without fullRefresh,
	 * coltitles and the rowset are left out, but rows are still counted.
	 */
	public void renderSilent(LoginEnvironment loginEnv, PrintWriter out, boolean fullRefresh)
	{
		// Kept only for the length of the call. The finally block resets it together with mBundle.
		mLoginEnv = loginEnv;
		try
		{
			mBundle = mGrid.getFormOwner().getOwClient().getBundle();
			final int JSON_MODE = 0;
			final int XML_MODE = 1;
			final int RENDERMODE = JSON_MODE; 
			StringBuffer renderBuf = new StringBuffer(12288);
			// Number of display columns. Each one is mapped to a model column again for every
			// cell.
			int totalDisplayableColumns = mGrid.getGridColumnCount();
			int modelRowLowBound = 0;
			// The upper bound is inclusive. An empty model gives -1, and the row loop below then
			// never runs.
			int modelRowUpperBound = mModel.getModelRowCount()-1;
			
			int numOfRows = 0;
			if (modelRowUpperBound >= 0)
			{
				// Skip a trailing entry row
				if (mModel.getRow(modelRowUpperBound).isEntryRow())
				{
					// Only the very last model row is tested, so an entry row anywhere else in the
					// model is still rendered. For example, six rows whose row 5 is an entry row
					// leave rows 0 to 4 for output.
					--modelRowUpperBound;					
				}
			}
			// The loop starts from the low bound, which stays 0, so rows are visited in model
			// order from the first row.
			int modelRowIndex = modelRowLowBound;
			int gridColIndex = 0;
			int modelColIndex = 0;
			// lc counts the cells already written in the current row, so a comma goes before every
			// written cell except the first. Skipped hidden columns leave it untouched, so the
			// object never gets a leading or doubled comma.
			int lc = 0;
			switch ( RENDERMODE )
			{
				case JSON_MODE:
					// Overall shape:
					// {grid:{formtitle:"…",queryname:"…",coltitles:{…},rowset:{r0:{c0:"…"},r2:{…}},rowcount:{records:n,modifier:b,gridrows:m}}}.
					// coltitles and rowset appear only on a full refresh.
					renderBuf.append("{grid:{");
					renderBuf.append("formtitle:\"").append(JdeDtaEventFormatter.escapeForDta(String.valueOf(mGrid.getFormOwner().getTitle()))).append("\",");
 
					// Casts the owner to VTForm to reach its active query. String.valueOf below
					// turns a null query name into the text null instead of failing.
					String queryName = ((VTForm)mGrid.getFormOwner()).getAQAppModel(false).getActiveQuery().getName();
					renderBuf.append("queryname:\"").append(JdeDtaEventFormatter.escapeForDta(String.valueOf(queryName))).append("\",");
 
					// addJSONTitles ends with its own comma, so the rowset key follows it directly
					// inside the grid object.
					if(fullRefresh){
						addJSONTitles(renderBuf);
						renderBuf.append("rowset:{");
					}					

					// modelRowLowBound stays 0 in this method, so the loop visits model rows 0
					// through the adjusted upper bound, one at a time.
					while ( modelRowLowBound>=0 && modelRowIndex<=modelRowUpperBound )
					{
						// Rows hidden from rendering are neither counted nor written, but the
						// index still advances. Row keys therefore keep their model numbers and
						// can have gaps, e.g. r0, r2, r3.
						if ( mGrid.isRowVisibleForRendering(modelRowIndex) )
						{
							String iconString = mGrid.getIconNameOnModelRow(modelRowIndex);
							// A row whose icon name equals the bitmap name returned for 8 is
							// dropped from both the output and the records count. This path
							// increments the index itself and continues, so it bypasses the
							// per-row flush further down.
							if (iconString != null && iconString.equals(SysFunctionStatement.getBitmapName(8)))
							{
								++modelRowIndex;
								continue;
							}
							// numOfRows counts every row that passes both tests. It becomes the
							// records value even when fullRefresh is false and no row bodies are
							// written.
							++numOfRows;					
							if(fullRefresh)
							{
								// Commas are written only between rows that are actually output,
								// so skipped rows never leave an empty slot in the rowset object.
								if (numOfRows > 1)
								{
									renderBuf.append(",");
								}
								
								// The key uses the model row index, not the row's position among
								// written rows, so the client can tie each entry back to a model
								// row.
								renderBuf.append("r").append(modelRowIndex).append(":{");							
								
								// Both counters restart for every row, so each row object starts
								// without a comma and begins at display column 0.
								gridColIndex = 0;
								lc = 0;
								while ( gridColIndex < totalDisplayableColumns )									
								{
									// gridColIndex gives the display order and also names the cell
									// key c<n>; the model index selects data and visibility. For
									// example, display column 1 mapped to model column 4 writes
									// key c1 holding model column 4's value.
									modelColIndex = mGrid.convertGridColumnToModelColumn(gridColIndex);
									// A column must be visible in both the grid format and the
									// model. Otherwise no key is written for it, so the client
									// sees gaps such as c0, c2 that match the titles written by
									// addJSONTitles.
									if ((mGrid.isColumnVisibleInGridFormat(modelColIndex) == false)||
										(mModel.isColumnVisible(modelColIndex) == false))
									{
										++gridColIndex;
										continue;
									}
									// The post-increment tests the old count, so only the first
									// written cell of a row has no comma before it.
									if (lc++ > 0)
									{
										renderBuf.append(",");
									}

									String value;
									mGrid.getColumnType(modelRowIndex,modelColIndex);
									// Private cells are written as asterisks, as many as the
									// column's display length from its data dictionary info, so
									// the stored value is not sent. Icon columns are exempt and
									// keep their value.
									if (mGrid.isGridCellDataPrivate(modelRowIndex,modelColIndex) && !mModel.isIconColumn(modelColIndex))
									{
										value = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(mModel.getColumnInfo(modelColIndex).getDDInfo(), false));
									}
									else if(mModel.getColumnInfo(modelColIndex).isDataMasked() && !mModel.isIconColumn(modelColIndex))
									{
										// Masked columns send the masked form that the grid
										// computes instead of the plain display value.
										value = mGrid.getModelMaskedValueAt(modelRowIndex, modelColIndex);
									}
									else
									{
										value = mGrid.getModelDisplayValueAt(modelRowIndex,modelColIndex);
									}
									// Cell keys use the display index, so the same key can point
									// to different model columns under different tab formats.
									renderBuf.append("c").append(gridColIndex).append(":\"");
									// Every value, whether private, masked or plain, is escaped
									// for a double-quoted string before output.
									renderBuf.append(JdeDtaEventFormatter.escapeForDta(value));
									renderBuf.append("\"");
									++gridColIndex;					
								}							
								renderBuf.append("}");
							}
						}
						++modelRowIndex;	
						// On a full refresh, the buffer is printed and replaced after every model
						// row, so at most one row is held in memory. A row rejected by the
						// visibility test prints an empty line here, while the icon-skip path
						// never reaches this point.
						if(fullRefresh)
						{																		
							out.println(renderBuf.toString());
							renderBuf = new StringBuffer(1024);
						}
					}	
					
					// Closes the rowset object opened before the loop, with a trailing comma
					// before rowcount.
					if(fullRefresh)
					{	
						renderBuf.append("},");
					}

					// records is the number of rows that passed both the visibility test and the
					// icon test, whether or not they were written.
					renderBuf.append("rowcount:{records:");					
					renderBuf.append(numOfRows);
					renderBuf.append(",modifier:");
					// modifier is the boolean result of hasNextPage called with the grid's visible
					// row count and a false flag.
					renderBuf.append(mGrid.hasNextPage(mGrid.getVisibleRowCount(), false));
					// gridrows is read from the grid rather than from numOfRows, so it is not
					// reduced for the trailing entry row or for skipped rows the way records is.
					renderBuf.append(",gridrows:").append(mGrid.getModelRowCount());
					renderBuf.append("}");
					
					renderBuf.append("}}");					
					// Closes rowcount, grid and the outer object, and prints whatever remains in
					// the buffer. Without a full refresh, this is the only output.
					out.println(renderBuf.toString());					
					break;
				case XML_MODE:
					renderBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
					renderBuf.append("<GRID>\n");	
					renderBuf.append(" <ROWSET>\n");					
					while ( modelRowLowBound>=0 && modelRowIndex<=modelRowUpperBound )
					{
						if ( mGrid.isRowVisibleForRendering(modelRowIndex) == false )
						{
							++modelRowIndex;
							continue;
						}
						String iconString = mGrid.getIconNameOnModelRow(modelRowIndex);
						if (iconString != null && iconString.equals(SysFunctionStatement.getBitmapName(8)))
						{
							++modelRowIndex;
							continue;
						}
						++numOfRows;
						++modelRowIndex;					
					}
					renderBuf.append(" </ROWSET>\n");
					renderBuf.append(" <ROWCOUNT>\n  <RECORDS>");				
					renderBuf.append(numOfRows);
					renderBuf.append("</RECORDS>\n  <MODIFIER>");
					renderBuf.append(mGrid.hasNextPage(mGrid.getVisibleRowCount(), false));
					renderBuf.append("</MODIFIER>\n </ROWCOUNT>\n");
					renderBuf.append("</GRID>\n");
					out.println(renderBuf.toString());
					break;
			}			
		}
		finally
		{
			// Cleared even if rendering throws, so a later call on this instance starts without a
			// leftover environment or bundle.
			mLoginEnv = null;
			mBundle = null;
		} 
	}

// Renders the grid as HTML: it writes the markup, the script that builds the grid data,
// and the grid properties, then sets up the script for the grid's initial state.


    public void renderHTML4(MafletRequest req, LoginEnvironment env, PrintWriter out)
    {
        // j is declared outside the loops because the blank-row padding after the data loop
        // continues counting from where the data loop stopped.
        int j,k;
        String fullyQualifiedId = mGrid.getFullyQualifiedId();
        // Name of the client script variable. Every statement later in the generated function,
        // such as jdeGrid<id>.render(false), reaches the client grid through this name.
        String gridName = "jdeGrid"+fullyQualifiedId;

                mLoginEnv   = env;

                try {
                    // The bundle is set before any helper runs. The constants arrays, tooltips and
                    // toolbar labels below are all looked up in it, each with a default text given
                    // next to its key.
                    mBundle = mGrid.getFormOwner().getOwClient().getBundle();
                    String encodedTitle = mGrid.getFormOwner().getEncodedTitle();
                    // Accessibility mode adds output further down: the colColorName and orCN
                    // arrays, the setFocushasER and ovrdColorNames properties, and extra entries
                    // at the end of the constants array.
                    boolean isAccessibleModeOn = ((OWVirtual)(mFormOwner.getOwClient())).getUserPreference().isAccessibilityMode();
                    // An edit grid needs both an enabled grid and an editable model. This flag
                    // gates the copy-paste limit, the post flags and which freeze property name is
                    // written.
                    boolean editGridAllowed = mGrid.isEnabled() && mModel.isEditable();
                    Util.BitTest(mFormOwner.getFormGrid().getControlOption(), 4);
                    // Multiline edit output needs an edit grid, the multiline option and a form
                    // factor platform other than 4. The next check turns it off again at any
                    // non-zero interactivity level.
                    boolean isMultilineHTML = editGridAllowed && mGrid.isMultilineEdit() && mLoginEnv.getFormFactor().getPlatform() != 4;
                    StringBuffer sb = new StringBuffer(12*1024);
                    if( mFormOwner.getInteractivityLevel()!=0){
                        isMultilineHTML=false;

                    }
                    int colCount = mGrid.getGridColumnCount();

                    // Model row range written into gridData. Both values stay -1 when no range
                    // applies, and that also keeps the data loop from running.
                    int start = -1;
                    int end   = -1;
                    // Starts as the number of renderable rows and is narrowed to one page below.
                    // It is then passed on as the last row number shown in the header's record
                    // range.
                    int rows = mGrid.getVisibleRowCountForRendering();
                    // After an import at interactivity level 0, the page jumps to the end. For
                    // example, 120 renderable rows with page size 50 set the grid index to 70,
                    // while fewer rows than a page clamp it to 0. The import parameters are reset
                    // at every level.
                    if(((VTForm)mFormOwner).getIsImport()){
                        if(mFormOwner.getInteractivityLevel()==0){
                            mGrid.setGridIndex(rows - mGrid.getPageSize());
                            if(mGrid.getGridIndex() < 0)
                                mGrid.setGridIndex(0);
                        }
                        ((VTForm)mFormOwner).resetImportParams();
                    }

                    // At level 0 only one page is shown. For example, grid index 50, page size 50
                    // and 130 rows give 80 > 50, so rows becomes 100.
                    if ((rows-mGrid.getGridIndex()>mGrid.getPageSize()) && (mFormOwner.getInteractivityLevel()==0)) {
                        rows = mGrid.getGridIndex() + mGrid.getPageSize();
                    }
                    // In multiline mode, rows is set to a full page past the grid index unless the
                    // model ends in an entry row that is hidden. An empty model, where lastRow is
                    // -1, also gets the full page.
                    if(isMultilineHTML){
                        int lastRow = mModel.getRowCount() - 1;
                        if( lastRow == -1 || !mModel.getRow(lastRow).isEntryRow() || mModel.isRowVisible(lastRow) )
                            rows = mGrid.getPageSize() + mGrid.getGridIndex();
                    }

                    // With the alternative row format, all of the script output below is replaced
                    // by the template table that insertHTMLGridOverride builds in the else branch.
                    if (!mGrid.isUseAlternativeRowFormat()) {
                        if( isMultilineHTML ){
                            // setMLEditParams later refers to this iframe by its asynFrame<id>
                            // name, so it is written only when multiline edit output is on.
                            insertAsynRowFrame(sb);
                         }
                        // Empty hidden inputs named after the grid id for the horizontal and
                        // vertical scroll offsets.
                        sb.append("<INPUT TYPE=hidden NAME=gridScrollLeft").append(mGrid.getFullyQualifiedId()).append(">\n");
                        sb.append("<INPUT TYPE=hidden NAME=gridScrollTop").append(mGrid.getFullyQualifiedId()).append(">");
                        sb.append("<TABLE cellpadding=0 cellspacing=0>\n");
                        sb.append("<TR ><TD>\n");
                        // isMultilineHTML is passed on as appendGridScrollOptions' next-page flag,
                        // and rows as the last row number of the record range.
                        insertHeaderOptions(sb, isMultilineHTML, rows);
                        sb.append("</TD></TR>\n");
                        // Empty container cell with id jdeGridContainer<id>. Its key handler
                        // forwards each key press to GCMH together with the grid id and namespace.
                        sb.append("<TR><TD onhelp='return false;' id=jdeGridContainer").append(fullyQualifiedId); 
                        sb.append(" onkeydown=\"GCMH.onGridKeyDown('").append(mGrid.getFullyQualifiedId())
                            .append("', '").append(((OWVirtual) (mGrid.getFormOwner().getOwClient())).getNamespace()).append("', event);\"");
                        sb.append(" onmousedown='return true;'");
                        sb.append(">");
                        sb.append("</TD></TR></TABLE>\n");
                        // The script block's id and the function name declared here are what
                        // registerDeferJavascript receives at the end. The block itself only
                        // defines the function, so none of the grid setup runs while the block is
                        // parsed.
                        sb.append("<script id=jdeGridRenderScript").append(mGrid.getFullyQualifiedId()).append(">\n");
                        sb.append("var ").append(gridName).append(";\n");
                        sb.append("function jdeGridRenderFunction").append(mGrid.getFullyQualifiedId()).append("(){\n");
                        // Order matters here. insertGridProps yields the tree-view flag that
                        // addColumnProperties and insertRowData both need, and addColumnProperties
                        // returns attribute bits that are read further down.
                        boolean isTreeView = insertGridProps(sb, editGridAllowed, isMultilineHTML);
                        // Each helper from here to insertUserFrozenHiddenColsData declares
                        // variables whose names the JDEGrid constructor call refers to, so none of
                        // them can be dropped or renamed on its own.
                        addColumnWidths(sb);
                        addColumnTitles(sb);
                        addGridConstants(sb);
                        addNewGridConstants(sb);
                        // result carries bit 2 when some column is a checkbox and bit 4 when some
                        // column is a combo box.
                        int result = addColumnProperties(sb, isTreeView);
                        insertQBEData(sb);
                        insertUserHiddenColsData(sb);
                        insertUserFrozenHiddenColsData(sb);
                                
                        // Override maps keyed by Point(model row, display column): colors, font
                        // tags, cell states and, in accessibility mode, color names. They are
                        // filled while rows are written and turned into sparse arrays afterwards.
                        HashMap cellValuesMap = new HashMap();
                        HashMap cellFlagsMap = new HashMap();
                        HashMap cellStylesMap = new HashMap();
                        HashMap cellEditablesMap = new HashMap();

                        // Choosing the row range: level 0 takes one page of grid rows converted to
                        // model rows. Other levels take the current section for ordinary grids,
                        // and every model row for VTPCGrid.
                        if( mFormOwner.getInteractivityLevel()==0 ){
                            start = mGrid.convertGridRowToModelRow(mGrid.getGridIndex() );
                            if( start>=0 ){
                                // For example, grid index 100, page size 50 and 130 visible rows
                                // give 150 > 130, so end maps visible row 129. With 200 visible
                                // rows, end maps row 149 instead.
                                if(mGrid.getGridIndex()+mGrid.getPageSize() > mGrid.getVisibleRowCount()){
                                    end = mGrid.convertGridRowToModelRow(mGrid.getVisibleRowCount()-1);
                                }else{
                                    end = mGrid.convertGridRowToModelRow(mGrid.getGridIndex() + mGrid.getPageSize()-1);
                                }
                            }
                        }else if(!(mGrid instanceof VTPCGrid))
                        {
                            // Outside page mode, the section manager decides which model rows go
                            // into this render.
                            start = mGrid.getSectionManager().getStartIndex();
                            end   = mGrid.getSectionManager().getEndIndex();
                        }else{
                            // VTPCGrid sends its whole model at non-zero levels, from model row 0
                            // to the last one.
                            start = 0;
                            end   = mModel.getModelRowCount()-1;
                        }
                        // The head of the script is printed before any rows, and each row is
                        // printed as soon as it is built, so the buffer never holds the whole data
                        // set.
                        out.println(sb.toString());
                        sb = new StringBuffer(1024);
                        // gridData holds one element per model row in the range: a row array from
                        // insertRowData, or null for a row hidden from rendering.
                        sb.append("var gridData").append(mGrid.getFullyQualifiedId()).append("=").append("new Array(");

                        int mlVirtualEnd   = -1;

                        // The start >= 0 test keeps the loop from running when the start
                        // conversion gave a negative row.
                        for (j=start; (start >=0) && j <= end ; j++) {
                                // The comma goes before every row except the first, written into
                                // that iteration's fresh buffer.
                                if (j != start) sb.append(",\n");
                                // isTreeView is passed as insertRowData's last argument. In tree
                                // view, ordinary cells therefore carry empty text, while combo
                                // cells and the override maps are still filled.
                                insertRowData(sb, j, cellValuesMap, cellFlagsMap, cellStylesMap, isTreeView);
                                out.println(sb.toString());
                                sb = new StringBuffer(1024);
                            // Accessibility color names are gathered after the row is printed.
                            // They feed orCN, which insertCellSparseMatricesForAccess writes later
                            // for the same range.
                            if (isAccessibleModeOn) {
                                populateOverridePropertiesForAccess(j, cellEditablesMap);
                            }
                        }
                        // Pad the multiline edit grid with blank rows up to a full page
                        if (isMultilineHTML && mGrid.getVisibleRowCount() - mGrid.getGridIndex() < mGrid.getPageSize()) {
                            // mlVirtualEnd remembers the first padded index, which is sent later
                            // as mlVirtualRowStart. For example, start 0 and 20 data rows leave j
                            // at 20; with page size 50 the loop adds 30 entries of new
                            // Array(0,"blank.gif"), each shaped like the first two fields of a
                            // row.
                            mlVirtualEnd = j;
                            for (; j - start < mGrid.getPageSize(); j++) {
                                sb.append(",\n");
                                sb.append("new Array(").append(0).append(",\"").append("blank.gif").append("\")");
                            }
                        }
                        // Closes gridData after the data rows and any padding rows.
                        sb.append(");\n");

                        // The sparse arrays orC, orF and orP are indexed relative to start, so
                        // start and end must be the same range the rows were written with.
                        insertCellSparseMatrices(sb, cellValuesMap, cellFlagsMap, cellStylesMap, start, end);
                        out.println(sb.toString());
                        sb = new StringBuffer(1024);

                        // orCN is declared only in accessibility mode, which matches the
                        // ovrdColorNames property being set only in that mode.
                        if (isAccessibleModeOn) {
                            insertCellSparseMatricesForAccess(sb, cellEditablesMap, start, end);
                        }

                        // Tree data goes out for the same row range. The last argument is true
                        // only at interactivity level 0.
                        mGrid.addTreeDataForRendering(sb, start, end, mFormOwner.getInteractivityLevel() == 0);
                        out.println(sb.toString());

                        sb = new StringBuffer(1024);

                        // Create the JDEGrid and its client characteristics...
                        sb.append(gridName).append(" = new JDEGrid('").append(mGrid.getFullyQualifiedId());
                        // The constructor's arguments are positional. Each name here must match a
                        // variable declared earlier in this function, e.g. colWidths<id> from
                        // addColumnWidths or qbeValues<id> from insertQBEData.
                        sb.append("',gridProps").append(mGrid.getFullyQualifiedId());
                        sb.append(",colProps").append(mGrid.getFullyQualifiedId());
                        sb.append(",colWidths").append(mGrid.getFullyQualifiedId()).append(",colHeads").append(mGrid.getFullyQualifiedId());
                        sb.append(",colLabels").append(mGrid.getFullyQualifiedId()).append(",constants,colMaxLen").append(mGrid.getFullyQualifiedId()).append(",qbeValues").append(mGrid.getFullyQualifiedId());
                        sb.append(",gridData").append(mGrid.getFullyQualifiedId()).append(",");

                        // Grid width and height come from the component bounds, followed by the
                        // namespace in single quotes.
                        sb.append(mGrid.getBounds().width).append(",").append(mGrid.getBounds().height).append(",'");
                        sb.append(((OWVirtual) (mGrid.getFormOwner().getOwClient())).getNamespace()).append("'");
                        UserPreference up = mGrid.getFormOwner().getUserPreference();
                        // timeZoneCode is indexed by the user's time zone number. When a DST rule
                        // exists with a non-blank key, the offset is replaced by one adjusted with
                        // that rule's offset, and the result is sent in single quotes.
                        String displayableOffset = UserPreference.timeZoneCode[up.getUserTimeZone()];

                        // Apply the user's daylight saving rule to the offset
                        if(null != up.getDstRuleKey() && up.getDstRuleKey().trim().length() != 0 && up.getDstRule() != null){
                            displayableOffset = JDECalendarUtil.getDisplayOffset(displayableOffset, up.getDstRule().getDSTRuleOffset());
                        }

                        // The time zone text is placed in single quotes without further escaping.
                        sb.append(",'").append(displayableOffset).append("'");
                        sb.append(",").append(mGrid.getTabIndex());
                        // After the tab index come the accessibility flag, the menu strings from
                        // addNewGridConstants, and the two user hidden-column arrays.
                        sb.append(",").append(isAccessibleModeOn);
                        sb.append(",newConstants");
                        sb.append(",userHideCols").append(mGrid.getFullyQualifiedId());
                        sb.append(",userFreezeHideCols").append(mGrid.getFullyQualifiedId());
                        sb.append(");\n");

                        // ActiveX support is the grid-enabled input to both codes. Each code is a
                        // three-digit string produced by intTo3CharString.
                        boolean allowActiveX =  ApplicationStackObject.isActiveXSupported(mLoginEnv);
                        String gridExportCode = getGridExportCode(allowActiveX, mGrid.allowExportToExcel(), mGrid.allowExportToWord());
                        String gridImportCode = getGridImportCode(allowActiveX, mGrid.allowImportFromExcel());

                        // The codes and title become properties on the client object after
                        // construction. The codes are digit strings, so single quotes around them
                        // are enough.
                        sb.append(gridName).append(".").append("exportCode").append(" = '").append(gridExportCode).append("';\n");
                        // encodedTitle goes in double quotes exactly as the form returns it.
                        sb.append(gridName).append(".").append("gridName").append(" = \"").append(encodedTitle).append("\";\n");
                        sb.append(gridName).append(".").append("importCode").append(" = '").append(gridImportCode).append("';\n");
                        // isMaximized mirrors the server state, so the toolbar's maximize and
                        // restore button and the client agree.
                        if(mGrid.isMaximized())
                        {
                            sb.append(gridName).append(".").append("isMaximized").append(" = true;\n");
                        } 
                        else 
                        {
                            sb.append(gridName).append(".").append("isMaximized").append(" = false;\n");
                        }
                        // One zero per section plus one more. For example, 3 sections give new
                        // Array(0,0,0,0).
                        sb.append(gridName).append(".").append("errorOffsetArray").append(" = ").append("new Array("); 
                        for (k = 0; k <= mGrid.getSectionManager().getSectionSize(); k++) {
                            if( k == mGrid.getSectionManager().getSectionSize() ) 
                                sb.append( "0" );
                            else {
                                sb.append( "0" ).append( "," );
                            }
                        }
                        sb.append(");\n");
                        // totalSections is the same section count that set errorOffsetArray's
                        // length.
                        sb.append(gridName).append(".").append("totalSections").append(" = ").append(mGrid.getSectionManager().getSectionSize()).append(";\n");
                        // totalModelRowCount is the grid's full model row count, independent of
                        // the page or section being shown.
                        sb.append(gridName).append(".").append("totalModelRowCount").append(" = ").append((mGrid.getModelRowCount())).append(";\n");
                        sb.append(gridName).append(".").append("treeColIndex").append(" = ").append(mGrid.getTreeColIndex()).append(";\n");
                        sb.append(gridName).append(".").append("treeData").append(" = ").append("treeData").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("colFonts").append(" = ").append("colFonts").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("colColors").append(" = ").append("colColors").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("autoSuggestMinChars").append(" = ").append("autoSuggestMinChars").append(mGrid.getFullyQualifiedId()).append(";\n");
                        // Accessibility extras: colColorName was declared by addColumnProperties,
                        // and setFocushasER is the result of hasEventRules for this grid's id
                        // object with the code 1565.
                        if (isAccessibleModeOn) {
                            sb.append(gridName).append(".").append("colColorName").append(" = ").append("colColorName").append(mGrid.getFullyQualifiedId()).append(";\n");
                            sb.append(gridName).append(".").append("setFocushasER").append(" = ").append(((VTForm)mFormOwner).hasEventRules(mGrid.getIDObject(), 1565)).append(";\n");
                         }
                        // These names refer to the sparse arrays written by
                        // insertCellSparseMatrices (orC, orF, orP) and
                        // insertCellSparseMatricesForAccess (orCN). ovrdColorNames is set only
                        // when orCN exists.
                        sb.append(gridName).append(".").append("ovrdColors").append(" = ").append("orC").append(mGrid.getFullyQualifiedId()).append(";\n");
                        if (isAccessibleModeOn) {
                           sb.append(gridName).append(".").append("ovrdColorNames").append(" = ").append("orCN").append(mGrid.getFullyQualifiedId()).append(";\n");
                        }
                        sb.append(gridName).append(".").append("ovrdFonts").append(" = ").append("orF").append(mGrid.getFullyQualifiedId()).append(";\n");
                        sb.append(gridName).append(".").append("ovrdProps").append(" = ").append("orP").append(mGrid.getFullyQualifiedId()).append(";\n");
                        // baseIndex is the model row that gridData[0] holds, and visibleRowNum is
                        // the grid index of the page. Both exist only in page mode at level 0.
                        if (mFormOwner.getInteractivityLevel() == 0) {
                             sb.append(gridName).append(".").append("baseIndex").append(" = ").append(start).append(";\n");
                             sb.append(gridName).append(".").append("visibleRowNum").append(" = ").append(mGrid.getGridIndex()).append(";\n");
                        }
                        // Bit 2 of the returned attributes means at least one checkbox column
                        // exists. Its colCheckOn and colCheckOff arrays were already declared by
                        // addColumnProperties.
                        if ((result & 0x00000002) == 0x00000002) {
                            sb.append(gridName).append(".").append("colCheckOn ").append(" = ").append("colCheckOn").append(mGrid.getFullyQualifiedId()).append(";\n");
                            sb.append(gridName).append(".").append("colCheckOff").append(" = ").append("colCheckOff").append(mGrid.getFullyQualifiedId()).append(";\n");
                        }

                        if (mFormOwner.getInteractivityLevel() == 0) {
                             sb.append(gridName).append(".").append("baseIndex").append(" = ").append(start).append(";\n");
                             sb.append(gridName).append(".").append("visibleRowNum").append(" = ").append(mGrid.getGridIndex()).append(";\n");
                        }

                        // Column ids are sent only when AutoPilot is enabled or the OWWEB
                        // AUTOTESTING property reads true in any letter case. Entries follow
                        // display order and hold each model column's id object.
                        if (AutoPilot.isEnabled(mLoginEnv) || "true".equalsIgnoreCase(JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE"))) {
                            sb.append("var colIds").append(" = ").append("new Array(");
                            for (k = 0; k < colCount; k++) {
                                // Each display index is mapped to its model column so that the ids
                                // follow the display order.
                                int colID = mGrid.convertGridColumnToModelColumn(k);
                                if (0 != k) {
                                    sb.append(",");
                                }
                                sb.append(mModel.getColumnInfo(colID).getIDObject());
                            }
                            sb.append(");\n");
                            sb.append(gridName).append(".").append("colIds").append(" = ").append("colIds").append(";\n");
                        }


                        if (editGridAllowed) {
                                // Copy-paste row limit from the OWWEB GridImportRowLimit property,
                                // with 1000 as the default argument. The message has its {0}
                                // placeholder filled with that limit.
                                int gridLimit = JdeProperty.getProperty("OWWEB", "GridImportRowLimit", 1000);
                        sb.append(gridName).append(".").append("gridCopyPasteRowLimit").append(" = ");
                        sb.append(gridLimit).append(";\n");
                        sb.append(gridName).append(".").append("gridCopyPasteRowLimitMessage").append(" = '");
                        sb.append(Util.getBundleString(mLoginEnv.getBundle(),"HTML_COPY_PASTE_LIMIT","You can not paste more than {0} rows each time. Please contact your system administrator to increase the limit.",new String[] {gridLimit+""})).append("';\n");
                        }

                        if (editGridAllowed) {
                            // Post flags are skipped at interactivity level 2. pf marks display
                            // columns whose model column has the post-on-column flag. For example,
                            // if only display column 3 is flagged, pf[3]=true is written and the
                            // other entries stay undefined.
                            if (mFormOwner.getInteractivityLevel() != 2) {
                                sb.append("var pf").append(" = ").append("new Array(").append(");\n");

                                boolean anyPostOnColumn = false;
                                for (k = 0; k < colCount; k++) {
                                    int colID = mGrid.convertGridColumnToModelColumn(k);
                                    if (mModel.getColumnInfo(colID).getPostOnColumnFlag()) {
                                        sb.append("pf[").append(k).append("]=true;");
                                        anyPostOnColumn = true;
                                    }
                                }
                                // The flags are attached as htmlPostFlags only when at least one
                                // column posts.
                                if (anyPostOnColumn)
                                    sb.append(gridName).append(".").append("htmlPostFlags").append(" = pf;\n");
                            }
                        }

                        // In multiline mode the client gets the padded-row start (only when
                        // padding happened), the asynchronous frame name, and the service URL
                        // built from the request.
                        if (isMultilineHTML) {
                             if(mlVirtualEnd!=-1){
                                 sb.append(gridName).append(".").append("mlVirtualRowStart=").append(mlVirtualEnd).append(";\n");
                             }
                             sb.append(gridName).append(".");
                             sb.append("setMLEditParams('asynFrame");
                             sb.append(mGrid.getFullyQualifiedId());
                             sb.append("','");
                             sb.append(req.createServiceUrl("E1VirtualClient").toString());
                             sb.append("');\n");

                        }

                        // The focused cell's model row is translated into its position inside the
                        // current section before it is sent.
                        int curEditRow = mGrid.getSectionManager().rowInCurrentSection(mGrid.mGridFocusManager.getCurrentCellModelRow());
                        sb.append(gridName).append(".").append("curEditRow=").append(curEditRow).append(";\n");
                        // The first visible row index of the current section lets the client
                        // relate section positions to rows.
                        int sectionStartIndex = mGrid.getSectionManager().getFirstVisibleRowIndexForCurrentSection();
                        sb.append(gridName).append(".").append("sectionStartIndex=").append(sectionStartIndex).append(";\n");
                        // sectionSize comes from decideSectionSize rather than from the section
                        // count used for errorOffsetArray.
                        sb.append(gridName).append(".").append("sectionSize=").append(mGrid.getSectionManager().decideSectionSize()).append(";\n");

                        // Goto-end processing is reported once. The flag is written here and
                        // cleared on the model near the end of this function, so the next render
                        // does not repeat it. A form whose isCafeOneEnabled is true also
                        // reinitialises its workspace and content palette.
                        if(mModel.getGotoEndProcessing()){
                            sb.append(gridName).append(".").append("processingGotoEnd").append(" = true;\n");
                            VTForm form = (VTForm)mFormOwner;
                            if(form.isCafeOneEnabled())
                                form.getPRContext().initWorkspaceAndContentPalette();
                        }
                        /*-------------Virtual Freeze Effect---------------*/
                        int colIndex = insertFreezeColData();
                        if(editGridAllowed){
                              sb.append(gridName).append(".").append("freezeEditColIndex").append("=").append(colIndex).append(";\n");
                              if(colIndex != -1) {
                                  sb.append(gridName).append(".").append("isFreezeModeEditGrid").append(" = true;\n");
                             }
                          }else{
                              sb.append(gridName).append(".").append("freezColIndex").append("=").append(colIndex).append(";\n");
                              if (colIndex != -1) {
                                  sb.append(gridName).append(".").append("isFreezeMode").append(" = true;\n");
                                  int columnIndex = insertFreezeStartColIndex();
                                  if(columnIndex != -1)
                                  sb.append(gridName).append(".").append("frozenStartCol").append("=").append(columnIndex).append(";\n");
                              }
                          }
                        // focusOnGrid is set only when this grid is the form's focused control.
                        VTComponent focus = ((VTForm)mFormOwner).getFocusManager().getCurrentFocusedControl();
                        if(mGrid.equals(focus)){
                            sb.append(gridName).append(".focusOnGrid = true;\n");
                        }
                        // Optimize rendering for tree view
                        if(isTreeView){
                            // Tree view asks the client to optimize, after all data and properties
                            // above are in place.
                            sb.append(gridName).append(".").append("optimizeForTreeMode();\n");
                        }
                        
                        // Scroll offsets stored on the server grid are sent as numbers.
                        sb.append(gridName).append(".scrollLeft=").append(mGrid.getScrollLeft()).append(";\n");
                        sb.append(gridName).append(".scrollTop=").append(mGrid.getScrollTop()).append(";\n");
                        if( mGrid.allowCustomizeGrid()){
                            sb.append(gridName).append(".isCustomizationAllowed = true;\n");
                        }
                        // The cursor row is sent as a model index, and only for forms where
                        // isCafeOneEnabled is true.
                        if(((VTForm)mFormOwner).isCafeOneEnabled()){
                            int modelRowIdx = mGrid.getCafeOneCursorRowModelIndex();
                            sb.append(gridName).append(".cafeOneCursorRow =").append(modelRowIdx).append(";\n");
                        }
                        //Virtualization override
                        String gridVirtualMode = JASProperty.getProperty("VIRTUALIZATION", "defaultGrid", "ON").toUpperCase();
                        // An editable model may take the VIRTUALIZATION editGrid setting instead
                        // of defaultGrid (default ON), but only when it reads ON, OFF or VERTICAL
                        // after upper-casing. A value of vertical therefore counts, while a blank
                        // or misspelt value is ignored.
                        if (mModel.isEditable()) {
                            String editGridVirtualMode = JASProperty.getProperty("VIRTUALIZATION", "editGrid", "").toUpperCase();
                            if (editGridVirtualMode.equals("ON") || editGridVirtualMode.equals("OFF") || editGridVirtualMode.equals("VERTICAL")) {
                                gridVirtualMode = editGridVirtualMode;
                            }
                        }
                        // OFF overrides both directions. VERTICAL sets only
                        // overrideHorizontalVirtual, leaving vertical virtualization on, and ON
                        // sets neither.
                        if (gridVirtualMode.equals("OFF")) {
                            sb.append(gridName).append(".").append("overrideVerticalVirtual=true;\n");
                        }
                        if (gridVirtualMode.equals("OFF") || gridVirtualMode.equals("VERTICAL")) {
                            sb.append(gridName).append(".").append("overrideHorizontalVirtual=true;\n");
                        }

                        // Focus script in initFocus form. It is null when the grid is not focused
                        // or no focus applies, and then nothing is added.
                        StringBuffer gridCellFocusScr = getScriptToSetFocusOnGridCell(true);
                        if (null != gridCellFocusScr) {
                            sb.append(gridCellFocusScr);
                        }

                         // render(true) is used only for a VTPCGrid when the request carries
                         // guiChangeOnly=1. Every other case renders fully with render(false).
                         boolean guiChangeOnly = "1".equals(MafletRequestUtils.getParameter(req, "guiChangeOnly"));
                         if (guiChangeOnly && mGrid instanceof VTPCGrid) {
                             sb.append(gridName).append(".render(true);\n");
                         } else {
                             sb.append(gridName).append(".render(false);\n");
                         }
                        if(mModel.getGotoEndProcessing()){
                            mModel.setGotoEndProcessing(false);
                        }
                        sb.append("}\n");
                        sb.append("</SCRIPT>");

                        ((VTForm)mFormOwner).registerDeferJavascript("jdeGridRenderScript"+mGrid.getFullyQualifiedId(),"jdeGridRenderFunction"+mGrid.getFullyQualifiedId()+"()");

                        // Printed after registerDeferJavascript has recorded the script id and the
                        // call jdeGridRenderFunction<id>() for it.
                        out.println(sb.toString());
                    }
                    else
                    {
                            // With the alternative row format, only the template table and its
                            // paging links are printed. None of the script arrays or the client
                            // grid object are produced.
                            insertHTMLGridOverride(req, mLoginEnv, sb, rows, isMultilineHTML);
                            out.println(sb.toString());
                    }
                }
                  finally
                {
                        // Cleared in finally, so a thrown exception does not leave this instance
                        // holding the environment or bundle.
                        mLoginEnv   = null;
                mBundle     = null;
                }
    }

/**
 * Renders a grid into browser-side script and markup: focus, hidden and
 * frozen columns, QBE values, column widths and titles, font tags, and
 * the localized constants table.
 */

    /**
     * Returns the script that sets focus on the current grid cell.
     *
     * @return StringBuffer  the script to set the focus on a cell/row, or null if none is needed
     */
    public StringBuffer getScriptToSetFocusOnGridCell(boolean isInitFocus)
    {
        // no focus script for PSYNC grids
        if (mGrid instanceof VTPSYNC)
            return null;

        // Stays null, and the caller adds nothing, unless this grid is the form's focused control
        // and it is either enabled and editable or its focus point has an x of -1.
        StringBuffer buf = null;

        // get the currentFocus from the grid
        Point ptFocus = null;

        // only when the grid itself is the focused control
        if (mGrid.getFormOwner().getFocusManager().getCurrentFocusedControl() == mGrid)
        {
            // Point x holds a model row and y a model column. The next steps rewrite both in place
            // into section and display coordinates.
            ptFocus = (Point) mGrid.getCurrentFocus(); 
            if ( (mGrid.isEnabled() && mGrid.isEditable()) || 
                (null != ptFocus && (-1 == ptFocus.x) )
            )
            {
                // A missing focus point becomes (-1,-1), so the client still gets a call, with -1
                // passed through both translations.
                if (null == ptFocus)
                    ptFocus = new Point(-1,-1);

                // translate the row into a row of the current section
                ptFocus.x = mGrid.getSectionManager().rowInCurrentSection(ptFocus.x);
                // translate the model column back to the display column
                ptFocus.y = mGrid.convertModelColumnToGridColumn(ptFocus.y);
                buf = new StringBuffer(100);
                // initFocus is used during the initial render and setFocusOnCellCommand otherwise.
                // Both receive (row in section, display column).
                String focusCommand = ( isInitFocus ) ? "initFocus" : "setFocusOnCellCommand";

                // Guarded with typeof so the script does nothing if it runs before the grid
                // variable exists. For example, row 3 and column 2 produce if (typeof jdeGridX !=
                // "undefined") {jdeGridX.initFocus(3,2);}.
                buf.append("if (typeof ").append("jdeGrid").append(mGrid.getFullyQualifiedId()).append(" != \"undefined\") {");
                buf.append("jdeGrid").append(mGrid.getFullyQualifiedId()).append(".").append(focusCommand).append("(");
                buf.append(ptFocus.x + "," + ptFocus.y);
                buf.append(");").append("}");
            }
        }

        return buf;
    }

    /**
     * Writes the script array that flags, per grid column, whether the user
     * has hidden the column (only in interactivity level 2).
     */
    private void insertUserHiddenColsData(StringBuffer buf)
    {
        // One boolean per display column. It is true only for user-hidden columns at interactivity
        // level 2, so at any other level every entry is false.
        int iColCount = mGrid.getGridColumnCount();

        buf.append("var userHideCols").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");
        for (int i = 0; i < iColCount; i++)
        {
            if (i != 0)
                buf.append(",");

            // The loop index is the display column, but the user-hidden test needs the model
            // column.
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            if (mGrid.isColumnHiddenByUserInGridFormat(iModelCol)
                && mFormOwner.getInteractivityLevel() == 2)
            {
                buf.append("true");
            }
            else
            {
                buf.append("false");
            }
        }
        buf.append(");\n");

    }//End of insertUserHiddenColsData method

    /**
     * Writes the script array that flags, per grid column, whether the user
     * has hidden the column as frozen (only in interactivity level 2).
     */
    private void insertUserFrozenHiddenColsData(StringBuffer buf)
    {
        // Same shape as userHideCols, but for columns the user hid while frozen, again only at
        // interactivity level 2.
        int iColCount = mGrid.getGridColumnCount();
        buf.append("var userFreezeHideCols").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");
        for (int i = 0; i < iColCount; i++)
        {
            if (i != 0)
                buf.append(",");

            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            if (mGrid.isColumnFrozenHiddenByUserInGridFormat(iModelCol)
                && mFormOwner.getInteractivityLevel() == 2)
            {
                buf.append("true");
            }
            else
            {
                buf.append("false");
            }
        }
        buf.append(");\n");

    }//End of insertUserFrozenHiddenColsData method
    
	/**
	 * Returns the display index of the first column whose model column has a frozen index other
	 * than -1, or -1 when none does. For example, if display column 2 maps to model 7 with frozen
	 * index 5, the result is 2, not 5 or 7.
	 */
	public int insertFreezeColData()
	{
		int iColCount = mGrid.getGridColumnCount();
		int iFrozenColIdx = -1;
		for (int i = 0; i < iColCount; i++)
		{
			int iModelCol = mGrid.convertGridColumnToModelColumn(i);    
			iFrozenColIdx =  mGrid.getFrozenColIndex(iModelCol);
			if(iFrozenColIdx!=-1)
			{
				// The frozen index itself is discarded; only the display position is kept.
				iFrozenColIdx =i;
				break;				
			}
		}			
		return iFrozenColIdx;	
		
	}
	
	/**
	 * Unlike insertFreezeColData, this returns the value getFrozenStartColIndex gives for the
	 * first column where it is not -1, not a display position. It returns -1 when no column has
	 * one.
	 */
	public int insertFreezeStartColIndex()
	{
		int iColCount = mGrid.getGridColumnCount();
		int iFrozenStartColIndex =-1;
		for (int i = 0; i < iColCount; i++)
		{
			int iModelCol =mGrid.convertGridColumnToModelColumn(i);
			iFrozenStartColIndex =  mGrid.getFrozenStartColIndex(iModelCol);
			if(iFrozenStartColIndex!=-1)
			{	
				break;
			}
		}						
		return iFrozenStartColIndex;		
	}

    /**
     * Declares qbeValues<id> with one quoted, script-escaped string per display column, or null
     * when the model has no QBE row. Masked columns at level 2 are flagged through a pf array
     * attached to it as htmlPostFlags.
     */
    private void insertQBEData(StringBuffer buf)
    {
        boolean bQBETypable = mModel.hasQBE();

        if (bQBETypable)
        {
            int iColCount = mGrid.getGridColumnCount();

            buf.append("var qbeValues").append(mGrid.getFullyQualifiedId()).append(" = ");
            buf.append("new Array(");

            for (int i = 0; i < iColCount; i++)
            {
                if (i != 0)
                    buf.append(",");

                // Escape backslashes, quotes, line breaks and angle brackets to ensure the JavaScript String gets built properly
                String sQBEDiplayValue;

                // Forms of type VTAppRecoveryForm send every QBE value empty.
                if (mFormOwner instanceof VTAppRecoveryForm)
                {
                    sQBEDiplayValue = "";
                }
                else
                {
                    int iModelCol = mGrid.convertGridColumnToModelColumn(i);
    
                    // Columns hidden in the grid format send an empty value but keep their slot,
                    // so indices stay aligned with display columns.
                    if (!mGrid.isColumnVisibleInGridFormat(iModelCol))
                    {
                        sQBEDiplayValue = "";
                    }
                    else
                    {    
                        // get the value to display
                        sQBEDiplayValue = mGrid.getQBERenderDisplayValue(iModelCol);

                        if (sQBEDiplayValue == null)
                            sQBEDiplayValue = "";
                        else
                        {
                            sQBEDiplayValue = sQBEDiplayValue.toString();
                            sQBEDiplayValue = sQBEDiplayValue.trim(); // just do a general cleanup
                            // Backslashes are escaped first so that the backslashes added for
                            // quotes and line breaks are not doubled again. a"b becomes a\"b,
                            // whereas escaping quotes first would give a\\"b, which ends the
                            // string early.
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\\", "\\\\");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\"", "\\\"");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\r", "\\r");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\n", "\\n");
                            // U+2028 and U+2029 are line terminators in script source, so they are
                            // escaped the same way as \n.
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\u2028", "\\u2028");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "\u2029", "\\u2029");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, "<", "\\u003C");
                            sQBEDiplayValue = Statics.replace(sQBEDiplayValue, ">", "\\u003E");
                        }
                    }
                }

                buf.append('"').append(sQBEDiplayValue).append('"');
            }
            buf.append(");\n");

            // Set only when some column is blanked. It decides whether the pf array gets attached
            // to qbeValues.
            boolean bHasBlankedOutQBE = false;

            // flag the columns whose data is masked
            buf.append("var pf =").append("new Array(");

            // pf has one entry per display column. An entry is true for a column visible in the
            // grid format whose data is masked, and only at interactivity level 2.
            for (int i = 0; i < iColCount; i++)
            {
                if (i != 0)
                    buf.append(",");

                int iCol = mGrid.convertGridColumnToModelColumn(i);

                if (mGrid.isColumnVisibleInGridFormat(iCol)
                    && mModel.getColumnInfo(iCol).isDataMasked()
                    && mFormOwner.getInteractivityLevel() == 2)
                {
                    // blank out the details of this column...
                    buf.append("true");
                    bHasBlankedOutQBE = true;
                }
                else
                {
                    buf.append("false");
                }
            }
            buf.append(");\n");

            // The flags are carried on the qbeValues array itself, as its htmlPostFlags property.
            if (bHasBlankedOutQBE)
                buf.append("qbeValues").append(mGrid.getFullyQualifiedId()).append(".htmlPostFlags = pf;\n");
        }
        else
            buf.append("var qbeValues").append(mGrid.getFullyQualifiedId()).append(" = null;\n");
    }


    /**
     * Returns the opening font tags of a cell; row -1 means the column header.
     */
    public static String getCellStartFontString(int row, int col, VTGrid grid)
    {
        // Row -1 selects the column font and any other row the cell font. Util.getFontStartString
        // turns the chosen LogFont into opening tags.
        LogFont logFont = null;
        String fontString = null;
        if (row != -1)
        {
            logFont = grid.getFont(row, col);
        }
        else
            logFont = grid.getColumnFont(col);

        fontString = Util.getFontStartString(logFont );

        return fontString;
    }

    /**
     * Returns the opening font tags of a cell in the 32 form; row -1 means the column header.
     */
    public static String getCellStartFontString32(int row, int col, VTGrid grid)
    {
        // Same font selection as getCellStartFontString, but the tags are built with
        // getFontStartString32 for the HTML 3.2 output.
        LogFont logFont = null;
        String fontString = null;
        if (row != -1)
            logFont = grid.getFont(row, col);
        else
            logFont = grid.getColumnFont(col);
        fontString = Util.getFontStartString32(logFont );
        return fontString;
    }

    /**
     * Returns the opening font tags of a column.
     */
    public static String getColumnFontTag(int col, VTGrid grid)
    {
        // Uses the column font only. It feeds the colFonts array with one opening-tag string per
        // display column.
        LogFont logFont = null;
        String fontString = null;
        logFont = grid.getColumnFont(col );
        fontString = Util.getFontStartString(logFont);
        return fontString;
    }

    /**
     * Returns the closing font tags of a cell; row -1 means the column header.
     */
    public static String getCellEndFontString(int row, int col, VTGrid grid)
    {
        // Builds the closing tags that pair with a cell's opening font tags, in the order u, s, b,
        // i, then FONT. A null font or the face named Default gives an empty string.
        LogFont logfont = null;
        if(row != -1)
        {
            logfont = grid.getFont(row, col);
        }else
        {
            logfont = grid.getColumnFont(col);
        }
        String endFontTag = "";
        if(logfont == null || "Default".equals(logfont.lfFaceName))
        {
            return endFontTag;
        }
        StringBuffer buffer = new StringBuffer();
        if(logfont.isUnderline())
        {
            buffer.append("</u>");
        }
        if(logfont.isStrikeOut())
        {
            buffer.append("</s>");
        }
        if(logfont.isBold())
        {
            buffer.append("</b>");
        }
        if(logfont.isItalic())
        {
            buffer.append("</i>");
        }
        // FONT is closed only if some attribute needed one: a face other than empty, Arial or
        // Helvetica; a color whose three components are all set (not -1); or a height of at least
        // 8 that differs from the default font's height. For example, bold Arial with no color at
        // default height yields just </b>.
        boolean bNameOverride = logfont.lfFaceName.length() != 0 && !"Arial".equals(logfont.lfFaceName) && !"Helvetica".equals(logfont.lfFaceName);
        boolean bColorOverride = logfont.rColor != -1 && logfont.gColor != -1 && logfont.bColor != -1;
        boolean bSizeOverride = logfont.lfHeight >= 8 && logfont.lfHeight != LogFont.DEFAULT_FONT.lfHeight;
        if(bNameOverride || bColorOverride || bSizeOverride)
        {
            buffer.append("</FONT>");
        }
        endFontTag = buffer.toString();
        return endFontTag;
    }

    /**
     * Writes the grid properties variable.
     *
     * @return whether bit 8192 is set in the grid properties
     */
    private boolean insertGridProps(StringBuffer buf, boolean newGrid, boolean inTreeMode)
    {
        // getGridPropsForRendering builds the bit set. From renderHTML4 its two arguments are the
        // edit-grid flag and the multiline flag.
        int gridProps = mGrid.getGridPropsForRendering(newGrid, inTreeMode);
        buf.append("var gridProps").append(mGrid.getFullyQualifiedId()).append("=").append(gridProps).append(";\n");
        // The caller takes the result as its tree-view flag, tested with Util.BitTest against
        // PC_TREEMODE in the value just written.
        return Util.BitTest(gridProps, PC_TREEMODE);
    }

    /**
     * Writes the script array of column widths.
     */
    private void addColumnWidths(StringBuffer buf)
    {
        // Widths are written in display order. A zero width falls back to the width in the model's
        // column info unless the user hid the column (plainly or frozen), so user-hidden columns
        // keep 0.
        int iColCount = mGrid.getGridColumnCount();
        buf.append("var colWidths").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);
            // The stored grid width is tried first, so a width the user changed takes precedence
            // over the model's value.
            int iWidth = mGrid.getColumnWidth(iModelCol);
            if (iWidth == 0 && !mGrid.isColumnHiddenByUserInGridFormat(iModelCol) && !mGrid.isColumnFrozenHiddenByUserInGridFormat(iModelCol))
            {
                // fall back to the width in the model's column info
                iWidth = mModel.getColumnInfo(iModelCol ).getWidth();
            }

            if (i != 0)
                buf.append(",");

            // A script array created from one number, such as new Array(120), would be an empty
            // array of length 120. A single column therefore writes new Array(1); and then stores
            // its width at index 0.
            if ( iColCount == 1 )
            {
                // a single column: create the array with length 1
                buf.append("1);\n");
                // then set the single column width as its element
                buf.append("colWidths").append(mGrid.getFullyQualifiedId()).append("[0] = ").append(iWidth).append(";\n");
            }
            else
                buf.append(iWidth);
        }

        // The normal close is skipped for one column because that branch already closed the array.
        // Zero columns give new Array();.
        if ( iColCount != 1 )
            buf.append(");\n");
    }

    /**
     * Generates XML output for the column names.
     */
    private void addXMLTitles(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();
        buf.append(" <COLTITLES>\n");

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            boolean bVisible = mGrid.isColumnVisibleInGridFormat(iModelCol);

            if (bVisible && mModel.isColumnVisible(iModelCol ) )
            {
                String sColTitle = mGrid.getEncodedColumnName(iModelCol);

                buf.append("  <COL").append(i).append(">");

                if ((sColTitle != null) && (sColTitle.length() > 0))
                {
                    sColTitle = Statics.replace(sColTitle, "\n", " ");
                }

                buf.append(sColTitle);

                buf.append("</COL").append(i).append(">\n");
            }
        }

        buf.append(" </COLTITLES>\n");
    }

    /**
     * Generates JSON output for the column names.
     */
    private void addJSONTitles(StringBuffer buf)
    {   
        // Writes coltitles:{c<display index>:"title",…}, with keys matching the cell keys
        // renderSilent uses. Only columns visible in both the grid format and the model appear,
        // and line breaks in titles become spaces.
        int iColCount = mGrid.getGridColumnCount();
        
        // Tracks the first written title so commas go only between entries, since hidden columns
        // may come first.
        boolean bIsFirst = true;
        
        buf.append("coltitles:{");
        
        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            boolean bVisible = mGrid.isColumnVisibleInGridFormat(iModelCol);

            if (bVisible && mModel.isColumnVisible(iModelCol ) )
            {
                if(!bIsFirst) buf.append(",");
                bIsFirst = false;
                
                String sColTitle = mGrid.getEncodedColumnName(iModelCol);
             
                buf.append("c").append(i).append(":\"");
 
                if ((sColTitle != null) && (sColTitle.length() > 0))
                    sColTitle = Statics.replace(sColTitle, "\n", " ");
 
 
                buf.append(sColTitle).append("\"");
                
            }
        }
        
        buf.append("},");
    }
    
    
    /**
     * Writes the script array of column headings.
     */
    private void addColumnTitles(StringBuffer buf)
    {
        // One quoted heading per display column, hidden ones included, so positions match
        // colProps. Line breaks become <BR> here, while colLabels uses plain spaces.
        buf.append("var colHeads").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");

        int iColCount = mGrid.getGridColumnCount();

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0)
                buf.append(",");

            String sColTitle = mGrid.getEncodedColumnName(iModelCol);

            if ((sColTitle != null) && (sColTitle.length() > 0))
            {
                sColTitle = Statics.replace(sColTitle, "\n", "<BR>");
            }
            buf.append("\"");
            buf.append(sColTitle);
            buf.append("\"");
        }
        buf.append(");\n");
    }
    /**
     * Declares colLabels<id>, holding the titles with line breaks turned into spaces, and the
     * shared constants array of localized strings.
     */
    private void addGridConstants(StringBuffer buf)
    {
        int iColCount = mGrid.getGridColumnCount();
        // the accessibility strings are only added in accessibility mode
        boolean isAccesibilityMode = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().
                                                                        isAccessibilityMode();
      
        buf.append("var colLabels").append(mGrid.getFullyQualifiedId()).append(" = ");
        buf.append("new Array(");

        for (int i = 0; i < iColCount; i++)
        {
            int iModelCol = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0)
                buf.append(",");

            // Every display column gets a label, including hidden ones, so label positions match
            // colProps.
            String sColTitle = mGrid.getEncodedColumnName(iModelCol);

            if ((sColTitle != null) && (sColTitle.length() > 0))
            {
                sColTitle = Statics.replace(sColTitle, "\n", " ");
            }

            buf.append("\""); 
            buf.append(sColTitle);
            buf.append("\"");
        }
        buf.append(");\n");
        
        
        // constants is positional: each entry sits at a fixed index. Inserting or removing an
        // entry shifts every later one, including the accessibility strings added after the
        // checkbox texts.
        buf.append("var constants = ").append("new Array(").append("\"");
    

        buf.append(Util.getBundleString(mBundle, "JH_ROW", "Row"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_COL", "Column"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_CELL_ERROR", "Error on Cell"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_CELL_WARNING", "Warning on Cell"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_SELECT_ALL", "Select all fetched records"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_CLEAR_ALL", "Clear all fetched records"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_DISABLED", "Disabled"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_ATTACHMENT", "Attachment Exists"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "JH_NO_ATTACHMENT", "No Attachment"));
        buf.append("\", \"");
        // This key has an empty default text, unlike its neighbours.
        buf.append(Util.getBundleString(mBundle, "HTML_ATTACHMENT", ""));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "HTML_NEXTROW", "Next Row"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "HTML_EDITROW", "Edit Row"));
        buf.append("\", \"");
        // empty entry
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "PARENT_WITH_SIBLING", "Parent Node With Sibling"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "PARENT_NO_SIBLING", "Parent Node With No Sibling"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "COLLAPSE_ALT_DESC_WITH_LEVEL", "Collapse (Ctrl+Shift+ <---) Level:"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "EXPAND_ALT_DESC_WITH_LEVEL", "Expand (Ctrl+Shift+ -->) Level:"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "LEAF_NODE_LEVEL", "Leaf Node Level"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "CHECK_BOX_SELECTED_ALT_DESC", "Check Box Selected"));
        buf.append("\", \"");
        buf.append(Util.getBundleString(mBundle, "CHECK_BOX_UNSELECTED_ALT_DESC", "Check Box Selection Off"));
              
        // the accessibility strings go at the end of the constants array
        if(isAccesibilityMode)
        {
           
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_SPECIAL_SETTING", "Special Setting : "));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_COLOR_IS", "Color is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_FONT_IS", "Font is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESS_TEXT_DECORATION_IS", "Text Decoration is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_FONT_STYLE_IS", "Font Style is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_FONT_WEIGHT_IS", "Font Weight is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_VA_IS", "Visual Assist is"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JAVA_CALCULATOR", "Calculator"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JAVA_CALENDAR", "Calendar"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_FI", "Form Interconnect"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_UTIME", "UTime"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_VA_HOTKEY", "(F2)"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_TREE_ROOT_NODE", "Root Node :"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_TREE_CHILD_NODE", "Child Node :"));
               buf.append("\", \"");
               buf.append(Util.getBundleString(mBundle, "ACCESSIBILITY_QBE", "QBE"));
              
        }
         
        // Closes the last string and the array, whether or not the accessibility entries were
        // added.
        buf.append("\");\n");
    }


    /**
     * Adds the localized constants for the column menu (hide, freeze, ...) to the grid script.
     * 
     * @param s The target buffer.
     */
    private void addNewGridConstants(StringBuffer s) {
        // newConstants is positional like constants, and the JDEGrid constructor receives it by
        // name.
        s.append("var newConstants = ").append("new Array(").append("\"");
        s.append(Util.getBundleString(mBundle, "JH_HIDE", "Hide"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_UNHIDE", "Unhide"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_FREEZE", "Freeze"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_UNFREEZE", "Unfreeze"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_NOUSERHIDDENCOL", "There is no User Hidden column"));
        s.append("\", \"");

        s.append(Util.getBundleString(mBundle, "JH_FREEZERIGHT", "Cannot Freeze at the right part of the grid"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_FRZEDITGRIDWITHSCROLLING",
                "Please set the horizontal scroll bar to the left most position of the edit grid to use Freeze functionality"));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_MORE", "More..."));
        s.append("\", \"");
        s.append(Util.getBundleString(mBundle, "JH_HOVER", "Hover"));
        s.append("\");\n");
    }

    /**
     * Method addColumnProperties.
     * Client script that writes the column properties (flags, colors, fonts, etc)
     * 
     * @param s
     * @param suppressPopupForm
     *            true to hide every column except the tree column
     * @return attribute bits collected over all columns (2 = check box column, 4 = date column)
     */
    protected int addColumnProperties(StringBuffer s, boolean suppressPopupForm) {
        int colCount = mGrid.getGridColumnCount();
        // Collects bit 2 when any column is a checkbox and bit 4 when any column is a combo box.
        // The value is returned to renderHTML4.
        int colsAttributes = 0;
        boolean isAccessibilityMode = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();

        // colProps holds one flag integer per display column, built from the GRIDCOLPROP bits.
        s.append("var colProps").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);

            int flag = 0;

            //----------------------------------------------------------------------
            // setting column visibility
            //----------------------------------------------------------------------
            if (!mModel.isColumnVisible(modelColIndex)
                    || (!mGrid.isColumnVisibleInGridFormat(modelColIndex))
                    || ((suppressPopupForm) && (i != mGrid.getTreeColIndex()))) {
                // A column is hidden when the model or the grid format hides it, or, in tree view,
                // when it is anything but the tree column's display index.
                flag |= GRIDCOLPROP_HIDDEN;
            }

            //----------------------------------------------------------------------
            // setting the combo box flag for this column if its necessary
            //----------------------------------------------------------------------
            if (colInfo.getVAType() > 0) {
                // Any visual assist type above 0 sets HASVA. Types 1, 2 and 4 each add one more
                // bit, so type 3 carries HASVA alone.
                flag |= GRIDCOLPROP_HASVA;

                if (colInfo.getVAType() == 1) //type 1
                {
                    flag |= GRIDCOLPROP_VACALC;
                }
                else if (colInfo.getVAType() == 2) //type 2
                {
                    flag |= GRIDCOLPROP_VACALN;
                }
                else if (colInfo.getVAType() == 4) //type 4
                {
                    flag |= GRIDCOLPROP_VAUTC;

                    // Type 4 columns also get 0x8000 unless Util.BitTest reports 262144 in their
                    // column option.
                    if (!Util.BitTest(colInfo.getColumnOption(), 262144)) {
                        flag |= 0x8000;
                    }
                }
            }

            //----------------------------------------------------------------------
            // setting the QBE grid disable for this column if its necessary
            //----------------------------------------------------------------------
            if (mModel.hasQBE()) {
                // QBE disabling is recorded only when the model has a QBE row at all.
                if (!mGrid.isQBEColumnEnabled(modelColIndex)) {
                    flag |= GRIDCOLPROP_QBEDISABLED;
                }
            }

            //----------------------------------------------------------------------
            // setting the column enabling for inedit grids if its necessary
            //----------------------------------------------------------------------
            if (!mGrid.isColumnEnabled(modelColIndex)) {
                flag |= GRIDCOLPROP_DISABLED;
            }

            //----------------------------------------------------------------------
            // security-disabled column
            //----------------------------------------------------------------------
            if (colInfo.isSecurityDisableColumn()) {
                flag |= GRIDCOLPROP_SECURITYDISABLE;
            }

            //----------------------------------------------------------------------
            // sorting enable flag
            //----------------------------------------------------------------------
            if (colInfo.isSortable()) {
                flag |= GRIDCOLPROP_SORTABLE;
            }

            //----------------------------------------------------------------------
            // rendering alignment in grids
            //----------------------------------------------------------------------
            if (colInfo.getJustification() == 4) {
                // Justification 4 means right and 2 means center. Any other value leaves the
                // client's default alignment.
                flag |= GRIDCOLPROP_RIGHTJUSTIFY;
            }
            else if (colInfo.getJustification() == 2) {
                flag |= GRIDCOLPROP_CENTERJUSTIFY;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is a CheckBox Column
            //----------------------------------------------------------------------
            if (colInfo.getType() == 2) {
                // Types 2 and 4 take precedence over the hyperlink test, so a checkbox or combo
                // column never gets GRIDCOLPROP_HYPERLINK.
                flag |= GRIDCOLPROP_CHECKBOX;

                // Bit 2 in colsAttributes later triggers the checkbox on and off value arrays.
                colsAttributes |= 2;
            }
            else if (colInfo.getType() == 4) {
                flag |= GRIDCOLPROP_COMBOBOX;

                // Bit 4 marks that some column is a combo box, so callers can test for it in the
                // returned value.
                colsAttributes |= 4;
            }
            else if (colInfo.isHyperlink()) {
                flag |= GRIDCOLPROP_HYPERLINK;
            }

            //----------------------------------------------------------------------
            // detecting if the Column can wrap text.
            //----------------------------------------------------------------------
            if (colInfo.wrapText()) {
                flag |= GRIDCOLPROP_WRAPTEXT;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is required
            //----------------------------------------------------------------------
            if (colInfo.isRequiredEntry()) {
                flag |= GRIDCOLPROP_REQD_ENTRY;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is a icon column
            //----------------------------------------------------------------------
            if (colInfo.isIconColumn()) {
                flag |= GRIDCOLPROP_ICON_DATA;
            }

            //----------------------------------------------------------------------
            // detecting if the Column is columnar formatted image
            //----------------------------------------------------------------------
            if ((colInfo.getDDInfo() != null) && (colInfo.getDDInfo().getType() == DataTypes.EVDT_MATH_NUMERIC))
            {
                // Numeric data dictionary types get bit 0x40000, the value of
                // GRIDCOLPROP_AP_DISABLED.
                flag |= 0x40000;
            }

            //----------------------------------------------------------------------
            // detecting if the Column uses a display mask
            //----------------------------------------------------------------------
            if ((colInfo.getDDInfo() != null) && (colInfo.getDDInfo().getType() == DataTypes.EVDT_STRING)
                    && (colInfo.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))) {
                // Here masking is decided from the data dictionary: a string type whose display
                // rule starts with LMASK.
                flag |= GRIDCOLPROP_DATA_MASKED;
            }

            //----------------------------------------------------------------------
            // take care of hover column in grid data
            //----------------------------------------------------------------------
            OWVirtual vt = (OWVirtual) mFormOwner.getOwClient();
            // The login environment is fetched again for every column. It supplies the popup
            // switches and the form factor.
            LoginEnvironment loginEnv = vt.getLoginEnvironment();

            // don't provide hover information for modal forms
            boolean hover = false;

            // Hover needs all four of these: a non-modal form, a column that is hover-personalized
            // or has a popup, popups not disabled by the user, and popups enabled by the system.
            if (mFormOwner.isModalDisplay() == false) {
                boolean isPersonalized = colInfo.isHoverEnabled(mFormOwner);
                boolean usesHover = isPersonalized || colInfo.isPopupAssociated();

                hover = (usesHover && !loginEnv.isUserPopupDisabled() && loginEnv.isSysPopupEnabled());
            }

            if (hover) {
                flag |= GRIDCOLPROP_SHOW_POPUP;
            }

            // On form factor platform 5, numeric and integer columns get 0x800000, the
            // GRIDCOLPROP_NUMBER_INPUT value.
            if (loginEnv.getFormFactor().getPlatform() == 5) {
                if (colInfo.getDDInfo() != null) {
                    switch (colInfo.getDDInfo().getType()) {
                        case DataTypes.EVDT_MATH_NUMERIC:
                        case DataTypes.EVDT_INT:
                            flag |= 0x800000;
                            break;
                    }
                }
            }

            // Auto-Suggest Functionality
            if (isAutoSuggestEnabled(colInfo) || isDropDownEnabled(colInfo)) {
                // Either auto-suggest or a dropdown sets the enabled bit. A dropdown then takes
                // precedence, and only non-dropdown columns are checked for the hot-key bit.
                flag |= GRIDCOLPROP_AUTO_SUGGEST_ENABLED;

                if (isDropDownEnabled(colInfo)) {
                    flag |= GRIDCOLPROP_DROPDOWN_ENABLED;
                }
                else if (isAutoSuggestHotKeyRequired(colInfo)) {
                    flag |= GRIDCOLPROP_AUTO_SUGGEST_HOTKEY_REQUIRED;
                }
            }

            // Same one-column handling as addColumnWidths: new Array(1); followed by
            // colProps<id>[0] = flag.
            if (colCount == 1) {
                s.append("1");
                s.append(");\n");
                s.append("colProps").append(mGrid.getFullyQualifiedId()).append("[0] = ").append(flag).append(";\n");
            }
            else {
                s.append(flag);
            }
        }

        if (colCount != 1) {
            s.append(");\n");
        }

        //---------------------------------------------------------------
        // writing the array of column values maxLength
        //---------------------------------------------------------------
        if ((!mModel.isEditable()) && (!mModel.hasQBE())) {
            // disabled editable grid
            s.append("var colMaxLen").append(mGrid.getFullyQualifiedId()).append(" = null;");
        }
        else {
            // colMaxLen gets each column's display length when the model is editable or has QBE;
            // otherwise it is null.
            s.append("var colMaxLen").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

            for (int i = 0; i < colCount; i++) {
                int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

                if (i != 0) {
                    s.append(",");
                }

                ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);

                if (colCount == 1) {
                    s.append("1");
                    s.append(");\n");
                    s.append("colMaxLen").append(mGrid.getFullyQualifiedId()).append("[0] = ").append(OWFormatValidator.CalculateDisplayLength(colInfo.getDDInfo(), false)).append(";\n");
                }
                else {
                    s.append(OWFormatValidator.CalculateDisplayLength(colInfo.getDDInfo(), false));
                }
            }

            if (colCount != 1) {
                s.append(");\n");
            }
        }

        // colColors holds one hex string per display column, or an empty string when the column
        // has no background color.
        s.append("var colColors").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            Color color = mGrid.getColumnBackgroundColor(modelColIndex);

            s.append('"');

            if (color != null) {
                s.append(Statics.convertColorToHexString(color));
            }

            s.append('"');
        }

        s.append(");\n");

        //---------------------------------------------------------------
        // writing the array of minimum input characters for AutoSuggest
        //---------------------------------------------------------------

        s.append("var autoSuggestMinChars").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);

            if (i != 0) {
                s.append(",");
            }

            // Minimum characters before suggestions: 0 when there is no cache or feature, 1 for a
            // UDC dropdown, otherwise the feature's own setting.
            s.append(getAutoSuggestMinCharacters(colInfo));
        }

        s.append(");\n");

        String colorName = null;

        // colColorName gives color names in accessibility mode. A column with no color gets an
        // empty string.
        if (isAccessibilityMode) {
            s.append("var colColorName").append(mGrid.getFullyQualifiedId()).append(" = new Array(");

            for (int i = 0; i < colCount; i++) {
                int modelColIndex = mGrid.convertGridColumnToModelColumn(i);
                if (i != 0) {
                    s.append(",");
                }
                Color color = mGrid.getColumnBackgroundColor(modelColIndex);

                s.append('"');
                if (null != color) {

                    colorName = color.getColorName();
                    s.append(colorName);

                }
                s.append('"');
            }
            s.append(");\n");
        }

        s.append("var colFonts").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            s.append('"');
            // The font tag is placed in double quotes exactly as getColumnFontTag returns it.
            s.append(getColumnFontTag(modelColIndex, mGrid));
            s.append('"');
        }

        s.append(");\n");

        // check box columns present
        if ((colsAttributes & 2) == 2) {
            // Value arrays are written only when a checkbox column exists, which matches
            // renderHTML4's test of bit 2 before attaching them to the client grid.
            insertCheckBoxOnOffValues(s, colCount);
        }

        return colsAttributes;
    }

    /**
     * Declares colCheckOn<id> and colCheckOff<id>: the on and off values of each checkbox column,
     * and null for other columns. A double quote in a value becomes &quot;.
     */
    private void insertCheckBoxOnOffValues(StringBuffer s, int colCount) {
        // pass the Grid DataType Check Box on values
        s.append("var colCheckOn").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);
            if (colInfo.getType() == 2) {
                String onValue = mModel.getColumnInfo(modelColIndex).getOnValue().toString();
                s.append("\"");
                // The quote is turned into &quot; so that it cannot end the string literal.
                s.append(Statics.replace(onValue, "\"", "&quot;"));
                s.append("\"");
            }
            else {
                s.append("null");
            }
        }
        s.append(");\n");

        // pass the Grid DataType Check Box off values
        s.append("var colCheckOff").append(mGrid.getFullyQualifiedId()).append(" = ").append("new Array(");

        for (int i = 0; i < colCount; i++) {
            int modelColIndex = mGrid.convertGridColumnToModelColumn(i);

            if (i != 0) {
                s.append(",");
            }

            ColumnInfo colInfo = mModel.getColumnInfo(modelColIndex);
            if (colInfo.getType() == 2) {
                String offValue = mModel.getColumnInfo(modelColIndex).getOffValue().toString();
                s.append("\"");
                s.append(Statics.replace(offValue, "\"", "&quot;"));
                s.append("\"");
            }
            else {
                s.append("null");
            }
        }
        s.append(");\n");
    }

    /**
     * The following function send the combobox data to the client
     * 
     * @param s
     * @param row
     * @param col
     * @param skipPipes
     *            false to write the data as script arrays, true to write it with pipe separators
     */
    public void insertComboBoxData(StringBuffer s, int row, int col, boolean skipPipes) {
        // Writes a combo cell as three parts: the selected index, the display texts and the keys.
        // In script form: new Array("1",new Array("A","B"),new Array("x","y")). The same data in
        // pipe form: 1=||=A=|=B=||=x=|=y.
        int i = 0;
        int selIndex = -1;
        final String EXTERNAL_PIPE = "=||=";
        final String INTERNAL_PIPE = "=|=";
        ArrayList display = new ArrayList();

        // A private cell shows a single asterisk entry as wide as the column's display length,
        // with index 0. The key list below still comes from the row's combo model.
        if (mGrid.isGridCellDataPrivate(row, col)) {
            // Grid Cell data is private
            int width = OWFormatValidator.CalculateDisplayLength(mModel.getColumnInfo(col).getDDInfo(), false);
            display.add(Statics.getAsterisk(width));
            selIndex = 0;
        }
        else {
            selIndex = mGrid.getECBSelectedIndexAt(row, col);
            mGrid.getComboBoxItemData(row, col, display);
        }

        // count is taken after the list is filled, so a private cell has exactly one display
        // entry.
        int count = display.size();

        if (!skipPipes) {
            s.append("new Array(").append("\"");
        }

        // Append the selected index to the first column
        s.append(selIndex);

        if (!skipPipes) {
            s.append("\",");
        }

        // Write the beginning of the display values array
        if (!skipPipes) {
            s.append("new Array(");
        }
        else {
            s.append(EXTERNAL_PIPE);
        }

        for (i = 0; i < count; i++) {
            if (i != 0) {
                if (!skipPipes) {
                    s.append(",");
                }
                else {
                    s.append(INTERNAL_PIPE);
                }
            }

            // Trailing blanks are stripped from each display text before any escaping.
            String item = Statics.stripTrailingBlanks(display.get(i).toString());

            if (!skipPipes) {
                // modify the ecb string that can be inserted into the html file
                // check for \ and "

                item = Statics.replace(item, "\\", "\\\\");
                item = Statics.replace(item, "\"", "\\\"");

                // check for </script>
                item = HTMLEncoder.escapeEndTag(item, "</script>");
            }

            // check for CR LF, tab, form feed and backspace.
            item = Statics.replace(item, "\r\n", " ");
            // Tabs, form feeds and backspaces become spaces in both forms. In pipe form this keeps
            // items from clashing with the tab separators that renderGridRowData places between
            // cells.
            item = Statics.replace(item, "\t", " ");
            item = Statics.replace(item, "\f", " ");
            item = Statics.replace(item, "\b", " ");

            if (!skipPipes) {
                s.append("\"");
            }

            s.append(item);

            if (!skipPipes) {
                s.append("\"");
            }
        }

        if (!skipPipes) {
            s.append("),");
        }

        // Write the beginning of the second array
        // (values that the javascript send back)
        if (!skipPipes) {
            s.append("new Array(");
        }
        else {
            s.append(EXTERNAL_PIPE);
        }

        // Keys come from the row's own combo model for this column, so their count can differ from
        // the display list, e.g. for private cells.
        JDEComboBoxModel ecbm = mModel.getRow(row).getECBModel(col);

        for (i = 0; i < ecbm.getSize(); i++) {
            if (i != 0) {
                if (!skipPipes) {
                    s.append(",");
                }
                else {
                    s.append(INTERNAL_PIPE);
                }
            }

            String temp = "";

            try {
                // A key that throws ComboBoxException is sent as an empty string, so the key list
                // keeps one entry per index.
                temp = ecbm.getKeyAtIndex(i).toString();

                // escape the special characters
                temp = Statics.replace(temp, "\\", "\\\\");
                // Keys escape backslash and quote in both forms, while display texts are escaped
                // only in script form.
                temp = Statics.replace(temp, "\"", "\\\"");
            }
            catch (ComboBoxException ce) {
                // do nothing
            }

            if (!skipPipes) {
                s.append("\"");
            }

            s.append(temp);

            if (!skipPipes) {
                s.append("\"");
            }
        }

        if (!skipPipes) {
            // Closes the key array and the outer array. Pipe form has no closing marker.
            s.append("))");
        }
    }

    /** 
     * Writes the sparse matrix of cell names used for accessibility
     * as client side script.
     * @param s StringBuffer to hold the client side script.
     * @param cells map from grid cell (row, column) to cell name.
     * @param rowStart number of the first row of data in the file 
     *              (0 unless scrolled down).
     * @param rowEnd number of the last row in the file.
     */

    protected void insertCellSparseMatricesForAccess(StringBuffer s, HashMap cells,
            int rowStart, int rowEnd) {
        // Declares orCN<id>, the accessibility color names, as one inner array per row from
        // rowStart to rowEnd. An empty map gives a bare empty array.
        if (cells.isEmpty()) {
            s.append("var orCN").append(mGrid.getFullyQualifiedId()).append("= new Array();\n");
        }
        else {
            // for each row in the data, set up an array 
            s.append("var orCN").append(mGrid.getFullyQualifiedId()).append("= new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array()");
            }

            s.append(");\n");

            // for cells with data, set the value
            Iterator it = cells.keySet().iterator();

            // Each key is a Point(model row, display column), stored at [row - rowStart][column].
            // With rowStart 50, point (52,3) and name Red, the output is orCN<id>[2][3]='Red';.
            while (it.hasNext()) {
                Point p = (Point) it.next();
                s.append("orCN").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]='").append(cells.get(p)).append("';");
            }

            s.append('\n');
        }
    }

    /** 
     * Writes the sparse matrices of cell color, font and property
     * overrides as client side script.
     * @param s StringBuffer to hold the client side script.
     * @param colors color array which maps grid cells to colors.
     * @param fonts font array which maps grid cells to fonts.
     * @param props properties array which maps grid cells to user-defined
     *              values in cell delegates.
     * @param rowStart number of the first row of data in the file 
     *              (0 unless scrolled down).
     * @param rowEnd number of the last row in the file.
     */

    protected void insertCellSparseMatrices(StringBuffer s, HashMap colors,
            HashMap fonts, HashMap props, int rowStart, int rowEnd) {
        // Each of orC, orF and orP gets one inner array per row in the range, even rows without
        // overrides. An empty map gives a bare empty array instead.
        if (!colors.isEmpty()) {
            // For each row in the data set up an array
            s.append("var orC").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array(").append(")");
            }

            s.append(");\n");

            // For rows with data add the colors array
            Iterator it = colors.keySet().iterator();

            // Colors are hex strings, or empty strings, in single quotes, placed at [model row -
            // rowStart][display column].
            while (it.hasNext()) {
                Point p = (Point) it.next();
                s.append("orC").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]='").append(colors.get(p)).append("';");
            }

            s.append('\n');
        }
        else {
            s.append("var orC").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(").append(");\n");
        }

        if (!fonts.isEmpty()) {
            // For each row in the data set up an array
            s.append("var orF").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array(").append(")");
            }

            s.append(");\n");

            // For rows with data add the Fonts array
            Iterator it = fonts.keySet().iterator();

            while (it.hasNext()) {
                Point p = (Point) it.next();
                // Font entries are the opening tag strings from getCellStartFontString, in single
                // quotes.
                s.append("orF").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]='").append(fonts.get(p)).append("';");
            }

            s.append('\n');
        }
        else {
            s.append("var orF").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(").append(");\n");
        }

        if (!props.isEmpty()) {
            // For each row in the data set up an array
            s.append("var orP").append(mGrid.getFullyQualifiedId()).append("= ").append("new Array(");

            for (int i = rowStart; i <= rowEnd; i++) {
                if (i != rowStart) {
                    s.append(',');
                }

                s.append("new Array(").append(")");
            }

            s.append(");\n");

            // For rows with data add the Properties array
            Iterator it = props.keySet().iterator();

            while (it.hasNext()) {
                Point p = (Point) it.next();
                // Props values are Integer state codes (1, 2 or 4) written without quotes, so the
                // client gets numbers.
                s.append("orP").append(mGrid.getFullyQualifiedId()).append("[").append(p.x - rowStart).append("][").append(p.y).append(
                        "]=").append(props.get(p)).append(";");
            }

            s.append('\n');
        }
        else {
            s.append("var orP").append(mGrid.getFullyQualifiedId()).append("=").append("new Array(").append(");\n");
        }
    }

    /**
     * If a row is visible, write the row's values as a script array.
     * Otherwise, insert a "null" entry in this row's position and only
     * collect its override properties.
     * 
     * @param colored
     *            map that collects cell color overrides
     * @param fonts
     *            map that collects cell font overrides
     * @param props
     *            map that collects cell property overrides
     */
    protected void insertRowData(StringBuffer s, int i, HashMap colored, HashMap fonts, HashMap props,
            boolean isDemoMode) {
        // Rows hidden from rendering become null in gridData but still contribute override entries
        // to the maps.
        if (!mGrid.isRowVisibleForRendering(i)) {
            s.append("null");

            populateOverrideProperties(i, colored, fonts, props);

            return;
        }

        // If row is visible, add its elements.
        s.append("new Array(");
        // The last argument arrives from renderHTML4 as the tree-view flag and is passed on as
        // hideValues.
        renderGridRowData(s, i, colored, fonts, props, isDemoMode, false);
        s.append(")");
    }

// Renders grid rows, cell overrides and the paging controls as HTML.

	public void renderGridRowData(StringBuffer sbuffer, int row, HashMap colorOverrides, HashMap fontOverrides, HashMap stateOverrides, boolean hideValues, boolean tabDelimited) {
        // Row layout: row props, bitmap name, then one entry per display column. For example,
        // script form gives 1,"blank.gif","A","B" and tab form gives 1\tblank.gif\tA\tB. Combo
        // columns put their nested combo data in their position.
        String cellText;
        // Returns without writing anything for rows hidden from rendering, so such a row sent by
        // generateAsynFrame carries an empty value.
        if(!mGrid.isRowVisibleForRendering(row))
            return;
        String bitmapFileName = mModel.getRow(row).getBitmapFileName();
        // Rows without a bitmap get blank.gif, so every row has an icon entry.
        if(bitmapFileName == null)
            bitmapFileName = "blank.gif";
        // Row props from getRowPropsForRendering always come first in a row.
        sbuffer.append(mGrid.getRowPropsForRendering(row));
        if(!tabDelimited)
            sbuffer.append(',').append('"').append(bitmapFileName).append('"');
        else
            sbuffer.append('\t').append(bitmapFileName);
        int columnCount = mGrid.getGridColumnCount();
        for(int gridColumn = 0; gridColumn < columnCount; gridColumn++)
        {
            int modelColumn = mGrid.convertGridColumnToModelColumn(gridColumn);
            // Type 4 is checked per cell, so combo data is sent even for hidden columns and even
            // when hideValues is set.
            if(mGrid.getColumnType(row, modelColumn) == 4)
            {
                if(!tabDelimited)
                    sbuffer.append(',');
                else
                    sbuffer.append('\t');
                insertComboBoxData(sbuffer, row, modelColumn, tabDelimited);
            } else
            {
                // Hidden columns and hideValues give an empty string but still take a slot, so
                // every row has as many cell entries as there are display columns.
                if(mGrid.isColumnVisibleInGridFormat(modelColumn) && mModel.isColumnVisible(modelColumn) && !hideValues)
                    if(mGrid.isGridCellDataPrivate(row, modelColumn) && !mModel.isIconColumn(modelColumn))
                    {
                        // Private cells become asterisks sized by the display length. Icon columns
                        // keep their value.
                        cellText = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(mModel.getColumnInfo(modelColumn).getDDInfo(), false));
                    } else
                    if(mModel.getColumnInfo(modelColumn).isDataMasked() && !mModel.isIconColumn(modelColumn))
                    {
                        cellText = mGrid.getModelMaskedValueAt(row, modelColumn);
                    } else
                    {
                        String displayValue = mGrid.getModelDisplayValueAt(row, modelColumn);
                        // Script form escapes backslash, then quote, then passes the text through
                        // escapeEndTag for </script>. Tab form skips these steps because
                        // generateAsynFrame HTML-encodes the whole row. Both forms then turn line
                        // breaks and tabs into spaces, which keeps tab form splittable.
                        if(!tabDelimited)
                            displayValue = HTMLEncoder.escapeEndTag(Statics.replace(Statics.replace(displayValue, "\\", "\\\\"), "\"", "\\\""), "</script>");
                        displayValue = Statics.replace(displayValue, "\r\n", " ");
                        displayValue = Statics.replace(displayValue, "\n", " ");
                        displayValue = Statics.replace(displayValue, "\t", " ");
                        cellText = displayValue;
                    }
                else
                    cellText = "";
                if(!tabDelimited)
                    sbuffer.append(',').append('"').append(cellText).append('"');
                else
                    sbuffer.append('\t').append(cellText);
            }
        }

        // Only script form collects overrides. generateAsynFrame passes null maps with tab form,
        // so the maps are never touched there.
        if(!tabDelimited)
            populateOverrideProperties(row, colorOverrides, fontOverrides, stateOverrides);
    }

    /**
     * For each display column, records a cell only where it differs from its column: the color
     * (error or warning color for error levels), the opening font tags, and a state code for
     * private cells or cells whose enabled state differs. Columns hidden in the grid format get no
     * color or font entry, but can still get a state.
     */
    private void populateOverrideProperties(int row, HashMap colorMap, HashMap fontMap, HashMap stateMap)
    {
        int columnCount = mGrid.getGridColumnCount();
        // Declared outside the loop. For a private cell it keeps the previous column's value, but
        // the test below excludes private cells, so that value is never used for them.
        boolean cellEnabled = false;
        for(int gridColumn = 0; gridColumn < columnCount; gridColumn++)
        {
            int modelColumn = mGrid.convertGridColumnToModelColumn(gridColumn);
            int errorLevel = mGrid.getErrorLevel(row, modelColumn);
            Color color;
            // Error level 1 forces the error color, and levels 2 or 3 the warning color. Level 0
            // and any other level use the cell's own background.
            if(errorLevel == 0)
                color = mGrid.getBackgroundColor(row, modelColumn);
            else
            if(errorLevel == 1)
                color = Constants.ERROR_COLOR;
            else
            if(errorLevel == 2 || errorLevel == 3)
                color = Constants.WARNING_COLOR;
            else
                color = mGrid.getBackgroundColor(row, modelColumn);
            Point point = null;
            // Colors are compared with !=, that is by object identity, and recorded only for
            // columns visible in the grid format. A null cell color is stored as an empty string.
            if(color != mGrid.getColumnBackgroundColor(modelColumn) && mGrid.isColumnVisibleInGridFormat(modelColumn))
            {
                // One Point is shared by a cell's color, font and state entries, created by
                // whichever entry comes first. Fonts are compared by identity too.
                point = new Point(row, gridColumn);
                String empty = "";
                if(null != color)
                    colorMap.put(point, Statics.convertColorToHexString(color));
                else
                    colorMap.put(point, empty);
            }
            if(mGrid.getFont(row, modelColumn) != mGrid.getColumnFont(modelColumn) && mGrid.isColumnVisibleInGridFormat(modelColumn))
            {
                if(point == null)
                    point = new Point(row, gridColumn);
                fontMap.put(point, getCellStartFontString(row, modelColumn, mGrid));
            }
            // State codes: 4 = private data, 1 = enabled, 2 = disabled
            if(mModel.isGridCellDataPrivate(row, modelColumn))
            {
                if(point == null)
                    point = new Point(row, gridColumn);
                // Private data takes precedence: such a cell gets state 4 and no enabled-state
                // check.
                stateMap.put(point, new Integer(GCELL_DATA_PRIVATE));
            } else
            {
                cellEnabled = mModel.isCellEnabled(row, modelColumn);
            }
            if(!mModel.isGridCellDataPrivate(row, modelColumn) && cellEnabled != mGrid.isColumnEnabled(modelColumn))
            {
                if(point == null)
                    point = new Point(row, gridColumn);
                // For example, a disabled column with an enabled cell stores 1, and an enabled
                // column with a disabled cell stores 2.
                if(cellEnabled)
                    stateMap.put(point, new Integer(GCELL_ENABLED));
                else
                    stateMap.put(point, new Integer(GCELL_DISABLED));
            }
        }

    }

    /**
     * Records color names for accessibility where a cell's background differs from its column's.
     * Cells with any error level get an empty name, as do cells with no color.
     */
    protected void populateOverridePropertiesForAccess(int row, HashMap colorMap)
    {
        int columnCount = mGrid.getGridColumnCount();
        for(int gridColumn = 0; gridColumn < columnCount; gridColumn++)
        {
            int modelColumn = mGrid.convertGridColumnToModelColumn(gridColumn);
            int errorLevel = mGrid.getErrorLevel(row, modelColumn);
            Color backgroundColor = mGrid.getBackgroundColor(row, modelColumn);
            Point point = null;
            if(backgroundColor != mGrid.getColumnBackgroundColor(modelColumn) && mGrid.isColumnVisibleInGridFormat(modelColumn))
            {
                point = new Point(row, gridColumn);
                String empty = "";
                if(null != backgroundColor)
                {
                    if(errorLevel == 0)
                        colorMap.put(point, backgroundColor.getColorName());
                    else
                        colorMap.put(point, empty);
                } else
                {
                    colorMap.put(point, empty);
                }
            }
        }

    }

    /**
     * Writes a zero-height iframe, named and given the id asynFrame<id>, pointing at a dummy page
     * with the wait message as its title, followed by a hidden div asynWaitMsg that carries the
     * same message.
     */
    private void insertAsynRowFrame(StringBuffer sbuffer)
    {
        MafletResourceUrlBuilder resourceUrlBuilder = getResourceUrlBuilder();
        String waitMessage = Util.getBundleString(mBundle, "JH_BGPROCESSING", "Please wait for background processing to finish..");
        sbuffer.append("<iframe frameborder=0 style=\"position:absolute;left:0;top:0;").append("width:100;height:0;border-width:0\" src='").append(resourceUrlBuilder.createUrl("/share/https_dummy.html").toString() + "' name=asynFrame");
        sbuffer.append(mGrid.getFullyQualifiedId()).append(" ID=asynFrame").append(mGrid.getFullyQualifiedId()).append(" title=\"").append(waitMessage).append("\"").append("><!--4JTidy--></iframe>");
        sbuffer.append("<div ID=asynWaitMsg style=\"display:none;\"><br><B>");
        sbuffer.append(waitMessage);
        sbuffer.append("</B><br><br></div>\n");
    }

    /**
     * Writes the record range and paging buttons. With no visible rows, only the no-record text is
     * written. Otherwise the range, previous and next buttons and, in section mode, a go-to-end
     * button are written, with right-to-left images when the user's layout asks for them.
     */
    public void appendGridScrollOptions(StringBuffer strBuffer, boolean nextPageFlag, int lastRow, LoginEnvironment environment, ResourceBundle bundle, boolean sectionMode){
        int visibleRowCount = mGrid.getVisibleRowCount();
        mGrid.getGridColumnCount();
        String namespace = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getNamespace();
        String mouseOverImage = "";
        MafletResourceUrlBuilder resourceUrlBuilder = getResourceUrlBuilder();
        boolean accessibilityMode = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
        String encodedTitle = mGrid.getFormOwner().getEncodedTitle();
        strBuffer.append("<table border=0 cellspacing=0 cellpadding=0><tr><td class=gridheader>");
        if(visibleRowCount == 0)
        {
            try
            {
                // A missing bundle key is reported on stderr, and the cell simply stays without
                // text.
                strBuffer.append(bundle.getString("HTML_NORECORD"));
            }
            catch(MissingResourceException e)
            {
                System.err.println("Couldn't find resource");
            }
            strBuffer.append("</td></tr></table>");
        } else
        {
            try
            {
                strBuffer.append(bundle.getString("HTML_RECORD"));
            }
            catch(MissingResourceException e)
            {
                System.err.println("Couldn't find resource");
            }
            strBuffer.append("</td>");
            strBuffer.append("<td id=rownumber_gridheader").append(" class=gridheader>");
            // Level 0 shows a page range. For example, grid index 50 and lastRow 100 print 51 -
            // 100.
            if(mFormOwner.getInteractivityLevel() == 0)
            {
                strBuffer.append(mGrid.getGridIndex() + 1);
                strBuffer.append(" - ");
                strBuffer.append(lastRow);
            } else
            {
                // Other levels show either the section dropdown, with "of N" only when there is
                // more than one section, or, when sectionMode is false (as for PC grids through
                // insertHeaderOptions), the plain range from 1 to the renderable row count.
                if(sectionMode)
                {
                    mGrid.getSectionManager().renderSectionDropDown(environment, strBuffer);
                    if(mGrid.getSectionManager().getNumberOfSections() > 1)
                    {
                        strBuffer.append("</td><td class=gridheader>");
                        strBuffer.append(Util.getBundleString(bundle, "JH_OF", "of"));
                        strBuffer.append("&nbsp;");
                        strBuffer.append(mGrid.getVisibleRowCount());
                    }
                } else
                {
                    strBuffer.append(1);
                    strBuffer.append(" - ");
                    strBuffer.append(mGrid.getVisibleRowCountForRendering());
                }
            }
            strBuffer.append("&nbsp;");
            strBuffer.append("</td>");
            // The previous button appears only at level 0. On the first page it is a disabled
            // image without an action.
            if(mFormOwner.getInteractivityLevel() == 0)
            {
                strBuffer.append("<td class=gridheader>");
                StringBuffer previousAltText = new StringBuffer(80);
                previousAltText.append(Util.getBundleString(bundle, "JH_PREVIOUS_50", "Previous"));
                if(accessibilityMode)
                    previousAltText.append(" : ").append(encodedTitle).append(" ").append(Util.getBundleString(bundle, "JH_GRID", "Grid"));
                if(mGrid.getGridIndex() != 0)
                {
                    String previousImage = resourceUrlBuilder.createUrl("/img/moveleft.gif").toString();
                    mouseOverImage = resourceUrlBuilder.createUrl("/img/moveleftmo.gif").toString();
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                    {
                        previousImage = resourceUrlBuilder.createUrl("/img/moveleft_rtl.gif").toString();
                        mouseOverImage = resourceUrlBuilder.createUrl("/img/moveleftmo_rtl.gif").toString();
                    }
                    strBuffer.append(WebGraphicButton.toStringBufferStatic(environment, previousImage, mouseOverImage, "javascript:onClick=JDEDTAFactory.getInstance('" + namespace + "').post('gPP" + mGrid.getFullyQualifiedId() + "')", "ID=PREVIOUS" + mGrid.getFullyQualifiedId(), previousAltText.toString(), "jdehtmlGridUp", null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                }
                else
                {
                    String disabledImage = "";
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveleft-dis_rtl.gif").toString();
                    else
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveleft-dis.gif").toString();
                    strBuffer.append("<IMG src='" + disabledImage + "' alt='" + previousAltText.toString() + "'>");
                }
                strBuffer.append("</td>");
            }
            // The next button needs hasNextPage and either more than one visible row or the
            // next-page flag. A closed result set swaps in the disabled image and drops
            // nextAction.
            if(mGrid.hasNextPage(lastRow, nextPageFlag))
            {
                if(visibleRowCount > 1 || nextPageFlag)
                {
                    strBuffer.append("<td >");
                    StringBuffer nextAltText = new StringBuffer(80);
                    nextAltText.append(Util.getBundleString(bundle, "JH_NEXT_50", "Next"));
                    if(accessibilityMode)
                        nextAltText.append(" : ").append(encodedTitle).append(" ").append(Util.getBundleString(bundle, "JH_GRID", "Grid"));
                    StringBuffer nextAction = new StringBuffer(100);
                    nextAction.append("javascript:JDEDTAFactory.getInstance('").append(namespace).append("').post('gNP").append(mGrid.getFullyQualifiedId()).append("')");
                    String nextImage = resourceUrlBuilder.createUrl("/img/moveright.gif").toString();
                    mouseOverImage = resourceUrlBuilder.createUrl("/img/moverightmo.gif").toString();
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                    {
                        nextImage = resourceUrlBuilder.createUrl("/img/moveright_rtl.gif").toString();
                        mouseOverImage = resourceUrlBuilder.createUrl("/img/moverightmo_rtl.gif").toString();
                    }
                    if(mGrid.isResultSetClosed())
                    {
                        if(environment.getNetManager().getUserPreference().getRtlLayout())
                            nextImage = resourceUrlBuilder.createUrl("/img/moveright-dis_rtl.gif").toString();
                        else
                            nextImage = resourceUrlBuilder.createUrl("/img/moveright-dis.gif").toString();
                        mouseOverImage = nextImage;
                        // nextAction is used only by the button built for non-zero levels. The
                        // level 0 button builds its own post call.
                        nextAction = null;
                    }
                    if(mFormOwner.getInteractivityLevel() == 0)
                        strBuffer.append(WebGraphicButton.toStringBufferStatic(environment, nextImage, mouseOverImage, "javascript:onClick=JDEDTAFactory.getInstance('" + namespace + "').post('gNP" + mGrid.getFullyQualifiedId() + "')", "ID=NEXT" + mGrid.getFullyQualifiedId(), nextAltText.toString(), "jdehtmlGridDown", null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                    else
                        strBuffer.append(WebGraphicButton.toStringBufferStatic((GUIEnvironment)environment.getAttribute("COM_BRIVOZA_GUI_ENV"), nextImage, mouseOverImage, null, " ID=NEXT" + mGrid.getFullyQualifiedId(), nextAltText.toString(), "jdehtmlGridDown", null, WebGraphicButton.TYPE_TOOLBAR, null, null, nextAction, null, null));
                    strBuffer.append("</td>");
                }
            } else
                if(mFormOwner.getInteractivityLevel() == 0)
                {
                    // At level 0 with no next page, a disabled arrow carries the no-more-records
                    // text as its alt text.
                    strBuffer.append("<td >");
                    StringBuffer noMoreAltText = new StringBuffer(80);
                    noMoreAltText.append(Util.getBundleString(bundle, "HTML_NOMORERECORD", "No more records found."));
                    if(accessibilityMode)
                        noMoreAltText.append(" : ").append(encodedTitle).append(" ").append(Util.getBundleString(bundle, "JH_GRID", "Grid"));
                    String disabledImage = "";
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveright-dis_rtl.gif").toString();
                    else
                        disabledImage = resourceUrlBuilder.createUrl("/img/moveright-dis.gif").toString();
                    strBuffer.append("<IMG src='" + disabledImage + "' alt='" + noMoreAltText.toString() + "'>");
                    strBuffer.append("</td>");
                }
            // Go-to-end needs a non-zero level, section mode and goto-end enabled on the model.
            // Because && binds tighter than ||, the button shows when a next page exists, or when
            // there are several sections and this one is not the last.
            if(mFormOwner.getInteractivityLevel() != 0 && sectionMode && mModel.gotoEndEnabled())
            {
                strBuffer.append("<td>");
                mGrid.getSectionManager().getEndIndex();
                if(mGrid.hasNextPage(lastRow, false) || mGrid.getSectionManager().getNumberOfSections() > 1 && !mGrid.getSectionManager().isLastSection())
                {
                    String lastImage = resourceUrlBuilder.createUrl("/img/last.gif").toString();
                    mouseOverImage = resourceUrlBuilder.createUrl("/img/lastmo.gif").toString();
                    if(mGrid.isResultSetClosed())
                    {
                        lastImage = resourceUrlBuilder.createUrl("/img/lastdis.gif").toString();
                        mouseOverImage = lastImage;
                    }
                    // The right-to-left branch replaces the images chosen above, so the closed-set
                    // check is repeated for the right-to-left disabled image.
                    if(environment.getNetManager().getUserPreference().getRtlLayout())
                    {
                        lastImage = resourceUrlBuilder.createUrl("/img/last_rtl.gif").toString();
                        mouseOverImage = resourceUrlBuilder.createUrl("/img/lastmo_rtl.gif").toString();
                        if(mGrid.isResultSetClosed())
                        {
                            lastImage = resourceUrlBuilder.createUrl("/img/lastdis_rtl.gif").toString();
                            mouseOverImage = lastImage;
                        }
                    }
                    String lastLabel = Util.getBundleString(bundle, "JH_LASTSECTION", "Go to end");
                    String lastAction = "javascript:onClick=JDEDTAFactory.getInstance('" + namespace + "').post('gLS" + mGrid.getFullyQualifiedId() + "')";
                    // A closed result set removes the action and reads its label under a different
                    // key.
                    if(mGrid.isResultSetClosed())
                    {
                        lastAction = null;
                        lastLabel = Util.getBundleString(bundle, "JAS_MSG347", "Go to end");
                    }
                    strBuffer.append(WebGraphicButton.toStringBufferStatic(environment, lastImage, mouseOverImage, lastAction, " ID=GOTOLAST" + mGrid.getFullyQualifiedId(), lastLabel.toString(), "jdehtmlGridDown", null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                }
                strBuffer.append("</td>");
            }
            strBuffer.append("</tr></table>");
        }
    }


    /**
     * Writes the toolbar above the grid. The left half holds a copy pad div, the record range and
     * paging from appendGridScrollOptions, and PC tree links. The right half holds customization,
     * export/import or PC tree buttons, and maximize/restore. The second argument goes on as the
     * next-page flag and the third as the last row shown.
     */
    private void insertHeaderOptions(StringBuffer rOutBuff, boolean pViewSortDisabled, int pSortPointAfterColumn) {
        String ns = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getNamespace();
        MafletResourceUrlBuilder lRUB = getResourceUrlBuilder();
        boolean accessibilityMode = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference()
                .isAccessibilityMode();

        rOutBuff.append("<table class=e1gridtoolbar CELLSPACING=0 CELLPADDING=0 id=GridHeader").append(mGrid.getFullyQualifiedId())
                .append(" WIDTH=100%><tr><td class=gridheader>\n");

        // left part of the toolbar: scroll options and tree expand/collapse links
        rOutBuff.append("<table cellpadding=0 cellspacing=0 border=0><tr>\n");

        // Insert a small columns so the controls do not abutt.
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
            rOutBuff.append("<TD align=right");
        else
            rOutBuff.append("<TD align=left");

        // A 2-pixel spacer cell, aligned right in right-to-left layouts.
        rOutBuff.append(" width=2></TD>");

        rOutBuff.append("<TD>");
        rOutBuff.append("<DIV id='copyPadDiv").append(mGrid.getFullyQualifiedId()).append("' style='display: block'");
        if (accessibilityMode)
            rOutBuff.append(" role=\"presentation\" tabIndex=\"-1\"");
        rOutBuff.append("></DIV>");

        rOutBuff.append("</TD>");
        rOutBuff.append("<td ALIGN=center id=jdeGridScrollOptions").append(mGrid.getFullyQualifiedId()).append(">\n");

        boolean pcgrid = false;
        if (mGrid instanceof VTPCGrid)
            pcgrid = true;

        // Section mode is used for every grid except VTPCGrid.
        appendGridScrollOptions(rOutBuff, pViewSortDisabled, pSortPointAfterColumn, mLoginEnv, mBundle, !pcgrid);
        rOutBuff.append("</td>\n");
        // Expand-all and collapse-all links appear only for PC grids whose tree model allows them.
        // In accessibility mode their titles add the form title and the word Grid.
        if (pcgrid && (((VTPCGrid) mGrid).getPCModel().getTreeModel().isExpColAllEnabledByFDA())) {
            rOutBuff.append("<td class=componenttitle>");
            String expandLinkText = Util.getBundleString(mBundle, "JH_EXPALLLINK", "Expand All");
            rOutBuff.append("<A href=\"javascript:GCMH.onPCExpandAll('");
            rOutBuff.append(mGrid.getFullyQualifiedId());
            rOutBuff.append("')\"");
            if (accessibilityMode)
                rOutBuff.append(" title=\"").append(expandLinkText).append(" : ").append(mGrid.getFormOwner()
                        .getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid")).append("\"");
            rOutBuff.append(">").append(expandLinkText).append("</A>&nbsp;|&nbsp;");
            String collapseLinkText = Util.getBundleString(mBundle, "JH_COLALLLINK", "Collapse All");
            rOutBuff.append("<A href=\"javascript:GCMH.onPCCollapseAll('");
            rOutBuff.append(mGrid.getFullyQualifiedId());
            rOutBuff.append("')\"");
            if (accessibilityMode)
                rOutBuff.append(" title=\"").append(collapseLinkText).append(" : ").append(mGrid.getFormOwner()
                        .getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid")).append("\"");
            rOutBuff.append(">").append(collapseLinkText).append("</A>");
            rOutBuff.append("</td>");
        }
        rOutBuff.append("</tr></table></td>");

        // add this cell to end toolbar with alignment to right
        if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
            rOutBuff.append("<td align=left");
        else
            rOutBuff.append("<td align=right");
        rOutBuff.append(" valign=middle>");

        // right part of the toolbar: customize grid, import/export or tree icons, maximize/restore
        rOutBuff.append("<table cellpadding=0 cellspacing=0 border=0><tr>\n");

        if (mGrid.allowCustomizeGrid()) {

            String lleftmode = null;
            String lright = null;
            // Both labels fall back to fixed English texts if either key is missing.
            try {
                lleftmode = Statics.replace(mBundle.getString("HTML_VIEWEXIT"), "&", "");
                lright = mBundle.getString("JH_CUSTOMIZEGRID");
            } catch (MissingResourceException mre) {
                lleftmode = "View";
                lright = "Customize Grid";
            }

            //   set align based on rtl.
            if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
                rOutBuff.append("<td class=componenttitle ALIGN=right>");
            else
                rOutBuff.append("<td class=componenttitle ALIGN=left>");

            // The link calls toolsExitSelected with gridTabOptions<id> and is kept out of the tab
            // order.
            rOutBuff.append("<A TABINDEX=-1 href=\"javascript:toolsExitSelected('gridTabOptions").append(mGrid.getFullyQualifiedId()).append("', '")
                    .append(ns)
                    .append("')\"");
            if (accessibilityMode)
                rOutBuff.append(" title=\"").append(lright).append(" : ")
                        .append(mGrid.getFormOwner().getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid")).append("\"");
            rOutBuff.append(">").append(lright).append("</A>&nbsp;<br>");
            rOutBuff.append("</td>");

            if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
                rOutBuff.append("<td ALIGN=left>\n");
            else
                rOutBuff.append("<td ALIGN=right>\n");
            GridTabFormatModel _fm = mModel.getGridTabFormatModel();

            // Put up a select list if grid has more than 1 tab format OR if that only format
            // is not the dynamic one.
            if ((_fm != null) && _fm.getGridTabFormatCount() > 0
                    && ((_fm.getDynamicFormatIndex() != 0) || _fm.getGridTabFormatCount() != 1)) {
                // Reached when there is at least one format and the set is not just a single
                // dynamic format at index 0. For example, one non-dynamic format, or any two
                // formats, still get the select.
                String gridFormTitle = Util.getBundleString(mBundle, "GRID_COL_DISPLAY",
                        "Grid Column Display");
                if (accessibilityMode) {
                    rOutBuff.append("<LABEL FOR=\"gtab").append(mGrid.getFullyQualifiedId()).
                            append("\" CLASS=\"accessibility\">");
                    rOutBuff.append(gridFormTitle).append(" : ").append(mGrid.getFormOwner().getEncodedTitle())
                            .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
                    rOutBuff.append("</LABEL>");
                }
                // The select switches tabs on change, or on blur in accessibility mode. It is
                // disabled when the grid is disabled under the form.
                rOutBuff.append("<SELECT SIZE=1 NAME=\"gtab").
                        append(mGrid.getFullyQualifiedId()).append("\"");
                rOutBuff.append
                        (" id=\"gtab").append(mGrid.getFullyQualifiedId()).append("\"");
                rOutBuff.append(" class=\"RCUXComboBox");

                // if the tabformat is not selectable (disabled)
                if (mGrid.isDisableOnUnderForm())
                    rOutBuff.append(" RCUXComboBoxDisabled\" disabled");
                else
                    rOutBuff.append("\"");

                // set an onBlur method to switch the grid tab for a11y mode.
                // otherwise resort to onChange.
                if (accessibilityMode)
                    rOutBuff.append(" onblur=GCMH.switchGridTab('").append(mGrid
                            .getFullyQualifiedId());
                else
                    rOutBuff.append(" onChange=GCMH.switchGridTab('").append(mGrid
                            .getFullyQualifiedId());

                rOutBuff.append("',options[selectedIndex].value)>\n");
                int lFormatCount = _fm.getGridTabFormatCount();
                for (int i = 0; i < lFormatCount; i++) {
                    GridTabFormat lGtf = _fm.getGridTabFormat(i);
                    // The dynamic format is not listed, and the default is preselected. A trailing
                    // Show All Columns option has a value equal to the format count and is
                    // selected when no default exists. For example, 3 formats with dynamic 1 and
                    // default 2 give options 0, 2 (selected) and 3.
                    if (i != _fm.getDynamicFormatIndex()) {
                        if (i == _fm.getDefaultFormatIndex()) {
                            rOutBuff.append("<OPTION SELECTED value=\"").append(i).append("\">\n");
                        } else {
                            rOutBuff.append("<OPTION value=\"" + i + "\">");
                        }

                        rOutBuff.append(lGtf.getEncodedTabName());
                        rOutBuff.append("</OPTION>\n");
                    }
                }
                if (_fm.getDefaultFormatIndex() == -1) {
                    rOutBuff.append("<OPTION SELECTED value=\"").append(_fm
                            .getGridTabFormatCount())
                            .append("\">\n");
                } else {
                    rOutBuff.append("<OPTION value=\"").append(_fm.getGridTabFormatCount())
                            .append("\">");
                }

                rOutBuff.append(Util.getBundleString(mBundle, "JH_SHOWALLCOLUMNS", "Show All Columns"));
                rOutBuff.append("</OPTION>\n");
                rOutBuff.append("</SELECT>");
            }
            rOutBuff.append("</td>\n");

            rOutBuff.append("<TD width=10>");

            // save grid format button; it is shown only while a dynamic format is in use.
            if (mGrid.allowCustomizeGrid()) {
                // Save Grid Format: when there are no formats, only a single dynamic one, or no
                // default, saving asks for a name and the button shows only if a dynamic index
                // exists. Otherwise the button shows only while the default format is dynamic.
                boolean lsaveaschange = false;
                String tabname = "";
                String inputTab = "";
                int tbcnt = 0;

                if ((_fm == null) || _fm.getGridTabFormatCount() == 0
                        || ((_fm.getDynamicFormatIndex() == 0) && _fm.getGridTabFormatCount() == 1)
                        || _fm.getDefaultFormatIndex() == -1) {

                    // no usable selected format: saving asks for a new format name.
                    lsaveaschange = true;
                    tabname = Util.getBundleString(mBundle, "JH_FORMAT", "Format");
                    inputTab = Util.getBundleString(mBundle, "JH_ENTERFORMATNAME",
                            "Enter Format Name");
                    if (_fm != null) {
                        tbcnt = _fm.getGridTabFormatCount();
                    }

                    if (_fm != null && _fm.getDynamicFormatIndex() != -1) {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: block'>");

                    } else {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: none'>");

                    }
                }

                else {
                    if (_fm.getGridTabFormat(_fm.getDefaultFormatIndex()).isDynamic()) {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: block'>");
                    } else {
                        rOutBuff.append("<DIV id='saveFmtButton").append(mGrid.getFullyQualifiedId()).append("' style='display: none'>");
                    }
                }

                String letoolimg = getResourceUrlBuilder().createUrl("/img/hc1.gif").toString();
                String letoolimgmo = getResourceUrlBuilder().createUrl("/img/hc1mo.gif").toString();
                // For example, 2 formats with lsaveaschange true give
                // GCMH.saveDynamicGridFormat('<id>',true,'Enter Format Name','Format3'). With
                // lsaveaschange false, tbcnt stays 0, so the last two arguments are '' and '1'.
                String _lldelegate = "javascript:GCMH.saveDynamicGridFormat('" + mGrid.getFullyQualifiedId() + "'," + lsaveaschange + ",'" + inputTab + "','" + tabname + "" + (tbcnt + 1) + "');";
                lright = Util.getBundleString(mBundle, "JH_SAVEGRIDFORMAT", "Save Grid Format");

                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, _lldelegate, null,
                        lright, "jdehtmlImportData", null,
                        WebGraphicButton.TYPE_TOOLBAR, null, null, null));

                // close the div
                rOutBuff.append("</DIV>");

                rOutBuff.append("</TD>");

            }
        }

        // export and import buttons for normal grids
        if (!pcgrid) {
            // Export and import buttons for ordinary grids. Their codes use ActiveX support as the
            // grid-enabled input, the same way renderHTML4 computes them.
            boolean pquirks8x = ApplicationStackObject.isActiveXSupported(mLoginEnv);

            String lTooltip = "";
            String _polemethod = getGridExportCode(pquirks8x, mGrid.allowExportToExcel(), mGrid.allowExportToWord());
            String _polemethodi = getGridImportCode(pquirks8x, mGrid.allowImportFromExcel());

            // no import or export buttons for this browser type and platform
            int _ffBrowser = mLoginEnv.getFormFactor().getBrowserType();
            int _ffPlatform = mLoginEnv.getFormFactor().getPlatform();
            // Browser type 200 on platform 5 gets neither button.
            boolean doNotAllowImpExp = ((_ffBrowser == 200) && (_ffPlatform == 5));

            boolean pShowImp = false;
            boolean pShowExp = false;
            // Export shows when either export option on the grid is allowed; import shows only
            // when import is allowed.
            if ((_polemethod != null) && ((mGrid.allowExportToExcel()) || (mGrid.allowExportToWord())) && (!doNotAllowImpExp)) {
                pShowExp = true;
            }

            if ((_polemethodi != null) && (mGrid.allowImportFromExcel()) && (!doNotAllowImpExp)) {
                pShowImp = true;
            }

            if (pShowExp) {
                lTooltip = Util.getBundleString(mBundle, "JH_EXPORTDATA", "Export Data") + " (" + Util.getBundleString(mBundle, "JH_APPDEFINED_TOOLTIP", "Ctrl + Shift + ") + "E)";
                if (accessibilityMode)
                    lTooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");

                String letoolimg = "/img/export";
                String letoolimgmo = letoolimg + "-mo";
                // The action passes ExportData, followed by the three-digit code and the grid id,
                // to toolsExitSelected, e.g. ExportData<code><id>.
                String _lldelegate = "javascript:toolsExitSelected('ExportData" + _polemethod + mGrid.getFullyQualifiedId() + "', '" + ns + "')";
                rOutBuff.append("<td>");
                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, getResourceUrlBuilder().createUrl(letoolimg + ".gif").toString(),
                        getResourceUrlBuilder().createUrl(letoolimgmo + ".gif").toString(), _lldelegate,
                        null, lTooltip, "jdehtmlExportData", null,
                        WebGraphicButton.TYPE_TOOLBAR, null, null, null));

                rOutBuff.append("</td>");
            }

            if (pShowImp) {
                lTooltip = Util.getBundleString(mBundle, "JH_IMPORTDATA", "Import Data") + " (" + Util.getBundleString(mBundle, "JH_APPDEFINED_TOOLTIP", "Ctrl + Shift + ") + "I)";

                if (accessibilityMode)
                    lTooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");

                String _lldelegate = "javascript:toolsExitSelected('ImportData" + _polemethodi + mGrid.getFullyQualifiedId() + "', '" + ns + "')";
                String letoolimg = getResourceUrlBuilder().createUrl("/img/import.gif").toString();
                String letoolimgmo = getResourceUrlBuilder().createUrl("/img/import-mo.gif").toString();
                rOutBuff.append("<td>");
                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, _lldelegate,
                        null, lTooltip, "jdehtmlImportData", null,
                        WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                rOutBuff.append("</td>");
            }

        } else {
            // PC grids get tree editing buttons instead, each shown only when the tree model or
            // the control options allow it.
            JDEPCControlModel _ccm = ((VTPCGrid) mGrid).getPCModel();
            // Add Indent , Outdent Icons
            if (_ccm.getTreeModel().isIndentOutdentEnabledByFDA()) {
                rOutBuff.append("<td><span id=pcIndent").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderIndentIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");

                rOutBuff.append("<td><span id=pcOutdent").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderOutdentIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");
            }

            // Add Up and Down Icons
            if (_ccm.getTreeModel().isMoveUpDownEnabledByFDA()) {
                rOutBuff.append("<td><span id=pcMvUp").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderMoveUpIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");

                rOutBuff.append("<td><span id=pcMvDown").append(mGrid.getFullyQualifiedId()).append(">");
                rOutBuff.append(renderMoveDownIcon(mLoginEnv, mBundle, _ccm));
                rOutBuff.append("</span></td>");

                rOutBuff.append("<td width=20>&nbsp</td>"); // separator
            }

            // Add Copy, Cut and Paste icons unless disabled by the control options
            String ltooltip;
            // Copy, cut and paste are governed by Util.BitTest on the model's control option:
            // 65536 removes all three, 262144 only copy, and 131072 only cut.
            if (!Util.BitTest(mModel.getControlOption(), 65536)) {
                if (!Util.BitTest(mModel.getControlOption(), 262144)) {
                    ltooltip = Util.getBundleString(mBundle, "JH_COPY", "Copy");
                    if (accessibilityMode)
                        ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                                + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                    rOutBuff.append("<td>");

                    String letoolimg = lRUB.createUrl("/img/copy-small.gif").toString();
                    String letoolimgmo = lRUB.createUrl("/img/copy-smallmo.gif").toString();
                    if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
                        letoolimg = lRUB.createUrl("/img/copy-small_rtl.gif").toString();
                        letoolimgmo = lRUB.createUrl("/img/copy-smallmo_rtl.gif").toString();
                    }

                    String _lldelegate = "javascript:GCMH.onPCCopy('" + mGrid.getFullyQualifiedId() + "')";
                    rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, _lldelegate, null, ltooltip, "pcCopy" + mGrid.getFullyQualifiedId(), null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                    rOutBuff.append("</td>");
                }
                if (!Util.BitTest(mModel.getControlOption(), 131072)) {
                    ltooltip = Util.getBundleString(mBundle, "JH_CUT", "Cut");
                    if (accessibilityMode)
                        ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                                + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                    rOutBuff.append("<td>");
                    rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, lRUB.createUrl("/img/cut.gif").toString(), lRUB.createUrl("/img/cutmo.gif").toString(), "javascript:GCMH.onPCCut('" + mGrid.getFullyQualifiedId() + "')", null, ltooltip, "pcCut" + mGrid.getFullyQualifiedId(), null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                    rOutBuff.append("</td>");
                }

                ltooltip = Util.getBundleString(mBundle, "JH_PASTE", "Paste");
                if (accessibilityMode)
                    ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                {
                    String letoolimg = "";
                    String letoolimgmo = "";
                    String _disletoolimg = "";

                    // Whatever the names suggest, _disletoolimg holds the active paste image and
                    // letoolimg the dimmed one. During drag and drop the active image with a
                    // mouse-over image is used; otherwise the dimmed one is used with none.
                    _disletoolimg = "paste.gif";
                    letoolimg = "pastedis.gif";
                    letoolimgmo = "pastemo.gif";

                    if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
                        _disletoolimg = "paste_rtl.gif";
                        letoolimg = "pastedis_rtl.gif";
                        letoolimgmo = "pastemo_rtl.gif";
                    }

                    rOutBuff.append("<td>");

                    // paste is only active while a drag and drop is in process
                    if (_ccm.getTreeModel().dragDropInProcess()) {
                        letoolimg = lRUB.createUrl("/img/" + _disletoolimg).toString();
                        letoolimgmo = lRUB.createUrl("/img/" + letoolimgmo).toString();
                    } else {
                        letoolimg = lRUB.createUrl("/img/" + letoolimg).toString();
                        letoolimgmo = null;
                    }

                    rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo, "javascript:GCMH.onPCPaste('" + mGrid.getFullyQualifiedId() + "')", null, ltooltip, "pcPaste" + mGrid.getFullyQualifiedId(), null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                }
                // Closes the paste cell opened inside the block above.
                rOutBuff.append("</td>");
            }

            if (_ccm.isLocationIndicatorEnabledByFDA()) {
                ltooltip = Util.getBundleString(mBundle, "JH_LOCATION", "Location Indicator");
                if (accessibilityMode)
                    ltooltip += " : " + mGrid.getFormOwner().getEncodedTitle()
                            + " " + Util.getBundleString(mBundle, "JH_GRID", "Grid");
                String locIcon;
                String locIconMO;
                // The icon reflects the current indicator state. Clicking it posts pcLoc<id>.
                if (_ccm.isLocationIndicatorEnabled()) {
                    locIcon = lRUB.createUrl("/img/loc_on.gif").toString();
                    locIconMO = lRUB.createUrl("/img/loc_onmo.gif").toString();
                } else {
                    locIcon = lRUB.createUrl("/img/loc_off.gif").toString();
                    locIconMO = lRUB.createUrl("/img/loc_offmo.gif").toString();

                }
                rOutBuff.append("<td>");
                rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, locIcon, locIconMO, "javascript:JDEDTAFactory.getInstance('" + ns + "').post('pcLoc" + mGrid.getFullyQualifiedId() + "')", null, ltooltip, "loc" + mGrid.getFullyQualifiedId(), null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
                rOutBuff.append("</td>");
            }
        }

        // maximize or restore button
        rOutBuff.append("<td>");
        StringBuffer tooltipSB = new StringBuffer(80);
        final String letoolimg;
        final String letoolimgmo;

        // The button toggles. A maximized grid shows Restore wired to GCMH.onGridRestore;
        // otherwise it shows Maximize wired to GCMH.onGridMaximize.
        if (mGrid.isMaximized()) {

            tooltipSB.append(Util.getBundleString(mBundle, "JH_RESTORE_GRID_TOOLTIP", "Restore Grid (Alt+R)"));
            if (accessibilityMode)
                tooltipSB.append(" : ").append(mGrid.getFormOwner().getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
            letoolimg = lRUB.createUrl("/owportal/images/restore2.gif").toString();
            letoolimgmo = lRUB.createUrl("/owportal/images/restore2-mo.gif").toString();
            String _lldelegate = "javascript:onClick=GCMH.onGridRestore('" + mGrid
                    .getFullyQualifiedId() + "','" + ns + "')";
            rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo,
                    _lldelegate, null, tooltipSB.toString(),
                    "jdehtmlGridRestore" + mGrid
                            .getFullyQualifiedId(),
                    null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));

        } else {

            tooltipSB.append(Util.getBundleString(mBundle, "JH_MAXIMIZE_GRID_TOOLTIP", "Maximize Grid (Alt+R)"));
            if (accessibilityMode)
                tooltipSB.append(" : ").append(mGrid.getFormOwner().getEncodedTitle())
                        .append(" ").append(Util.getBundleString(mBundle, "JH_GRID", "Grid"));
            letoolimg = lRUB.createUrl("/owportal/images/maximize2.gif").toString();
            letoolimgmo = lRUB.createUrl("/owportal/images/maximize2-mo.gif").toString();
            String _lldelegate = "javascript:onClick=GCMH.onGridMaximize('" + mGrid
                    .getFullyQualifiedId() + "','" + ns + "')";
            rOutBuff.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, letoolimg, letoolimgmo,
                    _lldelegate, null, tooltipSB.toString(),
                    "jdehtmlGridMaximize" + mGrid
                            .getFullyQualifiedId(),
                    null, WebGraphicButton.TYPE_TOOLBAR, null, null, null));
        }
        rOutBuff.append("</td>");

        // Closes the right-half table, its cell, the row and the toolbar table opened at the
        // start.
        rOutBuff.append("</tr></table></td></tr></table>\n");

    }

//------------------------------------------------------------------------------
//
// The VTGridRenderAdaptee renders a GridModel into an HTML Stream.  Basically,
// it takes the VTGrid and renders it out as HTML.
//
//------------------------------------------------------------------------------

    static public String getGridExportCode(boolean gridEnabled,
                                           boolean exportEnabled,
                                           boolean exportHTMLEnabled)
    {
        int returnVal = 0;
    
        // The first bit follows exportEnabled alone. The second needs gridEnabled and
        // exportEnabled, and the third needs gridEnabled and exportHTMLEnabled, whatever the local
        // variable names say.
        boolean _allowRegularGridExport = exportEnabled;
        boolean _allowRegularGridImport = false;
        boolean _allowHTMLGridExport = false;
    
        if (gridEnabled)
        {
            if (exportEnabled)
            {
                _allowRegularGridImport = true;
            }
            if (exportHTMLEnabled)
            {
                _allowHTMLGridExport = true;
            }
        }
    
        if (_allowRegularGridExport)
        {
            returnVal = Util.BitSet(returnVal,1);
        }  
        
        if (_allowRegularGridImport)
        {
            returnVal = Util.BitSet(returnVal,2);
        }  
        
        if (_allowHTMLGridExport)
        {
            returnVal = Util.BitSet(returnVal,4);
        }     
        // The bits, set through Util.BitSet with 1, 2 and 4, are returned as a zero-padded
        // three-digit string.
        return intTo3CharString(returnVal);     
    }

    
    static public String getGridImportCode(boolean gridEnabled,
                                           boolean importEnabled)
    {
        int returnVal = 0;
    
        // The first bit follows importEnabled alone. The second needs gridEnabled as well.
        boolean _allowRegularGridImport = importEnabled;
        boolean _allowEnabledGridImport = false;
    
        if (gridEnabled && importEnabled)
        {
            _allowEnabledGridImport = true;
        }  
        
        if (_allowRegularGridImport)
        {
            returnVal = Util.BitSet(returnVal,1);
        } 
        
        if (_allowEnabledGridImport)
        {
            returnVal = Util.BitSet(returnVal,2);
        } 
        
        return intTo3CharString(returnVal);     
    }

    
    /**
     * Left-pads a number with zeros to three characters: 7 gives 007 and 42 gives 042. More than
     * three characters, e.g. 1000, throws IllegalArgumentException.
     */
    private static String intTo3CharString(int intvalue)
    {
        
        String str = intvalue + "";
        int n = str.length();
        
        if (str.length() > 3)
        {
            throw new IllegalArgumentException("intTo3CharString(" + intvalue +
                                                ")'s parameter is too long");
        }
        for (int i = 0; i < 3 - n; i++)
        {
            str = "0"  + str;
        }
        
        return str;
    }

	//------------------------------------------------------------------------------
	private void insertHTMLGridOverride(MafletRequest mafletRequest, LoginEnvironment loginEnv, StringBuffer buffer, int endRow, boolean noRows)
	//------------------------------------------------------------------------------
	{
		// Fills the alternative row template once per rendered row. %rsel% becomes an opening link
		// that selects the row, %mo% a media object image or nothing, %motext% the encoded media
		// text, and %n% the value of the n-th model-visible column.
		int rows = mGrid.getVisibleRowCount();
		// Counts model columns, not display columns. The template placeholders index only
		// model-visible columns, in model order.
		int columns = mGrid.getModel().getColumnCount();
        String namespace = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getNamespace();

		//
		// cache it
		//
		String template = mGrid.getAlternativeRowFormatString();
		
		// Rendering starts at model row 0 on the first page; on later pages the grid index is
		// converted to a model row.
		int startRow = 0;
		int endSelectionRow = 0;
		if (mGrid.getGridIndex() > 0)
		{
			startRow = mGrid.convertGridRowToModelRow(mGrid.getGridIndex());
		}
	
		if (startRow >= 0)
		{
			// endRow is one past the last grid row, so for example endRow 50 converts grid row 49.
			endSelectionRow = mGrid.convertGridRowToModelRow(endRow-1);
		}
	
		buffer.append("<TABLE CELLSPACING=8 WIDTH=70%>\n");
		
		// A negative start row stops the loop at once.
		for ( int i = startRow ; startRow >= 0 && i <= endSelectionRow ; i++ )
		{	
            // Only the opening anchor is inserted. Its click calls oc with rsel<id>.<model row>.
            String template2 = Statics.replace(template, "%rsel%", "<a href=\"javascript:onClick=oc('"+namespace+"','rsel" +
                                                                mGrid.getFullyQualifiedId() + "."+i+"')\">");
            int row = i;
			if ( mGrid.isRowVisibleForRendering(row) )
			{
				MOInfo moInfo = mGrid.getMOInfo(row);
                // media objects of type 1 give their image by link, those of type 5 by file
                if (moInfo != null && (moInfo.getObjectCount(1) != 0 || moInfo.getObjectCount(5) != 0) )
                {
                    String path;
                    if (moInfo.getObjectCount(1) != 0)
                        path = MOInfo.fixPathURL(((MOObjData) moInfo.getMOObjects(1).get(0)).getLink());
                    else
                        path = MOInfo.fixPathURL(((MOObjData) moInfo.getMOObjects(5).get(0)).getFile());
                    
                    // The container type picks the media object queue name used in the resource
                    // URL.
                    boolean IS_JPDK = ContainerId.Jpdk.equals(mafletRequest.getSession().getContainerId());
                    com.drarirex.e1.container.MafletResourceUrl akUrl = mafletRequest.createResourceUrl(MOInfo.fixMOQueueName(IS_JPDK) + path);
                    VTMediaObjectRenderAdaptee.appendMediaObjectParams(akUrl, mafletRequest, mGrid.getFormOwner().getOwClient(), path);

                    // The first media object of type 1, or else of type 5, is shown as a
                    // 100-pixel-wide image.
                    template2 = Statics.replace(template2, "%mo%", "<img width=100 src=\"" + akUrl.toString() + "\">"); 
                }
                else
                    template2 = Statics.replace(template2, "%mo%", "");
                if (moInfo != null && moInfo.textExists())
                    template2 = Statics.replace(template2, "%motext%", HTMLEncoder.encode(moInfo.getText()));
                else
                    template2 = Statics.replace(template2, "%motext%", "");                    
    

				//
				// Iterate over the columns and place the data onto the grid
				//
				int viewColumn = -1;
				
				for ( int j = 0 ; j < columns ; j++ )
				{
					if(mGrid.getModel().isColumnVisible(j)){
					
					// viewColumn counts only model-visible columns. With model column 0 hidden and
					// columns 1 and 2 visible, %0% gets column 1 and %1% gets column 2.
					viewColumn++;
					
					String objectData = null;

					if( mGrid.getModel().getColumnInfo(j).isDataMasked() && !mGrid.getModel().isIconColumn(j))
						objectData = mGrid.getModelMaskedValueAt(row, j);
					else
						objectData = mGrid.getModelDisplayValueAt(row, j);

					if ( objectData == null )
					{
						template2 = Statics.replace(template2, "%"+viewColumn+"%", "");
					}
					else
					{
						// Values are trimmed and HTML-encoded. A null value clears its
						// placeholder.
						template2 = Statics.replace(template2, "%"+viewColumn+"%", HTMLEncoder.encode(objectData.toString().trim()));
					}
				
				}
				}
				//
				// Append this row HTML to the buffer
				//
				buffer.append("<TR>");
				buffer.append(template2);
				buffer.append("</TR>\n");
			}
		}

		buffer.append("</TABLE>\n");

		// Footer: when there are no visible rows, the no-record text is printed. Otherwise a range
		// with paging links is printed when the page does not end the rows, more fetching is
		// possible, or a custom fetch continues.
		if ( rows == 0 )
		{
			try
			{
				buffer.append(mBundle.getString("HTML_NORECORD"));
            }
            catch (java.util.MissingResourceException mre)
            {
                System.err.println("Couldn't find resource");
            }
		}
        else
        if (endRow < mGrid.getVisibleRowCount() ||
            !mFormOwner.getBusinessView().isLastFetchedOrClosed() && (((com.brivoza.runtime.vtcomponent.form.VTForm)mFormOwner).isDetailRecordFetched()) ||
            !mFormOwner.getBusinessView().isLastFetchedOrClosed() ||
            mFormOwner.getContinueCustomFetch())
		{
			try
			{
				buffer.append(mBundle.getString("HTML_RECORD"));
			}
			catch (java.util.MissingResourceException mre)
			{
				System.err.println("Couldn't find resource");
			}
			buffer.append(" ");
			// For example, grid index 0 and endRow 50 print 1 - 50.
			buffer.append(mGrid.getGridIndex() + 1);
			buffer.append(" - ");
			buffer.append(endRow);
			buffer.append(" ");
				
			if (mGrid.getGridIndex() != 0)
			{
                String tool;
                try 
                {
                     tool = mBundle.getString("JH_PREVIOUS_50");
                }
                catch (java.util.MissingResourceException mre)
                {
                    tool = "Previous";
                    System.err.println("Couldn't find resource");
                }

               buffer.append(((com.brivoza.base.webgui.WebGraphicButton.toStringBufferStatic(loginEnv, 
                                                                               mafletRequest.createResourceUrl("/img/moveleft.gif").toString(), 
                                                                               mafletRequest.createResourceUrl("/img/moveleftmo.gif").toString(), 
                                                                               "javascript:onClick=JDEDTAFactory.getInstance('"+namespace+"').post('gPP" + mGrid.getFullyQualifiedId() + "')", 
                                                                               "ID=PREVIOUS" + mGrid.getFullyQualifiedId(), 
                                                                               tool,
                                                                               "jdehtmlGridUp",
                                                                               null, WebGraphicButton.TYPE_TOOLBAR, null, null, null)))); 
			}
	
			// The next link needs hasNextPage, an open result set, and either more than one row or
			// the noRows flag. It posts through oc, whereas the previous button posts through
			// JDEDTAFactory.
			if (mGrid.hasNextPage(endRow,noRows) && !mGrid.isResultSetClosed() )
			{
				if (mGrid.getGridIndex() != 0)
				{
					buffer.append("&nbsp;");
				}

                if (rows > 1 || noRows)
				{
				    String tool;
				    try
				    {
				        tool = mBundle.getString("JH_NEXT_50");
				    }
				    catch (java.util.MissingResourceException mre)
				    {
				         tool = "Next";
				         System.err.println("Couldn't find resource");
				    }
				    buffer.append(((com.brivoza.base.webgui.WebGraphicButton.toStringBufferStatic(loginEnv,
									mafletRequest.createResourceUrl("/img/moveright.gif").toString(), 
									mafletRequest.createResourceUrl("/img/moverightmo.gif").toString(), 
									"javascript:onClick=oc('"+namespace+"','gNP" + mGrid.getFullyQualifiedId()+"')", 
									"ID=NEXT" + mGrid.getFullyQualifiedId(), 
									tool,
                                    "jdehtmlGridDown",
									null, WebGraphicButton.TYPE_TOOLBAR, null, null, null)))); 
				}
			}
		}
	}

	
	//------------------------------------------------------------------------------
	public void generateAsynFrame(PrintWriter writer, int[] modelRows, String currentFormName)
	//------------------------------------------------------------------------------
	{		
		// Writes a complete HTML page for the hidden frame: form jdeGridSPForm with the current
		// form name and the RID field, then, when the form names match, one asynRowN<i> input per
		// requested row plus the entry row, then a deferred script that calls the parent's
		// GCMH.onSPDataReceived.
		int gridColumnCount = mGrid.getGridColumnCount();	
		StringBuffer b = new StringBuffer(1000);
		
		
		b.append("<html>\n");
		b.append("<body>\n");
		b.append("<form name=jdeGridSPForm>\n");
        String aCurrentFormName = "";
        try
        {
            // Any exception leaves the name empty. Rows are then sent only if the caller passed an
            // empty name too.
            aCurrentFormName =  mGrid.getFormOwner().getAppObjKey().getAppFormOID();
        }
        catch(Exception e ) {} 
        
        b.append("<input type=hidden name=currentFormName value=\"").append(aCurrentFormName).append("\">\n");
        b.append(OutputRenderer.renderRIDField(((OWVirtual)mGrid.getFormOwner().getOwClient()).getLoginEnvironment().getRID())).append("\n");
        
        		
		// Rows are sent only for the form the request names. Otherwise only the callback script
		// runs.
		if (aCurrentFormName.equals(currentFormName))
		{

			// The i in asynRowN<i> and asynRowE<i> is the position in modelRows, not the model row
			// number.
			for (int mr = 0;mr < modelRows.length; mr++)
			{
				int modelRow = modelRows[mr];
				StringBuffer value = new StringBuffer();
                // Tab form with no override maps. The whole row is HTML-encoded below so it fits
                // in a value attribute.
                this.renderGridRowData(value, modelRow, null, null, null, false, true);
			
                
				boolean hasError = false; 
				// determine if there was an error in any of the cells.
				for (int col =0 ; col < gridColumnCount && hasError == false; col++)
				{
					int modelColumn = mGrid.convertGridColumnToModelColumn(col);
					// Stops at the first cell with error level 1. Levels 2 and 3, which get the
					// warning color elsewhere, do not count.
					if ( hasError == false && mGrid.getErrorLevel( modelRow, modelColumn ) == 1)
					hasError = true;
				}

				if (hasError == true)
					b.append("<input type=hidden name=asynRowE").append(mr).append(" value=\"1\">\n");
				b.append("<input type=hidden name=asynRowN").append(mr).append(" value=\"").append(HTMLEncoder.encode(value.toString())).append("\">\n");
			}
			// the entry row of the current page is sent even when it is not selected
			int entryRow = -1;
			// The entry row search starts at the model row of the grid index and stops at grid
			// index + page size, capped at the model row count. For example, index 50, page size
			// 50 and 80 rows give an upper bound of 80.
			int endSelectionRow = mGrid.getGridIndex() + mGrid.getPageSize();
			if ( endSelectionRow > mGrid.getModelRowCount() )
				endSelectionRow = mGrid.getModelRowCount();
			for (int i = mGrid.convertGridRowToModelRow(mGrid.getGridIndex()); i < endSelectionRow; i++)
			{		
				if (mGrid.isEntryRow(i))
				{
					entryRow = i;
					break;
				}
			}
			if (entryRow != -1)
			{
				// The first entry row found is sent under its own names, with its tab-form value.
				b.append("<input type=hidden name=entryRow value=\"").append(entryRow).append("\">\n");
	            int modelRow = entryRow;
	            StringBuffer value = new StringBuffer();
	            this.renderGridRowData(value, modelRow, null, null, null, false, true);
				b.append("<input type=hidden name=entryRowVal value=\"").append(HTMLEncoder.encode(value.toString())).append("\">\n");
			}			
		}
		b.append("<script defer>\n");
		b.append("var parFrm = window.parent;\n");
		// The deferred script tells the parent frame's GCMH that data for this grid id has
		// arrived.
		b.append("parFrm.GCMH.onSPDataReceived('").append(mGrid.getFullyQualifiedId()).append("');\n");
		
		b.append("</script>\n");
		b.append("</form>\n");
		b.append("</body>\n");
		b.append("</html>\n");
		writer.print(b);
	}

	
	//------------------------------------------------------------------------------
	public void renderHTML32(MafletRequest mafletRequest, LoginEnvironment mLoginEnv, PrintWriter writer)
	//------------------------------------------------------------------------------
	{
		
		// Assigns the field. The parameter has the same name and shadows the field for the rest of
		// the method.
		this.mLoginEnv = mLoginEnv;

        try
        {
            mBundle = mGrid.getFormOwner().getOwClient().getBundle();
            boolean noRows = false;
            int rowMod = 0;
            int selectMode = 0;
            int editMode = 0;

            //
            // Get SelectMode, editMode, and background colors.
            //
            GUIEnvironment g = (GUIEnvironment) mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

            // Header and row colors come from the GUI environment stored on the login environment.
            String headerColor = g.getHexColorValue(GUIEnvironment.COLOR_TABLE_HEADER);
            String rowColor = g.getHexColorValue(GUIEnvironment.COLOR_TABLE_CELL);

            // Multi-select models get checkboxes in the row headers; all others get radio buttons.
            if (mModel.isMultiSelect())
                    selectMode = VTGrid.GRIDSELECT_MULTIPLE;
            else 
                    selectMode = VTGrid.GRIDSELECT_SINGLE;

            // editMode is multiline or single-line edit for an enabled editable grid, disabled for
            // an editable model on a disabled grid, and 0 otherwise. It doubles as the iLeading
            // value for the QBE, title and row-header rows.
            if (mModel.isEditable() && mGrid.isEnabled())
            {
    			if (mGrid.isMultilineEdit())
                editMode = VTGrid.GRIDEDIT_MULTILINE;
    			else
    				editMode = VTGrid.GRIDEDIT_SINGLELINE;
            }
            else if (mModel.isEditable())
            {
                editMode = VTGrid.GRIDEDIT_DISABLED;
            }

            //
            // Determine how many rows to render
            //
    		int rows = mGrid.getVisibleRowCount();
            // The focused cell's model row decides which row gets input fields and which row
            // header gets the EOL link.
            int selectedRow = mGrid.mGridFocusManager.getCurrentCellModelRow();
    		// For example, grid index 50, page size 50 and 130 rows give 80 > 50, so endRow
    		// becomes 100; otherwise endRow is the full row count.
    		int endRow = rows;
    		if ( rows-mGrid.getGridIndex() > mGrid.getPageSize())
    			endRow = mGrid.getGridIndex() + mGrid.getPageSize();
    				
            if (noRows) 
            {

    			int count = mModel.getRowCount();           
    			if (count == 0 || 
    				(mModel.getRow(count-1).isEntryRow() == false || mModel.isRowVisible(count-1)))
    			{
    			endRow = mGrid.getPageSize() + mGrid.getGridIndex();
    			}
            }

            // If we are using the alternative row format, then we shouldn't be adding
            // any of the grid decoration.  Later on, there is a check to render either
            // the original grid html, or the new alternative
            if (!mGrid.isUseAlternativeRowFormat())
            {
                //
                // Switch to the pervasive tab format, if there is a valid one
                //
                com.brivoza.runtime.model.grid.GridTabFormatModel gridTabFormatModel = mModel.getGridTabFormatModel();
                // A valid pervasive format is switched in on the model before any headers are
                // written, so titles, QBE and rows all use it.
                if (gridTabFormatModel != null && gridTabFormatModel.getGridTabFormatCount() > 0) {
                    if (gridTabFormatModel.getPervasiveFormatIndex() >= 0 &&
                            gridTabFormatModel.getPervasiveFormatIndex() < gridTabFormatModel.getGridTabFormatCount()) {
                        gridTabFormatModel.switchGridTabFormat(gridTabFormatModel.getPervasiveFormatIndex());
                    }
                }

                // Output order: table start, paging row, QBE row, title row, then one row per
                // rendered model row, and the table end.
                startGridBorderHTML32(writer);
                insertGridScrollOptionsHTML32(writer, noRows, endRow);
                insertQBEHTML32(writer, editMode);
                addColumnTitlesHTML32(writer, headerColor, editMode);
            }

			if (mGrid.isUseAlternativeRowFormat())
			{
				//
				// When this flag is set, a replacement HTML template is produced per row
				//				
				StringBuffer buffer = new StringBuffer(100);
				// Alternative format output replaces the table entirely.
				this.insertHTMLGridOverride(mafletRequest, mLoginEnv, buffer, endRow, noRows);
				writer.println(buffer.toString());
			}
            //
            // Loop over all rows for this fetch and display them to the output stream
            //
            else
            {

                boolean insertingEntryRow = false;

                VTComponent current = ((VTForm)mFormOwner).getFocusManager().getCurrentFocusedControl();

                //
                // Determine if an entry row is being inserted
                //
                if (current != null && current instanceof VTGrid)
                    insertingEntryRow = false;
                else if (((VTForm)mFormOwner).hasEventRules(mGrid.getIDObject(), 1565))
                {
                    insertingEntryRow = true;
                }
                else if (mModel.isEditable() && mGrid.isEnabled() && selectedRow == -1 && !noRows)
                {
                    insertingEntryRow = true;
                }
                // gridCheckClick is defined once, before the rows whose editable checkboxes call
                // it.
                addCheckBoxScriptHTML32(writer);
				int currentModelRow = -1;
				// Rows run from the model row of the grid index to the model row of endRow - 1,
				// inclusive.
				int startRow = mGrid.convertGridRowToModelRow(mGrid.getGridIndex());
			
				if (startRow >= 0)
				{
					currentModelRow = mGrid.convertGridRowToModelRow(endRow-1);
				}
				for ( int i = startRow ; startRow >= 0 && i <= currentModelRow ; i++ )
                {
                    int row = i;
                    if ( mGrid.isRowVisibleForRendering(row) )
                    {
                        //
                        // Render the row header first (it contains the image cell)
                        //
                        String bitmapFileName;
        
                        // Model bitmaps are used only for existing rows; anything else gets
                        // /img/blank.gif, a path that insertRowHeaderHTML32 turns into a resource
                        // URL.
                        if (i < mGrid.getModelRowCount() )
                        {
                            bitmapFileName = mModel.getRow(i).getBitmapFileName();
                        }
                        else
                        {
                            bitmapFileName = null;
                        }
                        if (bitmapFileName == null)
                            bitmapFileName = "/img/blank.gif";
                        // The arguments line up as iRS = selectMode, iLastRow = the selected row
                        // and iLeading = editMode.
                        insertRowHeaderHTML32(writer, i, bitmapFileName, selectMode,
                                                selectedRow, editMode, insertingEntryRow, rowColor);
        
                        //
                        // Render the editable row
                        //
                        insertGridRowHTML32(writer, i, editMode, insertingEntryRow, noRows);
                        // Closes the row that insertRowHeaderHTML32 opened.
                        writer.println("</TR>");
                    }
                }
                finishGridBorderHTML32(writer);
            }
        }
        finally
        {
            this.mLoginEnv = null;
            mBundle = null;
        }
	}


	//------------------------------------------------------------------------------
	private void insertGridScrollOptionsHTML32(PrintWriter writer, boolean noRows, int endRow)
	//------------------------------------------------------------------------------
	{
		int rows = mGrid.getVisibleRowCount();
		int columns = mGrid.getGridColumnCount();

		writer.print("<TR BGCOLOR='#BCD5EA'><TD COLSPAN=");
		// The paging row spans the display columns plus two extra cells.
		writer.print(columns + 2);
		writer.print("><FONT COLOR=BLACK><B>&nbsp;&nbsp;");

		if ( rows != 0 )
		{
			// When the grid index equals the visible row count, the no-more text is printed with a
			// previous link.
			if ( mGrid.getGridIndex() == rows )
			{
				writer.print(Util.getBundleString(mBundle, "HTML_NOMORERECORD","No More Records Found"));
                // These links call oc with one argument, unlike the two-argument form with a
                // namespace used elsewhere.
                writer.print("<A HREF=\"javascript:onClick=oc('gPP" + mGrid.getFullyQualifiedId() +
								"')\"><FONT COLOR='#2E558C'>");
				writer.print(Util.getBundleString(mBundle, "JH_PREVIOUS_50", "Previous"));
				writer.print("</FONT></A>");
			}
            else
            if (mGrid.getGridIndex() != 0 || endRow != mGrid.getVisibleRowCount() ||
                noRows ||
                !mFormOwner.getBusinessView().isLastFetchedOrClosed() || 
                mFormOwner.getContinueCustomFetch())
            {
                // The range shows when the page is not the only one, when noRows is set, or when
                // more data can be fetched. A single complete page with nothing left shows no
                // text.
                writer.print(Util.getBundleString(mBundle, "HTML_RECORD","Records"));
                writer.print(" ");
                writer.print(mGrid.getGridIndex() + 1);
                writer.print(" - ");
                writer.print(endRow);
                writer.print(" ");
                if ( mGrid.getGridIndex() != 0 )
                {
                    writer.print("<A HREF=\"javascript:onClick=oc('gPP" + mGrid.getFullyQualifiedId() +
                                    "')\"><FONT COLOR='#2E558C'>");
                    writer.print(Util.getBundleString(mBundle, "JH_PREVIOUS_50", "Previous"));
                    writer.print("</FONT></A>");
                }

                // The next link needs hasNextPage, an open result set, and either more than one
                // row or noRows. A slash separates it from Previous.
                if (mGrid.hasNextPage(endRow,noRows) && !mGrid.isResultSetClosed() )
                {
                    if ( mGrid.getGridIndex() != 0 )
                    {
                        writer.print(" / ");
                    }
            	    if (rows > 1 || noRows)
                    {
            	        writer.print("<A HREF=\"javascript:onClick=oc('gNP" + mGrid.getFullyQualifiedId() +
                                     "')\"><FONT COLOR='#2E558C'>");
                        writer.print(Util.getBundleString(mBundle, "JH_NEXT_50", "Next"));
                        writer.println("..</FONT></A>");
                    }
                }
            }
		}
		else
		{
			writer.print(Util.getBundleString(mBundle, "HTML_NORECORD","No Records Found"));
		}

		writer.println("</B></FONT></TD></TR>");
	}

	//------------------------------------------------------------------------------
	private void startGridBorderHTML32(PrintWriter writer)
	//------------------------------------------------------------------------------
	{
        writer.print("<TABLE VALIGN=TOP border=\'1px\' bordercolor=\'#D1D3DA\' CELLPADDING=1 CELLSPACING=0>");
	}

	//------------------------------------------------------------------------------
	private void finishGridBorderHTML32(PrintWriter writer)
	//------------------------------------------------------------------------------
	{
		writer.println("</TABLE>");
	}	

/**
 * Renders the HTML 3.2 form of a VTGrid.
 */

    /**
     * Insert the components for the QBE line
     * 
     * @param s
     * @param iLeading
     */
    private void insertQBEHTML32(PrintWriter s, int iLeading) {
        // Writes the QBE row only when the model has QBE: leading cells that match the row
        // headers, then the tree column, then every other display column.
        if (mModel.hasQBE()) {
            s.println("<TR VALIGN=TOP BGCOLOR='#EDF6FF'>"); // start off the
            // row
            // Add the row selection column
            if (!mGrid.isHideRowSelector()) {
                // Two cells when row labels show (selector and icon), one otherwise, matching the
                // title row and the row headers.
                if (!mModel.hideRowLabels()) {
                    s.print("<TD colspan=2>&nbsp;</TD>");
                } else {
                    s.println("<TD>&nbsp;</TD>");
                }

            }
            // An editMode of 1 or more adds a blank cell that matches the link cell in the row
            // headers.
            if (iLeading >= 1) {
                s.print("<TD>&nbsp;</TD>");
            }
            final int columns = mGrid.getGridColumnCount();
            // treeLoop, NodeName column
            if (mGrid.getTreeColIndex() >= 0) {
                // The tree column comes first in every HTML 3.2 row, so the loop below skips its
                // index.
                insertQBEHTML32(s, true, mGrid.getTreeColIndex());
            }
            // Print the QBE fields
            for (int c = 0; c < columns; c++) {
                if (c != mGrid.getTreeColIndex()) {
                    insertQBEHTML32(s, false, c);
                }
            }
            s.println("</TR>");
        }
    }

    /**
     * Adds an individual QBE cell
     * 
     * @param s
     * @param isTreeColumn a boolean
     * @param c
     */
    private void insertQBEHTML32(PrintWriter s, boolean isTreeColumn, int c) {
        // c is a gridColumn, not modelColumn
        int ic = mGrid.convertGridColumnToModelColumn(c);
        // Zero-width and model-hidden columns are skipped, except the tree column, which always
        // gets a cell.
        int iWidth = mGrid.getColumnWidth(ic);
        // The tree column is always written, even when hidden
        if ((!mModel.isColumnVisible(ic) || iWidth <= 0) && !isTreeColumn) {
            return;
        }
        final ColumnInfo info = mModel.getColumnInfo(ic);
        final byte vaType = info.getVAType();

        // Make room for the visual assist button
        if (vaType == 3) {
            // Visual assist type 3 reserves 17 pixels for its button and keeps at least 16: 100
            // becomes 83, while 30 drops to 13 and is raised to 16.
            iWidth -= 17;
            if (iWidth <= 16) {
                iWidth = 16;
            }
        }

        int iMax = OWFormatValidator.CalculateDisplayLength(info.getDDInfo(),
                true);
        // tfScale turns the pixel width into the input's size attribute.
        int iScale = mGrid.tfScale(iWidth, true);

        final String curVal = mGrid.getQBERenderDisplayValue(ic);
        String strValue = null;
        if (curVal != null) {
            strValue = curVal.toString().trim();
        }

        s.print("<TD ");
        if (!(info.wrapText())) {
            s.print("NOWRAP");
        }
        s.print(">");
        // if the column is not enabled, just print the value, nothing in
        // entry field
        if (!mGrid.isQBEColumnEnabled(ic)) {
            // A disabled QBE column shows its current value in gray text instead of an input.
            s.print("<FONT COLOR=#808080>");
            if (strValue != null && strValue.length() > 0) {
                s.print(HTMLEncoder.encode(curVal));
            } else {
                s.print("&nbsp;");
            }
            s.print("</FONT>");
        } else {
            // Build the input text field for column
            // Add the Identifying Label for this element for 508 compliance

            s.print("<LABEL FOR=\"qbe" + mGrid.getFullyQualifiedId() + "." + c
                    + "\">");

            s.print("<span STYLE=\"display:none;\">");
            s.print(Util.getBundleString(mBundle, "HOTKEY_GRID_QBE_ENTER",
                    "Enter in QBE"));
            s.print("</SPAN></LABEL>");

            // Input names use the display column, qbe<id>.<column>, and the id repeats the name
            // for later lookup.
            s.print("<INPUT TYPE=text" + " NAME=qbe"
                    + mGrid.getFullyQualifiedId() + "." + c + " size="
                    + iScale);
            // Not necessary for the form submission but for later access
            // to the element if needed
            s.print(" id=qbe" + mGrid.getFullyQualifiedId() + "." + c);

            // The value attribute is left out when the QBE value is blank. MAXLENGTH uses the
            // display length computed with the second argument true.
            if (strValue != null && strValue.length() > 0) {
                s.print(" value=\"" + HTMLEncoder.encode(curVal) + "\"");
            }
            s.print(" MAXLENGTH=" + iMax);

            s.print(" onfocus=\"setActiveElement(this)\"");

            s.print(" onchange=\"markExitedByName(this.name)\"");
            s.print(">"); // close off front end
            // If need be, put in visual assist button
            if (vaType == 3) {
                // The visual assist link posts the QBE field name and stays out of the tab order.
                s.print("<A TABINDEX=-1 HREF=\"javascript:onClick=oc('qbe"
                        + mGrid.getFullyQualifiedId() + "." + c + "')\">");
                final String desc = Util.getBundleString(mBundle,
                        "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
                s
                        .print("<IMG border=0 "
                                + "width=17 height=17 "
                                + "SRC="
                                + getResourceUrlBuilder().createUrl(
                                        "/img/va1.gif").toString() + " alt=\""
                                + desc + "\" " + "NAME=vaqbe"
                                + mGrid.getFullyQualifiedId() + "." + c
                                + "></A>");
            }
        }
        s.println("</TD>");
    }

    /**
     * Adds the column titles to the output stream
     * 
     * @param s
     * @param sColor
     * @param iLeading
     */
    private void addColumnTitlesHTML32(PrintWriter s, String sColor, int iLeading) {

        // The Title Row
        s.print("<TR BGCOLOR=");
        s.print(sColor);
        s.println(">");
        // The leading cells mirror insertRowHeaderHTML32: a blank cell over the selector and, when
        // row labels show, an attachment link posting mochk<id> over the icon cell.
        if (!mGrid.isHideRowSelector()) {
            s.print("<TD>&nbsp;</TD>");
            if (!mModel.hideRowLabels()) {
                s.print("<TD>");
                s
                        .print("<A href=\"javascript:onClick=oc('mochk"
                                + mGrid.getFullyQualifiedId() + "')\">");
                s.print("<img border=0 align=absbottom width=17 height=17 ");
                String desc = Util.getBundleString(mBundle, "JH_ATTACHMENT",
                        "Attachment");
                s.print("src='"
                        + getResourceUrlBuilder().createUrl(
                                "/img/attachfind.gif").toString() + "' alt=\""
                        + desc + "\">");
                s.print("</A>");
                s.print("</TD>");
            }
        }
        if (iLeading >= 1) {
            s.print("<TD>&nbsp;</TD>");
        }
        // The tree column is written first, then the remaining columns.
        final int columns = mGrid.getGridColumnCount();
        if (mGrid.getTreeColIndex() >= 0) {
            addColumnTitlesHTML32(s, true, mGrid.getTreeColIndex());
        }
        for (int c = 0; c < columns; c++) {
            if (c != mGrid.getTreeColIndex()) {
                addColumnTitlesHTML32(s, false, c);
            }
        }
        s.println("</TR>");
    }

    /**
     * Add a column title to the output stream
     * 
     * @param s
     * @param isTreeColumn a boolean
     * @param c
     */
    private void addColumnTitlesHTML32(PrintWriter s, boolean isTreeColumn,
            int c) {

        // Skip the print if the column is invisible.
        int ci = mGrid.convertGridColumnToModelColumn(c);
        // Line breaks in titles become <BR>. Hidden or zero-width columns are skipped unless they
        // are the tree column.
        final String css = mGrid.getEncodedColumnName(ci);
        String sTitle = css;
        if (css != null && css.length() > 0) {
            sTitle = Statics.replace(css, "\n", "<BR>");
        }
        final int iWidth = mGrid.getColumnWidth(ci);

        if ((!mModel.isColumnVisible(ci) || iWidth <= 0) && !isTreeColumn) {
            return;
        }

        s
                .print("<TD VALIGN=BOTTOM WIDTH="
                        + iWidth
                        + "><B><FONT COLOR='#3C3C3C'>");
        s.print(sTitle);
        s.println("</FONT></B></TD>");
    }

    /**
     * Insert the row header: the row selector, the row icon and the leading
     * link icon.
     * 
     * @param s writer to output to
     * @param iRow current row you are working on
     * @param sImg image of the row icon
     * @param iRS 1=checkbox selector, otherwise radio selector
     * @param iLastRow highest row index
     * @param iLeading 0=none 1=link
     * @param bAltRowColor alternate row color flag
     * @param rowColor background color of the row
     */

    private void insertRowHeaderHTML32(PrintWriter s, int iRow, String sImg,
            int iRS, int iLastRow, int iLeading, boolean bAltRowColor,
            String rowColor) {
    	// Writes the row start and header cells. The row is left open for the caller's cells.
    	MafletResourceUrlBuilder builder = this.getResourceUrlBuilder();
        // start of row
        s.print("<TR VALIGN=CENTER BGCOLOR=");
        s.print(rowColor);
        s.println(">");
        if (!mGrid.isHideRowSelector()) {
            s.print("<TD NOWRAP>");
            // add the checkbox or radio button for row selection;
            // its value is the row id
            s.print("&nbsp;<INPUT TYPE=");
            // Every row shares the name and id grs<id>, with the model row as its value, so the
            // form posts the selected rows under one name.
            if (iRS == VTGrid.GRIDSELECT_MULTIPLE) {
                s.print("checkbox");
            } else {
                s.print("radio");
            }

            s.print(" NAME=grs" + mGrid.getFullyQualifiedId() + " ID=grs"
                    + mGrid.getFullyQualifiedId() + " VALUE=" + iRow);
            // Need to check if current Row is row selected
            if (mGrid.isRowSelected(iRow)) {
                s.print(" checked");
            }
            s.print(" onfocus=\"setActiveElement(this)\"");
            // Clicking marks rowSelect<id>.<row> as exited.
            s.print(" onclick=\"markExitedByName('rowSelect"
                    + mGrid.getFullyQualifiedId() + "." + iRow + "')\"");

            s.print(">");

            s.print("<LABEL FOR=\"grs" + mGrid.getFullyQualifiedId() + "\">");

            s.print("<span STYLE=\"display:none;\">");
            s.print(Util.getBundleString(mBundle, "ROW_SELECTOR",
                    "Row Selector"));
            s.print("</SPAN></LABEL>");
            s.print("</TD>");
            // Identify the "move" icon
            if (!mModel.hideRowLabels()) {
                // The icon cell links to mov<id>.<row> and shows the row's bitmap.
                s.print("<TD>");
                String desc = Util.getBundleString(mBundle,
                        "ICON_ALT_DESC", "Icon");

                s
                        .print("<A href=\"javascript:onClick=oc('mov"
                                + mGrid.getFullyQualifiedId() + "." + iRow
                                + "')\">");

                s
                        .print("<IMG border=0 align=absbottom width=17 height=17 SRC='"
                                + builder.createUrl(sImg).toString()
                                + "' alt=\"" + desc + "\"></A>");

                s.print("</TD>");
            } // End of insert for move

        }

        // Special static link icon - show only for this case
        if (iLeading >= 1) {

            s.print("<TD>");

            // Identify When last row for popup preparation
            if (iRow == iLastRow) {
                // In the leading link cell, the row equal to iLastRow, which renderHTML32 passes
                // as the focused cell's row, gets an EOL link with next.gif. Every other row gets
                // an egr edit link.
                s
                        .print("<A HREF=\"javascript:onClick=oc('EOL"
                                + mGrid.getFullyQualifiedId()
                                + "."
                                + iRow
                                + "')\"><img src='"
                                + builder.createUrl("/img/next.gif")
                                        .toString()
                                + "' alt=\""
                                + Util.getBundleString(mBundle, "JH_SELECT",
                                        "Select") + "\" border=0></A>");
            } else {
                s
                        .print("<A HREF=\"javascript:onClick=oc('egr"
                                + mGrid.getFullyQualifiedId()
                                + "."
                                + iRow
                                + "')\"><img src='"
                                + builder.createUrl("/img/edit.gif")
                                        .toString() + "' alt=\""
                                + Util.getBundleString(mBundle, "JH_EDIT",
                                        "Edit") + "\" border=0></A>");
            }

            s.print("</TD>");
            // End of insert icon static
        }
    }

    /**
     * Insert the cells of one grid row.
     * 
     * @param out
     * @param r row
     * @param action
     * @param includeQBE
     * @param forQuery if true we are writing the grid for doing a query. If
     *                false we are building the grid for a result of a query
     */
    private void insertGridRowHTML32(PrintWriter out, int r, int action,
            boolean includeQBE, boolean forQuery) {
        // Cells follow the same order as the title and QBE rows: the tree column first, then the
        // others.
        int iColumns = mGrid.getGridColumnCount();

        // treeLoop, NodeName column
        if (mGrid.getTreeColIndex() >= 0) {
            insertGridRowHTML32(out, forQuery, true, mGrid.getTreeColIndex(), r);
        }
        for (int c = 0; c < iColumns; c++) {
            if (c != mGrid.getTreeColIndex()) {
                insertGridRowHTML32(out, forQuery, false, c, r);
            }
        }
    }

    /**
     * Adds a single cell to a row
     * 
     * @param out
     * @param forQuery a boolean
     * @param isTreeColumn a boolean
     * @param c
     * @param r
     */
    private void insertGridRowHTML32(PrintWriter out, boolean forQuery,
            boolean isTreeColumn, int c, int r) {

        String data = null;
        Color jdeColor = null;
        int w = 0;
       
        int currentCellModelRow = mGrid.mGridFocusManager.getCurrentCellModelRow();

        int iColumns = mGrid.getGridColumnCount();
        boolean bEnable = mModel.isEditable() && mGrid.isEnabled();
        // Rows beyond the model get mr -1. With forQuery set, they render empty and use the column
        // color.
        boolean ok = (r < mGrid.getModelRowCount());
        int mr = -1;
        if (ok) {
            mr = r;
        }

        int ci = mGrid.convertGridColumnToModelColumn(c);
        w = mGrid.getColumnWidth(ci);
        if ((!mModel.isColumnVisible(ci) || w <= 0) && !isTreeColumn) {
            return;
        }

        if (mr == -1 && forQuery) {
            data = "";
        } else if ((mModel.getColumnInfo(ci).isDataMasked())
                && (!mModel.isIconColumn(ci))) {
            data = mGrid.getModelMaskedValueAt(mr, ci);
        } else {
            data = mGrid.getModelDisplayValueAt(mr, ci);
        }

        ColumnInfo info = mModel.getColumnInfo(ci);

        // Double the backslashes in the cell value
        data = Statics.replace(data, "\\", "\\\\");

        if (mr != -1) {

            // Cell color follows the error level: 1 gives the error color, 2 or 3 the warning
            // color, and anything else the cell's own background.
            int errorLevel = mGrid.getErrorLevel(mr, ci);
            if (errorLevel == 1) {
                jdeColor = Constants.ERROR_COLOR;
            } else if (errorLevel == 2
                    || errorLevel == 3) {
                jdeColor = Constants.WARNING_COLOR;
            } else {
                jdeColor = mGrid.getBackgroundColor(mr, ci);
            }
        }
        else if (forQuery) {
            jdeColor = mGrid.getColumnBackgroundColor(ci);
        }

        boolean isEditable = false;
        // Inputs appear only in an enabled editable grid, on the focused cell's row (or in query
        // mode), and in editable columns. Every other cell is plain text.
        if (bEnable
                && (r == currentCellModelRow || forQuery)
                && mGrid.isColumnEditable(ci)) {
            isEditable = true;
        } else {
            isEditable = false;
        }

        // Column type takes precedence over editability: 2 is a checkbox, 3 a hyperlink, 6 an icon
        // that links when the column is enabled, and 5 an icon without a link.
        if (info.getType() == 2) { // checkbox
            addCheckBoxHTML32(out, r, c);
        } else if (info.getType() == 3) { // hyperlink
            addHyperLinkHTML32(out, data, r, c, info.wrapText());
        } else if (info.getType() == 6) { // localized static icon
            addIconHTML32(out, data, r, c, info.wrapText(), mGrid
                    .isColumnEnabled(ci));
        } else if (info.getType() == 5) { // static icon
            addIconHTML32(out, data, r, c, info.wrapText(), false);
        } else if (isEditable) {
            int iMax = OWFormatValidator.CalculateDisplayLength(info
                    .getDDInfo(), false);
            byte vaType = info.getVAType();
            // Make room for the visual assist button
            if (vaType == 3) {
                // Same 17-pixel reservation with a 16-pixel floor as in the QBE cells.
                w -= 17;
                if (w <= 16) {
                    w = 16;
                }
            }

            // The name has the form gce<id>.<row>.<display column>, the same pattern that
            // gridCheckClick builds for checkbox hidden inputs.
            String sControlName = "gce" + mGrid.getFullyQualifiedId()
                    + "." + r + "." + c;
            out.print("<TD");
            if (jdeColor != null) {
                out.print(" BGCOLOR=" + Statics.convertColorToHexString(jdeColor));
            }
            if (!(info.wrapText())) {
                out.print(" NOWRAP");
            }
            // Only non-blank values are HTML-encoded.
            if (data.trim().length() > 0) {
                data = HTMLEncoder.encode(data);
            }
            // Will use &nbsp; to help get space in UI
            out.print(" >&nbsp;<INPUT NAME=");

            out.print(sControlName);
            out.print(" SIZE=");

            // Place the calculated size
            out.print(mGrid.tfScale(w, true));

            out.print(" VALUE=\"");
            out.print(data);
            out.print("\" MAXLENGTH=");
            out.print(iMax);
            out.print(" onfocus=\"setActiveElement(this); this.select()\"");
            // A post-on-column field also calls oc('') after marking itself exited.
            if (info.getPostOnColumnFlag()) {
                out.print(" onchange=\"markExitedByName(this.name);oc('')\"");
            } else {
                out.print(" onchange=\"markExitedByName(this.name)\"");
            }

            if (vaType == 3) {
                String desc = Util.getBundleString(mBundle,
                        "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
                out.print("><A TABINDEX=-1 HREF=\"javascript:onClick=oc('"
                        + sControlName + "')\">" + "<IMG "
                        + "border=0 width=17 height=17 SRC="
                        + getResourceUrlBuilder().createUrl("/img/va1.gif")
                                .toString() + " alt=\"" + desc + "\">"
                        + "</A>");
            } else {
                out.print(">");
            }
            out.println("</TD>");
        } else { // just a data cell
            int iAlign = info.getJustification();

            String sData;
            // Blank data becomes &nbsp; so the cell is never empty.
            if (data.trim().length() == 0) {
                sData = "&nbsp;";
            } else {
                sData = HTMLEncoder.encode(data);
            }

            out.print("<TD ");

            if (!(info.wrapText())) {
                out.print("NOWRAP");
            }

            if (jdeColor != null) {
                out.print(" BGCOLOR=" + Statics.convertColorToHexString(jdeColor));
            }

            // Alignment codes match addColumnProperties: 4 is right and 2 is center.
            if (iAlign == 4) { // right
                out.print(" ALIGN=right");
            } else if (iAlign == 2) { // center
                out.print(" ALIGN=center");
            } //else leave it at default left

            out.print(">");

            // Closing font tags are fetched only when opening tags were produced.
            String szStartTag = getCellStartFontString32(mr,
                    ci, mGrid);
            String szEndTag = "";
            if (szStartTag.length() > 0) {
                szEndTag = getCellEndFontString(mr,
                        ci, mGrid);
            }
            out.print(szStartTag);
            out.print(sData);
            out.print(szEndTag);
            out.println("</TD>");
        }
    }

    /**
     * Adds a select cell
     * 
     * @param out
     * @param r
     * @param c
     */
    private void addCheckBoxHTML32(PrintWriter out, int r, int c) {
        boolean bChecked = false;
        // Rows beyond the model keep empty data, which is then compared against the on value like
        // any other value.
        boolean ok = (r < mGrid.getModelRowCount());
        int ci = mGrid.convertGridColumnToModelColumn(c);
        String data = "";
        int mr = -1;
        if (ok) {
            mr = r;
            data = mGrid.getModelDisplayValueAt(mr, ci);
        }

        String txt = "gce" + mGrid.getFullyQualifiedId() + "." + r + "." + c;
        String sCheckBox = "chk" + mGrid.getFullyQualifiedId() + "." + r + "."
                + c;
        // Checked when the value equals the column's on value
        if (data.equals(mModel.getColumnInfo(ci).getOnValue().toString())) {
            bChecked = true;
        }
        // Editable cells get a real checkbox plus a hidden gce input holding the on or off value,
        // which gridCheckClick updates when the box changes. Read-only cells get the check1 or
        // check0 image.
        if (mModel.isCellEditable(mr, ci)) {
            // Escape the double quotes in the on and off values
            String onValue = Statics.replace(mModel.getColumnInfo(ci)
                    .getOnValue().toString(), "\"", "&quot;");
            String offValue = Statics.replace(mModel.getColumnInfo(ci)
                    .getOffValue().toString(), "\"", "&quot;");
            
            // Identifying Label for this element for 508 compliance
			out.print("<TD NOWRAP ALIGN=middle>");
			out.print("&nbsp;<INPUT TYPE=checkbox NAME=" + sCheckBox + " ID=" + sCheckBox);
			
			if (bChecked) {
				out.print(" CHECKED");
			}
			// The on and off values are passed in double quotes, with their quotes already
			// replaced by &quot;.
			out.print(" onClick=gridCheckClick(" + r + "," + c + ",this,");
			out.print("\"" + onValue + "\"");
			out.print(",");
			out.print("\"" + offValue + "\"");
			out.print(")>");
			
			 out.print("<LABEL FOR=\"" + sCheckBox +"\">");
			    out.print("<span STYLE=\"display:none;\">");
			    out.print(Util.getBundleString(mBundle, "ROW_SELECTOR", "Row Selector"));
			    out.print("</SPAN></LABEL>");
			out.print("<INPUT TYPE=hidden NAME=" + txt + " VALUE=\"");
			if (bChecked) {
				out.print(onValue);
			} else {
				out.print(offValue);
			}
			out.println("\"></TD>");
        } else {
            out.print("<TD NOWRAP");
            out.print(" ALIGN=middle>");
            out.print("<IMG width=17 height=12 NAME=" + sCheckBox
                    + "  SRC=");

            // Put the appropriate gif for the check state
            if (bChecked) {
                out.print(getResourceUrlBuilder().createUrl("/img/check1.gif").toString());
                out.print(" alt=\"" + Util.getBundleString(mBundle,
                        "CHECK_BOX_SELECTED_ALT_DESC", "Check Box Selected")
                        + "\">");
            } else {
                out.print(getResourceUrlBuilder().createUrl("/img/check0.gif").toString());
                out.print(" alt=\"" + Util.getBundleString(mBundle,
                        "CHECK_BOX_UNSELECTED_ALT_DESC",
                        "Check Box Selection Off")
                        + "\">");
            }
            out.println("</TD>");
        }
    }


	/** how to produce the HTML for a hyperlink cell */
	private void addHyperLinkHTML32(PrintWriter out, String value, int gridRow, int gridColumn, boolean width)
	{
		// The parameter named width is the wrap-text flag, and false adds NOWRAP. Non-blank text
		// is HTML-encoded and linked to gh<id>.<row>.<column>.
		String id = "gh" + mGrid.getFullyQualifiedId() + "." + gridRow + "." + gridColumn;
		value = value.trim().length() > 0 ? HTMLEncoder.encode(value) : value;
		out.print("<TD ");
		if (!width)
			out.print(" NOWRAP ");
		out.print(" ALIGN=middle>");
		out.print("<A href=\"javascript:onClick=oc('" + id + "')\">");
		out.print(value);
		out.print("</A></TD>\n");
	}

	/** how to produce the HTML for an Icon */
	private void addIconHTML32(PrintWriter out, String value, int gridRow, int gridColumn, boolean width, boolean allowLink)
	{
		String id = "gh" + mGrid.getFullyQualifiedId() + "." + gridRow + "." + gridColumn;
		String imgId = "img" + mGrid.getFullyQualifiedId() + "." + gridRow + "." + gridColumn;
		String parts[] = new String[5];
		// Parse... "ImgNm=||=HyprTxt=||=ToolTxt=||=FocImg=||=RollImg".
		// The value may hold only the first fields or all of them, so
		// split up to parts length.

		int startIdx = 0;
		// For example, a.gif=||=x=||=Tip gives parts a.gif, x and Tip, with parts 3 and 4 left
		// null.
		int endIdx = value.indexOf("=||=");
		int c = 0;
		while (endIdx != -1 && c < parts.length)
		{
			parts[c++] = value.substring(startIdx, endIdx);
			value = value.substring(endIdx + "=||=".length());
			endIdx = value.indexOf("=||=");
		}
		parts[c] = value; // Get the last one.

        /*
         * Expected data:
         * [0] = Image Name
         * [1] = Hyperlink Text (not used)
         * [2] = Image Tool Tip, rendered as ALT text
         * [3] = Image Mouse Over Name
         * [4] = Image shown when the cell is not clickable
        */
		String imgName = "";
		String imgSelect = "";
		String imgAlt = "";
		String imgFoc = ""; // Mouse over Img
		String imgRoll = ""; // Mouse out Img

		// A missing image name falls back to blank.gif, and every name is turned into a resource
		// URL.
		imgName = (parts[0] != null) ? this.locateIconImage(parts[0]) : this.locateIconImage("blank.gif");

		if (parts[1] != null)
		{
			imgSelect = parts[1];
		}
		if (parts[2] != null)
		{
			imgAlt = parts[2];
		}
		// The part is not blank but we need at least a reference to an image.
		imgFoc = (parts[3] != null && (parts[3].length() > 0)) ? locateIconImage(parts[3]) : imgName;
		// The focus and roll images default to the main image when they are missing or empty.
		imgRoll = (parts[4] != null && (parts[4].length() > 0)) ? locateIconImage(parts[4]) : imgName;
		out.print("<TD ");
		if (!width)
		{
			out.print(" NOWRAP ");
		}
		out.print(" ALIGN=middle>");
		boolean isLink = allowLink && !imgName.equals("blank.gif") && !imgName.equals("private.gif");
		if (isLink)
		{
			out.print("<A href=\"javascript:onClick=oc('" + id + "')\">");
		}
		// Insert an AnchorObject <A href=""> for the cell so that we
		// can process the mouse events.
		out.print("<IMG NAME=");
		out.print(imgId);
		out.print(" BORDER=\"0\" ALIGN=\"center\" ");
		// Clickable cells show the main image; others show the roll image.
		if (allowLink)
		{
			out.print(" SRC=\"" + imgName + "\"");
		}
		else
		{
			// Image was not clickable just display this one
			out.print(" SRC=\"" + imgRoll + "\"");
		}

		// Escape the tool tip for use inside the ALT attribute.
		String nimgAlt = Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(imgAlt, "&", "&amp;"), "\"", "&quot;"), "\r\n", " "), "\t", " "), "<", "&lt;"), ">", "&gt;");

		// The ALT text escapes & first so the entities added for quotes and angle brackets are not
		// escaped again: a<b & c becomes a&lt;b &amp; c.
		out.print(" ALT=\"" + nimgAlt + "\"");
		out.print("  onMouseOver=\"");
		// Mouse-over and mouse-out swap images only for clickable cells whose focus image differs.
		// Otherwise both handlers are empty.
		if (allowLink && !imgFoc.equals(imgName))
		{
			out.print("this.src='" + imgFoc + "';");
		}
		out.print("\"");
		out.print("  onMouseOut=\"");
		if (allowLink && !imgFoc.equals(imgName))
		{
			out.print("this.src='" + imgName + "';");
		}
		out.print("\"");
		out.print(">");
		if (isLink)
		{
			out.print("</A>");
		}
		out.print("</TD>\n");
	}

	private String locateIconImage(String imageName)
	{
		// blank.gif and private.gif come from /img; any other name comes from
		// /img/res/gridcolbmps/.
		String context = ""; 
		if (imageName.equals("blank.gif"))
		{
			context = "/img/blank.gif";
		}
		else if (imageName.equals("private.gif"))
		{
			context = "/img/private.gif";
		}
		else
		{
			context = "/img/res/gridcolbmps/" + imageName;
		}
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		return builder.createUrl(context).toString();
	}

	private void addCheckBoxScriptHTML32(PrintWriter out)
	{
		// Defines gridCheckClick(row, col, control, onValue, offValue). It rebuilds the hidden
		// input name gce<id>.<row>.<col>, stores offValue when the box is unchecked and onValue
		// when it is checked, then marks that field exited.
		out.println("<Script>");
		out.println("function gridCheckClick(row, col, control, onValue, offValue){");

		out.println("var name = \"gce" + mGrid.getFullyQualifiedId() + "." + "\" + row + \".\" + col;");

		out.println("if(!control.checked)");
		out.println("document.JDE[name].value = offValue;");

		out.println("else");
		out.println("document.JDE[name].value = onValue;");

		out.println("markExitedByName(name);");
		out.println("}");

		out.println("</Script>");
	}

	/**
	 * Renders Indent icon
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderIndentIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		// A disabled indent gets a dimmed image with no action, but only at non-zero interactivity
		// levels; at level 0 the active button is always drawn.
		boolean isIndentEnabled = model.getTreeModel().isIndentEnabled();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_INDENT", "Indent Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		if (!isIndentEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/indent-smalldis.gif").toString(), //$NON-NLS-1$$
			null,
			null,
			null,
			buf.toString(),
			"pcIndentImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/indent-small.gif").toString(), //$NON-NLS-1$$
                builder.createUrl("/img/indent-smallmo.gif").toString(), //$NON-NLS-1$$
			"javascript:GCMH.onPCIndent('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcIndentImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
	}

	/**
	 * Renders Outdent icon
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderOutdentIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		boolean isOutdentEnabled = model.getTreeModel().isOutdentEnabled();
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_OUTDENT", "Outdent Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		// Same rule as renderIndentIcon: the dimmed image without an action only at non-zero
		// levels.
		if (!isOutdentEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/outdent-smalldis.gif").toString(), //$NON-NLS-1$
			null,
			null,
			null,
			buf.toString(),
			"pcOutdent" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/outdent-small.gif").toString(), //$NON-NLS-1$
                builder.createUrl("/img/outdent-smallmo.gif").toString(), //$NON-NLS-1$
			"javascript:GCMH.onPCOutdent('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcOutdentImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
	}

	/**
	 * Renders Up spread arrow
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderMoveUpIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		boolean isMoveUpEnabled = model.getTreeModel().isMoveUpEnabled();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_MOVEUP", "Move Up Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		// Same rule as renderIndentIcon, using the tree model's move-up state.
		if (!isMoveUpEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/moveup-smalldis.gif").toString(), //$NON-NLS-1$$
			null,
			null,
			null,
			buf.toString(),
			"pcMvUpImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/moveup-small.gif").toString(), //$NON-NLS-1$$
                builder.createUrl("/img/moveup-smallmo.gif").toString(), //$NON-NLS-1$$
			"javascript:GCMH.onPCMoveUp('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcMvUpImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
	}

	/**
	 * Renders Down spread arrow
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderMoveDownIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		boolean isMoveDownEnabled = model.getTreeModel().isMoveDownEnabled();
		// Takes the builder straight from the form owner's client, which is also what
		// getResourceUrlBuilder does.
		MafletResourceUrlBuilder builder = mFormOwner.getOwClient().getResourceUrlBuilder();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_MOVEDOWN", "Move Down Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		if (!isMoveDownEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/movedown-smalldis.gif").toString(), //$NON-NLS-1$$
			null,
			null,
			null,
			buf.toString(),
			"pcMvDownImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
		    loginEnv,
                builder.createUrl("/img/movedown-small.gif").toString(), //$NON-NLS-1$$
                builder.createUrl("/img/movedown-smallmo.gif").toString(), //$NON-NLS-1$$
			"javascript:GCMH.onPCMoveDown('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcMvDownImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			WebGraphicButton.TYPE_TOOLBAR,
			null,
			null,
			null);
		}
	}

	public void setFormOwner(IForm owner)
	{
		// Replaces the owner used for interactivity levels, the resource URL builder and
		// auto-suggest lookups. Code that calls mGrid.getFormOwner() still sees the grid's own
		// owner.
		mFormOwner = owner;
	}

	MafletResourceUrlBuilder getResourceUrlBuilder()
	{
		return mFormOwner.getOwClient().getResourceUrlBuilder();
	}

	public void renderPopupData(StringBuffer sb, MafletRequest request, ColumnInfo question)
	{
		// Nothing is appended when the column is null.
		if (question != null)
		{
			VTPopupFormRenderAdaptee renderAdaptee = new VTPopupFormRenderAdaptee();
			sb.append(renderAdaptee.renderPopupForm(request, question.getPopupForm()));
		}
	}

	/**
	 * Render the grid column list. This will be used by popup control for
	 * selecting a grid column as an active edit.
	 * 
	 * @param sb
	 *            String Buffer
	 * @param form
	 *            the form putting the HTML.
	 */
	public void renderGridColumnList(StringBuffer sb, VTForm form)
	{
		// Hidden select that lists every display column. Option values are GC<id>.<model column>,
		// and line breaks in names become spaces.
		sb.append("<SELECT  id=EURGridColumnlList style='display:none;width:150px' onchange='EUR.goChangeGridColumnt(event)'>\n"); //$NON-NLS-1$
		int count = mGrid.getGridColumnCount();
		for (int i = 0; i < count; i++)
		{
			int modelColumn = mGrid.convertGridColumnToModelColumn(i);
			String gridColFullId = "GC" + mGrid.getFullyQualifiedId() + "." + modelColumn; //$NON-NLS-1$//$NON-NLS-2$
			String columnName = mGrid.getColumnName(modelColumn);
			columnName = Statics.replace(columnName, "\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("<OPTION value='").append(gridColFullId).append("'>"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(columnName);
			sb.append("</OPTION>\n"); //$NON-NLS-1$
		}
		sb.append("</SELECT>\n"); //$NON-NLS-1$
	}

	private boolean isAutoSuggestEnabled(ColumnInfo tmp)
	{
		// Auto-suggest needs the cache obtained with false, no opt-out by the user, a feature for
		// the column's alias with a non-blank view name, no LMASK display rule, and a non-modal
		// form.
		AutoSuggestConfCache asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(false);
		if (asCache == null)
		{
			return false;
		}

		if (mFormOwner.isAutoSuggestDisabledByUser())
		{
			return false;
		}

		AutoSuggestFeature asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());

		// check if we should disable autosuggest feature
		boolean lmaskDisp = false;
		if (tmp.getDDInfo() != null && tmp.getDDInfo().getType() == DataTypes.EVDT_STRING && tmp.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))
			lmaskDisp = true;

		if (asFeature != null && asFeature.getViewName().trim().length() > 0 && !lmaskDisp && !mFormOwner.isModalDisplay())
			return true;
		return false;
	}

	private boolean isDropDownEnabled(ColumnInfo tmp)
	{
		// A dropdown needs the cache obtained with true, a UDC edit rule, a feature marked as
		// dropdown, and no LMASK display rule. Non-UDC columns never get a dropdown.
		AutoSuggestConfCache asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(true);
		if (asCache == null)
		{
			return false;
		}

		AutoSuggestFeature asFeature = null;
		if ("UDC".equalsIgnoreCase(tmp.getDDInfo().getAS400EditRule()))
		{
			asFeature = asCache.getFeatureForUDC(mFormOwner);
		}

		// check if we should disable autosuggest feature
		boolean lmaskDisp = false;
		if (tmp.getDDInfo() != null && tmp.getDDInfo().getType() == DataTypes.EVDT_STRING && tmp.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))
			lmaskDisp = true;

		if (asFeature != null && asFeature.isDropdown() && !lmaskDisp)
			return true;
		return false;
	}

	private boolean isAutoSuggestHotKeyRequired(ColumnInfo tmp)
	{
		// Called only from addColumnProperties after isAutoSuggestEnabled or isDropDownEnabled was
		// true and the dropdown test failed, so the auto-suggest cache lookup had just succeeded.
		AutoSuggestConfCache asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(false);
		AutoSuggestFeature asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());
		if (asFeature != null && asFeature.isHotKeyRequired())
			return true;
		return false;
	}

	private int getAutoSuggestMinCharacters(ColumnInfo tmp)
	{
		// UDC columns use the cache obtained with true: a dropdown feature gives 1, otherwise the
		// alias feature from that same cache decides. Other columns use the cache obtained with
		// false. No cache or no feature gives 0.
		boolean bUDC = false;
		AutoSuggestConfCache asCache = null;
		if ("UDC".equalsIgnoreCase(tmp.getDDInfo().getAS400EditRule()))
		{
			asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(true);
			bUDC = true;

		}
		else
		{
			asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(false);
		}
		if (asCache == null)
		{
			return 0;
		}
		AutoSuggestFeature asFeature = null;
		if (bUDC)
		{
			asFeature = asCache.getFeatureForUDC(mFormOwner);
			if (asFeature != null && asFeature.isDropdown())
			{
				return 1;
			}

			asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());
		}
		else
		{
			asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());
		}

		if (asFeature != null)
		{
			return asFeature.getMinCharacterRequired();
		}
		return 0;
	}
}
