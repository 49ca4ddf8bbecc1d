/*
 * Declares the contract one delegate fulfils for a RecyclerView adapter: padding for the container
 * and item decoration, mapping a DataContainer item and position to a view type, building a
 * ViewHolder from an already inflated view, binding either a data object or inserted data, and
 * whether a view type spans a full line. The base class carries no parceled state of its own.
 */
package com.gardenor.puresocle.delegate.adapter.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;

public abstract class AdapterDelegate implements Parcelable
{

    public abstract int getContainerPaddingSide(Context context);

    public abstract int getDecorationPaddingSide(Context context);

    public abstract int getDecorationPaddingTopBottom(Context context);

    public abstract int getDataViewType(DataContainer item, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(View inflate, ViewGroup parent, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, Object dataObject, int viewType, int position);

    public abstract void onBindInsertData(RecyclerView.ViewHolder holder, Object insertData, int viewType, int position);

    public abstract boolean isFullLine(int viewType);

    public abstract void populateNoFullLineViewType();

    public abstract void setOnClickListener(View.OnClickListener listener);

    public AdapterDelegate()
    {
    }


    /**
     * Reads nothing from the Parcel, which matches writeToParcel writing nothing at this level.
     */
    protected AdapterDelegate(Parcel in)
    {
    }

    @Override
    public int describeContents()
    {
        // Zero declares that no file descriptors are carried in the parceled form.
        return 0;
    }

    /**
     * Empty because the base holds no fields to write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }
}
