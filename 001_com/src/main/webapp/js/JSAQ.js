// Query management (AQ): the form pages here have no saved queries to show.
var AQ = {
  initAdvancedQueryForHigh: function(ns) {}
};
