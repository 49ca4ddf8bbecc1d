/*
 * Binds one Media item into a row of the vertical slideshow list and gives it either
 * video-playback or pinch-zoom behaviour. Each bind first forces the image layout visible and both
 * ad containers hidden, because a recycled holder may have shown an ad before. The image is then
 * loaded through Glide and the legend text is set. Video embeds open a web-view player on tap,
 * while simple images get a Zoomy registration that sends an analytics event when a zoom ends.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.ZoomListener
import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresoclesdk.model.`object`.Media
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so this holder does not keep it from being garbage-collected.
 */
class VerticalDiaporamaViewHolder(private val activityRef: WeakReference<VerticalDiaporamaActivity>, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once per holder, on its first use, and then reused on every later
     * bind.
     */
    private val descImage by lazy { itemView.findViewById<TextView>(R.id.descImageDiapo) }
    private val videoIcon by lazy { itemView.findViewById<ImageView>(R.id.videoIcon) }
    private val imageDiapo by lazy { itemView.findViewById<ImageView>(R.id.imageDiapo) }
    private val layoutImageDiapo by lazy { itemView.findViewById<ConstraintLayout>(R.id.layoutImageDiapo) }
    private val banner by lazy { itemView.findViewById<FrameLayout>(R.id.publisherAdViewCellDiapo) }
    private val native by lazy { itemView.findViewById<NativeAdView>(R.id.unifiedNativeViewCellDiapo) }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(media: Media) {

        // Resetting all three containers is needed because recycled holders keep the visibility
        // from their previous item.
        layoutImageDiapo.visibility = VISIBLE
        banner.visibility = GONE
        native.visibility = GONE

        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.placeholder_big)

        // DiskCacheStrategy.RESOURCE caches the decoded, transformed result rather than the
        // original download.
        Glide.with(itemView.context)
                .asBitmap()
                .load(ResizableImage(media.image, ResizableImage.DIAPO))
                .placeholder(R.drawable.placeholder_big)
                .apply(options)
                .into(imageDiapo)

        // A null legend becomes empty text, so the previous item's caption is cleared.
        descImage.text = media.legend ?: ""

        if (media.isVideoEmbed) {
            videoIcon.visibility = VISIBLE
            imageDiapo.setOnClickListener {
                VideoWebViewActivity.openMe(itemView.context, Uri.parse(media.url))
            }
            // Removes any zoom registration left from an earlier simple-image bind of this
            // recycled view.
            Zoomy.unregister(imageDiapo)
        } else if (media.isSimpleImage) {
            videoIcon.visibility = GONE
            val builder = Zoomy.Builder(activityRef.get())
                .target(imageDiapo)
            builder.zoomListener(object : ZoomListener {
                override fun onViewStartedZooming(view: View?) {

                }

                // The event uses empty strings when there is no entity or no legend.
                override fun onViewEndedZooming(view: View?) {
                    TagManager.ga().event(Category.UX, "zoom").label("pic_zoom")
                            .customDimens(9, media.entities.firstOrNull()?.name ?: "")
                            .customDimens(27, media.legend ?: "")
                            .customDimens(26, media.id.toString())
                            .customDimens(54, "With_Verticaldiapo")
                            .tag()
                }
            })
            builder.register()
        }
    }
}
