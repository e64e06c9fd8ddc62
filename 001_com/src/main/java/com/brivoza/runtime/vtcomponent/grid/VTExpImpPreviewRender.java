/*
 * Builds the HTML and JavaScript text of a grid import/export preview page, mostly by appending to
 * a StringBuffer, with the grid data and the ActiveX object written straight to a PrintWriter. All
 * methods are static and stateless; the page is assembled by calling them in sequence: head, body,
 * header, form start, grid border and options, the column and data arrays, form finish, then page
 * finish. The execution mode read from OWVirtual decides whether full HTML, HEAD and BODY tags are
 * written or only scripts and registrations. The column arrays written by the helpers filter grid
 * columns through visibility checks, so the client indexes their entries by visible column
 * position.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.awt.Point;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * This class generate the HTML page for Import/Export Assistant.
 */

public class VTExpImpPreviewRender
{
	// HTML form field names
	public static final String ENCODING_CSV 	   		= "expImpEncodingCsv";
	public static final String IMPORT_ALL 		   		= "expImpImportAll";
	public static final String CSV_FILE				   		= "expImpCsvFile";
	public static final String FILE_NAME 		   		= "expImpFileName";
	public static final String WORKSHEET 		   		= "workSheet";
	public static final String FILE_TYPE 			 	= "expImpFileType";
	public static final String START_COLUMN 		 	= "expImpStartCol";
	public static final String START_ROW 			  	= "expImpStartRow";
	public static final String END_COLUMN				= "expImpEndCol";
	public static final String END_ROW		 			= "expImpEndRow";
	public static final String IMPORT_OPTION			= "impOption";
	public static final String PASTE_LOCATION_COLUMN	= "impPasteLocationCol";
	public static final String PASTE_LOCATION_ROW		= "impPasteLocationRow";
	public static final String ENCODING_TAB				= "expImpEncodingTab";
	public static final String BEGIN_CELL				= "excelBeginCell";
	public static final String EXPORT_ROWS				= "exportRows";
	public static final String EXPORT_COLS				= "exportCols";

	public static final String DEFAULT_SHEET			   	= "Sheet1";

	/**
	 * Writes the head section and the scripts every mode needs. HTML and HEAD are opened only in
	 * mode 0, where the closing HEAD at the end and finishPageBody close them again. The inline
	 * script creates the client-side instance for the chosen assistant and sets globals the client
	 * scripts read: wait text, Alt key flag, namespace, processing text and the import row limit
	 * with its message.
	 */
	public static void renderPageHead(StringBuffer out, MafletRequest request, String strNamespace, OWVirtual virtual, String title, LoginEnvironment envirnment, boolean doImport)
	{
		GUIEnvironment gui = GUIEnvironment.getInstance(request);
		// Only mode 0 gets the HTML tag, title and style sheet; the other modes get just the
		// script link because the hosting page already provides the rest.
		if (virtual.getExecutionMode() == 0)
		{
			if (envirnment.getNetManager().getUserPreference().getRtlLayout())
				out.append("<HTML DIR=RTL>\n");
			else
				out.append("<HTML>\n");

			out.append("<HEAD>\n");
			out.append("<TITLE>"); 
			out.append(title); 
			out.append("</TITLE>\n");
			out.append(gui.getStyleSheetLink());
			out.append(gui.getJavaScriptLink());
		} else {
			out.append(gui.getJavaScriptLink());
		}

		// The shared resource script is included before the page's own script files, so these
		// files load after it.
		ResourceCanonicals.getIncludedResourceJavaScript(request, out);
		out.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
		out.append(request.createResourceUrl("/js/JSComponent.js").toString());
		out.append("\"></script>\n");
		out.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"");
		out.append(request.createResourceUrl("/js/Form.js").toString());
		out.append("\"></script>\n");

		out.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
                out.append(request.createResourceUrl("/js/UIBlocking.js").toString());
                out.append("'></SCRIPT>\n");
		out.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		out.append(request.createResourceUrl("/js/ClientObject.js").toString());
		out.append("'></SCRIPT>\n");
		out.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		out.append(request.createResourceUrl("/js/Agent.js").toString());
		out.append("'></SCRIPT>\n");
		out.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		out.append(request.createResourceUrl("/js/JDEDTA.js").toString());
		out.append("'></SCRIPT>\n");
		out.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		out.append(request.createResourceUrl("/js/ExpImp.js").toString());
		out.append("'></SCRIPT>\n");

		// Browser type 2 gets document handlers bound through FOR/EVENT script blocks;
		// renderOnLoadMethod binds handlers with addEventListener for export pages instead.
		if (envirnment.getFormFactor().getBrowserType() == 2)
		{
			out.append("<SCRIPT type=\"text/javascript\" language=\"javascript\" FOR=document EVENT=onmouseover>\n");
			out.append("document_onmouseover()\n");
			out.append("</SCRIPT>\n");
			out.append("<SCRIPT type=\"text/javascript\" language=\"javascript\" FOR=document EVENT=onclick>\n");
			out.append("document_onclick()\n");
			out.append("</SCRIPT>\n");
			out.append("<SCRIPT type=\"text/javascript\" language=\"javascript\" FOR=document EVENT=onkeydown>\n");
			out.append("document_onkeydown()\n");
			out.append("</SCRIPT>\n");

		}

