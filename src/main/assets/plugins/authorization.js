// The Authorization plugin for pages: window.zeta.Authorization.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Authorization', ['getAuthToken']);
