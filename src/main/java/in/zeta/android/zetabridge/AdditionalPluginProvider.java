/*
 * Holds a fixed table that maps service names to plugin classes. A static initializer fills it
 * once when the class loads, and a single static getter hands it out. Callers look up a plugin
 * class by name and build the plugin themselves; nothing here creates instances. Keys are plain
 * strings, so a put with an existing key replaces the earlier entry, and the last put for a name
 * decides its class.
 */
package in.zeta.android.zetabridge;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.plugin.CardProgramPlugin;
import in.zeta.android.plugin.FundsAdderPlugin;
import in.zeta.android.user.plugin.AddressPickerPlugin;
import in.zeta.android.user.plugin.KycPlugin;
import in.zeta.android.user.plugin.UserPhoneNumbersPlugin;
import in.zeta.android.user.plugin.UserProfilePlugin;
import in.zeta.apollo.migration.plugins.AuthorizationPlugin;
import in.zeta.apollo.migration.plugins.GatekeeperPlugin;
import in.zeta.apollo.migration.plugins.LogoutPlugin;

import java.util.HashMap;
import java.util.Map;

public class AdditionalPluginProvider {

  /**
   * Keyed by the name a script uses to reach the service. Several keys match the SERVICE_NAME
   * constant of their plugin, such as "ContactPicker", "DeeplinkResolver" and "OCR".
   */
  private static final Map<String, Class<? extends PluginManager.Plugin>> EXTRA_PLUGINS =
      new HashMap<>();

  static {
    EXTRA_PLUGINS.put("PhotoPicker", PhotoPickerPlugin.class);
    EXTRA_PLUGINS.put("UserService", UserProfilePlugin.class);
    EXTRA_PLUGINS.put("ContactPicker", ContactPickerPlugin.class);
    EXTRA_PLUGINS.put("SuperCard", SuperCardPlugin.class);
    EXTRA_PLUGINS.put("Shortcuts", ShortcutsPlugin.class);
    EXTRA_PLUGINS.put("Wallet", WalletPlugin.class);
    EXTRA_PLUGINS.put("SuperCardSettings", SuperCardSettingsPlugin.class);
    EXTRA_PLUGINS.put("Kyc", KycPlugin.class);
    EXTRA_PLUGINS.put("Logout", LogoutPlugin.class);
    EXTRA_PLUGINS.put("Payment", PaymentPlugin.class);
    EXTRA_PLUGINS.put("CardProgram", CardProgramPlugin.class);
    EXTRA_PLUGINS.put("OCR", OCRPlugin.class);
    EXTRA_PLUGINS.put("FundsAdder", FundsAdderPlugin.class);
    EXTRA_PLUGINS.put("Wallet", WalletPlugin.class);
    EXTRA_PLUGINS.put("Shortcuts", ShortcutsPlugin.class);
    EXTRA_PLUGINS.put("Signatory", SignatoryPlugin.class);
    EXTRA_PLUGINS.put("Gatekeeper", GatekeeperPlugin.class);
    EXTRA_PLUGINS.put("Authorization", AuthorizationPlugin.class);
    EXTRA_PLUGINS.put("SMSReader", SmsPlugin.class);
    EXTRA_PLUGINS.put("Security", SecurityPlugin.class);
    EXTRA_PLUGINS.put("DeeplinkResolver", DeeplinkResolverPlugin.class);
    EXTRA_PLUGINS.put("AddressPicker", AddressPickerPlugin.class);
    EXTRA_PLUGINS.put("UserPhoneNumbers", UserPhoneNumbersPlugin.class);
  }

  /**
   * Returns the static map itself, not a copy, so a change any caller makes through it is seen by
   * every later caller.
   */
  public static Map<String, Class<? extends PluginManager.Plugin>> getExtraPlugins() {
    return EXTRA_PLUGINS;
  }
}
