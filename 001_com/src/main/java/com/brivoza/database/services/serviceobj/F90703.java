/*
 * Describes table F90703 as fixed metadata: one shared instance, thirty column descriptors, and a
 * SPECS array that pairs each column with a length and type code and ends with a table spec built
 * from the name, the "EL" prefix and FIELDS. Unlike F907011, it supplies no primary key or index
 * map, so the table spec uses the three-argument constructor. All values are set during class
 * loading and read through getInstance and getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F90703 extends JDBTable {

  /**
   * INSTANCE is created above TABLE_NAME's declaration, and the constructor still gets the name
   * because a final String set from a literal is a compile-time constant. If TABLE_NAME were set
   * from a non-constant expression, it would still be null when this line runs.
   */
  private static final F90703 INSTANCE = new F90703();

  static final String TABLE_NAME = "F90703";
  private static final String TABLE_PREFIX = "EL";

  /**
   * Each descriptor is built from the column name alone, with no table reference, unlike F9200.
   * Each one appears once in FIELDS and once in SPECS, in the same position.
   */
  public static final JDBField EUID_FIELD = new JDBField("EUID");
  public static final JDBField DATATYPE_FIELD = new JDBField("DATATYPE");
  public static final JDBField EVNTCAT_FIELD = new JDBField("EVNTCAT");
  public static final JDBField REMUSER_FIELD = new JDBField("REMUSER");
  public static final JDBField REMENV_FIELD = new JDBField("REMENV");
  public static final JDBField NUMPART_FIELD = new JDBField("NUMPART");
  public static final JDBField EVNTTYPENM_FIELD = new JDBField("EVNTTYPENM");
  public static final JDBField ESCOPE_FIELD = new JDBField("ESCOPE");
  /**
   * EDATA is given length 0 in SPECS, as is UPMT; FUTUSEBLB2 in F90704 has the same length and
   * type pair.
   */
  public static final JDBField EDATA_FIELD = new JDBField("EDATA");
  public static final JDBField EDSNM_FIELD = new JDBField("EDSNM");
  public static final JDBField DSTMP_FIELD = new JDBField("DSTMP");
  public static final JDBField GENTYPE_FIELD = new JDBField("GENTYPE");
  public static final JDBField EVNTSTR_FIELD = new JDBField("EVNTSTR");
  public static final JDBField SIZE_FIELD = new JDBField("SIZE");
  public static final JDBField SETYPE_FIELD = new JDBField("SETYPE");
  public static final JDBField EVNTUSER_FIELD = new JDBField("EVNTUSER");
  public static final JDBField EBSFNID_FIELD = new JDBField("EBSFNID");
  public static final JDBField EVNTAPP_FIELD = new JDBField("EVNTAPP");
  public static final JDBField EVNTVER_FIELD = new JDBField("EVNTVER");
  public static final JDBField EVNTHOST_FIELD = new JDBField("EVNTHOST");
  public static final JDBField AGGNUM_FIELD = new JDBField("AGGNUM");
  public static final JDBField PROCID_FIELD = new JDBField("PROCID");
  public static final JDBField DATAFIELD_FIELD = new JDBField("DATAFIELD");
  public static final JDBField FUTUSE010_FIELD = new JDBField("FUTUSE010");
  public static final JDBField FUTUSE011_FIELD = new JDBField("FUTUSE011");
  /**
   * These column names also appear in F907011, but with different specs here: UPMJ has length 10
   * instead of 6, and UPMT has length 0 instead of 6. Each table class holds its own specs, so
   * editing one does not change the other.
   */
  public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");
  public static final JDBField UPMT_FIELD = new JDBField("UPMT");
  public static final JDBField PID_FIELD = new JDBField("PID");
  public static final JDBField USER_FIELD = new JDBField("USER");
  public static final JDBField JOBN_FIELD = new JDBField("JOBN");

  /**
   * All the fields in the table.
   */
  public static final JDBField[] FIELDS = { EUID_FIELD, DATATYPE_FIELD, EVNTCAT_FIELD, 
    REMUSER_FIELD, REMENV_FIELD, NUMPART_FIELD, EVNTTYPENM_FIELD, ESCOPE_FIELD, 
    EDATA_FIELD, EDSNM_FIELD, DSTMP_FIELD, GENTYPE_FIELD, EVNTSTR_FIELD, SIZE_FIELD, 
    SETYPE_FIELD, EVNTUSER_FIELD, EBSFNID_FIELD, EVNTAPP_FIELD, EVNTVER_FIELD, 
    EVNTHOST_FIELD, AGGNUM_FIELD, PROCID_FIELD, DATAFIELD_FIELD, FUTUSE010_FIELD, 
    FUTUSE011_FIELD, UPMJ_FIELD, UPMT_FIELD, PID_FIELD, USER_FIELD, JOBN_FIELD };

  // Each field spec: length and column type code
  private static final Object[] SPECS =
      {
      new JDBDataDictionarySpec(EUID_FIELD, 127, 2),
      new JDBDataDictionarySpec(DATATYPE_FIELD, 4, 15),
      new JDBDataDictionarySpec(EVNTCAT_FIELD, 48, 9),
      new JDBDataDictionarySpec(REMUSER_FIELD, 25, 2),
      new JDBDataDictionarySpec(REMENV_FIELD, 25, 2),
      new JDBDataDictionarySpec(NUMPART_FIELD, 48, 9),
      new JDBDataDictionarySpec(EVNTTYPENM_FIELD, 11, 2),
      new JDBDataDictionarySpec(ESCOPE_FIELD, 25, 2),
      new JDBDataDictionarySpec(EDATA_FIELD, 0, 19),
      new JDBDataDictionarySpec(EDSNM_FIELD, 11, 2),
      new JDBDataDictionarySpec(DSTMP_FIELD, 11, 2),
      new JDBDataDictionarySpec(GENTYPE_FIELD, 11, 2),
      new JDBDataDictionarySpec(EVNTSTR_FIELD, 25, 2),
      new JDBDataDictionarySpec(SIZE_FIELD, 4, 15),
      new JDBDataDictionarySpec(SETYPE_FIELD, 11, 2),
      new JDBDataDictionarySpec(EVNTUSER_FIELD, 11, 2),
      new JDBDataDictionarySpec(EBSFNID_FIELD, 11, 2),
      new JDBDataDictionarySpec(EVNTAPP_FIELD, 11, 2),
      new JDBDataDictionarySpec(EVNTVER_FIELD, 11, 2),
      new JDBDataDictionarySpec(EVNTHOST_FIELD, 41, 2),
      new JDBDataDictionarySpec(AGGNUM_FIELD, 4, 15),
      new JDBDataDictionarySpec(PROCID_FIELD, 4, 15),
      new JDBDataDictionarySpec(DATAFIELD_FIELD, 4, 15),
      new JDBDataDictionarySpec(FUTUSE010_FIELD, 48, 9),
      new JDBDataDictionarySpec(FUTUSE011_FIELD, 4, 15),
      new JDBDataDictionarySpec(UPMJ_FIELD, 10, 11),
      new JDBDataDictionarySpec(UPMT_FIELD, 0, 9),
      new JDBDataDictionarySpec(PID_FIELD, 10, 2),
      new JDBDataDictionarySpec(USER_FIELD, 10, 2),
      new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
      };

  /**
   * Private, so INSTANCE stays the only object, and JDBTable receives the table name.
   */
  private F90703() {
    super(TABLE_NAME);
  }
  
  public static F90703 getInstance() {
    return INSTANCE;
  }
  
  /**
   * Returns the shared array itself, not a copy; its thirty column specs follow FIELDS order, and
   * the table spec comes last.
   */
  public static Object[] getSpecs() {
    return SPECS;
  }
}
