/*
 * Holds an editable value for a form and turns the client's operations on it into model updates
 * and TextFieldEngine calls. Typed text (operation 1) only sets the display value and clears the
 * validated flag. Leaving the control (operation 2 or onLoseFocus) runs exit processing when that
 * flag is clear, and then leave processing. Accessors forward to the shared JDETextFieldModel,
 * while looks and descriptions go to the client as numbered GUI changes. Rendering writes a single
 * input whose shown value depends on privacy and masking.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.engine.TextFieldEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.List;

/**
 * Edit control whose value lives in a JDETextFieldModel. TextFieldEngine holds the behaviour
 * (exit, validation, visual assist); this class dispatches the client's operations and renders
 * the field. Operations: 1 text typed, 2 control left, 4 visual assist clicked, 8 and 10 focus,
 * 1001 and 1002 hover popup.
 */
public class VTTextField extends VTPopupComponent implements ITextField
{
  // GUI changes that ask the client to open its calculator or calendar on the field.
  private static final int GUI_LAUNCH_CALCULATOR = 140;
  private static final int GUI_LAUNCH_CALENDAR = 141;

  /**
   * Set by the three-argument constructor or by setModel; nearly every method reads through it, so
   * a field built with the no-argument constructor needs setModel first.
   */
  protected JDETextFieldModel mModel = null;
  // A sub form's default focused control for the form mode.
  private boolean mSFDefFocused = false;

  public VTTextField()
  {
    super();
  }

  public VTTextField(ControlSpec controlSpec, DDInfo ddInfo, String classId)
  {
    super(controlSpec);
    mModel = new JDETextFieldModel(controlSpec, ddInfo, classId);
  }

  public JDETextFieldModel getModel()
  {
    return mModel;
  }

  public void setModel(JDETextFieldModel model)
  {
    mModel = model;
  }

  /*
   * Value
   */

  public void setValue(Object value)
  {
    // Setting and reading the value go through TextFieldEngine, while the internal and display
    // value accessors below touch the model directly.
    TextFieldEngine.setValue(this, mModel, value);
  }

  public Object getValue()
  {
    return TextFieldEngine.getValue(this, mModel);
  }

  public void setInternalValue(Object value)
  {
    mModel.setInternalValue(value);
  }

  public Object getInternalValue()
  {
    return mModel.getInternalValue();
  }

  public void setDisplayValue(Object value)
  {
    // A null display value is stored as the empty string, unlike setMaskedValue, which passes null
    // on unchanged.
    mModel.setDisplayValue((value == null) ? "" : value.toString());
  }

  public Object getDisplayValue()
  {
    return mModel.getDisplayValue();
  }

  public void setMaskedValue(Object value)
  {
    mModel.setMaskedValue((value == null) ? null : value.toString());
  }

  public boolean isDataMasked()
  {
    return mModel.isDataMasked();
  }

  public void setPreviewValue(Object value)
  {
    mModel.setPreviewValue((value == null) ? "" : value.toString());
  }

  public void clearControl()
  {
    // Clearing is a reset done by TextFieldEngine, not merely an empty display value.
    TextFieldEngine.reset(this, mModel);
  }

  public void jdeCopyDataToControl()
  {
    TextFieldEngine.jdeCopyDataToControl(this, mModel);
  }

  public void resetValueChangeFlag()
  {
    mModel.resetValueChangeFlag();
  }

  public int getTextLength()
  {
    return mModel.getTextLength();
  }

  public boolean isRequiredEntry()
  {
    return mModel.isRequiredEntry();
  }

  /*
   * Data item
   */

  public void setDDInfo(DDInfo ddInfo)
  {
    mModel.setDDInfo(ddInfo);
  }

  public DDInfo getDDInfo()
  {
    return mModel.getDDInfo();
  }

  public void sysSetDataDictionaryItem(DDInfo ddInfo)
  {
    TextFieldEngine.sysSetDataDictionaryItem(this, mModel, ddInfo);
  }

  public void setSzDict(String szDict)
  {
    mModel.setSzDict(szDict);
  }

  public String getSzDict()
  {
    return mModel.getSzDict();
  }

  public String getDBFilter()
  {
    return mModel.getDbFilter();
  }

  public void setDBFilter(String filter)
  {
    mModel.setDbFilter(filter);
  }

  public void setDBRef(DBRef dbRef)
  {
    mModel.setDbRef(dbRef);
  }

  public DBRef getDBRef()
  {
    return mModel.getDbRef();
  }

  public void setIDObject(Object idObject)
  {
    mModel.setIdObject(idObject);
  }

  public Object getIDObject()
  {
    return mModel.getIdObject();
  }

