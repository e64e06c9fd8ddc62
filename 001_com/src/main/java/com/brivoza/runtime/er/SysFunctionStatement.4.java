package com.brivoza.runtime.er;
import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.sysfunctions.PSYNCViewSysFunctionHandler;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.interfac.IPSYNC;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Executes a system function statement. The type selected by mType decides which grid, tree or PS
 * operation runs against the form's grid.
 */
public class SysFunctionStatement extends ERStatement
    implements Serializable
{

    /**
     * Runs the grid, tree and PS system function chosen by mType, and returns the row index at
     * which processing continues. Every branch returns currentRow except "PC Read Grid Row", which
     * returns a zero-based row derived from its argument. ierstate must be an IForm. Evaluated
     * arguments are appended to args1 in call order. Only ExpressionException and ERException are
     * caught. A bad cast, or toString() on a null value, propagates out of this method unhandled.
     */
    private int execute3(IERState ierstate, Object obj, int index, int currentRow, ArrayList args1)
        throws ERException, StopProcessingException
    {
        int rowNumber;
        try
        {
            switch(mType)
            {
                case 72:
                {
                    // Every grid branch names the control "PCGrid-" followed by the grid's fully
                    // qualified ID, and records the grid first in args1.
                    msysFuncName = "PC Clear Grid Buffer";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    formGrid.clearGBs();
                    return currentRow;
                }

                case 73:
                {
                    msysFuncName = "PC Clear Grid Line";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    formGrid.clearGCs();
                    return currentRow;
                }

                case 74:
                {
                    msysFuncName = "PC Copy Grid Row to Grid Buffer(GCs -> GBs)";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // Argument 1 gives the grid row that is copied. The current row is passed
                    // alongside it.
                    formGrid.sysCopyGridRowToGridBuffer(row, currentRow);
                    return currentRow;
                }

                case 75:
                {
                    msysFuncName = "PC Delete Grid Row";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // A row of -1 means no row is deleted, but the grid and row are still
                    // recorded.
                    if(row != -1)
                        grid.sysDeleteGridRow(row);
                    return currentRow;
                }

                case 76:
                {
                    msysFuncName = "PC Read Grid Row";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid);
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    rowNumber = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(rowNumber));
                    int modelRowCount = ((IForm)ierstate).getFormGrid().getGrid().getModelRowCount();
                    // A requested row of 0 or -10000 sends processing back to row 0 and skips the
                    // decrement at the end of the method. Any other value is checked against the
                    // model row count.
                    if(rowNumber != -10000 && rowNumber != 0)
                    {
                        // A row past the end of the model is clamped to the last zero-based row.
                        // For example, row 12 with 10 model rows returns 9. A row within range
                        // falls through to the decrement, so row 3 returns 2, and row 10 with 10
                        // rows also returns 9.
                        if(rowNumber > modelRowCount)
                            return modelRowCount - 1;
                    } else
                    {
                        return 0;
                    }
                    // Leaving the switch this way, instead of returning, is what reaches the final
                    // decrement. Every other branch returns from inside the switch.
                    break;
                }

                case 77:
                {
                    msysFuncName = "PC Get Max Row Number(s)";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRowCount = grid.getModelRowCount();
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    // The count itself is written, not a zero-based index. With 10 model rows the
                    // output is 10.
                    expression.setValue(ierstate, currentRow, new Integer(modelRowCount));
                    return currentRow;
                }

                case 78:
                {
                    msysFuncName = "PC Get Selected Grid Rows Count";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    int selectedRowCount = grid.sysGetSelectedGridRowCount();
                    expression.setValue(ierstate, currentRow, new Integer(selectedRowCount));
                    return currentRow;
                }

                case 79:
                {
                    msysFuncName = "PC Get Seleted Grid Row Number";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    int selectedRowNumber = grid.sysGetSelectedGridRowNumber();
                    expression.setValue(ierstate, currentRow, new Integer(selectedRowNumber));
                    return currentRow;
                }

                case 80:
                case 86:
                {
                    msysFuncName = "PC Hide Grid Column/PC Show Grid Column";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    boolean visible = true;
                    // One branch serves both types: 80 hides the column and 86 shows it.
                    if(mType == 80)
                        visible = false;
                    int modelColumn = getModelColumn(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelColumn));
                    grid.setColumnVisible(modelColumn, visible);
                    return currentRow;
                }

                case 81:
                {
                    boolean flag6 = false;
                    boolean flag2 = false;
                    boolean flag4 = false;
                    boolean flag3 = false;
                    boolean flag5 = false;
                    boolean flag7 = false;
                    msysFuncName = "PC Insert Grid Buffer Row";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // Each option counts as set only when its argument evaluates to exactly 1.
                    // args1 records only the options that are set, so its length depends on the
                    // inputs.
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                    {
                        flag2 = true;
                        args1.add(String.valueOf(flag2));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 3) == 1)
                    {
                        flag3 = true;
                        args1.add(String.valueOf(flag3));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 4) == 1)
                    {
                        flag4 = true;
                        args1.add(String.valueOf(flag4));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 5) == 1)
                    {
                        flag5 = true;
                        args1.add(String.valueOf(flag5));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 6) == 1)
                    {
                        flag6 = true;
                        args1.add(String.valueOf(flag6));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 7) == 1)
                    {
                        flag7 = true;
                        args1.add(String.valueOf(flag7));
                    }
                    // Arguments 2 to 7 map to flag2 to flag7 and are passed in that order. The
                    // declaration order of the locals does not matter.
                    grid.sysInsertGridBufferRow(row, flag2, flag3, flag4, flag5, flag6, flag7);
                    return currentRow;
                }

                case 83:
                {
                    msysFuncName = "PC Set Grid Color";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRow = getModelRow(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelRow));
                    int modelColumn = getModelColumn(ierstate, currentRow, 2);
                    args1.add(String.valueOf(modelColumn));
                    Color color = getExprColor(ierstate, currentRow, 3);
                    args1.add(color);
                    // Here -1 is replaced by the model row count itself, not the count minus one.
                    // With 5 model rows it becomes 5.
                    if(modelRow == -1)
                        modelRow = grid.getModelRowCount();
                    grid.setModelBackgroundColor(color, modelRow, modelColumn);
                    return currentRow;
                }

                case 84:
                {
                    msysFuncName = "PC Set Grid Line Font";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRow = getModelRow(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelRow));
                    int modelColumn = getModelColumn(ierstate, currentRow, 2);
                    args1.add(String.valueOf(modelColumn));
                    // -1 selects the row count minus one. With 5 model rows it becomes 4.
                    if(modelRow == -1)
                        modelRow = grid.getModelRowCount() - 1;
                    LogFont logfont = getExprFont(ierstate, currentRow, 3);
                    args1.add(logfont);
                    grid.setModelFont(logfont, modelRow, modelColumn);
                    return currentRow;
                }

                case 85:
                {
                    msysFuncName = "PC Set Row BMP";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRow = getModelRow(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelRow));
                    // -1 selects the row count minus one, as in the font case. With 5 model rows
                    // it becomes 4.
                    if(modelRow == -1)
                        modelRow = grid.getModelRowCount() - 1;
                    // Argument 2 must evaluate to an Integer. Any other type fails the cast, and
                    // that failure is not caught here.
                    Integer bitmapId = (Integer)getExpr(2).getValue(ierstate, currentRow);
                    args1.add(bitmapId);
                    String bitmapName = getBitmapName(bitmapId);
                    ((IForm)ierstate).getFormGrid().sysSetGridRowBitmap(modelRow, bitmapName);
                    return currentRow;
                }

                case 87:
                {
                    msysFuncName = "PC Supress Grid Line";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    ((IForm)ierstate).setSuppressGridLine(true);
                    ((IForm)ierstate).getFormGrid().getGrid().clearVirtualRow();
                    return currentRow;
                }

                case 88:
                {
                    boolean flag6 = false;
                    boolean flag2 = false;
                    boolean flag4 = false;
                    boolean flag3 = false;
                    boolean flag5 = false;
                    msysFuncName = "PC Update Grid Buffer Row";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // As in Insert Grid Buffer Row, only an argument of exactly 1 sets an option,
                    // and only set options are recorded.
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                    {
                        flag2 = true;
                        args1.add(String.valueOf(flag2));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 3) == 1)
                    {
                        flag3 = true;
                        args1.add(String.valueOf(flag3));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 4) == 1)
                    {
                        flag4 = true;
                        args1.add(String.valueOf(flag4));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 5) == 1)
                    {
                        flag5 = true;
                        args1.add(String.valueOf(flag5));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 6) == 1)
                    {
                        flag6 = true;
                        args1.add(String.valueOf(flag6));
                    }
                    // Both the target row from argument 1 and the current row are passed. The
                    // current row is the one being processed, not the one written to.
                    formGrid.sysUpdateGridBufferRow(row, currentRow, flag2, flag3, flag4, flag5, flag6);
                    return currentRow;
                }

                case 89:
                {
                    msysFuncName = "PC Write Grid Line";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    boolean flag1 = false;
                    boolean flag2 = false;
                    boolean flag3 = false;
                    // The same exactly-1 rule applies to the three line options, and only set
                    // options are recorded.
                    if(getDouble2IntOf(ierstate, currentRow, 1) == 1)
                    {
                        flag1 = true;
                        args1.add(String.valueOf(flag1));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                    {
                        flag2 = true;
                        args1.add(String.valueOf(flag2));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 3) == 1)
                    {
                        flag3 = true;
                        args1.add(String.valueOf(flag3));
                    }
                    grid.sysWriteCustomGridLine(flag1, flag2, flag3);
                    return currentRow;
                }

                case 90:
                {
                    msysFuncName = "PC Suppress Fetch On Expand";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysSuppressFetchOnExpand();
                    return currentRow;
                }

                case 91:
                {
                    msysFuncName = "PC Delete All Nodes";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysDeleteAllTreeNodes();
                    return currentRow;
                }

                case 93:
                {
                    boolean flag = true;
                    msysFuncName = "PC Set Tree Node Bitmap";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    String bitmap = getExpr(2).getValue(ierstate, currentRow).toString();
                    args1.add(bitmap);
                    // The flag passed with the bitmap is always true in this branch.
                    args1.add(String.valueOf(flag));
                    grid.sysSetTreeNodeBitmap(row, bitmap, flag);
                    return currentRow;
                }

                case 95:
                {
                    msysFuncName = "PC Set the Tree bitmap scheme";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    String first = getExpr(1).getValue(ierstate, currentRow).toString();
                    args1.add(first);
                    String second = getExpr(2).getValue(ierstate, currentRow).toString();
                    args1.add(second);
                    String third = getExpr(3).getValue(ierstate, currentRow).toString();
                    args1.add(third);
                    // The scheme values are passed in the order third, first, second, not in
                    // argument order.
                    grid.sysSetTreeBitmapScheme(third, first, second);
                    return currentRow;
                }

                case 96:
                {
                    msysFuncName = "PC Set Drag Cursor";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // Argument 1 must evaluate to a non-null Integer.
                    int cursor = ((Integer)getExpr(1).getValue(ierstate, currentRow)).intValue();
                    args1.add(String.valueOf(cursor));
                    grid.sysSetDragCursor(cursor);
                    return currentRow;
                }

                case 99:
                {
                    msysFuncName = "PC Get Node Level";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    IExpression expression = getExpr(2);
                    args1.add(expression);
                    int nodeLevel = grid.sysGetNodeLevel(row);
                    expression.setValue(ierstate, currentRow, new Integer(nodeLevel));
                    return currentRow;
                }

                case 147:
                {
                    msysFuncName = "PC Set DD For Grid Column";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int modelColumn = getModelColumn(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelColumn));
                    DDInfo ddinfo = mDdInfo;
                    Object value = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(value);
                    // A null alias leaves the column unchanged and does not set merrorOccured.
                    if(value == null)
                        return currentRow;
                    // The spec is fetched only when no DDInfo was prepared and argument 2 is not a
                    // literal. The alias is the trimmed text of the value, requested in the user's
                    // language preference.
                    if(ddinfo == null && !(getExpr(2) instanceof LIERObject))
                    {
                        Object result = null;
                        String languagePreference = ierstate.getOwClient().getUserPreference().getLanguagePreference();
                        PObject pobject;
                        try
                        {
                            pobject = ierstate.getNetManager().getSpec(new SpecReference(value.toString().trim(), SpecType.DICT), null, languagePreference);
                        }
                        catch(JASServiceException jasServiceException)
                        {
                            // A failed spec fetch flags the error, logs it and returns before the
                            // column is touched, so the column keeps its previous data dictionary
                            // item.
                            merrorOccured = true;
                            sE1Logger.warn(5, "The requested serialized spec object is not found , JAS error occurred.", null, null, jasServiceException);
                            return currentRow;
                        }
                        // When no spec object comes back, ddinfo stays null and the column is
                        // still assigned a null item below.
                        if(pobject != null)
                            ddinfo = (DDInfo)pobject.getRecycledObject();
                    }
                    // A literal alias with no prepared DDInfo only logs a warning. The null item
                    // is still applied to the column.
                    if(ddinfo == null && (getExpr(2) instanceof LIERObject))
                        sE1Logger.warn(5, "Generated  failed  to create the DDInfo Object, the DD Alias name might be wrong in FDA!.", null, null, null);
                    // ddinfo can be null here, from either a missing spec or a literal alias with
                    // no prepared DDInfo.
                    formGrid.sysSetDataDictionaryItem(modelColumn, ddinfo);
                    return currentRow;
                }

                case 148:
                {
                    msysFuncName = "PC Set DD Override FOR GRID COLUMN";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int modelColumn = getModelColumn(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelColumn));
                    // The prepared override spec is passed as is and may be null.
                    formGrid.sysSetDataDictionaryOverrides(modelColumn, mDdOverride);
                    return currentRow;
                }

                case 149:
                {
                    msysFuncName = "PC Set Grid Column Text";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // The column is resolved from the ID object of argument 1 instead of through
                    // getModelColumn.
                    int columnIndex = grid.getColumnIndexByIDObject(getExprID(1));
                    args1.add(String.valueOf(columnIndex));
                    String heading = getExprString(ierstate, currentRow, 2);
                    args1.add(heading);
                    ((IForm)ierstate).getFormGrid().sysSetGridColumnHeading(columnIndex, heading);
                    return currentRow;
                }

                case 150:
                {
                    msysFuncName = "PC Expand Tree Node";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    grid.sysExpandTreeNode(row);
                    return currentRow;
                }

                case 151:
                {
                    msysFuncName = "PC Contract Tree Node";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    grid.sysContractTreeNode(row);
                    return currentRow;
                }

                case 152:
                    // This type is a no-op apart from the warning. It sets no function name and
                    // records no arguments.
                    sE1Logger.warn(5, "The Sys Function  Set Tree Node Font is No Longer Supported", null, null, null);
                    return currentRow;

                case 199:
                {
                    msysFuncName = "PC Set Tree Node Handle";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    Object handleKey = getExpr(2).getValue(ierstate, currentRow);
                    // The handle key is recorded as text, and a null key appears as "null". The
                    // handle itself is not recorded in args1.
                    args1.add(String.valueOf(handleKey));
                    Object handle = getExpr(3).getValue(ierstate, currentRow);
                    grid.sysSetTreeNodeHandle(row, handleKey, handle);
                    return currentRow;
                }

                case 200:
                {
                    msysFuncName = "PC Get Tree Node Handle";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    Object handleKey = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(handleKey);
                    Object handle = grid.sysGetTreeNodeHandle(row, handleKey);
                    IExpression expression = getExpr(3);
                    args1.add(expression);
                    expression.setValue(ierstate, currentRow, handle);
                    return currentRow;
                }

                case 230:
                {
                    boolean bold = false;
                    msysFuncName = "PC Set Tree Node Bold";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // Only a value of exactly 1 makes the node bold. The resulting flag is
                    // recorded either way.
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                        bold = true;
                    args1.add(String.valueOf(bold));
                    grid.sysSetNodeBold(row, bold);
                    return currentRow;
                }

                case 304:
                {
                    msysFuncName = "PC Get Related Node Id";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // verifyNodeIDColumn runs before the node ID is read, and again in the other
                    // node ID branches.
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Get Related Node ID");
                    Object nodeId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(nodeId);
                    int relation = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(relation));
                    IExpression resultExpression = getExpr(3);
                    args1.add(resultExpression);
                    IExpression statusExpression = getExpr(4);
                    args1.add(statusExpression);
                    Object relatedNodeId = grid.sysGetRelatedNodeID(nodeId, relation);
                    // A missing related node resets the result to the initial value of its own
                    // data type and reports status 1. A found node reports status 0.
                    if(relatedNodeId == null)
                    {
                        resultExpression.setValue(ierstate, currentRow, ERObject.createInitialValue(resultExpression.getDataType()));
                        statusExpression.setValue(ierstate, currentRow, new Integer(1));
                    } else
                    {
                        resultExpression.setValue(ierstate, currentRow, relatedNodeId);
                        statusExpression.setValue(ierstate, currentRow, new Integer(0));
                    }
                    return currentRow;
                }

                case 305:
                {
                    msysFuncName = "PC Insert Grid Buffer Row By ID";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // Verified against argument 1 before any argument is evaluated.
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Insert Grid Buffer Row By Node ID");
                    Object result = null;
                    Object nodeId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(nodeId);
                    int row = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(row));
                    // Unlike Insert Grid Buffer Row, every option here is recorded in args1
                    // whether it is set or not. Argument 9 is passed through as a plain int.
                    boolean flag3 = getDouble2IntOf(ierstate, currentRow, 3) == 1;
                    args1.add(String.valueOf(flag3));
                    boolean flag4 = getDouble2IntOf(ierstate, currentRow, 4) == 1;
                    args1.add(String.valueOf(flag4));
                    boolean flag5 = getDouble2IntOf(ierstate, currentRow, 5) == 1;
                    args1.add(String.valueOf(flag5));
                    boolean flag6 = getDouble2IntOf(ierstate, currentRow, 6) == 1;
                    args1.add(String.valueOf(flag6));
                    boolean flag7 = getDouble2IntOf(ierstate, currentRow, 7) == 1;
                    args1.add(String.valueOf(flag7));
                    boolean flag8 = getDouble2IntOf(ierstate, currentRow, 8) == 1;
                    args1.add(String.valueOf(flag8));
                    int lastArgument = getDouble2IntOf(ierstate, currentRow, 9);
                    args1.add(String.valueOf(lastArgument));
                    grid.sysInsertGridBufferRowByNodeId(nodeId, row, flag3, flag4, flag5, flag6, flag7, flag8, lastArgument);
                    return currentRow;
                }

                case 322:
                {
                    msysFuncName = "PC ExpandNode To Level";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // isLiteral tells the grid whether the row argument was a literal rather than
                    // a variable.
                    boolean isLiteral = getExpr(1) instanceof LIERObject;
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    int level = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(level));
                    grid.sysExpandNodeToLevel(row, isLiteral, level);
                    return currentRow;
                }

                case 323:
                {
                    msysFuncName = "PC SupressNode IndentOutdent";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysSuppressNodeIndentOutdent();
                    return currentRow;
                }

                case 324:
                {
                    msysFuncName = "PC SuppressNode Move Up Down";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysSuppressNodeMove();
                    return currentRow;
                }

                case 325:
                {
                    msysFuncName = "PC Get Node ID";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // As in ExpandNode To Level, this tells the grid whether the row argument was
                    // a literal.
                    boolean isLiteral = getExpr(1) instanceof LIERObject;
                    // Here the node ID column check runs against the output expression, argument
                    // 2, not an input.
                    verifyNodeIDColumn(ierstate, grid, getExpr(2), "Get Node ID");
                    IExpression resultExpression = getExpr(2);
                    args1.add(resultExpression);
                    IExpression statusExpression = getExpr(3);
                    args1.add(statusExpression);
                    Object nodeId = grid.sysGetNodeID(row, isLiteral);
                    // Same convention as Get Related Node Id: on a null node ID the result is
                    // reset to its data type's initial value with status 1, otherwise status 0.
                    if(nodeId == null)
                    {
                        resultExpression.setValue(ierstate, currentRow, ERObject.createInitialValue(resultExpression.getDataType()));
                        statusExpression.setValue(ierstate, currentRow, new Integer(1));
                    } else
                    {
                        resultExpression.setValue(ierstate, currentRow, nodeId);
                        statusExpression.setValue(ierstate, currentRow, new Integer(0));
                    }
                    return currentRow;
                }

                case 326:
                {
                    msysFuncName = "PC Get Row Number";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Get Row Number");
                    Object nodeId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(nodeId);
                    int row = grid.sysGetRowNumberForNodeID(nodeId);
                    args1.add(String.valueOf(row));
                    getExpr(2).setValue(ierstate, currentRow, new Integer(row));
                    return currentRow;
                }

                case 328:
                {
                    msysFuncName = "PC Set Tree Root ID";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Set Tree Root Node ID");
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    grid.sysSetRootNodeID(expression.getValue(ierstate, currentRow));
                    return currentRow;
                }

                case 329:
                {
                    msysFuncName = "PC Set Tree Node BMP Click";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    String bitmap = null;
                    Object value = getExpr(2).getValue(ierstate, currentRow);
                    // A value that is not a String passes a null bitmap to the grid.
                    if(value instanceof String)
                        bitmap = (String)value;
                    args1.add(bitmap);
                    grid.sysSetTreeNodeClickableBitmap(row, bitmap);
                    return currentRow;
                }

                case 410:
                {
                    msysFuncName = "Get Next Selected Row";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    int nextSelectedRow = grid.getNextSelectedRow(row);
                    IExpression expression = getExpr(2);
                    args1.add(expression);
                    expression.setValue(ierstate, currentRow, new Integer(nextSelectedRow));
                    return currentRow;
                }

                case 411:
                {
                    msysFuncName = "PS Add Action";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object actionValue = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(actionValue);
                    // A null action value becomes an empty action ID rather than null.
                    String actionId = "";
                    if(actionValue != null)
                        actionId = actionValue.toString();
                    Object secondValue = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(secondValue);
                    Object thirdValue = getExpr(3).getValue(ierstate, currentRow);
                    args1.add(thirdValue);
                    // Argument 4 is converted and trimmed without a null check, so it must
                    // evaluate to a value.
                    String fourthValue = getExpr(4).getValue(ierstate, currentRow).toString().trim();
                    args1.add(fourthValue);
                    boolean isLiteral = false;
                    // The action counts as literal when either of the first two arguments is a
                    // literal.
                    if((getExpr(1) instanceof LIERObject) || (getExpr(2) instanceof LIERObject))
                        isLiteral = true;
                    psync.sysAddUserAction(actionId, secondValue, thirdValue, fourthValue, isLiteral);
                    return currentRow;
                }

                case 412:
                {
                    msysFuncName = "PS Delete All Actions";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    psync.sysDeleteAllUserActions();
                    return currentRow;
                }

                case 413:
                {
                    msysFuncName = "PS Set Action State";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object actionId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(actionId);
                    // Argument 2 must evaluate to an Integer for the cast to succeed.
                    Integer actionState = (Integer)getExpr(2).getValue(ierstate, currentRow);
                    args1.add(actionState);
                    psync.sysSetUserActionEnabled(actionId, actionState);
                    return currentRow;
                }

                case 414:
                {
                    msysFuncName = "PS Get Seleted Context Action";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object actionId = psync.sysGetSelectedContextActionID();
                    args1.add(actionId);
                    // With no selected action, only an app-level log entry is written. The output
                    // expression keeps its previous value and no error is flagged.
                    if(actionId == null)
                    {
                        sE1Logger.app(5, "Selected Action ID does not exist.", null, null, null);
                        return currentRow;
                    } else
                    {
                        getExpr(1).setValue(ierstate, currentRow, actionId);
                        return currentRow;
                    }
                }

                case 415:
                {
                    msysFuncName = "PS ChangeRow Selecion";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int firstRow = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(firstRow));
                    int secondRow = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(secondRow));
                    grid.changeRowSelection(firstRow, secondRow);
                    return currentRow;
                }

                case 418:
                {
                    msysFuncName = "PS Attach Path";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object firstValue = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(firstValue);
                    Object secondValue = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(secondValue);
                    // The third argument to sysAttachPath is always null here. The int result is
                    // written to argument 3.
                    int attachResult = psync.sysAttachPath(firstValue, secondValue, null);
                    getExpr(3).setValue(ierstate, currentRow, new Integer(attachResult));
                    return currentRow;
                }

                case 419:
                case 420:
                    // These types are handed to a shared handler together with this statement.
                    // msysFuncName, mControlName and args1 are not updated in this method.
                    PSYNCViewSysFunctionHandler.getInstance().executeSysFunction(ierstate, obj, index, currentRow, this);
                    return currentRow;

                default:
                    // Types not handled here go to execute4 inside the same try.
                    // ExpressionException and ERException thrown there therefore also reach the
                    // handlers below and set merrorOccured.
                    return execute4(ierstate, obj, index, currentRow, args1);
            }
        }
        catch(ExpressionException expressionexception)
        {
            merrorOccured = true;
            // msysFuncName is a field. Types 152, 419 and 420 do not assign it in this method, so
            // for them the message carries whatever value the field already holds.
            if(sE1Logger.isApp())
                sE1Logger.app(5, (new StringBuilder()).append("ExpressionException occured in the SysFunctionStatement.execute3():An Error occured while executing the sys function.").append(msysFuncName).toString(), null, null, expressionexception);
            // The failure propagates only when OWClient.showERExceptions() is on. It is then
            // wrapped with this statement's line number. Otherwise the error is recorded only in
            // merrorOccured and the log, and processing continues at the current row.
            if(OWClient.showERExceptions())
                throw new ERException(mErLineNumber, expressionexception);
            return currentRow;
        }
        catch(ERException erexception)
        {
            merrorOccured = true;
            if(sE1Logger.isApp())
                sE1Logger.app(5, (new StringBuilder()).append("ERException occured in the SysFunctionStatement.execute3():An Error occured while executing the sys function.").append(msysFuncName).toString(), null, null, erexception);
            // The same switch applies here. Without it, the caller sees only merrorOccured and
            // continues at currentRow.
            if(OWClient.showERExceptions())
                throw erexception;
            return currentRow;
        }
        // Only "PC Read Grid Row" gets here: the requested row as a zero-based index
        rowNumber--;
        return rowNumber;
    }

    private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);
    /**
     * -1 matches no case in execute3, so an unset type falls through to execute4.
     */
    private short mType = -1;
    /**
     * Override spec applied by "PC Set DD Override FOR GRID COLUMN".
     */
    private DDOverrideSpec mDdOverride = null;
    /**
     * Prepared data dictionary item for "PC Set DD For Grid Column". When it is null, the item is
     * looked up from the alias at run time.
     */
    private DDInfo mDdInfo = null;
    private String msysFuncName = null;
    private String mControlName = null;
    /**
     * Set on every caught failure and on a failed spec fetch. execute3 never clears it.
     */
    private boolean merrorOccured = false;
}
