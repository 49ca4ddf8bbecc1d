package com.gardenor.core.recycler.delegates;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.models.DataContainer;

import java.util.List;

/**
 * Default behaviour shared by the easy recycler containers: the rows of the list are the data
 * items with the inserts (ads) placed at their positions.
 */
public final class EasyRecyclerContainerDefaultImpl {

    private EasyRecyclerContainerDefaultImpl() {
    }

    /**
     * Adapter position of the given row: its index among the rows after the scrollable headers.
     * -1 when the row is not in the list.
     */
    public static int getAdapterIndex(RecyclerView.Adapter<?> adapter, List<?> containers, DataContainer<?> container) {
        if (containers == null || container == null) {
            return -1;
        }
        int index = containers.indexOf(container);
        if (index < 0) {
            return -1;
        }
        int headers = 0;
        if (adapter instanceof com.gardenor.core.recycler.adapters.EasyAdapter) {
            headers = ((com.gardenor.core.recycler.adapters.EasyAdapter<?>) adapter).getScrollableHeaderCount();
        }
        return index + headers;
    }

    /**
     * Rebuilds the rows from the data and the inserts. An insert keyed by position p becomes the
     * p-th row when data rows follow it; inserts past the end of the data wait until more data is
     * loaded, so a list never ends with an insert.
     */
    public static <T> void buildContainers(List<DataContainer<T>> containers, List<T> data, SparseArray<Object> inserts) {
        containers.clear();
        int dataIndex = 0;
        int dataSize = data == null ? 0 : data.size();
        int position = 0;
        while (dataIndex < dataSize) {
            Object insert = inserts != null ? inserts.get(position) : null;
            if (insert != null) {
                containers.add(DataContainer.<T>insert(insert));
            } else {
                containers.add(DataContainer.data(data.get(dataIndex++)));
            }
            position++;
        }
    }
}
