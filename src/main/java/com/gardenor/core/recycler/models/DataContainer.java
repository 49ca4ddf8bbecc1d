package com.gardenor.core.recycler.models;

/**
 * One row of an easy recycler list: either a real data item of the list, or an insert (a native
 * ad, a banner view...) placed between the data items.
 */
public class DataContainer<T> {

    private final Object mData;
    private final boolean mRealData;

    private DataContainer(Object data, boolean realData) {
        mData = data;
        mRealData = realData;
    }

    public static <T> DataContainer<T> data(T data) {
        return new DataContainer<>(data, true);
    }

    public static <T> DataContainer<T> insert(Object insert) {
        return new DataContainer<>(insert, false);
    }

    /**
     * The data item for a real data row, the insert object otherwise.
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) mData;
    }

    public boolean isRealData() {
        return mRealData;
    }
}
