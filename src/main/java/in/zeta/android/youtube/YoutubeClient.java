/*
 * Fetches one page of a YouTube playlist over HTTP and returns it as a VideoPage future. The
 * constructor builds a Retrofit REST adapter with Gson conversion and full request logging to
 * Timber. fetchVideos starts an asynchronous call whose callback either converts the response
 * through toVideoPage and sets the future, or sets the RetrofitError as the future's exception.
 */
package in.zeta.android.youtube;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Query;

public class YoutubeClient {

    private final YouTubeClientApi youTubeClientApi;
    /**
     * A zeta.http.base system property, when set, replaces the default endpoint; it is read once,
     * at class load.
     */
    private static final String BASE_URL = System.getProperty("zeta.http.base", "https://www.googleapis.com/youtube/v3"); // the stand-in server in a local run
    private static final String RESPONSE_TYPE = "snippet";
    /**
     * Sent as the maxResults query value, asking for at most ten items per page.
     */
    private static final String RESPONSE_NUMBER = "10";

    private static final Gson gson = new Gson();

    public YoutubeClient(OkHttpClient client, Executor executor) {

        // The same executor is given for HTTP work and for callbacks, so success and failure, and
        // with them completion of the returned future, run on that executor's threads.
        youTubeClientApi = new RestAdapter.Builder().setEndpoint(BASE_URL).setClient(new OkClient(client)).setConverter(new GsonConverter(gson)).setLogLevel(RestAdapter.LogLevel.FULL).setLog(new RestAdapter.Log() {
            @Override
            public void log(String msg) {
                timber.log.Timber.d(msg);
            }
        }).setExecutors(executor, executor).build().create(YouTubeClientApi.class);
    }

    public ListenableFuture<VideoPage> fetchVideos(String playlistId, final String pageToken) {

        final SettableFuture<VideoPage> future = SettableFuture.create();
        youTubeClientApi.getPlaylistItems(RESPONSE_TYPE, playlistId, "YOUR_YOUTUBE_API_KEY", pageToken, RESPONSE_NUMBER, new Callback<PlaylistResponse>() {
            @Override
            public void success(PlaylistResponse playlistResponse, Response response) {
                final VideoPage videoPage = toVideoPage(playlistResponse);
                future.set(videoPage);
            }

            @Override
            public void failure(RetrofitError error) {
                // Network, HTTP status and conversion errors all arrive here and reach the caller
                // as the future's failure.
                future.setException(error);
            }
        });
        return future;
    }


    /**
     * Copies each item's video id, title and publishedAt into VideoItems in response order; the
     * page token stays null when the response carries none.
     */
    private VideoPage toVideoPage(PlaylistResponse playlistResponse) {

        final List<VideoItem> videoItemList = new ArrayList<>();
        String after = playlistResponse.nextPageToken;
        for (PlaylistResponse.PlaylistItem playlistItem : playlistResponse.items) {
            final VideoItem videoItem = new VideoItem(playlistItem.snippet.resourceId.videoId, playlistItem.snippet.title, playlistItem.snippet.publishedAt);
            videoItemList.add(videoItem);
        }
        return new VideoPage(videoItemList, after);
    }

    /**
     * Mirrors only the response fields Gson needs to fill; Gson ignores all other JSON fields.
     */
    private static class PlaylistResponse {
        String nextPageToken;
        List<PlaylistItem> items;

        private static class PlaylistItem {
            Snippet snippet;

            private static class Snippet {
                String publishedAt;
                String title;
                ResourceId resourceId;

                private static class ResourceId {
                    String videoId;
                }
            }
        }
    }

    /**
     * The void return with a trailing Callback makes Retrofit run each call asynchronously.
     */
    private interface YouTubeClientApi {
        @GET("/playlistItems/")
        void getPlaylistItems(@Query("part") String part, @Query("playlistId") String playlistId, @Query("key") String key, @Query("pageToken") String pageToken, @Query("maxResults") String maxResults, Callback<PlaylistResponse> responseCallback);

    }
}
