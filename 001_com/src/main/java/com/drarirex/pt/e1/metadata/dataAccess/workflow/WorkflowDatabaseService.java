/*
 * Reads and writes workflow specs in table F98811, whose only data column handled here is the
 * ERBLOB blob. Insert and update first check that the caller's key is a WorkflowPrimarySpecKey,
 * keep it in mWorkflowKey and then call the superclass with a null key; newPKeyFieldMap reads that
 * kept key to build the full primary key of product type, process name, process version, activity
 * name and the WM_WORKFLOWACTION event. newKeySelection widens the superclass selection for
 * workflow keys by prepending the WF product type. newSpecData turns a fetched row back into a
 * metadata object together with its raw bytes, and updates write only the blob column.
 */
package com.drarirex.pt.e1.metadata.dataAccess.workflow;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDataImpl;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

public class WorkflowDatabaseService extends SpecDatabaseService
{
  private static final JDBTable F98811_TABLE = new JDBTable("F98811");

  private static final String ERBLOB_FIELD = "ERBLOB";

  private static final String PRDTYP_FIELD = "PRDTYP";
  
  private static final String WEVENT_FIELD = "WEVENT";
  
  /**
   * Written to WEVENT by newPKeyFieldMap and by three-column key selections.
   */
  public static final int WM_WORKFLOWACTION = 1576; //Workflow Action
  
  /**
   * The single column read for each row; newSpecData expects it to hold the serialized bytes.
   */
  private static final String[] F98811_FIELDS = {ERBLOB_FIELD};
  
  private static final E1Logger sE1Logger = JdeLog
      .getE1Logger(WorkflowDatabaseService.class.getName());

  /**
   * Instance state shared between calls: set by insert and update, read by newPKeyFieldMap, and
   * replaced by each later insert or update.
   */
  private WorkflowPrimarySpecKey mWorkflowKey;

