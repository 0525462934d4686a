/*
 * Exposes a mutable map of string parameters through params, and declares nothing else.
 */
package `in`.zeta.apollo.doorauth

import java.util.HashMap

interface ConfigParamsProvider {

  val params: HashMap<String, String>
}
