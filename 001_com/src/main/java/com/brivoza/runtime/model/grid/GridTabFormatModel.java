package com.brivoza.runtime.model.grid;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;

/**
 * The GridTabFormatModel model class holds all of the grid formats for a grid.
 */
public class GridTabFormatModel
{
  /**
   * The string constants below are names only. Nothing in this class reads them.
   */
  public static final String GRIDFORMAT             = "GridFormat";
  public static final String NUMFORMATS             = "numFormats";
  public static final String DEFFORMAT              = "defFormat";
  public static final String PERVASIVEDEFFORMAT     = "pervasiveDefFormat";
  private ArrayList mGridTabFormats;
  private int mDefaultFormatIndex;
  private int mDynamicFormatIndex;
  private int mStoredDefaultFormatIndex;
  private int mPrevDefaultFormatIndex;
  private int mPervasiveFormatIndex;
  private boolean mHasGridTabFormatDeleted;
  private boolean mDefPervasiveChanged =false;
  private transient boolean mInherit = false;
  /**
   * Records that this format model is new for the user.
   */
  private boolean mIsNewUserGridTabFormatModel = false;
  private boolean mHasDefaultGridFormatChanged = false;
  /**
   * Whether the grid has changes which are not yet applied.
   */
  private boolean mHasDynamicChanges = false;

  /**
   *   Constructor.   Initialize mGridTabFormats
   */
  public GridTabFormatModel()
  {
    mDefaultFormatIndex = 0;
    // The dynamic and pervasive indexes start at -1, while the default, stored and previous
    // indexes start at 0 even with no formats.
    mDynamicFormatIndex = -1;
    mStoredDefaultFormatIndex = 0;
    mPrevDefaultFormatIndex = 0;
    mPervasiveFormatIndex = -1;
    mGridTabFormats = new ArrayList();
  }

  /**
   * Gets the i'ith format.
   */
  public GridTabFormat getGridTabFormat(int formatIndex)
  {
    GridTabFormat gridTabFmt = null;

    // Returns null for -1 or any other out-of-range index, so callers passing those sentinels get
    // null instead of an exception.
    if ((formatIndex >= 0) && (formatIndex < mGridTabFormats.size()))
       gridTabFmt=(GridTabFormat) mGridTabFormats.get(formatIndex);

    return gridTabFmt;
  }

  /**
   * Add an existing format to the model.
   */
  public void addExistingGridTabFormat(GridTabFormat gridTabFormat)
  {
    mGridTabFormats.add(gridTabFormat);
  }

  /**
   * Adds a newly created format and makes it the default format.
   */
  public void addNewGridTabFormat(GridTabFormat gridTabFormat)
  {
    // The sequence number equals the count before adding, which is also the new format's index.
    // With 3 formats, the new one gets sequence 3 at index 3 and becomes the default.
    gridTabFormat.setSequenceNumber(mGridTabFormats.size());
    gridTabFormat.setNewFormat(true);
    gridTabFormat.setFormatVerified();
    mGridTabFormats.add(gridTabFormat);

    setDefaultFormatIndex(mGridTabFormats.size()-1);
  }

  /**
   * Delete a format from the model and adjust the pervasive, dynamic and
   * default format indexes.
   */
  public boolean deleteGridTabFormat(int formatIndex)
  {
    // Checked before removal, while formatIndex still names the deleted format.
    if (getPervasiveFormatIndex()==formatIndex)
    {
       //Delete the pervasive format index;
       setPervasiveFormatIndex(-1);
    }
    else if (getPervasiveFormatIndex() > formatIndex)
    {
       setPervasiveFormatIndex(getPervasiveFormatIndex()-1);
    }
    
    mGridTabFormats.remove(formatIndex);
    mHasGridTabFormatDeleted=true;
    int dynamicIndex = getDynamicFormatIndex();
    
    // Formats after the removed one shift down by one. For example, dynamic index 4 with index 2
    // deleted becomes 3. If the dynamic format itself is deleted, the index goes to -1.
    if(dynamicIndex > formatIndex)
      setDynamicFormatIndex(dynamicIndex-1);
    else if(dynamicIndex == formatIndex)
      setDynamicFormatIndex(-1);
    
    if (mGridTabFormats.size() > 0)
    {
      // The format that slid into the removed slot becomes the default. If the last one was
      // removed, the new last one becomes the default, and if none remain the default is -1.
      if ( formatIndex >= mGridTabFormats.size() )
      {
         setDefaultFormatIndex(mGridTabFormats.size()-1);
      }
      else
      {
         setDefaultFormatIndex(formatIndex);
      }
    }
    else
    {
      setDefaultFormatIndex(-1);
    }
    
    return true;
  }

  /**
   * Method to update the default format index 
   */
  public void switchGridTabFormat(int selIndex)
  {
      setDefaultFormatIndex(selIndex);
  }

