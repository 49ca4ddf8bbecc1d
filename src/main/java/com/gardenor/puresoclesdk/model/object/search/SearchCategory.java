/*
 * Holds one category of search results: a SearchStats count and a list of Parcelable results. The
 * parcel layout is the stats, then a size, then, only when the size is nonzero, the runtime class
 * of the first result followed by the list itself.
 */
package com.gardenor.puresoclesdk.model.object.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchCategory<T extends Parcelable> implements Parcelable
{
    //region Fields
    public SearchStats stats;
    public ArrayList<T> results;
    //endregion

    protected SearchCategory(Parcel in) {
        stats = in.readParcelable(SearchStats.class.getClassLoader());
        int arraySize = in.readInt();
        // A zero size means nothing more was written, so a null or empty list comes back as null,
        // not as an empty list.
        if(arraySize != 0) {
            Class<Object> clazz = (Class<Object>) in.readSerializable();
            results = new ArrayList<>(arraySize);
            in.readList(results, clazz.getClassLoader());
        }
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(stats, flags);

        if(results == null || results.size() == 0){
            dest.writeInt(0);
        }
        else {
            dest.writeInt(results.size());
            // The first element's class is stored so that the reader can use its class loader for
            // the whole list.
            dest.writeSerializable(results.get(0).getClass());
            dest.writeList(results);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
        @Override public SearchCategory createFromParcel(Parcel in) {
            return new SearchCategory(in);
        }

        @Override public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };
}
