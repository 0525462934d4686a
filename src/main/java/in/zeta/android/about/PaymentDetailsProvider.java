/*
 * Supplies the About screen's data and resolves its deep links through the AboutUsConnector
 * interface. getAboutUsConfig gathers several pieces into one AboutInfo: the app name and version,
 * IFI names and URLs from IfiConfigManager, and the user's name and id from the stored profile. It
 * also adds a region-and-location label, the server-client time offset from the auth manager, and
 * the logo and social links from the config of the selected payment instrument. Without a stored
 * profile the whole result is null. Without a selected instrument id or a matching config, only
 * the logo and social links are null.
 */
package in.zeta.android.about;

import android.content.Context;
import android.content.Intent;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ui.AboutUsConnector;
import in.zeta.android.ui.about.AboutInfo;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfig;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentDetailsProvider implements AboutUsConnector {

    private final Context context;
    private final DoorService door;
    private final AuthManager doorAuthenticator;
    private final UserProfileManager userProfileService;
    private final PaymentInstrumentService paymentInstrumentService;
    private final IfiConfigManager ifiService;
    private final DeepLinkIntentResolver deepLinkingResolver;
    /**
     * Injected as the "appName" string. It is copied into AboutInfo as is.
     */
    private final String appName;
    private final LocationServiceManager locationServiceManager;
    /**
     * Injected as the "appVersionName" string. It is copied into AboutInfo as is.
     */
    private final String versionName;

    @Inject
    public PaymentDetailsProvider(final Context context,
                                  LocationServiceManager locationServiceManager,
                                  @Named("doorAuthenticator") final AuthManager doorAuthenticator,
                                  @Named("door") final DoorService door,
                                  UserProfileManager userProfileService,
                                  PaymentInstrumentService paymentInstrumentService,
                                  DeepLinkIntentResolver deepLinkingResolver,
                                  IfiConfigManager ifiService,
                                  final @Named("appName") String appName,
                                  final @Named("appVersionName") String versionName) {
        this.locationServiceManager = locationServiceManager;
        this.door = door;
        this.context = context;
        this.doorAuthenticator = doorAuthenticator;
        this.ifiService = ifiService;
        this.paymentInstrumentService = paymentInstrumentService;
        this.deepLinkingResolver = deepLinkingResolver;
        this.userProfileService = userProfileService;
        this.appName = appName;
        this.versionName = versionName;

    }

    @Override
    public AboutInfo getAboutUsConfig() {
        // The profile check guards only the user fields. ifiName is keyed by IfiConfigManager's
        // current instrument id, while the logo and social links use PaymentInstrumentService's
        // selected id, so the two lookups come from different sources.
        return userProfileService.getStoredProfile() == null ? null : new AboutInfo.Builder()
                .appName(appName)
                .versionName(versionName)
                .ifiName(ifiService.getIfiName(ifiService.getCurrentPaymentInstrumentId()))
                .ifiLegalName(ifiService.getIfiLegalName())
                .locationLabel(getLocationLabel())
                .userName(userProfileService.getStoredProfile().getFullName())
                .userId(userProfileService.getStoredProfile().getUserId())
                .serverClientTimeOffset(doorAuthenticator.getServerClientTimeOffset())
                .termsUrl(ifiService.getTncUrl())
                .privacyPolicyUrl(ifiService.getGrievanceUrl())
                .socialMediaUrls(getSocialMediaUrls())
                .appIconName("ic_launcher")
                .bankLogo(getBankViewLogo())
                .build();
    }

    /**
     * The region and location are each passed through capitalizeWord and joined with ", ". A blank
     * location name is replaced by "Unknown location" before capitalization.
     */
    private String getLocationLabel() {
        return StringHelper.capitalizeWord(door.getRegionName()) + ", " + StringHelper.capitalizeWord(StringHelper.isBlank(locationServiceManager.getLocationName()) ? "Unknown location" : locationServiceManager.getLocationName());
    }

    @Override
    public Intent createIntent(Context context, String deepLink) {
        // Pure delegation. The Context passed in is used, not the injected one.
        return deepLinkingResolver.resolveDeepLink(context, deepLink);
    }

    /**
     * Null when getPaymentInstrument finds no selected id or no config for it.
     */
    private String getBankViewLogo() {
        IfiConfig paymentInstrument = getPaymentInstrument();
        return getPaymentInstrument() == null ? null : paymentInstrument.getAboutUsLogoUrl();
    }

    /**
     * Null, not empty, when there is no instrument config. Empty when the config lists no links.
     * Links sharing an icon keep only the last URL.
     */
    private HashMap<String, String> getSocialMediaUrls() {
        HashMap<String, String> aboutInfoEntries = null;
        IfiConfig paymentInstrument = getPaymentInstrument();
        if (paymentInstrument != null) {
            aboutInfoEntries = new HashMap<>();
            for (IfiConfig.SocialMediaLink socialMediaLink : paymentInstrument.getSocialMedia()) {
                // Keyed by icon URL, with the action URL as the value.
                aboutInfoEntries.put(socialMediaLink.getIconUrl(), socialMediaLink.getActionUrl());
            }
        }
        return aboutInfoEntries;
    }

    /**
     * The selected id is a Long, so null is possible and short-circuits without querying
     * IfiConfigManager. Otherwise the config is looked up by the id's decimal string, e.g. 42L
     * becomes "42".
     */
    private IfiConfig getPaymentInstrument() {
        Long paymentInstrumentId = paymentInstrumentService.getSelectedPaymentInstrumentId();
        return paymentInstrumentId == null ? null : ifiService.getIfiConfig(String.valueOf(paymentInstrumentId));
    }
}
