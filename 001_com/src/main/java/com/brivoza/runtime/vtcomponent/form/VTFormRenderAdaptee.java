package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.model.advancedquery.AQAppModel;
import com.brivoza.runtime.model.advancedquery.AQQueryModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.ErrorViewServlet;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.output.EURAppOutputRenderer;
import com.brivoza.runtime.vtcomponent.VTContainerRenderAdaptee;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.WebTabBody;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MenuPreferencesOptions;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders a VTForm as a full HTML page, as a silent grid refresh, or as EUR report output, keeping
 * per-call state in instance fields.
 */
public class VTFormRenderAdaptee {

	/**
	 * Initialize the logger object
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTFormRenderAdaptee.class.getName());
	
	public static final String ID_FORMABOVEGRID = "FormAboveGrid";

	public static final String ID_FORMBELOWGRID = "FormBelowGrid";

	private static final String FORM_EXIT_NAME = "hmsf"; // 'form exit' name in
															// the gui file

	private static final String ROW_EXIT_NAME = "hmsg"; // 'row exit' name in
														// the gui file

	private static final String REPORT_EXIT_NAME = "hmsr"; // 'report exit' name
															// in the gui file

	private static final String VIEW_EXIT_NAME = "hmsv"; // 'view exit' name in
															// the gui file

	private static final String E1_CLIENT = "E1Client";

	private static final String END_FORM_TAG = "</body></html>";

	private static final String END_TABLE_TAG = "</td></tr></table>";

	private static final String JAVASCRIPT_HEADER = "<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='";

	private static final String JDEDTAFACTORY_INSTANCE = "JDEDTAFactory.getInstance('";

	private static final String JAVASCRIPT_ONCLICK_JDEDTAFACTORY = "javascript:onClick=JDEDTAFactory.getInstance('";

	private static final String JAVASCRIPT_JDEDTAFACTORY = "javascript:JDEDTAFactory.getInstance('";

	/**
	 * Used for accessing Resource bundle
	 */
	private static final String OWWEB = "OWWEB";

	private static final String WORKCENTER = "WorkCenter";
	private static final String ITEMMANAGER = "ItemManager";

	private static final String JH_NEXTERROR = "JH_NEXTERROR";

	private static final String JH_PREVIOUSERROR = "JH_PREVIOUSERROR"; // "Previous
																		// Error"

	private static final String JH_GOTOTOP = "JH_GOTOTOP"; // "Go To Top"

	private static final String JH_UNACCESSABLE_ERROR = "JH_UNACCESSABLE_ERROR"; // "An error has occurred, but it cannot be corrected from this form. Please correct any other errors and then contact your System Administrator regarding this error."

	private static final String JH_VISUALASSISTTOOLTIP = "JH_VISUALASSISTTOOLTIP";

	private static final String JH_RESTORE_SUBFORM_TOOLTIP = "JH_RESTORE_SUBFORM_TOOLTIP";

	private static final String JH_COLLAPSE_SUBFORM_TOOLTIP = "JH_COLLAPSE_SUBFORM_TOOLTIP";

	private static final String HTML_PROC_INDICATOR_TEXT = "HTML_PROC_INDICATOR_TEXT";

	private static final String HTML_WAITWHILEPROCESS = "HTML_WAITWHILEPROCESS";

	private static final String HTML_CONFIRMDELETE = "HTML_CONFIRMDELETE";

	private static final String HTML_CONFIRMDELETE_HIDDEN = "HTML_CONFIRMDELETE_HIDDEN";

	private static final String JH_ITEMHELPTOOLTIP = "JH_ITEMHELPTOOLTIP";

	private static final String HTML_HELPWINDOWTIP = "HTML_HELPWINDOWTIP";

	private static final String HTML_HOTKEYCONFLICT = "HTML_HOTKEYCONFLICT";

	// The next values are used for determining what level of JH_ERROR string
	// to use if/when the display in your face feature
	// is enabled for a given application.
	private static final String JH_WARNINGS = "JH_WARNINGS";

	private static final String JH_ERRORS_50 = "JH_ERRORS_50";

	private static final String JH_ERRORS_WARNINGS = "JH_ERRORS_WARNINGS";

