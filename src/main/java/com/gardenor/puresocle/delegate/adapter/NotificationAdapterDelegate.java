/*
 * Reuses the news delegate's view-type mapping, full-line list and ad binding for notification
 * lists, but creates its own holders. Smart and AdMob ad types keep their ad holders, and every
 * other view type gets a NotificationNewsViewHolder. Parcelling adds nothing beyond the parent,
 * and the subclass's own CREATOR makes unparcelling produce this type.
 */
package com.gardenor.puresocle.delegate.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.viewholder.admob.AdMobNativeViewHolder;
import com.gardenor.puresocle.views.viewholder.news.NotificationNewsViewHolder;
import com.gardenor.puresocle.views.viewholder.smart.SmallSmartNativeViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class NotificationAdapterDelegate extends NewsAdapterDelegate implements Parcelable {

    public NotificationAdapterDelegate() {
        super();
    }

    /**
     * Used by CREATOR. The parent constructor refills the view-type list.
     */
    protected NotificationAdapterDelegate(Parcel in) {
        super(in);
    }

    /**
     * Needed so an unparcelled delegate is a NotificationAdapterDelegate, not the parent type.
     */
    public static final Creator<NotificationAdapterDelegate> CREATOR = new Creator<NotificationAdapterDelegate>() {
        @Override
        public NotificationAdapterDelegate createFromParcel(Parcel in) {
            return new NotificationAdapterDelegate(in);
        }

        @Override
        public NotificationAdapterDelegate[] newArray(int size) {
            return new NotificationAdapterDelegate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes nothing, so neither does this.
        super.writeToParcel(dest, flags);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ViewGroup parent, int viewType) {
        // View types come from the inherited getDataViewType. Only the two ad types are checked
        // here, and all others, news and banner included, fall through to the notification holder.
        if (viewType == R.layout.cell_native_smart_small) {
            return new SmallSmartNativeViewHolder(view);
        } else if (viewType == R.layout.cell_native_admob_ad) {
            return new AdMobNativeViewHolder(view);
        }
        return new NotificationNewsViewHolder(view);
    }

    /**
     * Binds the payload taken from the container with getData(). The casts require a
     * NotificationNewsViewHolder and a NewsBase payload.
     */
    public void bindRealData(RecyclerView.ViewHolder holder, DataContainer data, int viewType, int position) {
        NotificationNewsViewHolder notificationNewsViewHolder = (NotificationNewsViewHolder) holder;
        notificationNewsViewHolder.bind((NewsBase) data.getData(), mOnClickListener);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
