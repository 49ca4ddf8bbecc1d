package com.gardenor.puresoclesdk.model.object.config;

import com.google.gson.annotations.SerializedName;

/**
 * Remote configuration for one device type: the ad part (carrying the skin) and the tag themes.
 */
public class Config {

    @SerializedName("conf")
    public Conf conf;

    @SerializedName("ad")
    public ConfigAd ad;

    /**
     * The skin comes with the ad configuration (a sponsored cover); null when there is none.
     */
    public Skin getSkin() {
        return ad == null ? null : ad.skin;
    }
}
