package tv.melsadex.teadsevent;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.teadsevent.logging.NetworkConfig;
import tv.melsadex.teadsevent.logging.MelsadexLogger;
import tv.melsadex.teadsevent.logging.UserAgent;
import tv.melsadex.teadsevent.model.Event;
import tv.melsadex.teadsevent.model.EventCall;

/**
 * This class denotes an event tracker. It sends event notifications over the network.
 */

public class EventTracker {

    private static EventTracker instance;
    private String userAgent;
    private NetworkClient networkClient;

    /**
     * Defines the construction of {@link EventTracker}.
     * It must not be instantiated (***singleton***)
     */
    private EventTracker() {
    }

    /**
     * EventModule request sender. It creates the native request to the {@link Event} to process
     *
     * @param event    The event to process
     */
    private void sendRequest(Event event) {
        // A null event is dropped without any log.
        if (event == null) {
            return;
        }

        final NetworkFactory networkFactory = new NetworkFactory();
        // The client is built once and reused for every later event. If creation fails nothing is
        // cached, so the next event tries again.
        if (networkClient == null) {
            networkClient = networkFactory.createNetworkClient();

            if (networkClient == null) {
                ConsoleLog.d("EventTracker", "Unable to instantiate a " + NetworkClient.class.getSimpleName());
                return;
            }

            // The timeout is set only when the client is created, so it applies to every call made
            // on it.
            networkClient.setTimeout(NetworkConfig.TIMEOUT, TimeUnit.MILLISECONDS);
        }

        NetworkRequest.Builder requestBuilder = networkFactory.createNetworkRequestBuilder();
        // With no builder, the event is dropped without a log.
        if (requestBuilder == null) {
            return;
        }

        // A url the builder rejects is logged, and the event is dropped.
        try {
            requestBuilder.url(event.getUrl());
        } catch (Exception e) {
            ConsoleLog.e("EventTracker", "Event Module malformed url", e);
            return;
        }

        // Uses the user agent stored by the most recent sendEvent call.
        NetworkRequest request = requestBuilder.header("User-Agent", userAgent).build();

        EventCall eventCall = new EventCall(event, networkClient.newCall(request));

        eventCall.enqueue(new NetworkCallback() {
            @Override
            public void onFailure(NetworkCall call, Exception e) {
                MelsadexLogger.logError("EventTracker", "Unable to send the event: " + call.request().url() + " cause: " + e.getMessage());
            }

            @Override
            public void onResponse(NetworkCall call, NetworkResponse response) {
                // Closing the body releases the connection. The response content is never read.
                response.body().close();
            }
        });
    }

    /**
     * Returns an instance of the {@link EventTracker}
     *
     * @return An instance of the {@link EventTracker} component
     * @see EventTracker
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();

        }
        return instance;
    }

    /**
     * Send an event to its url
     * @param context the current Android Context
     * @param event   the event to send
     */

    public void sendEvent(Context context, Event event) {

        // Events with no context or no url are dropped silently.
        if (context == null || event == null || event.getUrl() == null) {
            return;
        }

        userAgent = UserAgent.getUserAgent(context);

        sendRequest(event);
    }
}
