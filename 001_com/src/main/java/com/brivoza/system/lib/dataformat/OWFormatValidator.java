package com.brivoza.system.lib.dataformat;

import com.brivoza.base.DSTRule;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.CLiteralObject;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.Statics;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Formats and validates the value of one data item (a field, a grid cell, a processing option)
 * by its data dictionary information and the user's preferences. The internal value is the
 * typed value (String, tagMathNumeric, SqlDate, JDECalendar); the display value is the text the
 * user sees and types. Conversions that fail leave ErrorItems, read with getErrors.
 *
 * Date formats are the user preference codes: D, M and Y (two digit year) or E (four digit year)
 * in display order, such as "MDE". The universal date form is MM/dd/yyyy, the universal UTime
 * form the one of JDECalendar.toUtimeString.
 */
public class OWFormatValidator {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(OWFormatValidator.class.getName());

    /** error ids looked up through the edit rule handler */
    static final String ERR_INVALID_VALUE = "0002";
    static final String ERR_INVALID_DATE = "0008";
    static final String ERR_TOO_LONG = "0025";

    private static final String UNIVERSAL_DATE_FORMAT = "MDE";
    private static final String UNIVERSAL_DATE_SEPARATOR = "/";
    private static final String QBE_OPERATORS = "<>=!";

    /**
     * Both are shared by every validator in the process. UDC descriptions are cached by default.
     */
    private static boolean sCacheUDC = true;
    private static boolean sCacheEditProc = true;
    /**
     * UDC descriptions keyed by system code, record type and value. Reads and writes lock the map
     * itself, and nothing in this class removes entries.
     */
    private static final Map sUDCCache = new HashMap();
    /**
     * One validator per thread, handed out again on every call. A caller must be done with it
     * before the same thread asks again, because that call resets it.
     */
    private static final ThreadLocal sThreadInstance = new ThreadLocal();

    private String mDisplayValue;
    private Object mInternalValue;
    private DDInfo mDDInfo;
    private UserPreference mUserPref;
    private EditRuleHandler mHandler;
    private int mCenturyCutOff;
    private boolean mExAppSecurity;
    private int mScopeID;
    private IPSPerf mPerf;
    private String mDisplayValueUTC;
    private String mAssociateDescription;
    private Vector mErrors = new Vector();
    private int mDispOptionUT = 0;
    private boolean mIsPassword = false;
    private boolean mKeepAllDecimals = false;
    private boolean mUsePassedInUserPref = false;

    public OWFormatValidator() {
    }

    /* ------------------------------------------------------------------ */
    /* set up                                                              */
    /* ------------------------------------------------------------------ */

    /**
     * @param displayValue the text shown or typed
     * @param internalValue the typed value
     * @param ddInfo the data dictionary item; null for a plain string
     * @param userPref the user's date, time and decimal settings; null for the handler's
     * @param handler runs edit rules and looks up UDC texts and errors; may be null
     * @param centuryCutOff two digit years below it are 20yy
     * @param exAppSecurity the field is secured by the external application security
     * @param scopeID the scope of business function calls made for edit rules
     * @param perf the performance monitor of the request, may be null
     */
    public void init(String displayValue, Object internalValue, DDInfo ddInfo, UserPreference userPref,
                     EditRuleHandler handler, int centuryCutOff, boolean exAppSecurity, int scopeID,
                     IPSPerf perf) {
        // reset runs first, so options such as setDispOptionUT, setIsPassword and
        // setKeepAllDecimals must be set after init. The century cut-off, security, scope and
        // monitor are not cleared by reset but are overwritten here.
        reset();
        mDisplayValue = displayValue;
        mInternalValue = internalValue;
        mDDInfo = ddInfo;
        mHandler = handler;
        mUserPref = userPref;
        // The handler's preference is taken only when none was passed and setUsePassedInUserPref
        // is off. That flag survives reset, so it stays on for later inits of the same validator.
        if (mUserPref == null && handler != null && !mUsePassedInUserPref) {
            mUserPref = handler.getUserPreference();
        }
        mCenturyCutOff = centuryCutOff;
        mExAppSecurity = exAppSecurity;
        mScopeID = scopeID;
        mPerf = perf;
    }

    /**
     * As init, with the UTC form of a UTime value as well.
     */
    public void initUTC(String displayValue, Object internalValue, DDInfo ddInfo, UserPreference userPref,
                        EditRuleHandler handler, int centuryCutOff, boolean exAppSecurity, int scopeID,
                        IPSPerf perf, String displayValueUTC) {
        init(displayValue, internalValue, ddInfo, userPref, handler, centuryCutOff, exAppSecurity, scopeID, perf);
        // Set after init because init's reset clears it.
        mDisplayValueUTC = displayValueUTC;
    }

    /**
     * Clears the values, the errors and the options.
     */
    public void reset() {
        mDisplayValue = null;
        mInternalValue = null;
        mDDInfo = null;
        mUserPref = null;
        mHandler = null;
        mDisplayValueUTC = null;
        mAssociateDescription = null;
        mErrors.clear();
        mDispOptionUT = 0;
        mIsPassword = false;
        // mUsePassedInUserPref is left as it is; see init.
        mKeepAllDecimals = false;
    }

