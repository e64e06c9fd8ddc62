/*
 * Acts as a tab container: it shows one page of a tab pane model at a time and keeps its child
 * controls in a map keyed by each page's id object. Page switching, text, visibility and enabling
 * are handed to JDETabPaneEngine together with the model, and processVirtualEvent turns client
 * operation 5 into a page switch followed by focusing the first focusable child. Rendering emits
 * either HTML4 markup (WebTabBody headers, the body, a deferred keyboard registration script, then
 * the selected page's children) or an HTML 3.2 table strip. prepareGUIChangeEventDataForDTA
 * decides, per event type, whether a change needs the whole pane re-rendered or only its headers.
 * Functional interface calls are passed to a named subform on the current or the previously
 * selected page.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.JDETabPaneEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IControlsInitializedAfterPD;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.model.JDETabPageModel;
import com.brivoza.runtime.model.JDETabPaneModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.WebTab;
import com.brivoza.webgui.WebTabBody;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class VTTabPane extends VTContainer implements ITabPane, IControlsInitializedAfterPD, Serializable
{
	/**
	 * Shared by all instances; it logs app-level messages from the unsupported DDInfo and db
	 * filter setters, and a warning when a switch event value cannot be parsed.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTTabPane.class.getName()); 
	private static final String CSS_TABBODY_CLASS_ID	= "TabBody";
	/**
	 * adjustSize subtracts this from the bounds height so that the body height excludes the header
	 * strip; for example, a height of 300 becomes 265.
	 */
	private static final int HEADER_HEIGHT = 35;
	/**
	 * Caps the upper number shown in the dropdown tooltip range, so 12 tabs still show a range
	 * ending at 9.
	 */
	private static final int TAB_MAX_TOOLTIPS = 9;
    /**
     * Tab count above which the range tooltip is used, when WebTabBody reports no positive
     * override.
     */
    private static final int MAX_TAB_COUNT_BEFORE_DROPDOWN = 6;
	protected JDETabPaneModel mModel = null;
	/**
	 * Not serialized, and created on first render, so after deserialization it starts as null and
	 * is rebuilt by renderHTML4 or renderHTML32.
	 */
	transient private VTContainerRenderAdaptee mContainerRenderer = null;
	/**
	 * Maps a tab page id object (a Long, as passed to addSubControl) to the ArrayList of
	 * VTComponents on that page, ordered by addControlInOrder.
	 */
	private HashMap mDirectSubControls = new HashMap();
	/**
	 * Set of ids of the direct subform children of this element.
	 */
	private HashSet mDirectSubFormIdSet = null;

	public VTTabPane()
	{
		super();
	}

	public VTTabPane(ControlSpec cs)
	{
		super(cs);
	}

	public JDETabPaneModel getModel()
	{
		return mModel;
	}

    public void setModel(JDETabPaneModel model)
    {
        mModel = model;
    }

	public void initCurrentTabPage()
	{
		JDETabPaneEngine.initTabControl(this, getModel());
	}

	/**
	 * Runs the same engine initialization as initCurrentTabPage, once controls are initialized
	 * after the post dialog step.
	 */
	public void initializeControlsAfterPostDialog()
	{
		JDETabPaneEngine.initTabControl(this, getModel());
	}

	public void initRunTime()
	{
		// Records the owning application's key on the model before any listener is attached.
		getModel().setMContainingApp(getFormOwner().getAppObjKey());
        adjustSize();
		// In low interactivity mode the method stops here, so neither the pane model nor the page
		// models get this pane as their change listener.
		if (getFormOwner().isLowInteractivity())
		{
			return;
		}
		// Makes the pane model report its changes back to this control; the loop below does the
		// same for each page model.
		getModel().setComponentChangeListener(this);
		// Register this pane as listener on every tab page model
		Vector pages = getModel().getPageModelV();
		if (pages != null)
		{
			for (int i = 0; i < pages.size(); i++)
			{
				((JDETabPageModel)pages.elementAt(i)).setComponentChangeListener(this);
			}
		}
	}

	public void setPageText(Object id, String value)
	{
		JDETabPaneEngine.setPageText(this, getModel(), id, value);
	}

	public void setCurrentTabPageId(Object id)
	{
		// The top-level form holds this pane's direct subform ids and its id level only while the
		// engine switches the page; the values are cleared with null and 0 right after. The order
		// matters, because the set must already be present when the engine call runs.
		VTForm topLevelForm = (VTForm) this.getFormOwner().getTopLevelForm();					
		topLevelForm.setDirectSubFormIdSetForGUISuppress(this.getDirectSubFormIdSet(), this.getIdLevel());
		JDETabPaneEngine.setCurrentTabPageId(this, getModel(), id);					
		topLevelForm.setDirectSubFormIdSetForGUISuppress(null, 0);
	}

	public void setPageVisible(Object id, boolean b)
	{
		JDETabPaneEngine.setPageVisible(this, getModel(), id, b);
	}

	public void setPageEnabled(Object id, boolean b)
	{
		JDETabPaneEngine.setPageEnabled(this, getModel(), id, b);
	}
	/**
	 * Tab controls have no DDInfo
	 */
	public DDInfo getDDInfo()
	{
		return null;
	}

	/**
	 * Tab controls have no DDInfo; only logs the attempt
	 */
	public void setDDInfo(DDInfo value)
	{
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.RUNTIME, "VTTabPane.setDDInfo failed: tab control should not have DDInfo!", null, null, null);
		}
	}

	/**
	 * Returns reference to the idobject for this model element
	 */
	public Object getIDObject()
	{
		// Delegates to mModel, so the model must be set before this is called.
		return mModel.getIDObject();
	}

	/**
	 * Set reference to the idobject for this model element
	 */
	public void setIDObject(Object value)
	{
		mModel.setIDObject(value);
	}

	/**
	 * Set options for this control
	 */
	public void setControlOption(int val)
	{
		mModel.setControlOption(val);
	}

	/**
	 * Get options for this control
	 */
	public int getControlOption()
	{
		return mModel.getControlOption();
	}

	/**
	 * Get db filter string
	 */
	public String getDBFilter()
	{
		return null;
	}

	/**
	 * Is this a db filter control
	 */
	public boolean isDBFilter()
	{
		return false;
	}

	/**
	 * Tab controls are no db filters; only logs the attempt
	 */
	public void setDBFilter(String value)
	{
		if (sE1Logger.isApp())
		{
			sE1Logger.app(JdeLogComponent.RUNTIME, "VTTabPane.setDBFilter failed: tab control should not be db filters!", null, null, null);
		}
	}

	/**
	 * Process a virtual event that has been delivered either from the engine
	 * directly or via the model.
	 */
	public boolean processVirtualEvent(VTEvent ev)
	{
		// Stays true for every path except an unparsable switch value; a disabled target page or
		// an unknown operation still returns true.
		boolean result = true;
		switch(ev.getOperation())
		{
			case 5: // switch current tab page
				Long id = null;
				try
				{
					// The event value must be a decimal page id; for example, "3" gives page id
					// 3L. Any other text logs a warning and makes the method return false.
					id = new Long(ev.getValue());
				}
				catch(Exception exception)
				{
					StringBuffer buff = new StringBuffer(286);
					buff.append("VTTabPnae.processVirtualEvent throws exception ");
					buff.append("while executing the VTEvent operation : ");
					buff.append(5);
					sE1Logger.warn(JdeLogComponent.RUNTIME, buff.toString(), null, null, exception);    				
					id = null;
					result = false;
					break;
				}
				if(id == null)
				{
					break;
				}
				// Looks up the page by its id object. Switching to a disabled page is ignored
				// silently.
				JDETabPageModel model = getModel().getPageByIdObject(id);
				if( !model.isEnabled())
				{
					break;
				}
				// Order: the pane takes focus first, then the page is switched, and only then is
				// the first focusable child of the newly shown page focused.
				setFocused();
				setCurrentTabPageId(id);
                setFocusOnFirstChild();
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * This render's both the headers of the tab control and then
	 * the active tab's children.
	 * There is a headers only version as well.
	 */
	public void renderHTML4(MafletRequest req, LoginEnvironment env, PrintWriter stream)
	{
		if (mContainerRenderer == null)
		{
			mContainerRenderer = new VTContainerRenderAdaptee();
		}
		StringBuffer tooltip = null;
		tooltip = new StringBuffer(16);
		// Read from the user preference and pushed into the request's GUIEnvironment further down,
		// before any header markup is built.
		boolean accessibilityModeOn = ((OWVirtual)getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		// A selected index of -1 falls back to page 0; the index addresses the full page vector,
		// hidden pages included.
		int selIndex = getModel().getSelectedIndex();
		if (selIndex == -1)
		{
			selIndex = 0; // Default to first tab of multiple tab pages
		}
		JDETabPageModel activePageModel = (JDETabPageModel) getModel().getPageModelV().elementAt(selIndex);
		// The list is null when no controls were ever added for the active page, and it is passed
		// to the container renderer as is.
		ArrayList controlsList = (ArrayList) mDirectSubControls.get(activePageModel.getIDObject());
		// Builds WebTabs for the visible pages only; hidden pages get no header.
		Vector tabs = getWebTabs(selIndex, env);
		// Height of the rendered tab's children container
		String tabHeight = new StringBuffer(16).append(getBounds().height).toString();
		StringBuffer enclosingTagBuffer = new StringBuffer(4606);
		GUIEnvironment p4Env = (GUIEnvironment) env.getAttribute("COM_BRIVOZA_GUI_ENV");
		com.brivoza.webgui.GUIEnvironment.getInstance(req).setAccessibilityMode(accessibilityModeOn);
		String p4Namespace = ((OWVirtual)getFormOwner().getOwClient()).getNamespace();
		tooltip.append(getTabTooltip(tabs, env.getBundle()));

		// eventhandler
		stream.print( "<span onkeydown=\"FormKeyboardHandler.OnKeyDownInTab(event, '" + getFullyQualifiedId() +  "', '" + p4Namespace + "')\" onmousedown=\"return true;\">\n");

		// tab header with tab pane body
		WebTabBody.appendTabEnclosingTags(p4Env.getNewGuiEnvironment(), enclosingTagBuffer, "100%");
		
		// The header markup sits inside a span whose id is outerJDETabHeader followed by the fully
		// qualified id; the body below uses outerJDETabBody the same way.
		enclosingTagBuffer.append("<span id=outerJDETabHeader").append(this.getFullyQualifiedId()).append(">");
 
		StringBuffer javascript = new StringBuffer(286);					
		javascript.append("FCHandler.removeGroupJumpIndicatorById('").append(this.getFullyQualifiedId()).append("');");
		// Header markup is given no width (null) and -1, and it gets the tooltip plus a script
		// that removes this pane's group jump indicator.
		WebTabBody.appendTabHeaders(p4Env.getNewGuiEnvironment(), enclosingTagBuffer, null, tabs, null, false, -1, tooltip, javascript, this.isDisableOnUnderForm());
		
		enclosingTagBuffer.append("</span>"); // end span id=outerJDETabHeader	

		// Opens the body with full width, the computed height and top vertical alignment.
		WebTabBody.appendTabBodyEnclosingTags(p4Env.getNewGuiEnvironment(), enclosingTagBuffer, "100%", tabHeight, WebTabBody.PADDING_DEFAULT, WebTabBody.ALIGN_DEFAULT, WebTabBody.VALIGN_TOP, false);
		// Prints the enclosing tags, headers and body opening in a single write, before any
		// children are rendered.
		stream.println(enclosingTagBuffer);
		stream.println("<!-- Tab Pane -->");
		stream.println("<span id=outerJDETabBody" + this.getFullyQualifiedId() + ">");
		// The keyboard registration script is printed inside the body span, ahead of the page's
		// controls.
		registerKeyBoardListener(stream);
		mContainerRenderer.renderContainer(req, env, stream, this, controlsList, null);
		stream.println("</span>");
		stream.println("<!-- End of Tab Pane -->");
		// Closes the enclosing tags opened by WebTabBody.appendTabEnclosingTags above.
		stream.println(WebTabBody.toEndStringBufferStatic(p4Env.getNewGuiEnvironment()));		
		stream.println("</span>");	// end of the span carrying the onkeydown handler
	}

    /**
     * Builds only the header strip, without children or the key handler span, for header-only GUI
     * changes and tab error events.
     */
    public StringBuffer getHTML4TabHeaders(LoginEnvironment env)
	{
		int selIndex = getModel().getSelectedIndex();
		if (selIndex == -1)
		{
			selIndex = 0; // Default to first tab of multiple tab pages
		}

		Vector tabs = getWebTabs(selIndex, env);

		// Unlike renderHTML4, the headers get an explicit width taken from the bounds; for
		// example, a width of 500 becomes "500".
		String tabWidth = new StringBuffer().append(getBounds().width).toString();
		
		StringBuffer enclosingTagBuffer = new StringBuffer(286);
		GUIEnvironment p4Env = (GUIEnvironment) env.getAttribute("COM_BRIVOZA_GUI_ENV");

		
		StringBuffer tooltip = new StringBuffer(16);
		tooltip.append(getTabTooltip(tabs, env.getBundle()));
		
		StringBuffer javascript = new StringBuffer(286);					
		javascript.append("FCHandler.removeGroupJumpIndicatorById('").append(this.getFullyQualifiedId()).append("');");
		// Only the header markup goes into this buffer; no enclosing or body tags are added.
		WebTabBody.appendTabHeaders(p4Env.getNewGuiEnvironment(), enclosingTagBuffer, tabWidth, tabs, null, false, -1, tooltip, javascript, this.isDisableOnUnderForm());
				
		return enclosingTagBuffer;
	}

	/**
	 * This render's both the headers of the tab control and then
	 * the active tab's children.
	 */
	public void renderHTML32(MafletRequest req, LoginEnvironment env, PrintWriter stream)
	{
		if (mContainerRenderer == null)
		{
			mContainerRenderer = new VTContainerRenderAdaptee();
		}
		// Render the headers
		int selIndex = getModel().getSelectedIndex();
		if (selIndex == -1)
		{
			selIndex = 0; // Default to first tab of multiple tab pages
		}

		// Get the children attached to the active tab
		JDETabPageModel activePageModel = (JDETabPageModel) getModel().getPageModelV().elementAt(selIndex);
		ArrayList controlsList = (ArrayList) mDirectSubControls.get(activePageModel.getIDObject());

		GUIEnvironment p4Env = (GUIEnvironment) env.getAttribute("COM_BRIVOZA_GUI_ENV");
		// Colors for the selected and unselected cells come from the GUIEnvironment stored on the
		// login environment.
		String colorSelected = p4Env.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE);
		String colorNormal = p4Env.getHexColorValue(GUIEnvironment.COLOR_TAB_INACTIVE);
		
		stream.println("<TABLE NOWRAP BORDER=1 BORDERCOLOR='#A3BED8' CELLSPACING=0 CELLPADDING=0>" +
				"<TR valign=MIDDLE>");
		// Loops over all pages; l is the index in the full vector, so it can be compared directly
		// with selIndex.
		for (int l = 0; l < getModel().getPageModelV().size(); l++)
		{
			JDETabPageModel pgModel = (JDETabPageModel) getModel().getPageModelV().elementAt(l);
			// This removed invisible tabs
			if (pgModel.isVisible() == false)
			{
				continue;
			}
			StringBuffer errImgSt = null;
			// Status 1 adds an error image and 2 a warning image; any other value adds no image.
			int errStatus = pgModel.updateErrorStatus(getFormOwner());

			if (errStatus == 1) // tab has errors
			{
				errImgSt = new StringBuffer(128);
				// render error image on CE
				errImgSt.append(
						"<IMG SRC='" +
						req.createResourceUrl("/img/CEerr.gif").toString() +
				"'");
				errImgSt.append(" width=10 height=10 ");
				errImgSt.append("border=0 alt=\"");
				errImgSt.append(Util.getBundleString(env.getBundle(), "JH_ERROR", "Error"));
				errImgSt.append("\" align=absmiddle>");
			}
			else
			{
				if (errStatus == 2) // tab has warnings
				{
					errImgSt = new StringBuffer(128);
					// render warning image on CE
					errImgSt.append(
							"<IMG SRC='" +
							req.createResourceUrl("/img/CWarning.gif").toString() +
					"'");
					errImgSt.append(" width=10 height=10 ");
					errImgSt.append("border=0 alt=\"");
					errImgSt.append(Util.getBundleString(env.getBundle(), "JH_WARNING", "Warning"));
					errImgSt.append("\" align=absmiddle>");
				}
			}
			String sTitle = pgModel.getTitle();
			// Titles are HTML-encoded before being written into the cell.
			sTitle = HTMLEncoder.encode(sTitle);
			// Create tab strip
			if (l == selIndex)
			{
				stream.print("<TD align=CENTER nowrap BGCOLOR=" + 
						colorSelected);
				stream.print(">");
				if (errImgSt != null)
				{
					stream.print(errImgSt.toString());
				}
				if( !pgModel.isEnabled())
				{
                    stream.print("<FONT SIZE=2 COLOR='#3E5576' FACE=\"verdana\">&nbsp;");
                    stream.print(sTitle);
                    stream.println("&nbsp;</FONT></TD>");
				}
				else
				{
					stream.print("<B><FONT SIZE=2 COLOR='#3C3C3C' FACE=\"verdana\">&nbsp;");
					stream.print(sTitle);
					stream.println("&nbsp;</FONT></B></TD>");
				}
			}
			else
			{
				stream.print("<TD align=CENTER nowrap BGCOLOR=" + 
						colorNormal + ">");
 
				if (errImgSt != null)
				{
					stream.print(errImgSt.toString());
				}
				if( !pgModel.isEnabled())
				{
                    stream.print("<FONT SIZE=2 COLOR='#3E5576' FACE=\"verdana\">&nbsp;");
                    stream.print(sTitle);
                    stream.println("&nbsp;</FONT></TD>");
				}
				else
				{
					// An enabled unselected page links to oc('tab' + fully qualified id + '.' +
					// page id); for example, pane "0_5" with page id 2 gives oc('tab0_5.2').
					stream.print("&nbsp;<A TABINDEX=-1 HREF=\"" + 
							"javascript:onClick=oc(" +	"'tab" + getFullyQualifiedId() + "." + pgModel.getIDObject() + "')\"");
					stream.print("><FONT SIZE=2 COLOR='#3E5576' FACE=\"verdana\">");
					stream.print(sTitle);
					stream.println("</FONT></A>&nbsp;</TD>");
				}
			}
		}
		stream.println("</TR></TABLE>");
		// The active page's children follow the header table directly.
		mContainerRenderer.renderContainer(req, env, stream, this, controlsList, null);
		
	}

	/**
	 * No XML output for the tab pane.
	 */
	public void renderXML(LoginEnvironment env, PrintWriter stream)
	{
	}
	/**
	 * Builds the web tabs of all visible pages
	 */
	private Vector getWebTabs(int selectedIndex, LoginEnvironment env)
	{
		// Produces one WebTab per visible page, in page order.
		Vector webTabs = new Vector();
		String p4Namespace = ((OWVirtual)getFormOwner().getOwClient()).getNamespace();
		Vector vPageIndex = getModel().getPageModelV();
		StringBuffer javascript = new StringBuffer(286);
		// The blur script is wrapped in double quotes here, unlike the unquoted copy passed to
		// appendTabHeaders.
		javascript.append("\"FCHandler.removeGroupJumpIndicatorById('").append(this.getFullyQualifiedId()).append("');\"");
			
		for (int i = 0; i < vPageIndex.size(); i++)
		{
			JDETabPageModel pgModel = (JDETabPageModel) vPageIndex.elementAt(i);
					 
			// This removed invisible pages from being tabs
			if (pgModel.isVisible() == false)
			{
				continue;
			}
			StringBuffer objName = new StringBuffer(16);
			StringBuffer tabId = new StringBuffer(16);
			// The tab id uses the index in the full page vector, so hidden pages leave gaps; for
			// example, if page 0 is hidden, the first tab's id ends in ".1".
			tabId.append("CT").append(this.getFullyQualifiedId()).append('.').append(i);
			
			// The error status is recomputed for every visible page on every build.
			int errStatus = pgModel.updateErrorStatus(getFormOwner());
			
			if( i == selectedIndex)	// active tab
			{
				objName.append(pgModel.getTitle());
				// need to know the error status to pass it along to the tab
				WebTab activeTab = null;
				// The active tab gets a click script only in accessibility mode, and only when its
				// page is enabled; otherwise the WebTab has no script.
				if (((OWVirtual)getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode())
				{
					StringBuffer normalTabScript = null;
					if(pgModel.isEnabled())
					{
						normalTabScript = new StringBuffer(100);											
						normalTabScript.append("javascript:onClick=FCHandler.onTabChange(");
						normalTabScript.append("'").append(this.getFullyQualifiedId()).append("','tab");
						normalTabScript.append(this.getFullyQualifiedId());
						normalTabScript.append(".");
						normalTabScript.append(pgModel.getIDObject());
						normalTabScript.append("','");
						normalTabScript.append(p4Namespace);
						normalTabScript.append("')");
					}
					activeTab = new WebTab(objName, normalTabScript, WebTab.TYPE_ACTIVE);
				}
				else
				{
					activeTab = new WebTab(objName, WebTab.TYPE_ACTIVE);
				}
				if(errStatus == 1)
				{
					activeTab.setErroredTab(true);
				}
				else if(errStatus == 2)
				{
					activeTab.setWarnedTab(true);
				}				
				activeTab.setID(tabId);
				activeTab.setOnBlur(javascript.toString());							
				webTabs.addElement(activeTab);
			}
			else			// normal tab
			{
				StringBuffer normalTabScript=null;
				// Enabled inactive tabs call FCHandler.onTabChange with the pane id, 'tab' + pane
				// id + '.' + page id, and the namespace.
				if(pgModel.isEnabled())
				{
					normalTabScript = new StringBuffer(100);										
					normalTabScript.append("javascript:onClick=FCHandler.onTabChange(");
					normalTabScript.append("'").append(this.getFullyQualifiedId()).append("','tab");
					normalTabScript.append(this.getFullyQualifiedId());
					normalTabScript.append(".");
					normalTabScript.append(pgModel.getIDObject());
					normalTabScript.append("','");
					normalTabScript.append(p4Namespace);
					normalTabScript.append("')");
					objName.append(pgModel.getTitle());
				}
				else
				{
					objName.append(pgModel.getTitle());
				}
				// need to know the error status for each tab
				WebTab normalTab = new WebTab(objName, normalTabScript, WebTab.TYPE_INACTIVE);
				normalTab.setID(tabId);
				normalTab.setOnBlur(javascript.toString());											
				if(errStatus == 1)
				{
					normalTab.setErroredTab(true);
				}
				else if(errStatus == 2)
				{
					normalTab.setWarnedTab(true);
				}				
				webTabs.addElement(normalTab);
			}
		}
		return webTabs;
	}

	/**
	 * Generate a String representation
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		buf.append("TabControl: ");
		buf.append(getTitle());
		buf.append(" | ");
		buf.append(getModel());
		return buf.toString();
	}

	/**
	 * Get the CSS name for setting 'border' attribute to containers
	 */
	public String getBorderCSSClassID()
	{
		return CSS_TABBODY_CLASS_ID;
	}

	public int getBorderStyle()
	{
		return -1;
	}

	/**
	 * Add a 'direct' subcontrol hashed by the tabpage's id object
	 */
	public void addSubControl(VTComponent comp, Long tabPageIDObject)
	{
		// The list for a page is created when its first control arrives, so pages that never
		// receive a control have no entry in the map.
		ArrayList list = (ArrayList) mDirectSubControls.get(tabPageIDObject);
		if (list == null)
		{
			list = new ArrayList();
			mDirectSubControls.put(tabPageIDObject, list);
		}
		// addControlInOrder decides where the control goes within the page's list.
		addControlInOrder(list, comp);
	}

	public int getPageNumber()
	{
		return getModel().getNoOfPages();
	}

	public Object getIDObjectByIndex(int index)
	{
		return getModel().getIdObjectByIndex(index);
	}

	/**
	 * Ids that match no page are ignored; the same holds for setPageDisabledForSecurity.
	 */
	public void setPageHiddenForSecurity(Object id)
	{
		JDETabPageModel page = getModel().getPageByIdObject(id);
		if(page != null)
		{
			page.setHiddenForSecurity();
		}
	}

	public void setPageDisabledForSecurity(Object id)
	{
		JDETabPageModel page = getModel().getPageByIdObject(id);
		if(page != null)
		{
			page.setDisabledForSecurity(getFormOwner());
		}
	}

	/**
	 * Copies the pane's own enabled and visible state onto every page, overwriting whatever each
	 * page had before.
	 */
	public void initPageProperties()
	{
		for (int i=0; i<getModel().getNoOfPages(); i++)
		{
			JDETabPageModel pgModel = getModel().getPageByIndex(i);
			pgModel.setEnabled(this.isEnabled());
			pgModel.setVisible(this.isVisible());
		}
	}

	/**
	 * Renders the full HTML4 pane into a string and stores it as the event's HTML value.
	 */
	private void renderTabControlGUIChange(MafletRequest req, GUIChangeEvent gce)
	{
		StringWriter sw = new StringWriter();
		PrintWriter osw = new PrintWriter(sw);
		renderHTML4(req, ((OWVirtual)getFormOwner().getOwClient()).getLoginEnvironment(), osw);
		// Closing the writer flushes it, so the StringWriter holds the complete markup before it
		// is read.
		osw.close();
		gce.setHTMLValue(sw.toString());
	}

	private void renderTabHeaderGUIChange(GUIChangeEvent gce)
	{
		gce.setHTMLValue(getHTML4TabHeaders(((OWVirtual)getFormOwner().getOwClient()).getLoginEnvironment()).toString());
	}

	public void prepareGUIChangeEventDataForDTA(MafletRequest req, GUIChangeEvent gce)
	{
		gce.setControlType(getControlType());
		// The event type is captured before the superclass call, and the switch uses this captured
		// value.
		int eventType = gce.getEventType();
		super.prepareGUIChangeEventDataForDTA(req, gce);
		switch (eventType)
		{
		// If the enabled or disabled page is the selected one, the whole pane is re-rendered and
		// the event is sent as TAB_PAGE_INDEX; otherwise only the headers are re-rendered.
		case GUIChangeEvent.TAB_PAGE_ENABLE_DISABLE:
			Object rowObj = gce.getRowObject();
			int selIndex = getModel().getSelectedIndex();
			if (selIndex == -1)
			{
				selIndex = 0; // Default to first tab of multiple tab pages
			}
			JDETabPageModel activePageModel = (JDETabPageModel) getModel().getPageModelV().elementAt(selIndex);
			if (activePageModel.getIDObject().equals(rowObj) == true)
			{
				// Need to render the TabPage if the currently selected tab has this object id
				renderTabControlGUIChange(req, gce);
				gce.setEventType(GUIChangeEvent.TAB_PAGE_INDEX);
			}
			else
			{
				// Need to render just the TabHeader
				renderTabHeaderGUIChange(gce);
			}
			break;
		case GUIChangeEvent.TAB_PAGE_TITLE:
			renderTabHeaderGUIChange(gce);
			break;
		// The form's script buffer is cleared first, so the "OP" parameter carries only scripts
		// produced by this render. TAB_PAGE_INDEX_GUI_CHANGE is true on the request only while the
		// pane renders.
		case GUIChangeEvent.TAB_PAGE_INDEX:
            ((VTForm)getFormOwner()).clearJSComponentScriptBuffer();
			// flag the render as a tab page index GUI change
			req.setAttribute("TAB_PAGE_INDEX_GUI_CHANGE",new Boolean(true));
			//render tab control gui change
			renderTabControlGUIChange(req, gce);
			req.setAttribute("TAB_PAGE_INDEX_GUI_CHANGE",new Boolean(false));            
            //Prepare event arguments
            gce.setExtraParameter("OP",((VTForm)getFormOwner()).getJSComponentScriptBuffer().toString());
			break;
		// Control errors on the tab pane send nothing: the event becomes NOOP.
		case GUIChangeEvent.CTRL_ERROR:
			// nothing to send for this event
			gce.setEventType(GUIChangeEvent.NOOP);
			break;
		default:
			break;
		}
		return;
	}

	public String getControlType()
	{
		return "VTTabPane";
	}

    /**
     * Returns null unless the model reports a change in page error state; otherwise it returns a
     * TAB_PAGE_ERROR event that carries freshly built header markup.
     */
    public GUIChangeEvent createTabPageErrorEvent()
    {
            GUIChangeEvent gce = null;
            if (getModel().hasTabPageErrorChanged(getFormOwner()))
            {
                gce = new GUIChangeEvent(GUIChangeEvent.TAB_PAGE_ERROR, getFullyQualifiedId(), null, -2, -100);
                gce.setHTMLValue(getHTML4TabHeaders(((OWVirtual)getFormOwner().getOwClient()).getLoginEnvironment()).toString());
            }
            return gce;
    }

    /* (non-Javadoc)
     * @see com.brivoza.runtime.vtcomponent.VTContainer#componentGUIChanged(int, java.lang.Object, int, int)
     */
    public GUIChangeEvent componentGUIChanged(int eventType, Object rowObj, int row, int col)
    {
        // Adds nothing to the container's handling.
        return super.componentGUIChanged(eventType, rowObj, row, col);
    }

	/**
	 * Copy the non-empty page titles of the passed in control onto this control
	 */
	public void setJargonAndLanguageTextOnControl(IControl ctrl)
	{
		if( ctrl != null)
		{
			VTTabPane source = (VTTabPane) ctrl;
			Vector sources = getModel().getPageModelV();
			Vector targets = source.getModel().getPageModelV();
			for( int i=0; i< sources.size(); i++)
			{
				JDETabPageModel lModel = (JDETabPageModel) sources.elementAt(i);
				if( i < targets.size() )
				{
					JDETabPageModel rModel = (JDETabPageModel) targets.elementAt(i);
					String title = rModel.getTitle();
					if( title != null && title.length() !=  0)
					{
						lModel.setTitle(title);
					}
				}
			}
		}
	}
	/**
	 * Preview needs only the header height deduction, without the model and listener setup done by
	 * initRunTime.
	 */
	public void initForPreview()
	{
		adjustSize();
	}
	/**
	 * @see ITabPane#sysCallFunctionalInterface(Object, Object)
	 */
	public boolean sysCallFunctionalInterface(Object fiName, Object args)
	{
		// Tries the currently selected page first and then the previous selection. The first
		// subform found receives event code 1607, and the method returns true once one was
		// reached.
		boolean rt = false;
		
		int cur = getModel().getSelectedIndex();
		int old = getModel().getOldSelectionIndex();
		
		if(cur >= 0)
		{
			ISubForm subform = getTabPagePhysicalSubForm(cur, fiName);
			if(null != subform)
			{
				subform.doEvent(args, 1607, -1);
				rt = true;
			}
		}
		
		// check previous one to see if it have the targeted 'fiName';
		if(!rt && old >= 0)
		{
			ISubForm subform = getTabPagePhysicalSubForm(old, fiName);
			if(null != subform)
			{
				subform.doEvent(args, 1607, -1);
				rt = true;
			}
		}
		
		return rt;
	}
	
	/**
	 * Finds the first VTSubForm on the page at tabIndex whose id object equals name; returns null
	 * when the index has no id, the page has no controls, or nothing matches.
	 */
	protected ISubForm getTabPagePhysicalSubForm(int tabIndex, Object name)
	{
		ISubForm rt = null;
	
		Object idObject = getModel().getIdObjectByIndex(tabIndex);
		if(null != idObject)
		{	
			ArrayList list = (ArrayList) mDirectSubControls.get(idObject);
			if(null != list)
			{
				// find the subform on this page whose id object matches 'name'
				Iterator it = list.iterator();
				while(it.hasNext())
				{
					VTComponent cp = (VTComponent) it.next();
					
					if(cp instanceof VTSubForm && ((VTSubForm) cp).getIDObject().equals(name))
					{
						rt = (VTSubForm) cp;
						break;
					}
				}
			}
		}		
		return rt;
	}
    
    /**
     * Reduces the height of the bounds object in place by 35 on each call; initRunTime and
     * initForPreview both call it.
     */
    private void adjustSize() {
        super.getBounds().height -= HEADER_HEIGHT;
    }
	
	/**
	 * Writes a script that defines a per-pane function. The function builds arrays of the visible
	 * page ids, their enabled flags and their indexes, then calls
	 * FormKeyboardHandler.RegisterTabKBHandler with the visible selected index. The form runs the
	 * function later through registerDeferJavascript.
	 */
	private void registerKeyBoardListener(PrintWriter stream)
	{
		StringBuffer scriptAtr = new StringBuffer(286);
		StringBuffer enabledScriptAtr = new StringBuffer(286);
		Vector vPageIndex = getModel().getVisiblePages();
	
		scriptAtr.append("<b><script id=jdeTabRegisterScript").append(getFullyQualifiedId()).append(">\n");
		scriptAtr.append("function jdeTabRegisterFunction").append(getFullyQualifiedId()).append("(){\n");
	
		scriptAtr.append("var jdeTabPages").append(getFullyQualifiedId()).append(" = new Array(");
		enabledScriptAtr.append("var jdeEnabledTabPages").append(getFullyQualifiedId()).append(" = new Array(");
		
		for( int i=0; i<vPageIndex.size(); i++)
		{
			JDETabPageModel pageModel = (JDETabPageModel)(vPageIndex.elementAt(i));
			scriptAtr.append(pageModel.getIDObject());
			// For visible pages with ids 10 and 12, where only the first is enabled, the arrays
			// become "new Array(10, 12)" and "new Array(true,false)".
			if(pageModel.isEnabled())
			{
				enabledScriptAtr.append("true");	
			}
			else
			{
				enabledScriptAtr.append("false");
			}
			// A separator goes only between elements, so the last element has no trailing comma.
			if( i != vPageIndex.size() -1)
			{
				scriptAtr.append(", ");
				enabledScriptAtr.append(",");
			}					
		}
		scriptAtr.append(");\n");
		enabledScriptAtr.append(");\n");
		scriptAtr.append(enabledScriptAtr);
	
		scriptAtr.append("var jdeTabPageIndexes").append(getFullyQualifiedId()).append(" = new Array(");
		Vector vPageIndexIndex = getModel().getVisiblePageIndex();
		for( int i=0; i<vPageIndexIndex.size(); i++)
		{
			scriptAtr.append(((vPageIndexIndex.elementAt(i)).toString()));
			if( i != vPageIndexIndex.size() -1)
			{
				scriptAtr.append(", ");
			}
		}
		scriptAtr.append(");\n");
		// register with keyboard handler that I exist
		scriptAtr.append("FormKeyboardHandler.RegisterTabKBHandler(");
		scriptAtr.append("'").append(getFullyQualifiedId()).append("', jdeTabPages").append(getFullyQualifiedId()).append(",");
		scriptAtr.append(this.getModel().getVisibleSelectedIndex()).append(", jdeEnabledTabPages").append(getFullyQualifiedId()).append(", jdeTabPageIndexes").append(getFullyQualifiedId());
		scriptAtr.append(")");
		scriptAtr.append("}\n");
		scriptAtr.append("</script></b>");
		String scriptId = "jdeTabRegisterScript" + getFullyQualifiedId();
		// The script id and the function call are registered together, so the call runs after the
		// markup printed below.
		getFormOwner().registerDeferJavascript(scriptId, "jdeTabRegisterFunction" + getFullyQualifiedId() + "()");
	
		stream.println(scriptAtr);
	}
	
	private String getTabTooltip(Vector vehiclePageModelV, ResourceBundle bundle)
	{
		WebTabBody tabBody = new WebTabBody();
        
		StringBuffer tabTooltips = new StringBuffer();
	
		// A fresh WebTabBody supplies the override; a value of zero or less falls back to
		// MAX_TAB_COUNT_BEFORE_DROPDOWN.
		int tmpMaxTabsAllowed = tabBody.getMaximumTabsOverride();
	
		// if overriding not defined, then use the default # of tabs
		// allowed.
		if (tmpMaxTabsAllowed <= 0)
		{
			tmpMaxTabsAllowed = MAX_TAB_COUNT_BEFORE_DROPDOWN;
		}
	
		// show the range (capped at TAB_MAX_TOOLTIPS) when there are more
		// tabs than allowed, else just the overall tab string
		if (vehiclePageModelV.size() > tmpMaxTabsAllowed)
		{
			tabTooltips.append(Util.getBundleString(bundle, "JH_TABDROPDOWNTOOLTIPPREFIX", "Alt+(1-"));
			if (vehiclePageModelV.size() > TAB_MAX_TOOLTIPS)
			{
				tabTooltips.append(TAB_MAX_TOOLTIPS);
			}
			else
			{
				tabTooltips.append(vehiclePageModelV.size());
			}
			tabTooltips.append(Util.getBundleString(bundle, "JH_TABDROPDOWNTOOLTIPSUFFIX", ")"));
		}
		else
		{
			tabTooltips.append(Util.getBundleString(bundle, "JH_TABTOOLTIP", "Alt+"));
		}
		
		return tabTooltips.toString();
	}
    
    /**
     * A control counts as focusable if it is an editable type or a clickable label or bitmap, and
     * it is also enabled and visible.
     */
    private boolean isComponentFocusable(VTComponent control)
    {
        //make the first focusable element in the children of the tab as the focus
        //let us consider editable fields for now and clickable bitmaps, labels
        boolean isEditable = (control instanceof VTTextField || control instanceof VTCheckBox ||
                control instanceof VTRadioButton || control instanceof VTComboBox ||
                control instanceof VTCalendar || control instanceof VTFormGrid);
        boolean isClickable = ((control instanceof VTLabel && ((VTLabel)control).isClickable()) ||
                (control instanceof VTBitmap && ((VTBitmap)control).isClickable()));
        if((isEditable || isClickable) && control.isEnabled() && control.isVisible())
        {
            return true;
        }
        return false;
    }
    
    /**
     * Marks the first focusable descendant as focused and raises TAB_PAGE_FOCUS_FIRSTCHILD on it,
     * using row -2 and column -100; does nothing when none is found.
     */
    private void setFocusOnFirstChild()
    {
        VTComponent firstFocusableDescendent = getFirstFocusableDescendentForTabSwitch();
        if(firstFocusableDescendent != null)
        {
            //firing the changed focus event on the component
            firstFocusableDescendent.setFocused(true);
            firstFocusableDescendent.componentGUIChanged(GUIChangeEvent.TAB_PAGE_FOCUS_FIRSTCHILD, null,-2,-100);
        }
    }
/**
 * Returns the first focusable descendent or returns the tabpane if it is focusable.
 * If neither exists then returns null.
 */
protected VTComponent getFirstFocusableDescendentForTabSwitch() {
	VTComponent firstfocusable = super.getFirstFocusableDescendentForTabSwitch();
	if (firstfocusable == null) {
		if (this.isFocusableInTabSwitch()) {
			firstfocusable = this;
		}
	}
	return firstfocusable;
}

/**
 * Returns only the selected page's controls (index -1 means page 0); the result is null when that
 * index has no id object or no controls were added for it.
 */
protected Collection getChildControlsForRendering() {
	int selIndex = getModel().getSelectedIndex();
	if (selIndex == -1) {
		selIndex = 0; // Default to first tab of multiple tab pages
	}
	Object objId = this.getModel().getIdObjectByIndex(selIndex);
	if (objId != null) {
		return (Collection) mDirectSubControls.get(objId);
	} else {
		return null;
	}
}

/**
 * The pane itself is focusable after a tab switch only when it is both enabled and visible.
 */
public boolean isFocusableInTabSwitch() {
	return isEnabled() && isVisible();
}

private MafletResourceUrlBuilder getResourceUrlBuilder() {
		return getFormOwner().getOwClient().getResourceUrlBuilder();
}

/**
 * Returns a set of ids of the direct subform children of this element.
 */
private HashSet getDirectSubFormIdSet() {
	// Built on the first call from every page, hidden pages included, collecting the fully
	// qualified ids of VTSubForm children.
	if(mDirectSubFormIdSet == null) {
		mDirectSubFormIdSet = new HashSet();
		
		Vector vTabPages = this.mModel.getPageModelV();
		
		int numPages = vTabPages.size();
		
		for(int i = 0; i < numPages; i++) {
			JDETabPageModel pageModel = (JDETabPageModel)vTabPages.elementAt(i);
			ArrayList at = (ArrayList) this.mDirectSubControls.get(pageModel.getIDObject());
			if(at != null) {
				Iterator itControls = at.iterator();
				while(itControls.hasNext()) {
					VTComponent vtComponent = (VTComponent)itControls.next();
					if(vtComponent instanceof VTSubForm) {
						mDirectSubFormIdSet.add(vtComponent.getFullyQualifiedId());
					}
				}		
			}
		}
	}
	
	return mDirectSubFormIdSet;
}

/**
 * Returns the id level of its element subforms: the number of "_" in the
 * fully qualified id of this tab pane plus one, since the elements in the
 * tab pane are one level below it.
 */
private int getIdLevel() {
	int idLevel = 0;
	int index = 0;
	String fullyQualifiedId = this.getFullyQualifiedId();
	
	// Counts every underscore; for example, "0_3_7" has two, so the method returns 3.
	while((index = fullyQualifiedId.indexOf("_", index)) != -1) {
		idLevel++;
		index = index + 1;
	}
	
	return idLevel+1;
}
}
