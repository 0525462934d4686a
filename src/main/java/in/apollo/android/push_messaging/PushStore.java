/*
 * Persists push registration ids and their synced flags in a key-value store, with every entry
 * suffixed by a caller-given key.
 */
package in.apollo.android.push_messaging;

import android.content.Context;

import timber.log.Timber;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.android.commons.util.StringHelper;

public class PushStore {

  private static final int STORE_VERSION = 1;
  private static final String STORE_NAME = "pushStore";
  private static final String REGISTRATION_ID_KEY = "registration_id";
  private static final String IS_REGISTRATION_ID_SYNCED = "is_registration_id_synced";
  private BasicKVStore store;

  public PushStore(final Context context, final String alias) {
    // Each alias gets its own store name; for example, alias "user" gives "pushStoreuser".
    this.store = new BasicKVStore(context, STORE_NAME + alias, STORE_VERSION, true);
  }

  public void saveRegistrationId(final String key, final String registrationId) {
    // Keys are plain concatenations: key "2.133" stores the id under "registration_id2.133".
    final String registrationKey = REGISTRATION_ID_KEY + key;
    Timber.d("saving registration with key" + registrationKey);
    store.putString(registrationKey, registrationId);
    // A newly saved id is marked unsynced so it will be sent again.
    setSynced(key, false);
  }

  public void setSynced(final String key, final boolean isSynced) {
    store.putBoolean(IS_REGISTRATION_ID_SYNCED + key, isSynced);
  }

  public boolean isSynced(final String key) {
    return store.getBoolean(IS_REGISTRATION_ID_SYNCED + key);
  }

  public String getRegistrationId(final String key) {
    final String registrationKey = REGISTRATION_ID_KEY + key;
    final String registrationId = store.getString(registrationKey);
    // Blank values are normalised to null so callers need only one check.
    if (StringHelper.isBlank(registrationId)) {
      Timber.i("Registration ID not found for key " + registrationKey);
      return null;
    }
    return registrationId;
  }

  public void clear() {
    store.clearAll();
  }
}
