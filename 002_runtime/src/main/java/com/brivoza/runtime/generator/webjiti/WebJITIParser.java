package com.brivoza.runtime.generator.webjiti;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.AppObject;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.ReportObject;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////
/**
 * Special parser that completes and populates the generator model for
 * Web JITI Generation.  The buildAppSet functionality supports the
 * <code>App-Form</code> and <code>App-Portlet</code> naming convention.<br>
 * <br>
 * @see com.brivoza.runtime.generator.model.GeneratorModel
 * @see com.brivoza.runtime.generator.webjiti.WebJITI
 * 
 */
public class WebJITIParser
{
////////////////////////////////////////////////////////////////////////////////
/**
 * Verify the Application JDE, which maps to a Page for WebJITI, by
 * looking it up.  Once verified the JDE and Mode will
 * be added to the list of Applications to process.  See 
 * {@link GeneratorModel#addItemIntoAppSet(AppObject)}<br>
 * <br>
 * This method supports the <code>App-Form</code> and <code>App-Portlet</code>
 * syntax.<br>
 * <br>
 * If the list contains an App without a form or portlet (i.e. just
 * <code>APP NAME</code>) a lookup will be done to find all the forms
 * and portlets related to the app and add this JDE, along with all
 * the related forms/portlets to the queue.<br>
 * <br>
 * If there are not any forms or portlets found, the JDE will be moved to
 * the Failed List, and no entries will be in the queue.<br>
 * <br>
 * @param currentJDE - Application to process
 * @param model - data model for the current Spec Pack
 * @param generator - reference to the Generator
 * @throws JavaGenException when encountering issues looking up the
 * App and/or Form Id.
 */
    public void buildAppSet(String currentJDE, GeneratorModel model, Generator generator) throws JavaGenException
    {
        SpecReference tempSpecReference = null;
        // Only the first hyphen splits the app name off; the text after the last hyphen is taken
        // as the form or portlet name, so a middle segment, if any, carries the mode.
        int appPos = currentJDE.indexOf("-");

        // If this is an App-Form entry
        if (appPos != -1)
        {
            tempSpecReference = null;

            String appName = currentJDE.substring(0, appPos);                                                   // Parse out the App Name
            String formName = currentJDE.substring(currentJDE.lastIndexOf("-") + 1);                            // Parse out the Form Name
            // A result of 1 means a form name and 2 a portlet name; any other value sends the
            // whole entry to the failed list.
            int isFormId = generator.getGenEngine().getAppGenEngine().formOrPortletNameExists(appName, formName);       // Verify that the Form associated to the APP is valid

            if ((isFormId == 1) || (isFormId == 2))
            {
                // If the model was there, and the name and associated ID are good, build the struc
                AppObject fs = new AppObject();

                fs.setAppName(appName);

                if (isFormId == 2)
                {
                    fs.addPortletName(formName);
                }
                else
                {
                    fs.addFormName(formName);
                }

                // Retrieve and add the Footer Menu to each App Object
                fs.setFooter(model.getFooterMenu());

                // Get the Particular Mode the user requested
                if (appPos == currentJDE.lastIndexOf("-"))
                {
                    fs.setMode(0);
                }
                else
                {
                    // This substring still includes the trailing form name, for example
                    // "P01012-HTML-W01012A" gives "HTML-W01012A", so only the prefix is tested.
                    String modeType = currentJDE.substring(appPos + 1);
                    if (modeType.startsWith("JAVA"))
                    {
                        fs.setMode(1);
                    }
                    else if (modeType.startsWith("HTML"))
                    {
                        fs.setMode(2);
                    }
                }

                model.addItemIntoAppSet(fs);
            }
            else
            {
                tempSpecReference = new SpecReference(currentJDE, SpecType.APPLICATION);
                model.addFailedObj(tempSpecReference);
            }
        }
        else
        {
            // App with No Form or Portlet
            int formIds = 0;
            int portletIds = 0;
            Vector formVector = new Vector();
            Vector portletVector = new Vector();

            try
            {
                // The form and portlet names are filled into the two vectors passed in; their
                // sizes are read only after the call returns.
                generator.getGenEngine().getAppGenEngine().getFormIDs(currentJDE, formVector, portletVector);
                formIds = formVector.size();
                portletIds = portletVector.size();
            }
            catch (JavaGenException jgEx)
            {
                // A lookup failure is recorded as a failed application and swallowed here rather
                // than thrown to the caller.
                tempSpecReference = new SpecReference(currentJDE, SpecType.APPLICATION);
                model.addFailedObj(tempSpecReference);

                return;
            }

            // An app with neither forms nor portlets is reported as failed and is never queued.
            if ((0 == formIds) && (0 == portletIds))
            {
                // If no forms or portlets were found for that application
                tempSpecReference = new SpecReference(currentJDE, SpecType.APPLICATION);
                model.addFailedObj(tempSpecReference);
            }
            else
            {
                AppObject fs = new AppObject();
                fs.setAppName(currentJDE);
                // A bare app name takes the model-wide mode, unlike the App-Form path, which
                // derives the mode from the entry itself.
                fs.setMode(model.getAppMode());

                // Retrieve and add the Footer Menu to each App Object
                fs.setFooter(model.getFooterMenu());

                int i;

                for(i = 0; i < formIds; i++)
                {
                    fs.addFormName((String) formVector.elementAt(i));
                }

                for(i = 0; i < portletIds; i++)
                {
                    fs.addPortletName((String) portletVector.elementAt(i));
                }

                model.addItemIntoAppSet(fs);
            }
        }

        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Invoke the addition of an Application Info JDE to
 * the Application Info Queue for processing.  See
 * {@link GeneratorModel#addItemIntoAppInfoSet(String)}<br>
 * <br>
 * @param currentJDE - Application Info JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void addToAppInfoSet(String currentJDE, GeneratorModel model)
    {
        model.addItemIntoAppInfoSet(currentJDE);
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Invoke the addition of a Report Info JDE to
 * the Report Info Queue for processing.  See
 * {@link GeneratorModel#addItemIntoReportInfoSet(String)}<br>
 * <br>
 * @param currentJDE - Report Info JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void addToReportInfoSet(String currentJDE, GeneratorModel model)
    {
        model.addItemIntoReportInfoSet(currentJDE);
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Adds the given Pkg Data Structure name into the
 * list of PODataStructure names.<br>
 * <br>
 *
 * @param currentJDE - name of Package Data Struc to add to the list. 
 * @param model - data model for the current Spec Pack
 */
    public void addToPODSTRSet(String currentJDE, GeneratorModel model)
    {
        model.addItemIntoPODataStructureSet(currentJDE);
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add a Report to the Report Queue, i.e. the data model.<br>
 * <br>
 * There are two ways this method will be called, one for Reports with
 * the associated UBE/Form version, see {@link ReportObject}.  The second
 * is without the UBE version, which will retrieve all the versions
 * associated to the report.<br>
 * <br>
 * @param currentJDE - Report JDE to process
 * @param model - data model for the current Spec Pack
 * @param generator - reference to the Generator
 * @throws JavaGenException when encountering issues looking up the
 * versions of the Report.
 */
    public void buildReportSet(String currentJDE, GeneratorModel model, Generator generator) throws JavaGenException
    {
        SpecReference tempSpecReference = null;
        // Unlike buildAppSet, everything after the first hyphen is the version name, so
        // "R0010P-XJDE0001" gives report "R0010P" and version "XJDE0001".
        int appPos = currentJDE.indexOf("-");

        // If this is a Report-Version entry
        if (appPos != -1)
        {
            tempSpecReference = null;

            String reportName = currentJDE.substring(0, appPos);                // Parse out the Report Name
            String versionName = currentJDE.substring(appPos + 1);             // Parse out the Version Name

            ReportObject rs = new ReportObject();

            rs.setReportName(reportName);
            rs.addVersionName(versionName);

            model.addItemIntoReportSet(rs);
        }
        else
        {
            // Report No Version
            ReportObject rs = new ReportObject();
            rs.setReportName(currentJDE);

            // Retrieve a list of versions for the Report
            Vector versionVector = null;

            // A report with no versions is silently skipped: it is neither queued nor added to the
            // failed list.
            versionVector = generator.getGenEngine().getReportGenEngine().getVersionList(generator, currentJDE);

            // The Report has a collection of version names under it, so we add
            // each version in the list to the ReportObject
            if(versionVector.size() > 0)
            {
                int i;

                for(i = 0; i < versionVector.size(); i++)
                {
                    rs.addVersionName((String) versionVector.elementAt(i));
                }

                model.addItemIntoReportSet(rs);
            }
        }

        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the verified NER JDE to the corresponding
 * list for processing.  See also
 * {@link GeneratorModel.addItemIntoNERSet(String)}<br>
 * <br>
 * @param currentJDE - NER JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void buildNERSet(String currentJDE, GeneratorModel model)
    {
        // A null or blank name is still recorded as a failed object, carrying that same null or
        // blank name.
        if (Statics.isNullOrBlank(currentJDE))
        {
            model.addFailedObj(new SpecReference(currentJDE, SpecType.NER));
        }
        else
        {
            String tempName = currentJDE;
            if (currentJDE.indexOf("-") != -1)
            {
                // Every hyphen becomes an underscore, so "N-A-B" is queued as "N_A_B".
                tempName = currentJDE.replace('-', '_');
            }
            model.addItemIntoNERSet(tempName);
        }
        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the passed in JDE to the BSVW list for processing.  See also
 * {@link GeneratorModel.addItemIntoBSVWSet(String)}<br>
 * <br>
 * @param currentJDE - BSVW JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void buildBsvwSet(String currentJDE, GeneratorModel model)
    {
        if (Statics.isNullOrBlank(currentJDE))
        {
            model.addFailedObj(new SpecReference(currentJDE, SpecType.VIEW));
        }
        else
        {
            model.addItemIntoBSVWSet(currentJDE);
        }
        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the verified Table JDE to the corresponding
 * list for processing.  See also
 * {@link GeneratorModel.addItemIntoTableSet(String)}<br>
 * <br>
 * @param currentJDE - Table JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void buildTableSet(String currentJDE, GeneratorModel model)
    {
        if (Statics.isNullOrBlank(currentJDE))
        {
            model.addFailedObj(new SpecReference(currentJDE, SpecType.TABLE));
        }
        else
        {
            model.addItemIntoTableSet(currentJDE);
        }
        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the verifed Data Dictionary JDE to the corresponding
 * list for processing.  See also
 * {@link GeneratorModel.addItemIntoDDSet(String)}<br>
 * <br>
 * @param currentJDE - DD JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void buildDDSet(String currentJDE, GeneratorModel model)
    {
        if (Statics.isNullOrBlank(currentJDE))
        {
            model.addFailedObj(new SpecReference(currentJDE, SpecType.DICT));
        }
        else
        {
            model.addItemIntoDDSet(currentJDE);
        }
        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the passed in Data Structure JDE to the corresponding
 * list for processing.  See also
 * {@link GeneratorModel.addItemIntoDataStructureSet(String)}<br>
 * <br>
 * @param currentJDE - Data Structure JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void buildDstrSet(String currentJDE, GeneratorModel model)
    {
        if (Statics.isNullOrBlank(currentJDE))
        {
            // The failed entry is tagged with the TABLE spec type even though this adds a data
            // structure.
            model.addFailedObj(new SpecReference(currentJDE, SpecType.TABLE));
        }
        else
        {
            model.addItemIntoDataStructureSet(currentJDE);
        }
        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the passed in BSFN JDE to the corresponding
 * list for processing.  See also
 * {@link GeneratorModel.addItemIntoBSFNSet(String)}<br>
 * <br>
 * @param currentJDE - BSFN JDE to process
 * @param model - data model for the current Spec Pack
 */
    public void buildBSFNSet(String currentJDE, GeneratorModel model)
    {
        if (Statics.isNullOrBlank(currentJDE))
        {
            model.addFailedObj(new SpecReference(currentJDE, SpecType.BLC));
        }
        else
        {
            model.addItemIntoBSFNSet(currentJDE);
        }
        return;
    }

////////////////////////////////////////////////////////////////////////////////
/**
 * Add the Trigger name to the respective List in the model
 * for processing.<br>
 * <br>
 * @param currentItem - Trigger name to process
 * @param fliteTriggers - reference to the List in the model
 */
    public void buildTriggerSet(String currentItem, Vector fliteTriggers)
    {
        // Blank or null trigger names are dropped without being reported as failures.
        if (Statics.isNullOrBlank(currentItem))
        {
            // Do Nothing
        }
        else
        {
            fliteTriggers.add(currentItem);
        }
        return;
    }
}
/**********************************  ENDS  ************************************/
