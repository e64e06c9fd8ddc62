/*
 * Keeps a calendar's activities, day types and view settings, and shows the activities that fall
 * in the current period. Each system function changes this state and then calls
 * fireCalendarRefreshEvent, which sends a GUI change to the client. processVirtualEvent handles
 * client operations: it changes mView or moves mShownDate, passes the operation to the form
 * through doEvent, and for period operations clears the list and raises 908 so the application can
 * add activities again. Rendering compares each activity's start with mShownDate under the current
 * view.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ICalendar;
import com.brivoza.runtime.interfac.IControlsInitializedAfterPD;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * A calendar control: the activities the application adds, shown by day, week or month, with the
 * day types, work week and work day hours the system functions set. The client's operations (900
 * drill into an activity, 901 into a time, 902 add an activity, 903 to 905 into a month, week or
 * day, 906 and 907 next and previous period) move the shown period and raise the form event of
 * the same number.
 */
public class VTCalendar extends VTComponent implements ICalendar, IControlsInitializedAfterPD
{
  // Views: day, week, month.
  public static final int VIEW_DAY = 0;
  public static final int VIEW_WEEK = 1;
  public static final int VIEW_MONTH = 2;
  /**
   * GUI change code that fireCalendarRefreshEvent sends for every change of calendar state.
   */
  private static final int GUI_CALENDAR_REFRESH = 108;

  /**
   * One activity of the calendar.
   */
  private static class Activity implements Serializable
  {
    /**
     * The key that findActivity matches for modify and delete. Every other field is stored as
     * given.
     */
    String mAppObjID;
    JDECalendar mStart;
    JDECalendar mFinish;
    boolean mDynamic;
    boolean mEditable;
    String mSubject;
    boolean mVisible;
    int mMinutes;
    Object mCalendarID;
    Object mDepartment;
    LogFont mFont;
    Object mId;
    Color mColor;
    Object mOpid;
    Object mArea;
    String mNotes;
  }

  private Object mIdObject = null;
  /**
   * Activities are kept in the order they were added, and duplicate appObjIDs are allowed. Because
   * findActivity returns the first match, modify changes only that first activity, and each delete
   * id removes one.
   */
  private ArrayList mActivities = new ArrayList();
  // Day type by date (yyyyMMdd).
  private HashMap mDayTypes = new HashMap();
  /**
   * Values other than VIEW_MONTH and VIEW_WEEK act as the day view, both in isShown and in period
   * navigation.
   */
  private int mView = VIEW_MONTH;
  /**
   * One flag per view, indexed by the VIEW_ constants. sysViewVisible ignores an index outside 0
   * to 2.
   */
  private boolean[] mViewVisible = { true, true, true };
  /**
   * Defaults give a work day of 8:00 to 17:00 and a work week of Monday to Friday.
   */
  private int mWorkDayStartHour = 8;
  private int mWorkDayStartMinute = 0;
  private int mWorkDayEndHour = 17;
  private int mWorkDayEndMinute = 0;
  private int mFirstWorkDay = Calendar.MONDAY;
  private int mLastWorkDay = Calendar.FRIDAY;
  private String mAddButtonText = null;
  private boolean mAddButtonVisible = true;
  /**
   * Transient, so it is not serialized. readObject sets it to the current time, which means a
   * restored calendar shows the current period rather than the one the user navigated to.
   */
  private transient Calendar mShownDate = Calendar.getInstance();

  public VTCalendar()
  {
    super();
  }

  public VTCalendar(ControlSpec controlSpec)
  {
    super(controlSpec);
    // The control id is kept as a Long. It names this control as the source in every doEvent call.
    mIdObject = new Long(Util.int2long(controlSpec.idObject));
  }

  public Object getIDObject()
  {
    return mIdObject;
  }

  public String getControlType()
  {
    return "VTCalendar";
  }

  /*
   * System functions
   */

  public void sysAddCalendarActivity(String appObjID, JDECalendar start, JDECalendar finish, boolean dynamic,
      boolean editable, String subject, boolean visible, int minutes, Object calendarID, Object department,
      LogFont font, Object id, Color color, Object opid, Object area, String notes)
  {
    // A new activity is always appended, even when its appObjID is already present.
    Activity a = new Activity();
    a.mAppObjID = appObjID;
    a.mStart = start;
    a.mFinish = finish;
    a.mDynamic = dynamic;
    a.mEditable = editable;
    a.mSubject = subject;
    a.mVisible = visible;
    a.mMinutes = minutes;
    a.mCalendarID = calendarID;
    a.mDepartment = department;
    a.mFont = font;
    a.mId = id;
    a.mColor = color;
    a.mOpid = opid;
    a.mArea = area;
    a.mNotes = notes;
    mActivities.add(a);
    fireCalendarRefreshEvent();
  }