  public Object getIdStaticText()
  {
    return mModel.getIdStaticText();
  }

  public void setControlOption(int option)
  {
    mModel.setControlOption(option);
  }

  public int getControlOption()
  {
    return mModel.getControlOption();
  }

  public void setVAType(byte vaType)
  {
    mModel.setVaType(vaType);
  }

  public short getTabIndex()
  {
    return mModel.getTabIndex();
  }

  public void setTabIndex(short tabIndex)
  {
    mModel.setTabIndex(tabIndex);
  }

  public boolean isAllowedInSavedQuery()
  {
    return mModel.isAllowedInSavedQuery();
  }

  public List getComparisonTypes(boolean simpleMode)
  {
    // The comparison types are built with the owner client's bundle.
    return mModel.getComparisonTypes(mFormOwner.getOwClient().getBundle(), simpleMode);
  }

  public void setDataPrivacy(boolean privacy)
  {
    // The flag is set on both the component and the model; isDataPrivate and rendering read the
    // model's copy.
    super.setDataPrivacy(privacy);
    mModel.setDataPrivacy(privacy);
  }

  public boolean isDataPrivate()
  {
    return mModel.isDataPrivate();
  }

  public boolean getAndResetDataChangedFlagForSLBF()
  {
    return mModel.getAndResetDataChangedFlagForSLBF();
  }

  public void setDataChangedFlagForSLBF()
  {
    // The owner form is marked as well, so the form-level flag is raised together with the field's
    // own.
    mModel.setDataChangedFlagForSLBF();
    mFormOwner.setDataChangedFlagForSLBF();
  }

  /*
   * Associated description, validation and focus
   */

  public void setAssociateDescription(String description)
  {
    setAssociateDescription(description, null);
  }

  /**
   * Shows the description of the value beside the field (GUI change 112).
   */
  public void setAssociateDescription(String description1, String description2)
  {
    // A null first part becomes empty, and a blank second part is dropped. For "North " and "
    // Plant" the client gets "North Plant".
    String description = (description1 == null) ? "" : description1.trim();
    if (!Statics.isNullOrBlank(description2))
    {
      description = description + " " + description2.trim();
    }
    componentGUIChanged(112, description, -2, -100);
  }

  public void setValidated(boolean validated)
  {
    mModel.setValidated(validated);
  }

  public boolean isValidated()
  {
    return mModel.isValidated();
  }

  public void onExit(boolean suppressVA)
  {
    TextFieldEngine.onExit(this, mModel, suppressVA);
  }

  public void onGetFocus()
  {
    TextFieldEngine.onGetFocus(this, mModel);
  }

  public void onLoseFocus()
  {
    if (!isValidated())
    {
      // text typed since the last exit becomes the internal value that the leave processing formats
      onExit(false);
    }
    TextFieldEngine.onLeaveControl(this, mModel);
  }

  public void forceFocus()
  {
    setFocused(true);
  }

  public boolean isDefaultFocusedControl(int formMode)
  {
    return mModel.isDefaultFocusedControl(formMode);
  }

  public void setSFDefFocusedforFrmMode(boolean flag)
  {
    mSFDefFocused = flag;
  }

  public boolean getSFDefFocusedforFrmMode()
  {
    return mSFDefFocused;
  }

  public void launchCalculator()
  {
    componentGUIChanged(GUI_LAUNCH_CALCULATOR, getIDObject(), -2, -100);
  }

  public void launchCalendar()
  {
    componentGUIChanged(GUI_LAUNCH_CALENDAR, getIDObject(), -2, -100);
  }

  public void setBackground(Color color)
  {
    super.setBackground(color);
    // The base class stores the color first, then GUI change 109 carries it to the client; setFont
    // does the same with GUI change 110.
    componentGUIChanged(109, color, -2, -100);
  }

  public void setFont(LogFont font)
  {
    super.setFont(font);
    componentGUIChanged(110, font, -2, -100);
  }

  /*
   * Runtime
   */

  public void initRunTime()
  {
    // A data item named in the design is fetched when the generator left none.
    if (mModel.getDDInfo() == null && !Statics.isNullOrBlank(mModel.getSzDict()))
    {
      // The data item is fetched over the owner form's net manager; a null or blank name skips the
      // fetch.
      mModel.setDDInfo(CommonControlEngine.fetchDDInfo(this, mModel.getSzDict(), mFormOwner.getNetManager()));
    }
    // Model changes are forwarded as GUI changes only for forms that are not low interactivity.
    if (!getFormOwner().isLowInteractivity())
    {
      mModel.setComponentChangeListener(this);
    }
  }

