package com.gardenor.puresocle.views.viewholder.admob;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.utils.MediationUtil;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.colors.ColorUtil;
import com.gardenor.util.view.font.FontButton;

/**
 * Binds a native ad into an item view whose root is a NativeAdView. With mUseIcon the image view
 * is used as an ImageView icon, otherwise as a MediaView.
 */
public class AdMobNativeViewHolder extends BaseViewHolder {
	public static final int LAYOUT_ID = R.layout.cell_native_admob_ad;
	
	private final View image;
	private final TextView secondLine;
	private final TextView title;
	private final FontButton install;

	/**
	 * When true, bind casts the image view to ImageView, so layouts whose image view is a
	 * MediaView must set this to false.
	 */
	protected boolean mUseIcon = true;
	
	public AdMobNativeViewHolder(View v) {
		super(v);
		image =v.findViewById(R.id.image);
		secondLine = (TextView) v.findViewById(R.id.date);
		title = (TextView) v.findViewById(R.id.title);
		install= (FontButton) v.findViewById(R.id.button_install);
	}
	
	public void bind(NativeAd nativeAd) {
		if (mUseIcon) {
			ImageView imageView = (ImageView) image;
			// Prefers the icon, falls back to the first ad image, and otherwise clears the image
			// so a recycled row shows no earlier picture.
			if (nativeAd.getIcon() == null) {
				if (!IterUtil.isEmpty(nativeAd.getImages())) {
					imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
				} else {
					imageView.setImageDrawable(null);
				}
			} else {
				imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
			}
		}

		// Bind text content to the various views.
		secondLine.setText(MediationUtil.getSponsored(nativeAd, itemView.getContext()));
		title.setText(nativeAd.getHeadline());
		setCallToAction(nativeAd.getCallToAction());
		secondLine.setBackground(ConfigManager.getInstance().getDateDrawableForColor("#757575",false));

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad views with this native ad. The SDK will populate the adView's MediaView
		// with the main image asset.
		registerViews(nativeAd);
	}

	/** Bind the given text to callToAction button text. */
	private void setCallToAction(CharSequence text) {
		// Used when the ad gives no call-to-action text.
		String defaultText = getContext().getString(R.string.install);
		if (text != null) {
			defaultText = text.toString();
		}
		install.setText(defaultText);
	}

	/**
	 * Register the ad views with the parent (which is a NativeAdView) so the
	 * {@link NativeAd} knows what portions of the layout should be clickable.
	 */
	private void registerViews(final NativeAd nativeAd) {
		// The item view must be a NativeAdView, or this cast throws.
		final NativeAdView adView = (NativeAdView) itemView;

		adView.setHeadlineView(title);
		adView.setCallToActionView(install);
		adView.setAdvertiserView(secondLine);
		if (mUseIcon) {
			adView.setIconView(image);
		} else {
			// If the view is not a MediaView, no media view is registered.
			if (image instanceof MediaView) {
				adView.setMediaView((MediaView) image);
			}
		}
		// Called after all asset views are set, so the ad is attached to the complete set of
		// views.
		adView.setNativeAd(nativeAd);
	}

	public void setEditoTheme(TagTheme editorialTheme) {
		title.setTextColor(ColorUtil.parseColor(editorialTheme.getTitleColor()));
	}
}