    /**
     * @return this thread's validator, reset
     */
    public static OWFormatValidator getResetedThreadLocalInstance() {
        OWFormatValidator v = (OWFormatValidator) sThreadInstance.get();
        if (v == null) {
            v = new OWFormatValidator();
            sThreadInstance.set(v);
        }
        v.reset();
        return v;
    }

    public static void releaseThreadLocalInstance() {
        sThreadInstance.remove();
    }

    public static void setCacheUDC(boolean cache) {
        sCacheUDC = cache;
    }

    public static void setCacheEditProc(boolean cache) {
        sCacheEditProc = cache;
    }

    /** @param option 1 shows date and time, 2 the date only of a UTime value */
    public void setDispOptionUT(int option) {
        mDispOptionUT = option;
    }

    public void setIsPassword(boolean isPassword) {
        mIsPassword = isPassword;
    }

    /** keep every decimal of a number instead of rounding to the display decimals */
    public void setKeepAllDecimals(boolean keep) {
        mKeepAllDecimals = keep;
    }

    /** keep a null user preference passed to init instead of taking the handler's */
    public void setUsePassedInUserPref(boolean use) {
        mUsePassedInUserPref = use;
    }

    /* ------------------------------------------------------------------ */
    /* results                                                             */
    /* ------------------------------------------------------------------ */

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public Object getInternalValue() {
        return mInternalValue;
    }

    /**
     * @return the UTC form of a UTime value
     */
    public String getDisplayValueUTC() {
        // A JDECalendar internal value takes precedence over the UTC text passed to initUTC.
        if (mInternalValue instanceof JDECalendar) {
            return ((JDECalendar) mInternalValue).toUtimeString();
        }
        return mDisplayValueUTC;
    }

    /**
     * @return the errors of the last conversion, or null when there were none
     */
    public ErrorItem[] getErrors() {
        // Callers test for null; an empty array is never returned.
        if (mErrors.isEmpty()) {
            return null;
        }
        ErrorItem[] errors = new ErrorItem[mErrors.size()];
        mErrors.copyInto(errors);
        return errors;
    }

    public String getAssociateDescription() {
        return mAssociateDescription;
    }

    public void copyInternalValue(Object value) {
        mInternalValue = value;
    }

    /* ------------------------------------------------------------------ */
    /* internal value to display                                           */
    /* ------------------------------------------------------------------ */

    /**
     * Formats the internal value for display.
     *
     * @param maskDisplay show numbers with thousands separators
     * @param dbFilter the control's database filter (not used for formatting)
     * @param keepDisplay keep a display value that is already set
     */
    public void formatInternalValue(boolean maskDisplay, String dbFilter, boolean keepDisplay) {
        mErrors.clear();
        // The errors are cleared even when the kept display value skips formatting.
        if (keepDisplay && mDisplayValue != null && mDisplayValue.length() > 0) {
            return;
        }
        mDisplayValue = toDisplay(mInternalValue, maskDisplay);
    }

    /**
     * Formats an internal date (SqlDate) or date and time (JDECalendar) for display by the user's
     * preferences.
     *
     * @param style 2 shows only the date of a date and time
     */
    public void formatDate(int style) {
        mErrors.clear();
        if (mInternalValue instanceof SqlDate) {
            // Dates are always shown with a four-digit year here.
            mDisplayValue = formatDate((SqlDate) mInternalValue, mUserPref, true);
        } else if (mInternalValue instanceof JDECalendar) {
            // Time style 0 is used unless style is 2, while toDisplay uses 1 unless the UTime
            // display option is 2.
            mDisplayValue = formatUTime((JDECalendar) mInternalValue, mUserPref, style == 2 ? 2 : 0);
        } else {
            mDisplayValue = mInternalValue == null ? "" : mInternalValue.toString();
        }
    }

    public void jdeCopyDataToControl(String dbFilter, boolean maskDisplay) {
        formatInternalValue(maskDisplay, dbFilter, false);
    }

    /**
     * @return the display value of a number with thousands separators
     */
    public String formatMathNumericWithMask(boolean keepAllDecimals) {
        // Keeping all decimals can only be switched on until the next reset, never off.
        mKeepAllDecimals = mKeepAllDecimals || keepAllDecimals;
        mDisplayValue = toDisplay(mInternalValue, true);
        return mDisplayValue;
    }

    /**
     * Sets the display value to the internal value without masks or separators.
     */
    public String getUnformattedString(boolean keepAllDecimals) {
        mKeepAllDecimals = mKeepAllDecimals || keepAllDecimals;
        mDisplayValue = toDisplay(mInternalValue, false);
        return mDisplayValue;
    }

    /**
     * Formats the internal value and runs the edit rules on it.
     *
     * @return true when there are no errors
     */
    public boolean formatAndValidateInternalValue(boolean maskDisplay, boolean validate, String dbFilter) {
        mErrors.clear();
        mDisplayValue = toDisplay(mInternalValue, maskDisplay);
        if (validate) {
            runEditRules();
        }
        return mErrors.isEmpty();
    }

