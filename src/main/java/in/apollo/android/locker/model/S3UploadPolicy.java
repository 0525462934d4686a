/*
 * Holds the fields of an S3 form-upload policy, either built in code through Builder or filled by
 * Gson. The x-amz fields carry SerializedName so their JSON names are the hyphenated S3 form
 * names. The other fields map under their own names.
 */
package in.apollo.android.locker.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") //public fields
public class S3UploadPolicy {
    public String acl;
    public String key;
    @SerializedName("x-amz-algorithm")
    public String xAmzAlgorithm;
    @SerializedName("x-amz-credential")
    public String xAmzCredential;
    @SerializedName("x-amz-date")
    public String xAmzDate;
    @SerializedName("x-amz-signature")
    public String xAmzSignature;
    public String successActionStatus;
    public String policy;

    /**
     * No-argument constructor so Gson can create an empty instance and set the public fields
     * reflectively.
     */
    public S3UploadPolicy() {
    }

    /**
     * Copies every builder value; fields the builder never set stay null.
     */
    private S3UploadPolicy(Builder builder) {
        this.acl = builder.acl;
        this.key = builder.key;
        this.xAmzAlgorithm = builder.xAmzAlgorithm;
        this.xAmzCredential = builder.xAmzCredential;
        this.xAmzDate = builder.xAmzDate;
        this.xAmzSignature = builder.xAmzSignature;
        this.successActionStatus = builder.successActionStatus;
        this.policy = builder.policy;
    }


    /**
     * Each with method stores one value and returns this builder so calls can be chained in any
     * order; a later call on the same field overwrites the earlier one.
     */
    public static class Builder {
        private String acl;
        private String key;
        private String xAmzAlgorithm;
        private String xAmzCredential;
        private String xAmzDate;
        private String xAmzSignature;
        private String successActionStatus;
        private String policy;

        public Builder() {
        }

        public Builder withAcl(String acl) {
            this.acl = acl;
            return this;
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withXAmzAlgorithm(String xAmzAlgorithm) {
            this.xAmzAlgorithm = xAmzAlgorithm;
            return this;
        }

        public Builder withXAmzCredential(String xAmzCredential) {
            this.xAmzCredential = xAmzCredential;
            return this;
        }

        public Builder withXAmzDate(String xAmzDate) {
            this.xAmzDate = xAmzDate;
            return this;
        }

        public Builder withXAmzSignature(String xAmzSignature) {
            this.xAmzSignature = xAmzSignature;
            return this;
        }

        public Builder withSuccessActionStatus(String successActionStatus) {
            this.successActionStatus = successActionStatus;
            return this;
        }

        public Builder withPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        /**
         * Each call returns a new policy, so one builder can produce several independent copies.
         */
        public S3UploadPolicy build() {
            return new S3UploadPolicy(this);
        }

    }
}
