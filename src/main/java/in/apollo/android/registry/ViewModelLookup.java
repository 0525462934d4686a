package in.apollo.android.registry;

/**
 * Lookup for {@link android.arch.c.b.e_2} instances by key.
 */
public interface ViewModelLookup {

  /**
   * Returns the {@link android.arch.c.b.e_2} for a given key.
   *
   * @param key
   *     identifier of the {@link android.arch.c.b.e_2}.
   * @return the instance for the key.
   */
  android.arch.c.b.e_2 getViewModel(String key);
}
