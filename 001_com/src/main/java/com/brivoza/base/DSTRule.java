package com.brivoza.base;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.Calendar;
import java.util.Date;

/**
 This class is used to check whether Present Date and Time
 are in range of DST Rule's Start and End Date and Time.

 If the Current Date and Time falls in between Start
 Date/Time and End Date/Time as specifed by the DST Rule, then
 the Offset in millisecond returned by getDSTRuleOffset() method
 will be non-zero. If the Current Date falls outside the range of
 Start Date/Time and End Date/Time as specifed by the DST Rule,
 then the Offset in millisecond returned by getDSTRuleOffset()
 method will be zero.

 There are 2 types of DST Rule Users can specify:
 1) Rule based on Predetermined Values of Dates (ex July 1 2004)
 2) Rule based on occurrence of a particular day of week in a
    month of a year. (ex. first monday in October in every year.)
 **/
public class DSTRule {

    /** Occurrence value meaning "Last Day of Week" in a Month.
     */
    static final int LASTDAY = 5;

    /* Fixed day of month; 0 when the rule uses a day-of-week occurrence */
    private int startDate;
    /**
     * Months are 0-based as in java.util.Date and Calendar. The debug log adds 1.
     */
    private int mStartMonth;
    /* Occurrence of Day of Week in a Month (1,2,3,...) */
    private int mStartDay;
    /* Day of Week (1..7) */
    private int mStartDayOfWeek;
    /**
     * Start and end times are compared with milliseconds since local midnight, so they are held in
     * that unit.
     */
    private int mStartTime;
    private int endDate;
    private int mEndMonth;
    private int mEndDay;
    private int mEndDayOfWeek;
    private int mEndTime;
    /**
     * One hour in milliseconds. This value is returned as the offset when the rule applies.
     */
    private int mDstSavings = 3600000;
    /**
     * The effective year and dates are only stored and exposed. getDSTRuleOffset does not read
     * them.
     */
    private int mEffectiveYear;
    private SqlDate mStartEffDate;
    private SqlDate mEndEffDate;
    private String mRuleDesc;

    /**
     * Default Constructor
     */
    public DSTRule() {
    }

    /**
     * Constructs DST Rule object which can be used to check whether
     * Present Date and Time are in the Range of DST Start and End Date
     * and Time.
     *
     * @param tpStartDate <code>DST Start Date</code>
     * @param tpStartMonth <code>DST Start Month</code>
     * @param tpStartDay <code>DST Start Day</code>
     * @param tpStartDayOfWeek <code>DST Start Day of Week</code>
     * @param tpStartTime <code>DST Start Time</code>
     * @param tpEndDate <code>DST End Date</code>
     * @param tpEndMonth <code>DST End Month</code>
     * @param tpEndDay <code>DST End Day</code>
     * @param tpEndDayOfWeek <code>DST End Day of Week</code>
     * @param tpEndTime <code>DST End Time</code>
     * @param tpEffectiveYear <code>DST Effective Year</code>
     * @param tpStartEffDate <code>Start Effective Date</code>
     * @param tpEndEffDate <code>End Effective Date</code>
     * @param tpRuleDesc <code>DST Rule Description</code>
     */
    public DSTRule(int tpStartDate,
                   int tpStartMonth,
                   int tpStartDay,
                   int tpStartDayOfWeek,
                   int tpStartTime,
                   int tpEndDate,
                   int tpEndMonth,
                   int tpEndDay,
                   int tpEndDayOfWeek,
                   int tpEndTime,
                   int tpEffectiveYear,
                   SqlDate tpStartEffDate,
                   SqlDate tpEndEffDate,
                   String tpRuleDesc) {
        startDate = tpStartDate;
        mStartMonth = tpStartMonth;
        mStartDay = tpStartDay;
        mStartDayOfWeek = tpStartDayOfWeek;
        mStartTime = tpStartTime;
        endDate = tpEndDate;
        mEndMonth = tpEndMonth;
        mEndDay = tpEndDay;
        mEndDayOfWeek = tpEndDayOfWeek;
        mEndTime = tpEndTime;
        mEffectiveYear = tpEffectiveYear;
        mStartEffDate = tpStartEffDate;
        mEndEffDate = tpEndEffDate;
        mRuleDesc = tpRuleDesc;
    }

