package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebSelect;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;

import java.util.ArrayList;
import java.util.Vector;

public class VTSectionManager 
{            
	/**
	 * the current section index in the mSections vector.
	 */
	private int mCurrentSectionIndex;
	
	/**
	 * keeps track of which section is not cached (i.e. if section N is not cached
	 * it won't be respooled out to disk if a new section is accessed)
	 */
	private int mCurrentNonCachedSection;
	
	/**
	 * the number of model row for one section.  This value will be read once at startup
	 * from the OWWEB SectionSize property.
	 * If the entry is not found, the default is 200.
	 */
	private static int sGlobalSectionSize = -1;
	private VTGrid mGrid;
	private Vector mSections = new Vector();
	public static final int NO_SECTIONS = -1;
	/*
	 static block to read in the section size from the properties.
	 */
	static
	{
		sGlobalSectionSize = JdeProperty.getProperty("OWWEB", "SectionSize",200);

		// configure section size to a minimum of 10
		if (sGlobalSectionSize < 10)
		{
			sGlobalSectionSize = 10;		
		}
	}
	
	public VTSectionManager(VTGrid grid)
	{
		// Every method dereferences mGrid, so a null grid is rejected up front.
		if (grid == null)
		{
			throw new IllegalArgumentException("Can not create VTSectionManager:grid parameter is null");
		}

		mGrid = grid;
		mCurrentSectionIndex = NO_SECTIONS;
		resetCurrentNonCachedSection();
	}
	
	/**
	 * create all sections based on the section size.  The last section is selected
	 * when the grid has no scroll top value.
	 */
	public void setupSections()
	{

        if (mGrid.getFormOwner().isLowInteractivity())
        {
          throw new UnsupportedOperationException("VTSectionManager.setupSections() not available for low interactivity grid.");
        }
		//section support is disabled for PC grid.
		if (mGrid instanceof VTPCGrid)
		{
			mSections.clear();
			mCurrentSectionIndex = NO_SECTIONS;
			return;
		}
		
		// grid is empty...no sections
		int totalRows = mGrid.getModelRowCount();
		if(totalRows== 0)
		{
			mSections.clear();
			// reset section index
			mCurrentSectionIndex = NO_SECTIONS;
            return;
		}
				
		mSections.clear();
		Section section = new Section(0); // 0 is the start model row
		int rowCount = 0;
		for (int i = 0; i < totalRows; i++)
		{
			if(mGrid.isRowVisible(i))
				rowCount++;
			
			// A section closes once it holds sGlobalSectionSize visible rows, and hidden rows in
			// between still belong to its range. With size 200 and rows 0-449 all visible, the
			// sections are 0-199, 200-399 and 400-449.
			if (rowCount == sGlobalSectionSize)
			{
				section.mEndModelRow = i;
				mSections.add(section);
				
				//create new section if a new row exists.
				if (i + 1 < totalRows)
				{
					section = new Section(i + 1);
					rowCount = 0;
				}
			}
		}
		
		// This adds the trailing partial section. If the last row closed a full section, rowCount
		// equals the size and nothing is added twice. Trailing rows that are all hidden leave
		// rowCount at 0, so they join no section.
		if (rowCount > 0 && rowCount < sGlobalSectionSize)
		{
			section.mEndModelRow = totalRows - 1;
			mSections.add(section);
		}
		
		//set the current section index		
		if (mGrid.getScrollTop() == -1)
		{
			gotoLastSection();					
		}	
		else
		{
			//make sure that the current section Index is in a valid range
			if (mCurrentSectionIndex < 0 || mCurrentSectionIndex >= mSections.size())
			{						
				setCurrentSectionIndex(0);
			}			
		}
		
    }
	
	

	/**
	 * Get the global section size
	 */
	public static int decideSectionSize()
	{
		return sGlobalSectionSize;		
	}
		
	/**
	 * get the start model row number of the current section
	 */
	public int getStartIndex()
	{
		if (mSections.size() == 0 || mCurrentSectionIndex < 0)
		{
			return 0;
		}
		else
		{
			return getSection(mCurrentSectionIndex).mStartModelRow;
		}
	}	
		/**
	 * get the model row number of the end row in the current section
	 */
	public int getEndIndex()
	{
		// With one section or none, the end is always the last model row rather than a section
		// boundary.
		if (mSections.size() > 1 && mCurrentSectionIndex >= 0)
		{
			return getSection(mCurrentSectionIndex).mEndModelRow;
		}
		else
		{
			return mGrid.getModelRowCount() - 1;
		}
	}	
	
	public boolean setCurrentSectionIndex(int nSectionIndex)
	{
		return setCurrentSectionIndex(nSectionIndex, true);
	}
	
