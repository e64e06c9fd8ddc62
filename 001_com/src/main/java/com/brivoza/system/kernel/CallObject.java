/*
 * Runs one business function by the first route that has it: a plug-in class registered for the
 * function name, then a local call object service loaded by reflection, then a JDENET request to
 * the enterprise server the installed OCM maps the function to. execute picks the route, and its
 * finally step moves the call to STATE_DONE whatever happens. On the remote route the request
 * packets are built, the state becomes STATE_SENT, and readReply then fills the data structure,
 * errors, actions and property items from the reply. The OCM, the plug-in table and the state
 * observable are static, so every call object in the process shares them.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.PropertyItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.behaviorcom.BehaviorCom;
import com.brivoza.base.behaviorcom.BehaviorComImpl;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetInputStream;
import com.brivoza.system.net.JdeNetOutputStream;
import com.brivoza.system.net.JdeUnicodePacket;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Calls one business function. A registered plug-in runs it in this process; so does a local
 * call object service (Java business functions, table event rules) that has it; otherwise it is
 * sent to the enterprise server the OCM names for it, as JDENET message CALL_OBJECT_MSG on the
 * user's remote environment.
 *
 * Request packets: user handle, function name, source file, library, function type, code page,
 * run scope id, data structure format, flattened data structure.
 * Reply packets: flattened data structure, return code (int), error count n, n error packets
 * ("id|data item|sub text|line|file"), action count m, m action packets ("type|item id"),
 * property count, property items (see CallObjectPropertyList).
 *
 * Observers added with addObserver see each state change; 6 is the end of a call.
 */
public class CallObject
{
    /**
     * One logger shared by all instances; it is used only for the debug line written when a local
     * service cannot be loaded.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(CallObject.class.getName());

    /** JDENET message type of a business function call */
    public static final int CALL_OBJECT_MSG = 904;

    /**
     * getCurrentState returns one of these. 0 is only the starting value, and setState is only
     * called with 1, 2 and 6, so observers never see 3 to 5 from this class.
     */
    public static final int STATE_CREATED = 0;
    public static final int STATE_LOCAL = 1;
    public static final int STATE_SENT = 2;
    public static final int STATE_DONE = 6;

    /**
     * Tried in this order by findLocalService, so a Java business function that also has table
     * event rules runs as the Java one; each class must offer a public static no-argument
     * getInstance.
     */
    private static final String[] LOCAL_SERVICES = {
        "com.brivoza.system.bsfn.JavaBsfnService", "com.brivoza.system.er.EventRulesService" };

    /**
     * Static and shared by every call object; executeRemote throws until installOCM has set it,
     * and GlossaryText reads it through getOCM.
     */
    private static OCMInterface sOCM = null;
    /**
     * Maps function name to plug-in class name for the whole process; registering a name again
     * replaces the earlier class, and Hashtable makes concurrent put and get safe.
     */
    private static final Hashtable sPlugIns = new Hashtable();
    /**
     * One observable for all call objects, so an observer sees the state changes of every call,
     * each passed as the CallObject itself.
     */
    private static final StateObservable sObservable = new StateObservable();

    private final UserEnv mUserEnv;
    private final RemoteTranContext mManualContext;
    private final RemoteTranContext mAutoContext;
    private final BehaviorCom mBehaviorCom;
    private final String mFunctionName;
    private final String mSourceFile;
    private final String mLibrary;
    private DSInterface mData;
    private String mBSFNType = "";
    private String mCodePage = "";
    private int mRunScopeID = 0;
    private IPSPerf mPerf = null;
    private SpecMap mSpecMap = null;
    private AuditInfo mAuditInfo = null;
    private boolean mExAppSecurity = false;
    private long mSerializedObjectTime = 0;
    /**
     * Stays empty unless a local service returns an action list or a remote reply is read; the
     * list is replaced, not appended to.
     */
    private List mActions = new ArrayList();
    /**
     * Only a remote reply fills this; plug-in and local service calls leave it empty.
     */
    private PropertyItem[] mPropertyItems = new PropertyItem[0];
    private int mState = STATE_CREATED;