	private static final String JH_ABOUTTOOLTIP = "JH_ABOUTTOOLTIP";

	private static final String JAVA_HELP = "JAVA_HELP"; // "Help"

	private static final String PRTL_COMPICON_EDIT = "PRTL_COMPICON_EDIT"; // "Edit"

	private static final String AQ_ENABLED_TEXT = "AQ_ENABLED_TEXT"; // "Advanced Query"

	private static final String JH_USEROPTIONS = "JH_USEROPTIONS"; // "User Options"

	private static final String JH_UBESUBMIT = "JH_UBESUBMIT"; // "Submit"

	private static final String JH_UBESTATUS = "JH_UBESTATUS"; // "Status"

	private static final String JH_WORKCENTER = "JH_WORKCENTER";

	private static final String JH_ITEMMANAGER = "JH_ITEMMANAGER";

	private static final String JH_IMPORTEXCEL = "JH_IMPORTEXCEL"; // "Import
																	// from
																	// Excel"

	private static final String JH_SELECTSEARCH = "JH_SELECTSEARCH"; // "Select a Browse Search Option"

	private static final String JH_IMPORTDATA = "JH_IMPORTDATA"; // "Import Data"

	private static final String JH_EXPORTEXCEL = "JH_EXPORTEXCEL"; // "Export to
																	// Excel"

	private static final String JH_EXPORTDATA = "JH_EXPORTDATA"; // "Export Data"

	private static final String JH_GRIDTABS = "JH_GRIDTABS"; // "Grid Tabs"

	private static final String JH_AUTOSUGGEST = "JH_AUTOSUGGEST"; // "Auto
																	// Suggest"

	private static final String JH_SENDSHORTCUT = "JH_SENDSHORTCUT"; // "Send a
																		// Shortcut"

	private static final String JH_SAVEFORM = "JH_SAVEFORM"; // "Save"

	private static final String JH_SAVEFORMAS = "JH_SAVEFORMAS"; // "Save As"

	private static final String HTML_REFRESH = "HTML_REFRESH"; // "Refresh"

	private static final String JH_AUTOPOPULATE = "JH_AUTOPOPULATE"; // "Autopopulate"

	private static final String DATABROWSER_NAME = "DATABROWSER_NAME";

	private static final String HTML_FORMEXIT = "HTML_FORMEXIT";

	private static final String JS_SIDE_PANEL_OVR_HOVER = "JS_SIDE_PANEL_OVR_HOVER";

	private static final String JS_SIDE_PANEL_AQ_HOVER = "JS_SIDE_PANEL_AQ_HOVER";

	private static final String JS_SIDE_PANEL_WL_HOVER = "JS_SIDE_PANEL_WL_HOVER";

	// Additional images available for CE
	private static final String FORM_EXIT_BUTTON = "FORM_EXIT_BUTTON";
	private static final String ROW_EXIT_BUTTON = "ROW_EXIT_BUTTON";
	private static final String REPORT_EXIT_BUTTON = "REPORT_EXIT_BUTTON";
	private static final String VIEW_EXIT_BUTTON = "VIEW_EXIT_BUTTON";
	private static final String BIP_EXIT_BUTTON = "BIP_EXIT_BUTTON";

	// Tool tips for CE
	private static final String JH_BUTTONTOOLTIP = "JH_BUTTONTOOLTIP";

	// Form exit and image defaults for CE
	private static final String HTML_ROWEXIT = "HTML_ROWEXIT";
	private static final String HTML_REPORTEXIT = "HTML_REPORTEXIT";
	private static final String HTML_VIEWEXIT = "HTML_VIEWEXIT";

	private static final String JH_OK = "JH_OK"; // "OK"

	private static final String JH_CANCEL = "JH_CANCEL"; // "Cancel"

	private static final String JH_SELECT = "JH_SELECT"; // "Select"

	private static final String JH_CLOSE = "JH_CLOSE"; // "Close"

	private static final String JH_ADD = "JH_ADD"; // "Add"

	private static final String JH_DELETE = "JH_DELETE"; // "Delete"

	private static final String JH_FIND = "JH_FIND"; // "Find"

