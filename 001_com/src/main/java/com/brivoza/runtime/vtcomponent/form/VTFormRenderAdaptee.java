/*
 * Turns a VTForm into browser output through five public entry points: a full HTML page
 * (renderFormHTML4), a plainer page for small devices (renderFormHTML32), a silent grid payload
 * (renderFormSilent), a One View report processing page (renderFormForEUR), and a GUI-change event
 * response (renderFormHTML4GUIChange). Each entry point first stores the form's OWVirtual and
 * login environment in instance fields, which most helpers read instead of taking parameters.
 * renderFormSilent, renderFormForEUR, renderFormHTML4 and renderFormHTML32 clear those fields
 * again in a finally block. While a page renders, start-up script is gathered in two buffers and
 * written into a namespaced OnLoadMethods function near the end of the page. Toolbar buttons, the
 * Tools menu and the exit drop-downs are built from the form's root menu exit tree as web GUI
 * widgets and written out together as one menu bar.
 */
package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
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
import com.brivoza.base.AppObjKey;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.databrowser.util.DataBrowserSecurity;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.portal.standalonewebgui.WebClientGUIEnvironment;
import com.brivoza.runtime.BIP.BIPLayoutModel;
import com.brivoza.runtime.base.GridCacheException;
import com.brivoza.runtime.base.MafletContainerUtils;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.model.FavFormExitOptionsInfo;
import com.brivoza.runtime.model.FavRowExitOptionsInfo;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.enduserreport.EURDataModel;
import com.brivoza.runtime.model.form.PortletModel;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.relinfo.RIContextFactory;
import com.brivoza.runtime.virtual.AutoPilot;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTRadioButton;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.brivoza.runtime.vtcomponent.grid.VTExportGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGridRenderAdaptee;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.webgui.WebGraphicButton;
import com.brivoza.webgui.WebMenu;
import com.brivoza.webgui.WebMenuBar;
import com.brivoza.webgui.WebMenuBase;
import com.brivoza.webgui.WebMenuItem;
import com.brivoza.webgui.WebTab;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.JspDispatcher;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * An instance keeps the container renderer and the static on-load buffer from one call to the
 * next. The current OWVirtual and login environment live in instance fields only while an entry
 * method runs, so an instance renders one form at a time, and helpers that read those fields can
 * be used only inside such a call.
 */
public class VTFormRenderAdaptee {

	/**
	 * Initialize the logger object
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTFormRenderAdaptee.class.getName());
	
	/**
	 * Container id that renderPageContent passes to the container renderer for controls above the
	 * grid. renderFormHTML32 passes the same text as a literal. It is different from the
	 * namespaced FormAboveGridTable id written on the wrapper table.
	 */
	public static final String ID_FORMABOVEGRID = "FormAboveGrid";

	/**
	 * Container id for controls below the grid. It is used only when the form has at least one
	 * control below the grid, so pages without such controls contain no container with this id.
	 */
	public static final String ID_FORMBELOWGRID = "FormBelowGrid";

	/**
	 * addHyperMenuItem and addHyperMenuHTML32 write these same four names, hmsf, hmsg, hmsr and
	 * hmsv, as literals: one per exit kind, as a hidden input name or as a SELECT name and id.
	 */
	private static final String FORM_EXIT_NAME = "hmsf"; // 'form exit' name in
															// the gui file

	private static final String ROW_EXIT_NAME = "hmsg"; // 'row exit' name in
														// the gui file

	private static final String REPORT_EXIT_NAME = "hmsr"; // 'report exit' name
															// in the gui file

	private static final String VIEW_EXIT_NAME = "hmsv"; // 'view exit' name in
															// the gui file

	private static final String E1_CLIENT = "E1Client";

	/**
	 * Written by renderFormHTML4 only in execution mode 0. In that mode renderPageHead and
	 * renderPageBody wrote the opening HTML and BODY tags themselves, so this class also closes
	 * them.
	 */
	private static final String END_FORM_TAG = "</body></html>";

	/**
	 * Used twice in renderPageContent. It closes the wrapper table for modeless tabs and, as a
	 * separate case, the background image table. Each use sits behind the same condition as the
	 * matching opening markup, so the tags pair up.
	 */
	private static final String END_TABLE_TAG = "</td></tr></table>";

	private static final String JAVASCRIPT_HEADER = "<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='";

	private static final String JDEDTAFACTORY_INSTANCE = "JDEDTAFactory.getInstance('";

	private static final String JAVASCRIPT_ONCLICK_JDEDTAFACTORY = "javascript:onClick=JDEDTAFactory.getInstance('";

	private static final String JAVASCRIPT_JDEDTAFACTORY = "javascript:JDEDTAFactory.getInstance('";

	/**
	 * Used for accessing Resource bundle
	 */
	private static final String OWWEB = "OWWEB";

	/**
	 * getToolsMenu compares the OWWEB WorkCenter property, which defaults to ItemManager, against
	 * the text WorkCenter after trimming and ignoring case. Any other value keeps the Item Manager
	 * label and target.
	 */
	private static final String WORKCENTER = "WorkCenter";
	private static final String ITEMMANAGER = "ItemManager";

	/**
	 * The JH_, HTML_ and JS_ constants in this block are resource bundle keys. Some call sites
	 * pass them together with the English constants further down as fallbacks, and others repeat
	 * the same key and fallback as literals.
	 */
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

	/**
	 * renderFormHeaderScript picks this key when the form has at least one error and no warnings.
	 * JH_WARNINGS covers warnings without errors, and JH_ERRORS_WARNINGS covers every other mix.
	 */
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

	/**
	 * The doubled backslash leaves a backslash and n in the Java string. insertChangeConfScripts
	 * places the text inside a quoted JavaScript string, and the browser then reads it as a line
	 * break in the confirmation prompt.
	 */
	private static final String PROCESS_OK = "No changes have been made.  \\nSave anyway?";

	private static final String PROCESS_FIND = "Clicking find will discard your changes.  \\nProceed anyway?";

	private static final String PROCESS_CLOSE = "Clicking close will discard your changes.  \\nProceed anyway?";

	// Form Exit types

	private static final int UNDEFINED_EXIT_TYPE = 0;

	/**
	 * Codes that addHyperMenuItem assigns from the exit's action command. Only Form and Row exits
	 * get the favorites section. Any of the four non-zero codes links the exit's graphic button to
	 * its drop-down through a launchMenuID attribute; code 0 gets no such link.
	 */
	private static final int FORM_EXIT_TYPE = 1;

	private static final int ROW_EXIT_TYPE = 2;

	private static final int REPORT_EXIT_TYPE = 3;

	private static final int VIEW_EXIT_TYPE = 4;

	/**
	 * Used as both the width and the height of each toolbar image in renderToolBarButtonHTML32. A
	 * 20 gives width=20 height=20.
	 */
	public static final int CE_IMAGE_SIZE = 20; // size of CE image (20x20 pixles)

  /**
   * Both fields must be set before either method runs; neither method checks them for null.
   */
	// some key component variables 
	/**
	 * This class is acting as the adaptee in the Adapter pattern
	 * performed on VTForm
	 */
	/**
	 * The login environment
	 */
	protected LoginEnvironment mLoginEnv = null;

	/**
	 * The OWVirtual associated with this form
	 */
	protected OWVirtual mOwVirtual = null;

	// other components 
	/**
	 * Used to render the contents of the form
	 */
	protected VTContainerRenderAdaptee mContainerRenderer = null;

	// strings for containing the rendering result.	
	protected StringBuffer mOnLoadString = null;

	/**
	 * Unlike mOnLoadString, which is created at the start of a render and set to null afterwards,
	 * this buffer always exists. Because of that, appendStaticOnLoadScript never drops a script.
	 * Only finishRenderOWForm replaces it with an empty buffer, so text appended between renders
	 * is written into the next page's OnLoadMethods function.
	 */
	protected StringBuffer mStaticOnLoadString = new StringBuffer(286);

	/**
	 * Static, so every instance shares the same Work Center decision. getToolsMenu sets it the
	 * first time it runs.
	 */
	private static boolean sUseWorkCenter = false;

	/**
	 * The flag is set to true before the property is read, so the one-time check in getToolsMenu
	 * is never repeated for the life of the class, even if that first read fails.
	 */
	private static boolean sWorkCenterInitialized = false;


	/**
	 * Produces only grid output for a request that needs data without a page. Any exception from
	 * renderSilentGrid is logged as severe and swallowed, so htmlout holds whatever was written
	 * before the failure. The namespace and login environment are read before the try block.
	 */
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
			sE1Logger.severe(JdeLogComponent.RUNTIME,"VTFormRenderAdaptee: renderFormSilent: failed to render: ",null,null,e);
		}
		finally
		{
			// After this point any helper that reads mLoginEnv or mOwVirtual sees null until
			// another entry method sets them again.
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
			// A fresh on-load buffer is needed here because processEUReportData queues its
			// EUR.runReport call through appendOnLoadScript, which drops scripts while the buffer
			// is null.
			mOnLoadString = new StringBuffer(286);
			// RenderBuf holds only the processing page header and footer. processEUReportData
			// writes straight to htmlout in between, so its OnLoadMethods script and page id field
			// reach the writer before the buffered header and footer, which are printed together
			// at the end.
			StringBuffer RenderBuf = new StringBuffer(4606);
			// The report title always uses the US locale, whatever the user's language is.
			String eurTitle = form.getDescription(Locale.US);
			EURAppOutputRenderer.renderEURProcessingPage(mLoginEnv, pReq, RenderBuf, mOwVirtual, eurTitle, 2, form.getAppObjKey().getFormID(), true);
			processEUReportData(htmlout, pReq, form);
			EURAppOutputRenderer.renderEURProcessingPageFooter(pReq, RenderBuf, mOwVirtual);
			htmlout.println(RenderBuf);
		}
		catch(Exception e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"VTFormRenderAdaptee: renderFormForEUR: failed to render: ",null,null,e);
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

		// There are three paths. A pending poll-server refresh writes a small standalone document.
		// A request with the IsSilentPost attribute gets only the asynchronous grid rows. Any
		// other request gets the full page, then a closing tag or a critical-state script
		// depending on the execution mode.
		mOwVirtual = (OWVirtual)form.getOwClient();
		String NS = mOwVirtual.getNamespace();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		
		try
		{
			// The poll flag is cleared right after the poll document is written. The next render
			// of this virtual client therefore produces a normal page unless something sets the
			// flag again.
			if (mOwVirtual.isPollServer()) 
			{
				//dynamic refresh of grids by timer only..
				updatePollServerFrame(htmlout);
				mOwVirtual.setIsPollServer(false);
			}
			else if ( pReq.getAttribute( "IsSilentPost" )  != null )
			{
				// The IsSilentPost attribute only has to be present; its value is never read. The
				// rows to refresh come from request parameters that getAsynRows parses.
				generateAsynFrame(htmlout,pReq,form);
			}else{
				// Must exist before the head and content are rendered so that appendOnLoadScript
				// calls made during rendering are kept. finishRenderOWForm writes the buffer into
				// OnLoadMethods and then sets it to null.
				mOnLoadString = new StringBuffer(286);

				// Created once per instance and reused by later renders. renderFormHTML32 shares
				// the same lazily created renderer.
				if (null == mContainerRenderer){
					mContainerRenderer = new VTContainerRenderAdaptee();
					}
				
	            // Errors are displayed in your face when enabled for all applications, when the
	            // form's model asks for it, or when the user has accessibility mode turned on.
	            boolean inYourFaceEnabledForAllApps = ErrorViewServlet.isInYourFaceEnabledForAllApps();
	            
	            // Inline error display is turned on by the global setting, by the form model, or
	            // by the user's accessibility mode. The result selects the inline error block in
	            // renderPageContent. It is also passed to renderPageHead, where
	            // renderWindowOpenScripts uses it to make the errors() function empty instead of
	            // opening a window.
	            if (!inYourFaceEnabledForAllApps)
				{
	               inYourFaceEnabledForAllApps = form.mModel.getDisplayInYourFaceError()
	               									|| mOwVirtual.getUserPreference().isAccessibilityMode();
				}
	            
				// The head comes first because it creates the client DTA instance and loads the
				// scripts that the body and the OnLoadMethods function call.
				renderPageHead(htmlout,pReq,form,inYourFaceEnabledForAllApps);
				
				// Need an idea of the context for the URL
				String tgtURLStr = pReq.createServiceUrl(E1_CLIENT).toString();
				// The E1Client service URL becomes the action of the hidden prot and blankpost
				// forms written by renderPageBody.
				renderPageBody(htmlout,tgtURLStr);
				setRequestURLToLoginEnv(mLoginEnv,pReq);
					
				renderPageContent(htmlout, pReq, form, NS,inYourFaceEnabledForAllApps);
				// Only execution mode 0 writes a complete document, so only that mode closes body
				// and html here. Mode 1 appends the critical-state script instead, and any other
				// mode writes neither.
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
			sE1Logger.severe(JdeLogComponent.RUNTIME,"VTFormRenderAdaptee: renderHTML4: failed to render: ",null,null,e);
		}
		finally
		{
			mLoginEnv = null;
			mOwVirtual = null;
		}

	}

	
	/**
	 * Decides whether the grid needs a find before output, then leaves all markup to
	 * VTGrid.renderSilent. The renderGrid request parameter is passed on as the grid's own render
	 * switch.
	 */
	protected void renderSilentGrid(PrintWriter htmlout, MafletRequest pReq, VTForm form,String NS)
	{
		VTGrid vtgrid = form.getFormGrid().getGrid();
		JDEGridModel gridModel = vtgrid.getModel();
		//Quick check to see if we need to do a find
		int lastRowIndex = gridModel.getModelRowCount() - 1;
       	// The grid counts as empty when no row is visible, or when the single visible row is the
       	// trailing entry row. Example: one visible row and a model holding only an entry row give
       	// lastRowIndex 0, and gridIsEmpty becomes true.
       	int vrc = vtgrid.getVisibleRowCount();
       	// Only the last model row is checked against the entry-row test. One visible real data row
       	// therefore keeps the grid non-empty.
       	boolean gridIsEmpty = vrc <= 0 || ((vrc == 1) && gridModel.getRow(lastRowIndex).isEntryRow());
       	
		if (gridIsEmpty)
		{
			AQAppModel aqAppModel = form.getAQAppModel(false);
		
			AQQueryModel activeQuery = aqAppModel.getActiveQuery();
			// A watchlist bound to the blank query cannot be filled. In that case an error object
			// is written instead of grid output, and no find is attempted.
			if(activeQuery.getId().equals(AQAppModel.BLANK_QUERY_ID))
			{
				htmlout.append("{error:'The query for this watchlist is invalid.'}");
				return;
			}
			
			// When the active query auto-finds and the form finds on entry, the grid fills itself,
			// so no extra find is sent here.
			if (activeQuery.isAutoFind() && form.mModel.getFindOnEntry())
			{
				//do nothing, an autofind will happen when the JDEGrid model populates
			}
			else
			{
				try
				{
					// A failed find is logged only as a warning. Rendering still goes ahead with
					// whatever rows the grid holds.
					form.processFind(form.getMenuFindButtonControlID(), -2);
				}
				catch(Exception e)
				{
					sE1Logger.warn(JdeLogComponent.RUNTIME, "VTFormRenderAdaptee::renderSilentGrid - Exception when attempting auto-find for silent render.", null, e);
				}
			}
		}
		
		boolean renderGrid = false;
		// Only the text true, in any letter case, turns grid rendering on. A missing parameter or
		// any other value leaves renderGrid false.
		String renderGridSet = pReq.getParameter("renderGrid");
		if (renderGridSet != null && renderGridSet.equalsIgnoreCase("true"))
		{
			renderGrid = true;
		}
		
		// The login environment field is still set here because renderFormSilent clears it only
		// after this method returns.
		vtgrid.renderSilent(mLoginEnv, htmlout, renderGrid);
	}
	
	/**
	 * Sub-divides page content into form areas
	 */
	protected void renderPageContent(PrintWriter htmlout, MafletRequest pReq, VTForm form,String NS,boolean displayInYourFace)
	{
		// Each relative of the form becomes a tab. More than one tab switches to the modeless
		// layout, which wraps the toolbar, the form div and the content in a tab body table that
		// is closed again near the end of this method.
		Vector tabsList = getModelessTabs(form);
		StringBuffer sbuffer = new StringBuffer(200 / 2);
		// The hidden span carries the form's OID under a namespaced id. For example, namespace X1
		// gives the id X1formOID, which keeps several forms on one page apart.
		sbuffer.append("<SPAN style=\"display: none\" id=\"").append(NS).append("formOID\">").append(form.getAppObjKey().getOID()).append("</SPAN>");
		htmlout.println(sbuffer.toString());
		// Popup forms skip the FORM start and the header script here. They also skip
		// finishRenderOWForm at the end, and get their footer menu written directly instead.
		if (!form.mModel.isPopupForm())
		{
			String title = form.getEncodedTitle();
			boolean multiformDisplay = tabsList.size() > 1;
			// A modal form passes true as renderHeaderScript, and startRenderOWForm then skips the
			// header script.
			boolean mainFormRenderAsDiv = form.isModalDisplay(); 
			// The encoded title travels through the SESSIONID parameter and arrives in
			// renderFormHeaderScript as its fullyQualifiedID argument.
			startRenderOWForm(pReq, htmlout, title, form, multiformDisplay, mainFormRenderAsDiv);
		}
		
		PrintWriter out = htmlout;
		// WebTabBody creates a new grid environment.
		if (tabsList.size() > 1)
		{
			// A new GUI environment is derived for the tab body. The same derivation runs again
			// before the end markup, so the start and end strings come from separate environments.
			GUIEnvironment env = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
			env = env.getNewGuiEnvironment();
			out.print("<table id=modelessTabTable style='position:relative;");
			// Without a grid, the tab table gets an explicit width of the form bounds plus 12
			// pixels. For example, a 600-pixel form gives width:612. With a grid, no width is
			// written.
			if (form.getFormGrid() == null)
			{
				out.print("width:");
				out.print(form.getBounds().width + 12);
			}//End if
			out.println("' cellspacing=0 cellpadding=0><tr><td>");
			out.println(WebTabBody.toStartStringBufferStatic(env, "100%", null, 0, WebTabBody.ALIGN_DEFAULT, WebTabBody.VALIGN_TOP, tabsList, false, null));
			out.print("<div id=modelessTabDiv class=body style=\"position:relative; width:100%;\">");
			renderToolBar(out, form);
		}//End if
		else
		{
			renderToolBar(out,form);
		}
		// The class becomes formdiv for browser type 2 and formdiv_noIE for any other browser,
		// followed by e1container. Browser type 2 is the same test that sets the client isIE flag
		// in renderWindowOpenScripts.
		out.print("<div id=e1formDiv TABINDEX=-1 onscroll='FormDivScrollHandler.syncToolBar(true)'");
		out.print(" class='formdiv");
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

		// The namespaced error div is written whenever inline errors are enabled, even with no
		// messages. ErrorViewServlet fills it only when the form has errors or warnings.
		if (displayInYourFace) 
		{
           out.print("<div id=jdeINYFE" + NS + " style=\"position:relative;\">");
			if (form.getErrorCount() > 0 || form.getWarningCount() > 0)
			{
				ErrorViewServlet.service(mLoginEnv, out, form, true, NS);
			}//End if
			out.println("</div>");
	         
	          // The right-click preference and WSRP detection reach the client through prefObject.
	          // Either session attribute, isIBM_WSRPConsumer or isWSRP, marks the request as WSRP.
	          boolean preferedAction = new MenuPreferencesOptions(mLoginEnv).getEnableRightClick();
	          boolean isWSRP=false;
		      if(pReq.getSession().getAttribute("isIBM_WSRPConsumer")!=null || pReq.getSession().getAttribute("isWSRP")!=null)
		      {
		         isWSRP=true;
		      }
          // The four localized strings go between double quotes exactly as the bundle returns
          // them. They are therefore expected to be valid inside a JavaScript string already.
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
          // The handler variable name includes the namespace, for example inyfeHandlerX1, so each
          // form on a page gets its own error handler.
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
		// Follows the group box script from insertGroupBoxCrtls. That method returns an empty
		// buffer when there are no group boxes, so only line breaks are written in that case.
		out.println("");

			// Only forms with change confirmation get the confirmation messages, the state flags
			// and the ChangeConf on-load registration.
			if (form.isChangeConfEnabledForm())
			{
				out.println(insertChangeConfScripts(form));
			}//End if
			
			// Background Image support - Start
			String image = form.mModel.getBackGroundImage();
			// When the model names a background image, an extra table opens here. It is closed at
			// the very end of this method, after finishRenderOWForm. Both checks use the same
			// image variable, so opening and closing stay paired.
			if (null != image)
			{
				out.println("<!-- Form background -->");
				out.print("<table border=0 cellspacing=0 cellpadding=0 background=\"");
				out.print(form.getBackgroundImage());
				out.println("\"><tr><td>");
			}
			// Background Image support - End
			
		
		form.clearJSComponentScriptBuffer();

		// A maximized grid replaces the whole above/below layout. Only that grid is rendered, at
		// full width, and the container renderer is not used for the form's controls.
		if (form.getMaximizedGrid() != null)
		{
			form.renderCreateCompositeNode();

			VTGrid vtgrid = ((IFormGrid) form.getMaximizedGrid()).getGrid();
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
			// Both runtime values are zeroed before rendering, so the grid markup starts at the
			// left edge and takes its width from the surrounding table.
			vtgrid.setRuntimeWidth(0);

			// Use the HTML4 renderer if this device supports style tags
			if (guiEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1))
			{
				// Devices with CSS level 1 support get the HTML4 grid. The else branch gives other
				// devices the HTML 3.2 grid markup.
				vtgrid.renderHTML4(pReq, mLoginEnv, out); 
			}
			else
			{
				vtgrid.renderHTML32(pReq, mLoginEnv, out);
			}
			
			out.println("</span>");
			out.println("</td></tr></table>");
			// The grid node is attached under the form's fully qualified id once its markup is
			// written. The form's own node is attached after this if/else, in both branches.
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

			// Padding is 3px at the top and 3px on the leading edge. In right-to-left layout the
			// leading edge is the right side and gets 2 more pixels, giving padding: 3px 5px 0px
			// 0px. Left-to-right gives padding: 3px 0px 0px 3px.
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
			
			// Controls above the grid are rendered even when the list is empty, inside the table
			// opened just above.
			mContainerRenderer.renderContainer(pReq, mLoginEnv,out, form, form.getControlsAboveGrid(), ID_FORMABOVEGRID);
			out.println("</td></tr></table>");
	
			// When there are no controls below the grid, nothing is written at all, not even an
			// empty container.
			if (form.getControlsBelowGrid().size() > 0)
			{
				// Render controls below grid. Controls below grid table closing
				// html tag will is written to
				// the output stream by the container renderer.
	
				mContainerRenderer.renderContainer(pReq, mLoginEnv,out, form, form.getControlsBelowGrid(), ID_FORMBELOWGRID);
			}
		}
        // Attached with a null parent after all containers, or the maximized grid, have been
        // rendered.
        form.renderAttachCompositeNode( form.getOwClient().getNamespace() , null );

        // Popup forms never reach finishRenderOWForm, so their footer menu is written here
        // instead.
        if (form.mModel.isPopupForm())
        {
            showFooterMenu(form, out);
        }
        
		// Closes the div, tab body and table opened for the modeless layout. The condition matches
		// the opening one, so the tags pair up.
		if (tabsList.size() > 1)
		{
			out.print("</div>");
			GUIEnvironment env = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
			env = env.getNewGuiEnvironment();
			out.println(WebTabBody.toEndStringBufferStatic(env));
			out.println(END_TABLE_TAG);
		}//End if
        // Closes the e1formDiv opened earlier. It is written in every layout.
        out.println("</div>");
		if (!form.mModel.isPopupForm())
		{
			// finishRenderOWForm writes the closing FORM tag, any download iframes, deferred
			// scripts and OnLoadMethods, and then resets the on-load buffers.
			finishRenderOWForm( htmlout, form, pReq);
		}//End If
		// Closes the background image table opened earlier. It comes after the form has finished,
		// so the table wraps the whole form.
		if (null != image)
		{
			htmlout.println(END_TABLE_TAG);
		}
	}

/**
 * This class is the adaptee component that renders the
 * form.
 *
 */

  
/**
 *
 * Insert critical state params script 
 *
 */
protected void insertCriticalStateParams(PrintWriter writer)
{
  // Written only in execution mode 1. The COMPNAME attribute of the login environment names the
  // component. If that attribute is null, string concatenation writes the word null between the
  // quotes.
  writer.println("<SCRIPT type=\"text/javascript\">");

  String objectName = (String)mLoginEnv.getAttribute("COMPNAME");

  writer.println("jdeowpCSWarnUser();");
  //Send the state of the critical state violation flag to the client side.
  writer.println("jdeowpAddCSNotificationClass(\"" + objectName + "\", \"com.brivoza.oneworld.ifc.virtual.HTMLClientPortalComponent" + "?criticalState=Violated\");");
  writer.println("</SCRIPT>");
}



  
/**
 * Renders the head portion of the page and includes JavaScript initialization
 * @param stream PrintWriter stream to write to
 * @param request request object
 */
