// Related information panes (RIUTIL): none is open on these pages.
var RIUTIL = {
  uninit: function() {}
};
