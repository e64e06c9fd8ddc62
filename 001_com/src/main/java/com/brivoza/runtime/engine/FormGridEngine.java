/*
 * Static helpers that move grid data between the grid model (JDEGridModel), the GC and GB value
 * buffers kept in FormGridModel, the owning form's event dispatch and its business view. Rows
 * enter the model through insertModelRow, either as an entry row seeded from GC values or as a row
 * built from GB values. Rows leave it through processDelete, which either deletes records at once
 * or saves them for processDeletedRows. processRows writes pending inserts and updates, and the
 * row modes 1, 2 and 3 choose which call it makes. Many steps fire numbered form events whose
 * handlers can change shared flags, such as suppress-delete or continue-custom-fetch, and the code
 * reads those flags right after the event returns.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.LongPool;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.QBEStatus;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.FormGridModel;
import com.brivoza.runtime.model.grid.FormatColumnInfo;
import com.brivoza.runtime.model.grid.GridLocation;
import com.brivoza.runtime.model.grid.GridTabFormat;
import com.brivoza.runtime.model.grid.GridTabFormatModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class to implement special processing for a grid that are also
 * dependendant on form and grid.
 */
public class FormGridEngine {
  private static E1Logger sE1Logger = JdeLog.getE1Logger(FormGridEngine.class.getName());
  private static int DEFAULT_FETCH_ROW_THRESHOLD = 10000;
  /**
   * Read once, when the class loads, from the OWWEB property fetchRowsThreshold, falling back to
   * 10000. insertModelRow only compares against it to log a warning; it limits nothing.
   */
  private static int mFetchRowsThreshold = JASProperty.getProperty("OWWEB", "fetchRowsThreshold", DEFAULT_FETCH_ROW_THRESHOLD);
  
  public FormGridEngine() { }  
  
  /**
   * Adds the blank entry row at the end of the grid, unless bit value 4 of the model's control
   * option is set. GC values are cleared before event 1561 fires, so the new row holds only values
   * that the event handlers put into GC. String columns lose trailing blanks. A null value is
   * skipped only for type-4 columns and written for every other type. The row goes into the GV
   * rows first, at position -2, and then into the grid model.
   */
  public static void addEntryRow(IFormGrid vtgrid, FormGridModel gcmodel, JDEGridModel jdeGridModel)
  {
    if((jdeGridModel.getControlOption() & 4) == 0)  
    {
      gcmodel.clearGCs();
      vtgrid.getFormOwner().doEvent(vtgrid.getGrid().getIDObject(), 1561, -1);      
      int colCount = jdeGridModel.getColumnCount();
      JDEGridRow entryRow = new JDEGridRow(vtgrid.getFormOwner(), jdeGridModel.getColumnInfos(), colCount, (byte) 1);
      for(int col = 0; col < colCount; col++)
      {
        int type = jdeGridModel.getColumnInfo(col).getDDInfo().getType();
        byte etype = jdeGridModel.getColumnInfo(col).getType();
        Object value = gcmodel.getGCValue(jdeGridModel.getIDObjectByColumnIndex(col));
        if(type == DataTypes.EVDT_STRING)
          value = Statics.stripTrailingBlanks((String)value);
       if(value != null || etype != 4) 
            entryRow.setInternalValueAt(value, col);
      }

      gcmodel.insertGVRow(entryRow, -2);
      jdeGridModel.addEntryRow(entryRow);
    }
  }
  
  /**
   * Inserts a prepared row into both the GV rows and the grid model, and returns the row index
   * reported by the grid model. A modelRow of -3 means "append but keep the entry row last": with
   * 5 model rows where row 4 is an entry row, -3 becomes 4 and the new row lands before it.
   * Without an entry row, -3 becomes -2, which appends.
   */
  public static int insertModelRow(IFormGrid vtgrid, FormGridModel gcmodel, JDEGridModel jdeGridModel, JDEGridRow row, int modelRow, boolean performFormatAndSecurity)
  {
    int rtRow = -1;
    if(modelRow == -3)
    {
      if(jdeGridModel.getModelRowCount() > 0 && jdeGridModel.getRow(jdeGridModel.getModelRowCount() - 1).isEntryRow())
        modelRow = jdeGridModel.getModelRowCount() - 1;
      else
        modelRow = -2;
    }
    gcmodel.insertGVRow(row, modelRow);
    rtRow = jdeGridModel.insertModelRow(row, modelRow, performFormatAndSecurity);
    
    IForm vtform = vtgrid.getFormOwner();
    
    // The warning only applies when the form keeps rows in memory rather than in a disk cache.
    if(!vtform.diskCacheEnabled())
    {
    	IGrid vcGrid = vtgrid.getGrid();
    	// Equality rather than >= means the warning is logged once, as the count passes the
    	// threshold through single inserts. A bulk insert that jumps past the exact value never
    	// logs it.
    	if(vcGrid.getModelRowCount() == mFetchRowsThreshold)
    	{
			String user = vtform.getOwClient().getNetManager().getNetConnection().getUsername();
			String apiName = vtform.getAppObjKey().getAppFormOID();
			sE1Logger.warn(JdeLogComponent.RUNTIME, user + " reaches the threshold(" + mFetchRowsThreshold + ") for the memory cached row on form " + apiName, null, null, null);
    	}
    	
    }
    
    return rtRow;
  }

  /**
   * Copies each non-entry row into GC and runs row validation on rows that changed, or on
   * first-time rows when control option bit 64 is set. Only updateable rows are validated. Event
   * 9870 runs synchronously and event 9895 is queued asynchronously. The changed and first-time
   * flags are cleared afterwards, so the same row is not validated again until it changes.
   */
  public static void validateAllModelRows(IGrid vtgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel) 
  {
    if(vtgrid != null)
    {
      int cnt = jdeGridModel.getModelRowCount();
      IForm vtform = vtgrid.getFormOwner();
      IBusinessView vtview = vtform.getBusinessView();
      if(!Util.BitTest( jdeGridModel.getControlOption(), 4) && vtview.getNextPageID() <= 0L && !vtform.getContinueCustomFetch())
//unless bit 4 blocks entry rows, the last row is the entry row once no more pages are left to fetch.
        cnt--;
      for(int i = 0; i < cnt; i++)
      {
        JDEGridRow row = jdeGridModel.getRow(i);
        if(row.isEntryRow())
          continue;
        gcmodel.copyGridModelValueToGC(jdeGridModel, i);
        
        // && binds tighter than ||, so the test reads changed OR (bit 64 set AND first time).
        if(row.isChanged() || Util.BitTest( jdeGridModel.getControlOption(), 64) && row.isFirstTime())
        {
          if(row.isUpdateable())
          {
            vtform.doEvent(vtgrid.getIDObject(), 9870, i);
            vtform.doEventAsynch(vtgrid.getIDObject(), 9895, i);
            
            row.clearChanged();
            row.clearFirstTime();
            // For rows still in insert mode (1), column exit logic runs on every cell not yet
            // left, skipping columns whose DBRef is also a header field on the form.
            if(row.getMode() == 1)
            {
              for(int j = 0; j < jdeGridModel.getColumnCount(); j++)
              {
                if(!vtform.hasHeaderField(jdeGridModel.getColumnInfo(j).getDBRef()) && row.isCellFirstTime(j))
                {
                  GridEngine.leaveColumn(vtgrid, jdeGridModel, i, j, true);
                }
              }
              
            }
          }
          
        }
      }
      
    }
  }

