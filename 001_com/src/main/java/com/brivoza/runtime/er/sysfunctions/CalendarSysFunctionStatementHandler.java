/*
 * Runs one calendar system function from event rules. It first requires the state to be a form and
 * argument 0 to name a control that is an ICalendar. It then evaluates the remaining arguments,
 * converts some of them with the flag, date, font and color helpers, and calls the matching
 * ICalendar method. Each value read through value is also appended to the caller's args list, in
 * evaluation order. The returned SysFunctionLoggingInfo holds the function's display name,
 * "Calendar Control" and an error flag.
 */
package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.ICalendar;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;

import java.util.ArrayList;
import java.util.Date;

/**
 * Singleton that runs the calendar control system functions on the calendar named by argument 0,
 * in the order of ICalendar: 311 add activity, 312 modify activity, 313 delete activities, 314
 * set day type, 315 set view, 316 show or hide a view, 317 set work day hours, 318 set work week,
 * 330 set the add button text, 331 show or hide the add button.
 */
public class CalendarSysFunctionStatementHandler {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(CalendarSysFunctionStatementHandler.class);

    /**
     * The single shared instance handed out by getInstance; the constructor is protected, so other
     * instances come only from this package or from subclasses.
     */
    private static CalendarSysFunctionStatementHandler sInstance = new CalendarSysFunctionStatementHandler();

    public static final short ADD_ACTIVITY = 311;
    public static final short MODIFY_ACTIVITY = 312;
    public static final short DELETE_ACTIVITIES = 313;
    public static final short SET_DAY_TYPE = 314;
    public static final short SET_VIEW = 315;
    public static final short VIEW_VISIBLE = 316;
    public static final short SET_WORK_DAY_HOURS = 317;
    public static final short SET_WORK_WEEK = 318;
    public static final short SET_ADD_BUTTON_TEXT = 330;
    public static final short SET_ADD_BUTTON_VISIBLE = 331;

    protected CalendarSysFunctionStatementHandler() {
    }

    public static CalendarSysFunctionStatementHandler getInstance() {
        return sInstance;
    }

