package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The model of the processing options of a version: the template (POStruct), its prompt pages
 * (POPrompt), the values by template item id, and the meta data stored with the values
 * ("version|template name|id|id...") that tells whether the stored values still fit the
 * template.
 */
public class JDEPOModel implements Serializable
{
  private AppObjKey mAok;
  private POPrompt mPoPromptData;
  private POStruct mPoStructData;
  private HashMap mPoData = null;
  private boolean mEditable = true;
  private String mTaskName = null;
  /**
   * These are not serialized and there is no readObject: after a restore they are null, 0 and
   * false, so canUpdateUser is false until set again.
   */
  private transient String mPOTableData = null;
  private transient String mMetaData = null;
  private transient String mMetaVersion = null;
  private transient String mMetaDsName = null;
  private transient ArrayList mMetaDataIds = null;
  private transient int mMetaIndex = 0;
  private transient boolean mMismatchMetaData = false;
  private transient boolean mUpdateUser = false;

  public JDEPOModel(AppObjKey aok)
  {
    // Without a template, getDsName returns "".
    this(aok, null, null);
  }

  public JDEPOModel(AppObjKey aok, POPrompt poPrompt, POStruct poStruct)
  {
    mAok = aok;
    mPoPromptData = poPrompt;
    mPoStructData = poStruct;
  }

  public AppObjKey getAok()
  {
    return mAok;
  }

  public POPrompt getPoPromptData()
  {
    return mPoPromptData;
  }

  public POStruct getPoStructData()
  {
    return mPoStructData;
  }

  /**
   * The name of the processing option template.
   */
  public String getDsName()
  {
    // The name is trimmed; "" when no template is held.
    return (mPoStructData == null) ? "" : mPoStructData.getDataStructureName().trim();
  }

  public HashMap getPoData()
  {
    // The map held, not a copy; null until setPoData is called.
    return mPoData;
  }

  public void setPoData(HashMap data)
  {
    mPoData = data;
  }

  public boolean isEditable()
  {
    return mEditable;
  }

  public void setEditable(boolean editable)
  {
    mEditable = editable;
  }

  public String getTaskName()
  {
    return mTaskName;
  }

  public void setTaskName(String name)
  {
    mTaskName = name;
  }

  public String getPOTableData()
  {
    return mPOTableData;
  }

  public void setPOTableData(String data)
  {
    mPOTableData = data;
  }

  public String getMetaData()
  {
    return mMetaData;
  }

  public void setMetaData(String data)
  {
    mMetaData = data;
  }

  public String getMetaVersion()
  {
    return mMetaVersion;
  }

  public void setMetaVersion(String version)
  {
    mMetaVersion = version;
  }

  public String getMetaDsName()
  {
    return mMetaDsName;
  }

  public void setMetaDsName(String name)
  {
    mMetaDsName = name;
  }

  public ArrayList getMetaDataIds()
  {
    return mMetaDataIds;
  }

  public void setMetaDataIds(ArrayList ids)
  {
    mMetaDataIds = ids;
  }

  public int getMetaIndex()
  {
    return mMetaIndex;
  }

  public void setMetaIndex(int index)
  {
    mMetaIndex = index;
  }

  public boolean isMismatchMetaData()
  {
    return mMismatchMetaData;
  }

  public void setMismatchMetaData(boolean flag)
  {
    mMismatchMetaData = flag;
  }

  /**
   * Whether saving may take the record for this user (it is not locked by another user).
   */
  public boolean canUpdateUser()
  {
    // False by default and after a restore.
    return mUpdateUser;
  }

  public void setUpdateUser(boolean flag)
  {
    mUpdateUser = flag;
  }
}
