package com.brivoza.runtime.generator;

import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.GUI.CreateManifestDialog;
import com.brivoza.runtime.generator.GUI.GeneratorFrame;
import com.brivoza.runtime.generator.diagnostic.CmdLineValidator;
import com.brivoza.runtime.generator.engine.AppGenEngine;
import com.brivoza.runtime.generator.engine.BSFNGenEngine;
import com.brivoza.runtime.generator.engine.BSVWGenEngine;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.engine.BulkGenHelper;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.DSGenEngine;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.engine.NERGenEngine;
import com.brivoza.runtime.generator.engine.NERforTERGenEngine;
import com.brivoza.runtime.generator.engine.PODSGenEngine;
import com.brivoza.runtime.generator.engine.ReportGenEngine;
import com.brivoza.runtime.generator.engine.TERGenEngine;
import com.brivoza.runtime.generator.engine.TableGenEngine;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * The main class for launching Generator from command line
 */
public class Generator
{
    /**
     * @member mFrame GUI frame
     */
    private GeneratorFrame mFrame;

    /**
     * @member mModel Model for storing all configuration values
     */
    private GeneratorModel mModel = null;

    /**
     * @member mEngine Generator engine class
     */
    private GeneratorEngine mEngine = null;

    /**
     * @member Generator Environment
     */
    private GeneratorEnvironment mGenEnvironment;

    /**
     * @member mGenStateBean - persistent bean to maintain the Generator state.
     */
    private GenStateBean mGenStateBean = null;

    /**
     * Holds the JVM system properties read in init(); the mode and JVM vendor are taken from here.
     */
    private Properties mProp = null;


    /**
     * Core tables added to the table set by generateCoreObjects(). "F95921" appears twice, so the
     * set receives it twice; whether that yields one entry depends on the model's set handling.
     */
    public static final String [] CORETABLES = {
        "F9860", "F9865", "F0005", "F983051", "F9210", "F98980", "F98950", "F98950D", "F0092", "F0101", "F00950", "F95921",
        "F9060", "F9060D", "F9061", "F9062", "F9064", "F0010", "F0093", "F986101", "F00921", "F00922", "F0004", "F00941",
        "F0094", "F95921", "F9065", "F0082", "F00821", "F0083", "F0084", "F9000", "F9001", "F9002", "F9006", "F986167",
        "F986168", "F98305V", "F00165", "F00166", "F98MOQUE", "F0009", "F9500001", "F9500003", "F9500004", "F9500006",
        "F98OWSEC", "F0111", "F0005D", "F9861",  "F9202",     "F9203", "F00085",  "F95300",  "F95311",  "F90701",
        "F907011", "F98611"    };

    public static final String [] COREVIEWS = { "V9001B" };

    public final static String [] COREDSTRS = { "D98220Y", "D0200098", "D4202310A", "D4202310B", "D4205010A", "D4205010B",
                                                "DXAPIROUTE", "D4205030A", "D4205030B", "D9070001", "D907001A" };

    public final static String [] COREDDS = { "CFRGUID", "CFRMKEY", "CFRPID", "CFRUSER", "CFRSEQN", "ISDELETE",
                                              "TXTSR"};

    public final static String [] COREBSFNS = { "GetAlphaNameFromAB", "PpatGetUserIdAddressNumber",
                                                "LeftJustifyUDCValue"};

    /**
     * System property telling whether Generator is launched in "safe" mode or not
     */
    private static final String SAFEMODEPROP = "mode";

    private static final String SAFEMODESTR = "safe";

    /**
     * Static and set once the first frame is built, so every static status-bar, progress and
     * dialog call is a no-op until init() has created a frame, and stays enabled afterwards for
     * all instances.
     */
    private static boolean sHaveFrame = false;


    /**
     * if the command line contains this argument, do not run the diagnostics.
     */
    private final static String NODIAG = "-nodiag";

    /**
     * Returned unchanged by getGenVersion().
     */
    private final static String GEN_VERSION = "v5.2";




    /**
     * Constructor
     */
    protected Generator( GeneratorEnvironment genEnvironment )
    {
      // The environment is required by close(), which calls logout() on it without a null check.
      mGenEnvironment = genEnvironment;
    }

