/*
 * Keeps an ordered list of parent/child ERObject pairs, each with a direction flag, and copies
 * values between a sub form and the form that owns it. The owning form is always found through
 * subForm.getFormOwner(). loadMappingValuetoChild pushes parent values down into child items, and
 * updateParentMappingValue pulls child values back up into parent items; each copy loop skips the
 * mappings whose direction excludes it. Sub form items are always read and written at row -100. An
 * ExpressionException on one mapping is logged only at debug level, and the loop then goes on to
 * the next mapping, so one failed copy does not stop the others.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;

import java.io.Serializable;
import java.util.ArrayList;

public class MappingLink implements Serializable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(MappingLink.class);
    
    /**
     * These direction values are compared with != in the two copy loops, and addMapping does not
     * check them. Any value other than PARENT_TO_CHILD_ONLY or CHILD_TO_PARENT_ONLY, for example
     * 0, is therefore copied both ways, just like BOTH_DIRECTION.
     */
    public static int PARENT_TO_CHILD_ONLY = 1;
    public static int CHILD_TO_PARENT_ONLY = 2;
    public static int BOTH_DIRECTION = 3;
    
    /**
     * Holds Mapping entries in insertion order, and both copy loops walk them in that order. If
     * two mappings target the same item, the value from the later mapping is the one that stays.
     */
    private ArrayList mMappingList = new ArrayList();

    
    /**
     * One parent/child pair with its direction. The three values are set once in the constructor
     * and have no setters.
     */
    class Mapping implements Serializable
    {
        private ERObject mParentItem;
        private ERObject mChildItem;
        private int mDirection;
        
        Mapping(ERObject parentItem, ERObject childItem, int direction)
        {
            mParentItem = parentItem;
            mChildItem = childItem;
            mDirection = direction;
        }
        
        public ERObject getParentItem()
        {
            return mParentItem;
        }
        
        public ERObject getChildItem()
        {
            return mChildItem;
        }
        
        public int getDirection()
        {
            return mDirection;
        }
    }
    
    public MappingLink()
    {
    }
    
    /**
     * Accepts null items and duplicates without checks. A duplicate pair is copied twice in each
     * pass, and a null item would only fail later, when a copy loop calls getValue or setValue on
     * it.
     */
    public void addMapping(ERObject parentItem, ERObject childItem, int direction)
    {
        Mapping mapping = new Mapping(parentItem, childItem, direction);
        mMappingList.add(mapping);
    }
    
    /**
     * Returns the live internal list, not a copy, so anything a caller adds or removes changes
     * what later copy passes process.
     */
    public ArrayList getMapping()
    {
        return mMappingList;
    }
    
    /**
     * Copies child values into the parent form for every mapping whose direction is
     * CHILD_TO_PARENT_ONLY or BOTH_DIRECTION. Each value is written to the row currently selected
     * in the parent's grid.
     */
    public void updateParentMappingValue(ISubForm subForm)
    {
        IForm parentForm = subForm.getFormOwner();
        
        // The message is built only when app-level logging is on, so no string work is done
        // otherwise.
        if(sE1Logger.isApp())
        {   
            StringBuffer appLogMsg = new StringBuffer(286);
            appLogMsg.append("MappingLink.updateParentMappingValue(): ");
            appLogMsg.append("Begin executing updateParentMappingValue");
            appLogMsg.append(" | Child Form : ");
            appLogMsg.append(subForm.getAppObjKey()); 
            appLogMsg.append(", Parent Form : ");
            appLogMsg.append(parentForm.getAppObjKey());
            sE1Logger.app(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, null);
        }
        
        for(int i=0; i<mMappingList.size(); i++)
        {
            Mapping mappingItem = (Mapping)mMappingList.get(i);
            // Mappings that only go from parent to child are skipped here; they are used only by
            // loadMappingValuetoChild.
            if(mappingItem.getDirection()!=PARENT_TO_CHILD_ONLY)
            {
                ERObject parentItem, childItem;
                parentItem = mappingItem.getParentItem();
                childItem = mappingItem.getChildItem();
                
                // With no form grid the target row stays -1. Otherwise it is the grid's selected
                // row; for example, with row 3 selected, every child value in this pass is written
                // to parent row 3. The row is read again for each mapping.
                int row = -1;
                if(parentForm.getFormGrid()!=null)
                    row = parentForm.getFormGrid().getGrid().getSelectedRow();
            
                // getValue and setValue share one try, so if reading the child throws, the parent
                // item is not touched and keeps its previous value.
                try
                {
                    // -100 is the row value used for the sub form item
                    Object value = childItem.getValue(subForm, -100);
                    parentItem.setValue(parentForm, row, value); 
                
                    if(sE1Logger.isApp())
                    {   
                        StringBuffer appLogMsg = new StringBuffer(286);
                        appLogMsg.append("MappingLink.updateParentMappingValue(): ");
                        appLogMsg.append("Copy Child Item To Parent Item");
                        
                        appLogMsg.append(" | Child Item: id=");
                        appLogMsg.append(childItem.getID());
                        appLogMsg.append(", Child Data type : ");
                        appLogMsg.append(childItem.getDataType());
                        appLogMsg.append(", Value : ");
                        appLogMsg.append(value);
                        
                        appLogMsg.append(", Parent Item id : ");
                        appLogMsg.append(parentItem.getID());   
                        appLogMsg.append(", Parent Data type : ");
                        appLogMsg.append(parentItem.getDataType());
                                                
                        appLogMsg.append(", Child Form : ");
                        appLogMsg.append(subForm.getAppObjKey()); 
                        appLogMsg.append(", Parent Form : ");
                        appLogMsg.append(parentForm.getAppObjKey());
                        sE1Logger.app(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, null);
                    }                                                      
                }
                catch(ExpressionException e)
                {
                    // The failure is recorded only when debug logging is enabled, with the
                    // exception attached. Either way the loop continues with the next mapping.
                    if(sE1Logger.isDebug())
                    {   
                        StringBuffer appLogMsg = new StringBuffer(286);
                        appLogMsg.append("MappingLink.updateParentMappingValue(): ");
                        appLogMsg.append(e.toString());
                        appLogMsg.append("An error  occurred while updating from child mapping value");
                        appLogMsg.append("to parent mapping value | Child Item: id= ");
                        appLogMsg.append(childItem.getID());
                        appLogMsg.append(", Child Data type : ");
                        appLogMsg.append(childItem.getDataType());
                    
                        appLogMsg.append(", Parent Item id : ");
                        appLogMsg.append(parentItem.getID());   
                        appLogMsg.append(", Parent Data type : ");
                        appLogMsg.append(parentItem.getDataType());

                        appLogMsg.append(", Child Form : ");
                        appLogMsg.append(subForm.getAppObjKey()); 
                        appLogMsg.append(", Parent Form : ");
                        appLogMsg.append(parentForm.getAppObjKey());
                        sE1Logger.debug(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, e);
                    }
                }
            }
        }                        

        // The closing log entry is written whether or not any mapping failed.
        if(sE1Logger.isApp())
        {   
            StringBuffer appLogMsg = new StringBuffer(286);
            appLogMsg.append("MappingLink.updateParentMappingValue(): ");
            appLogMsg.append("Finish executing updateParentMappingValue");
            appLogMsg.append(" | Child Form =");
            appLogMsg.append(subForm.getAppObjKey()); 
            appLogMsg.append(", Parent Form=");
            appLogMsg.append(parentForm.getAppObjKey());
            sE1Logger.app(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, null);
        }                                               


    }

    /**
     * Copies parent values into the sub form for every mapping whose direction is
     * PARENT_TO_CHILD_ONLY or BOTH_DIRECTION.
     */
    public void loadMappingValuetoChild(ISubForm subForm)
    {
        IForm parentForm = subForm.getFormOwner();
        
        // The parent row comes from the parent form's own getERRowForChildMappingLink and is read
        // once, before the loop, so every mapping reads the same parent row.
        // updateParentMappingValue instead uses the grid's selected row.
        int parentERRow = parentForm.getERRowForChildMappingLink();
        
        if(sE1Logger.isApp())
        {   
            StringBuffer appLogMsg = new StringBuffer(286);
            appLogMsg.append("MappingLink.loadMappingValuetoChild(): ");
            appLogMsg.append("Begin executing loadMappingValuetoChild");
            appLogMsg.append(" | ParentERRow =" + parentERRow);
            appLogMsg.append(" | Child Form =");
            appLogMsg.append(subForm.getAppObjKey()); 
            appLogMsg.append(", Parent Form=");
            appLogMsg.append(parentForm.getAppObjKey());
            sE1Logger.app(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, null);
        }                                               
        
        for(int i=0; i<mMappingList.size(); i++)
        {
            Mapping mappingItem = (Mapping)mMappingList.get(i);
            // Mappings that only go from child to parent are skipped here; they are used only by
            // updateParentMappingValue.
            if(mappingItem.getDirection()!=CHILD_TO_PARENT_ONLY)
            {
                ERObject parentItem, childItem;
                parentItem = mappingItem.getParentItem();
                childItem = mappingItem.getChildItem();
                
                try
                {
                    // The value read from the parent row is written unchanged to the child item at
                    // row -100. If the read throws, the child keeps its old value.
                    Object value = parentItem.getValue(parentForm, parentERRow);
                    childItem.setValue(subForm, -100, value); 

                    if(sE1Logger.isApp())
                    {   
                        StringBuffer appLogMsg = new StringBuffer(286);
                        appLogMsg.append("MappingLink.loadMappingValuetoChild(): ");
                        appLogMsg.append("Copy Parent Item To Child Item");
                        
                        appLogMsg.append("| Parent Item id : ");
                        appLogMsg.append(parentItem.getID());   
                        appLogMsg.append(", Parent Data type : ");
                        appLogMsg.append(parentItem.getDataType());

                        appLogMsg.append(", Value : ");
                        appLogMsg.append(value);

                        appLogMsg.append(", Child Item id : ");
                        appLogMsg.append(childItem.getID());
                        appLogMsg.append(", Child Data type : ");
                        appLogMsg.append(childItem.getDataType());
                    
                        appLogMsg.append(", Child Form : ");
                        appLogMsg.append(subForm.getAppObjKey()); 
                        appLogMsg.append(", Parent Form : ");
                        appLogMsg.append(parentForm.getAppObjKey());
                        sE1Logger.app(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, null);
                    }                                                      
                }
                catch(ExpressionException e)
                {
                    // As in updateParentMappingValue, the error is logged only at debug level, and
                    // the remaining mappings are still copied.
                    if(sE1Logger.isDebug())
                    {   
                        StringBuffer appLogMsg = new StringBuffer(286);
                        appLogMsg.append("MappingLink.loadMappingValuetoChild(): ");
                        appLogMsg.append(e.toString());
                        appLogMsg.append(". An error occurred trying to load value from parent mapping value to child mapping value");
                                                
                        appLogMsg.append("| Parent Item id : ");
                        appLogMsg.append(parentItem.getID());   
                        appLogMsg.append(", Parent Data type : ");
                        appLogMsg.append(parentItem.getDataType());

                        appLogMsg.append(", Child Item id : ");
                        appLogMsg.append(childItem.getID());
                        appLogMsg.append(", Child Data type : ");
                        appLogMsg.append(childItem.getDataType());
                    
                        appLogMsg.append(", Child Form : ");
                        appLogMsg.append(subForm.getAppObjKey()); 
                        appLogMsg.append(", Parent Form : ");
                        appLogMsg.append(parentForm.getAppObjKey());
                        sE1Logger.debug(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, e);
                    }
                }
                
            }
            
       }

        // The closing entry mirrors the opening one but leaves out the parent row.
        if(sE1Logger.isApp())
        {   
            StringBuffer appLogMsg = new StringBuffer(286);
            appLogMsg.append("Finish executing MappingLink.loadMappingValuetoChild");
            appLogMsg.append(" | Child Form : ");
            appLogMsg.append(subForm.getAppObjKey()); 
            appLogMsg.append(", Parent Form : ");
            appLogMsg.append(parentForm.getAppObjKey());
            sE1Logger.app(JdeLogComponent.RUNTIME, appLogMsg.toString(), null, null, null);
        }                                               

    }
}
