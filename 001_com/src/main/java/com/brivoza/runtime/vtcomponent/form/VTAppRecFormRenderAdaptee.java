/*
 * Renders a form in recovery mode by extending the normal form renderer. Its onload output first
 * marks the client-side factory for the form's namespace as in recovery mode and adds the
 * cancel/close button scripts, then appends the inherited onload output. The Tools menu comes from
 * the inherited builder with its extra flag set to false.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.WebMenu;

import java.io.PrintWriter;

public class VTAppRecFormRenderAdaptee extends VTFormRenderAdaptee
{
   protected void renderOnLoadMethod(PrintWriter out, VTForm form)
   {
      out.println("<script type=\"text/javascript\" language=\"JavaScript\">");
      out.println("JDEDTAFactory.getInstance('" +
                  form.getOwClient().getNamespace() + "')" +
                  ".isInRecoveryMode = true;");
      out.println(getCancelAndCloseButtonIDScripts(form));
      out.println("</script>");

      // The recovery script is printed ahead of the inherited onload output, so later scripts on
      // the page see the flag already set.
      super.renderOnLoadMethod(out, form);
   }

   protected WebMenu getToolsMenu(LoginEnvironment loginEnvironment,
                                  String gblmgrMenu,
                                  VTForm form)
   {
      return super.getToolsMenu(loginEnvironment, gblmgrMenu, form, false);
   }
}
