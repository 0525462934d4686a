/*
 * Persists authentication flags in a versioned key-value store: the current flow name, when device
 * lock was prompted, the backup-PIN interval and prompt state, and a device-lock-invalid flag.
 * Writers such as setDeviceLockPrompted and onResult feed shouldPromptBackupPin, which combines
 * the stored timestamp, interval and prompt flag into a single decision.
 */
package in.apollo.android;

import android.content.Context;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.apollo.auth.AuthFlowHost;

import java.util.concurrent.TimeUnit;

public class AuthPreferenceStore extends AuthFlowHost {
    private static final String STORE_NAME = "authPrefStore";
    private static final int STORE_VERSION = 1;
    private static final String KEY_AUTH_TYPE = "authType";
    private static final String KEY_DEVICE_LOCK_SET_TIME = "deviceLockSetTime";
    private static final String KEY_DEVICE_LOCK_PROMPTED = "deviceLockPrompted";
    private static final String KEY_BACKUP_PIN_TIME = "backupPinTime";
    private static final String KEY_BACKUP_PIN_PROMPTED = "backupPinPrompted";
    private static final String KEY_IS_DEVICE_LOCK_IN_INVALID_STATE = "isDeviceLockInInvalidState";
    /**
     * Fallback backup-PIN interval of 3 days, which is 259,200,000 ms.
     */
    private static final long BACKUP_PIN_DEFAULT_TIME = TimeUnit.DAYS.toMillis(3);
    private BasicKVStore store;

    public AuthPreferenceStore(Context context) {
        store = new BasicKVStore(context, STORE_NAME, STORE_VERSION);
    }

    @Override
    public void onError(String authenticationType) {
        // The string given here is what getFlowName returns later.
        store.putString(KEY_AUTH_TYPE, authenticationType);
    }

    @Override
    public String getFlowName() {
        return store.getString(KEY_AUTH_TYPE);
    }

    @Override
    public void setDeviceLockPrompted() {
        store.putBoolean(KEY_DEVICE_LOCK_PROMPTED, true);
        // This timestamp starts the backup-PIN clock checked in shouldPromptBackupPin.
        store.putLong(KEY_DEVICE_LOCK_SET_TIME, System.currentTimeMillis());
    }

    @Override
    public void onResult(int timeInDays) {
        // Stored in milliseconds, so 7 days becomes 604,800,000.
        store.putLong(KEY_BACKUP_PIN_TIME, TimeUnit.DAYS.toMillis(timeInDays));
    }

    @Override
    public boolean isDeviceLockInInvalidState() {
        return store.getBoolean(KEY_IS_DEVICE_LOCK_IN_INVALID_STATE);
    }

    @Override
    public void setDeviceLockInInvalidState() {
        store.putBoolean(KEY_IS_DEVICE_LOCK_IN_INVALID_STATE, true);
    }

    @Override
    public void clearDeviceLockInvalidState() {
        store.remove(KEY_IS_DEVICE_LOCK_IN_INVALID_STATE);
    }

    @Override
    public boolean shouldPromptBackupPin() {
        long interval = store.getLong(KEY_BACKUP_PIN_TIME);
        // Zero counts as unset, so onResult(0) also falls back to the 3-day default.
        interval = interval == 0L ? BACKUP_PIN_DEFAULT_TIME : interval;
        // Prompts only after device lock was set, before any backup prompt, and once the interval
        // has passed. Example: lock set at T with the default interval gives true from T +
        // 259,200,000 ms onward, until setBackupPinPrompted is called.
        return store.contains(KEY_DEVICE_LOCK_SET_TIME) &&
                !isBackupPinPrompted() &&
                System.currentTimeMillis() - store.getLong(KEY_DEVICE_LOCK_SET_TIME) >= interval;
    }

    @Override
    public void setBackupPinPrompted() {
        store.putBoolean(KEY_BACKUP_PIN_PROMPTED, true);
    }

    private boolean isBackupPinPrompted() {
        return store.getBoolean(KEY_BACKUP_PIN_PROMPTED);
    }
}
