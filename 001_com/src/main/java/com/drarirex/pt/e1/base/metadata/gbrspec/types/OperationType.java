/*
 * Defines a closed set of expression operations as singleton instances, each pairing a label with
 * a short number. The labels are either operator symbols such as "+" or function names such as
 * "add_days". The numbers run without gaps from 1000 to 1065, so there are 66 instances. Each
 * instance is built through the private constructor, which hands its label, number and
 * OperationType.class to EnumBase. The two static lookups pass the same class to EnumBase. Calling
 * either lookup first initializes this class, so every instance already exists before a search
 * runs.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.brivoza.base.util.EnumBase;

/**
 *  Enumeration of the operations, each identified by a label and a number.
 */
public final class OperationType extends EnumBase {

    /**
     * The arithmetic operators take the first numbers, starting at 1000, and their symbol
     * characters are their labels. Each short constant is a compile-time constant, so it can be
     * used in a switch over the number returned for an instance. Numbers and labels should stay
     * distinct across the whole class, because the lookups below search by either one.
     */
    public static final short IsPLUS = 1000;
    public static final OperationType PLUS = new OperationType("+", IsPLUS);

    public static final short IsMINUS = 1001;
    public static final OperationType MINUS = new OperationType("-", IsMINUS);

    public static final short IsTIMES = 1002;
    public static final OperationType TIMES = new OperationType("*", IsTIMES);

    public static final short IsDIVIDE = 1003;
    public static final OperationType DIVIDE = new OperationType("/", IsDIVIDE);

    /**
     * POW_DFT carries the "^" symbol as its label. POW further down is labelled "pow" and has its
     * own number, 1040, so a label lookup with "^" yields POW_DFT and never POW.
     */
    public static final short IsPOW_DFT = 1004;
    public static final OperationType POW_DFT = new OperationType("^", IsPOW_DFT);

    public static final short IsEQUALS = 1005;
    public static final OperationType EQUALS = new OperationType("=", IsEQUALS);

    /**
     * The date functions occupy 1006 through 1015 and use lowercase names with underscores as
     * labels. A caller looking one up by label must pass exactly that text, for example "add_days"
     * rather than "ADDDAYS".
     */
    public static final short IsADDDAYS = 1006;
    public static final OperationType ADDDAYS = new OperationType("add_days", IsADDDAYS);

    public static final short IsADDMONTHS = 1007;
    public static final OperationType ADDMONTHS = new OperationType("add_months", IsADDMONTHS);

    public static final short IsDAYSBETWEEN = 1008;
    public static final OperationType DAYSBETWEEN = new OperationType("days_between", IsDAYSBETWEEN);

    public static final short IsDATEDAY = 1009;
    public static final OperationType DATEDAY = new OperationType("date_day", IsDATEDAY);

    public static final short IsDATEMONTH = 1010;
    public static final OperationType DATEMONTH = new OperationType("date_month", IsDATEMONTH);

    public static final short IsDATETODAY = 1011;
    public static final OperationType DATETODAY = new OperationType("date_today", IsDATETODAY);

    public static final short IsDATEYEAR = 1012;
    public static final OperationType DATEYEAR = new OperationType("date_year", IsDATEYEAR);

    public static final short IsLASTDAY = 1013;
    public static final OperationType LASTDAY = new OperationType("last_day", IsLASTDAY);

    public static final short IsMONTHSBETWEEN = 1014;
    public static final OperationType MONTHSBETWEEN = new OperationType("months_between", IsMONTHSBETWEEN);

    public static final short IsNEXTDAY = 1015;
    public static final OperationType NEXTDAY = new OperationType("next_day", IsNEXTDAY);

    /**
     * The UTC functions occupy 1016 through 1032. The short constants use mixed-case names while
     * the instances use upper case, for example IsUTCGetYears with UTCGETYEAR, and both names must
     * be used exactly as written.
     */
    public static final short IsUTCGetCurTime = 1016;
    public static final OperationType UTCGETCURTIME = new OperationType("utc_get_cur_time", IsUTCGetCurTime);

    public static final short IsUTCGetYears = 1017;
    public static final OperationType UTCGETYEAR = new OperationType("utc_get_year", IsUTCGetYears);

