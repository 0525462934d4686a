/*
 * Shows, dismisses and fills a floating overlay for the user's current SuperCard, and copies its
 * card number to the clipboard. The constructor builds one FloaterLauncher subclass. Its
 * createFloaterArgs reads the current wallet instrument and the stored profile on each call, so
 * the bundle reflects state at show time, and its dismiss also clears the recorded shophook id.
 * showSuperCardFloater is gated by a gatekeeper value and the device maker. Deep links with the
 * floater authority map their action query parameter to showing or hiding the overlay.
 */
package in.zeta.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import timber.log.Timber;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.floaters.FloaterLauncher;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Inject;

public class SuperCardFloaterController {

  private static final String FLOATER_DEEPLINKING_AUTHORITY = "floater";


  private static final String ARG_DEEPLINK_ACTION = "action";
  // actions
  private static final String ARG_ACTION_SHOW = "show";
  private static final String ARG_ACTION_DISMISS = "dismiss";

  private final PaymentInstrumentService paymentInstrumentService;
  private final UserProfileManager userProfileService;
  private final AnalyticsTracker zetaAnalyticsManager;
  private final SuperCardConfigManager superCardConfigService;
  private final GatekeeperManager gatekeeperService;
  private final WalletManager walletService;
  /**
   * Assigned once in setupFloaterHelper; the dismiss listener reads this field at call time, not
   * when the listener is created.
   */
  private FloaterLauncher floaterHelper;
  private Context context;
  private FloaterLauncher.DismissListener dismissListener;
  private PermissionScenarioManager permissionManager;
  /**
   * Last value passed to showFloater; read by createFloaterArgs and reset to null on every
   * dismiss.
   */
  private String shophookId;

  @Inject
  public SuperCardFloaterController(
      Context context,
      PaymentInstrumentService paymentInstrumentService,
      UserProfileManager userProfileService,
      GatekeeperManager gatekeeperService,
      WalletManager walletService,
      SuperCardConfigManager superCardConfigService,
      PermissionScenarioManager permissionManager,
      AnalyticsTracker zetaAnalyticsManager) {
    this.context = context;
    this.paymentInstrumentService = paymentInstrumentService;
    this.userProfileService = userProfileService;
    this.gatekeeperService = gatekeeperService;
    this.walletService = walletService;
    this.superCardConfigService = superCardConfigService;
    this.permissionManager = permissionManager;
    this.zetaAnalyticsManager = zetaAnalyticsManager;
    setupFloaterHelper();
  }

  private void setupFloaterHelper() {
    dismissListener = new FloaterLauncher.DismissListener() {
      @Override
      public void onDismiss() {
        // Goes to the overridden dismiss below, which also clears the shophook id.
        floaterHelper.dismiss();
      }
    };
    floaterHelper = new FloaterLauncher(context, dismissListener, null,
        permissionManager, zetaAnalyticsManager) {
      @Override
      protected Bundle createFloaterArgs() {
        // Stays null when the current instrument is not a SuperCard, so no arguments are supplied
        // in that case.
        Bundle args = null;
        SuperCard2 superCard = findSuperCard();
        if (superCard != null) {
          args = new Bundle();
          args.putInt("ARG_VIEW_LAYOUT_ID", R.layout.supercard_floater_on_other_apps);
          args.putParcelable("ARG_SUPERCARD", superCard);
          // get name from userProfile
          String userName = "";
          UserProfile userProfile = userProfileService.getStoredProfile();
          if (userProfile != null) {
            // Keeps at most the first 8 characters: a 12-character name yields its first 8, and a
            // 5-character name is kept whole. With no stored profile the name stays an empty
            // string.
            int length = Math.min(8, userProfile.getFullName().length());
            userName = userProfile.getFullName().substring(0, length);
          }
          args.putString("ARG_NAME", userName);
          args.putString("TriggerType", "Manual");
          args.putString("ARG_SHOPHOOK_ID", SuperCardFloaterController.this.shophookId);
        }
        return args;
      }

      @Override
      public void dismiss() {
        super.dismiss();
        // Clears the shophook id both here and in the launcher, so a later floater carries no id
        // unless showFloater is called again.
        SuperCardFloaterController.this.showFloater(null);
      }
    };
  }

