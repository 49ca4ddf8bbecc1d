/*
 * Binds one short news item to a view: its title as the description, a date-or-hour label, the
 * first media image and a fixed title. The share action sends the title and URL as plain text
 * through the share sheet builder.
 */
package com.gardenor.puresocle.ui.viewmodel.flashinfo;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.gardenor.core.share.views.EasySharerBuilder;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.context.ContextUtil;

public class FlashInfoVM extends BaseViewModel {
    private NewsBase mFlashInfo;
    private int mPosition = 0;

    protected FlashInfoVM(Context context) {
        super(context);
    }

    public static FlashInfoVM build(Context context, NewsBase flashInfo, int position) {
        FlashInfoVM vm = new FlashInfoVM(context);
        vm.mPosition = position;
        vm.mFlashInfo = flashInfo;
        return vm;
    }

    public String getDescription() {
        return mFlashInfo.getTitle();
    }

    public String getDate() {
        // The publish date goes through DateUtils.getDateOrHour, and the result's toString is what
        // the view shows.
        return DateUtils.getDateOrHour(mFlashInfo.getDatePublished()).toString();
    }

    public String getPicture() {
        // Reads the first media entry, so the item must carry at least one media.
        return mFlashInfo.getMedias().get(0).getImage();
    }

    public void onShare() {
        FragmentActivity activity = ContextUtil.scanForActivity(getContext());
        // Without an activity there is no fragment manager for the share sheet, so nothing is
        // shared.
        if (activity != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mFlashInfo.getTitle());
            sendIntent.putExtra(Intent.EXTRA_TEXT, mFlashInfo.url);
            sendIntent.setType("text/plain");

            EasySharerBuilder.with(getContext(), activity.getSupportFragmentManager(), sendIntent)
                    .show();
        }
    }

    public String getTitle() {
        return "Mercato";
    }
}