    public boolean formatAndValidateInternalValue(boolean maskDisplay, boolean validate, boolean keepAllDecimals,
                                                  boolean isQBE, String comparisonType) {
        mKeepAllDecimals = mKeepAllDecimals || keepAllDecimals;
        return formatAndValidateInternalValue(maskDisplay, validate, (String) null);
    }

    /* ------------------------------------------------------------------ */
    /* display to internal value                                           */
    /* ------------------------------------------------------------------ */

    /**
     * @return false when an entry is required and the display value is blank
     */
    public boolean requiredEntryCheck(boolean required) {
        // A null display value counts as blank.
        return !(required && Statics.isNullOrBlank(mDisplayValue));
    }

    /**
     * Puts the data dictionary default in a blank display value.
     */
    public void applyDefaults(boolean maskDisplay) {
        // The default is applied only when the display value is blank and the data dictionary
        // default is not.
        if (Statics.isNullOrBlank(mDisplayValue) && mDDInfo != null && !Statics.isNullOrBlank(mDDInfo.getDfltValue())) {
            String dflt = mDDInfo.getDfltValue();
            if (mDDInfo.getType() == DataTypes.EVDT_MATH_NUMERIC) {
                // A numeric default is stored without its separator. "12345" with 2 decimals
                // becomes "123.45", or "123,45" with a comma decimal preference.
                dflt = insertDecimalInString(dflt.trim(), mDDInfo, decimalChar());
            }
            mDisplayValue = dflt;
        }
    }

    /**
     * Converts the display value to the internal value, without edit rules.
     */
    public void constructInternalValue(boolean maskDisplay, String dbFilter, boolean keepAllDecimals) {
        mErrors.clear();
        mKeepAllDecimals = mKeepAllDecimals || keepAllDecimals;
        // The result is stored even when conversion failed, usually as null, with the errors left
        // for getErrors.
        mInternalValue = toInternal(mDisplayValue);
    }

    /**
     * Checks that the display value converts to the data item's type.
     */
    public boolean gridColumnDataTypeValidation(boolean maskDisplay) {
        mErrors.clear();
        Object value = toInternal(mDisplayValue);
        // On error the previous internal value is kept.
        if (mErrors.isEmpty()) {
            mInternalValue = value;
        }
        return mErrors.isEmpty();
    }

    /**
     * Converts the display value to the internal value, runs the edit rules when validate is
     * set and formats the display value again.
     *
     * @return true when there are no errors
     */
    public boolean jdeDataSaveString(boolean external, String dbFilter, boolean maskDisplay, boolean validate) {
        mErrors.clear();
        Object value = toInternal(mDisplayValue);
        // On a conversion error the internal value is left unchanged and no edit rule runs.
        if (!mErrors.isEmpty()) {
            return false;
        }
        mInternalValue = value;
        if (validate) {
            runEditRules();
        }
        // Only a clean value is reformatted, so a rejected entry keeps the text as typed.
        if (mErrors.isEmpty()) {
            mDisplayValue = toDisplay(mInternalValue, maskDisplay);
        }
        return mErrors.isEmpty();
    }

    public boolean formatAndValidateDisplayValue(boolean maskDisplay, String comparisonType, boolean validate) {
        return jdeDataSaveString(false, null, maskDisplay, validate);
    }

    /**
     * Converts a query by example entry. A leading comparison (=, !=, <, <=, >, >=) stays in
     * front of the value; values with the wildcard * stay text.
     */
    public boolean formatAndValidateQBEColumn() {
        mErrors.clear();
        String text = mDisplayValue == null ? "" : mDisplayValue.trim();
        int i = 0;
        // Any leading run of the characters <, >, = and ! is taken as the operator. ">=100" splits
        // into ">=" and "100".
        while (i < text.length() && QBE_OPERATORS.indexOf(text.charAt(i)) >= 0) {
            i++;
        }
        String op = text.substring(0, i);
        String value = text.substring(i).trim();
        // An operator with no value, or a wildcard value, is kept whole as text with no
        // conversion.
        if (value.length() == 0 || value.indexOf('*') >= 0) {
            mInternalValue = text;
            return true;
        }
        Object internal = toInternal(value);
        if (!mErrors.isEmpty()) {
            return false;
        }
        // The internal value is the operator plus the universal form (a UTime as its UTC string),
        // and the display is the operator plus the unmasked display form.
        mInternalValue = op + (internal == null ? "" : internalToString(internal));
        mDisplayValue = op + toDisplay(internal, false);
        return true;
    }

    /**
     * @return the errors of validating the display value of a literal, or null
     */
    public ErrorItem[] validateLiteralItemCtrl() {
        jdeDataSaveString(false, null, false, true);
        return getErrors();
    }

    public boolean validatePOTextFields() {
        return jdeDataSaveString(false, null, false, true);
    }

    /* ------------------------------------------------------------------ */
    /* associated description                                              */
    /* ------------------------------------------------------------------ */

