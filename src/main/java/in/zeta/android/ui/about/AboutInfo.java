/*
 * Holds the values an about screen shows, built once and then read through getters.
 * AboutInfoBuilder collects each value in its own field, and build() passes them all, in order, to
 * the private constructor. Builder extends it with the names a payment details provider uses. It
 * maps each of those names onto a parent setter and turns the IFI names, the location label and
 * the user id into a multi-line debug string. Fields left unset reach the instance as null, or as
 * 0 for the offset.
 */
package in.zeta.android.ui.about;

import java.util.HashMap;

public class AboutInfo {

    private final String appName;
    private final String versionName;
    private final String feedbackEmailAddress;
    private final String feedbackEmailSubject;
    private final String tncUrl;
    private final String grievancePolicyUrl;
    private final String debugInfo;
    private final String userName;
    private final String userEmail;
    /**
     * Kept as the long the builder was given, and 0 when setServerTimeSyncOffset was never called.
     */
    private final long serverTimeSyncOffset;
    /**
     * Unlike the fields above these are not final, yet in this class only the constructor assigns
     * them.
     */
    private String ourStoryUrl;
    private String websiteUrl;
    /**
     * The getter returns this same map object the builder was given, not a copy, so a change a
     * caller makes to it is seen by everyone holding the map.
     */
    private HashMap<String,String> socialMediaUrls;
    private String aboutUsLogo;
    private String bankViewLogo;

