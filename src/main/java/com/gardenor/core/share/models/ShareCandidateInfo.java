package com.gardenor.core.share.models;

import android.content.Context;
import android.content.pm.ResolveInfo;

/**
 * The activity an item of the share chooser stands for: its label and its component.
 */
public class ShareCandidateInfo {
    private final CharSequence mLabel;
    private final String mPackageName;
    private final String mActivityName;

    public ShareCandidateInfo(CharSequence label, String packageName, String activityName) {
        mLabel = label;
        mPackageName = packageName;
        mActivityName = activityName;
    }

    public static ShareCandidateInfo from(Context context, ResolveInfo resolveInfo) {
        return new ShareCandidateInfo(resolveInfo.loadLabel(context.getPackageManager()),
                resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
    }

    /** Label shown to the user (the activity's, else its app's). */
    public CharSequence getLabel() {
        return mLabel;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getActivityName() {
        return mActivityName;
    }
}
