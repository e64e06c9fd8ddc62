package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * A text field outside of a form (processing option pages, portlet preferences): it holds a
 * JDETextFieldModel, validates its display value against the data item itself, and keeps an
 * error flag and the tab page it is shown on. Its owner renders it.
 */
public class VTSimpleTextField extends VTComponent
{
  /**
   * Stays null until setModel is called, so every accessor below throws until then.
   */
  private JDETextFieldModel mModel = null;
  private boolean mError = false;
  private int mTabNo = 0;

  public VTSimpleTextField()
  {
    super();
  }

  public void setModel(JDETextFieldModel model)
  {
    mModel = model;
  }

  public JDETextFieldModel getModel()
  {
    return mModel;
  }

  public void setValue(Object value)
  {
    mModel.setInternalValue(value);
  }

  public Object getValue()
  {
    return mModel.getInternalValue();
  }

  public void setDisplayValue(Object value)
  {
    // A null display value is stored as "", while setMaskedValue keeps null as null.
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

  public String getMaskedValue()
  {
    return mModel.getMaskedValue();
  }

  public boolean isDataMasked()
  {
    return mModel.isDataMasked();
  }

  public DDInfo getDDInfo()
  {
    return mModel.getDDInfo();
  }

  public Object getIDObject()
  {
    return mModel.getIdObject();
  }

  public int getTextLength()
  {
    return mModel.getTextLength();
  }

  public int getVAType()
  {
    return mModel.getVaType();
  }

  /**
   * Whether the visual assist opens a search form (VA type 3).
   */
  public boolean hasFIVA()
  {
    return mModel.getVaType() == 3;
  }

  public boolean hasError()
  {
    return mError;
  }

  public void setError(boolean error)
  {
    mError = error;
  }

  public int getTabNo()
  {
    return mTabNo;
  }

  public void setTabNo(int tabNo)
  {
    mTabNo = tabNo;
  }

  /**
   * Checks the display value against the data item; a valid value becomes the internal value.
   */
  public boolean validate(OWVirtual virtual)
  {
    OWFormatValidator validator = mModel.getAndResetOWFormatValidator();
    validator.init(mModel.getDisplayValue(), null, mModel.getDDInfo(), virtual.getUserPreference(),
        virtual.getNetManager(), virtual.getCenturyCutOff(), false, virtual.getScopeID(null),
        (virtual.getPerfMonAgent() == null) ? null : virtual.getPerfMonAgent().getIPSPerf());
    // On failure the internal value keeps its previous value and the error flag is left alone; the
    // caller sets it.
    if (!validator.jdeDataSaveString(false, null, false, true))
    {
      return false;
    }
    mModel.setInternalValue(validator.getInternalValue());
    return true;
  }

  /**
   * The visual assist of the field was clicked: a search form (VA type 3) is opened, and the value
   * it returns for the data item is shown in the field.
   */
  public void onClick(OWClient client)
  {
    DDInfo ddInfo = mModel.getDDInfo();
    // Only visual assist type 3 with a data item can open a search form; anything else is ignored.
    if (!hasFIVA() || ddInfo == null)
    {
      return;
    }
    IForm searchForm = client.startForm(new AppObjKey(ddInfo.getSearchAppName(), ddInfo.getSearchFormName()), null);
    // No form started, or no value returned, leaves both values untouched.
    Object value = (searchForm == null) ? null : searchForm.getFIValue(mModel.getSzDict(), mModel.getDDType());
    if (value != null)
    {
      mModel.setInternalValue(value);
      // The internal value is kept as returned, and only the shown text is trimmed.
      mModel.setDisplayValue(value.toString().trim());
    }
  }

  public String getControlType()
  {
    return "VTSimpleTextField";
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    renderHTML32(request, env, out);
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    out.print("<INPUT TYPE=text NAME=");
    out.print(getFullyQualifiedId());
    out.print(" VALUE=\"");
    // The value is encoded so that a quote in it cannot close the VALUE attribute.
    out.print(HTMLEncoder.encode(mModel.getDisplayValue() == null ? "" : mModel.getDisplayValue()));
    out.print("\">");
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }
}
