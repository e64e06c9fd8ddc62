package com.brivoza.jas;

/**
 * UDCInfo maintains the information for a UDC to be processed. It
 * includes the Table Prefix, the UDC ROW TYPE and UDC SPECIAL TYPE.
 * It also maintains the UDC Table name to be populated. 
 */
public class UDCInfo {

  /**
   * The fields are package-private, so code in this package can read and write them without the
   * accessors.
   */
  String szRT = null;
  String szSY = null;
  String szKY = null;
  String szTable = null;
  /**
   * -1 means no prefix length has been set. No other value is given a special meaning here.
   */
  int    prefixLength = -1;

  /**
   * Default Constructor.
   */
  public UDCInfo() {}

  /**
   * General Constructor.
   * @param rt The ROW TYPE for the UDC HEADING
   * @param sy The SPECIAL TYPE for the UDC HEADING
   * @param table The Table prefix name
   */
  public UDCInfo(String rt, String sy, String table) {
    // This constructor leaves KY null and the prefix length at -1.
    szRT = rt;
    szSY = sy;
    szTable = table;
  }

  /**
   * Method to set the UDC ROW TYPE
   * @param rt The ROW TYPE.
   */
  public void setRT(String rt) {
    szRT = rt;
  }

  /**
   * Method to return the UDC ROW TYPE.
   * @return String The ROW TYPE.
   */
  public String getRT() {
    return szRT;
  }

  /**
   * Method to set the UDC SPECIAL TYPE
   * @param sy The SPECIAL TYPE.
   */
  public void setSY(String sy) {
    szSY = sy;
  }

  /**
   * Method to return the UDC SPECIAL TYPE.
   * @return String The SPECIAL TYPE.
   */
  public String getSY() {
    return szSY;
  }

  /**
   * Method to set the UDC KY
   * @param ky The KY.
   */
  public void setKY(String ky) {
    szKY = ky;
  }

  /**
   * Method to return the UDC KY.
   * @return String The KY.
   */
  public String getKY() {
    return szKY;
  }

  /**
   * Method to set the UDC prefix length.
   * @param length The length of the prefix to be matched on 
   *        the backend table
   */
  public void setLength(int length) {
    prefixLength = length;
  }

  /**
   * Method to return the UDC prefix length.
   * @return int The UDC prefix length.
   */
  public int getLength() {
    return prefixLength;
  }

  /**
   * Method to set the UDC Table name
   * @param table The Table name.
   */
  public void setTable(String table) {
    szTable = table;
  }

  /**
   * Method to return the UDC Table name.
   * @return String The UDC Table name.
   */
  public String getTable() {
    return szTable;
  }
}
