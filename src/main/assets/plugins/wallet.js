// The Wallet plugin for pages: window.zeta.Wallet.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Wallet', ['refreshWallet', 'getWallet', 'getIfi']);