    /*
     * Start of Getter and Setter methods
     */
    public int getDstSavings() {
        return mDstSavings;
    }

    public void setDstSavings(int tpDstSavings) {
        mDstSavings = tpDstSavings;
    }

    public int getEndDay() {
        return mEndDay;
    }

    public void setEndDay(int tpEndDay) {
        mEndDay = tpEndDay;
    }

    public int getEndDayOfWeek() {
        return mEndDayOfWeek;
    }

    public void setEndDayOfWeek(int tpEndDayOfWeek) {
        mEndDayOfWeek = tpEndDayOfWeek;
    }

    public int getEndMonth() {
        return mEndMonth;
    }

    public void setEndMonth(int tpEndMonth) {
        mEndMonth = tpEndMonth;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public void setEndTime(int tpEndTime) {
        mEndTime = tpEndTime;
    }

    public int getStartDay() {
        return mStartDay;
    }

    public void setStartDay(int tpStartDay) {
        mStartDay = tpStartDay;
    }

    public int getStartDayOfWeek() {
        return mStartDayOfWeek;
    }

    public void setStartDayOfWeek(int tpStartDayOfWeek) {
        mStartDayOfWeek = tpStartDayOfWeek;
    }

    public int getStartMonth() {
        return mStartMonth;
    }

    public void setStartMonth(int tpStartMonth) {
        mStartMonth = tpStartMonth;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public void setStartTime(int tpStartTime) {
        mStartTime = tpStartTime;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int tpStartDate) {
        startDate = tpStartDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public void setEndDate(int tpEndDate) {
        endDate = tpEndDate;
    }

    public int getEffectiveYear() {
        return mEffectiveYear;
    }

    public void setEffectiveYear(int tpEffectiveYear) {
        mEffectiveYear = tpEffectiveYear;
    }

    public SqlDate getStartEffectiveDate() {
        return mStartEffDate;
    }

    public void setStartEffectiveDate(SqlDate tpStartEffectiveDate) {
        mStartEffDate = tpStartEffectiveDate;
    }

    public SqlDate getEndEffectiveDate() {
        return mEndEffDate;
    }

    public void setEndEffectiveDate(SqlDate tpEndEffectiveDate) {
        mEndEffDate = tpEndEffectiveDate;
    }

    public String getRuleDescription() {
        return mRuleDesc;
    }

    public void setRuleDescription(String tpRuleDescription) {
        mRuleDesc = tpRuleDescription;
    }

    /*
     * End of Getter and Setter methods
     */

    /**
     * This method takes Start and End Date as speficied by DST Rule and
     * compares it with Present Date. If the Present Date is in between
     * Start and End Date then it returns a non-zero Offset in millisecond.
     * The Offset returned by method is actually is the Value of DST Savings
     * i.e 1 hour that is a non-zero value. If the Present Date is outside
     * the range of Start and End Date then a zero (0) value is returned
     * back to calling method of this class.
     *
     * @return int <code>DST Rule Offset for specified DST Rule</code>
     */
    public int getDSTRuleOffset() {
        Date pickCurrDate = new Date();
        // Rebuilds today at local midnight through the Date(year, month, day) constructor, whose
        // year counts from 1900. getDateValue expects that same base.
        Date today = new Date(pickCurrDate.getYear(),
                              pickCurrDate.getMonth(),
                              pickCurrDate.getDate());

        // milliseconds elapsed since the start of today
        long currTime = System.currentTimeMillis() - today.getTime();

        int tpStartDate = 0;
        int tpEndDate = 0;
        int dstOffset = 0;
        int todayYear = today.getYear();
        int differentEndYear = today.getYear();

        /*
         * If Start Month > End Month, then end date falls in different year.
         */
        if (getStartMonth() > getEndMonth())
            differentEndYear = today.getYear() + 1;

        // A non-zero fixed start day takes precedence. Otherwise a non-zero start day of week
        // selects the occurrence form. If both are zero the days stay 0, which Date normalises to
        // the last day of the previous month.
        if (getStartDate() != 0) {
            tpStartDate = getStartDate();
            tpEndDate = getEndDate();
        } else if (getStartDayOfWeek() != 0) {
            tpStartDate = getDateValue(todayYear,
                                       getStartMonth(),
                                       getStartDay(),
                                       getStartDayOfWeek());
            // The end uses differentEndYear, so a rule running from October to March ends in the
            // following calendar year. Fixed end dates also use that year.
            tpEndDate = getDateValue(differentEndYear,
                                     getEndMonth(),
                                     getEndDay(),
                                     getEndDayOfWeek());
        }

        if (sE1Logger.isDebug()) {
            StringBuffer dstRuleMsg = new StringBuffer(286);
            dstRuleMsg.append(" Actual Start Date : ");
            dstRuleMsg.append(tpStartDate);
            dstRuleMsg.append(" Start Month : ");
            dstRuleMsg.append(getStartMonth() + 1);
            dstRuleMsg.append(" Actual End Date : ");
            dstRuleMsg.append(tpEndDate);
            dstRuleMsg.append(" End Month : ");
            dstRuleMsg.append(getEndMonth() + 1);
            sE1Logger.debug(JdeLogComponent.BASE,
                            dstRuleMsg.toString(),
                            null,
                            null,
                            null);
        }

        Date dstStartDate = new Date(todayYear,
                                     getStartMonth(),
                                     tpStartDate);

        Date dstEndDate = new Date(differentEndYear,
                                   getEndMonth(),
                                   tpEndDate);

        // DateDifference(a, b) is b.compareTo(a). diffDSTStart > 0 means today is after the start
        // day, and diffDSTEnd < 0 means today is before the end day. StartNEndDates > 0 means the
        // end comes after the start.
        int diffDSTStart = DateDifference(dstStartDate, today);
        int diffDSTEnd = DateDifference(dstEndDate, today);
        int StartNEndDates = DateDifference(dstStartDate, dstEndDate);

        /*
         * When End Date falls after Start Date, DST is applicable
         * after Start Date and before End Date.
         */
        if (StartNEndDates > 0) {
            // Days strictly inside the range always apply. On the start day the rule applies only
            // from the start time on, and on the end day only up to and including the end time.
            if ((diffDSTStart > 0 && diffDSTEnd < 0) ||
                (diffDSTStart == 0 && currTime >= getStartTime()) ||
                (diffDSTEnd == 0 && currTime <= getEndTime()))
                dstOffset = getDstSavings();
        }

        /*
         * Otherwise DST is applicable after Start Date or before End Date.
         */
        else if (diffDSTStart > 0 || diffDSTEnd < 0 ||
                 (diffDSTStart == 0 && currTime >= mStartTime) ||
                 (diffDSTEnd == 0 && currTime <= mEndTime)) {
            // When the end is not after the start, the range wraps. Any day after the start or
            // before the end then applies.
            dstOffset = getDstSavings();
        }
        if (sE1Logger.isDebug()) {
            StringBuffer dstOffsetMsg = new StringBuffer(286);
            dstOffsetMsg.append(" DSTOffset in Milli seconds which is returned ");
            dstOffsetMsg.append("by getDSTRuleOffset() method is ");
            dstOffsetMsg.append(dstOffset);
            sE1Logger.debug(JdeLogComponent.BASE,
                            dstOffsetMsg.toString(),
                            null,
                            null,
                            null);
        }
        return dstOffset;
    }

    /**
     * This is an utility method which compares two Dates passed
     * to it and returns value greater than zero if first date object falls
     * earlier than second date object in order to calendar time.
     * It returns a value equal to zero if both date objects are equal.
     * It returns a value less than zero if first date object falls
     * later than second date object.
     *
     * @param tpDate1 <code>First Date Object</code>
     * @param tpDate2 <code>Second Date Object</code>
     * @return int <code>for difference of two dates in integer</code>
     */
    private int DateDifference(Date tpDate1, Date tpDate2) {
        // Only the sign of the result is meaningful, so callers test it against zero.
        return (tpDate2.compareTo(tpDate1));
    }

    /**
     * This is an utility method which converts a Date specified using Day
     * of Week and occurrence of that day in a Month to the day of the month.
     * @param tpYear <code>A year minus 1900</code>
     * @param tpMonth <code>A Month in Calendar Date (0..11)</code>
     * @param tpOccuranceValue <code>Occurrence of the Day of Week (1..4, or -1 for the last)</code>
     * @param tpDayOfWeek <code>A valid Day of Week in a Date</code>
     * @return int <code>Day of the month, or 0 for an unknown occurrence</code>
     */
    public int getDateValue(int tpYear,
                            int tpMonth,
                            int tpOccuranceValue,
                            int tpDayOfWeek) {
        int futureDate = 0;
        int nxtDate = 0;
        int monthDays = 31;
        int lastStartDay = 0;
        // tpYear counts from 1900, matching Date.getYear().
        int year = tpYear + 1900;

        Calendar cal = Calendar.getInstance();
        // Only DAY_OF_WEEK of the first of the month is read from cal. It uses Calendar numbering,
        // SUNDAY = 1 to SATURDAY = 7, and tpDayOfWeek must use the same scale.
        cal.set(year, tpMonth, 1);

        if (tpMonth == 0 || tpMonth == 2 || tpMonth == 4 || tpMonth == 6 ||
            tpMonth == 7 || tpMonth == 9 || tpMonth == 11)
            monthDays = 31;

        if (tpMonth == 3 || tpMonth == 5 || tpMonth == 8 || tpMonth == 10)
            monthDays = 30;

        // February has 29 days whenever the year is divisible by 4.
        if (tpMonth == 1)
            if (year % 4 == 0)
                monthDays = 29;
            else
                monthDays = 28;

        // futureDate is the first day of the month that falls on tpDayOfWeek. Example: the 1st is
        // a Wednesday (4) and Sunday (1) is wanted, so 1 + (7 - 3) = 5.
        int configuredDay = cal.get(Calendar.DAY_OF_WEEK);
        if (configuredDay == tpDayOfWeek)
            futureDate = 1;
        else if (configuredDay > tpDayOfWeek)
            futureDate = 1 + (7 - (configuredDay - tpDayOfWeek));
        else
            futureDate = 1 + (tpDayOfWeek - configuredDay);

        // Occurrences 1 to 4 add whole weeks, so the second Sunday in that example is 12. Any
        // value other than these, -1 and LASTDAY returns 0.
        if (tpOccuranceValue == 1)
            nxtDate = futureDate;
        else if (tpOccuranceValue == 2)
            nxtDate = futureDate + 7;
        else if (tpOccuranceValue == 3)
            nxtDate = futureDate + 14;
        else if (tpOccuranceValue == 4)
            nxtDate = futureDate + 21;
        else if (tpOccuranceValue == -1 || tpOccuranceValue == LASTDAY) {
            // For the last occurrence, four weeks are added if the result still fits in the month,
            // otherwise three. Example: 5 + 28 = 33 exceeds 31, so the answer is 26.
            lastStartDay = futureDate;
            if ((lastStartDay + 28) <= monthDays) {
                nxtDate = futureDate + 28;
            } else {
                nxtDate = futureDate + 21;
            }
        }
        return (nxtDate);
    }

    /**
     * This is assigned in the static initializer, which runs at class load before any instance
     * method can log.
     */
    private static E1Logger sE1Logger = null;
    static {
        sE1Logger = JdeLog.getE1Logger(DSTRule.class.getName());
    }

}
