// The FundsAdder plugin for pages: window.zeta.FundsAdder.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('FundsAdder', ['addFunds']);
