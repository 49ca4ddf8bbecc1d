package tv.melsadex.network;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP response; its body must be closed.
 */
public class NetworkResponse {

    private final Response response;

    NetworkResponse(Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }
}
