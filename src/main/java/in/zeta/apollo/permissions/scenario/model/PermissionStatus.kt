package `in`.zeta.apollo.permissions.scenario.model

enum class PermissionStatus {

    GRANTED,

    REQUIRES_RATIONALE,

    REQUIRES_EXPLANATION,

    DENIED
}
