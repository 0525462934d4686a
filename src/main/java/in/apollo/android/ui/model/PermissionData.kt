/*
 * Gson-parsed holders that pair a dialog template id with its JSON data.
 */
package `in`.apollo.android.ui.model

import com.google.gson.JsonElement

internal data class PermissionData(
        val rationaleTemplate: PermissionTemplate? = null,
        val explainFeatureTemplate: PermissionTemplate? = null) {

    internal data class PermissionTemplate(
            var templateId: String? = null,
            var templateData: JsonElement? = null)
}
