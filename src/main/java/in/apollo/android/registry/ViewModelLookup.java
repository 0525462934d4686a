package in.apollo.android.registry;

/**
 * Lookup for {@link android.arch.persistence.room.RoomDatabase} instances by key.
 */
public interface ViewModelLookup {

  /**
   * Returns the {@link android.arch.persistence.room.RoomDatabase} for a given key.
   *
   * @param key
   *     identifier of the {@link android.arch.persistence.room.RoomDatabase}.
   * @return the instance for the key.
   */
  android.arch.persistence.room.RoomDatabase getViewModel(String key);
}