protected void renderPageHead(PrintWriter stream, MafletRequest request, VTForm form, boolean scriptableRealm)
{
  // Writes everything that precedes the page body: the document start in mode 0, style sheets,
  // script includes, and one inline script that creates the client DTA instance and its settings.
  // scriptableRealm is used only by renderWindowOpenScripts.
  com.brivoza.webgui.GUIEnvironment env = com.brivoza.webgui.GUIEnvironment.getInstance(request);
  
  // Accessibility mode adds a LANG attribute taken from the user's HTML language preference. For
  // example, a preference of en turns the bare > into LANG="en">.
  boolean accessibility = ((OWVirtual)form.getOwClient()).getUserPreference().isAccessibilityMode();
  String sLang = ((OWVirtual)form.getOwClient()).getUserPreference().getHTMLLangPreference();
  String HTMLTag =   ((accessibility)? " LANG=\""+sLang+"\">" : ">");
  
  String title;

  if (form instanceof VTPortlet )
  {
    title = form.getEncodedTitle();
  }
  else
  {
    title = form.getEncodedTitle();
  }
  //
  // In execution mode 0 the HTML document needs to be 
  // initialized.
  // 
  if (mOwVirtual.getExecutionMode() == 0)
  {
    // Only mode 0 starts the document itself, so only mode 0 writes HTML, HEAD and TITLE.
    // Right-to-left layout adds DIR=RTL to the HTML tag.
    if(mOwVirtual.getUserPreference().getRtlLayout())
//RTL layout: set attribute DIR=RTL for HTML tag 
    {
      stream.print("<HTML DIR=RTL");
    }
    else
    {
      stream.println("<HTML");
    }
    stream.println(HTMLTag);
    stream.println("<HEAD>");
    // TITLE uses the escaped title. The scripts below that set document titles use the encoded
    // title and decode it in the browser.
    String sEsTitle = form.getEscapedTitle();
    
    stream.println("<TITLE>" + sEsTitle + "</TITLE>");

    // Write out the Style Sheet Link
    String css = env.getStyleSheetLink().toString();
    stream.println(css);

    String jsLink = env.getJavaScriptLink().toString();
    stream.println(jsLink);
  }// In execution mode 2 update the document title, then write out the JavaScript link.
  else if (mOwVirtual.getExecutionMode() == 2)
  {
    // The title is only updated when no namespace is set.
    if (mOwVirtual.getNamespace().length() < 1)
    {
      // With no namespace, the form owns the page, so the document title is replaced. Assigning
      // the encoded title through a span's innerHTML turns HTML entities back into plain
      // characters before they reach document.title.
      stream.println("<SCRIPT type=\"text/javascript\">var titleDecoder = document.createElement('span');");
      stream.println("titleDecoder.innerHTML = \"" + title + "\";");
      stream.println("document.title=(document.all?titleDecoder.innerText:titleDecoder.textContent);</SCRIPT>");
    }
    String jsLink = env.getJavaScriptLink().toString();
    stream.println(jsLink);
  }//In execution mode 1 just write out the JavaScript link.
  else if (mOwVirtual.getExecutionMode() == 1)
  {
    String jsLink = env.getJavaScriptLink().toString();
    stream.println(jsLink);
  }

  // Set the parent document title unless auto testing is on
  boolean autoTestingOn = "true".equalsIgnoreCase(JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE"));
  // The parent document's title is also set, unless auto testing is on (OWWEB AUTOTESTING, default
  // FALSE) or a namespace is set. The emitted try/catch absorbs errors from a parent frame the
  // page cannot access.
  if ((autoTestingOn == false) && (mOwVirtual.getNamespace().length() < 1))
  {
  	// An empty title writes no script at all.
  	if (!title.equals(""))
  	{
  	stream.println("<SCRIPT type=\"text/javascript\">var titleDecoder = document.createElement('span');");
  	stream.println("titleDecoder.innerHTML = \"" + title + "\";");
  	stream.println("try{ parent.document.title=(document.all?titleDecoder.innerText:titleDecoder.textContent);}catch(problem){}</SCRIPT>");
  	}      
  } // End if autoTestingOn
  
  // These style sheets and the script includes below are written in every execution mode, after
  // the mode-specific part.
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/calendar.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/wizard.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/JSGrid.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/RI.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/SidePanel.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/PopupTabs.css") + "\">");
  
  // Further script includes come from ResourceCanonicals for this request, ahead of the inline
  // configuration script.
  ResourceCanonicals.getIncludedResourceJavaScript(request, stream);
  
  // The inline script passes settings read on the server to the client as globals: auto testing,
  // the localized subform tooltips, the right Alt switch and full elongation.
  stream.print("<SCRIPT>\n");
  stream.print(" var appAutoTestingOn = ");
  stream.print(autoTestingOn);
  stream.println(";");

  stream.print("var visualAssistTooltip = \"");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(), "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)"));
  stream.println("\";");


  stream.print(" var subFormRestoreTooltip = \"");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(),
                                    "JH_RESTORE_SUBFORM_TOOLTIP", "Restore (Alt+K)"));
  stream.println("\";");
  stream.print(" var subFormCollapseTooltip = \"");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(),
                                    "JH_COLLAPSE_SUBFORM_TOOLTIP", "Collapse (Alt+K)"));
  stream.println("\";");
  stream.print(" var disableRightAltKey = ");
  stream.print(String.valueOf(OWVirtual.isRightAltKeyDisabled()));
  stream.println(";");   

  stream.print(" var fullElongation = ");
  // Full elongation is forced on in right-to-left layout even when the system setting is off.
  if (OWVirtual.useFullElongation() || mOwVirtual.getUserPreference().getRtlLayout())
  {
    stream.println("true;");
  }
  else
  {
    stream.println("false;");
  }

  // The generated function swaps a subform's title between the restore and collapse tooltips. In
  // accessibility mode, the colon position is first taken from the alt text and used to cut the
  // title. Example: "Restore (Alt+K): Address" becomes "Collapse (Alt+K): Address".
  stream.println("function setCollapsibleSubformTooltip(elem){");
  stream.println("  if (elem != null){");

  if (accessibility == true)
  {
    stream.println(" var index = elem.alt.indexOf(':');");
    stream.println(" if (index != -1){");
    stream.println("var subFormTitle = elem.title.substring(index);");
    stream.println("elem.title = elem.title.substring(0,index)");
    stream.println(" }");
  }
  stream.println("    if (elem.title == subFormRestoreTooltip){");
  stream.println("      elem.title = subFormCollapseTooltip");
  stream.println("    } else {");
  stream.println("      elem.title = subFormRestoreTooltip");
  stream.println("    }");

  if (accessibility == true)
  {
    stream.println("   if(subFormTitle != null && subFormTitle != undefined){");
    stream.println("      elem.title += subFormTitle");
    stream.println("   }");
  }
  stream.println("  }");
  stream.println("}");

  // setCollapsibleSubformAlt exists only in accessibility mode. It applies the same toggle and
  // colon split to the alt text.
  if (accessibility == true)
  {
    stream.println("function setCollapsibleSubformAlt(elem){");
    stream.println("  if (elem != null){");
    stream.println("    var index = elem.alt.indexOf(':');");
    stream.println(" if (index != -1){");
    stream.println("     var subFormTitle = elem.alt.substring(index);");
    stream.println("     elem.alt = elem.alt.substring(0,index)");
    stream.println(" }");
    stream.println("    if (elem.alt == subFormRestoreTooltip){");
    stream.println("      elem.alt = subFormCollapseTooltip");
    stream.println("    } else {");
    stream.println("      elem.alt = subFormRestoreTooltip");
    stream.println("    }");
    stream.println("   if(subFormTitle != null && subFormTitle != undefined){");
    stream.println("      elem.alt += subFormTitle");
    stream.println("   }");
    stream.println("  }");
    stream.println("}");
	}
  stream.println("</SCRIPT>");
  // These plain script tags run in the order they are written, so a file that uses globals from
  // another must come after it in this list.
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSComponent.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSMonitor.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSAutoPopulate.js").toString());
  stream.println("'></SCRIPT>");

  // Platform 5 also loads TouchLibrary.js. The same platform test adds touch handlers to the FORM
  // in startRenderOWForm and sets the FORMTOUCH flag in getScriptToSetFocus.
  if (mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5)
  {
	  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
	  stream.print(request.createResourceUrl("/js/TouchLibrary.js").toString());
	  stream.println("'></SCRIPT>");
  }
  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/Form.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/PopupTabs.js").toString());
  stream.println("'></SCRIPT>");     
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSSidePanel.js").toString());
  stream.println("'></SCRIPT>");   
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSAQ.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSEUR.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridMessageHandler.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridDTA.js"));
  stream.println("'></SCRIPT>");  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGrid.js"));
  stream.println("'></SCRIPT>");  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridCellRender.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridRowRender.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridColumn.js"));
  stream.println("'></SCRIPT>");  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridSizeManager.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridFocusManager.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSCustomStyle.js"));
  stream.println("'></SCRIPT>");
  
  //include the jdeCalcCaln.js script
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/jdeCalcCaln.js"));
  stream.println("'></SCRIPT>");

  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JDEDTA.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/calendar.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/wizard.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/ClientObject.js").toString());
  stream.println("'></SCRIPT>");

  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/Agent.js").toString());
  stream.println("'></SCRIPT>");

  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/UIBlocking.js").toString());
  stream.println("'></SCRIPT>");
  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/psftAPAgent.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSBI.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/RIView.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/jdeAnimation.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSWL.js").toString());
  stream.println("'></SCRIPT>");

  
  // In execution mode 0, write the scripts that log out when the browser window is closed
  if(mOwVirtual.getExecutionMode() == 0)
  {
    // Only mode 0, where the page fills the window, gets these functions. renderPageBody wires
    // logout() to onUnLoad. The close handler navigates to the cleanup service only when the
    // document.all event reports negative mouse coordinates, then spins for 500 milliseconds.
    stream.println("<SCRIPT language=\"javascript\" type=\"text/javascript\">");
    stream.println("function logout()");
    stream.println("{");
    stream.println(" self.name=\"\";");
    stream.println(" handleOnBrowserClose();");
    stream.println("}");
    stream.println("</SCRIPT>");
    
    stream.println("<SCRIPT language=\"javascript\" type=\"text/javascript\">");
    stream.println("function handleOnBrowserClose()");
    stream.println("{");
    stream.println("if (document.all){");
    stream.println("if (document.readyState == \"complete\")");
    stream.println("{");
    stream.println("if( window.event.clientX < 0 && window.event.clientY < 0)");
    stream.println("{");

    stream.print("window.location=\"");
    
    // The LOGOUT URL is built on the server with jdeLoginAction=LOGOUT, so the client only has to
    // navigate to it.
    MafletUrl url = (MafletUrl)(request.createServiceUrl("JASMafletMafCleanUp"));
    url.setParameter("jdeLoginAction", "LOGOUT");

    stream.print(url.toString());

    stream.println("\";");
    stream.println("var x = (new Date()).getTime();");
    stream.println("var y = x + 500;");
    stream.println("while ((new Date()).getTime() < y){/* do nothing */}");
    stream.println("}");
    stream.println("}");
    stream.println("}");
    stream.println("}");
    stream.println("</SCRIPT>");
  }
  
  String nameSpace = mOwVirtual.getNamespace();
  
  stream.println("<SCRIPT type=\"text/javascript\">");
  
  // Popup forms skip createInstance. The settings that follow are still applied through
  // getInstance for this namespace.
  if (form.mModel.isPopupForm() == false)
  {
    // Level 0 maps to ILEVEL_LOW, level 1 to ILEVEL_MEDIUM and any other level to ILEVEL_HIGH. All
    // three pass, in order: the namespaced form OID, a server URL, stack id, next state id,
    // namespace, RID and form id. Only the URL differs between them.
    if (form.getInteractivityLevel() == 0)
    {
    
      stream.print("JDEDTAFactory.createInstance(ILEVEL_LOW,\'");
      stream.print(nameSpace + form.getAppObjKey().getAppFormOID());
      stream.print("\',\'");
      
      // For the low level the URL depends on execution mode. Mode 2 uses the virtual client's loop
      // URL, mode 1 the portal builder servlet followed by the refresh URL, and any other mode the
      // maflet's own service URL.
      if (mOwVirtual.getExecutionMode() == 2)
      {
        stream.print(mOwVirtual.getLoopURL(request));
      }
      else if (mOwVirtual.getExecutionMode() == 1)
      {
        stream.print(request.createResourceUrl("/servlet/com.brivoza.portal.PortalBuilderServlet?"));
        stream.print(mOwVirtual.getRefreshURL());
      }
      else
      {
        // Get maflet name from the request's maflet configuration.
        MafletConfig config = (MafletConfig)request.getAttribute("com.drarirex.e1.maflet.mafletconfig.attribute");
        String mafletName;
        // A missing maflet configuration falls back to E1Client and is logged as severe, so the
        // page still gets a working post target.
        if (config != null)
        {
          mafletName = config.getMafletName();
        }
        else
        {
          mafletName ="E1Client";
          sE1Logger.severe(JdeLogComponent.RUNTIME, "Using default mafletName(E1Client), investigate.",null, null, null);
          
        }
        MafletServiceUrl url2Use = request.createServiceUrl(mafletName);
        
        stream.print(url2Use.toString());
      }
      
      stream.print("\',\'");
      
      stream.print(mOwVirtual.getStackId());
      stream.print("\',\'");
      stream.print(mOwVirtual.getNextStateId());
      stream.print("\',\'");
      stream.print(nameSpace);
      stream.print("\',\'");

      stream.print(mOwVirtual.getLoginEnvironment().getRID());

      stream.print("\',\'");

      stream.print(form.getAppObjKey().getFormID());
      
      stream.println("\');");
    }// Medium
    else if (form.getInteractivityLevel() == 1)
    {
      stream.print("JDEDTAFactory.createInstance(ILEVEL_MEDIUM,\'");
      stream.print(nameSpace + form.getAppObjKey().getAppFormOID());
      // Medium and high levels post to the E1VirtualClient service in every execution mode.
      MafletServiceUrl url2Use = request.createServiceUrl("E1VirtualClient");
      stream.print("\',\'" + url2Use.toString() + "\',\'");
      stream.print(mOwVirtual.getStackId());
      stream.print("\',\'");
      stream.print(mOwVirtual.getNextStateId());
      stream.print("\',\'");
      stream.print(nameSpace);
      stream.print("\',\'");
      stream.print(mOwVirtual.getLoginEnvironment().getRID());
      stream.print("\',\'");
      stream.print(form.getAppObjKey().getFormID());
      stream.println("\');");
    }
    else
    {//High
      stream.print("JDEDTAFactory.createInstance(ILEVEL_HIGH,\'");
      stream.print(nameSpace + form.getAppObjKey().getAppFormOID());
      
      MafletServiceUrl url2Use = request.createServiceUrl("E1VirtualClient");
      
      stream.print("\',\'" + url2Use.toString() + "\',\'");
      stream.print(mOwVirtual.getStackId());
      stream.print("\',\'");
      stream.print(mOwVirtual.getNextStateId());
      stream.print("\',\'");
      stream.print(nameSpace);
      stream.print("\',\'");
      stream.print(mOwVirtual.getLoginEnvironment().getRID());
      stream.print("\',\'");
      stream.print(form.getAppObjKey().getFormID());
      stream.println("\');");
    }
  }
  // The group auto-populate switch sets the first APEngine.onLoad argument. When it is off, the
  // DTA instance's autoPopulate is cleared first. The second argument is the system buffer size;
  // for example, a size of 10 gives APEngine.onLoad(false,10);.
  boolean grpAutoPopulateON = OWVirtualGroup.getOWVirtualGroup(mLoginEnv).isAutoPopulateOn();
  
   if ( grpAutoPopulateON == true )
  {
    stream.print("APEngine.onLoad(true,");
  }
  else
  {
    stream.println("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPopulate = false;");
    stream.print("APEngine.onLoad(false,");  
  }
  stream.print(OWVirtual.getAutoPopulateBufferSize());
  stream.print(");\n");
  // The menu text is set only when auto-populate is on at system level. This matches getToolsMenu,
  // which adds the AutoPopulate item only in that case.
  if (OWVirtual.isSystemAutoPopulateOn())
  {
    stream.print("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPopulateMenuText = '");
    stream.print(Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOPOPULATE", "AutoPopulate"));
    stream.println("';");     
  }
  stream.print("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoSuggestMenuText = '");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST", "AutoSuggest"));
  stream.println("';");
  // The AutoPilot flag is written on every render in both branches, so the client value always
  // follows the current server setting.
  if (AutoPilot.isEnabled(mOwVirtual.getLoginEnvironment()))
  {
    stream.println("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPilot = true;");
  }
  else
  {
    stream.println("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPilot = false;");
  }  
  stream.print("JDEDTAFactory.getInstance(\'" + nameSpace + "\').procIndText = '");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(), "HTML_PROC_INDICATOR_TEXT", "Processing"));
  stream.println("';");
  OutputRenderer.insertCalcAndCalendarVars(stream, mOwVirtual);
  // This call and renderWindowOpenScripts write into the script tag opened above, so they must
  // emit bare JavaScript and no tags.
  insertJavascriptVariables(form, stream);

  // The literal strSession is passed as the SID, and scriptableRealm becomes isDocMode, which
  // decides whether errors() opens a window.
  renderWindowOpenScripts(request, mLoginEnv, stream, "strSession", mOwVirtual.getStackId(), scriptableRealm, form);
  
  if (form instanceof VTPortlet)
  {
    stream.println("portletMode=true");
  }
  
  
  // ElongationDelayForTab defaults to 0 and AutoSuggestDelay to 750. Both are read from OWWEB
  // properties on every render.
  int elongationDelayForTab = JASProperty.getProperty("OWWEB", "ElongationDelayForTab", 0);
  stream.println("\nelongationDelayForTab=" + elongationDelayForTab + ";\n");
  // The form's depth becomes the client's modal stack index.
  stream.println("var modalSSIndex = " + form.getDepth() + ";\n");
  int autoSuggestDelay = JASProperty.getProperty("OWWEB", "AutoSuggestDelay", 750);
  stream.println("var autoSuggestDelay = " + autoSuggestDelay + ";\n");
  stream.println("var autoSuggestText = \"" + Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST", "Auto Suggest") + "\";\n");
  stream.println("var autoSuggestNextPage = \"" + Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST_Next_PAGE", "Next Page") + "\";\n");
  stream.println("var autoSuggestPreviousPage = \"" + Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST_PREVIOUS_PAGE", "Previous Page") + "\";\n");
  stream.println("var autoSuggestSearch = \"" + Util.getBundleString(mLoginEnv.getBundle(), "PRTL_E1P_TITLE_SEARCH", "Search") + "\";\n");
  
  stream.println("</SCRIPT>");
  
  // Only mode 0 opened HEAD, so only mode 0 closes it.
  if(mOwVirtual.getExecutionMode() == 0)
  {
    stream.println("</HEAD>");
  }
}


    /**
     * Reads nine messages from the client bundle in a single try block. If any one key is missing,
     * all nine fall back to the English defaults together, including those already read. The
     * values are then written as quoted JavaScript strings.
     */
    private void insertJavascriptVariables(VTForm form, PrintWriter writer)
    {
        String waitServerMessage = null;
        String confirmDeleteMessage = null;
        String confirmNonvisibleDeleteMessage = null;
        String helpTooltip = null;
        String helpInfoTooltip = null;
        String hotKeyConflictText = null;
        String overTooltip = null;
        String aqTooltip = null;
        String wlTooltip = null;
        ResourceBundle rb = form.getOwClient().getBundle();
        try
        {
            waitServerMessage = rb.getString("HTML_WAITWHILEPROCESS");
            confirmDeleteMessage = rb.getString("HTML_CONFIRMDELETE");
            confirmNonvisibleDeleteMessage = rb.getString("HTML_CONFIRMDELETE_HIDDEN");
            helpTooltip = rb.getString("JH_ITEMHELPTOOLTIP");
            helpInfoTooltip = rb.getString("HTML_HELPWINDOWTIP");
            hotKeyConflictText = rb.getString("HTML_HOTKEYCONFLICT");
            overTooltip = rb.getString("JS_SIDE_PANEL_OVR_HOVER");
            aqTooltip = rb.getString("JS_SIDE_PANEL_AQ_HOVER");
            wlTooltip = rb.getString("JS_SIDE_PANEL_WL_HOVER");
        }
        catch(MissingResourceException re)
        {
            waitServerMessage = "Please wait for your first request to process...";
            confirmDeleteMessage = "Are you sure that you want to delete the selected item(s)?";
            confirmNonvisibleDeleteMessage = "WARNING: One or more items that are not currently shown are selected.";
            helpTooltip = "Contextual Help";
            helpInfoTooltip = "You are in HELP mode now, click on any control to get help!!! Click on ? again to disable HELP mode!!!";
            hotKeyConflictText = "Currently, more than one action can be triggered by this hotkey. Please perform the desired action manually.";
            overTooltip = "About One View Report";
            aqTooltip = "About Query";
            wlTooltip = "About Watchlist";
        }

        // szHotKeyConflict is written with print, so the next declaration follows on the same
        // line; the semicolon keeps the script valid.
        writer.print("var szHotKeyConflict=\"");
        writer.print   (hotKeyConflictText);
        writer.print("\";");
        //wait server message
        writer.print("var szWaitMsg = \"");
        writer.print   (waitServerMessage);
        writer.println("\";");
        //DB related message
        writer.print("var szCfmDelete = \"");
        writer.print   (confirmDeleteMessage);
        writer.println("\";");
        writer.print("var szCfmDeleteHidden = \"");
        writer.print   (confirmNonvisibleDeleteMessage);
        writer.println("\";");
        writer.println("var isNonVisibleRowsSelected = false;");
        writer.print("var helpToolTip = \"");
        writer.print   (helpTooltip);
        writer.println("\";");
        writer.print("var helpWindowTip = \"");
        writer.print   (helpInfoTooltip);
        writer.println("\";");

        //JS Var for OVR ToolTip on hover
        writer.print("var infoOvrTip = \"");
        writer.print(overTooltip);
        writer.println("\";");

        //JS Var for AQ ToolTip on hover
        writer.print("var infoAqTip = \"");
        writer.print(aqTooltip);
        writer.println("\";");

        //JS Var for Watchlist ToolTip on hover
        writer.print("var infoWlTip = \"");
        writer.print(wlTooltip);
        writer.println("\";");

        // Platform 4 sets the client g_isCE flag. It is the same platform value that the toolbar
        // code treats as pure CE.
        if( mLoginEnv.getFormFactor().getPlatform() == 4)
            writer.println("g_isCE = true;");
    }

    /*
     * Writes the about, item help, errors and hot key scripts of the page
     */
    private void renderWindowOpenScripts(MafletRequest request,
                                LoginEnvironment loginEnv,
                                PrintWriter out,
                                String SID,
                                String stackId,boolean isDocMode,VTForm form)
    {
        // isIE and isWin repeat the server's form factor tests, browser type 2 and platform 1, so
        // client code makes the same decisions as the server.
        out.print("var isIE = "); out.print(loginEnv.getFormFactor().getBrowserType() == 2) ; out.println(";");
        out.print("var isWin = "); out.print(loginEnv.getFormFactor().getPlatform() == 1) ; out.println(";");

        //Add style sheet supported flag
        out.print("var styleSheetSupported = ");
        out.print(WebClientGUIEnvironment.getGUIEnvironment(loginEnv).isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1));
        out.println(";");
        //About WA
        long baseID = System.currentTimeMillis();
        // baseID is the current time in milliseconds. It serves as the id parameter and as a
        // suffix of the window names, for example Application_Information followed by that value,
        // so windows opened from different renders do not share a name.
        String namepace = mOwVirtual.getNamespace();
        // Power forms get a taller About window, 470 pixels high instead of 435.
        boolean flag =  form instanceof VTPowerForm;
        String height = " ";
        if(flag)
        {
           height = "height=470";
        }
        else
        {
           height="height=435";
        }
        // Function names carry the namespace as a prefix, for example X1about, X1hp and X1errors,
        // so several forms on one page do not overwrite each other's functions.
        out.println("function " + namepace + "about(action){");
        out.println("var e1UrlCreator = _e1URLFactory.createInstance(_e1URLFactory.URL_TYPE_SERVICE);");
        out.println("e1UrlCreator.setURI(\"About\");");
        out.println("e1UrlCreator.setParameter(\"SID\",\"" + SID + "\");");
        out.println("e1UrlCreator.setParameter(\"id\", " + String.valueOf(baseID) + ");");
        // stackId is written without quotes, so it must be a valid JavaScript literal. SID is
        // quoted; renderPageHead passes the literal strSession for it.
        out.println("e1UrlCreator.setParameter(\"stackId\", " + stackId + ");");
        out.println("if (action)");
        out.println("{");
        out.println("   e1UrlCreator.setParameter(\"action\", action);");
        out.println("}");
        out.print   ("   window.open(e1UrlCreator.toString()");
        out.print   (",\"Application_Information"); out.print(baseID); out.print("\",\"width=400,");out.print(height);out.print(",scrollbars=1,resizable=yes");
        out.println   (",titlebar\");");
        out.println("}");

        //Item Help WA
        out.println("function " + namepace + "hp(idObject){");
        // In browsers that have document.all and window.event, the generated help function cancels
        // the event's bubbling and default action before opening the help window.
        out.println("if(document.all && window.event){");
        out.println("   window.event.cancelBubble = true;");
        out.println("   window.event.returnValue = false;");
        out.println("   }");
        out.println("var e1UrlCreator = _e1URLFactory.createInstance(_e1URLFactory.URL_TYPE_SERVICE);");
        out.println(" e1UrlCreator.setURI(\"ItemHelp\");");
        out.println("e1UrlCreator.setParameter(\"idObj\", idObject);");
        out.println("e1UrlCreator.setParameter(\"SID\", \"" + SID + "\");");
        out.println("e1UrlCreator.setParameter(\"id\", " + String.valueOf(baseID) + ");");
        out.println("e1UrlCreator.setParameter(\"stackId\", " + stackId + ");");
        out.print   ("   window.open(e1UrlCreator.toString()");
        out.print   (",\"ItemHelp"); out.print(baseID); out.println("\",\"width=570,height=400,resizable,scrollbars,titlebar\");}");
        // When errors are shown inline, errors() is an empty function, so calls to it from the
        // page do nothing instead of opening the error window.
        if(!isDocMode)
        {
            out.println("function " + namepace + "errors() {");
            MafletServiceUrl mafletUrl = request.createServiceUrl("ErrorView");
            mafletUrl.setParameter("SID", SID);
            mafletUrl.setParameter("id", baseID + "");
            mafletUrl.setParameter("stackId", stackId);
            out.print("window.open(\"" + mafletUrl.toString());
            out.print("\",\"HTMLErrors"); out.print(baseID); out.println("\",\"width=570,height=400,resizable,titlebar,scrollbars\");");
            out.println("}");
        }
        else
        {
            out.println("function " + namepace + "errors() {}");
        }
        // The hot key script comes from JspDispatcher for this namespace and stack id.
        out.println(JspDispatcher.getHotKeysPageJS(request, namepace, stackId));
    }



    /**
     * Writes one deferred script tag per registered snippet, in registration order. It then clears
     * the registrations, so each snippet is written once. The clear runs even when the list is
     * null or empty.
     */
    private void renderDeferJavaScript(PrintWriter writer, VTForm form ) {
        ArrayList deferScripts = form.getRegisteredDeferJavascript();
        if( deferScripts != null ){
            if( deferScripts.size() > 0){
                for( int i = 0; i< deferScripts.size(); i++){
                    writer.println("<SCRIPT defer>");
                    writer.print("\t" + deferScripts.get(i));
                    writer.println("</SCRIPT>");
                }
            }
        }
        form.clearRegisteredDeferJavascripts();
    }

    //render onload methods for all components and forms
    //performs not only screen format but also
    //events are initied
    protected void renderOnLoadMethod(PrintWriter writer, VTForm form)
    {
        // Emits the namespaced OnLoadMethods function, which renderPageBody hooks to page load.
        // Its body runs in this order: the controls-below set-up, focus and event listeners,
        // polling, back-button protection, queued URLs, both on-load buffers, component scripts,
        // component manager load, focus, modal stack handling, EUR, query and watchlist set-up,
        // and finally recent reports.
        writer.println("<SCRIPT type=\"text/javascript\">");
        writer.println("function " + form.getOwClient().getNamespace() + "OnLoadMethods()");
        writer.println("{");

        // This must come first inside the function, because it declares the controlsEffected
        // variable that its own statements reuse.
        insertEffectedControlsBelowScript(writer, form);
        writer.println("\ttry{");
        writer.println("\tif (document.all)");
        writer.println("\t\tdocument.body.focus();");
        writer.println("\t}catch(e){};");
        //The below code is added to use cross browser compatibility
        writer.println("var agent = Agent.getAgent();");
        // Listeners are attached through the Agent helper as bubbling listeners on the document,
        // calling the document_on handlers, instead of being assigned as document properties.
        writer.println("agent.addBubbleEventListener(document, 'mouseover', document_onmouseover);");
        writer.println("agent.addBubbleEventListener(document, 'mouseup', document_onmouseup);");
        writer.println("agent.addBubbleEventListener(document, 'click', document_onclick);");
        writer.println("agent.addBubbleEventListener(document, 'keyup', document_onkeyup);");
        writer.println("agent.addBubbleEventListener(document, 'keydown', document_onkeydown);");
        writer.println("agent.addBubbleEventListener(document, 'blur', document_onblur);");
        // Polling starts only when the system allows it, the form subscribes to events, and the
        // form is not under another form. finishRenderOWForm uses the same three conditions, plus
        // interactivity level 0, to write the poll iframe.
        if (OWVirtual.allowPollServer() && form.hasSubscribeEvent() && !form.isUnderForm())
            writer.println("\tstartPoll(" + OWVirtual.getPollServerInterval() + ",'" + mOwVirtual.getStackId()  + "','" + mOwVirtual.getNamespace() +  "');");

        // Back-button protection applies only when the form owns the page, that is, when the
        // namespace is empty.
        if( mOwVirtual.getNamespace().equals(""))
        {
            writer.println("\tBackButtonProtect();");
        }

        //load URLs
        ArrayList urlsAsString = mOwVirtual.getURLs();
        // Queued URL statements are written once and then cleared on the virtual client, so a
        // later render does not repeat them.
        if( urlsAsString != null && urlsAsString.size() > 0)
        {
            for( int i = 0; i < urlsAsString.size(); i++)
            {
                writer.print(urlsAsString.get(i));
                writer.print(";\n");
            }
            //clear them
            mOwVirtual.clearURLs();
        }

        // The per-render buffer is written before the static buffer, so scripts added with
        // appendOnLoadScript run before those added with appendStaticOnLoadScript.
        writer.println(mOnLoadString);
        writer.println(mStaticOnLoadString);


        // Add JScript Component OnLoad process
        StringBuffer jsStringBuffer = form.getJSComponentScriptBuffer();
        if (jsStringBuffer != null)
            writer.println(jsStringBuffer.toString());
        writer.println("FCHandler.callOnLoadMethods('" + mOwVirtual.getNamespace() +  "');");

        // Tracking the "on load" event of HTML forms
        writer.print("JSCompMgr.onLoad(\"");
        writer.print(mOwVirtual.getNamespace());
        writer.print("\");\n");

        // Focus is set only for top-level forms. Even then, the emitted code focuses the control
        // only if the modal stack for this namespace is empty when the page loads.
        if(!form.isUnderForm())
        {
            StringBuffer focusStr = getScriptToSetFocus(form, mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5);


            if(focusStr != null) {
                writer.println("if(FCHandler.isModalStackEmpty('" + mOwVirtual.getNamespace() + "') == true){");
                writer.println(focusStr.toString());
                writer.println("}");
            }
        }

        // the below code will execute the next focus action of the stack.
        writer.println("FCHandler.handleModalStack('" + mOwVirtual.getNamespace() + "');");
        
        // EUR initialization and the query and watchlist set-up are emitted only for forms enabled
        // for each feature.
        if( form.getEURContext().isEnabledForForm() )
        {
            writer.println("EUR.initEndUserReporting();\n");
        }

        //Update the Query and Watchlist tabs
        if (form.isAQEnabledForm())   //query is enabled for this form
        {
            AQAppModel appModel = form.getAQAppModel(false);
            // The left operand list is reset before the query init script is rendered from the
            // same app model.
            appModel.resetLeftOperandList();

            //Initialize Query tab
            writer.println(appModel.renderJSForInit(mOwVirtual.getNamespace()));

            //Initialize Watchlist Manager
            writer.println(WatchlistManager.getManager().renderJSForInit(form, mOwVirtual.getNamespace()));
        }

        //Update recent reports.
        writer.println("if (window.parent){if (window.parent.syncRecentReports){window.parent.syncRecentReports(false);}else{if (window.parent.window.parent && window.parent.window.parent.syncRecentReports){window.parent.window.parent.syncRecentReports(false);}}}");

        // Closes OnLoadMethods. The recent-reports call just before this line looks for
        // syncRecentReports in the parent window, then in the grandparent, and does nothing if
        // neither has it.
        writer.println("}");

        // This sits outside OnLoadMethods, so it runs as soon as the script is parsed. It stops
        // the top window's processing indicator, and the try block absorbs errors when top has
        // none.
        writer.println("try { if(top!=null && top.ProcessingIndicator.getInstance() != null)");
        writer.println("\ttop.ProcessingIndicator.stopProcessingIndicator();}catch(problem){}");

        // The context is refreshed first. Modal forms skip the related-information output that
        // follows; other forms get either the constants script or RIUTIL.uninit().
        RIContextFactory.updateE1Context(form);
        if(form.isModalDisplay() == false)
        {
            if(form.isCafeOneEnabled()){
                writer.println(form.getPRContext().getRIConstants().render().toStringBuffer());
            }
            else {
                writer.println("RIUTIL.uninit()");
            }
        }

        writer.println("</SCRIPT>");
    }

    //render onload methods only for overlays
    //performs not only screen format but also
    //events are initied
    protected void renderOVRlaunchOnloadMethods(PrintWriter writer, VTForm form)
    {
        // A reduced OnLoadMethods for the report launch page. It keeps focus, back-button
        // protection, both buffers and component loading, but leaves out listeners, polling, URLs,
        // control focus and query set-up. The EUR.runReport call queued by processEUReportData
        // reaches the page through mOnLoadString here.
        writer.println("<SCRIPT type=\"text/javascript\">");
        writer.println("function " + form.getOwClient().getNamespace() + "OnLoadMethods()");
        writer.println("{");

        writer.println("\ttry{");
        writer.println("\tif (document.all)");
        writer.println("\t\tdocument.body.focus();");
        writer.println("\t}catch(e){};");

        if( mOwVirtual.getNamespace().equals(""))
        {
            writer.println("\tBackButtonProtect();");
        }

        writer.println(mOnLoadString);
        writer.println(mStaticOnLoadString);

        writer.println("FCHandler.callOnLoadMethods('" + mOwVirtual.getNamespace() +  "');");

        // Tracking the "on load" event of HTML forms
        writer.print("JSCompMgr.onLoad(\"");
        writer.print(mOwVirtual.getNamespace());
        writer.print("\");\n");
        writer.println("}");

        writer.println("try { if(top!=null && top.ProcessingIndicator.getInstance() != null)");
        writer.println("\ttop.ProcessingIndicator.stopProcessingIndicator();}catch(problem){}");
        writer.println("</SCRIPT>");
    }

    /**
     * A focused grid supplies its own cell-focus script. Otherwise the control is found by its
     * name attribute and is focused only if it exists, is enabled, and no EUR report is showing.
     * Returns null when no name is found, and the caller then writes no focus block.
     */
    private StringBuffer getScriptToSetFocus(VTForm form, boolean isHTML5)
    {
        //If focus is being loaded to a grid then call
        //the method to set focus on a cell.
        VTComponent vtComp = form.getFocusManager().getCurrentFocusedControl();
        // The instanceof test alone already excludes null. The explicit null check just makes that
        // case visible.
        if(  vtComp != null && vtComp instanceof VTGrid)
        {
            VTGrid vtGrid = (VTGrid)vtComp;
            return vtGrid.getScriptToSetFocusOnGridCell();
        }

        String strFocusedComponent = findFocusedComponent(form);
        if( null != strFocusedComponent){
            StringBuffer ret = new StringBuffer(100);
            ret.append("\tvar focusElm = document.getElementsByName(\"");
            ret.append(strFocusedComponent);
            ret.append("\");\n");
            ret.append("\ttry{");
            ret.append("\t if(focusElm!=null && focusElm[0]!=null && focusElm[0].focus!=null && focusElm[0].disabled!=true && (!window.EUR || !EUR.isShowingReport()))\n");
            ret.append("\t { ");
            // On touch platforms the FORMTOUCH callback flag is set before the focus call.
            if(isHTML5)
            {
            	ret.append("\t FORMTOUCH.callBackFocus = true;");
            }
            ret.append("\t\t focusElm[0].focus();");
            ret.append("\t } ");
            ret.append("\t}catch(e){};");
            return ret;
        }
        else{
            return null;
        }
    }

    /**
     * Returns the name of the control that should get focus, or null. A grid yields its focus cell
     * name without any checks. Other controls must be enabled, visible and not a radio button.
     */
    protected String findFocusedComponent(VTForm form){
        String strFocusedComponent = null;
        VTComponent comp = form.getFocusManager().getCurrentFocusedControl();
        if (comp != null)
        {
            if (comp instanceof VTGrid)
            {
                strFocusedComponent = ((VTGrid)comp).getFocusCellName();
            }
            else
            {
                // Radio buttons are excluded because they share one HTML name across the group, so
                // a name lookup cannot pick a single button.
                if (!(comp instanceof VTRadioButton) && comp.isEnabled()  && comp.isVisible())
                {
                    strFocusedComponent = comp.getHTMLName();
                }
            }
        }

        return strFocusedComponent;
    }

    //This methos is used to handle those combozones
    //the component sitting below them need to be disabled
    private void insertEffectedControlsBelowScript(PrintWriter writer, VTForm form)
    {
        //The variable is declared once here so that scripts rendered
        //for parts of the form do not repeat the declaration.
        ArrayList effectedControls = form.getEffectedControlsBelow();
        // Each list entry is a one-key map from a component to the ids of the controls beneath it.
        // For component C with ids a and b, the output is controlsEffected = new Array('a','b');
        // FCHandler.setControlsBelow('<C id>',<C height>,controlsEffected);. Entries with an empty
        // id list write nothing. The list is cleared afterwards so the script is written once.
        if(null != effectedControls){
            writer.println("var controlsEffected;");

            for(int i = 0; i <effectedControls.size(); i++){

                HashMap thisEntry = (HashMap)effectedControls.get(i);
                VTComponent associatedComp = (VTComponent)thisEntry.keySet().iterator().next();

                ArrayList dec_list = (ArrayList)thisEntry.get(associatedComp);
                if(dec_list.size() > 0)
                {
                    writer.print("controlsEffected = ");
                    writer.print("new Array(");
                    for(int j=0; j < dec_list.size(); j++)
                    {
                        if(j > 0)
                            writer.print(',');
                        writer.print("'");writer.print(dec_list.get(j));writer.print("'");
                    }
                    writer.println(");");
                    //register to styles to them...
                    writer.print("FCHandler.setControlsBelow(");
                    writer.print("'");writer.print(associatedComp.getFullyQualifiedId());writer.print("'"); writer.print(",");
                    writer.print(associatedComp.getBounds().getHeight());writer.print(",");
                    writer.print("controlsEffected");
                    writer.println(");");
                }
            }
            form.clearEffectedControlsBelow();
        }
    }

    /**
     * Hooks OnLoadMethods and the resize handler to the page in the way each execution mode needs:
     * BODY attributes in mode 0, the portal component's on-load list in mode 1, and namespaced
     * jasmaf registration functions in other modes.
     */
    protected void renderPageBody(PrintWriter writer, String actionURL)
    {
        //execution mode of the window.
        String namespace = mOwVirtual.getNamespace();
        if(mOwVirtual.getExecutionMode() == 0)
        {
            writer.print("<BODY");
            writer.print(" TABINDEX=-1 style=\"overflow:hidden;\" onLoad=" + namespace + "OnLoadMethods() onUnLoad=\"javascript:logout()\" onResize=JSCompMgr.onResize('");
            writer.print(namespace);
            writer.print("')>");
        }
        else if(mOwVirtual.getExecutionMode() == 1)
        {
            mOwVirtual.getHTMLClientPortalComponent().insertOnLoadScript("OnLoadMethods()");
        }
        else
        {
            writer.println("<script type=\"text/javascript\">");
            // inject frame breaking scripts
            String domainMatchRequirement = JASProperty.getProperty("SECURITY", "frameBustingForApp", "differentDomain");
            writer.println("framebusting('"+domainMatchRequirement+"')");
            writer.print(namespace);       writer.print("jasmafRegisterOnLoad(\"");writer.print(namespace);writer.print("OnLoadMethods()\");");
            writer.print(namespace);writer.print("jasmafRegisterOnResize(\"");        writer.print("JSCompMgr.onResize('");writer.print(namespace);writer.print("')\");");
            writer.println("</script>");
        }

        // Two hidden post forms follow in every mode, both posting to actionURL and carrying the
        // RID field. prot also has a visit input; blankpost has none.
        writer.print("<form style=\"margin: 0px 0px 0px 0px;\" name=prot action=");
        writer.print(actionURL);
        writer.print(" method=post>");
        writer.print("<input type=hidden name=visit>");
        writer.print(OutputRenderer.renderRIDField(mOwVirtual.getLoginEnvironment().getRID()));
        writer.println("</form>");

        writer.print("<form style=\"display: none;\" name=blankpost action=");
        writer.print(actionURL);
        writer.print(" method=post>");

        writer.print(OutputRenderer.renderRIDField(mOwVirtual.getLoginEnvironment().getRID()));

        writer.println("</form>");
    }

    //set the request URL to the Login environment
    protected void setRequestURLToLoginEnv(LoginEnvironment loginEnv, MafletRequest request)
    {
        Object retStr = loginEnv.getAttribute("urlHost");
        if ( retStr == null )
        {
            String serverName = request.getServerName();
            int port = request.getServerPort();
            String scheme = request.getScheme();
            StringBuffer sb = new StringBuffer();
            sb.append(scheme).append("://").append(serverName).append(":").append(port);
            loginEnv.setAttribute("urlHost", sb.toString()); 
        }
    }

    /**
     * Opens the namespaced E1PaneForm and writes the hidden inputs the client posts back: the
     * virtual client's parameters, cmd, evtSeq, the ActiveX flag, the page id, the stack id (only
     * at system interactivity level 0), RID and activeElement. SESSIONID is passed on to
     * renderFormHeaderScript.
     */
    protected void startRenderOWForm(MafletRequest request,PrintWriter writer,String SESSIONID,VTForm vtForm, boolean append_formid, boolean renderHeaderScript)
    {
        String namepace = mOwVirtual.getNamespace();
        // The action is a no-op script URL, so a plain submit goes nowhere. The NAME is the
        // namespace followed by the app form OID.
        writer.print("<FORM style=\"margin: 0px 0px 0px 0px;\"  ACTION='javascript:void(0);' id=\"E1PaneForm\" NAME=\"");     
            writer.print(namepace+vtForm.getAppObjKey().getAppFormOID());
        writer.print('\"');

        // Platform 5 adds touch handlers. Power forms also set isSubForm at the start of the
        // touchstart handler.
        if(mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5 ) {
            writer.print(" ontouchstart=\'");
            // Set isSubForm flag to 'true' if it's a subform
            if(vtForm instanceof VTPowerForm)
            {
                writer.print("isSubForm=true;");
            }
            writer.print("FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        }
        writer.println(" METHOD=post>");

        //-- this is not the same as the body stuff
        StringBuffer sb = new StringBuffer(286);
        MafletUrlParameterAdapter fakeUrl = new MafletUrlParameterAdapter(sb);
        // appendParams writes the virtual client's parameters into sb through the adapter, and the
        // resulting text is printed inside the form.
        mOwVirtual.appendParams(fakeUrl, request);
        writer.println(sb);

        writer.println("<INPUT TYPE=hidden NAME=cmd>");
        writer.println("<INPUT TYPE=hidden NAME=evtSeq>");
        // Add information for ActiveX support.
        writer.println("<INPUT TYPE=hidden NAME=ActiveXSupported value=\"" + mLoginEnv.isActiveXSupported() + "\">");
        writer.println(OutputRenderer.renderHTMLPageIDField(request, mOwVirtual));
        if(0 == OWVirtual.getSystemInteractivityLevel()) { //one view report component stack id for each VTForm.
            writer.println(OutputRenderer.renderStackIDField(mOwVirtual));
        }
        writer.println(OutputRenderer.renderRIDField(mOwVirtual.getLoginEnvironment().getRID()));
        writer.println("<INPUT TYPE=hidden NAME=activeElement>");
        // Skipped when the main form is rendered as a div, which renderPageContent requests for
        // modal display.
        if(!renderHeaderScript)
            renderFormHeaderScript(request, writer, SESSIONID, vtForm, namepace);
    }

/**
 * Adapter class for rendering of virtual form 
 */


	private void renderFormHeaderScript(MafletRequest request,PrintWriter p_out,String fullyQualifiedID, VTForm p_form, String portletExtras)
	{
		// Mode 1 hands the header data to the portal component. Every other mode emits one
		// insertFormHeader call with a positional argument list, so adding or removing an argument
		// changes every value after it.
		ResourceBundle bundle		= p_form.getOwClient().getBundle();
		String	warningMessage	= null;

		int	errorMessageCount	= p_form.getErrorCount();
		int	warningMessageCount	= p_form.getWarningCount();

		boolean	hasMessages =  (errorMessageCount>0 || warningMessageCount>0);

		// The message depends on the mix of counts. Errors 0 and warnings 2 use JH_WARNINGS;
		// errors 3 and warnings 0 use JH_ERRORS_50; both present or both zero use
		// JH_ERRORS_WARNINGS. All three fall back to Errors and Warnings.
		if (errorMessageCount < 1 && warningMessageCount > 0)
		{
			warningMessage = Util.getBundleString(bundle,"JH_WARNINGS","Errors and Warnings");

		}
		else if (errorMessageCount > 0 && warningMessageCount < 1)
		{
			warningMessage = Util.getBundleString(bundle,"JH_ERRORS_50","Errors and Warnings");
		}
		else
		{
			warningMessage = Util.getBundleString(bundle,"JH_ERRORS_WARNINGS","Errors and Warnings");
		}

		String	aboutButtonTooltip	= Util.getBundleString(bundle,"JH_ABOUTTOOLTIP","About (Ctrl + Shift + J)");
		String	helpButtonTooltip	= Util.getBundleString(bundle,"JAVA_HELP","Help");
		String	itemHelpTooltip		= Util.getBundleString(bundle,"JH_ITEMHELPTOOLTIP","Item Help");
		String	editBtnTooltip		= Util.getBundleString(bundle,"PRTL_COMPICON_EDIT","Edit");

		// Only the query tooltip is escaped for JavaScript. The other strings go inside quotes
		// exactly as the bundle returns them.
		String	aqTooltip = StringEncoder.escapeForJS( Util.getBundleString(bundle,"AQ_ENABLED_TEXT", "Query Management Mode") ); 
		
		// When there are no errors or warnings, both counts are sent as 0.
		int [] msgCount = {0, 0} ;
		if (hasMessages) {
			msgCount[0] = errorMessageCount;
			msgCount[1] = warningMessageCount;
		} 	

		if (mOwVirtual.getExecutionMode() == 1)	{
			// The portal receives an IE-on-Windows flag computed from browser type 2 and platform
			// 1. These are the same tests behind the client isIE and isWin flags.
			mOwVirtual.getHTMLClientPortalComponent().insertOWFormTitle(mOwVirtual.getResourceUrlBuilder(),
					fullyQualifiedID, warningMessage, hasMessages, helpButtonTooltip, aboutButtonTooltip, itemHelpTooltip,
					p_form.getAppObjKey().getFormID(), msgCount[0], msgCount[1], 
					(mLoginEnv.getFormFactor().getBrowserType() == 2) && (mLoginEnv.getFormFactor().getPlatform() == 1),
					mLoginEnv.getNetManager().getUserPreference().getRtlLayout());
		}
		else {
			p_out.println("<SCRIPT type=\"text/javascript\">");
			p_out.print("insertFormHeader(");

			p_out.print("\"" + p_form.getFullyQualifiedId() + "\",");
			p_out.print("\"" + p_form.getAppObjKey().getFormID() + "\",");

			// A form without a parent passes an empty parent form id.
			String	parentId = "";
			IForm parent= p_form.getParent();

			if (parent != null ) {
				parentId = parent.getAppObjKey().getFormID();
			}

			p_out.print("\"" + parentId+"\",");
			p_out.print("\"" + p_form.getAppObjKey().getAppID() + "\",");
			// fullyQualifiedID is whatever the caller passed as SESSIONID. From renderPageContent
			// that is the form's encoded title.
			p_out.print("\""+fullyQualifiedID+"\",\"");
			p_out.print(warningMessage+"\",");
			p_out.print(hasMessages+",\"");
			p_out.print(helpButtonTooltip+"\",\"");
			p_out.print(aboutButtonTooltip+"\",\"");
			p_out.print(itemHelpTooltip+"\"");
			p_out.print("," + msgCount[0] + "," + msgCount[1]);
			p_out.print(",\"");
			p_out.print(p_form.getAppObjKey().getFormID()+"\",\"");
			// portletExtras is the namespace that startRenderOWForm passes in.
			p_out.print(portletExtras);

			p_out.print("\",\"");
			p_out.print(editBtnTooltip+"\",\"");
			p_out.print(p_form.isAQEnabledForm()? aqTooltip : "" );
			p_out.print("\",");
			p_out.print(p_form.isWLEnabledForm());
			p_out.print(",\"");

			// print the portlet edit FQID for editable portlets
			if ((p_form.getControlType().equals("VTPortlet"))
					&& (p_form.mModel.getFormDataStructure() != null)
					&& (allowPortletEdit()))
			{
				// Only VTPortlet forms with a form data structure get the edit id, and only while
				// OWWEB AllowPortletEdit is true (default true). Otherwise nothing is written
				// between the quotes.
				p_out.print(PortletModel.PORTLET_EDIT_FQID);
			}

			// Mode 2 adds the embedded flag. If the launcher link is valid, it also adds a
			// localized description and the launcher's onclick. The jdeMAFComponentInfo request
			// attribute is read without a null check in this mode.
			if (mOwVirtual.getExecutionMode() == 2) {
				MafletMafComponentInfo	maf = (MafletMafComponentInfo) request.getAttribute("jdeMAFComponentInfo");

				p_out.print("\",\"");

				// "1" for embedded components and data browsers, "0" otherwise
				if (!maf.isEmbedded() && !(p_form instanceof VTDataBrowser)) {
					p_out.print("0");
				} else {
					p_out.print("1");
				}

				if (maf.isLauncherLinkValid()) {
					p_out.print("\",\"");
					p_out.print( bundle.getString(maf.getResourceDesc()));
					p_out.print("\",\"");
					p_out.print(maf.getLauncherOnClick(request));
				}
			} 

			// Close String parameter list
			p_out.println("\");");

			p_out.println("</SCRIPT>");
		}
	}


	/**
	 * The order matters. The footer menu belongs inside the FORM, the download iframes follow it,
	 * deferred scripts come before OnLoadMethods, and the buffers are reset last, after
	 * renderOnLoadMethod has written them.
	 */
	private void finishRenderOWForm(PrintWriter p_out, VTForm p_form, MafletRequest request)
	{

		// Writes the footer links of type 2 entries inside the form, just before the closing FORM
		// tag.
		showFooterMenu(p_form, p_out);


		p_out.println("</FORM>");

		// Export types 3, 4 and 5 produce a download iframe. Any non-zero value still registers
		// performExportScripts and resets the export state.
		if (p_form.getIsExport() != 0)
		{
			insertActiveXScriptForExport(request, p_out, p_form,mLoginEnv);
		}

		// A pending vCard name triggers its own download iframe. insertScriptForVCard clears the
		// name, so the file is offered once.
		if (p_form.getVCardName() != null)
		{
			//add the custom HTML script for export to vCard function
			insertScriptForVCard(request, p_out,p_form,mLoginEnv);
		}

		renderDeferJavaScript(p_out, p_form);
		renderOnLoadMethod(p_out, p_form);

		// The poll iframe uses the same three conditions as the startPoll call in OnLoadMethods,
		// and additionally requires interactivity level 0 for this virtual client.
		if ((OWVirtual.allowPollServer() && p_form.hasSubscribeEvent() && !p_form.isUnderForm()) && mOwVirtual.getInteractivityLevel() == 0) 
		{
			insertPollServerFrame(p_out, request);
		}

		// Print any messages
		p_out.print(mOwVirtual.scriptMessages());

		// NOSCRIPT_ACCESSIBILITY is read with getString, so a missing key throws
		// MissingResourceException. renderFormHTML4 catches and logs it, and the rest of the page
		// is not written.
		p_out.println("<noscript>"+p_form.getOwClient().getBundle().getString("NOSCRIPT_ACCESSIBILITY")+"</noscript>");

		// Clear all on demand onLoad events
		mOnLoadString = null;
		// After this, appendOnLoadScript drops scripts until the next render creates its buffer
		// again. The static buffer starts empty for the next page.
		mStaticOnLoadString = new StringBuffer(286);
	}


	/**
	 * Renders the tool bar with menuBar components of the form
	 *
	 */
	private void renderToolBar(PrintWriter p_out,VTForm p_form)
	{
		// Walks the root menu exit's children once. File_Exit supplies the standard buttons,
		// Modeless_Exit supplies extra buttons when the form has a parent connection, and every
		// other child becomes a drop-down. Buttons and menus are collected in formitems and
		// written as one menu bar after the Tools and One View menus are added.
		String	namespace					= mOwVirtual.getNamespace();

		MafletResourceUrlBuilder	resourceUrlBuilder	= p_form.getOwClient().getResourceUrlBuilder();

		int		isCEJDBrowser				= 0;

		StringBuffer toolBarTooltip	= new StringBuffer(16);

		ResourceBundle bundle = p_form.getOwClient().getBundle();

		Vector	formitems					= new Vector();

		Vector	addtlItems					= new Vector();
		Vector	vHyperMenuItems = new Vector();

		VTHyperMenuExit biphme = null;
		VTHyperMenuExit dbbmme = null;

		VTHyperMenuExit rootHyperMenuExit = (VTHyperMenuExit)p_form.getRootMenuExit();

		if (mLoginEnv == null)
		{
			mLoginEnv = mOwVirtual.getLoginEnvironment();
		}

		// Platform 4 selects the CE layout: labels under buttons and a menu bar size of 17 instead
		// of 20. Below browser level 5.0 it also uses plain HTML SELECT menus instead of web
		// menus.
		if (mLoginEnv.getFormFactor().getPlatform() == 4)
		{
			isCEJDBrowser = 1;
		}


		// Go through all menu items, and figure out the tool panel items
		boolean	firstButton			= true;
		boolean	hasFormOrRowExits	= false;

		if (rootHyperMenuExit == null)
		{
			// the model does not have menu items, cannot render 
			return;
		}

		for (int i=0; i<rootHyperMenuExit.getChildCount(); i++)
		{
			IHyperMenuExit child = rootHyperMenuExit.getChildAt(i);

			if ("File_Exit".equals(child.getActionCommand()))
			{
				dbbmme = (VTHyperMenuExit) child;
			}
			else if ("Modeless_Exit".equals(child.getActionCommand()))
			{
				if (p_form.hasParentConnection())
				{
					biphme= (VTHyperMenuExit) child;
				}
			}
			else
			{
				WebMenu  webMenu = addHyperMenuItem(p_out, (VTHyperMenuExit) child, p_form);

				if (null != webMenu)
				{
					webMenu.setNamespace(namespace);

					String hyperExit = child.getActionCommand();

					// hasFormOrRowExits becomes true only for a Form_Exit or Row_Exit that has at
					// least one child. It is passed on to getToolsMenu.
					if ((hyperExit.equals("Form_Exit") && child.getChildCount() > 0)
							|| (hyperExit.equals("Row_Exit") && child.getChildCount() > 0))
					{
						hasFormOrRowExits = true;
					}

					// Add the exit to the vector of hyper menu items.
					vHyperMenuItems.addElement(child);

					if (isCEJDBrowser != 0 &&
							mLoginEnv.getFormFactor().getBrowserLevel() < 5.0)
					{
						// HTML 3.2 browsers want HTML
						addtlItems.addElement(child);
					}
					else
					{
						// Desktop wants WebMenu
						addtlItems.addElement(webMenu);
					}
				} // if webMenu != null
			} // else...
		}//for

		// Add all available exit buttons to the toolbar
		for (int i = 0; i < dbbmme.getChildCount(); i++)
		{
			// Only File_Exit children that are flagged for the toolbar and not disabled by
			// security become buttons. A visible, enabled button clears firstButton, which
			// otherwise suppresses the toolbar.
			VTHyperMenuExit child =(VTHyperMenuExit) dbbmme.getChildAt(i);

			if (child.isInToolBar() && !child.isDisabledForSecurity())
			{
				WebGraphicButton graphicBtn = renderDefaultButton(p_form, child, p_form.getOwClient().getBundle());

				if (null != graphicBtn)
				{
					if (graphicBtn.isVisible() && graphicBtn.isEnabled()) {
						firstButton = false;
					}

					formitems.addElement(graphicBtn);
				}
			}
		}

		// Render custom buttons for each hyper menu item
		for (int i=0; i<vHyperMenuItems.size(); i++)
		{
			VTHyperMenuExit child = ((VTHyperMenuExit) vHyperMenuItems.elementAt(i));
			// renderCustomButtons walks each exit's whole subtree, so toolbar items nested in sub
			// menus also become buttons.
			if (renderCustomButtons(p_form,child, formitems,p_form.getOwClient().getBundle()))
			{
				firstButton = false;
			}

		}

		// CE browsers below level 5 get HTML 3.2 markup
		for (int i=0; i<addtlItems.size(); i++)
		{
			if (isCEJDBrowser != 0 && mLoginEnv.getFormFactor().getBrowserLevel() < 5.0)
			{
				// Add menu item
				formitems.addElement(addHyperMenuHTML32((VTHyperMenuExit) addtlItems.elementAt(i), p_form));
			}
			else
			{
				// Desktop wants WebMenu.
				firstButton = false;	// tools menu will now always show

				// Each desktop menu is rendered to markup with its own fresh GUI environment and
				// gets a trailing line break.
				formitems.addElement(((WebMenu)addtlItems.elementAt(i)).toStringBuffer(((GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment()).append('\n'));
			}
		}

		// Nothing is written when there are no items, or when no visible, enabled button or
		// desktop menu was found. For example, a form whose only button is hidden and which has no
		// other exits renders no toolbar at all, not even the Tools menu.
		if ((formitems.size() <1) || (firstButton))
		{
			return;
		}

		// Modeless buttons are added after the empty check, so on their own they cannot make the
		// toolbar appear.
		if (biphme != null)
		{
			for (int i = 0; i < biphme.getChildCount(); i++)
			{
				WebGraphicButton graphicBtn = renderDefaultButton(p_form, (VTHyperMenuExit) biphme.getChildAt(i),p_form.getOwClient().getBundle());

				if (null != graphicBtn)
				{
					formitems.addElement(graphicBtn);
				}
			}
		}

		// dont add it the tools icon if security says we cant have it
		UserRTSecurity rtSecurity = p_form.getUserRTSecurity();

		// The Tools entry is omitted only when the form has runtime security and that security
		// secures all exits. Without a security object it is shown.
		if (rtSecurity == null || !rtSecurity.isAllExitSecured())
		{
			// Finally, add the tools menu item to the tool panel
			String tmpStr	= Util.getBundleString(bundle,"JH_TOOLSMENU", "Tools");
			// Ampersands are removed from the label; for example, &Tools becomes Tools.
			tmpStr					= Statics.replace(tmpStr, "&", "");

			if (isCEJDBrowser != 0 && mLoginEnv.getFormFactor().getBrowserLevel() < 5.0)
			{
				StringBuffer outbuffer = new StringBuffer(1000);

				outbuffer.append("<LABEL FOR=\"ToolsMenu\"><span STYLE=\"display:none;\">");
				outbuffer.append(tmpStr);
				outbuffer.append("</SPAN></LABEL>");
				outbuffer.append("&nbsp;<SELECT id=\"ToolsMenu\" SIZE=1 onChange=if(options[selectedIndex].value==-1)");
				outbuffer.append("{selectedIndex=0;}else{javascript:toolsExitSelected");
				outbuffer.append("(options[selectedIndex].value, '" + namespace + "')}>\n");
				outbuffer.append("<OPTION SELECTED value=-1>\n");
				outbuffer.append(tmpStr);
				outbuffer.append("</OPTION>\n");
				// The four job-related options appear only when TASKEXPLORER Version is 1. The
				// separator and Refresh options are always present.
				if (isOldTaskExplorer())
				{
					outbuffer.append("<OPTION value='P0085_W0085N'>\n");							
					outbuffer.append(Util.getBundleString(bundle,"JH_USEROPTIONS", "User Options"));
					outbuffer.append("</OPTION>\n");
					outbuffer.append("<OPTION value='P98305W_W98305WA'>\n");
					outbuffer.append(Util.getBundleString(bundle,"JH_UBESUBMIT", "Submit Job"));
					outbuffer.append("</OPTION>\n");
					outbuffer.append("<OPTION value='P986116_HTML_W986116A'>\n");
					outbuffer.append(Util.getBundleString(bundle,"JH_UBESTATUS", "View Job Status"));
					outbuffer.append("</OPTION>\n");
					outbuffer.append("<OPTION value='P012502_W012502A'>\n");
					outbuffer.append(Util.getBundleString(bundle,"JH_WORKMANAGER", "Work Item Manager"));
					outbuffer.append("</OPTION>\n");
				}
				outbuffer.append("<OPTION CLASS=DISABLED VALUE=-1>-------------</OPTION>\n");
				outbuffer.append("<OPTION value='refresh'>\n");
				outbuffer.append(Util.getBundleString(bundle,"HTML_REFRESH", "Refresh"));
				outbuffer.append("</OPTION>\n");							

				outbuffer.append("</SELECT>\n");

				formitems.addElement(outbuffer);
			}
			else
			{
				toolBarTooltip.append(tmpStr);
				// With the default bundle strings the tooltip reads Tools (Ctrl+Alt+T).
				toolBarTooltip.append(" (" + Util.getBundleString(bundle,"JH_BUTTONTOOLTIP","Ctrl+Alt+")+"T)");

				WebGraphicButton	webButton;

				if (mLoginEnv.getFormFactor().getPlatform() == 4)
				{
					String graphic = resourceUrlBuilder.createUrl("/img/tools_exitCE.gif").toString();

					webButton = new WebGraphicButton(graphic,null,null,null,tmpStr,"TOOLS_EXIT_BUTTON", tmpStr,WebGraphicButton.TYPE_LABEL_BOTTOM );
				}
				else
				{

					String graphic_normal  = resourceUrlBuilder.createUrl("/img/tools_exit.gif").toString();
					String graphic_mouseover = resourceUrlBuilder.createUrl("/img/tools_exitmo.gif").toString();

					// The access key marks t in the label. Right-to-left layout swaps in mirrored
					// images but keeps the same key.
					String accessKey=Util.convertToTitleWithHotkeyUnderscore(tmpStr,new Character('t'));
					if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
						graphic_normal  = resourceUrlBuilder.createUrl("/img/tools_exit_rtl.gif").toString();
						graphic_mouseover = resourceUrlBuilder.createUrl("/img/tools_exitmo_rtl.gif").toString();
					} 

					webButton = new WebGraphicButton(graphic_normal, graphic_mouseover, null,null, toolBarTooltip.toString(), "TOOLS_EXIT_BUTTON", accessKey,WebGraphicButton.TYPE_LABEL_RIGHT);
				}


				WebMenu toolsMenu =getToolsMenu(mLoginEnv,tmpStr,p_form, hasFormOrRowExits);

				// The button opens the Tools menu through launchMenuID, which is set to whatever
				// id getToolsMenu gave the menu.
				StringBuffer additionalData = new StringBuffer(286);
				additionalData.append("launchMenuID=\"");
				additionalData.append(toolsMenu.getID());
				additionalData.append("\"");


				webButton.setAdditionalAttributes(additionalData);

				toolsMenu.setAccessibilityMode(p_form.getOwClient().getUserPreference().isAccessibilityMode());

				toolsMenu.setNamespace(mOwVirtual.getNamespace());

				toolsMenu.setWebGraphicButton(webButton);
				formitems.addElement(toolsMenu.toStringBuffer(((GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment()));

				// EUr-BIP Integration
				RIContextFactory.updateE1Context(p_form);
				// The One View menu is added only on desktop, only when the Tools menu is shown,
				// and only when EUR is enabled for the form after its context has been refreshed.
				if(p_form.getEURContext().isEnabledForForm())
				{
					addBIPMenu(p_form, formitems);
				}
			}
		}

		GUIEnvironment	guiEnv = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

		// CE menu bars pass 17 where desktop passes 20.
		if (isCEJDBrowser != 0)
		{
			p_out.println(WebMenuBar.toStringBufferStatic(guiEnv.getNewGuiEnvironment(), WebMenuBar.ALIGN_DEFAULT, 17, formitems));
		}
		else
		{
			p_out.println(WebMenuBar.toStringBufferStatic(guiEnv.getNewGuiEnvironment(), WebMenuBar.ALIGN_DEFAULT, 20, formitems));
		}

	}


	/**
	 * Adds the One View menu of the form to the toolbar items.
	 */
	private void addBIPMenu(VTForm form,Vector formItems) {

		// The One View menu always gets the fixed id OneViewMenu, and its button points at that id
		// through launchMenuID.
		MafletResourceUrlBuilder resourceUrlBuilder = form.getOwClient().getResourceUrlBuilder();	


		// Stores the tooltip from the bundle string
		StringBuffer tooltip = null;

		ResourceBundle bundle	= form.getOwClient().getBundle();

		String	tmpStr = Util.getBundleString(bundle,"EUR_ONE_VIEW", "One View");

		tooltip	= new StringBuffer(16);
		tooltip.append(tmpStr);
		// With the default bundle strings the tooltip reads One View (Ctrl+Alt+W), and w is the
		// access key.
		tooltip.append(" (" + Util.getBundleString(bundle,"JH_BUTTONTOOLTIP","Ctrl+Alt+")+"W)");
		String	BIPgraphic_normal = null;
		String	BIPgraphic_mouseover = null;

		BIPgraphic_normal = resourceUrlBuilder.createUrl("/img/EUR_menu.gif").toString();
		BIPgraphic_mouseover = resourceUrlBuilder.createUrl("/img/EUR_menumo.gif").toString();

		String accessKey=Util.convertToTitleWithHotkeyUnderscore(tmpStr,new Character('w'));

		// Creating a button for the BIP bar
		WebGraphicButton webButton = new WebGraphicButton(BIPgraphic_normal, BIPgraphic_mouseover, null,null, tooltip.toString(), "BIP_EXIT_BUTTON", accessKey, WebGraphicButton.TYPE_LABEL_RIGHT);

		WebMenu bipMenu = new WebMenu(tmpStr);

		bipMenu.setID("OneViewMenu");

		StringBuffer additionalData = new StringBuffer(286);
		additionalData.append("launchMenuID=\"");
		additionalData.append(bipMenu.getID());
		additionalData.append("\"");

		webButton.setAdditionalAttributes(additionalData);

		bipMenu.setAccessibilityMode(form.getOwClient().getUserPreference().isAccessibilityMode());
		bipMenu.setNamespace(mOwVirtual.getNamespace());

		bipMenu.setWebGraphicButton(webButton);

		// add the menu to the toolbar items
		formItems.addElement(bipMenu.toStringBuffer(((GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment()));

	}

    
    /**
     * Builds the Tools menu for the form.
     * 
     * @return WebMenu
     */
    protected WebMenu getToolsMenu(LoginEnvironment loginEnv, String aName, VTForm form, boolean aCanSave)
    {
        // Builds the Tools drop-down from top to bottom: optional job items, Data Browser, Select
        // Search, Add to Favorites, export and import, Grid Tabs, AutoSuggest, AutoPopulate, Send
        // Shortcut, Save and Save As, Parameterized URL, and Refresh, with dividers between
        // groups. Each item calls toolsExitSelected or a DTA toggle for this namespace.
        String sNamespace = mOwVirtual.getNamespace();
        
        // The first call after the class loads decides between Work Center and Item Manager for
        // all later calls. Changing the OWWEB WorkCenter property afterwards has no effect here.
        if (!sWorkCenterInitialized)
        {
            sWorkCenterInitialized = true;
            // Work Center replaces Item Manager only when the property is set to 'WorkCenter'.
            if (JdeProperty.getProperty("OWWEB", "WorkCenter", "ItemManager").trim().equalsIgnoreCase("WorkCenter"))
            {
                sUseWorkCenter = true;
            }
        }
        
        String sUserOptions;
        String sSubmitJob;
        String sViewJobStatus;

        String sItemManager;
        String sImportExcel;
        String sImportData;
        String sExportExcel;
        String sExportData;
        String sAutoSuggest;
        String sGridTabOptions;
        String sSendShortcut;

        String sRefresh;

        String sAutoPopulate;
        String sDataBrowser;
        String sSelectSearch;

        String sParamUrl;
        String sAddFaves;
        
        String sSaveForm;
        String sSaveFormAs;

        //I18N the menu strings; all defaults are used if a resource is missing.
        //
        try
        {
            // All labels come from one try block, so a single missing key makes every label fall
            // back to the English defaults in the catch, including those already read.
            ResourceBundle I18NBndl = form.getOwClient().getBundle();
            sUserOptions = I18NBndl.getString("JH_USEROPTIONS");
            sSubmitJob = I18NBndl.getString("JH_UBESUBMIT");
            sViewJobStatus = I18NBndl.getString("JH_UBESTATUS");
            
            if (sUseWorkCenter)
            {
                sItemManager = I18NBndl.getString("JH_WORKCENTER");
            }
            else
            {
                sItemManager = I18NBndl.getString("JH_ITEMMANAGER");
            }
            
            sImportExcel = I18NBndl.getString("JH_IMPORTEXCEL");
            sImportData = I18NBndl.getString("JH_IMPORTDATA");
            sExportExcel = I18NBndl.getString("JH_EXPORTEXCEL");
            sExportData = I18NBndl.getString("JH_EXPORTDATA");
            sGridTabOptions = I18NBndl.getString("JH_GRIDTABS");
            sAutoSuggest = I18NBndl.getString("JH_AUTOSUGGEST");
            sSendShortcut = I18NBndl.getString("JH_SENDSHORTCUT");
            
            sSaveForm = I18NBndl.getString("JH_SAVEFORM");
            sSaveFormAs = I18NBndl.getString("JH_SAVEFORMAS");
            
            sRefresh = I18NBndl.getString("HTML_REFRESH");
            sAutoPopulate = I18NBndl.getString("JH_AUTOPOPULATE");
            sDataBrowser = I18NBndl.getString("DATABROWSER_NAME");            
            sSelectSearch = I18NBndl.getString("JH_SELECTSEARCH");
            // JH_FAVORITES is looked up but not stored. If that key is missing, the lookup alone
            // still switches every label to its default.
            I18NBndl.getString("JH_FAVORITES");
            sParamUrl = I18NBndl.getString("JH_PARAMETERIZEDURL");
            sAddFaves = I18NBndl.getString("JH_ADDFAVORITE");
        }
        catch (java.util.MissingResourceException misre)
        {
            sUserOptions = "User Options";
            sSubmitJob = "Submit Job";
            sViewJobStatus = "View Job Status";
            if (sUseWorkCenter)
            {
                sItemManager = "Work Center";
            }
            else
            {
                sItemManager = "Item Manager";
            }
            sImportExcel = "Import from Excel";
            sImportData = "Import Data";
            sExportExcel = "Export to Excel";
            sExportData = "Export Data";
            sGridTabOptions = "Grid Tabs";
            sSendShortcut = "Send Shortcut";
            sSaveForm = "Save (Ctrl+Shift+S)";
            sSaveFormAs = "Save As...";
            sRefresh = "Refresh";
            sAutoPopulate = "AutoPopulate";
            sAutoSuggest = "AutoSuggest";
            sDataBrowser = "Data Browser";
            sSelectSearch = "Configure Fields";
            sParamUrl = "Parameterized URL";
            sAddFaves = "Add to Favorites";
        }

        boolean activeX = ApplicationStackObject.isActiveXSupported(loginEnv);
        
        WebMenu menu = new WebMenu(aName);

        // The id is ToolsMenu in normal use. With AutoPilot or auto testing on, it becomes the
        // localized label, for example Tools.
        menu.setID("ToolsMenu");
        
        if (AutoPilot.isEnabled(loginEnv) || "true".equalsIgnoreCase(JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE")))
        {
            menu.setID(aName);
        }       

        // Task menu items.
        //
        WebMenuItem menuUserOptions = null;
        WebMenuItem menuSubmitJob= null;
        WebMenuItem menuViewJobStatus = null;
        WebMenuItem menuItemManager = null;
        WebMenuItem divider1 = null;

        // The four task items appear only for TASKEXPLORER Version 1. The Work Center setting
        // changes both the item label and the application form it opens.
        if (isOldTaskExplorer())
        {
            menuUserOptions = new WebMenuItem(sUserOptions, "javascript:toolsExitSelected('P0085_W0085N', '" + sNamespace + "')");
            menuUserOptions.setID(sUserOptions);
            menu.addMenuChild(menuUserOptions);

            menuSubmitJob = new WebMenuItem(sSubmitJob, "javascript:toolsExitSelected('P98305W_W98305WA', '" + sNamespace + "')");
            menuSubmitJob.setID(sSubmitJob);
            menu.addMenuChild(menuSubmitJob);

            menuViewJobStatus = new WebMenuItem(sViewJobStatus, "javascript:toolsExitSelected('P986116_HTML_W986116A', '" + sNamespace + "')");
            menuViewJobStatus.setID(sViewJobStatus);
            menu.addMenuChild(menuViewJobStatus);
            
            if (sUseWorkCenter) 
            {
                menuItemManager = new WebMenuItem(sItemManager, "javascript:toolsExitSelected('P012503_W012503F_ZJDE0002', '" + sNamespace + "')");

            }       
            else
            {
                menuItemManager = new WebMenuItem(sItemManager, "javascript:toolsExitSelected('P012502_W012502A', '" + sNamespace + "')");     
            }
            menuItemManager.setID(sItemManager);
            menu.addMenuChild(menuItemManager);

            divider1 = new WebMenuItem("-");
            menu.addMenuChild(divider1);
        }

        
        //The grid's fully qualified id is appended to the grid related actions.
        //
        String sFuncKey = null;
            
        // sFuncKey is the grid's fully qualified id and is appended to grid-related commands.
        // Without a grid it stays null, and string concatenation appends the text null.
        IFormGrid grid = form.getFormGrid();
        
        if (grid != null)
        {
            sFuncKey = ((VTComponent)grid).getFullyQualifiedId();
        }
        
        // | Add Data Browser
        WebMenuItem bundleDataBrowser = null;
        // Data Browser is offered only for forms that were not created dynamically, and only if
        // DataBrowserSecurity allows execution.
        if (!form.isDynamicCreated())
        {
            DataBrowserSecurity dbutil = new DataBrowserSecurity(loginEnv.getNetManager());
            if (dbutil.allowedToExecute())
            {
                bundleDataBrowser = new WebMenuItem(sDataBrowser,
                    "javascript:toolsExitSelected('DataBrowser" + sFuncKey + "', '" + sNamespace + "')", null, WebMenuItem.SELECTION_TYPE_NONE, true, false);
                bundleDataBrowser.setID(sDataBrowser);
                menu.addMenuChild(bundleDataBrowser);

                WebMenuItem divider2 = new WebMenuItem("-");
                menu.addMenuChild(divider2);
            }
        }

        // | Select Search
        WebMenuItem selectSearchMenu = null;
        String formId = form.getAppObjKey().getFormID();
        String searchFormId = "W98950C";
        // Select Search applies only to form W98950C when it is not on its default search option,
        // is in form mode 6, and has no VTTextField with alias OBNM whose display value is
        // DATABROWSE.
        if (formId.equals(searchFormId) && (!form.mModel.isDefaultSearchOption()))
        {
            boolean doFormContainData = false;
            boolean dbExists = false;
            
            Collection ctrls = form.getControls();
            IControl ctrl = null;
            
            Iterator iterator = ctrls.iterator();

            while (iterator.hasNext())
            {
                ctrl = (IControl) iterator.next();

                if ((ctrl instanceof VTTextField) && ("OBNM".equals(ctrl.getDDInfo().getAlias())) && ("DATABROWSE".equals(ctrl.getDisplayValue())))
                {
                    dbExists = true;
                    break;
                }
            }
            if (form.mModel.getFormMode() == 6)
            {
                doFormContainData = true;
            }
            if (doFormContainData && !dbExists)
            {
                selectSearchMenu = new WebMenuItem(sSelectSearch, "javascript:toolsExitSelected('SelectSearch" + sFuncKey + "', '" + sNamespace + "')",
                    null, WebMenuItem.SELECTION_TYPE_NONE, true, false);
                selectSearchMenu.setID(sSelectSearch);
                menu.addMenuChild(selectSearchMenu);
                WebMenuItem divider2 = new WebMenuItem("-");
                menu.addMenuChild(divider2);
            }
        }

        // | Add Favorites
        boolean addToFavorites = false;
        // Favorites need the login environment's permission and a launcher check against
        // PSFT_TE_V3_SW. One-time-use windows never get the item. A form launched from a menu node
        // always does. Other forms get it only when non-task favorites are allowed and the form
        // had no FI values on entry.
        if (mLoginEnv.isAddFavoritesAllowed())
        {
            OWVirtual vt = (OWVirtual) form.getOwClient();
            if (vt != null && vt.getLauncher() == "PSFT_TE_V3_SW")
            {
                if (vt.isOneTimeUseWindow())
                {
                    addToFavorites = false;
                }
                else
                {
                    if (form.getLaunchingMenuNodeId() != null && form.getLaunchingMenuNodeId().length() != 0)
                    {
                        addToFavorites = true;
                    }
                    else if (mLoginEnv.isNonTaskFavoritesAllowed())
                    {
                        addToFavorites = !form.hadFIValuesOnEntry(); // only when the form was not launched with FI values
                    }
                }
            }
        }

        WebMenuItem addToFavoritesMenu = null;
        if (addToFavorites)
        {
            addToFavoritesMenu = new WebMenuItem(sAddFaves, "javascript:toolsExitSelected('AddFavorite', '" + sNamespace + "')");
            addToFavoritesMenu.setID(sAddFaves);
            menu.addMenuChild(addToFavoritesMenu);
            WebMenuItem divider2 = new WebMenuItem("-");
            menu.addMenuChild(divider2);
        }


        // | Add/ Import data
        WebMenuItem importDataMenu = null;
        boolean addDivider = false;
        
        // The m_iPhone test is browser type 200 on platform 5. When it is true, export and import
        // items are left out.
        boolean m_iPhone = mLoginEnv.getFormFactor().getBrowserType() == 200
                            && mLoginEnv.getFormFactor().getPlatform() == 5;
        
        // Export is considered only for find/browse, header detail and headerless detail forms
        // that have a grid. Import is considered only for the two detail kinds.
        boolean eligibleExportDisplayForm = (form instanceof VTFindBrowse) || (form instanceof VTHeaderDetail) || (form instanceof VTHeaderlessDetail);
        String actVal6;

        //If a code is returned, export is added.
        //
        if (eligibleExportDisplayForm && (grid != null))
        {
            boolean bIsWebstart = false;
            // A null code adds no item. The code becomes part of the command; for example, code
            // 101 with grid id G gives ExportData101G. A code of 000 still adds the item, but with
            // false in the boolean argument where other items pass true.
            actVal6 = VTGridRenderAdaptee.getGridExportCode(activeX, grid.allowExportToExcel() ,grid.allowExportToWord());
            if (actVal6 != null)
            {
                bIsWebstart = true;
            }
            if (bIsWebstart && !m_iPhone)
            {
                WebMenuItem exportDataMenu = new WebMenuItem(sExportData,
                    "javascript:toolsExitSelected('ExportData" + actVal6 + sFuncKey + "', '" + sNamespace + "')", null, WebMenuItem.SELECTION_TYPE_NONE,
                    !"000".equals(actVal6), false);
                exportDataMenu.setID(sExportExcel);
                menu.addMenuChild(exportDataMenu);
                addDivider = true;
            }
            if ((form instanceof VTHeaderDetail) || (form instanceof VTHeaderlessDetail))
            {
                actVal6 = VTGridRenderAdaptee.getGridImportCode(activeX, grid.allowImportFromExcel());
                bIsWebstart = actVal6 != null;
                if (bIsWebstart && !m_iPhone)
                {
                    importDataMenu = new WebMenuItem(sImportData, 
                        "javascript:toolsExitSelected('ImportData" + actVal6 + sFuncKey + "', '" + sNamespace + "')", null, WebMenuItem.SELECTION_TYPE_NONE,
                        !"000".equals(actVal6), false);
                    importDataMenu.setID(sImportExcel);
                    menu.addMenuChild(importDataMenu);
                    addDivider = true;
                }
             }            
            if (addDivider)
            {
                WebMenuItem divider2 = new WebMenuItem("-");
                menu.addMenuChild(divider2);
            }
        }
        // | Grid Tabs
        WebMenuItem gridTabsMenu = null;
        // Grid Tabs needs a grid that is visible and allows customization.
        if (grid != null && grid.isVisible() && grid.allowCustomizeGrid())
        {
            gridTabsMenu = new WebMenuItem(sGridTabOptions, 
                "javascript:toolsExitSelected('gridTabOptions" + sFuncKey + "', '" + sNamespace + "')");
            gridTabsMenu.setID(sGridTabOptions);
            menu.addMenuChild(gridTabsMenu);
            WebMenuItem divider2 = new WebMenuItem("-");
            menu.addMenuChild(divider2);
        }

        // | AutoSuggest
        boolean bLogEnvDataFlag = form.isAutoSuggestDisabledByUser();        
        
        
        // Unlike most items, AutoSuggest calls toggleAutoSuggest on the DTA instance instead of
        // toolsExitSelected.
        WebMenuItem autoSuggestMenu = new WebMenuItem(sAutoSuggest, 
            "javascript:JDEDTAFactory.getInstance('" + sNamespace + "').toggleAutoSuggest()");
        autoSuggestMenu.setID("AutoSuggest");
        // AutoSuggest is always added. SELECTION_TYPE_NONE means the user disabled it, and
        // SELECTION_TYPE_CHECK means it is on.
        if (bLogEnvDataFlag)
        {
            autoSuggestMenu.setSelectionType(WebMenuItem.SELECTION_TYPE_NONE);
        }
        else
        {
            autoSuggestMenu.setSelectionType(WebMenuItem.SELECTION_TYPE_CHECK);
        }
        menu.addMenuChild(autoSuggestMenu);

        int formFactor = loginEnv.getFormFactor().getBrowserType();
        boolean m_tablet = formFactor == 2 || formFactor == 100 || formFactor == 1;
        
        //AutoPopulate is not offered for these language preferences
        boolean notNullFlag = false;
        String languagePreference = mOwVirtual.getUserPreference().getLanguagePreference();
        // AutoPopulate is left out for language preferences CS, CT, J and KO, and whenever system
        // auto-populate is off. Its selection type is 1 when the group setting is on and 0 when it
        // is off.
        if (languagePreference.equals("CS") ||
            languagePreference.equals("CT") ||
            languagePreference.equals("J") ||
            languagePreference.equals("KO"))
        {
            notNullFlag = true;
        }
        boolean doPop = (OWVirtual.isSystemAutoPopulateOn()) && !notNullFlag;
        if (doPop)
        {
            int populateFlag = 0;
            if (OWVirtualGroup.getOWVirtualGroup(loginEnv).isAutoPopulateOn())
            {
                populateFlag = 1;
            }    
            WebMenuItem autoPopulateMenu = new WebMenuItem(sAutoPopulate, 
                "javascript:JDEDTAFactory.getInstance('" + sNamespace + "').toggleAutoPopulate()");
            autoPopulateMenu.setSelectionType(populateFlag);
            autoPopulateMenu.setID("ToggleAutoPopulate");
            menu.addMenuChild(autoPopulateMenu);
        }
        
        // | Send Shortcut
        WebMenuItem sendShortcutMenu = null;
        // Send Shortcut is offered for every form that was not created dynamically.
        boolean showSendShortcut = !form.isDynamicCreated();
        
        if (showSendShortcut)
        {
            sendShortcutMenu = new WebMenuItem(sSendShortcut, "javascript:toolsExitSelected('sendShortcut', '" + sNamespace + "')");
            sendShortcutMenu.setID(sSendShortcut);
            menu.addMenuChild(sendShortcutMenu);
        }
        
        WebMenuItem divider4 = new WebMenuItem("-");
        menu.addMenuChild(divider4);

        // | Save form
        WebMenuItem saveFormMenu = null;
        
        // Save and Save As appear only when this virtual client's app recovery setting is not 0.
        if (mOwVirtual.getAppRecoverySetting() != 0)
        {
            saveFormMenu = new WebMenuItem(sSaveForm, "javascript:toolsExitSelected('saveForm', '" + sNamespace + "')");
            saveFormMenu.setID(sSaveForm);
            menu.addMenuChild(saveFormMenu);

            // | Save form as
            WebMenuItem saveFormAsMenu = new WebMenuItem(sSaveFormAs, "javascript:toolsExitSelected('saveFormAs', '" + sNamespace + "')");
            saveFormAsMenu.setID(sSaveFormAs);
            menu.addMenuChild(saveFormAsMenu);
            
            WebMenuItem divider2 = new WebMenuItem("-");
            menu.addMenuChild(divider2);
        }
        
        // | Parameterized URL        
        WebMenuItem menuParamUrl = new WebMenuItem(sParamUrl, "javascript:toolsExitSelected('Parameterized URL', '" + sNamespace + "')");
        // Parameterized URL, a divider and Refresh end every Tools menu, whatever else was added
        // above them.
        menuParamUrl.setID(sParamUrl);
        menu.addMenuChild(menuParamUrl);

        // | Divider
        WebMenuItem divider5 = new WebMenuItem("-");
        menu.addMenuChild(divider5);

        // | Refresh
        WebMenuItem refresh = new WebMenuItem(sRefresh, "javascript:toolsExitSelected('refresh','" + sNamespace + "')");
        refresh.setID(sRefresh);
        menu.addMenuChild(refresh);

        return menu;
    }


  /**
   * Turns one top-level exit into a WebMenu with a graphic button. The label, HTML name and images
   * depend on the action command. It may also write a hidden input, adds favorites sections for
   * Form and Row exits, and fills the rest of the menu from the exit's children through getMenu.
   */
  private WebMenu addHyperMenuItem(PrintWriter out, VTHyperMenuExit hyperExit, VTForm form)
  {
    boolean pureCE = false;
    VTHyperMenuExit mhyperExit = hyperExit;

    String BUTTON_NORMALURL2 = null;
    StringBuffer buttonTitle = new StringBuffer(30);
    String BUTTON_TITLE = null;
    String BUTTON_HTMLNAME = null;
    String BUTTON_NORMALURL = null;
    String BUTTON_ACTIONCOMMAND = null;

    ResourceBundle bundle = form.getOwClient().getBundle();

    MafletResourceUrlBuilder resUrlBuilder = form.getOwClient().getResourceUrlBuilder();
    // platform 4 is the pure CE platform
    if( mLoginEnv.getFormFactor().getPlatform() == 4 )
    {
      pureCE = true;
    }
    BUTTON_ACTIONCOMMAND = mhyperExit.getActionCommand();
    boolean isAccessibility = form.getOwClient().getUserPreference().isAccessibilityMode();
    // The id attribute is ' ID=C' followed by the exit's fully qualified id. Only the desktop
    // button receives it.
    String buttonID = null;

    /* Unique id for the exit button */
    buttonID = " ID=C" + hyperExit.getFullyQualifiedId();

    /*
     * case File_Exit - does not require to render anything, so return.
     */
    if( !hyperExit.isEnabled() )
    {
      // Disabled exits, a null command and File_Exit return null. The toolbar then adds no menu
      // for them.
      return null;
    }
    if( BUTTON_ACTIONCOMMAND == null )
    {
      return null;
    }
    if( BUTTON_ACTIONCOMMAND.equals( "File_Exit" ) )
    {
      return null;
    }

    /*
     * Case Form_Exit : Set the title, html name and button images
     */
    if( BUTTON_ACTIONCOMMAND.equals( "Form_Exit" ) )
    {
      // Each exit kind gets its label with ampersands removed, an HTML name, images, and a tooltip
      // made of the label, the shortcut text and a key letter: F for Form, R for Row, P for
      // Report. With the default strings the Form tooltip reads Form (Ctrl+Alt+F).
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_FORMEXIT", "Form" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "FORM_EXIT_BUTTON";

      // CE uses a single image and no mouse-over image. Desktop uses a normal and a mouse-over
      // image, both mirrored in right-to-left layout.
      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exitCE.gif" ).toString();

      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo.gif" ).toString();
        }
      }
      buttonTitle.append( BUTTON_TITLE );
      buttonTitle.append( " (" );
      buttonTitle.append( Util.getBundleString( bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+" ) );
      buttonTitle.append( "F)" );

    }
    /*
     * Case Row_Exit : Set the title, html name and button images
     */
    else if( BUTTON_ACTIONCOMMAND.equals( "Row_Exit" ) )
    {
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_ROWEXIT", "Row" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "ROW_EXIT_BUTTON";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/row_exitCE.gif" ).toString();

      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/row_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/row_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/row_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/row_exitmo.gif" ).toString();
        }
      }
      buttonTitle.append( BUTTON_TITLE );
      buttonTitle.append( " (" );
      buttonTitle.append( Util.getBundleString( bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+" ) );
      buttonTitle.append( "R)" );
    }
    /*
     * Case Report_Exit : Set the title, html name and button images
     */
    else if( BUTTON_ACTIONCOMMAND.equals( "Report_Exit" ) )
    {
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_REPORTEXIT", "Report" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "REPORT_EXIT_BUTTON";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/report_exitCE.gif" ).toString();
      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/report_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/report_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/report_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/report_exitmo.gif" ).toString();
        }
      }
      buttonTitle.append( BUTTON_TITLE );
      buttonTitle.append( " (" );
      buttonTitle.append( Util.getBundleString( bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+" ) );
      buttonTitle.append( "P)" );
    }
    /*
     * Case View_Exit : Set the title, html name and button images
     */
    else if( BUTTON_ACTIONCOMMAND.equals( "View_Exit" ) )
    {
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_VIEWEXIT", "View" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "VIEW_EXIT_BUTTON";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/view_exitCE.gif" ).toString();
      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/view_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/view_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/view_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/view_exitmo.gif" ).toString();
        }
      }
    }
    /*
     * Case Programming Error : Set the title, html name and button images
     */
    else
    {
      // Any other action command gets the label Error and the form exit images. actionCommand
      // stays UNDEFINED_EXIT_TYPE, so the button gets no launchMenuID.
      BUTTON_TITLE = "Error";
      BUTTON_HTMLNAME = "PROGRAMMING_ERROR";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exitCE.gif" ).toString();
      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo.gif" ).toString();
        }
      }
    }

    // For browser levels below 5, a hidden input is rendered for the exit
    if( !pureCE && mLoginEnv.getFormFactor().getBrowserLevel() < 5.0 )
    {
      // Desktop browsers below level 5.0 get a hidden input named after the exit kind. An
      // unrecognized command gets the name UNKNOWN_PROGRAMMING_ERROR.
      out.print( "<INPUT TYPE=hidden NAME=" );

      if( BUTTON_ACTIONCOMMAND.equals( "Form_Exit" ) )
      {
        out.print( "hmsf" );
      }
      else if( BUTTON_ACTIONCOMMAND.equals( "Row_Exit" ) )
      {
        out.print( "hmsg" );
      }
      else if( BUTTON_ACTIONCOMMAND.equals( "Report_Exit" ) )
      {
        out.print( "hmsr" );
      }
      else if( BUTTON_ACTIONCOMMAND.equals( "View_Exit" ) )
      {
        out.print( "hmsv" );
      }
      else
      {
        out.print( "UNKNOWN_PROGRAMMING_ERROR" );
      }
      out.println( ">" );
    }

    ArrayList hyperItemTitleArray = new ArrayList();
    ArrayList hyperItemIDArray = new ArrayList();

    // Retrieve all hyper menu item title and ids
    retrieveHyperItemTitleAndID( out, hyperExit, hyperItemTitleArray, hyperItemIDArray );

    // 1 = form exit, 2 = row exit, 3 = report exit, 4 = view exit
    int actionCommand = UNDEFINED_EXIT_TYPE;
    if( BUTTON_ACTIONCOMMAND.equals( "Form_Exit" ) )
    {
      actionCommand = FORM_EXIT_TYPE;
    }
    else if( BUTTON_ACTIONCOMMAND.equals( "Row_Exit" ) )
    {
      actionCommand = ROW_EXIT_TYPE;
    }
    else if( BUTTON_ACTIONCOMMAND.equals( "Report_Exit" ) )
    {
      actionCommand = REPORT_EXIT_TYPE;
    }
    else if( BUTTON_ACTIONCOMMAND.equals( "View_Exit" ) )
    {
      actionCommand = VIEW_EXIT_TYPE;
    }

    // The accelerator character is marked in the label, the same way the Tools button marks t.
    String strWithHotKey = Util.convertToTitleWithHotkeyUnderscore( BUTTON_TITLE, hyperExit.getAccCharacter() );

    WebGraphicButton webGraphicBtn;
    if( pureCE )
    {
      webGraphicBtn = new WebGraphicButton( BUTTON_NORMALURL, BUTTON_NORMALURL2, null, null, buttonTitle.toString(),
          BUTTON_HTMLNAME, strWithHotKey, WebGraphicButton.TYPE_LABEL_BOTTOM );
    }
    else
    {
      webGraphicBtn = new WebGraphicButton( BUTTON_NORMALURL, BUTTON_NORMALURL2, null, buttonID, buttonTitle.toString(),
          BUTTON_HTMLNAME, strWithHotKey, WebGraphicButton.TYPE_LABEL_RIGHT );
    }

    // The menu id is HE followed by the exit's fully qualified id and its HTML name. getMenu gives
    // each child HE followed by the child's own id.
    WebMenu webMenu = new WebMenu( hyperExit.getTitle() );
    webMenu.setID( new StringBuffer( "HE" ).append( hyperExit.getFullyQualifiedId() ).append( hyperExit.getHTMLName() ) );

    String strFavorites = Util.getBundleString( bundle, "TEDS_FAVORITES", "Favorites" );
    String strForm = Util.getBundleString( bundle, "TE_FORM", "Form" );
    String strRow = Util.getBundleString( bundle, "JH_EXPIMPROW", "Row" );
    FavoritesModel favModel = form.mModel.getFavoritesModel();

    // A Form exit always starts with a Favorites label. Without favorites, a separator and the
    // Form label follow it directly. With favorites, each favorite is listed between them and is
    // enabled like the control it points to on the owning form.
    if( actionCommand == FORM_EXIT_TYPE )
    {
      if( null == favModel || favModel.getFormExitOptionsCount() == 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strForm, bundle );
      }
      else if( null != favModel && favModel.getFormExitOptionsCount() > 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        for( int i = 0; i < favModel.getFormExitOptionsCount(); i++ )
        {
          WebMenuBase locMenuBase = new WebMenuItem();
          FavFormExitOptionsInfo ffeoInfo = favModel.getFavFormExitOptionsInfo( i );
          IControl vTheControl = ((VTForm) form.getFormOwner()).getControl( ffeoInfo.getIDObject() );

          locMenuBase.setTitle( ffeoInfo.getTitle() );
          locMenuBase.setEnabled( vTheControl.isEnabled());
          StringBuffer href = new StringBuffer( 80 );
          href.append( "javascript:JDEDTAFactory.getInstance('" );
          href.append( mOwVirtual.getNamespace() );
          href.append( "').post('" );
          // The namespace is prefixed to the posted id only when it is longer than one character.
          // With an empty namespace the plain fully qualified id is posted.
          if( mOwVirtual.getNamespace().length() > 1 )
          {
            href.append( mOwVirtual.getNamespace() );
          }
          href.append( ffeoInfo.getFullyQualifiedId() );
          href.append( "');" );
          ((WebMenuItem) locMenuBase).setHREF( href );
          // Favorite ids are FEFA for form exit favorites and REFA for row exit favorites, each
          // followed by the target's fully qualified id.
          locMenuBase.setID( new StringBuffer( "FEFA" ).append( ffeoInfo.getFullyQualifiedId() ) );
          webMenu.addMenuChild( locMenuBase );
        }
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strForm, bundle );
      }
    }
    if( actionCommand == ROW_EXIT_TYPE )
    {
      if( null == favModel || favModel.getRowExitOptionsCount() == 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strRow, bundle );
      }
      else if( null != favModel && favModel.getRowExitOptionsCount() > 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        for( int i = 0; i < favModel.getRowExitOptionsCount(); i++ )
        {
          WebMenuBase locMenuBase = new WebMenuItem();
          FavRowExitOptionsInfo frInfo = favModel.getFavRowExitOptionsInfo( i );

          IControl vTheControl = ((VTForm) form.getFormOwner()).getControl( frInfo.getIDObject() );

          locMenuBase.setTitle( frInfo.getTitle() );
          locMenuBase.setEnabled( vTheControl.isEnabled() );
          StringBuffer href = new StringBuffer( 80 );
          href.append( "javascript:JDEDTAFactory.getInstance('" );
          href.append( mOwVirtual.getNamespace() );
          href.append( "').post('" );
          if( mOwVirtual.getNamespace().length() > 1 )
          {
            href.append( mOwVirtual.getNamespace() );
          }
          href.append( frInfo.getFullyQualifiedId() );
          href.append( "');" );
          ((WebMenuItem) locMenuBase).setHREF( href );
          locMenuBase.setID( new StringBuffer( "REFA" ).append( frInfo.getFullyQualifiedId() ) );
          webMenu.addMenuChild( locMenuBase );
        }
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strRow, bundle );
      }
    }
    WebMenu webMenu2 = null;

    // With recursion false, getMenu adds the exit's children to the same menu, after any favorites
    // entries.
    webMenu2 = getMenu( hyperExit, webMenu, false );
    // Only the four known exit kinds link the button to the menu id. The button is attached to the
    // menu in every case.
    if( actionCommand == FORM_EXIT_TYPE || actionCommand == ROW_EXIT_TYPE
        || actionCommand == REPORT_EXIT_TYPE || actionCommand == VIEW_EXIT_TYPE )
    {
      // Link the button to its drop-down menu
      StringBuffer addHref = new StringBuffer( 286 );
      addHref.append( "launchMenuID=\"" );
      addHref.append( webMenu2.getID() );
      addHref.append( "\"" );
      webGraphicBtn.setAdditionalAttributes( addHref );
    }
    webMenu2.setWebGraphicButton( webGraphicBtn );
    webMenu2.setAccessibilityMode( isAccessibility );
    return webMenu2;
  }

  /**
   * Adds an enabled label entry with no link. Its id is FavoritesLabel when the text equals the
   * localized Favorites string, and FormRowLabels otherwise.
   */
  private void renderDefaultLabels( WebMenu pwebMenu, String strLabel, ResourceBundle bundle )
  {
    WebMenuBase locMenuBase = new WebMenuItem();
    locMenuBase.setTitle( strLabel );
    locMenuBase.setEnabled( true );
    if( strLabel.equals( Util.getBundleString( bundle, "TEDS_FAVORITES", "Favorites" ) ) )
    {
      locMenuBase.setID( new StringBuffer( "FavoritesLabel" ) );
    }
    else
    {
      locMenuBase.setID( new StringBuffer( "FormRowLabels" ) );
    }
    pwebMenu.addMenuChild( locMenuBase );
  }

  /**
   * Builds the menu entries for the children of the hyper exit. With recursion a new sub menu is created for the
   * hyper exit.
   */
  private WebMenu getMenu( VTHyperMenuExit hyperExit, WebMenu webMenu, boolean recursion )
  {
    if( recursion )
    {
      webMenu = new WebMenu( hyperExit.getTitle() );
      webMenu.setID( new StringBuffer( "HE" ).append( hyperExit.getFullyQualifiedId() ).append(
          hyperExit.getHTMLName() ) );
    }

    String menuTitle = null;
    for( int i = 0; i < hyperExit.getChildCount(); i++ )
    {
      boolean renderSeparator = false;
      VTHyperMenuExit hyperMenu = (VTHyperMenuExit) hyperExit.getChildAt( i );
      WebMenuBase childMenu = null;
      // Leaf exits become items that post their fully qualified id. Exits with children become sub
      // menus built by recursion. A separator follows a leaf that asks for one.
      if( hyperMenu.getChildCount() == 0 )
      {
        if( hyperMenu.hasMenuSeparator() )
        {
          renderSeparator = true;
        }
        // for a menu item
        childMenu = new WebMenuItem();
        StringBuffer tempTitle = new StringBuffer( 50 );
        // Items with an app-defined hotkey show the title with the key marked, three spaces, and
        // the shortcut. For example, Print with p gives the marked title followed by (Ctrl + Shift
        // + P) with the default prefix. Other titles are HTML-encoded.
        if( hyperMenu.getAccCharacter() != null && hyperMenu.isAppDefinedHotkeyButton() )
        {
          String strWithHotKey = Util.convertToTitleWithHotkeyUnderscore( hyperMenu.getTitle(), hyperMenu.getAccCharacter() );
          if( hyperMenu.getTitle() != null )
          {
            tempTitle.append( strWithHotKey );
            tempTitle.append( "&nbsp;&nbsp;&nbsp;" );
            tempTitle.append( "("
                + Util.getBundleString( mLoginEnv.getBundle(), "JH_APPDEFINED_TOOLTIP", "Ctrl + Shift + " ) ).append(
                Character.toUpperCase( hyperMenu.getAccCharacter().charValue() ) ).append( ")" );
            menuTitle = tempTitle.toString();
          }

        }
        else
        {
          menuTitle = HTMLEncoder.encode( hyperMenu.getTitle() );
        }

        childMenu.setTitle( menuTitle );
        childMenu.setEnabled( hyperMenu.isEnabled() );
        StringBuffer href = new StringBuffer( 80 );
        href.append( "javascript:JDEDTAFactory.getInstance('" );
        href.append( mOwVirtual.getNamespace() );
        href.append( "').post('" );
        href.append( hyperMenu.getFullyQualifiedId() );
        href.append( "');" );
        ((WebMenuItem) childMenu).setHREF( href );
      }
      else
      {
        // for a submenu item
        childMenu = getMenu( hyperMenu, webMenu, true );
        childMenu.setEnabled( hyperMenu.isEnabled() );
      }
      // Every child id is HE followed by its fully qualified id. For a sub menu this replaces the
      // longer id it set for itself.
      childMenu.setID( new StringBuffer( "HE" ).append( hyperMenu.getFullyQualifiedId() ) );
      webMenu.addMenuChild( childMenu );
      if( renderSeparator )
      {
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
      }
    }
    return webMenu;
  }

  /**
   * Traverse the Hyper Menu tree and retrieve the title and id of all enable and disable menu items. The items are
   * stored in hyperItemTitleArray and hyperItemIDArray.
   * 
   * @param out
   * @param hyperExit
   * @param hyperItemTitleArray
   *          Array of title of all enable and disable menu items.
   * @param hyperItemIDArray
   *          Array of id of all enable and disable menu items. Note: Enabled menu items contain the fully qualified id,
   *          Disabled menu items contain -1 as id.
   */
  private void retrieveHyperItemTitleAndID( PrintWriter out, VTHyperMenuExit hyperExit, ArrayList hyperItemTitleArray,
      ArrayList hyperItemIDArray )
  {
    // Depth-first: only leaves are recorded, never sub menu titles, and both lists grow together
    // so their indexes stay aligned.
    for( int i = 0; i < hyperExit.getChildCount(); i++ )
    {
      VTHyperMenuExit hyperMenu = (VTHyperMenuExit) hyperExit.getChildAt( i );
      if( hyperMenu.getChildCount() == 0 )
      {
        // for a menu item
        hyperItemTitleArray.add( hyperMenu.getTitle() );
        if( hyperMenu.isEnabled() )
        {
          hyperItemIDArray.add( hyperMenu.getFullyQualifiedId() );
        }
        else
        {
          // Add -1 instead.
          hyperItemIDArray.add( "-1" );
        }
      }
      else
      {
        // for a submenu item
        retrieveHyperItemTitleAndID( out, hyperMenu, hyperItemTitleArray, hyperItemIDArray );
      }
    }
  }

  /**
   * Depth-first over the exit's subtree. Every item flagged for the toolbar becomes a graphic
   * button in vResCustomButtonsVect. Returns true if any of them, at any depth, is visible and
   * enabled.
   */
  private boolean renderCustomButtons( VTForm form, VTHyperMenuExit hyperExit, Vector vResCustomButtonsVect,
      ResourceBundle bundle )
  {
    String normal_url = null;
    String url2 = null;
    boolean pureCE = false;
    // platform 4 is the pure CE platform
    if( mLoginEnv.getFormFactor().getPlatform() == 4 )
    {
      pureCE = true;
    }
    boolean found = false;
    String pCorrelationID = mOwVirtual.getNamespace();
    MafletResourceUrlBuilder resUrlBuilder = form.getOwClient().getResourceUrlBuilder();
    for( int i = 0; i < hyperExit.getChildCount(); i++ )
    {
      VTHyperMenuExit hyperMenu = (VTHyperMenuExit) hyperExit.getChildAt( i );

      if( hyperMenu.isInToolBar() )
      {
        WebGraphicButton webGraphicBtn2 = null;
        StringBuffer additionalClick2 = null;
        boolean accessibilityMode = form.getOwClient().getUserPreference().isAccessibilityMode();
        // In accessibility mode the click script gets an onClick= prefix and is passed to the
        // constructor. Otherwise it is set later with setAdditionalClick. Either way it posts the
        // item's id, for example javascript:JDEDTAFactory.getInstance('X1').post('<id>').
        if( accessibilityMode )
        {
          additionalClick2 = new StringBuffer( 100 ).append( "javascript:onClick=" ).append(
              "JDEDTAFactory.getInstance('" ).append( pCorrelationID ).append( "').post('" );
        }
        else
        {
          additionalClick2 = new StringBuffer( 100 ).append( "javascript:" ).append( "JDEDTAFactory.getInstance('" )
              .append( pCorrelationID ).append( "').post('" );
        }

        additionalClick2.append( hyperMenu.getFullyQualifiedId() );
        additionalClick2.append( "')" );
        String hcCustomButtonID = " ID=C" + hyperMenu.getFullyQualifiedId();
        if( pureCE )
        {
          String additionalClick3 = null;
          if( accessibilityMode )
          {
            additionalClick3 = additionalClick2.toString();
          }
          webGraphicBtn2 = new WebGraphicButton(
              resUrlBuilder.createUrl( "/img/hcCE0.gif" ).toString(),
              resUrlBuilder.createUrl( "/img/hcCE0mo.gif" ).toString(),
              additionalClick3, hcCustomButtonID, hyperMenu.getTitle(), "hc0", hyperMenu.getTitleWithBoldAccKey(),
              WebGraphicButton.TYPE_LABEL_BOTTOM );
        }
        else
        {
          normal_url = resUrlBuilder.createUrl( "/img/hc0.gif" ).toString();
          url2 = resUrlBuilder.createUrl( "/img/hc0mo.gif" ).toString();
          if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
          {
            normal_url = resUrlBuilder.createUrl( "/img/hc0_rtl.gif" ).toString();
            url2 = resUrlBuilder.createUrl( "/img/hc0mo_rtl.gif" ).toString();
          }
          String additionalClick3 = null;
          if( accessibilityMode )
          {
            additionalClick3 = additionalClick2.toString();
          }
          // With an accelerator the tooltip is the title plus the shortcut, for example Approve
          // (Ctrl+Shift+A) with the default prefix. Without one, it is the title alone.
          if( hyperMenu.getAccCharacter() != null )
          {
            StringBuffer toolTipVar = new StringBuffer( 16 );
            toolTipVar.append( hyperMenu.getTitle() );
            toolTipVar.append( " (" );
            // translated shortcut hint
            toolTipVar
                .append( Util.getBundleString( bundle, "JH_APPDEFINED_TOOLTIP", "Ctrl+Shift+" ) );

            toolTipVar.append( Character.toUpperCase( hyperMenu.getAccCharacter().charValue() ) );
            toolTipVar.append( ")" );
            webGraphicBtn2 = new WebGraphicButton(
                normal_url,
                url2,
                additionalClick3,
                hcCustomButtonID,
                toolTipVar.toString(), "hc0",
                hyperMenu.getTitleWithBoldAccKey(),
                WebGraphicButton.TYPE_LABEL_RIGHT );
          }
          else
          {
            webGraphicBtn2 = new WebGraphicButton(
                normal_url,
                url2,
                additionalClick3,
                hcCustomButtonID,
                hyperMenu.getTitle(),
                "hc0",
                hyperMenu.getTitleWithBoldAccKey(),
                WebGraphicButton.TYPE_LABEL_RIGHT );
          }
        }

        if( !accessibilityMode )
        {
          webGraphicBtn2.setAdditionalClick( additionalClick2 );
        }
        webGraphicBtn2.setVisible( hyperMenu.isVisible() );
        webGraphicBtn2.setEnabled( hyperMenu.isEnabled() );
        webGraphicBtn2.setID( "" + hyperMenu.getFullyQualifiedId() );
        vResCustomButtonsVect.addElement( webGraphicBtn2 );
        if( webGraphicBtn2.isVisible() && webGraphicBtn2.isEnabled() )
        {
          found = true;
        }
      }
      // Recursion runs for every child, flagged or not, so toolbar items nested under non-toolbar
      // items are found too.
      if( renderCustomButtons( form, hyperMenu, vResCustomButtonsVect, bundle ) )
      {
        found = true;
      }
    }
    return found;
  }

