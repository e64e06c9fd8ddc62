package com.brivoza.runtime.generator.webjiti;

import com.brivoza.base.spec.GeneratedSpecCollection;
import com.brivoza.base.spec.ISerializedSpecReader;
import com.brivoza.base.spec.SpecGenerator;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.jas.UserSession;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorFactory;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.kernel.UserOCMContext;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.lib.Semaphore;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.Session;
import com.brivoza.system.security.UserOCMContextSession;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * WebJITI provides generation capabilities to enterprise applications. It accepts a list of spec references
 * and hands back a collection of each object that was requested, or identified as a dependent object in the
 * course of generating the object. Each generation request creates its own Generator and GeneratorModel.
 * 
 * @see Generator
 * @see GeneratorModel
 **/
public class WebJITI implements SpecGenerator
{

	// Swing Progress To be reused in the same session.
	private IWebJITIProgress mJitiProg;

	private static IWebJITIProgress sSwingProgressBar = null;

	private UserLoginInfo     mUserInf;
	private Session     mSession;
    private GeneratorFactory  mGenFactory;

    // Triggers collected while building the generation sets
    private Vector    mTriggerList = new Vector();

    // INITIALIZE OBJECT LOCKS
	private static final Object UBE_LOCK = new Object();
	private static final Object BSFN_LOCK = new Object();
	private static final Object NER_LOCK = new Object();
	private static final Object DSTR_LOCK = new Object();
	private static final Object DD_LOCK = new Object(); 
	private static final Object TBLE_LOCK = new Object();
	private static final Object PO_DSTR_LOCK = new Object();
	private static final Object BSVW_LOCK = new Object();
	private static final Object TER_LOCK = new Object();

	// Limits the number of application generations running at the same time
	private static final Semaphore APP_THROTTLE;
	private static final int DEFAULT_THROTTLE_SIZE = 10;

	/**
	 * The throttle size comes from the PARALLEL_APP_GENS property; if it cannot be read, the
	 * default of 10 is used.
	 */
	static
	{
		JDBSystemProperties jdbProperties = JDBSystemProperties.getInstance();

		int throttle = DEFAULT_THROTTLE_SIZE;
		
		try
		{
			throttle = jdbProperties.getInt(JDBPropertyName.PARALLEL_APP_GENS);
		}
		catch(JDBException e)
		{
			throttle = DEFAULT_THROTTLE_SIZE;
		}
		
		APP_THROTTLE = new Semaphore(throttle);
	}
	
	/**
	 * Creates a WebJITI that connects to the spec files and database with the given login information.
	 **/
	protected WebJITI(UserLoginInfo userInf) throws WebJITIException
	{
		// Set UserInf
		mUserInf = userInf;
		mSession = null;
		// Uses the factory without a session.
		mGenFactory = GeneratorFactory.getFactory();

        // Initialize all Spec File and DB Connections
        mGenFactory.initConnection(userInf);
	}

	/**
	 * Builds login info from the session: by token when the session has no password, otherwise by
	 * user and password.
	 */
	protected WebJITI(Session userSession) throws WebJITIException
	{
		super();
		if(userSession == null) throw new IllegalArgumentException("userSession is null.");

		mSession = userSession;
		
		try {
			mGenFactory = GeneratorFactory.getFactory(mSession);
		} catch (JDBException e) {
			throw new WebJITIException("Unable to get a GeneratorFctory.", WebJITIErrorType.INCOMPLETEUSERINFO, e);				
		}

		if(mSession.getPassword() == null)
		{
			try {
				mUserInf = new UserLoginInfo(mSession.getToken(), mSession.getEnvironment(), mSession.getRole());
			} catch (SecurityServerException e) {
				throw new WebJITIException("Unable to get token from session.", WebJITIErrorType.INCOMPLETEUSERINFO, e);				
			}
		}
		else
		{
			mUserInf = new UserLoginInfo(
					mSession.getUser(),
					mSession.getPassword(),
					mSession.getEnvironment(), 
					mSession.getRole());
		}

		// Initialize all Spec File and DB Connections
		 mGenFactory.initConnection(mUserInf);
		 
	}
	
