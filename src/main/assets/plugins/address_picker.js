// The AddressPicker plugin for pages: window.zeta.AddressPicker.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('AddressPicker', ['getAddress']);
