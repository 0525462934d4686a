/*
 * Holds an injected HandyDoor named "handyDoor" with endpoint and version constants, and declares
 * no methods that use them.
 */
package `in`.zeta.apollo.migration.locale

import `in`.zeta.apollo.door.handy.HandyDoor
import javax.inject.Inject
import javax.inject.Named

class LocaleServiceClient @Inject constructor(
    @param:Named("handyDoor") private val handyDoor: HandyDoor
) {

    companion object {
        private const val ENDPOINT = "inbox.example"
        private const val VERSION = "1.0"
    }
}