	/**
	 * Generates the referenced objects and their dependencies.
	 * @return The generated spec collection
	 **/
	public GeneratedSpecCollection generate(List specRefs)
	{
		// A blank language is stored as two spaces, the same value generateInternal puts in for a
		// null or blank language.
		return generate(specRefs, 0, "  ", false);
	}
	
	/**
	 * Generates the referenced objects and their dependencies using the given app mode.
	 * @return The generated spec collection
	 **/
	public GeneratedSpecCollection generate(List specRefs, int app_mode)
	{
		return generate(specRefs, app_mode, "  ", false);
	}	
	
	/**
	 * Generates the referenced objects using the given app mode. If objectDependency flag is true then only
	 * retrieve the classes for this object and turn off adding of JDK classes. 
	 * @return The generated spec collection
	 **/
	public GeneratedSpecCollection generate(List specRefs, int app_mode, boolean objectDependency)
	{
		return generate(specRefs, app_mode, "  ", objectDependency);
	}
	
	/**
	 * Generates the referenced objects and their dependencies using the language provided.
	 * @return The generated spec collection
	 **/
	public GeneratedSpecCollection generate(List specRefs, String webJitiLanguage)
	{
		return generate(specRefs, 0, webJitiLanguage, false);
	}
	
	/**
	 * Generation method that uses the language provided and flag to use dependent objects. If objectDependency
	 * flag is true then only retrieve the classes for this object and turn off adding of JDK classes. 
	 * @param objectDependency - If true only add classes for this object and JDK, and turn off everything else.
	 * @return The generated spec collection
	 **/
	public GeneratedSpecCollection generate(List specRefs, String webJitiLanguage, boolean objectDependency)
	{
		return generate(specRefs, 0, webJitiLanguage, objectDependency);
	}
	
	public GeneratedSpecCollection generate(List specRefs, String webJitiLanguage, boolean objectDependency, ISerializedSpecReader specReader)
	{
		return generateInternal(specRefs, 0, webJitiLanguage, objectDependency, specReader);
	}
	
	/**
	 * Generation method that uses the flag to use dependent objects. If objectDependency flag is true then only
	 * retrieve the classes for this object and turn off adding of JDK classes. 
	 * @param objectDependency - If true only add classes for this object and JDK, and turn off everything else.
	 * @return The generated spec collection
	 **/
	public GeneratedSpecCollection generate(List specRefs, boolean objectDependency)
	{
		return generate(specRefs, 0, "  ", objectDependency);
	}	
	
