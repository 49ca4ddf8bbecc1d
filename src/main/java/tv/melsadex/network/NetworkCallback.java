package tv.melsadex.network;

/**
 * Result of an enqueued {@link NetworkCall}, called on a background thread.
 */
public interface NetworkCallback {

    void onFailure(NetworkCall call, Exception e);

    void onResponse(NetworkCall call, NetworkResponse response);
}
