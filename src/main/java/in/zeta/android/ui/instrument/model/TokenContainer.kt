/*
 * Generic holder of one object, readable through mainobject or getMainObject().
 */
package `in`.zeta.android.ui.instrument.model

data class TokenContainer<T>(
        var mainobject: T
) {
    fun getMainObject(): T = mainobject
}
