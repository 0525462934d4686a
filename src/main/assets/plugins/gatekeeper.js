// The Gatekeeper plugin for pages: window.zeta.Gatekeeper.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Gatekeeper', ['getGatekeeperValue']);
