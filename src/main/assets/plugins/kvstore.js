// The KVStore plugin for pages: window.zeta.KVStore.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('KVStore', ['setValue', 'getValue', 'removeKey', 'removeAllKeys']);