	public void resetCurrentSectionIndex(int lastSectionIndex, int newSectionIndex)
	{
		mGrid.switchCacheSection(newSectionIndex, lastSectionIndex);
		mCurrentSectionIndex = newSectionIndex;
	}
	
	/**
	 * set the current section-sync (cache) the non-current sections; do not cache the current section
	 */
	public boolean setCurrentSectionIndex(int nSectionIndex, boolean commit)
	{
		// The disk cache switch runs even when commit is false, so a caller can sync the cache
		// without moving the current section.
		if (nSectionIndex != NO_SECTIONS && mGrid.getFormOwner().diskCacheEnabled() && mCurrentNonCachedSection != nSectionIndex)
			mGrid.switchCacheSection(mCurrentNonCachedSection, nSectionIndex);
		
		// Returns true only when the index is committed and actually changed.
		if (commit && mCurrentSectionIndex != nSectionIndex)
		{
			mCurrentSectionIndex = nSectionIndex;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void setCurrentNonCachedSectionIndex(int nSectionIndex)
	{
			mCurrentNonCachedSection = nSectionIndex;
	}
	
	public void resetCurrentNonCachedSection()
	{
			setCurrentNonCachedSectionIndex(NO_SECTIONS);
	}
			
	/**
	 * Find number of visible rows in a section.
	 */
	private int getNumberOfVisibleRows(int nSectionIndex)
	{
        Section section = getSection(nSectionIndex);
        return mGrid.getNumberOfVisibleRowsInBetween(section.mStartModelRow, section.mEndModelRow);
	}

	/**
	 * Build the static section dropdown control.
 	 */
	public void renderSectionDropDown(LoginEnvironment loginEnv, StringBuffer sb)
	{
        boolean bSupportsWAI = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();

        // This check comes after bSupportsWAI is read, so the client casts run first.
        if (mGrid.getFormOwner().isLowInteractivity())
        {
          throw new UnsupportedOperationException("VTSectionManager.renderSectionDropDown() not available for low interactivity grid.");
        }
        
		int totalsections = mSections.size();		
		
		// dropdown not available if only one section
		if (totalsections > 1)
		{
			ArrayList sectionValues = new ArrayList(totalsections);
			ArrayList sectionDisplays = new ArrayList(totalsections);
			
			StringBuffer onFocus = null;
			
			// Labels count visible rows from 1. Sections holding 200, 200 and 50 visible rows read
			// "1 - 200", "201 - 400" and "401 - 450". The option values are section indexes.
			int nStartRowNumber = 1;  //row number is 1 based
			int nEndRowNumber = 0;
			int nVisibleRowCount = 0;
			
			StringBuffer sbrowText = null;
			
			for (int i = 0; i < totalsections; ++i)
			{
				nVisibleRowCount = getNumberOfVisibleRows(i);
				sbrowText = new StringBuffer();
				sbrowText.append(nStartRowNumber);
				sbrowText.append(" - ");
				nEndRowNumber = nStartRowNumber + nVisibleRowCount - 1;
				sbrowText.append(nEndRowNumber);
				
				sectionValues.add(new Integer(i));
				sectionDisplays.add(sbrowText);
				nStartRowNumber += nVisibleRowCount;
			}
			
			GUIEnvironment guiEnv = (GUIEnvironment)loginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
			String ver = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getNamespace();
			
			onFocus = new StringBuffer(200);
			onFocus.append(" onfocus=\"FCHandler.onFocusCombo(this,'").append(ver);
			onFocus.append("',false)\" onChange=\"FCHandler.onSelectionChangedCombo(this,true,'").append(ver).append("')\"");
			
			String sectionSelectorId = VTGrid.getSectionSelectorPrefix() + mGrid.getFullyQualifiedId();
		
			if (mGrid.isDisableOnUnderForm())
			{
				sb.append(WebSelect.toStringBufferStaticDisabled(guiEnv, sectionSelectorId, sectionSelectorId, bSupportsWAI, "", -1, mCurrentSectionIndex, sectionValues, sectionDisplays, 1));
			}
			else
			{
				sb.append(WebSelect.toStringBufferStaticEnabled(guiEnv, (short) -1, sectionSelectorId, bSupportsWAI, "", sectionSelectorId, 
						-1, mCurrentSectionIndex, sectionValues, sectionDisplays, onFocus.toString(), 1, null));
			}
		}
		else
		{
			//show one section if there are only one section
			int totalRow = mGrid.getVisibleRowCount();
			if (totalRow > 0)
			{
				//row number is 1 based
				sb.append(1);
				sb.append(" - ");
				sb.append(totalRow);
			}
		}
	}
	
	public int convertEventRowToModelRow(int nEventRow)
	{
		if (mSections.size() == 0 ||
			mCurrentSectionIndex < 0 || 
			mCurrentSectionIndex >= mSections.size())
		{
			// Without a valid current section, event rows already are model rows.
			return nEventRow;
		}

		Section section = getSection(mCurrentSectionIndex);
        return nEventRow + section.mStartModelRow;
	}
	
	/**
	 * return the 0-based row index in the section if it is 
	 * within the current section range.  Otherwise, return
	 * -1;
	 */
	public int rowInCurrentSection(int row)
	{
		if (mSections.size() == 0 || mCurrentSectionIndex < 0)
		{
			return row;
		}

		Section section = getSection(mCurrentSectionIndex);			
	
		if (row >= section.mStartModelRow && row <= section.mEndModelRow)
		{
			// Returns the offset from the section start. Row 205 in a section starting at 200
			// gives 5.
			return row - section.mStartModelRow;
		}	
		return -1; 
	}
	
	/**
	 * adjust the section startrow and endrow for row insertion or deletion
	 */
	public void adjustSection(int gridEventId, Object oEventDetails, int nRow)
	{
		switch (gridEventId)
		{
			case GUIChangeEvent.ROW_DELETED : // row deleted
				adjustSectionRowDeleted(oEventDetails, nRow);
				break;
			case GUIChangeEvent.ROW_INSERTED : // row inserted
				adjustSectionRowInserted(oEventDetails, nRow);
				break;
			default :
				break;
		}
	}
	
	private void adjustSectionRowInserted(Object oEventDetails, int nRow)
	{
		if (mSections.size() == 0)
		{
			// invalid should not happen
			return;
		}
		
		Section section = null;
		int sectionIndex = 0;
		boolean found = false;
		for (sectionIndex = 0; sectionIndex < mSections.size(); ++sectionIndex)
		{
			section = getSection(sectionIndex);
			if (nRow >= section.mStartModelRow && nRow <= section.mEndModelRow)
			{
				found = true;
				break;
			}			
		}
				
		// adjust the sections after it
		if (found)
		{
			// The containing section grows, and every later section moves down by one model row.
			section.mEndModelRow++;
			sectionIndex++;
			for (; sectionIndex < mSections.size(); ++sectionIndex)
			{
				Section tempSection = getSection(sectionIndex);
				tempSection.mStartModelRow++;
				tempSection.mEndModelRow++;
			}
		}
		else
		{
			//add a new row at the end of the last section
			section.mEndModelRow++;
		}		
	}
	
	private void adjustSectionRowDeleted(Object oEventDetails, int nRow)
	{
		if (mSections.size() == 0)
		{
			return;
		}
		
		Section section = null;
		int index = 0;
		boolean found = false;
		for (index = 0; index < mSections.size(); ++index)
		{
			section = getSection(index);
			if (nRow >= section.mStartModelRow && nRow <= section.mEndModelRow)
			{
				found = true;
				break;
			}			
		}
				
		if (found)
		{
			section.mEndModelRow--;
			
			//if it becomes a  empty section after deleting row, remove the section
			if (section.mEndModelRow < section.mStartModelRow)
			{
				// Removing the section shifts the next one into this index, so index is not
				// incremented before the shift loop.
				mSections.remove(section);
				
				// notify the grid that the sections changed
				mGrid.componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE,null,-2,-100);
				// This keeps the current index pointing at the same section after an earlier one
				// is removed. It can become -1 when section 0 is removed.
				if (mCurrentSectionIndex >= index)
					mCurrentSectionIndex--;
			}
			else
			{
				index++;	
			}
			
			for (; index < mSections.size(); ++index)
			{
				Section tempSection = getSection(index);
				tempSection.mStartModelRow--;
				tempSection.mEndModelRow--;
			}
		}
		else
		{
			// A deleted row must lie inside some section.
			throw new IllegalArgumentException("VTSectionManager.adjustSectionRowDeleted: can not find the row");
		}			
	}
	
	public void deleteAllSections()
	{
		mSections.clear();
		mCurrentSectionIndex = -1;
	}			
	
	public void gotoFirstSection()
	{
		setCurrentSectionIndex(0);
	}
	
	public boolean gotoLastSection()
	{
		return setCurrentSectionIndex(mSections.size() - 1);
	}
	
	public void gotoNextSection()
	{
		mCurrentSectionIndex++;
		// The index is bumped directly, with no cache switch, unless it overruns the last section.
		// It is then clamped through setCurrentSectionIndex.
		if (mCurrentSectionIndex >= getNumberOfSections())
		{
			setCurrentSectionIndex(getNumberOfSections() - 1);
		}
	}
	
	public void gotoPrevSection()
	{
		int index = mCurrentSectionIndex - 1; 
		if (index < 0)
		{	
			index = 0;
		}
		
		setCurrentSectionIndex(index);
	}
	
	public int getCurrentSectionIndex()
	{	
		return mCurrentSectionIndex;
	}
	
	public boolean isLastSection()
	{
		return mCurrentSectionIndex == mSections.size() - 1;
	}

    /**
     * Number of sections
     */
    public int getNumberOfSections()
    {
        return mSections.size();
    }
	
	//check whether the model rows now need more sections than currently exist
	public boolean didNextPageCreateSection()
	{
		if (mGrid instanceof VTPCGrid)
		{
			// section support is disabled for, and should always return false for VTPCGrid.
			return false;
		}

		int totalRow = mGrid.getModelRowCount();
				
		// This is a ceiling division over model rows, not visible rows, and it only applies once
		// at least one full section exists. 450 rows at size 200 gives 3.
		int totalSectionCount = totalRow / sGlobalSectionSize;
		
		if (totalRow / sGlobalSectionSize > 0)
		{
			if (totalRow % sGlobalSectionSize > 0)
			{
				totalSectionCount++;
			}
			
			if (totalSectionCount > mSections.size())
			{
				return true;
			}
		}
		return false;
	}
	
	/*
	 *  Sync up method for grid sync up to get the section index
	 */
	public int gridCacheOnlyGetSectionForRow(int nRow)
	{
			// Uses fixed-size sections, unlike setupSections. Row 450 at size 200 gives section 2.
			return (nRow/sGlobalSectionSize);
	}	

    /*
	 *  Method to determine whether the section should be cached
	 *  returns the section to be cached if appropriate, -1 if not 
	 */
	public int gridCacheOnlyShouldCacheSection(int nRow)
	{
			// A row on a section boundary means the section before it is complete. Row 400 gives
			// 1. Row 0 gives -1, so nothing is cached.
			return (nRow % sGlobalSectionSize == 0) ? ((nRow/sGlobalSectionSize)-1) : -1;
	}	
	
	/*
	 * cache all section data
	 */
	public void getAllSectionCache()
	{
		int numOfRows = mGrid.getModelRowCount();
		// Ceiling division. 450 rows at size 200 gives 3 sections.
		int numOfSections =  numOfRows/ sGlobalSectionSize;
		if (numOfRows % sGlobalSectionSize > 0)
				numOfSections++;
		//cache all of the sections
		for (int i = 0; i < numOfSections; ++i)
		{
			// do not cache the current section
			if (i != mCurrentNonCachedSection)
				mGrid.switchCacheSection(NO_SECTIONS, i);
		}	
	}
	
    public Section getSection(int nSectionIndex)
    {
    	// A negative index returns null. An index at or past the size throws from Vector.get.
    	if (nSectionIndex < 0)
    	{
    		return null;
    	}    	
    	return ((Section)mSections.get(nSectionIndex));
    }
    
    public int getFirstVisibleRowIndexForCurrentSection()
    {
    	int sectionStartPos = 0;
    	if (mCurrentSectionIndex == VTSectionManager.NO_SECTIONS)
    	{
    		// if there are no sections, set the the sectionStart position to zero
    		sectionStartPos = 0;
    	}
    	else
    	{
    		// Assumes every section spans exactly the global size. Index 2 at size 200 gives 400.
    		sectionStartPos = mCurrentSectionIndex * VTSectionManager.decideSectionSize();    		
    	}
    	
    	return sectionStartPos;
    }

	public int getSectionSize()
	{
		// Returns the number of sections, not rows per section.
		return mSections.size();
	}

	public int getStartModelRowIndexOfCurrentSection()
	{
		int sectionIndex = getCurrentSectionIndex();
		if(sectionIndex >= 0)
			return getSection(sectionIndex).mStartModelRow;
		else
			return 0;
	}
    
    class Section
    {
    	int mStartModelRow; // include
    	int mEndModelRow;   // include

    	Section()
    	{
    		mStartModelRow = 0;
    		mEndModelRow = -1;
    	}
    	
    	/**
    	 * create section by the start model row
    	 */
    	Section(int startRow)
    	{
    		mStartModelRow = startRow;
    		mEndModelRow = -1;
    	}
    	
    	/**
    	 * create section by the start and end model row
    	 */
    	Section(int startRow, int endRow)
    	{
    		mStartModelRow = startRow;
    		mEndModelRow   = endRow;
    	}    	
    }
}