    /**
     * Returns logging info whose last value is true on every failure path; erObject, col,
     * controlID and event are not read here. Only arguments read through value are recorded in
     * args, after the calendar ID; arguments read with getExprString or getIntValueEx are not. A
     * type outside the constants falls to the default case and still reports no error, with a null
     * name.
     */
    public SysFunctionLoggingInfo executeCalendarSystemFunction(IERState state, Object erObject, int col, int row, short type,
            SysFunctionStatement stmt, int erLineNumber, Object controlID, String event, ArrayList args) throws ERException {
        String name = functionName(type);
        // Any state other than a form is reported as an error before any argument is evaluated.
        if (!(state instanceof IForm)) {
            return new SysFunctionLoggingInfo(name, "Calendar Control", true);
        }
        try {
            Object calendarID = stmt.getExprID(0);
            // The ID is recorded before the lookup, so args holds it even when the target turns
            // out not to be a calendar.
            args.add(calendarID);
            IControl control = ((IForm) state).getControl(calendarID);
            if (!(control instanceof ICalendar)) {
                return new SysFunctionLoggingInfo(name, "Calendar Control", true);
            }
            ICalendar calendar = (ICalendar) control;
            switch (type) {
                case ADD_ACTIVITY:
                    // Java evaluates these left to right, so values 2, 3, 4, 5, 7 and 9 to 15
                    // enter args in that order; 1, 6, 8 and 16 are read as string or int and are
                    // not recorded. A date argument that is neither JDECalendar nor Date, or a
                    // font that is not a LogFont, reaches the calendar as null.
                    calendar.sysAddCalendarActivity(stmt.getExprString(state, row, 1), date(value(stmt, state, row, 2, args)),
                            date(value(stmt, state, row, 3, args)), flag(value(stmt, state, row, 4, args)),
                            flag(value(stmt, state, row, 5, args)), stmt.getExprString(state, row, 6),
                            flag(value(stmt, state, row, 7, args)), stmt.getIntValueEx(state, row, 8),
                            value(stmt, state, row, 9, args), value(stmt, state, row, 10, args),
                            font(value(stmt, state, row, 11, args)), value(stmt, state, row, 12, args),
                            color(value(stmt, state, row, 13, args)), value(stmt, state, row, 14, args),
                            value(stmt, state, row, 15, args), stmt.getExprString(state, row, 16));
                    break;
                case MODIFY_ACTIVITY:
                    // Slot 0 stays unused so that v[i] lines up with argument i. Arguments 1 to 15
                    // are recorded in order and argument 16 last, yet argument 1 is passed in its
                    // string form. The values go to the calendar without any flag, date or color
                    // conversion.
                    Object[] v = new Object[16];
                    for (int i = 1; i < 16; i++) {
                        v[i] = value(stmt, state, row, i, args);
                    }
                    calendar.sysModifyCalendarActivity(stmt.getExprString(state, row, 1), v[2], v[3], v[4], v[5], v[6], v[7],
                            v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], value(stmt, state, row, 16, args));
                    break;
                case DELETE_ACTIVITIES:
                    calendar.sysDeleteCalendarActivities(value(stmt, state, row, 1, args));
                    break;
                case SET_DAY_TYPE:
                    calendar.sysSetDayType(date(value(stmt, state, row, 1, args)), date(value(stmt, state, row, 2, args)),
                            stmt.getExprString(state, row, 3), flag(value(stmt, state, row, 4, args)));
                    break;
                case SET_VIEW:
                    calendar.sysSetView(stmt.getIntValueEx(state, row, 1));
                    break;
                case VIEW_VISIBLE:
                    calendar.sysViewVisible(stmt.getIntValueEx(state, row, 1), flag(value(stmt, state, row, 2, args)));
                    break;
                case SET_WORK_DAY_HOURS:
                    calendar.sysSetWorkDayHours(stmt.getIntValueEx(state, row, 1), stmt.getIntValueEx(state, row, 2),
                            stmt.getIntValueEx(state, row, 3), stmt.getIntValueEx(state, row, 4));
                    break;
                case SET_WORK_WEEK:
                    calendar.sysSetWorkWeek(stmt.getIntValueEx(state, row, 1), stmt.getIntValueEx(state, row, 2));
                    break;
                case SET_ADD_BUTTON_TEXT:
                    calendar.sysSetAddButtonText(stmt.getExprString(state, row, 1));
                    break;
                case SET_ADD_BUTTON_VISIBLE:
                    calendar.sysSetAddButonVisible(flag(value(stmt, state, row, 1, args)));
                    break;
                default:
                    break;
            }
            return new SysFunctionLoggingInfo(name, "Calendar Control", false);
        } catch (ExpressionException e) {
            if (state.showExceptions()) {
                throw new ERException(erLineNumber, e);
            }
            sE1Logger.warn(JdeLogComponent.RUNTIME, "CalendarSysFunctionStatementHandler: bad argument at ER line " + erLineNumber, null, null, e);
            return new SysFunctionLoggingInfo(name, "Calendar Control", true);
        }
    }

    private static Object value(SysFunctionStatement stmt, IERState state, int row, int index, ArrayList args)
            throws ExpressionException {
        Object value = stmt.getExpr(index).getValue(state, row);
        args.add(value);
        return value;
    }

    /** True for Boolean true and the flag values 1, Y and T. */
    private static boolean flag(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        String s = value == null ? "" : value.toString().trim();
        return "1".equals(s) || "Y".equalsIgnoreCase(s) || "T".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s);
    }

    /**
     * A java.util.Date is given to a new JDECalendar through setTime; strings, numbers and null
     * all give null.
     */
    private static JDECalendar date(Object value) {
        if (value instanceof JDECalendar) {
            return (JDECalendar) value;
        }
        if (value instanceof Date) {
            JDECalendar calendar = new JDECalendar();
            calendar.setTime((Date) value);
            return calendar;
        }
        return null;
    }

    private static LogFont font(Object value) {
        return value instanceof LogFont ? (LogFont) value : null;
    }

    /**
     * A number is split into bytes, passed low byte first: 0x0000FF gives (255, 0, 0) and 0x00FF00
     * gives (0, 255, 0); bits above the third byte are dropped. Any other type, null included,
     * gives null.
     */
    private static Color color(Object value) {
        if (value instanceof Color) {
            return (Color) value;
        }
        if (value instanceof Number) {
            int rgb = ((Number) value).intValue();
            return new Color(rgb & 0xff, (rgb >> 8) & 0xff, (rgb >> 16) & 0xff);
        }
        return null;
    }

    /**
     * Display name for the logging info; any type outside the ten constants gives null.
     */
    private static String functionName(short type) {
        switch (type) {
            case ADD_ACTIVITY: return "Add Calendar Activity";
            case MODIFY_ACTIVITY: return "Modify Calendar Activity";
            case DELETE_ACTIVITIES: return "Delete Calendar Activities";
            case SET_DAY_TYPE: return "Set Day Type";
            case SET_VIEW: return "Set Calendar View";
            case VIEW_VISIBLE: return "Set Calendar View Visible";
            case SET_WORK_DAY_HOURS: return "Set Work Day Hours";
            case SET_WORK_WEEK: return "Set Work Week";
            case SET_ADD_BUTTON_TEXT: return "Set Add Button Text";
            case SET_ADD_BUTTON_VISIBLE: return "Set Add Button Visible";
            default: return null;
        }
    }
}
