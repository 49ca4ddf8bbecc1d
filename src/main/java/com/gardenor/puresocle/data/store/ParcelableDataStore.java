/*
 * Holds lists of Parcelable objects in one shared, lazily created instance, keyed by a string
 * token: one caller stores a list with setData, another reads it with getData, and clearData drops
 * it.
 */
package com.gardenor.puresocle.data.store;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelableDataStore {
    private static ParcelableDataStore sInstance;
    private Map<String, List<Parcelable>> mDatas = new HashMap<>();

    public synchronized static ParcelableDataStore getInstance() {
        if (sInstance == null) {
            sInstance = new ParcelableDataStore();
        }
        return sInstance;
    }

    /**
     * Stores a copy, so later edits to the caller's list do not reach the stored one; a null list
     * is kept as a null entry.
     */
    public void setData(String token, List<? extends Parcelable> data) {
        mDatas.put(token, data == null ? null : new ArrayList<>(data));
    }

    public List<Parcelable> getData(String token) {
        return mDatas.get(token);
    }

    public void clearData(String token) {
        mDatas.remove(token);
    }
}
