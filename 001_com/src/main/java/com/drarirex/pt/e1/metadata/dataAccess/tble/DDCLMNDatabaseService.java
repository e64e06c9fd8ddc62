package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.ColType;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDataImpl;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * CRC concrete class for : F98711, doing data xfer between IMD...BasicDDCLMN
 * to/from DB2 for DDCLMN; Uses WSJ API to do CRC between java Object to/from
 * DB2.
 *
 */
public class DDCLMNDatabaseService extends SpecDatabaseService
{
   /**
    * column prefix for table F98711
    */
   private static final String COL_PREFIX = "TD";

   /** constant for the target table name */
   private static final JDBTable F98711_TABLE = new JDBTable ("F98711");

   /**
    * constant for the column definitions:
    *  static column
    */
   private static final ColType OBNM_FIELD = new ColType
      ("OBNM", 22,	COL_PREFIX, 0, 0);
   private static final ColType OBND_FIELD = new ColType
      ("OBND", 2,	COL_PREFIX, 0, 0);
   private static final ColType SQLC_FIELD = new ColType
      ("SQLC", 2,	COL_PREFIX, 0, 0);
   private static final ColType PSEQ_FIELD = new ColType
      ("PSEQ", 9,  COL_PREFIX, 0, 0);


   /** 
    * constant for dac F98711: all column definitions of the table
    */
   private static final ColType F98711_FIELDS[];

   /**
    * F98711_FIELDS keeps the order in which columns are added here: the four DDCLMN columns first,
    * then the standard OMW columns. Every array-returning method below walks F98711_FIELDS, so
    * their results stay index-aligned with each other.
    */
   static
   {
      CachedArrayList list = new CachedArrayList (ColType.class);
      list.add (OBNM_FIELD);
      list.add (OBND_FIELD);
      list.add (SQLC_FIELD);   
      list.add (PSEQ_FIELD);

      // add all the standard fields in:
      for (int i = 0; i < OMWFields.COL_TYPES.length; i++)
      {
         // The TD prefix is set on the clone, not on the entry shared in OMWFields.COL_TYPES.
         ColType colType = (ColType) OMWFields.COL_TYPES [i].clone ();
         colType.setColPrefix (COL_PREFIX);
         list.add (colType);
      }
      F98711_FIELDS = (ColType[]) list.getCachedArray ();
   }

   /** E1Logger instance */
   private static final E1Logger sE1Logger = JdeLog.getE1Logger (DDCLMNDatabaseService.class
      .getName ());

