// The UAInfo plugin for pages: window.zeta.UAInfo.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('UAInfo', ['getUAInfo']);
