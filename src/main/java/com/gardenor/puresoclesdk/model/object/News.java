/*
 * Full article model that adds to NewsBase the main entity, related and most viewed articles, body
 * blocks, top social news, folder news and audience, and carries them across parcels after the
 * parent's fields. getBody(true) returns a copy of the body in which InReadsHelper splits the
 * first TEXT block into its <p> paragraphs and inserts an INREAD block after the first one.
 * getBody(false) returns the stored list.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class News extends NewsBase {

    @SerializedName("entity")
    public Entity entity;

    @SerializedName("folder_news")
    private ArrayList<NewsBase> foldernews;

    @SerializedName("most_viewed_articles")
    public ArrayList<NewsBase> mostViewedArticles;

    @SerializedName("people_related_articles")
    public ArrayList<NewsBase> peopleRelatedArticles;

    @SerializedName("body")
    public ArrayList<NewsBlock> body;

    @SerializedName("topsocialnews")
    private List<SocialNews> socialnews;

    private NewsBlock mInRead;

    @SerializedName("audience")
    private Audience audience;

    public Audience getAudience() {
        return audience;
    }

    public News() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parent fields come first, then these in the order the parcel constructor reads them.
     * foldernews is written after socialnews, not at its place of declaration.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.entity, flags);
        dest.writeTypedList(this.mostViewedArticles);
        dest.writeTypedList(this.peopleRelatedArticles);
        dest.writeTypedList(this.body);
        dest.writeTypedList(this.socialnews);
        dest.writeTypedList(this.foldernews);
        dest.writeParcelable(this.mInRead, flags);
        dest.writeParcelable(this.audience, flags);
    }

    protected News(Parcel in) {
        super(in);
        this.entity = in.readParcelable(Entity.class.getClassLoader());
        this.mostViewedArticles = in.createTypedArrayList(NewsBase.CREATOR);
        this.peopleRelatedArticles = in.createTypedArrayList(NewsBase.CREATOR);
        this.body = in.createTypedArrayList(NewsBlock.CREATOR);
        this.socialnews = in.createTypedArrayList(SocialNews.CREATOR);
        this.foldernews = in.createTypedArrayList(NewsBase.CREATOR);
        this.mInRead = in.readParcelable(NewsBlock.class.getClassLoader());
        this.audience = in.readParcelable(Audience.class.getClassLoader());
    }

    public Entity getEntity() {
        return entity;
    }

    public ArrayList<NewsBase> getMostViewedArticles() {
        return mostViewedArticles;
    }

    public ArrayList<NewsBase> getPeopleRelatedArticles() {
        return peopleRelatedArticles;
    }

    public ArrayList<NewsBlock> getBody() {
        return body;
    }

    /**
     * Without in-read, the stored list itself is returned, so changes to it change the article.
     * With in-read, a new list is built on each call and body is left as it is.
     */
    public ArrayList<NewsBlock> getBody(boolean hasInRead) {
        if (!hasInRead) return getBody();
        return InReadsHelper.injectInReadIfNeeded(body);
    }

    public List<SocialNews> getSocialnews() {
        return socialnews;
    }

    public ArrayList<NewsBase> getFolderNews() {
        return foldernews;
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    private static class InReadsHelper {
        /**
         * The reluctant match takes each <p>...</p> pair separately. Because . does not match line
         * breaks, a paragraph spanning lines is not matched.
         */
        private static final Pattern pattern = Pattern.compile("<p>(.+?)</p>");

        static ArrayList<NewsBlock> injectInReadIfNeeded(ArrayList<NewsBlock> body) {
            // The copy is edited, so the caller's body keeps its original blocks.
            ArrayList<NewsBlock> newBody = new ArrayList<>(body);
            int textFirstIndex = -1;
            ArrayList<NewsBlock> textBlocks;
            for (int i = 0; i < body.size(); i++) {
                if (newBody.get(i).getType().equals(NewsBlock.Type.TEXT)) {
                    textFirstIndex = i;
                    break;
                }
            }
            // A body with no TEXT block comes back as an unchanged copy.
            if (textFirstIndex >= 0) {
                try {
                    textBlocks = getfragmentedTextBlock(body.get(textFirstIndex));
                    // Example: "<p>A</p><p>B</p>tail" splits into "<p>A</p>", "<p>B</p>" and
                    // "tail", and the INREAD block goes at index 1, after the first paragraph.
                    // With no paragraph the list is empty, so add(1, ...) throws
                    // IndexOutOfBoundsException and the catch keeps the body unchanged.
                    textBlocks.add(1, new NewsBlock(NewsBlock.Type.INREAD));
                    // Removing the original and then inserting at the same index puts the
                    // fragments exactly where the text block was.
                    newBody.remove(textFirstIndex);
                    newBody.addAll(textFirstIndex, textBlocks);
                } catch (Exception e) {
                    // the text can't be split into paragraphs: keep the body unchanged
                }
            }
            return newBody;
        }

        /**
         * Each match becomes its own block, together with any text before it since the previous
         * match. Text after the last match becomes a final block.
         */
        static ArrayList<NewsBlock> getfragmentedTextBlock(NewsBlock text) {
            ArrayList<NewsBlock> fragmentedBlocks = new ArrayList<>();
            String textBlock = text.getText();
            Matcher matcher = pattern.matcher(textBlock);
            int last = 0;
            while (matcher.find()) {
                fragmentedBlocks.add(new NewsBlock(textBlock.substring(last, matcher.end())));
                last = matcher.end();
            }
            // The trailing text is kept only when at least one paragraph matched. Text without any
            // <p> therefore yields an empty list rather than one block holding everything.
            if (!fragmentedBlocks.isEmpty() && last < textBlock.length()) {
                fragmentedBlocks.add(new NewsBlock(textBlock.substring(last)));
            }
            return fragmentedBlocks;
        }
    }
}
