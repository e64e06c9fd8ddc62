// The page's component tree (JSCompMgr): the nodes the form page declares for its containers and
// controls, by id, with their container.
var JSCompMgr = {
  nodes: {},
  roots: {},
  createNode: function(type, id, uiClass, left, width, visible, enabled, attrs, text) {
    JSCompMgr.nodes[id] = { type: type, id: id, uiClass: uiClass, visible: visible, enabled: enabled, text: text };
  },
  addNewNode: function(ns, type, id, uiClass, left, width, visible, enabled, attrs, text, containerId) {
    JSCompMgr.createNode(type, ns + id, uiClass, left, width, visible, enabled, attrs, text);
    JSCompMgr.nodes[ns + id].container = containerId;
  },
  registerNodeHotkeys: function(id, keys, counts, controls) {},
  setRootContainer: function(ns, id) { JSCompMgr.roots[ns + id] = true; },
  onLoad: function(ns) {},
  onResize: function(ns) {},
  // a page's resize (processing options): its form div fills the window by its own style
  positionE1FormDiv: function(ns) {}
};
