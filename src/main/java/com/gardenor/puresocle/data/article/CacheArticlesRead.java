package com.gardenor.puresocle.data.article;

import android.content.Context;

import androidx.collection.LongSparseArray;

import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Cache the articles read
 */
public class CacheArticlesRead {

    /**
     * Lazily created on first access. The constructor is public, so other instances can still
     * exist separately.
     */
    private static CacheArticlesRead instance;

    public static CacheArticlesRead getInstance() {
        if (instance == null) instance = new CacheArticlesRead();
        return instance;
    }

    private final String CACHE_ARTICLE_FILE_NAME = "article_ids_cache.json";
    private final String CACHE_ARTICLE_NOTIFICATION_FILE_NAME = "article_ids_cache_notification.json";
    private static final int NUMBER_SAVE_ARTICLES_IDS_READ = 255;
    private LongSparseArray<Boolean> mCache;
    private LongSparseArray<Boolean> mCacheNotification;

    private int mBadgeNumber;
    private boolean mBadgeNumberGet;

    public CacheArticlesRead() {
        mCache = new LongSparseArray<>();
        mCacheNotification = new LongSparseArray<>();
    }

    /**
     * The preference is read only once. Later calls return the in-memory value.
     */
    public int getBadgeNumber(Context c) {
        if (!mBadgeNumberGet) {
            mBadgeNumber = UserPreferences.getPrefBadgeNumber(c);
            mBadgeNumberGet = true;
        }
        return mBadgeNumber;
    }

    /**
     * Updates memory and preferences together. The loaded flag is not set, so the next get
     * re-reads the value just stored.
     */
    public void setBadgeNumber(Context c, int badgeNumber) {
        this.mBadgeNumber = badgeNumber;
        UserPreferences.setPrefBadgeNumber(c, badgeNumber);
    }

    public void addArticleNotificationShow(long articleID) {
        mCacheNotification.put(articleID, true);
    }

    public boolean isNotificationShown(long articleID) {
        return mCacheNotification.get(articleID, false);
    }

    /**
     * Returns the live array, so changes made by callers change the cache itself.
     */
    public LongSparseArray<Boolean> getArticleCache() {
        return mCache;
    }

    public LongSparseArray<Boolean> getNotificationCache() {
        return mCacheNotification;
    }

    /**
     * Save a new article id that has been read
     */
    public void addArticle(long articleID) {
        // Ids of zero or below are ignored and never marked as read.
        if (articleID <= 0) return;
        mCache.put(articleID, true);
    }

    /**
     * Test if an article has already been read
     */
    public boolean isAlreadyRead(long articleID) {
        return mCache.get(articleID, false);
    }

    /**
     * Save the IDs cached to the file system
     * ID Cache is Serialized into a file
     *
     * @param context - Android context
     */
    public boolean saveAll(final Context context) {
        // Short-circuits: if the read-article file fails to save, the notification file is not
        // written.
        return save(context, CACHE_ARTICLE_FILE_NAME, mCache) && save(context, CACHE_ARTICLE_NOTIFICATION_FILE_NAME, mCacheNotification);
    }

    /**
     * Save the IDs cached to the file system
     * ID Cache is Serialized into a file
     *
     * @param context     - Android context
     * @param filename    ID - filename
     * @param articlesIds ID - articlesIds
     */

    public boolean save(final Context context, String filename, LongSparseArray articlesIds) {
        boolean isSaved;
        File file = new File(context.getFilesDir(), filename);
        try {
            // Only the last 255 entries are kept, the most that the file's one-byte count holds.
            // Keys are sorted ascending, so these are the highest ids. For example, 450 ids keep
            // indices 449 down to 195.
            int keptCount = NUMBER_SAVE_ARTICLES_IDS_READ;
            int size = articlesIds.size();
            keptCount = Math.min(keptCount, size);
            LongSparseArray articlesIdsFiltered = new LongSparseArray<>();

            for (int i = 0; i < keptCount; i++) {
                long keyAt = articlesIds.keyAt(size - 1 - i);
                // Every kept id is stored as true, whatever value it had.
                articlesIdsFiltered.put(keyAt, true);
            }
            SerializableLongSparseArray toWrite = new SerializableLongSparseArray(articlesIdsFiltered);
            try (FileOutputStream fos = new FileOutputStream(file);
                 ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(toWrite);
            }
            isSaved = true;
        } catch (Exception e) {
            isSaved = false;
        }
        return isSaved;
    }

    /**
     * Restore the IDs cached from the file system
     * ID Cache is Serialized into a file
     *
     * @param context - Android context
     */
    public void restoreAll(final Context context) {
        // Replaces the in-memory caches outright, dropping ids added since the last save.
        mCache = restore(context, CACHE_ARTICLE_FILE_NAME);
        mCacheNotification = restore(context, CACHE_ARTICLE_NOTIFICATION_FILE_NAME);
    }

    /**
     * Restore the IDs cached from the file system
     * ID Cache is Serialized into a file
     *
     * @param context  - Android context
     * @param filename ID - filename
     */
    public LongSparseArray<Boolean> restore(final Context context, String filename) {
        // A missing, unreadable or mismatched file yields this empty array instead of an error.
        LongSparseArray<Boolean> outReadArticles = new LongSparseArray<>();
        File file = new File(context.getFilesDir(), filename);
        try {
            SerializableLongSparseArray restored;
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                restored = (SerializableLongSparseArray) ois.readObject();
                outReadArticles = restored.getSparseArray();
            }
        } catch (Exception ignored) {
        }
        return outReadArticles;
    }
}
