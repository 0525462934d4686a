/*
 * Holds one playlist video; all fields are fixed except the isNew flag, which starts true and is
 * later set by YoutubeVideoRepository.
 */
package in.zeta.android.youtube;

public class VideoItem {
    private final String videoId;
    private final String videoName;
    private final String dateString;
    private boolean isNew;

    public VideoItem(String videoId, String videoName, String publishedAt) {
        super();
        this.videoId = videoId;
        this.videoName = videoName;
        dateString = formatDate(publishedAt);
        this.isNew = true;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getVideoId() {
        return videoId;
    }


    public String getVideoName() {
        return videoName;
    }

    public String getDateString() {
        return dateString;
    }

    /**
     * Keeps characters 0 to 9 and 11 to 18 of an ISO-style timestamp, joined by a space, and drops
     * the T separator and the fraction. Input shorter than 19 characters throws
     * StringIndexOutOfBoundsException.
     */
    private static String formatDate(String publishedAt) {
        // publishedAt is of the format 2017-03-01T14:51:53.000z
        return publishedAt.substring(0, 10) + ' ' + publishedAt.substring(11, 19);
    }
}
