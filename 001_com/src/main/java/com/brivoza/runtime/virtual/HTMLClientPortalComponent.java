/*
 * Renders HTML client applications inside a portal page. service takes the workspace id from the
 * login environment, records COMPNAME, wraps the servlet request and response as a maflet
 * renderable, and passes them and this component to HTMLClientHandler. The insert methods rebuild
 * the component's top bar: title, error/about/help buttons and an optional tip button. They embed
 * the stored workspace id in their javascript links, so they use whatever value the last service
 * call stored.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.portal.beans.ComponentTopBar;
import com.brivoza.portal.beans.PortalButton;
import com.brivoza.portal.components.PortalComponentServlet;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRenderable;
import com.drarirex.e1.container.MafletRenderableFactoryHome;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTMLClientPortalComponent extends PortalComponentServlet {
  public static final String PORTAL_SERVLET = "com.brivoza.portal.PortalBuilderServlet";
  // Allows persisting of workspace ID in JAS component
  private String mWorkspaceID = "";

  public void service(LoginEnvironment le, PrintWriter writer, HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    // get the workspace ID from the login environment, so we can build the correct links
    mWorkspaceID = (String) le.getAttribute("jdeowportalworkspaceid");
    // A missing attribute becomes "", so the links contain errors('') rather than the text null.
    if (mWorkspaceID == null) {
      mWorkspaceID = "";
    }

    // Copies the request's COMPNAME into the login environment, replacing any earlier value.
    le.setAttribute("COMPNAME", request.getParameter("COMPNAME"));

    ServletException exc = null;
    HTMLClientHandler handler = HTMLClientHandler.getInstance();
    try {
      // The handler receives maflet render request/response objects built from the servlet pair,
      // together with this component and the writer.
      MafletRenderable mafRenderable = MafletRenderableFactoryHome.create().newInstance(request, response);
      handler.doService(null, mafRenderable.getRenderRequest(), mafRenderable.getRenderResponse(), this, writer);

    } catch (MafletException mex) {
      // The MafletException is wrapped with its cause so callers see a ServletException.
      throw new javax.servlet.ServletException(mex);
    }
  }

  public String getTitle() {
    return "DrariRex EnterpriseOne Applications";
  }

  public void insertOWFormTitle(MafletResourceUrlBuilder maflet, String formTit, String errorsTit, boolean errorsOn,
      String websiteTit, String aboutTit, String wroteText, String wroteID, int errorCount, int warningCount,
      boolean showWrote, boolean rtlpage) {
    // set the title and the buttons
    ComponentTopBar toolbar = getTopBar();
    // Buttons are cleared first, so repeated calls rebuild the bar rather than append to it.
    toolbar.clearButtons();
    StringBuffer os = new StringBuffer(125);
    // formTit appears twice: as the span's title attribute and as the visible text after a
    // non-breaking space.
    os.append(
        "<span id=jdeFormTitle title=\"" + formTit + "\" style=\"width:400;overflow-x:hidden;text-overflow:ellipses" +
                "\">" + "&nbsp;" + formTit + "</span>");
    toolbar.setTitle(os.toString());

    // A hidden DTA status button is always added first, ahead of the error button.
    PortalButton dtaButton = new PortalButton();
    dtaButton.setOuterID("jdeDTAStatusBtn");
    dtaButton.setHidden(true);
    toolbar.addButton(dtaButton);

    PortalButton button = new PortalButton();
    button.setOuterID("jdeErrorBtn");

    if (errorsOn == true) {
      // The warning icon is used only when there are warnings and no errors. For example, counts
      // 0/3 give jdewarning.gif, while 2/0 or 0/0 give jdeerror.gif.
      if (errorCount == 0 && warningCount == 0)
        button.setIcon(maflet.createUrl("/owportal/images/jdeerror.gif").toString());
      else if (errorCount == 0)
        button.setIcon(maflet.createUrl("/owportal/images/jdewarning.gif").toString());
      else
        button.setIcon(maflet.createUrl("/owportal/images/jdeerror.gif").toString());

      // The text ends with a quote and a NAME attribute, so the button text carries the extra
      // attribute into the markup.
      button.setText(errorsTit + "\" NAME=\"errors\"");
      // An id is set only when both counts are non-zero. For example, 2 errors and 3 warnings give
      // "E2_3".
      if (errorCount != 0 && warningCount != 0)
        button.setId("E" + errorCount + "_" + warningCount);
      button.setUrl("javascript:onClick=errors('" + mWorkspaceID + "')");
    } else
      button.setHidden(true);
    toolbar.addButton(button);

    button = new PortalButton();
    button.setText(aboutTit);
    button.setIcon(maflet.createUrl("/owportal/images/jdeabout.gif").toString());
    button.setMotionIcon(maflet.createUrl("/owportal/images/jdeabout-mo.gif").toString());
    button.setUrl("javascript:onClick=about('" + mWorkspaceID + "')");
    toolbar.addButton(button);

    button = new PortalButton();
    // The help text likewise carries an ID attribute built from wroteID.
    button.setText(websiteTit + "\" ID=\"" + wroteID);
    button.setIcon(maflet.createUrl("/owportal/images/help.gif").toString());
    button.setMotionIcon(maflet.createUrl("/owportal/images/help-mo.gif").toString());
    button.setUrl("javascript:onClick=showHelp('" + mWorkspaceID + "')");
    toolbar.addButton(button);

    if (showWrote) {
      button = new PortalButton();
      button.setText(wroteText);
      // Right-to-left pages get the _rtl variants of both tip images.
      if (rtlpage) {
        button.setIcon(maflet.createUrl("/img/helptip4_rtl.gif").toString());
        button.setMotionIcon(maflet.createUrl("/img/helptip0_rtl.gif").toString());
      } else {
        button.setIcon(maflet.createUrl("/img/helptip4.gif").toString());
        button.setMotionIcon(maflet.createUrl("/img/helptip0.gif").toString());
      }
      toolbar.addButton(button);
    }

    return;
  }

  public void insertOWFormTitleCE(MafletRequest req, String formTitle, String compName, boolean errorsOn,
      boolean useErrorView) {
    // A simpler bar: the plain title plus at most one error button.
    ComponentTopBar toolbar = getTopBar();
    toolbar.clearButtons();
    toolbar.setTitle(formTitle);

    if (errorsOn == true) {
      PortalButton button = new PortalButton();
      // useErrorView links to the ErrorView service; otherwise the same errors() javascript link
      // as the full title bar is used.
      if (useErrorView) {
        MafletUrl url = req.createServiceUrl("ErrorView");
        // The current millisecond time makes the SID differ between calls made at different
        // milliseconds.
        url.setParameter("SID", String.valueOf(System.currentTimeMillis()));
        url.setParameter("COMPNAME", compName);
        button.setUrl(url.toString());
      } else {
        button.setUrl("javascript:onClick=errors('" + mWorkspaceID + "')");
      }
      button.setIcon(req.createResourceUrl("/img/CEerr.gif").toString());
      toolbar.addButton(button);
    }

    return;
  }

  public void insertOnLoadScript(String s) {
    ComponentTopBar tb = getTopBar();
    // Only the onload script changes; the title and buttons are kept.
    tb.setOnLoadScript(s);
  }

  public void insertTitle(String sTitle) {
    ComponentTopBar toolbar = getTopBar();
    // Clears all buttons, leaving a bar with just the given title.
    toolbar.clearButtons();
    toolbar.setTitle(sTitle);
  }

  public boolean requiresOneWorld() {
    return true;
  }
}
