/*
 * Maps DDTABL table-header specs to and from rows of table F98710. Its only own column is OBNM,
 * followed by prefixed copies of the shared OMW columns built once in the static block. The field
 * getters all read that one array, so their results line up index for index. newPKeyFieldMap keys
 * a row by table name, and newUpdateFieldMap writes only the OMW columns from the inherited,
 * lazily built omwFieldMap. newSpecData turns a fetched row into a DDTABLImpl paired with its OMW
 * data, building it through the repository when one is given.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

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
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.ColType;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDataImpl;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

public class DDTABLDatabaseService extends SpecDatabaseService {
	private static final String COL_PREFIX = "TH";
	private static final JDBTable F98710_TABLE = new JDBTable("F98710");
	private static final ColType OBNM_FIELD = new ColType("OBNM", 2, COL_PREFIX, 0, 0);
	/**
	 * Set once by the static block: OBNM first, then one clone per OMW column, in
	 * OMWFields.COL_TYPES order.
	 */
	private static final ColType[]	F98710_FIELDS;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(DDTABLDatabaseService.class.getName());

	static {
		CachedArrayList colList = new CachedArrayList(ColType.class);
		colList.add(OBNM_FIELD);
		for(int x=0; x < OMWFields.COL_TYPES.length ; x++) {
			//the OMW columns take this table's column prefix
			ColType newOMWField = (ColType)OMWFields.COL_TYPES[x].clone();
			// The prefix is set on the clone only, so the shared OMWFields.COL_TYPES entries, also
			// copied by DDKEYHDatabaseService, are left as they were.
			newOMWField.setColPrefix(COL_PREFIX);
			colList.add(newOMWField);
		}
		F98710_FIELDS = (ColType[]) colList.getCachedArray();
	}

    /**
     * @see SpecDatabaseService#newPKeyFieldMap(IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject spec) throws JDESpecException {
        // Casts to the IDDTABL interface, so any implementation serves; a spec of another type
        // throws ClassCastException, which the catch below does not wrap.
        String tableName = ((IDDTABL)spec).getTableName();
        
        try {
            // The whole key is the single OBNM column holding the table name.
            return new JDBFieldAssignment(OBNM_FIELD.getName(), tableName);
        } catch (JDBException x) {
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, x);
        }
    }   

    /**
     * @see SpecDatabaseService#newUpdateFieldMap(IMetaDataObject)
     */
    public JDBFieldMap newUpdateFieldMap(IMetaDataObject spec) throws JDESpecException {
		// The spec argument is not read: OBNM is the key, so the only values to update are the OMW
		// columns.
		JDBFieldAssignment jdbFieldMap = new JDBFieldAssignment();

		try {
			// Inherited state shared across calls on this instance: built once with a null value
			// for each OMW alias, then reused by every later update.
			if (omwFieldMap == null){
				Object[] entryValues = new Object[OMWFields.ALIASES.length];
				omwFieldMap = new JDBFieldAssignment(OMWFields.ALIASES, entryValues);
			}

			jdbFieldMap.addFields(omwFieldMap);
	   		return jdbFieldMap;
		} catch (JDBException x) {
	   		throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, x);
		}
    }

    /**
     * @see SpecDatabaseService#getFields()
     */
    public String[] getFields() {
        // Names follow F98710_FIELDS order, matching getFieldTypes and the decimal getters index
        // for index.
        String[] fields = new String[F98710_FIELDS.length];
        for (int i=0; i<F98710_FIELDS.length; i++)
            fields[i] = F98710_FIELDS[i].getName();
        return fields;
    }

    /**
     * @see SpecDatabaseService#getFieldTypes()
     */
    public int[] getFieldTypes() {
        int[] datatypes = new int[F98710_FIELDS.length];
        for (int i=0; i<F98710_FIELDS.length; i++)
            datatypes[i] = F98710_FIELDS[i].getType();
        return datatypes;
    }

    /**
     * @see SpecDatabaseService#getFieldsWithColumnPrefix()
     */
    protected String[] getFieldsWithColumnPrefix() {
        // Same order as getFields; each entry comes from getFullName rather than getName.
        String[] fields = new String[F98710_FIELDS.length];
        for (int i=0; i<F98710_FIELDS.length; i++)
            fields[i] = F98710_FIELDS[i].getFullName();
        return fields;        
    }
    /**
     * @see SpecDatabaseService#getFieldDisplayDecimals()
     */
    public int[] getFieldDisplayDecimals() {
        int[] datatypes = new int[F98710_FIELDS.length];
        for (int i=0; i<F98710_FIELDS.length; i++)
            datatypes[i] = F98710_FIELDS[i].getDisplayDecimal();
        return datatypes;
    }

    /**
     * @see SpecDatabaseService#getFieldFileDecimals()
     */
    public int[] getFieldFileDecimals() {
        int[] datatypes = new int[F98710_FIELDS.length];
        for (int i=0; i<F98710_FIELDS.length; i++)
            datatypes[i] = F98710_FIELDS[i].getFileDecimal();
        return datatypes;
    }

    /**
     * @see SpecDatabaseService#getDatabaseObject()
     */
    public JDBDatabaseObject getDatabaseObject() {
        return F98710_TABLE;
    }

    /**
     * @see SpecDatabaseService#getBlobFieldName()
     */
    public String getBlobFieldName() {
        // No blob column is named for this table; the spec comes only from OBNM and the OMW
        // columns.
        return null;
    }
    
    /**
     * @see SpecDatabaseService#newSpecData(JDBFieldMap, JDESpecDBRepository)
     */
    public JDESpecData newSpecData(JDBFieldMap jdbFieldMap, JDESpecDBRepository repository) throws JDESpecException {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, " Entering DDTABLDatabaseService.newSpecData().", null, null, null);

        // A missing row yields null rather than an exception, so callers must check the result.
        if (jdbFieldMap == null) {   
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDTABLDatabaseService.newSpecData(). No data exists in F98710", null, null, null);
            return null;
        }
        
        try {
            // Read as a String; a value of another type raises ClassCastException, which the catch
            // below reports as SPEC_DATA_CREATE_FAILURE.
            String tableName = (String)jdbFieldMap.getValue(OBNM_FIELD.getName());            
            OMWData omwData = createOMWData(jdbFieldMap);
            IDDTABL ddtabl = null;
            // With a repository, the DDTABLImpl constructor is given the table name and that
            // repository. Without one, an empty DDTABLImpl takes both its table name and its SQL
            // table name from the same OBNM value.
            if (repository != null) {
                ddtabl = new DDTABLImpl(tableName, repository);
            } else {
                ddtabl = new DDTABLImpl();
                ddtabl.setTableName(new NID(tableName));
                ddtabl.setSQLTableName(new ITable.SQLTableName(tableName));
            }
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "DDTABL spec = " + ddtabl, null, null, null);
            SpecDataImpl specData = new SpecDataImpl(ddtabl, omwData);
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDTABLDatabaseService.newSpecData() with data.", null, null, null);
            return specData;
        } catch (Exception e) {
            // Any failure while reading the row or building the spec, checked or not, surfaces as
            // this one error code with the cause attached.
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e); 
        }
    }
    
    /**
     * @see SpecDatabaseService#getSpecType()
     */
    public JdeSpecType getSpecType() {
        // Matches the DDTABL type of the specs this service builds in newSpecData.
        return JdeSpecType.DDTABL;
    }
}
