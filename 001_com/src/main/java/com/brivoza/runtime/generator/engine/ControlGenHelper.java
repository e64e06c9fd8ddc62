package com.brivoza.runtime.generator.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.Rectangle;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.IntVector;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.JDEBIControlModel;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.JDERadioButtonGroupModel;
import com.brivoza.runtime.model.JDETabPageModel;
import com.brivoza.runtime.model.JDETabPaneModel;
import com.brivoza.runtime.model.JDETextBlockModel;
import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.runtime.model.PSYNCModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderDetailModel;
import com.brivoza.runtime.model.form.HeaderlessDetailModel;
import com.brivoza.runtime.model.form.SubFormModel;
import com.brivoza.runtime.model.form.WizardFormModel;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.model.grid.FormGridModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.vtcomponent.VTBIControl;
import com.brivoza.runtime.vtcomponent.VTBitmap;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.VTCalendar;
import com.brivoza.runtime.vtcomponent.VTChart;
import com.brivoza.runtime.vtcomponent.VTCheckBox;
import com.brivoza.runtime.vtcomponent.VTComboBox;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTFunctionalInterface;
import com.brivoza.runtime.vtcomponent.VTGroupBox;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTLabel;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.VTRadioButton;
import com.brivoza.runtime.vtcomponent.VTSavedQueryComboBox;
import com.brivoza.runtime.vtcomponent.VTTabPane;
import com.brivoza.runtime.vtcomponent.VTTextBlock;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.VTTextSearch;
import com.brivoza.runtime.vtcomponent.VTTree;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.form.VTHeaderlessDetail;
import com.brivoza.runtime.vtcomponent.form.VTMessage;
import com.brivoza.runtime.vtcomponent.form.VTParentChild;
import com.brivoza.runtime.vtcomponent.form.VTPowerBrowse;
import com.brivoza.runtime.vtcomponent.form.VTPowerEdit;
import com.brivoza.runtime.vtcomponent.form.VTPowerFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTSearchSelect;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPSYNC;
import com.brivoza.runtime.vtcomponent.grid.VTPSYNCFormGrid;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public abstract class ControlGenHelper
{
    private static final int FLAGS2TEST = 0x3F;
    private short mCompensatedTabIndex = 0;

    abstract protected void fetchAllControlInfo(String appName, String formName, int controlCount,
            ControlSpec[] controlSpecArray, LogFont[] logFontArray, DDInfo[] ddInfoArray,
            String language, String appSystemCode, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey, Generator generator,
            GeneratorModel generatorModel) throws JavaGenException;

    abstract protected ControlSpec[] fetchHyperItems(String appName, String formName, int controlId, String language,
            JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException;

    abstract protected JDETabPaneModel fetchTabControl(ControlSpec controlSpec, String appName,
            String formName, String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException;

    abstract protected JDETextBlockModel fetchTextControl(ControlSpec controlSpec, String appName,
            String formName, String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException;

    abstract protected JDEBIControlModel fetchBIControl(ControlSpec controlSpec)
            throws JavaGenException;

    abstract protected int getGridColumns(String appName, String formName, int controlId,
            JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey) throws JavaGenException;

    abstract protected void freeGridColumns();

    abstract protected DDInfo getGridColumn(ControlSpec controlSpec, String appName, String language,
            String appSystemCode, Generator generator, GeneratorModel generatorModel, JDESpecAccess specAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException;

    abstract protected ControlSpec getGridColumn(String language, String appSystemCode, String appName,
            Generator generator, JDESpecAccess specAccess, FDATEXTPrimarySpecKey textSpecKey)
            throws JavaGenException;

    abstract protected HashMap createPCKeySubstitution(String appName, String formName, int controlId,
            JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey);

    abstract protected VTWizardControl createWizard(ControlSpec controlSpec, FormModel formModel,
            String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey);

    public void setTabIndex(int tabIndex)
    {
        mCompensatedTabIndex = (short) tabIndex;
    }

    public void generateControls(Generator generator, GeneratorModel genModel, FormModel formModel,
            FormSpec formSpec, VTForm vtForm, int formStyle, String language,
            DataCache dataCache, FormInfo formInfo, String currentPath, AppGenEngine appGenEngine,
            Vector reusableSubforms, String parentPath, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        ControlSpec[] controlSpecArray = makeNewControlArray(formSpec.nCount);
        LogFont[] logFontArray = new LogFont[formSpec.nCount];
        DDInfo[] ddInfoArray = new DDInfo[formSpec.nCount];
        fetchAllControlInfo(formSpec.szApplication, formSpec.szForm, formSpec.nCount,
                controlSpecArray, logFontArray, ddInfoArray, language,
                formModel.getAppSystemCode(), specAccess, primarySpecKey, textAccess, textSpecKey,
                generator, genModel);

        Hashtable existingControls = new Hashtable();
        Hashtable radioGroupModels = new Hashtable();
        VTFormGrid vtFormGrid = null;
        VTComponent vtComponent = null;
        VTTextSearch vtTextSearch = null;
        Vector tabPanes = new Vector();
        Vector reqdFldIndicators = new Vector();
        
        boolean subFormWithoutTitle = formModel instanceof SubFormModel
                && ((SubFormModel) formModel).isReusable()
                && !((SubFormModel) formModel).hasTitleSpace();
        for (int i = 0; i < controlSpecArray.length; i++)
        {
            VTComponent control = null;
            DDInfo ddInfo = prepControl(controlSpecArray[i], formSpec.nProcessType,
                    subFormWithoutTitle, genModel, ddInfoArray[i]);
            String fullId = Util.constructFullyQualifiedID(parentPath,
                    new Long(controlSpecArray[i].idObject).toString());
            switch (controlSpecArray[i].nControlType)
            {
            case 11:
                createHyperItem(controlSpecArray[i], formModel, vtForm, language, parentPath,
                        specAccess, primarySpecKey, textAccess, textSpecKey);
                break;
            case 16:
                formModel.setTextVariableValue(new Long(controlSpecArray[i].idObject),
                        controlSpecArray[i].szText);
                break;
            case 50:
                VTFormGrid vTFormGrid = createGrid(formModel, controlSpecArray[i], dataCache,
                        vtForm, language, fullId, generator, genModel, specAccess, primarySpecKey,
                        textAccess, textSpecKey);
                vtFormGrid = vTFormGrid;
                control = vTFormGrid;
                break;
            case 62:
                VTComponent pC = createPC(formModel, controlSpecArray[i], dataCache, vtForm,
                        language, fullId, generator, genModel, specAccess, primarySpecKey,
                        textAccess, textSpecKey);
                vtComponent = pC;
                control = pC;
                break;
            case 73:
                VTTextSearch vtTextSearch2 = new VTTextSearch(controlSpecArray[i]);
                vtTextSearch = vtTextSearch2;
                control = vtTextSearch2;
                break;
            default:
                control = theMainSwitch(controlSpecArray[i], controlSpecArray, ddInfo,
                        ddInfoArray[i], formSpec, formModel, formInfo, dataCache, language,
                        formStyle, currentPath, fullId, reusableSubforms, reqdFldIndicators, tabPanes,
                        radioGroupModels, appGenEngine, generator, genModel, specAccess,
                        primarySpecKey, textAccess, textSpecKey);
                break;
            }

            processThisControl(control, fullId, formStyle, controlSpecArray[i], existingControls,
                    formModel, vtForm, dataCache);
        }

        processReqdFldIndicatorList(reqdFldIndicators, existingControls);
        if (subFormWithoutTitle)
        {
            // controls were shifted up by 15, shrink the form accordingly
            Rectangle bounds = vtForm.getBounds();
            int newHeight = bounds.height - 15;
            vtForm.setBounds(bounds.x, bounds.y, bounds.width, newHeight);
        }
        if (vtComponent != null)
        {
            removeGroupBoxAroundControl(existingControls, vtComponent);
        }
        if (vtTextSearch != null)
        {
            vtTextSearch.setTextSearchFields(formModel, existingControls);
            vtForm.setTextSearch(vtTextSearch);
        }
        if (vtFormGrid != null)
        {
            if (!vtFormGrid.isFixedSize())
            {
                removeGroupBoxAroundControl(existingControls, vtFormGrid);
            }
        }
        for (int i = 0; i < tabPanes.size(); i++)
        {
            processTabControl((VTTabPane) tabPanes.get(i), existingControls);
        }
        processGroupBoxes(existingControls);
        doWizards(formSpec.nProcessType, formModel, vtForm, existingControls.elements(), vtFormGrid,
                vtComponent);
    }

    private DDInfo prepControl(ControlSpec controlSpec, int formType, boolean isSubform,
            GeneratorModel genModel, DDInfo ddInfo)
    {
        DDInfo result = null;
        if (controlSpec.nControlType != 1)
        {
            controlSpec.szText = Statics.TrimEscapeChar(controlSpec.szText, '&');
        }
        if ((formType == 1202 || formType == 1203 || formType == 1204)
                && Util.BitTest(controlSpec.dwStyle, 65536))
        {
            mCompensatedTabIndex++;
            controlSpec.idControl = mCompensatedTabIndex;
        }
        // scale spec coordinates
        controlSpec.x = (int) (controlSpec.x * 1.28F);
        controlSpec.y = (int) (controlSpec.y * 1.875F);
        controlSpec.width = (int) (controlSpec.width * 1.28F);
        controlSpec.height = (int) (controlSpec.height * 1.875F);
        if (isSubform)
        {
            controlSpec.y -= 15;
        }
        if (null != ddInfo && controlSpec.nControlType == 7)
        {
            result = ddInfo;
        }
        if (genModel.getUseDDCache() && (controlSpec.dwCGStyle & 0x2000) <= 0
                && (controlSpec.dwFlags & FLAGS2TEST) <= 0)
        {
            if (null != ddInfo
                    && BaseGenEngine.shouldAddItemtoSet(genModel.getCurrentAction(),
                            genModel.getIsWebJITIObjectDependency()))
            {
                genModel.addItemIntoDDSet(ddInfo.getDDict());
            }
        }
        else
        {
            result = ddInfo;
        }
        return result;
    }

    private VTComponent theMainSwitch(ControlSpec controlSpec, ControlSpec[] controlSpecArray,
            DDInfo ddInfo, DDInfo ddInfo2, FormSpec formSpec, FormModel formModel,
            FormInfo formInfo, DataCache dataCache, String language, int formStyle,
            String currentPath, String fullId, Vector reusableSubforms, Vector reqdFldIndicators,
            Vector tabPanes, Hashtable radioGroupModels, AppGenEngine appGenEngine, Generator generator,
            GeneratorModel genModel, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        VTComponent result = null;
        switch (controlSpec.nControlType)
        {
        case 1:
            result = createPushButton(controlSpec, formSpec, formModel);
            break;
        case 2:
            result = createCheckBox(controlSpec, ddInfo, dataCache);
            break;
        case 3:
            result = makeRadioButton(controlSpec, radioGroupModels, ddInfo, dataCache.getEVDTs());
            break;
        case 4:
        case 10:
            result = createEdit(controlSpec, controlSpecArray, ddInfo2, ddInfo, dataCache,
                    reqdFldIndicators);
            break;
        case 5:
            result = createStatic(controlSpec, controlSpecArray, ddInfo, dataCache);
            break;
        case 7:
            result = createComboBox(controlSpec, controlSpecArray, ddInfo, dataCache, reqdFldIndicators);
            break;
        case 8:
            result = new VTGroupBox(controlSpec);
            if (Util.BitTest(controlSpec.dwFlags, 2))
            {
                ((VTGroupBox) result).setCollapsible(true);
            }
            break;
        case 13:
            result = createBitmap(controlSpec, formSpec, formModel);
            break;
        case 15:
            result = createTabControl(controlSpec, formModel, tabPanes, language, specAccess,
                    primarySpecKey, textAccess, textSpecKey);
            break;
        case 18:
            result = createTree(controlSpec);
            break;
        case 63:
            result = createMediaObject(controlSpec, formModel);
            break;
        case 75:
            result = makeBIControlLang(formModel, controlSpec, language, specAccess,
                    primarySpecKey, textAccess, textSpecKey);
            break;
        case 65:
            result = makeTextBlockLang(formModel, controlSpec, language, specAccess,
                    primarySpecKey, textAccess, textSpecKey);
            break;
        case 66:
        case 67:
            result = createSubForm(controlSpec, formSpec, formStyle, reusableSubforms, appGenEngine,
                    generator, genModel, language, formInfo, currentPath,
                    formModel.getAppSystemCode(), fullId);
            break;
        case 68:
            result = new VTSavedQueryComboBox(controlSpec);
            break;
        case 69:
            result = createCalendar(controlSpec, dataCache, formModel);
            break;
        case 71:
            result = new VTFunctionalInterface(controlSpec);
            break;
        case 72:
            result = createWizardControl(controlSpec, formModel, language, specAccess,
                    primarySpecKey);
            break;
        case 74:
            result = new VTChart(controlSpec);
            break;
        }
        return result;
    }

    private VTForm createSubForm(ControlSpec controlSpec, FormSpec formSpec, int formStyle,
            Vector reusableSubforms, AppGenEngine appGenEngine, Generator generator,
            GeneratorModel genModel, String language, FormInfo formInfo, String currentPath,
            String appSystemCode, String parentPath)
    {
        VTForm vtForm = null;
        String subFormName = controlSpec.szSubForm;
        String application = null;
        String appFormName = null;
        VTForm generatedForm = null;
        if (controlSpec.nControlType == 66)
        {
            application = formSpec.szApplication;
            appFormName = buildAppFormName(application, subFormName);
        }
        else
        {
            application = controlSpec.szSubformApp;
            appFormName = buildAppFormName(application, subFormName);
            AppObjKey appObjKey = new AppObjKey(application, subFormName);
            appObjKey.setType((byte) 2);
            appObjKey.setMode((short) formStyle);
            if (null == reusableSubforms)
            {
                String logMsg = "Could not generate reusable subform:" + appFormName + "on form:"
                        + formSpec.szForm + " reusable subform vector is null";
                Logger.writeErrorLog(logMsg);
            }
            else
            {
                reusableSubforms.add(new SpecReference(appObjKey.getOID(), SpecType.APPLICATION));
            }
        }
        try
        {
            String logMsg = "Attempting to generate SubForm: " + appFormName;
            Logger.writeStatusLog(logMsg);
            generatedForm = appGenEngine.createForm(generator, genModel, application, subFormName,
                    formStyle, language, formInfo, currentPath, controlSpec, reusableSubforms,
                    appSystemCode, parentPath);
            if (null != generatedForm)
            {
                vtForm = generatedForm;
                logMsg = "Generated: " + appFormName;
                Logger.writeStatusLog(logMsg);
            }
            else
            {
                logMsg = "Could not generate: " + appFormName;
                Logger.writeErrorLog(logMsg);
            }
        }
        catch (JavaGenException exception)
        {
            String logMsg = "Error Generating SubForm " + appFormName + " due to :" + exception.getMessage();
            if (JavaGenErrorCode.ER_BLOCKING_FAILURE == exception.getErrorCode())
            {
                Logger.writeErrorLog(logMsg);
            }
            else
            {
                Logger.writeErrorLog(logMsg, exception);
            }
        }
        catch (Exception exception2)
        {
            String logMsg = "Error Generating SubForm " + appFormName + " due to :"
                    + exception2.getMessage();
            Logger.writeErrorLog(logMsg, exception2);
        }
        return vtForm;
    }

    private VTButton createPushButton(ControlSpec controlSpec, FormSpec formSpec, FormModel formModel)
    {
        VTButton vtPushButton = null;
        short nAutoBehavior = controlSpec.nAutoBehavior;
        String actionCommand = "PushButton";
        if (53 == formSpec.nProcessType)
        {
            switch (nAutoBehavior)
            {
            case 1:
            case 11:
                actionCommand = "OK";
                break;
            case 2:
            case 12:
                actionCommand = "Cancel";
                break;
            default:
                break;
            }
        }
        vtPushButton = new VTButton(controlSpec, actionCommand);
        if (null != vtPushButton.getHotkeyCharacter())
        {
            formModel.getHotkeyControls().add(vtPushButton);
        }
        if (1204 == formSpec.nProcessType)
        {
            switch (nAutoBehavior)
            {
            case 0:
                vtPushButton.getModel().setDefaultActionOnSubForm(false);
                break;
            case 17:
                vtPushButton.getModel().setCustomizedOnSubForm(true);
                break;
            default:
                String command = null;
                vtPushButton.getModel().setDefaultActionOnSubForm(true);
                switch (nAutoBehavior)
                {
                case 1:
                    command = "OK";
                    vtPushButton.setActionCommand(command);
                    break;
                case 2:
                    command = "Cancel";
                    vtPushButton.setActionCommand(command);
                    break;
                case 3:
                    command = "Add";
                    vtPushButton.setActionCommand(command);
                    break;
                case 4:
                    command = "Copy";
                    vtPushButton.setActionCommand(command);
                    break;
                case 6:
                    command = "Delete";
                    vtPushButton.setActionCommand(command);
                    break;
                case 13:
                    command = "Find";
                    vtPushButton.setActionCommand(command);
                    break;
                case 14:
                    command = "Clear";
                    vtPushButton.setActionCommand(command);
                    break;
                case 15:
                    command = "Save";
                    vtPushButton.setActionCommand(command);
                    Object obj = vtPushButton.getIDObject();
                    ((SubFormModel) formModel).setSaveButtonIDObject(obj);
                    break;
                case 16:
                    command = "Select";
                    vtPushButton.setActionCommand(command);
                    break;
                default:
                    String logMsg = "AutoBehaviour " + nAutoBehavior
                            + " not supported in Web Runtime PushButtons";
                    Logger.writeErrorLog(logMsg);
                    break;
                }
                break;
            }
        }
        return vtPushButton;
    }

    private VTCheckBox createCheckBox(ControlSpec controlSpec, DDInfo ddInfo, DataCache dataCache)
    {
        VTCheckBox vtCheckBox = new VTCheckBox(controlSpec, ddInfo);
        vtCheckBox.setIsFDAText(controlSpec.isFDAText != 0);
        dataCache.getEVDTs().put(vtCheckBox.getIDObject(), new Integer(controlSpec.idEVDTType));
        return vtCheckBox;
    }

    private VTTextField createEdit(ControlSpec controlSpec, ControlSpec[] controlSpecArray,
            DDInfo ddInfo, DDInfo ddInfo2, DataCache dataCache, Vector reqdFldIndicators)
    {
        VTTextField vtTextField = null;
        controlSpec.idStaticText = getIdStaticText(controlSpecArray, controlSpec.nDbGroup);
        String searchFormName = "";
        if (null != ddInfo)
        {
            searchFormName = ddInfo.getSearchFormName();
        }
        else if (null != ddInfo2)
        {
            searchFormName = ddInfo2.getSearchFormName();
        }
        if (null == searchFormName)
        {
            searchFormName = "";
        }
        vtTextField = new VTTextField(controlSpec, ddInfo2, searchFormName);
        dataCache.getEVDTs().put(vtTextField.getIDObject(), new Integer(controlSpec.idEVDTType));
        addToReqdFldIndicatorList(reqdFldIndicators, controlSpec.idStaticText,
                vtTextField.isRequiredEntry());
        return vtTextField;
    }

    private VTBitmap createBitmap(ControlSpec controlSpec, FormSpec formSpec, FormModel formModel)
    {
        VTBitmap vtBitmap = new VTBitmap(controlSpec);
        if (controlSpec.width == formSpec.width && controlSpec.height == formSpec.height)
        {
            formModel.setBackGroundImage(vtBitmap.getImageName());
        }
        return vtBitmap;
    }

    private VTLabel createStatic(ControlSpec controlSpec, ControlSpec[] controlSpecArray,
            DDInfo ddInfo, DataCache dataCache)
    {
        VTLabel vtLabel = null;
        if (Util.BitTest(controlSpec.dwCGStyle, 64))
        {
            controlSpec.szText = "";
        }
        vtLabel = new VTLabel(controlSpec, isAssociateDescription(controlSpec.idObject,
                controlSpecArray), ddInfo);
        vtLabel.setIsFDAText(controlSpec.isFDAText != 0);
        dataCache.getEVDTs().put(vtLabel.getIDObject(), new Integer(controlSpec.idEVDTType));
        return vtLabel;
    }

    private VTTree createTree(ControlSpec controlSpec)
    {
        VTTree vtTree = null;
        JDETreeNodeModel defaultTreeNodeModel = JDETreeNodeModel.createNewNodeModel("", null, true);
        JDETreeModel treeModel = new JDETreeModel(defaultTreeNodeModel, (byte) 0,
                controlSpec, controlSpec.szText);
        vtTree = new VTTree(controlSpec, treeModel);
        return vtTree;
    }

    private VTComponent createPC(FormModel formModel, ControlSpec controlSpec, DataCache dataCache,
            VTForm vtForm, String language, String fullId, Generator generator,
            GeneratorModel genModel, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        VTFormGrid vtFormGrid = null;
        if (!Util.BitTest(controlSpec.dwFlags, 16384L))
        {
            VTPCFormGrid createPCFormGrid = createPCFormGrid(generator, genModel, controlSpec,
                    formModel, vtForm, dataCache, language, false, fullId, specAccess,
                    primarySpecKey, textAccess, textSpecKey);
            if (createPCFormGrid != null)
            {
                setGridToForm(createPCFormGrid, vtForm);
                dataCache.setFormGrid(createPCFormGrid);
                vtFormGrid = createPCFormGrid;
            }
        }
        else
        {
            VTPSYNCFormGrid createPSYNCFormGrid = createPSYNCFormGrid(generator, genModel,
                    controlSpec, formModel, vtForm, dataCache, language, false, fullId, specAccess,
                    primarySpecKey, textAccess, textSpecKey);
            if (createPSYNCFormGrid != null)
            {
                setGridToForm(createPSYNCFormGrid, vtForm);
                dataCache.setFormGrid(createPSYNCFormGrid);
                vtFormGrid = createPSYNCFormGrid;
            }
        }
        return vtFormGrid;
    }

    private VTFormGrid createGrid(FormModel formModel, ControlSpec controlSpec, DataCache dataCache,
            VTForm vtForm, String language, String fullId, Generator generator,
            GeneratorModel genModel, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        VTFormGrid createGrid;
        if (formModel instanceof HeaderDetailModel)
        {
            generateDetailBusinessView((HeaderDetailModel) formModel, controlSpec, dataCache,
                    generator, genModel);
            if (BaseGenEngine.shouldAddItemtoSet(genModel.getCurrentAction(),
                    genModel.getIsWebJITIObjectDependency())
                    && !Statics.isNullOrBlank(controlSpec.szView))
            {
                genModel.addItemIntoBSVWSet(controlSpec.szView.trim());
            }
        }
        if (formModel instanceof HeaderDetailModel || formModel instanceof HeaderlessDetailModel)
        {
            processJoinedColumns(formModel, controlSpec, dataCache);
        }
        createGrid = createGrid(generator, genModel, controlSpec, formModel, vtForm, dataCache,
                language, false, fullId, specAccess, primarySpecKey, textAccess, textSpecKey);
        dataCache.setFormGrid(createGrid);
        setGridToForm(createGrid, vtForm);
        return createGrid;
    }

    private VTComponent createComboBox(ControlSpec controlSpec, ControlSpec[] controlSpecArray,
            DDInfo ddInfo, DataCache dataCache, Vector reqdFldIndicators)
    {
        controlSpec.idStaticText = getIdStaticText(controlSpecArray, controlSpec.nDbGroup);
        VTComponent vtComboBox = new VTComboBox(controlSpec, ddInfo);
        dataCache.getEVDTs().put(vtComboBox.getIDObject(), new Integer(controlSpec.idEVDTType));
        addToReqdFldIndicatorList(reqdFldIndicators, controlSpec.idStaticText,
               ((VTComboBox)vtComboBox).isRequiredEntry());
        return vtComboBox;
    }

    private VTComponent createCalendar(ControlSpec controlSpec, DataCache dataCache,
            FormModel formModel)
    {
        VTComponent vtCalendar = new VTCalendar(controlSpec);
        dataCache.getEVDTs().put(vtCalendar.getIDObject(), new Integer(controlSpec.idEVDTType));
        formModel.addControlsToInitializeAfterPostDialog(
                vtCalendar.getIDObject(), (VTCalendar) vtCalendar);
        return vtCalendar;
    }

    private void processThisControl(VTComponent vtComponent, String fullId, int formStyle,
            ControlSpec controlSpec, Hashtable existingControls, FormModel formModel,
            VTForm vtForm, DataCache dataCache)
    {
        if (null != vtComponent)
        {
            vtComponent.setFullyQualifiedId(fullId);
            switch (formStyle)
            {
            case 0:
                if (controlSpec.bVisible == 0)
                {
                    vtComponent.setVisible(false);
                }
                if (controlSpec.bDisabled != 0)
                {
                    vtComponent.setEnabled(false);
                }
                break;
            case 1:
                if ((controlSpec.dwFlags & 0x40000L) > 0)
                {
                    vtComponent.setVisible(false);
                }
                if ((controlSpec.dwFlags & 0x1000000L) > 0)
                {
                    vtComponent.setEnabled(false);
                }
                break;
            case 2:
                if ((controlSpec.dwFlags & 0x80000L) > 0)
                {
                    vtComponent.setVisible(false);
                }
                if ((controlSpec.dwFlags & 0x2000000L) > 0)
                {
                    vtComponent.setEnabled(false);
                }
                break;
            default:
                break;
            }
            if ('\u0000' != controlSpec.bReadOnly)
            {
                vtComponent.setEnabled(false);
            }
            if (!vtComponent.isEnabled())
            {
                vtComponent.setControlOption(vtComponent.getControlOption()
                        | 0x8000);
            }
            if (vtComponent instanceof VTTabPane)
            {
                ((VTTabPane) vtComponent).initPageProperties();
            }
            existingControls.put(vtComponent.getIDObject(), vtComponent);
            formModel.addControl(fullId, vtComponent);
            vtComponent.setFormOwner(vtForm);
            formModel.addVTEventListener(fullId, (IVTEventListener) vtComponent);
            if (controlSpec.nControlType == 66
                    || controlSpec.nControlType == 67)
            {
                // propagate the subform's event listeners to the parent form
                HashMap listeners = ((VTForm) vtComponent).getVTEventListeners();
                if (null != listeners)
                {
                    for (Object key : listeners.keySet())
                    {
                        formModel.addVTEventListener(key, (IVTEventListener) listeners.get(key));
                    }
                }
            }
            if (isDBControl(controlSpec))
            {
                DBRef dbRef = new DBRef(controlSpec.szDict, controlSpec.szTable);
                BCItem item = (BCItem) dataCache.getBVTables().get(dbRef);
                if (null != item)
                {
                    item.setFCControl(vtComponent);
                    formModel.getBusinessView().addColumn(item, dbRef);
                }
            }
            if (vtComponent.isDefaultFind())
            {
                vtForm.setDefaultFindId(fullId);
            }
        }
    }

    private void doWizards(int nProcessType, FormModel formModel, VTForm vtForm,
            Enumeration enumeration, VTFormGrid vtFormGrid, VTComponent vtComponent)
    {
        if (1206 == nProcessType)
        {
            processWizardControl((WizardFormModel) formModel, vtForm);
        }
        else if (vtFormGrid == null && vtComponent == null || isPowerForm(nProcessType)
                || vtComponent != null
                && Util.BitTest(vtComponent.getControlOption(), 128))
        {
            VTComponent control = null;
            for (; enumeration.hasMoreElements(); vtForm
                    .addControlsAboveGrid(control))
            {
                control = (VTComponent) enumeration.nextElement();
            }
        }
        else
        {
            doLeftGrid(vtFormGrid, vtComponent, enumeration, vtForm);
        }
    }

    private void doLeftGrid(VTFormGrid vtFormGrid, VTComponent vtComponent, Enumeration enumeration,
            VTForm vtForm)
    {
        VTComponent control = null;
        boolean below = false;
        VTComponent grid = vtFormGrid;
        if (null == vtFormGrid)
        {
            grid = vtComponent;
        }
        int yOrigin = (int) grid.getBounds().getY();
        int ytopinit = (int) (grid.getBounds().getY() + grid.getBounds().getHeight());
        int xRightCorner = (int) (grid.getBounds().getX() + grid.getBounds().getWidth());
        int ytop = yOrigin;
        while (enumeration.hasMoreElements())
        {
            control = (VTComponent) enumeration.nextElement();
            if (control.getBounds().getY() > ytopinit - 3)
            {
                vtForm.addControlsBelowGrid(control);
            }
            else
            {
                vtForm.addControlsAboveGrid(control);
            }
            int yOtherControl = (int) (control.getBounds().getY() + control.getBounds()
                    .getHeight());
            // visible control to the right of the grid, overlapping it vertically
            if (control.isVisible())
            {
                if (control.getBounds().getX() > xRightCorner
                        && control.getBounds().getY() < ytopinit
                        && yOtherControl > grid.getBounds().getY())
                {
                    if (yOtherControl > ytop)
                    {
                        ytop = yOtherControl;
                    }
                    below = true;
                }
            }
        }
        doLeftGrid(below, grid, ytop, yOrigin, vtForm);
    }

    private void doLeftGrid(boolean below, VTComponent grid, int ytop, int yOrigin, VTForm vtForm)
    {
        if (below)
        {
            int y = ytop + 5;
            Rectangle r = grid.getBounds();
            grid.setBounds(r.x, y, r.width, r.height);
            int diff = y - yOrigin;
            ArrayList controlsBelowGrid = vtForm.getControlsBelowGrid();
            VTComponent c = null;
            int n = 0;
            for (n = 0; n < controlsBelowGrid.size(); n++)
            {
                c = (VTComponent) controlsBelowGrid.get(n);
                r = c.getBounds();
                c.setBounds(r.x, r.y + diff, r.width, r.height);
                if (c instanceof VTGroupBox)
                {
                    ArrayList subControls = ((VTGroupBox) c).getSubControls();
                    VTComponent subControlComponent = null;
                    int nSub = 0;
                    for (nSub = 0; nSub < subControls.size(); nSub++)
                    {
                        subControlComponent = (VTComponent) subControls.get(nSub);
                        Rectangle rSub = subControlComponent.getBounds();
                        subControlComponent.setBounds(rSub.x, rSub.y + diff, rSub.width, rSub.height);
                    }
                }
            }
        }
    }

    private boolean isPowerForm(int formStyle)
    {
        return (1202 == formStyle || 1203 == formStyle || 1204 == formStyle);
    }

    private VTComponent makeRadioButton(ControlSpec controlSpec, Hashtable modelHash,
            DDInfo ddInfo, Hashtable evdtHash)
    {
        VTComponent vtRadioButton = null;
        JDERadioButtonGroupModel radioGroup = null;
        if (!Statics.isNullOrBlank(controlSpec.szDict))
        {
            DBRef dbRef = new DBRef(controlSpec.szDict, controlSpec.szTable);
            radioGroup = (JDERadioButtonGroupModel) modelHash.get(dbRef);
            if (radioGroup == null)
            {
                radioGroup = new JDERadioButtonGroupModel(controlSpec, ddInfo);
                modelHash.put(dbRef, radioGroup);
            }
        }
        else
        {
            radioGroup = new JDERadioButtonGroupModel();
        }
        vtRadioButton = new VTRadioButton(controlSpec, radioGroup);
        vtRadioButton.setIsFDAText(controlSpec.isFDAText != 0);
        evdtHash.put(vtRadioButton.getIDObject(), new Integer(controlSpec.idEVDTType));
        return vtRadioButton;
    }

    private int getIdStaticText(ControlSpec[] controlSpecArray, int nDbGroup)
    {
        if (nDbGroup > 0)
        {
            for (int i = 0; i < controlSpecArray.length; i++)
            {
                if (controlSpecArray[i].nControlType == 5
                        && controlSpecArray[i].nDbGroup == nDbGroup)
                {
                    if (!isAssociateDescription(controlSpecArray[i].idObject, controlSpecArray))
                    {
                        return controlSpecArray[i].idObject;
                    }
                }
            }
        }
        return -1;
    }

    private boolean isAssociateDescription(int nId, ControlSpec[] controlSpecArray)
    {
        boolean result = false;
        for (int i = 0; i < controlSpecArray.length; i++)
        {
            if (controlSpecArray[i].idAssocText == nId)
            {
                if (controlSpecArray[i].nControlType == 4
                        || controlSpecArray[i].nControlType == 10)
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private void createHyperItem(ControlSpec controlSpec, FormModel formModel, VTForm vtForm,
            String language, String parentPath, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        ControlSpec[] controlSpecArray = fetchHyperItems(appObjKey.getAppID(),
                appObjKey.getFormID(), controlSpec.idObject, language, specAccess,
                primarySpecKey, textAccess, textSpecKey);
        if (null == controlSpecArray)
        {
            throw new JavaGenException(JavaGenErrorCode.METADATA_NOT_FOUND, new Object[] {
                    "DR_HYPERITEM", appObjKey.getFormID() });
        }
        VTHyperMenuExit vtHyperMenuExit = new VTHyperMenuExit();
        vtHyperMenuExit.setFormOwner(vtForm);
        VTHyperMenuExit vtHyperMenuExit_FileExit = null;
        VTHyperMenuExit vtHyperMenuExit_FormExit = null;
        VTHyperMenuExit vtHyperMenuExit_RowExit = null;
        VTHyperMenuExit parentMenu = vtHyperMenuExit;
        String parentActionCommand = null;
        for (int i = 0; i < controlSpecArray.length; i++)
        {
            ControlSpec controlSpec2 = controlSpecArray[i];
            if (null == controlSpec2)
            {
                String message = "Hyperitem #" + i + " on form " + appObjKey.getFormID()
                        + " is null!";
                Logger.writeStatusLog(message);
            }
            else if (controlSpec2.nControlType == 200)
            {
                vtHyperMenuExit_FileExit = createFormMenu(controlSpec2, appObjKey.getMode(),
                        vtForm, parentPath);
                vtHyperMenuExit.insert(vtHyperMenuExit_FileExit);
                parentActionCommand = "File_Exit";
                parentMenu = vtHyperMenuExit_FileExit;
            }
            else
            {
                VTHyperMenuExit vtHyperMenuExit3 = new VTHyperMenuExit(controlSpec2,
                        appObjKey.getMode());
                String fullId = Util.constructFullyQualifiedID(parentPath, vtHyperMenuExit3.getIDObject()
                        .toString());
                vtHyperMenuExit3.setFormOwner(vtForm);
                if (vtHyperMenuExit3.isDefaultFind())
                {
                    vtForm.setDefaultFindId(fullId);
                }
                switch (controlSpec2.nControlType)
                {
                case 1:
                case 2:
                case 950:
                case 951:
                case 952:
                case 953:
                case 960:
                    parentMenu = regularItemType(controlSpec2, vtHyperMenuExit3, vtForm, fullId,
                            formModel, vtHyperMenuExit_FileExit, parentMenu, vtHyperMenuExit);
                    break;
                default:
                    if ((controlSpec2.dwStyle & 1L) > 0)
                    {
                        String actionCommand = getActionCommand(controlSpec2, vtForm);
                        vtHyperMenuExit3.setActionCommand(actionCommand);
                        if ("Row_Exit".equalsIgnoreCase(actionCommand))
                        {
                            vtHyperMenuExit_RowExit = vtHyperMenuExit3;
                            parentActionCommand = "Row_Exit";
                            vtHyperMenuExit3.setHotkeyCharecter('r');
                        }
                        else if ("Form_Exit".equalsIgnoreCase(actionCommand))
                        {
                            vtHyperMenuExit_FormExit = vtHyperMenuExit3;
                            parentActionCommand = "Form_Exit";
                            vtHyperMenuExit3.setHotkeyCharecter('f');
                        }
                        else if ("Report_Exit".equalsIgnoreCase(actionCommand))
                        {
                            parentActionCommand = "Report_Exit";
                            vtHyperMenuExit3.setHotkeyCharecter('p');
                        }
                        else if ("View_Exit".equalsIgnoreCase(actionCommand))
                        {
                            parentActionCommand = "View_Exit";
                        }
                        parentMenu.insert(vtHyperMenuExit3);
                        if ((controlSpec2.dwStyle & 2L) > 0)
                        {
                            vtHyperMenuExit3.setEnabled(false);
                        }
                        else
                        {
                            parentMenu = vtHyperMenuExit3;
                        }
                        vtHyperMenuExit3.setFullyQualifiedId(fullId);
                    }
                    else
                    {
                        parentMenu = getRegularMenuItem(vtHyperMenuExit3, parentActionCommand, parentMenu,
                                controlSpec2.dwStyle, vtHyperMenuExit, fullId, formModel);
                    }
                    break;
                }
            }
        }
        if (vtHyperMenuExit_FormExit == null && formModel.getMoHeaderStructDefined())
        {
            vtHyperMenuExit_FormExit = new VTHyperMenuExit();
            vtHyperMenuExit_FormExit.setFormOwner(vtForm);
            vtHyperMenuExit_FormExit.setActionCommand("Form_Exit");
            vtHyperMenuExit_FormExit.setTitle("Form");
        }
        if (vtHyperMenuExit_RowExit == null && formModel.getMoDetailStructDefined())
        {
            vtHyperMenuExit_RowExit = new VTHyperMenuExit();
            vtHyperMenuExit_RowExit.setFormOwner(vtForm);
            vtHyperMenuExit_RowExit.setActionCommand("Row_Exit");
            vtHyperMenuExit_RowExit.setTitle("Row");
        }
        hackEndClose(vtHyperMenuExit_FormExit, vtHyperMenuExit_RowExit, vtHyperMenuExit);
        vtForm.setRootMenuExit(vtHyperMenuExit);
    }

    private void hackEndClose(VTHyperMenuExit vtHyperMenuExit_FormExit,
            VTHyperMenuExit vtHyperMenuExit_RowExit, VTHyperMenuExit vtHyperMenuExit)
    {
        if (null != vtHyperMenuExit_FormExit)
        {
            if (!vtHyperMenuExit.containsChild(vtHyperMenuExit_FormExit))
            {
                vtHyperMenuExit.insert(vtHyperMenuExit_FormExit);
            }
        }
        if (null != vtHyperMenuExit_RowExit)
        {
            if (!vtHyperMenuExit.containsChild(vtHyperMenuExit_RowExit))
            {
                vtHyperMenuExit.insert(vtHyperMenuExit_RowExit);
            }
        }
    }

    private VTHyperMenuExit getRegularMenuItem(VTHyperMenuExit vtHyperMenuExit2,
            String actionCommand, VTHyperMenuExit parentMenu, int nStyle,
            VTHyperMenuExit vtHyperMenuExit, String fullId, FormModel formModel)
    {
        VTHyperMenuExit result = parentMenu;
        vtHyperMenuExit2.setActionCommand(actionCommand);
        parentMenu.insert(vtHyperMenuExit2);
        if ((nStyle & 2L) > 0)
        {
            result = parentMenu.getParent();
        }
        if ((nStyle & 8L) > 0)
        {
            result = vtHyperMenuExit;
        }
        vtHyperMenuExit2.setFullyQualifiedId(fullId);
        vtHyperMenuExit2.processSysDefinedHotKeys();
        if (null != vtHyperMenuExit2.getAccCharacter())
        {
            formModel.getHotkeyControls().add(vtHyperMenuExit2);
        }
        formModel.addControl(fullId, vtHyperMenuExit2);
        formModel.addVTEventListener(fullId, vtHyperMenuExit2);
        return result;
    }

    private VTHyperMenuExit regularItemType(ControlSpec controlSpec,
            VTHyperMenuExit vtHyperMenuExit2, VTForm vtForm, String fullId,
            FormModel formModel, VTHyperMenuExit vtHyperMenuExit_FileExit,
            VTHyperMenuExit parentMenu, VTHyperMenuExit vtHyperMenuExit)
    {
        VTHyperMenuExit result = parentMenu;
        if (controlSpec.szEnglishText == null)
        {
            controlSpec.szEnglishText = controlSpec.szText;
        }
        vtHyperMenuExit2.setActionCommand(getActionCommand(controlSpec, vtForm));
        if (controlSpec.nControlType == 1)
        {
            hyperItemType1(vtForm, vtHyperMenuExit2);
        }
        else if (controlSpec.nControlType == 2)
        {
            hyperItemType2(vtForm, vtHyperMenuExit2);
        }
        vtHyperMenuExit2.setFullyQualifiedId(fullId);
        formModel.addControl(fullId, vtHyperMenuExit2);
        formModel.addVTEventListener(fullId, vtHyperMenuExit2);
        vtHyperMenuExit_FileExit.insert(vtHyperMenuExit2);
        if (null != vtHyperMenuExit2.getAccCharacter())
        {
            if (Util.BitTest(controlSpec.dwStyle, 1024L))
            {
                formModel.getHotkeyControls().add(vtHyperMenuExit2);
            }
        }
        if ((controlSpec.dwStyle & 2L) > 0)
        {
            result = parentMenu.getParent();
        }
        if ((controlSpec.dwStyle & 8L) > 0)
        {
            result = vtHyperMenuExit;
        }
        return result;
    }

    private void hyperItemType1(VTForm vtForm, VTHyperMenuExit vtHyperMenuExit2)
    {
        if (vtForm instanceof VTFixInspect || vtForm instanceof VTHeaderDetail
                || vtForm instanceof VTHeaderlessDetail || vtForm instanceof VTMessage
                || vtForm instanceof VTPowerEdit || vtForm instanceof VTPowerFixInspect)
        {
            vtHyperMenuExit2.setTitle("OK");
            vtHyperMenuExit2.processSysDefinedHotKeys();
        }
    }

    private void hyperItemType2(VTForm vtForm, VTHyperMenuExit vtHyperMenuExit2)
    {
        if (vtForm instanceof VTFixInspect || vtForm instanceof VTHeaderDetail
                || vtForm instanceof VTHeaderlessDetail || vtForm instanceof VTMessage
                || vtForm instanceof VTPowerEdit || vtForm instanceof VTPowerFixInspect)
        {
            vtHyperMenuExit2.setTitle("Cancel");
            vtHyperMenuExit2.processSysDefinedHotKeys();
        }
    }

    private VTHyperMenuExit createFormMenu(ControlSpec controlSpec, short nMode, VTForm vtForm, String parentPath)
    {
        VTHyperMenuExit vtHyperMenuExit = new VTHyperMenuExit(controlSpec, nMode);
        vtHyperMenuExit.setFormOwner(vtForm);
        vtHyperMenuExit.setTitle("File");
        vtHyperMenuExit.setActionCommand("File_Exit");
        vtHyperMenuExit.setFullyQualifiedId(Util.constructFullyQualifiedID(parentPath, vtHyperMenuExit
                .getIDObject().toString()));
        return vtHyperMenuExit;
    }

    private String getActionCommand(ControlSpec controlSpec, VTForm vtForm)
    {
        String result = "UnknownCommand";
        switch (controlSpec.nControlType)
        {
        case 1:
            if (vtForm instanceof VTFindBrowse || vtForm instanceof VTSearchSelect
                    || vtForm instanceof VTParentChild || vtForm instanceof VTPowerBrowse)
            {
                result = "Select";
            }
            else
            {
                result = "OK";
            }
            break;
        case 2:
        case 960:
            if (vtForm instanceof VTFindBrowse || vtForm instanceof VTSearchSelect
                    || vtForm instanceof VTParentChild || vtForm instanceof VTPowerBrowse)
            {
                result = "Close";
            }
            else
            {
                result = "Cancel";
            }
            break;
        case 950:
            result = "Add";
            break;
        case 951:
            result = "Copy";
            break;
        case 952:
            result = "Delete";
            break;
        case 953:
            result = "Find";
            break;
        default:
            result = defaultActionCommand(controlSpec);
            break;
        }
        return result;
    }

    private String defaultActionCommand(ControlSpec controlSpec)
    {
        String menuText = null;
        int pos = -1;
        String result = null;
        pos = controlSpec.szEnglishText.indexOf('\t');
        if (pos >= 0)
        {
            menuText = controlSpec.szEnglishText.substring(0, pos);
        }
        else
        {
            menuText = controlSpec.szEnglishText;
        }
        String plainMenuText = Statics.TrimEscapeChar(menuText.trim().toLowerCase(), '&');
        if ("row".equals(plainMenuText) || controlSpec.nControlType == 144)
        {
            result = "Row_Exit";
        }
        else if ("form".equals(plainMenuText)
                || controlSpec.nControlType == 143)
        {
            result = "Form_Exit";
        }
        else if ("view".equals(plainMenuText)
                || controlSpec.nControlType == 141)
        {
            result = "View_Exit";
        }
        else if ("report".equals(plainMenuText)
                || controlSpec.nControlType == 142)
        {
            result = "Report_Exit";
        }
        else if ("reports".equals(plainMenuText))
        {
            result = "Report_Exit";
        }
        else
        {
            result = plainMenuText;
        }
        return result;
    }

    private VTComponent createTabControl(ControlSpec controlSpec, FormModel formModel, Vector tabPanes,
            String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        VTComponent vtComponent = makeTabLang(formModel, controlSpec, language, specAccess,
                primarySpecKey, textAccess, textSpecKey);
        formModel.addControlsToInitializeAfterPostDialog(vtComponent.getIDObject(),
                (VTTabPane) vtComponent);
        tabPanes.add(vtComponent);
        return vtComponent;
    }

    private VTWizardControl createWizardControl(ControlSpec controlSpec, FormModel formModel,
            String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey)
    {
        VTWizardControl vtWizardControl = createWizard(controlSpec, formModel, language,
                specAccess, primarySpecKey);
        ((WizardFormModel) formModel).setWizardControl(vtWizardControl);
        return vtWizardControl;
    }

    private VTComponent createMediaObject(ControlSpec controlSpec, FormModel formModel)
    {
        VTComponent vtMediaObject = new VTMediaObject(controlSpec);
        formModel.addMO((VTMediaObject) vtMediaObject);
        return vtMediaObject;
    }

    private void processTabControl(VTTabPane vtTabPane, Hashtable existingControls)
    {
        JDETabPaneModel model = vtTabPane.getModel();
        VTComponent vtComponent = null;
        JDETabPageModel jdeTabPageModel = null;
        Hashtable pageControls = new Hashtable();
        for (int i = 0; i < model.getNoOfPages(); i++)
        {
            jdeTabPageModel = model.getPageByIndex(i);
            Vector controlIds = jdeTabPageModel.getControls();
            pageControls.clear();
            if (jdeTabPageModel.isSubform())
            {
                vtComponent = (VTComponent) existingControls.get(controlIds.elementAt(0));
                if (vtComponent != null && vtComponent instanceof ISubForm)
                {
                    jdeTabPageModel.setTitle(vtComponent.getTitle());
                    ((VTSubForm) vtComponent).setHasTitleSpace(false);
                }
            }
            for (int j = 0; j < controlIds.size(); j++)
            {
                Object idObject = controlIds.elementAt(j);
                if (null != idObject)
                {
                    vtComponent = (VTComponent) existingControls.get(idObject);
                    if (null != vtComponent)
                    {
                        pageControls.put(idObject, vtComponent);
                        setTabInfoOnControl(vtComponent, vtTabPane, i);
                        if (!vtTabPane.isVisible())
                        {
                            vtComponent.setVisible(false);
                        }
                    }
                    existingControls.remove(idObject);
                }
            }
            processGroupBoxes(pageControls);
            Enumeration enumeration = pageControls.elements();
            while (enumeration.hasMoreElements())
            {
                vtTabPane.addSubControl((VTComponent) enumeration.nextElement(), (Long) jdeTabPageModel.getIDObject());
            }
        }
    }

    private void setTabInfoOnControl(VTComponent vtComponent, VTComponent vtComponent_TabPlane,
            int nPageNo)
    {
        vtComponent.setParentTabControl(vtComponent_TabPlane);
        vtComponent.setTabPageNumber(nPageNo);
        if (vtComponent instanceof VTSubForm)
        {
            Iterator iter = ((VTSubForm) vtComponent).getControls().iterator();
            VTComponent control = null;
            while (iter.hasNext())
            {
                control = (VTComponent) iter.next();
                control.setParentTabControl(vtComponent_TabPlane);
                control.setTabPageNumber(nPageNo);
            }
        }
    }

    private static void processWizardControl(WizardFormModel wizardFormModel, VTForm vtForm)
    {
        VTWizardControl vtWizardControl = (VTWizardControl) wizardFormModel.getWizardControl();
        vtWizardControl.setupSubformReference();
        vtForm.addControlsAboveGrid(vtWizardControl);
    }

    private void processGroupBoxes(Hashtable existingControls)
    {
        Vector groupBoxes = new Vector();
        Enumeration enumeration = existingControls.elements();
        VTComponent vtComponent = null;
        VTGroupBox vtGroupBox = null;
        Vector sameSizeGroupBoxes = new Vector(existingControls.size());
        while (enumeration.hasMoreElements())
        {
            vtComponent = (VTComponent) enumeration.nextElement();
            if (vtComponent instanceof VTGroupBox)
            {
                insertControl(groupBoxes, vtComponent);
            }
        }
        for (int i = groupBoxes.size() - 1; i >= 0; i--)
        {
            vtGroupBox = (VTGroupBox) groupBoxes.elementAt(i);
            if (!sameSizeGroupBoxes.contains(vtGroupBox))
            {
                Enumeration enumeration2 = existingControls.elements();
                while (enumeration2.hasMoreElements())
                {
                    vtComponent = (VTComponent) enumeration2.nextElement();
                    if (vtComponent != vtGroupBox && groupBoxContainsControl(vtGroupBox, vtComponent))
                    {
                        existingControls.remove(vtComponent.getIDObject());
                        vtGroupBox.addSubControl(vtComponent);
                        if (vtComponent instanceof VTGroupBox)
                        {
                            if (sameSize(vtGroupBox, (VTGroupBox) vtComponent))
                            {
                                sameSizeGroupBoxes.addElement(vtComponent);
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean sameSize(VTGroupBox vtGroupBoxFrom, VTGroupBox vtGroupBoxTo)
    {
        return vtGroupBoxFrom.getBounds().equals(vtGroupBoxTo.getBounds());
    }

    private void insertControl(Vector groupBoxes, VTComponent vtComponent)
    {
        Rectangle rFrom = vtComponent.getBounds();
        Rectangle rTo = null;
        boolean bInserted = false;
        for (int i = 0; i < groupBoxes.size(); i++)
        {
            rTo = ((VTComponent) groupBoxes.elementAt(i)).getBounds();
            if (rFrom.getY() < rTo.getY())
            {
                bInserted = true;
                groupBoxes.insertElementAt(vtComponent, i);
                break;
            }
            else if (rFrom.getY() == rTo.getY())
            {
                if (rFrom.getX() < rTo.getX())
                {
                    bInserted = true;
                    groupBoxes.insertElementAt(vtComponent, i);
                    break;
                }
                else if (rFrom.getX() == rTo.getX())
                {
                    if (rFrom.getWidth() < rTo.getWidth())
                    {
                        bInserted = true;
                        groupBoxes.insertElementAt(vtComponent, i);
                        break;
                    }
                }
            }
        }
        if (!bInserted)
            groupBoxes.addElement(vtComponent);
    }

    private void removeGroupBoxAroundControl(Hashtable existingControls,
            VTComponent vtComponent_FormGrid)
    {
        Vector groupBoxIds = new Vector();
        Object obj_Id = null;
        VTComponent vtComponent = null;
        Enumeration enumeration = existingControls.keys();
        Enumeration enumedration_Elements = existingControls.elements();
        while (enumeration.hasMoreElements())
        {
            obj_Id = enumeration.nextElement();
            vtComponent = (VTComponent) enumedration_Elements.nextElement();
            if (vtComponent instanceof VTGroupBox)
            {
                if (groupBoxContainsControl((VTGroupBox) vtComponent, vtComponent_FormGrid))
                {
                    groupBoxIds.addElement(obj_Id);
                }
            }
        }
        for (int i = groupBoxIds.size() - 1; i >= 0; i--)
        {
            obj_Id = groupBoxIds.elementAt(i);
            existingControls.remove(obj_Id);
        }
    }

    private boolean groupBoxContainsControl(VTGroupBox vtGroupBox_GB, VTComponent vtComponent)
    {
        boolean result = false;
        int x = (int) vtComponent.getBounds().getX();
        int y = (int) vtComponent.getBounds().getY();
        Rectangle r = vtGroupBox_GB.getBounds();
        if (vtComponent instanceof VTGroupBox && x == r.getX() && y == r.getY())
        {
            if (!(vtComponent.getBounds().getWidth() > r.getWidth())
                    && !(vtComponent.getBounds().getHeight() > r.getHeight()))
                result = true;
        }
        else
        {
            result = r.contains(x, y);
        }
        return result;
    }

    private JDEGridModel createGridModel(Generator generator, GeneratorModel genModel,
            ControlSpec controlSpec, FormModel formModel, DataCache cache, String language,
            JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        ColumnInfo[] columns = new ColumnInfo[getGridColumns(appObjKey.getAppID(),
                appObjKey.getFormID(), controlSpec.idObject, specAccess, primarySpecKey)];
        for (int i = 0; i < columns.length; i++)
        {
            columns[i] = createColumnInfo(generator, genModel, i, formModel, cache, language,
                    appObjKey.getAppID(), textAccess, textSpecKey);
        }
        freeGridColumns();
        JDEGridModel jdeGridModel = new JDEGridModel(controlSpec, columns);
        if (!(formModel instanceof HeaderDetailModel) && !(formModel instanceof HeaderlessDetailModel))
        {
            jdeGridModel.setEditable(false);
        }
        else
        {
            jdeGridModel.setEditable(true);
        }
        return jdeGridModel;
    }

    private VTFormGrid createGrid(Generator generator, GeneratorModel genModel,
            ControlSpec controlSpec, FormModel formModel, VTForm vtForm, DataCache cache,
            String language, boolean isSpecificLanguage, String fullId, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        JDEGridModel jdeGridModel = null;
        if (isSpecificLanguage)
        {
            jdeGridModel = createGridModelForSpecificLanguage(controlSpec, formModel, cache,
                    language, generator, specAccess, primarySpecKey, textAccess, textSpecKey);
        }
        else
        {
            jdeGridModel = createGridModel(generator, genModel, controlSpec, formModel, cache,
                    language, specAccess, primarySpecKey, textAccess, textSpecKey);

        }
        if (jdeGridModel == null)
        {
            throw new JavaGenException(JavaGenErrorCode.NO_GRID_COLUMNS_PRESENT, formModel
                    .getAppObjKey().getAppFormOID());
        }
        VTGrid vtGrid = new VTGrid(controlSpec, jdeGridModel, vtForm);
        if (controlSpec.iHTMLGridRowCount > 0)
        {
            vtGrid.setPageSize(controlSpec.iHTMLGridRowCount);
        }
        vtGrid.setFormOwner(vtForm);
        vtGrid.setFullyQualifiedId(fullId);
        FormGridModel formGridModel = new FormGridModel();
        VTFormGrid vtFormGrid = new VTFormGrid(formGridModel, vtGrid, controlSpec);
        vtFormGrid.setFormOwner(vtForm);
        return vtFormGrid;
    }

    private ColumnInfo createColumnInfo(Generator generator, GeneratorModel genModel, int nCol,
            FormModel formModel, DataCache cache, String language, String appName,
            JDESpecAccess specAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        ColumnInfo columnInfo = null;
        ControlSpec c = new ControlSpec();
        DDInfo ddInfo = getGridColumn(c, appName, language, formModel.getAppSystemCode(),
                generator, genModel, specAccess, textSpecKey);
        DDInfo aDdInfo = null;
        String searchFormName = null;
        if (ddInfo != null)
        {
            searchFormName = ddInfo.getSearchFormName();
            if (genModel.getUseDDCache() && (c.dwCGStyle & 0x2000) <= 0)
            {
                if (BaseGenEngine.shouldAddItemtoSet(genModel.getCurrentAction(),
                        genModel.getIsWebJITIObjectDependency()))
                {
                    genModel.addItemIntoDDSet(ddInfo.getDDict());
                }
            }
            else
            {
                aDdInfo = ddInfo;
            }
        }
        columnInfo = new ColumnInfo(c, aDdInfo, getColumnTitle(c.szText, nCol), searchFormName);
        columnInfo.setOnValue(c.onValue);
        columnInfo.setOffValue(c.offValue);
        if (c.idEVDTType == DataTypes.EVDT_JDEUTIME)
        {
            if (!Util.BitTest(columnInfo.getColumnOption(), 131072))
            {
                columnInfo.setColumnOption(columnInfo.getColumnOption()
                        | 0x20000);
            }
        }
        columnInfo.setIsFDAText(c.isFDAText != 0);
        cache.getEVDTs().put(columnInfo.getIDObject(), new Integer(c.idEVDTType));
        if (c.dwMoreFlags != 0)
        {
            cache.getMoreFlags().put(new Integer(nCol), new Integer(c.dwMoreFlags));
        }
        if (ddInfo != null)
        {
            if (ddInfo.getType() == DataTypes.EVDT_CHAR || ddInfo.getType() == DataTypes.EVDT_STRING
                    || ddInfo.getType() == DataTypes.EVDT_VARSTRING)
            {
                if (ddInfo.getAS400DisplayRule().startsWith("*RA"))
                    columnInfo.setJustification(4);
                else
                    columnInfo.setJustification(1);
            }
            else
            {
                columnInfo.setJustification(4);
            }
        }
        setDbref(c, columnInfo.getDBRef(), formModel, cache);
        boolean isReadOnlyGrid = !(formModel instanceof HeaderDetailModel)
                && !(formModel instanceof HeaderlessDetailModel)
                && !(formModel instanceof SubFormModel);
        setColumnInfoModeData(formModel.getAppObjKey().getMode(), c, columnInfo, isReadOnlyGrid);
        if ((c.dwFlags & 0x40) > 0)
        {
            if ((c.dwFlags & 0x80) > 0)
            {
                columnInfo.setVisible(false);
            }
            cache.setTreeNodeColumnID(columnInfo.getIDObject());
        }
        if ((c.dwCGStyle & 0x100000) > 0)
        {
            cache.setNodeIDColumn(columnInfo.getIDObject());
        }
        return columnInfo;
    }

    private void setDbref(ControlSpec controlSpec, DBRef dbRef, FormModel formModel, DataCache cache)
    {
        BCItem item;
        if (controlSpec.szTable != null && controlSpec.szTable.trim().length() > 0)
        {
            if (formModel instanceof HeaderDetailModel)
            {
                item = ((HeaderDetailModel) formModel).getDetailBusinessView().getBCItem(dbRef);
                if (item != null)
                {
                    item.setSortSeqNo(controlSpec.nSortSeqNo);
                    item.setSortOrder(controlSpec.cSortOrder);
                }
            }
            else
            {
                item = (BCItem) cache.getBVTables().get(dbRef);
                if (item != null)
                {
                    item.setSortSeqNo(controlSpec.nSortSeqNo);
                    item.setSortOrder(controlSpec.cSortOrder);
                    formModel.getBusinessView().addColumn(item, dbRef);
                }
            }
        }
    }

    private void setColumnInfoModeData(short nMode, ControlSpec controlSpec, ColumnInfo columnInfo,
            boolean isReadOnlyGrid)
    {
        switch (nMode)
        {
        case 0:
            if (controlSpec.bVisible == 0)
            {
                columnInfo.setVisible(false);
            }
            if (controlSpec.bDisabled == 1 || isReadOnlyGrid)
            {
                columnInfo.setEditable(false);
            }
            break;
        case 1:
            if ((controlSpec.dwFlags & 0x40000L) > 0)
            {
                columnInfo.setVisible(false);
            }
            if ((controlSpec.dwFlags & 0x1000000L) > 0 || isReadOnlyGrid)
            {
                columnInfo.setEditable(false);
            }
            break;
        case 2:
            if ((controlSpec.dwFlags & 0x80000L) > 0)
            {
                columnInfo.setVisible(false);
            }
            if ((controlSpec.dwFlags & 0x2000000L) > 0 || isReadOnlyGrid)
            {
                columnInfo.setEditable(false);
            }
            break;
        default:
            break;
        }
    }

    private String getColumnTitle(String szText, int nCol)
    {
        String columnTitle = null;
        if (Statics.isNullOrBlank(szText))
        {
            // build a spreadsheet-style letter title from the column index
            int nLoc = nCol;
            String szLoc = "";
            for (; nLoc / 26 > 0; nLoc /= 26)
            {
                char c = (char) ('A' + nLoc % 26);
                szLoc = c + szLoc;
            }
            char c = (char) ('A' + nLoc % 26);
            columnTitle = c + szLoc;
        }
        else
        {
            columnTitle = szText;
        }
        return columnTitle;
    }

    private void generateDetailBusinessView(HeaderDetailModel headerDetailModel,
            ControlSpec controlSpec, DataCache cache, Generator generator,
            GeneratorModel genModel)
    {
        if (Statics.isNullOrBlank(controlSpec.szView))
        {
            String message;
            AppObjKey appObjKey = headerDetailModel.getAppObjKey();
            message = "Form " + appObjKey.getAppID() + "_" + appObjKey.getFormID()
                    + ": No business view is specified on grid for header detail form";
            Logger.writeErrorLog(message);
        }
        else
        {
            String viewName = controlSpec.szView.trim();
            BusinessView detailBusinessView = headerDetailModel.getDetailBusinessView();
            detailBusinessView.setName(viewName);
            cache.getBVKeys().clear();
            HashMap map = createBCHashtable(viewName, cache.getBVKeys(), generator, genModel);
            Iterator iter = null;
            DBRef dbRef = null;
            for (iter = map.keySet().iterator(); iter.hasNext();)
            {
                dbRef = (DBRef) iter.next();
                detailBusinessView.addColumn((BCItem) map.get(dbRef), dbRef);
            }
        }
    }

    private void processJoinedColumns(FormModel formModel, ControlSpec controlSpec, DataCache cache)
    {
        DBRef dbref = null;
        ArrayList joinColumns = new ArrayList();
        Vector bvKeys = cache.getBVKeys();
        int nBV = bvKeys.size();
        for (int i = 0; i < controlSpec.nNbrJoinColumns; i++)
        {
            if (i < nBV)
            {
                dbref = (DBRef) bvKeys.elementAt(i);
                if (dbref != null)
                {
                    joinColumns.add(dbref);
                }
            }
        }
        if (formModel instanceof HeaderDetailModel)
        {
            ((HeaderDetailModel) formModel).setJoinedHeaderColumns(joinColumns);
        }
        else if (formModel instanceof HeaderlessDetailModel)
        {
            ((HeaderlessDetailModel) formModel).setJoinedHeaderColumns(joinColumns);
        }
    }

    private void setGridToForm(VTFormGrid vtFormGrid, VTForm vtForm)
    {
        if (vtFormGrid == null || vtForm == null)
        {
            return;
        }
        if (vtForm instanceof VTParentChild)
        {
            ((VTParentChild) vtForm).setFormGrid(vtFormGrid);
        }
        else if (vtForm instanceof VTFindBrowse)
        {
            ((VTFindBrowse) vtForm).setFormGrid(vtFormGrid);
        }
        else if (vtForm instanceof VTHeaderDetail)
        {
            ((VTHeaderDetail) vtForm).setFormGrid(vtFormGrid);
        }
        else if (vtForm instanceof VTHeaderlessDetail)
        {
            ((VTHeaderlessDetail) vtForm).setFormGrid(vtFormGrid);
        }
        else if (vtForm instanceof VTPowerEdit)
        {
            ((VTPowerEdit) vtForm).setFormGrid(vtFormGrid);
            vtFormGrid.setFixedSize(true);
        }
        else if (vtForm instanceof VTPowerBrowse)
        {
            ((VTPowerBrowse) vtForm).setFormGrid(vtFormGrid);
            vtFormGrid.setFixedSize(true);
        }
        else if (vtForm instanceof VTSubForm)
        {
            ((VTSubForm) vtForm).setFormGrid(vtFormGrid);
            vtFormGrid.setFixedSize(true);
        }
    }

    private VTPCFormGrid createPCFormGrid(Generator generator, GeneratorModel genModel,
            ControlSpec controlSpec, FormModel formModel, VTForm vtForm, DataCache cache,
            String language, boolean isSpecificLanguage, String fullId, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        JDEGridModel jdeGridModel = null;
        if (isSpecificLanguage)
        {
            jdeGridModel = createGridModelForSpecificLanguage(controlSpec, formModel, cache,
                    language, generator, specAccess, primarySpecKey, textAccess, textSpecKey);
        }
        else
        {
            jdeGridModel = createGridModel(generator, genModel, controlSpec, formModel, cache,
                    language, specAccess, primarySpecKey, textAccess, textSpecKey);
        }
        int treeViewType = 2;
        if (Util.BitTest(controlSpec.dwCGStyle, 128))
            treeViewType = 1;
        JDETreeNodeModel defaultTreeNodeModel = JDETreeNodeModel.createNewNodeModel("", null, true);
        String treeTitle = null;
        if (treeViewType == 1)
        {
            int nColTreeNode = jdeGridModel.getColumnIndexByIDObject(cache.getTreeNodeColumnID());
            ColumnInfo columnInfo_TreeView = jdeGridModel.getColumnInfo(nColTreeNode);
            treeTitle = Statics.replace(columnInfo_TreeView.getColumnTitle(), "\n", " ");
        }
        JDETreeModel treeModel = new JDETreeModel(defaultTreeNodeModel, (byte) treeViewType, controlSpec,
                treeTitle);
        treeModel.setTitle(treeTitle);
        treeModel.setMultiSelect(jdeGridModel.isMultiSelect());
        JDEPCControlModel pcControlModel = new JDEPCControlModel(controlSpec, treeModel,
                jdeGridModel);
        if (!isSpecificLanguage)
        {
            pcControlModel.setKeySubstitutionMap(createPCKeySubstitution(formModel.getAppObjKey()
                    .getAppID(), formModel.getAppObjKey().getFormID(), controlSpec.idObject,
                    specAccess, primarySpecKey));
            disablePCKeyColumns(pcControlModel, getPCKeyColNumbers(pcControlModel));
        }
        VTPCGrid vtPCGrid = new VTPCGrid(controlSpec, pcControlModel, vtForm);
        vtPCGrid.setFullyQualifiedId(fullId);
        FormGridModel formGridModel = new FormGridModel();
        VTPCFormGrid pcFormGrid = new VTPCFormGrid(formGridModel, vtPCGrid, controlSpec);
        pcFormGrid.setFormOwner(vtForm);
        if (cache.getTreeNodeColumnID() != null)
        {
            pcControlModel.setNodeTextColIDObj(cache.getTreeNodeColumnID());
        }
        if (cache.getNodeIDColumn() != null)
        {
            pcControlModel.setNodeIDColIndex(jdeGridModel
                    .getColumnIndexByIDObject(cache.getNodeIDColumn()));
        }
        return pcFormGrid;
    }

    private VTPSYNCFormGrid createPSYNCFormGrid(Generator generator, GeneratorModel genModel,
            ControlSpec controlSpec, FormModel formModel, VTForm vtForm, DataCache cache,
            String language, boolean isSpecificLanguage, String fullId, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        JDEGridModel jdeGridModel = null;
        if (isSpecificLanguage)
        {
            jdeGridModel = createGridModelForSpecificLanguage(controlSpec, formModel, cache,
                    language, generator, specAccess, primarySpecKey, textAccess, textSpecKey);
        }
        else
        {
            jdeGridModel = createGridModel(generator, genModel, controlSpec, formModel, cache,
                    language, specAccess, primarySpecKey, textAccess, textSpecKey);
        }
        int treeViewType = 2;
        JDETreeNodeModel defaultTreeNodeModel = JDETreeNodeModel.createNewNodeModel("", null, true);
        JDETreeModel treeModel = new JDETreeModel(defaultTreeNodeModel, (byte) treeViewType, controlSpec,
                "");
        treeModel.setMultiSelect(true);
        PSYNCModel vtPSyncModel = buildPSync(jdeGridModel, cache.getMoreFlags(), controlSpec,
                treeModel);
        VTPSYNC vtPSync = new VTPSYNC(controlSpec, vtPSyncModel, vtForm);
        vtPSync.setFormOwner(vtForm);
        vtPSync.setFullyQualifiedId(fullId);
        FormGridModel formGridModel = new FormGridModel();
        VTPSYNCFormGrid psyncFormGrid = new VTPSYNCFormGrid(formGridModel, vtPSync, controlSpec);
        psyncFormGrid.setFormOwner(vtForm);
        if (cache.getTreeNodeColumnID() != null)
        {
            vtPSyncModel.setNodeTextColIDObj(cache.getTreeNodeColumnID());
        }
        if (cache.getNodeIDColumn() != null)
        {
            vtPSyncModel.setNodeIDColIndex(jdeGridModel
                    .getColumnIndexByIDObject(cache.getNodeIDColumn()));
        }
        return psyncFormGrid;
    }

    private PSYNCModel buildPSync(JDEGridModel jdeGridModel, Hashtable moreFlags,
            ControlSpec controlSpec, JDETreeModel treeModel) throws JavaGenException
    {
        int n_Id = -1;
        int n_ObjId = -1;
        int n_Complex = -1;
        int n_Name = -1;
        int n_PTName = -1;
        int n_Disp = -1;
        int n_FormCaption = -1;
        int n_FormOrd = -1;
        int n_DetSortOrd = -1;
        int n_DetOrd = -1;
        int n_SrcSys = -1;

        Integer iValue_MoreFlags = null;
        int nTempMoreFlags = -1;
        // map each column to its role from the low byte of its "more flags"
        for (int k = 0; k < jdeGridModel.getColumnCount(); k++)
        {
            iValue_MoreFlags = (Integer) moreFlags.get(new Integer(k));
            if (iValue_MoreFlags != null)
            {
                nTempMoreFlags = iValue_MoreFlags.intValue() & 0xFF;
                if (nTempMoreFlags == 1)
                    n_Id = k;
                else if (nTempMoreFlags == 2)
                    n_ObjId = k;
                else if (nTempMoreFlags == 10)
                    n_Complex = k;
                else if (nTempMoreFlags == 6)
                    n_Name = k;
                else if (nTempMoreFlags == 9)
                    n_PTName = k;
                else if (nTempMoreFlags == 7)
                    n_Disp = k;
                else if (nTempMoreFlags == 8)
                    n_FormCaption = k;
                else if (nTempMoreFlags == 3)
                    n_FormOrd = k;
                else if (nTempMoreFlags == 5)
                    n_DetSortOrd = k;
                else if (nTempMoreFlags == 4)
                    n_DetOrd = k;
                else if (nTempMoreFlags == 11)
                    n_SrcSys = k;
            }
        }
        if (isIncompleteSyncNode1(n_Id, n_ObjId, n_Complex, n_Name, n_PTName, n_Disp)
                || isIncompleteSyncNode2(n_FormCaption, n_FormOrd, n_DetSortOrd, n_DetOrd, n_SrcSys))
            throw new JavaGenException(JavaGenErrorCode.INVALID_PSYNC_MAPPING);
        return new PSYNCModel(controlSpec, treeModel, jdeGridModel, n_Id, n_ObjId, n_Complex,
                n_Name, n_PTName, n_Disp, n_FormCaption, n_FormOrd, n_DetSortOrd, n_DetOrd,
                n_SrcSys);

    }

    private boolean isIncompleteSyncNode1(int n_Id, int n_ObjId, int n_Complex, int n_Name,
            int n_PTName, int n_Disp)
    {
        return (n_Id == -1 || n_ObjId == -1 || n_Complex == -1 || n_Name == -1 || n_PTName == -1 || n_Disp == -1);
    }

    private boolean isIncompleteSyncNode2(int n_FormCaption, int n_FormOrd, int n_DetSortOrd,
            int n_DetOrd, int n_SrcSys)
    {
        return (n_FormCaption == -1 || n_FormOrd == -1 || n_DetSortOrd == -1 || n_DetOrd == -1 || n_SrcSys == -1);
    }

    private boolean isDBControl(ControlSpec controlSpec)
    {
        boolean result = false;
        if (null == controlSpec || Statics.isNullOrBlank(controlSpec.szTable))
            result = false;
        else
        {
            switch (controlSpec.nControlType)
            {
            case 2:
            case 3:
            case 7:
            case 4:
            case 10:
                result = true;
                break;
            default:
                break;
            }
        }
        return result;
    }

    private ControlSpec[] makeNewControlArray(int nCount)
    {
        ControlSpec[] result = new ControlSpec[nCount];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = new ControlSpec();
        }
        return result;
    }

    public void generateControlsForSpecificLanguage(Generator generator, GeneratorModel genModel,
            FormModel formModel, FormSpec formSpec, VTForm vtForm, int formStyle,
            String language, DataCache cache, FormInfo formInfo, String currentPath,
            AppGenEngine appGenEngine, String parentPath, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        ControlSpec[] controlSpecArray = makeNewControlArray(formSpec.nCount);
        fetchAllControlInfo(formSpec.szApplication, formSpec.szForm, formSpec.nCount,
                controlSpecArray, null, null, language,
                formModel.getAppSystemCode(), specAccess, primarySpecKey, textAccess, textSpecKey,
                generator, genModel);
        VTComponent vtComponent = null;
        Vector tabPanes = null;
        Hashtable existingControls = new Hashtable();
        Hashtable groupModels = new Hashtable();
        for (int i = 0; i < controlSpecArray.length; i++)
        {
            controlSpecArray[i].szText = Statics.TrimEscapeChar(controlSpecArray[i].szText.trim(),
                    '&');
            String fullId = Util.constructFullyQualifiedID(parentPath,
                    new Long(controlSpecArray[i].idObject).toString());
            switch (controlSpecArray[i].nControlType)
            {
            case 1:
                vtComponent = new VTButton(controlSpecArray[i], "PushButton");
                break;
            case 2:
                vtComponent = new VTCheckBox(controlSpecArray[i], null);
                vtComponent.setIsFDAText(controlSpecArray[i].isFDAText != 0);
                break;
            case 3:
                vtComponent = makeRadioButtonLang(controlSpecArray[i], groupModels);
                break;
            case 5:
                vtComponent = makeStaticControl(controlSpecArray[i], controlSpecArray);
                break;
            case 8:
                vtComponent = new VTGroupBox(controlSpecArray[i]);
                break;
            case 13:
                vtComponent = new VTBitmap(controlSpecArray[i]);
                if (controlSpecArray[i].width == formSpec.width
                        && controlSpecArray[i].height == formSpec.height)
                {
                    formModel.setBackGroundImage(((VTBitmap) vtComponent).getImageName());
                }
                break;
            case 15:
                vtComponent = makeTabLang(formModel, controlSpecArray[i], language, specAccess,
                        primarySpecKey, textAccess, textSpecKey);
                if (tabPanes == null)
                {
                    tabPanes = new Vector();
                }
                tabPanes.add(vtComponent);
                break;
            case 16:
                formModel.setTextVariableValue(new Long(controlSpecArray[i].idObject),
                        controlSpecArray[i].szText);
                vtComponent = null;
                break;
            case 18:
                JDETreeNodeModel defaultTreeNodeModel = JDETreeNodeModel.createNewNodeModel("",
                        null, true);
                JDETreeModel treeModel = new JDETreeModel(defaultTreeNodeModel,
                        (byte) 0, controlSpecArray[i], controlSpecArray[i].szText);
                vtComponent = new VTTree(controlSpecArray[i], treeModel);
                break;
            case 50:
                vtComponent = createGrid(generator, genModel, controlSpecArray[i], formModel,
                        vtForm, cache, language, true, fullId, specAccess, primarySpecKey,
                        textAccess, textSpecKey);
                setGridToForm((VTFormGrid) vtComponent, vtForm);
                break;
            case 62:
                vtComponent = makePCLang(controlSpecArray[i], generator, genModel, formModel,
                        vtForm, cache, language, fullId, specAccess, primarySpecKey, textAccess,
                        textSpecKey);
                break;
            case 65:
                vtComponent = makeTextBlockLang(formModel, controlSpecArray[i], language,
                        specAccess, primarySpecKey, textAccess, textSpecKey);
                break;
            case 11:
                createHyperItem(controlSpecArray[i], formModel, vtForm, language, parentPath,
                        specAccess, primarySpecKey, textAccess, textSpecKey);
                vtComponent = null;
                break;
            case 66:
            case 67:
                vtComponent = makeSubformLang(controlSpecArray[i], formSpec, appGenEngine,
                        generator, genModel, formStyle, language, formInfo, currentPath,
                        formModel, fullId);
                break;
            default:
                vtComponent = null;
                break;
            }
            if (vtComponent != null)
            {
                vtComponent.setFullyQualifiedId(fullId);
                formModel.addControl(fullId, vtComponent);
                existingControls.put(vtComponent.getIDObject(), vtComponent);
            }
        }
        if (tabPanes != null && tabPanes.size() > 0)
        {
            for (int i = 0; i < tabPanes.size(); i++)
            {
                processTabControl((VTTabPane) tabPanes.get(i), existingControls);
            }
        }
    }

    private VTComponent makeStaticControl(ControlSpec controlSpec, ControlSpec[] controlSpecArray)
    {
        VTComponent vtStaticText = null;
        if (Util.BitTest(controlSpec.dwCGStyle, 64))
        {
            controlSpec.szText = "";
        }
        vtStaticText = new VTLabel(controlSpec, isAssociateDescription(controlSpec.idObject,
                controlSpecArray), null);
        vtStaticText.setIsFDAText(0 != controlSpec.isFDAText);
        return vtStaticText;
    }

    private VTComponent makeSubformLang(ControlSpec controlSpec, FormSpec formSpec,
            AppGenEngine appGenEngine, Generator generator, GeneratorModel genModel,
            int formStyle, String language, FormInfo formInfo, String currentPath,
            FormModel formModel, String parentPath)

    {
        VTForm vtForm = null;
        String application = null;
        if (controlSpec.nControlType == 66)
            application = formSpec.szApplication;
        else
            application = controlSpec.szSubformApp;
        try
        {
            String message = "Attempting to generate Language SubForm: " + application + "-"
                    + controlSpec.szSubForm;
            Logger.writeStatusLog(message);
            vtForm = appGenEngine.createFormForSpecificLanguage(generator, genModel, application,
                    controlSpec.szSubForm, formStyle, language, formInfo, currentPath,
                    controlSpec, formModel.getAppSystemCode(), parentPath);
            if (null != vtForm)
            {
                message = "Generated: " + application + "-" + controlSpec.szSubForm;
                Logger.writeStatusLog(message);
            }
            else
            {
                message = "Could not generate: " + application + "-" + controlSpec.szText;
                Logger.writeErrorLog(message);
            }
        }
        catch (Exception exception)
        {
            String errorMessage = "Error Generating Language SubForm :" + application + "-"
                    + controlSpec.szText;
            Logger.writeErrorLog(errorMessage + "\n\r" + exception.getMessage(), exception);
        }
        return vtForm;
    }

    private VTComponent makeRadioButtonLang(ControlSpec controlSpec, Hashtable modelHash)
    {
        VTComponent vtRadioButton = null;
        JDERadioButtonGroupModel radioGroup = null;
        if (!Statics.isNullOrBlank(controlSpec.szDict))
        {
            DBRef dbRef = new DBRef(controlSpec.szDict, controlSpec.szTable);
            radioGroup = (JDERadioButtonGroupModel) modelHash.get(dbRef);
            if (radioGroup == null)
            {
                radioGroup = new JDERadioButtonGroupModel(controlSpec, null);
                modelHash.put(dbRef, radioGroup);
            }
        }
        else
        {
            radioGroup = new JDERadioButtonGroupModel();
        }
        vtRadioButton = new VTRadioButton(controlSpec, radioGroup);
        vtRadioButton.setIsFDAText(controlSpec.isFDAText != 0);
        return vtRadioButton;
    }

    private VTComponent makePCLang(ControlSpec controlSpec, Generator generator,
            GeneratorModel genModel, FormModel formModel, VTForm vtForm, DataCache cache,
            String language, String fullId, JDESpecAccess specAccess,
            FDASPECPrimarySpecKey primarySpecKey, JDESpecAccess textAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        VTFormGrid vtFormGrid = null;
        if (!Util.BitTest(controlSpec.dwFlags, 16384L))
        {
            vtFormGrid = createPCFormGrid(generator, genModel, controlSpec, formModel, vtForm,
                    cache, language, true, fullId, specAccess, primarySpecKey, textAccess,
                    textSpecKey);
            if (vtFormGrid != null)
            {
                setGridToForm((VTPCFormGrid) vtFormGrid, vtForm);
            }
        }
        else
        {
            vtFormGrid = createPSYNCFormGrid(generator, genModel, controlSpec, formModel, vtForm,
                    cache, language, true, fullId, specAccess, primarySpecKey, textAccess,
                    textSpecKey);
            if (vtFormGrid != null)
            {
                setGridToForm((VTPSYNCFormGrid) vtFormGrid, vtForm);
            }
        }
        return vtFormGrid;
    }

    private VTComponent makeTabLang(FormModel formModel, ControlSpec controlSpec, String language,
            JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        VTTabPane vtTabPane = new VTTabPane(controlSpec);
        vtTabPane.setModel(fetchTabControl(controlSpec, appObjKey.getAppID(),
                appObjKey.getFormID(), language, specAccess, primarySpecKey, textAccess,
                textSpecKey));
        VTComponent tabPaneComponent = vtTabPane;
        formModel.addTabPane(tabPaneComponent.getIDObject(), vtTabPane);
        return tabPaneComponent;
    }

    private VTComponent makeTextBlockLang(FormModel formModel, ControlSpec controlSpec,
            String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        VTTextBlock vtTextBlock = new VTTextBlock(controlSpec);
        vtTextBlock.setModel(fetchTextControl(controlSpec, appObjKey.getAppID(),
                appObjKey.getFormID(), language, specAccess, primarySpecKey, textAccess,
                textSpecKey));
        return (VTComponent) vtTextBlock;
    }

    private VTComponent makeBIControlLang(FormModel formModel, ControlSpec controlSpec,
            String language, JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        VTBIControl vtBIC = new VTBIControl(controlSpec);
        vtBIC.setModel(fetchBIControl(controlSpec));
        return (VTComponent) vtBIC;
    }

    private JDEGridModel createGridModelForSpecificLanguage(ControlSpec controlSpec,
            FormModel formModel, DataCache cache, String language, Generator generator,
            JDESpecAccess specAccess, FDASPECPrimarySpecKey primarySpecKey,
            JDESpecAccess textAccess, FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        ColumnInfo[] columns = new ColumnInfo[getGridColumns(appObjKey.getAppID(),
                appObjKey.getFormID(), controlSpec.idObject, specAccess, primarySpecKey)];
        for (int i = 0; i < columns.length; i++)
        {
            columns[i] = createColumnInfoForSpecificLanguage(formModel, cache, language,
                    generator, textAccess, textSpecKey);
        }
        freeGridColumns();
        return new JDEGridModel(controlSpec, columns);
    }

    private ColumnInfo createColumnInfoForSpecificLanguage(FormModel formModel, DataCache cache,
            String language, Generator generator, JDESpecAccess specAccess,
            FDATEXTPrimarySpecKey textSpecKey) throws JavaGenException
    {
        AppObjKey appObjKey = formModel.getAppObjKey();
        ControlSpec controlSpec = getGridColumn(language, formModel.getAppSystemCode(),
                appObjKey.getAppID(), generator, specAccess, textSpecKey);
        ColumnInfo columnInfo = new ColumnInfo(controlSpec, null, controlSpec.szText, null);
        if ((controlSpec.dwFlags & 0x40) > 0)
        {
            if ((controlSpec.dwFlags & 0x80) > 0)
            {
                columnInfo.setVisible(false);
            }
            cache.setTreeNodeColumnID(columnInfo.getIDObject());
        }
        columnInfo.setIsFDAText(controlSpec.isFDAText != 0);
        return columnInfo;
    }

    private int[] getPCKeyColNumbers(JDEPCControlModel pcControlModel)
    {
        final HashMap hashMap = pcControlModel.getKeySubstitutionMap();
        Iterator iter = hashMap.keySet().iterator();
        Object obj = null;
        IntVector intVector = new IntVector(4);
        int nCol = -1;
        Object objID = null;
        while (iter.hasNext())
        {
            obj = iter.next();
            objID = pcControlModel.getGridModel().getIDObjectByDBRef((DBRef) hashMap.get(obj));
            if (objID != null)
            {
                nCol = pcControlModel.getGridModel().getColumnIndexByIDObject(objID);
                intVector.addElement(nCol);
            }
            objID = pcControlModel.getGridModel().getIDObjectByDBRef((DBRef) obj);
            if (objID != null)
            {
                nCol = pcControlModel.getGridModel().getColumnIndexByIDObject(objID);
                intVector.addElement(nCol);
            }
        }
        final int nSize = intVector.size();
        final int[] result = new int[nSize];
        for (int i = 0; i < nSize; i++)
        {
            result[i] = intVector.elementAt(i);
        }
        return result;
    }

    public void disablePCKeyColumns(JDEPCControlModel pcControlModel, int[] nCols)
    {
        for (int i = 0; i < nCols.length; i++)
        {
            pcControlModel.getGridModel().getColumnInfo(nCols[i]).setEditable(false);
        }
    }

    public static HashMap createBCHashtable(String bvName, Vector bvPks, Generator generator,
            GeneratorModel genModel)
    {
        HashMap bcHashtable = new HashMap();
        if (!Statics.isNullOrBlank(bvName))
        {
            try
            {
                BusViewInfo bvInfo = generator.getBSVWGenEngine().createBSVW(generator, genModel,
                        bvName);
                if (null != bvInfo)
                {
                    DDGenEngine ddGenEngine = generator.getDDGenEngine();
                    Vector bvCols = bvInfo.getColumns();
                    Vector bvPrimaryKeys = bvInfo.getPrimaryKeys();
                    DBRef colDBRef = null;
                    BCItem bci = null;
                    boolean isReqd = false;
                    for (int i = 0; i < bvCols.size(); i++)
                    {
                        colDBRef = (DBRef) bvCols.elementAt(i);
                        isReqd = bvInfo.isColRequired(i);
                        bci = getItem(colDBRef, bvPrimaryKeys, isReqd);
                        DDInfo ddInfo = ddGenEngine.createDDInfo(generator, genModel, colDBRef
                                .getDict().toString(), "  ");
                        bci.setDataType(ddInfo.getType());
                        bci.setDataTypeLength(ddInfo.getLength());
                        bci.setDictName(colDBRef.getDict().toString());
                        bcHashtable.put(colDBRef, bci);
                    }
                    for (int i = 0; i < bvPrimaryKeys.size(); i++)
                    {
                        if (null != bvPks)
                        {
                            bvPks.addElement((DBRef) bvPrimaryKeys.elementAt(i));
                        }
                    }
                }
            }
            catch (JavaGenException je)
            {
                Logger.writeErrorLog(je.getMessage());
            }
        }
        return bcHashtable;
    }

    private static BCItem getItem(DBRef colDBRefCur, Vector bvPrimaryKeys, boolean isReqd)
    {
        BCItem bciAns = null;
        if (bvPrimaryKeys.contains(colDBRefCur))
        {
            bciAns = new BCItem(true, null, null);
        }
        else
        {
            bciAns = new BCItem(false, null, null);
            if (isReqd)
            {
                bciAns.setIsPrimaryKeyNonPrimaryTable(true);
            }
        }
        return bciAns;
    }

    private static void addToReqdFldIndicatorList(Vector reqdFldIndicatorArrayList, int idStaticText,
            boolean isReqdField)
    {
        Integer staticTextCOID = null;
        if ((idStaticText >= 1) & isReqdField)
        {
            staticTextCOID = new Integer(idStaticText);
            reqdFldIndicatorArrayList.add(staticTextCOID);
        }
    }

    private static void processReqdFldIndicatorList(Vector reqdFldIndicatorArrayList,
            Hashtable existingControls)
    {
        VTLabel vtLabelStaticText = null;
        Integer staticTextCOID = null;
        for (int i = 0; i < reqdFldIndicatorArrayList.size(); i++)
        {
            try
            {
                staticTextCOID = (Integer) reqdFldIndicatorArrayList.get(i);
                vtLabelStaticText = (VTLabel) existingControls.get(new Long(staticTextCOID
                        .longValue()));
                if ((null != vtLabelStaticText)
                        & (!vtLabelStaticText.getModel().isAssocDescription()))
                    vtLabelStaticText.setDispReqdFldIndicator(true);
            }
            catch (Exception je)
            {
                vtLabelStaticText = null;
            }
        }
    }

    private String buildAppFormName(String app, String form)
    {
        StringBuffer sb = new StringBuffer(app);
        sb.append("_").append(form);
        return sb.toString();
    }

}
