package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.COrderByCols;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTDataSequencingEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.version.DataSelSeqEngine;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A VTDataSequencing is an ApplicationStackObject and hence an ApplicationManager.
 * That is, it is an independent "stand-alone" piece.
 */
public class VTDataSequencing extends ApplicationStackObject implements IVTEventListener {

    private static E1Logger  sE1Logger = JdeLog.getE1Logger(VTDataSequencing.class.getName());

    /* general application variables */
    private CSequenceSpec     mModel;
    private CSequenceSpec     mResultSpec;
    private Vector            mAvailableColumns;
    private Vector            mSequenceColumns;
    private int[]             mISeqRows;
    private int[]             mIAvailRows;
    private boolean           mBShowAvailable = false;
    private boolean           mIsWebOnly;



    /* client peer reference */
    private OWClient          mOwClient;

    /**
     * Splits the model's order-by columns into two lists. Columns with sequence 0 go to the
     * available list in model order. The rest are keyed by sequence number. A duplicate sequence
     * number keeps only the last column put in the map.
     */
    private void buildHashMaps(){

        mAvailableColumns = new Vector();
        mSequenceColumns  = new Vector();
        HashMap colsToSeq = new HashMap();
        COrderByCols tempCol;

        //get all of the columns the user wants to select di on, if the user
        //added new columns then their sequence number will be 0
        for(int i=0;i<mModel.getOrderByCols().size();i++){
            tempCol = (COrderByCols)mModel.getOrderByCols().elementAt(i);

            if(tempCol.getSeq() == 0)
                mAvailableColumns.addElement(tempCol);
            else
                colsToSeq.put(new Integer(tempCol.getSeq()),tempCol);
        }

        //get all of the selection columns that the user wants to sequence on
        //build them into a vector in order
        for(int i = 1;i <= colsToSeq.size();i++){
            // Walks keys 1..n, where n is the map size, so the sequence numbers are expected to
            // run 1..n without gaps for every column to land in order.
            tempCol = (COrderByCols)colsToSeq.get(new Integer(i));
            mSequenceColumns.addElement(tempCol);
        }
        tempCol = null;
    }

    /**
     * Tries to load the context into the VTDataSequencing
     *
     * @param client - the client that peer of this appliction--for communication
     * @param sql - a pointer to the sql click event
     */
    private void init(OWClient client, AppObjKey sql){

        mOwClient = client;

        NetManager mgr = client.getNetManager();

        //get the data selection model
        boolean[] isWebOnly = new boolean[1];
        mModel = DataSelSeqEngine.loadDataSeqSpec(mgr, sql, isWebOnly);

        if (mModel != null) {
            //build hash tables from the data selection model object
            buildHashMaps();
        }

        //set web only flag - true = only a web report based on report's main spec
        //false = can be a web report only if report's data selection is web
        mIsWebOnly = isWebOnly[0];
    }


    /**
     * Create a VTDataSequencing object from a launched report.
     */
    public static VTDataSequencing load(OWClient client, AppObjKey sql){
        // Returns null when the sequence spec cannot be loaded, so callers must check before use.
        VTDataSequencing ds = new VTDataSequencing();
        ds.init(client, sql);
        CSequenceSpec theModel = ds.getModel();

        if(theModel == null){
            sE1Logger.severe(JdeLogComponent.RUNTIME, "VTDataSelection.load - Model failed to initialize.", null, null, null);
            ds = null;
        }

        return ds;
    }

    /**
     * Set the data sequence model.
     */
    public void setModel(CSequenceSpec model){
        mModel = model;
    }

    /**
     * Get the selection/sequence model.
     */
    public CSequenceSpec getModel(){
        return mModel;
    }

    public CSequenceSpec getResultSpec(){
        return mResultSpec;
    }

    public boolean isWebOnly(){
        return mIsWebOnly;
    }

    /**
     * Render this VTDataSequencing to output stream for original/simple HTML rendering.
     * The order of rendering must match the expectation on the retrieval side.
     */
    public void renderHTML32(MafletRequest req, PrintWriter pw){
        VTDataSeqRenderAdaptee.renderHTML32(req, pw, this, mOwClient);
    }

