// The OCR plugin for pages: window.zeta.OCR.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('OCR', ['getTextFromImage']);