    public static final short IsUTCGetMonths = 1018;
    public static final OperationType UTCGETMONTH = new OperationType("utc_get_month", IsUTCGetMonths);

    public static final short IsUTCGetDays = 1019;
    public static final OperationType UTCGETDAY = new OperationType("utc_get_day", IsUTCGetDays);

    public static final short IsUTCGetHours = 1020;
    public static final OperationType UTCGETHOUR = new OperationType("utc_get_hour", IsUTCGetHours);

    public static final short IsUTCGetMinutes = 1021;
    public static final OperationType UTCGETMINUTE = new OperationType("utc_get_minute", IsUTCGetMinutes);

    public static final short IsUTCGetSeconds = 1022;
    public static final OperationType UTCGETSECOND = new OperationType("utc_get_second", IsUTCGetSeconds);

    public static final short IsUTCAddYears = 1023;
    public static final OperationType UTCADDYEARS = new OperationType("utc_add_years", IsUTCAddYears);

    public static final short IsUTCAddMonths = 1024;
    public static final OperationType UTCADDMONTHS = new OperationType("utc_add_months", IsUTCAddMonths);

    public static final short IsUTCAddDays = 1025;
    public static final OperationType UTCADDDAYS = new OperationType("utc_add_days", IsUTCAddDays);

    public static final short IsUTCAddHours = 1026;
    public static final OperationType UTCADDHOURS = new OperationType("utc_add_hours", IsUTCAddHours);

    public static final short IsUTCAddMinutes = 1027;
    public static final OperationType UTCADDMINUTES = new OperationType("utc_add_minutes", IsUTCAddMinutes);

    public static final short IsUTCAddSeconds = 1028;
    public static final OperationType UTCADDSECONDS = new OperationType("utc_add_seconds", IsUTCAddSeconds);

    public static final short IsUTCDaysBetween = 1029;
    public static final OperationType UTCDAYSBETWEEN = new OperationType("utc_days_between",IsUTCDaysBetween);

    public static final short IsUTCLastDay = 1030;
    public static final OperationType UTCLASTDAY = new OperationType("utc_last_day", IsUTCLastDay);

    /**
     * This label and the next one have no "utc_" prefix, unlike the rest of this group. A label
     * lookup must therefore use "change_disp_tz" and "get_users_tz".
     */
    public static final short IsUTCChangeDispTZ = 1031;
    public static final OperationType UTCCHANGEDISPTZ = new OperationType("change_disp_tz", IsUTCChangeDispTZ);

    public static final short IsUTCUsersTZ = 1032;
    public static final OperationType UTCUSERSTZ = new OperationType("get_users_tz", IsUTCUsersTZ);

    /**
     * The numeric and trigonometric functions occupy 1033 through 1055. Their labels are plain
     * lowercase names such as "abs" and "atan2".
     */
    public static final short IsABS = 1033;
    public static final OperationType ABS = new OperationType("abs", IsABS);

    public static final short IsCEIL = 1034;
    public static final OperationType CEIL = new OperationType("ceil", IsCEIL);

    public static final short IsEXECUTEROUNDINGRULE = 1035;
    public static final OperationType EXECUTEROUNDINGRULE = new OperationType("exec_round_rule", IsEXECUTEROUNDINGRULE);

    public static final short IsEXP = 1036;
    public static final OperationType EXP = new OperationType("exp", IsEXP);

    public static final short IsFLOOR = 1037;
    public static final OperationType FLOOR = new OperationType("floor", IsFLOOR);

    public static final short IsMOD = 1038;
    public static final OperationType MOD = new OperationType("mod", IsMOD);

    /**
     * POW10 is labelled "pow10" and has number 1039. It sits right before POW, labelled "pow" with
     * number 1040, so the two can only be told apart by the full label or by the number.
     */
    public static final short IsPOW10 = 1039;
    public static final OperationType POW10 = new OperationType("pow10", IsPOW10);

    public static final short IsPOW = 1040;
    public static final OperationType POW = new OperationType("pow", IsPOW);

    public static final short IsROUND = 1041;
    public static final OperationType ROUND = new OperationType("round", IsROUND);

    public static final short IsSIGN = 1042;
    public static final OperationType SIGN = new OperationType("sign", IsSIGN);

