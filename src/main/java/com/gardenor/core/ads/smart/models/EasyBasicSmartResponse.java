package com.gardenor.core.ads.smart.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of a Smart native ad read from its JSON: click url, click counter and impression pixel.
 * The counter and the pixel are plain GET requests made off the main thread.
 */
public abstract class EasyBasicSmartResponse implements Parcelable {

    @SerializedName("clickUrl")
    protected String clickUrl;

    @SerializedName("countClickUrl")
    protected String countClickUrl;

    @SerializedName("impUrl")
    protected String impressionUrl;

    private transient boolean pixelPrinted;

    protected EasyBasicSmartResponse() {
    }

    protected EasyBasicSmartResponse(Parcel in) {
        clickUrl = in.readString();
        countClickUrl = in.readString();
        impressionUrl = in.readString();
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /** Counts a click. */
    public void hitUrlCounter() {
        get(countClickUrl);
    }

    /** Counts the impression, once per ad. */
    public void pixelPrint() {
        if (pixelPrinted) return;
        pixelPrinted = true;
        get(impressionUrl);
    }

    private static void get(final String url) {
        if (url == null || url.isEmpty()) return;
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.getResponseCode();
            } catch (Exception ignored) {
                // A lost hit is not retried
            } finally {
                if (connection != null) connection.disconnect();
            }
        }, "smart-hit").start();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clickUrl);
        dest.writeString(countClickUrl);
        dest.writeString(impressionUrl);
    }
}
