// The Kyc plugin for pages: window.zeta.Kyc.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Kyc', ['getKyc']);
