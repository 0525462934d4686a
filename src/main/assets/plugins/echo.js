// The Echo plugin for pages: window.zeta.Echo.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Echo', ['echo']);