  /**
   * Deletes the selected rows one at a time, taking the first selected row on each pass, until the
   * selection is empty. In single-select mode it stops after the first row. Events 1548, 1549 and,
   * for database deletes, 1550 each let handlers veto the delete by setting the suppress-delete
   * flag. The flag is reset to false before the first event. With localOnly set, no record is
   * deleted: rows in mode 2 or 3 are saved for processDeletedRows, and mode 1 rows are only
   * dropped. The method returns the result of the last database delete it attempted, or true if
   * none ran.
   */
  public static boolean processDelete(IFormGrid vtgrid, JDEGridModel jdeGridModel, boolean localOnly)
  {
    boolean ok = true;
    int lastRow = -1;
    int firstFound;
    IGrid vcgrid = vtgrid.getGrid();
    IForm vtform = vtgrid.getFormOwner();
    IBusinessView vtbus = vtform.getBusinessView();

    while(vcgrid.getSelectedRowCount() != 0)
    {
      lastRow = firstFound = vcgrid.getSelectedRow(); //first selected as real index
      JDEGridRow row = jdeGridModel.getRow(lastRow);
      if(!row.isDeleteable() || row.isEntryRow())
      {
        // A vetoed or undeletable row must be unselected in multi-select mode, or the loop would
        // pick the same first selected row again forever.
        if(jdeGridModel.isMultiSelect())
        {
          // The row is unselected only if the same row object still sits at that index. After a
          // successful deleteModelRow another row occupies the index, so that row is left alone.
          if(jdeGridModel.getRow(lastRow) == row) 
          {
            vcgrid.unselectRow(firstFound);
          }
          
          continue;
        } else
        {
          break;
        }
      }
      jdeGridModel.setSuppressDelete(false);
      vtform.doEvent(vtgrid.getGrid().getIDObject(), 1548, lastRow);
      if(jdeGridModel.isSuppressDelete())
      {
        if(jdeGridModel.isMultiSelect())
        {
          if(jdeGridModel.getRow(lastRow) == row)
          {
            vcgrid.unselectRow(firstFound);
          }
          
          continue;
        } else
        {
          break;
        }
      }
      vtform.doEvent(vtgrid.getGrid().getIDObject(), 1549, lastRow);
      if(jdeGridModel.isSuppressDelete())
      {
        if(jdeGridModel.isMultiSelect())
        {
          if(jdeGridModel.getRow(lastRow) == row)
          {
            vcgrid.unselectRow(firstFound);
          }
          
          continue;
        } else
        {
          break;
        }
      }
      // Database path: the row is copied into the business view first, so that event 1550 and
      // deleteRecord both see its values.
      if(!localOnly)
      {
        vtbus.copyFromGrid(vtgrid, lastRow);
        vtform.doEvent(vtgrid.getGrid().getIDObject(), 1550, lastRow);
        if(jdeGridModel.isSuppressDelete())
        {
          if(jdeGridModel.isMultiSelect())
          {
            if(jdeGridModel.getRow(lastRow) == row)
            {
              vcgrid.unselectRow(firstFound);
            }
            
            continue;
          } else
          {
            break;
          }
        }
        // The model row is removed only when deleteRecord succeeds. A failed row stays in the grid
        // and, in multi-select mode, is unselected so the loop moves on.
        ok = vtbus.deleteRecord(lastRow);
        if(ok)
        {
          vtform.processAutomaticMOExitWithAction(new Long(-2L), lastRow, true, '2');
          vtgrid.deleteModelRow(lastRow);
          vtform.doEvent(vtgrid.getGrid().getIDObject(), 1559, -1);
        }
        
      } else
      {
        // Mode 2 and 3 rows are saved for later deletion through processDeletedRows. A mode 1 row
        // is simply discarded.
        if(row.getMode() == 2 || row.getMode() == 3)
          vtgrid.saveDeletedModelRow(lastRow);
        vtform.processAutomaticMOExitWithAction(new Long(-2L), lastRow, true, '2');
        vtgrid.deleteModelRow(lastRow);
      }
      if(jdeGridModel.isMultiSelect())
      {
        if(jdeGridModel.getRow(lastRow) == row)
        {
          vcgrid.unselectRow(firstFound);
        }
        
        continue;
      } else
      {
        break;
      }
    }

    // The closing event 1560 fires only for database deletes, once per call, after every row has
    // been handled.
    if(!localOnly)
      vtform.doEvent(vtgrid.getGrid().getIDObject(), 1560, -1);
    return ok;
  }

  /**
   * Replays the deletes that processDelete saved with localOnly. Each saved row's audit info is
   * set on the form, the row is loaded into GC and GV, and it is copied to the business view with
   * row -1. Event 1550 may then veto the delete. Audit info is removed again after each row when
   * it was present. The saved list is always cleared and event 1560 fired, whether or not every
   * delete succeeded.
   */
  public static boolean processDeletedRows(IFormGrid vtgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    boolean ok = true;
    IForm vtform = vtgrid.getFormOwner();
    int cnt = jdeGridModel.getDeletedRowCount();
    for(int i = 0; i < cnt; i++)
    {
      AuditInfo auditInfo = jdeGridModel.getDeletedRowAuditInfo(i);
      vtform.setAuditInfo(auditInfo);
      gcmodel.loadDeletedRowToGCAndGV(jdeGridModel, i);
      vtform.getBusinessView().copyFromGrid(vtgrid, -1);
      jdeGridModel.setSuppressDelete(false);
      vtform.doEvent(vtgrid.getGrid().getIDObject(), 1550, -1);
      if(!jdeGridModel.isSuppressDelete())
      {
        ok = vtform.getBusinessView().deleteRecord(-1);
        if(ok)
          vtform.doEvent(vtgrid.getGrid().getIDObject(), 1559, -1);
      }
      if(auditInfo != null)
        vtform.removeAuditInfo();
    }

    vtgrid.clearDeletedModelRows();
    vtform.doEvent(vtgrid.getGrid().getIDObject(), 1560, -1);
    return ok;
  }