	private static final String JH_COPY = "JH_COPY"; // "Copy"

	private static final String JH_FAVORITES = "JH_FAVORITES"; // "Favorites"

	private static final String JH_PARAMETERIZEDURL = "JH_PARAMETERIZEDURL"; // "Parameterized
																				// URL"

	private static final String JH_ADDFAVORITE = "JH_ADDFAVORITE"; // "Add To
																	// Favorites"

	private static final String TEDS_FAVORITES = "TEDS_FAVORITES"; // "Search"

	private static final String TE_FORM = "TE_FORM"; // "Form"

	private static final String JH_EXPIMPROW = "JH_EXPIMPROW"; // "EXPORT-Ready
																// IMPORT"

	private static final String NEXT_ERROR = "Next Error";

	private static final String PREVIOUS_ERROR = "Previous Error";

	private static final String GOTOTOP = "Go To Top";

	private static final String SYSTEM_ERROR = "An error has occurred, but it cannot be corrected from this form. Please correct any other errors and then contact your System Administrator regarding this error.";

	private static final String VISUAL_ASSIST = "Visual Assist (F2)";

	private static final String RESTORE = "Restore (Alt+K)";

	private static final String COLLAPSE = "Collapse (Alt+K)";

	private static final String PROCESSING = "Processing";

	private static final String ERRORS_WARNINGS = "Errors and Warnings";

	private static final String ABOUT = "About (Ctrl + Shift + J)";

	private static final String HELP = "Help";

	private static final String ITEM_HELP = "Item Help";

	private static final String EDIT = "Edit";

	// TOOLBAR MENU QUERY MODE BUTTON
	private static final String AQEDIT = "Query Management Mode";

	private static final String JS_COMPONENT_MANAGER_ON_LOAD = "JSCompMgr.onLoad(\"";

	private static final String JS_COMPONENT_MANAGER_ON_RESIZE = "JSCompMgr.onResize('";

	private static final String JH_PROCESS_OK = "JH_PROCESS_OK";

	private static final String JH_PROCESS_FIND = "JH_PROCESS_FIND";

	private static final String JH_PROCESS_CLOSE = "JH_PROCESS_CLOSE";

	private static final String PROCESS_OK = "No changes have been made.  \\nSave anyway?";

	private static final String PROCESS_FIND = "Clicking find will discard your changes.  \\nProceed anyway?";

	private static final String PROCESS_CLOSE = "Clicking close will discard your changes.  \\nProceed anyway?";

	// Form Exit types

	private static final int UNDEFINED_EXIT_TYPE = 0;

	private static final int FORM_EXIT_TYPE = 1;

	private static final int ROW_EXIT_TYPE = 2;

	private static final int REPORT_EXIT_TYPE = 3;

	private static final int VIEW_EXIT_TYPE = 4;

	public static final int CE_IMAGE_SIZE = 20; // size of CE image (20x20 pixles)

	/**
	 * The login environment
	 */
	protected LoginEnvironment mLoginEnv = null;

	/**
	 * The OWVirtual associated with this form
	 */
	protected OWVirtual mOwVirtual = null;

	/**
	 * Used to render the contents of the form
	 */
	protected VTContainerRenderAdaptee mContainerRenderer = null;

	protected StringBuffer mOnLoadString = null;

	protected StringBuffer mStaticOnLoadString = new StringBuffer(286);

	private static boolean sUseWorkCenter = false;

	private static boolean sWorkCenterInitialized = false;


	public void renderFormSilent(PrintWriter htmlout, MafletRequest pReq, VTForm form)
	{
		mOwVirtual = (OWVirtual)form.getOwClient();
		String NS = mOwVirtual.getNamespace();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		
		try
		{
			renderSilentGrid(htmlout, pReq, form, NS);
		}
		catch(Exception e)
		{
			sE1Logger.severe(5,"VTFormRenderAdaptee: renderFormSilent: failed to render: ",null,null,e);
		}
		finally
		{
			// The login environment and virtual client are held only for the length of one call
			// and are cleared even when rendering throws. An instance should therefore render one
			// form at a time.
			mLoginEnv = null;
			mOwVirtual = null;
		}
	}
	
