// The CardProgram plugin for pages: window.zeta.CardProgram.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('CardProgram', ['getCardProgramInfo']);
