package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;

import java.io.Reader;
import java.io.Writer;

/**
 * MDRA concrete implementation class for :Concrete implementation of the
 * DDCLMN Data Access Object, DDCLMN. It provides concrete implementation
 * of the abstract methods in the DAO class.
 *
 */
public class DDCLMNImpl implements IDDCLMN, IMetaDataObject, IMarshaler
{
   // Factory reference for creating new DDCLMN instances.
   public static final ICastorSpecTypeFactory FACTORY = new ICastorSpecTypeFactory ()
   {
      // Each call reads the JDB XML through a new DDCLMNDatabaseService.
      public IMetaDataObject createMetadataObject (final Reader reader)
         throws SerializationException
      {
         DDCLMNDatabaseService database = new DDCLMNDatabaseService ();
         return database.unmarshalFromJdbXML (reader);
      }

      public Builder createMetadataBuilder ()
      {
         return new DDCLMNBuilderImpl ();
      }
   };

   /** Object name */
   private String mObjectName;

   /** Data dictionary object name */
   private String mDdObjectName;

   /** column name */
   private String mColumnName;
   
   /** sequence number */
   private int	  mSequenceNumber;

   
   /**
    * @see com.drarirex.pt.e1.metadata.castorAccess.IMarshaler#marshal(java.io.Writer)
    */
   public void marshal( final Writer destination )
      throws SerializationException
   {
      // Marshalling writes the same JDB XML format that FACTORY reads back.
      DDCLMNDatabaseService specService = new DDCLMNDatabaseService ();
      specService.marshalToJdbXML (destination, this);
   }

/**
 * With this constructor all string fields start as null and the sequence number as 0 until the
 * setters are called.
 */
public DDCLMNImpl ()
   {
   }
   
   /**
    * Parameterized ctor:
    *
    * @param objName
    * @param ddObjName
    * @param sqColumn
	* @param pseq
    */
   public DDCLMNImpl (String objName, String ddObjName, String sqColumn, 
      int pseq)
   {
      // All three strings are trimmed, so a null argument throws NullPointerException. The setters
      // below do not trim, so values given through them keep any padding.
      mObjectName    = objName.trim();
	  mDdObjectName  = ddObjName.trim();
      mColumnName    = sqColumn.trim();
	  mSequenceNumber= pseq;
   }

   /**
    * @return  Object name NID
    */
   public String getTableName()
   {
      return mObjectName;
   }

   /**
    * @return Data Dictionary alias
    */
   public String getColumnAlias()
   {
      return mDdObjectName;
   }

   /**
    * @return db column name
    */
   public String getColumnName()
   {
      return mColumnName;
   }

   /**
    * @return sequence number
    */
   public int getSequenceNumber()
   {
      return mSequenceNumber;
   }
   
   /**
    * Method getSpecType.
    *
    * @return JdeSpecType
    * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
    */
   public JdeSpecType getSpecType()
   {
      return JdeSpecType.DDCLMN;
   }

   /**
    * Method getID.
    *
    * @return String
    * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
    */
   public String getID()
   {
      // The ID is derived by TypeUtils from this object.
      return TypeUtils.getObjectID (this);
   }

   public String toString()
   {
      // The fields are joined with underscores. For example, table "T1", alias "A1", column "C1"
      // and sequence 3 give "T1_A1_C1_3".
      StringBuffer sb = new StringBuffer (40);
	  sb.append (mObjectName);
	  sb.append ("_");
      sb.append (mDdObjectName);
      sb.append ("_");
      sb.append (mColumnName);
	  sb.append ("_");
      sb.append (mSequenceNumber);
      return sb.toString();
   }
   
   public void setTableName (NID objectName)
   {
      mObjectName = objectName.toString ();
   }

   public void setColumnAlias (NID ddObjectName)
   {
      mDdObjectName = ddObjectName.toString ();
   }

   public void setColumnName (String columnName)
   {
      mColumnName = columnName;
   }

   /**
    * The short is widened to int, so any short value is accepted, including negative ones.
    */
   public void setSequenceNumber (short sequenceNumber)
   {
      mSequenceNumber = sequenceNumber;
   }
}
