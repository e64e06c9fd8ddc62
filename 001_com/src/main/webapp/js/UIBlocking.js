// The processing indicator (ProcessingIndicator): the page is replaced by the answer of each post,
// so there is no indicator to stop.
var ProcessingIndicator = {
  getInstance: function() { return null; },
  stopProcessingIndicator: function() {}
};
