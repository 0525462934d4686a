/*
 * Holds one tutorial step's id, title, message, switch state and video URL in public mutable
 * fields, and nests a TutorialTopic enum with three constants.
 */
package in.zeta.android.ui.widgets.tutorial;

public class TutorialStep {
    public enum TutorialTopic {
        SWIPE_2_PAY,
        SUPER_OTP,
        LOCATION_SHIELD
    }
    public int id;
    public String title;
    public String message;
    public boolean isSwitchOn;
    public String videoUrl;
    public TutorialStep(int id, String title, String message, boolean isSwitchOn, String videoUrl) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.isSwitchOn = isSwitchOn;
        this.videoUrl = videoUrl;
    }
}
