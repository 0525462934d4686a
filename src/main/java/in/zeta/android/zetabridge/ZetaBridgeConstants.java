/*
 * Defines the string names of the bridge plugins and gathers eleven of them into the BASIC_PLUGINS
 * array; most names are public, three are package-private and one is private.
 */
package in.zeta.android.zetabridge;

public class ZetaBridgeConstants {

    public static final String CONTACT_PICKER_PLUGIN = "ContactPicker";
    public static final String PHOTO_PICKER_PLUGIN = "PhotoPicker";
    public static final String LOCATION_PLUGIN = "Location";
    public static final String FACEBOOK_PLUGIN = "Facebook";
    public static final String USER_SERVICE_PLUGIN = "UserService";
    public static final String SIGNATORY_PLUGIN = "Signatory";
    public static final String WALLET_PLUGIN = "Wallet";
    public static final String DEEPLINK_RESOLVER_PLUGIN = "DeeplinkResolver";
    public static final String LOCALISATION_PLUGIN = "Localisation";
    public static final String AUTHORIZATION_PLUGIN = "Authorization";
    public static final String PAYMENT_PLUGIN = "Payment";
    public static final String GATEKEEPER_PLUGIN = "Gatekeeper";
    public static final String UI_HOOKS_PLUGIN = "UIHooks";
    /**
     * These are package-private, so outside this package only UA_INFO_PLUGIN's value can be
     * reached, as an element of BASIC_PLUGINS.
     */
    static final String ANALYTICS_PLUGIN = "Analytics";
    static final String CLIPBOARD_PLUGIN = "Clipboard";
    static final String UA_INFO_PLUGIN = "UAInfo";
    /**
     * The later constants are written with the class prefix because Java rejects a simple-name
     * forward reference inside a static initializer. Because they are compile-time constants,
     * their literal values are used here, so no element is null.
     */
    public static final String[] BASIC_PLUGINS = new String[]{
            PHOTO_PICKER_PLUGIN,UI_HOOKS_PLUGIN, CONTACT_PICKER_PLUGIN,
            ZetaBridgeConstants.SCREEN_ATTRIBUTES_PLUGIN, ZetaBridgeConstants.SUPER_CARD_PLUGIN,
            UA_INFO_PLUGIN, USER_SERVICE_PLUGIN, ZetaBridgeConstants.WINDOW_CLOSE_PLUGIN,
            ZetaBridgeConstants.APP_CONFIG_PLUGIN, LOCALISATION_PLUGIN,
            DEEPLINK_RESOLVER_PLUGIN
    };

    public static final String SMS_PLUGIN = "SMSReader";
    public static final String SCREEN_ATTRIBUTES_PLUGIN = "ScreenAttributes";
    public static final String SHORTCUTS_PLUGIN = "Shortcuts";
    public static final String SUPER_CARD_PLUGIN = "SuperCard";
    public static final String WINDOW_CLOSE_PLUGIN = "WindowClose";
    /**
     * Although this is private, its value still leaves the class as an element of the public
     * BASIC_PLUGINS array.
     */
    private static final String APP_CONFIG_PLUGIN = "AppConfig";

    public static final String FUNDS_ADDER_PLUGIN = "FundsAdder";
}
