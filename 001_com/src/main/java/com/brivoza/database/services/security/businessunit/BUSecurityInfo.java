package com.brivoza.database.services.security.businessunit;

/**
 * Outbound parameter class for containing Business Unit Security information. Retrieved from BusinessUnitSecurity class.
 */
public class BUSecurityInfo {

  /**
   * The array is stored as given, not copied, so the caller and this object share it.
   */
  private String[] setID;
  private String tableGroup;
  private String tableGroupType;

  /**
   * Constructs a BUSecurityInfo object.
   * 
   *@param setID - The array of setID's
   *@param tableGroup - The tableGroup chosen
   *@param tableGroupType - The table group type
   */
  public BUSecurityInfo(String[] setID, String tableGroup, String tableGroupType){
    this.setID = setID;
    this.tableGroup = tableGroup;
    this.tableGroupType = tableGroupType;
  }

  /** 
   * Returns the set of setID's for this user.
   *  
   * @return The array of valid setID's
   */
  public String[] getSetID() {
    // Returns the same array instance passed to the constructor, so changing its elements changes
    // what this object reports.
    return this.setID;
  }


  /**
   * Returns the tableGroup.
   * 
   * @return The tableGroup
   */
  public String getTableGroup() {
    return this.tableGroup;
  }

  /**
   * Returns the table group type.
   * 
   * @return The table group type
   */
  public String getTableGroupType() {
    return this.tableGroupType;
  }

}
