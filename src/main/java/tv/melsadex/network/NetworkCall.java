package tv.melsadex.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One HTTP exchange, run in the background by {@link #enqueue}.
 */
public class NetworkCall {

    private final NetworkRequest request;
    private final Call call;

    NetworkCall(NetworkRequest request, Call call) {
        this.request = request;
        this.call = call;
    }

    public NetworkRequest request() {
        return request;
    }

    /**
     * Runs the call in the background; the callback gets the response (whatever its status) or
     * the failure. The callback must close the response body.
     */
    public void enqueue(final NetworkCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(NetworkCall.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(NetworkCall.this, new NetworkResponse(response));
            }
        });
    }
}
