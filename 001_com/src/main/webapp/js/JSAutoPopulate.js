// Auto populate (APEngine): these pages offer no auto-populated values.
var APEngine = {
  onLoad: function(enabled, delay) {}
};
