package com.gardenor.puresocle.fragments.article.interfaces;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Host of an article loader (ArticleDeeplinkFragment): receives the loaded list and the position
 * of the wanted article in it (-1 when it is not in the list).
 */
public interface LoadNewsDataInterface {
    void showFragmentWithData(ArrayList<Parcelable> news, int position);
}
