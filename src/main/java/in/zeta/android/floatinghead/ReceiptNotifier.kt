/*
 * Listens for push messages keyed "Receipt", decodes each payload into a PaymentReceipt and shows
 * a notification that opens the templated receipt screen. The listener is registered in the
 * constructor, so creating an instance is enough to start listening. When the message's flags ask
 * for a prompt, the receipt is also serialized to JSON and handed to FloatingViewService.
 */
package `in`.zeta.android.floatinghead

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonElement
import timber.log.Timber
import `in`.zeta.android.commons.util.ExecutorProvider
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.android.payment.PaymentReceipt
import `in`.zeta.android.ui.activity.TemplatedPaymentReceiptActivity
import `in`.zeta.apollo.door.model.Message2 as MessageFlags
import `in`.zeta.apollo.notification.NotificationDisplayer
import `in`.zeta.apollo.push.PushMessage
import `in`.zeta.apollo.push.PushMessageHandler
import `in`.zeta.apollo.push.PushMessageListener
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named

class ReceiptNotifier @Inject constructor(private val context: Context,
                                          @Named("pushMessageHandler") private val pushMessageHandler: PushMessageHandler,
                                          private val notificationService: NotificationDisplayer,
                                          private val gson: Gson) {

    companion object {
        /**
         * Intent extra key under which the receipt JSON is passed to FloatingViewService.
         */
        const val ARG_RECEIPT = "receipt"
    }

    init {
        registerPushListener()
    }

    private fun registerPushListener() {
        pushMessageHandler.addListener(ReceiptPushListener(PaymentReceipt::class.java))
    }

    /**
     * Does nothing when there is no receipt or the body is blank. Otherwise the push body becomes
     * the notification text, and tapping it opens the receipt activity with the receipt
     * re-serialized as JSON.
     */
    private fun postReceiptNotification(body: String, receipt: PaymentReceipt?) {
        if (receipt != null && !StringHelper.isBlank(body)) {
            val intent = TemplatedPaymentReceiptActivity.createIntentWithInfo(context, gson.toJson(receipt), "richReceipt")
            notificationService.showSimpleNotification(body, 0, intent)
        }
    }

    inner class ReceiptPushListener(type: Type) : PushMessageListener<PaymentReceipt>(type) {

        override fun getKey(): String {
            return "Receipt"
        }

        override fun dispatch(from: String, body: String, msg: JsonElement, pushMessage: PushMessage?, element: JsonElement?, source: String) {
            val receipt = gson.fromJson<PaymentReceipt>(msg, PaymentReceipt::class.java)
            // The notification is posted on a background executor, so the prompt check below does
            // not wait for it.
            ExecutorProvider.getExecutor().execute { postReceiptNotification(body, receipt) }
            Timber.d("Rich Receipts: Push message listened inside floatingViewService")
            if (MessageFlags.shouldShowPrompt(element)) {
                Timber.d("Rich Receipts: Show prompt is enabled for the push msg")
                startFloatingViewService(receipt)
            }
        }

        private fun startFloatingViewService(receipt: PaymentReceipt) {
            val intent = Intent(context, FloatingViewService::class.java)
            intent.putExtra(ARG_RECEIPT, gson.toJson(receipt))
            // From API 26 (O), the service is started with startForegroundService because
            // background service starts are restricted there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

}
