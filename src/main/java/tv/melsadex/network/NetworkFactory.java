/*
 * Creates a NetworkClient on a new OkHttpClient, and an empty request builder. Each call returns a
 * new object, so two clients never share timeouts.
 */
package tv.melsadex.network;

import okhttp3.OkHttpClient;

/**
 * Creates the network objects.
 */
public class NetworkFactory {

    public NetworkClient createNetworkClient() {
        return new NetworkClient(new OkHttpClient());
    }

    public NetworkRequest.Builder createNetworkRequestBuilder() {
        return new NetworkRequest.Builder();
    }
}
