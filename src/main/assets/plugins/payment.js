// The Payment plugin for pages: window.zeta.Payment.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Payment', ['generateAuthCredential']);
