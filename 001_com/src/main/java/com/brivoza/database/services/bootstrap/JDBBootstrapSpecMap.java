/*
 * Builds an in-memory catalogue of table, data-dictionary and business-view specs from fixed spec
 * arrays, so bootstrapping answers spec lookups without reading the database. A lazily created
 * single instance fills one HashMap in its constructor. It passes each service object's spec array
 * through addSpecs, which stores every spec under a key made from its SpecType and name. For each
 * table it also stores a composite entry that pairs the table with the dictionary specs of its
 * columns, taken from entries already in the map. getSpec and doesSpecExist then read the map by
 * the string form of a SpecReference; nothing is added after construction.
 */
package com.brivoza.database.services.bootstrap;

import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.serviceobj.F0004;
import com.brivoza.database.services.serviceobj.F0005;
import com.brivoza.database.services.serviceobj.F0005D;
import com.brivoza.database.services.serviceobj.F00085;
import com.brivoza.database.services.serviceobj.F00085A;
import com.brivoza.database.services.serviceobj.F0010;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.serviceobj.F00921;
import com.brivoza.database.services.serviceobj.F00922;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.database.services.serviceobj.F0094;
import com.brivoza.database.services.serviceobj.F00941;
import com.brivoza.database.services.serviceobj.F00942;
import com.brivoza.database.services.serviceobj.F00950;
import com.brivoza.database.services.serviceobj.F00950W;
import com.brivoza.database.services.serviceobj.F0111;
import com.brivoza.database.services.serviceobj.F90701;
import com.brivoza.database.services.serviceobj.F907011;
import com.brivoza.database.services.serviceobj.F90703;
import com.brivoza.database.services.serviceobj.F90704;
import com.brivoza.database.services.serviceobj.F9200;
import com.brivoza.database.services.serviceobj.F9202;
import com.brivoza.database.services.serviceobj.F9203;
import com.brivoza.database.services.serviceobj.F9207;
import com.brivoza.database.services.serviceobj.F9210;
import com.brivoza.database.services.serviceobj.F9500001;
import com.brivoza.database.services.serviceobj.F9500003;
import com.brivoza.database.services.serviceobj.F9500004;
import com.brivoza.database.services.serviceobj.F95302;
import com.brivoza.database.services.serviceobj.F95303;
import com.brivoza.database.services.serviceobj.F95311;
import com.brivoza.database.services.serviceobj.F95321;
import com.brivoza.database.services.serviceobj.F95800;
import com.brivoza.database.services.serviceobj.F95820;
import com.brivoza.database.services.serviceobj.F95921;
import com.brivoza.database.services.serviceobj.F96031;
import com.brivoza.database.services.serviceobj.F9651;
import com.brivoza.database.services.serviceobj.F96511;
import com.brivoza.database.services.serviceobj.F983051;
import com.brivoza.database.services.serviceobj.F98305V;
import com.brivoza.database.services.serviceobj.F98306;
import com.brivoza.database.services.serviceobj.F9860;
import com.brivoza.database.services.serviceobj.F9861;
import com.brivoza.database.services.serviceobj.F986101;
import com.brivoza.database.services.serviceobj.F986110;
import com.brivoza.database.services.serviceobj.F986130;
import com.brivoza.database.services.serviceobj.F98611;
import com.brivoza.database.services.serviceobj.F986163;
import com.brivoza.database.services.serviceobj.F9862;
import com.brivoza.database.services.serviceobj.F9865;
import com.brivoza.database.services.serviceobj.F98710;
import com.brivoza.database.services.serviceobj.F98711;
import com.brivoza.database.services.serviceobj.F98712;
import com.brivoza.database.services.serviceobj.F98713;
import com.brivoza.database.services.serviceobj.F98720;
import com.brivoza.database.services.serviceobj.F98740;
import com.brivoza.database.services.serviceobj.F98741;
import com.brivoza.database.services.serviceobj.F98743;
import com.brivoza.database.services.serviceobj.F98745;
import com.brivoza.database.services.serviceobj.F98750;
import com.brivoza.database.services.serviceobj.F98751;
import com.brivoza.database.services.serviceobj.F98752;
import com.brivoza.database.services.serviceobj.F98753;
import com.brivoza.database.services.serviceobj.F98760;
import com.brivoza.database.services.serviceobj.F98761;
import com.brivoza.database.services.serviceobj.F98762;
import com.brivoza.database.services.serviceobj.F98770;
import com.brivoza.database.services.serviceobj.F98811;
import com.brivoza.database.services.serviceobj.F989998;
import com.brivoza.database.services.serviceobj.F989999;
import com.brivoza.database.services.serviceobj.VJDBJEFPC;
import com.brivoza.database.services.serviceobj.VJDBJENV;
import com.brivoza.database.services.serviceobj.VJDBJPORTALROLES;
import com.brivoza.database.services.serviceobj.VJDBJROLE;
import com.brivoza.database.services.serviceobj.VJDBUSEENVROLE;
import com.brivoza.database.services.serviceobj.VSPEC;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This implementation of SpecMap is used to store a static copy of the Specs being bootstrapped.
 * This eliminates the need to access the database in order to bootstrap the server.
 */
