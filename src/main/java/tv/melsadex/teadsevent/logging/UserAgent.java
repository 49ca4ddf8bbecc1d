package tv.melsadex.teadsevent.logging;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The device's browser user agent, sent with the events.
 */
public final class UserAgent {

    private static String userAgent;

    private UserAgent() {
    }

    /**
     * The WebView user agent (read once), or the system http agent when WebView is unavailable.
     */
    public static synchronized String getUserAgent(Context context) {
        if (userAgent == null) {
            String agent = null;
            try {
                agent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                // no WebView on this device
            }
            if (agent == null || agent.isEmpty()) {
                agent = System.getProperty("http.agent", "Android");
            }
            userAgent = agent;
        }
        return userAgent;
    }
}
