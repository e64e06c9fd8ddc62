/*
 * Turns one row of the F00085 table into a DSTRule for DSTRuleTable. Rule type "01" gives start
 * and end as a day value plus a weekday, any other type as date numbers; both paths then read the
 * months, the HHMMSS times and the description. Numeric columns arrive as tagMathNumeric and are
 * read with getIntValue, and no effective year or effective dates are read.
 */
package com.brivoza.jas.services.dstrule;

import java.util.Calendar;

import com.brivoza.base.DSTRule;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00085;

class DSTRuleFactory implements JDBServiceDataFactory
{
    static final DSTRuleFactory INSTANCE = new DSTRuleFactory();
    
    /**
     * A stored day value of 5 becomes -1 in the DSTRule; other day values pass through unchanged.
     */
    static final int LASTDAY = 5;
	static final String DOWRULE = "01";
    
    private DSTRuleFactory()
    {}
    
    public JDBField[] getFields()
    {
        return F00085.FIELDS;
    }
    
    public Class getType()
    {
        return DSTRule.class;
    }
    
    public Object newObject(JDBFieldMap fields)
        throws JDBException
    {
		int dateStart = 0;
		int dayStart  = 0;
		int dowStart  = 0;
		int monthStart = 0;
		int timeStart = 0;
		int dateEnd = 0;
		int dayEnd  = 0;
		int dowEnd  = 0;
		int monthEnd = 0;
		int timeEnd = 0;
		String szRule = "";
        SqlDate startDate = null;
        SqlDate endDate = null;

        szRule = fields.getString(F00085.RULE_NAME).trim();

		String szRuleType = fields.getString(F00085.RULE_TYPE).trim();
		// Trimming lets a padded "01 " still select the weekday branch; any other type, blank
		// included, takes the date branch.
		if (szRuleType.equals(DOWRULE)) {
			// Parsed without trimming, so blanks around the digits throw NumberFormatException.
			int day = Integer.parseInt(fields.getString(F00085.DAY_START));
			if (day == LASTDAY) {
				dayStart = -1;
			}
			else {
				dayStart = day;
			}
			dowStart = getDOWConstant(Integer.parseInt(fields.getString(F00085.DOW_START).trim()));
			day = Integer.parseInt(fields.getString(F00085.DAY_END));
			if (day == LASTDAY) {
				dayEnd = -1;
			}
			else {
				dayEnd = day;
			}
			dowEnd = getDOWConstant(Integer.parseInt(fields.getString(F00085.DOW_END).trim()));
		}
		else {
			// Date values are tagMathNumeric objects read with getIntValue; the day and weekday
			// fields stay zero on this path.
			tagMathNumeric startdt = (tagMathNumeric) fields.getValue(F00085.DATE_START);
			int intDateStart = startdt.getIntValue();
			dateStart = intDateStart;
			tagMathNumeric enddt = (tagMathNumeric) fields.getValue(F00085.DATE_END);
			int intDateEnd = enddt.getIntValue();
			dateEnd = intDateEnd;
		}

		// Stored months 1 to 12 shift to zero-based Calendar months, so "12" becomes 11,
		// Calendar.DECEMBER.
		monthStart = Integer.parseInt(fields.getString(F00085.MONTH_START).trim())-1;
		monthEnd = Integer.parseInt(fields.getString(F00085.MONTH_END).trim())-1;

		// The same timeTime variable holds the start value and then the end value; each is
		// converted from HHMMSS to milliseconds.
		tagMathNumeric timeTime = (tagMathNumeric) fields.getValue(F00085.TIME_START);
		int intTimeStart = timeTime.getIntValue();
		intTimeStart = convertTime2ms(intTimeStart);
		timeStart = intTimeStart;
		timeTime = (tagMathNumeric) fields.getValue(F00085.TIME_END);
		int intTimeEnd = timeTime.getIntValue();
		intTimeEnd = convertTime2ms(intTimeEnd);
		timeEnd = intTimeEnd;

		int offset = 0;
        String szRuleDescription = fields.getString(F00085.RULE_DESC).trim();

		// The offset argument is the local zero, and the start and end dates are never assigned in
		// this method, so they go in as null.
		DSTRule dstRule = new DSTRule(dateStart,monthStart,dayStart,dowStart,timeStart,
					dateEnd,monthEnd, dayEnd,  dowEnd,  timeEnd, offset,
					startDate, endDate, szRuleDescription);
		
        return dstRule;
    }


	///////////////////////////////////////////////////////////////
	//   Internal methods
	///////////////////////////////////////////////////////////////
	
	// Converts a time in HHMMSS form to milliseconds.
	private int convertTime2ms(int time) {

		// Example: 23000 gives 2 hours, (23000 - 20000) / 100 = 30 minutes and 0 seconds, so
		// 7200000 + 1800000 = 9000000.
		int hours = time / 10000;
		int minutes = (time - (hours * 10000)) / 100;
		int seconds = ((time - (hours * 10000)) - (minutes * 100));
		return hours * 3600000 + minutes * 60000 + seconds * 1000;
	}
	
	private int getDOWConstant(int day) {

		// Values 5 to 10 map to Calendar.MONDAY through Calendar.SATURDAY, 1 maps to MONDAY and 3
		// to SATURDAY; any other value, such as 2 or 4, keeps the SUNDAY default.
		int constant = Calendar.SUNDAY;
		switch (day) {
			case 1:
				constant = Calendar.MONDAY;
				break;
			case 3:
				constant = Calendar.SATURDAY;
				break;
			case 5:
				constant = Calendar.MONDAY;
				break;
			case 6:
				constant = Calendar.TUESDAY;
				break;
			case 7:
				constant = Calendar.WEDNESDAY;
				break;
			case 8:
				constant = Calendar.THURSDAY;
				break;
			case 9:
				constant = Calendar.FRIDAY;
				break;
			case 10:
				constant = Calendar.SATURDAY;
				break;
		}
		return constant;
	}

}
