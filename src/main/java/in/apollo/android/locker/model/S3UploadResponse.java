/*
 * Maps the XML PostResponse returned by an S3 form upload through Simple XML annotations. Each
 * element is optional, so an absent element leaves its field null.
 */
package in.apollo.android.locker.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PostResponse")
public class S3UploadResponse {

    @Element(name = "Bucket", required = false)
    private String bucket;

    @Element(name = "Key", required = false)
    private String key;

    @Element(name = "ETag", required = false)
    private String etag;

    @Element(name = "Location", required = false)
    private String location;

    /**
     * Has no element annotation, so it is filled only by getUrl.
     */
    private String url;

    public String getKey() {
        return key;
    }

    public String getEtag() {
        // Removes every double quote, so a quoted ETag "e1" becomes e1.
        return etag == null ? null : etag.replaceAll("[\"]", "");
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        // Built once and then cached; for location L, key k and quoted ETag "e1" the result is
        // L?key=k&etag=e1, and a null part is written as the text null.
        if (url == null) {
            url = location + "?key=" + getKey() + "&etag=" + getEtag();
        }
        return url;
    }

    @Override
    public String toString() {
        return "S3UploadResponse{" +
                "key='" + key + '\'' +
                ", etag='" + etag + '\'' +
                ", location='" + location + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

}
