/*
 * A started service that shows each incoming payment receipt as a floating head. onStartCommand
 * parses the receipt JSON and skips ids that are already live; otherwise, once the SYSTEM_ALERT
 * scenario reports GRANTED, it starts a foreground notification and adds a head keyed by the
 * receipt id. The head count, the receipt stack and the view cache change together on each add and
 * removal. Dismissing a head opens its receipt and removes it, and the notification is dropped
 * when the count reaches zero or the manager reports that all heads are gone.
 */
package in.zeta.android.floatinghead;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Pair;

import com.google.gson.Gson;

import timber.log.Timber;

import in.apollo.android.currency.CurrencyManager;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.android.t.a.FloatHeadConfig;
import in.zeta.android.t.a.FloatHeadEventSource;
import in.zeta.android.t.a.FloatHeadItem;
import in.zeta.android.t.a.FloatHeadViewAdapter;
import in.zeta.android.floathead.core.window.FloatHeadManager;
import in.zeta.android.floathead.core.window.WindowManagerContainer;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import java.io.Serializable;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class FloatingViewService extends Service implements FloatHeadManager.FloatHeadManagerListener, FloatHeadEventSource.FloatHeadEventListener {
    /**
     * Id of the one foreground notification that all heads share.
     */
    private static final int FOREGROUND_ID = 998;
    public static final String PAYMENT_SOURCE_RICH_RECEIPT = "richReceipt";
    @Inject
    PermissionScenarioManager permissionManager;
    @Inject
    CurrencyManager currencyService;
    @Inject
    Gson gson;
    private WindowManagerContainer windowManagerContainer;
    /**
     * Counts the live heads. Each head's key is its receipt's id.
     */
    private int floatHeadIdentifier = 0;
    private FloatHeadManager<String> floatHeadManager;
    /**
     * True while the foreground notification is up. It stops a second notification from being
     * posted and is cleared on every stopForeground call.
     */
    private boolean isNotificationVisible;


    /**
     * Content views keyed by head key. The adapter's inflateView fills it lazily, and
     * removeFloatHead empties the entry for a key.
     */
    private Map<String, View> viewCache = new ConcurrentHashMap<>();

    /**
     * Holds the receipt of each live head: the top of the stack is the receipt of the newest head.
     */
    private Stack<PaymentReceipt> receivedReceipts = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();

        ZetaApplication.getComponent(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent has to carry the receipt as JSON under "receipt"; the id of the parsed
        // receipt is what decides whether a head is added.
        String receiptJson = intent.getStringExtra("receipt");
        PaymentReceipt receipt = gson.fromJson(receiptJson, PaymentReceipt.class);

        Timber.d("Rich Receipts: Checking if floater has already been shown:" + isReceiptShown(receipt));

        // If the id matches a live head, with case ignored, no head is added and foreground is
        // stopped instead.
        if(!isReceiptShown(receipt)) {
            // Every status the scenario emits runs this handler: GRANTED shows the notification
            // and adds the head, and any other status drops foreground.
            permissionManager.observeScenario("SYSTEM_ALERT")
                    .subscribe((Pair<PermissionScenario, PermissionStatus> scenarioStatus) -> {
                        PermissionStatus permissionStatus = scenarioStatus.getSecond();
                        switch (permissionStatus) {
                            case GRANTED:
                                showForegroundNotification(getBaseContext());
                                addFloatHead(receipt);
                                break;

                            default:
                                stopForeground(true);
                                isNotificationVisible = false;
                        }
                    });
        } else {
            stopForeground(true);
            isNotificationVisible = false;
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
        // intents are pending.
        return START_NOT_STICKY;
    }

    private boolean isReceiptShown(PaymentReceipt receipt) {
        // Linear scan over the live receipts that compares ids without regard to case, so "AB1"
        // and "ab1" count as the same receipt.
        for(PaymentReceipt shownReceipt : receivedReceipts) {
            if(shownReceipt.getReceiptID().equalsIgnoreCase(receipt.getReceiptID())) {
                return true;
            }
        }

        return false;
    }

    private void showForegroundNotification(Context context) {
        // Only the first head posts the notification; later heads find the flag already set and
        // skip building one.
        if(!isNotificationVisible) {
            final Resources resources = context.getResources();
            Notification notification =
                    new NotificationCompat.Builder(context, "DEFAULT")
                            .setContentTitle(resources.getString(R.string.payment_successful))
                            .setContentText(resources.getString(R.string.upload_bill_for_reimbursement))
                            .setSmallIcon(R.mipmap.notification)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.notification_large))
                            .build();


            startForeground(FOREGROUND_ID, notification);
            isNotificationVisible = true;
        }
    }

    private void addFloatHead(PaymentReceipt receipt) {

        Timber.d("Rich Receipts: Adding float head for receipt:" + receipt);

        // The container and the manager are created on the first add and reused after that, and
        // the config and manager listener are set once with them.
        if(windowManagerContainer == null || floatHeadManager == null) {
            windowManagerContainer = new WindowManagerContainer(getBaseContext());
            floatHeadManager = new FloatHeadManager<>(this, windowManagerContainer);

            floatHeadManager.setConfig(FloatHeadConfig.class, null);
            floatHeadManager.setManagerListener(this);
        }

        // The adapter is set again on every add, so the head view it builds shows the amount of
        // the receipt passed in here.
        setHeadAdapter(receipt);

        // The head is keyed by the receipt's id, so a dismissed head finds its own receipt.
        floatHeadIdentifier++;
        receivedReceipts.push(receipt);
        // Example: after receipts "r1" and "r2" are added, the count is 2, r2 is on top of the
        // stack, heads "r1" and "r2" both exist, and "r2" is the one activated.
        floatHeadManager.addHead(receipt.getReceiptID(), true, true);
        floatHeadManager.activateHead(floatHeadManager.getHead(receipt.getReceiptID()));
        floatHeadManager.setEventListener(this);
    }


    private void setHeadAdapter(PaymentReceipt receipt) {
        floatHeadManager.setAdapter(new FloatHeadViewAdapter() {
            @Override
            public View getHeadView(Object arg) {
                String key = (String) arg;
                return createHeadView(key);
            }

            @Override
            public void attachContentView(Object arg, FloatHeadItem floatHeadItem, ViewGroup view) {
                String key = (String) arg;
                attachView(key, floatHeadItem, view);
            }

            @Override
            public void recycleContentView(Object arg, FloatHeadItem floatHeadItem, ViewGroup view) {
                String key = (String) arg;
                recycleView(key, floatHeadItem, view);
            }

            @Override
            public View getContentView(Object arg, FloatHeadItem floatHeadItem, ViewGroup view) {
                String key = (String) arg;
                return inflateView(key, floatHeadItem, view);
            }

            public View inflateView(String key, FloatHeadItem<? extends Serializable> floatHeadItem, ViewGroup view) {

                // Returns the cached view for the key if there is one. Otherwise it inflates
                // layout_about_us without attaching it to the parent and caches it, so each key is
                // inflated once until its head is removed.
                View floatHeadView = null;
                if (key != null) {
                    floatHeadView = viewCache.get(key);
                }

                if (floatHeadView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    floatHeadView = inflater.inflate(R.layout.layout_about_us, view, false);

                    if (key != null && floatHeadView != null) {
                        viewCache.put(key, floatHeadView);
                    }
                }
                return floatHeadView;
            }

            public void recycleView(String key, FloatHeadItem<? extends Serializable> floatHeadItem, ViewGroup view) {
            }

            public void attachView(String key, FloatHeadItem<? extends Serializable> floatHeadItem, ViewGroup view) {

            }

            public View createHeadView(String key) {
                FloatingHeadView floatingHeadView = new FloatingHeadView(FloatingViewService.this);

                // The formatter is looked up by the receipt's currency. When none is found, the
                // label keeps its inflated text.
                CurrencyFormatter formatter = currencyService.getCurrencyUtil(receipt.getValue().getCurrency());
                if(formatter != null) {
                    floatingHeadView.setTitleText(formatter.formatWithSymbol(receipt.getValue().getAmount()));
                }

                return floatingHeadView;
            }
        });
    }

    /**
     * Removes the head of the given key and its receipt.
     */
    private void removeFloatHead(String key, PaymentReceipt receipt) {
        // The head, its cached view, the count and the receipt are dropped together, undoing what
        // addFloatHead added.
        floatHeadManager.removeHead(key, true);
        viewCache.remove(key);
        floatHeadIdentifier--;

        // Stack.remove(Object) removes the first equal element wherever it sits, not just the top.
        receivedReceipts.remove(receipt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is only created once a float head has been added
        if (windowManagerContainer != null) {
            windowManagerContainer.release();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only through start commands.
        return null;
    }

    /**
     * Reset so earlier receipt ids can be shown again.
     */
    @Override
    public void onAllRemoved() {
        floatHeadIdentifier = 0;
        stopForeground(true);
        isNotificationVisible = false;
        receivedReceipts.clear();
    }

    @Override
    public boolean onHeadDismissed(Object arg, FloatHeadItem floatHeadItem) {
        // The key is the dismissed head's receipt id, so that receipt opens, whichever head it is.
        PaymentReceipt dismissedReceipt = null;
        // The loop keeps going after a match, so the last receipt with that id wins; unlike
        // isReceiptShown, this comparison is case-sensitive.
        for (PaymentReceipt shownReceipt : receivedReceipts) {
            if (shownReceipt.getReceiptID().equals(arg)) {
                dismissedReceipt = shownReceipt;
            }
        }
        // The receipt screen opens only when a receipt was found, and it gets that receipt as a
        // Gson JSON tree along with the rich-receipt source tag.
        if (getBaseContext() != null && dismissedReceipt != null) {
            TemplatedPaymentReceiptActivity.launchWithPaymentInfo(this, gson.toJsonTree(dismissedReceipt), PAYMENT_SOURCE_RICH_RECEIPT);
        }

        // Removal runs even when no receipt matched; Stack.remove(null) then leaves the stack
        // unchanged.
        removeFloatHead((String) arg, dismissedReceipt);


        // Example: with two heads the count is 2. The first dismissal leaves 1 and keeps the
        // notification, and the second leaves 0 and stops foreground.
        if (floatHeadIdentifier == 0) {
            stopForeground(true);
            isNotificationVisible = false;
        }

        // Returns true for every dismissal, whether or not a receipt matched.
        return true;
    }
}
