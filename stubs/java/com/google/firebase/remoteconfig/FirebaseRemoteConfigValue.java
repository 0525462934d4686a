// Stand-in for Firebase Remote Config (firebase-config is not served): one config value, read
// as the type the caller asks for; asLong, asDouble and asBoolean throw when it doesn't parse.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return Long.parseLong(value.trim());
    }

    public double asDouble() {
        return Double.parseDouble(value.trim());
    }

    public boolean asBoolean() {
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return true;
        }
        if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return false;
        }
        throw new IllegalArgumentException("[" + value + "] is not a boolean");
    }
}