    /**
     * Main entry point for the application (standalone)
     *
     * @param args command line arguments.  equals "-nodiag" value to disable.
     */
    public static void main( String[] args )
    {

        // Any exception from the diagnostics or the launch is logged rather than rethrown, so a
        // failed start ends quietly with only an error log entry.
        try
        {
            boolean launchDiag = true;
            // Only the first argument is checked, case-insensitively; "-NODIAG" also disables
            // diagnostics, and any later arguments are ignored.
            if(args.length > 0 && args[0].equalsIgnoreCase(NODIAG))
                launchDiag = false;

            if ( launchDiag )
            {
                CmdLineValidator validator = new CmdLineValidator();
                System.out.println("\n**Starting the Generator Diagnostics**");
                System.out.println("\t(to disable diagnostics launch from cmd line with '" + NODIAG +  "' parameter)");

                // On failure the process waits for one byte from standard input and then exits
                // with status -1, so the UI is never launched after a failed diagnostic run.
                if ( validator.start() )
                {
                    System.out.println("\n**Generator Diagnostics completed successfully**\n");
                }
                else
                {
                    System.out.println("\n***Generator Diagnostics test failed***");
                    System.out.println("Please enter any key to exit");
                    System.in.read();
                    System.exit(-1);
                }
            }

            //Launch the generator UI
            GeneratorFactory.getFactory().launchGenerator(launchDiag);

        }
        catch(Exception e)
        {
            Logger.writeErrorLog(e);
        }
    }

    /**
     * Does nothing when no frame has been created yet.
     */
    public void repaint()
    {
        if(mFrame != null)
            mFrame.repaint();
    }

    /**
     * Returns the Generator frame
     */
    public GeneratorFrame getFrame()
    {
      return mFrame;
    }

    /**
     * All actions performed processed here
     *
     * @param command - ActionCommand
     */
    public void processCommand(String command)
    {
        // core object generation
        if( command.equals( "Core Objects" ))
        {
            // Command strings are compared exactly and case-sensitively, so a renamed menu label
            // silently stops dispatching; unknown commands fall through with no effect.
            generateCoreObjects();
        }
        // Run bulk generation.
        else if( command.equals( "Bulk Generation" ))
        {
            runBulkGeneration();
        }
        // Exit Generator.
        else if( command.equals( "Exit" ))
        {
            if ( mFrame != null )
                mFrame.closeWindow();
        }
        // Shows Generator About window
        else if(command.equals("About"))
        {
            if ( mFrame != null )
                mFrame.showAboutWindow();
        }
        // show an object type View
        else if( isShowViewCmd(command) )
        {
            // View names are checked after the fixed commands, so a view named like one of those
            // commands would never reach showView().
            showView( command );
        }
        // shows Language Window
        else if(command.equals("Languages"))
        {
            if ( mFrame != null )
                mFrame.showLanguageWindow();
        }
        // shows Advanced Setting window
        else if( command.equals( "Advanced Settings") )
        {
            if ( mFrame != null )
                mFrame.showAdvanceSettingsWindow();
        }
        // shows error log file content
        else if( command.equals( "Error Log") )
        {
            errorCmd();
        }
        // shows status log file content.
        else if( command.equals( "Status Log") )
        {
            statusCmd();
        }
        // Build a manifest from the objects chosen in the Generator UI
        else if (command.equals( "Manifest" ))
        {
            CreateManifestDialog.promptUserAndCreateManifest( this );
        }
    }

    public GeneratorModel getModel()
    {
        return mModel;
    }

    public void setModel( GeneratorModel model )
    {
        mModel = model;
    }

    public void setEngine( GeneratorEngine engine )
    {
        mEngine = engine;
    }

    /**
     * Initializes the Generator
     * @param launchDiag - flag to determine whether to launch diagnostics or not
     */
    public void init(boolean launchDiag)
    {
        // A null login makes init() log that the user will be prompted on connect instead of
        // setting user info.
        init( null, launchDiag );
    }


