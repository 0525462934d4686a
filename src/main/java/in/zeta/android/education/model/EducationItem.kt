/*
 * Holds an education flow's start delay, session count and optional list of steps.
 */
package `in`.zeta.android.education.model

data class EducationItem(
    val startDelay: Long,
    private val numOfSessions: Int,
    val steps: List<EducationStep>?
)
