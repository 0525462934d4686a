/*
 * Hosts a YouTube player above a playlist list. onCreate finds the VideoFragment in the layout,
 * adds a PlaylistFragment carrying the playlistId extra, sizes the video area and checks that the
 * YouTube API service is available. Back navigation waits until the player's initialization has
 * finished, whether it succeeds or fails. A press before then shows a blocking progress dialog and
 * is replayed from the initialization callback. Orientation changes and the player's fullscreen
 * state both go through updateVideoLayout.
 */
package in.zeta.android.youtubeFeed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import in.zeta.android.R;
import in.zeta.android.commons.util.UiUtils;

@Deprecated
public final class YoutubeFeedActivity extends Activity implements YouTubePlayer.OnFullscreenListener {

  /**
   * Request code for the service recovery dialog; any result for it recreates the activity.
   */
  private static final int RECOVERY_DIALOG_REQUEST = 1;

  private boolean isFullscreen;
  private VideoFragment videoFragment;
  private View videoBox;
  private ProgressDialog progressDialog;
  /**
   * Together with initializationCompleted, this holds a back press until the player reports
   * completion.
   */
  private boolean backPressed = false;
  private boolean initializationCompleted = false;



  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.youtube_feed_activity);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.please_wait));
    // Not cancelable, so the user waits for the held back press to go through.
    progressDialog.setCancelable(false);
    videoFragment = (VideoFragment) getFragmentManager()
        .findFragmentById(R.id.video_fragment_container);
    videoBox = findViewById(R.id.video_box);
    // VideoFragment calls this listener without a null check from both initialization outcomes, so
    // it is set right after the lookup.
    videoFragment.setInitializationCompletedListener(new VideoFragment.InitializationCompletedListener() {

      @Override
      public void onInitializationCompleted() {
        initializationCompleted = true;
        // A press made while waiting is replayed now; initializationCompleted is already true, so
        // onBackPressed goes straight to the default handling.
        if (backPressed) {
          progressDialog.dismiss();
          onBackPressed();
        }
      }
    });
    PlaylistFragment listFragment = new PlaylistFragment();
    Bundle args = new Bundle();
    args.putString(PlaylistFragment.ARG_PLAYLIST_ID, getIntent().getStringExtra("playlistId"));
    listFragment.setArguments(args);
    getFragmentManager().beginTransaction().add(R.id.list_fragment, listFragment).commit();
    updateVideoLayout();
    checkPlayerAvailability();
  }

  private void checkPlayerAvailability() {
    final YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
    // User-recoverable errors get the platform dialog, whose outcome arrives in onActivityResult;
    // other non-success results only show a toast.
    if (result.isUserRecoverableError()) {
      result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    } else if (result != YouTubeInitializationResult.SUCCESS) {
      UiUtils.showLongToast(this, String.format(getString(R.string.youtube_error_player), result.toString()));
    }
  }

  @Override
  public void onBackPressed() {
    if (initializationCompleted) {
      super.onBackPressed();
    } else {
      progressDialog.show();
      backPressed = true;
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    if (requestCode == RECOVERY_DIALOG_REQUEST) {
      // Recreating runs onCreate again, which repeats the availability check and the player setup.
      recreate();
    }
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateVideoLayout();
  }

  @Override
  public void onFullscreen(final boolean b) {
    isFullscreen = b;
    updateVideoLayout();
  }

  /**
   * Fullscreen takes priority over orientation; in landscape outside fullscreen the current sizes
   * are left unchanged.
   */
  private void updateVideoLayout() {
    boolean isPortrait = getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT;

    if (isFullscreen) {
      setViewSize(videoFragment.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      setViewSizeAndGravity(videoBox, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP);
    } else if (isPortrait) {
      setViewSize(videoFragment.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      setViewSizeAndGravity(videoBox, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }
  }

  private static void setViewSize(final View view, final int width, final int height) {
    ViewGroup.LayoutParams vlp = view.getLayoutParams();
    vlp.width = width;
    vlp.height = height;
    view.setLayoutParams(vlp);
  }

  private static void setViewSizeAndGravity(final View view, final int width, final int height, final int gravity) {
    // videoBox must sit in a LinearLayout, because its params are cast to
    // LinearLayout.LayoutParams.
    LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) view.getLayoutParams();
    vlp.width = width;
    vlp.height = height;
    vlp.gravity = gravity;
    view.setLayoutParams(vlp);
  }

  /**
   * Player fragment that remembers the chosen video id and cues it as soon as a player exists.
   */
  public static final class VideoFragment extends YouTubePlayerFragment implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayer player;
    /**
     * Last id requested; it is kept even while player is null so initialization can cue it.
     */
    private String videoId;
    private InitializationCompletedListener initializationCompletedListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onDestroy() {
      if (player != null) {
        player.release();
      }
      super.onDestroy();
    }

    public void cueVideo(final String videoId) {
      // Clicking the video already chosen does nothing, so the player is not cued again.
      if (videoId != null && !videoId.equals(this.videoId)) {
        this.videoId = videoId;
        if (player != null) {
          player.cueVideo(videoId);
        }
      }
    }

    public void setInitialVideoId(final String videoId) {
      // Applies only when no video has been chosen yet, so an earlier click wins over the
      // playlist's first item.
      if (this.videoId == null && videoId != null) {
        this.videoId = videoId;
        if (player != null) {
          player.cueVideo(videoId);
        }
      }
    }

    @Override
    public void onInitializationSuccess(final YouTubePlayer.Provider provider, final YouTubePlayer player,
                                        final boolean wasRestored) {
      this.player = player;
      // Reported before the player is configured, so a held back press is replayed at this point.
      initializationCompletedListener.onInitializationCompleted();
      player.addFullscreenControlFlag(8);
      // Casts the host to YoutubeFeedActivity, so this fragment only works inside that activity.
      player.setOnFullscreenListener((YoutubeFeedActivity) getActivity());
      // A restored player keeps its own state; otherwise whatever id was picked during
      // initialization is cued.
      if (!wasRestored && videoId != null) {
        player.cueVideo(videoId);
      }
    }

    @Override
    public void onInitializationFailure(final YouTubePlayer.Provider provider,
                                        final YouTubeInitializationResult result) {
      this.player = null;
      // Failure still counts as completion, so a held back press is released.
      initializationCompletedListener.onInitializationCompleted();
    }

    void setInitializationCompletedListener(InitializationCompletedListener initializationCompletedListener) {
      this.initializationCompletedListener = initializationCompletedListener;
    }

    public interface InitializationCompletedListener {
      public void onInitializationCompleted();
    }
  }

}
