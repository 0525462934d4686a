// The key/value store of template scripts. Values of the template's own scope (Zapp, the default)
// live in privateStore: the app sets it before a render and reads it back after the render through
// kvStoreHelper.getStoredPrivateMap(), so every change to it is handed to kvStoreHelper. The
// Application and Persistence scopes go to the app's scoped store through kvStoreHelper.
var kvStore = (function (global) {
  var store = {};

  function save() {
    kvStoreHelper.storePrivateMap(JSON.stringify(store));
  }

  function isPrivate(scope) {
    return !scope || String(scope).toLowerCase() === 'zapp';
  }

  Object.defineProperty(global, 'privateStore', {
    get: function () { return store; },
    set: function (value) { store = value || {}; save(); },
    configurable: true
  });

  return {
    getValue: function (key, scope) {
      if (isPrivate(scope)) {
        return store.hasOwnProperty(key) ? store[key] : null;
      }
      return kvStoreHelper.getValue(key, scope);
    },
    setValue: function (key, value, scope) {
      if (isPrivate(scope)) {
        store[key] = value;
        save();
      } else {
        kvStoreHelper.setValue(key, value, scope);
      }
    },
    removeKey: function (key, scope) {
      if (isPrivate(scope)) {
        delete store[key];
        save();
      } else {
        kvStoreHelper.removeKey(key, scope);
      }
    },
    removeAllKeys: function (scope) {
      if (isPrivate(scope)) {
        store = {};
        save();
      } else {
        kvStoreHelper.removeAllKeys(scope);
      }
    }
  };
})(this);
// The start workflow script (ZetaApplication2's default workflow) reads the store as KVStore.
var KVStore = kvStore;
if (typeof exports !== 'undefined') {
  exports.kvStore = kvStore;
}
