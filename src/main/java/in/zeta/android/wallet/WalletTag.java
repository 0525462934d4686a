/*
 * Holds one wallet tag's details as a serializable object read through getters. Visibility is read
 * from a JSON UI attribute, and a missing cloud card list falls back to an empty default.
 */
package in.zeta.android.wallet;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WalletTag implements Serializable {

    public enum TagState {
        ENABLED, DISABLED, BLOCKED
    }

    public enum TagType {
        NFC, RFID
    }

    private static final String KEY_IS_VISIBLE = "isVisible";

    private String tagName;
    private String tagID;
    private TagState state;
    private TagType tagType;
    private JsonElement originalPayload;
    private Map<String, JsonElement> uiAttributes;
    private Long ifi;
    private List<String> allowedCloudCards;

    public Long getIfi() {
        return ifi;
    }

    public String getTagName() {
        return null;
    }

    public List<String> getAllowedCloudCards() {
        // The empty default is an immutable shared list, so callers must not add to it.
        return allowedCloudCards != null ? allowedCloudCards : Collections.<String>emptyList();
    }

    /**
     * True only when isVisible is present as a JSON primitive that reads as true; a missing map or
     * key, or a JSON object, array or null value, gives false.
     */
    public boolean isVisible() {
        return uiAttributes != null
                && uiAttributes.containsKey(KEY_IS_VISIBLE)
                && uiAttributes.get(KEY_IS_VISIBLE).isJsonPrimitive()
                && uiAttributes.get(KEY_IS_VISIBLE).getAsBoolean();
    }

    public String getTagId() {
        return tagID;
    }

    public TagState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "WalletTag{" +
                "tagID='" + tagID + '\'' +
                ", tagName='" + tagName + '\'' +
                ", state='" + state + '\'' +
                ", tagType='" + tagType + '\'' +
                '}';
    }

    /**
     * False for RFID tags and when no tag type is set.
     */
    public boolean isNfc() {
        return tagType == TagType.NFC;
    }
}
