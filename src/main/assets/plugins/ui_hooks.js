// The UIHooks plugin for pages: window.zeta.UIHooks.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('UIHooks', ['showTemplate', 'hideTemplate']);
