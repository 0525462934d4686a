/*
 * Describes one shop hook: a web page the app can launch, with its display data, a URL pattern, a
 * script bundle URL and a raw attributes JSON block. The SerializedName keys give each field's
 * JSON name, and the builder offers a second way in. The attributes stay raw and are parsed again
 * on every flag or loader getter through getParsedAttributes, using the Gson instance held by
 * ShopHookRepository. When parsing gives null, flags read false, loaders read null and the plugin
 * list is empty. Android attributes take precedence over common ones only for the disabled
 * configuration.
 */
package in.apollo.android.zapps.shophook;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import in.apollo.android.w.ZappsCategory;

import java.util.Collections;
import java.util.List;

public class ShopHook {

    @SerializedName("displayName")
    private final String displayName;
    /**
     * Not final, because setLaunchUrl can replace it after the hook is built.
     */
    @SerializedName("launchUrl")
    private String launchUrl;
    @SerializedName("iconUrl")
    private final String iconUrl;
    @SerializedName("shopHookId")
    private final String shopHookId;
    @SerializedName("urlPattern")
    private final String urlPattern;
    @SerializedName("scriptBundleUrl")
    private final String scriptBundleUrl;
    @SerializedName("sortOrder")
    private final long sortOrder;
    /**
     * Kept as raw JSON and parsed only on demand, so a malformed block does not stop the hook
     * itself from being built or read.
     */
    @SerializedName("attributes")
    private final JsonElement attributes;

    private ZappsCategory zappsCategory;

    /**
     * Holds the payload exactly as given, either from the builder or later through
     * setOriginalPayload.
     */
    private JsonElement originalPayload;

    /**
     * Reachable only through ShopHookBuilder.build; it copies the builder's current values, so
     * later builder changes do not affect this hook.
     */
    private ShopHook(ShopHookBuilder builder) {
        this.displayName = builder.displayName;
        this.launchUrl = builder.launchUrl;
        this.iconUrl = builder.iconUrl;
        this.shopHookId = builder.shopHookId;
        this.urlPattern = builder.urlPattern;
        this.scriptBundleUrl = builder.scriptBundleUrl;
        this.sortOrder = builder.sortOrder;
        this.originalPayload = builder.originalPayload;
        this.attributes = builder.attributes;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShopHookId() {
        return shopHookId;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public String getScriptBundleUrl() {
        return scriptBundleUrl;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public JsonElement getOriginalPayload() {
        return originalPayload;
    }

    /**
     * Parses the raw attributes on every call, so each flag getter pays a full parse; code that
     * reads several flags can call this once and keep the result. Gson gives null for a null
     * attributes element, and a JsonSyntaxException is logged with the hook ID and also turned
     * into null.
     */
    public ShopHookAttributes getParsedAttributes() {
        ShopHookAttributes shopHookAttributes;
        try {
            shopHookAttributes = ShopHookRepository.gson.fromJson(attributes, ShopHookAttributes.class);
        } catch (JsonSyntaxException e) {
            timber.log.Timber.w(e, "Can't parse attributes for shophook: %s", shopHookId);
            shopHookAttributes = null;
        }
        return shopHookAttributes;
    }

    // The names the app's zapp screen reads these by.

    public String getTitle() {
        return getDisplayName();
    }

    /**
     * Gives the same answer as isRefreshingRemoved, which reads the common removeRefreshing key.
     */
    public boolean isRefreshDisabled() {
        return isRefreshingRemoved();
    }

    /**
     * The underlying JSON key is removeNavigationBar, even though the Java names speak of an
     * action bar.
     */
    public boolean shouldRemoveActionBar() {
        return isActionBarRemoved();
    }

    /**
     * Gives the same answer as isBlockingLoaderRemoved, which reads the common
     * removeBlockingLoader key.
     */
    public boolean shouldRemoveBlockingLoader() {
        return isBlockingLoaderRemoved();
    }

    /**
     * Returns the unparsed element; use getParsedAttributes for the typed view.
     */
    public JsonElement getAttributes() {
        return attributes;
    }

    /**
     * True only when the attributes parse, have a common block, and that block sets
     * removeNavigationBar to true; a missing key stays false.
     */
    public boolean isActionBarRemoved() {
        ShopHookAttributes parsedAttributes;
        return ((parsedAttributes = getParsedAttributes()) != null)
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().removesActionBar();
    }

    /**
     * Reads common.removeRefreshing; it is false when the attributes fail to parse or the common
     * block is missing.
     */
    public boolean isRefreshingRemoved() {
        ShopHookAttributes parsedAttributes;
        return ((parsedAttributes = getParsedAttributes()) != null)
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().removesRefreshing();
    }

    /**
     * Reads common.removeBlockingLoader, with the same false default when any step of the lookup
     * is missing.
     */
    public boolean isBlockingLoaderRemoved() {
        ShopHookAttributes parsedAttributes;
        return ((parsedAttributes = getParsedAttributes()) != null)
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().removesBlockingLoader();
    }

    /**
     * Reads common.canGoBack, so a hook with no attributes cannot go back.
     */
    public boolean canGoBack() {
        ShopHookAttributes parsedAttributes;
        return ((parsedAttributes = getParsedAttributes()) != null)
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().canGoBack();
    }

    /**
     * Reads common.addUserIdentificationToken; it is false unless that key is explicitly true.
     */
    public boolean addsUserIdentificationToken() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().addsUserIdentificationToken();
    }

    /**
     * Reads common.addSessionAuthToken, which defaults to false in the same way.
     */
    public boolean addsSessionAuthToken() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().addsSessionAuthToken();
    }

    /**
     * Reads the common key addUserID, with the capital ID, so a JSON key spelled addUserId is not
     * picked up.
     */
    public boolean addsUserId() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().addsUserId();
    }

