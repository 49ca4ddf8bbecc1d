package tv.melsadex.teadsevent.model;

/**
 * An event notification: a tracking url to call.
 */
public class Event {

    private final String url;

    public Event(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