public class JDBBootstrapSpecMap implements SpecMap
{
    /** Singleton */
    private static JDBBootstrapSpecMap INSTANCE;

    /**
     * Get the JDBBootstrapSpecMap instance
     * @return JDBBootstrapSpecMap
     */
    public static JDBBootstrapSpecMap getInstance() throws JDBException
    {
        // Locking on the class object means that even with concurrent first callers the instance
        // is created and published once; every later call still takes the lock.
        synchronized (JDBBootstrapSpecMap.class)
        {
            if (INSTANCE == null)
            {
                // If the constructor throws, INSTANCE stays null and the exception reaches the
                // caller, so the next call tries the whole build again.
                INSTANCE = new JDBBootstrapSpecMap();
            }
            
            return INSTANCE;
        }
    }

    /** The Spec Map */
    private Map specMap = new HashMap();
    
    /**
     * Define spec map for the bootstrap data.
     * @throws JDBException
     */
    private JDBBootstrapSpecMap() throws JDBException
    {
        // Order matters here: a table's composite entry picks up only the dictionary specs already
        // stored, so the array holding a table's column definitions has to be added no later than
        // the table itself. When two arrays store the same key, the later one replaces the earlier
        // entry.
        addSpecs(F00085.getSpecs());
        addSpecs(F00085A.getSpecs());
        addSpecs(F0010.getSpecs());
        addSpecs(F0004.getSpecs());
        addSpecs(F0005.getSpecs());
        addSpecs(F0005D.getSpecs());
        addSpecs(F0092.getSpecs());
        addSpecs(F00921.getSpecs());
        addSpecs(F00922.getSpecs());
        addSpecs(F00926.getSpecs());
        addSpecs(F0093.getSpecs());
        addSpecs(F0094.getSpecs());
        addSpecs(F00941.getSpecs());
        addSpecs(F00950.getSpecs());
        addSpecs(F00950W.getSpecs());
        addSpecs(F0111.getSpecs());
        addSpecs(F9500001.getSpecs());
        addSpecs(F9500003.getSpecs());
        addSpecs(F9500004.getSpecs());
        addSpecs(F95302.getSpecs());
        addSpecs(F95303.getSpecs());
        addSpecs(F95311.getSpecs());
        addSpecs(F95321.getSpecs());
        addSpecs(F95800.getSpecs());
        addSpecs(F95820.getSpecs());
        addSpecs(F95921.getSpecs());
        addSpecs(F9200.getSpecs());
        addSpecs(F9202.getSpecs());
        addSpecs(F9203.getSpecs());
        addSpecs(F9207.getSpecs());
        addSpecs(F9210.getSpecs());
        addSpecs(F983051.getSpecs());
        addSpecs(F98305V.getSpecs());
        addSpecs(F9860.getSpecs());
        addSpecs(F9861.getSpecs());
        addSpecs(F9862.getSpecs());
        addSpecs(F98611.getSpecs());
        addSpecs(F986101.getSpecs());
        addSpecs(F986110.getSpecs());
        addSpecs(F986130.getSpecs());
        addSpecs(F986163.getSpecs());
        addSpecs(F9865.getSpecs());
        addSpecs(F989998.getSpecs());
        addSpecs(F989999.getSpecs());
        addSpecs(F98762.getSpecs());
        addSpecs(F98720.getSpecs());
        addSpecs(F98711.getSpecs());
        addSpecs(F98713.getSpecs());
        addSpecs(F98712.getSpecs());
        addSpecs(F98710.getSpecs());
        addSpecs(F98743.getSpecs());
        addSpecs(F98751.getSpecs());
        addSpecs(F98750.getSpecs());
        addSpecs(F98740.getSpecs());
        addSpecs(F98741.getSpecs());
        addSpecs(F98306.getSpecs());
        addSpecs(F98761.getSpecs());
        addSpecs(F98760.getSpecs());
        addSpecs(F98745.getSpecs());
        addSpecs(F98753.getSpecs());
        addSpecs(F98752.getSpecs());
        addSpecs(F98770.getSpecs());
        addSpecs(F98811.getSpecs()); 
        addSpecs(F00942.getSpecs());
        addSpecs(VJDBJEFPC.getSpecs());
        addSpecs(VJDBJPORTALROLES.getSpecs());
        addSpecs(VJDBJROLE.getSpecs());
        addSpecs(VJDBUSEENVROLE.getSpecs());
        addSpecs(VJDBJENV.getSpecs());
        addSpecs(VSPEC.getSpecs());
        addSpecs(F90701.getSpecs());
        addSpecs(F907011.getSpecs());
        addSpecs(F90704.getSpecs());
        addSpecs(F90703.getSpecs());
        addSpecs(F9651.getSpecs());
        addSpecs(F96511.getSpecs());
        addSpecs(F96031.getSpecs());

    }

