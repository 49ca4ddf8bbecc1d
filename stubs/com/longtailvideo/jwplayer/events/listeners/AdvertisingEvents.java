// Stand-in for the JW Player SDK 3.x (not served by Maven Central): only the members the project calls.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.*;

public interface AdvertisingEvents {
    interface OnAdPlayListener { void onAdPlay(AdPlayEvent adPlayEvent); }
    interface OnAdPauseListener { void onAdPause(AdPauseEvent adPauseEvent); }
    interface OnAdCompleteListener { void onAdComplete(AdCompleteEvent adCompleteEvent); }
    interface OnAdSkippedListener { void onAdSkipped(AdSkippedEvent adSkippedEvent); }
    interface OnAdErrorListener { void onAdError(AdErrorEvent adErrorEvent); }
    interface OnAdMetaListener { void onAdMeta(AdMetaEvent adMetaEvent); }
}
