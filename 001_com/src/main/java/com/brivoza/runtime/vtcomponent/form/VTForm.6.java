package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.runtime.base.Clipboard;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.er.AssignmentStatement;
import com.brivoza.runtime.er.erobjects.BCERObject;
import com.brivoza.runtime.er.erobjects.CLERObject;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.FIERObject;
import com.brivoza.runtime.er.erobjects.GBERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.erobjects.GVERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.POERObject;
import com.brivoza.runtime.er.erobjects.QCERObject;
import com.brivoza.runtime.er.erobjects.SLERObject;
import com.brivoza.runtime.er.erobjects.SVERObject;
import com.brivoza.runtime.er.erobjects.TVERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.ErrorSummary;
import com.brivoza.runtime.model.JDEHyperMenuExitModel;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.ModelessInterconnect;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;

public class VTForm extends VTContainer implements IForm, IDebuggable, IApplicationStackObject, Serializable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTForm.class.getName());

    protected FormModel mModel;
    /**
     * Transient: null on a deserialized form, so every method that delegates to the engine needs
     * it set again first.
     */
    protected transient FormEngine mEngine;

    //state variables
    protected transient VTFocusManager mFocusManager;
    protected transient IFetchManager mFetchManager;
    protected VTHyperMenuExit mRootMenuExit;
    /**
     * 0 means low interactivity. Being transient, a deserialized form always reads 0 here.
     */
    protected transient int mInteractivityLevel = 0;
    protected transient IVTEventListener mMaximizedGrid = null;

    // Process id of this form
    protected transient int mProcessId = 0;

    //The formatter is held on the form and reused for debug values
    private transient OWFormatValidator mFormatter = null;

    protected IActionHandler mFormActionHandler;

    protected boolean mIsDynamicCreated = false;
    
    /**
     * Transient, so on a deserialized form this reads false, not true, because field initializers
     * do not run during deserialization.
     */
    private transient boolean mIsErrorSummaryExpanded = true;


    /**
     * Adds a modeless exit with Previous and Next child exits to the root menu exit.
     * Each child exit gets the first free control id starting at 2000.
     */
    public void addModelessButtons()
    {
        // Find a free control id for the Previous exit
        long previousId = 2000L;
        // Probes ids upward from 2000 until getControl finds none. If 2000 and 2001 are taken,
        // Previous gets 2002.
        boolean found = false;
        Long previousKey;
        do
        {
            previousKey = new Long(previousId);
            if (getControl(previousKey) == null)
            {
                found = true;
            }
            else
            {
                previousId += 1L;
            }
        }
        while (!found);

        // The parent exit gets no id object or fully qualified id and is not registered in the
        // model; only its Previous and Next children are.
        VTHyperMenuExit modelessExit = new VTHyperMenuExit();
        modelessExit.setModel(new JDEHyperMenuExitModel());
        modelessExit.setActionCommand("Modeless_Exit");
        // mRootMenuExit must already be set, or this throws NullPointerException.
        mRootMenuExit.insert(modelessExit);

        VTHyperMenuExit previousExit = new VTHyperMenuExit();
        previousExit.setModel(new JDEHyperMenuExitModel());
        previousExit.setIDObject(previousKey);
        previousExit.setActionCommand("Previous");
        previousExit.setTitle(Util.getBundleString(getNetManager().getNetConnection().getUserPreference()
                .getMessageResourceBundle(), "JH_PREVIOUS_50", "Previous"));
        previousExit.setFormOwner(this);
        modelessExit.insert(previousExit);
        // Registered both as a control and as an event listener under the same fully qualified id.
        String previousFqId = Util.constructFullyQualifiedID(getFullyQualifiedId(), previousExit.getIDObject().toString());
        previousExit.setFullyQualifiedId(previousFqId);
        mModel.addControl(previousFqId, previousExit);
        mModel.addVTEventListener(previousFqId, previousExit);

        // Find a free control id for the Next exit
        boolean nextFound = false;
        // Starts one past Previous's id, so the two exits never share an id whatever getControl
        // reports for the exit just added. Continuing the example, Next tries 2003 first.
        long nextId = previousId + 1L;
        Long nextKey;
        do
        {
            nextKey = new Long(nextId);
            if (getControl(nextKey) == null)
            {
                nextFound = true;
            }
            else
            {
                nextId += 1L;
            }
        }
        while (!nextFound);

        VTHyperMenuExit nextExit = new VTHyperMenuExit();
        nextExit.setModel(new JDEHyperMenuExitModel());
        nextExit.setIDObject(nextKey);
        nextExit.setActionCommand("Next");
        nextExit.setTitle(Util.getBundleString(getNetManager().getNetConnection().getUserPreference()
                .getMessageResourceBundle(), "JH_NEXT_50", "Next"));
        nextExit.setFormOwner(this);
        modelessExit.insert(nextExit);
        String nextFqId = Util.constructFullyQualifiedID(getFullyQualifiedId(), nextExit.getIDObject().toString());
        nextExit.setFullyQualifiedId(nextFqId);
        mModel.addControl(nextFqId, nextExit);
        mModel.addVTEventListener(nextFqId, nextExit);
    }

    /**
     * Called when a child form closes. Does nothing here.
     * @param child the closing child form
     */
    public void childClosing(IForm child)
    {
        return;
    }

    /**
     * Called when a child form opens. Does nothing here.
     * @param interconnect modeless interconnect on the parent form
     */
    public void childOpening(ModelessInterconnect interconnect)
    {
        return;
    }

    /**
     * Updates the data of a modeless child. Does nothing here.
     * @param modelessIndex Index of the modeless form
     */
    public void updateChildData(int modelessIndex)
    {
        return;
    }

    /**
     * Updates a modeless interconnect. Does nothing here.
     * @return null
     */
    public IForm updateModelessInterconnect(AppObjKey view, HashMap parameters, HashMap returns, int form)
    {
        return null;
    }

    /**
     * Initializes an open modeless form through the form engine.
     */
    public void initializeOpenModelessForm()
    {
        mEngine.initializeOpenModelessForm(this, mModel);
    }

    /**
     * Resets a modeless form. Does nothing here.
     */
    public void resetModelessForm()
    {
        return;
    }

    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getFetchManager()
     */
    public IFetchManager getFetchManager()
    {
        // Created lazily on first use, which also covers a deserialized form whose transient field
        // is null.
        if(mFetchManager==null)
        {
            mFetchManager=new VTFetchManager();
        }
        return mFetchManager;
    }

    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getInteractivityLevel()
     */
    public int getInteractivityLevel()
    {
        return mInteractivityLevel;
    }

    /**
     * True if interactivity level is low.
     * @return  boolean
     */
    public boolean isLowInteractivity()
    {
        return (mInteractivityLevel==0);
    }

    /**
     * Set interactivity level.
     * @param interactivityLevel int
     */
    public void setInteractivityLevel(int interactivityLevel)
    {
        mInteractivityLevel = interactivityLevel;
    }

    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getUserSecurity()
     */
    public OWWebSecurity getUserSecurity(ObjectID id)
    {
        OWWebSecurity owSecurity = null;
        Vector vTable = new Vector();

        // Add business view name to table list.
        String vTable0 = mModel.getBusinessView().getName();
        // A null or blank business view name is left out, so fetchOWSecurity may receive an empty
        // table list.
        if (vTable0 != null && vTable0.trim().length() > 0)
        {
            vTable.add(vTable0);
        }

        //Fetch the security object.
        owSecurity = fetchOWSecurity(id, vTable);

        return owSecurity;
    }


    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getFocusControlSetBySysFunc()
     */
    public IControl getFocusControlSetBySysFunc()
    {
        VTComponent focusControl = null;
        // Returns null unless a system function has overridden focus.
        if (mFocusManager.getFocusOverrideBySysFunc())
            focusControl = mFocusManager.getCurrentFocusedControl();

        return focusControl;
    }

    /**
     * Returns null when there is no parent form or the parent is not debuggable.
     */
    public IDebuggable getParentForm()
    {
        //The parent form, if it is debuggable
        IDebuggable retVal = null;
        IForm parForm = mModel.getParentForm();
        if (parForm instanceof IDebuggable)
            retVal = (IDebuggable) parForm;
        return retVal;
    }

    public int getThreadType()
    {
        return 1;
    }

    /**
     * Writes a debugger variable's display text into objectValue. It returns 0 on success, 1 on an
     * ExpressionException (and the buffer then reads "ExpressionException"), and -4 when the key
     * names no object or a RuntimeException occurs.
     */
    public int getDebugValue(String objectType, String objectKey,
                             int dataType, StringBuffer objectValue)
    {
        int errCode = 0;
        ERObject targExp = createERObject(objectType, objectKey);
        Object valueObj = null;
        // Cleared first, so the buffer never keeps text from an earlier call, even on failure.
        objectValue.setLength(0);
        if (targExp != null)
        {
            try
            {
                valueObj = targExp.getValue(this, dataType);
                if (sE1Logger.isDebug())
                {
                    StringBuffer buffer = new StringBuffer(286);
                    buffer.append("VTForm.getDebugValue(");
                    buffer.append(objectType);
                    buffer.append(", ");
                    buffer.append(objectKey);
                    buffer.append(") gets valueObj ");
                    buffer.append(valueObj);
                    sE1Logger.debug(5, buffer.toString(), null, null, null);
                }
                // A null value is not an error: the result is 0 with an empty buffer.
                if (valueObj != null)
                {
                    this.formatDebugValue(valueObj, targExp.getDataType(), objectType, objectKey, objectValue);
                }
            }
            catch (ExpressionException ex)
            {
                sE1Logger.severe(5,
                                   "VTForm.getDebugValue ExpressionException", null, null, ex);
                errCode = 1;
                objectValue.append("ExpressionException");
            }
            catch (RuntimeException ex)
            {
                sE1Logger.severe(5,
                                   "VTForm.getDebugValue RuntimeException", null, null, ex);
                errCode = -4;
            }
        }
        else
        {
            errCode = -4;
        }
        return errCode;
    }

    /**
     * Builds the ER object a debugger key names, or returns null. Non-BC keys read
     * "scope|dataType|id": objectType "VA" with key "e|2|17" gives a VAERObject for id 17,
     * variable scope 2, data type 2. An unknown objectType, a missing id or a non-numeric id or
     * data type yields null.
     */
    private ERObject createERObject(String objectType, String objectKey)
    {
        ERObject retVal = null;
        Long id = null;
        String scope = null;
        int dataType = 0;
        boolean isValid = true;

        // StringTokenizer drops empty fields, so "a||b" gives two tokens, not three, and every
        // later field moves up one place.
        StringTokenizer st = new StringTokenizer(objectKey, "|");
        //Break up the key
        if (st.hasMoreTokens())
        {
            scope = st.nextToken();
            String dataTypeStr = st.nextToken();
            try
            {
                dataType = (Integer.valueOf(dataTypeStr)).intValue();
            }
            catch (NumberFormatException ex)
            {
                isValid = false;
                sE1Logger.warn(5, "invalid EVDT value from debugger", null, null, ex);
            }

        }
        if (isValid)
        {
            // BC keys read "scope|dataType|path|user|pwd". The object is built only when a pwd
            // token is present and parses to something other than -1; otherwise null is returned.
            if (objectType.equalsIgnoreCase("BC"))
            {
                //Build a DBRef
                String path = null;
                String user = null;
                long pwd = -1;
                if (st.hasMoreTokens())
                    path = st.nextToken();
                if (st.hasMoreTokens())
                    user = st.nextToken();
                if (st.hasMoreTokens())
                {
                    String pwdStr = st.nextToken();
                    pwd = Long.parseLong(pwdStr);
                }
                if (pwd != -1)
                {
                    DBRef temp = new DBRef(path, user, pwd);
                    retVal = new BCERObject(temp);
                }
            }
            else
            {
                if (st.hasMoreTokens())
                {
                    String idStr = st.nextToken();
                    try
                    {
                        id = Long.valueOf(idStr);
                    }
                    catch (NumberFormatException ex)
                    {
                        isValid = false;
                        sE1Logger.warn(5, "invalid object id format from debugger",
                                       null, null, ex);
                    }
                }
                if (isValid && id != null)
                {
                    if (objectType.equalsIgnoreCase("FC"))
                    {
                        retVal = new FCERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("FI"))
                    {
                        retVal = new FIERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("GB"))
                    {
                        retVal = new GBERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("GC"))
                    {
                        retVal = new GCERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("QC"))
                    {
                        retVal = new QCERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("VA"))
                    {
                        // Only the first letter of the scope counts, in any case. 'g' makes a
                        // global variable, 'e' sets variable scope 2, and any other letter sets
                        // scope 1.
                        char scopeChar = scope.toLowerCase().charAt(0);
                        if (scopeChar == 'g')
                        {
                            //Global variable
                            retVal = new GVERObject(id);
                        }
                        else
                        {
                            retVal = new VAERObject(id);
                            if (scopeChar == 'e')
                            {
                                ((VAERObject) retVal).setVarScope((short) 2);
                            }
                            else
                            {
                                ((VAERObject) retVal).setVarScope((short) 1);
                            }
                        }
                    }
                    else if (objectType.equalsIgnoreCase("GV"))
                    {
                        retVal = new GVERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("TV"))
                    {
                        retVal = new TVERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("SL"))
                    {
                        retVal = new SLERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("SV"))
                    {
                        retVal = new SVERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("PO"))
                    {
                        retVal = new POERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("SI"))
                    {
                        retVal = new CLERObject(id);
                    }
                } //endif
            } //else not BC
            // The data type from the key is stored on the object; getDebugValue later passes it
            // back to formatDebugValue to choose the formatting.
            if (retVal != null)
                retVal.setDataType(dataType);
        }
        return retVal;
    }

    /**
     * Types 9, 11 and 55 first look for a DDInfo, but only FC, GC and QC keys can yield one. With
     * a DDInfo the value is unformatted through it. Without one, 11 and 55 are formatted as dates,
     * and any other type falls back to toString.
     */
    private void formatDebugValue(Object dataObj, int dataType,
                                  String objectType, String objectKey, StringBuffer objectValue)
    {
        DDInfo ddInfo = null;
        //Fetch our ddinfo if we have one
        if (dataType == 9 ||
            dataType == 11 ||
            dataType == 55)
        {
            ddInfo = this.getDDInfo(objectType, objectKey);
        }
        //Now do our work
        if (ddInfo != null) //Then strip the format off
        {
            OWClient owClient = this.getOwClient();
            // One formatter is kept per form and reused for every debug value; it is initialized
            // with the current value before each use.
            if (mFormatter == null)
            {
                mFormatter = new OWFormatValidator();
            }
            mFormatter.init("", dataObj, ddInfo, this.getUserPreference(),
                         owClient.getNetManager(),
                         owClient.getCenturyCutOff(),
                         false, this.getScopeID(), (owClient.getPerfMonAgent()).getIPSPerf());
            mFormatter.getUnformattedString(false);
            if (sE1Logger.isDebug())
                sE1Logger.debug(5, "getUnformattedString returns " + mFormatter.getDisplayValue(), null, null, null);
            objectValue.append(mFormatter.getDisplayValue());
        } //End we have ddinfo (still)
        else if (dataType == 11
                 || dataType == 55)
        //Else format it as a date
        {
            //Get a formatter, if we need too.
            OWClient owClient = this.getOwClient();
            if (mFormatter == null)
            {
                mFormatter = new OWFormatValidator();
            }
            mFormatter.init("", dataObj, null, this.getUserPreference(), owClient.getNetManager(),
                         owClient.getCenturyCutOff(), false, this.getScopeID(),
                         (owClient.getPerfMonAgent()).getIPSPerf());
            //Then format the date
            mFormatter.formatDate(0);
            if (sE1Logger.isDebug())
                sE1Logger.debug(5, "formatDate returns " + mFormatter.getDisplayValue(), null, null, null);
            objectValue.append(mFormatter.getDisplayValue());
        } //End else if date
        else if (!(dataObj instanceof Character && (((Character) dataObj).charValue() == (char) 0)))
            //Else if not a null Character append it.
        {
            objectValue.append(dataObj.toString());
        }
    }

    /**
     * Reads the control id from the third field of "scope|dataType|controlId". FC uses the
     * form-control DDInfo, and GC and QC both use the grid-column DDInfo. Any other type, a
     * missing id or a non-numeric id gives null.
     */
    private DDInfo getDDInfo(String objectType, String objectKey)
    {
        DDInfo retVal = null;
        if (objectType.equalsIgnoreCase("FC") || objectType.equalsIgnoreCase("GC") || objectType.equalsIgnoreCase("QC"))
        {
            //We need to strip of the control
            StringTokenizer st = new StringTokenizer(objectKey, "|");
            //Break up the key
            String controlIDvalue = null;
            if (st.hasMoreTokens())
            {
                st.nextToken(); //skip scope
                st.nextToken(); //skip data type
            }
            if (st.hasMoreTokens())
            {
                controlIDvalue = st.nextToken();
            }
            if (controlIDvalue == null) //Then no control available
                return retVal;
            Object controlIDObj = null;
            try
            {
                controlIDObj = Long.valueOf(controlIDvalue);
            }
            catch (NumberFormatException ex)
            {
                sE1Logger.warn(5, "invalid object id format from debugger",
                               null, null, ex);
                return retVal;
            }

            //Now call our local public methods
            if (objectType.equalsIgnoreCase("FC"))
            {
                retVal = this.getFCDDInfo(controlIDObj);
            }
            else
            {
                retVal = this.getGCDDInfo(controlIDObj);
            }
        }
        return retVal;
    }

    /**
     * Assigns debugger text to the variable the key names. It returns 0 on success, -7 when the
     * assignment throws an ExpressionException, and -4 when the key names no object.
     */
    public int setDebugValue(String objectType, String objectKey,
                             int dataType, String objectValue)
    {
        int errCode = 0;
        StringBuffer buffer = new StringBuffer(286);
        if (sE1Logger.isDebug())
        {
            buffer.append("setDebugValue(");
            buffer.append(objectType);
            buffer.append(", ");
            buffer.append(objectKey);
            buffer.append(", ");
            buffer.append(objectValue);
            buffer.append(")");
            sE1Logger.debug(5, buffer.toString(), null, null, null);
        }

        ERObject targExp = createERObject(objectType, objectKey);
        if (targExp != null)
        {
            //Build a little literal statement
            LIERObject sourceExp = new LIERObject(new Long(0));
            sourceExp.setValue(this, 0, objectValue);
            try
            {
                if (sE1Logger.isDebug())
                {
                    buffer = new StringBuffer(286);
                    buffer.append("assignValue(");
                    buffer.append(targExp);
                    buffer.append(", ");
                    buffer.append(sourceExp);
                    buffer.append(")");
                    sE1Logger.debug(5, buffer.toString(), null, null, null);
                    sE1Logger.debug(5, "targExp.getDataType() = " + targExp.getDataType(), null, null, null);
                }
                AssignmentStatement.assignValue(targExp, sourceExp, this, dataType, -1, true);
            }
            catch (ExpressionException ex)
            {
                errCode = -7;
            }
        }
        else
        {
            errCode = -4;
        }
        return errCode;
    }

    /**
     * getOwClient must return an OWVirtual, or the cast throws ClassCastException; the same holds
     * for the two event hooks below.
     */
    public void onLineWillExecute(Object parent, int moduleID, int byteCodeOffset, int functionByteCodeOffset)
    {
        ((OWVirtual) this.getOwClient()).onLineWillExecute(this, parent, moduleID, byteCodeOffset, functionByteCodeOffset, 1);
    }

    public void onEventStarted()
    {
        ((OWVirtual) this.getOwClient()).onEventStarted(this);
    }

    public void onEventEnded()
    {
        ((OWVirtual) this.getOwClient()).onEventEnded(this);
    }

    public void setProcessId(int processId)
    {
        mProcessId = processId;
    }

    public int getProcessId()
    {
        return mProcessId;
    }

    public Object getIDObject()
    {
        return mModel.getIDObject();
    }
    
    /**
     * Records a GUI change event for this form.
     * @param eventType - GUI change event type
     * @param changedComponentRowAndColumn - data of the changed component
     * @param rowNo - component row number
     * @param colNo - component column number
     * @return GUIChangeEvent
     */
    public GUIChangeEvent componentGUIChanged(int eventType, Object changedComponentRowAndColumn, int rowNo, int colNo)
    {
        return this.recordGUIChangeEvent(eventType, this.getFullyQualifiedId(), changedComponentRowAndColumn, rowNo, colNo);
    }
    
    public void initializeControlsAfterPostDialog() 
    {
        mEngine.initializeControlsAfterPostDialog(this.mModel);
    }
    
    public ErrorSummary getErrorSummary()
    {
    	// A new summary is built over the current error queue on each call.
    	ErrorSummary retVal = new ErrorSummary(getErrorQueue());
    	return retVal;
    }

	public IVTEventListener getMaximizedGrid() {
		return mMaximizedGrid;
	}

	public void setMaximizedGrid(IVTEventListener maximizedGrid) {
		mMaximizedGrid = maximizedGrid;
	}
    
	/*
	 * Set the textVariables
	 */
	protected void setTextVariables(HashMap textVars)
	{
		mModel.setTextVariables(textVars);
	}
	
	protected HashMap getTextVariables()
	{
		return mModel.getTextVariables();
	}

	/*
	 * Method to get auditInfo from the form model.
	 * @see com.brivoza.runtime.interfac.IForm#getAuditInfo()
	 */

	public AuditInfo getAuditInfo()
	{
        return mModel.getAuditInfo();
	}

	/*
	 * Method to set auditInfo to the form model.
	 * @see com.brivoza.runtime.interfac.IForm#setAuditInfo()
	 */

	public void setAuditInfo(AuditInfo	auditInfo)
	{
        mModel.setAuditInfo(auditInfo);
	}
    public void removeAuditInfo()
    {
        mModel.removeAuditInfo();
    }

	public IForm getParent()
	{
        return mModel.getParentForm();
    }
    
    public boolean isModeless()
    {
        return (mModel.isModeless());
    }
    
    public String getAppSystemCode()
    {
        return mModel.getAppSystemCode();
    }

    public IActionHandler getActionHandler()
    {
      // Created once and reused; a deserialized form keeps its handler because this field is not
      // transient.
      if(mFormActionHandler == null)
            mFormActionHandler = new FormActionHandler(this);
      
      return mFormActionHandler;
    }
    
    /*
     * Cache off the MO characteristic fields
     */
    public void setMOCharCache(MOCharCache pMOCharCache)
    {
    	mModel.setMOCharCache(pMOCharCache);
    }

    /*
     * Get the MO characteristic cache for the given key
     */
    public MOCharCache getMOCharCache(String moDDKey)
    {
        return mModel.getMOCharCache(moDDKey);
    }    
    


    /*
     * Clear the MO characteristic cache for the given key
     */
    public void clearMOCharCache(String moDDKey)
    {
        mModel.clearMOCharCache(moDDKey);
    }
    

    public Collection getFilterFields()
    {
        return mEngine.getFilterFields(this, mModel);
    }

    public void clearSQFilters()
    {
        //clear the SQ filters through the engine
        mEngine.clearSQFilters(this, mModel);
        return;
    }

    public void namespaceEncode(String ak, short nsNumber)
    {
        mEngine.namespaceEncode(this, mModel, ak, nsNumber);
        return;
    }

    public void transformId(String modelessId, boolean sharedObj)
    {
        mEngine.transformID(this, mModel, modelessId, sharedObj);
        return;
    }

    /**
     * Set the instance.
     */
    private void setInstance(String instance)
    {
        mModel.setInstance(instance);
        if (instance == null)
        {
            //  If no instance, create a new unique one.
            try
            {
                mModel.setInstance(UniqueKeyGenerator.getNextKey());
            }
            catch (Exception e)
            {
                mModel.setInstance(Long.toString(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Paste a form from the clipboard.
     */
    private void pasteForm()
    {
        Clipboard clipboard = ((OWVirtual) this.getOwClient()).getClipboard();
        int rc = clipboard.pasteForm(this);
        // A nonzero return code is shown to the user through the clipboard's own error display.
        if (rc != 0)
            clipboard.showError(this.getOwClient(), rc);
        return;
    }
    
    public void saveAppRecoveryData(IForm formOwner)
    {
     // Does nothing.
    }
    
    public Document getDoc()
    {
        return null;
    }
    
    public void setIsInRecoveryMode(boolean mode)
    {
        //do nothing
    }
    public boolean isInRecoveryMode()
    {
         return false;
    }
    
    public boolean isDynamicCreated()
    {
        return mIsDynamicCreated;
    }
    
    public void setDynamicCreated(boolean isDynamicCreated)
    {
        mIsDynamicCreated = isDynamicCreated;
    }
    
    /**
     * Determine whether the error summary should be shown expanded or not.
     * Return true (the default) if it should be expanded or false if not.
     * @return expansion property for error summary
     */
    public boolean isErrorSummaryExpanded()
    {
    	return mIsErrorSummaryExpanded;  
    }
    
    /**
     * Set whether the error summary should be shown expanded or not.
     * @param expanded true if the error summary should be expanded
     */
    public void setErrorSummaryExpanded(boolean expanded)
    {
    	mIsErrorSummaryExpanded = expanded;
    }

}