    public void loadAssociateDescription(boolean maskDisplay, String dbFilter) {
        loadAssociateDescription(maskDisplay, dbFilter, false, null, null);
    }

    /**
     * Looks up the description of a UDC value: from udcCache when given, else from the shared
     * cache (when UDC caching is on) or the handler.
     */
    public void loadAssociateDescription(boolean maskDisplay, String dbFilter, boolean runOVR, HashMap udcCache,
                                         HashMap editProcCache) {
        mAssociateDescription = "";
        // Only items with the UDC edit rule have a description, and the handler must be set to
        // look it up.
        if (mDDInfo == null || mHandler == null || !"UDC".equals(trim(mDDInfo.getAS400EditRule()))) {
            return;
        }
        // The internal value is used in preference to the display value.
        String value = mInternalValue == null ? trim(mDisplayValue) : trim(mInternalValue.toString());
        if (value.length() == 0) {
            return;
        }
        // The key holds no language or user, so a shared cache gives every user the same
        // description for a value.
        String key = trim(mDDInfo.getAS400EditParm1()) + "|" + trim(mDDInfo.getAS400EditParm2()) + "|" + value;
        Map cache = udcCache != null ? (Map) udcCache : (sCacheUDC ? sUDCCache : null);
        if (cache != null) {
            // The lock is released during the handler call. Two threads may both look up the same
            // value, and the later put stores the same key again.
            synchronized (cache) {
                String cached = (String) cache.get(key);
                if (cached != null) {
                    mAssociateDescription = cached;
                    return;
                }
            }
        }
        try {
            String desc = mHandler.getUDCText(udcInput(value));
            mAssociateDescription = desc == null ? "" : desc;
            // A null description is not cached and is asked for again next time; "" is cached.
            if (cache != null && desc != null) {
                synchronized (cache) {
                    cache.put(key, desc);
                }
            }
        } catch (EditRuleException e) {
            // A failed lookup leaves the description "" and adds the handler's errors.
            addErrors(e.getErrors());
        }
    }

    /* ------------------------------------------------------------------ */
    /* conversions                                                         */
    /* ------------------------------------------------------------------ */

    private int type() {
        return mDDInfo == null ? DataTypes.EVDT_STRING : mDDInfo.getType();
    }

    private String decimalChar() {
        // The decimal character is a comma only when the preference is exactly ","; anything else
        // gives "." and the other character is the group separator.
        return mUserPref != null && ",".equals(mUserPref.getDecimalFormat()) ? "," : ".";
    }

    private String toDisplay(Object internal, boolean maskDisplay) {
        if (internal == null) {
            return "";
        }
        // A date or UTime item whose value is not of the expected class falls through to plain
        // text.
        switch (type()) {
        case DataTypes.EVDT_MATH_NUMERIC:
            return formatNumber(internal, maskDisplay);
        case DataTypes.EVDT_JDEDATE:
            if (internal instanceof SqlDate) {
                return formatDate((SqlDate) internal, mUserPref, true);
            }
            break;
        case DataTypes.EVDT_JDEUTIME:
            if (internal instanceof JDECalendar) {
                return formatUTime((JDECalendar) internal, mUserPref, mDispOptionUT == 2 ? 2 : 1);
            }
            break;
        default:
            break;
        }
        return Statics.stripAllTrailingBlanks(internal.toString());
    }

    private String formatNumber(Object internal, boolean maskDisplay) {
        BigDecimal value;
        try {
            // Anything else is converted through tagMathNumeric; a value that does not parse is
            // shown as its plain text.
            value = internal instanceof tagMathNumeric ? ((tagMathNumeric) internal).asBigDecimal()
                : new tagMathNumeric(internal, 5).asBigDecimal();
        } catch (NumberFormatException e) {
            return internal.toString();
        }
        // With a data item the display decimals apply and round half up: 2.345 with 2 display
        // decimals shows 2.35. A negative count skips rounding.
        int decimals = mDDInfo == null ? value.scale() : mDDInfo.getDispDecimals();
        if (!mKeepAllDecimals && decimals >= 0) {
            value = value.setScale(decimals, BigDecimal.ROUND_HALF_UP);
        }
        String plain = tagMathNumeric.bigDecimalToString(value);
        // The sign comes off first so it does not count as a digit when placing group separators.
        boolean negative = plain.startsWith("-");
        if (negative) {
            plain = plain.substring(1);
        }
        int dot = plain.indexOf('.');
        String intPart = dot < 0 ? plain : plain.substring(0, dot);
        String decPart = dot < 0 ? "" : plain.substring(dot + 1);
        StringBuffer sb = new StringBuffer();
        if (maskDisplay) {
            String group = ",".equals(decimalChar()) ? "." : ",";
            for (int i = 0; i < intPart.length(); i++) {
                // A separator goes before every third digit from the right. "1234567" becomes
                // "1,234,567", or "1.234.567" with a comma decimal preference.
                if (i > 0 && (intPart.length() - i) % 3 == 0) {
                    sb.append(group);
                }
                sb.append(intPart.charAt(i));
            }
        } else {
            sb.append(intPart);
        }
        if (decPart.length() > 0) {
            sb.append(decimalChar()).append(decPart);
        }
        return (negative ? "-" : "") + sb.toString();
    }

