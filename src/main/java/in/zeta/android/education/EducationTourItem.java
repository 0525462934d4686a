/*
 * Holds the display data for one education tour card: Android resource ids for its title,
 * subtitle, image and button text, plus the button's Uri, a tour name, an analytics name and an
 * item type. All are set only by the constructor.
 */
package in.zeta.android.education;

import android.net.Uri;

public class EducationTourItem {

    private int titleResId;

    private int subTitleResId;

    private int drawableResId;

    private int btnTextResId;

    private Uri btnLink;

    private String tourName;

    /**
     * Null for the Supercard and meal-only cards built by DefaultEducationItemProvider.
     */
    private String analyticsName;

    /**
     * DefaultEducationItemProvider passes 0 for video cards and 1 for in-app deep-link cards.
     */
    private int itemType;

    public EducationTourItem(int titleResId, int subTitleResId, int drawableResId, int btnTextResId, Uri btnLink, String tourName, String analyticsName, int itemType) {
        this.titleResId = titleResId;
        this.subTitleResId = subTitleResId;
        this.drawableResId = drawableResId;
        this.btnTextResId = btnTextResId;
        this.btnLink = btnLink;
        this.tourName = tourName;
        this.analyticsName = analyticsName;
        this.itemType = itemType;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getSubTitleResId() {
        return subTitleResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getBtnTextResId() {
        return btnTextResId;
    }

    public Uri getBtnLink() {
        return btnLink;
    }

    public String getTourName() {
        return tourName;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public int getItemType() {
        return itemType;
    }
}