	/**
	 * Writes the form HTML for EUR query output to the writer
	 */
	public void renderFormForEUR(PrintWriter htmlout, MafletRequest pReq, VTForm form)
	{
		mOwVirtual = (OWVirtual)form.getOwClient();
		mLoginEnv = mOwVirtual.getLoginEnvironment();

		try
		{
			mOnLoadString = new StringBuffer(286);
			StringBuffer RenderBuf = new StringBuffer(4606);
			// The EUR title is always taken from the US English description, whatever the user's
			// locale.
			String eurTitle = form.getDescription(Locale.US);
			EURAppOutputRenderer.renderEURProcessingPage(mLoginEnv, pReq, RenderBuf, mOwVirtual, eurTitle, 2, form.getAppObjKey().getFormID(), true);
			// The header and footer are built in RenderBuf, which is written in one println after
			// the report data has been processed.
			processEUReportData(htmlout, pReq, form);
			EURAppOutputRenderer.renderEURProcessingPageFooter(pReq, RenderBuf, mOwVirtual);
			htmlout.println(RenderBuf);
		}
		catch(Exception e)
		{
			sE1Logger.severe(5,"VTFormRenderAdaptee: renderFormForEUR: failed to render: ",null,null,e);
		}
		finally
		{
			mLoginEnv = null;
			mOwVirtual = null;
		}
	}

	/**
	 * Writes the form HTML to the writer
	 */
	public void renderFormHTML4(PrintWriter htmlout, MafletRequest pReq, VTForm form)
	{

		mOwVirtual = (OWVirtual)form.getOwClient();
		String NS = mOwVirtual.getNamespace();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		
		try
		{
			// Only one kind of output is written per request: a timed poll refresh, an
			// asynchronous frame for a silent post, or the full page.
			if (mOwVirtual.isPollServer()) 
			{
				//dynamic refresh of grids by timer only..
				updatePollServerFrame(htmlout);
				// The poll flag is reset once it has been served, so the next render writes the
				// full page unless the flag is set again.
				mOwVirtual.setIsPollServer(false);
			}
			else if ( pReq.getAttribute( "IsSilentPost" )  != null )
			{
				generateAsynFrame(htmlout,pReq,form);
			}else{
				mOnLoadString = new StringBuffer(286);

				// The container renderer is created on first use and kept for later renders by the
				// same instance.
				if (null == mContainerRenderer){
					mContainerRenderer = new VTContainerRenderAdaptee();
					}
				
	            // Errors are displayed in your face when enabled for all applications, when the
	            // form's model asks for it, or when the user has accessibility mode turned on.
	            boolean inYourFaceEnabledForAllApps = ErrorViewServlet.isInYourFaceEnabledForAllApps();
	            
	            if (!inYourFaceEnabledForAllApps)
				{
	               inYourFaceEnabledForAllApps = form.mModel.getDisplayInYourFaceError()
	               									|| mOwVirtual.getUserPreference().isAccessibilityMode();
				}
	            
				renderPageHead(htmlout,pReq,form,inYourFaceEnabledForAllApps);
				
				// Need an idea of the context for the URL
				String tgtURLStr = pReq.createServiceUrl((String)E1_CLIENT).toString();
				renderPageBody(htmlout,tgtURLStr);
				setRequestURLToLoginEnv(mLoginEnv,pReq);
					
				renderPageContent(htmlout, pReq, form, NS,inYourFaceEnabledForAllApps);
				// Mode 0 ends the HTML document and mode 1 appends critical state parameters. Any
				// other mode writes neither.
				if (mOwVirtual.getExecutionMode() == 0) 
				{
					htmlout.println(END_FORM_TAG);
				}
				else if (mOwVirtual.getExecutionMode() == 1) 
				{
					insertCriticalStateParams(htmlout);
				}
			}
		}
		catch(Exception e)
		{
			sE1Logger.severe(5,"VTFormRenderAdaptee: renderHTML4: failed to render: ",null,null,e);
		}
		finally
		{
			mLoginEnv = null;
			mOwVirtual = null;
		}

	}

	
	protected void renderSilentGrid(PrintWriter htmlout, MafletRequest pReq, VTForm form,String NS)
	{
		VTGrid vtgrid = (VTGrid)form.getFormGrid().getGrid();
		JDEGridModel gridModel = vtgrid.getModel();
		//Quick check to see if we need to do a find
		int lastRowIndex = gridModel.getModelRowCount() - 1;
       	int vrc = vtgrid.getVisibleRowCount();
       	// The grid counts as empty when no row is visible or the only visible row is the entry
       	// row, which is the last model row; for example, 5 model rows with 1 visible row and row 4
       	// an entry row is empty. The row is fetched only when exactly one row is visible.
       	boolean gridIsEmpty = vrc <= 0 || ((vrc == 1) && gridModel.getRow(lastRowIndex).isEntryRow());
       	
		if (gridIsEmpty)
		{
			AQAppModel aqAppModel = form.getAQAppModel(false);
		
			AQQueryModel activeQuery = aqAppModel.getActiveQuery();
			// A watchlist whose active query is the blank query gets this error object instead of
			// grid output, and no find is run.
			if(activeQuery.getId().equals(AQAppModel.BLANK_QUERY_ID))
			{
				htmlout.append("{error:'The query for this watchlist is invalid.'}");
				return;
			}
			
			// When the query auto-finds and the form finds on entry, the grid model runs the find
			// itself, so an explicit find here would run it twice.
			if (activeQuery.isAutoFind() && form.mModel.getFindOnEntry())
			{
				//do nothing, an autofind will happen when the JDEGrid model populates
			}
			else
			{
				try
				{
					form.processFind(form.getMenuFindButtonControlID(), -2);
				}
				catch(Exception e)
				{
					// A failed find is logged only as a warning; the grid is still rendered with
					// whatever rows it already holds.
					sE1Logger.warn(5, "VTFormRenderAdaptee::renderSilentGrid - Exception when attempting auto-find for silent render.", null, e);
				}
			}
		}
		
		boolean renderGrid = false;
		String renderGridSet = pReq.getParameter("renderGrid");
		// The grid body is rendered only when renderGrid is "true", in any letter case; a missing
		// or other value renders without it.
		if (renderGridSet != null && renderGridSet.equalsIgnoreCase("true"))
		{
			renderGrid = true;
		}
		
		vtgrid.renderSilent(mLoginEnv, htmlout, renderGrid);
	}
	
