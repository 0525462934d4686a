/*
 * Lists four permission states: granted, needs rationale, needs explanation, denied.
 */
package `in`.zeta.apollo.permissions.scenario.c

enum class PermissionStatus {

    GRANTED,

    REQUIRES_RATIONALE,

    REQUIRES_EXPLANATION,

    DENIED
}
