package tv.melsadex.teadsevent.logging;

/**
 * Network settings of the event tracker.
 */
public final class NetworkConfig {

    /** Timeout of an event call, in milliseconds. */
    public static final int TIMEOUT = 10000;

    private NetworkConfig() {
    }
}
