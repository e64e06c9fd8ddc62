package com.brivoza.runtime.relinfo.publicresource;

/**
 * A web address offered for new public resources (generic URLs): its name, description and
 * address.
 */
public class URLTemplate
{
  private String mName;
  private String mDescription;
  private String mURL;

  /**
   * getURLTemplates builds these from trimmed setting parts. findTemplate matches the name
   * case-sensitively.
   */
  public URLTemplate(String name, String description, String url)
  {
    mName = name;
    mDescription = description;
    mURL = url;
  }

  public String getName()
  {
    return mName;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public String getURL()
  {
    return mURL;
  }
}
