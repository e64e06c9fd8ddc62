<%--
  Included by E1PortletLogin.processLogin into a portlet whose session is not signed on while
  another portlet of the same page runs the sign on of the request sequence; it reads no
  attributes.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true"
%><p id="portletSubordinateLogin">Another portlet of this page is signing you in. Sign in there, then refresh the page.</p>