	public GeneratedSpecCollection generate(List specRefs, int app_mode, String webJitiLanguage, boolean objectDependency)
	{
		return generateInternal(specRefs, app_mode, webJitiLanguage, objectDependency, null);
	}
	/**
	 * Returns null if the spec files cannot be opened; on any other failure the error is logged
	 * and whatever objects were generated before it are returned.
	 */
	private GeneratedSpecCollection generateInternal(List specRefs, int app_mode, String webJitiLanguage, boolean objectDependency, ISerializedSpecReader specReader)
	{
		// New model for each request for generation
		GeneratorModel modelNew = new GeneratorModel();
		
		// Turn on Parameter that will turn on WebJITI Generation using WebJITI specific Maps 
		modelNew.setisWebJITI(true);
		
		// A null or blank language becomes two spaces.
		if (Statics.isNullOrBlank(webJitiLanguage))
		{
			modelNew.setWebJITILanguage("  ");
		}
		else
		{
			modelNew.setWebJITILanguage(webJitiLanguage);
		}	

		// set the app mode
		modelNew.setAppMode(app_mode);
		
		// Set other model flags:
        //  - Set objectDependencyflag for use in model for method checking
        //  - Implemented for usecase to get the same objects back as requested by WebJITI
        modelNew.setIsWebJITIObjectDependency(objectDependency);

        // Only a portal session can supply a net manager for the model.
        if (mSession instanceof UserOCMContextSession)
        {
        	UserOCMContextSession portalSession = ((UserOCMContextSession) mSession);
        	UserOCMContext uc = portalSession.getUserSession();
        	if (uc instanceof UserSession)
        	{
            	modelNew.setNetManager(((UserSession) uc).getNetManager());
        	}
        }
		
		Generator gen = mGenFactory.createGenerator();
			
		GeneratorEngine engine = new GeneratorEngine(gen);
		// The model and engine must be attached before getEnv and engine.initialize are used.
		gen.setModel(modelNew);
		gen.setEngine(engine);
		
	    // Set Current WebJITI Action
	    modelNew.setCurrentAction("Web JITI");

	    // Connect to the correct Spec File Directory
	    if (mSession != null)
	    {
	    	if (!gen.getEnv().connectToData(mSession))
	    	{
	    		Logger.writeErrorLog("Could not open connection to spec files");
	    		// An early return here skips the finally block below, so closeConnections is not
	    		// called on this path.
	    		return null; 
	    	}
	    } 
	    else
	    {
	    	if (!gen.getEnv().connectToData(mUserInf))
	    	{
	    		Logger.writeErrorLog("Could not open connection to spec files");
	    		return null;
	    	}
	    }
	 
	    // The progress monitor is set up before the try, so the finally block can complete it.
	    setupProgressMonitor(modelNew);
		
		// Clear the triggers of any previous generation
		mTriggerList.clear();
			
		try
		{
			engine.initialize(specReader);
				
			WebJITIParser specWebJitiGenSetFinder = new WebJITIParser();

			SpecReference sr;
			// Groups objects by type for generating
			for (Iterator i = specRefs.iterator(); i.hasNext();) 
			{
				sr = (SpecReference) i.next();
				buildSets(sr, specWebJitiGenSetFinder, modelNew, gen);						
			}
				
			generateSets(modelNew, gen);
		}
		catch (JavaGenException jge)
		{
			StackTraceElement[] stackTrace = jge.getStackTrace();
	    	// Each stack frame is logged as one "C=class,M=method,L=line" line.
	    	StringBuffer message = new StringBuffer(4606);

	    	for(int i = 0; i < stackTrace.length; i++)
	    	{
	    		message.append("C=").append(stackTrace[i].getClassName()).append(",M=");
	    		message.append(stackTrace[i].getMethodName()).append(",L=").append(stackTrace[i].getLineNumber()).append("\n");
	    	}

	    	Logger.writeErrorLog("JavaGenException <" + jge + "> , while trying to Generate with stack trace \n"+message.toString());
		}
		catch (Exception e)
		{
			StackTraceElement[] stackTrace = e.getStackTrace();
	    	StringBuffer message = new StringBuffer(4606);

	    	for(int i = 0; i < stackTrace.length; i++)
	    	{
	    		message.append("C=").append(stackTrace[i].getClassName()).append(",M=");
	    		message.append(stackTrace[i].getMethodName()).append(",L=").append(stackTrace[i].getLineNumber()).append("\n");
	    	}

	    	Logger.writeErrorLog("Exception <" + e + "> , while trying to Generate with stack trace \n"+message.toString());
		}
		finally 
		{
			// modelNew is assigned before the try, so this branch cannot run.
			if (modelNew == null)
			{
				Logger.writeErrorLog("NULL model in finally block of WebJITI::generate");
			}
			else
			{
				if (modelNew.getProgressMonitor() != null)
				{
					modelNew.getProgressMonitor().complete();
				}
			
				// set this flag back to false here since the WebJITI session is completed.
				modelNew.setIsWebJITIObjectDependency(false);
			}
			
			// Connections are always closed once the try block is entered, whether or not it
			// succeeded.
			gen.getEnv().closeConnections();
		}

		return modelNew.getWebJitiObjects();
	}

	/**
	 * The progress monitor is picked once per instance: the shared Swing window when web
	 * development is enabled, otherwise a log-based monitor.
	 */
	private void setupProgressMonitor(GeneratorModel gModel) 
	{
		if(mJitiProg == null)
		{
			if(JdeUtil.getIsWebDevelopmentEnabled())
			{
				// This lazy initialization is not synchronized.
				if(sSwingProgressBar == null)
				{
					sSwingProgressBar = new WebJITIProgress();
				}

				mJitiProg = sSwingProgressBar;
			}
			else
			{
				mJitiProg = new WebJITIProgressLog();
			}
		}

		// Set the link for implementation to GeneratorModel
		gModel.setProgressMonitor(mJitiProg);
		
		gModel.getProgressMonitor().initialize();
	}