		out.append("<SCRIPT>\n");

		String appName = "Export_Assistant";
		String className = "JDEExport";

		// The same head serves both directions; doImport only switches the application name and
		// the client class passed to the factory below.
		if (doImport)
		{
			appName = "Import_Assistant";
			className = "JDEImport";

		}

		// Factory arguments in order: application name, the E1VirtualClient service URL, stack id,
		// next state id, namespace, RID and class name, each as a quoted string.
		out.append("JDEDTAFactory.createInstance(ILEVEL_HIGH,'").append(appName).append("','");
		out.append(request.createServiceUrl("E1VirtualClient").toString()).append("','");
		out.append(virtual.getStackId());
		out.append("','");
		out.append(virtual.getNextStateId());
		out.append("','");
		out.append(strNamespace);
		out.append("','");
		out.append(virtual.getLoginEnvironment().getRID());
		out.append("','").append(className).append("');");

		String waitMessage; 

		// A missing resource key does not fail the page; the fixed English text is used instead.
		try
		{
			waitMessage = envirnment.getBundle().getString("HTML_WAITWHILEPROCESS"); 		    
		} catch (MissingResourceException ex) {
			waitMessage = "Please wait for your first request to process..."; 
		}

		out.append("var szWaitMsg = \"");
		out.append(waitMessage);
		out.append("\";\n");

		//Disable Right Alt key
		out.append("var disableRightAltKey = ");
		out.append(OWVirtual.isRightAltKeyDisabled());
		out.append(";\n");

		out.append("var PSFT_TE_NAMESPACE='");
		out.append(strNamespace);
		out.append("';\n");
		// The processing indicator text falls back to "Processing" when the bundle lacks the key.
		out.append("JDEDTAFactory.getInstance('").append(strNamespace).append("').procIndText = '");
		out.append(Util.getBundleString(envirnment.getBundle(), "HTML_PROC_INDICATOR_TEXT", "Processing"));
		out.append("';\n");
		int defaultRowLimit = 1000;
		// The row limit comes from the OWWEB GridImportRowLimit property, with 1000 passed as the
		// value to use when it is not configured.
		int retrievedLimit =  JdeProperty.getProperty("OWWEB","GridImportRowLimit",
																													defaultRowLimit);
		out.append("var gridImportRowLimit =");
		out.append(retrievedLimit).append(";\n");
		out.append("var gridImportRowLimitMessage ='");
		// The limit fills the {0} placeholder, so a limit of 500 yields "You can not import more
		// than 500 rows each time..." inside a single-quoted string.
		out.append(Util.getBundleString(envirnment.getBundle(), "HTML_IMPORT_LIMIT", 
																		"You can not import more than {0} rows each time. Please contact your system administrator to increase the limit.",
																		new String[]{"" + retrievedLimit  } ));
																			out.append("';\n");
		out.append("</script>\n");

