package in.zeta.android.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payee of a receipt: a user or a merchant's store.
 */
public class UserInfo implements Parcelable {

  private String name;
  private String type;
  @SerializedName("resourceID")
  private String resourceId;
  @SerializedName("businessID")
  private String businessId;
  @SerializedName(value = "storeID", alternate = {"shopID"})
  private String storeId;

  protected UserInfo(Parcel in) {
    name = in.readString();
    type = in.readString();
    resourceId = in.readString();
    businessId = in.readString();
    storeId = in.readString();
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public String getBusinessId() {
    return businessId;
  }

  public String getStoreId() {
    return storeId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(type);
    dest.writeString(resourceId);
    dest.writeString(businessId);
    dest.writeString(storeId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
    @Override
    public UserInfo createFromParcel(Parcel in) {
      return new UserInfo(in);
    }

    @Override
    public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };
}
