// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

public interface FullscreenHandler {
    void onFullscreenRequested();
    void onFullscreenExitRequested();
    void onResume();
    void onPause();
    void onDestroy();
    void onAllowRotationChanged(boolean allowRotation);
    void updateLayoutParams(ViewGroup.LayoutParams params);
    void setUseFullscreenLayoutFlags(boolean useFlags);
}