	/**
	 * Adds the referenced object to the appropriate generation set according to its spec type.
	 * 
	 * @param SpecRef       The object specification to use
	 * @throws JavaGenException
	 **/
	private void buildSets(SpecReference SpecRef, WebJITIParser specWebJitiGenSetFinder, GeneratorModel gModel, Generator gen) throws JavaGenException
	{
		String objectName;
		SpecType tempSpecType = SpecRef.getType();

 		// Applications and ER types go to the app set by name, and so do report types further
 		// down; the other types use the real name.
 		if ((tempSpecType.equals(SpecType.APPLICATION)) || (tempSpecType.equals(SpecType.ER))) 
 		{
 			String appName = SpecRef.getName();
			specWebJitiGenSetFinder.buildAppSet(appName, gModel, gen);				
		} 
 		else if (tempSpecType.equals(SpecType.REPORT_JOBQUEUE) || tempSpecType.equals(SpecType.REPORT_SELECTION) || tempSpecType.equals(SpecType.REPORT_SEQUENCE) ||
 				 tempSpecType.equals(SpecType.PRINT_INFO) || tempSpecType.equals(SpecType.REPORT)) 
 		{
 			objectName = SpecRef.getName();
			specWebJitiGenSetFinder.buildReportSet(objectName, gModel, gen);						
		} 
 		else if (tempSpecType.equals(SpecType.APP_INFO)) 
 		{
 			objectName = SpecRef.getRealName();
 			specWebJitiGenSetFinder.addToAppInfoSet(objectName, gModel);						
  		} 
 		else if (tempSpecType.equals(SpecType.REPORT_INFO)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.addToReportInfoSet(objectName, gModel);						
		} 
 		else if (tempSpecType.equals(SpecType.PO_DSTR) || tempSpecType.equals(SpecType.PO_PROMPT)) 
 		{
 			objectName = SpecRef.getRealName();
 			specWebJitiGenSetFinder.addToPODSTRSet(objectName, gModel);						
 		} 
 		else if (tempSpecType.equals(SpecType.NER)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.buildNERSet(objectName, gModel);						
		} 
 		else if (tempSpecType.equals(SpecType.VIEW)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.buildBsvwSet(objectName, gModel);						
 		} 
 		else if (tempSpecType.equals(SpecType.TABLE) || tempSpecType.equals(SpecType.TABLE_DSTR)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.buildTableSet(objectName, gModel);						
		} 
 		else if (tempSpecType.equals(SpecType.DICT)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.buildDDSet(objectName, gModel);						
 		} 
 		else if (tempSpecType.equals(SpecType.BSFNUBE_DSTR)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.buildDstrSet(objectName, gModel);						
 		} 
 		else if (tempSpecType.equals(SpecType.BLC) || tempSpecType.equals(SpecType.BSFN)) 
 		{
 			objectName = SpecRef.getRealName();
			specWebJitiGenSetFinder.buildBSFNSet(objectName, gModel);						
 		} 
 		else if (tempSpecType.equals(SpecType.TER)) 
 		{
 			objectName = SpecRef.getRealName();
			// Triggers go into the instance trigger list, not into the model.
			specWebJitiGenSetFinder.buildTriggerSet(objectName, mTriggerList);						
 		}
	}

