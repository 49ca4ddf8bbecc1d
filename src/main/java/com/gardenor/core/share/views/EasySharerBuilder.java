package com.gardenor.core.share.views;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * Shows the app's own share chooser for a send intent:
 * {@code EasySharerBuilder.with(context, fragmentManager, intent).style(BOTTOM_SHEET).show()}.
 */
public class EasySharerBuilder {
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final Intent mIntent;
    private EasySharerStyle mStyle = EasySharerStyle.DIALOG;

    private EasySharerBuilder(Context context, FragmentManager fragmentManager, Intent intent) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mIntent = intent;
    }

    public static EasySharerBuilder with(Context context, FragmentManager fragmentManager, Intent intent) {
        return new EasySharerBuilder(context, fragmentManager, intent);
    }

    public EasySharerBuilder style(EasySharerStyle style) {
        mStyle = style != null ? style : EasySharerStyle.DIALOG;
        return this;
    }

    /**
     * Shows the chooser. Does nothing when the fragment manager has already saved its state (the
     * screen is going away).
     */
    public void show() {
        if (mFragmentManager.isStateSaved()) {
            return;
        }
        EasySharerDialogFragment.newInstance(mIntent, mStyle)
                .show(mFragmentManager, EasySharerDialogFragment.TAG);
    }
}
