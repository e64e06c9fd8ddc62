package com.brivoza.runtime.model;

import com.brivoza.base.ErrorItem;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IGridLocation;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The errors and warnings set on the controls of a form, each under the key of the event and
 * control that set it. A warning stops a standard action only the first time it is shown:
 * clearFirstTimeWarnings marks the warnings held now as seen. Every change is reported to the
 * form (GUI change 3), which then shows the errors again.
 */
public class ErrorQueue implements IErrorQueue, Serializable
{
  // Events whose errors are cleared when the action they belong to starts again.
  public static final int[] ClearSet_BUTTON_EVENTS = { 1563 };
  public static final int[] ClearSet_GRID_EVENTS = { 1542, 1567, 1576, 1577 };
  public static final int[] ClearSet_FORM_INIT_EVENTS = { 272, 1536, 1568 };
  public static final int[] ClearSet_FORM_EVENTS = { 1540, 1541, 1584, 9998 };
  public static final int[] ClearSet_FND_DELBUTTON = { 1548, 1549, 1550, 1559, 1560 };
  public static final int[] ClearSet_UPD_DELBUTTON = { 1548, 1549, 1550, 1559, 1560 };

  private static final int GUI_ERRORS_CHANGED = 3;

  private ArrayList mErrors = new ArrayList();
  /**
   * Not serialized; readObject starts with an empty set, so after a restore every warning held
   * stops an action again.
   */
  private transient HashSet mSeenWarnings = new HashSet();
  /**
   * Null after a restore until setErrorChangeListener is called again; changes made before then
   * are not reported.
   */
  private transient ComponentChangeListener mErrorChangeListener = null;

  public ErrorQueue() { }

  public void setErrorChangeListener(ComponentChangeListener listener)
  {
    mErrorChangeListener = listener;
  }

  private void errorsChanged()
  {
    // Changes made while the listener is not listening are not reported later.
    if (mErrorChangeListener != null && mErrorChangeListener.isListening())
    {
      mErrorChangeListener.componentGUIChanged(GUI_ERRORS_CHANGED, null, -2, -100);
    }
  }

  /**
   * Queues an error; an error with the same key and message id replaces the one held.
   */
  public void setErrorOnControl(RTErrorItem errorItem)
  {
    // The item replaced must have the same key (two null keys match), the same message id and the
    // very same control object. The new item is always added at the end.
    for (Iterator it = mErrors.iterator(); it.hasNext();)
    {
      RTErrorItem held = (RTErrorItem) it.next();
      if (sameKey(held.getErrorEventKey(), errorItem.getErrorEventKey())
          && held.getErrorItem().getIDItem() == errorItem.getErrorItem().getIDItem()
          && held.getErrorControl() == errorItem.getErrorControl())
      {
        it.remove();
      }
    }
    mErrors.add(errorItem);
    // Reported even when no item was replaced.
    errorsChanged();
  }

  private static boolean sameKey(ErrorEventKey a, ErrorEventKey b)
  {
    // A null key matches only another null key.
    return (a == null) ? b == null : a.equals(b);
  }

  public void clearErrorOnControl(ErrorEventKey key)
  {
    boolean removed = false;
    for (Iterator it = mErrors.iterator(); it.hasNext();)
    {
      if (sameKey(((RTErrorItem) it.next()).getErrorEventKey(), key))
      {
        it.remove();
        removed = true;
      }
    }
    if (removed)
    {
      errorsChanged();
    }
  }

  /**
   * Whether an error belongs to the control: set on it, by an event of it, or on a location of
   * the grid.
   */
  private static boolean isOn(RTErrorItem item, Object control)
  {
    Object errControl = item.getErrorControl();
    Object evtControl = (item.getErrorEventKey() == null) ? null : item.getErrorEventKey().getEventControl();
    // The control matches by identity on either the error control or the control of the event.
    if (errControl == control || evtControl == control)
    {
      return true;
    }
    // For a grid, an error on any grid location counts, whether it was set on the cell or by an
    // event of it.
    if (control instanceof IFormGrid || control instanceof IGrid)
    {
      return errControl instanceof IGridLocation || evtControl instanceof IGridLocation;
    }
    // Other controls also match by equals, but only on the error control.
    return (control != null) && control.equals(errControl);
  }

  private boolean removeIf(int[] events, Object control)
  {
    boolean removed = false;
    for (Iterator it = mErrors.iterator(); it.hasNext();)
    {
      RTErrorItem item = (RTErrorItem) it.next();
      // A null event set means any event and a null control means any control; both null would
      // clear every error.
      if ((events == null || inSet(events, item)) && (control == null || isOn(item, control)))
      {
        it.remove();
        removed = true;
      }
    }
    if (removed)
    {
      errorsChanged();
    }
    return removed;
  }

  private static boolean inSet(int[] events, RTErrorItem item)
  {
    // An error with no key counts as event 0, so only a set holding 0 clears it.
    int event = (item.getErrorEventKey() == null) ? 0 : item.getErrorEventKey().getEvent();
    for (int i = 0; i < events.length; i++)
    {
      if (events[i] == event)
      {
        return true;
      }
    }
    return false;
  }

