package tv.melsadex.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP client: makes {@link NetworkCall}s for {@link NetworkRequest}s (on OkHttp).
 */
public class NetworkClient {

    private OkHttpClient client;

    NetworkClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Sets the connect, read, write and whole-call timeouts of the calls made from now on.
     */
    public synchronized void setTimeout(long timeout, TimeUnit unit) {
        client = client.newBuilder()
                .connectTimeout(timeout, unit)
                .readTimeout(timeout, unit)
                .writeTimeout(timeout, unit)
                .callTimeout(timeout, unit)
                .build();
    }

    public synchronized NetworkCall newCall(NetworkRequest request) {
        return new NetworkCall(request, client.newCall(request.okHttpRequest()));
    }
}
