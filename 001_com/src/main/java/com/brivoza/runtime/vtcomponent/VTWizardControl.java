/*
 * Places a wizard on a form and moves the user through its pages. The WizardControlModel, built
 * from the control spec, holds the pages and the current index. The static WizardControlEngine
 * runs the page flow: it sets up the pages, enters the start page and handles each of the five
 * button operations. After the form's controls exist, setupSubformReference binds each page to its
 * sub form. Only the current page's sub form is given out as a child for rendering. renderHTML4
 * writes the optional progress list and then the current page into one buffer, and prints it once.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.WizardControlEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IWizardControl;
import com.brivoza.runtime.interfac.IWizardPage;
import com.brivoza.runtime.model.WizardControlModel;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * A wizard: a row of pages, each a sub form, walked through with next, previous, save, finish
 * and cancel (operations 959 to 963). The pages and the current page live in the
 * WizardControlModel; WizardControlEngine holds the page flow.
 */
public class VTWizardControl extends VTContainer implements IWizardControl
{
  private static final int OP_NEXT = 959;
  private static final int OP_PREVIOUS = 960;
  private static final int OP_CANCEL = 961;
  private static final int OP_SAVE = 962;
  private static final int OP_FINISH = 963;

  /**
   * Set only by the ControlSpec constructor. It is null after the no-argument constructor, so
   * methods that read it need the spec-built control.
   */
  private WizardControlModel mModel = null;

  public VTWizardControl()
  {
    super();
  }

  public VTWizardControl(ControlSpec controlSpec)
  {
    super(controlSpec);
    mModel = new WizardControlModel(controlSpec);
  }

  public WizardControlModel getModel()
  {
    return mModel;
  }

  public Object getIDObject()
  {
    return mModel.getIDObject();
  }

  public int getControlOption()
  {
    return mModel.getControlOption();
  }

  public short getTabIndex()
  {
    return mModel.getTabIndex();
  }

  public String getControlType()
  {
    return "VTWizardControl";
  }

  /**
   * Links each page to the sub form of the form that it shows.
   */
  public void setupSubformReference()
  {
    Vector pages = mModel.getWizardPages();
    // mFormOwner must already be set, because each page's sub form id is looked up among the owner
    // form's controls.
    for (int i = 0; i < pages.size(); i++)
    {
      VTWizardPage page = (VTWizardPage) pages.get(i);
      Object subForm = mFormOwner.getControl(page.getSubformId());
      // A control that is missing or is not a VTSubForm leaves that page's sub form unset, and
      // getChildControlsForRendering then returns no child for that page.
      if (subForm instanceof VTSubForm)
      {
        page.setSubform((VTSubForm) subForm);
      }
    }
  }

  protected Collection getChildControlsForRendering()
  {
    // Returns at most one child. Pages other than the current one are left out, so only the
    // visible page's controls are rendered.
    ArrayList children = new ArrayList();
    IWizardPage page = mModel.getCurrentPage();
    if (page != null && page.getSubForm() != null)
    {
      children.add(page.getSubForm());
    }
    return children;
  }

  public void initializePages()
  {
    // Both calls pass this control and its model to the engine; which page enterFirstPage opens
    // comes from mModel.getStartPage().
    WizardControlEngine.initializePages(this, mModel);
  }

  public void enterFirstPage()
  {
    WizardControlEngine.enterPage(this, mModel, mModel.getStartPage());
  }

  /**
   * The command the form's cancel key sends to this wizard.
   */
  public String getCancelCommand()
  {
    // The command is the control's fully qualified id, a dot and the cancel operation; for an id
    // "W1" it is "W1.961".
    return getFullyQualifiedId() + "." + OP_CANCEL;
  }

  public Object getCurrentWizardPageIDObject()
  {
    IWizardPage page = mModel.getCurrentPage();
    // Null when no page is current or the current page is not a VTWizardPage.
    return (page instanceof VTWizardPage) ? ((VTWizardPage) page).getObjectid() : null;
  }

  public boolean setWizardPageOneBasedIndex(ISubForm page, int index)
  {
    return mModel.setWizardPageOneBasedIndex(page, index);
  }

  public int getWizardPageOneBasedIndex(ISubForm page)
  {
    return mModel.getWizardPageOneBasedIndex(page);
  }

  public boolean sysSetCurrentPage(ISubForm page)
  {
    return WizardControlEngine.sysSetCurrentPage(this, mModel, page);
  }

  public void setFormMode(int formMode)
  {
    // Sets the mode on every page, not only the current one, so a page entered later already has
    // it.
    Vector pages = mModel.getWizardPages();
    for (int i = 0; i < pages.size(); i++)
    {
      ((IWizardPage) pages.get(i)).setFormMode(formMode);
    }
  }

  public int getCurrentPageIndex()
  {
    return mModel.getCurrentIndex();
  }

  /**
   * Shows another page without running the page flow (preview and recovery); an index outside
   * the pages is ignored.
   */
  public void setCurrentPageIndex(int index)
  {
    // Example: with 4 pages, an index of 3 is stored, while 4 or -1 leave the current page as it
    // was.
    if (index >= 0 && index < mModel.getWizardPages().size())
    {
      mModel.setCurrentIndex(index);
    }
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    WizardControlEngine engine = WizardControlEngine.getWizardControlEngine();
    // Operations outside 959 to 963 reach the default and do nothing, but true is still returned
    // for every operation.
    switch (event.getOperation())
    {
      case OP_NEXT:
        engine.processNext(this, mModel);
        break;
      case OP_PREVIOUS:
        engine.processPrevious(this, mModel);
        break;
      case OP_CANCEL:
        engine.processCancel(this, mModel);
        break;
      case OP_SAVE:
        engine.processSave(this, mModel);
        break;
      case OP_FINISH:
        engine.processFinish(this, mModel);
        break;
      default:
        break;
    }
    return true;
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // The progress list and the page are built in one buffer, so the output is written with a
    // single print.
    StringBuffer sb = new StringBuffer(1000);
    if (mModel.showProgressIndicator() || mModel.showTaskList())
    {
      // The owner form's client must be an OWVirtual for this cast, which supplies the namespace
      // for the list's markup.
      sb.append(VTWizardProgressList.renderProgressList(this, env.getBundle(),
          ((OWVirtual) mFormOwner.getOwClient()).getNamespace(), true));
    }
    IWizardPage page = mModel.getCurrentPage();
    if (page != null)
    {
      page.renderHTML4(request, env, sb);
    }
    out.print(sb);
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    // HTML 3.2 gets exactly the HTML 4 output.
    renderHTML4(request, env, out);
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }
}
