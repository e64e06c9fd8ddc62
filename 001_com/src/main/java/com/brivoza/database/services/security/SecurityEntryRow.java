/*
 * Represents one row-level security rule: add, change, delete and view permissions, plus an
 * inclusive from/through range of values for a named data item, plus a business unit flag. The
 * bounds are normalized at construction. The two update methods can then rewrite them using the
 * data item's length and display rule from the data dictionary. isInRange reads whatever bounds
 * are current, so its result depends on whether those updates ran first.
 */
package com.brivoza.database.services.security;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.StringUtils;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SecurityEntryRow
    extends SecurityEntry {

    /**
     * SimpleDateFormat keeps mutable parse state, so every parse below holds this shared
     * instance's lock.
     */
    private final static DateFormat DATE_PARSER =
        new SimpleDateFormat("EEE, kk:mm:ss  MM/dd/yyyy z");

    /**
     * A security type flag of exactly "1" marks business unit security; any other value leaves it
     * false.
     */
    private final static String BUSINESS_UNIT_SECURITY = "1";

    private boolean mAdd, mChange, mDelete, mView;

    private String mDataItem;
    private String mFromValue, mThroughValue;
    /**
     * Set after the display-rule step so that step runs at most once per entry.
     */
    private boolean mIsAccessFlag;
    private boolean mSecurityTypeFlag;

    SecurityEntryRow(String add,
                     String change,
                     String delete,
                     String view,
                     String dataItem,
                     String fromValue,
                     String throughValue,
                     String securityTypeFlag) {

        if (add.equals(SecurityEntryFlags.YES_VALUE)) {
            mAdd = true;
        } else {
            mAdd = false;
        }

        if (change.equals(SecurityEntryFlags.YES_VALUE)) {
            mChange = true;
        } else {
            mChange = false;
        }

        if (delete.equals(SecurityEntryFlags.YES_VALUE)) {
            mDelete = true;
        } else {
            mDelete = false;
        }

        if (view.equals(SecurityEntryFlags.YES_VALUE)) {
            mView = true;
        } else {
            mView = false;
        }


        mDataItem = new String(dataItem);

        // A non-empty all-space bound is kept as is so blank bounds keep their width. Anything
        // else has trailing spaces trimmed, for example "AB  " becomes "AB".
        if (fromValue.length() >= 1 && fromValue.trim().length() == 0) {
            mFromValue = new String(fromValue);
        }
        else {
            mFromValue = new String(StringUtils.rtrim(fromValue));
        }

        if (throughValue.length() >= 1 && throughValue.trim().length() == 0) {
            mThroughValue = new String(throughValue);
        }
        else {
            mThroughValue = new String(StringUtils.rtrim(throughValue));
        }

        mSecurityTypeFlag = securityTypeFlag.equals(BUSINESS_UNIT_SECURITY) ? true : false;
        mIsAccessFlag = false;
    }

    /**
     * Replaces a bound holding the literal *BLANKS with a blank padded to the data item's
     * dictionary length. Other bounds are untouched, and repeat calls do nothing because the
     * marker is gone.
     */
    public void updateRowSecurityEntryForBLANKS(JDBCompositeTableDDInfo ddInfo)
        throws JDBException {
        int dataItemLength = ddInfo.getDDInfo(mDataItem).getLength();
        String blank = " ";
        if(mFromValue.equals("*BLANKS")){
            mFromValue = StringUtils.pad(blank, dataItemLength);
        }
        if(mThroughValue.equals("*BLANKS")){
            mThroughValue = StringUtils.pad(blank, dataItemLength);
        }
    }

    /**
     * Runs once per entry. *RAB sends both bounds to handleRAZRAB with a space fill and *RAZ with
     * a zero fill, while any other or missing rule changes nothing. Either way the entry is marked
     * done.
     */
    public void updateRowSecurityEntryForRAZRAB(JDBCompositeTableDDInfo ddInfo)
        throws JDBException {
        if (!mIsAccessFlag) {
            DDInfo ddInfn = ddInfo.getDDInfo(mDataItem);
            String as400DisplayRule = ddInfn.getAS400DisplayRule();
            int dataItemLength = ddInfn.getLength();

            // If the RAB or RAZ rules are in effect, pad the values
            // to the data item length.
            if (as400DisplayRule != null && as400DisplayRule.equals("*RAB")) {
                mFromValue = handleRAZRAB(dataItemLength, mFromValue, ' ');
                mThroughValue = handleRAZRAB(dataItemLength, mThroughValue, ' ');
            }
            else if (as400DisplayRule != null && as400DisplayRule.equals("*RAZ")) {
                mFromValue = handleRAZRAB(dataItemLength, mFromValue, '0');
                mThroughValue = handleRAZRAB(dataItemLength, mThroughValue, '0');
            }
            mIsAccessFlag = true;
        }
    }

    /**
     * Requests a fill count of item length minus value length, for example 6 minus 3 for "123"
     * gives 3. A *BLANKS marker gets zero, and a value longer than the item gives a negative
     * count.
     */
    private String handleRAZRAB(int dataItemLength, String secValue, char pad) {
        int fromValueLength = 0;

        if (!secValue.equals("*BLANKS")) {
            if (secValue == null) {
                fromValueLength = dataItemLength;
            }
            else {
                fromValueLength = dataItemLength - secValue.length();
            }
        }

        return StringUtils.prepend(secValue, fromValueLength, pad);
    }

    public boolean getFlag(SecurityEntryFlagType type) {
        if (type == SecurityEntryFlagType.ADD) {
            return mAdd;
        }
        else if (type == SecurityEntryFlagType.CHANGE) {
            return mChange;
        }
        else if (type == SecurityEntryFlagType.DELETE) {
            return mDelete;
        }
        else if (type == SecurityEntryFlagType.VIEW) {
            return mView;
        }
        else {
            return super.getFlag(type);
        }

    }

    public String getFromValue() {
        return mFromValue;
    }

    public String getThroughValue() {
        return mThroughValue;
    }

    /**
     * Tests the inclusive range by runtime type: trimmed strings compare lexically, numbers parse
     * both bounds to their type, dates parse them with DATE_PARSER, and characters use each
     * bound's first character. Null and any other type skip every branch and count as in range.
     */
    public boolean isInRange(Object testValue)
        throws JDBException {

        try {
            if (testValue instanceof String) {

                // Bounds "A" and "C" with test "B  " give true; lexical order also puts "10"
                // before "9".
                String toCompare = StringUtils.rtrim((String) testValue);
                return (StringUtils.rtrim(mFromValue).compareTo(toCompare) <= 0 &&
                        toCompare.compareTo(StringUtils.rtrim(mThroughValue)) <= 0);

            }

            else if (testValue instanceof tagMathNumeric) {

                tagMathNumeric toCompare = (tagMathNumeric) testValue;
                return (new tagMathNumeric(mFromValue, 0).compareTo(toCompare) <= 0 &&
                        toCompare.compareTo(new tagMathNumeric(mThroughValue, 0)) <= 0);

            }

            else if (testValue instanceof Short) {

                short toCompare = ((Short) testValue).shortValue();
                // A bound that is not a number throws NumberFormatException, which is not caught
                // here.
                return (Short.parseShort(mFromValue) <= toCompare &&
                        toCompare <= Short.parseShort(mThroughValue));

            }

            else if (testValue instanceof Integer) {

                int toCompare = ((Integer) testValue).intValue();
                return (Integer.parseInt(mFromValue) <= toCompare &&
                        toCompare <= Integer.parseInt(mThroughValue));

            }

            else if (testValue instanceof Long) {

                long toCompare = ((Long) testValue).longValue();
                return (Long.parseLong(mFromValue) <= toCompare &&
                        toCompare <= Long.parseLong(mThroughValue));

            }

            else if (testValue instanceof SqlDate) {

                SqlDate toCompare = (SqlDate) testValue;
                // Both parses and comparisons share one lock so no other thread touches the parser
                // mid-check.
                synchronized (DATE_PARSER) {
                    return (DATE_PARSER.parse(mFromValue).compareTo(toCompare) <= 0 &&
                            toCompare.compareTo(DATE_PARSER.parse(mThroughValue)) <= 0);
                }

            }
            else if (testValue instanceof JDECalendar) {
                // Calendar values become SqlDate first so they share the date comparison.
                SqlDate convert = ((JDECalendar) testValue).convertToSqlDate();
                synchronized (DATE_PARSER) {
                    return (DATE_PARSER.parse(mFromValue).compareTo(convert) <= 0 &&
                            convert.compareTo(DATE_PARSER.parse(mThroughValue)) <= 0);
                }

            }

            else if (testValue instanceof Character) {

                char toCompare = ((Character) testValue).charValue();
                // Both bounds must be non-empty for charAt to succeed.
                return (mFromValue.charAt(0) <= toCompare &&
                        toCompare <= mThroughValue.charAt(0));

            }


        }
        catch (ParseException pe) {

            // Only date bounds that fail to parse reach here, reported with both raw bounds.
            throw new JDBException(JDBErrorCode.SECURITY_ENTRY_RANGE_NOT_VALID,
                                   mFromValue, mThroughValue);

        }

        return true;
    }

    public boolean isBusinessUnitSecurity(){
        return mSecurityTypeFlag;
    }

}
