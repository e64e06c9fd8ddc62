// The browser agent (Agent.getAgent()): adds the page's document event listeners.
var Agent = {
  agent: {
    addBubbleEventListener: function(target, type, listener) {
      target.addEventListener(type, listener, false);
    }
  },
  getAgent: function() { return Agent.agent; }
};
