// The form page's data transfer settings (JDEDTAFactory): one instance per namespace holding the
// interactivity level, the form, the loop URL, the application stack, its state and the request id.
var ILEVEL_LOW = 0, ILEVEL_MEDIUM = 1, ILEVEL_HIGH = 2;
// the key of a session's single application stack, which the page's about() and hp() name
var InternalSingleOWVirtualKey = 'InternalSingleOWVirtualKey';
var JDEDTAFactory = {
  instances: {},
  createInstance: function(level, formOID, loopURL, stackId, stateId, ns, rid, formId) {
    JDEDTAFactory.instances[ns || ''] = {
      level: level, formOID: formOID, loopURL: loopURL, stackId: stackId, stateId: stateId, rid: rid, formId: formId,
      // the event of a tool bar item (such as Find), posted like a button's
      post: function(id) { FCHandler.post(ns || '', id); }
    };
  },
  getInstance: function(ns) { return JDEDTAFactory.instances[ns || ''] || JDEDTAFactory.instances['']; }
};
