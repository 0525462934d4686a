package `in`.apollo.android.zetlet.listeners

/**
 * Interface for looking up the index of a key within a structure.
 */
internal interface KeyIndexLookup {

  /** Returns the index of a key. */
  fun indexOfKey(key: String): Int
}
