/*
 * Base class for generator engines that save generated objects and cross references either into
 * the model (Web JITI) or to the server through NetManager. In safe mode the server is called
 * synchronously and the reply is checked in place; otherwise calls are asynchronous and replies
 * come back through serverRequestPerformed with this engine as listener. Both paths end in
 * handleJASResponse, which in generate-all mode advances per-kind counters and progress bars,
 * clears pending flags and checkpoints a GenStateBean to a file. Counters, flags, the state bean
 * and the terminate flag are static, so every engine instance shares them; setGSB, the gen flags
 * and the max counts must be set before acknowledgments arrive.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.spec.CrossReference;
import com.brivoza.base.spec.ISerializedSpecReader;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.POResponse;
import com.brivoza.jas.net.ServerRequestEvent;
import com.brivoza.jas.net.ServerRequestListener;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public abstract class BaseGenEngine implements ServerRequestListener {

    /**
     * Text passed to GenerateAllHelper.setMessage when a kind finishes inserting into the
     * database.
     */
    private static final String FINISHDB = "Finished DB";
    /**
     * Counters below this value never trigger a checkpoint, so the first checkpoint for a kind
     * comes at 200 acknowledgments.
     */
    private static final int MINSUPDATE = 200;
    /**
     * Checkpoint interval: the state is saved each time a counter reaches a multiple of 100, or a
     * multiple of 500 for DDs.
     */
    private static final int UPDATEOBJINDEX = 100;

    /**
     * Running acknowledgment counts per object kind, compared against the matching sMax count to
     * detect completion.
     */
    private static int             sAppCount  = 0;
    private static int             sRepCount  = 0;
    private static int             sNerCount  = 0;
    private static int             sBsvwCount = 0;
    private static int             sTableCount = 0;
    private static int             sDDCount   = 0;

    /**
     * Completion targets per kind; while one is 0, a count reaches it only if it wraps around, so
     * in practice only the end marker ends that kind.
     */
    private static int             sMaxAppCount  = 0;
    private static int             sMaxRepCount  = 0;
    private static int             sMaxNerCount  = 0;
    private static int             sMaxBsvwCount = 0;
    private static int             sMaxTableCount = 0;
    private static int             sMaxDDCount   = 0;

    /**
     * Per-kind switches; each handler ignores acknowledgments while its switch is false, and
     * completion or stopDBProgress turns it off.
     */
    private static boolean sAppGen;
    private static boolean sRepGen;
    private static boolean sNerGen;
    private static boolean sBsvwGen;
    private static boolean sTableGen;
    private static boolean sDDGen;

    /**
     * Chooses between single-object ack logging and generate-all progress handling in
     * handleJASResponse.
     */
    private static boolean sIsGenAllMode = false;

    /**
     * Message levels for GenerateAllHelper.setMessage; FINISH is sent when a kind completes.
     */
    protected static final byte INFO = 1;
    protected static final byte ERROR = 2;
    protected static final byte FINISH = 3;

    /**
     * Shared generation state; the handlers dereference it without a null check, so it must be set
     * before generate-all acknowledgments arrive.
     */
    private static GenStateBean sGenStateBean;

    /**
     * Checked before every server put and every asynchronous acknowledgment; when true, puts are
     * skipped and active progress bars are cleared.
     */
    private static boolean sTerminateThread = false;

    /**
     * Names of base data structures added through setBaseDstr; copied into the state bean when a
     * checkpoint asks for them.
     */
    private static Set sBaseDstrSet = new HashSet();

    private GenEngineUtil mGenUtil;

    private ISerializedSpecReader mSpecReader = null;
    private Hashtable mTioMap = new Hashtable();

    // Provide hooks for subclass use of model data and methods
    public void initialize(GeneratorSpecAccess genAccess) throws JavaGenException {}

    public abstract void buildGenSet(Generator generator, GeneratorModel genModel)
        throws JavaGenException;
    public abstract void generate(Generator generator, GeneratorModel genModel);

    protected Hashtable getTioMap() { return mTioMap; }

    public void setBaseSpecReader(ISerializedSpecReader specReader)
    {
		mSpecReader = specReader;
    }
    /**
     * Returns the object wrapped in the PObject that the spec reader holds for objId, or null when
     * no reader is set, the spec is not a PObject, or its wrapped object is null.
     */
    protected Object getSerializedObject(String objId, SpecType specType) {
        Object retval = null;
        if (null != mSpecReader) {
            Object spec = mSpecReader.getSpecForWebJiti(objId, specType);
            if (null != spec && spec instanceof PObject) {
                Object obj = ((PObject)spec).getObject();
                if (null != obj) {
                    retval = obj;
                }
            }
        }
        return retval;
    }

    public GenStateBean getGSB(){
       return sGenStateBean;
    }
    public void setGSB(GenStateBean genStateBean){
        sGenStateBean = genStateBean;
    }

	protected static void setIsGenAll(boolean genAll) {
		sIsGenAllMode = genAll;
	}

    //Check if the thread is terminated
    public boolean isThreadTerminated() {
        return sTerminateThread;
    }

    public static void setTerminateThread(boolean flag) {
        sTerminateThread = flag;
    }

    //Synchronized set for Base Datastructures
    public static void setBaseDstr(String appName){
        // Guarded because engines running on different threads may add names while getBaseDstr
        // copies the set.
        synchronized(sBaseDstrSet){
            sBaseDstrSet.add(appName);
        }
    }
    private static Object[] getBaseDstr(){
        Object[] al = null;
        synchronized(sBaseDstrSet){
            // Takes a snapshot under the lock so the caller can use the array while other threads
            // keep adding names.
            al = sBaseDstrSet.toArray();
        }
        return al;
    }

    public synchronized void saveObject( GeneratorModel genModel, String objectId,
                                         Object object,
                                         int objType,
                                         boolean addedOrModified){
        // Uses the two-space language value, the same one the non-language delete paths pass.
        saveObject(genModel, objectId, object, objType, "  ", addedOrModified);
    }

    // When the model is Web JITI, the object is kept in the model instead of being sent to the server.
    public synchronized void saveObject( GeneratorModel genModel, String objectId,
                                         Object object,
                                         int objType,
                                         String language,
                                         boolean addedOrModified){

        // A null object is silently ignored; nothing is stored or sent.
        if (null == object) {
            return;
        }

        // Wraps the object for owner DEFAULT; the reference's spec type is derived from the same
        // objType, so both must agree with what the server expects.
        PObject pobj = new PObject("DEFAULT", objectId, language, objType, object);
        SpecType sType = SpecType.resolveSpecType(objType);
        SpecReference specRef = new SpecReference(objectId, sType);
        if( genModel.isWebJITI() ){
            genModel.addGeneratedObj(specRef, pobj);
        } else {
            putSpec(genModel, specRef, pobj, objectId, language, objType, addedOrModified);
        }
    }
    private void putSpec(GeneratorModel genModel,
                         SpecReference specRef,
                         PObject pobj,
                         String objectId,
                         String language,
                         int objType,
                         boolean addedOrModified)
    {
        // Used only to identify the object in log messages.
        String key = objectId+"_"+objType+"_"+language;
        POResponse poResponse;
        String responseStr;
        NetManager nm = genModel.getNetManager();

        try {
            // Safe mode sends synchronously and checks the reply here; non-safe mode sends
            // asynchronously and relies on serverRequestPerformed for the same check.
            if( genModel.getSafeMode() ){
                // On termination the object is not sent at all; active database progress is reset
                // and every DB bar is cleared.
                if( sTerminateThread ) {
                    stopDBProgress();
                    GenerateAllHelper.clearAllDBBars();
                } else {
                    Object retval = nm.putSpec(specRef,
                                               "DEFAULT",
                                               language,
                                               pobj,
                                               addedOrModified,
                                               false,
                                               NetManager.SYNC,
                                               null );
                    if (retval instanceof POResponse) {
                        poResponse = (POResponse)retval;
                        // The reply data is cast to String; a null or non-String reply throws,
                        // which the catch below logs rather than rethrowing.
                        responseStr = (String)poResponse.getData();
                        if (responseStr.equals("OK")) {
                            // Passes the object id, not the reply text, so handlers see the object
                            // id; the end markers they test for are ids of sentinel objects.
                            handleJASResponse(objType, objectId);
                        } else {
                            Logger.writeErrorLog("BaseGenEngine.saveObject() received POResponse of "+responseStr+" for "+key);
                        }
                    } else {
                        Logger.writeErrorLog("BaseGenEngine.saveObject() received an invalid response for "+key);
                    }
                }
            } else {
                // Passing this registers the engine as listener, so the reply reaches
                // serverRequestPerformed on another call.
                nm.putSpec(specRef,
                           "DEFAULT",
                           language,
                           pobj,
                           addedOrModified,
                           false,
                           NetManager.ASYNC,
                           this );
            }
        } catch (JASServiceException jse) {
            // Failures are logged and swallowed; callers get no signal that the object was not
            // stored.
            Logger.writeErrorLog("JASServiceException in BaseGenEngine.saveObject() for "+key, jse);
        } catch (Exception e) {
            Logger.writeErrorLog("Unhandled exception in BaseGenEngine.saveObject() for "+key, e);
        }
    }
    /**
     * Resets only the running counts; max counts and gen switches keep their values.
     */
    static void setCountZeroAll(){
        sAppCount  = 0;
        sRepCount  = 0;
        sNerCount  = 0;
        sBsvwCount = 0;
        sTableCount = 0;
        sDDCount   = 0;
    }
    // objType is the progress bar id of the object kind
    static void initDBCount(int objType, int count){
        // Maps bar ids to counters: 8 apps, 32 reports, 16 NERs, 4 views, 2 tables, 64 DDs,
        // matching the ids used by clearProgressBarDB; any other id is ignored.
        switch(objType){
            case 8:
                 sAppCount = count;
                 break;
            case 32:
                 sRepCount = count;
                 break;
            case 16:
                 sNerCount = count;
                 break;
            case 4:
                 sBsvwCount = count;
                 break;
            case 2:
                 sTableCount = count;
                 break;
            case 64:
                 sDDCount = count;
                 break;
            default:
        }
    }

    public void serverRequestPerformed(ServerRequestEvent e) {
        // Termination is checked first so late asynchronous replies after a stop only reset
        // progress and are not counted.
        if( sTerminateThread ) {
            stopDBProgress();
            return;
        } // terminate thread check

        if (e == null) {
            return;
        }

        // ignore responses flagged with bit 256
        if (Util.BitTest(e.getID(), 256)) {
            return;
        }

        // A null data value also fails this test and is logged as unexpected.
        if (!(e.getData() instanceof POResponse)) {
            // Error - status of operation not returned
            Logger.writeErrorLog("Unexpected response received in BaseGenEngine.serverRequestPerformed()");
            return;
        }

        Object responseData = ((POResponse)e.getData()).getData();
        // Comparing from the literal avoids a NullPointerException on a null reply payload.
        if (!"OK".equals(responseData)) {
            Logger.writeErrorLog("BaseGenEngine.serverRequestPerformed() received POResponse of "+responseData);
            return;
        }

        // Routes by the type and id of the PObject carried by the event, matching what the
        // safe-mode path passes.
        handleJASResponse(e.getPObject().getObjType(), e.getPObject().getObjectId());
    }

    /**
     * Only kinds whose switch is on are reset and their bars cleared; finished or inactive kinds
     * are left alone.
     */
    void stopDBProgress(){
        if( sAppGen ) {
            sAppGen = false;
            sAppCount = 0;
            sMaxAppCount = 0;
            GenerateAllHelper.clearProgressBarDB(8);
        }
        if( sRepGen ) {
            sRepGen = false;
            sRepCount = 0;
            sMaxRepCount = 0;
            GenerateAllHelper.clearProgressBarDB(32);
        }
        if( sNerGen ) {
            sNerGen = false;
            sNerCount = 0;
            sMaxNerCount = 0;
            GenerateAllHelper.clearProgressBarDB(16);
        }
        if( sBsvwGen ) {
            sBsvwGen = false;
            sBsvwCount = 0;
            sMaxBsvwCount = 0;
            GenerateAllHelper.clearProgressBarDB(4);
        }
        if( sTableGen ) {
            sTableGen = false;
            sTableCount = 0;
            sMaxTableCount = 0;
            GenerateAllHelper.clearProgressBarDB(2);
        }
        if( sDDGen ) {
            sDDGen = false;
            sDDCount = 0;
            sMaxDDCount = 0;
            GenerateAllHelper.clearProgressBarDB(64);
        }

    }

    /**
     * Types 4, 6, 10, 11 and 17 produce no output; others log an ack unless the id contains the
     * lowercase text end of, which is a case-sensitive test.
     */
    private void handleSingleJASResponse(int objType, String jasResponse) {
        switch (objType) {
        case 4:
        case 6:
        case 10:
        case 11:
        case 17:
            break;
        default: 
            if (!(jasResponse.indexOf("end of") != -1)) {
                Logger.writeStatusLog("\t-->Database Ack: " + jasResponse + " successfully inserted into database");
            }
        }
    }

    private void handleFormMsg(String jasResponse) {
        // Acks arriving after apps finished, or when no app run is pending in the state bean, are
        // dropped.
        if( !sAppGen || !sGenStateBean.getisAppPending() ) {
            return;
        }
        // Post-increment shows the count before this ack; for example, with a max of 3 the third
        // ack shows 2, raises the count to 3 and completes the kind.
        GenerateAllHelper.setProgressDB( sAppCount++, 8 );
        // Completes on reaching the target or on the sentinel id, whichever comes first.
        if( sAppCount == sMaxAppCount  || "AAA END OF APPS".equals(jasResponse) ) {
            sAppGen = false;
            sAppCount = 0;
            sMaxAppCount = 0;
            GenerateAllHelper.clearProgressBarDB(8);
            GenerateAllHelper.setMessage(FINISHDB, 8, FINISH);
            Logger.writeStatusLog("Apps inserted into database successfully");
            sGenStateBean.setisAppPending(false);
            // App and report completion also store the base data structure names; the other kinds
            // save without them.
            saveGenState(sGenStateBean, true);
        }
        // After completion the count is back at 0, which fails the 200 minimum, so no extra
        // checkpoint follows; otherwise saves at 200, 300 and so on.
        if( sAppCount % UPDATEOBJINDEX == 0 && sAppCount >= MINSUPDATE) {
            sGenStateBean.setCurApp( sAppCount );
            saveGenState(sGenStateBean, true);
        }
    }
    private void handleReportMsg(String jasResponse) {
        if( !sRepGen || !sGenStateBean.getisReportPending() ) {
            return;
        }
        // Same counting and completion rule as apps, with reports on bar 32.
        GenerateAllHelper.setProgressDB( sRepCount++, 32 );
        if( sRepCount == sMaxRepCount  || "AAA END OF REPS".equals(jasResponse) ) {
            sRepGen = false;
            sRepCount = 0;
            sMaxRepCount = 0;
            GenerateAllHelper.clearProgressBarDB(32);
            GenerateAllHelper.setMessage(FINISHDB, 32, FINISH);
            Logger.writeStatusLog("Reports inserted into database successfully");
            sGenStateBean.setisReportPending(false);
              saveGenState(sGenStateBean, true);
        }
        if( sRepCount % UPDATEOBJINDEX == 0  && sRepCount >= MINSUPDATE) {
            sGenStateBean.setCurReport( sRepCount );
            saveGenState(sGenStateBean, true);
        }
    }
    /**
     * NERs complete like the other kinds but never write an intermediate checkpoint.
     */
    private void handleNerMsg(String jasResponse) {
        if( !sNerGen || !sGenStateBean.getisNerPending() ) {
            return;
        }
        GenerateAllHelper.setProgressDB( sNerCount++, 16 );
        if( sNerCount == sMaxNerCount  || "AAA END OF NERS".equals(jasResponse) ) {
            sNerGen = false;
            sNerCount = 0;
            sMaxNerCount = 0;
            GenerateAllHelper.clearProgressBarDB(16);
            GenerateAllHelper.setMessage(FINISHDB, 16, FINISH);
            Logger.writeStatusLog("NERs inserted into database successfully");
            sGenStateBean.setisNerPending(false);
            saveGenState(sGenStateBean, true);
        }
    }
    private void handleViewMsg(String jasResponse) {
        if( !sBsvwGen || !sGenStateBean.getisBsvwPending() ) {
            return;
        }
        // Views save state without base data structure names, both on completion and at
        // checkpoints.
        GenerateAllHelper.setProgressDB( sBsvwCount++, 4 );
        if( sBsvwCount == sMaxBsvwCount  || "AAA END OF BSVWS".equals(jasResponse) ){
            sBsvwGen = false;
            sBsvwCount = 0;
            sMaxBsvwCount = 0;
            GenerateAllHelper.clearProgressBarDB(4);
            GenerateAllHelper.setMessage( FINISHDB, 4, FINISH );
            Logger.writeStatusLog("Views inserted into database successfully");
            sGenStateBean.setisBsvwPending(false);
            saveGenState(sGenStateBean, false);
        }
        if( sBsvwCount % UPDATEOBJINDEX == 0 && sBsvwCount >= MINSUPDATE) {
            sGenStateBean.setCurBsvw( sBsvwCount );
            saveGenState(sGenStateBean, false);
        }
    }
    private void handleTableMsg(String jasResponse) {
        if( !sTableGen || !sGenStateBean.getisTablePending() ) {
            return;
        }
        // Tables follow the view rules, on bar 2.
        GenerateAllHelper.setProgressDB( sTableCount++, 2);
        if( sTableCount == sMaxTableCount  || "AAA END OF TABLES".equals(jasResponse) ) {
            sTableGen = false;
            sTableCount = 0;
            sMaxTableCount = 0;
            GenerateAllHelper.clearProgressBarDB(2);
            GenerateAllHelper.setMessage(FINISHDB, 2, FINISH);
            Logger.writeStatusLog("Tables inserted into database successfully");
            sGenStateBean.setisTablePending(false);
            saveGenState(sGenStateBean, false);
        }
        if( sTableCount % UPDATEOBJINDEX == 0 && sTableCount >= MINSUPDATE) {
            sGenStateBean.setCurTable(sTableCount);
            saveGenState(sGenStateBean, false);
        }
    }
    private void handleDictMsg(String jasResponse){
        if( !sDDGen || !sGenStateBean.getisDDPending() ) {
            return;
        }
        GenerateAllHelper.setProgressDB( sDDCount++, 64 );
        if( sDDCount == sMaxDDCount  || "AAA END OF DDS".equals(jasResponse) ) {
            sDDGen = false;
            sDDCount = 0;
            sMaxDDCount = 0;
            GenerateAllHelper.clearProgressBarDB(64);
            GenerateAllHelper.setMessage(FINISHDB, 64, FINISH);
            Logger.writeStatusLog("DDs inserted into database successfully");
            sGenStateBean.setisDDPending(false);
            saveGenState(sGenStateBean, false);
        }
        // DDs checkpoint less often, every 500 acks (500, 1000, ...); the 200 minimum never limits
        // this interval.
        if( sDDCount % (UPDATEOBJINDEX *5) == 0 &&  sDDCount>= MINSUPDATE) {
            sGenStateBean.setCurDD( sDDCount );
            saveGenState(sGenStateBean, false);
        }
    }

    /**
     * PO data structures have no counter or bar; only the sentinel id clears their pending flag.
     */
    private void handlePOMsg(String jasResponse){
        if( jasResponse.equals("AAA END OF PODSTR") )
        {
            Logger.writeStatusLog("PO Dstrs inserted into database successfully");
            sGenStateBean.setisPODstrPending(false);
            saveGenState(sGenStateBean, false);
        }
    }

    /**
     * Like handlePOMsg, only the sentinel id clears the pending flag.
     */
    private void handleStructMsg(String jasResponse){
        if( jasResponse.equals("AAA END OF DSTR") )
        {
            Logger.writeStatusLog("Dstrs inserted into database successfully");
            sGenStateBean.setisDstrPending(false);
            saveGenState(sGenStateBean, false);
        }
    }

    /**
     * The instance lock alone would not stop two engines updating the shared static counters at
     * once, so the class lock serializes every engine.
     */
    private synchronized void handleJASResponse(int objType, String jasResponse) {
        synchronized (BaseGenEngine.class) {
            if (!sIsGenAllMode) {
                // Single object generation or database generation in active tuning
                // runtime mode only prints an ack message in the output panel
                handleSingleJASResponse(objType, jasResponse);
                return;
            }
            // Otherwise, GenerateAll mode
            // handle progress bars and output panel messages
            switch (objType) {
            // Object types map to handlers: 1 apps, 10 data structures, 6 PO data structures, 4
            // DDs, 3 tables, 2 views, 15 NERs, 19 reports; other types only get the final pending
            // check.
            case 1:
                handleFormMsg(jasResponse);
                break;
            case 10:
                handleStructMsg(jasResponse);
                break;
            case 6:
                handlePOMsg(jasResponse);
                break;
            case 4:
                handleDictMsg(jasResponse);
                break;
            case 3:
                handleTableMsg(jasResponse);
                break;
            case 2:
                handleViewMsg(jasResponse);
                break;
            case 15:
                handleNerMsg(jasResponse);
                break;
            case 19:
                handleReportMsg(jasResponse);
                break;
            default: 
                break;
            }
            // The OK flag is set and saved once; later acks see it already true and skip the extra
            // write.
            if( isNothingPending() && !sGenStateBean.getOKFlag() ){
                sGenStateBean.setOKFlag(true);
                saveGenState(sGenStateBean, false);
            }
        }
    }
    
    /**
     * True only when all eight pending flags in the state bean are false.
     */
    private boolean isNothingPending(){

        boolean firstGroupDone = !(
        sGenStateBean.getisAppPending()    ||
        sGenStateBean.getisBsvwPending()   ||
        sGenStateBean.getisDDPending()     ||
        sGenStateBean.getisDstrPending()
        );

        boolean secondGroupDone = !(
        sGenStateBean.getisPODstrPending() ||
         sGenStateBean.getisReportPending() ||
         sGenStateBean.getisTablePending()  ||
         sGenStateBean.getisNerPending()
        );
    
        return firstGroupDone && secondGroupDone;

    }

    /**
     * Each call overwrites the whole file with the current bean; getGenStateBean reads the same
     * path back.
     */
    protected synchronized void saveGenState(GenStateBean genStateBean, boolean saveDstrs) {
        try {
            if (saveDstrs) {
                // Copies the current base data structure names into the bean before writing so
                // they are part of the checkpoint.
                genStateBean.setDataStrArr(BaseGenEngine.getBaseDstr());
            }
            FileOutputStream fos = new FileOutputStream("C:\\genStateBean.ser");
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(genStateBean);
            oos.flush();
			oos.close();
			fos.close();
		} catch (Exception ex) {
			// Write failures are logged only; the caller continues as if the checkpoint succeeded.
			Logger.writeErrorLog(ex.getMessage() + " in storeGenState");
		}
	}
    /**
     * Reads the bean written by saveGenState; returns null when the file does not exist or cannot
     * be read or deserialized.
     */
    public static GenStateBean getGenStateBean() {
		GenStateBean genStateBean = null;
		File genStateFile;
		FileInputStream fis;
		ObjectInputStream ois;

        genStateFile = new File("C:\\genStateBean.ser");

		try{
			if (genStateFile.exists()){   // precheck if there is no such file
				fis = new FileInputStream(genStateFile);
				ois = new ObjectInputStream(fis);
				genStateBean = (GenStateBean)ois.readObject();
				return genStateBean;
			}
		}catch (IOException e) {
			Logger.writeErrorLog("Exception in reading the genStateBean: " + e.getMessage());
		}catch (ClassNotFoundException e){
			// Raised when the stored class cannot be resolved while reading the bean.
			Logger.writeErrorLog("Unexpected Change in the GenState.java", e);
		}catch(Exception e){
			Logger.writeErrorLog("Unexpected exception in BaseGenEngine.getGenStateBean(): " + e.getMessage());
		}
		return genStateBean;
	}


	/**
	 * Web JITI is accepted only in Web JITI mode, All Objects is always rejected, and any other
	 * name is accepted; a null name throws.
	 */
	public static boolean shouldAddItemtoSet(String itemName, boolean isWebJITI) {
		boolean retVal = false;
		if (itemName.equals("Web JITI")) {
			// if in web JITI mode, default it to true
			if (isWebJITI) {
				return true;
			}
			return retVal;
		} else if (!itemName.equals("All Objects")) {
			retVal = true;
		}
		return retVal;
	}

    /*
     * Save the cross references for the object
     */
    protected void saveCrossReferences(GeneratorModel genModel, CrossReference objXref ) {

        // Web JITI keeps the reference in the model, as saveObject does for objects.
        if( genModel.isWebJITI() ){
            genModel.addCrossReference(objXref);
        } else {
            NetManager nm = genModel.getNetManager();
            try {
                if( genModel.getSafeMode() ){
                    // On termination nothing is sent, matching putSpec; the synchronous reply is
                    // not checked here.
                    if( sTerminateThread ) {
                        stopDBProgress();
                        GenerateAllHelper.clearAllDBBars();
                    } else
                        nm.putCrossReference(  objXref,
                                               true,
                                               false,
                                               NetManager.SYNC,
                                               null );
                } else {
                    // Asynchronous replies go to serverRequestPerformed through this listener.
                    nm.putCrossReference(  objXref,
                                           true,
                                           false,
                                           NetManager.ASYNC,
                                           this );
                }
            } catch (JASServiceException jse) {
                // Errors are logged and not rethrown.
                Logger.writeErrorLog("JASServiceException error in BaseGenEngine.saveCrossReferences() for" + objXref.toString(), jse);
            } catch (Exception e) {
                Logger.writeErrorLog("Unhandled error in BaseGenEngine.saveCrossReferences() for" + objXref.toString(), e);
            }
        }

    } //saveCrossReferences()


    /*
     * Delete specs of given type. If byLanguage is true then all languages are 
     * processed.
     */
    
    protected void deleteSpecsOfType(SpecType specType, GeneratorModel genModel, boolean byLanguage)
            throws JASServiceException {

        String ownerName = "DEFAULT";
        // Without languages a single delete uses the two-space language; otherwise one synchronous
        // delete runs per model language.
        if (!byLanguage) {
            genModel.getNetManager().deleteSpecAll(specType, ownerName, "  ", NetManager.SYNC, null);
        } else {
            Vector langVector = genModel.getLanguages();
            for (int i = 0; i < langVector.size(); i++) {
                // Each element is cast to String; an exception stops the loop and propagates, so
                // later languages stay undeleted.
                genModel.getNetManager().deleteSpecAll(specType, ownerName, (String) langVector.elementAt(i), NetManager.SYNC, null);
            }
        }

    } //deleteSpecsOfType()
        /**
         * Delete the specified object for all users. type defines its spec type, objId its
         * name. The language is used only when useLanguage is true.
         * @param objId String
         * @param type int
         * @param genModel GeneratorModel
         * @param useLanguage boolean
         * @param lang String
         * @throws JASServiceException
         */
        public void deleteSpecForAllUsers( String objId, int type,
                                          GeneratorModel genModel, boolean useLanguage,
                                          String lang) throws JASServiceException {

		NetManager netManager = genModel.getNetManager();
		// Without a NetManager the call does nothing.
		if (null != netManager) {
		    SpecType specType = SpecType.resolveSpecType(type);
		    SpecReference specRef = new SpecReference(objId, specType);
		    // The given language is ignored unless useLanguage is true.
		    String lang2 = "  ";
		    if (useLanguage) {
			lang2 = lang;
		    }
		    // Runs synchronously with a null owner and no listener, so errors surface as
		    // JASServiceException to the caller.
		    netManager.deletePersonalSpec(specRef, null, lang2, NetManager.SYNC, true, null);
		}    
	}

    /**
     * Max counts are the completion targets read by the ack handlers and reset to 0 when a kind
     * finishes or is stopped.
     */
    public int getMaxAppCount() {
        return sMaxAppCount;
    }

    public int getMaxViewCount() {
        return sMaxBsvwCount;
    }

    public int getMaxDDCount() {
        return sMaxDDCount;
    }

    public int getMaxReportCount() {
        return sMaxRepCount;
    }

    public int getMaxTableCount() {
        return sMaxTableCount;
    }

    public void setMaxAppCount(int appCount) {
        sMaxAppCount = appCount;
    }

    public void setMaxViewCount(int viewCount) {
        sMaxBsvwCount = viewCount;
    }

    public void setMaxDDCount(int ddCount) {
        sMaxDDCount = ddCount;
    }

    public void setMaxNerCount(int nerCount) {
        sMaxNerCount = nerCount;
    }

    public int getMaxNerCount() {
        return sMaxNerCount;
    }

    public void setMaxReportCount(int reportCount)  {
        sMaxRepCount = reportCount;
    }

    public void setMaxTableCount(int tableCount) {
        sMaxTableCount = tableCount;
    }


    /**
     * Gen switches must be turned on before a kind's acks arrive, or its handler drops them.
     */
    public void setAppGen(boolean flag) {
        sAppGen = flag;
    }

    public void setViewGen(boolean flag) {
        sBsvwGen = flag;
    }

    public void setDDGen(boolean flag) {
        sDDGen = flag;
    }

    public void setReportGen(boolean flag) {
        sRepGen = flag;
    }

    public void setNerGen(boolean flag) {
        sNerGen = flag;
    }

    public void setTableGen(boolean flag) {
        sTableGen = flag;
    }

    /**
     * @param utils The mGenUtil to set.
     */
    public void setUtils(GenEngineUtil utils) {
        this.mGenUtil = utils;
    }

    /**
     * @return Returns the mGenUtil.
     */
    protected GenEngineUtil getUtils() {
        return mGenUtil;
    }
}
