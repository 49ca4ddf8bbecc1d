/*
 * Hosts several ad-network banner views as children and runs them as a waterfall, trying each
 * child in order until one fills. At construction it builds a set of network adapters. As each
 * child is added it is bound to the first adapter that handles it. loadBanners matches each
 * argument to a bound child and then walks the children by index: on no-fill it closes that child
 * and moves to the next. lastLoadedView records the child currently showing, so the previous
 * banner can be closed and stray callbacks ignored.
 */
package com.gardenor.core.ads.mediation.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.core.ads.google.admob.adapters.EasyAdMobBannerAdapter
import com.gardenor.core.ads.google.dfp.adapters.EasyDfpBannerAdapter
import com.gardenor.core.ads.interfaces.EasyBannerAdapter
import com.gardenor.core.ads.interfaces.EasyBannerArgs
import com.gardenor.core.ads.interfaces.EasyBannerListener
import com.gardenor.core.ads.mediation.R
import com.gardenor.core.ads.mediation.databinding.EasyBannerContainerBinding
import com.gardenor.core.ads.mediation.models.EasyMediationArgs
import com.gardenor.core.ads.smart.adapters.EasySmartBannerAdapter
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler
import com.gardenor.core.ads.smart.views.EasySASBannerView
import com.gardenor.core.ads.views.EasyBannerContainer
import kotlin.properties.Delegates

open class EasyMediationBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyBannerContainer(context, attrs, defStyleAttr) {

    /**
     * The child whose adapter last reported a load. It decides whether a no-fill advances the
     * waterfall and whether a click is forwarded.
     */
    protected var lastLoadedView: View? = null
    /**
     * mutableSetOf keeps insertion order, so the order adapters are added here is the order
     * firstOrNull tries them when binding children.
     */
    protected val availableAdapters: MutableSet<EasyBannerAdapter<*, *>> = mutableSetOf()
    /**
     * Binds each child view to the adapter that drives it; children no adapter handles are absent,
     * and lookups for them return null.
     */
    protected val adapters: MutableMap<View, EasyBannerAdapter<*, *>> = ArrayMap()

    /**
     * Only the Smart adapters already in availableAdapters when this is assigned receive the new
     * handler.
     */
    var adClickHandler: EasySASAdClickHandler<EasySASBannerView>? by Delegates.observable(null) { _, _, value ->
        availableAdapters.forEach {
            (it as? EasySmartBannerAdapter)?.adClickHandler = value
        }
    }

    /**
     * All three flags default to true, so an unstyled container tries Smart first, then AdMob,
     * then Dfp.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EasyMediationBannerContainer, 0, 0)
        val handlesSmart =
            typedArray.getBoolean(R.styleable.EasyMediationBannerContainer_handlesSmart, true)
        val handlesAdMob =
            typedArray.getBoolean(R.styleable.EasyMediationBannerContainer_handlesAdMob, true)
        val handlesDfp =
            typedArray.getBoolean(R.styleable.EasyMediationBannerContainer_handlesDfp, true)
        typedArray.recycle()

        if (handlesSmart) availableAdapters.add(EasySmartBannerAdapter(context))
        if (handlesAdMob) availableAdapters.add(EasyAdMobBannerAdapter.INSTANCE)
        if (handlesDfp) availableAdapters.add(EasyDfpBannerAdapter)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        availableAdapters.firstOrNull { child != null && it.handlesBanner(child) }?.let { adapter ->
            child?.let { adapters[it] = adapter }
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        adapters.remove(child)
    }

    /**
     * The parameter shadows the field, hence this.adapters. Every existing child is rebound
     * against the new set, and children that no adapter handles are left unbound.
     */
    fun setAvailableAdapters(adapters: Collection<EasyBannerAdapter<*, *>>) {
        availableAdapters.clear()
        availableAdapters.addAll(adapters)

        this.adapters.clear()
        children.forEach { child ->
            adapters.firstOrNull { it.handlesBanner(child) }?.let { this.adapters[child] = it }
        }
    }

    /**
     * Returns null both for an index outside 0 until childCount and for a child with no bound
     * adapter.
     */
    fun getBannerAdapter(childIndex: Int): EasyBannerAdapter<*, *>? {
        var bannerAdapter: EasyBannerAdapter<*, *>? = null

        if (childIndex in 0 until childCount) {
            bannerAdapter = adapters[getChildAt(childIndex)]
        }

        return bannerAdapter
    }

