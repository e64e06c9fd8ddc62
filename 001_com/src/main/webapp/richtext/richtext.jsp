<%--
  Rich text editor of a media object text item: HTMLRichTextProcessor includes it in the answer of
  the HTMLRichTextEditorServlet service, which the form's page shows in its iframe "htmlrte". It reads
  the request attribute moRequestData (HTMLRictTextRequestData, from the session's requestData): the
  text to edit (MOtext), its height and the ASCII mode, in which the text is plain. test::cont,
  test::content (the editable text) and test::src (its source) are the elements the form's page sizes;
  each change is copied into the form's field motext, which the form posts.
--%><%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" import="com.brivoza.base.util.HTMLEncoder,com.brivoza.runtime.htmlrte.view.HTMLRictTextRequestData"
%><%
    HTMLRictTextRequestData data = (HTMLRictTextRequestData) request.getAttribute("moRequestData");
    String text = data == null || data.getMOtext() == null ? "" : data.getMOtext();
    boolean ascii = data != null && data.isAsciiMode();
    String height = data == null || data.getHeight() == null ? "200" : HTMLEncoder.encode(data.getHeight());
%><!DOCTYPE html>
<html>
<head>
<title>Rich Text Editor</title>
<script type="text/javascript">
function changed(html) {
  document.getElementById('test::src').value = html;
  var field = parent != self ? parent.document.getElementById('motext') : null;
  if (field) field.value = html;
}
function format(command) {
  document.execCommand(command, false, null);
  var content = document.getElementById('test::content');
  changed(content.innerHTML);
}
</script>
</head>
<body style="margin:4px">
<%  if (ascii) { %>
<textarea id="test::src" style="width:100%;height:<%= height %>px" oninput="changed(this.value)"><%= HTMLEncoder.encode(text) %></textarea>
<%  } else { %>
<div id="test::cont" style="border:1px solid #BFBFBF">
<div>
<button type="button" onclick="format('bold')"><b>B</b></button>
<button type="button" onclick="format('italic')"><i>I</i></button>
<button type="button" onclick="format('underline')"><u>U</u></button>
<button type="button" onclick="format('insertUnorderedList')">&bull;</button>
</div>
<div id="test::content" contenteditable="true" style="min-height:<%= height %>px;padding:4px;border-top:1px solid #BFBFBF" oninput="changed(this.innerHTML)"><%= text %></div>
</div>
<textarea id="test::src" style="display:none"><%= HTMLEncoder.encode(text) %></textarea>
<%  } %>
</body>
</html>
