/*
 * Builds and drives a composite keyword search box. setTextSearchFields creates four sub-controls
 * (a label, a keywords text field and two checkboxes), places them relative to this control's
 * bounds, and registers each in both the form model and the supplied sub-control table under ids
 * taken from JDETextSearchModel. initRunTime later resolves data dictionary info, retitles those
 * sub-controls from the user's resource bundle and hides both checkboxes. The value getters and
 * setters hold no state of their own: each looks up the matching sub-control through the owning
 * form by its model id. They therefore depend on the sub-controls having been registered first.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.Rectangle;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.model.JDETextSearchModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.List;

/**
 * This class represents the Filter/Search box control.
 */
public class VTTextSearch extends VTComponent implements ITextSearch
{
    /**
     * Class-wide logger, used only by initRunTime to warn when no data dictionary item can be
     * found.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTTextSearch.class.getName());

    /**
     * Holds the sub-control ids, the dictionary name and info, and the tab settings; nearly every
     * method reads it, so setModel changes where all of these come from.
     */
    protected JDETextSearchModel mModel = null;

    /**
     * Written by setKeyWordForSES and returned by getKeyWordForSES; nothing else in this class
     * reads it.
     */
    private String searchKeywordForSES; // Used for SES search

    /** Creates a new instance of VTTextSearch */
    public VTTextSearch(ControlSpec spec)
    {
        super(spec);

        // The model is built from the same spec as the superclass, so the sub-control ids and the
        // dictionary name originate in that spec.
        mModel = new JDETextSearchModel(spec);
    }

	public JDETextSearchModel getModel() 
	{
		return mModel;
	}

	public void setModel(JDETextSearchModel model) 
	{
		mModel = model;
	}
    
    /**
     *  Get and set ID
     */
    public void setIDObject(Object obj)
    {
        // The id is kept on the model rather than on the component, so replacing the model through
        // setModel also replaces the id.
        getModel().setIDObject(obj);
    }


    public Object getIDObject()
    {
        return getModel().getIDObject();
    }

    /**
     *  Is the case sensitive checkBox selected.
     *  @return true, if checkBox selected <br>
     *          false, otherwise.
     */
    public boolean isCaseSensitive()
    {
        // Reads the live state of the sub-control; the cast assumes the control registered under
        // the case id is a VTCheckBox, as addCaseSensitive creates it.
        VTCheckBox checkBox = (VTCheckBox) mFormOwner.getControl(
            mModel.getCaseIDObject());
        return checkBox.isSelected();
    }

    /**
     *  Is the include similar words checkBox selected.
     *  @return true, if checkBox selected <br>
     *          false, otherwise.
     */
    public boolean includeSimilarWords()
    {
        VTCheckBox checkBox = (VTCheckBox) mFormOwner.getControl(
            mModel.getWordIDObject());
        return checkBox.isSelected();
    }

    /**
     *  Get the display value
     */
    public Object getDisplayValue()
    {
        // Returns what the keywords text field currently shows rather than a value cached here.
        VTTextField textField = (VTTextField) mFormOwner.getControl(
            mModel.getTextIDObject());

        return textField.getDisplayValue();
    }

    /**
     *  Add text search fields to the Control model
     *  @param model FormModel to add fields to
     *  @param hSubControlModels Hashtable to add subControl models to
     */
    public void setTextSearchFields(FormModel model, Hashtable hSubControlModels)
    {
        // Each helper copies this control's bounds and visibility, and for the input controls its
        // enabled state and tab index, at call time, so later changes to this control are not
        // carried over by this method.
        addLabel(model, hSubControlModels);
        addKeywords(model, hSubControlModels);
        addCaseSensitive(model, hSubControlModels);
        addSimilarWords(model, hSubControlModels);
    }

