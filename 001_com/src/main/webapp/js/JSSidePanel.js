// JSSidePanel.js: the form and grid pages link it, and call none of its functions.
