package in.apollo.android.userdata.location;

import android.content.Context;
import android.telephony.TelephonyManager;

import in.zeta.android.commons.kvstore.BasicKVStore;

/**
 * Keeps the SIM's home country and the network's country and whether the device was roaming when
 * they were last seen, so numbers and locations can be read against the country the user is in.
 */
public class RoamingTracker {
    private static final String STORE_NAME = "simRoamingStore";
    private static final String KEY_ROAMING = "isRoaming";
    private static final String KEY_SIM_COUNTRY = "simCountryIso";
    private static final String KEY_NETWORK_COUNTRY = "networkCountryIso";

    private final TelephonyManager telephonyManager;
    private final BasicKVStore store;

    public RoamingTracker(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.store = new BasicKVStore(context, STORE_NAME);
    }

    /**
     * Records the current state; called when the phone state or the connectivity changes.
     */
    public void update() {
        if (telephonyManager == null) {
            return;
        }
        store.putBoolean(KEY_ROAMING, telephonyManager.isNetworkRoaming());
        store.putString(KEY_SIM_COUNTRY, telephonyManager.getSimCountryIso());
        store.putString(KEY_NETWORK_COUNTRY, telephonyManager.getNetworkCountryIso());
    }
}