    /**
     *  Add label to filter box.
     */
    private void addLabel(FormModel model, Hashtable hSubControlModels)
    {
        // The label takes the top-left corner of the bounds: bounds at (10, 40) put it at (10,
        // 40), 83 wide and 25 high.
        Rectangle rect = getBounds();

        ControlSpec controlSpec = new ControlSpec();
        controlSpec.x = rect.x;
        controlSpec.y = rect.y; //The labels should be at the same height as
                                //the text field.
        controlSpec.width = 83;
        controlSpec.height = 25;
        controlSpec.szText = "Keywords";

        VTLabel label = new VTLabel(controlSpec, false, null);

        // The fully qualified id is the form's id, an underscore and the label id; the form model
        // is keyed by this string, the sub-control table by the raw id object.
        String sFullyQualifiedId = mFormOwner.getFullyQualifiedId() + "_" +
            mModel.getLabelIDObject().toString();
        label.setFullyQualifiedId(sFullyQualifiedId);
        label.setIDObject(mModel.getLabelIDObject());

        hSubControlModels.put(label.getIDObject(), label);
        model.addControl(sFullyQualifiedId, label);
        label.setFormOwner(mFormOwner);
        // Unlike the three input sub-controls, the label gets no enabled state and is not added as
        // an event listener.
        label.setVisible(this.isVisible());
    }

    /**
     *  Add Keywords field to the Control model
     */
    private void addKeywords(FormModel model, Hashtable hSubControlModels)
    {
        Rectangle rect = getBounds();

        ControlSpec controlSpec = new ControlSpec();
        // Starting 97 right of the bounds leaves a 14-pixel gap after the 83-wide label; for
        // bounds x = 10 the field starts at x = 107.
        controlSpec.x = rect.x + 97;
        controlSpec.y = rect.y;
        controlSpec.width = mModel.TEXT_WIDTH;
        controlSpec.height = 25;
        controlSpec.szText = "Keywords";
        controlSpec.szDict = "TXTSR";

        VTTextField textField = new VTTextField(controlSpec, null, null);
        // All three input sub-controls take this control's tab index, so they share one index.
        textField.setTabIndex(getTabIndex());

        String sFullyQualifiedId = mFormOwner.getFullyQualifiedId() + "_" +
            mModel.getTextIDObject().toString();
        textField.setFullyQualifiedId(sFullyQualifiedId);
        textField.setIDObject(mModel.getTextIDObject());

        hSubControlModels.put(textField.getIDObject(), textField);
        model.addControl(sFullyQualifiedId, textField);
        textField.setFormOwner(mFormOwner);
        // Registering the field as a listener under its qualified id lets form events reach the
        // text field.
        model.addVTEventListener(sFullyQualifiedId, textField);
        textField.setEnabled(this.isEnabled());
        textField.setVisible(this.isVisible());
    }

    /**
     *  Add Case Sensitive field to the Control model
     */
    private void addCaseSensitive(FormModel model, Hashtable hSubControlModels)
    {
        Rectangle rect = getBounds();

        ControlSpec controlSpec = new ControlSpec();
        // The checkbox row sits 25 below the top, the height of the text row: bounds at (10, 40)
        // place this checkbox at (103, 65).
        controlSpec.x = rect.x + 93;
        controlSpec.y = rect.y + 25;
        controlSpec.width = 190;
        controlSpec.height = 20;
        controlSpec.szText = "Case Sensitive";
        // These on and off values match the '1' and '0' characters that setCaseSensitive writes.
        controlSpec.onValue = "1";
        controlSpec.offValue = "0";
        controlSpec.szDict = "INT01";
        // The tab-stop style is applied only when the model flags it; otherwise dwStyle keeps the
        // ControlSpec default.
        if(this.getTabStopFlagFromFDA())
        	controlSpec.dwStyle = this.getTabStopStyle();

        VTCheckBox checkBox = new VTCheckBox(controlSpec, null);
        checkBox.setTabIndex(getTabIndex());

        String sFullyQualifiedId = mFormOwner.getFullyQualifiedId() + "_" +
            mModel.getCaseIDObject().toString();
        checkBox.setFullyQualifiedId(sFullyQualifiedId);
        checkBox.setIDObject(mModel.getCaseIDObject());

        hSubControlModels.put(checkBox.getIDObject(), checkBox);
        model.addControl(sFullyQualifiedId, checkBox);
        checkBox.setFormOwner(mFormOwner);
        model.addVTEventListener(sFullyQualifiedId, checkBox);
        checkBox.setEnabled(this.isEnabled());
        checkBox.setVisible(this.isVisible());
    }

