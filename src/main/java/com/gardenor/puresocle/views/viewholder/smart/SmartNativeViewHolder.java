/*
 * Renders a native ad row from a `SmartNativeAdResponse`. `bind` loads the ad image with Glide and
 * fills the title and sponsor line. It wires the row click to open the ad through the deep-link
 * resolver and then count the click, and records an impression. Subclasses change only the layout,
 * so their layouts must contain the image, title and date ids looked up here. `setEditoTheme`
 * recolours only the title.
 */
package com.gardenor.puresocle.views.viewholder.smart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.colors.ColorUtil;

public class SmartNativeViewHolder extends BaseViewHolder {
    public static final int layoutId = R.layout.cell_native_smart_small;

    protected final ImageView image;
    private final TextView title;
    private final TextView secondLine;

    public SmartNativeViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        // The view with the date id is used to show the sponsor mention.
        secondLine = itemView.findViewById(R.id.date);
        title = itemView.findViewById(R.id.title);
    }

    public void bind(final SmartNativeAdResponse data) {
        // Null data leaves the row exactly as last bound, including its old image and click
        // listener.
        if (data == null)
            return;

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter();
        Glide.with(getContext())
                .load(data.image)
                .apply(requestOptions)
                .into(image);


        title.setText(data.articleTitle);
        secondLine.setText(data.sponsorMention);

        // The click opens the ad first and then calls `hitUrlCounter` on the same response object.
        itemView.setOnClickListener(view -> {
            ((DeepLinkResolver) DeepLinkingManager
                    .get()
                    .getDeepLinkingResolver())
                    .openNativeAd(getContext(),
                            data);
            data.hitUrlCounter();
        });

        // Called on every `bind`, so rebinding the same ad while scrolling calls it again.
        data.pixelPrint();

        ViewUtils.setBackground(secondLine,
                ConfigManager.getInstance().getDateDrawableForColor("#757575", false));
    }

    public void setEditoTheme(TagTheme tagTheme) {
        // `tagTheme` must be non-null; its title colour string is turned into a colour int by
        // `ColorUtil`.
        title.setTextColor(ColorUtil.toColor(tagTheme.getTitleColor()));
    }
}
