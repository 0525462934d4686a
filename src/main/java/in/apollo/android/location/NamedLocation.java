/*
 * Location with a display name, compared by name and coordinates so it can be held in the
 * saved-location sets and passed through a Parcel.
 */
package in.apollo.android.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class NamedLocation extends Location {
    private String name;

    public NamedLocation(String name, Location locationObj) {
        super(locationObj);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedLocation that = (NamedLocation) o;

        // Names are compared first; two null names count as equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        // equals method of float can produce weird results while doing comparison
        // to avoid that we will compare with microdegrees instead of degrees.
        if (!this.toMicrodegrees(this.getLatitude()).equals(this.toMicrodegrees(that.getLatitude()))) {
            return false;
        }

        if (!this.toMicrodegrees(this.getLongitude()).equals(this.toMicrodegrees(that.getLongitude()))) {
            return false;
        }

        return true;
    }

    /**
     * The int cast truncates toward zero, e.g. 12.9257793 becomes 12925779, so coordinates whose
     * products truncate to the same integer compare equal.
     */
    private static Integer toMicrodegrees(Double coordinate) {
        return (int) (coordinate * 1E6);
    }

    @Override
    public int hashCode() {
        // Combines the name with the coordinates in microdegrees, matching equals.
        String hashInput = name + toMicrodegrees(this.getLatitude()) + toMicrodegrees(this.getLongitude());
        // For example, "Bangalore" with 12925779 and 77678981 gives the string
        // "Bangalore1292577977678981"; equal objects always build the same string.
        return hashInput.hashCode();
    }

    @Override
    public String toString() {
        return "NamedLocation{" +
                "name='" + name + "'" +
                "latitude='" + this.getLatitude() + "'" +
                "longitude='" + this.getLongitude() + "'" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The name is written after the Location fields, and readNamedLocation reads them in the
        // same order, so the two methods must change together.
        super.writeToParcel(out, flags);
        out.writeString(name);
    }

    public static final Parcelable.Creator<NamedLocation> CREATOR = new Parcelable.Creator<NamedLocation>() {
        public NamedLocation createFromParcel(Parcel in) {
            return readNamedLocation(in);
        }

        public NamedLocation[] newArray(int size) {
            return newNamedLocationArray(size);
        }

        public NamedLocation readNamedLocation(Parcel in) {
            Location locationObj = Location.CREATOR.createFromParcel(in);
            return new NamedLocation(in.readString(), locationObj);
        }

        public NamedLocation[] newNamedLocationArray(int size) {
            return new NamedLocation[size];
        }
    };
}
