package com.brivoza.runtime.model;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.BCERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.model.form.FormModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Form data structure: maps element ids to DSElement entries holding the
 * ER-Object, the data dictionary info and the element value.
 */
public class FormDS implements Serializable
{
    /**
     * ESU system logger.
     */ 
    private static E1Logger sE1Logger = JdeLog.getE1Logger(FormDS.class);
    /////////////////////////////////////////////////////////////////////////
    //  FIELDS
    /////////////////////////////////////////////////////////////////////////
    private HashMap     mElements = new HashMap();
    /**
     * Array of Id's, in order
     */
    private Long[]      mOrderedIds;
    /**
     * The order of the values and keys that are displayed in the Form.  
     * This array is an ArrayList of Long values.
     */
    private List        mDispIdItems;
    /**
     * Set only by setValues, to the very map passed in. loadDSFromForm then writes every element's
     * value back into that map, so the caller sees the form values. Being transient, it is null
     * after deserialization, and then no write-back happens.
     */
    private transient HashMap mLoadFormHash = null;

    public void setOrderedIds(Long[] pai)
    {
        mOrderedIds = pai;
    }
    public Long[] getOrderedIds()
    {
        return mOrderedIds;
    }
    
    /**
     * mOrderedIds must be set first, because its length drives the loop. pai needs at least that
     * many entries or the loop throws; any extra entries are ignored.
     */
    public void setDispIdItems(int[] pai)
    {
        mDispIdItems = new ArrayList();
        for (int i = 0; i < mOrderedIds.length; i++)
            mDispIdItems.add(new Long(pai[i]));
    }
    public void setDispIdItems(List pai)
    {
        mDispIdItems = pai;
    }
    public List getDispIdItems()
    {
        return mDispIdItems;
    }
    
    /**
     * Add a DSElement to the FormDS instance or with the reference to the
     * ER-Object, DD Info and the Element Value
     * 
     * @param   pID             Element id of the ER-object
     * @param   pErObject       Reference to the ER-Object
     * @param   pDictName       Data Dictionary Name
     * @param   pDictDesc       Data Dictionary Description
     */
    public void addElement(Object pID, IExpression pErObject, String pDictName, String pDictDesc)
    {
        mElements.put(pID, new DSElement(pErObject, pDictName, pDictDesc));
    }

    /**
     * Returns a new map of id to value. Values may be null, and changing the map does not touch
     * the elements.
     */
    public HashMap getValues()
    {
        HashMap hm = new HashMap();
        Iterator iter = mElements.keySet().iterator();
        while (iter.hasNext())
        {
            Object key = iter.next();
            hm.put(key, ((DSElement)mElements.get(key)).getValue());
        }
        return hm;
    }
    
    /**
     * Only ids already added through addElement are updated; unknown keys are dropped by setValue.
     * The map reference is kept for write-back, and passing null ends the write-back.
     */
    public void setValues(HashMap pValues)
    {
        if (pValues != null)
        {
            Iterator iter = pValues.keySet().iterator();
            while (iter.hasNext())
            {
                Object key = iter.next();
                setValue(key, pValues.get(key));
            }
        }
        mLoadFormHash = pValues;
    }


    /**
     * Get value of the Element
     * From the FormDS get the object for the pID and then the value of that object
     * 
     * @param   pID     Element ID
     * 
     * @return  Returns the Value of the Object
     */
    public Object getValue(Object pID)
    {
        Object obj = null;

        if( pID != null) 
        {
            DSElement element = (DSElement) mElements.get(pID);

            if(element != null)
                obj = element.getValue();
        }

        return obj;
    }


    /**
     * Returns -1 when the id is null or has no element.
     */
    public int getDataType(Object pID)
    {
        int dt = -1;
        if (pID != null)
        {
            DSElement el = (DSElement)mElements.get(pID);
            if (el != null)
                dt = el.getErObject().getDataType();
        }
        return dt;
    }

