/*
 * Shows a long job's progress as a bar and a percent, and the browser reloads the page on a timer
 * to pick up new values. The job's thread writes the percent through setPercent while request
 * threads render it. Closing goes through the owner form's client, either when the job ends or
 * through cancelWindow.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * A window that shows how far a long job is (in percent) and asks the browser to look again
 * every few seconds. The job sets the percent and closes the window when it ends.
 */
public class VTProgressBar extends ApplicationStackObject
{
  private IForm mFormOwner;
  private int mRefreshSeconds;
  /**
   * Volatile, so a percent written by the job's thread is seen by the request thread that renders
   * the bar.
   */
  private volatile int mPercent = 0;

  public VTProgressBar(IForm formOwner, int refreshSeconds)
  {
    mFormOwner = formOwner;
    mRefreshSeconds = refreshSeconds;
  }

  public void setPercent(int percent)
  {
    // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0; this keeps the bar inside its 300px
    // frame.
    mPercent = Math.max(0, Math.min(100, percent));
  }

  public String getName()
  {
    return "ProgressBar";
  }

  public String getDescription(Locale locale)
  {
    return Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_PROGRESS", "Progress");
  }

  public int getInputProcessorType()
  {
    return SYSTEM_INPUTPROCESSOR;
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    // The refresh meta makes the browser reload every mRefreshSeconds, which is how later percents
    // reach the page.
    out.print("<META HTTP-EQUIV=\"refresh\" CONTENT=\"");
    out.print(mRefreshSeconds);
    out.print("\"><DIV style='width:300px;border:1px solid #000;'><DIV style='background:#36c;height:16px;width:");
    // Three pixels per percent fill the 300px frame, so 40% draws a 120px bar.
    out.print(mPercent * 3);
    out.print("px;'></DIV></DIV><DIV>");
    out.print(mPercent);
    out.print("%</DIV>");
  }

  public void renderHTML32(MafletRequest request, PrintWriter out)
  {
    renderHTML4(request, out);
  }

  public void renderXML(MafletRequest request, PrintWriter out)
  {
  }

  public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
  {
    ((OWVirtual) mFormOwner.getOwClient()).renderRefreshEvent(out, request, false);
  }

  public void windowDidShow()
  {
  }

  public void windowDidClose()
  {
  }

  public void cancelWindow()
  {
    // Cancelling only closes the window through the owner's client; the percent is left as it was.
    mFormOwner.getOwClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee)
  {
  }
}
