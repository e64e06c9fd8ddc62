package com.brivoza.runtime.vtcomponent.grid;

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

public class VTGridRenderAdaptee
{
	/**
	 * The model and form owner are read once here, so a later change of model on the grid is not
	 * seen by this adaptee.
	 */
	public VTGridRenderAdaptee(VTGrid grid)
	{
		mGrid = grid;
		mModel = mGrid.getModel();
		mFormOwner = mGrid.getFormOwner();
	}

	/* Grid property flags */

	public static final int GRIDPROP_EDITABLE = 0x0001;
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
	 * Column flags are a separate bit space from the grid flags above, so equal values here and
	 * there do not clash.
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
	static final int GRIDCOLPROP_DATE_ONLY = 0x8000;
	static final int GRIDCOLPROP_REQD_ENTRY = 0x10000;
	static final int GRIDCOLPROP_ICON_DATA = 0x20000;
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
	static final short GRIDROWPROP_ENTRYROW = 0x0002;
	static final short GRIDROWPROP_CUTNODE = 0x0008;

	private transient LoginEnvironment mLoginEnv = null;
	private transient ResourceBundle mBundle = null;
	private transient VTGrid mGrid;
	private transient JDEGridModel mModel;
	private transient IForm mFormOwner;
	private static final String JDEGRID = "jdeGrid";
	private static final String QBEVALUES = "qbeValues";
	private static final String VIRTUALIZATION = "VIRTUALIZATION";
	private static final String NEW_ARRAY = "new Array(";

	public static final short GCELL_ENABLED = 0x0001;
	public static final short GCELL_DISABLED = 0x0002;
	public static final short GCELL_DATA_PRIVATE = 0x0004;

	public static final String ECB_DATA_SEPARATOR = "=||=";
	public static final String ECB_DATA_ITEM_SEPARATOR = "=|=";

	public void renderSilent(LoginEnvironment loginEnv, PrintWriter out, boolean fullRefresh)
	{
		mLoginEnv = loginEnv;
		try
		{
			mBundle = mGrid.getFormOwner().getOwClient().getBundle();
			final int JSON_MODE = 0;
			final int XML_MODE = 1;
			final int RENDERMODE = JSON_MODE; 
			// The first buffer also holds the header and titles, so it starts larger than the
			// per-row buffers made after each flush.
			StringBuffer renderBuf = new StringBuffer(12288);
			int totalDisplayableColumns = mGrid.getGridColumnCount();
			int modelRowLowBound = 0;
			int modelRowUpperBound = mModel.getModelRowCount()-1;
			
			int numOfRows = 0;
			// An empty model gives an upper bound of -1, so no row loop runs and records is 0.
			if (modelRowUpperBound >= 0)
			{
				// Skip a trailing entry row
				if (mModel.getRow(modelRowUpperBound).isEntryRow())
				{
					--modelRowUpperBound;					
				}
			}
			int modelRowIndex = modelRowLowBound;
			int gridColIndex = 0;
			int modelColIndex = 0;
			int lc = 0;
			switch ( RENDERMODE )
			{
				case JSON_MODE:
					renderBuf.append("{grid:{");
					renderBuf.append("formtitle:\"").append(JdeDtaEventFormatter.escapeForDta(String.valueOf(mGrid.getFormOwner().getTitle()))).append("\",");
 
					// The owner must be a VTForm, or this cast throws. String.valueOf turns a null
					// name into the text "null".
					String queryName = ((VTForm)mGrid.getFormOwner()).getAQAppModel(false).getActiveQuery().getName();
					renderBuf.append("queryname:\"").append(JdeDtaEventFormatter.escapeForDta(String.valueOf(queryName))).append("\",");
 
					if(fullRefresh){
						addJSONTitles(renderBuf);
						renderBuf.append("rowset:{");
					}					

					while ( modelRowLowBound>=0 && modelRowIndex<=modelRowUpperBound )
					{
						if ( mGrid.isRowVisibleForRendering(modelRowIndex) )
						{
							String iconString = mGrid.getIconNameOnModelRow(modelRowIndex);
							// Rows showing the bitmap for index 8 are dropped completely: they are
							// not rendered and not counted in records.
							if (iconString != null && iconString.equals(SysFunctionStatement.getBitmapName(8)))
							{
								++modelRowIndex;
								continue;
							}
							// Rows are counted even without fullRefresh, where only the count and
							// paging info are emitted.
							++numOfRows;					
							if(fullRefresh)
							{
								if (numOfRows > 1)
								{
									renderBuf.append(",");
								}
								
								// Keys use the model row index, not the rendered position, so
								// skipped rows leave gaps (r0, r2, r5).
								renderBuf.append("r").append(modelRowIndex).append(":{");							
								
								gridColIndex = 0;
								lc = 0;
								while ( gridColIndex < totalDisplayableColumns )									
								{
									// Grid column order can differ from model order. Cell keys use
									// the grid index, values use the model index.
									modelColIndex = mGrid.convertGridColumnToModelColumn(gridColIndex);
									if ((mGrid.isColumnVisibleInGridFormat(modelColIndex) == false)||
										(mModel.isColumnVisible(modelColIndex) == false))
									{
										++gridColIndex;
										continue;
									}
									// lc counts emitted cells apart from gridColIndex, so hidden
									// columns never leave a stray comma.
									if (lc++ > 0)
									{
										renderBuf.append(",");
									}

									String value;
									mGrid.getColumnType(modelRowIndex,modelColIndex);
									// Private data goes out only as asterisks sized to the display
									// length, and takes precedence over masking. Icon columns are
									// exempt from both.
									if (mGrid.isGridCellDataPrivate(modelRowIndex,modelColIndex) && !mModel.isIconColumn(modelColIndex))
									{
										value = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(mModel.getColumnInfo(modelColIndex).getDDInfo(), false));
									}
									else if(mModel.getColumnInfo(modelColIndex).isDataMasked() && !mModel.isIconColumn(modelColIndex))
									{
										value = mGrid.getModelMaskedValueAt(modelRowIndex, modelColIndex);
									}
									else
									{
										value = mGrid.getModelDisplayValueAt(modelRowIndex,modelColIndex);
									}
									renderBuf.append("c").append(gridColIndex).append(":\"");
									// Values are escaped before quoting so that quotes inside cell
									// text keep the JSON valid.
									renderBuf.append(JdeDtaEventFormatter.escapeForDta(value));
									renderBuf.append("\"");
									++gridColIndex;					
								}							
								renderBuf.append("}");
							}
						}
						++modelRowIndex;	
						if(fullRefresh)
						{																		
							// Each row is written to out as soon as it is built, so the buffer
							// never holds the whole grid. The first write also carries the header.
							out.println(renderBuf.toString());
							renderBuf = new StringBuffer(1024);
						}
					}	
					
					if(fullRefresh)
					{	
						renderBuf.append("},");
					}

					renderBuf.append("rowcount:{records:");					
					renderBuf.append(numOfRows);
					renderBuf.append(",modifier:");
					renderBuf.append(mGrid.hasNextPage(mGrid.getVisibleRowCount(), false));
					// gridrows comes from the grid's own row count, not from numOfRows, so it can
					// exceed records. For example, 5 rows with a trailing entry row and one
					// skipped icon row give records 3.
					renderBuf.append(",gridrows:").append(mGrid.getModelRowCount());
					renderBuf.append("}");
					
					renderBuf.append("}}");					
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
			// The finally block clears the per-call environment and bundle even when rendering
			// throws, so neither one outlives the call.
			mLoginEnv = null;
			mBundle = null;
		} 
	}
}
