// The common dialogs' script (processing options, data selection, data sequencing, literal, spell
// checker): their header and load call, and the processing options page's posts of its form JDE
// (VTPORenderAdaptee), as the page's HTML 3.2 script does: Ok and Cancel set go ('y', 'b'; 'm' a
// changed field), a tab sets tab, a visual assist vaCur and tab; the answer is the next page.

function poFunc(val) {
  document.JDE.go.value = val;
  window.setTimeout("document.JDE.submit()", 300);
}

function ocPO(x) {
  document.JDE.tab.value = x;
  document.JDE.submit();
}

function vclkPO(x, p) {
  document.JDE.vaCur.value = x;
  document.JDE.tab.value = p;
  document.JDE.submit();
}

// the dialog's title bar: its form title (or its title alone) and the title and subtitle beside it
function insertGenericHeader(title, subtitle, helpId, help, helpText, helpLink, formTitle) {
  var html = '<div class="formHeader"><span class="formTitle">' + (formTitle || title) + '</span>';
  if (formTitle && title)
    html += ' ' + title;
  if (subtitle)
    html += ' ' + subtitle;
  document.write(html + '</div>');
}

// the page is whole when it loads: nothing is left to set up
function onloadMethods() {}

// the header shows no item help mode, so a field keeps its own cursor
function updatePOHelpCursor(control) {}
