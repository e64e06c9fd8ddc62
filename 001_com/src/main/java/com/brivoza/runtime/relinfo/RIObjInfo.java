/*
 * Holds the id, name, description and creator id for one related object. The name is capped at 30
 * characters whether it comes from the constructor or setName. The single-argument constructor
 * leaves every other field null.
 */
package com.brivoza.runtime.relinfo;

/**
 * class represents relationship info for a single JDE object
 * 
 */
public class RIObjInfo
{
  private String mId;
  private String mName;
  private String mDescription;
  private String mCreatorId;
  

  public RIObjInfo(String id, String name, String description,
      String creatorId)
  {
    mId = id;
    setName(name);
    mDescription = description;
    mCreatorId = creatorId;
  }

  public RIObjInfo(String id)
  {
    mId = id;
  }

  public String getName()
  {
    return mName;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public String getId()
  {
    return mId;
  }

  public String getCreatorId()
  {
    return mCreatorId;
  }

  public void setName(String name)
  {
    // Passing a null name throws from length(); longer names keep only their first 30 characters.
    if (name.length() > 30)
      mName = name.substring(0, 30);
    else
      mName = name;
  }

  public void setDescription(String description)
  {
    mDescription = description;
  }

  public void setCreatorId(String creatorId)
  {
    mCreatorId = creatorId;
  }
}
