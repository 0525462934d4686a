/*
 * Persists byte arrays as unwrapped Base64 strings in a BasicKVStore named secureStore and decodes
 * them on read. A missing key yields null from get, which checks contains before decoding.
 */
package in.zeta.apollo.signatory.store;

import android.content.Context;
import android.util.Base64;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.android.commons.kvstore.KeyValueStore;

import javax.inject.Inject;

public class SecureStoreImpl implements SecureStore {

  private static final String STORE_NAME = "secureStore";
  private KeyValueStore _store;

  @Inject
  public SecureStoreImpl(Context context) {
    this._store = new BasicKVStore(context, STORE_NAME);
  }

  @Override
  public void put(String key, byte[] value) {
    // NO_WRAP keeps the encoded string free of line breaks and matches the flag used to decode.
    _store.putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
  }

  @Override
  public byte[] get(String key) {
    return _store.contains(key) ? Base64.decode(_store.getString(key), Base64.NO_WRAP) : null;
  }

  @Override
  public boolean contains(String key) {
    return _store.contains(key);
  }
}
