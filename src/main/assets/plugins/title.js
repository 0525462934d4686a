// The Title plugin for pages: window.zeta.Title.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Title', ['setTitle']);
