// The ScreenAttributes plugin for pages: window.zeta.ScreenAttributes.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('ScreenAttributes', ['getScreenAttributes', 'setScreenAttributes']);
