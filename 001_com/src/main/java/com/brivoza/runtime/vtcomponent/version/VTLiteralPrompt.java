/*
 * A prompt window that edits the literal of one data selection line for a data item. init must run
 * first: it refuses when security is on or the literal is null, and otherwise makes a working copy
 * and builds three text fields from the item's data dictionary information. Events then change
 * those fields or the copy's value list. Only a successful OK copies the values of the selected
 * tab into the original literal and closes the window. Rendering is handed to
 * VTLiteralRenderAdaptee, which reads the state through the getters.
 */
package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.CLiteralObject;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTLiteralEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTSimpleTextField;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * The prompt for the literal of a data selection line: one value (tab 0), a range (tab 1) or a
 * list (tab 2, built with add and delete). Ranges and lists are offered only for the equal and
 * not-equal comparisons. The literal is edited on a copy that OK writes back (operations 720 OK,
 * 721 cancel, 722 add, 723 delete, 725 change tab, 740 show the masked value).
 */
public class VTLiteralPrompt extends ApplicationStackObject
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTLiteralPrompt.class);

  /**
   * Operation 725 stores the client's tab index as is, so the client has to number its tabs in
   * this order.
   */
  private static final int TAB_SINGLE = 0;
  private static final int TAB_RANGE = 1;
  private static final int TAB_LIST = 2;

  private OWClient mOwClient;
  private CLiteralObject mLiteral = null;
  /**
   * Working copy: add and delete change it, and the list tab's commit reads it, while mLiteral
   * stays untouched until commit.
   */
  private CLiteralObject mResult = null;
  private boolean mAllowMultiple = false;
  private int mTabSelected = TAB_SINGLE;
  private String mDictItem = null;
  private VTSimpleTextField mSingleValue;
  private VTSimpleTextField mFromValue;
  private VTSimpleTextField mToValue;

  public VTLiteralPrompt(OWClient owClient)
  {
    mOwClient = owClient;
  }

  /**
   * Prepares the prompt for the literal of a data item; returns whether it may be shown (not
   * while exclusive application security guards the version).
   */
  public boolean init(String dictItem, String table, CLiteralObject literal, boolean isEqualOrNot, boolean securityOn)
  {
    // Returns before any field is set, so a refused prompt keeps whatever state it had before,
    // including null fields on a new instance.
    if (securityOn || literal == null)
    {
      return false;
    }
    mDictItem = dictItem;
    mLiteral = literal;
    mResult = (CLiteralObject) literal.clone();
    mAllowMultiple = isEqualOrNot;
    DDInfo ddInfo = Util.getDDInfo(mOwClient.getNetManager(), dictItem);
    DBRef dbRef = new DBRef(dictItem, table);
    // The ids 1, 2 and 3 give the single, from and to fields separate models over the same item
    // and table.
    mSingleValue = createField(ddInfo, dbRef, 1L);
    mFromValue = createField(ddInfo, dbRef, 2L);
    mToValue = createField(ddInfo, dbRef, 3L);
    Vector values = mResult.getValues();
    // A range or list shown with mAllowMultiple false opens on the single tab with an empty single
    // field. For example, a range with values [10, 20] fills only the from and to fields. A list
    // fills no field; its values stay in mResult.
    switch (mResult.getLiteralType())
    {
      case CLiteralObject.LITERALTYPE_RANGE:
        mTabSelected = mAllowMultiple ? TAB_RANGE : TAB_SINGLE;
        setText(mFromValue, values, 0);
        setText(mToValue, values, 1);
        break;
      case CLiteralObject.LITERALTYPE_LIST:
        mTabSelected = mAllowMultiple ? TAB_LIST : TAB_SINGLE;
        break;
      default:
        mTabSelected = TAB_SINGLE;
        setText(mSingleValue, values, 0);
        break;
    }
    return true;
  }

  private VTSimpleTextField createField(DDInfo ddInfo, DBRef dbRef, long id)
  {
    VTSimpleTextField field = new VTSimpleTextField();
    JDETextFieldModel model = new JDETextFieldModel(mDictItem, ddInfo, 0, new Long(id), null, dbRef, null);
    model.setDisplayValue("");
    field.setModel(model);
    return field;
  }

  private static void setText(VTSimpleTextField field, Vector values, int index)
  {
    // Missing, short or null value lists leave the field at the empty display value set in
    // createField.
    if (values != null && index < values.size() && values.get(index) != null)
    {
      field.setDisplayValue(values.get(index).toString());
    }
  }

  public boolean allowMultiple()
  {
    return mAllowMultiple;
  }

  public int getTabSelected()
  {
    return mTabSelected;
  }

  public CLiteralObject getResult()
  {
    return mResult;
  }

  public VTSimpleTextField getSingleValueTextField()
  {
    return mSingleValue;
  }

  public VTSimpleTextField getFromValueTextField()
  {
    return mFromValue;
  }

  public VTSimpleTextField getToValueTextField()
  {
    return mToValue;
  }

  /**
   * Takes the text the user entered into a field and checks it; an invalid value is marked.
   */
  private boolean takeInput(VTSimpleTextField field, Object text)
  {
    if (text != null)
    {
      // Null text keeps the field's current display value, and that value is then validated.
      field.setDisplayValue(text.toString());
    }
    // The client given to the constructor must be an OWVirtual, or this cast fails.
    boolean valid = field.validate((OWVirtual) mOwClient);
    field.setError(!valid);
    return valid;
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    HashMap params = ((VTLiteralEvent) event).getParams();
    switch (event.getOperation())
    {
      case 720:
        // An invalid value leaves the prompt open with the failing field marked.
        if (commit(params))
        {
          mOwClient.closeWindow(this);
        }
        break;
      case 721:
        mOwClient.closeWindow(this);
        break;
      case 722:
        // Only a valid value is appended, and the field is then cleared for the next entry. An
        // invalid one stays in the field, marked.
        if (takeInput(mSingleValue, params.get(VTLiteralEvent.EV_KEY_TF)))
        {
          addValue(mSingleValue);
          mSingleValue.setDisplayValue("");
        }
        break;
      case 723:
        Integer index = (Integer) params.get(VTLiteralEvent.EV_KEY_LIST_INDEX);
        // Index and bounds are checked before removing. The masked entry is removed only when it
        // is in range, so the two vectors stay aligned when they have the same length.
        if (index != null && mResult.getValues() != null && index.intValue() < mResult.getValues().size())
        {
          mResult.getValues().remove(index.intValue());
          if (mResult.getMaskedValues() != null && index.intValue() < mResult.getMaskedValues().size())
          {
            mResult.getMaskedValues().remove(index.intValue());
          }
        }
        break;
      case 725:
        // The tab index is taken without a range check; any value other than 1 or 2 acts as the
        // single tab in commit.
        mTabSelected = ((Integer) params.get(VTLiteralEvent.EV_KEY_SELECTED_TAB)).intValue();
        break;
      case 740:
        copyInput(params);
        break;
      default:
        break;
    }
    return true;
  }

  private void copyInput(HashMap params)
  {
    // Stores the typed text without validating it. It goes to from and to on the range tab,
    // otherwise to the single field, which the list tab also uses for entry.
    VTSimpleTextField first = (mTabSelected == TAB_RANGE) ? mFromValue : mSingleValue;
    if (params.get(VTLiteralEvent.EV_KEY_TF) != null)
    {
      first.setDisplayValue(params.get(VTLiteralEvent.EV_KEY_TF));
    }
    if (mTabSelected == TAB_RANGE && params.get(VTLiteralEvent.EV_KEY_TF_TO) != null)
    {
      mToValue.setDisplayValue(params.get(VTLiteralEvent.EV_KEY_TF_TO));
    }
  }

  private void addValue(VTSimpleTextField field)
  {
    // The first add to a literal that is not a list drops its old values: an item literal [5] plus
    // an add of 7 becomes the list [7].
    if (mResult.getLiteralType() != CLiteralObject.LITERALTYPE_LIST || mResult.getValues() == null)
    {
      mResult.setLiteralType(CLiteralObject.LITERALTYPE_LIST);
      mResult.setValues(new Vector());
      mResult.setMaskedValues(new Vector());
    }
    // Values take the field's value and masked values take its displayed text, at the same index.
    mResult.getValues().add(field.getValue());
    if (mResult.getMaskedValues() != null)
    {
      mResult.getMaskedValues().add(field.getDisplayValue());
    }
  }

  /**
   * Checks the input of the selected tab and writes the literal back; false keeps the prompt
   * open on an invalid value.
   */
  private boolean commit(HashMap params)
  {
    Vector values = new Vector();
    Vector masked = new Vector();
    int type;
    switch (mTabSelected)
    {
      case TAB_RANGE:
        // The non-short-circuit | validates and marks both fields even when the from value already
        // fails.
        if (!takeInput(mFromValue, params.get(VTLiteralEvent.EV_KEY_TF))
            | !takeInput(mToValue, params.get(VTLiteralEvent.EV_KEY_TF_TO)))
        {
          return false;
        }
        values.add(mFromValue.getValue());
        values.add(mToValue.getValue());
        masked.add(mFromValue.getDisplayValue());
        masked.add(mToValue.getDisplayValue());
        type = CLiteralObject.LITERALTYPE_RANGE;
        break;
      case TAB_LIST:
        if (mResult.getValues() != null)
        {
          values.addAll(mResult.getValues());
        }
        // On the list tab the masked values may be null when the working copy has none, and they
        // are written back that way.
        masked = (mResult.getMaskedValues() != null) ? new Vector(mResult.getMaskedValues()) : null;
        type = CLiteralObject.LITERALTYPE_LIST;
        break;
      default:
        if (!takeInput(mSingleValue, params.get(VTLiteralEvent.EV_KEY_TF)))
        {
          return false;
        }
        values.add(mSingleValue.getValue());
        masked.add(mSingleValue.getDisplayValue());
        type = CLiteralObject.LITERALTYPE_ITEM;
        break;
    }
    // The original literal changes only here, so cancel (721) leaves it exactly as init found it.
    mLiteral.setLiteralType(type);
    mLiteral.setValues(values);
    mLiteral.setMaskedValues(masked);
    return true;
  }

  /*
   * Window
   */

  public String getName()
  {
    // Includes the data item, so prompts for different items have different window names.
    return "LiteralPrompt_" + mDictItem;
  }

  public String getDescription(Locale locale)
  {
    return Util.getBundleString(mOwClient.getBundle(), "JH_LITPROMPT", "Literal");
  }

  public String getOpenAppHoverText(Locale locale)
  {
    return getDescription(locale);
  }

  public int getInputProcessorType()
  {
    return LITERAL_INPUTPROCESSOR;
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    VTLiteralRenderAdaptee.renderHTML4(request, out, this, mOwClient);
  }

  public void renderHTML32(MafletRequest request, PrintWriter out)
  {
    VTLiteralRenderAdaptee.renderHTML32(request, out, this, mOwClient);
  }

  public void renderXML(MafletRequest request, PrintWriter out)
  {
  }

  public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
  {
  }

  public void windowDidShow()
  {
  }

  public void windowDidClose()
  {
  }

  public void cancelWindow()
  {
    mOwClient.closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee)
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.RUNTIME, "VTLiteralPrompt.handleVirtualEventException() - Handling exception.", null, null, vee);
    }
  }
}