    /**
     * @param userEnv the user
     * @param manualContext the transaction of the call, or null
     * @param behaviorCom the caller's application data sent along with the call
     * @param functionName the business function
     * @param sourceFile its source (module)
     * @param library its library
     * @param data its data structure
     * @param autoContext the transaction used without a manual one
     */
    public CallObject(UserEnv userEnv, RemoteTranContext manualContext, BehaviorCom behaviorCom,
                      String functionName, String sourceFile, String library, DSInterface data,
                      RemoteTranContext autoContext)
    {
        mUserEnv = userEnv;
        mManualContext = manualContext;
        mAutoContext = autoContext;
        // A caller without its own BehaviorCom gets one built from the function name and the
        // user's name, with a null name when there is no user.
        mBehaviorCom = behaviorCom != null ? behaviorCom
            : new BehaviorComImpl(functionName, userEnv == null ? null : userEnv.getUserName());
        mFunctionName = functionName;
        mSourceFile = sourceFile;
        mLibrary = library;
        mData = data;
    }

    public CallObject(UserEnv userEnv, RemoteTranContext manualContext, String functionName,
                      String sourceFile, String library, DSInterface data, RemoteTranContext autoContext)
    {
        this(userEnv, manualContext, null, functionName, sourceFile, library, data, autoContext);
    }

    /* static set up */

    public static void installOCM(OCMInterface ocm)
    {
        sOCM = ocm;
    }

    public static OCMInterface getOCM()
    {
        return sOCM;
    }

    /**
     * Runs the function name in this process with the BSFNPlugIn class given.
     */
    public static void registerPlugIn(String functionName, String plugInClassName)
    {
        sPlugIns.put(functionName, plugInClassName);
    }

    public static void addObserver(Observer observer)
    {
        sObservable.addObserver(observer);
    }

    /**
     * Observers are told inside this call, so they run on the caller's thread before execute goes
     * on.
     */
    private void setState(int state)
    {
        mState = state;
        sObservable.fire(this);
    }

    public int getCurrentState()
    {
        return mState;
    }

    /* settings */

    public BehaviorCom getBehaviorCom() { return mBehaviorCom; }
    /**
     * The code page and type setters turn null into "" because executeRemote sends both as packets
     * and tests the code page's length.
     */
    public void setBSFNtype(String type) { mBSFNType = type == null ? "" : type; }
    public void setCodePage(String codePage) { mCodePage = codePage == null ? "" : codePage; }
    public void setRunScopeID(int id) { mRunScopeID = id; }
    public void setPSPerf(IPSPerf perf) { mPerf = perf; }
    public void setSpecMap(SpecMap specMap) { mSpecMap = specMap; }
    public void setAppDS(DSInterface data) { mData = data; }
    public void setAuditInfo(AuditInfo info) { mAuditInfo = info; }
    public void setExAppSecurity(boolean secured) { mExAppSecurity = secured; }
    public void setSerializedObjectTime(long millis) { mSerializedObjectTime = millis; }

    /**
     * @return the transaction the call runs in
     */
    public RemoteTranContext getTranContext()
    {
        // A manual transaction wins over the automatic one; null comes back only when both are
        // null, which makes executeRemote throw.
        return mManualContext != null ? mManualContext : mAutoContext;
    }

    /**
     * @return the actions the function asked the caller to take (Action objects)
     */
    public List getActions()
    {
        return mActions;
    }

    public PropertyItem[] getPropertyItems()
    {
        return mPropertyItems;
    }

    /* execution */

    /**
     * Runs the function.
     *
     * @return its errors and return code
     */
    public CallObjectErrorList execute() throws CallObjectException
    {
        try
        {
            // The plug-in check comes first, so a registered plug-in replaces both local services
            // and the server for that function name.
            String plugIn = (String) sPlugIns.get(mFunctionName);
            if (plugIn != null)
            {
                setState(STATE_LOCAL);
                return executePlugIn(plugIn);
            }
            ICallObjectService service = findLocalService();
            if (service != null)
            {
                setState(STATE_LOCAL);
                CallObjectRequest request = new CallObjectRequest(mSourceFile, mFunctionName, mData, mUserEnv,
                    mManualContext, mAutoContext, mSpecMap, mAuditInfo, mRunScopeID);
                CallObjectResponse response = service.execute(request);
                // A service may return no action list, in which case mActions keeps its earlier
                // value.
                if (response.getActionList() != null)
                {
                    mActions = response.getActionList().getActions();
                }
                return response.getErrorList();
            }
            return executeRemote();
        }
        finally
        {
            // Runs after a return or an exception, so observers always see STATE_DONE, even for a
            // call that failed before reaching any route.
            setState(STATE_DONE);
        }
    }

