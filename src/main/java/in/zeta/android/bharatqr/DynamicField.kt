/*
 * Describes one named field with its input type, prefix, flags and default value; every property
 * is nullable and defaults to null.
 */
package `in`.zeta.android.bharatqr

internal data class DynamicField(
    val name: String? = null,
    val injectionKey: String? = null,
    val inputType: String? = null,
    val prefix: String? = null,
    val isMandatory: Boolean? = null,
    val isDisabled: Boolean? = null,
    val defaultValue: String? = null
)
