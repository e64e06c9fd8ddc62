package com.brivoza.runtime.er;
import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ER statement that carries out grid, query-by-example, selection and sequencing system functions
 * on a form. Serializable, so its fields go with the statement.
 */
public class SysFunctionStatement extends ERStatement
    implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);
    /**
     * Selects the system function executed by execute2. The -1 default matches no case here, so it
     * goes to execute3.
     */
    private short mType = -1;
    /**
     * Combined with the row to resolve the error event key when a grid cell error is set.
     */
    private String mEvent;  
    /**
     * Used by Set DD Override for Grid Column and may be null.
     */
    private DDOverrideSpec mDdOverride = null;
    /**
     * A DDInfo preset on the statement, which Set DD for Grid Column prefers over a dictionary
     * lookup.
     */
    private DDInfo mDdInfo = null;
    private String msysFuncName = null;
    private String mControlName = null;
    /**
     * Set whenever a function here fails, and never reset in this method.
     */
    private boolean merrorOccured =false;

    /**
     * Shared boxed results for Has Grid Cell Data Changed, so no new Integer is created on each
     * call.
     */
    private static final Integer INTEGER_ZERO = new Integer(0);//allocate once
    private static final Integer INTEGER_ONE = new Integer(1);

    /**
     * Runs the grid-related system function selected by mType and returns the row index later
     * statements continue with. Each resolved argument is appended to fdaLinks in argument order,
     * and msysFuncName and mControlName are set so a failure can be logged with the function name.
     * Types not handled here go to execute3.
     */
    private int execute2(IERState state, Object param, int rowNumber, int previousRow, ArrayList fdaLinks)
                         throws ERException, StopProcessingException
    {
        // Most functions return previousRow unchanged. Only Read Grid Row returns a different row
        // here, while Change Row Selection and the default branch hand the result to execute3.
        int nextRow = previousRow;
        try
        {
            switch (mType)
            {
                case 0:
                {
                    msysFuncName = "Write Grid Line";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    boolean clearToLeftEdge = false, solidRule = false;
                    // Each flag is set only when its argument equals exactly 1, and only set flags
                    // are recorded in fdaLinks. The custom line is written at previousRow.
                    if (getDouble2IntOf(state, previousRow, 1) == 1)
                      { clearToLeftEdge=true; fdaLinks.add(String.valueOf(clearToLeftEdge)); }
                    if (getDouble2IntOf(state, previousRow, 2) == 1)
                      { solidRule=true; fdaLinks.add(String.valueOf(solidRule)); }
                    fgrid.sysWriteCustomGridLine(previousRow, clearToLeftEdge, solidRule);
                    return nextRow;
                    
                }
                case 1:
                {
                    msysFuncName = "Suppress Grid Line";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    ((IForm)state).setSuppressGridLine(true);
                    grid.clearVirtualRow();
                    return nextRow;
                    
                }
                case 2:
                {
                    msysFuncName = "Clear Grid Line";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    formgrid.clearGCs();
                    return nextRow;
                    
                }
                case 3:
                {
                    msysFuncName = "Set Grid Line Color";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    int col = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(col));
                    Color color = getExprColor(state, previousRow, 3);
                    fdaLinks.add(color);
                    // A row of -1 is replaced by the model row count, one past the last index.
                    // With 5 rows the grid receives row 5.
                    if (row == -1)
                    {
                        row = ((IForm)state).getFormGrid().getGrid().getModelRowCount();
                    }
                    grid.setModelBackgroundColor(color, row, col);                                     
                    return nextRow;
                    
                }
                case 4:
                {
                    msysFuncName = "Set Grid Line Font";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    int col = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(col));
                    if (row == -1)
                    {
                        // Same -1 rule as the color case: with 5 model rows the font is set on row
                        // 5.
                        row = grid.getModelRowCount();
                    }
                    LogFont font = getExprFont(state, previousRow, 3);
                    fdaLinks.add(font);
                    grid.setModelFont(font, row, col);
                    return nextRow;
                    
                }
                case 6:
                {
                    msysFuncName = "Get Max Grid Rows";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());                    
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    IExpression eitem = getExpr(1);
                    fdaLinks.add(eitem);
                    int nrow = grid.getModelRowCount();
                    eitem.setValue(state,previousRow, new Integer(nrow));
                    return nextRow;
                    
                }
                case 7:
                {
                    msysFuncName = "Read Grid Row";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());                    
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int desiredRow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    int lastRow = grid.getModelRowCount() - 1;
                    // The argument is a 1-based row number and the result is a 0-based index that
                    // becomes the row for the statements that follow. With 3 model rows: 0 or less
                    // gives -1, 2 gives 1, and 5 is clamped to the last index, 2. An empty grid
                    // gives lastRow -1, so every positive number also yields -1.
                    if (desiredRow <= 0)
                    {
                        return -1;
                    }
                    else if (desiredRow - 1 > lastRow)
                    {
                        return lastRow;
                    }
                    else
                    {
                        return desiredRow - 1;
                    }
                }
                case 12:
                case 13:
                {
                    msysFuncName = "Hide Grid Row/Show Grid Row";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId(); 
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));                    
                    boolean visible = true;
                    // Type 12 hides the row and 13 shows it.
                    if (mType == 12) 
                    {
                        visible = false;
                    } 
                    formgrid.sysSetGridRowVisible(row, visible);
                    return nextRow;
                    
                }
                case 14:
                case 15:
                {
                    msysFuncName = "Hide Grid Column/Show Grid Column";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    boolean visible = true;
                    // Type 14 hides the column and 15 shows it.
                    if (mType == 14) 
                    {
                        visible = false;
                    } 
                    int column = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(column));                    
                    grid.setColumnVisible(column, visible);
                    return nextRow;
                }
                case 16:
                case 17:
                case 300:
                case 321:
                {
                    msysFuncName = "Disable/Enable Grid/PCDISABLE GRID/PCENABLE GRID";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    // A form with no update grid and a grid with no hyperlink column has nothing
                    // this function can enable or disable, so it returns before reading any
                    // argument and adds nothing to fdaLinks after the grid id.
                    if( !((IForm)state).hasUpdateGrid() && !grid.hasHyperlinkColumn() ){
                        return nextRow;
                    }
                    boolean enable = false;
                    // Types 17 and 321 enable, and 16 and 300 disable.
                    if (mType == 17 || mType == 321) 
                    {
                        enable = true;
                    } 
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    int column = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(column));
                    // Same -1 rule: the row becomes the model row count.
                    if (row == -1) 
                    {
                        row = grid.getModelRowCount();
                    }
                    // Without an update grid, the call goes through only for column -1 or for a
                    // column other than -1 and -2 that is a hyperlink column, so column -2 is
                    // always skipped here. The -1 row was already replaced by the row count above.
                    if( !((IForm)state).hasUpdateGrid() && !(column == -1 || ((column != -1) && (column !=-2)) && grid.isHyperlinkColumn(column))) {
                        return nextRow;
                    }
                    else
                        grid.setGridEnabled(enable, row, column);
                    return nextRow;
                    
                }
                case 22:
                case 301:
                {
                    msysFuncName = "Set Grid Cell Error";
                     IFormGrid formgrid = ((IForm)state).getFormGrid();
                     fdaLinks.add(formgrid.getFullyQualifiedId());                      
                     mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                     int row = getModelRow(state, previousRow, 1);
                     fdaLinks.add(String.valueOf(row));
                     int column = getModelColumn(state, previousRow, 2);
                     fdaLinks.add(String.valueOf(column));
                     String messageText = getExprString(state, previousRow, 3);
                     fdaLinks.add(messageText);
                     // Row -1 is ignored. The error is keyed by the event name and row, and it
                     // carries this statement's ER line number.
                     if (row != -1)  
                       formgrid.sysSetGridCellError(row, column, messageText, ErrorEventKey.resolveErrorEventKey((IForm)state, mEvent, row), this.getErLineNumber()); 
                    return nextRow; 
                }
                case 23:
                {
                    msysFuncName = "Insert Grid Row";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));                    
                    // Row -1 inserts nothing.
                    if (desiredRow == -1)
                    {
                      return nextRow;
                    }
                    formgrid.sysInsertGridRow(desiredRow);
                    return nextRow;
                }
                case 24:
                {
                    msysFuncName = "Delete Grid Row";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();                    
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));                    
                    // Row -1 deletes nothing.
                    if (desiredRow == -1)
                    {
                       return nextRow;
                    }
                    formgrid.deleteModelRow(desiredRow);                    
                    return nextRow;
                }
                case 25:
                {
                    msysFuncName = "Get Selected Grid Row Count";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    IExpression eitem = getExpr(1);
                    fdaLinks.add(eitem);
                    int nrow = grid.getSelectedRowCount();
                    eitem.setValue(state,previousRow, new Integer(nrow));
                    return nextRow;
                    
                }
                case 416:
                {
                    msysFuncName = "Grid Get Next Selected Row";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();         
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int rowCount = getDouble2IntOf(state, previousRow, 1); 
                    fdaLinks.add(String.valueOf(rowCount));
                    // Argument 1 is passed to the grid as it is, and the grid's answer is stored
                    // in argument 2.
                    int nrow = grid.getNextSelectedRow(rowCount);
                    IExpression eitem = getExpr(2);
                    fdaLinks.add(eitem);
                    eitem.setValue(state,previousRow, new Integer(nrow));
                    return nextRow;
                }
                case 417:
                {
                    msysFuncName = "Grid Change Row Selection";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int previousRowCount = getDouble2IntOf(state, previousRow, 1); 
                    fdaLinks.add(String.valueOf(previousRowCount));
                    int newRowCount = getDouble2IntOf(state, previousRow, 2); 
                    fdaLinks.add(String.valueOf(newRowCount));
                    ((IForm)state).getOwClient().processPostMessageQueue(null);
                    grid.changeRowSelection(previousRowCount, newRowCount);
                    return execute3(state, param, rowNumber, previousRow, fdaLinks);
                }
                case 46:
                case 303:
                {
                    msysFuncName = "Has Grid Cell Data Changed";
                	IFormGrid formgrid = ((IForm)state).getFormGrid();                                            
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int col = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(col));                       
                    IExpression ritem = getExpr(2);
                    fdaLinks.add(ritem);
                    // The change is tested on previousRow, the row the statement is running for,
                    // and the result is written as 1 or 0.
                    if (formgrid.sysWasGridCellValueChanged(previousRow, col))
                    {
                        ritem.setValue(state,previousRow, INTEGER_ONE);
                    } 
                    else 
                    {
                        ritem.setValue(state,previousRow, INTEGER_ZERO);
                    }
                    return nextRow;
                }
                case 49:
                case 52:
                case 480:
                {
                    boolean startRow = false;
                    boolean endRow = false;
                    boolean continuousInsert = false;
                    boolean updatePreviousInserted = false;
                    boolean restoreInsertedRows = false;
                    msysFuncName = "Insert Grid Buffer Row/Update Grid Buffer Row/Insert Grid Row Buffer Silent";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId()); 
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    // Each of arguments 2 to 6 sets its flag only when it equals exactly 1, and
                    // any other value leaves it false. Only flags that end up true are appended to
                    // fdaLinks, so the list length changes with the input.
                    int row = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    if (getDouble2IntOf(state, previousRow, 2) == 1)
                      { startRow=true; fdaLinks.add(String.valueOf(startRow)); }
                    if (getDouble2IntOf(state, previousRow, 3) == 1)
                      { endRow=true; fdaLinks.add(String.valueOf(endRow)); }
                    if (getDouble2IntOf(state, previousRow, 4) == 1)
                    { continuousInsert=true; fdaLinks.add(String.valueOf(continuousInsert)); }
                    if (getDouble2IntOf(state, previousRow, 5) == 1)
                    { updatePreviousInserted=true; fdaLinks.add(String.valueOf(updatePreviousInserted)); }
                    if (getDouble2IntOf(state, previousRow, 6) == 1)
                    { restoreInsertedRows=true; fdaLinks.add(String.valueOf(restoreInsertedRows)); }
                    
                    // Type 52 updates, 49 inserts and 480 inserts silently. Only the two inserts
                    // recover from a RuntimeGridException, and an update failure leaves this
                    // method as it was thrown.
                    if (mType == 52)
                    {
                        fgrid.sysUpdateGridBufferRow(row, previousRow, startRow, endRow, continuousInsert, updatePreviousInserted, restoreInsertedRows);
                    }
                    else if (mType == 49)
                    {   
                        try
                        {
                        	fgrid.sysInsertGridBufferRow(row, previousRow, startRow, endRow, continuousInsert, updatePreviousInserted, restoreInsertedRows);
                        }    
                        catch(RuntimeGridException e)
                        {
                            if(state.showExceptions())
                            {      
                                throw new ERException(mErLineNumber, e.toString());
                            }
                            else
                            {
                                int top = ((IForm)state).getFormGrid().getGrid().getModelRowCount() - 1;
                                // This retry sits outside the try, so a failure here is not
                                // handled by the catch above.
                                fgrid.sysInsertGridBufferRow(top, previousRow,startRow,endRow,continuousInsert, updatePreviousInserted, restoreInsertedRows);
                            }                        	
                        }
                    }
                    else
                    {    
                        try
                        { 
                            fgrid.sysSilentInsertGridBufferRow(row, previousRow, startRow, endRow, continuousInsert, updatePreviousInserted, restoreInsertedRows);    
                        }    
                        catch(RuntimeGridException e)
                        {
                            if(state.showExceptions())
                            {      
                                throw new ERException(mErLineNumber, e.toString());
                            }
                            else
                            {
                                int top = ((IForm)state).getFormGrid().getGrid().getModelRowCount() - 1;
                                fgrid.sysSilentInsertGridBufferRow(top, previousRow,startRow,endRow,continuousInsert, updatePreviousInserted, restoreInsertedRows);
                            }                        	
                        }
                    }
                    
                    return nextRow;
                }
                case 51:
                {
                    msysFuncName = "Clear All Grid Buffer Columns (GBs)";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    formgrid.clearGBs();
                    return nextRow;
                }
                case 50:
                {
                    msysFuncName = "Copy Grid Row values to Grid Buffer(GCs -> GBs)";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    // The source row is argument 1 as given. previousRow is passed separately as
                    // the current row.
                    formgrid.sysCopyGridRowToGridBuffer(desiredRow, previousRow);
                    return nextRow;
                }
                case 53:
                {
                    msysFuncName = "Get Selected Grid Row Number";
                    IGrid grid = ((IForm)state). getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    IExpression ritem = getExpr(1);
                    fdaLinks.add(ritem);
                    int nrow = grid.getSelectedRow();
                    // Reported 1-based, matching what Read Grid Row accepts. If getSelectedRow
                    // returns -1, the variable receives 0.
                    Integer rrr = new Integer(nrow+1);
                    ritem.setValue(state, previousRow, rrr);
                    return nextRow;
                }
                case 57:
                case 327:
                {
                    msysFuncName = "Set QBE Compare Style";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    int col = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(col));                        
                    IExpression item = getExpr(2);
                    // Argument 2 must evaluate to an Integer, because the cast has no fallback.
                    int compareStyle = ((Integer)item.getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(compareStyle));                        
                    fgrid.sysSetQBEColumnCompareStyle(col, compareStyle);
                    return nextRow;
                }
                case 58:
                case 320:
                {
                    msysFuncName = "Clear QBE Column";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    int col = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(col));                        
                    fgrid.sysClearQBEColumn(col);
                    return nextRow;
                }
                case 68:
                {
                    msysFuncName = "Set ROW BMP";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    // Same -1 rule: the bitmap is set on row model count, for example 6 for a grid
                    // of 6 rows.
                    if (desiredRow == -1)
                    {
                        desiredRow = grid.getModelRowCount();
                    }
                    // Argument 2 must evaluate to an Integer bitmap code.
                    Integer bmpCode = (Integer)getExpr(2).getValue(state, previousRow);
                    fdaLinks.add(bmpCode);                    
                    String bitmapName = getBitmapName(bmpCode);
                    ((IForm)state).getFormGrid().sysSetGridRowBitmap(desiredRow, bitmapName);                    
                    return nextRow;
                }
                case 102:
                case 302:
                {
                    msysFuncName = "Clear Grid Cell Error";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    int column = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(column));
                    // Row -1 clears nothing.
                    if (desiredRow != -1)
                    {
                        formgrid.sysClearGridCellError(desiredRow, column);    
                    }   
                    return nextRow;
                }    
                case 129:
                {
                    msysFuncName = "Set DD For Grid Column";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int column = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(column));
                    DDInfo dDInfo = mDdInfo;
                    Object data = getExpr(2).getValue(state, previousRow);
                    fdaLinks.add(data);
                    // A null value leaves the column's data dictionary item unchanged.
                    if(data == null)
                    {
                        return nextRow;
                    }
                    // A DDInfo configured on the statement takes priority. Otherwise, for an
                    // expression that is not an LIERObject, the trimmed value is looked up as a
                    // dictionary spec in the user's preferred language.
                    if(dDInfo == null && !(getExpr(2) instanceof LIERObject))
                    {
                        PObject dictSpec = null;
                        final String language = state.getOwClient().getUserPreference().getLanguagePreference();
                        try
                        {	
                            dictSpec = state.getNetManager().getSpec(new SpecReference(data.toString().trim(),SpecType.DICT),null,language);
                        }
                        catch(JASServiceException jse)
                        {
                            merrorOccured= true;
                            sE1Logger.warn(5,"The requested serialized spec object is not found , JAS error occurred.", null, null, jse);
        					return nextRow;
                        }
                        // A spec that is not found leaves dDInfo null, and that null is still
                        // passed to the grid below.
                        if(dictSpec != null)
                        {
                            dDInfo = (DDInfo)dictSpec.getRecycledObject();
                        }
                    }
                    // When the expression is an LIERObject and no DDInfo was configured, no lookup
                    // is tried. A warning is logged and null is set on the column.
                    if(dDInfo == null && getExpr(2) instanceof LIERObject)  //write log only when ddinfo can't be created for variable
                    {
                        sE1Logger.warn(5, "Generated  failed  to create the DDInfo Object, the DD Alias name might be wrong in FDA!.", null, null, null);    
                    }
                    formgrid.sysSetDataDictionaryItem(column, dDInfo);
                    return nextRow;
                }
                case 134:
                {
                    msysFuncName = "Set DD Override FOR GRID COLUMN";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int column = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(column));
                    // The override configured on the statement is applied as it is, and it may be
                    // null.
                    DDOverrideSpec dDOverrideSpec = mDdOverride;
                    formgrid.sysSetDataDictionaryOverrides(column, dDOverrideSpec);
                    return nextRow;
                }
                case 137:
                {
                    msysFuncName = "Set Column Text";
                    IGrid grid = ((IForm)state). getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int col = grid.getColumnIndexByIDObject(getExprID(1));
                    fdaLinks.add(String.valueOf(col));
                    // The column is found by the argument's ID object rather than by model column.
                    // Carriage returns are stripped, so "A\r\nB" becomes "A\nB".
                    String newText = Statics.replace(getExprString(state, previousRow, 2), "\r", "");
                    fdaLinks.add(newText);
                    ((IForm)state).getFormGrid().sysSetGridColumnHeading(col, newText);
                    return nextRow;
                }
                case 139:
                case 140:
                case 455:
                {
                    if (mType == 455)
                    {
                        msysFuncName = "Set Selection Group";
                    }
                    else
                    {
                        msysFuncName = "Set Selection Control";
                    }
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();

                    IForm form = ((IForm)state);
                    IBusinessView uofw = form.getBusinessView();
                    // The selection status is set from mType before the arguments are read, so it
                    // stays set even if reading an argument fails. Arguments 3 and 5 must evaluate
                    // to Integer values.
                    uofw.setSelectionStatus(mType);
                    String dsTemplateName = getExprStringA(state, previousRow, 1);
                    fdaLinks.add(dsTemplateName);
                    String ponName = getExprStringA(state, previousRow, 2);
                    fdaLinks.add(ponName);
                    // The cast requires argument 3 to be an Integer.
                    int dsColNum = ((Integer)getExpr(3).getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(dsColNum));
                    Object zlobjSpecIdent = getExpr(4).getValue(state, previousRow);
                    fdaLinks.add(zlobjSpecIdent);
                     
                    //Get dropSelectType
                    int dropSelectType = ((Integer)getExpr(5).getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(dropSelectType));  
                   
                    // Only type 455 passes true as the last argument. Types 139 and 140 behave the
                    // same here apart from that.
                    if (mType == 455)
                    {
                        uofw.sysSetSelection(ponName, dsTemplateName, dsColNum, zlobjSpecIdent,dropSelectType, form, true);
                    }
                    else
                    {
                        uofw.sysSetSelection(ponName, dsTemplateName, dsColNum, zlobjSpecIdent, dropSelectType, form, false);
                    }

                    return nextRow;
                }
                case 141:
                {
                    msysFuncName = "Clear Selection";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    ((IForm)state).getBusinessView().sysClearSelection();
                    return nextRow;
                }
                case 142:
                {
                    msysFuncName = "Set Sequencing";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    String seqObjectName = getExprStringA(state, previousRow, 1);
                    fdaLinks.add(seqObjectName);
                    String ponName = getExprStringA(state, previousRow, 2);
                    fdaLinks.add(ponName);
                    // Argument 3 must evaluate to an Integer column number.
                    int dsColNum = ((Integer)getExpr(3).getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(dsColNum));
                    IForm form = ((IForm)state);
                    IBusinessView uofw = form.getBusinessView();
                    uofw.sysSetSequence(ponName, seqObjectName, dsColNum, form);
                    return nextRow;
                }
                case 143:
                {
                    msysFuncName = "Clear Sequencing";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    ((IForm)state).getBusinessView().sysClearSequence();
                    return nextRow;
                }
                
                case 153:
                {
                    msysFuncName = "SETSELAPPENDFLGB Control";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    String status = getExprString(state, previousRow, 1);
                    fdaLinks.add(status);
                    // The value is trimmed first. "1" turns selection append on, "2" turns it off,
                    // and any other value, null included, leaves it as it is.
                    if (status != null && status.trim().equals("1"))
                    {
                      ((IForm)state).getBusinessView().sysSetSelectionAppend(true);  
                    }
                    else if (status != null && status.trim().equals("2"))    
                    {
                     ((IForm)state).getBusinessView().sysSetSelectionAppend(false);   
                    }
                    return nextRow;    
                }
                
                case 260:
                {
                    msysFuncName = "Set Grid Row Format";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    formgrid.sysSetGridRowFormat(desiredRow);
                    return nextRow;
                }
                case 425:
                case 454:
                {
                    msysFuncName = "Grid Display Customizegrid Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));

                    formgrid.sysAllowCustomizeGrid(allow);
                    return nextRow;
                }
                case 426:
                {
                    msysFuncName = "Grid Display Import From Excel Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();

                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));

                    formgrid.sysAllowImportFromExcel(allow);
                    return nextRow;
                }
                case 427:
                {
                    msysFuncName = "Grid Display Export To Excel Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));
                    formgrid.sysAllowExportToExcel(allow);
                    return nextRow;
                }
                case 428:
                {
                    msysFuncName = "Grid Display Export To Word Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();

                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));

                    formgrid.sysAllowExportToWord(allow);
                    return nextRow;
                }
                default:
                {
                    return execute3(state, param, rowNumber, previousRow, fdaLinks);
                }
            }                
        }
        catch(ExpressionException e)
        {
            // An expression failure marks the statement as failed and is rethrown as an
            // ERException only when OWClient.showERExceptions() is true. Otherwise it is only
            // logged, and the method returns previousRow as if the function had finished.
            merrorOccured= true;
            if (sE1Logger.isApp())
            {	
            	sE1Logger.app(5,"ExpressionException occured in the SysFunctionStatement.execute2():An Error occured while executing the sys function."+msysFuncName, null, null, e);            	
            }
            if(OWClient.showERExceptions())
            {      
                throw new ERException(mErLineNumber, e);
            }
        }
        catch(ERException ere)
        {
            // This also catches the ERExceptions raised by the buffer-row inserts above, so those
            // too are rethrown only under OWClient.showERExceptions().
            merrorOccured= true;
            if (sE1Logger.isApp())
            {
            	sE1Logger.app(5,"ERException occured in the SysFunctionStatement.execute2():An Error occured while executing the sys function."+msysFuncName, null, null, ere);            	
            }
            if(OWClient.showERExceptions())
            {     
                throw ere;
            }
        } 
        // Reached only after an exception was swallowed, because every case returns directly.
        return nextRow;
    }
}