    private CallObjectErrorList executePlugIn(String className) throws CallObjectException
    {
        BSFNPlugIn plugIn;
        try
        {
            // The plug-in class needs a public no-argument constructor. Any failure to load or
            // create it, including a wrong type, becomes a CallObjectException, while errors
            // thrown by initialize or execute pass through unwrapped.
            plugIn = (BSFNPlugIn) Class.forName(className).newInstance();
        }
        catch (Exception e)
        {
            throw new CallObjectException(e, "cannot create plug-in " + className);
        }
        plugIn.initialize(this, mData);
        return plugIn.execute();
    }

    private ICallObjectService findLocalService()
    {
        // Without a SpecMap no local service is asked, so the call goes to the server.
        if (mSpecMap == null)
        {
            return null;
        }
        for (int i = 0; i < LOCAL_SERVICES.length; i++)
        {
            try
            {
                // Each service is looked up again on every call through its static getInstance.
                ICallObjectService service = (ICallObjectService) Class.forName(LOCAL_SERVICES[i])
                    .getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                if (service.doesObjectExist(mSourceFile, mFunctionName, mSpecMap))
                {
                    return service;
                }
            }
            catch (Throwable t)
            {
                // A missing class or a failing doesObjectExist is only logged at debug level and
                // the next service is tried; when all fail the call goes remote.
                sE1Logger.debug(JdeLogComponent.KERNEL, "CallObject: service " + LOCAL_SERVICES[i] + " not available", null, t);
            }
        }
        return null;
    }

    private CallObjectErrorList executeRemote() throws CallObjectException
    {
        if (sOCM == null)
        {
            throw new CallObjectException("CallObject: no OCM installed");
        }
        HAP hap = sOCM.getHAP(mUserEnv, "BSFN", mFunctionName);
        if (hap == null)
        {
            throw new CallObjectException("CallObject: no server mapped for " + mFunctionName);
        }
        // The "1252" default only chooses the remote environment; the code page packet below still
        // carries mCodePage, which may be empty.
        RemoteEnv env = mUserEnv.getRemoteEnv(hap, mCodePage.length() == 0 ? "1252" : mCodePage);
        RemoteTranContext rtc = getTranContext();
        if (rtc == null)
        {
            throw new CallObjectException("CallObject: no transaction context for " + mFunctionName);
        }
        RemoteUser user = rtc.getRemoteUser(env);
        // Packet order from here on must match what readReply and the server expect: the user
        // handle and the flattened data go as raw bytes, and the seven texts between them go as
        // Unicode.
        JdeMsg msg = new JdeMsg(env.getMsg(), CALL_OBJECT_MSG, 2, 0);
        try
        {
            msg.addData(user.getHandle());
            msg.addUnicodeData(mFunctionName);
            msg.addUnicodeData(nn(mSourceFile));
            msg.addUnicodeData(nn(mLibrary));
            msg.addUnicodeData(mBSFNType);
            msg.addUnicodeData(mCodePage);
            msg.addUnicodeData(String.valueOf(mRunScopeID));
            msg.addUnicodeData(mData == null ? "" : nn(mData.getFormatString()));
            msg.addData(flatten(mData));
        }
        catch (IOException e)
        {
            throw new CallObjectException(e, "CallObject: cannot write the data of " + mFunctionName);
        }
        // Set only after the whole request is built, so a failure while writing leaves the state
        // at STATE_LOCAL or CREATED until the finally step sets DONE.
        setState(STATE_SENT);
        // The reply is read from the same msg object that was sent, so this call is expected to
        // leave the server's packets in it.
        MsgHandler.executeCallObject(env, msg, JdeUtil.getDefaultTimeout());
        CallObjectErrorList errors = readReply(msg);
        // Descriptions and glossary texts are fetched from the server only when the reply holds
        // errors, which saves a round trip on success.
        if (errors.hasError())
        {
            errors.retrieveAlphaDescriptionAndGlossaryText(env);
        }
        return errors;
    }

    private static String nn(String s)
    {
        return s == null ? "" : s;
    }

