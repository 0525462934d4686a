// The ContactPicker plugin for pages: window.zeta.ContactPicker.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('ContactPicker', ['pickContact']);
