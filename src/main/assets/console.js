// The console of template scripts: each level is written to the app's log through consoleHelper.
var console = (function () {
  function text(args) {
    return Array.prototype.map.call(args, function (arg) {
      return typeof arg === 'string' ? arg : JSON.stringify(arg);
    }).join(' ');
  }
  return {
    debug: function () { consoleHelper.debug(text(arguments)); },
    log: function () { consoleHelper.log(text(arguments)); },
    info: function () { consoleHelper.info(text(arguments)); },
    warn: function () { consoleHelper.warn(text(arguments)); },
    error: function () { consoleHelper.error(text(arguments)); }
  };
})();
