package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.ChartEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IChart;
import com.brivoza.runtime.model.JDEChartModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Chart control component of the JDE runtime.
 */
public class VTChart extends VTComponent implements IChart
{
	private JDEChartModel mModel = null;

  // ------------------ Constructor(s) -------------------------------------------------//
	public VTChart(final ControlSpec pSpec) 
	{
		super(pSpec);
		mModel = new JDEChartModel(pSpec);
	} // end constructor

  /**
   * @param model the object containing the data and structure of the chart
   */
	public void setModel(JDEChartModel model)
	{
		this.mModel = model;
	}

  /**
   * setDDInfo
   * @param pInfo an instance of the object [specific or general] that contains the data dictionary information
   */
	public void setDDInfo(DDInfo pInfo)
	{
		// nothing
	} // end setDDInfo

  /**
   * getDDInfo
   * @return always null
   */
	public DDInfo getDDInfo()
	{
		return null;
	} // end getDDInfo

  /**
   * setIDObject
   * @param pObject an ID object
   */
	public void setIDObject(final Object pObject)
	{
		mModel.setIdObject(pObject);
	} // end setIDObject

  /**
   * getIDObject
   * @return an ID object
   */
	public Object getIDObject()
	{
		return mModel.getIdObject();
	} // end getIDObject

	// 
	// IChart implementation ---------------------------------------------------------------------------------------------
	//
    
    /**
     * Sets the containing application on the model and, unless the form is low
     * interactivity, registers this chart as its change listener
     */
    public void initRunTime()
    {
		// Forms with low interactivity never register this chart as the model's change listener.
		mModel.setMContainingApp(this.getFormOwner().getAppObjKey());
		if (!getFormOwner().isLowInteractivity())
		{
			mModel.setComponentChangeListener(this);
		}
    }

	/**
	 * renderChart
	 */
    
	public void renderChart()
	{
		// A chart hidden by security never raises GUI change 525. That event is what makes
		// prepareGUIChangeEventDataForDTA render HTML.
		if(isHiddenForSecurity())
			return;
			
	  mModel.updateGUI(GUIChangeEvent.CHART_DISPLAY, null, -2, -100);
	}
	
	//Chart render data definition
	public void setData(String data)
	{
    	mModel.setData(data);
	}
	public void setGraphXML(String graphXml)
	{
		mModel.setGraphXML(graphXml);
	}
	public void setGraphTemplate(String template)
	{
		mModel.setGraphTemplate(template);
	}
	
	//Chart render option definition
    public void setTitle(String title) 
    {
        mModel.setTitle(title);
    }
    public void setTitleVisible(boolean visible)
    {
    	mModel.setTitleVisible(visible);
    }
    public void setFootnote(String footnote) 
    {
    	mModel.setFootnote(footnote);
    }
    public void setFootnoteVisible(boolean visible)
    {
    	mModel.setFootnoteVisible(visible);
    }
    public void setLegendOrientation(int orientation)
    {
    	mModel.setLegendOrientation(orientation);
    }
    public void setLegendPosition(int position)
    {
    	mModel.setLegendPosition(position);
    }
    public void setLegendVisible(boolean visible)
    {
    	mModel.setLegendVisible(visible);
    }

    /**
     * Resets all properties of the chart
     */
    public void resetProperties()
    {
    	mModel.resetProperties();
    }

    public void turnOffChartClickedEvent()
    {
    	mModel.turnOffChartClickedEvent();
    }
    public void turnOnChartClickedEvent()
    {
    	mModel.turnOnChartClickedEvent();
    }

