/*
 * Holds one bank record as Gson maps it from JSON, with each field bound to the key named in its
 * SerializedName. toString prints every field in declaration order.
 */
package in.zeta.android.ad.merchant;

import com.google.gson.annotations.SerializedName;

public class BankDetailResponse {
    @SerializedName("id") public int id;
    @SerializedName("name") public String name;
    /**
     * The boxed Boolean and Long stay null when the JSON omits their keys, while the primitive
     * boolean flags stay false. Callers must null-check these two fields before unboxing them.
     */
    @SerializedName("ifscneeded") public Boolean isIfscNeeded;
    @SerializedName("ifscvalue") public String ifscValue;
    @SerializedName("imageurl") public ImageUrl imageUrl;
    @SerializedName("updatetime") public Long updatedTime;
    @SerializedName("displayassuggestion") public boolean isSuggestion;
    @SerializedName("impssendenabled") public boolean isImpsSendEnabled;
    @SerializedName("displayname") public String displayName;
    @SerializedName("isdeleted") public boolean isDeleted;
    @SerializedName("netbankingenabled") public boolean isNetBankingEnabled;
    @SerializedName("netbankingdisplaysuggestion") public boolean isNetBankingSuggestion;
    /**
     * Unlike the other keys, this one is camel-case. Renaming the JSON property on either side
     * leaves this field null without any error.
     */
    @SerializedName("instrumentType") public String instrumentTypeCode;

    @Override
    public String toString() {
        return "BankDetailResponse{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isIfscNeeded=" + isIfscNeeded +
                ", ifscValue='" + ifscValue + '\'' +
                ", imageUrl=" + imageUrl +
                ", updatedTime=" + updatedTime +
                ", isSuggestion=" + isSuggestion +
                ", isImpsSendEnabled=" + isImpsSendEnabled +
                ", displayName='" + displayName + '\'' +
                ", isDeleted=" + isDeleted +
                ", isNetBankingEnabled=" + isNetBankingEnabled +
                ", isNetBankingSuggestion=" + isNetBankingSuggestion +
                ", instrumentTypeCode='" + instrumentTypeCode + '\'' +
                '}';
    }
}
