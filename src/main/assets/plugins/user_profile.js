// The UserService plugin for pages: window.zeta.UserService.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('UserService', ['getUserProfile', 'requestUserProfile']);
