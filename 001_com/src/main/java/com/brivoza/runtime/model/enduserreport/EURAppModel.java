package com.brivoza.runtime.model.enduserreport;

import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The end-user reports of the context's form: the fields the form offers (the candidate
 * collection: a section per grid, a field per grid column), the saved reports the session user
 * may use (personal, role and shared ones, by id, loaded on first use), the new report being
 * made, and which report is active.
 */
public class EURAppModel
{
  private static EURLogger logger = new EURLogger(EURAppModel.class.getName());

  private EURContext mContext;
  private EURCollection mCandidateCollection;
  private HashMap mDataModelMap;
  private EURDataModel mNewDataModel;
  private String mActiveDataModelId;

  public EURAppModel(EURContext context)
  {
    mContext = context;
  }

  public VTForm getForm()
  {
    return mContext.getForm();
  }

  /** The product code of the form's reports. */
  String getProdCode()
  {
    return String.valueOf(EURContext.PROD_CODE);
  }

  /** True when the session user or role has been granted access to the form's reports. */
  public boolean isAllowToView()
  {
    VTForm form = getForm();
    if (form == null)
    {
      return false;
    }
    int permission = EURConfigManager.getPermissionLevel((OWVirtual) form.getOwClient(), getProdCode(),
      mContext.getAppID(), mContext.getFormID(), mContext.getE1User(), mContext.getNetConnect().getRole());
    // Access needs a level above zero, for the user or for the role.
    return permission > 0;
  }

  /** The grid whose fully qualified id is the section id, or null. */
  public VTGrid getGrid(String sectionId)
  {
    VTForm form = getForm();
    if (form == null || form.getFormGrid() == null)
    {
      return null;
    }
    VTGrid grid = form.getFormGrid().getGrid();
    // Only the form's one grid can match; any other section id gives null.
    return grid != null && grid.getFullyQualifiedId().equals(sectionId) ? grid : null;
  }

  /** The fields the form offers: a grid section per form grid with a field per column. */
  public EURCollection getCandidateCollection()
  {
    // Built once. A form or grid that is missing at that time leaves the collection empty for the
    // life of the model.
    if (mCandidateCollection == null)
    {
      EURCollection collection = new EURCollection();
      VTForm form = getForm();
      VTGrid grid = form == null || form.getFormGrid() == null ? null : form.getFormGrid().getGrid();
      if (grid != null)
      {
        EURGridSection section = new EURGridSection(mContext, grid.getFullyQualifiedId());
        for (int i = 0; i < grid.getModelColumnCount(); i++)
        {
          ColumnInfo column = grid.getModel().getColumnInfo(i);
          // Columns without an id object are left out.
          if (column != null && column.getIDObject() != null)
          {
            // Columns hidden for security are still listed, with false passed for them.
            section.add(new EURField(grid, column.getIDObject(), !grid.isHiddenForSecurity(i)));
          }
        }
        collection.add(section);
      }
      mCandidateCollection = collection;
    }
    return mCandidateCollection;
  }

  /** The saved reports by id, loaded on first use. */
  public HashMap getDataModelMap()
  {
    if (mDataModelMap == null)
    {
      mDataModelMap = EURLocalEngine.loadReportDefs(mContext, getProdCode(), mContext.getAppID(), mContext.getFormID());
    }
    return mDataModelMap;
  }

  /** The saved reports are read again on next use. */
  public void resetDataModelMap()
  {
    mDataModelMap = null;
  }

  /**
   * Ends the new report: once it has a name (it was saved) it joins the saved reports, and the
   * next new report starts empty.
   */
  public void ressetNewDataModel()
  {
    // A new report without a name is dropped and never joins the saved reports.
    if (mNewDataModel != null && mNewDataModel.getTrimedName().length() > 0)
    {
      getDataModelMap().put(mNewDataModel.getId(), mNewDataModel);
    }
    mNewDataModel = null;
  }

  /** The new report, created when there is none, made active. */
  public EURDataModel getNewActiveDataModel()
  {
    if (mNewDataModel == null)
    {
      mNewDataModel = new EURDataModel(mContext);
    }
    // Getting the new report also makes it the active one.
    mActiveDataModelId = mNewDataModel.getId();
    return mNewDataModel;
  }

  /** The saved report of the id, the new report when it has the id, else null. */
  public EURDataModel getDataModel(String id)
  {
    // The new report is checked first, so it hides a saved report with the same id.
    if (mNewDataModel != null && mNewDataModel.getId().equals(id))
    {
      return mNewDataModel;
    }
    return (EURDataModel) getDataModelMap().get(id);
  }

  /** The active report; the new report when none (or an unknown one) is active. */
  public EURDataModel getActiveDataModel()
  {
    EURDataModel model = mActiveDataModelId == null ? null : getDataModel(mActiveDataModelId);
    // An unknown active id falls back to the new report, which then becomes active.
    return model != null ? model : getNewActiveDataModel();
  }

  public void setActiveDataModelId(String id)
  {
    mActiveDataModelId = id;
  }

  /** Makes the report active, adding it to (or replacing it in) the saved reports. */
  public void setActiveDataModel(EURDataModel model)
  {
    // Loads the saved reports if needed, and replaces any report with the same id.
    getDataModelMap().put(model.getId(), model);
    mActiveDataModelId = model.getId();
  }

  /**
   * The report with the name (trimmed, ignoring case): among all reports with includePersonal,
   * else only among the shared ones. Null when there is none.
   */
  public EURDataModel getDataModelByName(boolean includePersonal, String name)
  {
    if (name == null)
    {
      return null;
    }
    for (Iterator it = getDataModelMap().values().iterator(); it.hasNext();)
    {
      EURDataModel model = (EURDataModel) it.next();
      // Both names are trimmed and compared ignoring case. With duplicate names, which one is
      // returned depends on hash order.
      if ((includePersonal || !model.isPersonal()) && model.getTrimedName().equalsIgnoreCase(name.trim()))
      {
        return model;
      }
    }
    return null;
  }

  /**
   * ({activeId:'..',reports:[{..},..]}) with the keys, settings and layouts of each saved report,
   * sorted by name.
   */
  public void toJSON(StringBuffer sb)
  {
    ArrayList models = new ArrayList(getDataModelMap().values());
    // Sorting ignores case. An unsaved new report is not listed, though activeId may name it.
    Collections.sort(models, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        return ((EURDataModel) a).getTrimedName().compareToIgnoreCase(((EURDataModel) b).getTrimedName());
      }
    });
    sb.append("({activeId:'").append(mActiveDataModelId == null ? "" : mActiveDataModelId).append("',reports:[");
    for (int i = 0; i < models.size(); i++)
    {
      if (i > 0)
      {
        sb.append(",");
      }
      sb.append("{");
      ((EURDataModel) models.get(i)).toJSONSummary(sb);
      sb.append("}");
    }
    sb.append("]})");
    // The built JSON is logged only at debug level.
    if (logger.isDebug())
    {
      logger.app("toJSON", sb);
    }
  }
}