   /**
    * Creates a new JDBFieldMap for a IMetaDataObject
    *
    * @param metadataObj - 
    * @return JDBFieldMap - the field assignment object for the metadata obj
    * @exception JDESpecException composite exception for all internal exception.
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newPKeyFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
    */
   public JDBFieldAssignment newPKeyFieldMap (final IMetaDataObject metadataObj) 
      throws JDESpecException
   {
      // This cast accepts only DDCLMNImpl, not any IDDCLMN. Any other IMetaDataObject throws
      // ClassCastException, and that exception is not wrapped.
      DDCLMNImpl DDCLMNImpl = (DDCLMNImpl) metadataObj;

      String szObjName = DDCLMNImpl.getTableName();
      String szObjDDName = DDCLMNImpl.getColumnAlias();
      JDBFieldAssignment fieldAssignment = null;
      try
      {
         // object name
         fieldAssignment = new JDBFieldAssignment ("OBNM", szObjName);

         // set data dictionary alias name
         fieldAssignment.addField("OBND", szObjDDName);
      }
      catch (JDBException e)
      {
         // A JDBException is rethrown as SPEC_DATA_CREATE_FAILURE, so callers only have to handle
         // JDESpecException.
         JDESpecException e1 = new JDESpecException (
            JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
         throw e1;
      }

      return fieldAssignment;
   }

   /**
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newUpdateFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
    */
   public JDBFieldMap newUpdateFieldMap (final IMetaDataObject metadataObj) 
      throws JDESpecException
   {
      IDDCLMN DDCLMN = (IDDCLMN) metadataObj;

      JDBFieldAssignment fieldAssignment = new JDBFieldAssignment();

      try
      {  
         // Only the non-key columns are set here. The sequence number goes through
         // createMathNumeric, and newSpecData reads it back as a tagMathNumeric.
         fieldAssignment.addField (SQLC_FIELD.getName(), 
            DDCLMN.getColumnName());
         fieldAssignment.addField (PSEQ_FIELD.getName(), 
            createMathNumeric (DDCLMN.getSequenceNumber()));

         // The OMW map is built once per service instance and reused on later calls. Its values
         // array is left at Java's default, so every standard OMW field is added with a null
         // value.
         if (omwFieldMap == null)
         {
            Object values [] = new Object [OMWFields.ALIASES.length];

            omwFieldMap = new JDBFieldAssignment (
               OMWFields.ALIASES, values);
         }
         fieldAssignment.addFields (omwFieldMap);
      }
      catch (JDBException e)
      {
         JDESpecException e1 = new JDESpecException (
            JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
         throw e1;
      }
      
      return fieldAssignment;
   }
   
   /**
    * @return string table array for all db column names:
    */
   public String[] getFields()
   {
      // These are short names without the TD prefix, in F98711_FIELDS order.
      String adelFields [] = new String [F98711_FIELDS.length];
      for  (int i = 0; i < F98711_FIELDS.length; i++)
         adelFields [i] = F98711_FIELDS [i].getName ();

      return adelFields;
   }

   /**
    * Method getFieldTypes.
    *
    * @return int[]
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getFieldTypes()
    */
   public int [] getFieldTypes ()
   {
      int [] aiFieldTypes = new int [F98711_FIELDS.length];
      for  (int i = 0; i < F98711_FIELDS.length; i++)
         aiFieldTypes [i] = F98711_FIELDS [i].getType ();
         
      return aiFieldTypes;
   }  

   /**
    * returns the full field names, including the column prefix.
    *
    * @return string table array for all db column names:
    */
   protected String[] getFieldsWithColumnPrefix()
   {
      // These are the full names that getFullName returns, in the same order as getFields.
      String adelFields [] = new String [F98711_FIELDS.length];
      for  (int i = 0; i < F98711_FIELDS.length; i++)
         adelFields [i] = F98711_FIELDS [i].getFullName ();

      return adelFields;
   }   

   /**
    * Returns field display decimals
    *
    * @return int[]
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getFieldDisplayDecimals()
    */
   public int [] getFieldDisplayDecimals ()
   {
      int [] aiDisDecs = new int [F98711_FIELDS.length];
      for  (int i = 0; i < F98711_FIELDS.length; i++)
         aiDisDecs [i] = F98711_FIELDS [i].getDisplayDecimal ();

      return aiDisDecs;
   }

   /**
    * Returns field file decimals
    *
    * @return int[]
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getFieldFileDecimals()
    */
   public int [] getFieldFileDecimals ()
   {
      int [] aiFileDecs = new int [F98711_FIELDS.length];
      for  (int i = 0; i < F98711_FIELDS.length; i++)
         aiFileDecs [i] = F98711_FIELDS [i].getFileDecimal ();

      return aiFileDecs;
   }

   /**
    * Method getDatabaseObject.
    *
    * @return JDBDatabaseObject
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getDatabaseObject()
    */
   public JDBDatabaseObject getDatabaseObject ()
   {
      return F98711_TABLE;      
   }

   /**
    *  The table has no blob field, so return null for blob field name
    *
    * @return null
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getBlobFieldName()
    */
   public String getBlobFieldName ()
   {
      return null;
   }

   /**
    * Method newSpecData.
    *
    * @param fieldMap
    * @param specDBRepos
    * @return JDESpecData
    * @exception JDESpecException
    * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newSpecData(JDBFieldMap, JDESpecDBRepository)
    */
   public JDESpecData newSpecData (final JDBFieldMap fieldMap,
      final JDESpecDBRepository specDBRepos) throws JDESpecException
   {
      if (sE1Logger.isDebug ())
         sE1Logger.debug (JdeLogComponent.METADATA, " Entering DDCLMNDatabaseService.newSpecData().",
            null, null, null);

      JDESpecData specData = null;
      // A null field map means there is no row, so the method returns null instead of throwing.
      if (fieldMap == null)
      {
         if (sE1Logger.isDebug ())
            sE1Logger.debug (JdeLogComponent.METADATA, 
               " Exiting DDCLMNDatabaseService.newSpecData() with no data.", null, 
               null, null);
         return specData;         
      }

      try
      {
         // all the primary key fields:
         String objName = (String) fieldMap.getValue (OBNM_FIELD.getName ());
         String ddName  = (String) fieldMap.getValue (OBND_FIELD.getName ());
         String sqColumn    = (String) fieldMap.getValue (SQLC_FIELD.getName ());
         // trim the SQLC field
         sqColumn = sqColumn.trim();
         // PSEQ must arrive as a tagMathNumeric, because that is what newUpdateFieldMap writes.
         // Any other type throws ClassCastException, and the catch below wraps it.
         int pseq    = ((tagMathNumeric) fieldMap.getValue (PSEQ_FIELD.getName ()))
            .getIntValue ();

         OMWData omwData = createOMWData (fieldMap);
         
         DDCLMNImpl ddclmnSpec = new DDCLMNImpl (objName, ddName,
            sqColumn, pseq);

         if (sE1Logger.isDebug ())
            sE1Logger.debug (JdeLogComponent.METADATA, "DDCLMN spec = " + ddclmnSpec, null, null, null);

         // The spec object is paired with the OMW data read from the same row.
         specData = new SpecDataImpl ((IMetaDataObject) ddclmnSpec, omwData);

         if (sE1Logger.isDebug ())
            sE1Logger.debug (JdeLogComponent.METADATA, 
               " Exiting DDCLMNDatabaseService.newSpecData() with data.", null, 
               null, null);
      }
      catch (Exception e)
      {
         // Because this catches Exception, runtime failures such as NullPointerException or
         // ClassCastException are also reported as SPEC_DATA_CREATE_FAILURE.
         JDESpecException se = new JDESpecException (
            JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
         throw se;
      }
      
      return specData;
   }

   /**
    * Returns the spec type handled by this service.
    *
    * @return the DDCLMN spec type
    */
   public JdeSpecType getSpecType ()
   {
      return JdeSpecType.DDCLMN;
   }   

}
