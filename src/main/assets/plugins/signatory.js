// The Signatory plugin for pages: window.zeta.Signatory.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Signatory', ['signPayload']);
