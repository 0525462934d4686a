/*
 * Payload of a rating trigger: the trigger reason, an image URL and an optional expiry read from
 * the JSON keys imageURL and expiry, plus an attrs JsonObject that records how the prompt went.
 * Each setter writes a boolean or long entry into attrs, which ensureAttrs creates on first use.
 * Parcelling writes the fields in a fixed order, with attrs as JSON text, and the parcel
 * constructor reads them back in that same order.
 */
package in.zeta.android.apprating.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

public class AppRatingPayload implements Parcelable {

    private static final String KEY_DID_SHOW = "didShow";
    private static final String KEY_DID_USER_GO_TO_RATING = "didUserGoToRating";
    private static final String KEY_DID_USER_SUBMIT_FEEDBACK = "didUserSubmitFeedback";
    private static final String KEY_PROMPTED_AT = "promptedAt";
    private static final String KEY_POSITIVE_RESPONSE = "positiveResponse";
    private static final Gson gson = new Gson();
    /**
     * Can be null until ensureAttrs first runs, for example when the parsed JSON had no attrs.
     */
    private JsonObject attrs;


    private String triggerReason;

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getExpiryInEpoch() {
        return expiryInEpoch;
    }

    @SerializedName("imageURL")
    private String imageUrl;
    @SerializedName("expiry")
    private Long expiryInEpoch;

    public String getTriggerReason() {
        return triggerReason;
    }

    /**
     * Must read in exactly the order writeToParcel writes: reason, URL, presence byte, optional
     * long, then attrs JSON.
     */
    AppRatingPayload(Parcel in) {
        triggerReason = in.readString();
        imageUrl = in.readString();
        if (in.readByte() == 0) {
            expiryInEpoch = null;
        } else {
            expiryInEpoch = in.readLong();
        }
        // A null attrs was written as the text "null", which Gson turns back into null here.
        attrs = gson.fromJson(in.readString(), JsonObject.class);
    }

    public static final Creator<AppRatingPayload> CREATOR = new Creator<AppRatingPayload>() {
        @Override
        public AppRatingPayload createFromParcel(Parcel in) {
            return new AppRatingPayload(in);
        }

        @Override
        public AppRatingPayload[] newArray(int size) {
            return new AppRatingPayload[size];
        }
    };

    /**
     * Lazy creation means readers and setters never face a null object; the created object is kept
     * on the payload.
     */
    private JsonObject ensureAttrs() {
        if (attrs == null) {
            attrs = new JsonObject();
        }
        return attrs;
    }

    public boolean isDidShow() {
        // A missing key counts as false.
        return ensureAttrs().has(KEY_DID_SHOW) && ensureAttrs().get(KEY_DID_SHOW).getAsBoolean();
    }

    public void setDidShow(boolean didShow) {
        ensureAttrs().add(KEY_DID_SHOW, new JsonPrimitive(didShow));
    }

    public void setPositiveResponse(boolean isPositiveResponse) {
        ensureAttrs().addProperty(KEY_POSITIVE_RESPONSE, isPositiveResponse);
    }

    public void setDidUserGoToRating(boolean didUserGoToRating) {
        ensureAttrs().add(KEY_DID_USER_GO_TO_RATING, new JsonPrimitive(didUserGoToRating));
    }

    public void setDidUserSubmitFeedback(boolean didUserSubmitFeedback) {
        ensureAttrs().add(KEY_DID_USER_SUBMIT_FEEDBACK, new JsonPrimitive(didUserSubmitFeedback));
    }

    public void setPromptedAt(long ts) {
        ensureAttrs().add(KEY_PROMPTED_AT, new JsonPrimitive(ts));
    }

    /**
     * The rating dialog's names: its metadata row shows the trigger reason and image, and its
     * answers set the flags above.
     */
    public String getMetaDataText() {
        return triggerReason;
    }

    public String getMetaDataImageUrl() {
        return imageUrl;
    }

    /**
     * Each method from here down delegates to one of the setters above, so both names write the
     * same attrs key.
     */
    public void setPromptTime(long ts) {
        setPromptedAt(ts);
    }

    public void setPromptDisplayed(boolean didShow) {
        setDidShow(didShow);
    }

    public void setExperienceLiked(boolean liked) {
        setPositiveResponse(liked);
    }

    public void setRateUsAccepted(boolean accepted) {
        setDidUserGoToRating(accepted);
    }

    public void setFeedbackSubmitted(boolean submitted) {
        setDidUserSubmitFeedback(submitted);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(triggerReason);
        dest.writeString(imageUrl);
        // Presence flag, matching what the parcel constructor reads
        if (expiryInEpoch == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiryInEpoch);
        }
        // Written last, matching the constructor's final read.
        dest.writeString(gson.toJson(attrs));
    }
}
