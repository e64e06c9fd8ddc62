package com.brivoza.runtime.generator.engine;

import com.brivoza.base.install.JDEPackageInfo;
import com.brivoza.base.spec.ISerializedSpecReader;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorEnvironment;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;

import java.util.Hashtable;

/**
 * Owns one engine per object kind for a Generator, made through GenEngineFactory (JNI or
 * metadata engines as GeneratorFactory decides), connects the Generator to its spec data and to
 * JAS, and runs each engine's build and generation for the model's current action.
 */
public class GeneratorEngine
{
    private final Generator mGen;

    private final AppGenEngine mAppGenEngine;
    private final BSFNGenEngine mBSFNGenEngine;
    private final BSVWGenEngine mBSVWGenEngine;
    private final DDGenEngine mDDGenEngine;
    private final DSGenEngine mDSGenEngine;
    private final ReportGenEngine mReportGenEngine;
    private final NERGenEngine mNERGenEngine;
    private final TERGenEngine mTERGenEngine;
    private final NERforTERGenEngine mNerForTerGenEngine;
    private final TableGenEngine mTableGenEngine;
    private final PODSGenEngine mPODSGenEngine;
    private final ManifestGenEngine mManifestGenEngine;
    private final PortletDeploymentGenEngine mPDGenEngine;
    private final ConnectionEngine mConnectionEngine = new ConnectionEngine();

    /**
     * All engines, in the order a generate-all run drives them: applications, reports and NERs
     * first because they add the objects they use to the other sets.
     */
    private final BaseGenEngine[] mEngines;

    public GeneratorEngine(Generator gen)
    {
        mGen = gen;
        // The factory may return null for any kind; each loop over mEngines and runAllStep skip
        // null engines.
        mAppGenEngine = (AppGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.APPLICATION);
        mReportGenEngine = (ReportGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.REPORT);
        mNERGenEngine = (NERGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.NER_EVENT_RULE);
        mPODSGenEngine = (PODSGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.PROCOPTS);
        mBSVWGenEngine = (BSVWGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.BUSVIEW);
        mTableGenEngine = (TableGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.TABLE);
        mBSFNGenEngine = (BSFNGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.BUSFUNC);
        mDSGenEngine = (DSGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.DATASTRUCT);
        mDDGenEngine = (DDGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.DICTIONARY);
        mTERGenEngine = (TERGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.TERS);
        mNerForTerGenEngine = (NERforTERGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.NER_FOR_TER);
        mManifestGenEngine = (ManifestGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.MANIFEST);
        mPDGenEngine = (PortletDeploymentGenEngine) GenEngineFactory.getEngine(GenEngineFactoryType.PORTLETS);

        // This array sets the order of setUtils and initialize only. generateAll calls the engines
        // in its own order.
        mEngines = new BaseGenEngine[] { mAppGenEngine, mReportGenEngine, mNERGenEngine, mPODSGenEngine,
            mBSVWGenEngine, mTableGenEngine, mBSFNGenEngine, mDSGenEngine, mDDGenEngine, mTERGenEngine,
            mNerForTerGenEngine, mManifestGenEngine, mPDGenEngine };

        // One utility object is shared so its caches of names and texts serve every engine.
        GenEngineUtil utils = new GenEngineUtil();
        for (int i = 0; i < mEngines.length; i++)
        {
            if (null != mEngines[i])
            {
                mEngines[i].setUtils(utils);
            }
        }
    }

    // ------------ engine access --------------------------------------------/

    public AppGenEngine getAppGenEngine() { return mAppGenEngine; }

    public BSFNGenEngine getBSFNGenEngine() { return mBSFNGenEngine; }

    public BSVWGenEngine getBSVWGenEngine() { return mBSVWGenEngine; }

    public DDGenEngine getDDGenEngine() { return mDDGenEngine; }

    public DSGenEngine getDSGenEngine() { return mDSGenEngine; }

    public ReportGenEngine getReportGenEngine() { return mReportGenEngine; }

    public NERGenEngine getNERGenEngine() { return mNERGenEngine; }

    public TERGenEngine getTERGenEngine() { return mTERGenEngine; }

    public NERforTERGenEngine getNerForTerGenEngine() { return mNerForTerGenEngine; }

    public TableGenEngine getTableGenEngine() { return mTableGenEngine; }

    public PODSGenEngine getPODSGenEngine() { return mPODSGenEngine; }

    public ManifestGenEngine getManifestGenEngine() { return mManifestGenEngine; }

    public PortletDeploymentGenEngine getPDGenEngine() { return mPDGenEngine; }

    // ------------ connections ----------------------------------------------/

