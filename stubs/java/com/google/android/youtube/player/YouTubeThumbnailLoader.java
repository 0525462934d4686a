// Stand-in for the YouTube Android Player API (a host service, not served by any registry):
// loads video thumbnails into a YouTubeThumbnailView.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void setVideo(String videoId);

    void release();

    enum ErrorReason {
        UNKNOWN
    }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }
}
