package com.brivoza.runtime.relinfo.publicresource;

import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.relinfo.RIObjInfo;
import com.brivoza.runtime.relinfo.URLComponent;
import com.brivoza.runtime.relinfo.URLTemplatePart;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A public resource: a generic web address built from a URL template whose parts may take
 * values of the form, or a report (path type 1) or dashboard page (path type 3) of the
 * analytics server.
 */
public class PRUrlInfo extends RIObjInfo
{
  public static final int PATH_GENERIC = 0;
  public static final int PATH_OBIEE_REPORT = 1;
  /**
   * Any other path type, 2 included, counts as not analytics in isOBIEE.
   */
  public static final int PATH_OBIEE_DASHBOARD = 3;

  private String mTemplateURL;
  private ArrayList mPartList;
  private int mPathType;
  private BIConnectionInfo mBIConnectInfo;
  private String mUpdateDate;
  private int mUpdateTime;
  private boolean mAllowEdit;

  public PRUrlInfo(String id, String name, String description, String creatorId, String templateURL,
      ArrayList partList, int pathType, BIConnectionInfo biConnectInfo, String updateDate, int updateTime,
      boolean allowEdit)
  {
    super(id, name, description, creatorId);
    mTemplateURL = templateURL;
    // Never null after this, so isDynamic and getRegisteredControlSet need no null checks.
    mPartList = (partList == null) ? new ArrayList() : partList;
    mPathType = pathType;
    mBIConnectInfo = biConnectInfo;
    mUpdateDate = updateDate;
    mUpdateTime = updateTime;
    mAllowEdit = allowEdit;
  }

  public String getTemplateURL()
  {
    return mTemplateURL;
  }

  public ArrayList getPartList()
  {
    return mPartList;
  }

  public int getPathType()
  {
    return mPathType;
  }

  public BIConnectionInfo getBIConnectInfo()
  {
    return mBIConnectInfo;
  }

  public String getUpdateDate()
  {
    return mUpdateDate;
  }

  public int getUpdateTime()
  {
    return mUpdateTime;
  }

  public boolean isAllowEdit()
  {
    return mAllowEdit;
  }

  /**
   * A web address whose parts take values of the form.
   */
  public boolean isDynamic()
  {
    return !mPartList.isEmpty();
  }

  public boolean isOBIEE()
  {
    return mPathType == PATH_OBIEE_REPORT || mPathType == PATH_OBIEE_DASHBOARD;
  }

  public boolean isOBIEEContent()
  {
    return isOBIEE();
  }

  /**
   * The server ids of the form controls whose values the template's parts take (components of
   * type 1); empty for a static address.
   */
  public HashSet getRegisteredControlSet()
  {
    // A set, so a control used by several parts appears once. A part with no component list is
    // skipped.
    HashSet controls = new HashSet();
    for (int i = 0; i < mPartList.size(); i++)
    {
      ArrayList components = ((URLTemplatePart) mPartList.get(i)).getComponentList();
      for (int j = 0; components != null && j < components.size(); j++)
      {
        URLComponent component = (URLComponent) components.get(j);
        if (component.getType() == URLComponent.CONTROL && component.getField() != null && component.getField().getServerId() != null)
        {
          controls.add(component.getField().getServerId());
        }
      }
    }
    return controls;
  }
}
