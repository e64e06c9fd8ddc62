/*
 * Holds one chart control's state, keyed by an id object: its data and graph XML, graph template,
 * title and footnote with visibility flags, legend orientation and position, and whether chart
 * clicks are enabled. Clickability has two layers: turnOn and turnOff set one flag, while a
 * separate security flag, once set, forces isChartClickable to false and blocks turning clicks on.
 * GUI changes pass out through updateGUI to a single registered listener. All instance state
 * except that transient listener is serialized.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.io.Serializable;

public class JDEChartModel implements Serializable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEChartModel.class);

    private Object mIdObject = null;
    /**
     * Transient, so it is null after deserialization, and updateGUI calls are silently dropped
     * until setComponentChangeListener is called again.
     */
    private transient ComponentChangeListener mComponentChangeListener = null;
    private AppObjKey mContainingApp = null;
    
    // Chart data XML
    private String mDataXml;
    
    // Chart graph XML
    private String mGraphXml;
    
    // Chart graph template
    private String mGraphTemplate;
    
    // Chart title
    private String mTitle;
    
    // Chart title visibility
    private boolean mIsTitleVisible = true;

    // Chart footnote
    private String mFootnote;
    
    // Chart footnote visibility
    private boolean mIsFootnoteVisible = true;
    
    // Chart legend orientation
    private int mLegendOrientation = -1;
    
    // Chart legend position
    private int mLegendPosition = -1;
    
    // Chart legend visibility
    private boolean mIsLegendVisible = true;
    
    // Chart is clickable
    private boolean mIsClickable = false;
    
    // If this chart is on the subform, remember the row and col indexes
    private int mRowIndex = -1;
    /**
     * Both indexes stay -1 until their setters are called, so -1 means no position has been
     * recorded.
     */
    private int mColIndex = -1;
    
    // Is chart not clickable due to security settings, if so, isChartClickable returns false
    private boolean mIsNotClickableBySecurity = false;
    
    /**
     * Constructor with idObject used for the object.
     * 
     * @param idObject the ID object
     */
    public JDEChartModel(Object idObject)
    {
        mIdObject = idObject;
    }
    
    /**
     * Converts the spec's idObject with Util.int2long and boxes it as a Long. No other spec field
     * is read, so every chart setting starts at its field default.
     */
    public JDEChartModel(ControlSpec spec) {
       this(new Long(Util.int2long(spec.idObject)));
    }
    
    public Object getIdObject()
    {
        return mIdObject;
    }
    
    public void setIdObject(Object idObject)
    {
        mIdObject = idObject;
    }
    
    public String getData() {
        return mDataXml;
    }
    
    public void setData(String dataXml) {
        this.mDataXml = dataXml;
    }
    
    public String getGraphXML() {
        return mGraphXml;
    }
    
    public void setGraphXML(String graphXml) {
        this.mGraphXml = graphXml;
    }
    
    public String getGraphTemplate() {
        return mGraphTemplate;
    }
    
    public void setGraphTemplate(String graphTemplate) {
        this.mGraphTemplate = graphTemplate;
    }
    
    public String getTitle() {
        return mTitle;
    }
    
    public void setTitle(String title) {
        this.mTitle = title;
    }
    
    public boolean isTitleVisible() {
        return mIsTitleVisible;
    }
    
    public void setTitleVisible(boolean titleVisible) {
        this.mIsTitleVisible = titleVisible;
    }
    
    public String getFootnote() {
        return mFootnote;
    }
    
    public void setFootnote(String footnote) {
        this.mFootnote = footnote;
    }
    
    public boolean isFootnoteVisible() {
        return mIsFootnoteVisible;
    }
    
    public void setFootnoteVisible(boolean footnoteVisible) {
        this.mIsFootnoteVisible = footnoteVisible;
    }
    
    public int getLegendOrientation() {
        return mLegendOrientation;
    }
    
    public void setLegendOrientation(int legendOrientation) {
        this.mLegendOrientation = legendOrientation;
    }
    
    public int getLegendPosition() {
        return mLegendPosition;
    }
    
    public void setLegendPosition(int legendPosition) {
        this.mLegendPosition = legendPosition;
    }
    
    public boolean isLegendVisible() {
        return mIsLegendVisible;
    }
    
    public void setLegendVisible(boolean legendVisible) {
        this.mIsLegendVisible = legendVisible;
    }
    
    /**
     * Returns title, footnote, legend and click settings to their field defaults. Data XML, graph
     * XML, template, id, containing app and the row and column indexes are kept. The security flag
     * is also kept, so a chart blocked by security stays blocked.
     */
    public void resetProperties() {
        mTitle = null;
        mIsTitleVisible = true;
        mFootnote = null;
        mIsFootnoteVisible = true;
        mLegendOrientation = -1;
        mLegendPosition = -1;
        mIsLegendVisible = true;
        mIsClickable = false;
    }
    
    /**
     * Example: if turnOnChartClickedEvent sets the flag and setNotClickableBySecurity is called
     * later, this returns false even though mIsClickable is still true.
     */
    public boolean isChartClickable() {
        // If chart is not clickable by security, return false
        if (mIsNotClickableBySecurity) {
            return false;
        }
        else {
            return mIsClickable;   
        }
    }
    
    /**
     * One-way: no member clears this flag, and resetProperties leaves it set.
     */
    public void setNotClickableBySecurity() {
        mIsNotClickableBySecurity = true;
    }
    
    public void turnOffChartClickedEvent() {
        mIsClickable = false;
    }
    
    /**
     * Once security has blocked clicks this does nothing, so mIsClickable stays false unless it
     * was set before the block.
     */
    public void turnOnChartClickedEvent() {
        // Only turn chart clickable if chart is not disabled (not clickable by security)
        if (!mIsNotClickableBySecurity) {
            mIsClickable = true;
        }
    }
       
    /**
     * Sets the listener, ignoring null.
     */
    public void setComponentChangeListener(
            ComponentChangeListener componentChangeListener )
    {
        // A null argument keeps the current listener, so this setter cannot unregister one.
        if (componentChangeListener != null)
        {
            this.mComponentChangeListener = componentChangeListener;
        }
    }
    
    /**
     * Forwards all four arguments unchanged; with no listener registered nothing happens.
     */
    public void updateGUI(int context, Object param, int rowNbr, int colNbr)
    {
        componentGUIChanged( context, param, rowNbr, colNbr);
    }
    
    
    /**
     * Whenever any of the GUI properties of the field are changed, this method
     * signals any listeners so they can decide what to do regarding the change
     */
    private void componentGUIChanged( int context, Object param, int rowNbr, int colNbr )
    {
        if (null != mComponentChangeListener)
        {
            mComponentChangeListener.componentGUIChanged( context, param, rowNbr, colNbr );
        }
    }
    
    /**
     * Lists the id and every content and display field, printing null strings as "null". The row
     * and column indexes, the security flag and the containing app are left out.
     */
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer(1000);
        stringBuffer.append( "ID= " );
        stringBuffer.append(String.valueOf(mIdObject));
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Data XML= " );
        stringBuffer.append(mDataXml);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Graph XML= " );
        stringBuffer.append(mGraphXml);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Graph Template= " );
        stringBuffer.append(mGraphTemplate);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Title= " );
        stringBuffer.append(mTitle);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Is Title Visible= " );
        stringBuffer.append(mIsTitleVisible);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Footnode= " );
        stringBuffer.append(mFootnote);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Is Footnote Visible= " );
        stringBuffer.append(mIsFootnoteVisible);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Legend Orientation= " );
        stringBuffer.append(mLegendOrientation);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Legend Position= " );
        stringBuffer.append(mLegendPosition);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Is Legend Visible= " );
        stringBuffer.append(mIsLegendVisible);
        stringBuffer.append(" | ");
        
        stringBuffer.append( "Is Clickable= " );
        stringBuffer.append(mIsClickable);
        
        return stringBuffer.toString();        
    }
    
    public AppObjKey getMContainingApp() {
        return mContainingApp;
    }
    
    public void setMContainingApp(AppObjKey containingApp) {
        mContainingApp = containingApp;
    }
    
    public void setColIndex(int colIndex) {
        mColIndex = colIndex;
    }
    
    public void setRowIndex(int rowIndex) {
        mRowIndex = rowIndex;
    }
    
    public int getColIndex() {
        return mColIndex;
    }
    
    public int getRowIndex() {
        return mRowIndex;
    } 
}