    /**
     * Render this VTDataSequencing to output stream for HTML4 rendering.
     * The order of rendering must match the expectation on the retrieval side.
     */
    public void renderHTML4(MafletRequest req, PrintWriter pw){
        VTDataSeqRenderAdaptee.renderHTML4(req, pw, this, mOwClient);
    }

    /**
     * Render this VTDataSequencing to output stream for XML rendering.
     * Nothing is rendered for XML.
     */
    public void renderXML(MafletRequest req, PrintWriter pw){
    }

    public CSequenceSpec getSequenceResult(){
        return mModel;
    }

    public int getAvailColCount(){
        return mAvailableColumns.size();
    }

    public int getSeqColCount(){
        return mSequenceColumns.size();
    }

    public COrderByCols getAvailColForRow(int row){
        return (COrderByCols)mAvailableColumns.get(row);
    }


    public COrderByCols getSequenceColForRow(int row){
        return (COrderByCols)mSequenceColumns.get(row);
    }

    public boolean isRowSelectedInAvailColGrid(int inRow){
        // Returns false when there is no selection or the row is beyond the submitted flags. Only
        // the value 1 counts as selected.
        if(mIAvailRows == null || mIAvailRows.length <= inRow)
            return false;
        else
            return mIAvailRows[inRow] == 1;
    }

    public boolean isRowSelectedInSequencedColGrid(int inRow){
        if(mISeqRows == null || mISeqRows.length <= inRow)
            return false;
        else
            return mISeqRows[inRow] == 1;
    }

    /**
     * Process the incoming VTEvent for this VTDataSequencing.  Test the incoming
     * event to see if it is the proper type of event for this VTDataSequencing to
     * handle.  Then use a switch to perform more specific event handling by passing
     * off the event information to an appropriate, more specific event handler method.
     *
     * @param e - the base Virtual Table event to be processed by this VTDataSequencing
     */
    public boolean processVirtualEvent(VTEvent e){
        // Only data sequencing events are handled. Anything else returns false.
        if(!(e instanceof VTDataSequencingEvent)){
            sE1Logger.warn(JdeLogComponent.RUNTIME, "VTDataSequencing.processVirtualEvent - can't process passed in event (I can only process VTDataSelectionEvent objects).", null, null, null);
            return false;
        }

        boolean retVal = true;
        switch(e.getOperation()){

        case 709: // OK
            retVal = processOKEvent((VTDataSequencingEvent)e);
            break;

        case 710: // cancel
            retVal = processCancelEvent((VTDataSequencingEvent)e);
            break;

        case 711: // add row
            retVal = processAddRowEvent((VTDataSequencingEvent)e);
            break;

        case 712: // delete row
            retVal = processDeleteEvent((VTDataSequencingEvent)e);
            break;

        case 713: // move up
            retVal = processUpEvent((VTDataSequencingEvent)e);
            break;

        case 714: // move down
            retVal = processDownEvent((VTDataSequencingEvent)e);
            break;

        case 715: // show available columns
            // Once set, this flag stays true for the life of the object.
            mBShowAvailable = true;
            retVal = true;
            break;
        // Unknown operations are logged but still reported as handled.
        default:
            retVal = true;
            sE1Logger.warn(JdeLogComponent.RUNTIME, "VTDataSequencing.processVirtualEvent - unknown event operation - " + e.getOperation(), null, null, null);
        }

        return retVal;
    }

