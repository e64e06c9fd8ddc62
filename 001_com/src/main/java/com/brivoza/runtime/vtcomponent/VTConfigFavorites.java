/*
 * Keeps a form's favorite exits and the window that lists them. processVirtualEvent receives the
 * client's parameters, and for the two add operations stores them in mExitValues.
 * processFavoriteEvents then applies the operation to the form's FavoritesModel, creating the
 * model on first use. An add resolves the stored fully qualified id to a form control through
 * exitControl and appends that control's id, qualified id and title. Delete and move use the index
 * read from the entry name. renderHTML4 labels rows with those same entry names.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTConfigFavoritesEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.FavFormExitOptionsInfo;
import com.brivoza.runtime.model.FavRowExitOptionsInfo;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;

/**
 * The favorite form exits and row exits of a form: a window that lists them, and the operations
 * that change them. 995 adds the form exit and 996 the row exit set before; 997 deletes, 998 and
 * 999 move up and down the entry named "formExit_n" or "rowExit_n"; 1000 shows the window. An exit
 * is named by the fully qualified id of its control.
 */
public class VTConfigFavorites extends ApplicationStackObject implements IVTEventListener
{
  private VTForm mForm;
  /**
   * Maps entry names to fully qualified ids. Both setters and the event parameters write into this
   * one map, later values replace earlier ones, and entries stay between events.
   */
  private HashMap mExitValues = new HashMap();

  public VTConfigFavorites(VTForm form)
  {
    mForm = form;
  }

  public void setFormExitValue(String key, String fullyQualifiedId)
  {
    mExitValues.put(key, fullyQualifiedId);
  }

  public void setRowExitValue(String key, String fullyQualifiedId)
  {
    mExitValues.put(key, fullyQualifiedId);
  }

  /**
   * Applies a favorites operation to the form's favorites, creating them on first use.
   */
  public void processFavoriteEvents(FavoritesModel model, int operation, String entry)
  {
    // A missing model is created and attached to the form before the operation runs, so later
    // events find it through getFavoriteModel.
    if (model == null)
    {
      model = new FavoritesModel();
      mForm.setFavoriteModel(model);
    }
    // An entry starting with "formExit_" selects the form exit list. Any other entry, or null,
    // selects the row exits.
    boolean formExits = (entry != null) && entry.startsWith("formExit_");
    // The index is the number after the first underscore, so "rowExit_3" gives 3 and a null entry
    // gives -1. This parse runs for every operation, so text after the underscore that is not a
    // number throws NumberFormatException, even for an add.
    int index = (entry == null) ? -1 : Integer.parseInt(entry.substring(entry.indexOf('_') + 1));
    switch (operation)
    {
      case 995:
        // An add reads only the key "formExit_0". Other numbered keys in the map are not read
        // here.
        IControl formExit = exitControl((String) mExitValues.get("formExit_0"));
        if (formExit != null)
        {
          // The control must be a VTComponent to supply its title.
          model.addFormExitOption(new FavFormExitOptionsInfo(formExit.getIDObject(),
              formExit.getFullyQualifiedId(), ((VTComponent) formExit).getTitle()));
        }
        break;
      case 996:
        IControl rowExit = exitControl((String) mExitValues.get("rowExit_0"));
        if (rowExit != null)
        {
          model.addRowExitOption(new FavRowExitOptionsInfo(rowExit.getIDObject(),
              rowExit.getFullyQualifiedId(), ((VTComponent) rowExit).getTitle()));
        }
        break;
      case 997:
        model.removeOption(formExits, index);
        break;
      case 998:
        // Moving up passes -1 and moving down passes 1, relative to the entry's index in the
        // chosen list.
        model.moveOption(formExits, index, -1);
        break;
      case 999:
        model.moveOption(formExits, index, 1);
        break;
      default:
        // 1000, and any operation not listed above, shows this object as a window.
        mForm.getOwClient().showWindow(this, true);
        break;
    }
  }

  /**
   * The exit control named by its fully qualified id ("parent_id").
   */
  private IControl exitControl(String fullyQualifiedId)
  {
    if (fullyQualifiedId == null)
    {
      return null;
    }
    // The id is the text after the last underscore, so "A_B_23" gives 23. A name without an
    // underscore is parsed whole. Text that is not a number gives null, and the add is skipped.
    String id = fullyQualifiedId.substring(fullyQualifiedId.lastIndexOf('_') + 1);
    try
    {
      return mForm.getControl(Long.valueOf(id));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    HashMap params = ((VTConfigFavoritesEvent) event).getParams();
    String entry = (params == null) ? null : (String) params.get("entry");
    // Only the add operations store parameters. putAll copies every key, including "entry" itself.
    if (params != null && (event.getOperation() == 995 || event.getOperation() == 996))
    {
      mExitValues.putAll(params);
    }
    processFavoriteEvents(mForm.getFavoriteModel(), event.getOperation(), entry);
    return true;
  }

  public String getName()
  {
    // Includes the form's name, so each form has its own favorites window name.
    return "ConfigFavorites_" + mForm.getName();
  }

  public String getDescription(Locale locale)
  {
    return Util.getBundleString(mForm.getOwClient().getBundle(), "JH_FAVORITES", "Favorites");
  }

  public int getInputProcessorType()
  {
    return CONFIGFAVORITES_INPUTPROCESSOR;
  }

  public void renderHTML4(MafletRequest request, PrintWriter out)
  {
    FavoritesModel model = mForm.getFavoriteModel();
    out.print("<TABLE>");
    // Row i is labelled "formExit_i" or "rowExit_i", the entry name the client sends back for
    // delete and move. A null model renders an empty table.
    for (int i = 0; model != null && i < model.getFormExitOptionsCount(); i++)
    {
      out.print("<TR><TD>formExit_" + i + "</TD><TD>");
      out.print(HTMLEncoder.encode(model.getFavFormExitOptionsInfo(i).getTitle()));
      out.print("</TD></TR>");
    }
    for (int i = 0; model != null && i < model.getRowExitOptionsCount(); i++)
    {
      out.print("<TR><TD>rowExit_" + i + "</TD><TD>");
      out.print(HTMLEncoder.encode(model.getFavRowExitOptionsInfo(i).getTitle()));
      out.print("</TD></TR>");
    }
    out.print("</TABLE>");
  }

  public void renderHTML32(MafletRequest request, PrintWriter out)
  {
    renderHTML4(request, out);
  }

  public void renderXML(MafletRequest request, PrintWriter out)
  {
  }

  /**
   * Assumes the form's client is an OWVirtual and lets it render the refresh.
   */
  public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
  {
    ((OWVirtual) mForm.getOwClient()).renderRefreshEvent(out, request, false);
  }

  public void windowDidShow()
  {
  }

  public void windowDidClose()
  {
  }

  public void cancelWindow()
  {
    // Closing only removes the window. Changes made while it was open stay in the model.
    mForm.getOwClient().closeWindow(this);
  }

  public void handleVirtualEventException(VirtualEventException vee)
  {
  }
}
