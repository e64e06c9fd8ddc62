package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.PortletPreferencesModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Iterator;

/**
 * Renders the personalization window of a portlet: one row per preference item with its text
 * field, an error mark on fields that failed to validate, and the item's glossary as help.
 */
class VTPortletPreferencesRenderAdaptee
{
  private VTPortletPreferences mPreferences;
  private OWVirtual mOwVirtual;
  private PortletPreferencesModel mModel;

  VTPortletPreferencesRenderAdaptee(VTPortletPreferences preferences, OWVirtual owVirtual, PortletPreferencesModel model)
  {
    mPreferences = preferences;
    mOwVirtual = owVirtual;
    mModel = model;
  }

  void render(MafletRequest request, PrintWriter out)
  {
    String namespace = mOwVirtual.getNamespace();
    out.print("<FORM NAME=\"");
    out.print(namespace);
    // The form name is the namespace followed by "ppForm".
    out.print("ppForm\"><TABLE>");
    for (Iterator it = mPreferences.getIdItems().iterator(); it.hasNext();)
    {
      Object idItem = it.next();
      VTSimpleTextField field = mPreferences.getTextField(idItem);
      // An item with no text field gets no row at all.
      if (field == null)
      {
        continue;
      }
      out.print("<TR><TD>");
      // String.valueOf prints a null description as the text "null".
      out.print(HTMLEncoder.encode(String.valueOf(mPreferences.getDDInfo(idItem).getDesc())));
      out.print("</TD><TD>");
      if (field.hasError())
      {
        out.print("<SPAN class=\"error\">!</SPAN>");
      }
      out.print("<INPUT TYPE=text NAME=\"pp");
      // The field name is "pp" followed by the item id; for example, item 12 gives pp12.
      out.print(idItem);
      out.print("\" VALUE=\"");
      Object value = field.getDisplayValue();
      out.print(HTMLEncoder.encode((value == null) ? "" : value.toString()));
      out.print("\" MAXLENGTH=");
      // MAXLENGTH comes from the field's text length, so the browser limits the input to it.
      out.print(field.getTextLength());
      out.print(" TITLE=\"");
      out.print(HTMLEncoder.encode(Util.getBundleString(mOwVirtual.getBundle(), "JH_HELP", "Help")));
      out.print("\"></TD><TD>");
      // The glossary is already escaped, with its line breaks as HTML breaks.
      out.print(mPreferences.getGlossary(idItem));
      out.print("</TD></TR>");
    }
    out.print("</TABLE></FORM>");
  }

  /**
   * Answers an edit that needs no redraw: the page keeps what it shows and only learns that the
   * preferences of the portlet are unsaved.
   */
  void renderNoUpdate(PrintWriter out)
  {
    out.print("<SCRIPT>ppChanged('");
    out.print(HTMLEncoder.encode(mModel.getGUID()));
    out.print("');</SCRIPT>");
  }
}
