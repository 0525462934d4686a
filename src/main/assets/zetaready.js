// Loaded after bridge.js and the plugin modules: tells the page that window.zeta is ready.
window.zetaBridge.ready = true;
if (typeof document !== 'undefined' && document.createEvent) {
  var zetaReadyEvent = document.createEvent('Event');
  zetaReadyEvent.initEvent('zetaready', true, true);
  document.dispatchEvent(zetaReadyEvent);
}
