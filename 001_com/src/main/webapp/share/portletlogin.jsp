<%--
  Login form of a portlet, included by PortletLoginDisplayManager.displayLoginPage into the
  portlet's output (a page fragment) with the request attributes that
  LoginDisplayManager.displayLoginPage sets. It shows the login error's text and posts back to the
  portlet (returnUrl) with the pass-through parameters and the fields the login states read: User,
  Password, Environment, and Role when the role chooser is on. It sets the sequence cookie (CSR)
  to the next request the session expects, so that the post goes on to the sign on.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" import="java.util.*,com.brivoza.base.util.HTMLEncoder,com.brivoza.services.login.portlet.E1PortletLogin,com.brivoza.services.login.LoginException,com.brivoza.services.login.UserInfo"
%><%!
    private static String enc(Object value)
    {
        return value == null ? "" : HTMLEncoder.encode(value.toString());
    }
%><%
    LoginException error = (LoginException) request.getAttribute("error");
    UserInfo userInfo = (UserInfo) request.getAttribute("userInfo");
    Hashtable params = (Hashtable) request.getAttribute("params");
    boolean envAndRoleHidden = Boolean.TRUE.equals(request.getAttribute("isEnvAndRoleHidden"));
    // userInfo already holds HTML-encoded values
    String env = userInfo == null || userInfo.getEnvironment() == null || userInfo.getEnvironment().length() == 0
            ? enc(request.getAttribute("defaultEnvironment")) : userInfo.getEnvironment();
    String role = userInfo == null || userInfo.getRole() == null || userInfo.getRole().length() == 0
            ? enc(request.getAttribute("defaultRole")) : userInfo.getRole();
%><form name="E1PortletLogin" method="post" action="<%= enc(request.getAttribute("returnUrl")) %>"<%= Boolean.TRUE.equals(request.getAttribute("rtlLayout")) ? " dir=\"rtl\"" : "" %>>
<%  if (params != null)
    {
        for (Iterator it = params.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry param = (Map.Entry) it.next(); %>
<input type="hidden" name="<%= enc(param.getKey()) %>" value="<%= enc(param.getValue()) %>">
<%      }
    }
    if (error != null && error.getErrorMessage() != null)
    { %>
<p id="loginError"><%= enc(error.getErrorMessage()) %></p>
<%  } %>
<p><label>User ID <input type="text" name="User" value="<%= userInfo == null ? "" : userInfo.getUserId() %>"></label></p>
<p><label>Password <input type="password" name="Password"></label></p>
<%  if (!envAndRoleHidden)
    { %>
<p><label>Environment <input type="text" name="Environment" value="<%= env %>"></label></p>
<%      if (Boolean.TRUE.equals(request.getAttribute("roleChooserOn")))
        { %>
<p><label>Role <input type="text" name="Role" value="<%= role %>"></label></p>
<%      }
    } %>
<p><input type="submit" value="Sign In"></p>
</form>
<%= E1PortletLogin.getCookieJavaScript(request) %>
