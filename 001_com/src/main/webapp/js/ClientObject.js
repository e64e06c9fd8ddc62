// Service URLs of the page (_e1URLFactory): <context>/<service>.mafService?<parameters>, as the
// About and item help links of the form page open them.
var _e1URLFactory = {
  URL_TYPE_SERVICE: 1,
  createInstance: function(type) {
    return {
      uri: '',
      params: [],
      setURI: function(uri) { this.uri = uri; },
      setParameter: function(name, value) {
        this.params.push(encodeURIComponent(name) + '=' + encodeURIComponent(value));
      },
      toString: function() {
        return E1RES_PREFIX + '/' + this.uri + '.mafService' + (this.params.length ? '?' + this.params.join('&') : '');
      }
    };
  }
};
