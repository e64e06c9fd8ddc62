<%--
  Header of the pages of the Http maflet container: MafletHttpContainer.generateOutput includes it
  before the maflet writes its own page. It adds only the frame busting that the container hands it
  in the request attribute frameBustingForE1Menu ([SECURITY] frameBustingForE1Menu of jas.ini,
  default differentDomain): with differentDomain the page leaves a frame of a page of another
  domain, with any other value it leaves every frame.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true"
%><%
    boolean differentDomainOnly = "differentDomain".equals(request.getAttribute("frameBustingForE1Menu"));
%><script type="text/javascript">
if (top != self) {
  try { if (<%= differentDomainOnly ? "top.location.host != location.host" : "true" %>) top.location = self.location; }
  catch (e) { top.location = self.location; }
}
</script>
