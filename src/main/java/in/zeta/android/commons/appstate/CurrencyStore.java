/*
 * Persists a single currency string under a fixed key in a JsonKVStore named "appStateStore". Each
 * CurrencyStore opens its own JsonKVStore on that name.
 */
package in.zeta.android.commons.appstate;

import android.content.Context;

import in.zeta.android.commons.kvstore.JsonKVStore;

public class CurrencyStore {
    private static final String STORE_NAME = "appStateStore";
    private static final String CURRENCY_KEY = "currency";
    private final JsonKVStore store;

    public CurrencyStore(Context context) {
        this.store = new JsonKVStore(context, STORE_NAME);
    }

    public void setCurrency (String currency) {
        store.putString(CURRENCY_KEY, currency);
    }

    public String getCurrency () {
        return store.getString(CURRENCY_KEY);
    }
}