    /**
     * Splits text at sep into exactly n fields; missing fields are "".
     */
    private static String[] split(String text, char sep, int n)
    {
        // Trace of "7|X" split into 5: field 0 is "7" and field 1 is "X". Start then moves past
        // the end, so fields 2 to 4 are "". The last field never looks for sep, so "a|b|c" split
        // into 2 gives "a" and "b|c".
        String[] f = new String[n];
        int start = 0;
        for (int i = 0; i < n; i++)
        {
            int end = i == n - 1 ? -1 : text.indexOf(sep, start);
            if (start > text.length())
            {
                f[i] = "";
            }
            else
            {
                f[i] = end < 0 ? text.substring(start) : text.substring(start, end);
            }
            start = end < 0 ? text.length() + 1 : end + 1;
        }
        return f;
    }

    private static byte[] flatten(DSInterface data) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Null data gives an empty byte array, which is still sent as a packet so the later
        // packets keep their positions.
        if (data != null)
        {
            JdeNetOutputStream out = new JdeNetOutputStream(bytes, "UTF-16LE");
            data.flatten(out);
            // Flushed before the bytes are taken, so nothing written by flatten is held back in
            // the stream.
            out.flush();
        }
        return bytes.toByteArray();
    }

    private static int readInt(JdeMsg msg, int index) throws IOException
    {
        return new JdeNetInputStream(((JdeDataPacket) msg.getPacket(index)).getData(), "UTF-16LE").readInt();
    }

    private CallObjectErrorList readReply(JdeMsg msg) throws CallObjectException
    {
        CallObjectErrorList errors = new CallObjectErrorList();
        try
        {
            // Packet 0 is skipped when there is no data structure, but the other packets are still
            // read from index 1 on.
            if (mData != null)
            {
                mData.inflate(new JdeNetInputStream(((JdeDataPacket) msg.getPacket(0)).getData(), "UTF-16LE"));
            }
            errors.setBSFNErrorCode(readInt(msg, 1));
            int n = readInt(msg, 2);
            int p = 3;
            // p walks the error packets from index 3. With n errors and m actions, the action
            // count is at 3 + n and the property items begin at 4 + n + m.
            for (int i = 0; i < n; i++, p++)
            {
                String[] f = split(((JdeUnicodePacket) msg.getPacket(p)).getString(), '|', 5);
                // The fields come as id, data item, sub text, line, file, but the constructor
                // takes id, data item, line, file, sub text, hence the order 0, 1, 3, 4, 2.
                errors.addError(new CallObjectErrorItem(Integer.parseInt(f[0].trim()), f[1],
                    Integer.parseInt(f[3].trim()), f[4], f[2]));
            }
            int m = readInt(msg, p++);
            mActions = new ArrayList();
            for (int i = 0; i < m; i++, p++)
            {
                String[] f = split(((JdeUnicodePacket) msg.getPacket(p)).getString(), '|', 2);
                mActions.add(new Action(Integer.parseInt(f[0].trim()), Long.valueOf(f[1].trim()), new ArrayList()));
            }
            // The value passed is 1 + n + m. With 2 errors and 1 action, p ends at 7 and 4 is
            // passed.
            CallObjectPropertyList props = new CallObjectPropertyList(msg, p - 3);
            mPropertyItems = new PropertyItem[props.length()];
            for (int i = 0; i < mPropertyItems.length; i++)
            {
                mPropertyItems[i] = props.getItem(i);
            }
        }
        catch (IOException e)
        {
            throw new CallObjectException(e, "CallObject: bad reply for " + mFunctionName);
        }
        catch (RuntimeException e)
        {
            throw new CallObjectException(e, "CallObject: bad reply for " + mFunctionName);
        }
        return errors;
    }

    public String toString()
    {
        return "CallObject[" + mFunctionName + " " + nn(mSourceFile) + " " + nn(mLibrary) + " state " + mState + "]";
    }

    /**
     * Observable that tells the observers of every call object's state change.
     */
    private static class StateObservable extends Observable
    {
        /**
         * setChanged must come first, because notifyObservers only notifies while the changed flag
         * is set and clears it afterwards. Being synchronized keeps two calls from mixing their
         * flags.
         */
        synchronized void fire(Object arg)
        {
            setChanged();
            notifyObservers(arg);
        }
    }
}