	/**
	 * Private internal generate method.
	 * 
	 * @throws JavaGenException
	 **/
	private void generateSets(GeneratorModel gModel, Generator gen) throws JavaGenException
	{
		WebJITIGenerator specWebJitiGenerator = new WebJITIGenerator(gen);

		// Order of generation: applications, reports, NERs, PO data structures, views, tables,
		// business functions, data structures, data dictionary, triggers.
		generateAppSet(gModel, specWebJitiGenerator);
			
		generateReportSet(gModel, specWebJitiGenerator);

		if (!gModel.getNERSet().isEmpty()) 
		{
			// The keys are copied to an array before the lock is taken.
			Object [] keys = gModel.getNERSet().keySet().toArray();
		
			synchronized(NER_LOCK)
			{
				specWebJitiGenerator.generateNERObjects(keys, gModel, gModel.getProgressMonitor());
			}
		}

		if (!gModel.getPODataStructureSet().isEmpty()) 
		{
			Object [] keys = gModel.getPODataStructureSet().keySet().toArray();

			synchronized(PO_DSTR_LOCK)
			{
				specWebJitiGenerator.generatePODstrObjects(keys, gModel, gModel.getProgressMonitor());
			}
		}

		if (!gModel.getBSVWSet().isEmpty()) {
			Object [] keys = gModel.getBSVWSet().keySet().toArray();
	
			synchronized(BSVW_LOCK)
			{
				specWebJitiGenerator.generateBsvwObjects(keys, gen, gModel, gModel.getProgressMonitor());
			}
		}

		if (!gModel.getTableSet().isEmpty()) 
		{						
			Object [] keys = gModel.getTableSet().keySet().toArray();
		
			synchronized(TBLE_LOCK)
			{
				specWebJitiGenerator.generateTableObjects(keys, gModel, gModel.getProgressMonitor());
			}
		}

		if (!gModel.getBSFNSet().isEmpty()) 
		{
			Object [] keys = gModel.getBSFNSet().keySet().toArray();
		
			synchronized(BSFN_LOCK)
			{
				specWebJitiGenerator.generateBSFNObject(keys, gModel, gModel.getProgressMonitor());
			}
		}

		if (!gModel.getDataStructureSet().isEmpty()) 
		{
			Object [] keys = gModel.getDataStructureSet().keySet().toArray();
		
			synchronized(DSTR_LOCK)
			{
				specWebJitiGenerator.generateDsrtObjects(keys, gModel, gModel.getProgressMonitor());
			}
		} 

		if (!gModel.getDDSet().isEmpty()) 
		{
			Object [] keys = gModel.getDDSet().keySet().toArray();
			
			synchronized(DD_LOCK)
			{
				specWebJitiGenerator.generateDDObjects(keys, gModel, gModel.getProgressMonitor());
			}
		}

		if (!mTriggerList.isEmpty()) 
		{
			synchronized (TER_LOCK)
			{
				specWebJitiGenerator.generateTriggerObjects(mTriggerList.toArray(), gModel);
			}
		}
			
	}
		
	private void generateReportSet(GeneratorModel gModel, WebJITIGenerator specWebJitiGenerator) throws JavaGenException
	{
		// Report info and reports are generated under the same lock.
		synchronized (UBE_LOCK)
		{
			if (!gModel.getReportInfoSet().isEmpty()) 
			{
				specWebJitiGenerator.generateReportInfoObjects(gModel.getReportInfoSet().keySet().toArray(), gModel, gModel.getProgressMonitor());
			}

			if (!gModel.getReportSet().isEmpty()) 
			{
				specWebJitiGenerator.generateReportObjects(gModel.getReportSet().keySet().toArray(), gModel, gModel.getProgressMonitor());
			}
		}
	}

	private void generateAppSet(GeneratorModel gModel, WebJITIGenerator specWebJitiGenerator)  
	{
		try
		{
			// Takes one throttle slot; the finally block releases it.
			WebJITI.APP_THROTTLE.waitForSignal();
			
			if (!gModel.getAppInfoSet().isEmpty()) 
			{
				specWebJitiGenerator.generateAppInfoObjects(gModel.getAppInfoSet().keySet().toArray(), gModel, gModel.getProgressMonitor());
			}
	
			if (!gModel.getAppSet().isEmpty()) 
			{
				specWebJitiGenerator.generateAppObjects(gModel.getAppSet().keySet().toArray(), gModel, mUserInf, gModel.getProgressMonitor());
			}
		}
		catch (InterruptedException e)
		{
			// An interrupted wait is only logged, and this method does not rethrow it, so
			// generateSets goes on with the report sets.
			Logger.writeErrorLog(e);
		}
		finally
		{
			// The signal is sent even when the wait was interrupted and no slot was taken, which
			// can leave the semaphore with one more slot than before.
			WebJITI.APP_THROTTLE.signal();
		}
	}

}
