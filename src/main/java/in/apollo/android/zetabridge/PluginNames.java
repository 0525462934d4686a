/*
 * Holds the string names that link plugins: each constant is a registry key in PluginRegistry.
 * BASIC_PLUGINS names the set built for each shophook id.
 */
package in.apollo.android.zetabridge;

/**
 * Registry keys; each is also the name its plugin is called by.
 */
public class PluginNames {
  public static final String LOCATION_PLUGIN = "Location";
  public static final String CONTACT_PICKER_PLUGIN = "ContactPicker";
  public static final String PHOTO_PICKER_PLUGIN = "PhotoPicker";
  public static final String SCREEN_ATTRIBUTES_PLUGIN = "ScreenAttributes";
  public static final String USER_SERVICE_PLUGIN = "UserService";
  public static final String SUPER_CARD_PLUGIN = "SuperCard";
  public static final String AUTHORIZATION_PLUGIN = "Authorization";
  public static final String DEEPLINK_RESOLVER_PLUGIN = "DeeplinkResolver";
  public static final String UI_HOOKS_PLUGIN = "UIHooks";
  public static final String WINDOW_CLOSE_PLUGIN = "WindowClose";
  public static final String LOCALISATION_PLUGIN = "Localisation";
  public static final String GATEKEEPER_PLUGIN = "Gatekeeper";
  public static final String FACEBOOK_PLUGIN = "Facebook";
  /**
   * Package-private and private constants cannot be referenced from outside; APP_CONFIG_PLUGIN,
   * being private, appears as a literal where the registry maps it.
   */
  static final String ANALYTICS_PLUGIN = "Analytics";
  static final String CLIPBOARD_PLUGIN = "Clipboard";
  static final String UA_INFO_PLUGIN = "UAInfo";
  private static final String APP_CONFIG_PLUGIN = "AppConfigCollectionItem";
  /**
   * Signatory, SMSReader and Payment are not in BASIC_PLUGINS, so they are built only when
   * requested by name; Payment has no default registry entry either.
   */
  public static final String SIGNATORY_PLUGIN = "Signatory";
  public static final String SMS_PLUGIN = "SMSReader";
  public static final String PAYMENT_PLUGIN = "Payment";

  /**
   * createBasicPlugins builds these in this order. Names without a registry entry are skipped, for
   * example "PhotoPicker" under the default map alone.
   */
  public static final String[] BASIC_PLUGINS = {
      PHOTO_PICKER_PLUGIN,
      UI_HOOKS_PLUGIN,
      CONTACT_PICKER_PLUGIN,
      SCREEN_ATTRIBUTES_PLUGIN,
      SUPER_CARD_PLUGIN,
      UA_INFO_PLUGIN,
      USER_SERVICE_PLUGIN,
      WINDOW_CLOSE_PLUGIN,
      APP_CONFIG_PLUGIN,
      LOCALISATION_PLUGIN,
      DEEPLINK_RESOLVER_PLUGIN,
      GATEKEEPER_PLUGIN,
      AUTHORIZATION_PLUGIN
  };
}
