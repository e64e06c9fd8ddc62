/*
 * Keeps the column values of one named business view, held as a map from DBRef to BCItem, and
 * moves them between form controls, grid rows and the server through the owning form's NetManager.
 * Inserts, updates and deletes build an STemplate from the column values and send it to the
 * server. Inserts and updates also fire form events before and after the write. Server errors are
 * queued on the form or shown to the user, and the transaction is cancelled. Reads build a fetch
 * template from the columns, system-function selections and sorts, and any pending where clauses,
 * then page through the result using the ID kept in mNextPageID, handing each page to the form to
 * fill its grid. The form owner must be set before any server call, and initState must have run
 * before fetching or recording system selections and sequences, because the constructors leave
 * those lists null.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IGridLocation;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

public class BusinessView
    implements IBusinessView, Serializable
{
    /**
     * Static, so it is shared by every instance and is not part of the serialized state.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(BusinessView.class);
    private String mName;
    /**
     * Keyed by DBRef and used as the source for select, where and update columns; HashMap
     * iteration order is unspecified, so the order in which columns reach a template is not fixed.
     */
    private HashMap mColumns;
    /**
     * Both flags are combined with a non-empty view name in fetchView() and updateView() to decide
     * whether any server call is made.
     */
    private boolean mFetchView;
    private boolean mUpdateView;
    private boolean mIsTable;
    /**
     * Passed to the table form of fetch only when mIsTable is true.
     */
    private String mTableDataSource;
    /**
     * Server page handle; cleanResultSet treats 0 and -1 as "nothing open", and processData stores
     * -1 when the server reports the last page.
     */
    private transient long mNextPageID;
    private transient int mNumRecordsProcessed;
    private transient boolean mLastRecordFetched;
    private transient boolean mResultSetClosed;
    /**
     * Null until saveLinkedFCValues runs and set back to null by resetFlags, so
     * restoreLinkedFCValues needs a save first.
     */
    private transient HashMap mLinkedFCValues;
    /**
     * Cleared just before the pre-insert event, so only a handler of that event can set it through
     * setSuppressRecAdd and skip the server write.
     */
    private transient boolean mSuppressRecAdd;
    private transient boolean mHeaderRecordFetched;
    /**
     * Same pattern as mSuppressRecAdd, but for the pre-update event.
     */
    private transient boolean mSuppressRecUpdate;
    private transient boolean mExAppSecurity;
    /**
     * Pending where clauses: at most one of mFirstWhereClause and mWhereClauses is non-null after
     * the public addWhereClause calls, and fetchDetailData consumes whichever is set.
     */
    private transient Object mWhereClauses[][];
    private transient Object mFirstWhereClause[];
    /**
     * Sort columns queued by sysSetSequence; when non-empty they replace every other sort choice
     * in fetchDetailData.
     */
    private transient ArrayList mSysSequence;
    private transient ArrayList mSysSelection;
    private transient ArrayList mSysSelectionGroup;
    private transient boolean mSysAppendSelection;
    /**
     * Only the values 139 and 140 change behaviour, both in setSysFuncSelect and in the choice of
     * select path in fetchDetailData; sysClearSelection sets it back to 0.
     */
    private transient short mSysSelectionStatus;
    protected IForm mFormOwner;

    /**
     * Stores the status as given, with no check of the value.
     */
    public void setSelectionStatus(short status)
    {
        mSysSelectionStatus = status;
    }

    /**
     * Leaves the transient selection and sequence lists null, so initState must be called before
     * fetchDetailData or any sysSet call.
     */
    public BusinessView()
    {
        mColumns = new HashMap();
        mFetchView = true;
        mUpdateView = true;
        mIsTable = false;
        mTableDataSource = null;
        mNumRecordsProcessed = 0;
        mLastRecordFetched = false;
        mResultSetClosed = false;
        mWhereClauses = null;
        mFirstWhereClause = null;
        mSysAppendSelection = false;
        mSysSelectionStatus = 0;
    }

    /**
     * Same defaults as the no-argument constructor, plus the view name; a null or empty name makes
     * fetchView() and updateView() false.
     */
    public BusinessView(String name)
    {
        mColumns = new HashMap();
        mFetchView = true;
        mUpdateView = true;
        mIsTable = false;
        mTableDataSource = null;
        mNumRecordsProcessed = 0;
        mLastRecordFetched = false;
        mResultSetClosed = false;
        mWhereClauses = null;
        mFirstWhereClause = null;
        mSysAppendSelection = false;
        mSysSelectionStatus = 0;
        mName = name;
    }

    /**
     * Adding a DBRef that is already present replaces its BCItem, so each column holds one item.
     */
    public void addColumn(BCItem bci, DBRef dbRef)
    {
        mColumns.put(dbRef, bci);
    }

    public long getNextPageID()
    {
        return mNextPageID;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public int getNumRecordsProcessed()
    {
        return mNumRecordsProcessed;
    }

    /**
     * Records the given page ID first, so the cleanup below targets that result set rather than
     * the one last fetched.
     */
    public void cleanResultSet(long nextPageID)
    {
        mNextPageID = nextPageID;
        cleanResultSet();
    }

    /**
     * A server call is made only for a real page ID, and a failure is ignored; the ID is reset to
     * 0 in every case, so a repeated call makes no further server request.
     */
    public void cleanResultSet()
    {
        try
        {
            if(mNextPageID != -1L && mNextPageID != 0L)
            {
                mFormOwner.getNetManager().cleanResultSet(mNextPageID, -1, null);
                mResultSetClosed = true;
            }
        }
        catch(JASServiceException e) { }
        mNextPageID = 0L;
    }

    public BCItem getBCItem(Object dbRef)
    {
        return (BCItem)mColumns.get(dbRef);
    }

    /**
     * Tolerates null entries in the column map, as most iterating methods here do.
     */
    public void clearValues()
    {
        Iterator i = mColumns.values().iterator();
        do
        {
            if(!i.hasNext())
                break;
            BCItem bci = (BCItem)i.next();
            if(bci != null)
                bci.clearValue();
        } while(true);
    }

    /**
     * Keeps key values so the record the view points at is unchanged while the other columns are
     * emptied.
     */
    public void clearNonKeyValues()
    {
        Iterator i = mColumns.values().iterator();
        do
        {
            if(!i.hasNext())
                break;
            BCItem bci = (BCItem)i.next();
            if(bci != null && !bci.isDBKey())
                bci.setValue(null, false, false);
        } while(true);
    }
    
    // Resets each BC that has no form control, using its data dictionary formatting,
    // or blank/null when the dictionary item can't be fetched.
	public void resetValues()
	{
		DBRef dbRef = null;
		BCItem bci = null;
		DDInfo baseDD = null;
		Iterator i = mColumns.keySet().iterator();

		while (i.hasNext())
		{
			Object value = null;
			dbRef = (DBRef) i.next();
			bci = (BCItem) mColumns.get(dbRef);

			// only columns without a linked form control
			if (bci != null && bci.getFCControl() == null)
			{
				try
				{
					// One dictionary spec request per column that has no form control, keyed by
					// the column's dictionary name.
					baseDD = (DDInfo) mFormOwner.getNetManager().getSpec(
							new SpecReference(dbRef.getDict().toString(), SpecType.DICT), null, null).getRecycledObject();
				}
				catch (JASServiceException e)
				{
					baseDD = null;

					StringBuffer sbMsg = new StringBuffer(286);
					sbMsg.append("BusinessView.resetValues() : ");
					sbMsg.append("Unable to fetch Dict = ");
					sbMsg.append(dbRef.getDict().toString());
					sbMsg.append(" | Form Name : ");
					sbMsg.append(mFormOwner.getAppObjKey().getAppFormOID());

					sE1Logger.warn(JdeLogComponent.RUNTIME, sbMsg.toString(), null, null, e);
				}

				if (baseDD != null)
				{
					OWFormatValidator owFV = new OWFormatValidator();
					// The validator is initialised with the dictionary item and the form's user
					// preferences, century cut-off, security flag and scope, so the value it
					// produces follows that item's formatting rules.
					owFV.init("", null, baseDD, mFormOwner.getUserPreference(), mFormOwner.getNetManager(),
							mFormOwner.getOwClient().getCenturyCutOff(), mFormOwner.getExAppSecurity(),
							mFormOwner.getScopeID(), mFormOwner.getOwClient().getPerfMonAgent().getIPSPerf());

					owFV.jdeDataSaveString(false, null, false, false);

					// The validator's internal value after the save step becomes the column value.
					value = owFV.getInternalValue();
					bci.setValue(value);
				}
				else
				{
					setBlankOrNullOnBC(bci);
				}
			}
		}
	}
	
	/**
	 * Method to set blank or null value on BCI depending upon its alpha or non-alpha data type
	 */
	protected void setBlankOrNullOnBC(BCItem bci)
	{
        // Character, string and byte columns get a single space, and every other type gets null.
        if (bci.getDataType() == DataTypes.EVDT_CHAR || bci.getDataType() == DataTypes.EVDT_STRING
            || bci.getDataType() == DataTypes.EVDT_BYTE)
            bci.setValue(" ");
        else
            bci.setValue(null);
	}

    /**
     * A null key or a DBRef that is not a column is ignored without notice.
     */
    public void setValue(Object dbRef, Object value)
    {
        if(dbRef == null)
            return;
        BCItem bci = (BCItem)mColumns.get(dbRef);
        if(bci != null)
            bci.setValue(value, false, false);
    }

    /**
     * Returns null both for an unknown column and for a column whose value is null, so callers
     * cannot tell them apart.
     */
    public Object getValue(Object dbRef)
    {
        if(dbRef == null)
            return null;
        BCItem bci = (BCItem)mColumns.get(dbRef);
        if(bci != null)
            return bci.getValue();
        else
            return null;
    }

    /**
     * Builds a new map holding every column key, with null for a missing BCItem, so later changes
     * to the columns do not show in the returned map.
     */
    public HashMap getValues()
    {
        DBRef dbRef = null;
        BCItem bci = null;
        Object value = null;
        Iterator i = mColumns.keySet().iterator();
        HashMap map = new HashMap();
        // The put in the loop header runs after each body pass, storing the value that pass
        // computed.
        for(; i.hasNext(); map.put(dbRef, value))
        {
            dbRef = (DBRef)i.next();
            bci = (BCItem)mColumns.get(dbRef);
            if(bci != null)
                value = bci.getValue();
            else
                value = null;
        }

        return map;
    }

    /**
     * A live iterator over the column keys; removing through it removes the column from this view.
     */
    public Iterator getDBRefs()
    {
        return mColumns.keySet().iterator();
    }

    public boolean isLastRecordFetched()
    {
        return mLastRecordFetched;
    }

    public boolean isResultSetClosed()
    {
        return mResultSetClosed;
    }

    /**
     * True when no further page should be requested, either because the last page arrived or
     * because a fetch failed.
     */
    public boolean isLastFetchedOrClosed()
    {
        return mLastRecordFetched || mResultSetClosed;
    }

    public void setFormOwner(IForm form)
    {
        mFormOwner = form;
    }

    public void setExAppSecurity(boolean flag)
    {
        mExAppSecurity = flag;
    }

    public boolean getExAppSecurity()
    {
        return mExAppSecurity;
    }

    /**
     * Copies from the other view's columns only the values of controls that are not filters or
     * filter with "=", skipping null, blank and "*" values; for example a control holding " * "
     * trims to "*" and is not saved.
     */
    public void saveLinkedFCValues(BusinessView bsvw)
    {
        mLinkedFCValues = new HashMap();
        HashMap hmTempCols = bsvw.getColumns();
        Iterator iter = hmTempCols.keySet().iterator();
        do
        {
            if(!iter.hasNext())
                break;
            DBRef key = (DBRef)iter.next();
            BCItem bci = (BCItem)hmTempCols.get(key);
            IControl fc = bci.getFCControl();
            if(fc != null && (!fc.isDBFilter() || "=".equals(fc.getDBFilter())))
            {
                Object value = fc.getValue();
                if(value != null && !value.toString().trim().equals("*") && value.toString().trim().length() > 0)
                    mLinkedFCValues.put(key, value);
            }
        } while(true);
    }

    /**
     * Keys saved from the other view that are not columns here are skipped, and values go in
     * through the one-argument setValue of BCItem.
     */
    public void restoreLinkedFCValues()
    {
        Iterator iter = mLinkedFCValues.keySet().iterator();
        do
        {
            if(!iter.hasNext())
                break;
            DBRef key = (DBRef)iter.next();
            Object value = mLinkedFCValues.get(key);
            BCItem bci = (BCItem)mColumns.get(key);
            if(bci != null)
                bci.setValue(value);
        } while(true);
    }

    /**
     * True only when the column has a control that is not a filter, or filters with "=", and that
     * control shows a non-blank value.
     */
    public boolean hasHeaderField(DBRef dbRef)
    {
        BCItem bci = (BCItem)mColumns.get(dbRef);
        if(bci != null)
        {
            IControl fc = bci.getFCControl();
            if(fc != null && (!fc.isDBFilter() || "=".equals(fc.getDBFilter())) && !Statics.isNullOrBlank(fc.getDisplayValue()))
                return true;
        }
        return false;
    }

    /**
     * Every column is selected, with no check of whether a BCItem exists for it.
     */
    public void buildBCSelect(STemplate tmplt)
    {
        DBRef dbRef = null;
        Iterator i = mColumns.keySet().iterator();
        do
        {
            if(!i.hasNext())
                break;
            dbRef = (DBRef)i.next();
            tmplt.addSelectColumn(dbRef);
        } while(true);
    }

    /**
     * A column qualifies when it is a DB key or, for fetch style, when it is flagged as a primary
     * key of a non-primary table; with allColumns false, columns whose value is null are left out.
     */
    public void buildBCWhere(STemplate tmplt, boolean allColumns, boolean fetchStyle)
    {
        DBRef dbRef = null;
        BCItem bci = null;
        Iterator i = mColumns.keySet().iterator();
        do
        {
            if(!i.hasNext())
                break;
            dbRef = (DBRef)i.next();
            bci = (BCItem)mColumns.get(dbRef);
            // Skips a column that is neither a key nor, under fetchStyle, a non-primary-table
            // primary key.
            if(!bci.isDBKey() && (!fetchStyle || !bci.getIsPrimaryKeyNonPrimaryTable()))
                continue;
            Object value = bci.getValue();
            if(allColumns || value != null)
                tmplt.addWhereColumn(dbRef, value, "=");
        } while(true);
    }

    /**
     * Only key columns go in, so the map identifies the current record by its key values.
     */
    public HashMap getKeyValueHash()
    {
        DBRef dbRef = null;
        BCItem bci = null;
        Iterator i = mColumns.keySet().iterator();
        HashMap map = new HashMap();
        do
        {
            if(!i.hasNext())
                break;
            dbRef = (DBRef)i.next();
            bci = (BCItem)mColumns.get(dbRef);
            if(bci.isDBKey())
                map.put(dbRef, bci.getValue());
        } while(true);
        return map;
    }

    /**
     * Every column is added as an update column, while where columns are added only for keys on an
     * update template with allColumns, and for non-primary-table primary keys under fetchStyle.
     */
    public void buildBCUpdate(STemplate tmplt, boolean allColumns, boolean fetchStyle)
    {
        DBRef dbRef = null;
        BCItem bci = null;
        Iterator i = mColumns.keySet().iterator();
        do
        {
            if(!i.hasNext())
                break;
            dbRef = (DBRef)i.next();
            bci = (BCItem)mColumns.get(dbRef);
            Object value = bci.getValue();
            // Empty string or char values become one space; for example a string column holding ""
            // is written as " ", while a null date stays null.
            if((bci.getDataType() == DataTypes.EVDT_STRING || bci.getDataType() == DataTypes.EVDT_CHAR) &&
                (value == null || value.equals("") || value.toString().equals("")))
                value = " ";
            tmplt.addUpdateColumn(dbRef, value);
            if(tmplt.isUpdate() && allColumns && bci.isDBKey())
                tmplt.addWhereColumn(dbRef, value, "=");
            if(fetchStyle && bci.getIsPrimaryKeyNonPrimaryTable())
                tmplt.addWhereColumn(dbRef, value, "=");
        } while(true);
    }

    public void setSuppressRecAdd(boolean suppress)
    {
        mSuppressRecAdd = suppress;
    }

    public void setSuppressRecUpdate(boolean suppress)
    {
        mSuppressRecUpdate = suppress;
    }

    /**
     * Header-level insert; the flag decides whether the name check is skipped before the
     * pre-insert event.
     */
    public boolean insertRecord(boolean bHeaderChange)
    {
        return insertRecord(true, 0, bHeaderChange);
    }

    public boolean insertRecord()
    {
        return insertRecord(true, 0, false);
    }

    /**
     * Grid-row insert, which always checks only the update flag before firing events for that row.
     */
    public boolean insertRecord(int row)
    {
        return insertRecord(false, row, true);
    }

    /**
     * Fires a pre-insert event, sends the insert unless a handler suppressed it, then fires a
     * post-insert event and saves through saveMOs; false means the write failed and the
     * transaction was cancelled.
     */
    private boolean insertRecord(boolean isHeaderCall, int row, boolean checkUpdateFlag)
    {
        // With checkUpdateFlag true only mUpdateView is tested here, and with it false the name
        // must also be non-empty; either way a false result counts as success with nothing done.
        if(!updateView(checkUpdateFlag))
            return true;
        mSuppressRecAdd = false;
        // Header inserts use events 1551 and 1552 with no row, and grid inserts use 1542 and 1543
        // with the row number.
        if(isHeaderCall)
            mFormOwner.doEvent(com.brivoza.base.util.Constants.LONG_ZERO, 1551, -1);
        else
            mFormOwner.doEvent(mFormOwner.getFormGrid().getIDObject(), 1542, row);
        // A suppressed insert returns success without the post event or saveMOs.
        if(mSuppressRecAdd)
            return true;
        // Checks the name as well, so when only the flag was tested above an empty name skips the
        // server write but still runs the post event and saveMOs.
        if(updateView())
        {
            STemplate tmplt = new STemplate(mName, 0x1000000);
            tmplt.setRunScopeID(mFormOwner.getScopeID());
            tmplt.setAuditInfo(mFormOwner.getAuditInfo());
            tmplt.setHasExAppSecurity(mExAppSecurity);
            tmplt.setIPSPerf(mFormOwner.getOwClient().getPerfMonAgent().getIPSPerf());
            // All columns go into the update list; key where columns are added only when the
            // template reports isUpdate.
            buildBCUpdate(tmplt, true, false);
            Object response = null;
            try
            {
                if(sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME, tmplt.toString(), null, null, null);
                response = mFormOwner.getNetManager().insert(tmplt, -1, null, mFormOwner.getManualTrxnID());
            }
            catch(JASServiceException se)
            {
                // A service failure is logged, shown under the "Inserting" category, and the
                // transaction is cancelled before returning false.
                StringBuffer estBuf = new StringBuffer(286);
                estBuf.append("BusinessView.insertRecord() : ");
                estBuf.append("An error occurred when trying to insert a record based on the information");
                estBuf.append(" in the business view columns");
                estBuf.append(" | Form Name : " + mFormOwner.getAppObjKey().getAppFormOID());
                estBuf.append(", Business View : ");
                estBuf.append(mName);

                sE1Logger.warn(JdeLogComponent.RUNTIME, estBuf.toString(), null, null, se);
                ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
                String catName = Util.getBundleString(rb, "JH_INSERTING", "Inserting");
                mFormOwner.getOwClient().showErrors(catName, se.getErrorItems());
                mFormOwner.cancelTransaction();
                return false;
            }
            if((response instanceof JASResponse) && ((JASResponse)response).hasError())
            {
                // For a grid row, errors with code "317" are queued on that row under event 1542
                // and the rest are shown; if several have that code, only the last one is queued.
                if(!isHeaderCall)
                {
                	ErrorItem responseErrors[] = ((JASResponse)response).getErrors();
                	ArrayList<ErrorItem> unclaimedErrors = new ArrayList<ErrorItem>();
                	RTErrorItem rtei = null;
                	
                	for (int i = 0; i < responseErrors.length; i++)
                	{
                		if (responseErrors[i].getSZError().equals("317"))
                		{
	                		IGridLocation location = mFormOwner.getFormGrid().getGrid().newGridLocation(row, -1);
	                		ErrorEventKey errorKey = new ErrorEventKey(1542, location);
	                		rtei = new RTErrorItem(responseErrors[i], errorKey, location);
                		}
                		else
                		{
                			unclaimedErrors.add(responseErrors[i]);
                		}
                	}
                	
                	if (rtei != null)
                	{
                		mFormOwner.getErrorQueue().setErrorOnControl(rtei);
                	}
                	
                	if (!unclaimedErrors.isEmpty())
                	{
                		ErrorItem[] errorItemArray = unclaimedErrors.toArray(new ErrorItem[0]);
                		
			            ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
			            String catName = Util.getBundleString(rb, "JH_INSERTING", "Inserting");
			            mFormOwner.getOwClient().showErrors(catName, errorItemArray);
                	}
                }
                else
                {
	                ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
	                String catName = Util.getBundleString(rb, "JH_INSERTING", "Inserting");
	                mFormOwner.getOwClient().showErrors(catName, ((JASResponse)response).getErrors());
                }
                mFormOwner.cancelTransaction();
                return false;
            }
        }
        // The post event and saveMOs run only once the write succeeded, was skipped for an empty
        // name, or was never attempted.
        if(isHeaderCall)
            mFormOwner.doEvent(com.brivoza.base.util.Constants.LONG_ZERO, 1552, -1);
        else
            mFormOwner.doEvent(mFormOwner.getFormGrid().getIDObject(), 1543, row);
        mFormOwner.saveMOs();
        return true;
    }

    public boolean updateRecord(boolean bHeaderChange)
    {
        return updateRecord(true, null, 0, bHeaderChange);
    }

    /**
     * A header update that uses the given columns as the where clause, or the key columns when the
     * map is null or empty.
     */
    public boolean updateRecord(HashMap whereCols)
    {
        return updateRecord(true, whereCols, 0, false);
    }

    /**
     * Grid-row update with events 1545 and 1546 carrying the row number.
     */
    public boolean updateRecord(HashMap whereCols, int row)
    {
        return updateRecord(false, whereCols, row, true);
    }

    /**
     * Same control flow as the private insertRecord, with update events and the update call; every
     * server error is shown and cancels the transaction.
     */
    private boolean updateRecord(boolean isHeaderCall, HashMap whereCols, int row, boolean checkUpdateFlag)
    {
        if(!updateView(checkUpdateFlag))
            return true;
        mSuppressRecUpdate = false;
        // Header updates fire 1553 before and 1554 after the write.
        if(isHeaderCall)
            mFormOwner.doEvent(com.brivoza.base.util.Constants.LONG_ZERO, 1553, -1);
        else
            mFormOwner.doEvent(mFormOwner.getFormGrid().getIDObject(), 1545, row);
        if(mSuppressRecUpdate)
            return true;
        if(updateView())
        {
            STemplate tmplt = new STemplate(mName, 0x2000000);
            tmplt.setRunScopeID(mFormOwner.getScopeID());
            tmplt.setAuditInfo(mFormOwner.getAuditInfo());
            tmplt.setHasExAppSecurity(mExAppSecurity);
            tmplt.setIPSPerf(mFormOwner.getOwClient().getPerfMonAgent().getIPSPerf());
            // With no where map, keys supply the where clause; otherwise the given map does, and
            // under fetch style non-primary-table primary keys are added too.
            if(whereCols == null || whereCols.size() == 0)
            {
                buildBCUpdate(tmplt, true, true);
            } else
            {
                buildBCUpdate(tmplt, false, true);
                // Each supplied entry becomes an "=" condition, joined with whatever buildBCUpdate
                // already added.
                for(Object key : whereCols.keySet())
                    tmplt.addWhereColumn(key, whereCols.get(key), "=");
            }
            Object response = null;
            try
            {
                if(sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME, tmplt.toString(), null, null, null);
                response = mFormOwner.getNetManager().update(tmplt, -1, null, mFormOwner.getManualTrxnID());
            }
            catch(JASServiceException se)
            {
                StringBuffer estBuf = new StringBuffer(286);
                estBuf.append("BusinessView.updateDetailRecord() : ");
                estBuf.append("An error occurred when trying to updates a database record based on the information ");
                estBuf.append("in the business view columns");
                estBuf.append(" | Form Name : ");
                estBuf.append(mFormOwner.getAppObjKey().getAppFormOID());
                estBuf.append(", Business View : ");
                estBuf.append(mName);

                sE1Logger.warn(JdeLogComponent.RUNTIME, estBuf.toString(), null, null, se);
                ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
                String catName = Util.getBundleString(rb, "JH_UPDATING", "Updating");
                mFormOwner.getOwClient().showErrors(catName, se.getErrorItems());
                mFormOwner.cancelTransaction();
                return false;
            }
            if((response instanceof JASResponse) && ((JASResponse)response).hasError())
            {
                ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
                String catName = Util.getBundleString(rb, "JH_UPDATING", "Updating");
                mFormOwner.getOwClient().showErrors(catName, ((JASResponse)response).getErrors());
                mFormOwner.cancelTransaction();
                return false;
            }
        }
        if(isHeaderCall)
            mFormOwner.doEvent(com.brivoza.base.util.Constants.LONG_ZERO, 1554, -1);
        else
            mFormOwner.doEvent(mFormOwner.getFormGrid().getIDObject(), 1546, row);
        mFormOwner.saveMOs();
        return true;
    }

    /**
     * Needs only a non-empty name, so mUpdateView is not checked and no pre or post events fire;
     * the where clause holds key columns with non-null values plus non-primary-table primary keys.
     */
    public boolean deleteRecord(int row)
    {
        if(mName == null || mName.equals(""))
            return true;
        STemplate template = new STemplate(mName, 0x4000000);
        template.setRunScopeID(mFormOwner.getScopeID());
        template.setAuditInfo(mFormOwner.getAuditInfo());
        template.setHasExAppSecurity(mExAppSecurity);
        template.setIPSPerf(mFormOwner.getOwClient().getPerfMonAgent().getIPSPerf());
        buildBCWhere(template, false, true);
        try
        {
            if(sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, template.toString(), null, null, null);
            Object jasResponse = mFormOwner.getNetManager().delete(template, -1, null, mFormOwner.getManualTrxnID());
            if(jasResponse instanceof JASResponse)
            {
                ErrorItem errors[] = ((JASResponse)jasResponse).getErrors();
                // Any non-null error array is treated as failure: each item is queued on the row
                // under event 1550 and the transaction is cancelled.
                if(errors != null)
                {
                    for(int i = 0; i < errors.length; i++)
                    {
                        IGridLocation location = mFormOwner.getFormGrid().getGrid().newGridLocation(row, -1);
                        ErrorEventKey errorKey = new ErrorEventKey(1550, location);
                        RTErrorItem rtei = new RTErrorItem(errors[i], errorKey, location);

                        mFormOwner.getErrorQueue().setErrorOnControl(rtei);
                    }

                    mFormOwner.cancelTransaction();
                    return false;
                }
            }
        }
        catch(JASServiceException jasServiceException)
        {
            // Service failures are shown under the "Deleting" category instead of being queued on
            // the row.
            ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
            String catName = Util.getBundleString(rb, "JH_DELETING", "Deleting");
            mFormOwner.getOwClient().showErrors(catName, jasServiceException.getErrorItems());
            mFormOwner.cancelTransaction();
            return false;
        }
        return true;
    }

    /**
     * Clears the fetched flag first, so it stays false when fetching is disabled or the name is
     * empty.
     */
    public void fetchHeaderData()
        throws BusinessViewException
    {
        mHeaderRecordFetched = false;
        if(fetchView())
            fetchHeaderDataNoFlagCheck();
    }

    /**
     * Lets the form fill the template, fetches a single row, and copies it into the columns with
     * change values reset; a service failure becomes a BusinessViewException carrying localized
     * text.
     */
    public void fetchHeaderDataNoFlagCheck()
        throws BusinessViewException
    {
        mHeaderRecordFetched = false;
        STemplate template = new STemplate(mName, 0x800000);
        template.setRunScopeID(mFormOwner.getScopeID());
        template.setAuditInfo(mFormOwner.getAuditInfo());
        template.setHasExAppSecurity(mExAppSecurity);
        template.setIPSPerf(mFormOwner.getOwClient().getPerfMonAgent().getIPSPerf());
        mFormOwner.getHeaderQuery(template);
        Object response = null;
        try
        {
            response = mFormOwner.getNetManager().fetch(template, 1, -1, null);
        }
        catch(JASServiceException jasServiceException)
        {
            ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
            throw new BusinessViewException(jasServiceException.toString(rb));
        }
        if(response instanceof DBResponse)
            try
            {
                JASResultSet resultSet = ((DBResponse)response).getJASResultSet();
                // No rows leaves mHeaderRecordFetched false and the column values untouched.
                if(resultSet != null && resultSet.getRows() > 0)
                {
                    mHeaderRecordFetched = true;
                    for(int i = 0; i < resultSet.getColumns(); i++)
                        copyDBDataToBC(resultSet.getDict(i), resultSet.getValue(0, i), false, true);

                }
            }
            catch(BadResponseDataException e)
            {

                // Bad response data is only logged, so the caller sees no exception and the
                // fetched flag stays false.
                StringBuffer sbMsg = new StringBuffer(286);
                sbMsg.append("BusinessView.fetchHeaderData() : ");
                sbMsg.append("Error while retrieving a record for use in");
                sbMsg.append(" populating the header portion of a form");
                sbMsg.append(" | Form Name : ");
                sbMsg.append(mFormOwner.getAppObjKey().getAppFormOID());
                sbMsg.append(", Business View : ");
                sbMsg.append(mName);

                sE1Logger.severe(JdeLogComponent.RUNTIME, sbMsg.toString() + mName, null, null, e);
            }
    }

    /**
     * Fetches with no explicit sort column, so the sort comes from system sequences, grid tab
     * overrides or the default sequence.
     */
    public long fetchDetailData(int pageSize)
    {
        return fetchDetailData(pageSize, null, 'A');
    }

    /**
     * Builds the select, gathers selection clauses, applies the sort and text search, fetches one
     * page, and returns the next page ID, or -1 when fetching is disabled or failed.
     */
    public long fetchDetailData(int pageSize, DBRef dbRef, char sortOrder)
    {
        if(fetchView())
        {
            STemplate template = new STemplate(mName, 0x800000);
            template.setRunScopeID(mFormOwner.getScopeID());
            template.setAuditInfo(mFormOwner.getAuditInfo());
            template.setHasExAppSecurity(mExAppSecurity);
            template.setIPSPerf(mFormOwner.getOwClient().getPerfMonAgent().getIPSPerf());
            buildBCSelect(template);
            // Reads as (no plain and no group selections) or append mode, so the form's own where
            // clause is built only when no system selection replaces it.
            if(mSysSelection.isEmpty() && mSysSelectionGroup.isEmpty() || mSysAppendSelection)
                mFormOwner.buildFormWhereClause();
            // The group path is used only when group selections exist and the status is not 140,
            // which keeps the group list non-empty inside setSysFuncSelectGroup.
            if(mSysSelectionGroup.isEmpty())
                setSysFuncSelect(template);
            else if(mSysSelectionStatus == 140)
                setSysFuncSelect(template);
            else
                setSysFuncSelectGroup(template);
            // The pending clause is consumed here, so the next fetch starts with no where clause
            // unless new ones are added.
            if(mFirstWhereClause != null)
            {
                template.addWhereColumn(mFirstWhereClause);
                mFirstWhereClause = null;
            } else
            if(mWhereClauses != null)
            {
                template.addWhereColumn(mWhereClauses);
                mWhereClauses = null;
            }
            // Sort choice in order of precedence: system sequences, then an explicit column (64
            // for 'D', 128 otherwise), then a grid tab override, then the default sequence.
            if(mSysSequence.size() == 0)
            {
                if(dbRef != null)
                {
                    if(sortOrder == 'D')
                        template.addOrderbyColumn(dbRef, 64);
                    else
                        template.addOrderbyColumn(dbRef, 128);
                } else
                if(!mFormOwner.getFormGrid().createGridTabOverriddenSequence(template))
                    setDefaultSequence(template);
            } else
            {
                setSysFuncSequence(template);
            }
            ITextSearch txtSearch = mFormOwner.getTextSearch();
            if(txtSearch != null)
            {
                // A keyword search string is preferred, and the control's display value is used
                // only when there is none.
                String searchStr = "";
                String keyWordSearchStr = txtSearch.getKeyWordForSES();
                if(keyWordSearchStr != null)
                {
                    searchStr = keyWordSearchStr;
                } else
                {
                    Object value = txtSearch.getDisplayValue();
                    if(value != null)
                        searchStr = value.toString();
                }
                template.setTextSearchAttributes(searchStr, true, txtSearch.isCaseSensitive(), txtSearch.includeSimilarWords());
            }
            try
            {
                if(sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME, template.toString(), null, null, null);
                Object response = null;
                // Table views pass their data source to a different fetch overload; views use the
                // plain fetch.
                if(isTable())
                {
                    response = mFormOwner.getNetManager().fetch(template, -1L, pageSize, -1, null, true, getTableDataSource());
                } else
                {
                    response = mFormOwner.getNetManager().fetch(template, pageSize, -1, null);
                }
                processData(response);
            }
            catch(JASServiceException jasServiceException)
            {
                // Marks the result set closed so isLastFetchedOrClosed stops further paging.
                mResultSetClosed = true;
                ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
                String catName = Util.getBundleString(rb, "JH_FETCHING", "Fetching");
                mFormOwner.getOwClient().showErrors(catName, jasServiceException.getErrorItems());
                return -1L;
            }
        } else
        {
            // With fetching disabled the view acts as if it has read everything, so later
            // next-page calls do nothing.
            mLastRecordFetched = true;
            return -1L;
        }
        // processData set this to the server's next page ID; if the response was not a DBResponse
        // the previous ID is returned unchanged.
        return mNextPageID;
    }

    /**
     * Only key columns with a linked control are cleared.
     */
    public void clearKeyControls()
    {
        Iterator iter = mColumns.values().iterator();
        for(BCItem bci = null; iter.hasNext();)
        {
            bci = (BCItem)iter.next();
            IControl fc = bci.getFCControl();
            if(fc != null && bci.isDBKey())
                fc.clearControl();
        }

    }

    /**
     * Form status 6 disables key controls and every other status enables them; filter controls and
     * those with option bit 0x8000 set are left alone.
     */
    public void setKeyFieldState(int formStatus)
    {
        boolean state = true;
        if(formStatus == 6)
            state = false;
        Iterator iter = mColumns.values().iterator();
        for(BCItem bci = null; iter.hasNext();)
        {
            bci = (BCItem)iter.next();
            IControl fc = bci.getFCControl();
            if(bci.isDBKey() && fc != null && !fc.isDBFilter() && !Util.BitTest(fc.getControlOption(), 0x8000))
                fc.setEnabled(state);
        }

    }

    /**
     * Needs both the fetch flag and a non-empty name.
     */
    public boolean fetchView()
    {
        if(mFetchView && mName != null && !mName.equals(""))
            return true;
        else
            return false;
    }

    /**
     * With true the name check is skipped and only the raw flag is returned.
     */
    public boolean fetchView(boolean param)
    {
        if(!param)
            return fetchView();
        else
            return mFetchView;
    }

    public void setFetchView(boolean fetchView)
    {
        mFetchView = fetchView;
    }

    public boolean updateView()
    {
        if(mUpdateView && mName != null && !mName.equals(""))
            return true;
        else
            return false;
    }

    /**
     * Mirrors fetchView(boolean) for the update flag.
     */
    public boolean updateView(boolean param)
    {
        if(!param)
            return updateView();
        else
            return mUpdateView;
    }

    public void setUpdateView(boolean updateView)
    {
        mUpdateView = updateView;
    }

    public boolean headerRecordFetched()
    {
        return mHeaderRecordFetched;
    }

    /**
     * Row values go in with controlList true, so change values are not reset afterwards, unlike
     * the header path.
     */
    public void copyResultSetRowToBCs(JASResultSet rs, int row)
    {
        for(int i = 0; i < rs.getColumns(); i++)
        {
            Object dict = rs.getDict(i);
            Object value = rs.getValue(row, i);
            copyDBDataToBC(dict, value, true, true);
        }

    }

    /**
     * Values for dictionaries that are not columns here are dropped; string values lose trailing
     * blanks, for example "ABC   " becomes "ABC".
     */
    private void copyDBDataToBC(Object dict, Object value, boolean controlList, boolean updateChangeValue)
    {
        if(dict != null)
        {
            BCItem bci = (BCItem)mColumns.get(dict);
            if(bci != null)
            {
                if(bci.getDataType() == DataTypes.EVDT_STRING && value != null)
                    value = Statics.stripTrailingBlanks(value.toString());
                IControl control = bci.getFCControl();
                if(control != null)
                {
                    // Clears any error queued on the column's control under event 1576 before the
                    // new value arrives.
                    ErrorEventKey errorKey = new ErrorEventKey(1576, control);
                    mFormOwner.getErrorQueue().clearErrorOnControl(errorKey);
                }
                bci.setValue(value, controlList, updateChangeValue);
                // Only the header path (controlList false, updateChangeValue true) resets the
                // change value, so the fetched value counts as unchanged.
                if(updateChangeValue && !controlList)
                    bci.resetChangeValue();
            }
        }
    }

    /**
     * Clears the grid and the record count first, so a response that is not a DBResponse leaves
     * the count at 0 and the paging state as it was.
     */
    private void processData(Object resp)
    {
        mFormOwner.getFormGrid().clearGCs();
        mNumRecordsProcessed = 0;
        if(resp instanceof DBResponse)
        {
            DBResponse dbResp = (DBResponse)resp;
            JASResultSet rs = null;
            try
            {
                rs = dbResp.getJASResultSet();
            }
            catch(BadResponseDataException e)
            {
                StringBuffer sbMsg = new StringBuffer(286);
                sbMsg.append("BusinessView.processData() : ");
                sbMsg.append("Error while processing the records");
                sbMsg.append(" | Form Name : ");
                sbMsg.append(mFormOwner.getAppObjKey().getAppFormOID());
                sbMsg.append(", Business View : ");
                sbMsg.append(mName);

                // Bad data marks the result set closed and returns before the page ID is updated.
                mResultSetClosed = true;
                sE1Logger.severe(JdeLogComponent.RUNTIME, sbMsg.toString(), null, null, e);
                return;
            }
            // A next page ID of -1 marks the last page, so fetchNextPage stops requesting more.
            if(dbResp.getNextpageid() == -1L)
                mLastRecordFetched = true;
            else
                mLastRecordFetched = false;
            mNextPageID = dbResp.getNextpageid();
            mNumRecordsProcessed = rs.getRows();
            // The form fills its grid from the result set, with this view passed along.
            mFormOwner.populateGridFromResultSet(rs, this);
        }
    }

    /**
     * Only columns that map to a grid column are copied, and null values become "" in the grid.
     */
    public void copyToGCs(IFormGrid grid)
    {
        DBRef dbRef = null;
        BCItem bci = null;
        Object grdIDObj = null;
        Iterator i = mColumns.keySet().iterator();
        IGrid iGrid = grid.getGrid();
        do
        {
            if(!i.hasNext())
                break;
            dbRef = (DBRef)i.next();
            bci = (BCItem)mColumns.get(dbRef);
            grdIDObj = iGrid.getIDObjectByDBRef(dbRef);
            if(grdIDObj != null)
            {
                Object value = bci.getValue();
                if(value == null)
                    value = "";
                grid.setGCValue(grdIDObj, value, false);
            }
        } while(true);
    }

    /**
     * Walks the grid's model columns by index; columns with no DBRef are skipped, and setValue
     * drops those not in this view.
     */
    public void copyFromGrid(IFormGrid grid, int row)
    {
        IGrid iGrid = grid.getGrid();
        Object gcIDObject = null;
        DBRef dbRef = null;
        int colCount = iGrid.getModelColumnCount();
        for(int j = 0; j < colCount; j++)
        {
            gcIDObject = iGrid.getIDObjectByColumnIndex(j);
            dbRef = iGrid.getDBRefByIDObject(gcIDObject);
            if(dbRef != null)
                setValue(dbRef, grid.getValueAt(row, j));
        }

    }

    /**
     * Cleans the result set first, because that step may set mResultSetClosed, which is then
     * cleared here.
     */
    public void resetFlags()
    {
        cleanResultSet();
        mLastRecordFetched = false;
        mResultSetClosed = false;
        mLinkedFCValues = null;
        mHeaderRecordFetched = false;
    }

    public void resetLastRecordFetchedFlag()
    {
        mLastRecordFetched = false;
        mResultSetClosed = false;
    }

    public void setLastRecordFetchedFlag()
    {
        mLastRecordFetched = true;
    }

    /**
     * Sets the page ID before reading, so paging can resume from a handle obtained elsewhere.
     */
    public long fetchNextPage(int pageSize, long torPageID)
    {
        mNextPageID = torPageID;
        return fetchNextPage(pageSize);
    }

    /**
     * When fetching is disabled or the last page was read, no call is made and the current ID is
     * returned.
     */
    public long fetchNextPage(int pageSize)
    {
        if(fetchView() && !mLastRecordFetched)
        {
            try
            {
                Object response = mFormOwner.getNetManager().nextpage(mNextPageID, pageSize, -1, null, isTable());
                processData(response);
            }
            catch(JASServiceException jasServiceException)
            {
                mResultSetClosed = true;
                ResourceBundle rb = mFormOwner.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
                String catName = Util.getBundleString(rb, "JH_FETCHING", "Fetching");
                mFormOwner.getOwClient().showErrors(catName, jasServiceException.getErrorItems());
            }
        }
        return mNextPageID;
    }

    /**
     * HashMap.clone is shallow: the map is new but the BCItem objects are shared with this view.
     */
    public HashMap getColumns()
    {
        return (HashMap)mColumns.clone();
    }

    /**
     * Takes the caller's map itself, so later changes to it change this view.
     */
    public void setColumns(HashMap columns)
    {
        mColumns = columns;
    }

    /**
     * Names are uppercased and checked against the view spec, with one spec request per call; sort
     * order 1 maps to 64, 0 maps to 128, and any other value is ignored.
     */
    public void sysSetSequence(String alias, String bsvwColumn, int sortOrder, IForm form)
    {
        if(alias == null || bsvwColumn == null)
            return;
        alias = alias.toUpperCase();
        bsvwColumn = bsvwColumn.toUpperCase();
        if(!isAliasinBSVW(alias, bsvwColumn, form.getNetManager()))
            return;
        int order = 0;
        if(sortOrder == 1)
            order = 64;
        else
        if(sortOrder == 0)
            order = 128;
        else
            return;
        DBRef dbRef = new DBRef(alias, bsvwColumn);
        // Entries are appended, so columns sort in call order and a repeated column is added
        // again.
        if(mColumns.containsKey(dbRef))
            mSysSequence.add(new SequenceInfo(dbRef, order));
    }

    public void sysClearSequence()
    {
        mSysSequence.clear();
    }

	private void setSysFuncSequence(STemplate tmplt)
    {
        if(mSysSequence.size() > 0)
        {
            for(Iterator i = mSysSequence.iterator(); i.hasNext();)
            {
                SequenceInfo seqInfo = (SequenceInfo)i.next();
                tmplt.addOrderbyColumn(seqInfo.mDbRef, seqInfo.mSortOrder);
            }

        }
    }

    /**
     * Places each column with sort number N at slot N-1, so numbers are expected to run from 1 up
     * to the column count; for example seq 1 'A' and seq 2 'D' add that first column as 128 and
     * the second as 64.
     */
    private void setDefaultSequence(STemplate tmplt)
    {
        boolean sequenceFound = false;
        DBRef dbRef = null;
        BCItem bci = null;
        DBRef arrayRefs[] = new DBRef[mColumns.size()];
        char arrayOrder[] = new char[mColumns.size()];
        Iterator i = mColumns.keySet().iterator();
        short seqNo = 0;
        while(i.hasNext())
        {
            dbRef = (DBRef)i.next();
            bci = (BCItem)mColumns.get(dbRef);
            if(bci == null)
                continue;
            seqNo = bci.getSortSeqNo();
            if(seqNo > 0)
            {
                sequenceFound = true;
                arrayRefs[seqNo - 1] = dbRef;
                arrayOrder[seqNo - 1] = bci.getSortOrder();
            }
        }
        for(int j = 0; j < arrayRefs.length; j++)
            if(arrayRefs[j] != null)
                if(arrayOrder[j] == 'D')
                    tmplt.addOrderbyColumn(arrayRefs[j], 64);
                else
                    tmplt.addOrderbyColumn(arrayRefs[j], 128);

        // With no numbered column the template falls back to the primary index.
        if(!sequenceFound)
            tmplt.setUsePrimaryIndex(true);
    }

    /**
     * Results come back through element 0 of each array, so both arrays need a length of at least
     * 1; the defaults are 0 and 'A' (65).
     */
    public void getSortSequenceAndOrder(DBRef dbRef, int sortSeqNo[], char sortOrder[])
    {
        DBRef ref = null;
        BCItem bci = null;
        sortSeqNo[0] = 0;
        sortOrder[0] = 65;
        for(Iterator i = mColumns.keySet().iterator(); i.hasNext();)
        {
            ref = (DBRef)i.next();
            bci = (BCItem)mColumns.get(ref);
            if(!dbRef.equals(ref))
                continue;
            if(bci != null)
            {
                sortSeqNo[0] = bci.getSortSeqNo();
                // The order is read only for a numbered column, so an unsorted column always
                // reports 'A'.
                if(sortSeqNo[0] > 0)
                    sortOrder[0] = bci.getSortOrder();
            }
            break;
        }

    }

    /**
     * Makes the given column the only default sort column: every column is reset to 0 and 'A',
     * then this one gets number 1 and the given order.
     */
    public void setSortSequenceAndOrder(DBRef dbRef, char sortOrder)
    {
        if(dbRef == null)
            return;
        if(mColumns.get(dbRef) == null)
            return;
        DBRef ref = null;
        BCItem bci = null;
        for(Iterator i = mColumns.keySet().iterator(); i.hasNext();)
        {
            ref = (DBRef)i.next();
            bci = (BCItem)mColumns.get(ref);
            if(bci != null)
            {
                bci.setSortSeqNo((short)0);
                bci.setSortOrder('A');
            }
        }

        bci = (BCItem)mColumns.get(dbRef);
        if(bci != null)
        {
            bci.setSortSeqNo((short)1);
            bci.setSortOrder(sortOrder);
        }
    }

	/**
	 * Looks up the dictionary item by its trimmed name and returns EVDT_UNDEFINED when the
	 * reference, dictionary or item is missing.
	 */
	private int getDataType(DBRef dictName, IForm form)
    {
        int dataType = DataTypes.EVDT_UNDEFINED;
        if(null != dictName && null != dictName.getDict())
        {
            String dict = dictName.getDict().toString().trim();
            DDInfo ddInfo = Util.getDDInfo(form.getNetManager(), dict);
            if(null != ddInfo)
                dataType = ddInfo.getType();
        }
        return dataType;
    }

    /**
     * Records one selection condition for the next fetch, either in the plain list or, with
     * isInGroup, in the group list.
     */
    public void sysSetSelection(String alias, String bsvwColumn, int oper, Object value, int andOr, IForm form, boolean isInGroup)
    {
        if(alias == null || bsvwColumn == null)
            return;
        alias = alias.toUpperCase();
        bsvwColumn = bsvwColumn.toUpperCase();
        if(!isAliasinBSVW(alias, bsvwColumn, form.getNetManager()))
            return;
        DBRef dbRef = new DBRef(alias, bsvwColumn);
        int dataType = getDataType(dbRef, form);
        // Date strings are converted with the user's format and century cut-off; a null value is
        // dropped except on a date column.
        if(DataTypes.EVDT_JDEDATE == dataType && (value instanceof String))
            value = OWFormatValidator.string2Date((String)value, form.getOwClient().getUserPreference(), form.getOwClient().getCenturyCutOff());
        else
        if(null == value && DataTypes.EVDT_JDEDATE != dataType)
            return;
        String filter = null;
        // Operator codes 0 to 5 map to "<=", ">=", "<", "=", ">" and "<>"; any other code leaves
        // filter null and nothing is recorded.
        switch(oper)
        {
        case 2:
            filter = "=";
            break;

        case 5:
            filter = "<>";
            break;

        case 4:
            filter = ">";
            break;

        case 3:
            filter = "<";
            break;

        case 1:
            filter = ">=";
            break;

        case 0:
            filter = "<=";
            break;
        }
        if(filter != null)
        {
            // 0 gives "AND", 1 gives "OR", and any other value gives "NULL", which later joining
            // code treats as "AND" in places.
            String strAndOr = "NULL";
            if(andOr == 0)
                strAndOr = "AND";
            else
            if(andOr == 1)
                strAndOr = "OR";
            if(isInGroup)
                mSysSelectionGroup.add(new SelectionInfo(dbRef, filter, value, strAndOr));
            else
                mSysSelection.add(new SelectionInfo(dbRef, filter, value, strAndOr));
        }
    }

    /**
     * Fetches the view spec for mName and scans its column list for an equal DBRef; a spec failure
     * or a missing column logs and returns false.
     */
    private boolean isAliasinBSVW(String alias, String bsvwColumn, NetManager netMgr)
    {
        BusViewInfo bvInfo;
        try
        {
            bvInfo = (BusViewInfo)netMgr.getSpec(new SpecReference(mName, SpecType.VIEW), null, null).getRecycledObject();
        }
        catch(JASServiceException e)
        {
            StringBuffer sbMsg = new StringBuffer(286);
            sbMsg.append("BusinessView.isAliasinBSVW(): ");
            sbMsg.append("Could not find specs for Business View ");
            sbMsg.append(mName);
            sbMsg.append(" ignoring the call to System Fuction Call SetSelection");
            sbMsg.append(" | Form Name : ");
            sbMsg.append(mFormOwner.getAppObjKey().getAppFormOID());

            sE1Logger.severe(JdeLogComponent.RUNTIME, sbMsg.toString(), null, null, e);
            return false;
        }
        DBRef bvDbRef = new DBRef(alias, bsvwColumn);
        boolean foundDBRef = false;
        for(Iterator itDBRef = bvInfo.getColumns().iterator(); itDBRef.hasNext();)
        {
            DBRef tmpDBRef = (DBRef)itDBRef.next();
            if(tmpDBRef.equals(bvDbRef))
            {
                foundDBRef = true;
                break;
            }
        }

        if(!foundDBRef)
        {
            StringBuffer sbMsg = new StringBuffer(286);
            sbMsg.append("BusinessView.isAliasinBSVW(): ");
            sbMsg.append("Could not find the passed parameter in the BSVW, ");
            sbMsg.append("ignoring the call to System Fuction Call SetSelection");
            sbMsg.append(" | Form Name : ");
            sbMsg.append(mFormOwner.getAppObjKey().getAppFormOID());
            sE1Logger.warn(JdeLogComponent.RUNTIME, sbMsg.toString(), null, null, null);

            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Empties both selection lists and resets the status to 0, so the next fetch goes back to the
     * form's where clause.
     */
    public void sysClearSelection()
    {
        mSysSelection.clear();
        mSysSelectionGroup.clear();
        mSysSelectionStatus = 0;
    }

    public void sysSetSelectionAppend(boolean append)
    {
        mSysAppendSelection = append;
    }

    /**
     * Adds to the pending where clauses instead of the template itself; fetchDetailData then
     * copies them in, which is why it runs before that step.
     */
    private void setSysFuncSelect(STemplate tmplt)
    {
        int sz = mSysSelection.size();
        String andOr = "NULL";
        if(sz == 0)
            return;
        // With status 139 each condition joins the pending clauses by its own stored joining word,
        // and the template is marked as carrying a selection.
        if(mSysSelectionStatus == 139)
        {
            tmplt.setSelectionFlag(true);
            for(int i = 0; i < sz; i++)
            {
                SelectionInfo selInfo = (SelectionInfo)mSysSelection.get(i);
                if(i >= sz - 1)
                    andOr = "NULL";
                else
                {
                    andOr = ((SelectionInfo)mSysSelection.get(i + 1)).mAndOr;
                    if(andOr == null || andOr.toUpperCase().trim().equals("NULL") || "".equals(andOr))
                        andOr = "AND";
                }
                addWhereClause(selInfo.mDbRef, selInfo.mValue, selInfo.mFilter, selInfo.mAndOr);
                andOr = "NULL";
            }

        } else
        if(mSysSelectionStatus == 140)
        {
            Object where[] = null;
            Object oWhere_2[] = null;
            SelectionInfo selInfo = (SelectionInfo)mSysSelection.get(0);
            where = STemplate.createWhere(selInfo.mDbRef, selInfo.mValue, selInfo.mFilter);
            if(sz > 1)
            {
                for(int i = 1; i < sz; i++)
                {
                    selInfo = (SelectionInfo)mSysSelection.get(i);
                    oWhere_2 = STemplate.createWhere("OR", selInfo.mDbRef, selInfo.mValue, selInfo.mFilter, ((SelectionInfo)mSysSelection.get(0)).mDbRef, ((SelectionInfo)mSysSelection.get(0)).mValue, "<>");
                    for(int j = 1; j < i; j++)
                    {
                        selInfo = (SelectionInfo)mSysSelection.get(j);
                        oWhere_2 = STemplate.createWhere("OR", oWhere_2, STemplate.createWhere(selInfo.mDbRef, selInfo.mValue, "<>"));
                    }

                    andOr = selInfo.mAndOr;
                    if(andOr == null || andOr.toUpperCase().trim().equals("NULL") || "".equals(andOr))
                        andOr = "AND";
                    if(i > 1)
                        where = STemplate.createWhere(andOr, where, oWhere_2);
                    else
                        where = STemplate.createWhere(andOr, where, oWhere_2);
                }

                // The result is ANDed onto any where clause already stored, as addWhereClause
                // does.
                addWhereClause((Object[][])where);
            } else
            {
                // A single entry is added through the public addWhereClause, so it joins pending
                // clauses with AND.
                selInfo = (SelectionInfo)mSysSelection.get(0);
                addWhereClause(selInfo.mDbRef, selInfo.mValue, selInfo.mFilter);
            }
        }
    }

    /**
     * Takes over any pending where clause as a base, builds an AND section from the plain
     * selections and AND sections from the group selections, then joins them using the first group
     * entry's joining word.
     */
    private void setSysFuncSelectGroup(STemplate tmplt)
    {
        Object baseWhere[] = null;
        if(mFirstWhereClause != null)
            baseWhere = mFirstWhereClause;
        else
        if(mWhereClauses != null)
            baseWhere = mWhereClauses;
        // Both pending fields are cleared here and one of them is set again at the end, keeping
        // the one-field-set rule.
        mFirstWhereClause = null;
        mWhereClauses = null;
        Object firstSection[] = null;
        int sz = mSysSelection.size();
        boolean thisGroupHasOR = false;
        for(int i = 0; i < sz; i++)
        {
            SelectionInfo selInfo = (SelectionInfo)mSysSelection.get(i);
            // An "OR" entry closes the current plain section into the base, joined by OR if an
            // earlier OR was seen, else by AND.
            if("OR".equals(selInfo.mAndOr))
            {
                if(firstSection != null)
                {
                    if(baseWhere != null)
                        if(thisGroupHasOR)
                            baseWhere = STemplate.createWhere("OR", baseWhere, firstSection);
                        else
                            baseWhere = STemplate.createWhere("AND", baseWhere, firstSection);
                    else
                        baseWhere = firstSection;
                    firstSection = null;
                }
                thisGroupHasOR = true;
            }
            firstSection = groupANDClause(firstSection, selInfo.mDbRef, selInfo.mValue, selInfo.mFilter, selInfo.mAndOr);
        }

        Object secondSection[] = null;
        Object sectionWhere_2[] = null;
        int szGroup = mSysSelectionGroup.size();
        for(int i = 0; i < szGroup; i++)
        {
            SelectionInfo selInfo = (SelectionInfo)mSysSelectionGroup.get(i);
            // In the group list an "OR" entry starts a new section, and finished sections are ORed
            // together.
            if("OR".equals(selInfo.mAndOr) && sectionWhere_2 != null)
            {
                if(secondSection != null)
                    secondSection = STemplate.createWhere("OR", secondSection, sectionWhere_2);
                else
                    secondSection = sectionWhere_2;
                sectionWhere_2 = null;
            }
            sectionWhere_2 = groupANDClause(sectionWhere_2, selInfo.mDbRef, selInfo.mValue, selInfo.mFilter, selInfo.mAndOr);
        }

        if(sectionWhere_2 != null)
            if(secondSection != null)
                secondSection = STemplate.createWhere("OR", secondSection, sectionWhere_2);
            else
                secondSection = sectionWhere_2;
        // With a base clause the result goes to mWhereClauses; with none, the combined sections go
        // to mFirstWhereClause.
        if(baseWhere != null)
            if(firstSection != null)
            {
                if(thisGroupHasOR)
                    mWhereClauses = STemplate.createWhere("OR", baseWhere, (Object[])STemplate.createWhere(((SelectionInfo)mSysSelectionGroup.get(0)).mAndOr, firstSection, secondSection));
                else
                    mWhereClauses = STemplate.createWhere(((SelectionInfo)mSysSelectionGroup.get(0)).mAndOr, baseWhere != null ? STemplate.createWhere("AND", baseWhere, firstSection) : firstSection, secondSection);
            } else
            {
                mWhereClauses = STemplate.createWhere(((SelectionInfo)mSysSelectionGroup.get(0)).mAndOr, baseWhere, secondSection);
            }
        else
        {
            if(firstSection != null)
                secondSection = STemplate.createWhere(((SelectionInfo)mSysSelectionGroup.get(0)).mAndOr, firstSection, secondSection);
            mFirstWhereClause = secondSection;
        }
    }

    /**
     * Transient fields come back with default values after deserialization, so initState rebuilds
     * the lists and flags.
     */
    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();
        initState();
    }

    /**
     * Sets the page ID to 0 directly without a server call, and leaves mWhereClauses,
     * mLinkedFCValues and mSysSelectionStatus as they are.
     */
    public void initState()
    {
        mSysSequence = new ArrayList();
        mSysSelection = new ArrayList();
        mSysSelectionGroup = new ArrayList();
        mSysAppendSelection = false;
        mNextPageID = 0L;
        mLastRecordFetched = false;
        mResultSetClosed = false;
        mSuppressRecAdd = false;
        mHeaderRecordFetched = false;
        mSuppressRecUpdate = false;
        mExAppSecurity = false;
    }

    public boolean isTable()
    {
        return mIsTable;
    }

    public void setTable(boolean isTable)
    {
        mIsTable = isTable;
    }

    public String getTableDataSource()
    {
        return mTableDataSource;
    }

    public void setTableDataSource(String tableDataSource)
    {
        mTableDataSource = tableDataSource;
    }

    /**
     * The first clause is held alone, the second is ANDed with it into mWhereClauses, and later
     * ones are ANDed on; for a, b, c the result is AND(AND(a, b), c).
     */
    public void addWhereClause(Object dbRef, Object value, String filter)
    {
        Object where[] = STemplate.createWhere(dbRef, value, filter);
        if(mWhereClauses == null)
            if(mFirstWhereClause == null)
                mFirstWhereClause = where;
            else
            {
                mWhereClauses = STemplate.createWhere("AND", mFirstWhereClause, where);
                mFirstWhereClause = null;
            }
        else
            mWhereClauses = STemplate.createWhere("AND", mWhereClauses, where);
    }

    /**
     * Same chaining rule as the single-condition form, for a clause already built.
     */
    public void addWhereClause(Object where[][])
    {
        if(mWhereClauses == null)
            if(mFirstWhereClause == null)
                mFirstWhereClause = where;
            else
            {
                mWhereClauses = STemplate.createWhere("AND", mFirstWhereClause, where);
                mFirstWhereClause = null;
            }
        else
            mWhereClauses = STemplate.createWhere("AND", mWhereClauses, where);
    }

    /**
     * Like the public form, but joins with the given word instead of AND.
     */
    private void addWhereClause(Object dbRef, Object value, String filter, String andOr)
    {
        if(mWhereClauses == null)
        {
            Object where[] = STemplate.createWhere(dbRef, value, filter);
            if(mFirstWhereClause == null)
                mFirstWhereClause = where;
            else
            {
                mWhereClauses = STemplate.createWhere(andOr, mFirstWhereClause, where);
                mFirstWhereClause = null;
            }
        } else
        {
            mWhereClauses = STemplate.createWhere(andOr, mWhereClauses, STemplate.createWhere(dbRef, value, filter));
        }
    }

    /**
     * Returns the new condition alone when there is no section yet, otherwise the section joined
     * to it by the given word.
     */
    private Object[] groupANDClause(Object section[], Object dbRef, Object value, String filter, String andOr)
    {
        Object where[] = null;
        where = STemplate.createWhere(dbRef, value, filter);
        Object newSection[] = null;
        if(section != null)
            newSection = STemplate.createWhere(andOr, section, where);
        else
            newSection = where;
        return newSection;
    }

    /**
     * Keys are turned into their string form before printing.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(286);
        sb.append(String.valueOf(mName));
        sb.append(" | ");
        sb.append(String.valueOf(mTableDataSource));
        sb.append(" | ");
        sb.append(mFetchView);
        sb.append(" | ");
        sb.append(mUpdateView);
        sb.append(" | ");
        sb.append(mIsTable);
        if(null != mColumns && !mColumns.isEmpty())
        {
            sb.append(" | ");
            HashMap mapPrintable = new HashMap();
            Object colsKeyArray[] = mColumns.keySet().toArray();
            for(int i = 0; i < colsKeyArray.length; i++)
                mapPrintable.put(((DBRef)colsKeyArray[i]).toString(), mColumns.get(colsKeyArray[i]));

            sb.append(Statics.printMap(mapPrintable));
        }
        return sb.toString();
    }

    /**
     * One recorded selection; mAndOr holds "AND", "OR" or "NULL" as set by sysSetSelection.
     */
    class SelectionInfo
    {

        public DBRef mDbRef;
        public String mFilter;
        public Object mValue;
        public String mAndOr;

        public SelectionInfo(DBRef dbRef, String filter, Object value, String andOr)
        {
            mDbRef = dbRef;
            mFilter = filter;
            mValue = value;
            mAndOr = andOr;
        }
    }

    /**
     * One queued sort column, with mSortOrder 64 or 128 as set by sysSetSequence.
     */
    class SequenceInfo
    {

        public DBRef mDbRef;
        public int mSortOrder;

        public SequenceInfo(DBRef dbRef, int sortOrder)
        {
            mDbRef = dbRef;
            mSortOrder = sortOrder;
        }
    }

}
