/*
 * Tells a recycler adapter how to show news rows with ads mixed in. getDataViewType maps each item
 * to a layout id, and onCreateViewHolder turns that same id into a holder. Real items are bound
 * through bindRealData as news, and inserted ad items through onBindInsertData by their runtime
 * type. isFullLine reads the noFullLineViewType list, which both constructors fill. The class is
 * Parcelable, but writeToParcel adds nothing, so a restored instance rebuilds its view-type list
 * and has no click listener until one is set again.
 */
package com.gardenor.puresocle.delegate.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.SmallSmartNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.SmartNativeViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class NewsAdapterDelegate extends AdapterDelegate implements Parcelable {

    protected View.OnClickListener mOnClickListener;
    /**
     * Holds the view types that do not take a full line. populateNoFullLineViewType fills it, and
     * isFullLine reads it.
     */
    protected ArrayList<Integer> noFullLineViewType = new ArrayList<>();


    public NewsAdapterDelegate() {
        super();
        populateNoFullLineViewType();
    }

    public NewsAdapterDelegate(Parcel in) {
        // The list is filled after super(in), as in the default constructor.
        super(in);
        populateNoFullLineViewType();
    }

    @Override
    public int getDataViewType(DataContainer item, int position) {
        // Only non-real items are checked for ad types. A null item, a real item or an unknown ad
        // type falls to cell_news_small. For example, a non-real item holding a NativeAd gives
        // cell_native_admob_ad.
        if(item != null && !item.isRealData()){
            if (item.getData() instanceof SmartNativeAdResponse) {
                return R.layout.cell_native_smart_small;
            } else if (item.getData() instanceof NativeAd) {
                return R.layout.cell_native_admob_ad;
            } else if(item.getData() instanceof AdManagerAdView){
                return R.layout.cell_native_banner;
            }
        }
        return R.layout.cell_news_small;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
        // View types are layout resource ids, so they can be switched on directly, and any unknown
        // type gets a SmallNewsViewHolder. The banner cell gets a plain holder because its ad view
        // is only added at bind time.
        switch (viewType) {
            case R.layout.cell_native_banner:
                return new BaseViewHolder<>(view);
            case R.layout.cell_native_smart_small:
                return new SmallSmartNativeViewHolder(view);
            case R.layout.cell_native_admob_ad:
                return new AdMobNativeViewHolder(view);
            case R.layout.cell_news_small:
            default:
                return new SmallNewsViewHolder(view);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Object object, int viewType, int position) {
        bindRealData(holder, object, viewType, position);
    }


    public void bindRealData(RecyclerView.ViewHolder holder, Object data, int viewType, int position) {
        // The casts throw ClassCastException unless holder is a NewsViewHolder and data is a
        // NewsBase.
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        newsViewHolder.bind((NewsBase) data, mOnClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onBindInsertData(RecyclerView.ViewHolder holder, Object o, int viewType, int position) {

        // Each branch casts the holder to the type that matches the ad object, so the view type
        // chosen for the item must agree with its data.
        if (o instanceof SmartNativeAdResponse) {
            ((SmartNativeViewHolder) holder).bind((SmartNativeAdResponse) o);
        } else if (o instanceof NativeAd) {
            ((AdMobNativeViewHolder) holder).bind(((NativeAd) o));
        } else if(o instanceof AdManagerAdView) {
            // An Android view can have only one parent, and addView throws IllegalStateException
            // otherwise. The ad view is therefore detached from any earlier row before it is moved
            // here.
            ViewParent parent =((AdManagerAdView) o).getParent();
            if (parent instanceof ViewManager) {
                ((ViewManager) parent).removeView((View) o);
            }
            ViewGroup vgItem = (ViewGroup) holder.itemView;
            // Clears what a recycled row held so that only this banner is shown.
            vgItem.removeAllViews();
            vgItem.addView(((View) o));
        }
    }

    @Override
    public boolean isFullLine(int viewType){
        // Types not listed span the full line. For example, cell_native_banner gives true and
        // cell_news_small gives false.
        return !noFullLineViewType.contains(viewType);
    }

    @Override
    public void populateNoFullLineViewType() {
        // Only fills an empty list, so repeated calls add no duplicates.
        if (IterUtil.isEmpty(noFullLineViewType)) {
            noFullLineViewType.add(R.layout.cell_news_small);
            noFullLineViewType.add(R.layout.cell_native_smart_small);
            noFullLineViewType.add(R.layout.cell_native_admob_ad);
        }
    }

    @Override
    public int getContainerPaddingSide(Context context) {
        // getDimension returns float pixels, and the cast truncates, so 15.75 becomes 15.
        return (int)context.getResources().getDimension(R.dimen.news_vertical_listing_recycler_padding_side);
    }

    @Override
    public int getDecorationPaddingSide(Context context) {
        return (int)context.getResources().getDimension(R.dimen.news_listing_space_decorations_side);
    }

    @Override
    public int getDecorationPaddingTopBottom(Context context) {
        return (int)context.getResources().getDimension(R.dimen.news_listing_space_decorations_top_bottom);
    }

    /**
     * Unparcelling goes through the Parcel constructor, which refills the view-type list.
     */
    public static final Creator<NewsAdapterDelegate> CREATOR = new Creator<NewsAdapterDelegate>() {
        @Override
        public NewsAdapterDelegate createFromParcel(Parcel in) {
            return new NewsAdapterDelegate(in);
        }

        @Override
        public NewsAdapterDelegate[] newArray(int size) {
            return new NewsAdapterDelegate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so no click listener or state set after construction survives
     * parcelling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
