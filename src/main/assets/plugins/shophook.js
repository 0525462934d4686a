// The Shophook plugin for pages: window.zeta.Shophook.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Shophook', ['getShophookConfig']);
