/*
 * Shows static text whose value, options, privacy and required flag all live in mModel. The value
 * and the title are the same model value. getTitle blanks it when the data is private, and
 * getHTMLText encodes it and adds the required indicator. processVirtualEvent sends client
 * operations to a click, focus, hover or vCard step. Clicks reach SimpleClickableEngine only when
 * the label is clickable and enabled. initRunTime registers the label as the model's change
 * listener except on low interactivity forms.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.SimpleClickableEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ILabel;
import com.brivoza.runtime.model.JDELabelModel;
import com.brivoza.runtime.model.VCardData;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * Static text: a label, or the associated description of a field. Its text lives in a
 * JDELabelModel. A label with option bit 1 is clickable (operation 4); a label may carry a vCard
 * shown in its hover popup, and a required field's label shows the required indicator.
 */
public class VTLabel extends VTPopupComponent implements ILabel
{
  /**
   * Null after the no-argument constructor. Almost every method dereferences it, so it is set by
   * the ControlSpec constructor.
   */
  private JDELabelModel mModel = null;
  private VCardData mVCard = null;

  public VTLabel()
  {
    super();
  }

  public VTLabel(ControlSpec controlSpec, boolean isAssocDescription, DDInfo ddInfo)
  {
    super(controlSpec);
    mModel = new JDELabelModel(controlSpec, isAssocDescription, ddInfo);
  }

  public JDELabelModel getModel()
  {
    return mModel;
  }

  public void setValue(Object value)
  {
    // A null value is stored as an empty string; any other value is stored as its toString.
    mModel.setValue((value == null) ? "" : value.toString());
  }

  public Object getValue()
  {
    return mModel.getValue();
  }

  public Object getDisplayValue()
  {
    return mModel.getValue();
  }

  public String getTitle()
  {
    // Private data shows as empty, and so does a null model value.
    return isDataPrivate() ? "" : ((mModel.getValue() == null) ? "" : mModel.getValue());
  }

  public void setTitle(String title)
  {
    // Writes the same model value as setValue, but a null title is stored as null. getTitle turns
    // it into empty text.
    mModel.setValue(title);
  }

  public void setDDInfo(DDInfo ddInfo)
  {
    mModel.setDDInfo(ddInfo);
  }

  public DDInfo getDDInfo()
  {
    return mModel.getDDInfo();
  }

  public void setSzDict(String szDict)
  {
    mModel.setSzDict(szDict);
  }

  public String getSzDict()
  {
    return mModel.getSzDict();
  }

  public void setIDObject(Object idObject)
  {
    mModel.setIDObject(idObject);
  }

  public Object getIDObject()
  {
    return mModel.getIDObject();
  }

  public void setControlOption(int option)
  {
    mModel.setControlOption(option);
  }

  public int getControlOption()
  {
    return mModel.getControlOption();
  }

  public void setDataPrivacy(boolean privacy)
  {
    // The privacy flag goes to both the superclass and the model. isDataPrivate reads the model.
    super.setDataPrivacy(privacy);
    mModel.setDataPrivacy(privacy);
  }

  public boolean isDataPrivate()
  {
    return mModel.isDataPrivate();
  }

  public void setDispReqdFldIndicator(boolean flag)
  {
    mModel.setDispReqdFldIndicator(flag);
  }

  public boolean isClickable()
  {
    // Clickability is the control option tested with mask 1L through Util.BitTest.
    return Util.BitTest(mModel.getControlOption(), 1L);
  }

  public void onClick()
  {
    // Focus moves to the label even when the click itself is ignored.
    setFocused();
    if (isClickable() && isEnabled())
    {
      SimpleClickableEngine.onClick(this);
    }
  }

  public VCardData getVCard()
  {
    return mVCard;
  }

  public void setVCard(VCardData vCard)
  {
    mVCard = vCard;
  }

  public void initRunTime()
  {
    // On low interactivity forms no listener is set, so model changes are not reported to this
    // component.
    if (!getFormOwner().isLowInteractivity())
    {
      mModel.setComponentChangeListener(this);
    }
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    switch (event.getOperation())
    {
      case 4:
        onClick();
        break;
      case 10:
        setFocused();
        break;
      case 1001:
        super.onMouseIsHovered(this);
        break;
      case 1002:
        super.prepareVCard(event.getValue());
        break;
      default:
        break;
    }
    // Every operation, including ones not handled here, reports true.
    return true;
  }

  private String getHTMLText()
  {
    String text = HTMLEncoder.encode(Statics.replace(getTitle(), "&", ""));
    // The "*" is added after encoding, so it is never escaped.
    return mModel.isDispReqdFldIndicator() ? "*" + text : text;
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    out.print("<SPAN id=div");
    out.print(getFullyQualifiedId());
    out.print(" style='white-space:nowrap;width:");
    out.print(getBounds().width);
    out.print("px;'");
    // The click handler is written under the same condition that onClick checks.
    if (isClickable() && isEnabled())
    {
      out.print(" onclick=\"FCHandler.onClick(this)\"");
    }
    out.print(">");
    out.print(getHTMLText());
    out.print("</SPAN>");
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // HTML 3.2 prints only the text, with no wrapper or click handler.
    out.print(getHTMLText());
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }

  public String getControlType()
  {
    return "VTLabel";
  }

  public String toString()
  {
    // Uses getTitle, so private data appears empty here too.
    return "Label: " + getTitle() + " | " + mModel;
  }
}