  /**
   * Create a new format from the grid's columns, taking the hidden and frozen
   * state from the current format if there is one, and make it the default.
   */
  public void createGridTabFormat(String name, VTGrid grid)
  {
    GridTabFormat newFormat = new GridTabFormat();
    newFormat.setTabName(name);
    newFormat.setWidthInPixel();

    // One-element arrays that getSortSequenceAndOrder fills in as output parameters for each
    // column.
    int[] sortSeqNo = new int[1];
    char[] sortOrder = new char[1];

    FormatColumnInfo fci = null;
    JDEGridModel model = grid.getModel();
    
    IBusinessView view = grid.getFormOwner().getBusinessView();
    // May be null when there are no formats or the default index is -1. In that case hidden and
    // frozen state are not copied.
    GridTabFormat currentTab =getGridTabFormat(getDefaultFormatIndex());

    int count = model.getColumnCount();
    
    ColumnInfo ci;
    for (int i = 0; i < count; i++)
    {
      // for each column add a new format column 
      fci = new FormatColumnInfo();
      fci.setColumnHeaderFont(createFont(true));  // assume default to be bold on client side (Arial)
      fci.setColumnFont(createFont(false));
      
      // take the back-ground color from the column
      ci = model.getColumnInfo(i);
      fci.setBackgroundColor(ci.getBackgroundColor());
      // record the grid index
      fci.setGridColIndex(i);
      // record the model index
      fci.setModelColIndex(i);
      
      fci.setAlias((String)ci.getDBRef().getDict());        
      fci.setWidth(ci.getWidth());
      
      fci.setIDObject(ci.getIDObject());
      
      // get the sort information
      view.getSortSequenceAndOrder( ci.getDBRef(), sortSeqNo, sortOrder );
      fci.setSortOrder(sortOrder[0]);
      fci.setSortSeqNo((short)sortSeqNo[0]);
      
      newFormat.addFormatColumnInfo(fci);
      
      //initialize from the defaults from the current tab
      // if there was a current tab
      if (currentTab!=null)
      {
        // Matched by model index i against the current format's columns.
        FormatColumnInfo currentCol = currentTab.getFormatColInfoFromModelIndex(i);

        // reset hidden column state from current settings
        // check if Freeze state is inherited
        if (currentCol!=null)
        {
           fci.setHiddenByUser(currentCol.isHiddenByUser());
           fci.setFrozenHiddenByUser(currentCol.isFrozenHiddenByUser());
           fci.setColFrozen(currentCol.isColFrozen());
        }
      }
    }
   
    // Makes the new format the default.
    addNewGridTabFormat(newFormat);
  }
 
  /**
   * Get the sort sequence string for current settings.
   */
  public String getDefaultSortSequenceString(VTGrid gridPanel)
  {
    
    int[] sortSeqNo = new int[1];
    char[] sortOrder = new char[1];
    
    JDEGridModel gridModel = gridPanel.getModel();
    
    int columnCount = gridModel.getColumnCount();
    String[] sortFormatString = new String[columnCount];
  
    IBusinessView view = gridPanel.getFormOwner().getBusinessView();
    
    ColumnInfo ci;
     
    for(int i=0;i< columnCount;i++)
    {

      ci = gridModel.getColumnInfo(i);
     
      view.getSortSequenceAndOrder( ci.getDBRef(), sortSeqNo, sortOrder );
      // Sequence numbers are 1-based, and 0 means unsorted. Each one must lie between 1 and the
      // column count to fit the array. Two columns with the same sequence number leave only the
      // later one.
      if (sortSeqNo[0]>0)
      {
        //sorted column so keep this information in this slot
        sortFormatString[sortSeqNo[0]-1]=ci.getDBRef().toString()+"|"+sortOrder[0]+"|";
      }
    }

    StringBuffer sb= new StringBuffer(""); 
    // Walks the slots in sort order, not column order. Columns with sequences 2 and 1 come out
    // with the sequence-1 column first, each as "dbref|order|".
    for (int i=0; i<columnCount; i++)
    {
      if (sortFormatString[i]!=null)
      {
        sb.append(sortFormatString[i]);
      }
    }

    // Returns null, not an empty string, when no column is sorted.
    return (sb.length()==0) ? null : sb.toString(); 
  }
  
  /**
   * Creates a LogFont with default setting (Arial font)
   * parameter isBold denotes if the font wiht Bold or Normal Weight
   */
  public static LogFont createFont(boolean isBold)
  {
    LogFont logFont = new LogFont();
    logFont.lfHeight = -12;
    logFont.lfWidth = 0;
    // The weight is 700 when isBold is set and 400 otherwise. All other fields are the same for
    // both.
    if(isBold) 
      logFont.lfWeight = 700;
    else
      logFont.lfWeight = 400; 
    logFont.lfCharSet = 1;
    logFont.lfFaceName="Arial"; 
    
    return logFont;
  }

