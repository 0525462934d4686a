// The page side of the app's bridge. window.zetaBridge.exec(service, action, args, onSuccess, onError)
// sends a call to the app through window._zetaNative.exec(service, action, argJson, callbackId), or,
// where the app could not add that interface, through a prompt() that the app answers. The app answers
// through window.zetaBridge.callbacksFromNative([{callbackId, isSuccess, arg}]) and sends events
// through window.zetaBridge.dispatchEvent(name, data). Each plugin module adds window.zeta.<Service>.
window.zeta = window.zeta || {};
window.zetaBridge = (function () {
  var callbacks = {};
  var listeners = {};
  var nextId = 0;

  function send(service, action, argJson, callbackId) {
    if (window._zetaNative) {
      window._zetaNative.exec(service, action, argJson, callbackId);
    } else {
      prompt(argJson, 'zeta:' + JSON.stringify([service, action, callbackId]));
    }
  }

  return {
    exec: function (service, action, args, onSuccess, onError) {
      var callbackId = service + '.' + action + '.' + (++nextId);
      callbacks[callbackId] = {success: onSuccess, error: onError};
      send(service, action, args === undefined ? null : JSON.stringify(args), callbackId);
    },
    callbacksFromNative: function (messages) {
      messages.forEach(function (message) {
        var callback = callbacks[message.callbackId];
        delete callbacks[message.callbackId];
        var handler = callback && (message.isSuccess ? callback.success : callback.error);
        if (handler) {
          handler(message.arg);
        }
      });
    },
    addEventListener: function (name, listener) {
      (listeners[name] = listeners[name] || []).push(listener);
    },
    dispatchEvent: function (name, data) {
      (listeners[name] || []).forEach(function (listener) {
        listener(data);
      });
    },
    definePlugin: function (service, actions) {
      var plugin = {};
      actions.forEach(function (action) {
        plugin[action] = function (args, onSuccess, onError) {
          window.zetaBridge.exec(service, action, args, onSuccess, onError);
        };
      });
      window.zeta[service] = plugin;
    }
  };
})();