    /**
     * Add the specs to the map.
     * @param specs
     */
    private void addSpecs(Object[] specs) throws JDBException
    {
        String tableName;
        String columnName;
        DDInfo[] ddInfo;
        JDBCompositeTableDDInfo compTableDDInfo;

        // Elements are handled one by one in array order, so inside a single array a dictionary
        // spec listed after a table is not seen by that table's composite entry.
        for (int i=0; i < specs.length; i++)
        {
            if (specs[i] instanceof TableInfo)
            {
                TableInfo tableInfo = (TableInfo)specs[i];
                tableName = (String) tableInfo.getTableName();
                // The table spec goes under its TABLE key; a later table with the same name
                // replaces it.
                specMap.put(SpecType.TABLE.getFullyQualifiedObjectName(tableName), tableInfo);
                
                // The column list is read as names, and each name is looked up below as a DICT
                // key.
                Vector columnSpecVector = tableInfo.getColumns();
                int numCols = columnSpecVector.size();
                // One slot per column, in the same order as the table's column list, so index k of
                // ddInfo describes column k.
                ddInfo = new DDInfo[numCols];
                
                for (int colnum = 0; colnum < numCols; colnum++)
                {
                    columnName = (String) columnSpecVector.elementAt(colnum);
                    // A column with no dictionary entry in the map yet leaves its slot null; no
                    // error is raised at this point.
                    ddInfo[colnum] = (DDInfo) specMap.get(SpecType.DICT.getFullyQualifiedObjectName(columnName));
                }
                
                // The composite entry is stored under the COMPOSITE_TABLE key for the same table
                // name, so each table yields two map entries: one under TABLE and one under
                // COMPOSITE_TABLE.
                compTableDDInfo = new JDBCompositeTableDDInfo(tableInfo, ddInfo);
                specMap.put(SpecType.COMPOSITE_TABLE.getFullyQualifiedObjectName(tableName), compTableDDInfo);
            }
            else if (specs[i] instanceof DDInfo)
            {
                // Dictionary specs are keyed by their alias, which is the same string the column
                // loop above looks up for a table's columns.
                specMap.put(SpecType.DICT.getFullyQualifiedObjectName(((DDInfo)specs[i]).getAlias()), specs[i]);
            }
            else if (specs[i] instanceof BusViewInfo)
            {
                // Views are keyed by the value of getIDBob, cast to String.
                specMap.put(SpecType.VIEW.getFullyQualifiedObjectName((String)((BusViewInfo)specs[i]).getIDBob()), specs[i]);
            }
            else
            {
                // An element of any other type aborts the whole build with BOOTSTRAP_ERROR.
                // Entries stored before it stay in the map, but the constructor then fails, so no
                // instance is published.
                throw new JDBException(JDBErrorCode.BOOTSTRAP_ERROR);
            }
        }
    }


    /* (non-Javadoc)
     * @see com.brivoza.base.spec.SpecMap#getSpec(com.brivoza.base.spec.SpecReference)
     */
    public Object getSpec(SpecReference specReference) throws SpecException
    {
        // The key is the reference's string form. A spec is found only if that string equals the
        // key addSpecs built with getFullyQualifiedObjectName for the same type and name.
        String name = specReference.toString();
        Object spec = specMap.get(name);
        
        if (spec == null)
        {
            // A miss is reported as a SpecException wrapping a JDBException that carries the
            // requested name and type, so the caller can see what was asked for.
            throw new SpecException(new JDBException(JDBErrorCode.SPEC_NOT_FOUND_WITH_TYPE, specReference.getName(), specReference.getType()));
        }
        
        return spec;
    }

    /* (non-Javadoc)
     * @see com.brivoza.base.spec.SpecMap#doesSpecExist(com.brivoza.base.spec.SpecReference)
     */
    public boolean doesSpecExist(SpecReference specReference) throws SpecException {
        // Unlike getSpec, a missing spec gives false here instead of an exception.
        String name = specReference.toString();
        if (specMap.get(name) != null) {
            return true;
        }
        return false;
    }

}
