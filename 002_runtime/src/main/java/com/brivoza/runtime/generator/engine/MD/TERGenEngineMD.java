/*
 * Reads the table event rule links of the TER product type from spec metadata and records, for
 * each link whose event ID maps to a known trigger option, a trigger name mapped to the link's
 * trimmed event spec key in the inherited TER data map. The constructor builds one GBRLINK key
 * that every later select reuses. The one-argument getTerList skips web JITI models and an already
 * filled map, and otherwise delegates with a null name to scan every link. The two-argument form
 * fetches spec access from the generator's environment on each call and keeps it in a field.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.util.Statics;
import com.brivoza.database.impl.trigger.JDBTriggerOption;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.TERGenEngine;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRLINKPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * Metadata implementation of the TER generation engine.  Reads the table
 * event rule links from metadata to build the map of triggers.
 */
public class TERGenEngineMD extends TERGenEngine {

    /**
     * One key object is shared across calls; its product type, and for a named application its
     * application name, are set on it again before each select.
     */
    private GBRLINKPrimarySpecKey mKeyLink = null;
    private JDESpecAccess mLinkAccess = null;
	
	/* 
	 * Constructor
	 * 
	 * @see com.brivoza.runtime.generator.engine.TERGenEngine#TERGenEngine()
	 */
	public TERGenEngineMD() throws JavaGenException {
       
	    try {
	       mKeyLink = (GBRLINKPrimarySpecKey)JDESpecKeyFactory.create(
	                    JdeSpecType.GBRLINK, 1);
	    } catch (JDESpecException ex) {
            Logger.writeErrorLog(ex.getMessage());
            Logger.writeErrorLog("Failed to create PrimarySpecKey for GBR!");
            throw new JavaGenException(
                    JavaGenErrorCode.ERGENENGINE_CONSTRUCTION_FAILURE);
	    }
	}
	
    /**
     * Generates List of TERs.  Nothing is done for web JITI requests or
     * when the TER data has already been filled.
     *
     * @param  generator    Generator instance.
     * @exception JavaGenException
     */
    @Override
    protected void getTerList(com.brivoza.runtime.generator.Generator
            generator) throws JavaGenException {

        // The scan runs only when the model is not web JITI and the TER data is still empty, so a
        // second call does not refetch or duplicate entries.
        if (!generator.getModel().isWebJITI())
            if (getTerData().isEmpty())
                getTerList(null, generator);
    }
	
    /**
     * Generates List of TERs
     * 
     * @param  name   Name of application, if only one is being refreshed.
     * @exception JavaGenException
     */
    @Override
    protected void getTerList(String name, Generator generator) throws
            JavaGenException {
        
        JDESpecResultSet specResults = null;
        JDESpecData spcResult = null;
        int callMethod;
        IGBRLink erSpec = null;
        String applicationID = null;
        String eventID = null;
        String triggerName = null;
        JDBTriggerOption triggerOption = null;
        String specKey = null;
        	   
        
        try {
            
            mLinkAccess = generator.getEnv().getSpecs().getJavaSpecAccess(
                    JdeSpecType.GBRLINK);
            
            specResults = null;
            spcResult = null;
            mKeyLink.setProductType(IGBRLink.ProductType.TER);
            // Select variant 1 scans all links; variant 2 is chosen below once an application name
            // has been placed on the key.
            callMethod = 1;
            
            // Did caller request single application?  If not, scan the
            // entire table.
            if (!Statics.isNullOrBlank(name)) {
                mKeyLink.setApplicationName(new NID(name));
                callMethod = 2;
            }
            
            specResults = mLinkAccess.select(mKeyLink, callMethod);
            
            while (specResults.hasNext()) {
                
                spcResult = specResults.fetchNext();
                erSpec = (IGBRLink)spcResult.getMetaDataObject();
                    
                applicationID = erSpec.getApplicationID().toString();
                eventID = erSpec.getEventID().toString();
                // Event IDs are looked up as strings in the inherited trigger type map; an
                // unmapped event gives null here and the check below then skips the record.
                triggerOption = ( JDBTriggerOption )getTriggerTypes().get(
                        eventID );
                
                // Records lacking an application, event or trigger option, or with a blank spec
                // key, are dropped without any log entry.
                if (!Statics.isNullOrBlank(applicationID) &&
                        !Statics.isNullOrBlank(eventID) &&
                        !Statics.isNullOrBlank(triggerOption)) {
                    specKey = erSpec.getEventSpecKey().toString();
                    if (!Statics.isNullOrBlank(specKey)) { 
                        // The trigger name is built from the trimmed application ID, and a later
                        // record with the same name overwrites the earlier entry in the map.
                        triggerName = getTriggerName(applicationID.trim(),
                                triggerOption);
                        getTerData().put(triggerName, specKey.trim());
                    }
                }
            }

        } catch (JDESpecException ex) {
            Logger.writeErrorLog("Failed to create TER list.  Error: ");
            Logger.writeErrorLog(ex);
            // The spec exception is logged, then replaced by a JavaGenException carrying only the
            // spec access error code.
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR);
        } finally {
            // Runs on success and on failure; the result set is still null if spec access or the
            // select threw.
            if (null != specResults) specResults.close();
        }
    }
}
