// The AppConfigCollectionItem plugin for pages: window.zeta.AppConfigCollectionItem.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('AppConfigCollectionItem', ['getAppConfig']);
