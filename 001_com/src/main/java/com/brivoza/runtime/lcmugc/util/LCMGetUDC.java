package com.brivoza.runtime.lcmugc.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

/**
 * Reads user defined codes: the code length of a code type (F0004) and the description of a
 * code (F0005).
 */
public class LCMGetUDC
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(LCMGetUDC.class);

  private LCMGetUDC()
  {
  }

  /**
   * Returns null when the call fails, reports an error, throws (logged as a warning) or finds no
   * rows, so callers need only one check for "not found".
   */
  private static JASResultSet select(NetManager netManager, String table, STemplate template)
  {
    try
    {
      DBResponse response = (DBResponse) netManager.callTableIO(table, 8, 0L, template, null, NetManager.SYNC, null, (String) null);
      if (response == null || response.hasError())
      {
        return null;
      }
      JASResultSet rs = response.getJASResultSet();
      // An empty result is folded into null, so a non-null result always has a row 0 to read.
      return (rs != null && rs.getRows() > 0) ? rs : null;
    }
    catch (Exception e)
    {
      sE1Logger.warn(JdeLogComponent.JAS, "LCMGetUDC: reading " + table + " failed", null, null, e);
      return null;
    }
  }

  /**
   * The code length of a code type, or 10 when the type is not found.
   */
  public static int getUDCCodeLength(NetManager netManager, String systemCode, String codeType)
  {
    STemplate template = new STemplate("F0004", 8);
    template.addSelectColumn("CDL");
    template.addWhereColumn("SY", systemCode, "=");
    template.addWhereColumn("RT", codeType, "=");
    JASResultSet rs = select(netManager, "F0004", template);
    if (rs == null)
    {
      return 10;
    }
    Object length = rs.getValue(0, "CDL");
    // The column may come back as a number or as text; text is trimmed before parsing, so " 3"
    // gives 3.
    return (length instanceof Number) ? ((Number) length).intValue() : Integer.parseInt(length.toString().trim());
  }

  /**
   * A code as stored: right justified to the code length; null for a code longer than that.
   */
  public static String formatUDCValue(String value, int codeLength)
  {
    // A null value is treated as an empty code, which gives a code of all blanks.
    String code = (value == null) ? "" : value.trim();
    // Example with code length 4: "AB" gives "  AB", "ABCDE" gives null. A negative length always
    // gives null here.
    if (code.length() > codeLength)
    {
      return null;
    }
    StringBuffer sb = new StringBuffer(codeLength);
    for (int i = code.length(); i < codeLength; i++)
    {
      sb.append(' ');
    }
    return sb.append(code).toString();
  }

  /**
   * The description of a code, or the code itself when it is not found.
   */
  public static String getUDCDescription(NetManager netManager, String systemCode, String codeType, String code)
  {
    STemplate template = new STemplate("F0005", 8);
    template.addSelectColumn("DL01");
    template.addWhereColumn("SY", systemCode, "=");
    template.addWhereColumn("RT", codeType, "=");
    template.addWhereColumn("KY", code, "=");
    JASResultSet rs = select(netManager, "F0005", template);
    // Both the description and the code fallback are trimmed.
    return (rs == null) ? code.trim() : rs.getValue(0, "DL01").toString().trim();
  }
}
