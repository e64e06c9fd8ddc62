/*
 * Fills a generator model's portlet table from the native layer through JNI4Gen: it fetches the
 * application count, then the application IDs, then for each application its portlets, their text
 * and its versions. Each portlet is added once with no version and, only when that add succeeds,
 * once for each version. A failure fetching the application count, the application IDs or a
 * version count ends the run early. Other native failures within one application are logged, and
 * the loop moves on to the next application.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.GenerateAllHelper;
import com.brivoza.runtime.generator.engine.PortletDeploymentGenEngine;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.generator.model.PortletsTableModel;

public class PortletDeploymentGenEngineJNI extends PortletDeploymentGenEngine {
	/**
	 * Fetches complete list of applications and their 
	 * portlets and populates the portlet table model
	 * of the specified generator model.
	 * 
	 * @param model generator model
	 * 
	 * @return number of portlets found
	 */	
	protected int buildModelList (Generator gen, GeneratorModel model) {
		String portletID;
		String portletText;
		int appIdx;
    int verIdx;
    int portletIdx;
    // Counts portlets found, not portlets added: it is raised before addPortletInstanceToModel
    // runs, whatever that call returns.
    int iGenCnt=0;
    int iNumOfPortlets = 0, iNumOfAppVers = 0;

		PortletsTableModel  mPortletsTableModel = model.getPortletsTableModel();
    
    // One-element array used as an out parameter that the native call fills with the application
    // count.
    int [] apps = {0};

		Generator.setMessage("Fetching application count ...");
    
    try {
    	JNI4Gen.GetNumberOfApps (apps);
    }
    catch (JNIException e) {
			Logger.writeErrorLog("Retrieving application count failed");
	    //Log error and return from this method immediately.
			Generator.clearStatusBar();
      return iGenCnt;
    }
    Logger.writeStatusLog(this.getClass().getName()
      + "buildGenSet found " + String.valueOf(apps[0]) + " Applications");
		
		// Sized from the fetched count so GetAppIDs can fill them in place; a count of 0 leaves
		// them empty and the loop below never runs.
		String appIDs[] = new String[apps[0]];
		String appTexts[] = new String[apps[0]];
		//-- get all the applications to be processed
    try{
    	JNI4Gen.GetAppIDs (apps, appIDs, appTexts);
    }
    catch(JNIException e) {
	  	Logger.writeErrorLog("Retrieving all application names failed");
    	//Log error and return from this method immediately.
    	Generator.clearStatusBar();
    	return iGenCnt;
    }
	    
		// Three spaces, passed as the api argument when fetching each portlet's text.
		final String EMPTY_API = "   ";
		
    GenerateAllHelper.clearMessageBoxes();
		
		Generator.setMessage("Fetching all application names ...");
		// Progress runs from 0 to the application count and is advanced to the current index after
		// each application.
		Generator.setMaxProgress(apps[0]);
		for (appIdx = 0; appIdx < appIDs.length; appIdx++)
		{
			// On a stop request the model's app set is cleared and the count so far is returned.
			if (isThreadTerminated())
			{
				model.getAppSet().clear();
				break;
			}
			
			if (null == appIDs[appIdx])
				continue;
			
			int [] numPortlets = {0};
			try {// Get portlet count for the application or object library
   			JNI4Gen.GetNumberOfPortlets (appIDs[appIdx], numPortlets);
	  		if (numPortlets[0] > 0) {
				iNumOfPortlets = numPortlets[0];
        String [] portletNames = new String[iNumOfPortlets];
				boolean portlets[] = new boolean[iNumOfPortlets];

			  JNI4Gen.GetPortletIDs (appIDs[appIdx], iNumOfPortlets, portletNames, portlets);

        //
				//-- get all the versions to be processed
        //
				String appVerIDs[] = null;
				String appVerTexts[] = null;
				int [] appVersions = {0};
				// Resets the version count to 0 for each application, so a previous application's
				// versions never carry over; it is raised only after versions are fetched.
				iNumOfAppVers = appVersions[0];
          // Get Application version count for the application or object library
          if (numPortlets[0] > 0) {
            try {
           		JNI4Gen.GetNumberOfApplicationVersions (appIDs[appIdx],  appVersions);
            }
            catch (JNIException e) {
		        	Logger.writeErrorLog("Retrieving version count in application " + appIDs[appIdx] + " failed");
		        	Generator.clearStatusBar();
							// A version-count failure abandons every remaining application and
							// returns the portlets counted so far.
							return iGenCnt;
            }
            // With no versions appVerIDs stays null, so only the unversioned instance of each
            // portlet is added.
            if (appVersions[0] > 0) {
              appVerIDs = new String[appVersions[0]];
              appVerTexts = new String[appVersions[0]];
              JNI4Gen.GetApplicationVersions (appIDs[appIdx], appVerIDs, appVerTexts);
              iNumOfAppVers = appVersions[0];
            }
          }

          //
          //-- start portlets
          //
          for (portletIdx=0; portletIdx < iNumOfPortlets; portletIdx++) {
            iGenCnt++;
            Logger.writeStatusLog("PORTLET FOUND: " + portletNames[portletIdx]);
            portletID = portletNames[portletIdx];
            String portletTextBuf[] = new String[1];
            boolean portletBool = portlets[portletIdx];
            JNI4Gen.FetchPortletText(appIDs[appIdx], portletID, EMPTY_API, portletTextBuf);
            portletText = portletTextBuf[0];
            String appPortletText = portletText;

            //-- portlet with no specific version
            if(addPortletInstanceToModel(mPortletsTableModel, appIDs[appIdx],
                null, null, portletID, portletText, appPortletText, portletBool)) {
              //-- add version specific portlets
              if (null != appVerIDs) {
                // The stop flag is checked for each version, so a long version list can end part
                // way.
                for (verIdx = 0; verIdx < iNumOfAppVers && !isThreadTerminated(); verIdx++) {
                  if (null == appVerIDs[verIdx])
                    continue;
                  // Add portlet with specific version
                  addPortletInstanceToModel(mPortletsTableModel, appIDs[appIdx], appVerIDs[verIdx],
                      appVerTexts[verIdx], portletID, portletText, appPortletText, portletBool);
                }
              }
            }
          }
	  		}
			}
			catch (JNIException e) {
	    	//Log error and continue
  	  	Logger.writeErrorLog("JNI error accessing portlets.");
			}
	    Generator.setProgress(appIdx);
	} // end for
	return iGenCnt;
	}

	/**
	 * Returns the portlet's text for the given api, or an empty string if the native fetch fails.
	 */
	protected String fetchPortletText(String applicationID, String portletName, String api) {
		String[] portletTextBuf = new String[1];
		String portletText;
		
		try {
			JNI4Gen.FetchPortletText(applicationID, portletName, api, portletTextBuf);
			portletText = portletTextBuf[0];
		}
		catch (JNIException e) {
      portletText = "";
    }
    return portletText;
  }
}
