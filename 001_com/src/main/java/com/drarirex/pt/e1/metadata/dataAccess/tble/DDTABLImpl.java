/*
 * Holds a table's name, its SQL table name and its descriptive OL information (description,
 * functional use code, system code, column prefix). The OL information either comes in through the
 * five-argument constructor or is fetched from the repository on the first getOLInfo call, which
 * runs under the instance lock. The repository constructor is the only one that allows that lazy
 * load; an object built any other way must already carry its OL information, or getOLInfo throws.
 * Serialization goes through DDTABLDatabaseService, both for marshal and for the static FACTORY
 * that rebuilds instances from a reader.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.base.metadata.tble.IDDTableOLInfo;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;

import java.io.Reader;
import java.io.Writer;

/**
 * DDTABLImpl
 * 
 * This class provides an implementation of the com.drarirex.pt.e1.base.metadata.tble.IDDTABL
 * interface. The table information from the F9860 table is loaded lazily through the
 * repository when it is first requested.
 */

public class DDTABLImpl implements IDDTABL, IMetaDataObject, IMarshaler
{

  /**
   * Lets the Castor layer create this spec type: readers are unmarshalled through a fresh
   * DDTABLDatabaseService and builders are new DDTABLBuilderImpl instances.
   */
  public static final ICastorSpecTypeFactory FACTORY = new ICastorSpecTypeFactory()
  {
    public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException
    {
      return new DDTABLDatabaseService().unmarshalFromJdbXML(reader);
    }
    public Builder createMetadataBuilder()
    {
      return new DDTABLBuilderImpl();
    }
  };

  static private final E1Logger sE1Logger = JdeLog
      .getE1Logger(DDTABLImpl.class.getName());

  /**
   * Trimmed when set by the repository constructor but stored as given by the other constructor
   * and setTableName; getOLInfo uses it as the F9860 lookup key.
   */
  private String mTableName;

  private ITable.SQLTableName mSQLTableName;

  /**
   * Null until the five-argument constructor sets it or getOLInfo loads it; getOLInfo treats null
   * as not yet loaded.
   */
  private OLInfoImpl olInfo;


  /**
   * Set only by the two-argument constructor; without it getOLInfo cannot load missing OL
   * information and throws IllegalStateException.
   */
  private JDESpecDBRepository myRepository;

  public void marshal(Writer writer) throws SerializationException
  {
    new DDTABLDatabaseService().marshalToJdbXML(writer, this);
  }

  /**
   * Default constructor.
   */
  public DDTABLImpl()
  {
  }

  /**
   * Constructor for DDTABLImpl. Table name is associated to table
   * 
   * @param TableName name of the table
   */
  public DDTABLImpl(String TableName, JDESpecDBRepository repos)
  {
    // Checked before the name is touched, so a null repository fails with IllegalArgumentException
    // even when the name is valid.
    if (null == repos)
    {
      throw new IllegalArgumentException("DDTABLImpl - dbRepository cannot be null.");
    }

    // The name must be non-null; surrounding blanks are removed, so "ABC  " is stored and later
    // looked up as "ABC".
    mTableName = TableName.trim();
    myRepository = repos;
  }

  /**
   * No repository is kept, so the OL information passed here is final and the name is not trimmed.
   */
  public DDTABLImpl(String tableName, String description, String functionCode, String sysCategory,
      String prefixUsed)
  {
    mTableName = tableName;
    olInfo = new OLInfoImpl(description, functionCode, sysCategory, prefixUsed);
  }
  
  /***************************************************************************
   * $return Returns the value of the member 'TableName' $
   */
  public String getTableName()
  {
    return mTableName;
  }

  /******************************************************************************
   * 
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.tble.IDDTABL#getOLInfo()
   */
  public synchronized IDDTableOLInfo getOLInfo()
  {

    // The check and the load both run under the instance lock, so two threads cannot issue the
    // repository lookup for the same object at the same time.
    if (null == olInfo)
    {
      // Object needs to be initialized - retrieve the OF9860 data.

      if (null == myRepository)
      {
        throw new IllegalStateException("Object must have a valid JDESpecDBRepository "
            + "reference to support lazy initialzation.");
      }

      try
      {
        JDESpecDBRepository.OLRecord olf9860 = myRepository.getOLRecord(mTableName);

        // The four record fields are copied into an OLInfoImpl that is cached and returned by
        // every later call.
        olInfo = new OLInfoImpl(olf9860.getDescription(), olf9860.getFunctionalCode(), olf9860
            .getSystemCode(), olf9860.getColumnPrefix());
      }
      catch (JDESpecException e)
      {
        // Log the failure; the OL information stays null.
        StringBuffer errorBuf = new StringBuffer(286);
        errorBuf.append("The table, ");
        errorBuf.append(mTableName);
        errorBuf.append(", does not exist in the F9860 table.  ");
        errorBuf.append("Usually means a table in the package being accessed");
        errorBuf.append(" had been deleted after the package ");
        errorBuf.append("was built.");

        // After a failed lookup olInfo is still null, so this call returns null and the next call
        // queries the repository and logs again.
        sE1Logger.severe(JdeLogComponent.METADATA, errorBuf.toString(), null, null, e);
      }

    }

    return olInfo;

  }

  public JdeSpecType getSpecType()
  {
    return JdeSpecType.DDTABL;
  }

  public String getID()
  {
    return TypeUtils.getObjectID(this);
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    // Prints only the table name, giving "null" when it was never set.
    buf.append(mTableName);
    return buf.toString();
  }

  public void setTableName(NID TableName)
  {
    // Unlike the repository constructor this does not trim, and TableName must be non-null.
    mTableName = TableName.toString();
  }

  /***************************************************************************
   * SQL Table Name.
   */
  public ITable.SQLTableName getSQLTableName()
  {
    return mSQLTableName;
  }

  public void setSQLTableName(ITable.SQLTableName tableName)
  {
    mSQLTableName = tableName;
  }

  /**
   * Immutable holder for the four OL fields; values are kept exactly as passed, nulls included.
   */
  private static class OLInfoImpl implements IDDTableOLInfo
  {
    private String mTableDescription;

    private String mFunctionalUseCode;

    private String mSystemCode;

    private String mColumnPrefix;

    OLInfoImpl(String tableDescription, String functionalUseCode, String systemCode,
        String columnPrefix)
    {
      this.mTableDescription = tableDescription;
      this.mFunctionalUseCode = functionalUseCode;
      this.mSystemCode = systemCode;
      this.mColumnPrefix = columnPrefix;
    }

    public String getTableDescription()
    {
      return mTableDescription;
    }

    public String getFunctionalUseCode()
    {
      return mFunctionalUseCode;
    }

    public String getSystemCode()
    {
      return mSystemCode;
    }

    public String getColumnPrefix()
    {
      return mColumnPrefix;
    }

    public String toString()
    {
      // Joins the four fields with underscores in a fixed order: description "D", code "F", system
      // "S" and prefix "P" give "D_F_S_P", and a null field prints as "null".
      StringBuffer buf = new StringBuffer(40);
      buf.append(mTableDescription);
      buf.append("_");
      buf.append(mFunctionalUseCode);
      buf.append("_");
      buf.append(mSystemCode);
      buf.append("_");
      buf.append(mColumnPrefix);
      return buf.toString();
    }

  }

}