  public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject ido) throws JDESpecException
  {
    JDBFieldAssignment fldAssignment;

    // Enforces the call order: newPKeyFieldMap works only after insert or update has stored a
    // workflow key on this instance.
    if (mWorkflowKey == null) { throw new AssertionError("mWorkflowKey == null"); }

    try
    {
      // PRDTYP is fixed to the WF product type's integer, so the key built here always targets a
      // workflow row whatever the stored key holds.
      fldAssignment = new JDBFieldAssignment(PRDTYP_FIELD, new Integer(
          IGBRLink.ProductType.WF.toInt()));

      // The key is product type, process name, process version, activity name and event.
      fldAssignment.addField("PROCNAME", mWorkflowKey.getValue("PROCNAME"));
      fldAssignment.addField("PROCVER", mWorkflowKey.getValue("PROCVER"));
      fldAssignment.addField("ACTNAME", mWorkflowKey.getValue("ACTNAME"));
      fldAssignment.addField(WEVENT_FIELD, new Integer(WM_WORKFLOWACTION));
    }
    catch (JDBException e)
    {
      // Field-building failures are reported as a spec data creation failure that carries the
      // JDBException.
      throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
    }

    return fldAssignment;
  }

  public String[] getFields()
  {
    return F98811_FIELDS;
  }

  public JDBDatabaseObject getDatabaseObject()
  {
    return F98811_TABLE;
  }

  public String getBlobFieldName()
  {
    return ERBLOB_FIELD;
  }

  /**
   * 
   * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newKeySelection(JDESpecKey, int)
   */
  public JDBKeySelection newKeySelection(JDESpecKey key, int columnCount) throws JDESpecException
  {
    if (sE1Logger.isDebug())
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append(" Entering WorkflowDatabaseService.newKeySelection with specKey = ");
      buf.append(key);
      buf.append(" ,columnCount = ");
      buf.append(columnCount);
      sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
    }

    // The superclass builds the base selection; for other key types, or when it returns null, that
    // selection is returned unchanged.
    JDBKeySelection fa = super.newKeySelection(key, columnCount);

    if (key instanceof WorkflowPrimarySpecKey && fa != null)
    {
      // Add the workflow product type to the key.

      JDBFieldAssignment jFieldMap = new JDBFieldAssignment();
      try
      {
        // Rebuilds the selection with PRDTYP first: a selection with values (A, B) becomes
        // (PRDTYP, A, B), and with columnCount 3 WEVENT is appended after them.
        jFieldMap.addField(PRDTYP_FIELD, new Integer(IGBRLink.ProductType.WF.toInt()));
        jFieldMap.addFields(fa.getValues());
        // For the three part key, also add the workflow action event.
        if (columnCount == 3)
        {
          jFieldMap.addField(WEVENT_FIELD, new Integer(WM_WORKFLOWACTION));
        }

        // The new selection keeps the key's own RDB index, so the cast requires the key to be a
        // SpecKeyImpl.
        fa = new JDBKeySelection(((SpecKeyImpl) key).getRDBIndexNumber(), jFieldMap);
      }
      catch (JDBException e)
      {
        // Reported with the key as detail rather than the JDBException.
        throw new JDESpecException(JDESpecErrorCode.JDBj_KEY_CREATION_FAILURE, key);
      }

    }

    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, " Exiting WorkflowDatabaseService.newKeySelection.", null, null, null);
    }

    return fa;
  }

  
  /**
   * Returns null when there is no result map.
   * 
   * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newSpecData(com.brivoza.database.base.JDBFieldMap,
   *      com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository)
   */
  public JDESpecData newSpecData(JDBFieldMap resultMap, JDESpecDBRepository repository)
      throws JDESpecException
  {

    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, " Entering WorkflowDatabaseService.newSpecData().", null, null, null);
    }

    // A null map means no row was found; the caller gets null instead of an exception.
    if (resultMap == null)
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, " Exiting WorkflowDatabaseService.newSpecData() with no data.", null,
            null, null);
      }
      return null;
    }
    else
    {
      JDESpecData jData;
      try
      {
        // The ERBLOB value must be a byte array; any failure from here on, including a wrong type
        // or a failed deserialization, becomes SPEC_DATA_CREATE_FAILURE.
        byte[] bytes = (byte[]) resultMap.getValue(getBlobFieldName());

        IMetaDataObject metaDataObject = createIMetaDataObject(bytes);

        // The raw bytes are kept alongside the rebuilt object, and the second argument is always
        // null here.
        jData = new SpecDataImpl(metaDataObject, null, bytes);
        if (sE1Logger.isDebug())
        {
          sE1Logger.debug(JdeLogComponent.METADATA, " Exiting WorkflowDatabaseService.newSpecData() with data.", null,
              null, null);
        }
        return jData;
      }
      catch (Exception e)
      {
        throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
      }

    }
  }

  public JdeSpecType getSpecType()
  {
    return JdeSpecType.WORKFLOW;
  }

  /**
   * 
   * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#insert(JDESpecDBRepository,
   *      IMetaDataObject, JDESpecKey)
   */
  public void insert(JDESpecDBRepository repository, IMetaDataObject metaData, JDESpecKey specKey)
      throws JDESpecException
  {
    // The key must be a workflow key; it is kept for newPKeyFieldMap and null is passed to the
    // super method.
    if (null == specKey || !(specKey instanceof WorkflowPrimarySpecKey))
    {
      throw new IllegalArgumentException(
          "Insertion of workflow requires a non-null WorkflowPrimarySpecKey.");
    }
    // Stored before the superclass call because the superclass receives null, so the key reaches
    // newPKeyFieldMap only through this field.
    mWorkflowKey = (WorkflowPrimarySpecKey) specKey;

    super.insert(repository, metaData, null);

  }

  /**
   * 
   * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#update(JDESpecDBRepository,
   *      IMetaDataObject, JDESpecKey)
   */
  public void update(JDESpecDBRepository repository, IMetaDataObject metaData, JDESpecKey specKey)
      throws JDESpecException
  {
    // The key must be a workflow key; it is kept for the key field map and null is passed to the
    // super method.
    if (null == specKey || !(specKey instanceof WorkflowPrimarySpecKey))
    {
      throw new IllegalArgumentException(
          "Updates of workflow require a non-null WorkflowPrimarySpecKey.");
    }

    // The same ordering rule as insert: the key must be stored before the superclass runs.
    mWorkflowKey = (WorkflowPrimarySpecKey) specKey;

    super.update(repository, metaData, null);

  }

  public JDBFieldMap newUpdateFieldMap(IMetaDataObject metaData) throws JDESpecException
  {
    // Only the blob column is assigned, so an update never changes key columns.
    JDBFieldAssignment fieldMap = new JDBFieldAssignment();

    try
    {
      addBlobField(fieldMap, metaData);
    }
    catch (JDBException e)
    {
      throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
    }

    return fieldMap;
  }

}
