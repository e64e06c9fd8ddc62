/*
 * Asks a modal yes-or-no question and records the answer for the caller. The rendered buttons post
 * operation 1 or 2, and processVirtualEvent stores whether the operation was 1 before closing the
 * window. cancelWindow closes it with a negative answer, so isOK reflects whichever way the window
 * was closed.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * A modal question with OK and Cancel (operations 1 and 2). The message may hold HTML line
 * breaks; the caller reads the answer with isOK once the window has closed.
 */
public class VTPrompt extends ApplicationStackObject implements IVTEventListener
{
  private IForm mFormOwner;
  private String mTitle;
  private String mMessage;
  /**
   * Stays false until an OK arrives, so a prompt closed any other way reads as cancelled.
   */
  private boolean mOK = false;

  public VTPrompt(IForm formOwner, String title, String message)
  {
    mFormOwner = formOwner;
    mTitle = title;
    mMessage = message;
  }

  public boolean isOK()
  {
    return mOK;
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    // Any operation other than 1 counts as a refusal: 2 gives false, and so would an unknown
    // operation.
    mOK = event.getOperation() == 1;
    // The answer is stored before the window closes, so whatever runs on closing already sees it.
    mFormOwner.getOwClient().closeWindow(this);
    return true;
  }

  public String getName()
  {
    // The name is built from the title, so two prompts share a name only when their titles are
    // equal.
    return "Prompt_" + mTitle;
  }

  public String getDescription(Locale locale)
  {
    return mTitle;
  }

  public int getInputProcessorType()
  {
    return SYSTEM_INPUTPROCESSOR;
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    out.print("<DIV><B>");
    out.print(HTMLEncoder.encode(mTitle));
    out.print("</B></DIV><DIV>");
    // The message is the caller's own HTML.
    out.print(mMessage);
    out.print("</DIV><INPUT TYPE=button VALUE=\"");
    out.print(HTMLEncoder.encode(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_OK", "OK")));
    // The 1 and 2 passed to doPromptAnswer are the two operations that processVirtualEvent tells
    // apart.
    out.print("\" onclick=\"doPromptAnswer(1)\"><INPUT TYPE=button VALUE=\"");
    out.print(HTMLEncoder.encode(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_CANCEL", "Cancel")));
    out.print("\" onclick=\"doPromptAnswer(2)\">");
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
    // Cancelling resets the answer to false even if an OK was recorded earlier.
    mOK = false;
    mFormOwner.getOwClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee)
  {
  }
}
