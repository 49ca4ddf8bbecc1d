/*
 * Keeps a list of tags with per-tag counters, seeded from the top_tags array resource and
 * re-ranked when DateUtils reports at least one day since a timestamp kept in shared preferences.
 * incrementCounterForTag finds a tag by id, or appends a copy, and bumps its counter. getTopTags
 * may re-rank the list in descending natural order, then returns its first N entries, where N is
 * the length of the resource array. EditoManager also stores the object as JSON, so every instance
 * field, including the two preference names, goes into that JSON.
 */
package com.gardenor.puresocle.data.edito;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresoclesdk.model.object.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Edito implements Serializable{

    private List<Tag> mTopTags = new ArrayList<>();
    private int mNumberOfTopTags;

    private String PREFS_NAME = "EDITO_SHARED_PREFERENCES";
    private String LAST_INIT = "EDITO_LAST_INIT";

    /**
     * Leaves the list empty; Gson can build the object through this constructor and then fill the
     * fields from JSON.
     */
    public Edito() {
    }

    /**
     * Each top_tags entry is the resource id of an inner array: index 0 is read as the name, and
     * index 1 is the int in the Tag constructor slot that incrementCounterForTag fills with the
     * id. A missing int reads as 0. Both arrays are recycled once read.
     */
    public Edito(Context context) {
        // Read top tag  from the top_tags array
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.top_tags);
        for (int i = 0; i < typedArray.length(); i++) {
            int resourceIdentifier = typedArray.getResourceId(i, 0);
            TypedArray innerTypedArray = context.getResources().obtainTypedArray(resourceIdentifier);
            mTopTags.add(new Tag(
                    innerTypedArray.getString(0),
                    innerTypedArray.getInt(1, 0)));
            innerTypedArray.recycle();
        }
        typedArray.recycle();
    }

    public int getNumberOfTopTags(Context context) {
        // Zero doubles as "not yet read", so an empty top_tags array is read again on every call.
        if (mNumberOfTopTags == 0) {
            TypedArray typedArray = context.getResources().obtainTypedArray(R.array.top_tags);
            mNumberOfTopTags = typedArray.length();
            typedArray.recycle();
        }
        return mNumberOfTopTags;
    }

    public void incrementCounterForTag(Tag aTag){

        Comparator comparator = new Comparator<Tag>() {
            @Override
            public int compare(Tag lhs, Tag rhs) {
                return ((Integer)lhs.getId()).compareTo(rhs.getId());
            }
        };

        // binarySearch only works on a list sorted by the same comparator, so the list is sorted
        // by id first. Tags match on id alone, and a miss is appended at the end, out of order
        // until the next call sorts again.
        Collections.sort(mTopTags, comparator);
        int indexOfElement = Collections.binarySearch(mTopTags, aTag, comparator);

        Tag tag = null;
        if (indexOfElement >= 0){
            tag = mTopTags.get(indexOfElement);
        } else {
            tag = new Tag(aTag.getName(),aTag.getId());
            mTopTags.add(tag);
        }
        tag.incrementCounter();
    }

    public List<Tag> getTopTags(Context context){

        long lastInitTimestamp = getLastInit(context);
        long now = System.currentTimeMillis();
        // The first call ever stores the current time, so no re-ranking happens until a day has
        // passed.
        if(lastInitTimestamp==0L){
            setLastInit(context, now);
            lastInitTimestamp = now;
        }
        int numbersOfDaysBetween = DateUtils.numbersOfDaysBetween(lastInitTimestamp, now);
        if(numbersOfDaysBetween>=1){
            Collections.sort(mTopTags, Collections.<Tag> reverseOrder());
            setLastInit(context,System.currentTimeMillis());
        }
        // subList is a view backed by mTopTags, not a copy. Between re-rankings its order is
        // whatever the list holds, including the id order left by incrementCounterForTag.
        return mTopTags.subList(0, getNumberOfTopTags(context));
    }

    private long getLastInit(Context context){
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(LAST_INIT,0L);
    }

    private void setLastInit(Context context, long timestamp){
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_INIT, timestamp);
        editor.apply();
    }
}
