// The WebGUI widgets' script: the form page links it and calls no function of it; the functions
// it calls are in js/Form.js and the files beside it.
