// The SMSReader plugin for pages: window.zeta.SMSReader.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('SMSReader', ['getSms']);
