/*
 * Request that switches security settings on or off for one super card in a wallet; the
 * SerializedName keys fix the JSON field names.
 */
package in.zeta.android.supercard;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.Identifiable;

import java.util.Map;

public class SetSuperCardSettingsRequest implements Identifiable {

  @SerializedName("superCardID")
  public String superCardId;

  @SerializedName("walletID")
  public long walletId;

  public Map<SecuritySetting, Boolean> securitySettings;

  @Override
  public String getId() {
    // The ID embeds the card ID, so requests for different cards get distinct IDs.
    return "SetSuperCardSettings_" + this.superCardId;
  }

  public SetSuperCardSettingsRequest(Map<SecuritySetting, Boolean> securitySettings, String superCardId, long walletId) {
    this.securitySettings = securitySettings;
    this.superCardId = superCardId;
    this.walletId = walletId;
  }
}
