/*
 * Fetches playlist pages through YoutubeClient and flags which videos have not been seen before.
 * For each playlist it keeps a map of video id to title in a JsonKVStore under the playlist id.
 * After every fetch it reads that map, marks items missing from it as new, and writes back the
 * union of old and new ids.
 */
package in.zeta.android.youtube;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class YoutubeVideoRepository {
    private static final String STORE_NAME = "YoutubeVideosStore";

    private HashMap<String, Integer> newVideoCounts = new HashMap<String, Integer>();
    YoutubeClient youtubeClient;
    JsonKVStore jsonKVStore;
    /**
     * Captures the generic Map<String, String> type so the stored JSON is read back as that map
     * type.
     */
    private final Type videoMapType = new TypeToken<Map<String, String>>() {}.getType();

    @Inject
    public YoutubeVideoRepository(Context context, OkHttpClient okHttpClient, @Named("http") ThreadPoolService executor) {
        // The named http thread pool both runs the requests and delivers their callbacks.
        youtubeClient = new YoutubeClient(okHttpClient, executor);
        jsonKVStore = new JsonKVStore(context, STORE_NAME);
    }

    public ListenableFuture<VideoPage> getVideos(final String playlistId, final String pageToken) {

        // Marks videos not yet stored for the playlist as new and stores them
        return Futures.transform(youtubeClient.fetchVideos(playlistId, pageToken), new Function<VideoPage, VideoPage>() {

            @Override
            public VideoPage apply(VideoPage videoPage) {

                return transformVideoPage(videoPage);
            }

            public VideoPage transformVideoPage(VideoPage videoPage) {
                Map<String, String> newVideoIds = new HashMap<String, String>();
                List<VideoItem> videoItems = videoPage.getVideoItemList();

                // Null when nothing has been stored for this playlist yet, in which case every
                // item on the page counts as new.
                Map<String, String> storedVideoIds = jsonKVStore.getJson(playlistId, videoMapType);
                for (VideoItem videoItem : videoItems) {
                    // For example, with ids a and b stored and a page of b and c, b is marked not
                    // new, c is marked new, and the store ends up holding a, b and c.
                    if (storedVideoIds != null && storedVideoIds.get(videoItem.getVideoId()) != null) {
                        videoItem.setNew(false);
                    } else {
                        newVideoIds.put(videoItem.getVideoId(), videoItem.getVideoName());
                        videoItem.setNew(true);
                    }

                }

                // Merging keeps ids from earlier pages and fetches, so a video is reported new
                // only on the first fetch that sees it.
                if (storedVideoIds != null) {
                    newVideoIds.putAll(storedVideoIds);
                }


                jsonKVStore.putJson(playlistId, newVideoIds);

                return videoPage;
            }});

    }


}
