package com.brivoza.base.spec;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class that makes sense of all of the security data being passed back for a
 * particular user's security for a particular interactive application. Intended
 * to be used as a security check class. Has boolean methods for those security
 * levels that return true if they contain the target.
 */
public class UserOWSecurity implements
    Serializable
{
    /** Serial Version ID */
    static final long serialVersionUID = 991833678240L;
    /** True if there is action security in place */
    private boolean hasAction;
    /** True if there is column security in place */
    private boolean hasColumn;
    /** True if there is tab security in place */
    private boolean hasTab;
    /** True if there is an exit security in place */
    private boolean hasExit;
/**
 * True if there is processing option security in place
 *
 */
    private boolean hasPO;
/**
 * True if there is exclusive app level security
 *
 */
    private boolean hasExclusive;
/**
 * Data elements of action security for the app as passed in
 *
 */
    private Object[] actionEntry = null;
/**
 * Data elements of column security for the app as passed in
 *
 */
    private Object[] columnEntry = null;
/**
 * Data elements of exit security for the app as passed in
 *
 */
    private Object[] exitEntry = null;
/**
 * Data elements of tab security for the app as passed in
 *
 */
    private Object[] tabEntry = null;
/**
 * Data elements of po security for the app as passed in
 *
 */
    private Object[] poEntry = null;
/**
 * Data elements of exclusive app level security for the app as passed in
 *
 */
    private Object[] exclusiveEntry = null;
/**
 * Vector of the exit ids that may not be run in this app
 *
 */
    private Vector exitVector = null;
/**
 * Collection of processing option security elements for this app
 *
 */
    private Vector poVector = null;
/**
 * vector of action security for the app. We don't bother saving value of the
 * data item because if it's in the vector then it should be secured.
 *
 */
    private Vector actionVector = null;
    /**
     * Table of Tab Security keyed by tab id
     */
    private Hashtable tabTable = null;
    /**
     * Table of Column Security keyed by data item
     */
    private Hashtable columnTable = null;
/** The Action Integers */
    private Integer ok_c = new Integer(960),
        add_c = new Integer(950), copy_c = new Integer(951), delete_c =
        new Integer(952), change_c = new Integer(9604), scroll_c =
        new Integer(9605);

    /**
     * Constructor for class
     *
     * Builds the action, column, exit, tab and processing option security
     * collections and checks for exclusive app security
     *
     * @param actionEntry  Object[] of action security
     * @param columnEntry  Object[] of column security
     * @param tabEntry  Object[] of tab security
     * @param exitEntry  Object[] of exit security
     * @param poEntry  Object[] of processing option security
     * @param exclusiveEntry  Object[] of exclusive app security
     */
    public UserOWSecurity(Object[] actionEntry, Object[] columnEntry,
    Object[] tabEntry, Object[] exitEntry,
    Object[] poEntry, Object[] exclusiveEntry)
    {
        // The arrays are kept by reference. Each build step reads only its own array, so their
        // order is free. A null or empty array leaves that kind of security off.
        this.actionEntry = actionEntry; //pre catalog for later use
        this.columnEntry = columnEntry;
        this.tabEntry = tabEntry;
        this.exitEntry = exitEntry;
        this.poEntry = poEntry;
        this.exclusiveEntry = exclusiveEntry;
        //catalogue the action security
        buildActionSecurity(this.actionEntry);
        //catalog the security column items
        buildColumnSecurity(this.columnEntry);
        //catalog the exit access
        buildExitSecurity(this.exitEntry);
        //catalog the tab item
        buildTabSecurity(this.tabEntry);
        //catalog the po vector
        buildPOSecurity(this.poEntry);
        //see if exclusive security attaches
        checkExclusiveSecurity(this.exclusiveEntry);

    } //constructor ends

    //catalog action
    /**
    * Builds a collection of the denied actions from the first entry of the
    * given array
    *
    * Have to pass an Object[] of this data type
    */
    public void buildActionSecurity(Object[] actionObj)
    {
        //must have an array that is of nominal length and not null
        OWSecurityEntry entry = null;
        // Only the first element is read; any others are ignored. A non-OWSecurityEntry element
        // throws ClassCastException.
        if(actionObj != null && actionObj.length >= 1)
        {
            //try to case it to the proper type
            entry = (OWSecurityEntry)actionObj[0];
            if(entry != null)
            {
                //we have a valid entry for the data catalogue
                actionVector = new Vector();
                // Each permission that is false adds its action code, so the vector holds denied
                // actions in a fixed order. Denying only delete and add gives [952, 950].
                if(!entry.getSelect())
                {
                    actionVector.addElement(ok_c);
                } //no select action security for the app
                if(!entry.getChange())
                {
                    actionVector.addElement(change_c);
                } //no change action
                if(!entry.getCopy())
                {
                    actionVector.addElement(copy_c);
                } //no copy action
                if(!entry.getDelete())
                {
                    actionVector.addElement(delete_c);
                } //no delete action
                if(!entry.getAdd())
                {
                    actionVector.addElement(add_c);
                } //no add action
                if(!entry.getScroll())
                {
                    actionVector.addElement(scroll_c);
                } //no scroll action
                //set the has bit
                if(actionVector.size() >= 1)
                {
                    // hasAction is only ever set to true here; it is never cleared.
                    hasAction = true;
                } //there is at least on element
                else
                {
                    // Nothing denied leaves the vector null, so containsAction answers false.
                    actionVector = null;
                } //set back to flat
            } //entry was of proper queryObj type
        } //queryObj was proper size
    } //buildActionSecurity ends

    /**
     * Builds a collection of security items when initially called. Has to pass
     * an Object[] of this data type
     *
     * @param columnObj  The Object[] of column security
     */
    public void buildColumnSecurity(Object[] columnObj)
    {

        //must have an array that is of nominal length and not null
        OWSecurityEntry entry = null;
        if(columnObj != null && columnObj.length >= 1)
        {
            // An existing table is reused, so repeated calls merge. Entries with the same data
            // item replace earlier ones.
            if(columnTable == null)
            {
                columnTable = new Hashtable();
            } //make it again
            //must cycle all the entries
            for(int i = 0; i < columnObj.length; i++)
            {
                //try to case it to the proper type
                entry = (OWSecurityEntry)columnObj[i];
                // Null elements are skipped. A non-OWSecurityEntry element throws
                // ClassCastException.
                if(entry != null)
                {
                    //enter a ColumnSec into the column security catalog
                    //with a key of the column dict name
                    ColumnSec toTable =
                    new ColumnSec(entry.getView(), entry.getChange(),
                    entry.getAdd(), null);
                    //now put it in the table
                    columnTable.put(entry.getDataItem(), toTable);
                } //entry was of proper queryObj type
            } //for all the security items for the app

            //last but not least, see if the bit must be set
            if(columnTable != null && columnTable.size() >= 1)
            {
                hasColumn = true;
            } //there is at least on element
            else
            {
                // If every element was null, the table goes back to null and hasColumn keeps its
                // previous value.
                columnTable = null; //set back to flat
            }
        } //queryObj was proper size

    } //buildColumnSecurity ends
    /**
     * Builds a collection of security items when initially called. Has to pass
     * an Object[] of this data type
     *
     * @param exitObj  The Object[] of exit security
     */
    public void buildExitSecurity(Object[] exitObj)
    {
        //must have an array that is of nominal length and not null
        OWSecurityEntry entry = null;
        if(exitObj != null && exitObj.length >= 1)
        {
            // An existing vector is reused, so repeated calls append.
            if(exitVector == null)
            {
                exitVector = new Vector();
            } //make it again
            //must cycle all the entries
            for(int i = 0; i < exitObj.length; i++)
            {
                //try to case it to the proper type
                entry = (OWSecurityEntry)exitObj[i];
                // Only exits whose run flag is false are recorded; runnable exits are not stored.
                if(entry != null && !entry.getRun())
                {
                    //the exit may not be run
                    Long exit = new Long(entry.getExitID()); //put this into the collection
                    // Wrapped as Long so that containsExit, which also builds a Long, matches by
                    // value.
                    exitVector.addElement(exit);
                } //entry was of proper queryObj type
            } //for all the security items for the app

            //last but not least, see if the bit must be set
            if(exitVector != null && exitVector.size() >= 1)
            {
                hasExit = true;
            } //there is at least on element
            else
            {
                // Null when no exit is denied, which keeps containsExit false.
                exitVector = null; //set back to flat
            }
        } //queryObj was proper size

    } //buildExitSecurity ends
/**
 * Builds a collection of security items when initially called. Has to pass an
 * Object[] of this data type
 *
 * @param tabObj The Object[] of property tab security info
 */
    public void buildTabSecurity(Object[] tabObj)
    {
        //must have an array that is of nominal length and not null
        OWSecurityEntry entry = null;
        if(tabObj != null && tabObj.length >= 1)
        {
            if(tabTable == null)
            {
                // Reused across calls; a later entry with the same tab id replaces the earlier
                // one.
                tabTable = new Hashtable();
            }
            //must run through all the tab objects
            for(int i = 0; i < tabObj.length; i++)
            {
                //try to case it to the proper type
                entry = (OWSecurityEntry)tabObj[i];
                if(entry != null)
                {
                    //enter a TabSec into the tab security catalog
                    TabSec toTable = new TabSec(entry.getView(),
                        entry.getChange());
                    //now put it in the table against the tab id
                    tabTable.put(new Long(entry.getTabID()), toTable);
                } //entry was of proper queryObj type
            } //for all the security items for the app

            //last but not least, see if the bit must be set
            if(tabTable != null && tabTable.size() >= 1)
            {
                hasTab = true;
            } //there is at least on element
            else
            {
                // Null when every element was null.
                tabTable = null; //set back to old
            }
        } //queryObj was proper size

    } //buildTabSecurity ends
/**
 * Builds a POSec object from the first entry of the given array.
 *
 * @param poObj
 */
    public void buildPOSecurity(Object[] poObj)
    {
        //must have an array that is of nominal length and not null
        OWSecurityEntry entry = null;
        if(poObj != null && poObj.length >= 1)
        {
            if(poVector == null)
            {
                poVector = new Vector();
            }
            int elem1 = -1;
            int elem2 = -1;
            // Only the first element is read. Each call appends another POSec, while the queries
            // read only element 0.
            entry = (OWSecurityEntry)poObj[0];
            if(entry != null)
            {
                POSec posec = new POSec(entry.getChange(),
                    entry.getPromptVersion(),
                    entry.getPromptValue(),
                    entry.getPromptDataSel());
                poVector.addElement(posec);
            }

            //if empty it should be set to null
            if(poVector != null && poVector.size() >= 1)
            {
                // hasPO is only ever set to true.
                hasPO = true;
            } //there is at least on element
            else
            {
                poVector = null; //set back to old
            }
        } //queryObj was proper size
    } //buildPOSecurity ends


    /**
     * See if the app has exclusive app security
     *
     * @param exArr the exclusive app security data
     */
    public void checkExclusiveSecurity(Object[] exArr)
    {
        if(exArr != null && exArr.length >= 1)
        {
            //try to case it to the proper type
            OWSecurityEntry entry = (OWSecurityEntry)exArr[0];
            if(entry != null)
            {
                //we have a valid entry, are they blocking
                if(entry.getRun())
                {
                    hasExclusive = true;
                }
            } //entry was of proper queryObj type
        } //queryObj was proper size
    } //checkExclusiveSecurity ends


//now set up all of the various query methods

    /**
     * Universal method to return the status of hasActionSecurity
     */
    public boolean hasActionSecurity()
    {
        return hasAction;
    } //hasActionSecurity ends

    /** So let's set up owActionSecurity queries */
    public boolean containsAction(int action)
    {
        boolean result = false; //start skeptical
        // Boxed as Integer so contains matches the stored codes by value. For example,
        // containsAction(952) is true when delete was denied.
        Integer test = new Integer(action);
        if(actionVector != null && actionVector.contains(test))
        {
            result = true;
        } //we've got to be checking a vector to start with
        return result;
    } //containsAction ends

    /**
     * Shows whether there is any column security
     * @return boolean
     */
    public boolean hasColumnSecurity()
    {
        return hasColumn;
    } //hasColumnSecurity ends

    /**
     * Looking for a particular SZDict in the ColumnSecurity entry
     * @return boolean
     */
    public boolean containsSZDict(String SZDict)
    {
        boolean result = false; //start skeptical
        // Exact key match on the data item string given to buildColumnSecurity.
        if(columnTable != null && columnTable.containsKey(SZDict))
        {
            result = true;
        } //see if column security is present
        return result;
    } //containsSZDict ends

    /**
     * give me a string, I'll see if the column can be viewed
     */
     public boolean canViewColumn(String col)
     {
        // Defaults to allowed. A column is refused only if it is listed with view off.
        boolean result = true; //start trusting
        ColumnSec temp = null;
        if(columnTable != null)
        {
            temp = (ColumnSec)columnTable.get(col);
            if(temp != null)
            {
                result = temp.canView();
            } //lets go result is now what was stored
        } //we've got to be checking a table
        return result;
     } //canViewColumn ends

    /**
     * give me a string, I'll see if the column can be added
     */
     public boolean canAddColumn(String col)
     {
        // Allowed unless the column is listed with add off.
        boolean result = true; //start trusting
        ColumnSec temp = null;
        if(columnTable != null)
        {
            temp = (ColumnSec)columnTable.get(col);
            if(temp != null)
            {
                result = temp.canAdd();
            } //lets go result is now what was stored
        } //we've got to be checking a table
        return result;
     } //canAddColumn ends

    /**
     * give me a string, I'll see if the column can be changed
     */
     public boolean canChangeColumn(String col)
     {
        // Allowed unless the column is listed with change off.
        boolean result = true; //start trusting
        ColumnSec temp = null;
        if(columnTable != null)
        {
            temp = (ColumnSec)columnTable.get(col);
            if(temp != null)
            {
                result = temp.canChange();
            } //lets go result is now what was stored
        } //we've got to be checking a table
        return result;
     } //canChangeColumn ends

    /**
     * Shows whether there is any tab security
     * @return boolean
     */
    public boolean hasTabSecurity()
    {
        return hasTab;
    } //hasTabSecurity ends

    /**
     * Looking for a particular Tab ID in the TabSecurity entry
     * @return boolean
     */
    public boolean containsTab(long tab)
    {
        boolean result = false; //start skeptical
        if(tabTable != null)
        {
            // Long key to match how buildTabSecurity stores tab ids.
            Object key = new Long(tab);
            if(tabTable.containsKey(key))
            {
                result = true;
            } //okay so it's in there
        } //see if tab security is present
        return result;
    } //containsTab ends

    /**
     * give me a tab id, I'll see if the tab can be viewed
     */
     public boolean canViewTab(long tab)
     {
        // Defaults to allowed. Only a listed tab with view off is refused.
        boolean result = true; //start trusting
        TabSec temp = null;
        if(tabTable != null)
        {
            temp = (TabSec)tabTable.get(new Long(tab)); //keys are Longs
            if(temp != null)
            {
                result = temp.canView();
            } //lets go result is now what was stored
        } //we've got to be checking a table
        return result;
     } //canViewTab ends
    /**
     * give me a tab id, I'll see if the tab can be changed
     */
     public boolean canChangeTab(long tab)
     {
        // Allowed unless the tab is listed with change off.
        boolean result = true; //start trusting
        TabSec temp = null;
        if(tabTable != null)
        {
            temp = (TabSec)tabTable.get(new Long(tab));
            if(temp != null)
            {
                result = temp.canChange();
            } //lets go result is now what was stored
        } //we've got to be checking a table
        return result;
     } //canChangeTab ends

/**
 * Universal method to return the status of hasExit
 */
    public boolean hasExitSecurity()
    {
        return hasExit;
    } //hasExitSecurity ends
    /** Is the given exit secured? */
    public boolean containsExit(long exit)
    {
        boolean result = false; //start skeptical
        // Long to match the stored exit ids.
        Long test = new Long(exit);
        if(exitVector != null && exitVector.contains(test))
        {
            result = true;
        } //we've got to be checking a vector
        return result;
    } //containsExit ends
/**
 * Universal method to return the status of hasPO
 */
    public boolean hasPOSecurity()
    {
        return hasPO;
    } //hasPOSecurity ends
  /**
   *
   * @return boolean
   *
   * This method returns true if there is any PO security
   */
  public boolean containsPOSec()
    {
        boolean result = false; //start skeptical
        // In the constructor flow this matches hasPOSecurity, since poVector is non-null only when
        // it has an element.
        if(poVector != null )
              result = true;
        return result;
    } //containsPOSec ends
    /** So let's set up poActionSecurity queries */

    public boolean canChange()
    {
        // With no PO security every PO query answers true. Otherwise only the first POSec decides.
        boolean result = true; //start doe-eyed
        POSec temp = null;
        if(poVector != null)
        {
            temp = (POSec)poVector.elementAt(0); //should only be one
            if(temp != null)
            {
                result = temp.getChange();
            } //lets go result is now what was stored
        } //we've got to be checking a vector
        return result;
    } //canChange ends

    /**
     * Allowed unless the first POSec has version change off.
     */
    public boolean canChangeVersion()
    {
        boolean result = true; //start doe-eyed
        POSec temp = null;
        if(poVector != null)
        {
            temp = (POSec)poVector.elementAt(0); //should only be one
            if(temp != null)
            {
                result = temp.getVersion();
            } //lets go result is now what was stored
        } //we've got to be checking a vector
        return result;
    } //canChangeVersion ends

    /**
     * Allowed unless the first POSec has value change off.
     */
    public boolean canChangeValue()
    {
        boolean result = true; //start doe-eyed
        POSec temp = null;
        if(poVector != null)
        {
            temp = (POSec)poVector.elementAt(0); //should only be one
            if(temp != null)
            {
                result = temp.getValue();
            } //lets go result is now what was stored
        } //we've got to be checking a vector
        return result;
    } //canChangeValue ends

    /**
     * Allowed unless the first POSec has data selection change off.
     */
    public boolean canChangeDataSel()
    {
        boolean result = true; //start doe-eyed
        POSec temp = null;
        if(poVector != null)
        {
            temp = (POSec)poVector.elementAt(0); //should only be one
            if(temp != null)
            {
                result = temp.getDataSel();
            } //lets go result is now what was stored
        } //we've got to be checking a vector
        return result;
    } //canChangeDataSel ends
    /**
     * Universal method to return the status of hasExclusive
     */
    public boolean hasExAppSecurity()
    {
        return hasExclusive;
    } //hasExAppSecurity ends
} //UserOWSecurity ends
