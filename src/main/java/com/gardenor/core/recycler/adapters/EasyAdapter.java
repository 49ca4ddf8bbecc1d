package com.gardenor.core.recycler.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter of the easy recycler lists. Rows are scrollable headers (e.g. the banner), then the
 * data and inserts, then an optional loading footer.
 */
public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Number of scrollable header rows shown before the first data row.
     */
    public int getScrollableHeaderCount() {
        return 0;
    }

    /**
     * Whether the row at this adapter position takes a whole line of a grid.
     */
    public boolean isFullLine(int position) {
        return false;
    }
}
