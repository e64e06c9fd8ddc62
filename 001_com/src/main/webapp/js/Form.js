// The form page of the web client (VTFormRenderAdaptee): its header, its controls' event handlers
// and the post of a user's event back to the virtual client (HTML4FormInputProcessor), which
// answers with the changed page. A control the user changed posts its value under its id, evtSeq
// names the controls the user left after changing them (in order, '|'-separated), activeElement
// the control that has the focus, and cmd the control that raised the event.

var FCHandler = {
  changed: {},
  exited: [],
  paneForm: function(ns) {
    return document.getElementById((ns || '') + 'E1PaneForm') || document.getElementById('E1PaneForm');
  },
  // posts the event of control id: the changed controls' values and cmd; the answer is the page
  post: function(ns, id) {
    var form = FCHandler.paneForm(ns);
    for (var i = 0; i < form.elements.length; i++) {
      var e = form.elements[i];
      if (e.name && e.type != 'hidden' && !FCHandler.changed[e.name])
        e.disabled = true;
    }
    form.evtSeq.value = FCHandler.exited.join('|');
    form.cmd.value = id;
    form.action = mafLoopURL;
    form.submit();
  },
  callOnLoadMethods: function(ns) {},
  handleModalStack: function(ns) {},
  isModalStackEmpty: function(ns) { return true; },
  onFocusByCtrlId: function(id, ns) { // a button took the focus
    var form = FCHandler.paneForm(ns);
    if (form && form.activeElement)
      form.activeElement.value = id;
  },
  onExitButton: function(button) {},
  onMouseOverButton: function(button) { button.className = 'button buttonHover'; },
  onMouseOutButton: function(button) { button.className = 'button'; },
  onMouseDownButton: function(button) {},
  onMouseUpButton: function(button) {}
};

// a button click (control id with the namespace ns of the page)
function oc(ns, id) {
  if (window.event && window.event.preventDefault)
    window.event.preventDefault(); // the button does not submit the form on its own
  FCHandler.post(ns, id);
}

// the user left a control after changing it: its value goes with the next post, and its exit
// (a radio button group's by the chosen button's id) runs there in the order the user left them
function markexited(control) {
  FCHandler.changed[control.name] = true;
  var id = control.name.indexOf('rbg') == 0 ? control.value : control.name;
  if (FCHandler.exited.indexOf(id) < 0)
    FCHandler.exited.push(id);
}

function setActiveElement(control) {
  var form = control.form;
  if (form && form.activeElement)
    form.activeElement.value = control.name;
}

// the form's title bar: the title, the errors link when there are messages, and the About link
function insertFormHeader(formId, formName, parentName, appName, title, messagesText, hasMessages,
                          helpText, aboutText, itemHelpText, errorCount, warningCount) {
  var html = '<div class="formHeader"><span class="formTitle">' + title + '</span>';
  if (hasMessages)
    html += ' <a class="formHeaderLink" href="javascript:errors()">' + messagesText + ' (' + errorCount + '/' + warningCount + ')</a>';
  html += ' <a class="formHeaderLink" href="javascript:about()" title="' + aboutText + '">?</a></div>';
  document.write(html);
}

var FormKeyboardHandler = {
  onContainerKeyDown: function(event, ns) { return true; },
  formExitContextMenu: function(event) { return true; }
};

var FormDivScrollHandler = {
  syncToolBar: function(scrolled) {}
};

// the post of a page shown again from the browser's history is refused by the virtual client
// itself (its page id pgIDKey is old), so nothing is needed here
function BackButtonProtect() {}

function document_onmouseover(event) { return true; }
function document_onmouseup(event) { return true; }
function document_onclick(event) { return true; }
function document_onkeyup(event) { return true; }
function document_onkeydown(event) { return true; }
function document_onblur(event) { return true; }
