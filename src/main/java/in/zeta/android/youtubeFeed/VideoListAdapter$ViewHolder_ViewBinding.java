/*
 * Butter Knife binding that looks up the five views of a video list row by id and stores them on a
 * ViewHolder. unbind clears them again. The constructor is the only place the fields are set, and
 * unbind can succeed only once per binding.
 */
package in.zeta.android.youtubeFeed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubeThumbnailView;

import in.zeta.android.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", YouTubeThumbnailView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'label'", TextView.class);
    // shareButton is a plain View, so no type is checked for it.
    target.shareButton = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton'");
    target.timeAgo = Utils.findRequiredViewAsType(source, R.id.date_posted, "field 'timeAgo'", TextView.class);
    target.isNew = Utils.findRequiredViewAsType(source, R.id.is_new, "field 'isNew'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.thumbnail = null;
    target.label = null;
    target.shareButton = null;
    target.timeAgo = null;
    target.isNew = null;
  }
}
