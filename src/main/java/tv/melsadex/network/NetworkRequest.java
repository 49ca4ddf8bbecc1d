package tv.melsadex.network;

import okhttp3.Request;

/**
 * An HTTP GET request.
 */
public class NetworkRequest {

    private final Request request;

    private NetworkRequest(Request request) {
        this.request = request;
    }

    public String url() {
        return request.url().toString();
    }

    Request okHttpRequest() {
        return request;
    }

    public static class Builder {

        private final Request.Builder builder = new Request.Builder();

        Builder() {
        }

        /**
         * @throws IllegalArgumentException if url is not a valid http(s) url
         */
        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        /**
         * A null value is ignored.
         */
        public Builder header(String name, String value) {
            if (value != null) {
                builder.header(name, value);
            }
            return this;
        }

        /**
         * @throws IllegalStateException if no url was set
         */
        public NetworkRequest build() {
            return new NetworkRequest(builder.build());
        }
    }
}