    /**
     * Initializes the Generator with the given login information
     */
    public void init( UserLoginInfo info,boolean launchDiag )
    {
        Logger.setStandAloneGUIGen( true );
        mProp = System.getProperties();
        // Safe mode is selected only when the "mode" system property equals "safe" ignoring case;
        // a missing property gives normal mode.
        String mode = (String)mProp.get(SAFEMODEPROP);
        mModel = new GeneratorModel();
        if(SAFEMODESTR.equalsIgnoreCase(mode))
        {
            // Safe mode always turns parallel generation off, and normal mode always turns it on;
            // the two flags are never set independently here.
            mModel.setSafeMode(true);
            mModel.setParallelGen(false);
        }
        else
        {
            mModel.setSafeMode(false);
            mModel.setParallelGen(true);
        }
        mModel.setLaunchDiag(launchDiag);

        // initialize GeneratorEngine with the given Generator instance
        mEngine = new GeneratorEngine( this );
        // Prefer the state bean already held by BaseGenEngine so saved log settings carry over; a
        // fresh bean is used only when none exists.
        mGenStateBean = BaseGenEngine.getGenStateBean();
        if ( mGenStateBean == null )
        {
            mGenStateBean = new GenStateBean();
        }
        // Must run after mModel and mGenStateBean are both assigned, since it reads the bean and
        // writes into the model.
        setModelWithBeanState();
        if(null != info)
            mModel.setUserInfo(info);
        else
            Logger.writeStatusLog("Generator.init() - login information not passed in.  Will prompt user when user clicks connect.");

        // The progress font size depends on the JVM vendor.
        if(((String)mProp.get("java.vm.vendor")).toUpperCase().indexOf("IBM") != -1)
        {
            mModel.setProgFont(9);
        }
        else
        {
            mModel.setProgFont(8);
        }


        // The frame is built only once per instance; repeated init() calls reuse it and only
        // re-run its init().
        if ( null == mFrame )
        {
            mFrame = new GeneratorFrame(this);
            sHaveFrame = true;
        }
        mFrame.init( this );
    }

    /**
     * Interface to the Generator user dialog (Frame)
     *
     * @param title     JOptionPane Title to be used.
     * @param message   JOptionPane message to display.
     * @param messageType JOptionPane message type.
     * @param options   JOptionPane options
     * @return          JOptionPane value
     * @see JOptionPane.showOptionDialog
     */
    public static int showDialog( String title, String message, int messageType, Object[] options )
    {
        // Returns 0 without showing anything when no frame exists, so callers cannot tell a
        // headless run from the first option being chosen.
        if ( sHaveFrame )
            return GeneratorFrame.showDialog( title, message, messageType, options );
        else
            return 0;
    }

    /**
     * Interface to the Generator user dialog (Frame)
     */
    public void showMessage( String title, String message, int messageType )
    {
        if ( sHaveFrame )
            mFrame.showMessage( title, message, messageType );
    }

    /**
     * Interface to the Generator user dialog (Frame)
     */
    public int showOptionMessage( String title, String message, int messageType, Object[] options )
    {
        // Stays 0 when no frame exists, matching the headless result of showDialog().
        int result = 0;
        if (sHaveFrame)
            result = mFrame.showOptionMessage( title, message, messageType, options );

        return result;
    }

    /**
     * Interface to the Generator status bar
     */
    public static void setMessage( String message )
    {
        if ( sHaveFrame )
            GeneratorFrame.setMessage( message );
    }

    /**
     * Interface to the Generator status bar
     */
    public static void setError ( String error )
    {
        if ( sHaveFrame )
            GeneratorFrame.setError( error );
    }

    /**
     * Interface to the Generator progress monitor
     */
    public static void setMaxProgress( int max )
    {
        if ( sHaveFrame )
            GeneratorFrame.setMaxProgress( max );
    }

    /**
     * Interface to the Generator status bar
     */
    public static void clearStatusBar()
    {
        if ( sHaveFrame )
            GeneratorFrame.clearStatusBar();
    }

    /**
     * Interface to the Generator progress monitor
     */
    public static void clearProgressBar()
    {
        if ( sHaveFrame )
            GeneratorFrame.clearProgressBar();
    }

    /**
     * Interface to the Generator status bar
     */
    public static void clearMessageBox()
    {
        if ( sHaveFrame )
            GeneratorFrame.clearMessageBox();
    }

    /**
     * Interface to the Generator progress monitor
     */
    public static void setProgress( int progress )
    {
        if ( sHaveFrame )
            GeneratorFrame.setProgress( progress );
    }

    // ------------ START interface to the GeneratorEngine --------------------/
    //
    public BSFNGenEngine getBSFNGenEngine()
    {
        // All engine getters assume init() or setEngine() has set mEngine; before that they throw
        // a NullPointerException.
        return mEngine.getBSFNGenEngine();
    }