    /**
     * Update the sequence spec based upon the user's input.  How this is
     * done completely depends upon the template that we are sending to
     * the user.  Since this template is generated by us, we have to be able
     * to detrmine what the User wanted to do based upon the input.
     *
     * @param e - the event that contains the update data
     */
    private void updateSequenceSpec(VTDataSequencingEvent e){

        // get the selection of rows
        mISeqRows   = (int[])e.getParams().get("S");
        mIAvailRows = (int[])e.getParams().get("A");

        String[] ascend   = (String[])e.getParams().get("AD");
        String[] pageBreak = (String[])e.getParams().get("PB");

        COrderByCols theCol;

        // Loops over the submitted sequence-row flags and indexes mSequenceColumns, "AD" and "PB"
        // by the same j. Each must have at least as many entries as mISeqRows.
        for(int j=0;j<mISeqRows.length;j++){
                theCol   = (COrderByCols)mSequenceColumns.get(j);

                // Any value other than "A" sets descending. 65 and 68 are the ASCII codes of 'A'
                // and 'D'.
                if("A".equals(ascend[j]))
                    theCol.setAscend((byte) 65);
                else
                    theCol.setAscend((byte) 68);

                // A page-break value other than "Y" or "N" leaves the column's current setting
                // unchanged.
                if("Y".equals(pageBreak[j]))
                    theCol.setPageBreak((short) 1);
                else if("N".equals(pageBreak[j]))
                    theCol.setPageBreak((short) 0);
        }
    }

    public void createResult(){
    // create a new result version spec - use the passed in args as constructor args
        mResultSpec = new CSequenceSpec(
                            mModel.getReport(),
                            mModel.getVersion(),
                            mModel.getSectionID(),
                            new Vector(getSeqColCount()));

    // copy over the OrderByCols back to the version spec
        COrderByCols theCol = null;
        // Renumbers sequences 1..n in the current list order. Swaps and deletes do not update the
        // seq values, so this step makes them contiguous. The result holds the same column objects
        // as mSequenceColumns.
        for(int i = 0;i < mSequenceColumns.size();i++){
            theCol = (COrderByCols)mSequenceColumns.get(i);
            theCol.setSeq(i+1);
            mResultSpec.getOrderByCols().addElement(theCol);
        }
    }

    private boolean processOKEvent(VTDataSequencingEvent e){
        //set the underlying model sequence columns based on the input
        updateSequenceSpec(e);

        //set the result
        createResult();

        mOwClient.closeWindow(this);
        return true;
    }


    private boolean processCancelEvent(VTDataSequencingEvent e){
        mOwClient.closeWindow(this);
        // A null result spec marks that the dialog was cancelled.
        mResultSpec = null;
        return true;
    }

    private boolean processAddRowEvent(VTDataSequencingEvent e){
        updateSequenceSpec(e);

        COrderByCols theCol;

        // Any nonzero flag adds a row here, while the removal pass below only removes rows flagged
        // exactly 1.
        for(int i=0;i<mIAvailRows.length;i++){
            if(mIAvailRows[i] != 0){
                // add it to the version spec
                theCol = (COrderByCols)mAvailableColumns.get(i);
                // Numbers the added column after the current last one. Columns added in one event
                // keep their order in the available list.
                theCol.setSeq(mSequenceColumns.size()+1);
                theCol.setAscend((byte) 65);
                theCol.setPageBreak((short) 0);
                mSequenceColumns.addElement(theCol);
            }
        }

        // Removes from the highest index down so each removal does not shift the indexes of rows
        // still to be removed.
        for (int i = mIAvailRows.length-1; i>=0; i--){
            if(mIAvailRows[i] == 1){ //remove the selected cols
                mAvailableColumns.remove(i);
            }
        }

        // The selection indexes no longer match the shortened available list, so the selection is
        // cleared.
        mIAvailRows = null;
        return true;
    }

    private boolean processDeleteEvent(VTDataSequencingEvent e){
        updateSequenceSpec(e);

        COrderByCols theCol;

        for(int i=0;i<mISeqRows.length;i++){
            if(mISeqRows[i] != 0){
                // add it back to the available list if it's not a level break
                theCol = (COrderByCols)mSequenceColumns.get(i);
                // Level-break columns stay in the sequence. Clearing their flag keeps the removal
                // pass below from dropping them.
                if(theCol.getLevelBreak()!= 0){
                    mISeqRows[i] = 0;
                } else {
                    // Sequence 0 marks a column as available, the same rule buildHashMaps uses.
                    theCol.setSeq(0);
                    mAvailableColumns.addElement(theCol);
                }
            }
        }

        for (int i = mISeqRows.length-1; i>=0; i--){
            if(mISeqRows[i] == 1){ //remove the selected cols
                mSequenceColumns.remove(i);
            }
        }

        // The selection indexes no longer match the shortened sequence list, so the selection is
        // cleared.
        mISeqRows = null;
        return true;
    }