/**
 * Renders a VTForm and its parts as HTML.
 */

//----------------------------------------------------------------------
        private WebGraphicButton renderDefaultButton(VTForm form,
                                                     VTHyperMenuExit func,
                                                     ResourceBundle bundle) {

		// Builds a standard File exit button from its HTML name. For a name N, the normal image is
		// /img/N.gif, /img/N_rtl.gif in right-to-left layout, or /img/NCE.gif on CE. The
		// mouse-over image is /img/Nmo.gif, /img/Nmo_rtl.gif, or /img/NCEmo.gif.
		Object return_var;
		String scroll = " ID=C" + func.getFullyQualifiedId();
		// platform 4 is the handheld (CE) browser
		boolean isBrowserCE = (mLoginEnv.getFormFactor().getPlatform() == 4);
		int buttonStyle = WebGraphicButton.TYPE_TOOLBAR;
		if (isBrowserCE) {
			buttonStyle = WebGraphicButton.TYPE_LABEL_BOTTOM;
		}
		String namespace = mOwVirtual.getNamespace();
	
		StringBuffer path = new StringBuffer(40).append("/img/").append(func.getHTMLName());
		if (isBrowserCE == false) {
			if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
				path.append("_rtl");
			}
		} else {
			path.append("CE");
		}
		path.append(".gif");
	
		StringBuffer mover = new StringBuffer(40).append("/img/").append(func.getHTMLName());
	
		if (isBrowserCE) {
			mover.append("CE");
		}
		mover.append("mo");
		if (isBrowserCE == false) {
			if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
				mover.append("_rtl");
			}
		}
		mover.append(".gif");
		// Depending on whether accessibility is on, the click script is
		// handed to the button differently

		boolean accessibilityMode = form.getOwClient().getUserPreference().isAccessibilityMode();
		StringBuffer click;
	
		// hc_Delete calls the client del function with the namespace and id. Every other button
		// posts its fully qualified id through the DTA instance.
		if (func.getHTMLName().equalsIgnoreCase("hc_Delete")) {
			if (accessibilityMode) {
				click = new StringBuffer(80).append("javascript:onClick=del('").append(namespace).append("','");
			} else {
				click = new StringBuffer(80).append("javascript:del('").append(namespace).append("','");
			}
		} else {
			if (accessibilityMode) {
				click = new StringBuffer(100).append("javascript:onClick=JDEDTAFactory.getInstance('").append(namespace).append("').post('");
			} else {
				click = new StringBuffer(100).append("javascript:JDEDTAFactory.getInstance('").append(namespace).append("').post('");
			}
		}
	
		click.append(func.getFullyQualifiedId());
		click.append("')");
		
		String HTMLName = func.getHTMLName();
		StringBuffer buttonText = new StringBuffer(30);
		String defaultText = func.getActionCommand();

		// OK and Cancel labels come only from the bundle. A missing key leaves defaultText null,
		// so the button text holds only the shortcut part, if any. The exit title is replaced only
		// by a non-blank bundle value.
		if(defaultText.equals("OK")) {
			String text = null;
			 try {
				 //attempt to get the string from the resource bundle 
				 text = bundle.getString("JH_OK");
			 }
			 catch (MissingResourceException mre) {
				 text = null;
			 }
			 defaultText = text;
			 if (!Statics.isNullOrBlank(text))
			     func.setTitle(text);
		}
		else if(defaultText.equals("Cancel")) {
			String text = null;
			 try {
				 //attempt to get the string from the resource bundle 
				 text = bundle.getString("JH_CANCEL");
			 }
			 catch (MissingResourceException mre) {
				 text = null;
				 
			 }
			 defaultText = text;
			 if (!Statics.isNullOrBlank(text))
			     func.setTitle(text);
		}
		else if (defaultText.equals("Select"))
			 defaultText = Util.getBundleString(bundle, "JH_SELECT", "Select");
		else if (defaultText.equals("Close"))
			 defaultText = Util.getBundleString(bundle, "JH_CLOSE", "Close");
		else if (defaultText.equals("Add"))
			 defaultText = Util.getBundleString(bundle, "JH_ADD", "Add");
		else if (defaultText.equals("Delete"))
			 defaultText = Util.getBundleString(bundle, "JH_DELETE", "Delete");
		else if (defaultText.equals("Find")) {
			 // Rendering a Find button also records its id as the form's default find id.
			 defaultText = Util.getBundleString(bundle, "JH_FIND", "Find");
			 form.setDefaultFindId(func.getFullyQualifiedId());
		}
		else if (defaultText.equals("Copy"))
			 defaultText = Util.getBundleString(bundle, "JH_COPY", "Copy");
		else
			 defaultText = func.getTitle(); 
		
		if (defaultText != null)
		    buttonText.append(defaultText);
		
		// Example: the label Find with accelerator f gives Find (Ctrl+Alt+F) with the default
		// shortcut text. Without a label, the text starts at the parenthesis.
		if(func.getAccCharacter() != null) {
	                if(defaultText != null)
	                    buttonText.append(" ");
	                
			buttonText.append("(");
			buttonText.append(Util.getBundleString(bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+"));
			buttonText.append(Character.toUpperCase(func.getAccCharacter().charValue()));
			buttonText.append(")");
		}
		String btnText = buttonText.toString();
		String btnTextWithAccKey = func.getTitleWithBoldAccKey();
		String accessibleClick = null;
		if (accessibilityMode) {
			accessibleClick = click.toString();
		}

		// Images are resolved through the virtual client's resource URL builder, not the form's,
		// so this needs mOwVirtual to be set.
		WebGraphicButton graphicButton = new WebGraphicButton(getResourceUrlBuilder().createUrl(path.toString()).toString(), getResourceUrlBuilder().createUrl(mover.toString()).toString(),
				accessibleClick, scroll, btnText, HTMLName, btnTextWithAccKey, buttonStyle);
		graphicButton.setVisible(func.isVisible());
		graphicButton.setEnabled(func.isEnabled());
		graphicButton.setID("" + func.getFullyQualifiedId());

		if (!accessibilityMode)
			graphicButton.setAdditionalClick(click);

		return_var = graphicButton;
		return ((WebGraphicButton) return_var);
	}


	/**
	 * Gets the records to be updated asynchronously
	 *
	 */
	private int[] getAsynRows(MafletRequest request) {
		// Reads asynRowCnt, then asynRowN0 through asynRowN(count-1). For example, count 2 with
		// values 5 and 9 gives {5, 9}. A missing or non-numeric parameter throws
		// NumberFormatException, which renderFormHTML4 catches and logs.
		int rowCnt = Integer.parseInt(request.getParameter("asynRowCnt"));
		ArrayList rowList = new ArrayList();
		for (int i = 0; i < rowCnt; i++) {
			rowList.add(Integer.valueOf(Integer.parseInt(request.getParameter("asynRowN" + i))));
		}
		int[] rows = new int[rowList.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = ((Integer) rowList.get(i)).intValue();
		}
		return rows;
	} // end of getAsynRows method


	/**
	* called on Asynchronous Row fetch requests
	*/
	protected void generateAsynFrame(PrintWriter responseHandle, MafletRequest request, VTForm form) {
		//get the form's grid.
		VTGrid grid = form.getFormGrid().getGrid();

		// Only the requested rows are regenerated. currentFormName is passed to the grid
		// unchanged, even when null.
		if (grid != null) {
			// when doing asynch update, update only those records.
			int[] arAsynRows = getAsynRows(request);
			String currFormName = request.getParameter("currentFormName");
			grid.generateAsynFrame(responseHandle, arAsynRows, currFormName);
		}
	} // end of generateAsynFrame method

	/**
	 * Insert the PollServerFrame, and corresponding details to it to the
	 * current HTML.
	 */
	protected void insertPollServerFrame(PrintWriter responseHandle, MafletRequest request) {

		// The iframe is named and identified as pollFrame followed by the namespace, and starts on
		// the dummy page.
		String namespace = mOwVirtual.getNamespace();
		// the frame is hidden and positioned at 0,0
		responseHandle.println("<iframe frameborder=0 style=\"position:absolute;left:0;top:0;width:100;height:0;border-width:0\" src='" + request.createResourceUrl("/share/https_dummy.html") + "' name=pollFrame" + namespace + " ID=pollFrame" + namespace + "><!--4JTidy--></iframe>");
	}

	//------------------------------------------------------------------------
	protected void updatePollServerFrame(PrintWriter responseHandle) {

		// Writes a complete small document instead of the form. Its pollForm carries the event
		// type (1 if any event is published, otherwise 0), the stack id and the RID. A deferred
		// script calls acknowledgePoll in the parent window for this namespace.
		String namespace = mOwVirtual.getNamespace();
		if (mOwVirtual.getUserPreference().getRtlLayout()) {
			responseHandle.println("<HTML DIR=RTL>");
		} else {
			responseHandle.println("<HTML>");
		}

		responseHandle.println("<BODY>");
		responseHandle.println("<FORM NAME=\"pollForm\">");

		int pEventType = 0;
		if (mOwVirtual.hasPublishedEvent() != 0) {
			pEventType = 1;
		}

		responseHandle.println("<INPUT TYPE=\"hidden\" NAME=\"pEventType\" VALUE=\"" + pEventType + "\">");
		responseHandle.println("<input type=\"hidden\" name=\"stackId\" value=\"" + mOwVirtual.getStackId() + "\">");
		responseHandle.println("<INPUT TYPE=\"hidden\" NAME=\"RID\" VALUE=\"" + mOwVirtual.getLoginEnvironment().getRID() + "\">");
		responseHandle.println("<SCRIPT DEFER>");
		responseHandle.println("var parFrm = window.parent;");
		responseHandle.println("parFrm.acknowledgePoll('" + namespace + "');");
		responseHandle.println("</SCRIPT>");
		responseHandle.println("</FORM>");
		responseHandle.println("</BODY>");
		responseHandle.println("</HTML>");
	
		// Clearing the published event after writing means each event is reported in only one poll
		// response.
		mOwVirtual.setPublishedEvent(0);
	}

	/** Inserts an invisible IFrame and an onLoad script that points it at the exported file,
	 * so that the browser offers to save it.
	 * */
  public static void insertActiveXScriptForExport(MafletRequest request, PrintWriter writer, VTForm form, LoginEnvironment e) {
    // Export types 3, 4 and 5 write a download iframe for CSV, tab-separated and XLS files. Other
    // values write no iframe, yet performExportScripts is still registered for load and the export
    // state is reset.
    switch (form.getIsExport()) {
      case 3: // Export form data to file
        insertScriptForExpFile(request,writer,form,e,3);
      break;
      case 4:
        insertScriptForExpFile(request,writer,form,e,4);
      break;
      case 5:
        insertScriptForExpFile(request,writer,form,e,5);
      break;
    }

    String namespace = form.getOwClient().getNamespace();
    writer.print("<script type=\"text/javascript\">FCHandler.registerOnLoadMethod(\"");
    writer.print(namespace);
    writer.print("\", \"");
    writer.print(namespace);
    writer.println("performExportScripts()\");</script>");

    // Reset for next time
    form.resetExportParams();
  }

  	private static void insertScriptForExpFile(MafletRequest request, PrintWriter writer, VTForm form, LoginEnvironment e, int exportType) {
		// Builds a download URL and an invisible iframe; the namespaced performExportScripts
		// function points the iframe at that URL. Outside the Jpdk container the FileDownloader
		// service serves the cache file. In the Jpdk container the file is linked directly under
		// /temp/<session id>/.
		String namespace;
		namespace = form.getOwClient().getNamespace();

		String downloadUrl;
		boolean jpdkVar = ContainerId.Jpdk.equals(request.getSession().getContainerId());

		if (!jpdkVar) { // not JPDK - download through the FileDownloader service
			MafletServiceUrl downloader = request.createServiceUrl("FileDownloader");
			downloader.setParameter("PURGE_AFTER", "true");
			StringBuffer uniqueNameForCacheFile ;
			String expFileName = "export.dat";
      uniqueNameForCacheFile = VTExportGrid.setupCacheFileName((OWVirtual)form.getOwClient());				

			// Type 3 appends .csv and suggests export.csv; type 4 appends .tab and suggests
			// export.tab; type 5 appends .xls and suggests export.xls with a spreadsheet content
			// type. Types 3 and 5 set PURGE_AFTER back to false, so only tab files keep true.
			switch (exportType) {
      case 3:
        uniqueNameForCacheFile.append(".csv");
        expFileName = "export.csv";
        downloader.setParameter("FILE_PATH", uniqueNameForCacheFile.toString());
        downloader.setParameter("PURGE_AFTER", "false");
				break;
        case 4:
				uniqueNameForCacheFile.append(".tab");
				expFileName = "export.tab";
				downloader.setParameter("FILE_PATH", uniqueNameForCacheFile.toString());
        break;
      case 5:
        uniqueNameForCacheFile.append(".xls");
				expFileName = "export.xls";
        downloader.setParameter("FILE_PATH", uniqueNameForCacheFile.toString());
        downloader.setParameter("CONTENT_TYPE", "application/vnd.ms-excel" );
        downloader.setParameter("PURGE_AFTER", "false");
				break;
			default:				
				uniqueNameForCacheFile.append(".dat");
			}

			downloader.setParameter("DATA_TYPE", Integer.toString(5));
			downloader.setParameter("SUGGESTED_NAME", expFileName);
			// The r parameter carries the current time, so each download URL differs and a cached
			// response is not reused.
			downloader.setParameter("r", String.valueOf(System.currentTimeMillis()));
			downloadUrl = downloader.toString();
		} else { //It is JPDK - link to the exported file directly
      StringBuffer expFilePath = new StringBuffer(256);
      OWVirtual workspace = (OWVirtual)form.getOwClient();
			expFilePath.append("/temp/").append(workspace.getSessionId()).append("/");
			expFilePath.append(workspace.getCacheFileNameOnly());

			String expFileName = "export.dat";
			switch (exportType) {
			case 3:
				expFileName = "export.csv";
				break;
			case 4:
				expFileName = "export.tab";
				break;
      case 5:
        expFileName = "export.xls";
        break;
			}
			// Example: cache name C and type 3 give /temp/<session id>/C_export.csv with the
			// suggested name export.csv.
			expFilePath.append("_").append(expFileName);

        // Carry along any proxy target parameters onto the resource URL being created.
			MafletBaseUrl resUrl = request.createResourceUrl(expFilePath.toString());
        MafletContainerUtils.appendProxyTargetParameters(request, resUrl);
			resUrl.setParameter("SUGGESTED_NAME", expFileName);
			downloadUrl = resUrl.toString();
		}


		StringBuffer html = new StringBuffer(400 + downloadUrl.length());
		// IFRAME_FILE_DOWNLOAD is read with getString, so a missing key throws
		// MissingResourceException out of this static method.
		html.append("<iframe id=").append(namespace).append("exportFileDownloader").append(" tabindex=\"-1\" width=1 height=1 scrolling=no frameborder=0" + " title=\"").append(e.getBundle().getString("IFRAME_FILE_DOWNLOAD")).append("\" src=\"").append(request.createResourceUrl("/share/https_dummy.html") + "\">IFrame support is required.</iframe>");

		// Adds the script that will be called from the onLoad of this form
		html.append("<script type=\"text/javascript\">");
		html.append("function ").append(namespace).append("performExportScripts() {");
		// Point the invisible iframe at the download URL
    html.append("document.getElementById(\"").append(namespace).append("exportFileDownloader\").").append("src=\"").append(downloadUrl);
		html.append("\";}");

		html.append("</script>");
		writer.println(html.toString());

	}

	/**
	 * display the footer menu on the jsp output.
	 */
	protected void showFooterMenu(VTForm form, PrintWriter pw) {
		// Only footer entries of type 2 become links, each preceded by ' | ' and posting form:
		// followed by the entry's OID. Entries of other types are skipped, but the centered table
		// is still written whenever the list is not empty.
		String namespace = mOwVirtual.getNamespace();
		
		Vector footerMenuItems = form.getFooterMenuItems();
		if (footerMenuItems != null && footerMenuItems != null) {
			if(footerMenuItems.size() > 0) {
				
	      	    StringBuffer menuItem = new StringBuffer(150);
	            for (Enumeration e = footerMenuItems.elements(); e.hasMoreElements();) {
	            	AppObjKey appObjKey = (AppObjKey) e.nextElement();
	            	if(appObjKey.getType()== 2 ) {
	            		menuItem.append(" | ");
	            		menuItem.append("<a ");
	            		menuItem.append("title=");
	            		menuItem.append("'");
	            		menuItem.append(appObjKey.getAppFormOID());
	            		menuItem.append("'");
	            		menuItem.append(" href=\"").append("javascript:onClick=JDEDTAFactory.getInstance('").append(namespace).append("').post('form:");
	            		menuItem.append(appObjKey.getOID());
	            		menuItem.append("')\">");
	            		menuItem.append(appObjKey.getName()).append("</a>\n");
	            	}
	            }
	    		pw.println("<CENTER><TABLE WIDTH=80%><TR><TD ALIGN=CENTER>");
				pw.println(menuItem);
	    		pw.println("</TD></TR></TABLE></CENTER>");				
			}
		}
		
	}

	/**
	 * A plainer page for small devices: head and scripts, the JDE form with hidden inputs, a
	 * header, a toolbar of links and SELECTs, the containers, then the closing FORM and a focus
	 * script. There is no catch, so exceptions reach the caller after the finally block clears the
	 * fields.
	 */
	public void renderFormHTML32 (PrintWriter rh, MafletRequest request, VTForm container) {		
		mOwVirtual = (OWVirtual) container.getOwClient();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		try {
			mOnLoadString = new StringBuffer(500);

			if (null == mContainerRenderer) {
				mContainerRenderer = new VTContainerRenderAdaptee();
			}

			// render the page head
			renderPageHead32(rh, request, container);

			startFormHTML32(rh, request);
			insertFormHeaderHTML32(rh, request, container);

			// build the toolbar
			renderToolbarHTML32(rh, container);

			// Flush out all registered JS component scripts before rendering each container
			container.clearJSComponentScriptBuffer();
			mContainerRenderer.renderContainer(request, mLoginEnv, rh, container,
				container.getControlsAboveGrid(), "FormAboveGrid");
				// Below-grid controls are rendered only when there are any, as in the full-page
				// path.
				if (container.getControlsBelowGrid().size() > 0)
					mContainerRenderer.renderContainer(request, mLoginEnv, rh, container, container.getControlsBelowGrid(), "FormBelowGrid");

			// render rest of the close form tags and related things.
			finishFormHTML32(rh, container);

			// depending on the execution mode, close the html tags
			// or insert the critical state parameters
			int executionMode = mOwVirtual.getExecutionMode();

			// As in renderFormHTML4, mode 0 closes the document, mode 1 adds the critical-state
			// script, and other modes write neither.
			if (executionMode == 0) {
				rh.println("</body></html>");
			} else if (executionMode == 1) {
				// insert the critical state parameters
				insertCriticalStateParams(rh);
			}
		} finally {
			mLoginEnv = null;
			mOwVirtual = null;
		}
	}	// end of method : renderFormHTML32 ()

	
	/**
    * Render the page head for the start of view.
    * @param writer
    * @param request
    * @param form
    */
    protected void renderPageHead32(PrintWriter writer, MafletRequest request, VTForm form) {
	// Mode 0 writes a full head with no-cache META tags and opens BODY. Every mode then writes the
	// base font, the window scripts and the hidden prot form.
	String formName;
	        short executionMode = this.mOwVirtual.getExecutionMode();
	    	// The local variable shadows the field for the rest of the method; both refer to the
	    	// same object.
	    	OWVirtual mOwVirtual = this.mOwVirtual;
		if ( executionMode == 0 ) {
		// Escape user-facing form title so it doesn't break the page if it has special characters.
		formName = form.getEscapedTitle();
		writer.println("<HTML>");
		writer.println("<HEAD>");
		writer.println("<TITLE>" + formName + "</TITLE>");
		writer.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
		writer.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");
		writer.println("</HEAD>");
    	writer.print("<BODY LEFTMARGIN=1 TOPMARGIN=1>");
		}
		writer.println("<BASEFONT SIZE=1 FACE=\"verdana\">");

	// render the window scripts
	insertWindowOpenScriptsHTML32(writer, request, form);

	// insert the hidden form named "prot" used by BackButtonProtect
	MafletUrl anURL = mOwVirtual.getLoopURL(request);
	// This prot form posts to the loop URL and carries the virtual client's parameters.
	// BackButtonProtect submits it when the page is shown again.
	writer.print("<form style=\"display: none;\" name=prot action=");
	writer.print(anURL.toString());
	writer.println(" method=post><input type=hidden name=visit>");
	writer.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
	StringBuffer urlStr = new StringBuffer(286);
	MafletUrlParameterAdapter urlBuilder = new MafletUrlParameterAdapter(urlStr);
	mOwVirtual.appendParams(urlBuilder, request);
	writer.println(urlStr);
	writer.println("</form>");
    }

//----------------------------------------------------------------------
// Insert the view's window scripts into output
//----------------------------------------------------------------------
    private void insertWindowOpenScriptsHTML32(PrintWriter responseHandle, MafletRequest request, VTForm form) {
	// Get timestamp
	long t = System.currentTimeMillis();
	// get session id so it can be passed to the error view
	String SID = request.getSession().getId();	

	// Open a script for calling errors
	responseHandle.println("<SCRIPT type=\"text/javascript\">");
	// Create function for calling errors
	responseHandle.println("function errors(workspaceID) {");
	responseHandle.print("window.open(\"");
	MafletUrl errorURL = request.createServiceUrl("ErrorView");
	// We append the SID of the request also so the receiver knows where to get its session
	errorURL.setParameter("SID", SID);
	errorURL.setParameter("id", String.valueOf(t));
	errorURL.setParameter("workspaceID", "\"+workspaceID" + ",\"HTMLErrors" + t + "\"");
	responseHandle.print(errorURL.toString());
	responseHandle.println(",width=570,height=400,resizable,titlebar,scrollbars\"); }");
	// BackButtonProtect marks the prot form as visited on first load. If the page is shown again
	// with the mark still set, for example after the user goes back, it submits the form.
	responseHandle.println("function BackButtonProtect()");
	responseHandle.println("{");
	responseHandle.println("\tif (document.prot.visit.value==\"Visited\")");
	responseHandle.println("\t{");
	responseHandle.println("\t\tdocument.prot.submit();");
	responseHandle.println("\t}");
	responseHandle.println("\telse");
	responseHandle.println("\t{");
	responseHandle.println("\t\tdocument.prot.visit.value=\"Visited\";");
	responseHandle.println("\t}");
	responseHandle.println("}");

	
	// eventNames records each control the user left, once. makeEventSeqStr joins them with | into
	// evtSeq before submit. For example, leaving a, then b, then a again gives a|b.
	responseHandle.println("var busy=0, eventNames = new Array();");
	responseHandle.println("function makeEventSeqStr(){");
	responseHandle.println("var strVal = '';");
	responseHandle.println("for(var c=0; c< eventNames.length; c++){");
	responseHandle.println("if (c > 0)");
	responseHandle.println("strVal +='|';");
	responseHandle.println("strVal += eventNames[c];");
	responseHandle.println("}");
	responseHandle.println("document.JDE.evtSeq.value = strVal;");
	responseHandle.println("}");
	// For controls whose name starts with rbg, the control's value is recorded instead of its
	// name.
	responseHandle.println("function markexited(xido){");
	responseHandle.println("var ctrlName = xido.name;");
	responseHandle.println("if (ctrlName.indexOf('rbg')==0)");
	responseHandle.println("ctrlName = xido.value;");
	responseHandle.println("markExitedByName(ctrlName);");
	responseHandle.println("}");
  responseHandle.println("function setActiveElement(xido){");
  responseHandle.println("var ctrlName = xido.name;");
	responseHandle.println("document.JDE.activeElement.value = ctrlName;");
	responseHandle.println("}");
	responseHandle.println("function markExitedByName(ctrlName){");
	responseHandle.println("var c;");
	responseHandle.println("for(c=0; c< eventNames.length; c++){");
	responseHandle.println("if (ctrlName == eventNames[c])");
	responseHandle.println("return;");
	responseHandle.println("}");
	responseHandle.println("if (c==eventNames.length)");
	responseHandle.println("eventNames[c] = ctrlName;");
	responseHandle.println("}");
	
	// ocCheck records the control, then submits with an empty command 100 milliseconds later.
	responseHandle.println("function ocCheck(obj){");
	responseHandle.println("markexited(obj);");
	responseHandle.println("window.setTimeout(\"oc('')\",100);");
	responseHandle.println("}");
	
	// oc submits at most once per page. busy stays 1 after the first call, so further calls are
	// ignored until a new page loads. The command goes into cmd, and the form posts to the loop
	// URL.
	responseHandle.println("function oc(xido)");
	responseHandle.println("{");
	responseHandle.println("\tif(busy==0) {");
	responseHandle.println("\t\tbusy=1;");
	responseHandle.println("makeEventSeqStr();");
	responseHandle.println("\t\tdocument.JDE.cmd.value=xido;");
	responseHandle.print("\t\tdocument.JDE.action=\"");
	responseHandle.print(mOwVirtual.getLoopURL(request));
	responseHandle.println("\";");
			
	responseHandle.println("\t\tdocument.JDE.submit();");
	responseHandle.println("\t}");
	responseHandle.println("}");

	String confText = null;

	// Both confirmation texts fall back to English when their key is missing. They are placed
	// between double quotes without escaping.
	try {
	    confText = form.getOwClient().getBundle().getString("HTML_CONFIRMDELETE");
	} catch (MissingResourceException me) {
	    confText = "Are you sure that you want to delete the selected item?";
	}

	responseHandle.println("function del(cmd)");
	responseHandle.println("{");
	responseHandle.println("\tif (confirm(\"" + confText + "\"))");
	responseHandle.println("\t\toc(cmd);");
	responseHandle.println("}");


	try {
	    confText = form.getOwClient().getBundle().getString("JH_CANCEL_WIZARD");
	} catch (MissingResourceException me) {
	    confText = "Do you want to discard changes and exit?";
	}
	
	responseHandle.println("function cancel(cmd)");	
	responseHandle.println("{");		
	responseHandle.println("\tif (confirm(\"" + confText + "\"))");
	responseHandle.println("\t\toc(cmd);");
	
	responseHandle.println("}");			
	responseHandle.println("</SCRIPT>");
    } // end of insertWindowOpenScriptsHTML32

//----------------------------------------------------------------------
// start the html rendering for the view.
//----------------------------------------------------------------------
    private void startFormHTML32(PrintWriter responseHandle, MafletRequest request) {
	// The form is named JDE because the scripts above address document.JDE. It has no action until
	// oc sets it just before submitting.
	responseHandle.println("<FORM style=\"margin-top:0;margin-left:1\" NAME=JDE METHOD=post>");
	
	responseHandle.println("<INPUT TYPE=hidden NAME=cmd>");
	responseHandle.println("<INPUT TYPE=hidden NAME=evtSeq>");
  responseHandle.println("<INPUT TYPE=hidden NAME=activeElement>");
	responseHandle.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
	StringBuffer urlStr = new StringBuffer(500);
	MafletUrlParameterAdapter urlBuilder = new MafletUrlParameterAdapter(urlStr);
	mOwVirtual.appendParams(urlBuilder, request);
	responseHandle.println(urlStr);
    }

/**
 * HTML rendering helpers of a VTForm: the form header, the toolbar and hyper
 * menus, the closing script of a form, on-load script handling, modeless tabs
 * and GUI change output.
 */

	protected void insertFormHeaderHTML32(
			PrintWriter aWriter, 
			MafletRequest aRequest,
			VTForm aForm)
	{
		// Mode 0 writes a title bar: an error icon when there are errors or warnings, and a
		// refresh icon that calls oc with an empty command. Mode 1 delegates to the portal
		// component. Other modes write nothing.
		boolean errorsExist = aForm.getErrorCount() > 0 || aForm.getWarningCount() > 0;
		
		String encodedTitle = aForm.getEncodedTitle();
		String toolTip = null;
		
		if (mOwVirtual.getExecutionMode() == 0) 
		{
			aWriter.println("<TABLE width=100% cellspacing=0 cellpadding=0 border=0>");
			aWriter.println("<TR BGCOLOR='#FFFFFF'>");
	
			// platform 3 is the PPC
			if (mLoginEnv.getFormFactor().getPlatform() == 3)
				aWriter.println("<TD><TABLE border=0 cellspacing=0 cellpadding=0><TR>");
			aWriter.print("<TD VALIGN=MIDDLE>");
					aWriter.print("<B>");
						aWriter.println("<FONT SIZE=3 COLOR=BLACK>");
							aWriter.print(encodedTitle);
						aWriter.println("</FONT>");
					aWriter.print("</B>");
			aWriter.println("</TD>");
			aWriter.println("<TD VALIGN=MIDDLE align=right>");
			if (mLoginEnv.getFormFactor().getPlatform() == 3)
				aWriter.println("&nbsp;&nbsp;&nbsp;");
					if (errorsExist) {
						// Platform 3 links straight to the ErrorView service with SID and a
						// timestamp id. Other platforms call the errors() function.
						if (mLoginEnv.getFormFactor().getPlatform() == 3) {
						    // set up errors link for PPC

							long theID = System.currentTimeMillis();
						    String theSID = aRequest.getSession().getId();
					        MafletUrl url = aRequest.createServiceUrl("ErrorView");
					        url.setParameter("SID", theSID);
					        url.setParameter("id", String.valueOf(theID));
					        aWriter.print("<A href='"+ url +"'>");
						}
						else
						    aWriter.print("<A href=\"javascript:onClick=errors('')\">");
			
						toolTip = Util.getBundleString(aForm.getOwClient().getBundle(), "JH_ERROR", "Error");
						aWriter.print("<IMG SRC='"+ aRequest.createResourceUrl("/img/CEerr.gif").toString() +"' "
								+ "alt=\""+ toolTip +"\" " + "BORDER=0 HEIGHT=15 WIDTH=15>");
						aWriter.print("</A>&nbsp;");	
					}
					toolTip = Util.getBundleString(aForm.getOwClient().getBundle(),"HTML_REFRESH","Refresh");
					aWriter.print("<A href=\"javascript:onClick=oc('')\">"+
						"<IMG SRC='"+ aRequest.createResourceUrl("/img/CErefresh.gif").toString() +"' "
						+ "alt=\""+ toolTip +"\" " + "BORDER=0 HEIGHT=15 WIDTH=15>");
					
					aWriter.print("</A>");
			aWriter.println("</TD></TR></TABLE>");

			if (mLoginEnv.getFormFactor().getPlatform() == 3)
				aWriter.println("</TD></TR></TABLE>");
		}
		else if (mOwVirtual.getExecutionMode() == 1)
		{
			mOwVirtual.getHTMLClientPortalComponent().insertOWFormTitleCE(
					aRequest,
					encodedTitle,
					aRequest.getParameter("COMPNAME"),
					errorsExist,
					mLoginEnv.getFormFactor().getPlatform() == 3);
		}
	}

	private void renderToolbarHTML32(PrintWriter aWriter, VTForm aForm)
	{
		aWriter.println("<TABLE BORDER=1 bordercolor='#1975A3' CELLSPACING=0 CELLPADDING=0>");
		aWriter.print("<TR><TD>");
		GUIEnvironment guiEnv =
			(GUIEnvironment) mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
		if (guiEnv == null) {
			guiEnv =
				new GUIEnvironment(aForm.getOwClient().getResourceUrlBuilder());
		}
		aWriter.print("<TABLE cellspacing=0 cellpadding=1><TR bgcolor='#FFFFFF'>");
		addHyperItemsHTML32(aWriter, aForm);
		aWriter.println("</TR></TABLE></TD></TR></table>");
	}
	private void addHyperItemsHTML32(PrintWriter aWriter, VTForm aForm)
	{
		// Three passes over the root exit's children. First, toolbar-flagged File_Exit items
		// become icon buttons. Second, toolbar-flagged items anywhere under the other enabled
		// exits become hcCE0 buttons. Third, each of those exits gets a SELECT menu in its own
		// cell.
		Vector customButtons = new Vector();
		VTHyperMenuExit fileExit = null;
		
		VTHyperMenuExit rootMenu = (VTHyperMenuExit) aForm.getRootMenuExit();
		
		if (rootMenu == null)
			return;
		
		// Loop through menu buttons looking for 'File'
		
		for (int i = 0; i < rootMenu.getChildCount(); i++)
		{
			IHyperMenuExit hme = rootMenu.getChildAt(i);
			if ("File_Exit".equals(hme.getActionCommand()))
				fileExit = (VTHyperMenuExit) hme;
			else
			{
				String actionCommand = hme.getActionCommand();
				if ( hme.isEnabled() && actionCommand != null && (
						!actionCommand.equals("File_Exit") ) )
				{
					customButtons.addElement(hme);
				}
			}
		}
		
		// Render the File menu items that belong in the toolbar
	
		for (int i = 0; i < fileExit.getChildCount(); i++)
		{
			VTHyperMenuExit hme = (VTHyperMenuExit) fileExit.getChildAt(i);
		 	
			if (hme.isInToolBar())
			{ 
				// The image name is the HTML name plus CE. renderToolBarButtonHTML32 appends .gif.
				String imageName = hme.getHTMLName() + "CE";
				renderToolBarButtonHTML32(aWriter, hme, imageName);
			}
		}
		
		// Now go through the array of custom buttons and render them
		for (int i = 0; i < customButtons.size(); i++)
		{
			renderCustomButtonsHTML32(aWriter, (VTHyperMenuExit) customButtons.elementAt(i));
		}
		
		// Render a drop-down menu for each custom button
		for (int i = 0; i < customButtons.size(); i++)
		{
			VTHyperMenuExit hme = (VTHyperMenuExit) customButtons.elementAt(i);
			
			aWriter.println("<TD ALIGN=CENTER>");
			aWriter.println(addHyperMenuHTML32(hme, aForm));
			aWriter.println("</TD>");
		}
	}
	private void renderCustomButtonsHTML32(PrintWriter aWriter, VTHyperMenuExit aParent)
	{
		// Checks every descendant, flagged or not, in depth-first order, so nested toolbar items
		// also become buttons.
		for (int i = 0; i < aParent.getChildCount(); i++)
		{
			VTHyperMenuExit hme = (VTHyperMenuExit) aParent.getChildAt(i);
			 	
			if (hme.isInToolBar())
			{ 
				String imageName = "hcCE0";
				renderToolBarButtonHTML32(aWriter, hme, imageName);
			}
			renderCustomButtonsHTML32(aWriter, hme);
		}
	}
	private void renderToolBarButtonHTML32(PrintWriter aWriter, VTHyperMenuExit aHme, String aButtonImageName)
	{
		// Hidden or disabled items are skipped. Each other item writes an icon and a text link to
		// the same call, oc or del for hc_Delete, with its fully qualified id, for example
		// javascript:onClick=oc('<id>').
		if (!aHme.isVisible() || !aHme.isEnabled())
			return;
			
		aWriter.print("<TD ALIGN=CENTER>");
		String imageUrl = aHme.getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/" + aButtonImageName).toString();
		
		String post = "oc";
		if (aHme.getHTMLName().equalsIgnoreCase("hc_Delete"))
			post = "del";
		
		aWriter.print("<A HREF=\"javascript:onClick=");
		aWriter.print(post);
		aWriter.print("('");

		aWriter.print(aHme.getFullyQualifiedId());

		aWriter.print("')\"");
		aWriter.print("><IMG width=");
		aWriter.print(CE_IMAGE_SIZE);
		aWriter.print(" height=");
		aWriter.print(CE_IMAGE_SIZE);
		aWriter.print(" SRC='");

		aWriter.print(imageUrl);

		aWriter.print(".gif' BORDER=0></A>"); 
		aWriter.print("<BR>");
		aWriter.print("<A HREF=\"javascript:onClick=");
		aWriter.print(post);
		aWriter.print("('");
		aWriter.print(aHme.getFullyQualifiedId());
		aWriter.print("')\"");
		aWriter.print("><FONT SIZE=2>");
		aWriter.print(HTMLEncoder.encode(aHme.getTitle()));		
		aWriter.print("</FONT></A>");
		aWriter.println("</TD>");
	}
	private StringBuffer addHyperMenuHTML32(VTHyperMenuExit aParent, VTForm aForm)
	{
	    ResourceBundle rBundle = aForm.getOwClient().getBundle();
	    StringBuffer line = new StringBuffer(500);
	    // ** Form Menu ** //
	    String actionCommand = aParent.getActionCommand();
	    // Other action commands return an empty buffer. Each SELECT starts on a placeholder option
	    // with value -1. Choosing another option posts through oc with the SELECT's name, for
	    // example hmsf. Choosing a -1 option resets the selection.
	    if (actionCommand.equals("Form_Exit"))
	    {
	    	String Form = Util.getBundleString(
				    				 rBundle,"HTML_FORMEXIT","Form");
		    Form = Statics.replace(Form,"&","");
			line.append("<LABEL FOR=\"hmsf\"><span STYLE=\"display:none;\">");
			line.append(Form);
			line.append("</SPAN></LABEL>");
			line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsf\" ID=\"hmsf\" onChange=\"").
					append("if(this.options[this.selectedIndex].value==-1)").
					append("{this.selectedIndex=0;}else{oc('hmsf')}\">\n").
					append("<OPTION SELECTED value=-1>\n").
					append(Form).
					append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	  	}
	    // ** Row Menu ** //    
	    else if (actionCommand.equals("Row_Exit"))
	    {
	    	String Row = Util.getBundleString(
						    				 rBundle,"HTML_ROWEXIT","Row");
		    Row = Statics.replace(Row,"&","");
			line.append("<LABEL FOR=\"hmsg\"><span STYLE=\"display:none;\">");
			line.append(Row);
			line.append("</SPAN></LABEL>");
		   	line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsg\" ID=\"hmsg\" onChange=\"").
		   			append("if(this.options[this.selectedIndex].value==-1)").
		   			append("{this.selectedIndex=0;}else{oc('hmsg')}\">\n").
		   			append("<OPTION SELECTED value=-1>\n").
		   			append(Row).
		   			append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	   	 }
	    // ** Report Menu ** //
	    else if (actionCommand.equals("Report_Exit"))
	    {
	    	String Report = Util.getBundleString(
								    			rBundle,"HTML_REPORTEXIT","Report");
		    Report = Statics.replace(Report,"&","");
			line.append("<LABEL FOR=\"hmsr\"><span STYLE=\"display:none;\">");
			line.append(Report);
			line.append("</SPAN></LABEL>");
		   	line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsr\" ID=\"hmsr\" onChange=\"").
		   			append("if(this.options[this.selectedIndex].value==-1)").
		   			append("{this.selectedIndex=0;}else{oc('hmsr')}\">\n").
		   			append("<OPTION SELECTED value=-1>\n").
		   			append(Report).
		   			append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	   	 }
	    // ** View Menu ** //          
	    else if (actionCommand.equals("View_Exit"))
	    {
			String View = Util.getBundleString(
									        rBundle,"HTML_VIEWEXIT","View");
			View = Statics.replace(View,"&","");
			line.append("<LABEL FOR=\"hmsv\"><span STYLE=\"display:none;\">");
			line.append(View);
			line.append("</SPAN></LABEL>");
		   	line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsv\" ID=\"hmsv\" onChange=\"").
		   			append("if(this.options[this.selectedIndex].value==-1)").
		   			append("{this.selectedIndex=0;}else{oc('hmsv')}\">\n").
		   			append("<OPTION SELECTED value=-1>\n").
		   			append(View).
		   			append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	    }
     return line;
	}
	/**
	 * Indent is three &nbsp; per level, so an item at aLevel 2 is preceded by six.
	 */
	private void buildHyperOptionsHTML32(
		VTHyperMenuExit aParent,
		StringBuffer aLine,
		int aLevel)
	{
		int i, j;
		// Sub menus appear as grey, non-selectable headings such as --Title--, followed by their
		// children one level deeper. Disabled leaves also get value -1, so the onChange handler
		// resets instead of posting them.
		for (i = 0; i < aParent.getChildCount(); i++)
        {
        		// for anything with a submenu, we want it to be non-selectable then render contents
				VTHyperMenuExit hme = (VTHyperMenuExit) aParent.getChildAt(i);
				if (hme.getChildCount() > 0)
				{
					aLine.append("<OPTION style='color:#808080' CLASS=DISABLED VALUE=-1>");
					for (j = 0; j < aLevel; j++)
						aLine.append("&nbsp;&nbsp;&nbsp;");

					aLine.append("--");
					aLine.append(HTMLEncoder.encode(hme.getTitle()));
					aLine.append("--");
					aLine.append("</OPTION>\n");
					
					buildHyperOptionsHTML32(hme,aLine, aLevel + 1);
					
					continue;
				}
            if (hme.isEnabled())
            {
                aLine.append("<OPTION");
                aLine.append(" VALUE='");
	
                aLine.append(hme.getFullyQualifiedId());

                aLine.append("'");
                aLine.append(">");
            }
            else
            {
                aLine.append("<OPTION style='color:#808080' CLASS=DISABLED VALUE=-1>");
               
            }
            for (j = 0; j < aLevel; j++)
                aLine.append("&nbsp;&nbsp;&nbsp;");
            aLine.append(HTMLEncoder.encode(hme.getTitle())).append("</OPTION>\n");
            
            // A separator is a grey -1 option with the same indent as its item.
            if (hme.hasMenuSeparator())
            {
                
        			aLine.append("<OPTION style='color:#808080' CLASS=DISABLED VALUE=-1>");
                for (j = 0; j < aLevel; j++)
                     aLine.append("&nbsp;&nbsp;&nbsp;");
                     
                aLine.append("-------------");
                aLine.append("</OPTION>\n");
            }
        }
	}

	private void finishFormHTML32(PrintWriter aWriter, VTForm aForm)
	{
		
		// Closes the JDE form and writes pending messages. It then calls BackButtonProtect and
		// focuses the control chosen below.
		aWriter.println("</FORM>");
		
		aWriter.print(mOwVirtual.scriptMessages());
		
		aWriter.println("<SCRIPT>\nBackButtonProtect();");

		// Find the name of the input that should get the focus
		String focusName = null;
		VTComponent focusedOn = aForm.getFocusManager().getCurrentFocusedControl();
		if (focusedOn != null)
		{
			if (focusedOn instanceof VTGrid)
				focusName = ((VTGrid) focusedOn).getFocusCellName();
			else if (focusedOn instanceof VTRadioButton)
				; // radio buttons get no focus script
			else
				focusName = focusedOn.getHTMLName();
		}
		
		// if running in PPC environment AND not setting default focus, 
		// skip the code generated below which causes blue bar to surround a field 
		// (ie. you only want blue bar to display if user tabbed into the field)
		if (focusName != null && (mLoginEnv.getFormFactor().getPlatform() != 3 || OWVirtual.isPPCSetDefaultFocus()))
			{	
				// On platform 3, focus is set only when PPC default focus is enabled; elsewhere,
				// whenever a name was found. The loop focuses and selects the first element with
				// that name.
				aWriter.println("for(var i=0; i< document.JDE.elements.length;i++){");
				aWriter.println("if(\"" + focusName + "\" == document.JDE.elements[i].name){");
				aWriter.println("document.JDE.elements[i].focus();document.JDE.elements[i].select();break;}}");	
			}

		aWriter.println("</SCRIPT>");
		// mOnLoadString is discarded here. mStaticOnLoadString is not reset in this path, so its
		// contents stay for the next full-page render.
		mOnLoadString = null;
	}	

	public void appendOnLoadScript(String aScript)
	{
		// Each script ends with a line break. While no render is in progress the buffer is null
		// and the script is dropped without notice.
		if ( mOnLoadString != null) 
			mOnLoadString.append(aScript).append('\n');

	}
	public void appendStaticOnLoadScript(String aScript)
	{
		// Never drops a script. The text stays until finishRenderOWForm writes it into
		// OnLoadMethods and starts a new buffer.
		mStaticOnLoadString.append(aScript).append('\n');
	}
	
	protected Vector getModelessTabs( VTForm aForm) 
	{
		// One tab per relative, in list order. The form itself is the active tab; the others post
		// mdlss. followed by their form id. No relatives, or only one, keeps renderPageContent in
		// the single-form layout.
		Vector tabs = new Vector();
		
		String namespace = mOwVirtual.getNamespace();
		
		StringBuffer title = null;
		StringBuffer id = null;
		StringBuffer url = null;
		
		ArrayList v = aForm.getRelatives();
		
		if ( v != null) {
			for ( int i = 0; i < v.size(); i++) {
				IForm f = (IForm) v.get(i);
				title = new StringBuffer(((VTForm)f).getFormTitle());
				
				id = new StringBuffer(f.getFormId());

				WebTab tab = null;
				if (f == aForm) {
					tab = new WebTab( title, WebTab.TYPE_ACTIVE);
				} else {
					
					url = new StringBuffer(100);
					url.append("javascript:onClick=");
					url.append("JDEDTAFactory.getInstance('").append(namespace).append("').post('");
					url.append("mdlss.");
					url.append(id).append("')");
					tab = new WebTab( title, url, WebTab.TYPE_INACTIVE);
				}
				tab.setID( id);
				tabs.addElement(tab);
			}
		}
		return tabs;
	}
	
	/**
	 * Writes the html for this form for the GUI Change Event
	 * into aWriter
	 */
	public void renderFormHTML4GUIChange(PrintWriter aWriter, MafletRequest aMafletRequest, VTForm aComponent)
	{
		// The response is always a DTA event payload. Normally it holds the form's pending GUI
		// change events, which are then cleared. After a grid cache failure it holds one ALERT
		// event. After any other failure the finally block writes an empty event, because the flag
		// stayed false.
		boolean bWritePageDataResponse = false;
		mOwVirtual = (OWVirtual) aComponent.getOwClient();
		
		try {	
			mLoginEnv = mOwVirtual.getLoginEnvironment();
			aComponent.prepareGUIChangeEventDataForDTA(aMafletRequest);	
			
			boolean isWsrp = (aMafletRequest.getSession().getAttribute("isWSRP") != null);
			JdeDtaEventFormatter.formatDTAEvent(aComponent.getGUIChangeEvents(), aComponent.getOwClient().getNamespace(), aWriter, isWsrp);
			aComponent.clearGUIChangeEvents();
			aWriter.flush();
			bWritePageDataResponse = true;
	 	} catch (GridCacheException gce){
	 		// The exception id is Exception_ followed by the current time to the millisecond. It
	 		// is shown to the user right after the failure is logged as severe.
	 		SimpleDateFormat dateFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	 		sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception renderFormHTML4GUIChange-", null, null, gce);
	 		Vector eventVector = new Vector();
	 		GUIChangeEvent msgEvent = new GUIChangeEvent(GUIChangeEvent.ALERT, "");
	 		
	 		ResourceBundle rb = mLoginEnv.getBundle();
	 		String alrtTitle = Util.getBundleString(rb,"JH_CLIENT_EXCEPTION_TITLE","Web Client Exception");
	 		StringBuffer ex = new StringBuffer(200);
	 		ex.append(Util.getBundleString(rb, "JH_CLIENT_EXCEPTION", 
	 				"An exception has been caught by the Web client. " +
	 				"Please contact your system administrator. See log for details. Exception id =") );
	 		StringBuffer exId = new StringBuffer(50);
	 		exId.append("Exception_");
	 		exId.append(dateFormatted.format(new Date()));
	 		ex.append(exId).append("   ");
	 		if (gce.getMessage() != null){
		 		ex.append(gce.getMessage());
	 		}
	 		// The alert title is upper-cased. The message, including the exception id and any
	 		// exception text, goes in the MSG extra parameter.
	 		msgEvent.setHTMLValue(alrtTitle.toUpperCase());
	 		msgEvent.setExtraParameter("MSG", ex.toString());
	 		
	 		eventVector.add(msgEvent);
	 		            				
			aWriter.print(JdeDtaEventFormatter.formatDTAEvent(eventVector, aComponent.getOwClient().getNamespace()));
			bWritePageDataResponse=true;
			aWriter.flush();
	 	} catch (Exception e){
	 		sE1Logger.warn(JdeLogComponent.RUNTIME, "Exception renderFormHTML4GUIChange-", null, null, e);
	 	} finally {
	 		if (!bWritePageDataResponse) {
	 			aWriter.print(JdeDtaEventFormatter.formatEmptyDtaEvent(aComponent.getOwClient().getNamespace()));
	 			aWriter.flush();
	 		}
	 	}
	}
	
	private boolean isOldTaskExplorer() {
		boolean isOldTaskExplorer = false;
		// True only when TASKEXPLORER Version is 1, ignoring case. The default is 2, and the
		// property is read on every call.
		String version = JASProperty.getProperty("TASKEXPLORER", "Version", "2");
		if (version != null && version.equalsIgnoreCase("1")) {
			isOldTaskExplorer = true;
		}
		return isOldTaskExplorer;
	}
	
	
	public String getCancelAndCloseButtonIDScripts(VTForm aForm) {
		Collection controls = aForm.getControls();
		String cancelAndCloseButtonID="";
		IControl control = null; 
		String id = null;
		boolean buttonFound = false;
		// Stops at the first control whose action command is Cancel or Close, or at the first
		// wizard control without an action command, in the collection's order. Returns an empty
		// string when none is found; otherwise it returns a statement that stores the id on the
		// client DTA instance.
		for (Iterator iterator = controls.iterator(); iterator.hasNext() && !buttonFound;) {
			control = (IControl) iterator.next();
			if (control.getActionCommand() != null){
				if (control.getActionCommand().equals("Cancel") ||
						control.getActionCommand().equals("Close")) {
					id = ((VTComponent) control).getFullyQualifiedId();
					buttonFound = true;
				}
			} else if (control instanceof VTWizardControl) {
				// For a wizard control the stored id is its cancel command, not a fully qualified
				// id.
				id = ((VTWizardControl)control).getCancelCommand();
				buttonFound = true;
			}
		}
		if (id != null){
				cancelAndCloseButtonID =
					"JDEDTAFactory.getInstance('" + ((OWVirtual)aForm.getOwClient()).getNamespace() + "').closeOrcancelButtonID = \""+  id + "\"; ";
		}
		return cancelAndCloseButtonID;
	}
	
	private boolean allowPortletEdit() {
		// Read on every call, with a default of true.
		return JdeProperty.getProperty("OWWEB", "AllowPortletEdit", true);
	}
	
	private MafletResourceUrlBuilder getResourceUrlBuilder(){
		// Depends on mOwVirtual, so it can only be used while an entry method is running.
		return mOwVirtual.getResourceUrlBuilder();
	}


	private static void insertScriptVCardFile(MafletRequest req, PrintWriter out, VTForm form, LoginEnvironment loginEnv) {
		// Uses the same download scheme as insertScriptForExpFile. Outside the Jpdk container the
		// cache file plus .vcf is served under the suggested name <vCard name>.vcf. In the Jpdk
		// container the file is linked directly and always suggested as vCard.vcf. It defines the
		// same namespaced performExportScripts function name as the export download.
		VTForm myForm = form;
		String ns = myForm.getOwClient().getNamespace();
		ContainerId cid = req.getSession().getContainerId();
		boolean jpdk = false;
		if (ContainerId.Jpdk.equals(cid)) {
			jpdk = true;
		}
		String targetUrl = null;
		if (!jpdk) {
			MafletServiceUrl doc = req.createServiceUrl("FileDownloader");
			doc.setParameter("PURGE_AFTER", "true");
			StringBuffer vcardFileName = VTExportGrid.setupCacheFileName((OWVirtual) myForm.getOwClient());
			String suggestedFileName = myForm.getVCardName() + ".vcf";
			vcardFileName.append(".vcf");
			// Set full path to the file
			doc.setParameter("FILE_PATH", vcardFileName.toString());
			// Set file name to be used in HTTP response
			doc.setParameter("SUGGESTED_NAME", suggestedFileName);
			doc.setParameter("r", String.valueOf(System.currentTimeMillis()));
			targetUrl = doc.toString();
		} else {
			StringBuffer vcardFileName = new StringBuffer(256);
			OWVirtual vtObj = (OWVirtual) myForm.getOwClient();

			vcardFileName.append("/temp/").append(vtObj.getSessionId()).append("/");
			vcardFileName.append(vtObj.getCacheFileNameOnly());
			String suggestedFileName = "vCard.vcf";
			vcardFileName.append("_").append(suggestedFileName);
			MafletBaseUrl doc = req.createResourceUrl(vcardFileName.toString());
			MafletContainerUtils.appendProxyTargetParameters(req, doc);
			doc.setParameter("SUGGESTED_NAME", suggestedFileName);
			targetUrl = doc.toString();
		}
		StringBuffer iframeFileDownloader = new StringBuffer(400 + targetUrl.length());

		iframeFileDownloader.append("<iframe id=").append(ns).append("vcfFileDownloader ");
		iframeFileDownloader.append("tabindex=\"-1\" width=1 height=1 scrolling=no frameborder=0 title=\"");
		iframeFileDownloader.append(loginEnv.getBundle().getString("IFRAME_FILE_DOWNLOAD"));
		iframeFileDownloader.append("\" src=\"").append(req.createResourceUrl("/share/https_dummy.html")).append("\">IFrame support is required.</iframe>");

		iframeFileDownloader.append("<script>");
		iframeFileDownloader.append("function ").append(ns).append("performExportScripts() {");
		iframeFileDownloader.append("document.getElementById(\"").append(ns);
		iframeFileDownloader.append("vcfFileDownloader\").src=\"").append(targetUrl);
		iframeFileDownloader.append("\";}");
		iframeFileDownloader.append("</script>");

		out.println(iframeFileDownloader.toString());
	}

	/**
	 * Registers performExportScripts for page load and clears the vCard name, so
	 * finishRenderOWForm offers the file once.
	 */
	public static void insertScriptForVCard(MafletRequest req, PrintWriter out, VTForm form, LoginEnvironment loginEnv) {
		VTForm myForm = form;
		insertScriptVCardFile(req, out, myForm, loginEnv);
		String ns = myForm.getOwClient().getNamespace();
		out.print("<script>FCHandler.registerOnLoadMethod(\"");
		out.print(ns);
		out.print("\", \"");
		out.print(ns);
		out.println("performExportScripts()\");</script>");
		myForm.setVCardName(null);
	}

	private void processEUReportData(PrintWriter out, MafletRequest req, VTForm form) {
		VTForm myForm = form;
		String servletPathCtx = req.getServletRequestPath();
		// Only requests whose servlet path contains OVReportLaunch or ShortcutLauncher run a
		// report. The id comes from the OneViewReportId parameter, or from the request attribute
		// of the same name if the parameter is absent. Denied permission shows an error and
		// returns early; an unknown id shows an error and falls through.
		if (servletPathCtx.contains("OVReportLaunch") || servletPathCtx.contains("ShortcutLauncher")) {
			String repName = MafletRequestUtils.getParameter(req, "OneViewReportId");

			if (repName == null) {
				repName = (String) req.getAttribute("OneViewReportId");
			}

			EURContext eurCtx = myForm.getEURContext();

			if (!eurCtx.isEnabledForForm()) {
				NetConnection conn = myForm.getNetManager().getNetConnection();
				String title = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "EUR_ONE_VIEW_ERROR", "One View Report Error.");
				String errorMsg = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "TEDS_ERROR_FP_SECURITY2",
						"You do not have permission to access this application.");
				sE1Logger.app(JdeLogComponent.RUNTIME, "No permission to run One View Report '" + repName + "'", null, null, null);
				mOwVirtual.showError(title, errorMsg);
				return;
			}

			String repId = " ";
			String layoutId = " ";

			EURDataModel parent = (EURDataModel) eurCtx.getAppModel().getDataModelMap().get(repName);

			if (parent != null) {

				HashMap layouts = parent.getLayouts();

				boolean found = false;
				// With several layouts, the one marked default wins. With one layout, or with
				// several and none marked default, the first key in the map's iteration order is
				// used. With no layouts the id stays a single space.
				if (!layouts.isEmpty()) {
					if (layouts.size() > 1) {
						for (Iterator iter = layouts.values().iterator(); iter.hasNext();) {
							BIPLayoutModel bipLayoutModel = (BIPLayoutModel) iter.next();
							if (bipLayoutModel.isDefault()) {
								layoutId = bipLayoutModel.getId();
								found = true;
								break;
							}
						}
					}

					if (!found) {
						layoutId = (String) layouts.keySet().iterator().next();
					}

				}

				String defaultFormat = parent.getDefaultFormat();
				// A null or empty default format becomes a single space, so all three quoted
				// arguments are non-empty.
				if (defaultFormat == null || defaultFormat.isEmpty()) {
					defaultFormat = " ";
				}
				StringBuffer output = new StringBuffer(286);
				// Example: report R, layout L and no default format give EUR.runReport('R','L','
				// ',' ', -1);.
				output.append("EUR.runReport('").append(repName).append("','").append(layoutId).append("','").append(defaultFormat).append("',' ', -1);");

				this.appendOnLoadScript(output.toString());
			} else {
				NetConnection conn = myForm.getNetManager().getNetConnection();
				String title = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "EUR_ONE_VIEW_ERROR", "One View Report Error.");
				String errorMsg = Util.getBundleString(conn.getUserPreference().getMessageResourceBundle(), "EUR_FAIL_TO_FIND_REPORT_ID", "Requested One View Report not found.");
				sE1Logger.app(JdeLogComponent.RUNTIME, "Requested One View Report '" + repName + "' not found", null, null, null);
				mOwVirtual.showError(title, errorMsg);
			}

		}
		renderOVRlaunchOnloadMethods(out, myForm);
		out.println(OutputRenderer.renderHTMLPageIDField(req, (OWVirtual) myForm.getOwClient()));

	}

	private StringBuffer insertGroupBoxCrtls(VTForm form) {
		// Collects every VTGroupBox among the controls above the grid into the id, state and
		// height arrays that the form returns. Example: boxes A and B with states false and true
		// and heights 40.0 and 80.0 give var colGroupBoxIDs = new Array('outerA', 'outerB'); with
		// matching state and height arrays. With no group box the result is empty.
		ArrayList<VTComponent> controls = form.mControlsAboveGrid;
		StringBuffer outGroupBoxIDs = new StringBuffer();
		Iterator<VTComponent> iter = controls.iterator();
		int i = 0;
		int count = 0;
		StringBuffer idArray = new StringBuffer(1024);
		StringBuffer stateArray = new StringBuffer(1024);
		StringBuffer hghtArray = new StringBuffer(1024);

		String[] colGroupBoxIDs = form.getColGroupBoxIDs();
		count = colGroupBoxIDs.length;
		final boolean[] colGroupBoxStates = new boolean[count];
		final double[] colGroupBoxHeights = new double[count];

		colGroupBoxIDs = form.getColGroupBoxIDs();
		boolean[] states = form.getColGroupBoxState();
		double[] heights = form.getColGroupBoxHeights();

		while (iter.hasNext()) {
			final VTComponent eChild = iter.next();
			final String childCtrlType = eChild.getControlType();

			// Each group box fills the next slot in all three arrays, so index i refers to the
			// same box in each.
			if (childCtrlType == "VTGroupBox") {
				colGroupBoxIDs[i] = eChild.getFullyQualifiedId();
				states[i] = eChild.isCollapsed();
				heights[i] = eChild.getBounds().getHeight();
				i += 1;
			}
		}

		if (i > 0) {
			idArray.append("var colGroupBoxIDs").append(" = new Array(");
			stateArray.append("var colGroupBoxState").append(" = new Array(");
			hghtArray.append("var colGroupBoxHeights").append(" = new Array(");
		}

		// only the group boxes found above are written out
		for (int idx = 0; idx < i; idx++) {

			idArray.append("'").append("outer").append(colGroupBoxIDs[idx]);
			stateArray.append(states[idx]);
			hghtArray.append(heights[idx]);

			if (idx == i - 1) {
				idArray.append("'); \n");
				stateArray.append("); \n");
				hghtArray.append("); \n");
			} else {
				idArray.append("', ");
				stateArray.append(", ");
				hghtArray.append(", ");
			}
		}

		if (i > 0) {
			outGroupBoxIDs.append("<script type=\"text/javascript\">\n");
			outGroupBoxIDs.append(idArray);
			outGroupBoxIDs.append(stateArray);
			outGroupBoxIDs.append(hghtArray);
			outGroupBoxIDs.append("</script>");
		}

		return outGroupBoxIDs;
	}

	/**
	 * Every flag is written as a quoted string, for example var dirtyForm="true";, so client code
	 * receives text, not booleans. The messages fall back to English and keep their \n escapes. It
	 * ends by registering ChangeConf.initChangeConf for this namespace on load.
	 */
	private StringBuffer insertChangeConfScripts(VTForm form) {
		ResourceBundle resBundle = mLoginEnv.getBundle();
		VTForm myForm = form;
		String namespace = myForm.getOwClient().getNamespace();
		StringBuffer changeConfScript = new StringBuffer(1000);

		changeConfScript.append("<script>");
		changeConfScript.append("var processOk=\"");
		changeConfScript.append(Util.getBundleString(resBundle, "JH_PROCESS_OK", "No changes have been made.  \\nSave anyway?"));
		changeConfScript.append("\";");
		changeConfScript.append("var processFind=\"");
		changeConfScript.append(Util.getBundleString(resBundle, "JH_PROCESS_FIND", "Clicking find will discard your changes.  \\nProceed anyway?"));
		changeConfScript.append("\";");
		changeConfScript.append("var processClose=\"");
		changeConfScript.append(Util.getBundleString(resBundle, "JH_PROCESS_CLOSE", "Clicking close will discard your changes.  \\nProceed anyway?"));
		changeConfScript.append("\";");

		changeConfScript.append("var changeConfEnabledForm=\"");
		changeConfScript.append(myForm.isChangeConfEnabledForm());
		changeConfScript.append("\";");
		changeConfScript.append("var noConf=\"");
		changeConfScript.append(myForm.isNoConf());
		changeConfScript.append("\";");
		changeConfScript.append("var okConf=\"");
		changeConfScript.append(myForm.isOKConf());
		changeConfScript.append("\";");
		changeConfScript.append("var cancelConf=\"");
		changeConfScript.append(myForm.isCancelConf());
		changeConfScript.append("\";");
		changeConfScript.append("var findConf=\"");
		changeConfScript.append(myForm.isFindConf());
		changeConfScript.append("\";");
		changeConfScript.append("var dirtyForm=\"");
		changeConfScript.append(myForm.isDirtyForm());
		changeConfScript.append("\";");
		changeConfScript.append("var dirtyGrid=\"");
		changeConfScript.append(myForm.isDirtyGrid());
		changeConfScript.append("\";\n");
		changeConfScript.append("FCHandler.registerOnLoadMethod(\"");
		changeConfScript.append(namespace);
		changeConfScript.append("\", \"");
		changeConfScript.append(namespace);
		changeConfScript.append("ChangeConf.initChangeConf()\");");
		changeConfScript.append("</script>");
		return changeConfScript;
	}

}
