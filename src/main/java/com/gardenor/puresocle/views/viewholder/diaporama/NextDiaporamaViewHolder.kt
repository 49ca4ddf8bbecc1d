/*
 * Shows a teaser for the next news slideshow and opens that slideshow when tapped. bind fills the
 * title, media count and first image from the first body block of the next news. Only when that
 * news has a body does it wire a click. The click logs an analytics event, broadcasts the news's
 * position in the list stored under token, and launches a new vertical slideshow on the first
 * block's medias. getNewsIndex supplies that position.
 */
package com.gardenor.puresocle.views.viewholder.diaporama

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.diaporama.VerticalDiaporamaActivity
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresocle.data.store.ParcelableDataStore
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.puresoclesdk.model.`object`.NewsBase

class NextDiaporamaViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {

    private val image by lazy { itemView.findViewById<ImageView>(R.id.image) }
    private val title by lazy { itemView.findViewById<TextView>(R.id.title) }
    private val nextDiapo by lazy { itemView.findViewById<TextView>(R.id.next_diapo) }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun bind(nextNews: News?, token: String) {
        // This media's id is the value the click sends to analytics. It stays null when the news,
        // its body or the first block's medias are missing, and then converts to the string
        // "null".
        var media : Media?= nextNews?.body?.getOrNull(0)?.medias?.getOrNull(0)

        // init first media
        nextNews?.let { news ->
            news.body?.let { it ->
                if (it.isNotEmpty()) {

                    // content
                    if (it[0].medias.isNotEmpty()) {
                        title.text = news.title
                        // The count is the size of the first block's medias, so a block with 5
                        // medias formats the string with 5.
                        nextDiapo.setText(context.getString(R.string.slideshow_show_next_diapo_media_number, news.body[0].medias.size))
                        Glide.with(context)
                                .load(ResizableImage(news.body[0].medias[0].image, ResizableImage.SQUARE))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(image)
                    }
                }
            }

        }

        // open new vp diapo
        if (nextNews != null &&nextNews.body.size > 0)
        // The listener is set only when the preceding check passes, so news with an empty body
        // leaves the label without a click. Unlike the teaser content, the click does not require
        // the first block to have medias.
        nextDiapo.setOnClickListener {
            TagManager.ga().event(Category.CRM, "Bounce")
                    .label("following_slideshow")
                    .customDimens(26, media?.id.toString())
                    .customDimens(28, "Article")
                    .customDimens(54, "With_Verticaldiapo")
                    .tag()

            // A list must be stored under token, or the !! throws. Its order defines the position
            // that is broadcast.
            var newsBaseArrayList: ArrayList<Parcelable> = (ParcelableDataStore.getInstance().getData(token) as ArrayList<Parcelable>?)!!
            val intent = Intent("article_item_change")
            // The position comes from getNewsIndex. It equals the list size when the next news is
            // not in the list.
            intent.putExtra("position", getNewsIndex(newsBaseArrayList, nextNews))
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            VerticalDiaporamaActivity.openMe(context, arrayListOf<Parcelable>().also {
                it.addAll(nextNews.body?.get(0)?.medias!!)
            }, "Article", nextNews, token) }

    }

    companion object {
        @JvmField
        val LAYOUT_ID = R.layout.cell_next_diaporama

        @JvmOverloads
        fun inflate(context: Context, layoutId: Int = LAYOUT_ID) : View {
            // Inflating with no parent drops the root's XML layout params until a container
            // assigns new ones.
            return LayoutInflater.from(context).inflate(layoutId, null, false)
        }
    }

    /**
     * Counts entries until a NewsBase with the same id as news is found. For [A, B, C] and news B
     * it returns 1. With no match it returns the list size, which is 3 here. It returns 0 when the
     * list is empty or news is null.
     */
    private fun getNewsIndex(newsBaseArrayList: java.util.ArrayList<Parcelable>, news: News?): Int {
        var i = 0
        if (!newsBaseArrayList.isEmpty() && news != null) {
            for (o in newsBaseArrayList) {
                if (o is NewsBase && o.id == news.id) {
                    break
                }
                i++
            }
        }
        return i
    }
}
