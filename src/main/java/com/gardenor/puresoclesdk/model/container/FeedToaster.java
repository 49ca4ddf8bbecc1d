package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Toaster;

/**
 * The toaster (banner) to show for one app session; null when there is none.
 */
public class FeedToaster extends Feed {

    @SerializedName("toaster")
    private Toaster toaster;

    public Toaster getToaster() {
        return toaster;
    }
}