  /**
   * Writes pending rows through the business view. Mode 1 rows are inserted. Mode 3 rows are
   * updated and switched to mode 2. Mode 2 rows are updated only when rowRequiresUpdateExit is set
   * or control option bit 0x40 is on. Returns false if any insert or update failed, but every row
   * is still attempted.
   */
  public static boolean processRows(boolean rowRequiresUpdateExit, IFormGrid vtgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    IForm vtform = vtgrid.getFormOwner();
    IBusinessView vtbus = vtform.getBusinessView();
    int cnt = jdeGridModel.getModelRowCount();
    boolean ok = true;
    boolean altered = false;
    // Same entry-row exclusion as validateAllModelRows: the trailing entry row is not counted once
    // no more pages remain.
    if(!Util.BitTest( jdeGridModel.getControlOption(), 4) && vtbus.getNextPageID() <= 0L && !vtform.getContinueCustomFetch())
      cnt--;
    for(int i = 0; i < cnt; i++)
    {
      JDEGridRow row = jdeGridModel.getRow(i);
      // Skips entry rows, rows that are not updateable, and rows in any mode other than 1 and 3,
      // unless the row is in mode 2 and either rowRequiresUpdateExit is true or bit 0x40 of the
      // control option is set.
      if(row.isEntryRow() || !row.isUpdateable() || row.getMode() != 1 && row.getMode() != 3 && (row.getMode() != 2 || !rowRequiresUpdateExit && (jdeGridModel.getControlOption() & 0x40) <= 0))
        continue;
      // Inserts start from a fully cleared view. Updates keep the key values, so updateRecord can
      // use them together with the row's business view key.
      if(row.getMode() == 1)
        vtbus.clearValues();
      else
        vtbus.clearNonKeyValues();
      vtgrid.copyGridModelValueToGC(i);
      vtbus.copyFromGrid(vtgrid, -1);
      vtbus.restoreLinkedFCValues();
      if(row.getMode() == 1)
      {
        if(!vtbus.insertRecord(i))
        {
          // A failed insert sets altered, which stops the transaction-boundary pass below from
          // marking the rows as written.
          altered = true;
          ok = false;
        } else
        if(!vtform.isTransactionBoundary())
          row.setMode((byte) 2);
      } else
      if(row.getMode() == 3)
      {
        if(!vtbus.updateRecord(row.getBSVWKeyValue(), i))
          ok = false;
        else
          row.setMode((byte) 2);
      } else
      if(row.getMode() == 2 && (rowRequiresUpdateExit || (jdeGridModel.getControlOption() & 0x40) > 0))
      {
        if(!vtbus.updateRecord(row.getBSVWKeyValue(), i))
          ok = false;
      }
    }

    if(!altered && vtform.isTransactionBoundary())
    {
      for(int i = 0; i < cnt; i++)
        jdeGridModel.getRow(i).setMode((byte) 2);

    }
    // The closing event depends on the form mode. Both events receive cnt - 1, the index of the
    // last processed row, which is -1 when there were no rows.
    if(vtform.getFormMode() == 6)
      vtform.doEvent(vtgrid.getIDObject(), 1547, cnt - 1);
    else
      vtform.doEvent(vtgrid.getIDObject(), 1544, cnt - 1);
    return ok;
  }

