// The Localisation plugin for pages: window.zeta.Localisation.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Localisation', ['getTranslation']);
