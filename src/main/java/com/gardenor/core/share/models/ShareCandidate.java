package com.gardenor.core.share.models;

import android.graphics.drawable.Drawable;

/**
 * One item of the share chooser: the icon and the description of a target activity.
 */
public class ShareCandidate {
    private final Drawable mIcon;
    private final ShareCandidateInfo mInfos;

    public ShareCandidate(Drawable icon, ShareCandidateInfo infos) {
        mIcon = icon;
        mInfos = infos;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public ShareCandidateInfo getInfos() {
        return mInfos;
    }
}
