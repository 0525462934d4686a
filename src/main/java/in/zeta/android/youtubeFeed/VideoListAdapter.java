/*
 * Builds the rows of the playlist list. Each row shows a YouTube thumbnail, a title, a share
 * button, the post's age and a new badge for one VideoItem. Thumbnails load through one
 * YouTubeThumbnailLoader per thumbnail view: a new view starts initialization with its video id
 * held in the view's tag, and the shared ThumbnailListener records the loader in
 * thumbnailViewToLoaderMap once it is ready, so recycled views can reuse it. The owning fragment
 * calls releaseThumbnails when its view goes away. Post age comes from formatting the current UTC
 * time in the same pattern as the item's date string and handing both to TimeFormatter.
 */
package in.zeta.android.youtubeFeed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import in.zeta.android.R;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.youtube.VideoItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class VideoListAdapter extends ArrayAdapter<VideoItem> {
  /**
   * Unit names expected after the dash in the difference string from TimeFormatter.
   */
  public static final String YEARS = "years";
  public static final String MONTHS = "months";
  public static final String DAYS = "days";
  public static final String HOURS = "hours";
  public static final String MINUTES = "minutes";
  /**
   * Shared pattern for the current time and the item date, so both parse the same way in timeAgo.
   */
  private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  private final Context context;
  private final LayoutInflater inflater;
  /**
   * Same list instance the fragment appends to; the share handler indexes it by position.
   */
  private final List<VideoItem> entries;
  /**
   * Filled only when initialization succeeds, so a view whose loader is still initializing has no
   * entry.
   */
  private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
  private final ThumbnailListener thumbnailListener;

  public VideoListAdapter(final Context context, final int textViewResourceId,
                          final List<VideoItem> entries) {
    super(context, textViewResourceId, entries);
    thumbnailViewToLoaderMap = new HashMap<>();
    this.thumbnailListener = new ThumbnailListener();
    this.context = context;
    this.entries = entries;
    inflater = LayoutInflater.from(context);
  }

  public void releaseThumbnails() {
    // Releases each loader recorded so far; loaders still initializing are not in the map.
    for (YouTubeThumbnailLoader loader : thumbnailViewToLoaderMap.values()) {
      loader.release();
    }
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    View view;
    final VideoItem entry = getItem(position);
    final ViewHolder holder;

    if (convertView == null) {
      view = inflater.inflate(R.layout.video_list_item, parent, false);
      holder = new ViewHolder(view);
      // The tag carries the video id to onInitializationSuccess, which runs later.
      holder.thumbnail.setTag(entry.getVideoId());
      holder.thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
    } else {
      view = convertView;
      holder = new ViewHolder(view);
      final YouTubeThumbnailLoader loader = thumbnailViewToLoaderMap.get(holder.thumbnail);
      // The loader is not ready yet: updating the tag makes the pending initialization load this
      // row's video instead of the one the view first showed.
      if (loader == null) {
        holder.thumbnail.setTag(entry.getVideoId());
      } else {
        // The placeholder covers the previous row's thumbnail until the new one loads.
        holder.thumbnail.setImageResource(R.drawable.video_loading);
        loader.setVideo(entry.getVideoId());
      }
    }

    holder.label.setText(entry.getVideoName());

    holder.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Read from entries when the button is clicked, using the position captured for this row.
        String videoUrl = "www.youtube.com/watch?v=" + entries.get(position).getVideoId();
        sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_video)));
      }
    });

    // Now is formatted in DATE_FORMAT so timeAgo can parse it back next to the item date.
    String currentTime = currentTimeString();

    holder.timeAgo.setText(timeAgo(currentTime, entry.getDateString()));
    if (entry.isNew()) {
      holder.isNew.setVisibility(View.VISIBLE);
    } else {
      holder.isNew.setVisibility(View.GONE);
    }

    return view;
  }

  static class ViewHolder {
    @BindView(R.id.thumbnail)
    YouTubeThumbnailView thumbnail;

    @BindView(R.id.title_text)
    TextView label;

    @BindView(R.id.share_button)
    View shareButton;

    @BindView(R.id.date_posted)
    TextView timeAgo;

    @BindView(R.id.is_new)
    TextView isNew;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private final class ThumbnailListener implements YouTubeThumbnailView.OnInitializedListener,
      YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    @Override
    public void onInitializationSuccess(final YouTubeThumbnailView view, final YouTubeThumbnailLoader loader) {
      loader.setOnThumbnailLoadedListener(this);
      // Recording the loader here is what lets getView reuse it for recycled views.
      thumbnailViewToLoaderMap.put(view, loader);
      view.setImageResource(R.drawable.video_loading);
      // The tag holds whatever the latest getView for this view set, not necessarily the id from
      // its first bind.
      final String videoId = (String) view.getTag();
      loader.setVideo(videoId);
    }

    @Override
    public void onThumbnailError(final YouTubeThumbnailView view,
                                 final YouTubeThumbnailLoader.ErrorReason errorReason) {
      view.setImageResource(R.drawable.no_thumbnail);
    }

    @Override
    public void onThumbnailLoaded(final YouTubeThumbnailView view, final String videoId) {
    }

    @Override
    public void onInitializationFailure(final YouTubeThumbnailView view, final YouTubeInitializationResult error) {
      view.setImageResource(R.drawable.no_thumbnail);
    }
  }

  private String currentTimeString() {
    return TimeFormatter.formatUtcEpoch(System.currentTimeMillis(), DATE_FORMAT);
  }

  private String timeAgo(String currentDateTime, String dateStringFromAPI) {
    // A parse failure is only logged, which leaves current or posted null when they go to
    // TimeFormatter.
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    Date current = null, posted = null;
    try {
      current = sdf.parse(currentDateTime);
      posted = sdf.parse(dateStringFromAPI);
    } catch (ParseException e) {
      timber.log.Timber.w(e);
    }

    // The difference comes back as "<count>-<unit>"
    String describeTimeDifference = TimeFormatter.describeTimeDifference(current, posted);
    String[] split = describeTimeDifference.split("-");
    // count picks singular or plural: "3-days" gives "3 " plus days_ago, while "1-days" gives
    // day_ago alone, as does any count of 1 or less.
    int count = Integer.parseInt(split[0]);
    String timeUnit = split[1];
    String timeAgoString;

    if (timeUnit.equals(YEARS)) {
      timeAgoString = (count > 1) ? split[0] + " " + context.getString(R.string.years_ago) : context.getString(R.string.year_ago);
    } else if (timeUnit.equals(MONTHS)) {
      timeAgoString = (count > 1) ? split[0] + " " + context.getString(R.string.months_ago) : context.getString(R.string.month_ago);
    } else if (timeUnit.equals(DAYS)) {
      timeAgoString = (count > 1) ? split[0] + " " + context.getString(R.string.days_ago) : context.getString(R.string.day_ago);
    } else if (timeUnit.equals(HOURS)) {
      timeAgoString = (count > 1) ? split[0] + " " + context.getString(R.string.hours_ago) : context.getString(R.string.hour_ago);
    } else if (timeUnit.equals(MINUTES)) {
      timeAgoString = (count > 1) ? split[0] + " " + context.getString(R.string.minutes_ago) : context.getString(R.string.minute_ago);
    } else {
      // Any unit outside the five named ones falls back to the now string.
      timeAgoString = context.getString(R.string.now);
    }
    return timeAgoString;
  }

}
