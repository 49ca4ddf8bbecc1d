/*
 * Native ad payload parsed by Gson from the JSON keys named in each SerializedName, and made
 * Parcelable so it can be passed between Android components. The raw string fields keep what the
 * server sent. getClickType and openInside turn the clickType and openInside strings into a usable
 * default and a flag.
 */
package com.gardenor.puresocle.data.ads.smart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmartNativeAdResponse extends EasyBasicSmartResponse implements Parcelable {

    public static final String CLASSIC_TYPE = "classic";
    public static final String ARTICLE_TYPE = "json";

    /**
     * This is a compile-time check only: it marks String values that must be CLASSIC_TYPE or
     * ARTICLE_TYPE, and nothing enforces it at run time or on parsed JSON.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CLASSIC_TYPE, ARTICLE_TYPE})
    public @interface CLICK_TYPE {
    }

    @SerializedName("articleTitle")
    public String articleTitle;

    @SerializedName("sponsorMention")
    public String sponsorMention;

    @SerializedName("image")
    public String image;

    @SerializedName(value = "clickType")
    public String clickType;

    public String getClickType() {
        // A missing clickType counts as classic; any other value, including an unknown string, is
        // returned unchanged.
        return clickType == null ? CLASSIC_TYPE : clickType;
    }

    @SerializedName("openInside")
    public String openInside;

    public boolean openInside() {
        // Only the exact string "1" means true; null, "0" or "true" give false, and calling equals
        // on the literal avoids a NullPointerException when the field is null.
        return "1".equals(openInside);
    }

    @SerializedName("callToAction")
    public String callToAction;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "brand")
    public String brand;

    @SerializedName("bigImage")
    public String bigImage;

    @SerializedName("description")
    public String description;

    @SerializedName("target")
    public String target;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, then these eleven strings in a fixed order that the Parcel
        // constructor must read back identically; a new field has to be added at the same position
        // in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.articleTitle);
        dest.writeString(this.sponsorMention);
        dest.writeString(this.image);
        dest.writeString(this.clickType);
        dest.writeString(this.openInside);
        dest.writeString(this.callToAction);
        dest.writeString(this.title);
        dest.writeString(this.brand);
        dest.writeString(this.bigImage);
        dest.writeString(this.description);
        dest.writeString(this.target);
    }

    public SmartNativeAdResponse() {
    }

    protected SmartNativeAdResponse(Parcel in) {
        super(in);
        this.articleTitle = in.readString();
        this.sponsorMention = in.readString();
        this.image = in.readString();
        this.clickType = in.readString();
        this.openInside = in.readString();
        this.callToAction = in.readString();
        this.title = in.readString();
        this.brand = in.readString();
        this.bigImage = in.readString();
        this.description = in.readString();
        this.target = in.readString();
    }

    public static final Parcelable.Creator<SmartNativeAdResponse> CREATOR = new Parcelable.Creator<SmartNativeAdResponse>() {
        @Override
        public SmartNativeAdResponse createFromParcel(Parcel source) {
            return new SmartNativeAdResponse(source);
        }

        @Override
        public SmartNativeAdResponse[] newArray(int size) {
            return new SmartNativeAdResponse[size];
        }
    };
}
