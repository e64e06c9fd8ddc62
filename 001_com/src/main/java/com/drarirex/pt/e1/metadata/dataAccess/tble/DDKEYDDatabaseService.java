/*
 * Maps DDKEYD metadata records (table name, index identifier, column sequence, column alias, sort
 * order) to and from rows of the F98713 table, whose columns all carry the TL prefix. A static
 * block fixes the column list once: five DDKEYD columns followed by copies of the shared OMW audit
 * columns. On the write side, newPKeyFieldMap supplies the key columns OBNM, INID and OBND, and
 * newUpdateFieldMap supplies CMPI, SRTO and the OMW fields. The OMW fields are held in the
 * inherited omwFieldMap, which is built on first use. On the read side, newKeySelection turns a
 * DDKEYDPrimarySpecKey into a two- or three-column key lookup, and newSpecData rebuilds a
 * DDKEYDImpl plus its OMW data from a fetched row.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.CachedArrayList;
import com.brivoza.base.util.Statics;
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
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYDPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.ColType;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDataImpl;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

public class DDKEYDDatabaseService extends SpecDatabaseService
{
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DDKEYDDatabaseService.class.getName());
   
   // F98713 database specifics
   private static final JDBTable F98713_TABLE = new JDBTable("F98713");
   
   /**
    * Prefix given to every entry of F98713_FIELDS, including the copied OMW columns;
    * getFieldsWithColumnPrefix reports names with it through getFullName.
    */
   private static final String COL_PREFIX = "TL";
   
   // Fields specific to the F98713 table
   private static final ColType OBNM_FIELD = new ColType("OBNM", 22, COL_PREFIX, 0, 0);
   private static final ColType INID_FIELD = new ColType("INID", 7, COL_PREFIX, 0, 0);
   private static final ColType CMPI_FIELD = new ColType("CMPI", 9, COL_PREFIX, 0, 0);
   private static final ColType OBND_FIELD = new ColType("OBND", 2, COL_PREFIX, 0, 0);
   private static final ColType SRTO_FIELD = new ColType("SRTO", 1, COL_PREFIX, 0, 0);

   /**
    * Index numbers passed to JDBKeySelection: 7 when the key uses table name, alias and index
    * identifier, and 6 when the alias is left out. DDKEYDPrimarySpecKeyImpl also uses 7 as its
    * index.
    */
   private static final int INDEX_FOR_TWO_COLUMN_PRIMARY_KEY = 6;
   private static final int INDEX_FOR_THREE_COLUMN_PRIMARY_KEY = 7;

   /**
    * Column order is OBNM, INID, OBND, CMPI, SRTO, then the OMW columns; the parallel arrays from
    * getFields, getFieldTypes and the decimal getters all follow this order.
    */
   private static final ColType[] F98713_FIELDS;    

   static
   {
      CachedArrayList custFields = new CachedArrayList(ColType.class);
      
      custFields.add(OBNM_FIELD);
      custFields.add(INID_FIELD);
      custFields.add(OBND_FIELD);
      custFields.add(CMPI_FIELD);
      custFields.add(SRTO_FIELD);
      
      // Load the common OMW object auditing columns used by all objects.
      for ( int i = 0; i < OMWFields.COL_TYPES.length; i++)    
      {
         // The shared OMWFields entry is cloned before setColPrefix, so the TL prefix goes onto
         // this class's copy rather than onto the common array.
         ColType fieldData = (ColType) OMWFields.COL_TYPES[i].clone();
         fieldData.setColPrefix(COL_PREFIX);
         custFields.add(fieldData);
      }      

      F98713_FIELDS = (ColType []) custFields.getCachedArray();
   }

   /**
    * Builds the key assignment from the object's table name, index identifier and column alias;
    * any JDBException is wrapped as SPEC_DATA_CREATE_FAILURE.
    */
   public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObj)
            throws JDESpecException
   {
      JDBFieldAssignment fieldMap = null;
      IDDKEYD ddkeydObj = (IDDKEYD) metaDataObj;
      String tableName = ddkeydObj.getTableName();
      // INID is boxed as a Long, the same type newSpecData casts the fetched INID value back to.
      Long indexIdentifier = new Long(ddkeydObj.getIndexIdentifier());
      String columnAlias = ddkeydObj.getColumnAlias();
      try
      {
         fieldMap = new JDBFieldAssignment(OBNM_FIELD.getName(), tableName);
         fieldMap.addField(INID_FIELD.getName(), indexIdentifier);
         fieldMap.addField(OBND_FIELD.getName(), columnAlias);
      }
      catch (JDBException e)
      {
         throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
      }
      return fieldMap;
   }

   /**
    * Builds the non-key column values: CMPI as a math numeric from the column sequence, SRTO as
    * the String.valueOf text of getOrderBy, then the OMW audit fields.
    */
   public JDBFieldMap newUpdateFieldMap(IMetaDataObject metaDataObj)
            throws JDESpecException
   {
      JDBFieldMap fieldMap = null;
      IDDKEYD ddkeydObj = (IDDKEYD) metaDataObj; // cast to the correct
                              // type
      JDBFieldAssignment fieldAssign = new JDBFieldAssignment();
      try
      {
         fieldAssign.addField(CMPI_FIELD.getName(), createMathNumeric(ddkeydObj
                  .getColumnSequence()));
         fieldAssign.addField(SRTO_FIELD.getName(), String.valueOf(ddkeydObj
                  .getOrderBy()));

         // need to merge omw fields with the other standard audit
         // fields modelled in the JDBField list.
         if (omwFieldMap == null)
         {
            // On the first call, omwFieldMap is created with one null value per OMW alias; later
            // calls on the same service instance reuse it.
            Object[] omwFields = new Object[OMWFields.ALIASES.length];
            omwFieldMap = new JDBFieldAssignment(OMWFields.ALIASES, omwFields);
         }
         fieldAssign.addFields(omwFieldMap);      
      }
      catch (JDBException e)
      {
         throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
      }
      
      fieldMap = fieldAssign;
      return (fieldMap);
   }

   /**
    * Returns bare column names; getFieldTypes, getFieldDisplayDecimals and getFieldFileDecimals
    * give values at the same positions for the same columns.
    */
   public String[] getFields()
   {
      String[] fields = new String[F98713_FIELDS.length];
      for (int i = 0; i < F98713_FIELDS.length; i++)
      {
         fields[i] = F98713_FIELDS[i].getName();
      }
      return fields;
   }

   public int[] getFieldTypes()
   {
      int[] fieldTypes = new int[F98713_FIELDS.length];
      for (int i = 0; i < F98713_FIELDS.length; i++)
      {
         fieldTypes[i] = F98713_FIELDS[i].getType();
      }
      return fieldTypes;
   }
   
   /**
    * Same order as getFields, but each name carries the TL prefix, for example OBNM becomes the
    * prefixed full name.
    */
   protected String[] getFieldsWithColumnPrefix()
   {
      String[] fields = new String[F98713_FIELDS.length];
      for (int i = 0; i < F98713_FIELDS.length; i++)
      {
         fields[i] = F98713_FIELDS[i].getFullName();
      }
      return fields;
   }

   public int[] getFieldDisplayDecimals()
   {

      int[] fieldDecimals = new int[F98713_FIELDS.length];
      for (int i = 0; i < F98713_FIELDS.length; i++)
      {
         fieldDecimals[i] = F98713_FIELDS[i].getDisplayDecimal();
      }
      return fieldDecimals;
   }

   public int[] getFieldFileDecimals()
   {
      int[] fieldDecimals = new int[F98713_FIELDS.length];
      for (int i = 0; i < F98713_FIELDS.length; i++)
      {
         fieldDecimals[i] = F98713_FIELDS[i].getFileDecimal();
      }
      return fieldDecimals;
   }

   public JDBDatabaseObject getDatabaseObject()
   {
      return F98713_TABLE;
   }

   /**
    * This mapping has no blob column, so callers get null.
    */
   public String getBlobFieldName()
   {
      return null;
   }

   /**
    * Handles a DDKEYDPrimarySpecKey with a column count of 2 or 3; every other key or count goes
    * to the superclass. With 3, the values are OBNM, OBND and INID on index 7. With 2, they are
    * OBNM and INID on index 6.
    */
   public JDBKeySelection newKeySelection(JDESpecKey specKey, int columnCount)
            throws JDESpecException
   {
      if (sE1Logger.isDebug())
      {
         // 286 only sets the buffer's starting capacity; longer messages still grow it.
         StringBuffer sb = new StringBuffer(286);
         sb.append(" Entering DDKEYDDatabaseService.newKeySelection with specKey = ");
         sb.append(specKey);
         sb.append(" ,columnCount = ");
         sb.append(columnCount);
         sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
      }
      JDBKeySelection keySelection;
      // Starts at the three-column index and is lowered to 6 only in the two-column branch below.
      int keyFields = INDEX_FOR_THREE_COLUMN_PRIMARY_KEY;
      if ((specKey instanceof DDKEYDPrimarySpecKey)
               && (columnCount == 3 || columnCount == 2))
      {
         JDBFieldAssignment fieldValues = new JDBFieldAssignment();
         try
         {
            String tempKeyValue = null;
            if (!specKey.containsValue(OBNM_FIELD.getName()))
            {
               tempKeyValue = " Value has not been set for table name in DDKEYDPrimarySpecKey.";
               sE1Logger.severe(JdeLogComponent.METADATA, tempKeyValue, null, null, null);
               // This is an unchecked exception, and the catch below handles only JDBException, so
               // a missing key value reaches the caller unwrapped.
               throw new IllegalArgumentException(tempKeyValue);
            }
            fieldValues.addField(OBNM_FIELD.getName(), specKey.getValue(OBNM_FIELD.getName()));
            
            // The alias is required only for the three-column key; the table name and the index
            // identifier are required in both cases.
            if (columnCount == 3)
            {
               if (!specKey.containsValue(OBND_FIELD.getName()))
               {
                  tempKeyValue = " Value has not been set for dictionary alias in DDKEYDPrimarySpecKey";
                  sE1Logger.severe(JdeLogComponent.METADATA, tempKeyValue, null, null, null);
                  throw new IllegalArgumentException(tempKeyValue);
               }
               fieldValues.addField(OBND_FIELD.getName(), specKey.getValue(OBND_FIELD.getName()));
            }
            else
            {   
               keyFields = INDEX_FOR_TWO_COLUMN_PRIMARY_KEY;
            }
            
            if (!specKey.containsValue(INID_FIELD.getName()))
            {
               tempKeyValue = " Value has not been set for index identifier in DDKEYDPrimarySpecKey";
               sE1Logger.severe(JdeLogComponent.METADATA, tempKeyValue, null, null, null);
               throw new IllegalArgumentException(tempKeyValue);
            }
            fieldValues.addField(INID_FIELD.getName(), specKey.getValue(INID_FIELD.getName()));
            keySelection = new JDBKeySelection(keyFields, fieldValues);
         }
         catch (JDBException jdbe)
         {
            // The JDBException is not chained; the new exception carries the spec key instead.
            throw new JDESpecException(JDESpecErrorCode.JDBj_KEY_CREATION_FAILURE, specKey);              
         }
      }
      else
      {
         keySelection = super.newKeySelection(specKey, columnCount);
      }
      if (sE1Logger.isDebug())
      {
         sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDKEYDDatabaseService.newKeySelection.", null, null, null);   
      }
      
      return (keySelection);

   }
   
   /**
    * Rebuilds one DDKEYD record from a fetched row, and returns null when there is no row. Any
    * failure while reading is wrapped as SPEC_DATA_CREATE_FAILURE. This includes a cast of the
    * wrong type, a null INID or CMPI during unboxing, or a null table name or alias trimmed by the
    * DDKEYDImpl constructor.
    */
   public JDESpecData newSpecData(JDBFieldMap fieldMap,
            JDESpecDBRepository repository) throws JDESpecException
   {
      DDKEYDImpl ddkeyd;
      OMWData omwData;
      
      if (sE1Logger.isDebug())
      {
         sE1Logger.debug(JdeLogComponent.METADATA, " Entering DDKEYDDatabaseService.newSpecData().", null, null, null);   
      }      
      if (fieldMap == null)
      {
         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDKEYDDatabaseService.newSpecData() with no data.", null, null, null);   
         }
         return null;       
      }

      try
      {
         String tableName = (String) fieldMap.getValue(OBNM_FIELD.getName());
         long indexIdentifier = ((Long) fieldMap.getValue(INID_FIELD.getName())).longValue();
         // CMPI comes back as a tagMathNumeric, the numeric type that newUpdateFieldMap writes
         // through createMathNumeric.
         int columnSequence = ((tagMathNumeric)fieldMap.getValue(CMPI_FIELD.getName())).getIntValue();
         String columnAlias = (String) fieldMap.getValue(OBND_FIELD.getName());
         String strOrderBy = fieldMap.getString(SRTO_FIELD.getName());
         // Defaults to ascending; only the exact value "D" gives descending. So "D" yields
         // DESCENDING, while "d", blank, null or any other text yields ASCENDING.
         IDDKEYD.OrderBy orderBy = IDDKEYD.OrderBy.ASCENDING;
         if (!Statics.isNullOrBlank(strOrderBy))
         {
            if (strOrderBy.equals("D"))
            {
               orderBy = IDDKEYD.OrderBy.DESCENDING;
            }
         }
         
         // Audit values are read from the same field map before the DDKEYD object is built.
         omwData = createOMWData(fieldMap);      

         ddkeyd = new DDKEYDImpl(tableName, indexIdentifier,
                  columnSequence, columnAlias, orderBy);
         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.METADATA, "DDKEYD spec = " + ddkeyd, null, null, null);
         }

         
         // Pairs the record with its audit data as the JDESpecData handed back to the repository
         // layer.
         SpecDataImpl returnObj = new SpecDataImpl(ddkeyd, omwData);
         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDKEYDDatabaseService.newSpecData() with data.", null, null, null);   
         }
         return returnObj;
      }
      catch (Exception exp)
      {
         throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE,
                  exp);
      }
   }
   
  public JdeSpecType getSpecType()
   {   
      return JdeSpecType.DDKEYD;
   }
}
