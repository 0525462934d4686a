/*
 * Runs a view action's data API requests and gathers each result into one JSON object keyed by the
 * request's response key. It then renders that object on the container view. Each get result is
 * wrapped as a SUCCESS or FAILURE status object and its error is swallowed. As a result the chain
 * completes, and the success actions run, even when single requests fail.
 */
package `in`.apollo.android.zetlet

import android.annotation.SuppressLint
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import `in`.apollo.android.zetlet.model.DataApiRequest
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import javax.inject.Inject

class ZetletHandler @Inject constructor(private val zetletDataApi: ZetletDataApi) {

  // True when every data API has a type this handler can process.
  fun areDataApisSupported(dataApis: List<DataApiRequest>): Boolean {
    return dataApis.all { listOf(TYPE_GET, TYPE_CLEAR_CACHE).contains(it.type) }
  }

  @SuppressLint("CheckResut")
  fun handleAction(containerView: ZetletView, action: ZetletAction) {
    assert(action.dataApis?.isNotEmpty() ?: false)

    val apiCallbackHandler = CallbackActionHandler(containerView.context, null, true, "callback")
    val newData = JsonObject()

    Observable.fromIterable(action.dataApis)
        .flatMapCompletable { dataApi ->
          when (dataApi.type) {
            // The clear-cache call is subscribed separately with empty handlers. Its result never
            // reaches newData, and this branch completes at once.
            TYPE_CLEAR_CACHE -> { zetletDataApi.clearCache(dataApi.params!!).subscribe({ }, { }); Completable.complete() }
            TYPE_GET -> zetletDataApi.getData(dataApi.params!!)
                .map(Function(::createSuccessResponse))
                .doOnSuccess(Consumer<JsonObject> {
                  // If two requests share a responseKey, the later add replaces the earlier entry.
                  newData.add(dataApi.responseKey, it)
                })
                .doOnError(Consumer<Throwable> { throwable ->
                  newData.add(dataApi.responseKey, createFailureResponse(throwable))
                })
                .toObservable()
                .ignoreElements()
                .onErrorComplete()
            else -> Observable.just(createFailureResponse(Throwable("Invalid type passed: ${dataApi.type}")))
                .doOnNext {
                  newData.add(dataApi.responseKey, it)
                }
                .ignoreElements()
          }
        }
        .toObservable<Unit>()
        .subscribe({ }, {
          // Reached only when the chain itself errors, for example when a params value is null. In
          // that case newData is not rendered.
          action.responseAction?.run {
            apiCallbackHandler.performActions(containerView, failure)
          }
        }, {
          // The success actions run first, and then the collected data is rendered.
          action.responseAction?.run {
            apiCallbackHandler.performActions(containerView, success)
          }
          containerView.renderData(newData)
        })
  }

  /**
   * Produces {"status":"SUCCESS","response":<element>}.
   */
  private fun createSuccessResponse(element: JsonElement): JsonObject {
    val response = JsonObject()
    response.addProperty(KEY_STATUS, STATUS_SUCCESS)
    response.add(KEY_RESPONSE, element)
    return response
  }

  /**
   * The response holds the throwable's message, which can be null.
   */
  private fun createFailureResponse(it: Throwable): JsonObject {
    val response = JsonObject()
    response.addProperty(KEY_STATUS, STATUS_FAILURE)
    response.addProperty(KEY_RESPONSE, it.message)
    return response
  }

  companion object {
    private const val KEY_STATUS = "status"
    private const val KEY_RESPONSE = "response"
    private const val STATUS_SUCCESS = "SUCCESS"
    private const val STATUS_FAILURE = "FAILURE"

    private const val TYPE_GET = "get"
    private const val TYPE_CLEAR_CACHE = "clearCache"
  }
}
