/*
 * Each instance converts one right-hand value: it is built with the condition, a validator, the
 * typed text and a special-value id, and convertFromDisplayToInternal is then called to set the
 * internal value, the validity and the error text that the getters return. Literals are checked
 * against the left operand's data dictionary info and the form's settings through
 * OWFormatValidator. Special values skip that check. A value counts as valid until a conversion
 * fails.
 */
package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

/**
 * Turns the value a user typed for a condition into the internal value of the condition's data
 * item and back. Wildcards (* or %) at either end are kept in the display value and left out of
 * the check. Special values: the login user needs no text, a date offset is a whole number.
 */
public class AQFormater
{
  private AQCondition mCondition;
  private OWFormatValidator mValidator;
  private String mDisplayValue;
  private int mSVid;
  private Object mInternalValue = null;
  private boolean mValid = true;
  private String mErrorDescription = "";

  public AQFormater(AQCondition condition, OWFormatValidator validator, String displayValue, int svid)
  {
    mCondition = condition;
    // A null validator is replaced by a new one, and a null text by "", so the conversion never
    // meets null.
    mValidator = (validator == null) ? new OWFormatValidator() : validator;
    mDisplayValue = (displayValue == null) ? "" : displayValue;
    mSVid = svid;
  }

  /**
   * The value without leading and trailing wildcards.
   */
  public static String removeWildCard(String value)
  {
    if (value == null)
    {
      return null;
    }
    // Only the ends are trimmed, so "*%ab*" gives "ab", "a*b" stays as it is, and "**" gives ""
    // because start reaches end.
    int start = 0;
    int end = value.length();
    while (start < end && (value.charAt(start) == '*' || value.charAt(start) == '%'))
    {
      start++;
    }
    while (end > start && (value.charAt(end - 1) == '*' || value.charAt(end - 1) == '%'))
    {
      end--;
    }
    return value.substring(start, end);
  }

  public void convertFromDisplayToInternal()
  {
    switch (mSVid)
    {
      case AQRightValue.SV_LOGIN_USER:
        mInternalValue = mCondition.getForm().getNetManager().getNetConnection().getUsername();
        return;
      case AQRightValue.SV_LITERAL:
        break;
      default:
        // SV_TODAY leaves the internal value null. Every other special id must be a whole number,
        // so " 07 " becomes "7" while "7.5" marks the value invalid.
        if (mSVid != AQRightValue.SV_TODAY)
        {
          try
          {
            mInternalValue = String.valueOf(Integer.parseInt(mDisplayValue.trim()));
          }
          catch (NumberFormatException e)
          {
            mValid = false;
            mErrorDescription = "Enter a whole number.";
          }
        }
        return;
    }
    String text = removeWildCard(mDisplayValue);
    DDInfo ddInfo = mCondition.getLeftOperand().getDDInfo();
    // With no data dictionary info, or nothing left once the wildcards are removed, the text is
    // used without validation.
    if (ddInfo == null || text.length() == 0)
    {
      mInternalValue = text;
      return;
    }
    VTForm form = mCondition.getForm();
    mValidator.init(text, null, ddInfo, form.getUserPreference(), form.getNetManager(),
        form.getOwClient().getCenturyCutOff(), form.getExAppSecurity(), form.getScopeID(),
        form.getOwClient().getPerfMonAgent().getIPSPerf());
    if (mValidator.jdeDataSaveString(false, null, false, true))
    {
      mInternalValue = mValidator.getInternalValue();
    }
    else
    {
      mValid = false;
      ErrorItem[] errors = mValidator.getErrors();
      // Only the first validator error is kept. With no errors reported, the description is "".
      mErrorDescription = (errors != null && errors.length > 0) ? errors[0].getAlphaDescription() : "";
    }
  }

  public Object getInternalValue()
  {
    return mInternalValue;
  }

  public String getDisplayValue()
  {
    return mDisplayValue;
  }

  public boolean isValid()
  {
    return mValid;
  }

  public int getSVid()
  {
    return mSVid;
  }

  public String getErrorDescription()
  {
    return mErrorDescription;
  }
}
