/*
 * Maps DDKEYH index-header specs to and from rows of table F98712. A static block builds one
 * ordered column list: the five index columns, then prefixed copies of the shared OMW columns.
 * Every field getter reads that same array, so their results line up index for index.
 * newPKeyFieldMap and newUpdateFieldMap turn a spec into the key and value assignments for a
 * write. newSpecData turns a fetched row back into a DDKEYHImpl paired with its OMW data, and the
 * update map reuses the inherited omwFieldMap, which is built on first use.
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
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.ColType;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDataImpl;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

public class DDKEYHDatabaseService extends SpecDatabaseService {
	private static final String COL_PREFIX = "TP";
	private static final JDBTable F98712_TABLE = new JDBTable("F98712");
	private static final ColType OBNM_FIELD = new ColType("OBNM", 22, COL_PREFIX, 0, 0);
    private static final ColType INID_FIELD = new ColType("INID", 7, COL_PREFIX, 0, 0);
    private static final ColType DESC_FIELD = new ColType("DESC", 2, COL_PREFIX, 0, 0);
    private static final ColType PRMF_FIELD = new ColType("PRMF", 1, COL_PREFIX, 0, 0);
    private static final ColType UNIQ_FIELD = new ColType("UNIQ", 1, COL_PREFIX, 0, 0);
    /**
     * Filled once by the static block below; its order fixes where each column sits in every array
     * the getters return.
     */
    private static final ColType[] F98712_FIELDS;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(DDKEYHDatabaseService.class.getName());

    static {
		CachedArrayList colList = new CachedArrayList(ColType.class);
		colList.add(OBNM_FIELD);
		colList.add(INID_FIELD);
        colList.add(DESC_FIELD);
        colList.add(PRMF_FIELD);
        colList.add(UNIQ_FIELD);
        
		for(int x=0; x < OMWFields.COL_TYPES.length ; x++) {
			//the OMW columns take this table's column prefix
			ColType newOMWField = (ColType)OMWFields.COL_TYPES[x].clone();
			// The prefix is set on the clone, not on OMWFields.COL_TYPES itself, so the shared
			// entries, which DDTABLDatabaseService copies too, keep the prefix they had.
			newOMWField.setColPrefix(COL_PREFIX);
			colList.add(newOMWField);
		}
		F98712_FIELDS = (ColType[]) colList.getCachedArray();
    }

    /**
     * @see SpecDatabaseService#newPKeyFieldMap(IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject spec) throws JDESpecException {
        // The cast is to the concrete DDKEYHImpl, so any other IDDKEYH implementation fails here
        // with a ClassCastException, which the catch below does not wrap.
        DDKEYHImpl keyRoot = (DDKEYHImpl)spec;
        String tableName = keyRoot.getTableName();
        // Boxed as a Long, the same type newSpecData casts the INID value back to.
        Long indexIdentifier = new Long(keyRoot.getIndexIdentifier());
        try {
            // The key is the pair OBNM plus INID; for index 3 of a table the map holds OBNM set to
            // the table name and INID set to 3.
            JDBFieldAssignment primaryKeyMap = new JDBFieldAssignment(OBNM_FIELD.getName(), tableName);
            primaryKeyMap.addField(INID_FIELD.getName(), indexIdentifier);
            return primaryKeyMap;    
        } catch (JDBException x) {
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, x);
        }
    }   

    /**
     * @see SpecDatabaseService#newUpdateFieldMap(IMetaDataObject)
     */
    public JDBFieldMap newUpdateFieldMap(IMetaDataObject spec) throws JDESpecException {
		IDDKEYH keyRoot = (IDDKEYH)spec;
		JDBFieldAssignment jdbFieldMap = new JDBFieldAssignment();

		try {
            jdbFieldMap.addField(DESC_FIELD.getName(), keyRoot.getDescription());
            // Flags are stored as the strings "1" and "0"; newSpecData reads back true only for a
            // trimmed "1", so any other stored value, such as "Y", becomes false.
            jdbFieldMap.addField(PRMF_FIELD.getName(), (keyRoot.isPrimary()) ? "1" : "0");
            jdbFieldMap.addField(UNIQ_FIELD.getName(), (keyRoot.isUnique()) ? "1" :  "0");

			// omwFieldMap is inherited instance state: the first call builds it with one null
			// value per OMW alias, and every later call on this service reuses that same map.
			if (omwFieldMap == null){
				Object[] entryValues = new Object[OMWFields.ALIASES.length];
				omwFieldMap = new JDBFieldAssignment(OMWFields.ALIASES, entryValues);
			}

			// The update carries DESC, PRMF and UNIQ plus every OMW alias; OBNM and INID stay out
			// because they form the key from newPKeyFieldMap.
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
        // Names come in F98712_FIELDS order, the same order getFieldTypes and the decimal getters
        // use, so index i in each array describes one column.
        String[] fields = new String[F98712_FIELDS.length];
        for (int i=0; i<F98712_FIELDS.length; i++)
            fields[i] = F98712_FIELDS[i].getName();
        return fields;
    }

    /**
     * @see SpecDatabaseService#getFieldTypes()
     */
    public int[] getFieldTypes() {
        int[] datatypes = new int[F98712_FIELDS.length];
        for (int i=0; i<F98712_FIELDS.length; i++)
            datatypes[i] = F98712_FIELDS[i].getType();
        return datatypes;
    }

    /**
     * @see SpecDatabaseService#getFieldsWithColumnPrefix()
     */
    protected String[] getFieldsWithColumnPrefix() {
        // Same order as getFields; each entry comes from getFullName rather than getName.
        String[] fields = new String[F98712_FIELDS.length];
        for (int i=0; i<F98712_FIELDS.length; i++)
            fields[i] = F98712_FIELDS[i].getFullName();
        return fields;        
    }
    /**
     * @see SpecDatabaseService#getFieldDisplayDecimals()
     */
    public int[] getFieldDisplayDecimals() {
        int[] datatypes = new int[F98712_FIELDS.length];
        for (int i=0; i<F98712_FIELDS.length; i++)
            datatypes[i] = F98712_FIELDS[i].getDisplayDecimal();
        return datatypes;
    }

    /**
     * @see SpecDatabaseService#getFieldFileDecimals()
     */
    public int[] getFieldFileDecimals() {
        int[] datatypes = new int[F98712_FIELDS.length];
        for (int i=0; i<F98712_FIELDS.length; i++)
            datatypes[i] = F98712_FIELDS[i].getFileDecimal();
        return datatypes;
    }

    /**
     * @see SpecDatabaseService#getDatabaseObject()
     */
    public JDBDatabaseObject getDatabaseObject() {
        return F98712_TABLE;
    }

    /**
     * @see SpecDatabaseService#getBlobFieldName()
     */
    public String getBlobFieldName() {
        // No blob column is named for this table; the spec is built wholly from the plain columns
        // above.
        return null;
    }
    
    /**
     * @see SpecDatabaseService#newSpecData(JDBFieldMap, JDESpecDBRepository)
     */
    public JDESpecData newSpecData(JDBFieldMap jdbFieldMap, JDESpecDBRepository repository) throws JDESpecException {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, " Entering DDKEYHDatabaseService.newSpecData().", null, null, null);

        // A missing row yields null rather than an exception, so callers must check the result.
        if (jdbFieldMap == null) {   
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDKEYHDatabaseService.newSpecData() with no data.", null, null, null);
            return null;
        }
        
        // Every step sits under one catch of Exception. A missing column value
        // (NullPointerException on trim or longValue) or a value of another type
        // (ClassCastException) is therefore reported as SPEC_DATA_CREATE_FAILURE.
        try {
            String tableName = (String)jdbFieldMap.getValue(OBNM_FIELD.getName());            
            long indexIdentifier = ((Long)jdbFieldMap.getValue(INID_FIELD.getName())).longValue(); 
            String description = ((String)jdbFieldMap.getValue(DESC_FIELD.getName())).trim();
            // Padding is trimmed before the test, so a stored "1 " counts as true.
            boolean isPrimary = ((String)jdbFieldMap.getValue(PRMF_FIELD.getName())).trim().equals("1");
            boolean isUnique = ((String)jdbFieldMap.getValue(UNIQ_FIELD.getName())).trim().equals("1");
            OMWData omwData = createOMWData(jdbFieldMap);
            // The repository argument plays no part here; the spec is built from the row values
            // alone.
            DDKEYHImpl ddkeyh = new DDKEYHImpl(tableName, indexIdentifier, description, isPrimary, isUnique);
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "DDKEYH spec = " + ddkeyh, null, null, null);
            SpecDataImpl specData = new SpecDataImpl(ddkeyh, omwData);
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, " Exiting DDKEYHDatabaseService.newSpecData() with data.", null, null, null);
            return specData;
        } catch (Exception e) {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e); 
        }
    }
    
    /**
     * @see SpecDatabaseService#getSpecType()
     */
    public JdeSpecType getSpecType() {
        // Matches DDKEYHImpl.getSpecType, so this service and the specs it builds report the same
        // type.
        return JdeSpecType.DDKEYH;
    }    
}