	/**
	 * processVirtualEvent
	 * @return a boolean value
	 */    
	public boolean processVirtualEvent(final VTEvent pEvent)
	{   
		switch (pEvent.getOperation())
		{
			// For example a value of "3.2" sets row 3 and column 2. A value without a dot, or with
			// non-numeric parts, throws before any index is set.
			case 980:
				// value is "row.column"
				String v = pEvent.getValue();
				int dotidx = v.indexOf(".");
				String sRow = v.substring(0,dotidx);
				String sCol = v.substring(dotidx + 1);
				mModel.setRowIndex(Integer.parseInt(sRow));
				mModel.setColIndex(Integer.parseInt(sCol));
				// The indices are stored before event 1627 fires, so its handlers can read them
				// through getRowIndex and getColIndex.
				this.getFormOwner().doEvent(this.getIDObject(), 1627, -2);
				break;
			default:
			    break;
		}
		
		return true;
	}
	
	/**
	 * toString method: creates a String representation of the object
	 * @return the String representation
	 */
	public String toString()
	{
		StringBuffer buff = new StringBuffer("Chart: ");

		buff.append(String.valueOf(mModel));

		return buff.toString();
	} // end toString


	/**
	 * HTML 3.2 output is the same as HTML 4.
	 */
	public void renderHTML32(MafletRequest request, final LoginEnvironment loginEnv, PrintWriter out)
	{
		renderHTML4(request, loginEnv, out);
	} 
 
	public void renderXML(final LoginEnvironment loginEnv, PrintWriter out)
	{
	}

	public void renderHTML4(MafletRequest request, final LoginEnvironment loginEnv, PrintWriter out)
	{
		if(isHiddenForSecurity())
			return;

		// A chart disabled by security is still drawn but cannot be clicked.
		if(isDisabledForSecurity())
		{
			mModel.setNotClickableBySecurity();
		}
		
		// Platforms 3 and 4 get no wrapper div. Elsewhere the div id is "chartDiv" followed by the
		// fully qualified id.
		if(loginEnv.getFormFactor().getPlatform() != 4 &&
				loginEnv.getFormFactor().getPlatform() != 3){
			out.print("<div id=chartDiv");
			out.print(getFullyQualifiedId());
			out.print(">");
		}
		StringBuffer htmlString = new StringBuffer();
		
		ChartEngine chartEngine = ChartEngine.getChartEngine();
        chartEngine.renderChartControlChart(	request,
												htmlString,
												getBounds(),
												getFullyQualifiedId(),
												this.mFormOwner.getAppObjKey().getAppFormOID(),
												(OWVirtual)this.mFormOwner.getOwClient(),
												mModel);
		out.println(htmlString.toString());
	
		if(loginEnv.getFormFactor().getPlatform() != 4 &&
				loginEnv.getFormFactor().getPlatform() != 3){
			out.println("</div>");
		}
		
		this.renderCreateCompositeNode();
	}
	
	public int getRowIndex() {
		return mModel.getRowIndex();
	}
	
	public int getColIndex() {
		return mModel.getColIndex();
	}

    /**
     * Valid implementation of the control-type convention for infrastructure
     * components
     */
    public String getControlType() 
    { 
        return "VTChart"; //NLS exempt 
    }
    
    	
	/**
	 * @see com.brivoza.runtime.vtcomponent.VTComponent#prepareGUIChangeEventDataForDTA(MafletRequest, GUIChangeEvent)
	 */
	public void prepareGUIChangeEventDataForDTA(MafletRequest request, final GUIChangeEvent pEvent)
	{
		// First do the standard preparation
		pEvent.setControlType(getControlType());
		pEvent.getEventType();

		super.prepareGUIChangeEventDataForDTA(request, pEvent);
		
		
		// If the GUI change event renders the chart, then prepare HTML value for DTA proxy
		if (pEvent.getEventType() == GUIChangeEvent.CHART_DISPLAY)
		{
		    final StringWriter stringWriter = new StringWriter();
		    final PrintWriter printWriter = new PrintWriter(stringWriter);
		    
		    LoginEnvironment loginEnv = 
				((OWVirtual)mFormOwner.getOwClient()).getLoginEnvironment();
		    // This also runs renderCreateCompositeNode, as a normal render does.
		    renderHTML4(request, loginEnv, printWriter);
		    printWriter.close();
		    pEvent.setHTMLValue(stringWriter.toString());
		}
	}
}