    public AppGenEngine getAppGenEngine()
    {
        return mEngine.getAppGenEngine();
    }

    public BSVWGenEngine getBSVWGenEngine() { return mEngine.getBSVWGenEngine(); }

    public DDGenEngine   getDDGenEngine()   { return mEngine.getDDGenEngine(); }

    public DSGenEngine   getDSGenEngine()   { return mEngine.getDSGenEngine();}

    public ReportGenEngine getReportGenEngine() { return mEngine.getReportGenEngine(); }

    public NERGenEngine getNERGenEngine() { return mEngine.getNERGenEngine(); }

    public TERGenEngine getTERGenEngine() { return mEngine.getTERGenEngine(); }

    public NERforTERGenEngine getNerForTerGenEngine() { return mEngine.getNerForTerGenEngine(); }

    public TableGenEngine getTableGenEngine() { return mEngine.getTableGenEngine(); }

    public PODSGenEngine getPODSGenEngine() { return mEngine.getPODSGenEngine(); }

    public GeneratorEngine getGenEngine() { return mEngine; }
    //
    // ------------ END interface to the GeneratorEngine --------------------/


    /**
     * Show object viewer.
     * Note dependency on string literals being shown in the menu bar.
     *
     * @param viewName - Name of the object view to show
     */
    public void showView( String viewName )
    {
        if ( mFrame != null)
            mFrame.showView( viewName );
    }

    /**
     * Test if this command is a request to "show" an object view
     * Note dependency on string literals being shown in the menu bar.
     */
    private boolean isShowViewCmd( String command )
    {
        // Must stay in step with the view names used in the menu bar; "Connect" and "Portlet
        // Deployment" are also routed to showView().
        return
            command.equals( "All Objects" ) ||
            command.equals( "Applications" ) ||
            command.equals( "Reports" ) ||
            command.equals( "NERs" ) ||
            command.equals( "Business Views" ) ||
            command.equals( "Tables" ) ||
            command.equals( "Data Dictionary" ) ||
            command.equals( "Data Structures" ) ||
            command.equals( "Connect" ) ||
            command.equals( "Portlet Deployment" );
    }

    private void errorCmd()
    {
        File errorLogFile = Logger.getErrorLogFile();
        //If there is no error log file, inform the user to add one
        if (null == errorLogFile)
        {
             setError( "No Error log file specified, click Advanced Settings");
        }
        else
        {
            try
            {
                // Opens the log with notepad.exe, so this works only where that program is on the
                // path; failure to start it is reported on the status bar.
                Runtime.getRuntime().exec( "notepad.exe " + errorLogFile.getAbsolutePath() );
            }
            catch ( IOException e )
            {
                setMessage("Can't open error log file");
            }
        }
    }
    private void statusCmd()
    {
        File statusLogFile = Logger.getStatusLogFile();
        //If there is no status log file, inform the user to add one
        if (null == statusLogFile)
        {
             setError( "No Status log file specified, click Advanced Settings");
        }
        else
        {
            try
            {
                // Same launch as for the error log, using the status log path.
                Runtime.getRuntime().exec( "notepad.exe " + statusLogFile.getAbsolutePath() );
            }
            catch ( IOException e )
            {
                setMessage("Can't open status log file");
            }
        }
    }

    /**
     *  Terminate this instance of Generator
     */
    public void close()
    {
        //close database connection
        mGenEnvironment.logout();

        // The status entry is written before exiting with status 0; nothing after System.exit
        // runs.
        Logger.writeStatusLog("User logged off successfully");
        System.exit( 0 );
    }


