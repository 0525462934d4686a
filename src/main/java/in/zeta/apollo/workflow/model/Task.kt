/*
 * Holds a workflow step's id, url, scope, final-step flag and callback url, all nullable. Outside
 * code can read every field except id, but none can be set from outside.
 */
package `in`.zeta.apollo.workflow.model

open class Task {
    private var id: String? = null
    var url: String? = null
        private set
    var scope: String? = null
        private set
    var isFinalStep: Boolean? = null
        private set
    private var callbackUrl :String? = null
    fun getCallbackUrl(): String? {
        return callbackUrl
    }

    /**
     * Scope and isFinalStep are left out, and a null value prints as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "Task(id='$id', url='$url', callbackUrl='$callbackUrl')"
    }
}
