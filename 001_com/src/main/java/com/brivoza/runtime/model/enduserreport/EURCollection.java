package com.brivoza.runtime.model.enduserreport;

import java.util.ArrayList;

/**
 * The sections (system, form, grids) of a report, or of the fields a form offers for reports,
 * in order; a field is found by its server id in any of them.
 */
public class EURCollection
{
  private ArrayList mSections = new ArrayList();

  public void add(EURSection section)
  {
    mSections.add(section);
  }

  /**
   * The live list, not a copy: EURDataModel inserts the system section at index 0 through it.
   */
  public ArrayList getSections()
  {
    return mSections;
  }

  /**
   * The first section with that id wins. A null sectionId matches nothing and returns null.
   */
  public EURSection getSection(String sectionId)
  {
    for (int i = 0; i < mSections.size(); i++)
    {
      EURSection section = (EURSection) mSections.get(i);
      if (section.getSectionId().equals(sectionId))
      {
        return section;
      }
    }
    return null;
  }

  /** The section at the index (0: the system section of a report), or null. */
  public EURSection getSection(int index)
  {
    return index >= 0 && index < mSections.size() ? (EURSection) mSections.get(index) : null;
  }

  /**
   * Sections are searched in order, so a server id present in two sections resolves to the earlier
   * one.
   */
  public EURField getFieldByServerId(String serverId)
  {
    for (int i = 0; i < mSections.size(); i++)
    {
      EURField field = ((EURSection) mSections.get(i)).getFieldByServerId(serverId);
      if (field != null)
      {
        return field;
      }
    }
    return null;
  }

  /**
   * ({sections:[...]}) with each form and grid section as EURSection.toJSON writes it;
   * namedByDDItem selects the column tags of the field paths.
   */
  public void toJSON(StringBuffer sb, boolean namedByDDItem)
  {
    // The system section is never written here; callers that need it write it separately.
    sb.append("({sections:[");
    boolean first = true;
    // first tracks commas among the written sections, not the loop index, because skipped system
    // sections must not leave a leading comma.
    for (int i = 0; i < mSections.size(); i++)
    {
      EURSection section = (EURSection) mSections.get(i);
      if (section instanceof EURSystemSection)
      {
        continue;
      }
      if (!first)
      {
        sb.append(",");
      }
      section.toJSON(sb, namedByDDItem);
      first = false;
    }
    sb.append("]})");
  }

  public void clear()
  {
    mSections.clear();
  }
}
