/*
 * Reacts to collection item changes by checking whether a changed item asks the app to send its
 * logs, and sends them silently if so. Deleted items, non-object documents and items that fail to
 * parse are ignored. A matching trigger is still skipped when its payload is disabled or the
 * gatekeeper flag is off.
 */
package in.apollo.android;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.logging.SendLogsTrigger;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class CollectionsItemListener implements CollectionManager.CollectionListener {

    private final CollectionManager collectionsService;
    private final ZetaLogsSender zetaLogsSender;
    private final GatekeeperManager gatekeeperService;
    public static final String USER_ACTIONS_PREFIX = "user_triggers.";

    @Inject
    public CollectionsItemListener(GatekeeperManager gatekeeperService,
                                   CollectionManager collectionsService,
                                   ZetaLogsSender zetaLogsSender) {
        this.collectionsService = collectionsService;
        this.zetaLogsSender = zetaLogsSender;
        this.gatekeeperService = gatekeeperService;
    }

    @Override
    public void onItemChanged(String collectionId, JsonElement document, CollectionChange documentState) {
        timber.log.Timber.d("Item updated for collectionID %s", collectionId);

        Gson gson = new Gson();

        if (!documentState.getIsDeleted()) {

            if (document != null && document.isJsonObject()) {
                Type type = new TypeToken<SendLogsTrigger>() {
                }.getType();
                SendLogsTrigger sendLogTrigger = null;
                try {
                    // A parse failure is logged and leaves sendLogTrigger null, so a malformed
                    // item falls through without breaking the listener.
                    sendLogTrigger = gson.fromJson(document, type);
                } catch (Exception e) {
                    timber.log.Timber.w(e, "Unable to create send logs trigger object");
                }
                if (sendLogTrigger != null && "app.sendLogs".equals(sendLogTrigger.actionType)) {
                    // true is passed alongside the key as the default value, so sending stays on
                    // unless the gatekeeper yields false.
                    boolean shouldSendLogsFromTrigger = gatekeeperService.getGkValue("app.enable_send_logs_via_trigger", true);
                    // Worked cases: a null payload sends, and a payload whose isDisabled is false
                    // sends. A payload with isDisabled true blocks sending, and so does a false
                    // gatekeeper flag.
                    if ((sendLogTrigger.payload == null || (sendLogTrigger.payload != null && !sendLogTrigger.payload.isDisabled()))
                            && shouldSendLogsFromTrigger) {
                        zetaLogsSender.sendLogsSilently();
                    }
                }
            }
        }

    }

    @Override
    public void onFragmentFetched(String collectionId, int fragmentIndex) {

    }
}
