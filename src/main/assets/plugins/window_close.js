// The WindowClose plugin for pages: window.zeta.WindowClose.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('WindowClose', ['closeWindow']);