    /**
     * Null when the attributes do not parse, the common block is absent, or transitionLoader is
     * unset.
     */
    public ShopHookAttributes.LoaderTemplate getTransitionLoader() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null ? parsedAttributes.getCommon()
                .getTransitionLoader() : null;
    }

    /**
     * Does the same lookup as getTransitionLoader for startLoader, with the parse kept in a local
     * first.
     */
    public ShopHookAttributes.LoaderTemplate getStartLoader() {
        ShopHookAttributes parsedAttributes = getParsedAttributes();
        return parsedAttributes != null && parsedAttributes.getCommon() != null
                ? parsedAttributes.getCommon().getStartLoader() : null;
    }

    /**
     * Reads common.useBasicPlugins; it is false by default.
     */
    public boolean usesBasicPlugins() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().usesBasicPlugins();
    }

    /**
     * Never null: it falls back to the shared immutable Collections.EMPTY_LIST, so adding to the
     * result can throw. Any other list comes from a fresh parse, so changes to it are not kept
     * between calls.
     */
    public List<String> getRequiredPlugins() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null
                ? parsedAttributes.getCommon().getRequiredPlugins() :
                Collections.EMPTY_LIST;
    }

    /**
     * Reads common.requiresLocation through that block's private getter, which this outer class
     * can reach.
     */
    public boolean requiresLocation() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.getCommon() != null
                && parsedAttributes.getCommon().requiresLocation();
    }

    public void setOriginalPayload(JsonElement originalPayload) {
        this.originalPayload = originalPayload;
    }

    /**
     * Checks only android.isDisabled; the common block plays no part here, unlike
     * getDisabledConfiguration.
     */
    public boolean isDisabledOnAndroid() {
        ShopHookAttributes parsedAttributes;
        return (parsedAttributes = getParsedAttributes()) != null
                && parsedAttributes.androidAttrs != null
                && parsedAttributes.androidAttrs.isDisabled();
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    // Android-specific configuration takes precedence over the common one.
    public ShopHookAttributes.DisabledConfiguration getDisabledConfiguration() {
        ShopHookAttributes parsedAttributes = getParsedAttributes();
        ShopHookAttributes.DisabledConfiguration disabledConfiguration = null;
        if (parsedAttributes != null) {
            ShopHookAttributes.AndroidAttributes android = parsedAttributes.getAndroid();
            // An android block without its own disabledConfiguration still falls back to common:
            // {"android":{"isDisabled":true},"common":{"disabledConfiguration":{...}}} returns the
            // common configuration.
            if (android != null && android.getDisabledConfiguration() != null) {
                disabledConfiguration = android.getDisabledConfiguration();
            } else {
                ShopHookAttributes.CommonAttributes common = parsedAttributes.getCommon();
                if (common != null) {
                    disabledConfiguration = common.getDisabledConfiguration();
                }
            }
        }
        return disabledConfiguration;
    }

    /**
     * Typed view of the attributes JSON, split into a "common" block and an "android" block;
     * either may be null when its key is missing.
     */
    public static class ShopHookAttributes {

        @SerializedName("common")
        private CommonAttributes commonAttrs;

        @SerializedName("android")
        private AndroidAttributes androidAttrs;

        public AndroidAttributes getAndroid() {
            return androidAttrs;
        }

        public CommonAttributes getCommon() {
            return commonAttrs;
        }

        /**
         * Attributes under the "android" key; boolean keys that are absent stay false.
         */
        public static class AndroidAttributes {

            @SerializedName("minSupportedVersion")
            private int minVersion;

            @SerializedName("maxSupportedVersion")
            private int maxVersion;

            /**
             * Read directly by ShopHook.isDisabledOnAndroid as well as through isDisabled.
             */
            @SerializedName("isDisabled")
            private boolean isDisabled;

            @SerializedName("disabledConfiguration")
            private DisabledConfiguration disabledConfiguration;

            public boolean isDisabled() {
                return isDisabled;
            }

            public DisabledConfiguration getDisabledConfiguration() {
                return disabledConfiguration;
            }
        }

        /**
         * Attributes under the "common" key; every boolean defaults to false when its key is
         * missing, and object fields default to null.
         */
        public static class CommonAttributes {

            @SerializedName("category")
            private String category;

            @SerializedName("canGoBack")
            private boolean canGoBack;

            /**
             * Bound to the JSON key removeNavigationBar, not to a key named after the action bar.
             */
            @SerializedName("removeNavigationBar")
            private boolean shouldRemoveActionBar;

            @SerializedName("removeRefreshing")
            private boolean shouldRemoveRefreshing;

            @SerializedName("removeBlockingLoader")
            private boolean shouldRemoveBlockingLoader;

            @SerializedName("addUserIdentificationToken")
            private boolean addUserIdentificationToken;

            @SerializedName("addSessionAuthToken")
            private boolean addSessionAuthToken;

            /**
             * The JSON key is addUserID with a capital ID.
             */
            @SerializedName("addUserID")
            private boolean addUserId;

            @SerializedName("addCreditAddress")
            private boolean addCreditAddress;

            @SerializedName("startLoader")
            private LoaderTemplate startLoader;

            @SerializedName("transitionLoader")
            private LoaderTemplate transitionLoader;

            @SerializedName("backgroundColor")
            private String backgroundColor;

            @SerializedName("useBasicPlugins")
            private boolean useBasicPlugins;

            @SerializedName("requiredPlugins")
            private List<String> requiredPlugins;

            @SerializedName("publicKey")
            private String publicKey;

            @SerializedName("disabledConfiguration")
            private DisabledConfiguration disabledConfiguration;

            @SerializedName("requiresLocation")
            private boolean requiresLocation;

            public boolean addsUserIdentificationToken() {
                return addUserIdentificationToken;
            }

            public boolean addsSessionAuthToken() {
                return addSessionAuthToken;
            }

            public boolean addsUserId() {
                return addUserId;
            }

            public boolean usesBasicPlugins() {
                return useBasicPlugins;
            }

            /**
             * A missing requiredPlugins key gives the shared immutable empty list rather than
             * null.
             */
            public List<String> getRequiredPlugins() {
                return requiredPlugins != null ? requiredPlugins : Collections.EMPTY_LIST;
            }

            public boolean removesActionBar() {
                return shouldRemoveActionBar;
            }

            public boolean removesRefreshing() {
                return shouldRemoveRefreshing;
            }

            public boolean removesBlockingLoader() {
                return shouldRemoveBlockingLoader;
            }

            public boolean canGoBack() {
                return canGoBack;
            }

            /**
             * Private, yet ShopHook calls it, because a nested class's private members are open to
             * its enclosing top-level class.
             */
            private LoaderTemplate getTransitionLoader() {
                return transitionLoader;
            }

            private LoaderTemplate getStartLoader() {
                return startLoader;
            }

            private boolean requiresLocation() {
                return requiresLocation;
            }

            public DisabledConfiguration getDisabledConfiguration() {
                return disabledConfiguration;
            }

            public String getPublicKey() {
                return publicKey;
            }
        }

        /**
         * Names a loader template by its templateID and carries its templateData as raw JSON for
         * whatever renders the template.
         */
        public static class LoaderTemplate {

            @SerializedName("templateID")
            private String templateId;

            @SerializedName("templateData")
            private JsonElement templateData;

            public String getTemplateId() {
                return templateId;
            }

            public JsonElement getTemplateData() {
                return templateData;
            }
        }

        /**
         * Content shown when a hook is disabled: title, description, an action label and URL, and
         * whether that action needs sign-in.
         */
        public static class DisabledConfiguration {

            @SerializedName("title")
            private String title;

            @SerializedName("description")
            private String description;

            @SerializedName("actionText")
            private String actionText;

            @SerializedName("actionUrl")
            private String actionUrl;

            @SerializedName("isAuthRequired")
            private boolean isAuthRequired;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getActionText() {
                return actionText;
            }

            public String getActionUrl() {
                return actionUrl;
            }

            public boolean isAuthRequired() {
                return isAuthRequired;
            }
        }
    }

    /**
     * Collects hook fields through chained setters; any field left unset stays null, and sortOrder
     * stays 0.
     */
    public static class ShopHookBuilder {

        private String displayName;
        private String launchUrl;
        private String iconUrl;
        private String shopHookId;
        private String urlPattern;
        private String scriptBundleUrl;
        private long sortOrder;
        private JsonElement originalPayload;
        private JsonElement attributes;

        public ShopHookBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public ShopHookBuilder setLaunchUrl(String launchUrl) {
            this.launchUrl = launchUrl;
            return this;
        }

        public ShopHookBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public ShopHookBuilder setShopHookId(String shopHookId) {
            this.shopHookId = shopHookId;
            return this;
        }

        public ShopHookBuilder setUrlPattern(String urlPattern) {
            this.urlPattern = urlPattern;
            return this;
        }

        public ShopHookBuilder setScriptBundleUrl(String scriptBundleUrl) {
            this.scriptBundleUrl = scriptBundleUrl;
            return this;
        }

        public ShopHookBuilder setSortOrder(long sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public ShopHookBuilder setAttributes(JsonElement attributes) {
            this.attributes = attributes;
            return this;
        }

        public ShopHookBuilder setOriginalPayload(JsonElement originalPayload) {
            this.originalPayload = originalPayload;
            return this;
        }

        /**
         * Does no validation and may be called again, each time giving a new hook from the
         * builder's current values.
         */
        public ShopHook build() {
            return new ShopHook(this);
        }

    }
}
