/*
 * Keeps an ordered list of EURField objects for one report section and writes it as JSON-like
 * text, giving each field an XPath into the report data. Lookups scan the list in order and return
 * the first field whose id matches, or null. getFieldXPath casts this object to EURFormSection or
 * EURGridSection according to mType, so the type must match the actual subclass. The copy
 * constructor builds a new list that holds the same field objects.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

import java.util.ArrayList;

public class EURSection
{
  /**
   * One of the SECTION_TYPE_* values; setType can change it, and getFieldXPath casts this object
   * according to it.
   */
  protected int mType;
  protected EURContext mContext;
  protected String mSectionId;
  protected ArrayList mFieldList = new ArrayList();

  public static final int SECTION_TYPE_SYSTEM = 0;
  public static final int SECTION_TYPE_FORM = 1;
  public static final int SECTION_TYPE_GRID = 2;

  public static final String SECTION_ID_SYSTEM = "System";

  static E1Logger sE1Logger = JdeLog.getE1Logger(EURSection.class.getName());

  protected EURSection(EURContext cntxt, int type,
    String sectionId)
  {
    mContext = cntxt;
    mType = type;
    mSectionId = sectionId;
  }

  /**
   * The copy gets its own list, so adding or removing fields in one section leaves the other
   * unchanged, but both lists hold the same EURField objects.
   */
  protected EURSection(EURSection clone)
  {
    mContext = clone.getContext();
    mSectionId = clone.getSectionId();
    mType = clone.getType();

    ArrayList fieldList = clone.getFieldList();

    for (int i=0; i<fieldList.size(); i++)
    {
      EURField field = (EURField)fieldList.get(i);
      mFieldList.add(field);
    }
  }

  public int getType()
  {
    return mType;
  }

  public void setType(int type)
  {
    mType = type;
  }

  public String getSectionId()
  {
    return mSectionId;
  }

  /** fetch the field by the server ID */
  public EURField getFieldByServerId(String serverId)
  {
    for (int i=0; i<mFieldList.size(); i++)
    {
      EURField field = (EURField)mFieldList.get(i);
      if (field.getServerId().equals(serverId))
      {
        return field;
      }
    }
    return null;
  }

  /** fetch the field by the client Id */
  public EURField getFieldByClientId(String clientId)
  {
    for (int i=0; i<mFieldList.size(); i++)
    {
      EURField field = (EURField)mFieldList.get(i);
      if (field.getClientId().equals(clientId))
      {
        return field;
      }
    }
    return null;
  }

  public void add(EURField field)
  {
    // A null field is ignored, so the list never holds null.
    if (field != null)
    {
      mFieldList.add(field);
    }
  }

  public void remove(String clientId)
  {
    // Removes only the first field with this client id and does nothing if there is none.
    for (int i=0; i<mFieldList.size(); i++)
    {
      EURField field = (EURField)mFieldList.get(i);
      if (field.getClientId().equals(clientId))
      {
        mFieldList.remove(field);
        break;
      }
    }
  }

  public void toJSON(StringBuffer sb, boolean includeValues)
  {
    sb.append("{");
    sb.append(" id:'").append(mSectionId).append("',");
    sb.append(" type:'").append(mType).append("',");

    sb.append(" fieldList:[");
    if (mFieldList != null)
    {
      for (int i=0; i<mFieldList.size(); i++)
      {
        EURField field = (EURField)mFieldList.get(i);
        // includeValues is passed on as withIndex, which only grid sections use.
        String fieldXPath = getFieldXPath(field, includeValues);

        field.toJSON(sb, fieldXPath);

        // A comma goes between entries, with none after the last.
        if (i < mFieldList.size()-1)
        {
          sb.append(",");
        }
      }
    }
    sb.append("]");
    sb.append("}");
  }

  public String getFieldXPath(EURField field,
    boolean withIndex)
  {
    // For a form section "Main" this gives "/DATA_DS/sections/formMain/rowset/" plus the field's
    // tag. A system section takes neither branch, giving "/DATA_DS/sections/System/rowset/" with
    // an empty column id.
    StringBuffer result = new StringBuffer("");
    result.append("/DATA_DS/");
    result.append("sections").append("/");

    String columnId = new String();

    if (getType() == SECTION_TYPE_FORM)
    {
      EURFormSection formSection = (EURFormSection)this;
      columnId = formSection.getFieldXMLTag(field);
      result.append("form");
    }
    else if (getType() == SECTION_TYPE_GRID)
    {
      EURGridSection gridSection = (EURGridSection)this;
      columnId = gridSection.getFieldXMLTag(field, withIndex);
      result.append("grid");
    }

    result.append(getSectionId()).append("/");
    result.append("rowset").append("/");
    result.append(columnId);

    return result.toString();
  }

  public ArrayList getFieldList()
  {
    // Returns the live list, so changes made by callers affect this section.
    return mFieldList;
  }

  public EURContext getContext()
  {
    return mContext;
  }
}
