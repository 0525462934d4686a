// The Analytics plugin for pages: window.zeta.Analytics.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Analytics', ['reportEvent']);