    private Object toInternal(String display) {
        String text = display == null ? "" : display;
        int t = type();
        if (t != 2 && t != 1 && text.trim().length() == 0) {
            return null;
        }
        switch (t) {
        case DataTypes.EVDT_MATH_NUMERIC:
            // The text is trimmed before parsing.
            return parseNumber(text.trim());
        case DataTypes.EVDT_JDEDATE: {
            SqlDate d = string2Date(text.trim(), mUserPref, mCenturyCutOff);
            if (d == null) {
                // An unparsable date adds an error and yields null.
                addError(ERR_INVALID_DATE, text);
            }
            return d;
        }
        case DataTypes.EVDT_JDEUTIME:
            try {
                return string2JDECalendar(text.trim(), mUserPref, mCenturyCutOff);
            } catch (JDECalendarException e) {
                addError(ERR_INVALID_DATE, text);
                return null;
            }
        default: {
            String s = Statics.stripAllTrailingBlanks(text);
            // The length is checked after trailing blanks are stripped. The text is still returned
            // with the error, so constructInternalValue stores it.
            if (mDDInfo != null && mDDInfo.getLength() > 0 && s.length() > mDDInfo.getLength()) {
                addError(ERR_TOO_LONG, text);
            }
            return s;
        }
        }
    }

    private Object parseNumber(String text) {
        String dec = decimalChar();
        String group = ",".equals(dec) ? "." : ",";
        // Group separators are dropped wherever they stand: "1,2,3" reads as 123.
        String s = Statics.replace(text, group, "");
        if (!".".equals(dec)) {
            s = s.replace(dec.charAt(0), '.');
        }
        // A trailing minus is moved to the front: "12.5-" reads as -12.5.
        if (s.endsWith("-")) {
            s = "-" + s.substring(0, s.length() - 1);
        }
        BigDecimal value;
        try {
            value = new BigDecimal(s);
        } catch (NumberFormatException e) {
            addError(ERR_INVALID_VALUE, text);
            return null;
        }
        if (mDDInfo != null && mDDInfo.getLength() > 0) {
            // Only the integer digits are checked. Length 7 with 2 decimals allows 5, so 123456.7
            // is rejected. Extra decimal digits are not checked here.
            int intDigits = value.abs().setScale(0, BigDecimal.ROUND_DOWN).toString().length();
            // Below 1 the integer part prints as "0", which would count as one digit.
            if (value.abs().compareTo(BigDecimal.ONE) < 0) {
                intDigits = 0;
            }
            if (intDigits > mDDInfo.getLength() - mDDInfo.getDecimals()) {
                addError(ERR_TOO_LONG, text);
                return null;
            }
        }
        return new tagMathNumeric(value, 5);
    }

    private static String internalToString(Object internal) {
        // UTime values go as their UTC string so they read back in any time zone.
        if (internal instanceof JDECalendar) {
            return ((JDECalendar) internal).toUtimeString();
        }
        return internal.toString();
    }

    /* ------------------------------------------------------------------ */
    /* edit rules                                                          */
    /* ------------------------------------------------------------------ */

    private Hashtable udcInput(String value) {
        // Parm 1 goes as SY, parm 2 as RT, the value as KY and the data dictionary item as DICT.
        Hashtable in = new Hashtable();
        in.put("SY", trim(mDDInfo.getAS400EditParm1()));
        in.put("RT", trim(mDDInfo.getAS400EditParm2()));
        in.put("KY", value);
        in.put("DICT", trim(mDDInfo.getDDict()));
        return in;
    }

    /**
     * Runs the data item's edit rule on the internal value: UDC (the value must have a UDC text),
     * RANGE (between parm 1 and parm 2), VALUE (one of the blank separated values of parm 1) and
     * the edit rule business function through the handler.
     */
    private void runEditRules() {
        // A null internal value, which a blank entry of most types gives, passes every rule.
        if (mDDInfo == null || mInternalValue == null) {
            return;
        }
        String value = trim(internalToString(mInternalValue));
        String rule = trim(mDDInfo.getAS400EditRule());
        if ("UDC".equals(rule)) {
            if (mHandler != null && value.length() > 0) {
                // This uses the shared cache. The value is valid when the lookup raised no error
                // and found a non-blank description.
                loadAssociateDescription(false, null);
                if (mErrors.isEmpty() && Statics.isNullOrBlank(mAssociateDescription)) {
                    addError(ERR_INVALID_VALUE, value);
                }
            }
        } else if ("RANGE".equals(rule)) {
            // Bounds compare as numbers for numeric items; otherwise as text, where "9" sorts
            // after "10".
            if (compare(value, trim(mDDInfo.getAS400EditParm1())) < 0
                || compare(value, trim(mDDInfo.getAS400EditParm2())) > 0) {
                addError(ERR_INVALID_VALUE, value);
            }
        } else if ("VALUE".equals(rule)) {
            boolean found = false;
            // All tokens are compared. A blank parm 1 has no tokens, so every value is rejected.
            for (StringTokenizer st = new StringTokenizer(trim(mDDInfo.getAS400EditParm1())); st.hasMoreTokens();) {
                found |= compare(value, st.nextToken()) == 0;
            }
            if (!found) {
                addError(ERR_INVALID_VALUE, value);
            }
        }
        // The edit rule function runs as well, even after the rules above have added errors.
        if (!Statics.isNullOrBlank(mDDInfo.getEditRuleBFName()) && mHandler != null) {
            Hashtable in = new Hashtable();
            in.put("VALUE", value);
            try {
                EditRuleResult result = mHandler.callEditRule(mDDInfo.getEditRuleBFName().trim(), trim(mDDInfo.getDDict()),
                    in, false);
                if (result != null) {
                    addErrors(result.getErrorItems());
                }
            } catch (EditRuleException e) {
                addErrors(e.getErrors());
            }
        }
    }

