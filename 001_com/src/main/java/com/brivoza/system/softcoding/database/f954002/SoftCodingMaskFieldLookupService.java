/*
 * Answers mask lookups for one user or role, environment and template. It fills a pooled key and
 * passes it to a SoftCodingMaskFieldTable built from the given database access and cache.
 */
package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;

public class SoftCodingMaskFieldLookupService {

    /**
     * Static, so all service instances draw keys from one pool whose prototype is an empty key.
     */
    private static ObjectDispenser sSoftCodingMaskFieldKeyDispenser = new ObjectDispenser(new SoftCodingMaskFieldKey(), 5);
    private SoftCodingMaskFieldTable mSoftCodingMaskFieldTable;

    public SoftCodingMaskFieldLookupService(JDBDatabaseAccess anAccess, JDBServiceCache aCache) throws JDBException {
        mSoftCodingMaskFieldTable = new SoftCodingMaskFieldTable(anAccess, aCache);
    }

    public SoftCodingMaskFieldInformation[] getSoftCodingMaskFields(String aUserOrRole,String environment, String templateName) throws JDBException {
        // All three parts are required here, so the selection built from this key always has three
        // comparisons.
        if(aUserOrRole == null || environment == null || templateName == null) {
            throw new IllegalArgumentException("One or more arguments are invalid. user:"+aUserOrRole+" environment:"+environment+" templateName:"+templateName);
        }
        SoftCodingMaskFieldKey aKey = null;
        try {
            // A pooled key may hold a previous caller's values, so all three setters run before
            // the lookup.
            aKey = (SoftCodingMaskFieldKey) sSoftCodingMaskFieldKeyDispenser.getObject();
            aKey.setUserOrRole(aUserOrRole);
            aKey.setEnvironment(environment);
            aKey.setTemplateName(templateName);
            return (SoftCodingMaskFieldInformation[])mSoftCodingMaskFieldTable.get(aKey);
        } finally {
            // Runs even when the lookup throws, so the key goes back to the pool on every path.
            sSoftCodingMaskFieldKeyDispenser.releaseObject(aKey);
        }
    }
}