    /**
     *  Add Include Similar Words field to the Control model
     */
    private void addSimilarWords(FormModel model, Hashtable hSubControlModels)
    {
        Rectangle rect = getBounds();

        ControlSpec controlSpec = new ControlSpec();
        // Same row and size as the case checkbox; only the x offset differs, taken from the
        // model's CHECKBOX2_START instead of a fixed 93.
        controlSpec.x = rect.x + mModel.CHECKBOX2_START;
        controlSpec.y = rect.y + 25;
        controlSpec.width = 190;
        controlSpec.height = 20;
        controlSpec.szText = "Include Similar Words";
        controlSpec.onValue = "1";
        controlSpec.offValue = "0";
        controlSpec.szDict = "INT01";
        if(this.getTabStopFlagFromFDA())
        	controlSpec.dwStyle = this.getTabStopStyle();

        VTCheckBox checkBox = new VTCheckBox(controlSpec, null);
        checkBox.setTabIndex(getTabIndex());

        String sFullyQualifiedId = mFormOwner.getFullyQualifiedId() + "_" +
            mModel.getWordIDObject().toString();
        checkBox.setFullyQualifiedId(sFullyQualifiedId);
        checkBox.setIDObject(mModel.getWordIDObject());

        hSubControlModels.put(checkBox.getIDObject(), checkBox);
        model.addControl(sFullyQualifiedId, checkBox);
        checkBox.setFormOwner(mFormOwner);
        model.addVTEventListener(sFullyQualifiedId, checkBox);
        checkBox.setEnabled(this.isEnabled());
        checkBox.setVisible(this.isVisible());
    }

    /**
     *  This method is overridden to perform initializations required at
     *  runtime, but not during the design time. Most of the times this is
     *  data dictionary related initializations.
     */
    public void initRunTime()
    {
        DDInfo ddInfo = mModel.getDDInfo();
        // Fetches only when the model has no DDInfo yet and a non-blank dictionary name; the
        // result is stored on the model, so later calls skip the fetch.
        if ((ddInfo == null)&& (!Statics.isNullOrBlank(mModel.getSzDict())))
        {
            ddInfo = CommonControlEngine.fetchDDInfo(this,
                    mModel.getSzDict(),
                    mFormOwner.getNetManager());
            mModel.setDDInfo(ddInfo);
        }
        // A missing dictionary item is only logged; initialization carries on and the sub-controls
        // are still set up below.
        if (ddInfo == null)
        {
            StringBuffer buff = new StringBuffer(286);
            buff.append(
                "VTTextSearch:initRunTime: There is no Data Dictionary ");
            buff.append("item associated with this textField, idObject = ");
            buff.append(getIDObject());
            buff.append(". This text field might function incorrectly.");

            sE1Logger.warn(JdeLogComponent.RUNTIME, (buff).toString(), null, null, null);
        }
        // Each sub-control is retitled with text from the user's bundle under the JH_ keys,
        // replacing the English literals set when it was created.
        VTTextField text = (VTTextField) mFormOwner.getControl(mModel.
            getTextIDObject());
        text.setTitle(Util.getBundleString(
                mFormOwner.getOwClient().getBundle(),
                "JH_KEYWORDS", "Keywords"));
        VTLabel label = (VTLabel) mFormOwner.getControl(mModel.
            getLabelIDObject());
        label.setTitle(Util.getBundleString(
                mFormOwner.getOwClient().getBundle(),
                "JH_KEYWORDS", "Keywords"));
        VTCheckBox checkBox = (VTCheckBox) mFormOwner.getControl(mModel.
            getCaseIDObject());
        checkBox.setTitle(Util.getBundleString(
                mFormOwner.getOwClient().getBundle(),
                "JH_CASE_SENSITIVE", "Case Sensitive"));
        checkBox = (VTCheckBox) mFormOwner.getControl(mModel.
            getWordIDObject());
        checkBox.setTitle(Util.getBundleString(
                mFormOwner.getOwClient().getBundle(),
                "JH_INCLUDE_WORDS", "Include Similar Words"));

        // Both checkboxes are hidden at runtime whatever visibility they copied at creation, so
        // only the label and text field show; their values can still be set through the setters.
        checkBox = (VTCheckBox)mFormOwner.getControl(mModel.
                getCaseIDObject());
        checkBox.setVisible(false);

        checkBox = (VTCheckBox) mFormOwner.getControl(mModel.
                getWordIDObject());
        checkBox.setVisible(false);
    }

	/**
	 * The tab settings come from the model and are consumed when the sub-controls are built.
	 */
	public short getTabIndex()
	{
		return mModel.getTabIndex();
	}

	public boolean getTabStopFlagFromFDA()
	{
		return mModel.getTabStopFlagFromFDA();
	}