    public static final short IsSQRT = 1043;
    public static final OperationType SQRT = new OperationType("sqrt", IsSQRT);

    public static final short IsACOS = 1044;
    public static final OperationType ACOS = new OperationType("acos", IsACOS);

    public static final short IsASIN = 1045;
    public static final OperationType ASIN = new OperationType("asin", IsASIN);

    public static final short IsATAN2 = 1046;
    public static final OperationType ATAN2 = new OperationType("atan2", IsATAN2);

    public static final short IsATAN = 1047;
    public static final OperationType ATAN = new OperationType("atan", IsATAN);

    public static final short IsCOS = 1048;
    public static final OperationType COS = new OperationType("cos", IsCOS);

    public static final short IsCOSH = 1049;
    public static final OperationType COSH = new OperationType("cosh", IsCOSH);

    public static final short IsLOG = 1050;
    public static final OperationType LOG = new OperationType("log", IsLOG);

    public static final short IsLOG10 = 1051;
    public static final OperationType LOG10 = new OperationType("log10", IsLOG10);

    public static final short IsSIN = 1052;
    public static final OperationType SIN = new OperationType("sin", IsSIN);

    public static final short IsSINH = 1053;
    public static final OperationType SINH = new OperationType("sinh", IsSINH);

    public static final short IsTAN = 1054;
    public static final OperationType TAN = new OperationType("tan", IsTAN);

    public static final short IsTANH = 1055;
    public static final OperationType TANH = new OperationType("tanh", IsTANH);

    /**
     * The string functions take the last numbers, 1056 through 1065. A new operation should take
     * the next free number, 1066, so that it does not collide with any existing number.
     */
    public static final short IsCONCAT = 1056;
    public static final OperationType CONCAT = new OperationType("concat", IsCONCAT);

    public static final short IsINDENT = 1057;
    public static final OperationType INDENT = new OperationType("indent", IsINDENT);

    public static final short IsLENGTH = 1058;
    public static final OperationType LENGTH = new OperationType("length", IsLENGTH);

    public static final short IsLOWER = 1059;
    public static final OperationType LOWER = new OperationType("lower", IsLOWER);

    public static final short IsLPAD = 1060;
    public static final OperationType LPAD = new OperationType("lpad", IsLPAD);

    public static final short IsLTRIM = 1061;
    public static final OperationType LTRIM = new OperationType("ltrim", IsLTRIM);

    public static final short IsRPAD = 1062;
    public static final OperationType RPAD = new OperationType("rpad", IsRPAD);

    public static final short IsRTRIM = 1063;
    public static final OperationType RTRIM = new OperationType("rtrim", IsRTRIM);

    public static final short IsSUBSTR = 1064;
    public static final OperationType SUBSTR = new OperationType("substr", IsSUBSTR);

    public static final short IsUPPER = 1065;
    public static final OperationType UPPER = new OperationType("upper", IsUPPER);

    /**
     * Internal constructor.
     *
     * @param label
     *            String name for the enum.
     * @param num
     *            short number for the enum.
     */
    private OperationType(String label, short num) {
        // Because the constructor is private, the static fields above are the only instances that
        // can exist. Passing OperationType.class lets EnumBase group these instances apart from
        // other EnumBase subclasses that use the same numbers, such as those starting at zero.
        super(label, OperationType.class, num);
    }

    /**
     * Return the operationtype with the given unique id.
     *
     * @param num
     *            unique id of the enum.
     *
     * @return the enum with the given number.
     */
    public static OperationType getEnumFromNum(short num) {
        // The search itself is delegated to EnumBase, and its result is cast back to
        // OperationType. Traced through the fields above, a call with (short) 1038 should give
        // MOD, whose label is "mod". A cast at the call site is needed for an int literal, because
        // the parameter is a short.
        return (OperationType) EnumBase.getEnumFromNum(OperationType.class, num);
    }

    /**
     * Return the enum with the matching name.
     *
     * @param label
     *            name of the enum.
     *
     * @return the enum with the given name.
     */
    public static OperationType getEnumFromLabel(String label) {
        // This method matches a label against the label strings given to the constructor. For
        // example, "+" should give PLUS, while "^" gives POW_DFT as noted above.
        return (OperationType) EnumBase.getEnumFromLabel(OperationType.class,
                label);
    }
}
