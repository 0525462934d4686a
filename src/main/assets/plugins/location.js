// The Location plugin for pages: window.zeta.Location.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Location', ['getLocation']);