  private Activity findActivity(String appObjID)
  {
    for (int i = 0; i < mActivities.size(); i++)
    {
      Activity a = (Activity) mActivities.get(i);
      // A null appObjID never matches. An activity added with a null id can therefore only be
      // removed by deleting all activities.
      if (a.mAppObjID != null && a.mAppObjID.equals(appObjID))
      {
        return a;
      }
    }
    return null;
  }

  /**
   * Changes the given properties of an activity; a null argument keeps the property.
   */
  public void sysModifyCalendarActivity(String appObjID, Object start, Object finish, Object dynamic,
      Object editable, Object subject, Object visible, Object minutes, Object calendarID, Object department,
      Object font, Object id, Object color, Object opid, Object area, Object notes)
  {
    // An unknown id returns at once, with no refresh sent.
    Activity a = findActivity(appObjID);
    if (a == null)
    {
      return;
    }
    // Each argument is cast to the field's type, so a wrong type throws ClassCastException. The
    // flags must be Boolean, while minutes accepts any Number.
    if (start != null) a.mStart = (JDECalendar) start;
    if (finish != null) a.mFinish = (JDECalendar) finish;
    if (dynamic != null) a.mDynamic = ((Boolean) dynamic).booleanValue();
    if (editable != null) a.mEditable = ((Boolean) editable).booleanValue();
    // Subject and notes take the toString of whatever object is passed.
    if (subject != null) a.mSubject = subject.toString();
    if (visible != null) a.mVisible = ((Boolean) visible).booleanValue();
    if (minutes != null) a.mMinutes = ((Number) minutes).intValue();
    if (calendarID != null) a.mCalendarID = calendarID;
    if (department != null) a.mDepartment = department;
    if (font != null) a.mFont = (LogFont) font;
    if (id != null) a.mId = id;
    if (color != null) a.mColor = (Color) color;
    if (opid != null) a.mOpid = opid;
    if (area != null) a.mArea = area;
    if (notes != null) a.mNotes = notes.toString();
    fireCalendarRefreshEvent();
  }

  /**
   * Deletes the activities with the given ids (one id or an array), or all for null.
   */
  public void sysDeleteCalendarActivities(Object appObjIDs)
  {
    if (appObjIDs == null)
    {
      mActivities.clear();
    }
    else
    {
      // A single id is wrapped in an array. Ids are compared through String.valueOf, so the Long 5
      // matches the appObjID "5".
      Object[] ids = (appObjIDs instanceof Object[]) ? (Object[]) appObjIDs : new Object[] { appObjIDs };
      for (int i = 0; i < ids.length; i++)
      {
        Activity a = findActivity(String.valueOf(ids[i]));
        if (a != null)
        {
          mActivities.remove(a);
        }
      }
    }
    // A refresh is sent even when no id matched.
    fireCalendarRefreshEvent();
  }

  private static String dayKey(Calendar c)
  {
    // The key is the four-digit year, two-digit month and two-digit day. A new formatter is built
    // on each call.
    return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
  }

  public void sysSetDayType(JDECalendar start, JDECalendar finish, String dayType, boolean applications)
  {
    // The start is cloned so the caller's object is not advanced. Days are marked up to and
    // including finish, with the time of day part of the comparison. Start and finish equal marks
    // one day; start after finish marks none. A start at 10:00 with a finish at 9:00 two days
    // later marks only the first two days.
    Calendar day = (Calendar) start.clone();
    while (!day.after(finish))
    {
      mDayTypes.put(dayKey(day), dayType);
      day.add(Calendar.DATE, 1);
    }
    fireCalendarRefreshEvent();
  }

  public void sysSetView(int view)
  {
    mView = view;
    fireCalendarRefreshEvent();
  }

  public void sysViewVisible(int view, boolean visible)
  {
    if (view >= 0 && view < mViewVisible.length)
    {
      mViewVisible[view] = visible;
      fireCalendarRefreshEvent();
    }
  }

  public void sysSetWorkDayHours(int startHour, int startMinute, int endHour, int endMinute)
  {
    mWorkDayStartHour = startHour;
    mWorkDayStartMinute = startMinute;
    mWorkDayEndHour = endHour;
    mWorkDayEndMinute = endMinute;
    fireCalendarRefreshEvent();
  }

