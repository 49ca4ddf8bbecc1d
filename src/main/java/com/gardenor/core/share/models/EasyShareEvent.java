package com.gardenor.core.share.models;

import android.content.Intent;

/**
 * A share chosen by the user: the shared intent and the activity it goes to.
 */
public class EasyShareEvent {
    private final Intent mIntent;
    private final ShareCandidateInfo mTarget;

    public EasyShareEvent(Intent intent, ShareCandidateInfo target) {
        mIntent = intent;
        mTarget = target;
    }

    /** The intent being shared (before it is aimed at the target). */
    public Intent getIntent() {
        return mIntent;
    }

    public ShareCandidateInfo getTarget() {
        return mTarget;
    }
}