    /**
     * Get value associated to the Data Dictionary Name or data type. If we cannot resolve by datadict name
     * then resolve by data type.
     * 
     * If data dict for id is valid, return it.
     * If not, return the value of the first ordered element with the given data type.
     * 
     * @param   pDictName   Data Dictionary Name
     * @param   pDataType   Data Type
     * 
     * @return  Returns the value associated to the Data Dictionary Name
     */
    public Object getValue(String pDictName, int pDataType)
    {
        /**
         * Iterate through the Elements returning the FormDS object 
         *  reference to the ER-Objects
         */
        Iterator iter = mElements.values().iterator();
        // A dictionary name match wins over a data type match. HashMap order is unspecified, so if
        // two elements share a dictionary name, either value may come back. pDictName must not be
        // null.
        while(iter.hasNext())
        {
            DSElement e = (DSElement)iter.next();
            if(pDictName.equals(e.getDictName()))
                return e.getValue(); 
        }
        
        //Dictionary is not valid, find item with data type and return it
        for (int i = 0; i < mOrderedIds.length; i++)
        {
            // The fallback walks mOrderedIds, so the first id in that order with the wanted data
            // type wins. Ids with no element are skipped.
            DSElement e = (DSElement)mElements.get(mOrderedIds[i]);
            if (e != null && e.getErObject().getDataType() == pDataType)
                return e.getValue();
        }

        return null;
    }

    /**
     * Null and unknown ids are ignored without error.
     */
    public void setValue(Object pID, Object pValue)
    {
        if (pID != null)
        {
            DSElement e = (DSElement)mElements.get(pID);
            if (e != null)
                e.setValue(pValue);
        }
        
    }