  public void sysSetWorkWeek(int firstDay, int lastDay)
  {
    mFirstWorkDay = firstDay;
    mLastWorkDay = lastDay;
    fireCalendarRefreshEvent();
  }

  public void sysSetAddButtonText(String text)
  {
    mAddButtonText = text;
    fireCalendarRefreshEvent();
  }

  public void sysSetAddButonVisible(boolean visible)
  {
    mAddButtonVisible = visible;
    fireCalendarRefreshEvent();
  }

  public void fireCalendarRefreshEvent()
  {
    // The same arguments are sent for every refresh. The client redraws from the calendar's
    // current state.
    componentGUIChanged(GUI_CALENDAR_REFRESH, null, -2, -100);
  }

  /**
   * Asks the application for the activities of the shown period (event 908).
   */
  public void initLoadActivities()
  {
    // The list is emptied first so that the application's reload on 908 replaces the old
    // activities rather than adding to them. Each activity added during the reload fires its own
    // refresh.
    mActivities.clear();
    mFormOwner.doEvent(getIDObject(), 0, 908);
  }

  public void initializeControlsAfterPostDialog()
  {
    // The first load of activities happens here, after the post dialog, with mShownDate still at
    // the current time.
    initLoadActivities();
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    int op = event.getOperation();
    switch (op)
    {
      case 903:
        mView = VIEW_MONTH;
        break;
      case 904:
        mView = VIEW_WEEK;
        break;
      case 905:
        mView = VIEW_DAY;
        break;
      case 906:
      case 907:
        // 906 moves the shown date forward by one unit and 907 moves it back. The unit is one
        // month in month view, one week in week view and one day otherwise.
        mShownDate.add((mView == VIEW_MONTH) ? Calendar.MONTH : (mView == VIEW_WEEK) ? Calendar.WEEK_OF_YEAR
            : Calendar.DATE, (op == 906) ? 1 : -1);
        break;
      default:
        break;
    }
    // The view and date are updated before the form event, so the event rules already see the new
    // period.
    setFocused();
    mFormOwner.doEvent(getIDObject(), 0, op);
    // Operations 903 and above reload the activities. Lower operations keep the current list.
    if (op >= 903)
    {
      initLoadActivities();
    }
    return true;
  }

  /*
   * Rendering: the visible activities of the shown period.
   */

  private boolean isShown(Activity a)
  {
    if (!a.mVisible || a.mStart == null)
    {
      return false;
    }
    // Only the start date counts. An activity matches when its YEAR and the view's field (MONTH,
    // WEEK_OF_YEAR or DAY_OF_YEAR) equal those of mShownDate. An activity without a start is never
    // shown.
    int field = (mView == VIEW_MONTH) ? Calendar.MONTH : (mView == VIEW_WEEK) ? Calendar.WEEK_OF_YEAR
        : Calendar.DAY_OF_YEAR;
    return a.mStart.get(Calendar.YEAR) == mShownDate.get(Calendar.YEAR)
        && a.mStart.get(field) == mShownDate.get(field);
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // HTML4 wraps the HTML 3.2 table in a scrolling DIV sized to the control's bounds.
    out.print("<DIV id=div");
    out.print(getFullyQualifiedId());
    out.print(" style='overflow:auto;width:");
    out.print(getBounds().width);
    out.print("px;height:");
    out.print(getBounds().height);
    out.print("px;'>");
    renderHTML32(request, env, out);
    out.print("</DIV>");
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // Starts are printed to the minute. A null subject prints as empty text.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    out.print("<TABLE>");
    for (int i = 0; i < mActivities.size(); i++)
    {
      Activity a = (Activity) mActivities.get(i);
      if (isShown(a))
      {
        out.print("<TR><TD>");
        out.print(format.format(a.mStart.getTime()));
        out.print("</TD><TD>");
        out.print(HTMLEncoder.encode(a.mSubject == null ? "" : a.mSubject));
        out.print("</TD></TR>");
      }
    }
    out.print("</TABLE>");
    // The add button is drawn only when it is visible and has text. A null text hides it even when
    // it is visible.
    if (mAddButtonVisible && mAddButtonText != null)
    {
      out.print("<INPUT TYPE=button VALUE=\"");
      out.print(HTMLEncoder.encode(mAddButtonText));
      out.print("\">");
    }
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    // defaultReadObject leaves the transient date null. It must be set here before isShown or
    // navigation uses it.
    mShownDate = Calendar.getInstance();
  }
}
