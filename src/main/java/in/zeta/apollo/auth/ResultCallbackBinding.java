package in.zeta.apollo.auth;

/**
 * Binds a {@link PinSecureStore.ValueListener} with a key and value as a
 * {@link PinSecureStore.TenantStore.ValuePutCallback}.
 */
final class ResultCallbackBinding implements PinSecureStore.TenantStore.ValuePutCallback {

    private final String key;

    private final PinSecureStore.ValueListener valueListener;

    private final byte[] value;

    /**
     * The byte array is kept by reference, so later changes to it by the caller show up here.
     */
    ResultCallbackBinding(PinSecureStore.ValueListener valueListener, String key, byte[] value) {
        this.valueListener = valueListener;
        this.key = key;
        this.value = value;
    }
}