    /**
     * Recursive waterfall over the children. Example: children [Smart, AdMob, Dfp] with args
     * mapped only to AdMob and Dfp. Index 0 has no args, so it is closed and skipped. Index 1
     * loads; on no-fill it is closed and index 2 is tried. If that also fails, index 3 equals
     * childCount, so the listener gets onNoBannerToLoad(null).
     */
    protected open fun loadBanners(
        index: Int,
        bannerListener: EasyBannerListener?,
        mapping: Map<View, EasyBannerArgs>?
    ) {
        if (index < childCount && mapping != null) {
            val child = getChildAt(index)
            val bannerArgs = mapping[child]
            val adapter = adapters[child] as? EasyBannerAdapter<View, EasyBannerArgs>

            if (adapter == null || bannerArgs == null) {
                adapter?.closeBanner(child)
                loadBanners(index + 1, bannerListener, mapping)
            } else {
                adapter.loadBanner(child, bannerArgs, object : EasyBannerListener {

                    override fun onBannerLoaded(bannerView: View) {
                        // Closes the previously shown child when a different one fills, so only
                        // one network's banner stays active.
                        lastLoadedView?.takeIf { it != bannerView }?.let {
                            (adapters[it] as? EasyBannerAdapter<View, EasyBannerArgs>)?.closeBanner(it)
                        }
                        lastLoadedView = bannerView
                        bannerListener?.onBannerLoaded(bannerView)
                    }

                    override fun onNoBannerToLoad(bannerView: View?) {
                        // A no-fill from the child already showing is passed to the caller and
                        // does not restart the fallback.
                        if (bannerView == lastLoadedView) {
                            bannerListener?.onNoBannerToLoad(bannerView)
                        } else {
                            // Falls back to the next child's network
                            bannerView?.let { adapter.closeBanner(it) }
                            loadBanners(index + 1, bannerListener, mapping)
                        }
                    }

                    override fun onBannerError(bannerView: View, error: Throwable?) {
                        bannerListener?.onBannerError(bannerView, error)
                    }

                    override fun onBannerClicked(bannerView: View) {
                        // Clicks are forwarded only from the currently shown child.
                        if (lastLoadedView == bannerView) {
                            bannerListener?.onBannerClicked(bannerView)
                        }
                    }
                })
            }
        } else {
            bannerListener?.onNoBannerToLoad(null)
        }
    }

    override fun loadBanners(
        bannerListener: EasyBannerListener?,
        vararg bannerArgs: EasyBannerArgs?
    ) {
        // A single EasyMediationArgs is unpacked into its list; any other input is used as given.
        val actualArgs = if (bannerArgs.size == 1 && bannerArgs[0] is EasyMediationArgs) {
            (bannerArgs[0] as EasyMediationArgs).bannerArgs()
        } else {
            bannerArgs.asIterable()
        }

        // Each non-null args object is paired with the first bound child whose adapter accepts it,
        // and args with no match are dropped. If two args pick the same child, toMap keeps the
        // later one.
        val mapping = actualArgs.filterNotNull().mapNotNull { bannerArgs ->
            adapters.entries.firstOrNull { (_, adapter) ->
                adapter.handlesArgs(bannerArgs)
            }?.key?.let { key ->
                key to bannerArgs
            }
        }.toMap()

        // Loading order follows child order, not argument order.
        loadBanners(0, bannerListener, mapping)
    }

    override fun close() {
        adapters.forEach { (view, adapter) ->
            (adapter as EasyBannerAdapter<View, EasyBannerArgs>).closeBanner(view)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        adapters.forEach { (view, adapter) ->
            (adapter as EasyBannerAdapter<View, EasyBannerArgs>).onConfigurationChanged(view, newConfig)
        }
    }

    /**
     * Clearing the handler first pushes null to the Smart adapters. The map is emptied before
     * removeAllViews, so the resulting onViewRemoved calls find nothing left to remove.
     */
    override fun onDestroy() {
        adClickHandler = null
        lastLoadedView = null

        adapters.forEach { (view, adapter) ->
            (adapter as EasyBannerAdapter<View, EasyBannerArgs>).onDestroy(view)
        }
        adapters.clear()
        removeAllViews()
    }

    companion object {
        private const val TAG = "MediationBanner"

        /**
         * Inflates without attaching to the RecyclerView. The inserts at index 1 and 2 require the
         * inflated layout to already hold at least one child, and child position sets waterfall
         * priority.
         */
        @JvmStatic
        @JvmOverloads
        fun RecyclerView.createBannerContainer(
            inflater: LayoutInflater,
            adClickHandler: EasySASAdClickHandler<EasySASBannerView>? = null
        ) = EasyBannerContainerBinding.inflate(inflater, this, false)
            .easyBannerContainer
            .apply {
                // onViewAdded binds this view to whichever adapter handles it.
                addView(AdView(context.applicationContext).apply {
                    id = R.id.easy_admob_banner
                    visibility = View.GONE
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    adSize = AdSize.SMART_BANNER
                }, 1)

                addView(AdManagerAdView(context).apply {
                    id = R.id.easy_dfp_banner
                    visibility = View.GONE
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }, 2)

                // Assigned after the views are added, and it reaches the Smart adapters held in
                // availableAdapters.
                this.adClickHandler = adClickHandler
            }
    }
}