    private int compare(String value, String bound) {
        if (type() == DataTypes.EVDT_MATH_NUMERIC) {
            try {
                return new BigDecimal(value).compareTo(new BigDecimal(bound));
            } catch (NumberFormatException e) {
                return value.compareTo(bound);
            }
        }
        return value.compareTo(bound);
    }

    private void addError(String errorId, String value) {
        ErrorItem item = null;
        String dict = mDDInfo == null ? "" : trim(mDDInfo.getDDict());
        if (mHandler != null) {
            try {
                // The handler's error text is preferred. When it fails, the lookup is only logged
                // and the built text below is used.
                item = mHandler.getErrorItem(dict, errorId, "");
            } catch (EditRuleException e) {
                sE1Logger.debug(JdeLogComponent.BASE, "OWFormatValidator: no text for error " + errorId, null, e);
            }
        }
        if (item == null) {
            String text = "Invalid value '" + value + "' for " + dict;
            item = new ErrorItem(1, 0, errorId, "", text, text);
        }
        mErrors.addElement(item);
    }

    private void addErrors(ErrorItem[] items) {
        for (int i = 0; items != null && i < items.length; i++) {
            mErrors.addElement(items[i]);
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /* ------------------------------------------------------------------ */
    /* static formatting                                                   */
    /* ------------------------------------------------------------------ */

    private static String dateFormat(UserPreference up) {
        String f = up == null ? null : up.getDateFormat();
        // A missing format or one shorter than three letters gives "MDE".
        return f == null || f.length() < 3 ? "MDE" : f;
    }

    private static String dateSeparator(UserPreference up) {
        String s = up == null ? null : up.getDateSeparator();
        // A missing or empty separator gives "/".
        return s == null || s.length() == 0 ? "/" : s;
    }

    /**
     * @param withSeparators count the thousands separators of a number
     * @return the characters needed to show a value of the data item
     */
    public static int CalculateDisplayLength(DDInfo ddInfo, boolean withSeparators) {
        if (ddInfo == null) {
            return 0;
        }
        switch (ddInfo.getType()) {
        case DataTypes.EVDT_JDEDATE:
            return 10;
        case DataTypes.EVDT_JDEUTIME:
            return 30;
        case DataTypes.EVDT_MATH_NUMERIC: {
            int len = ddInfo.getLength();
            int intDigits = Math.max(len - ddInfo.getDecimals(), 1);
            // Length 9 with 2 decimals and 2 display decimals gives 7 integer digits and 7 + 1 + 3
            // = 11 characters. Separators add (7 - 1) / 3 = 2, for 13.
            int n = intDigits + 1 + (ddInfo.getDispDecimals() > 0 ? ddInfo.getDispDecimals() + 1 : 0);
            if (withSeparators) {
                n += (intDigits - 1) / 3;
            }
            return n;
        }
        default:
            return ddInfo.getLength();
        }
    }

    /**
     * Masks all but the last characters of a value with '*', for a data item with the display
     * rule LMASK; the display parameter gives how many characters stay shown (4 by default).
     */
    public static String formatLeadingMask(String value, DDInfo ddInfo) {
        if (value == null || ddInfo == null || ddInfo.getAS400DisplayRule() == null
            || !ddInfo.getAS400DisplayRule().trim().startsWith("LMASK")) {
            return value;
        }
        int shown = 4;
        try {
            // A blank or non-numeric parameter keeps 4.
            shown = Integer.parseInt(trim(ddInfo.getAS400DisplayParm()));
        } catch (NumberFormatException e) {
            // keep the default
        }
        String v = Statics.stripAllTrailingBlanks(value);
        // A value no longer than the shown count is returned unmasked, with its trailing blanks
        // stripped.
        if (v.length() <= shown) {
            return v;
        }
        // "123456789" with 4 shown gives "*****6789".
        return Statics.getAsterisk(v.length() - shown) + v.substring(v.length() - shown);
    }

    /**
     * Puts the decimal separator into a number given without one, by the data item's decimals:
     * "12345" with 2 decimals gives "123.45".
     */
    public static String insertDecimalInString(String value, DDInfo ddInfo, String decimalSeparator) {
        // A value that already has a '.' or ',' is returned as it is.
        if (value == null || ddInfo == null || ddInfo.getDecimals() <= 0 || value.indexOf('.') >= 0
            || value.indexOf(',') >= 0) {
            return value;
        }
        boolean negative = value.startsWith("-");
        String digits = negative ? value.substring(1) : value;
        int dec = ddInfo.getDecimals();
        // The digits are padded so at least one integer digit remains: "5" with 2 decimals gives
        // "0.05".
        while (digits.length() <= dec) {
            digits = "0" + digits;
        }
        String sep = decimalSeparator == null ? "." : decimalSeparator;
        return (negative ? "-" : "") + digits.substring(0, digits.length() - dec) + sep
            + digits.substring(digits.length() - dec);
    }

    /**
     * Parses a date in the user's format; without separators the digits are split by the format
     * (two digits for each part, four for an E year).
     *
     * @return the date, or null when the text is not a date
     */
    public static SqlDate string2Date(String text, UserPreference up, int centuryCutOff) {
        if (text == null) {
            return null;
        }
        String format = dateFormat(up);
        String sep = dateSeparator(up);
        String s = text.trim();
        // This is reworked only when the user's separator is absent and the text starts with a
        // digit.
        if (s.indexOf(sep) < 0 && s.length() > 0 && Character.isDigit(s.charAt(0))) {
            boolean digitsOnly = true;
            for (int i = 0; i < s.length(); i++) {
                digitsOnly &= Character.isDigit(s.charAt(i));
            }
            if (!digitsOnly) {
                // another separator than the user's: normalize any non digit to it
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    sb.append(Character.isDigit(c) ? String.valueOf(c) : sep);
                }
                s = sb.toString();
            } else {
                StringBuffer sb = new StringBuffer();
                int pos = 0;
                for (int i = 0; i < 3; i++) {
                    // Each part takes two digits. An E year takes four only when the text is 8
                    // digits, so with "MDE" 8 digits split 2+2+4 and 6 digits split 2+2+2.
                    int n = (format.charAt(i) == 'E' && s.length() == 8) ? 4 : 2;
                    if (pos + n > s.length()) {
                        return null;
                    }
                    if (i > 0) {
                        sb.append(sep);
                    }
                    sb.append(s, pos, pos + n);
                    pos += n;
                }
                // Leftover digits mean the text is not a date in this format.
                if (pos != s.length()) {
                    return null;
                }
                s = sb.toString();
            }
        }
        return Statics.string2Date(s, sep, format, centuryCutOff);
    }

    /**
     * @param fourDigitYear show four digits of the year even for a Y format
     */
    public static String formatDate(SqlDate date, UserPreference up, boolean fourDigitYear) {
        if (date == null) {
            return "";
        }
        String format = dateFormat(up);
        String sep = dateSeparator(up);
        StringBuffer sb = new StringBuffer(10);
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            switch (format.charAt(i)) {
            case 'D': pad2(sb, date.getOfDay()); break;
            case 'M': pad2(sb, date.getOfMonth()); break;
            case 'Y':
                // With a four-digit year a Y part prints the full year, like E. The year is never
                // zero-padded.
                if (!fourDigitYear) {
                    pad2(sb, date.getOfYear() % 100);
                    break;
                }
                sb.append(date.getOfYear());
                break;
            default: sb.append(date.getOfYear());
            }
        }
        return sb.toString();
    }

