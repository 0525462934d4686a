package in.zeta.android.ui.services;

import android.content.Context;
import android.content.Intent;

import com.zopim.android.sdk.prechat.ZopimChatActivity;

import in.apollo.android.config.AppConfigManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.MailIntents;
import in.zeta.android.util.BusinessTimeUtils;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Creates an intent to launch a ZopimChatActivity or a support mail.
 */

public class SupportChatLauncher {

    private final AppConfigManager appConfigService;

    private final GatekeeperManager gatekeeperService;

    /**
     * Injection goes through the constructor, whose parameter carries the same name qualifier. The
     * annotation on this field has no effect on what is injected.
     */
    @Named("serverStateManager")
    private final ServerTimeStore serverStateManager;

    private final IfiConfigManager ifiService;

    /**
     * Constructor for {@link SupportChatLauncher}
     *
     * @param gatekeeperService {@link GatekeeperManager}
     * @param appConfigService {@link AppConfigManager}
     * @param ifiService {@link IfiConfigManager}
     * @param serverStateManager {@link ServerTimeStore}
     */
    @Inject
    public SupportChatLauncher(GatekeeperManager gatekeeperService,
                               AppConfigManager appConfigService,
                               IfiConfigManager ifiService,
                               @Named("serverStateManager") ServerTimeStore serverStateManager) {
        this.serverStateManager = serverStateManager;
        this.gatekeeperService = gatekeeperService;
        this.appConfigService = appConfigService;
        this.ifiService = ifiService;
    }

    /**
     * Creates a Support Intent which launches Email, if Support Chat Window is not enabled via
     * gatekeeper, if the current time is out of support hours or if chat is disabled for the IFI,
     * otherwise returns an intent to launch ZopimChatActivity
     *
     * @param context to create the chat intent
     * @return Intent corresponding to support chat/ mail
     */
    public Intent createSupportIntent(Context context) {
        // The decision is re-evaluated on every call, so the same launcher can return the chat
        // intent at one hour and the mail intent at another.
        return isSupportChatEnabled() ?
                new Intent(context, ZopimChatActivity.class) :
                MailIntents.buildMailIntent(
                        "support@acme.example",
                        "Information about Acme",
                "");
    }


    /**
     * Checks if should launch support chat window, by verifying if a Gatekeeper flag is enabled
     * and also verifying if support chat hours are active
     */
    public boolean isSupportChatEnabled() {
        // Chat needs the gatekeeper flag and the current server hour inside the configured support
        // window. Server time is used so the device clock does not affect the result.
        boolean isChatEnabled = gatekeeperService.getGkValue("android_enable_zendesk_chat_with_us", false) &&
                BusinessTimeUtils.isHourInRange(
                        serverStateManager.getServerTime(),
                        appConfigService.getSupportStartTimeInHrs(8),
                        appConfigService.getSupportEndTimeInHrs(24)
                );
        // The IFI can prohibit chat, irrespective of time and GK.
        return isChatEnabled && !ifiService.isChatSupportDisabled(false);
    }
}
