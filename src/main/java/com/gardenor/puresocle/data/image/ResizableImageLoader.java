/*
 * Glide model loader that turns a ResizableImage into a GlideUrl by replacing the [WBFORMAT]
 * placeholder in its URL with a format string chosen for the screen. Factory computes the four
 * format strings once, from display density and string resources, and hands them to each loader it
 * builds. getUrl then does the substitution, and a static LRU cache keyed by the image lets repeat
 * requests skip it.
 */
package com.gardenor.puresocle.data.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import androidx.collection.LruCache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.AppUtil;

import java.io.InputStream;

public class ResizableImageLoader extends BaseGlideUrlLoader<ResizableImage> {
    private static final String PATTERN = "[WBFORMAT]";
    private static final String TAG = "ResizableImageLoader";

    /**
     * Indexed by ResizableImage format constant; Factory puts an entry for each of the four, so
     * any Format value finds a string.
     */
    private SparseArray<String> mFormats;

    public static class Factory implements ModelLoaderFactory<ResizableImage, InputStream> {
        SparseArray<String> mFormats;

        public Factory(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int density = displayMetrics.densityDpi;

            String format;
            boolean forceTabletQuality = false;
            // Densities above 640 dpi are capped to 480, so they get "xxh" rather than "xxxh".
            if(density>DisplayMetrics.DENSITY_XXXHIGH){
                density = DisplayMetrics.DENSITY_XXHIGH;
            }
            // 320 and 280 dpi give "xh"; 360, 400, 420 and 480 give "xxh"; 560 and 640 give "xxxh"
            // and set forceTabletQuality. Any other value, such as 240 or 440, falls to "h".
            switch (density) {
                case DisplayMetrics.DENSITY_XHIGH:
                case DisplayMetrics.DENSITY_280:
                    format = "xh";
                    break;
                case DisplayMetrics.DENSITY_360:
                case DisplayMetrics.DENSITY_400:
                case DisplayMetrics.DENSITY_420:
                case DisplayMetrics.DENSITY_XXHIGH:
                    format = "xxh";
                    break;
                case DisplayMetrics.DENSITY_560:
                case DisplayMetrics.DENSITY_XXXHIGH:
                    format = "xxxh";
                    forceTabletQuality = true;
                    break;
                default:
                    format = "h";
                    break;
            }

            String articleResizingMode = context.getString(R.string.image_format_article_diapo);
            // Article images drop from xxxh to xxh only on tablets, while diapo images drop on any
            // xxxh screen. For example, on a 640 dpi phone the article string is "xxxh" plus its
            // resizing resource, and the diapo string is "xxh" plus its own.
            String articleResolutionMode = forceTabletQuality && AppUtil.isTablet(context) ? "xxh" : format;
            String articleFormat = articleResolutionMode + articleResizingMode;

            String diapoResizingMode = context.getString(R.string.image_format_diapo);
            String diapoResolutionMode = forceTabletQuality ? "xxh" : format;
            String diapoFormat = diapoResolutionMode + diapoResizingMode;


            mFormats = new SparseArray<>(4);
            mFormats.put(ResizableImage.ARTICLE_DIAPO,articleFormat);
            String squareResizingMode = context.getString(R.string.image_format_square);
            mFormats.put(ResizableImage.SQUARE,format + squareResizingMode);
            mFormats.put(ResizableImage.DIAPO,diapoFormat);
            String diapoLargeResizingMode = context.getString(R.string.image_format_large);
            mFormats.put(ResizableImage.LARGE,format + diapoLargeResizingMode);
        }

        @Override
        public ModelLoader<ResizableImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Every loader built here shares this factory's format table and wraps Glide's loader
            // for GlideUrl input streams.
            return new ResizableImageLoader(multiFactory.build(GlideUrl.class, InputStream.class), mFormats);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Static, so all loader instances share one cache of up to 150 entries.
     */
    private static final ModelCache<ResizableImage, GlideUrl> URL_CACHE = new SimpleModelCache();

    public ResizableImageLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, SparseArray<String> formats) {
        super(concreteLoader, URL_CACHE);
        mFormats = formats;
    }

    @Override
    protected String getUrl(ResizableImage model, int width, int height, Options options) {
        // Null, empty or placeholder-free URLs pass through unchanged. Width and height play no
        // part in the result, which is why the cache can key on the model alone.
        if(!TextUtils.isEmpty(model.getUrl()) && model.getUrl().contains(PATTERN)){
            return model.getUrl().replace(PATTERN, mFormats.get(model.getFormat()));
        }
        return model.getUrl();
    }

    @Override
    public boolean handles(ResizableImage model) {
        // Claims every ResizableImage, including ones whose URL has no placeholder.
        return true;
    }

    /**
     * BaseGlideUrlLoader looks here before calling getUrl and stores the built GlideUrl
     * afterwards, so a hit skips the substitution.
     */
    private static class SimpleModelCache extends ModelCache<ResizableImage, GlideUrl> {
        private LruCache<ResizableImage, GlideUrl> mCache = new LruCache<>(150);

        public SimpleModelCache() {

        }

        @Override
        public GlideUrl get(ResizableImage model, int width, int height) {
            return mCache.get(model);
        }

        @Override
        public void put(ResizableImage model, int width, int height, GlideUrl value) {
            mCache.put(model, value);
        }
    }
}
