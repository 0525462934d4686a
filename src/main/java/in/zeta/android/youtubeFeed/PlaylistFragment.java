/*
 * Shows a playlist's videos as a paged list and passes the tapped video to the player fragment in
 * the same activity. onCreate sets up three things: the injected HTTP client and thread pool, the
 * adapter over videoItemsList, and the VideoFragment found in the activity's layout. onViewCreated
 * reads the playlist id and asks for the first page. Each page comes back through loadVideos on
 * the main thread and is appended to the shared list. The page itself is kept so the scroll
 * listener can use its after token to request the next page, and loadingMoreFlag stops the
 * listener from starting a request while one is pending.
 */
package in.zeta.android.youtubeFeed;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.youtube.VideoItem;
import in.zeta.android.youtube.VideoPage;
import in.zeta.android.youtube.YoutubeVideoRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Deprecated
public class PlaylistFragment extends ListFragment {

  /**
   * Argument key read in onViewCreated; the activity fills it from its own intent extra before
   * adding this fragment.
   */
  public static final String ARG_PLAYLIST_ID = "playlistId";

  /**
   * Backing list shared with the adapter; pages are only appended, so an empty list means no page
   * with items has arrived yet.
   */
  private List<VideoItem> videoItemsList = new ArrayList<>();
  private VideoListAdapter adapter;

  private YoutubeFeedActivity.VideoFragment videoFragment;

  private String playlistId;

  /**
   * Most recent page received; its after token is the cursor for the next request, and null means
   * nothing has loaded yet.
   */
  private VideoPage currentPage = null;
  /**
   * Starts true so scrolling cannot ask for more before the first page lands; it is cleared after
   * each success or failure.
   */
  private boolean loadingMoreFlag = true;

  @Inject
  OkHttpClient okHttpClient;

  @Inject
  @Named("http")
  ThreadPoolService threadPoolService;

  public PlaylistFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fills okHttpClient and threadPoolService, which loadVideos passes to the repository, so this
    // has to run before any request.
    ZetaApplication.getComponent(getActivity()).inject(this);

    adapter = new VideoListAdapter(getActivity(), R.layout.video_list_item, videoItemsList);
    // Looked up in the activity's layout rather than created here; both item clicks and the first
    // page send video ids to it.
    videoFragment = (YoutubeFeedActivity.VideoFragment) getFragmentManager()
        .findFragmentById(R.id.video_fragment_container);
    setListAdapter(adapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    playlistId = getArguments().getString(ARG_PLAYLIST_ID);
    // An empty token asks for the first page.
    loadVideos("");

    getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    getListView().setSelector(R.drawable.youtube_list_selector);
    getListView().setDivider(null);
    getListView().setDividerHeight(0);
    getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Fires when the last row is visible: with 10 items, first visible 6 and 4 visible, 6 + 4
        // == 10. A null after token means no further page is requested.
        if (firstVisibleItem + visibleItemCount == totalItemCount
            && !loadingMoreFlag
            && currentPage != null
            && currentPage.getAfter() != null) {
          loadingMoreFlag = true;
          loadVideos(currentPage.getAfter());
          UiUtils.showShortToast(getActivity(), getString(R.string.youtube_loading_more));
        }
      }
    });

  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    // position indexes the same list the adapter shows, so it maps straight to the item.
    String videoId = videoItemsList.get(position).getVideoId();
    v.setSelected(true);
    videoFragment.cueVideo(videoId);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Frees the thumbnail loaders the adapter has collected for rows of this view.
    adapter.releaseThumbnails();
  }

  private void loadVideos(String pageToken) {
    // A new repository is built for each request, and callbacks run on the main thread executor so
    // they can touch the list and the adapter.
    Futures.addCallback(new YoutubeVideoRepository(getActivity(), okHttpClient, threadPoolService).getVideos(playlistId, pageToken),
        new FutureCallback() {
          @Override
          public void onSuccess(Object page) {
            showPage((VideoPage) page);
          }

          public void showPage(VideoPage page) {
            currentPage = page;
            // Checked before appending, so only the first page that has items picks the initial
            // video and checks row 0.
            boolean firstPage = videoItemsList.isEmpty();
            videoItemsList.addAll(page.getVideoItemList());
            adapter.notifyDataSetChanged();
            // Cleared only after the list has grown, so the scroll listener compares against the
            // new total.
            loadingMoreFlag = false;
            if (page.getVideoItemList().size() == 0 || !firstPage) {
              return;
            }
            videoFragment.setInitialVideoId(page.getVideoItemList().get(0).getVideoId());
            // The response can arrive when the fragment has no view, and the list view exists only
            // while the view does.
            if (getView() != null) {
              getListView().setItemChecked(0, true);
            }
          }

          @Override
          public void onFailure(Throwable t) {
            // Re-enables paging so a later scroll can retry the same after token; currentPage is
            // left as it was.
            loadingMoreFlag = false;
          }
        },
        ExecutorProvider.getMainThreadExecutor()
    );
  }

}