	public int getTabStopStyle()
	{
		return mModel.getTabStopStyle();
	}

    /**
     * returns Control Type
     */
    public String getControlType()
    {
        return "VTTextSearch";
    }

    /**
     *  Renders as normal node within HTML 4
     */
    public void renderHTML4(MafletRequest request, LoginEnvironment client,
        PrintWriter writer)
    {
        // The request and writer are ignored; output is left to renderCreateCompositeNode.
        renderCreateCompositeNode();
    }

    /**
     *  Renders as normal node within HTML 32
     */
    public void renderHTML32(MafletRequest request, LoginEnvironment client,
        PrintWriter writer)
    {
    }

    /**
     *  Renders as normal node within XML
     */
    public void renderXML(LoginEnvironment client, PrintWriter writer)
    {
    }


    /**
     * This control is a database filter.
     */
    public boolean isDBFilter()
    {
        // Always true, so this control is treated as a database filter.
        return true;
    }

    /**
     * Whether this control may be stored in a saved query.
     */
    public boolean isAllowedInSavedQuery()
    {
        return mModel.isAllowedInSavedQuery();
    }


    public Object getFilterForQuery(StringBuffer buffer)
    {
        return null;
    }

        
    public DDInfo getDDInfo()
    {
        return mModel.getDDInfo();
    }

    public void setDDInfo(DDInfo ddInfo)
    {
        mModel.setDDInfo(ddInfo);
    }

    /**
     * getComparisonTypes of VTTextSearch
     * @param isExact
     * @return list of ComparisonType
     */
    public List getComparisonTypes(boolean isExact)
    {
        // Passes the user's bundle so the comparison types come back localized; isExact is
        // forwarded unchanged.
        return mModel.getComparisonTypes(mFormOwner.getOwClient().getBundle(), isExact);
    }

    /**
     * set displayValue.
     * @param displayValue
     */
    public void setDisplayValue(Object displayValue)
    {
        VTTextField textField = (VTTextField) mFormOwner.getControl(
            mModel.getTextIDObject());
        // toString is called on the argument, so a null value throws NullPointerException;
        // clearFilterValue passes "" for this reason.
        textField.setDisplayValue(displayValue.toString());
    }

    /**
     *  Set the case sensitive value.
     */
    public void setCaseSensitive(boolean caseSensitive)
    {
        // Writes '1' or '0' as a Character, matching the checkbox's on and off values.
        if (caseSensitive)
        {
            Character newValueChar = new Character('1');
            VTCheckBox checkbox = (VTCheckBox) mFormOwner.getControl(mModel.
                getCaseIDObject());
            checkbox.setValue(newValueChar);
        }
        else
        {
            Character newValueChar = new Character('0');
            VTCheckBox checkbox = (VTCheckBox) mFormOwner.getControl(mModel.
                getCaseIDObject());
            checkbox.setValue(newValueChar);
        }
    }

    /**
     *  Set the IncludeSimilarWords value.
     */
    public void setIncludeSimilarWords(boolean includeSimilarWords)
    {
        // Same '1' and '0' encoding as setCaseSensitive, applied to the similar-words checkbox.
        if (includeSimilarWords)
        {
            Character newValueChar = new Character('1');
            VTCheckBox checkbox = (VTCheckBox) mFormOwner.getControl(mModel.
                getWordIDObject());
            checkbox.setValue(newValueChar);
        }
        else
        {
            Character newValueChar = new Character('0');
            VTCheckBox checkbox = (VTCheckBox) mFormOwner.getControl(mModel.
                getWordIDObject());
            checkbox.setValue(newValueChar);
        }
    }

    /**
     * Resets the value of the filter.
     */
    public void clearFilterValue()
    {
        // Resets through the public setters, so the same sub-control lookups and preconditions
        // apply.
        setDisplayValue("");
        setCaseSensitive(false);
        setIncludeSimilarWords(false);
    }

    /**
     *  Method to facilitate logging.
     *  @return String
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("TextSearch: ");

        // String.valueOf prints a null model as "null" instead of throwing.
        sb.append(String.valueOf(mModel));
        return sb.toString();
    }
    
    /**
     * Used for SES
     */
	public void setKeyWordForSES(String keyWordForSES) 
	{
		this.searchKeywordForSES = keyWordForSES;
	}


	public String getKeyWordForSES() 
	{
		return searchKeywordForSES;
	}
}
