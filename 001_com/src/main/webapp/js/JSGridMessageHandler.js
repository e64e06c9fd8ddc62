// Grid key handling (GCMH): the grid's keys act as the browser's own.
var GCMH = {
  onGridKeyDown: function(id, ns, event) { return true; }
};