  public void initForPreview()
  {
    mModel.setPreviewValue("");
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    switch (event.getOperation())
    {
      case 1:
        // The text typed by the user; it is validated when the control is left.
        mModel.setDisplayValue(event.getValue());
        // Clearing the flag makes the next onLoseFocus run exit processing on this text.
        setValidated(false);
        // The field and its form are marked changed on every report of typed text, even when the
        // text matches the previous one.
        setDataChangedFlagForSLBF();
        break;
      case 2:
        // A differing value clears the flag, so the leave processing validates again: with display
        // "10", a posted "12" runs onExit, while a posted "10" keeps the earlier validation. A
        // null value leaves the flag as it is but is still stored.
        if (event.getValue() != null && !event.getValue().equals(mModel.getDisplayValue()))
        {
          setValidated(false);
        }
        mModel.setDisplayValue(event.getValue());
        onLoseFocus();
        break;
      case 4:
        setFocused();
        TextFieldEngine.onVAClick(this, mModel);
        break;
      case 8:
        // A focus set by a system function takes precedence over this focus report.
        if (mFormOwner.getFocusManager().getFocusOverrideBySysFunc() == false)
        {
          setFocused();
        }
        break;
      case 10:
        setFocused();
        break;
      case 1001:
        // Both hover operations are handled by VTPopupComponent, with this field as the hovered
        // component.
        super.onMouseIsHovered(this);
        break;
      case 1002:
        super.prepareVCard(event.getValue());
        break;
      default:
        break;
    }
    return true;
  }

  /*
   * Rendering
   */

  private String getShownValue()
  {
    // Private data is never written out: the field renders empty.
    if (isDataPrivate())
    {
      return "";
    }
    // Masked fields show the masked value instead of the display value; either one is
    // HTML-encoded, and null is shown as empty.
    String value = mModel.isDataMasked() ? mModel.getMaskedValue() : mModel.getDisplayValue();
    return HTMLEncoder.encode((value == null) ? "" : value);
  }

  private boolean isPassword()
  {
    // Bit 0x20 of the control style selects a password input.
    return (mModel.getControlStyle() & 0x20L) > 0L;
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    out.print("<DIV id=div");
    out.print(getFullyQualifiedId());
    out.print(" style='white-space:nowrap;width:");
    out.print(getBounds().width);
    out.print("px;height:");
    out.print(getBounds().height);
    out.print("px;'>");
    renderInput(out);
    out.print("</DIV>");
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // HTML 3.2 gets the bare input, without the sized wrapper or the composite node.
    renderInput(out);
  }

  private void renderInput(PrintWriter out)
  {
    out.print("<INPUT TYPE=");
    out.print(isPassword() ? "password" : "text");
    out.print(" NAME=");
    out.print(getHTMLName());
    out.print(" ID=");
    out.print(getHTMLName());
    // A text length of zero or less writes no MAXLENGTH, so the input gets no length limit.
    if (mModel.getTextLength() > 0)
    {
      out.print(" MAXLENGTH=");
      out.print(mModel.getTextLength());
    }
    out.print(" VALUE=\"");
    out.print(getShownValue());
    out.print("\" TITLE=\"");
    // Every '&' is removed from the trimmed title before it is encoded.
    out.print(HTMLEncoder.encode(Statics.replace(getTitle().trim(), "&", "")));
    out.print("\"");
    // A disabled field is drawn READONLY with its value, not left out.
    if (!isEnabled())
    {
      out.print(" READONLY");
    }
    out.print(" onfocus=\"setActiveElement(this)\"");
    // With post-on-control set, a change calls ocText(this); otherwise it calls markexited(this).
    out.print(getPostOnControlFlag() ? " onchange=\"ocText(this)\"" : " onchange=\"markexited(this)\"");
    out.print(">");
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }

  public String getHTMLName()
  {
    return getFullyQualifiedId();
  }

  public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent event)
  {
    // The control type is set before the base class fills in its own part of the event.
    event.setControlType(getControlType());
    super.prepareGUIChangeEventDataForDTA(request, event);
    // A value change carries the value to show.
    if (event.getEventType() == GUIChangeEvent.CTRL_DISPLAY_VALUE)
    {
      // The value goes through getShownValue, so private and masked values stay hidden here as
      // well.
      event.setHTMLValue(getShownValue());
    }
  }

  public String getControlType()
  {
    return "VTTextField";
  }

  public void setJargonAndLanguageTextOnControl(IControl control)
  {
    CommonControlEngine.setJargonAndLanguageTextOnControl(this, control, mFormOwner.getOwClient());
  }

  public boolean isRecoverable()
  {
    return true;
  }

  public String toString()
  {
    return "TextField: " + getTitle() + " | " + mModel;
  }
}