    /**
     * Use List with the core objects that we want to generate
     * and add the objects to Generator model.
     * Open "all objects" view and
     * start generation with onStartClickOnGenAllView
     * @see         onStartClickOnGenAllView
     */
    private void generateCoreObjects()
    {
        // Errors during core generation are logged with their message only, and generation is not
        // started.
        try
        {
            // shows all objects view
            showView("All Objects");

            // remove GenAll window selections
            if ( mFrame != null ) {
                // Selections are cleared before the model sets so the view and model start from
                // the same empty state.
                mFrame.setSelectedStateAllOnGenAllView( false );
            }

            //Clear all selected objects
            mModel.clearAllSets();

            // Set flag to indicate to ad gen engines
            // that we are doing core generation
            // e.g. Adding driven objects to collections
            mModel.setIsBulkCoreGen(true);

            // The core lists are added in order tables, views, data structures, data dictionary
            // items, business functions, then generation is started from the All Objects view.
            String [] tables              = CORETABLES;
            String [] views               = COREVIEWS;
            String [] dataStructures      = COREDSTRS;
            String [] dataDictionaries    = COREDDS;
            String [] businessFunctions   = COREBSFNS;

            for( int i=0; i < tables.length; i++ )
            {
                mModel.addItemIntoTableSet( tables[i] );
            }

            for( int i=0; i < views.length; i++ )
            {
                mModel.addItemIntoBSVWSet( views[i] );
            }
            for( int i=0; i < dataStructures.length; i++ )
            {
                mModel.addItemIntoDataStructureSet( dataStructures[i] );
            }
            for( int i=0; i < dataDictionaries.length; i++ )
            {
                mModel.addItemIntoDDSet( dataDictionaries[i] );
            }
            for( int i=0; i < businessFunctions.length; i++ )
            {
                mModel.addItemIntoBSFNSet( businessFunctions[i] );
            }

            if ( mFrame != null ) {
                // Without a frame the model is filled but generation is never started.
                mFrame.onStartClickOnGenAllView();
            }
        }
        catch( Exception e )
        {
            Logger.writeErrorLog("Following error was recorded while converting grid tabs :\n" + e.getMessage());
        }
    }


    /**
     * Runs a bulk generation using a file selected
     * by the user
     */
    private void runBulkGeneration()
    {
        // Open the "All Objects" tab in the UI and sets selected states of object
        showView("All Objects");

        // remove selections on the GenAll view
        if ( mFrame != null ) {
            // Same reset as core generation; the bulk file's objects replace any earlier
            // selection.
            mFrame.setSelectedStateAllOnGenAllView( false );
        }

        //Clear all selected objects
        mModel.clearAllSets();

        // Set flag to indicate to ad gen engines
        // that we are doing core generation
        // e.g. Adding driven objects to collections
        mModel.setIsBulkCoreGen(true);

        // Bulk generation file chosen by the user
        String bulkGenFile = mModel.getBulkGenFile();

        // Check to see if a bulk gen file was chosen
        if (  (bulkGenFile != null) &&
              (bulkGenFile.length() > 0) )
        {

            // Create a new thread for performing
            // the bulk generation
            Thread bulkGenThread =
                    new Thread(new BulkGenThread(), "bulkGenRead");
            // Runs on its own thread so reading the bulk file does not block the caller; an empty
            // or missing file name only sets an error.
            bulkGenThread.start();
        }
        else
        {
            setError( "No Bulk Gen file chosen.");
        }
    }

    /**
    *
    * Inner-class for the new object generation thread
    */
    private class BulkGenThread implements Runnable
    {
        /**
         * Menu items are disabled while the file is read and re-enabled before generation starts;
         * an exception from the helper would leave them disabled.
         */
        public void run()
        {
            // disable menu items - this operation is not reentrant
            if ( mFrame != null )
                mFrame.setStateMenuItems( false );

            // do bulk generation, Fill out the Generator dialogs with information from the file chosen
            boolean proceed = BulkGenHelper.runBulkGeneration(mModel, Generator.this);

            // re-enable menu items - allow re-generation
            if ( mFrame != null )
                mFrame.setStateMenuItems( true );

            // start generation of the objects read from the file
            if ( proceed )
            {
                if ( mFrame != null )
                    mFrame.onStartClickOnGenAllView();
            }
        }
    }

public String getGenVersion()
{
    return GEN_VERSION;
}

/**
 * Get environment encapsulating database connection
 */
public GeneratorEnvironment getEnv()
{
    return mGenEnvironment;
}

/**
 * Copies the last saved log flags and file names into the model, then applies them to logging in
 * one step.
 */
private void setModelWithBeanState()
{
    mModel.setErrorLoggingEnabled( mGenStateBean.isLastErrorLogState());
    mModel.setErrorLogFileName( mGenStateBean.getLastErrorLogLocation());
    mModel.setStatusLoggingEnabled( mGenStateBean.isLastStatusLogState());
    mModel.setStatusLogFileName( mGenStateBean.getLastStatusLogLocation());
    GenUtilities.configureLoggingFromodel( mModel );
}

public GenStateBean getGenStateBean()
{
    return mGenStateBean;
}

} // end Generator class
