package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IBIControl;
import com.brivoza.runtime.model.JDEBIControlModel;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * The VTBIControl is the deprecated embedded BI control.
 * It renders only a disabled placeholder and logs a deprecation warning.
 */
public class VTBIControl extends VTComponent implements IBIControl {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTBIControl.class.getName());

	protected JDEBIControlModel mModel = null;

	public static final String TAB_PAGE_INDEX_GUI_CHANGE = "TAB_PAGE_INDEX_GUI_CHANGE";


	/**
	 * Creates a BI control object.
	 *
	 */	
	public VTBIControl() {
	}

	/**
	 * Creates a BI control object.
	 *
	 */	
	public VTBIControl(JDEBIControlModel model) {
		mModel = model;
	}

	/**
	 * Creates a BI control object.
	 *
	 */	
	public VTBIControl(ControlSpec controlSpec) {
		super(controlSpec);
		mModel = new JDEBIControlModel(controlSpec);
	}


	/** Sets the Model for this Control
     * @param model The JDEBIControlModel instance holding the data model for this BI component
     *
     */
	public void setModel(JDEBIControlModel model){
		mModel = model;
	}

	/** Returns the Model for this Control.
     * @return The JDEBIControlModel instance holding the data model for this BI component
     *
     */
	public JDEBIControlModel getModel(){
		return mModel;
	}

	/**
	 * Setter
	 */
	public void setIDObject(Object id){
		// The no-arg constructor leaves mModel null. setModel must be called before these
		// delegating accessors, initRunTime or the sys functions.
		mModel.setIdObject(id);
	}

	/**
	 * Getter
	 */
	public Object getIDObject(){
		return mModel.getIdObject();
	}

	/**
	 * Setter
	 */
	public void setControlOption(int controlOption){
		mModel.setControlOption(controlOption);
	}

	/**
	 * Getter
	 */
	public int getControlOption(){
		return mModel.getControlOption();
	}


	/**
	 * Implements a method to process events sent by virtual subscribers.
	 *
	 * @param  e  The event set for the control.
	 */
	public boolean processVirtualEvent(VTEvent e){
		// No event is acted on, and every event reports success.
		return true;
	}

	//
	// Runtime initializations.
	//
	public void initRunTime() {
		// Needs the form owner to be set before runtime initialization.
		mModel.setMContainingApp(getFormOwner().getAppObjKey());
	}

	//
	// Render HTML4
	//
	public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out) 
    {
		StringBuffer outStrBuf = generateHTML(request);

		out.println(outStrBuf.toString());

		// Must be called to complete the rendering of the Virtual Control,
		// which includes popup-registration. Do not remove.
		renderCreateCompositeNode();
	}

	//
	// Render HTML3
	//
	public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
    {
		StringBuffer outStrBuf = generateHTML(request);

		out.println(outStrBuf.toString());
		
		// Must be called to complete the rendering of the Virtual Control,
		// which includes popup-registration. Do not remove.
		renderCreateCompositeNode();
	}

	/**
	 *  The main worker method - for HTML4/3
	 */
	private StringBuffer generateHTML(MafletRequest request) {
		// Logged on every render, even for an invisible control, because it comes before the
		// visibility check.
		sE1Logger.warn(JdeLogComponent.BI, "The FDA embedded BI control is deprecated. Please contact your system administrator to delete this control:" + getFormOwner().getAppObjKey().getAppFormOID(), null, null) ;
		
		StringBuffer outStrBuf = new StringBuffer(4606);
		
		if (!isVisible()) {
			// An invisible control yields an empty buffer. The render methods still println it, so
			// only a line break is written.
			return outStrBuf;
		}

		// The disabled placeholder takes the control's bounds, so the form layout keeps its space.
		outStrBuf.append("<div class=buttondis style='width:");
				outStrBuf.append(getBounds().getWidth());
				outStrBuf.append("px;height:");
				outStrBuf.append(getBounds().getHeight());
				outStrBuf.append("px'>");
				outStrBuf.append("&nbsp;");
				outStrBuf.append("</div> ");
		
		return outStrBuf;
	}


	/**
	 * XML rendering is not supported; does nothing.
	 *
	 * @param  env The OneWorld environment object.
	 */
	public void renderXML(LoginEnvironment env, PrintWriter out)
    {
	}

	public String getHTMLName() {
		return getFullyQualifiedId().toString();
	}
	
	/**
	 * Return the control-type
	 */
	public String getControlType() {
		return "VTBIControl";
	}

	public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent evt) {
		evt.setControlType(getControlType());
		super.prepareGUIChangeEventDataForDTA(request, evt);
	}


	//
	// Methods for sys-functions
	//

	/**
	 * Set the Path of the Alias.
     * @param path The Path to the BI Alias
	 *
	 */
	public void sysSetPath(String path)
    {
		mModel.setPath(this,path);
		// Each sys function clears the model's previous request history after the change, so the
		// portlet is repainted on the next render.
		mModel.removePreviousRequestHistory();
	}

	/**
	 * Add a Filter. Can be called multiple times to set multiple filters.
     * @param name The filter name
     * @param property The filtered property
     * @param condition  The filter condition
     *
     */
	public void sysAddFilter(String name, String property, String condition){
		mModel.addFilter(this, name, property, condition);
		mModel.removePreviousRequestHistory();
	}

	/**
	 * Remove existing Filters. 
	 */
    public void sysRemoveFilters(){
		mModel.removeFilters(this);
		mModel.removePreviousRequestHistory();
	}



	/**
	 * Set the Displayed Title of the Portlet. 
	 *
	 */
	public void sysSetDisplayedTitle(String displayedTitle){
		mModel.setDisplayedTitle(this,displayedTitle);
		mModel.removePreviousRequestHistory();
	}

	/**
	 * Refresh the Portlet. 
	 * This is currently equivalent to calling GUIChange 
	 *
	 */
	public void sysDraw(){
		// Raises a GUI change for this component, then clears history like the other sys
		// functions.
		componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
		mModel.removePreviousRequestHistory();
	}

	/**
	 * Set Visible
	 */
	public void setVisible(boolean visible) {
		// The superclass state is updated first, then history is cleared so the control repaints
		// with the new visibility.
		super.setVisible(visible);

		// Make sure we repaint the portlet when returning to life
		mModel.removePreviousRequestHistory();
	}

	/**
	 * Set Enabled
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Make sure we repaint the portlet when returning from the dead
		mModel.removePreviousRequestHistory();
	}

	
	/**
	 * Determine if BI server is supported based on the Container type.
	 */
	@SuppressWarnings("deprecation")
	private boolean isSupported(MafletRequest request){
		// Not supported in WSRP or JPDK containers
		boolean isWSRPContainer = request.getSession().getAttribute("isWSRP") != null;
		// Any value for the "isWSRP" session attribute counts as a WSRP container, since only its
		// presence is tested.
		boolean isJPDKContainer = request.getSession().getContainerId().equals(ContainerId.Jpdk);
		
		return !isWSRPContainer && !isJPDKContainer;
	}
}
