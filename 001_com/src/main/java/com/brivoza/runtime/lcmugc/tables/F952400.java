package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Table class for F952400, the user generated content table (E1PAGE pages, One View reports). A row
 * is found by its OID (setUniqueKeyID) or, when no OID is set, by "COLUMN|value" key pairs
 * (setUniqueKeySet). The blob (OMRBLOB) holds the page content or, when MOCPYLINK is '1', the
 * text of an external link.
 */
public class F952400 implements IObjectTblInterface
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(F952400.class);
  static final String NID_F952400 = "F952400";

  /** Columns copied into an F982400 template by setUGCTableParams. */
  private static final String[] LCM_COLUMNS =
    { "OMWOT", "OBNM", "FMNM", "UGCRPTNM", "UGCOWNER", "SY", "VER", "LNGP" };
  /**
   * Copied for a new row by updateDataColumns.
   */
  private static final String[] DATA_COLUMNS = { "OMWOT", "UGCLNTYP", "OBNM", "FMNM", "LNGP", "EAP",
    "UGCRPTNM", "UGCOWNER", "VER", "IDLST", "SY", "TABNAME", "OMRDESC", "MOCPYLINK", "MMFEXT", "UGCACTST" };
  /**
   * Copied when the row already exists.
   */
  private static final String[] UPDATE_COLUMNS = { "TABNAME", "OMRDESC", "MOCPYLINK", "MMFEXT" };

  private String mUniqueKeyID;
  private ArrayList mUniqueKeySet;
  /**
   * This is never cleared after a write, so every later insert or update through this object
   * writes it again until it is replaced.
   */
  private byte[] mBlobData;
  /** The MOCPYLINK flag written with the blob, or 0 when the blob is plain content. */
  private char mLinkCode;
  /** Columns prepared by updateDataColumns, written by the next insertOrUpdateRecord. */
  private ArrayList mPendingValues;

  /** The selection from getRecordSet; getNextRecordSet hands it out once, then null. */
  private JASResultSet mPendingRecordSet;

  public F952400()
  {
  }

  /**
   * Copies the object columns of this row (found by its unique key) into the given template, as
   * update columns, followed by the "COLUMN|value" entries of aParams separated by ';' (may be
   * null). Returns 0, or 1 when the row cannot be read.
   */
  public int setUGCTableParams(NetManager aNetManager, String aParams, STemplate aTemplate)
  {
    // The OID or the key set must be set first, or this returns 1.
    JASResultSet rs = fetchSingleRecord(aNetManager, null);
    if (rs == null || rs.getRows() < 1)
    {
      return 1;
    }
    for (int i = 0; i < LCM_COLUMNS.length; i++)
    {
      Object value = rs.getValue(0, LCM_COLUMNS[i]);
      if (value != null)
      {
        aTemplate.addUpdateColumn(LCM_COLUMNS[i], value);
      }
    }
    if (aParams != null && aParams.trim().length() > 0)
    {
      // A value may not contain ';', because ';' separates the entries.
      String[] entries = aParams.split(";");
      ArrayList list = new ArrayList();
      for (int i = 0; i < entries.length; i++)
      {
        list.add(entries[i]);
      }
      LCMUtilities.setColValueForUpdate(aTemplate, list);
    }
    return 0;
  }

  /** "COLUMN|value" pairs used to find the row while no OID is set. Returns 0. */
  public int setUniqueKeySet(ArrayList aUniqueKeySet)
  {
    mUniqueKeySet = aUniqueKeySet;
    // The OID is cleared because addKeyWhere prefers it over the key set.
    mUniqueKeyID = null;
    return 0;
  }

  public void setUniqueKeyID(String aID)
  {
    // The key set is kept, and a blank OID falls back to it.
    mUniqueKeyID = aID;
  }

  public int setBlobDataValue(ByteArrayOutputStream aOS)
  {
    if (aOS == null)
    {
      return 1;
    }
    mBlobData = aOS.toByteArray();
    // Plain content resets the link flag, so MOCPYLINK is not written.
    mLinkCode = 0;
    return 0;
  }

  /**
   * Sets the link flag (MOCPYLINK: '0' content, '1' external link) and the blob text.
   */
  public int setBlobDataValue(char aENCode, String aIRKey)
  {
    mLinkCode = aENCode;
    // The text is encoded with the platform default charset.
    mBlobData = aIRKey == null ? null : aIRKey.getBytes();
    return 0;
  }

  public int setBlobDataValue(byte[] aByteArray)
  {
    mBlobData = aByteArray;
    mLinkCode = 0;
    return 0;
  }

  /** Selects the rows of the key; they are also handed out once by getNextRecordSet. */
  public JASResultSet getRecordSet(NetManager aNetManager)
  {
    mPendingRecordSet = fetchSingleRecord(aNetManager, null);
    return mPendingRecordSet;
  }

  public JASResultSet getNextRecordSet(NetManager aNetManager)
  {
    JASResultSet rs = mPendingRecordSet;
    // A second call returns null until getRecordSet runs again.
    mPendingRecordSet = null;
    return rs;
  }

  /**
   * Selects the row of the OID or, without an OID, the rows matching the key set. Returns null
   * on an error or when neither is set.
   */
  public JASResultSet fetchSingleRecord(NetManager aNetManager, String aDataSource)
  {
    STemplate template = new STemplate(NID_F952400, 8);
    // With no key set, nothing is queried and the result is null.
    if (!addKeyWhere(template))
    {
      return null;
    }
    try
    {
      DBResponse response = (DBResponse) aNetManager.callTableIO(NID_F952400, 8, 0L, template, null,
        NetManager.SYNC, null, aDataSource);
      if (response == null || hasError(response, "fetchSingleRecord"))
      {
        return null;
      }
      return response.getJASResultSet();
    }
    catch (JASServiceException e)
    {
      sE1Logger.severe(JdeLogComponent.JAS, "F952400.fetchSingleRecord(): Table IO failed.", null, null, e);
    }
    catch (BadResponseDataException e)
    {
      sE1Logger.severe(JdeLogComponent.RUNTIME, "F952400.fetchSingleRecord(): bad response.", null, null, e);
    }
    return null;
  }

  /** The OMRDESC of the row, trimmed, or an empty string. */
  public String getObjDescription(NetManager aNetManager)
  {
    JASResultSet rs = fetchSingleRecord(aNetManager, null);
    if (rs == null || rs.getRows() < 1)
    {
      return "";
    }
    Object desc = rs.getValue(0, "OMRDESC");
    return desc == null ? "" : desc.toString().trim();
  }

  /** Clears the checkout of the row (CHOT 0, no reserver). */
  public boolean removeRecordFromLCMProject(NetManager aNetManager, String aDataSource)
  {
    ArrayList values = new ArrayList();
    values.add("CHOT|0");
    // RSVUSER is set to one blank, not to an empty value.
    values.add("RSVUSER| ");
    return update(aNetManager, aDataSource, null, values);
  }

  /**
   * aTempOrPerm true inserts a new row whose OID is the unique key id; false updates the row of
   * that OID. aDataValues holds "COLUMN|value" entries (value DDTYPE_UTIME for the current
   * time), after any prepared by updateDataColumns. aParentUKID is written as PID. A blob set
   * before is written too.
   */
  public boolean insertOrUpdateRecord(NetManager aNetManager, String aDataSource, String aParentUKID,
    ArrayList aDataValues, boolean aTempOrPerm)
  {
    // Prepared values come first and are used once. They are cleared even when the write then
    // fails.
    if (mPendingValues != null)
    {
      ArrayList merged = new ArrayList(mPendingValues);
      if (aDataValues != null)
      {
        merged.addAll(aDataValues);
      }
      aDataValues = merged;
      mPendingValues = null;
    }
    if (aTempOrPerm)
    {
      STemplate template = new STemplate(NID_F952400, 5);
      if (mUniqueKeyID != null)
      {
        template.addUpdateColumn("OID", mUniqueKeyID);
      }
      if (aDataValues != null)
      {
        LCMUtilities.setColValueForUpdate(template, aDataValues);
      }
      addBlobColumns(template);
      LCMUtilities.setAuditInfo(aNetManager, template);
      if (aParentUKID != null)
      {
        template.addUpdateColumn("PID", aParentUKID);
      }
      return execute(aNetManager, 5, template, aDataSource, "insertOrUpdateRecord");
    }
    // Without an OID or key set, update returns false and writes nothing.
    return update(aNetManager, aDataSource, aParentUKID, aDataValues);
  }

  /**
   * Writes the stream (or, when null, the blob set before) into OMRBLOB of the row aUniqueID,
   * with aObjDesc as OMRDESC when given. Returns 0 or 1.
   */
  public int updateBlobData(NetManager aNetManager, ByteArrayOutputStream aOS, String aDataSource,
    String aUniqueID, String aObjDesc)
  {
    if (aOS != null)
    {
      // A null stream keeps the blob set before.
      setBlobDataValue(aOS);
    }
    if (aUniqueID != null)
    {
      // The OID given here stays in effect for all later calls.
      mUniqueKeyID = aUniqueID;
    }
    ArrayList values = new ArrayList();
    if (aObjDesc != null)
    {
      values.add("OMRDESC|" + aObjDesc);
    }
    return update(aNetManager, aDataSource, null, values) ? 0 : 1;
  }

  public void deleteObjectRecord(NetManager aNetManager, String aDataSource)
  {
    // Without a key nothing is deleted, and the result of the delete is not returned.
    STemplate template = new STemplate(NID_F952400, 67108864);
    if (addKeyWhere(template))
    {
      execute(aNetManager, 7, template, aDataSource, "deleteObjectRecord");
    }
  }

  /**
   * Takes the key pairs from row 0 of aSyncObjectSet and, when aNewID is given, uses it as the
   * OID for the next write.
   */
  public void setUniqueKeyColumns(JASResultSet aSyncObjectSet, String aNewID)
  {
    ArrayList keys = new ArrayList();
    for (int i = 0; i < LCM_COLUMNS.length; i++)
    {
      // Row 0 must exist. Values are taken untrimmed, unlike the OID.
      Object value = aSyncObjectSet.getValue(0, LCM_COLUMNS[i]);
      if (value != null)
      {
        keys.add(LCM_COLUMNS[i] + "|" + value.toString());
      }
    }
    mUniqueKeySet = keys;
    // A null aNewID clears the OID, so the key set finds the row.
    mUniqueKeyID = aNewID;
  }

  /** Uses the OID of row 0 of aSyncObject, or aValue when the row has none. */
  public void updateUniqueKeyColumnValues(JASResultSet aSyncObject, String aValue)
  {
    Object oid = aSyncObject == null || aSyncObject.getRows() < 1 ? null : aSyncObject.getValue(0, "OID");
    mUniqueKeyID = oid == null ? aValue : oid.toString().trim();
  }

  /**
   * Prepares the columns of row 0 of aFromObjectRS (blob included) for the next
   * insertOrUpdateRecord, which writes them before its own values. aNotInParentAlready true takes
   * the key and data columns (for a new row); false only the descriptive ones (TABNAME, OMRDESC,
   * MOCPYLINK, MMFEXT), as for an update. aObjDesc, when given, replaces OMRDESC; aHashValue,
   * when given, becomes the PID; aTempOrPerm true marks the row checked out (CHOT 1).
   */
  public void updateDataColumns(JASResultSet aFromObjectRS, String aHashValue, boolean aTempOrPerm,
    boolean aNotInParentAlready, String aObjDesc)
  {
    String[] columns = aNotInParentAlready ? DATA_COLUMNS : UPDATE_COLUMNS;
    ArrayList values = new ArrayList();
    for (int i = 0; i < columns.length; i++)
    {
      Object value = aFromObjectRS.getValue(0, columns[i]);
      // Both column lists hold OMRDESC, so aObjDesc always replaces it, even when the source value
      // is null.
      if (columns[i].equals("OMRDESC") && aObjDesc != null)
      {
        value = aObjDesc;
      }
      if (value != null)
      {
        values.add(columns[i] + "|" + value.toString());
      }
    }
    values.add("CHOT|" + (aTempOrPerm ? "1" : "0"));
    if (aHashValue != null)
    {
      values.add("PID|" + aHashValue);
    }
    Object blob = aFromObjectRS.getValue(0, "OMRBLOB");
    // A blob that is not a byte array leaves the earlier blob in place.
    if (blob instanceof byte[])
    {
      mBlobData = LCMUtilities.fixByteStream((byte[]) blob);
      mLinkCode = 0;
    }
    // These replace any values prepared before and not yet written.
    mPendingValues = values;
  }

  public boolean isRecordExist(NetManager aNetManager, String aDataSource)
  {
    JASResultSet rs = fetchSingleRecord(aNetManager, aDataSource);
    return rs != null && rs.getRows() > 0;
  }

  private boolean update(NetManager aNetManager, String aDataSource, String aParentUKID, ArrayList aDataValues)
  {
    STemplate template = new STemplate(NID_F952400, 6);
    if (!addKeyWhere(template))
    {
      return false;
    }
    if (aDataValues != null)
    {
      LCMUtilities.setColValueForUpdate(template, aDataValues);
    }
    addBlobColumns(template);
    LCMUtilities.setAuditInfo(aNetManager, template);
    if (aParentUKID != null)
    {
      template.addUpdateColumn("PID", aParentUKID);
    }
    return execute(aNetManager, 6, template, aDataSource, "update");
  }

  private void addBlobColumns(STemplate template)
  {
    if (mBlobData != null)
    {
      template.addUpdateColumn("OMRBLOB", mBlobData);
      // Only the char value 0 suppresses MOCPYLINK. A flag of '0' is written as "0".
      if (mLinkCode != 0)
      {
        template.addUpdateColumn("MOCPYLINK", String.valueOf(mLinkCode));
      }
    }
  }

  private boolean addKeyWhere(STemplate template)
  {
    // The OID wins over the key set, and a blank OID counts as unset.
    if (mUniqueKeyID != null && mUniqueKeyID.trim().length() > 0)
    {
      template.addWhereColumn("OID", mUniqueKeyID.trim(), "=");
      return true;
    }
    if (mUniqueKeySet != null && mUniqueKeySet.size() > 0)
    {
      LCMUtilities.buildWhereClause(template, mUniqueKeySet);
      return true;
    }
    return false;
  }

  private boolean execute(NetManager aNetManager, int operation, STemplate template, String aDataSource,
    String method)
  {
    try
    {
      Object response = aNetManager.callTableIO(NID_F952400, operation, 0L, template, null, NetManager.SYNC,
        null, aDataSource);
      // A null or non-DBResponse reply counts as success.
      return !(response instanceof DBResponse) || !hasError((DBResponse) response, method);
    }
    catch (JASServiceException e)
    {
      sE1Logger.severe(JdeLogComponent.JAS, "F952400." + method + "(): Table IO failed.", null, null, e);
      return false;
    }
  }

  private boolean hasError(DBResponse response, String method)
  {
    if (!response.hasError())
    {
      return false;
    }
    // Errors are still reported as true when application logging is off, but they are not logged.
    if (sE1Logger.isApp())
    {
      StringBuffer sb = new StringBuffer(286);
      sb.append("F952400.").append(method).append("(): ");
      ErrorItem[] errors = response.getErrors();
      for (int i = 0; errors != null && i < errors.length; i++)
      {
        sb.append(errors[i].getAlphaDescription());
      }
      sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
    }
    return true;
  }
}