  public void clearErrorsOnControl(Object control)
  {
    // A null control clears nothing, unlike removeIf(null, null).
    if (control != null)
    {
      removeIf(null, control);
    }
  }

  /**
   * Clears the errors set by an event of the set; a form as source clears them on every control.
   */
  public void clearErrorsForEvents(int[] clearSet, Object source)
  {
    // Any source that is not an IControl, such as the form or null, clears the set's errors on
    // every control.
    removeIf(clearSet, (source instanceof IControl) ? source : null);
  }

  public void clearErrorsForHyperItems()
  {
    boolean removed = false;
    for (Iterator it = mErrors.iterator(); it.hasNext();)
    {
      if (((RTErrorItem) it.next()).getErrorControl() instanceof VTHyperMenuExit)
      {
        it.remove();
        removed = true;
      }
    }
    if (removed)
    {
      errorsChanged();
    }
  }

  public void removeErrorForGridRow(JDEGridRow row)
  {
    boolean removed = false;
    for (Iterator it = mErrors.iterator(); it.hasNext();)
    {
      RTErrorItem item = (RTErrorItem) it.next();
      Object control = item.getErrorControl();
      // Only the error control is tested; an error tied to the row only through its event key
      // stays.
      if (control instanceof IGridLocation && ((IGridLocation) control).isOnRow(row))
      {
        it.remove();
        removed = true;
      }
    }
    if (removed)
    {
      errorsChanged();
    }
  }

  /**
   * Clears every error on the grid and its cells.
   */
  public void clearErrorOnGrid()
  {
    boolean removed = false;
    for (Iterator it = mErrors.iterator(); it.hasNext();)
    {
      RTErrorItem item = (RTErrorItem) it.next();
      Object control = item.getErrorControl();
      // Tests the error control only, not the control of the event key.
      if (control instanceof IGridLocation || control instanceof IGrid || control instanceof IFormGrid)
      {
        it.remove();
        removed = true;
      }
    }
    if (removed)
    {
      errorsChanged();
    }
  }

  public void clearErrorQueue()
  {
    if (!mErrors.isEmpty())
    {
      mErrors.clear();
      errorsChanged();
    }
    // Seen warnings are cleared even when the queue was already empty; no change is reported then.
    mSeenWarnings.clear();
  }

  public ArrayList getErrorList()
  {
    // The live list: changes made through it are not reported to the listener.
    return mErrors;
  }

  private int count(int level)
  {
    int n = 0;
    for (int i = 0; i < mErrors.size(); i++)
    {
      // Levels other than error and warning are counted by neither method.
      if (((RTErrorItem) mErrors.get(i)).getErrorItem().getErrorLevel() == level)
      {
        n++;
      }
    }
    return n;
  }

  public int getErrorCount()
  {
    return count(ErrorItem.ERROR_LEVEL_ERROR);
  }

  public int getWarningCount()
  {
    return count(ErrorItem.ERROR_LEVEL_WARNING);
  }

  public boolean errorsOnForm()
  {
    return getErrorCount() > 0;
  }

  /**
   * Marks the warnings held now as shown; they no longer stop an action.
   */
  public void clearFirstTimeWarnings()
  {
    // Only warnings held at this call are marked; a warning added later stops an action until the
    // next call.
    for (int i = 0; i < mErrors.size(); i++)
    {
      RTErrorItem item = (RTErrorItem) mErrors.get(i);
      if (item.getErrorItem().getErrorLevel() == ErrorItem.ERROR_LEVEL_WARNING)
      {
        mSeenWarnings.add(item);
      }
    }
  }

  public boolean ifErrorOrFirstTimeWarning()
  {
    for (int i = 0; i < mErrors.size(); i++)
    {
      RTErrorItem item = (RTErrorItem) mErrors.get(i);
      int level = item.getErrorItem().getErrorLevel();
      if (level == ErrorItem.ERROR_LEVEL_ERROR
          || (level == ErrorItem.ERROR_LEVEL_WARNING && !mSeenWarnings.contains(item)))
      {
        // Any error stops the action; a warning stops it only while it is not in the seen set.
        return true;
      }
    }
    return false;
  }

  /**
   * Whether an error is set on a filter field (a control that filters the fetch).
   */
  public boolean ifErrorOnFilterField()
  {
    for (int i = 0; i < mErrors.size(); i++)
    {
      RTErrorItem item = (RTErrorItem) mErrors.get(i);
      Object control = item.getErrorControl();
      // Warnings on filter fields do not count, only errors.
      if (item.getErrorItem().getErrorLevel() == ErrorItem.ERROR_LEVEL_ERROR
          && control instanceof IControl && ((IControl) control).isDBFilter())
      {
        return true;
      }
    }
    return false;
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    // The transient set would be null after a restore; it is recreated empty.
    mSeenWarnings = new HashSet();
  }
}
