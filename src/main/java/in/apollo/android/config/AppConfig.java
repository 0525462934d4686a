/*
 * Gson model of the features item that AppConfigManager reads from its store. Fields are set by
 * reflection, and any field missing from the JSON keeps its Java default: 0 for the hour fields,
 * null otherwise.
 */
package in.apollo.android.config;

import java.util.List;
import java.util.Map;

/**
 * this is the way app config comes to us from the collections fabric
 *
 */
public class AppConfig {

    /**
     * Support window hours. A missing value reads as 0, not as the caller's default.
     */
    private int supportStartTimeInHrs, supportEndTimeInHrs;
    /**
     * Collection ID to version map, forwarded unchanged to
     * CollectionManager.onUpdateTimesReceived.
     */
    private Map<String, String> currentVersionPerCollectionIDs;
    private String countryCode;
    private String countryISOCode;
    private String appID;
    private String deeplinkName;
    private List<String> supportedLocales;
    private String billUploadProcessingText;
    /**
     * May be null. AppConfigManager swaps null for an empty list.
     */
    private List<String> screenCaptureRestrictedTemplateIDs;
    private String defaultCurrency;
    private String themeID;

    public int getSupportStartTimeInHrs() {
        return supportStartTimeInHrs;
    }

    public int getSupportEndTimeInHrs() {
        return supportEndTimeInHrs;
    }

    public Map<String, String> getCurrentVersionPerCollectionIDs() {
        return currentVersionPerCollectionIDs;
    }

    public String getBillUploadProcessingText() {
        return billUploadProcessingText;
    }

    public List<String> getScreenCaptureRestrictedTemplateIDs() {
        return screenCaptureRestrictedTemplateIDs;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }
}
