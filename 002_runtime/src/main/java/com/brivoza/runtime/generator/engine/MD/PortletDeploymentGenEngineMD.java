package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.engine.PortletDeploymentGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.generator.model.PortletInstance;
import com.brivoza.runtime.generator.model.PortletsTableModel;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * The <code>PortletDeploymentGenEngineMD</code> class builds the portlet
 * deployment data from the form metadata specs.
 */
public class PortletDeploymentGenEngineMD extends PortletDeploymentGenEngine
{
	private JDESpecAccess			mFdaSpecAccess = null;
	private JDESpecAccess			mFdaTextAccess = null;
	
	// FDASPECPrimarySpecKey for query
	private FDASPECPrimarySpecKey		mKeyFdaSpec = null;

    // FDATEXTPrimarySpecKey for query
	private FDATEXTPrimarySpecKey		mKeyFdaText = null;

	// Cache of data related to CURRENT app only
	private NID						mCurrentAppName;
	private HashMap					mPortletRecs;

/**
 * Constructor to create instance
 */
public PortletDeploymentGenEngineMD()
{
	super();

	mCurrentAppName = null;
	mPortletRecs = new HashMap();
	
	try
	{
        // Unlike the POTEXT engine, a missing key here is fatal and aborts construction.
        mKeyFdaSpec = (FDASPECPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.FDASPEC, 1);
        mKeyFdaText = (FDATEXTPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.FDATEXT, 1);
	}
	catch(JDESpecException e)
	{
	  Logger.writeErrorLog(e.getMessage());
	  Logger.writeErrorLog("Failed to create the keys for metadata access for portlets!");		  
	  throw new Error("Constructor failure - PortletDeploymentGenEngineMD");			  
	}

	return;
}

protected int buildModelList(Generator generator,
                                      GeneratorModel model)
													throws JavaGenException
{

	int				itemCount				= 0;
	NID[]			allApps					= null;
	Vector			versionNames			= new Vector();
	Vector			versionIds				= new Vector();
	
	Object[]		allPortlets				= null;
	IFDASubForm		portletRec				= null;
	String			portletTitle			= null;
	
	
	NID							bName			= null;
	
	
	PortletsTableModel model2			=model.getPortletsTableModel();
	
	// The thread-termination check stops between applications only; an application in progress is
	// completed.
	allApps =  GenEngineUtil.fetchAllAppNames(this.mFdaSpecAccess, generator);

	// Cycle through all applications
	for(int x = 0; x < allApps.length && !isThreadTerminated(); x++)
	{
		versionNames.clear();
		versionIds.clear();

		
		// Reloads the cache for each application, so mPortletRecs holds only the current one's
		// portlets.
		fetchPortletData(allApps[x]);

		if(mPortletRecs.size() > 0)
		{
			// Get all the form names
			allPortlets = mPortletRecs.keySet().toArray();
			
			
			GenEngineUtil.fetchVersionData(generator,
					   allApps[x],
					   versionNames,
					   versionIds);
	
	        Object[] verNameArray = versionNames.toArray();
	        Object[] verIdArray = versionIds.toArray();
			
			// Add record/portlet information to model
			for(int y = 0; y < allPortlets.length; y++)
			{
				portletRec = (IFDASubForm) mPortletRecs.get((NID) allPortlets[y]);
				itemCount++;
				UnsignedInt captionTX = portletRec.getCaptionTextID();
				
				// Titles are always read in the blank language, as two spaces.
				portletTitle = fetchPortletText(allApps[x],
													captionTX,
													"  ");
				
				// Add this portlet to the portlets table model for the default version.
				// And then add all the other portlets under all other versions as valid.
				
				bName = portletRec.getFormName();
				
				
				// Version instances are added only when the default-version instance was accepted.
				if(addPortletInstanceToModel(model2, 
													  allApps[x].toString(),
													  null,
													  null,
													  bName.toString(),
													  portletTitle,
													  portletTitle,
													  hasDataStruct(generator, portletRec)								  								)
				   )
				{

					// Also determine which versions we need to copy
					for(int z = 0; z < versionNames.size(); z++)
					{
						addPortletInstanceToModel(model2, 
												   allApps[x].toString(),
												   (String)verNameArray[z],
												   (String)verIdArray[z],
												   bName.toString(),
												   portletTitle,
												   portletTitle,
												   hasDataStruct(generator, portletRec)
												   );
					}
				}
			}
		}
	}
	
	
	return itemCount;
	
}

/**
 * Adds the portlet deployments of all applications to the given collection
 */
public void addFDAPortlets(Generator generator,
									   Collection allPortlets)
												throws Exception
{

	int				itemCount				= 0;
	NID[]			allApps					= null;
	Vector			versionNames			= new Vector();
	Vector			versionIds				= new Vector();
	
	Object 		allRec4IDs[]  = null;
	IFDASubForm		portletRec		= null;
	
	String			portletTitle			= null;
	boolean			hasDataStruct			= false;
	PortletInstance portletDep				= null;
	
	allApps =  GenEngineUtil.fetchAllAppNames(this.mFdaSpecAccess, generator);

	// Cycle through all applications
	for(int x = 0; x < allApps.length; x++)
	{
		versionNames.clear();
		versionIds.clear();

		
		fetchPortletData(allApps[x]);

		if(mPortletRecs.size() > 0)
		{
			// Get all the form names
			allRec4IDs = mPortletRecs.keySet().toArray();
			
			
			GenEngineUtil.fetchVersionData(generator,
					   allApps[x],
					   versionNames,
					   versionIds);
			
			Object[] verNameArray = versionNames.toArray();
	        Object[] verIdArray = versionIds.toArray();

			
			// Add record/portlet information to model
			for(int y = 0; y < allRec4IDs.length; y++)
			{
				portletRec = (IFDASubForm) mPortletRecs.get((NID) allRec4IDs[y]);
				itemCount++;
				UnsignedInt captionTX = portletRec.getCaptionTextID();
				
				
				portletTitle = fetchPortletText(allApps[x],
												captionTX,
												"  ");
				
				hasDataStruct = hasDataStruct(generator, portletRec);
				
				
				// Add this portlet to the portlets table model for the default version.
				// And then add all the other portlets under all other versions as valid.
				
				portletDep = addPortletInstance(allApps[x].toString(),
													  null,
													  null,
													  portletRec.getFormName().toString(),
													  portletTitle,
													  portletTitle,
													  hasDataStruct);
				
				// createPortletDeployment is called even when portletDep is null; only the version
				// loop is skipped in that case.
				allPortlets.add(createPortletDeployment(portletDep));
				
				if(portletDep != null)
				{
					
					// Also determine which versions we need to copy
					for(int z = 0; z < versionNames.size(); z++)
					{
						portletDep = addPortletInstance( allApps[x].toString(),
											(String)verNameArray[z],
												(String)verIdArray[z],
												portletRec.getFormName().toString(),
												portletTitle,
												portletTitle,
												 hasDataStruct
												   );
						allPortlets.add(createPortletDeployment(portletDep));						
					}
				}
			}
		}
	}
	
	System.out.println("Total Portlets generated = " + itemCount);
	
	return;
}

private boolean hasDataStruct(Generator generator, IFDASubForm rec)
	throws JavaGenException
{
	
	// A portlet counts as having a data structure only when it names a template with at least one
	// detail row; a blank name counts as none.
	NID dstempName = rec.getDSTemplateName();
	String dstmplName = null;
	IDSTemplate mDstmpl;
	boolean answer = false;

	if(null != dstempName)
	{
		dstmplName = dstempName.toString().trim();
	
		if(dstmplName.length() > 0)
		{
		   mDstmpl		= generator.getGenEngine().getDSGenEngine().fetchDSTmpl(new NID(dstmplName));
		   
		   if(( mDstmpl != null) && ( mDstmpl.getDSTemplateDetails() != null )
			   && ( mDstmpl.getDSTemplateDetails().size() > 0))
			answer= true;
		}
	}
	return answer;
}

/**
 * fetchPortletText method is used to fetch the title for the version,
 * portlet combination from the form text
 */
protected String fetchPortletText(String appName,
															String itemName,
															String language)
												throws JavaGenException
{
	String							results        = null;
	IFDASubForm					currentRec     = null;
	NID          appNameNoPad = new NID(appName);


	// Is data cached?
	if(true == appNameNoPad.equals(mCurrentAppName))
	{
		currentRec = (IFDASubForm) mPortletRecs.get(new NID(itemName));

		if(null != currentRec)
		{
			results = fetchPortletText(appNameNoPad,
										 currentRec.getCaptionTextID(),
										 language);
		}
	}

	return results;
}

/**
 * fetchPortletText method fetches the Form Text for the given text id
 *
 * @return Text which corresponds to the requested Form Text Language
 * @param appName Name of the Application
 * @param textID Id of the text
 * @param language Language to Use to retrieve the form text
 */
private String fetchPortletText(NID appName,
								UnsignedInt textID,
								String language)
											throws JavaGenException
{
	String		results         = null;

	mKeyFdaText.setApplicationName(appName);
	mKeyFdaText.setTextID(textID);
	mKeyFdaText.setLanguage(new Language(language));
    
	// getUtils is set in initialize if not already present, so initialize must run first.
	results = getUtils().fetchFdaText(mFdaTextAccess, mKeyFdaText, 3);

	return results;
}

/**
 * fetchPortletData method caches the portlet subforms of the application
 */
private void fetchPortletData(NID appName)
{
	IFDA					fda			    = null;
	IFDASubForm				sBFDRec		    = null;
	JDESpecResultSet		fdaSet         = null;

	// Clear the existing data
	mCurrentAppName = null;
	mPortletRecs.clear();

	fda = null;
	sBFDRec = null;
	fdaSet = null;

	///////////////////////////////////////////////////////
	// Fill in subform information
	///////////////////////////////////////////////////////
	// Set FDASPECTypes
	mKeyFdaSpec.setApplicationName(appName);
	mKeyFdaSpec.setRecordType(IFDARecord.FDARecordTypes.DR_SUBFORM);

	try
	{
		// Iterate through FDASPEC records

		fdaSet = mFdaSpecAccess.select(mKeyFdaSpec, 2);

		while(fdaSet.hasNext() == true)
		{
			fda = (IFDA)fdaSet.fetchNext().getMetaDataObject();
			sBFDRec = (IFDASubForm) fda.getFDARecord();

			// Only subforms with state flag 128 set are kept as portlets.
			if(Util.BitTest(sBFDRec.getStateFlags().toInt(), 128))
			{
				mPortletRecs.put(sBFDRec.getFormName(), sBFDRec);
			}
		}
		
		mCurrentAppName = appName;
	}
	catch(JDESpecException e)
	{
		Logger.writeErrorLog(e.getMessage());
		Logger.writeErrorLog("Failed to access FDASPEC for portlets!");

		// On failure the map is left empty and mCurrentAppName null, so callers simply see no
		// portlets for this application.
		mPortletRecs.clear();

		return;
	}
	finally
	{
	  if (null != fdaSet)
	  {
		 fdaSet.close();
	  }
	}

	return;
}
	
public void initialize(GeneratorSpecAccess gsa)	
{
	try
	{
		mFdaSpecAccess=gsa.getJavaSpecAccess(JdeSpecType.FDASPEC);
	    mFdaTextAccess=gsa.getJavaSpecAccess(JdeSpecType.FDATEXT);

	    if(null == getUtils())
	    {
	    	setUtils(new GenEngineUtil());
	    }
	}
	catch(JDESpecException jse)
	{
		Logger.writeErrorLog(jse);
		Logger.writeErrorLog("Failed to access metadata for applications!");
	}
}
}
