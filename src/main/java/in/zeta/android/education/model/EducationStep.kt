/*
 * Describes one education step: its type, delay and duration, the action and highlights it uses,
 * its template content, and whether dismissal is allowed at the end.
 */
package `in`.zeta.android.education.model

import com.google.gson.JsonObject

data class EducationStep(
    val type: EducationStepType?,
    val startDelay: Long,
    val actionObject: String?,
    val actionType: ActionType?,
    val highlightTypes: List<HighlightType>?,
    val templateId: String?,
    val templateData: JsonObject?,
    val views: List<TemplateItem>?,
    val duration: Long,
    @get:JvmName("isAllowDismissAtEnd") val allowDismissAtEnd: Boolean
)
