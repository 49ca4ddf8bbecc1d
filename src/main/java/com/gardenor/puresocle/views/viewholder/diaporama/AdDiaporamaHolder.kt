/*
 * Binds one ad slot of a diaporama list in one of three states: loading, a native ad, or a banner
 * view. bind shows only the progress bar. bindNative fills and shows the native ad view while
 * hiding the banner layout. bindBanner moves the given banner into the banner layout while hiding
 * the native view. Both ad binders enlarge the slot at adapter position 2, record that position in
 * the shared firstSquareIndex and mark the holder as not recyclable.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.utils.AppUtil
import com.gardenor.puresocle.utils.fadeIn

class AdDiaporamaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val bannerLayout: FrameLayout = itemView.findViewById(R.id.bannerLayoutNativeDiapo)
    private val nativeAdView: NativeAdView = itemView.findViewById(R.id.bannerContainerNativeDiapo)
    private val imageAd: ImageView = itemView.findViewById(R.id.adImageNativeDiapo)
    private val adListener: View = itemView.findViewById(R.id.adListenerDiaporama)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressAdNativeDiapo)
    private val globalLayout: FrameLayout = itemView.findViewById(R.id.frameLayoutNativeDiapo)
    /**
     * Height in dp given to the enlarged slot at position 2; it is converted to pixels with the
     * item's context each time it is applied.
     */
    private val enlargedHeightDp = 500F

    companion object {
        const val heightSquareBanner = 250
        /**
         * Shared by every holder; it is -1 until a holder at position 2 is enlarged, and 2 after
         * that.
         */
        var firstSquareIndex = -1
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindNative(nativeAd: NativeAd) {

        // The first ad image is used with a cross-fade, else the icon; with neither, the image is
        // cleared so a reused holder shows no stale picture.
        if(nativeAd.images.isNotEmpty()){
            Glide
                .with(itemView.context)
                .load(nativeAd.images[0]!!.drawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageAd)
        } else{
            if(nativeAd.icon == null){
                imageAd.setImageDrawable(null)
            } else {
                imageAd.setImageDrawable(nativeAd.icon!!.drawable)
            }
        }

        // Only position 2 gets the taller native view; keeping this holder out of recycling stops
        // that enlarged height from carrying over to another position.
        if (adapterPosition == 2) {
            firstSquareIndex = adapterPosition
            nativeAdView.layoutParams = nativeAdView.layoutParams.apply {
                height = AppUtil.convertDPToPixel(itemView.context, enlargedHeightDp).toInt()
            }
            setIsRecyclable(false)
        }

        nativeAdView.fadeIn(
            globalLayout,
            100)
        bannerLayout.visibility = View.GONE

        registerViews(nativeAd)
        // INVISIBLE, unlike the GONE used in bindBanner, keeps the progress bar's space in the
        // layout.
        progressBar.visibility = View.INVISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun registerViews(ad: NativeAd) {
        with(nativeAdView) {
            // imageAd is registered as the icon asset before setNativeAd, so the SDK treats it as
            // part of this ad.
            setIconView(imageAd)
            setNativeAd(ad)
            imageAd.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        TagManager.ga().event(Category.CRM, "Clic_Pub")
                            .customDimens(53, "Diaporama")
                            .label("Clic_Pub").tag()
                    }
                    // Returning false leaves the touch unconsumed, so the ad view still handles
                    // the click after the analytics event is sent.
                    return false
                }
            })
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindBanner(bannerAd: View?) {
        bannerLayout.removeAllViews()
        (bannerAd?.parent as? ViewGroup)?.removeView(bannerAd)
        progressBar.visibility = View.GONE

        bannerLayout.fadeIn(
            globalLayout,
            100)
        bannerLayout.addView(bannerAd)

        // Ad sizes are in dp, so a 300x250 banner at position 2 grows the whole slot to
        // enlargedHeightDp, while a 320x50 banner keeps its height. Here globalLayout is resized,
        // not nativeAdView.
        if (bannerAd is AdManagerAdView && adapterPosition == 2 && bannerAd.adSize!!.height == heightSquareBanner) {
            firstSquareIndex = adapterPosition
            globalLayout.layoutParams = globalLayout.layoutParams.apply {
                height = AppUtil.convertDPToPixel(itemView.context, enlargedHeightDp).toInt()
            }
            setIsRecyclable(false)
        }

        nativeAdView.visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind() {
        // Shows the loading state: only the progress bar stays visible until one of the ad binders
        // runs.
        progressBar.visibility = View.VISIBLE
        nativeAdView.visibility = View.GONE
        bannerLayout.visibility = View.GONE
    }
}
