// The Clipboard plugin for pages: window.zeta.Clipboard.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Clipboard', ['copyToClipboard']);
