// The SuperCardSettings plugin for pages: window.zeta.SuperCardSettings.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('SuperCardSettings', ['openSettings', 'setPin']);
