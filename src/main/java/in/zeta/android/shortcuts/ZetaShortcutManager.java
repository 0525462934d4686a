/*
 * Creates pinned home-screen shortcuts from deep-link requests and tracks which ones exist.
 * handleDeepLink turns query parameters into a ZetaShortcutInfo and calls createShortcut, which
 * logs analytics, then on a background thread loads the icon and asks the launcher to pin, passing
 * an IntentSender aimed at ShortcutCreationBroadcastReceiver. When the launcher confirms, that
 * receiver calls onShortcutCreated, which completes the pending future, records the id, logs and
 * notifies listeners. The one pendingFutureForCreation slot is shared between these two paths, and
 * behaviour splits on API level 25, where the system ShortcutManager becomes available.
 */
package in.zeta.android.shortcuts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.R;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.BitmapLoaders;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Named;

public class ZetaShortcutManager {

    /**
     * Compared with the deep link's authority, ignoring case, to recognise shortcut requests.
     */
    private static final String SHORTCUTS_DEEPLINKING_AUTHORITY = "shortcut";
    /**
     * Query parameter names read by handleDeepLink; PARAM_SHORTCUT_ID is public so other code can
     * use the same key.
     */
    public static final String PARAM_SHORTCUT_ID = "id";
    private static final String PARAM_SHORTCUT_URI = "uri";
    private static final String PARAM_SHORTCUT_ICON = "icon";
    private static final String PARAM_SHORTCUT_LABEL = "label";

    /**
     * Called on whatever thread onShortcutCreated runs on, once per confirmed shortcut.
     */
    public interface ShortcutStatusListener {
        void onCreated(String shortcutId);
    }

    private AnalyticsTracker zetaAnalyticsManager;
    private ShortcutManager shortcutManager;
    private ThreadPoolService threadPoolService;
    private ShortcutStore shortcutStore;
    /**
     * Copy-on-write set: the same listener added twice is stored once, and notifyListeners
     * iterates a snapshot, so a listener added mid-notification does not disturb it.
     */
    private Set<ShortcutStatusListener> shortcutsStatusListeners = new CopyOnWriteArraySet<>();
    /**
     * Single slot for the latest creation request; volatile because createShortcut writes it on
     * the caller's thread while onShortcutCreated reads it from the receiver. A newer
     * createShortcut call replaces the older future, which onShortcutCreated can then no longer
     * reach.
     */
    private volatile SettableFuture<String> pendingFutureForCreation;
    private Context context;

