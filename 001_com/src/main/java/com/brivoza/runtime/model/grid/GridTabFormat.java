package com.brivoza.runtime.model.grid;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.HTMLFilter;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Node;

/**
 * The GridTabFormat Class saves the format information for grid,
 * format information includes sort information, column orders,
 * column frozen state, column Header fonts, column fonts and column widths.
 */

public class GridTabFormat implements Cloneable
{
  /**
   * Shared by all instances; clone() uses it to log a failure before returning null.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(GridTabFormat.class);
  
  public static final String GRIDCOLUMN             = "gridColumn";
  public static final String GRIDCHART              = "gridChart";
  public static final String GRIDOVERRIDE           = "GridOverride";
  public static final String FORMAT_TYPE            = "formatType";                      

  // Format info
  public static final String SEQ_NUMBER             = "seqNumber";
  public static final String NUM_COLS               = "numCols";

  public static final String RET_COL                = "retCol";

  public static final String FREEZE_COL             = "freezeCol";
  public static final String FREEZE_ROW             = "freezeRow";
  public static final String ZOOM_FACTOR            = "zoomFactor";

  public static final String FORMAT_NAME            = "formatName";
  public static final String IS_PIXEL               = "isPixel";
  public static final int    FORMATTYPE_NORMAL      = 0;
  // Column info
  public static final String HEIGHT                 = "height";
  public static final String WIDTH                  = "width";
  public static final String WEIGHT                 = "weight";
  public static final String CHARSET                = "charset";
  public static final String FACENAME               = "faceName";
  public static final String ITALIC                 = "italic";
  public static final String UNDERLINE              = "underline";
  public static final String STIKEOUT               = "strikeout";

  /**
   * The chart node set for this format.
   */
  private Node mGridChartNode = null;
  private ArrayList mFormatColumnInfos;
  private int mSequenceNumber;
  /**
   * The return, freeze-column and freeze-row indexes all start at -1 until a setter assigns them.
   */
  private int mReturnColIndex = -1;
  private int mFreezeColIndex = -1;
  private int mFreezeRowIndex = -1;
  /**
   * Starts at 100 until setZoomFactor is called.
   */
  private short mZoomFactor = 100;
  private String mTabName;
  private short mFormatType = FORMATTYPE_NORMAL;
  private boolean mIsWidthInPixel;
  private boolean mFormatVerified;
  private boolean mIsNewFormat;
  private boolean mHasChanged;
  private boolean mIsDynamic;
  /**
   * Keyed by model column index. A later column with the same model index replaces the earlier
   * entry here, while the list keeps both.
   */
  private Hashtable mFormatColModelColMap = null;
 
  /**
   * Transient, so it is left out of Java serialization.
   */
  private transient String mSortSequenceString;
 
 public GridTabFormat()
  {
    mFormatColumnInfos = new ArrayList();
    mFormatColModelColMap = new Hashtable();
  }

  public FormatColumnInfo getFormatColumnInfo(int formatColumnInfoIndex)
  {
    return (FormatColumnInfo) mFormatColumnInfos.get(formatColumnInfoIndex);
  }
  
  /**
   * Keeps the list and the model-index map in step. Both must hold the same object for the lookups
   * to agree.
   */
  public void addFormatColumnInfo(FormatColumnInfo formatColumnInfo)
  {    
    int modelCol = formatColumnInfo.getModelColIndex();
    mFormatColModelColMap.put(new Integer(modelCol), formatColumnInfo);
    mFormatColumnInfos.add(formatColumnInfo);
  }

  /**
   * Gets the formatColumnInfo that corresponds with the model column index.
   */
  public FormatColumnInfo getFormatColumnUsingModelCol(int modelColIndex)
  {
     return (FormatColumnInfo) mFormatColModelColMap.get(new Integer(modelColIndex));
  }

  /**
   * Reads the column before removing it, because the model index is needed to drop the map entry.
   * An index outside the list throws before either collection changes.
   */
  public void removeFormatColumnInfo(int formatColumnInfoIndex)
  {
    FormatColumnInfo columnInfo = (FormatColumnInfo)mFormatColumnInfos.get(formatColumnInfoIndex); 
    mFormatColModelColMap.remove(new Integer(columnInfo.getModelColIndex()));
    mFormatColumnInfos.remove(formatColumnInfoIndex);
  }

  /**
   * Override of the clone method.
   * 
   * @return Object A clone of the GridTabFormat object
   * 
   */
  public Object clone()
  {
    GridTabFormat tabFormat = null;
    try
    {
      // super.clone copies fields one level deep, so the column list is rebuilt below with cloned
      // entries.
      tabFormat = (GridTabFormat)super.clone();
    }
    
    catch ( CloneNotSupportedException e )
    {
      // Logs the failure and returns null rather than throwing, so callers must check for null.
      sE1Logger.warn(JdeLogComponent.RUNTIME, "GridTabFormat.clone(): clone() failed", null, null, e);
      return null;
    }
    
    // making a deep copy of FormatColumnInfo array 
    ArrayList temp = new ArrayList();    
    for(int i=0; i<tabFormat.mFormatColumnInfos.size(); i++)
      temp.add(((FormatColumnInfo)tabFormat.mFormatColumnInfos.get(i)).clone());
    
    tabFormat.mFormatColumnInfos = temp;
    tabFormat.mFormatColModelColMap = new Hashtable();
    for(int i=0; i<temp.size(); i++)
    {
      FormatColumnInfo columnInfo = (FormatColumnInfo)temp.get(i);
      tabFormat.mFormatColModelColMap.put(new Integer(columnInfo.getModelColIndex()), columnInfo);
    }
    return tabFormat;
  }
  
  
  public FormatColumnInfo getFormatColInfoFromModelIndex(int index)
  {
    FormatColumnInfo formatColumnInfo=null; 
    for (int i = 0; i < mFormatColumnInfos.size(); i++)
    { 
      formatColumnInfo= (FormatColumnInfo)mFormatColumnInfos.get(i);
      if (index == formatColumnInfo.getModelColIndex())
        return formatColumnInfo;    
    }
    
    return null;    
  }
  
