/*
 * Contract for storing and fetching byte arrays under string keys.
 */
package in.zeta.apollo.signatory.store;

public interface SecureStore {

  void put(String key, byte[] value);

  byte[] get(String key);

  boolean contains(String key);
}
