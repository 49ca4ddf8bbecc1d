package com.gardenor.puresocle.data.ads.admob;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An AdMob native ad as an item of a list of Parcelable cells. The ad lives in memory only: a
 * parcelled copy comes back without it (null).
 */
public class AdMobNativeAdResponse implements Parcelable {
    public final NativeAd ad;

    public AdMobNativeAdResponse(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AdMobNativeAdResponse> CREATOR = new Creator<AdMobNativeAdResponse>() {
        @Override
        public AdMobNativeAdResponse createFromParcel(Parcel in) {
            return new AdMobNativeAdResponse(null);
        }

        @Override
        public AdMobNativeAdResponse[] newArray(int size) {
            return new AdMobNativeAdResponse[size];
        }
    };
}
