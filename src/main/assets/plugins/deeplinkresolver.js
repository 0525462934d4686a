// The DeeplinkResolver plugin for pages: window.zeta.DeeplinkResolver.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('DeeplinkResolver', ['invokeDeeplink']);