    @Inject
    public ZetaShortcutManager(Context context,
                               @Named("bgpool") ThreadPoolService threadPoolService,
                               AnalyticsTracker zetaAnalyticsManager) {
        this.context = context;

        this.threadPoolService = threadPoolService;
        shortcutStore = new ShortcutStore(context);
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        // ShortcutManager exists only from API 25, so below that the field stays null, and every
        // use of it sits behind isSupported.
        if (isSupported()) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
        }
    }

    /**
     * On API 25 and up the list comes from the launcher's current pinned shortcuts, so removed
     * ones drop out; below that it is every id recorded in the store.
     */
    public List<String> getShortcutIds() {
        return isSupported() ? getPinnedShortcutIds() : new ArrayList<>(shortcutStore.getShortcutIds());
    }

    /**
     * The result fails at once if the id is already pinned (API 25 and up), fails later if the
     * icon cannot be loaded or the launcher refuses pinning, and succeeds with the id only when
     * the launcher's confirmation reaches onShortcutCreated. If the user dismisses the pin prompt,
     * it stays pending.
     */
    public ListenableFuture<String> createShortcut(final ZetaShortcutInfo zetaShortcutInfo) {
        // Completed by onShortcutCreated once the launcher confirms the pin
        final SettableFuture<String> future = SettableFuture.create();
        pendingFutureForCreation = future;
        // isPinned needs the system ShortcutManager, so below API 25 this check is skipped and
        // duplicates go on to the launcher.
        if (isSupported() && isPinned(zetaShortcutInfo.getId())) {
            UiUtils.showShortToast(context, context.getString(R.string.shortcut_already_present));
            return Futures.immediateFailedFuture(new Exception("Shortcut already present"));
        }
        final Uri uri = Uri.parse(buildDeepLink(zetaShortcutInfo));

        final Bundle bundle = new Bundle();
        bundle.putString("id", zetaShortcutInfo.getId());
        zetaAnalyticsManager.logEvent("Create_Shortcut_Tapped", bundle);

        // Icon loading and the pin request run on the background pool; from there the future is
        // completed only on failure.
        threadPoolService.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = SplashScreenActivity.createIntentWithData(context, uri);
                        // Pinned-shortcut intents must carry an action, which the platform checks
                        // when the shortcut is built.
                        intent.setAction(Intent.ACTION_MAIN);

                        IconCompat icon = BitmapLoaders.loadIcon(context, zetaShortcutInfo.getIcon());
                        // A null icon means the identifier could not be resolved, so no pin is
                        // attempted.
                        if (icon == null) {
                            future.setException(new Exception("icon identifier passed is not correct"));
                        } else {
                            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat
                                    .Builder(context, zetaShortcutInfo.getId())
                                    .setIcon(icon)
                                    .setShortLabel(zetaShortcutInfo.getLabel())
                                    .setIntent(intent)
                                    .build();
                            // False means the launcher cannot pin shortcuts; true means only that
                            // the request was shown, so success waits for the broadcast.
                            if (!ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, createIntentSender(context, zetaShortcutInfo.getId()))) {
                                future.setException(new Exception("Shortcut not supported by the launcher"));
                            }
                        }

                    }
                }
        );
        return future;
    }

    /**
     * Matches ids ignoring case, so a pinned "Pay" blocks a new request for "pay".
     */
    private boolean isPinned(String id) {
        for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
            if (shortcutInfo.getId().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends two query parameters after any the uri already has, tagging launches from this
     * shortcut with its id for analytics.
     */
    private String buildDeepLink(ZetaShortcutInfo zetaShortcutInfo) {
        return Uri.parse(zetaShortcutInfo.getUri()).buildUpon()
                .appendQueryParameter("eventParam", zetaShortcutInfo.getId())
                .appendQueryParameter("eventName", "Shortcut_Tapped")
                .build().toString();
    }

    private List<String> getPinnedShortcutIds() {
        List<String> shortCutIdList = new ArrayList<>();
        for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
            shortCutIdList.add(shortcutInfo.getId());
        }
        return shortCutIdList;
    }

    /**
     * True from API 25 (N_MR1), the first level with the system ShortcutManager.
     */
    private boolean isSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return true;
        }
        return false;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every request shares one PendingIntent, whose
     * id extra is replaced by the latest one. From API 23 it is also marked immutable; below that
     * the flag does not exist.
     */
    private IntentSender createIntentSender(Context context, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(context, ShortcutCreationBroadcastReceiver.class);
            intent.putExtra(ShortcutCreationBroadcastReceiver.ARG_SHORTCUT_ID, id);
            return PendingIntent.getBroadcast(context, 0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                    .getIntentSender();
        } else {
            Intent intent = new Intent(context, ShortcutCreationBroadcastReceiver.class);
            intent.putExtra(ShortcutCreationBroadcastReceiver.ARG_SHORTCUT_ID, id);
            return PendingIntent.getBroadcast(context, 0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
                    .getIntentSender();
        }
    }

    /**
     * Completes the latest pending future with the id (SettableFuture ignores a second set),
     * records the id for pre-API 25 lookups, logs the event, then notifies listeners, in that
     * order.
     */
    public void onShortcutCreated(String shortcutId) {
        SettableFuture<String> future = pendingFutureForCreation;
        if (future != null) {
            future.set(shortcutId);
        }
        shortcutStore.markCreated(shortcutId);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", shortcutId);
        zetaAnalyticsManager.logEvent("Shortcut_Created", bundle);
        notifyListeners(shortcutId);
    }

    private void notifyListeners(String shortcutId) {
        for (ShortcutStatusListener shortcutStatusListener : shortcutsStatusListeners) {
            shortcutStatusListener.onCreated(shortcutId);
        }
    }

    public void addListener(ShortcutStatusListener shortcutStatusListener) {
        shortcutsStatusListeners.add(shortcutStatusListener);
    }

    public boolean isShortcutDeepLink(Uri uri) {
        return SHORTCUTS_DEEPLINKING_AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }

    /**
     * A missing uri or id is logged at once; otherwise isValid also requires icon and label, so
     * their absence is logged too. The future from createShortcut is discarded here.
     */
    public void handleDeepLink(Uri uri) {
        if (StringHelper.isBlank(uri.getQueryParameter(PARAM_SHORTCUT_URI)) ||
                StringHelper.isBlank(uri.getQueryParameter(PARAM_SHORTCUT_ID))) {
            Timber.e("Correct shortcut arguments not passed through deeplink");
        } else {
            ZetaShortcutInfo zetaShortcutInfo = new ZetaShortcutInfo(uri.getQueryParameter(ZetaShortcutManager.PARAM_SHORTCUT_URI),
                    uri.getQueryParameter(ZetaShortcutManager.PARAM_SHORTCUT_ICON),
                    uri.getQueryParameter(ZetaShortcutManager.PARAM_SHORTCUT_LABEL),
                    uri.getQueryParameter(ZetaShortcutManager.PARAM_SHORTCUT_ID));
            if (zetaShortcutInfo.isValid()) {
                createShortcut(zetaShortcutInfo);
            } else {
                Timber.e("Correct shortcut arguments not passed through deeplink");
            }
        }
    }
}