    /**
     * Iterate through the FormDS objects and set the ER-Objects value
     *  
     * @param   pForm       Form
     * @param   pFormModel  Form model
     */
    public void loadFormFromDS(IForm pForm, FormModel pFormModel)
    {
        Object bcId, value;
        Iterator iter = mElements.values().iterator();
        while(iter.hasNext())
        {
            DSElement el = (DSElement)iter.next();

            bcId = null;
            /**
             * Check if the ER-Object is an instance of BCERObject
             * If true, then set the value and pass the IForm object to the setValue method
             * of the ER-Object
             */
            if(el.getErObject() instanceof BCERObject)
            {
                BCERObject bc = (BCERObject)el.getErObject();
                bcId = bc.getID();
                // The business view must exist. Elements whose id has no BCItem are skipped, and
                // elements that are not BCERObject are never pushed to the form.
                BCItem bcItem = pFormModel.getBusinessView().getBCItem(bcId);

                if (bcItem != null)
                {
                    //A null value for a blank DB key of data type 1 or 2 is passed on as a blank
                    if( el.getValue() == null && bcItem.isDBKey() 
                        && " ".equals(bcItem.getValue())
                        && (bc.getDataType() == DataTypes.EVDT_STRING || bc.getDataType() == DataTypes.EVDT_CHAR) )
                    {
                        // A blank DB key of data type 1 or 2 with no element value keeps its
                        // blank, rather than being set to null.
                        value = " ";
                    }
                    else 
                    {
                        value = el.getValue();
                    }                      

                    bc.setValue(pForm, -1, value);
                    
                    IControl ctl = bcItem.getFCControl();
                    //there may not be a fc control for every bc item
                    if (ctl != null && ctl.isDBFilter() && ctl.getDDInfo() != null)
                    {
                        // ctl.setValue is called only when the value is not null, "" or " ". A
                        // text field's internal value is set even for those values.
                        int dt = ctl.getDDInfo().getType();
                        //textfield internal representation set independently from display
                        if( ctl instanceof ITextField)
                            ((ITextField)ctl).setInternalValue(value);
                        
                        //only non-blank values are set on the control
                        if( !((" ".equals(value) && (dt == DataTypes.EVDT_CHAR || dt == DataTypes.EVDT_STRING)) || 
                            (" ".equals(value)|| "".equals(value)|| value == null)) )  
                           ctl.setValue(value);
                    }
                }
            }
        }
    }
    /**
     * Iterate through the FormDS objects and load the element values from the ER-Objects
     *  
     * @param   pForm       Form
     * @param   pFormModel  Form model
     */
    public void loadDSFromForm(IForm pForm, FormModel pFormModel)
    {
        DSElement element;
        /**
         * Iterate through all the FormDS instances, get the element and ER-Object and set the element value,
         * unless we are closing by cancel
         */ 

        Iterator iter = mElements.keySet().iterator();
        // When closing by cancel, nothing is read from the form and each element keeps its prior
        // value.
        while(iter.hasNext())
        {
            Object key = iter.next();
            //get the ER object for the key and then get the value from the client and set the object value
            element = (DSElement)mElements.get(key);

            /**
             * Check if the ER-Object is an instance of BCERObject
             * If true, then pass an IForm and integer -1 to the getValue method of the ER-Object returning
             * an object which will be set to the element 
             * 
             * If false check if the ER-Object is an instance of GCERObject and set the value
             */
            if (!pFormModel.getClosingByCancel())
            {
                if (element.getErObject() instanceof BCERObject)
                {
                    try
                    {
                        // If the read fails, the element keeps its previous value and the error is
                        // only logged.
                        element.setValue(element.getErObject().getValue(pForm, -1));    //get business component value
                    }
                    catch (ExpressionException ex)
                    {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("FormDS.loadDSFromForm() : ");
                        sb.append("Error while loading the form data structure");
                        sb.append(" | Form Name : ");
                        sb.append(pForm);

                        sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
                    }
                }
                else if (element.getErObject() instanceof GCERObject)
                {
                    try
                    {
                        int row = -1;

                        //if its not a search/select then we take the last grid row
                        if (!pForm.isSearchSelectForm()) 
                        {
                            // If bit 4 of the grid control option is set, the grid has no trailing
                            // blank line and the last visible row holds data. Otherwise the last
                            // visible row is the blank entry line, so the row before it is used.
                            // For example, with 5 visible rows and the bit clear, row 3 is read.
                            boolean timeMFSuported   = Util.BitTest(pForm.getFormGrid().getGrid().getControlOption(), 4);
                            int lastRow   =  pForm.getFormGrid().getGrid().getVisibleRowCount() - 1;

                            if (timeMFSuported)     //no BLANK line 
                            {                             
                                row = lastRow;
                            }
                            else
                            {                                   
                                row = lastRow - 1;      //lastrow = blank line
                            }                                    
                        }                            

                        // An empty grid gives row -1 or -2. Any negative row is passed as -1, the
                        // same value search/select forms use.
                        element.setValue(element.getErObject().getValue(pForm, row >= 0?row:-1));
                    }
                    catch (ExpressionException ex)
                    {                        

                        StringBuffer sb = new StringBuffer(286);
                        sb.append("FormDS.loadDSFromForm() : ");
                        sb.append("Error while loding the form data structure");
                        sb.append(" | Form Name : ");
                        sb.append(pForm);

                        sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, ex);
                    }
                }
            }
            // This runs even when closing by cancel. In that case the element values were not
            // refreshed, so the caller's map gets the values it had before.
            if (mLoadFormHash != null)
                mLoadFormHash.put(key, element.getValue());
        }
    }


    public void copyInternalValuesToDisplay(IForm pForm)
    {
    }
    
    /**
     * Get DD Name.
     * Query FormDS and return the Data Dictionary Name, to which the ER-Object pointed to by the 
     * pID parameter is associated.
     *
     * @param   pID         Element ID
     * 
     * @return  The Data Dictionary Name
     */
    public String getDictName(Object pID)
    {
        String dict = null;

        if( pID != null) 
        {
            DSElement element = (DSElement) mElements.get(pID);

            if(element != null)
                dict =  element.getDictName();
        }

        return dict;
    }
    
    
    /**
     * Get DD description
     * Query FormDS and return the Data Dictionary Description, to which the ER-Object pointed to by the 
     * pID parameter is associated.
     *
     * @param   pID         Element ID
     * 
     * @return  Data dictionary description
     */
    public String getDictDesc(Object pID)
    {
        String ret = null;
        
        if( pID != null) 
        {
            DSElement e = (DSElement)mElements.get(pID);
            if (e != null)
                ret = e.getDictDesc();
        }
        return ret;
    }
    
    /**
     * Convert FormDS to string
     * 
     * @return  string
     */
    public String toString()
    {
        /**
         * Build the string for the Array of Ids, DIspIdItems and the Elements
         */
        StringBuffer sb = new StringBuffer(286);
        sb.append(Statics.toBarredString(mOrderedIds));
        sb.append(" | ");
        sb.append(Statics.toBarredString(mDispIdItems));
        sb.append(" | ");
        sb.append(Statics.printMap(mElements));
        return sb.toString();
    }
}
