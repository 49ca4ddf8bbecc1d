/*
 * Supplies Glide's ListPreloader with the media to preload at a list position. It builds image
 * load requests from each media's image field.
 */
package com.gardenor.puresocle.glide

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.gardenor.puresoclesdk.model.`object`.Media
import java.util.Collections

class MediaPreloader(private var context: Context, private var medias: List<Media>) : ListPreloader.PreloadModelProvider<Media> {
    override fun getPreloadItems(position: Int): List<Media> {
        // position must lie within medias.
        val media = medias[position]
        // TextUtils.isEmpty treats null and "" alike, so media without an image yields nothing to
        // preload.
        return if (TextUtils.isEmpty(media.image)) {
            Collections.emptyList()
        } else Collections.singletonList(media)
    }

    override fun getPreloadRequestBuilder(item: Media): RequestBuilder<*> {
        return Glide.with(context).load(item.image)
    }
}
