// The PhotoPicker plugin for pages: window.zeta.PhotoPicker.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('PhotoPicker', ['getPhoto']);