  /*
  * Gets the FormatColumnInfo object based on the input parameter GridColIndex
  */
  public FormatColumnInfo getFormatColInfoFromGridIndex(int gridIndex)
  {
    FormatColumnInfo formatColumnInfo=null; 
    for (int i = 0; i < mFormatColumnInfos.size(); i++)
    { 
      formatColumnInfo= (FormatColumnInfo)mFormatColumnInfos.get(i);
      if (gridIndex == formatColumnInfo.getGridColIndex())
        return formatColumnInfo;    
    }
    
    return null;    
  }
  
  /**
   * Sets the ReturnColIndex
   */
  public void setReturnColIndex( int returnColIndex) {mReturnColIndex = returnColIndex;}
  
  public int getReturnColIndex() { return mReturnColIndex; }

  /**
   * Sets the Freeze RowIndex
   */
  public void setFreezeRowIndex( int freezeRowIndex) { mFreezeRowIndex = freezeRowIndex; }
 
  public int getFreezeRowIndex() { return mFreezeRowIndex; }
  
  /**
   * Sets the mIsDynamic param
   */
  public void setDynamic( boolean dynamic) { mIsDynamic = dynamic; }
  
  public boolean isDynamic() { return mIsDynamic; }
  
  /**
   * Sets the FreezeColIndex.
   */
  public void setFreezeColIndex( int freezeColIndex) {mFreezeColIndex = freezeColIndex;}
  
  public int getFreezeColIndex() { return mFreezeColIndex; }
  
  /**
   * Sets the changed flag. 
   */
  public void setChanged(boolean flag) {
    mHasChanged = flag;
    // Every call clears the dynamic flag, including setChanged(false) from resetUpdateFlags.
    setDynamic(false);
  }

  /**
   * Determines if the format has changed.
   */
  public boolean hasChanged() { return mHasChanged; }
  
  /**
   * Sets the newFormat flag. 
   */
  public void setNewFormat(boolean flag) {mIsNewFormat = flag;}

  /**
   * Determines if the format is new.
   */
  public boolean isNewFormat() { return mIsNewFormat; }
  /**
   * Determines if the format widths are in pixels.
   */
  public boolean isWidthInPixel() { return mIsWidthInPixel; }

  /**
   * Set format widths are in pixels.
   */
  public void setWidthInPixel() { mIsWidthInPixel=true; }

  /**
   * Gets the sequence number for the format.
   */
  public int getSequenceNumber() { return mSequenceNumber; }

  /**
   * Sets the sequence number for the format.
   */
  public void setSequenceNumber(int seqNumber) { mSequenceNumber=seqNumber; }

  /**
   * Gets the name of the format.
   */
  public String getTabName() { return mTabName; }

  public String getEncodedTabName()
  {
     String encName=mTabName;

     // A null or empty name is returned as it is.
     if (encName!=null && encName.length()>0)
     {

        // The name is HTML-encoded only when HTMLFilter.processInput does not return -1. Otherwise
        // the raw name is returned.
        if (HTMLFilter.processInput(encName)!=-1)
           encName = HTMLEncoder.encode(encName);

     }

     return encName;

  }  
  /**
   * Sets the name of the format.
   */
  public void setTabName(String tabName)  { mTabName = tabName; }

  /**
   * Determines if the format has passed verification.
   */
  public boolean isFormatVerified() { return mFormatVerified; }

  /**
   * Sets the format has passed verification.
   */
  public void setFormatVerified() { mFormatVerified=true; }

  /**
   * Sets the format type.
   */
  public void setFormatType(short formatType) { mFormatType = formatType; }

  /**
   * Gets the format type.
   */
  public short getFormatType() { return mFormatType; }

  /**
   * Sets the zoom factor.
   */
  public void setZoomFactor(short zoomFactor) { mZoomFactor = zoomFactor; }
  /**
   * Gets the zoom factor.
   */
  public short getZoomFactor() { return mZoomFactor; }

  /**
   * Gets the number of columns in this format.
   */
  public int getColumnCount() { return mFormatColumnInfos.size(); }

  /**
   * Return a string that contains database name, position and sort order for all sorted columns.
   */
  public String getSortSequenceString()
  {
     return mSortSequenceString;
  }

  /**
   * Sets the string that contains database name, position and sort order for all sorted columns.
   */
  public void setSortSequenceString(String sortSeqString)
  {
     mSortSequenceString = sortSeqString;
  }
  
  /**
   * Sets the chartNode in this format.
   */
  public void setGridChartNode(Node chartNode)
  { mGridChartNode = chartNode; }
  
  /**
   * Gets the chartNode in this format.
   */
  public Node getGridChartNode() { return mGridChartNode; }
  
}
