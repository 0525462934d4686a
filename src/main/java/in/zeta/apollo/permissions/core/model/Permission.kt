/*
 * Models the outcome of a permission request, and its second constructor folds a list of outcomes
 * into one: names joined with ", ", granted only when every entry is granted, and rationale set
 * when any entry has it. The combining helpers run RxJava operators and block for each result.
 */
package `in`.zeta.apollo.permissions.core.model

import io.reactivex.Observable

data class Permission(
        val name: String,
        val granted: Boolean,
        val shouldShowRequestPermissionRationale: Boolean) {

    constructor(permissions: List<Permission>) :
            this(combineNames(permissions),
                    combineGranted(permissions),
                    combineShouldShowRequestPermissionRationale(permissions))

    companion object {
        private fun combineNames(permissions: List<Permission>): String = Observable.fromIterable(permissions)
                .map { it.name }
                .collectInto(StringBuilder()) { builder, name ->
                    if (builder.isEmpty()) {
                        builder.append(name)
                    } else {
                        builder.append(", ").append(name)
                    }
                }
                .blockingGet()
                .toString()

        // For an empty list, all() yields true, any() yields false and the joined name is empty,
        // so an empty list reads as granted.
        private fun combineGranted(permissions: List<Permission>): Boolean =
                Observable.fromIterable(permissions)
                        .all { it.granted }
                        .blockingGet()

        private fun combineShouldShowRequestPermissionRationale(permissions: List<Permission>): Boolean =
                Observable.fromIterable(permissions)
                        .any { it.shouldShowRequestPermissionRationale }
                        .blockingGet()
    }
}
