/*
 * Holds a JID and a map of string attributes for a shop or a user, and reads display fields out of
 * that map. The display name depends on the JID: a JID carrying the user suffix reads the name
 * key, and any other nonblank JID reads the store name key.
 */
package in.zeta.android.businessdetails;

import in.zeta.android.commons.util.StringHelper;

import java.util.HashMap;

public class ShopInfo {

    private static final String USER_JID_IDENTIFIER = "@user.service.example";
    private static final String BUSINESS_JID_IDENTIFIER = "@business.service.example";

    public String getJid() {
        return jid;
    }

    private String jid;
    private HashMap<String, String> attributes;

    private static final String KEY_COUNTER_ADDRESS = "counterAddress";
    private static final String KEY_NAME = "name";
    private static final String KEY_STORE_NAME = "storeName";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_PROFILE_PIC = "profilePic";
    private static final String KEY_SHOP_TYPE = "shopType";

    /**
     * Absent keys give null, so each getter below returns null when the reply left that attribute
     * out.
     */
    private String getAttribute(String key){
       return attributes.containsKey(key) ? attributes.get(key) : null;
    }


    public String getProfilePicUrl() {
        return getAttribute(KEY_PROFILE_PIC);
    }

    public String getDisplayName() {
        // The blank check runs before isUserJid, so a null or blank JID yields an empty name and
        // is never searched.
        if(StringHelper.isBlank(jid)){
            return "";
        }
        return isUserJid() ? getAttribute(KEY_NAME) : getAttribute(KEY_STORE_NAME);
    }

    public String getCounterAddress() {
        return getAttribute(KEY_COUNTER_ADDRESS);
    }

    public boolean isUserJid() {
        return jid.contains(USER_JID_IDENTIFIER);
    }
}
