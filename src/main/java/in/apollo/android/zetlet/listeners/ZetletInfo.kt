package `in`.apollo.android.zetlet.listeners

import com.google.gson.JsonObject

/** Defines properties of a zetlet. */
interface ZetletInfo {
  /** Return the zetlet type name */
  fun getTypeName(): String

  /** Return the zetlet title */
  fun getTitle(): String

  /**
   * Returns the default parameters of the zetlet as a JSON object.
   */
  fun getDefaultParams(): JsonObject
}