		// Closes HEAD only in mode 0, matching the opening done at the top of this method.
		if (virtual.getExecutionMode() == 0)
		{
			out.append("</HEAD>\n");
		}
	}

	/**
	 * Arranges for OnLoadMethods plus namespace, written by renderOnLoadMethod, to run on load in
	 * a way that suits each execution mode, then writes a small posting form carrying the RID. The
	 * function name built here must match the name renderOnLoadMethod writes, since both append
	 * the same namespace.
	 */
	public static void renderPageBody(StringBuffer out, String strCompleteURI, String strNamespace, OWVirtual virtual)
	{
		short execution_mode = virtual.getExecutionMode();


		// In mode 2 there is no BODY tag; load and resize callbacks are registered through
		// functions whose names are prefixed by the namespace.
		if (execution_mode == 2)
		{            
			out.append("<script>\n");
			out.append(strNamespace);
			out.append("jasmafRegisterOnLoad(\"OnLoadMethods");
			out.append(strNamespace);
			out.append("()\");\n");

			out.append(strNamespace);
			out.append("jasmafRegisterOnResize(\"window.resizeGrid()\");");
			out.append(strNamespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(strNamespace).append("')\");");
			out.append("</script>\n");

		} else if (execution_mode == 0) {
			// Mode 0 owns the BODY tag; it stays open until finishPageBody closes it.
			out.append("<BODY TABINDEX=-1 onLoad=OnLoadMethods").append(strNamespace).append("()");
			out.append(" onResize=JSCompMgr.positionE1FormDiv('").append(strNamespace).append("')>\n");

		} else {
			// Every other mode hands the load call to the portal component; the name here carries
			// no namespace suffix.
			virtual.getHTMLClientPortalComponent().insertOnLoadScript("OnLoadMethods()");
		}

		// The form named prot posts to strCompleteURI and holds a hidden visit field plus the RID
		// field.
		out.append("<form style=\"margin: 0px 0px 0px 0px;\" name=prot action=");
		out.append(strCompleteURI);
		out.append(" method=post><input type=hidden name=visit>");
		  out.append(OutputRenderer.renderRIDField(virtual.getLoginEnvironment().getRID()));
		out.append("</form>\n");
	}

	/**
	 * Opens the wrapping DIV and the JDE form and adds the hidden parameters, page id, stack id
	 * and RID; both elements stay open until finishRenderOWForm, so the two calls must be paired.
	 */
	public static void startRenderOWForm(MafletRequest request, StringBuffer out, OWVirtual virtual)
	{
		out.append("<DIV id=\"underForm\">");
		out.append("<FORM style=\"margin: 0px 0px 0px 0px;\" NAME=JDE METHOD=post>");
		// The adapter lets the virtual client append its request parameters directly into this
		// buffer.
		virtual.appendParams(new MafletUrlParameterAdapter(out), request);
		out.append(OutputRenderer.renderHTMLPageIDField(request, virtual));
		out.append(OutputRenderer.renderStackIDField(virtual));
		out.append(OutputRenderer.renderRIDField(virtual.getLoginEnvironment().getRID()));
	}

	/**
	 * Closes the form and DIV opened by startRenderOWForm, then writes the load function and the
	 * pending script messages, so onLoadScript must be complete before this call.
	 */
	public static void finishRenderOWForm(StringBuffer out, OWVirtual virtual, StringBuffer onLoadScript, boolean doImport)
	{
		out.append("</FORM>\n");
		out.append("</DIV>");
    		renderOnLoadMethod(out, virtual.getNamespace(), onLoadScript, doImport);
		out.append(virtual.scriptMessages().toString());
	}

	/**
	 * Writes the noscript notice from the bundle and, only in mode 0, closes the BODY and HTML
	 * opened earlier; a missing NOSCRIPT_ACCESSIBILITY key makes getString throw.
	 */
	public static void finishPageBody(StringBuffer out, OWVirtual virtual, ResourceBundle bundle)
	{
		out.append("<noscript>").append(bundle.getString("NOSCRIPT_ACCESSIBILITY")).append("</noscript>");
		if (virtual.getExecutionMode() == 0)
		{
			out.append("</BODY></html>\n");
		}
	}

	/**
	 * Writes the function that runs on load: the caller's script first, then grid resizing,
	 * focusing, back-button protection and form positioning. Its name ends with the namespace, so
	 * several pages can coexist in one document.
	 */
	private static void renderOnLoadMethod(StringBuffer out, String namespace, StringBuffer onLoadScript, boolean doImport)
	{
		out.append("<SCRIPT>\n");
		out.append("function OnLoadMethods").append(namespace).append("()\n");
		out.append("{\n");
		out.append(onLoadScript);
	 	out.append("\n\twindow.resizeGrid();");

	 	out.append("\n\tif (document.all)");
               	out.append("\n\t\tdocument.body.focus();");

	 	// Back-button protection is added only when the namespace is empty.
	 	if(namespace.equals(""))
		{ 
			out.append("\n\tBackButtonProtect();");
		}
		// Export pages get their document listeners here; import pages do not.
		if (!doImport)
		{
			out.append("document.addEventListener(\"mouseover\", document_onmouseover, false);");
			out.append("document.addEventListener(\"click\", document_onclick, false);");
			out.append("document.addEventListener(\"keyup\", document_onkeyup, false);");
			out.append("document.addEventListener(\"keydown\", document_onkeydown, false);");
			out.append("document.addEventListener(\"blur\", document_onblur, false);");
		}
		out.append("JSCompMgr.positionE1FormDiv('").append(namespace).append("');\n");
		out.append("\n}");
		out.append("\n</SCRIPT>\n");
	}

	/**
	 * Shows the page title. Mode 1 passes it to the portal component; the others emit a call to
	 * insertGenericHeader. In mode 2 the request must carry the jdeMAFComponentInfo attribute,
	 * because it is cast and used without a null check.
	 */
	public static void insertHeader(MafletRequest request, StringBuffer out, OWClient virtual, String title, ResourceBundle bundle)
	{
		short execution_mode = ((OWVirtual)virtual).getExecutionMode(); 

		if (execution_mode == 1)
		{
			((OWVirtual)virtual).getHTMLClientPortalComponent().insertTitle(title);

		} else {
			out.append("<script>\n");
			out.append("insertGenericHeader(\"");
			out.append(title);

			if (execution_mode == 2)
			{
				// The embedded state is passed as an extra quoted argument, "1" when embedded and
				// "0" otherwise.
				MafletMafComponentInfo mafCompInfo = (MafletMafComponentInfo) request.getAttribute("jdeMAFComponentInfo");
				out.append("\",\"");
				if (mafCompInfo.isEmbedded())
				{
					out.append("1");
				} else {
					out.append("0");
				}
			}
			// Pads the call with empty string arguments and closes the last quoted argument opened
			// above.
			out.append("\",\"\",\"\",\"\",\"\");\n</script>\n");
		}
	}

	/**
	 * Opens the GridBorder table, one row and one cell; finishGridHeaderBorder closes all three.
	 */
	public static void startGridHeaderBorder(StringBuffer out)
	{
		out.append("<TABLE class=GridBorder id=importGridBorder cellpadding=0 cellspacing=0 summary=\"\">\n");
		out.append("<TR><TD>\n");
	}

	/**
	 * Closes the cell, row and table opened by startGridHeaderBorder.
	 */
	public static void finishGridHeaderBorder(StringBuffer out)
	{
		out.append("</TD></TR></TABLE>\n");
	}

	/**
	 * Writes the toolbar row and an empty scrolling container whose jdeBody tbody is filled later
	 * on the client side. The final line closes a cell, row and table that were opened before this
	 * call, so the caller must have one open.
	 */
	public static void insertGridHeaderOptions(StringBuffer out, int gridFormIndex, VTGrid grid, LoginEnvironment env, ResourceBundle bundle, boolean bMax)
	{
		out.append("<table class=e1toolbar CELLSPACING=0 CELLPADDING=0 id=GridHeader WIDTH=100% summary=\"\"><tr><td>\n");
		out.append("<table cellpadding=0 cellspacing=0 border=0 summary=\"\"><tr>\n");

		if (env.getNetManager().getUserPreference().getRtlLayout())
		{
			out.append("<TD align=right");
		} else {
			out.append("<TD align=left");
		}

		out.append(" width=30></TD>");

		out.append("<td ALIGN=center id=jdeGridScrollOptions style=\"height:22px;\">\n");
		// Scroll options are rendered by the grid's renderer only when bMax is true; otherwise the
		// cell stays empty.
		if (bMax) grid.mRenderer.appendGridScrollOptions(out, false, gridFormIndex, env, bundle, false);
		out.append("</td>\n");

		out.append("</tr></table></td>");
		out.append("</tr></table>\n");

		// The container starts at a 200 pixel height with scrolling; the onload code resizes it
		// with window.resizeGrid.
		out.append("<DIV ID=jdeGridBack style=\"height: 200px; overflow: scroll;\">\n");
		out.append("<DIV id=\"ImportData").append("\">\n");
		out.append("<TABLE ID=jdeGrid class=GridBorder border=0 cellspacing=0 cellpadding=0 summary=\"\"><tbody id=jdeBody>\n");
		out.append("</tbody></TABLE>\n");
		out.append("</DIV>\n");
		out.append("</DIV>\n");
		out.append("</TD></TR></TABLE>\n");  
	}

	/**
	 * Emits colHeads and colWidths with one entry per column that is visible in both the model and
	 * the grid format, in grid column order, so both arrays have the same length and order. With
	 * four grid columns of which the second is hidden, each array gets three entries.
	 */
	public static void addColumnTitlesAndWidths(StringBuffer out, VTGrid grid, JDEGridModel gridModel)
	{
		int count = grid.getGridColumnCount();
		int wrote = 0;
		out.append("var colHeads = new Array(");

		for (int i=0; i<count; i++)
		{
			int modelColumn = grid.convertGridColumnToModelColumn(i);
			if (gridModel.isColumnVisible(modelColumn) && grid.isColumnVisibleInGridFormat(modelColumn))
			{
				if (wrote != 0)
					out.append(",");

				// Titles are HTML encoded and embedded line breaks become BR tags so a multi-line
				// title stays inside one quoted array entry.
				String title = Statics.replace(HTMLEncoder.encode(gridModel.getColumnInfo(modelColumn).getColumnTitle()), "\n", "<BR>");
				out.append("\"");
				out.append(title);
				out.append("\"");

				wrote++;
			}
		}
		out.append(");\n");

		// The width loop repeats the title loop's filter, so widths line up with titles by index.
		out.append("var colWidths = new Array(");

		wrote = 0;
		for (int i=0; i<count; i++)
		{
			int modelColumn = grid.convertGridColumnToModelColumn(i);
			if (gridModel.isColumnVisible(modelColumn) && grid.isColumnVisibleInGridFormat(modelColumn))
			{
				if (wrote != 0)
					out.append(",");

				out.append("\"");
				out.append(grid.getColumnWidth(modelColumn));
				out.append("\"");

				wrote++;
			}
		}
		out.append(");\n");
	}

	/**
	 * Writes a script that builds gridData, one inner array per visible grid row holding the
	 * filtered cell values, and orP, a sparse table of per-cell override codes, then hands both to
	 * window.impExpGrid.popGridFromParent. Output is streamed to the writer every ten rows to
	 * bound the buffer size.
	 */
	public static void addGridWithData(PrintWriter out, JDEGridModel gridModel, VTGrid grid, boolean includeOverrides)
	{
		StringBuffer scriptOut = new StringBuffer(1024);

		int numGridCompRows = 0;

		int gridColCount = grid.getGridColumnCount();
		int iGridStartRow = 0;
		// Rows 0 up to the visible row count are written; each grid row index is converted to a
		// model row before cell values are read.
		int iGridEndRow = grid.getVisibleRowCount();
		int nBufferedOutputLines = 0;

		scriptOut.append("<script>\n");
		scriptOut.append("var gridData = new Array(");

		int wroteRow = 0;
		// Keys are points with x as the grid row and y as the visible column index; values are the
		// override codes.
		HashMap rowOverrides = new HashMap();
		Point pt = null;

		for (int iGridRow = iGridStartRow; iGridRow < iGridEndRow; ++iGridRow)
		{
			if (wroteRow != 0)
				scriptOut.append(",");
			else
				wroteRow = 1;

			scriptOut.append("new Array(");

			int iModelRow = grid.convertGridRowToModelRow(iGridRow);

			// With disk caching enabled, the section holding this row has to be made current
			// before its cells can be read.
			if (grid.getFormOwner().diskCacheEnabled())
			{
				// make the cache section holding this row the current one
				int sectionIndex = grid.getSectionManager().gridCacheOnlyGetSectionForRow(iGridRow);
				grid.getSectionManager().setCurrentSectionIndex(sectionIndex);
			}

			int wroteCol = 0;
			// Starts at -1 so the first visible column gets index 0 after the increment below,
			// matching the position of its value in the row array.
			int iGridCol = -1;

			for (int i=0; i<gridColCount; ++i)
			{
				int modelCol = grid.convertGridColumnToModelColumn(i);

				if (gridModel.isColumnVisible(modelCol) && grid.isColumnVisibleInGridFormat(modelCol))
				{
					iGridCol++;

					String displayValue = "";
					boolean displayTitle = false;

					// Private cells never send their value; they show asterisks as long as the
					// column's display length.
					if (grid.isGridCellDataPrivate(iModelRow, modelCol))
					{
						displayValue = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(grid.getColumnDDInfo(modelCol), displayTitle));
					} else if (grid.getColumnDDInfo(modelCol).getType() == DataTypes.EVDT_STRING &&
										grid.getColumnDDInfo(modelCol).getAS400DisplayRule().startsWith("LMASK"))
					{
						String sMaskValue = grid.getModelMaskedValueAt(iModelRow, modelCol);
						if (sMaskValue != null)
						{
							// After HTML encoding, backslashes are doubled and double quotes
							// become &quot; so the value can sit inside the double-quoted
							// JavaScript string appended below.
							displayValue = Statics.replace(Statics.replace(HTMLEncoder.encode(sMaskValue), "\\", "\\\\"), "\"", "&quot;");
						}
					} else {
						// Plain values are trimmed and CR-LF pairs become spaces so each value
						// stays on one line inside its quoted entry.
						Object cellData = grid.getModelDisplayValueAt(iModelRow, modelCol);
						if (cellData == null)
						{
							displayValue = "";
						} else {
							displayValue = Statics.replace(cellData.toString().trim(), "\r\n", " ");
						}
						// Backslashes are doubled after encoding so the JavaScript string keeps
						// them literally.
						displayValue = Statics.replace(HTMLEncoder.encode(displayValue), "\\", "\\\\");
					}

					if (wroteCol != 0)
						scriptOut.append(",");
					else
						wroteCol = 1;

					scriptOut.append("\"").append(displayValue).append("\"");

					// override codes: 1 = enabled, 2 = disabled, 4 = private
					if (gridModel.isGridCellDataPrivate(iModelRow, modelCol))
					{ 
						// Private cells get code 4 regardless of their enabled state.
						rowOverrides.put(new Point(iGridRow, iGridCol), new Integer(4));
					}else{
						boolean bModelEnabled = gridModel.isCellEnabled(iModelRow, modelCol);
						boolean bGridEnabled = grid.isColumnEnabled(modelCol);

						// An override is recorded only when the cell's enabled state differs from
						// its column's: an enabled cell in a disabled column gets 1, a disabled
						// cell in an enabled column gets 2.
						if (bModelEnabled != bGridEnabled)
						{
							Point p = new Point(iGridRow, iGridCol);
							if (bModelEnabled)
							{ 
								rowOverrides.put(p, new Integer(1));
							} else {
								rowOverrides.put(p, new Integer(2));
							} 
						} 
					} 
					++numGridCompRows;
				} 
			}

			scriptOut.append(")");

			nBufferedOutputLines++;
			// After every tenth row the buffer is printed, flushed and replaced, so at most ten
			// rows are held; with 25 rows the writer is flushed after rows 10 and 20 and the last
			// five go out at the end.
			if (nBufferedOutputLines >= 10)
			{
				nBufferedOutputLines = 0;
				out.print(scriptOut.toString());
				out.flush();
				scriptOut = new StringBuffer(1024);
			}
		}

		// Closes the gridData array opened before the loop, even when no row was written.
		scriptOut.append(");\n");

		// When overrides are excluded or none were found, orP is an empty array and the client
		// gets no per-cell codes.
		if (includeOverrides && !rowOverrides.isEmpty())
		{
			scriptOut.append("var orP = new Array(");
			// Builds one empty inner array per row, so that any row index can be assigned below.
			for (int iGridRow = iGridStartRow; iGridRow < iGridEndRow; ++iGridRow)
			{
				if (iGridRow != iGridStartRow)
				{
						scriptOut.append(',');
				}

				scriptOut.append("new Array()");
			}
			scriptOut.append(");\n");

			Iterator iter = rowOverrides.keySet().iterator();
			while (iter.hasNext())
			{
				pt = (Point)iter.next();
				// Each override becomes one assignment; a private cell at grid row 3, visible
				// column 2 yields orP[3][2]=4;.
				scriptOut.append("orP[").append(pt.x - iGridStartRow).append("][").append(pt.y).append("]=").append(rowOverrides.get(pt)).append(";");
			}
			scriptOut.append('\n');
		} else {
			scriptOut.append("var orP = new Array();");
		}

		// Both arrays are read from window by the client, and this call hands them to the grid.
		scriptOut.append("window.impExpGrid.popGridFromParent(window.gridData, window.orP);\n");
		scriptOut.append("</script>");
		  
		out.println(scriptOut.toString());
	}

	/**
	 * Converts spreadsheet column letters to a zero-based index: A gives 0 and Z gives 25. Two
	 * letters give (first + 1) * 26 + second, so AA is 26 and AB is 27. Input is upper-cased
	 * first, so lower case works the same way.
	 */
	public static int parseColCharsToNumber(String columnChars)
	{
		int maxLetters = 26;
		int multiple = 0;

		String importCol = columnChars.toUpperCase();

		// Any length other than two reads only the first character; an empty string makes charAt
		// throw.
		if (importCol.length() == 2)
		{
			char firstLetter = importCol.charAt(0);
			char secondLetter = importCol.charAt(1);

			multiple = (int)firstLetter-65 + 1;
			multiple = multiple * maxLetters + ((int)secondLetter-65);
		} else {
			char firstLetter = importCol.charAt(0);
			multiple = (int)firstLetter-65;
		}

		return multiple;
	}

	/**
	 * Emits colEditability with "1" or "0" per column visible in both the model and the grid
	 * format, in the same order as colHeads, so the client can pair them by index.
	 */
	public static void addColumnEditabilities(StringBuffer out, VTGrid grid, JDEGridModel gridModel)
	{
		int count = grid.getGridColumnCount();
		int wrote = 0;
		out.append("var colEditability = new Array(");

		for (int i=0; i<count; i++)
		{
			int modelColumn = grid.convertGridColumnToModelColumn(i);
			if (gridModel.isColumnVisible(modelColumn) && grid.isColumnVisibleInGridFormat(modelColumn))
			{
				if (wrote != 0)
					out.append(",");

				out.append("\"");
				if (grid.isColumnEditable(modelColumn))
				{
					out.append("1");
				} else {
					out.append("0");
				}
				out.append("\"");

				wrote++;
			}
		}
		out.append(");\n");
	}

	/**
	 * Emits four arrays. colVisibility has one entry per grid column, either its visible index or
	 * -1; colIndexArray, colType and colFormat have one entry per visible column. For columns 0
	 * visible, 1 hidden and 2 visible this gives colIndexArray "0","2" and colVisibility
	 * "0","-1","1".
	 */
	public static void addAdditionalColumnAttributeArrays(StringBuffer out, VTGrid grid, JDEGridModel gridModel)
	{
		int gridColumnCount = grid.getGridColumnCount();
		// Estimates the buffer size per array, 3 characters per column plus a fixed 35; above 100
		// columns it grows by 4 per extra column from 335, so 120 columns reserve 415.
		int expectedSize = 35 + gridColumnCount * 3;

		if (gridColumnCount > 100)
		{
			expectedSize = 335 + (gridColumnCount - 100) * 4;
		}

		StringBuffer colIndexArr = new StringBuffer(expectedSize);
		StringBuffer colVisibilityArr = new StringBuffer(expectedSize);
		StringBuffer colTypeArr = new StringBuffer(expectedSize);
		StringBuffer colFormatArr = new StringBuffer(expectedSize);

		colIndexArr.append("var colIndexArray = new Array(");
		colVisibilityArr.append("var colVisibility = new Array(");
		colTypeArr.append("var colType = new Array(");
		colFormatArr.append("var colFormat = new Array(");

		int iVisibleCol = 0;

		for (int i=0; i<gridColumnCount; i++)
		{
			// colVisibility gets a separator for every column after the first because it holds
			// entries for hidden columns too.
			if (i != 0)
				colVisibilityArr.append(",");

			int modelColumn = grid.convertGridColumnToModelColumn(i);
			if (gridModel.isColumnVisible(modelColumn) && grid.isColumnVisibleInGridFormat(modelColumn))
			{
				colVisibilityArr.append("\"");
				colVisibilityArr.append(iVisibleCol);
				colVisibilityArr.append("\"");

				// The other three arrays are separated by visible index, since they skip hidden
				// columns.
				if (iVisibleCol != 0)
				{
					colIndexArr.append(",");
					colTypeArr.append(",");
					colFormatArr.append(",");
				}

				// index array is used to map the visible index to the underlying column index

				colIndexArr.append("\"");
				colIndexArr.append(i);
				colIndexArr.append("\"");

				// The column type is sent as a number; only type 4 may be changed below.
				int colType = gridModel.getColumnType(modelColumn);

				switch (colType)
				{
					case 4: 
					{  
						// columns edited through a UDC are reported with type 8
						if (gridModel.getColumnInfo(modelColumn).getDDInfo().getAS400EditRule().toString().equals("UDC"))
							colType = 8;				
						break;
					}
				}

				colTypeArr.append("\"");
				colTypeArr.append(colType);
				colTypeArr.append("\"");

				colFormatArr.append("\"");

				DDInfo ddInfo = gridModel.getColumnInfo(modelColumn).getDDInfo();
				// colFormat is "0" for string columns whose display rule starts with *RAB and for
				// numeric, date and time columns, and "1" for all other types and when there is no
				// data dictionary info.
				if (ddInfo != null)
				{
					switch (ddInfo.getType())
					{
						case DataTypes.EVDT_STRING:
						{
							String rule = ddInfo.getAS400DisplayRule();
							if (rule.startsWith("*RAB"))
							{  
								colFormatArr.append("0");	
							} else {
								colFormatArr.append("1");
							}
							break;
						}

						case DataTypes.EVDT_MATH_NUMERIC:
						case DataTypes.EVDT_JDEDATE: 
						case DataTypes.EVDT_JDEUTIME:
						{
							colFormatArr.append("0");
							break;
						}

						default: 
						{  
							colFormatArr.append("1");
						}
					}
				} else {
					colFormatArr.append("1");
				}

				colFormatArr.append("\"");
				iVisibleCol++;
			}   else {
				// Hidden columns keep their slot in colVisibility with -1, so that array stays
				// indexed by grid column.
				colVisibilityArr.append("\"-1\"");
			}
		}

		colVisibilityArr.append(");\n");
		colIndexArr.append(");\n");
		colTypeArr.append(");\n");
		colFormatArr.append(");\n");

		// The arrays are written in the order index, visibility, type, format, each ending in its
		// own statement.
		out.append(colIndexArr);
		out.append(colVisibilityArr);
		out.append(colTypeArr);
		out.append(colFormatArr);
	}

	/**
	 * Appends one row's visible cell values, either comma separated and double quoted or tab
	 * separated and unquoted. Rows that are not visible for rendering add nothing. In the comma
	 * form it also records override codes for the row in rowOverrides.
	 */
	public static void renderGridRowData(StringBuffer out, int index, HashMap rowOverrides, boolean bTabDelim, VTGrid grid)
	{
		// A skipped row leaves out untouched, so any row separator is the caller's concern.
		if (!grid.isRowVisibleForRendering(index))
		{
			return;       
		}

		boolean bFirstCol = true;

		int colCount = grid.getGridColumnCount();
		int gridRow = index;
		Point pt = null;

		// Makes this row's cache section current before any cell is read.
		if (grid.getFormOwner().diskCacheEnabled())
		{
			int sectionIndex = grid.getSectionManager().gridCacheOnlyGetSectionForRow(index);
			grid.getSectionManager().setCurrentSectionIndex(sectionIndex);
		}

		for (int col=0; col<colCount; col++)
		{
			int modelCol = grid.convertGridColumnToModelColumn(col);

			// Columns are filtered by isColumnVisibleInGridFormat and isColVisible, and
			// populateOverrideProperties uses the same filter.
			if (grid.isColumnVisibleInGridFormat(modelCol) && grid.isColVisible(modelCol))
			{
				String displayValue = "";

				// The index is used as the row for cell lookups here, unlike addGridWithData,
				// which converts grid rows to model rows first.
				if (grid.isGridCellDataPrivate(gridRow, modelCol))
				{
					displayValue =  Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(grid.getColumnDDInfo(modelCol), false));
				} else if (grid.getColumnDDInfo(modelCol).getType() == DataTypes.EVDT_STRING &&
									grid.getColumnDDInfo(modelCol).getAS400DisplayRule().startsWith("LMASK"))
				{
					String sMaskValue = grid.getModelMaskedValueAt(gridRow, modelCol);
					// Only the comma form wraps values in double quotes, so only it doubles
					// backslashes and turns quotes into &quot;. The tab form passes them through.
					if (!bTabDelim)
					{
						sMaskValue = Statics.replace(Statics.replace(sMaskValue, "\\", "\\\\"), "\"","&quot;");
					}

					displayValue = Statics.replace(Statics.replace(Statics.replace(Statics.replace(sMaskValue, "\r\n", " "),
																								"\t", " "), "<", "&lt;"), ">", "&gt;");
				} else {
					String strCellValue = grid.getModelDisplayValueAt(gridRow, modelCol);
	
					if (!bTabDelim)
					{
						strCellValue = Statics.replace(Statics.replace(strCellValue, "\\", "\\\\"), "\"","&quot;");
					}

					// In both forms CR-LF and tabs become spaces and angle brackets are escaped,
					// so a value such as a<b becomes a&lt;b and no value can break a row or a tab
					// column.
					displayValue = Statics.replace(Statics.replace(Statics.replace(Statics.replace(strCellValue,
																								"\r\n", " "), "\t", " "), "<", "&lt;"), ">", "&gt;");
				}

				// Separators go only between values, so a row of three visible columns gets two
				// separators and no trailing one.
				if (bTabDelim == false)
				{
					if (bFirstCol)
					{
						bFirstCol = false;
					} else {
						out.append(',');
					}

					out.append('"').append(displayValue).append('"');
				} else {
					if (bFirstCol)
					{
						bFirstCol = false;
					} else {
						out.append('\t');
					}

					out.append(displayValue);
				}
			}
		} 

		// Overrides are collected only for the comma form; the tab form fills nothing in
		// rowOverrides.
		if (bTabDelim == false)
		{
			populateOverrideProperties(index, rowOverrides, grid);
		}
	}

	/**
	 * Records code 4 for private cells and 2 for disabled cells of the given row, keyed by
	 * Point(row, grid column). Nothing is recorded when the model row is hidden, and enabled cells
	 * get no entry.
	 */
	private static void populateOverrideProperties(int row, HashMap rowOverrides, VTGrid grid)
	{
		int colCount = grid.getGridColumnCount();

		for (int col=0; col<colCount; col++)
		{
			int modelCol = grid.convertGridColumnToModelColumn(col);
			if (grid.isColumnVisibleInGridFormat(modelCol) && grid.isColVisible(modelCol))
			{
				int iModelRow = 0;

				// The model row is looked up with the row index and cast to JDEGridRow, so
				// getModelRow must return that type.
				JDEGridRow aRow = (JDEGridRow)grid.getModelRow(row);
				if (aRow.isVisible())
				{
					// override codes: 2 = disabled, 4 = private
					if (aRow.isGridCellDataPrivate(modelCol))
					{
						rowOverrides.put(new Point(row, col), new Integer(4));
					} else if (aRow.isEnabled(modelCol) == false)
					{
						rowOverrides.put(new Point(row, col), new Integer(2));
					} 
				} 
			} 
		} 
	}

	/**
	 * Writes a hidden OBJECT element for the import/export control, with its codebase pointing to
	 * a resource URL, and adds a status check to the load script when the environment supports
	 * ActiveX. The bundle text placed inside the element is what browsers show when the object
	 * cannot be created.
	 */
	public static void insertActiveXControlForExpImp(MafletRequest request, PrintWriter out, ResourceBundle bundle, StringBuffer onLoadScript, LoginEnvironment environment, String namespace)
	{
		StringBuffer objData = new StringBuffer(250);

		MafletResourceUrl url = request.createResourceUrl("/axctls/jdeexpimpU.cab#version=9000,2013,2,12");
		objData.append("<OBJECT classid=\"clsid:F9E542CE-C16A-47fa-B7A8-D88E5F1C5719\"");

		objData.append(" codebase=\"").append(url.toString());
		objData.append("\" id=expImpExcel style=\"display:none; LEFT: 0px; TOP: 0px\">");
		objData.append(bundle.getString("ACTIVEX_CONTROL_IMPORT_EXPORT"));
		objData.append("</OBJECT>\n");

		// The check is appended to onLoadScript, so it runs only if this method is called before
		// finishRenderOWForm writes the load function.
		if (environment.isActiveXSupported())
			onLoadScript.append("checkActiveXStatus(\"").append(namespace).append("\",\"expImpExcel\");");

		// The element is printed straight to the writer, unlike the page parts built in
		// StringBuffers.
		out.println(objData.toString());
	}
}
