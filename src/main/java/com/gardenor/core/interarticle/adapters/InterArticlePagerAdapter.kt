package com.gardenor.core.interarticle.adapters

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.gardenor.core.interarticle.fragments.InterArticleFragment
import com.gardenor.puresocle.data.store.ParcelableDataStore
import com.gardenor.puresocle.utils.BundleManager

/**
 * Pages of an [InterArticleFragment]: one per article of its list, with ad pages inserted as its
 * [com.gardenor.core.interarticle.interfaces.InterArticleInterface] asks. Pager positions
 * therefore differ from article ("data") positions once an ad page is passed; this adapter
 * converts between the two.
 *
 * The article list is the one the fragment reads: taken from the data store by the token of the
 * fragment's arguments (the same list instance).
 */
class InterArticlePagerAdapter(
    private val fragment: InterArticleFragment,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Data> = buildPages()

    private fun buildPages(): List<Data> {
        val token = BundleManager().from(fragment).extractStoreToken()
        @Suppress("UNCHECKED_CAST")
        val items = (ParcelableDataStore.getInstance().getData(token) as? List<Parcelable>).orEmpty()
        val firstAd = fragment.adInsertionInitialOffset
        val frequency = fragment.adInsertionFrequency
        val target = fragment.target
        var adCount = 0
        val result = ArrayList<Data>(items.size)
        items.forEachIndexed { index, item ->
            result.add(Data.Real(index, item))
            // With first ad 2 and frequency 3: ads after the articles 2, 5, 8...
            val isAdSlot = firstAd >= 0 && index < items.size - 1 &&
                (index == firstAd || frequency > 0 && index > firstAd && (index - firstAd) % frequency == 0)
            if (isAdSlot) result.add(Data.Ad(adCount++, target))
        }
        return result
    }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = when (val page = pages[position]) {
        is Data.Real -> fragment.getItem(page.dataPosition, page.item)
        is Data.Ad -> fragment.getAdItem(page.targetPosition, page.target)
    }

    fun isAd(position: Int): Boolean = pages.getOrNull(position) is Data.Ad

    /**
     * Article index shown at pager [position]; for an ad page, that of the article before it (the
     * first article when the ad comes first).
     */
    fun getDataPosition(position: Int): Int {
        var index = position.coerceIn(0, maxOf(0, pages.size - 1))
        while (index >= 0) {
            (pages.getOrNull(index) as? Data.Real)?.let { return it.dataPosition }
            index--
        }
        return 0
    }

    /**
     * Pager position of the article at [dataPosition]; out-of-range indexes give the first or last
     * page.
     */
    fun getRealignedPosition(dataPosition: Int): Int {
        val index = pages.indexOfFirst { it is Data.Real && it.dataPosition == dataPosition }
        return when {
            index >= 0 -> index
            dataPosition <= 0 || pages.isEmpty() -> 0
            else -> pages.size - 1
        }
    }
}