    private static void pad2(StringBuffer sb, int n) {
        if (n < 10) {
            sb.append('0');
        }
        sb.append(n);
    }

    /**
     * @param millis milliseconds since midnight
     * @return the time as HH:mm:ss, or hh:mm:ss AM/PM with the 12 hour time format
     */
    public static String formatTime(UserPreference up, long millis) {
        // The hour is not wrapped at 24. 45296000 ms gives 12:34:56, or 12:34:56 PM with the
        // 12-hour format.
        int secs = (int) (millis / 1000);
        int h = secs / 3600;
        int m = (secs / 60) % 60;
        int s = secs % 60;
        StringBuffer sb = new StringBuffer(11);
        boolean twelve = up != null && up.getTimeFormat() == 12;
        // In the 12-hour format hour 0 shows as 12 AM and hour 13 as 01 PM.
        pad2(sb, twelve ? (h % 12 == 0 ? 12 : h % 12) : h);
        sb.append(':');
        pad2(sb, m);
        sb.append(':');
        pad2(sb, s);
        if (twelve) {
            sb.append(h < 12 ? " AM" : " PM");
        }
        return sb.toString();
    }

    public static String formatUTime(JDECalendar cal, UserPreference up) {
        return formatUTime(cal, up, 0);
    }

    private static String formatUTime(JDECalendar cal, UserPreference up, int timeStyle) {
        if (cal == null) {
            return "";
        }
        String zone = userZone(up);
        // Without a preference the time is shown in UTC with the default DST rule, as MM/dd/yyyy
        // and time format 0.
        DSTRule rule = up == null ? new DSTRule() : up.getDstRuleForDate(cal.convertToSqlDate());
        String pattern = up == null ? "MM/dd/yyyy" : up.getSimpleDateFormatString();
        try {
            return JDECalendarUtil.format(cal, JDECalendar.getDisplayOffsetinMins(zone), pattern,
                up == null ? 0 : up.getTimeFormat(), timeStyle, zone, rule);
        } catch (JDECalendarException e) {
            // A value that cannot be formatted is shown in its own toString form, not as an error.
            return cal.toString();
        }
    }