   /**
   * Sets the index of the format that has changes not
   * yet applied
   */
  public void setDynamicFormatIndex(int formatIndex)
  {
     mDynamicFormatIndex = formatIndex;
  }

   /**
   * Sets the flag whenther the grid has changes which are not yet applied
   */
  public void setHasDynamicChanges(boolean hasChanges)
  {
     mHasDynamicChanges = hasChanges;
  }
  
  /**
   * Sets the index of the default format.
   */
  public void setDefaultFormatIndex(int defaultFormatIndex)
  {
     // Does nothing when the index is unchanged, so the previous index is only overwritten on a
     // real switch.
     if(mDefaultFormatIndex != defaultFormatIndex)
     {
       setPrevDefaultFormatIndex(mDefaultFormatIndex);
       mDefaultFormatIndex = defaultFormatIndex;
       // The changed flag compares against the stored index. With stored 0, setting 2 marks it
       // changed, and setting 0 again clears it while the previous index becomes 2.
       if(mDefaultFormatIndex != mStoredDefaultFormatIndex)
       {
         mHasDefaultGridFormatChanged = true;
       }else
        {
          mHasDefaultGridFormatChanged = false;
        }
      }          
  }

  public void setPrevDefaultFormatIndex(int prevDefaultFormatIndex)
  {
     mPrevDefaultFormatIndex = prevDefaultFormatIndex;
  }

  public void setStoredDefaultFormatIndex(int storedDefaultFormatIndex)
  {
     mStoredDefaultFormatIndex = storedDefaultFormatIndex;
     // A new stored index becomes the baseline, so the pending-change flag is cleared.
     mHasDefaultGridFormatChanged = false;
  }
  
  /**
   * Gets the index of the default format.
   */
  public int getDefaultFormatIndex()
  {
     return mDefaultFormatIndex;
  }

  
  /**
   * Gets the index of the dynamic format. 
   */
  public int getDynamicFormatIndex()
  {
     return mDynamicFormatIndex;
  }
  
  /**
   * Gets the boolean for the grid has format changes not 
   * yet applied to the model
   */
  public boolean hasDynamicChanges()
  {
     return mHasDynamicChanges;
  }
  
  /**
   * Gets the index of previous default format.
   */
  public int getPrevDefaultFormatIndex()
  {
     return mPrevDefaultFormatIndex;
  }  

  /**
   * Sets the pervasive default format.
   */
  public void setPervasiveFormatIndex(int pervasiveFormatIndex)
  {
     mPervasiveFormatIndex = pervasiveFormatIndex;
  }

  /**
   * Gets the index of pervasive format.
   */
  public int getPervasiveFormatIndex()
  {
     return mPervasiveFormatIndex;
  }

  /**
   * Gets the number of formats.
   */
  public int getGridTabFormatCount() {  return mGridTabFormats.size(); }

  /**
   * Determines if any formats have been deleted.
   */
  public boolean hasGridTabFormatDeleted() { return mHasGridTabFormatDeleted; }

  /**
   * Resets the update flags of the model and of its formats.
   */
  public void resetUpdateFlags()
  {
    mIsNewUserGridTabFormatModel=false;
    mHasGridTabFormatDeleted=false;
    mDefPervasiveChanged = false;
    mHasDefaultGridFormatChanged = false;
    // setChanged(false) also clears each format's dynamic flag. mHasDynamicChanges is not reset
    // here.
    for (int i=0; i<mGridTabFormats.size(); i++)
    {
      GridTabFormat format = (GridTabFormat)mGridTabFormats.get(i);
      format.setChanged(false);
      format.setNewFormat(false);
    }
  }

  public void setDefPervasiveChanged()
  { 
     mDefPervasiveChanged = true;
     
  }

  public boolean hasDefPervasiveChanged()
  {
    return mDefPervasiveChanged;
    
  }

  public boolean isNewUserGridTabFormatModel() { return mIsNewUserGridTabFormatModel; }
  
  public void setNewUserGridTabFormatModel() 
  { 
    mIsNewUserGridTabFormatModel = true; 
    // A model marked new for the user never keeps the inherit flag.
    setInherit(false);
  }
  
  public boolean hasDefaultGridFormatChanged(){
     boolean defaultFormatChanged = mHasDefaultGridFormatChanged;
     // Reading clears the flag, so a second call returns false until the default changes again.
     mHasDefaultGridFormatChanged = false;
    return defaultFormatChanged;
  }
  
  public void setInherit(boolean inherit){
    mInherit = inherit;
  }
  
  public boolean isInherit(){
    return mInherit;
 }
}
