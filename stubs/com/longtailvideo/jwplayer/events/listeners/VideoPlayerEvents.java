// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.*;

public interface VideoPlayerEvents {
    interface OnPlayListener { void onPlay(PlayEvent playEvent); }
    interface OnPauseListener { void onPause(PauseEvent pauseEvent); }
    interface OnTimeListener { void onTime(TimeEvent timeEvent); }
    interface OnCompleteListener { void onComplete(CompleteEvent completeEvent); }
    interface OnFullscreenListener { void onFullscreen(FullscreenEvent fullscreenEvent); }
    interface OnMuteListener { void onMute(MuteEvent muteEvent); }
    interface OnReadyListener { void onReady(ReadyEvent readyEvent); }
    interface OnErrorListener { void onError(ErrorEvent errorEvent); }
    interface OnSetupErrorListener { void onSetupError(SetupErrorEvent setupErrorEvent); }
}
