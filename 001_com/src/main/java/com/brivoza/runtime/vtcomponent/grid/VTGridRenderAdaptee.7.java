package com.brivoza.runtime.vtcomponent.grid;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTMediaObjectRenderAdaptee;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;
import java.io.PrintWriter;

//------------------------------------------------------------------------------
public class VTGridRenderAdaptee
//
// The VTGridRenderAdaptee renders a GridModel into an HTML Stream.  Basically,
// it takes the VTGrid and renders it out as HTML.
//
//------------------------------------------------------------------------------
{

	private transient LoginEnvironment mLoginEnv = null;
	private transient java.util.ResourceBundle mBundle = null;
	private transient VTGrid mGrid;
	private transient JDEGridModel mModel;
	private transient IForm mFormOwner;

    /**
     * Builds a three-digit decimal code from the export flags. Regular export follows
     * exportEnabled even when the grid is disabled. The import bit is set only when the grid is
     * enabled, and it is driven by exportEnabled, not by a separate import flag. exportHTMLEnabled
     * counts only for an enabled grid.
     */
    static public String getGridExportCode(boolean gridEnabled,
                                           boolean exportEnabled,
                                           boolean exportHTMLEnabled)
    {
        int returnVal = 0;
    
        boolean _allowRegularGridExport = exportEnabled;
        boolean _allowRegularGridImport = false;
        boolean _allowHTMLGridExport = false;
    
        if (gridEnabled)
        {
            if (exportEnabled)
            {
                _allowRegularGridImport = true;
            }
            if (exportHTMLEnabled)
            {
                _allowHTMLGridExport = true;
            }
        }
    
        if (_allowRegularGridExport)
        {
            returnVal = Util.BitSet(returnVal,1);
        }  
        
        if (_allowRegularGridImport)
        {
            returnVal = Util.BitSet(returnVal,2);
        }  
        
        if (_allowHTMLGridExport)
        {
            returnVal = Util.BitSet(returnVal,4);
        }     
        return intTo3CharString(returnVal);     
    }

    
    /**
     * Same scheme as the export code. Bit 1 follows importEnabled alone, and bit 2 needs both the
     * grid and import enabled.
     */
    static public String getGridImportCode(boolean gridEnabled,
                                           boolean importEnabled)
    {
        int returnVal = 0;
    
        boolean _allowRegularGridImport = importEnabled;
        boolean _allowEnabledGridImport = false;
    
        if (gridEnabled && importEnabled)
        {
            _allowEnabledGridImport = true;
        }  
        
        if (_allowRegularGridImport)
        {
            returnVal = Util.BitSet(returnVal,1);
        } 
        
        if (_allowEnabledGridImport)
        {
            returnVal = Util.BitSet(returnVal,2);
        } 
        
        return intTo3CharString(returnVal);     
    }

    
    /**
     * Left-pads the decimal form of the value to exactly three characters, so 7 gives "007" and 12
     * gives "012". Any value whose text is longer than three characters, such as 1000, throws
     * IllegalArgumentException instead of being truncated.
     */
    private static String intTo3CharString(int intvalue)
    {
        
        String str = intvalue + "";
        int n = str.length();
        
        if (str.length() > 3)
        {
            throw new IllegalArgumentException("intTo3CharString(" + intvalue +
                                                ")'s parameter is too long");
        }
        for (int i = 0; i < 3 - n; i++)
        {
            str = "0"  + str;
        }
        
        return str;
    }

	//------------------------------------------------------------------------------
	private void insertHTMLGridOverride(MafletRequest mafletRequest, LoginEnvironment loginEnv, StringBuffer buffer, int endRow, boolean noRows)
	//------------------------------------------------------------------------------
	{
		int rows = mGrid.getVisibleRowCount();
		int columns = mGrid.getModel().getColumnCount();
        String namespace = ((OWVirtual)mGrid.getFormOwner().getOwClient()).getNamespace();

		//
		// cache it
		//
		String template = mGrid.getAlternativeRowFormatString();
		
		// The start stays at model row 0 on the first page. Otherwise the page's first grid row is
		// mapped to its model row. A negative mapping leaves endSelectionRow at 0 and the row loop
		// below never runs.
		int startRow = 0;
		int endSelectionRow = 0;
		if (mGrid.getGridIndex() > 0)
		{
			startRow = mGrid.convertGridRowToModelRow(mGrid.getGridIndex());
		}
	
		if (startRow >= 0)
		{
			endSelectionRow = mGrid.convertGridRowToModelRow(endRow-1);
		}
	
		buffer.append("<TABLE CELLSPACING=8 WIDTH=70%>\n");
		
		// The template placeholders are %rsel%, %mo%, %motext% and %n%. Each row starts from a
		// fresh copy of the cached template, so replacements never carry over from one row to the
		// next.
		for ( int i = startRow ; startRow >= 0 && i <= endSelectionRow ; i++ )
		{	
            String template2 = Statics.replace(template, "%rsel%", "<a href=\"javascript:onClick=oc('"+namespace+"','rsel" +
                                                                mGrid.getFullyQualifiedId() + "."+i+"')\">");
            int row = i;
			if ( mGrid.isRowVisibleForRendering(row) )
			{
				MOInfo moInfo = mGrid.getMOInfo(row);
                // media objects of type 1 give their image by link, those of type 5 by file
                if (moInfo != null && (moInfo.getObjectCount(1) != 0 || moInfo.getObjectCount(5) != 0) )
                {
                    String path;
                    if (moInfo.getObjectCount(1) != 0)
                        path = MOInfo.fixPathURL(((MOObjData) moInfo.getMOObjects(1).get(0)).getLink());
                    else
                        path = MOInfo.fixPathURL(((MOObjData) moInfo.getMOObjects(5).get(0)).getFile());
                    
                    // The resource URL prefix depends on whether the session runs in the JPDK
                    // container.
                    boolean IS_JPDK = ContainerId.Jpdk.equals(mafletRequest.getSession().getContainerId());
                    com.drarirex.e1.container.MafletResourceUrl akUrl = mafletRequest.createResourceUrl(MOInfo.fixMOQueueName(IS_JPDK) + path);
                    VTMediaObjectRenderAdaptee.appendMediaObjectParams(akUrl, mafletRequest, mGrid.getFormOwner().getOwClient(), path);

                    template2 = Statics.replace(template2, "%mo%", "<img width=100 src=\"" + akUrl.toString() + "\">"); 
                }
                else
                    template2 = Statics.replace(template2, "%mo%", "");
                if (moInfo != null && moInfo.textExists())
                    template2 = Statics.replace(template2, "%motext%", HTMLEncoder.encode(moInfo.getText()));
                else
                    template2 = Statics.replace(template2, "%motext%", "");                    
    

				//
				// Iterate over the columns and place the data onto the grid
				//
				int viewColumn = -1;
				
				for ( int j = 0 ; j < columns ; j++ )
				{
					if(mGrid.getModel().isColumnVisible(j)){
					
					viewColumn++;
					
					String objectData = null;

					// Masked columns render their masked value, except icon columns, which always
					// use the display value.
					if( mGrid.getModel().getColumnInfo(j).isDataMasked() && !mGrid.getModel().isIconColumn(j))
						objectData = mGrid.getModelMaskedValueAt(row, j);
					else
						objectData = mGrid.getModelDisplayValueAt(row, j);

					// A null cell clears its placeholder. Other values are trimmed and
					// HTML-encoded before they go into the template.
					if ( objectData == null )
					{
						template2 = Statics.replace(template2, "%"+viewColumn+"%", "");
					}
					else
					{
						template2 = Statics.replace(template2, "%"+viewColumn+"%", HTMLEncoder.encode(objectData.toString().trim()));
					}
				
				}
				}
				//
				// Append this row HTML to the buffer
				//
				buffer.append("<TR>");
				buffer.append(template2);
				buffer.append("</TR>\n");
			}
		}

		buffer.append("</TABLE>\n");

		// With no visible rows, only the "no record" text follows the table. A missing bundle key
		// just logs and appends nothing.
		if ( rows == 0 )
		{
			try
			{
				buffer.append(mBundle.getString("HTML_NORECORD"));
            }
            catch (java.util.MissingResourceException mre)
            {
                System.err.println("Couldn't find resource");
            }
		}
        else
        if (endRow < mGrid.getVisibleRowCount() ||
            !mFormOwner.getBusinessView().isLastFetchedOrClosed() && (((com.brivoza.runtime.vtcomponent.form.VTForm)mFormOwner).isDetailRecordFetched()) ||
            !mFormOwner.getBusinessView().isLastFetchedOrClosed() ||
            mFormOwner.getContinueCustomFetch())
		{
			try
			{
				buffer.append(mBundle.getString("HTML_RECORD"));
			}
			catch (java.util.MissingResourceException mre)
			{
				System.err.println("Couldn't find resource");
			}
			buffer.append(" ");
			// The range is shown one-based. For example, grid index 50 with endRow 100 prints "51
			// - 100".
			buffer.append(mGrid.getGridIndex() + 1);
			buffer.append(" - ");
			buffer.append(endRow);
			buffer.append(" ");
				
			// Previous appears only after the first page. If the bundle key is missing, it falls
			// back to the label "Previous".
			if (mGrid.getGridIndex() != 0)
			{
                String tool;
                try 
                {
                     tool = mBundle.getString("JH_PREVIOUS_50");
                }
                catch (java.util.MissingResourceException mre)
                {
                    tool = "Previous";
                    System.err.println("Couldn't find resource");
                }

               buffer.append(((com.brivoza.base.webgui.WebGraphicButton.toStringBufferStatic(loginEnv, 
                                                                               mafletRequest.createResourceUrl("/img/moveleft.gif").toString(), 
                                                                               mafletRequest.createResourceUrl("/img/moveleftmo.gif").toString(), 
                                                                               "javascript:onClick=JDEDTAFactory.getInstance('"+namespace+"').post('gPP" + mGrid.getFullyQualifiedId() + "')", 
                                                                               "ID=PREVIOUS" + mGrid.getFullyQualifiedId(), 
                                                                               tool,
                                                                               "jdehtmlGridUp",
                                                                               null, 6, null, null, null)))); 
			}
	
			// Next needs another page and an open result set. It is also suppressed when only one
			// row is visible, unless noRows is set.
			if (mGrid.hasNextPage(endRow,noRows) && !mGrid.isResultSetClosed() )
			{
				if (mGrid.getGridIndex() != 0)
				{
					buffer.append("&nbsp;");
				}

                if (rows > 1 || noRows)
				{
				    String tool;
				    try
				    {
				        tool = mBundle.getString("JH_NEXT_50");
				    }
				    catch (java.util.MissingResourceException mre)
				    {
				         tool = "Next";
				         System.err.println("Couldn't find resource");
				    }
				    buffer.append(((com.brivoza.base.webgui.WebGraphicButton.toStringBufferStatic(loginEnv,
									mafletRequest.createResourceUrl("/img/moveright.gif").toString(), 
									mafletRequest.createResourceUrl("/img/moverightmo.gif").toString(), 
									"javascript:onClick=oc('"+namespace+"','gNP" + mGrid.getFullyQualifiedId()+"')", 
									"ID=NEXT" + mGrid.getFullyQualifiedId(), 
									tool,
                                    "jdehtmlGridDown",
									null, 6, null, null, null)))); 
				}
			}
		}
	}

	
	//------------------------------------------------------------------------------
	public void generateAsynFrame(PrintWriter writer, int[] modelRows, String currentFormName)
	//------------------------------------------------------------------------------
	{		
		// Writes a small HTML page of hidden fields for a frame. Its deferred script then notifies
		// the parent window's GCMH with this grid's id.
		int gridColumnCount = mGrid.getGridColumnCount();	
		StringBuffer b = new StringBuffer(1000);
		
		
		b.append("<html>\n");
		b.append("<body>\n");
		b.append("<form name=jdeGridSPForm>\n");
        String aCurrentFormName = "";
        // Any failure in the lookup leaves the name empty, so the row data below is skipped unless
        // the caller also passed an empty name.
        try
        {
            aCurrentFormName =  mGrid.getFormOwner().getAppObjKey().getAppFormOID();
        }
        catch(Exception e ) {} 
        
        b.append("<input type=hidden name=currentFormName value=\"").append(aCurrentFormName).append("\">\n");
        b.append(OutputRenderer.renderRIDField(((OWVirtual)mGrid.getFormOwner().getOwClient()).getLoginEnvironment().getRID())).append("\n");
        
        		
		// Row fields are written only when the requested form is still the current one. The
		// notification script is sent either way.
		if (aCurrentFormName.equals(currentFormName))
		{

			for (int mr = 0;mr < modelRows.length; mr++)
			{
				int modelRow = modelRows[mr];
				StringBuffer value = new StringBuffer();
                this.renderGridRowData(value, modelRow, null, null, null, false, true);
			
                
				boolean hasError = false; 
				// determine if there was an error in any of the cells.
				for (int col =0 ; col < gridColumnCount && hasError == false; col++)
				{
					int modelColumn = mGrid.convertGridColumnToModelColumn(col);
					if ( hasError == false && mGrid.getErrorLevel( modelRow, modelColumn ) == 1)
					hasError = true;
				}

				// The suffix mr is the position in modelRows, not the model row number.
				if (hasError == true)
					b.append("<input type=hidden name=asynRowE").append(mr).append(" value=\"1\">\n");
				b.append("<input type=hidden name=asynRowN").append(mr).append(" value=\"").append(value).append("\">\n");
			}
			// the entry row of the current page is sent even when it is not selected
			int entryRow = -1;
			// The page end is clamped to the model row count so the entry-row search cannot run
			// past the model.
			int endSelectionRow = mGrid.getGridIndex() + mGrid.getPageSize();
			if ( endSelectionRow > mGrid.getModelRowCount() )
				endSelectionRow = mGrid.getModelRowCount();
			// Only the first entry row within the current page is sent, whether or not it was
			// among modelRows.
			for (int i = mGrid.convertGridRowToModelRow(mGrid.getGridIndex()); i < endSelectionRow; i++)
			{		
				if (mGrid.isEntryRow(i))
				{
					entryRow = i;
					break;
				}
			}
			if (entryRow != -1)
			{
				b.append("<input type=hidden name=entryRow value=\"").append(entryRow).append("\">\n");
	            int modelRow = entryRow;
	            StringBuffer value = new StringBuffer();
	            this.renderGridRowData(value, modelRow, null, null, null, false, true);
				b.append("<input type=hidden name=entryRowVal value=\"").append(value).append("\">\n");
			}			
		}
		b.append("<script defer>\n");
		b.append("var parFrm = window.parent;\n");
		b.append("parFrm.GCMH.onSPDataReceived('").append(mGrid.getFullyQualifiedId()).append("');\n");
		
		b.append("</script>\n");
		b.append("</form>\n");
		b.append("</body>\n");
		b.append("</html>\n");
		writer.print(b);
	}

	
	//------------------------------------------------------------------------------
	public void renderHTML32(MafletRequest mafletRequest, LoginEnvironment mLoginEnv, PrintWriter writer)
	//------------------------------------------------------------------------------
	{
		
		// The login environment and bundle are held only for this render. The finally block clears
		// them so the transient fields never keep them between requests.
		this.mLoginEnv = mLoginEnv;

        try
        {
            mBundle = mGrid.getFormOwner().getOwClient().getBundle();
            boolean noRows = false;
            int rowMod = 0;
            int selectMode = 0;
            int editMode = 0;

            //
            // Get SelectMode, editMode, and background colors.
            //
            GUIEnvironment g = (GUIEnvironment) mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

            String headerColor = g.getHexColorValue(10);
            String rowColor = g.getHexColorValue(6);

            // selectMode is 1 for multi-select and 2 for single select.
            if (mModel.isMultiSelect())
                    selectMode = 1;
            else 
                    selectMode = 2;

            // editMode is 2 for an editable, enabled, multiline grid and 1 for single-line. It is
            // 3 when the grid is editable but disabled, and stays 0 when it is read-only.
            if (mModel.isEditable() && mGrid.isEnabled())
            {
    			if (mGrid.isMultilineEdit())
                editMode = 2;
    			else
    				editMode = 1;
            }
            else if (mModel.isEditable())
            {
                editMode = 3;
            }

            //
            // Determine how many rows to render
            //
    		int rows = mGrid.getVisibleRowCount();
            int selectedRow = mGrid.mGridFocusManager.getCurrentCellModelRow();
    		// Rows are capped to one page. For example, 120 visible rows at grid index 50 with
    		// page size 50 give 120 - 50 = 70, which is more than 50, so endRow = 100.
    		int endRow = rows;
    		if ( rows-mGrid.getGridIndex() > mGrid.getPageSize())
    			endRow = mGrid.getGridIndex() + mGrid.getPageSize();
    				
            if (noRows) 
            {

    			int count = mModel.getRowCount();           
    			if (count == 0 || 
    				(mModel.getRow(count-1).isEntryRow() == false || mModel.isRowVisible(count-1)))
    			{
    			endRow = mGrid.getPageSize() + mGrid.getGridIndex();
    			}
            }

            // If we are using the alternative row format, then we shouldn't be adding
            // any of the grid decoration.  Later on, there is a check to render either
            // the original grid html, or the new alternative
            if (!mGrid.isUseAlternativeRowFormat())
            {
                //
                // Switch to the pervasive tab format, if there is a valid one
                //
                com.brivoza.runtime.model.grid.GridTabFormatModel gridTabFormatModel = mModel.getGridTabFormatModel();
                // The pervasive tab format is applied only when its index falls within the
                // available formats.
                if (gridTabFormatModel != null && gridTabFormatModel.getGridTabFormatCount() > 0) {
                    if (gridTabFormatModel.getPervasiveFormatIndex() >= 0 &&
                            gridTabFormatModel.getPervasiveFormatIndex() < gridTabFormatModel.getGridTabFormatCount()) {
                        gridTabFormatModel.switchGridTabFormat(gridTabFormatModel.getPervasiveFormatIndex());
                    }
                }

                startGridBorderHTML32(writer);
                insertGridScrollOptionsHTML32(writer, noRows, endRow);
                insertQBEHTML32(writer, editMode);
                addColumnTitlesHTML32(writer, headerColor, editMode);
            }

			if (mGrid.isUseAlternativeRowFormat())
			{
				//
				// When this flag is set, a replacement HTML template is produced per row
				//				
				StringBuffer buffer = new StringBuffer(100);
				this.insertHTMLGridOverride(mafletRequest, mLoginEnv, buffer, endRow, noRows);
				writer.println(buffer.toString());
			}
            //
            // Loop over all rows for this fetch and display them to the output stream
            //
            else
            {

                boolean insertingEntryRow = false;

                VTComponent current = ((VTForm)mFormOwner).getFocusManager().getCurrentFocusedControl();

                //
                // Determine if an entry row is being inserted
                //
                if (current != null && current instanceof VTGrid)
                    insertingEntryRow = false;
                else if (((VTForm)mFormOwner).hasEventRules(mGrid.getIDObject(), 1565))
                {
                    insertingEntryRow = true;
                }
                else if (mModel.isEditable() && mGrid.isEnabled() && selectedRow == -1 && !noRows)
                {
                    insertingEntryRow = true;
                }
                addCheckBoxScriptHTML32(writer);
				int currentModelRow = -1;
				// Same range rule as the alternative format. A negative start model row skips
				// every row but still closes the table.
				int startRow = mGrid.convertGridRowToModelRow(mGrid.getGridIndex());
			
				if (startRow >= 0)
				{
					currentModelRow = mGrid.convertGridRowToModelRow(endRow-1);
				}
				for ( int i = startRow ; startRow >= 0 && i <= currentModelRow ; i++ )
                {
                    int row = i;
                    if ( mGrid.isRowVisibleForRendering(row) )
                    {
                        //
                        // Render the row header first (it contains the image cell)
                        //
                        String bitmapFileName;
        
                        // Rows past the model's count have no bitmap, and those rows, like any row
                        // without a bitmap, get the blank image.
                        if (i < mGrid.getModelRowCount() )
                        {
                            bitmapFileName = mModel.getRow(i).getBitmapFileName();
                        }
                        else
                        {
                            bitmapFileName = null;
                        }
                        if (bitmapFileName == null)
                            bitmapFileName = "/img/blank.gif";
                        insertRowHeaderHTML32(writer, i, bitmapFileName, selectMode,
                                                selectedRow, editMode, insertingEntryRow, rowColor);
        
                        //
                        // Render the editable row
                        //
                        insertGridRowHTML32(writer, i, editMode, insertingEntryRow, noRows);
                        // insertRowHeaderHTML32 and insertGridRowHTML32 leave the row open, so it
                        // is closed here.
                        writer.println("</TR>");
                    }
                }
                finishGridBorderHTML32(writer);
            }
        }
        finally
        {
            this.mLoginEnv = null;
            mBundle = null;
        }
	}


	//------------------------------------------------------------------------------
	private void insertGridScrollOptionsHTML32(PrintWriter writer, boolean noRows, int endRow)
	//------------------------------------------------------------------------------
	{
		int rows = mGrid.getVisibleRowCount();
		int columns = mGrid.getGridColumnCount();

		writer.print("<TR BGCOLOR='#BCD5EA'><TD COLSPAN=");
		// The header cell spans two more cells than there are grid columns.
		writer.print(columns + 2);
		writer.print("><FONT COLOR=BLACK><B>&nbsp;&nbsp;");

		if ( rows != 0 )
		{
			// A grid index equal to the row count means paging has gone past the last row, so only
			// "No More Records Found" and a Previous link are shown.
			if ( mGrid.getGridIndex() == rows )
			{
				writer.print(Util.getBundleString(mBundle, "HTML_NOMORERECORD","No More Records Found"));
                writer.print("<A HREF=\"javascript:onClick=oc('gPP" + mGrid.getFullyQualifiedId() +
								"')\"><FONT COLOR='#2E558C'>");
				writer.print(Util.getBundleString(mBundle, "JH_PREVIOUS_50", "Previous"));
				writer.print("</FONT></A>");
			}
            else
            if (mGrid.getGridIndex() != 0 || endRow != mGrid.getVisibleRowCount() ||
                noRows ||
                !mFormOwner.getBusinessView().isLastFetchedOrClosed() || 
                mFormOwner.getContinueCustomFetch())
            {
                writer.print(Util.getBundleString(mBundle, "HTML_RECORD","Records"));
                writer.print(" ");
                writer.print(mGrid.getGridIndex() + 1);
                writer.print(" - ");
                writer.print(endRow);
                writer.print(" ");
                if ( mGrid.getGridIndex() != 0 )
                {
                    writer.print("<A HREF=\"javascript:onClick=oc('gPP" + mGrid.getFullyQualifiedId() +
                                    "')\"><FONT COLOR='#2E558C'>");
                    writer.print(Util.getBundleString(mBundle, "JH_PREVIOUS_50", "Previous"));
                    writer.print("</FONT></A>");
                }

                if (mGrid.hasNextPage(endRow,noRows) && !mGrid.isResultSetClosed() )
                {
                    if ( mGrid.getGridIndex() != 0 )
                    {
                        writer.print(" / ");
                    }
            	    if (rows > 1 || noRows)
                    {
            	        writer.print("<A HREF=\"javascript:onClick=oc('gNP" + mGrid.getFullyQualifiedId() +
                                     "')\"><FONT COLOR='#2E558C'>");
                        writer.print(Util.getBundleString(mBundle, "JH_NEXT_50", "Next"));
                        writer.println("..</FONT></A>");
                    }
                }
            }
		}
		else
		{
			writer.print(Util.getBundleString(mBundle, "HTML_NORECORD","No Records Found"));
		}

		writer.println("</B></FONT></TD></TR>");
	}

	//------------------------------------------------------------------------------
	private void startGridBorderHTML32(PrintWriter writer)
	//------------------------------------------------------------------------------
	{
        writer.print("<TABLE VALIGN=TOP border=\'1px\' bordercolor=\'#D1D3DA\' CELLPADDING=1 CELLSPACING=0>");
	}

	//------------------------------------------------------------------------------
	private void finishGridBorderHTML32(PrintWriter writer)
	//------------------------------------------------------------------------------
	{
		writer.println("</TABLE>");
	}	

}
