/*
 * Data for one help contact row: a description value, drawable and button-text resource ids, and
 * the action and data URI for the intent the button starts. Fields are private with no setters,
 * and the getters are package-private, so only helpcenter code reads them.
 */
package in.zeta.android.helpcenter;

import android.net.Uri;

public class HelpContactItem {
    private String descriptionResId;
    private int drawableResId;
    private int btnTextResId;
    private Uri btnIntentData;
    private String btnIntentAction;

    /**
     * No checks are made here; null values reach the views or the Intent only when the row is
     * bound or clicked.
     */
    public HelpContactItem(String descriptionResId, int drawableResId, int btnTextResId, Uri btnIntentData,
                           String btnIntentAction) {
        this.descriptionResId = descriptionResId;
        this.drawableResId = drawableResId;
        this.btnTextResId = btnTextResId;
        this.btnIntentData = btnIntentData;
        this.btnIntentAction = btnIntentAction;
    }

    String getDescriptionResId() {
        return descriptionResId;
    }

    int getDrawableResId() {
        return drawableResId;
    }

    int getBtnTextResId() {
        return btnTextResId;
    }

    Uri getBtnIntentData() {
        return btnIntentData;
    }

    String getBtnIntentAction() {
        return btnIntentAction;
    }
}
