// The UserPhoneNumbers plugin for pages: window.zeta.UserPhoneNumbers.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('UserPhoneNumbers', ['getUserPhoneNumbers']);
