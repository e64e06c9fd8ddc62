// Watchlists (WL): the form pages here have no watchlists to show.
var WL = {
  initWatchlistForHigh: function(ns) {}
};
