/*
 * Carries a Smart AdServer placement through the banner, interstitial and native ad interfaces,
 * and turns it into the SDK's SASAdPlacement. The site id is resolved at each read: a positive own
 * id wins, otherwise the id stored by EasySmartQueriesManager.init is used. Args built before
 * Smart is set up therefore pick up the site id later. The Builder always leaves the own site id
 * at 0, so its args rely entirely on that fallback.
 */
package com.gardenor.core.ads.smart.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs;
import com.gardenor.core.ads.interfaces.EasyNativeArgs;
import com.gardenor.core.ads.interstitial.adapters.EasyInterstitialBaseAdapter;
import com.gardenor.core.ads.interstitial.loaders.EasyInterstitialLoader;
import com.gardenor.core.ads.smart.loaders.EasySmartInterstitialLoader;
import com.gardenor.core.ads.smart.managers.EasySmartQueriesManager;
import com.smartadserver.android.library.model.SASAdPlacement;

/**
 * Smart AdServer placement: page and format ids (the site id comes from the app's Smart
 * configuration unless set), master flag and keyword targets. Parcelable, so screens pass it in
 * their arguments.
 */
public class EasySmartArgs implements EasyBannerArgs, EasyInterstitialArgs, EasyNativeArgs, Parcelable {

    /**
     * This field is not final. A value of 0 or less means "use the configured site id".
     * writeToParcel stores this raw value rather than the resolved one, so args rebuilt from a
     * parcel keep falling back too.
     */
    private int siteId;
    private final int pageId;
    private final int formatId;
    private final boolean master;
    private String rawTargets;

    public EasySmartArgs(int siteId, int pageId, int formatId, boolean master, String rawTargets) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.master = master;
        this.rawTargets = rawTargets;
    }

    protected EasySmartArgs(Parcel in) {
        // Reads in exactly the order writeToParcel writes: site, page, format, master as a byte
        // (any non-zero byte is true), then targets. Changing either side requires changing the
        // other.
        this(in.readInt(), in.readInt(), in.readInt(), in.readByte() != 0, in.readString());
    }

    /** Site id of the args, else the one Smart was initialised with (0 when none). */
    public int getSiteId() {
        // Example: an own site id of 0 with Smart initialised with 1234 gives 1234. An own id of
        // 77 gives 77 whatever the configuration. With neither set, the result is 0.
        return siteId > 0 ? siteId : EasySmartQueriesManager.get().getSiteId();
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getPageId() {
        return pageId;
    }

    public int getFormatId() {
        return formatId;
    }

    public boolean isMaster() {
        return master;
    }

    public String getRawTargets() {
        return rawTargets;
    }

    public void setRawTargets(String rawTargets) {
        this.rawTargets = rawTargets;
    }

    /** Site, page and format ids are all set. */
    public boolean isRequiredDataSet() {
        // Example: Builder args with page 5 and format 10 stay incomplete until Smart is
        // initialised with a positive site id. EasySmartBannerAdapter skips the request while this
        // is false.
        return getSiteId() > 0 && pageId > 0 && formatId > 0;
    }

    public SASAdPlacement toSASAdPlacement() {
        // The page id is passed to the SDK as a string. rawTargets may be null when no target was
        // given.
        return new SASAdPlacement(getSiteId(), String.valueOf(pageId), formatId, rawTargets, master);
    }

    /** Smart interstitials are shown through the loader only. */
    @Override
    public EasyInterstitialBaseAdapter createInterstitialAdapter(Context context) {
        return null;
    }

    @Override
    public EasyInterstitialLoader<EasySmartArgs> createInterstitialContainer(Context context) {
        return new EasySmartInterstitialLoader(context, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(siteId);
        dest.writeInt(pageId);
        dest.writeInt(formatId);
        dest.writeByte((byte) (master ? 1 : 0));
        dest.writeString(rawTargets);
    }

    public static final Creator<EasySmartArgs> CREATOR = new Creator<EasySmartArgs>() {
        @Override
        public EasySmartArgs createFromParcel(Parcel in) {
            return new EasySmartArgs(in);
        }

        @Override
        public EasySmartArgs[] newArray(int size) {
            return new EasySmartArgs[size];
        }
    };

    @Override
    public String toString() {
        return "EasySmartArgs(site=" + getSiteId() + ", page=" + pageId + ", format=" + formatId + ", master=" + master + ", targets=" + rawTargets + ")";
    }

    public static class Builder {
        private final int pageId;
        private final int formatId;
        private boolean master;
        private String target;

        private Builder(int pageId, int formatId) {
            this.pageId = pageId;
            this.formatId = formatId;
        }

        public static Builder with(int pageId, int formatId) {
            return new Builder(pageId, formatId);
        }

        public Builder master(boolean master) {
            this.master = master;
            return this;
        }

        public Builder target(String target) {
            this.target = target;
            return this;
        }

        public EasySmartArgs build() {
            // A site id of 0 makes every read fall back to the configured one. The target stays
            // null unless target() was called.
            return new EasySmartArgs(0, pageId, formatId, master, target);
        }
    }
}
