/*
 * Holds one process-wide Edito, created by init and reached through getInstance, which returns
 * null until init has run. The Edito is read from user preferences as Gson JSON under a single
 * key. If nothing can be read, an Edito seeded from resources is used instead. save writes it back
 * under that same key, so the counters and the list persist between loads.
 */
package com.gardenor.puresocle.data.edito;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.Tag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditoManager {

    private static EditoManager instance;

    private String EDITO_PREFERENCE = "taf_preferences";

    private Context mContext;
    private Edito mEdito;

    private EditoManager(Context context){
        mContext = context;
        mEdito = loadEdito();
    }

    public static EditoManager getInstance() {
        return instance;
    }


    public List<Tag> getTopTags(){
        return mEdito.getTopTags(mContext);
    }

    /**
     * Copies only the values, in the array's key order; a null array gives null rather than an
     * empty list.
     */
    public static List<Integer> asList(SparseIntArray array) {
        if (array == null) return null;
        final List<Integer> result = new ArrayList<Integer>(array.size());
        for (int i = 0; i < array.size(); i++) {
            result.add(array.valueAt(i));
        }
        return result;
    }

    public static void init(Context context) {
        if(instance == null) {
            instance = new EditoManager(context);
        }
    }

    public void incrementOrAddTag(Tag tag){
        mEdito.incrementCounterForTag(tag);
    }

    public void save(){
        save(EDITO_PREFERENCE,mEdito);
    }


    public void save(String key,Object object){
        Gson gson = new Gson();
        String json = gson.toJson(object);
        UserPreferences.putString(mContext, key, json);
    }

    public Edito loadEdito(){
        String json = UserPreferences.getString(mContext, EDITO_PREFERENCE);
        Type type = new TypeToken<Edito>(){}.getType();
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON, which is what sends the code into the
        // resource-seeded fallback below.
        Edito edito = gson.fromJson(json, type);

        // create an edito with the top_tags array content
        if(edito==null){
            edito = new Edito(mContext);
        }
        return edito;
    }

}
