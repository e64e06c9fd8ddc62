package com.brivoza.base.util;

import java.io.Serializable;

/**
 *  Class to hold the various JD Edwards Application IDs necessary to uniquely
 * identify a JDE application and its various forms
 */

public class ObjectID implements Serializable
{
  /**
   * Every identifier starts as null and stays null until its setter is called. No setter validates
   * its argument.
   */
  private String appID = null;
  private String formID = null;
  private String versionID = null;
  private String modeID = null;

  /**
   * The setter stores the caller's array and the getter returns that same array. Changes made
   * through either reference are visible in this object.
   */
  private String[] subFormIDArray = null;

  private String woObjectType = null;
  private String woCategory = null;
  private String woSubCategory = null;
  private String productCode = null;
  private String woObjectName = null;

  private int secType = -1;

  /**
   *  ctor
   */
  public ObjectID(){}

  /**
   *  get the application ID for this application
   *
   *  @return String representing the app ID
   */
  public String getApplicationID()
  {
    // Returns the value stored by setAppID; the getter and setter names differ.
    return appID;
  }

  /**
   *  get the form ID for this object
   *
   *  @return String representing the form ID
   */
  public String getFormID()
  {
    return formID;
  }

  /**
   *  get the version ID for this object
   *
   *  @return String representing version ID
   */
  public String getVersion()
  {
    // Returns the value stored by setVersionID.
    return versionID;
  }

  /**
   *  get the mode ID for this object
   *
   *  @return String representing the mode ID
   */
  public String getMode()
  {
      // Returns the value stored by setModeID.
      return modeID;
  }

  /**
   *  get the sub form IDs for this application.
   *
   *  @return String[] representing the various sub form IDs
   */
  public String[] getSubFormIDArray()
  {
    return subFormIDArray;
  }

  /**
   *  set the sub form IDs for this application.
   *
   *  @param subFormIDArray String[] representing the various sub form IDs
   */
  public void setSubFormID( final String[] subFormIDArray )
  {
    this.subFormIDArray = subFormIDArray;
  }

  /**
   *  set the Application ID for this object
   *
   *  @param appID String for the Application
   */
  public void setAppID( final String appID )
  {
    this.appID = appID;
  }

  /**
   *  set the Form ID for this object
   *
   *  @param formID String for the form
   */
  public void setFormID( final String formID )
  {
    this.formID = formID;
  }

  /**
   *  set the Version ID for this object
   *
   *  @param versionID String for the version
   */
  public void setVersionID( final String versionID )
  {
    this.versionID = versionID;
  }

  /**
   *  set the mode for this object
   *
   *  @param modeID String representing the mode
   */
  public void setModeID( final String modeID )
  {
    this.modeID = modeID;
  }

  /**
   * The web object type, category, subcategory, short name and product code are held apart from
   * the application, form, version and mode IDs. Setting one never changes another.
   */
  public void setWebObjectType( final String woObjectType )
  {
    this.woObjectType = woObjectType;
  }

  public String getWebObjectType()
  {
    return this.woObjectType;
  }

  public void setWebObjectCategory( final String woCategory )
  {
    this.woCategory = woCategory;
  }

  public String getWebObjectCategory()
  {
    return this.woCategory;
  }

  public void setWebObjectSubCategory( final String woSubCategory )
  {
    this.woSubCategory = woSubCategory;
  }

  public String getWebObjectSubCategory()
  {
    return this.woSubCategory;
  }

  public void setProductCode( final String productCode )
  {
    this.productCode = productCode;
  }

  public void setWebObjectShortName( final String woObjectName )
  {
    this.woObjectName = woObjectName;
  }

  public String getWebObjectShortName()
  {
    return this.woObjectName;
  }

  public String getProductCode()
  {
    return this.productCode;
  }
}