  /**
   * Builds a new mode-1 row from the current GB values, marks it changed and inserts it at the
   * position that type selects. -5 inserts after the selected row, -4 appends before any entry
   * row, -3 inserts at the selected row, and a positive type is a 1-based position. Example: type
   * -5 with selRow 3 and 10 model rows gives 4. With selRow 9, index 9 >= 9, so it gives -2 and
   * the row is appended. A positive type of 7 with 3 model rows becomes index 6 and is then capped
   * to 3.
   */
  private static JDEGridRow insertRowWithGridBuffer(int type, int selRow, IFormGrid vtgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, boolean performFormatAndSecurity)
  {
    JDEGridRow row = new JDEGridRow(vtgrid.getFormOwner(), jdeGridModel.getColumnInfos(), jdeGridModel.getColumnCount(), (byte) 1);
    for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
    {
      if(jdeGridModel.getColumnInfo(i).getType() == 4)
        row.setInternalValueAt(gcmodel.getGBValue(jdeGridModel.getColumnInfo(i).getIDObject()), i);
      else
        row.setInternalValueAt(gcmodel.getGBValue(jdeGridModel.getColumnInfo(i).getIDObject()), i);
    }

    row.setChanged();
    if(type == -5)
    {
      // With no selected row, -5 falls back to -3 and then to the after-row arithmetic, so the
      // warning is logged only when the grid already has rows.
      if(selRow == -1)
      {
        type = -3;
        if(jdeGridModel.getRowCount() != 0)
        {
          StringBuffer buf = new StringBuffer(286);
          buf.append("FormGridEngine.insertRowWithGridBuffer(): ").append("Trying to insert grid buffer row after current row").append(", but no row is selected. This never happens in windows. ").append("Inserting to the last row.. ").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(jdeGridModel.getMContainingApp().getAppFormOID());
          sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), " Select the row after which you want to insert the grid buffer row ", null, null);
        }
      } else
      {
        type = selRow;
      }
      if(type >= jdeGridModel.getModelRowCount() - 1)
        type = -2;
      else
        type++;
    } else
    if(type == -4)
      type = -3;
    else
    if(type == -3)
    {
      // With no selected row, -3 inserts at index 0. The warning is logged only if the grid
      // already has rows.
      if(selRow == -1)
      {
        type = 0;
        if(jdeGridModel.getRowCount() != 0)
        {
          StringBuffer buf = new StringBuffer(286);
          buf.append("FormGridEngine.insertRowWithGridBuffer(): ").append("Trying to insert grid buffer row at current row, but no row is selected. ").append("This never happens in windows. Inserting to the last row.. ").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(jdeGridModel.getMContainingApp().getAppFormOID());
          sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
        }
      } else
      {
        type = selRow;
      }
    } else
    {
      type--;
      if(type > jdeGridModel.getModelRowCount())
        type = jdeGridModel.getModelRowCount();
    }
    insertModelRow(vtgrid, gcmodel, jdeGridModel, row, type, performFormatAndSecurity);
    return row;
  }

  /**
   * Inserts a GB row through insertRowWithGridBuffer without formatting or security, then sets its
   * flags. When the grid model is editable, it also posts a grid event with id 46 to the top-level
   * form's client, carrying the row under the key gridRow and its model index. GB values are
   * cleared only when clearGridBuffer is true.
   */
  public static void insertGridBufferRow(int type, 
                                         int selRow, 
                                         boolean selectable, 
                                         boolean editable, 
                                         boolean updateable, 
                                         boolean deleteable, 
                                         boolean clearGridBuffer, 
                                         IFormGrid vtform, 
                                         IGrid vcgrid, 
                                         JDEGridModel jdeGridModel, 
                                         FormGridModel gcmodel
                                         )
  {
    JDEGridRow row = insertRowWithGridBuffer(type, selRow, vtform, jdeGridModel, gcmodel, false);
    row.setSelectable(selectable);
    row.setUpdateable(updateable);
    row.setDeleteable(deleteable);
    if(editable)
    {
      for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
        row.setEditable(!editable, i);

    }
    if(jdeGridModel.isEditable())
    {
      int modelRowIndex = jdeGridModel.getModelRowIndex(row);
      HashMap map = new HashMap();
      map.put("gridRow", row);
      IForm rootForm = vtform.getFormOwner().getTopLevelForm();
      VTGridEvent event = new VTGridEvent(vcgrid.getFullyQualifiedId(), 46, rootForm.getName(), null, modelRowIndex, 0, map);
      rootForm.getOwClient().addPostMessage(event);
    }
    if(clearGridBuffer)
      gcmodel.clearGBs();
  }

  /**
   * Same as insertGridBufferRow, except that formatting and security run during the insert and no
   * grid event is posted.
   */
  public static void silentInsertGridBufferRow(int type, int selRow, boolean selectable, boolean editable, boolean updateable, boolean deleteable, boolean clearGridBuffer, IFormGrid vtform, IGrid vcgrid, 
      JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    JDEGridRow row = insertRowWithGridBuffer(type, selRow, vtform, jdeGridModel, gcmodel, true);
    row.setSelectable(selectable);
    row.setUpdateable(updateable);
    row.setDeleteable(deleteable);
    if(editable)
    {
      for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
        row.setEditable(!editable, i);

    }
    if(clearGridBuffer)
      gcmodel.clearGBs();
  }

  /**
   * Overwrites an existing row with GB values, formatting each value through the model. type -3
   * targets the selected row and does nothing when no row is selected. Any other type is treated
   * as a 1-based row number, so type 1 updates row 0. The row is marked changed so later
   * validation and processRows pick it up.
   */
  public static void updateGridBufferRow(int type, int selRow, boolean selectable, boolean editable, boolean updateable, boolean deleteable, boolean clearGridBuffer, IFormGrid vtform, IGrid vcgrid, 
      JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    if(type == -3)
    {
      if(selRow == -1)
        return;
      type = selRow;
    } else
    {
      type--;
    }
    JDEGridRow row = jdeGridModel.getRow(type);
    
    for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
    {
      jdeGridModel.setAndFormatModelInternalValueAt(gcmodel.getGBValue(jdeGridModel.getColumnInfo(i).getIDObject()), type, i);
      if(editable)
        row.setEditable(!editable, i);

    }

    row.setSelectable(selectable);
    row.setDeleteable(deleteable);
    row.setUpdateable(updateable);
    row.setChanged();
    if(clearGridBuffer)
      vtform.clearGBs();
  }

  /**
   * Copies all GC values into GB and appends them as a new row (type -4). The row is always
   * deleteable and not set to non-editable, and GB values are left in place.
   */
  public static void writeGridLine(int selRow, boolean selectable, boolean updateable, IFormGrid vtform, IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    gcmodel.copyGCtoGB();
    insertGridBufferRow(-4, selRow, selectable, false, updateable, true, false, vtform, vcgrid, jdeGridModel, gcmodel);
  }

  public static void setGridRowBitmap(JDEGridModel jdeGridModel, int row, String name)
  {
    jdeGridModel.getRow(row).setBitmapFileName(name);
  }

  /**
   * Maps the caller's compare style onto the model's codes: 2→1, 0→5, 1→3, 3→4, 4→2 and 5→9. Any
   * other value becomes 0.
   */
  public static void setQBEColumnCompareStyle(JDEGridModel jdeGridModel, int column, int style)
  {
    int newStyle = 0;
    if(style == 2)
      newStyle = 1;
    else
    if(style == 0)
      newStyle = 5;
    else
    if(style == 1)
      newStyle = 3;
    else
    if(style == 3)
      newStyle = 4;
    else
    if(style == 4)
      newStyle = 2;
    else
    if(style == 5)
      newStyle = 9;
    jdeGridModel.setQBECompareStyle(newStyle, column);
  }

  /**
   * Adds one where clause to the business view for each column that carries a usable QBE filter.
   * Columns are skipped when they have no dictionary or table in their DBRef, or when their QBE
   * value is null, displays as empty, or trims to "*", "%" or blank. Always returns true.
   */
  public static boolean createQuery(IBusinessView vtview, IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    Object obj = null;
    Object obj1 = null;
    for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
    {
      DBRef dbref = jdeGridModel.getColumnInfo(i).getDBRef();
      if(dbref == null || dbref.getDict() == null || dbref.getTable() == null)
        continue;
      Object qbeInternalValue = jdeGridModel.getQBEInternalValue(i);
      if(qbeInternalValue == null)
        continue;
      if(jdeGridModel.getQBEDisplayValue(i).equals(""))
        continue;
      String filterval = qbeInternalValue.toString().trim();
      if(filterval.equals("*") || filterval.equals("%") || filterval.equals(""))
        continue;
      int colType = jdeGridModel.getColumnInfo(i).getDDInfo().getType();
      int colOption = jdeGridModel.getColumnInfo(i).getColumnOption();
      
      // Date-only UTIME columns are passed to FormEngine with the user's preferred time zone, so
      // the filter is built from the calendar value in that zone instead of a plain equality
      // clause.
      if((colType == DataTypes.EVDT_JDEUTIME) && isUtimeDateOnly(colOption))
      {	
    	IForm vtform = vcgrid.getFormOwner();
    	UserPreference prefs = vtform.getUserPreference();
    	JDECalendar jdec = (JDECalendar)qbeInternalValue;
    	FormEngine.addDateOnlyQueryToWhereClause(JDECalendar.getTimeZone(UserPreference.timeZoneCode[prefs.getUserTimeZone()]), dbref, jdec, jdeGridModel.getQBEDBFilter(i), vtview);
    	
      } else
    	vtview.addWhereClause(dbref, qbeInternalValue, jdeGridModel.getQBEDBFilter(i)); 
    }

    return true;
  }

  /**
   * Returns the first grid column DBRef that has a table and the same dictionary item as
   * filterRef, or null if no column matches. filterRef.getDict() must not be null, because equals
   * is called on it.
   */
  public static DBRef convertFCFilterDBRefToGridDBRef(DBRef filterRef, JDEGridModel jdeGridModel)
  {
    Object obj = null;
    DBRef dbref = null;
    for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
    {
      DBRef dbRefFromModel = jdeGridModel.getColumnInfo(i).getDBRef();
      if(dbRefFromModel == null || dbRefFromModel.getTable() == null || !filterRef.getDict().equals(dbRefFromModel.getDict()))
        continue;
      dbref = dbRefFromModel;
      break;
    }

    return dbref;
  }

  /**
   * Applies the default grid tab format's sort to the request and records it on the format as a
   * string. Sort positions come from each column's sort sequence number, which must lie between 1
   * and the format's column count. Example: A with sequence 2 and direction 'A', and B with
   * sequence 1 and direction 'D', give B first with flag 64 and then A with 128, and the string
   * "B|D|A|A|" built from each DBRef's toString. With no sorted column, the string is set to null
   * and false is returned.
   */
  public static boolean createGridTabOverriddenSequence(STemplate vtreq, JDEGridModel jdeGridModel)
  {
    boolean sortOrderExists = false;
    GridTabFormatModel gridTabFormatModel = jdeGridModel.getGridTabFormatModel();
    if(gridTabFormatModel != null && gridTabFormatModel.getGridTabFormatCount() > 0 && gridTabFormatModel.getDefaultFormatIndex() != -1)
    {
      GridTabFormat gridTabFormat = gridTabFormatModel.getGridTabFormat(gridTabFormatModel.getDefaultFormatIndex());
      int colCount = gridTabFormat.getColumnCount();
      DBRef orderByColumns[] = new DBRef[colCount];
      char orderByColDirections[] = new char[colCount];
      Object obj = null;
      Object obj1 = null;
      for(int i = 0; i < colCount; i++)
      {
        FormatColumnInfo colInfo = gridTabFormat.getFormatColumnInfo(i);
        if(colInfo.getSortSeqNo() <= 0)
          continue;
        DBRef dbref = jdeGridModel.getColumnInfo(colInfo.getModelColIndex()).getDBRef();
        orderByColumns[colInfo.getSortSeqNo() - 1] = dbref;
        orderByColDirections[colInfo.getSortSeqNo() - 1] = colInfo.getSortOrder();
        sortOrderExists = true;
      }

      StringBuffer sortSequenceString = new StringBuffer(16);
      for(int i = 0; i < colCount; i++)
      {
        if(orderByColumns[i] == null)
          continue;
        // Columns without a table name are left out of both the order-by list and the sequence
        // string, but still count toward sortOrderExists.
        if(Statics.isNullOrBlank(orderByColumns[i].getTable()))
          continue;
 
        // A null request still lets the sort sequence string be rebuilt without adding order-by
        // columns.
        if(vtreq != null)
        {
          if(orderByColDirections[i] == 'D')
            vtreq.addOrderbyColumn(orderByColumns[i], 64);
          else
            vtreq.addOrderbyColumn(orderByColumns[i], 128);
        }
 
        sortSequenceString.append(orderByColumns[i].toString());
        sortSequenceString.append('|');
        sortSequenceString.append(orderByColDirections[i]);
        sortSequenceString.append('|');
      }

      if(sortOrderExists)
        gridTabFormat.setSortSequenceString(sortSequenceString.toString());
      else
        gridTabFormat.setSortSequenceString(null);
    }
    return sortOrderExists;
  }

  public static boolean customFetch(IFormGrid vtgrid, FormGridModel gcmodel, JDEGridModel jdeGridModel)
  {
	 return vtgrid.getFormOwner().getFetchManager().customFetch(vtgrid);
    
  }

  /**
   * Fires event 1584 repeatedly. The continue flag is reset before each pass, and handlers set it
   * again to ask for another pass. The loop stops when no handler asks or after nTimes passes; a
   * do-while always runs at least once, even for nTimes of 0. Returns true when a handler still
   * asked to continue at the end, and also returns true for a null grid.
   */
  public static boolean customFetchN(IGrid vtgrid, FormGridModel gcmodel, JDEGridModel jdeGridModel, int nTimes)
  {
    if (vtgrid == null)
      return true;
    
    IForm vtform = vtgrid.getFormOwner();
    int cnt = 0;
  
    do {
 
      vtform.setContinueCustomFetch(false);
      vtform.doEvent(vtgrid.getIDObject(), 1584, -1);
      cnt++;
      
    }
    while (vtform.getContinueCustomFetch() && cnt < nTimes);  
    
    if (vtform.getContinueCustomFetch())  
      return true;
    
    return false;
    
  }
  
  public static void initializeGrid(IGrid vcgrid, JDEGridModel jdeGridModel, UserRTSecurity vtsec)
  {
    IForm vtform = vcgrid.getFormOwner();
    int colcnt = jdeGridModel.getColumnCount();
    // The system value with key 2 is the same one setValueAt reads to decide whether currency
    // handling is on. When it is "N", columns with option bit 16384 are hidden before column
    // security is applied.
    if("N".equals(vtform.getSLValue(LongPool.getLong(2L)))){
      for(int i = 0; i < colcnt; i++)
      {
        ColumnInfo col = jdeGridModel.getColumnInfo(i);
        if(Util.BitTest(col.getColumnOption(), 16384))
          jdeGridModel.setColumnVisible(i, false);
        SecurityEngine.applyGridColumnSecurity(vtsec, vcgrid, col.getDBRef(), i);
        
      }
    
    } else{
      for(int i = 0; i < colcnt; i++)
      {
        SecurityEngine.applyGridColumnSecurity(vtsec, vcgrid, jdeGridModel.getColumnInfo(i).getDBRef(), i);
        
      }
    
    }
  
    SecurityEngine.applyScrollToEndSecurity(vtsec, vcgrid);
    // The table column model is rebuilt only after all visibility and security changes, so it sees
    // the final column state.
    vcgrid.updateTableColumnModel();
  }

  /**
   * Sets up QBE editing from the server's QBE status for the view's primary table. For a business
   * view, the primary table comes from the view spec's joins. For a table, it is the name itself.
   * If the view spec cannot be fetched or has no primary table, the method returns without
   * changing the grid.
   */
  public static void initializeQBEStatus(IGrid vcgrid, JDEGridModel jdeGridModel, IBusinessView vtview)
  {
    BusViewInfo busViewInfo = null;  
    if(vtview == null || vtview.getName() == null || vtview.getName().length() <= 0)
      return;
    Object obj = null;
    String primaryOverTable;
    if(!vtview.isTable())
    {
      try
      {                                                                          
        busViewInfo = (BusViewInfo)vcgrid.getFormOwner().getNetManager().getSpec(new SpecReference(vtview.getName(), SpecType.VIEW), null, null).getRecycledObject();
      }
      catch(JASServiceException je)
      {
        StringBuffer buf = new StringBuffer(286);
        buf.append("FormGridEngine.initializeQBEStatus(): ").append("Unable to fetch business view serialized object").append(" | Business View: ").append(vtview.getName()).append(", Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(vcgrid.getFormOwner().getAppObjKey().getAppFormOID());
        sE1Logger.severe(JdeLogComponent.RUNTIME, buf.toString(), null, null, je);
      }         
      if(busViewInfo == null || busViewInfo.getJoins() == null || busViewInfo.getJoins().getPrimaryTable() == null)
        return;
      primaryOverTable = (String)busViewInfo.getJoins().getPrimaryTable();
    } else {
      primaryOverTable = vtview.getName();
    }

    
    try
    {
      QBEStatus qbeStatus = vcgrid.getFormOwner().getNetManager().getQBEStatus(primaryOverTable);
      Object obj1 = null;
      // Under this status a DB column stays QBE-editable only if its dictionary item is the first
      // column (element 0) of at least one index on its table. Example: an index on (A, B) keeps A
      // editable but not B, unless another index starts with B.
      if(QBEStatus.QBE_DISABLE_NONINDEXED == qbeStatus)
      {
        for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
        {
          ColumnInfo colInfo = jdeGridModel.getColumnInfo(i);
          if(colInfo.isDBColumn() && colInfo.isQBEEditable())
          {
            TableInfo tableInfo = (TableInfo)vcgrid.getFormOwner().getNetManager().getSpec(new SpecReference((String)colInfo.getDBRef().getTable(), SpecType.TABLE), null, null).getRecycledObject();
            Hashtable indexInfos = tableInfo.getIndexInfos();
            Iterator it = indexInfos.keySet().iterator();
            boolean indexExists = false;
            while(it.hasNext() && !indexExists)
            {
              Vector indexDetail = (Vector)indexInfos.get(it.next());
              if(indexDetail != null && indexDetail.size() > 0)
              {
                Object obj2 = indexDetail.elementAt(0);
                if(colInfo.getDBRef().getDict().equals(obj2))
                {
                  indexExists = true;
                  break;
                }
              }

            }

            if(!indexExists)
              colInfo.setQBEEditable(false);
          }
        }

      } else
      if(QBEStatus.QBE_HIDDEN == qbeStatus)
        jdeGridModel.hideQBE();
    }
    catch(JASServiceException je)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("FormGridEngine.initializeQBEStatus(): ").append("Exception while retrieving the QBE Status").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(vcgrid.getFormOwner().getAppObjKey().getAppFormOID());
      sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, je);
    }
  }

 
  /**
   * Fills GB from one grid row. type -3 uses selectedRow, and any other type is taken as a 1-based
   * row number, so type 1 means row 0. A result of -1 falls back to the grid's current selection.
   * Any index still outside the model copies the GC value into GB for every column instead.
   * Example: type 0 becomes -1 and then the selected row, or GC values if nothing is selected.
   */
  public static void copyGridRowToGB(IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, int type, int selectedRow)
  {
    if(type == -3)
      type = selectedRow;
    else
      type--;
    if(type == -1 && vcgrid.getSelectedRow() != -1)
      type = vcgrid.getSelectedRow();
    if(type >= jdeGridModel.getModelRowCount() || type < 0)
    {
      Object obj = null;
      for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
      {
        ColumnInfo colInfo = jdeGridModel.getColumnInfo(i);
        Object obj1 = colInfo.getIDObject();
        gcmodel.setGBValue(obj1, gcmodel.getGCValue(obj1));
      }

    } else
    {
      for(int i = 0; i < jdeGridModel.getColumnCount(); i++)
      {
        if(jdeGridModel.getColumnType(type, i) == 4)
          gcmodel.setGBValue(jdeGridModel.getColumnInfo(i).getIDObject(), jdeGridModel.getModelInternalValueAt(type, i));
        else
          gcmodel.setGBValue(jdeGridModel.getColumnInfo(i).getIDObject(), jdeGridModel.getModelInternalValueAt(type, i));
      }

    }
  }

  /**
   * Row -1 writes to GC, and any other row writes to the grid model. A numeric value with a
   * currency code, or any numeric value when useEmpty is true, updates the column's currency info,
   * but only when currency handling is on.
   */
  public static void setValueAt(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, Object value, int row, int col, boolean useEmpty)
  {
    Object cellObj = null;
    Object newCellObj = null;
    boolean currencyEnabled = !"N".equals(vcgrid.getFormOwner().getSLValue(LongPool.getLong(2L)));  
    ColumnInfo colInfo = jdeGridModel.getColumnInfo(col);
    if((value instanceof tagMathNumeric) && currencyEnabled && (useEmpty || !Statics.isNullOrBlank(((tagMathNumeric)value).getCurrencyCode())))
      colInfo.updateColumnCurrencyInfo(value);     
    //for type 4 columns, a changed cell value is reported as a selection change.
    if(colInfo.getType() == 4)
      cellObj = jdeGridModel.getModelInternalValueAt(row, col);
    if(row == -1)
      gcmodel.setGCValue(jdeGridModel.getIDObjectByColumnIndex(col), value);
    else
      vcgrid.setModelInternalValueAt(value, row, col);
    if(colInfo.getType() == 4)
      newCellObj = jdeGridModel.getModelInternalValueAt(row, col);
    // The before and after values are compared by reference, so storing any new object counts as a
    // change and triggers the selection-changed column logic.
    if(colInfo.getType() == 4 && newCellObj != cellObj)
      GridEngine.selectionChangedColumn(vcgrid, jdeGridModel, row, col);
  }

  /**
   * Row -1 reads the GC value and first lets the column adjust its currency info for it. Grid rows
   * are read through the grid component without that adjustment.
   */
  public static Object getValueAt(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int row, int col)
  {
    if(row == -1)
    {
      Object value = gcmodel.getGCValue(jdeGridModel.getIDObjectByColumnIndex(col));
      jdeGridModel.getColumnInfo(col).adjustCurrencyInfoForInternalValue(value);
      return value;
    } else
    {
      return vcgrid.getModelInternalValueAt(row, col);
    }
  }

  /**
   * If the column index cannot be found, the error is logged and the value is still stored in GB,
   * but column currency info is not updated because colidx stays -1.
   */
  public static void setGBValue(Object obj, Object value, IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, boolean useEmpty)
  {
    boolean currencyEnabled = !"N".equals(vcgrid.getFormOwner().getSLValue(LongPool.getLong(2L)));  
    int colidx = -1;
    try
    {
      colidx = jdeGridModel.getColumnIndexByIDObject(obj);
    }
    catch(RuntimeGridException rex)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("FormGridEngine.setGBValue(): ").append("An error occurred when trying to get the column index").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(vcgrid.getFormOwner().getAppObjKey().getAppFormOID());
      sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, rex);
    }
    if((value instanceof tagMathNumeric) && currencyEnabled && colidx >= 0 && (useEmpty || !Statics.isNullOrBlank(((tagMathNumeric)value).getCurrencyCode())))
      jdeGridModel.getColumnInfo(colidx).updateColumnCurrencyInfo(value);
    gcmodel.setGBValue(obj, value);
  }

  /**
   * Same rules as setGBValue, applied to the GC buffer.
   */
  public static void setGCValue(Object obj, Object value, IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, boolean useEmpty)
  {
    boolean currencyEnabled = !"N".equals(vcgrid.getFormOwner().getSLValue(LongPool.getLong(2L)));  
    int colidx = -1;
    try
    {
      colidx = jdeGridModel.getColumnIndexByIDObject(obj);
    }
    catch(RuntimeGridException rex)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("FormGridEngine.setGCValue(): ").append("An error occurred when trying to get the column index").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(vcgrid.getFormOwner().getAppObjKey().getAppFormOID());
      sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, rex);
    }
    if((value instanceof tagMathNumeric) && currencyEnabled && colidx >= 0 && (useEmpty || !Statics.isNullOrBlank(((tagMathNumeric)value).getCurrencyCode())))
      jdeGridModel.getColumnInfo(colidx).updateColumnCurrencyInfo(value);     
    gcmodel.setGCValue(obj, value);
  }

  /**
   * A failed column lookup is logged, and the GB value is returned without any currency
   * adjustment.
   */
  public static Object getGBValue(Object obj, JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    Object value = gcmodel.getGBValue(obj);
    try
    {
      int index = jdeGridModel.getColumnIndexByIDObject(obj);
      ColumnInfo col = jdeGridModel.getColumnInfo(index);
      col.adjustCurrencyInfoForInternalValue(value);
    }
    catch(RuntimeGridException rex)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("FormGridEngine.getGBValue(): ").append("An error occurred when trying to get the column index").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(jdeGridModel.getMContainingApp().getAppFormOID());
      sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, rex);
    }
    return value;
  }

  /**
   * Same rules as getGBValue, applied to the GC buffer.
   */
  public static Object getGCValue(Object obj, JDEGridModel jdeGridModel, FormGridModel gcmodel)
  {
    Object value = gcmodel.getGCValue(obj);
    try
    {
      int index = jdeGridModel.getColumnIndexByIDObject(obj);
      ColumnInfo col = jdeGridModel.getColumnInfo(index);
      col.adjustCurrencyInfoForInternalValue(value);
    }
    catch(RuntimeGridException rex)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("FormGridEngine.getGCValue(): ").append("An error occurred when trying to get the column index").append(" | Grid-").append(jdeGridModel.getIDObject()).append(", Form Name : ").append(jdeGridModel.getMContainingApp().getAppFormOID());
      sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, rex);
    }
    return value;
  }

  /**
   * Queues an error on a grid cell or row. If the error item cannot be built from the code, only a
   * warning is logged and nothing is queued. For a row >= 0 the location holds the row object
   * itself, not its index. erLineNumber is stored on the queued item.
   */
  public static void setGridCellError(IFormGrid vtgrd, JDEGridModel jdeGridModel, int row, int col, String jdeErrorCode, ErrorEventKey errorEventKey, int erLineNumber)
  {
    IForm vtform = vtgrd.getFormOwner();
    ErrorItem ei = RTErrorItem.createErrorItem(jdeErrorCode, vtform.getNetManager());
    if(ei == null)
    {
      StringBuffer sb = new StringBuffer(286);
      sb.append("FormGridEngine.setGridCellError(): ").append("Can't fetch ErrorItem from JAS server, error = ").append(jdeErrorCode).append(" | Grid-" + jdeGridModel.getIDObject()).append(", Column[").append(col);
      if(col == -1)
        sb.append("]");
      else
        sb.append("] Title: ").append(jdeGridModel.getColumnInfo(col).getColumnTitle());
      sb.append(", Row: ").append(row).append(", Form Name: ").append(vtform.getAppObjKey().getAppFormOID());
      sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
      return;
    }
    
    int column = col == -1 ? -1 : col;
    
    /** row -2 carries no row information, use "AllRows" location **/
    Object location;
    if(row == -2)
    	location = "AllRows";
    else
    	location = jdeGridModel.getRow(row); 
    
    RTErrorItem ri = new RTErrorItem(ei, errorEventKey, new GridLocation(vtgrd.getGrid(), location, column));
    ri.setErLineNumber(erLineNumber);
    vtform.getErrorQueue().setErrorOnControl(ri);
  }

  /**
   * Clears errors for the same kind of location that setGridCellError uses. Row -1, or any
   * negative row other than -2, has no location, so nothing is cleared.
   */
  public static void clearGridCellError(IFormGrid vtgrd, JDEGridModel jdeGridModel, int row, int col)
  {
    Object location = null;
    int column = col == -1 ? -1 : col;
    if(row == -2)
      location = "AllRows";
    else
    if(row >= 0)
      location = jdeGridModel.getRow(row);
    if(location != null)
      vtgrd.getFormOwner().getErrorQueue().clearErrorsOnControl(new GridLocation(vtgrd.getGrid(), location, column));
  }

  /**
   * Replaces a column's data dictionary item. A null item, or an icon column, is ignored. A change
   * of data type is accepted only from STRING to CHAR; any other type change makes the call a
   * no-op. The column title is taken from the server and falls back to the item's description when
   * the request fails. Existing rows are refreshed afterwards: UDC items for type-4 UDC columns,
   * and masked display values for STRING columns whose display rule starts with LMASK.
   */
  public static void setDataDictionaryItem(IGrid vcgrid, JDEGridModel jdeGridModel, int col, DDInfo ddItem)
  {
    if(ddItem == null)
      return;
    ColumnInfo colInfo = jdeGridModel.getColumnInfo(col);
    int newDDItemType = ddItem.getType();
    int oldDDItemType = colInfo.getDDInfo().getType();
    if(newDDItemType != oldDDItemType)
    {
      if(newDDItemType != DataTypes.EVDT_CHAR || oldDDItemType != DataTypes.EVDT_STRING)
        return;
    }
    if(colInfo.isIconColumn())
      return;
    colInfo.setDDInfo(ddItem);
    Object mode = null;
    NetManager nm = vcgrid.getFormOwner().getOwClient().getNetManager();
    String ddColTitle;
    try
    {
      ddColTitle = (String)nm.getColTitle(ddItem.getDDict(), null, null);
    }
    catch(JASServiceException e)
    {
      ddColTitle = ddItem.getDesc();
    }
    colInfo.setColumnTitle(ddColTitle);
    if(jdeGridModel.getColumnInfo(col).getType() == 4 && colInfo.getDDInfo().getAS400EditRule().toString().equals("UDC"))
    {
      for(int i = 0; i < jdeGridModel.getModelRowCount(); i++)
      {
        JDEGridRow row = jdeGridModel.getRow(i);
        if(row != null)
          row.updateUDCItem(vcgrid.getFormOwner(), col, ddItem);
      }

    }
    if(colInfo.getDDInfo().getType() == DataTypes.EVDT_STRING && colInfo.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))
    {
      for(int i = 0; i < jdeGridModel.getModelRowCount(); i++)
      {
        JDEGridRow row = jdeGridModel.getRow(i);
        if(row != null)
          row.setMaskedValueAt(OWFormatValidator.formatLeadingMask(row.getDisplayValueAt(col), colInfo.getDDInfo()), col);
      }

    }
  }

  /**
   * Applies overrides to a clone of the column's current item and passes the clone to
   * setDataDictionaryItem. The column name saved before that call is written back afterwards.
   * LMASK masking is then applied again to every row using the overridden item.
   */
  public static void setDataDictionaryOverrides(IGrid vcgrid, JDEGridModel jdeGridModel, int col, DDOverrideSpec ddOverrideSpec)
  {
    ColumnInfo colInfo = jdeGridModel.getColumnInfo(col);
    DDInfo ddinfo = DDInfo.cloneDDInfoWithOverrides(colInfo.getDDInfo(), ddOverrideSpec);
    String oldColName = jdeGridModel.getColumnName(col);
    setDataDictionaryItem(vcgrid, jdeGridModel, col, ddinfo);
    jdeGridModel.setColumnName(oldColName, col);
    if(ddinfo.getType() == DataTypes.EVDT_STRING && ddinfo.getAS400DisplayRule().startsWith("LMASK"))
    {
      for(int i = 0; i < jdeGridModel.getModelRowCount(); i++)
      {
        JDEGridRow row = jdeGridModel.getRow(i);
        if(row != null)
          row.setMaskedValueAt(OWFormatValidator.formatLeadingMask(row.getDisplayValueAt(col), ddinfo), col);
      }

    }
  }

  /**
   * A read-and-clear test: the first call after a cell change returns true and clears the flag, so
   * a second call returns false. Column -1 always returns false.
   */
  public static boolean wasGridCellValueChanged(JDEGridModel jdeGridModel, int row, int col)
  {
    boolean changed = false;
    if(col == -1)
      return false;
    JDEGridRow srow = jdeGridModel.getRow(row);
    if(srow.wasCellChanged(col))
    {
      changed = true;
      srow.clearWasCellChanged(col);
    }
    return changed;
  }

  /**
   * Normalizes a row argument for event rules. -2 means the selected row, and -1 is kept. Anything
   * outside 0..count-1 becomes -1, as does every row when there is no grid. Example: with 5 rows,
   * 7 gives -1 and 4 stays 4.
   */
  public static int resolveERRow(IGrid vcgrid, JDEGridModel jdeGridModel, int row)
  {
    if(vcgrid == null)
      row = -1;
    else
    if(row == -2)
    {
      row = vcgrid.getSelectedRow();
      if(row < 0)
        row = -1;
    } else
    if(row != -1 && (row < 0 || row >= jdeGridModel.getModelRowCount()))
      row = -1;
    return row;
  }

  /**
   * Adds an entry row when onRow is the last row of a non-browse form that is neither writing to
   * the grid nor clearing. In form mode 6 with a fetched view, the entry row waits until fetching
   * is finished. Otherwise it is added right away. With control option bit 8 set, the wait also
   * requires a fetched detail record and no pending custom fetch.
   */
  public static void dataSetAtGridCell(IFormGrid vtgrid, FormGridModel gcmodel, JDEGridModel jdeGridModel, int onRow)
  {
    IForm vtform = vtgrid.getFormOwner();
    IBusinessView vtview = vtform.getBusinessView();
    if(vtform instanceof VTHeaderDetail)
      vtview = ((VTHeaderDetail)vtform).getDetailBusinessView();
    if(!vtform.isBrowseForm() && jdeGridModel.isLastRow(onRow) && !vtform.writingToGrid() && !vtform.formIsClearing())
    {
      if(vtform.getFormMode() == 6 && vtview.fetchView() && (jdeGridModel.getControlOption() & 8) == 0)
      {
        if(vtview.isLastFetchedOrClosed())
          addEntryRow(vtgrid, gcmodel, jdeGridModel);
      } else
      if(vtform.getFormMode() == 6 && vtview.fetchView() && ((VTForm)vtform).isDetailRecordFetched())
      {
        if(vtview.isLastFetchedOrClosed() && !vtform.getContinueCustomFetch())
          addEntryRow(vtgrid, gcmodel, jdeGridModel);
      } else
      {
        addEntryRow(vtgrid, gcmodel, jdeGridModel);
      }
    }
  }

  /**
   * Finds the row after onRow. With several rows selected, it returns the next selected index
   * above current, or current if none is above. If every selected row lies below current, it
   * returns the last selected row. With one or no selection, it starts from the selected row or
   * onRow and skips invisible rows. At the end of the model it asks the form for the next page,
   * and it stops at the last row reached if no new rows arrive.
   */
  public static int getNextRow(IFormGrid vtgrid, JDEGridModel jdeGridModel, int onRow)
  {
    int current = onRow;
    if(vtgrid.getSelectionControler().getSelectedRowCount() > 1)
    {
      int rows[] = vtgrid.getSelectionControler().getSelectedRows();
      if(rows[rows.length - 1] >= current)
      {
        for(int i = 0; i < rows.length; i++)
          if(rows[i] > current)
            return rows[i];

        return current;
      }
      current = rows[rows.length - 1];
    } else
    {
      if((current = vtgrid.getSelectionControler().getSelectedRow()) == -1)
        current = onRow;
      do
      {
        if(current + 1 >= jdeGridModel.getModelRowCount())
        {
          vtgrid.getFormOwner().nextPage(false);
          if(current + 1 >= jdeGridModel.getModelRowCount())
            return current;
        }
        current++;
        JDEGridRow nextRow = jdeGridModel.getRow(current);
        if(nextRow.isVisible())
          break;
      } while(true);
    }
    return current;
  }

  /**
   * Mirror of getNextRow going backward. The single-selection walk skips invisible rows and stops
   * at row 0 even when row 0 is hidden, and it never fetches pages. With several rows selected, it
   * returns the nearest selected index below current. If every selected row lies above current, it
   * returns the first selected row.
   */
  public static int getPreviousRow(IFormGrid vtgrid, JDEGridModel jdeGridModel, int onRow)
  {
    int current = onRow;
    if(vtgrid.getSelectionControler().getSelectedRowCount() <= 1)
    {
      current = vtgrid.getSelectionControler().getSelectedRow();
      if(current == -1)
        current = onRow;
      do
      {
        if(current == 0)
          break;
        current--;
        JDEGridRow previousRow = jdeGridModel.getRow(current);
        if(previousRow.isVisible())
          break;
      } while(true);
    } else
    {
      int rows[] = vtgrid.getSelectionControler().getSelectedRows();
      if(rows[0] <= current)
      {
        for(int i = rows.length - 1; i >= 0; i--)
          if(rows[i] < current)
            return rows[i];

        return current;
      } else
      {
        current = rows[0];
      }
    }
    return current;
  }
  
  /**
   * The combo-box helpers from here on look up the model row by index and delegate to that row
   * with the column. The grid and GC model arguments are only used where the form owner is needed.
   */
  public static int GetItemCount(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol)
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    return row.GetECBItemCount(onCol);
  }

  public static String GetItemAtIndex(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol, int index) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    return row.GetItemAtIndex(onCol, index);
  }

  public static Object GetKeyAtIndex(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol, int index) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    return row.GetKeyAtIndex(onCol, index);
  }

  public static void AddItem(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol, Object key, Object description, int UdcType) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    row.AddItem(vcgrid.getFormOwner(), key, description, onCol, UdcType);
  }

  public static void RemoveItemByKey(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol, Object key, int UdcType) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    row.RemoveItemBykey(vcgrid.getFormOwner(), key, onCol, UdcType);
  }

  public static void RemoveItemByIndex(IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, int onRow, int onCol, int index, int UdcType) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    row.RemoveItemByIndex(vcgrid.getFormOwner(), onCol, index, UdcType);
  }

  public static int GetIndexOfKey(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol, Object key) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    return row.GetIndexOfKey(key, onCol);
  }

  public static void CBLoadFromCache(IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, int onRow, int onCol, IForm vtform, String FormOID, String appID, int appVer, int version, int type, int option, Object localCacheKey) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    row.CBLoadFromCache(onCol, vtform, FormOID, appID, appVer, version, type, option, localCacheKey);
  }

  /**
   * Selection logic and a display-value change notification run only when the row reports that the
   * selection actually changed.
   */
  public static void SelectItemByKey(IGrid vcgrid, JDEGridModel jdeGridModel,FormGridModel gcmodel, int onRow, int onCol, Object key) throws ComboBoxException
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    if(row.SelectItemByKey(vcgrid.getFormOwner(), key, onCol))
    {
      GridEngine.selectionChangedColumn(vcgrid, jdeGridModel, onRow, onCol);
      jdeGridModel.rowCellChanged(GUIChangeEvent.CELL_DISPLAY_VALUE, row, onCol);
    }
  }

  public static String GetSelectedDescription(IGrid vcgrid, JDEGridModel jdeGridModel, FormGridModel gcmodel, int onRow, int onCol)
  {
    JDEGridRow row = jdeGridModel.getRow(onRow);
    return row.getSelectedDescription(onCol);
  }

  /**
   * Adds a row built from GC values. Event 1540 fires before and event 1567 after, and 1567
   * receives the new row index. Mode 9 adds it with row mode 1 and sets bit 0x40 on the grid's
   * control option. Every other mode adds it with row mode 2. The row is then hidden if any of the
   * form's active-query columns holds private data in it.
   */
  public static void addGridData(IForm vtform, IFormGrid vtgrid, int mode, HashMap map)
  {
    vtform.doEvent(Constants.LONG_ZERO, 1540, -1);
    vtform.processAutomaticMOExitWithAction(new Long(-2L), -1, true, '0');
    int row = -1;
    IGrid vcgrid = vtgrid.getGrid();
    if(mode == 9)
    {
      row = vtgrid.addDataFromGC((byte)1, map);      
      vcgrid.setControlOption(vcgrid.getControlOption() | 0x40);
    }
    else
      row = vtgrid.addDataFromGC((byte)2, map);
    vtform.doEvent(Constants.LONG_ZERO, 1567, row);
    
    int[] pkCols = ((VTForm)vtform).getModelColsForActiveQuery();
    
    // The VTForm and VTGrid casts assume the concrete form and grid types. Without active-query
    // columns, no privacy check runs.
    if ((pkCols != null) && (pkCols.length > 0)) {
      if (containDataPrivacyInCols((VTGrid)vcgrid, row, pkCols)) {
        vcgrid.setRowVisible(row, false);
      }
    }
  }
  
  /**
   * Returns true as soon as one listed column of the row holds private data. An empty column list
   * returns false.
   */
  private static boolean containDataPrivacyInCols(VTGrid grid, int row, int[] pkCols)
  {
    for (int i = 0; i < pkCols.length; i++) {
      if (grid.isGridCellDataPrivate(row, pkCols[i])) {
        return true;
      }
    }
    
    return false;
  }  
  
  /**
   * Only bit 0x20000 marks a UTIME column as date-only, and bits 0x80000 and 0x40000 take
   * precedence over it. Example: 0x20000 gives true, while 0xA0000 gives false because 0x80000 is
   * also set.
   */
  public static boolean isUtimeDateOnly(int columnOption)
  {
    boolean isDateOnly = false;
	if(Util.BitTest(columnOption, 0x80000))
	{
		isDateOnly = false;	//fully qualified type
	}
	else
	if(Util.BitTest(columnOption, 0x40000))
		{
			isDateOnly = false;	//time only
		} 
		else
			if(Util.BitTest(columnOption, 0x20000))
				{
					isDateOnly = true;	//date only.
				} 

    return isDateOnly;
  }
}
