// The Shortcuts plugin for pages: window.zeta.Shortcuts.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Shortcuts', ['addShortcut', 'getAllShortcuts']);
