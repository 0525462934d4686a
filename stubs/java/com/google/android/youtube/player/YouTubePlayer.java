// Stand-in for the YouTube Android Player API (a host service, not served by any registry):
// the player handed to an initialized YouTubePlayerFragment.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void release();

    void cueVideo(String videoId);

    void addFullscreenControlFlag(int flag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