	/**
	 * Sub-divides page content into form areas
	 */
	protected void renderPageContent(PrintWriter htmlout, MafletRequest pReq, VTForm form,String NS,boolean displayInYourFace)
	{
		Vector tabsList = getModelessTabs(form);
		StringBuffer sbuffer = new StringBuffer(200 / 2);
		// The hidden form OID span is written for every form, popup or not, and is keyed by
		// namespace.
		sbuffer.append("<SPAN style=\"display: none\" id=\"").append(NS).append("formOID\">").append(form.getAppObjKey().getOID()).append("</SPAN>");
		htmlout.println(sbuffer.toString());
		// Popup forms get neither the OW form wrapper started here nor the one finished at the end
		// of the method.
		if (!form.mModel.isPopupForm())
		{
			String title = form.getEncodedTitle();
			boolean multiformDisplay = tabsList.size() > 1;
			boolean mainFormRenderAsDiv = form.isModalDisplay(); 
			startRenderOWForm(pReq, htmlout, title, form, multiformDisplay, mainFormRenderAsDiv);
		}
		
		PrintWriter out = htmlout;
		// WebTabBody creates a new grid environment.
		if (tabsList.size() > 1)
		{
			GUIEnvironment env = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
			env = env.getNewGuiEnvironment();
			out.print("<table id=modelessTabTable style='position:relative;");
			// A fixed width is given only when the form has no grid: the form width plus 12
			// pixels, so a 600 pixel form gives 612.
			if (form.getFormGrid() == null)
			{
				out.print("width:");
				out.print(form.getBounds().width + 12);
			}//End if
			out.println("' cellspacing=0 cellpadding=0><tr><td>");
			out.println(WebTabBody.toStartStringBufferStatic(env, "100%", null, 0, -1, 0, tabsList, false, null));
			out.print("<div id=modelessTabDiv class=body style=\"position:relative; width:100%;\">");
			renderToolBar(out, form);
		}//End if
		else
		{
			renderToolBar(out,form);
		}
		out.print("<div id=e1formDiv TABINDEX=-1 onscroll='FormDivScrollHandler.syncToolBar(true)'");
		out.print(" class='formdiv");
		// For any browser type other than 2 the class becomes "formdiv_noIE e1container" instead
		// of "formdiv e1container".
		if (mLoginEnv.getFormFactor().getBrowserType() != 2)
		{
			out.print("_noIE");
		}//End if
		out.print(" e1container'");
		out.println(">");
		if (form instanceof VTWizardForm)
		{
			out.println("<hr style=\"height:2px; width:100%;\">");
		}//End if

		if (displayInYourFace) 
		{
           // The error div is always written when in-your-face display is on. The error view is
           // added only when the form has errors or warnings.
           out.print("<div id=jdeINYFE" + NS + " style=\"position:relative;\">");
			if (form.getErrorCount() > 0 || form.getWarningCount() > 0)
			{
				ErrorViewServlet.service(mLoginEnv, out, form, true, NS);
			}//End if
			out.println("</div>");
	         
	          boolean preferedAction = new MenuPreferencesOptions(mLoginEnv).getEnableRightClick();
	          boolean isWSRP=false;
		      if(pReq.getSession().getAttribute("isIBM_WSRPConsumer")!=null || pReq.getSession().getAttribute("isWSRP")!=null)
		      {
		         isWSRP=true;
		      }
          StringBuffer scriptBuffer = new StringBuffer(1000);
	  
          ResourceBundle bundle = mLoginEnv.getBundle();
          scriptBuffer.append("<script type=\"text/javascript\">");
          scriptBuffer.append("var  prefObject = {");
	      scriptBuffer.append("rowExitpref :");
	      scriptBuffer.append(preferedAction);
	      scriptBuffer.append(",");
	      scriptBuffer.append("isWSRP :");
	      scriptBuffer.append(isWSRP);
	      scriptBuffer.append("};");
		  scriptBuffer.append("var nextErr=\"");
		  scriptBuffer.append(Util.getBundleString(bundle,JH_NEXTERROR,NEXT_ERROR));
		  scriptBuffer.append("\";");
		  scriptBuffer.append("var prevErr=\"");
		  scriptBuffer.append(Util.getBundleString(bundle,JH_PREVIOUSERROR,PREVIOUS_ERROR));
		  scriptBuffer.append("\";");
		  scriptBuffer.append("var summary=\"");
		  scriptBuffer.append(Util.getBundleString(bundle,JH_GOTOTOP,GOTOTOP));
		  scriptBuffer.append("\";");
		  scriptBuffer.append("var hiddenError=\"");
		  scriptBuffer.append(Util.getBundleString(bundle,JH_UNACCESSABLE_ERROR,SYSTEM_ERROR));
		  scriptBuffer.append("\";");
          // The handler variable is suffixed with the namespace, so each rendered namespace has
          // its own handler object.
          scriptBuffer.append("var inyfeHandler");
          scriptBuffer.append(NS);
          scriptBuffer.append(" = ");
          scriptBuffer.append("new INYFEHandler('");
          scriptBuffer.append(NS);
          scriptBuffer.append("', nextErr, prevErr, summary, hiddenError);</script>");
          out.println(scriptBuffer);          
		}//End if

		// Generate HTML for controls in top group box and add to detail area
		// others.
		out.println(insertGroupBoxCrtls(form));
		out.println("");

			if (form.isChangeConfEnabledForm())
			{
				out.println(insertChangeConfScripts(form));
			}//End if
			
			// Background Image support - Start
			String image = form.mModel.getBackGroundImage();
			if (null != image)
			{
				out.println("<!-- Form background -->");
				out.print("<table border=0 cellspacing=0 cellpadding=0 background=\"");
				out.print(form.getBackgroundImage());
				out.println("\"><tr><td>");
			}
			// Background Image support - End
			
		
		form.clearJSComponentScriptBuffer();

		if (form.getMaximizedGrid() != null)
		{
			// The composite node is created before the grid renders and attached after it has
			// rendered.
			form.renderCreateCompositeNode();

			VTGrid vtgrid = (VTGrid)((IFormGrid) form.getMaximizedGrid()).getGrid();
			out.println("<!-- Maximized Grid -->");
			out.println("<br>");
			out.print("<table width=\"100%\" id=\"");
			out.print(NS);
			out.print("FormAboveGridTable\" border=0 cellspacing=0 cellpadding=0 style=\"");
			out.print("width:100%;\"><tr><td>");
            out.print("<span id=outer");
            out.print( vtgrid.getFullyQualifiedId() );
            out.println(">");
            
			GUIEnvironment guiEnv = (GUIEnvironment) mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
			
			// Set the container CSS scrollbar elements to zero if the Maximixed grid is displayed
			vtgrid.setRuntimeLeft(0);
			vtgrid.setRuntimeWidth(0);

			// Use the HTML4 renderer if this device supports style tags
			if (guiEnv.isDeviceFeatureSupported(2))
			{
				vtgrid.renderHTML4(pReq, mLoginEnv, out); 
			}
			else
			{
				vtgrid.renderHTML32(pReq, mLoginEnv, out);
			}
			
			out.println("</span>");
			out.println("</td></tr></table>");
			vtgrid.renderAttachCompositeNode(form.getOwClient().getNamespace(), form.getFullyQualifiedId());
		}
		else
		{
			// Render controls above grid.
			out.println("<!-- Form above grid -->");
			out.print("<table width=\"100%\" id=\"");
			out.print(NS);
			out.print("FormAboveGridTable\" border=0 cellspacing=0 cellpadding=0 style=\"");
			out.print("width:100%; ");

			// In left-to-right layout this gives "3px 0px 0px 3px". In right-to-left layout 3 + 2
			// = 5 is used as right padding instead, giving "3px 5px 0px 0px".
			int paddingLeft = 3;
			
			// ltr [padding]: 3px 0px 0px 3px
			// rtl [padding]: 3px 5px 0px 0px
			if (this.mLoginEnv.getNetManager().getUserPreference().getRtlLayout() == true)
			{
				paddingLeft += 2; // existing paddingRight
				out.println("padding: 3px " + paddingLeft + "px 0px 0px;\"><tr><td>");
			}
			else
			{
				out.println("padding: 3px 0px 0px " + paddingLeft + "px;\"><tr><td>");
			}			
			
			mContainerRenderer.renderContainer(pReq, mLoginEnv,out, form, form.getControlsAboveGrid(), ID_FORMABOVEGRID);
			out.println("</td></tr></table>");
	
			// The below-grid container is rendered only when it has controls; when it is empty no
			// below-grid markup is written.
			if (form.getControlsBelowGrid().size() > 0)
			{
				// Render controls below grid. Controls below grid table closing
				// html tag will is written to
				// the output stream by the container renderer.
	
				mContainerRenderer.renderContainer(pReq, mLoginEnv,out, form, form.getControlsBelowGrid(), ID_FORMBELOWGRID);
			}
		}
        // The form's composite node is attached after all of its controls and grids have rendered.
        form.renderAttachCompositeNode( form.getOwClient().getNamespace() , null );

        showFooterMenu(form, out);
        
		// This closes the tab div, tab body and table opened for multiple modeless tabs. The
		// condition must stay the same as the one that opened them, or the page is left
		// unbalanced.
		if (tabsList.size() > 1)
		{
			out.print("</div>");
			// A fresh GUI environment is taken for the tab end markup, as was done for the start
			// markup.
			GUIEnvironment env = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
			env = env.getNewGuiEnvironment();
			out.println(WebTabBody.toEndStringBufferStatic(env));
			out.println(END_TABLE_TAG);
		}//End if
        // This closes the e1formDiv opened before the controls.
        out.println("</div>");
		if (!form.mModel.isPopupForm())
		{
			finishRenderOWForm( htmlout, form, pReq);
		}//End If
		// This closes the background table opened before the grid area. It is written after the
		// form wrapper is finished, and only when the model has a background image.
		if (null != image)
		{
			htmlout.println(END_TABLE_TAG);
		}
	}

}
