package com.gardenor.puresocle.fragments.article.interfaces;

import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;

import java.util.ArrayList;

/**
 * An article page, as seen by the fragments it hosts (images of its inline slideshows).
 */
public interface ArticleGetterInterface {

    /**
     * The article shown; null until it is loaded.
     */
    News getNews();

    /**
     * The medias of the article's slideshow block whose first media has this id (as an int), or
     * null.
     */
    ArrayList<Media> getMedias(int id);
}
