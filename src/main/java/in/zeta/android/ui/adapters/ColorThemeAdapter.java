/*
 * Shows each entry of a string-to-string map as a row with a key label, a value label and a color
 * seek bar, and writes seek bar changes back into that same map. Rows are addressed by position,
 * and a position is turned into a key by walking the map's key set in its iteration order. Each
 * holder reports its adapter position and new hex value through a listener owned by the adapter,
 * which resolves the key and stores the value. getRecyclerData returns the map, so callers read
 * the edited colors from it.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.themeconfig.widgets.ColorSeekBar;

import java.util.HashMap;
import java.util.Map;

public class ColorThemeAdapter extends RecyclerView.Adapter {

  private Context context;
  private LayoutInflater layoutInflater;
  /**
   * The constructor replaces this empty map with the caller's map, so edits made through the seek
   * bars land in the caller's own map object.
   */
  private Map<String, String> recyclerData = new HashMap<>();
  private ColorViewHolder.ColorProgressListener progressListener = new ColorViewHolder.ColorProgressListener() {
    @Override
    public void onProgressChanged(int pos, String value) {
      // When the holder has no adapter position, getAdapterPosition gives -1; getKeyAt never
      // reaches -1 because its counter starts at 0, so it returns null and nothing is stored.
      String key = getKeyAt(pos);
      if(key != null) {
        // Only existing keys are overwritten, so the key set and the position-to-key order used by
        // getKeyAt stay the same.
        recyclerData.put(key, value);
      }
    }
  };

  public ColorThemeAdapter(Context context, Map<String, String> themeData) {
    this.context = context;
    this.layoutInflater = LayoutInflater.from(context);
    this.recyclerData = themeData;
  }

  @Override
  public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = layoutInflater.inflate(R.layout.theme_item_row, parent, false);
    return new ColorViewHolder(context, view, progressListener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
    String key = getKeyAt(position);
    if(key != null) {
      colorViewHolder.bindColor(key, recyclerData.get(key));
    }
  }

  /**
   * Linear walk over the key set on every call. For keys iterating as A, B, C, position 2 gives C
   * and position 3 gives null.
   */
  private String getKeyAt(int position) {
    int i = 0;
    for(String key : recyclerData.keySet()) {
      if(i == position) {
        return key;
      }
      i++;
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return recyclerData.size();
  }

  /**
   * Each position gets its own view type, so a holder is never recycled into a row at a different
   * position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  public Map<String, String> getRecyclerData() {
    return recyclerData;
  }

  public static class ColorViewHolder extends RecyclerView.ViewHolder {

    private View container;
    private ColorSeekBar colorBar;
    private TextView colorKey;
    private TextView colorValue;
    private TextView previewWindow;
    private Context context;
    private ColorProgressListener progressListener;

    public ColorViewHolder(Context context, View view, ColorProgressListener progressListener) {
      super(view);
      this.context = context;
      this.progressListener = progressListener;
      container = view.findViewById(R.id.color_item_container);
      colorKey = view.findViewById(R.id.color_key);
      colorValue = view.findViewById(R.id.color_value);
      previewWindow = view.findViewById(R.id.preview_window);
      colorBar = view.findViewById(R.id.seek_bar);
      setupColorBarListener();
    }

    private void setupColorBarListener() {
      colorBar.setColorSeekBarListener(new ColorSeekBar.ColorChangeListener() {
        @Override
        public void onColorChanged(String hexValue) {
          colorValue.setText(hexValue);
          previewWindow.setBackgroundColor(UiUtils.parseColorSafely(hexValue));
          // Updates the label and preview first, then reports to the adapter so the map holds the
          // same hex value that is shown.
          progressListener.onProgressChanged(getAdapterPosition(), hexValue);
        }
      });
    }

    public void bindColor(String key, String value) {
      colorKey.setText(key);
      colorValue.setText(value);
    }

    public interface ColorProgressListener {
      void onProgressChanged(int pos, String value);
    }

  }
}
