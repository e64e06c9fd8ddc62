<%--
  Included by E1PortletLogin.processLogin into a portlet whose session is not signed on while
  another portlet of the same page runs the sign on of the request sequence. It sets the sequence
  cookie (CSR) to the next request the session expects, so the next request goes on to the sign on.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" import="com.brivoza.services.login.portlet.E1PortletLogin"
%><p id="portletSubordinateLogin">Another portlet of this page is signing you in. Sign in there, then refresh the page.</p>
<%= E1PortletLogin.getCookieJavaScript(request) %>
