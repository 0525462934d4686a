/*
 * An action of type ratingTrigger that pairs an action type string with its payload.
 * AppRatingManager stores, dispatches and submits these objects. Parcelling writes actionType and
 * then payload through writeValue, and the parcel constructor reads them back in that order.
 */
package in.zeta.android.apprating.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppRatingTrigger implements Parcelable {

    public static final String APP_RATING_TRIGGER_ACTION_TYPE = "ratingTrigger";
    public final String actionType;
    public final AppRatingPayload payload;

    AppRatingTrigger(Parcel in) {
        actionType = in.readString();
        // The payload's class loader lets readValue find AppRatingPayload's CREATOR; a payload
        // written as null comes back as null.
        payload = (AppRatingPayload) in.readValue(AppRatingPayload.class.getClassLoader());
    }

    public static final Creator<AppRatingTrigger> CREATOR = new Creator<AppRatingTrigger>() {
        @Override
        public AppRatingTrigger createFromParcel(Parcel in) {
            return new AppRatingTrigger(in);
        }

        @Override
        public AppRatingTrigger[] newArray(int size) {
            return new AppRatingTrigger[size];
        }
    };

    @Override
    public String toString() {
        return "AppRatingTriggerPayload{" +
                "payload=" + payload +
                ", actionType='" + actionType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
        // writeValue records the value's type along with it, which is what readValue relies on
        // when reading.
        dest.writeValue(payload);
    }
}