    private static String userZone(UserPreference up) {
        if (up == null) {
            return JDECalendar.UTC_ZERO;
        }
        int idx = up.getUserTimeZone();
        // An index outside the zone table falls back to UTC.
        return idx >= 0 && idx < UserPreference.timeZoneCode.length ? UserPreference.timeZoneCode[idx]
            : JDECalendar.UTC_ZERO;
    }

    /**
     * Parses a date and time in the user's formats and time zone.
     */
    public static JDECalendar string2JDECalendar(String text, UserPreference up, int centuryCutOff)
        throws JDECalendarException {
        // A 17-character trimmed text that starts with the UTC prefix is read directly as the
        // universal form, whatever the user's formats.
        if (text != null && text.trim().startsWith(JDECalendar.UTC_ZERO) && text.trim().length() == 17) {
            return fromUtimeString(text.trim());
        }
        return JDECalendarUtil.parseJDECalendar(text, dateSeparator(up), dateFormat(up), centuryCutOff, userZone(up),
            up == null ? new DSTRule() : up.getDstRule());
    }

    private static JDECalendar fromUtimeString(String s) throws JDECalendarException {
        try {
            // Characters 3 to 16 are read as yyyy MM dd HH mm ss.
            return new JDECalendar(Integer.parseInt(s.substring(3, 7)), Integer.parseInt(s.substring(7, 9)),
                Integer.parseInt(s.substring(9, 11)), Integer.parseInt(s.substring(11, 13)),
                Integer.parseInt(s.substring(13, 15)), Integer.parseInt(s.substring(15, 17)), JDECalendar.UTC_ZERO);
        } catch (NumberFormatException e) {
            throw new JDECalendarException("Invalid UTime " + s);
        }
    }

    private static UserPreference universal() {
        // A fresh preference on each call, carrying only the date format and separator.
        UserPreference up = new UserPreference();
        up.setDateFormat(UNIVERSAL_DATE_FORMAT);
        up.setDateSeparator(UNIVERSAL_DATE_SEPARATOR);
        return up;
    }

    /**
     * @return a date in the user's format as MM/dd/yyyy; the text as is when it is not a date
     */
    public static String convertDateToUniversalFormat(String date, UserPreference up, int centuryCutOff) {
        SqlDate d = string2Date(date, up, centuryCutOff);
        // The text comes back unchanged when it is not a date, so the result alone does not show
        // whether it was converted.
        return d == null ? date : formatDate(d, universal(), true);
    }

    /**
     * @return a MM/dd/yyyy date in the user's format; the text as is when it is not a date
     */
    public static String convertDateFromUniversalFormat(String date, UserPreference up, int centuryCutOff) {
        SqlDate d = string2Date(date, universal(), centuryCutOff);
        return d == null ? date : formatDate(d, up, true);
    }

    /**
     * @return a date and time in the user's format as "UTCyyyyMMddHHmmss"
     */
    public static String convertUTimeToUniversalFormat(String text, UserPreference up, int centuryCutOff) {
        try {
            JDECalendar cal = string2JDECalendar(text, up, centuryCutOff);
            return cal == null ? text : cal.toUtimeString();
        } catch (JDECalendarException e) {
            return text;
        }
    }

    /**
     * @return a "UTCyyyyMMddHHmmss" value in the user's format and time zone
     */
    public static String convertUTimeFromUniversalFormat(String text, UserPreference up, int centuryCutOff) {
        try {
            return formatUTime(string2JDECalendar(text, up, centuryCutOff), up);
        } catch (JDECalendarException e) {
            return text;
        }
    }

    /**
     * Sets the masked (display) values of a date literal to the user's format.
     */
    public static void formatDateLiteral(CLiteralObject literal, UserPreference up, int centuryCutOff) {
        Vector values = literal.getValues();
        Vector masked = new Vector();
        for (int i = 0; values != null && i < values.size(); i++) {
            masked.addElement(convertDateFromUniversalFormat(String.valueOf(values.elementAt(i)), up, centuryCutOff));
        }
        literal.setMaskedValues(masked);
    }

    /**
     * Sets the masked (display) values of a UTime literal to the user's format.
     */
    public static void formatUTimeLiteral(CLiteralObject literal, UserPreference up, int centuryCutOff) {
        Vector values = literal.getValues();
        Vector masked = new Vector();
        for (int i = 0; values != null && i < values.size(); i++) {
            masked.addElement(convertUTimeFromUniversalFormat(String.valueOf(values.elementAt(i)), up, centuryCutOff));
        }
        literal.setMaskedValues(masked);
    }
}
