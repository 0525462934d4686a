// The SuperCard plugin for pages: window.zeta.SuperCard.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('SuperCard', ['getCardDetails', 'getCurrentPaymentInstrument', 'getCurrentPaymentInstrumentV2', 'getAllSuperCardDetails', 'getCurrentSuperPin', 'showBot']);
