package `in`.zeta.android.common

/**
 * Wraps a two-argument Kotlin function as an io.reactivex.functions.BiFunction.
 */
internal class BiFunctionAdapter(private val function: (Any?, Any?) -> Any?) : io.reactivex.functions.BiFunction<Any?, Any?, Any?> {
    /**
     * Passes both arguments through unchanged and returns the function's result.
     */
    override fun apply(o: Any, o1: Any): Any {
        return function(o, o1)!!
    }
}
