// The Logout plugin for pages: window.zeta.Logout.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Logout', ['logoutUser', 'logoutAllSessions']);
