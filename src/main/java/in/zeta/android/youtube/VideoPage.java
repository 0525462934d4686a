/*
 * Holds one page of fetched videos plus the after token, which YoutubeClient fills from the
 * response's next-page token so the following page can be requested.
 */
package in.zeta.android.youtube;

import java.util.List;

public class VideoPage {

    private List<VideoItem> videoItemList;
    private String after;

    public VideoPage(List<VideoItem> videoItemList, String after) {
        super();
        this.videoItemList = videoItemList;
        this.after = after;
    }


    public List<VideoItem> getVideoItemList() {
        return videoItemList;
    }

    public String getAfter() {
        return after;
    }
}