    /**
     * Takes its values by position, and most parameters are adjacent Strings, so build() must keep
     * this exact order or values land in the wrong fields without any compile error.
     */
    private AboutInfo(String appName,
                     String versionName,
                     String feedbackEmailAddress,
                     String feedbackEmailSubject,
                     String tncUrl,
                     String grievancePolicyUrl,
                     String debugInfo,
                     String userName,
                     String userEmail,
                     long serverTimeSyncOffset,
                     String ourStoryUrl,
                     String websiteUrl,
                     HashMap<String,String> socialMediaUrls,
                     String aboutUsLogo,
                     String bankViewLogo
                      ) {
        this.appName = appName;
        this.versionName = versionName;
        this.feedbackEmailAddress = feedbackEmailAddress;
        this.feedbackEmailSubject = feedbackEmailSubject;
        this.tncUrl = tncUrl;
        this.grievancePolicyUrl = grievancePolicyUrl;
        this.debugInfo = debugInfo;
        this.userName = userName;
        this.userEmail = userEmail;
        this.serverTimeSyncOffset = serverTimeSyncOffset;
        this.ourStoryUrl = ourStoryUrl;
        this.websiteUrl = websiteUrl;
        this.socialMediaUrls = socialMediaUrls;
        this.aboutUsLogo = aboutUsLogo;
        this.bankViewLogo = bankViewLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getFeedbackEmailAddress() {
        return feedbackEmailAddress;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFeedbackEmailSubject() {
        return feedbackEmailSubject;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public String getGrievancePolicyUrl() {
        return grievancePolicyUrl;
    }

    public String getOurStoryUrl() { return ourStoryUrl; }

    public String getWebsiteUrl() { return websiteUrl; }

    public HashMap<String,String> getSocialMediaUrls() { return socialMediaUrls; }

    public String getBankViewLogo() {return bankViewLogo; }


    /**
     * A plain mutable builder: each setter overwrites its field and returns this for chaining, and
     * a value set twice keeps the last one.
     */
    public static class AboutInfoBuilder {

        private String appName;
        private String versionName;
        private String feedbackEmailAddress;
        private String feedbackEmailSubject;
        private String tncUrl;
        private String grievancePolicyUrl;
        private String debugInfo;
        private String userName;
        private String userEmail;
        /**
         * Defaults to 0, which build() passes on when no offset was set.
         */
        private long serverTimeSyncOffset;
        private String ourStoryUrl;
        private String websiteUrl;
        private HashMap<String,String> socialMediaUrls;
        private String aboutUsLogo;
        private String bankViewLogo;

        public AboutInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AboutInfoBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public AboutInfoBuilder setFeedbackEmailAddress(String feedbackEmailAddress) {
            this.feedbackEmailAddress = feedbackEmailAddress;
            return this;
        }

        public AboutInfoBuilder setFeedbackEmailSubject(String feedbackEmailSubject) {
            this.feedbackEmailSubject = feedbackEmailSubject;
            return this;
        }

        public AboutInfoBuilder setTncUrl(String tncUrl) {
            this.tncUrl = tncUrl;
            return this;
        }

        public AboutInfoBuilder setGrievancePolicyUrl(String grievancePolicyUrl) {
            this.grievancePolicyUrl = grievancePolicyUrl;
            return this;
        }

        public AboutInfoBuilder setDebugInfo(String debugInfo) {
            this.debugInfo = debugInfo;
            return this;
        }

        public AboutInfoBuilder setUserEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public AboutInfoBuilder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public AboutInfoBuilder setServerTimeSyncOffset(long serverTimeSyncOffset) {
            this.serverTimeSyncOffset = serverTimeSyncOffset;
            return this;
        }

        public AboutInfoBuilder setOurStoryUrl(String ourStoryUrl) {
            this.ourStoryUrl = ourStoryUrl;
            return this;
        }

        public AboutInfoBuilder setWebsiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
            return this;
        }

        public AboutInfoBuilder setSocialMediaUrls(HashMap<String,String> socialMediaUrls) {
            this.socialMediaUrls = socialMediaUrls;
            return this;
        }
 
        public AboutInfoBuilder setAboutUsLogo(String aboutUsLogo) {
            this.aboutUsLogo = aboutUsLogo;
            return this;
        }

        public AboutInfoBuilder setBankViewLogo(String bankViewLogo) {
            this.bankViewLogo = bankViewLogo;
            return this;
        }

        /**
         * Copies the builder's current values into a new AboutInfo. The builder can then be
         * changed and built again, but both results share the same socialMediaUrls map unless it
         * was replaced in between.
         */
        public AboutInfo build() {
            return new AboutInfo(appName,
                                 versionName,
                                 feedbackEmailAddress,
                                 feedbackEmailSubject,
                                 tncUrl,
                                 grievancePolicyUrl,
                                 debugInfo,
                                 userName,
                                 userEmail,
                                 serverTimeSyncOffset,
                                 ourStoryUrl,
                                 websiteUrl,
                                 socialMediaUrls,
                                 aboutUsLogo,
                                 bankViewLogo);
        }
    }

    /**
     * The builder under the names the payment details provider calls. The IFI names, the location
     * label and the user id make up the debug info, one per line.
     */
    public static class Builder extends AboutInfoBuilder {
        /**
         * Accumulates debug lines across calls. Each debugLine call pushes the whole text so far
         * into the parent's debugInfo, so the next debug line overwrites a direct setDebugInfo
         * call.
         */
        private final StringBuilder debugInfo = new StringBuilder();

        /**
         * Each of these calls the parent setter and returns this typed as Builder, so a chain
         * keeps Builder's names. Calling a parent setter directly returns AboutInfoBuilder and
         * loses them for the rest of that chain.
         */
        public Builder appName(String appName) {
            setAppName(appName);
            return this;
        }

        public Builder versionName(String versionName) {
            setVersionName(versionName);
            return this;
        }

        public Builder ifiName(String ifiName) {
            return debugLine("IFI", ifiName);
        }

        public Builder ifiLegalName(String ifiLegalName) {
            return debugLine("IFI legal name", ifiLegalName);
        }

        public Builder locationLabel(String locationLabel) {
            return debugLine("Location", locationLabel);
        }

        public Builder userName(String userName) {
            setUserName(userName);
            return this;
        }

        public Builder userId(String userId) {
            return debugLine("User ID", userId);
        }

        public Builder serverClientTimeOffset(long offset) {
            setServerTimeSyncOffset(offset);
            return this;
        }

        public Builder termsUrl(String termsUrl) {
            setTncUrl(termsUrl);
            return this;
        }

        /**
         * The privacy policy URL is stored in the grievance policy field and read back through
         * getGrievancePolicyUrl.
         */
        public Builder privacyPolicyUrl(String privacyPolicyUrl) {
            setGrievancePolicyUrl(privacyPolicyUrl);
            return this;
        }

        public Builder socialMediaUrls(HashMap<String, String> socialMediaUrls) {
            setSocialMediaUrls(socialMediaUrls);
            return this;
        }

        public Builder appIconName(String appIconName) {
            setAboutUsLogo(appIconName);
            return this;
        }

        public Builder bankLogo(String bankLogo) {
            setBankViewLogo(bankLogo);
            return this;
        }

        /**
         * Appends "label: value", with a newline before it unless it is the first line. For
         * example, ifiName("A") then userId("7") gives "IFI: A\nUser ID: 7". Lines follow call
         * order, repeated calls add repeated lines, and a null value appends the text null.
         */
        private Builder debugLine(String label, String value) {
            debugInfo.append(debugInfo.length() == 0 ? "" : "\n").append(label).append(": ").append(value);
            setDebugInfo(debugInfo.toString());
            return this;
        }
    }
}
