package `in`.zeta.apollo.permissions.scenario.c

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The backing fields are nullable because deserialized JSON can leave them null even though
 * defaults are given.
 */
data class PermissionScenario(@SerializedName("name")
                              private val _name: String? = "",
                              @SerializedName("permissions")
                              private val _permissions: List<String>? = ArrayList(),
                              val isPermissionMandatory: Boolean = false,
                              val shouldExplainFeature: Boolean = false,
                              val rationale: JsonObject? = null,
                              val explainFeature: JsonObject? = null,
                              val whenToShowRationale: RationaleTiming = RationaleTiming.NEVER) {

    /**
     * A null name or permission list reads as empty.
     */
    val name: String
        get() = _name ?: ""

    val permissions: List<String>
        get() = _permissions ?: ArrayList()

    /**
     * Denotes when to show a rationale dialog for this permission.
     */
    enum class RationaleTiming {
        /**
         * Show rationale before asking for a system dialog.
         */
        BEFORE,
        /**
         * Show rationale after asking for a system dialog.
         */
        AFTER,
        /**
         * Never show rationale.
         */
        NEVER
    }
}