    /**
     * Swaps the two columns' positions only, leaving their seq values unchanged.
     */
    public void swapSeqRows(int r1, int r2){

        COrderByCols colMoving = (COrderByCols)mSequenceColumns.get(r1);
        COrderByCols col2 = (COrderByCols)mSequenceColumns.get(r2);


        mSequenceColumns.set(r1,col2);
        mSequenceColumns.set(r2,colMoving);

    }

    private boolean processUpEvent(VTDataSequencingEvent e){
        updateSequenceSpec(e);

        int [] moved = new int[mISeqRows.length];

	for(int i = 0;i<mISeqRows.length;i++)
	    moved[i] = mISeqRows[i];

        // Tests the submitted flags but swaps within moved, so the selection follows the rows.
        // With rows [A,B,C] and flags [0,1,1], the result is [B,C,A] and the selection [1,1,0].
        // Row 0 cannot move up.
        for(int i=0;i<mISeqRows.length;i++){
            if(mISeqRows[i] != 0 && i != 0 && moved[i-1] == 0){
                swapSeqRows(i-1,i);

		int tmp = moved[i-1];
		moved[i-1] = moved[i];
		moved[i]   = tmp;
            }
        }

        mISeqRows = moved;

        return true;
    }

    private boolean processDownEvent(VTDataSequencingEvent e){
        updateSequenceSpec(e);

        int [] moved = new int[mISeqRows.length];

	for(int i = 0;i < mISeqRows.length;i++)
	    moved[i] = mISeqRows[i];

        // Runs from the bottom so a block of adjacent selected rows moves down together. The last
        // row cannot move down.
        for(int i=mISeqRows.length-1;i>=0;i--){
            if(mISeqRows[i] != 0 && i != mISeqRows.length-1 && moved[i + 1] == 0){
                swapSeqRows(i,i+1);
		int tmp = moved[i];
		moved[i] = moved[i + 1];
		moved[i + 1] = tmp;
            }
        }
        mISeqRows = moved;
        return true;
    }

    public void renderHTML4GUIChange( MafletRequest req, PrintWriter pw ) {


        OWVirtual owv = (OWVirtual)mOwClient;

      	owv.renderRefreshEvent(pw, req, false);

    }

    /**
     * Return the name of this object, necessary for IVTEventListener
     */
    public String getName(){
        // Requires a loaded model. For example, report "R1" and version "V1" give "R1_V1_DSEQ".
        return formatName(mModel.getReport(), mModel.getVersion());
    }

    public String getDescription(Locale locale) {
        ResourceBundle res = null;
        res = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);
        String nmDefault = "Data Sequencing";

        return Util.getBundleString(res,"JH_DATASEQ",nmDefault);
    }

    private String formatName(String report, String version){

        StringBuffer retVal = new StringBuffer(report);

        retVal.append("_");
        retVal.append(version);
        retVal.append("_DSEQ");

        return retVal.toString();
    }

    public int getInputProcessorType(){
        return 4;
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    public void windowDidShow() {
        //do nothing
    }

    public void windowDidClose() {
        //do nothing
    }

    public void cancelWindow(){
        mOwClient.closeWindow(this);
    }
//==========================================================================
// IVTEventListener interface methods
//==========================================================================

    /**
     * Handle a virtual event exception that occurred.  The implementation here
     * only logs it at debug level.
     *
     * @param vee - the exception to handle
     */
    public void handleVirtualEventException(VirtualEventException vee){
        if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.RUNTIME, "VTDataSequencing.handleVirtualEventException() - Handling exception.", null,null,vee);
        }
    }

    public boolean showAvailableCols(){
        return mBShowAvailable;
    }
}
