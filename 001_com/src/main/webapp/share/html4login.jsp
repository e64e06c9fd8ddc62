<%--
  Login page of the web client, included by HTML4LoginDisplayManager.displayLoginPage with the
  request attributes that LoginDisplayManager.displayLoginPage sets. It posts back to the page that
  asked for the login (returnUrl) with the pass-through parameters, and with the fields the login
  states read: User, Password, Environment, Role, rememberMe=YES; NewPassword and ConfirmPassword
  after a password change error; ChangePassword=YES/NO when the password is about to expire.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" import="java.util.*,com.brivoza.base.util.HTMLEncoder,com.brivoza.services.login.LoginException,com.brivoza.services.login.UserInfo"
%><%!
    private static String enc(Object value)
    {
        return value == null ? "" : HTMLEncoder.encode(value.toString());
    }
%><%
    LoginException error = (LoginException) request.getAttribute("error");
    UserInfo userInfo = (UserInfo) request.getAttribute("userInfo");
    Hashtable params = (Hashtable) request.getAttribute("params");
    boolean passwordChange = Boolean.TRUE.equals(request.getAttribute("passwordChangeError"));
    boolean aboutToExpire = Boolean.TRUE.equals(request.getAttribute("isPasswordAboutToExpire"));
    boolean envAndRoleHidden = Boolean.TRUE.equals(request.getAttribute("isEnvAndRoleHidden"));
    boolean roleChooserOn = Boolean.TRUE.equals(request.getAttribute("roleChooserOn"));
    boolean useRememberMe = Boolean.TRUE.equals(request.getAttribute("useRememberMe"));
    boolean rememberMeChecked = Boolean.TRUE.equals(request.getAttribute("rememberMeChecked"));
    boolean rtl = Boolean.TRUE.equals(request.getAttribute("rtlLayout"));
    // userInfo already holds HTML-encoded values
    String user = userInfo == null ? "" : userInfo.getUserId();
    String env = userInfo == null || userInfo.getEnvironment() == null || userInfo.getEnvironment().length() == 0
            ? enc(request.getAttribute("defaultEnvironment")) : userInfo.getEnvironment();
    String role = userInfo == null || userInfo.getRole() == null || userInfo.getRole().length() == 0
            ? enc(request.getAttribute("defaultRole")) : userInfo.getRole();
%><!DOCTYPE html>
<html dir="<%= rtl ? "rtl" : "ltr" %>">
<head><title>Sign In</title></head>
<body>
<form name="E1Login" method="post" action="<%= enc(request.getAttribute("returnUrl")) %>">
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
<%  }
    if (aboutToExpire)
    { %>
<p>Your password expires in <%= enc(request.getAttribute("daysTillPasswordExpiration")) %> day(s). Change it now?</p>
<button type="submit" name="ChangePassword" value="YES">Yes</button>
<button type="submit" name="ChangePassword" value="NO">No</button>
<%  }
    else
    { %>
<p><label>User ID <input type="text" name="User" value="<%= user %>"></label></p>
<p><label>Password <input type="password" name="Password"></label></p>
<%      if (passwordChange)
        { %>
<p><label>New Password <input type="password" name="NewPassword"></label></p>
<p><label>Confirm Password <input type="password" name="ConfirmPassword"></label></p>
<%      }
        if (!envAndRoleHidden)
        { %>
<p><label>Environment <input type="text" name="Environment" value="<%= env %>"></label></p>
<%          if (roleChooserOn)
            { %>
<p><label>Role <input type="text" name="Role" value="<%= role %>"></label></p>
<%          }
        }
        if (useRememberMe)
        { %>
<p><label><input type="checkbox" name="rememberMe" value="YES"<%= rememberMeChecked ? " checked" : "" %>> Remember me</label></p>
<%      } %>
<p><input type="submit" value="Sign In"></p>
<%  } %>
</form>
</body>
</html>
