/*
 * Plain RecyclerView subclass with no added behaviour; EasyRecyclerContainerView looks it up under
 * the easy_list id in its layout, or builds one with the context-only constructor when the layout
 * lacks it.
 */
package com.gardenor.core.recycler.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the easy recycler lists (id easy_list in their layouts).
 */
public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from an XML layout, which supplies its attributes.
     */
    public EasyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
