package tv.melsadex.teadsevent.model;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;

/**
 * The network call that sends an {@link Event}.
 */
public class EventCall {

    private final NetworkCall call;

    public EventCall(Event event, NetworkCall call) {
        this.call = call;
    }

    public void enqueue(NetworkCallback callback) {
        call.enqueue(callback);
    }
}
