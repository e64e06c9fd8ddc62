<%--
  Footer of the pages of the Http maflet container: MafletHttpContainer.generateOutput includes it
  after the maflet has written its own page, which is complete, so the footer adds nothing.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
