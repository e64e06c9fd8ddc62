/*
 * Turns one row of the F00085A table into a DSTRule, the objects DSTEffectiveRuleTable returns.
 * Rule type "01" gives start and end as a day value plus a weekday, any other type as plain date
 * numbers; both paths then read the months, the HHMMSS times, the description, the effective year
 * and the effective start and end dates. Text is parsed with Integer.parseInt and numbers arrive
 * as Long, so a malformed or null value ends in a runtime exception, not a JDBException.
 */
package com.brivoza.jas.services.dstrule;

import java.util.Calendar;

import com.brivoza.base.DSTRule;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00085A;

class DSTEffectiveRuleFactory implements JDBServiceDataFactory
{
    static final DSTEffectiveRuleFactory INSTANCE = new DSTEffectiveRuleFactory();
    
    /**
     * A stored day value of 5 becomes -1 in the DSTRule; every other day value is passed on
     * unchanged.
     */
    static final int LASTDAY = 5;
	static final String DOWRULE = "01";
    
    private DSTEffectiveRuleFactory()
    {}
    
    public JDBField[] getFields()
    {
        return F00085A.FIELDS;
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

        szRule = fields.getString(F00085A.RULE_NAME).trim();

		String szRuleType = fields.getString(F00085A.RULE_TYPE).trim();
		// The type is trimmed first, so a padded "01 " still selects the weekday branch.
		if (szRuleType.equals(DOWRULE)) {
			// The day text is parsed without trimming, so blanks around the digits throw
			// NumberFormatException.
			int day = Integer.parseInt(fields.getString(F00085A.DAY_START));
			if (day == LASTDAY) {
				dayStart = -1;
			}
			else {
				dayStart = day;
			}
			dowStart = getDOWConstant(Integer.parseInt(fields.getString(F00085A.DOW_START).trim()));
			day = Integer.parseInt(fields.getString(F00085A.DAY_END));
			if (day == LASTDAY) {
				dayEnd = -1;
			}
			else {
				dayEnd = day;
			}
			dowEnd = getDOWConstant(Integer.parseInt(fields.getString(F00085A.DOW_END).trim()));
		}
		else {
			// Dates come back as Long and are narrowed to int; the day and weekday fields stay
			// zero on this path, as the date fields do on the other.
			int intDateStart = ((Long) fields.getValue(F00085A.DATE_START)).intValue();
			dateStart = intDateStart;
			int intDateEnd = ((Long) fields.getValue(F00085A.DATE_END)).intValue();
			dateEnd = intDateEnd;
		}

		// Months are stored 1 to 12 and shifted to the zero-based Calendar numbering, so "3"
		// becomes 2, Calendar.MARCH.
		monthStart = Integer.parseInt(fields.getString(F00085A.MONTH_START).trim())-1;
		monthEnd = Integer.parseInt(fields.getString(F00085A.MONTH_END).trim())-1;

		// Both times are converted from HHMMSS to milliseconds by convertTime2ms.
		int intTimeStart = ((Long) fields.getValue(F00085A.TIME_START)).intValue();
		intTimeStart = convertTime2ms(intTimeStart);
		timeStart = intTimeStart;
		int intTimeEnd = ((Long) fields.getValue(F00085A.TIME_END)).intValue();
		intTimeEnd = convertTime2ms(intTimeEnd);
		timeEnd = intTimeEnd;

		int offset = 0;
        String szRuleDescription = fields.getString(F00085A.RULE_DESC).trim();
        int effYear = ((Long) fields.getValue(F00085A.EFF_YEAR)).intValue();
        startDate = (SqlDate)fields.getValue(F00085A.EFF_START);
        endDate = (SqlDate)fields.getValue(F00085A.EFF_END);

		DSTRule dstRule = new DSTRule(dateStart,monthStart,dayStart,dowStart,timeStart,
					dateEnd,monthEnd, dayEnd,  dowEnd,  timeEnd,
					effYear, startDate, endDate, szRuleDescription);
		
        return dstRule;
    }


	///////////////////////////////////////////////////////////////
	//   Internal methods
	///////////////////////////////////////////////////////////////
	
	// Converts a time in HHMMSS form to milliseconds.
	private int convertTime2ms(int time) {

		// Splits by place value: 13045 gives 1 hour, (13045 - 10000) / 100 = 30 minutes and 45
		// seconds, so 3600000 + 1800000 + 45000 = 5445000.
		int hours = time / 10000;
		int minutes = (time - (hours * 10000)) / 100;
		int seconds = ((time - (hours * 10000)) - (minutes * 100));
		return hours * 3600000 + minutes * 60000 + seconds * 1000;
	}
	
	private int getDOWConstant(int day) {

		// Values 5 to 10 map to Calendar.MONDAY through Calendar.SATURDAY, 1 maps to MONDAY and 3
		// to SATURDAY; any other value, such as 4, keeps the SUNDAY default.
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