  /**
   * Records the id here and on the launcher without displaying anything itself; passing null
   * clears the id.
   */
  public void showFloater(String shophookId){
    this.shophookId = shophookId;
    floaterHelper.setShophookId(shophookId);
  }

  /**
   * Returns the current instrument's card only when its normalized type equals "SuperCard"
   * exactly, with case mattering; otherwise returns null.
   */
  private SuperCard2 findSuperCard() {
    SuperCard2 superCard = null;
    WalletInstrument walletInstrument = paymentInstrumentService.getCurrentInstrument();
    if (walletInstrument != null && "SuperCard".equals(walletInstrument.getNormalizedType())){
      superCard = walletInstrument.getSuperCard();
    }
    return superCard;
  }

  public void showSuperCardFloater() {
    if (!gatekeeperService
        .getGkValue("android_supercard_floater_v1", true)
        || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
      // do not show super card floater in case GK is off or user is using Xiaomi device
      return;
    }
    // Without a SuperCard nothing is copied, yet the floater is still shown with the same title
    // and message.
    SuperCard2 superCard = findSuperCard();
    if (superCard != null) {
      copySuperCardNumber(CardValidationUtils.formatCardNumber(superCard.getPan()));
    }
    String title = context.getString(R.string.zeta_super_card_data_copied_title);
    String message = context.getString(R.string.zeta_super_card);
    floaterHelper.showWithContent(title, message);
  }

  private void copySuperCardNumber(String cardNumber) {
    ClipboardManager clipboard = (ClipboardManager) context
        .getSystemService(Context.CLIPBOARD_SERVICE);
    // May be null when there is no SuperCard or no matching config; it is passed into the label
    // string as is.
    String brandName=resolveBrandName();
    String clipLabel = context.getString(R.string.zeta_super_card_number_prefix, brandName);
    ClipData clip = ClipData.newPlainText(clipLabel, cardNumber);
    clipboard.setPrimaryClip(clip);
  }

  private String resolveBrandName() {
    String brandName = null;
    SuperCard2 superCard = findSuperCard();
    if(superCard == null){
      return brandName;
    }
    // The config is looked up by both the card's PAN and the wallet's label for that card id.
    String superCardLabel = walletService.getSuperCardLabel(superCard.getCardId());
    SuperCardConfig superCardConfig = superCardConfigService.findConfig(superCard.getPan(), superCardLabel);
    if(superCardConfig != null){
       brandName =superCardConfig.getBrandName();
    }
    return brandName;
  }


  public void hideFloater() {
    floaterHelper.dismiss();
  }

  public boolean isFloaterDeepLink(Uri deepLink) {
    // Compares only the authority, ignoring case. A URI without an authority gives null here, and
    // equalsIgnoreCase(null) returns false.
    return FLOATER_DEEPLINKING_AUTHORITY.equalsIgnoreCase(deepLink.getAuthority());
  }

  /**
   * Does not check the authority itself; isFloaterDeepLink does that. The action match is
   * case-sensitive: action=show shows the floater, while action=SHOW is logged as wrong and
   * returns false. A missing or blank action also returns false.
   */
  public boolean handleFloaterDeepLink(Uri deepLink) {
    boolean isDeepLinkHandled = false;
    String deepLinkAction = deepLink.getQueryParameter(ARG_DEEPLINK_ACTION);
    if (!StringHelper.isBlank(deepLinkAction)) {
      switch (deepLinkAction) {
        case ARG_ACTION_SHOW:
          showSuperCardFloater();
          isDeepLinkHandled = true;
          break;
        case ARG_ACTION_DISMISS:
          hideFloater();
          isDeepLinkHandled = true;
          break;
        default:
          Timber.d("Wrong action: %s", deepLinkAction);
          break;
      }
    }
    return isDeepLinkHandled;
  }
}
