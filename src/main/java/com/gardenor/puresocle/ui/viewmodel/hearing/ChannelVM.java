/*
 * Formats one TV channel's audience data for a list cell: image and title, the share as text and
 * as a scaled integer for progress animation, and a viewer count with space-grouped thousands.
 * Animation is on when the per-instance override is set, and otherwise follows a static flag
 * shared by all instances.
 */
package com.gardenor.puresocle.ui.viewmodel.hearing;

import android.content.Context;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresoclesdk.model.object.Channel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ChannelVM extends BaseViewModel {
    private Channel mChannel;
    private int mPosition = 0;
    public static boolean animatedSession;
    DecimalFormatSymbols symbols;
    private boolean mAllTimeAnimated;

    protected ChannelVM(Context context) {
        super(context);
        symbols = new DecimalFormatSymbols();
        // A space is the grouping separator, so 1234567 viewers display as "1 234 567".
        symbols.setGroupingSeparator(' ');
    }

    public static ChannelVM build(Context context, Channel channel, int position, boolean allTimeAnimated) {
        ChannelVM vm = new ChannelVM(context);
        vm.mPosition = position;
        vm.mChannel = channel;
        vm.mAllTimeAnimated = allTimeAnimated;
        return vm;
    }


    public String getTvChannelImage() {
        return mChannel.getChannelImage();
    }

    public String getTvChannelTitle() {
        return mChannel.getTitle();
    }

    public boolean isFirstCell() {
        return mPosition == 0;
    }


    public String getProgression() {
        // Keeps at most one decimal and drops a zero fraction, e.g. 12.34 becomes "12.3" and 12.0
        // becomes "12".
        return new DecimalFormat("#.#").format(mChannel.getPercent());
    }

    public int getAnimatedProgression() {
        // Scaled by 100 and truncated by the cast, e.g. 12.345 gives 1234.
        return (int) (mChannel.getPercent()*100);
    }


    public String getSpectators() {
        DecimalFormat formatter = new DecimalFormat("#,###", symbols);

        return String.format(getContext().getString(R.string.channel_audiences), formatter.format(Integer.valueOf(mChannel.getViewers())));
    }

    public boolean isProgressBarAnimated() {
        // A true per-instance flag wins. Otherwise the static animatedSession decides, so changing
        // it affects every instance without that override.
        return mAllTimeAnimated?mAllTimeAnimated:animatedSession;
    }

    public boolean isTickerAnimated() {
        return mAllTimeAnimated?mAllTimeAnimated:animatedSession;
    }

}
