/*
 * Binds a video media item in a vertical slideshow list: it shows the media's image with a play
 * icon and its legend, and hides the banner and native ad containers in the same layout. Tapping
 * the icon gives this cell's player container to the shared player fragment in "embed" mode, then
 * asks the activity to play the media. The activity is held weakly and the player fragment is
 * passed in, and views are found lazily on first use.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.view.PlayerContainerView
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresoclesdk.model.`object`.Media
import java.lang.ref.WeakReference

class OtherVideoDiaporamaViewHolder (private val activityRef: WeakReference<VerticalDiaporamaActivity>, itemView : View, var playerFragment: PlayerFragment) : RecyclerView.ViewHolder(itemView) {

    private val descImage by lazy { itemView.findViewById<TextView>(R.id.descImageDiapo) }
    private val videoIcon by lazy { itemView.findViewById<ImageView>(R.id.videoIcon) }

    private val imageDiapo by lazy { itemView.findViewById<ImageView>(R.id.imageDiapo) }
    private val layoutImageDiapo by lazy { itemView.findViewById<ConstraintLayout>(R.id.layoutImageDiapo) }

    private val banner by lazy { itemView.findViewById<FrameLayout>(R.id.publisherAdViewCellDiapo) }
    private val native by lazy { itemView.findViewById<NativeAdView>(R.id.unifiedNativeViewCellDiapo) }

    val playerView by lazy { itemView.findViewById<PlayerContainerView>(R.id.playerView) }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(media : Media) {

        // A recycled holder keeps whatever visibility its last bind left, so every bind sets the
        // image layout visible and both ad containers gone.
        layoutImageDiapo.visibility = View.VISIBLE
        banner.visibility = View.GONE
        native.visibility = View.GONE

        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.placeholder_big)

        // RESOURCE caches only the decoded, resized bitmap on disk, not the source data, and the
        // placeholder shows while it loads.
        Glide.with(itemView.context)
                .asBitmap()
                .load(ResizableImage(media.image, ResizableImage.DIAPO))
                .placeholder(R.drawable.placeholder_big)
                .apply(options)
                .into(imageDiapo)

        videoIcon.visibility = View.VISIBLE

        // A null legend becomes empty text, so a reused cell shows no stale caption.
        descImage.text = media.legend ?: ""

        videoIcon.setOnClickListener {

            // A tap does nothing unless the activity reports its player ready and the media has a
            // non-empty Dailymotion id.
            if(activityRef.get()!!.isPlayerReady()) {
                // Only videos hosted on Dailymotion can be played inline
                if (!media.dailyMotionId.isNullOrEmpty()) {
                    // This cell's playerView is set as the embed container before the mode switch,
                    // and playVideo runs only after both.
                    playerFragment.changeModePlayerContainer("embed", playerView)
                    playerFragment.switchToMode("embed")
                    activityRef.get()!!.playVideo(media)
                }
            }
        }
    }
}
