// The Security plugin for pages: window.zeta.Security.<action>(args, onSuccess, onError).
window.zetaBridge.definePlugin('Security', ['isDeviceLockEnabled', 'isDeviceLockSupported', 'enableDeviceLock', 'disableDeviceLock']);