    /**
     * Connects the Generator to its spec files and then to JAS (or directly to the database).
     *
     * @return true when both connections are made.
     */
    public boolean makeConnection(GeneratorModel model)
    {
        Generator.clearMessageBox();
        Generator.setMessage("Opening spec files ...");
        try
        {
            // A successful open here only shows that the spec data can be opened with this login.
            makeConnection(model, mGen.getEnv());
        }
        catch (JavaGenException jge)
        {
            String msg = "Could not open the Spec Files: " + jge.getMessage();
            Logger.writeErrorLog(msg, jge);
            Generator.setError("Spec File Failure");
            Generator.showDialog("Spec File Failure", msg, 0, GenConstants.OK_OPTIONS);
            return false;
        }
        finally
        {
            // The spec files are opened again for each generation run.
            mGen.getEnv().closeConnections();
        }
        // The JAS or database connection is tried only after the spec data opened.
        return mConnectionEngine.makeConnection(model);
    }

    /**
     * Opens the spec data the model points at: local specs, a remote TAM path, an ERP base zip
     * file, central objects or a package.
     *
     * @throws JavaGenException when the login information is missing or the connection fails.
     */
    public static void makeConnection(GeneratorModel model, GeneratorEnvironment env) throws JavaGenException
    {
        UserLoginInfo info;
        try
        {
            // A login rejected by UserLoginInfo is wrapped as BAD_LOGIN_INFO, so callers handle a
            // single exception type.
            info = new UserLoginInfo(model.getUserName(), model.getPassword(), model.getEnvironment(), model.getRole());
        }
        catch (IllegalArgumentException iae)
        {
            throw new JavaGenException(JavaGenErrorCode.BAD_LOGIN_INFO, iae, iae.getMessage());
        }

        boolean connected;
        // The source flags are checked in this order, and the first one set wins. When none is
        // set, the remote TAM path is used.
        if (model.isZipSpecs())
        {
            connected = env.connectToData(info, model.getZipFileName(), JDESpecManager.AccessMode.READ);
        }
        else if (model.isCentralSpecs())
        {
            connected = env.connectToData(info, model.getCentralObjectsName());
        }
        else if (model.isPackageSpecs())
        {
            connected = env.connectToData(info, new JDEPackageInfo(model.getPackageName(), model.getDataSourceName()));
        }
        else if (model.isLocalSpecs())
        {
            connected = env.connectToData(info);
        }
        else
        {
            connected = env.connectToTAMData(info, model.getRemoteTamPath());
        }

        if (!connected)
        {
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, "Connection to the spec data failed");
        }
        Logger.writeStatusLog("Connected to the spec data for environment " + model.getEnvironment());
    }

    // ------------ generation -----------------------------------------------/

    /**
     * Opens the spec data when it is not open yet and readies every engine for generation.
     */
    public void initGeneration(GeneratorModel model) throws JavaGenException
    {
        // An open connection is reused. makeConnection(GeneratorModel) closes its own, so a run
        // started after it opens the spec data again.
        if (null == mGen.getEnv().getDBConnection())
        {
            makeConnection(model, mGen.getEnv());
        }
        // No serialized spec reader is given, so every engine reads its specs through the
        // environment's spec access.
        initialize(null);
    }

    /**
     * Hands the spec access of the Generator's environment, and the reader of already serialized
     * specs (may be null), to every engine.
     */
    public void initialize(ISerializedSpecReader specReader) throws JavaGenException
    {
        GeneratorSpecAccess specAccess = mGen.getEnv().getSpecs();
        for (int i = 0; i < mEngines.length; i++)
        {
            if (null != mEngines[i])
            {
                // The reader is set before initialize, so an engine has it during initialization.
                mEngines[i].setBaseSpecReader(specReader);
                mEngines[i].initialize(specAccess);
            }
        }
    }

    /**
     * Closes the spec files and database connections opened for a generation.
     */
    public void postGenerationTearDown(GeneratorModel model)
    {
        // Thread-local storage is cleared before the connections are closed.
        mGen.getEnv().clearThreadLocalStorage();
        mGen.getEnv().closeConnections();
    }

    /**
     * Runs the generation the model's current action asks for: every selected kind for
     * "All Objects", otherwise the one engine of the action. Blocks until the run ends or is
     * stopped.
     */
    public void startGeneration(GeneratorModel model, GenStateBean stateBean)
    {
        String action = model.getCurrentAction();
        long start = System.currentTimeMillis();
        Logger.writeStatusLog("Starting generation for " + action);
        try
        {
            // Opening the data is inside the try, so a failure reaches setError and the teardown
            // in finally still runs.
            initGeneration(model);
            if (null != stateBean)
            {
                // The state bean is replaced only when one is given. Otherwise the connection
                // engine keeps its earlier one.
                mConnectionEngine.setGSB(stateBean);
            }
            // The counts and the static generate-all flag are shared by all engines, so both are
            // set before any engine runs.
            BaseGenEngine.setCountZeroAll();
            if ("All Objects".equals(action))
            {
                BaseGenEngine.setIsGenAll(true);
                generateAll(model);
            }
            else
            {
                BaseGenEngine.setIsGenAll(false);
                BaseGenEngine engine = getEngineForAction(action);
                if (null == engine)
                {
                    Logger.writeErrorLog("No generation engine available for " + action);
                    Generator.setError("Nothing to generate for " + action);
                }
                else
                {
                    runEngine(engine, model);
                }
            }
        }
        catch (JavaGenException jge)
        {
            Logger.writeErrorLog("Generation of " + action + " failed", jge);
            Generator.setError("Generation failed: " + jge.getMessage());
        }
        catch (RuntimeException re)
        {
            Logger.writeErrorLog("Unexpected error during generation of " + action, re);
            Generator.setError("Generation failed: " + re.getMessage());
        }
        finally
        {
            // The bulk core flag is reset on every exit, so the next run does not inherit it.
            model.setIsBulkCoreGen(false);
            postGenerationTearDown(model);
        }
        Logger.writeStatusLog("Generation for " + action + " finished in "
            + (System.currentTimeMillis() - start) / 1000 + " seconds");
    }

    /**
     * Actions not listed here return null, which startGeneration reports as nothing to generate.
     */
    private BaseGenEngine getEngineForAction(String action)
    {
        if ("Applications".equals(action))
            return mAppGenEngine;
        if ("Reports".equals(action))
            return mReportGenEngine;
        if ("NERs".equals(action))
            return mNERGenEngine;
        if ("Business Views".equals(action))
            return mBSVWGenEngine;
        if ("Tables".equals(action))
            return mTableGenEngine;
        if ("Data Dictionary".equals(action))
            return mDDGenEngine;
        if ("Data Structures".equals(action))
            return mDSGenEngine;
        if ("Portlet Deployment".equals(action))
            return mPDGenEngine;
        return null;
    }

    private void runEngine(BaseGenEngine engine, GeneratorModel model) throws JavaGenException
    {
        if (engine.isThreadTerminated())
            return;
        // The portlet view builds its set in a first step of its own, where the user then picks
        // the portlets; Start only generates them.
        if (engine != mPDGenEngine)
        {
            engine.buildGenSet(mGen, model);
            // After the engine's dialog for an empty name ("No Table Name Entered", ...) its set
            // is empty: there is nothing to generate.
            if (getGenSet(engine, model).isEmpty())
                return;
        }
        if (!engine.isThreadTerminated())
            engine.generate(mGen, model);
        // the processing option templates of the reports (their structures and prompts)
        if (engine == mReportGenEngine)
            runAllStep(mPODSGenEngine, model, 0, 0, model.getPODataStructureSet());
    }

    private Hashtable getGenSet(BaseGenEngine engine, GeneratorModel model)
    {
        if (engine == mAppGenEngine)
            return model.getAppSet();
        if (engine == mReportGenEngine)
            return model.getReportSet();
        if (engine == mNERGenEngine)
            return model.getNERSet();
        if (engine == mBSVWGenEngine)
            return model.getBSVWSet();
        if (engine == mTableGenEngine)
            return model.getTableSet();
        if (engine == mDDGenEngine)
            return model.getDDSet();
        // Every engine not listed above falls through to the data structure set.
        return model.getDataStructureSet();
    }

    /**
     * Builds and generates every kind selected in the model's generate-all option; the kinds
     * without an option of their own (data structures, business functions, processing option
     * structures) run when the earlier kinds, a bulk file or the core list filled their sets.
     */
    private void generateAll(GeneratorModel model) throws JavaGenException
    {
        int option = model.getGenAllOption();
        // Reports first: their set building clears the messages of all kinds
        runAllStep(mReportGenEngine, model, option, GenConstants.GEN_ALL_REPORTS, model.getReportSet());
        runAllStep(mAppGenEngine, model, option, GenConstants.GEN_ALL_APPS, model.getAppSet());
        runAllStep(mNERGenEngine, model, option, GenConstants.GEN_ALL_NERS, model.getNERSet());
        // Bit 0 is never selected, so these steps generate only sets that earlier steps filled.
        runAllStep(mPODSGenEngine, model, 0, 0, model.getPODataStructureSet());
        runAllStep(mBSVWGenEngine, model, option, GenConstants.GEN_ALL_VIEWS, model.getBSVWSet());
        runAllStep(mTableGenEngine, model, option, GenConstants.GEN_ALL_TABLES, model.getTableSet());
        runAllStep(mBSFNGenEngine, model, 0, 0, model.getBSFNSet());
        // A full run also regenerates the runtime data structures, found by the engine itself.
        runAllStep(mDSGenEngine, model, option, ~0, model.getDataStructureSet());
        runAllStep(mDDGenEngine, model, option, GenConstants.GEN_ALL_DDS, model.getDDSet());
    }

    private void runAllStep(BaseGenEngine engine, GeneratorModel model, int option, int bit, Hashtable set)
        throws JavaGenException
    {
        if (null == engine || engine.isThreadTerminated())
            return;
        // A bit of 0 is never selected.
        boolean selected = (option & bit) != 0;
        if (selected)
        {
            engine.buildGenSet(mGen, model);
        }
        // A selected kind is generated even when its set is empty. An unselected kind runs only
        // when an earlier step filled its set.
        if ((selected || !set.isEmpty()) && !engine.isThreadTerminated())
        {
            engine.generate(mGen, model);
        }
    }
}
